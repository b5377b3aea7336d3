/*
 * Sends operation-and-maintenance requests over the adapter channel and turns the answers into
 * logs, tables, trace data, converter readings and resource reports. Request methods call enter()
 * first and exit() when done, mostly from a finally block, and some of them also call
 * acquireChannel(). Inside, a request is built in the shared channelInfo buffer: a payload length,
 * a header of ad code and operation code, then payload bytes. It is sent with send(), and in most
 * methods the reply is read back with receive() given the same operation code before checkStatus
 * or checkAnswer judges its status. Longer data comes back in pieces, so several methods loop,
 * feeding an index or offset from each answer into the next request until the status reports the
 * end; the static STRINGS and MONTH_NAMES tables are built at class load through toChars and
 * decode.
 */
package se.elnolia.sea.webrasc.bpproxy.a;

import java.util.ArrayList;
import java.util.Arrays;

import se.elnolia.sea.c.ByteArray;
import se.elnolia.sea.c.Utils;
import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Channel;
import se.elnolia.sea.webrasc.intsmt.fault.ADConverterEntry;
import se.elnolia.sea.webrasc.intsmt.fault.BPResource;
import se.elnolia.sea.webrasc.intsmt.fault.OSResource;
import se.elnolia.sea.webrasc.intsmt.fault.TraceLogEntry;
import se.elnolia.sea.webrasc.intsmt.fault.VMUCard;

/** Handles Log and details operations.
 */
public final class OMAdapterLogs extends OMAdapterBase {

    /** Month names, index 1 to 12. */
    public static final String[] MONTH_NAMES;
    /**
     * Eight values fit the three-bit mask logType & 7 that readWarningLogEntries puts on the wire,
     * 0 to 7.
     */
    public static final int LOG_TYPE_COUNT = 8;

    static {
        // Index 0 holds an empty entry so that formatDate can index this table directly with the
        // four-bit month value it extracts; with AdapterException.db false, a value of 0 returns
        // before the lookup. The literals pass through toChars and then decode, and this block
        // relies only on those two static methods, not on STRINGS, which is set in a later static
        // block.
        MONTH_NAMES = new String[]{"", decode(toChars("")), decode(toChars("")), decode(toChars("")),
                decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
                decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
                decode(toChars(""))};
    }


    /** Creates the adapter for the given handler.
     */
    public OMAdapterLogs(AdapterHandler adapterHandler) {
        super(adapterHandler);
    }
    
    
    /** Creates the adapter for the given handler and channel.
     */
    public OMAdapterLogs(AdapterHandler adapterHandler, Channel channel, int maxChannels) {
        super(adapterHandler, channel, maxChannels);
    }
    
    
    /** Sends the log clear request; no answer is read.
     */
    public void clearLog() throws AdapterException {
        // Only a request is sent: there is no receive or status check, so the method returns as
        // soon as send() completes and no answer status reaches the caller.
        enter();
        // Acquire Channel
        acquireChannel();
        try {
            int omOppCode0 = -20479;
            byte adCode1 = (byte) 0x9B;
            // The request has no payload, so reset() is used instead of setLength before the
            // header is written.
            channelInfo.reset();
            channelInfo.setHeader(adCode1, (short)omOppCode0);
            send();
        }
        finally {
            exit();
        }
    }
    
    
    /**
     * Get target product number.
     * @param cabInfo cabinet information
     * @return result of the answer check
     */
    public byte readTargetProductNumber(byte cabInfo) throws AdapterException {
        // The result is whatever byte checkAnswer derives from the reply to operation -20478.
        enter();
        // Acquire Channel
        acquireChannel();
        try {
            int omOppCode1 = -20478;
            byte adCode1 = (byte) 0x9B;
            byte adCode2 = 0;


            // Cabinet value 8 gets a two-byte payload whose second byte is -1 (0xFF); every other
            // value sends only the cabinet byte.
            if(cabInfo == ((byte)8)) {
                channelInfo.setLength(2);
                channelInfo.put(1, (byte)-1);
                if(AdapterException.db) {
                    channelInfo.setLength(1);
                }
            } else {
                channelInfo.setLength(1);
            }

            channelInfo.setHeader(adCode1, (short)omOppCode1);
            // adCode2 is 0 and is used as the payload index, so cabInfo fills payload byte 0 in
            // both branches; unlike the other requests on -20478, no leading selector byte comes
            // before it.
            channelInfo.put(adCode2, cabInfo);
            send();

            return checkAnswer(receive((short)omOppCode1));

        }
        finally {
            exit();
        }
    }
    
    
    /**
     * Get target Software version number.
     * @param cabInfo cabinet information
     * @return result of the answer check
     */
    public byte readTargetSoftwareVersion(byte cabInfo) throws AdapterException {
        enter();
        // Acquire Channel
        acquireChannel();
        try {
            int omOppCode1 = -20478;
            byte adCode1 = (byte) 0x9B;
            // Same operation code -20478 as readTargetProductNumber and setHotPlugSupported; the
            // leading payload byte, 8 here, is what sets this request apart, followed by the
            // cabinet byte.
            byte adCode2 = 8;

            channelInfo.setLength(2);
            channelInfo.setHeader(adCode1, (short)omOppCode1);
            channelInfo.put(0, adCode2, cabInfo);
            send();

            return checkAnswer(receive((short)omOppCode1));

        }
        finally {
            exit();
        }
    }
    
    
    /** Sets if hotPlug is supported.
     */
    public byte setHotPlugSupported(boolean supported, byte cabInfo) throws AdapterException {
        enter();
        // Acquire Channel
        acquireChannel();
        try {
            int omOppCode1 = -20478;
            byte adCode1 = (byte) 0x9B;

            channelInfo.setLength(2);
            channelInfo.setHeader(adCode1, (short)omOppCode1);
            // Leading byte 10 when supported is true and 11 when false, then the cabinet byte; the
            // answer goes through the same checkAnswer path as the other -20478 requests.
            channelInfo.put(0, (supported ? (byte)10 : (byte)11), cabInfo);
            send();

            return checkAnswer(receive((short)omOppCode1));
        }
        finally {
            exit();
        }
    }
    
    
    /** Reads the restart history.
     */
    public RestartHistory readRestartHistory() throws AdapterException {
        // Gathers the history in a fixed order: a summary (-20440), 128 bytes of restart data read
        // as four 32-byte blocks, up to 60 bytes of extended data read as 32 plus 28 bytes, and
        // two records via -20425. The summary must come first because it supplies both start
        // addresses, and each piece is stored in history as soon as it has been read.
        boolean db = AdapterException.db;
        enter();
        try {
            byte adCode1 = (byte) 0x9B;
            RestartHistory history = new RestartHistory();
            AdapterAnswer answer = new AdapterAnswer();
            channelInfo.reset();
            channelInfo.setHeader(adCode1, (short) -20440);
            send();
            answer.setData(receive((short) -20440));
            // The summary's status is checked before it is stored, so a failed summary throws
            // before any block is requested.
            checkStatus(answer.getStatus());
            history.setSummary(answer);
            // The summary answer gives the start address of the restart data at offset 26; offset
            // 28 holds the extended-data address read later.
            short address = answer.getShort(26);
            byte[] data = new byte[128];
            Arrays.fill(data, (byte) 0);
            int offset = 0;
            int block = 0;
            byte[] reply;
            // Read four blocks of 32 bytes
            do {
                channelInfo.setLength(4);
                channelInfo.setHeader(adCode1, (short) -20475);
                // Payload: a zero byte, the address split into high and low bytes, and the byte
                // count 32. The byte cast keeps the low eight bits of the shifted value, so an
                // address of 0x8010 still sends 0x80 and 0x10 even though the short is negative.
                channelInfo.put(0, (byte) 0, (byte) (address >>> 8), (byte) (address & 0xff), (byte) 32);
                send();
                reply = receive((short) -20475);
                checkAnswer(reply);
                // Byte 7 of the raw reply is the number of data bytes, and the data itself starts
                // at byte 8.
                int count = reply[7] & 0xff;
                System.arraycopy(reply, 8, data, offset, count);
                // The address moves by a fixed 32 while offset moves by the count actually
                // returned, so a short reply makes the next block land straight after it instead
                // of leaving zeros. With address 0x0100 and full replies, the requests ask for
                // 0x0100, 0x0120, 0x0140 and 0x0160 and fill data[0..127].
                address += 32;
                offset += count;
                block++;
            } while (block < 4 && !db);
            if (!db) {
                history.setRestartData(data);
                address = answer.getShort(28);
                // A fresh 64-byte buffer for the extended data; bytes not filled by the replies
                // stay zero.
                data = new byte[64];
                Arrays.fill(data, (byte) 0);
                channelInfo.setLength(4);
                channelInfo.setHeader(adCode1, (short) -20475);
                channelInfo.put(0, (byte) 0, (byte) (address >>> 8), (byte) (address & 0xff), (byte) 32);
                send();
                reply = receive((short) -20475);
            }
            // A reply status of -126 (0x82) at raw index 3 skips both extended reads, so the
            // all-zero buffer is stored as the extended data; otherwise the first 32-byte block is
            // checked and copied to offset 0.
            if (reply[3] != -126) {
                checkAnswer(reply);
                System.arraycopy(reply, 8, data, 0, reply[7] & 0xff);
                // The second read starts 32 bytes further on and asks for only 28 bytes, copied
                // from offset 32; for example, address 0x0200 gives a follow-up at 0x0220, and
                // full replies fill data[0..59], leaving the last four bytes zero.
                short next = (short) (address + 32);
                channelInfo.setLength(4);
                channelInfo.setHeader(adCode1, (short) -20475);
                channelInfo.put(0, (byte) 0, (byte) (next >>> 8), (byte) (next & 0xff), (byte) 28);
                send();
                byte[] rest = receive((short) -20475);
                // As with the first block, status -126 on the follow-up leaves data[32..] zero
                // without failing.
                if (rest[3] != -126) {
                    checkAnswer(rest);
                    System.arraycopy(rest, 8, data, 32, rest[7] & 0xff);
                }
            }
            history.setExtendedData(data);
            // Both records use operation -20425 with second byte 82 (0x52); readDateTime uses the
            // same code with first byte 0x85. Here 0x80 is sent for the first record and 0x82 for
            // the second.
            channelInfo.setLength(2);
            channelInfo.setHeader(adCode1, (short) -20425);
            channelInfo.put(0, (byte) -128, (byte) 82);
            send();
            byte[] first = receive((short) -20425);
            checkAnswer(first);
            // Each record is the answer with its first five bytes dropped; a reply shorter than
            // five bytes makes the array size negative and throws NegativeArraySizeException.
            byte[] firstRecord = new byte[first.length - 5];
            Arrays.fill(firstRecord, (byte) 0);
            System.arraycopy(first, 5, firstRecord, 0, first.length - 5);
            history.setFirstRecord(firstRecord);
            channelInfo.setLength(2);
            channelInfo.setHeader(adCode1, (short) -20425);
            channelInfo.put(0, (byte) -126, (byte) 82);
            send();
            byte[] second = receive((short) -20425);
            checkAnswer(second);
            byte[] secondRecord = new byte[second.length - 5];
            Arrays.fill(secondRecord, (byte) 0);
            System.arraycopy(second, 5, secondRecord, 0, second.length - 5);
            history.setSecondRecord(secondRecord);
            return history;
        }
        finally {
            exit();
        }
    }
    
    
    /** Reads the warning log of the given type.
     */
    public ArrayList<WarningLogEntry> readWarningLog(byte logType) throws AdapterException {
        // Pages through one warning log: each request names the log type and the index of the next
        // entry wanted, and each answer carries 8-byte entries after its first five bytes. Status
        // 0 marks the last page, status 4 makes the read start over from index 0 with an empty
        // list, and any other status just continues with the updated index.
        boolean db = AdapterException.db;
        enter();
        try {
            int omOppCode1 = -20473;
            byte adCode1 = (byte) 0x9B;
            // The index is a byte, so past 127 entries it wraps to -128 and the adapter receives
            // 0x80, 0x81 and so on.
            byte index = 0;
            boolean done = false;
            AdapterAnswer answer = new AdapterAnswer();
            ArrayList<WarningLogEntry> list = new ArrayList<>(30);
            while (!done) {
                channelInfo.setLength(2);
                channelInfo.put(0, logType);
                channelInfo.put(1, index);
                channelInfo.setHeader(adCode1, (short)omOppCode1);
                send();
                answer.setData(receive((short)omOppCode1));
                // Status 0 only sets done; the entries of that final answer are still parsed below
                // before the loop ends.
                switch (checkStatus(answer.getStatus())) {
                    case 0:
                        done = true;
                        break;
                    case 4:
                        // Start again from the first entry
                        list.clear();
                        index = 0;
                        if (db) {
                            done = true;
                            break;
                        }
                        // The answer that reported status 4 is not parsed; the loop resends from
                        // index 0.
                        continue;
                    default:
                        break;
                }
                if (answer.getLength() > 5) {
                    // Example: an answer of length 21 yields entries at positions 5 and 13, adds
                    // two entries and moves index on by 2 for the next request.
                    for (int pos = 5; pos < answer.getLength(); pos += 8) {
                        list.add(new WarningLogEntry(logType, answer.getBytes(pos, 8)));
                        index++;
                        if (db) {
                            break;
                        }
                    }
                }
            }
            return list;
        }
        finally {
            exit();
        }
    }
    
    
    /** Reads warning log entries from the given index into the list.
     * @param maxRequests maximum number of requests, no limit if not positive
     * @return the last status, or 0 on failure
     */
    public int readWarningLogEntries(byte logType, int startIndex, int maxRequests, ArrayList<WarningLogEntry> list) {
        // Unlike readWarningLog it uses operation -20345 with a two-byte index, can start at any
        // index and can stop after maxRequests answers. Exceptions thrown inside the try block,
        // AdapterException included, are printed and turned into a return value of 0. The list
        // passed in is cleared first and then filled, so its earlier contents are lost.
        boolean db = AdapterException.db;
        enter();
        try {
            int omOppCode1 = -20345;
            byte adCode1 = (byte) 0x9B;
            int index = startIndex;
            boolean done = false;
            int requests = 0;
            AdapterAnswer answer = new AdapterAnswer();
            list.clear();
            // Only the low three bits of the type go on the wire, e.g. 0x0B becomes 3, while each
            // WarningLogEntry is still built with the full logType.
            byte type = (byte) (logType & 7);
            read:
            while (!done) {
                channelInfo.setLength(3);
                channelInfo.put(0, type);
                // The int index is cast to a short and written as payload bytes 1 and 2.
                channelInfo.put(1, (short) index);
                channelInfo.setHeader(adCode1, (short)omOppCode1);
                send();
                answer.setData(receive((short)omOppCode1));
                requests++;
                switch (checkStatus(answer.getStatus())) {
                    case 0:
                        done = true;
                        break;
                    case 4:
                        // Start again from the first entry
                        list.clear();
                        index = startIndex;
                        // Status 4 restarts from startIndex and also resets the request counter,
                        // so a restart does not use up maxRequests.
                        requests = 0;
                        if (db) {
                            done = true;
                            break;
                        }
                        continue;
                    default:
                        break;
                }
                // Entries start at position 5 as in readWarningLog; an answer of exactly five
                // bytes passes this test but adds nothing.
                if (answer.getLength() > 4) {
                    for (int pos = 5; pos < answer.getLength(); pos += 8) {
                        list.add(new WarningLogEntry(logType, answer.getBytes(pos, 8)));
                        index++;
                        if (db) {
                            continue read;
                        }
                    }
                }
                // A positive maxRequests ends the loop once that many answers have been read, even
                // if the status still shows more. For maxRequests 2, two full answers of four
                // entries leave eight entries in the list, and the next unread index is startIndex
                // + 8.
                if (maxRequests > 0) {
                    if (db) {
                        return requests;
                    }
                    if (requests >= maxRequests) {
                        done = true;
                    }
                }
            }
            // On a normal finish this is the status of the last answer: 0 when it reported the
            // end, and whatever that answer carried when maxRequests forced the stop.
            return answer.getStatus();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        finally {
            exit();
        }
    }
    
    
    /** Reads the number of warning log entries.
     */
    public int readWarningLogCount(byte logType) throws AdapterException {
        // Sends the same request shape as the first page of readWarningLog, type plus index 0, but
        // reads only the count word at offset 2 instead of the entries.
        enter();
        try {
            int omOppCode1 = -20473;
            byte adCode1 = (byte) 0x9B;
            channelInfo.setLength(2);
            channelInfo.put(0, logType, (byte) 0);
            channelInfo.setHeader(adCode1, (short)omOppCode1);
            send();
            AdapterAnswer answer = new AdapterAnswer(receive((short)omOppCode1));
            checkStatus(answer.getStatus());
            // Answers of three bytes or fewer have no count word and give 0.
            if (answer.getLength() <= 3) {
                return 0;
            }
            // The mask turns the signed short into 0 to 65535, so a stored -1 reads as 65535.
            return answer.getShort(2) & 0xffff;
        }
        finally {
            exit();
        }
    }
    
    
    /** Reads the number of warning log entries, using only bit 0x10 of the type.
     */
    public int readFilteredWarningLogCount(byte logType) throws AdapterException {
        enter();
        try {
            int omOppCode1 = -20473;
            byte adCode1 = (byte) 0x9B;
            channelInfo.setLength(2);
            // All type bits except 0x10 are cleared, so 0x13 is sent as 0x10 and 0x03 as 0; the
            // rest matches readWarningLogCount.
            channelInfo.put(0, (byte) (logType & 0x10), (byte) 0);
            channelInfo.setHeader(adCode1, (short)omOppCode1);
            send();
            AdapterAnswer answer = new AdapterAnswer(receive((short)omOppCode1));
            checkStatus(answer.getStatus());
            if (answer.getLength() <= 3) {
                return 0;
            }
            return answer.getShort(2) & 0xffff;
        }
        finally {
            exit();
        }
    }
    
    
    /** Reads the log information.
     */
    public byte[] readLogInfo() throws AdapterException {
        enter();
        try {
            int omOppCode1 = -20472;
            byte adCode1 = (byte) 0x9B;
            channelInfo.reset();
            channelInfo.setHeader(adCode1, (short)omOppCode1);
            send();
            AdapterAnswer answer = new AdapterAnswer(receive((short)omOppCode1));
            checkStatus(answer.getStatus());
            // Returns the whole answer from offset 0 to getLength() unparsed, so the caller must
            // know its layout.
            return answer.getBytes(0, answer.getLength());
        }
        finally {
            exit();
        }
    }
    
    
    /** Reads the 256 byte log table; unset entries are -1.
     */
    public byte[] readLogTable(byte tableId) throws AdapterException {
        // Fills a 256-byte table in chunks: each request carries the table id and the offset to
        // continue from, and each answer carries bytes from position 2 that are stored one after
        // another from the current offset. Status 2 makes the answer's byte 1 the new offset,
        // status 0 ends the read after storing the last chunk, and other statuses continue from
        // the local offset.
        boolean db = AdapterException.db;
        enter();
        try {
            int omOppCode1 = -20471;
            byte adCode1 = (byte) 0x9B;
            int offset = 0;
            boolean done = false;
            AdapterAnswer answer = new AdapterAnswer();
            byte[] table = new byte[256];
            // -1 marks entries the adapter never sent; writeLogTable skips exactly this value when
            // writing a table back.
            Arrays.fill(table, (byte) -1);
            while (!done) {
                channelInfo.setLength(2);
                channelInfo.setHeader(adCode1, (short)omOppCode1);
                // The offset is sent as a byte, so 200 goes out as -56, i.e. 0xC8.
                channelInfo.put(0, tableId, (byte) offset);
                send();
                answer.setData(receive((short)omOppCode1));
                switch (checkStatus(answer.getStatus())) {
                    case 0:
                        done = true;
                        break;
                    case 2:
                        // Example: status 2 with byte 1 = 0x40 and an answer length of 10 stores
                        // eight bytes in table[64..71], and the next request asks from offset 72.
                        offset = answer.getUnsignedByte(1);
                        if (db) {
                            done = true;
                        }
                        break;
                    default:
                        break;
                }
                if (answer.getLength() > 2) {
                    for (int pos = 2; pos < answer.getLength(); pos++) {
                        // An offset that runs past 255 throws ArrayIndexOutOfBoundsException from
                        // this store.
                        table[offset] = answer.getByte(pos);
                        offset++;
                        if (db) {
                            break;
                        }
                    }
                }
            }
            return table;
        }
        finally {
            exit();
        }
    }
    
    
    /** Reads the log status.
     */
    public byte[] readLogStatus() throws AdapterException {
        enter();
        try {
            int omOppCode1 = -20470;
            byte adCode1 = (byte) 0x9B;
            channelInfo.reset();
            channelInfo.setHeader(adCode1, (short)omOppCode1);
            send();
            AdapterAnswer answer = new AdapterAnswer(receive((short)omOppCode1));
            checkStatus(answer.getStatus());
            // Same unparsed return as readLogInfo, for operation -20470.
            return answer.getBytes(0, answer.getLength());
        }
        finally {
            exit();
        }
    }
    
    
    /** Writes one entry of the log table.
     */
    public void writeLogTableEntry(byte index, byte value) throws AdapterException {
        enter();
        // Acquire Channel
        acquireChannel();
        try {
            int omOppCode1 = -20469;
            byte adCode1 = (byte) 0x9B;
            // One index/value pair on operation -20469, the same request writeLogTable repeats for
            // each set entry.
            channelInfo.setLength(2);
            channelInfo.put(0, index, value);
            channelInfo.setHeader(adCode1, (short)omOppCode1);
            send();
            checkAnswer(receive((short)omOppCode1));
        }
        finally {
            exit();
        }
    }
    
    
    /** Writes all log table entries that are not -1.
     */
    public void writeLogTable(byte[] table) throws AdapterException {
        boolean db = AdapterException.db;
        enter();
        // Acquire Channel
        acquireChannel();
        try {
            int omOppCode1 = -20469;
            byte adCode1 = (byte) 0x9B;
            // One -20469 request per entry that is not -1, with the array index as the entry
            // number; an answer that fails checkAnswer stops the loop, leaving the earlier entries
            // written.
            for (int i = 0; i < table.length; i++) {
                if (table[i] != -1) {
                    channelInfo.setLength(2);
                    // For example table[5] = 3 sends payload 5, 3; the byte cast means an index of
                    // 300 would be sent as 44.
                    channelInfo.put(0, (byte) (i & 0xff), table[i]);
                    channelInfo.setHeader(adCode1, (short)omOppCode1);
                    send();
                    checkAnswer(receive((short)omOppCode1));
                }
                if (db) {
                    break;
                }
            }
        }
        finally {
            exit();
        }
    }
    
    
    /** Writes a name of at most 20 characters.
     */
    public void writeName(byte cabInfo, String hwcardSWV) throws AdapterException {
        enter();
        // Acquire Channel
        acquireChannel();
        try {
            int omOppCode1 = -20468;
            byte adCode1 = (byte) 0x9B;

            // The limit counts characters; the payload is the cabinet byte, the length byte and
            // the name bytes, so a 20-character name needs 22 bytes.
            if (hwcardSWV.length() > 20)
                throw new AdapterException(handler.getName(),
                    this, STRINGS[16], 119,
                    STRINGS[15]);

            channelInfo.setLength(2 + hwcardSWV.length());
            channelInfo.setHeader(adCode1, (short)omOppCode1);
            channelInfo.put(0, cabInfo, (byte)hwcardSWV.length());

            // getBytes uses the platform default charset while the length above counts characters,
            // so the name is expected to encode to one byte per character for the length byte and
            // the copied bytes to agree.
            byte []  dataToSend = hwcardSWV.getBytes();
            // The name bytes are copied directly into the channel buffer at index 9 instead of
            // through put, so this index is tied to the buffer layout that channelInfo uses.
            System.arraycopy(dataToSend, 0, channelInfo.getBuffer(), 9, dataToSend.length);
            
            send();

            checkAnswer(receive((short)omOppCode1));
        }
        finally {
            exit();
        }
        
    }
    
    
    /** Reads the name; returns an empty string if the answer is invalid.
     */
    public String readName(byte cabInfo) throws AdapterException {
        enter();
        try {
            int omOppCode1 = -20468;
            byte adCode1 = (byte) 0x9B;

            channelInfo.setLength(2);
            channelInfo.setHeader(adCode1, (short)omOppCode1);
            // Same operation as writeName; -128 (0x80) where writeName puts the name length is
            // what distinguishes this request.
            channelInfo.put(0, cabInfo, (byte)-128);
            send();

            AdapterAnswer answer = new AdapterAnswer(receive((short)omOppCode1));
            checkStatus(answer.getStatus());
                        
            // Both invalid cases are reported with code 0x700020 and return an empty string
            // instead of throwing: 3501 for an answer of two bytes or fewer, 3500 for a length
            // byte above 20.
            if(answer.getLength() <= 2) {
                Report.report(0, handler.getName(), 0x700020, this, STRINGS[13], 1, 3501, STRINGS[14]);
                return "";
            } else {
                if(answer.getUnsignedByte(1) > 20) {
                    // Too long answer length from Adapter
                    Report.report(0, handler.getName(), 0x700020, this, STRINGS[13], 1, 3500, STRINGS[14]);
                    return "";
                } else {
                    // Byte 1 is the name length and the text starts at data index 6; a length of 5
                    // takes data[6..10], decoded with the platform default charset.
                    return new String(answer.getData(), 6, answer.getByte(1));
                }
            }
        }
        finally {
            exit();
        }
    }
    
    
    /** Sets hardware Mapping.
     */
    public void writeHardwareMapping(byte[] hwcardSWV) throws AdapterException {
        enter();
        // Acquire Channel
        acquireChannel();
        try {
            int omOppCode1 = -20467;
            byte adCode1 = (byte) 0x9B;
            // The caller's array is the complete payload, sent with its own length.
            channelInfo.setLength(hwcardSWV.length);
            channelInfo.setHeader(adCode1, (short)omOppCode1);
            channelInfo.put(0, hwcardSWV);
            send();

            checkAnswer(receive((short)omOppCode1));
        }
        finally {
            exit();
        }
    }
    
    
    /** Provides method for reading logs.
     * @return tracewindow entries.
     */
    public ArrayList<TraceWndEntry> readTraceWindow(byte cabInfo) throws AdapterException {
        // Reads the trace window as a series of answers: each request carries a continue flag (0
        // at first, 1 once status 1 or 2 was seen), the cabinet byte and a 16-bit buffer index.
        // Entries are 8 bytes from answer position 3, and the next buffer index is the answer's
        // start index plus the bytes it returned. Status 0 ends the loop, and the inner finally
        // sends a closing request whether the loop ends, returns or throws.
        boolean db = AdapterException.db;
        enter();

        try {

            int omOppCode1 = -20466;
            byte adCode1 = (byte) 0x9B;
            short currentBufferIndexMessage = 0;
            AdapterAnswer answer = new AdapterAnswer();
            boolean isDgetCompleted = false;
            int continueFlag = 0;
            ArrayList<TraceWndEntry> traceWndEntries = new ArrayList<TraceWndEntry>();

            try {
                //Read the trace window
                while(isDgetCompleted == false) {
                    channelInfo.setLength(4);
                    channelInfo.setHeader(adCode1, (short)omOppCode1);
                    // The buffer index is split high byte then low byte, as in the other address
                    // payloads.
                    channelInfo.put(0, (byte)continueFlag, cabInfo, (byte)(currentBufferIndexMessage>>>8), (byte)(currentBufferIndexMessage & 0xff));
                    
                    send();
                    
                    answer.setData(receive((short)omOppCode1));
                    
                    switch(checkStatus(answer.getStatus()))
                    {
                    // Status 0 still lets this answer's entries be parsed below before the loop
                    // ends.
                    case 0:
                        isDgetCompleted = true;
                        if(db) {
                            continueFlag = 1;
                        }
                        break;
                        
                    case 1:
                    case 2:
                        continueFlag = 1;
                        break;

                    default:
                        break;
                    }
                    
                    // Only statuses 0 to 2 carry entries; with any other status the loop repeats
                    // the same request.
                    if(checkStatus(answer.getStatus()) < 3 && answer.getLength() > 3) {
                        
                        for(int i = 3; i < answer.getLength(); i += 8)
                        {
                            traceWndEntries.add(new TraceWndEntry(answer.getBytes(i, 8)));
                            if(db) {
                                return traceWndEntries;
                            }
                        }
                        // Example: a start index of 16 in the word at offset 1 and an answer of
                        // length 27 hold three entries, so the next request asks for index 16 + 24
                        // = 40.
                        currentBufferIndexMessage = (short)(answer.getShort(1) + (answer.getLength() - 3));
                    }
                }
                
                return traceWndEntries;
            }
            finally {
                // Always sent, also when reading fails.
                channelInfo.setLength(4);
                channelInfo.setHeader(adCode1, (short)omOppCode1);
                // The closing request puts -128 (0x80) where the continue flag goes, with index 0.
                // Because it runs in finally, an exception from this exchange replaces any
                // exception thrown while reading, and its answer is read into the same
                // AdapterAnswer.
                channelInfo.put(0, (byte)-128, cabInfo, (byte)0, (byte)0);
                send();
                
                answer.setData(receive((short)omOppCode1));
                
                checkStatus(answer.getStatus());
            }
        }
        finally {
            exit();

        }
    }
    
    
    /** Allocates a trace buffer.
     */
    public synchronized byte[] allocateTraceBuffer(byte msk, byte tex) throws AdapterException {

        
        AdapterAnswer answer;
        enter();
        // Acquire Channel
        acquireChannel();
        try {
            int omOppCode1 = -20446;
            byte adCode1 = (byte) 0x9B;

            channelInfo.setLength(2);
            channelInfo.put(0, msk, tex);
            channelInfo.setHeader(adCode1, (short)omOppCode1);
            send();

            answer = new AdapterAnswer(receive((short)omOppCode1));
            checkStatus(answer.getStatus());

            // The result is the first two answer bytes copied into a new array.
            byte [] retVal = new byte[2];
            retVal[0] = answer.getByte(0);
            retVal[1] = answer.getByte(1);
            return retVal;
        }
        finally {
            exit();
        }
    }
    
    
    /** Lists all trace buffers.
     */
    public synchronized byte[] listTraceBuffers() throws AdapterException {
        byte adCode1 = (byte) 0x9B;
        short omOppCode1 = -20446;
        
        AdapterAnswer answer;
        enter();
        try {
            channelInfo.setLength(2);
            // Both payload bytes -1 (0xFF) on the same operation as allocateTraceBuffer, and the
            // same two answer bytes come back.
            channelInfo.put(0, (byte) -1, (byte) -1);
            channelInfo.setHeader(adCode1, (short)omOppCode1);
            send();
            
            answer = new AdapterAnswer(receive((short)omOppCode1));
            checkStatus(answer.getStatus());
            
            return new byte [] {answer.getByte(0), answer.getByte(1)};
        }
        finally {
            exit();
        }
    }
    
    /** Configures a trace buffer.
     */
    public byte configureTraceBuffer(byte msk, byte bitPos, byte tex, byte adminState, byte[] oCMCPU) throws AdapterException {
        enter();
        try {

            int omOppCode1 = -20436;
            byte adCode1 = (byte) 0x9B;
            
            // Four fixed bytes, then the oCMCPU bytes from payload offset 4; the length covers
            // both, so a 3-byte oCMCPU gives a 7-byte payload.
            channelInfo.setLength(4 + oCMCPU.length);
            channelInfo.setHeader(adCode1, (short)omOppCode1);
            
            channelInfo.put(0, msk, bitPos, tex, adminState );
            channelInfo.put(4, oCMCPU);
            send();
            
            return checkAnswer(receive((short)omOppCode1));
            
        }
        finally {
            exit();
        }
    }
    
    
    /** Change state of trace buffer.
     */
    public AdapterAnswer changeTraceBufferState(byte adminState, byte sub, byte[] messageBuffer) throws AdapterException {
        enter();
        try {

            int omOppCode1 = -20435;
            byte adCode1 = (byte) 0x9B;
            
            // Two fixed bytes, then messageBuffer from payload offset 2; the whole answer is
            // returned after the status check.
            channelInfo.setLength(2 + messageBuffer.length);
            channelInfo.setHeader(adCode1, (short)omOppCode1);
            
            channelInfo.put(0, adminState, sub);
            channelInfo.put(2, messageBuffer);
            
            send();

            AdapterAnswer answer = new AdapterAnswer(receive((short)omOppCode1));
            checkStatus(answer.getStatus());
            return answer;

        }
        finally {
            exit();
        }
    }
    
    
    /** TraceWindowList entries.
     */
    public AdapterAnswer readTraceWindowList(byte operation, byte activeBitPos) throws AdapterException {
        boolean dece = AdapterException.db;
        enter();
        try {

            int omOppCode1 = -20434;
            byte adCode1 = (byte) 0x9B;
            
            // Operations 0 and 1 send two bytes, the operation and activeBitPos, which must be 2
            // or less; operation 2 sends the operation alone; any other operation throws with code
            // 119 before anything is sent.
            switch(operation) {
            case 0:
            case 1:
                channelInfo.setLength(2);
                if(activeBitPos > 2) {
                    throw new AdapterException(handler.getName(), this, STRINGS[17],
                        119, STRINGS[5]);
                }
                channelInfo.put(1, activeBitPos);
                if(dece) {
                    channelInfo.setLength(1);
                    throw new AdapterException(handler.getName(), this, STRINGS[17],
                        119, STRINGS[5]);
                }
                break;
                
            case 2:
                channelInfo.setLength(1);
                if(dece) {
                    throw new AdapterException(handler.getName(), this, STRINGS[17],
                        119, STRINGS[5]);
                }
                break;
                
            default:
                throw new AdapterException(handler.getName(), this, STRINGS[17],
                    119, STRINGS[5]);
            }
            
            channelInfo.setHeader(adCode1, (short)omOppCode1);
            channelInfo.put(0, operation);
            send();

            AdapterAnswer answer = new AdapterAnswer(receive((short)omOppCode1));
            checkStatus(answer.getStatus());

            return answer;
        }
        finally {
            exit();
        }
    }
    
    
    /** Mask TraceWindowList entries.
     */
    public AdapterAnswer readTraceWindowMask() throws AdapterException {
        enter();
        try {

            int omOppCode1 = -20431;
            byte adCode1 = (byte) 0x9B;

            channelInfo.reset();
            channelInfo.setHeader(adCode1, (short)omOppCode1);
            
            send();

            AdapterAnswer answer = new AdapterAnswer(receive((short)omOppCode1));
            checkStatus(answer.getStatus());

            return answer;

        }
        finally {
            // Release Channel
            exit();
        }
    }
    
    
    /** Provides a method for reading Analog Converter.
     * @return the analogConverterinfo based on hardwareentry
     * @exception AdapterException
     *                 Failure at lowest level
     */
    public ADConverterEntry[] readADConverters(HardwareEntry[] he) throws AdapterException {
        // Walks the cards named in he in order of their status byte, which serves as the card
        // address. For each card it asks for an error list (sub-code 0x10, limits via 0x11 and
        // 0x12, per-channel values via 0x03) and then a calibration list (0x13, limits via 0x14
        // and 0x15, values again via 0x03). Answer status -128 (0x80) ends the walk, and an
        // ArrayIndexOutOfBoundsException, raised for instance when the card index runs past he, is
        // caught so the entries gathered so far are returned.
        boolean db = AdapterException.db;
        enter();
        ArrayList<ADConverterEntry> adcEntryVector = new ArrayList<ADConverterEntry>();
        
        if (he != null && he.length > 0) {
            try {
                AdapterAnswer answer = new AdapterAnswer();
                int i = 0;
                byte status = he[i].getStatus();
                boolean readStatus = false;
                while (!readStatus) {
                    channelInfo.setLength(3);
                    // Payload: card address, 1 and sub-code 0x10; this answer is parsed below as
                    // the error list.
                    channelInfo.put(0, status, (byte)0x01, (byte)0x10);
                    channelInfo.setHeader((byte)0x9B, (short)-20427);
                    send();
                    answer.setData(receive((short)-20427));
                    checkStatus(answer.getStatus());
                    
                    // No more cards
                    if (answer.getStatus() == -128) {
                        // Status -128 ends the whole walk, not just this card; with
                        // AdapterException.db false the loop is left at once.
                        readStatus = true;
                        if (!db) {
                            break;
                        }
                    }
                    
                    errorBlock:
                    {
                        if (answer.getLength() > 5) {
                            // Byte 3 equal to 128 moves on to the next card in he and starts the
                            // loop again with that card's address; if he has no next card, the
                            // index error is caught below.
                            if (answer.getUnsignedByte(3) == 128) {
                                i++;
                                status = he[i].getStatus();
                                if (!db) {
                                    continue;
                                }
                            }
                            // The answer's byte 0 becomes the card address, and he entries whose
                            // status is below it are skipped, so i stays aligned with the card
                            // that was answered. Example: he statuses 2, 5 and 9 with an answered
                            // address of 5 move i from 0 to 1.
                            status = answer.getByte(0);
                            int compared;
                            int limit;
                            // Skip the entries below the answered status
                            while (true) {
                                if (i < he.length) {
                                    compared = status;
                                    limit = he[i].getStatus();
                                    if (db) {
                                        break;
                                    }
                                    if (compared > limit) {
                                        i++;
                                        continue;
                                    }
                                }
                                compared = answer.getUnsignedByte(3);
                                limit = 147;
                                break;
                            }
                            // After the skipping, the test is answer byte 3 below 147; only then
                            // are the count at byte 4 and the entries read.
                            if (compared < limit) {
                                byte count = answer.getByte(4);
                                if (count > 0) {
                                    ADConverterEntry adConErr[] = new ADConverterEntry[count];
                                    for (int n = 0; n < count; n++) {
                                        adConErr[n] = new ADConverterEntry();
                                        adConErr[n].cardAddress = status;
                                        // Each entry is three bytes from offset 5: a channel
                                        // address byte, then a short holding the value. With count
                                        // 2, addresses are read at 5 and 8 and shorts at 6 and 9.
                                        adConErr[n].address = answer.getByte(5 + n * 3);
                                        // The 0x9fff mask clears bits 13 and 14 of the value, and
                                        // mode takes bits 5 and 6 of the byte at the same offset,
                                        // which are those same two bits when that byte is the
                                        // short's high byte.
                                        adConErr[n].value = (short)(answer.getShort(6 + n * 3) & 0x9fff);
                                        adConErr[n].mode = (byte)((answer.getUnsignedByte(6 + n * 3) >>> 5) & 3);
                                        if (db) {
                                            break;
                                        }
                                    }
                                    if (!db) {
                                        // The 0x11 answer fills lowLimit and the 0x12 answer fills
                                        // highLimit, read at the same 6 + n*3 offsets as the
                                        // values.
                                        channelInfo.setLength(3);
                                        channelInfo.put(0, status, (byte)0x00, (byte)0x11);
                                        channelInfo.setHeader((byte)0x9B, (short)-20427);
                                        send();
                                        answer.setData(receive((short)-20427));
                                        checkStatus(answer.getStatus());
                                    }
                                    for (int n = 0; n < count; n++) {
                                        adConErr[n].lowLimit = answer.getShort(6 + n * 3);
                                        if (db) {
                                            break;
                                        }
                                    }
                                    if (!db) {
                                        channelInfo.setLength(3);
                                        channelInfo.put(0, status, (byte)0x00, (byte)0x12);
                                        channelInfo.setHeader((byte)0x9B, (short)-20427);
                                        send();
                                        answer.setData(receive((short)-20427));
                                        checkStatus(answer.getStatus());
                                    }
                                    int n = 0;
                                    while (n < count) {
                                        adConErr[n].highLimit = answer.getShort(6 + n * 3);
                                        n++;
                                        if (db) {
                                            break;
                                        }
                                    }
                                    if (!db) {
                                        n = 0;
                                    }
                                    // Then one 0x03 request per channel address, whose answer
                                    // gives rawValue at 6, convertedValue at 8 and function in the
                                    // low nibble of byte 5. This four-byte shape matches the 0x01
                                    // request of resetADConverter and the start of the 0x02
                                    // request of calibrateADConverter.
                                    while (true) {
                                        if (n < count) {
                                            channelInfo.setLength(4);
                                            channelInfo.put(0, status, (byte)0x00, (byte)0x03, adConErr[n].address);
                                            channelInfo.setHeader((byte)0x9B, (short)-20427);
                                            send();
                                            answer.setData(receive((short)-20427));
                                            checkStatus(answer.getStatus());
                                            adConErr[n].rawValue = answer.getShort(6);
                                            adConErr[n].convertedValue = answer.getShort(8);
                                            adConErr[n].function = (byte)(answer.getByte(5) & 0xf);
                                            n++;
                                            if (db) {
                                                break;
                                            }
                                            continue;
                                        }
                                        n = 0;
                                        break;
                                    }
                                    // Entries are added only after all exchanges for this list
                                    // have run, so an index error partway through returns the list
                                    // without this card's entries.
                                    while (n < count) {
                                        adcEntryVector.add(adConErr[n]);
                                        n++;
                                        if (db) {
                                            break errorBlock;
                                        }
                                    }
                                }
                            }
                        }
                        
                        // The 0x13 request is sent for every answer that reaches this point,
                        // whatever the error list held; its answer is what the calibration block
                        // parses.
                        channelInfo.setLength(3);
                        channelInfo.put(0, status, (byte)0x01, (byte)0x13);
                        channelInfo.setHeader((byte)0x9B, (short)-20427);
                        send();
                        answer.setData(receive((short)-20427));
                        checkStatus(answer.getStatus());
                    }
                    
                    // No more cards
                    if (answer.getStatus() == -128) {
                        readStatus = true;
                        if (!db) {
                            break;
                        }
                    }
                    
                    calibrationBlock:
                    {
                        if (answer.getLength() > 5) {
                            // Parsed like the error list, with sub-codes 0x14 and 0x15 for the
                            // limits and 0x03 for per-channel values, but without the byte-3 range
                            // test.
                            status = answer.getByte(0);
                            byte count = answer.getByte(4);
                            if (count > 0) {
                                ADConverterEntry adConCal[] = new ADConverterEntry[count];
                                for (int n = 0; n < count; n++) {
                                    adConCal[n] = new ADConverterEntry();
                                    adConCal[n].cardAddress = status;
                                    adConCal[n].address = answer.getByte(5 + n * 3);
                                    adConCal[n].value = (short)(answer.getShort(6 + n * 3) & 0x9fff);
                                    adConCal[n].mode = (byte)((answer.getUnsignedByte(6 + n * 3) >>> 5) & 3);
                                    if (db) {
                                        break;
                                    }
                                }
                                if (!db) {
                                    channelInfo.setLength(3);
                                    channelInfo.put(0, status, (byte)0x00, (byte)0x14);
                                    channelInfo.setHeader((byte)0x9B, (short)-20427);
                                    send();
                                    answer.setData(receive((short)-20427));
                                    checkStatus(answer.getStatus());
                                }
                                for (int n = 0; n < count; n++) {
                                    adConCal[n].lowLimit = answer.getShort(6 + n * 3);
                                    if (db) {
                                        break;
                                    }
                                }
                                if (!db) {
                                    channelInfo.setLength(3);
                                    channelInfo.put(0, status, (byte)0x00, (byte)0x15);
                                    channelInfo.setHeader((byte)0x9B, (short)-20427);
                                    send();
                                    answer.setData(receive((short)-20427));
                                    checkStatus(answer.getStatus());
                                }
                                int n = 0;
                                while (n < count) {
                                    adConCal[n].highLimit = answer.getShort(6 + n * 3);
                                    n++;
                                    if (db) {
                                        break;
                                    }
                                }
                                if (!db) {
                                    n = 0;
                                }
                                while (true) {
                                    if (n < count) {
                                        channelInfo.setLength(4);
                                        channelInfo.put(0, status, (byte)0x00, (byte)0x03, adConCal[n].address);
                                        channelInfo.setHeader((byte)0x9B, (short)-20427);
                                        send();
                                        answer.setData(receive((short)-20427));
                                        checkStatus(answer.getStatus());
                                        adConCal[n].rawValue = answer.getShort(6);
                                        adConCal[n].convertedValue = answer.getShort(8);
                                        adConCal[n].function = (byte)(answer.getByte(5) & 0xf);
                                        n++;
                                        if (db) {
                                            break;
                                        }
                                        continue;
                                    }
                                    n = 0;
                                    break;
                                }
                                while (n < count) {
                                    adcEntryVector.add(adConCal[n]);
                                    n++;
                                    if (db) {
                                        break calibrationBlock;
                                    }
                                }
                            }
                        }
                        // i moves past this card once both lists are done.
                        i++;
                    }
                    
                    // With cards left, the next request uses the next card's address from he; with
                    // none left, the address is just incremented and the walk goes on until the
                    // adapter answers -128 or an index error ends it.
                    if (i < he.length) {
                        status = he[i].getStatus();
                        if (!db) {
                            continue;
                        }
                    }
                    status++;
                    if (db) {
                        break;
                    }
                }
                return adcEntryVector.toArray(new ADConverterEntry[0]);
            }
            catch (ArrayIndexOutOfBoundsException aioobe)
            {
                // The trace is printed and the entries gathered so far are returned; exit() still
                // runs in the finally.
                aioobe.printStackTrace();
                return adcEntryVector.toArray(new ADConverterEntry[0]);
            }
            finally {
                // Release Channel
                exit();
            }
        }
        // Null or empty he: nothing is sent, this exit() balances the enter() above, and an empty
        // array is returned.
        exit();
        return new ADConverterEntry[0];
    }
    
    
    /** Resets the given AD converter channel.
     */
    public void resetADConverter(ADConverterEntry entry) throws AdapterException {
        
        enter();
        // Acquire Channel
        acquireChannel();
        try {
            int omOppCode1 = -20427;
            byte adCode1 = (byte) 0x9B;
            
            channelInfo.setLength(4);
            // Payload card address, 0, sub-code 0x01 and channel address, on the same operation
            // that readADConverters uses.
            channelInfo.put(0, entry.cardAddress, (byte)0x00, (byte)0x01, entry.address);
            channelInfo.setHeader(adCode1, (short)omOppCode1);
            send();
            
            checkAnswer(receive((short)omOppCode1));
            
        }
        finally {
            exit();
        }
    }
    
    
    /**
     * The method calibrates various settings.
     */
    public boolean calibrateADConverter(ADConverterEntry entry) throws AdapterException {
        int omOppCode1 = -20427;
        byte adCode1 = (byte) 0x9B;
        enter();
        // Acquire Channel
        acquireChannel();
        try {
            // Nine payload bytes: card address, 0, sub-code 0x02, channel address, function, then
            // rawValue at 5 and convertedValue at 7 as two-byte shorts, the fields
            // readADConverters fills from the 0x03 answer.
            channelInfo.setLength(9);
            channelInfo.put(0, entry.cardAddress, (byte)0x00, (byte)0x02, entry.address);
            channelInfo.put(4, entry.function);
            channelInfo.put(5, entry.rawValue);
            channelInfo.put(7, entry.convertedValue);
            channelInfo.setHeader(adCode1, (short)omOppCode1);
            send();
            
            checkAnswer(receive((short)omOppCode1));
            
            // The result is true whenever checkAnswer does not throw; the shown code has no path
            // that returns false.
            return true;
        }
        finally {
            exit();
        }
    }
    
    /** Reads the date and time as a string.
     */
    public String readDateTime() throws AdapterException {
        enter();

        final int omOppCode = -20425;
        
        try {

            channelInfo.setLength(2);
            // Same operation -20425 that readRestartHistory uses for its records, here with first
            // byte 0x85.
            channelInfo.put(0, (byte)0x85, (byte)0x52);
            channelInfo.setHeader((byte) 0x9B, (short) omOppCode);
            
            send();
            
            AdapterAnswer answer = new AdapterAnswer(receive((short) omOppCode));

            checkStatus(answer.getStatus());
            
            StringBuffer buffer = new StringBuffer();
            
            // Answers shorter than 9 bytes give an empty string.
            if (answer.getLength() >= 9) {
                
                // Byte 3 chooses the prefix, STRINGS[11] below 0x80 and STRINGS[12] otherwise, and
                // the same byte is also printed as the first date field.
                if (answer.getUnsignedByte(3) < 0x80) {
                    
                    buffer.append(STRINGS[11]);
                    
                    if (AdapterException.db) {
                        buffer.append(STRINGS[12]);
                    }
                } else {
                    buffer.append(STRINGS[12]);                    
                }
                
                // Bytes 3 to 5 are joined by '-', then STRINGS[10], then bytes 7 to 9 joined by
                // ':'; byte 6 is not used.
                buffer.append(Utils.format(answer.getByte(0x03))).append('-');
                buffer.append(Utils.format(answer.getByte(0x04))).append('-');
                buffer.append(Utils.format(answer.getByte(0x05))).append(STRINGS[10]);
                
                buffer.append(Utils.format(answer.getByte(0x07))).append(':');
                buffer.append(Utils.format(answer.getByte(0x08))).append(':');
                buffer.append(Utils.format(answer.getByte(0x09)));
            }

            return buffer.toString();
            
        }
        finally {
            exit();
        }
    }
    
    
    /**
     * Reads either the whole interrupt table or information about one interrupt level.
     * @param operation 0 reads the whole table, 1 reads a specific level
     * @param level applicable if operation is set to read a specific level
     * @param unitType type of board
     * @param position for board
     * @return bytes 1 to 3 of the answer, or null if the answer is too short
     */
    public byte [] readInterruptInfo(byte operation, byte level, byte unitType, byte position) throws AdapterException {
        boolean db = AdapterException.db;
        enter();
        AdapterAnswer answer;
        try {
            
            int omOppCode1 = -20424;
            byte adCode1 = (byte) 0x9B;
            
            // Operation 0 sends just the operation byte; operation 1 adds level, unitType and
            // position in payload bytes 1 to 3; any other operation throws with code 119 before
            // sending.
            switch(operation) {
            case 0:
                channelInfo.setLength(1);
                if(db) {
                    channelInfo.setLength(4);
                    channelInfo.put(1, level, unitType, position);
                    throw new AdapterException(handler.getName(), this, STRINGS[6],
                        119, STRINGS[5]);
                }
                break;
            case 1:
                channelInfo.setLength(4);
                channelInfo.put(1, level, unitType, position);
                if(db) {
                    throw new AdapterException(handler.getName(), this, STRINGS[6],
                        119, STRINGS[5]);
                }
                break;
            default:
                throw new AdapterException(handler.getName(), this, STRINGS[6],
                    119, STRINGS[5]);
            }
            
            channelInfo.setHeader(adCode1, (short)omOppCode1);
            channelInfo.put(0, operation);
            send();

            answer = new AdapterAnswer(receive((short)omOppCode1));
            

            checkStatus(answer.getStatus());
            
            if(answer.getLength() <= 3) {
                return null;
            } else {
                // getBytes(1, 3) takes three bytes from offset 1, so an answer of length 4 or more
                // is needed; length 3 or less gives null.
                return answer.getBytes(1, 3);
            }
        }
        finally {
            exit();
        }
    }
    
    
    /**
     * Get the hard interrupt availability.
     * @return the answer of the adapter
     * @exception AdapterException
     */
    public synchronized AdapterAnswer readInterruptAvailability(byte level, byte intNo) throws AdapterException
    {
        enter();
        try {
            int omOppCode1 = -20064;
            byte adCode1 = (byte) 0xFA;
            AdapterAnswer answer;
            
            channelInfo.setLength(2);
            // Payload level then intNo under ad code 0xFA; the whole answer is returned for the
            // caller to read.
            channelInfo.put(0, level, intNo);
            channelInfo.setHeader(adCode1, (short)omOppCode1);
            send();
            
            answer = new AdapterAnswer(receive((short)omOppCode1));
            
            checkStatus(answer.getStatus());
            
            return answer;
        }
        finally {
            exit();
        }
    }
    
    
    /**
     * Writes the given interrupts one by one.
     */
    public synchronized void writeInterrupts(short[] interrupts) throws AdapterException
    {
        boolean ttl = AdapterException.db;
        enter();
        // Acquire Channel
        acquireChannel();
        try {
            byte adCode1 = (byte) 0xFA;
            int omOppCode1 = -20063;
            int i = 0;
            
            // One request per interrupt, in array order; a failing checkAnswer throws and leaves
            // the earlier interrupts already written.
            while (i < interrupts.length) {
                channelInfo.setLength(2);
                // Each short goes out high byte first; the byte cast keeps the low eight bits of
                // the shifted value, so 0xF00F gives 0xF0 and 0x0F even though the short is
                // negative.
                channelInfo.put(0, (byte)(interrupts[i] >>> 8), (byte)(interrupts[i] & 0xff));
                channelInfo.setHeader(adCode1, (short)omOppCode1);
                send();
                
                checkAnswer(receive((short)omOppCode1));
                
                i++;
                if (ttl) {
                    break;
                }
            }
            
        }
        finally {
            exit();
        }

    }
    
    /**
     * Get The CPUId of the current BP
     * @return the CPUId of the BP, or null if an answer is too short
     */
    public byte[] readCpuId() throws AdapterException
    {
        boolean ttl = AdapterException.db;
        
        enter();
        
        try {
            // The seven bytes come from two reads with selector byte 0: operation -20055 supplies
            // bytes 0 to 4 and -20054 bytes 5 and 6, the same split writeCpuId uses with selector
            // 1.
            byte [] cpuId = new byte[7];
            {
                byte adCode1 = 0x6F;
                int omOppCode1 = -20055;
                AdapterAnswer answer;
                
                channelInfo.setLength(1);
                channelInfo.put(0, (byte)0);
                channelInfo.setHeader(adCode1, (short)omOppCode1);
                
                send();
                
                answer = new AdapterAnswer(receive((short)omOppCode1));
                
                checkStatus(answer.getStatus());
                
                // An answer shorter than 6 bytes ends with null rather than a partial id.
                if(answer.getLength() < 6) {
                    return null;
                }
                System.arraycopy(answer.getData(), 5, cpuId, 0, 5);
                if(ttl) {
                    return null;
                }
                
                omOppCode1 = -20054;
                
                channelInfo.setLength(1);
                channelInfo.put(0, (byte)0);
                channelInfo.setHeader(adCode1, (short)omOppCode1);
                
                send();
                
                answer.setData(receive((short)omOppCode1));
                
                // The second answer must hold at least 3 bytes; a shorter one gives null.
                if(answer.getLength() < 3) {
                    return null;
                }
                System.arraycopy(answer.getData(), 5, cpuId, 5, 2);
                if(ttl) {
                    return null;
                }
            }
            return cpuId;
        }
        finally {
            exit();
        }
    }
    
    /**
     * Set The CPUId of the current BP
     */
    public void writeCpuId(byte [] hwcLow, byte [] hwcHigh) throws AdapterException
    {
        enter();
        // Acquire Channel
        acquireChannel();
        try {
            {
                byte adCode1 = 0x6F;
                int omOppCode1 = -20055;
                
                // setLength(6) is the selector plus five bytes, so hwcLow is expected to hold five
                // bytes; the second request's length 3 leaves room for two bytes of hwcHigh.
                channelInfo.setLength(6);
                channelInfo.put(0, (byte)1);
                channelInfo.put(1, hwcLow);
                channelInfo.setHeader(adCode1, (short)omOppCode1);
                send();
                
                checkAnswer(receive((short)omOppCode1));
            }
            {
                byte adCode1 = 0x6F;
                int omOppCode1 = -20054;
                
                channelInfo.setLength(3);
                channelInfo.put(0, (byte)1);
                channelInfo.put(1, hwcHigh);
                channelInfo.setHeader(adCode1, (short)omOppCode1);
                send();
                
                checkAnswer(receive((short)omOppCode1));
            }
        }
        finally {
            exit();
        }
    }
    
    
    
    /**
     * Resource Report for the BP.
     */
    public BPResource readBPResources() throws AdapterException
    {
        final int omOppCode1 = -20441;
        final byte adCode1 = (byte) 0x9B;
        final int readCycleCode = -20432;
        final int resourceCode = -20459;
        AdapterAnswer answer;
        
        enter();
        try {
            // Three exchanges in order: -20441 with 0 for circuit counts, -20432 under ad code
            // 0xEB for the VMU card list, and -20459 for memory and stack figures, which may be
            // followed by a second answer holding the interrupt maps. The same AdapterAnswer is
            // refilled each time, so every value is taken out before the next setData.
            BPResource br = new BPResource();
            answer = new AdapterAnswer();
            
            channelInfo.setLength(1);
            channelInfo.setHeader(adCode1, (short)omOppCode1);
            channelInfo.put(0, (byte)0);
            send();
            
            answer.setData(receive((short)omOppCode1));
            
            checkStatus(answer.getStatus());
            
            // Six words at offsets 1 to 11, two bytes apart: used, available and failed counts for
            // BRC, then for circuits; readOSResources reads the same layout.
            br.usedBrc = answer.getWord(1);
            br.availableBrc = answer.getWord(3);
            br.failedBrc = answer.getWord(5);
            br.usedCircuits = answer.getWord(7);
            br.availableCircuits = answer.getWord(9);
            br.failedCircuits = answer.getWord(11);
            
            channelInfo.reset();
            // The VMU card list comes from a different ad code, 0xEB, with no payload.
            channelInfo.setHeader((byte) 0xEB, (short)readCycleCode);
            send();
            
            answer.setData(receive((short)readCycleCode));
            
            checkStatus(answer.getStatus());
            
            br.vmuCards = parseVmuCards(answer);
            
            channelInfo.reset();
            channelInfo.setHeader(adCode1, (short)resourceCode);
            send();
            
            answer.setData(receive((short)resourceCode));
            
            checkStatus(answer.getStatus());
            
            
            // Each memory size is three bytes, most significant first; bytes 0x01, 0x00, 0x10 give
            // 65536 + 16 = 65552.
            br.totalMemory = (answer.getUnsignedByte(3) << 16) + (answer.getUnsignedByte(4) << 8) + answer.getUnsignedByte(5);
            
            br.usedMemory = (answer.getUnsignedByte(6)  << 16)
            + (answer.getUnsignedByte(7) << 8)
            + answer.getUnsignedByte(8);
            
            br.freeMemory = (answer.getUnsignedByte(9) << 16)
            + (answer.getUnsignedByte(10) << 8)
            + answer.getUnsignedByte(11);
            
            // The remaining fields follow in order up to offset 25: interface width, two stack
            // sizes, load level type, then four words for the pst and steal figures.
            br.interfaceWidth = answer.getUnsignedByte(12);
            br.exceptionStackSize = answer.getWord(13);
            br.callStackSize = answer.getWord(15);
            br.loadLevelType = answer.getUnsignedByte(17);
            br.pstUsed = answer.getWord(18);
            br.pstFree = answer.getWord(20);
            br.pstLimit = answer.getWord(22);
            br.stealLimit = answer.getWord(24);
            
            // On status 1 a second answer is received without sending another request and split
            // into two equal halves, interrupts then interruptsUsed; a length of 20 gives ten
            // bytes each, and an odd length drops the last byte. With any other status both fields
            // are left unset.
            if(checkStatus(answer.getStatus()) == 1) {
                answer.setData(receive((short)resourceCode));
                
                checkStatus(answer.getStatus());
                
                int len = answer.getLength() / 2;
                br.interrupts = answer.getBytes(0, len);
                br.interruptsUsed = answer.getBytes(len, len);
            }
            
            return br;
        }
        finally {
            exit();
        }
    }
    
    
    /**
     * Counts the interrupts from the interrupt bit map.
     * @return the count times 8, or -1 if it could not be read
     */
    public int countInterrupts() throws AdapterException
    {
        // Uses the same -20459 exchange as readBPResources, where only the status-1 follow-up
        // answer matters. Returns -1 when there is no follow-up, when no bit is set, or when
        // scanning throws.
        boolean dece = AdapterException.db;
        
        enter();
        try {
            AdapterAnswer answer = new AdapterAnswer();
            
            channelInfo.reset();
            channelInfo.setHeader((byte) 0x9B, (short) -20459);
            send();
       
            answer.setData(receive((short)-20459));
            
            if(checkStatus(answer.getStatus()) == 1) {
                answer.setData(receive((short)-20459));
                
                checkStatus(answer.getStatus());
                
                try {
                    // The bit map is the first half of the follow-up, the same half
                    // readBPResources stores as interrupts.
                    byte [] data = answer.getBytes(0, (answer.getLength() / 2));
                    if (!dece) {
                        int nr = 0;
                        boolean found = false;
                        
                        // The first four bytes are skipped
                        for(int i = 4; i < data.length; i++)
                        {
                            // Bits are read least significant first from byte 4 on, and nr counts
                            // every bit passed, leading zeros included, until the first zero after
                            // a set bit. Example: byte 4 = 0x0C passes bits 0 and 1 (clear) and 2
                            // and 3 (set), then stops at bit 4, giving nr 4 and a result of 32.
                            for(int activeBit = 0; activeBit < 8; activeBit++) {
                                int b = ((data[i] >> activeBit) & 1);
                                
                                // A zero bit after a set bit ends the count
                                if (b == 0)
                                {
                                    if (found)
                                    {
                                        return nr * 8;
                                    }
                                } else
                                {
                                    found = true;
                                }
                                nr++;
                            }
                        }
                        // When the set bits run to the end of the map, every bit passed is
                        // counted; two scanned bytes of 0xFF return 16 * 8 = 128.
                        if (found) {
                            return nr * 8;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            
            return -1;
        } finally {
            // Release Channel
            exit();
        }
    }
    
    
    /**
     * Resource Report for the operating system.
     */
    public OSResource readOSResources(boolean share) throws AdapterException {
        enter();
        try {
            OSResource orr = new OSResource();
            AdapterAnswer answer = new AdapterAnswer();
            
            int readCycleOperationCode = -20432;
            
            channelInfo.setLength(1);
            channelInfo.setHeader((byte) 0x9B, (short) -20441);
            // share sends selector 1 instead of the 0 that readBPResources sends; the first answer
            // is then read in the same layout.
            if(share) {
                channelInfo.put(0, (byte)1);
                if(AdapterException.db) {
                    channelInfo.put(0, (byte)0);
                }
            } else {
                channelInfo.put(0, (byte)0);
            }
            send();
            
            answer.setData(receive((short) -20441));
            
            checkStatus(answer.getStatus());
            
            orr.usedBrc = answer.getWord(1);
            orr.availableBrc = answer.getWord(3);
            orr.failedBrc = answer.getWord(5);
            orr.usedCircuits = answer.getWord(7);
            orr.availableCircuits = answer.getWord(9);
            orr.failedCircuits = answer.getWord(11);
            
            channelInfo.reset();
            channelInfo.setHeader((byte) 0xEB, (short) readCycleOperationCode);
            send();
            
            answer.setData(receive((short) readCycleOperationCode));
            checkStatus(answer.getStatus());
            
            orr.vmuCards = parseVmuCards(answer);
            
            return orr;
        }
        finally {
            exit();
        }
    }
    
    
    /**
     * Parses the VMU cards of the answer, 7 bytes per card.
     *
     * @param
     *             answer Fetched data
     * @return
     *             the cards
     */
    private VMUCard [] parseVmuCards(AdapterAnswer answer)
    {
        boolean ttl = AdapterException.db;
        
        ArrayList<VMUCard> boards = new ArrayList<VMUCard>();
        
        // Needs at least one full 7-byte record; each record is a card byte followed by three
        // unsigned 16-bit values at record offsets 1, 3 and 5, so a 14-byte answer gives two cards
        // from offsets 0 and 7.
        if (answer.getLength() > 6)
        {
            for (int i = 0; i < answer.getLength(); i += 7) {
                
                if (boards
                .add(new VMUCard(answer.getByte(i), answer.getShort(i + 1)
                            & 0xFFFF, answer.getShort(i + 3) & 0xFFFF,
                            answer.getShort(i + 5) & 0xFFFF)))
                {
                    if(ttl)
                    {
                        break;
                    }
                }
            }
        }
        
        VMUCard [] retVal = new VMUCard[boards.size()];
        return boards.toArray(retVal);
    }
    
    
    /**
     * Read the parameter.
     */
    public int readParameter(byte mask, byte busNumber) throws AdapterException
    {
        enter();
        try {
            int omOppCode1 = -20216;
            byte adCode1 = (byte) 0x82;
            
            channelInfo.setLength(2);
            channelInfo.put(0, mask, busNumber);
            channelInfo.setHeader(adCode1, (short)omOppCode1);
            send();
            
            AdapterAnswer answer = new AdapterAnswer(receive((short)omOppCode1));
            
            checkStatus(answer.getStatus());
            
            // Answer byte 1 is returned as 0 to 255.
            return answer.getUnsignedByte(1);
        }
        finally {
            exit();
        }
    }
    
    
    /** Reads a parameter of the given bus.
     * @exception AdapterException
     *                 Failure at lowest level
     */
    public int readBusParameter(byte bus, short parameter) throws AdapterException
    {
        enter();
        try {
            int omOppCode1 = -20215;
            byte adCode1 = (byte) 0x82;
            
            channelInfo.setLength(3);
            channelInfo.setHeader(adCode1, (short)omOppCode1);
            channelInfo.put(0, bus);
            // The 16-bit parameter goes high byte first after the bus byte; 0x0123 sends 0x01,
            // 0x23.
            channelInfo.put(1, (byte)(parameter >>> 8), (byte)parameter);
            send();
            
            AdapterAnswer answer = new AdapterAnswer(receive((short)omOppCode1));
            
            // Statuses -126 (0x82) and -127 (0x81) skip checkStatus and still return byte 3; any
            // other status must pass checkStatus first.
            if(answer.getStatus() ==  -126 || answer.getStatus() == -127) {
                return answer.getUnsignedByte(3);
            } else {
                checkStatus(answer.getStatus());
                return answer.getUnsignedByte(3);
            }
        }
        finally {
            exit();
        }
    }
    
    
    /**
     * Formats the packed date bytes as a string.
     */
    private String formatDate(byte b2, byte b3)
    {
        boolean toss = AdapterException.db;
        
        StringBuffer b = new StringBuffer();
        
        // The upper nibble of b2 is the month; with AdapterException.db false, 0 yields just
        // STRINGS[9].
        int type = (b2 & 0xFF) >>> 4 & 15;
        if (type == 0)
        {
            b.append(STRINGS[9]);
            if (!toss)
            {
                return b.toString();
            }
        }
        // The day has five bits: b2's low nibble shifted up one, plus b3's top bit as bit 0.
        // Example b2 = 0x36, b3 = 0x9B: month 3, day 0x6C & 31 = 12, plus 1 for bit 7, giving 13.
        byte day = (byte)(((b2 & 0xFF) << 1) & 31);
        if ((b3 & 0x80) != 0)
        {
            ++day;
        }
        // Bits 2 to 6 of b3 give the hour, and bits 0 and 1 add 15 and 30 minutes, so minutes are
        // 0, 15, 30 or 45. For b3 = 0x9B the hour is 6 and the minute 45, so the text is 13, a
        // space, MONTH_NAMES[3], STRINGS[10], then 06:45.
        byte hour = (byte)(((b3 & 0xFF) >>> 2) & 31);
        byte minute = (byte)((b3 & 1) != 0 ? 15 : 00);
        
        if ((b3 & 2) != 0)
        {
            minute += 30;
        }
        
        if (day < 10)
        {
            b.append('0');
        }
        b.append(String.valueOf(day)).append(' ').append(MONTH_NAMES[type])
        .append(STRINGS[10]);
        // An hour of 0 is written as STRINGS[8] with no colon, in place of digits.
        if (hour == 0)
        {
            b.append(STRINGS[8]);
        }
        if (hour != 0 || toss)
        {
            if (hour < 10)
            {
                b.append('0');
            }
            b.append(String.valueOf(hour)).append(':');
        }
        // A minute of 0 appends STRINGS[7] and returns instead of printing digits.
        if (minute == 0)
        {
            b.append(STRINGS[7]);
            if (!toss)
            {
                return b.toString();
            }
        }
        if (minute < 10)
        {
            b.append('0');
        }
        b.append(String.valueOf(minute));
        return b.toString();
    }
    
    
    /** Read a specified trace log entry.
     * @param line line number in listing
     * @return log entry, or null if there is none
     * @exception AdapterException
     */
    public TraceLogEntry readTraceLogEntry(byte line) throws AdapterException
    {
        boolean toss = AdapterException.db;
        
        // Builds an entry from requests on the same line number: a fixed description (-20465),
        // four paged byte areas (contents, state, extended state and reserved, -20464 to -20461),
        // then the call data list (-20460), each finished before the next starts. A description
        // answer that is too short gives null.
        enter();
        
        try {
            TraceLogEntry log = new TraceLogEntry();
            
            AdapterAnswer answer = new AdapterAnswer();
            
            int readDescription = -20465;
            int readContents = -20464;
            int readState = -20463;
            int readExtendedState = -20462;
            int readReserved = -20461;
            int receiversReadcycle = -20460;
            
            
            final byte adCode1 = (byte) 0x9B;
            byte offset;
            
            ByteArray tmp = new ByteArray(100);
            
            //Read Log Entry Info
            channelInfo.setLength(1);
            channelInfo.setHeader(adCode1, (short)readDescription);
            channelInfo.put(0, line);
            send();
            
            answer.setData(receive((short)readDescription));
            
            if(answer.getStatus() == 128) {
                return null;
            }
            
            // Fewer than 22 bytes cannot hold the fixed fields read below, the last being the
            // three bytes at 19.
            if(answer.getLength() < 22) {
                return null;
            }
            
            // The packed date in bytes 7 and 8 goes through formatDate.
            log.date = formatDate(answer.getByte(7), answer.getByte(8));
            
            // Fixed fields: level at 1, eventCode short at 2, category at 4, lineNumber short at
            // 5, objectId bytes 9 to 11, traceEvent 12, logId 13, and two 3-byte event data fields
            // at 16 and 19; bytes 14 and 15 are not read.
            log.level = answer.getByte(1);
            log.eventCode = answer.getShort(2);
            log.lineNumber = answer.getShort(5);
            log.category = answer.getByte(4);
            log.objectId = answer.getBytes(9, 3);
            log.traceEvent = answer.getByte(12);
            log.logId = answer.getByte(13);
            log.eventData1 = answer.getBytes(16, 3);
            log.eventData2 = answer.getBytes(19, 3);
            
            // Up to three 6-byte extensions at 23, 29 and 35, each needing a longer answer; any
            // that are absent are set to empty arrays, never left null.
            if(answer.getLength() >= 28) {
                
                log.firstExtension = answer.getBytes(23, 6);
                if(answer.getLength() >= 34)
                {
                    log.secondExtension = answer.getBytes(29, 6);
                    if(answer.getLength() >= 40)
                    {
                        log.thirdExtension = answer.getBytes(35, 6);
                    } else {
                        log.thirdExtension = new byte[0];
                    }
                } else {
                    log.secondExtension = new byte[0];
                    log.thirdExtension = new byte[0];
                }
                if(toss) {
                    log.firstExtension = new byte[0];
                    log.secondExtension = new byte[0];
                    log.thirdExtension = new byte[0];
                }
            } else {
                log.firstExtension = new byte[0];
                log.secondExtension = new byte[0];
                log.thirdExtension = new byte[0];
            }
            
            
            // Contents
            offset = 0;
            // tmp is reused for all four paged areas and cleared before each one.
            tmp.clear();
            byte zmResultCode = 0;
            boolean isCompleted = false;
            while (!isCompleted) {
                channelInfo.setLength(2);
                channelInfo.setHeader(adCode1, (short)readContents);
                // Each request gives the line and the offset to continue from; the answer's byte 1
                // is where its chunk belongs and its data starts at byte 2.
                channelInfo.put(0, line, offset);
                send();
                answer.setData(receive((short)readContents));
                
                zmResultCode = checkStatus(answer.getStatus());
                
                if(toss) {
                    break;
                }
                
                if(zmResultCode == 0) {
                    isCompleted = true;
                }
                
                if(answer.getLength() > 2) {
                    tmp
                    .overwrite(answer.getUnsignedByte(1),
                            answer.getBytes(2, answer.getLength() - 2));
                    // The next offset is the chunk start plus its size, cast to a byte: a chunk at
                    // 0 in an answer of length 42 holds 40 bytes and the next request asks for 40,
                    // while an offset of 200 goes out as -56.
                    offset = (byte)(answer.getUnsignedByte(1) + answer.getLength() - 2);
                } else {
                    // An answer with no data ends the area even if the status has not reported 0.
                    isCompleted = true;
                }
            }
            if(!toss) {
                log.contents = tmp.toByteArray();
                isCompleted = false;
                zmResultCode = 0;
            }
            // On the normal path zmResultCode was just reset to 0, so this starts the next area at
            // offset 0; the same reset comes before each following area.
            offset = zmResultCode;
            
            // State
            tmp.clear();
            // The state, extended state and reserved areas repeat this paging with their own
            // operation codes and fill state, extendedState and reserved.
            while(!isCompleted) {
                channelInfo.setLength(2);
                channelInfo.setHeader(adCode1, (short)readState);
                channelInfo.put(0, line, offset);
                send();
                
                answer.setData(receive((short)readState));
                
                zmResultCode = checkStatus(answer.getStatus());
                
                if (toss) {
                    break;
                }
                
                if (zmResultCode == 0) {
                    isCompleted = true;
                }
                
                if (answer.getLength() > 2) {
                    tmp.overwrite(answer.getUnsignedByte(1), answer.getBytes(2, answer.getLength() - 2));
                    offset = (byte) (answer.getUnsignedByte(1) + answer.getLength() - 2);
                } else {
                    isCompleted = true;
                }
            }
            if (!toss) {
                log.state = tmp.toByteArray();
                isCompleted = false;
                zmResultCode = 0;
            }
            offset = zmResultCode;
            
            // Extended state
            tmp.clear();
            while (!isCompleted) {
                channelInfo.setLength(2);
                channelInfo.setHeader(adCode1, (short)readExtendedState);
                channelInfo.put(0, line, offset);
                send();
                
                answer.setData(receive((short)readExtendedState));
                
                zmResultCode = checkStatus(answer.getStatus());
                
                if (toss) {
                    break;
                }
                
                if (zmResultCode == 0) {
                    isCompleted = true;
                }
                
                if (answer.getLength() > 2) {
                    tmp.overwrite(answer.getUnsignedByte(1), answer.getBytes(2, answer.getLength() - 2));
                    offset = (byte) (answer.getUnsignedByte(1) + answer.getLength() - 2);
                } else {
                    isCompleted = true;
                }
            }
            if (!toss) {
                log.extendedState = tmp.toByteArray();
                isCompleted = false;
                zmResultCode = 0;
            }
            offset = zmResultCode;
            
            // Reserved
            tmp.clear();
            while (!isCompleted) {
                channelInfo.setLength(2);
                channelInfo.setHeader(adCode1, (short)readReserved);
                channelInfo.put(0, line, offset);
                send();
                
                answer.setData(receive((short)readReserved));
                
                zmResultCode = checkStatus(answer.getStatus());
                
                if (toss) {
                    break;
                }
                
                if (zmResultCode == 0) {
                    isCompleted = true;
                }
                
                if (answer.getLength() > 2) {
                    tmp.overwrite(answer.getUnsignedByte(1), answer.getBytes(2, answer.getLength() - 2));
                    offset = (byte) (answer.getUnsignedByte(1) + answer.getLength() - 2);
                } else {
                    isCompleted = true;
                }
            }
            if (!toss) {
                log.reserved = tmp.toByteArray();
                zmResultCode = 0;
            }
            
            // Call data, 8 bytes per item
            int callDataDone = zmResultCode;
            // callDataDone starts as zmResultCode, which is 0 on the normal path, so call data is
            // requested; 0 means keep reading and 1 means stop.
            ArrayList<byte []> cdV = new ArrayList<byte []>();
            offset = 0;
            int cdSize;
            callData:
            while (true) {
                if (callDataDone == 0) {
                    channelInfo.setLength(2);
                    channelInfo.setHeader(adCode1, (short)receiversReadcycle);
                    channelInfo.put(0, line, offset);
                    send();
                    answer.setData(receive((short)receiversReadcycle));
                    
                    if (checkStatus(answer.getStatus()) == 0) {
                        callDataDone = 1;
                    }
                    
                    if (answer.getLength() > 2) {
                        // Items are 8 bytes each from answer byte 2, and offset counts items, so
                        // the next request asks for the item after the last one received.
                        for (int i = 2; i < answer.getLength(); i += 8) {
                            cdV.add(answer.getBytes(i, 8));
                            ++offset;
                            if (toss) {
                                continue callData;
                            }
                        }
                    } else {
                        callDataDone = 1;
                    }
                    
                    // Stop when more than 28 items were read
                    if (offset <= 28) {
                        continue;
                    }
                    if (toss) {
                        cdSize = 1;
                        break;
                    }
                    // Example: answers of 8 items bring offset to 8, 16, 24 and 32; after the
                    // fourth the limit is passed and reading stops with 32 items.
                    callDataDone = 1;
                    continue;
                }
                cdSize = cdV.size();
                break;
            }
            byte[][] cd = new byte[cdSize][];
            
            if (cdV.size() > 0) {
                log.callData = cdV.toArray(cd);
                if (!toss) {
                    return log;
                }
            }
            // With no items on the normal path, callData becomes a zero-length array rather than
            // null.
            log.callData = cd;
            
            return log;
        }
        finally {
            exit();
        }
    }
    
    
    /**
     * Conversion test.
     */
    public static void testConversion(String[] args)
    {
        byte b1 = (byte)0xE8;
        byte b2 = (byte)0xBE;
        
        // Joins 0xE8 and 0xBE as high and low byte into 0xE8BE; held as a short it prints -5954,
        // masked with 0xFFFF it prints 59582, and the two bytes themselves print as -24 and -66.
        short w = (short)(((b1 & 0xFF) << 8) | (b2 & 0xFF));
        
        short sw = w;
        int iw = w & 0xFFFF;
        
        System.out.println(STRINGS[1] + b1);
        System.out.println(STRINGS[4] + b2);
        System.out.println(STRINGS[2] + w);
        System.out.println(STRINGS[0] + sw);
        System.out.println(STRINGS[3] + iw);
    }
    
    
     /**
      * Returns the characters of name; only a one-character string is changed, by an XOR of that
      * character with '+', while longer strings come back as read.
      */
     private static char[] toChars(String name) {
          char[] chars = name.toCharArray();
          char[] chars2 = chars;
          int i;
          do {
               i = chars2.length;
               if (i >= 2 || i == 0) {
                    return chars;
               }
               chars = chars2;
               chars2 = chars;
          } while (i == 0);
          chars = chars2;
          chars2[0] ^= '+';
          return chars;
     }
     
     
     /**
      * XORs each character in place with a key chosen by its index modulo 5 and returns the
      * interned result; a one-character array has just index 0 changed before returning.
      */
     private static String decode(char[] name) {
          int num = name.length;
          boolean next = num != 1;
          char[] chars = name;
          int i = 0;
          while (true) {
               for (;;) {
                    if (!next) {
                         break;
                    }
                    if ((num = num) <= i) {
                         return new String(chars).intern();
                    }
                    next = false;
               }
               char ch = chars[i];
               char xor;
               // Example: the character at index 7 takes the key for remainder 2, and indices 1
               // and 4 share one key.
               switch (i % 5) {
                              case 0: {
                                   xor = 4;
                                   break;
                              }
                              case 1: {
                                   xor = '+';
                                   break;
                              }
                              case 2: {
                                   xor = 'k';
                                   break;
                              }
                              case 3: {
                                   xor = 'q';
                                   break;
                              }
                              default: {
                                   xor = '+';
                                   break;
                              }
               }
               chars[i] = (char)(ch ^ xor);
               i++;
               if ((num = num) != 0) {
                    next = true;
               }
          }
     }
     /**
      * Message table read by index 0 to 17 in the exception, report and formatting code; it is
      * filled by the static block below, and static initializers run in source order, so the
      * MONTH_NAMES block above must not read it.
      */
     private static final String[] STRINGS;
     static {
          STRINGS = new String[]{
		  decode(toChars("")),
		  decode(toChars("")),
		  decode(toChars("")),
		  decode(toChars("")),
		  decode(toChars("")),
		  decode(toChars("")),
		  decode(toChars("")),
		  decode(toChars("")),
		  decode(toChars("")),
		  decode(toChars("")),
		  decode(toChars("")),
		  decode(toChars("")),
		  decode(toChars("")),
		  decode(toChars("")),
		  decode(toChars("")),
		  decode(toChars("")),
		  decode(toChars("")),
		  decode(toChars("")) };
     }
}
