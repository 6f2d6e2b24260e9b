/*
 * Carries the page position and totals between a request and Spring Data, and turns its number and
 * size into PageRequest objects. The default page size depends on the current HTTP request: when
 * the configured menu location is "mobile", an instance initializer switches it to the mobile
 * size, and setSize keeps that rule when it is given the PC default. The builder goes through the
 * four-argument constructor, which runs the same initializer first.
 */
package com.s3s.sfp.service.common;

import com.s3s.sfp.SfpConst;
import com.s3s.sfp.settings.accessor.ServerPropertiesAccessor;
import com.s3s.sfp.tools.SpringTools;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;

@NoArgsConstructor
@Getter
@Setter
public class PagingDTO extends CommonDTO {
    private int number;
    private int size = SfpConst.PC_PAGESPERONCE;
    private long totalElements;
    private int totalPages;

    public PagingDTO(int current, int size, int totalElements, int totalPages) {
        // this() runs the initializer, but the direct field write below then replaces any mobile
        // size with the given one, including 0 from a builder whose size was never set.
        this();
        this.number = current;
        this.size = size;
        this.totalElements = totalElements;
        this.totalPages = totalPages;
    }

    {
        // Runs for every constructor and needs a current request: on a mobile view a new instance
        // starts at MOBILE_PAGESPERONCE instead of PC_PAGESPERONCE.
        if("mobile".equals(ServerPropertiesAccessor.getViewMenuLocation(SpringTools.getRequest()))) {
            size = SfpConst.MOBILE_PAGESPERONCE;
        }
    }

    public boolean isEmpty() { return totalElements == 0L; }
    /**
     * Only the PC default value is translated; any other value, e.g. 50, is stored as given on
     * every view.
     */
    public void setSize(int pagesPerOnce) {
        if(pagesPerOnce == SfpConst.PC_PAGESPERONCE && "mobile".equals(ServerPropertiesAccessor.getViewMenuLocation(SpringTools.getRequest()))) {
            size = SfpConst.MOBILE_PAGESPERONCE;
        } else {
            this.size = pagesPerOnce;
        }

    }


    /**
     * number is passed as PageRequest's zero-based page index.
     */
    public PageRequest of() { return PageRequest.of(number, size); }
    public PageRequest of(Sort.Direction direction, String... properties) { return PageRequest.of(number, size, direction, properties); }
    public PageRequest of(Sort sort) { return PageRequest.of(number, size, sort); }

    public static PagingDTOBuilder builder() {
        return new PagingDTOBuilder();
    }

    @ToString
    public static class PagingDTOBuilder {
        private int current;
        private int size;
        private int totalElements;
        private int totalPages;

        PagingDTOBuilder() {
        }

        public PagingDTOBuilder current(final int current) {
            this.current = current;
            return this;
        }

        public PagingDTOBuilder size(final int size) {
            this.size = size;
            return this;
        }

        public PagingDTOBuilder totalElements(final int totalElements) {
            this.totalElements = totalElements;
            return this;
        }

        public PagingDTOBuilder totalPages(final int totalPages) {
            this.totalPages = totalPages;
            return this;
        }

        public PagingDTO build() {
            return new PagingDTO(this.current, this.size, this.totalElements, this.totalPages);
        }
    }
}
