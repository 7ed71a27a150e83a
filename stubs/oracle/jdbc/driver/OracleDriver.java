package oracle.jdbc.driver;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Stand-in for Oracle's thin JDBC driver: hands jdbc:oracle:thin:@HOST:PORT:SID on to
 * H2's TCP server at HOST:PORT, database SID, in Oracle mode.
 */
public class OracleDriver extends org.h2.Driver {
	static {
		try {
			DriverManager.registerDriver(new OracleDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		return super.connect(url.replaceFirst("jdbc:oracle:thin:@(.+):(\\d+):(\\w+)", "jdbc:h2:tcp://$1:$2/./$3;MODE=Oracle"), info);
	}
}
