/*
 * Maps named attributes of one hardware record onto buffers fetched through the proxy's hardware
 * handler. The buffers are fetched lazily and cached: status bytes with two labels, three shorts,
 * a 1001-slot sparse byte buffer and two byte arrays. getAttribute fills a buffer on first use and
 * formats one value as a string. setAttribute either acts at once (file upload, state, timestamp
 * and flag send) or edits cached status bytes and shorts and marks them dirty, so commitChanges
 * can write them back; the buffers must have been read before they are edited. resetBuffers and
 * clearExtendedCaches drop caches so the next read fetches again, and the class also fetches IPE
 * and EXGW info structs and writes a fixed-width report of flagged IPE infos.
 */
package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.system;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.TimeZone;

import se.elnolia.sea.util.Dumper;
import se.elnolia.sea.filemanager.FMSException;
import se.elnolia.sea.filemanager.FileService;
import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.bpproxy.a.AdapterException;
import se.elnolia.sea.webrasc.bpproxy.a.IndDataQuestion;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPListMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.ManagedHWMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.hw.CardMO;
import se.elnolia.sea.webrasc.bpproxy.d.AttributeUtils;
import se.elnolia.sea.webrasc.bpproxy.f.DataException;
import se.elnolia.sea.webrasc.bpproxy.e2.E2Exception;
import se.elnolia.sea.webrasc.bpproxy.e2.RecordId;
import se.elnolia.sea.webrasc.e.AttributeException;
import se.elnolia.sea.webrasc.e.MoClassInstanceImpl;
import se.elnolia.sea.webrasc.common.i18n.I18n;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.EXGWInfo;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;
import se.elnolia.sea.webrasc.intsmt.config.IpeXInfo;
import se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator;

public class IPUMO extends BPListMO implements ManagedHWMO
{
	/**
	 * Shared default for each new instance's fileKey; it is assigned in the static block, before
	 * any instance exists.
	 */
	public static String defaultFileKey;
	/**
	 * Uppercase marker that verifyFileContent accepts in place of the header label.
	 */
	public static String fileContentMarker;

	/**
	 * Byte value -1 marks both an unset record number or sub-index and an extendedBytes slot that
	 * has not been loaded.
	 */
	private static final byte unsetMarker = (byte) -1;
	private final static String headerPrefix;
	/**
	 * Parses timestamps for the time attribute in setAttribute, with the pattern and time zone
	 * fixed in the static block.
	 */
	private final static DateFormat dateFormat;

	/**
	 * Record number and sub-index passed on hardware handler calls; setRecordId sets the record
	 * number.
	 */
	byte recordNumber = unsetMarker;
	byte subIndex = unsetMarker;
	/**
	 * Cached record buffer from transferBuffer; bytes 0-5 back attributes in getAttribute, bytes
	 * 3-5 are editable and sent back by commitChanges. Null means reload on next read.
	 */
	private byte[] statusBytes = null;
	private byte[] cachedBytes = null;
	/**
	 * Set when a cached status byte 3-5 changes; commitChanges sends them only while this is true.
	 */
	private boolean bytesDirty = false;
	/**
	 * Set when shortValues changes or setFlag runs; commitChanges then writes all three shorts
	 * back.
	 */
	private boolean shortsDirty = false;
	/**
	 * Copied from defaultFileKey at construction and passed with each file upload or download.
	 */
	private String fileKey = defaultFileKey;
	/**
	 * Filled by getFileDirectory and kept once found.
	 */
	private String directoryPath = null;
	/**
	 * Passed to transferBuffer whenever statusBytes is loaded; entries 0 and 1 are returned as the
	 * header and footer label attributes that verifyFileContent uses.
	 */
	private String[] labels = new String[2];
	/**
	 * Three shorts: two unsigned values and a flag word whose bits 0 and 1 back two boolean
	 * attributes.
	 */
	private short[] shortValues = null;
	/**
	 * 1001-slot sparse buffer indexed by the attribute index; a slot holding -1 is fetched on
	 * demand by loadBuffer.
	 */
	private byte[] extendedBytes = null;
	/**
	 * Fetched per record and read with a one-based index; clearExtendedCaches drops it together
	 * with tertiaryBytes.
	 */
	private byte[] secondaryBytes = null;
	private byte[] tertiaryBytes = null;
	/**
	 * Read by index for one attribute.
	 */
	private String[] stringValues;
	/**
	 * IPE infos from the last fetch; infoLoaded tells whether their label, text and code have been
	 * filled in since that fetch.
	 */
	IpeXInfo[] ipeInfos;
	boolean infoLoaded;
	/**
	 * Four-byte seconds value stored by the time attribute and consumed by the flag send, which
	 * needs it to be set first.
	 */
	byte[] timeBytes;

	/**
	 * Text table indexed throughout the class; it must be built before the static block, which
	 * reads entry 71, and Java runs static initialisers in textual order.
	 */
	private static String[] encodedStrings = { xorToString(xorToChars("")), // 0
			xorToString(xorToChars("")), // 1
			xorToString(xorToChars("")), // 2
			xorToString(xorToChars("")), // 3
			xorToString(xorToChars("")), // 4
			xorToString(xorToChars("")), // 5
			xorToString(xorToChars("")), // 6
			xorToString(xorToChars("")), // 7
			xorToString(xorToChars("")), // 8
			xorToString(xorToChars("")), // 9
			xorToString(xorToChars("")), // 10
			xorToString(xorToChars("")), // 11
			xorToString(xorToChars("")), // 12
			xorToString(xorToChars("")), // 13
			xorToString(xorToChars("")), // 14
			xorToString(xorToChars("")), // 15
			xorToString(xorToChars("")), // 16
			xorToString(xorToChars("")), // 17
			xorToString(xorToChars("")), // 18
			xorToString(xorToChars("")), // 19
			xorToString(xorToChars("")), // 20
			xorToString(xorToChars("")), // 21
			xorToString(xorToChars("")), // 22
			xorToString(xorToChars("")), // 23
			xorToString(xorToChars("")), // 24
			xorToString(xorToChars("")), // 25
			xorToString(xorToChars("")), // 26
			xorToString(xorToChars("")), // 27
			xorToString(xorToChars("")), // 28
			xorToString(xorToChars("")), // 29
			xorToString(xorToChars("")), // 30
			xorToString(xorToChars("")), // 31
			xorToString(xorToChars("")), // 32
			xorToString(xorToChars("")), // 33
			xorToString(xorToChars("")), // 34
			xorToString(xorToChars("")), // 35
			xorToString(xorToChars("")), // 36
			xorToString(xorToChars("")), // 37
			xorToString(xorToChars("")), // 38
			xorToString(xorToChars("")), // 39
			xorToString(xorToChars("")), // 40
			xorToString(xorToChars("")), // 41
			xorToString(xorToChars("")), // 42
			xorToString(xorToChars("")), // 43
			xorToString(xorToChars("")), // 44
			xorToString(xorToChars("")), // 45
			xorToString(xorToChars("")), // 46
			xorToString(xorToChars("")), // 47
			xorToString(xorToChars("")), // 48
			xorToString(xorToChars("")), // 49
			xorToString(xorToChars("")), // 50
			xorToString(xorToChars("")), // 51
			xorToString(xorToChars("")), // 52
			xorToString(xorToChars("")), // 53
			xorToString(xorToChars("")), // 54
			xorToString(xorToChars("")), // 55
			xorToString(xorToChars("")), // 56
			xorToString(xorToChars("")), // 57
			xorToString(xorToChars("")), // 58
			xorToString(xorToChars("")), // 59
			xorToString(xorToChars("")), // 60
			xorToString(xorToChars("")), // 61
			xorToString(xorToChars("")), // 62
			xorToString(xorToChars("")), // 63
			xorToString(xorToChars("")), // 64
			xorToString(xorToChars("")), // 65
			xorToString(xorToChars("")), // 66
			xorToString(xorToChars("")), // 67
			xorToString(xorToChars("")), // 68
			xorToString(xorToChars("")), // 69
			xorToString(xorToChars("")), // 70
			xorToString(xorToChars("")) //71

	};

	/**
	 * Assigns the constants after encodedStrings is built; dateFormat gets a fixed time zone so
	 * parsed times do not depend on the host setting.
	 */
	static
	{
		headerPrefix = xorToString(xorToChars(""));
		defaultFileKey = xorToString(xorToChars(""));
		fileContentMarker = xorToString(xorToChars(""));
		dateFormat = new SimpleDateFormat(encodedStrings[71]);
		dateFormat.setTimeZone(TimeZone.getTimeZone(xorToString(xorToChars(""))));
	}

	/**
	 * Stores the record number and sub-index through the hardware handler; a failure is logged,
	 * not thrown.
	 */
	protected void saveSettings()
	{
		try
		{
			bpProxy.getHwHandler().store(encodedStrings[70], recordNumber, subIndex);
		}
		catch (Exception e)
		{
			Report.log(bpProxy.getName(), 5242880, this, encodedStrings[69], 0, 0, encodedStrings[68] + e.toString());
		}
	}

	/**
	 * Returns a display value for three attributes by index and an empty string for any other
	 * name. For the first, indexes below 5 give the index itself and 5 gives a fixed text; for the
	 * second, indexes below 5 give 5999 plus the index, so 0 gives "5999" and 4 gives "6003";
	 * above 5 both give empty. The third gives a fixed text for indexes 5 to 8 inclusive.
	 */
	protected String formatValue(String attributeName, int index)
	{
		if (attributeName.equals(encodedStrings[5]))
		{
			if (index > 5) return "";
			return index < 5 ? Integer.toString(index) : encodedStrings[1];
		}
		else if (attributeName.equals(encodedStrings[0]))
		{
			if (index > 5) return "";
			return index < 5 ? Integer.toString(5999 + index) : encodedStrings[2];
		}
		else if (attributeName.equals(encodedStrings[4]))
		{
			return index >= 5 && index <= 8 ? encodedStrings[3] : "";
		}
		return "";
	}

	/** Set the record information.
	 @param recordId the record's id.
	 */
	public void setRecordId(RecordId recordId)
	{
		// Only the second byte of the id is used; subIndex is left as it is.
		recordNumber = recordId.getByte2();
	}

	public void reset()
	{
	}

	public void removeRecord()
	{
		bpProxy.getHwHandler().remove(recordNumber, subIndex);
	}

	public void executeAction() throws E2Exception
	{
		// Runs action code 14 on this record, with empty text and all three boolean arguments
		// false.
		bpProxy.getHwHandler().execute(recordNumber, subIndex, (byte) 14, "", false, false, false);
	}

	public byte getRecordNumber()
	{
		return recordNumber;
	}

	public byte getSubIndex()
	{
		return subIndex;
	}

	public String getTypeName()
	{
		return encodedStrings[33];
	}

	public void setCard(CardMO c)
	{
	}

	public void setState(byte s)
	{ // no state
	}

	/** Return the full name built from four attribute values.
	 */
	public String getFullName()
	{
		// Concatenates four attribute values; if any lookup throws, a fixed fallback name is
		// returned instead of a partial one.
		try
		{
			return getAttribute(encodedStrings[10]) + "" + getAttribute(encodedStrings[8]) + "" + getAttribute(encodedStrings[7]) + ""
					+ getAttribute(encodedStrings[6]);
		}
		catch (Exception e)
		{
			return encodedStrings[9];
		}
	}

	/** Get the EXGW-info structs of this record, or null on failure. */
	public EXGWInfo[] getExgwInfos()
	{
		try
		{
			// Any exception from the fetch is swallowed, so callers see null.
			return bpProxy.getHwHandler().fetchExgwInfos(recordNumber);
		}
		catch (Exception e)
		{} // ignore, force error
		return null;
	}

	/** Get the IPE-info structs of this record, or null if they could not be fetched.
	 * @param show reuse the cached infos when present
	 * @param clear return only the infos with flag 2 set, with their labels loaded
	 */
	public synchronized IpeXInfo[] getIpeInfos(boolean show, boolean clear)
	{
		// The cached array is reused only when show is true; a new fetch resets infoLoaded so
		// details are loaded again for the new array. A failed fetch returns null and keeps the
		// old cache.
		if (ipeInfos == null || !show)
		{
			try
			{
				ipeInfos = bpProxy.getHwHandler().fetchIpeInfos(recordNumber);
				infoLoaded = false;
			}
			catch (Exception e)
			{
				return null;
			}
		}
		if (clear)
		{
			ArrayList ltmp = new ArrayList();
			// Only infos with bit 2 in flags are kept. Details are fetched once per array: the
			// first filtered pass fills them and later passes reuse them.
			for (int i = 0; MaintenanceMO.loopGuard == 0 && i < ipeInfos.length; i++)
			{
				IpeXInfo info = ipeInfos[i];
				if ((info.flags & 2) > 0)
				{
					if (!infoLoaded)
					{
						try
						{
							info.label = bpProxy.getHwHandler().fetchIpeLabel(recordNumber, i);
							// The text becomes the count of set bits in the extension's data and
							// the code becomes its label text, both looked up through the question
							// id.
							IndDataQuestion userQuestion = bpProxy.getExtensionMgr().findExtension("" + info.questionId).getIndData(false);
							info.text = "" + userQuestion.countSetBits();
							info.code = userQuestion.getLabelText();
						}
						catch (Exception e)
						{
							// A failure for one info only gives its label a fixed text; the info
							// is still included and the other infos are still processed.
							info.label = encodedStrings[37];
						}
					}
					ltmp.add(info);
				}
			}
			// Set even if the loop stopped early, so infos not reached are not filled later until
			// a refetch.
			infoLoaded = true;
			return (IpeXInfo[]) ltmp.toArray(new IpeXInfo[ltmp.size()]);
		}
		return ipeInfos;
	}

	/** Get the version digit from the header line among the given lines.
	 * @return -1 if not determined and the version number otherwise
	 */
	public static int parseVersion(String[] strings)
	{
		// Scans the lines in order and uses the first one that starts with headerPrefix after
		// trimming.
		try
		{
			if (strings != null)
			{
				for (int i = 0; MaintenanceMO.loopGuard == 0 && i < strings.length; i++)
				{
					String s = strings[i].trim();
					if (s.startsWith(headerPrefix))
					{
						// The digit is read two characters after the last space: if the last space
						// is at index 10 and index 12 holds '3', the result is 3. A line too short
						// for this, or a null entry, throws; the exception is logged and -1 is
						// returned.
						int idx = s.lastIndexOf(" ");
						char c = s.charAt(idx + 2);
						return c - (int) '0';
					}
				}
			}
		}
		catch (Exception e)
		{
			Report.log("", 5242880, null, encodedStrings[14], 0, 1, encodedStrings[13] + e.toString());
		}
		return -1;
	}

	/** Returns the value of an attribute, loading the cached buffers when needed.
	 @return attribute value.
	 */
	protected AttVal getAttribute(String attName, int index) throws AttributeException
	{
		// While disconnected every attribute reads as empty, without touching the caches.
		if (!bpProxy.isConnected()) return AttributeUtils.createAttVal(attName, "");
		String chars = "";
		// Attributes under this prefix need the three shorts, which are fetched once and cached;
		// the value itself is formatted further down.
		if (attName.startsWith(encodedStrings[27]))
		{
			if (shortValues == null)
			{
				try
				{
					shortValues = bpProxy.getHwHandler().transferShortValues(recordNumber, (short[]) null);
				}
				catch (Exception e)
				{
					throw new AttributeException(2, encodedStrings[52]);
				}
			}
		}
		else if (attName.startsWith(encodedStrings[63]))
		{
			// This attribute always reinitialises the whole extended buffer, marking every slot
			// unloaded, before reading the status.
			if (attName.equals(encodedStrings[47]))
			{
				initBuffer();
				return AttributeUtils.createAttVal(attName, "" + bpProxy.getHwHandler().getStatus(recordNumber));
			}
			// Slots are loaded lazily; loadBuffer fills from the requested index onward, and a
			// slot still -1 afterwards reads as empty.
			if (extendedBytes == null) initBuffer();
			if (extendedBytes[index] == (byte) -1) loadBuffer(index);
			return AttributeUtils.createAttVal(attName, extendedBytes[index] != (byte) -1 ? "" + extendedBytes[index] : "");
		}
		else
		{
			if (attName.equals(encodedStrings[46]))
			{
				if (secondaryBytes == null)
				{
					try
					{
						secondaryBytes = bpProxy.getHwHandler().fetchSecondaryBytes(recordNumber);
					}
					catch (Exception e)
					{
						e.printStackTrace();
						throw new AttributeException(2, encodedStrings[55]);
					}
				}
				// The index is one-based: index 3 reads secondaryBytes[2]; an index beyond the
				// length gives an empty value. The returned name has the index appended.
				if (secondaryBytes != null && secondaryBytes.length >= index)
					return AttributeUtils.createAttVal(attName + index, "" + secondaryBytes[index - 1]);
				else
					return AttributeUtils.createAttVal(attName + index, "");
			}
			else if (attName.equals(encodedStrings[48]))
			{
				if (tertiaryBytes == null)
				{
					try
					{
						tertiaryBytes = bpProxy.getHwHandler().fetchExtendedBytes(recordNumber);
					}
					catch (Exception e)
					{
						e.printStackTrace();
						throw new AttributeException(2, encodedStrings[67]);
					}
				}
				// Same one-based indexing as the secondary bytes above.
				if (tertiaryBytes != null && tertiaryBytes.length >= index)
					return AttributeUtils.createAttVal(attName + index, "" + tertiaryBytes[index - 1]);
				else
					return AttributeUtils.createAttVal(attName + index, "");
			}
			else if (attName.equals(encodedStrings[59]))
			{
				try
				{
					// The label is fetched on every read and is not cached.
					return AttributeUtils.createAttVal(attName + index, bpProxy.getHwHandler().fetchLabel(recordNumber, (byte) index));
				}
				catch (Exception e)
				{
					e.printStackTrace();
					throw new AttributeException(2, encodedStrings[55]);
				}
			}
			else if (attName.equals(encodedStrings[21]))
			{
				try
				{
					// Reads the attribute of the same name from a child of the system MO and keeps
					// the 16 characters after its first space, or the first 16 if there is no
					// space. A short value or a missing child yields a fixed fallback instead of
					// an error.
					AttVal av = ((MoClassInstanceImpl) bpProxy.getSystemMo()).getChild(encodedStrings[56]).getChild(encodedStrings[60])
							.getAttribute(attName);
					int space = av.value.indexOf(" ");
					av.value = av.value.substring(space + 1, space + 1 + 16);
					return av;
				}
				catch (Exception e)
				{
					e.printStackTrace();
					return AttributeUtils.createAttVal(attName, encodedStrings[50]);
				}
			}
			else if (attName.equals(encodedStrings[66]))
			{
				try
				{
					// A missing array or an out-of-range index is reported as an attribute error.
					return AttributeUtils.createAttVal(attName + index, stringValues[index]);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					throw new AttributeException(2, encodedStrings[55]);
				}
			}
			else if (attName.equals(encodedStrings[53]))
			{
				try
				{
					byte status;
					// Uses cached status byte 2 when present; otherwise fetches a fresh buffer
					// without storing it. A failure gives an empty value.
					if (statusBytes != null)
						status = statusBytes[2];
					else
						status = bpProxy.getHwHandler().transferBuffer(recordNumber, (byte[]) null, (String[]) null)[2];
					chars = "" + status;
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				return AttributeUtils.createAttVal(attName, chars);
			}
			else if (attName.equals(encodedStrings[65]))
			{
				// -1 stays the value when the state fetch fails.
				byte state = -1;
				try
				{
					state = bpProxy.getHwHandler().fetchState(recordNumber);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				return AttributeUtils.createAttVal(attName, "" + state);
			}
			else if (attName.equals(encodedStrings[62]))
			{
				try
				{
					// Drops the cached status and asks the handler to refresh, so the load below
					// fetches new data; refresh errors are ignored.
					statusBytes = null;
					bpProxy.getHwHandler().refresh(recordNumber, subIndex);
				}
				catch (Exception e)
				{
				}
			}

			// The remaining attributes of this branch need statusBytes, so it is loaded here
			// before the shared formatting below.
			if (statusBytes == null)
			{
				try
				{
					statusBytes = bpProxy.getHwHandler().transferBuffer(recordNumber, null, labels);
				}
				catch (DataException e)
				{
					Object nested = e.getNested();
					// Nested adapter error 37 maps to attribute error code 7; any other data
					// failure maps to code 2.
					if (nested != null && nested instanceof AdapterException && ((AdapterException) nested).getErrorCode() == 37)
						throw new AttributeException(7, encodedStrings[49]);
					throw new AttributeException(2, encodedStrings[49]);
				}
			}
		}

		// From here on, chars is set per attribute from the caches loaded above and wrapped at the
		// end; a name that matches nothing returns an empty value.
		if (attName.equals(encodedStrings[16]))
		{
			File f = null;
			try
			{
				// The record is downloaded into a file named after the proxy name plus the record
				// number in the file directory, and that file name is the attribute value; the
				// file is removed when the JVM exits.
				chars = bpProxy.getName() + recordNumber;
				f = new File(getFileDirectory(), chars);
				FileOutputStream ff = new FileOutputStream(f);
				bpProxy.getHwHandler().downloadFile(recordNumber, fileKey, ff);
				ff.close();
				f.deleteOnExit();
			}
			catch (Exception e)
			{
				// A partly written file is deleted before the error is raised.
				f.delete();
				throw new AttributeException(2, encodedStrings[51]);
			}
		}
		else if (attName.equals(encodedStrings[61]))
		{
			// If both of the first two status bytes are -1, one fixed text is returned; any other
			// pair gives the other text.
			chars = (statusBytes[0] == (byte) -1 && statusBytes[1] == (byte) -1) ? encodedStrings[64] : encodedStrings[57];
		}
		else if (attName.equals(encodedStrings[54]))
		{
			// Bytes 0 and 1 form an unsigned big-endian number: 0x01 and 0x2C give 1*256+44 = 300.
			chars = "" + ((statusBytes[0] & 0xff) * 256 + (statusBytes[1] & 0xff));
		}
		else if (attName.equals(encodedStrings[31]))
		{
			chars = labels[0];
		}
		else if (attName.equals(encodedStrings[32]))
		{
			chars = labels[1];
		}
		else if (attName.equals(encodedStrings[58]))
		{
			chars = "" + statusBytes[2];
		}
		else if (attName.equals(encodedStrings[18]))
		{
			chars = "" + statusBytes[3];
		}
		else if (attName.equals(encodedStrings[15]))
		{
			// Masked so the byte reads unsigned and a stored -1 shows as 255; bytes 3 and 5 are
			// shown signed.
			chars = "" + (statusBytes[4] & 255);
		}
		else if (attName.equals(encodedStrings[26]))
		{
			chars = "" + statusBytes[5];
		}
		else if (attName.equals(encodedStrings[24]))
		{
			// Masked to unsigned, so a stored -1 shows as 65535.
			chars = "" + (shortValues[0] & 0xffff);
		}
		else if (attName.equals(encodedStrings[23]))
		{
			chars = "" + (shortValues[1] & 0xffff);
		}
		else if (attName.equals(encodedStrings[19]))
		{
			chars = "" + ((shortValues[2] & 1) != 0); // bit 0
		}
		else if (attName.equals(encodedStrings[30]))
		{
			chars = "" + ((shortValues[2] & 2) != 0); // bit 1
		}

		return AttributeUtils.createAttVal(attName, chars);
	}

	/** Set attribute value.
	 @return an ErrorInfo describing the failure, or null if no error occurred.
	 */
	protected ErrorInfo setAttribute(String attName, int index, String value) throws AttributeException
	{
		if (attName.equals(encodedStrings[16]))
		{
			try
			{
				// Buffers are reset first so verifyFileContent reads fresh header and footer
				// labels and later reads see the uploaded data.
				resetBuffers();
				value = value.trim();
				// If the directory cannot be found, dir is null and both the file and the base
				// used for the check resolve against the working directory.
				String dir = getFileDirectory();
				File f = new File(dir, value);
				// A path that resolves outside the directory, such as one using "..", is refused
				// with code 15003 before the file is opened.
				if (!isInsideDirectory(new File(dir == null ? "" : dir), f))
				{
					return new ErrorInfo("", 15003, new String[] { attName });
				}
				if (!verifyFileContent(f))
				{ // File has invalid content
					return new ErrorInfo("", 15002, new String[] { attName });
				}
				else
				{
					FileInputStream ff = new FileInputStream(f);
					bpProxy.getHwHandler().uploadFile(recordNumber, fileKey, (int) f.length(), ff);
					ff.close();
				}
			}
			catch (Exception e)
			{
				return new ErrorInfo(e.toString(), 15003, new String[] { attName });
			}
		}
		else if (attName.equals(encodedStrings[29]))
		{
			try
			{
				// The value must parse as a byte, -128 to 127; otherwise code 15003 is returned
				// with the value.
				bpProxy.getHwHandler().setState(recordNumber, Byte.parseByte(value));
			}
			catch (Exception e)
			{
				return new ErrorInfo(e.toString(), 15003, new String[] { value });
			}
		}
		else if (attName.equals(encodedStrings[21]))
		{
			try
			{
				// Milliseconds are turned into whole seconds and stored as four big-endian bytes:
				// 86,400,000 ms gives 86400 = 0x15180, stored as 00 01 51 80. Nothing is sent yet.
				long n = dateFormat.parse(value).getTime();
				timeBytes = intToBytes((int) (n / 1000));
			}
			catch (Exception e)
			{
				return new ErrorInfo("", 8003, new String[] { encodedStrings[17] });
			}
		}
		else if (attName.equals(encodedStrings[20]))
		{
			StringTokenizer st = new StringTokenizer(value, "");
			// Without a prior time setting nothing is sent and no error is returned.
			if (timeBytes == null) return null; // no timestamp set -> no action
			byte[] flags = new byte[32];
			int retcode = 0;
			try
			{
				while (MaintenanceMO.loopGuard == 0 && st.hasMoreTokens())
				{
					// Each token is a one-based bit number in a 32-byte mask: token 10 gives i =
					// 9, which sets bit 1 of flags[1]. A number above 256 runs past the array, and
					// that failure, like any other here, returns code 8003.
					int i = Integer.parseInt(st.nextToken()) - 1;
					flags[i / 8] |= 1 << (i % 8);
				}
				retcode = bpProxy.getHwHandler().sendFlags(recordNumber, timeBytes, flags);
				System.out.println(encodedStrings[25]);
			}
			catch (Exception e)
			{
				return new ErrorInfo("", 8003, new String[] { encodedStrings[28] });
			}
			// Bit 0x80 in the handler's return code is reported as error 8125; timeBytes is kept
			// so a retry can reuse it.
			if ((retcode & 0x80) != 0)
			{
				return new ErrorInfo("", 8125, new String[] { "" });
			}
			// Clearing the timestamp means each send needs a new time setting first.
			timeBytes = null;
		}
		else
		{
			byte v0 = 0;
			short v1 = 0;
			// Byte attributes take the low 8 bits of a parsed short: "300" becomes 44 and "-1"
			// stays -1. A parse failure clears both dirty flags, so earlier unsent edits are not
			// committed.
			if (!attName.startsWith(encodedStrings[27]))
			{
				try
				{
					v0 = (byte) (Short.parseShort(value) & 0xff);
				}
				catch (Exception e)
				{
					bytesDirty = false;
					shortsDirty = false;
					return new ErrorInfo("", 8003, new String[] { attName });
				}
			}
			// These writes need statusBytes to have been loaded by an earlier read; the dirty flag
			// is set only when the value changes.
			if (attName.equals(encodedStrings[18]))
			{
				if (v0 != statusBytes[3]) bytesDirty = true;
				statusBytes[3] = v0;
			}
			else if (attName.equals(encodedStrings[15]))
			{
				if (v0 != statusBytes[4]) bytesDirty = true;
				statusBytes[4] = v0;
			}
			else if (attName.equals(encodedStrings[26]))
			{
				if (v0 != statusBytes[5]) bytesDirty = true;
				statusBytes[5] = v0;
			}
			else if (attName.equals(encodedStrings[24]))
			{
				try
				{
					// Parsed as an int and cut to 16 bits, so "65535" is stored as -1, which reads
					// back as 65535.
					v1 = (short) Integer.parseInt(value);
				}
				catch (Exception e)
				{
					bytesDirty = false;
					shortsDirty = false;
					return new ErrorInfo("", 8003, new String[] { attName });
				}
				if (v1 != shortValues[0]) shortsDirty = true;
				shortValues[0] = v1;
			}
			else if (attName.equals(encodedStrings[23]))
			{
				try
				{
					v1 = (short) Integer.parseInt(value);
				}
				catch (Exception e)
				{
					bytesDirty = false;
					shortsDirty = false;
					return new ErrorInfo("", 8003, new String[] { attName });
				}
				if (v1 != shortValues[1]) shortsDirty = true;
				shortValues[1] = v1;
			}
			else if (attName.equals(encodedStrings[19]))
			{
				// The flag is set only when the value equals one fixed text; any other value
				// clears it.
				boolean b = value.equals(encodedStrings[22]);
				setFlag(b, 0);
			}
			else if (attName.equals(encodedStrings[30]))
			{
				boolean b = value.equals(encodedStrings[22]);
				setFlag(b, 1);
			}
		}
		return null;
	}

	protected void clearCaches()
	{
		resetBuffers();
	}

	/** Commit changes saved.
	 */
	protected ErrorInfo[] commitChanges() throws AttributeException
	{
		// Only bytes 3-5 are sent; the reply replaces the whole cached status buffer.
		if (bytesDirty)
		{
			byte[] tbuf = new byte[3];
			System.arraycopy(statusBytes, 3, tbuf, 0, 3);
			try
			{
				statusBytes = bpProxy.getHwHandler().transferBuffer(recordNumber, tbuf, labels);
			}
			catch (Exception e)
			{
				// On failure the method returns before clearing bytesDirty, and the shorts are not
				// sent on this call.
				return new ErrorInfo[] { new ErrorInfo("", 15005, new String[] { encodedStrings[18] }) };
			}
		}
		bytesDirty = false;
		if (shortsDirty)
		{
			try
			{
				// All three shorts are written in one call.
				bpProxy.getHwHandler().transferShortValues(recordNumber, shortValues);
			}
			catch (Exception e)
			{
				return new ErrorInfo[] { new ErrorInfo("", 15004, new String[] { encodedStrings[18] }) };
			}
		}
		shortsDirty = false;
		return null;
	}

	protected void clearExtendedCaches()
	{
		secondaryBytes = null;
		tertiaryBytes = null;
	}

	/** The directory where files are stored.
	 */
	String getFileDirectory()
	{
		// A lookup failure is logged and returns null without caching, so the next call tries
		// again.
		if (directoryPath == null)
		{
			try
			{
				directoryPath = (new FileService(encodedStrings[12])).getDirectory();
			}
			catch (FMSException fe)
			{
				Report.logWithCode(0, getInstanceName(), 5242880, this, encodedStrings[11], fe.getErrorCode(), fe.toString());
				return null;
			}
		}
		return directoryPath;
	}

	/** Utility for setting/unsetting a flag. The change is put in the shortValues buffer. */
	private void setFlag(boolean value, int bit)
	{
		// Clearing masks with 0xffff - t: for bit 1, t = 2 and the mask is 0xfffd. shortsDirty is
		// set even when the bit did not change.
		short t = (short) (1 << bit);
		boolean current = (shortValues[2] & t) != 0;
		if (current && !value)
		{
			shortValues[2] &= 0xffff - t;
		}
		else if (!current && value)
		{
			shortValues[2] |= t;
		}
		shortsDirty = true;
	}

	/** Tells whether the file lies inside the given directory. */
	private static boolean isInsideDirectory(File base, File f) throws IOException
	{
		// Canonical paths resolve ".." and links; the trailing separator keeps a sibling such as
		// "data2" from matching the base "data".
		String basePath = base.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) basePath += File.separator;
		return f.getCanonicalPath().startsWith(basePath);
	}

	/** Verify that the contents of a file is ok */
	private boolean verifyFileContent(File nf) throws AttributeException
	{
		StringBuffer sbnf = new StringBuffer();
		try
		{
			FileInputStream fs = new FileInputStream(nf);
			// Header and footer are the two labels loaded with statusBytes.
			String appHeader = getAttribute(encodedStrings[31], 0).value;
			String appFooter = getAttribute(encodedStrings[32], 0).value;
			// The file is read byte by byte, each byte taken as one char, up to the file length.
			for (int c = 0; MaintenanceMO.loopGuard == 0 && c < nf.length(); c++)
				sbnf.append((char) fs.read());
			fs.close();
			String s = sbnf.toString();
			// Accepted when the text contains the header, or its uppercase form contains the
			// marker, and it also contains the footer. An IOException counts as invalid.
			return (s.indexOf(appHeader) != -1 || s.toUpperCase().indexOf(fileContentMarker) != -1)
					&& s.indexOf(appFooter) != -1;
		}
		catch (IOException e)
		{
			return false;
		}

	}

	/** Clears all caches, forcing reloading after an action takes place. */
	private void resetBuffers()
	{
		// extendedBytes and the secondary and tertiary arrays are not cleared here.
		statusBytes = null;
		cachedBytes = null;
		shortValues = null;
	}

	/** Allocates buffer and initializes it */
	private void initBuffer()
	{
		// An existing array is reused; every slot is set to -1, meaning not loaded.
		if (extendedBytes == null) extendedBytes = new byte[1001];
		for (int j = 0; MaintenanceMO.loopGuard == 0 && j < extendedBytes.length; j++)
		{
			extendedBytes[j] = (byte) -1; // not yet loaded
		}
	}

	/** Loads the buffer from the database, starting at the given index */
	private void loadBuffer(int index)
	{
		try
		{
			byte[] tb = bpProxy.getHwHandler().fetchBytes(recordNumber, index);

			int pos = 0;
			while (MaintenanceMO.loopGuard == 0 && pos < tb.length)
			{
				// each entry is a two byte position followed by one value byte
				int l = (tb[pos++] & 0xff) * 256 + (tb[pos++] & 0xff);
				while (index < l)
				{
					extendedBytes[index++] = 0;
				}
				extendedBytes[index++] = tb[pos++];
			}
			// a short answer means the rest of the buffer is zero
			while (tb.length < 45 && index < extendedBytes.length)
			{
				extendedBytes[index++] = 0;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** Deallocates the buffer */
	void clearBuffer()
	{
		extendedBytes = null;
	}

	/**
	 * Writes a fixed-width text report of the flagged IPE infos to a file in the file directory;
	 * returns -1 if the file cannot be opened and 0 otherwise.
	 */
	public synchronized int dumpReport(String out, boolean append, String[] headers, ProgressIndicator pi)
	{
		System.out.println(encodedStrings[44] + headers.length + " " + headers);
		// If this fetch fails and nothing was cached, ipeInfos stays null; the loop below then
		// throws, the exception is caught, and only the header lines are written.
		getIpeInfos(true, true); // make sure the infos are loaded
		Dumper dumper;
		try
		{
			dumper = new Dumper(getFileDirectory(), out, append);
		}
		catch (FileNotFoundException e)
		{
			Report.logWithCode(0, bpProxy.getName(), 5242880, this, encodedStrings[40], 13002, e.toString());
			return -1;
		}
		dumper.addHeader(bpProxy.getName(), encodedStrings[43], bpProxy.isConnected());
		dumper.newLine();
		dumper.println(encodedStrings[41]);
		dumper.println(encodedStrings[39]);
		I18n i18n = I18n.getInstance();
		try
		{
			for (int i = 0; MaintenanceMO.loopGuard == 0 && i < ipeInfos.length; i++)
			{
				if ((ipeInfos[i].flags & 2) > 0)
				{
					String[] text = { "" };
					try
					{
						// The label key is translated with a fixed prefix and fallback; a
						// translation failure leaves the column empty.
						text[0] = i18n.translate(encodedStrings[42] + ipeInfos[i].labelKey, encodedStrings[38]);
					}
					catch (Exception e)
					{}
					// Columns are padded to widths 10, 16, 8, 22, 3, 5 and 10 and separated by a
					// fixed text.
					dumper.printT(text[0], ' ', 10);
					dumper.print(encodedStrings[45]);
					dumper.printT(ipeInfos[i].name, ' ', 16);
					dumper.print(encodedStrings[45]);
					dumper.printT(ipeInfos[i].questionId, ' ', 8);
					dumper.print(encodedStrings[45]);
					dumper.printT(ipeInfos[i].description, ' ', 22);
					dumper.print(encodedStrings[45]);
					dumper.printT(ipeInfos[i].text, ' ', 3);
					dumper.print(encodedStrings[45]);
					dumper.printT(stripSeparators(ipeInfos[i].code), ' ', 5);
					dumper.print(encodedStrings[45]);
					dumper.printT(ipeInfos[i].label, ' ', 10);
					dumper.newLine();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Reached even when a row fails, because exceptions from the loop are caught above.
		dumper.close();
		return 0; // OK
	}

	private static String stripSeparators(String s)
	{
		// Empty input is returned as is.
		if (s.length() == 0) return s;
		return (s.indexOf(encodedStrings[34]) > 0 ? "" : "") + (s.indexOf(encodedStrings[35]) > 0 ? "" : "")
				+ (s.indexOf(encodedStrings[36]) > 0 ? "" : "");
	}

	/**
	 * Big-endian: 0x01020304 gives {1, 2, 3, 4}, and negative values keep their two's-complement
	 * bytes.
	 */
	public static byte[] intToBytes(int value)
	{
		byte[] data = new byte[4];
		for (int i = data.length - 1; MaintenanceMO.loopGuard == 0 && i >= 0; i--)
		{
			data[i] = (byte) (value & 0xff);
			value >>= 8;
		}
		return data;
	}

	/**
	 * Flips each char with 0x46, but only when the input has exactly one character; other inputs
	 * come back unchanged as a new array.
	 */
	private static char[] xorToChars(String a)
	{
		char[] a2 = a.toCharArray();
		int n = a2.length;
		for (int i = 0; n == 1 && i < n; i++)
		{
			a2[i] = (char) (a2[i] ^ 0x46);
		}
		return a2;
	}

	/**
	 * XORs each char in place with a key chosen by its position modulo 5 (0x51, 0x5a, 0x71, 0x14,
	 * 0x46) and returns the interned result.
	 */
	private static String xorToString(char[] a)
	{
		int n = a.length;
		for (int i = 0; i < n; i++)
		{
			a[i] = (char) (a[i] ^ (i % 5 == 0 ? 0x51 : (i % 5 == 1 ? 0x5a : (i % 5 == 2 ? 0x71 : (i % 5 == 3 ? 0x14 : 0x46)))));
		}
		return new String(a).intern();
	}

}
