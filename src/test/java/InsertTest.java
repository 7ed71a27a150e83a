/*
 * Checks that painting the Insert applet adds one Wholeseller customer per paint and closes its
 * connection, using an H2 TCP server reached through an Oracle thin URL. One static Statement
 * serves every test, and each test starts from an empty customers table.
 */
import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.FileReader;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.h2.tools.RunScript;
import org.h2.tools.Server;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class InsertTest {
	static Statement db;

	@BeforeClass
	public static void startDatabase() throws Exception {
		Server.createTcpServer("-tcpPort", "1521", "-ifNotExists", "-baseDir",
				Files.createTempDirectory("xe").toString()).start();
		// Loading this class runs its static block, which registers the driver that rewrites the
		// Oracle URL to H2 in Oracle mode.
		Class.forName("oracle.jdbc.driver.OracleDriver");
		Connection con = DriverManager.getConnection("jdbc:oracle:thin:@127.0.0.1:1521:xe", "system", "PASSWORD");
		RunScript.execute(con, new FileReader("src/main/sql/customers.sql"));
		db = con.createStatement();
	}

	@Before
	public void empty() throws Exception {
		db.execute("delete from customers");
	}

	/** Paints the applet as its host does, and lists the customers then. */
	String paint() throws Exception {
		new Insert().paint(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB).getGraphics());
		// Joins each row as "id type" in id order, e.g. "150 Retailer,151 Wholeseller".
		ResultSet rs = db.executeQuery("select listagg(id || ' ' || type, ',') within group (order by id) from customers");
		rs.next();
		return rs.getString(1);
	}

	@Test
	public void eachPaintAddsWholesellerAboveHighestId() throws Exception {
		db.execute("insert into customers values (150,'A','B',1,'E','Retailer','a','p')");
		paint();
		// With 150 present, the first paint adds 151 and the second adds 152.
		assertEquals("150 Retailer,151 Wholeseller,152 Wholeseller", paint());
	}

	@Test
	public void firstCustomerGets102() throws Exception {
		assertEquals("102 Wholeseller", paint());
	}

	@Test
	public void paintClosesItsConnection() throws Exception {
		paint();
		ResultSet rs = db.executeQuery("select count(*) from information_schema.sessions");
		rs.next();
		// Only this test's own session should remain.
		assertEquals(1, rs.getInt(1));
	}
}
