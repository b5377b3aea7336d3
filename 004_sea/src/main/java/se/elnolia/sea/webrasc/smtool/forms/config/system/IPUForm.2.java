package se.elnolia.sea.webrasc.smtool.forms.config.system;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.bpproxy.types.IndDataQuestion;
import se.elnolia.sea.webrasc.bpproxy.a.TerminalType;
import se.elnolia.sea.webrasc.bpproxy.d.AttributeUtils;
import se.elnolia.sea.webrasc.bpproxy.d.CmdNames;
import se.elnolia.sea.webrasc.display.DisplayType;
import se.elnolia.sea.webrasc.display.i18n.I18n;
import se.elnolia.sea.webrasc.intsmt.access.Agent;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgent;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgentHelper;
import se.elnolia.sea.webrasc.intsmt.config.EXGWInfo;
import se.elnolia.sea.webrasc.intsmt.config.EXGWInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.FacilityDirInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.FacilityMgr;
import se.elnolia.sea.webrasc.intsmt.config.FacilityMgrHelper;
import se.elnolia.sea.webrasc.intsmt.config.IPUMaintenance;
import se.elnolia.sea.webrasc.intsmt.config.IPUMaintenanceHelper;
import se.elnolia.sea.webrasc.intsmt.config.IpeXInfo;
import se.elnolia.sea.webrasc.intsmt.config.IpeXInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ManagedObjectHolder;
import se.elnolia.sea.webrasc.smtool.RedirectRequest;
import se.elnolia.sea.webrasc.smtool.SMT;
import se.elnolia.sea.webrasc.smtool.forms.common.ErrorInfoGenerator;
import se.elnolia.sea.webrasc.smtool.forms.common.HTMLGenerator;
import se.elnolia.sea.webrasc.smtool.forms.common.ProgressClient;
import se.elnolia.sea.webrasc.smtool.forms.common.ProgressDisplay;
import se.elnolia.sea.webrasc.smtool.forms.common.ProgressInitiator;
import se.elnolia.sea.webrasc.smtool.forms.common.ProgressResult;

/**
 * Configuration form for an IPU.
 */
public class IPUForm extends AbstractIPForm implements ProgressInitiator, CmdNames
{
	/**
	 * The section identifiers.
	 */
	private static final String labelE;
	private static final String groupAction;
	private static final String dualSection;
	private static final String labelJ;
	private static final String labelK;
	private static final String networkSection;
	private static final String pagedAddressSection;
	private static final String cardSection;
	private static final String addressSection;
	private static final String activationSection;
	private static final String labelW;
	private static final String labelX;

	private static final String emptyValueText;
	private static final String[] labelTable;
	private static final String[] legacyOptions;
	private static final String[] currentOptions;
	private static final int[] columnWidths;
	private static final String[] stringPool;

	/**
	 * Generates the HTML page for the IPU.
	 */
	public String buildPage(Agent agent, HttpServletRequest request) throws MissingResourceException {
		boolean customEnabled = AbstractIPForm.LinkMod.customEnabled;

		StringBuffer parentTableHTML = new StringBuffer();
		StringBuffer updateStatusHTML = new StringBuffer();

		setRequest(request);
		setPageKey(stringPool[221], resources);
		setSubPage((String) null);

		String errorInfoIPU = null;

		// Extract parameters
		String moName = request.getParameter(stringPool[452]);
		String setAttributesData = request.getParameter(stringPool[596]);
		String dorrId = request.getParameter(stringPool[158]);
		String sectionName = request.getParameter(stringPool[383]);
		String version = request.getParameter(stringPool[499]);
		String observerId = request.getParameter(stringPool[195]);
		String dumpFile = request.getParameter(stringPool[392]);
		boolean dump = Boolean.parseBoolean(request.getParameter(stringPool[86]));
		if (sectionName == null) {
			sectionName = stringPool[94];
		}
		if (setAttributesData == null) {
			setAttributesData = "";
		}

		// A prefixed section name requests a dump of that section.
		boolean requestToDump = sectionName.startsWith(stringPool[252]);
		if (requestToDump) {
			sectionName = sectionName.substring(4);
		}

		String startItem = request.getParameter(stringPool[496]);
		int pageNum = 0;
		if (startItem != null) {
			pageNum = Integer.parseInt(startItem);
		}

		// Put the common parameters in the session area.
		setParameter(stringPool[452], moName);
		setParameter(stringPool[158], dorrId);
		setParameter(stringPool[503], stringPool[141]);
		setParameter(stringPool[143], formName);
		setParameter(stringPool[383], sectionName);

		String observerText = observerId == null ? null : escape(observerId);
		if (observerId != null) {
			updateStatusHTML.append(stringPool[512] + observerText + stringPool[279]);
		}

		// Update the breadcrumb.
		StringBuffer breadCrumbHTML = new StringBuffer();
		StringBuilder wrascID = new StringBuilder(stringPool[520] + observerText + stringPool[626]);
		if (observerId != null) {
			setParameter(stringPool[179], stringPool[389] + observerId);
		}

		String moQuery = stringPool[434] + moName;
		String breadcrumbDorrID = moQuery + stringPool[500] + dorrId;
		if (observerId != null) {
			breadcrumbDorrID = breadcrumbDorrID + stringPool[506] + observerId;
		}
		wrascID.append(formatEntry(stringPool[455],
				buildUrl(stringPool[141], formName, contextPath, resources, breadcrumbDorrID)));
		ConfigAgent configAgent = ConfigAgentHelper.narrow(getAgentObject(agent, stringPool[593]));
		if (configAgent == null) {
			errorInfoIPU = translate(stringPool[426]);
		} else if (moName == null) {
			errorInfoIPU = translate(stringPool[407]);
		} else if (dorrId == null) {
			errorInfoIPU = translate(stringPool[560]);
		}

		if (errorInfoIPU != null) {
			return errorPage(errorInfoIPU, null, stringPool[631]);
		}

		int progModel = configAgent.getProgModel(dorrId);
		int online = configAgent.isOnline(dorrId) ? 1 : 0;

		if (version != null) {
			String captionNotice = null;
			if (progModel == 13) {
				captionNotice = stringPool[311];
			} else if (progModel > 13) {
				if (observerId == null) {
					captionNotice = stringPool[357];
				} else {
					captionNotice = stringPool[262];
				}
			}
			if (captionNotice != null) {
				StringBuilder warnTextJavaScriptString = new StringBuilder(stringPool[151]);
				warnTextJavaScriptString.append(captionNotice).append(stringPool[511]);
				setParameter(stringPool[306], warnTextJavaScriptString.toString());
			}
		}

		// SW version of the IPU.
		setParameter(stringPool[443], progModelName(progModel));

		ErrorInfoGenerator errorInfoGenerator = null;

		// Get the IPU.
		ManagedObjectHolder moHolder = new ManagedObjectHolder();
		int rc = configAgent.getMO(moName, moHolder);
		if (rc == 4023) {
			return errorPage(translate(stringPool[321]), null, stringPool[631]);
		}

		String statusPage = checkObject(configAgent, rc, dorrId, moName);
		if (statusPage != null) {
			return statusPage;
		}

		AttVal[] values = null;
		setBlock: {
			if (setAttributesData != null && setAttributesData.length() != 0) {
				collectValues: {
					if (!sectionName.equals(dualSection)) {
						if (sectionName.equals(stringPool[27])) {
							Enumeration parameterNames = request.getParameterNames();
							StringBuffer lockBuffer = new StringBuffer();
							int found;
							while (true) {
								if (parameterNames.hasMoreElements()) {
									String attrName = (String) parameterNames.nextElement();
									found = attrName.startsWith(stringPool[135]) ? 1 : 0;
									if (customEnabled) {
										break;
									}
									if (found != 0) {
										// Collects the suffix that follows the last underscore.
										lockBuffer.append(attrName.substring(attrName.lastIndexOf("_")));
									}
									if (!customEnabled) {
										continue;
									}
								}
								found = lockBuffer.length();
								break;
							}
							if (found > 0) {
								values = new AttVal[2];
								values[0] = new AttVal();
								values[0].displayType = DisplayType.TEXT;
								values[0].name = stringPool[92];
								values[0].value = request.getParameter(stringPool[442]);
								values[1] = new AttVal();
								values[1].displayType = DisplayType.TEXT;
								values[1].name = stringPool[303];
								values[1].value = lockBuffer.toString();
							}
						} else {
							StringTokenizer simValues = new StringTokenizer(setAttributesData, ",");
							values = new AttVal[simValues.countTokens()];
							int index = 0;
							do {
								if (!simValues.hasMoreTokens()) {
									break;
								}
								AttVal tmp = new AttVal();
								tmp.displayType = DisplayType.TEXT;
								tmp.name = (String) simValues.nextElement();
								tmp.value = request.getParameter(tmp.name);
								tmp.name = tmp.name.substring(1); // Remove the form field prefix
								if (customEnabled) {
									break collectValues;
								}
								if (tmp.value == null) {
									tmp.value = stringPool[229];
								}
								values[index++] = tmp;
							} while (!customEnabled);
						}
					} else {
						values = readScaledFormValues(request);
					}
					if (values == null || values.length <= 0) {
						break setBlock;
					}
				}

				// Create a holder for ErrorInfo.
				ErrorInfoSeqHolder errorInfos = new ErrorInfoSeqHolder();
				if (sectionName.equals(stringPool[588])) {
					rc = setSectionAttributes(configAgent, dorrId, values, errorInfos);
					if (customEnabled) {
						rc = moHolder.value.setAttributes(values, errorInfos);
					}
				} else {
					rc = moHolder.value.setAttributes(values, errorInfos);
				}

				ErrorInfo[] errors = errorInfos.value;

				// If the attribute set request failed.
				if (rc != 0) {
					String[] messages = new String[1];
					switch (handleErrors(configAgent, rc, dorrId, errorInfos.value, messages)) {
						case 0:
							messages[0] = formatMessage(stringPool[329], resources, stringPool[527]);
							break;
						case 1:
							return messages[0];
						default:
							break;
					}
					if (messages[0] == null || messages[0].length() == 0) {
						messages[0] = formatMessage(stringPool[329], resources, stringPool[527]);
					}
					parentTableHTML.append(stringPool[304] + escape(messages[0]) + stringPool[511]);
					if (!customEnabled) {
						break setBlock;
					}
				}

				if (errors.length > 0) {
					// Look through the errors so that we can give a more specific error message.
					errorInfoGenerator = new ErrorInfoGenerator(errors, new AbstractIPForm.LinkMod(this), resources);
					StringBuffer buf = new StringBuffer();
					int index = 0;
					while (true) {
						if (index < errors.length) {
							String errorMessage = translate(stringPool[243]);
							if (customEnabled) {
								break;
							}
							if (errors[index].details != null && errors[index].details.length > 0) {
								errorMessage = errors[index].details[0];
							}
							buf.append(errorMessage);
							if (index < errors.length - 1) {
								buf.append(stringPool[266]);
							}
							index++;
							if (!customEnabled) {
								continue;
							}
						}
						errorInfoIPU = insertArgument(translate(stringPool[208]), buf.toString());
						break;
					}
				}
			}
		}

		// Get attributes to display.
		AttValSeqHolder attributesHolder = new AttValSeqHolder();
		ErrorInfoHolder errorInfosHolder = new ErrorInfoHolder();

		String[] names = buildAttributeNames(sectionName, pageNum, progModel, online != 0, dump);

		readAttributes: {
			if (sectionName.equals(stringPool[588])) {
				rc = getSectionAttributes(configAgent, dorrId, attributesHolder, errorInfosHolder, progModel);
				if (!customEnabled) {
					break readAttributes;
				}
			}
			if (names != null) {
				rc = moHolder.value.getAttributes(names, attributesHolder, errorInfosHolder);
			}
		}

		AttVal[] dispValues = sectionName.equals(dualSection) ? scaleDownValues(attributesHolder.value)
				: attributesHolder.value;

		// Values from 244 to 255 are shown as negative numbers.
		if (sectionName.equals(stringPool[588]) && dispValues.length >= 2) {
			int elevenHack = Integer.parseInt(dispValues[1].value);
			if (elevenHack >= 244 && elevenHack <= 255) {
				dispValues[1].value = Integer.toString(elevenHack - 256);
			}
		}

		HTMLGenerator htmlGenerator = new HTMLGenerator(resources);

		if (sectionName.equals(stringPool[533])) {

			setPageKey(stringPool[162], resources);
			setSubPage((String) null);

			String result;
			try {
				FacilityDirInfoSeqHolder locationSequences = new FacilityDirInfoSeqHolder();
				FacilityMgr facilityMgr = FacilityMgrHelper.narrow(moHolder.value);
				String addr = "";
				String ownName = null;
				facilityMgr.listOwnLocationCode(locationSequences, errorInfosHolder);
				if (locationSequences.value.length > 0) {
					addr = locationSequences.value[0].code;
					ownName = locationSequences.value[0].name;
				}

				facilityMgr.listPrivateNetRouter(locationSequences, errorInfosHolder);

				htmlGenerator.beginTable(1);

				if (locationSequences.value.length > 0 || !addr.equals("")) {
					htmlGenerator.addHeader(2, translate(stringPool[406]));
					if (!addr.equals("")) {
						htmlGenerator.addCell(stringPool[253] + addr + stringPool[411] + addr + stringPool[580]);
						htmlGenerator.addCell(ownName.equals("") ? translate(stringPool[464]) : ownName);
					}

					int index = 0;
					while (index < locationSequences.value.length) {
						String name = locationSequences.value[index].name;
						result = name;
						if (customEnabled) {
							return result;
						}
						if (!result.equals("")) {
							String code = locationSequences.value[index].code;
							htmlGenerator.addCell(stringPool[253] + code + stringPool[411] + code + stringPool[580]);
							htmlGenerator.addCell(name);
						}
						index++;
						if (customEnabled) {
							break;
						}
					}

					htmlGenerator.endTable();

					if (customEnabled) {
						htmlGenerator.addText(translate(stringPool[526]));
					}
				} else {
					htmlGenerator.addText(translate(stringPool[526]));
				}

				htmlGenerator.addText(stringPool[422] + translate(stringPool[424]) + stringPool[173]);
				setParameter(stringPool[286], stringPool[555]);
				setParameter(stringPool[518], htmlGenerator.content.toString());

			} catch (Exception e) {
				setParameter(stringPool[518], stringPool[248]);
			}

			result = render();
			return result;
		}
		StringBuffer theBFLFrontBuffer = new StringBuffer();

		boolean matches;
		checkDefault: {
			if (sectionName.equals(addressSection)) {
				int index = 0;
				do {
					if (index >= dispValues.length) {
						break;
					}
					matches = dispValues[index].name.equals(stringPool[51]);
					if (customEnabled) {
						break checkDefault;
					}
					// The value is looked up when the IPU has none.
					if (matches && (dispValues[index].value == null || "".equals(dispValues[index].value))) {
						dispValues[index].value = resolveIpAddress(configAgent, dorrId, moHolder);
					}
					index++;
				} while (!customEnabled);
			}
			matches = sectionName.equals(labelX);
		}

		int status;
		showFields: {
			writeValues: {
				if (!matches) {
					int index = 0;
					do {
						if (index >= dispValues.length) {
							break;
						}
						theBFLFrontBuffer.append('p').append(dispValues[index].name).append(stringPool[346]);
						theBFLFrontBuffer.append(escape(dispValues[index].value)).append(stringPool[543]);
						index++;
						if (customEnabled) {
							break writeValues;
						}
					} while (!customEnabled);
				}

				// Keep the entered values when setting them failed.
				if (errorInfoIPU != null) {
					int index = 0;
					while (index < values.length) {
						status = values[index].name.equals(stringPool[444]) ? 1 : 0;
						if (customEnabled) {
							break showFields;
						}
						if (status == 0 || customEnabled) {
							wrascID.append(hiddenInput("p" + values[index].name, escape(values[index].value)));
							wrascID.append(stringPool[305] + values[index].name + stringPool[320]);
						}
						index++;
						if (customEnabled) {
							break;
						}
					}
					wrascID.append(formatEntry(stringPool[505], errorInfoIPU));
					parentTableHTML.append(stringPool[583]);
				}

				setParameter(stringPool[534], theBFLFrontBuffer.toString());
			}
			status = rc;
		}

		if (status != 0) {
			Report.log(1, null, 3145728, this, stringPool[189], stringPool[210] + escape(moName));
			reportError: {
				if (sectionName.equals(stringPool[41]) || sectionName.equals(stringPool[112])
						|| sectionName.equals(stringPool[29]) || sectionName.equals(networkSection)) {
					wrascID.append(formatEntry(stringPool[505],
							translate(stringPool[271]) + "\n" + translate(stringPool[474])));
					if (!customEnabled) {
						break reportError;
					}
				}
				wrascID.append(formatEntry(stringPool[505], translate(stringPool[271])));
			}

			setParameter(stringPool[286], wrascID.toString());
			setParameter(stringPool[413], stringPool[583]);
			setParameter(stringPool[621], updateStatusHTML.toString());
			return render();
		}

		String amiClicky = translate(stringPool[169]);
		String moInit = translate(stringPool[200]);
		String ipujMoInit = translate(stringPool[273]);
		int backRef = -1;

		Integer itemsN = 32000;

		int refValue;
		int noRef;
		finish: {
			flush: {
				sections: {
					if (sectionName.equals(stringPool[94])) {
						try {
							backRef = 0;
							htmlGenerator.setTableClass(stringPool[438]);
							htmlGenerator.addTitle(1, translate(stringPool[356]));
							htmlGenerator.addHeader(4, translate(stringPool[356]));
							String[] attrKeys = {translate(stringPool[164]), "0", stringPool[522], "1", stringPool[230], "2"};
							htmlGenerator.addSelect(translate(stringPool[270]), stringPool[115], attrKeys);
							htmlGenerator.setEditable(false);
							String[] attrKeysInterface = {stringPool[122], stringPool[119], stringPool[117], stringPool[123]};
							htmlGenerator.addMultiField(translate(stringPool[447]), attrKeysInterface, stringPool[587], 3, 3, "");
							String[] attrKeysDefaultRouter = {stringPool[574], stringPool[275], stringPool[334], stringPool[461]};
							htmlGenerator.addMultiField(translate(stringPool[528]), attrKeysDefaultRouter, stringPool[587], 3, 3, "");
							String[] attrKeysDNS = {stringPool[194], stringPool[463], stringPool[172], stringPool[538]};
							htmlGenerator.addMultiField(translate(stringPool[204]), attrKeysDNS, stringPool[587], 3, 3, "");
							htmlGenerator.setEditable(true);
							htmlGenerator.addTextField(translate(stringPool[168]), stringPool[1], 7, 5);
							htmlGenerator.addTextField(translate(stringPool[379]), stringPool[88], 7, 5);
							htmlGenerator.setSameRow(true);
							htmlGenerator.addTextFieldWithUnit(translate(stringPool[563]), stringPool[101], 15, 12, "");
							String[] attrKeysBootaction = {translate(stringPool[243]), "0", stringPool[515], "1", stringPool[398], "2"};
							htmlGenerator.addSelect(translate(stringPool[545]), stringPool[100], attrKeysBootaction);
							htmlGenerator.setSameRow(false);
							htmlGenerator.endTable();
							if (progModel >= 15) {
								htmlGenerator.addHeader(4, translate(stringPool[480]));
								htmlGenerator.addCheckbox(translate(stringPool[490]), stringPool[109]);
							}
							// Close the table down.
							htmlGenerator.finish();
							break sections;
						} catch (Exception e) {
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(stringPool[4])) {
						try {
							backRef = 1;
							htmlGenerator.setTableClass(stringPool[627]);
							htmlGenerator.addTitle(1, translate(stringPool[494]));
							htmlGenerator.beginTable(1);
							htmlGenerator.setEditable(true);
							htmlGenerator.addColumnHeaders(3, new String[]{"#", translate(stringPool[445]), translate(stringPool[225])},
									new String[]{null, stringPool[284], stringPool[387]});
							htmlGenerator.setEditable(false);
							int y = 1;
							while (true) {
								if (y <= 15) {
									String sValue = "" + y;
									htmlGenerator.addCell(sValue);
									htmlGenerator.addInputCell(stringPool[75] + sValue, 4, 3);
									htmlGenerator.addInputCell(stringPool[12] + sValue, 7, 5);
									y++;
									if (customEnabled) {
										break;
									}
									if (!customEnabled) {
										continue;
									}
								}
								htmlGenerator.endTable();
								break;
							}
							if (progModel >= 16) {
								htmlGenerator.beginTable(0);
								htmlGenerator.addHeader(4, translate(stringPool[183]));
								htmlGenerator.addTextField(translate(stringPool[495]), stringPool[59], 7, 5);
							}
							htmlGenerator.finish();
							break sections;
						} catch (Exception e) {
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(cardSection)) {
						try {
							String interfaceType = stringPool[138];
							String serviceName = stringPool[502];
							int attrIndex = 11;
							if (dump) {
								attrIndex++;
							}
							if (dispValues.length > 19) {
								interfaceType = dispValues[attrIndex++].value + "." + dispValues[attrIndex++].value + "."
										+ dispValues[attrIndex++].value + "." + dispValues[attrIndex++].value;
								serviceName = dispValues[attrIndex++].value + "." + dispValues[attrIndex++].value + "."
										+ dispValues[attrIndex++].value + " " + dispValues[attrIndex++].value + ":"
										+ dispValues[attrIndex++].value + ":" + dispValues[attrIndex++].value;
							}
							wrascID.append(stringPool[450]);
							htmlGenerator.setTableClass(stringPool[290]);
							htmlGenerator.addTitle(1, translate(stringPool[559]));
							htmlGenerator.addTitle(2, translate(stringPool[586]));
							htmlGenerator.addHeader(4, translate(stringPool[586]));
							htmlGenerator.addCell(translate(stringPool[585]));
							htmlGenerator.addNamedCell(stringPool[226], stringPool[226]);
							htmlGenerator.addCell(stringPool[482]);
							htmlGenerator.addInputCell(stringPool[97], 4, 4);
							htmlGenerator.addCell(translate(stringPool[263]));
							htmlGenerator.addNamedCell(stringPool[274], stringPool[274]);
							htmlGenerator.addCell(stringPool[482]);
							htmlGenerator.addInputCell(stringPool[49], 50, 35);
							htmlGenerator.addSpacing(1);
							htmlGenerator.addTitle(2, translate(stringPool[483]));
							htmlGenerator.addHeader(5, translate(stringPool[391]));
							htmlGenerator.addSelect(translate(stringPool[216]), stringPool[70],
									new String[]{translate(stringPool[517]), stringPool[568], translate(stringPool[188]), stringPool[632],
									translate(stringPool[292]), stringPool[137], translate(stringPool[347]), stringPool[177]});
							htmlGenerator.addSelect(translate(stringPool[628]), stringPool[10],
									new String[]{translate(stringPool[491]), "0", translate(stringPool[132]), "1",
									translate(stringPool[152]), "2", translate(stringPool[386]), "4"});
							String[] attrKeysSRTPMPE = {translate(stringPool[188]), stringPool[632], translate(stringPool[292]),
									stringPool[137], translate(stringPool[517]), stringPool[568], translate(stringPool[458]), "1",
									translate(stringPool[149]), "2", translate(stringPool[362]), "4", translate(stringPool[337]), "0",
									translate(stringPool[347]), stringPool[177]};
							htmlGenerator.addTextField(translate(stringPool[594]), stringPool[8], 4, 4);
							htmlGenerator.addSelect(translate(stringPool[241]), stringPool[113], attrKeysSRTPMPE);
							htmlGenerator.addSelect(translate(stringPool[317]), stringPool[19],
									new String[]{"0", "0", "1", "1", "2", "2", "3", "3", "4", "4"});
							htmlGenerator.addTextField(translate(stringPool[254]), stringPool[89], 24, 24);
							htmlGenerator.addSelect(translate(stringPool[488]), stringPool[103],
									new String[]{"0", "0", "1", "1", "2", "2", "3", "3", "4", "4", "5", "5", "6", "6",
									"7", "7"});
							htmlGenerator.addSpacing(1);
							htmlGenerator.addTitle(2, translate(stringPool[598]));
							htmlGenerator.addHeader(5, translate(stringPool[374]));
							htmlGenerator.addTextField(translate(stringPool[504]), stringPool[35], 8, 8);
							htmlGenerator.endTable();
							htmlGenerator.addHeader(2, translate(stringPool[617]));
							htmlGenerator.addCell(translate(stringPool[294]));
							htmlGenerator.addCell(stringPool[394] + interfaceType + stringPool[436]);
							htmlGenerator.newRow();
							htmlGenerator.addCell(translate(stringPool[405]));
							htmlGenerator.addCell(stringPool[394] + serviceName + stringPool[436]);
							htmlGenerator.addCell("");
							htmlGenerator.endTable();
							htmlGenerator.finish();
							if (progModel > 17) {
								htmlGenerator.addSpacing(1);
								htmlGenerator.addTitle(2, translate(stringPool[166]));
								htmlGenerator.beginTable(1);
								htmlGenerator.setEditable(true);
								htmlGenerator.addColumnHeaders(2, new String[]{"#", translate(stringPool[569])},
										new String[]{null, stringPool[256]});
								htmlGenerator.setEditable(false);
								int y = 1;
								while (true) {
									if (y <= 3) {
										String sValue = "" + y;
										htmlGenerator.addCell(sValue);
										htmlGenerator.addInputCell(stringPool[71] + sValue, 8, 8);
										y++;
										if (customEnabled) {
											break;
										}
										if (!customEnabled) {
											continue;
										}
									}
									htmlGenerator.endTable();
									break;
								}
								htmlGenerator.finish();
							}
							setParameter(stringPool[497], stringPool[316] + amiClicky + stringPool[156] + stringPool[368] + moInit
									+ stringPool[513] + stringPool[562]);
							break sections;
						} catch (Exception e) {
							e.printStackTrace();
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(labelE)) {
						try {
							if (progModel < 14) {
								backRef = 2;
							}
							htmlGenerator.setTableClass(stringPool[571]);
							htmlGenerator.addTitle(1, translate(stringPool[312]) + " " + (pageNum * 50 + 1) + stringPool[350]
									+ (pageNum * 50 + 50));
							// Links to the pages of 50 entries each.
							htmlGenerator.beginNavigation();
							htmlGenerator.setBorder(false);
							htmlGenerator.addText(stringPool[234]);
							htmlGenerator.nextColumn();
							int y = 0;
							while (y < 20) {
								refValue = y;
								noRef = pageNum;
								if (customEnabled) {
									break finish;
								}
								pageLink: {
									if (refValue == noRef) {
										htmlGenerator.addText(stringPool[299] + (pageNum * 50 + 1) + stringPool[350] + stringPool[299]);
										htmlGenerator.nextColumn();
										htmlGenerator.addText(stringPool[299]);
										htmlGenerator.nextColumn();
										if (!customEnabled) {
											break pageLink;
										}
									}
									htmlGenerator.addLink("" + (y * 50 + 1) + stringPool[350], stringPool[477] + y + stringPool[511]);
									htmlGenerator.nextColumn();
									htmlGenerator.addText(stringPool[299]);
									htmlGenerator.nextColumn();
									if (y == 9) {
										htmlGenerator.newLine();
										htmlGenerator.addText(stringPool[234]);
										htmlGenerator.nextColumn();
									}
								}
								y++;
								if (customEnabled) {
									break;
								}
							}
							htmlGenerator.endNavigation();
							updateStatusHTML.append(stringPool[404] + pageNum + stringPool[279]);
							htmlGenerator.beginTable(1);
							htmlGenerator.setBorder(true);
							htmlGenerator.setEditable(true);
							String baseTitle = translate(stringPool[296]);
							StringTokenizer tokens = new StringTokenizer(baseTitle + stringPool[259], stringPool[255], true);
							int colCount = progModel < 15 ? 4 : 6;
							String[] ledTitle = new String[colCount];
							String[] sTitle = new String[colCount];
							int col = 0;
							ledTitle[col] = "#";
							sTitle[col++] = null;
							if (progModel > 14) {
								ledTitle[col] = translate(stringPool[353]);
								sTitle[col++] = stringPool[288];
							}
							ledTitle[col] = stringPool[299] + tokens.nextToken() + tokens.nextToken() + stringPool[324]
									+ tokens.nextToken();
							sTitle[col++] = stringPool[134];
							ledTitle[col] = stringPool[220] + translate(stringPool[197]) + stringPool[220];
							sTitle[col++] = stringPool[163];
							ledTitle[col] = stringPool[299] + translate(stringPool[257]) + stringPool[299];
							sTitle[col++] = null;
							if (progModel > 14) {
								ledTitle[col] = translate(stringPool[328]);
								sTitle[col++] = stringPool[508];
							}
							htmlGenerator.addColumnHeaders(colCount, ledTitle, sTitle);
							htmlGenerator.setEditable(false);
							int row = 1;
							while (row <= 50) {
								String sValue = "" + (pageNum * 50 + row);
								htmlGenerator.addCell("" + sValue);
								refValue = progModel;
								noRef = 14;
								if (customEnabled) {
									break finish;
								}
								if (refValue > noRef) {
									htmlGenerator.addInputCell(stringPool[23] + sValue, 4, 4);
								}
								htmlGenerator.addInputCell(stringPool[15] + sValue, 4, 3);
								htmlGenerator.addMultiInputCell(new String[]{stringPool[61] + sValue, stringPool[40] + sValue,
										stringPool[47] + sValue, stringPool[6] + sValue}, stringPool[587], 3, 3, "");
								htmlGenerator.addInputCell(stringPool[58] + sValue, 7, 5);
								if (progModel > 14) {
									htmlGenerator.addInputCell(stringPool[81] + sValue, 10, 8);
								}
								row++;
								if (customEnabled) {
									break;
								}
							}
							htmlGenerator.finish();
							if (online != 0 && progModel > 14) {
								String buttonText = translate(stringPool[318]);
								setParameter(stringPool[145],
										stringPool[268] + amiClicky + stringPool[489] + stringPool[154] + moInit + stringPool[531]
										+ sectionName + stringPool[202] + stringPool[521] + buttonText + stringPool[215] + labelX
										+ stringPool[202]);
								setParameter(stringPool[497],
										stringPool[316] + amiClicky + stringPool[302] + stringPool[368] + moInit + stringPool[217]
										+ stringPool[368] + buttonText + stringPool[289] + stringPool[562]);
							}
							break sections;
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(labelX)) {
						try {
							if (progModel < 14) {
								backRef = 2;
							}
							htmlGenerator.setTableClass(stringPool[451]);
							htmlGenerator.addTitle(1, translate(stringPool[207]) + " " + (pageNum * 50 + 1) + stringPool[350]
									+ (pageNum * 50 + 50));
							pageContent: {
								if (dump) {
									htmlGenerator.addText(stringPool[196]);
									wrascID.append(stringPool[390] + sectionName + stringPool[136]);
									parentTableHTML.append(stringPool[231]);
									setParameter(stringPool[497], "");
									setParameter(stringPool[145], "");
									if (!customEnabled) {
										break pageContent;
									}
								}
								htmlGenerator.beginNavigation();
								htmlGenerator.setBorder(false);
								htmlGenerator.addText(stringPool[234]);
								htmlGenerator.nextColumn();
								int y = 0;
								while (y < 20) {
									refValue = y;
									noRef = pageNum;
									if (customEnabled) {
										break finish;
									}
									pageLink: {
										if (refValue == noRef) {
											htmlGenerator.addText(stringPool[299] + (pageNum * 50 + 1) + stringPool[350] + stringPool[299]);
											htmlGenerator.nextColumn();
											htmlGenerator.addText(stringPool[299]);
											htmlGenerator.nextColumn();
											if (!customEnabled) {
												break pageLink;
											}
										}
										htmlGenerator.addLink("" + (y * 50 + 1) + stringPool[350], stringPool[477] + y + stringPool[511]);
										htmlGenerator.nextColumn();
										htmlGenerator.addText(stringPool[299]);
										htmlGenerator.nextColumn();
										if (y == 9) {
											htmlGenerator.newLine();
											htmlGenerator.addText(stringPool[234]);
											htmlGenerator.nextColumn();
										}
									}
									y++;
									if (customEnabled) {
										break;
									}
								}
								htmlGenerator.endNavigation();
								updateStatusHTML.append(stringPool[404] + pageNum + stringPool[279]);
								htmlGenerator.beginTable(1);
								htmlGenerator.setBorder(true);
								htmlGenerator.setEditable(true);
								translate(stringPool[296]);
								// The first value holds the column titles, separated by ';'.
								StringTokenizer tokens = new StringTokenizer(dispValues[0].value, ";");
								int colCount = tokens.countTokens();
								String[] selectorT = new String[3 + colCount];
								String[] selectorN = new String[3 + colCount];
								int col = 0;
								selectorT[col] = "#";
								selectorN[col++] = null;
								selectorT[col] = stringPool[280];
								selectorN[col++] = stringPool[288];
								selectorT[col] = stringPool[220] + translate(stringPool[197]) + stringPool[220];
								selectorN[col++] = stringPool[163];
								while (true) {
									if (tokens.hasMoreTokens()) {
										selectorT[col++] = stringPool[315] + tokens.nextToken();
										if (customEnabled) {
											break;
										}
										if (!customEnabled) {
											continue;
										}
									}
									htmlGenerator.addColumnHeaders(3 + colCount, selectorT, selectorN);
									htmlGenerator.setEditable(false);
									break;
								}
								int row = 1;
								int buttonFlag;
								while (true) {
									if (row <= 50) {
										htmlGenerator.addCell("" + row);
										int nameEnd = dispValues[row].name.indexOf(";");
										htmlGenerator.addCell(dispValues[row].name.substring(0, nameEnd));
										htmlGenerator.addCell(dispValues[row].name.substring(nameEnd + 1));
										String bitField = dispValues[row].value;
										buttonFlag = 0;
										if (customEnabled) {
											break;
										}
										int j = buttonFlag;
										while (true) {
											if (j < bitField.length()) {
												htmlGenerator.addCell(translate(stringPool[530] + bitField.charAt(j)));
												j++;
												if (customEnabled) {
													break;
												}
												if (!customEnabled) {
													continue;
												}
											}
											row++;
											break;
										}
										if (!customEnabled) {
											continue;
										}
									}
									buttonFlag = online;
									break;
								}
								if (buttonFlag != 0 && progModel > 14) {
									String buttonText = translate(stringPool[343]);
									setParameter(stringPool[145],
											stringPool[154] + moInit + stringPool[531] + sectionName + stringPool[202] + stringPool[521]
											+ buttonText + stringPool[510] + labelE + stringPool[202]);
									setParameter(stringPool[497], stringPool[316] + moInit + stringPool[217] + stringPool[368]
											+ buttonText + stringPool[246] + stringPool[562]);
								}
							}
							htmlGenerator.finish();
							break sections;
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(activationSection)) {
						try {
							htmlGenerator.setTableClass(stringPool[187]);
							htmlGenerator.addTitle(1, translate(stringPool[480]));
							htmlGenerator.addHeader(4, translate(stringPool[480]));
							htmlGenerator.addCheckbox(translate(stringPool[260]), stringPool[99]);
							htmlGenerator.addCheckbox(translate(stringPool[184]), stringPool[39]);
							htmlGenerator.addTextFieldWithUnit(translate(stringPool[309]), stringPool[28], 4, 3,
									" " + translate(stringPool[550]));
							htmlGenerator.finish();
							break sections;
						} catch (Exception e) {
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(stringPool[31])) {
						try {
							backRef = 7;
							htmlGenerator.setTableClass(stringPool[438]);
							htmlGenerator.addTitle(1, translate(stringPool[535]));
							htmlGenerator.addHeader(4, translate(stringPool[535]));
							htmlGenerator.addCheckbox(translate(stringPool[490]), stringPool[109]);
							htmlGenerator.finish();
							break sections;
						} catch (Exception e) {
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(groupAction)) {
						try {
							htmlGenerator.setTableClass(stringPool[595]);
							htmlGenerator.addTitle(1, translate(stringPool[599]));
							htmlGenerator.beginNavigation();
							int group = 1;
							while (group <= 4) {
								htmlGenerator.beginTable(1);
								htmlGenerator.setEditable(true);
								htmlGenerator.addColumnHeaders(2, new String[]{"#", translate(stringPool[375]) + " " + group},
										new String[]{null, "" + (2164 + group)});
								htmlGenerator.setEditable(false);
								int opId = 1 + (group - 1) * 49;
								refValue = 1;
								if (customEnabled) {
									break flush;
								}
								int y = refValue;
								while (true) {
									if (y <= 5) {
										htmlGenerator.addCell("" + y);
										labelTable[0] = translate(stringPool[415]);
										htmlGenerator.addSelectCell(stringPool[72] + opId++, labelTable);
										y++;
										if (customEnabled) {
											break;
										}
										if (!customEnabled) {
											continue;
										}
									}
									htmlGenerator.nextColumn();
									break;
								}
								if (group == 2) {
									htmlGenerator.newLine();
								}
								group++;
								if (customEnabled) {
									break;
								}
							}
							htmlGenerator.finish();
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							e.printStackTrace();
						}
						wrascID.append(stringPool[509]);
						setParameter(stringPool[261], stringPool[313]);
						if (!customEnabled) {
							break sections;
						}
					}
					if (sectionName.equals(dualSection)) {
						try {
							htmlGenerator.setTableClass(stringPool[548]);
							htmlGenerator.addTitle(1, translate(stringPool[242]));
							htmlGenerator.beginTable(1);
							htmlGenerator.setEditable(true);
							htmlGenerator.addColumnHeaders(3, new String[]{"#", translate(stringPool[525]), translate(stringPool[576])},
									new String[]{null, stringPool[161], null});
							htmlGenerator.setEditable(false);
							labelTable[0] = translate(stringPool[415]);
							int i = 1;
							while (true) {
								if (i <= 5) {
									String sValue = "" + i;
									htmlGenerator.addCell(sValue);
									updateStatusHTML.append(stringPool[322] + sValue + stringPool[566] + dispValues[2 * i - 2].value
											+ stringPool[388]);
									htmlGenerator.setCellStyle(stringPool[331]);
									htmlGenerator.addCell(formatScaledValue(dispValues[2 * i - 2]));
									htmlGenerator.setCellStyle(stringPool[600]);
									htmlGenerator.addInputCell(stringPool[63] + sValue, 5, 3);
									i++;
									if (customEnabled) {
										break;
									}
									if (!customEnabled) {
										continue;
									}
								}
								htmlGenerator.finish();
								break;
							}
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
						}
						setParameter(stringPool[261], stringPool[327]);
						if (!customEnabled) {
							break sections;
						}
					}
					if (sectionName.equals(stringPool[66])) {
						try {
							backRef = 3;
							htmlGenerator.setTableClass(stringPool[417]);
							htmlGenerator.addTitle(1, translate(stringPool[363]));
							htmlGenerator.addHeader(4, translate(stringPool[484]));
							htmlGenerator.setEditable(false);
							String[] attrKeys = {stringPool[332], stringPool[507], stringPool[634], stringPool[462]};
							htmlGenerator.addMultiField(translate(stringPool[478]), attrKeys, stringPool[587], 3, 3, "");
							htmlGenerator.addTextField(translate(stringPool[616]), stringPool[37], 7, 5);
							htmlGenerator.setEditable(true);
							htmlGenerator.finish();
							setParameter(stringPool[145], stringPool[159] + amiClicky + stringPool[466] + stringPool[298] + moInit
									+ stringPool[191] + sectionName + stringPool[202]);
							setParameter(stringPool[497], stringPool[316] + amiClicky + stringPool[302] + stringPool[368] + moInit
									+ stringPool[217] + stringPool[562]);
							break sections;
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(stringPool[27])) {
						try {
							if (requestToDump) {
								ProgressClient client = new ProgressClient(this, configAgent, new Hashtable<>());
								client.start();
								moHolder.value.dump(dumpFile, request.getParameter(stringPool[457]) != null,
										new String[]{sectionName}, client.getObserver());
								client.release();
								parentTableHTML.append(stringPool[304] + translate(stringPool[178]) + stringPool[511]);
							}
							backRef = 2;
							IPUMaintenance maintenance = IPUMaintenanceHelper.narrow(moHolder.value);
							IpeXInfoSeqHolder ipeXInfos = new IpeXInfoSeqHolder();
							maintenance.getIpeXTable(!dump, true, ipeXInfos);
							htmlGenerator.setTableClass(stringPool[308]);
							htmlGenerator.addTitle(1, translate(stringPool[380]));
							addProtocolHeader(htmlGenerator, IndDataQuestion.Protocol.H323);
							addIpeXRows(htmlGenerator, ipeXInfos.value, IndDataQuestion.Protocol.H323);
							addLegend(htmlGenerator, wrascID);
							htmlGenerator.finish();
							setParameter(stringPool[133], stringPool[448]);
							setParameter(stringPool[392], dumpFile == null ? stringPool[454] : dumpFile);
							setParameter(stringPool[145],
									stringPool[453] + translate(stringPool[427]) + stringPool[570] + stringPool[205] + ipujMoInit
									+ stringPool[613] + networkSection + stringPool[202] + stringPool[298] + moInit + stringPool[431]
									+ stringPool[27] + stringPool[202] + stringPool[157] + translate(stringPool[358]) + stringPool[572]);
							setParameter(stringPool[497],
									stringPool[316] + translate(stringPool[427]) + stringPool[409] + stringPool[368] + ipujMoInit
									+ stringPool[546] + stringPool[368] + moInit + stringPool[217] + stringPool[368]
									+ translate(stringPool[358]) + stringPool[249] + stringPool[562]);
							break sections;
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							e.printStackTrace();
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(labelJ)) {
						try {
							backRef = 7;
							htmlGenerator.setTableClass(stringPool[430]);
							htmlGenerator.addTitle(1, translate(stringPool[575]));
							htmlGenerator.addHeader(4, translate(stringPool[484]));
							htmlGenerator.setEditable(false);
							htmlGenerator.addTextField(translate(stringPool[250]), stringPool[30], 7, 5);
							htmlGenerator.addTextField(translate(stringPool[504]), stringPool[74], 10, 8);
							htmlGenerator.addTextFieldWithUnit(translate(stringPool[487]), stringPool[3], 5, 5,
									" " + translate(stringPool[367]));
							htmlGenerator.endTable();
							htmlGenerator.addTitle(2, translate(stringPool[619]));
							htmlGenerator.setBorder(true);
							htmlGenerator.setTableId(stringPool[206]);
							htmlGenerator.setCellStyle(stringPool[331]);
							htmlGenerator.addHeader(4, translate(stringPool[479]));
							htmlGenerator.addTextField(translate(stringPool[476]), stringPool[102], 7, 5);
							htmlGenerator.addSeparator(stringPool[565]);
							htmlGenerator.addTextField(translate(stringPool[402]), stringPool[56], 20, 16);
							String[] attrKeys1 = {stringPool[558], stringPool[519], stringPool[291], stringPool[610]};
							htmlGenerator.addMultiField(translate(stringPool[633]), attrKeys1, stringPool[587], 3, 3, "");
							htmlGenerator.addTextField(translate(stringPool[265]), stringPool[98], 7, 5);
							htmlGenerator.addSeparator(stringPool[565]);
							htmlGenerator.addTextField(translate(stringPool[224]), stringPool[95], 20, 16);
							String[] attrKeys2 = {stringPool[360], stringPool[532], stringPool[465], stringPool[615]};
							htmlGenerator.addMultiField(translate(stringPool[211]), attrKeys2, stringPool[587], 3, 3, "");
							htmlGenerator.addTextField(translate(stringPool[326]), stringPool[96], 7, 5);
							if (online != 0 && progModel > 15) {
								int index = 0;
								do {
									if (index >= dispValues.length) {
										break;
									}
									refValue = dispValues[index].name.equals(stringPool[77]) ? 1 : 0;
									if (customEnabled) {
										break flush;
									}
									if (refValue != 0) {
										htmlGenerator.addText(stringPool[620] + translate(stringPool[301]) + stringPool[378]
												+ translate(stringPool[397] + dispValues[index].value) + stringPool[475]);
										if (!customEnabled) {
											break;
										}
									}
									index++;
								} while (!customEnabled);
							}
							htmlGenerator.beginTable(1);
							htmlGenerator.addStyledHeader(4, translate(stringPool[349]), stringPool[459]);
							String[] typeOptions = getTypeOptions();
							int row = 1;
							while (true) {
								if (row <= 30) {
									htmlGenerator.addCell("" + row);
									htmlGenerator.addSelectCell(stringPool[111] + row, typeOptions);
									htmlGenerator.addInputCell(stringPool[105] + row, 16, 16);
									htmlGenerator.addCell(stringPool[467] + row + stringPool[209]);
									row++;
									if (customEnabled) {
										break;
									}
									if (!customEnabled) {
										continue;
									}
								}
								htmlGenerator.endTable();
								htmlGenerator.finish();
								break;
							}
							String statusUrl = buildSectionUrl(stringPool[141], formName, contextPath, resources,
									stringPool[434] + dorrId + stringPool[577] + dorrId + stringPool[551] + System.currentTimeMillis(),
									stringPool[533]);
							wrascID.append(stringPool[597] + statusUrl + stringPool[269]);
							wrascID.append(stringPool[607]);
							setParameter(stringPool[145], stringPool[159] + amiClicky + stringPool[466] + stringPool[298] + moInit
									+ stringPool[191] + sectionName + stringPool[202]);
							setParameter(stringPool[497], stringPool[316] + amiClicky + stringPool[302] + stringPool[368] + moInit
									+ stringPool[217] + stringPool[562]);
							break sections;
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(stringPool[414])) {
						// Reads the table in the background and shows a progress page.
						Hashtable hashtable = new Hashtable<>();
						hashtable.put(stringPool[129], IPUMaintenanceHelper.narrow(moHolder.value));
						hashtable.put(stringPool[86], Boolean.toString(dump));
						String resultUrl = buildSectionUrl(stringPool[141], formName, contextPath, resources,
								stringPool[434] + moName + stringPool[500] + dorrId + stringPool[506] + observerId + stringPool[551]
								+ System.currentTimeMillis(), stringPool[352]);
						ProgressClient client = new ProgressClient(this, configAgent, hashtable);
						client.setResult(new ProgressResult(0, null, resultUrl));
						client.addDisplay(new ProgressDisplay(new String[]{translate(stringPool[410])}));
						client.addDisplay(new ProgressDisplay(1));
						client.prepare();
						client.start();
						RedirectRequest redirect = new RedirectRequest(request);
						redirect.setParameter(stringPool[503], stringPool[141]);
						redirect.setParameter(stringPool[143], stringPool[213]);
						redirect.setParameter(stringPool[408], client.getId());
						redirect.setParameter(stringPool[148], stringPool[631]);
						return SMT.getInstance().process(redirect);
					}
					if (sectionName.equals(stringPool[352])) {
						try {
							backRef = 2;
							ProgressClient client = ProgressClient.find(getParameter(request, stringPool[408], ""));
							IpeXInfo[] infos = (IpeXInfo[]) client.getData(stringPool[127]);
							client.release();
							htmlGenerator.setTableClass(stringPool[339]);
							htmlGenerator.addTitle(1, translate(stringPool[235]));
							htmlGenerator.beginTable(1);
							htmlGenerator.addHeaderRow(9,
									new String[]{"#", translate(stringPool[449]), translate(stringPool[603]), translate(stringPool[238]),
									translate(stringPool[441]), translate(stringPool[537]), translate(stringPool[364]),
									translate(stringPool[399]), translate(stringPool[421])});
							int index = 0;
							HTMLGenerator rowGenerator;
							while (true) {
								if (index < infos.length) {
									IpeXInfo info = infos[index];
									htmlGenerator.addCell("" + info.id);
									htmlGenerator.addCell(info.name);
									rowGenerator = htmlGenerator;
									if (customEnabled) {
										break;
									}
									rowGenerator.addCell(((info.flags & 1) > 0 ? "C" : "-") + ((info.flags & 2) > 0 ? "R" : "-"));
									htmlGenerator.addCell(terminalTypeName(info.type));
									TerminalType.IPTermEnum termType = TerminalType.fromCode(info.type);
									if (termType != null && termType.hasHTTPServer()) {
										htmlGenerator.addCell(stringPool[219] + info.address + stringPool[498]
												+ info.address.replace('.', '_') + stringPool[388] + info.address + stringPool[623]);
										if (customEnabled) {
											htmlGenerator.addCell(info.address);
										}
									} else {
										htmlGenerator.addCell(info.address);
									}
									htmlGenerator.addCell("" + info.port);
									htmlGenerator.addCell("" + info.channelCount);
									htmlGenerator.addCell(info.version);
									htmlGenerator.addCell(info.description);
									index++;
									if (!customEnabled) {
										continue;
									}
								}
								rowGenerator = htmlGenerator;
								break;
							}
							rowGenerator.finish();
							setParameter(stringPool[145],
									stringPool[561] + translate(stringPool[380]) + stringPool[614] + stringPool[27] + stringPool[202]
									+ stringPool[561] + ipujMoInit + stringPool[613] + networkSection + stringPool[202]
									+ stringPool[298] + moInit + stringPool[431] + stringPool[414] + stringPool[202]);
							setParameter(stringPool[497],
									stringPool[316] + translate(stringPool[380]) + stringPool[409] + stringPool[368] + ipujMoInit
									+ stringPool[546] + stringPool[368] + moInit + stringPool[217] + stringPool[562]);
							break sections;
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							e.printStackTrace();
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(stringPool[310])) {
						try {
							backRef = 2;
							IPUMaintenance maintenance = IPUMaintenanceHelper.narrow(moHolder.value);
							EXGWInfoSeqHolder gatewayInfos = new EXGWInfoSeqHolder();
							maintenance.getEXGWTable(gatewayInfos);
							htmlGenerator.setTableClass(stringPool[608]);
							htmlGenerator.addTitle(1, translate(stringPool[579]));
							htmlGenerator.beginTable(1);
							htmlGenerator.addHeaderRow(6,
									new String[]{"#", translate(stringPool[449]), translate(stringPool[537]), translate(stringPool[364]),
									translate(stringPool[603]), translate(stringPool[421])});
							int index = 0;
							HTMLGenerator rowGenerator;
							while (true) {
								if (index < gatewayInfos.value.length) {
									EXGWInfo info = gatewayInfos.value[index];
									htmlGenerator.addCell("" + info.id);
									htmlGenerator.addCell(info.name);
									htmlGenerator.addCell("" + info.port);
									htmlGenerator.addCell("" + info.channelCount);
									rowGenerator = htmlGenerator;
									if (customEnabled) {
										break;
									}
									rowGenerator.addCell(info.flags == 1 ? "C" : "-");
									htmlGenerator.addCell(info.description);
									index++;
									if (!customEnabled) {
										continue;
									}
								}
								rowGenerator = htmlGenerator;
								break;
							}
							rowGenerator.finish();
							setParameter(stringPool[145],
									stringPool[561] + ipujMoInit + stringPool[425] + networkSection + stringPool[202] + stringPool[298]
									+ moInit + stringPool[431] + sectionName + stringPool[202]);
							setParameter(stringPool[497], stringPool[316] + ipujMoInit + stringPool[281] + stringPool[368] + moInit
									+ stringPool[217] + stringPool[562]);
							break sections;
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							e.printStackTrace();
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(labelW)) {
						try {
							backRef = 2;
							htmlGenerator.setTableClass(stringPool[307]);
							htmlGenerator.addTitle(1, translate(stringPool[240]));
							htmlGenerator.addHeader(4, translate(stringPool[233]));
							htmlGenerator.setCompact(false);
							htmlGenerator.addCheckbox(translate(stringPool[539]), stringPool[107]);
							htmlGenerator.finish();
							setParameter(stringPool[145],
									stringPool[139] + amiClicky + stringPool[247] + stringPool[514] + ipujMoInit + stringPool[481]
									+ networkSection + stringPool[202] + stringPool[492] + moInit + stringPool[300] + sectionName
									+ stringPool[202]);
							setParameter(stringPool[497],
									stringPool[316] + amiClicky + stringPool[302] + stringPool[368] + ipujMoInit + stringPool[281]
									+ stringPool[368] + moInit + stringPool[217] + stringPool[562]);
							break sections;
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(labelK)) {
						try {
							backRef = 2;
							htmlGenerator.addTitle(1, I18n.format(translate(stringPool[272]), "" + pageNum));
							// The last value holds the status fields, separated by ';'.
							StringTokenizer tokens = new StringTokenizer(dispValues[dispValues.length - 1].value, ";");
							htmlGenerator.setTableId(stringPool[338]);
							htmlGenerator.addHeader(3, translate(stringPool[429]));
							htmlGenerator.addCell(translate(stringPool[395]));
							htmlGenerator.addCell(":");
							htmlGenerator.addCell(tokens.nextToken());
							htmlGenerator.addCell(translate(stringPool[185]));
							htmlGenerator.addCell(":");
							htmlGenerator.addCell(tokens.nextToken());
							htmlGenerator.addCell(translate(stringPool[501]));
							htmlGenerator.addCell(":");
							htmlGenerator.addCell(tokens.nextToken() + " " + translate(stringPool[550]));
							htmlGenerator.endTable();
							if (tokens.hasMoreTokens()) {
								htmlGenerator.beginTable(1);
								htmlGenerator.addHeader(2, translate(stringPool[214]));
								while (tokens.hasMoreTokens()) {
									htmlGenerator.addCell(translate(stringPool[582] + tokens.nextToken()));
									htmlGenerator.addCell(tokens.nextToken());
									if (customEnabled) {
										break sections;
									}
									if (customEnabled) {
										break;
									}
								}
								htmlGenerator.endTable();
							}
							setParameter(stringPool[145],
									stringPool[561] + ipujMoInit + stringPool[425] + networkSection + stringPool[202] + stringPool[298]
									+ moInit + stringPool[431] + sectionName + stringPool[202]);
							setParameter(stringPool[497], stringPool[316] + ipujMoInit + stringPool[281] + stringPool[368] + moInit
									+ stringPool[217] + stringPool[562]);
							break sections;
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(pagedAddressSection)) {
						try {
							updateStatusHTML.append(stringPool[404] + pageNum + stringPool[279]);
							backRef = 2;
							htmlGenerator.setTableClass(stringPool[325]);
							htmlGenerator.addTitle(1, I18n.format(translate(stringPool[456]), "" + pageNum));
							htmlGenerator.addHeader(4, translate(stringPool[401]));
							htmlGenerator.addCell(translate(stringPool[355]));
							htmlGenerator.addNamedCell(stringPool[199], stringPool[199]);
							htmlGenerator.addCell(":");
							htmlGenerator.addMultiInputCells(new String[]{stringPool[2] + pageNum, stringPool[11] + pageNum,
									stringPool[45] + pageNum, stringPool[9] + pageNum, stringPool[69] + pageNum},
									new String[]{stringPool[587], stringPool[587], stringPool[587], stringPool[348]}, columnWidths,
									columnWidths, "");
							htmlGenerator.addTextField(translate(stringPool[153]), stringPool[60] + pageNum, 20, 16);
							htmlGenerator.endTable();
							htmlGenerator.addHeader(4, translate(stringPool[370]));
							htmlGenerator.addCell(translate(stringPool[473]));
							htmlGenerator.addNamedCell(stringPool[541], stringPool[541]);
							htmlGenerator.addCell(":");
							htmlGenerator.addMultiInputCells(new String[]{stringPool[7] + pageNum, stringPool[79] + pageNum,
									stringPool[82] + pageNum, stringPool[76] + pageNum, stringPool[85] + pageNum},
									new String[]{stringPool[587], stringPool[587], stringPool[587], stringPool[348]}, columnWidths,
									columnWidths, "");
							htmlGenerator.addTextField(translate(stringPool[333]), stringPool[34] + pageNum, 20, 16);
							htmlGenerator.endTable();
							htmlGenerator.beginTable(1);
							htmlGenerator.addStyledHeader(3, translate(stringPool[214]), stringPool[283]);
							String typePrefix = stringPool[36] + pageNum + "_";
							String addressPrefix = stringPool[32] + pageNum + "_";
							String[] typeOptions = getTypeOptions();
							int row = 1;
							while (row <= 21) {
								htmlGenerator.addCell("" + row);
								htmlGenerator.addSelectCell(typePrefix + row, typeOptions);
								htmlGenerator.addInputCell(addressPrefix + row, 16, 16);
								row++;
								if (customEnabled) {
									break sections;
								}
								if (customEnabled) {
									break;
								}
							}
							htmlGenerator.endTable();
							htmlGenerator.finish();
							setParameter(stringPool[145],
									stringPool[139] + amiClicky + stringPool[247] + stringPool[514] + ipujMoInit + stringPool[481]
									+ networkSection + stringPool[202] + stringPool[492] + moInit + stringPool[300] + sectionName
									+ stringPool[176] + pageNum + stringPool[202]);
							setParameter(stringPool[497],
									stringPool[316] + amiClicky + stringPool[302] + stringPool[368] + ipujMoInit + stringPool[281]
									+ stringPool[368] + moInit + stringPool[217] + stringPool[562]);
							break sections;
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(networkSection)) {
						try {
							pageNum = 0;
							backRef = 2;
							htmlGenerator.setTableClass(stringPool[493]);
							htmlGenerator.addTitle(1, translate(stringPool[435]));
							htmlGenerator.addHeader(4, translate(stringPool[435]));
							htmlGenerator.addCheckbox(translate(stringPool[372]), stringPool[24]);
							htmlGenerator.addTextField(translate(stringPool[591]), stringPool[93], 40, 35);
							if (progModel > 14) {
								htmlGenerator.addTextFieldWithUnit(translate(stringPool[222]), stringPool[80], 4, 3,
										" " + translate(stringPool[550]));
								htmlGenerator.addTextFieldWithUnit(translate(stringPool[130]), stringPool[20], 4, 3,
										" " + translate(stringPool[550]));
							}
							htmlGenerator.endTable();
							htmlGenerator.addStyledTitle(2, translate(stringPool[319]), stringPool[377]);
							htmlGenerator.addHeader(4, translate(stringPool[382]));
							int attrIndex = 1;
							int row = 1;
							while (true) {
								if (row <= 6) {
									htmlGenerator.addCell("" + row);
									htmlGenerator.addMultiInputCell(new String[]{stringPool[114] + attrIndex++,
											stringPool[114] + attrIndex++, stringPool[114] + attrIndex++,
											stringPool[114] + attrIndex++}, stringPool[587], 3, 3, "");
									htmlGenerator.addCell(stringPool[335]);
									htmlGenerator.addMultiInputCell(new String[]{stringPool[114] + attrIndex++,
											stringPool[114] + attrIndex++, stringPool[114] + attrIndex++,
											stringPool[114] + attrIndex++}, stringPool[587], 3, 3, "");
									row++;
									if (customEnabled) {
										break;
									}
									if (!customEnabled) {
										continue;
									}
								}
								htmlGenerator.endTable();
								break;
							}
							if (progModel > 14) {
								htmlGenerator.beginTable(1);
								htmlGenerator.addTitle(2, translate(stringPool[622]));
								columnHeaders: {
									if (online != 0) {
										htmlGenerator.addColumnHeaders(6,
												new String[]{"#", translate(stringPool[472]), translate(stringPool[232]),
												translate(stringPool[165]), stringPool[155] + translate(stringPool[603]),
												stringPool[155] + translate(stringPool[437])},
												new String[]{null, stringPool[393], stringPool[485], stringPool[267], null, null});
										if (!customEnabled) {
											break columnHeaders;
										}
									}
									htmlGenerator.addColumnHeaders(4, new String[]{"#", translate(stringPool[472]),
											translate(stringPool[232]), translate(stringPool[165])},
											new String[]{null, stringPool[393], stringPool[485], stringPool[267]});
								}
								int valueIndex = 0;
								String stateText = translate(stringPool[437]);
								int y = 1;
								while (y <= 35) {
									String sValue = "" + y;
									htmlGenerator.addCell(sValue);
									htmlGenerator.addMultiInputCells(new String[]{stringPool[108] + sValue, stringPool[44] + sValue,
											stringPool[43] + sValue, stringPool[5] + sValue, stringPool[57] + sValue},
											new String[]{stringPool[587], stringPool[587], stringPool[587], stringPool[348]},
											columnWidths, columnWidths, "");
									htmlGenerator.addCheckboxCell(stringPool[46] + sValue);
									htmlGenerator.addCheckboxCell(stringPool[26] + sValue);
									refValue = online;
									if (customEnabled) {
										break flush;
									}
									if (refValue != 0) {
										htmlGenerator.addCell(translate(stringPool[186] + dispValues[valueIndex++].value));
										htmlGenerator.addCell(stringPool[400] + y + stringPool[209] + stateText + stringPool[623]);
									}
									y++;
									if (customEnabled) {
										break;
									}
								}
								htmlGenerator.endTable();
								htmlGenerator.beginTable(1);
								htmlGenerator.addTitle(2, translate(stringPool[198]));
								String statusTitle = translate(stringPool[201]);
								routerHeaders: {
									if (online != 0) {
										htmlGenerator.addColumnHeaders(6,
												new String[]{"#", translate(stringPool[419]), translate(stringPool[170]),
												translate(stringPool[603]), statusTitle, translate(stringPool[540])},
												new String[]{null, null, null, null, null, null});
										if (!customEnabled) {
											break routerHeaders;
										}
									}
									htmlGenerator.addColumnHeaders(4, new String[]{"#", translate(stringPool[419]),
											translate(stringPool[170]), translate(stringPool[540])},
											new String[]{null, null, null, null});
								}
								String editText = translate(stringPool[540]);
								int router = 1;
								HTMLGenerator rowGenerator;
								while (true) {
									if (router <= 25) {
										htmlGenerator.addCell("" + router);
										htmlGenerator.addCell(dispValues[valueIndex++].value + "." + dispValues[valueIndex++].value + "."
												+ dispValues[valueIndex++].value + "." + dispValues[valueIndex++].value + ":"
												+ dispValues[valueIndex++].value);
										String routerName = dispValues[valueIndex++].value;
										rowGenerator = htmlGenerator;
										if (customEnabled) {
											break;
										}
										rowGenerator.addCell(routerName.equals("") ? emptyValueText : routerName);
										if (online != 0) {
											htmlGenerator.addCell(translate(stringPool[340] + dispValues[valueIndex++].value));
											htmlGenerator.addCell(stringPool[601] + statusTitle + stringPool[371] + router
													+ stringPool[209]);
										}
										htmlGenerator.addCell(stringPool[239] + router + stringPool[209] + editText + stringPool[623]);
										router++;
										if (!customEnabled) {
											continue;
										}
									}
									rowGenerator = htmlGenerator;
									break;
								}
								rowGenerator.endTable();
								wrascID.append(stringPool[625]);
								wrascID.append(stringPool[182]);
								wrascID.append(stringPool[330]);
							}
							htmlGenerator.finish();
							String buttons = stringPool[159] + amiClicky + stringPool[466] + stringPool[514] + moInit
									+ stringPool[431] + sectionName + stringPool[202];
							String buttonScript = stringPool[368] + amiClicky + stringPool[302] + stringPool[368] + moInit
									+ stringPool[217];
							if (online != 0) {
								buttons = buttons + stringPool[203] + translate(stringPool[606]) + stringPool[618] + labelW
										+ stringPool[202] + stringPool[529] + translate(stringPool[276]) + stringPool[567]
										+ stringPool[310] + stringPool[202] + stringPool[432] + translate(stringPool[146])
										+ stringPool[359] + stringPool[414] + stringPool[202];
								buttonScript = buttonScript + stringPool[368] + translate(stringPool[606]) + stringPool[323]
										+ stringPool[368] + translate(stringPool[276]) + stringPool[361] + stringPool[368]
										+ translate(stringPool[146]) + stringPool[416];
							}
							setParameter(stringPool[145], buttons);
							setParameter(stringPool[497], stringPool[342] + buttonScript + stringPool[562]);
							break sections;
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							e.printStackTrace();
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(stringPool[112])) {
						try {
							AttVal[] attributes = attributesHolder.value;
							backRef = 4;
							breadcrumbDorrID = breadcrumbDorrID + stringPool[396] + attributes[5].value + stringPool[223];
							wrascID.append(formatEntry(stringPool[629],
									buildSectionUrl(stringPool[141], stringPool[602], contextPath, resources, breadcrumbDorrID,
									stringPool[573])));
							addAttributeTable(htmlGenerator, attributes, itemsN.intValue(), false);
							break sections;
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							e.printStackTrace();
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(stringPool[29])) {
						try {
							backRef = 5;
							AttVal[] attributes = attributesHolder.value;
							htmlGenerator.setTableClass(stringPool[552]);
							htmlGenerator.addTitle(1, translate(stringPool[624]));
							htmlGenerator.setCompact(false);
							htmlGenerator.addHeader(4, translate(stringPool[624]));
							String count = attributes[0].value;
							if (count.equals("")) {
								count = attributes[1].value;
							}
							htmlGenerator.addCell(translate(stringPool[549]));
							htmlGenerator.addCell("");
							htmlGenerator.addCell(":");
							htmlGenerator.addCell(count);
							int maxCount = Integer.parseInt(count);
							htmlGenerator.addSelect(translate(stringPool[193]), stringPool[104],
									progModel < 15 ? legacyOptions : currentOptions);
							htmlGenerator.addSelect(translate(stringPool[584]), stringPool[83], defaultOptions);
							String[] countOptions = new String[2 * maxCount + 2];
							int optionIndex = 0;
							int value = 0;
							while (value <= maxCount) {
								countOptions[optionIndex++] = "" + value;
								countOptions[optionIndex++] = "" + value;
								value++;
								if (customEnabled) {
									break sections;
								}
								if (customEnabled) {
									break;
								}
							}
							htmlGenerator.addSelect(translate(stringPool[314]), stringPool[87], countOptions);
							htmlGenerator.finish();
							setParameter(stringPool[145],
									stringPool[159] + translate(stringPool[169]) + stringPool[466] + stringPool[298]
									+ translate(stringPool[200]) + stringPool[431] + stringPool[29] + stringPool[202]
									+ stringPool[521] + translate(stringPool[486]) + stringPool[592]);
							setParameter(stringPool[497],
									stringPool[316] + translate(stringPool[169]) + stringPool[412] + stringPool[368]
									+ translate(stringPool[200]) + stringPool[227] + stringPool[368] + translate(stringPool[486])
									+ stringPool[366] + stringPool[562]);
							break sections;
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							e.printStackTrace();
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(stringPool[41])) {
						try {
							htmlGenerator.setTableClass(stringPool[471]);
							htmlGenerator.addTitle(1, translate(stringPool[142]));
							fileResult: {
								if (errorInfosHolder.value.code != 1) {
									htmlGenerator.addText(stringPool[604] + translate(stringPool[590]) + stringPool[258]);
									if (!customEnabled) {
										break fileResult;
									}
								}
								htmlGenerator.addText(stringPool[285] + attributesHolder.value[1].value + stringPool[295]
										+ attributesHolder.value[0].value + stringPool[293] + contextPath + stringPool[388]
										+ attributesHolder.value[1].value + stringPool[365]);
							}
							htmlGenerator.finish();
							wrascID.append(formatEntry(stringPool[264],
									buildSectionUrl(stringPool[141], formName, contextPath, resources, breadcrumbDorrID,
									stringPool[112])));
							setParameter(stringPool[145], stringPool[564] + translate(stringPool[273]) + stringPool[423]);
							setParameter(stringPool[497], stringPool[316] + translate(stringPool[273]) + stringPool[440]
									+ stringPool[562]);
							break sections;
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							e.printStackTrace();
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(stringPool[573])) {
						try {
							htmlGenerator.setTableClass(stringPool[547]);
							htmlGenerator.addTitle(1, translate(stringPool[142]));
							String uploadPath = request.getParameter(stringPool[297]);
							// Keep only the file name of the uploaded path.
							String fileName = uploadPath.substring(Math.max(uploadPath.lastIndexOf("\\"),
									uploadPath.lastIndexOf("/")) + 1);
							ErrorInfoHolder uploadError = new ErrorInfoHolder();
							uploadResult: {
								if (moHolder.value.setAttribute(AttributeUtils.create(stringPool[90], fileName), uploadError) == 0
										&& uploadError.value.code == 1) {
									htmlGenerator.addText(translate(stringPool[277]));
									if (!customEnabled) {
										break uploadResult;
									}
								}
								htmlGenerator.addText(stringPool[604] + translate(stringPool[244]) + stringPool[589]
										+ translate(stringPool[460]));
							}
							htmlGenerator.finish();
							wrascID.append(formatEntry(stringPool[264],
									buildSectionUrl(stringPool[141], formName, contextPath, resources, breadcrumbDorrID,
									stringPool[112])));
							setParameter(stringPool[145], stringPool[564] + translate(stringPool[273]) + stringPool[423]);
							setParameter(stringPool[497], stringPool[316] + translate(stringPool[273]) + stringPool[440]
									+ stringPool[562]);
							break sections;
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							e.printStackTrace();
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(stringPool[588])) {
						setPageKey(stringPool[470], resources);
						if (progModel < 19) {
							break sections;
						}
						try {
							if (dispValues.length >= 2) {
								int elevenHack = Integer.parseInt(dispValues[1].value);
								if (elevenHack >= 244 && elevenHack <= 255) {
									dispValues[1].value = Integer.toString(elevenHack - 256);
								}
							}
							htmlGenerator = new HTMLGenerator(resources);
							htmlGenerator.setTableClass(stringPool[218]);
							htmlGenerator.addTitle(1, translate(stringPool[282]));
							htmlGenerator.addHeader(4, translate(stringPool[282]));
							String[] keyOptions = {stringPool[542], stringPool[605], stringPool[192], stringPool[536],
									stringPool[523], stringPool[403], stringPool[171], stringPool[381], stringPool[468],
									stringPool[228], stringPool[160], stringPool[581], stringPool[418], stringPool[446],
									stringPool[344], stringPool[609], stringPool[557], stringPool[336], stringPool[354],
									stringPool[544], stringPool[341], stringPool[174], stringPool[554], stringPool[578],
									stringPool[516], "0", stringPool[469], "1", stringPool[237], "2", stringPool[345], "3",
									stringPool[287], "4", stringPool[251], "5", stringPool[175], "6", stringPool[236], "7",
									stringPool[278], "8", stringPool[245], "9", stringPool[420], stringPool[0], stringPool[212],
									stringPool[524], stringPool[180], stringPool[556]};
							String defaultValue = stringPool[147];
							htmlGenerator.addSelect(translate(stringPool[433]), stringPool[125], keyOptions);
							htmlGenerator.addCheckbox(translate(stringPool[385]), stringPool[126]);
							htmlGenerator.addTextFieldWithValue(translate(stringPool[384]), stringPool[124], 20, 20, defaultValue);
							htmlGenerator.finish();
							break sections;
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(addressSection)) {
						try {
							htmlGenerator.setTableClass(stringPool[428]);
							htmlGenerator.addTitle(1, translate(stringPool[167]));
							htmlGenerator.addHeader(4, translate(stringPool[167]));
							htmlGenerator.addTextField(translate(stringPool[373]), stringPool[51], 50, 100);
							htmlGenerator.endTable();
							htmlGenerator.finish();
							setParameter(stringPool[497], stringPool[316] + amiClicky + stringPool[156] + stringPool[368] + moInit
									+ stringPool[513] + stringPool[562]);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				// Finishing..
				setParameter(stringPool[144], htmlGenerator.heading.toString());
				setParameter(stringPool[439], htmlGenerator.content.toString() + breadCrumbHTML.toString());
				setParameter(stringPool[497], htmlGenerator.footer.toString());
				setParameter(stringPool[145], stringPool[268] + translate(stringPool[169]) + stringPool[489] + stringPool[154]
						+ translate(stringPool[200]) + stringPool[531] + sectionName + stringPool[202]);
				refValue = backRef;
			}
			noRef = -1;
		}

		if (refValue != noRef && progModel > 13) {
			parentTableHTML.append(stringPool[351] + backRef + "," + progModel + "," + (online != 0) + stringPool[376]);
		}
		if (version != null && !version.equals("-")) {
			parentTableHTML.append(stringPool[140] + escape(version) + stringPool[181]);
		}
		wrascID.append(formatEntry(stringPool[369],
				buildUrl(stringPool[141], stringPool[150], contextPath, resources,
				stringPool[434] + dorrId + stringPool[131] + observerId + stringPool[500] + dorrId)));
		if (pageNum != 0) {
			breadcrumbDorrID = breadcrumbDorrID + stringPool[176] + pageNum;
		}
		wrascID.append(formatEntry(stringPool[630], buildUrl(stringPool[141], formName, contextPath, resources, breadcrumbDorrID)));
		wrascID.append(formatEntry(stringPool[190],
				buildUrl(stringPool[141], formName, contextPath, resources, breadcrumbDorrID + stringPool[612])));
		setParameter(stringPool[286], wrascID.toString());
		setParameter(stringPool[413], parentTableHTML.toString());
		if (errorInfoGenerator != null) {
			setMessageKey(stringPool[611]);
			setParameter(stringPool[553], errorInfoGenerator.content.toString());
		}
		setParameter(stringPool[621], updateStatusHTML.toString());
		return render();
	}
}
