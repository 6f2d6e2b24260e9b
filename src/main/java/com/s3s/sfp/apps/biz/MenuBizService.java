/*
 * For each endpoint menu from MenuService, creates or updates a read-write mapping between the
 * menu and a resource group whose id is the directory part of the menu URL.
 */
package com.s3s.sfp.apps.biz;

import com.s3s.sfp.SfpConst;
import com.s3s.sfp.apps.service.sys.menu.MenuService;
import com.s3s.sfp.apps.service.sys.menu.dto.MenuDTO;
import com.s3s.sfp.apps.service.sys.menuresourcegroupmapping.MenuResourceGroupMappingService;
import com.s3s.sfp.apps.service.sys.menuresourcegroupmapping.dto.MenuResourceGroupMappingDTO;

import java.util.List;

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class MenuBizService {
    private static final Logger logger = LoggerFactory.getLogger(MenuBizService.class);

    private final MenuResourceGroupMappingService menuResourceGroupMappingService;
    private final MenuService menuService;

    public void mergeMenuResourceGroupMapping() throws Exception {

        List<MenuDTO> list = menuService.getEndPointMenuList();
        for(MenuDTO menuDTO : list) {
            MenuResourceGroupMappingDTO param = new MenuResourceGroupMappingDTO() {
                {
                    // Cuts at the last slash: "sys/menu/list" becomes "sys/menu" and then
                    // "/sys/menu", and "/home" becomes "" and then "/". The URL must be non-null
                    // and contain a slash, because this runs outside the try.
                    String url = menuDTO.getMenuUrl().substring(0, menuDTO.getMenuUrl().lastIndexOf("/"));
                    if(!url.startsWith("/")) url = "/" + url;
                    setResourceGroupId(url);
                    setMenuId(menuDTO.getMenuId());
                    setResourceType(SfpConst.READ_WRITE);
                }
            };

            // A failed merge is logged, and the loop goes on with the next menu.
            try {
                menuResourceGroupMappingService.merge(param);
            }catch (Exception e) {
                logger.error("menu 리소스 등록 실패", e);
            }
        }
    }
}
