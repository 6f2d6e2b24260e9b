/*
 * Exposes one endpoint, reachable by GET or POST, that rebuilds authority data in three steps:
 * resource analysis, a merge of the menu-to-resource-group mapping, then a static reload of the
 * authority list. Springfox's @ApiIgnore keeps this controller out of generated API documentation.
 */
package com.s3s.sfp.apps.controller.sys;

import com.s3s.sfp.apps.biz.MenuBizService;
import com.s3s.sfp.apps.service.sys.authority.AuthorityService;
import com.s3s.sfp.security.Authority;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 권한관리 Controller
 **/

@RestController
@Authority("권한")
@ApiIgnore
@RequestMapping(value = "/apps/sys/authority")
@RequiredArgsConstructor
public class AuthorityController {

    private final AuthorityService authorityService;
    private final MenuBizService menuBizService;


    // 리소스 분석, 메뉴 자원그룹 매핑 후 권한 목록 재로딩
    @RequestMapping(value = "/loadRoleList"	, method = {RequestMethod.POST, RequestMethod.GET} )
    public void loadRoleList() throws Exception{
        authorityService.analyzeResource();
        menuBizService.mergeMenuResourceGroupMapping();
        // Runs last so the reload reads what the two preceding calls produced; if either of them
        // throws, no reload happens and the exception reaches the caller.
        AuthorityService.load(true);
    }
}
