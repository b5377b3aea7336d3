package se.elnolia.sea.webrasc.cert;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Class handling state information for the certification module
 */
class CertifyState {

    /** Pointer to certify object */
    final Certify certify;

    // Internal fields below

    /** Version number of saved data */
    int   formatVersion;

    /** Timestamp at first run */
    long  created;

    /** Timestamp when certification expires */
    long  expires;

    /** Certification kind */
    short kind;

    /** Certification serial number */
    int   serial;

    /** Data signed by Server */
    byte [] signature;

    /** True if last certification is valid */
    boolean valid;

    /** Timestamp of last certification check attempt */
    long  lastCheck;

    /** Timestamp of last valid certification check */
    long  lastUpdate;

    /** Current no. of certification update retries */
    int   retries;

    /** Server signed data */
    byte [] data;


    private static final String strings[] = new String[] {
        unmask(""),
        unmask(""),
        unmask(""),
    };

    // Construction and configuration

    /**
     * Default constructor
     * @param certify The certification module owning this class
     * @param create Set if file should not be loaded (new created)
     */
   CertifyState(Certify certify, boolean create) throws CertifyException {
        this.certify = certify;

        if (create) {
            // Initialization in progress
            return;
        }

        // Load data
        load();
    }


    // Load and save internal state file

    /**
     * Load state settings from file.
     */
    CertifyState load() throws CertifyException {

        File f = new File(Certify.getDataPath() + strings[1]);
        CertifyFileStreams cfs      = certify.openPlainRead (f);
        ObjectInputStream in        = cfs.in;

        try {

            formatVersion = in.readInt();

            // Certification contents
            created       = in.readLong();
            expires       = in.readLong();
            kind          = in.readShort();
            serial        = in.readInt();
            signature     = cfs.readByteArray();

            // Last check
            valid         = in.readBoolean();
            lastCheck     = in.readLong();
            lastUpdate    = in.readLong();
            retries       = in.readInt();
            data          = cfs.readByteArray();

            // Close configuration file
            cfs.close();

        } catch (IOException e) {

            e.printStackTrace();
            new CertifyError(strings[2] + e.getMessage());
        }

        return this;
    }


    /**
     * Save current state configuration
     */
    void save() throws CertifyException {

        File f = new File(Certify.getDataPath() + strings[1]);
        CertifyFileStreams cfs     = certify.openPlainWrite (f);
        ObjectOutputStream out     = cfs.out;

        try {
            out.reset();
        } catch (IOException e) {
            e.printStackTrace();
            throw new CertifyException(2, 1191,  strings[0]);
        }

        try {

            // Format version
            out.writeInt(3);

            // Certification contents
            out.writeLong(created);
        } catch (IOException e) {
            e.printStackTrace();
            throw new CertifyException(2, 1192,  strings[0]);
        }

        try {
            out.writeLong(expires);
        } catch (IOException e) {
            e.printStackTrace();
            throw new CertifyException(2, 1193,  strings[0]);
        }

        try {
            out.writeShort(kind);

        } catch (IOException e) {
            e.printStackTrace();
            throw new CertifyException(2, 1194,  strings[0]);
        }

        try {
            out.writeInt(serial);
        } catch (IOException e) {
            e.printStackTrace();
            throw new CertifyException(2, 1195,  strings[0]);
        }

        try {
            cfs.writeByteArray(signature);
        } catch (IOException e) {
            e.printStackTrace();
            throw new CertifyException(2, 1197,  strings[0]);
        }


        try {
            // Status of last certification check
            out.writeBoolean(valid);
        } catch (IOException e) {
            e.printStackTrace();
            throw new CertifyException(2, 1198,  strings[0]);
        }

        try {
            out.writeLong(lastCheck);
        } catch (IOException e) {
            e.printStackTrace();
            throw new CertifyException(2, 1199,  strings[0]);
        }

        try {
            out.writeLong(lastUpdate);
        } catch (IOException e) {
            e.printStackTrace();
            throw new CertifyException(2, 11910,  strings[0]);
        }

        try {
            out.writeInt(retries);
        } catch (IOException e) {
            e.printStackTrace();
            throw new CertifyException(2, 11911,  strings[0]);
        }

        try {
            out.flush();

        } catch (IOException e) {
            e.printStackTrace();
            throw new CertifyException(2, 11914,  strings[0]);
        }

        try {
            cfs.writeByteArray(data);

        } catch (IOException e) {
            e.printStackTrace();
            throw new CertifyException(2, 11913,  strings[0]);
        }


        // Close config state file
        cfs.close();
    }


    // Decodes a stored string by xor-ing each character with a repeating five-value key
    private static String unmask(String s) {
        char[] chars = s.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int key;
            switch (n % 5) {
                case 0:
                    key = 106;
                    break;
                case 1:
                    key = 93;
                    break;
                case 2:
                    key = 7;
                    break;
                case 3:
                    key = 76;
                    break;
                default:
                    key = 24;
                    break;
            }
            chars[n] ^= key;
        }
        return new String(chars).intern();
    }

}
