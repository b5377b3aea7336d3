package se.elnolia.sea.webrasc.mursula.fault;

import java.io.File;
import java.io.IOException;

import se.elnolia.sea.util.Configuration;

/**
 * The server's fault service: the text tables of the PBX's fault logs, one Configuration file
 * a table (lines "code=text"; a code in hex is written 0x..).
 */
public class FaultSrv {
	/**
	 * Loads the texts of the warning codes into the configuration from the file of that name;
	 * the same table serves every bus of every node.
	 * @param node the node, for the caller's report
	 * @param bus the node's bus (board) the warnings come from
	 */
	public static void loadWarnings(String node, int bus, Configuration texts, String fileName) throws IOException {
		texts.load(new File(fileName));
	}

	/**
	 * Loads a text table of the fault log forms into the configuration from the file of that
	 * name; the same table serves every program model and language.
	 */
	public static void loadConfiguration(String node, int progModel, Configuration texts, String fileName, String locale) throws IOException {
		texts.load(new File(fileName));
	}
}
