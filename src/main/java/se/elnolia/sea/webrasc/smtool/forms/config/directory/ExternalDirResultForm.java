/*
 * Runs an external directory search as a background progress task and renders its result page.
 * handleRequest marks the form busy, stores the user session and the request in a hashtable,
 * starts a ProgressClient with this form as initiator, and redirects to the progress page.
 * runProgressTask then reads that hashtable, validates the request parameters, optionally assigns
 * CAN names through the Directory object, runs one of three list searches, pages the hits and
 * renders the table. Every key, label and page piece comes from the strings table or the fragment
 * fields, both built at class load by decodeChars(toXorChars(...)).
 */
package se.elnolia.sea.webrasc.smtool.forms.config.directory;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.intsmt.access.Agent;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgent;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgentHelper;
import se.elnolia.sea.webrasc.intsmt.config.DirInfo;
import se.elnolia.sea.webrasc.intsmt.config.DirInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.Directory;
import se.elnolia.sea.webrasc.intsmt.config.DirectoryHelper;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ManagedObjectHolder;
import se.elnolia.sea.webrasc.smtool.RedirectRequest;
import se.elnolia.sea.webrasc.smtool.SMT;
import se.elnolia.sea.webrasc.smtool.forms.common.MOBaseForm;
import se.elnolia.sea.webrasc.smtool.forms.common.ProgressClient;
import se.elnolia.sea.webrasc.smtool.forms.common.ProgressDisplay;
import se.elnolia.sea.webrasc.smtool.forms.common.ProgressInitiator;

/**
 * The form hands itself to ProgressClient as the initiator, and runProgressTask receives that
 * client plus the hashtable built in handleRequest.
 */
public class ExternalDirResultForm extends MOBaseForm implements ProgressInitiator {
	/*
	* Page fragments
	*/
	private static String fragmentA;
	/**
	 * Each fragment is filled once in the static block below and only read afterwards; all are
	 * appended as-is into the page table or the hidden-data buffer.
	 */
	private static String fragmentB;
	private static String fragmentC;
	private static String fragmentD;
	private static String fragmentE;
	private static String fragmentF;
	private static String fragmentG;
	private static String fragmentH;
	private static String fragmentI;
	private static String fragmentJ;
	private static String fragmentK;
	private static String fragmentL;
	private static String fragmentM;
	private static String fragmentN;
	private static String fragmentO;
	private static String fragmentP;
	private static String fragmentQ;
	private static String fragmentR;
	private static String fragmentS;
	private static String fragmentT;
	private static String fragmentU;
	private static String fragmentV;
	private static String fragmentW;
	private static String fragmentX;
	private static String fragmentY;
	private static String fragmentZ;


	/**
	 * Set in handleRequest and cleared in the finally of runProgressTask; while it is true, a new
	 * request is only redirected and no second task is started.
	 */
	private boolean busy = false;


	/*
	* String constants
	*/
	private static final String strings[] = {decodeChars(toXorChars("")), decodeChars(toXorChars("")),
			decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
			decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),
			decodeChars(toXorChars("")), decodeChars(toXorChars("")),
			decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
			decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
			decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
			decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
			decodeChars(toXorChars("")), decodeChars(toXorChars("")),
			decodeChars(toXorChars("")), decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),
			decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
			decodeChars(toXorChars("")), decodeChars(toXorChars("")),
			decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
			decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
			decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
			decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
			decodeChars(toXorChars("")), decodeChars(toXorChars("")),
			decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
			decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),
			decodeChars(toXorChars("")), decodeChars(toXorChars("")),
			decodeChars(toXorChars("")), decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),
			decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
			decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
			decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
			decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
			decodeChars(toXorChars("")), decodeChars(toXorChars("")),
			decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
			decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
			decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
			decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
			decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
			decodeChars(toXorChars("")), decodeChars(toXorChars(""))};

	static {
		// Static initializers run in textual order, so the strings table above is already built
		// when these assignments run; each fragment uses the same decodeChars(toXorChars(...))
		// pair.
		fragmentA = decodeChars(toXorChars(""));
		fragmentB = decodeChars(toXorChars(""));
		fragmentC = decodeChars(toXorChars(""));
		fragmentD = decodeChars(toXorChars(""));
		fragmentE = decodeChars(toXorChars(""));
		fragmentF = decodeChars(toXorChars(""));
		fragmentG = decodeChars(toXorChars(""));
		fragmentH = decodeChars(toXorChars(""));
		fragmentI = decodeChars(toXorChars(""));
		fragmentJ = decodeChars(toXorChars(""));
		fragmentK = decodeChars(toXorChars(""));
		fragmentL = decodeChars(toXorChars(""));
		fragmentM = decodeChars(toXorChars(""));
		fragmentN = decodeChars(toXorChars(""));
		fragmentO = decodeChars(toXorChars(""));
		fragmentP = decodeChars(toXorChars(""));
		fragmentQ = decodeChars(toXorChars(""));
		fragmentR = decodeChars(toXorChars(""));
		fragmentS = decodeChars(toXorChars(""));
		fragmentT = decodeChars(toXorChars(""));
		fragmentU = decodeChars(toXorChars(""));
		fragmentV = decodeChars(toXorChars(""));
		// fragmentW takes fragmentT's value instead of its own; the row code emits it after the
		// external-name cell in the same place fragmentT follows the id cell.
		fragmentW = fragmentT;
		fragmentX = decodeChars(toXorChars(""));
		fragmentY = decodeChars(toXorChars(""));
		fragmentZ = decodeChars(toXorChars(""));
	}


	// Constructor
	public ExternalDirResultForm(String name) {
		super(name);
	}


	// Start progress
	public String handleRequest(Agent client, HttpServletRequest request) throws MissingResourceException {
		// While a task from an earlier request is still running, the same request is redirected
		// again instead of starting another ProgressClient.
		if (busy) {
			RedirectRequest r = new RedirectRequest(request);
			return (SMT.getInstance().redirect(r));
		}//if


		// Must be set before the task starts; the only place that clears it is the finally block
		// of runProgressTask.
		busy = true;
		
		loadRequest(request);
		// Connect to config agent
		ConfigAgent ca = ConfigAgentHelper.narrow(getAgentObject(client, strings[6]));
		
		// runProgressTask reads these two entries back under the same keys, strings[8] for the
		// session and strings[4] for the request; it casts the second one to HttpServletRequest,
		// so the stored RedirectRequest has to be one.
		Hashtable h = new Hashtable();
		h.put(strings[8], client);
		h.put(strings[4], new RedirectRequest(request));
		// Three progress labels, the first left empty; runProgressTask later picks which status to
		// show through setStatusArray.
		String[] progBar = new String[] {"", getText(strings[7], locale), getText(strings[0], locale)};
		ProgressClient pc = new ProgressClient(this, ca, h);
		pc.setTitle(strings[1]);
		pc.addDisplay(new ProgressDisplay(progBar));
		pc.refreshInterval = 1000; // Update each 1000 ms.
		pc.resultPage = strings[10];
		// The result starts empty; runProgressTask overwrites it with either a rendered message or
		// the finished page.
		pc.setResult("");
		pc.start();
	
		// Return link to the progress page.
		RedirectRequest redirectRequest = new RedirectRequest(request);
		// The progress page is addressed by three parameters, the last being the id of the client
		// just started, so that page can find this task.
		redirectRequest.setParameter(strings[11], strings[5]);
		redirectRequest.setParameter(strings[2], strings[9]);
		redirectRequest.setParameter(strings[3], pc.getId());
		return (SMT.getInstance().redirect(redirectRequest));
	}// execute


	/**
	 * Runs the search task and always returns 0; failures are reported through pC.setResult rather
	 * than the return value. Order of work: read and check parameters, fetch and check the managed
	 * object, split the selected keys, assign CAN names when execStatus is present, search,
	 * filter, size the pages, build the page and hidden-data buffers, then fill the template
	 * values and render.
	 */
	public int runProgressTask(ProgressClient pC, Hashtable<String, Object> progHash) {
		// Read once so the whole run follows one value even if the shared field changes meanwhile.
		boolean altPath = NumSerMgrForm.altPath;
		try {
			// Get parameters.
			Agent userSession = (Agent) progHash.get(strings[8]);
			HttpServletRequest request = (HttpServletRequest) progHash.get(strings[4]);
			// The task works from the stored request, so its values are loaded again here before
			// any getText call uses locale.
			loadRequest(request);
		
			// Every value read here, except execStatus, canNameChosen and url, is written back
			// under the same key near the end, so the rendered page carries the search settings
			// forward.
			String moName = request.getParameter(strings[87]);
			String progModelB = request.getParameter(strings[103]);
			String resultCfg = request.getParameter(strings[57]);
			String execStatus = request.getParameter(strings[49]);
			String canNameChosen = request.getParameter(strings[106]);
			String selectorB = request.getParameter(strings[31]);
			String selectorCIValueB = request.getParameter(strings[19]);
			String selectorCIParam = request.getParameter(strings[79]);
			String selectorCIParamText = request.getParameter(strings[52]);
			String selectorCIValueA = request.getParameter(strings[43]);
			String selectorCINameB = request.getParameter(strings[23]);
			String selectedCIKeyB = request.getParameter(strings[95]);
			String tableCurrPage = request.getParameter(strings[64]);
			String url = request.getParameter(strings[16]);
		
			// No execStatus gives status {1}, or {2} when altPath is set; with execStatus the
			// status is always {2}.
			if (execStatus==null){
				pC.getDisplay().setStatusArray(new int[] {1});
				if(altPath) pC.getDisplay().setStatusArray(new int[] {2});
		
			} else {
				pC.getDisplay().setStatusArray(new int[] {2});
			}//else
		
		
			// An empty page string later makes selectedPage 0 instead of reaching
			// Integer.parseInt.
			if( tableCurrPage == null) {
				tableCurrPage = "";
			}//if
		
			// Trace selected parameters/values
			StringBuffer traceInfo = new StringBuffer(500);
		
			// String concatenation turns a null parameter into the text null here; the trace is
			// built before the null checks and later feeds the two page links.
			traceInfo.append(strings[24] + moName);
			traceInfo.append(strings[47] + progModelB);
			traceInfo.append(strings[80] + resultCfg);
			traceInfo.append(strings[20] + selectorB);
			traceInfo.append(strings[37] + selectorCIValueB);
			traceInfo.append(strings[92] + selectorCIParam);
			traceInfo.append(strings[70] + selectorCIParamText);
			traceInfo.append(strings[84] + selectorCIValueA);
			traceInfo.append(strings[96] + selectorCINameB);
			traceInfo.append(strings[62] + selectedCIKeyB);
			traceInfo.append(strings[69]);
			// Check parameters
			String error = null;
		
			// Only the first missing item is reported: for example, with both moName and selectorB
			// null, error becomes strings[77] and the selectorB check is never reached.
			ConfigAgent ca = ConfigAgentHelper.narrow(getAgentObject(userSession, strings[6]));
			if (ca == null){
				error = strings[34];
			} else if (moName == null){
				error = strings[77];
			} else if (progModelB == null){
				error = strings[14];
			} else if (resultCfg == null){
				error = strings[86];
			} else if (selectorB == null){
				error = strings[39];
			} else if (selectorCIValueB == null){
				error = strings[93];
			} else if (selectorCIParam == null){
				error = strings[60];
			} else if (selectorCIParamText == null){
				error = strings[28];
			} else if (selectorCIValueA == null){
				error = strings[88];
			} else if (selectorCINameB == null){
				error = strings[55];
			} else if (selectedCIKeyB == null){
				error = strings[53];
			}
		
			// The specific error text goes only to the log; the user sees the generic message
			// under strings[18].
			if (error != null) {
				// Get parameter error
				Report.log(1, null, 3145728, this, strings[29], 0, error);
				pC.setResult(renderMessage(getText(strings[18], locale), null, null));
				return 0;
			}
		
			ManagedObjectHolder moHolder = new ManagedObjectHolder();
			// getMO fills moHolder.value, which the Directory narrow below relies on; a non-null
			// result from checkMO is already complete page text and becomes the result unchanged.
			error = checkMO(ca, ca.getMO(moName, moHolder), progModelB, moName, getText(strings[18], locale));
			if (error != null) {
				Report.log(1, null, 3145728, this, strings[29], 0, strings[40]);
				pC.setResult(error);
				return 0;
			}
		
			// canNameChosen is required only when names are to be assigned, that is when
			// execStatus is present.
			if (execStatus != null) {
				if (canNameChosen == null) error = strings[91];
			}
			if (error != null) {
				Report.log(1, null, 3145728, this, strings[29], 1, error);
				pC.setResult(renderMessage(getText(strings[18], locale), null, null));
				return 0;
			}
		
			// narrow yields null when the managed object is not a Directory, which the next check
			// turns into the generic error page.
			Directory dir = DirectoryHelper.narrow(moHolder.value);
		
			if(dir == null)
				error = strings[59];
			if (error != null) {
				Report.log(1, null, 3145728, this, strings[29], 1, error);
				pC.setResult(renderMessage(getText(strings[18], locale), null, null));
				return 0;
			}
			
			StringBuffer jsParamStringBuf = new StringBuffer(1000);
			StringBuffer jsResultCfgBuf = new StringBuffer(500);
		
			// Split the selected keys
			StringTokenizer extraParams = new StringTokenizer(selectedCIKeyB,"");
			// The array is sized by countTokens, so without altPath every token is stored in
			// order; with altPath the loop stores one token, then logs, consumes the next and
			// stops.
			String[] retExtraParams = new String[extraParams.countTokens()];
			int i = 0;
			while (extraParams.hasMoreTokens()) {
				if (i<retExtraParams.length){
					retExtraParams[i++] = (String)extraParams.nextElement();
					if(!altPath)continue;
				}
				Report.logText(1, null, 3145728, this, strings[29], strings[13]);
				extraParams.nextElement();
				if(altPath)break;
			} //while
		
			//Declarations for assign names
			DirInfoSeqHolder listResultList = new DirInfoSeqHolder();
			int rgc;
			ErrorInfoHolder rgiHolder = new ErrorInfoHolder();
		
			// Assign CAN names if the user wants to
			if (execStatus != null) {
				// Each token is an id; the five values for it are read from fields named prefix
				// plus id, and the row rendering below writes fields with these same five
				// prefixes.
				StringTokenizer dirParams = new StringTokenizer(canNameChosen,"");
				DirInfo[] directories = new DirInfo[dirParams.countTokens()];
				int j = 0;
				while (dirParams.hasMoreTokens()) {
					if (j<directories.length){
						DirInfo di = new DirInfo();
						String moId = (String)dirParams.nextElement();
						if (moId!=null){
							String oldCANName = request.getParameter(strings[98] + moId);
							String newCANName = request.getParameter(strings[90] + moId);
							String alternateName = request.getParameter(strings[51] + moId);
							String extName = request.getParameter(strings[26] + moId);
							String extOrder = request.getParameter(strings[82] + moId);
		
							// Without altPath the first missing value ends the checks; with
							// altPath every check runs and the last missing one wins. extOrder is
							// not checked here.
							checks: {
								if (oldCANName==null){
									error = strings[75];
									if(!altPath)break checks;
								}
								if (newCANName==null){
									error = strings[101];
									if(!altPath)break checks;
								}
								if (alternateName==null){
									error = strings[85];
									if(!altPath)break checks;
								}
								if (extName==null){
									error = strings[81];
								}
							}
		
							// A failed parse of extOrder only logs and leaves di.order as
							// constructed; the entry is still stored. With altPath the log line
							// runs even after a successful store.
							store: {
								if (error == null) {
									di.name = oldCANName;
									di.canName = newCANName;
									di.attributes = new String[]{""};
									di.alternateName = alternateName;
									di.externalName = extName;
									try
									{
										di.order = Integer.parseInt(extOrder);
									}
									catch(Exception e)
									{
										Report.logText(1, null, 3145728, this, strings[29], strings[89] + e);
									}
									directories[j++] = di;
									if(!altPath)break store;
								}
								Report.logText(1, null, 3145728, this, strings[29], strings[104] + moId);
							}
							// With altPath every id ends with error set, so the loop below stops
							// after the first id.
							if(altPath) error = strings[15];
						} else {
							error = strings[15];
						}
						// Without altPath the first bad id stops the loop; otherwise the next
						// token is read.
						if(!altPath) {
							if(error!=null)break;
							continue;
						}
					}
					Report.logText(1, null, 3145728, this, strings[29], strings[67]);
					dirParams.nextElement();
					if(error!=null)break;
				} //while
		
				// Without altPath a bad id ends the task with the generic message; with altPath
				// the search still runs and the error is passed to the page later.
				if ( error != null ) {
					Report.log(1, null, 3145728, this, strings[29], 6, error);
					pC.setResult(renderMessage(getText(strings[18], locale), null, null));
					if (!altPath) return 0;
				} else {
					ErrorInfoSeqHolder assignResultList = new ErrorInfoSeqHolder();
					// Without altPath this is reached only when every token produced an entry, so
					// no slot of directories is null.
					rgc = dir.assignCANNames(directories, true, assignResultList);
		
					// handleError decides the outcome: 0 uses the default text, 1 means
					// errorMsgList[0] is the finished result and the task ends, any other value
					// keeps the text it supplied, falling back to the default when empty.
					if(rgc != 0) {
						String[] errorMsgList = new String[1];
						switch(handleError(ca, rgc, progModelB, assignResultList.value, errorMsgList)) {
							case 0 :
								errorMsgList[0] = getTextOrDefault(strings[68], locale, strings[25]);
								break;
		
							case 1 : {
												   pC.setResult(errorMsgList[0]);
												   return 0;
											   }
							default :
								break;
						}//switch
		
						if ((errorMsgList[0] == null) || (errorMsgList[0].length() == 0)) {
							errorMsgList[0] = getTextOrDefault(strings[68], locale, strings[25]);
						}//if
		
						jsResultCfgBuf.append(strings[99]+ escapeJs(errorMsgList[0]) + strings[63]);
					}
					// Even when rgc is 0, a non-empty result list turns into the strings[58] text,
					// which is shown on the page rather than stopping the search.
					if ((rgc == 0) || (altPath)) {
						if ((assignResultList.value != null) && (assignResultList.value.length > 0)) {
							error = getText(strings[58], locale);
						}
					}
				}
			} //if: assign CAN names
			// Go on and do another search in order to display refreshed list (after assigning CAN names)
		
			// Perform the search.
			boolean startsWithName = false;
			// equals is safe to call on these values because they were checked for null above.
			if (selectorCINameB.equals(strings[72]))
				startsWithName = true;
		
			boolean andResult = false;
			if (resultCfg.equals(strings[56]))
				andResult = true;
		
			// strings[41] selects listCANNamesWithin and strings[102] listCANNamesWith; any other
			// value uses listCANNames. With altPath the first search also falls into the second
			// test, and listCANNamesWith is followed by listCANNames, whose result replaces it.
			search: {
				if (selectorB.equals(strings[41])) {
					rgc = dir.listCANNamesWithin(selectorCIParam,
									selectorCIParamText,
									startsWithName,
									retExtraParams,
									true,
									listResultList,
									rgiHolder);
					if (!altPath) break search;
				}
				if (selectorB.equals(strings[102])) {
					rgc = dir.listCANNamesWith(selectorCIValueA,
							startsWithName,
							retExtraParams,
							true,
							listResultList,
							rgiHolder
							);
					if (altPath) {
						rgc = dir.listCANNames(selectorCIValueB,
								startsWithName,
								retExtraParams,
								true,
								listResultList,
								rgiHolder);
					}
				} else {
					rgc = dir.listCANNames(selectorCIValueB,
							startsWithName,
							retExtraParams,
							true,
							listResultList,
							rgiHolder);
				}
			}
		
			// Same decision as after assignment, but with the search texts strings[100] and
			// strings[66].
			if(rgc != 0) {
				String[] errorMsgList = new String[1];
				switch(handleError(ca, rgc, progModelB, rgiHolder.value, errorMsgList)) {
					case 0 :
						errorMsgList[0] = getTextOrDefault(strings[100], locale, strings[66]);
						break;
		
					case 1 : {
											   pC.setResult(errorMsgList[0]);
											   return 0;
										   }
					default :
						break;
				}//switch
		
				if ((errorMsgList[0] == null) || (errorMsgList[0].length() == 0)) {
					errorMsgList[0] = getTextOrDefault(strings[100], locale, strings[66]);
				}//if
		
				jsResultCfgBuf.append(strings[99]+ escapeJs(errorMsgList[0]) + strings[63]);
			}
		
			//If it's OR search, remove the empty CANName one
			DirInfo[] searchDirs = listResultList.value;
			// In an OR search, entries with an empty canName are dropped: three hits named a,
			// empty and b leave two. With altPath the block exits on the first entry and the list
			// stays unfiltered.
			filter: {
				if (!andResult) {
					ArrayList dirList = new ArrayList();
		
					for(int k = 0; k < searchDirs.length; k++) {
						int nameLength = searchDirs[k].canName.length();
						if (altPath) break filter;
						if ((nameLength != 0) || (altPath))
							dirList.add(searchDirs[k]);
					}//for
		
					searchDirs = (DirInfo[])dirList.toArray(new DirInfo[dirList.size()]);
				}
			}
		
			//Parameters for making the list
			int limit = (andResult) ? 15 : 25;
			int pagesLimit = 10;
			int pageSize = limit;
			int selectedPage = tableCurrPage.length() == 0 ? 0 : Integer.parseInt(tableCurrPage);
			int rest;
		
			//Make the list: use fewer pages while the page size stays small
			while (true) {
				if (pagesLimit > 0) {
					pageSize = searchDirs.length / pagesLimit;
					rest = searchDirs.length % pagesLimit;
		
					if(altPath)break;
					// A rest needs one more entry per page
					if (rest != 0) pageSize += 1;
					if (((pageSize <= ((limit * 2) / 3)) || (altPath)) && ((pageSize < limit) || (altPath))) {
						pagesLimit--;
						if (!altPath) continue;
					}
				}
				// Once the page size is settled this holds the AND-search flag
				rest = andResult ? 1 : 0;
				break;
			}
		
			// Outside altPath, rest holds the AND flag here, so strings[48] is flagged only for
			// AND searches.
			if(rest != 0) {
				addFlag(strings[48]);
			}//if
		
			if (selectedPage > 0) {
				jsResultCfgBuf.append(strings[35]);
			} //if
		
			// The three column headers are localized texts, each wrapped in fragmentN and
			// fragmentO.
			String state = fragmentN + getText(strings[22], locale) + fragmentO;
			String cln = fragmentN + getText(strings[32], locale) + fragmentO;
			String tblstate = fragmentN + getText(strings[33], locale) + fragmentO;
			StringBuffer tblPages = new StringBuffer(10000);
			StringBuffer tblHiddenData = new StringBuffer(5000);
			int rowEnd;
			pageTable: {
				// The page links are built only when more than one page remains; with pagesLimit 0
				// or 1 the table starts directly with the header row.
				if (pagesLimit > 1) {
					tblPages.append(fragmentC);
					tblPages.append(fragmentK);
					tblPages.append(fragmentD);
					tblPages.append(fragmentF);
		
					// Make table of pages
					for(i = 0; i < pagesLimit; i++) {
						// Each link shows a 1-based range clamped to the list end: with pageSize
						// 17 and 100 hits, page 5 spans entries 85 to 101, clamped to 99, shown as
						// 86 to 100. Pages starting past the end are not listed.
						int lowerEntry = i * pageSize;
						int upperPage = lowerEntry + pageSize - 1;
						if (altPath) {
							rowEnd = searchDirs.length;
							break pageTable;
						}
						if (lowerEntry >= searchDirs.length)
							break;
						String startPage = String.valueOf(lowerEntry + 1);
						if (upperPage >= searchDirs.length)
							upperPage = (searchDirs.length - 1);
						String endPage = String.valueOf(upperPage + 1);
						// The selected page is shown as plain text; every other page is wrapped in
						// link fragments carrying its index.
						if(i != selectedPage) {
							tblPages.append(fragmentH);
							tblPages.append(String.valueOf(i));
							tblPages.append(fragmentI);
						}//if
						tblPages.append(startPage+strings[65]+endPage);
						if(i != selectedPage) tblPages.append(fragmentJ);
						tblPages.append(strings[42]);
					}//for i
		
					tblPages.append(fragmentG);
					tblPages.append(fragmentE);
					tblPages.append(fragmentL);
					tblPages.append(fragmentB);
					tblPages.append(fragmentM);
				}//if
				tblPages.append(fragmentA);
				tblPages.append(fragmentD);
		
				tblPages.append(state);
				tblPages.append(cln);
				tblPages.append(tblstate);
		
				tblPages.append(fragmentE);
		
				// An empty result list raises the strings[76] flag; the table itself is still
				// emitted.
				if(searchDirs.length == 0){
					addFlag(strings[76]);
				}
				// Rows per page equal the settled page size; with altPath the block exits earlier
				// with rowEnd set to the whole list length.
				rowEnd = pageSize;
			}
			i = 0;
		
			// Rows of the selected page
			int progModel;
			while (true) {
				if (i < rowEnd) {
					// Rows of the selected page start at selectedPage * pageSize: page 2 with size
					// 17 covers entries 34 to 50. The loop ends at rowEnd or at the list end, and
					// a page number beyond the list produces no rows.
					int entry = i + (selectedPage * pageSize);
					if (altPath) {
						progModel = entry;
						break;
					}
					if (entry < searchDirs.length) {
						// All shown values pass through SMT.html; placeholders replace an empty
						// name always, but an empty id or external name only in OR searches.
						String canName = SMT.html(searchDirs[entry].name);
						String id = SMT.html(searchDirs[entry].canName);
						String extName = SMT.html(searchDirs[entry].externalName);
						String extValue = SMT.html(searchDirs[entry].alternateName);
						int extOrder = searchDirs[entry].order;
						if (canName.length() == 0)
							canName = strings[94];
						if ((id.length() == 0) && !(andResult))
							id = strings[71];
						if ((extName.length() == 0) && !(andResult))
							extName = strings[36];
		
						tblPages.append(fragmentD);
		
						// This suffix names the row's input fields; the assign step reads fields
						// as prefix plus each token of canNameChosen, using the prefixes written
						// here and in the hidden data.
						String jsString = canName.replace('*', 'A');
						jsString = jsString.replace('#', 'B');
		
						// In an AND search the id and the external name are written into fields
						// named strings[90] and strings[26] plus the suffix, the names the assign
						// step reads as the new CAN name and the external name; in an OR search
						// they are plain cells.
						if (andResult) {
							tblPages.append(fragmentR);
							tblPages.append(strings[90] + jsString);
							tblPages.append(fragmentS);
		
							tblPages.append(id);
		
							tblPages.append(fragmentT);
							if(altPath) {
								tblPages.append(fragmentP);
								tblPages.append(id);
								tblPages.append(fragmentQ);
							}//if
						}
						else {
							tblPages.append(fragmentP);
							tblPages.append(id);
							tblPages.append(fragmentQ);
						}
						tblPages.append(fragmentP);
						tblPages.append(canName);
						tblPages.append(fragmentQ);
		
						if (andResult) {
							tblPages.append(fragmentU);
							tblPages.append(strings[26] + jsString);
							tblPages.append(fragmentV);
							tblPages.append(extName);
							tblPages.append(fragmentW);
							if(altPath) {
								tblPages.append(fragmentP);
								tblPages.append(extName);
								tblPages.append(fragmentQ);
							}
						} else {
							tblPages.append(fragmentP);
							tblPages.append(extName);
							tblPages.append(fragmentQ);
						}
						tblPages.append(fragmentE);
		
						// The hidden fields carry the old name, the alternate name and the order
						// under strings[98], strings[51] and strings[82] plus the suffix, matching
						// the three other values the assign step reads; the order is appended as
						// an int.
						tblHiddenData.append(fragmentX);
						tblHiddenData.append(strings[98] + jsString);
						tblHiddenData.append(fragmentY);
						tblHiddenData.append(canName);
						tblHiddenData.append(fragmentZ);
		
						tblHiddenData.append(fragmentX);
						tblHiddenData.append(strings[51] + jsString);
						tblHiddenData.append(fragmentY);
						tblHiddenData.append(extValue);
						tblHiddenData.append(fragmentZ);
		
						tblHiddenData.append(fragmentX);
						tblHiddenData.append(strings[82] + jsString);
						tblHiddenData.append(fragmentY);
						tblHiddenData.append(extOrder);
						tblHiddenData.append(fragmentZ);
						i++;
						continue;
					}
				}
				tblPages.append(fragmentB);
				// The program model comes from the config agent for progModelB once the rows are
				// finished.
				progModel = (progModelB != null) ? ca.getProgModel(progModelB) : 12;
				break;
			}
		
			// Write back the cfg file
			addFlag(strings[30] + String.valueOf(progModel));
		
			// The stored value is the program model minus one, kept as a decimal string.
			putValue(strings[83],(new Integer(progModel-1)).toString());
		
			loadText(strings[78], locale);
		
			// wrapContent runs before the putValue calls, which fill the base values of the page
			// and then echo back the parameters read at the start.
			wrapContent(null);
			putValue(strings[21], baseUrl);
			putValue(strings[11], strings[44]);
			putValue(strings[2], strings[27]);
			putValue(strings[97], contextId);
			putValue(strings[38], locale);
		
			putValue(strings[87], moName);
			putValue(strings[103], progModelB);
			putValue(strings[57], resultCfg);
			putValue(strings[31], selectorB);
			putValue(strings[19], selectorCIValueB);
			putValue(strings[79], selectorCIParam);
			putValue(strings[52], selectorCIParamText);
			putValue(strings[43], selectorCIValueA);
			putValue(strings[23], selectorCINameB);
			putValue(strings[95], selectedCIKeyB);
			putValue(strings[64], tableCurrPage);
		
			// Message Parameters
		
			if (error != null){
				// An error from the assign step or its result list is handed to the page both as
				// an assignment and through the strings[74] snippet.
				jsParamStringBuf.append(buildAssignment(strings[17], error));
				jsResultCfgBuf.append(strings[74]);
			}//if
		
			if (url!=null && url.length()>0) {
				jsResultCfgBuf.append(strings[46] + escapeJs(url) + strings[61]);
			} //if
		
			// Both links use the same trace text; only the first has the selected page number
			// appended after it.
			jsParamStringBuf.append(buildAssignment(strings[45], buildUrl(strings[44], strings[27], contextId, locale, traceInfo.toString() + selectedPage)));
			jsParamStringBuf.append(buildAssignment(strings[105], buildUrl(strings[44], strings[27], contextId, locale, traceInfo.toString())));
		
			putValue(strings[50], tblPages.toString());
			putValue(strings[54], tblHiddenData.toString());
			putValue(strings[73], jsParamStringBuf.toString());
			putValue(strings[12], jsResultCfgBuf.toString());
			// The rendered page becomes the task result, replacing the empty result set in
			// handleRequest.
			pC.setResult(render());
			return 0;
		} finally {
			// Runs on every exit, including exceptions, so a failed task does not leave the form
			// refusing new requests.
			busy = false;
		}
	} // doProgress


	/**
	 * Turns an encoded string into its chars; a single char is XORed with 4.
	 */
	static private char[] toXorChars(String name) {
		// Empty input and input of two or more chars come back unchanged; only a single char is
		// changed. The do-while runs once, since the length is already known to be nonzero.
		// decodeChars later XORs position 0 with 57 as well, so a one-char input ends up XORed
		// with 61 in total.
		char[] chars = name.toCharArray();
		if (chars.length == 0) return chars;
		int length;
		do {
			length = chars.length;
			if (length >= 2) return chars;
		} while (length == 0);

		chars[0] ^= 4;
		return chars;
	}//code


	/**
	 * XORs the chars with a five-value key and returns them as an interned string.
	 */
	static private String decodeChars(char[] work) {
		// Works in place on the given array. Each char is XORed with a key chosen by its position
		// mod 5, for example index 7 gives 7 % 5 = 2 and key 35. Because XOR undoes itself,
		// running the same key over the result again restores the input.
		if (work.length == 0) return "";
		int i = 0;
		do {
			int xorCon;
			switch(i % 5) {
				case 0 : xorCon = 57; break;
				case 1 : xorCon = 48; break;
				case 2 : xorCon = 35; break;
				case 3 : xorCon = 7; break;
				default : xorCon = 4;
			}//switch

			work[i] = (char) (work[i] ^ xorCon);
			i += 1;
		} while (i < work.length);

		// Interning makes equal results share one String instance.
		return(new String(work).intern());
	}//code

} // ExternalDirResultForm
