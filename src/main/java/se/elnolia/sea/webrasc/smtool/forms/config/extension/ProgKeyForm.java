package se.elnolia.sea.webrasc.smtool.forms.config.extension;
import java.util.ArrayList;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import se.elnolia.sea.c.Utils;
import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.bpproxy.a.IndDataQuestion;
import se.elnolia.sea.webrasc.bpproxy.a.TerminalType;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory.DirectoryMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.extension.ExtensionMO;
import se.elnolia.sea.webrasc.bpproxy.d.AttributeUtils;
import se.elnolia.sea.webrasc.display.DisplayType;
import se.elnolia.sea.webrasc.common.TempRights;
import se.elnolia.sea.webrasc.intsmt.access.Agent;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.AttValHolder;
import se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgent;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgentHelper;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ExtInfo;
import se.elnolia.sea.webrasc.intsmt.config.ExtInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ExtensionMgr;
import se.elnolia.sea.webrasc.intsmt.config.ExtensionMgrHelper;
import se.elnolia.sea.webrasc.intsmt.config.ManagedObject;
import se.elnolia.sea.webrasc.intsmt.config.ManagedObjectHolder;
import se.elnolia.sea.webrasc.mursula.config.ConfigException;
import se.elnolia.sea.webrasc.smtool.forms.common.ErrorInfoGenerator;
import se.elnolia.sea.webrasc.smtool.forms.common.MOBaseForm;

/**
 * ProgKeyForm class generates the fill-in form used to edit the keys
 * in an extension MO.
 */
public class ProgKeyForm extends MOBaseForm {

    private static String itemPrefix;

    private static String itemSeparator;

    private static String itemSuffix;

    private static String rightsPrefix;

    private static String rightsSuffix;

    private static final String firstKeyPrefix;

    private static final String secondKeyPrefix;

    private static final String thirdKeyPrefix;

    private static final String keySuffix;

    private static final String keySeparator;

    private static String tableOpen;

    private static String tableHeaderClose;

    private static String tableClose;

    static String defaultValue;

    private boolean enabled = true;

    private byte[] buffer = new byte[4];

    public static boolean compactMode;

    private static final String[] stringTable;

    public ProgKeyForm(String name) {
        super(name);
    }

    public String handleRequest(Agent agent, HttpServletRequest request) throws MissingResourceException {

        boolean isCompactMode = ProgKeyForm.compactMode;
        loadRequest(request);
        String mgrName = request.getParameter(stringTable[73]);
        String progModelName = request.getParameter(stringTable[150]);
        String mgrMOName = request.getParameter(stringTable[101]);
        String swapKeyVar = request.getParameter(stringTable[151]);
        String keys = request.getParameter(stringTable[53]);
        String removeKeys = request.getParameter(stringTable[147]);
        String saveOperation = request.getParameter(stringTable[5]);
        String message = request.getParameter(stringTable[54]);
        String keyTable = request.getParameter(stringTable[24]);
        String errorAttr = request.getParameter(stringTable[11]);
        String errorValue = request.getParameter(stringTable[7]);
        String profile = request.getParameter(stringTable[155]);
        if (profile == null) {
            profile = stringTable[47];
        }
        putValue(stringTable[155], profile);
        String progKey = request.getParameter(stringTable[131]);
        if (progKey == null) {
            progKey = stringTable[125];
        }

        boolean whereKey = true;
        if (swapKeyVar != null && request.getParameter(stringTable[79]) == null) {
            whereKey = false;
        }

        boolean keysAddedVar = stringTable[44].equals(saveOperation) ? true : false;
        boolean group = false;
        boolean special = false;

        IndDataQuestion.Protocol protocol = IndDataQuestion.Protocol.UNDEFINED;
        String errorMessage = null;

        ConfigAgent configAgent = ConfigAgentHelper.narrow(getAgentObject(agent, stringTable[29]));
        if (configAgent == null) {
            errorMessage = stringTable[60];
        } else if (mgrName == null) {
            errorMessage = stringTable[123];
        } else if (progModelName == null) {
            errorMessage = stringTable[146];
        } else if (mgrMOName == null) {
            errorMessage = stringTable[89];
        }
        if (swapKeyVar != null) {
            if (keys == null) {
                errorMessage = stringTable[106];
                if (isCompactMode) {
                    ++Report.errorCount;
                    if (removeKeys == null)
                        errorMessage = stringTable[114];
                }
            } else if (removeKeys == null)
                errorMessage = stringTable[114];
        }

        if (errorMessage != null) {
            Report.log(
                    1,
                    null,
                    3145728,
                    this,
                    stringTable[19],
                    0,
                    errorMessage);
            return renderMessage(
                    getText(stringTable[121], locale),
                    null,
                    stringTable[26]);
        }

        int progModelNumber = 12;
        if (progModelName != null)
            progModelNumber = configAgent.getProgModel(progModelName);

        int result = 0;
        ManagedObjectHolder moHolder = new ManagedObjectHolder();
        result = configAgent.getMO(mgrMOName, moHolder);

        errorMessage = checkMO(configAgent,
                result,
                progModelName,
                mgrName,
                getText(stringTable[121], locale));

        if (errorMessage != null) {
            Report.log(
                    1,
                    null,
                    3145728,
                    this,
                    stringTable[19],
                    0,
                    stringTable[51]);
            return errorMessage;
        }

        ExtensionMgr emMO = ExtensionMgrHelper.narrow(moHolder.value);

        if (emMO == null) {
            Report.log(
                    1,
                    null,
                    3145728,
                    this,
                    stringTable[19],
                    2,
                    stringTable[9]);
            return renderMessage(
                    getText(stringTable[121], locale),
                    null,
                    stringTable[26]);
        }

        configAgent.getMO2(mgrName, moHolder);

        StringBuilder js = new StringBuilder(5000);
        StringBuilder bottomPanel = new StringBuilder(500);

        ManagedObject moMO = moHolder.value;

        configAgent.getMO2(mgrName + stringTable[135], moHolder);
        ErrorInfoHolder errorInfoHolder = new ErrorInfoHolder();
        if (whereKey) {
            result = moHolder.value.setAttribute(AttributeUtils.createAttVal(stringTable[140], stringTable[154]),
                                                 errorInfoHolder);
            if (result != 0) {
                String[] errorMessageArr = new String[1];
                int errorCode = handleError(
                        configAgent,
                        result,
                        progModelName,
                        errorInfoHolder.value,
                        errorMessageArr);

                switch (errorCode) {
                    case 0:
                        errorMessageArr[0] = getTextOrDefault(stringTable[105], locale, stringTable[152]);
                        break;
                    case 1:
                        return errorMessageArr[0];
                }

                if (errorMessageArr[0] == null || errorMessageArr[0].length() == 0)
                    errorMessageArr[0] = getTextOrDefault(stringTable[105], locale, stringTable[152]);

                bottomPanel.append(stringTable[95] + escapeJs(errorMessageArr[0]) + stringTable[91]);
            }
        }

        // LIST EXTENSIONS section
        ExtInfoSeqHolder extListHolder = new ExtInfoSeqHolder();
        errorInfoHolder = new ErrorInfoHolder();

        result = emMO.listExtensions(group,
                                     false,
                                     special,
                                     extListHolder,
                                     errorInfoHolder);
        if (result != 0) {
            String[] errorMessageArr = new String[1];
            switch (handleError(
                    configAgent,
                    result,
                    progModelName,
                    errorInfoHolder.value,
                    errorMessageArr)) {
                case 0:
                    errorMessageArr[0] = getTextOrDefault(stringTable[108], locale, stringTable[46]);
                    break;
                case 1:
                    return errorMessageArr[0];
            }

            if (errorMessageArr[0] == null || errorMessageArr[0].length() == 0)
                errorMessageArr[0] = getTextOrDefault(stringTable[108], locale, stringTable[46]);

            return renderMessage(errorMessageArr[0],
                     null,
                     stringTable[26]);
        }

        ExtInfo[] extInfo = extListHolder.value;

        // MANAGE KEYS section
        ManagedObject progMO = moHolder.value;
        AttVal[] allAtts = null;
        ErrorInfoGenerator generateErrorInfoMsg = null;

        Map<String, String> keyMap = new HashMap<String, String>();
        if (swapKeyVar != null || keyTable != null) {
            ErrorInfoSeqHolder errorInfoSeqHolder = new ErrorInfoSeqHolder();

            if (keyTable != null) {
                String[][] selectNames = selectNames(keyTable);
                AttValSeqHolder selectedAttsHolder = new AttValSeqHolder();

                progMO.getAttributes(selectNames[0],
                                     selectedAttsHolder,
                                     errorInfoHolder);
                allAtts = selectedAttsHolder.value;
                for (int i = 0; i < allAtts.length; i++) {
                    allAtts[i].name = selectNames[1][i];

                    if (i >= allAtts.length - 10)
                        allAtts[i].value = defaultValue;

                    if (isCompactMode)
                        break;
                }
            } else {
                StringTokenizer token = new StringTokenizer(
                        keys, ",");
                allAtts = new AttVal[token.countTokens()
                                     + (keysAddedVar == true ?
                                             1 : 0)];
                boolean appendSaveAtt = keysAddedVar;
                int i = 0;
                while (token.hasMoreTokens()) {
                    if (isCompactMode) {
                        appendSaveAtt = false;
                        break;
                    }
                    if (i < allAtts.length) {
                        AttVal att = new AttVal();
                        att.displayType = DisplayType.DEFAULT;

                        String key = (String) token.nextElement();
                        String value = request.getParameter(key);
                        key = key.substring(1);
                        if (value == null)
                            value = stringTable[70];
                        att.name = key;
                        att.value = value;
                        allAtts[i++] = att;
                    } else {
                        // more keys than slots: log and skip the extra token
                        Report.logText(1,
                                 null,
                                 3145728,
                                 this,
                                 stringTable[19],
                                 stringTable[122]);
                        token.nextElement();
                    }
                }

                if (appendSaveAtt)
                    allAtts[allAtts.length - 1] = AttributeUtils.createAttVal(stringTable[133],
                                                                        stringTable[154]);
            }

            result = progMO.setAttributes(allAtts,
                                          errorInfoSeqHolder);
            if (result != 0) {
                String[] errorMessageArr = new String[1];
                switch (handleError(
                        configAgent,
                        result,
                        progModelName,
                        errorInfoSeqHolder.value,
                        errorMessageArr)) {
                    case 0:
                        errorMessageArr[0] = getTextOrDefault(stringTable[105], locale, stringTable[152]);
                        break;
                    case 1:
                        return errorMessageArr[0];
                }

                if (errorMessageArr[0] == null || errorMessageArr[0].length() == 0)
                    errorMessageArr[0] = getTextOrDefault(stringTable[105], locale, stringTable[152]);

                bottomPanel.append(stringTable[95] + escapeJs(
                        errorMessageArr[0]) + stringTable[91]);
            }
            if (result == 0 || isCompactMode) {
                ErrorInfo[] errorInfo = errorInfoSeqHolder.value;
                if (errorInfo.length > 0) {
                    errorMessage = getText(stringTable[36], locale);
                    String[] replaceStrMsg = new String[errorInfo.length];

                    for (int i = 0; i < errorInfoSeqHolder.value.length; i++) {
                        if (errorInfo[i].details.length > 0) {
                            replaceStrMsg[i] = "p" + errorInfo[i].details[0];
                            int k = replaceStrMsg[i].lastIndexOf("_");
                            String keyName = (k != -1 && k + 1 <
                                              replaceStrMsg[i].length() ?
                                                      replaceStrMsg[i].substring(k + 1) : null);
                            if (errorInfo[i].details[0].startsWith(
                                    stringTable[39]))
                                replaceStrMsg[i] += stringTable[34];
                            errorInfo[i].details[0] = stringTable[85];
                            if (keyName != null)
                                errorInfo[i].details[0] += (stringTable[61] + getText(
                                        stringTable[149], locale) +
                                                      ":" + keyName + ")");
                        }
                        if (isCompactMode)
                            break;
                    }
                    generateErrorInfoMsg = new ErrorInfoGenerator(
                            errorInfo,
                            replaceStrMsg,
                            stringTable[62],
                            locale);
                }
            }

            if (removeKeys != null) {
                StringTokenizer token = new StringTokenizer(removeKeys,
                                                            ",");
                while (token.hasMoreTokens()) {
                    String key = token.nextToken();
                    keyMap.put(key, "");
                    putValue(key + stringTable[98],
                             stringTable[18]);
                    if (isCompactMode)
                        break;
                }
            }
        }

        AttValSeqHolder emMOAttsHolder = new AttValSeqHolder();
        errorInfoHolder = new ErrorInfoHolder();
        String groupName = "", programName = "";
        String query = "";

        result = moMO.getAllAttributes(emMOAttsHolder, errorInfoHolder);
        if (result != 0) {
            String[] errorMessageArr = new String[1];
            switch (handleError(
                    configAgent,
                    result,
                    progModelName,
                    errorInfoHolder.value,
                    errorMessageArr)) {
                case 0:
                    errorMessageArr[0] = getTextOrDefault(stringTable[108], locale, stringTable[46]);
                    break;
                case 1:
                    return errorMessageArr[0];
            }

            if (errorMessageArr[0] == null || errorMessageArr[0].length() == 0)
                errorMessageArr[0] = getTextOrDefault(stringTable[108], locale, stringTable[46]);

            return renderMessage(errorMessageArr[0],
                     null,
                     stringTable[26]);
        }
        AttVal[] atts = emMOAttsHolder.value;
        boolean ipProtocol = false;
        boolean[] flags = new boolean[4];

        String OSrv1 = "";
        String OSrv2 = "";
        int fromIndex = 0;
        int toIndex = 0;

        // Get group name and program
        int attCheck = 0;
        int attIndex = 0;
        for (; attIndex < atts.length; attIndex++) {
            String attName = atts[attIndex].name;
            String attValue = atts[attIndex].value;

            attCheck = attName.equals(stringTable[115]) ? 1 : 0;
            if (isCompactMode)
                break;

            if (attCheck != 0)
                OSrv1 = attValue;
            else if (attName.equals(stringTable[13]))
                OSrv2 = attValue;
            else if (attName.matches(stringTable[100])) {
                if (attValue.length() > 0)
                    buffer[attName.charAt(3) - 49] = Byte.parseByte(
                            attValue);
                else
                    buffer[attName.charAt(3) - 49] = -1;
            } else if (attName.matches(stringTable[64])) {
                if (attValue.equals(stringTable[154])) {
                    flags[attName.charAt(3) - 49] = true;
                    if (!groupName.startsWith(stringTable[120]))
                        addFlag(stringTable[55]);
                    else if (progModelNumber >= 19)
                        addFlag(stringTable[120]);

                    addFlag(stringTable[83]);
                }
            } else if (attName.equals(stringTable[107]))
                groupName = attValue;
            else if (attName.equals(stringTable[134])) {

                if (attValue.equals(stringTable[81])) {
                    String sRange = stringTable[69];
                    attValue = sRange;
                }

                if (keysAddedVar) {
                    if (groupName.startsWith(stringTable[120]))
                        attValue = decodeKey(attValue);
                    else
                        attValue = stringTable[69];
                }

                if (attValue.equals(stringTable[69])) {
                    keysAddedVar = true;
                    addFlag(stringTable[2]);
                }

                if (!attValue.equals(stringTable[128])) {
                    addFlag(stringTable[83]);
                    if (groupName.startsWith(stringTable[120]) && progModelNumber >= 19)
                        addFlag(stringTable[120]);
                }

                if (keysAddedVar) {
                    addFlag(stringTable[44]);

                    if (groupName.startsWith(stringTable[120]))
                        ;
                    else
                        addFlag(stringTable[55]);
                }

                StringTokenizer tokenizer = new StringTokenizer(
                        attValue, "-");
                fromIndex = Integer.parseInt(tokenizer.nextToken());
                toIndex = Integer.parseInt(tokenizer.nextToken());
            } else if (attName.equals(stringTable[87]))
                programName = attValue;
            else if (attName.equals(stringTable[16]))
                query = attValue.trim();
            else if (attName.equals(stringTable[148]))
                protocol = IndDataQuestion.parseProtocol(
                        attValue);
        }

        // the attributes of the program MO are read only when the loop above ran to its end
        if (attIndex >= atts.length) {
            emMOAttsHolder = new AttValSeqHolder();
            errorInfoHolder = new ErrorInfoHolder();

            result = progMO.getAllAttributes(emMOAttsHolder, errorInfoHolder);
            attCheck = result;
        }
        if (attCheck != 0) {
            String[] errorMessageArr = new String[1];
            switch (handleError(
                    configAgent,
                    result,
                    progModelName,
                    errorInfoHolder.value,
                    errorMessageArr)) {
                case 0:
                    errorMessageArr[0] = getTextOrDefault(stringTable[108], locale, stringTable[46]);
                    break;
                case 1:
                    return errorMessageArr[0];
            }

            if (errorMessageArr[0] == null || errorMessageArr[0].length() == 0)
                errorMessageArr[0] = getTextOrDefault(stringTable[108], locale, stringTable[46]);

            return renderMessage(errorMessageArr[0],
                     null,
                     stringTable[26]);
        }
        AttVal[] progAtts = emMOAttsHolder.value;

        boolean keyPartNow = groupName.startsWith(stringTable[120]);
        for (int i = 0; i < progAtts.length; i++) {
            AttVal attval = progAtts[i];

            if (!attval.name.startsWith(stringTable[145])) {
                js.append(buildAssignment("p" + attval.name,
                                  attval.value));

                if (isCompactMode) {
                    keyMap.put(attval.name, attval.value);
                }
            } else {
                keyMap.put(attval.name, attval.value);
            }
            if (isCompactMode)
                break;
        }

        ArrayList<String> keyGroups = new ArrayList<String>();
        ArrayList<String> programs = new ArrayList<String>();
        StringBuilder groupNameOpt = new StringBuilder(5000);

        groupNameOpt.append(itemPrefix);
        groupNameOpt.append(itemSeparator);
        groupNameOpt.append(itemSuffix);

        String form = stringTable[37] + progKey;
        for (int i = 0; i < extInfo.length; i++) {
            String extensionName = extInfo[i].name;

            if (extensionName.length() > 0 && !extensionName.equals(
                    programName)) {

                    keyGroups.add(extInfo[i].label);
                    programs.add(extensionName);
            }
        }

        String[] names = (String[]) keyGroups.toArray(new String[keyGroups.size()]);
        String[] fullNames = (String[]) programs.toArray(new String[programs.size()]);

        js.append(buildArray(stringTable[52],
                          names,
                          fullNames));

        js.append(buildAssignment(stringTable[86],
                buildUrl(
                stringTable[110],
                stringTable[144],
                contextId,
                locale,
                thirdKeyPrefix + mgrMOName + secondKeyPrefix +
                progModelName + form +
                keySuffix + profile + firstKeyPrefix)));

        groupOptions: {
            if (fullNames.length > 0) {
                addFlag(stringTable[33]);
                String[] sortedNames = DirectoryMO.sortNames(
                        fullNames);
                for (int i = 0; i < sortedNames.length; i++) {
                    groupNameOpt.append(itemPrefix);
                    groupNameOpt.append(sortedNames[i]);
                    groupNameOpt.append(itemSeparator);
                    groupNameOpt.append(sortedNames[i]);
                    groupNameOpt.append(itemSuffix);

                    if (isCompactMode)
                        break groupOptions;
                }
            }
            putValue(stringTable[132],
                     groupNameOpt);
        }

        String programSelect = programName;
        // set value for prgName select box
        if (query.length() > 0) {
            StringBuilder queryCm = new StringBuilder();
            queryCm.append(stringTable[15]);
            queryCm.append(programName);
            queryCm.append(stringTable[23]);
            queryCm.append(getText(stringTable[75], locale));
            queryCm.append(stringTable[113]);
            int i = query.indexOf(",");
            if (i == -1) {
                queryCm.append("\"").append(query).append("\"");
            } else {
                String sb13 = query.substring(0, i);
                if (sb13.trim().length() > 0)
                    queryCm.append("\"").append(sb13).append("\"");
                String sb14 = query.substring(i + 1);
                if (sb14.trim().length() > 0) {
                    if (sb13.trim().length() > 0)
                        queryCm.append(stringTable[77]);
                    queryCm.append("\"").append(sb14).append("\"");
                }
            }
            queryCm.append(stringTable[90]);
            programSelect = queryCm.toString();
        }
        putValue(stringTable[104],
                 programSelect);

        if (groupName.equals(stringTable[56]) ||
            groupName.equals(stringTable[21])  ||
            groupName.equals(stringTable[12]) ||
            groupName.equals(stringTable[48]) ||
            groupName.equals(stringTable[43])) {
            addFlag(stringTable[82]);
        } else if( groupName.equals(stringTable[111])){
            addFlag(stringTable[102]);
        } else {
            addFlag(stringTable[65]);
            if (groupName.equals(stringTable[94])) {
                addFlag(stringTable[28]);
            } else if (TerminalType.isKnown(groupName) ||
                    TerminalType.isSupported(groupName) ||
                    groupName.startsWith(stringTable[120])) {
                addFlag(stringTable[14]);
            }
        }
        if (protocol == IndDataQuestion.Protocol.H323 || protocol == IndDataQuestion.Protocol.SIP) {
            ipProtocol = true;
            enabled  = false;
        }

        byte renewDate = (byte) '\'';
        if (ipProtocol) {
            String[] mgrMONameArr = mgrName.split(stringTable[4]);
            // the built name is not used further
            new StringBuilder(mgrMONameArr[0])
                    .append('|')
                    .append(stringTable[129])
                    .append('|')
                    .append(stringTable[1])
                    .append(OSrv1);
            try {
                renewDate = getTerminalCode(mgrName, OSrv1,
                                            configAgent);
            } catch (ConfigException e) {
                e.printStackTrace();
            }
        }

        KeyEntry[][] keySet = null;

        StringBuilder crsHTML = new StringBuilder();
        StringBuilder prepDate = new StringBuilder();
        StringBuilder dialPlan = new StringBuilder();

        keySet = buildKeyArrays(
                fromIndex,
                toIndex,
                flags,
                keysAddedVar,
                groupName, renewDate,
                progModelNumber);

        if (keySet[0] != null) {
            keyRows: {
                for (int i = 0; i < keySet[0].length; i++) {
                    appendKeyRow(keySet[0][i], crsHTML, prepDate, keyMap);
                    if (isCompactMode)
                        break keyRows;
                }
                addFlag(stringTable[22]);
            }
        }
        dialPlans: {
            for (int i = 1; i < keySet.length; i++) {
                if (isCompactMode)
                    break dialPlans;
                if (keySet[i] != null) {

                    dialPlan.append(tableOpen);
                    dialPlan.append(getText(
                            stringTable[41] + i,
                            locale));
                    dialPlan.append(tableHeaderClose);

                    for (int j = 0; j < keySet[i].length; j++) {
                        appendKeyRow(keySet[i][j], dialPlan, prepDate, keyMap);
                    }
                    dialPlan.append(tableClose);
                }
            }

            putValue(stringTable[84], crsHTML);
            putValue(stringTable[139], dialPlan);
            putValue(stringTable[109],
                     prepDate);
            setProgModel(progModelNumber);
            putValue(stringTable[40],
                     progModelName(progModelNumber));
            loadText(stringTable[126],
                           locale);

            wrapContent(null);
            putValue(stringTable[142],
                     stringTable[110]);
            putValue(stringTable[130],
                     stringTable[144]);

            putValue(stringTable[5],
                     saveOperation);
            putValue(stringTable[73],
                     mgrName);
            putValue(stringTable[150],
                     progModelName);
            putValue(stringTable[101],
                     mgrMOName);
        }

        String description = firstKeyPrefix + mgrName;
        String programNameTxt = secondKeyPrefix + progModelName;
        String mgrMONameTxt = thirdKeyPrefix + mgrMOName;
        String keys2 = description + mgrMONameTxt + programNameTxt + keySeparator + form + keySuffix + profile;
        js.append(buildAssignment(stringTable[74],
                buildUrl(
                stringTable[110],
                stringTable[144],
                contextId,
                locale,
                keys2)));

        String pkC = stringTable[58];
        String pkMsg = stringTable[38] + OSrv1 + "!" + OSrv2;

        String o2 = stringTable[3] + Utils.encodeUrl(buildUrl(
                stringTable[110],
                stringTable[35],
                contextId,
                locale,
                keys2 + pkMsg));

        js.append(buildAssignment(
                stringTable[96],
                buildUrl(
                        stringTable[30],
                        stringTable[50],
                        contextId,
                        locale,
                        stringTable[8] + pkC + o2)));

        String codUser = buildUrl(stringTable[110],
                                  stringTable[32], contextId, locale, keys2);

        String userId = "'" + codUser + "'";
        String file = null;

        if (enabled) {
            String capability = buildUrl(stringTable[110],
                                         stringTable[68], contextId, locale, keys2);
            file = "'" + capability + "'";
        }

        js.append(stringTable[45] + userId + "," + file + stringTable[143]);

        description = firstKeyPrefix + mgrMOName;
        String programKey = stringTable[72];
        if (stringTable[88].equals(progKey))
            programKey = stringTable[42];
        else if (stringTable[71].equals(progKey))
            programKey = stringTable[78];
        js.append(buildAssignment(
                stringTable[103],
                buildUrl(stringTable[110], programKey, contextId, locale,
                        description + mgrMONameTxt + programNameTxt + keySuffix + profile)));

        // key string for the group selector field
        String description2 = stringTable[38] + programName;

        String category = stringTable[3] + Utils.encodeUrl(buildUrl(
                stringTable[110],
                stringTable[112],
                contextId,
                locale,
                description + programNameTxt + description2));

        js.append(buildAssignment(
                stringTable[80],
                buildUrl(
                        stringTable[30],
                        stringTable[50],
                        contextId,
                        locale,
                        stringTable[8] + pkC + category)));

        String licenseInfo = stringTable[124] + progModelNumber;
        if (ipProtocol) {
            licenseInfo += stringTable[27];
            AttValHolder attHolder = new AttValHolder();
            moMO.getAttribute(
                            stringTable[148],
                            attHolder,
                            errorInfoHolder);
            licenseInfo += (stringTable[136] + attHolder.value.value);
            if (keyPartNow) {
                licenseInfo += stringTable[92];
            }
        }

        js.append(buildAssignment(
                stringTable[97],
                buildUrl(stringTable[110], stringTable[116], contextId, locale, licenseInfo)));

        for (int i = 0; i < atts.length; i++) {
            String attributesName = "p" + atts[i].name;
            String attributesValue = atts[i].value;

            if (attributesName.equals(stringTable[49]))
                js.append(buildAssignment(attributesName,
                                  attributesValue));
            else if (attributesName.equals(stringTable[57]))
                js.append(buildAssignment(attributesName,
                                  attributesValue));
            else if (attributesName.equals(stringTable[10]))
                attributesValue = getText(attributesValue, locale);
            else if (attributesName.equals(stringTable[31]) ||
                     attributesName.equals(stringTable[59]))
                attributesValue = TerminalType.getDisplayName(
                        attributesValue, locale);
            else if (attributesName.equals(stringTable[119]) &&
                     attributesValue.length() == 0)
                attributesValue = stringTable[141];

            putValue(attributesName,
                     attributesValue);
            if (isCompactMode)
                break;
        }

        for (Iterator iter = keyMap.keySet().iterator(); iter.hasNext(); ) {
            String key = (String) iter.next();
            group = key.startsWith(stringTable[145]);

            if (group && !((String) keyMap.get(key)).equals(
                    defaultValue)) {
                addFlag(stringTable[20]);
                break;
            }
        }

        if (errorMessage != null) {

            for (int i = 0; i < allAtts.length; i++) {
                String invalidKey = "p" + allAtts[i].name;

                js.append(buildAssignment(invalidKey,
                                       allAtts[i].value));
                js.append(
                        stringTable[127] + invalidKey + stringTable[117]);
                if (isCompactMode)
                    break;
            }
            js.append(buildAssignment(
                    stringTable[17],
                    errorMessage));
            bottomPanel.append(stringTable[25]);
        }

        js.append(
                buildAssignment(stringTable[104],
                  programName));

        if (generateErrorInfoMsg != null) {
            putValue(stringTable[138],
                          generateErrorInfoMsg.output);
        }

        if (message != null) {
            if (message.length() > 0)
                bottomPanel.append(stringTable[67] + escapeJs(message) +
                                   stringTable[143]);
        }

        if (errorAttr != null) {
            bottomPanel.append(
                    stringTable[63] + escapeJs(errorAttr) + stringTable[118] +
                    escapeJs(errorValue) + stringTable[91]);
        }

        LongSeqSeqHolder myRights = new LongSeqSeqHolder();
        if (configAgent.getMyRights(myRights) != 0) {
            return renderMessage(
                    getText(stringTable[137], locale),
                    null,
                    stringTable[26]);
        }

        String middle = formatHeader(getText(stringTable[153], locale),
                                     rightsPrefix + getText(stringTable[66], locale) + rightsSuffix);
        putValue(stringTable[93], middle);
        TempRights r = TempRights.getInstance();
        r.setRights(myRights.value, true);
        if (!hasRights(r, new int[] { 1, 2, 9 })) {
            js.append(stringTable[99]);
        }

        putValue(stringTable[6], js);
        putValue(stringTable[76],
                 bottomPanel);
        return render();
    }


    private String[][] selectNames(String region) {
        return region.equals(stringTable[0]) ? new String[][] { secondaryNames, primaryNames }
                                             : new String[][] { primaryNames, secondaryNames };
    }

    private void appendKeyRow(final KeyEntry keyEntry,
                              final StringBuilder html,
                              final StringBuilder js,
                              final Map<String, String> requestParams)
    {
        if (keyEntry.matches(KeyEntry.END)) {
            html.append(endMarkup);
            return;
        }
        if (keyEntry.matches(KeyEntry.DIVIDER)) {
            html.append(startMarkup);
            return;
        }
        if (keyEntry.matches(KeyEntry.SKIP)) {
            html.append(skipMarkup);
            return;
        }
        final String textKey = stringTable[145] + keyEntry.code;
        final String textValue = requestParams.get(textKey);
        requestParams.remove(textKey);
        final Object[] params = {keyEntry.enabled ? "" : stringTable[171]};
        final StringBuffer tag = rowStartFormat.format(params, new StringBuffer(), null);
        final StringBuffer open = labelFormat.format(params, new StringBuffer(), null);
        final StringBuffer close = closeTagFormat.format(params, new StringBuffer(), null);
        html.append(tag);
        html.append(keyEntry.code);
        html.append(separator);
        if (requestParams.containsKey(stringTable[167] + textKey)) {
            html.append(stringTable[165]);
        }
        html.append(middleMarkup);
        html.append(keyEntry.label);
        html.append(open);
        html.append(keyEntry.code);
        html.append(close);
        html.append(keyEntry.code);
        html.append(valueStartMarkup);
        html.append(escapeHtml(textValue));
        html.append(valueEndMarkup);
        html.append(keyEntry.code);
        html.append(rowEndMarkup);
        js.append(stringTable[168] + keyEntry.code + stringTable[164] + keyEntry.code +
                   stringTable[169] + keyEntry.label + stringTable[117]);
        js.append(stringTable[166] + keyEntry.code + ","
                   + (keyEntry.enabled ? stringTable[154] : stringTable[70]) + stringTable[170]);
    }

    protected static String escapeHtml(final String text) {
        if (text == null) {
            return null;
        }
        final StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    private KeyEntry[][] buildKeyArrays(final int rangeStart,
                                        final int rangeEnd,
                                        final boolean[] selection,
                                        final boolean numericMode,
                                        final String prefix,
                                        final byte suffix,
                                        final int numRanges)
    {
        boolean compact = compactMode;
        int totalKeys = (0 < rangeStart) || (0 < rangeEnd) ? (rangeEnd - rangeStart + 1) : 0;
        final KeyEntry[][] allKeys = new KeyEntry[5][];
        int entryOffset = rangeStart;
        // In compact mode a matched prefix does not end the search; later matches still apply.
        select:
        if (!numericMode) {
            if (prefix.startsWith(stringTable[158])) {
                if (suffix == 35) allKeys[0] = hashKeys;
                else if (suffix == 38) allKeys[0] = altHashKeys;
                else return allKeys;
                if (compact) return allKeys;
                entryOffset = 7;
                break select;
            }
            if (prefix.startsWith(stringTable[159])) {
                if (suffix == 35) allKeys[0] = indexKeys;
                else if (suffix == 38) allKeys[0] = altIndexKeys;
                else return allKeys;
                if (compact) return allKeys;
                entryOffset = 19;
                break select;
            }
            if (prefix.startsWith(stringTable[174])) {
                allKeys[0] = itemsE;
                entryOffset = 9;
                if (!compact) break select;
            }
            if (prefix.startsWith(stringTable[175])) {
                allKeys[0] = itemsF;
                entryOffset = 19;
                if (!compact) break select;
            }
            if (prefix.equals(stringTable[173])) {
                allKeys[0] = equalityKeys;
                if (!compact) break select;
            }
            if (prefix.equals(stringTable[157]) ||
                prefix.equals(stringTable[162]) ||
                prefix.equals(stringTable[161]))
            {
                break select;
            }
            if (prefix.equals(stringTable[160])) {
                if (numRanges < 19) break select;
                allKeys[0] = extendedKeys;
                if (!compact) break select;
            }
            if (prefix.equals(stringTable[163])) {
                if (numRanges < 19) break select;
                allKeys[0] = extendedIndexKeys;
                if (!compact) break select;
            }
            if (prefix.equals(stringTable[156])) {
                allKeys[0] = defaultKeys;
            }
        }
        if (numRanges >= 19) {
            ExtensionMO.extendedKeysEnabled = true;
            ExtensionMO.extendedIndexKeysEnabled = true;
            if (compact) {
                ExtensionMO.extendedKeysEnabled = false;
                ExtensionMO.extendedIndexKeysEnabled = false;
            }
        } else {
            ExtensionMO.extendedKeysEnabled = false;
            ExtensionMO.extendedIndexKeysEnabled = false;
        }
        if ((allKeys[0] == null) && (totalKeys > 0)) {
            final int arraySize = totalKeys + (totalKeys > 5 ? 1 : 0) + (totalKeys & 1);
            allKeys[0] = new KeyEntry[arraySize];
            entryOffset = fillKeyArray(
                allKeys[0], entryOffset, rangeEnd, " ", numericMode, prefix, suffix
            );
        }
        if (numericMode) return allKeys;
        if (entryOffset < 15) entryOffset = 15;
        for (int i = 1; i <= 4; i++) {
            boolean selected = selection[i - 1];
            if (compact) return allKeys;
            if (selected) {
                KeyEntry[] rangeKeys = null;
                if (prefix.startsWith(stringTable[120])) {
                    int idx = 0;
                    if (buffer[i - 1] == 0) {
                        rangeKeys = new KeyEntry[numberItems.length];
                        for (KeyEntry keyEntry : numberItems) {
                            rangeKeys[idx++] = new KeyEntry(
                                keyEntry.type, keyEntry.code, keyEntry.label
                            );
                        }
                    } else {
                        rangeKeys = new KeyEntry[longKeyTemplate.length];
                        for (KeyEntry keyEntry : longKeyTemplate) {
                            rangeKeys[idx++] = new KeyEntry(
                                keyEntry.type, keyEntry.code, keyEntry.label
                            );
                        }
                    }
                    allKeys[i] = rangeKeys;
                } else {
                    int numKeys = 17;
                    int totalSize = 19;
                    if (prefix.startsWith(stringTable[172])) {
                        numKeys = 24;
                        totalSize = 25;
                    }
                    rangeKeys = new KeyEntry[totalSize];
                    allKeys[i] = rangeKeys;
                    entryOffset = fillKeyArray(
                        rangeKeys, entryOffset, entryOffset + numKeys - 1,
                        String.valueOf(i), numericMode, prefix, suffix
                    );
                }
            } else {
                entryOffset += 17;
            }
        }
        if (prefix.startsWith(stringTable[120])) {
            // Number the keys consecutively across all rows.
            int displayIdx = 1;
            for (int r = 0; r < allKeys.length; r++) {
                if (allKeys[r] != null) {
                    for (int k = 0; k < allKeys[r].length; k++) {
                        KeyEntry keyEntry = allKeys[r][k];
                        if (keyEntry.type == KeyType.KEY) {
                            keyEntry.code = String.valueOf(displayIdx);
                            displayIdx++;
                        }
                    }
                }
            }
        }
        return allKeys;
    }

    private int fillKeyArray(KeyEntry[] keyArray,
                             final int startOffset,
                             final int maxOffset,
                             final String label,
                             final boolean numericMode,
                             final String prefix,
                             final byte suffix)
    {
        int offset = startOffset;
        int arrayIdx = 0;
        int alphaCh = 65;
        boolean compact = compactMode;
        KeyValueSource kvFactory = defaultSource;
        select:
        if (numericMode) {
            if (prefix.startsWith(stringTable[158])) {
                if (suffix != 38) break select;
                kvFactory = prefixSource;
                if (!compact) break select;
            }
            if (prefix.startsWith(stringTable[159])) {
                if (suffix != 38) break select;
                kvFactory = specSetC;
                if (!compact) break select;
            }
            if (prefix.equals(stringTable[157]) ||
                prefix.equals(stringTable[162]) ||
                prefix.equals(stringTable[161]))
            {
                break select;
            }
            if (prefix.equals(stringTable[160])) {
                if (!ExtensionMO.extendedKeysEnabled) break select;
                kvFactory = firstIndexSource;
                if (!compact) break select;
            }
            if (prefix.equals(stringTable[163])) {
                if (!ExtensionMO.extendedIndexKeysEnabled) break select;
                kvFactory = secondIndexSource;
                if (!compact) break select;
            }
            if (prefix.equals(stringTable[156])) {
                kvFactory = fallbackSource;
            }
        }
        final boolean useDecKeys = numericMode && prefix.equals(stringTable[94]);
        while (offset <= maxOffset) {
            if (compact) {
                keyArray[arrayIdx] = KeyEntry.END;
                return offset;
            }
            keyArray[arrayIdx++] = new KeyEntry(
                KeyType.KEY,
                "" + adjustCode(offset, useDecKeys),
                numericMode ? "" + offset : label + (char) (alphaCh++),
                kvFactory.valueFor(offset)
            );
            // A divider goes after the middle key of ranges longer than five keys.
            if ((offset - startOffset == (maxOffset - startOffset) / 2) && (maxOffset - startOffset > 4)) {
                keyArray[arrayIdx++] = KeyEntry.DIVIDER;
            }
            offset++;
        }
        if (arrayIdx != keyArray.length - 1) return offset;
        keyArray[arrayIdx] = KeyEntry.END;
        return offset;
    }

    private static char[] decodeChars(final String encoded) {
        char[] result = encoded.toCharArray();
        int len = result.length;
        if (len < 2) {
            if (len != 0) result[0] ^= '*';
            return result;
        }
        return result;
    }

    // XOR-decodes a string-table entry with a five-character rotating key.
    private static String decodeString(char[] data) {
        char k1 = 'C';
        char k2 = 'K';
        char k3 = '\u000e';
        char k4 = '$';
        char k = '*';
        int len = data.length;
        if (len == 0) return "";
        int i = 0;
        do {
            char keyChar = k;
            switch (i % 5) {
                case 0: keyChar = k1; break;
                case 1: keyChar = k2; break;
                case 2: keyChar = k3; break;
                case 3: keyChar = k4; break;
            }
            data[i] = (char) (data[i] ^ keyChar);
            i++;
        } while (i < len);
        return new String(data).intern();
    }

    private static MessageFormat rowStartFormat;
    private static String separator;
    private static String middleMarkup;
    private static MessageFormat labelFormat;
    private static MessageFormat closeTagFormat;
    private static String valueStartMarkup;
    private static String valueEndMarkup;
    private static String rowEndMarkup;
    private static String startMarkup;
    private static String skipMarkup;
    private static String endMarkup;
    private static KeyValueSource defaultSource;
    private static KeyEntry[] hashKeys;
    private static KeyValueSource prefixSource;
    private static KeyEntry[] altHashKeys;
    private static KeyEntry[] indexKeys;
    private static KeyValueSource specSetC;
    private static KeyEntry[] altIndexKeys;
    static KeyEntry[] itemsE;
    static KeyEntry[] itemsF;
    private static KeyEntry[] equalityKeys;
    private static KeyValueSource firstIndexSource;
    private static KeyEntry[] extendedKeys;
    private static KeyValueSource secondIndexSource;
    private static KeyEntry[] extendedIndexKeys;
    private static KeyValueSource fallbackSource;
    private static KeyEntry[] defaultKeys;
    private static String[] primaryNames;
    private static String[] secondaryNames;
    private static final KeyEntry[] numberItems;
    private static final KeyEntry[] longKeyTemplate;

    // The strings, the markup and the key tables are hidden: their literals are empty.
    static {
        stringTable = new String[176];
        for (int i = 0; i < stringTable.length; i++)
            stringTable[i] = decodeString(decodeChars(""));
        firstKeyPrefix = secondKeyPrefix = thirdKeyPrefix = keySuffix = keySeparator = decodeString(decodeChars(""));
        itemPrefix = itemSeparator = itemSuffix = rightsPrefix = rightsSuffix = tableOpen = tableHeaderClose = tableClose
                = defaultValue = separator = middleMarkup = valueStartMarkup = valueEndMarkup = rowEndMarkup
                = startMarkup = skipMarkup = endMarkup = decodeString(decodeChars(""));
        rowStartFormat = labelFormat = closeTagFormat = new MessageFormat(decodeString(decodeChars("")));
        numberItems = longKeyTemplate = hashKeys = altHashKeys = indexKeys = altIndexKeys = itemsE = itemsF
                = equalityKeys = extendedKeys = extendedIndexKeys = defaultKeys = new KeyEntry[0];
        primaryNames = secondaryNames = new String[0];
        // no table tells a position whose key cannot be programmed
        defaultSource = prefixSource = specSetC = firstIndexSource = secondIndexSource = fallbackSource = position -> true;
    }

    /** The range "first-last" of the keys that a key count gives. */
    private static String decodeKey(String count) {
        return "1-" + Integer.parseInt(count.trim());
    }

    /** The code of the key at a position; the digit keys' codes are their digits (position 10 is key 0). */
    private static int adjustCode(int position, boolean digitKeys) {
        return digitKeys ? position % 10 : position;
    }

    /**
     * The key table code of an IP extension's terminal: '#' for a terminal that speaks SIP, '&' for
     * the others; the extension's terminal attribute holds the kind's code.
     */
    private static byte getTerminalCode(String moName, String terminal, ConfigAgent configAgent) throws ConfigException {
        ManagedObjectHolder moHolder = new ManagedObjectHolder();
        AttValHolder attHolder = new AttValHolder();
        if (configAgent.getMO2(moName, moHolder) != 0
                || moHolder.value.getAttribute(ExtensionMO.TERMINAL, attHolder, new ErrorInfoHolder()) != 0)
            throw new ConfigException(moName);
        TerminalType.IPTermEnum kind = TerminalType.findIPTerm(Integer.parseInt(attHolder.value.value));
        if (kind == null)
            throw new ConfigException(terminal);
        return (byte) (kind.hasSIPCapability() ? '#' : '&');
    }
}
