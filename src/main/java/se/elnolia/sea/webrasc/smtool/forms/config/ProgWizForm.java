/*
 * Handles one request of a wizard page: it reads the wizard type and the selected key from the
 * request, then either builds a nested selection list of the wizards on offer or builds the input
 * fields of the chosen wizard. Either way, the produced markup is stored as a page value before
 * render is called. Request parameter names and markup pieces come from the static templates
 * array, which is filled once at class load by passing each stored string through xorChars and
 * then decodeString. handleRequest is the entry point; renderList and appendEntry walk the wizard
 * list tree, and buildFragment emits one piece per wizard key. The instance flags needsOpen and
 * emitted carry state between successive calls while one page is built.
 */
package se.elnolia.sea.webrasc.smtool.forms.config;

import javax.servlet.http.HttpServletRequest;

import se.elnolia.sea.webrasc.intsmt.access.Agent;
import se.elnolia.sea.webrasc.smtool.forms.common.MOBaseForm;

/**
 * Class container for Forms of WebRASC MO types.
 *
 */
public class ProgWizForm
    extends MOBaseForm
{
    public ProgWizForm(String a_string) { super(a_string); }

    /**
     * Entry method for processing wizard steps
     **/
    public String handleRequest(Agent a_agent, HttpServletRequest a_request)
    {
        // The request is loaded first, so the base form holds this request's data before any
        // values are put.
        loadRequest(a_request);
        String wizTypeStr = a_request.getParameter(templates[12]);
        // Stays 12 when the type parameter is missing or not a number, since parseInt throws on
        // null as well as on non-digits; a value of "3" gives 3.
        int wizType = 12; 
        try{
            wizType = Integer.parseInt(wizTypeStr);
        }
        catch(Exception x)
        {
        }

        // Stores the type minus one, so type 3 is stored as "2", while the raw string is stored as
        // received.
        putValue(templates[13], "" + (wizType-1));
        putValue(templates[12], wizTypeStr);
        
        loadText(templates[17], locale);
        wrapContent(null);
        // The pass-through parameter is copied into the page values unchanged.
        String passThrough = a_request.getParameter(templates[0]);
        putValue(templates[0], passThrough);
        String wizardKey = a_request.getParameter(templates[16]);
        
        // A missing or empty key means nothing is chosen yet.
        if ((wizardKey == null) || (wizardKey.equals("")))
        {
            // Nothing selected yet: present the list
            return renderList(a_request, wizType);
    	}
    
        // Look up the selected wizard
        WizardInfoStruct wizInfo = null;
        // Any exception from Wizards.get or getInfo leaves wizInfo null, so an unknown type and an
        // unknown key both end in the same localized message.
        try
        {
            wizInfo = Wizards.get(wizType).getInfo(wizardKey, locale);
        } 
        catch (Exception x)
        {
        }
        if (wizInfo == null)
        {
            putValue(templates[3], localize(templates[19]));
            return render();
        }
        // Render wizard parts
    	try
        {
            // keys, values, hints and extras are read by the same index, so a shorter one raises
            // an exception that the catch below turns into a message.
            StringBuffer buf = new StringBuffer(templates[18] + wizInfo.entry.title + templates[21] + wizInfo.label + templates[9] + closeSuffix);
            for (int i = 0; i < wizInfo.keys.length; i ++)
            {
                buf.append(buildFragment(wizInfo.keys[i], wizInfo.values[i], wizInfo.hints[i], wizInfo.extras[i]));
            }
            buf.append(templates[15]);        
            String parm1 = a_request.getParameter(templates[11]);
            // An extra localized piece is stored only when the request already carries a non-empty
            // value under this name; the name is then set to the current key.
            if ((parm1 != null)&&(parm1.equals("")==false))
            {
                putValue(templates[22], templates[23] + localize(templates[10]) + templates[20]);
            }
            putValue(templates[11], wizardKey);
            putValue(templates[3], buf.toString());
	    }
	    catch (Exception x)
	    {
            // On any failure the content becomes a localized message with the exception text, and
            // render still runs.
            putValue(templates[3], getTextWithArg(localize(templates[14]), x.toString()));
            x.printStackTrace();
	    }
        
        return render();
    }
    
    /**
     * Render selection page
     **/        
    private String renderList(HttpServletRequest a_request, int a_wizardType)
    {
        a_request.getParameter(templates[0]);
        StringBuffer buf = new StringBuffer(templates[5] + localize(templates[1]) + templates[2]);
            
        Wizards w = Wizards.get(a_wizardType);
    
        // The list head is the first top-level entry; appendEntry walks the whole tree from it,
        // starting with an empty indent.
        WizListEntry entry = w.getList(locale).head;
        appendEntry(buf, entry, ""); 
            
        addFlag(templates[4]);
        putValue(templates[3], buf.toString());
        
        return render();
    }        
    
    /**
     * True at the start and after each leaf; a parent appends the opening piece only while it is
     * true, and clears it after writing its closing piece.
     */
    boolean needsOpen = true;
    private void appendEntry(StringBuffer buf, WizListEntry a_entry, String a_indent)
    {
        // An entry with children writes a header, recurses into its child list and then closes; a
        // leaf writes only its header.
        if (a_entry.children != null)
        {
            // Entry with sub-entries
            if (needsOpen)
            {
                buf.append(templates[42]);
            }
            
            buf.append(templates[43]);
            // A null group marks the root entry, which shows only its title.
            if (a_entry.group != null)
            {
                appendEntryHeader(buf, a_entry, a_indent);
            }
            else
            {
                // Root entry
                buf.append(a_entry.title + templates[41]);
            }
            
            buf.append(templates[45]);
            
            // Sub-entries are indented one level deeper
            appendEntry(buf, a_entry.children.head, a_indent + templates[44]);
            
            buf.append(templates[42]);
            
            needsOpen = false;
        }
        else
        {
            appendEntryHeader(buf, a_entry, a_indent);
            needsOpen = true;
        }            

        // Process the following entries on the same level
        if (a_entry.next != null)
        {
            // Siblings are also handled by recursion, so the call depth grows with the length of
            // each list.
            appendEntry(buf, a_entry.next, a_indent);
        }
    }

    private void appendEntryHeader(StringBuffer buf, WizListEntry a_entry, String a_indent)
    {
        buf.append(a_indent + templates[7] + a_entry.group + templates[8] + a_entry.title + templates[6]);
    }
    
    private String localize(String a_tag)
    {
        return getText(a_tag, locale);
    }
    /**
     * With a null name, a non-null node gives a localized block; otherwise the label is wrapped,
     * or an empty label gives nothing. With a name, it builds a field whose id is the name plus a
     * random number.
     */
    private String buildFragment(String a_name, String a_label, String a_node, String a_type)
    {
        // A null type becomes empty, so the concatenations below never contain "null".
        if (a_type == null) a_type = "";
        if (a_name == null)
        {
            if (a_node != null)
            {
                emitted = true;
                return templates[33] + localize(templates[28]) + templates[38] + a_node + templates[40] + a_label + templates[39];
            }
            
            // The label must be non-null on this path, since equals is called on it.
            String result = a_label.equals("")?"":templates[25] + a_label + templates[35];
            // Once anything was emitted, a closing piece comes before the label part.
            if (emitted) result = templates[15] + closeSuffix + result;
            emitted = true;
            return result;
        }
        
        emitted = true;
        
        // A leading 'h' marks a name that is used as it is
        boolean isHidden = (a_name.charAt(0) == 'h');
        // A name starting with 'h' loses that character and is used directly as the fragment,
        // without prefix; "hfoo" gives "foo". An empty name throws here, which handleRequest
        // catches.
        if (isHidden) a_name = a_name.substring(1, a_name.length());
        String prefix = (isHidden?"":anchorPrefix);
        // The product is cast down to a whole number from 0 to 99; a random value of 0.427 gives
        // "42".
        String anchor = "" + (int)(Math.random() * 100);
        String fragment = (isHidden?a_name:(templates[34] + a_name + templates[30] + a_node + templates[30] + a_type + templates[31] + a_name + anchor + templates[27] + a_name + templates[37]));
        
        return templates[24] + a_name + anchor + templates[32] + prefix + templates[36] + fragment + templates[29] + a_label + templates[26];
    }

    private boolean emitted = false;
    /**
     * Set once in the static block, as is closeSuffix.
     */
    private static String anchorPrefix;
    private static String closeSuffix;
    
    /**
     * Read only by fixed position; each index stands for one parameter name or markup piece.
     */
    private static final String[] templates;
    static
    {
    	closeSuffix = decodeString(xorChars(""));
    	anchorPrefix = decodeString(xorChars(""));
    	templates = new String[]
			{
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
    				decodeString(xorChars("")),
	    };
    }
    
    /**
     * Changes a one-character string only, XORing that character with 0x75; other strings come
     * back as unchanged characters.
     */
    private static char[] xorChars(String s)
    {
        char[] cc = s.toCharArray();
        if (cc.length < 2) {
            if (cc.length > 0) cc[0] ^= 0x75;
        }
        return cc;
    }

    /**
     * XORs the array in place with a key that cycles every five positions: index 0 uses 0x35,
     * index 6 uses 0x1a, index 9 uses 0x75.
     */
    private static String decodeString(char[] s)
    {
        for (int i=0; i<s.length; i++) {
            int key;
            switch (i%5) {
                case 0:
                    key = 0x35;
                    break;
                case 1:
                    key = 0x1a;
                    break;
                case 2:
                    key = 0x44;
                    break;
                case 3:
                    key = 0x67;
                    break;
                default:
                    key = 0x75;
                    break;
            }
            s[i] ^= key;
        }

        // The result is interned, so equal decoded strings share one instance.
        return new String(s).intern();
    }

}
