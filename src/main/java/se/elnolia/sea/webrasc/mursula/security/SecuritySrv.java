package se.elnolia.sea.webrasc.mursula.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Properties;
import java.util.StringTokenizer;

import se.elnolia.sea.webrasc.intsmt.secadmin.ProfileRec;
import se.elnolia.sea.webrasc.mursula.user.UserProfile;

/**
 * The security service: the server's users and their profiles. They are kept in a properties
 * file, by default <code>users.properties</code> in the folder the server is started in (system
 * property <code>mursula.users</code> names another), read at each request:
 * <pre>
 * user.NAME.password=PASSWORD
 * user.NAME.profiles=PROFILE[,PROFILE...]
 * profile.PROFILE.description=TEXT
 * profile.PROFILE.enabled=true|false        (default true)
 * profile.PROFILE.allowed=FIRST[-LAST][,...] (rights the profile allows)
 * profile.PROFILE.denied=FIRST[-LAST][,...]  (rights it takes away)
 * </pre>
 * A user without a password (or with an empty one) cannot log in. The users' preferences are
 * kept in the same file, under <code>user.NAME.KIND.FIELD</code>.
 */
public class SecuritySrv
{
	private static SecuritySrv instance;

	private SecuritySrv() {
	}

	public static synchronized SecuritySrv getInstance() {
		if (instance == null)
			instance = new SecuritySrv();
		return instance;
	}

	/** The file that holds the users. */
	public File getUserFile() {
		return new File(System.getProperties().getProperty("mursula.users", "users.properties"));
	}

	/**
	 * The profile of the user, or null when the user is unknown or the password is not the
	 * user's.
	 */
	public synchronized UserProfile login(String user, String password) throws IOException {
		Properties users = load();
		String stored = users.getProperty("user." + user + ".password", "");
		if (stored.length() == 0 || !stored.equals(password))
			return null;
		StringTokenizer names = new StringTokenizer(users.getProperty("user." + user + ".profiles", ""), ",");
		ProfileRec[] profiles = new ProfileRec[names.countTokens()];
		for (int i = 0; i < profiles.length; i++) {
			String key = "profile." + names.nextToken().trim();
			profiles[i] = new ProfileRec(key.substring(8),
					users.getProperty(key + ".description", ""),
					!users.getProperty(key + ".enabled", "true").trim().equalsIgnoreCase("false"),
					ranges(users.getProperty(key + ".allowed", "")),
					ranges(users.getProperty(key + ".denied", "")));
		}
		return new UserProfile(user, profiles);
	}

	/**
	 * Sets a new password: 0 done, 3 the old password is not the user's, 4 the new one is empty.
	 */
	public synchronized int changePassword(String user, String oldPassword, String newPassword) throws IOException {
		Properties users = load();
		String stored = users.getProperty("user." + user + ".password", "");
		if (stored.length() == 0 || !stored.equals(oldPassword))
			return 3;
		if (newPassword.length() == 0)
			return 4;
		users.setProperty("user." + user + ".password", newPassword);
		save(users);
		return 0;
	}

	/**
	 * Fills the public String and int fields of the record with the user's values of that kind
	 * (empty or 0 where none is kept).
	 */
	public synchronized void readRecord(String user, String kind, Object record) throws IOException {
		Properties users = load();
		Field[] fields = record.getClass().getFields();
		try {
			for (int i = 0; i < fields.length; i++) {
				String value = users.getProperty("user." + user + "." + kind + "." + fields[i].getName(), "");
				if (fields[i].getType() == int.class)
					fields[i].setInt(record, value.length() == 0 ? 0 : Integer.parseInt(value));
				else if (fields[i].getType() == String.class)
					fields[i].set(record, value);
			}
		} catch (IllegalAccessException | NumberFormatException e) {
			throw new IOException(e.toString());
		}
	}

	/**
	 * Keeps the public String and int fields of the record as the user's values of that kind.
	 */
	public synchronized void writeRecord(String user, String kind, Object record) throws IOException {
		Properties users = load();
		Field[] fields = record.getClass().getFields();
		try {
			for (int i = 0; i < fields.length; i++) {
				Object value = fields[i].get(record);
				if (fields[i].getType() == int.class || fields[i].getType() == String.class)
					users.setProperty("user." + user + "." + kind + "." + fields[i].getName(), value == null ? "" : value.toString());
			}
		} catch (IllegalAccessException e) {
			throw new IOException(e.toString());
		}
		save(users);
	}

	private Properties load() throws IOException {
		Properties users = new Properties();
		try (InputStream in = new FileInputStream(getUserFile())) {
			users.load(in);
		}
		return users;
	}

	private void save(Properties users) throws IOException {
		try (OutputStream out = new FileOutputStream(getUserFile())) {
			users.store(out, null);
		}
	}

	/** "1-99, 200" as {{1, 99}, {200, 200}}. */
	private static int[][] ranges(String text) {
		StringTokenizer items = new StringTokenizer(text, ",");
		int[][] ranges = new int[items.countTokens()][];
		for (int i = 0; i < ranges.length; i++) {
			String item = items.nextToken().trim();
			int dash = item.indexOf('-', 1);
			ranges[i] = dash < 0
				? new int[] { Integer.parseInt(item), Integer.parseInt(item) }
				: new int[] { Integer.parseInt(item.substring(0, dash).trim()), Integer.parseInt(item.substring(dash + 1).trim()) };
		}
		return ranges;
	}
}
