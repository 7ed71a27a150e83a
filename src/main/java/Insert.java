/*
 * Applet whose paint method, run on each repaint, opens a JDBC connection and registers a
 * customer. It first rejects the registration if the username already appears in the customers
 * table. Otherwise, when the two password fields match, it inserts a row with the next id and a
 * fixed 'Wholeseller' column. Progress markers and exception text are drawn on the applet, the
 * duplicate and mismatch cases show a dialog and return early, and the finally block closes the
 * connection.
 */
import java.applet.Applet;
import java.awt.Graphics;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JOptionPane;

public class Insert extends Applet{
	public void paint(Graphics g)
	{
		Connection con = null;
		try{
			String url = "jdbc:oracle:thin:@127.0.0.1:1521:xe";
			String userid = "system";
			String password ="PASSWORD";
			
			g.drawString("Success1", 50, 50);
			// Load the Oracle JDBC driver
			try{
				Class.forName("oracle.jdbc.driver.OracleDriver");
				con = DriverManager.getConnection(url, userid, password);
			}catch(Exception e){
				g.drawString(e.toString(), 10, 10);
			}
			
			g.drawString("Success2", 90, 50);
			
			String name ="";
			String address="";
			String email="";
			String username="";
			String password1 ="";
			String password2 ="";
			int contact =0;
			int flag =0;
			
			
			g.drawString(name, 100, 300);
			g.drawString("Success3", 50, 80);
			
			//checking if username already exist or not
			Statement stmt = con.createStatement();
			ResultSet rs = stmt
					.executeQuery("select username from customers");
			
			// Scans every stored username; flag becomes 1 on the first exact, case-sensitive
			// match.
			while (rs.next()) {
				if(username.equals(rs.getString("username"))){
					flag =1;
					break;
					}
			}
			if(flag ==1){
				
				JOptionPane.showMessageDialog(null,
						"Username already exist");
				return;
			}
			//checking for password
			if(password2.equals(password1)){
				// The inner query sorts ids descending and rownum = 1 keeps only the first row,
				// giving the current highest id.
				rs = stmt.executeQuery("select id from (select id from customers order by id desc) where rownum = 1");
				// Kept only when the table has no rows, so the first inserted id is 102.
				int id=101;
				//getting highest existing id
				if(rs.next()){
					id = rs.getInt("id");
				}
				PreparedStatement dml_stmt = con
						.prepareStatement("insert into customers values (?,?,?,?,?,'Wholeseller',?,?)");
				
				// The new id is the highest existing id plus one, e.g. 250 becomes 251.
				dml_stmt.setInt(1, id + 1);
				dml_stmt.setString(2, name);
				dml_stmt.setString(3, address);
				dml_stmt.setInt(4, contact);
				dml_stmt.setString(5, email);
				dml_stmt.setString(6, username);
				dml_stmt.setString(7, password1);
				
				
				// INSERT DATA into SQL Table
				dml_stmt.executeUpdate();
				g.drawString("Success", 50, 50);
				
			}else{
				JOptionPane.showMessageDialog(null,
						"Passwords do not match");
				return;
			}
			
		}catch(Exception e){
			System.out.println(e);
			g.drawString(e.toString(), 10, 30);
		}finally{
			// Close errors are swallowed so the finally block cannot throw out of paint.
			try{if(con != null) con.close();}catch(Exception e){}
		}
	}
}
