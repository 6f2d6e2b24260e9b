/*
 * Builds the DMW handler list from stored system records whose run flag is Y: each record's driver
 * class is instantiated, and a DMWSystem copied from the record is attached to it. A record that
 * fails is logged and skipped; if the query itself fails, an empty list is returned instead of an
 * exception.
 */
package com.s3s.sfp.settings.dmw;

import com.s3s.sfp.apps.service.dmw.system.SystemService;
import com.s3s.sfp.apps.service.dmw.system.dto.SystemDTO;
import com.s3s.sfp.dmw.Configurable;
import com.s3s.sfp.dmw.DMWSystem;
import com.s3s.sfp.dmw.handler.IHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DBConfiguration implements Configurable {

	private static final Logger log = LoggerFactory.getLogger(DBConfiguration.class);
	private final SystemService service;

	@Override
	public List<IHandler<?>> config() {
		List<IHandler<?>> handlers = new ArrayList<>();
		try {
			// The anonymous subclass's initializer block builds a query filter with only runYn
			// set.
			List<SystemDTO> list = service.getList(new SystemDTO() {
				{
					this.setRunYn("Y");
				}
			});

			list.stream().filter(s -> StringUtils.isNotEmpty(s.getDriver())).forEach(systemDTO -> {
				try {
					// The driver class needs an accessible no-argument constructor and must
					// implement IHandler; otherwise the record is logged and skipped.
					IHandler<?> hadler = IHandler.class.cast(Class.forName(systemDTO.getDriver()).newInstance());
					DMWSystem dmw = new DMWSystem();
					PropertyUtils.copyProperties(dmw, systemDTO);
					hadler.setSystem(dmw);
					handlers.add(hadler);
				} catch (Exception e) {
					log.error(systemDTO.toString() + " 생성실패", e);
				}
			});
		} catch (Exception e) {
			log.error("System 정보 조회 실패", e);
		}
		return handlers;
	}

	public DBConfiguration(final SystemService service) {
		this.service = service;
	}

}
