/*
 * Maintains a per-machine timeline of OEE status intervals, each stored as a start time, an end
 * time, a duration in seconds and a status. addOee and cuttingRecord insert a point into the
 * timeline. They first check that no record already starts at that point, then look up the records
 * just before and just after it, shorten the earlier one to end at the new start, and size the new
 * one up to the next start. makeRecordsByTimeRange reads the records in a window and fills or
 * trims their edges so the list covers the window up to the current time. Date strings are handled
 * in yyyy-MM-dd HH:mm:ss form.
 */
package com.s3s.sfp.apps.service.oee.driverecord.biz;

import com.s3s.sfp.apps.define.CodeDefine;
import com.s3s.sfp.apps.service.dmw.gatheringrecord.dto.GatheringRecordDTO;
import com.s3s.sfp.apps.service.oee.driverecord.DriveRecordService;
import com.s3s.sfp.apps.service.oee.driverecord.DriveRecordVO;
import com.s3s.sfp.apps.service.oee.driverecord.dto.DriveRecordDTO;
import com.s3s.sfp.apps.service.sys.variable.VariableService;
import com.s3s.sfp.tools.DateTools;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OeeBiz { // Record만 생성하는 서비스
	private static final Logger logger = LoggerFactory.getLogger(OeeBiz.class);

	@Autowired
	private VariableService variableService;
	@Autowired
	private DriveRecordService driveRecordService;

	/**
	 * Passes no gathering record, so the call behaves exactly like the five-argument form.
	 */
	public DriveRecordDTO addOee(String mcId, String oeeStatus, String driveDt, String regId) throws Exception {
		return addOee(mcId, oeeStatus, driveDt, regId, null);
	}

	/**
	 * Builds a zero-length record, with start and end both set to driveDt. The same object is
	 * returned even when record() skips it or merges it into the previous record, so the return
	 * value does not show whether a row was written.
	 */
	public DriveRecordDTO addOee(String mcId, String oeeStatus, String driveDt, String regId, GatheringRecordDTO gatheringRecord) throws Exception {

		DriveRecordDTO input = new DriveRecordDTO();
		input.setOeeSec(0);
		input.setMcId(mcId);
		input.setOeeStatus(oeeStatus);
		input.setOeeSDate(driveDt);
		input.setOeeEDate(driveDt);
		input.setOeeYmd(DateTools.refineYmd(variableService.calBizYmd(driveDt)));
		input.setRegId(regId);
		this.record(input);
		return input;
	}

	/**
	 * Chooses one of four cases by whether a record exists before or after the input start. The
	 * input's oeeSec stays 0 unless a later record exists.
	 */
	public void record(DriveRecordDTO input) throws Exception {

		DriveRecordVO mcDriveRecord = driveRecordService.getTopOneOeeDriveRecord(input.getMcId(), input.getOeeSDate());
		if (mcDriveRecord != null) {
			// 같은 시작 시간의 레코드가 이미 있으면 건너뜀
			return;
		}

		int keepSecond = 0;

		DriveRecordVO beforeMax = driveRecordService.getOeeDriveRecordBeforeMax(input.getMcId(), input.getOeeSDate());
		DriveRecordVO nextMin = driveRecordService.getOeeDriveRecordNextMin(input.getMcId(), input.getOeeSDate());

		if (beforeMax == null && nextMin == null) {
			driveRecordService.add(input);

		} else if (beforeMax == null && nextMin != null) {
			// For example, input at 08:30 with the next record at 09:00 gives oeeSec 1800, while
			// oeeEDate keeps the start value set by the caller.
			keepSecond = DateTools.getDiffSecondByYmdhms(input.getOeeSDate(), nextMin.getOeeSDate());
			input.setOeeSec(keepSecond);
			driveRecordService.add(input);// 추가

		} else if (beforeMax != null && nextMin == null) {
			// When the status matches the previous record, no row is added and the previous record
			// is stretched to end at the input start, so runs of one status stay a single
			// interval.
			if (beforeMax.getOeeStatus().equalsIgnoreCase(input.getOeeStatus())) {
				this.modifyOeeSec(input, beforeMax); // update
			} else {
				// When the status has changed, the new row is added with 0 seconds and the
				// previous record is closed at its start.
				driveRecordService.add(input); // 추가
				this.modifyOeeSec(input, beforeMax); // update
			}

		} else if (beforeMax != null && nextMin != null) {
			// For example, previous at 08:00, input at 08:30 and next at 09:00 give the previous
			// record 1800 s ending 08:30 and the input 1800 s. Here the input is added even if its
			// status matches the previous one.
			this.modifyOeeSec(input, beforeMax); // update
			keepSecond = DateTools.getDiffSecondByYmdhms(input.getOeeSDate(), nextMin.getOeeSDate());
			input.setOeeSec(keepSecond);
			driveRecordService.add(input); // 추가
		}
	}

	// 이전 레코드를 새 레코드 시작 시간까지로 줄임
	private void modifyOeeSec(DriveRecordDTO input, DriveRecordVO beforeMax) throws Exception {
		// The end is rebuilt by adding the duration back to the previous start, so both fields
		// agree; starts of 08:00 and 08:45 give 2700 s and an end of 08:45:00.
		int keepSecondsForBeforeMax = DateTools.getDiffSecondByYmdhms(beforeMax.getOeeSDate(), input.getOeeSDate());

		beforeMax.setOeeSec(keepSecondsForBeforeMax);
		beforeMax.setOeeEDate(DateTools.add(beforeMax.getOeeSDate(), "yyyy-MM-dd HH:mm:ss", "s", keepSecondsForBeforeMax));
		driveRecordService.updateOeeSec(beforeMax);
	}

	/**
	 * Only mcId, startDt and endDt are read from input.
	 */
	public List<DriveRecordVO> getMakeRecordsByTimeRange(DriveRecordVO input) throws Exception {
		return makeRecordsByTimeRange(input.getMcId(), input.getStartDt(), input.getEndDt());
	}

	/**
	 * Gap records are built in memory only. Only a single record running to now is written back
	 * through updateOeeSec.
	 */
	public List<DriveRecordVO> makeRecordsByTimeRange(String mcId, String startDt, String endDt) throws Exception {

		// Converts now and both window bounds to numeric times so the window can be compared with
		// the present.
		final long nowLong = DateTools.getLong();
		final long startLong = DateTools.toLong(startDt, "yyyy-MM-dd HH:mm:ss");
		final long endLong = DateTools.toLong(endDt, "yyyy-MM-dd HH:mm:ss");

		// A window that starts in the future yields an empty list.
		if (startLong > nowLong) {
			return new ArrayList<>();
		}

		DriveRecordVO search = new DriveRecordVO();
		search.setMcId(mcId);
		search.setStartDt(startDt);

		// The query end is clamped to now, so no record past the present is fetched.
		if (endLong > nowLong) {
			search.setEndDt(DateTools.getDateTimeString());
		} else {
			search.setEndDt(endDt);
		}

		List<DriveRecordVO> recordList = driveRecordService.getOeeDriveRecordList(search);
		if (recordList == null) {
			recordList = new ArrayList<>();
		}

		// The record just before the window gives the status of any uncovered leading gap. Without
		// one, the gap is marked disconnect.
		DriveRecordVO beforeMax = driveRecordService.getOeeDriveRecordBeforeMax(mcId, startDt);

		if (recordList.isEmpty()) {
			// 해당 조회 시간 내 데이터가 전혀 없는 경우
			DriveRecordVO record = new DriveRecordVO();
			// Uses the clamped end, so a window that is still running is covered only up to now.
			int keepSeconds = DateTools.getDiffSecondByYmdhms(search.getStartDt(), search.getEndDt());
			record.setMcId(mcId);
			record.setOeeSDate(search.getStartDt());
			record.setOeeSec(keepSeconds);
			if (beforeMax == null) {
				record.setOeeStatus(CodeDefine.Oee.Status.disconnect.getSlaveCode());
			} else {
				record.setOeeStatus(beforeMax.getOeeStatus());
			}
			record.setOeeEDate(search.getEndDt());
			recordList.add(record);
		} else if (recordList.size() == 1) {
			// 1개 레코드만 나온 경우
			DriveRecordVO one = recordList.get(0);
			// This value is positive when the record starts after startDt. The gap record goes in
			// at index 0, so the list stays in time order.
			int gapSecondsWithStart = DateTools.getDiffSecondByYmdhms(startDt, one.getOeeSDate());
			if (gapSecondsWithStart > 0) {
				// 조회 시작 시간이 레코드 시작 시간보다 이전일 경우
				addOeeRecordInList(mcId, startDt, one.getOeeSDate(), gapSecondsWithStart, beforeMax, recordList);
			}
			int gapSecondsWithEnd = DateTools.getDiffSecondByYmdhms(one.getOeeSDate(), endDt);
			if (gapSecondsWithEnd > 0) {
				// 레코드 시작 시간이 조회 종료 시간보다 이전일 경우
				String now = DateTools.getDateTimeString();
				// check is positive while endDt is still ahead. The open record is then stretched
				// to now and, unlike the other edits in this method, saved; a record at 09:00 with
				// now at 10:00 gives 3600 s.
				int check = DateTools.getDiffSecondByYmdhms(now, endDt);
				if (check > 0) {
					// 아직 검색 종료 시간에 도달하지 않은 경우
					one.setOeeSec(DateTools.getDiffSecondByYmdhms(one.getOeeSDate(), now));
					one.setOeeEDate(now);
					driveRecordService.updateOeeSec(one);
				} else {
					// 검색 종료 시간이 이미 지난 경우
					one.setOeeSec(gapSecondsWithEnd);
					one.setOeeEDate(endDt);
				}
			} else if (gapSecondsWithEnd < 0) {
				// 레코드 시작이 검색 종료 시간보다 뒤에 있을 경우
				int newKeepSecond = DateTools.getDiffSecondByYmdhms(one.getOeeSDate(), endDt);
				one.setOeeSec(newKeepSecond);
				one.setOeeEDate(endDt);
			}
		} else {
			// 2개 이상의 레코드가 나온 경우
			DriveRecordVO first = recordList.get(0);
			DriveRecordVO last = recordList.get(recordList.size() - 1);
			int gapSecondsWithStart = DateTools.getDiffSecondByYmdhms(startDt, first.getOeeSDate());
			if (gapSecondsWithStart > 0) {
				addOeeRecordInList(mcId, startDt, first.getOeeSDate(), gapSecondsWithStart, beforeMax, recordList);
			}
			String now = DateTools.getDateTimeString();
			int gapSecondsWithEnd = DateTools.getDiffSecondByYmdhms(now, endDt);
			// Only the last record is adjusted, and only in memory. When now equals endDt exactly,
			// it is left as stored.
			if (gapSecondsWithEnd > 0) {
				last.setOeeSec(DateTools.getDiffSecondByYmdhms(last.getOeeSDate(), now));
				last.setOeeEDate(now);
			} else if (gapSecondsWithEnd < 0) {
				int newKeepSecond = DateTools.getDiffSecondByYmdhms(last.getOeeSDate(), endDt);
				last.setOeeSec(newKeepSecond);
				last.setOeeEDate(endDt);
			}
		}
		return recordList;
	}

	/**
	 * record is the one before the window and only supplies the status. The new record spans
	 * startDt to endDt and is put at the front of the list.
	 */
	private void addOeeRecordInList(String mcId, String startDt, String endDt, int keepSecond, DriveRecordVO record, List<DriveRecordVO> list) {
		DriveRecordVO vo = new DriveRecordVO();
		vo.setMcId(mcId);
		vo.setOeeSDate(startDt);
		vo.setOeeSec(keepSecond);
		if (record == null) {
			vo.setOeeStatus(CodeDefine.Oee.Status.disconnect.getSlaveCode());
		} else {
			vo.setOeeStatus(record.getOeeStatus());
		}
		vo.setOeeEDate(endDt);
		list.add(0, vo);
	}

	/**
	 * Records made through this overload are registered with regId CUTTING.
	 */
	public void cuttingRecord(String mcId, String cuttingDt) throws Exception {
		cuttingRecord(mcId, cuttingDt, "CUTTING", 0);
	}

	public void cuttingRecord(String mcId, String cuttingDt, String regId) throws Exception {
		cuttingRecord(mcId, cuttingDt, regId, 0);
	}

	/**
	 * Splits the timeline at cuttingDt and returns the new record, or null if a record already
	 * starts there. synchronized keeps two cuts on this instance from both passing the check
	 * before either adds, and both overloads route through here.
	 */
	public synchronized DriveRecordDTO cuttingRecord(String mcId, String cuttingDt, String regId, int rootOeeSeq) throws Exception {

		DriveRecordVO mcDriveRecord = driveRecordService.getTopOneOeeDriveRecord(mcId, cuttingDt);
		if (mcDriveRecord == null) {
			DriveRecordDTO newRecord = new DriveRecordDTO();
			newRecord.setMcId(mcId);
			newRecord.setOeeSDate(cuttingDt);

			DriveRecordVO beforeMax = driveRecordService.getOeeDriveRecordBeforeMax(mcId, cuttingDt);
			// The previous end is read before it is overwritten below. For example, a cut at 09:00
			// into 08:00–10:00 gives the new record 09:00–10:00, 3600 seconds, with the same
			// status.
			String beforeMaxEndDate = (beforeMax != null) ? beforeMax.getOeeEDate() : cuttingDt;
			if (beforeMax != null) {
				beforeMax.setOeeSec(DateTools.getDiffSecondByYmdhms(beforeMax.getOeeSDate(), cuttingDt));
				beforeMax.setOeeEDate(cuttingDt);
				driveRecordService.updateOeeSec(beforeMax);
				newRecord.setOeeStatus(beforeMax.getOeeStatus());
			} else {
				// With no earlier record, the new interval is marked off rather than disconnect.
				newRecord.setOeeStatus(CodeDefine.Oee.Status.off.getSlaveCode());
			}
			DriveRecordVO nextMin = driveRecordService.getOeeDriveRecordNextMin(mcId, cuttingDt);
			if (nextMin == null) {
				// With no later record, the new record takes over the previous end if that end
				// lies after the cut. Otherwise it has zero length at cuttingDt.
				int sec = DateTools.getDiffSecondByYmdhms(cuttingDt, beforeMaxEndDate);
				if (sec <= 0) {
					newRecord.setOeeSec(0);
					newRecord.setOeeEDate(cuttingDt);
				} else {
					newRecord.setOeeSec(sec);
					newRecord.setOeeEDate(beforeMaxEndDate);
				}
			} else {
				// A later record bounds the new one, so it ends at that record's start.
				newRecord.setOeeSec(DateTools.getDiffSecondByYmdhms(cuttingDt, nextMin.getOeeSDate()));
				newRecord.setOeeEDate(nextMin.getOeeSDate());
			}
			newRecord.setOeeYmd(DateTools.refineYmd(variableService.calBizYmd(cuttingDt)));
			newRecord.setRegId(regId);
			driveRecordService.add(newRecord);
			return newRecord;

		} else {
			return null;
		}
	}
}
