/*
 * Service over the mapping mapper that reads a user's resource groups and replaces all mappings of
 * one menu within a single transaction.
 */
package com.s3s.sfp.apps.service.sys.menuresourcegroupmapping;

import com.s3s.sfp.apps.service.sys.menuresourcegroupmapping.dto.MenuResourceGroupMappingDTO;
import com.s3s.sfp.service.mybatis.DefaultService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MenuResourceGroupMappingService extends DefaultService<MenuResourceGroupMappingDTO, MenuResourceGroupMappingMapper>{
	private static final Logger logger = LoggerFactory.getLogger(MenuResourceGroupMappingService.class);

	public List<MenuResourceGroupMappingVO> getUserResourceGroup(String userId) {
		return getMapper().selectUserResourceGroup(userId);
	}

	/**
	 * Deleting first makes the supplied list the menu's complete set of mappings, so rows missing
	 * from it are gone afterward. The delete key comes from the VO's own menuId, not from the list
	 * entries.
	 */
	@Transactional
	public void saveMappingList(MenuResourceGroupMappingVO vo) throws Exception {
		getMapper().deleteByMenuId(vo.getMenuId());
		addList(vo.getMenuResourceGroupMappingList());
	}
}
