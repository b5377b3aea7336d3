package se.elnolia.sea.webrasc.bpproxy.f;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.b.DBException;
import se.elnolia.sea.webrasc.b.DBMgr;
import se.elnolia.sea.webrasc.bpproxy.a.DirNameInfo;

/**
 * The number plan's data of one node in the server's database (DBMgr; tables: directory.sql
 * beside this class): the names of its directory numbers (DirNameInfo) and its external
 * directory, numbers (tags) with names and a state (AtagEntry). A tag that is no dial number
 * (AtagEntry.isDialNumber) is a fictive one. Resetting the table makes every tag idle; the CAN
 * names stored and the CANs updated are active.
 */
public class DirHandler {
	private static final int REPORT_MASK = 5701632;

	private final String node;

	/** @param node the node's name, which its rows carry */
	public DirHandler(String node) {
		this.node = node;
	}

	/**
	 * The tags whose name begins with name and whose number begins with filter, in the order of
	 * their numbers; fictive ones too when fictive is set, active ones only when active is set.
	 */
	public Collection<AtagEntry> findTagEntries(String name, String filter, boolean fictive, boolean active)
			throws DataException {
		ArrayList<AtagEntry> found = new ArrayList<AtagEntry>();
		try (Connection con = DBMgr.getInstance().getConnection()) {
			PreparedStatement st = con.prepareStatement("SELECT tag, label, state FROM dirtag WHERE node = ? ORDER BY tag");
			st.setString(1, node);
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				AtagEntry entry = new AtagEntry(rs.getString(1), rs.getString(2), rs.getShort(3));
				if (entry.label.startsWith(name) && entry.tag.startsWith(filter)
						&& (fictive || AtagEntry.isDialNumber(entry.tag)) && (!active || entry.isActive())) {
					found.add(entry);
				}
			}
		} catch (SQLException e) {
			throw new DataException(0, "" + e, e);
		}
		return found;
	}

	/** Makes every tag of the node idle. */
	public void resetTable() {
		update("resetTable", "UPDATE dirtag SET state = ? WHERE node = ?", AtagEntry.stateIdle, node);
	}

	/** True when the node has tags. */
	public boolean hasStartupData() throws DataException {
		try (Connection con = DBMgr.getInstance().getConnection()) {
			PreparedStatement st = con.prepareStatement("SELECT COUNT(*) FROM dirtag WHERE node = ?");
			st.setString(1, node);
			ResultSet rs = st.executeQuery();
			rs.next();
			return rs.getInt(1) > 0;
		} catch (SQLException e) {
			throw new DataException(0, "" + e, e);
		}
	}

	/** Stores the CANs' names (by the number they dial) as active tags. */
	public void storeCanNames(Map<String, String> names) throws DBException {
		try (Connection con = DBMgr.getInstance().getConnection()) {
			for (Map.Entry<String, String> name : names.entrySet()) {
				putTag(con, new AtagEntry(name.getKey(), name.getValue(), AtagEntry.stateActive));
			}
		} catch (SQLException e) {
			throw new DBException("" + e);
		}
	}

	/** Deletes the node's tags. */
	public void clearAll() throws DataException {
		if (!update("clearAll", "DELETE FROM dirtag WHERE node = ?", node)) {
			throw new DataException(0, node, null);
		}
	}

	/** Makes the tags of these numbers active. */
	public void updateCans(String[] cans) {
		for (int i = 0; i < cans.length; i++) {
			update("updateCans", "UPDATE dirtag SET state = ? WHERE node = ? AND tag = ?", AtagEntry.stateActive, node, cans[i]);
		}
	}

	/**
	 * Adds the tags; a tag that is there already is replaced only when replace is set, a fictive
	 * one is taken only when fictive is set.
	 * @return how many were stored
	 */
	public int insertTagEntries(AtagEntry[] entries, boolean replace, boolean fictive) {
		int stored = 0;
		try (Connection con = DBMgr.getInstance().getConnection()) {
			for (int i = 0; i < entries.length; i++) {
				if ((fictive || AtagEntry.isDialNumber(entries[i].tag)) && (replace || !hasTag(con, entries[i].tag))) {
					putTag(con, entries[i]);
					stored++;
				}
			}
		} catch (SQLException e) {
			Report.log(node, REPORT_MASK, this, "insertTagEntries", 0, 1, "" + e);
		}
		return stored;
	}

	public void deleteNameInfo(String key) throws DataException {
		if (!update("deleteNameInfo", "DELETE FROM dirname WHERE node = ? AND dirKey = ?", node, key)) {
			throw new DataException(0, key, null);
		}
	}

	/** Stores the name, in place of the number's name stored before. */
	public void saveNameInfo(DirNameInfo info) throws DataException {
		Object flag = info.isFlagSet() ? 1 : 0;
		if (!(update("saveNameInfo", "DELETE FROM dirname WHERE node = ? AND dirKey = ?", node, info.getKey())
				&& update("saveNameInfo", "INSERT INTO dirname (node, dirKey, type, name, flag) VALUES (?, ?, ?, ?, ?)", node,
						info.getKey(), info.getType(), info.getValue(), flag))) {
			throw new DataException(0, info.getKey(), null);
		}
	}

	public boolean hasNameInfo(String key) throws DataException {
		return loadNameInfo(key) != null;
	}

	/** The number's name, or null. */
	public DirNameInfo loadNameInfo(String key) throws DataException {
		try (Connection con = DBMgr.getInstance().getConnection()) {
			PreparedStatement st = con.prepareStatement("SELECT type, name, flag FROM dirname WHERE node = ? AND dirKey = ?");
			st.setString(1, node);
			st.setString(2, key);
			ResultSet rs = st.executeQuery();
			return rs.next() ? new DirNameInfo(key, rs.getShort(1), rs.getString(2), rs.getInt(3) != 0) : null;
		} catch (SQLException e) {
			throw new DataException(0, "" + e, e);
		}
	}

	private boolean hasTag(Connection con, String tag) throws SQLException {
		PreparedStatement st = con.prepareStatement("SELECT tag FROM dirtag WHERE node = ? AND tag = ?");
		st.setString(1, node);
		st.setString(2, tag);
		boolean found = st.executeQuery().next();
		st.close();
		return found;
	}

	private void putTag(Connection con, AtagEntry entry) throws SQLException {
		PreparedStatement st = con.prepareStatement("UPDATE dirtag SET label = ?, state = ? WHERE node = ? AND tag = ?");
		st.setString(1, entry.label);
		st.setShort(2, entry.state);
		st.setString(3, node);
		st.setString(4, entry.tag);
		int updated = st.executeUpdate();
		st.close();
		if (updated == 0) {
			st = con.prepareStatement("INSERT INTO dirtag (label, state, node, tag) VALUES (?, ?, ?, ?)");
			st.setString(1, entry.label);
			st.setShort(2, entry.state);
			st.setString(3, node);
			st.setString(4, entry.tag);
			st.executeUpdate();
			st.close();
		}
	}

	/** Runs the statement with the values; a failure is reported and answers false. */
	private boolean update(String function, String sql, Object... values) {
		try (Connection con = DBMgr.getInstance().getConnection()) {
			PreparedStatement st = con.prepareStatement(sql);
			for (int i = 0; i < values.length; i++) {
				st.setObject(i + 1, values[i]);
			}
			st.executeUpdate();
			return true;
		} catch (SQLException e) {
			Report.log(node, REPORT_MASK, this, function, 0, 1, "" + e);
			return false;
		}
	}
}
