/*
 * Starts the server process: main sorts command-line options into static flags, optionally builds
 * and later starts a WebFrame, then constructs the single SMSrv window and calls startServices on
 * it. The constructor has to run initI18n, parseConfigPath, loadSettings and
 * registerResourceBundles in that order, because translated labels and the bundle setup read
 * properties that loadSettings merges in. startServices then brings up the ORB, access manager,
 * reference file, logs, security and configuration services, database and task scheduler one after
 * another, stopping at the first caught SystemException, and finally parks its thread. Every
 * message goes through logTo, which feeds the shared text area and Report.
 */
package se.elnolia.sea.webrasc.mursula;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;
import java.util.Timer;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

import se.elnolia.sea.util.LeakFinder;
import se.elnolia.sea.util.ProgressConverter;
import se.elnolia.sea.c.Utils;
import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.cert.Certify;
import se.elnolia.sea.webrasc.cert.ServerCertificateGenerator;
import se.elnolia.sea.webrasc.b.DBMgr;
import se.elnolia.sea.webrasc.b.DriverInfo;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Channel;
import se.elnolia.sea.webrasc.access.impl.AccessMgrImpl;
import se.elnolia.sea.webrasc.i18n.res.ResName;
import se.elnolia.sea.webrasc.common.i18n.I18n;
import se.elnolia.sea.webrasc.logservice.AlarmLog;
import se.elnolia.sea.webrasc.logservice.AuditLog;
import se.elnolia.sea.webrasc.mursula.config.ConfigSrv;
import se.elnolia.sea.webrasc.mursula.c.TaskScheduler;
import se.elnolia.sea.webrasc.mursula.security.SecuritySrv;
import se.elnolia.sea.webrasc.ui.progress.ProgressConverterImpl;
import se.elnolia.sea.wwwserver.WebFrame;

/**
 * Mursula Server starter class.  Creates and shows panel with log text area, 
 * some buttons and creates all objects needed to creation of Access Manager 
 * object.
 */
public final class SMSrv extends JFrame implements ActionListener
{
	/**
	 * Shared by static and instance code; logTo is the only writer besides the clear button, and
	 * it empties the area once it passes 100000 characters.
	 */
	public static final JTextArea logArea = new JTextArea(16, 70);

	/** Path of the config file, can be set on the command line. */	 
	private static String configPath = fromXorChars(toXorChars(""));	
	/**
	 * Base name of the one bundle registered by initI18n before any translation is possible.
	 */
	private static String i18nBase = fromXorChars(toXorChars("")); 
	/**
	 * Prepended to every informational and error message respectively, before translation or
	 * formatting.
	 */
	private static String infoPrefix = fromXorChars(toXorChars(""));
	private static String errorPrefix = fromXorChars(toXorChars(""));
	
	/**
	 * Computed in int arithmetic: 1000*60*60*24 = 86,400,000, which still fits an int; the week is
	 * 604,800,000 ms.
	 */
	private static long dayMillis = 1000 * 60 * 60 * 24;
	private static long weekMillis = dayMillis * 7;
	/**
	 * Set only by main when a web server is requested; it decides whether the frame button is
	 * shown and turns disconnectObject into a no-op.
	 */
	private static boolean webFrameActive = false;
	/**
	 * Set by a command-line option in main; logTo then skips the text area but still reports, and
	 * exitApp accepts any caller.
	 */
	private static boolean suppressLog = false;
	/**
	 * Created in main before the window exists and started in startServices before the access
	 * manager is connected to the ORB.
	 */
	private static se.elnolia.sea.wwwserver.WebFrame webFrame = null;
			
	/** System properties, extended with the properties of the config file. */
	private Properties props = System.getProperties();

	/**
	 * Assigned once in main before startServices runs, so getInstance returns null until the
	 * window has been built.
	 */
	private static SMSrv instance;
	
	/**
	 * Filled in startServices; the same object is handed to Utils, connected to the ORB and
	 * stringified into the reference file.
	 */
	private AccessMgrImpl accessMgr;	
	/**
	 * The buttons are compared by identity in actionPerformed, so each must be the exact instance
	 * that had this listener added.
	 */
	private JButton clearButton = null;
	private JButton frameButton = null;
	private JButton debugButton = null;
	private JButton revokeButton = null;
	private JButton renewButton = null;

	/** Timer running a weekly task, first run one day after start. */
	private Timer scheduler = new Timer(true);
	
	/**
	 * Obtained and started as the last startup step; dispose stops it again through its own
	 * getInstance call.
	 */
	private TaskScheduler taskScheduler;	
	
	/**
	 * Null until ORB.init succeeds in startServices; disconnectObject uses it.
	 */
	private static ORB orb = null;	

	/** if true, stdout and stderr are redirected to a file */
	private static boolean logToFile = false;	

	/**
	 * True once main has redirected stdout and stderr to a file.
	 */
	public static boolean isLogToFile() {
		return logToFile;
	}
	/**
	 * Created on first use by the fallback branch of actionPerformed and reused afterwards.
	 */
	private SMSrvTestUI testUI = null;
	
	/** Toggled by printUsage; changes some startup branches. */
	public static boolean flipFlag;

	/**
	 * Constructor 
	 * 
	 *   @param args command line arguments taken from main method.
	 */
	private SMSrv(String[] args)
	{
		// The window title comes from the table; super must run first, so the timer scheduling
		// follows it.
		super(stringTable[98]);
		try {
			// First run after one day, then every week; the timer thread is a daemon so it never
			// keeps the VM alive, and a scheduling failure is swallowed so the window is still
			// built.
			scheduler.scheduleAtFixedRate(new SpecThree(this), dayMillis, weekMillis);
		} catch (Exception ex) {
		}
		
		// Closing the window does nothing by itself; the window listener added at the end of the
		// constructor receives the closing event instead.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

		// I18n must be started before it can be used
		initI18n();					
		
		// need to parse for config path before loading settings
		parseConfigPath(args);
		// Reads configPath, which parseConfigPath just set from the same arguments; the merged
		// properties are then used for bundle paths, locale and host name.
		loadSettings(args);
		registerResourceBundles(props);	
		// Taken from the merged properties; it is null when the property is absent.
		ServerCertificateGenerator.hostName = 
			props.getProperty(stringTable[89]);

		// Labels are translated now, so they use the locale property loaded from the config file,
		// not a later one.
		clearButton = new JButton(translate(stringTable[97]));
		//frameButton is only visible if webFrameActive == true	
		frameButton = new JButton(translate(stringTable[93]));
		debugButton = new JButton(translate(stringTable[86]));		
		revokeButton = new JButton(translate(stringTable[99]));		
		renewButton = new JButton(translate(stringTable[91]));
		
		setBackground(java.awt.Color.lightGray);
		getContentPane().setLayout(new java.awt.BorderLayout());

		JPanel labelPanel = new JPanel();
		JLabel logLabel = new JLabel(translate(stringTable[96]));

		// Set on the shared static area, so it applies to every later message.
		logArea.setFont(new java.awt.Font(stringTable[88], java.awt.Font.PLAIN, 12));

		labelPanel.add(logLabel);
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new java.awt.FlowLayout());
		buttonPanel.add(clearButton);
		buttonPanel.add(revokeButton);
		buttonPanel.add(renewButton);
		// The frame button is only placed when a web frame exists, although its listener is still
		// attached below; this keeps actionPerformed from reaching a null webFrame through it.
		if (webFrameActive) {
			buttonPanel.add(frameButton);
		}
		// The debug button appears only when this property equals the table entry that every
		// on/off property in this class is compared against.
		String property = (String)props.get(stringTable[85]);
		if (property != null && property.equals(stringTable[10]))
		{
			buttonPanel.add(debugButton);
		}
		
		// An empty table entry is turned into a null constraint, which BorderLayout places in the
		// center.
		getContentPane().add(stringTable[95].isEmpty() ? null : stringTable[95], labelPanel);
		getContentPane().add(stringTable[92].isEmpty() ? null : stringTable[92], buttonPanel);
		getContentPane().add(stringTable[94].isEmpty() ? null : stringTable[94], new JPanel());
		getContentPane().add(stringTable[87].isEmpty() ? null : stringTable[87], new JPanel());
		getContentPane().add(stringTable[90].isEmpty() ? null : stringTable[90], new JScrollPane(logArea));
			
		// The frame is sized and shown before listeners are attached and before any service
		// starts, so startup messages appear live.
		pack();		
		setVisible(true);
		
		clearButton.addActionListener(this);
		revokeButton.addActionListener(this);
		// Revoke and renew stay disabled until startServices has created the security service.
		revokeButton.setEnabled(false);
		renewButton.addActionListener(this);
		renewButton.setEnabled(false);
		frameButton.addActionListener(this);
		debugButton.addActionListener(this);
		addWindowListener(new SpecSix(this));
		logArea.setEditable(false);
	}
	
	/**
	 * @param args
	 * Starts the ORB and the server objects. 
	 */
	private void startServices(String [] args)
	{			
		// wait two seconds before starting
		try { 
			// An interrupted sleep is only printed; startup goes on.
			Thread.sleep(2000);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
			
		
		// check default locale
		Locale defaultLocale = Locale.getDefault();		
		// When the default language matches the table entry, the default locale is replaced with
		// the same fallback locale that registerResourceBundles uses, and the switch is logged.
		boolean unsupported = defaultLocale.getLanguage().equals(stringTable[0]);
		if (unsupported) {
			Locale locale = new Locale(stringTable[11], "");
			log(infoPrefix + I18n.format(translate(stringTable[23]), locale + ""));
			Locale.setDefault(locale);
		}
		// The original locale is logged when it was kept, or in every case while flipFlag is set.
		if (!unsupported || flipFlag) {
		log(infoPrefix + I18n.format(translate(stringTable[9]), defaultLocale + ""));
		}
		
		// get System properties
		Properties sysProps = System.getProperties();		
		log(infoPrefix + stringTable[8] + System.getProperties().getProperty(stringTable[14]));
		log(infoPrefix + stringTable[17] + System.getProperties().getProperty(stringTable[2]));
		log(infoPrefix + translate(stringTable[18]));
		
		// The props field also holds the live system properties, so config-file values loaded in
		// the constructor are already visible here and passed to ORB.init.
		System.setProperties(sysProps);
		
		try {
			// A failing ORB start is logged and ends startup; the window stays open with no
			// services behind it.
			orb = ORB.init(args, sysProps);
			log(infoPrefix + translate(stringTable[22]));		
		} catch (SystemException se) {
			log(errorPrefix + translate(stringTable[24]));
			log(errorPrefix + se.toString());
			return;
		}

		try {
			// The access manager is shared with Utils and a progress converter is installed before
			// anything can call into it over the ORB.
			accessMgr = AccessMgrImpl.getInstance();
			Utils.setAccessMgr(accessMgr);
			ProgressConverter.setProgressConverter(new ProgressConverterImpl());

			if (webFrame != null) {				
				webFrame.start();
			}
			orb.connect(accessMgr);
			// Each limit is read with a sentinel default and applied only when it differs; the
			// parsed int is cast to short, so 70000 becomes 4464 (70000 - 65536), and a
			// non-numeric value is silently ignored.
			String numConnProps = sysProps.getProperty(stringTable[15], stringTable[21]);
			if (!numConnProps.equals(stringTable[21])) {
				try {
					int iConnProps = Integer.parseInt(numConnProps);
					accessMgr.setMaxConnections((short) iConnProps);
				} catch (NumberFormatException nfe) {
				}
			}

			String numConnGroups = sysProps.getProperty(stringTable[19], stringTable[21]);
			if (!numConnGroups.equals(stringTable[21])) {
				try {
					int iConnGroups = Integer.parseInt(numConnGroups);
					accessMgr.setMaxConnectionGroups((short) iConnGroups);
				} catch (NumberFormatException nfe) {
				}
			}

			String numHMConns = sysProps.getProperty(stringTable[32], stringTable[21]);
			if (!numHMConns.equals(stringTable[21])) {
				try {
					int iHMConns = Integer.parseInt(numHMConns);
					accessMgr.setMaxHmConnections((short) iHMConns);
				} catch (NumberFormatException nfe) {
				}
			}

			// Any non-default value disables reset unless it equals the on value.
			String enableReset = sysProps.getProperty(stringTable[33], stringTable[21]);
			if (!enableReset.equals(stringTable[21])) {
				accessMgr.setResetEnabled(enableReset.equals(stringTable[10]));
			}

			log(infoPrefix + translate(stringTable[25]));
		} catch (SystemException se) {
			log(errorPrefix + translate(stringTable[3]));
			log(errorPrefix + se.toString());
			return;
		}

		String ior;
		try {
			// The stringified reference is what clients need to reach the access manager; without
			// it startup stops.
			ior = orb.object_to_string(accessMgr);
			log(infoPrefix + translate(stringTable[29]));			
		} catch (SystemException se) {
			log(errorPrefix + translate(stringTable[13]));
			log(errorPrefix + se.toString());
			return;
		}

	// write the stringified Access Manager reference to a file
		try {
			// The file name comes from a property with a default; FileWriter replaces any earlier
			// content, and any failure here ends startup.
			FileWriter writer = new FileWriter(new File(sysProps.getProperty(stringTable[1], stringTable[27])));
			writer.write(ior);
			writer.close();
			log(infoPrefix + translate(stringTable[16]));
		} catch (Exception e) {
			log(errorPrefix + translate(stringTable[31]));
			log(errorPrefix + e.toString());
			return;
		}

		// Started only after the reference file is written; as a minimum-priority daemon it never
		// blocks VM exit.
		Thread t = new SpecFive(this);
		t.setDaemon(true);
		t.setPriority(Thread.MIN_PRIORITY);
		t.start();
		
		try {
			// Audit and alarm logs start strictly in this order, each failure ending startup.
			AuditLog.start();
			log(infoPrefix + translate(stringTable[34]));
		} catch (SystemException se) {
			log(errorPrefix + translate(stringTable[4]));
			log(errorPrefix + se.toString());
			return;
		}
					
		try {
			AlarmLog.start();
			log(infoPrefix + translate(stringTable[30]));
		} catch (SystemException se) {
			log(errorPrefix + translate(stringTable[28]));
			log(errorPrefix + se.toString());
			return;
		}
		
		try {
			SecuritySrv.getInstance();
			log(infoPrefix + translate(stringTable[20]));
			// Revoke and renew become usable only once the security service exists.
			revokeButton.setEnabled(true);
			renewButton.setEnabled(true);
		} catch (SystemException se) {
			log(errorPrefix + translate(stringTable[7]));		
			log(errorPrefix + se.toString());
			return;
		}							

		try {
			// The configuration service must exist before applyConfigRules calls startProxy or
			// connectProxy on it.
			ConfigSrv.getInstance();
			log(infoPrefix + translate(stringTable[6]));
		} catch (SystemException se) {
			log(errorPrefix + translate(stringTable[5]));		
			log(errorPrefix + se.toString());
			return;
		}
		
		// Startup continues whatever checkDatabase returns; applyConfigRules runs either way.
		checkDatabase();
		applyConfigRules();
		log(infoPrefix + translate(stringTable[12]));

		try {
			// A scheduler failure is logged without a translated heading and ends startup.
			taskScheduler = TaskScheduler.getInstance();
			taskScheduler.startAll();
		} catch (SystemException se) {
			log(errorPrefix + se.toString());
			return;
		}

		try {
			// No other code can reach this monitor, so no notify ever ends the wait; the thread
			// stays parked until interrupted, when the error is printed and the method returns.
			Object monitor = new Object();
			synchronized (monitor) {
				monitor.wait();
			}
		} catch (Exception e) {
			System.err.println(stringTable[26] + e);
			e.printStackTrace(System.out);
		}		

	}
	
	/** 
	 * Connects to the database and logs driver information if the connection
	 * is OK
	 * @return {@code true} if database is available, {@code false} otherwise
	 */
	private boolean checkDatabase() {
		// Configures the database manager from the merged properties, logs its name and status,
		// and only tries to connect when it reports itself configured.
		log(infoPrefix + translate(stringTable[76]));
		DBMgr dbMgr = DBMgr.getInstance();
		dbMgr.configure(props);
		log(infoPrefix + stringTable[75]
				+ translate(stringTable[78])
				+ stringTable[81]
				+ dbMgr.getDatabaseName() + "");
		log(infoPrefix + stringTable[80] + dbMgr.getStatus() + "");
		if (dbMgr.isConfigured()) {
			try {
				dbMgr.connect();
				// Turns a silent connection failure into an exception so both failure kinds take
				// the catch path.
				if (!dbMgr.isConnected()) // connect() logs its failure and returns
					throw new IllegalStateException();
				// A missing driver info is logged with a placeholder entry instead of name and
				// version.
				DriverInfo drvInfo = dbMgr.getDriverInfo();
				log(infoPrefix + stringTable[75]
						+ translate(stringTable[83])
						+ stringTable[81]
						+ (drvInfo != null ? drvInfo.name : stringTable[79]) + "");
				log(infoPrefix + stringTable[75]
						+ translate(stringTable[77])
						+ stringTable[81]
						+ (drvInfo != null ? drvInfo.version : stringTable[79]) + "");
				log(infoPrefix + translate(stringTable[82]));
				return true;
			} catch (Exception e) {
				log(errorPrefix + translate(stringTable[84]));
				// With flipFlag clear an exception returns at once; with it set, execution falls
				// through to the general error below, which is also logged when the manager was
				// not configured.
				if (!flipFlag) {
					return false;
				}
			}
		}			
		log(errorPrefix + translate(stringTable[74]));
		return false;
	}

	/**
	 * Iterates over array of command line arguments and looks for the config path option
	 * 
	 * @param args
	 */
	private void parseConfigPath(String [] args) {
		 // The option is matched case-insensitively by uppercasing the argument; only the first
		 // occurrence counts, and one with no following value leaves configPath unchanged.
		 for (int i = 0; i < args.length; i ++) {
			if (args[i].toUpperCase().equals(stringTable[73])){
				if (i + 1 < args.length) {
					configPath = args[i+1];				
				}
				break;
			}
		} 		
	}
	
	/**
	 * Loads Mursula properties from the config file and applies the
	 * command line options.
	 * 
	 * @param args - command line arguments from main method
	 */
	private void loadSettings(String [] args) {
		// Properties load into the live system properties; a missing or unreadable file is only
		// logged and startup continues with what is already set.
		log(I18n.format(infoPrefix + translate(stringTable[63]), configPath));
		try {
			props.load(new FileInputStream(configPath));
		} catch (FileNotFoundException fnfe) {
			log(I18n.format(errorPrefix + translate(stringTable[72]), configPath));
		} catch (IOException ioe) {
			log(I18n.format(errorPrefix + translate(stringTable[64]), "" + ioe));
		}
		
		// apply database options given on the command line
		boolean dbProxySrv = false;
		// Three database options: the first two end the scan after use, while the third does not,
		// so a later option of the first two kinds still overrides the mode. Values are positional
		// and taken even if they look like options.
		for (int i = 0; i < args.length; i++) {
			if (args[i].toUpperCase().equals(stringTable[68])){
				props.put(stringTable[50], stringTable[54]);
				if (props.get(stringTable[69]) == null) {
					props.put(stringTable[69], stringTable[57]);
				}
				if (i + 1 < args.length) {
					// The password value is uppercased before it is stored.
					props.put(stringTable[69], args[i+1].toUpperCase());
				}
				break;
			}
			if (args[i].toUpperCase().equals(stringTable[59])) {
				props.put(stringTable[50], stringTable[67]);
				if (props.get(stringTable[51]) == null) {
					props.put(stringTable[51], stringTable[65]);
				}
				if (props.get(stringTable[69]) == null) {
					props.put(stringTable[69], stringTable[57]);
				}
				if (props.get(stringTable[55]) == null) {
					// Port defaults to 7777 if not configured.
					props.put(stringTable[55], new Integer(7777).toString());
				}
				if (i + 1 < args.length) {
					props.put(stringTable[51], args[i+1].toUpperCase());
				}
				if (i + 2 < args.length) {
					props.put(stringTable[69], args[i+2].toUpperCase());
				}
				if (i + 3 < args.length) {
					// For an argument list like the option followed by host, password and 8000,
					// host and password are uppercased and the port is re-parsed, so a non-numeric
					// port throws NumberFormatException out of the constructor.
					props.put(stringTable[55], new Integer(args[i+3]).toString());
				}
				break;
			}
			if (args[i].toUpperCase().equals(stringTable[66])) {
				props.put(stringTable[50], stringTable[56]);

				if (props.get(stringTable[71]) == null) {
					props.put(stringTable[71], stringTable[62]);
				}
				if (i + 1 < args.length) {				
					props.put(stringTable[71], args[i+1]);
				}
			}
		}
		String dbProxyProp = props.getProperty(stringTable[58], stringTable[70]);
		// Test mode is only ever switched on here, never reset.
		dbProxySrv = dbProxyProp.equals(stringTable[10]);
		if (dbProxySrv)	{
			ConfigSrv.testMode = true;
		}
		
		// Reset to off first so the property alone decides channel debug output.
		Channel.bDebugOutput = false;
		String channelProp = props.getProperty(stringTable[52], stringTable[70]);
		if (channelProp.equals(stringTable[10])) {
			Channel.bDebugOutput = true;
		}
		
		// leak detection is off unless enabled in the properties		
		LeakFinder.use(false);
		String leakFinder = props.getProperty(stringTable[53], stringTable[70]);
		if (leakFinder.equals(stringTable[10]))
		{		
			// turn on leak detection
			LeakFinder.use(true);
			// The leak path is optional; the chosen path is echoed to stdout even when empty.
			String elapsed = props.getProperty(stringTable[60], "");
			if (elapsed.length() > 0) {
				LeakFinder.setPath(elapsed);
			}
			System.out.println(stringTable[61] + elapsed);
		}		
	}
	
	/**
	 * Processes loaded properties and starts Configuration service with the 
	 * database property.
	 */	
	private void applyConfigRules() {
		// Reads the mode that loadSettings may have set; any mode other than the three known ones
		// leaves the database connection untouched.
		String dbConn = props.getProperty(stringTable[50], stringTable[106]);
		if (!dbConn.equals(stringTable[54])
				&& !dbConn.equals(stringTable[67])
				&& !dbConn.equals(stringTable[56]))
		{
			return;
		}
		
		if (dbConn.equals(stringTable[54]))
		{
			String proxyPass = props.getProperty(stringTable[69], stringTable[57]);
			// The password is masked in the logged connection name and only passed to startProxy.
			String connectionName = stringTable[103] + "****" + stringTable[104];
			if (ConfigSrv.getInstance().startProxy(proxyPass))
			{
				log(connectionName + stringTable[101]);
			} else {
				log(connectionName + stringTable[102]);
			}
		}
		
		if (dbConn.equals(stringTable[67])) {
			String proxyPassword = props.getProperty(stringTable[69], stringTable[57]);
			String proxyHost = props.getProperty(stringTable[51], stringTable[65]);
			// The port is parsed in radix 10 with no guard, so a non-numeric property throws out
			// of startServices.
			int proxyPort = Integer.parseInt(props.getProperty(stringTable[55], stringTable[100]), 10);
			String dbProxyName = stringTable[103] + proxyHost + stringTable[107] + proxyPort + stringTable[107] + "****" + stringTable[104];
			if (ConfigSrv.getInstance().connectProxy(proxyHost, proxyPort, proxyPassword)) {
				log(dbProxyName + stringTable[101]);
			} else {
				log(dbProxyName + stringTable[102]);
			}
		}
		
		if (dbConn.equals(stringTable[56])) {
			// In the no-database mode only the configured path is logged; nothing is started.
			String noDbPath = props.getProperty(stringTable[71], stringTable[62]);
			String noDbName = stringTable[103] + noDbPath + stringTable[104];
			log(noDbName + stringTable[105]);
		}
	}
	
	
	/**
	 * Method is called when any button is pressed.
	 * 
	 *  @param ae - describes the action performed in UI
	 */
	public void actionPerformed(ActionEvent ae)
	{
		// Sources are checked by identity in turn; any event that matches none of the named
		// buttons, in practice the debug button, opens the test UI.
		if (ae.getSource() == clearButton) {
			logArea.setText("");
			return;
		}
		if (ae.getSource() == renewButton) {
			try {
				Certify.getInstance().showInfoDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}		
		if (ae.getSource() == revokeButton) {
			try {
				Certify.getInstance().showLicenseDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}
		if (ae.getSource() == frameButton) {
			// Only reachable when the frame button was placed, which happens only when main
			// created webFrame.
			webFrame.setVisible(true);
			return;
		}
		// The test UI is created once and reused; a creation exception is swallowed.
		if (testUI == null) {
			try {
				testUI = new SMSrvTestUI();
			} catch (Exception ex) {
					
			}
		}
		testUI.setVisible(true);
	}

	
	/**
	 * Hides and disposes the frame, closes the report and exits the VM.
	 *
	 *  @param who - denotes who is trying to exit the program
	 */
	public void exitApp(Object who)
	{
		// only exit when called by this frame or when log output is suppressed
		if (!suppressLog && who != this) 
			return;

		// Close is repeated below so the report is still closed when hiding or disposing throws
		// first; dispose here is the override that stops the scheduler and configuration service.
		try {
			setVisible(false);
			dispose();
			Report.getInstance().close();
		} catch (Exception e) {	
		}

		try {
			Report.getInstance().close();
		} catch (Exception e) {
		}

		// Exit status 0 is used whether or not the shutdown steps succeeded.
		System.exit(0);
	}

	// works the same as a printStream
	public void log(String text) 
	{
		logTo(this, text);
	}
		
	/**
	 *  Writes the text to the log text area and to the report.
	 *
	 *  @param source - object that writes the text
	 *  @param text - text to write to log
	 */
	public static void logTo(Object source, String text)
	{	
		// The size check runs even when output is suppressed; for example, once the area holds
		// 100,001 characters the next message starts on an empty area.
		if (logArea.getDocument().getLength() > 100000) {
			logArea.setText(null);		
		}
		if (!suppressLog) {
			logArea.append(text + "\n");
			// Moving the caret to the end keeps the newest line scrolled into view.
			logArea.setCaretPosition(logArea.getDocument().getLength());
		}
		// Report receives every message, including those kept out of the text area.
		Report.log(null, 0x400000, source, null, text);
	}
	
	/**
	 *   Parses commandline parameters and starts WWW-Server and Mursula Server
	 *   independantly of each other
	 *  
	 *  @param args 
	 */
	public static void main(String[] args)
	{
		String wwwSrv = null;
		// Boolean.valueOf yields true only for the text true in any case, so a missing property
		// leaves the web server off unless the command line requests it.
		boolean wwwSrvFlag = Boolean.valueOf(System.getProperties().getProperty(stringTable[44])).booleanValue();
		if (wwwSrvFlag) {
			wwwSrv = System.getProperties().getProperty(stringTable[38]);
		}
		ArrayList argList = new ArrayList();
		Report.init();
				
		// A help request as the first argument prints usage and ends before any window is created.
		if (args.length >= 1 && (args[0].equals("") || args[0].equals(stringTable[45]) || args[0].equals(stringTable[39]))) {
			SMSrv.printUsage();
			return;
		}

		// Options handled here are consumed; everything else is collected into argList and passed
		// to both the constructor and ORB.init.
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals(stringTable[35])) {
				try {					
					PrintStream ps =
						new PrintStream(new File(stringTable[36]));
					System.setErr(ps);
					System.setOut(ps);
					logToFile = true;
				} catch (Throwable t) {
					// A failed redirection exits the VM with status -1.
					System.exit(-1);
				}
				continue;
			}
			if (args[i].equals(stringTable[41])) {
				suppressLog = true;
				continue;
			}
			// The web server option consumes the next argument as its value; without one, usage is
			// printed and main returns.
			if (args[i].equals(stringTable[40])) {
				if (i+1<args.length) {
					wwwSrv = args[i+1];
					wwwSrvFlag = true;
					i++;
					continue;					
				}
				else {
					SMSrv.printUsage();
					return;
				}
			}
			if (args[i].equals(stringTable[43])) {
				// Turns on two report categories; the option is consumed unless flipFlag is set,
				// in which case it is also passed on.
				Report.setEnabled(3145728, true);
				Report.setEnabled(3211264, true);
				if (!flipFlag) {
				continue;
				}
			}
				
			argList.add(args[i]);
		}

		if (wwwSrvFlag) {
			// The server value from the property or the option sits between two fixed table
			// entries.
			String[] wwwStringArgs = new String[]{stringTable[42], wwwSrv, stringTable[37]};
			webFrame = new WebFrame(wwwStringArgs);	
			webFrameActive = true;
		}
					
		String[] stringArgs = (String[]) argList.toArray(new String [argList.size()]);				
		// The constructor runs on the main thread, and startServices then blocks it for the life
		// of the server.
		instance = new SMSrv(stringArgs);
		instance.startServices(stringArgs);
	}
	
	public static SMSrv getInstance() {
		return instance;
	}
	
	public boolean isLogSuppressed() {
		return suppressLog;
	}
			
	/**
	 * Translates the specified text to the configured locale.
	 */
	public String translate(String text) {
		try {
			String activeLocale = props.getProperty(stringTable[47]);
			if (activeLocale == null) {
				activeLocale = "";
			}
			// An absent locale property is passed as an empty locale; any failure, such as I18n
			// not being ready, returns the text untranslated.
			return I18n.getInstance().translate(text, activeLocale);
		} catch (Exception e) {			
		}
		return text;
	}	
	
	/**
	 * Initializes singleton I18n instance used for internationalization.
	 */
	private static void initI18n()
	{
		// Registers only the base bundle with an empty locale so translate works during parsing
		// and loading.
		I18n.getInstance().addBundles("", 
			new String[]{i18nBase}, "");
	}
		
	/**
	 * Creates array with Strings of full package paths for the Resource Bundles 
	 * used by Mursula, and combines them with the command line argument and
	 * system property of locale.
	 * 
	 * @param props - any overriding bundle path or locale
	 */
	private static void registerResourceBundles(Properties props) {
		// The directory is joined to each bundle name with no separator, so a directory a.b. and
		// name Res give a.b.Res.
		String [] resBundlePaths = new String [ResName.BUNDLE_NAMES.length];
		String bundleDir = props.getProperty(stringTable[119]);
		if (bundleDir == null) {
			bundleDir = stringTable[120];
		}
		for (int i = 0; i < resBundlePaths.length; i++) {
			resBundlePaths[i] = bundleDir + ResName.BUNDLE_NAMES[i];
		}
			
		String locale = props.getProperty(stringTable[47]);
		if (locale == null) {
			// Uses the same fallback locale entry that startServices substitutes for an
			// unsupported default.
			locale = stringTable[11];
		}
			
		I18n.getInstance().addBundles("", resBundlePaths, locale);
	}
	
	@Override
	public void dispose()
	{		
		// Stops the scheduled tasks and the configuration service before shutting down Certify,
		// whose failures, even errors, are only printed.
		TaskScheduler.getInstance().stopAll();
		ConfigSrv.getInstance().stop();
			
		try{
			Certify.shutdown();
		} catch (Throwable e){
			System.out.println(e);
		}
		System.out.println(stringTable[46]);
	}
	
	/**
	 * Disconnects a CORBA object from the orb.
	 * 
	 * @param obj - object that needs to get disconnected from orb
	 */
	public void disconnectObject(Object obj) {

		// Returns without disconnecting while a web frame is active; otherwise only CORBA objects
		// are disconnected and a failure is printed.
		if (webFrameActive) {
			return;
		}
		
		if (!(obj instanceof org.omg.CORBA.Object)){
			System.out.println(stringTable[48] + obj.getClass() + stringTable[49]);
			return;
		}

		try{
			orb.disconnect((org.omg.CORBA.Object)obj);
		} catch (Exception e){
			System.out.println(e);
		}
	}
	
	/**
	 * Prints the valid start options for Mursula server on the stdout.
	 */
	public static void printUsage() {
		
		// Prints the usage text line by line in the order shown.
		System.out.println(stringTable[117]);
		System.out.println(stringTable[116]);		
		System.out.println(stringTable[108]);
		System.out.println(stringTable[112]);
		System.out.println(stringTable[118]);
		System.out.println(stringTable[114]);
		System.out.println(stringTable[115]);
		System.out.println(stringTable[111]);		
		System.out.println(stringTable[109]);
		System.out.println(stringTable[113]);
		System.out.println(stringTable[110]);
		
		// Each call toggles flipFlag while Report.mode is non-zero, so two calls leave it where it
		// started.
		if (Report.mode != 0) {
			flipFlag = ! flipFlag;
		}
	}
	
	/**
	 * Static access to the suppress-log flag.
	 * 
	 * @return {@code true} if log output to the text area is suppressed
	 */
	static boolean isLogSuppressedStatic() {
		// Same value as isLogSuppressed, for callers that have no instance.
		return suppressLog;
	}

	/**
	 * First decoding step of a table string: a single character is xor'ed
	 * with its own key, longer strings are passed on unchanged.
	 */
	private static char[] toXorChars(String text) {
		// A string of two or more characters passes through unchanged, an empty one gives an empty
		// array, and a single character is xored with 0x68 in place.
		char[] chars = text.toCharArray();
		if (chars.length >= 2) {
			return chars;
		}
		if (chars.length == 1)
			chars[0] ^= 0x68;
		return chars;
	}

	/**
	 * Second decoding step: xors every character with a key cycling over five values.
	 */
	private static String fromXorChars(char[] chars) {
		// Keys repeat every five positions: index 0 and 5 use 112, 1 and 6 use 29, index 2 uses
		// 94, 3 uses 112 and 4 uses 104.
		int index = 0;
		while (index < chars.length) {
			int key;
			switch (index % 5) {
			case 0:
				key = 112;
				break;
			case 1:
				key = 29;
				break;
			case 2:
				key = 94;
				break;
			case 3:
				key = 112;
				break;
			default:
				key = 104;
				break;
			}
			// The array is changed in place; for a one-character input the two steps combine to
			// xor 0x68 then 0x70, a net 0x18.
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		// The result is interned so equal table strings share one instance.
		return new String(chars).intern();
	}
	
	/**
	 * Every entry goes through both steps when the class initializes, so the table is complete
	 * before main or the constructor read it.
	 */
	private static final String stringTable[] = {
		fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))};
}
