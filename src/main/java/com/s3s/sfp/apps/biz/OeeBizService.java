/*
 * Keeps a per-machine timeline of operating-status records (drive records), in which each row's
 * start date, end date and seconds are adjusted to meet its neighbours, and builds daily summaries
 * from that timeline. record and cuttingRecord run inside the shared lock: each returns without
 * writing when getTopOneOeeDriveRecord finds a row for that machine and time, then looks up the
 * neighbouring earlier and later rows and rewrites durations so the new row closes the earlier
 * one. makeRecordsByTimeRange reads stored rows for a window and pads or trims its edges, and
 * getOeeRecordSummary and doSummaryDaily turn that list into per-status seconds and merge a
 * summary row. The scheduled entry points loop over the static machine list, so addMachine must
 * run before oeeCut or updateOeeSummaryRecordDaily.
 */
package com.s3s.sfp.apps.biz;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.s3s.sfp.apps.define.CodeDefine;
import com.s3s.sfp.apps.define.EMcStatus;
import com.s3s.sfp.apps.define.VariableDefine;
import com.s3s.sfp.apps.service.dmw.gatheringrecord.dto.GatheringRecordDTO;
import com.s3s.sfp.apps.service.oee.downtimecause.DowntimeCauseService;
import com.s3s.sfp.apps.service.oee.downtimecause.dto.DowntimeCauseDTO;
import com.s3s.sfp.apps.service.oee.driverecord.DriveRecordService;
import com.s3s.sfp.apps.service.oee.driverecord.DriveRecordVO;
import com.s3s.sfp.apps.service.oee.driverecord.dto.DriveRecordDTO;
import com.s3s.sfp.apps.service.oee.summarydaily.SummaryDailyService;
import com.s3s.sfp.apps.service.oee.summarydaily.SummaryDailyVO;
import com.s3s.sfp.apps.service.sys.variable.VariableService;
import com.s3s.sfp.manager.memory.MemoryManager;
import com.s3s.sfp.service.mybatis.vo.DayTimeRangeVO;
import com.s3s.sfp.tools.DateTools;
import com.s3s.sfp.tools.ListTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OeeBizService {
    private static final Logger log = LoggerFactory.getLogger(OeeBizService.class);

    /**
     * Shared by record and cuttingRecord so the lookup of neighbours and the writes that follow
     * are not interleaved between threads of this instance.
     */
    private final Object lock = new Object[0];
    /**
     * Null until addMachine first runs; it only grows, and an id added twice is cut and summarised
     * twice.
     */
    private static List<String> machines;

    private final VariableService variableService;
    private final DriveRecordService driveRecordService;
    private final DowntimeCauseService downtimeCauseService;
    private final SummaryDailyService summaryDailyService;

    public DriveRecordDTO addOee(String mcId, String oeeStatus, String driveDt, String regId) throws Exception {
        return addOee(mcId, oeeStatus, driveDt, regId, null);
    }

    /**
     * Builds a zero-length row (start and end both driveDt, 0 seconds) with the business date from
     * calBizYmd, then lets record fill in end, seconds or oeeSeq; if record returns early the DTO
     * comes back unchanged and nothing is stored.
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

        record(input);

        return input;
    }

    /**
     * 가동 이력 등록
     * 이전/이후 레코드 유무에 따라 신규 등록 및 이전 레코드의 유지 시간을 보정한다.
     */
    public void record(DriveRecordDTO input) throws Exception {
        // The four branches below cover every null or non-null combination of the two neighbours,
        // so exactly one runs once the occupied-point check passes.
        synchronized (lock) {

            /*
             * 해당 시점에 이미 등록된 데이터가 있는지 조회
             */
            DriveRecordVO mcDriveRecord = driveRecordService.getTopOneOeeDriveRecord(input.getMcId(), input.getOeeSDate());

            if(mcDriveRecord != null) {
                // 비가동 데이터 입력 금지
                return;
            }

            int keepSecond = 0;
            // beforeMax and nextMin are the rows on either side of the new start time; they decide
            // whether the new row needs a duration and whether an earlier row must be closed.
            DriveRecordVO beforeMax = driveRecordService.getOeeDriveRecordBeforeMax(input.getMcId(), input.getOeeSDate());
            DriveRecordVO nextMin = driveRecordService.getOeeDriveRecordNextMin(input.getMcId(), input.getOeeSDate());

            /**
             * 과거 데이터가 없는 경우
             * insert + update is unnecessary
             *
             */
            if(beforeMax == null && nextMin == null) {
                // insert db
                driveRecordService.add(input);
            }

            /**
             * 과거데이터는 없지만 미래 데이터가 있는 경우
             * calculating + insert
             *
             */
            else if(beforeMax == null && nextMin != null) {
                // Example: input at 10:00:00 with the next row at 10:15:00 gives 900 seconds, and
                // the new row ends where the next begins.
                keepSecond = DateTools.getDiffSecondByYmdhms(input.getOeeSDate(), nextMin.getOeeSDate());
                input.setOeeSec(keepSecond);
                input.setOeeEDate(nextMin.getOeeSDate());

                // insert db
                driveRecordService.add(input);
            }

            /**
             * 과거데이터만 있는 경우
             * confirm status & status is same -> update is required
             * confirm status & status is diff -> insert + update is required
             *
             */
            else if(beforeMax != null && nextMin == null) {
                // Same status as the earlier row: no row is inserted; the earlier row is closed at
                // the new start and its oeeSeq is copied back so the caller sees which stored row
                // stands for this event.
                if(beforeMax.getOeeStatus().equalsIgnoreCase(input.getOeeStatus())) {
                    modifyOeeSec(input, beforeMax);

                    input.setOeeSeq(beforeMax.getOeeSeq());
                } else {
                    // insert db
                    driveRecordService.add(input);

                    // Different status: the new zero-length row is inserted first, then the
                    // earlier row is cut off at the new start so the two meet.
                    modifyOeeSec(input, beforeMax);
                }
            }

            /**
             * 두 데이터 모두 있는 경우
             * insert + update
             */
            else if(beforeMax != null && nextMin != null) {
                // Both neighbours: the earlier row is closed at the new start and the new row
                // spans up to the next row's start.
                modifyOeeSec(input, beforeMax);

                keepSecond = DateTools.getDiffSecondByYmdhms(input.getOeeSDate(), nextMin.getOeeSDate());
                input.setOeeSec(keepSecond);
                input.setOeeEDate(nextMin.getOeeSDate());

                // insert db
                driveRecordService.add(input);
            }
        }
    }

    /*
     * 과거데이터 변경
     */
    private void modifyOeeSec(DriveRecordDTO input, DriveRecordVO beforeMax) throws Exception {

        // 과거데이터 유지 시간 계산
        int keepSecondsForBeforeMax = DateTools.getDiffSecondByYmdhms(beforeMax.getOeeSDate(), input.getOeeSDate());

        // Example: earlier row from 08:00:00 and input at 08:30:00 gives 1800 seconds; the end is
        // recomputed as start plus those seconds, which lands on 08:30:00 again in yyyy-MM-dd
        // HH:mm:ss.
        beforeMax.setOeeSec(keepSecondsForBeforeMax);
        beforeMax.setOeeEDate(DateTools.add(beforeMax.getOeeSDate(), "yyyy-MM-dd HH:mm:ss", "s", keepSecondsForBeforeMax)); // 과거데이터 비가동 시작일시 -> 비가동 종료일시로 변경

        // update db
        driveRecordService.updateOeeSec(beforeMax);
    }

    public List<DriveRecordVO> getMakeRecordsByTimeRange(DriveRecordVO input) throws Exception {
        return makeRecordsByTimeRange(input.getMcId(), input.getStartDt(), input.getEndDt());
    }

    /**
     * Returns the rows of one machine for a window with edges made to fit it; padding rows are
     * built in memory only, and only the single-row case with an end in the future writes back to
     * the database.
     */
    public List<DriveRecordVO> makeRecordsByTimeRange(String mcId, String startDt, String endDt) throws Exception {
        long nowLong = DateTools.getLong();
        long startLong = DateTools.toLong(startDt, "yyyy-MM-dd HH:mm:ss");
        long endLong = DateTools.toLong(endDt, "yyyy-MM-dd HH:mm:ss");

        // start is in the future
        if(startLong > nowLong) {
            // A window starting after the current time has no rows, so an empty list is returned
            // without querying.
            return new ArrayList<>();
        }

        DriveRecordVO search = new DriveRecordVO();

        search.setMcId(mcId);
        search.setStartDt(startDt);
        // The query end is clamped to the current time; the unclamped endDt is still used by the
        // one-row and many-row branches below.
        if(endLong > nowLong) {
            search.setEndDt(DateTools.getDateTimeString());
        } else {
            search.setEndDt(endDt);
        }

        List<DriveRecordVO> recordList = driveRecordService.getOeeDriveRecordList(search);

        if(recordList == null) {
            recordList = new ArrayList<>();
        }

        // Looked up with the unclamped startDt; its status is used for padding before the first
        // row, and when it is null the padding gets the disconnect status.
        DriveRecordVO beforeMax = driveRecordService.getOeeDriveRecordBeforeMax(mcId, startDt);

        // no data
        if(recordList.isEmpty()) {
            // No rows in the window: one unsaved row spans the whole clamped window, carrying the
            // previous row's status or disconnect.
            DriveRecordVO record = new DriveRecordVO();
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
        }
        // one data
        else if (recordList.size() == 1) {
            DriveRecordVO one = recordList.get(0);
            String now;
            int newKeepSecond;
            int check;

            // Example: window from 08:00:00 and the only row starting at 08:10:00 gives 600
            // seconds of padding placed at index 0; one still refers to the stored row.
            int gapSecondsWithStart = DateTools.getDiffSecondByYmdhms(startDt, one.getOeeSDate());
            if(gapSecondsWithStart > 0) {
                addOeeRecordInList(mcId, startDt, one.getOeeSDate(), gapSecondsWithStart, beforeMax, recordList);
            }

            int gapSecondsWithEnd = DateTools.getDiffSecondByYmdhms(one.getOeeSDate(), endDt);
            if(gapSecondsWithEnd > 0) {
                now = DateTools.getDateTimeString();
                // check is positive when endDt lies after now, meaning the window is still open;
                // then the row runs to now and is persisted, otherwise it is trimmed to endDt in
                // the list only.
                check = DateTools.getDiffSecondByYmdhms(now, endDt);

                if(check > 0) {
                    one.setOeeSec(DateTools.getDiffSecondByYmdhms(one.getOeeSDate(), now));
                    one.setOeeEDate(now);
                    // The open record runs to now; a past window trims the list only.
                    driveRecordService.updateOeeSec(one);
                } else {
                    one.setOeeSec(gapSecondsWithEnd);
                    one.setOeeEDate(endDt);
                }
            } else if(gapSecondsWithEnd < 0) {
                newKeepSecond = DateTools.getDiffSecondByYmdhms(one.getOeeSDate(), endDt);
                one.setOeeSec(newKeepSecond);
                one.setOeeEDate(endDt);
            }
        }
        // many data
        else {
            // first and last are taken before any padding is inserted, so last stays the final
            // stored row; rows in between keep their stored durations.
            DriveRecordVO first = recordList.get(0);
            DriveRecordVO last = recordList.get(recordList.size() - 1);
            String now;
            int newKeepSecond;

            int gapSecondsWithStart = DateTools.getDiffSecondByYmdhms(startDt, first.getOeeSDate());
            if(gapSecondsWithStart > 0) {
                addOeeRecordInList(mcId, startDt, first.getOeeSDate(), gapSecondsWithStart, beforeMax, recordList);
            }

            now = DateTools.getDateTimeString();
            // Unlike the one-row branch, this compares now with endDt, and extending last to now
            // is not written to the database.
            int gapSecondsWithEnd = DateTools.getDiffSecondByYmdhms(now, endDt);
            // future
            if(gapSecondsWithEnd > 0) {
                last.setOeeSec(DateTools.getDiffSecondByYmdhms(last.getOeeSDate(), now));
                last.setOeeEDate(now);
            }
            // past
            else if(gapSecondsWithEnd < 0) {
                newKeepSecond = DateTools.getDiffSecondByYmdhms(last.getOeeSDate(), endDt);
                last.setOeeSec(newKeepSecond);
                last.setOeeEDate(endDt);
            }
        }

        return recordList;
    }

    /**
     * Builds an unsaved padding row whose status comes from record, or disconnect when record is
     * null, and prepends it so the list stays in time order.
     */
    private void addOeeRecordInList(String mcId, String startDt, String endDt, int keepSecond, DriveRecordVO record, List<DriveRecordVO> list) {
        DriveRecordVO vo = new DriveRecordVO();
        vo.setMcId(mcId);
        vo.setOeeSDate(startDt);
        vo.setOeeSec(keepSecond);
        if(record == null) {
            vo.setOeeStatus(CodeDefine.Oee.Status.disconnect.getSlaveCode());
        } else {
            vo.setOeeStatus(record.getOeeStatus());
        }
        vo.setOeeEDate(endDt);

        list.add(0, vo);
    }

    public void cuttingRecord(String mcId, String cuttingDt) throws Exception {
        // Default register id for scheduled cuts.
        cuttingRecord(mcId, cuttingDt, "CUTTING", 0);
    }

    public void cuttingRecord(String mcId, String cuttingDt, String regId) throws Exception {
        cuttingRecord(mcId, cuttingDt, regId, 0);
    }

    /**
     * Splits the timeline at cuttingDt: the earlier row is closed there and a new row takes over
     * its status (off when there is none), ending at the next row's start, or at the earlier row's
     * old end, or at the cut itself. Example: earlier row 06:00:00 to 09:00:00 cut at 08:00:00
     * with no later row gives 7200 seconds for it and 08:00:00 to 09:00:00, 3600 seconds, for the
     * new row.
     */
    public DriveRecordDTO cuttingRecord(String mcId, String cuttingDt, String regId, int rootOeeSeq) throws Exception {
        synchronized (lock) {

            /*
             * 해당 시점에 이미 등록된 데이터가 있는지 조회
             */
            DriveRecordVO mcDriveRecord = driveRecordService.getTopOneOeeDriveRecord(mcId, cuttingDt);

            if(mcDriveRecord != null) {
                // 비가동 데이터 입력 금지
                return null;
            }

            DriveRecordDTO newRecord = new DriveRecordDTO();
            newRecord.setMcId(mcId);
            newRecord.setOeeSDate(cuttingDt);

            String beforeMaxEndDate;
            int sec = 0;

            /*
             * 신규 절삭 데이터 입력할 경우 바로 이전 데이터 절삭 보정 후 새로운 데이터 생성
             */
            DriveRecordVO beforeMax = driveRecordService.getOeeDriveRecordBeforeMax(mcId, cuttingDt);

            if(beforeMax != null) {
                // The old end is saved before being overwritten, because the new row may take it
                // as its own end.
                beforeMaxEndDate = beforeMax.getOeeEDate();

                beforeMax.setOeeSec(DateTools.getDiffSecondByYmdhms(beforeMax.getOeeSDate(), cuttingDt));
                beforeMax.setOeeEDate(cuttingDt);

                driveRecordService.updateOeeSec(beforeMax);

                newRecord.setOeeStatus(beforeMax.getOeeStatus());
            } else {
                // With no earlier row the fallback end equals the cut time, which yields the
                // zero-length case below.
                beforeMaxEndDate = cuttingDt;
                newRecord.setOeeStatus(CodeDefine.Oee.Status.off.getSlaveCode());
            }

            /*
             * 신규 생성 데이터와 이후 데이터가 있을경우 절삭 보정 해야함.
             */
            DriveRecordVO nextMin = driveRecordService.getOeeDriveRecordNextMin(mcId, cuttingDt);

            if(nextMin != null) {
                newRecord.setOeeSec(DateTools.getDiffSecondByYmdhms(cuttingDt, nextMin.getOeeSDate()));
                newRecord.setOeeEDate(nextMin.getOeeSDate());
            } else {
                sec = DateTools.getDiffSecondByYmdhms(cuttingDt, beforeMaxEndDate);
                // Zero or less means the earlier row had already ended at or before the cut, so
                // the new row is given no duration.
                if (sec <= 0) {
                    newRecord.setOeeSec(0);
                    newRecord.setOeeEDate(cuttingDt);
                } else {
                    newRecord.setOeeSec(sec);
                    newRecord.setOeeEDate(beforeMaxEndDate);
                }
            }

            newRecord.setOeeYmd(DateTools.refineYmd(variableService.calBizYmd(cuttingDt)));
            newRecord.setRegId(regId);

            driveRecordService.add(newRecord);

            // Runs after add so the new row exists before causes are copied from the row that was
            // split; beforeMax is passed as is, including null.
            downtimeCauseService.copyDowntimeCause(beforeMax, newRecord);

            return newRecord;
        }
    }

    public List<DowntimeCauseDTO> getDowntimeCauseListByOeeSeq(String oeeSeq) throws Exception {

        // Double-brace initialisation: an anonymous subclass whose initializer sets the one search
        // key.
        DriveRecordDTO driveRecordDTO = driveRecordService.getDetail(new DriveRecordDTO() {{
            setOeeSeq(oeeSeq);
        }});

        // No drive record for the sequence gives an empty list, so causes are only read for
        // existing records.
        if(driveRecordDTO == null) {
            return new ArrayList<>();
        }

        return downtimeCauseService.getList(new DowntimeCauseDTO() {{
            setOeeSeq(oeeSeq);
        }});
    }

    /**
     * rollbackFor widens rollback to checked exceptions, so a failure on any cause undoes the
     * causes added before it.
     */
    @Transactional(rollbackFor = Exception.class)
    public void addDowntimeCauseByDriveRecord(DriveRecordDTO driveRecord, List<String> downtimeList) throws Exception {
        List<DowntimeCauseDTO> downtimeCauseList = getDowntimeCauseListByOeeSeq(driveRecord.getOeeSeq());

        // Only getList can produce null here, since a missing drive record already yields an empty
        // list.
        if(downtimeCauseList == null) {
            return;
        }

        // The existing causes are read once and not refreshed, so an id repeated in downtimeList
        // reaches addDowntimeCause each time it appears.
        for(String downtime : downtimeList) {
            // count existing causes with the same downtime id
            int size = ListTools.getSize(downtimeCauseList.stream().filter(o -> StringUtils.equals(o.getDowntimeId(), downtime)).collect(Collectors.toList()));

            if(size == 0) {
                addDowntimeCause(driveRecord, downtime);
            }
        }
    }

    /**
     * The cause copies the drive record's status, machine, start date and business date so it can
     * be read without joining back to the record.
     */
    private void addDowntimeCause(DriveRecordDTO driveRecord, String downtime) throws Exception {
        DowntimeCauseDTO downtimeCause = new DowntimeCauseDTO();
        downtimeCause.setOeeSeq(driveRecord.getOeeSeq());
        downtimeCause.setDowntimeId(downtime);

        downtimeCause.setOeeStatus(driveRecord.getOeeStatus());
        downtimeCause.setMcId(driveRecord.getMcId());
        downtimeCause.setOeeSDate(driveRecord.getOeeSDate());
        downtimeCause.setOeeYmd(driveRecord.getOeeYmd());

        downtimeCauseService.mergeDowntimeCause(downtimeCause);
    }

    /**
     * Works out the business day containing pointDt and its start and end times from the in-memory
     * sys_variable values, each defaulting to 00:00:00.
     */
    public DayTimeRangeVO getOeeWorkHelper(String pointDt) throws Exception {
        DayTimeRangeVO resultVO = new DayTimeRangeVO();

        if(StringUtils.isEmpty(pointDt)) {
            pointDt = DateTools.getDateTimeString();
        }

        String startHm = StringUtils.defaultIfEmpty(MemoryManager.getColumn("sys_variable", VariableDefine.mValue, VariableDefine.DayTime.getCategory(), VariableDefine.DayTime.startHm.getCd()), "00:00:00");
        String endHm = StringUtils.defaultIfEmpty(MemoryManager.getColumn("sys_variable", VariableDefine.mValue, VariableDefine.DayTime.getCategory(), VariableDefine.DayTime.endHm.getCd()), "00:00:00");

        // One second is taken off first, so a point exactly on a boundary is assigned by the
        // instant just before it.
        String workYmd = variableService.calBizYmd(DateTools.add(pointDt, "yyyy-MM-dd HH:mm:ss", "s", -1));

        resultVO.setWorkYmd(workYmd);
        resultVO.setWorkStartDt(workYmd + " " + startHm);
        resultVO.setWorkEndDt(workYmd + " " + endHm);

        // An end not after the start moves to the next day; with both at 00:00:00 the window runs
        // from the work date 00:00:00 to the following day 00:00:00.
        if(DateTools.getDiffSecondByYmdhms(resultVO.getWorkStartDt(), resultVO.getWorkEndDt()) <= 0) {
            resultVO.setWorkEndDt(DateTools.add(resultVO.getWorkEndDt(), "yyyy-MM-dd HH:mm:ss", "d", 1));
        }

        return resultVO;
    }

    /**
     * Builds one machine's summary for the window, sets the availability figures from its seconds
     * and fixed zeros for performance and quality, merges it and returns its string form.
     */
    public String doSummaryDaily(String mcId, String startDt, String endDt, String recordYmd) throws Exception {
        DriveRecordVO input = new DriveRecordVO();
        input.setMcId(mcId);
        input.setStartDt(startDt);
        input.setEndDt(endDt);

        SummaryDailyVO summary = getOeeRecordSummary(input);
        String now = DateTools.getDateTimeString();

        summary.setRegDt(now);
        summary.setModDt(now);
        summary.setOeeYmd(recordYmd);
        summary.setOeeWeek(DateTools.getWeekOfYear(recordYmd, "yyyy-MM-dd"));

        /*************************가동율************************/
        summary.setAvailabilityNumerator((double) summary.getAutoSecond()); // 가동시간
        // intValue drops any fractional part of the total before it is widened back to double.
        summary.setAvailabilityDenominator((double) summary.getTotalSecond().intValue()); // 계획시간

        /*************************성능율************************/
        summary.setPerformanceNumerator(0.0); // 이론상사이클타임 * 생산수량
        summary.setPerformanceDenominator(0.0); // 가동시간

        /*************************품질율************************/
        summary.setQualityNumerator(0.0); // 양품수량
        summary.setQualityDenominator(0.0); // 생산수량

        summaryDailyService.merge(summary);

        return summary.toString();
    }

    public SummaryDailyVO getOeeRecordSummary(DriveRecordVO input) throws Exception {
        List<DriveRecordVO> list = new ArrayList<>();

        // Without both dates the list stays empty and every second count stays at its initial
        // value.
        if(input.getStartDt() != null && input.getEndDt() != null) {
            list = getMakeRecordsByTimeRange(input);
        }

        SummaryDailyVO result = new SummaryDailyVO();

        result.setOeeRecordList(list);
        result.setMcId(input.getMcId());

        setSecondCountByStatus(list, result);

        return result;
    }

    private void setSecondCountByStatus(List<DriveRecordVO> list, SummaryDailyVO summary) {
        for (DriveRecordVO oee : list) {
            // Rows of another machine are skipped; padding rows carry the machine id, so they are
            // counted.
            if(!StringUtils.equalsIgnoreCase(oee.getMcId(), summary.getMcId())) {
                continue;
            }

            // A planned-stop flag of Y counts the seconds as planned shutdown whatever the status;
            // otherwise EMcStatus maps the status code to the counter it adds to.
            if(StringUtils.equalsIgnoreCase(oee.getPlanStopYn(), "Y")) {
                summary.addPlannedShutdownSecond(oee.getOeeSec());
            } else {
                EMcStatus.statusOf(oee.getOeeStatus()).setSecond(summary, oee.getOeeSec());
            }
        }

        summary.setAllData(listMapToString(list));
    }

    /**
     * Serialises selected fields of each row, plus oeeTime formatted from the seconds, as a JSON
     * array; a serialisation failure prints the stack trace and yields "{}".
     */
    private String listMapToString(List<DriveRecordVO> list) {
        List<Map<String, Object>> allDataList = new ArrayList<>();
        Map<String, Object> data = null;

        for(int i=0; i<list.size(); i++) {
            data = new HashMap<>();
            data.put("oeeStatus", list.get(i).getOeeStatus());
            data.put("oeeSeq", list.get(i).getOeeSeq());
            data.put("oeeSec", list.get(i).getOeeSec());
            data.put("oeeTime", DateTools.getSiBunCho(list.get(i).getOeeSec()));
            data.put("oeeSDate", list.get(i).getOeeSDate());
            data.put("oeeEDate", list.get(i).getOeeEDate());

            allDataList.add(data);
        }

        ObjectWriter mapper = new ObjectMapper().writer();

        try {
            return mapper.writeValueAsString(allDataList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "{}";
    }

    /**
     * Static and unsynchronised; it appends, so callers must not pass the same machines twice.
     */
    public static void addMachine(List<String> list) {
        if(machines == null) {
            machines = new ArrayList<>();
        }
        machines.addAll(list);
    }

    /**
     * Spring runs this on its task executor only when called through the bean proxy, and uses
     * today's date.
     */
    @Async
    public void processOeeCut(String cTime) {
        oeeCut(null, cTime);
    }

    public String oeeCut(String yyyymmdd, String cTime) {
        log.error("START oeeCut " + DateTools.getDateTimeString());
        log.error("START param : " + cTime);
        // cTime is appended to a yyyy-MM-dd date, so it must be HH:mm:ss for DateTools to parse
        // the result; a failure on one machine is logged and the loop moves on.
        String cuttingDate = StringUtils.defaultIfEmpty(yyyymmdd, DateTools.getDateString()) + " " + cTime;

        machines.stream().forEach(mcId -> {
            try {
                cuttingRecord(mcId, cuttingDate);
            } catch (Exception e) {
                log.error("oeeCut 실행 중 오류발생", e);
            }
        });

        return "END oeeCut : " + DateTools.getDateTimeString();
    }

    @Async
    public void processOeeSummaryRecordDaily(String cTime) throws Exception {
        if(StringUtils.isEmpty(cTime)) {
            updateOeeSummaryRecordDaily(DateTools.getDateTimeString());
        } else {
            updateOeeSummaryRecordDaily(DateTools.getDateString() + " " + cTime);
        }
    }

    @Async
    public void processOeeCutAndSummary(String cTime) throws Exception {
        // The date is read once so the cut and the summary use the same day even if the run passes
        // midnight; cutting first means the summary reads rows already split at cTime.
        String date = DateTools.getDateString();
        oeeCut(date, cTime);
        processOeeSummaryRecordDaily(date, cTime);
    }

    public void processOeeSummaryRecordDaily(String yyyymmdd, String cTime) throws Exception {
        updateOeeSummaryRecordDaily(yyyymmdd + " " + cTime);
    }

    /**
     * Unlike oeeCut there is no per-machine catch, so an exception stops the remaining machines.
     */
    public void updateOeeSummaryRecordDaily(String pointDt) throws Exception {
        log.info("updateOeeSummaryRecordDaily : " + pointDt);
        DayTimeRangeVO range = getOeeWorkHelper(pointDt);

        for(String mcId : machines) {
            doSummaryDaily(mcId, range.getWorkStartDt(), range.getWorkEndDt(), range.getWorkYmd());
        }
    }

    /**
     * Constructor injection of the four services used above.
     */
    public OeeBizService(final VariableService variableService, final DriveRecordService driveRecordService,
            final DowntimeCauseService downtimeCauseService, final SummaryDailyService summaryDailyService) {
        this.variableService = variableService;
        this.driveRecordService = driveRecordService;
        this.downtimeCauseService = downtimeCauseService;
        this.summaryDailyService = summaryDailyService;
    }
}
