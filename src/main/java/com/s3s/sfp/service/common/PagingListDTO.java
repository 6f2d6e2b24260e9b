/*
 * Pairs one page of mapped rows with the PagingDTO that describes it.
 */
package com.s3s.sfp.service.common;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PagingListDTO<T> extends CommonDTO {
    private List<T> list;
    private PagingDTO paging;
}
