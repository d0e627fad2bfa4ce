/*
 * Command-line demo that registers a task for every job name given as an argument. For each task
 * it records one run, first setting a start time with status RUNNING and then an end time with
 * status FINISHED. It then prints each stored task and the first page of up to ten tasks with no
 * name filter.
 */
package example;

import java.time.LocalDateTime;
import java.util.Map;

import table.DatabaseCore;
import util.DateUtil;

/**
 * 示例：为每个任务名登记任务、记录一次执行的开始和结束，再读回并分页查询
 */
public class QuartzTaskExample {
    public static void main(String[] args) {
        // With no arguments, only the usage line is printed and nothing is written to the table.
        if (args.length == 0) {
            System.out.println("usage: QuartzTaskExample jobName [jobName ...]");
            return;
        }
        for (String jobName : args) {
            DatabaseCore.insertQuartz(QuartzTaskExample.class, jobName, "exampleGroup", jobName + "Trigger",
                    "exampleTriggerGroup", null, null, 60, null, "example task " + jobName);
            // The start must be recorded before the end, because the later end update sets
            // FINISHED, which is the status the printed task shows.
            DatabaseCore.updateQuartzStartTimeAndStatus(jobName, DateUtil.formatLocalDateTimeToString(LocalDateTime.now()), "RUNNING");
            DatabaseCore.updateQuartzTaskEndTimeAndStatus(jobName, DateUtil.formatLocalDateTimeToString(LocalDateTime.now()), "FINISHED");
        }
        for (String jobName : args) {
            System.out.println(DatabaseCore.getTaskByJobName(jobName));
        }
        // A null keyword with page 1 and size 10 lists all tasks, up to ten of them; the map holds
        // the total under "count" and the rows under "data".
        Map<String, Object> page = DatabaseCore.searchTask(null, 1, 10);
        System.out.println("count: " + page.get("count"));
        System.out.println("data: " + page.get("data"));
    }
}
