/*
 * Exposes menu-to-resource-group mappings over HTTP, and each endpoint hands its input straight to
 * MenuResourceGroupMappingService and returns whatever it gives back. getList builds its filter
 * from request parameters. saveMappingList reads a JSON body and sends it to the service in one
 * call. Both endpoints accept GET as well as POST, and the controller holds no state beyond the
 * injected service.
 */
package com.s3s.sfp.apps.controller.sys;

import com.s3s.sfp.apps.service.sys.menuresourcegroupmapping.MenuResourceGroupMappingService;
import com.s3s.sfp.apps.service.sys.menuresourcegroupmapping.MenuResourceGroupMappingVO;
import com.s3s.sfp.apps.service.sys.menuresourcegroupmapping.dto.MenuResourceGroupMappingDTO;
import com.s3s.sfp.security.Authority;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 시스템관리 > 메뉴자원그룹매핑 REST API Controller
 */
@RestController
@Authority(value = "메뉴자원그룹매핑")
@RequestMapping("/apps/sys/menuresourcegroupmapping")
@RequiredArgsConstructor
public class MenuResourceGroupMappingController {

    private final MenuResourceGroupMappingService menuResourceGroupMappingService;

    @RequestMapping(value = "/getList", method = { RequestMethod.POST, RequestMethod.GET })
    public List<MenuResourceGroupMappingDTO> getMenuResourceGroupList(final MenuResourceGroupMappingDTO vo) throws Exception {
        return menuResourceGroupMappingService.getList(vo);
    }

    // 메뉴의 자원그룹 목록을 통째로 교체
    @RequestMapping(value = "/saveMappingList", method = { RequestMethod.GET, RequestMethod.POST})
    public void saveMappingList(@RequestBody final MenuResourceGroupMappingVO vo) throws Exception {
        // The body has already been turned into a MenuResourceGroupMappingVO from JSON, and any
        // exception from the service leaves the handler unchanged.
        menuResourceGroupMappingService.saveMappingList(vo);
    }
}
