/*
 * Web form that handles one request for a named node and, depending on an action parameter, builds
 * one of two pages: an upgrade page with the node list and per-card attribute rows, or a file-list
 * page of archives found in an upgrade directory. On the file-list action with a matching init
 * mode, it extracts a chosen local zip into a scratch directory, uploads each file over FTP using
 * the node's stored password, and then deletes the scratch directory. A third action logs in over
 * telnet and sends one command. All literal text comes from a static table decoded once at class
 * load, and the page builders write into inherited form state that handleRequest renders last.
 */
package se.elnolia.sea.webrasc.smtool.forms.ipuup;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.servlet.http.HttpServletRequest;

import org.omg.CORBA.StringHolder;

import se.elnolia.sea.c.Utils;
import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.bpproxy.a.CardExpert;
import se.elnolia.sea.webrasc.bpproxy.ipuup.a.FTPClient;
import se.elnolia.sea.webrasc.bpproxy.ipuup.a.FTPTransferType;
import se.elnolia.sea.webrasc.bpproxy.ipuup.thor.telnet.Telnet;
import se.elnolia.sea.webrasc.bpproxy.ipuup.thor.telnet.TelnetSIPU;
import se.elnolia.sea.webrasc.intsmt.access.Agent;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgent;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgentHelper;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder;
import se.elnolia.sea.webrasc.intsmt.config.ManagedObjectHolder;
import se.elnolia.sea.webrasc.intsmt.config.NodeRec;
import se.elnolia.sea.webrasc.intsmt.config.NodeRecHolder;
import se.elnolia.sea.webrasc.intsmt.config.NodeSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.NodeSerialRec;
import se.elnolia.sea.webrasc.intsmt.config.NodeSerialRecHolder;
import se.elnolia.sea.webrasc.smtool.SMT;
import se.elnolia.sea.webrasc.smtool.forms.common.BaseForm;
import se.elnolia.sea.webrasc.smtool.forms.wfileman.DirManager;

/**
 * Relies on inherited members (loadRequest, putValue, addFlag, render, contextId, locale, baseUrl)
 * to collect and render page values, so one instance carries the values of the request being
 * handled until render is called.
 */
public class SIPUUpgradeForm extends BaseForm {

    /**
     * The title goes to BaseForm unchanged; the static block sets defaultTitle separately.
     */
    public SIPUUpgradeForm(String title) {
        super(title);

    }
    
    /**
     * Each loop-bearing method copies this into a local at entry, so a change affects only calls
     * that start afterwards. A nonzero value makes the loops in buildUpgradePage,
     * buildFileListPage, uploadZipToFtp and deleteRecursively leave early; its effect in
     * collectMoAttributes and replaceOccurrences is noted there.
     */
    public static int loopAbortFlag = 0;
    /**
     * The two FTP user names that uploadZipToFtp picks between, based on the scratch directory's
     * name prefix; both are decoded once at class load.
     */
    private final static String alternateFtpUser = decodeString(toXorChars(""));
    private final static String defaultFtpUser = decodeString(toXorChars(""));
    
    /**
     * Filled in the static block; each prefix ends with one of the three action values that
     * handleRequest branches on (strings[17], strings[101], strings[93]), and callers append
     * context, locale, node and address parameters to it.
     */
    private static String upgradeCommandPrefix;
    private static String restoreCommandPrefix;
    private static String verifyCommandPrefix;

    /**
     * Indices 0 to 136 are all filled in the static block and are then only read; every use below
     * refers to an entry by its fixed index, so inserting or reordering entries changes the
     * meaning of all later uses.
     */
    private static final String[] strings = new String[137];
    /**
     * Runs once at class load. The table must be filled before the title and prefixes are built,
     * because they read strings[136], [92], [17], [101] and [93].
     */
    static 
    {
        strings[0] = decodeString(toXorChars(""));
        strings[1] = decodeString(toXorChars(""));
        strings[2] = decodeString(toXorChars(""));
        strings[3] = decodeString(toXorChars(""));
        strings[4] = decodeString(toXorChars(""));
        strings[5] = decodeString(toXorChars(""));
        strings[6] = decodeString(toXorChars(""));
        strings[7] = decodeString(toXorChars(""));
        strings[8] = decodeString(toXorChars(""));
        strings[9] = decodeString(toXorChars(""));
        strings[10] = decodeString(toXorChars(""));
        strings[11] = decodeString(toXorChars(""));
        strings[12] = decodeString(toXorChars(""));
        strings[13] = decodeString(toXorChars(""));
        strings[14] = decodeString(toXorChars(""));
        strings[15] = decodeString(toXorChars(""));
        strings[16] = decodeString(toXorChars(""));
        strings[17] = decodeString(toXorChars(""));
        strings[18] = decodeString(toXorChars(""));
        strings[19] = decodeString(toXorChars(""));
        strings[20] = decodeString(toXorChars(""));
        strings[21] = decodeString(toXorChars(""));
        strings[22] = decodeString(toXorChars(""));
        strings[23] = decodeString(toXorChars(""));
        strings[24] = decodeString(toXorChars(""));
        strings[25] = decodeString(toXorChars(""));
        strings[26] = decodeString(toXorChars(""));
        strings[27] = decodeString(toXorChars(""));
        strings[28] = decodeString(toXorChars(""));
        strings[29] = decodeString(toXorChars(""));
        strings[30] = decodeString(toXorChars(""));
        strings[31] = decodeString(toXorChars(""));
        strings[32] = decodeString(toXorChars(""));
        strings[33] = decodeString(toXorChars(""));
        strings[34] = decodeString(toXorChars(""));
        strings[35] = decodeString(toXorChars("")); 
        strings[36] = decodeString(toXorChars(""));
        strings[37] = decodeString(toXorChars("")); 
        strings[38] = decodeString(toXorChars(""));
        strings[39] = decodeString(toXorChars(""));
        strings[40] = decodeString(toXorChars(""));
        strings[41] = decodeString(toXorChars(""));
        strings[42] = decodeString(toXorChars(""));
        strings[43] = decodeString(toXorChars(""));
        strings[44] = decodeString(toXorChars(""));
        strings[45] = decodeString(toXorChars(""));
        strings[46] = decodeString(toXorChars(""));
        strings[47] = decodeString(toXorChars(""));
        strings[48] = decodeString(toXorChars(""));
        strings[49] = decodeString(toXorChars(""));
        strings[50] = decodeString(toXorChars(""));
        strings[51] = decodeString(toXorChars(""));
        strings[52] = decodeString(toXorChars(""));
        strings[53] = decodeString(toXorChars(""));
        strings[54] = decodeString(toXorChars(""));
        strings[55] = decodeString(toXorChars(""));
        strings[56] = decodeString(toXorChars(""));
        strings[57] = decodeString(toXorChars(""));
        strings[58] = decodeString(toXorChars(""));
        strings[59] = decodeString(toXorChars(""));
        strings[60] = decodeString(toXorChars(""));
        strings[61] = decodeString(toXorChars(""));
        strings[62] = decodeString(toXorChars(""));
        strings[63] = decodeString(toXorChars("")); 
        strings[64] = decodeString(toXorChars(""));
        strings[65] = decodeString(toXorChars(""));
        strings[66] = decodeString(toXorChars(""));
        strings[67] = decodeString(toXorChars(""));
        strings[68] = decodeString(toXorChars(""));
        strings[69] = decodeString(toXorChars(""));
        strings[70] = decodeString(toXorChars(""));
        strings[71] = decodeString(toXorChars(""));
        strings[72] = decodeString(toXorChars(""));
        strings[73] = decodeString(toXorChars(""));
        strings[74] = decodeString(toXorChars(""));
        strings[75] = decodeString(toXorChars(""));
        strings[76] = decodeString(toXorChars(""));
        strings[77] = decodeString(toXorChars(""));
        strings[78] = decodeString(toXorChars(""));
        strings[79] = decodeString(toXorChars(""));
        strings[80] = decodeString(toXorChars(""));
        strings[81] = decodeString(toXorChars(""));
        strings[82] = decodeString(toXorChars(""));
        strings[83] = decodeString(toXorChars(""));
        strings[84] = decodeString(toXorChars(""));
        strings[85] = decodeString(toXorChars(""));
        strings[86] = decodeString(toXorChars(""));
        strings[87] = decodeString(toXorChars(""));
        strings[88] = decodeString(toXorChars(""));
        strings[89] = decodeString(toXorChars(""));
        strings[90] = decodeString(toXorChars(""));
        strings[91] = decodeString(toXorChars(""));
        strings[92] = decodeString(toXorChars(""));
        strings[93] = decodeString(toXorChars(""));
        strings[94] = decodeString(toXorChars(""));
        strings[95] = decodeString(toXorChars(""));
        strings[96] = decodeString(toXorChars(""));
        strings[97] = decodeString(toXorChars(""));
        strings[98] = decodeString(toXorChars(""));
        strings[99] = decodeString(toXorChars(""));
        strings[100] = decodeString(toXorChars(""));
        strings[101] = decodeString(toXorChars(""));
        strings[102] = decodeString(toXorChars(""));
        strings[103] = decodeString(toXorChars(""));
        strings[104] = decodeString(toXorChars(""));
        strings[105] = decodeString(toXorChars(""));
        strings[106] = decodeString(toXorChars(""));
        strings[107] = decodeString(toXorChars(""));
        strings[108] = decodeString(toXorChars(""));
        strings[109] = decodeString(toXorChars(""));
        strings[110] = decodeString(toXorChars(""));
        strings[111] = decodeString(toXorChars(""));
        strings[112] = decodeString(toXorChars(""));
        strings[113] = decodeString(toXorChars(""));
        strings[114] = decodeString(toXorChars(""));
        strings[115] = decodeString(toXorChars(""));
        strings[116] = decodeString(toXorChars(""));
        strings[117] = decodeString(toXorChars(""));
        strings[118] = decodeString(toXorChars(""));
        strings[119] = decodeString(toXorChars(""));
        strings[120] = decodeString(toXorChars(""));
        strings[121] = decodeString(toXorChars(""));
        strings[122] = decodeString(toXorChars(""));
        strings[123] = decodeString(toXorChars(""));
        strings[124] = decodeString(toXorChars(""));
        strings[125] = decodeString(toXorChars(""));
        strings[126] = decodeString(toXorChars(""));
        strings[127] = decodeString(toXorChars(""));
        strings[128] = decodeString(toXorChars(""));
        strings[129] = decodeString(toXorChars(""));
        strings[130] = decodeString(toXorChars(""));
        strings[131] = decodeString(toXorChars(""));
        strings[132] = decodeString(toXorChars(""));
        strings[133] = decodeString(toXorChars(""));
        strings[134] = decodeString(toXorChars(""));
        strings[135] = decodeString(toXorChars(""));
        strings[136] = decodeString(toXorChars(""));
        // Copies the last table entry into the inherited default title.
        defaultTitle = new String(strings[136]);
        // baseUrl is read here in a static context, so the prefixes keep whatever value it has at
        // class initialization; handleRequest puts the current baseUrl separately.
        upgradeCommandPrefix = baseUrl + decodeString(toXorChars("")) + strings[92] + decodeString(toXorChars("")) + strings[17];
        restoreCommandPrefix = baseUrl + decodeString(toXorChars("")) + strings[92] + decodeString(toXorChars("")) + strings[101];
        verifyCommandPrefix  = baseUrl + decodeString(toXorChars("")) + strings[92] + decodeString(toXorChars("")) + strings[93];
    }
    
    
    /**
     * Web-user request proc
     * 
     * @param agent
     *            se.elnolia.sea.webrasc.intsmt.access.Agent
     * @param request
     *            javax.servlet.http.HttpServletRequest
     * @return String
     */
    public String handleRequest(Agent agent, HttpServletRequest request) throws MissingResourceException {
        // Used as the method label in the Report.logEvent calls below.
        String methodName = strings[3];
        System.out.println(strings[100]);
        // Called before any parameter is read or any value is put.
        loadRequest(request);
        // The action parameter is a precondition: unlike nodeName and initMode, actionType gets no
        // default and is dereferenced by equals below.
        String actionType = request.getParameter(strings[22]);
        String initMode = request.getParameter(strings[28]);
        System.out.println(strings[115] + actionType);
        System.out.println(strings[109] + initMode);
        String nodeName = request.getParameter(strings[94]);
        System.out.println(strings[112] + nodeName);
        // Passed unchanged as the FTP and telnet host and concatenated into the script call; an
        // absent parameter becomes the text "null" in concatenation.
        String ipuAddress = request.getParameter(strings[113]);
        System.out.println(strings[96] + ipuAddress);
        StringBuffer resultBuffer = new StringBuffer();
        // Defaults keep the later concatenation and equals calls off null; an empty nodeName makes
        // buildUpgradePage skip the per-node section.
        if (nodeName == null) nodeName = "";
        if (initMode == null) initMode = "";
        putValue(strings[104], nodeName);
        // Floors the reported count at 13: a loaded count of 5 is put as 13, while 20 stays 20.
        int amountOfLoadedIpuUp = SMT.getLoadedIpuUpCount();
        if (amountOfLoadedIpuUp < 13) amountOfLoadedIpuUp = 13;
        System.out.println(strings[110] + amountOfLoadedIpuUp);
        putValue(strings[95], "" + amountOfLoadedIpuUp);
        // Starts as a bare URL; the branch that runs appends node and address parameters. If no
        // action matches, it stays bare and no page body is built.
        String javascriptFunc = buildUrl(strings[89], strings[107], contextId, locale);
        // null means no error popup; the catch blocks set it so the page builder shows the
        // exception message.
        String popupSplash = null;
        // This upgrade check is a separate if statement and is not part of the else-if chain that
        // follows.
        if (actionType.equals(strings[17])) {
            javascriptFunc += strings[87] + nodeName + strings[98] + ipuAddress;
            buildUpgradePage(nodeName, agent, popupSplash);
        }
        if (actionType.equals(strings[101])) {
            javascriptFunc += strings[90] + nodeName + strings[98] + ipuAddress;
            // Only this init mode triggers an upload; any other value just shows the file list.
            if (initMode.equals(strings[102])) {
                try {
                    // The node's serial record supplies the login password; getNodeSerialRec
                    // throws on a nonzero result code, which lands in the catch below.
                    NodeSerialRec nodeSerialRec = getNodeSerialRec(getConfigAgent(agent), nodeName);
                    // Parameter strings[97] names the zip chosen on the file list, and ipuAddress
                    // is the FTP host.
                    uploadZipToFtp(request.getParameter(strings[97]), ipuAddress, nodeSerialRec.password, agent);
                    // The success text is stored only when the whole upload returns without
                    // throwing.
                    resultBuffer.append(strings[91]);
                    putValue(strings[47], resultBuffer.toString());
                }
                catch (Exception ex) {
                    // A failure is logged, printed and turned into popup text prefixed with
                    // strings[105]; the file list is still built afterward.
                    Report.logEvent(null, 3145728, this, methodName, 0, strings[99] + ex);
                    System.out.println(ex.toString());
                    popupSplash = strings[105] + ex.getMessage();
                }
            }
            // Runs on success and failure alike, and popupSplash carries any error text.
            buildFileListPage(nodeName, ipuAddress, agent, popupSplash);
        }
        else if (actionType.equals(strings[93])) {
            // Password lookup and telnet session share one catch, so a failure in either becomes
            // the popup text on the upgrade page.
            try {
                NodeSerialRec nodeSerialRec = getNodeSerialRec(getConfigAgent(agent), nodeName);
				runTelnetCommand(ipuAddress, nodeSerialRec.password);
            }
            catch (Exception ex) {
                Report.logEvent(null, 3145728, this, methodName, 0, strings[111] + ex);
                System.out.println(ex.toString());
                popupSplash = strings[105] + ex.getMessage();
            }
            javascriptFunc += strings[87] + nodeName + strings[98] + ipuAddress;
            buildUpgradePage(nodeName, agent, popupSplash);
        }
        // These values are put whatever branch ran, and render then produces output from
        // everything put during this call.
        putValue(strings[103], baseUrl);
        putValue(strings[106], strings[92]);
        putValue(strings[88], contextId);
        putValue(strings[108], locale);
        putValue(strings[114], javascriptFunc);
        return render();
    }

    /**
     * Builds the upgrade page: a script fragment holding labels, links and the node-name array,
     * plus per-card attribute rows and restore/verify links when a node is selected.
     */
    private void buildUpgradePage(String nodeName, Agent agent, String popupSplash) {
    	int loopAbortFlag_L = SIPUUpgradeForm.loopAbortFlag;
        loadText(strings[41], locale);
        wrapContent(null);
        if (popupSplash != null) {
            addFlag(strings[31]);
            putValue(strings[56], popupSplash);
        }
        // Collects script assignments and arrays that are stored under strings[55] before each
        // return, except when the agent lookup itself throws before narrowConfigAgent can store
        // them.
        StringBuffer shRatePar_L = new StringBuffer(1024);
        shRatePar_L.append(buildAssignment(strings[49], getTextOrDefault(strings[16], locale, null)));
        shRatePar_L.append(buildAssignment(strings[10], getTextOrDefault(strings[39], locale, null)));
        shRatePar_L.append(buildAssignment(strings[50], getTextOrDefault(strings[33], locale, null)));
        ConfigAgent configAgent = null;
        try {
        	// Passing the buffer lets narrowConfigAgent put an error assignment and an empty node
        	// array into the page when no agent is found; this method then returns with no node
        	// data.
        	configAgent = narrowConfigAgent(agent, shRatePar_L);
        }
        catch (Exception ex) {
        	return;
        }
        String sippuReference = strings[35] + nodeName;
        sippuReference += strings[23] + strings[13] + strings[36];
        shRatePar_L.append(buildAssignment(strings[45], buildUrl(strings[34], strings[8], contextId, locale, sippuReference)));
        // The inner link is passed through Utils.encodeUrl so that it can sit as a single
        // parameter value inside the outer link.
        String upWasFartherUrl = strings[7] + Utils.encodeUrl(buildUrl(strings[34], strings[6], contextId, locale, strings[35] + nodeName));
        shRatePar_L.append(buildAssignment(strings[4], buildUrl(strings[32], strings[19], contextId, locale, strings[5] + upWasFartherUrl)));
        NodeSeqHolder nodeSeqHolder = new NodeSeqHolder();
        int resCode = configAgent.getNodeList(nodeSeqHolder);
        // A nonzero list result is logged, and the page gets an error text carrying the code, an
        // empty node array and strings[21] under strings[47] before the method returns.
        if (resCode != 0) {
        	String returnCode = strings[37] + resCode + "";
        	Report.logMessage(1, null, 3145728, this, strings[3], strings[12] + resCode);
        	shRatePar_L.append(buildAssignment(strings[48], strings[52]+returnCode));
        	shRatePar_L.append(buildArray(strings[53], new String[0]));
        	putValue(strings[55], shRatePar_L.toString());
        	putValue(strings[47], strings[21]);
        	return;
        }
        NodeRec[] nodeRec = nodeSeqHolder.value;
        String[] nodeNames = new String[nodeRec.length];
        // Names are trimmed. With the abort flag set, the loop stops after the first entry and
        // leaves the rest of the array null.
        for (int i = 0; i < nodeRec.length; i++) {
            nodeNames[i] = nodeRec[i].name.trim();
            if(loopAbortFlag_L !=0 ) { break;}
        }
        shRatePar_L.append(buildArray(strings[53], nodeNames));
        if (nodeName == null) {
            System.out.println(strings[54]);
            putValue(strings[27], upgradeCommandPrefix + strings[38] + 
                contextId + strings[11] + locale + strings[35] + nodeName);
            putValue(strings[22], strings[17]);
            putValue(strings[55], shRatePar_L.toString());
            return;
        }
        // An empty name skips the per-node section, and only the general values after it are put.
        if (nodeName.length() > 0) {
            // Load MO
            NodeRecHolder nodeRecHolder = new NodeRecHolder();
            configAgent.addLoad(nodeName, nodeRecHolder);
            // Maps each card id to its concatenated attribute values; the map is empty when no
            // card yields any value.
            HashMap<Byte, String> moPars = collectMoAttributes(configAgent, nodeName);
            StringBuffer uniqueParams = new StringBuffer();
            String header = strings[46];
            boolean uniqueFound = true;
            // Each entry adds one row. The header text appears only on the first row because it is
            // cleared after use, and HashMap iteration means rows are not ordered by card id.
            for (Map.Entry entry : moPars.entrySet()) {
                String colouredValue = strings[14] + entry.getKey() + strings[29] + (String) entry.getValue() + "";
                String colouredKey = strings[30] + (String) entry.getValue() + "";
                uniqueParams.append(strings[2] + header + colouredKey + "").append(colouredValue).append(strings[18]);
                header = "";
                if(loopAbortFlag_L != 0 ) { break;}
            }
            // With no rows, the page shows the node's serial-record address instead, blanked when
            // it equals strings[24]; a failed lookup leaves it empty.
            if (uniqueParams.length() == 0) {
                uniqueFound = false;
                String sscAddres = "";
                try {
                    NodeSerialRec nodeSerialRec = getNodeSerialRec(configAgent, nodeName);
                    sscAddres = nodeSerialRec.address.equals(strings[24]) ? "" : nodeSerialRec.address;
                }
                catch (Exception ex) {
                }
                putValue(strings[42], sscAddres);
            }
            // strings[51] marks that at least one row exists, and strings[26] marks none.
            addFlag(uniqueFound ? strings[51] : strings[26]);
            putValue(strings[25], uniqueParams.toString());
        }
        putValue(strings[28], strings[44]);
        putValue(strings[55], shRatePar_L.toString());
        putValue(strings[9], getText(strings[15], locale));
        // The restore link uses strings[20] as its separator, while the verify link uses
        // strings[38].
        putValue(strings[43], restoreCommandPrefix + strings[20] +  contextId + strings[11] + locale + strings[35] + nodeName);
        putValue(strings[40], verifyCommandPrefix + strings[38] + contextId + strings[11] + locale + strings[35] + nodeName);
    }
    
    /**
     * With a null buffer, a missing agent is only logged and thrown, and nothing is put into the
     * page.
     */
    private ConfigAgent getConfigAgent(Agent agent) throws Exception {
    	// Find ConfigAgent
    	return narrowConfigAgent(agent, null);
    }

    /**
     * Narrows the object found at a fixed path to ConfigAgent. A null result is logged, optionally
     * written into the page, and thrown as an Exception with the same message; failures inside
     * getAgentObject propagate unchanged.
     */
    private ConfigAgent narrowConfigAgent(Agent agent, StringBuffer shRatePar_p) throws Exception {
    	// Find ConfigAgent
    	String sConfModelPath = strings[75];
    	ConfigAgent configAgent = ConfigAgentHelper.narrow(getAgentObject(agent, sConfModelPath));
    	if (configAgent == null) {
    		String tellMsg = strings[74];
    		Report.logMessage(1, null, 3145728, this, strings[3], tellMsg);
    		if (shRatePar_p != null) {
    			shRatePar_p.append(buildAssignment(strings[48], tellMsg));
    			shRatePar_p.append(buildArray(strings[53], new String[0]));
    			putValue(strings[55], shRatePar_p.toString());
    			putValue(strings[47], strings[21]);
    		}
			throw new Exception(tellMsg);
    	}
    	return configAgent;
    }

    /**
     * Returns the node's serial record. A nonzero code is logged and thrown, for example code 4
     * gives the message strings[86] followed by "4".
     */
    private NodeSerialRec getNodeSerialRec(ConfigAgent configAgent, String nodeName) throws Exception {
    	NodeSerialRecHolder nodeSerialRecHolder = new NodeSerialRecHolder();
        int errCode = configAgent.getNodeSerial(nodeName, nodeSerialRecHolder);
        if (errCode != 0) {
        	String returnCode = "" + errCode + "";
        	String infoMsg = strings[86] + returnCode;
        	Report.logMessage(1, null, 3145728, this, strings[85], infoMsg);
        	throw (new Exception(infoMsg));
        }
        return nodeSerialRecHolder.value;
    }

    /**
     * For each card id that CardExpert returns for the node, fetches the managed object at a
     * reference built from node name, id and fixed fragments, reads four attributes and stores
     * their concatenated values under the card id.
     */
    private HashMap<Byte, String> collectMoAttributes(ConfigAgent configAgent, String nodeName) {
    	int loopAbortFlag_L = SIPUUpgradeForm.loopAbortFlag;
    	// The capacity of 2 is only a sizing hint; the map grows as needed.
    	HashMap<Byte, String> returnMap = new HashMap<Byte, String>(2);
        // The holders are created once and reused for every card in the loop.
        AttValSeqHolder attValSeqHolder = new AttValSeqHolder();
        ErrorInfoHolder errorInfoHolder = new ErrorInfoHolder();
        ManagedObjectHolder managedObjectHolder = new ManagedObjectHolder();
        byte[] cardIds = CardExpert.getCardIds(nodeName, strings[76]);
        for(byte id : cardIds) {
            String sCompStaMoRef = nodeName + strings[83] + id + strings[82];
            int rc = configAgent.getMO(sCompStaMoRef, managedObjectHolder);
            // Normally a card whose lookup fails is skipped. With the abort flag set, failed
            // lookups are not skipped, and the attribute read uses whatever object the holder
            // already holds.
            if (rc != 0 && loopAbortFlag_L == 0) {
            	continue;
            }
            String[] src = new String[] {strings[79], strings[77], strings[81], strings[78]};
	        managedObjectHolder.value.getAttributes(src, attValSeqHolder, errorInfoHolder);
	        AttVal[] returnValue = attValSeqHolder.value;
	        // A null attribute array leaves the card out.
	        if(returnValue != null) {
	            String builtString = "";
	            for(AttVal av : returnValue) {
	               if (builtString.length() > 0) { builtString += "";}
	               builtString += av.value;
	               System.out.println(strings[84] + av.name + strings[80] + av.value);
	            }
	            // A card is recorded only when its concatenation is non-empty, so a card whose
	            // four values are all empty is left out.
	            if (builtString.length() > 0) {
	            	System.out.println(builtString);
	            	returnMap.put(id, builtString);
	            }
	        }
        }
	    return returnMap;
    }

    /**
     * Builds the file-list page: puts the address and the upgrade, restore and verify links for
     * node and address, lists the upgrade directory, and wraps matching file names in option
     * markup.
     */
    private void buildFileListPage(String nodeName, String nodeAddress, Agent agent, String popupSplash) {
    	int loopAbortFlag_L = SIPUUpgradeForm.loopAbortFlag;
        loadText(strings[127], locale);
        wrapContent(null);
        if (popupSplash != null) {
            addFlag(strings[31]);
            putValue(strings[56], popupSplash);
        }
        putValue(strings[113], nodeAddress);
        putValue(strings[132],
            upgradeCommandPrefix + strings[38] + contextId + strings[11] +
            locale + strings[35] + nodeName + strings[98] + nodeAddress);
        putValue(strings[43], restoreCommandPrefix + strings[129] + 
            contextId + strings[11] + locale + strings[35] + nodeName + strings[98] + nodeAddress);
        putValue(strings[40], verifyCommandPrefix + strings[38] + 
            contextId + strings[11] + locale + strings[35] + nodeName + strings[98] + nodeAddress);
        // A failed lookup surfaces as MissingResourceException from getUpgradeDirectory; it is not
        // caught here and leaves handleRequest.
        String directoryPath = getUpgradeDirectory(agent);
        System.out.println(strings[130] + directoryPath);
        String[] fileRatePar_L = new DirManager(directoryPath).listFiles();
        StringBuffer optionBuilder = new StringBuffer();
        optionBuilder.append(strings[126]);
        if (fileRatePar_L != null) {
            for (int i = 0; i < fileRatePar_L.length; i++) {
                // The first occurrence of the directory path is removed and the rest lowercased,
                // only for matching; the markup uses the original entry.
                String chekedFile = replaceOccurrences(fileRatePar_L[i], directoryPath, "", false).toString().toLowerCase();
                // With the abort flag set, the method returns before strings[131] and strings[9]
                // are put, so the page gets no option list.
                if(loopAbortFlag_L != 0) { return; }
                // String.matches requires the regex to match the whole name.
                if (chekedFile.matches(strings[122])) {
                    // The choice depends on the count of all entries, not of matching ones: one
                    // zip plus one other file gives length 2 and takes the second form.
                    if (fileRatePar_L.length == 1) {
                        optionBuilder.append(strings[123] + fileRatePar_L[i] + strings[125] + fileRatePar_L[i] + strings[128]);
                        optionBuilder.append(strings[133]);
                    } else {
                        optionBuilder.append(strings[123] + fileRatePar_L[i] + strings[134] + fileRatePar_L[i] + strings[135]);
                        optionBuilder.append(strings[133]);
                    }
                }
            }
        }
        optionBuilder.append(strings[124]);
        // strip the directory path from the generated text
        String sCurCmdAttrsWoDir = replaceOccurrences(optionBuilder.toString(), directoryPath, "", true).toString();
        putValue(strings[131], sCurCmdAttrsWoDir);
        putValue(strings[9], getText(strings[15], locale));
    }
    
    /**
     * Opens the chosen zip, derives a scratch directory beside it, connects to host p_fname,
     * extracts eligible entries flat into the scratch directory, then uploads them, entering
     * remote directories as needed; the finally block quits and deletes the scratch directory.
     */
    private void uploadZipToFtp(String remoteZipFile, String p_fname, String loginPassword, Agent agent) throws Exception {
    	int loopAbortFlag_L = SIPUUpgradeForm.loopAbortFlag;
        String dirPath = getUpgradeDirectory(agent);
        // Lowercased before lookup, so on a case-sensitive file system the archive must be stored
        // under a lowercase name.
        remoteZipFile = remoteZipFile.toLowerCase();
        System.out.println(strings[63] + dirPath);
        System.out.println(strings[73] + remoteZipFile);
        File localZip = null;
        FTPClient ftpClient = null;
        try {
            Vector<String> dirs = new Vector<String>();
            Vector<String> files = new Vector<String>();
            // fileInDirectory throws IOException when the resolved path lies outside the base
            // directory, before any FTP connection is made.
            ZipFile zip_local = new ZipFile(fileInDirectory(dirPath, remoteZipFile));

            // The scratch directory name comes from two regex replacements on the archive name and
            // passes the same containment check.
            localZip = fileInDirectory(dirPath, remoteZipFile.replaceFirst(strings[71], strings[65]).replaceFirst(strings[70], ""));
            ftpClient = new FTPClient();
            // The user name depends only on the scratch directory's name prefix.
            ftpClient.connect(p_fname, localZip.getName().startsWith(strings[72]) ? alternateFtpUser : defaultFtpUser, loginPassword);
            ftpClient.setType(FTPTransferType.BINARY);
            localZip.mkdir();
            Enumeration<? extends ZipEntry> e = zip_local.entries();
            while (e.hasMoreElements()) {
                ZipEntry entry = e.nextElement();
                if (entry.isDirectory()) continue;
                int breakPos = entry.getName().lastIndexOf("");
                String fDir = breakPos>-1 ? entry.getName().substring(0, breakPos) : null;
                String fName = breakPos>-1 ? entry.getName().substring(breakPos + 1) : entry.getName();
                // Two entry names are skipped, compared without regard to case.
                if(fName.equalsIgnoreCase(strings[68]) || fName.equalsIgnoreCase(strings[62])) continue;
                System.out.println(strings[64] + fDir + strings[61] + fName);
                // dirs and files are parallel lists: index i of each describes the same extracted
                // entry.
                dirs.add(fDir);
                files.add(fName);
                BufferedInputStream is = new BufferedInputStream(zip_local.getInputStream(entry));
                BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(new File(localZip, fName)));
                System.out.println(fName + strings[67] + is.available());
                byte[] ba = new byte[is.available()];
                is.read(ba);
                os.write(ba);
                is.close();
                os.close();
            	// With the abort flag set, extraction stops after the current entry and only
            	// extracted files are uploaded.
            	if(loopAbortFlag_L != 0) { break; }
            }
            // Tracks the remote directory so that consecutive entries in the same directory skip
            // the directory change: a/x, a/y, b/z cause two changes.
            String workingDir = "";
            for (int i = 0; i < dirs.size(); i++) {
                String sDir = dirs.get(i);
                String sFile = files.get(i);
                System.out.println(strings[64] + sDir + strings[61] + sFile);
                if (!sDir.equals(workingDir)) {
                    // For a new directory, the client changes directory, tries to create sDir
                    // while ignoring any failure such as an existing directory, then enters it.
                    ftpClient.chdir("");
                    try {
                        ftpClient.mkdir(sDir, true);
                    }
                    catch (Exception ex) {
                    }
                    ftpClient.chdir(sDir);
                    System.out.println(strings[66] + ftpClient.pwd());
                    workingDir = sDir;
                }
                System.out.println(strings[69] + localZip.getAbsolutePath() + '/' + sFile);
                // The local path is joined with '/' whatever the platform separator.
                ftpClient.put(localZip.getAbsolutePath() + '/' + sFile, sFile);
                if(loopAbortFlag_L != 0) { break; }
            }
        }
        finally {
            // Quit errors are ignored, and the scratch directory is deleted even after a partial
            // upload.
            if (ftpClient != null)
                try {
                    ftpClient.quit();
                }
                catch (Exception ex) {
                }
            // localZip stays null when opening the archive or resolving the scratch path failed,
            // so there is nothing to delete.
            if (localZip != null) deleteRecursively(localZip);
        }
    }
    
    /**
     * Resolves dirPath+name canonically and requires it under a base that is dirPath itself when
     * it is empty or ends with a separator, and its parent otherwise. With dirPath "/up/", "a.zip"
     * gives /up/a.zip, while "../x.zip" gives /x.zip and throws.
     */
    private static File fileInDirectory(String dirPath, String name) throws IOException {
        String basePath = dirPath.length() == 0 || dirPath.endsWith("/") || dirPath.endsWith(File.separator)
            ? dirPath : new File(dirPath).getAbsoluteFile().getParent();
        // An empty or null base falls back to the current directory ".".
        File base = new File(basePath == null || basePath.length() == 0 ? "." : basePath).getCanonicalFile();
        File target = new File(dirPath + name).getCanonicalFile();
        // The trailing separator keeps base /up from accepting /upload/a.zip.
        String prefix = base.getPath().endsWith(File.separator) ? base.getPath() : base.getPath() + File.separator;
        if (!target.getPath().startsWith(prefix)) {
            throw new IOException("File is outside the upgrade directory: " + name);
        }
        return target;
    }

    /**
     * Deletes children first, recursing into directories, then the directory itself; delete
     * results are ignored. With the abort flag set, it returns before deleting further and leaves
     * the directory in place.
     */
    private void deleteRecursively(File dirToDeleRec) {
    	int loopAbortFlag_L = SIPUUpgradeForm.loopAbortFlag;
        String[] sDirsRatePar = dirToDeleRec.list();
        // list() returns null for a non-directory or on an I/O error; then only the final delete
        // is tried.
        if (sDirsRatePar != null) {
            for (String sSubRec : sDirsRatePar) {
                File f = new File(dirToDeleRec.getPath() + "" + sSubRec);
                boolean isDirectory = f.isDirectory();
                if(loopAbortFlag_L != 0) { return; }
                if (isDirectory)
                    deleteRecursively(f);
                f.delete();
            }
        }
        dirToDeleRec.delete();
    }
    
    /**
     * Logs in with TelnetSIPU. A reply starting with strings[116] is split by regex strings[118]
     * and its second field thrown; otherwise one command is sent and its reply logged. The session
     * is always disconnected in the finally block.
     */
    private void runTelnetCommand(String ipuAddress, String loginPassword) throws Exception {
        String methodName = strings[40];
        Telnet telnet = new TelnetSIPU();
        try {
            String sVerLogin = telnet.login(ipuAddress, loginPassword);
            String regInfo = strings[119] + ipuAddress + strings[120] + sVerLogin;
            System.out.println(regInfo);
            Report.trace(3145728, regInfo);
            if (sVerLogin.startsWith(strings[116])) {
                String[] err = sVerLogin.split(strings[118]);
                Report.logEvent(null, 3145728, this, methodName, 0, regInfo);
                throw new Exception(err[1]);
            }
            sVerLogin = telnet.sendCommand(strings[117]);
            String sVerStat = strings[119] + ipuAddress + strings[121] + sVerLogin;
            System.out.println(sVerStat);
            Report.trace(3145728, sVerStat);
        } finally {
            telnet.disconnect();
        }
	}
    
    /**
     * Wraps any lookup failure in an unchecked MissingResourceException carrying strings[0] and
     * strings[1], so callers need no throws clause.
     */
    private String getUpgradeDirectory(Agent agent) {
        try {
            return getMyRootValue(agent, strings[1]);
        }
        catch (Exception ex) {
            throw new MissingResourceException(ex.toString(), strings[0], strings[1]);
        }
    }

    /**
     * Replaces the first occurrence of pattern in all, or every occurrence when all_occurrences is set.
     */
    public static StringBuffer replaceOccurrences(String all, String pattern, String replace, boolean all_occurrences) {
        // Trace: all "/d/a/d/b", pattern "/d/", replace "" gives "a/d/b" first-only and "ab" for
        // all. With the abort flag set, first-only returns before appending the tail, here "".
        int loopAbortFlag_L = SIPUUpgradeForm.loopAbortFlag;
        StringBuffer res = new StringBuffer();
        int i = 0, j = 0;
        while ((j = all.indexOf(pattern, i)) != -1) {
            res.append(all.substring(i, j));
            res.append(replace);
            i = j + pattern.length();
            if (!all_occurrences) {
                if (loopAbortFlag_L != 0) { return res; }
                break;
            }
        }
        res.append(all.substring(i, all.length()));
        return res;
    }

    /*
     * Puts a message shown for the given number of seconds
     */
    void showTimedMessage(int seconds, String messageRatePar) {
        StringBuffer shRatePar = new StringBuffer();
        shRatePar.append(buildAssignment(strings[57], messageRatePar));
        shRatePar.append(buildParam(strings[60], seconds*1000));
        putValue(strings[59], shRatePar.toString());
    }

    /*
     * Puts a message
     */
    void showMessage(String messageText) {
        StringBuffer shRatePar = new StringBuffer();
        shRatePar.append(buildAssignment(strings[57], messageText));
        putValue(strings[58], shRatePar.toString());
    }
    
    /**
     * Uses a CORBA StringHolder out-parameter; the result is whatever the agent writes, and null
     * if it writes nothing, since a new StringHolder starts with a null value.
     */
    private String getMyRootValue(Agent agent, String sWord) throws Exception {
        StringHolder stringHolder = new StringHolder();
        agent.getMyRoot(sWord, stringHolder);
        return stringHolder.value;
    }

    /**
     * A one-character input has its char XORed with 5; empty and longer inputs come back
     * unchanged.
     */
    private static char[] toXorChars(String s)
    {
        char[] buff = s.toCharArray();
        if (buff.length < 2) {
            if (buff.length == 0) return buff;
            buff[0] ^= 5;
        }
        return buff;
    }

    /**
     * XORs each char in place with a key chosen by position mod 5 (positions 0, 5, 10 share the
     * first key), so the argument array is modified; interning makes equal results share one
     * instance.
     */
    private static String decodeString(char[] value)
    {

        char[] buff = value;
        char xorChar;

        for (int i = 0; i<buff.length; ++i)
        {
            switch (i % 5)
            {
                case 0:
                    xorChar = 73;
                    break;
                case 1:
                    xorChar = 65;
                    break;
                case 2:
                    xorChar = 55;
                    break;
                case 3:
                    xorChar = 86;
                    break;
                default:
                    xorChar = 5;
                    break;
            }
            buff[i] ^= xorChar;
        }

        return new String(buff).intern();
    }
}
