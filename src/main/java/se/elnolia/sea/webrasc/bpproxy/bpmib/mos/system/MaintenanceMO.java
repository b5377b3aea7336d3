/*
 * Serves maintenance requests for one proxy. It handles file work in a local working directory
 * and, through the adapter returned by `getFtpAdapter`, on the proxy's connected boards, and it
 * also captures a log and writes text dumps. `getAttributes` and `applyAttributes` pick an action
 * by comparing the first attribute name against a table of string constants built once in the
 * static initializer. They then call the public file methods, whose codes are 0 for success, -2
 * when the adapter answers false and -1 when a call throws or a path is refused. Local names pass
 * through `localFile`, which keeps them inside the root set by the first `getWorkDir` call.
 * `currentIndex` and `logBuffer` hold the active log's board index and text, shared by
 * `collectLogs`, `applyAttributes`, `reset` and `dump`.
 */
package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.system;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import org.omg.CORBA.StringHolder;

import se.elnolia.sea.util.Configuration;
import se.elnolia.sea.util.Dumper;
import se.elnolia.sea.util.ProgressConverter;
import se.elnolia.sea.c.Utils;
import se.elnolia.sea.filemanager.FMSException;
import se.elnolia.sea.filemanager.FileService;
import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.bpproxy.adapter.OMAdapterFTP;
import se.elnolia.sea.webrasc.bpproxy.a.RestartHistory;
import se.elnolia.sea.webrasc.bpproxy.a.WarningLogEntry;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPProxy;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPRoot;
import se.elnolia.sea.webrasc.bpproxy.bpmib.TopLevelMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.Attribute;
import se.elnolia.sea.webrasc.bpproxy.d.AttributeUtils;
import se.elnolia.sea.webrasc.bpproxy.parser.BaseHParser;
import se.elnolia.sea.webrasc.bpproxy.f.LogHandler;
import se.elnolia.sea.webrasc.ui.progress.ProgressIndicatorImpl;
import se.elnolia.sea.webrasc.e.AttributeException;
import se.elnolia.sea.webrasc.e.MoClassFactoryImpl;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;
import se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator;
import se.elnolia.sea.webrasc.mursula.fault.FaultSrv;

/**
 * Top-level managed object. Its only child is created in `initialize`, and its attribute requests
 * are dispatched on the first name passed in.
 */
public class MaintenanceMO extends BPMO implements TopLevelMO {
	
	/** Tested by IPUMO's loops; always 0. */
	public static int loopGuard;
	/**
	 * Printed by `dump` in place of any section whose data is null or empty.
	 */
	public static final String noDataText;
	/**
	 * Five labels, indexed by a warning entry's type masked to 0..255 when `dump` prints the
	 * warning table.
	 */
	public static final String[] eventTypes;
	/**
	 * Name of the log file on a board. `collectLogs` reads it, and `applyAttributes` writes and
	 * removes it.
	 */
	public static final String logFileName;
	/**
	 * Name of the configuration file on the active board. `getAttributes` reads or downloads it,
	 * and `applyAttributes` overwrites it after `readLogSection` accepts a local copy.
	 */
	public static final String configFileName;
	/**
	 * Upper bound, in characters, of `logBuffer` after `applyAttributes` appends to it; leading
	 * lines are dropped until the text fits.
	 */
	public static final int MAX_LENGTH = 3072;
	
	/**
	 * Lazily set by `getBaseDir`. It is the source directory for `uploadFiles` and the directory
	 * listed by one `getAttributes` branch.
	 */
	private File baseDir = null;
	/**
	 * Current local directory for file operations. `changeDirectory` may move it, but only to
	 * directories that `localFile` accepts under `rootDir`.
	 */
	private File workDir = null;
	/**
	 * First working directory built by `getWorkDir`. It never follows `changeDirectory`, so it
	 * stays the bound that `localFile` checks against.
	 */
	private File rootDir = null;
	/**
	 * Board index that holds the active log, or -1 when no log is active. `reset` and the removal
	 * branch of `applyAttributes` set it back to -1.
	 */
	private byte currentIndex = -1;
	/**
	 * Cached log text. While non-null, `collectLogs` returns it without reading the boards again.
	 * null means no log is loaded.
	 */
	private String logBuffer = null;
	
	/**
	 * Formats the current time into the name of a new log. It is shared by all instances and built
	 * from `strings[110]`.
	 */
	static SimpleDateFormat dateFormat;

	/**
	 * Printed once and passed to `Dumper.setSeparator` before the warning rows in dump type 0.
	 */
	private static final String separator;
	/**
	 * Table of 111 constants used by index throughout the class as attribute names, labels and
	 * service names.
	 */
	private static final String[] strings;
	
	// start addresses and page counts of the memory areas written by dump type 1
	private static final int[] SP_EXCPT = { 0x00200000, 0x00760000 };
	/**
	 * Each page read is 2048 bytes, so area 0 covers 4 × 2048 = 8 KiB starting at `0x00200000`.
	 */
	private static final int[] PAGES = { 0x00000004, 0x00000040 };

	static {
		// Decodes every constant into a temporary array before publishing it in `strings`.
		// `dateFormat` is created last because its pattern is `strings[110]`.
		String[] ss = new String[111];
		separator = decodeString(decodeChars(""));
		configFileName = decodeString(decodeChars(""));
		noDataText = decodeString(decodeChars(""));
		logFileName = decodeString(decodeChars(""));
		ss[0] = decodeString(decodeChars(""));
		ss[1] = decodeString(decodeChars(""));
		ss[2] = decodeString(decodeChars(""));
		ss[3] = decodeString(decodeChars(""));
		ss[4] = decodeString(decodeChars(""));
		ss[5] = decodeString(decodeChars(""));
		ss[6] = decodeString(decodeChars(""));
		ss[7] = decodeString(decodeChars(""));
		ss[8] = decodeString(decodeChars(""));
		ss[9] = decodeString(decodeChars(""));
		ss[10] = decodeString(decodeChars(""));
		ss[11] = decodeString(decodeChars(""));
		ss[12] = decodeString(decodeChars(""));
		ss[13] = decodeString(decodeChars(""));
		ss[14] = decodeString(decodeChars(""));
		ss[15] = decodeString(decodeChars(""));
		ss[16] = decodeString(decodeChars(""));
		ss[17] = decodeString(decodeChars(""));
		ss[18] = decodeString(decodeChars(""));
		ss[19] = decodeString(decodeChars(""));
		ss[20] = decodeString(decodeChars(""));
		ss[21] = decodeString(decodeChars(""));
		ss[22] = decodeString(decodeChars(""));
		ss[23] = decodeString(decodeChars(""));
		ss[24] = decodeString(decodeChars(""));
		ss[25] = decodeString(decodeChars(""));
		ss[26] = decodeString(decodeChars(""));
		ss[27] = decodeString(decodeChars(""));
		ss[28] = decodeString(decodeChars(""));
		ss[29] = decodeString(decodeChars(""));
		ss[30] = decodeString(decodeChars(""));
		ss[31] = decodeString(decodeChars(""));
		ss[32] = decodeString(decodeChars(""));
		ss[33] = decodeString(decodeChars(""));
		ss[34] = decodeString(decodeChars(""));
		ss[35] = decodeString(decodeChars(""));
		ss[36] = decodeString(decodeChars(""));
		ss[37] = decodeString(decodeChars(""));
		ss[38] = decodeString(decodeChars(""));
		ss[39] = decodeString(decodeChars(""));
		ss[40] = decodeString(decodeChars(""));
		ss[41] = decodeString(decodeChars(""));
		ss[42] = decodeString(decodeChars(""));
		ss[43] = decodeString(decodeChars(""));
		ss[44] = decodeString(decodeChars(""));
		ss[45] = decodeString(decodeChars(""));
		ss[46] = decodeString(decodeChars(""));
		ss[47] = decodeString(decodeChars(""));
		ss[48] = decodeString(decodeChars(""));
		ss[49] = decodeString(decodeChars(""));
		ss[50] = decodeString(decodeChars(""));
		ss[51] = decodeString(decodeChars(""));
		ss[52] = decodeString(decodeChars(""));
		ss[53] = decodeString(decodeChars(""));
		ss[54] = decodeString(decodeChars(""));
		ss[55] = decodeString(decodeChars(""));
		ss[56] = decodeString(decodeChars(""));
		ss[57] = decodeString(decodeChars(""));
		ss[58] = decodeString(decodeChars(""));
		ss[59] = decodeString(decodeChars(""));
		ss[60] = decodeString(decodeChars(""));
		ss[61] = decodeString(decodeChars(""));
		ss[62] = decodeString(decodeChars(""));
		ss[63] = decodeString(decodeChars(""));
		ss[64] = decodeString(decodeChars(""));
		ss[65] = decodeString(decodeChars(""));
		ss[66] = decodeString(decodeChars(""));
		ss[67] = decodeString(decodeChars(""));
		ss[68] = decodeString(decodeChars(""));
		ss[69] = decodeString(decodeChars(""));
		ss[70] = decodeString(decodeChars(""));
		ss[71] = decodeString(decodeChars(""));
		ss[72] = decodeString(decodeChars(""));
		ss[73] = decodeString(decodeChars(""));
		ss[74] = decodeString(decodeChars(""));
		ss[75] = decodeString(decodeChars(""));
		ss[76] = decodeString(decodeChars(""));
		ss[77] = decodeString(decodeChars(""));
		ss[78] = decodeString(decodeChars(""));
		ss[79] = decodeString(decodeChars(""));
		ss[80] = decodeString(decodeChars(""));
		ss[81] = decodeString(decodeChars(""));
		ss[82] = decodeString(decodeChars(""));
		ss[83] = decodeString(decodeChars(""));
		ss[84] = decodeString(decodeChars(""));
		ss[85] = decodeString(decodeChars(""));
		ss[86] = decodeString(decodeChars(""));
		ss[87] = decodeString(decodeChars(""));
		ss[88] = decodeString(decodeChars(""));
		ss[89] = decodeString(decodeChars(""));
		ss[90] = decodeString(decodeChars(""));
		ss[91] = decodeString(decodeChars(""));
		ss[92] = decodeString(decodeChars(""));
		ss[93] = decodeString(decodeChars(""));
		ss[94] = decodeString(decodeChars(""));
		ss[95] = decodeString(decodeChars(""));
		ss[96] = decodeString(decodeChars(""));
		ss[97] = decodeString(decodeChars(""));
		ss[98] = decodeString(decodeChars(""));
		ss[99] = decodeString(decodeChars(""));
		ss[100] = decodeString(decodeChars(""));
		ss[101] = decodeString(decodeChars(""));
		ss[102] = decodeString(decodeChars(""));
		ss[103] = decodeString(decodeChars(""));
		ss[104] = decodeString(decodeChars(""));
		ss[105] = decodeString(decodeChars(""));
		ss[106] = decodeString(decodeChars(""));
		ss[107] = decodeString(decodeChars(""));
		ss[108] = decodeString(decodeChars(""));
		ss[109] = decodeString(decodeChars(""));
		ss[110] = decodeString(decodeChars(""));
		strings = ss;
		// Exactly five entries. Warning types outside 0..4 would index past the end in `dump`.
		eventTypes = new String[]{
			decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars("")) };
		dateFormat = new SimpleDateFormat(strings[110]);
	}
	
    /**
     * Stores the proxy and its name, resolves the base directory, then creates one child MO
     * through the factory. The child is added before its own `initialize` runs.
     */
    public void initialize(BPProxy proxy) throws AttributeException {
    	this.bpProxy = proxy;
    	this.moName = proxy.getName();
    	baseDir = getBaseDir();
		try {
	    	// Class and instance names both come from the constant table.
	    	BPMO mo = (BPMO)MoClassFactoryImpl.getInstance().createInstance(strings[34], strings[33]);
	    	addChild(mo);
	    	mo.initialize(bpProxy);
		}
		catch (Exception e) {
			// Any failure in creating or initializing the child is logged and then handed to
			// `Attribute.handleException`, which receives the MO name and `strings[35]`.
			Report.log(getMoName(), 5242880, this, strings[36], 0, 1, strings[37]+ e);
			Attribute.handleException(e, getMoName(), strings[35]);
		}
    }

    /**
     * The parsed header file is not used; this overload behaves exactly like
     * `initialize(BPProxy)`.
     */
    public void initialize(BPProxy proxy, BaseHParser definingHFile) throws AttributeException {
        initialize(proxy);
    }

    @Override
    public AttVal getAttribute(String attrName) throws AttributeException {
        // Returns only the first element of the answer. Requests that need extra parameters, such
        // as a board index, have to come through `getAttributes`.
        return getAttributes(new String[] { attrName })[0];
    }

    /**
     * Request protocol: `attrNames[0]` selects the action and later entries carry its arguments.
     * `attrNames[1]` is usually a board index parsed with `Byte.parseByte`, so a non-numeric value
     * or one outside -128..127 throws `NumberFormatException`. For several actions the mere
     * presence of one more trailing entry, whatever its value, selects the local directory instead
     * of the board.
     */
    @Override
    public AttVal[] getAttributes(String[] attrNames) throws AttributeException
    {
    	AttVal[] result;
    	// Makes sure the working directory exists before any branch resolves a local path.
    	if (workDir==null) workDir = getWorkDir();
    	String attr = attrNames[0];
    	
    	// Answers with the connection names followed by the system MO's own answer for the same
    	// names.
    	if (attr.equals(strings[30]) || attr.equals(strings[23])) {
	    	StrSeqHolder holder = new StrSeqHolder();
	        fetchNames(holder);
	        result = bpProxy.getSystemMo().getAttributes(attrNames);
	        // On a single-board system only the first connection name is kept.
	        if (bpProxy.getSystemMo().isSingleBoard() && holder.value.length > 1) {
	            holder.value = new String[] { holder.value[0] };
	        }
	        // Names are merged only when the system answer is non-empty and its last entry is
	        // named `strings[9]`; otherwise the system answer is returned unchanged.
	        if (result.length != 0 && result[result.length-1].name.equals(strings[9]))
		        result = mergeHolder(result, holder);
    	}
    	else if (attr.equals(strings[25])) {
    		String content = null;
    		try {
    			// Reads the configuration file from the active board. Any failure yields an empty
    			// string instead of null.
    			content = getFileDetail(bpProxy.getSystemMo().getActiveBoard(), configFileName);
    		}
    		catch (Exception ignored) {}
    		result = new AttVal[] {
    				AttributeUtils.create(getDisplayName(), content == null ? "" : content)};
    	}
    	else if (attr.equals(strings[32])) {
    		StrSeqHolder holder = new StrSeqHolder();
	        fetchNames(holder);
	        // Returns only the connection names, each paired with an empty value.
	        result = mergeHolder(null, holder);
    	}
    	else if (attr.equals(strings[12])) {
    		// Answers with two paths: the local working directory first, then the board's current
    		// remote directory.
    		byte index = Byte.parseByte(attrNames[1]);
    		StringHolder localHolder = new StringHolder();
    		StringHolder remoteHolder = new StringHolder();
    		getPath(index, localHolder, true);
    		getPath(index, remoteHolder, false);
    		result = new AttVal[] {
    				AttributeUtils.create("", localHolder.value),
    				AttributeUtils.create("", remoteHolder.value) };
    	}
    	else if (attr.equals(strings[31])) {
    		byte index = Byte.parseByte(attrNames[1]);
    		// Changes directory first, so the two paths returned afterwards show the new position.
    		// `attrNames.length > 3` selects the local side.
    		changeDirectory(index, attrNames[2], attrNames.length > 3);
    		StringHolder localHolder = new StringHolder();
    		StringHolder remoteHolder = new StringHolder();
    		getPath(index, localHolder, true);
    		getPath(index, remoteHolder, false);
    		result = new AttVal[] {
    				AttributeUtils.create("", localHolder.value),
    				AttributeUtils.create("", remoteHolder.value) };
    		
    	}
    	else if (attr.equals(strings[16])) {
    		// The result is the numeric code from `createDirectory` as text, under the name
    		// `strings[19]`.
    		byte index = Byte.parseByte(attrNames[1]);
    		result = new AttVal[] {
    				AttributeUtils.create(strings[19], ""+createDirectory(index, attrNames[2], attrNames.length > 3))};
    	}
    	else if (attr.equals(strings[24])) {
    		byte index = Byte.parseByte(attrNames[1]);
    		result = new AttVal[] {
    				AttributeUtils.create(strings[19], ""+deleteFile(index, attrNames[2], attrNames.length > 3))};
    	}
    	else if (attr.equals(strings[11])) {
    		byte index = Byte.parseByte(attrNames[1]);
    		StrSeqHolder holder = new StrSeqHolder();
    		StrSeqHolder sizesHolder = new StrSeqHolder();
    		// Only two arguments here, so a third entry selects the local listing.
    		listDirectory(index, holder, sizesHolder, attrNames.length > 2);
    		// Names come first with empty values, then each value is overwritten with the matching
    		// size. For example, names `["a","b"]` with sizes `["10","-1"]` give a=10 and b=-1.
    		result = fillValues(mergeHolder(null, holder), sizesHolder);
    	}
    	else if (attr.equals(strings[13])) {
    		byte index = Byte.parseByte(attrNames[1]);
    		result = new AttVal[] {
    				AttributeUtils.create(strings[19], ""+renameFile(index, attrNames[2], attrNames[3]))};
    	}
    	else if (attr.equals(strings[29])) {
    		byte index = Byte.parseByte(attrNames[1]);
    		result = new AttVal[] {
    				AttributeUtils.create(strings[19], ""+removeFile(index, attrNames[2], attrNames.length > 3))};
    	}
    	else if (attr.equals(strings[6])) {
    		// The log answer is returned as built by `collectLogs`, with no further wrapping.
    		return collectLogs();
    	}
    	else if (attr.equals(strings[15])) {
    		byte index = Byte.parseByte(attrNames[1]);
    		// The value is null when the board file cannot be read.
    		result = new AttVal[] {
    				AttributeUtils.create(strings[19], getFileDetail(index, attrNames[2]))};
    	}
    	else if (attr.equals(strings[26])) {
    		byte index = Byte.parseByte(attrNames[1]);
    		result = new AttVal[] {
    				AttributeUtils.create(strings[19], ""+copyFile(index, attrNames[2], attrNames[3]))};
    	}
    	else if (attr.equals(strings[27])) {
    		// Lists plain names only; no sizes are given for the base directory.
    		String[] files = baseDir.list();
    		result = new AttVal[files.length];
    		for (int i = 0; i < files.length; i++) {
    			result[i] = AttributeUtils.create("", files[i]);
    		}
    	}
    	else {
    		// download and upload answer with the echoed attribute names below
    		if (attr.equals(strings[18])) {
    			// The download code is discarded; the caller gets the echo built at the end of
    			// this branch.
    			byte index = Byte.parseByte(attrNames[1]);
    			downloadFile(index, attrNames[2]);
    		}
    		if (attr.equals(strings[22])) {
    			byte index = Byte.parseByte(attrNames[1]);
    			uploadFile(index, attrNames[2], attrNames[3]);
    		}
    		if (attr.equals(strings[21])) {
    			// A successful refresh switches the request to the connection listing below. If
    			// refresh fails, the request falls through to the echo.
    			try {
					bpProxy.getFtpAdapter().refresh();
					attr = strings[20];
				}
				catch (Exception e) {
					e.printStackTrace();
				}
    		}
    		if (attr.equals(strings[28])) {
    			// After a disconnect the remaining connections are listed in the same way as after
    			// a refresh.
    			bpProxy.getFtpAdapter().disconnect(Byte.parseByte(attrNames[1]));
				attr = strings[20];
    		}
    		if (attr.equals(strings[20])) {
    			// Each row is named after a connection and holds user, address and state separated
    			// by single spaces. The user comes from the system MO child of that name,
    			// attribute `strings[17]`.
    			try {
					OMAdapterFTP.D4Info[] infos = bpProxy.getFtpAdapter().getConnections();
					result = new AttVal[infos.length];
					for (int i = 0; i < infos.length; i++) {
						String name = infos[i].getName();
						String userName = bpProxy.getSystemMo().findChild(name).getAttribute(strings[17]).value;
						result[i] = AttributeUtils.create(name,
								userName + " " + infos[i].getAddress() + " " + infos[i].getState());
					}
					return result;
				}
				catch (Exception e) {
					e.printStackTrace();
				}
    		}
    		if (attr.equals(strings[10])) {
    			// Downloads the configuration into the working directory. The answer is its local
    			// path, with ':' in the MO name replaced by '_', together with the system
    			// attribute `strings[14]`.
    			downloadFile(bpProxy.getSystemMo().getActiveBoard(), configFileName);
    			return new AttVal[] {
    					AttributeUtils.create(strings[10], toFileName(getMoName()) + configFileName),
    					bpProxy.getSystemMo().getAttribute(strings[14])
    					};
	    	}
	    	// Default answer: each requested name is echoed back as both name and value.
	    	result = new AttVal[attrNames.length];
	    	for (int i = 0; i < result.length; i++) {
				result[i] = AttributeUtils.create(attrNames[i], attrNames[i]);
	    	}
    	}
        return result;
    }
    
    @Override
    public ErrorInfo[] applyAttributes(AttVal[] values) throws AttributeException {
    	if (values.length == 0) return null;
    	if (values[0].name.equals(strings[0])) {
    		// Writes a type-2 dump, the log only, into the file named by the value.
    		dump(2, values[0].value, false, null);
    	}
    	if (values[0].name.equals(strings[6])) {
    		// The value is appended to the cached log text before trimming, and the whole buffer
    		// is then written back to the board's log file.
    		logBuffer = (logBuffer == null ? "" : logBuffer) + values[0].value;
    		int length = logBuffer.length();
    		// drop leading lines while the buffer is too long or starts with a blank
    		while (length > MAX_LENGTH || logBuffer.startsWith(" ")) {
    			// Cuts everything up to the first `strings[1]` plus two characters. For example, a
    			// 3100-character buffer whose first marker sits at position 40 becomes
    			// `substring(42)`, 3058 characters long, which ends the loop unless the text
    			// starts with a blank. If the length does not change, the loop stops.
    			logBuffer = logBuffer.substring(logBuffer.indexOf(strings[1])+2);
    			if (length == logBuffer.length())
    				break;
    			length = logBuffer.length();
    		}
    		copyFile(currentIndex, logFileName, logBuffer);
    	}
    	if (values[0].name.equals(strings[4])) {
    		// Starts a new log on the board given by the value. The log file is written with a
    		// timestamp name, and on success that name becomes the first text of `logBuffer`.
    		String name = dateFormat.format(new Date())+strings[3];
    		currentIndex = Byte.parseByte(values[0].value);
    		int result = copyFile(currentIndex, logFileName, name);
    		if (result == 0)
    			logBuffer = name;
    	}
    	if (values[0].name.equals(strings[8])) {
    		for (int i = 0; i < values.length; i++) {
    			// An empty value stands for the board of the active log. Every listed board has
    			// its log file removed, and then the log state is cleared.
    			byte index = values[i].value.equals("") ? currentIndex : Byte.parseByte(values[i].value);
        		removeFile(index, logFileName, false);
        	}
    		currentIndex = -1;
    		logBuffer = null;
    	}
    	if (values[0].name.equals(strings[7]) || values[0].name.equals(strings[2])) {
    		// These two names are handed on unchanged to the system MO, whose answer is returned.
    		return bpProxy.getSystemMo().applyAttributes(values);
    	}
    	if (values[0].name.equals(strings[5])) {
    		try {
    			// Checks the local copy of the configuration before sending it. A two-element
    			// result means the log section did not match, and the expected values go back with
    			// error code 8123.
    			String[] config = readLogSection(values[0].value);
    			if (config.length > 1) return new ErrorInfo[]{ 
					new ErrorInfo("", 8123, config)};
    			// Replaces the configuration on the active board with the file's text, reloads the
    			// configuration handler and clears the system MO's modified flag. Failures are
    			// only printed.
    			copyFile(bpProxy.getSystemMo().getActiveBoard(), configFileName, config[0]);
    			// reload configuration
    			bpProxy.getE2Handler().reload();
    			bpProxy.getSystemMo().setModified(false);
    		}
    		catch (Exception e) {
    			e.printStackTrace();
    		}
		}
    	return null;
    }
    
    /**
     * Builds the name entries first, each with an empty value, then appends `values` if it is
     * non-null. For example, 2 names plus 3 values give 5 entries, with the values at positions
     * 2..4.
     */
    private AttVal[] mergeHolder(AttVal[] values, StrSeqHolder holder) {
    	int length = values == null ? 0 : values.length;
    	AttVal[] result = new AttVal[length+holder.value.length];
        // merge results
        int index = 0;
        for (; index < holder.value.length; index++) {
			result[index] = AttributeUtils.create(holder.value[index], "");
		}
        for (int i = 0; index < result.length; i++, index++) {
			result[index] = values[i];
		}
        return result;
    }
    
    /**
     * Overwrites the values in place, so `sizesHolder` must have at least as many entries as
     * `working`.
     */
    private AttVal[] fillValues(AttVal[] working, StrSeqHolder sizesHolder) {
        for (int i = 0; i < working.length; i++) {
			working[i].value = "" + sizesHolder.value[i];
		}
        return working;
    }

    // Writes a maintenance dump of the given type into a file of the dump directory.
	public int dump(int type, String fileName, boolean objectManager, ProgressIndicator ind)
	{
		// Returns 13002 when the dump file cannot be opened, otherwise 0. The dumper is always
		// closed once it has been opened.
		Dumper dumper;
		try {
			try {
				// The directory comes from the file service. If the service fails, `strings[68]`
				// itself is used as the directory.
				FileService fs = new FileService(strings[68]);
				dumper = new Dumper(fs.getDirectory(), fileName, objectManager);
			} catch (FMSException e) {
				Report.logEvent(0, bpProxy.getName(), 5242880, this, strings[68], e.getErrorCode(), e.toString());
				dumper = new Dumper(strings[68], fileName, objectManager);
			}
		} catch (FileNotFoundException e) {
			Report.logEvent(0, bpProxy.getName(), 5242880, this, strings[68], 13002, e.toString());
			return 13002;
		}
		try {
			
			// Requires the proxy to be a `BPRoot`, because the log handler is only reached through
			// that type.
			LogHandler logHandler = ((BPRoot)bpProxy).getLogHandler();
				    	
	    	// Type 0 is the full report, type 1 a memory dump and type 2 the log only. Any other
	    	// type only creates and closes the file.
	    	switch (type) {
	    	case 0: {
	    		dumper.addHeader(bpProxy.getName(), strings[89], bpProxy.isOnline());
				dumper.append(strings[75]).newLine();
				Vector warnings = logHandler.getWarnings(0);
				if (warnings.size() == 0)
					dumper.println(noDataText);
				else {
					dumper.println(separator);
					dumper.setSeparator(separator);
					// Warning texts are loaded for the active board, using a zero-based bus
					// number. If loading fails, each row uses the fallback text `strings[93]`.
					Configuration iccWarnings;
					try {
						iccWarnings = new Configuration();
						int busId = bpProxy.getSystemMo().getActiveBoard() - 1;
						FaultSrv.loadWarnings(getMoName(), busId, iccWarnings, strings[61]);
					}
					catch (Exception e) {
						iccWarnings = null;
					}
					for (int i = 0; i < warnings.size(); i++) {
				    	WarningLogEntry wle = (WarningLogEntry)warnings.get(i);
				    	// Row layout: a 5-wide left-padded row number, the entry number in hex,
				    	// date and time, the code in hex, its text padded to 12, the extra value
				    	// padded to 14, and the event type label.
				    	dumper.append(Utils.padLeft(String.valueOf(i+1), ' ', 5)).append(strings[55]).appendH(wle.getNumber());
				    	dumper.append(strings[74]).append(wle.getDate()).append(' ').append(wle.getTime());
				    	dumper.append(strings[55]).appendH(wle.getCode());
				    	dumper.append(' ')
				    		.appendT(iccWarnings != null ? iccWarnings.getString(wle.getCode()&0xFF) : strings[93], ' ', 12);
				    	dumper.appendL(wle.getExtra(), ' ', 14).append(' ');
				    	dumper.appendNL(eventTypes[wle.getType()&0xFF]);
				    }
					if (iccWarnings != null) iccWarnings.clear();
				}
				dumper.addLine();
				RestartHistory history = logHandler.getRestartHistory();
				// Reports progress before the restart section.
				if (ind != null) ind.setStatusIndex((byte)0, 4);
	    		dumper.addHeader(bpProxy.getName(), strings[96], bpProxy.isOnline());
				dumper.println(strings[76]);
				dumper.addLine();
				byte[] data = history.getRestarts();
				if (data != null) {
					// Six restart records of 8 bytes each begin at offset 1. Record i starts at 1
					// + 8·i, so record 2 starts at 17 with its year byte at 18.
					for (int i = 0; i < 6; i++) {
						int index = 1 + 8*i;
						int year = data[index+1]&0xFF;
						// Year bytes below 128 get the prefix `strings[88]`; all others get
						// `strings[72]`. The same rule is applied to every timestamp in the dump.
						String year_12 = year < 128 ? strings[88] : strings[72];
						dumper.append(year_12).appendH((byte)year).append('-');
						dumper.appendH(data[index+2]).append('-').appendH(data[index+3]).append(strings[55]);
						// Offset 4 of each record is skipped. Offsets 5, 6 and 7 are printed as
						// hex separated by ':' and '.'.
						dumper.appendH(data[index+5]).append(':').appendH(data[index+6]).append('.');
						dumper.appendH(data[index+7]).append(strings[55]);
						int descr = data[index]&0xFF;
						// The 0x10 bit is tested before 0x20, so a record with both bits set gets
						// the label `strings[77]`.
						if ((descr & 0x10) != 0) dumper.appendNL(strings[77]);
						else if ((descr & 0x20) != 0) dumper.appendNL(strings[45]);
						else dumper.appendNL(strings[104]);
					}
				}
				else dumper.println(noDataText);
				dumper.newLine().appendNL(strings[85]);
				// ---------------------------- alarm data
				dumper.addLine();
				byte[] alarm = history.getAlarmData();
				if (alarm != null) {
					// Only format 3 is decoded; any other first byte prints `strings[44]`.
					if (alarm[0] == 3) {
	        			String[] labels = { 
	        				strings[97], strings[53], 
	        				strings[81], strings[86], strings[95], strings[56], 
	        				strings[78], strings[107], strings[65] };
	        			String[] column = new String[9];
	        			column[0] = String.valueOf(alarm[1]);
	        			// Columns 1..6 show bytes 11..16 in hex.
	        			for (int j = 1; j < 7; j++) {
	        				column[j] = Utils.toHex(alarm[10+j]);
	        			}
	        			// Column 7 shows bytes 17 and 18 in hex, followed by byte 18 as an
	        			// unsigned decimal.
	        			column[7] = Utils.toHex(alarm[17]) + '/' +
	        				Utils.toHex(alarm[18]) + strings[101] +
	        				String.valueOf(alarm[18]&0xFF) + strings[67];
	        			column[8] = Utils.toHex(alarm[19]);
	        			dumper.addStrings(labels, column);
	        			// Byte 19 counts the extra pairs. With a value of 2, for example, pairs
	        			// 20/21 and 22/23 are printed and 24/25 is not.
	        			if (alarm[19] >= 1)
	        				dumper.append(strings[59]).append(alarm[20]&0xFF).append('/').appendNL(alarm[21]&0xFF);
	        			if (alarm[19] >= 2)
	        				dumper.append(strings[98]).append(alarm[22]&0xFF).append('/').appendNL(alarm[23]&0xFF);
	        			if (alarm[19] == 3)
	        				dumper.append(strings[69]).append(alarm[24]&0xFF).append('/').appendNL(alarm[25]&0xFF);
	        			// Two timestamps are printed: bytes 2..8 and bytes 38..44, with bytes 5
	        			// and 41 skipped. Their last fields are printed as plain numbers rather
	        			// than hex.
	        			int year = alarm[2]&0xFF;
	        			String year_12 = year < 128 ? strings[88] : strings[72];
	        			dumper.append(strings[80]).append(year_12).appendH(alarm[2]).append('-');
	        			dumper.appendH(alarm[3]).append('-').appendH(alarm[4]).append(strings[55]).appendH(alarm[6]).append(':');
	        			dumper.appendH(alarm[7]).append('.').append(alarm[8]);
	        			year = alarm[38]&0xFF;
	        			year_12 = year < 128 ? strings[88] : strings[72];
	        			dumper.append(strings[70]).append(year_12).appendH(alarm[38]).append('-');
	        			dumper.appendH(alarm[39]).append('-').appendH(alarm[40]).append(strings[55]).appendH(alarm[42]).append(':');
	        			dumper.appendH(alarm[43]).append('.').append(alarm[44]).append(strings[92]);
	        			// Prints byte 26, then 7 bytes starting at 27, then 4 bytes starting at
	        			// 34.
	        			dumper.append(alarm[26]).append(strings[94]).append(alarm, 27, 7);
	        			dumper.append(strings[66]).append(alarm, 34, 4);
	        		}
	        		else {
					dumper.println(strings[44]);
	        		}
				}
				else {
					dumper.println(noDataText);
				}
				dumper.newLine().appendNL(strings[79]);
				// ---------------------------- start-up data
				dumper.addLine();
				byte[] startup = history.getStartupData();
				if (startup != null) {
        			// Seventeen labels, matched one-for-one with the column array below.
        			String[] labels = {
        				strings[99], strings[52], strings[58], 
        				strings[62], strings[63], strings[50], strings[49],
        				strings[106],
        				strings[91], 
        				strings[84], 
        				strings[105],
        				strings[87], strings[103],
        				strings[64], 				
        				strings[60], strings[54], 
        				strings[73] };
        			
        			String[] column = new String[17];
        			
        			// Mapping: bytes 0..5 fill one column each, 6+7 and 8+9 fill one column per
        			// pair, then 10..12, 19..20, 21+22 and 23..25. That makes 6+1+1+3+2+1+3 = 17
        			// columns.
        			int col = 0;
        			for(int j = 0; j < 6; j++) column[col++] = Utils.toHex(startup[j]);
        			column[col++] = Utils.toHex(startup[6]) + Utils.toHex(startup[7]);
        			column[col++] = Utils.toHex(startup[8]) + Utils.toHex(startup[9]);
        			for(int j = 10; j < 13; j++) column[col++] = Utils.toHex(startup[j]);
        			for(int j = 19; j < 21; j++) column[col++] = Utils.toHex(startup[j]);
        			column[col++] = Utils.toHex(startup[21]) + Utils.toHex(startup[22]);
        			for(int j = 23; j < 26; j++) column[col++] = Utils.toHex(startup[j]);
        			dumper.addStrings(labels, column);
        			
	        		// Bytes 13..18 form the start-up timestamp, and bytes 28 and 29 are printed
	        		// after it.
	        		int year = startup[13]&0xFF;
	        		String year_12 = year < 128 ? strings[88] : strings[72];
	        		dumper.append(strings[82]).append(year_12).appendH(startup[13]).append('-');
	        		dumper.appendH(startup[14]).append('-').appendH(startup[15]).append(strings[55]).appendH(startup[16]).append(':');
	        		dumper.appendH(startup[17]).append('.').append(startup[18]);
	        		dumper.newLine().append(strings[102]).appendH(startup[28]).append(startup[29]);
	        	}
				else dumper.println(noDataText);
				dumper.newLine().appendNL(strings[48]);
				// ---------------------------- hw error data
				byte[] hardware = history.getHardwareErrors();
				if (hardware != null) {
					dumper.addBytes(19, hardware, 0);
				}
				else dumper.println(noDataText);
				dumper.newLine().appendNL(strings[51]);
				// ---------------------------- sp exception data
				byte[] special = history.getSpExceptions();
				if (special != null) {
					dumper.addBytes(19, special, 0);
				}
				else dumper.println(noDataText);
				dumper.addLine();
				dumper.newLine().appendNL(strings[90]);
				AttVal[] log = collectLogs();
				// Only an answer named `strings[100]` carries log text. Any other answer from
				// `collectLogs` prints `strings[46]`.
				if (log.length > 0 && log[0].name.equals(strings[100])) {
					dumper.println(log[0].value);
				} 			
				else dumper.println(strings[46]);
				dumper.addLine();
				break;
	    	}
	    	case 1: {
				if (ind != null) ind.setStatusIndex((byte)1, -1);
	    		dumper.addHeader(bpProxy.getName(), strings[83], bpProxy.isOnline());
				ArrayList rawData;
				// Reads 0x500 bytes starting at 0xD200. The section is skipped entirely when the
				// read returns null.
				if ((rawData = logHandler.readMemory((byte)0, 0x0000D200, 0x00000500)) != null) {
					dumper.newLine().appendNL(strings[57]).newLine();
					dumper.addBytes(23, rawData, 0x0000D200);
					dumper.addLine();
				}
				if (ind != null) ind.setStatusIndex((byte)0, 1);
	    		dumper.addHeader(bpProxy.getName(), strings[71], bpProxy.isOnline());
				dumper.newLine().appendNL(strings[47]).newLine();
				int files = 0;
				// Each area is read page by page in 2048-byte steps. Area 0 reads 0x00200000,
				// 0x00200800, 0x00201000 and 0x00201800.
				for (int p = 0; p < SP_EXCPT.length; p++) {
					int pageNumber = SP_EXCPT[p];
					boolean on_going = true; // first page of this memory area
					for (int page = 0; page < PAGES[p]; page++) {
				    	if (ind != null) ind.setStatusIndex((byte)1, files);
						ArrayList data = logHandler.readMemory((byte)0, pageNumber, 2048);
						if (data != null) {
							// The first page that reads successfully in each area is written with
							// 23 as the first argument; later pages use 6.
							if (on_going) {
								dumper.addBytes(23, data, pageNumber);
								on_going = false;
								files++;
							}
							else dumper.addBytes(6, data, pageNumber);
						}
						// The progress counter grows by one per page and stops at 100.
						files = files < 99 ? files+1 : 100;
						pageNumber += 2048;
					}
					dumper.addLine();
					files++;
				}
				break;
	    	}
	    	case 2: {
				dumper.addHeader(bpProxy.getName(), strings[90], bpProxy.isOnline());
				AttVal[] log = collectLogs();
				if (log.length > 0 && log[0].name.equals(strings[100])) {
					dumper.println(log[0].value);
				} 			
				else dumper.println(strings[46]);
				dumper.addLine();
				break;
	    	}
	    	}
		}
		finally {
			// Closes the file even when a section throws. The exception still propagates to the
			// caller.
			dumper.close();
		}
		return 0;
    }
	
	public int fetchNames(StrSeqHolder holder)
	{
		// When the proxy is disconnected, the holder gets an empty list and 0 is returned.
		if (!bpProxy.isConnected()) {
        	holder.value = new String[]{};
        	return 0;
        }
		try {
			// On an exception, -1 is returned and the holder is left as it was.
			holder.value = bpProxy.getFtpAdapter().getConnectionNames();
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	/**
	 * Puts the local working directory or the remote directory of the
	 * given board into the holder.
	 * @return always 0
	 **/
	public int getPath(byte index, StringHolder holder, boolean local)
	{
		if (workDir == null) getWorkDir();
		try {
			// Any failure puts the exception's text into the holder in place of a path, and the
			// method still returns 0.
			holder.value = local ? workDir.getCanonicalPath() : bpProxy.getFtpAdapter().getCurrentDirectory(index);
		} catch (Exception e) {
			holder.value = e.toString();
		}
		return 0;
	}
	
	/**
	 * Changes the local working directory or the remote directory of the given board.
	 * @param name the new directory
	 * @param local true to change the local working directory
	 **/
	public int changeDirectory(byte index, String name, boolean local)
	{
		int result;
		// Returns 0 in every local case. The working directory changes only if the name resolves
		// inside the root to an existing directory.
		if (local) {
			File file = localFile(name);
			if (file != null && file.exists() && file.isDirectory()) {
				workDir = file;
			}
			return 0;
		}
		try {
			// Remote result: 0 when the adapter accepts the change, -2 when it answers false, -1
			// when it throws.
			result = bpProxy.getFtpAdapter().changeDirectory(index, name) ? 0 : -2;
		} catch (Exception e) {
			result = -1;
		}
		return result;
	}
	
	/**
	 * Creates a directory locally or on the given board.
	 * @param name the directory name
	 * @param local true to create it in the local working directory
	 **/
	public int createDirectory(byte index, String name, boolean local)
	{
		int result;
		if (local) {
			File file = localFile(name);
			// -1 means the name resolves outside the root. An existing file or directory counts as
			// success.
			if (file == null) return -1;
			if (!file.exists()) {
				file.mkdir();
			}
			return 0;
		}
		try {
			result = bpProxy.getFtpAdapter().makeDirectory(index, name) ? 0 : -2;
		} catch (Exception e) {
			result = -1;
		}
		return result;
	}
	
	/**
	 * Deletes a file locally or on the given board.
	 * @param name the file name
	 * @param local true to delete it in the local working directory
	 **/
	public int deleteFile(byte index, String name, boolean local)
	{
		int result;
		// Locally this behaves exactly like `removeFile`. Remotely it goes through the adapter's
		// delete call, which takes a progress indicator.
		if (local) {
			File file = localFile(name);
			if (file == null) return -1;
			if (file.exists()) {
				file.delete();
			}
			return 0;
		}
		try {
			result = bpProxy.getFtpAdapter().deleteFile(index, name, new ProgressIndicatorImpl("", 2)) ? 0 : -2;
		} catch (Exception e) {
			result = -1;
		}
		return result;
	}
	
	/**
	 * Removes a file or directory locally or on the given board.
	 * @param name the file or directory name
	 * @param local true to remove it in the local working directory
	 **/
	public int removeFile(byte index, String name, boolean local)
	{
		int result;
		if (local) {
			File file = localFile(name);
			if (file == null) return -1;
			if (file.exists()) {
				file.delete();
			}
			return 0;
		}
		try {
			// Uses the adapter's remove call, which takes no progress indicator.
			result = bpProxy.getFtpAdapter().removeFile(index, name) ? 0 : -2;
		} catch (Exception e) {
			result = -1;
		}
		return result;
	}
	
	/**
	 * Renames a file on the given board.
	 * @param oldName the old file name
	 * @param name the new file name
	 **/
	public int renameFile(byte index, String oldName, String name)
	{
		int result;
		try {
			result = bpProxy.getFtpAdapter().renameFile(index, oldName, name) ? 0 : -2;
		} catch (Exception e) {
			result = -1;
		}
		return result;
	}
	
	/**
	 * Lists the names and sizes of the files in the local working directory
	 * or in the remote directory of the given board.
	 * @param sizes receives the file sizes, -1 for directories
	 * @param local true to list the local working directory
	 * @return 0 on success, else an error code
	 **/
	public int listDirectory(byte index, StrSeqHolder holder, StrSeqHolder sizes, boolean local)
	{
		if (local) {
			if (workDir == null) getWorkDir();
			// Sizes are strings in the same order as the names; directories report -1.
			holder.value = workDir.list();
			sizes.value = new String[holder.value.length];
			for (int i = 0; i < holder.value.length; i++) {
				File file = new File(workDir, holder.value[i]);
				sizes.value[i] = "" + (file.isDirectory() ? -1L : file.length());
			}
			return 0;
		}
		try {
			ArrayList names = new ArrayList();
			ArrayList arguments = new ArrayList();
			// A nonzero adapter result is passed back to the caller, and both holders are left
			// empty.
			int result = bpProxy.getFtpAdapter().listDirectory(index, names, arguments);
			if (result == 0) {
				holder.value = (String[])names.toArray(new String[names.size()]);
				sizes.value = (String[])arguments.toArray(new String[arguments.size()]);
			}
			else {
				holder.value = new String[]{};
				sizes.value = new String[]{};
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	/**
	 * Downloads a file from the given board into the local working directory.
	 * @param name the name of the file
	 **/
	public int downloadFile(byte index, String name)
	{
		int result;
		try {
			// The download target has the same name in the local working directory. A name outside
			// the root returns -1 without contacting the board.
			File file = localFile(name);
			if (file == null) return -1;
			result = bpProxy.getFtpAdapter().downloadFile(index, file,
					new ProgressIndicatorImpl("", 2));
		} catch (Exception e) {
			result = -1;
		}
		return result;
	}
	
	/**
	 * Reads the content of a file on the given board.
	 * @param name the name of the file
	 * @return the file content, or null on failure
	 **/
	String getFileDetail(byte index, String name)
	{
		String result;
		try {
			// Exceptions are swallowed; null means the file could not be read.
			result = bpProxy.getFtpAdapter().readFile(index, name);
		} catch (Exception e) {
			result = null;
		}
		return result;
	}
	
	/**
	 * Uploads a file from the local working directory to the given board.
	 * @param name the name of the local file
	 * @param subName the target name on the board
	 **/
	public int uploadFile(byte index, String name, String subName)
	{
		int result;
		try {
			File file = localFile(name);
			if (file == null) return -1;
			// The source is resolved in the working directory, and `subName` is the name the file
			// gets on the board.
			result = bpProxy.getFtpAdapter().uploadFile(index, file,
					subName, new ProgressIndicatorImpl("", 2));
		} catch (Exception e) {
			e.printStackTrace();
			result = -1;
		}
		return result;
	}
	
	/**
	 * Writes text into a file on the given board.
	 * @param file1 the name of the file
	 * @param file2 the text to write
	 */
	int copyFile(byte index, String file1, String file2)
	{
		int result;
		try {
			// `file2` is passed to the adapter as the content written into board file `file1`.
			result = bpProxy.getFtpAdapter().writeFile(index, file1, file2);
		} catch (Exception e) {
			e.printStackTrace();
			result = -1;
		}
		return result;
	}
	
	public int downloadAll(String[] fileNames, ProgressIndicator ind)
	{
		String[] bpNames = null;
		try {
			OMAdapterFTP.D4Info[] info = bpProxy.getFtpAdapter().getConnections();
			bpNames = new String[info.length];
			for (int i = 0; i < info.length; i++) {
				bpNames[i] = info[i].getName();
			}
		}
		catch (Exception e) {}
		for (int i = 0; i < fileNames.length; i++) {
			uploadFiles(bpNames, fileNames[i], ind);
		}
		return 0;
	}
	
	public int uploadFiles(String[] names, String fileName, ProgressIndicator ind)
	{
		try {
			int result = bpProxy.getFtpAdapter().uploadToAll(names, new File(baseDir, fileName),
					ProgressConverter.getInstance().convert(ind));
			// refresh the connection list
			bpProxy.getFtpAdapter().refresh();
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	File getBaseDir() {
		// Resolved once through the file service and cached. A failure is logged and returns null
		// without caching, so a later call tries again.
		if (baseDir == null) {
			try {
				FileService fs = new FileService(strings[39]);
				baseDir = new File(fs.getDirectory());
			} catch (FMSException e) {
				Report.logEvent(0, getMoName(), 5242880, this, strings[38], e.getErrorCode(), e.toString());
				return null;
			}
		}
		return baseDir;
	}
	
	File getWorkDir() {
		// Built from the file service directory plus the MO name with ':' replaced by '_'. The
		// first successful build also fixes `rootDir`. The directory is recreated whenever it is
		// missing.
		if (workDir == null) {
			try {
				FileService fs = new FileService(strings[109]);
				workDir = new File(fs.getDirectory(), toFileName(getMoName()));
				rootDir = workDir;
			} catch (FMSException e) {
				Report.logEvent(0, getMoName(), 5242880, this, strings[38], e.getErrorCode(), e.toString());
				return null;
			}
		}
		if (!workDir.exists()) workDir.mkdirs();
		return workDir;
	}
	
	/**
	 * Resolves a name against the local working directory.
	 * @return the file, or null if it lies outside the root working directory
	 **/
	private File localFile(String name) {
		// Accepts the path only if it is the root or lies beneath it. Adding the separator stops a
		// root of `/w/a` from accepting `/w/ab`. For example, with root `/w/a`, the name `../b`
		// resolves to `/w/b` and yields null. I/O errors during resolution also yield null.
		if (workDir == null) getWorkDir();
		File file = new File(workDir, name);
		try {
			String root = new File(rootDir == null ? "" : rootDir.getPath()).getCanonicalPath();
			String path = file.getCanonicalPath();
			if (path.equals(root) || path.startsWith(root.endsWith(File.separator) ? root : root + File.separator))
				return file;
		} catch (IOException e) {}
		return null;
	}
	
	/**
	 * Returns the cached log when there is one. Otherwise it scans the boards: several boards
	 * holding a log give a list of their names under `strings[108]`. Log support is checked only
	 * after that. No log found gives the connection names with empty values, and exactly one log
	 * is cached and returned under `strings[100]`.
	 */
	private AttVal[] collectLogs() {
    	// Marks the system MO's log data as set (with null) when it is not yet initialized.
    	if (!bpProxy.getSystemMo().isLogInitialized())
			bpProxy.getSystemMo().setLogData((byte[])null);
		if (logBuffer == null) {
			StrSeqHolder holder = new StrSeqHolder();
	        fetchNames(holder);
	        ArrayList presentIds = new ArrayList();
	        String buffer = null;
	        byte index = -1, found = -1;
	        for (int i = 0; i < holder.value.length; i++) {
	        	try {
	        		// The board index is the part of the connection name before the first ':'; a
	        		// name like "3:x" gives index 3. Names that cannot be parsed are skipped.
	        		index = Byte.parseByte(
	        				holder.value[i].substring(0, holder.value[i].indexOf(':')));
	            	String detail = getFileDetail(index, logFileName);
		        	if (detail != null) {
		        		presentIds.add(holder.value[i]);
		        		// When more than one board holds a log, the last one found supplies
		        		// `buffer` and `found`; these are used only if it turns out to be the
		        		// single match.
		        		buffer = detail;
		        		found = index;
		        	}
				}
				catch (Exception e) {}
	        }
        	int len = presentIds.size();
			if (len > 1) {
				AttVal[] result = new AttVal[len];
				for (int i = 0; i < presentIds.size(); i++) {
					result[i] = AttributeUtils.create(strings[108], (String)presentIds.get(i));
				}
				return result;			
			}
	    	if (!bpProxy.getSystemMo().isLogSupported()) {
	        	return new AttVal[0];
	        }
			else if (len == 0)
				return mergeHolder(null, holder);
			else {
		        // Caches the single log found, so later calls and appends in `applyAttributes`
		        // work on this board.
		        currentIndex = found;
				logBuffer = buffer;
			}
		}
		return new AttVal[] {
				AttributeUtils.create(strings[100], logBuffer) };
	}
	
	/**
	 * Reads a configuration file from the local working directory.
	 * Returns its text if its log section holds both expected values,
	 * else the two expected values.
	 **/
	private String[] readLogSection(String logFileName) {
    	// Callers use the array length: one element is the full text with lines joined by
    	// `strings[1]`, and two elements are the expected label and address values. Any exception
    	// returns two elements, holding whatever values had been read by then.
    	if (workDir == null) getWorkDir();
		// Both start as `strings[43]` and are returned as such if the failure happens before the
		// system values are read.
		String logReqLabel = strings[43];
		String logReqIp = strings[43];
		BufferedReader reader = null;
		try {
	        StringBuffer buffer = new StringBuffer();
	        StringBuffer section = new StringBuffer();
			// read the whole file and collect the matching lines
	    	File result = localFile(logFileName);
	    	if (result == null) throw new FileNotFoundException(logFileName);
	    	reader = new BufferedReader(new FileReader(result));
	    	String textLine = null;
	    	while ((textLine = reader.readLine()) != null) {
	        	buffer.append(textLine).append(strings[1]);
	        	// Lines containing `strings[42]` or `strings[41]` are concatenated without
	        	// separators, and only this text is searched for the two values.
	        	if (textLine.indexOf(strings[42]) > -1 ||
	        			textLine.indexOf(strings[41]) > -1)
	            	section.append(textLine);
	    	}
	    	// check the log section of the configuration
	    	logReqLabel = bpProxy.getSystemMo().getAttribute(strings[14]).value;
	    	logReqIp = bpProxy.getSystemMo().getAttribute(strings[40]).value;
	    	String logReq = section.toString();
	    	if (logReq.indexOf(logReqLabel) <= -1 ||
	    			logReq.indexOf(logReqIp) <= -1)
	    		return new String[]{ logReqLabel, logReqIp };
	    	return new String[]{ buffer.toString() };
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (reader != null) try {
				reader.close();
			} catch (Exception e) {}
		}
    	return new String[]{ logReqLabel, logReqIp };
	}
	
	public void reset(byte index) {
		// Clears the cached log only when the given board holds the active log.
		if (index == currentIndex) {
			logBuffer = null;
			currentIndex = -1;
		}
	}
	/**
	 * Replaces all characters ':' with '_'.
	 * @return the new file name
	 **/
	private String toFileName(String name) {
		// For example, "a:b" becomes "a_b".
		return name.replace(':', '_');
	}
	
	// first pass of decoding the string constants
    private static char[] decodeChars(String string) {
    	char[] chars = string.toCharArray();
    	// Only one-character input is changed here, by XOR with 0x63; longer input passes through
    	// unchanged.
    	if (chars.length == 1)
			chars[0] ^= 0x63;
    	return chars;
    }
    
    // second pass of decoding the string constants: XOR with a five-value key
    private static String decodeString(char[] chars) {
    	int size = chars.length;
    	int index = 0;	
		while (index < size) {
			int key;
			// The key repeats every five positions. Position 7, for example, uses key 52 because 7
			// % 5 = 2.
			switch (index%5) {
		    	case 0: key = 125; break;
		    	case 1:	key = 31; break;
		    	case 2: key = 52; break;
		    	case 3: key = 125; break;
		    	default: key = 99; break;
			}
			chars[index] ^= key;
			index++;
		}
		// Interning makes each decoded constant the canonical pooled instance of its text.
		return new String(chars).intern();
    }
}
