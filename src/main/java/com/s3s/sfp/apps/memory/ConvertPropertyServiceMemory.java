/*
 * Caches convert properties from ConvertPropertyService and indexes them by system device type in
 * two multi-value maps. One map holds entries whose read/write type is WRITE, and the other holds
 * all the rest. load() rebuilds the list and both maps, and the static getters then read them. The
 * maps are created once and cleared on each load. The map returned by getProperties() and the key
 * sets are live views, so they change on the next load.
 */
package com.s3s.sfp.apps.memory;

import com.s3s.sfp.apps.service.dmw.convertproperty.ConvertPropertyService;
import com.s3s.sfp.apps.service.dmw.convertproperty.ConvertPropertyVO;
import com.s3s.sfp.dmw.define.EPropertyType;
import com.s3s.sfp.manager.memory.IMemory;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Profile;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@Component
@Profile("!junit")
public class ConvertPropertyServiceMemory extends IMemory<ConvertPropertyService> {
	private static final Logger logger = LoggerFactory.getLogger(ConvertPropertyServiceMemory.class);

	private static List<ConvertPropertyVO> propertyList;
	/**
	 * LinkedMultiValueMap keeps keys in first-insertion order, so device types appear in the order
	 * their first entry came from the list.
	 */
	private static MultiValueMap<String, ConvertPropertyVO> readProperties = new LinkedMultiValueMap<String, ConvertPropertyVO>();
	private static MultiValueMap<String, ConvertPropertyVO> writeProperties = new LinkedMultiValueMap<String, ConvertPropertyVO>();
	
	@Override
	public void load() {
		try {
			// If getList() returns null, the loop throws a NullPointerException. It is caught and
			// logged, and the maps stay empty.
			propertyList = getService().getList();
			// Clearing is needed because add() appends to any existing list for a key, so entries
			// from a previous load would pile up. If getList() throws, the maps keep their old
			// content. If the loop fails partway, the maps hold only the entries added before the
			// failure.
			readProperties.clear();
			writeProperties.clear();
			
			for (ConvertPropertyVO convertPropertyVO : propertyList)
			{
				// Comparing from the constant side keeps a null read/write type from throwing.
				// Such entries, like any type other than WRITE, go to the read map.
				if (EPropertyType.WRITE.equals(convertPropertyVO.getReadWriteType())) {
					writeProperties.add(convertPropertyVO.getSystemDeviceType(), convertPropertyVO);
				}
				else {
					readProperties.add(convertPropertyVO.getSystemDeviceType(), convertPropertyVO);
				}
			}
		}
		catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}

	@SuppressWarnings("static-access")
	public static MultiValueMap<String, ConvertPropertyVO> getProperties() {
		return readProperties;
	}

	@SuppressWarnings("static-access")
	public static List<ConvertPropertyVO> getReadProperties(String deviceType) {
		// Returns null for a device type with no read entries, as Map.get does for a missing key.
		return readProperties.get(deviceType);
	}

	@SuppressWarnings("static-access")
	public static List<ConvertPropertyVO> getWriteProperties(String deviceType) {
		return writeProperties.get(deviceType);
	}

	@SuppressWarnings("static-access")
	public static Set<String> getReadPropertiesKeys() {
		return readProperties.keySet();
	}

	@SuppressWarnings("static-access")
	public static Set<String> getWritePropertiesKeys() {
		return writeProperties.keySet();
	}
	
	/**
	 * Returns the distinct device types of one system in first-seen order; the map is built only
	 * for its key set. For example, entries (sysA,T1), (sysB,T2), (sysA,T1), (sysA,T3) with
	 * systemId sysA give {T1, T3}. This method reads propertyList directly.
	 */
	public static Set<String> getPropertiesKey(String systemId) {
		List<ConvertPropertyVO> filterPropertyList = propertyList.stream().filter(o -> StringUtils.equals(o.getSystemId(), systemId)).collect(Collectors.toList());
		MultiValueMap<String, ConvertPropertyVO> filterProperties = new LinkedMultiValueMap<String, ConvertPropertyVO>();
		
		for (ConvertPropertyVO convertPropertyVO : filterPropertyList) {
			filterProperties.add(convertPropertyVO.getSystemDeviceType(), convertPropertyVO);
		}
		return filterProperties.keySet();
	}

	public static List<ConvertPropertyVO> getPropertyList() {
		return propertyList;
	}

	public static List<ConvertPropertyVO> getPropertyList(String systemDeviceType) {
		if (propertyList != null) {
			return propertyList.stream().filter(v -> StringUtils.equals(v.getSystemDeviceType(), systemDeviceType)).collect(Collectors.toList());
		}
		else return new ArrayList<ConvertPropertyVO>();
	}
	
	public boolean isImmediateLoad() {
		return false;
	}
}
