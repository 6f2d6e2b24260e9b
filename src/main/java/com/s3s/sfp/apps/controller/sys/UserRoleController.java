/*
 * Passes user-role requests straight to UserRoleService. It offers paged and unpaged reads, a
 * single add and a single modify bound from request parameters, and list save and list delete read
 * from a JSON array body. Unlike the user and code controllers, no write here reloads any
 * in-memory set.
 */
package com.s3s.sfp.apps.controller.sys;

import com.s3s.sfp.apps.service.sys.userrole.UserRoleService;
import com.s3s.sfp.apps.service.sys.userrole.dto.UserRoleDTO;
import com.s3s.sfp.security.Authority;
import com.s3s.sfp.service.common.PagingDTO;
import com.s3s.sfp.service.common.PagingListDTO;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 사용자 권한 Controller
 **/

@RestController
@Authority("사용자권한")
@RequestMapping(value = "/apps/sys/userrole")
@RequiredArgsConstructor
public class UserRoleController {

    private final UserRoleService userRoleService;


    // 사용자 권한 페이징 리스트 조회
    @RequestMapping(value = "/getPagingList"	, method = {RequestMethod.POST, RequestMethod.GET} )
    public PagingListDTO<UserRoleDTO> getUserRolePagingList(UserRoleDTO vo, PagingDTO page) throws Exception{
        // The UserRoleDTO filter and the PagingDTO are filled from the same request parameters.
        return userRoleService.getPagingList(vo, page);
    }


    // 사용자 권한 리스트 조회
    @RequestMapping(value = "/getList"	, method = {RequestMethod.POST, RequestMethod.GET} )
    public List<UserRoleDTO> getUserRoleList(UserRoleDTO vo) throws Exception{
        return userRoleService.getList(vo);
    }


    // 사용자 권한 등록
    @RequestMapping(value = "/add"		, method = {RequestMethod.GET, RequestMethod.POST	})
    public void addUserRole(UserRoleDTO vo) throws Exception{
        // The fields of the single record come from request parameters, so a JSON body sent here
        // is not bound.
        userRoleService.add(vo);
    }


    // 사용자 권한 수정
    @RequestMapping(value = "/modify"		, method = {RequestMethod.GET, RequestMethod.POST	})
    public void modifyUserRole(UserRoleDTO vo) throws Exception{
        userRoleService.modify(vo);
    }


    // 사용자권한 리스트 저장
    @RequestMapping(value = "/saveList"		, method = {RequestMethod.GET, RequestMethod.POST	})
    public void saveUserRoleList(@RequestBody List<UserRoleDTO> list) throws Exception{
        // Expects a JSON array body, and the whole list goes to the service in one call.
        userRoleService.saveList(list);
    }


    // 사용자권한 리스트 삭제
    @RequestMapping(value = "/deleteList"		, method = {RequestMethod.GET, RequestMethod.POST	})
    public void deleteUserRoleList(@RequestBody List<UserRoleDTO> list) throws Exception{
        // Takes the same JSON array shape as saveList, so clients can send the same DTO list to
        // either endpoint.
        userRoleService.deleteList(list);
    }
}
