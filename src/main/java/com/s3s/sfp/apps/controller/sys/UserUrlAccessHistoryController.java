/*
 * Read-only REST endpoints under /apps/sys/userurlaccesshistory that pass a filter VO bound from
 * request parameters to UserUrlAccessHistoryService and return its result as JSON. The paged
 * handler also passes a PagingDTO. No write operation is mapped, and both GET and POST reach each
 * handler.
 */
package com.s3s.sfp.apps.controller.sys;

import com.s3s.sfp.apps.service.sys.userurlaccesshistory.UserUrlAccessHistoryService;
import com.s3s.sfp.apps.service.sys.userurlaccesshistory.UserUrlAccessHistoryVO;
import com.s3s.sfp.security.Authority;
import com.s3s.sfp.service.common.PagingDTO;
import com.s3s.sfp.service.common.PagingListDTO;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 시스템관리 > UrlAccess 접속이력 REST API Controller
 */
@RestController
@Authority(value = "사용자 URL접근 히스토리")
@RequestMapping("/apps/sys/userurlaccesshistory")
@RequiredArgsConstructor
public class UserUrlAccessHistoryController {
    private final UserUrlAccessHistoryService userUrlAccessHistoryService;

    /**
     * Paged variant: the service receives the same filter as getList plus paging values bound from
     * the same request.
     */
    @RequestMapping(value = "/getPagingList", method = {RequestMethod.POST, RequestMethod.GET})
    public PagingListDTO<UserUrlAccessHistoryVO> getUserUrlAccessHistoryPagingList(final UserUrlAccessHistoryVO vo, final PagingDTO page) throws Exception {
        return userUrlAccessHistoryService.getPagingList(vo, page);
    }

    @RequestMapping(value = "/getList", method = {RequestMethod.POST, RequestMethod.GET})
    public List<UserUrlAccessHistoryVO> getUserUrlAccessHistoryList(final UserUrlAccessHistoryVO vo) throws Exception {
        return userUrlAccessHistoryService.getList(vo);
    }
}
