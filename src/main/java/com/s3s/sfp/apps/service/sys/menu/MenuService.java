/*
 * Builds the menu tree once at startup into the static menuList, either from a recursive database
 * query reshaped by appendParent or from a classpath XML file, depending on whether the
 * menuUseDbYn property equals Y. Per-request lookups then filter that shared list by device and
 * menu group without touching the database, while the role-based and device-based methods query
 * the mapper and rebuild a tree with appendParent each time. Because menuList is static, every
 * instance and every request sees the same objects, and a later setMenu call replaces the whole
 * list.
 */
package com.s3s.sfp.apps.service.sys.menu;

import com.s3s.sfp.apps.service.sys.menu.dto.MenuDTO;
import com.s3s.sfp.service.mybatis.DefaultService;
import com.s3s.sfp.settings.accessor.PropertiesPreAccessor;
import com.s3s.sfp.settings.accessor.ServerPropertiesAccessor;
import com.s3s.sfp.tools.ListTools;
import com.s3s.sfp.tools.XmlTools;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.jdom2.Document;
import org.jdom2.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Service;

@Service
public class MenuService extends DefaultService<MenuVO, MenuMapper> {
    private static final Logger logger = LoggerFactory.getLogger(MenuService.class);

    /**
     * Replaced as a whole by setMenu and read on every call to
     * getRecursiveMenuListByAppliedDeviceByMemory, which also sets the expanded flag on its
     * elements.
     */
    public static List<MenuVO> menuList = new ArrayList<>();

    public static List<MenuVO> configList = new ArrayList<>();


    /**
     * Runs after constructor injection, so propertiesPreAccessor is already set when setMenu reads
     * it.
     */
    @PostConstruct
    @Override
    public void init() { setMenu(); }

    public void setMenu() {
        // The check is exact and case-sensitive, so any other value, including y or null, falls
        // through to the XML path.
        if ( StringUtils.equals("Y", propertiesPreAccessor.getMenuUseDbYn()) ) {
            // Passes null as the device, and the flat rows returned are turned into a tree on the
            // next line.
            menuList = getRecursiveMenuList(propertiesPreAccessor.getMenuSiteCode() , null);
            menuList = appendParent(menuList);
        } else {
            menuList = xmlMenuRead(propertiesPreAccessor.getMenuXmlDir());
        }
    }

    /**
     * menuXmlDir is a classpath location, read as a stream so a packaged program reads it too; an
     * unreadable one gives no menus. Every menu element needs both menuName and menuUrl children,
     * because their values are read directly.
     */
    public List<MenuVO> xmlMenuRead(String menuXmlDir) {
        List<MenuVO> menuList = new ArrayList<>();

        Document doc = null;
        try (InputStream in = new ClassPathResource(menuXmlDir).getInputStream()) {
            doc = XmlTools.readXmlDocument(in);
        } catch (IOException e) {
            e.printStackTrace();
            return menuList;
        }

        Element root = doc.getRootElement();
        // Only menu elements that sit directly under the root become top-level entries; these get
        // no pMenuId, and deeper ones are built by xmlRecursiveMenu.
        List<Element> menuElements = root.getChildren("menu");


        for (Element menuEl : menuElements) {
            String id = menuEl.getAttributeValue("id");
            List<Element> childrenMenus = menuEl.getChildren("menu");

            final Element menuName = menuEl.getChild("menuName");
            final Element menuUrl  = menuEl.getChild("menuUrl");

            // Built with a double-brace initializer, so each entry is an anonymous subclass of
            // MenuVO capturing id, menuName and menuUrl.
            MenuVO menu = new MenuVO(){{
                setMenuId(id);
                setMenuName(menuName.getValue());
                setMenuUrl(menuUrl.getValue());
            }};

            // A leaf keeps the empty children list that MenuVO starts with.
            if(!ListTools.isNullOrEmpty(childrenMenus)) {
                menu = xmlRecursiveMenu(menu, id, childrenMenus);
            }
            menuList.add(menu);
        }

        return menuList;
    }

    /**
     * Builds menu's children depth first from elList, giving each child pId as its pMenuId, then
     * replaces menu's children list and returns the same object. For example, A holding B holding
     * C gives A.children = [B], B.pMenuId = A, B.children = [C] and C.pMenuId = B.
     */
    public MenuVO xmlRecursiveMenu(MenuVO menu, String pId, List<Element> elList){
        List<MenuVO> children = new ArrayList<>();

        for (Element menuEl : elList) {
            String id = menuEl.getAttributeValue("id");
            List<Element> childrenMenus = menuEl.getChildren("menu");

            final Element menuName = menuEl.getChild("menuName");
            final Element menuUrl  = menuEl.getChild("menuUrl");

            MenuVO childMenu = new MenuVO(){{
                setMenuId(id);
                setpMenuId(pId);
                setMenuName(menuName.getValue());
                setMenuUrl(menuUrl.getValue());
            }};

            if(!ListTools.isNullOrEmpty(childrenMenus)) {
                childMenu = xmlRecursiveMenu(childMenu, id, childrenMenus);

            }
            children.add(childMenu);
        }
        menu.setChildren(children);
        return menu;
    }

    /**
     * [ 메뉴 ]  MENU MAP UP
     * [   1   ]
     * [ 2   3 ] |
     * [       ] +-> [ 2 3 ]
     * [       ]
     * @param vo MenuVO
     * @return List<MenuVO>
     */
    public List<MenuVO> getRecursiveMenuListByAppliedDeviceRoleCheck(MenuVO vo) {
        // Rows from the role-based query are shaped into a tree the same way as the site-wide
        // list, so their parent-before-child order matters here as well.
        List<MenuVO>list = getMapper().selectRecursiveMenuListByRoleId(vo);
        list = appendParent(list);
        return list;
    }

    public List<MenuVO> getRecursiveMenuListByAppliedDevice(String menuAppliedDevice) {
        // 메뉴 조회
        List<MenuVO>list = getRecursiveMenuList(propertiesPreAccessor.getMenuSiteCode(), menuAppliedDevice);
        list = appendParent(list);
        return list;
    }

    /**
     * 장비별 / 메뉴 그룹별로 메뉴 필터링
     * @param request
     * @param vo MenuVO
     * menuAppliedDevice pc/mobile
     * menuGroupCd 메뉴 그룹 코드
     * @return List<MenuVO>
     */
    public List<MenuVO> getRecursiveMenuListByAppliedDeviceByMemory(HttpServletRequest request, MenuVO vo) {
        // Falls back to the request's view menu location when vo is null or has no device set.
        String appliedDevice = Optional.ofNullable(vo).map(MenuVO::getMenuAppliedDevice).orElseGet(()-> ServerPropertiesAccessor.getViewMenuLocation(request));
        // Anything other than mobile, ignoring case, is treated as pc; for example, tablet or null
        // both become pc.
        String filterAppliedDevice = StringUtils.equalsIgnoreCase(appliedDevice,"mobile") ? appliedDevice : "pc";

        // Only top-level entries of the stored tree are tested: menus with no device match either
        // device, and the group filter is skipped when vo is null or has an empty group code,
        // while children come along unfiltered.
        List<MenuVO> filterList = menuList.stream()
                                          .filter(o -> StringUtils.equalsIgnoreCase(o.getMenuAppliedDevice(), filterAppliedDevice) || ( StringUtils.isEmpty( o.getMenuAppliedDevice() ) ))
                                          .filter(o -> vo == null || StringUtils.isEmpty(vo.getMenuGroupCd()) || StringUtils.equalsIgnoreCase(o.getMenuGroupCd(), vo.getMenuGroupCd()))
                                                          .map(menu -> {
                                                              // These are the shared objects in menuList, not
                                                              // copies, so the expanded value set here stays on
                                                              // them for later callers.
                                                              menu.setExpanded( vo == null ? true : vo.isExpanded());
                                                              return menu;
                                                          })
                                          .collect(Collectors.toList());
        return filterList;
    }

    public List<MenuVO> getRecursiveMenuList(String menuSiteCode, String menuAppliedDevice) {
        // The filter object carries only site code and device; every other MenuVO field is left at
        // its default.
        MenuVO menu = new MenuVO();
        menu.setMenuSiteCode(menuSiteCode);
        menu.setMenuAppliedDevice(menuAppliedDevice);
        return getMapper().selectRecursiveMenuList(menu);
    }

    /**
     * Roots are entries with an empty pMenuId; each other entry is hung under a matching node
     * already in the tree, so parents must come before their children. For example, [A, B(p=A),
     * C(p=B)] gives [A] with A > B > C, but [C(p=B), B(p=A), A] gives only [A], because C and B
     * find no parent yet and are dropped.
     */
    public List<MenuVO> appendParent(List<MenuVO> list) {
        List<MenuVO> tree = new ArrayList<>();
        for ( MenuVO menu :list) {
            if ( StringUtils.isEmpty( menu.getpMenuId() ) ) {
                tree.add(menu);
            } else {
                recursiveMenus(tree, menu);
            }
        }
        return tree;
    }

    /**
     * Searches depth first for a node whose menuId equals menuVO's pMenuId and adds menuVO to that
     * node's children; the return ends only the loop of the current level. A node with a null
     * menuId throws a NullPointerException through equals.
     */
    public static void recursiveMenus(List<MenuVO> tree, MenuVO menuVO) {
        for ( MenuVO pMenu : tree) {
            if ( pMenu.getMenuId().equals( menuVO.getpMenuId() ) ){
                pMenu.getChildren().add(menuVO);
                return;
            } else {
                if (!pMenu.getChildren().isEmpty()) {
                    recursiveMenus(pMenu.getChildren(), menuVO);
                }
            }
        }
    }

    /**
     * Plain pass-throughs to the mapper, with no tree building, so these return rows as the query
     * gives them.
     */
    public List<MenuVO> getMenuByRoleList(final MenuVO vo) throws Exception {
        return getMapper().selectMenuByRoleList(vo);
    }
    public List<MenuVO> getMenuByOnlyRoleList(final MenuVO vo) throws Exception {
        return getMapper().selectMenuByOnlyRoleList(vo);
    }

    /**
     * Returns flat MenuDTO rows, not the MenuVO tree type.
     */
    public List<MenuDTO> getEndPointMenuList() throws Exception {
        return getMapper().selectEndPointMenuList();
    }
    /**
     * Set through the constructor and read by setMenu and getRecursiveMenuListByAppliedDevice for
     * the site code, the XML path and the database-or-XML switch.
     */
    private final PropertiesPreAccessor propertiesPreAccessor;

    public MenuService(final PropertiesPreAccessor propertiesPreAccessor) {
        this.propertiesPreAccessor = propertiesPreAccessor;
    }
}
