/*
 * MyBatis mapper for menu-to-resource-group mapping rows. It adds a per-user lookup and a delete
 * of all rows for one menu to the generic DefaultMapper operations.
 */
package com.s3s.sfp.apps.service.sys.menuresourcegroupmapping;

import com.s3s.sfp.apps.service.sys.menuresourcegroupmapping.dto.MenuResourceGroupMappingDTO;
import com.s3s.sfp.service.mybatis.DefaultMapper;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MenuResourceGroupMappingMapper extends DefaultMapper<MenuResourceGroupMappingDTO> {

	List<MenuResourceGroupMappingVO> selectUserResourceGroup(String userId);

	int deleteByMenuId(@Param("menuId") String menuId);

}
