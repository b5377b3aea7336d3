package se.elnolia.sea.webrasc.bpproxy.a;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import se.elnolia.sea.ProgressIndication;
import se.elnolia.sea.webrasc.bpproxy.bpio.dect.DECTConnection;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Channel;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ConnectionException;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;
import se.elnolia.sea.webrasc.bpproxy.bpio.message.DECTMessage;
import se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator;

/**
 * The node's adapter to its DECT system: the DECT commands go to the DECT controller over the
 * node's DECT link (003 DECTConnection on the node's link parameters: serial, Remote Agent or IPU),
 * which is opened at the first command (or connect) and kept until close. One command runs at a
 * time.
 * <p>
 * A command is a TAM message: 3C 00 00, the command (low byte, high byte), its data. Its answer:
 * 3C, the command, the status (0 done; else NO_ADDRESS, IN_USE, BAD_VALUE or UNKNOWN_COMMAND),
 * the answer's data. Numbers go low byte first; an address and an application id take 2 bytes, a
 * number or count of calls 4, an IPEI 8, a code 8 (ASCII, filled with 00), a time 7 (second,
 * minute, hour, day, month, year in 2 bytes; DECTMessage.getDateTime), a text its length (1 byte)
 * and ASCII bytes. A portable record is its address, state (1 byte), IPEI, number and code. The
 * commands are the constants below; README.md lists each command's data and answer. An error
 * status throws an AdapterException with the status as its code, an answer of another command
 * 10707 and no answer in time 10708; a failure of the link keeps the link's code.
 * <p>
 * The events: while reporting is on, the DECT system queues an event for each change (the
 * command that made it, 1 byte, and the address concerned). A STAT request (5C 01) fetches them:
 * the event message 5C 40 and the events, which the link puts into its event list.
 */
public class DECTAdapter {
	static final int STATE = 0x01, SET_STATE = 0x02, GET_TIME = 0x03, SET_TIME = 0x04, READ_DB = 0x05,
			WRITE_DB = 0x06, ADD_RECORD = 0x07, SUBSCRIBE = 0x08, REGISTER = 0x09, REMOVE = 0x0A,
			STATIONS = 0x0B, ADD_STATION = 0x0C, VALIDATE = 0x0D, APP_ID = 0x0E, DELETE_STATION = 0x0F,
			UNREGISTER = 0x10, STORE_ADDRESSES = 0x11, STORED_NAMES = 0x12, ADD_BOARD = 0x13,
			RESET_HISTORY = 0x14, RESET = 0x15, EVENTS = 0x16, COMMAND = 0x17;

	/** The DECT system's states. */
	public static final int INACTIVE = 0, ACTIVE = 1, SUSPENDED = 2, UPDATING = 3;

	/** Error statuses of the DECT system. */
	public static final int NO_ADDRESS = 1, IN_USE = 2, BAD_VALUE = 3, UNKNOWN_COMMAND = 4;

	/** The length of a portable record. */
	static final int RECORD = 23;

	private final String name;
	private final SerialParameters parameters;
	private DECTConnection connection;
	private final DECTDataBase dataBase = new DECTDataBase();
	private boolean eventReporting;
	private ProgressIndication indication;
	private ProgressIndicator indicator;

	/**
	 * @param name the node's name
	 * @param parameters the node's link parameters (the DECT link uses them)
	 */
	public DECTAdapter(String name, SerialParameters parameters) {
		this.name = name;
		this.parameters = parameters;
	}

	// the link

	/** Opens the DECT link if it is not open. */
	public synchronized void connect() throws AdapterException {
		if (connection == null) {
			try {
				connection = new DECTConnection(parameters, indication);
			} catch (ConnectionException e) {
				throw failure(e);
			}
		}
	}

	public synchronized boolean isConnected() {
		return connection != null && connection.isReadyForCommunication();
	}

	/** Closes the DECT link. */
	public synchronized void close() {
		if (connection != null) {
			try {
				connection.release();
			} catch (ConnectionException e) {
				// the link is given up all the same
			}
			connection.stopAllThreads();
			connection = null;
			eventReporting = false;
		}
	}

	/** Opens the link and reads the database. */
	public void initialize() throws AdapterException {
		progress(0);
		connect();
		readDataBase();
		progress(100);
	}

	/** The progress of the link's set-up goes there. */
	public void setProgressIndication(ProgressIndication indication) {
		this.indication = indication;
	}

	/** The progress of the next long job goes there (null: nowhere). */
	public void setProgressIndicator(ProgressIndicator indicator) {
		this.indicator = indicator;
	}

	/** Drops the answers and events that came in and were not taken. */
	public synchronized void flush() {
		if (connection != null) {
			while (connection.isMessageAvailable()) {
				try {
					connection.receive(1);
				} catch (Exception e) {
					// dropped too
				}
			}
			connection.getEventList();
		}
	}

	/** flush, and drops the events the DECT system has queued. */
	public void flushAll() throws AdapterException {
		flush();
		getEvents();
	}

	// the DECT system's state and clock

	/** INACTIVE, ACTIVE, SUSPENDED or UPDATING. */
	public int getState() throws AdapterException {
		return send(command(STATE, 0)).getCByte(1);
	}

	public boolean isRunning() throws AdapterException {
		return getState() == ACTIVE;
	}

	private void setState(int state) throws AdapterException {
		DECTMessage msg = command(SET_STATE, 1);
		msg.setByte(0, (byte) state);
		send(msg);
	}

	public void activate() throws AdapterException {
		setState(ACTIVE);
	}

	public void deactivate() throws AdapterException {
		setState(INACTIVE);
	}

	public void suspend() throws AdapterException {
		setState(SUSPENDED);
	}

	/** Begins an update session of the DECT system. */
	public void startUpdate() throws AdapterException {
		progress(0);
		setState(UPDATING);
	}

	/** Ends the update session: the DECT system is active again, and its database is read. */
	public void finishUpdate() throws AdapterException {
		setState(ACTIVE);
		readDataBase();
		progress(100);
	}

	/** Resets the DECT system (it is active again; the reset goes into its CPU reset history). */
	public void resetState() throws AdapterException {
		send(command(RESET, 0));
	}

	/** Stops the adapter's event reporting. */
	public void stop() throws AdapterException {
		if (eventReporting) {
			stopEvents();
		}
	}

	/** Reads the database again. */
	public void refresh() throws AdapterException {
		readDataBase();
	}

	/** One row a base station: its address and application id. */
	public String[][] getStatusTable() throws AdapterException {
		List<int[]> stations = readStations();
		String[][] table = new String[stations.size()][];
		for (int i = 0; i < table.length; i++) {
			table[i] = new String[] { String.valueOf(stations.get(i)[0]), String.valueOf(stations.get(i)[1]) };
		}
		return table;
	}

	/** The calls through each base station. */
	public DECTStatistics[] getStatistics() throws AdapterException {
		List<int[]> stations = readStations();
		DECTStatistics[] statistics = new DECTStatistics[stations.size()];
		for (int i = 0; i < statistics.length; i++) {
			statistics[i] = new DECTStatistics(new DECTAddress(stations.get(i)[0]), stations.get(i)[2]);
		}
		return statistics;
	}

	/** Address, application id and calls of each base station. */
	private List<int[]> readStations() throws AdapterException {
		DECTMessage answer = send(command(STATIONS, 0));
		List<int[]> stations = new ArrayList<int[]>();
		for (int i = 0, at = 3; i < answer.getCShort(1); i++, at += 8) {
			stations.add(new int[] { answer.getCShort(at), answer.getCShort(at + 2), answer.getInt(at + 4) });
		}
		return stations;
	}

	public Calendar getTime() throws AdapterException {
		return send(command(GET_TIME, 0)).getDateTime(1);
	}

	public void setTime(Calendar time) throws AdapterException {
		DECTMessage msg = command(SET_TIME, 7);
		msg.setByteField(0, (byte) time.get(Calendar.SECOND), (byte) time.get(Calendar.MINUTE), (byte) time.get(Calendar.HOUR_OF_DAY));
		msg.setByteField(3, (byte) time.get(Calendar.DAY_OF_MONTH), (byte) (time.get(Calendar.MONTH) + 1));
		msg.setShort(5, (short) time.get(Calendar.YEAR));
		send(msg);
	}

	public DECTCPUResetHistory[] getCpuResetHistory() throws AdapterException {
		DECTMessage answer = send(command(RESET_HISTORY, 0));
		DECTCPUResetHistory[] history = new DECTCPUResetHistory[answer.getCShort(1)];
		for (int i = 0; i < history.length; i++) {
			history[i] = new DECTCPUResetHistory(answer.getDateTime(3 + 8 * i), answer.getCByte(10 + 8 * i));
		}
		return history;
	}

	/** Adds a board to the DECT system; restart: the board restarts (a CPU reset of the history). */
	public void addBoard(DECTBoard board, boolean restart) throws AdapterException {
		DECTMessage msg = command(ADD_BOARD, 3);
		msg.setShort(0, (short) board.number);
		msg.setByte(2, (byte) (restart ? 1 : 0));
		send(msg);
	}

	/** Gives the DECT system a command's text. */
	public void sendCommand(String text) throws AdapterException {
		byte[] bytes = text.getBytes();
		DECTMessage msg = command(COMMAND, bytes.length);
		msg.setBlock(0, bytes);
		send(msg);
	}

	/** Stores the addresses in the DECT system under the section name. */
	public void updateAddresses(String[] addresses, String sectionName) throws AdapterException {
		byte[] section = sectionName.getBytes();
		DECTMessage msg = command(STORE_ADDRESSES, 3 + section.length + 2 * addresses.length);
		msg.setByte(0, (byte) section.length);
		msg.setBlock(1, section);
		msg.setShort(1 + section.length, (short) addresses.length);
		for (int i = 0; i < addresses.length; i++) {
			progress(100 * i / addresses.length);
			msg.setShort(3 + section.length + 2 * i, (short) address(addresses[i]).index);
		}
		send(msg);
		progress(100);
	}

	/** The section names under which the DECT system holds addresses. */
	public String[] getStoredNames() throws AdapterException {
		DECTMessage answer = send(command(STORED_NAMES, 0));
		String[] names = new String[answer.getCShort(1)];
		for (int i = 0, at = 3; i < names.length; i++) {
			names[i] = answer.getString(at + 1, answer.getCByte(at));
			at += 1 + answer.getCByte(at);
		}
		return names;
	}

	// the portables' database

	/** Reads the portable records into the adapter's database. */
	public DECTDataBase readDataBase() throws AdapterException {
		DECTMessage answer = send(command(READ_DB, 0));
		Vector records = new Vector();
		for (int i = 0; i < answer.getCShort(1); i++) {
			records.addElement(readRecord(answer, 3 + RECORD * i));
		}
		dataBase.setRecords(records);
		return dataBase;
	}

	/** The database as last read, with the changes made to it since. */
	public DECTDataBase getDataBase() {
		return dataBase;
	}

	/** Writes the adapter's database to the DECT system (its records replace the system's). */
	public void saveDataBase() throws AdapterException {
		Object[] records = dataBase.records.toArray();
		DECTMessage msg = command(WRITE_DB, 2 + RECORD * records.length);
		msg.setShort(0, (short) records.length);
		for (int i = 0; i < records.length; i++) {
			putRecord(msg, 2 + RECORD * i, (DECT_PPRec) records[i]);
		}
		send(msg);
	}

	/** Adds the record; false if its address is in use. */
	public boolean addPpRecord(DECT_PPRec record) throws AdapterException {
		DECTMessage msg = command(ADD_RECORD, RECORD);
		putRecord(msg, 0, record);
		try {
			send(msg);
		} catch (AdapterException e) {
			if (e.getErrorCode() == IN_USE) {
				return false;
			}
			throw e;
		}
		readDataBase();
		return true;
	}

	/** Subscribes the portable at the address with the number (its record waits for the handset). */
	public void subscribe(DECTAddress address, int number) throws AdapterException {
		DECTMessage msg = command(SUBSCRIBE, 6);
		msg.setShort(0, (short) address.index);
		msg.setInt(2, number);
		send(msg);
		readDataBase();
	}

	/**
	 * Registers the handset with the IPEI (none: any handset) and the code at the address; its
	 * record, or null when the IPEI is at another address.
	 */
	public DECT_PPRec registerHandset(DECTAddress address, IPEIRecord ipei, int code) throws AdapterException {
		DECTMessage msg = command(REGISTER, 18);
		msg.setShort(0, (short) address.index);
		putLong(msg, 2, ipei.value);
		msg.addToMsg(10, String.valueOf(code), 8);
		try {
			send(msg);
		} catch (AdapterException e) {
			if (e.getErrorCode() == IN_USE) {
				return null;
			}
			throw e;
		}
		return readDataBase().getRecord(address);
	}

	/** Removes the portable's record at the address. */
	public void removePortable(DECTAddress address) throws AdapterException {
		DECTMessage msg = command(REMOVE, 2);
		msg.setShort(0, (short) address.index);
		send(msg);
		readDataBase();
	}

	// the base stations

	/** Adds a base station; null if the address is in use. */
	public DECTBaseStation addAddress(DECTAddress address, int appId) throws AdapterException {
		try {
			send(addressCommand(ADD_STATION, address, appId));
		} catch (AdapterException e) {
			if (e.getErrorCode() == IN_USE) {
				return null;
			}
			throw e;
		}
		return new DECTBaseStation(address, appId);
	}

	/** True if the DECT system has a base station at the address. */
	public boolean validateAddress(DECTAddress address) throws AdapterException {
		try {
			send(addressCommand(VALIDATE, address, -1));
			return true;
		} catch (AdapterException e) {
			if (e.getErrorCode() == NO_ADDRESS) {
				return false;
			}
			throw e;
		}
	}

	/** Gives the base station at the address the application id. */
	public void assignAppId(DECTAddress address, int appId) throws AdapterException {
		send(addressCommand(APP_ID, address, appId));
	}

	public void setStationAppId(DECTBaseStation station, int appId) throws AdapterException {
		assignAppId(station.address, appId);
		station.appId = appId;
	}

	/**
	 * Deletes the base station at the address: 0.
	 * @param unregister unregister it first
	 * @param refresh read the database again afterwards
	 */
	public int deleteAddress(DECTAddress address, boolean unregister, boolean refresh) throws AdapterException {
		if (unregister) {
			unregisterAddress(address, false);
		}
		send(addressCommand(DELETE_STATION, address, -1));
		if (refresh) {
			readDataBase();
		}
		return 0;
	}

	/**
	 * Unregisters the base station at the address (its application id becomes 0): 0.
	 * @param refresh read the database again afterwards
	 */
	public int unregisterAddress(DECTAddress address, boolean refresh) throws AdapterException {
		send(addressCommand(UNREGISTER, address, -1));
		if (refresh) {
			readDataBase();
		}
		return 0;
	}

	// the events

	public void startEvents() throws AdapterException {
		setEvents(true);
	}

	public void stopEvents() throws AdapterException {
		setEvents(false);
	}

	public boolean isEventReportingOn() {
		return eventReporting;
	}

	private void setEvents(boolean on) throws AdapterException {
		DECTMessage msg = command(EVENTS, 1);
		msg.setByte(0, (byte) (on ? 1 : 0));
		send(msg);
		eventReporting = on;
	}

	/** Fetches the events the DECT system has queued (none when reporting is off). */
	public DECTEvent[] getEvents() throws AdapterException {
		connect();
		DECTMessage[] messages;
		synchronized (this) {
			connection.getEventList();
			try {
				connection.send(new DECTMessage(new byte[] { DECTMessage.COMPRIM_STAT, 0x01 }));
				long end = System.currentTimeMillis() + Channel.LOCAL_TIMEOUT;
				while ((messages = connection.getEventList()) == null && System.currentTimeMillis() < end) {
					Thread.sleep(20);
				}
			} catch (ConnectionException e) {
				throw failure(e);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new AdapterException(name, this, "interrupted", ConnectionException.CONNECT_CANCELLED, null);
			}
		}
		if (messages == null) {
			throw new AdapterException(name, this, "no answer", ConnectionException.CH_TIMEOUT, null);
		}
		return readEvents(messages);
	}

	/** The events of event messages (5C 40, then 3 bytes an event). */
	static DECTEvent[] readEvents(DECTMessage[] messages) {
		List<DECTEvent> events = new ArrayList<DECTEvent>();
		for (int m = 0; m < messages.length; m++) {
			for (int at = 0; at + 3 <= messages[m].getDataLength() - 2; at += 3) {
				events.add(new DECTEvent(messages[m].getCByte(at), new DECTAddress(messages[m].getCShort(at + 1))));
			}
		}
		return events.toArray(new DECTEvent[0]);
	}

	// commands and answers

	/** A command with room for its data. */
	private static DECTMessage command(int command, int length) {
		DECTMessage msg = new DECTMessage();
		msg.setSizeTAM(length);
		msg.fillHdrTAM((short) command);
		return msg;
	}

	/** A command with an address and (when not -1) an application id. */
	private static DECTMessage addressCommand(int command, DECTAddress address, int appId) {
		DECTMessage msg = command(command, appId == -1 ? 2 : 4);
		msg.setShort(0, (short) address.index);
		if (appId != -1) {
			msg.setShort(2, (short) appId);
		}
		return msg;
	}

	/** Sends the command; its answer (data from index 1). */
	private synchronized DECTMessage send(DECTMessage msg) throws AdapterException {
		connect();
		DECTMessage answer;
		try {
			connection.send(msg);
			answer = connection.receive(Channel.LOCAL_TIMEOUT);
		} catch (ConnectionException e) {
			throw failure(e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new AdapterException(name, this, "interrupted", ConnectionException.CONNECT_CANCELLED, null);
		}
		return check(name, msg.getData()[3] & 0xFF, answer);
	}

	/**
	 * The answer, if it is the answer to the command and the command was done; else the
	 * AdapterException: no answer 10708, another answer 10707, an error status its code.
	 */
	static DECTMessage check(String name, int command, DECTMessage answer) throws AdapterException {
		if (answer == null) {
			throw new AdapterException(name, null, "no answer", ConnectionException.CH_TIMEOUT, "" + command);
		}
		if (answer.getDataLength() < 3 || answer.getPrimitive() != DECTMessage.COMPRIM_TAM || answer.getReceiveCmd() != command) {
			throw new AdapterException(name, null, "unexpected answer", AdapterException.UNEXPECTED_ANSWER, answer.toString());
		}
		if (answer.getCByte(0) != 0) {
			throw new AdapterException(name, null, "error status", answer.getCByte(0), "" + command);
		}
		return answer;
	}

	/** The portable record at the offset of the answer. */
	static DECT_PPRec readRecord(DECTMessage answer, int at) {
		DECT_PPRec record = new DECT_PPRec(new DECTAddress(answer.getCShort(at)));
		record.state = answer.getCByte(at + 2);
		record.portableId.value = (answer.getInt(at + 3) & 0xFFFFFFFFL) | (long) answer.getInt(at + 7) << 32;
		record.extension.value = answer.getInt(at + 11) & 0xFFFFFFFFL;
		String code = answer.getString(at + 15, 8);
		record.code = code.indexOf(0) < 0 ? code : code.substring(0, code.indexOf(0));
		return record;
	}

	private static void putRecord(DECTMessage msg, int at, DECT_PPRec record) {
		msg.setShort(at, (short) record.address.index);
		msg.setByte(at + 2, (byte) record.state);
		putLong(msg, at + 3, record.portableId.value);
		msg.setInt(at + 11, (int) record.extension.value);
		msg.addToMsg(at + 15, record.code.length() > 8 ? record.code.substring(0, 8) : record.code, 8);
	}

	private static void putLong(DECTMessage msg, int at, long value) {
		msg.setIntField(at, (int) (value >>> 32), (int) value);
	}

	/** The address of the text; a text that is no address is a BAD_VALUE. */
	private DECTAddress address(String text) throws AdapterException {
		try {
			return new DECTAddress(text);
		} catch (RuntimeException e) {
			throw new AdapterException(name, this, "no address", BAD_VALUE, text);
		}
	}

	private AdapterException failure(ConnectionException e) {
		return new AdapterException(name, this, e.getMessage(), e.getMessageID(), null);
	}

	private void progress(int percent) {
		if (indicator != null) {
			indicator.setStatusIndex((byte) 1, percent);
		}
	}
}
