package se.elnolia.sea.webrasc.smtool.forms.common;

import java.util.ArrayList;
import java.util.MissingResourceException;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.omg.CORBA.ObjectHolder;

import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.common.TempRights;
import se.elnolia.sea.webrasc.common.i18n.I18n;
import se.elnolia.sea.webrasc.intsmt.access.Agent;
import se.elnolia.sea.webrasc.intsmt.access.PrefFormRec;
import se.elnolia.sea.webrasc.intsmt.access.PreferencesRec;
import se.elnolia.sea.webrasc.intsmt.access.PreferencesRecHolder;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder;
import se.elnolia.sea.webrasc.smtool.SMT;
import se.elnolia.sea.webrasc.smtool.forms.FormInterface;

public abstract class BaseForm implements FormInterface {
	protected String text = "";

	protected String name;
	protected String contextId;
	protected String locale;

	protected static String baseUrl;
	public static String defaultTitle;

	protected String formTemplate;
	protected String helper;
	protected PrefFormRec prefFormRec;
	private final ReplacementStore replacements = new ReplacementStore();

	private final ArrayList<String> enabledFlags = new ArrayList<String>();
	public static final int FLAG_NONE  = 0;
	public static final int FLAG_ONE   = 1;
	public static final int FLAG_TWO   = 2;

	static {
		defaultTitle = decodeString(toXorChars(""));
	}
	
	public BaseForm(String name) {
		this.name = name;
		this.formTemplate = encodedStrings[60];
	}
	
	public String getName() {
		return name;
	}

	protected void loadRequest(HttpServletRequest request) {
		replacements.clear();
		enabledFlags.clear();

		if (request.getParameter(encodedStrings[17]) != null) {
			addFlag(encodedStrings[24]);

		}
		baseUrl = encodedStrings[18];
		contextId = request.getParameter(encodedStrings[25]);
		locale = request.getParameter(encodedStrings[22]);
		putValue(encodedStrings[21], baseUrl);
		if (contextId != null) {
			putValue(encodedStrings[25], SMT.html(contextId));
		}

		if (locale == null) {
			Report.log(1, null, 3145728, this, encodedStrings[19],
					encodedStrings[23]);
			locale = encodedStrings[20];
		}
		putValue(encodedStrings[22], SMT.html(locale));
	}

	protected void loadText(String textName, String type) throws MissingResourceException {
		this.text = I18n.getInstance().getFormText(textName, type);
	}

	public static String getText(String fileName, String textName) {
		if (fileName.equals("")) {
			Report.log(1, null, 3211264, fileName, encodedStrings[51], 100, 1,
					textName);
			return "";
		}
		return I18n.getInstance().getText(fileName, textName);
	}
	
	public org.omg.CORBA.Object getAgentObject(Agent agent, String target) {
		ObjectHolder holder = new ObjectHolder();
		if (agent.getSpecAgent(target, holder) == 0) {
			return holder.value;
		} else {
			return null;
		}
	}
	
	public PreferencesRec getPreferences(Agent agent) {
		PreferencesRecHolder holder = new PreferencesRecHolder();
		PreferencesRec pref;
		if (agent.getPreferences(holder) == 0) {
			pref = holder.value;
		} else {
			pref = new PreferencesRec();
		}
		return pref;
	}
	
	/**
	 * Returns the servlet URL with a suffix appended, or null if there is no
	 * servlet URL.
	 */
	protected static String getBaseUrl() {
		String url = SMT.getServletUrl();
		if (url != null) {
			url += encodedStrings[26];
		}
		return url;
	}

	protected static String getSmtUrl() {
		String url = SMT.getServletUrl();
		if (url != null) {
			url += encodedStrings[52];
		}
		return url;
	}
	
	protected static String getSmtUrlSuffix() {
		String url = SMT.getServletUrl();
		if (url != null) {
			url += encodedStrings[32];
		}
		return url;
	}
	
	protected static String getSmtBase() {
		return SMT.getServletUrl();
	}

	public static final String getDefaultValue(HttpServletRequest request) {
		return encodedStrings[18];
	}
	
	protected static String getSmtSessionKey() {
		return SMT.getSessionKey();
	}

	protected static String getSmtGroup() {
		return SMT.getGroup();
	}

	/**
	 * Returns the url built by buildUrl(String, String, String, String) with
	 * aParam and, if given, a fragment appended.
	 * 
	 * @param form
	 *            Name of form.
	 * @param view
	 *            Name of view.
	 * @param aContextId
	 *            Context ID.
	 * @param aLocale
	 *            Users locale.
	 * @param aParam
	 *            Text appended to the url.
	 * @param aFragment
	 *            Fragment appended after a separator.
	 */ 
	public static String buildUrl(String form, String view, String aContextId,
			String aLocale, String aParam, String aFragment) {

		String url = buildUrl(form, view, aContextId, aLocale);
		if (aParam != null) {
			url += aParam;
		}
		if (aFragment != null) {
			url += encodedStrings[11] + aFragment;
		}
		return encodeSpaces(url);
	}

	/**
	 * Returns the url built by buildUrl(String, String, String, String) with
	 * aParam appended.
	 * 
	 * @param aForm
	 *            Name of form.
	 * @param aView
	 *            Name of view.
	 * @param aContextId
	 *            Context ID.
	 * @param aLocale
	 *            Users locale.
	 * @param aParam
	 *            Text appended to the url.
	 */
	public static String buildUrl(String aForm, String aView,
			String aContextId, String aLocale, String aParam) {

		String url = buildUrl(aForm, aView, aContextId, aLocale);
		if (aParam != null) {
			url += aParam;
		}
		return encodeSpaces(url);
	}

	/** 
	 * Builds an url from the base url with form, view, context id and locale
	 * as query parameters.
	 * 
	 * @param form
	 *            Name of form.
	 * @param view
	 *            Name of view.
	 * @param aContextId
	 *            Context ID.
	 * @param aLocale
	 *            Users locale.
	 */    
	public static String buildUrl(String form, String view, String aContextId,
			String aLocale) {

		return encodeSpaces(baseUrl + '?' + encodedStrings[29] + '=' + form + '&'
				+ encodedStrings[30] + '=' + view + '&' + encodedStrings[25] + '='
				+ aContextId + '&' + encodedStrings[22] + '=' + aLocale);
	}

	/**
	 * 
	 * @param tag
	 *            Name of tag
	 * @param aForm
	 *            Name of form.
	 * @param aView
	 *            Name of view.
	 * @param aContextId
	 *            Context ID.
	 * @param aLocale
	 *            Users locale.
	 * @param aParam
	 *            Text appended to the url.
	 * @param aFragment
	 *            Fragment appended after a separator.
	 */     
	protected static final String wrapElement(String tag, String aForm,
			String aView, String aContextId, String aLocale, String aParam,
			String aFragment) {
		return encodedStrings[10] + tag + encodedStrings[14] + buildUrl(aForm, aView,
				aContextId, aLocale, aParam, aFragment) + encodedStrings[7];
	}

	/**
	 * 
	 * @param tag
	 *            Name of tag
	 * @param aForm
	 *            Name of form.
	 * @param aView
	 *            Name of view.
	 * @param aContextId
	 *            Context ID.
	 * @param aLocale
	 *            Users locale.
	 * @param aParam
	 *            Text appended to the url.
	 */  
	protected static final String wrapElement(String tag, String aForm,
			String aView, String aContextId, String aLocale, String aParam) {
		return encodedStrings[10] + tag + encodedStrings[14]
				+ buildUrl(aForm, aView, aContextId, aLocale, aParam)
				+ encodedStrings[7];
	}

	/**
	 * 
	 * @param tag
	 *            Name of tag
	 * @param aForm
	 *            Name of form.
	 * @param aView
	 *            Name of view.
	 * @param aContextId
	 *            Context ID.
	 * @param aLocale
	 *            Users locale.
	 */  
	protected static final String wrapElement(String tag, String aForm,
			String aView, String aContextId, String aLocale) {
		return encodedStrings[10] + tag + encodedStrings[14]
				+ buildUrl(aForm, aView, aContextId, aLocale) + encodedStrings[7];
	}

	/**
	 * Like wrapElement(String, String, String, String, String), with a url (or text) given.
	 */
	protected static final String wrapElement(String tag, String aUrl) {
		return encodedStrings[10] + tag + encodedStrings[14] + aUrl + encodedStrings[7];
	}

	/**
	 * 
	 * @param varName
	 *            Name of the var
	 * @param varValue
	 *            Value of the var
	 */ 
	protected static final String buildParam(String varName, String varValue) {
		if (varValue == null) {
			return buildParam(varName, varValue, false);
		}
		return buildParam(varName, varValue, true);
	}

	/**
	 * 
	 * @param varName
	 *            Name of the var
	 * @param varValue
	 *            Value of the var
	 * @param aIsString
	 *            Is var a String?
	 */ 
	protected static final String buildParam(String varName, String varValue,
			boolean aIsString) {
		final String value = escapeJs(varValue);

		if (aIsString) {
			return varName + encodedStrings[45] + value + encodedStrings[7];
		} else {
			return varName + encodedStrings[44] + value + encodedStrings[12];
		}
	}

	/**
	 * 
	 * @param aVarName
	 *            Name of the var
	 * @param aVarValue
	 *            Value of the var
	 */ 
	protected static final String buildParam(String aVarName, int aVarValue) {
		return buildParam(aVarName, String.valueOf(aVarValue), false);
	}

	/**
	 * 
	 * @param aVarName
	 *            Name of the var
	 * @param aVarValue
	 *            Value of the var
	 */ 
	protected static final String buildParam(String aVarName,
			boolean aVarValue) {
		return buildParam(aVarName, String.valueOf(aVarValue), false);
	}

	/**
	 * 
	 * @param aVarName
	 *            Name of the var
	 * @param aVarValue
	 *            Value of the String
	 */ 
	protected static final String buildAssignment(String aVarName,
			String aVarValue) {
		return encodedStrings[10] + buildParam(aVarName, aVarValue);
	}

	/**
	 * 
	 * @param aVarName
	 *            Name of the var
	 * @param aVarValue
	 *            Value of the int
	 */ 
	protected static final String buildAssignment(String aVarName,
			int aVarValue) {
		return encodedStrings[10] + buildParam(aVarName, aVarValue);
	}

	/**
	 * 
	 * @param aVarName
	 *            Name of the var
	 * @param aVarValue
	 *            Value of the boolean
	 */ 
	protected static final String buildAssignment(String aVarName,
			boolean aVarValue) {
		return encodedStrings[10] + buildParam(aVarName, aVarValue);
	}

	/**
	 * 
	 * @param aArrayName
	 *            Name of the array
	 * @param aArrayContents
	 *            Content to build the array from
	 */ 
	protected static final String buildArray(String aArrayName,
			String[] aArrayContents) {
		return buildArray(aArrayName, aArrayContents, null);
	}

	/**
	 * 
	 * @param aArrayName
	 *            Name of the array
	 * @param aArrayContents
	 *            Content to build the array from
	 * @param aKeys
	 *            Keys to build the array from
	 */ 
	protected static final String buildArray(String aArrayName,
			String[] aArrayContents, String[] aKeys) {
		String res = "";
		final StringBuilder sb = new StringBuilder(32 + aArrayName.length()
				+ (aArrayContents.length * 6));

		sb.append(encodedStrings[10]).append(aArrayName).append(encodedStrings[9]);

		if ((aKeys == null) && (aArrayContents != null)) {
			aKeys = new String[aArrayContents.length];
		}

		if ((aArrayContents != null) && (aKeys != null)
				&& (aArrayContents.length == aKeys.length)) {
			for (int i = 0; i < aArrayContents.length; ++i) {
				sb.append(aArrayName).append('[');
				if (aKeys[i] == null) {
					sb.append(i);
				} else {
					sb.append('\'').append(aKeys[i]).append('\'');
				}

				sb.append(encodedStrings[8]).append(aArrayContents[i]).append(encodedStrings[7]);
			}
		}

		res = sb.toString();
		return res;
	}
	
	
	/**
	 * Like buildArray, but without the leading array declaration.
	 * 
	 * @param aArrayName
	 *            Name of the array
	 * @param aArrayContents
	 *            Content to build the array from
	 * @param aKeys
	 *            Keys to build the array from
	 */ 
	protected static final String buildArrayPair(String aArrayName,
			String[] aArrayContents, String[] aKeys) {
		String res = "";
		
		final StringBuilder sb = new StringBuilder(32 + aArrayName.length()
				+ (aArrayContents.length * 6));

		if ((aKeys == null) && (aArrayContents != null)) {
			aKeys = new String[aArrayContents.length];
		}

		if ((aArrayContents != null) && (aKeys != null)
				&& (aArrayContents.length == aKeys.length)) {
			for (int i = 0; i < aArrayContents.length; ++i) {
				sb.append(aArrayName).append('[');
				if (aKeys[i] == null) {
					sb.append(i);
				} else {
					sb.append('\'').append(aKeys[i]).append('\'');
				}

				sb.append(encodedStrings[8]).append(aArrayContents[i]).append(encodedStrings[7]);
			}
		}

		res = sb.toString();
		return res;
	}

	protected static final String buildByteArray(String aArrayName,
			byte[] aArrayContents) {
		String res = "";
		final StringBuilder sb = new StringBuilder(35 + 7
				+ (aArrayContents.length * 11));

		sb.append(encodedStrings[10]).append(aArrayName).append(encodedStrings[9]);

		if (aArrayContents != null) {
			for (int i = 0; i < aArrayContents.length; ++i) {
				sb.append(aArrayName).append('[').append(i);

				sb.append(encodedStrings[13]).append(aArrayContents[i]).append(encodedStrings[12]);
			}
		}

		res = sb.toString();
		return res;
	}

	/** 
	 * @param aPattern
	 *            find aPattern
	 * @param aValue
	 *            aValue to replace aPattern with.
	 * @param aAll
	 *            replace all found aPatterns?
	 */
	protected void replaceInText(String aPattern, String aValue, boolean aAll) {
		String pat = aPattern;
		String val = aValue;

		StringBuilder sb = new StringBuilder();

		int from;
		int pos;

		from = 0;
		pos = 0;
		while ((pos = text.indexOf(pat, from)) != -1) {
			sb.append(text.substring(from, pos));
			sb.append(val);
			from = pos + pat.length();
			if (!aAll) {
				break;
			}
		}

		sb.append(text.substring(from, text.length()));
		text = sb.toString();
	}

	public String getLocale() {
		return locale;
	}

	public String getContextId() {
		return contextId;
	}

	public void putValue(String parameter, String value) {
		if (value == null) {
			value = "";
		}
		replacements.put(parameter, value);
	}

	public void putValue(String parameter, StringBuilder value) {
		if (value == null) {
			value = new StringBuilder("");
		}
		replacements.put(parameter, value);
	}

	public void putValue(String parameter, StringBuffer value) {
		if (value == null) {
			value = new StringBuffer("");
		}
		replacements.put(parameter, value);
	}

	protected void addFlag(String aValue) {
		this.enabledFlags.add(aValue);
	}

	private boolean checkFlags(String aValue) {
		boolean res = false;

		StringTokenizer st = new StringTokenizer(aValue, encodedStrings[31]);
		while (st.hasMoreTokens() && !res) {
			String val = (String) st.nextElement();
			boolean neg = false;
			if (val.startsWith("")) {
				neg = true;
				val = val.substring(1);
			}

			res = this.enabledFlags.contains(val);
			if (neg) {
				res = !res;
			}
		}

		return res;
	}

	private int indexOfMark(String mark, int from, int to) {
		int pos = from;
		int off = 0;

		if ((text.length() < to) || (text.length() < from) || (mark == null)
				|| (mark.length() == 0)) {
			return -1;
		}

		while (pos + off < to) {
			if (text.charAt(pos + off) == mark.charAt(off)) {
				++off;
				if (off == mark.length()) {
					return pos;
				}
			} else {
				pos = pos + off + 1;
				off = 0;
			}
		}

		return -1;
	}

	private void processTags(StringBuilder sb, String aValue, int start,
			int end) {

		String tag;
		int inside;
		int tagStart;
		int ix;

		ix = indexOfMark(encodedStrings[58], start, end);
		while (ix != -1) {
			String before = aValue.substring(start, ix);

			// skip the 5 characters of the open mark
			tagStart = ix + 5;
			ix = indexOfMark(encodedStrings[56], tagStart, end);
			if (ix != -1) {
				tag = aValue.substring(tagStart, ix);
				// skip the 4 characters of the mark closing the tag name
				inside = ix + 4;
				ix = indexOfMark(encodedStrings[58] + tag + encodedStrings[56], inside,
						end);

				if (ix != -1) {
					sb.append(before);
					if (checkFlags(tag)) {
						processTags(sb, aValue, inside, ix);
					}

					start = ix + tag.length() + 9;
					ix = indexOfMark(encodedStrings[58], start, end);
				} else {
					// No end of the block found.
					String t = tag;
					if (t.length() > 60) {
						t = t.substring(0, 60) + encodedStrings[55];
					}
					if (Report.isEnabled(3145728)) {
						Report.trace(1, null, 3145728, this, encodedStrings[57],
								encodedStrings[54] + t);
					}
					start = 0;
				}
			} else {
				if (Report.isEnabled(3145728)) {
					Report.trace(1, null, 3145728, this, encodedStrings[57],
							encodedStrings[59]);
				}
				start = 0;
			}
		}

		sb.append(aValue.substring(start, end));
	}

	/**
	 * Render the form.
	 * 
	 * @return Returns the form in the form of a string.
	 */
	public String render() {
		int end;
		int i;
		String param;
		FormItem state = FormItem.eSearchStartMark;

		StringBuilder sb = new StringBuilder(text.length() + 1000);
		processTags(sb, text, 0, text.length());

		StringBuilder result = new StringBuilder(sb.length() + 1000);

		i = 0;
		while (i < sb.length()) {
			switch (state) {
			case eSearchStartMark:
				if (sb.charAt(i) == '_' && i + 1 < sb.length() && sb.charAt(i + 1) == '_') {
					state = FormItem.eSearchMark;
				} else {
					result.append(sb.charAt(i));
				}
				i++;
				break;
			case eSearchMark:
				if (sb.charAt(i) != '_') {
					state = FormItem.eReplace;
				} else {
					i++;
				}
				break;
			case eReplace:
				end = sb.indexOf(encodedStrings[61], i);
				if (-1 != end) {
					param = sb.substring(i, end);
					result.append((CharSequence) replacements.get(param));
					i = end;
					state = FormItem.eSearchEndMark;
					i++;
				} else {
					// Append the rest of the buffer to the result.
					result.append(sb.substring(i));
					i = sb.length();
				}
				break;
			case eSearchEndMark:
				if (sb.charAt(i) != '_') {
					state = FormItem.eSearchStartMark;
				} else {
					if (i - 1 >= 0 && sb.charAt(i - 1) == '_') {
						state = FormItem.eSearchStartMark;
					}
					i++;
				}
				break;
			}
		}

		this.reset();
		return result.toString();
	}

	/**
	 * Inserts the wrapped content before the first found insertion mark of the
	 * text, or stores it as a replacement value if the text has none.
	 * 
	 * @param aContent
	 *            Content to add; a default is used if null.
	 */
	protected void wrapContent(String aContent) {
		String content = aContent;
		String val;

		if (content == null) {
			content = encodedStrings[38];
		}

		val = encodedStrings[40] + content + encodedStrings[43];
		if (text.indexOf(encodedStrings[42]) != -1) {
			replaceInText(encodedStrings[42], val + encodedStrings[42], false);
		} else if (text.indexOf(encodedStrings[39]) != -1) {
			replaceInText(encodedStrings[39], val + encodedStrings[39], false);
		} else {
			putValue(encodedStrings[41], val);
		}
	}

	public static MessageForm createMessageForm(HttpServletRequest request) {
		return new MessageForm(request);
	}

	public String renderSimpleMessage(String message) {
		return renderMessage(message, null, null);
	}

	public String renderMessage(String aMessage, String aBefore, String aAfter) {
		String before = (aBefore == null ? "" : aBefore);
		String after = (aAfter == null ? "" : aAfter);

		loadText(encodedStrings[48], locale);
		wrapContent(null);

		if (aMessage != null) {
			before = "\n" + buildAssignment(encodedStrings[50], aMessage) + before;
			after = encodedStrings[46] + after;
		}
		putValue(encodedStrings[49], before);
		putValue(encodedStrings[47], after);
		return render();
	}

	protected static final String buildLink(String form, String view) {
		return encodedStrings[10] + form + encodedStrings[37] + getBaseUrl() + view + encodedStrings[7];
	}
	
	/**
	 * Creates a string to build an array from
	 * @param strArray
	 *            Strings in String array
	 * @param varName
	 *            Name of string array
	 * @param singleQuotationMark
	 *            whether the result starts with the declaration prefix
	 */
	protected static final String buildStringArray(String[] strArray, String varName, boolean singleQuotationMark) {
		StringBuilder sb = new StringBuilder(varName.length() + strArray.length
				* 8);

		if (singleQuotationMark) {
			sb.append(encodedStrings[10]);
		}

		sb.append(varName).append(encodedStrings[16]);

		for (int i = 0; i < strArray.length - 1; ++i) {
			sb.append('"').append(strArray[i]).append(encodedStrings[33]);
		}
		if (strArray.length > 0) {
			sb.append('"').append(strArray[strArray.length - 1]).append('"');
		}
		sb.append(encodedStrings[15]);

		return sb.toString();
	}

	/** Creates a string to build an array from
	 * @param strArray
	 *            Numbers in the array
	 * @param varName
	 *            Name of integer array
	 * @param singleQuotationMark
	 *            whether the result starts with the declaration prefix
	 */
	protected String buildIntArray(int[] strArray, String varName, boolean singleQuotationMark) {
		StringBuilder sb = new StringBuilder(varName.length() + strArray.length
				* 6);

		if (singleQuotationMark) {
			sb.append(encodedStrings[10]);
		}

		sb.append(varName).append(encodedStrings[16]);

		int numOfNumbers = 0;
		for (int i = 0; i < strArray.length-1; ++i) {
			sb.append(strArray[i]).append(',');
			numOfNumbers++;
			if (numOfNumbers > 30) {
				numOfNumbers = 0;
				sb.append('\n');
			}
		}
		if (strArray.length != 0) {
			sb.append(strArray[strArray.length - 1]);
		}
		sb.append(encodedStrings[15]);

		return sb.toString();
	}

	/**
	 * @param strToEncode
	 *            String to encode
	 */
	protected static String encodeSpaces(String strToEncode) {
		if (strToEncode == null)
			return strToEncode;
		return strToEncode.replace(' ', '+');
	}

	/**
	 * @param strToEscape
	 *            String to escape
	 */
	protected static String escapeJs(String strToEscape) {
		String val;

		if (strToEscape == null) {
			return strToEscape;
		}
		val = strToEscape;

		StringBuilder sb = new StringBuilder(val.length());
		char[] chs = val.toCharArray();

		for (int i = 0; i < chs.length; ++i) {
			switch (chs[i]) {
			case '"':
				sb.append(encodedStrings[5]);
				break;
			case '\'':
				sb.append(encodedStrings[1]);
				break;
			case '\t':
				sb.append(encodedStrings[6]);
				break;
			case '\r':
				sb.append(encodedStrings[4]);
				break;
			case '\\':
				sb.append(encodedStrings[3]);
				break;
			case '\n':
				sb.append(encodedStrings[2]);
				break;
			default:
				sb.append(chs[i]);
			}
		}

		return sb.toString();
	}

	/**
	 * @param strToEscape
	 *            String to escape
	 */
	protected static String escapeHtml(String strToEscape) {
		String val;

		if (strToEscape == null) {
			return strToEscape;
		}
		val = strToEscape;

		StringBuilder sb = new StringBuilder(val.length());
		char[] chs = val.toCharArray();

		for (int i = 0; i < chs.length; ++i) {
			switch (chs[i]) {
			case '&':
				sb.append(encodedStrings[27]);
				break;
			case '"':
				sb.append(encodedStrings[28]);
				break;
			default:
				sb.append(chs[i]);
			}
		}

		return sb.toString();
	}

	/**
	 * @param request
	 *            Request to get parameter from.
	 * @param aName
	 *            Name of parameter.
	 * @param aDefault
	 *            Value returned if the parameter is missing.
	 * @return the value of the "aName"-parameter, otherwise "aDefault" is
	 *         returned.
	 */
	protected int getIntParam(HttpServletRequest request, String aName,
			int aDefault) {

		String val = request.getParameter(aName);
		if (val == null) {
			return aDefault;
		}
		return Integer.parseInt(val);
	}

	public static String formatError(ErrorInfo pErrorInfo, String aName,
			String aDefault) {

		String val;

		val = getErrorText(pErrorInfo, aName, aDefault);

		if ((pErrorInfo != null) && (pErrorInfo.details != null)) {
			for (int i = 0; i < pErrorInfo.details.length; ++i) {
				val = replaceAll(val, "" + (i + 1) + '$',
						pErrorInfo.details[i], true);
			}
		}

		if (val == null || val.indexOf('$') < 0) {
			return val;
		}

		for (int i = 0; i < 5; ++i) { // remove at most 5 arguments.
			val = replaceAll(val, "" + (i + 1) + '$', "", true);
		}

		return val;
	}

	public static String formatError(ErrorInfoHolder aHolder, String textName,
			String aType) {

		return aHolder != null ? formatError(aHolder.value, textName,
				aType) : aType;
	}

	public static String getErrorText(ErrorInfo pErrorInfo, String aName,
			String aDefault) {

		return pErrorInfo != null ? getTextOrDefault(encodedStrings[0] + pErrorInfo.code,
				aName, aDefault) : aDefault;
	}

	public static String getErrorText(ErrorInfoHolder aHolder, String textName,
			String aType) {

		return aHolder != null ? getErrorText(aHolder.value, textName,
				aType) : aType;
	}

	public static String getTextOrDefault(String fileName, String textName,
			String aType) {
		String val = null;

		try {
			val = getText(fileName, textName);
		} catch (MissingResourceException e) {
			Report.log(1, null, 3145728, null,
					encodedStrings[35], 0, encodedStrings[34] + e);

			StringBuilder sb = new StringBuilder();
			for (StackTraceElement ste : e.getStackTrace()) {
				sb.append(ste.toString());
			}
			Report.log(1, null, 3145728, null,
					encodedStrings[35], 0, sb.toString());
		}

		if (aType == null) {
			aType = encodedStrings[36] + fileName;
		}
		return val != null ? val : aType;
	}

	public static String formatText(String fileName, String textName,
			int length, String aFill, int aPosition)
			throws MissingResourceException {
		return padText(getText(fileName, textName), length, aFill, aPosition);
	}

	/**
	 * @param aString
	 *            Text to pad.
	 * @param length
	 *            Length of padded text.
	 * @param aFill
	 *            String to insert to pad the text with.
	 * @param aPosition
	 *            1 centers the text, 0 puts the padding before the text, any
	 *            other value puts it after the text.
	 * @return A padded string, or aString if it is less than two characters
	 *         shorter than "length".
	 */
	public static String padText(String aString, int length, String aFill,
			int aPosition) {
		int diff = length - aString.length();
		String fill = "";
		if (diff < 2) {
			return aString;
		}

		if (aPosition == 1) {
			for (int i = 0; i < diff / 2; ++i) {
				fill += aFill;
			}
			return fill + aString + fill;
		}

		for (int i = 0; i < diff; ++i) {
			fill += aFill;
		}

		if (aPosition == 0) {
			return fill + aString;
		}

		return aString + fill;
	}

	public static String replaceAll(String orig, String aPattern,
			String aValue, boolean aAll) {
		String pat = aPattern;
		String val = aValue;

		StringBuilder sb = new StringBuilder(orig.length());

		int from;
		int pos;

		from = 0;
		pos = 0;
		while ((pos = orig.indexOf(pat, from)) != -1) {
			sb.append(orig.substring(from, pos));
			sb.append(val);
			from = pos + pat.length();
			if (!aAll) {
				break;
			}
		}

		sb.append(orig.substring(from, orig.length()));

		return sb.toString();
	}

	/**
	 * Looks up the text named by the first item for the current locale and
	 * fills in the remaining items as arguments.
	 * 
	 * @param aStrings
	 *            First item is the text to look up, the rest are its
	 *            arguments.
	 */
	public String getLocalizedText(String[] aStrings) {
		String val;
		String[] helps;
		if (aStrings.length == 0) {
			return "";
		}

		val = "";
		try {
			val = getText(aStrings[0], locale);
		} catch (Exception e) {
			val = aStrings[0];
		}

		if (aStrings.length == 1) {
			return val;
		}

		helps = new String[aStrings.length - 1];
		System.arraycopy(aStrings, 1, helps, 0, helps.length);

		return getTextWithArgs(val, helps);
	}

	public static String getTextWithArg(String fileName, String aArg) {
		return I18n.format(fileName, new String[] { aArg });
	}

	public static String getTextWithArgs(String fileName, String[] args) {
		return I18n.format(fileName, args);
	}

	protected boolean hasRights(TempRights rights, int[] anAttributes) {
		if (rights == null) {
			return true;
		}

		return rights.checkAttributes(anAttributes, true);
	}

	protected boolean hasRights(TempRights rights, int[] anAttributes,
			int[] anOperations) {
		if (rights == null) {
			return true;
		}

		return rights.checkOperations(anAttributes, anOperations);
	}

	protected String getParamOrDefault(HttpServletRequest request, String value,
			String defaultString) {
		String res;
		String val;

		val = request.getParameter(value);
		res = val != null ? val : defaultString;

		return res;
	}

	public void reset() {
		this.text = "";
		replacements.clear();
		enabledFlags.clear();
	}

	public static String previousIndex(int currentIndex) {
		return "" + (currentIndex - 1);
	}

	/**
	 * Returns the string where the tokens are replaced with their localized
	 * strings.
	 * 
	 * @param tokenizedString
	 *            String containing token ids.
	 */
	public String localizeTokens(String tokenizedString) {
		String value;

		value = "";
		StringTokenizer st = new StringTokenizer(tokenizedString, "", true);
		StringBuilder sb = new StringBuilder();
		while (st.hasMoreTokens()) {
			String val = st.nextToken();
			if (val.equals("")) {
				sb.append(encodedStrings[53]);
			} else {
				sb.append(getText(val, locale));
			}
		}
		value = sb.toString();

		return value;
	}
	
	/* String decoding: every character is XORed with a five-step key cycle. */
	
	private static char[] toXorChars(String val) {
		char[] chars = val.toCharArray();
		if (chars.length == 0) return chars;
		int length;
		do {
			length = chars.length;
			if (length >= 2) {
				return chars;
			}
		} while (length == 0);
		// a single character gets an extra XOR
		chars[0] ^= 0x68;
		return chars;
	}
    
    
	private static final String[] encodedStrings = {
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),		
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),		
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars(""))
	};
	
	/**
	 * Decodes a string whose characters are XORed with a repeating key of
	 * five values.
	 * 
	 * @param valArr XOR encoded char array
	 */
	private static String decodeString(char[] valArr) {
		if (valArr.length == 0) return "";
		int i = 0;
		int key;
		do {
			switch (i % 5) {
			case 0:
				key = 121;
				break;
			case 1:
				key = 70;
				break;
			case 2:
				key = 53;
				break;
			case 3:
				key = 87;
				break;
			default:
				key = 104;
				break;
			}
			valArr[i] = (char) (valArr[i] ^ key);
			i++;
		} while (i < valArr.length);

		return new String(valArr).intern();
	}
}
