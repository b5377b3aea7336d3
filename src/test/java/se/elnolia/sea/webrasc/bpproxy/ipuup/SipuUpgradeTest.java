/*
 * Each test starts a StandInPbx that takes a password and serves a SIPU console and a SIPU FTP
 * service. The test publishes their ports as the system properties sipu.ftp.port and
 * sipu.telnet.port, because the FTP and telnet clients are given only the host. After the test the
 * PBX is closed and both properties are cleared. The upgrade test uploads a four-byte file in
 * binary mode and compares it byte for byte with what landed in the PBX's folder. It then checks
 * the console's replies to a login, to the upgrade command and to a wrong password.
 */
package se.elnolia.sea.webrasc.bpproxy.ipuup;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import pbx.StandInPbx;
import se.elnolia.sea.webrasc.bpproxy.ipuup.a.FTPClient;
import se.elnolia.sea.webrasc.bpproxy.ipuup.a.FTPTransferType;
import se.elnolia.sea.webrasc.bpproxy.ipuup.thor.telnet.Telnet;
import se.elnolia.sea.webrasc.bpproxy.ipuup.thor.telnet.TelnetSIPU;

/**
 * The SIPU upgrade's transport, in the order SIPUUpgradeForm uses it: a package file sent to the
 * stand-in SIPU over FTP into a folder, then the upgrade command over its telnet console; a wrong
 * password is refused by both.
 */
class SipuUpgradeTest {
	private StandInPbx pbx;

	@BeforeEach
	void start() throws Exception {
		pbx = new StandInPbx("password=33333", "sipu=0", "sipuftp=0");
		System.setProperty("sipu.ftp.port", "" + pbx.port("sipuftp"));
		System.setProperty("sipu.telnet.port", "" + pbx.port("sipu"));
	}

	@AfterEach
	void stop() {
		// Clearing the properties keeps a later test from reaching the ports of this closed PBX.
		pbx.close();
		System.clearProperty("sipu.ftp.port");
		System.clearProperty("sipu.telnet.port");
	}

	@Test
	@Timeout(60)
	void upgrade(@TempDir Path local) throws Exception {
		Path file = Files.write(local.resolve("app.bin"), new byte[] { 1, 2, 3, (byte) 0xFF });
		FTPClient ftp = new FTPClient();
		ftp.connect("127.0.0.1", "upgrade", "33333");
		ftp.setType(FTPTransferType.BINARY);
		ftp.mkdir("pkg", true);
		ftp.chdir("pkg");
		assertEquals("/pkg", ftp.pwd());
		ftp.put(file.toString(), "app.bin");
		ftp.quit();
		// The upload to pkg/app.bin is read back at that path under the PBX's SIPU folder and must
		// match the local bytes exactly.
		assertArrayEquals(Files.readAllBytes(file), Files.readAllBytes(pbx.sipuFolder().resolve("pkg/app.bin")));

		Telnet telnet = new TelnetSIPU();
		assertEquals("SIPU ready", telnet.login("127.0.0.1", "33333"));
		// The reply counts the one file uploaded above, so the upload has to come before the
		// command.
		assertEquals("upgrade: 1 files", telnet.sendCommand("upgrade"));

		// A wrong password gets a refusal text from telnet, while FTP connect throws IOException.
		assertEquals("Login incorrect", new TelnetSIPU().login("127.0.0.1", "12345"));
		assertThrows(IOException.class, () -> new FTPClient().connect("127.0.0.1", "upgrade", "12345"));
	}
}
