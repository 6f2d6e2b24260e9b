/*
 * Gives read-only access to user login history through UserLoginHistoryService, with a paged list
 * and a full list; neither endpoint writes data.
 */
package com.s3s.sfp.apps.controller.sys;

import com.s3s.sfp.apps.service.sys.userloginhistory.UserLoginHistoryService;
import com.s3s.sfp.apps.service.sys.userloginhistory.UserLoginHistoryVO;
import com.s3s.sfp.security.Authority;
import com.s3s.sfp.service.common.PagingDTO;
import com.s3s.sfp.service.common.PagingListDTO;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 사용자 로그인 히스토리 Controller
 **/

@RestController
@Authority("사용자 로그인 히스토리")
@RequestMapping(value = "/apps/sys/userloginhistory")
@RequiredArgsConstructor
public class UserLoginHistoryController {

    private final UserLoginHistoryService userLoginHistoryService;


    // 사용자 로그인 히스토리 페이징 리스트 조회
    @RequestMapping(value = "/getPagingList"	, method = {RequestMethod.POST, RequestMethod.GET} )
    public PagingListDTO<UserLoginHistoryVO> getUserLoginHistoryPagingList(UserLoginHistoryVO vo, PagingDTO page) throws Exception{
        // The filter VO and the PagingDTO are both bound from the same request parameters and
        // passed to the service unchanged.
        return userLoginHistoryService.getPagingList(vo, page);
    }


    // 사용자 로그인 히스토리 리스트 조회
    @RequestMapping(value = "/getList"	, method = {RequestMethod.POST, RequestMethod.GET} )
    public List<UserLoginHistoryVO> getUserLoginHistoryList(UserLoginHistoryVO vo) throws Exception{
        // Uses the same filter binding as the paged endpoint but has no PagingDTO, so the service
        // gets no paging input.
        return userLoginHistoryService.getList(vo);
    }

}
