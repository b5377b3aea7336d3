package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.system;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

import org.omg.CORBA.BooleanHolder;

import se.elnolia.sea.util.Dumper;
import se.elnolia.sea.filemanager.FMSException;
import se.elnolia.sea.filemanager.FileService;
import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.bpproxy.a.AdapterException;
import se.elnolia.sea.webrasc.bpproxy.a.IndDataQuestion;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPListMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.ManagedHWMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.extension.ExtensionMO;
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
import se.elnolia.sea.webrasc.intsmt.config.ExtFwData;
import se.elnolia.sea.webrasc.intsmt.config.IpeXInfo;
import se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator;
import se.elnolia.sea.webrasc.intsmt.config.SipAccountTable;
import se.elnolia.sea.webrasc.intsmt.config.SipProviderTable;
import se.elnolia.sea.webrasc.intsmt.config.SipRegTable;

/**
 * Handles the IP card model.
 *
 */
abstract public class IPCardMO extends BPListMO implements ManagedHWMO {

	/* Text constants. */
	
	private static final String[] strings = {
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")),
			toDecodedString(toXorChars("")) };

	/** File name suffix and card path of the first transferable file. */
	static public String suffixOne = toDecodedString(toXorChars(""));
	static public String pathOne = toDecodedString(toXorChars("")) + suffixOne;
	/** File name suffix and card path of the second transferable file. */
	static public String suffixTwo = toDecodedString(toXorChars(""));
	static public String pathTwo = toDecodedString(toXorChars("")) + suffixTwo;
	/** Initial value of the file kind. */
	static public String defaultFileKind = toDecodedString(toXorChars(""));
	/** Searched for in the upper-cased content of an imported file. */
	static public String upperMarker = toDecodedString(toXorChars(""));
	
	static protected final DateFormat dateFormat = new SimpleDateFormat(IPCardMO.strings[56]);
	static {
		dateFormat.setTimeZone(TimeZone.getTimeZone(toDecodedString(toXorChars(""))));
	}

	/** The card id. */
	protected byte cardId = 0;
	/** The instance's id: the card id. */
	protected byte instanceId;
	/** The unit index. */
	protected byte unitIndex = -1;
	/** Card data as read from the card adapter. */
	protected byte[] cardData = null;
	/** Set to true when card data is to be written back on flush. */
	protected boolean dirty = false;
	/** The file kind passed to the card adapter on file transfers. */
	protected String fileKind = defaultFileKind;
	/** The file cache directory, looked up lazily. */
	protected String cacheDir = null;
	/** The directory used by downloadFile, looked up lazily. */
	protected String dirOne = null;
	/** The directory used by downloadLog, looked up lazily. */
	protected String dirTwo = null;
	/** A list of extension values. */
	protected String[] valueNames;
	/** A list of IPE data. */
	protected IpeXInfo[] ipeXInfos;
	/** A list of card SIP account data. */
	protected SipAccountTable[] sipAccounts;
	/** A list of card SIP provider data. */
	protected SipProviderTable[] sipProviders;
	/** Indicates whether the details of the filtered IPE list have been loaded. */
	protected boolean listLoaded;
	/** Texts filled in by the card adapter together with the card data. */
	protected String[] extraValues = new String[2];
	protected byte[] spareBytes;

	protected abstract void initialize();

	protected abstract String getAttributeText(String name, int index);

	protected abstract void refreshCard();
	abstract protected ExtFwData getExtFwData(int numData);

	public abstract void readCard() throws E2Exception;

	public abstract String getDescription();

	/* ===== Java methods ===== */

	protected void refresh() {
		refreshCard();
	}

	protected void release() {
	}

	/** Takes the card id from the record id. */
	public void setId(RecordId id) {
		cardId = id.getByte2();
		instanceId = cardId;
	}

	public void reset() {
	}

	public void updateCard() {
		bpProxy.getHwHandler().refresh(cardId, unitIndex);
	}

	public byte getCardId() {
		return cardId;
	}

	public byte getUnitIndex() {
		return unitIndex;
	}

	public void attach(CardMO mo) {
		// no-op.
	}
	public void setSlot(byte slot) {}

	/** Flush changes, if any, done in GUI. */
	protected ErrorInfo[] flush() throws AttributeException {
		if (dirty) {
			// write bytes 3..5 of the card data back
			byte[] modData = new byte[3];
			System.arraycopy(cardData, 3, modData, 0, 3);
			try {
				cardData = bpProxy.getHwHandler().transferBuffer(cardId, modData, extraValues);
			} catch (Exception e) {
				ErrorInfo[] info = new ErrorInfo[1];
				info[0] = new ErrorInfo("", 15005, new String[] { strings[3] });
				return info;
			}
		}
		dirty = false;
		return null;
	}

	/* ===== Common subclass methods ===== */

	/** Joins four attribute values; returns a fixed text if one can't be read. */
	public String getKey() {
		try {
			return getAttributeValue(strings[15]) + "" + getAttributeValue(strings[18]) + "" + getAttributeValue(strings[16]) + "" + getAttributeValue(strings[17]);
		} catch (Exception e) { }
		return strings[14];
	}

	public EXGWInfo[] getExgwInfos() {
		try {
			return bpProxy.getHwHandler().fetchExgwInfos(cardId);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Retrieve SIP account info for a card.
	 * @param useCache true to return the cached list if there is one.
	 * @param orderBy passed on to the card adapter.
	 * @return the SIP account data, empty on failure.
	 */
	public synchronized SipAccountTable[] getSipAccounts(boolean useCache, byte orderBy) {
		if (sipAccounts == null || !useCache) {
			try {
				sipAccounts = bpProxy.getHwHandler().getSipAccounts(cardId, orderBy);
			} catch (Exception e) {
				sipAccounts = new SipAccountTable[0];
			}
		}
		return sipAccounts;
	}

	/**
	 * Retrieve SIP provider info for a card.
	 * @param useCache true to return the cached list if there is one.
	 * @return the SIP provider data, empty on failure.
	 */
	public synchronized SipProviderTable[] getSipProviders(boolean useCache) {
		if (sipProviders == null || !useCache) {
			try {
				sipProviders = bpProxy.getHwHandler().getSipProviders(cardId);
			} catch (Exception e) {
				sipProviders = new SipProviderTable[0];
			}
		}
		return sipProviders;
	}

	/**
	 * Register SIP accounts.
	 * @param regTableList The SIP account info
	 * @param regScheme passed on to the card adapter.
	 * @return status, -1 on failure
	 */
	public int registerTables(SipRegTable[] regTableList, byte regScheme) {
		try {
			return bpProxy.getHwHandler().registerSip(cardId, regTableList, regScheme);
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Retrieve IPE info for a card.
	 * @param useCache true to use the cached list if there is one.
	 * @param showSipOnly true to return only the IPEs with flag 0x0002, with their details loaded.
	 * @return the IPE data.
	 */
	public synchronized IpeXInfo[] getIpeXInfos(boolean useCache, boolean showSipOnly) {
		if (ipeXInfos == null || !useCache) {
			try {
				// a new list needs its details loaded again
				ipeXInfos = bpProxy.getHwHandler().fetchIpeInfos(cardId);
				listLoaded = false;
			} catch (Exception e) {
				Report.log(null, 4194304, this, strings[29], strings[27]);
				ipeXInfos = new IpeXInfo[0];
				return ipeXInfos;
			}
		}
		if (!showSipOnly) {
			return ipeXInfos;
		}
		// filtering, if requested
		Report.log(null, 4194304, this, strings[29], strings[28]);
		ArrayList<IpeXInfo> filteredIpeXInfos = new ArrayList<IpeXInfo>();
		for (int i = 0; i < ipeXInfos.length; i++) {
			IpeXInfo ipeXInfo = ipeXInfos[i];
			if ((ipeXInfo.flags & 0x0002) > 0) {
				if (!listLoaded) {
					try {
						ipeXInfo.extFwData = getExtFwData(i);
						ExtensionMO extensionMO = bpProxy.getExtensionMgr().findExtension(ipeXInfo.extension);
						IndDataQuestion indDataQuestion;
						if (extensionMO != null) {
							indDataQuestion = extensionMO.getIndData(false);
							ipeXInfo.extensionCount = indDataQuestion.countSetBits();
							ipeXInfo.extensionTypes = indDataQuestion.getLabelText();
						} else {
							Report.log(strings[21], 5242880, this, strings[25], strings[26] + ipeXInfo.extension + strings[22]);
						}
					} catch (Exception e) {
						Report.log("", 5242880, null, strings[23], 0, 2, strings[24] + e.toString());
					}
				}
				filteredIpeXInfos.add(ipeXInfo);
			}
		}

		listLoaded = true;
		return filteredIpeXInfos.toArray(new IpeXInfo[filteredIpeXInfos.size()]);
	}

	/**
	 * Read card flags.
	 * @return status, -1 on failure
	 */
	public int getFlags(BooleanHolder lockVal, BooleanHolder alwaysUseStartup) {
		try {
			return bpProxy.getHwHandler().getCardFlags(cardId, lockVal, alwaysUseStartup);
		} catch (Exception e) {
			Report.log(null, 4194304, this, strings[29], strings[47]);
			return -1;
		}
	}

	/**
	 * Set the card flags.
	 * @return status, -1 on failure
	 */
	public int setFlags(boolean lockVal, boolean alwaysUseStartup) {
		try {
			return bpProxy.getHwHandler().setCardFlags(cardId, lockVal, alwaysUseStartup);
		} catch (Exception e) {
			Report.log(null, 4194304, this, strings[29], strings[45]);
			return -1;
		}
	}

	/**
	 * Set the the card text.
	 * @param newText the new text.
	 * @return status, -1 on failure
	 */
	public int setText(String newText) {
		try {
			return bpProxy.getHwHandler().setCardText(cardId, newText);
		} catch (Exception e) {
			Report.log(null, 4194304, this, strings[29], strings[46]);
			return -1;
		}
	}

	/**
	 * Returns attribute data for a few attributes; otherwise makes sure the card data
	 * is loaded and returns null.
	 */
	protected AttVal getAttribute(String attr, int f) throws AttributeException {
		if (attr.equals(strings[35])) {
			try {
				AttVal av = ((MoClassInstanceImpl) bpProxy.getSystemMo()).getChild(strings[32]).getChild(strings[36]).getAttribute(attr);
				// keep the 16 characters after the first space
				int sp = av.value.indexOf(" ") + 1;
				av.value = av.value.substring(sp, sp + 16);
				return av;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return AttributeUtils.create(attr, strings[38]);
		} else if (attr.equals(strings[37])) {
			try {
				return AttributeUtils.create(attr + f, valueNames[f]);
			} catch (Exception e) {
				e.printStackTrace();
				throw new AttributeException(2, strings[31]);
			}
		} else if (attr.equals(strings[34])) {
			String text = "";
			try {
				text = "" + ((int) (cardData != null ? cardData[2] : bpProxy.getHwHandler().transferBuffer(cardId, null, null)[2]));
			} catch (Exception e) { e.printStackTrace(); }
			return AttributeUtils.create(attr, text);
		} else {
			if (attr.equals(strings[30])) {
				try {
					cardData = null;
					bpProxy.getHwHandler().refresh(cardId, unitIndex);
				} catch (Exception e) { }
			}
		}
		if (cardData == null) {
			try {
				cardData = bpProxy.getHwHandler().transferBuffer(cardId, null, extraValues);
			} catch (DataException e) {
				Object exceptionData = e.getNested();
				if (exceptionData != null && exceptionData instanceof AdapterException) {
					if (((AdapterException) exceptionData).getErrorCode() == 37) {
						throw new AttributeException(7, strings[33]);
					}
				}
				throw new AttributeException(2, strings[33]);
			}
		}
		return null;
	}

	/**
	 * Returns the named value from the card data or the extra values as text,
	 * or an empty string for an unknown name.
	 *
	 * @param  name  the name of the value.
	 */
	protected String getValue(String name) {
		String value = "";
		if (name.equals(strings[5])) {
			value = (cardData[0] == (byte)0xFF && cardData[1] == (byte)0xFF) ? strings[11] : strings[8];
		} else if (name.equals(strings[10])) {
			value = "" + (((cardData[0] & 0xFF) << 8) + (cardData[1] & 0xFF));
		} else if (name.equals(strings[1])) {
			value = extraValues[0];
		} else if (name.equals(strings[0])) {
			value = extraValues[1];
		} else if (name.equals(strings[7])) {
			value = "" + (cardData[2] & 0xFF);
		} else if (name.equals(strings[3])) {
			value = "" + (cardData[3] & 0xFF);
		} else if (name.equals(strings[2])) {
			value = "" + (cardData[4] & 0xFF);
		} else if (name.equals(strings[6])) {
			value = "" + (cardData[5] & 0xFF);
		} else if (name.equals(strings[4])) {
			value = "" + (cardData[6] & 0xFF);
		} else if (name.equals(strings[9])) {
			value = "" + (cardData[7] & 0xFF);
		}
		return value;
	}

	/**
	 *   Reads the file of the current file kind from the card into the file cache.
	 *   @return the name of the file in the cache.
	 */
	protected String exportFile() throws AttributeException {
		File tmpFile = null;
		FileOutputStream fos = null;
		try {
			String tmpName = bpProxy.getName() + cardId;
			tmpFile = new File (getFileDir(), tmpName);
			fos = new FileOutputStream(tmpFile);

			bpProxy.getHwHandler().downloadFile(cardId, fileKind, fos);

			fos.close();
			tmpFile.deleteOnExit();
			return tmpName;
		} catch (Exception e) {
			tmpFile.delete();
		}
		// failure!
		throw new AttributeException(2, strings[39]);
	}

	/**
	 *   Fetches the file at pathOne from the card into the file cache.
	 *   @return the name of the file in the cache.
	 */
	protected String exportBackup() throws AttributeException {
		File tmpFile = null;
		try {
			String tmpName = bpProxy.getName() + cardId + suffixOne;
			tmpFile = new File (getFileDir(), tmpName);
			if (0 == bpProxy.getHwHandler().receive(cardId, tmpFile, pathOne, null)) {
				tmpFile.deleteOnExit();
				return tmpName;
			}
			tmpFile.deleteOnExit();
			throw new AttributeException(2, strings[39]);
		} catch (Exception e) {
			tmpFile.delete();
		}
		// failure!
		throw new AttributeException(2, strings[39]);
	}

	/**
	 *   Fetches the file at pathTwo from the card into the file cache.
	 *   @return the name of the file in the cache.
	 */
	protected String exportLog() throws AttributeException {
		File tmpFile = null;
		try {
			String tmpName = bpProxy.getName() + cardId + suffixTwo;
			tmpFile = new File (getFileDir(), tmpName);
			if (0 == bpProxy.getHwHandler().receive(cardId, tmpFile, pathTwo, null)) {
				tmpFile.deleteOnExit();
				return tmpName;
			}
			tmpFile.deleteOnExit();
			throw new AttributeException(2, strings[39]);
		} catch (Exception e) {
			tmpFile.delete();
		}
		// failure!
		throw new AttributeException(2, strings[39]);
	}

	/** Send a file from the file cache to the card. */
	protected ErrorInfo importFile(String kind, String fileName) {
		try {
			refreshCard();

			fileName = fileName.trim();
			File theFile = resolveInDir(getFileDir(), fileName);
			if (!isValidFile(theFile)) {
				return new ErrorInfo("", 15002, new String[] { kind } );
			}
			FileInputStream theStream = new FileInputStream(theFile);
			bpProxy.getHwHandler().uploadFile(cardId, fileKind, (int) theFile.length(), theStream);
			theStream.close();
		} catch (Exception e) {
			return new ErrorInfo(e.toString(), 15003, new String[] { kind });
		}
		return null;
	}

	/** Transfers a file of the dump directory to pathOne on the card. */
	protected ErrorInfo downloadFile(String kind, String fileName) {
		try {
			File theFile = resolveInDir(getDumpDir(), fileName);
			if (0 == bpProxy.getHwHandler().send(cardId, theFile, pathOne, null)) {
				return null; // no issue
			} else {
				return new ErrorInfo("", 15003, new String[] { kind });
			}
		} catch (Exception e) {
			return new ErrorInfo(e.toString(), 15003, new String[] { kind });
		}
	}

	/** Transfers a file of the log directory to pathTwo on the card. */
	protected ErrorInfo downloadLog(String kind, String fileName) {
		try {
			File theFile = resolveInDir(getLogDir(), fileName);
			if (0 == bpProxy.getHwHandler().send(cardId, theFile, pathTwo, null)) {
				return null; // no issue
			} else {
				return new ErrorInfo("", 15003, new String[] { kind });
			}
		} catch (Exception e) {
			return new ErrorInfo(e.toString(), 15003, new String[] { kind });
		}
	}

	/** Resolves a file name against a directory, requiring the result to lie within it. */
	private static File resolveInDir(String dir, String fileName) throws IOException {
		File theFile = new File(dir, fileName);
		String basePath = new File(dir, ".").getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		if (!theFile.getCanonicalPath().startsWith(basePath)) {
			throw new IOException(fileName);
		}
		return theFile;
	}

	/** Checks the file content against two attribute values of the card. */
	protected boolean isValidFile(File theFile) throws AttributeException {
		StringBuffer sb = new StringBuffer();
		try (FileInputStream is = new FileInputStream(theFile)) {

			AttVal av = getAttribute(strings[1], 0);
			String primaryText = av.value;

			av = getAttribute(strings[0], 0);
			String requiredText = av.value;

			for (int i = 0; i < theFile.length(); i++) {
				sb.append((char) is.read());
			}
			String can = sb.toString();
			return ((can.indexOf(primaryText) != -1) || (can.toUpperCase().indexOf(upperMarker) != -1)) && (can.indexOf(requiredText) != -1);
		} catch (IOException ce) {
			return false;
		}
	}

	protected String getFileDir() {
		if (null == cacheDir) {
			try {
				FileService fs = new FileService(strings[20]);
				cacheDir = fs.getDirectory();
			} catch (FMSException fmse) {
				Report.log(0, getInstanceName(), 5242880,
						this,
						strings[19],
						fmse.getErrorCode(),
						fmse.toString());
				return null;
			}
		}
		return cacheDir;
	}

	protected String getDumpDir() {
		if (null == dirOne) {
			try {
				FileService fs = new FileService(strings[12]);
				dirOne = fs.getDirectory();
			} catch (FMSException fmse) {
				Report.log(0, getInstanceName(), 5242880,
						this,
						strings[13],
						fmse.getErrorCode(),
						fmse.toString());
				return null;
			}
		}
		return dirOne;
	}

	protected String getLogDir() {
		if (null == dirTwo) {
			try {
				FileService fs = new FileService(strings[43]);
				dirTwo = fs.getDirectory();
			} catch (FMSException fmse) {
				Report.log(0, getInstanceName(), 5242880,
						this,
						strings[44],
						fmse.getErrorCode(),
						fmse.toString());
				return null;
			}
		}
		return dirTwo;
	}

	@Override
	public synchronized int dump(String agent, boolean isRemote, String[] snapIds, ProgressIndicator pi) { // snap ids are only printed
		System.out.println(strings[52] + snapIds.length + " " + snapIds);
		// load the details of the filtered IPE list
		getIpeXInfos(true, true);
		Dumper d;
		try{
			d = new Dumper(getDumpDir(), agent, isRemote);
		} catch(FileNotFoundException fnfe) {
			Report.log(0, bpProxy.getName(), 5242880,
					this,
					strings[49],
					13002,
					fnfe.toString());
			return -1;
		}
		d.addHeader(bpProxy.getName(), strings[55], bpProxy.isConnected());
		d.newLine();
		d.println(strings[54]);
		d.println(strings[53]);

		I18n i18n = I18n.getInstance();
		try {
			for (int i = 0; i < ipeXInfos.length; i++) {
				if ((ipeXInfos[i].flags & 0x0002) != 0) {
					String label = "";
					try {
						label = i18n.getText(strings[51] + ipeXInfos[i].typeId, strings[50]);
					} catch (Exception e) { }
					d.printT(label, ' ', 10);
					d.print(strings[48]);
					d.printT(ipeXInfos[i].address, ' ', 16);
					d.print(strings[48]);
					d.printT(ipeXInfos[i].extension, ' ', 8);
					d.print(strings[48]);
					d.printT(ipeXInfos[i].description, ' ', 22);
					d.print(strings[48]);
					d.printT(ipeXInfos[i].extensionCount, ' ', 3);
					d.print(strings[48]);
					d.printT(abbreviate(ipeXInfos[i].extensionTypes), ' ', 5);
					d.print(strings[48]);
					StringBuilder sb = new StringBuilder();
					sb.append(ipeXInfos[i].extFwData.major).append("");
					sb.append(ipeXInfos[i].extFwData.minor).append("");
					sb.append(ipeXInfos[i].extFwData.patch);
					d.printT(sb.toString(), ' ', 10);
					d.newLine();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		d.close();
		return 0; // ok
	}

	protected static String abbreviate(String k) {
		if (k.length() == 0) return k;
		return "" + (k.indexOf(strings[40]) > 0 ? "" : "") +
			(k.indexOf(strings[42]) > 0 ? "" : "") +
			(k.indexOf(strings[41]) > 0 ? "" : "");
	}

	/**
	 * Convert an integer to a big-endian byte array.
	 */
	protected static byte[] toBytes(int i) {
		byte[] b = new byte[4];
		for (int c = b.length - 1; c >= 0; c--) {
			b[c] = (byte) (i & 0xff);
			i = i >> 8;
		}
		return b;
	}

	/**
	 * First decoding step of the string constants.
	 * @param s the encoded text
	 * @return its characters, the first one unmasked for texts shorter than two characters
	 */
	private static char[] toXorChars(String s) {
		char[] data = s.toCharArray();
		int l = data.length;
		int r = 31;
		if (l < 2 && l > 0) {
			data[0] = (char) (data[0] ^ r);
		}
		return data;

	}

	/**
	 * Second decoding step of the string constants.
	 * @param data data in char array
	 * @return a decoded string
	 */
	private static String toDecodedString(char[] data) {
		int n = data.length;
		for (int i = 0, r = 0; i < n; i++) {
			switch (i % 5) {
			case 0: r = 0x23; break;
			case 1: r = 0x69; break;
			case 2: r = 0x6B; break;
			case 3: r = 0x07; break;
			default: r = 0x1F;
			}
			data[i] = (char) (data[i] ^ r);
		}
		return new String(data).intern();
	}
}
