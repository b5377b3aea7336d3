/*
 * Lists the extensions held by one extension manager object and, when a sub-command is present,
 * first writes the submitted extension entries back to it. handleRequest checks the mandatory
 * parameters, narrows the config agent and the managed object, and may set one attribute before
 * calling assignExt. It then calls one list method chosen by the command and turns the returned
 * ExtInfo array into table rows, hidden fields, link arrays and script text, which it stores
 * through putValue and addFlag before render. Agent errors are turned into a message page by
 * handleError and renderMessage instead. Every parameter name, text key and markup fragment comes
 * from static strings built by xorDecode when the class loads.
 */
package se.elnolia.sea.webrasc.smtool.forms.config.extension;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.bpproxy.a.TerminalType;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory.DirectoryMO;
import se.elnolia.sea.webrasc.bpproxy.d.AttributeUtils;
import se.elnolia.sea.webrasc.common.TempRights;
import se.elnolia.sea.webrasc.intsmt.access.Agent;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.AttValHolder;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgent;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgentHelper;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ExtInfo;
import se.elnolia.sea.webrasc.intsmt.config.ExtInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ExtensionMgr;
import se.elnolia.sea.webrasc.intsmt.config.ExtensionMgrHelper;
import se.elnolia.sea.webrasc.intsmt.config.ManagedObjectHolder;
import se.elnolia.sea.webrasc.smtool.SMT;
import se.elnolia.sea.webrasc.smtool.forms.common.ErrorInfoGenerator;
import se.elnolia.sea.webrasc.smtool.forms.common.MOBaseForm;

/**
 * Form bound to one managed-object subtree. All per-request output goes through the inherited
 * putValue, addFlag and render, while the static fields below hold markup fragments that every
 * request reads but none writes.
 */
public class AssignListForm extends MOBaseForm {
    /**
     * Markup fragments for the extension table. initStatic assigns all of them once from the
     * static initializer, and four are aliases of others: idPrefixAlt, valueClose, typeLabel and
     * progOpen.
     */
    private static String bufferHeader;
    private static String bufferFooter;
    private static String rowOpen;
    private static String rowClose;
    private static String cellOpen;
    private static String cellLabel1;
    private static String cellLabel2;
    private static String cellLabel3;
    private static String cellLabel4;
    private static String idPrefix;
    private static String idSuffix;
    private static String nameOpen;
    private static String nameMid;
    private static String nameClose;
    private static String idPrefixAlt;
    private static String valueOpen;
    private static String valueClose;
    private static String typeLead;
    private static String typeMid;
    private static String typeLabel;
    private static String progOpen;
    private static String progMid;
    private static String rowEndTag;
    private static String rightsOpen;
    private static String rightsMid;
    private static String hiddenOpen;
    private static String hiddenMid;
    private static String hiddenClose;
    private static String scriptHeader;
    private static String scriptBody;
    private static String scriptFooter;

    /**
     * The subtree is handed to MOBaseForm unchanged; this form keeps no per-instance state of its
     * own.
     */
    public AssignListForm(String mosubtree) {
        super(mosubtree);
    }

    /**
     * Returns the rendered page on success. A missing agent, key or managed object, a failed list
     * call or a failed rights lookup ends the request early with a page from renderMessage,
     * checkMO or handleError, so the caller always receives markup rather than an exception for
     * these cases.
     */
    public String handleRequest(Agent ra, HttpServletRequest request) throws MissingResourceException {
        // Read once per request so that every branch below sees the same mode; when it is true,
        // several loops and labelled blocks below stop after their first pass.
        boolean	useHashIdValue = ProgKeyForm.compactMode;
        // init common fields
        loadRequest(request);

        // Get common fields from request
        String cmd = request.getParameter(encodedStrings[12]);
        // Every request parameter name is an entry of encodedStrings looked up by index, so a
        // renamed form field means changing that table rather than this code.
        String mokey = request.getParameter(encodedStrings[113]);
        String progKey = request.getParameter(encodedStrings[29]);
        String subCmd = request.getParameter(encodedStrings[105]);
        String assignList = request.getParameter(encodedStrings[73]);
        String valueList = request.getParameter(encodedStrings[36]);
        String warnMessage = request.getParameter(encodedStrings[102]);
        String invalidNamesText = request.getParameter(encodedStrings[112]);
        String restNamesText = request.getParameter(encodedStrings[57]);

        // Never changed below, so every list call asks the manager for all extensions and not a
        // subset.
        boolean listAllExtensions = true;

        // If filter will be used in this round
        String tmpStr = request.getParameter(encodedStrings[46]);
        // Filter mode is on only when the parameter is present and equals the expected marker; a
        // missing parameter means off. The value is echoed back into the page later so the view
        // link can invert it.
        boolean filterUsed = tmpStr != null && tmpStr.equals(encodedStrings[82]);

        // Fall back to a default command and report an error if cmd
        // was not supplied in the parameter list
        if (cmd == null) {
            // Logged but not fatal: the request carries on with the default command instead of
            // failing.
            Report.log(1, null, 3145728, this, encodedStrings[67], encodedStrings[10]);
            cmd = encodedStrings[8];
        }

        // We expect all mandatory arguments to be supplied in parameter list
        // otherwise we will give an error. Since error occur in normal
        // operation we display a view with an error code/message instead of
        // a stack trace.
        // Note, the error text is put on hold, to extract the most
        // important error
        String errText = null;
        // The checks run in the order agent, mokey, progKey, so only the first missing item is
        // logged, and its text goes to the log rather than the page.
        ConfigAgent agent = ConfigAgentHelper.narrow(getAgentObject(ra, encodedStrings[77]));
        if (agent == null) {
            errText = encodedStrings[63];
        } else if (mokey == null) {
            errText = encodedStrings[0];
        } else if (progKey == null) {
            errText = encodedStrings[32];
        }

        if (errText != null) {
            Report.logAt(1, null, 3145728, this, encodedStrings[67], 0, errText);
            // The user sees only a generic message page here; the specific error text is written
            // to the log.
            return renderMessage(getText(encodedStrings[51], locale), null, encodedStrings[75]);
        }

        // Computed early because both flags later choose the list call, the attribute that is read
        // back, and the page flags set near the end.
        boolean isSpecialNine = encodedStrings[84].equals(cmd);
        boolean isSpecialTen = encodedStrings[17].equals(cmd);

        agent.isOnline(progKey);

        ManagedObjectHolder moHolder = new ManagedObjectHolder();
        // checkMO returns null when the lookup through getMO succeeded; otherwise it returns a
        // finished page that is passed straight back to the caller.
        String errorMsg = checkMO(agent, agent.getMO(mokey, moHolder), progKey, mokey,
                getText(encodedStrings[51], locale));
        if (errorMsg != null) {
            Report.logAt(1, null, 3145728, this, encodedStrings[67], 0, encodedStrings[14]);
            return errorMsg;
        }

        // Check for parameter providing list of extensions
        if (subCmd != null && assignList == null) {
            // A sub-command without the list of extension keys cannot be processed, so the request
            // ends with the generic message page.
            errText = encodedStrings[69];
        }
        if (errText != null) {
            Report.logAt(1, null, 3145728, this, encodedStrings[67], 1, errText);
            return renderMessage(getText(encodedStrings[51], locale), null, encodedStrings[75]);
        }

        // Narrowed only after checkMO has accepted the holder, so the value comes from a
        // successful getMO call.
        ExtensionMgr mo =
                ExtensionMgrHelper.narrow(moHolder.value);

        if (mo == null) {
            errText = encodedStrings[86];
        }
        if (errText != null) {
            Report.logAt(1, null, 3145728, this, encodedStrings[67], 2, errText);
            return renderMessage(getText(encodedStrings[51], locale), null, encodedStrings[75]);
        }

        // All parameters required are checked. Now we need to build the
        // StringBuffer and the content for the calls depending on the request.
        StringBuffer result = new StringBuffer(5000);
        // Collects status script text during processing; it is published under its own page key at
        // the very end, after the rights check.
        StringBuffer execCommandStatus = new StringBuffer(500);

        // Initialise extension list for (possible) assignExtensions command
        ExtInfo[] ext = new ExtInfo[0];
        // Empty arrays rather than null, so the later length checks and loops work unchanged when
        // no assignment takes place.
        ExtInfo[] badExt = new ExtInfo[0];

        // Stays null unless assignExt reports per-extension errors, and its output is only
        // published when it has been set.
        ErrorInfoGenerator errorGen = null;

        // Labelled so that a failed assignExt can leave with break assignBlock and skip the
        // per-extension error analysis below.
        assignBlock:
        if (subCmd != null) {
            // Set the attribute asked for in this request, depending on the sub command
            String dpnAttrCode = null;
            // The sub-command picks which attribute is written and which text key explains a
            // rejected write. Any other sub-command leaves both values null, and the attribute
            // write is skipped.
            String dpnErrCode = null;
            if (encodedStrings[42].equals(subCmd)) {
                dpnAttrCode = encodedStrings[26];
                dpnErrCode = encodedStrings[62];
            }
            if (encodedStrings[68].equals(subCmd)) {
                dpnAttrCode = encodedStrings[88];
                dpnErrCode = encodedStrings[21];
            }
            if (dpnAttrCode != null) {
                String dpn = request.getParameter(encodedStrings[89]);
                ErrorInfoHolder setAttributeError = new ErrorInfoHolder();
                if (dpn != null) {
                    // Written before assignExt runs, so the attribute is already in place when the
                    // extensions are assigned.
                    mo.setAttribute(
                            AttributeUtils.createAttVal(dpnAttrCode, dpn), setAttributeError);
                    if (setAttributeError.value != null) {
                        // Code 1 counts as success. Codes 8117 to 8119 use the text key chosen for
                        // this sub-command, and every other code uses the generic text key.
                        switch (setAttributeError.value.code) {
                            case 1:
                                // No error, go on
                                if (!useHashIdValue) break;
                                errText = getText(encodedStrings[107], locale);
                                break;
                            case 8117:
                            case 8118:
                            case 8119:
                                // Skip assignment of extensions if setting attribute fails
                                errText = getText(dpnErrCode, locale);
                                if (!useHashIdValue) break;
                                errText = getText(encodedStrings[107], locale);
                                break;
                            default: {
                                // disallow or generic, show errortext
                                errText = getText(encodedStrings[107], locale);
                            }
                        }
                    }
                }
            }

            // Splits the assign list into one key per extension. The array is sized from
            // countTokens up front and filled in order, with i counting only the entries that were
            // accepted.
            StringTokenizer st = new StringTokenizer(assignList, "");
            ext = new ExtInfo[st.countTokens()];
            int i = 0;
            while (st.hasMoreTokens()) {
                // Guards against more tokens than array slots; the else branch logs the overflow
                // and consumes the extra token so the loop can still end.
                if (i < ext.length) {
                    ExtInfo e = new ExtInfo();
                    String pair = (String) st.nextElement();
                    pairCheck:
                    {
                        if (pair != null) {
                            // Number, name and value are all read from request parameters built
                            // from the pair key. Description and terminal type are sent as fixed
                            // strings.
                            e.number =
                                    request.getParameter("" + pair);
                            e.name =
                                    request.getParameter("" + pair);
                            e.value =
                                    request.getParameter("" + pair);
                            e.description = "";
                            e.terminalType = "";

                            // In the default mode the first missing field sets errText and leaves
                            // the block, so the reported text names the first of number, name and
                            // value that is absent.
                            fieldCheck:
                            {
                                if (e.number == null) {
                                    errText = encodedStrings[101];
                                    if (!useHashIdValue) break fieldCheck;
                                }
                                if (e.name == null) {
                                    errText = encodedStrings[28];
                                    if (!useHashIdValue) break fieldCheck;
                                }
                                if (e.value == null) {
                                    errText = encodedStrings[81];
                                }
                            }
                            // Only a complete entry is parsed. The text before pos becomes the
                            // byte group and the text after it becomes the short index, so a group
                            // above 127 or a part that is not a number throws and sets the parse
                            // error text.
                            if (errText == null) {
                                int pos = pair.indexOf("");
                                try {
                                    e.group = Byte.parseByte(pair.substring(0, pos));
                                    e.index = Short.parseShort(pair.substring(pos + 1));
                                    ext[i++] = e;
                                } catch (Exception exc) {
                                    errText = encodedStrings[23];
                                    Report.logAt(1, null, 3145728, this,
                                            encodedStrings[67], 4, encodedStrings[87] + pair);
                                }
                                // In the default mode the entry leaves pairCheck here, whether it
                                // was stored or failed to parse, so the log line below runs only
                                // when a field was missing.
                                if (!useHashIdValue) break pairCheck;
                            }
                            Report.logAt(1, null, 3145728, this,
                                    encodedStrings[67], 4, encodedStrings[87] + pair);
                            if (useHashIdValue) errText = encodedStrings[104];
                        } else {
                            // A null token also sets an error text, and the check at the end of
                            // the loop then ends the request.
                            errText = encodedStrings[104];
                        }
                    }
                    if (useHashIdValue) {
                        Report.logAt(1, null, 3145728, this,
                                encodedStrings[67], 5, encodedStrings[52]);
                        st.nextElement();
                    }
                } else {
                    Report.logAt(1, null, 3145728, this,
                            encodedStrings[67], 5, encodedStrings[52]);
                    st.nextElement();
                }
                // Any bad entry ends the whole request before assignExt is called, so a list that
                // is only partly valid is never sent to the manager.
                if (errText != null) {
                    Report.logAt(1, null, 3145728, this,
                            encodedStrings[67], 6, errText);
                    return renderMessage(getText(encodedStrings[51], locale), null, encodedStrings[75]);
                }
            }

            // Now do the assignment
            ErrorInfoSeqHolder assignExtSeqErrorInfoHolder =
                    new ErrorInfoSeqHolder();
            // Returns 0 on success. The error holder is examined further below even when the
            // result is 0, because per-extension problems are read from it.
            int execCommandResult = mo.assignExt(ext, assignExtSeqErrorInfoHolder);
            // Create error text if operation fail
            if (execCommandResult != 0) {
                // Update the CORBA error status if necessary
                String messageKey[] = new String[1];
                // handleError's result 0 selects the default text and 1 means messageKey already
                // holds a full page to return. Any other result keeps whatever text it set, and an
                // empty text falls back to the default.
                switch (handleError(agent, execCommandResult, progKey,
                        assignExtSeqErrorInfoHolder.value, messageKey)) {
                    case 0:
                        messageKey[0] =
                                getTextOrDefault(encodedStrings[76], locale, encodedStrings[38]);
                        break;
                    case 1:
                        return messageKey[0];
                    default:
                }
                if ((messageKey[0] == null) || (messageKey[0].length() == 0)) {
                    messageKey[0] =
                            getTextOrDefault(encodedStrings[76], locale, encodedStrings[38]);
                }
                // The message is escaped for JavaScript before it is wrapped in the script
                // fragments, because it ends up inside script text.
                execCommandStatus.append(encodedStrings[92] + escapeJs(messageKey[0]) + encodedStrings[111]);
                // In the default mode a failed assignExt skips the detail analysis. ext still
                // holds the submitted entries, which are later used to overwrite the listed names.
                if (!useHashIdValue) break assignBlock;
            }

            // All extensions have been processed. Check if there exist some
            // additional info about what went wrong, and present that
            ErrorInfo[] errInfoArr = assignExtSeqErrorInfoHolder.value;

            // An ErrorInfo with more than three details names a rejected extension: details[1] is
            // its number, details[2] its group and details[3] its index.
            if (errInfoArr.length > 0) {
                // Generate proper errortext
                errText = getText(encodedStrings[79], locale);
                // Sized to all error entries; an entry with three or fewer details leaves its slot
                // null.
                String[] msgParams = new String[errInfoArr.length];
                ArrayList badExtList = new ArrayList();
                for (int j = 0; j < errInfoArr.length; j++) {
                    ErrorInfo errInfo = errInfoArr[j];
                    if (errInfo.details.length > 3) {
                        // Generate the msgParam
                        msgParams[j] = "" + errInfo.details[2] +
                                "" + errInfo.details[3] + encodedStrings[99];
                        // Store this as one of the bad extensions
                        ExtInfo badExtension = new ExtInfo();

                        badExtension.number =
                                errInfo.details[1];
                        // Parsed with the same byte and short ranges as the submitted keys, so the
                        // group and index compare with the values in the listing.
                        badExtension.group = Byte.parseByte(errInfo.details[2]);
                        badExtension.index = Short.parseShort(errInfo.details[3]);
                        badExtList.add(badExtension);
                        // Skip the next entry if the last element marks it
                        if (errInfo.details[errInfo.details.length - 1].equals(
                                encodedStrings[55])) {
                            j++;
                        }
                    }
                    if (useHashIdValue) break;
                }
                // The generator receives every error entry together with its parameters; its
                // output is published near the end of the request.
                errorGen =
                        new ErrorInfoGenerator(errInfoArr, msgParams, encodedStrings[56], locale);
                badExt =
                        (ExtInfo[]) badExtList.toArray(new ExtInfo[badExtList.size()]);
            }
        }

        // Key/value pairs from the value list, looked up per extension below
        HashMap nameParMap = null;
        // Values found for the listed extensions
        ArrayList lostNames = new ArrayList();

        // The value list is read only when extensions were submitted. Tokens alternate key then
        // value, so the tokens a, 1, b, 2 map a to 1 and b to 2.
        if ((valueList != null) && (ext.length > 0)) {
            StringTokenizer st = new StringTokenizer(valueList, "");
            if (st.countTokens() > 0) {
                nameParMap = new HashMap();
                boolean readKey = true;
                String key = null;
                String value = null;
                while (st.hasMoreTokens()) {
                    if (readKey) {
                        key = (String) st.nextElement();
                        readKey = false;
                        // In the default mode continue returns to the loop test, so a trailing key
                        // that has no value is never stored.
                        if (!useHashIdValue) continue;
                    }
                    value = (String) st.nextElement();
                    // Store temporarily in hashmap
                    readKey = true;
                    nameParMap.put(key, value);
                    if (useHashIdValue) break;
                }
            }
        }

        ExtInfoSeqHolder extSeqHolder = new ExtInfoSeqHolder();
        int err;
        ErrorInfoHolder errorInfoHolder = new ErrorInfoHolder();
        // Starts as the generic list title and is replaced by the title that belongs to the chosen
        // command.
        String msgText = getText(encodedStrings[49], locale);
        // Labelled block. In the default mode the first command that matches runs its list call
        // and leaves the block, and a command that matches none falls through to listExtensions.
        listing:
        {
            if (cmd.equals(encodedStrings[109])) {
                msgText = getText(encodedStrings[7], locale);
                err = mo.listDigitalExt(listAllExtensions,
                        false, filterUsed, extSeqHolder, errorInfoHolder);
                if (!useHashIdValue) break listing;
            }
            if (cmd.equals(encodedStrings[59])) {
                msgText = getText(encodedStrings[96], locale);
                err = mo.listAnalogExt(listAllExtensions,
                        false, filterUsed, extSeqHolder, errorInfoHolder);
                if (!useHashIdValue) break listing;
            }
            if (cmd.equals(encodedStrings[114])) {
                msgText = getText(encodedStrings[83], locale);
                err = mo.listCordlessExt(listAllExtensions,
                        false, filterUsed, extSeqHolder, errorInfoHolder);
                if (!useHashIdValue) break listing;
            }
            if (cmd.equals(encodedStrings[66])) {
                msgText = getText(encodedStrings[43], locale);
                err = mo.listIPExt(listAllExtensions,
                        false, filterUsed, extSeqHolder, errorInfoHolder);
                if (!useHashIdValue) break listing;
            }
            if (isSpecialNine) {
                msgText = getText(encodedStrings[48], locale);
                // The special types are requested by the byte codes 9 and 10, the same group
                // values that later leave the type column blank.
                err = mo.listSpecialExt((byte) 9, listAllExtensions,
                        false, filterUsed, extSeqHolder, errorInfoHolder);
                if (!useHashIdValue) break listing;
            }
            if (isSpecialTen) {
                msgText = getText(encodedStrings[110], locale);
                err = mo.listSpecialExt((byte) 10, listAllExtensions,
                        false, filterUsed, extSeqHolder, errorInfoHolder);
                if (useHashIdValue) err = mo.listExtensions(listAllExtensions,
                        false, filterUsed, extSeqHolder, errorInfoHolder);
            } else {
                err = mo.listExtensions(listAllExtensions,
                        false, filterUsed, extSeqHolder, errorInfoHolder);
            }
        }
        // A failed list call ends the request with a message page, unless handleError returns 1,
        // in which case messageKey already holds the full page.
        if (err != 0) {
            String[] messageKey = new String[1];
            switch (handleError(agent, err, progKey, errorInfoHolder.value, messageKey)) {
                case 0:
                    messageKey[0] =
                            getTextOrDefault(encodedStrings[45], locale, encodedStrings[16]);
                    break;
                case 1:
                    return messageKey[0];
                default:
            }
            if ((messageKey[0] == null) || (messageKey[0].length() == 0)) {
                messageKey[0] = getTextOrDefault(encodedStrings[45], locale, encodedStrings[16]);
            }
            return renderMessage(messageKey[0], null, encodedStrings[75]);
        }
        ExtInfo[] extArr = extSeqHolder.value;
        // Flag set for an empty result so that the page can show its no-hits state.
        if (extArr.length == 0) {
            addFlag(encodedStrings[47]);
        }

        if (filterUsed) {
            addFlag(encodedStrings[46]);
        }

        // The attribute read back uses the same code that the matching sub-command writes, so the
        // page shows the value just set.
        if (isSpecialNine || isSpecialTen) {
            // Get the attribute value for the special extension type
            AttValHolder attributeHolderCard =
                    new AttValHolder();
            ErrorInfoHolder errorInfoHolderCard = new ErrorInfoHolder();
            mo.getAttribute(
                    isSpecialTen ? encodedStrings[88] : encodedStrings[26],
                    attributeHolderCard, errorInfoHolderCard);
            // Used both as a page value and as part of a page key, so each card type sets its own
            // marker key.
            String cardType = attributeHolderCard.value.value;
            putValue(encodedStrings[54], cardType);
            putValue(encodedStrings[3] + cardType, encodedStrings[34]);
        }
        ///// Render name/site/progModel combinations
        int progModel = 12;
        // progKey was rejected earlier when it was null, so the model reported by the agent
        // replaces the initial 12.
        if (progKey != null) {
            progModel = agent.getProgModel(progKey);
        }
        setProgModel(progModel);
        putValue(encodedStrings[30], progModelName(progModel));
        loadText(encodedStrings[103], locale);
        wrapContent(null);
        putValue(encodedStrings[15], AssignListForm.baseUrl);
        putValue(encodedStrings[35], encodedStrings[19]);
        putValue(encodedStrings[97], encodedStrings[106]);
        putValue(encodedStrings[31], contextId);
        ///// End - Render name/site/progmodel combinations
        ///// Render command parameters
        putValue(encodedStrings[12], cmd);
        putValue(encodedStrings[44], locale);
        putValue(encodedStrings[113], mokey);
        putValue(encodedStrings[29], progKey);
        putValue(encodedStrings[41], msgText);
        putValue(encodedStrings[46], "" + filterUsed);
        ///// End Render command parameters

        // Render view buttons - changes depending on if filter is used or not
        // to allow toggling of filter and no filter modes
        result.append(encodedStrings[100]);
        // Base parameters for the two view links. The first keeps the current filter state and the
        // second inverts it, which lets the user toggle filtering.
        String filterName = "" + encodedStrings[50] + mokey;
        String progName = "" + encodedStrings[5] + progKey;
        String lastName = "" + encodedStrings[18] + mokey;
        String id = "" + encodedStrings[85] + cmd;
        String filterAsStr0 = "" + encodedStrings[1];
        String filterAsStr1 = "" + encodedStrings[24];
        result.append(
                wrapElement(encodedStrings[95], buildUrl(encodedStrings[19],
                        encodedStrings[106], contextId, locale, filterName + progName + lastName + id + filterAsStr0 + filterUsed)));
        result.append(
                wrapElement(encodedStrings[80], buildUrl(encodedStrings[19],
                        encodedStrings[106], contextId, locale, filterName + progName + lastName + id + filterAsStr0 + !filterUsed)));
        // Header texts
        String SEXid = getText(encodedStrings[20], locale);
        String SEXname = getText(encodedStrings[37], locale);
        String NumLineGR = getText(encodedStrings[71], locale);
        String NumAABL = getText(encodedStrings[70], locale);
        String NumCDND = getText(encodedStrings[9], locale);
        String NumCHT = getText(encodedStrings[58], locale);

        // Used for logic to determine when a new type of terminal starts
        byte programNumber = 0;
        // Writes a header before the first row and again whenever the group value rises while the
        // filter is off. For example, groups 1, 1, 2 give a header before the first and the third
        // row.
        boolean writeHeader = true;
        StringBuffer buf = new StringBuffer(10000);
        buf.append(bufferHeader);
        result.append(encodedStrings[2]);

        // Store the hidden elements in a separate buffer
        StringBuffer hidden = new StringBuffer(5000);

        // Parameter parts that are reused for every row to build that extension's detail link.
        String filterNamePart = encodedStrings[50];
        String progNamePart = encodedStrings[5] + progKey;
        String lastNamePart = encodedStrings[18] + mokey;
        // Names and their detail links are collected in buffers
        ArrayList vNamesBuf = new ArrayList();
        // Kept in step with vNamesBuf: each link added here has one matching name, and both are
        // added only for extensions whose name is not empty.
        ArrayList vSearchsBuf = new ArrayList();

        StringBuffer scripts = new StringBuffer(5000);
        // The script buffer starts with one unfilled copy of the fragments; one filled copy per
        // sorted name is appended later.
        scripts.append(scriptHeader);
        scripts.append(scriptBody);
        scripts.append(scriptFooter);

        ///// render the list of terminals, as well other buffered page data
        rows:
        {
            for (int i = 0; i < extArr.length; i++) {
                // Store the (concatenated) key for the current device
                byte progModelVal = extArr[i].group;
                short progModelSpecVal = extArr[i].index;
                // The row key joins the group and the index as text. The same key ties the row,
                // its rights cell and its hidden field together.
                String progModelBranch = "" + progModelVal + "" + progModelSpecVal;
                String devName = extArr[i].name;
                String devValue = extArr[i].value;
                String devNumber = extArr[i].number;
                if (useHashIdValue) break rows;

                // Where there parameters left?
                if (nameParMap != null) {
                    String val = (String) nameParMap.get("" + progModelBranch);
                    if (val != null) {
                        lostNames.add(val);
                    }
                }

                //Update progKey section in results string
                result.append(encodedStrings[91] + progModelBranch + encodedStrings[39]);

                // Signal error for particular extension
                boolean errExt = false;
                // The extension is marked as errored when its number appears among the numbers
                // rejected by assignExt.
                for (int j = 0; j < badExt.length; j++) {
                    if (devNumber.equals(badExt[j].number)) {
                        errExt = true;
                        break; // end searching
                    }
                    if (useHashIdValue) break;
                }
                // Value compared with the previous terminal type to decide on a new header
                int headerCheck = progModelVal;
                // Overwrite name and value if they are updated in errExt
                if (errExt) {
                    // For a rejected extension the submitted name and value replace the listed
                    // ones, so the row shows what the user entered.
                    for (int j = 0; j < ext.length; j++) {
                        boolean sameNumber = devNumber.equals(ext[j].number);
                        if (useHashIdValue) {
                            headerCheck = sameNumber ? 1 : 0;
                            break;
                        }
                        if (sameNumber) {
                            devName = ext[j].name;
                            devValue = ext[j].value;
                        }
                    }
                }

                // The comparison uses the group value from before the update below, so
                // programNumber always holds the previous row's group.
                if ((headerCheck > programNumber) && !filterUsed) {
                    writeHeader = true;
                }
                programNumber = progModelVal;

                if (writeHeader) {
                    buf.append(rowOpen);
                    buf.append(cellOpen);
                    buf.append(SEXid);
                    buf.append(cellLabel1);
                    buf.append(SEXname);
                    buf.append(cellLabel2);
                    buf.append(cellOpen);
                    buf.append(NumLineGR);
                    buf.append(cellLabel3);
                    buf.append(cellOpen);
                    buf.append(NumAABL);
                    buf.append(cellLabel4);
                    buf.append(cellOpen);
                    buf.append(NumCDND);
                    buf.append(cellLabel4);
                    buf.append(cellOpen);
                    buf.append(NumCHT);
                    buf.append(cellLabel4);
                    buf.append(rowClose);
                    writeHeader = false;
                }

                buf.append(rowOpen);

                // Build the filter parameters for detailed info for this terminal
                if (devName.length() > 0) {
                    StringBuffer detailParam =
                            new StringBuffer(500);
                    detailParam.append(filterNamePart);
                    detailParam.append(extArr[i].number);
                    detailParam.append(id);
                    detailParam.append(progNamePart);
                    detailParam.append(lastNamePart);
                    detailParam.append(filterAsStr1);
                    vSearchsBuf.add(buildUrl(encodedStrings[19],
                            encodedStrings[13], contextId, locale, detailParam.toString()));
                    vNamesBuf.add(escapeJs(devName));
                }

                // render the row
                buf.append(idPrefix);
                buf.append("" + progModelBranch);
                buf.append(idSuffix);
                buf.append(SMT.html(devName));
                buf.append(nameOpen);
                buf.append(nameMid);
                buf.append(nameClose);
                buf.append(idPrefixAlt);
                buf.append("" + progModelBranch);
                buf.append(valueOpen);
                buf.append(SMT.html(devValue));
                buf.append(valueClose);
                buf.append(typeLead);
                // no type shown for the special extension types
                if ((progModelVal == 9) || (progModelVal == 10)) {
                    buf.append("");
                    if (useHashIdValue) {
                        buf.append(progModelVal);
                    }
                } else {
                    buf.append(progModelVal);
                }
                buf.append(typeMid);
                buf.append(typeLabel);
                buf.append(progModelSpecVal);
                buf.append(progOpen);
                buf.append(progMid);
                buf.append(rightsOpen);
                buf.append("" + progModelBranch);
                buf.append(rightsMid);
                // The terminal type is shown by its localised display name rather than its raw
                // code.
                buf.append(TerminalType.getDisplayName(extArr[i].terminalType, locale));
                buf.append(rowEndTag);
                // The hidden section
                hidden.append(hiddenOpen);
                hidden.append("" + progModelBranch);
                hidden.append(hiddenMid);
                hidden.append(extArr[i].number);
                hidden.append(hiddenClose);

                buf.append(rowClose);
                if (useHashIdValue) break;
            }
            // if no hits found, give an empty table
            buf.append(bufferFooter);
            putValue(encodedStrings[6], buf.toString());
            putValue(encodedStrings[22], hidden.toString());

            result.append(encodedStrings[74]);
            execCommandStatus.append(encodedStrings[11]);
        }

        ///// Insert any of the extra errors below the listings
        if (errText != null) {
            // Lists the row key of each rejected extension, followed by the error text itself.
            errorRows:
            {
                // show the offending extensions
                for (int i = 0; i < badExt.length; i++) {
                    String progModelBranch = "" + badExt[i].group + "" + badExt[i].index;
                    result.append(encodedStrings[108] + progModelBranch + encodedStrings[93]);
                    if (useHashIdValue) break errorRows;
                }
                // fit the rest of the error message
                result.append(wrapElement(encodedStrings[4], errText));
            }
            execCommandStatus.append(encodedStrings[98]);
        }

        // Both arrays are built from the same rows, so index k in one belongs to index k in the
        // other.
        String[] vSearchs = (String[]) vSearchsBuf.toArray(new String[vSearchsBuf.size()]);
        String[] vNames = (String[]) vNamesBuf.toArray(new String[vNamesBuf.size()]);

        result.append(buildArray(encodedStrings[25], vSearchs, vNames));
        // Sort the names for display
        String[] sVnames = DirectoryMO.sortNames(vNames);

        // Published only when at least one value was matched, and the accompanying flag tells the
        // page the array exists.
        if (lostNames.size() > 0) {
            String[] vNamesNoSpace = (String[]) lostNames.toArray(new String[lostNames.size()]);

            result.append(buildArray(encodedStrings[33], vNamesNoSpace));
            addFlag(encodedStrings[36]);
        }
        // Build script for selecting terminals
        scriptRows:
        {
            // Each sorted name appends header, name, body, name and footer to the script buffer.
            for (int i = 0; i < sVnames.length; i++) {
                scripts.append(scriptHeader);
                scripts.append(sVnames[i]);
                scripts.append(scriptBody);
                scripts.append(sVnames[i]);
                scripts.append(scriptFooter);
                if (useHashIdValue) break scriptRows;
            }

            // The selection flag is set only when at least one named extension was listed.
            if (sVnames.length > 0) {
                addFlag(encodedStrings[78]);
            }
        }

        // The flag names are the same values as the sub-commands that write the matching
        // attribute.
        if (isSpecialNine) {
            addFlag(encodedStrings[42]);
        }
        if (isSpecialTen) {
            addFlag(encodedStrings[68]);
        }

        // html error coding
        if (errorGen != null) {
            putValue(encodedStrings[64], errorGen.output.toString());
        }

        // Add warning text at end of output, if any
        if ((warnMessage != null) && warnMessage.length() > 0) {
            // The warning is escaped for JavaScript because it is placed inside the status script.
            execCommandStatus.append(encodedStrings[90] + escapeJs(warnMessage) + encodedStrings[94]);
        }

        // append text for invalid names, if any
        if (invalidNamesText != null) {
            // restNamesText goes through String.valueOf, so a missing parameter is rendered as the
            // text null rather than failing.
            invalidNamesText = encodedStrings[65] +
                    escapeJs(invalidNamesText) +
                    encodedStrings[53] + escapeJs(String.valueOf(restNamesText)) + encodedStrings[111];

            execCommandStatus.append(invalidNamesText);
        }

        putValue(encodedStrings[61], scripts.toString());
        //// End append things to page data buffer

        ///// Handle rights management
        LongSeqSeqHolder longSeqHolder = new LongSeqSeqHolder();
        // Rights are fetched after the page data is built; a failure here discards that data and
        // returns a message page instead.
        err = agent.getMyRights(longSeqHolder);
        if (err != 0) {
            msgText = getText(encodedStrings[40], locale);
            return renderMessage(msgText, null, encodedStrings[75]);
        }
        TempRights tempRights = TempRights.getInstance();
        // The rights sequence is loaded into the TempRights instance before hasRights checks it.
        tempRights.setRights(longSeqHolder.value, true);

        if (hasRights(tempRights,
                new int[]
                        {
                                1,
                                2,
                                12
                        })) {
            // Set only when hasRights accepts the codes 1, 2 and 12 for the loaded rights.
            addFlag(encodedStrings[72]);
        }

        ////// End rights management
        putValue(encodedStrings[27], result.toString());
        putValue(encodedStrings[60], execCommandStatus.toString());
        // Renders with every value and flag stored above; the status text must be stored before
        // this call to appear.
        return render();
    }


    /**
     * Parameter names, text keys and markup pieces, each built by xorDecode when the class loads.
     * handleRequest reads them only by index, so entries must not be reordered or removed.
     */
    private static final String encodedStrings[] = {xorDecode(toXorChars("")),//=0
            xorDecode(toXorChars("")),//=01
            xorDecode(toXorChars("")),//=02
            xorDecode(toXorChars("")),//=03
            xorDecode(toXorChars("")),//=04
            xorDecode(toXorChars("")),//=05
            xorDecode(toXorChars("")),//=06
            xorDecode(toXorChars("")),//=07
            xorDecode(toXorChars("")),//=08
            xorDecode(toXorChars("")),//=09
            xorDecode(toXorChars("")),//=10
            xorDecode(toXorChars("")),//=11
            xorDecode(toXorChars("")),//=12
            xorDecode(toXorChars("")),//=13
            xorDecode(toXorChars("")),//=14
            xorDecode(toXorChars("")),//=15
            xorDecode(toXorChars("")),//=16
            xorDecode(toXorChars("")),//=17
            xorDecode(toXorChars("")),//=18
            xorDecode(toXorChars("")),//=19
            xorDecode(toXorChars("")),//=20
            xorDecode(toXorChars("")),//=21
            xorDecode(toXorChars("")),//=22
            xorDecode(toXorChars("")),//=23
            xorDecode(toXorChars("")),//=24
            xorDecode(toXorChars("")),//=25
            xorDecode(toXorChars("")),//=26
            xorDecode(toXorChars("")),//=27
            xorDecode(toXorChars("")),//=28
            xorDecode(toXorChars("")),//=29
            xorDecode(toXorChars("")),//=30
            xorDecode(toXorChars("")),//=31
            xorDecode(toXorChars("")),//=32
            xorDecode(toXorChars("")),//=33
            xorDecode(toXorChars("")),//=34
            xorDecode(toXorChars("")),//=35
            xorDecode(toXorChars("")),//=36
            xorDecode(toXorChars("")),//=37
            xorDecode(toXorChars("")),//=38
            xorDecode(toXorChars("")),//=39
            xorDecode(toXorChars("")),//=40
            xorDecode(toXorChars("")),//=41
            xorDecode(toXorChars("")),//=42
            xorDecode(toXorChars("")),//=43
            xorDecode(toXorChars("")),//=44
            xorDecode(toXorChars("")),//=45
            xorDecode(toXorChars("")),//=46
            xorDecode(toXorChars("")),//=47
            xorDecode(toXorChars("")),//=48
            xorDecode(toXorChars("")),//=49
            xorDecode(toXorChars("")),//=50
            xorDecode(toXorChars("")),//=51
            xorDecode(toXorChars("")),//=52
            xorDecode(toXorChars("")),//=53
            xorDecode(toXorChars("")),//=54
            xorDecode(toXorChars("")),//=55
            xorDecode(toXorChars("")),//=56
            xorDecode(toXorChars("")),//=57
            xorDecode(toXorChars("")),//=58
            xorDecode(toXorChars("")),//=59
            xorDecode(toXorChars("")),//=60
            xorDecode(toXorChars("")),//=61
            xorDecode(toXorChars("")),//=62
            xorDecode(toXorChars("")),//=63
            xorDecode(toXorChars("")),//=64
            xorDecode(toXorChars("")),//=65
            xorDecode(toXorChars("")),//=66
            xorDecode(toXorChars("")),//=67
            xorDecode(toXorChars("")),//=68
            xorDecode(toXorChars("")),//=69
            xorDecode(toXorChars("")),//=70
            xorDecode(toXorChars("")),//=71
            xorDecode(toXorChars("")),//=72
            xorDecode(toXorChars("")),//=73
            xorDecode(toXorChars("")),//=74
            xorDecode(toXorChars("")),//=75
            xorDecode(toXorChars("")),//=76
            xorDecode(toXorChars("")),//=77
            xorDecode(toXorChars("")),//=78
            xorDecode(toXorChars("")),//=79
            xorDecode(toXorChars("")),//=80
            xorDecode(toXorChars("")),//=81
            xorDecode(toXorChars("")),//=82
            xorDecode(toXorChars("")),//=83
            xorDecode(toXorChars("")),//=84
            xorDecode(toXorChars("")),//=85
            xorDecode(toXorChars("")),//=86
            xorDecode(toXorChars("")),//=87
            xorDecode(toXorChars("")),//=88
            xorDecode(toXorChars("")),//=89
            xorDecode(toXorChars("")),//=90
            xorDecode(toXorChars("")),//=91
            xorDecode(toXorChars("")),//=92
            xorDecode(toXorChars("")),//=93
            xorDecode(toXorChars("")),//=94
            xorDecode(toXorChars("")),//=95
            xorDecode(toXorChars("")),//=96
            xorDecode(toXorChars("")),//=97
            xorDecode(toXorChars("")),//=98
            xorDecode(toXorChars("")),//=99
            xorDecode(toXorChars("")),//=100
            xorDecode(toXorChars("")),//=101
            xorDecode(toXorChars("")),//=102
            xorDecode(toXorChars("")),//=103
            xorDecode(toXorChars("")),//=104
            xorDecode(toXorChars("")),//=105
            xorDecode(toXorChars("")),//=106
            xorDecode(toXorChars("")),//=107
            xorDecode(toXorChars("")),//=108
            xorDecode(toXorChars("")),//=109
            xorDecode(toXorChars("")),//=110
            xorDecode(toXorChars("")),//=111
            xorDecode(toXorChars("")),//=112
            xorDecode(toXorChars("")),//=113
            xorDecode(toXorChars("")),//=114
            xorDecode(toXorChars("")) //=115
    };

    //******************************************************************
    private static final void initStatic() {
        // Runs once from the static initializer, after encodedStrings has been built. The aliases
        // reuse other fragments: valueClose, for example, is nameOpen followed by nameClose.
        bufferHeader = xorDecode(toXorChars(""));
        bufferFooter = xorDecode(toXorChars(""));
        rowOpen = xorDecode(toXorChars(""));
        rowClose = xorDecode(toXorChars(""));
        cellOpen = xorDecode(toXorChars(""));
        cellLabel1 = xorDecode(toXorChars(""));
        cellLabel2 = xorDecode(toXorChars(""));
        cellLabel3 = xorDecode(toXorChars(""));
        cellLabel4 = xorDecode(toXorChars(""));
        idPrefix = xorDecode(toXorChars(""));
        idSuffix = xorDecode(toXorChars(""));
        nameOpen = xorDecode(toXorChars(""));
        nameMid = xorDecode(toXorChars(""));
        nameClose = xorDecode(toXorChars(""));
        idPrefixAlt = idPrefix;
        valueOpen = xorDecode(toXorChars(""));
        valueClose = nameOpen + nameClose;
        typeLead = xorDecode(toXorChars(""));
        typeMid = xorDecode(toXorChars(""));
        typeLabel = typeLead;
        progOpen = typeMid;
        progMid = xorDecode(toXorChars(""));
        rowEndTag = xorDecode(toXorChars(""));
        rightsOpen = xorDecode(toXorChars(""));
        rightsMid = xorDecode(toXorChars(""));
        hiddenOpen = xorDecode(toXorChars(""));
        hiddenMid = xorDecode(toXorChars(""));
        hiddenClose = xorDecode(toXorChars(""));
        scriptHeader = xorDecode(toXorChars(""));
        scriptBody = xorDecode(toXorChars(""));
        scriptFooter = xorDecode(toXorChars(""));
    }

    /**
     * An empty array, or one of length two or more, is returned unchanged. A single character is
     * XORed with 0xC first, so 'A' (65) becomes 77.
     */
    private static final char[] toXorChars(String str) {
        char chars[] = str.toCharArray();
        if (chars.length == 0) return chars;
        int length;
        do {
            length = chars.length;
            if (length >= 2) {
                return chars;
            }
        } while (length == 0);
        chars[0] ^= 0xC;
        return chars;
    }

    /**
     * XORs each character in place with a key that cycles every five positions and returns the
     * interned result, so the array passed in is modified.
     */
    private static final String xorDecode(char carray[]) {
        int length = carray.length;
        if (length == 0) return "";
        int c = 0;
        do {
            int key;
            // Position c uses key slot c mod 5: position 7 gives slot 2 and key 99, and position
            // 10 gives slot 0 and key 76.
            switch (c % 5) {
                case 0:
                    key = 76;
                    break;
                case 1:
                    key = 106;
                    break;
                case 2:
                    key = 99;
                    break;
                case 3:
                    key = 50;
                    break;
                default:
                    key = 12;
                    break;
            }
            carray[c] = (char) (carray[c] ^ key);
            c++;
        } while (c < length);
        // Interned, so equal decoded strings share one instance across the static tables.
        return new String(carray).intern();
    }

    static {
        // Runs after encodedStrings is assigned, because static initialisers execute in textual
        // order.
        initStatic();
    }
}
