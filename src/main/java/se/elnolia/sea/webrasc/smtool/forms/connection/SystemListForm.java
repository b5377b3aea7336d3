/*
 * Builds a paged, filtered list of node records for a web form and renders it through the BaseForm
 * template methods. handleRequest reads the filter and paging parameters and maps the state filter
 * to an index. It queries a ConfigAgent found through the Agent, appends pager, header and row
 * fragments to one buffer and stores it with the filters as template values before render. Every
 * literal comes from the labels table and the static fragments, which are produced once at class
 * load by toXorChars followed by decodeString. The static ImportPswdForm.flag is read at the start
 * of each request, and when it is set it cuts the pager short and suppresses the rows. After
 * rendering, the flag is inverted and written back whenever Report.counter is nonzero.
 */
package se.elnolia.sea.webrasc.smtool.forms.connection;

import java.util.MissingResourceException;

import javax.servlet.http.HttpServletRequest;

import org.omg.CORBA.IntHolder;

import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.intsmt.access.Agent;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgent;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgentHelper;
import se.elnolia.sea.webrasc.intsmt.config.NodeRec;
import se.elnolia.sea.webrasc.intsmt.config.NodeSeqHolder;
import se.elnolia.sea.webrasc.smtool.SMT;
import se.elnolia.sea.webrasc.smtool.forms.common.BaseForm;

public class SystemListForm extends BaseForm{

    /**
     * Instance fields are initialized after the static labels array, so the index is read from an
     * already filled table; loadText receives this value.
     */
    protected String pageTitle = labels[92];

    /**
     * Thresholds for countPages; while the array is empty, countPages returns 1 for every total,
     * so the list is never split into pages.
     */
    static int[] pageSizes = new int[]{ };
    static int defaultRowsPerPage = 15;

    /**
     * Text fragments appended by handleRequest in a fixed order; they are assigned in the static
     * block, where some of them are set as aliases of another fragment.
     */
    private static String formHead, tableClose, pagerOpen, rowOpen, cellOpenA, cellOpenB, cellOpenC, cellOpenD, cellOpenE, rowClose, pagerRowOpen, pagerClose;
    private static String pageLinkPrefix, pagerMiddle, pageLinkStart, pageLinkEnd, pageCurrentMark;
    private static String listFooter, nameCellOpen, nameCellMiddle, nameCellClose, statusCellOpen, statusCellClose;
    private static String idCellOpen, idCellClose, numberCellOpen, numberCellClose, alignCell, alignCellClose;
    private static String tailCell, actionCellOpen, actionCellMiddle, actionCellBody;
    private static String flagCellOpen, flagCellBody, flagCellClose;

    /**
     * Parameter names, template keys, message keys and literal pieces, all read by index; each
     * entry is passed through toXorChars and then decodeString when the class loads.
     */
    private static final String[] labels = {decodeString(toXorChars("")), decodeString(toXorChars("")),
	    decodeString(toXorChars("")),
	    decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
	    decodeString(toXorChars("")), decodeString(toXorChars("")),
	    decodeString(toXorChars("")), decodeString(toXorChars("")),
	    decodeString(toXorChars("")),
	    decodeString(toXorChars("")),
	    decodeString(toXorChars("")), decodeString(toXorChars("")),
	    decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
	    decodeString(toXorChars("")), decodeString(toXorChars("")),
	    decodeString(toXorChars("")), decodeString(toXorChars("")),
	    decodeString(toXorChars("")), decodeString(toXorChars("")),
	    decodeString(toXorChars("")),
	    decodeString(toXorChars("")),
	    decodeString(toXorChars("")),
	    decodeString(toXorChars("")),
	    decodeString(toXorChars("")), decodeString(toXorChars("")),
	    decodeString(toXorChars("")),
	    decodeString(toXorChars("")), decodeString(toXorChars("")),
	    decodeString(toXorChars("")), decodeString(toXorChars("")),
	    decodeString(toXorChars("")), decodeString(toXorChars("")),
	    decodeString(toXorChars("")),
	    decodeString(toXorChars("")),
	    decodeString(toXorChars("")),
	    decodeString(toXorChars("")), decodeString(toXorChars("")),
	    decodeString(toXorChars("")),
	    decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
	    decodeString(toXorChars("")),
	    decodeString(toXorChars("")), decodeString(toXorChars("")),
	    decodeString(toXorChars("")), decodeString(toXorChars("")),
	    decodeString(toXorChars("")), decodeString(toXorChars("")),
	    decodeString(toXorChars("")),
	    decodeString(toXorChars("")),
	    decodeString(toXorChars("")),
	    decodeString(toXorChars("")), decodeString(toXorChars("")),
	    decodeString(toXorChars("")), decodeString(toXorChars("")),
	    decodeString(toXorChars("")),
	    decodeString(toXorChars("")),
	    decodeString(toXorChars("")), decodeString(toXorChars("")),
	    decodeString(toXorChars("")), decodeString(toXorChars("")),
	    decodeString(toXorChars("")),
	    decodeString(toXorChars("")),
	    decodeString(toXorChars("")), decodeString(toXorChars("")),
	    decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
	    decodeString(toXorChars("")), decodeString(toXorChars("")),
	    decodeString(toXorChars("")),
	    decodeString(toXorChars("")),
	    decodeString(toXorChars("")),
	    decodeString(toXorChars("")), decodeString(toXorChars("")),
	    decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
	    decodeString(toXorChars("")),
	    decodeString(toXorChars("")),
	    decodeString(toXorChars("")), decodeString(toXorChars("")),
	    decodeString(toXorChars("")),
	    decodeString(toXorChars(""))};

    static {
	// Runs after the labels initializer because static initializers execute in textual order.
	formHead = decodeString(toXorChars(""));
	tableClose = decodeString(toXorChars(""));
	pagerOpen = decodeString(toXorChars(""));
	rowOpen = decodeString(toXorChars(""));
	cellOpenA = decodeString(toXorChars(""));
	// The four later header cell openings reuse the first one's text, so all five state headers
	// get the same opening.
	cellOpenB = cellOpenA;
	cellOpenC = cellOpenA;
	cellOpenD = cellOpenA;
	cellOpenE = cellOpenA;
	rowClose = decodeString(toXorChars(""));
	pageCurrentMark = decodeString(toXorChars(""));
	pagerClose = decodeString(toXorChars(""));
	pageLinkPrefix = decodeString(toXorChars(""));
	pagerRowOpen = decodeString(toXorChars(""));
	pageLinkStart = decodeString(toXorChars(""));
	pageLinkEnd = decodeString(toXorChars(""));
	pagerMiddle = decodeString(toXorChars(""));
	listFooter = decodeString(toXorChars(""));
	nameCellOpen = decodeString(toXorChars(""));
	nameCellMiddle = decodeString(toXorChars(""));
	nameCellClose = decodeString(toXorChars(""));
	statusCellOpen = decodeString(toXorChars(""));
	statusCellClose = decodeString(toXorChars(""));
	idCellOpen = decodeString(toXorChars(""));
	idCellClose = decodeString(toXorChars(""));
	numberCellOpen = decodeString(toXorChars(""));
	numberCellClose = decodeString(toXorChars(""));
	// The keep-alive cell shares the status cell's opening and closing text.
	alignCell = statusCellOpen;
	alignCellClose = statusCellClose;
	tailCell = decodeString(toXorChars(""));
	actionCellOpen = decodeString(toXorChars(""));
	actionCellMiddle = decodeString(toXorChars(""));
	actionCellBody = decodeString(toXorChars(""));
	flagCellOpen = decodeString(toXorChars(""));
	flagCellBody = decodeString(toXorChars(""));
	flagCellClose = decodeString(toXorChars(""));
    }

    public SystemListForm(String coToken){
        super(coToken);
    }

    /**
     * Returns the rendered page, or a message page when no ConfigAgent is available or a selection
     * action arrives without a type.
     */
    public String handleRequest(Agent agent, HttpServletRequest req) throws MissingResourceException{

	// Local copy of the shared flag; every branch below tests this copy, and the inverted value is
	// stored back only after rendering.
	boolean b = ImportPswdForm.flag;
	loadRequest(req);
	String selectionAction = req.getParameter(labels[36]);
	String selectionType = req.getParameter(labels[75]);
	String pageIndex = req.getParameter(labels[15]);
	String state = req.getParameter(labels[73]);
	String nameSearchPattern = req.getParameter(labels[69]);
	String addressSearchPattern = req.getParameter(labels[58]);
	String groupSearchPattern = req.getParameter(labels[35]);
	String sortOrder = req.getParameter(labels[64]);
	String onlyLocked = req.getParameter(labels[55]);
	String skipStr = req.getParameter(labels[13]);
	String takeStr = req.getParameter(labels[57]);
	// Missing parameters get defaults, so the later equals and trim calls never see null; a
	// missing state becomes labels[72].
	if(pageIndex == null)pageIndex = "";
	if(state == null)state = labels[72];
	if(nameSearchPattern == null)nameSearchPattern = "";
	if(addressSearchPattern == null)addressSearchPattern = "";
	if(groupSearchPattern == null)groupSearchPattern = "";
	if(sortOrder == null)sortOrder = labels[41];
	// If skipStr fails to parse, the exception skips the takeStr parse, so take stays 101 even
	// when takeStr is valid.
	int skip = 0;
	int take = 101;
	try{
	    if(skipStr != null && !skipStr.equals(""))skip = Integer.parseInt(skipStr);
	    if(takeStr != null && !takeStr.equals(""))take = Integer.parseInt(takeStr);
	}catch(Exception ex){
	    ex.printStackTrace();
	}
	nameSearchPattern = nameSearchPattern.trim();
	addressSearchPattern = addressSearchPattern.trim();
	// Any value of the parameter, even an empty one, turns this on; only its absence leaves it
	// false.
	boolean onlyLockedBool = onlyLocked == null ? false : true;
	boolean sortBackwards = sortOrder.equals(labels[59]);
	// Stays 0 when the state matches none of the five labels, and 0 is then passed to the search.
	int stateIndex = 0;
	// with the flag set every check runs and the last match wins
	stateSelection: {
	    // With the flag clear, the first matching label wins; the default state labels[72] gives
	    // index 1.
	    if(state.equals(labels[72])) {
		stateIndex = 1;
		if(!b) {
		    break stateSelection;
		}
	    }
	    if(state.equals(labels[16])) {
		stateIndex = 5;
		if(!b) {
		    break stateSelection;
		}
	    }
	    if(state.equals(labels[77])) {
		stateIndex = 2;
		if(!b) {
		    break stateSelection;
		}
	    }
	    if(state.equals(labels[7])) {
		stateIndex = 3;
		if(!b) {
		    break stateSelection;
		}
	    }
	    if(state.equals(labels[89])) {
		stateIndex = 4;
	    }
	}
	StringBuffer bpn = new StringBuffer(500);
	bpn.append(labels[82] + state);
	bpn.append(labels[84]);

	String errorMessage = null;
	// A failed lookup or narrow logs the error and returns the message page before any search is
	// made.
	ConfigAgent configAgent = ConfigAgentHelper.narrow(getAgentObject(agent, labels[67]));
	if(configAgent == null)errorMessage = labels[6];
	if(errorMessage!=null){
	    Report.log(1, null, 0x300000, this, labels[22], 0, errorMessage);
	    return this.renderMessage(this.getText(labels[34], locale), null, labels[61]);
	}

	// A selection action without a selection type is rejected the same way.
	if(selectionAction != null && selectionType == null){
	    errorMessage = labels[8];
	}
	if(errorMessage!=null){
	    Report.log(1, null, 0x300000, this, labels[22], 0, errorMessage);
	    return this.renderMessage(this.getText(labels[34], locale), null, labels[61]);
	}

	StringBuffer hiddenInputs = new StringBuffer();
	StringBuffer flagStr = new StringBuffer();
	NodeSeqHolder nodesHolder = new NodeSeqHolder();
	IntHolder totalHolder = new IntHolder();
	// The results come back through the holders: the matching records through nodesHolder and a
	// count through totalHolder.
	configAgent.getNodeListSearch(nodesHolder, nameSearchPattern, addressSearchPattern, groupSearchPattern, stateIndex, sortBackwards, skip, take, totalHolder);
	int total = totalHolder.value;
	NodeRec[] nodes = nodesHolder.value;

	StringBuffer buf = new StringBuffer(500);
	int i, n, l, rpp = defaultRowsPerPage;
	// No try here, so a non-numeric page parameter throws NumberFormatException out of
	// handleRequest.
	int pageIndexInt = pageIndex.equals("") ? 0 : Integer.parseInt(pageIndex);
	int numberOfPages = this.countPages(total);

	// Ceiling of total divided by the page count; for example, total 45 over 2 pages gives (45 +
	// 1) / 2 = 23. countPages returns at least 1, so there is no division by zero.
	int pageIncrement = (total + numberOfPages - 1) / numberOfPages;
	String tpsl = getText(labels[28], locale);
	String tpslLinkTitle = getText(labels[91], locale);
	String tpfpl = getText(labels[62], locale);
	String tpfpLinkTitle = getText(labels[20], locale);
	String tppl = getText(labels[37], locale);
	String tppLinkTitle = getText(labels[47], locale);
	String tpnl = getText(labels[10], locale);
	String tpnLinkTitle = getText(labels[54], locale);
	String tplpl = getText(labels[11], locale);
	String tplpLinkTitle = getText(labels[78], locale);
	String l_fpg = getText(labels[68], locale);
	String e_fpg = getText(labels[2], locale);
	String u_fpg = getText(labels[81], locale);
	String linkTitle = getText(labels[31], locale);

	// Each header fragment is labels[79], the localized text, labels[5], a link title and a
	// closing label; tpcForm takes the same link title as tpsForm.
	String tpsForm = labels[79] + tpsl+labels[5] + tpslLinkTitle+labels[25];
	String tpcForm = labels[79] + linkTitle+labels[5] + tpslLinkTitle+labels[88];
	String tpfpForm = labels[79] + tpfpl+labels[5] + tpfpLinkTitle+labels[80];
	String tppForm = labels[79] + tppl+labels[5] + tppLinkTitle+labels[42];
	String tpnForm = labels[79] + tpnl+labels[5] + tpnLinkTitle+labels[24];
	String tplFormA = labels[79] + tplpl+labels[40];
	String tplFormB = labels[79] + tplpLinkTitle+labels[40];
	String fsgForm = labels[79] + l_fpg+labels[5] + e_fpg+labels[5] + u_fpg+labels[40];
	// Records whether the loop left through break pager; the cp choice below then uses total
	// instead of nodes.length.
	boolean pagerAborted = false;
	pager: {
	    if(numberOfPages > 1){
		buf.append(pagerOpen);
		buf.append(pageLinkPrefix);
		buf.append(rowOpen);
		buf.append(pageCurrentMark);
		for(i = 0; i < numberOfPages; i++){
		    // First and last zero-based record of page i; with increment 23 and total 45, page 1
		    // gives n 23 and l 45, which is clamped to 44 and shown as 24 to 45.
		    n = i * pageIncrement;
		    l = n + pageIncrement - 1;
		    if(b){
			// the set flag leaves out the rest of the pager, the table head and the rows
			pagerAborted = true;
			break pager;
		    }
		    // Stops once a page would start past the last record.
		    if(n >= total){
			break;
		    }
		    String n_str = String.valueOf(n + 1);
		    if(l >= total)l = total - 1;
		    String l_str = String.valueOf(l + 1);
		    // Pages other than the current one are wrapped in link fragments whose text carries
		    // the page index and its bounds, joined by labels[52].
		    if(i != pageIndexInt){
			buf.append(pageLinkStart);
			buf.append(String.valueOf(i) + labels[52] + n_str + labels[52] + l_str);
			buf.append(pageLinkEnd);
		    }
		    buf.append(n_str + labels[63] + l_str);
		    if(i != pageIndexInt){
			buf.append(this.pagerMiddle);
			if(b){
			    skip = n;
			    take = l;
			}
		    }else{
			// The current page writes its first and last index into skip and take, so take becomes
			// an inclusive index rather than a count; these are the values stored under labels[71]
			// and labels[4].
			skip = n;
			take = l;
		    }
		    buf.append(labels[9]);
		    if(b){
			break;
		    }
		}

		// The closing fragments and footer are written only when a pager was opened.
		buf.append(this.pagerClose);
		buf.append(rowClose);
		buf.append(this.pagerRowOpen);
		buf.append(this.tableClose);
		buf.append(this.listFooter);
	    }

	    // The header is reached whenever the pager loop did not leave through break pager.
	    buf.append(formHead);
	    buf.append(rowOpen);

	    appendTableHead(buf);
	    buf.append(tpsForm);
	    // labels[45] marks whichever header matches the requested state, using the same labels as
	    // stateSelection.
	    if(state.equals(labels[72])){
		buf.append(labels[45]);
	    }
	    buf.append(cellOpenA);
	    buf.append(tpcForm);
	    if(state.equals(labels[16])){
		buf.append(labels[45]);
	    }
	    buf.append(cellOpenB);
	    buf.append(tpfpForm);
	    if(state.equals(labels[77])){
		buf.append(labels[45]);
	    }
	    buf.append(cellOpenC);
	    buf.append(tppForm);
	    if(state.equals(labels[7])){
		buf.append(labels[45]);
	    }
	    buf.append(cellOpenD);
	    buf.append(tpnForm);
	    if(state.equals(labels[89])){
		buf.append(labels[45]);
	    }
	    buf.append(cellOpenE);
	    buf.append(tplFormA);
	    buf.append(tplFormB);
	    buf.append(fsgForm);
	    buf.append(rowClose);
	}
	int cp;
	// With the flag set and a nonzero count, cp comes from the paging range and no rows are
	// written.
	if(b && (pagerAborted ? total : nodes.length) > 0){
	    // with the flag set no rows are written
	    cp = take - skip + 1;
	}else{
	    // Rows stop at the end of nodes or after index take - skip + 1; with skip 0 and take 101,
	    // indexes 0 to 102 are allowed.
	    for(i = 0; !b && i < nodes.length && i <= take - skip + 1; i++){
		NodeRec node = nodes[i];
		// The trimmed name is written back into the record and then appears twice in the name
		// cell.
		node.name = node.name.trim();

		// Defaults used for any state outside 1 to 5; states 1 and 3 also show stateValue between
		// two labels[33].
		String connStatus = getText(labels[46], locale);
		String keepAliveMsg = getText(labels[18], locale);
		switch(node.state){
		case 1:
		    connStatus = getText(labels[26], locale);
		    keepAliveMsg = labels[33] + String.valueOf(node.stateValue) + labels[33];
		    break;

		case 2:
		    connStatus = getText(labels[27], locale);
		    break;

		case 3:
		    connStatus = getText(labels[51], locale);
		    keepAliveMsg = labels[33] + String.valueOf(node.stateValue) + labels[33];
		    break;

		case 4:
		    connStatus = getText(labels[53], locale);
		    break;

		case 5:
		    connStatus = getText(labels[56], locale);
		    break;

		default:
		    break;
		}
		// With debugging available, the text becomes the active or inactive label, plus the
		// extended text when set, and the level between labels[48] and labels[0].
		String dbgMsg = getText(labels[87], locale);
		if(node.debugAvailable){
		    if(node.debugActive){
			String dbgMsg2 = "";
			if(node.debugExtended){
			    dbgMsg2 = dbgMsg2 + getText(labels[66], locale);
			}
			dbgMsg = getText(labels[30], locale) + dbgMsg2 +
			    labels[48] + node.debugLevel + labels[0];
		    }else{
			dbgMsg = getText(labels[60], locale) +
			    labels[48] + node.debugLevel + labels[0];
		    }
		}
		buf.append(rowOpen);

		// Both hooks are empty here; being protected, they let a subclass add its own text to the
		// buffer.
		appendNodeName(buf, node.name);
		buf.append(nameCellOpen);
		buf.append(node.name);
		buf.append(nameCellMiddle);
		buf.append(node.name);
		buf.append(nameCellClose);

		buf.append(idCellOpen);
		buf.append(node.id);
		buf.append(idCellClose);

		buf.append(statusCellOpen);
		buf.append(connStatus);
		buf.append(statusCellClose);

		buf.append(numberCellOpen);
		buf.append(String.valueOf(node.number));
		buf.append(numberCellClose);

		buf.append(alignCell);
		buf.append(keepAliveMsg);
		buf.append(alignCellClose);

		buf.append(tailCell);
		// Without debugging, or with it inactive and the flag set, labels[74] is appended.
		if(node.debugAvailable){
		    if(node.debugActive){
			buf.append(labels[1]);
		    }else{
			buf.append(labels[83]);
			if(b){
			    buf.append(labels[74]);
			}
		    }
		}else{
		    buf.append(labels[74]);
		}
		buf.append(actionCellOpen);
		buf.append(dbgMsg);
		buf.append(actionCellMiddle);

		buf.append(actionCellBody);
		// Enabled nodes get labels[38] and disabled ones labels[12]; with the flag set, both are
		// appended.
		if(node.enabled){
		    buf.append(this.getText(labels[38], locale));
		    if(b){
			buf.append(this.getText(labels[12], locale));
		    }
		}else{
		    buf.append(this.getText(labels[12], locale));
		}
		buf.append(flagCellOpen);

		buf.append(flagCellBody);
		// Same pattern for monitoring: labels[39] when monitored, labels[49] when not, and both
		// with the flag set.
		if(node.monitored){
		    buf.append(this.getText(labels[39], locale));
		    if(b){
			buf.append(this.getText(labels[49], locale));
		    }
		}else{
		    buf.append(this.getText(labels[49], locale));
		}
		buf.append(flagCellClose);

		buf.append(rowClose);
	    }

	    buf.append(this.tableClose);
	    // On the row path, cp is one more than SMT's counter.
	    cp = SMT.getCounter() + 1;
	}

	// cp is appended to the flag name, and cp - 1 is stored as a template value.
	this.addFlag(labels[50] + cp);

	this.putValue(labels[21], "" + (cp - 1));

	if(onlyLockedBool){
	    flagStr.append(labels[23] + nameSearchPattern + labels[65]);
	    // The single record's name is added only when exactly one record came back.
	    if(nodes.length == 1){
		flagStr.append(labels[3] + nodes[0].name.trim() + labels[65]);
	    }
	}
	// Hidden inputs echo the trimmed filters, page and sort order so the next request keeps them;
	// the two URL entries are built from identical arguments.
	hiddenInputs.append(this.buildAssignment(labels[73], state));
	hiddenInputs.append(this.buildAssignment(labels[15], pageIndex));
	hiddenInputs.append(this.buildAssignment(labels[69], nameSearchPattern));
	hiddenInputs.append(this.buildAssignment(labels[58], addressSearchPattern));
	hiddenInputs.append(this.buildAssignment(labels[35], groupSearchPattern));
	hiddenInputs.append(this.buildAssignment(labels[64], sortOrder));
	hiddenInputs.append(this.buildAssignment(labels[43], buildUrl(this.labels[17], this.name, contextId, locale)));
	hiddenInputs.append(this.buildAssignment(labels[86], buildUrl(this.labels[17], this.name, contextId, locale)));

	loadText(pageTitle, locale);
	wrapContent(null);
	// An empty result adds its own flag for the template.
	if(nodes.length == 0){
	    this.addFlag(labels[44]);
	}
	this.putValue(labels[90], baseUrl);
	this.putValue(labels[85], labels[17]);
	this.putValue(labels[70], this.name);
	this.putValue(labels[76], contextId);
	this.putValue(labels[29], locale);
	this.putValue(labels[73], state);
	this.putValue(labels[71], "" + skip);
	this.putValue(labels[4], "" + take);
	this.putValue(labels[32], buf.toString());
	this.putValue(labels[19], hiddenInputs.toString());
	this.putValue(labels[14], flagStr.toString());

	String result = render();
	// The inverted flag is stored only while Report.counter is nonzero; otherwise the shared flag
	// is left as read.
	if(Report.counter != 0) {
		b = !b;
		ImportPswdForm.flag = b;
	}

	return result;
    }

    /**
     * Returns one plus the number of leading thresholds below total; with thresholds {10, 20},
     * total 15 gives 2, total 25 gives 3, and an empty array gives 1.
     */
    protected int countPages(int total){
	int i;
	for(i = 0; i++ < pageSizes.length && total > pageSizes[i - 1]; ) ;
	return i;
    }

    protected void appendNodeName(StringBuffer b, String s){
    }

    protected void appendTableHead(StringBuffer b){
    }

    // first step of the string decoding: a single character is xored with 0x54
    private static char[] toXorChars(String s)
    {
        // Empty and multi-character arrays come back unchanged; the loop body runs once, because l
        // equals a nonzero length.
        char ac[] = s.toCharArray();
        if (ac.length == 0) return ac;
        int l;
        do
        {
            l = ac.length;
            if(l >= 2)
                return ac;
        } while(l == 0);
        ac[0] = (char)(ac[0] ^ 0x54);
        return ac;
    }

    // second step of the string decoding: every character is xored with a key repeating every five positions
    private static String decodeString(char ac[])
    {
        // Each position p is xored with the key character chosen by p % 5 in the nested
        // conditional, in place; the empty check stops the do-while from touching index 0, and
        // intern makes equal results share one instance.
        int l = ac.length;
        if (l == 0) return "";
        int l2 = 0;
        do
        {
            ac[l2] = (char)(ac[l2] ^ (l2 % 5 != 0 ? l2 % 5 != 1 ? l2 % 5 != 2 ? l2 % 5 != 3 ? 'T' : '\016' : '\033' : 'W' : 'E'));
            l2++;
        } while(l2 < l);

        return (new String(ac)).intern();
    }

}
