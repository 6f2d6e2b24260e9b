/*
 * Registers the task runner with task-yn forced to Y, sets the duty hour to the current minute and
 * calls exec() directly. It then checks three results: one OEE drive record for MC01 at that
 * moment, daily summaries for MC01 and MC02 on the derived work date, and the removal of only the
 * older of two gathering records. The switch is a temporary property source on the shared
 * context's environment, and the duty hour is a static value that is put back afterwards. The
 * results are polled, because they can appear after exec() returns.
 */
package com.s3s.sfp.apps;

import static org.assertj.core.api.Assertions.assertThat;

import com.s3s.sfp.apps.biz.OeeBizService;
import com.s3s.sfp.manager.task.TaskManager;
import com.s3s.sfp.tools.DateTools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.MapPropertySource;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * task-yn = Y: 업무 시작 시각에 OEE 절삭 + 일 집계와 수집이력 자동 삭제가 실행된다.
 * A second context would load the static memory tables twice, so the shared context's
 * environment gets task-yn = Y while the runner registers again.
 */
@SpringBootTest
class SfpTaskManagerTest {

    @Autowired
    TaskManager taskManager;
    @Autowired
    OeeBizService oee;
    @Autowired
    JdbcTemplate jdbc;
    @Autowired
    ConfigurableEnvironment env;

    /**
     * Runs a single-value COUNT query with bound arguments; the Integer result is unboxed to int.
     */
    private int count(String sql, Object... args) {
        return jdbc.queryForObject(sql, Integer.class, args);
    }

    @Test
    void dutyHourRunsCutSummaryAndAutoRemove() throws Exception {
        // addFirst puts this source ahead of the application properties while regTask() reads
        // them, and the finally removes it so other tests on the shared context see the normal
        // setting.
        env.getPropertySources().addFirst(new MapPropertySource("t5-task", Map.of("server.properties.task-yn", "Y")));
        try {
            taskManager.regTask();
        } finally {
            env.getPropertySources().remove("t5-task");
        }
        // Ten days before now, in the same format: T5GR-OLD gets this time and T5GR-NEW gets the
        // current time, so the removal has to tell them apart.
        String old = DateTools.add(DateTools.getDateTimeString(), "yyyy-MM-dd HH:mm:ss", "d", -10);
        jdbc.update("INSERT INTO dmw_gathering_record (gathering_seq, read_yn, read_dt) VALUES ('T5GR-OLD', 'Y', ?), ('T5GR-NEW', 'Y', ?)", old, DateTools.getDateTimeString());

        // the duty hour is set to the minute exec() is about to read
        while (Calendar.getInstance().get(Calendar.SECOND) >= 58) {
            // Waits past seconds 58 and 59 so the one-second margin below cannot roll into the
            // next minute; at 10:15:59 it would give 10:16:00 while exec() still reads 10:15.
            Thread.sleep(500);
        }
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.SECOND, 1);
        // Drops the seconds, so 10:15:30 plus one second becomes "10:15:00".
        String cTime = new SimpleDateFormat("HH:mm").format(cal.getTime()) + ":00";
        String date = DateTools.getDateString();
        // The duty hour is static and is restored to 08:00:00 in the finally, even if exec()
        // throws.
        TaskManager.setDutyHours(cTime);
        try {
            taskManager.exec();
        } finally {
            TaskManager.setDutyHours("08:00:00");
        }

        String workYmd = oee.getOeeWorkHelper(date + " " + cTime).getWorkYmd();
        // Polls at most 100 times at 200 ms, about 20 s, until MC02's summary exists and the old
        // record is gone; on timeout it falls through and the asserts report the failure.
        for (int i = 0; i < 100 && (count("SELECT COUNT(*) FROM oee_summary_daily WHERE mc_id = 'MC02' AND oee_ymd = ?", workYmd) == 0
                || count("SELECT COUNT(*) FROM dmw_gathering_record WHERE gathering_seq = 'T5GR-OLD'") > 0); i++) {
            Thread.sleep(200);
        }
        assertThat(count("SELECT COUNT(*) FROM oee_drive_record WHERE mc_id = 'MC01' AND oee_s_date = ?", date + " " + cTime)).isEqualTo(1);
        assertThat(count("SELECT COUNT(*) FROM oee_summary_daily WHERE mc_id IN ('MC01', 'MC02') AND oee_ymd = ?", workYmd)).isEqualTo(2);
        // The LIKE pattern matches both seeded records, so the exact list shows that only the new
        // one survives.
        assertThat(jdbc.queryForList("SELECT gathering_seq FROM dmw_gathering_record WHERE gathering_seq LIKE 'T5GR-%'", String.class))
                .isEqualTo(List.of("T5GR-NEW"));
    }
}
