/*
 * Maintains one registry of wizard definitions per level, each read from that level's directory.
 * get creates instances lazily and chains every level above MAX_LEVEL to the level below it. init
 * reads the three header lines of each accepted file into the entries tree. getList copies,
 * localizes and sorts that tree, merges it with the parent's list and caches the result per
 * language. getInfo reads the rest of a wizard's file and falls back to the parent when the entry
 * is missing or unreadable.
 */
package se.elnolia.sea.webrasc.smtool.forms.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;

import se.elnolia.sea.webrasc.bpproxy.d.CmdNames;
import se.elnolia.sea.webrasc.common.i18n.I18n;
import se.elnolia.sea.webrasc.smtool.SMT;

class Wizards implements CmdNames, FilenameFilter {

    static final int MAX_LEVEL = 12;

    int level = 0;
    static Hashtable instances;
    WizList entries = null;
    Wizards parent = null;
    Hashtable listCache = new Hashtable();
    String dir = "";
    private static String[] strings;

    /**
     * For example, get(14) also creates 13 and 12 as its parents; 12 and lower get no parent.
     */
    public static Wizards get(int level) {
        Integer key = new Integer(level);
        Wizards wiz = (Wizards)instances.get(key);
        if (wiz == null) {
            instances.put(key, wiz = new Wizards(level));
            if (level > MAX_LEVEL) {
                wiz.setParent(get(level-1));
            }
        }
        return wiz;
    }

    private Wizards(int level) {
        this.level = level;
    }
    
    private Wizards() {
        
    }
    
    private void setParent(Wizards parent) {
        this.parent = parent;
    }

    public WizList getList(String lang) {
        /* First look out if we have it cached */
        WizList res = (WizList)listCache.get(lang);
        if (res != null) {
            /* Yepp, return it */
            return res;
        }

        /* if entries is null we haven't read the wizard info yet */
        if (entries == null) {
            init();
        }

        /* Copy the list of wizards, convert it to the correct locale and */
        /* sort it. Then merge this list with the list of the parent      */
        /* level */
            System.out.println(strings[1]);
            // Works on a copy so localizing and sorting leave the untranslated entries untouched
            // for other languages.
            res = entries.copy().localize(lang).sort();
            if (parent != null) {
                // The parent's list is copied because merge relinks nodes, which would otherwise
                // corrupt the parent's cached list.
                res = res.merge(parent.getList(lang).copy());
            }
            System.out.println(strings[0]);
        /* Store the list for later use */
        listCache.put(lang, res);

        /* Well now we have created the list for the current locale and the */
        /* current level so we are through */
        return res;
    }

    public WizardInfoStruct getInfo(String id, String lang) {
        WizardInfoStruct retVal = null;
        
        if (entries == null) {
            init();
        }
        // The id is matched against group fields, not titles.
        WizListEntry e = entries.find(id, true);
        if (e != null) {
            BufferedReader in = null;
            try {
                in = new BufferedReader(
                                        new FileReader(dir+e.file));
                /* First we skip the three header lines read by init(). */
                readNonBlank(in);
                readNonBlank(in);
                readNonBlank(in);
                /* Next line is the label */
                String label = readNonBlank(in);
                String line = null;
                ArrayList lines = new ArrayList();
                // Collects every remaining non-blank line; readNonBlank returns null at end of
                // file.
                for (;;) {
                    line = readNonBlank(in);
                    if (line == null) {
                        break;
                    }
                    lines.add(line);
                }
                int len = lines.size();
                String[] keys = new String[len];
                String[] values = new String[len];
                String[] hints = new String[len];
                String[] buttonTexts = new String[len];
                // Walks lines from last to first. Three or more tokens give key, value, hint and
                // an optional button text. Two give value and hint with no key. Anything else
                // keeps the whole line as the value.
                for (--len; len >= 0; len--) {
                    StringTokenizer st = new StringTokenizer((String) lines.get(len), "");
                    int tokens = st.countTokens();
                    if (tokens >= 3) {
                        keys[len] = st.nextToken().trim();
                        values[len] = st.nextToken().trim();
                        hints[len] = st.nextToken().trim();
                        if (tokens > 3) {
                            buttonTexts[len] = st.nextToken().trim();
                        }
                    } else if (tokens == 2) {
                        values[len] = st.nextToken().trim();
                        hints[len] = st.nextToken().trim();
                    } else {
                        values[len] = (String) lines.get(len);
                    }
                }
                WizardInfoStruct info = new WizardInfoStruct(this, e, label, keys, values, hints, buttonTexts);
                retVal = localize(info, lang);
            } catch (Exception exc) {
                /* We have a problem just continue looking in the */
                /* parents. */
                exc.printStackTrace();
            } finally {
                // in is still null if opening the file failed, and the resulting exception is
                // swallowed here.
                try { in.close(); } catch (Exception io) {};
            }
        }
        
        if (retVal == null && parent != null) {
            retVal = parent.getInfo(id, lang);
        }
        
        return retVal;
    }

    private WizardInfoStruct localize(WizardInfoStruct info, String lang) {
        // Copies the entry so translating its title does not change the node stored in entries.
        info.entry = info.entry.copy();
        info.entry.title = translate(info.entry.title, lang);
        // Only values are translated; blank values, keys and hints are left as they are.
        for (int i = 0; i < info.values.length; i++) {
            if (!info.values[i].equals("")) {
                info.values[i] = translate(info.values[i], lang);
            }
        }
        return info;
    }

    private void init() {
        System.out.println(strings[3]+level);
        File dirFile =
            new File(SMT.getBaseDir()+strings[2]+level);
        dir = dirFile.toString()+"";
        // Only names passing accept are read. A file shorter than three non-blank lines makes
        // readNonBlank return null, which fails on equals; that file is reported and skipped.
        String[] files = dirFile.list(this);
        entries = new WizList(this);
        BufferedReader in = null;

        for (int i = 0; i < files.length; i++) {
            try {
                in = new BufferedReader(
                                        new FileReader(dir+files[i]));
                /**
                 * The first three lines of each file give the entry's
                 * group, its title and the title of the entry to place
                 * it under.
                 */
                String group = readNonBlank(in);
                group = (group.equals("") ? null : group);
                String title = readNonBlank(in);
                String pos = readNonBlank(in);
                pos = (pos.equals("") ? null : pos);
                WizListEntry entry = new WizListEntry(this, group, title, files[i]);
                // Merging lets entries arrive in any file order. A placeholder created from
                // another file's third line gets its file filled in when its own file is read.
                entries.add(entry, pos, true);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try { in.close(); } catch (Exception io) {};
            }
        }
        /* If we have parents init them also */
        if (parent != null) {
            // Prepares the parent's entries too, since getList and getInfo delegate to it.
            parent.init();
        }
    }

    protected String translate(String msgId, String i18nID) {
        try {
            return I18n.getInstance().translate(msgId, i18nID);

        } catch(Exception e) {
            e.printStackTrace();
            // On failure the untranslated id is returned, wrapped in the same marker on both
            // sides.
            return strings[4]+msgId+strings[4];
        }
    }

    public boolean accept(File dir, String name) {
        return name.endsWith(strings[5]);
    }

    /**
     * Returns the next line with non-whitespace content, untrimmed, or null at end of stream.
     */
    private String readNonBlank(BufferedReader r) throws IOException {
        String line;
        while ((line = r.readLine()) != null) {
            if (!line.trim().equals("")) {
                return line;
            }
        }
        return null;
    }

    /* Decodes a string constant stored in scrambled form. */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The XOR key repeats every five characters.
            switch (i % 5) {
            case 0:
                key = 67;
                break;
            case 1:
                key = 52;
                break;
            case 2:
                key = 12;
                break;
            case 3:
                key = 3;
                break;
            default:
                key = 13;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        strings = new String[6];
        strings[0] = decode("");
        strings[1] = decode("");
        strings[2] = decode("");
        strings[3] = decode("");
        strings[4] = decode("");
        strings[5] = decode("");
        instances = new Hashtable();
    }
}
