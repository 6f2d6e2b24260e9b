/*
 * Lets the signed-in user view their own details, update their profile, and list menus by role.
 * Profile reads use only the session user ID. The update binds a UserVO from request parameters
 * and returns the UserDTO the service produces.
 */
package com.s3s.sfp.apps.controller.sys;

import com.s3s.sfp.apps.service.sys.menu.MenuService;
import com.s3s.sfp.apps.service.sys.menu.MenuVO;
import com.s3s.sfp.apps.service.sys.user.UserService;
import com.s3s.sfp.apps.service.sys.user.UserVO;
import com.s3s.sfp.apps.service.sys.user.dto.UserDTO;
import com.s3s.sfp.security.Authority;
import com.s3s.sfp.security.handler.SessionHandler;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 사용자개인정보 Controller
 **/

@RestController
@Authority("사용자개인정보")
@RequestMapping(value = "/apps/sys/userprivate")
@RequiredArgsConstructor
public class UserPrivateController {

    private final UserService userService;
    private final MenuService menuService;


    // 메뉴 리스트 조회
    @RequestMapping(value = "/getList"	, method = {RequestMethod.POST, RequestMethod.GET} )
    public List<MenuVO> getMenuByRoleList(MenuVO vo) throws Exception{
        // Calls the same MenuService method as the menu controller's role-based list.
        return menuService.getMenuByRoleList(vo);
    }


    // 사용자 수정
    @RequestMapping(value = "/modify"		, method = {RequestMethod.GET, RequestMethod.POST	})
    public UserDTO modifyUser(UserVO vo) throws Exception{
        // The VO's own role list is passed with it; unlike UserController, no MemoryManager reload
        // follows this update.
        return userService.modifyUserByCheckPwAndMergeUserRoleMapping(vo, vo.getUserRoleList());
    }





    // 사용자 정보
    @RequestMapping(value = "/userPrivate"	, method = {RequestMethod.GET, RequestMethod.POST	})
    public UserDTO userPrivate() throws Exception{
        UserDTO user = new UserDTO();
        // The user ID comes from the session, not from request input.
        user.setUserId(SessionHandler.getSessionVO().getUserId());
        return userService.getDetail(user);
    }


}
