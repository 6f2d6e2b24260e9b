/*
 * Sets up the daily background jobs on the TaskManager base class, and only when the task-yn
 * property is exactly "Y". setting reads today's business-day start time from VariableService and
 * uses it as the duty hours. It then collects every mc_id in the in-memory mdm_machine list and
 * hands the ids to OeeBizService. register schedules the OEE cut-and-summary job and the
 * gathering-record removal job, both at DAY granularity.
 */
package com.s3s.sfp.apps.task;

import com.s3s.sfp.apps.biz.OeeBizService;
import com.s3s.sfp.apps.service.dmw.gatheringrecord.GatheringRecordService;
import com.s3s.sfp.apps.service.sys.variable.VariableService;
import com.s3s.sfp.manager.memory.MemoryManager;
import com.s3s.sfp.manager.task.TaskManager;
import com.s3s.sfp.settings.accessor.PropertiesPreAccessor;
import com.s3s.sfp.tools.DateTools;
import com.s3s.sfp.tools.ListTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.DependsOn;
import org.springframework.context.annotation.Profile;
import org.springframework.stereotype.Component;

/**
 * 주기 작업 등록
 * - server.properties.task-yn 이 Y 일 때 업무 시작 시각(sys_variable day_time/start_hm)에
 *   OEE 절삭 + 일 집계, 수집이력 자동 삭제를 실행한다.
 * - 메모리(sys_variable, mdm_machine)를 읽으므로 memoryManager 초기화 후에 만든다.
 */
@Component
@Profile("!junit")
@DependsOn("memoryManager")
@RequiredArgsConstructor
public class SfpTaskManager extends TaskManager {
	private static final Logger logger = LoggerFactory.getLogger(SfpTaskManager.class);

	private final PropertiesPreAccessor propertiesPreAccessor;
	private final VariableService variableService;

	@Override
	public boolean isRunable() {
		// StringUtils.equals is null-safe, so an unset property yields false instead of throwing,
		// and a lowercase "y" also counts as false.
		return StringUtils.equals("Y", propertiesPreAccessor.getTaskYn());
	}

	@Override
	public void setting() {
		// 업무 시작 시각 "HH:mm:00"
		try {
			// A failure here is only logged, so the machine collection below still runs, but this
			// call sets no duty hours.
			setDutyHours(variableService.getBizDayTimeRange(DateTools.getDateString()).getWorkStartHms());
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

		// OEE 절삭/집계 대상 설비
		List<String> mcIds = new ArrayList<>();
		List<Map<String, Object>> list = MemoryManager.getList("mdm_machine");
		if (!ListTools.isNullOrEmpty(list)) {
			for (Map<String, Object> map : list) {
				// A machine row without mc_id throws NullPointerException at toString, which stops
				// setting before addMachine is reached.
				mcIds.add(map.get("mc_id").toString());
			}
		}
		// Called even when the list is empty, for example when the mdm_machine table is missing
		// from memory or holds no rows.
		OeeBizService.addMachine(mcIds);
	}

	@Override
	public void register() {
		// The target methods are named by strings, so the compiler does not catch a renamed
		// processOeeCutAndSummary or autoRemove.
		registerTask(OeeBizService.class, "processOeeCutAndSummary", DateType.DAY);
		registerTask(GatheringRecordService.class, "autoRemove", DateType.DAY);
		logger.info("task registered : OeeBizService.processOeeCutAndSummary, GatheringRecordService.autoRemove (DAY)");
	}
}
