/*
 * Formats date-times as fixed-width yyyy-MM-dd HH:mm:ss text, so the strings sort in time order;
 * the shared formatter is immutable and thread-safe.
 */
package util;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * 日期工具
 */
public class DateUtil {
    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * LocalDateTime格式化为yyyy-MM-dd HH:mm:ss
     * @param localDateTime
     * @return
     */
    public static String formatLocalDateTimeToString(LocalDateTime localDateTime){
        return localDateTime.format(FORMATTER);
    }
}
