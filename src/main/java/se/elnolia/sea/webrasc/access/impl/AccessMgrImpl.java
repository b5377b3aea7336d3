package se.elnolia.sea.webrasc.access.impl;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;

import se.elnolia.sea.Version;
import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.agent.base.AgentImpl;
import se.elnolia.sea.webrasc.cert.Certify;
import se.elnolia.sea.webrasc.cert.CertifyException;
import se.elnolia.sea.webrasc.intsmt.access.AgentHolder;
import se.elnolia.sea.webrasc.intsmt.access._AccessMgrImplBase;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqHolder;
import se.elnolia.sea.webrasc.mursula.SMSrv;
import se.elnolia.sea.webrasc.mursula.config.ConfigSrv;
import se.elnolia.sea.webrasc.mursula.security.SecuritySrv;
import se.elnolia.sea.webrasc.mursula.user.UserProfile;

/**
 * The AccessMgr servant: the server's door. A login with a known user and the user's password
 * opens a session and hands out its Agent; the session lives until logout or until it has been
 * idle longer than the timeout interval. Results: 0 done, 1 unknown session (or refused),
 * 2 the user store cannot be read, 3 unknown user or wrong password, 13 no more sessions
 * allowed.
 */
public class AccessMgrImpl extends _AccessMgrImplBase
{
	/** Seconds a session may stay idle. */
	private static final int TIMEOUT_INTERVAL = 30 * 60;

	private static AccessMgrImpl instance;

	/** The open sessions: their Agents by session id. */
	private final HashMap sessions = new HashMap();
	private final SecureRandom random = new SecureRandom();

	/** Limits given by the server's settings, 0 for none. */
	private short maxConnections, maxConnectionGroups, maxHmConnections;
	private boolean resetEnabled;

	/** Report masks last set up by a client. */
	private int[] reportMasks = new int[0];

	private AccessMgrImpl() {
	}

	public static synchronized AccessMgrImpl getInstance() {
		if (instance == null)
			instance = new AccessMgrImpl();
		return instance;
	}

	/** The most sessions open at a time. */
	public void setMaxConnections(short max) {
		maxConnections = max;
	}

	public void setMaxConnectionGroups(short max) {
		maxConnectionGroups = max;
	}

	public void setMaxHmConnections(short max) {
		maxHmConnections = max;
	}

	/** Whether a client may shut the server down. */
	public void setResetEnabled(boolean enabled) {
		resetEnabled = enabled;
	}

	public int login(String user, String passwd, StringHolder SessionId, AgentHolder theAgentHolder, StringHolder statusMsg) {
		SessionId.value = "";
		statusMsg.value = "";
		UserProfile profile;
		try {
			profile = SecuritySrv.getInstance().login(user, passwd);
		} catch (IOException | RuntimeException e) {
			statusMsg.value = e.toString();
			return 2;
		}
		if (profile == null)
			return 3;
		synchronized (this) {
			if (maxConnections > 0 && sessions.size() >= maxConnections)
				return 13;
			byte[] id = new byte[16];
			random.nextBytes(id);
			StringBuffer hex = new StringBuffer();
			for (int i = 0; i < id.length; i++)
				hex.append(Integer.toHexString((id[i] & 0xff) | 0x100).substring(1));
			AgentImpl agent = new AgentImpl(hex.toString(), profile);
			sessions.put(agent.getSessionId(), agent);
			return handOut(agent, SessionId, theAgentHolder, statusMsg);
		}
	}

	/** The session of the given credentials (its session id) again, while it is open. */
	public synchronized int loginAgain(String Credentials, StringHolder SessionId, AgentHolder theAgentHolder, StringHolder statusMsg) {
		AgentImpl agent = (AgentImpl) sessions.get(Credentials);
		SessionId.value = "";
		statusMsg.value = "";
		if (agent == null)
			return 1;
		agent.notifyActivity();
		return handOut(agent, SessionId, theAgentHolder, statusMsg);
	}

	public synchronized int logout(String obj_ref) {
		AgentImpl agent = (AgentImpl) sessions.remove(obj_ref);
		if (agent == null)
			return 1;
		ORB orb = servingOrb();
		if (orb != null)
			agent.release(orb);
		return 0;
	}

	public synchronized int getAgent(String obj_ref, AgentHolder theAgentHolder) {
		AgentImpl agent = (AgentImpl) sessions.get(obj_ref);
		theAgentHolder.value = agent;
		if (agent == null)
			return 1;
		agent.notifyActivity();
		return 0;
	}

	public int getTimeoutInterval() {
		return TIMEOUT_INTERVAL;
	}

	/**
	 * Ends the sessions idle longer than the timeout interval; returns how many.
	 */
	public synchronized int endIdleSessions() {
		long oldest = System.currentTimeMillis() - TIMEOUT_INTERVAL * 1000L;
		ArrayList idle = new ArrayList();
		for (Iterator i = sessions.values().iterator(); i.hasNext();) {
			AgentImpl agent = (AgentImpl) i.next();
			if (agent.getLastActivity() < oldest)
				idle.add(agent.getSessionId());
		}
		for (int i = 0; i < idle.size(); i++)
			logout((String) idle.get(i));
		return idle.size();
	}

	/**
	 * Ends every session and the server, when the reset is enabled and the key is the id of an
	 * open session.
	 */
	public synchronized int shutdown(String master_key) {
		if (!resetEnabled || !sessions.containsKey(master_key))
			return 1;
		Object[] ids = sessions.keySet().toArray();
		for (int i = 0; i < ids.length; i++)
			logout((String) ids[i]);
		SMSrv server = SMSrv.getInstance();
		if (server != null)
			server.exitApp(server);
		return 0;
	}

	public boolean isSingleUser() {
		return maxConnections == 1;
	}

	public String getVersion() {
		return Version.BMS_VERSION;
	}

	/** The installation's licence key, or what the licence check answers instead. */
	public String getInstID() {
		try {
			return Certify.getInstance().getLicenseKey();
		} catch (CertifyException e) {
			return e.toString();
		}
	}

	/** The lines the licence check shows, or what it answers instead. */
	public String[] getLicenseInfo() {
		try {
			return Certify.getInstance().getInfoLines();
		} catch (CertifyException e) {
			return new String[] { e.toString() };
		}
	}

	/** True unless this server is linked to another server's proxy. */
	public boolean isMaster() {
		return !ConfigSrv.getInstance().isLinked();
	}

	/** The report writes to standard output and error: it keeps no files of its own. */
	public void getReportFiles(StringHolder matchText, StringHolder matchOutput) {
		matchText.value = "";
		matchOutput.value = "";
	}

	/** The report masks last set up and whether each is on (1) or off (0). */
	public synchronized int getReportSetup(LongSeqHolder throttledAgents, LongSeqHolder modes) {
		throttledAgents.value = (int[]) reportMasks.clone();
		modes.value = new int[reportMasks.length];
		for (int i = 0; i < reportMasks.length; i++)
			modes.value[i] = Report.isEnabled(reportMasks[i]) ? 1 : 0;
		return 0;
	}

	/** Turns each report mask on (mode not 0) or off (mode 0). */
	public synchronized int setReportSetup(int[] throttledAgents, int[] modes) {
		if (throttledAgents.length != modes.length)
			return 1;
		for (int i = 0; i < throttledAgents.length; i++)
			Report.setEnabled(throttledAgents[i], modes[i] != 0);
		reportMasks = (int[]) throttledAgents.clone();
		return 0;
	}

	/**
	 * The session id goes to SessionId, and also to the last holder: the callers in the code
	 * (TaskScheduler, RascImport) hand that one to logout.
	 */
	private int handOut(AgentImpl agent, StringHolder SessionId, AgentHolder theAgentHolder, StringHolder statusMsg) {
		ORB orb = servingOrb();
		if (orb != null)
			orb.connect(agent);
		SessionId.value = agent.getSessionId();
		statusMsg.value = agent.getSessionId();
		theAgentHolder.value = agent;
		return 0;
	}

	/** The ORB this servant is connected to, or null when it is used in-process only. */
	private ORB servingOrb() {
		try {
			return _orb();
		} catch (org.omg.CORBA.BAD_OPERATION e) {
			return null;
		}
	}
}
