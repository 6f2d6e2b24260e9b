/*
 * Custom JSP body tag that writes the menu tree as nested HTML lists when the tag closes. doEndTag
 * looks up the menu location for the request and hands the static MenuService.menuList to
 * drawMenus. drawMenus filters the items by device and, based on the location and topLevel, picks
 * one of four renderers. Renderers mark items on the current page's path with class "on" and share
 * a MenuVO through the request attribute "selectedMenu". The first-level renderer stores its
 * matched item there, and the sub-level renderer reads it. A top-level tag must therefore run
 * before a sub-level tag in the same request.
 */
package com.s3s.sfp.support.tag;

import com.s3s.sfp.apps.service.sys.menu.MenuService;
import com.s3s.sfp.apps.service.sys.menu.MenuVO;
import com.s3s.sfp.security.handler.SessionHandler;
import com.s3s.sfp.settings.SfpApplicationContextAware;
import com.s3s.sfp.settings.accessor.ServerPropertiesAccessor;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MenuTag extends BodyTagSupport {
	private static final long serialVersionUID = 809532836874916597L;

	private static final Logger logger = LoggerFactory.getLogger(MenuTag.class);
	
	/**
	 * topLevel chooses the top bar or the sub-level/left tree. With a "select" or empty menuType,
	 * the first level renders as a dropdown. menuGroup limits the full and left trees to one group
	 * code, and an empty value keeps all groups.
	 */
	private boolean topLevel;
	private String menuType;
	private String menuGroup;
	
	/**
	 * Static, so every tag instance shares the service set through setMenuService.
	 */
	private static MenuService menuService;
	
	private final String topTypeSelect = "select";
	
	public static MenuService getMenuService() {
		return menuService;
	}

	public static void setMenuService(MenuService menuService) {
		MenuTag.menuService = menuService;
	}
	
	public boolean isTopLevel() {
		return topLevel;
	}

	public void setTopLevel(boolean topLevel) {
		this.topLevel = topLevel;
	}
	
	public String getMenuType() {
		return menuType;
	}

	public void setMenuType(String menuType) {
		this.menuType = menuType;
	}
	
	public String getMenuGroup() {
		return menuGroup;
	}

	public void setMenuGroup(String menuGroup) {
		this.menuGroup = menuGroup;
	}

	@Override
	public int doEndTag() throws JspException {
		
		ServletContext ctx = pageContext.getServletContext();
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		
		// The location string also becomes the URL suffix in drawMenusFirstLevel, for example
		// ".mpage".
		String appliedDevice = ServerPropertiesAccessor.getViewMenuLocation(request);
		// The servlet context is application-wide, so this attribute is overwritten by every
		// rendering request.
		ctx.setAttribute("_viewMenuLocation", ServerPropertiesAccessor.getViewMenuLocation(request));
		List<MenuVO> list = MenuService.menuList;

		try {
			drawMenus(list, appliedDevice);
			
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return 0;
	}
	
	private void drawMenus(List<MenuVO> list, String appliedDevice) throws IOException {
		/* 메뉴 그리기 */
		String filterAppliedDevice = StringUtils.equalsIgnoreCase(appliedDevice, "mobile")?appliedDevice:"pc";
		List<MenuVO> filterList = list.stream().filter(o -> StringUtils.equalsIgnoreCase(o.getMenuAppliedDevice(), filterAppliedDevice) || StringUtils.isEmpty(o.getMenuAppliedDevice())).collect(Collectors.toList());
		
		// Location names are compared case-sensitively here. The four layouts split into the
		// first-level bar and the sub-level list. "lompage" draws only for a non-top-level tag,
		// and any other location draws only for a top-level tag.
		if( StringUtils.equals(appliedDevice, "lmpage") || StringUtils.equals(appliedDevice, "rmpage") || StringUtils.equals(appliedDevice, "lhmpage") || StringUtils.equals(appliedDevice, "mpage")) {
			if ( isTopLevel() ) {
				drawMenusFirstLevel(filterList, menuType, appliedDevice);
			} else {
				drawMenusSubLevel(filterList, appliedDevice);
			}
		} else if (StringUtils.equals(appliedDevice, "lompage")) {
			if ( !isTopLevel() ) {
				drawLeftMenusLevel(filterList, appliedDevice);
			}
		} else {
			if ( isTopLevel()) {
				drawMenusLevel(filterList, appliedDevice);
			}
		}
		
	}
	
	/**
	 * Each link's href is "#", and the target sits in data-url. The computed urlAddress only
	 * decides whether a leaf gets "disabled". An authorised item always gets a real address. An
	 * unauthorised item borrows the first direct child that the session may open with dialog flag
	 * "N". If no such child exists, the address stays "#", and a leaf item is disabled.
	 */
	private void drawMenusFirstLevel(List<MenuVO> list, String menuType , String appliedDevice) throws IOException {
		JspWriter out = pageContext.getOut();
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		// The servlet forward attribute holding the URI the client originally requested, used for
		// matching menu URLs.
		String url = (String)request.getAttribute("javax.servlet.forward.request_uri");
		
		String startStr = "";
		String endStr = "";
		if ( StringUtils.equals(menuType, topTypeSelect) || StringUtils.isEmpty(menuType)) {
			startStr = "<div class=\"link-select\"><button class=\"link-state\"></button><ul class=\"link-list menu-ul\">";
			endStr = "</ul></div>";
		} else {
			startStr = "<nav><ul class=\"menu-ul\">";
			endStr = "</ul></nav>";
		}
		
		out.write(startStr);
		// Only the first matching item gets "on" and is stored as selectedMenu; once one matches,
		// later items skip the check.
		boolean isSelected = false;
		for ( MenuVO menuVO : list ) {
			
			String urlAddress = "#";
			if( !menuVO.isAuth() ) {
				MenuVO findAuthMenu = findAuthUrl(menuVO.getChildren(), "N");
				// For example, context prefix "/app", child URL "/sys/menu" and location "mpage"
				// give "/app/sys/menu.mpage".
				urlAddress = findAuthMenu!=null ? String.format("%s%s.%s", SfpApplicationContextAware.getCotextURL(), findAuthMenu.getMenuUrl(), appliedDevice):urlAddress;
			} else {
				urlAddress = String.format("%s%s.%s", SfpApplicationContextAware.getCotextURL(), menuVO.getMenuUrl(), appliedDevice);
			}
			
			if ( !isSelected ) {
				isSelected = isSelectedMenu(menuVO, menuVO.getChildren(), url);
				if ( isSelected ) {
					out.write(String.format("<li><a href=\"#\" class=\"%s on\" target=\"_self\" %s data-url=\"%s\" data-menuid=\"%s\">%s</a></li>",
							StringUtils.equals("Y", menuVO.getMenuDialogYn()) ? "dialog-menu" : "",
							(StringUtils.equals(urlAddress, "#") && menuVO.isNotChildren()) ? "disabled" : "",
							menuVO.getMenuUrl(), menuVO.getMenuId(), menuVO.getInterpreterMenuName()));
					request.setAttribute("selectedMenu", menuVO);
					// Skips the plain write below so the selected item is not written twice.
					continue;
				}
			}
			out.write(String.format("<li><a href=\"#\" class=\"%s\" target=\"_self\" %s data-url=\"%s\" data-menuid=\"%s\">%s</a></li>",
					StringUtils.equals("Y", menuVO.getMenuDialogYn()) ? "dialog-menu" : "",
					(StringUtils.equals(urlAddress, "#") && menuVO.isNotChildren()) ? "disabled" : "",
					menuVO.getMenuUrl(), menuVO.getMenuId(), menuVO.getInterpreterMenuName()));
		}
		
		out.write(endStr);
	}
	

	/**
	 * Draws the children of the selectedMenu item left by the first-level tag. Without that
	 * attribute, it writes an empty nav. Children that have their own children get "has-depth", a
	 * depth button, and a nested list from recursiveMenusString. Here "disabled" combines the
	 * parent's auth flag with the child being a leaf.
	 */
	private void drawMenusSubLevel(List<MenuVO> list, String appliedDevice) throws IOException {
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		String url = (String)request.getAttribute("javax.servlet.forward.request_uri");
	
		JspWriter out = pageContext.getOut();
		StringBuffer subMenus = new StringBuffer("<nav><ul class=\"menu-ul\">");
	
		MenuVO menuVO = (MenuVO) request.getAttribute("selectedMenu");
		if ( menuVO != null ) {
			for (MenuVO subMenuVO : menuVO.getChildren()) {
				
				StringBuffer lastMenus = new StringBuffer();
	
				subMenus.append(String.format("<li><a href=\"#\" data-sub=\"%s\" class=\"%s %s %s\" %s data-url=\"%s\" data-menuid=\"%s\">%s</a>%s",
						subMenuVO.getMenuId(),
						(isSelectedMenu(subMenuVO, subMenuVO.getChildren(), url))?"on":"",
						(!subMenuVO.isNotChildren()) ? "has-depth" : "",
						StringUtils.equals("Y", subMenuVO.getMenuDialogYn()) ? "dialog-menu" : "",
						(!menuVO.isAuth() && subMenuVO.isNotChildren()) ? "disabled" : "",
						subMenuVO.getMenuUrl(), subMenuVO.getMenuId(), subMenuVO.getInterpreterMenuName(),
						(!subMenuVO.isNotChildren()) ? "<a href=\"#\" class=\"depth-btn\"></a>" : ""
						));
	
				if (!subMenuVO.isNotChildren()) {
					recursiveMenusString(subMenuVO.getChildren(), lastMenus, url, appliedDevice);
				}
				subMenus.append(lastMenus.toString());
				subMenus.append("</li>");
			}
		}
		
		subMenus.append("</ul></nav>");
		// The gnb button is added only when the request-less location lookup yields "lhmpage".
		if ( StringUtils.equals(ServerPropertiesAccessor.getViewMenuLocation(), "lhmpage") ) {
			subMenus.append("<button class=\"gnb-button\"></button>");
		}
		out.write(subMenus.toString());
	}

	/**
	 * Renders the whole filtered tree in one nav. Each item is tested on its own, so several top
	 * items can carry "on" at once. menuGroup is compared ignoring case, so "SYS" matches group
	 * code "sys".
	 */
	private void drawMenusLevel(List<MenuVO> list, String appliedDevice) throws IOException {
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		String url = (String)request.getAttribute("javax.servlet.forward.request_uri");
	
		boolean isSelected = false;
	
		JspWriter out = pageContext.getOut();
		StringBuffer subMenus = new StringBuffer("<nav><ul class=\"menu-ul\">");
	
		for ( MenuVO menuVO : list) {
			if ( StringUtils.equalsIgnoreCase(menuVO.getMenuGroupCd(), menuGroup) || StringUtils.isEmpty(menuGroup) ) {
				StringBuffer lastMenus = new StringBuffer();
				isSelected = false;
				
				isSelected = isSelectedMenu(menuVO, menuVO.getChildren(), url);
			
				subMenus.append(String.format("<li><a href=\"#\" data-sub=\"%s\" class=\"%s %s %s\" %s data-url=\"%s\" data-menuid=\"%s\">%s</a>%s",
						menuVO.getMenuId(),
						isSelected ? "on" : "",
						(!menuVO.getChildren().isEmpty()) ? "has-depth" : "",
						StringUtils.equals("Y", menuVO.getMenuDialogYn()) ? "dialog-menu" : "",
						(!menuVO.isAuth() && menuVO.isNotChildren()) ? "disabled" : "",
						menuVO.getMenuUrl(), menuVO.getMenuId(), menuVO.getInterpreterMenuName(),
						(!menuVO.isNotChildren()) ? "<a href=\"#\" class=\"depth-btn\"></a>" : ""
						));
				request.setAttribute("selectedMenu", menuVO);
	
				if (!menuVO.isNotChildren()) {
					recursiveMenusString(menuVO.getChildren(), lastMenus, url, appliedDevice);
				}
				subMenus.append(lastMenus.toString());
				subMenus.append("</li>");
			}
		}
	
		subMenus.append("</ul></nav>");
		
		out.write(subMenus.toString());
	}
	
	/**
	 * Produces the same item markup as drawMenusLevel. It adds a close link inside the nav and a
	 * gnb button after it, for the "lompage" left layout.
	 */
	private void drawLeftMenusLevel(List<MenuVO> list, String appliedDevice) throws IOException {
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		String url = (String)request.getAttribute("javax.servlet.forward.request_uri");
	
		boolean isSelected = false;
	
		JspWriter out = pageContext.getOut();
		StringBuffer subMenus = new StringBuffer("<nav><ul class=\"menu-ul\">");
	
		MenuVO selectedMenuVO = (MenuVO) request.getAttribute("selectedMenu");
		
		for (MenuVO menuVO : list) {
			if ( StringUtils.equalsIgnoreCase(menuVO.getMenuGroupCd(), menuGroup) || StringUtils.isEmpty(menuGroup) ) {
				StringBuffer lastMenus = new StringBuffer();
				isSelected = false;
				
				isSelected = isSelectedMenu(menuVO, menuVO.getChildren(), url);
			
				subMenus.append(String.format("<li><a href=\"#\" data-sub=\"%s\" class=\"%s %s %s\" %s data-url=\"%s\" data-menuid=\"%s\">%s</a>%s",
						menuVO.getMenuId(),
						isSelected ? "on" : "",
						(!menuVO.getChildren().isEmpty()) ? "has-depth" : "",
						StringUtils.equals("Y", menuVO.getMenuDialogYn()) ? "dialog-menu" : "",
						(!menuVO.isAuth() && menuVO.isNotChildren()) ? "disabled" : "",
						menuVO.getMenuUrl(), menuVO.getMenuId(), menuVO.getInterpreterMenuName(),
						(!menuVO.isNotChildren()) ? "<a href=\"#\" class=\"depth-btn\"></a>" : ""
						));
				request.setAttribute("selectedMenu", menuVO);
	
				if (!menuVO.isNotChildren()) {
					recursiveMenusString(menuVO.getChildren(), lastMenus, url, appliedDevice);
				}
				subMenus.append(lastMenus.toString());
				subMenus.append("</li>");
			}
		}
		
		subMenus.append("</ul>");
		subMenus.append("<p class=\"close\"><a href=\"#\"></a></p>");
		subMenus.append("</nav>");
		
		subMenus.append("<button class=\"gnb-button\"></button>");
		
		out.write(subMenus.toString());
	}

	/**
	 * Appends one ul for the list into str and recurses into every item with children, so the
	 * nesting mirrors the tree. Item A with children B and C yields
	 * "<ul><li><a>A</a><ul><li>B</li><li>C</li></ul></li></ul>". str is both the accumulator and
	 * the return value, and callers read their own buffer.
	 */
	private StringBuffer recursiveMenusString(List<MenuVO> list, StringBuffer str, String url, String appliedDevice) {
		str.append("<ul>");
	
		for (MenuVO menu : list) {
	
			str.append(String.format("<li><a href=\"#\" class=\"%s %s %s\" %s data-url=\"%s\" data-menuid=\"%s\">%s</a>%s",
					(!menu.isNotChildren()) ? "has-depth" : "",
					isSelectedMenu(menu, menu.getChildren(), url)? "on" : "",
					StringUtils.equals("Y", menu.getMenuDialogYn()) ? "dialog-menu" : "",
					(!menu.isAuth() && menu.isNotChildren()) ? "disabled" : "",
					menu.getMenuUrl(), menu.getMenuId(), menu.getInterpreterMenuName(),
					(!menu.isNotChildren()) ? "<a href=\"#\" class=\"depth-btn\"></a>" : ""
					));
	
			if (!menu.isNotChildren()) {
				recursiveMenusString(menu.getChildren(), str, url, appliedDevice);
			}
			str.append("</li>");
		}
	
		str.append("</ul>");
		return str;
	}

	/**
	 * A menu is selected when its URL occurs in the request URI, or when any descendant matches.
	 * With URI "/app/sys/menu.mpage" (or "/sys/menu.mpage" at the root context) and menu URL
	 * "/sys/menu", it matches.
	 */
	private boolean isSelectedMenu(MenuVO menuVO, List<MenuVO> list, String url) {
	
		// The match is a substring test, not equality, so menu URL "/sys/menu" also matches
		// "/app/sys/menuList.mpage". The recursion reads children from menuVO itself, not from the
		// list argument.
		if (StringUtils.isNotEmpty(menuVO.getMenuUrl()) && url.indexOf(menuVO.getMenuUrl()) >= 0) {
			return true;
		}
	
		for (MenuVO subMenuVO : menuVO.getChildren()) {
			if (isSelectedMenu(subMenuVO, subMenuVO.getChildren(), url)) {
				return true;
			}
		}
	
		return false;
	}
	
	/**
	 * Walks the direct children in order and returns the first one whose URL SessionHandler allows
	 * and whose dialog flag equals dialogYn, ignoring case. Returns null when no direct child
	 * qualifies.
	 */
	private MenuVO findAuthUrl(List<MenuVO> childrenMenu, String dialogYn) {
		
		MenuVO authMenu = null;
		for ( MenuVO childMenu : childrenMenu ) {
			if (SessionHandler.isAccessPath(childMenu.getMenuUrl()) && StringUtils.equalsIgnoreCase(childMenu.getMenuDialogYn(), dialogYn) ) {
				return childMenu;
			}
		}
		if (authMenu == null) {
			for ( MenuVO childMenu : childrenMenu ) {
				if ( !childMenu.getChildren().isEmpty()) {
					findAuthUrl(childMenu.getChildren(), dialogYn);
				}
			}
		}
		
		return authMenu;
	}
}
