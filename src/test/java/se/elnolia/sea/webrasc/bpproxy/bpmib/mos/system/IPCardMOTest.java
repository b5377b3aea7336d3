/*
 * Runs IPCardMO.isValidFile on a five-byte file in a temporary folder and expects it to pass. The
 * test then lists /proc/self/fd, the process's open descriptors on Linux, and fails if any of them
 * still links to that file. The anonymous card gives every attribute as empty text and makes its
 * other hooks do nothing or return null, so no card or node is needed.
 */
package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.system;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.elnolia.sea.webrasc.bpproxy.d.AttributeUtils;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.ExtFwData;

/** The check of a file to be imported to an IP card. */
class IPCardMOTest {
	/** A card whose two texts the file must hold are empty (their names are hidden). */
	private final IPCardMO card = new IPCardMO() {
		protected AttVal getAttribute(String attr, int f) {
			return AttributeUtils.create(attr, "");
		}

		protected void initialize() {
		}

		protected String getAttributeText(String name, int index) {
			return null;
		}

		protected void refreshCard() {
		}

		protected ExtFwData getExtFwData(int numData) {
			return null;
		}

		public void readCard() {
		}

		public String getDescription() {
			return null;
		}
	};

	@Test
	void theCheckedFileIsClosed(@TempDir Path dir) throws Exception {
		File file = Files.write(dir.resolve("card.bin"), "image".getBytes()).toFile();
		assertTrue(card.isValidFile(file));
		// Reading /proc/self/fd ties the test to a system that offers that folder.
		try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
			assertFalse(fds.anyMatch(fd -> {
				try {
					return Files.readSymbolicLink(fd).equals(file.toPath());
				} catch (Exception e) {
					return false;
				}
			}), "a file handle on the checked file stays open");
		}
	}
}
