package se.elnolia.sea.webrasc.agent.base;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.ObjectHolder;
import org.omg.CORBA.StringHolder;

import se.elnolia.sea.filemanager.FileService;
import se.elnolia.sea.webrasc.access.impl.AccessMgrImpl;
import se.elnolia.sea.webrasc.intsmt.access.FileDetailsRec;
import se.elnolia.sea.webrasc.intsmt.access.FileDetailsRecHolder;
import se.elnolia.sea.webrasc.intsmt.access.FileDetailsSeqHolder;
import se.elnolia.sea.webrasc.intsmt.access.PrefFormRec;
import se.elnolia.sea.webrasc.intsmt.access.PrefFormRecHolder;
import se.elnolia.sea.webrasc.intsmt.access.PreferencesRec;
import se.elnolia.sea.webrasc.intsmt.access.PreferencesRecHolder;
import se.elnolia.sea.webrasc.intsmt.access._AgentImplBase;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHolder;
import se.elnolia.sea.webrasc.mursula.security.SecuritySrv;
import se.elnolia.sea.webrasc.mursula.user.UserProfile;

/**
 * The Agent servant: one user's session. It answers the user's rights, keeps the user's
 * preferences and password, hands out the spec agents by name and browses the server's files.
 * Results: 0 done, 1 not available or not found, 2 the store or the file system failed,
 * 3 a wrong password, 4 an empty new password.
 */
public class AgentImpl extends _AgentImplBase
{
	/** The factories of the spec agents (webrasc.d); those not in the build are not available. */
	private static final String[] FACTORIES = {
		"se.elnolia.sea.webrasc.d.b.ConfigAgentFactory",
		"se.elnolia.sea.webrasc.d.c.WarningLogAgentFactory",
		"se.elnolia.sea.webrasc.d.d.SecurityAgentFactory",
		"se.elnolia.sea.webrasc.d.e.TraceAgentFactory" };

	private final String sessionId;
	private final UserProfile profile;
	private volatile long lastActivity = System.currentTimeMillis();

	/** The spec agents made for this session, by name. */
	private final Hashtable specAgents = new Hashtable();

	public AgentImpl(String sessionId, UserProfile profile) {
		this.sessionId = sessionId;
		this.profile = profile;
	}

	public String getSessionId() {
		return sessionId;
	}

	public UserProfile getUserProfile() {
		return profile;
	}

	/** Time (ms) of the session's last sign of life. */
	public long getLastActivity() {
		return lastActivity;
	}

	/** Disconnects the spec agents and the agent from the ORB that serves them. */
	public void release(org.omg.CORBA.ORB orb) {
		for (Enumeration e = specAgents.elements(); e.hasMoreElements();) {
			try {
				orb.disconnect((org.omg.CORBA.Object) e.nextElement());
			} catch (org.omg.CORBA.SystemException ex) {
			}
		}
		try {
			orb.disconnect(this);
		} catch (org.omg.CORBA.SystemException ex) {
		}
	}

	public boolean hasRight(int[] rightID) {
		return profile.hasRight(rightID);
	}

	public int getMyRights(LongSeqSeqHolder myRights) {
		myRights.value = profile.getRights();
		return 0;
	}

	public int getTimeoutInterval() {
		return AccessMgrImpl.getInstance().getTimeoutInterval();
	}

	public int getPreferences(PreferencesRecHolder thePreferences) {
		thePreferences.value = new PreferencesRec("", "", 0, "", "", 0, "", "", 0, "", "");
		return readRecord("preferences", thePreferences.value);
	}

	public int setPreferences(PreferencesRec thePreferences) {
		return writeRecord("preferences", thePreferences);
	}

	public int getDlgPreferences(PrefFormRecHolder thePreferences) {
		thePreferences.value = new PrefFormRec("", "", 0, "", "");
		return readRecord("dlg", thePreferences.value);
	}

	public int setDlgPreferences(PrefFormRec thePreferences) {
		return writeRecord("dlg", thePreferences);
	}

	public int getMenuPreferences(PrefFormRecHolder thePreferences) {
		thePreferences.value = new PrefFormRec("", "", 0, "", "");
		return readRecord("menu", thePreferences.value);
	}

	public int setMenuPreferences(PrefFormRec thePreferences) {
		return writeRecord("menu", thePreferences);
	}

	public int getTbarPreferences(PrefFormRecHolder thePreferences) {
		thePreferences.value = new PrefFormRec("", "", 0, "", "");
		return readRecord("tbar", thePreferences.value);
	}

	public int setTbarPreferences(PrefFormRec thePreferences) {
		return writeRecord("tbar", thePreferences);
	}

	/**
	 * The spec agent of the given name, made by the factory of that name at the first request of
	 * the session.
	 */
	public synchronized int getSpecAgent(String obj_ref, ObjectHolder theAgent) {
		SpecAgent agent = (SpecAgent) specAgents.get(obj_ref);
		for (int i = 0; agent == null && i < FACTORIES.length; i++) {
			AbstractFactory factory;
			try {
				factory = (AbstractFactory) Class.forName(FACTORIES[i]).getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException | LinkageError e) {
				continue;
			}
			if (factory.getAgentName().equals(obj_ref)) {
				agent = factory.createAgent(profile, this);
				specAgents.put(obj_ref, agent);
			}
		}
		theAgent.value = agent;
		return agent == null ? 1 : 0;
	}

	public int changePassword(String oldPassword, String newPassword) {
		try {
			return SecuritySrv.getInstance().changePassword(profile.getName(), oldPassword, newPassword);
		} catch (IOException e) {
			return 2;
		}
	}

	public void notifyActivity() {
		lastActivity = System.currentTimeMillis();
	}

	/** The folder of the server's file service of the given name. */
	public int getMyRoot(String key, StringHolder myRoot) {
		myRoot.value = new FileService(key).getDirectory();
		return 0;
	}

	public int getFilesTree(String key, String path, int mask, String userRoot, FileDetailsSeqHolder FDRecords) {
		FDRecords.value = new FileDetailsRec[0];
		return 1;
	}

	public int getFilesList(String key, String path, int mask, String userRoot, FileDetailsSeqHolder FDRecords) {
		FDRecords.value = new FileDetailsRec[0];
		return 1;
	}

	public int makeZipFile(String key, String zipfile, String path, String name, String format, String opts, StringHolder zipPath) {
		zipPath.value = "";
		return 1;
	}

	public int xDel(String key, String path, String regex) {
		return 1;
	}

	public int getFileDitails(String key, String path, FileDetailsRecHolder fdr) {
		fdr.value = new FileDetailsRec("", false, 0, "", "", "");
		return 1;
	}

	public int deleteFile(String key, String path) {
		return 1;
	}

	public int deleteDirectory(String key, String path) {
		return 1;
	}

	public int fileExists(String key, String path, BooleanHolder fileExists) {
		return 1;
	}

	public int makeDirectory(String key, String path) {
		return 1;
	}

	public int isEmptyDirectory(String key, String path, BooleanHolder isEmpty) {
		return 1;
	}

	public String getBeaExtensions() {
		return "";
	}

	public String getBeaAsb() {
		return "";
	}

	public String getUserID() {
		return profile.getName();
	}

	private int readRecord(String kind, Object record) {
		try {
			SecuritySrv.getInstance().readRecord(profile.getName(), kind, record);
			return 0;
		} catch (IOException e) {
			return 2;
		}
	}

	private int writeRecord(String kind, Object record) {
		try {
			SecuritySrv.getInstance().writeRecord(profile.getName(), kind, record);
			return 0;
		} catch (IOException e) {
			return 2;
		}
	}
}
