/*
 * Handles user administration. Reads and the duplicate-ID check go straight to UserService. Add
 * and modify go through UserBizService together with the user's role list, and single delete goes
 * through UserBizService with the user alone. List delete and list save use UserService. Every
 * write then calls MemoryManager.load("sys_user"), so the in-memory user set is reloaded after the
 * change.
 */
package com.s3s.sfp.apps.controller.sys;

import com.s3s.sfp.apps.biz.UserBizService;
import com.s3s.sfp.apps.service.sys.user.UserService;
import com.s3s.sfp.apps.service.sys.user.UserVO;
import com.s3s.sfp.apps.service.sys.user.dto.UserDTO;
import com.s3s.sfp.manager.memory.MemoryManager;
import com.s3s.sfp.security.Authority;
import com.s3s.sfp.security.handler.SessionHandler;
import com.s3s.sfp.service.common.PagingDTO;
import com.s3s.sfp.service.common.PagingListDTO;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 사용자 Controller
 **/

@RestController
@Authority("사용자관리")
@RequestMapping(value = "/apps/sys/user")
@RequiredArgsConstructor
public class UserController {

    private final UserService userService;
    private final UserBizService userBizService;


    // 사용자 페이징 리스트 조회
    @RequestMapping(value = "/getPagingList"	, method = {RequestMethod.GET, RequestMethod.POST} )
    public PagingListDTO<UserDTO> getUserPagingList(UserDTO vo, PagingDTO page) throws Exception{
        return userService.getPagingList(vo, page);
    }


    // 사용자 리스트 조회
    @RequestMapping(value = "/getList"	, method = {RequestMethod.GET, RequestMethod.POST} )
    public List<UserDTO> getUserList(UserDTO vo) throws Exception{
        return userService.getList(vo);
    }


    // 사용자 등록
    @RequestMapping(value = "/add"		, method = {RequestMethod.GET, RequestMethod.POST	})
    public void addUser(@RequestBody UserVO vo) throws Exception{
        // The UserVO comes from a JSON body and supplies its own role list as the second argument,
        // so the client sends the user and the user's roles in one request.
        userBizService.addUserAndAddUserRoleMapping(vo, vo.getUserRoleList());

        // Reached only if the service call returns normally; a thrown exception skips the reload.
        MemoryManager.load("sys_user");
    }


    // 사용자 수정
    @RequestMapping(value = "/modify"		, method = {RequestMethod.GET, RequestMethod.POST	})
    public void modifyUser(@RequestBody UserVO vo) throws Exception{
        userBizService.modifyUserAndMergeUserRoleMapping(vo, vo.getUserRoleList());

        MemoryManager.load("sys_user");
    }


    // 사용자 삭제
    @RequestMapping(value = "/delete"		, method = {RequestMethod.GET, RequestMethod.POST	})
    public void delete(UserVO vo) throws Exception{
        // Unlike add and modify, this binds the UserVO from request parameters, not from a JSON
        // body.
        userBizService.deleteUserAndMergeUserRoleMapping(vo);

        MemoryManager.load("sys_user");
    }


    // 사용자 리스트 삭제
    @RequestMapping(value = "/deleteList"		, method = {RequestMethod.GET, RequestMethod.POST	})
    public void deleteUserList(@RequestBody List<UserDTO> list) throws Exception{
        userService.deleteList(list);

        MemoryManager.load("sys_user");
    }


    // 사용자 리스트 저장
    @RequestMapping(value = "/saveList"		, method = {RequestMethod.GET, RequestMethod.POST	})
    public void saveList(@RequestBody List<UserDTO> list) throws Exception{
        userService.saveList(list);

        MemoryManager.load("sys_user");
    }


    // 사용자 ID 중복 체크
    @RequestMapping(value = "/checkDuplication"		, method = {RequestMethod.GET, RequestMethod.POST	})
    public boolean checkDuplication(UserDTO vo) throws Exception{
        // The boolean result is written directly as the response body.
        return userService.checkDuplication(vo);
    }


    // 사용자 정보
    @RequestMapping(value = "/userPrivate"	, method = {RequestMethod.GET, RequestMethod.POST	})
    public UserDTO userPrivate() throws Exception{
        // A new DTO holding only the session's user ID serves as the lookup key, so request
        // parameters cannot select another user's details.
        UserDTO user = new UserDTO();
        user.setUserId(SessionHandler.getSessionVO().getUserId());
        return userService.getDetail(user);
    }


}
