/*
 * Loads connection settings once from db.properties on the classpath when the class is first used,
 * then opens JDBC connections from its url, username and password keys.
 */
package util;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * 数据库连接，配置读取自classpath下的db.properties
 */
public class DataSourceUtil {
    private static final Properties PROPERTIES = new Properties();

    static {
        try (InputStream in = DataSourceUtil.class.getClassLoader().getResourceAsStream("db.properties")) {
            PROPERTIES.load(in);
        } catch (Exception e) {
            // A missing or unreadable file fails class initialization, so every later use of this
            // class throws instead of connecting without settings.
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * 每次返回一个新连接，由调用方关闭
     * @return
     * @throws SQLException
     */
    public static Connection getConnection() throws SQLException {
        return DriverManager.getConnection(PROPERTIES.getProperty("url"),
                PROPERTIES.getProperty("username"), PROPERTIES.getProperty("password"));
    }
}
