/*
 * Builds help zip files in a temporary folder, runs IndexTable.main over it to write
 * IndexTable.txt and the help log, and checks both files. It then parses the index back with
 * parseIndexTable and checks the ZIPElements it yields. zip writes each name and text pair as one
 * entry, so every call passes an even count of strings.
 */
package se.elnolia.sea.helpsys;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IndexTableTest {

	private static void zip(File file, String... nameAndText) throws Exception {
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
			for (int i = 0; i < nameAndText.length; i += 2) {
				out.putNextEntry(new ZipEntry(nameAndText[i]));
				out.write(nameAndText[i + 1].getBytes(StandardCharsets.UTF_8));
				out.closeEntry();
			}
		}
	}

	@Test
	void mainIndexesTheHelpFolderAndTheIndexParsesBack(@TempDir Path dir) throws Exception {
		File sub = dir.resolve("sys").toFile();
		sub.mkdirs();
		// A properties.ini without ENTRIES describes one entry with plain keys; two.zip numbers
		// its keys 1 and 2 under ENTRIES=2; noids.zip has no table.ids.
		zip(new File(sub, "plain.zip"),
				"properties.ini", "SYSTEM=bp\nSUBJECT=user\nRELEASE=r3\nLANGUAGE=en\n"
						+ "SYSTEMV=BP 3\nSUBJECTV=User Guide\nRELEASEV=Rel 3\nLANGUAGEV=English\nDEFAULT=yes\n",
				"table.ids", "10=page10.htm\n");
		zip(new File(sub, "two.zip"),
				"properties.ini", "ENTRIES=2\n"
						+ "SYSTEM1=bp\nSUBJECT1=admin\nRELEASE1=r3\nLANGUAGE1=de\n"
						+ "SYSTEM2=bp\nSUBJECT2=admin\nRELEASE2=r3\nLANGUAGE2=sv\nLANGUAGEV2=Svenska\n",
				"table.ids", "1=a.htm\n");
		zip(new File(sub, "noids.zip"), "properties.ini", "SYSTEM=x\n");
		String root = dir.toString();

		IndexTable.main(new String[] { root, ZIPContainer.STR_INDEX_TABLE_FILE });

		String index = Files.readString(dir.resolve("IndexTable.txt"));
		// Each entry starts with an @ line, so three entries give three separators; split with -1
		// keeps the trailing piece, hence the minus one.
		assertEquals(3, index.split("@\r\n", -1).length - 1, index);
		assertFalse(index.contains("noids.zip"));
		assertTrue(index.contains("FILE=" + root + "/sys/plain.zip\r\nDEFAULT=yes\r\nSYSTEM=bp\r\n"), index);
		assertTrue(index.contains("SUBJECT_VW=EMPTY"), index);
		// A missing view name is logged per entry: entry 1 of two.zip lacks LANGUAGEV1 and entry 2
		// lacks SYSTEMV2, while LANGUAGEV2 is given.
		String log = Files.readString(dir.resolve(IndexTable.HELP_LOG_FILE));
		assertTrue(log.contains("LANGUAGE_VW1: NOT DEFINED!"), log);
		assertTrue(log.contains("SYSTEM_VW2: NOT DEFINED!"), log);
		assertFalse(log.contains("LANGUAGE_VW2"), log);

		IndexTable table = new IndexTable(root);
		assertTrue(table.parseIndexTable("IndexTable.txt", root));
		Hashtable elements = table.getAllZipElements();
		assertEquals(3, elements.size());
		// Elements are keyed by system, release, subject and language joined: bp, r3, user and en
		// give bpr3useren.
		ZIPElement plain = (ZIPElement) elements.get("bpr3useren");
		assertEquals("User Guide ", plain.getSubjectVW());
		assertEquals("BP 3", plain.getSystemVW());
		assertEquals("English", plain.getLanguageVW());
		assertTrue(plain.isDefault());
		assertEquals(root + "/sys/plain.zip", plain.getFilePath());
		ZIPElement swedish = (ZIPElement) elements.get("bpr3adminsv");
		assertEquals("Svenska", swedish.getLanguageVW());
		assertFalse(swedish.isDefault());
		assertNotNull(elements.get("bpr3adminde"));
	}

	@Test
	void aRepeatedKeyInOneBlockFailsTheParse(@TempDir Path dir) throws Exception {
		// The same key twice in one @ block makes the whole parse return false.
		Files.writeString(dir.resolve("IndexTable.txt"), "@\r\nFILE=a.zip\r\nFILE=b.zip\r\n");
		assertFalse(new IndexTable(dir.toString()).parseIndexTable("IndexTable.txt", dir.toString()));
	}
}
