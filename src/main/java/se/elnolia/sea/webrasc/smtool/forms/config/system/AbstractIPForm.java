/*
 * Renders IP-terminal configuration content through an HTMLGenerator: a table of selectable
 * terminal types, a table of IP extensions with their firmware data, a style section with two
 * images, and attribute rows plus two button fragments stored with putValue. Each fixed text comes
 * from a positional string table filled by the static initializer. Localized text goes through
 * translate, which looks a key up for the inherited locale and yields an empty string when the
 * lookup fails. Both table writers filter terminals the same way: rebootable ones, narrowed by SIP
 * or H323 capability when the protocol is one of those. The static flag customEnabled in
 * AbstractIPForm$LinkMod alters each of these paths.
 */
package se.elnolia.sea.webrasc.smtool.forms.config.system;

import java.text.MessageFormat;

import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.bpproxy.a.IndDataQuestion;
import se.elnolia.sea.webrasc.bpproxy.a.TerminalType;
import se.elnolia.sea.webrasc.bpproxy.a.TerminalType.IPTermEnum;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.ExtFwData;
import se.elnolia.sea.webrasc.intsmt.config.IpeXInfo;
import se.elnolia.sea.webrasc.smtool.forms.common.HTMLGenerator;
import se.elnolia.sea.webrasc.smtool.forms.common.MOBaseForm;

public abstract class AbstractIPForm extends MOBaseForm {
    protected static final String headingText;
    protected static final String tableHeader;
    protected static final String ipTypeHeader;
    protected static final String sectionName;
    protected static final String helpText;
    protected static final String hostHeader;
    protected static final String portHeader;
    protected static final String separator;
    protected static final String linkLabel;
    protected static final String defaultValueText;
    protected static final String stateLabel;
    protected static final String enabledText;
    protected static final String mediaLabel;
    protected static final String protocolLabel;
    protected static final String exitLabel;
    protected static final String saveLabel;
    protected static final String cancelLabel;
    protected static final String[] labelFragments;
    static final String openFragment;
    static final String closeFragment;
    protected static final MessageFormat formatter;
    /**
     * Instance initializers run after the superclass constructor and before this constructor's
     * body. Translate therefore sees the locale as the superclass constructor left it, and
     * stringTable is already filled because the static initializer finished first.
     */
    protected String linkOpen = stringTable[24] + translate(stringTable[19]) + stringTable[56];
    protected String linkClose = stringTable[24] + translate(stringTable[53]) + stringTable[41];
    protected String rowStart = stringTable[24] + translate(stringTable[20]) + stringTable[17];
    protected String cellStart = stringTable[24] + translate(stringTable[47]) + stringTable[28];
    protected String cellEnd = stringTable[24] + translate(stringTable[42]) + stringTable[28];
    protected String rowEnd = stringTable[24] + translate(stringTable[45]) + stringTable[48];
    protected String tableStart = stringTable[24] + translate(stringTable[38]) + stringTable[31];
    protected String tableEnd = stringTable[24] + translate(stringTable[13]) + stringTable[41];
    protected String spanStart = stringTable[24] + translate(stringTable[18]) + stringTable[35];
    protected String spanEnd = stringTable[24] + translate(stringTable[36]) + stringTable[37];
    /**
     * Each pattern is stitched from three table entries around a translated middle part. A
     * malformed result makes the MessageFormat constructor throw IllegalArgumentException, which
     * would abort construction of the form.
     */
    protected MessageFormat gridFormat = new MessageFormat(stringTable[54] + translate(stringTable[26]) + stringTable[25]);
    protected MessageFormat rowFormat = new MessageFormat(stringTable[43] + translate(stringTable[40]) + stringTable[33]);
    protected MessageFormat nameFormat = new MessageFormat(stringTable[43] + translate(stringTable[19]) + stringTable[46]);
    protected MessageFormat hostFormat = new MessageFormat(stringTable[43] + translate(stringTable[20]) + stringTable[22]);
    protected MessageFormat portFormat = new MessageFormat(stringTable[43] + translate(stringTable[47]) + stringTable[15]);
    protected MessageFormat typeFormat = new MessageFormat(stringTable[43] + translate(stringTable[42]) + stringTable[16]);
    /**
     * The static separator is spliced into the pattern itself, so any braces or quotes in it are
     * interpreted by MessageFormat rather than printed literally.
     */
    protected MessageFormat separatorFormat = new MessageFormat(stringTable[43] + translate(stringTable[45]) + stringTable[50] + separator
            + stringTable[34]);
    protected MessageFormat statusFormat = new MessageFormat(stringTable[43] + translate(stringTable[44]) + stringTable[39]);
    protected MessageFormat idFormat = new MessageFormat(stringTable[43] + translate(stringTable[38]) + stringTable[30]);
    protected MessageFormat menuFormat = new MessageFormat(stringTable[54] + translate(stringTable[13]) + stringTable[32]);
    protected MessageFormat valueFormat = new MessageFormat(stringTable[43] + translate(stringTable[53]) + stringTable[52]);
    /**
     * The static enabledText becomes part of the pattern in the same way as separator does above.
     */
    protected MessageFormat enabledFormat = new MessageFormat(stringTable[43] + translate(stringTable[18]) + stringTable[27] + enabledText
            + stringTable[34]);
    protected MessageFormat titleFormat = new MessageFormat(stringTable[29] + translate(stringTable[36]) + stringTable[51]);
    protected MessageFormat labelFormat = new MessageFormat(stringTable[23] + translate(stringTable[26]) + stringTable[49]);
    protected MessageFormat infoFormat = new MessageFormat(stringTable[23] + translate(stringTable[40]) + stringTable[21]);
    protected MessageFormat noteFormat = new MessageFormat(stringTable[23] + translate(stringTable[44]) + stringTable[55]);
    // SIPUForm's fragments whose patterns the code does not hold (hidden): they stay empty
    protected MessageFormat labelFormat2 = new MessageFormat("");
    protected MessageFormat nameFormat2 = new MessageFormat("");
    protected MessageFormat headerFormat = new MessageFormat("");
    protected String cellEnd2 = "";
    /**
     * Holds exactly 87 positional entries; every lookup in this class uses a fixed index, and
     * entry 86 is the pattern for formatter.
     */
    private static final String[] stringTable;

    static {
        // Static fields are assigned in a single pass. stringTable is published only after all 87
        // entries are set, and formatter is built last because it reads entry 86 through
        // stringTable.
        String[] strings = new String[87];
        // Each constant goes through xorChars first and then through xorDecode.
        separator = xorDecode(xorChars(""));
        closeFragment = xorDecode(xorChars(""));
        saveLabel = xorDecode(xorChars(""));
        tableHeader = xorDecode(xorChars(""));
        stateLabel = xorDecode(xorChars(""));
        portHeader = xorDecode(xorChars(""));
        openFragment = xorDecode(xorChars(""));
        ipTypeHeader = xorDecode(xorChars(""));
        hostHeader = xorDecode(xorChars(""));
        linkLabel = xorDecode(xorChars(""));
        defaultValueText = xorDecode(xorChars(""));
        sectionName = xorDecode(xorChars(""));
        enabledText = xorDecode(xorChars(""));
        helpText = xorDecode(xorChars(""));
        headingText = xorDecode(xorChars(""));
        mediaLabel = xorDecode(xorChars(""));
        exitLabel = xorDecode(xorChars(""));
        cancelLabel = xorDecode(xorChars(""));
        protocolLabel = xorDecode(xorChars(""));
        strings[0] = xorDecode(xorChars(""));
        strings[1] = xorDecode(xorChars(""));
        strings[2] = xorDecode(xorChars(""));
        strings[3] = xorDecode(xorChars(""));
        strings[4] = xorDecode(xorChars(""));
        strings[5] = xorDecode(xorChars(""));
        strings[6] = xorDecode(xorChars(""));
        strings[7] = xorDecode(xorChars(""));
        strings[8] = xorDecode(xorChars(""));
        strings[9] = xorDecode(xorChars(""));
        strings[10] = xorDecode(xorChars(""));
        strings[11] = xorDecode(xorChars(""));
        strings[12] = xorDecode(xorChars(""));
        strings[13] = xorDecode(xorChars(""));
        strings[14] = xorDecode(xorChars(""));
        strings[15] = xorDecode(xorChars(""));
        strings[16] = xorDecode(xorChars(""));
        strings[17] = xorDecode(xorChars(""));
        strings[18] = xorDecode(xorChars(""));
        strings[19] = xorDecode(xorChars(""));
        strings[20] = xorDecode(xorChars(""));
        strings[21] = xorDecode(xorChars(""));
        strings[22] = xorDecode(xorChars(""));
        strings[23] = xorDecode(xorChars(""));
        strings[24] = xorDecode(xorChars(""));
        strings[25] = xorDecode(xorChars(""));
        strings[26] = xorDecode(xorChars(""));
        strings[27] = xorDecode(xorChars(""));
        strings[28] = xorDecode(xorChars(""));
        strings[29] = xorDecode(xorChars(""));
        strings[30] = xorDecode(xorChars(""));
        strings[31] = xorDecode(xorChars(""));
        strings[32] = xorDecode(xorChars(""));
        strings[33] = xorDecode(xorChars(""));
        strings[34] = xorDecode(xorChars(""));
        strings[35] = xorDecode(xorChars(""));
        strings[36] = xorDecode(xorChars(""));
        strings[37] = xorDecode(xorChars(""));
        strings[38] = xorDecode(xorChars(""));
        strings[39] = xorDecode(xorChars(""));
        strings[40] = xorDecode(xorChars(""));
        strings[41] = xorDecode(xorChars(""));
        strings[42] = xorDecode(xorChars(""));
        strings[43] = xorDecode(xorChars(""));
        strings[44] = xorDecode(xorChars(""));
        strings[45] = xorDecode(xorChars(""));
        strings[46] = xorDecode(xorChars(""));
        strings[47] = xorDecode(xorChars(""));
        strings[48] = xorDecode(xorChars(""));
        strings[49] = xorDecode(xorChars(""));
        strings[50] = xorDecode(xorChars(""));
        strings[51] = xorDecode(xorChars(""));
        strings[52] = xorDecode(xorChars(""));
        strings[53] = xorDecode(xorChars(""));
        strings[54] = xorDecode(xorChars(""));
        strings[55] = xorDecode(xorChars(""));
        strings[56] = xorDecode(xorChars(""));
        strings[57] = xorDecode(xorChars(""));
        strings[58] = xorDecode(xorChars(""));
        strings[59] = xorDecode(xorChars(""));
        strings[60] = xorDecode(xorChars(""));
        strings[61] = xorDecode(xorChars(""));
        strings[62] = xorDecode(xorChars(""));
        strings[63] = xorDecode(xorChars(""));
        strings[64] = xorDecode(xorChars(""));
        strings[65] = xorDecode(xorChars(""));
        strings[66] = xorDecode(xorChars(""));
        strings[67] = xorDecode(xorChars(""));
        strings[68] = xorDecode(xorChars(""));
        strings[69] = xorDecode(xorChars(""));
        strings[70] = xorDecode(xorChars(""));
        strings[71] = xorDecode(xorChars(""));
        strings[72] = xorDecode(xorChars(""));
        strings[73] = xorDecode(xorChars(""));
        strings[74] = xorDecode(xorChars(""));
        strings[75] = xorDecode(xorChars(""));
        strings[76] = xorDecode(xorChars(""));
        strings[77] = xorDecode(xorChars(""));
        strings[78] = xorDecode(xorChars(""));
        strings[79] = xorDecode(xorChars(""));
        strings[80] = xorDecode(xorChars(""));
        strings[81] = xorDecode(xorChars(""));
        strings[82] = xorDecode(xorChars(""));
        strings[83] = xorDecode(xorChars(""));
        strings[84] = xorDecode(xorChars(""));
        strings[85] = xorDecode(xorChars(""));
        strings[86] = xorDecode(xorChars(""));
        stringTable = strings;
        // Holds 18 entries; the first two are literals and the other sixteen go through both
        // decoding steps.
        labelFragments = new String[] {"", "", xorDecode(xorChars("")), xorDecode(xorChars("")),
                xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
                xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
                xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
                xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
                xorDecode(xorChars("")), xorDecode(xorChars(""))};
        // Formats two arguments, the terminal name as {0} and its ID as {1}, in
        // writeTerminalTypeOptions.
        formatter = new MessageFormat(stringTable[86]);
    }

    /**
     * The name string goes to MOBaseForm unchanged. When the LinkMod flag is set, each
     * construction adds one to the shared Report.count.
     */
    public AbstractIPForm(String inString) {
        super(inString);
        if (AbstractIPForm$LinkMod.customEnabled) {
            Report.count++;
        }
    }

    /**
     * Writes a titled table with one header pair, then two cells per terminal type that passes the
     * filter: formatter's output on the name and ID, and the translated text keyed by entry 59
     * followed by the ID. For example, with SIP a rebootable terminal lacking SIP capability is
     * left out.
     */
    protected void writeTerminalTypeOptions(HTMLGenerator inHTMLGenerator, IndDataQuestion.Protocol inProtocol)
            throws Exception {
        // The flag is read once, so a change made to it during the call does not affect this
        // table.
        boolean customEnabled = AbstractIPForm$LinkMod.customEnabled;
        inHTMLGenerator.beginTable(0);
        inHTMLGenerator.setTableClass(stringTable[58]);
        inHTMLGenerator.addTitle(2, translate(stringTable[61]));
        inHTMLGenerator.addCell(stringTable[60]);
        inHTMLGenerator.addCell(translate(stringTable[57]));
        IPTermEnum[] terminals = IPTermEnum.values();
        // Terminals are visited in enum declaration order, so the cells follow that order.
        for (IPTermEnum terminal : terminals) {
            // With the flag set, the method returns at the first enum value, before any terminal
            // cell is added and before endTable.
            if (customEnabled) {
                return;
            }
            if (terminal.isRebootable() || customEnabled) {
                // Check if the terminal is compatible with the configured IND protocol
                if (inProtocol != IndDataQuestion.Protocol.SIP || terminal.hasSIPCapability() || customEnabled) {
                    // Each capability check applies only when inProtocol equals its own protocol.
                    // Any other protocol lets every rebootable terminal through both checks.
                    if (inProtocol != IndDataQuestion.Protocol.H323 || terminal.hasH323Capability() || customEnabled) {
                        // MessageFormat.format accepts a null FieldPosition here; the StringBuffer
                        // receives the formatted text.
                        inHTMLGenerator.addCell(formatter
                                .format(new String[] {terminal.name(), terminal.getID()}, new StringBuffer(), null)
                                .toString());
                        // This key prefix is the same one getTerminalLabel combines with a
                        // protocol number.
                        inHTMLGenerator.addCell(translate(stringTable[59] + terminal.getID()));
                    }
                }
            }
        }
        inHTMLGenerator.endTable();
    }

    /**
     * Writes one row per IP extension whose terminal type resolves and passes the same rebootable
     * and protocol filter as writeTerminalTypeOptions. Each row holds the terminal name, address,
     * name, model, number, status and the three firmware fields.
     */
    protected void writeIpeTable(HTMLGenerator inHTMLGenerator, IpeXInfo[] inIpeXInfo, IndDataQuestion.Protocol inProtocol)
            throws Exception {
        boolean customEnabled = AbstractIPForm$LinkMod.customEnabled;
        inHTMLGenerator.beginTable(1);
        inHTMLGenerator.addHeaders(
                10,
                new String[] {translate(stringTable[2]), translate(stringTable[14]),
                        translate(stringTable[10]), translate(stringTable[6]), stringTable[11],
                        translate(stringTable[5]), stringTable[8], stringTable[0], stringTable[1],
                        translate(stringTable[13])});
        // Row mode is off while the loop closes each row itself through endRow with an ID, and it
        // is set back to true after endTable.
        inHTMLGenerator.setRowMode(false);
        for (IpeXInfo ipe : inIpeXInfo) {
            // An entry whose type lookup yields null is skipped by the null check below.
            IPTermEnum terminal = TerminalType.findIPTerm(ipe.terminalType);
            if (customEnabled) {
                return;
            }
            if (terminal != null && (terminal.isRebootable() || customEnabled)) {
                // Check if the terminal is compatible with the configured IND protocol
                if (inProtocol != IndDataQuestion.Protocol.SIP || terminal.hasSIPCapability() || customEnabled) {
                    if (inProtocol != IndDataQuestion.Protocol.H323 || terminal.hasH323Capability() || customEnabled) {
                        // The terminal name is rendered for the form's locale.
                        inHTMLGenerator.addCell(terminal.toString(locale));

                        if (terminal.hasHTTPServer()) {
                            inHTMLGenerator.addCell(stringTable[3] + ipe.ipAddress + stringTable[7]
                                    + ipe.ipAddress.replace('.', '_') + stringTable[12] + ipe.ipAddress
                                    + stringTable[9]);
                            if (customEnabled) {
                                inHTMLGenerator.addCell(ipe.ipAddress);
                            }
                        }
                        else {
                            inHTMLGenerator.addCell(ipe.ipAddress);
                        }

                        inHTMLGenerator.addCell(ipe.name);
                        inHTMLGenerator.addCell(ipe.model);
                        // Appending an empty string turns the number into its decimal text.
                        inHTMLGenerator.addCell(ipe.number + "");
                        inHTMLGenerator.addCell(formatStatus(ipe.status));
                        // extFwData is dereferenced without a check, so each listed entry needs a
                        // non-null value or a NullPointerException ends the table.
                        ExtFwData ext = ipe.extFwData;
                        inHTMLGenerator.addCell(ext.name);
                        inHTMLGenerator.addCell(ext.version);
                        inHTMLGenerator.addCell(ext.date);
                        // The row ID is entry 4 followed by the terminal type and the index with
                        // nothing between them; type 12 with index 3 gives the suffix 123, as does
                        // type 1 with index 23.
                        inHTMLGenerator.endRow(stringTable[4] + ipe.terminalType + "" + ipe.index);
                    }
                }
            }
        }
        inHTMLGenerator.endTable();
        inHTMLGenerator.setRowMode(true);
    }

    /**
     * Opens a titled table, appends entry 79 to the caller's header builder, turns wrapping off
     * and adds two 16 by 16 images, with inline mode switched on between them. The method does not
     * call endTable.
     */
    protected void writeStyleSection(HTMLGenerator inHTMLGenerator, StringBuilder inHTMLHeader) throws Exception {
        inHTMLGenerator.beginTable(0);
        inHTMLGenerator.setTableClass(stringTable[58]);
        inHTMLGenerator.addTitle(4, translate(stringTable[81]));
        inHTMLHeader.append(stringTable[79]);
        inHTMLGenerator.setWrap(false);
        inHTMLGenerator.addImage(translate(stringTable[83]), stringTable[82], 16, 16);
        inHTMLGenerator.setInline(true);
        inHTMLGenerator.addImage(translate(stringTable[78]), stringTable[80], 16, 16);
    }

    /**
     * For example, 255 returns an empty string, and 5 looks up the text keyed by entry 59 plus
     * "5". If that lookup throws, the result becomes translated entry 85, then entry 84, then "5".
     */
    protected String getTerminalLabel(int inProtocol) {
        String result = "";

        switch (inProtocol) {
        // 255 is shown as blank
        case 0xFF:
            break;
        default:
            try {
                result = getText(stringTable[59] + inProtocol, locale);
            } catch (Exception e) {
                result = translate(stringTable[85]) + stringTable[84] + inProtocol + "";
            }
        }
        return result;
    }

    /** The text of an IP extension's status, or its number. */
    protected String formatStatus(int inStatus) {
        // The same decimal string serves as both the lookup key and the default value.
        return getTextOrDefault(String.valueOf(inStatus), locale, String.valueOf(inStatus));
    }

    /**
     * Any exception from getText turns into an empty string, so a failed lookup renders as blank
     * text instead of propagating.
     */
    protected String translate(String inString) {
        try {
            return getText(inString, locale);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reads attribute values in a fixed order and writes labelled three-cell rows, then stores two
     * markup fragments with putValue. It takes five values, or six when inExtendedInfo is true,
     * and inAttVals[0].value must not be null.
     */
    protected void writeAttributeRows(HTMLGenerator inHTMLGenerator, AttVal[] inAttVals, int inIndex,
            boolean inExtendedInfo) throws Exception {
        int index = 0;
        // An empty first value is skipped and shifts every later read by one. With inExtendedInfo
        // true, the reads then use indexes 1 to 6, so the array needs seven entries.
        if (inAttVals[index].value.equals("")) {
            index++;
        }

        inHTMLGenerator.write(stringTable[71]);
        // With extended info, the entry 71 block and its heading appear only when the LinkMod flag
        // is set; without extended info, they always appear.
        if (inExtendedInfo) {
            inHTMLGenerator.write(stringTable[76]);
            inHTMLGenerator.addHeading(1, translate(stringTable[70]));

            if (AbstractIPForm$LinkMod.customEnabled) {
                inHTMLGenerator.write(stringTable[71]);
                inHTMLGenerator.addHeading(1, translate(stringTable[77]));
            }
        }
        else {
            inHTMLGenerator.write(stringTable[71]);
            inHTMLGenerator.addHeading(1, translate(stringTable[77]));
        }

        inHTMLGenerator.addTitle(3, translate(stringTable[75]));
        inHTMLGenerator.addCell(translate(stringTable[74]));
        inHTMLGenerator.addCell("");
        // Only this first value is translated; the later values are shown as stored.
        inHTMLGenerator.addCell(translate(inAttVals[index++].value));
        String value = inAttVals[index++].value;
        // The second value gets its row unless it equals entry 72; when it is empty, the row shows
        // translated entry 68 instead.
        if (!value.equals(stringTable[72])) {
            inHTMLGenerator.addCell(translate(stringTable[73]));
            inHTMLGenerator.addCell("");
            inHTMLGenerator.addCell(value.equals("") ? translate(stringTable[68]) : value);
        }

        inHTMLGenerator.addCell(translate(stringTable[64]));
        inHTMLGenerator.addCell("");
        inHTMLGenerator.addCell(inAttVals[index++].value);

        inHTMLGenerator.addCell(translate(stringTable[69]));
        inHTMLGenerator.addCell("");
        inHTMLGenerator.addCell(inAttVals[index++].value);

        inHTMLGenerator.addCell(translate(stringTable[63]));
        inHTMLGenerator.addCell("");
        inHTMLGenerator.addCell(inAttVals[index++].value);

        // The sixth value is read and shown only with extended info, which is why the array length
        // requirement depends on that flag.
        if (inExtendedInfo) {
            inHTMLGenerator.addCell(translate(stringTable[67]));
            inHTMLGenerator.addCell("");
            inHTMLGenerator.addCell(inAttVals[index++].value);
        }
        inHTMLGenerator.endTable();

        StringBuilder localButtonContents = new StringBuilder();
        // inIndex is a local copy, so the four formats get consecutive numbers from the caller's
        // start without changing it. A start of 10, for example, gives 10, 11, 12 and 13.
        localButtonContents.append(enabledFormat.format(new Object[] {inIndex++}));
        localButtonContents.append(titleFormat.format(new Object[] {inIndex++}));

        localButtonContents.append(hostFormat.format(new Object[] {inIndex++}));
        // rowFormat takes a second argument, defaultValueText, as {1}.
        localButtonContents.append(rowFormat.format(new Object[] {inIndex++, defaultValueText}));

        // The combined markup is stored with putValue under the key held in entry 66.
        putValue(stringTable[66], localButtonContents.toString());

        StringBuilder nestedButtonContents = new StringBuilder();
        // Fixed fragments are wrapped between openFragment and closeFragment, with infoFormat
        // applied to entry 65 just before the close. The result is stored under entry 62.
        nestedButtonContents.append(openFragment);
        nestedButtonContents.append(spanStart);
        nestedButtonContents.append(spanEnd);
        nestedButtonContents.append(rowStart);
        nestedButtonContents.append(infoFormat.format(new Object[] {stringTable[65]}));
        nestedButtonContents.append(closeFragment);

        putValue(stringTable[62], nestedButtonContents.toString());

    }

    // First decoding step: a single-character string gets its character masked
    private static char[] xorChars(String inString) {
        char[] chars = inString.toCharArray();
        // Strings of any other length pass through unchanged; a two-character string, for
        // instance, skips this mask.
        if (chars.length == 1) {
            chars[0] ^= 0x1e;
        }
        return chars;
    }

    // Second decoding step: every character is masked with a repeating five-value key
    private static String xorDecode(char[] inChars) {
        // The array passed in is overwritten in place. Position 6, for example, uses key 120
        // because 6 % 5 = 1.
        for (int i = 0; i < inChars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 47;
                break;
            case 1:
                key = 120;
                break;
            case 2:
                key = 21;
                break;
            case 3:
                key = 58;
                break;
            default:
                key = 30;
                break;
            }
            inChars[i] = (char) (inChars[i] ^ key);
        }
        // Interning makes equal decoded results share one String instance.
        return new String(inChars).intern();
    }

}
