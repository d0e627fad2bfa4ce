/*
 * Integration tests that drive DatabaseCore against a live database reached through
 * DataSourceUtil, each starting from an emptied quartz_task table. Tasks are inserted through a
 * shared helper and read back by job name or through searchTask. The tests check stored defaults,
 * status changes, full updates and paging. They share no state beyond the table, which is cleared
 * before each test.
 */
package table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.Statement;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import util.DataSourceUtil;
import util.DateUtil;

/**
 * DatabaseCore against the MariaDB that db.sh starts.
 */
class DatabaseCoreTest {

    /**
     * Deleting all rows before each test keeps job names unique within a test, so reusing "job"
     * across tests cannot leak rows or counts.
     */
    @BeforeEach
    void emptyTable() throws Exception {
        try (Connection conn = DataSourceUtil.getConnection(); Statement st = conn.createStatement()) {
            st.execute("DELETE FROM quartz_task");
        }
    }

    /**
     * Passes null start, end and unit and varies only the cron, so each test controls whether the
     * cron or the time defaults apply.
     */
    private static void insert(String jobName, String cron) {
        DatabaseCore.insertQuartz(DatabaseCoreTest.class, jobName, "group", "trigger", "triggerGroup",
                null, null, null, cron, "desc");
    }

    @Test
    void insertWithCronStoresDashTimesAndZeroUnit() {
        insert("backupJob", "0 0 2 * * ?");
        QuartzPojo task = DatabaseCore.getTaskByJobName("backupJob");
        assertEquals(DatabaseCoreTest.class.getName(), task.getJobClassName());
        // With a cron given, the test expects both times to be stored as "-" and the unit as 0,
        // even though null was passed.
        assertEquals("-", task.getStartTime());
        assertEquals("-", task.getEndTime());
        assertEquals(0, task.getUnit());
        assertEquals("0 0 2 * * ?", task.getCron());
        assertEquals("INIT", task.getStatus());
        assertEquals("desc", task.getDescription());
    }

    @Test
    void insertWithoutCronDefaultsTimes() {
        String before = DateUtil.formatLocalDateTimeToString(LocalDateTime.now());
        DatabaseCore.insertQuartz(DatabaseCoreTest.class, "givenStart", "g", "t", "tg",
                LocalDateTime.of(2026, 1, 2, 3, 4, 5), null, 60, " ", null);
        insert("noStart", null);
        QuartzPojo given = DatabaseCore.getTaskByJobName("givenStart");
        assertEquals("2026-01-02 03:04:05", given.getStartTime());
        assertEquals("2099-12-31 23:59:59", given.getEndTime());
        assertEquals(60, given.getUnit());
        assertEquals("-", given.getCron());
        String now = DatabaseCore.getTaskByJobName("noStart").getStartTime();
        // The default start time must lie between two clock readings taken around the insert; the
        // fixed-width format makes string comparison follow time order.
        assertTrue(now.compareTo(before) >= 0
                && now.compareTo(DateUtil.formatLocalDateTimeToString(LocalDateTime.now())) <= 0, now);
    }

    @Test
    void updateRewritesTaskAndResetsStatus() {
        insert("job", "0 0 2 * * ?");
        DatabaseCore.updateQuartzTaskStatus("job", "RUNNING");
        // The update rewrites every column by job name and is expected to put the status back to
        // INIT, overriding the RUNNING set just above.
        DatabaseCore.updateQuartz(String.class, "job", "g2", "t2", "tg2", null, null, 5, "0 0 3 * * ?", "new");
        QuartzPojo task = DatabaseCore.getTaskByJobName("job");
        assertEquals("java.lang.String", task.getJobClassName());
        assertEquals("g2", task.getJobGroup());
        assertEquals("tg2", task.getTriggerGroup());
        assertEquals(5, task.getUnit());
        assertEquals("0 0 3 * * ?", task.getCron());
        assertEquals("new", task.getDescription());
        assertEquals("INIT", task.getStatus());
    }

    @Test
    void startTimeAndStatus() {
        insert("job", null);
        DatabaseCore.updateQuartzStartTimeAndStatus("job", "2026-12-16 02:00:00", "RUNNING");
        QuartzPojo task = DatabaseCore.getTaskByJobName("job");
        assertEquals("2026-12-16 02:00:00", task.getLastExecuteStartTime());
        assertEquals("RUNNING", task.getStatus());
    }

    @Test
    void endTimeUpdatesStatusOnlyWhenGiven() {
        insert("job", null);
        DatabaseCore.updateQuartzTaskStatus("job", "RUNNING");
        // An empty status still writes the end time but leaves RUNNING untouched; a non-empty
        // status replaces it.
        DatabaseCore.updateQuartzTaskEndTimeAndStatus("job", "2026-12-16 02:00:07", "");
        QuartzPojo task = DatabaseCore.getTaskByJobName("job");
        assertEquals("2026-12-16 02:00:07", task.getLastExecuteEndTime());
        assertEquals("RUNNING", task.getStatus());
        DatabaseCore.updateQuartzTaskEndTimeAndStatus("job", "2026-12-16 03:00:00", "FINISHED");
        task = DatabaseCore.getTaskByJobName("job");
        assertEquals("2026-12-16 03:00:00", task.getLastExecuteEndTime());
        assertEquals("FINISHED", task.getStatus());
    }

    @Test
    void statusIsSetByJobName() {
        insert("job", null);
        insert("other", null);
        DatabaseCore.updateQuartzTaskStatus("job", "PAUSED");
        assertEquals("PAUSED", DatabaseCore.getTaskByJobName("job").getStatus());
        // The untouched second row shows that the status update is limited to one job name.
        assertEquals("INIT", DatabaseCore.getTaskByJobName("other").getStatus());
    }

    @Test
    void unknownJobNameGivesNull() {
        insert("job", null);
        // Looking up an absent name returns null rather than throwing.
        assertNull(DatabaseCore.getTaskByJobName("missing"));
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(Map<String, Object> result) {
        // searchTask returns its rows under "data" as a list of QuartzPojo, hence the unchecked
        // cast.
        return ((List<QuartzPojo>) result.get("data")).stream().map(QuartzPojo::getJobName).collect(Collectors.toList());
    }

    @Test
    void searchTaskFiltersPagesAndCounts() {
        for (String name : new String[]{"aJob", "bJob", "cJob", "dJob", "other"}) {
            insert(name, null);
        }
        // The keyword "Job" matches the four names that contain it, and the count comes back as a
        // string; the expected row order is the same as the insert order.
        Map<String, Object> found = DatabaseCore.searchTask("Job", 1, 10);
        assertEquals("4", found.get("count"));
        assertEquals(Arrays.asList("aJob", "bJob", "cJob", "dJob"), names(found));
        // A blank keyword means no filter, so the count is 5; page 2 with size 2 skips the first
        // two rows and yields the third and fourth, cJob and dJob.
        Map<String, Object> page = DatabaseCore.searchTask(" ", 2, 2);
        assertEquals("5", page.get("count"));
        assertEquals(Arrays.asList("cJob", "dJob"), names(page));
        // Page 3 of size 2 starts at offset 4, which leaves only the fifth row.
        assertEquals(Arrays.asList("other"), names(DatabaseCore.searchTask(null, 3, 2)));
    }
}
