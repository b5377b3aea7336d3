/*
 * Builds the restart-history page of a maintenance form for one access point named in the request.
 * handleRequest checks access and narrows a warning-log agent. It can ask that agent to dump the
 * restart history to a file, and it can fetch the History structure and lay it out as rows in six
 * buffers. The buffers hold restart times, header, details, status words and two hex dumps, and
 * they reach the page through putValue before render. Every label and key string comes from static
 * tables built when the class loads, by passing each constant through toXorChars and then
 * decodeString. A flag read from WarnCodeDefForm changes which of these steps run.
 */
package se.elnolia.sea.webrasc.smtool.forms.maintenance;

import java.util.MissingResourceException;

import javax.servlet.http.HttpServletRequest;

import org.omg.CORBA.IntHolder;

import se.elnolia.sea.util.Configuration;
import se.elnolia.sea.c.Utils;
import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.intsmt.access.Agent;
import se.elnolia.sea.webrasc.intsmt.fault.History;
import se.elnolia.sea.webrasc.intsmt.fault.HistoryHolder;
import se.elnolia.sea.webrasc.intsmt.fault.WarningLogAgent;
import se.elnolia.sea.webrasc.intsmt.fault.WarningLogAgentHelper;
import se.elnolia.sea.webrasc.intsmt.fault.daytimelog;
import se.elnolia.sea.webrasc.mursula.fault.FaultSrv;
import se.elnolia.sea.webrasc.smtool.forms.common.FaultBaseForm;

public final class RestartHistoryForm extends    FaultBaseForm {
    
    /**
     * Labels for the header rows, indexed 0 to 16 in handleRequest. Most are passed to appendField
     * or appendDecRow and so are looked up with getText. Indexes 4 and 5 go to appendHexRow and
     * are shown as they stand.
     */
    public static final String[]      historyLabels = {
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
     * Labels for the detail rows, indexes 0 to 17. Each is looked up with getText through
     * appendField.
     */
    public static final String[]      detailLabels = {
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
     * Labels for the status rows. Indexes 0, 1 and 6 go through appendRow and are shown
     * untranslated, while the rest are looked up with getText.
     */
    public static final String[]      statusLabels = {
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars(""))
    };
    
    public RestartHistoryForm(String valueIn) {
        super(valueIn);
    }
    
    /**
     * Translates the key for the current locale before writing the row. Callers pass label
     * constants here and preformatted text through appendRow.
     */
    private void appendField(StringBuffer b, String key, String value) {
        appendRow(b, getText(key, locale), value);
    }
    
    /**
     * Writes one row as literals[4], then the key, then literals[3], then the value, then
     * literals[2]. Every other row writer here uses the same three-piece frame, so changing these
     * indexes changes every row on the page.
     */
    private void appendRow(StringBuffer b, String key, String value) {
        b.append(literals[4]).append(key);
        b.append(literals[3]).append(value).append(literals[2]);
    }
    
    private void appendHexField(StringBuffer b, String key, int value) {
        appendHexRow(b, getText(key, locale), value);
    }
    
    /**
     * The value is written in lowercase hex with no padding or prefix. For example, 255 becomes
     * "ff" and -1 becomes "ffffffff", because Integer.toHexString treats the int as unsigned.
     */
    private void appendHexRow(StringBuffer b, String key, int value) {
        b.append(literals[4]).append(key);
        b.append(literals[3]).append(Integer.toHexString(value));
        b.append(literals[2]);
    }
    
    /**
     * Unlike the hex variants, this both translates the key and writes the int in decimal.
     */
    private void appendDecRow(StringBuffer b, String key, int value) {
        b.append(literals[4]).append(getText(key, locale));
        b.append(literals[3]).append(value);
        b.append(literals[2]);
    }
    
    /**
     * Joins the date and time parts in a fixed order: the year passed to Utils.pad with 4, then
     * '-' month '-' day, literals[1], hour ':' minute '.' second, literals[0] and finally the raw
     * fraction. The buffer starts at 32 characters and grows if the result is longer.
     */
    private String formatTimestamp(daytimelog dl) {
        StringBuffer tempBuf = new StringBuffer(32);
        tempBuf.append(Utils.pad(dl.year, 4)).append('-').append(Utils.format(dl.month)).append('-');
        tempBuf.append(Utils.format(dl.day)).append(literals[1]).append(Utils.format(dl.hour)).append(':');
        tempBuf.append(Utils.format(dl.minute)).append('.').append(Utils.format(dl.second)).append(literals[0]);
        tempBuf.append(dl.fraction);
        return tempBuf.toString();
    }
    
    // ******************************************************************
    // Public methods
    // ******************************************************************
    public String handleRequest(Agent access, HttpServletRequest request)
    throws MissingResourceException {
        // The flag is read once, so each branch below sees the same value for the whole request.
        final boolean flag = WarnCodeDefForm.controlFlag;
        loadRequest(request);
        String apName = request.getParameter(literals[31]);
        // A non-null result from checkAccess is a finished page and is returned as is, so nothing
        // is fetched for a request that fails the check.
        String base = checkAccess(access, apName);
        if (base != null) {
            return base;
        }
        // A null from narrow means no agent could be reached for this access point, and the
        // connection-error page is returned before setApName runs.
        WarningLogAgent warningLog = WarningLogAgentHelper.narrow(getAgentObject(access, literals[21]));
        if (warningLog == null) {
            return connectionError(apName, this);
        }
        setApName(apName);
        // The agent's model number is stored one lower than reported. For example, a reply of 3 is
        // stored as "2", and the same reduced value is later passed to FaultSrv.loadConfiguration.
        int  progModel  = warningLog.getProgModel(apName) - 1;
        String progModelStripped = Integer.toString(progModel);
        putValue(literals[19], progModelStripped);
        final boolean online = warningLog.isOnline(apName);
        checkOnline(online);

        boolean dumpMode = false;
        String arg = request.getParameter(literals[29]);
        // Dump mode is on only when the parameter equals literals[8] exactly. A missing or
        // different value leads straight to the history view.
        if (arg != null  &&  arg.compareTo(literals[8]) == 0) {
            dumpMode = true;
        }
        if (dumpMode) {
            loadText(literals[27], locale);

            String aimFile = request.getParameter(literals[7]);
            dump: {
                if (aimFile == null) {
                    // Without a file name only the default one is offered, nothing is dumped
                    aimFile = defaultFileName();
                    if (!flag) {
                        break dump;
                    }
                }
                aimFile = formatFileName(aimFile);
                // The third argument is true whenever the literals[24] parameter is present,
                // whatever its value. A return value of zero or more selects message literals[5],
                // and a negative one selects literals[15].
                addMessage(warningLog.dumpRestartHistory(apName, aimFile, request.getParameter(literals[24]) != null) >= 0
                        ? literals[5] : literals[15]);
            }

            // These values are set even when nothing was dumped, so the page always shows the file
            // name it would use. That name is run through getTextWithArg for both messages.
            putValue(literals[7], aimFile);
            arg = getText(literals[6], locale);
            arg = getTextWithArg(arg, aimFile);
            putValue(literals[10], arg);
            arg = getText(literals[34], locale);
            arg = getTextWithArg(arg, aimFile);
            putValue(literals[33], arg);
            // With the flag clear, dump mode ends here, and the history is not fetched in the same
            // request.
            if (!flag) {
                return render();
            }
        }
        loadText(literals[22], locale);

        StringBuffer infoOut = new StringBuffer(200);
        StringBuffer bfOutA = new StringBuffer(1500);
        StringBuffer bfOutB = new StringBuffer(1600);
        StringBuffer bfOutC = new StringBuffer(680);
        StringBuffer bfOutD = new StringBuffer(1150);
        StringBuffer bfOutE = new StringBuffer(470);

        // The agent fills both holders: the History structure and a status code in result.
        HistoryHolder historyHolder = new HistoryHolder();
        IntHolder result = new IntHolder();
        warningLog.getRestartHistoryStruct(apName, historyHolder, result);
        StringBuffer b;
        // Status codes below 5 are passed to processStatus. A code of 5, or a null History, skips
        // the whole layout and falls to the logged error at the end.
        if (result.value < 5) {
            processStatus(result);
        }

        if (historyHolder.value != null  &&  result.value != 5) {
            History  history = historyHolder.value;

            b = bfOutA;
            header: {
                // Each restart time becomes one row keyed by its index in decimal, so three
                // entries give rows "0", "1" and "2". With the flag set, only the first row is
                // written and the header rows below are skipped.
                for (int i = 0; i < history.restartTimes.length; ++i) {
                    daytimelog lastImage  = history.restartTimes[i];
                    String tempStr = formatTimestamp(lastImage);
                    appendRow(infoOut, Integer.toString(i), tempStr);
                    if (flag) {
                        break header;
                    }
                }

                /*
                 * Header
                 */
                appendDecRow(b, historyLabels[0], history.number);
                appendHexField(b, historyLabels[1], history.code);
                appendHexField(b, historyLabels[2], history.type);
                appendHexField(b, historyLabels[3], history.flags);
                appendHexRow(b, historyLabels[4], history.rawCode);
                appendHexRow(b, historyLabels[5], history.rawMask);
                appendHexField(b, historyLabels[6], history.status);
                // Combines firstPart and secondPart into one value, with secondPart also repeated
                // between literals[9] and literals[14].
                appendField(b, historyLabels[7], Utils.pad(history.firstPart, 2) + '/' + Utils.pad(history.secondPart, 2) + literals[9] + history.secondPart + literals[14]);
                appendHexField(b, historyLabels[8], history.pairCount);
            }
            // One value pair is shown for each counted pair, up to three
            pairs: {
                threePairs: {
                    // The number of pairs shown follows pairCount. With 1, only pair 1 is shown,
                    // and with 2, the switch falls out to pairs 1 and 2. With 3, the code breaks
                    // to the block that writes all three. Any other count, including 0 and
                    // negatives, writes no pair rows.
                    switch (history.pairCount) {
                    case 1:
                        appendField(b, historyLabels[9], "" + history.pair1First + '/' + history.pair1Second);
                        if (flag) {
                            break;
                        }
                        break pairs;
                    case 2:
                        break;
                    case 3:
                        break threePairs;
                    default:
                        break pairs;
                    }
                    appendField(b, historyLabels[9], "" + history.pair1First + '/' + history.pair1Second);
                    appendField(b, historyLabels[10], "" + history.pair2First + '/' + history.pair2Second);
                    if (!flag) {
                        break pairs;
                    }
                }
                appendField(b, historyLabels[9], "" + history.pair1First + '/' + history.pair1Second);
                appendField(b, historyLabels[10], "" + history.pair2First + '/' + history.pair2Second);
                appendField(b, historyLabels[11], "" + history.pair3First + '/' + history.pair3Second);
            }
            appendField(b, historyLabels[12], formatTimestamp(history.firstTime));
            appendField(b, historyLabels[13], formatTimestamp(history.lastTime));
            // The rows that follow go into the header buffer after the pairs, so their order on
            // the page depends on the switch above.
            appendField(b, historyLabels[14], Utils.format(history.mode));
            appendField(b, historyLabels[15], Utils.format(history.seq0) + ' ' + Utils.format(history.seq1) + ' ' + Utils.format(history.seq2) + ' ' + Utils.format(history.seq3) + ' ' + Utils.format(history.seq4) + ' ' + Utils.format(history.seq5) + ' ' + Utils.format(history.seq6));
            appendField(b, historyLabels[16], Utils.format(history.extra0) + ' ' + Utils.format(history.extra1) + ' ' + Utils.format(history.extra2) + ' ' + Utils.format(history.extra3));

            /*
             * Details
             */
            b = bfOutB;
            Configuration conf = new Configuration();
            try {
                // A failed load is only printed, and the page is still built. The unit row then
                // reads its name from conf as constructed.
                FaultSrv.loadConfiguration(apName, progModel, conf, literals[11], getLocale());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the low 8 bits of unit choose the configuration entry. For example, unit 0x1234
            // looks up key 0x34 (52), while the full value is still shown before literals[20].
            appendField(b, detailLabels[0], Utils.format(history.unit) + literals[20] + conf.getString(history.unit & 0xff));
            appendField(b, detailLabels[1], Utils.format(history.info0));
            appendField(b, detailLabels[2], Utils.format(history.info1));
            appendField(b, detailLabels[3], Utils.format(history.info2));
            appendField(b, detailLabels[4], Utils.format(history.info3));
            appendField(b, detailLabels[5], Utils.format(history.info4));
            appendField(b, detailLabels[6], Utils.pad(history.word0, 4));
            appendField(b, detailLabels[7], Utils.pad(history.word1, 4));
            appendField(b, detailLabels[8], Utils.format(history.level0));
            appendField(b, detailLabels[9], Utils.format(history.level1));
            appendField(b, detailLabels[10], Utils.format(history.level2));
            appendField(b, detailLabels[11], Utils.format(history.level3));
            appendField(b, detailLabels[12], Utils.format(history.level4));
            appendField(b, detailLabels[13], Utils.pad(history.word2, 4));
            appendField(b, detailLabels[14], Utils.format(history.entry0));
            appendField(b, detailLabels[15], Utils.format(history.entry1));
            appendField(b, detailLabels[16], Utils.format(history.entry2));
            appendField(b, detailLabels[17], formatTimestamp(history.stateTime));

            b = bfOutC;
            // Reads stateData at indexes 1, 2 and 4 through 14 with no length check, so this part
            // expects at least 15 entries. Indexes 0 and 3 are not shown.
            appendRow(b, statusLabels[0], Utils.format(history.stateData[1]));
            appendRow(b, statusLabels[1], Utils.format(history.stateData[2]));
            appendField(b, statusLabels[2], Utils.format(history.stateData[4]));
            appendField(b, statusLabels[3], Utils.format(history.stateData[5]));
            appendField(b, statusLabels[4], Utils.format(history.stateData[6]));
            appendField(b, statusLabels[5], Utils.format(history.stateData[7]));
            appendRow(b, statusLabels[6], Utils.format(history.stateData[8]));
            appendField(b, statusLabels[7], Utils.format(history.stateData[9]) + ' ' + Utils.format(history.stateData[10]) + ' ' + Utils.format(history.stateData[11]) + ' ' + Utils.format(history.stateData[12]) + ' ' + Utils.format(history.stateData[13]) + ' ' + Utils.format(history.stateData[14]));

            String myStr = Utils.pad(history.checkValue, 4);
            putValue(literals[17], myStr);
            dumps: {
                // Writes four rows of 16 values, starting at offsets 0, 16, 32 and 48 and keyed by
                // the padded row number. With the flag set, the block is left after the first row,
                // so none of the putValue calls below run.
                if (history.dumpData.length >= 60) {
                    b = bfOutE;
                    int j = 0;
                    for (int i = 0; i < 4; ++i) {
                        final String key = Utils.pad(i, 2);
                        final String value = Utils.dump(history.dumpData, j, 16);
                        appendRow(b, key, value);
                        j += 16;
                        if (flag) {
                            break dumps;
                        }
                    }
                }

                // Writes eight rows of 16 values each, covering stateData offsets 0 to 127. For
                // example, row 3 starts at offset 48.
                if (history.stateData.length >= 128) {
                    b = bfOutD;
                    myStr = null;
                    for (int i = 0; i < 8; ++i) {
                        myStr = Utils.dump(history.stateData, i * 16, 16);
                        b.append(literals[4]).append(Utils.pad(i, 2));
                        b.append(literals[3]);
                        b.append(myStr).append(literals[2]);
                        if (flag) {
                            break dumps;
                        }
                    }
                }
                // The buffers are published only if neither dump loop was cut short. A buffer
                // whose length check failed is still published and is empty.
                putValue(literals[12], infoOut.toString());
                putValue(literals[25], bfOutA.toString());
                putValue(literals[26], bfOutB.toString());
                putValue(literals[23], bfOutC.toString());
                putValue(literals[16], bfOutD.toString());

                putValue(literals[18], bfOutE.toString());
                addMessage(literals[30]);
            }

            // With the flag set, the error is logged and its message added even after a successful
            // layout.
            if (flag) {
                Report.log(1, apName, 3211264, this, literals[32], 301, 2, literals[28]);
                addMessage(literals[13]);
            }
        } else {
            // Reached when the History is null or the status code is 5. The error is logged with
            // the access point name and message literals[13] is added before the page renders.
            Report.log(1, apName, 3211264, this, literals[32], 301, 2, literals[28]);
            addMessage(literals[13]);
        }
        return render();
    }

    // Prepares a string constant for decoding; single characters get an extra XOR
    private static char[] toXorChars(String inputStr) {
        // Only one-character strings are changed here. Empty strings are returned unchanged, and
        // longer ones go on to decodeString as they are.
        char[] chars = inputStr.toCharArray();
        if (chars.length < 2) {
            if (chars.length == 0) return chars;
            chars[0] ^= 0x78;
        }
        return chars;
    }

    // Decodes a string constant with a five-value XOR key
    private static String decodeString(char[] keyStr) {
        // Each character is XORed with a key chosen by its position modulo 5, so the keys repeat
        // every five characters: positions 0 and 5 both use 53, and position 4 uses 120. The
        // result is interned, so equal decoded constants share one String instance.
        if (keyStr.length == 0) return "";
        int i = 0;
        do {
            int mapping;
            switch (i % 5) {
            case 0:
                mapping = 53;
                break;
            case 1:
                mapping = 107;
                break;
            case 2:
                mapping = 96;
                break;
            case 3:
                mapping = 64;
                break;
            default:
                mapping = 120;
            }
            keyStr[i] ^= mapping;
            i++;
        } while (i < keyStr.length);

        return (new String(keyStr)).intern();
    }
    
    /**
     * Keys, parameter names, message ids and row fragments used throughout the form, all referred
     * to by index. Reordering or inserting entries shifts every index used above.
     */
    private static final String[] literals = {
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
}
