/*
 * Builds an HTML page that lists the version records of a configuration and applies version
 * updates posted from that page. handleRequest narrows the agent to a ConfigAgent. On a submit it
 * builds one record per token of a posted state parameter, parses each version number from a
 * request parameter and sends each record through updateVersion. It then fetches the current list
 * with getVersions and writes table rows plus a second block of per-version entries into two
 * buffers. It hands these and the request context to the page template through putValue before
 * render, using fixed text that decodeString and toXorChars compute once at class load.
 */
package se.elnolia.sea.webrasc.smtool.forms.connection;

import java.text.DateFormat;
import java.util.Date;
import java.util.MissingResourceException;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.intsmt.access.Agent;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgent;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgentHelper;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder;
import se.elnolia.sea.webrasc.intsmt.config.VerRec;
import se.elnolia.sea.webrasc.intsmt.config.VerSeqHolder;
import se.elnolia.sea.webrasc.smtool.SMT;
import se.elnolia.sea.webrasc.smtool.forms.common.BaseForm;

/**
 * The VersionListForm class is used to get agent's version list data.
 */
public class VersionListForm extends BaseForm
{
    /* string table to hold all string constants used in this page */
    private static final String[] m_ST = new String[] {
/*00*/    decodeString(toXorChars("")) ,
/*01*/    decodeString(toXorChars("")) ,
/*02*/    decodeString(toXorChars("")) ,
/*03*/    decodeString(toXorChars("")) ,
/*04*/    decodeString(toXorChars("")) ,
/*05*/    decodeString(toXorChars("")) ,
/*06*/    decodeString(toXorChars("")) ,
/*07*/    decodeString(toXorChars("")) ,
/*08*/    decodeString(toXorChars("")) ,
/*09*/    decodeString(toXorChars("")) ,
/*10*/    decodeString(toXorChars("")) ,
/*11*/    decodeString(toXorChars("")) ,
/*12*/    decodeString(toXorChars("")) ,
/*13*/    decodeString(toXorChars("")) ,
/*14*/    decodeString(toXorChars("")) ,
/*15*/    decodeString(toXorChars("")) ,
/*16*/    decodeString(toXorChars("")) ,
/*17*/    decodeString(toXorChars("")) ,
/*18*/    decodeString(toXorChars("")) ,
/*19*/    decodeString(toXorChars("")) ,
/*20*/    decodeString(toXorChars("")) ,
/*21*/    decodeString(toXorChars("")) ,
/*22*/    decodeString(toXorChars("")) ,
/*23*/    decodeString(toXorChars("")) ,
/*24*/    decodeString(toXorChars("")) ,
/*25*/    decodeString(toXorChars("")) ,
/*26*/    decodeString(toXorChars("")) ,
/*27*/    decodeString(toXorChars("")) ,
/*28*/    decodeString(toXorChars("")) ,
/*29*/    decodeString(toXorChars("")) ,
/*30*/    decodeString(toXorChars("")) ,
/*31*/    decodeString(toXorChars("")) ,
/*32*/    decodeString(toXorChars("")) ,
/*33*/    decodeString(toXorChars("")) ,
/*34*/    decodeString(toXorChars("")) ,
/*35*/    decodeString(toXorChars("")) ,
/*36*/    decodeString(toXorChars("")) ,
/*37*/    decodeString(toXorChars("")) ,
/*38*/    decodeString(toXorChars("")) ,
/*39*/    decodeString(toXorChars("")) ,
/*40*/    decodeString(toXorChars("")) ,
/*41*/    decodeString(toXorChars("")) ,
/*42*/    decodeString(toXorChars("")) ,
/*43*/    decodeString(toXorChars("")) ,
/*44*/    decodeString(toXorChars("")) ,
/*45*/    decodeString(toXorChars(""))
    };

    /**
     * HTML fragments that handleRequest concatenates around the data; tableEnd closes the header
     * and every data row, while tableFooter is appended once after the last row.
     */
    private static String tableStart = 
/*0_0*/    decodeString(toXorChars(""));

    private static String rowStart = 
/*0_1*/    decodeString(toXorChars(""));

    private static String newline = 
/*0_2*/    decodeString(toXorChars(""));

    private static String cellEnd = 
/*0_3*/    decodeString(toXorChars(""));

    private static String cellStart = 
/*0_4*/    decodeString(toXorChars(""));

    private static String tableEnd = 
/*0_5*/    decodeString(toXorChars(""));

    private static String rowIdCellStart = 
/*0_6*/    decodeString(toXorChars(""));

    private static String versionCellMid = 
/*0_7*/    decodeString(toXorChars(""));

    private static String dateCellStart = 
/*0_8*/    decodeString(toXorChars(""));

    private static String cellSpacer = 
/*0_9*/    decodeString(toXorChars(""));

    private static String cellClose = 
/*0_10*/    decodeString(toXorChars(""));

    private static String actionCellStart = 
/*0_11*/    decodeString(toXorChars(""));

    private static String infoCellStart = 
/*0_12*/    decodeString(toXorChars(""));

    private static String infoCellMid = 
/*0_13*/    decodeString(toXorChars(""));

    private static String infoCellEnd = 
/*0_14*/    decodeString(toXorChars(""));

    private static String tableFooter = 
/*0_15*/    decodeString(toXorChars(""));

    private static String selectCellStart = 
/*0_16*/    decodeString(toXorChars(""));

    private static String selectValueMid = 
/*0_17*/    decodeString(toXorChars(""));

    private static String selectCellEnd = 
/*0_18*/    decodeString(toXorChars(""));

    static
    {
        // Static initializers run in textual order, so m_ST is already filled when this reads
        // entry 45.
        defaultTitle = new String(m_ST[45]);
    }

    public VersionListForm (String applicationId)
    {
        super(applicationId);
    }

    /**
     * Renders the version list page. This page is used to query and edit
     * version record.
     * 
     * @param nAgent
     *            The agent from which this data is extracted.
     * @param request
     *            The servlet request to use to extract the update parameters.
     * @return String The HTML page of the version list.
     * @exception MissingResourceException
     *                This exception is thrown when content is not found.
     */
    public String handleRequest (Agent nAgent, HttpServletRequest request)
        throws MissingResourceException
    {
        // Copied once into a local, so every check below sees the same value for the whole
        // request.
        boolean stop = ImportPswdForm.stop;
        loadRequest(request);

        // Retrieve all values
        String submit = request.getParameter(m_ST[1]);
        String configId = request.getParameter(m_ST[42]);
        String fileState = request.getParameter(m_ST[22]);
        String errorMessage = null;

        // Narrow to the ConfigAgent
        ConfigAgent configAgent = ConfigAgentHelper.narrow(getAgentObject(
            nAgent, m_ST[37]));
        // A failed narrowing sets an error and the method returns before any agent call, so
        // configAgent is non-null everywhere below.
        if (configAgent == null)
            errorMessage = m_ST[34];

        if (errorMessage != null)
        {
            // Error so report then stop
            Report.logWithCode(1, null, 3145728, this,
                m_ST[41], 0, errorMessage);
            return renderMessage(getText(m_ST[43], locale), null, m_ST[24]);
        }

        // The update branch tokenizes fileState, and a StringTokenizer built on null throws a
        // NullPointerException, so a submit without it is rejected here first.
        if (submit != null && fileState == null)
            errorMessage = m_ST[36];
        if (errorMessage != null)
        {
            // Error so report then stop
            Report.logWithCode(1, null, 3145728, this,
                m_ST[41], 0, errorMessage);
            return renderMessage(getText(m_ST[43], locale), null, m_ST[24]);
        }

        StringBuffer updateStatus = new StringBuffer();

        // If submit not set then no updates have been done.
        StringBuffer message = new StringBuffer();
        if (submit != null)
        {
            // Each token is a per-version name prefix; the array gets one slot per token.
            StringTokenizer stringArray = new StringTokenizer(fileState,
                "");
            VerRec[] verRec = new VerRec[stringArray.countTokens()];
            for (int i = 0; stringArray.hasMoreTokens(); i++)
            {
                // Add items that can be modified
                if (i < verRec.length)
                {
                    verRec[i] = new VerRec();
                    // Both string fields start out non-null, so a record whose parse fails is
                    // still sent with empty text.
                    verRec[i].timestamp = "";
                    verRec[i].info = "";

                    String nameAttribute = (String) stringArray.nextElement();
                    String updateAttribute = request
                        .getParameter(nameAttribute + m_ST[11]);
                    String infoAttribute = request.getParameter(nameAttribute
                        + m_ST[12]);

                    // Set update fields

                    try
                    {
                        // A missing or non-numeric parameter throws here and is logged with the
                        // offending value; info is set only after a successful parse, yet the
                        // record stays in the array and is still submitted below.
                        verRec[i].version = Integer.parseInt(updateAttribute);
                        if (infoAttribute != null)
                        {
                            verRec[i].info = infoAttribute;
                        }
                    }
                    catch (Exception e)
                    {
                        Report.log(1, null, 3145728,
                            this, m_ST[41], m_ST[15] + updateAttribute);
                    }

                    if (stop)
                        break;
                }

                else
                {
                    Report.log(1, null, 3145728, this,
                        m_ST[41], m_ST[32]);
                    stringArray.nextElement();
                }

                if (stop)
                    break;
            }

            StringBuffer stringBuffer = new StringBuffer(10);

            /* do update */
            System.out.println(verRec.length);
            // Every built record is sent in order; a non-zero result adds its version to
            // stringBuffer, with m_ST[18] before every entry but the first, so failures for 3 and
            // 5 give "3", separator, "5".
            for (int i = 0; i < verRec.length; i++)
            {
                /* submit the update request */
                int result = configAgent.updateVersion(configId, verRec[i]);

                if (stop)
                    break;

                /* Collect the versions whose update failed */
                if (result != 0)
                {
                    if (stringBuffer.length() > 0)
                        stringBuffer.append(m_ST[18]);
                    stringBuffer.append(verRec[i].version);
                }
                if (stop)
                    break;
            }

            System.out.println(stringBuffer);
        }

        VerSeqHolder holder = new VerSeqHolder();
        VerRec[] verRec = new VerRec[0];
        // The list is fetched after any update, so it shows the records as they are once the
        // updates have run; only a zero result replaces the empty array, and any other result
        // leaves the table with just its header row.
        int result = configAgent.getVersions(configId, holder,
            new ErrorInfoHolder());
        if (result == 0)
            verRec = holder.value;

        // Load the contents
        StringBuffer ST = new StringBuffer(3000);
        // ST receives the table markup and ST1 the per-version entries; the two are stored under
        // separate template keys at the end.
        StringBuffer ST1 = new StringBuffer(500);

        ST.append(tableStart);

        /* Set the header */
        ST.append(rowStart);
        ST.append(newline);

        // Each header label is looked up in the request locale, and the labels are joined by
        // alternating cellStart and cellEnd fragments.
        ST.append(getText(m_ST[40], locale));
        ST.append(cellStart);
        ST.append(newline);

        ST.append(getText(m_ST[6], locale));
        ST.append(cellEnd);

        ST.append(getText(m_ST[35], locale));
        ST.append(cellStart);
        ST.append(newline);

        ST.append(getText(m_ST[17], locale));
        ST.append(cellEnd);

        ST.append(getText(m_ST[8], locale));
        ST.append(cellStart);
        ST.append(newline);

        ST.append(getText(m_ST[39], locale));
        ST.append(cellEnd);

        ST.append(getText(m_ST[30], locale));
        ST.append(cellStart);
        ST.append(newline);

        ST.append(getText(m_ST[38], locale));
        ST.append(cellEnd);

        ST.append(getText(m_ST[23], locale));
        ST.append(cellStart);
        ST.append(newline);

        ST.append(getText(m_ST[16], locale));
        ST.append(cellStart);

        ST.append(tableEnd);

        // Both checkbox texts are looked up once, outside the row loop.
        String checkBoxChecked = getText(m_ST[3], locale);
        String checkBoxUnCheked = getText(m_ST[0], locale);

        // Set the values

        int state = verRec.length;

        // state counts down as i counts up, so three records get the numbers 3, 2 and 1 in list
        // order.
        for (int i = 0; i < verRec.length; i++, state--)
        {
            VerRec temp_verRec = verRec[i];

            ST.append(rowStart);

            // File version
            ST.append(rowIdCellStart);

            ST.append(temp_verRec.version);
            ST.append(versionCellMid);
            ST.append(state);
            ST.append(dateCellStart);

            // Date and time
            ST.append(cellSpacer);
            // The timestamp string is read as milliseconds since the epoch and formatted with the
            // JVM default-locale date and time instances; a non-numeric value throws
            // NumberFormatException, which nothing here catches.
            ST.append(DateFormat.getDateInstance().format(
                new Date(Long.parseLong(temp_verRec.timestamp))));
            ST.append(m_ST[28]);
            ST.append(DateFormat.getTimeInstance().format(
                new Date(Long.parseLong(temp_verRec.timestamp))));
            ST.append(cellClose);

            // Description
            ST.append(cellSpacer);
            ST.append(temp_verRec.description);
            ST.append(cellClose);

            boolean validated = temp_verRec.active;
            // active version
            ST.append(cellSpacer);
            if (stop)
                break;
            // Version 1 is always shown unchecked in this column, whatever its active flag says.
            if ((validated == true) && (temp_verRec.version != 1))
            {
                ST.append(checkBoxChecked);
                if (stop)
                    ST.append(checkBoxUnCheked);
            }
            else
            {
                ST.append(checkBoxUnCheked);
            }
            ST.append(cellClose);

            // commited version
            ST.append(cellSpacer);
            if (temp_verRec.committed == true)
            {
                ST.append(checkBoxChecked);
                if (stop)
                    ST.append(checkBoxUnCheked);
            }
            else
            {
                ST.append(checkBoxUnCheked);
            }
            ST.append(cellClose);

            ST.append(actionCellStart);
            // The name is built from m_ST[21], the version and the same m_ST[12] suffix the update
            // loop reads for info text, so a posted page round-trips into that loop.
            ST.append(m_ST[21] + temp_verRec.version + m_ST[12]);

            /*
             * Version 1 without info text gets a fixed text instead
             */
            ST.append(infoCellStart);
            ST.append(m_ST[21] + temp_verRec.version);
            ST.append(infoCellMid);
            // Calling length() needs info to be non-null; version 1 with empty info shows the
            // fixed text m_ST[14] instead.
            if ((temp_verRec.version == 1) && (temp_verRec.info.length() == 0))
            {
                ST.append(m_ST[14]);
                if (stop)
                    ST.append(escapeHtml(temp_verRec.info));
            }
            else
            {
                // Info is escaped so that user-entered markup appears as literal text.
                ST.append(escapeHtml(temp_verRec.info));
            }
            ST.append(infoCellEnd);

            ST.append(tableEnd);

            // Generate the data

            ST1.append(selectCellStart);
            // Uses the m_ST[11] suffix that the update loop parses as the version number.
            ST1.append(m_ST[21] + temp_verRec.version + m_ST[11]);
            ST1.append(selectValueMid);
            ST1.append(temp_verRec.version);
            ST1.append(selectCellEnd);

        }

        ST.append(tableFooter);

        // next is one past the current SMT counter; the flag is keyed by it and the stored index
        // is derived from it through previousIndex.
        int next = SMT.getCounter() + 1;
        // Set the flags
        addFlag(m_ST[29] + next);
        putValue(m_ST[7], previousIndex(next));

        // Do the buttons
        String replaceStart = m_ST[2] + configId;

        updateStatus.append(buildAssignment(m_ST[31], buildUrl(
            m_ST[33], m_ST[4], contextId, locale, replaceStart)));

        loadText(m_ST[44], locale);

        // Set all the data
        wrapContent(null);

        // update the text fields
        putValue(m_ST[25], baseUrl);
        putValue(m_ST[5], m_ST[33]);
        putValue(m_ST[9], m_ST[4]);
        putValue(m_ST[10], contextId);
        putValue(m_ST[13], locale);

        // The configuration id is echoed into the page, so the next submit posts it back as the
        // m_ST[42] parameter.
        putValue(m_ST[42], configId);
        putValue(m_ST[20], ST.toString());

        putValue(m_ST[19], ST1.toString());

        putValue(m_ST[27], updateStatus.toString());
        putValue(m_ST[26], message.toString());

        // Produces the page from the text and values put above.
        return render();
    }

    /* Encodes HTML special characters so the text is shown as entered */
    protected static String escapeHtml (String text)
    {
        // A null input is returned unchanged, not turned into an empty string.
        if (text == null)
            return text;
        StringBuffer buffer = new StringBuffer(text.length());
        // Each of the five characters becomes its entity and every other character is copied; for
        // example a<b gives a&lt;b.
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '&':
                    buffer.append("&amp;");
                    break;
                case '<':
                    buffer.append("&lt;");
                    break;
                case '>':
                    buffer.append("&gt;");
                    break;
                case '"':
                    buffer.append("&quot;");
                    break;
                case '\'':
                    buffer.append("&#39;");
                    break;
                default:
                    buffer.append(c);
            }
        }
        return buffer.toString();
    }

    /* Flips the first character of a one-character string */
    private static  char[] toXorChars (String str)
    {
        // Strings of length 0 or of length 2 and more are returned unchanged; only one character
        // has its low two bits flipped, for example 'a' (97) becomes 'b' (98).
        char[] chars = str.toCharArray();
        if (chars.length == 0) return chars;
        int length;
        do
        {
            length = chars.length;
            if (length >= 2)
                return chars;
        }
        while (length == 0);
        chars[0] ^= 3;
        return chars;
    }

    private static  String decodeString (char[] encoded)
    {
        int index = 0;
        // The do-while reads encoded[0] before testing its bound, so an empty array must return
        // before the loop.
        if (encoded.length == 0) return "";
        do
        {
            char value = encoded[index];
            int key = 0;

            // The key cycles with period five, so indices 0, 5 and 10 all use 45, and index 7 uses
            // 64.
            switch (index % 5)
            {
                case 0:
                {
                    key = 45;
                    break;
                }
                case 1:
                {
                    key = 29;
                    break;
                }
                case 2:
                {
                    key = 64;
                    break;
                }
                case 3:
                {
                    key = 55;
                    break;
                }
                default:
                {
                    key = 3;
                }
            }
            // The array passed in is overwritten in place.
            encoded[index] = (char)(value ^ key);
            index++;
        }
        while (index < encoded.length);
        // Interning makes equal decoded strings share one instance.
        return new String(encoded).intern();
    }
}
