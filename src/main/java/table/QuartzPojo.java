/*
 * One row of the quartz_task table as a mutable bean. Lombok generates the accessors, equals,
 * hashCode and toString, and the chained setters return the object itself, so calls can be strung
 * together.
 */
package table;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * quartz_task表对应的定时任务
 */
@Data
@Accessors(chain = true)
public class QuartzPojo {
    private String id;
    private String jobClassName;
    private String jobName;
    private String jobGroup;
    private String triggerName;
    private String triggerGroup;
    private String startTime;
    private String endTime;
    private int unit;
    private String cron;
    private String lastExecuteStartTime;
    private String lastExecuteEndTime;
    private String status;
    private String description;
}
