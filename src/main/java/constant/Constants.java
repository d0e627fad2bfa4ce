package constant;

import java.time.LocalDateTime;

/**
 * 常量
 */
public class Constants {
    /**
     * 未指定cron和结束时间时任务的默认结束时间
     */
    public static final LocalDateTime DEFAULT_END_TIME = LocalDateTime.of(2099, 12, 31, 23, 59, 59);
}
