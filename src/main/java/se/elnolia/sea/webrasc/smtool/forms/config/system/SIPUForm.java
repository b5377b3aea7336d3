/*
 * Builds the management page for one IPU managed object from a servlet request, and runs the long
 * IPU queries as background progress tasks. handleRequest reads the request parameters and gets
 * the ConfigAgent. It fetches the managed object and may first write attributes taken from the
 * form. It then reads the attributes that getRequiredAttributes lists for the chosen command and
 * renders one page branch with HTMLGenerator. The results go into template slots through putValue
 * and render. For the table scan and SIP registration commands, handleRequest packs the work into
 * a Hashtable, starts a ProgressClient and redirects. runProgressTask then does the IPUMaintenance
 * calls and stores results, and a follow-up command reads them back by progress id. All keys,
 * parameter names and markup come from stringTable2, which is built once when the class loads.
 */
package se.elnolia.sea.webrasc.smtool.forms.config.system;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.bpproxy.a.IndDataQuestion.Protocol;
import se.elnolia.sea.webrasc.bpproxy.a.TerminalType;
import se.elnolia.sea.webrasc.bpproxy.a.TerminalType.IPTermEnum;
import se.elnolia.sea.webrasc.bpproxy.d.AttributeUtils;
import se.elnolia.sea.webrasc.bpproxy.d.CmdNames;
import se.elnolia.sea.webrasc.display.DisplayType;
import se.elnolia.sea.webrasc.intsmt.access.Agent;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.AttValHolder;
import se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgent;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgentHelper;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.IPUMaintenance;
import se.elnolia.sea.webrasc.intsmt.config.IPUMaintenanceHelper;
import se.elnolia.sea.webrasc.intsmt.config.IpeXInfo;
import se.elnolia.sea.webrasc.intsmt.config.IpeXInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ManagedObjectHolder;
import se.elnolia.sea.webrasc.intsmt.config.SipAccountTable;
import se.elnolia.sea.webrasc.intsmt.config.SipAccountTableSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.SipProviderTable;
import se.elnolia.sea.webrasc.intsmt.config.SipProviderTableSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.SipRegTable;
import se.elnolia.sea.webrasc.smtool.RedirectRequest;
import se.elnolia.sea.webrasc.smtool.SMT;
import se.elnolia.sea.webrasc.smtool.forms.common.ErrorInfoGenerator;
import se.elnolia.sea.webrasc.smtool.forms.common.HTMLGenerator;
import se.elnolia.sea.webrasc.smtool.forms.common.ProgressClient;
import se.elnolia.sea.webrasc.smtool.forms.common.ProgressDisplay;
import se.elnolia.sea.webrasc.smtool.forms.common.ProgressInitiator;
import se.elnolia.sea.webrasc.smtool.forms.common.ProgressResult;

/**
 * Handles general IPU management.
 */
public class SIPUForm extends AbstractIPForm implements ProgressInitiator, CmdNames {
    /**
     * Only hands the tag to AbstractIPForm; all per-request state is set up later by
     * handleRequest.
     */
    public SIPUForm(String aTag) { super(aTag); }

    /**
     * Every parameter name, template slot, attribute name and markup fragment below is taken from
     * this array by position. Inserting or removing an entry shifts every later index, including
     * the ones used by getRequiredAttributes, runProgressTask and writeAttributeTable. Each entry
     * is built at class load by passing its literal through xorChars and then xorDecode.
     */
    private static final String[] stringTable2 = {xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")),
            xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")),
            xorDecode(xorChars("")),
            xorDecode(xorChars("")),
            xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")),
            xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
            xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars(""))};

    /**
     * One of two option lists for the select added on the stringTable2[45] page; the entries
     * alternate in pairs, like every other array passed to addSelect here.
     */
    private static final String[] legacyOptions = {"", "", "", "", "", "", xorDecode(xorChars("")),
                                                  xorDecode(xorChars(""))};
    /**
     * The second option list for the same select; the ternary on progModel in the stringTable2[45]
     * branch picks between this array and legacyOptions.
     */
    private static final String[] modernOptions = {"", "", "", "", "", "", xorDecode(xorChars("")),
                                                   xorDecode(xorChars("")), xorDecode(xorChars("")),
                                                   xorDecode(xorChars(""))};
    /**
     * Reads stringTable2 entries while the class is being initialised, so this declaration must
     * stay below stringTable2 in the source; static initialisers run in textual order.
     */
    private static final String[] protocolOptions = {stringTable2[199], "", stringTable2[228], ""};
    /**
     * Alternating option pairs for the stringTable2[2] select on the stringTable2[25] page.
     */
    private static final String[] hostOptions = {xorDecode(xorChars("")), "", xorDecode(xorChars("")), ""};
    /**
     * Carries the SIP registrations picked from the form in the attribute phase over to the
     * stringTable2[37] page branch later in the same handleRequest call. Because it is an instance
     * field, that branch clears it once it has handed the array to the progress task.
     */
    private SipRegTable[] sipRegistrations;

    /**
     * Create an IPU page.
     */
    public String handleRequest(Agent agent, HttpServletRequest req) throws MissingResourceException {
        // Read once from a static flag shared by all forms; wherever it is true, the loops below
        // stop after their first pass and some branches take their alternative path.
        boolean custom = AbstractIPForm$LinkMod.customEnabled;
        // Collects script fragments (status text, error markers, page info, refresh) that are put
        // into slot stringTable2[137] just before the final render.
        StringBuilder buffer = new StringBuilder();
        // Scripts run when the page loads; both render paths put them into slot stringTable2[189].
        StringBuilder initScripts = new StringBuilder();
        // Request and text bundle are set up here, before any of the translate, getText or
        // getTextOrDefault calls made further down.
        loadRequest(req);
        loadText(stringTable2[95], locale);
        wrapContent(null);

        // Extract various pieces of information from the request.

        boolean insecure = Boolean.parseBoolean(getParamOrDefault(req, stringTable2[30], ""));
        // Each of these parameters may be null; moid and ipuId are checked below, while path and
        // refresh are tested wherever they are used.
        String moid = req.getParameter(stringTable2[231]);
        String attrs = req.getParameter(stringTable2[217]);
        String ipuId = req.getParameter(stringTable2[222]);
        String cmd = req.getParameter(stringTable2[280]);
        String refresh = req.getParameter(stringTable2[177]);
        String path = req.getParameter(stringTable2[91]);
        String fileDump = req.getParameter(stringTable2[162]);
        // Stays 0 unless the page parameter is present; 0 means no page suffix is added to rlink
        // when the final links are built.
        int pnum = 0;

        // With no command the request falls to the stringTable2[20] page, which is the first
        // branch of the page chain below.
        if (cmd == null) {
            cmd = stringTable2[20];
        }

        // Turning a missing list into an empty string makes the length test below skip the whole
        // attribute-writing phase.
        if (attrs == null) {
            attrs = "";
        }

        // A prefixed command asks for a file to be written first.

        boolean writeFile = cmd.startsWith(stringTable2[219]);
        // substring(4) drops exactly four characters, so this matches the prefix only while
        // stringTable2[219] is four characters long. The stripped command is the one used for
        // every branch below.
        if (writeFile) {
            cmd = cmd.substring(4);
        }

        // Check for selected page number.

        String slc = req.getParameter(stringTable2[277]);
        // Integer.parseInt throws NumberFormatException on a non-numeric value; this happens
        // outside the try block, so the exception leaves handleRequest unwrapped.
        if (slc != null) {
            pnum = Integer.parseInt(slc);
        }

        // Stored before the checks below, so these values are already set when a later step
        // returns early through renderMessage, checkMO or handleError.
        putValue(stringTable2[231], moid);
        putValue(stringTable2[222], ipuId);
        putValue(stringTable2[151], stringTable2[127]);
        putValue(stringTable2[270], name);
        putValue(stringTable2[280], cmd);

        // The path goes through escapeJs before it is spliced into a script, so quotes in it
        // cannot end the script string.
        if (path != null) {
        	initScripts.append(stringTable2[220] + escapeJs(path) + stringTable2[100]);
        }

        StringBuilder title = new StringBuilder();
        StringBuilder links = new StringBuilder(stringTable2[84] + (path == null ? null : escapeJs(path)) + stringTable2[181]);

        if (path != null) {
        	putValue(stringTable2[265], stringTable2[248] + escapeJs(path));
        }

        // Return link to this same object and IPU, later extended with the path and at the end
        // with the page number; several branches build further links from it.
        String rlink = stringTable2[58] + moid;
        rlink += stringTable2[142] + ipuId;

        if (path != null) {
        	rlink += stringTable2[201] + path;
        }

        // The first link points back at this form with the same object, IPU and path.
        links.append(wrapElement(stringTable2[101], buildUrl(stringTable2[127], name, contextId, locale, rlink)));

        // Fetch the configuration agent.

        String generalError = null;
        // narrow returns null when the agent object cannot be turned into a ConfigAgent, and the
        // check just below catches that case.
        ConfigAgent conf = ConfigAgentHelper.narrow(getAgentObject(agent, stringTable2[139]));

        // Only the first failing check sets the message: a missing agent first, then a missing
        // moid, then a missing ipuId.
        if (conf == null) {
            generalError = translate(stringTable2[117]);
        } else {
            if (moid == null) {
                generalError = translate(stringTable2[262]);
            } else if (ipuId == null) {
            	generalError = translate(stringTable2[90]);
            }
        }

        // Any general error ends the request here with a message page, before progModel or the
        // object is read.
        if (generalError != null) {
        	return renderMessage(generalError, null, stringTable2[94]);
        }

        // Both values come from the agent for this IPU. progModel gates the attribute lists and
        // page features (thresholds 13, 15 and 19), and online decides whether the scan link is
        // offered.
        int progModel = conf.getProgModel(ipuId);
        boolean online = conf.isOnline(ipuId);

        // Any refresh parameter, even an empty one, sets this slot; the refresh script further
        // down is added only when the value is non-empty.
        if (refresh != null) {
        	putValue(stringTable2[190], stringTable2[81]);
        }

        putValue(stringTable2[193], progModelName(progModel));

        ErrorInfoGenerator egen = null;
        // getMO fills this holder, and moh.value is then used for every attribute read, write,
        // dump and narrow below.
        ManagedObjectHolder moh = new ManagedObjectHolder();

        // The return code is checked twice: 4023 gets its own message page, and any other code
        // goes through checkMO.
        int result = conf.getMO(moid, moh);

        if (result == 4023) {
        	return renderMessage(translate(stringTable2[125]), null, stringTable2[94]);
        }

        // checkMO returns a finished page to send back, or null when processing should go on.
        String statusLevel = checkMO(conf, result, ipuId, moid);

        if (statusLevel != null) {
        	return statusLevel;
        }

        // Determine if there are any attributes to set, and set them.

        AttVal[] avs = null;
        String preError = null;
        // Attribute writing happens only when the form posted a non-empty list of attribute names.
        if (attrs != null && attrs.length() != 0) {
            // For this command the request's parameter names are scanned, and the tail of each
            // name that starts with stringTable2[249] is appended to progid.
            if (cmd.equals(stringTable2[16])) {
                Enumeration params = req.getParameterNames();
                StringBuilder progid = new StringBuilder();
                int found;
                // When the loop runs out of names, found becomes progid.length(), so the two
                // attributes are built only if some tail was appended. A custom break leaves found
                // as the 0 or 1 from the prefix test instead.
                while (true) {
                    if (!params.hasMoreElements()) {
                        found = progid.length();
                        break;
                    }
                    String pname = (String)params.nextElement();
                    found = pname.startsWith(stringTable2[249]) ? 1 : 0;
                    if (custom)
                        break;
                    if (found != 0) {
                        progid.append(pname.substring(pname.lastIndexOf("")));
                    }
                }

                // The first attribute takes its value from request parameter stringTable2[161];
                // the second carries the concatenated tails.
                if (found > 0) {
                    avs = new AttVal[2];
                    avs[0] = new AttVal();
                    avs[0].displayType = DisplayType.DEFAULT;
                    avs[0].name = stringTable2[7];
                    avs[0].value = req.getParameter(stringTable2[161]);
                    avs[1] = new AttVal();
                    avs[1].displayType = DisplayType.DEFAULT;
                    avs[1].name = stringTable2[71];
                    avs[1].value = progid.toString();
                }
            } else {
                // Normally stays true; only the registration command below turns it off unless the
                // custom flag is set.
                boolean configure = true;
                // Registration requests are not written as attributes. The selected accounts are
                // collected into SipRegTable rows instead and later handed to the progress task.
                if (cmd.equals(stringTable2[37])) {
                    // Collect the SIP accounts that are to be registered.

                    StringTokenizer toker = new StringTokenizer(attrs, "");
                    ArrayList rlist = new ArrayList();
                    int found;

                    // As in the loop above, found ends as rlist.size() when the tokens run out, so
                    // a non-zero value means at least one row was collected.
                    while (true) {
                        if (!toker.hasMoreElements()) {
                            found = rlist.size();
                            break;
                        }
                        String token = (String)toker.nextElement();
                        found = token.startsWith(stringTable2[166]) ? 1 : 0;
                        if (custom)
                            break;

                        if (found != 0) {
                            int index;
                            // The index is whatever follows the first seven characters of the
                            // token. A token whose tail is not a number is skipped by continue
                            // instead of stopping the scan.
                            try {
                                index = Integer.parseInt(token.substring(7));
                            } catch (NumberFormatException nfe) {
                                continue;
                            }

                            // Example: a token with tail 3 reads the label from parameter
                            // stringTable2[251] + "3" and the choice from the token itself as a
                            // parameter name.
                            String bind = req.getParameter(stringTable2[251] + index);
                            String regInit = req.getParameter(token);

                            // A row is added only when the choice equals stringTable2[218] and a
                            // label was posted; rows without either are dropped without any
                            // message.
                            if (regInit != null && regInit.equals(stringTable2[218]) && bind != null) {
                                SipRegTable regTab = new SipRegTable();
                                regTab.number = index;
                                regTab.label = bind;
                                rlist.add(regTab);
                            }
                        }
                    }

                    // Keep the registrations for the progress task.

                    if (found != 0) {
                        // toArray with an exactly sized array returns that array filled in the
                        // collection's order.
                        sipRegistrations = (SipRegTable[])rlist.toArray(new SipRegTable[rlist.size()]);
                    }
                    // With the custom flag off, this turns off the regular attribute write below,
                    // so registration does no setAttributes call.
                    configure = custom;
                }

                // Each token is a request parameter name, and the posted value goes under the same
                // name with its first character removed. Example: a parameter named aPort is sent
                // as attribute Port.
                if (configure) {
                    // Regular configuration of the object.

                    StringTokenizer toker = new StringTokenizer(attrs, "");
                    // The array is sized from the token count before the loop. If the custom flag
                    // breaks early, the remaining slots stay null.
                    avs = new AttVal[toker.countTokens()];

                    int i = 0;
                    while (toker.hasMoreTokens()) {
                        AttVal catt = new AttVal();
                        catt.displayType = DisplayType.DEFAULT;
                        // The value must be read with the full name, before the next line strips
                        // the first character.
                        catt.name = (String)toker.nextElement();
                        catt.value = req.getParameter(catt.name);
                        catt.name = catt.name.substring(1);
                        if (custom)
                            break;

                        // A field that was named but not posted, such as an unticked checkbox, is
                        // sent with stringTable2[72] as its value.
                        if (catt.value == null) {
                            catt.value = stringTable2[72];
                        }
                        avs[i++] = catt;
                    }
                }
            }

            // if there is something to do, we set the attributes.

            if (avs != null && avs.length > 0) {
                // setAttributes returns an overall code and also fills eish with one ErrorInfo per
                // attribute that failed.
                ErrorInfoSeqHolder eish = new ErrorInfoSeqHolder();
                result = moh.value.setAttributes(avs, eish);
                ErrorInfo[] errs = eish.value;

                // A non-zero code goes through handleError. Code 0 uses the default status text,
                // code 1 returns the page that handleError left in statHolder[0], and any other
                // code keeps statHolder's text.
                if (result != 0) {
                    String[] statHolder = new String[1];
                    int ecode = handleError(conf, result, ipuId, eish.value, statHolder);
                    switch(ecode) {
                    case 0:
                        statHolder[0] = getTextOrDefault(stringTable2[163], locale, stringTable2[119]);
                        break;

                    case 1:
                        return statHolder[0];
                    }
                    // Covers the remaining handleError codes that left no text, so a status
                    // message is always shown.
                    if (statHolder[0] == null || statHolder[0].length() == 0) {
                        statHolder[0] = getTextOrDefault(stringTable2[163], locale, stringTable2[119]);
                    }
                    // The status text is escaped and wrapped in a script fragment that is emitted
                    // with the rest of buffer.
                    buffer.append(stringTable2[156] + escapeJs(statHolder[0]) + stringTable2[74]);
                }

                // See if there were attribute-only failures we can deal with.

                if ((result == 0 || custom) && errs.length > 0) {
                    // Per-attribute failures are reported even when the overall call succeeded.
                    // egen renders the detailed list, which is output later under flag
                    // stringTable2[57].
                    egen = new ErrorInfoGenerator(errs, new AbstractIPForm$LinkMod(this), locale);

                    StringBuilder buf = new StringBuilder();
                    // Each failure contributes its first detail string, or the generic translated
                    // text when it has none; entries are joined by stringTable2[272] with no
                    // trailing separator.
                    for (int i = 0; i < errs.length; i++) {
                        String msg = translate(stringTable2[51]);
                        if (custom)
                            break;
                        msg = (errs[i].details == null || errs[i].details.length <= 0) ? msg : errs[i].details[0];
                        buf.append(msg);

                        if (i < errs.length - 1) {
                            buf.append(stringTable2[272]);
                        }
                    }

                    // preError is only set here, and only when avs was non-empty, which the echo
                    // loop further down relies on.
                    if (!custom) {
                        preError = getTextWithArg(translate(stringTable2[271]), buf.toString());
                    }
                }
            }
        }

        // Get MO attributes and process based on value.

        AttValSeqHolder avsh = new AttValSeqHolder();
        // getRequiredAttributes always returns an array, possibly empty, so the read below runs
        // for every command; its code replaces the result of the write phase.
        ErrorInfoHolder eih = new ErrorInfoHolder();
        String[] attrNames = getRequiredAttributes(cmd, req, progModel);

        if (attrNames != null) {
            result = moh.value.getAttributes(attrNames, avsh, eih);
        }

        // The fetched values come back in the order of attrNames; several branches below index
        // into this array by position, so they depend on that order.
        AttVal[] fetched = avsh.value;

        HTMLGenerator html = new HTMLGenerator(locale);
        StringBuilder res = new StringBuilder();
        boolean listed = true;
        // Each fetched attribute becomes a p-prefixed name followed by its escaped value. Example:
        // attribute Port with value 5060 gives pPort, then stringTable2[254], 5060 and
        // stringTable2[194].
        for (int i = 0; i < fetched.length; i++) {
            res.append('p').append(fetched[i].name).append(stringTable2[254]);
            res.append(escapeJs(fetched[i].value)).append(stringTable2[194]);

            if (custom) {
                listed = false;
                break;
            }
        }

        // listed stays true unless the custom flag cut the loop short, and only then is the value
        // list published.
        if (listed) {
            // After a partial write failure, the posted values are put back into the page as
            // hidden inputs so the form keeps what the user typed; attribute stringTable2[112] is
            // left out.
            if (preError != null) {
                // Carry the values that were sent over into the page again.

                for (int i = 0; i < avs.length; i++) {
                    if (!avs[i].name.equals(stringTable2[112])) {
                        links.append(hiddenInput("" + SMT.html(avs[i].name), escapeJs(avs[i].value)));
                        links.append(stringTable2[52] + SMT.html(avs[i].name) + stringTable2[245]);
                    }
                }
                links.append(wrapElement(stringTable2[76], preError));
                buffer.append(stringTable2[92]);
            }
            // The value list goes to slot stringTable2[83] whether or not a partial failure was
            // echoed.
            putValue(stringTable2[83], res);
        }

        // A failed read ends the request after logging: the page gets the error note, links, a
        // fixed script and the load scripts, and no command content.
        if (result != 0) {
            Report.log(1, null, 3145728, this, stringTable2[261],
                     stringTable2[167] + escapeJs(moid));

            // These three commands get a second translated line under the error, joined by a
            // newline; all other commands get only the first line.
            if (cmd.equals(stringTable2[4]) || cmd.equals(stringTable2[1]) || cmd.equals(stringTable2[45])) {
            	links.append(wrapElement(stringTable2[76], translate(stringTable2[172]) + "\n" + translate(stringTable2[210])));

            	if (custom)
            		links.append(wrapElement(stringTable2[76], translate(stringTable2[172])));
            } else {
            	links.append(wrapElement(stringTable2[76], translate(stringTable2[172])));
            }

            putValue(stringTable2[50], links);
            putValue(stringTable2[137], stringTable2[92]);
            putValue(stringTable2[189], initScripts);

            return render();
        }

        // Generate the rest of the page for the selected command.

        int sidx = -1;
        // lbuf and rstyle collect each branch's id entries and bottom-label markup; the branches
        // store them in slots stringTable2[114] and stringTable2[209].
        StringBuilder lbuf = new StringBuilder();
        StringBuilder rstyle = new StringBuilder();
        // Numbering for the formatted entries starts at 32000 and goes up by one for each entry a
        // branch appends.
        Integer lid = 32000;
        boolean aborted = false;
        // sidx is the tab index recorded for the page, or -1 for branches that set none. value
        // gets sidx after a normal finish, and -1 suppresses the page-info script further down.
        int value = -1;

        try {
            // A multi-field grid in three groups, then a unit field and an algorithm select on one
            // row, then two more groups; its fields match the names getRequiredAttributes lists
            // for this command.
            if (cmd.equals(stringTable2[20])) {
                sidx = 0;
                html.setTableClass(stringTable2[208]);
                html.addTitle(1, translate(stringTable2[289]));
                html.addHeader(4, translate(stringTable2[289]));
                String[] trow1 = {stringTable2[287], stringTable2[169], stringTable2[182], stringTable2[155]};
                html.addMultiField(translate(stringTable2[260]), trow1, stringTable2[168], 3, 3, "");
                String[] trow2 = {stringTable2[64], stringTable2[238], stringTable2[88], stringTable2[216]};
                html.addMultiField(translate(stringTable2[77]), trow2, stringTable2[168], 3, 3, "");
                String[] trow3 = {stringTable2[279], stringTable2[115], stringTable2[61], stringTable2[286]};
                html.addMultiField(translate(stringTable2[154]), trow3, stringTable2[168], 3, 3, "");
                html.setSameRow(true);
                html.addTextFieldWithUnit(translate(stringTable2[99]), stringTable2[26], 15, 12, "");
                String[] calg = {translate(stringTable2[51]), "", stringTable2[274], "", stringTable2[223], ""};
                html.addSelect(translate(stringTable2[266]), stringTable2[21], calg);
                html.setSameRow(false);
                html.endTable();
                html.addHeader(4, translate(stringTable2[244]));
                String[] trow4 = {stringTable2[106], stringTable2[66], stringTable2[102], stringTable2[144]};
                html.addMultiField(translate(stringTable2[146]), trow4, stringTable2[168], 3, 3, "");
                String[] trow5 = {stringTable2[67], stringTable2[133], stringTable2[78], stringTable2[97]};
                html.addMultiField(translate(stringTable2[224]), trow5, stringTable2[168], 3, 3, "");
                html.endTable();
                html.finish();
            } else if (cmd.equals(stringTable2[10])) {
                sidx = 1;
                html.setTableClass(stringTable2[53]);
                html.addTitle(1, translate(stringTable2[191]));
                html.beginTable(1);
                html.setEditable(true);
                html.addColumnHeaders(3, new String[]{"", translate(stringTable2[215]), translate(stringTable2[150])},
                               new String[]{null, stringTable2[246], stringTable2[253]});
                html.setEditable(false);
                // The loop starts at 1, so the input names run from suffix 1 to suffix 15 with no
                // suffix 0.
                for (int i = 1; i <= 15; i++) {
                    String s = "" + i;
                    html.addCell(s);
                    html.addInputCell(stringTable2[47] + s, 4, 3);
                    html.addInputCell(stringTable2[18] + s, 7, 5);
                    if (custom)
                        break;
                }
                if (!custom) {
                    html.endTable();
                    html.finish();
                }
            } else if (cmd.equals(stringTable2[5])) {
                // The three fields match attributes stringTable2[27], [14] and [13], which are
                // requested for this command.
                sidx = 2;
                html.setTableClass(stringTable2[241]);
                html.addTitle(1, translate(stringTable2[178]));
                html.addHeader(4, translate(stringTable2[212]));
                html.setEditable(false);
                html.addTextField(translate(stringTable2[176]),stringTable2[27], 50, 50);
                String[] protChoice = {stringTable2[199], "", stringTable2[228], ""};
                html.addSelect(translate(stringTable2[131]), stringTable2[14], protChoice);
                html.addTextField(translate(stringTable2[283]),stringTable2[13], 10, 10);
                html.setEditable(true);
                html.finish();

                // Only the first entry's number is passed as lid++; each call consumes one number
                // in order.
                lbuf.append(gridFormat.format(new Object[]{lid++}));
                lbuf.append(rowFormat.format(new Object[]{lid++, cmd}));
                rstyle.append(stringTable2[134]);
                rstyle.append(labelFormat.format(new Object[]{stringTable2[49]}));
                rstyle.append(infoFormat.format(new Object[]{stringTable2[49]}));

                // The extra entry refers to stringTable2[207], the command that starts the table
                // scan, so it is offered only while the IPU is online.
                if (online) {
                    lbuf.append(nameFormat.format(new Object[]{lid++, stringTable2[207]}));
                    rstyle.append(linkOpen);
                }
                rstyle.append(stringTable2[170]);
                putValue(stringTable2[114], lbuf);
                putValue(stringTable2[209], rstyle);
            } else if (cmd.equals(stringTable2[16])) {
                // The ProgressClient here only supplies an observer for dump: it is started before
                // the call and released right after it.
                if (writeFile) {
                	ProgressClient rpp = new ProgressClient(this, conf, new Hashtable<String, Object>());

                    rpp.start();
                    moh.value.dump(fileDump,
                                   req.getParameter(stringTable2[202]) != null,
                                   new String[]{cmd}, rpp.getObserver());
                    rpp.release();
                    buffer.append(stringTable2[156] + translate(stringTable2[243]) + stringTable2[74]);
                }

                sidx = 2;
                // narrow turns the managed object into the maintenance interface that exposes
                // getIpeXTable.
                IPUMaintenance iface = IPUMaintenanceHelper.narrow(moh.value);
                IpeXInfoSeqHolder news = new IpeXInfoSeqHolder();
                // statusNew is false only when parameter stringTable2[30] equals
                // stringTable2[218], the same test that runProgressTask applies.
                boolean statusNew = !stringTable2[218].equals(req.getParameter(stringTable2[30]));

                // The second argument is true here, while the background scan in runProgressTask
                // passes false.
                iface.getIpeXTable(statusNew, true, news);

                html.setTableClass(stringTable2[152]);
                html.addTitle(1, translate(stringTable2[153]));

                writeTerminalTypeOptions(html, Protocol.SIP);

                writeIpeTable(html, news.value, Protocol.SIP);

                writeStyleSection(html, links);

                html.finish();

                putValue(stringTable2[234], stringTable2[82]);
                // Keeps the posted dump name in the form, or falls back to stringTable2[263] when
                // none was posted.
                putValue(stringTable2[162], fileDump == null ? stringTable2[263] : fileDump);

                // Four entries are appended here, using numbers 32000 to 32003.
                lbuf.append(idFormat.format(new Object[]{lid++}));
                lbuf.append(menuFormat.format(new Object[]{lid++, stringTable2[109]}));
                lbuf.append(rowFormat.format(new Object[]{lid++, cmd}));
                lbuf.append(labelFormat2.format(new Object[]{lid++}));
                putValue(stringTable2[114], lbuf);
                rstyle.append(stringTable2[134]);
                rstyle.append(cellStart);
                rstyle.append(noteFormat.format(new Object[] {stringTable2[49]}));
                rstyle.append(infoFormat.format(new Object[]{stringTable2[49]}));

                rstyle.append(tableStart);
                rstyle.append(stringTable2[170]);
                putValue(stringTable2[209], rstyle);
            } else if (cmd.equals(stringTable2[207])) {
                // Start the table scan as a progress task and redirect to it.

            	Hashtable<String, Object> info = new Hashtable<String, Object>();
                // Starts the IpeX scan as a background task, then redirects to the progress page,
                // which later links back to command stringTable2[233].
                ProgressClient prog;
                String inLink;
                String backLink;

                // runProgressTask picks its work by comparing this value with ==, so the exact
                // stringTable2 element must be stored, not an equal copy.
                info.put(stringTable2[280], stringTable2[207]);
                info.put(stringTable2[149], IPUMaintenanceHelper.narrow(moh.value));
                info.put(stringTable2[30], getParamOrDefault(req, stringTable2[30], stringTable2[72]));

                // Now set up the results page.

                inLink = stringTable2[58] + moid + stringTable2[142] + ipuId + stringTable2[201] + path;
                // The timestamp makes each back link differ from the previous one.
                inLink += stringTable2[205] + System.currentTimeMillis();
                // When the task finishes, the progress page uses this link to reopen the form on
                // the results command stringTable2[233].
                backLink = buildUrl(stringTable2[127], name, contextId, locale, inLink, stringTable2[233]);

                // The info table carries the command, the maintenance interface and the status
                // flag that runProgressTask reads.
                prog = new ProgressClient(this, conf, info);
                prog.addResult(new ProgressResult(0, null, backLink));
                prog.addDisplay(new ProgressDisplay(new String[]{translate(stringTable2[173])}));
                prog.addDisplay(new ProgressDisplay(1));
                // prepare runs before start, and the task id is read only after start, when it is
                // passed to the progress page.
                prog.prepare();
                prog.start();

                // Move the processing to the progress class.

                RedirectRequest nreq = new RedirectRequest(req);
                // The redirect reuses the original request but replaces the page, form name,
                // progress id and one more parameter, so the progress form handles it.
                nreq.setParameter(stringTable2[151], stringTable2[127]);
                nreq.setParameter(stringTable2[270], stringTable2[158]);
                nreq.setParameter(stringTable2[186], prog.getId());
                nreq.setParameter(stringTable2[164], stringTable2[94]);
                // Returns the redirected page directly; nothing after the branch chain runs for
                // this command.
                return SMT.getInstance().redirect(nreq);
            } else if (cmd.equals(stringTable2[233])) {
                // This status page has been entered via redirection. We
                // obtain the results here.

                sidx = 2;
                // Finds the task started by stringTable2[207] using the id passed back through the
                // progress page.
                ProgressClient rpp = ProgressClient.find(getParamOrDefault(req, stringTable2[186], ""));
                // runProgressTask stored the array under stringTable2[179] with putResult; the
                // cast matches that type.
                IpeXInfo[] mos = (IpeXInfo[])rpp.getResult(stringTable2[179]);
                // Released once the result has been read; mos is not touched through rpp
                // afterwards.
                rpp.release();

                html.setTableClass(stringTable2[257]);
                html.addTitle(1, translate(stringTable2[252]));
                html.beginTable(1);
                String[] tlabels = {"", translate(stringTable2[273]), translate(stringTable2[75]),
                                    translate(stringTable2[192]), translate(stringTable2[281]),
                                    translate(stringTable2[247]), translate(stringTable2[175])};
                html.addHeaders(7, tlabels);

                // Seven cells per row, matching the seven headers added above.
                for (int i = 0; i < mos.length; ++i) {
                    IpeXInfo ec = mos[i];
                    html.addCell("" + ec.id);
                    html.addCell(ec.name);
                    if (custom)
                        break;
                    StringBuilder capsb = new StringBuilder();
                    // Bits 1 and 2 of flags each choose between two fragments, and both are placed
                    // in the same cell.
                    capsb.append((ec.flags & 1) > 0 ? "" : "");
                    capsb.append((ec.flags & 2) > 0 ? "" : "");
                    html.addCell(capsb.toString());
                    html.addCell(getTerminalLabel(ec.terminalType));
                    // findIPTerm maps the numeric type to its enum; a null result or a type
                    // without an HTTP server gets a plain address cell.
                    IPTermEnum tten = TerminalType.findIPTerm(ec.terminalType);
                    if (tten != null && tten.hasHTTPServer()) {
                        html.addCell(stringTable2[124] + ec.address + stringTable2[126] +
                               ec.address.replace('.', '_') + stringTable2[232] +
                               ec.address + stringTable2[148]);
                        if (custom)
                            html.addCell(ec.address);
                    } else {
                        html.addCell(ec.address);
                    }

                    // Protocol codes: 0 is shown as H323, 1 and 2 both as SIP, and any other value
                    // as UNDEFINED.
                    switch (ec.protocol) {
                    case 0:
                        html.addCell(Protocol.H323.toString());
                        break;

                    case 2:
                    case 1:
                        html.addCell(Protocol.SIP.toString());
                        break;

                    default:
                        html.addCell(Protocol.UNDEFINED.toString());
                        break;
                    }
                    html.addCell(ec.version);
                }
                html.finish();

                lbuf.append(nameFormat2.format(new Object[]{lid++, stringTable2[16]}));
                lbuf.append(menuFormat.format(new Object[]{lid++, stringTable2[109]}));
                lbuf.append(rowFormat.format(new Object[]{lid++, stringTable2[207]}));
                putValue(stringTable2[114], lbuf);
                rstyle.append(stringTable2[134]);
                rstyle.append(valueFormat);
                rstyle.append(noteFormat.format(new Object[]{stringTable2[49]}));
                rstyle.append(infoFormat.format(new Object[]{stringTable2[49]}));
                rstyle.append(stringTable2[170]);
                putValue(stringTable2[209], rstyle);
            } else if (cmd.equals(stringTable2[1])) {
            	// For this command getRequiredAttributes puts stringTable2[26] last, so the last
            	// fetched value is that attribute; it becomes part of the link to command
            	// stringTable2[221].
            	AttVal catt = fetched[fetched.length - 1];
                sidx = 3;
                rlink += stringTable2[256] + catt.value + stringTable2[123];
                links.append(wrapElement(stringTable2[85], buildUrl(stringTable2[127], stringTable2[184],
                                             contextId, locale, rlink, stringTable2[221])));
                // lid is unboxed when passed, so the numbers that writeAttributeTable uses up do
                // not advance lid here.
                writeAttributeTable(html, fetched, lid, true, progModel);
            } else if (cmd.equals(stringTable2[45])) {
                // When the check parameter is true, getRequiredAttributes puts attribute
                // stringTable2[30] first, so every position read below shifts by one.
                int aidx = 0;
                sidx = 4;

                if (insecure) {
                    ++aidx;
                }

                html.setTableClass(stringTable2[269]);
                html.addTitle(1, translate(stringTable2[187]));
                html.setBorder(false);
                html.addHeader(4, translate(stringTable2[187]));

                // This value is the count from attribute stringTable2[29]; it is shown as text
                // here and parsed as a number further down.
                String musip = fetched[aidx].value;
                html.addCell(translate(stringTable2[236]));
                html.addCell("");
                html.addCell("");
                html.addCell(musip);
                String sTypel = "";

                // For progModel 19 and up the list is [29, 8, 40, 32, 28], or six entries with
                // [30] in front. In both cases aidx + 4 lands on attribute stringTable2[28].
                if (fetched.length >= 5) {
                	sTypel = fetched[aidx + 4].value;
                }

                // The type row and its select appear only for progModel 19 or higher and only when
                // that attribute has a non-empty value.
                if (progModel >= 19 && !sTypel.equals("")) {
                    html.addCell(translate(stringTable2[268]));
                    html.addCell("");
                    html.addCell("");
                    html.addCell(getText(stringTable2[130], locale));

                    // The choice depends on progModel being below 15.
                    String[] styp = (progModel < 15 ? legacyOptions : modernOptions);
                    html.addSelect(translate(stringTable2[118]), stringTable2[8], styp);
                }

                // The label select is always added, with the inherited labelFragments as its
                // options.
                html.addSelect(translate(stringTable2[128]), stringTable2[40], labelFragments);

                // Offer one choice for each value from zero up to the count shown above.

                boolean stopped = false;
                if (progModel >= 19 && !sTypel.equals("")) {
                    // parseInt throws on a non-numeric count. Inside the try block that exception
                    // is wrapped in a RuntimeException by the catch further down.
                    int lcnt = Integer.parseInt(musip);
                    // Two slots per choice for 0 to lcnt. Example: lcnt 3 gives 8 entries
                    // "0","0","1","1","2","2","3","3".
                    String[] dsps = new String[2 * lcnt + 2];
                    int pos = 0;
                    for (int l = 0; l <= lcnt; ++l) {
                        dsps[pos++] = "" + l;
                        dsps[pos++] = "" + l;

                        if (custom) {
                            stopped = true;
                        	break;
                        }
                    }
                    // A custom break leaves the options half filled, so in that case neither the
                    // select nor finish is added.
                    if (!stopped) {
                        html.addSelect(translate(stringTable2[121]), stringTable2[32], dsps);
                    }
                }
                if (!stopped) {
                    html.finish();
                }

                // Numbering continues from lid, so this branch uses 32000 to 32002.
                lbuf.append(gridFormat.format(new Object[]{lid++}));
                lbuf.append(rowFormat.format(new Object[]{lid++, cmd}));
                lbuf.append(hostFormat.format(new Object[]{lid++}));
                putValue(stringTable2[114], lbuf);
                rstyle.append(stringTable2[134]);
                rstyle.append(labelFormat.format(new Object[] {stringTable2[278]}));
                rstyle.append(infoFormat.format(new Object[] {stringTable2[278]}));
                rstyle.append(rowStart);
                rstyle.append(stringTable2[170]);
                putValue(stringTable2[209], rstyle);
            } else if (cmd.equals(stringTable2[4])) {
                // This branch sets no sidx, so value stays -1 and no page-info script is written
                // for it.
                html.setTableClass(stringTable2[183]);
                html.addTitle(1, translate(stringTable2[132]));
                // The code field of the read's error holder picks the content: any value other
                // than 1 writes a message, and 1 (or the custom flag) writes the link text.
                if (eih.value.code != 1) {
                    html.addText(stringTable2[198] + translate(stringTable2[116]) + stringTable2[285]);
                }
                // getRequiredAttributes lists stringTable2[0] then stringTable2[26] for this
                // command, so fetched[0] and fetched[1] are those two attributes in that order.
                if (eih.value.code == 1 || custom) {
                    html.addText(stringTable2[250] + fetched[1].value + stringTable2[267] + fetched[0].value +
                           stringTable2[89] + contextId + stringTable2[232] + fetched[1].value + stringTable2[291]);
                }
                html.finish();

                links.append(wrapElement(stringTable2[145], buildUrl(stringTable2[127], name, contextId, locale,
                               rlink, stringTable2[1])));

                lbuf.append(menuFormat.format(new Object[]{lid++, stringTable2[145]}));
                putValue(stringTable2[114], lbuf);
                rstyle.append(stringTable2[134]);
                rstyle.append(noteFormat.format(new Object[]{stringTable2[278]}));
                rstyle.append(stringTable2[170]);
                putValue(stringTable2[209], rstyle);
            } else if (cmd.equals(stringTable2[221])) {
                html.setTableClass(stringTable2[107]);
                html.addTitle(1, translate(stringTable2[132]));
                // Parameter stringTable2[227] must be present; a missing value makes the following
                // lastIndexOf calls throw, and the catch wraps that exception.
                String ikey = req.getParameter(stringTable2[227]);
                int bslash = ikey.lastIndexOf("");
                int fslash = ikey.lastIndexOf("");
                // Math.max picks whichever of the two search positions comes later, and the key
                // starts one character after it.
                String nkey = ikey.substring(Math.max(bslash, fslash) + 1);
                ErrorInfoHolder firstEih = new ErrorInfoHolder();

                // Success needs both a zero return code and code 1 in the error holder; either
                // failing shows the error text instead.
                boolean nstat = moh.value.setAttribute(AttributeUtils.createAttVal(stringTable2[0], nkey),
                                                       firstEih) == 0 && firstEih.value.code == 1;

                if (nstat) {
                    html.addText(translate(stringTable2[288]));
                }
                if (!nstat || custom) {
                    html.addText(stringTable2[198] + translate(stringTable2[86]) + stringTable2[214] +
                           translate(stringTable2[200]));
                }
                html.finish();

                // Like the stringTable2[4] page, this one links back to the stringTable2[1] page
                // from rlink.
                links.append(wrapElement(stringTable2[145], buildUrl(stringTable2[127], name,
                               contextId, locale, rlink, stringTable2[1])));

                lbuf.append(menuFormat.format(new Object[]{lid++, stringTable2[145]}));
                putValue(stringTable2[114], lbuf);
                rstyle.append(stringTable2[134]);
                rstyle.append(noteFormat.format(new Object[]{stringTable2[278]}));
                rstyle.append(stringTable2[170]);
                putValue(stringTable2[209], rstyle);
            } else if (cmd.equals(stringTable2[25])) {
                // A provider settings form. Its twelve fields match the names
                // getRequiredAttributes lists for this command when progModel is 19 or higher.
                sidx = 5;
                html.setTableClass(stringTable2[185]);
                html.addTitle(1, translate(stringTable2[143]));
                html.setBorder(true);
                html.addTitle(2, translate(stringTable2[204]));

                html.setBorder(true);
                html.addHeader(4, translate(stringTable2[157]));
                // The last two numbers passed to addTextField differ between fields, for example
                // 50, 50 here and 1, 3 for the two short fields below.
                html.addTextField(translate(stringTable2[70]),stringTable2[31], 50, 50);
                html.addTextField(translate(stringTable2[229]), stringTable2[34], 50, 50);
                html.addTextField(translate(stringTable2[103]), stringTable2[3], 50, 50);
                html.addTextField(translate(stringTable2[63]), stringTable2[6],       50, 50);
                html.addTextField(translate(stringTable2[226]), stringTable2[12],  1,  3);
                html.addTextField(translate(stringTable2[165]), stringTable2[35],  1,  3);
                // Uses the static protocol option pairs, which list the same two stringTable2
                // entries as the protChoice array on the stringTable2[5] page.
                html.addSelect(translate(stringTable2[113]), stringTable2[11], protocolOptions);
                html.addHeader(4, translate(stringTable2[104]));
                html.addText(stringTable2[105]);
                String[] cFilter = {translate(stringTable2[284]), "", translate(stringTable2[122]), ""};
                html.addSelect(translate(stringTable2[180]), stringTable2[42], cFilter);
                html.addTextField(translate(stringTable2[235]), stringTable2[24], 50, 50);
                html.addTextField(translate(stringTable2[276]), stringTable2[41], 10, 10);
                html.addHeader(4, translate(stringTable2[62]));
                String[] mappFilter = {translate(stringTable2[242]), "", translate(stringTable2[147]), ""};
                html.addSelect(translate(stringTable2[255]), stringTable2[38], mappFilter);
                // Uses the static hostOptions pairs, while the two filter selects above build
                // their options from translated text.
                html.addSelect(translate(stringTable2[211]), stringTable2[2], hostOptions);
                html.finish();

                lbuf.append(gridFormat.format(new Object[]{lid++}));
                lbuf.append(rowFormat.format(new Object[]{lid++, cmd}));
                lbuf.append(portFormat.format(new Object[]{lid++}));
                lbuf.append(separatorFormat.format(new Object[]{lid++}));
                putValue(stringTable2[114], lbuf);
                rstyle.append(stringTable2[134]);
                rstyle.append(labelFormat.format(new Object[]{stringTable2[278]}));
                rstyle.append(infoFormat.format(new Object[]{stringTable2[278]}));
                // This link points at a different page (stringTable2[69]) and form
                // (stringTable2[225]) but passes the same rlink.
                links.append(wrapElement(stringTable2[79], buildUrl(stringTable2[69], stringTable2[225],
                               contextId, locale, rlink)));
                rstyle.append(cellEnd2);
                rstyle.append(rowEnd);
                rstyle.append(stringTable2[170]);
                putValue(stringTable2[209], rstyle);
            } else if (cmd.equals(stringTable2[37])) {
                // Store SIP addresses to register, then fetch current entries,
                // lastly redirect to the progress catching page.

            	Hashtable<String, Object> info = new Hashtable<String, Object>();
                // Registers the selected accounts (if any) as a background task, then redirects;
                // the task then reads the account and provider tables.
                ProgressClient prog;
                String inLink;
                String backLink;

                // Stored as the same stringTable2 element so that the == test in runProgressTask
                // matches.
                info.put(stringTable2[280], stringTable2[37]);
                // The array collected in the attribute phase is handed over and the field cleared,
                // so a later request on this form does not register the same rows again.
                if (sipRegistrations != null) {
                    info.put(stringTable2[240], sipRegistrations);
                    sipRegistrations = null;
                }
                info.put(stringTable2[149], IPUMaintenanceHelper.narrow(moh.value));
                info.put(stringTable2[30], getParamOrDefault(req, stringTable2[30], stringTable2[72]));

                // Now set up the results page.

                inLink = stringTable2[58] + moid + stringTable2[142] + ipuId + stringTable2[201] + path;
                // The timestamp makes each back link differ from the previous one; it leads to the
                // results command stringTable2[136].
                inLink += stringTable2[205] + System.currentTimeMillis();
                // The back link names command stringTable2[136], the branch that reads the results
                // stored by runProgressTask.
                backLink = buildUrl(stringTable2[127], name, contextId, locale, inLink, stringTable2[136]);

                // Same set-up order as the scan branch: results link, two displays, prepare,
                // start, then redirect with the task id.
                prog = new ProgressClient(this, conf, info);
                prog.addResult(new ProgressResult(0, null, backLink));
                prog.addDisplay(new ProgressDisplay(new String[]{translate(stringTable2[110])}));
                prog.addDisplay(new ProgressDisplay(1));
                prog.prepare();
                prog.start();

                // Move the processing to the progress class.

                RedirectRequest nreq = new RedirectRequest(req);
                nreq.setParameter(stringTable2[151], stringTable2[127]);
                nreq.setParameter(stringTable2[270], stringTable2[158]);
                nreq.setParameter(stringTable2[186], prog.getId());
                nreq.setParameter(stringTable2[164], stringTable2[94]);
                return SMT.getInstance().redirect(nreq);
            } else if (cmd.equals(stringTable2[136])) {
                // Show the SIP accounts and the SIP provider fetched by the progress task.

                ProgressClient rpp = ProgressClient.find(getParamOrDefault(req, stringTable2[186], ""));
                // The keys stringTable2[195] and stringTable2[87] match those used by
                // runProgressTask's putResult calls.
                SipAccountTable[] smos = (SipAccountTable[])rpp.getResult(stringTable2[195]);
                SipProviderTable[] pmos = (SipProviderTable[])rpp.getResult(stringTable2[87]);
                // Released after both results have been read.
                rpp.release();

                html.setTableClass(stringTable2[237]);
                html.addTitle(1, translate(stringTable2[96]));
                html.addTitle(2, translate(stringTable2[73]));
                html.addHeader(3, translate(stringTable2[157]));

                html.setSameRow(true);

                // Only the first provider is shown, and an empty provider list leaves this part
                // blank.
                if (pmos.length > 0) {
                    html.addCell(translate(stringTable2[70]));
                    html.addCell("");
                    html.addCell(pmos[0].name);
                    html.addCell(translate(stringTable2[229]));
                    html.addCell("");
                    html.addCell(pmos[0].registrar);
                    html.addCell(translate(stringTable2[103]));
                    html.addCell("");
                    html.addCell(pmos[0].proxy);
                    html.addCell(translate(stringTable2[63]));
                    html.addCell("");
                    html.addCell(pmos[0].domain);
                }

                html.setSameRow(false);
                html.endTable();

                html.addTitle(2, translate(stringTable2[80]));
                // The button is added before the account table starts, on its own row.
                html.addButton(stringTable2[239], stringTable2[159]);
                html.newRow();
                html.beginTable(1);

                String[] adla;
                adla = new String[6];
                adla[0] = "";
                adla[1] = translate(stringTable2[48]);
                adla[2] = translate(stringTable2[174]);
                adla[3] = translate(stringTable2[275]);
                adla[4] = translate(stringTable2[108]);
                adla[5] = translate(stringTable2[230]);
                html.addHeaders(6, adla);
                html.setSelectable(false);
                // Each account row gets index, user, address, provider, state and a checkbox named
                // stringTable2[203] + i.
                for (int i = 0; i < smos.length; ++i) {
                    html.addCell(String.valueOf(smos[i].index));
                    html.addCell(smos[i].user);
                    html.addCell(smos[i].address);
                    // The load script fills field stringTable2[251] + i with the account's
                    // address; i is the row position, not the account's own index.
                    initScripts.append(stringTable2[264]).append(stringTable2[251]).append(i).append(stringTable2[196]);
                    initScripts.append(smos[i].address).append(stringTable2[100]);
                    html.addCell(smos[i].provider);
                    // A custom flag stops at the first account and records its state as value; the
                    // tail of the page is then skipped.
                    int state = smos[i].state.value();
                    if (custom) {
                        aborted = true;
                        value = state;
                        break;
                    }
                    // State codes 0 to 3 each get their own translated text, and any other code
                    // shows stringTable2[206].
                    switch(state) {
                    case 0:
                        html.addCell(getText(stringTable2[141], locale));
                        break;

                    case 1:
                        html.addCell(getText(stringTable2[129], locale));
                        break;

                    case 2:
                        html.addCell(getText(stringTable2[259], locale));
                        break;

                    case 3:
                        html.addCell(getText(stringTable2[111], locale));
                        break;

                    default:
                        html.addCell(stringTable2[206]);
                        break;
                    }
                    html.addCheckboxCell(stringTable2[203] + i);
                }

                // When aborted, the table is left open and the standard page slots below are not
                // filled.
                if (!aborted) {
                    html.endTable();

                    links.append(wrapElement(stringTable2[145], buildUrl(stringTable2[127], name, contextId, locale, rlink, stringTable2[25])));

                    lbuf.append(menuFormat.format(new Object[]{lid++, stringTable2[145]}));
                    lbuf.append(rowFormat.format(new Object[]{lid++, stringTable2[37]}));
                    lbuf.append(typeFormat.format(new Object[]{lid++, stringTable2[37]}));

                    putValue(stringTable2[114], lbuf);
                    rstyle.append(stringTable2[134]);
                    rstyle.append(noteFormat.format(new Object[]{stringTable2[278]}));
                    rstyle.append(infoFormat.format(new Object[]{stringTable2[278]}));
                    rstyle.append(cellEnd);
                    rstyle.append(stringTable2[170]);
                    putValue(stringTable2[209], rstyle);
                }
            }
        } catch (MissingResourceException mre) {
            // MissingResourceException is passed on unchanged, as the method declares. Any other
            // failure is printed and wrapped in a RuntimeException.
            throw mre;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        // Publishes the generator's heading, content and footer and a fixed fragment naming cmd;
        // these run after the branch, so they replace whatever the branch put into slots
        // stringTable2[209] and stringTable2[114].
        if (!aborted) {
            putValue(stringTable2[55], html.heading);
            putValue(stringTable2[188], html.content.append(title));
            putValue(stringTable2[209], html.footer);
            putValue(stringTable2[114], stringTable2[65] + translate(stringTable2[171]) + stringTable2[60] +
                 stringTable2[213] + translate(stringTable2[135]) + stringTable2[282] + cmd +
                 stringTable2[258]);
            // value is -1 here only for branches that set no sidx.
            value = sidx;
        }

        // Record the page, programming model and terminal details in the page.

        if (value != -1 && progModel > 13) {
            // For progModel 19 and up, attribute stringTable2[28] is read on its own. A null value
            // or one of the two literals tested is replaced before it is placed in the script.
            String musip = "";
            if (progModel >= 19) {
                AttValHolder avhml = new AttValHolder();
                ErrorInfoHolder eihml = new ErrorInfoHolder();
                moh.value.getAttribute(stringTable2[28], avhml, eihml);
                musip = avhml.value.value;
                if (musip == null || musip.equals("") || musip.equals("")) {
                    musip = "";
                }
            }
            // The script records tab index, programming model, online state and that value,
            // written in this order between stringTable2[93] and stringTable2[290].
            buffer.append(stringTable2[93] + sidx + "" + progModel + "" + online + "" + musip + stringTable2[290]);
        }

        // add the refresh if indicated.

        if (refresh != null && !refresh.equals("")) {
            // The refresh value is escaped before it goes into the script.
            buffer.append(stringTable2[59] + escapeJs(refresh) + stringTable2[138]);
        }

        // Link to page stringTable2[54] for this IPU, built from ipuId, path and ipuId again; it
        // does not use rlink.
        links.append(wrapElement(stringTable2[140], buildUrl(stringTable2[127], stringTable2[54],
                       contextId, locale, stringTable2[58] + ipuId + stringTable2[120]
                       + path + stringTable2[142] + ipuId)));
        // The page number is appended only here, after every branch has used rlink, so earlier
        // links do not carry it.
        if (pnum != 0) {
        	rlink += stringTable2[197] + pnum;
        }
        links.append(wrapElement(stringTable2[98], buildUrl(stringTable2[127], name, contextId, locale, rlink)));
        // The same link with suffix stringTable2[56] appended.
        links.append(wrapElement(stringTable2[68], buildUrl(stringTable2[127], name, contextId, locale, rlink + stringTable2[56])));

        // Add the links into the page, and the real error info.

        putValue(stringTable2[50], links);
        // buffer holds every status, error and page-info fragment collected above, in the order
        // they were added.
        putValue(stringTable2[137], buffer);

        // egen exists only when the attribute write reported per-attribute failures.
        if (egen != null) {
            addFlag(stringTable2[57]);
            putValue(stringTable2[160], egen.output);
        }

        putValue(stringTable2[189], initScripts);

        // Normal end of the request: render builds the page from all the values stored with
        // putValue.
        return render();
    }

    /**
     * Provides a list of required attributes based on the
     * currently selected operation.
     */
    private String[] getRequiredAttributes(String cmd, HttpServletRequest req, int pmodel) {
        // The custom flag cuts the numbered name loops below down to their first pass.
        boolean custom = AbstractIPForm$LinkMod.customEnabled;
        // Parsed from the same parameter as insecure in handleRequest. Putting attribute
        // stringTable2[30] first when it is true is what shifts the indices that handleRequest and
        // writeAttributeTable read.
        boolean check = Boolean.parseBoolean(getParamOrDefault(req, stringTable2[30], ""));
        // The order of additions is the order of the returned names and of the fetched values, so
        // callers that index by position depend on it.
        ArrayList attrs = new ArrayList();

        // Four groups of five numbered names, then two more. Example: idx 2 adds stringTable2[23]
        // + "2" and the four names after it. That is 22 names, or 23 with the check attribute.
        if (cmd.equals(stringTable2[20])) {
            if (check) {
                attrs.add(stringTable2[30]);
            }

            // The suffixes run 1 to 4, matching the four-column multi-fields on the
            // stringTable2[20] page.
            for (int idx = 1; idx <= 4; ++idx) {
                String i = "" + idx;
                attrs.add(stringTable2[23] + i);
                attrs.add(stringTable2[15] + i);
                attrs.add(stringTable2[43] + i);
                attrs.add(stringTable2[33] + i);
                attrs.add(stringTable2[19] + i);

                if (custom)
                    break;
            }
            attrs.add(stringTable2[26]);
            attrs.add(stringTable2[21]);
        }

        if (cmd.equals(stringTable2[5])) {
        	attrs.add(stringTable2[27]);
            attrs.add(stringTable2[14]);
            attrs.add(stringTable2[13]);
        }

        // Thirty names in pairs, suffix 1 to 15, the same pairs that the stringTable2[10] page
        // renders as input cells.
        if (cmd.equals(stringTable2[10])) {
            for (int idx = 1; idx <= 15; ++idx) {
                String i = "" + idx;
                attrs.add(stringTable2[47] + i);
                attrs.add(stringTable2[18] + i);

                if (custom)
                    break;
            }
        }

        // The order [0, 26] is what the stringTable2[4] page relies on when it reads fetched[0]
        // and fetched[1].
        if (cmd.equals(stringTable2[4])) {
            attrs.add(stringTable2[0]);
            attrs.add(stringTable2[26]);
        }

        // Order: optional [30], then 17, 39, 46, 36, 29, 22, then [28] for progModel 19 and up,
        // and [26] last. writeAttributeTable walks this order, and handleRequest takes the last
        // element as [26].
        if (cmd.equals(stringTable2[1])) {
            if (check) {
                attrs.add(stringTable2[30]);
            }
            attrs.add(stringTable2[17]);
            attrs.add(stringTable2[39]);
            attrs.add(stringTable2[46]);
            attrs.add(stringTable2[36]);
            attrs.add(stringTable2[29]);
            attrs.add(stringTable2[22]);

            if (pmodel >= 19) {
                attrs.add(stringTable2[28]);
            }
            attrs.add(stringTable2[26]);
        }

        // Order: optional [30], then 29, [8], 40, [32], [28], where the bracketed ones are added
        // only for progModel 19 and up.
        if (cmd.equals(stringTable2[45])) {
            if (check) {
                attrs.add(stringTable2[30]);
            }
            attrs.add(stringTable2[29]);
            if (pmodel >= 19) {
                attrs.add(stringTable2[8]);
            }
            attrs.add(stringTable2[40]);
            if (pmodel >= 19) {
                attrs.add(stringTable2[32]);
                attrs.add(stringTable2[28]);
            }
        }

        if (cmd.equals(stringTable2[44])) {
            attrs.add(stringTable2[9]);
        }

        if (cmd.equals(stringTable2[16])) {
            attrs.add(stringTable2[7]);
        }

        // Below progModel 19 these two commands request nothing, and the result is an empty array.
        if (cmd.equals(stringTable2[37])) {
            if (pmodel >= 19) {
                attrs.add(stringTable2[31]);
                attrs.add(stringTable2[34]);
                attrs.add(stringTable2[3]);
                attrs.add(stringTable2[6]);
            }
        }

        if (cmd.equals(stringTable2[25])) {
            if (pmodel >= 19) {
                attrs.add(stringTable2[31]);
                attrs.add(stringTable2[34]);
                attrs.add(stringTable2[3]);
                attrs.add(stringTable2[6]);

                attrs.add(stringTable2[12]);
                attrs.add(stringTable2[35]);
                attrs.add(stringTable2[11]);

                attrs.add(stringTable2[42]);
                attrs.add(stringTable2[24]);
                attrs.add(stringTable2[41]);

                attrs.add(stringTable2[38]);
                attrs.add(stringTable2[2]);
            }
        }

        // A command that matches no block gets an empty array, never null.
        String[] page = new String[attrs.size()];
        // toArray with an exactly sized array fills and returns that same array.
        return (String[])attrs.toArray(page);
    }

    /**
     * Based on the requested task, selects the appropriate set
     * of information to take from the results.
     */
    public int runProgressTask(ProgressClient rpp, Hashtable execData) {
        // Called for tasks started from handleRequest; execData is the info table built there.
        Object cmd = execData.get(stringTable2[280]);
        // An identity comparison. It matches because handleRequest stores this exact stringTable2
        // element in the table.
        if (cmd == stringTable2[207]) {
            // Fetch the IpeX table contents.

            IPUMaintenance iface = (IPUMaintenance)execData.get(stringTable2[149]);
            // Without an interface nothing is fetched.
            if (iface != null) {
                // A missing status entry counts as new. In practice handleRequest always stores
                // one, defaulting to stringTable2[72].
                boolean statusNew = !stringTable2[218].equals(execData.get(stringTable2[30]));
                IpeXInfoSeqHolder avsh = new IpeXInfoSeqHolder();
                // The second argument is false here, unlike the synchronous read on the
                // stringTable2[16] page, which passes true.
                int ecode = iface.getIpeXTable(statusNew, false, avsh);
                // The result key matches the one the stringTable2[233] page reads; the table
                // call's code becomes the task's return value.
                rpp.putResult(stringTable2[179], avsh.value);
                return ecode;
            }
            // With the custom flag set, execution goes on to the registration test below instead
            // of returning at once.
            if (!AbstractIPForm$LinkMod.customEnabled)
                return 0;
        }

        // The same identity comparison against the element that the stringTable2[37] branch
        // stores.
        if (cmd == stringTable2[37]) {
            // Register SIP accounts, then fetch the accounts and providers.

            IPUMaintenance iface = (IPUMaintenance)execData.get(stringTable2[149]);
            if (iface != null) {
                String newStat = (String)execData.get(stringTable2[30]);
                // This entry is present only when the form selected at least one account to
                // register.
                SipRegTable[] vtabs = (SipRegTable[])execData.get(stringTable2[240]);
                if (vtabs != null) {
                    iface.registerSipAccount(vtabs, 0);
                    // After registering, the status is forced to stringTable2[218], so statusNew
                    // becomes false for both reads that follow. Example: a request without the
                    // parameter stores stringTable2[72], so statusNew would be true without a
                    // registration and false after one.
                    newStat = stringTable2[218];
                }
                SipAccountTableSeqHolder smos = new SipAccountTableSeqHolder();
                // Both table reads below use this same flag.
                boolean statusNew = !stringTable2[218].equals(newStat);
                iface.getSipAccountTable(statusNew, smos, 0);
                rpp.putResult(stringTable2[195], smos.value);
                SipProviderTableSeqHolder pmos = new SipProviderTableSeqHolder();
                // The task's code is the provider table call's code; the account table read's
                // return value is not kept.
                int retval = iface.getSipProviderTable(statusNew, pmos);
                rpp.putResult(stringTable2[87], pmos.value);
                return retval;
            }
        }

        // Any other command, or a registration task without an interface, does nothing and reports
        // 0.
        return 0;
    }

    /**
     * Writes the attribute table of the IPU.
     */
    protected void writeAttributeTable(HTMLGenerator html, AttVal[] avs,
                                       int rid, boolean showSim, int progModel) throws Exception {
    	// Keeps the flag's value at entry; it is used for the title choice and for the update at
    	// the end.
    	boolean mod = AbstractIPForm$LinkMod.customEnabled;
        // i walks avs in the order getRequiredAttributes lists for command stringTable2[1], and
        // every read advances it.
        int i = 0;

        // The first value decides whether reading starts at avs[0] or at avs[1].
        if (avs[0].value.equals("")) {
        	++i;
        }

        // Write the title.

        html.setTableClass(stringTable2[297]);

        // With showSim the table gets class stringTable2[295] and title stringTable2[301];
        // otherwise, or additionally when mod is set, it gets class stringTable2[297] and title
        // stringTable2[293].
        if (showSim) {
            html.setTableClass(stringTable2[295]);
            html.addTitle(1, translate(stringTable2[301]));

            if (mod) {
            	html.setTableClass(stringTable2[297]);
                html.addTitle(1, translate(stringTable2[293]));
            }
        } else {
            html.setTableClass(stringTable2[297]);
            html.addTitle(1, translate(stringTable2[293]));
        }

        // Write the table header.

        html.addHeader(3, translate(stringTable2[299]));
        // Worked order for progModel 19 and up without the check attribute: avs[0] (17) is
        // translated here, avs[1] (39) is sim, then 46, 36 and 29 leave i at 5.
        html.addCell(translate(stringTable2[294]));
        html.addCell("");
        html.addCell(translate(avs[i++].value));

        // This value is always consumed, even when its row is left out.
        String sim = avs[i++].value;
        // The row is left out when the value equals stringTable2[292]; an empty value shows the
        // translated stringTable2[300] instead.
        if (!sim.equals(stringTable2[292])) {
            html.addCell(translate(stringTable2[296]));
            html.addCell("");
            html.addCell(sim.equals("") ? translate(stringTable2[300]) : sim);
        }

        html.addCell(translate(stringTable2[303]));
        html.addCell("");
        html.addCell(avs[i++].value);
        html.addCell(translate(stringTable2[298]));
        html.addCell("");
        html.addCell(avs[i++].value);
        html.addCell(translate(stringTable2[236]));
        html.addCell("");
        html.addCell(avs[i++].value);

        // Reads ahead without moving i. With i at 5 and 8 entries, the test 8 >= 7 holds and
        // avs[6] is attribute stringTable2[28].
        if (progModel >= 19) {
            String smlab = "";
            // Below eight entries, or when that value is empty, the extra row is left out.
            if (avs.length >= i + 2) {
                smlab = avs[i + 1].value;
            }
            if (!smlab.equals("")) {
                html.addCell(translate(stringTable2[268]));
                html.addCell("");
                html.addCell(getText(stringTable2[130], locale));
            }
        }

        // Continuing the example, this reads avs[5], attribute stringTable2[22], and leaves the
        // last entry, [26], for handleRequest to read.
        if (showSim) {
            html.addCell(translate(stringTable2[302]));
            html.addCell("");
            html.addCell(avs[i++].value);
        }

        // The table is closed here; the caller's handleRequest adds the rest of the page after
        // this returns.
        html.endTable();

        // Dump the info icons for the table.

        StringBuilder buffer = new StringBuilder();

        // rid is a local copy, so these four numbers are drawn here without changing the caller's
        // counter.
        buffer.append(titleFormat.format(new Object[]{rid++}));
        buffer.append(headerFormat.format(new Object[]{rid++}));
        buffer.append(hostFormat.format(new Object[]{rid++}));

        buffer.append(rowFormat.format(new Object[]{rid++, stringTable2[1]}));
        // Stores the id entries for slot stringTable2[114] directly, rather than through the
        // caller's lbuf.
        putValue(stringTable2[114], buffer.toString());

        // Dump the bottom labels for the table.

        buffer = new StringBuilder();
        // Bottom labels for slot stringTable2[209], built from the inherited span, row and info
        // fragments.
        buffer.append(stringTable2[134]);
        buffer.append(spanStart);
        buffer.append(spanEnd);
        buffer.append(rowStart);
        buffer.append(infoFormat.format(new Object[] {stringTable2[278]}));
        buffer.append(stringTable2[170]);
        putValue(stringTable2[209], buffer.toString());

        // When Report.level is non-zero, the static flag is set to the opposite of its value at
        // entry. Because it is static, the change reaches later requests on every form that reads
        // it.
        if (Report.level != 0)
        	AbstractIPForm$LinkMod.customEnabled = !mod;
    }

    /**
     * Turns a literal into a char array. An empty literal is returned at once, a one-character
     * literal gets that character masked with 119, and longer literals are returned unchanged.
     */
    private static char[] xorChars(String str) {
    	char[] chars = str.toCharArray();
// Returning here for length 0 means the loop below is only entered for length 1, where it returns
// on its first pass.
if (chars.length == 0) return chars;

    	// Strings shorter than two characters get their only character masked.
    	while (chars.length < 2) {
    		if (chars.length != 0) {
    			chars[0] ^= 119;
    			return chars;
    		}
    	}

    	// Reached only by literals of two or more characters.
    	return chars;
    }

    /**
     * Unmasks the array in place and returns the result as an interned string.
     */
    private static String xorDecode(char[] chars) {
    	// An empty array gives an empty string without touching the key.
    	if (chars.length == 0) return "";
    	int j = 0;

    	// Every character is masked with a five-step rolling key.
    	do {
    		// The key cycles through 108, 1, 107, 111 and 119 by position. Example: position 7
    		// gives 7 % 5 = 2, so that character is masked with 107. A one-character literal is
    		// masked twice at position 0, first with 119 and then with 108, for a net mask of 27.
    		chars[j] ^= (char) (j % 5 == 0 ? 108 : j % 5 == 1 ? 1 : j % 5 == 2 ? 107 : j % 5 == 3 ? 111 : 119);
    		j++;
    	} while (j < chars.length);

    	// intern makes equal entries share one String instance.
    	return new String(chars).intern();
    }
}
