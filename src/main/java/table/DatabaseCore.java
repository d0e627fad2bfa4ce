/*
 * Stores and reads scheduled-task records in the quartz_task table over plain JDBC, building each
 * SQL string by joining space-padded keyword and column constants. The public insertQuartz and
 * updateQuartz methods turn raw job parameters into a QuartzPojo through generQuartzDomain and
 * pass it to the private insert or update writer. The status and time updaters change a few
 * columns of the rows matched by job_name, while getTaskByJobName and searchTask map rows back to
 * QuartzPojo through generDomain. Each call opens its own connection from DataSourceUtil and
 * releases it in a finally block through closeDatabaseInfo, so nothing is shared between calls.
 * Any SQL failure is printed and rethrown as an unchecked RuntimeException.
 */
package table;

import constant.Constants;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import util.DataSourceUtil;
import util.DateUtil;

/**
 * 系统自带表操作
 */
public class DatabaseCore {
    /**
     * db基本信息
     */
    private static final String TABLE_NAME = " quartz_task ";

    /**
     * 表字段信息
     */
    private static final String COLUMN_ID = " id ";
    /**
     * Each column constant has a leading and trailing space so appended pieces never run together
     * in the SQL text; generDomain and searchTask call trim() before using one as a result-set
     * label or map key.
     */
    private static final String COLUMN_JOB_CLASS_NAME = " job_classname ";
    private static final String COLUMN_JOB_NAME = " job_name ";
    private static final String COLUMN_JOB_GROUP = " job_group ";
    private static final String COLUMN_TRIGGER_NAME = " trigger_name ";
    private static final String COLUMN_TRIGGER_GROUP = " trigger_group ";
    private static final String COLUMN_START_TIME = " start_time ";
    private static final String COLUMN_END_TIME = " end_time ";
    private static final String COLUMN_UNIT = " unit ";
    private static final String COLUMN_CRON = " cron ";
    private static final String COLUMN_STATUS = " status ";
    private static final String COLUMN_LAST_EXECUTE_START_TIME = " last_execute_start_time ";
    private static final String COLUMN_LAST_EXECUTE_END_TIME = " last_execute_end_time ";
    private static final String COLUMN_DESCRIPTION = " description ";
    private static final String COLUMN_COUNT = " count ";
    private static final String COLUMN_NUM = " num ";
    private static final String COLUMN_DATA = " data ";//返回map中存放查询结果的key


    /**
     * sql关键字
     */
    private static final String INSERT_KEYWORD = " INSERT INTO ";
    /**
     * Keywords are padded for the same reason as the columns, e.g. UPDATE_KEYWORD + TABLE_NAME +
     * SET_KEYWORD gives " UPDATE  quartz_task  SET ", whose extra spaces SQL ignores.
     */
    private static final String UPDATE_KEYWORD = " UPDATE ";
    private static final String SELECT_KEYWORD = " SELECT ";
    private static final String FROM_KEYWORD = " FROM ";
    private static final String AS_KEYWORD = " AS ";
    private static final String VALUE_KEYWORD = " VALUES ";
    private static final String SET_KEYWORD = " SET ";
    private static final String WHERE_KEYWORD = " WHERE ";
    private static final String LIKE_KEYWORD = " LIKE ";
    //分页关键字
    private static final String LIMIT_KEYWORD = " LIMIT ";

    /**
     * QuartzPojo保存进数据库中
     * @param quartzPojo
     */
    private static void insert(QuartzPojo quartzPojo){
        // Both handles start as null so the finally block can tell which were actually opened when
        // getConnection or prepareStatement throws.
        Connection conn = null;
        PreparedStatement pstm = null;
        try {
            //1.连接数据库
            conn = DataSourceUtil.getConnection();
            //2.创建预编译的sql语句
            StringBuilder insertSql = new StringBuilder(INSERT_KEYWORD);
            // Eleven columns are matched by eleven placeholders; id and the two last-execute
            // columns are left out of the statement.
            insertSql.append(TABLE_NAME)
                    .append("(").append(COLUMN_JOB_CLASS_NAME).append(",").append(COLUMN_JOB_NAME).append(",")
                    .append(COLUMN_JOB_GROUP).append(",").append(COLUMN_TRIGGER_NAME).append(",")
                    .append(COLUMN_TRIGGER_GROUP).append(",").append(COLUMN_START_TIME).append(",")
                    .append(COLUMN_END_TIME).append(",").append(COLUMN_UNIT).append(",")
                    .append(COLUMN_CRON).append(",").append(COLUMN_STATUS).append(",")
                    .append(COLUMN_DESCRIPTION).append(")")
                    .append(VALUE_KEYWORD)
                    .append("(?,?,?,?,?,?,?,?,?,?,?)");
            //3.创建预处理器
            pstm = conn.prepareStatement(insertSql.toString());
            //4.设置参数
            pstm.setString(1, quartzPojo.getJobClassName());
            pstm.setString(2, quartzPojo.getJobName());
            pstm.setString(3, quartzPojo.getJobGroup());
            pstm.setString(4, quartzPojo.getTriggerName());
            pstm.setString(5, quartzPojo.getTriggerGroup());
            pstm.setString(6, quartzPojo.getStartTime());
            pstm.setString(7, quartzPojo.getEndTime());
            pstm.setInt(8, quartzPojo.getUnit());
            pstm.setString(9, quartzPojo.getCron());
            // The status placeholder is bound to the literal INIT rather than the pojo's status,
            // so every newly inserted task starts in INIT whatever the caller set.
            pstm.setString(10, "INIT");
            pstm.setString(11, quartzPojo.getDescription());
            //5.执行语句
            pstm.execute();
        } catch (Exception e) {
            e.printStackTrace();
            // The exception leaves the method unchecked, and the finally block closes the
            // statement and connection as it propagates.
            throw new RuntimeException(e);
        }finally {
            closeDatabaseInfo(pstm, null, null, conn);
        }
    }


    /**
     * 更新定时任务配置
     * @param quartzPojo
     */
    private static void update(QuartzPojo quartzPojo) {
        Connection conn = null;
        PreparedStatement pstm = null;
        try {
            //1.连接数据库
            conn = DataSourceUtil.getConnection();
            //2.创建预编译的sql语句
            StringBuilder updateSql = new StringBuilder(UPDATE_KEYWORD);
            // job_name is both in the SET list and in the WHERE clause, so the row is found by the
            // pojo's own job name and that column is rewritten with the same value; a task's name
            // cannot be changed through this method.
            updateSql.append(TABLE_NAME)
                    .append(SET_KEYWORD)
                    .append(COLUMN_JOB_CLASS_NAME).append("=").append("?").append(",")
                    .append(COLUMN_JOB_NAME).append("=").append("?").append(",")
                    .append(COLUMN_JOB_GROUP).append("=").append("?").append(",")
                    .append(COLUMN_TRIGGER_NAME).append("=").append("?").append(",")
                    .append(COLUMN_TRIGGER_GROUP).append("=").append("?").append(",")
                    .append(COLUMN_START_TIME).append("=").append("?").append(",")
                    .append(COLUMN_END_TIME).append("=").append("?").append(",")
                    .append(COLUMN_UNIT).append("=").append("?").append(",")
                    .append(COLUMN_CRON).append("=").append("?").append(",")
                    .append(COLUMN_STATUS).append("=").append("?").append(",")
                    .append(COLUMN_DESCRIPTION).append("=").append("?")
                    .append(WHERE_KEYWORD).append(COLUMN_JOB_NAME).append("=").append("?");
            //3.创建预处理器
            pstm = conn.prepareStatement(updateSql.toString());
            //4.设置参数
            pstm.setString(1, quartzPojo.getJobClassName());
            pstm.setString(2, quartzPojo.getJobName());
            pstm.setString(3, quartzPojo.getJobGroup());
            pstm.setString(4, quartzPojo.getTriggerName());
            pstm.setString(5, quartzPojo.getTriggerGroup());
            pstm.setString(6, quartzPojo.getStartTime());
            pstm.setString(7, quartzPojo.getEndTime());
            pstm.setInt(8, quartzPojo.getUnit());
            pstm.setString(9, quartzPojo.getCron());
            // When reached through updateQuartz the pojo comes from generQuartzDomain, which sets
            // INIT, so updating a task's configuration also resets its status to INIT.
            pstm.setString(10, quartzPojo.getStatus());
            pstm.setString(11, quartzPojo.getDescription());
            // The twelfth parameter fills the WHERE placeholder; if no row has this job name,
            // execute() changes nothing and raises no error.
            pstm.setString(12, quartzPojo.getJobName());
            //5.执行语句
            pstm.execute();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }finally {
            closeDatabaseInfo(pstm, null, null, conn);
        }
    }

    /**
     * 更新任务开始时间
     * @param jobName
     * @param lastExecuteStartTime
     * @param status
     */
    public static void updateQuartzStartTimeAndStatus(String jobName, String lastExecuteStartTime, String status){
        Connection conn = null;
        PreparedStatement pstm = null;
        try {
            conn = DataSourceUtil.getConnection();
            //2.创建预编译的sql语句
            StringBuilder updateSql = new StringBuilder(UPDATE_KEYWORD);
            // Only the last start time and status change, and every row whose job_name matches is
            // updated.
            updateSql.append(TABLE_NAME).append(SET_KEYWORD)
                    .append(COLUMN_LAST_EXECUTE_START_TIME).append("=").append("?").append(",")
                    .append(COLUMN_STATUS).append("=").append("?")
                    .append(WHERE_KEYWORD).append(COLUMN_JOB_NAME).append("=").append("?");
            //3.创建预处理器
            pstm = conn.prepareStatement(updateSql.toString());
            //4.设置参数
            pstm.setString(1, lastExecuteStartTime);
            pstm.setString(2, status);
            pstm.setString(3, jobName);
            //5.执行语句
            pstm.execute();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }finally {
            closeDatabaseInfo(pstm, null, null, conn);
        }
    }

    /**
     * 更新任务结束时间
     * @param jobName
     * @param lastExecuteEndTime
     * @param status 为空默认不更新
     */
    public static void updateQuartzTaskEndTimeAndStatus(String jobName, String lastExecuteEndTime, String status){
        Connection conn = null;
        PreparedStatement pstm = null;
        // A null or blank status leaves the status column out, so both the SQL text and the
        // parameter positions depend on this flag: a blank status gives "SET last_execute_end_time
        // = ? WHERE job_name = ?" with the job name at position 2, a non-blank one adds the status
        // placeholder and moves the job name to position 3.
        StringBuilder updateSql = new StringBuilder();
        //判断是否需要更新状态
        boolean updateStatus = StringUtils.isNotBlank(status);
        try {
            updateSql.append(UPDATE_KEYWORD).append(TABLE_NAME).append(SET_KEYWORD);
            if (updateStatus) {
                //2.创建预编译的sql语句
                updateSql.append(COLUMN_LAST_EXECUTE_END_TIME).append("=").append("?").append(",")
                        .append(COLUMN_STATUS).append("=").append("?");
            } else {
                updateSql.append(COLUMN_LAST_EXECUTE_END_TIME).append("=").append("?");
            }
            updateSql.append(WHERE_KEYWORD).append(COLUMN_JOB_NAME).append("=").append("?");
            // Here the SQL is built before the connection is opened; the order does not matter
            // since building the string never touches the database.
            conn = DataSourceUtil.getConnection();
            //3.创建预处理器
            pstm = conn.prepareStatement(updateSql.toString());
            //4.设置参数
            if (updateStatus) {
                // These branches must mirror the ones that built the SQL above; binding index 3
                // against the two-placeholder form would throw an SQLException.
                pstm.setString(1, lastExecuteEndTime);
                pstm.setString(2, status);
                pstm.setString(3, jobName);
            } else {
                pstm.setString(1, lastExecuteEndTime);
                pstm.setString(2, jobName);
            }

            //5.执行语句
            pstm.execute();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }finally {
            closeDatabaseInfo(pstm, null, null, conn);
        }
    }

    /**
     * 更新任务状态
     * @param jobName
     * @param status
     */
    public static void updateQuartzTaskStatus(String jobName, String status){
        Connection conn = null;
        PreparedStatement pstm = null;
        try {
            conn = DataSourceUtil.getConnection();
            //2.创建预编译的sql语句
            StringBuilder updateSql = new StringBuilder();
            // Only status changes for matching rows; both execution timestamps stay as they are.
            updateSql.append(UPDATE_KEYWORD).append(TABLE_NAME).append(SET_KEYWORD)
                    .append(COLUMN_STATUS).append("=").append("?").append(WHERE_KEYWORD).append(COLUMN_JOB_NAME).append("=").append("?");
            //3.创建预处理器
            pstm = conn.prepareStatement(updateSql.toString());
            //4.设置参数
            pstm.setString(1, status);
            pstm.setString(2, jobName);
            //5.执行语句
            pstm.execute();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }finally {
            closeDatabaseInfo(pstm, null, null, conn);
        }
    }

    /**
     * 根据任务名称查询任务
     * @param jobName
     * @return
     */
    public static QuartzPojo getTaskByJobName(String jobName){
        Connection conn = null;
        PreparedStatement pstm = null;
        ResultSet rs = null;
        QuartzPojo quartzPojo = null;
        try {
            conn = DataSourceUtil.getConnection();
            StringBuilder selectSql = new StringBuilder();
            selectSql.append(SELECT_KEYWORD)
                    .append("*")
                    .append(FROM_KEYWORD)
                    .append(TABLE_NAME)
                    .append(WHERE_KEYWORD)
                    .append(COLUMN_JOB_NAME).append("=").append("?");
            pstm = conn.prepareStatement(selectSql.toString());
            pstm.setString(1, jobName);
            rs = pstm.executeQuery();
            // If several rows share the job name, each pass overwrites the previous one and the
            // last row wins; with no match the method returns null, and it also returns null when
            // generDomain cannot map the row.
            while (rs.next()){
                quartzPojo = generDomain(rs);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }finally {
            closeDatabaseInfo(pstm, rs, null, conn);
        }
        return quartzPojo;
    }

    /**
     * 根据任务名称查询任务信息
     * @param keyword
     * @return
     */
    public static Map<String, Object> searchTask(String keyword, int pageNum, int pageSize){
        Connection conn = null;
        PreparedStatement pstm = null;
        ResultSet rs = null;
        Map<String, Object> searchMap = new HashMap<>();
        List<QuartzPojo> quartzPojoList = new ArrayList<>();
        // The count query and the page query use the same filter: with a non-blank keyword both
        // get WHERE job_name LIKE ? and the keyword is wrapped in % on each side, e.g. "sync"
        // binds "%sync%" and matches any name containing it. A blank keyword lists all tasks and
        // binds nothing.
        boolean hasKeyword = StringUtils.isNotBlank(keyword);
        try {
            conn = DataSourceUtil.getConnection();
            //1.查询总数
            pstm = conn.prepareStatement(getCountSql(keyword));
            if (hasKeyword) {
                pstm.setString(1, "%" + keyword + "%");
            }
            rs = pstm.executeQuery();
            if (rs.next()) {
                // The total is stored as a string under the key "count", read through the num
                // alias that getCountSql gives the count column; if the query returns no row the
                // key is absent.
                searchMap.put(COLUMN_COUNT.trim(), rs.getString(COLUMN_NUM.trim()));
            }
            // The first result set and statement are closed here because the variables are reused
            // for the page query, and the finally block only closes what they hold last.
            rs.close();
            pstm.close();
            //2.查询数据
            pstm = conn.prepareStatement(getSearchSql(keyword, pageNum, pageSize));
            if (hasKeyword) {
                pstm.setString(1, "%" + keyword + "%");
            }
            rs = pstm.executeQuery();
            while (rs.next()){
                quartzPojoList.add(generDomain(rs));
            }
            // The list is stored under "data" even when empty, so after a successful call that key
            // is always present.
            searchMap.put(COLUMN_DATA.trim(), quartzPojoList);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }finally {
            closeDatabaseInfo(pstm, rs, null, conn);
        }
        return searchMap;
    }


    /**
     * 添加定时器到数据库中
     * @param jobClazz
     * @param jobName
     * @param jobGroupName
     * @param triggerName
     * @param triggerGroupName
     * @param jobStartDate
     * @param jobEndDate
     * @param executeUnit
     * @param cron
     * @param description
     */
    public static void insertQuartz(Class jobClazz, String jobName, String jobGroupName, String triggerName, String triggerGroupName, LocalDateTime jobStartDate, LocalDateTime jobEndDate, Integer executeUnit, String cron, String description){
        // Returns nothing; a failed insert surfaces as the RuntimeException thrown by insert.
        insert(generQuartzDomain(jobClazz, jobName, jobGroupName, triggerName, triggerGroupName, jobStartDate, jobEndDate, executeUnit, cron, description));
    }

    /**
     * 更新定时器到数据库中
     * @param jobClazz
     * @param jobName
     * @param jobGroupName
     * @param triggerName
     * @param triggerGroupName
     * @param jobStartDate
     * @param jobEndDate
     * @param executeUnit
     * @param cron
     * @param description
     */
    public static void updateQuartz(Class jobClazz, String jobName, String jobGroupName, String triggerName, String triggerGroupName, LocalDateTime jobStartDate, LocalDateTime jobEndDate, Integer executeUnit, String cron, String description){
        // The parameters map as in insertQuartz, but the stored row is found by jobName, so its
        // other fields are overwritten and its status goes back to INIT.
        update(generQuartzDomain(jobClazz, jobName, jobGroupName, triggerName, triggerGroupName, jobStartDate, jobEndDate, executeUnit, cron, description));
    }

    /**
     * 生成定时任务
     * @param jobClazz
     * @param jobName
     * @param jobGroupName
     * @param triggerName
     * @param triggerGroupName
     * @param jobStartDate
     * @param jobEndDate
     * @param executeUnit
     * @param cron
     * @param description
     * @return
     */
    private static QuartzPojo generQuartzDomain(Class jobClazz, String jobName, String jobGroupName, String triggerName,
                                                String triggerGroupName, LocalDateTime jobStartDate, LocalDateTime jobEndDate,
                                                Integer executeUnit, String cron, String description){
        // Only one timing mode is kept: with a blank cron the start and end times are formatted
        // and cron becomes "-"; with a cron given, both times become "-". Example: cron, start and
        // end all null give start_time = the current time formatted by DateUtil, end_time =
        // Constants.DEFAULT_END_TIME formatted, cron "-". A null executeUnit is stored as 0, and
        // jobClazz must be non-null because its name is read.
        return new QuartzPojo()
                .setJobClassName(jobClazz.getName())
                .setJobName(jobName)
                .setJobGroup(jobGroupName)
                .setTriggerName(triggerName)
                .setTriggerGroup(triggerGroupName)
                .setStartTime(StringUtils.isBlank(cron) ? DateUtil.formatLocalDateTimeToString(jobStartDate == null ? LocalDateTime.now() : jobStartDate) : "-")
                .setEndTime(StringUtils.isBlank(cron) ? DateUtil.formatLocalDateTimeToString(jobEndDate == null ? Constants.DEFAULT_END_TIME : jobEndDate) : "-")
                .setUnit(executeUnit == null ? 0 : executeUnit)
                .setCron(StringUtils.isNotBlank(cron) ? cron : "-")
                .setStatus("INIT")
                .setDescription(description);
    }

    /**
     * 根据jdbc的结果集填充domain
     * @param rs
     * @return
     */
    private static QuartzPojo generDomain(ResultSet rs){
        try {
            // Labels are the trimmed constants, so they must match the table's column names
            // exactly; unit is read with getInt, which yields 0 for SQL NULL.
            return new QuartzPojo()
                    .setId(rs.getString(COLUMN_ID.trim()))
                    .setJobClassName(rs.getString(COLUMN_JOB_CLASS_NAME.trim()))
                    .setJobName(rs.getString(COLUMN_JOB_NAME.trim()))
                    .setJobGroup(rs.getString(COLUMN_JOB_GROUP.trim()))
                    .setTriggerName(rs.getString(COLUMN_TRIGGER_NAME.trim()))
                    .setTriggerGroup(rs.getString(COLUMN_TRIGGER_GROUP.trim()))
                    .setStartTime(rs.getString(COLUMN_START_TIME.trim()))
                    .setEndTime(rs.getString(COLUMN_END_TIME.trim()))
                    .setUnit(rs.getInt(COLUMN_UNIT.trim()))
                    .setCron(rs.getString(COLUMN_CRON.trim()))
                    .setLastExecuteStartTime(rs.getString(COLUMN_LAST_EXECUTE_START_TIME.trim()))
                    .setLastExecuteEndTime(rs.getString(COLUMN_LAST_EXECUTE_END_TIME.trim()))
                    .setStatus(rs.getString(COLUMN_STATUS.trim()))
                    .setDescription(rs.getString(COLUMN_DESCRIPTION.trim()));
        } catch (Exception e) {
            e.printStackTrace();
            // A mapping failure is printed and turned into null instead of an exception, so
            // searchTask can add null entries to its list and getTaskByJobName can return null for
            // an existing row.
            return null;
        }
    }

    /**
     * 关闭数据库信息
     * @param pstm
     * @param rs
     * @param st
     * @param conn
     */
    private static void closeDatabaseInfo(PreparedStatement pstm, ResultSet rs, Statement st, Connection conn){
        // Resources close in the order statement, result set, plain statement, connection, each
        // only if non-null, and callers pass null for what they did not open. Under JDBC, closing
        // a statement also closes its current result set, and closing a closed result set does
        // nothing. A close failure is rethrown at once, so the steps after it in this method do
        // not run.
        if (pstm != null) {
            try {
                pstm.close();
            } catch (SQLException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }
        if (rs != null) {
            try {
                rs.close();
            } catch (SQLException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }
        if (st != null) {
            try {
                st.close();
            } catch (SQLException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }
        if (conn != null) {
            try {
                conn.close();
            } catch (SQLException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * 根据开始页，页面大小计算开始行和行数（LIMIT offset,count）
     * @param pageNum
     * @param pageSize
     * @return
     */
    private static String calculateStartRowAndRowCount(int pageNum, int pageSize){
        // pageNum 3 with pageSize 10 gives startRow 20 and rowCount 10, returned as "20,10"; pageNum
        // 0 or below gives "0,0".
        int startRow = pageNum > 0 ? (pageNum - 1) * pageSize : 0;
        int rowCount = pageNum > 0 ? pageSize : 0;
        return startRow + "," + rowCount;
    }

    /**
     * 获取分页模糊查询的sql，有关键字时需绑定一个模糊匹配参数
     * @param keyword
     * @param pageNum
     * @param pageSize
     * @return
     */
    private static String getSearchSql(String keyword, int pageNum, int pageSize){
        // The LIMIT values are ints written into the text rather than bound, so the only
        // placeholder is the optional keyword and searchTask binds it at index 1. Example: keyword
        // "job", pageNum 2, pageSize 5 gives SELECT * FROM quartz_task WHERE job_name LIKE ? LIMIT
        // 5,5.
        StringBuilder selectSql = new StringBuilder();
        selectSql.append(SELECT_KEYWORD)
                .append("*")
                .append(FROM_KEYWORD)
                .append(TABLE_NAME);
        if (StringUtils.isNotBlank(keyword)) {
            selectSql.append(WHERE_KEYWORD)
                    .append(COLUMN_JOB_NAME)
                    .append(LIKE_KEYWORD).append("?");
        }
        // A pageNum of 0 or less yields LIMIT 0,0, so the page comes back empty while the count
        // query still reports the full total.
        selectSql.append(LIMIT_KEYWORD).append(calculateStartRowAndRowCount(pageNum, pageSize));
        return selectSql.toString();
    }

    /**
     * 获取分页模糊查询的数量sql，有关键字时需绑定一个模糊匹配参数
     * @param keyword
     * @return
     */
    private static String getCountSql(String keyword){
        StringBuilder countSql = new StringBuilder();
        // The alias is attached by simple juxtaposition, giving "count (*) num"; searchTask reads
        // the same trimmed COLUMN_NUM, so renaming that constant changes both ends together.
        countSql.append(SELECT_KEYWORD)
                .append(" count (*)").append(COLUMN_NUM)
                .append(FROM_KEYWORD)
                .append(TABLE_NAME);
        if (StringUtils.isNotBlank(keyword)) {
            countSql.append(WHERE_KEYWORD)
                    .append(COLUMN_JOB_NAME)
                    .append(LIKE_KEYWORD).append("?");
        }
        return countSql.toString();
    }

}
