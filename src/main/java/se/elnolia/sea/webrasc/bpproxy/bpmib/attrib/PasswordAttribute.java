/*
 * Validates, stores and reports a numeric password attribute through the managed object's root.
 * validate accepts only strings of decimal digits. setValue writes the value to the manager's
 * configuration and then to the root, but only when the root supports passwords. getValue always
 * reports an empty string, so the stored password is never read back.
 */
package se.elnolia.sea.webrasc.bpproxy.bpmib.attrib;

import se.elnolia.sea.webrasc.bpproxy.bpmib.BPMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPRoot;
import se.elnolia.sea.webrasc.e.AttributeException;
import se.elnolia.sea.webrasc.display.DisplayType;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;

public class PasswordAttribute extends PRAttribute {

    private static final String errorMessages[] = { "", "" };

    public PasswordAttribute(final String name) {
        this.name = name;
    }

    @Override
    public ErrorInfo validate(final AttVal v) {
        final String s = v.value;

        // A missing value gets the same error code as a value with a non-digit; an empty string
        // passes, since the loop below never runs.
        if (s == null) {
            return new ErrorInfo("", 8000, new String[]{name});
        }

        // only digits are accepted
        for (int i = 0; i < s.length(); i++) {
            final char c = s.charAt(i);

            if (c < '0' || c > '9') {
                return new ErrorInfo("", 8000, new String[]{name});
            }
        }

        return null;
    }

    @Override
    public void setValue(final String attributeValue, final BPMO bpmo) throws AttributeException {
        try {
            // A root without password support silently ignores the new value.
            if (!bpmo.getRoot().supportsPassword()) {
                return;
            }

            ((BPRoot) bpmo.getRoot()).getManager().getConfig().setPassword(attributeValue);
            bpmo.getRoot().storePassword(attributeValue);

        } catch (final Exception e) {
            // Any failure, including the cast to BPRoot, goes to handleError.
            handleError(e, errorMessages[1], errorMessages[0]);
        }
    }

    @Override
    public AttVal getEmptyValue() throws AttributeException {
        return new AttVal(null, null, (short) 768, (short) 5, DisplayType.DEFAULT);
    }

    @Override
    public AttVal getValue(final BPMO bpmo) throws AttributeException {
        return new AttVal(null, "", (short) 768, (short) 5, DisplayType.DEFAULT);
    }

    @Override
    public Attribute copy() {
        return new PasswordAttribute(name);
    }
}
