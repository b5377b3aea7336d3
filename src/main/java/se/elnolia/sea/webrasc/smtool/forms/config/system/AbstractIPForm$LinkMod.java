/*
 * Replaces the label and tooltip of a link when the message equals one entry of a three-entry
 * lookup table, and otherwise returns the caller's data unchanged. The static initializer fills
 * the table through decode before either method can run.
 */
package se.elnolia.sea.webrasc.smtool.forms.config.system;

import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;
import se.elnolia.sea.webrasc.smtool.forms.common.LinkCustomizer;

/**
 * Link customizer that replaces the label and the tooltip for one specific
 * message key and passes all other data through unchanged.
 */
public class AbstractIPForm$LinkMod implements LinkCustomizer {
    final AbstractIPForm form;
    /**
     * AbstractIPForm reads this static flag in its constructor and in its writer methods, where a
     * true value changes what they emit.
     */
    public static boolean customEnabled;
    /**
     * Index 1 holds the message compared against, index 0 the replacement label and index 2 the
     * replacement tooltip.
     */
    private static final String[] lookupStrings;

    static {
        String[] strings = new String[3];
        strings[0] = decode("");
        strings[1] = decode("");
        strings[2] = decode("");
        lookupStrings = strings;
    }

    protected AbstractIPForm$LinkMod(AbstractIPForm inForm) {
        form = inForm;
    }

    // Masks every character with a repeating five-value key
    private static String decode(String inString) {
        char[] chars = inString.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 37;
                break;
            case 1:
                key = 95;
                break;
            case 2:
                key = 66;
                break;
            case 3:
                key = 64;
                break;
            default:
                key = 47;
                break;
            }
            // Position 7, for example, uses key 66 because 7 % 5 = 2; applying the same mask twice
            // gives back the input.
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public String customizeLabel(ErrorInfo inErrorInfo, String inMessage, String inData) {
        // inMessage must not be null, or the equals call throws a NullPointerException.
        if (inMessage.equals(lookupStrings[1])) {
            return lookupStrings[0];
        } else {
            return inData;
        }
    }

    public String customizeTooltip(ErrorInfo inErrorInfo, String inMessage, String inData) {
        if (inMessage.equals(lookupStrings[1])) {
            return lookupStrings[2];
        } else {
            return inData;
        }
    }
}
