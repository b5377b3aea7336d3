package se.elnolia.sea.c;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * The Class MyLog. A logging class that writes log lines to a file.
 */
public class MyLog {
	
	/** The file path. */
	protected String filePath = "";
	
	/** The title. */
	protected String title = "";
	
	/** The writer. */
	protected PrintWriter writer = null;
	
	/** The open. */
	protected boolean open = false;
	
	/** The echo. */
	protected boolean echo = false;

	/** Message texts, decoded when the class is loaded. */
	private static String[] messages = new String[] {decode(""), decode(""), decode("")};

	/**
	 * Instantiates a new my log.
	 * 
	 * @param filePath the file path
	 * @param title the title
	 */
	public MyLog(String filePath, String title) {
		this(filePath, title, false);
	}

	/**
	 * Instantiates a new my log.
	 * 
	 * @param filePath the file path
	 * @param title the title
	 * @param echo the echo
	 */
	public MyLog(String filePath, String title, boolean echo) {
		this.filePath = filePath;
		this.title = title;
		this.echo = echo;
		open();
	}

	/**
	 * Open.
	 */
	private void open() {
		if (writer != null) {
			return;
		}
		File log = new File(filePath);
		try {
			writer = new PrintWriter(new FileWriter(filePath));
			System.out.println(messages[0] + log.getAbsolutePath());
			open = true;
			writeLine(messages[2] + new Date());
			writeLine(messages[2] + title);
		} catch (IOException e) {
			System.out.println(messages[1]);
		}
	}

	/**
	 * Gets the file path.
	 * 
	 * @return the file path
	 */
	public String getFilePath() {
		File file = new File(filePath);
		return file.getAbsolutePath();
	}

	/**
	 * Close.
	 */
	public void close() {
		if (writer != null) {
			writer.close();
		}
		open = false;
	}

	/**
	 * Write line.
	 * 
	 * @param text the text
	 */
	public void writeLine(String text) {
		if (!open) {
			return;
		}
		writer.println(text);
		writer.flush();
		if (echo) {
			System.out.println(text);
		}
	}

	/**
	 * Decodes a message string by XOR-ing each character with a repeating key.
	 * 
	 * @param encodedMessage the encoded message
	 * @return the decoded message
	 */
	private static String decode(String encodedMessage) {
		char[] chars = encodedMessage.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 39;
					break;
				case 1:
					key = 19;
					break;
				case 2:
					key = 78;
					break;
				case 3:
					key = 13;
					break;
				default:
					key = 23;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
