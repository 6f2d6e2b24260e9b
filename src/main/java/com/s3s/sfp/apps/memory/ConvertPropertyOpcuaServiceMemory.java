/*
 * Holds the list from ConvertPropertyOpcuaService in a static field and serves it whole or
 * filtered by system device type. load() replaces the list. A failure is logged and leaves the
 * previous list in place.
 */
package com.s3s.sfp.apps.memory;

import com.s3s.sfp.apps.service.dmw.convertpropertyopcua.ConvertPropertyOpcuaService;
import com.s3s.sfp.apps.service.dmw.convertpropertyopcua.ConvertPropertyOpcuaVO;
import com.s3s.sfp.manager.memory.IMemory;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Profile;
import org.springframework.stereotype.Component;

@Component
@Profile("!junit")
public class ConvertPropertyOpcuaServiceMemory extends IMemory<ConvertPropertyOpcuaService> {
	private static final Logger logger = LoggerFactory.getLogger(ConvertPropertyOpcuaServiceMemory.class);

	private static List<ConvertPropertyOpcuaVO> propertyList;
	
	@Override
	public void load() {
		try {
			propertyList = getService().getList();
		}
		catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}

	public static List<ConvertPropertyOpcuaVO> getPropertyList() {
		return propertyList;
	}

	/**
	 * Builds a fresh list on each call, though its elements are shared with the cache. Before
	 * load() has set the list, this returns an empty list, whereas getPropertyList() returns null.
	 */
	public static List<ConvertPropertyOpcuaVO> getPropertyList(String systemDeviceType) {
		if (propertyList != null) {
			// StringUtils.equals is null-safe, so passing null selects the entries whose system
			// device type is null.
			return propertyList.stream().filter(v -> StringUtils.equals(v.getSystemDeviceType(), systemDeviceType)).collect(Collectors.toList());
		}
		else return new ArrayList<ConvertPropertyOpcuaVO>();
	}

	public boolean isImmediateLoad() {
		return false;
	}
}
