package se.elnolia.sea.webrasc.bpproxy.ipuup.a;

import org.apache.commons.net.ftp.FTP;

/**
 * A transfer type of the FTP client: binary (the one the SIPU upgrade uses).
 */
public final class FTPTransferType {
	public static final FTPTransferType BINARY = new FTPTransferType(FTP.BINARY_FILE_TYPE);

	final int fileType;

	private FTPTransferType(int fileType) {
		this.fileType = fileType;
	}
}
