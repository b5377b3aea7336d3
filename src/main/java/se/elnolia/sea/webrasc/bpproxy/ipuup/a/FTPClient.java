package se.elnolia.sea.webrasc.bpproxy.ipuup.a;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTPReply;

/**
 * The FTP client of the SIPU upgrade (SIPUUpgradeForm), handing on to commons-net's FTPClient
 * in passive mode. The server's port is the system property sipu.ftp.port (default 21). A
 * refused request throws an IOException with the server's reply.
 */
public class FTPClient {
	private final org.apache.commons.net.ftp.FTPClient ftp = new org.apache.commons.net.ftp.FTPClient();

	/** Connects to the host and logs in. */
	public void connect(String host, String user, String password) throws IOException {
		ftp.connect(host, Integer.getInteger("sipu.ftp.port", 21));
		if (!FTPReply.isPositiveCompletion(ftp.getReplyCode())) {
			ftp.disconnect();
			throw new IOException(ftp.getReplyString());
		}
		check(ftp.login(user, password));
		ftp.enterLocalPassiveMode();
	}

	/** Sets the transfer type. */
	public void setType(FTPTransferType type) throws IOException {
		check(ftp.setFileType(type.fileType));
	}

	/** Changes the working directory. */
	public void chdir(String directory) throws IOException {
		check(ftp.changeWorkingDirectory(directory));
	}

	/** Makes the directory (the flag, true where the upgrade calls it, changes nothing). */
	public void mkdir(String directory, boolean flag) throws IOException {
		check(ftp.makeDirectory(directory));
	}

	/** The working directory. */
	public String pwd() throws IOException {
		return ftp.printWorkingDirectory();
	}

	/** Sends the local file to the remote name. */
	public void put(String localFile, String remoteFile) throws IOException {
		try (InputStream in = new FileInputStream(localFile)) {
			check(ftp.storeFile(remoteFile, in));
		}
	}

	/** Logs out and closes the connection. */
	public void quit() throws IOException {
		try {
			ftp.logout();
		} finally {
			ftp.disconnect();
		}
	}

	private void check(boolean done) throws IOException {
		if (!done) {
			throw new IOException(ftp.getReplyString());
		}
	}
}
