/*
 * Tests the static ensureCertificates on a folder that exists and on one that does not, and calls
 * issueCertificate directly. The host name is set once for the whole class, before any test runs.
 * The issuing test makes a root from a 2048-bit RSA key pair and issues a second certificate under
 * it. Both certificates of the chain must be signed with SHA256withRSA, and the leaf must verify
 * against the root's public key.
 */
package se.elnolia.sea.webrasc.cert;

import static org.junit.jupiter.api.Assertions.*;

import iaik.asn1.structures.Name;
import iaik.security.ssl.KeyAndCert;

import java.io.File;
import java.nio.file.Path;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;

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

		// list() on the folder returns an empty array, so a length of 0 means nothing was written.
		assertEquals(0, dir.toFile().list().length);
	}

	@Test
	void withoutItsFolderItGeneratesUpToTheKeyPairsWhereTheHiddenProviderNameStopsIt(@TempDir Path dir) {
		String folder = dir.resolve("ssl").toString();

		IllegalArgumentException stop = assertThrows(IllegalArgumentException.class,
				() -> ServerCertificateGenerator.ensureCertificates(folder));

		assertEquals("missing provider", stop.getMessage());
		// The call stops before creating the folder, so the failure leaves nothing on disk.
		assertFalse(new File(folder).exists());
	}

	@Test
	void issuesTheRootAndTheCertificatesItSignsWithSha256() throws Exception {
		ServerCertificateGenerator generator = new ServerCertificateGenerator();
		generator.subjectDer = new Name().getEncoded();
		KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
		rsa.initialize(2048);

		// The root is issued with no issuer and then passed as the issuer of the next certificate.
		// The chain comes back with the new certificate at index 0 and the root at index 1.
		KeyAndCert root = generator.issueCertificate(null, "root", null, rsa.generateKeyPair());
		X509Certificate[] chain = generator.issueCertificate(root, "localhost", "server", rsa.generateKeyPair())
				.getCertificateChain();

		assertEquals("SHA256withRSA", chain[1].getSigAlgName());
		assertEquals("SHA256withRSA", chain[0].getSigAlgName());
		// verify throws, and so fails the test, unless the certificate at index 0 was signed with
		// the root's key.
		chain[0].verify(chain[1].getPublicKey());
	}
}
