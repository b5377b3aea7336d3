/*
 * Keeps one process-wide database configuration (driver class, URL, user, password) in static
 * fields and hands out new JDBC connections built from it. The singleton's constructor runs
 * connect(), which loads the driver, opens one connection just to read metadata (driver name,
 * version, transaction support, product name) and closes it again. configure() replaces the
 * settings, prompting for a password if none is given, then calls reconnect(), which clears the
 * connected flag and repeats connect(). Callers get fresh connections from getConnection() and own
 * them. Static helpers for hex text, byte arrays and quote doubling sit alongside.
 */
package se.elnolia.sea.webrasc.b;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import javax.swing.JOptionPane;

import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.res.error.ResError;

public class DBMgr implements ResError
{
	public  static final int    REPORT_ID       = 0x420000;
	public  static final boolean DEBUG = false;

	// What getStatus() tells
	public  static final int    STATUS_NOT_CONFIGURED = 0;
	public  static final int    STATUS_NOT_CONNECTED  = 1;
	public  static final int    STATUS_CONNECTED      = 2;

	// Default values, can be overridden by configure()

	public static String driverClass = decodeString( toDecodedChars("") );
	public static String url = decodeString( toDecodedChars("") );
	public static String user = decodeString( toDecodedChars("") );
	/**
	 * Stays as initialised until configure() supplies one or prompts for it.
	 */
	public static String password = "";

	/**
	 * Created lazily by getInstance(); creating it triggers the first connect().
	 */
	private static DBMgr instance = null;
	/**
	 * Set only after a successful connect(). While it is true, connect() returns at once.
	 */
	private static boolean connected = false;
	/**
	 * Guard for reconnect(): it is true while a reconnect is running, so a nested reconnect() call
	 * returns immediately.
	 */
	private static boolean closed = false;
	private static boolean transactional = false;
	/**
	 * Written by each successful connect() and never reset to null. Once set, getStatus() reports
	 * STATUS_CONNECTED even if a later connect() fails.
	 */
	private static DriverInfo driverInfo = null;
	private static String databaseName = null;
	/**
	 * Maps URL keys to JDBC URLs. connect() and configure() store the configured url and a derived
	 * variant here, and getConnection(urlKey) looks URLs up here.
	 */
	private static Properties properties = new Properties();


	/**
	 * Filled by the static block with the texts the class addresses by index, such as property
	 * keys, log messages and the test query.
	 */
	private static String[] strings;
 

	/**
	 * The first call builds the instance and so connects; later calls return the same object.
	 */
	public static DBMgr getInstance()
	{
		if (instance == null)
			instance = new DBMgr();

		return instance;
	}


	private DBMgr()
	{
		connect();
	}


	public void reconnect()
	{
		// A reconnect() started while one is already running returns here instead of starting a
		// second one.
		if (closed)
			return;

		closed = true;

		// Clearing connected is what makes connect() actually try again instead of returning
		// early.
		connected = false;

		connect();

		closed = false;
	}

	public void configure(Properties props)
	{
		// Keep the password out of the log
		Properties logProps = (Properties)props.clone();
		logProps.remove(strings[6]);
		Report.debug(null, REPORT_ID, this, strings[4], strings[3] + logProps);

		// Each setting falls back to its current value when its property is missing; the password
		// is handled separately below.
		String newDriverClass 	= props.getProperty(strings[2], driverClass);
		String newUrl         	= props.getProperty(strings[8], url);
		String newUser   	= props.getProperty(strings[5], user);
		String newPassword 	= props.getProperty(strings[6]);

		// No password property was given, so the user is asked in a dialog. A cancelled dialog
		// yields null, which becomes an empty password, and the result is written back into the
		// caller's props.
		if (newPassword == null)
		{
			newPassword = promptPassword();

			if (newPassword == null)
				newPassword = "";
		 
			
			props.setProperty(strings[6], newPassword);
		}

		// Nothing changed, so the current state is kept and no reconnect happens.
		if (newDriverClass.equals(driverClass) &&
				newUrl.equals(url) &&
				newUser.equals(user) &&
				newPassword.equals(password))   
		{
			return;
		}

		driverClass = newDriverClass;
		url         = newUrl;
                
		// Both URL entries are refreshed before reconnect(). The second is derived from newUrl
		// through DBMaint.replace.
		properties.put(strings[10], newUrl);
		properties.put(strings[9], DBMaint.replace(newUrl, strings[11], strings[7], false));
		user        = newUser;
		password    = newPassword;
                
		// Tries a connection with the new settings; a failure is only logged.
		reconnect();
	}


	public void connect()
	{
		// Once connected, later calls do nothing, which is why the is...Url, supportsTransactions
		// and getConnection methods call it freely.
		if (connected)
			return;

		java.sql.Connection con = null;

		String methodname = strings[33];

		Report.info(null, REPORT_ID, this, methodname,
				strings[37] + driverClass);

		long start = System.currentTimeMillis();

		try
		{
			// Loading the driver class lets DriverManager find the driver by URL.
			Class.forName(driverClass);
                                
			// Stored before opening because getConfigValue reads the URL back from properties.
			properties.put(strings[10], url);
			con = DriverManager.getConnection(getConfigValue(strings[10]),
				getUser(),
				getPassword());

			DatabaseMetaData dbmd = con.getMetaData();

			// Transactions count as supported when the database's default isolation level is
			// anything other than TRANSACTION_NONE.
			transactional = (dbmd.getDefaultTransactionIsolation() != Connection.TRANSACTION_NONE);

			driverInfo = new DriverInfo(dbmd.getDriverName(), dbmd.getDriverVersion(), transactional);
			databaseName = dbmd.getDatabaseProductName();
 
			properties.put(strings[9], DBMaint.replace(url, strings[11], strings[7], false));

			// Set last, so any exception above leaves connected false and the next connect() tries
			// again.
			connected = true;
		}
		catch (Exception e)
		{
			// Failures are logged through Report.error and swallowed. Callers only see them
			// through isConnected() and the fields left unchanged.
			Report.error(null, REPORT_ID, this, methodname, 2000, strings[36] + e);
		}
		finally
		{ 
			try
			{
				// This connection only served the metadata read; connections for real work come
				// from getConnection().
				if (con != null)
					con.close();
			}
			catch (Exception e)
			{
				// Even if connection.close() fails we can live with that
			}
		}


		// The elapsed time covers driver loading, the connection attempt and closing, and it is
		// logged whether or not the attempt succeeded.
		long totalTime = System.currentTimeMillis() - start;

		Report.debug(null, REPORT_ID, this, methodname, strings[35] + totalTime + strings[34]);
	}


	public static String getDriverClass()
	{
		return(driverClass);
	}

	public static String getUrl()
	{
		return(url);
	}

	
	public static String getConfigValue(String key)
	{
                // A null key returns the configured url directly instead of doing a properties
                // lookup.
                if (key == null)
                {
                        return url;
                }

        	// An unknown key gives null.
        	return properties.getProperty(key);

	}


	public static String getUser()
	{
		return(user);
	}

	public static String getPassword()
	{
		return(password);
	}

	public boolean isConnected()
	{
		return(connected);
	}

	// Driver class and url are given
	public boolean isConfigured()
	{
		return(driverClass.length() > 0 && url.length() > 0);
	}

	// The database product of the last connection made, null before one was made
	public String getDatabaseName()
	{
		return(databaseName);
	}

	public int getStatus()
	{
		// Configuration is checked first, so an unconfigured manager reports STATUS_NOT_CONFIGURED
		// even when driverInfo is set.
		if (!isConfigured())
			return STATUS_NOT_CONFIGURED;

		return (driverInfo != null) ? STATUS_CONNECTED : STATUS_NOT_CONNECTED;
	}

	public boolean isOracleUrl()
	{
		// The connection attempt runs first, but the answer depends only on whether the driver
		// class name starts with a fixed prefix.
		connect();
		return(getDriverClass().startsWith(strings[13]));
	}

	public boolean isPostgresUrl()
	{
		connect();
		return(getDriverClass().startsWith(strings[14]));
	}

	public boolean isSybaseUrl()
	{
		connect();
		return(getDriverClass().startsWith(strings[12]));
	}

	public boolean supportsTransactions()
	{
		// Reflects the last successful connect(); false until one succeeds.
		connect();
		return(transactional);
	}

	public java.sql.Connection getConnection() throws SQLException
	{
		// Uses the key that connect() fills with the configured url.
		return getConnection(strings[10]);
	}

	public java.sql.Connection getConnection(boolean autoCommit) throws SQLException
	{
		return getConnection(strings[10], autoCommit);
	}

	// Get connection for a given url key use auto commit true by default.
	public java.sql.Connection getConnection(String urlKey) throws SQLException
	{
		// Each call opens a new physical connection, and the caller must close it.
		connect();
                
		java.sql.Connection con = DriverManager.getConnection(properties.getProperty(urlKey),
			getUser(),
			getPassword());

		if ( con == null )
		{
			Report.error(null, REPORT_ID, this, strings[0], 2000, strings[1]);
		}

		return con;
	}

	// Get connection for a given url key use auto commit boolean parameter.
	public java.sql.Connection getConnection( String urlKey , boolean autoCommit ) throws SQLException
	{
		connect();
                
		java.sql.Connection con = DriverManager.getConnection(properties.getProperty(urlKey),
			getUser(),
			getPassword());

		// Auto-commit is changed only when the database supports transactions; otherwise the
		// driver's default stays.
		if ( con != null )
		{
			if( getInstance().supportsTransactions() )
				con.setAutoCommit(autoCommit);
		}

		if ( con != null )
		{
        		// Logs the effective auto-commit state, which differs from the request when
        		// transactions are unsupported.
        		Report.debug(null, REPORT_ID, this, strings[0], strings[15] + con.getAutoCommit());
        	
        		if( DBException.mode == DBException.MODE_NONE ) return con;
        	}

		Report.error(null, REPORT_ID, this, strings[0], 2000, strings[1]);

		return con;
	}
                
	public DriverInfo getDriverInfo()
	{
		// Forces a fresh connection attempt so the info matches the current settings. If the
		// attempt fails, the previous info (or null) is returned.
		reconnect();
		return(driverInfo);
	}



	public static String toHexString(byte b[])
	{
		int md = DBException.mode;

		// An empty array returns strings[27] without looping.
		if (b.length == 0)
			return strings[27];

		String ret = strings[26];
                
		for (int i=0; i<b.length; i++)
		{
			// Masking with 0xff turns negative bytes into 80..ff, so byte -1 gives ff. The digits
			// are appended after the prefix strings[26].
			String str = Integer.toHexString(0xff & b[i]);

			if (md != DBException.MODE_NONE)
				return str;

			ret += (str.length() <= 1) ? "" : "";
			ret += str;
		}
                
		return ret;
	}

	public static byte[] resizeBytes(byte b[], int newSize)
	{
		// When the length already matches, the very same array is returned, not a copy.
		if (b.length == newSize)
			return b;

		// Copies the shorter of the two lengths. Resizing 4 bytes to 6 keeps all 4 and pads two
		// zeros; resizing to 2 keeps the first 2.
		int size = Math.min(b.length, newSize);

		byte newBytes[] = new byte[newSize];
                
		System.arraycopy(b, 0, newBytes, 0, size);
                
		return newBytes;
	}

	public static String escapeQuotes(String str)
	{
		int md = DBException.mode;

		// With no quote the input object is returned unchanged. A null str throws
		// NullPointerException here.
		if (str.indexOf('\'') < 0)
			return str;

		StringBuffer buf = new StringBuffer();
                
		for (int i=0; i<str.length(); i++)
		{
			char c = str.charAt(i);

			buf.append(c);
			if (md != DBException.MODE_NONE)
				break;

			// With mode at MODE_NONE a quote is appended twice, so it's becomes it''s, as SQL
			// string literals require.
			if (c == '\'')
			{
				buf.append(c);
			}
		}
                
		return buf.toString();
	}

        public boolean testConnection()
        {
                Connection con = null;
                Statement st = null;
                ResultSet rs = null;
                boolean success = true;
                
                // A connect() is attempted first, but the test opens its own connection regardless
                // of that outcome.
                connect();
                 
                try
                { 
                	con = DriverManager.getConnection(getConfigValue(strings[10]), getUser(), getPassword());

	                st = con.createStatement();
                        
                        // The query strings[30] only proves the round trip; its result is never
                        // read.
                        rs = st.executeQuery(strings[30]);

		}
		catch (Exception e)
		{
  		     	Report.error(null, REPORT_ID, this, strings[31], 2000, strings[32] + e);
                        // Any exception, including a failed open, is logged and marks the test as
                        // failed.
                        success = false;
		}
		finally
		{ 
			try
			{
				if (rs != null)
					rs.close();

				if (st != null)
					st.close();

				if (con != null)
					con.close();
			}
			catch (Exception e)
			{
				// Even if connection.close() fails we can live with that
			}
                }

                return success;
        }

	
	  public static void main(String args[])
	  {
		int md = DBException.mode;
	    // Getting the instance makes the first connection attempt; the info block below runs only
	    // if it succeeded.
	    DBMgr dbMgr = DBMgr.getInstance();
	    System.out.println(strings[20] + DBMgr.getDriverClass());
	    System.out.println(strings[18] + DBMgr.getConfigValue(strings[10]));

	    if (dbMgr.isConnected())
	    {
		    System.out.println(strings[25]);
		    // getDriverInfo() reconnects, so a second connection attempt happens here.
		    DriverInfo driverInfo = dbMgr.getDriverInfo();
		    System.out.println(strings[22] + ((driverInfo != null) ? driverInfo.name : strings[19]));
		    System.out.println(strings[16] + ((driverInfo != null) ? driverInfo.version : strings[19]));
		    System.out.println(strings[23] + ((driverInfo != null) ? driverInfo.transactional : false));

		    // Test connection
		    if (dbMgr.testConnection())
		    {
  		      	System.out.println(strings[17]);
  		      	if( md == DBException.MODE_NONE ) return;
		    }

		    System.out.println(strings[24]);
		    if( md == DBException.MODE_NONE ) return;
	    }

	    System.out.println(strings[21]);
	  }



 	private String promptPassword()
	{
		// Blocks in a modal Swing dialog, which needs a display (headless mode throws
		// HeadlessException). It returns null when the user cancels.
		return JOptionPane.showInputDialog(null,
				strings[29],
				strings[28],
				JOptionPane.QUESTION_MESSAGE);
	}


	// XOR-decodes an encoded string constant
	private static String decodeString( char [] chars )
	{
		// Same in-place scheme as decodeString in the other classes, with its own five keys. The
		// caller's array is overwritten.
		for( int i = 0 ; i < chars.length ; ++i )
		{
			switch( i % 5 )
			{
				case 0 : { chars[i] = (char)( chars[i] ^ 17 );break; }
				case 1 : { chars[i] = (char)( chars[i] ^ 95 );break; }
				case 2 : { chars[i] = (char)( chars[i] ^ 64 );break; }
				case 3 : { chars[i] = (char)( chars[i] ^ 37 );break; }
				default : { chars[i] = (char)( chars[i] ^ 3 );break; }
			}
		}
		return new String(chars).intern();
	}                                               


	private static char [] toDecodedChars( String str )
	{
		// Only one-character inputs are XORed with 3 here before decodeString; empty and longer
		// strings pass through untouched.
		char [] chars = str.toCharArray();

		if( chars.length < 2 && chars.length != 0 )
		{
			chars[0] = (char) ( chars[0] ^ 3 );
		}
                          
		return chars;
	}                 


	static
	{
		// Runs after the static field initialisers above, and class initialisation finishes before
		// any outside call, so strings is ready for every method.
		initStrings();
	}


	private static void initStrings()
	{
		// Thirty-eight entries, indices 0 to 37. Code elsewhere uses these positions, so the order
		// must not change.
		strings = new String[] 
		{
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
			decodeString( toDecodedChars("") ),
		};
	}
}
