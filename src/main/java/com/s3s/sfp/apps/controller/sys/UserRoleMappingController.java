/*
 * Exposes REST endpoints under /apps/sys/userrolemapping that pass each request straight to
 * UserRoleMappingService. There are two reads, a paged list and an unpaged list, and four writes:
 * single add, single modify, batch save and batch delete. Single-record handlers take a DTO bound
 * from request parameters, while the batch handlers read a JSON array from the request body. Every
 * mapping accepts both GET and POST, and service exceptions pass unchanged to Spring.
 */
package com.s3s.sfp.apps.controller.sys;

import com.s3s.sfp.apps.service.sys.userrolemapping.UserRoleMappingService;
import com.s3s.sfp.apps.service.sys.userrolemapping.dto.UserRoleMappingDTO;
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
 * 시스템관리 > 사용자권한매핑 REST API Controller
 */
@RestController
@Authority(value = "사용자권한매핑")
@RequestMapping("/apps/sys/userrolemapping")
@RequiredArgsConstructor
public class UserRoleMappingController {
    /**
     * Final field, filled through the constructor that Lombok's RequiredArgsConstructor generates.
     */
    private final UserRoleMappingService userRoleMappingService;

    /**
     * Filter fields and paging values are bound separately from the same request parameters and
     * passed together to the service; its PagingListDTO is returned as JSON.
     */
    @RequestMapping(value = "/getPagingList", method = { RequestMethod.POST, RequestMethod.GET })
    public PagingListDTO<UserRoleMappingDTO> getUserRolePagingList(final UserRoleMappingDTO vo, final PagingDTO page) throws Exception {
        return userRoleMappingService.getPagingList(vo, page);
    }

    @RequestMapping(value = "/getList", method = { RequestMethod.POST, RequestMethod.GET })
    public List<UserRoleMappingDTO> getUserRoleList(final UserRoleMappingDTO vo) throws Exception {
        return userRoleMappingService.getList(vo);
    }

    /**
     * Returns void, so a successful call answers with an empty body.
     */
    @RequestMapping(value = "/addUserRole", method = { RequestMethod.GET, RequestMethod.POST})
    public void addUserRole(final UserRoleMappingDTO vo) throws Exception {
        userRoleMappingService.add(vo);
    }

    @RequestMapping(value = "/modify", method = { RequestMethod.GET, RequestMethod.POST})
    public void modifyUserRole(final UserRoleMappingDTO vo) throws Exception {
        userRoleMappingService.modify(vo);
    }

    @RequestMapping(value = "/saveList", method = { RequestMethod.GET, RequestMethod.POST})
    public void saveUserRoleList(@RequestBody final List<UserRoleMappingDTO> list) throws Exception {
        userRoleMappingService.saveList(list);
    }

    @RequestMapping(value = "/deleteList", method = { RequestMethod.GET, RequestMethod.POST})
    public void deleteUserRoleList(@RequestBody final List<UserRoleMappingDTO> list) throws Exception {
        userRoleMappingService.deleteList(list);
    }
}
