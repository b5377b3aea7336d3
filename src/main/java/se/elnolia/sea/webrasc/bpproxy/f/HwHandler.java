package se.elnolia.sea.webrasc.bpproxy.f;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.omg.CORBA.BooleanHolder;

import se.elnolia.sea.webrasc.bpproxy.a.AdapterAnswer;
import se.elnolia.sea.webrasc.bpproxy.a.AdapterException;
import se.elnolia.sea.webrasc.bpproxy.a.AdapterHandler;
import se.elnolia.sea.webrasc.bpproxy.a.CardExpert;
import se.elnolia.sea.webrasc.bpproxy.a.HardwareEntry;
import se.elnolia.sea.webrasc.bpproxy.a.OMAdapterBase;
import se.elnolia.sea.webrasc.bpproxy.e2.E2Exception;
import se.elnolia.sea.webrasc.intsmt.config.EXGWInfo;
import se.elnolia.sea.webrasc.intsmt.config.ExtFwData;
import se.elnolia.sea.webrasc.intsmt.config.IpeXInfo;
import se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator;
import se.elnolia.sea.webrasc.intsmt.config.SipAccountTable;
import se.elnolia.sea.webrasc.intsmt.config.SipAccountTableStatus;
import se.elnolia.sea.webrasc.intsmt.config.SipProviderTable;
import se.elnolia.sea.webrasc.intsmt.config.SipRegTable;

/**
 * The node's card link: the requests on its cards and IP units (IPUs, SIPUs) through the ASB
 * request layer, adapter code CA. Every request but the card list and the search names the card
 * by its address (data byte 0); a card the PBX does not hold is answered with status 25 (37).
 * <pre>
 *   01 card list   data: index, part          one card's hardware entry a request (status 81:
 *                                               more cards follow, 80 the last, 82 none): data
 *                                               bytes 0 address, 1 result code, 2 flags, 3 type,
 *                                               4 state, 8 record count, 9.. records of five
 *                                               bytes, then the card's name
 *   02 shut down   address, mode, force       the error codes (none: done)
 *   03 activate    address, all               the error codes (none: done)
 *   04 search      -                          the number of new cards
 *   05 refresh     address, sub index         -
 *   06 store       address, sub index, name   -
 *   07 remove      address, sub index         -
 *   08 execute     address, sub index, action, flags, text      -
 *   10 EXGW table, 11 IPE table, 12 SIP accounts (address, order), 13 SIP providers,
 *   15 labels      address, [order], part     a table (see below)
 *   20 read value  address, slot, part        the slot's bytes
 *   21 write value address, slot, offset, bytes   the result byte
 *   22 buffer      address, index (2), part   the buffer's non-zero bytes from index on: position
 *                                               (2 bytes) and value, at most 15
 *   30 read file   address, key, part         the file's bytes
 *   31 write file  address, key, first, bytes -
 *   32 register    address, scheme, table     the result byte
 * </pre>
 * A text is its length and its ISO 8859-1 bytes; a table is its row count, then each row's field
 * count and fields (texts). An answer longer than one message comes in parts (status 81: more
 * follow), asked for by the part number, the request's last data byte. The value slots: 1 the
 * status bytes, 2 the short values, 3 the secondary bytes, 4 the extended bytes, 5 the state, 6
 * the time and flags, 7 the card text, 10 the card flags (lock, always use startup).
 */
public class HwHandler extends OMAdapterBase {
	public static final byte AD_CODE = (byte) 0xCA;
	public static final short CARD = 1, SHUTDOWN = 2, ACTIVATE = 3, SEARCH = 4, REFRESH = 5, STORE = 6, REMOVE = 7,
			EXECUTE = 8, EXGW = 0x10, IPE = 0x11, SIP_ACCOUNTS = 0x12, SIP_PROVIDERS = 0x13, LABELS = 0x15,
			READ_VALUE = 0x20, WRITE_VALUE = 0x21, BUFFER = 0x22, READ_FILE = 0x30, WRITE_FILE = 0x31, REGISTER = 0x32;
	public static final byte STATUS = 1, SHORTS = 2, SECONDARY = 3, EXTENDED = 4, STATE = 5, FLAGS = 6, TEXT = 7,
			CARD_FLAGS = 10;
	/** The PBX's code of a card it does not hold. */
	public static final int NO_CARD = 37;
	/** The data bytes a file part carries (a message on the link carries at most 63 bytes). */
	private static final int PART = 24;

	/** The card list last read. */
	private HardwareEntry[] cards = new HardwareEntry[0];

	public HwHandler(AdapterHandler handler) {
		super(handler);
	}

	// ----- cards

	/** The node's cards, one hardware entry (titled with its name) each. */
	public HardwareEntry[] readCards() throws AdapterException {
		ArrayList<HardwareEntry> list = new ArrayList<HardwareEntry>();
		enter();
		try {
			for (int index = 0;; index++) {
				AdapterAnswer answer = new AdapterAnswer(request(CARD, new byte[] { (byte) index, 0 }));
				int state = checkStatus(answer.getStatus());
				if (state == 2) {
					break;
				}
				byte[] data = answer.getData();
				int end = HardwareEntry.COUNT_OFFSET + 1 + data[HardwareEntry.COUNT_OFFSET] * HardwareEntry.ENTRY_SIZE;
				byte[] entry = new byte[end];
				System.arraycopy(data, 0, entry, 0, end);
				list.add(new HardwareEntry(entry, new String(data, end, data.length - end, StandardCharsets.ISO_8859_1)));
				if (state == 0) {
					break;
				}
			}
		} finally {
			exit();
		}
		cards = list.toArray(new HardwareEntry[0]);
		CardExpert.setCards(handler.getName(), cards);
		return cards;
	}

	/** Shuts the card at the position down: the PBX's error codes, or null when it is done. */
	public byte[] shutdownCard(byte[] position, byte mode, boolean force) throws AdapterException {
		return errors(call(SHUTDOWN, position, mode, (byte) (force ? 1 : 0)));
	}

	/** Activates the card at the position (all: every card): the error codes, or null. */
	public byte[] activateCard(byte[] position, boolean all) throws AdapterException {
		return errors(call(ACTIVATE, position, (byte) (all ? 1 : 0)));
	}

	/** Has the PBX search for new cards: the number found. */
	public int searchNewCards() throws AdapterException {
		byte[] found = callPieces(SEARCH);
		return found.length > 0 ? found[0] & 0xFF : 0;
	}

	/** Has the PBX read the unit's data anew (a refused request throws IllegalStateException). */
	public void refresh(byte card, byte subIndex) {
		try {
			call(REFRESH, new byte[] { card }, subIndex);
		} catch (AdapterException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/** Has the PBX keep the unit's settings under the name. */
	public void store(String name, byte card, byte subIndex) throws AdapterException {
		callPieces(STORE, new byte[] { card, subIndex }, text(name));
	}

	/** Has the PBX remove the unit's record (a refused request throws IllegalStateException). */
	public void remove(byte card, byte subIndex) {
		try {
			call(REMOVE, new byte[] { card }, subIndex);
		} catch (AdapterException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/** Has the unit run the action. */
	public void execute(byte card, byte subIndex, byte action, String text, boolean flag1, boolean flag2, boolean flag3)
			throws E2Exception {
		byte flags = (byte) ((flag1 ? 1 : 0) | (flag2 ? 2 : 0) | (flag3 ? 4 : 0));
		try {
			callPieces(EXECUTE, new byte[] { card, subIndex, action, flags }, text(text));
		} catch (AdapterException e) {
			throw new E2Exception(e.getErrorCode(), e.getMessage());
		}
	}

	// ----- the IP units' tables

	/** The EXGW table: per gateway its id, name, port, channel count, flags and description. */
	public EXGWInfo[] fetchExgwInfos(byte card) throws AdapterException {
		String[][] rows = readTable(EXGW, card);
		EXGWInfo[] infos = new EXGWInfo[rows.length];
		for (int i = 0; i < rows.length; i++) {
			String[] r = rows[i];
			infos[i] = new EXGWInfo(number(r[0]), r[1], number(r[2]), number(r[3]), number(r[4]), r[5]);
		}
		return infos;
	}

	/**
	 * The IPE table: per IP extension its id, name, address, flags, terminal type, protocol,
	 * version, extension number, description and MAC address.
	 */
	public IpeXInfo[] fetchIpeInfos(byte card) throws AdapterException {
		String[][] rows = readTable(IPE, card);
		IpeXInfo[] infos = new IpeXInfo[rows.length];
		for (int i = 0; i < rows.length; i++) {
			String[] r = rows[i];
			IpeXInfo info = new IpeXInfo();
			info.id = info.index = number(r[0]);
			info.name = r[1];
			info.address = info.ipAddress = r[2];
			info.flags = (byte) number(r[3]);
			info.terminalType = info.type = info.typeId = info.labelKey = number(r[4]);
			info.protocol = number(r[5]);
			info.version = r[6];
			info.extension = r[7];
			info.questionId = number(r[7]);
			info.description = r[8];
			info.macAddress = r[9];
			info.code = info.text = info.label = info.extensionTypes = info.model = "";
			info.extFwData = new ExtFwData("", info.version, "", "", "", "");
			infos[i] = info;
		}
		return infos;
	}

	/** The label of the IPE at that place of the IPE table (the unit's text for it). */
	public String fetchIpeLabel(byte card, int index) throws AdapterException {
		return fetchLabel(card, (byte) index);
	}

	/** The unit's text of that index, "" when it has none. */
	public String fetchLabel(byte card, byte index) throws AdapterException {
		String[][] rows = readTable(LABELS, card);
		return index >= 0 && index < rows.length ? rows[index][0] : "";
	}

	/** The SIP accounts: per account its index, user, address, provider and state. */
	public SipAccountTable[] getSipAccounts(byte card, byte orderBy) throws AdapterException {
		String[][] rows = readTable(SIP_ACCOUNTS, card, orderBy);
		SipAccountTable[] accounts = new SipAccountTable[rows.length];
		for (int i = 0; i < rows.length; i++) {
			String[] r = rows[i];
			accounts[i] = new SipAccountTable(number(r[0]), r[1], r[2], r[3], SipAccountTableStatus.from_int(number(r[4])));
		}
		return accounts;
	}

	/** The SIP providers: per provider its number, name, registrar, proxy, domain and port. */
	public SipProviderTable[] getSipProviders(byte card) throws AdapterException {
		String[][] rows = readTable(SIP_PROVIDERS, card);
		SipProviderTable[] providers = new SipProviderTable[rows.length];
		for (int i = 0; i < rows.length; i++) {
			String[] r = rows[i];
			providers[i] = new SipProviderTable(number(r[0]), r[1], r[2], r[3], r[4], number(r[5]));
		}
		return providers;
	}

	/** Registers the SIP accounts (number and label each): the unit's result. */
	public int registerSip(byte card, SipRegTable[] accounts, byte scheme) throws AdapterException {
		ByteArrayOutputStream table = new ByteArrayOutputStream();
		table.write(accounts.length);
		for (int i = 0; i < accounts.length; i++) {
			table.write(2);
			table.writeBytes(text("" + accounts[i].number));
			table.writeBytes(text(accounts[i].label));
		}
		return result(callPieces(REGISTER, new byte[] { card, scheme }, table.toByteArray()));
	}

	// ----- the IP units' values

	/**
	 * The unit's status bytes, after writing the three given (bytes 3 to 5) when there are; labels
	 * (when given) get the unit's first two texts.
	 */
	public byte[] transferBuffer(byte card, byte[] write, String[] labels) throws DataException {
		try {
			if (write != null) {
				call(WRITE_VALUE, new byte[] { card, STATUS, 3 }, write);
			}
			if (labels != null) {
				String[][] rows = readTable(LABELS, card);
				labels[0] = rows.length > 0 ? rows[0][0] : "";
				labels[1] = rows.length > 1 ? rows[1][0] : "";
			}
			return readValue(card, STATUS);
		} catch (AdapterException e) {
			throw new DataException(e.getErrorCode(), e.getMessage(), e);
		}
	}

	/** Writes the short values when given (and returns them), else reads them. */
	public short[] transferShortValues(byte card, short[] values) throws AdapterException {
		if (values != null) {
			byte[] bytes = new byte[values.length * 2];
			for (int i = 0; i < values.length; i++) {
				bytes[2 * i] = (byte) (values[i] >> 8);
				bytes[2 * i + 1] = (byte) values[i];
			}
			call(WRITE_VALUE, new byte[] { card, SHORTS, 0 }, bytes);
			return values;
		}
		byte[] bytes = readValue(card, SHORTS);
		short[] read = new short[bytes.length / 2];
		for (int i = 0; i < read.length; i++) {
			read[i] = (short) ((bytes[2 * i] << 8) | (bytes[2 * i + 1] & 0xFF));
		}
		return read;
	}

	/** The card's state in the card list last read (-1: not in it). */
	public byte getStatus(byte card) {
		HardwareEntry[] list = cards;
		for (int i = 0; i < list.length; i++) {
			if (list[i].getStatus() == card) {
				return list[i].getAttr4();
			}
		}
		return -1;
	}

	public byte[] fetchSecondaryBytes(byte card) throws AdapterException {
		return readValue(card, SECONDARY);
	}

	public byte[] fetchExtendedBytes(byte card) throws AdapterException {
		return readValue(card, EXTENDED);
	}

	public byte fetchState(byte card) throws AdapterException {
		return readValue(card, STATE)[0];
	}

	public void setState(byte card, byte state) throws AdapterException {
		call(WRITE_VALUE, new byte[] { card, STATE, 0 }, state);
	}

	/** Sends the time (four bytes) and the flags: the unit's result (bit 7 set: refused). */
	public int sendFlags(byte card, byte[] time, byte[] flags) throws AdapterException {
		byte[] value = new byte[time.length + flags.length];
		System.arraycopy(time, 0, value, 0, time.length);
		System.arraycopy(flags, 0, value, time.length, flags.length);
		return result(call(WRITE_VALUE, new byte[] { card, FLAGS, 0 }, value));
	}

	/** The buffer's non-zero bytes from index on: position (2 bytes) and value, at most 15. */
	public byte[] fetchBytes(byte card, int index) throws AdapterException {
		return read(BUFFER, card, (byte) (index >> 8), (byte) index);
	}

	/** The card flags (lock, always use startup) into the holders: 0. */
	public int getCardFlags(byte card, BooleanHolder lock, BooleanHolder alwaysUseStartup) throws AdapterException {
		byte[] flags = readValue(card, CARD_FLAGS);
		lock.value = flags[0] != 0;
		alwaysUseStartup.value = flags[1] != 0;
		return 0;
	}

	public int setCardFlags(byte card, boolean lock, boolean alwaysUseStartup) throws AdapterException {
		call(WRITE_VALUE, new byte[] { card, CARD_FLAGS, 0 }, (byte) (lock ? 1 : 0), (byte) (alwaysUseStartup ? 1 : 0));
		return 0;
	}

	public int setCardText(byte card, String text) throws AdapterException {
		call(WRITE_VALUE, new byte[] { card, TEXT, 0 }, text.getBytes(StandardCharsets.ISO_8859_1));
		return 0;
	}

	// ----- the IP units' files

	/** Writes the unit's file of that key to out. */
	public void downloadFile(byte card, String key, OutputStream out) throws AdapterException, IOException {
		byte[] name = text(key);
		byte[] args = new byte[name.length + 1];
		args[0] = card;
		System.arraycopy(name, 0, args, 1, name.length);
		out.write(read(READ_FILE, args));
	}

	/** Sends length bytes of in as the unit's file of that key. */
	public void uploadFile(byte card, String key, int length, InputStream in) throws AdapterException, IOException {
		byte[] file = in.readNBytes(length);
		int offset = 0;
		do {
			int n = Math.min(PART, file.length - offset);
			byte[] part = new byte[n];
			System.arraycopy(file, offset, part, 0, n);
			callPieces(WRITE_FILE, new byte[] { card }, text(key), new byte[] { (byte) (offset == 0 ? 1 : 0) }, part);
			offset += n;
		} while (offset < file.length);
	}

	/** Fetches the unit's file at path into the file: 0, or -1 when it failed. */
	public int receive(byte card, File file, String path, ProgressIndicator progress) {
		try (OutputStream out = new FileOutputStream(file)) {
			downloadFile(card, path, out);
			return 0;
		} catch (Exception e) {
			return -1;
		}
	}

	/** Sends the file to the unit's path: 0, or -1 when it failed. */
	public int send(byte card, File file, String path, ProgressIndicator progress) {
		try (InputStream in = new FileInputStream(file)) {
			uploadFile(card, path, (int) file.length(), in);
			return 0;
		} catch (Exception e) {
			return -1;
		}
	}

	// ----- requests

	private byte[] readValue(byte card, byte slot) throws AdapterException {
		return read(READ_VALUE, card, slot);
	}

	/** The rows of the table (each its fields). */
	private String[][] readTable(short op, byte... args) throws AdapterException {
		byte[] data = read(op, args);
		int[] at = { 1 };
		String[][] rows = new String[data.length > 0 ? data[0] & 0xFF : 0][];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = new String[data[at[0]++] & 0xFF];
			for (int f = 0; f < rows[i].length; f++) {
				int length = data[at[0]++] & 0xFF;
				rows[i][f] = new String(data, at[0], length, StandardCharsets.ISO_8859_1);
				at[0] += length;
			}
		}
		return rows;
	}

	/** The whole answer's data of a read, its parts joined. */
	private byte[] read(short op, byte... args) throws AdapterException {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		enter();
		try {
			for (int part = 0;; part++) {
				byte[] request = new byte[args.length + 1];
				System.arraycopy(args, 0, request, 0, args.length);
				request[args.length] = (byte) part;
				AdapterAnswer answer = new AdapterAnswer(request(op, request));
				int state = checkStatus(answer.getStatus());
				data.write(answer.getData(), AdapterAnswer.OFFSET, answer.getLength());
				if (state != 1) {
					return data.toByteArray();
				}
			}
		} finally {
			exit();
		}
	}

	/** One request of the first bytes and the rest: the answer's data. */
	private byte[] call(short op, byte[] first, byte... rest) throws AdapterException {
		return callPieces(op, first, rest);
	}

	/** One request of the pieces' bytes, joined: the answer's data. */
	private byte[] callPieces(short op, byte[]... pieces) throws AdapterException {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		for (int i = 0; i < pieces.length; i++) {
			data.writeBytes(pieces[i]);
		}
		enter();
		try {
			AdapterAnswer answer = new AdapterAnswer(request(op, data.toByteArray()));
			checkStatus(answer.getStatus());
			return answer.getBytes(0, answer.getLength());
		} finally {
			exit();
		}
	}

	private byte[] request(short op, byte[] data) throws AdapterException {
		channelInfo.setLength(data.length);
		channelInfo.setHeader(AD_CODE, op);
		channelInfo.put(0, data);
		send();
		return receive(op);
	}

	private static byte[] errors(byte[] codes) {
		return codes.length == 0 ? null : codes;
	}

	private static int result(byte[] answer) {
		return answer.length > 0 ? answer[0] & 0xFF : 0;
	}

	private static byte[] text(String text) {
		byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
		byte[] field = new byte[bytes.length + 1];
		field[0] = (byte) bytes.length;
		System.arraycopy(bytes, 0, field, 1, bytes.length);
		return field;
	}

	private static int number(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
