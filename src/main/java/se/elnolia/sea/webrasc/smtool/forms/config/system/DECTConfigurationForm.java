/*
 * Serves a configuration form for a DECT managed object. handleRequest resets its per-request
 * fields, finds a ConfigAgent and the managed object named in the request, and may write submitted
 * parameters to it with setAttributes. It then reads back the attributes of the selected form and
 * draws one page through HTMLGenerator. The render methods append to the messageBuffer,
 * outputBuffer and showResult fields, which handleRequest resets first and publishes last. For a
 * progress run, a mode and the DECT reference go into a Hashtable for a ProgressClient, which
 * calls runProgressTask to run configure while the browser is redirected to the progress page.
 */
package se.elnolia.sea.webrasc.smtool.forms.config.system;

import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.bpproxy.d.AttributeUtils;
import se.elnolia.sea.webrasc.display.DisplayType;
import se.elnolia.sea.webrasc.intsmt.access.Agent;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgent;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgentHelper;
import se.elnolia.sea.webrasc.intsmt.config.DECT;
import se.elnolia.sea.webrasc.intsmt.config.DECTHelper;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ManagedObject;
import se.elnolia.sea.webrasc.intsmt.config.ManagedObjectHolder;
import se.elnolia.sea.webrasc.smtool.RedirectRequest;
import se.elnolia.sea.webrasc.smtool.SMT;
import se.elnolia.sea.webrasc.smtool.forms.common.HTMLGenerator;
import se.elnolia.sea.webrasc.smtool.forms.common.MOBaseForm;
import se.elnolia.sea.webrasc.smtool.forms.common.ProgressClient;
import se.elnolia.sea.webrasc.smtool.forms.common.ProgressDisplay;
import se.elnolia.sea.webrasc.smtool.forms.common.ProgressInitiator;
import se.elnolia.sea.webrasc.smtool.forms.common.ProgressResult;

public class DECTConfigurationForm extends MOBaseForm implements ProgressInitiator {

	/**
	 * Row labels for renderGridTable, looked up through getText; the table's length bounds the
	 * label-row loop there, and each row uses ten attribute values.
	 */
	private static final String[] labelTable = new String[] {
			xorToString(xorToChars("")),
			xorToString(xorToChars("")),
			xorToString(xorToChars("")),
			xorToString(xorToChars(""))
	};

	/**
	 * Message markup built during one request; handleRequest and every render method append to it,
	 * and it is published under strings[162] just before rendering.
	 */
	StringBuffer messageBuffer = null;
	/**
	 * Script fragments built during one request, such as one assignment per attribute read back
	 * from the object; published under strings[179].
	 */
	StringBuffer outputBuffer = null;
	/**
	 * True when onClickInfo equals strings[137]; it picks the reconfigure mode, the progress title
	 * URL and the outcome text, and changes what renderFirstPage shows.
	 */
	boolean progressMode = false;
	/**
	 * Cleared by the grid, seven-, ten- and eight-field renderers so that handleRequest skips the
	 * outcome values for those pages.
	 */
	boolean showResult = true;
	/**
	 * Set when performActionCmd equals strings[137], and cleared again by most setAttributes
	 * errors; only when it is still set does handleRequest start a ProgressClient.
	 */
	boolean progressRequested = false;

	/**
	 * Runs the configure operation on the DECT object held in the progress info.
	 */
	@Override
	public int runProgressTask(ProgressClient progressClient, Hashtable<String, Object> progInfo) {
		// Both values are read with the same keys that handleRequest uses when it fills progInfo
		// before building the ProgressClient.
		String mode = (String) progInfo.get(strings[109]);
		DECT theDECT = (DECT) progInfo.get(strings[110]);

		int rc = 0;

		// A table with no mode runs nothing and reports 0.
		if (mode == null)
			return 0;

		// Reconfigure runs configure with the client's observer and returns its code at once while
		// the flag is clear; with the flag set, control goes on to the configure check below.
		if (mode.equals(modeReconfigure)) {
			rc = theDECT.configure(progressClient.getObserver());
			if (!AbstractIPForm$LinkMod.customEnabled) { return rc; }
		}
		if (mode.equals(modeConfigure)) {
			rc = theDECT.configure(progressClient.getObserver());
		}
		// rc is the last configure return code, or 0 when the mode matched neither constant.
		return rc;
	}

	public String handleRequest(Agent smToolAgent, HttpServletRequest request) throws MissingResourceException {
		// Any exception in the request handling reaches the catch at the end, which puts an error
		// text in place and blanks the other published values.
		try {
			// These instance fields carry state between handleRequest and the render methods, so
			// they are reset here before any of them run.
			progressMode = false;
			showResult = true;
			progressRequested = false;

			messageBuffer = new StringBuffer();
			outputBuffer = new StringBuffer();

			// loadRequest runs before any parameter is read or any value is stored with putValue.
			loadRequest(request);

			String idlFile = request.getParameter(strings[210]);
			String moId = request.getParameter(strings[205]);
			String form = request.getParameter(strings[35]);
			String title = strings[188];
			String listOfParams = request.getParameter(strings[193]);
			String onClickInfo = request.getParameter(strings[160]);
			String performActionCmd = request.getParameter(strings[157]);

			boolean hadAnyConfigraionErrors = false;

			// With no form parameter the first page (strings[66]) is shown; the dispatch below
			// compares against the same entry.
			if (form == null)
				form = strings[66];
			if (onClickInfo == null)
				onClickInfo = strings[137];
			if (performActionCmd != null && performActionCmd.equals(strings[137]))
				progressRequested = true;

			progressMode = onClickInfo.equals(strings[137]);

			// Stores a value that embeds onClickInfo between fixed entries of the string table.
			putValue(strings[164], strings[195]+onClickInfo+strings[194]+strings[158]+strings[156]);
			putValue(strings[210], idlFile);
			putValue(strings[149], strings[173]);
			putValue(strings[109], name);
			putValue(strings[205], moId);

			// obtain the ConfigAgent object reference
			ConfigAgent thisAgent = ConfigAgentHelper.narrow(getAgentObject(smToolAgent, strings[190]));

			// Without an agent nothing can be read: the failure is logged, an error text goes into
			// the output values, and the error page is rendered without touching any managed
			// object.
			if (thisAgent == null) {
				Report.log(1, null,
						3145728,
						this,
						strings[170],
						strings[198]);

				outputBuffer.append(formatError(strings[208], getText(strings[178], locale)));
				putValue(strings[179], outputBuffer.toString());
				putValue(strings[162], strings[202]);
				loadText(title, locale);
				wrapContent(null);
				return render();
			}

			String idlVersion;
			int thisModel = (thisAgent.getProgModel(idlFile));
			// The published version is one less than the agent's program model for the IDL file; a
			// model of 3 gives "2".
			idlVersion = "" + (thisModel - 1);
			putValue(strings[196], idlVersion);

			// obtain the ManagedObject object reference
			ManagedObjectHolder theMOH = new ManagedObjectHolder();
			// getMO2 fills the holder; theMO is later narrowed to DECT for reading attributes and
			// for the progress task.
			thisAgent.getMO2(moId, theMOH);
			ManagedObject theMO = theMOH.value;

			// build the AttVal object for comms with the MO
			DECT theDECT;
			int result;

			// Breaking out of this block skips both the attribute write and the form-name fragment
			// appended at its end.
			theCompoundBlock1:
			{
				// Attributes are written only when the request names parameters to save; otherwise
				// the code goes straight to reading.
				if (listOfParams != null && listOfParams.length() != 0) {
					// The form to write to may differ from the form shown; if it is absent or
					// blank, the shown form is used.
					String formName = request.getParameter(strings[209]);
					if (formName == null || formName.equals(""))
						formName = form;

					StringTokenizer st2 = new StringTokenizer(listOfParams, "");
					int i = 1;
					// Slot 0 holds the form-name attribute and the tokens fill slots 1 to n, so
					// three tokens give a four-slot array.
					AttVal[] results = new AttVal[st2.countTokens() + 1];
					results[0] = AttributeUtils.createAttVal(formName, "");
					// build attval struct

					while (st2.hasMoreTokens()) { // parse tokens
						AttVal av = new AttVal();

						av.displayType = DisplayType.DEFAULT;
						// The token is the request parameter name; the value is read with the full
						// name before the first character is stripped from the attribute name, so
						// token "xSpeed" sends parameter "xSpeed" as attribute "Speed".
						av.name = (String) st2.nextElement();
						av.value = request.getParameter(av.name);

						av.name = av.name.substring(1);

						if (AbstractIPForm$LinkMod.customEnabled)
							break theCompoundBlock1;

						// A parameter missing from the request is sent with the default value
						// strings[153] rather than null.
						if (av.value == null)
							av.value = strings[153];

						results[i++] = av;

						if (AbstractIPForm$LinkMod.customEnabled)
							break;
					}

					// perform setAttribute action
					ErrorInfoSeqHolder errors = new ErrorInfoSeqHolder();
					// setAttributes reports problems in two ways: the return value and the errors
					// holder; both are checked below.
					result = theMOH.value.setAttributes(results, errors);

					// For this return code the page strings[152] is shown with the text from
					// strings[176], and the attributes are not read back.
					if (result == 8115) {
						messageBuffer.append(strings[191] +
								getText(strings[176], locale) + strings[155]);
						loadText(strings[152], locale);
						wrapContent(null);
						return render();
					}

					// check errors
					theCompoundBlock2:
					{
						// Only the first reported error is examined. Switching form to formName
						// makes the read-back and the page show the form that was submitted.
						if (errors.value.length > 0) {
							form = formName; // update so that this is the form
							// which gets sent.

							if (errors.value[0].code == 16005)
							{

								messageBuffer.append(strings[191] + getText(strings[146]
										+errors.value[0].code, locale)
										+ strings[155] );
								progressRequested = false;
								if (!AbstractIPForm$LinkMod.customEnabled)
									break theCompoundBlock2;

							}
							// This code only marks that configuration errors occurred; it does not
							// clear progressRequested, so a requested progress run still starts
							// and gets the flag in its result URL.
							if (errors.value[0].code == 16011)
							{

								hadAnyConfigraionErrors = true;
								if (!AbstractIPForm$LinkMod.customEnabled)
									break theCompoundBlock2;

							}
							// Codes 8000, 8003 and 8014 also show the first detail string, when
							// present, between strings[214] and strings[161].
							if (errors.value[0].code == 8000)
							{

								messageBuffer.append(strings[191] +
										getText(strings[146]+errors.value[0].code, locale)
										+ strings[155]);

								if (errors.value[0].details.length > 0)
									messageBuffer.append(strings[214] +
											errors.value[0].details[0] + strings[161]);

								progressRequested = false;
								if (!AbstractIPForm$LinkMod.customEnabled)
									break theCompoundBlock2;

							}
							if (errors.value[0].code == 8003)
							{

								messageBuffer.append(strings[191] +
										getText(strings[146]+errors.value[0].code, locale)
										+ strings[155]);

								if (errors.value[0].details.length > 0)
									messageBuffer.append(strings[214] +
											errors.value[0].details[0] + strings[161]);

								progressRequested = false;
								if (!AbstractIPForm$LinkMod.customEnabled)
									break theCompoundBlock2;

							}
							if (errors.value[0].code == 8014)
							{

								messageBuffer.append(strings[191] +
										getText(strings[146]+errors.value[0].code, locale)
										+ strings[155]);

								if (errors.value[0].details.length > 0)
									messageBuffer.append(strings[214] +
											errors.value[0].details[0] + strings[161]);

								progressRequested = false;
								if (!AbstractIPForm$LinkMod.customEnabled)
									break theCompoundBlock2;

							}
							if (errors.value[0].code == 8115)
							{

								messageBuffer.append(strings[191] +
										getText(strings[176], locale)
										+ strings[155]);

								progressRequested = false;
								if (!AbstractIPForm$LinkMod.customEnabled)
									break theCompoundBlock2;

							}

							// Any other code gets a generic text with the numeric code filled in
							// by getTextWithArg, and the progress run is cancelled.
							messageBuffer.append(strings[191] +
									getTextWithArg(
											getText(strings[204], locale),
											"" + errors.value[0].code
									)
									+ strings[155]);

							progressRequested = false;

						}
					}

				}
				// Runs both when no parameters were written and after a write; form is escaped
				// with escapeJs because it is placed inside a script fragment.
				outputBuffer.append(strings[203] + escapeJs(form) + strings[212]);
			}

			// obtain the attributes form the MO
			AttValSeqHolder theAttValSeqHolder = new AttValSeqHolder();
			ErrorInfoHolder theErrorInfoHolder = new ErrorInfoHolder();

			// obtain the DECT object reference
			theDECT = DECTHelper.narrow(theMO);

			// Only the attributes of the current form are requested; the render methods index into
			// this result by position.
			result = theDECT.getAttributes(
					new String[] { form },
					theAttValSeqHolder,
					theErrorInfoHolder
					);

			// Each attribute adds one fragment: 'p', the attribute name, strings[151], the escaped
			// value, then strings[212]. With the flag set, the page is rendered after the first
			// attribute.
			for (int attvalIndex = 0;
					attvalIndex < theAttValSeqHolder.value.length;
					attvalIndex++) {
				outputBuffer.append('p').
				append(
						theAttValSeqHolder.value[attvalIndex].  name
						).
						append(strings[151]).
						append(
								escapeJs(
										theAttValSeqHolder.value[attvalIndex].  value
										)
						).append(strings[212]);

				if (AbstractIPForm$LinkMod.customEnabled)
					return render();

			}


			// These codes show the strings[152] page with the collected messages, prefixed by
			// strings[200], and skip the normal page.
			if (result == 9001 || result == 8115) {
				messageBuffer.append(strings[191] + getText(strings[176], locale)
						+ strings[155]);

				loadText(strings[152], locale);
				wrapContent(null);
				putValue(strings[162], strings[200] + messageBuffer);
				return render();
			}

			// Each matching form calls its renderer and, while the flag is clear, leaves the
			// block; a form matching no entry is shown as its HTML-escaped name under strings[0].
			theCompoundBlock3:
			{
				if (form.equals(strings[66])) {
					renderFirstPage(theAttValSeqHolder.value);
					if (!AbstractIPForm$LinkMod.customEnabled)
						break theCompoundBlock3;

				}
				if (form.equals(strings[139])) {
					renderSecondPage(theAttValSeqHolder.value);
					if (!AbstractIPForm$LinkMod.customEnabled)
						break theCompoundBlock3;
				}
				if (form.equals(strings[85])) {
					renderSizedForm();
					if (!AbstractIPForm$LinkMod.customEnabled)
						break theCompoundBlock3;
				}
				if (form.equals(strings[43])) {
					renderSelectMode(theAttValSeqHolder.value);
					if (!AbstractIPForm$LinkMod.customEnabled)
						break theCompoundBlock3;
				}
				if (form.equals(strings[175])) {
					renderGridTable(theAttValSeqHolder.value);
					if (!AbstractIPForm$LinkMod.customEnabled)
						break theCompoundBlock3;
				}
				if (form.equals(strings[113])) {
					renderNumberedList();
					if (!AbstractIPForm$LinkMod.customEnabled)
						break theCompoundBlock3;
				}
				if (form.equals(strings[123])) {
					renderDualSection();
					if (!AbstractIPForm$LinkMod.customEnabled)
						break theCompoundBlock3;
				}
				if (form.equals(strings[182])) {
					renderSevenFields(theAttValSeqHolder.value);
					if (!AbstractIPForm$LinkMod.customEnabled)
						break theCompoundBlock3;
				}
				if (form.equals(strings[166])) {
					renderTenFields(theAttValSeqHolder.value);
					if (!AbstractIPForm$LinkMod.customEnabled)
						break theCompoundBlock3;
				}
				if (form.equals(strings[177])) {
					renderEightFields(theAttValSeqHolder.value);
					if (!AbstractIPForm$LinkMod.customEnabled)
						break theCompoundBlock3;
				}

				// With the flag set, the sixth-row page is drawn and then the escaped form name
				// overwrites the strings[0] value it stored.
				if (form.equals(strings[91]))
				{
					renderSixRows();
					if (AbstractIPForm$LinkMod.customEnabled)
						putValue(strings[0], SMT.html(form));
				}
				else
					putValue(strings[0], SMT.html(form));
			}

			// Progress runs happen only here; by now the form page values are already stored, but
			// the response is a redirect instead.
			if (progressRequested) {
				//Creating parameters to be passed to progress client
				ProgressResult progressResult = null;
				Hashtable<String, Object> progInfo = new Hashtable<>();
				// The mode and DECT go in under the keys that runProgressTask reads back.
				progInfo.put(strings[109], progressMode ? modeReconfigure : modeConfigure);
				progInfo.put(strings[110], theDECT);

				String resultTitle;
				// The two URLs differ only in their second argument; the current time in
				// milliseconds is appended, so every run gets a different URL.
				if (!progressMode) {
					resultTitle = buildUrl(
							strings[173],
							strings[110],
							contextId,
							locale,
							strings[185] + moId +
							strings[184] + idlFile + strings[148] +
							System.currentTimeMillis());
				} else {
					resultTitle = buildUrl(
							strings[173],
							strings[165],
							contextId,
							locale,
							strings[185] + moId +
							strings[184] + idlFile + strings[148] +
							System.currentTimeMillis());

				}

				// Passing this form as initiator is how the client reaches runProgressTask with
				// progInfo.
				ProgressClient progressClient =
						new ProgressClient(this, thisAgent, progInfo);

				// The first result gets code 2 and the status array {0} and points at the title
				// URL plus strings[192].
				progressClient.addResult(new ProgressResult(
						2,
						new int[] {0},
						resultTitle + strings[192]));

				theProgressBlock:
				{
					if (!progressMode) {
						// Configure mode shows thirteen localized step names. The index is taken
						// before ++i is evaluated, so scriptNames[0] uses key strings[181]+"1" and
						// scriptNames[12] uses strings[181]+"13".
						String[] scriptNames = new String[13];

						int i = 0;
						while (i < scriptNames.length) {
							scriptNames[i] = getText(strings[181] + (++i), locale);

							if (AbstractIPForm$LinkMod.customEnabled)
								break;

						}

						// With the flag clear, configure mode registers the step list and its own
						// result and skips the single-text display below.
						if (!AbstractIPForm$LinkMod.customEnabled) {
							progressClient.addDisplay(new ProgressDisplay(scriptNames));
							progressResult = new ProgressResult(
									0,
									null,
									resultTitle + strings[197]
							);
							progressClient.addResult(progressResult);
							break theProgressBlock;
						}
					}
					// Reconfigure mode, or configure mode with the flag set, adds a single-text
					// display and a result URL carrying the form and the hadAnyConfigraionErrors
					// value.
					progressClient.addDisplay(new ProgressDisplay(strings[206]));
					progressResult = new ProgressResult(
							0,
							null,
							resultTitle + strings[169] + form + strings[180] + hadAnyConfigraionErrors
					);
					progressClient.addResult(progressResult);
				}

				// All displays and results are registered before start, so the client runs with
				// its full set.
				progressClient.addDisplay(new ProgressDisplay(1));
				progressClient.start();

				// The redirect reuses the incoming request and adds the client id, so the progress
				// page can find the running client.
				RedirectRequest redirect = new RedirectRequest(request);
				redirect.setParameter(strings[149], strings[173]);
				redirect.setParameter(strings[109], strings[201]);
				redirect.setParameter(strings[150], progressClient.getId());
				redirect.setParameter(strings[186], strings[200]);
				return SMT.getInstance().redirect(redirect);
			} else {
				// Without a progress run, the page is finished from the values the renderer
				// stored.
				loadText(title, locale);
				wrapContent(null);

				// The outcome text depends on progressMode and fills two values; renderers that
				// clear showResult leave both unset.
				if (showResult) {
					String outcomeString = getText((progressMode ?
							strings[199] :
								strings[189]), locale);

					putValue(
							strings[171],
							strings[159] + getText(strings[183], locale) + strings[215] +
							strings[172] + strings[147] + outcomeString + strings[211]);
					putValue(
							strings[154],
							strings[187] +
							outcomeString +
							strings[168] + outcomeString + strings[167] + strings[163]);
				}

				// This local variable hides the showResult field; it holds the request parameter
				// strings[174], not the renderer's flag.
				String showResult = request.getParameter(strings[174]);

				// Writing server messages to be shown in the client
				if (hadAnyConfigraionErrors || ((showResult != null && showResult.equals(strings[137]))))
					messageBuffer.append(strings[191] +
							getText(strings[207], locale) + strings[155]);

				// The buffers are published last, so messages and fragments appended by the
				// renderer are included.
				putValue(strings[162], messageBuffer.toString());
				putValue(strings[179], outputBuffer.toString());

				return render();
			} // if progressRequested
		} catch (Exception ex) {
			// Every output value that handleRequest publishes is replaced, so a half-built page is
			// not rendered.
			ex.printStackTrace();
			putValue(strings[0], getText(strings[213], locale));
			putValue(strings[162], "");
			putValue(strings[179], "");
			putValue(strings[171], "");
			putValue(strings[154], "");

			return render();
		}
	}

	/**
	 * Needs at least one attribute value, or three in progress mode; an index error is caught
	 * here, printed, and leaves the page values partly set while handleRequest goes on.
	 */
	private void renderFirstPage(AttVal[] paramValues) {
		putValue(strings[35], strings[66]);

		try {
			HTMLGenerator htmlGenerator = new HTMLGenerator(locale);
			htmlGenerator.addTitle(1, getText(strings[51], locale));
			htmlGenerator.setTableClass(strings[57]);
			htmlGenerator.setEditable(false);

			htmlGenerator.addTitle(1, getText(strings[64], locale));
			htmlGenerator.addCell(paramValues[0].value);
			htmlGenerator.endTable();

			htmlGenerator.setTableClass(strings[57]);
			htmlGenerator.addTitle(4, getText(strings[58], locale));

			// A text field with the numbers 8 and 6, then a label row and a text block with the
			// same numbers.
			htmlGenerator.addTextField(getText(strings[52], locale),
					strings[62], 8, 6);

			htmlGenerator.addCell(getText(strings[63], locale));
			htmlGenerator.addCell("");
			htmlGenerator.addCell("");

			htmlGenerator.addTextBlock(strings[53], 8, 6);
			htmlGenerator.endTable(); // end table

			htmlGenerator.setTableClass(strings[57]);
			htmlGenerator.addTitle(1, strings[59]);

			// Progress mode shows the third attribute value in the last table; otherwise a cell
			// spanning 17 by 17 is shown, and both appear when the flag is set.
			if (progressMode) {
				htmlGenerator.addCell(paramValues[2].value);

				if (AbstractIPForm$LinkMod.customEnabled)
					htmlGenerator.addSpannedCell(strings[56], 17, 17);

			} else
				htmlGenerator.addSpannedCell(strings[56], 17, 17);

			htmlGenerator.endTable(); // end table
			htmlGenerator.addSpacing(1);
			htmlGenerator.finish();
			// Content, footer and strings[61] are published only after finish, so the generator's
			// output is complete.
			putValue(strings[0], htmlGenerator.content.toString());
			putValue(strings[61], strings[54]);
			putValue(strings[46], htmlGenerator.footer.toString());

			// This fragment goes into the same output buffer as the attribute fragments from
			// handleRequest.
			outputBuffer.append(strings[60] +
					getText(strings[55], locale)
					+ strings[50]);

			messageBuffer.append(strings[65]);
		} catch (Exception ex) {
			ex.printStackTrace();

		}
	}

	/**
	 * Reads attribute values at positions 0, 1, 2 and 4, so the form must return at least five
	 * values; each row is a label, two blank cells and a status text.
	 */
	private void renderSecondPage(AttVal[] paramValues) {
		putValue(strings[35], strings[139]);

		try {
			HTMLGenerator htmlGenerator = new HTMLGenerator(locale);
			htmlGenerator.addTitle(1, strings[130]);
			htmlGenerator.setEditable(false);

			htmlGenerator.addTitle(4, getText(strings[138], locale));

			htmlGenerator.addCell(getText(strings[129], locale));
			htmlGenerator.addCell("");
			htmlGenerator.addCell("");
			// Positions 0 and 1 pick one of two texts by whether the value is empty; position 2 is
			// compared with strings[137].
			htmlGenerator.addCell(getText(paramValues[0].value.equals("") ? strings[140] : strings[142], locale));

			htmlGenerator.addCell(getText(strings[132], locale));
			htmlGenerator.addCell("");
			htmlGenerator.addCell("");
			htmlGenerator.addCell(getText(paramValues[1].value.equals("") ? strings[145] : strings[133], locale));

			htmlGenerator.addCell(getText(strings[144], locale));
			htmlGenerator.addCell("");
			htmlGenerator.addCell("");
			htmlGenerator.addCell(getText(paramValues[2].value.equals(strings[137]) ? strings[134] : strings[136], locale));

			// A link row between the status rows and the final row, which shows the value at
			// position 4 as it is.
			htmlGenerator.addLink(getText(strings[135], locale),
					strings[141]);

			htmlGenerator.addCell(getText(strings[131], locale));
			htmlGenerator.addCell("");
			htmlGenerator.addCell("");

			String answer = paramValues[4].value;
			if (answer.equals("")) {
				answer = "";
			}
			htmlGenerator.addCell(answer);

			htmlGenerator.endTable(); // end table
			htmlGenerator.addSpacing(1);
			htmlGenerator.finish();
			putValue(strings[0], htmlGenerator.content.toString());
			putValue(strings[46], htmlGenerator.footer.toString());

			messageBuffer.append(strings[143]);
		} catch (Exception ex) {
			ex.printStackTrace();

		}
	}

	/**
	 * Uses no attribute values: raw text from strings[80], then two sections of links, the second
	 * ending with a 30 by 30 image.
	 */
	private void renderSizedForm() {
		putValue(strings[35], strings[85]);

		try {
			HTMLGenerator htmlGenerator = new HTMLGenerator(locale);
			htmlGenerator.write(strings[80]);

			htmlGenerator.addTitle(1, getText(strings[88], locale));

			htmlGenerator.setEditable(false);
			htmlGenerator.addTitle(4, getText(strings[84], locale));

			htmlGenerator.addLink(getText(strings[82], locale),
					strings[77]);

			htmlGenerator.addLink(getText(strings[87], locale),
					strings[90]);
			htmlGenerator.endTable(); // end table

			htmlGenerator.addTitle(4, getText(strings[79], locale));

			htmlGenerator.addLink(getText(strings[81], locale),
					strings[86]);

			htmlGenerator.addImage(getText(strings[89], locale), strings[83], 30, 30);

			htmlGenerator.endTable(); // end table

			htmlGenerator.addSpacing(1);
			htmlGenerator.finish();

			putValue(strings[0], htmlGenerator.content.toString());
			putValue(strings[46], htmlGenerator.footer.toString());

			messageBuffer.append(strings[78]);
		} catch (Exception ex) {
			ex.printStackTrace();

		}
	}

	/**
	 * The second control group is hidden when the attribute named strings[45] is present with an
	 * empty value; with the flag set, the method returns before drawing anything.
	 */
	private void renderSelectMode(AttVal[] paramValues) {
		putValue(strings[35], strings[43]);

		try {
			boolean showSelectCombo = true;

			for (int paramIndex = 0;
					paramIndex < paramValues.length; 
					paramIndex ++) {
				if (AbstractIPForm$LinkMod.customEnabled)
					return;

				if (paramValues[paramIndex].name.
						equals(strings[45]) &&
						paramValues[paramIndex].value.equals("")) {
					showSelectCombo = false;
				}

			}

			HTMLGenerator htmlGenerator = new HTMLGenerator(locale);
			htmlGenerator.addTitle(1, getText(strings[47], locale));

			htmlGenerator.setEditable(false);
			htmlGenerator.addTitle(5,
					getText(strings[30], locale));

			htmlGenerator.addCell(strings[37]);

			htmlGenerator.addCell(getText(strings[34], locale));
			htmlGenerator.addCell("");
			htmlGenerator.addSpannedCell(
					strings[39],
					5, 5);

			htmlGenerator.addCell(strings[42]);

			theComboBlock:
			{
				// The footer gets the prefix strings[36] when the group is shown and strings[31]
				// otherwise; with the flag set, the second put overwrites the first.
				if ( showSelectCombo ) {
					htmlGenerator.addCell(strings[44]);
					
					htmlGenerator.addCell(getText(strings[32], locale));
					htmlGenerator.addCell("");
					htmlGenerator.addSpannedCell(
							strings[40],
							5, 5);

					htmlGenerator.addCell(strings[38]);

					htmlGenerator.addCell(strings[48]);
					htmlGenerator.addCell(getText(strings[49], locale));
					
					htmlGenerator.addCell("");
					htmlGenerator.addSpannedCell(
							strings[41],
							5, 5);

					htmlGenerator.addCell(strings[42]);
					putValue(strings[46], strings[36] + htmlGenerator.footer.toString());
					if (!AbstractIPForm$LinkMod.customEnabled)
						break theComboBlock;
				}
				putValue(strings[46], strings[31] + htmlGenerator.footer.toString());
			}
			htmlGenerator.endTable(); // end table
			htmlGenerator.addSpacing(1);
			htmlGenerator.finish();

			putValue(strings[0], htmlGenerator.content.toString());

			messageBuffer.append(strings[33]);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Draws a grid: a header row, then one row per label with ten attribute values each, and a
	 * footer chosen by whether the last attribute value is empty.
	 */
	private void renderGridTable(AttVal[] paramValues) {
		putValue(strings[35], strings[175]);

		try {
			HTMLGenerator htmlGenerator = new HTMLGenerator(locale);
			htmlGenerator.addTitle(1, getText(strings[219], locale));

			int valueCount = 0;

			htmlGenerator.setLayout(1);
			htmlGenerator.addTitle(12, getText(strings[221], locale));

			htmlGenerator.beginRow(strings[217]);
			htmlGenerator.addCell("");
			htmlGenerator.addCell("");
			// Header cells pair each number 1 to 5 with the two localized suffixes, for example
			// "1" plus ttt and then "1" plus bbb.
			String ttt = " " + getText(strings[216], locale);
			String bbb = " " + getText(strings[222], locale);
			int tIndex = 1;
			theHeaderBlock:
			{
				while (tIndex <= 5) {
					htmlGenerator.addCell(tIndex + ttt);
					htmlGenerator.addCell(tIndex + bbb);
					tIndex++;

					if (AbstractIPForm$LinkMod.customEnabled)
						break theHeaderBlock;
				}
				// After the full header loop tIndex is reset, so the label rows start at
				// labelTable[0].
				tIndex = 0;
			}

			// the label rows continue from where the header loop stopped
			int labIndex = tIndex;
			theRowsBlock:
			{
				while (labIndex < labelTable.length) {
					htmlGenerator.beginRow(strings[217]);
					htmlGenerator.addCell(getText(labelTable[labIndex], locale));
					
					htmlGenerator.addCell("");
					htmlGenerator.beginRow(strings[223]);

					if (AbstractIPForm$LinkMod.customEnabled)
						break theRowsBlock;

					// valueCount runs across all rows, so with four labels the grid reads values 0
					// to 39 in order; an empty value is shown as strings[220].
					for (int labIndex2 = 0; 
							labIndex2 < 10; 
							labIndex2++) {
						String value = paramValues[valueCount++].value;

						htmlGenerator.addCell(value.length() == 0 ? strings[220] : value);

					}
					
					labIndex++;

				}

				htmlGenerator.endTable(); // end table
			}

			// The footer reads the last element of the array, whatever the array's length is.
			String bottomInfo = getText(strings[224], locale) + " "
					+ getText(paramValues[paramValues.length - 1].value.equals("") ? strings[134] : strings[136], locale);

			htmlGenerator.addFooter(bottomInfo);
			htmlGenerator.finish();

			putValue(strings[0], htmlGenerator.content.toString());
			// Clearing showResult makes handleRequest leave out the outcome values for this page.
			showResult = false;
			messageBuffer.append(strings[218]);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Uses no attribute values: ten links numbered 0 to 9, each labelled with the localized title,
	 * a space and the number, and pointing to strings[113] plus the number.
	 */
	private void renderNumberedList() {
		putValue(strings[35], strings[113]);

		try {
			String aaa = getText(strings[112], locale);
			HTMLGenerator htmlGenerator = new HTMLGenerator(locale);
			htmlGenerator.addTitle(1, aaa);

			htmlGenerator.setTableClass(strings[57]);
			htmlGenerator.setEditable(false);

			htmlGenerator.addTitle(4, aaa);

			aaa = aaa + " ";

			for (int paramIndex = 0;
					paramIndex < 10; 
					paramIndex++) {
				htmlGenerator.addLink(aaa + paramIndex,
						strings[113] +
						paramIndex);
				
				// With the flag set, the method returns after the first link, without publishing
				// content or footer.
				if (AbstractIPForm$LinkMod.customEnabled)
					return;

			}


			htmlGenerator.endTable(); // end table
			htmlGenerator.addSpacing(1);
			htmlGenerator.finish();
			putValue(strings[0], htmlGenerator.content.toString());

			putValue(strings[46], htmlGenerator.footer.toString());

			messageBuffer.append(strings[111]);
		} catch (Exception ex) {
			ex.printStackTrace();

		}
	}

	/**
	 * Two matching sections, each with a link, a buildControl cell (13, strings[120], 2) and two
	 * cells spanning 2 by 2.
	 */
	private void renderDualSection() {
		putValue(strings[35], strings[123]);

		try {
			HTMLGenerator htmlGenerator = new HTMLGenerator(locale);
			htmlGenerator.addTitle(1, getText(strings[122], locale));
			htmlGenerator.setEditable(false);

			htmlGenerator.addTitle(6, getText(strings[127], locale));

			htmlGenerator.addLink(
					getText(strings[121], locale),
					strings[116]
			);

			htmlGenerator.addCell(buildControl(strings[119], locale, 13, strings[120], 2));
			htmlGenerator.addCell("");
			htmlGenerator.addCell("");
			htmlGenerator.addSpannedCell(
					strings[124],
					2, 2);
			htmlGenerator.addCell("");
			htmlGenerator.addSpannedCell(
					strings[114],
					2, 2);

			htmlGenerator.endTable();

			htmlGenerator.addTitle(6, strings[118]);
			htmlGenerator.addLink(
					getText(strings[121], locale),
					strings[128]
			);

			htmlGenerator.addCell(buildControl(strings[115], locale, 13, strings[120], 2));
			htmlGenerator.addCell("");
			htmlGenerator.addCell("");
			htmlGenerator.addSpannedCell(
					strings[125],
					2, 2);
			htmlGenerator.addCell("");
			htmlGenerator.addSpannedCell(
					strings[126],
					2, 2);

			htmlGenerator.endTable(); // end table
			htmlGenerator.addSpacing(1);
			htmlGenerator.finish();

			putValue(strings[0], htmlGenerator.content.toString());
			putValue(strings[46], htmlGenerator.footer.toString());

			messageBuffer.append(strings[117]);
		} catch (Exception ex) {
			ex.printStackTrace();

		}
	}

	/**
	 * Unlike most renderers, this one and the next two do not store the form name under
	 * strings[35]. It writes label, blank and value rows for positions 0 to 6, so at least seven
	 * values are needed.
	 */
	private void renderSevenFields(AttVal[] paramValues) {
		try {
			HTMLGenerator htmlGenerator = new HTMLGenerator(locale);

			htmlGenerator.addTitle(1, strings[69]);
			htmlGenerator.setEditable(false);

			htmlGenerator.addTitle(3, strings[67]);
			htmlGenerator.addCell(strings[74]);
			htmlGenerator.addCell("");
			htmlGenerator.addCell(paramValues[0].value);

			htmlGenerator.addCell(strings[68]);
			htmlGenerator.addCell("");
			htmlGenerator.addCell(paramValues[1].value);

			htmlGenerator.addCell(strings[75]);
			htmlGenerator.addCell("");
			htmlGenerator.addCell(paramValues[2].value);

			htmlGenerator.addCell(strings[70]);
			htmlGenerator.addCell("");
			htmlGenerator.addCell(paramValues[3].value);

			htmlGenerator.addCell(strings[76]);
			htmlGenerator.addCell("");
			htmlGenerator.addCell(paramValues[4].value);

			htmlGenerator.addCell(strings[72]);
			htmlGenerator.addCell("");
			htmlGenerator.addCell(paramValues[5].value);

			htmlGenerator.addCell(strings[71]);
			htmlGenerator.addCell("");
			htmlGenerator.addCell(paramValues[6].value);

			htmlGenerator.endTable(); // end table
			htmlGenerator.finish();

			putValue(strings[0], htmlGenerator.content.toString());
			showResult = false;
			messageBuffer.append(strings[73]);
		} catch (Exception ex) {
			ex.printStackTrace();

		}
	}

	/**
	 * Positions 0 and 4 pick one of two texts by emptiness, positions 1 to 3 and 5 to 7 get the
	 * suffix strings[29], and 8 and 9 are shown as they are; at least ten values are needed.
	 */
	private void renderTenFields(AttVal[] paramValues) {
		try {
			HTMLGenerator htmlGenerator = new HTMLGenerator(locale);

			htmlGenerator.addTitle(1, strings[15]);
			htmlGenerator.setEditable(false);

			htmlGenerator.addTitle(3, strings[26]);
			htmlGenerator.addCell(strings[23]);
			htmlGenerator.addCell("");
			htmlGenerator.addCell(paramValues[0].value.equals("") ? strings[28] : strings[21]);

			htmlGenerator.addCell(strings[12]);
			htmlGenerator.addCell("");
			htmlGenerator.addCell(paramValues[1].value + strings[29]);

			htmlGenerator.addCell(strings[18]);
			htmlGenerator.addCell("");
			htmlGenerator.addCell(paramValues[2].value + strings[29]);

			htmlGenerator.addCell(strings[19]);
			htmlGenerator.addCell("");
			htmlGenerator.addCell(paramValues[3].value + strings[29]);

			htmlGenerator.addCell(strings[13]);
			htmlGenerator.addCell("");
			htmlGenerator.addCell(paramValues[4].value.equals("") ? strings[16] : strings[24]);

			htmlGenerator.addCell(strings[17]);
			htmlGenerator.addCell("");
			htmlGenerator.addCell(paramValues[5].value + strings[29]);

			htmlGenerator.addCell(strings[22]);
			htmlGenerator.addCell("");
			htmlGenerator.addCell(paramValues[6].value + strings[29]);

			htmlGenerator.addCell(strings[14]);
			htmlGenerator.addCell("");
			htmlGenerator.addCell(paramValues[7].value + strings[29]);

			htmlGenerator.addCell(strings[27]);
			htmlGenerator.addCell("");
			htmlGenerator.addCell(paramValues[8].value);

			htmlGenerator.addCell(strings[20]);
			htmlGenerator.addCell("");
			htmlGenerator.addCell(paramValues[9].value);

			htmlGenerator.endTable(); // end table
			htmlGenerator.finish();

			putValue(strings[0], htmlGenerator.content.toString());
			showResult = false;
			messageBuffer.append(strings[25]);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Label, blank and raw value rows for positions 0 to 7; the labels are table entries shown
	 * without getText lookup.
	 */
	private void renderEightFields(AttVal[] paramValues) {
		try {
			HTMLGenerator htmlGenerator = new HTMLGenerator(locale);
			htmlGenerator.addTitle(1, strings[6]);
			htmlGenerator.setEditable(false);

			htmlGenerator.addTitle(3, strings[2]);

			htmlGenerator.addCell(strings[10]);
			htmlGenerator.addCell("");
			htmlGenerator.addCell(paramValues[0].value);

			htmlGenerator.addCell(strings[11]);
			htmlGenerator.addCell("");
			htmlGenerator.addCell(paramValues[1].value);

			htmlGenerator.addCell(strings[7]);
			htmlGenerator.addCell("");
			htmlGenerator.addCell(paramValues[2].value);

			htmlGenerator.addCell(strings[5]);
			htmlGenerator.addCell("");
			htmlGenerator.addCell(paramValues[3].value);

			htmlGenerator.addCell(strings[3]);
			htmlGenerator.addCell("");
			htmlGenerator.addCell(paramValues[4].value);

			htmlGenerator.addCell(strings[1]);
			htmlGenerator.addCell("");
			htmlGenerator.addCell(paramValues[5].value);

			htmlGenerator.addCell(strings[9]);
			htmlGenerator.addCell("");
			htmlGenerator.addCell(paramValues[6].value);

			htmlGenerator.addCell(strings[4]);
			htmlGenerator.addCell("");
			htmlGenerator.addCell(paramValues[7].value);

			htmlGenerator.endTable(); // end table

			htmlGenerator.finish();

			putValue(strings[0], htmlGenerator.content.toString());
			showResult = false;
			messageBuffer.append(strings[8]);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Uses no attribute values: five text fields with units, each given 4 and a second number (4,
	 * 3, 3, 2, 3) with its unit entry.
	 */
	private void renderSixRows() {
		putValue(strings[35], strings[91]);

		try {
			HTMLGenerator htmlGenerator = new HTMLGenerator(locale);
			htmlGenerator.addTitle(1, strings[108]);

			htmlGenerator.setEditable(false);
			htmlGenerator.addTitle(6, getText(strings[98], locale));

			htmlGenerator.addTextFieldWithUnit(getText(strings[106], locale),
					strings[104],
					4, 4, strings[102]);

			htmlGenerator.addTextFieldWithUnit(getText(strings[105], locale),
					strings[100],
					4, 3, strings[99]);

			htmlGenerator.addTextFieldWithUnit(getText(strings[101], locale),
					strings[92],
					4, 3, strings[99]);

			htmlGenerator.addTextFieldWithUnit(getText(strings[96], locale),
					strings[103],
					4, 2, strings[95]);

			htmlGenerator.addTextFieldWithUnit(getText(strings[94], locale),
					strings[107],
					4, 3, strings[97]);

			htmlGenerator.endTable(); // end table
			htmlGenerator.addSpacing(1);
			htmlGenerator.finish();

			putValue(strings[0], htmlGenerator.content.toString());
			putValue(strings[46], htmlGenerator.footer.toString());
			messageBuffer.append(strings[93]);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The unique name is only passed to MOBaseForm.
	 */
	public DECTConfigurationForm(String aUniqueName) {
		super(aUniqueName);
	}


	/**
	 * Matched with equals in runProgressTask and stored into progInfo by handleRequest;
	 * modeReconfigure is used the same way when progressMode is set.
	 */
	private static final String modeConfigure = 
			xorToString(
					xorToChars("")
					);

	private static final String modeReconfigure =
			xorToString(
					xorToChars("")
					);

	/**
	 * Lookup table used by index across this class; the comments mark the first index of each
	 * group of five, giving 225 entries numbered 0 to 224.
	 */
	private static final String[] strings =
	{
		/* 0 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 5 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 10 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 15 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 20 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 25 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 30 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 35 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 40 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 45 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 50 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 55 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 60 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 65 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 70 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 75 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 80 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 85 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 90 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 95 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 100 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 105 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 110 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 115 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 120 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 125 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 130 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 135 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 140 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 145 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 150 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 155 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 160 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 165 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 170 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 175 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 180 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 185 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 190 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 195 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 200 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 205 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 210 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 215 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		/* 220 */ xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars(""))
	};

	// first decoding stage: a single-character value gets its only char masked with 0x14
	private static char[] xorToChars(String text) {
		char[] chars = text.toCharArray();
		// An empty input is returned as it is. The loop body runs once, because a non-empty
		// array's length is never 0, so only a one-character array reaches the mask.
		if (chars.length == 0) return chars;
		int length;
		do {
			length = chars.length;
			if (length >= 2)
				return chars;
		} while (length == 0);
		chars[0] ^= 0x14;
		return chars;
	}

	// second decoding stage: every char is masked with a five-value repeating key
	private static String xorToString(char[] chars) {
		// The early return matters because the do-while loop would otherwise read chars[0] of an
		// empty array.
		if (chars.length == 0) return "";
		int i = 0;
		do {
			int key;
			// The key repeats every five positions: 28, 33, 83, 56, 20; position 7 gives 7 % 5 = 2
			// and uses 83.
			switch (i % 5) {
				case 0:
					key = 28;
					break;
				case 1:
					key = 33;
					break;
				case 2:
					key = 83;
					break;
				case 3:
					key = 56;
					break;
				default:
					key = 20;
					break;
			}
			// The passed array is changed in place; every caller in this class passes a fresh
			// array from xorToChars.
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		// intern makes equal results share one String instance.
		return new String(chars).intern();
	}

}
