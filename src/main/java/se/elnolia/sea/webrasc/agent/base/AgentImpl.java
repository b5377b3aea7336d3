package se.elnolia.sea.webrasc.agent.base;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.ObjectHolder;
import org.omg.CORBA.StringHolder;

import se.elnolia.sea.filemanager.FMSException;
import se.elnolia.sea.filemanager.FileDetails;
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
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgentOperations;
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

	/**
	 * Ends the session: its ConfigAgent closes the links it left (removeAll); disconnects the spec
	 * agents and the agent from the ORB that serves them.
	 */
	public void release(org.omg.CORBA.ORB orb) {
		for (Enumeration e = specAgents.elements(); e.hasMoreElements();) {
			Object agent = e.nextElement();
			if (agent instanceof ConfigAgentOperations)
				((ConfigAgentOperations) agent).removeAll();
			try {
				orb.disconnect((org.omg.CORBA.Object) agent);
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

	/** The folder of the server's file service of the given name (the key). */
	public int getMyRoot(String key, StringHolder myRoot) {
		myRoot.value = new FileService(key).getRootPath();
		return 0;
	}

	/** The entries (mask: FileService.FILES, DIRECTORIES) under a folder, at every depth. */
	public int getFilesTree(String key, String path, int mask, String userRoot, FileDetailsSeqHolder FDRecords) {
		file(key, userRoot + path);
		FileService service = new FileService(key);
		ArrayList records = new ArrayList();
		FDRecords.value = new FileDetailsRec[0];
		try {
			listTree(service, path, mask, userRoot, records);
		} catch (FMSException e) {
			return 1;
		}
		FDRecords.value = (FileDetailsRec[]) records.toArray(FDRecords.value);
		return 0;
	}

	private void listTree(FileService service, String path, int mask, String userRoot, ArrayList records) throws FMSException {
		FileDetails[] entries = service.listFiles(path, mask | FileService.DIRECTORIES, userRoot);
		for (int i = 0; i < entries.length; i++) {
			if ((mask & (entries[i].directory ? FileService.DIRECTORIES : FileService.FILES)) != 0)
				records.add(record(service.getRootPath() + userRoot, path + entries[i].name, entries[i]));
			if (entries[i].directory)
				listTree(service, path + entries[i].name, mask, userRoot, records);
		}
	}

	/** The entries (mask: FileService.FILES, DIRECTORIES) of a folder. */
	public int getFilesList(String key, String path, int mask, String userRoot, FileDetailsSeqHolder FDRecords) {
		file(key, userRoot + path);
		FileService service = new FileService(key);
		FDRecords.value = new FileDetailsRec[0];
		FileDetails[] entries;
		try {
			entries = service.listFiles(path, mask, userRoot);
		} catch (FMSException e) {
			return 1;
		}
		FDRecords.value = new FileDetailsRec[entries.length];
		for (int i = 0; i < entries.length; i++)
			FDRecords.value[i] = record(service.getRootPath() + userRoot, path + entries[i].name, entries[i]);
		return 0;
	}

	/**
	 * Packs the file or folder path + name into the zip archive path + zipfile (a zip archive
	 * whatever the format; opts are not read); zipPath is the archive's path on the server.
	 */
	public int makeZipFile(String key, String zipfile, String path, String name, String format, String opts, StringHolder zipPath) {
		File source = file(key, path + File.separator + name);
		File zip = file(key, path + File.separator + zipfile);
		zipPath.value = "";
		if (!source.exists())
			return 1;
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			pack(out, source, source.getName());
		} catch (IOException e) {
			zip.delete();
			return 2;
		}
		zipPath.value = zip.getPath();
		return 0;
	}

	private static void pack(ZipOutputStream out, File source, String entry) throws IOException {
		if (source.isDirectory()) {
			out.putNextEntry(new ZipEntry(entry + "/"));
			File[] files = source.listFiles();
			for (int i = 0; i < files.length; i++)
				pack(out, files[i], entry + "/" + files[i].getName());
			return;
		}
		out.putNextEntry(new ZipEntry(entry));
		Files.copy(source.toPath(), out);
	}

	/** Deletes the files of a folder whose names match the regular expression. */
	public int xDel(String key, String path, String regex) {
		File[] files = file(key, path).listFiles();
		if (files == null)
			return 1;
		int result = 0;
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile() && files[i].getName().matches(regex) && !files[i].delete())
				result = 2;
		}
		return result;
	}

	public int getFileDitails(String key, String path, FileDetailsRecHolder fdr) {
		File f = file(key, path);
		fdr.value = new FileDetailsRec("", false, 0, "", "", "");
		if (!f.exists())
			return 1;
		fdr.value = record(new FileService(key).getRootPath(), path,
				new FileDetails(File.separator + f.getName(), f.isDirectory(), f.isDirectory() ? 0 : f.length(), f.lastModified()));
		return 0;
	}

	public int deleteFile(String key, String path) {
		File f = file(key, path);
		if (!f.isFile())
			return 1;
		return f.delete() ? 0 : 2;
	}

	/** Deletes an empty folder. */
	public int deleteDirectory(String key, String path) {
		File f = file(key, path);
		if (!f.isDirectory())
			return 1;
		return f.delete() ? 0 : 2;
	}

	public int fileExists(String key, String path, BooleanHolder fileExists) {
		fileExists.value = file(key, path).exists();
		return 0;
	}

	public int makeDirectory(String key, String path) {
		File f = file(key, path);
		return f.isDirectory() || f.mkdirs() ? 0 : 2;
	}

	public int isEmptyDirectory(String key, String path, BooleanHolder isEmpty) {
		String[] names = file(key, path).list();
		isEmpty.value = names != null && names.length == 0;
		return names == null ? 1 : 0;
	}

	/** A path of the file service of the given key. */
	private static File file(String key, String path) {
		String root = new FileService(key).getRootPath();
		File f = new File(root + path);
		if (!f.toPath().toAbsolutePath().normalize().startsWith(new File(root).toPath().toAbsolutePath().normalize()))
			throw new org.omg.CORBA.NO_PERMISSION();
		return f;
	}

	/**
	 * An entry as the IDL's record: name, folder or not, size (bytes), time of the last change
	 * (ms since 1970), path from the listed root and path on the server.
	 */
	private static FileDetailsRec record(String root, String path, FileDetails details) {
		return new FileDetailsRec(details.name, details.directory, (int) Math.min(details.size, Integer.MAX_VALUE),
				String.valueOf(details.lastModified), path, root + path);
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
