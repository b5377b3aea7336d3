/*
 * Carries one wizard's details as parsed from its file: the tree entry, a label and four parallel
 * arrays. The arrays hold keys, values, hints and extras, with one slot per content line. The
 * first constructor creates a new entry without a file and leaves extras null. The second reuses a
 * given entry and stores the button texts as extras.
 */
package se.elnolia.sea.webrasc.smtool.forms.config;

class WizardInfoStruct {
    private final Wizards owner;
    WizListEntry entry;
    String label;
    String[] keys;
    String[] values;
    String[] hints;
    String[] extras;
    WizardInfoStruct(Wizards owner, String group, String title, String label,
                     String[] keys, String[] values, String[] hints) {
        this.owner = owner;
        this.entry = new WizListEntry(owner, group, title, null);
        this.label = label;
        this.keys = keys;
        this.values = values;
        this.hints = hints;
    }

    WizardInfoStruct(Wizards owner, WizListEntry wizListEntry, String label,
                     String[] keys, String[] values, String[] hints, String[] buttonTexts) {
        this.owner = owner;
        this.entry = wizListEntry;
        this.label = label;
        this.keys = keys;
        this.values = values;
        this.hints = hints;
        this.extras = buttonTexts;
    }
}
