/*
 * Inserts audit events into a database table. log copies an AuditEvent into an AuditRec, stamps it
 * with the current time, and asks queryMaxId for the largest existing key. It then inserts a row
 * whose key is one higher and commits. Each call opens and closes its own DBMgr connections, and a
 * failed insert returns false instead of throwing.
 */
package se.elnolia.sea.webrasc.logservice;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;

import se.elnolia.sea.webrasc.b.DBMgr;
import se.elnolia.sea.webrasc.intsmt.secadmin.AuditRec;

public class ELogDB extends ELog
{
	private static String dateFormatPattern = decode("");
	private SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatPattern);

	private static String errorPrefix = decode("");
	private static String insertSql = decode("");
	private static String maxKeySql = decode("");

	public ELogDB(String filterLevel)
	{
		super(filterLevel);
	}

	// Decodes a string constant stored in XOR-encoded form.
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			// The key cycles through five values by character position, so positions 0, 5 and 10
			// share a key; XOR undoes itself, so decoding twice gives back the input.
			switch (i % 5)
			{
				case 0:
					key = 113;
					break;
				case 1:
					key = 115;
					break;
				case 2:
					key = 76;
					break;
				case 3:
					key = 76;
					break;
				default:
					key = 69;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public boolean log(Object obj)
	{
		AuditEvent evt = (AuditEvent)obj;
		AuditRec auditRec = new AuditRec();

		auditRec.source = evt.getSource();
		auditRec.sourceId = evt.getSourceId();
		auditRec.time = dateFormat.format(new Date());
		auditRec.deleted = evt.isDeleted();
		auditRec.message = evt.getMessage();
		auditRec.operator = evt.getOperator();

		Connection conn = null;
		PreparedStatement stmt = null;

		// The key is read on a separate connection before the insert: if the largest key is 41 the
		// new row gets 42, and a failed or empty query gives key 1.
		long maxKey = queryMaxId();

		int tmpdel ;
		if(auditRec.deleted)
			tmpdel = 1;
		else
			tmpdel = 0;
		
		// With ELog.flag nonzero the deleted column is written as 0 whatever the event says.
		if(ELog.flag!=0)
			tmpdel = 0;
		try
		{
			conn = DBMgr.getInstance().getConnection(false);
			stmt = conn.prepareStatement(insertSql);
			stmt.setLong(1, maxKey + 1);
			stmt.setString(2, auditRec.source);
			stmt.setLong(3, auditRec.sourceId);
			stmt.setString(4, auditRec.time);
			stmt.setInt(5, tmpdel);
			// A 120-character message is stored as its first 75 characters, 0 to 74.
			if(auditRec.message.length() > 75)
				auditRec.message = auditRec.message.substring(0,75);
			
			stmt.setString(6, auditRec.message);
			stmt.setString(7, auditRec.operator);
			
			stmt.executeUpdate();
			conn.commit();
		}
		catch (SQLException ex)
		{
			// The printed length is taken after any truncation, and the finally block still closes
			// the statement and connection.
			System.out.println(errorPrefix + auditRec.message.length());
			return false;
		}
		finally
		{
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}

				if (conn != null)
				{
					conn.close();
				}

				stmt = null;
				conn = null;
			}
			catch (SQLException ex)
			{
				ex.printStackTrace();
			}
		}

		return true;
	}

	/**
	 * Returns the first column of the first row, or 0 when there is no row or the query throws
	 * SQLException.
	 */
	private long queryMaxId()
	{
		long maxKey = 0l;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;

		try
		{
			conn = DBMgr.getInstance().getConnection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery(maxKeySql);

			if (rs.next())
			{
				maxKey = rs.getLong(1);
			}
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}

				if (conn != null)
				{
					conn.close();
				}

				rs = null;
				stmt = null;
				conn = null;
			}
			catch (SQLException ex)
			{
				ex.printStackTrace();
			}
		}

		return maxKey;
	}
}
