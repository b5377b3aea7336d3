/*
 * One node of the wizard tree, holding a sibling link, an optional child list, a display title, a
 * group identifier and a file name. copy recurses along next and children and produces an
 * independent copy of the entire following chain. localize overwrites titles in place across that
 * chain through the owner's translate. dump prints the chain indented by depth. Every recursive
 * method recurses once per sibling, so stack depth grows with the length of the chain.
 */
package se.elnolia.sea.webrasc.smtool.forms.config;

class WizListEntry {

    String group;
    String title;
    String file;
    WizListEntry next;
    WizList children;
    private final Wizards owner;

    WizListEntry(Wizards owner, String group, String title, String file) {
        this.owner = owner;
        this.group = group;
        this.title = title;
        this.file = file;
    }

    void setNext(WizListEntry next) {
        this.next = next;
    }

    WizListEntry getNext() {
        return next;
    }

    void setChildren(WizList children) {
        this.children = children;
    }

    WizListEntry copy() {
        WizListEntry retVal = new WizListEntry(owner, group, title, file);
        if (next != null) {
            retVal.next = next.copy();
        }
        if (children != null) {
            retVal.children = children.copy();
        }
        return retVal;
    }

    WizListEntry localize(String lang) {
        title = owner.translate(title, lang);
        if (next != null) {
            next.localize(lang);
        }
        if (children != null) {
            children.localize(lang);
        }
        return this;
    }

    /**
     * Prints children one space deeper before continuing with siblings at the same indent.
     */
    void dump(String str) {
        System.out.println(str+title+" "+children);
        if (children != null) {
            children.head.dump(str+" ");
        }
        if (next != null) {
            next.dump(str);
        }
    }
}
