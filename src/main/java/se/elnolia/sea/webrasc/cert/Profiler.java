package se.elnolia.sea.webrasc.cert;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

/**
 * The profiles kept in files of the licence data folder, each one object under a key (its
 * file name), plain (kind 1) or ciphered (kind 2). The licence check loads them before it
 * replaces its certificate and saves them again after.
 */
class Profiler {

    /** A profile: its key and its contents */
    static class Pro implements Serializable {
        String key;
        Object value;
    }

    private static Profiler instance;

    private final Certify certify;

    Profiler(Certify certify) {
        this.certify = certify;
    }

    static synchronized Profiler getInstance() throws CertifyException {
        if (instance == null) {
            instance = new Profiler(Certify.getInstance());
        }
        return instance;
    }

    /** Loads the profile of the file. */
    Pro load(String path, short kind) throws CertifyException {
        File file = new File(path);
        CertifyFileStreams cfs = kind == 1 ? certify.openPlainRead(file) : certify.openSecureRead(file);
        Pro pro = new Pro();
        pro.key = file.getName();
        try {
            pro.value = cfs.in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new CertifyException(2, 5021, path + ": " + e.getMessage());
        } finally {
            cfs.close();
        }
        return pro;
    }

    /** Saves the profile in the folder, in the file of the key. */
    void save(Pro pro, String dir, short kind, String key) throws CertifyException {
        File file = new File(dir, key);
        CertifyFileStreams cfs = kind == 1 ? certify.openPlainWrite(file) : certify.openSecureWrite(file);
        try {
            cfs.out.writeObject(pro.value);
        } catch (IOException e) {
            throw new CertifyException(2, 5022, file + ": " + e.getMessage());
        } finally {
            cfs.close();
        }
    }
}
