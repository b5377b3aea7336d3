/*
 * Probes for a reachable database during installation and records what it finds for the database
 * selection panel. execute reads connection settings from OAMServer.properties in the install
 * location, falling back to a local jTDS URL. It connects over JDBC and stores the product name
 * and version from the connection metadata, along with flags for a missing file, an old version
 * and a driver that would not load. getDbStatus and getDisplayFlags turn those fields into
 * localized analysis text and initial option states, so they reflect the last execute call and
 * should be read after it.
 */
package se.elnolia.sea.wizardbean;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardSequence;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.util.Properties;

public class DBCheckAction extends WizardAction {
	//Useful fields.
	boolean noFile = false;
	/**
	 * Set when the connected product's version string sorts before the threshold string in
	 * execute.
	 */
	boolean oldMSDEfound = false;
	boolean dBfound = false;
	String hostName; // Host taken from the database URL.
	/**
	 * Holds the host part of DBurl once the properties file has been read, and getDbStatus names
	 * it in the bmsdbold line; it is reset to null at the start of each execute.
	 */
	String conn2 = null;
	/**
	 * Set only when the JDBC driver class cannot be loaded, which makes getDbStatus report
	 * anafailed instead of nodbfound.
	 */
	boolean internalError = false;
	private String dbName;
	private String dbVersion;
	
	public void setDbName(String string) {
		dbName = string;
	}
	
	public String getDbName() {
		return dbName;
	}
	
	public void setDbVersion(String string) {
		dbVersion = string;
	}
	
	public String getDbVersion() {
		return dbVersion;
	}
	
	public String getMessage() {
		return resolveString("$L(se.elnolia.sea.wizardbean.MyResources,searchdb)");
	}
	
	public String getHostName() {
		return hostName;
	}
		
	/**
*	Explains the analysis to the user and makes a suggestion.
*/
	public String getDbStatus() {
		StringBuffer analysis = new StringBuffer();
		if(noFile) {
			analysis.append(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,nobmsfound)")+"\n");
		}
		else {
			if(conn2 != null) analysis.append(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,bmsdbold,"+conn2+")")+"\n");
		}
		// execute nulls both fields on every exception, so a null here means the probe failed, and
		// internalError chooses which message explains the failure.
		if(dbName == null || dbVersion == null) {
			if(internalError) analysis.append(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,anafailed)")+"\n");
			else analysis.append(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,nodbfound)")+"\n");				
		}
		else {
			if(oldMSDEfound) analysis.append(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,olddbfound)")+"\n");						
		}
		analysis.append(" \n");
		analysis.append(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,suggestion)")+"\n");
		// Installing MSDE is suggested only when no earlier settings file exists and no database
		// answered; every other case suggests the existing server.
		if(noFile&&!oldMSDEfound&&!dBfound) analysis.append(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,suggmsde)"));
		else analysis.append(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,sugguse)"));
		return analysis.toString();
	}

/**
*	Returns the initial states of the selection options.
* @return three booleans, one per option.
*/
	public boolean[] getDisplayFlags() {
		// Index 0 is always true, index 1 is true only when there was no settings file and no
		// version was read, and index 2 is never set.
		boolean[] flags = new boolean[3];
		flags[0] = true;
		if(noFile&&dbVersion==null) flags[1] = true;
		else flags[1] = false;
		return flags;
	}
	
	/**
	*	Extracts the host part from a database URL.
	*/
	private String extractHostFromURL(String url) {
		try {
			url = url+"///";
			url = url.substring(url.indexOf("//")+2);
			return url.substring(0,url.indexOf("/"));
		} catch (Exception e) {return url;}
	}
	
	/**
	*	Analyses installed database and store selection options.
	*/
	public void execute(WizardBeanEvent evt) {
		// Results from an earlier run are cleared so the panel never shows an old product name,
		// version or analysis.
		conn2 = null;
		internalError = false;
		oldMSDEfound = false;
		dBfound = false;
		dbName = null;
		dbVersion = null;
		Connection con = null;
		try {
			String driver = "net.sourceforge.jtds.jdbc.Driver";
			String conn = "jdbc:jtds://127.0.0.1";
			String user = "sa";
			String pwd = ""; // database password.
			Properties props = new Properties();
			String bmsroot = resolveString("$P(absoluteInstallLocation)");
			FileInputStream fis = null;
			try {
				// noFile is reset here rather than with the other fields, and any failure opening
				// or parsing the file also counts as no file.
				noFile = false;
				File file = new File(bmsroot+"/OAMServer.properties");
				if(file.exists()) {
					fis = new FileInputStream(file);
					props.load(fis);
					// Each key missing from the file keeps its built-in default, so a partial file
					// overrides only the settings it names.
					driver = props.getProperty("DBdriver",driver);
					conn2 = props.getProperty("DBurl",conn);
					if(conn2!=null) {
						conn = conn2;
						conn2 = extractHostFromURL(conn2);
					}
					user = props.getProperty("DBuser",user);
					pwd = props.getProperty("DBpassword",pwd);
				}
				else noFile = true;			
			} catch (Exception e) {
				noFile = true;
				e.printStackTrace();
			}
			finally {
				try {					
					if(fis!=null) fis.close();
				} catch (Exception ex) {}
			}			
			// Without a settings file this yields the local default host.
			hostName = extractHostFromURL(conn);
			// Inform searching...
			getState().setStatusDescription(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,searchdb2,"+hostName+")"));
			// Connect to the database:
			Class.forName (driver);
			DatabaseMetaData metaData = null;
			con = DriverManager.getConnection (conn, user, pwd); 
			metaData = con.getMetaData();
			dbName = metaData.getDatabaseProductName();
			dbVersion = metaData.getDatabaseProductVersion();
			System.out.println(dbName);
			System.out.println(dbVersion);
			dBfound = true;
			// Versions are compared as plain strings, character by character, so 07.00.0623 sorts
			// before the threshold because '7' < '8' at the second character. A version equal to
			// or after it deactivates the dbsetup sequence.
			if (dbVersion.compareTo("08.00.0760") < 0) oldMSDEfound = true;
			else {
				((WizardSequence)getWizardTree().getBean("dbsetup")).setActive(false);
			}
		}
		catch(ClassNotFoundException e) {
			internalError = true;
		 oldMSDEfound = false;
		 dBfound = false;
		 dbName = null;
		 dbVersion = null;
		 System.out.println("JDBC error: "+e);
		}
		catch(Exception e) {
			// Any other failure, such as a refused connection, clears the results without setting
			// internalError, so the analysis reports that no running database was found.
			oldMSDEfound = false;
			dBfound = false;
			dbName = null;
			dbVersion = null;
			System.out.println("JDBC error: "+e);
		}
		finally {
			try {
				if(con!=null) con.close();
			} catch(Exception ex) {}
		}
		// The parent execute runs only after the probe is finished and the connection is closed,
		// whether the probe succeeded or failed.
		super.execute(evt);
	}	

}
