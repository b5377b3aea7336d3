package se.elnolia.sea.webrasc.bpproxy.adapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

import se.elnolia.sea.ProgressIndication;
import se.elnolia.sea.webrasc.bpproxy.a.AdapterAnswer;
import se.elnolia.sea.webrasc.bpproxy.a.AdapterException;
import se.elnolia.sea.webrasc.bpproxy.a.AdapterHandler;
import se.elnolia.sea.webrasc.bpproxy.a.OMAdapterBase;
import se.elnolia.sea.webrasc.intsmt.config.ProgressIndicatorOperations;

/**
 * The files of the PBX's boards: the PBX names its boards on request, and each board serves its
 * files over FTP (commons-net's client; binary transfers, passive mode, anonymous login with the
 * node's name). A board is known by its index; its FTP session is opened at its first use and
 * kept (with its current folder) until disconnect or refresh.
 * <p>
 * Board list request (adapter code D4, operation 01, no data); the answer: for each board its
 * index, its state (1 active, 0 standing by), its FTP port (2 bytes), then its address and its
 * name, each a length byte and ISO 8859-1 text.
 * <p>
 * Results: 0 done, -2 the board refused (its FTP reply was not a success); a failing link or
 * board throws.
 */
public class OMAdapterFTP extends OMAdapterBase {
	public static final byte AD_CODE = (byte) 0xD4;
	public static final short BOARDS = 1;

	/** A board of the PBX as the board list names it. */
	public static class D4Info {
		private final byte index;
		private final int state;
		private final int port;
		private final String address;
		private final String name;

		public D4Info(byte index, int state, int port, String address, String name) {
			this.index = index;
			this.state = state;
			this.port = port;
			this.address = address;
			this.name = name;
		}

		public byte getIndex() {
			return index;
		}

		public String getName() {
			return name;
		}

		public String getAddress() {
			return address;
		}

		/** 1 active, 0 standing by. */
		public int getState() {
			return state;
		}
	}

	private D4Info[] boards;
	private final HashMap<Byte, FTPClient> sessions = new HashMap<Byte, FTPClient>();

	public OMAdapterFTP(AdapterHandler handler) {
		super(handler);
	}

	/** The boards, as the PBX named them at the first request or the last refresh. */
	public synchronized D4Info[] getConnections() throws AdapterException {
		if (boards == null) {
			boards = readBoards();
		}
		return boards.clone();
	}

	/** The boards as "index:name". */
	public String[] getConnectionNames() throws AdapterException {
		D4Info[] infos = getConnections();
		String[] names = new String[infos.length];
		for (int i = 0; i < infos.length; i++) {
			names[i] = infos[i].getIndex() + ":" + infos[i].getName();
		}
		return names;
	}

	/** Closes the boards' sessions and asks the PBX for its boards anew. */
	public synchronized void refresh() throws AdapterException {
		disconnect();
		boards = null;
		getConnections();
	}

	/** Closes the boards' FTP sessions. */
	public synchronized void disconnect() {
		for (Iterator<Byte> i = new ArrayList<Byte>(sessions.keySet()).iterator(); i.hasNext();) {
			disconnect(i.next());
		}
	}

	/** Closes the board's FTP session, if it has one. */
	public synchronized void disconnect(byte index) {
		FTPClient client = sessions.remove(index);
		if (client != null) {
			try {
				client.logout();
			} catch (IOException e) {
			}
			try {
				client.disconnect();
			} catch (IOException e) {
			}
		}
	}

	public String getCurrentDirectory(byte index) throws IOException, AdapterException {
		return session(index).printWorkingDirectory();
	}

	public boolean changeDirectory(byte index, String name) throws IOException, AdapterException {
		return session(index).changeWorkingDirectory(name);
	}

	public boolean makeDirectory(byte index, String name) throws IOException, AdapterException {
		return session(index).makeDirectory(name);
	}

	public boolean deleteFile(byte index, String name, ProgressIndicatorOperations progress) throws IOException, AdapterException {
		boolean done = session(index).deleteFile(name);
		progress.setResult(done ? 0 : -2);
		return done;
	}

	/** Deletes the file or the (empty) folder. */
	public boolean removeFile(byte index, String name) throws IOException, AdapterException {
		FTPClient client = session(index);
		return client.deleteFile(name) || client.removeDirectory(name);
	}

	public boolean renameFile(byte index, String oldName, String name) throws IOException, AdapterException {
		return session(index).rename(oldName, name);
	}

	/**
	 * Puts the names of the entries of the board's current folder into names and their sizes
	 * (-1 for a folder) into sizes.
	 */
	public int listDirectory(byte index, ArrayList names, ArrayList sizes) throws IOException, AdapterException {
		FTPClient client = session(index);
		FTPFile[] files = client.listFiles();
		if (!FTPReply.isPositiveCompletion(client.getReplyCode())) {
			return -2;
		}
		for (int i = 0; i < files.length; i++) {
			names.add(files[i].getName());
			sizes.add("" + (files[i].isDirectory() ? -1L : files[i].getSize()));
		}
		return 0;
	}

	/** Fetches the board's file of the local file's name into the local file (left as it is when the board refuses). */
	public int downloadFile(byte index, File file, ProgressIndicatorOperations progress) throws IOException, AdapterException {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		boolean done = session(index).retrieveFile(file.getName(), data);
		if (done) {
			try (OutputStream out = new FileOutputStream(file)) {
				data.writeTo(out);
			}
		}
		progress.setResult(done ? 0 : -2);
		return done ? 0 : -2;
	}

	/** The text of the board's file, or null when the board refuses it. */
	public String readFile(byte index, String name) throws IOException, AdapterException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (!session(index).retrieveFile(name, out)) {
			return null;
		}
		return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
	}

	/** Stores the local file on the board under the name given. */
	public int uploadFile(byte index, File file, String name, ProgressIndicatorOperations progress) throws IOException, AdapterException {
		boolean done;
		try (InputStream in = new FileInputStream(file)) {
			done = session(index).storeFile(name, in);
		}
		progress.setResult(done ? 0 : -2);
		return done ? 0 : -2;
	}

	/** Stores the text as the board's file of that name. */
	public int writeFile(byte index, String name, String text) throws IOException, AdapterException {
		InputStream in = new ByteArrayInputStream(text.getBytes(StandardCharsets.ISO_8859_1));
		return session(index).storeFile(name, in) ? 0 : -2;
	}

	/**
	 * Stores the local file under its name on each board named; the progress gets each board's
	 * result by its place in names.
	 * @return 0 when every board took it, else -2
	 */
	public int uploadToAll(String[] names, File file, ProgressIndication progress) throws IOException, AdapterException {
		D4Info[] infos = getConnections();
		int result = 0;
		for (int i = 0; i < names.length; i++) {
			int done = -2;
			for (int j = 0; j < infos.length; j++) {
				if (infos[j].getName().equals(names[i])) {
					try (InputStream in = new FileInputStream(file)) {
						done = session(infos[j].getIndex()).storeFile(file.getName(), in) ? 0 : -2;
					}
				}
			}
			if (progress != null) {
				progress.setStatus((byte) i, done);
			}
			result = done != 0 ? done : result;
		}
		return result;
	}

	/** The board's FTP session, opened and logged in at its first use. */
	private synchronized FTPClient session(byte index) throws IOException, AdapterException {
		FTPClient client = sessions.get(index);
		if (client != null && client.isConnected()) {
			return client;
		}
		D4Info[] infos = getConnections();
		for (int i = 0; i < infos.length; i++) {
			if (infos[i].getIndex() == index) {
				client = new FTPClient();
				client.connect(infos[i].getAddress(), infos[i].port);
				if (!client.login("anonymous", handler.getName())) {
					client.disconnect();
					throw new IOException("board " + index + ": login refused: " + client.getReplyString());
				}
				client.enterLocalPassiveMode();
				client.setFileType(FTP.BINARY_FILE_TYPE);
				sessions.put(index, client);
				return client;
			}
		}
		throw new IOException("no board " + index);
	}

	private D4Info[] readBoards() throws AdapterException {
		enter();
		try {
			channelInfo.reset();
			channelInfo.setHeader(AD_CODE, BOARDS);
			send();
			AdapterAnswer answer = new AdapterAnswer(receive(BOARDS));
			checkStatus(answer.getStatus());
			ArrayList<D4Info> list = new ArrayList<D4Info>();
			int pos = 0;
			while (pos + 4 < answer.getLength()) {
				int addressLength = answer.getUnsignedByte(pos + 4);
				int nameLength = answer.getUnsignedByte(pos + 5 + addressLength);
				list.add(new D4Info(answer.getByte(pos), answer.getUnsignedByte(pos + 1), answer.getWord(pos + 2),
						new String(answer.getBytes(pos + 5, addressLength), StandardCharsets.ISO_8859_1),
						new String(answer.getBytes(pos + 6 + addressLength, nameLength), StandardCharsets.ISO_8859_1)));
				pos += 6 + addressLength + nameLength;
			}
			return list.toArray(new D4Info[0]);
		} finally {
			exit();
		}
	}
}
