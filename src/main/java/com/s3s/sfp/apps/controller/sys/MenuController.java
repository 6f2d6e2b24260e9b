/*
 * Routes menu reads and writes to MenuService. Reads return menu lists filtered by role, by
 * applied device, or both, and one variant also takes the raw HttpServletRequest. Every write
 * endpoint calls the matching service method and then setMenu(). These two calls must stay in that
 * order, and a new write endpoint should follow the same pattern.
 */
package com.s3s.sfp.apps.controller.sys;

import com.s3s.sfp.apps.service.sys.menu.MenuService;
import com.s3s.sfp.apps.service.sys.menu.MenuVO;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 메뉴 컨트롤러
 */

@RestController
@RequestMapping(value = "/apps/sys/menu")
@RequiredArgsConstructor
public class MenuController {

    private final MenuService menuService;


    @RequestMapping(value = "/getMenuByRoleList", 					method = {RequestMethod.POST, RequestMethod.GET	})
    public List<MenuVO> getMenuByRoleList(MenuVO vo) throws Exception{
        // The MenuVO fields are bound from request parameters and passed whole to the service as
        // the filter.
        return menuService.getMenuByRoleList(vo);
    }


    @RequestMapping(value = "/getRecursiveMenuListByAppliedDevice", 	method = {RequestMethod.POST, RequestMethod.GET	})
    public List<MenuVO> getRecursiveMenuListByAppliedDevice(MenuVO vo) throws Exception{
        // Only the applied-device field of the bound MenuVO reaches the service, so any other
        // parameters sent to this endpoint have no effect.
        return menuService.getRecursiveMenuListByAppliedDevice(vo.getMenuAppliedDevice());
    }

    @RequestMapping(value = "/getRecursiveMenuListByAppliedDeviceByMemory", 	method = {RequestMethod.POST, RequestMethod.GET	})
    public List<MenuVO> getRecursiveMenuListByAppliedDeviceByMemory(HttpServletRequest request, MenuVO vo) throws Exception{
        // The servlet request is passed along with the bound MenuVO, so the service can read
        // request data beyond the bound fields.
        return menuService.getRecursiveMenuListByAppliedDeviceByMemory(request, vo);
    }

    @RequestMapping(value = "/getRecursiveMenuListByAppliedDeviceRoleCheck", 	method = {RequestMethod.POST, RequestMethod.GET	})
    public List<MenuVO> getRecursiveMenuListByAppliedDeviceRoleCheck(MenuVO vo) throws Exception{
        return menuService.getRecursiveMenuListByAppliedDeviceRoleCheck(vo);
    }


    @RequestMapping(value = "/getMenuByOnlyRoleList", 					method = {RequestMethod.GET, RequestMethod.POST	})
    public List<MenuVO> getMenuByOnlyRoleList(MenuVO vo) throws Exception{
        return menuService.getMenuByOnlyRoleList(vo);
    }


    // 메뉴 병합
    @RequestMapping(value = "/merge"		, method = {RequestMethod.GET, RequestMethod.POST	})
    public void merge(MenuVO vo) throws Exception{
        // setMenu() runs only after merge returns; if merge throws, setMenu() is never reached.
        menuService.merge(vo);
        menuService.setMenu();
    }


    // 메뉴 추가
    @RequestMapping(value = "/add"		, method = {RequestMethod.GET, RequestMethod.POST	})
    public void add(MenuVO vo) throws Exception{
        menuService.add(vo);
        menuService.setMenu();
    }



    // 메뉴 수정
    @RequestMapping(value = "/modify"		, method = {RequestMethod.GET, RequestMethod.POST	})
    public void modify(MenuVO vo) throws Exception{
        menuService.modify(vo);
        menuService.setMenu();
    }


    // 메뉴 리스트 삭제
    @RequestMapping(value = "/deleteList"		, method = {RequestMethod.GET, RequestMethod.POST	})
    public void deleteList(@RequestBody List<MenuVO> list) throws Exception{
        // The list is read from a JSON array body, and setMenu() runs once after the whole list is
        // processed, not once for each item.
        menuService.deleteList(list);
        menuService.setMenu();
    }


    // 메뉴 리스트 저장
    @RequestMapping(value = "/saveList"		, method = {RequestMethod.GET, RequestMethod.POST	})
    public void saveList(@RequestBody List<MenuVO> list) throws Exception{
        menuService.saveList(list);
        menuService.setMenu();
    }

}
