package se.elnolia.sea.rascimp;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import se.elnolia.sea.webrasc.agent.base.AgentImpl;
import se.elnolia.sea.webrasc.b.DBMgr;
import se.elnolia.sea.webrasc.b.TestDatabase;
import se.elnolia.sea.webrasc.d.b.ConfigAgentImpl;
import se.elnolia.sea.webrasc.intsmt.config.NodeRecHolder;
import se.elnolia.sea.webrasc.intsmt.config.NodeSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.NodeSerialRecHolder;
import se.elnolia.sea.webrasc.intsmt.secadmin.ProfileRec;
import se.elnolia.sea.webrasc.mursula.user.UserProfile;

/**
 * Rows of a source database, read as ImportRows under the column mapping of the settings, go into
 * the ConfigAgent's node registry as RascImport.importNodes joins them (its query, driver and
 * login are hidden, so it cannot run them itself).
 */
class RascImportTest {

	private static final String[] MAPPING = { "rascimp.name=PBXNAME", "rascimp.type=MODEL",
			"rascimp.serial.code=SERIALNO", "rascimp.serial.address=IP", "rascimp.customer.firstText=CUSTOMER" };

	private final UserProfile user = new UserProfile("ann", new ProfileRec[0]);
	private final ConfigAgentImpl agent = new ConfigAgentImpl(user, new AgentImpl("s", user));

	private final List<String> tables = new ArrayList<>();

	/** The settings go, and the registry's tables (the tests share DBMgr's database). */
	@AfterEach
	void settings() throws Exception {
		for (String s : MAPPING)
			System.clearProperty(s.split("=")[0]);
		try (Connection con = DBMgr.getInstance().getConnection()) {
			for (String table : tables)
				con.createStatement().execute("DROP TABLE " + table);
		}
	}

	/** The rows as importNodes adds them: each row's outcome, 0 or the refused step's result. */
	private List<String> importRows(Connection source) throws Exception {
		List<String> outcome = new ArrayList<>();
		ResultSet rs = source.createStatement().executeQuery("SELECT * FROM pbx ORDER BY PBXNAME");
		while (rs.next()) {
			ImportRow row = new ImportRow(rs);
			if (row.type < 12) {
				outcome.add(row.name + " rejected");
				continue;
			}
			NodeRecHolder result = new NodeRecHolder();
			int status = agent.addNewPM(row.name, row.type, 1, result);
			if (status == 0) {
				assertEquals(0, agent.setNodeSerial(row.name, row.serial));
				if (row.customer != null) {
					row.customer.nodeId = result.value.nodeId;
					assertEquals(0, agent.setNodeCust(row.name, row.customer));
				}
				status = agent.remove(row.name);
			}
			outcome.add(row.name + " " + status + " " + row.serial.code.isEmpty());
		}
		return outcome;
	}

	@Test
	void rowsReachTheRegistryWithTheirRecordsAndBadRowsAreRefused() throws Exception {
		TestDatabase.use();
		try (Connection con = DBMgr.getInstance().getConnection()) {
			String ddl = new String(getClass().getResourceAsStream("/se/elnolia/sea/webrasc/d/b/nodes.sql").readAllBytes(),
					StandardCharsets.UTF_8).replaceAll("--[^\n]*", "");
			for (String sql : ddl.split(";")) {
				if (!sql.isBlank()) {
					tables.add(sql.trim().split("\\s+")[2]);
					con.createStatement().execute("DROP TABLE IF EXISTS " + tables.get(tables.size() - 1));
					con.createStatement().execute(sql);
				}
			}
		}
		try (Connection source = DriverManager.getConnection("jdbc:h2:mem:rasc", "sa", "")) {
			source.createStatement().execute(
					"CREATE TABLE pbx (PBXNAME VARCHAR(64), MODEL INT, SERIALNO VARCHAR(32), IP VARCHAR(32), CUSTOMER VARCHAR(64))");
			PreparedStatement insert = source.prepareStatement("INSERT INTO pbx VALUES (?, ?, ?, ?, ?)");
			for (Object[] row : new Object[][] { { "PBX-A", 12, "S-1", "10.0.0.7", "Acme" }, { "PBX-B", 14, "S-2", null, null },
					{ "PBX-C", 12, null, null, "Beta" }, { "PBX-D", null, "S-4", null, null } }) {
				for (int i = 0; i < row.length; i++)
					insert.setObject(i + 1, row[i]);
				insert.executeUpdate();
			}
			for (String s : MAPPING)
				System.setProperty(s.split("=")[0], s.split("=")[1]);
			ImportRow.loadSettings();

			// PBX-C has no serial: it is added with an empty serial record; PBX-D has no model
			assertEquals(List.of("PBX-A 0 false", "PBX-B 0 false", "PBX-C 0 true", "PBX-D rejected"), importRows(source));
			NodeSeqHolder list = new NodeSeqHolder();
			assertEquals(0, agent.getNodeList(list));
			assertEquals(List.of("PBX-A 12 S-1 Acme", "PBX-B 14 S-2 ", "PBX-C 12  Beta"), Arrays.stream(list.value)
					.map(n -> n.name + " " + n.type + " " + n.serial + " " + n.customer).toList());
			NodeSerialRecHolder serial = new NodeSerialRecHolder();
			assertEquals(0, agent.getNodeSerial("PBX-A", serial));
			assertEquals("10.0.0.7", serial.value.address);

			// a second import finds the nodes there: the registry refuses them and keeps them as they were
			assertEquals(List.of("PBX-A 4010 false", "PBX-B 4010 false", "PBX-C 4010 true", "PBX-D rejected"),
					importRows(source));
			assertEquals(0, agent.getNodeList(list));
			assertEquals(3, list.value.length);
		}
	}
}
