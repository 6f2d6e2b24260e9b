/*
 * Carries one menu row and adds two derived read-only values. One is the menu name passed through
 * the interpreter for the current locale. The other is a group name looked up in the in-memory
 * code cache by menuGroupCd.
 */
package com.s3s.sfp.apps.service.sys.menu.dto;

import com.s3s.sfp.manager.memory.MemoryManager;
import com.s3s.sfp.service.common.CrudModeDTO;
import com.s3s.sfp.service.mybatis.DTOKey;
import com.s3s.sfp.support.message.interpreter.InterpreterAccessor;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MenuDTO extends CrudModeDTO {

	@DTOKey("SM")
	private String menuId;
	private String pMenuId;
	private String menuName;
	private Integer menuSort;
	private String menuUrl;
	private String menuGroupCd;
	private String menuImgPath;
	private String menuSiteCode;
	private String menuAppliedDevice;
	private String menuDialogYn;
	
	/**
	 * Hand-written accessors named getpMenuId and setpMenuId, which bean introspection maps to the
	 * property pMenuId; Lombok would generate getPMenuId instead.
	 */
	public String getpMenuId() {
		return pMenuId;
	}

	public void setpMenuId(String pMenuId) {
		this.pMenuId = pMenuId;
	}
	
	public String getInterpreterMenuName() {
		try {
			String interpreterMenuName = InterpreterAccessor.interpret(this.getMenuName(), InterpreterAccessor.getLocale().getLanguage(), InterpreterAccessor.getSuffixShort());
			// Falls back to the stored menu name when the interpreter returns null or throws, so
			// this never returns anything worse than getMenuName().
			return interpreterMenuName != null ? interpreterMenuName : this.getMenuName();
		} catch (Exception e) {
			return this.getMenuName();
		}
	}

	public String getMenuTypeNameCache() {
		return MemoryManager.getColumn("sys_code_slave", "slave_name", "menu_group_cd", this.menuGroupCd);
	}
	
}
