/*
 * Adds paged reads to the list service. The convenience overloads differ only in how they build a
 * PageRequest from the PagingDTO, and all of them call the Function-based overload. That overload
 * queries by example when a param is given and otherwise reads an unfiltered page. The result
 * bundles the mapped page content with the same PagingDTO object, whose totals are overwritten in
 * place.
 */
package com.s3s.sfp.service.hibernate;

import com.s3s.sfp.service.common.PagingDTO;
import com.s3s.sfp.service.common.PagingListDTO;
import com.s3s.sfp.service.hibernate.common.DefaultEntity;
import com.s3s.sfp.service.jpa.utils.ModelMapperUtils;

import java.util.List;
import java.util.function.Function;

import org.springframework.data.domain.Example;
import org.springframework.data.domain.ExampleMatcher;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.JpaRepository;

public abstract class PagingService<K, E extends DefaultEntity, R extends JpaRepository<E, K>> extends ListService<K, E, R> {
    public <D extends DefaultEntity> PagingListDTO<D> getPagingList(PagingDTO paging, Class<D> returnType) throws Exception {
        return getPagingList(null, paging, p -> p.of(), returnType);
    }
    public <D extends DefaultEntity, P extends DefaultEntity> PagingListDTO<D> getPagingList(P param, PagingDTO paging, Class<D> returnType) throws Exception {
        return getPagingList(param, paging, p -> p.of(), returnType);
    }
    /**
     * The sort is captured by the lambda and applied when the PageRequest is built.
     */
    public <D extends DefaultEntity, P extends DefaultEntity> PagingListDTO<D> getPagingList(P param, PagingDTO paging, Class<D> returnType, Sort sort) throws Exception {
        return getPagingList(param, paging, p -> p.of(sort), returnType);
    }
    public <D extends DefaultEntity, P extends DefaultEntity> PagingListDTO<D> getPagingList(P param, PagingDTO paging, Class<D> returnType, Sort.Direction direction, String... properties) throws Exception {
        return getPagingList(param, paging, p -> p.of(direction, properties), returnType);
    }

    public <D extends DefaultEntity, P extends DefaultEntity> PagingListDTO<D> getPagingList(P param, PagingDTO paging, Function<PagingDTO, PageRequest> fn, Class<D> returnType) throws Exception {
        Page<E> page;
        // A null param skips example matching, so every row is paged.
        if(param != null) {
            Example<E> example = getExample(convertToEntity(param), getListPagingMatcher());
            page = getRepository().findAll(example, fn.apply(paging));
        } else {
            page = getRepository().findAll(fn.apply(paging));
        }
        // Only the current page's content is mapped; the total comes from the repository's count.
        return getPagingList(ModelMapperUtils.mapList(page.getContent(), returnType), paging, page.getTotalElements());
    }

    /**
     * Mutates the passed PagingDTO and returns it inside the result, so any caller holding it sees
     * the new totals.
     */
    public<D extends DefaultEntity> PagingListDTO<D> getPagingList(List<D> contents, PagingDTO paging, long total) {
        paging.setTotalElements(total);
        if(paging.getTotalElements() > 0) {
            // Ceiling division: 45 rows at size 20 gives 44/20+1 = 3 pages. With zero rows
            // totalPages keeps its previous value, and a size of 0 throws ArithmeticException.
            paging.setTotalPages((int)(((paging.getTotalElements() -1) / paging.getSize()) + 1));
        }
        PagingListDTO<D> pagingList = new PagingListDTO<>();
        pagingList.setList(contents);
        pagingList.setPaging(paging);
        return pagingList;
    }

    /**
     * Substring matching for paged searches, separate from getListMatcher, so overriding one
     * leaves the other unchanged.
     */
    protected ExampleMatcher getListPagingMatcher() {
        return getMatcher().withStringMatcher(ExampleMatcher.StringMatcher.CONTAINING);
    }
}
