/*
 * Exposes role-to-menu mappings over HTTP, and each endpoint passes its input unchanged to
 * UserRoleMenuMappingService. getList takes its filter from request parameters. saveMappingList
 * takes a JSON body describing one role's full menu list. Both endpoints accept GET as well as
 * POST.
 */
package com.s3s.sfp.apps.controller.sys;

import com.s3s.sfp.apps.service.sys.userrolemenumapping.UserRoleMenuMappingService;
import com.s3s.sfp.apps.service.sys.userrolemenumapping.UserRoleMenuMappingVO;
import com.s3s.sfp.apps.service.sys.userrolemenumapping.dto.UserRoleMenuMappingDTO;
import com.s3s.sfp.security.Authority;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 시스템관리 > 권한메뉴매핑 REST API Controller
 */
@RestController
@Authority(value = "권한메뉴매핑")
@RequestMapping("/apps/sys/userrolemenumapping")
@RequiredArgsConstructor
public class UserRoleMenuMappingController {

    /**
     * Final, so it is a constructor argument of the Lombok-generated constructor and is injected
     * once.
     */
    private final UserRoleMenuMappingService userRoleMenuMappingService;

    /**
     * The DTO is filled by Spring data binding from query or form parameters, not from a JSON
     * body.
     */
    @RequestMapping(value = "/getList", method = { RequestMethod.POST, RequestMethod.GET })
    public List<UserRoleMenuMappingDTO> getUserRoleMenuList(final UserRoleMenuMappingDTO vo) throws Exception {
        return userRoleMenuMappingService.getList(vo);
    }

    // 권한의 메뉴 목록을 통째로 교체
    @RequestMapping(value = "/saveMappingList", method = { RequestMethod.GET, RequestMethod.POST})
    public void saveMappingList(@RequestBody final UserRoleMenuMappingVO vo) throws Exception {
        // A malformed JSON body fails during deserialization, before this service call runs.
        userRoleMenuMappingService.saveMappingList(vo);
    }
}
