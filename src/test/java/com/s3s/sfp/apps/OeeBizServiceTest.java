/*
 * Calls the OEE services directly to check how status changes become drive records: ordering and
 * splitting in addOee, the day cut, attaching downtime causes, windowed record lists and
 * summaries, and daily reports by day, week and month. Each test uses its own machine id, T5A to
 * T5E, keeping other tests' records out of its assertions. Downtime groups and codes are created
 * once before all tests, which the PER_CLASS lifecycle allows in a non-static @BeforeAll.
 */
package com.s3s.sfp.apps;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import com.s3s.sfp.apps.biz.OeeBizService;
import com.s3s.sfp.apps.service.oee.downtime.DowntimeService;
import com.s3s.sfp.apps.service.oee.downtime.dto.DowntimeDTO;
import com.s3s.sfp.apps.service.oee.downtimecause.dto.DowntimeCauseDTO;
import com.s3s.sfp.apps.service.oee.downtimegroup.DowntimeGroupService;
import com.s3s.sfp.apps.service.oee.downtimegroup.dto.DowntimeGroupDTO;
import com.s3s.sfp.apps.service.oee.driverecord.DriveRecordService;
import com.s3s.sfp.apps.service.oee.driverecord.DriveRecordVO;
import com.s3s.sfp.apps.service.oee.driverecord.biz.OeeBiz;
import com.s3s.sfp.apps.service.oee.driverecord.dto.DriveRecordDTO;
import com.s3s.sfp.apps.service.oee.summarydaily.SummaryDailyService;
import com.s3s.sfp.apps.service.oee.summarydaily.SummaryDailyVO;
import com.s3s.sfp.service.common.PagingDTO;
import com.s3s.sfp.service.common.PagingListDTO;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * OEE 가동 이력: 상태 기록, 절삭, 사유 등록, 구간 레코드, 요약과 일 집계 보고
 */
@SpringBootTest
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class OeeBizServiceTest {

    @Autowired
    OeeBizService oee;
    @Autowired
    OeeBiz oeeBiz;
    @Autowired
    DriveRecordService driveRecordService;
    @Autowired
    SummaryDailyService summaryDailyService;

    /** 계획정지 그룹의 사유 T5BD-P, 일반 그룹의 사유 T5BD-N */
    @BeforeAll
    void downtimeCodes(@Autowired DowntimeGroupService groupService, @Autowired DowntimeService downtimeService) throws Exception {
        // For P and N, creates a group with planStopYn Y or N and one downtime code in it, so
        // T5BD-P is a planned stop and T5BD-N is not.
        for (String yn : new String[] {"P", "N"}) {
            DowntimeGroupDTO group = new DowntimeGroupDTO();
            group.setDowntimeGroupId("T5BG-" + yn);
            group.setDowntimeGroupName("group " + yn);
            group.setPlanStopYn(yn.equals("P") ? "Y" : "N");
            groupService.add(group);
            DowntimeDTO downtime = new DowntimeDTO();
            downtime.setDowntimeId("T5BD-" + yn);
            downtime.setDowntimeName("downtime " + yn);
            downtime.setDowntimeGroupId("T5BG-" + yn);
            downtimeService.add(downtime);
        }
    }

    /**
     * Records a status change for a machine at a time as user tester and returns what addOee
     * reports for it.
     */
    private DriveRecordDTO add(String mcId, String status, String dt) throws Exception {
        return oee.addOee(mcId, status, dt, "tester");
    }

    /** "상태 시작~끝 초 업무일" per stored record, by start */
    private List<String> stored(String mcId) throws Exception {
        // Renders each stored record with the year cut from its start and the date cut from its
        // end, e.g. AUTO 03-04 09:00:00~09:40:00 2400 20240304.
        DriveRecordDTO param = new DriveRecordDTO();
        param.setMcId(mcId);
        return driveRecordService.getList(param).stream()
                .map(r -> r.getOeeStatus() + " " + r.getOeeSDate().substring(5) + "~" + r.getOeeEDate().substring(11) + " " + r.getOeeSec() + " " + r.getOeeYmd())
                .collect(Collectors.toList());
    }

    @Test
    void addOeeKeepsTheTimelineBackToBack() throws Exception {
        DriveRecordDTO first = add("T5A", "AUTO", "2024-03-04 09:00:00");
        DriveRecordDTO repeated = add("T5A", "AUTO", "2024-03-04 09:30:00");   // stretches the open record
        add("T5A", "ALARM", "2024-03-04 10:00:00");
        add("T5A", "IDLE", "2024-03-04 09:40:00");                              // between two records
        add("T5A", "SETUP", "2024-03-04 08:30:00");                             // before every record
        DriveRecordDTO taken = add("T5A", "OFF", "2024-03-04 09:40:00");         // start already taken

        // A repeated status gives back the oeeSeq of the record it extended.
        assertThat(repeated.getOeeSeq()).isEqualTo(first.getOeeSeq());
        // A change at a start that is already taken stores nothing and comes back without an
        // oeeSeq.
        assertThat(taken.getOeeSeq()).isNull();
        // AUTO from 09:00 ends at the IDLE put in at 09:40 (2400 s), IDLE ends at ALARM 10:00
        // (1200 s), SETUP at 08:30 ends where AUTO starts (1800 s), and the last ALARM is open
        // with zero length; the OFF at 09:40 left no record.
        assertThat(stored("T5A")).containsExactly(
                "SETUP 03-04 08:30:00~09:00:00 1800 20240304",
                "AUTO 03-04 09:00:00~09:40:00 2400 20240304",
                "IDLE 03-04 09:40:00~10:00:00 1200 20240304",
                "ALARM 03-04 10:00:00~10:00:00 0 20240304");
    }

    @Test
    void oeeCutSplitsEveryMachineAtTheBoundaryAndCopiesCauses() throws Exception {
        // An open ALARM from 07:00 gets a non-planned cause, and T5B is handed to the static
        // addMachine before the cut.
        DriveRecordDTO alarm = add("T5B", "ALARM", "2024-03-05 07:00:00");
        oee.addDowntimeCauseByDriveRecord(alarm, List.of("T5BD-N"));
        OeeBizService.addMachine(List.of("T5B"));

        oee.oeeCut("2024-03-05", "08:00:00");

        // The 07:00 record now ends at 08:00 with 3600 s and stays on business day 20240304, while
        // the new zero-length ALARM from 08:00 falls on 20240305.
        assertThat(stored("T5B")).containsExactly(
                "ALARM 03-05 07:00:00~08:00:00 3600 20240304",
                "ALARM 03-05 08:00:00~08:00:00 0 20240305");
        // The top-one lookup at 08:00 yields the new record, whose cause must be the copied T5BD-N
        // restamped with day 20240305.
        DriveRecordVO cut = driveRecordService.getTopOneOeeDriveRecord("T5B", "2024-03-05 08:00:00");
        assertThat(oee.getDowntimeCauseListByOeeSeq(cut.getOeeSeq()))
                .extracting(DowntimeCauseDTO::getDowntimeId, DowntimeCauseDTO::getOeeYmd)
                .containsExactly(tuple("T5BD-N", "20240305"));
    }

    @Test
    void attachingCausesAddsOnlyNewOnes() throws Exception {
        DriveRecordDTO idle = add("T5C", "IDLE", "2024-03-06 09:00:00");
        // A duplicate within one call and a repeat across calls both add nothing: the result is
        // one T5BD-N and one T5BD-P, each copying machine, status, start and day from the record.
        oee.addDowntimeCauseByDriveRecord(idle, List.of("T5BD-N", "T5BD-N"));
        oee.addDowntimeCauseByDriveRecord(idle, List.of("T5BD-N", "T5BD-P"));

        assertThat(oee.getDowntimeCauseListByOeeSeq(idle.getOeeSeq()))
                .extracting(c -> c.getDowntimeId() + " " + c.getMcId() + " " + c.getOeeStatus() + " " + c.getOeeSDate() + " " + c.getOeeYmd())
                .containsExactly("T5BD-N T5C IDLE 2024-03-06 09:00:00 20240306", "T5BD-P T5C IDLE 2024-03-06 09:00:00 20240306");
    }

    @Test
    void recordListOfAWindowFillsTheGapAndFlagsPlannedStops() throws Exception {
        // AUTO at 08:30, IDLE at 09:00 and ALARM at 09:30; the IDLE gets one normal and one
        // planned cause.
        add("T5D", "AUTO", "2024-03-06 08:30:00");
        DriveRecordDTO idle = add("T5D", "IDLE", "2024-03-06 09:00:00");
        add("T5D", "ALARM", "2024-03-06 09:30:00");
        oee.addDowntimeCauseByDriveRecord(idle, List.of("T5BD-N", "T5BD-P"));

        // Over 08:00 to 10:00, the 30 minutes before the first record become DISCONNECT, the open
        // ALARM is cut at the window end to 1800 s, and the IDLE with a planned cause is flagged Y
        // with the planned cause's id.
        List<DriveRecordVO> list = oee.makeRecordsByTimeRange("T5D", "2024-03-06 08:00:00", "2024-03-06 10:00:00");

        assertThat(list).extracting(r -> r.getOeeStatus() + " " + r.getOeeSDate().substring(11) + " " + r.getOeeSec() + " " + r.getPlanStopYn() + " " + r.getDowntimeId())
                .containsExactly("DISCONNECT 08:00:00 1800 null null", "AUTO 08:30:00 1800 null null",
                        "IDLE 09:00:00 1800 Y T5BD-P", "ALARM 09:30:00 1800 null null");

        // a past window holding one record trims it in the list only, the stored record keeps its end
        assertThat(oee.makeRecordsByTimeRange("T5D", "2024-03-06 08:20:00", "2024-03-06 08:45:00")).extracting(DriveRecordVO::getOeeSec).containsExactly(600, 900);
        // OeeBiz gives the same shape: the 08:20 to 08:30 gap is 600 s and AUTO trimmed to 08:40
        // is 600 s.
        assertThat(oeeBiz.makeRecordsByTimeRange("T5D", "2024-03-06 08:20:00", "2024-03-06 08:40:00")).extracting(DriveRecordVO::getOeeSec).containsExactly(600, 600);
        assertThat(stored("T5D")).startsWith("AUTO 03-06 08:30:00~09:00:00 1800 20240306");
    }

    /**
     * Builds a report parameter for T5E with the given period type and lets the caller set more
     * fields.
     */
    private SummaryDailyVO report(String type, Function<SummaryDailyVO, SummaryDailyVO> more) {
        SummaryDailyVO param = new SummaryDailyVO();
        param.setMcId("T5E");
        param.setReportPeriodType(type);
        return more.apply(param);
    }

    @Test
    void summaryOfAWindowAndTheDailySummaryReports() throws Exception {
        // AUTO runs from 08:00 to 09:00, IDLE from 09:00 to 09:30 with a planned cause, and ALARM
        // is open from 09:30.
        add("T5E", "AUTO", "2024-03-07 08:00:00");
        DriveRecordDTO idle = add("T5E", "IDLE", "2024-03-07 09:00:00");
        add("T5E", "ALARM", "2024-03-07 09:30:00");
        oee.addDowntimeCauseByDriveRecord(idle, List.of("T5BD-P"));

        DriveRecordVO window = new DriveRecordVO();
        window.setMcId("T5E");
        window.setStartDt("2024-03-07 08:00:00");
        window.setEndDt("2024-03-07 10:00:00");
        // Over 08:00 to 10:00: AUTO is 3600, the planned IDLE counts as planned shutdown 1800 and
        // idle stays 0, ALARM is 1800 up to the window end, and the total is 7200.
        SummaryDailyVO summary = oee.getOeeRecordSummary(window);
        assertThat(List.of(summary.getAutoSecond(), summary.getPlannedShutdownSecond(), summary.getAlarmSecond(), summary.getIdleSecond(), summary.getTotalSecond()))
                .containsExactly(3600, 1800, 1800, 0, 7200);

        // Thursday and Friday of ISO week 10; the second day has no record and takes the last status
        oee.doSummaryDaily("T5E", "2024-03-07 08:00:00", "2024-03-07 10:00:00", "2024-03-07");
        // The 8th holds no record of its own, so its hour comes from the ALARM still open.
        oee.doSummaryDaily("T5E", "2024-03-08 08:00:00", "2024-03-08 09:00:00", "2024-03-08");

        // Picks T5E's stored row for 2024-03-07.
        SummaryDailyVO day = summaryDailyService.getSummaryListByOeeYmd("2024-03-07").stream().filter(s -> s.getMcId().equals("T5E")).findFirst().get();
        // oeeWeek is the year, a dash, and the ISO week number.
        assertThat(day.getOeeWeek()).isEqualTo("2024-10");
        // 50.0 equals the 3600 s of AUTO over the 7200 s total; allData keeps the records as JSON.
        assertThat(day.getAvailabilityRate()).isEqualTo(50.0);
        assertThat(day.getAllData()).contains("\"oeeStatus\":\"IDLE\"");

        // By day, the 7th has 1800 s of alarm and the 8th the full hour of 3600.
        assertThat(summaryDailyService.getSummaryReportList(report("DAY", p -> p), null))
                .extracting(s -> s.getOeeYmd() + " " + s.getAlarmSecond()).containsExactly("2024-03-07 1800", "2024-03-08 3600");
        // By week both days fold into 2024-10: 1800 + 3600 = 5400 alarm seconds, 2 alarm counts,
        // and 7200 + 3600 = 10800 total.
        assertThat(summaryDailyService.getSummaryReportList(report("WEEK", p -> p), null))
                .extracting(s -> s.getOeeWeek() + " " + s.getAlarmSecond() + " " + s.getAlarmCount() + " " + s.getTotalSecond()).containsExactly("2024-10 5400 2 10800");
        // By month the key is 2024-03 and availability is 3600 / 10800 = 33.33.
        assertThat(summaryDailyService.getSummaryReportList(report("MONTH", p -> { p.setSrchYear("2024"); p.setSrchMonth("03"); return p; }), null))
                .extracting(s -> s.getOeeYmd() + " " + s.getAvailabilityRate()).containsExactly("2024-03 33.33");

        // A page size of 1 over the two daily rows gives one row and two pages.
        PagingDTO paging = new PagingDTO();
        paging.setSize(1);
        PagingListDTO<SummaryDailyVO> page = summaryDailyService.getSummaryDailyReportList(report("DAY", p -> p), paging);
        assertThat(page.getList()).hasSize(1);
        assertThat(page.getPaging().getTotalPages()).isEqualTo(2);

        // The day monitor for 2024-03-08 returns that day's 3600 alarm seconds.
        assertThat(summaryDailyService.getSummaryByDayMonitor(report("DAY", p -> { p.setOeeYmd("2024-03-08"); return p; })))
                .extracting(SummaryDailyVO::getAlarmSecond).containsExactly(3600);
    }
}
