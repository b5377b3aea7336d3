/*
 * Serves one configuration page for an extension group. It checks the request parameters and
 * fetches the configuration agent and three managed objects: the group manager, the object named
 * by the agent id and a sub-object. When an operation or terminal type is submitted, it writes
 * attributes to the sub-object before anything is read. It then reads the current attributes of
 * both objects and turns them into template values, flags, hidden inputs and link lists. Every
 * step fills the inherited value map and flag set through putValue and addFlag, so render() must
 * come last. selectTables and markRange support handleRequest, and the static decode helpers build
 * the string tables when the class is initialised.
 */
package se.elnolia.sea.webrasc.smtool.forms.config.extension;

import java.util.ArrayList;
import java.util.MissingResourceException;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import se.elnolia.sea.c.Utils;
import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.bpproxy.a.TerminalType;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory.DirectoryMO;
import se.elnolia.sea.webrasc.bpproxy.d.AttributeUtils;
import se.elnolia.sea.webrasc.display.DisplayType;
import se.elnolia.sea.webrasc.common.TempRights;
import se.elnolia.sea.webrasc.intsmt.access.Agent;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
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
import se.elnolia.sea.webrasc.smtool.forms.common.ErrorInfoGenerator;
import se.elnolia.sea.webrasc.smtool.forms.common.MOBaseForm;

/**
 * Form for one managed-object page. It relies on inherited helpers for request loading, text
 * lookup, URL building, error handling and rendering, and on the inherited fields locale,
 * contextId and baseUrl.
 */
public class IndShortNumForm extends MOBaseForm {
	public IndShortNumForm(String n) {
		super(n);
	}

	/**
	 * Handles the submitted form data and builds the resulting page.
	 * @param agent the agent used to reach the configuration agent
	 * @param request the input data for this form
	 */
	public String handleRequest(Agent agent, HttpServletRequest request) throws MissingResourceException {
		loadRequest(request);
		String sAgentId = request.getParameter(encodedStrings[20]);
		String sNEType = request.getParameter(encodedStrings[85]);
		String sManagedObjectId = request.getParameter(encodedStrings[101]);
		String sOper = request.getParameter(encodedStrings[92]);
		String sUseCase = request.getParameter(encodedStrings[16]);
		String sVersion = request.getParameter(encodedStrings[78]);
		String sTableVersion = request.getParameter(encodedStrings[81]);
		String sToken = request.getParameter(encodedStrings[44]);
		String sTerminalType = request.getParameter(encodedStrings[54]);
		String sLowerPrefix = request.getParameter(encodedStrings[130]);
		String sUpperPrefix = request.getParameter(encodedStrings[124]);
		String sInterconnectGroupName = request.getParameter(encodedStrings[118]);
		// A missing group name falls back to a constant and is stored in the value map either way,
		// so the template always finds the key.
		if (sInterconnectGroupName == null)
			sInterconnectGroupName = encodedStrings[8];
		putValue(encodedStrings[118], sInterconnectGroupName);
		String sAction = request.getParameter(encodedStrings[45]);
		if (sAction == null)
			sAction = encodedStrings[51];
		// False only when an operation was submitted without the extra confirmation parameter. For
		// example, sOper set and that parameter absent gives false; sOper null gives true whatever
		// the parameter is.
		boolean bSendMail = !(sOper != null && request.getParameter(encodedStrings[55]) == null);
		// The constant is the receiver of equals, so a null table version gives false rather than
		// an exception.
		boolean bCN2MG = encodedStrings[107].equals(sTableVersion);
		// Both flags stay false and are passed unchanged to listExtensions below.
		boolean bFlag0 = false;
		boolean bFlag1 = false;
		String sError = null;
		// The checks form one chain, so only the first failing condition sets sError. A missing
		// agent is reported even when the parameters are also missing.
		ConfigAgent configAgent = ConfigAgentHelper.narrow(getAgentObject(agent, encodedStrings[21]));
		if (configAgent == null) {
			sError = encodedStrings[14];
		} else if (sAgentId == null) {
			sError = encodedStrings[2];
		} else if (sNEType == null) {
			sError = encodedStrings[24];
		} else if (sManagedObjectId == null) {
			sError = encodedStrings[88];
		}
		// Any error found so far is logged and answered with the generic message page; nothing
		// else is read.
		if (sError != null) {
			Report.log(1,null,3145728,this,encodedStrings[112],0,sError);
			return renderMessage(getText(encodedStrings[131],locale),null,encodedStrings[5]);
		}
		ManagedObjectHolder extensionMgrHolder = new ManagedObjectHolder();
		// checkMO returns non-null text when the lookup fails, and that text is returned as the
		// whole response. A null return means extensionMgrHolder now holds the group manager
		// object.
		String sKey = checkMO(configAgent,configAgent.getMO(sManagedObjectId,extensionMgrHolder),sNEType,sAgentId,getText(encodedStrings[131],locale));
		if (sKey != null) {
			Report.log(1,null,3145728,this,encodedStrings[112],0,encodedStrings[65]);
			return sKey;
		}
		// A null narrowing result is turned into an error here and aborts through the check just
		// below.
		ExtensionMgr extensionMgr = ExtensionMgrHelper.narrow(extensionMgrHolder.value);
		if (extensionMgr == null)
			sError = encodedStrings[120];
		if (sError != null) {
			Report.log(1,null,3145728,this,encodedStrings[112],2,sError);
			return renderMessage(getText(encodedStrings[131],locale),null,encodedStrings[5]);
		}
		ManagedObjectHolder mOHolder = new ManagedObjectHolder();
		// Fetches the object named by the agent id into mOHolder. That holder is reused below, so
		// its value is saved before the next lookup.
		sKey = checkMO(configAgent,configAgent.getMO(sAgentId,mOHolder),sNEType,sAgentId,getText(encodedStrings[131],locale));
		if (sKey != null) {
			Report.log(1,null,3145728,this,encodedStrings[112],0,encodedStrings[91]);
			return sKey;
		}
		// An operation needs both the use-case list (the parameter names to write) and the version
		// list (the changed keys); without them the request is rejected before any write.
		if (sOper != null) {
			if (sUseCase == null)
				sError = encodedStrings[99];
			else if (sVersion == null)
				sError = encodedStrings[97];
		}
		if (sError != null) {
			Report.log(1,null,3145728,this,encodedStrings[112],1,sError);
			return renderMessage(getText(encodedStrings[131],locale),null,encodedStrings[5]);
		}
		StringBuffer sb = new StringBuffer(5000);
		StringBuffer sbMessages = new StringBuffer(500);
		// The value has to be taken now, because the next getMO call overwrites mOHolder with the
		// sub-object. Without this step managedObject would point at the sub-object.
		ManagedObject managedObject = mOHolder.value;
		// The sub-object id is the agent id plus a fixed suffix. From here on mOHolder.value is
		// that sub-object, which later becomes managedObject1.
		sKey = checkMO(configAgent,configAgent.getMO(sAgentId + encodedStrings[89],mOHolder),sNEType,sAgentId,getText(encodedStrings[131],locale));
		if (sKey != null) {
			Report.log(1,null,3145728,this,encodedStrings[112],0,encodedStrings[67]);
			return sKey;
		}
		ErrorInfoHolder errorInfoHolder = new ErrorInfoHolder();
		// Sets one attribute on the sub-object, using the same constant value that the attribute
		// scan later treats as set. A failure does not stop the page; only a message is queued in
		// sbMessages.
		if (bSendMail) {
			int result = mOHolder.value.setAttribute(AttributeUtils.createAttVal(encodedStrings[150],encodedStrings[155]),errorInfoHolder);
			if (result != 0) {
				String[] errorText = new String[1];
				// handleError's outcome decides the text. With 0 the localized default text is
				// used; with 1 errorText[0] already holds a full response, which is returned as
				// is; any other value keeps the text handleError wrote.
				switch (handleError(configAgent,result,sNEType,errorInfoHolder.value,errorText)) {
					case 0:
						errorText[0] = getTextOrDefault(encodedStrings[37],locale,encodedStrings[58]);
						break;
					case 1:
						return errorText[0];
					default:
						break;
				} 
				// Guards the case where handleError left the text empty, so the queued message is
				// never blank.
				if (errorText[0] == null || errorText[0].length() == 0)
					errorText[0] = getTextOrDefault(encodedStrings[37],locale,encodedStrings[58]);
				sbMessages.append(encodedStrings[57] + escapeJs(errorText[0]) + encodedStrings[25]);
			} 
		} 
		ExtInfoSeqHolder extInfoSeqHolder = new ExtInfoSeqHolder();
		ErrorInfoHolder errorInfoHolder1 = new ErrorInfoHolder();
		// Unlike the attribute write above, a failed listing is fatal: the user gets a message
		// page instead of the form.
		int result = extensionMgr.listExtensions(bFlag0,false,bFlag1,extInfoSeqHolder,errorInfoHolder1);
		if (result != 0) {
			String[] errorText = new String[1];
			switch (handleError(configAgent,result,sNEType,errorInfoHolder1.value,errorText)) {
				case 0:
					errorText[0] = getTextOrDefault(encodedStrings[66],locale,encodedStrings[56]);
					break;
				case 1:
					return errorText[0];
				default:
					break;
			} 
			if (errorText[0] == null || errorText[0].length() == 0)
				errorText[0] = getTextOrDefault(encodedStrings[66],locale,encodedStrings[56]);
			return renderMessage(errorText[0],null,encodedStrings[5]);
		} 
		ExtInfo[] extInfo = extInfoSeqHolder.value;
		ManagedObject managedObject1 = mOHolder.value;
		AttVal[] newAttValues = null;
		String[] changedKeys = new String[0];
		ErrorInfoGenerator errorInfoGenerator = null;
		// The write step runs when either an operation or a terminal type was submitted. Both
		// branches fill newAttValues and then share one setAttributes call.
		if (sOper != null || sTerminalType != null) {
			ErrorInfoSeqHolder errorInfoSeqHolder = new ErrorInfoSeqHolder();
			// Terminal-type path: reads the attributes named in the first table and renames each
			// result by position to the matching name in the second table. The last ten values are
			// then blanked; with 20 values returned, indices 10 to 19 end up empty.
			if (sTerminalType != null) {
				String[][] tables = selectTables(sTerminalType);
				AttValSeqHolder attValSeqHolder = new AttValSeqHolder();
				managedObject1.getAttributes(tables[0],attValSeqHolder,errorInfoHolder1);
				newAttValues = attValSeqHolder.value;
				for (int i = 0; i < newAttValues.length; i++) {
					newAttValues[i].name = tables[1][i];
					if (i >= newAttValues.length - 10)
						newAttValues[i].value = "";
				} 
			} else {
				// Operation path: each token names a request parameter to write. The array has one
				// extra slot when bCN2MG is set, so that slot can hold the appended attribute.
				StringTokenizer stringTokenizer = new StringTokenizer(sUseCase,"");
				newAttValues = new AttVal[stringTokenizer.countTokens() + (bCN2MG ? 1 : 0)];
				int j = 0;
				while (stringTokenizer.hasMoreTokens()) {
					// A token past the array end is still consumed with nextElement; otherwise
					// hasMoreTokens would stay true and the loop would never end.
					if (j >= newAttValues.length) {
						Report.logMessage(1,null,3145728,this,encodedStrings[112],encodedStrings[79]);
						stringTokenizer.nextElement();
						continue;
					} 
					AttVal attVal = new AttVal();
					attVal.displayType = DisplayType.DEFAULT;
					String sParamName = (String)stringTokenizer.nextElement();
					String str = request.getParameter(sParamName);
					// the attribute name is the parameter name without its first character
					String sAttName = sParamName.substring(1);
					// An absent parameter is written as the constant that the display pass further
					// down replaces with a localized text.
					if (str == null)
						str = encodedStrings[154];
					attVal.name = sAttName;
					attVal.value = str;
					newAttValues[j++] = attVal;
				} 
				// Fills the slot reserved by the extra array length with the same set-value
				// constant used for the earlier single-attribute write.
				if (bCN2MG)
					newAttValues[newAttValues.length - 1] = AttributeUtils.createAttVal(encodedStrings[114],encodedStrings[155]);
			} 
			// A failed write queues a message and continues. A successful write can still return
			// per-attribute error entries, which are handled in the else branch.
			result = managedObject1.setAttributes(newAttValues,errorInfoSeqHolder);
			if (result != 0) {
				String[] errorText = new String[1];
				switch (handleError(configAgent,result,sNEType,errorInfoSeqHolder.value,errorText)) {
					case 0:
						errorText[0] = getTextOrDefault(encodedStrings[37],locale,encodedStrings[58]);
						break;
					case 1:
						return errorText[0];
					default:
						break;
				} 
				if (errorText[0] == null || errorText[0].length() == 0)
					errorText[0] = getTextOrDefault(encodedStrings[37],locale,encodedStrings[58]);
				sbMessages.append(encodedStrings[57] + escapeJs(errorText[0]) + encodedStrings[25]);
			} else {
				// Per-attribute errors after a successful call: sError gets a localized text,
				// which later makes the page show the submitted fields again. Entries without
				// details leave their errorParams slot null.
				ErrorInfo[] errorInfo = errorInfoSeqHolder.value;
				if (errorInfo.length > 0) {
					sError = getText(encodedStrings[90],locale);
					String[] errorParams = new String[errorInfo.length];
					for (int i = 0; i < errorInfoSeqHolder.value.length; i++) {
						if (errorInfo[i].details.length > 0) {
							errorParams[i] = errorInfo[i].details[0] + "";
							// The text after the last separator is kept only when the separator
							// exists and is not the final character. The first detail is then
							// replaced by a fixed text, plus a localized label and that tail when
							// a tail exists.
							int k = errorParams[i].lastIndexOf("");
							String str = null;
							if (k != -1 && k + 1 < errorParams[i].length())
								str = errorParams[i].substring(k + 1);
							errorInfo[i].details[0] = encodedStrings[71];
							if (str != null)
								errorInfo[i].details[0] = errorInfo[i].details[0] + encodedStrings[144] + getText(encodedStrings[147],locale) + "" + str + "";
						} 
					} 
					// The generator gets the rewritten entries together with the original detail
					// texts; its output is stored as a template value near the end.
					errorInfoGenerator = new ErrorInfoGenerator(errorInfo,errorParams,encodedStrings[108],locale);
				} 
			} 
			// Each changed key from sVersion later gets a marker value under the key plus a fixed
			// suffix. Surplus tokens are logged and consumed so the loop ends.
			if (sVersion != null) {
				StringTokenizer stringTokenizer = new StringTokenizer(sVersion,"");
				changedKeys = new String[stringTokenizer.countTokens()];
				int i = 0;
				while (stringTokenizer.hasMoreTokens()) {
					if (i < changedKeys.length) {
						changedKeys[i++] = (String)stringTokenizer.nextElement();
						continue;
					} 
					Report.logMessage(1,null,3145728,this,encodedStrings[112],encodedStrings[18]);
					stringTokenizer.nextElement();
				} 
			} 
		} 
		AttValSeqHolder attValSeqHolder1 = new AttValSeqHolder();
		ErrorInfoHolder errorInfoHolder2 = new ErrorInfoHolder();
		// Reads every attribute of the object fetched by agent id; a failure is handled like the
		// listing failure and ends with a message page.
		result = managedObject.getAllAttributes(attValSeqHolder1,errorInfoHolder2);
		if (result != 0) {
			String[] errorText = new String[1];
			switch (handleError(configAgent,result,sNEType,errorInfoHolder2.value,errorText)) {
				case 0:
					errorText[0] = getTextOrDefault(encodedStrings[66],locale,encodedStrings[56]);
					break;
				case 1:
					return errorText[0];
				default:
					break;
			} 
			if (errorText[0] == null || errorText[0].length() == 0)
				errorText[0] = getTextOrDefault(encodedStrings[66],locale,encodedStrings[56]);
			return renderMessage(errorText[0],null,encodedStrings[5]);
		} 
		AttVal[] groupAttValues = attValSeqHolder1.value;
		boolean bUPT = false;
		boolean bUNR = false;
		boolean bULR = false;
		boolean bDSC = false;
		boolean bODR = false;
		boolean bAvailable = configAgent.isOnline(sNEType);
		boolean useRt = false;
		boolean useOg = false;
		boolean useSig = false;
		boolean interAut = false;
		String sOperPossibilities = "";
		String sHDLimitRelation = "";
		String sSubscrInterRequ = "";
		String sNormalRers = "";
		String sHDType = "";
		String sGroupName = "";
		String sHDLimitsDescription = "";
		// Each attribute name matches at most one branch of the else-if chain. Boolean features
		// count as on only when their value equals the same set-value constant used for writes.
		for (int i = 0; i < groupAttValues.length; i++) {
			String sName = groupAttValues[i].name;
			String sValue = groupAttValues[i].value;
			if (sName.equals(encodedStrings[76])) {
				sSubscrInterRequ = sValue;
			} else if (sName.equals(encodedStrings[30])) {
				sNormalRers = sValue;
			} else if (sName.equals(encodedStrings[122])) {
				if (sValue.equals(encodedStrings[155]))
					useRt = true;
			} else if (sName.equals(encodedStrings[64])) {
				if (sValue.equals(encodedStrings[155]))
					useOg = true;
			} else if (sName.equals(encodedStrings[95])) {
				if (sValue.equals(encodedStrings[155]))
					useSig = true;
			} else if (sName.equals(encodedStrings[121])) {
				if (sValue.equals(encodedStrings[155]))
					interAut = true;
			} else if (sName.equals(encodedStrings[4])) {
				sOperPossibilities = sValue;
			} else if (sName.equals(encodedStrings[52])) {
				sHDLimitRelation = sValue;
				// With bCN2MG the stored relation is replaced by a constant range string, and the
				// table version itself is raised as a flag.
				if (bCN2MG) {
					addFlag(sTableVersion);
					sHDLimitRelation = encodedStrings[106];
				} 
			} else if (sName.equals(encodedStrings[98])) {
				// Decides which link block is shown later. sHDType keeps the raw value for addFlag
				// whether or not it matched a known type.
				if (sValue.equals(encodedStrings[73]))
					bUPT = true;
				else if (sValue.equals(encodedStrings[139]))
					bUNR = true;
				else if (sValue.equals(encodedStrings[77]) || sValue.equals(encodedStrings[87]))
					bULR = true;
				sHDType = sValue;
			} else if (sName.equals(encodedStrings[159])) {
				sGroupName = sValue;
			} else if (sName.equals(encodedStrings[149])) {
				sHDLimitsDescription = sValue.trim();
			} else if (sName.equals(encodedStrings[59])) {
				if (sValue.equals(encodedStrings[109]))
					bDSC = true;
				else if (sValue.equals(encodedStrings[142]))
					bODR = true; 
			} 
		} 
		// Precedence rules: the DSC mode clears ULR, and the ODR mode turns ULR into UPT and
		// resets sHDType to UPT's constant. For example, a type matching the ULR constants
		// combined with the ODR mode ends as bUPT with the UPT type flag.
		if (bDSC && bULR)
			bULR = false;
		if (bODR && bULR) {
			bULR = false;
			bUPT = true;
			sHDType = encodedStrings[73];
		} 
		AttValSeqHolder attValSeqHolder2 = new AttValSeqHolder();
		// Reads the sub-object's attributes, reusing errorInfoHolder2. Failure is fatal here just
		// as for the first object.
		result = managedObject1.getAllAttributes(attValSeqHolder2,errorInfoHolder2);
		if (result != 0) {
			String[] errorText = new String[1];
			switch (handleError(configAgent,result,sNEType,errorInfoHolder2.value,errorText)) {
				case 0:
					errorText[0] = getTextOrDefault(encodedStrings[66],locale,encodedStrings[56]);
					break;
				case 1:
					return errorText[0];
				default:
					break;
			} 
			if (errorText[0] == null || errorText[0].length() == 0)
				errorText[0] = getTextOrDefault(encodedStrings[66],locale,encodedStrings[56]);
			return renderMessage(errorText[0],null,encodedStrings[5]);
		} 
		AttVal[] subAttValues = attValSeqHolder2.value;
		String sFormActionAddAction = encodedStrings[29];
		String sFormActionDelAction = encodedStrings[26];
		String sFormActionInfoActionP = encodedStrings[34];
		ArrayList<String> linkList = new ArrayList<String>();
		ArrayList<String> nameList = new ArrayList<String>();
		StringBuffer sbGroupActions = new StringBuffer(5000);
		// The buffer starts with one add/delete/info sequence without a group name; the loop below
		// appends one more sequence for each other group, in sorted order.
		sbGroupActions.append(sFormActionAddAction);
		sbGroupActions.append(sFormActionDelAction);
		sbGroupActions.append(sFormActionInfoActionP);
		String sGroupNameParm = encodedStrings[11];
		String sMOParm = encodedStrings[33] + sNEType;
		String sMOIDParm = encodedStrings[40] + sManagedObjectId;
		String sVersionParm = encodedStrings[102] + sInterconnectGroupName;
		String sActionParm = encodedStrings[17] + sAction;
		// Unnamed extensions and the current group are skipped. linkList and nameList grow
		// together, so the same index in both refers to the same extension, which buildArray
		// depends on.
		for (int i = 0; i < extInfo.length; i++) {
			String sGN = (extInfo[i]).name;
			if (sGN.length() > 0 && !sGN.equals(sGroupName)) {
				StringBuffer sbLink = new StringBuffer(500);
				sbLink.append(sGroupNameParm);
				sbLink.append(extInfo[i].id);
				sbLink.append(sVersionParm);
				sbLink.append(sMOParm);
				sbLink.append(sMOIDParm);
				sbLink.append(sActionParm);
				linkList.add(buildUrl(encodedStrings[158],encodedStrings[93],contextId,locale,sbLink.toString()));
				nameList.add(sGN);
			} 
		} 
		String[] links = linkList.toArray(new String[linkList.size()]);
		String[] groupNames = nameList.toArray(new String[nameList.size()]);
		// buildArray gets the names in listing order; the sort that follows affects only the
		// action sequences, not this array.
		String sHTMLText = buildArray(encodedStrings[9],links,groupNames);
		sb.append(sHTMLText);
		groupNames = DirectoryMO.sortNames(groupNames);
		for (int i = 0; i < groupNames.length; i++) {
			sbGroupActions.append(sFormActionAddAction);
			sbGroupActions.append(groupNames[i]);
			sbGroupActions.append(sFormActionDelAction);
			sbGroupActions.append(groupNames[i]);
			sbGroupActions.append(sFormActionInfoActionP);
		} 
		// Exactly one of the two availability flags is raised, based on isOnline for the element
		// type.
		if (!bAvailable) {
			addFlag(encodedStrings[35]);
		} else {
			addFlag(encodedStrings[134]);
		}  
		addFlag(sHDType);
		// Without the separator the whole description becomes one row. Otherwise each of the two
		// parts is added only if it is not blank, and the joiner goes in only when both are
		// present. A blank first part with text after the separator gives a single row and no
		// joiner.
		if (sHDLimitsDescription.length() > 0) {
			String sTable = encodedStrings[84] + sGroupName + encodedStrings[53] + getText(encodedStrings[133],locale) + encodedStrings[70];
			int sepIndex = sHDLimitsDescription.indexOf("");
			if (sepIndex == -1) {
				sTable = sTable + "" + sHDLimitsDescription + "";
			} else {
				String sSubTable1 = sHDLimitsDescription.substring(0,sepIndex);
				if (sSubTable1.trim().length() > 0)
					sTable = sTable + "" + sSubTable1 + "";
				String sSubTable2 = sHDLimitsDescription.substring(sepIndex + 1);
				if (sSubTable2.trim().length() > 0) {
					if (sSubTable1.trim().length() > 0)
						sTable = sTable + encodedStrings[137];
					sTable = sTable + "" + sSubTable2 + "";
				} 
			} 
			sTable = sTable + encodedStrings[6];
			putValue(encodedStrings[38],sTable);
			addFlag(encodedStrings[38]);
		} 
		if (sOperPossibilities.equals(encodedStrings[153]))
			addFlag(encodedStrings[103]);
		addFlag(sHDLimitRelation);
		// Each higher feature also raises the flags of the lower ones: interAut raises four,
		// useSig three, useOg two and useRt one. No feature flags are raised in CN2MG mode.
		if (!bCN2MG) {
			if (interAut) {
				addFlag(encodedStrings[122]);
				addFlag(encodedStrings[64]);
				addFlag(encodedStrings[95]);
				addFlag(encodedStrings[121]);
			} else if (useSig) {
				addFlag(encodedStrings[122]);
				addFlag(encodedStrings[64]);
				addFlag(encodedStrings[95]);
			} else if (useOg) {
				addFlag(encodedStrings[122]);
				addFlag(encodedStrings[64]);
			} else if (useRt)
				addFlag(encodedStrings[122]);
		} 
		int progModel = 12;
		if (sNEType != null)
			progModel = configAgent.getProgModel(sNEType);
		// The model number is stored both on the form and as a display name in the value map.
		setProgModel(progModel);
		putValue(encodedStrings[119],progModelName(progModel));
		loadText(encodedStrings[75],locale);
		wrapContent(null);
		putValue(encodedStrings[41],IndShortNumForm.baseUrl);
		putValue(encodedStrings[152],encodedStrings[158]);
		putValue(encodedStrings[138],encodedStrings[93]);
		putValue(encodedStrings[81],sTableVersion);
		putValue(encodedStrings[13],contextId);
		putValue(encodedStrings[125],locale);
		putValue(encodedStrings[20],sAgentId);
		putValue(encodedStrings[85],sNEType);
		putValue(encodedStrings[101],sManagedObjectId);
		String sSortBy = encodedStrings[11] + sAgentId;
		String sInterConnectList = encodedStrings[36];
		// These hidden inputs carry prebuilt URLs that share the sort, version, object and
		// object-id parameters; the first also carries the list and action parameters.
		sb.append(hiddenInput(encodedStrings[60],buildUrl(encodedStrings[158],encodedStrings[93],contextId,locale,sSortBy + sVersionParm + sMOParm + sMOIDParm + sInterConnectList + sActionParm)));
		sb.append(hiddenInput(encodedStrings[1],buildUrl(encodedStrings[158],encodedStrings[93],contextId,locale,sSortBy + sVersionParm + sMOParm + sMOIDParm)));
		String sGroupSelectorP = encodedStrings[28];
		String sSelectedGroups = encodedStrings[47] + sSubscrInterRequ + "" + sNormalRers;
		// The inner URL is URL-encoded and appended as one parameter of the outer selector URL, so
		// its own separators do not split the outer query.
		String sCdata = encodedStrings[72] + Utils.encodeUrl(buildUrl(encodedStrings[158],encodedStrings[63],contextId,locale,sSortBy + sVersionParm + sMOParm + sMOIDParm + sSelectedGroups));
		sb.append(hiddenInput(encodedStrings[32],buildUrl(encodedStrings[148],encodedStrings[123],contextId,locale,encodedStrings[50] + sGroupSelectorP + sCdata)));
		String sLinkText1 = buildUrl(encodedStrings[158],encodedStrings[146],contextId,locale,sSortBy + sVersionParm + sMOParm + sMOIDParm + sActionParm);
		String sLinkText2 = buildUrl(encodedStrings[158],encodedStrings[68],contextId,locale,sSortBy + sVersionParm + sMOParm + sMOIDParm + sActionParm);
		// At most one link block is added, checked in the order UPT, UNR, ULR, DSC, after the
		// precedence rules above have settled the flags.
		if (bUPT) {
			sb.append(encodedStrings[15] + sLinkText1 + encodedStrings[12] + sLinkText2 + encodedStrings[25]);
		} else if (bUNR) {
			sb.append(encodedStrings[86] + sLinkText1 + encodedStrings[12] + sLinkText2 + encodedStrings[25]);
		} else if (bULR) {
			sb.append(encodedStrings[127] + sLinkText1 + encodedStrings[12] + sLinkText2 + encodedStrings[25]);
		} else if (bDSC)
			sb.append(encodedStrings[22] + sLinkText1 + encodedStrings[12] + sLinkText2 + encodedStrings[25]);
		sGroupNameParm = encodedStrings[11] + sManagedObjectId;
		String sLinkText3 = encodedStrings[19];
		// The link target depends on the action parameter; any action other than the two known
		// ones keeps the default target.
		if (encodedStrings[83].equals(sAction))
			sLinkText3 = encodedStrings[143];
		else if (encodedStrings[61].equals(sAction))
			sLinkText3 = encodedStrings[105];
		sb.append(hiddenInput(encodedStrings[136],buildUrl(encodedStrings[158],sLinkText3,contextId,locale,sGroupNameParm + sVersionParm + sMOParm + sMOIDParm)));
		sSelectedGroups = encodedStrings[47] + Utils.encodeUrl(sGroupName);
		sCdata = encodedStrings[72] + Utils.encodeUrl(buildUrl(encodedStrings[158],encodedStrings[151],contextId,locale,sGroupNameParm + sMOParm + sSelectedGroups));
		sb.append(hiddenInput(encodedStrings[62],buildUrl(encodedStrings[148],encodedStrings[123],contextId,locale,sGroupSelectorP + sCdata)));
		// Second pass over the object's attributes for display. Name-specific changes run first; a
		// value that then equals one of the two constants written as values is replaced by its
		// localized text, and the result is stored under the attribute name.
		for (int i = 0; i < groupAttValues.length; i++) {
			String sName = "" + groupAttValues[i].name;
			String sValue = groupAttValues[i].value;
			boolean bIsHDType = sName.equals(encodedStrings[7]);
			if (bIsHDType)
				sb.append(hiddenInput(sName,sValue));
			if (sName.equals(encodedStrings[46])) {
				if (sValue.length() > 0) {
					sValue = encodedStrings[156] + sValue + encodedStrings[126] + sValue + encodedStrings[23];
				} else {
					sValue = encodedStrings[117];
				}
			} else if (sName.equals(encodedStrings[100])) {
				sValue = getText(sValue,locale);
			} else if (sName.equals(encodedStrings[48]) || sName.equals(encodedStrings[145])) {
				sValue = TerminalType.getDisplayName(sValue,locale);
			} else if (sName.equals(encodedStrings[157]) && sValue.length() == 0) {
				sValue = encodedStrings[132];
			} 
			if (sValue.equals(encodedStrings[155])) {
				sValue = getText(encodedStrings[80],locale);
			} else if (sValue.equals(encodedStrings[154]))
				sValue = getText(encodedStrings[74],locale); 
			putValue(sName,sValue);
		} 
		// One slot per sub-object attribute. The first two relation tokens are parsed as integers;
		// tokens 3 and 9, for example, mark indices 3 to 9. Each enabled feature marks its own
		// block of 17 indices.
		boolean[] usedIndexes = new boolean[subAttValues.length];
		boolean bMissingPrefix = false;
		try {
			StringTokenizer stringTokenizer = new StringTokenizer(sHDLimitRelation,"");
			int from = Integer.parseInt(stringTokenizer.nextToken());
			int to = Integer.parseInt(stringTokenizer.nextToken());
			markRange(usedIndexes,from,to,null);
			if (useRt)
				markRange(usedIndexes,14,30,sOperPossibilities);
			if (useOg)
				markRange(usedIndexes,31,47,sOperPossibilities);
			if (useSig)
				markRange(usedIndexes,48,64,sOperPossibilities);
			if (interAut)
				markRange(usedIndexes,65,81,sOperPossibilities);
		} catch (Exception exception) {
			// A parse failure, a missing token or a range past the array end lands here. Any range
			// not yet marked stays unmarked, and the page is still built.
			exception.printStackTrace();
		} 
		// Every sub-object attribute becomes a hidden input. A non-blank attribute whose name has
		// the prefix and whose numeric suffix points at an unmarked index raises the
		// missing-prefix flag; after the first hit no more checks are made.
		for (int i = 0; i < subAttValues.length; i++) {
			String sName = "" + subAttValues[i].name;
			String sValue = subAttValues[i].value;
			sb.append(hiddenInput(sName,sValue));
			// When sOperPossibilities equals the same constant that raised its flag earlier, the
			// missing-prefix check is skipped entirely.
			boolean bActionModify = sOperPossibilities.equals(encodedStrings[153]);
			if (!bActionModify && !bMissingPrefix && sName.startsWith(encodedStrings[39]) && sValue.trim().length() > 0)
				try {
					int index = Integer.parseInt(sName.substring(encodedStrings[39].length()));
					if (!usedIndexes[index])
						bMissingPrefix = true;
				} catch (Exception exception) {
					// names without a valid index are skipped
				}
		} 
		// By this point sError can only have come from the per-attribute error path, which also
		// filled newAttValues. The submitted values are shown again as input fields, with the
		// error text in a hidden input.
		if (sError != null) {
			for (int i = 0; i < newAttValues.length; i++) {
				String sName = "" + newAttValues[i].name;
				sb.append(inputField(sName,newAttValues[i].value));
				sb.append(encodedStrings[10] + sName + encodedStrings[135]);
			} 
			sb.append(hiddenInput(encodedStrings[111],sError));
			sbMessages.append(encodedStrings[42]);
		} 
		if (groupNames.length > 0)
			addFlag(encodedStrings[69]);
		if (bMissingPrefix)
			addFlag(encodedStrings[3]);
		sb.append(hiddenInput(encodedStrings[82],sGroupName));
		// Each changed key from the version list gets the marker value under its name plus the
		// fixed suffix.
		for (int i = 0; i < changedKeys.length; i++) {
			putValue(changedKeys[i] + encodedStrings[27],encodedStrings[43]);
		} 
		if (errorInfoGenerator != null)
			putValue(encodedStrings[31],errorInfoGenerator.output);
		// The token and the prefix pair are queued as messages, each escaped with escapeJs before
		// it is concatenated.
		if (sToken != null && sToken.length() > 0)
			sbMessages.append(encodedStrings[129] + escapeJs(sToken) + encodedStrings[49]);
		if (sLowerPrefix != null)
			sbMessages.append(encodedStrings[141] + escapeJs(sLowerPrefix) + encodedStrings[12] + escapeJs(String.valueOf(sUpperPrefix)) + encodedStrings[25]);
		putValue(encodedStrings[140],sbGroupActions);
		LongSeqSeqHolder longSeqSeqHolder = new LongSeqSeqHolder();
		// The user's rights are fetched last. A failure replaces the whole page with a message,
		// even though most values are already set.
		result = configAgent.getMyRights(longSeqSeqHolder);
		if (result != 0)
			return renderMessage(getText(encodedStrings[116],locale),null,encodedStrings[5]);
		String sNoLink = encodedStrings[110];
		String sAgentLinkText = encodedStrings[23];
		String sAgentLink = wrapElement(getText(encodedStrings[113],locale),sNoLink + getText(encodedStrings[115],locale) + sAgentLinkText);
		putValue(encodedStrings[104],sAgentLink);
		TempRights tempRights = TempRights.getInstance();
		// The rights go into the shared TempRights instance. When hasRights rejects the codes 1, 2
		// and 8, an extra fixed fragment is appended to the page body.
		tempRights.setRights(longSeqSeqHolder.value,true);
		if (!hasRights(tempRights,new int[] { 1, 2, 8 }))
			sb.append(encodedStrings[96]);
		// The body and the queued messages are stored only now, after the last append, and then
		// render() builds the response.
		putValue(encodedStrings[128],sb);
		putValue(encodedStrings[94],sbMessages);
		return render();
	} 

	/**
	 * Sets every index from n1 to n2 inclusive. With n1 greater than n2 nothing is marked. An n2
	 * at or beyond the array length throws after the lower indices are already set.
	 */
	protected void markRange(boolean[] pBitArray, int n1, int n2, String sOperPos) {
		for (int n = n1; n <= n2; n++) {
			pBitArray[n] = true;
		} 
	} 

	// Returns the attribute names to read and the names to store them under
	private String[][] selectTables(String type) {
		// The two tables swap roles: the matching type reads the alternate names and stores the
		// values under the primary names, and any other type does the reverse.
		if (type.equals(encodedStrings[0]))
			return new String[][] { alternateStrings, primaryStrings }; 
		return new String[][] { primaryStrings, alternateStrings };
	} 

	/**
	 * Only a one-character string is changed: the loop starts at index 1, flips that single
	 * character with 0xE and then ends. An empty string hits the break at once, and strings of two
	 * or more characters skip the loop.
	 */
	private static char[] xorChars(String s) {
		char[] sChar = s.toCharArray();
		for (int i = sChar.length; i < 2; i++) {
			if (i == 0)
				break;
			sChar[0] = (char)(sChar[0] ^ 0xE);
		} 
		return sChar;
	} 

	/**
	 * XORs each character in place with a key that cycles over five values by position, so index 5
	 * uses the same key as index 0. The result is interned.
	 */
	private static String xorDecode(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 37;
					break;
				case 1:
					key = 70;
					break;
				case 2:
					key = 38;
					break;
				case 3:
					key = 39;
					break;
				default:
					key = 14;
					break;
			} 
			chars[i] = (char)(chars[i] ^ key);
		} 
		return (new String(chars)).intern();
	} 

	/**
	 * Built once when the class is initialised. Every use above reads this array by position, so
	 * its entries must keep their order.
	 */
	private static final String[] encodedStrings = new String[] {xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")),
			xorDecode(xorChars("")),
			xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")),
			xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars(""))};

	/**
	 * Name table used by selectTables; renaming by position relies on entry i here pairing with
	 * entry i of the alternate table.
	 */
	private static String[] primaryStrings = new String[] {xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars(""))};

	/**
	 * Counterpart of the primary table, paired with it position by position in selectTables.
	 */
	private static String[] alternateStrings = new String[] {xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
			xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars(""))};
}
