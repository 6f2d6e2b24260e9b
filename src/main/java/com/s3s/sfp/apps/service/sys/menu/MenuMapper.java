/*
 * Declares the MyBatis mapper for menus, typed on MenuVO: four added queries take a MenuVO filter
 * and return MenuVO lists, and one takes no argument and returns MenuDTO rows.
 */
package com.s3s.sfp.apps.service.sys.menu;

import com.s3s.sfp.apps.service.sys.menu.dto.MenuDTO;
import com.s3s.sfp.service.mybatis.DefaultMapper;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MenuMapper extends DefaultMapper<MenuVO> {
    List<MenuVO> selectRecursiveMenuList(MenuVO vo);
    List<MenuVO> selectMenuByRoleList(MenuVO vo);
    List<MenuVO> selectMenuByOnlyRoleList(MenuVO vo);
    List<MenuVO> selectRecursiveMenuListByRoleId(MenuVO vo);
    List<MenuDTO> selectEndPointMenuList();
}
