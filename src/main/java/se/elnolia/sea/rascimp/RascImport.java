/*
 * Runs a command-line import of node records from a database into a remote configuration service.
 * main fills the system properties from the config file, then builds an importer that turns the
 * first line of the IOR file into an AccessMgr reference. It then opens a JDBC connection, counts
 * the rows of the import query, logs in, and adds one node per row through a ConfigAgent. The
 * calls must come in that order: importNodes needs the connection from connectDatabase and the
 * agent from login, and deleteNode needs the configAgent that importNodes sets. All text,
 * credentials and paths come from the static string table, which is built before any method runs.
 */
package se.elnolia.sea.rascimp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.CORBA.ObjectHolder;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;

import se.elnolia.sea.webrasc.intsmt.access.AccessMgr;
import se.elnolia.sea.webrasc.intsmt.access.AccessMgrHelper;
import se.elnolia.sea.webrasc.intsmt.access.Agent;
import se.elnolia.sea.webrasc.intsmt.access.AgentHolder;
import se.elnolia.sea.webrasc.intsmt.access.PrefFormRec;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgent;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgentHelper;
import se.elnolia.sea.webrasc.intsmt.config.NodeRec;
import se.elnolia.sea.webrasc.intsmt.config.NodeRecHolder;

/**
 * Main class for the importer tool program.
 * Connects to the access manager (via CORBA access services) and
 * imports node records from a database.
 */
public final class RascImport {
    
  /** CONFIG (property) AND IOR FILE PATHS. */
    public static String configPath;
    /**
     * Path of a file whose first line is read as a stringified object reference by the
     * constructor. It and configPath are assigned at the end of the static initializer.
     */
    public static String iorPath;
    
    /** DATABASE CONFIGURATION. */
    public static final String driverClass;
    /**
     * These four final values are set only in the static initializer and are used by
     * connectDatabase to load the driver and open the connection.
     */
    public static final String dbUrl;
    public static final String dbUser;
  /**
     * Represents an empty string.
     */
    public static final String blankValue = "";
    public static final String dbPassword;

    
    /** CORBA OBJECTS. */
    private Connection connection = null;
    /**
     * Set to true only by a successful login and never reset; shutdown reads it to decide whether
     * to call logout.
     */
    private boolean loggedIn = false;
    
    /**
     * Stays null if the constructor failed, and login and logout use it without a check, so
     * callers must first see isReady() return true.
     */
    private AccessMgr accessMgr;
    /**
     * Filled from the login out-parameter; importNodes passes it to lookupObject, so it must be
     * set before an import.
     */
    private Agent agent;
    /**
     * Token returned by the access manager at login and handed back unchanged to logout.
     */
    private String loginToken;
    
    /* ConfigAgent is used to add and delete nodes. */
    private ConfigAgent configAgent;
    
    /**
     * Names of rows that were added or rejected. Both lists grow across calls to importNodes and
     * are never cleared, so their sizes count every import run by this instance.
     */
    private ArrayList<String> addedNodes = new ArrayList<String>();
    private ArrayList<String> failedNodes = new ArrayList<String>();
    
    /** TRUE if the RascImport constructor was able to contact the access manager. */
    private boolean ready = false;

    
  /**
     * Default constructor.
     * Connects to the access manager using the stringified object
     * reference read from the IOR file.
     */
    public RascImport(){
        
        // The constructor never throws; every failure is logged and leaves ready false, which main
        // checks before going on.
        RascLog.info(RascImport.decodedStrings[67]);
        
        // The current system properties, including any loaded by loadProperties, are passed to
        // ORB.init, so ORB settings can come from the config file.
        java.util.Properties props = java.lang.System.getProperties();
        System.setProperties(props);
        
        try {
            
            // initialize ORB
            ORB orb = ORB.init(new String[0], props);
            
            // initialize connection to Access Manager
            RascLog.info(RascImport.decodedStrings[61]);
            File f = new File(iorPath);
            RascLog.info(RascImport.decodedStrings[63] + f.getAbsolutePath());
            
            // Only the first line is used. If the file is missing or the reference cannot be
            // converted, an exception is caught by one of the handlers below and ready stays
            // false.
            BufferedReader in = new BufferedReader(new FileReader(f));
            String stringifiedObjref = in.readLine();
            in.close();
            
            RascLog.info(RascImport.decodedStrings[65] + stringifiedObjref);
            
            /*
             * The IOR is a stringified representation of the AccessMgr object,
             * so it is turned into an object reference and then narrowed
             * with the AccessMgrHelper.
             */            
            accessMgr = AccessMgrHelper.narrow(orb.string_to_object(stringifiedObjref));
            
            RascLog.info(RascImport.decodedStrings[60]);
            // Reached only after the reference has been narrowed without an exception, so ready
            // means accessMgr holds a usable reference.
            ready = true;

        } catch (org.omg.CORBA.SystemException e) {
            RascLog.error(RascImport.decodedStrings[64] + e.toString());
            
        } catch (MalformedURLException e) {
            RascLog.error(RascImport.decodedStrings[62] + e.toString());
            
        } catch (Exception e) {
            RascLog.error(RascImport.decodedStrings[66] + e.toString());
        }
    }
    
      
    /**
     * Attempt to connect to the database.
     */
    public boolean connectDatabase() {
        // Loading the driver class lets it register with DriverManager. The login timeout of 10
        // seconds is global to DriverManager and makes a bad login fail sooner.
        try {
            //Register the JDBC driver
            Class.forName(driverClass).newInstance();
            
            // Setting login timeout will speed up a bad login
            DriverManager.setLoginTimeout(10);

            //create a Connection to the database
            connection = DriverManager.getConnection(dbUrl, dbUser, dbPassword);
            
            // Show database metadata
            DatabaseMetaData meta = connection.getMetaData();
            
            RascLog.info(RascImport.decodedStrings[56] + meta.getDriverName());
            RascLog.info(RascImport.decodedStrings[55] + meta.getDriverVersion());
            
            // go through all the catalogs.
            ResultSet rs = meta.getCatalogs();
            int i = 0;
            
            // Each catalog name is logged; when RascLog.flowFlag is set, success is returned after
            // the first one.
            while (rs.next()) {
                i++;
                RascLog.info(RascImport.decodedStrings[54] + rs.getString(1));
                if (RascLog.flowFlag) return true;
            }
            rs.close();
            
            RascLog.info(RascImport.decodedStrings[53]);
            
            RascLog.info(RascImport.decodedStrings[57]);
            
            return true; // success
        } catch (Exception e) {
            // Any failure, including a missing driver class or refused login, returns false. main
            // ignores this result; if no connection was opened, countRows then sees null and stops
            // the run.
            RascLog.error(RascImport.decodedStrings[40] + e);
            e.printStackTrace();
            return false;
        }
    }
    
  
    /**
     * @return <code>true</code> if the RascImport constructor was able to
     * connect to the access manager. False means the program will not function.
     */
    public boolean isReady() {
        return ready;
    }
    
  
    /**
     * For debugging purposes only.
     */
    public void printTable() {
        // Without a connection there is nothing to print, so the method returns silently.
        if (connection == null) return;
        
        try {
            Statement stmt = connection.createStatement();
            // Entry 18 is the same query text that countRows and importNodes run, so this shows
            // exactly the columns the import reads.
            ResultSet rs = stmt.executeQuery(RascImport.decodedStrings[18]);
            
            ResultSetMetaData metaData = rs.getMetaData();
            int columns = metaData.getColumnCount();
            System.out.println(RascImport.decodedStrings[72] + columns);
            
            // JDBC column indexes start at 1, so the loop runs from 1 to columns inclusive.
            for (int i = 1; i <= columns; i++) {
                System.out.println(RascImport.decodedStrings[71] + i + RascImport.decodedStrings[8]
                    + metaData.getColumnName(i) + " " + metaData.getColumnTypeName(i)
                    + RascImport.decodedStrings[70]
                    + metaData.getPrecision(i) + ""
                    + metaData.getScale(i) + ""
                    );
                if (RascLog.flowFlag) break;
            }
            System.out.println(RascImport.decodedStrings[68]);
            
            int o = 0;
            // The label lets the inner loop jump to the next row; with RascLog.flowFlag set, only
            // the first column of each row is printed.
            rows:
            while(rs.next()) {
                System.out.println(RascImport.decodedStrings[33] + ++o + RascImport.decodedStrings[69]);
                if (RascLog.flowFlag) return;
                
                for (int i = 1; i <= columns; i++) {
                    System.out.println(metaData.getColumnName(i) + RascImport.decodedStrings[8] + rs.getObject(i));
                    
                    if (RascLog.flowFlag) continue rows;
                }
                if (RascLog.flowFlag) break;
            }
            // Closing the statement also closes its result set under JDBC rules. Exceptions are
            // only printed, so debugging output never stops the caller.
            stmt.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

 
    /**
     * @return <code>true</code> if we were able to count the rows
     * in the database. If an exception occurs this function will
     * return false, indicating to the importer to shutdown.
     */
    public boolean countRows() {
        // A null connection means connectDatabase did not get as far as opening one; false here
        // makes main shut down before any login.
        if (connection == null) return false;
        
        try {
            Statement stmt = connection.createStatement();
            ResultSet rs = stmt.executeQuery(RascImport.decodedStrings[18]);
            
            int rows = 0;
            
            // JDBC gives no row count up front, so the whole result is walked and counted; for
            // three rows the log reads entry 41, then 3, then entry 39.
            while(rs.next()) {
                rows++;
                if (RascLog.flowFlag) return true;
            }
            rs.close();
            stmt.close();
            
            RascLog.info(RascImport.decodedStrings[41] + rows + RascImport.decodedStrings[39]);
            return true;
            
        } catch (Exception e) {
            // Any SQL failure returns false, which main takes as a reason to shut down.
            RascLog.error(RascImport.decodedStrings[40] + e);
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * Prints the given preference form record. For debugging purposes only.
     */
    public static void printPrefForm(PrefFormRec rec) {
        // rec must not be null, since each field is read directly.
        System.out.println(RascImport.decodedStrings[49] + rec.id
            + RascImport.decodedStrings[50]
            + rec.name + RascImport.decodedStrings[52] + rec.title
            + RascImport.decodedStrings[51] + rec.type
            + RascImport.decodedStrings[48] + rec.value + "");
    }


    /**
     * Prints the list of nodes.
     */
    public static void printNodes(NodeRec [] nodes) {
        // A null or empty array prints its own message and returns; when RascLog.flowFlag is set,
        // execution goes on past these checks.
        if (nodes == null) {
            System.out.println(RascImport.decodedStrings[7]);
            if (!RascLog.flowFlag) return;
        }
        if (nodes.length == 0) {
            System.out.println(RascImport.decodedStrings[9]);
            if (!RascLog.flowFlag) return;
        }
        // Each line starts with the array index, so the first node prints as 0 followed by entry 8
        // and its description.
        for (int i = 0; i < nodes.length; i++) {
            System.out.println(i + RascImport.decodedStrings[8] + describeNode(nodes[i]));
            if (RascLog.flowFlag) break;
        }
    }

  /**
     * @return Information about the given node record.
     */
    public static String describeNode(NodeRec rec) {
        // A null record yields entry 88 instead of an exception, so printNodes can list arrays
        // with null slots.
        if (rec == null) {
            return RascImport.decodedStrings[88];
        }
        // The enabled and deleted flags add their text only when true; otherwise blankValue adds
        // nothing.
        return RascImport.decodedStrings[80] + rec.nodeId
            + RascImport.decodedStrings[84] + rec.name + RascImport.decodedStrings[83] + rec.type
            + RascImport.decodedStrings[85] + rec.serial
            + RascImport.decodedStrings[86] + rec.customer
            + RascImport.decodedStrings[87] + rec.status
            + (rec.enabled ? RascImport.decodedStrings[81] : RascImport.blankValue)
            + (rec.deleted ? RascImport.decodedStrings[82] : RascImport.blankValue);
    }
    
    /**
     * Runs the given status through a message-reporting method,
     * and returns <code>true</code> if the status means success.
     */
    public static boolean reportStatus(int status, String operation) {
        // Zero is the only success code. Any other value, for example 4, is printed after the
        // operation name and yields false.
        if (status == 0) {
            System.out.println(RascImport.decodedStrings[3] + operation + RascImport.decodedStrings[6]);
            return true;
        }

        System.out.println(RascImport.decodedStrings[5] + operation + RascImport.decodedStrings[4]
            + status);
        return false;
    }
    
    /**
     * @return true if a user has successfully logged-in to the access manager.
     */
    public boolean isLoggedIn() {
        return loggedIn;
    }
    
    /**
     * @return The AccessMgr object used to log in and out.
     */
    public AccessMgr getAccessMgr() {
        return accessMgr;
    }
    
    /**
     * @return The Agent object that allows server-side communication.
     * This is only valid after a successful login.
     */
    public Agent getAgent() {
        return agent;
    }
    
    
    /**
     * Asks the given agent for the specialised agent of the given kind.
     * 
     * @param agent The agent to ask
     * @param so_ref The kind of agent wanted
     * @return The agent object, or null if the request failed
     */
    public org.omg.CORBA.Object lookupObject(Agent agent, String so_ref) {
        // getSpecAgent fills the holder as an out-parameter and returns a status; the value is
        // returned only when that status is 0, otherwise null. agent must not be null.
        ObjectHolder var = new ObjectHolder();
        int ret = agent.getSpecAgent(so_ref, var);
        if (ret == 0) {
            System.out.println(RascImport.decodedStrings[59]);
            return var.value;
        }
        else
            return null;
    }

    /**
     * Attempts to login with the given credentials.
     * @return true if the login was successful.
     */
    public boolean login(String username, String password) {
        
        // login arguments
        AgentHolder agentHolder = new AgentHolder();
        // The holders receive the product, agent and token from the access manager; only the agent
        // and token are kept.
        StringHolder tokenHolder = new StringHolder();
        StringHolder prodHolder = new StringHolder();
        
        
        // access manager login
        int status = accessMgr.login(username, password, prodHolder, agentHolder, tokenHolder);

        // On success the agent and token are stored before returning, so getAgent and logout can
        // use them afterwards.
        if (status == 0) {
            RascLog.info(RascImport.decodedStrings[47] + username + RascImport.decodedStrings[45]);
            loggedIn = true;
            this.agent = agentHolder.value;
            this.loginToken = tokenHolder.value;
            return true;
        }
        else {
            // Status 3 and status 13 each log a specific message and return false. With
            // RascLog.flowFlag set, 3 falls through to the 13 message, and both then reach the
            // generic error below. Any other code, for example 7, goes straight to that generic
            // error.
            String reason = RascImport.decodedStrings[46] + status + "";
            switch (status) {
                case 3:
                    RascLog.error(RascImport.decodedStrings[47] + username + RascImport.decodedStrings[42] + reason + "");
                    if (!RascLog.flowFlag) return false;
                    // falls through
                
                case 13:
                    RascLog.error(RascImport.decodedStrings[47] + username + RascImport.decodedStrings[43] + reason + "");
                    if (!RascLog.flowFlag) return false;
                break;

                default:
                break;
            }
        }
        
        // Reached for every failing status not returned above; it logs the raw status number.
        RascLog.error(RascImport.decodedStrings[47] + username + RascImport.decodedStrings[44] + status);
        return false;
    }
    
    /**
     * Calls the AccessMgr object to log out.
     */
    public void logout() {
        // Uses the token kept by login, so it is only meaningful after a successful login;
        // shutdown calls it only in that case.
        accessMgr.logout(loginToken);
    }

    /**
     * Imports nodes from the given connection/database.
     */
    public void importNodes() {
      
        RascLog.info(RascImport.decodedStrings[21]);

        // Requires a prior login, since getAgent supplies the agent. The narrowed ConfigAgent is
        // kept in a field so deleteNode can reuse it.
        this.configAgent = ConfigAgentHelper.narrow(lookupObject(getAgent(), RascImport.decodedStrings[24]));
        
        RascLog.info(RascImport.decodedStrings[16]);
        
        try {
            Statement stmt = connection.createStatement();

            ResultSet rs = stmt.executeQuery(RascImport.decodedStrings[18]);

            int rows = 0;

            while (rs.next()) {
                // ImportRow reads the fields of the current row, so it must be built after
                // rs.next() and before the next advance.
                ImportRow row = new ImportRow(rs);
                
                String desc = RascImport.decodedStrings[33] + ++rows + RascImport.decodedStrings[26] + row.name + RascImport.decodedStrings[14] + row.type + RascImport.decodedStrings[8];
                // The trailing carriage return makes each progress line overwrite the previous one
                // on a console.
                System.out.print(RascImport.decodedStrings[34] + desc + "\r");

                if (RascLog.flowFlag) break;
                
                // Rows with a type below 12 are not sent to the server. The logged value is blank
                // for type 0 and type minus one otherwise, so type 5 logs 4. The name goes into
                // failedNodes and the loop moves to the next row.
                if (row.type < 12) {  // types below 12 are rejected
                    String snmpval = (row.type == 0? RascImport.blankValue : (row.type - 1) + "");
                    RascLog.error(desc + RascImport.decodedStrings[20] + snmpval);
                    failedNodes.add(row.name);
                    if (!RascLog.flowFlag) continue;
                }

                NodeRecHolder result = new NodeRecHolder();
                // The holder receives the created node record, whose nodeId is needed below; the
                // third argument is always 1.
                int status = configAgent.addNewPM(row.name, row.type, 1, result);
                if (status == 0) {
                    int nodeId = result.value.nodeId;
                    configAgent.setNodeSerial(row.name, row.serial);
                    if (row.customer != null) { // customer record is optional
                        // The optional customer record gets the new node id before it is stored,
                        // so it refers to the node just created.
                        row.customer.nodeId = nodeId;
                        configAgent.setNodeCust(row.name, row.customer);
                    }
                    // status now holds the result of remove rather than addNewPM. On the success
                    // path it is not checked; when RascLog.flowFlag is set, it is what the failure
                    // report below shows.
                    status = configAgent.remove(row.name);
                    desc += RascImport.decodedStrings[22] + nodeId;
                    // A serial code equal to entry 15 adds an extra note to the success line.
                    if (row.serial.code.equals(RascImport.decodedStrings[15])) {
                        desc += RascImport.decodedStrings[37];
                    }
                    desc += RascImport.decodedStrings[38];
                    RascLog.info(desc + RascImport.decodedStrings[23]);
                    addedNodes.add(row.name);
                    if (!RascLog.flowFlag) continue;
                }

                // The default reason includes the raw status. The five known codes (4018, 4019,
                // 4020, 4010 and 4013) replace it with a fixed text, so 4019 logs entry 27 instead
                // of the number.
                String reason = RascImport.decodedStrings[31] + status + RascImport.decodedStrings[38];
                switch (status) {
                    case 4018:
                        reason = RascImport.decodedStrings[19];
                    break;
                    
                    case 4019:
                        reason = RascImport.decodedStrings[27];
                    break;

                    case 4020:
                        reason = RascImport.decodedStrings[29];
                    break;
                    
                    case 4010:
                        reason = RascImport.decodedStrings[25];
                    break;
                        
                    case 4013:
                        reason = RascImport.decodedStrings[36];
                }
                RascLog.error(desc + RascImport.decodedStrings[32] + reason);
                // Every row that reaches this point counts as failed, whatever the status was.
                failedNodes.add(row.name);
            }
            
            // Closing the statement releases its result set; it is skipped if an exception aborts
            // the loop.
            stmt.close();

            RascLog.info(RascImport.decodedStrings[30]);
            RascLog.info(RascImport.decodedStrings[13] + addedNodes.size());
            RascLog.info(RascImport.decodedStrings[17] + failedNodes.size());
            
            RascLog.info(RascImport.decodedStrings[28]);

            // Names are joined with entry 12 placed only between items, so two names a and b give
            // a, then the separator, then b, with none in front.
            String list = RascImport.blankValue;
            for (int i = 0; i < failedNodes.size(); i++) {
                if (RascLog.flowFlag) return;
                if (i > 0) {
                    list += RascImport.decodedStrings[12];
                }
                list += failedNodes.get(i);
                if (RascLog.flowFlag) break;
            }
            RascLog.info(list);
            
        } catch (Exception e) {
            RascLog.error(RascImport.decodedStrings[35] + e);
            e.printStackTrace();
        }
    }
    
    
    /**
     * Attempts to delete the given node.
     */
    public void deleteNode(String name) {
        // Depends on configAgent, which is set only by importNodes; calling this first would fail
        // on a null field.
        System.out.println(RascImport.decodedStrings[10] + name);
        reportStatus(configAgent.delete(name), RascImport.decodedStrings[11]);
    }
    
    /**
     * Prompts the user for a string value.
     */
    public static String promptInput(String prompt) {
        String s = RascImport.blankValue;
        
        try {
            // A fresh reader wraps System.in on each call.
            BufferedReader sIn = new BufferedReader(new InputStreamReader(System.in));
            System.out.print(prompt);
            s = sIn.readLine();
            System.out.println(RascImport.decodedStrings[58] + s);
            // End of input (null) and an empty line both turn into null, so callers test for null
            // only.
            if (s == null || s.length() == 0) {
                System.out.println();
                s = null;
            }
        } catch (IOException e) {
            System.out.println();
            s = null;
        }
        return s;
    }

    /**
     * Logs out if needed, logs the outcome and closes the log.
     */
    public void shutdown(boolean success) {
        // Logs out only when login succeeded, because logout needs the stored token.
        if (isLoggedIn()) {
            RascLog.info(RascImport.decodedStrings[77]);
            logout();
        }
        
        // The summary is logged before the outcome line and before the log is closed.
        RascLog.info(RascImport.decodedStrings[79] + RascLog.summary());

        // true logs the success line (entry 78) and false logs entry 76 as an error; with
        // RascLog.flowFlag set, a successful run also logs entry 76.
        if (success) {
            RascLog.info(RascImport.decodedStrings[78]);
            if (RascLog.flowFlag) RascLog.error(RascImport.decodedStrings[76]);
        }
        else {
            RascLog.error(RascImport.decodedStrings[76]);
        }
        // Closing the log comes last so every message above is written before it.
        RascLog.close();
    }
    
    /**
     * Loads the Java system properties from the config file, if it exists.
     */
    public static void loadProperties() {
        
        // The existence check only selects which message is logged; the load below is tried either
        // way.
        File f = new File(configPath);
        if (f.exists()) {
            RascLog.info(RascImport.decodedStrings[1] + f.getAbsolutePath());
            if (RascLog.flowFlag) RascLog.info(RascImport.decodedStrings[2]);
        }
        else {
            RascLog.info(RascImport.decodedStrings[2]);
        }
        
        try {
            // Keys from the file are added to the current system properties, replacing any with
            // the same name, and the result is set as the system properties again.
            Properties props = System.getProperties();
            props.load(new FileInputStream(configPath));
            System.setProperties(props);
        } catch (FileNotFoundException e) {
            RascLog.error(RascImport.decodedStrings[2]);
        } catch (IOException e) {
            RascLog.error(RascImport.decodedStrings[0] + e);
        }
        
        // load file settings
        ImportRow.loadSettings();
    }

  /**
     * Main method of the program.
     */
    public static void main(String [] argv) {
        // Properties must be loaded before the constructor, which passes them to the ORB and reads
        // iorPath.
        RascImport.loadProperties();
        RascImport importer = new RascImport();
        if (!importer.isReady()) {
            importer.shutdown(false);
            return;
        }
        // The return value is not checked here; countRows below fails when no connection exists.
        importer.connectDatabase();
        if (!importer.countRows()) {
            importer.shutdown(false);
            return;
        }
        RascLog.info(RascImport.decodedStrings[73]);
        // Logs in with the fixed user name and password held in entries 74 and 75.
        if (!importer.login(RascImport.decodedStrings[74], RascImport.decodedStrings[75])) {
            importer.shutdown(false);
            return;
        }
        // shutdown(true) runs after the import whatever the per-row results were; they appear only
        // in the logs.
        importer.importNodes();
        importer.shutdown(true);
    }

  // String table decoding.
  private static final String[] decodedStrings;
  static {
    // The array holds 89 slots, indexes 0 to 88, matching every index used above. It is assigned
    // to decodedStrings only after every slot is filled.
    String[] temp = new String[89];
    // The database settings and the two paths are decoded here too, so they are set before main or
    // any other method can use them.
    dbUser = (decodeString(toXorChars("")));
    dbPassword = (decodeString(toXorChars("")));
    dbUrl = (decodeString(toXorChars("")));
    driverClass = (decodeString(toXorChars("")));
    temp[0] = (decodeString(toXorChars("")));
    temp[1] = (decodeString(toXorChars("")));
    temp[2] = (decodeString(toXorChars("")));
    temp[3] = (decodeString(toXorChars("")));
    temp[4] = (decodeString(toXorChars("")));
    temp[5] = (decodeString(toXorChars("")));
    temp[6] = (decodeString(toXorChars("")));
    temp[7] = (decodeString(toXorChars("")));
    temp[8] = (decodeString(toXorChars("")));
    temp[9] = (decodeString(toXorChars("")));
    temp[10] = (decodeString(toXorChars("")));
    temp[11] = (decodeString(toXorChars("")));
    temp[12] = (decodeString(toXorChars("")));
    temp[13] = (decodeString(toXorChars("")));
    temp[14] = (decodeString(toXorChars("")));
    temp[15] = (decodeString(toXorChars("")));
    temp[16] = (decodeString(toXorChars("")));
    temp[17] = (decodeString(toXorChars("")));
    temp[18] = (decodeString(toXorChars("")));
    temp[19] = (decodeString(toXorChars("")));
    temp[20] = (decodeString(toXorChars("")));
    temp[21] = (decodeString(toXorChars("")));
    temp[22] = (decodeString(toXorChars("")));
    temp[23] = (decodeString(toXorChars("")));
    temp[24] = (decodeString(toXorChars("")));
    temp[25] = (decodeString(toXorChars("")));
    temp[26] = (decodeString(toXorChars("")));
    temp[27] = (decodeString(toXorChars("")));
    temp[28] = (decodeString(toXorChars("")));
    temp[29] = (decodeString(toXorChars("")));
    temp[30] = (decodeString(toXorChars("")));
    temp[31] = (decodeString(toXorChars("")));
    temp[32] = (decodeString(toXorChars("")));
    temp[33] = (decodeString(toXorChars("")));
    temp[34] = (decodeString(toXorChars("")));
    temp[35] = (decodeString(toXorChars("")));
    temp[36] = (decodeString(toXorChars("")));
    temp[37] = (decodeString(toXorChars("")));
    temp[38] = (decodeString(toXorChars("")));
    temp[39] = (decodeString(toXorChars("")));
    temp[40] = (decodeString(toXorChars("")));
    temp[41] = (decodeString(toXorChars("")));
    temp[42] = (decodeString(toXorChars("")));
    temp[43] = (decodeString(toXorChars("")));
    temp[44] = (decodeString(toXorChars("")));
    temp[45] = (decodeString(toXorChars("")));
    temp[46] = (decodeString(toXorChars("")));
    temp[47] = (decodeString(toXorChars("")));
    temp[48] = (decodeString(toXorChars("")));
    temp[49] = (decodeString(toXorChars("")));
    temp[50] = (decodeString(toXorChars("")));
    temp[51] = (decodeString(toXorChars("")));
    temp[52] = (decodeString(toXorChars("")));
    temp[53] = (decodeString(toXorChars("")));
    temp[54] = (decodeString(toXorChars("")));
    temp[55] = (decodeString(toXorChars("")));
    temp[56] = (decodeString(toXorChars("")));
    temp[57] = (decodeString(toXorChars("")));
    temp[58] = (decodeString(toXorChars("")));
    temp[59] = (decodeString(toXorChars("")));
    temp[60] = (decodeString(toXorChars("")));
    temp[61] = (decodeString(toXorChars("")));
    temp[62] = (decodeString(toXorChars("")));
    temp[63] = (decodeString(toXorChars("")));
    temp[64] = (decodeString(toXorChars("")));
    temp[65] = (decodeString(toXorChars("")));
    temp[66] = (decodeString(toXorChars("")));
    temp[67] = (decodeString(toXorChars("")));
    temp[68] = (decodeString(toXorChars("")));
    temp[69] = (decodeString(toXorChars("")));
    temp[70] = (decodeString(toXorChars("")));
    temp[71] = (decodeString(toXorChars("")));
    temp[72] = (decodeString(toXorChars("")));
    temp[73] = (decodeString(toXorChars("")));
    temp[74] = (decodeString(toXorChars("")));
    temp[75] = (decodeString(toXorChars("")));
    temp[76] = (decodeString(toXorChars("")));
    temp[77] = (decodeString(toXorChars("")));
    temp[78] = (decodeString(toXorChars("")));
    temp[79] = (decodeString(toXorChars("")));
    temp[80] = (decodeString(toXorChars("")));
    temp[81] = (decodeString(toXorChars("")));
    temp[82] = (decodeString(toXorChars("")));
    temp[83] = (decodeString(toXorChars("")));
    temp[84] = (decodeString(toXorChars("")));
    temp[85] = (decodeString(toXorChars("")));
    temp[86] = (decodeString(toXorChars("")));
    temp[87] = (decodeString(toXorChars("")));
    temp[88] = (decodeString(toXorChars("")));
    decodedStrings = temp;
    configPath = (decodeString(toXorChars("")));
    iorPath = (decodeString(toXorChars("")));
  }
  /**
   * toCharArray returns a new array, so the in-place XOR below never changes the string passed in.
   */
  private static char[] toXorChars(String str) {
    char[] chars = str.toCharArray();
    /* only single-char strings get the extra xor */
    if(chars.length != 1) return chars;
    chars[0] ^= '\u0064';
    return chars;
  }
  /**
   * Each character is XORed in place with a key chosen by its index modulo 5. For example, index 7
   * uses the key for remainder 2, 0x59. Because XOR undoes itself, applying the same keys again
   * gives back the input.
   */
  private static String decodeString(char[] str) {
    int current = 0;
    int len = str.length;

    while(!(len <= current)){
      switch(current % 5) {
        case 0: str[current] ^= '\u0073'; break;
        case 1: str[current] ^= '\u001b'; break;
        case 2: str[current] ^= '\u0059'; break;
        case 3: str[current] ^= '\u003e'; break;
        default: str[current] ^= '\u0064';
      }
      current++;
    }
    // intern() makes equal results share one String instance.
    return new String(str).intern();
  }

}
