/*
 * Caches code lists from CodeBizService in static fields, so callers can read them through static
 * getters without a service reference. Until load() has assigned the fields, every getter returns
 * null.
 */
package com.s3s.sfp.apps.memory;

import com.s3s.sfp.apps.biz.CodeBizService;
import com.s3s.sfp.apps.service.sys.codemaster.vo.CodeVO;
import com.s3s.sfp.manager.memory.IMemory;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Profile;
import org.springframework.stereotype.Component;

@Component
@Profile("!junit")
public class CodeServiceMemory extends IMemory<CodeBizService> {
	private static final Logger logger = LoggerFactory.getLogger(CodeServiceMemory.class);

	private static List<CodeVO> kpiList;
	private static List<CodeVO> kpiListIncludeTotal;
	private static List<CodeVO> alarmListIncludeTotal;
	
	@Override
	public void load() {
		// The three calls run in order. If a later call throws, the earlier fields already hold
		// the new lists, while the later fields keep their previous values. The exception is only
		// logged.
		try {
			kpiList = getService().getKpiList();
			kpiListIncludeTotal = getService().getKpiList(true);
			alarmListIncludeTotal = getService().getAlarmList(true);
		}
		catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}

	public static List<CodeVO> getKpiList() {
		return kpiList;
	}

	public static List<CodeVO> getKpiListIncludeTotal() {
		return kpiListIncludeTotal;
	}

	public static List<CodeVO> getAlarmListIncludeTotal() {
		return alarmListIncludeTotal;
	}

	public boolean isImmediateLoad() {
		return false;
	}
}
