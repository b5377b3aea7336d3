package se.elnolia.sea.webrasc.cert;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

/**
 * The log of licence events (a trial started, ...) kept in a ciphered file of the licence data
 * folder: each entry holds ten fields under its name.
 */
class Bane {

    private static final String FILE_NAME = "bane.dat";

    private static Bane instance;

    private final Certify certify;

    private Hashtable entries;

    Bane(Certify certify) throws CertifyException {
        this.certify = certify;
        reload();
    }

    static synchronized Bane getInstance() throws CertifyException {
        if (instance == null) {
            instance = new Bane(Certify.getInstance());
        }
        return instance;
    }

    private File getFile() {
        return new File(Certify.getDataPath(), FILE_NAME);
    }

    /** Reads the entries again from the file. */
    synchronized void reload() throws CertifyException {
        File file = getFile();
        if (!file.exists()) {
            entries = new Hashtable();
            return;
        }
        CertifyFileStreams cfs = certify.openSecureRead(file);
        try {
            entries = (Hashtable) cfs.in.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            throw new CertifyException(2, 5011, file + ": " + e.getMessage());
        } finally {
            cfs.close();
        }
    }

    synchronized Hashtable getEntries() {
        return entries;
    }

    /** Replaces the entries and saves them. */
    synchronized void setEntries(Hashtable entries) throws CertifyException {
        this.entries = entries;
        save();
    }

    /** Puts an entry of ten fields under the name; saves the entries when told to. */
    synchronized void addEntry(String name, String f1, String f2, String f3, String f4, String f5,
                               String f6, String f7, String f8, String f9, String f10,
                               boolean save) throws CertifyException {
        entries.put(name, new String[] { f1, f2, f3, f4, f5, f6, f7, f8, f9, f10 });
        if (save) {
            save();
        }
    }

    private void save() throws CertifyException {
        File file = getFile();
        CertifyFileStreams cfs = certify.openSecureWrite(file);
        try {
            cfs.out.writeObject(entries);
        } catch (IOException e) {
            throw new CertifyException(2, 5012, file + ": " + e.getMessage());
        } finally {
            cfs.close();
        }
    }
}
