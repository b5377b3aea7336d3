/*
 * Holds wizard entries as a singly linked list whose nodes can carry child lists, forming a tree.
 * add builds the tree from file headers; with merge it fills in a title-only placeholder instead
 * of adding a duplicate. A display copy is localized, then sorted case-insensitively at every
 * depth. merge then combines two sorted lists. merge and sort relink the existing nodes instead of
 * copying them, so callers pass copies when the originals must stay intact.
 */
package se.elnolia.sea.webrasc.smtool.forms.config;

class WizList {

    WizListEntry head;
    private final Wizards owner;

    WizList(Wizards owner) {
        this.owner = owner;
    }

    WizList(Wizards owner, WizListEntry head) {
        this.owner = owner;
        this.head = head;
    }

    WizList copy() {
        return new WizList(owner, head != null ? head.copy() : null);
    }

    WizList localize(String lang) {
        if (head != null) {
            head.localize(lang);
        }
        return this;
    }

    /**
     * Depth-first search of the whole tree. It matches the group field when isGroup is true and
     * the title otherwise, and checks each node before descending into its children. It returns
     * null when nothing matches.
     */
    WizListEntry find(String toFind, boolean isGroup) {
        WizListEntry retVal = head;
        WizListEntry child = null;
        while (retVal != null) {
            if (isGroup && toFind.equals(retVal.group)
                || !isGroup && toFind.equals(retVal.title)) {
                return retVal;
            }
            if (retVal.children != null) {
                child = retVal.children.find(toFind, isGroup);
            }
            if (child != null) {
                return child;
            }
            retVal = retVal.next;
        }
        return(null);
    }

    /**
     * Requires a non-empty list, because an empty head throws a NullPointerException.
     */
    WizListEntry last() {
        WizListEntry e = head;
        while (e.next != null) {
            e = e.next;
        }
        return e;
    }

    /**
     * Searches only this level, without descending into children.
     */
    WizListEntry findByTitle(String title) {
        WizListEntry retVal = head;
        while (retVal != null) {
            if (retVal.title.equals(title)) {
                return retVal;
            }
            retVal = retVal.next;
        }
        return(null);
    }

    void add(WizListEntry e, String gName) {
        add(e, gName, false);
    }

    /**
     * A null entry is ignored. Without merge, a duplicate title is simply appended again.
     */
    void add(WizListEntry e, String gName, boolean merge) {

        if (e == null) {
            return;
        }

        // A matching entry with no file is a placeholder created for a group name. It takes over
        // e's file and group, and e itself is dropped.
        if (merge) {
            WizListEntry mergeEntry = find(e.title, false);
            if (mergeEntry != null && mergeEntry.file == null) {
                mergeEntry.file = e.file;
                mergeEntry.group = e.group;
                return;
            }
        }

        if (head == null) {
            if (gName == null) {
                head = e;
            } else {
                // The first entry under a group name creates a title-only placeholder for that
                // group, with e as its only child.
                head = new WizListEntry(owner, null, gName, null);
                head.children = new WizList(owner, e);
            }
        } else {
            WizListEntry gParent = head;
            WizListEntry group = null;
            if (gName != null) {
                // Only top-level titles can serve as groups; a missing group is created at the end
                // of the list.
                group = findByTitle(gName);
                if (group  == null){
                    group = new WizListEntry(owner, null, gName, null);
            
                    last().next = group;
                    group.children = new WizList(owner);
                }
                group.children.add(e, null, merge);
            } else {
                // Appends e together with any chain that still hangs off its next field; merge
                // relies on this to attach its leftover tail.
                last().next = e;
            }
        }
    }

    /**
     * Selection sort: it repeatedly unlinks the smallest remaining entry until head becomes null,
     * then installs the rebuilt chain. Each sublist is sorted as its entry is taken. Titles "b",
     * "A", "c" come out as "A", "b", "c".
     */
    WizList sort() {
        if (head == null || head.next == null) {
            return this;
        }
        /* Take the lowest */
        WizListEntry sHead = takeSmallest(this);
        WizListEntry cur = sHead;
        if (cur.children != null) {
            cur.children.sort();
        }
        while(head != null) {
            cur.next = takeSmallest(this);
            cur = cur.next;
            if (cur.children != null) {
                cur.children.sort();
            }
        }
        head = sHead;
        return this;
    }

    /* Unlinks the entry with the lowest title from the list and returns it */
    WizListEntry takeSmallest(WizList l) {
        WizListEntry res = l.head;
        String title = res.title.toUpperCase();
        WizListEntry prev = null;
        WizListEntry cur = res;
        WizListEntry tmp = res.next;

        while (tmp != null) {
            if (tmp.title.toUpperCase().compareTo(title) < 0) {
                res = tmp;
                title = tmp.title.toUpperCase();
                prev = cur;
            }
            cur = tmp;
            tmp = tmp.next;
        }

        if (prev == null) {
            l.head = l.head.next;
        } else {
            prev.next = res.next;
        }
        res.next = null;
        return res;
    }

    /**
     * Both lists are assumed to be sorted already. This list is cleared and rebuilt by re-adding
     * the nodes of both lists in order; each node is detached only after its cursor has moved past
     * it. For A,C merged with B,C the result is A,B,C, and the second list's plain C is dropped.
     * If this list is empty, it takes over l's nodes directly.
     */
    WizList merge(WizList l) {
        if (l== null) {
            return this;
        }
        WizListEntry pHead = head, pL2 = l.head;
        WizListEntry prev = null;

        if (pHead == null) {
            head = l.head;
            return this;
        }

        if (pL2 == null) {
            return this;
        }

        head = null;

        while (pHead != null && pL2 != null) {
            String t1 = pHead.title.toUpperCase();
            String t2 = pL2.title.toUpperCase();
      
            if (t1.compareTo(t2) < 0) {
                add(pHead,null);
                prev = pHead;
                pHead = pHead.next;
                prev.next = null;
            } else if (t1.compareTo(t2) == 0) {
                // Same Title
                if (pHead.group != null
                    || pHead.children != null
                    || pL2.children != null) {
                    WizListEntry var = null;
                    if (pHead.file != null) {
                        var = pHead;
                        add(pHead,null, true);
                    } else {
                        var = pL2;
                        add(pL2,null, true);
                    }
                    if (pHead.children != null) {
                        var.children = pHead.children.merge(pL2.children);
                    } else {
                        var.children = pL2.children;
                    }
                } else {
                    add(pHead,null);
                }
                prev = pHead;
                pHead = pHead.next;
                prev.next = null;
                prev = pL2;
                pL2 = pL2.next;
                prev.next = null;
            } else {
                add(pL2,null);
                prev = pL2;
                pL2 = pL2.next;
                prev.next = null;
            }
        }
        // Whichever list still has nodes is appended as one chain; the call for the exhausted
        // cursor receives null and does nothing.
        add(pHead,null ,false);
        add(pL2,null ,false);
        return this;
    }
}
