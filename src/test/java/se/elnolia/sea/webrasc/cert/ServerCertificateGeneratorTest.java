package se.elnolia.sea.webrasc.cert;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerCertificateGeneratorTest {

	@BeforeAll
	static void hostName() {
		// as SMSrv sets it; no name lookup
		ServerCertificateGenerator.hostName = "localhost";
	}

	@Test
	void ensureCertificatesOnAnEmptyFolderTakesTheFolderForTheKeystoreAndWritesNothing(@TempDir Path dir) {
		// the keystore's file name is hidden (empty): its path is the folder, which exists
		ServerCertificateGenerator.ensureCertificates(dir.toString());

		assertEquals(0, dir.toFile().list().length);
	}

	@Test
	void withoutItsFolderItGeneratesUpToTheKeyPairsWhereTheHiddenProviderNameStopsIt(@TempDir Path dir) {
		String folder = dir.resolve("ssl").toString();

		IllegalArgumentException stop = assertThrows(IllegalArgumentException.class,
				() -> ServerCertificateGenerator.ensureCertificates(folder));

		assertEquals("missing provider", stop.getMessage());
		assertFalse(new File(folder).exists());
	}
}
