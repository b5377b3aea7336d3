/*
 * Unit tests of the forms' base classes and helpers, run in-process with no web server: each test
 * builds the forms directly and feeds them proxies made by Fakes. A one-text bundle is loaded
 * before each test and cleared after it, so any page a form renders comes out as "<m>…</m>" and
 * can be told apart from null or an error text. MOForm and LogForm are minimal subclasses that
 * give access to the base classes' checks. session builds one object that is both an Agent and an
 * HttpServletRequest; it answers getSpecAgent with a ConfigAgent that hands out the given MO.
 */
package se.elnolia.sea.webrasc.smtool.forms.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static se.elnolia.sea.webrasc.smtool.forms.common.BaseForm.escapeJs;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.elnolia.sea.webrasc.common.TempRights;
import se.elnolia.sea.webrasc.common.i18n.I18n;
import se.elnolia.sea.webrasc.intsmt.access.Agent;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.AttValHolder;
import se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgent;
import se.elnolia.sea.webrasc.intsmt.config.DECT;
import se.elnolia.sea.webrasc.intsmt.config.DirInfo;
import se.elnolia.sea.webrasc.intsmt.config.DirInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.Directory;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ExtInfo;
import se.elnolia.sea.webrasc.intsmt.config.ExtInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ExtensionMgr;
import se.elnolia.sea.webrasc.intsmt.config.ManagedObject;
import se.elnolia.sea.webrasc.intsmt.config.ManagedObjectHolder;
import se.elnolia.sea.webrasc.smtool.RedirectRequest;
import se.elnolia.sea.webrasc.smtool.SMT;
import se.elnolia.sea.webrasc.smtool.forms.config.system.DECTConfigurationForm;
import se.elnolia.sea.webrasc.smtool.forms.config.directory.ExternalDirResultForm;
import se.elnolia.sea.webrasc.smtool.forms.config.directory.UsedDirResultForm;
import se.elnolia.sea.webrasc.smtool.forms.config.extension.AssignListForm;

/**
 * The rules the forms rest on: MO errors, fault log names and files, the HTML of the IP forms,
 * the request's values escaped in the page, error links, rights and the redirect.
 */
class FormRulesTest {
	@TempDir
	File dir;

	/**
	 * handleRequest returns null, so only the helpers inherited from MOBaseForm are exercised.
	 */
	static class MOForm extends MOBaseForm {
		MOForm() {
			super("MOForm");
		}

		public String handleRequest(Agent agent, HttpServletRequest request) {
			return null;
		}
	}

	/**
	 * As MOForm, but for the checks FaultBaseForm adds.
	 */
	static class LogForm extends FaultBaseForm {
		LogForm() {
			super("LogForm");
		}

		public String handleRequest(Agent agent, HttpServletRequest request) {
			return null;
		}
	}

	@BeforeEach
	void template() throws Exception {
		// the one text of every hidden key (""): the message page's template
		Files.writeString(new File(dir, "t.properties").toPath(), "=<m>____.</m>\n");
		// The bundle is named by its path without the ".properties" ending.
		I18n.getInstance().load("", new String[] { new File(dir, "t").getPath() }, "");
	}

	@AfterEach
	void reset() {
		I18n.getInstance().load("", new String[0], "");
	}

	@Test
	void moErrorsGiveThePageOrTheMessagesOfTheErrors() {
		MOForm form = new MOForm();
		// Code 0 gives null, so a form goes on; 4023 gives the message page, here rendered with an
		// empty message.
		assertNull(form.checkMO(null, 0, "node", "mo"));
		assertEquals("<m></m>", form.checkMO(null, 4023, "node", "mo", "no MO"));

		String[] out = new String[1];
		// With no errors the result is 0 and out is left untouched; a null error on an offline
		// node gives 1 and the message page in out.
		assertEquals(0, form.handleError(Fakes.configAgent(true), 7, "node", new ErrorInfo[0], out));
		assertNull(out[0]);
		assertEquals(1, form.handleError(Fakes.configAgent(false), 7, "node", (ErrorInfo) null, out));
		assertEquals("<m></m>", out[0]);
		// "1$" and "2$" are replaced by the error's parameters in order, and the texts of several
		// errors are joined with "\n": "bad p1 of p2\ngone".
		ErrorInfo[] errors = { new ErrorInfo("bad 1$ of 2$", 5, new String[] { "p1", "p2" }), new ErrorInfo("gone", 6, null) };
		assertEquals(2, form.handleError(Fakes.configAgent(true), 7, "node", errors, out));
		assertEquals("bad p1 of p2\ngone", out[0]);
		// no node named (the scheduler's): the node's state is not asked
		assertEquals(2, form.handleError(null, 7, "", errors[1], out));
		assertEquals("gone", out[0]);
		// a holder the agent filled with no error: its default text
		assertEquals("none", BaseForm.formatError(new ErrorInfoHolder(), "", "none"));
		assertNull(BaseForm.formatError((ErrorInfo) null, "", null));
	}

	@Test
	void faultFormsNameTheLogAndItsDumpFile() {
		LogForm form = new LogForm();
		// The name after the last "|" is taken, or the whole name when it has none.
		assertEquals("warning", FaultBaseForm.extractLogName("node|logs|warning"));
		assertEquals("alarm", FaultBaseForm.extractLogName("alarm"));
		// Example: " ../x\\y z.txt " is trimmed, cut after its last slash or backslash and has its
		// space made "_", giving "y_z.txt".
		assertEquals("y_z.txt", FaultBaseForm.formatFileName(" ../x\\y z.txt "));
		// A null log name is refused with the message page; a named one passes with null.
		assertEquals("<m></m>", form.checkAccess(null, null));
		assertNull(form.checkAccess(null, "node|logs|warning"));
		// The default name depends on the checkAccess call before it: "node|logs|warning" becomes
		// "node_logs_warning.txt", so the order of these calls matters.
		assertEquals("node_logs_warning.txt", form.defaultFileName());
		assertTrue(form.checkOnline(true));
	}

	@Test
	void htmlOfTablesFieldsAndNavigation() {
		// With two columns, three cells fill one row of two and a second row of one; the language
		// "en" becomes the table's lang attribute.
		HTMLGenerator html = new HTMLGenerator("en");
		html.beginTable(0);
		html.setTableClass("list");
		html.addTitle(2, "T");
		for (String cell : new String[] { "a", "b", "c" })
			html.addCell(cell);
		html.endTable();
		assertEquals("<table class=\"list\" border=\"0\" lang=\"en\">\n<tr><th colspan=\"2\" class=\"title\">T</th></tr>\n"
				+ "<tr><td>a</td><td>b</td></tr>\n<tr><td>c</td></tr>\n</table>\n", html.content.toString());

		html = new HTMLGenerator(null);
		html.addHeaders(3, new String[] { "x", "y", "z" });
		// In column mode cells fill one row until endRow closes it with the id "r1"; back in row
		// mode each field gets its own row unless setSameRow(true) keeps the next fields on one
		// row.
		html.setRowMode(false);
		html.addCell("1");
		html.addCell("2");
		html.addCell("3");
		html.addCell("4");
		html.endRow("r1");
		html.setRowMode(true);
		// A field added while not editable is written readonly.
		html.setEditable(false);
		html.addTextField("Name", "pName", 8, 6);
		html.setEditable(true);
		html.setSameRow(true);
		html.addSelect("Kind", "pKind", new String[] { "SIP", "1", "H.323", "2" });
		html.addCheckbox("On", "pOn");
		html.setSameRow(false);
		html.addHeading(1, "IPU");
		html.addFooter("end");
		html.finish();
		String content = html.content.toString();
		assertTrue(content.contains("<tr id=\"r1\"><td>1</td><td>2</td><td>3</td><td>4</td></tr>"), content);
		assertTrue(content.contains("<tr><td>Name</td><td><input type=\"text\" name=\"pName\" size=\"8\" maxlength=\"6\" value=\"\" readonly></td></tr>"), content);
		assertTrue(content.contains("<tr><td>Kind</td><td><select name=\"pKind\"><option value=\"1\">SIP</option><option value=\"2\">H.323</option></select></td>"
				+ "<td>On</td><td><input type=\"checkbox\" name=\"pOn\"></td></tr>"), content);
		// Headings and footers go to their own buffers, not to content.
		assertEquals("<h1>IPU</h1>\n", html.heading.toString());
		assertEquals("end\n", html.footer.toString());

		html = new HTMLGenerator(null);
		// nextColumn opens a new cell and newLine a new row; as the expected text shows, the
		// column opened just before newLine leaves no empty cell.
		html.beginNavigation();
		html.addText("pages");
		html.nextColumn();
		html.addLink("1-50", "?p=0");
		html.nextColumn();
		html.newLine();
		html.addText("more");
		html.endNavigation();
		assertEquals("<table border=\"0\">\n<tr><td>pages</td><td><a href=\"?p=0\">1-50</a></td></tr>\n<tr><td>more</td></tr>\n</table>\n",
				html.content.toString());
	}

	@Test
	void errorsLinkToTheirFields() {
		// The first error names field "name" and links to "#pname" through the customizer's label
		// and tooltip; the second names no field and shows its label only.
		ErrorInfo[] errors = { new ErrorInfo("too long", 3, new String[] { "name" }), new ErrorInfo("busy", 4, new String[0]) };
		ErrorInfoGenerator generator = new ErrorInfoGenerator(errors, new LinkCustomizer() {
			public String customizeLabel(ErrorInfo error, String message, String label) {
				return "[" + label + "]";
			}

			public String customizeTooltip(ErrorInfo error, String message, String tooltip) {
				return tooltip + "!";
			}
		}, "en");
		assertEquals("<a href=\"#pname\" title=\"pname!\">[too long]</a><br>\n[busy]<br>\n", generator.output.toString());
		// With a key array the first error links to "#k1" with an empty title; the second has no
		// key and stays plain text.
		generator = new ErrorInfoGenerator(errors, new String[] { "k1" }, "hint", "en");
		assertEquals("<a href=\"#k1\" title=\"\">too long</a><br>\nbusy<br>\n", generator.output.toString());
	}

	@Test
	void requestValuesAreEscapedInThePage() throws Exception {
		// the parameters' names are hidden (""), so one value is the request's context id, locale, MO, form name, ...
		MOForm form = new MOForm();
		// Quotes in a request value come out as &quot; in the rendered page.
		form.loadRequest(Fakes.request("", "\"sv\""));
		form.loadText("", "");
		assertEquals("<m>&quot;sv&quot;</m>", form.render());
		// the DECT form writes the form name into the page's script
		Object dect = Fakes.of((method, args) -> {
			switch (method) {
			case "setAttributes": ((ErrorInfoSeqHolder) args[1]).value = new ErrorInfo[0]; return 0;
			case "getAttributes": ((AttValSeqHolder) args[1]).value = new AttVal[0]; return 0;
			default: throw new UnsupportedOperationException(method);
			}
		}, DECT.class);
		assertEquals("<m>" + escapeJs("Ann's") + "</m>",
				new DECTConfigurationForm("DECTConfigurationForm").handleRequest((Agent) session(dect), Fakes.request("", "Ann's")));
	}

	@Test
	void rightsByRangesAndLists() {
		TempRights rights = TempRights.getInstance();
		// With true, one allowed attribute is enough (7 fails but 10 is in {10,10}); with false,
		// all must be in range (6 is not).
		rights.setRights(new int[][] { { 1, 5 }, { 10, 10 } }, true);
		assertTrue(rights.checkAttributes(new int[] { 7, 10 }, true));
		assertFalse(rights.checkAttributes(new int[] { 6, 9 }, true));
		assertTrue(rights.checkAttributes(new int[] { 1, 5, 10 }, false));
		assertFalse(rights.checkAttributes(new int[] { 1, 6 }, false));
		assertTrue(rights.checkOperations(new int[] { 9, 2 }, new int[] { 3, 4 }));
		// After rights are set with false, even attribute 3 inside 1–5 is refused.
		rights.setRights(new int[][] { { 1, 5 } }, false);
		assertFalse(rights.checkAttributes(new int[] { 3 }, true));
	}

	@Test
	void aRedirectCarriesTheRequestsParametersWithTheOnesSetAnew() {
		// The redirect starts from the wrapped request's parameters; setParameter replaces view
		// and adds progressId.
		RedirectRequest request = new RedirectRequest(Fakes.request("view", "A", "x", "1 2"));
		request.setParameter("view", "ProgressForm");
		request.setParameter("progressId", "a&b");
		assertEquals("1 2", request.getParameter("x"));
		String page = SMT.getInstance().redirect(request);
		// Values are URL-encoded ("1 2" → "1+2", "a&b" → "a%26b") and the separators HTML-escaped
		// as &amp;; the replaced view keeps its place and the new progressId comes last.
		assertTrue(page.contains("url=" + SMT.getServletUrl() + "?view=ProgressForm&amp;x=1+2&amp;progressId=a%26b\""), page);
	}

	/** A session (and request, of the parameters given) whose ConfigAgent gives the MO, its node online, of model 12, no rights. */
	static Object session(Object mo, String... parameters) {
		HttpServletRequest request = Fakes.request(parameters);
		// The ConfigAgent answers only the calls listed; any other call throws, so a test fails on
		// a form call it did not plan for.
		Object config = Fakes.of((method, args) -> {
			switch (method) {
			case "isOnline": return true;
			case "getMO":
			case "getMO2": ((ManagedObjectHolder) args[1]).value = (ManagedObject) mo; return 0;
			case "getProgModel": return 12;
			case "getMyRights": ((LongSeqSeqHolder) args[0]).value = new int[0][]; return 0;
			default: throw new UnsupportedOperationException(method);
			}
		}, ConfigAgent.class);
		// Every call other than getSpecAgent is answered as getParameter of its first argument, so
		// the same proxy serves as Agent and request.
		return Fakes.of((method, args) -> {
			if (!method.equals("getSpecAgent"))
				return request.getParameter((String) args[0]);
			((org.omg.CORBA.ObjectHolder) args[1]).value = (org.omg.CORBA.Object) config;
			return 0;
		}, Agent.class, HttpServletRequest.class);
	}

	@Test
	void storedNamesAreShownAsTheyWereEnteredInTheListsOfExtensionsAndShortNumbers() {
		// Collects every text the forms put into their pages, to check how the names were escaped.
		List<String> values = new ArrayList<>();
		// an extension and a short number named with characters that HTML and JavaScript give a meaning
		String name = "O'Brien & Sons", value = "Sales \"East\"", can = "Joe's \"Pizza\" & Pasta";
		// Calls not listed, i.e. setAttribute, return 0.
		Object extensions = Fakes.of((method, args) -> {
			switch (method) {
			case "assignExt": ((ErrorInfoSeqHolder) args[1]).value = new ErrorInfo[0]; return 0;
			case "listDigitalExt":
				((ExtInfoSeqHolder) args[3]).value = new ExtInfo[] { new ExtInfo("201", name, value, "", (byte) 1, "", (byte) 0, (short) 0, "", "201") };
				return 0;
			case "getAttribute": ((AttValHolder) args[1]).value = new AttVal("", "", (short) 0, (short) 0, new int[0]); return 0;
			default: return 0; // setAttribute
			}
		}, ExtensionMgr.class);
		// the form's parameter names are hidden (""), so one parameter answers them all
		new AssignListForm("AssignListForm") {
			public void putValue(String key, String text) {
				values.add(text);
				super.putValue(key, text);
			}
		}.handleRequest((Agent) session(extensions), Fakes.request("", ""));
		Object directory = Fakes.of((method, args) -> {
			switch (method) {
			case "assignCANNames": ((ErrorInfoSeqHolder) args[2]).value = new ErrorInfo[0]; return 0;
			case "listCANNames":
				((DirInfoSeqHolder) args[4]).value = new DirInfo[] { new DirInfo((byte) 0, "100", "100", new String[0], "", "", 0, false, false, can,
						new String[0], "201", name) };
				return 0;
			default: throw new UnsupportedOperationException(method);
			}
		}, Directory.class);
		// the task's keys for the session and the request are hidden (both ""): one object is both; "0" is the page
		Hashtable<String, Object> task = new Hashtable<>();
		task.put("", session(directory, "", "0", "0", "201"));
		// The display of three empty texts gives the client somewhere to report the task's
		// progress.
		ProgressClient client = new ProgressClient(null, null, task);
		client.addDisplay(new ProgressDisplay(new String[] { "", "", "" }));
		new ExternalDirResultForm("ExternalDirResultForm") {
			public void putValue(String key, String text) {
				values.add(text);
				super.putValue(key, text);
			}
		}.runProgressTask(client, task);

		// Each name must appear HTML-escaped and never raw.
		String all = String.join("\n", values);
		for (String text : new String[] { name, value, can })
			assertTrue(all.contains(SMT.html(text)) && !all.contains(text), all);
		// in the script the extension's name is a string
		assertTrue(all.contains(BaseForm.escapeJs(name) + BaseForm.escapeJs(name)), all);
	}

	@Test
	void theDirectoryResultListsShowTheirFirstPageWhenNoPageIsChosen() {
		// one directory entry; the list and assign calls of both forms answer it
		Object directory = Fakes.of((method, args) -> {
			// A new array on each call, so what one form does to the list it gets cannot reach the
			// other.
			DirInfo[] found = { new DirInfo((byte) 0, "100", "100", new String[0], "", "", 0, false, false, "Ann", new String[0], "201", "Ann") };
			switch (method) {
			case "assignCANNames": ((ErrorInfoSeqHolder) args[2]).value = new ErrorInfo[0]; return 0;
			case "listCANNamesWithin": ((DirInfoSeqHolder) args[5]).value = found; return 0;
			case "assignDirNums": ((ErrorInfoSeqHolder) args[1]).value = new ErrorInfo[0]; return 0;
			case "listDirNumsWithin": ((DirInfoSeqHolder) args[4]).value = found; return 0;
			default: throw new UnsupportedOperationException(method);
			}
		}, Directory.class);
		// the parameters' names are hidden (""): the one empty value is also the page, as the page the forms
		// write back holds it when the request named none
		for (ProgressInitiator form : new ProgressInitiator[] { new ExternalDirResultForm("ExternalDirResultForm"),
				new UsedDirResultForm("UsedDirResultForm") }) {
			Hashtable<String, Object> task = new Hashtable<>();
			task.put("", session(directory, "", ""));
			ProgressClient client = new ProgressClient(null, null, task);
			client.addDisplay(new ProgressDisplay(new String[] { "", "", "" }));
			// The task returns 0 and leaves the message page as the client's page.
			assertEquals(0, form.runProgressTask(client, task));
			assertTrue(client.getPage().startsWith("<m>"), client.getPage());
		}
	}

	@Test
	void theDirectorySearchesKeepTheRequestsParametersAfterTheResponseIsSent() throws Exception {
		for (String name : new String[] { "ExternalDirResultForm", "UsedDirResultForm" }) {
			Map<String, String[]> parameters = new HashMap<>(Map.of("a", new String[] { "1" }));
			HttpServletRequest request = (HttpServletRequest) Fakes.of((method, args) -> {
				switch (method) {
				// A copy per call: a form that keeps the map it got still has "a" after parameters
				// is cleared.
				case "getParameterMap": return new HashMap<>(parameters);
				case "getParameter": return parameters.containsKey(args[0]) ? parameters.get(args[0])[0] : null;
				default: return null;
				}
			}, HttpServletRequest.class);
			// the task's data as the search's thread gets them
			CompletableFuture<Hashtable<String, Object>> task = new CompletableFuture<>();
			// The subclasses only hand the task's data to the future and run no search; it can be
			// completed from whatever thread runs the task.
			MOBaseForm form = name.equals("UsedDirResultForm") ? new UsedDirResultForm(name) {
				public int runProgressTask(ProgressClient client, Hashtable<String, Object> data) {
					task.complete(data);
					return 0;
				}
			} : new ExternalDirResultForm(name) {
				public int runProgressTask(ProgressClient client, Hashtable<String, Object> data) {
					task.complete(data);
					return 0;
				}
			};
			form.handleRequest((Agent) session(null), request);
			parameters.clear(); // the container recycles the request once the redirect is sent
			// the task's keys for the session and the request are hidden (both ""): the request is the one kept
			assertEquals("1", ((HttpServletRequest) task.get(5, TimeUnit.SECONDS).get("")).getParameter("a"), name);
		}
	}
}
