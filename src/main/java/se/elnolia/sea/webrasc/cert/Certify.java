/*
 * Manages this install's license certificates through one shared instance. It parses a fixed set
 * of X.509 certificates and DSA keys, then loads or creates a per-install certificate and state
 * under the data directory, and decides what is available from the license level, the Debug
 * counters and the certificate type. getInstance builds the object once, and the constructor runs
 * loadCertificates, then initCertificate, then the term checks. applyLicenseCode decrypts a code,
 * checks its signature against the certificate fingerprint and rewrites the license certificate
 * and stored level. The renew methods replace the certificate and key, snapshotting Bane entries
 * and Profiler profiles and restoring them afterwards.
 */
package se.elnolia.sea.webrasc.cert;

import iaik.asn1.ObjectID;
import iaik.asn1.structures.AlgorithmID;
import iaik.asn1.structures.Name;
import iaik.security.cipher.PBEKey;
import iaik.security.dsa.DSAKeyPairGenerator;
import iaik.security.dsa.DSAPrivateKey;
import iaik.security.dsa.DSAPublicKey;
import iaik.security.provider.IAIK;
import iaik.security.spec.IaikPBEParameterSpec;
import iaik.utils.Util;
import iaik.x509.X509Certificate;
import iaik.x509.X509ExtensionException;
import iaik.x509.extensions.BasicConstraints;
import iaik.x509.extensions.KeyUsage;
import iaik.x509.extensions.SubjectKeyIdentifier;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.swing.JFrame;

import se.elnolia.sea.Debug;
import se.elnolia.sea.c.StringUtils;
import se.elnolia.sea.filemanager.FileService;
import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.common.i18n.I18n;
import se.elnolia.sea.webrasc.mursula.SMSrv;

/**
 * The constructor is private, so other code gets an instance only through getInstance, and that
 * instance is kept in a static field.
 */
public class Certify implements Desilu
{
    /**
     * Snapshot of Debug.getCounters(). Index 0 feeds the remaining-uses checks, and index 1 adds
     * extra uses to the level, where -1 means unlimited. It is set to null for a service-signed
     * certificate outside standalone mode, and each reader tests for null before indexing.
     */
    private int[] debugState;
    /**
     * Background task started by the constructor only when the certificate is not service-signed;
     * shutdown stops it.
     */
    private RenewTask checker;
    /**
     * Holds isProvisional(): true while the certificate type is 1 or 2. It is set in the
     * constructor, recomputed at the end of each renew method, and returned by isValid.
     */
    private boolean provisional;
    /**
     * Set by initCertificate: true only when the stored certificate's common name has the owner
     * prefix and it verifies against ownerCert's public key.
     */
    private boolean serviceSigned;
    /**
     * Result of loadState, computed at construction and again after each successful
     * applyLicenseCode; hasFeature reads it.
     */
    private static boolean licensed;
    /**
     * License level copied from CertifyState.serial by loadState, reloadState and updateLevel. A
     * serial of 1 is turned into level 0 with trialMode set.
     */
    private static int level;
    /**
     * Base path for the state and certificate files; names from the string table are concatenated
     * straight onto it. It is set once by prepareDirectories inside loadCertificates.
     */
    private static String dataDir;
    private static String userHome;
    /**
     * Created and set by prepareDirectories only when not running standalone, so it stays null in
     * standalone mode.
     */
    static String cacheDir;
    static String secondaryDir;
    private static Certify instance;
    /**
     * The four fixed certificates parsed in loadCertificates. Their public keys verify the install
     * certificate by type: authorityCert for type 1, intermediateCert for type 2 and ownerCert for
     * type 3. rootCert supplies the issuer name and the key material used by crypt.
     */
    private static X509Certificate rootCert;
    private static X509Certificate intermediateCert;
    private static X509Certificate authorityCert;
    private static X509Certificate ownerCert;
    /**
     * The per-install certificate, read from or written to the file named by strings[16]. Its
     * fingerprint seeds the license key, the license certificate's serial and the signed data
     * checked by verifySignature.
     */
    private X509Certificate certificate;
    /**
     * Parsed from SpecFour; loadKeyBytes falls back to its encoding when the stored state has no
     * key bytes.
     */
    private static DSAPrivateKey signingKey;
    /**
     * 1 while initCertificate migrates old state, 0 otherwise; other classes read it through
     * getMode.
     */
    private int mode;
    /**
     * While true, collectState and restoreState build fresh Bane and Profiler objects instead of
     * using their shared instances.
     */
    private boolean migrating;
    private boolean initialized;
    private boolean initializing;
    private JFrame primaryFrame;
    private JFrame helpFrame;
    static boolean trialMode;
    /**
     * Cached result of getInfoLines; refresh clears it when the Debug counters change so the next
     * call rebuilds it.
     */
    private String[] infoLines;
    static boolean standalone;
    /**
     * Set when initCertificate finds no certificate file and creates one; main then opens the
     * license dialog.
     */
    static boolean firstRun;
    private static final boolean alwaysTrue = true;
    private static final boolean alwaysFalse = false;
    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;
    private static final int TYPE_THREE = 3;
    /**
     * 5,259,600,000 ms is 60.875 days, one sixth of a 365.25-day year. It is the short certificate
     * term, and isShortTerm matches it within one second.
     */
    private static final long twoMonthsMillis = 5259600000L;
    /**
     * 788,940,000,000 ms is 9,131.25 days, 25 years of 365.25 days. It is the long certificate
     * term, and isShortTerm matches it within one second.
     */
    private static final long twentyFiveYearsMillis = 788940000000L;
    static final byte[] emptyBytes;
    /**
     * Literal table decoded once during class initialization by decodeChars and then decodeString.
     * Code throughout refers to entries only by index, so the order of entries must not change.
     */
    private static final String[] strings = {decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars(""))};
    
    /**
     * Builds the singleton. It must run after the static fields, dataDir inputs and standalone
     * flag are in place, because loadCertificates and initCertificate read them.
     */
    private Certify() throws CertifyException {
        this.migrating = false;
        this.initialized = false;
        this.initializing = false;
        this.primaryFrame = null;
        this.helpFrame = null;
        this.infoLines = null;
        // Waits in 500 ms steps while another initialization is flagged; an interrupted sleep is
        // printed and the loop goes on.
        while (this.initializing) {
            try {
                Thread.sleep(500L);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Certificate loading and install-certificate setup happen once and in this order, because
        // initCertificate verifies against the certificates loadCertificates parses.
        if (!this.initialized) {
            this.initializing = true;
            this.loadCertificates();
            this.initCertificate();
        }
        this.initialized = true;
        this.initializing = false;
        try {
            // A failure here is reported through CertifyError and leaves provisional false, which
            // also skips the rotation check below.
            this.provisional = this.isProvisional();
        }
        catch (Exception ex) {
            new CertifyError(Certify.strings[90] + ex.getMessage());
        }
        // Only a provisional, short-term certificate is checked for rotation. isShortTerm throws
        // when the validity span matches neither term, and that exception leaves the constructor.
        if (this.provisional && this.isShortTerm()) {
            this.rotateCertificate();
        }
        // Loaded after any rotation, so the level reflects the state file rotateCertificate may
        // have rewritten.
        Certify.licensed = this.loadState();
        if (!this.isServiceCert()) {
            this.checker = new RenewTask(this);
            this.checker.start();
        }
        // The startup check runs only inside the service and only when SMSrv is not logging to a
        // file.
        if (!Certify.standalone && !SMSrv.isLogToFile()) {
            new StartupCheck(this);
        }
    }
    
    private boolean differs(final int[] first, final int[] second) {
        // Returns true when the arrays differ. Two nulls compare equal, and one null against a
        // non-null differs. Different lengths differ. With guard at zero the elements are compared
        // pair by pair, so the first mismatch returns true and fully equal arrays reach the final
        // false.
        final int guard = CertifyException.guard;
        if (first == null) {
            return second != null;
        }
        if (second == null) {
            return true;
        }
        if (first.length != second.length) {
            return true;
        }
        int n = 0;
        int value;
        while (n < first.length) {
            value = first[n];
            if (guard != 0) {
                return (value & 1) != 0;
            }
            if (value != second[n]) {
                return true;
            }
            ++n;
            if (guard != 0) {
                break;
            }
        }
        value = 0;
        return (value & 1) != 0;
    }
    
    /**
     * Synchronized with getInfoLines, so the cache is never cleared while it is being built. When
     * the Debug counters have changed it logs the change, stores the new snapshot, reloads Bane
     * and drops the cached info lines.
     */
    synchronized void refresh() throws CertifyException {
        final int[] counters = Debug.getCounters();
        if (this.differs(this.debugState, counters)) {
            Report.log(0, null, 4259840, this, Certify.strings[91], 0, 1, Certify.strings[92]);
            this.debugState = counters;
            Bane.getInstance().reload();
            this.infoLines = null;
        }
    }
    
    /**
     * Lazy singleton guarded by the class lock. If the constructor throws, instance stays null and
     * the next call tries again.
     */
    public static synchronized Certify getInstance() throws CertifyException {
        if (Certify.instance == null) {
            Certify.instance = new Certify();
        }
        return Certify.instance;
    }
    
    /**
     * Parses the fixed certificates and keys, and fails with a CertifyException whose code 101 to
     * 108 identifies which item failed.
     */
    private void loadCertificates() throws CertifyException {
        // The IAIK provider is registered before any parsing, because later Cipher, Signature and
        // KeyPairGenerator lookups name a provider from the string table.
        IAIK.addAsProvider();
        // The directories are prepared first so that dataDir is set before initCertificate runs.
        Certify.dataDir = this.prepareDirectories();
        try {
            Certify.rootCert = new X509Certificate(Certify.SpecOne);
        }
        catch (CertificateException ex) {
            throw new CertifyException(1, 101, Certify.strings[66]);
        }
        try {
            Certify.intermediateCert = new X509Certificate(Certify.SpecThree);
        }
        catch (CertificateException ex2) {
            throw new CertifyException(1, 102, Certify.strings[66]);
        }
        try {
            Certify.authorityCert = new X509Certificate(Certify.SpecBase);
        }
        catch (CertificateException ex3) {
            throw new CertifyException(1, 103, Certify.strings[66]);
        }
        try {
            Certify.ownerCert = new X509Certificate(Certify.SpecSix);
        }
        catch (CertificateException ex4) {
            throw new CertifyException(1, 104, Certify.strings[66]);
        }
        // FormItem, SpecTwo and SpecFive are parsed here only to fail early. The methods that sign
        // with them build their own DSAPrivateKey objects from the same bytes later.
        try {
            new DSAPrivateKey(Certify.FormItem);
        }
        catch (InvalidKeyException ex5) {
            throw new CertifyException(1, 105, Certify.strings[66]);
        }
        try {
            new DSAPrivateKey(Certify.SpecTwo);
        }
        catch (InvalidKeyException ex6) {
            throw new CertifyException(1, 106, Certify.strings[66]);
        }
        try {
            // SpecFour is the only key kept, as the fallback in loadKeyBytes. createCertificate
            // parses the same bytes again for signing.
            Certify.signingKey = new DSAPrivateKey(Certify.SpecFour);
        }
        catch (InvalidKeyException ex7) {
            throw new CertifyException(1, 107, Certify.strings[66]);
        }
        try {
            new DSAPrivateKey(Certify.SpecFive);
        }
        catch (InvalidKeyException ex8) {
            throw new CertifyException(1, 108, Certify.strings[66]);
        }
    }
    
    /**
     * Asks FileService for its directory. On any failure it reports a CertifyError and returns an
     * empty prefix, so the paths below are built from the string-table names alone.
     */
    private String getServiceDir() {
        try {
            return new FileService(Certify.strings[7]).getDirectory();
        }
        catch (Exception ex) {
            new CertifyError(Certify.strings[8]);
            return "";
        }
    }
    
    /**
     * Creates two folders under userHome if they are missing and returns the absolute path of the
     * first one. That path becomes dataDir.
     */
    private String prepareDirectories() {
        final File file = new File(Certify.userHome, Certify.strings[61]);
        if (!file.exists()) {
            file.mkdir();
        }
        final File file2 = new File(Certify.userHome, Certify.strings[62]);
        if (!file2.exists()) {
            file2.mkdirs();
        }
        // Rebuilds the first folder's File only to take its absolute path for the return value.
        final File file3 = new File(Certify.userHome, Certify.strings[61]);
        String absolutePath = file3.getAbsolutePath() + "";
        // Inside the service, two more folders are created under the service directory and stored
        // as cacheDir and secondaryDir. getServiceDir is called once for each of them.
        if (!Certify.standalone) {
            final String string = this.getServiceDir() + Certify.strings[64];
            final File dir = new File(string);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            Certify.cacheDir = dir.getAbsolutePath() + "";
            final String string2 = this.getServiceDir() + Certify.strings[63];
            final File dir2 = new File(string2);
            if (!dir2.exists()) {
                dir2.mkdirs();
            }
            Certify.secondaryDir = dir2.getAbsolutePath() + "";
        }
        return absolutePath;
    }
    
    /**
     * Loads the install certificate if its file exists, verifying it against the key that matches
     * its type, or else creates a new key pair, state and certificate. Both paths end by making
     * sure the encrypted key file exists.
     */
    private void initCertificate() throws CertifyException {
        // Standalone runs use fixed zero counters instead of asking Debug for them.
        if (Certify.standalone) {
            this.debugState = new int[] { 0, 0 };
        }
        else {
            this.debugState = Debug.getCounters();
        }
        final File file = new File(Certify.dataDir + Certify.strings[16]);
        // ServerCertificateGenerator is called before the existence check, so whatever it writes
        // under dataDir is in place for both branches.
        ServerCertificateGenerator.ensureCertificates(Certify.dataDir);
        if (file.exists()) {
            ObjectInputStream objectInputStream;
            int attempts;
            try {
                objectInputStream = new ObjectInputStream(new FileInputStream(file));
                attempts = 0;
            }
            catch (FileNotFoundException ex) {
                throw new CertifyException(2, 109, Certify.strings[6]);
            }
            catch (StreamCorruptedException ex2) {
                throw new CertifyException(2, 110, Certify.strings[5]);
            }
            catch (IOException ex3) {
                throw new CertifyException(2, 111, Certify.strings[5]);
            }
            // attempts becomes 1 only after a successful read.
            try {
                this.certificate = new X509Certificate(objectInputStream);
                ++attempts;
            }
            catch (IOException ex4) {
                if (attempts >= 6) {
                    throw new CertifyException(2, 112, Certify.strings[71]);
                }
            }
            catch (CertificateException ex5) {
                throw new CertifyException(1, 113, Certify.strings[66]);
            }
            // Chooses the verifying key from the common-name prefix, checked in the same order as
            // getCertType: strings[41] means authorityCert, strings[27] means intermediateCert and
            // strings[42] means ownerCert. Any other prefix fails with code 114, and a bad
            // signature fails with code 115.
            try {
                final String rdn = ((Name)this.certificate.getSubjectDN()).getRDN(ObjectID.commonName);
                if (rdn.startsWith(Certify.strings[41])) {
                    this.certificate.verify(Certify.authorityCert.getPublicKey());
                    this.serviceSigned = false;
                }
                else if (rdn.startsWith(Certify.strings[27])) {
                    this.certificate.verify(Certify.intermediateCert.getPublicKey());
                    this.serviceSigned = false;
                }
                else {
                    if (!rdn.startsWith(Certify.strings[42])) {
                        this.serviceSigned = false;
                        throw new CertifyException(1, 114, Certify.strings[40]);
                    }
                    this.certificate.verify(Certify.ownerCert.getPublicKey());
                    this.serviceSigned = true;
                }
            }
            catch (SignatureException ex6) {
                throw new CertifyException(1, 115, Certify.strings[40]);
            }
            catch (Exception ex7) {
                ex7.printStackTrace();
                throw new CertifyException(9, 116, Certify.strings[72] + ex7.getMessage());
            }
            // A service-signed certificate inside the service drops the counter snapshot and
            // closes Debug. From here on the null-checking readers treat uses as absent.
            if (this.serviceSigned && !Certify.standalone) {
                this.debugState = null;
                try {
                    Debug.close();
                }
                catch (Exception ex8) {}
            }
            final CertifyState state = new CertifyState(this, false);
            // State written in an older format is migrated to version 3.
            if (state.formatVersion < 3) {
                // The level is rewritten and the Bane and Profiler state is read while mode is 1,
                // and that state is written back after mode returns to 0. The format version is
                // raised to 3 and saved only after that restore.
                this.mode = 1;
                this.migrating = true;
                try {
                    this.restoreLevel(state.serial);
                }
                catch (CertifyException ex9) {
                    // A failed level restore is reported, but the migration still goes on.
                    ex9.printStackTrace();
                    new CertifyError(Certify.strings[68] + ex9.getMessage());
                }
                final Vector collectState = this.collectState();
                this.mode = 0;
                this.restoreState(collectState);
                state.formatVersion = 3;
                state.save();
                this.migrating = false;
            }
            else {
                this.migrating = false;
                this.mode = 0;
            }
            // Reloads the state after any migration so later reads see the saved version.
            new CertifyState(this, false).load();
        }
        else {
            // First run: a new 2048-bit DSA key pair is generated with the algorithm and provider
            // from the string table.
            Certify.firstRun = true;
            KeyPair generateKeyPair = null;
            try {
                final DSAKeyPairGenerator dsaKeyPairGenerator = (DSAKeyPairGenerator)KeyPairGenerator.getInstance(Certify.strings[9], Certify.strings[15]);
                dsaKeyPairGenerator.initialize(2048);
                generateKeyPair = dsaKeyPairGenerator.generateKeyPair();
            }
            catch (Exception ex10) {
                ex10.printStackTrace();
                new CertifyError(Certify.strings[67] + ex10.getMessage());
            }
            final long time = new Date().getTime();
            final CertifyState load3 = new CertifyState(this, true);
            load3.expires = time;
            load3.created = time;
            // The encoded private key goes into both signature and data, so the renew methods,
            // which later copy signature into data, start from a valid previous key.
            load3.signature = ((DSAPrivateKey)generateKeyPair.getPrivate()).getEncoded();
            load3.valid = false;
            load3.lastCheck = 0L;
            load3.lastUpdate = 0L;
            load3.retries = 0;
            load3.data = load3.signature;
            // The state file must be creatable. If it already exists a CertifyError is reported,
            // while an I/O failure aborts with code 117.
            final File file3 = new File(Certify.dataDir + Certify.strings[21]);
            try {
                if (!file3.createNewFile()) {
                    new CertifyError(Certify.strings[70]);
                }
            }
            catch (IOException ex11) {
                ex11.printStackTrace();
                throw new CertifyException(9, 117, Certify.strings[20]);
            }
            load3.save();
            try {
                // An empty certificate file is created before the certificate is built, so a
                // failure here aborts with code 120 before any signing happens.
                file.createNewFile();
            }
            catch (IOException ex12) {
                ex12.printStackTrace();
                throw new CertifyException(1, 120, Certify.strings[20]);
            }
            // The first certificate is authority-issued with the 25-year term, so getCertType
            // gives 1 and isProvisional gives true.
            this.certificate = this.createCertificate(time, generateKeyPair);
            try {
                final ObjectOutputStream objectOutputStream2 = new ObjectOutputStream(new FileOutputStream(file));
                this.certificate.writeTo(objectOutputStream2);
                objectOutputStream2.close();
            }
            catch (Exception ex14) {
                ex14.printStackTrace();
            }
        }
        try {
            // For a missing or empty key file this encrypts the stored key bytes into the file
            // named by strings[25]. A failure is reported and not rethrown.
            this.ensureFileSaved();
        }
        catch (Exception ex17) {
            new CertifyError(Certify.strings[69] + ex17.getMessage());
            ex17.printStackTrace();
        }
    }
    
    /**
     * The fingerprint of the current install certificate. It changes whenever the certificate is
     * replaced or re-signed.
     */
    byte[] getFingerprint() {
        return this.certificate.getFingerprint();
    }
    
    /**
     * Builds a short key from single characters of the fingerprint text produced by Util.toString,
     * which must be at least seven characters long. The key is the prefix from strings[65],
     * character 0, character 3, a literal chosen by certificate type, character 4, a literal and
     * character 6.
     */
    public String getLicenseKey() {
        final int guard = CertifyException.guard;
        final String s = Util.toString(this.getFingerprint());
        String string = Certify.strings[65];
        // With guard at zero, every case, including the default, appends character 0 once and
        // stops, so the level does not change the result on that path.
        switch (Certify.level) {
            case 0:
            case 1:
            case 10:
                string = string.concat(s.substring(0, 1) + "");
                if (guard == 0) {
                    break;
                }
            case 50:
                string = string.concat(s.substring(0, 1) + "");
                if (guard == 0) {
                    break;
                }
            case 100:
                string = string.concat(s.substring(0, 1) + "");
                if (guard == 0) {
                    break;
                }
            case 150:
                string = string.concat(s.substring(0, 1) + "");
                if (guard == 0) {
                    break;
                }
            case 1000:
                string = string.concat(s.substring(0, 1) + "");
                if (guard == 0) {
                    break;
                }
            default:
                string = string.concat(s.substring(0, 1) + "");
        }
        String string2 = string.concat(s.substring(3, 4));
        try {
            // The middle literal depends on the type. Type 3 takes one literal, and type 2 takes
            // another that depends on isShortTerm. Other types, and any CertifyException from
            // getCertType or isShortTerm, take the fallback branch.
            switch (this.getCertType()) {
                case 3:
                    string2 = string2.concat("");
                    if (guard == 0) {
                        break;
                    }
                case 2:
                    if (this.isShortTerm()) {
                        string2 = string2.concat("");
                        if (guard == 0) {
                            break;
                        }
                    }
                    string2 = string2.concat("");
                    if (guard == 0) {
                        break;
                    }
                default:
                    string2 = string2.concat("");
            }
        }
        catch (CertifyException ex) {
            string2 = string2.concat("");
        }
        return string2.concat(s.substring(4, 5)).concat("").concat(s.substring(6, 7));
    }
    
    /**
     * Builds the five display lines once and caches them until refresh clears the cache. Slot 0
     * holds the certificate name, slot 1 a status, slots 2 and 3 the license kind and uses, and
     * slot 4 the license certificate's name.
     */
    public synchronized String[] getInfoLines() {
        final int guard = CertifyException.guard;
        if (this.infoLines != null) {
            return this.infoLines;
        }
        this.infoLines = new String[] { "", "", "", "", "" };
        // Level 10 comes from needsRenewal in getLevel. The uses line then depends on whether
        // counter 0 is at Integer.MAX_VALUE.
        if (this.getLevel() == 10) {
            this.infoLines[2] = Certify.strings[28];
            if (this.isUnlimitedUses()) {
                this.infoLines[3] = Certify.strings[37];
                if (guard != 0) {
                    this.infoLines[3] = Certify.strings[32];
                }
            }
            else {
                this.infoLines[3] = Certify.strings[32];
            }
        }
        // Above 10, a level of 1000 or more shows a fixed text. Otherwise the uses text is the
        // stored level followed by the non-negative extra count from counter 1, so level 150 with
        // counter 1 at 3 yields the text 150 and then 3.
        if (this.getLevel() > 10) {
            String s2;
            usesText: {
                if (this.getLevel() >= 1000) {
                    s2 = Certify.strings[34];
                    if (guard == 0) {
                        break usesText;
                    }
                }
                s2 = "" + Certify.level;
                if (this.debugState != null) {
                    s2 = s2 + "" + Math.max(this.debugState[1], 0);
                }
            }
            this.infoLines[2] = Certify.strings[39];
            this.infoLines[3] = s2 + Certify.strings[38];
        }
        // Slot 4 takes the common name of the license certificate file. If that file cannot be
        // read and slot 2 is still empty, slots 2 and 3 get fallback texts.
        try {
            final ObjectInputStream objectInputStream = new ObjectInputStream(new FileInputStream(new File(Certify.dataDir + Certify.strings[3])));
            final X509Certificate x509Certificate = new X509Certificate(objectInputStream);
            this.infoLines[4] = ((Name)x509Certificate.getSubjectDN()).getRDN(ObjectID.commonName);
        }
        catch (Exception ex) {
            if ("".equals(this.infoLines[2])) {
                this.infoLines[2] = Certify.strings[30];
                this.infoLines[3] = Certify.strings[31];
            }
        }
        // If the common name cannot be read, slot 0 gets a fallback text, so the startsWith check
        // below always has a value.
        try {
            this.infoLines[0] = ((Name)this.certificate.getSubjectDN()).getRDN(ObjectID.commonName);
        }
        catch (Exception ex2) {
            this.infoLines[0] = Certify.strings[36];
        }
        // Only type-2 names get a term status in slot 1: one text when short-term, and another
        // when the term check throws.
        if (this.infoLines[0].startsWith(Certify.strings[27])) {
            try {
                if (this.isShortTerm()) {
                    this.infoLines[1] = Certify.strings[33];
                }
            }
            catch (CertifyException ex3) {
                this.infoLines[1] = Certify.strings[29];
            }
        }
        // When uses remain and the certificate is not service-signed, slots 0 and 1 are
        // overwritten, with slot 1 depending on the unlimited-uses check.
        if (this.hasRemainingUses() && !this.isServiceCert()) {
            this.infoLines[0] = Certify.strings[27];
            if (this.isUnlimitedUses()) {
                this.infoLines[1] = Certify.strings[35];
                if (guard != 0) {
                    this.infoLines[1] = Certify.strings[26];
                }
            }
            else {
                this.infoLines[1] = Certify.strings[26];
            }
        }
        return this.infoLines;
    }
    
    /**
     * Returns the private key bytes from the state file for ensureFileSaved. It requires the state
     * file named by strings[21] to exist, otherwise it throws code 121. A null signature in the
     * state falls back to the encoding of signingKey.
     */
    private byte[] loadKeyBytes() throws CertifyException {
        if (!new File(Certify.dataDir + Certify.strings[21]).exists()) {
            throw new CertifyException(1, 121, Certify.strings[60]);
        }
        CertifyState certifyState = new CertifyState(this, false);
        try {
            certifyState = certifyState.load();
        }
        catch (CertifyException ex) {
            // For error code 5001 the fallback bytes are set on the local state before the
            // exception is rethrown.
            if (ex.code == 5001) {
                certifyState.signature = Certify.signingKey.getEncoded();
            }
            throw ex;
        }
        if (certifyState.signature == null) {
            certifyState.signature = Certify.signingKey.getEncoded();
        }
        return certifyState.signature;
    }
    
    /**
     * Called from the constructor for provisional short-term certificates. It may replace the
     * certificate, and it always stamps the state with this check.
     */
    private void rotateCertificate() throws CertifyException {
        final File file = new File(Certify.dataDir + Certify.strings[21]);
        final File file2 = new File(Certify.dataDir + Certify.strings[18]);
        boolean b = false;
        final CertifyState load = new CertifyState(this, false).load();
        final long time = new Date().getTime();
        // Replacement happens when the clock is more than 14,400,000 ms (four hours) behind
        // lastUpdate, or when the current time is past lastCheck. For example, with lastUpdate at
        // 10:00 and the current time 05:00, 05:00 minus 06:00 is negative, so the certificate is
        // replaced.
        if (time - (load.lastUpdate - 14400000L) < 0L) {
            b = true;
        }
        if (time > load.lastCheck) {
            b = true;
        }
        if (b) {
            this.replaceCertificate();
        }
        // The state file is moved to the backup name before save and the backup is deleted
        // afterwards, so a copy exists while the new state is written.
        file.renameTo(file2);
        load.lastUpdate = time;
        ++load.retries;
        load.save();
        file2.delete();
    }
    
    /**
     * Puts back the previous certificate and key that a renew method set aside. The certificate
     * file named by strings[14] is moved over the current one, and the state's previous key bytes
     * become the current key. Profiles and Bane entries are read before the swap and written back
     * after it.
     */
    private void replaceCertificate() throws CertifyException {
        final Bane bane = new Bane(this);
        final Profiler profiler = new Profiler(this);
        final File file = new File(Certify.dataDir);
        final Vector<Object> vector = new Vector<Object>();
        final File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (int i = 0; i < listFiles.length; ++i) {
                final File file2 = listFiles[i];
                if (file2.isFile()) {
                    final String name = file2.getName();
                    // Profiles are the plain files in dataDir whose names end with either suffix
                    // from strings[44] or strings[43].
                    if (name.endsWith(Certify.strings[44]) || name.endsWith(Certify.strings[43])) {
                        vector.addElement(name);
                    }
                }
            }
        }
        vector.trimToSize();
        final int size = vector.size();
        final Vector vector2 = new Vector(size);
        for (int j = 0; j < size; ++j) {
            // These reads use a fresh Profiler. The later saves go through Profiler.getInstance().
            vector2.addElement(profiler.load(Certify.dataDir + (String)vector.elementAt(j), (short)2));
        }
        final Hashtable entries = bane.getEntries();
        final File file3 = new File(Certify.dataDir + Certify.strings[14]);
        final File file4 = new File(Certify.dataDir + Certify.strings[16]);
        // The current certificate file is deleted first so the rename of the saved one can take
        // its name.
        file4.delete();
        file3.renameTo(file4);
        final File file5 = new File(Certify.dataDir + Certify.strings[21]);
        final File file6 = new File(Certify.dataDir + Certify.strings[18]);
        final CertifyState load = new CertifyState(this, false).load();
        file5.renameTo(file6);
        load.valid = false;
        load.lastCheck = 0L;
        load.lastUpdate = new Date().getTime();
        load.retries = 0;
        // data holds the key that the renew methods saved before replacing signature, so this
        // restores the key that matches the restored certificate.
        load.signature = load.data;
        load.save();
        file6.delete();
        // Restoring the entries and profiles after the state save writes them back under the
        // restored state.
        bane.setEntries(entries);
        for (int k = 0; k < size; ++k) {
            Profiler.getInstance().save((Profiler.Pro)vector2.elementAt(k), Certify.dataDir, (short)2, ((Profiler.Pro)vector2.elementAt(k)).key);
        }
    }
    
    private boolean isValid() {
        return this.provisional;
    }
    
    public boolean isAvailable() {
        // Available when the certificate is provisional, or when Debug reports remaining uses and
        // the certificate is not service-signed.
        return this.isValid() || (this.hasRemainingUses() && !this.serviceSigned);
    }
    
    protected boolean isServiceCert() {
        return this.serviceSigned;
    }
    
    /**
     * Service-signed certificates are never unlimited. Otherwise the result is unlimited when
     * there is no counter snapshot or when counter 1 is -1.
     */
    public boolean isUnlimited() {
        if (this.serviceSigned) {
            return false;
        }
        else if (this.debugState == null) {
            return true;
        }
        else if (this.debugState[1] == -1) {
            return true;
        }
        else {
            return false;
        }
    }
    
    /**
     * Effective level: the stored level plus counter 1, with negatives counted as 0. A total of 0
     * becomes 10 when needsRenewal holds, or else 2 in trial mode. For example, stored 0 with
     * counter 1 at 3 gives 3, and stored 0 with no counters in trial mode gives 2.
     */
    int getLevel() {
        int n = Certify.level;
        if (this.debugState != null) {
            n += Math.max(this.debugState[1], 0);
        }
        if (n == 0 && this.needsRenewal()) {
            n = 10;
        }
        if (n == 0 && Certify.trialMode) {
            n = 2;
        }
        return n;
    }
    
    /**
     * True when a license was loaded or Debug reports extra uses.
     */
    protected boolean hasFeature() {
        return Certify.licensed || this.hasExtraUses();
    }
    
    /**
     * Rewrites the license certificate so its level is at least n, the serial from old-format
     * state. It does nothing unless loadState succeeds.
     */
    private void restoreLevel(final int n) throws CertifyException {
        if (this.loadState()) {
            ObjectInputStream objectInputStream = null;
            try {
                objectInputStream = new ObjectInputStream(new FileInputStream(new File(Certify.dataDir + Certify.strings[3])));
            }
            catch (FileNotFoundException ex) {
                throw new CertifyException(2, 161, Certify.strings[6]);
            }
            catch (StreamCorruptedException ex2) {
                throw new CertifyException(2, 162, Certify.strings[5]);
            }
            catch (IOException ex3) {
                throw new CertifyException(2, 163, Certify.strings[5]);
            }
            X509Certificate x509Certificate;
            try {
                x509Certificate = new X509Certificate(objectInputStream);
            }
            catch (Exception ex4) {
                throw new CertifyException(0, 0, ex4.getMessage());
            }
            // The level is parsed with Integer.decode from the friendlyName value after its first
            // six characters, which is where writeCertificate puts the number. A malformed value
            // throws NumberFormatException.
            final int intValue = Integer.decode(((String)((Name)x509Certificate.getSubjectDN()).getRDNValue(ObjectID.friendlyName)).substring(6));
            // The old license file is renamed to the backup name while the new one is written, and
            // the backup is deleted afterwards.
            final File file = new File(Certify.dataDir + Certify.strings[4]);
            new File(Certify.dataDir + Certify.strings[3]).renameTo(file);
            // Keeps the larger of the migrated serial and the level in the certificate; for
            // example, n 100 against a stored 50 writes 100.
            if (n > intValue) {
                this.writeCertificate(n, false);
            }
            else {
                this.writeCertificate(intValue, false);
            }
            file.delete();
        }
    }
    
    /**
     * After a renew method, reissues the license certificate with the stored level and the new
     * certificate's fingerprint as serial. It runs only when hasFeature holds.
     */
    private void restoreFromBackup() throws CertifyException {
        if (this.hasFeature()) {
            ObjectInputStream objectInputStream = null;
            try {
                objectInputStream = new ObjectInputStream(new FileInputStream(new File(Certify.dataDir + Certify.strings[3])));
            }
            catch (FileNotFoundException ex) {
                throw new CertifyException(2, 161, Certify.strings[6]);
            }
            catch (StreamCorruptedException ex2) {
                throw new CertifyException(2, 162, Certify.strings[5]);
            }
            catch (IOException ex3) {
                throw new CertifyException(2, 163, Certify.strings[5]);
            }
            X509Certificate x509Certificate;
            try {
                x509Certificate = new X509Certificate(objectInputStream);
            }
            catch (Exception ex4) {
                throw new CertifyException(0, 0, ex4.getMessage());
            }
            final int intValue = Integer.decode(((String)((Name)x509Certificate.getSubjectDN()).getRDNValue(ObjectID.friendlyName)).substring(6));
            final File file = new File(Certify.dataDir + Certify.strings[4]);
            new File(Certify.dataDir + Certify.strings[3]).renameTo(file);
            this.writeCertificate(intValue, false);
            file.delete();
        }
    }
    
    /**
     * Reads the stored serial. Zero or below means unlicensed. A serial of 1 means trial: the
     * level becomes 0, trialMode is set and the result is false. Any other value becomes the
     * level, and the result is whether the license certificate verifies under the ItemKind key,
     * with any serial number accepted.
     */
    private boolean loadState() throws CertifyException {
        final CertifyState load = new CertifyState(this, false).load();
        if (load.serial > 0) {
            Certify.level = load.serial;
            if (Certify.level == 1) {
                Certify.level = 0;
                Certify.trialMode = true;
                return false;
            }
            return this.verifyCertificate(true);
        }
        else {
            return false;
        }
    }
    
    /**
     * Same logic as loadState, exposed to the package through reloadStateOf.
     */
    private boolean reloadState() throws CertifyException {
        final CertifyState load = new CertifyState(this, false).load();
        if (load.serial > 0) {
            Certify.level = load.serial;
            if (Certify.level == 1) {
                Certify.level = 0;
                Certify.trialMode = true;
                return false;
            }
            return this.verifyCertificate(true);
        }
        else {
            return false;
        }
    }
    
    /**
     * Applies a license code, returning true only when the code decrypts, has valid markers and a
     * valid signature, and its action succeeds. Failures before the signature check report a
     * CertifyError, and later failures just return false.
     */
    boolean applyLicenseCode(final String s) {
        final int guard = CertifyException.guard;
        boolean alternate = false;
        // The text is turned into bytes and decrypted with the same key that crypt derives for
        // saveEncrypted.
        final byte[] byteArray = Util.toByteArray(s);
        byte[] crypt;
        try {
            crypt = this.crypt(true, byteArray);
        }
        catch (Exception ex) {
            new CertifyError(Certify.strings[12]);
            return false;
        }
        // The decrypted code is framed by one of two marker pairs, each with its own payload layout.
        if (crypt[0] != 17 || crypt[crypt.length - 2] != 51 || crypt[crypt.length - 1] != 0) {
            if (crypt[0] != 19 || crypt[crypt.length - 2] != 48 || crypt[crypt.length - 1] != 1) {
                new CertifyError(Certify.strings[10]);
                return false;
            }
            alternate = true;
        }
        // Byte 1 is the action and byte 2 is the amount. The payload excludes the first three
        // bytes and the last two, so its length is the decrypted length minus five.
        final byte[] array = { crypt[1], crypt[2] };
        final byte[] array2 = new byte[crypt.length - 5];
        // In the standard layout the payload is copied straight from index 3. In the alternate
        // layout it is rotated: for a 50-byte result, bytes 3 to 32 go to payload positions 15 to
        // 44, and bytes 33 to 47 go to positions 0 to 14.
        if (!alternate) {
            System.arraycopy(crypt, 3, array2, 0, crypt.length - 5);
            if (guard != 0) {
                System.arraycopy(crypt, 3, array2, 15, crypt.length - 20);
                System.arraycopy(crypt, crypt.length - 17, array2, 0, 15);
            }
        }
        else {
            System.arraycopy(crypt, 3, array2, 15, crypt.length - 20);
            System.arraycopy(crypt, crypt.length - 17, array2, 0, 15);
        }
        // The payload must be a valid signature by the ItemKind key over this install's
        // certificate fingerprint, so a code only works for the certificate it was made for.
        if (!this.verifySignature(array2)) {
            return false;
        }
        int uses;
        // Amount codes map to levels: 5 gives 50, 10 gives 100, 15 gives 150, and both 20 and 25
        // give 200. Any other value rejects the code.
        switch (array[1]) {
            case 5:
                uses = 50;
                if (guard == 0) {
                    break;
                }
            case 10:
                uses = 100;
                if (guard == 0) {
                    break;
                }
            case 15:
                uses = 150;
                if (guard == 0) {
                    break;
                }
            case 20:
                uses = 200;
                if (guard == 0) {
                    break;
                }
            case 25:
                uses = 200;
                if (guard != 0) {
                    return false;
                }
                break;
            default:
                return false;
        }
        // Action 0 writes a new license certificate, in the layout that matches the code, and sets
        // the level. Action 1 first requires the existing license certificate to carry this
        // install's fingerprint as serial, and then adds to the level. Any other action rejects
        // the code.
        switch (array[0]) {
            case 0: {
                try {
                    this.writeCertificate(uses, alternate);
                }
                catch (CertifyException ex2) {
                    new CertifyError(Certify.strings[11] + ex2.getMessage());
                    return false;
                }
                try {
                    this.updateLevel(uses, false);
                    Certify.licensed = this.loadState();
                    return true;
                }
                catch (Exception ex3) {
                    return false;
                }
            }
            case 1: {
                try {
                    if (!this.verifyCertificate(false)) {
                        return false;
                    }
                    this.updateLevel(uses, true);
                    Certify.licensed = this.loadState();
                    return true;
                }
                catch (Exception ex4) {
                    return false;
                }
            }
            default: {
                return false;
            }
        }
    }
    
    /**
     * Updates the stored serial and level. Adding is skipped when the current level is 49 or
     * below. Adding 200 or more changes nothing unless the total is already above 150. Any total
     * above 150 becomes 1000. Setting stores the amount when it is below 200, and 1000 otherwise.
     */
    private void updateLevel(final int amount, final boolean add) throws CertifyException {
        final int guard = CertifyException.guard;
        final CertifyState load = new CertifyState(this, false).load();
        Certify.level = load.serial;
        if (add) {
            // Adding requires an existing paid level: a current level of 49 or less returns
            // without saving anything.
            if (Certify.level <= 49) {
                return;
            }
            if (amount < 200) {
                load.serial += amount;
            }
            // Example: level 100 plus 100 gives 200, which is above 150, so 1000 is saved. Level
            // 50 plus 50 gives 100, which is kept.
            if (load.serial > 150) {
                load.serial = 1000;
                if (guard != 0) {
                    return;
                }
            }
        }
        else if (amount < 200) {
            load.serial = amount;
            if (guard != 0) {
                load.serial = 1000;
            }
        }
        else {
            load.serial = 1000;
        }
        // The static level is updated only on the paths that save, so it matches the saved state.
        Certify.level = load.serial;
        load.save();
    }
    
    /**
     * Reads the license certificate file. Missing or unreadable files throw codes 161 to 163,
     * while a bad parse or a failed ItemKind verification returns false. When anySerial is false,
     * the serial must also equal the current certificate's fingerprint read as a BigInteger.
     */
    private boolean verifyCertificate(final boolean anySerial) throws CertifyException {
        ObjectInputStream objectInputStream = null;
        try {
            objectInputStream = new ObjectInputStream(new FileInputStream(new File(Certify.dataDir + Certify.strings[3])));
        }
        catch (FileNotFoundException ex) {
            throw new CertifyException(2, 161, Certify.strings[6]);
        }
        catch (StreamCorruptedException ex2) {
            throw new CertifyException(2, 162, Certify.strings[5]);
        }
        catch (IOException ex3) {
            throw new CertifyException(2, 163, Certify.strings[5]);
        }
        X509Certificate x509Certificate;
        try {
            x509Certificate = new X509Certificate(objectInputStream);
        }
        catch (Exception ex4) {
            return false;
        }
        try {
            x509Certificate.verify(new DSAPublicKey(Certify.ItemKind));
        }
        catch (Exception ex5) {
            return false;
        }
        if (!anySerial && x509Certificate.getSerialNumber().compareTo(new BigInteger(this.certificate.getFingerprint())) != 0) {
            return false;
        }
        return true;
    }
    
    /**
     * Writes the license certificate for level n to the file named by strings[3]. Its common name
     * marks the standard or alternate layout, and its friendlyName carries the level, which
     * restoreLevel and restoreFromBackup parse back.
     */
    private void writeCertificate(final int n, final boolean alternate) throws CertifyException {
        final X509Certificate x509Certificate = new X509Certificate();
        final AlgorithmID dsaWithSHA1 = AlgorithmID.dsaWithSHA1;
        // The issuer name is copied from rootCert's issuer name, not from its subject.
        x509Certificate.setIssuerDN(Certify.rootCert.getIssuerDN());
        final Name subjectDN = new Name();
        subjectDN.addRDN(ObjectID.commonName, alternate ? Certify.strings[57] : Certify.strings[59]);
        subjectDN.addRDN(ObjectID.friendlyName, Certify.strings[56] + String.valueOf(n));
        x509Certificate.setSubjectDN(subjectDN);
        TimeZone.getDefault();
        // The validity runs from the earliest to the latest representable date, so the term checks
        // never apply to this certificate.
        x509Certificate.setValidNotBefore(new Date(Long.MIN_VALUE));
        x509Certificate.setValidNotAfter(new Date(Long.MAX_VALUE));
        // Taking the fingerprint as serial ties the license to this install certificate;
        // verifyCertificate(false) compares against it.
        x509Certificate.setSerialNumber(new BigInteger(this.certificate.getFingerprint()));
        final BasicConstraints basicConstraints = new BasicConstraints();
        basicConstraints.setCa(false);
        basicConstraints.setPathLenConstraint(0);
        basicConstraints.setCritical(true);
        try {
            x509Certificate.addExtension(basicConstraints);
        }
        catch (X509ExtensionException ex) {
            throw new CertifyException(5, 151, Certify.strings[51]);
        }
        final KeyUsage keyUsage = new KeyUsage(1);
        keyUsage.setCritical(true);
        try {
            x509Certificate.addExtension(keyUsage);
        }
        catch (X509ExtensionException ex2) {
            throw new CertifyException(5, 152, Certify.strings[51]);
        }
        KeyPair keyPair = null;
        try {
            // The certificate is issued for the ItemKind key and signed with the FormItem key,
            // which is why verifyCertificate and verifySignature check with ItemKind.
            keyPair = new KeyPair(new DSAPublicKey(Certify.ItemKind), new DSAPrivateKey(Certify.FormItem));
        }
        catch (InvalidKeyException ex3) {
            throw new CertifyException(5, 155, Certify.strings[51]);
        }
        try {
            final SubjectKeyIdentifier ski = new SubjectKeyIdentifier(keyPair.getPublic());
            x509Certificate.addExtension(basicConstraints);
            x509Certificate.addExtension(ski);
            x509Certificate.addExtension(keyUsage);
            x509Certificate.setPublicKey(keyPair.getPublic());
        }
        catch (Exception ex4) {
            // Failures while adding the key or signing are reported, and the code still goes on to
            // write the file.
            new CertifyError(Certify.strings[58] + ex4.getMessage());
        }
        try {
            x509Certificate.sign(dsaWithSHA1, keyPair.getPrivate());
        }
        catch (Exception ex5) {
            new CertifyError(Certify.strings[55] + ex5.getMessage());
        }
        try {
            final ObjectOutputStream objectOutputStream = new ObjectOutputStream(new FileOutputStream(new File(Certify.dataDir + Certify.strings[3])));
            x509Certificate.writeTo(objectOutputStream);
            objectOutputStream.close();
        }
        catch (Exception ex6) {
            new CertifyError(Certify.strings[54] + ex6.getMessage());
            ex6.printStackTrace();
        }
    }
    
    // Packs 5-bit table indices into bytes.
    byte[] decodeCode(final String s) {
        // Example: two characters at table indices 3 and 7 leave 3 after the first, with 5 bits.
        // The second adds 7 shifted left by 5, giving 227 and 10 bits, so byte 227 is emitted and
        // 2 bits remain. Bytes are emitted only once more than 8 bits are pending, so leftover
        // bits are dropped.
        final int guard = CertifyException.guard;
        final Vector<Byte> vector = new Vector<Byte>();
        int bits = 0;
        int accumulator = 0;
        byte current = 0;
        int size = 0;
        int i = 0;
        while (true) {
            // The loop stops before the last character of the input. Characters are matched
            // case-insensitively by upper-casing them.
            if (i < s.length() - 1) {
                current = (byte)Character.toUpperCase(s.charAt(i));
                if (guard != 0) {
                    break;
                }
                int index = 0;
                while (index < Certify.SpecSeven.length && Certify.SpecSeven[index] != current) {
                    ++index;
                }
                // Characters missing from the SpecSeven table are skipped and add no bits.
                if (index != Certify.SpecSeven.length) {
                    accumulator += index << bits;
                    bits += 5;
                    while (bits > 8) {
                        vector.addElement(new Byte((byte)(accumulator & 0xff)));
                        bits -= 8;
                        accumulator >>= 8;
                    }
                }
                ++i;
                continue;
            }
            vector.trimToSize();
            size = vector.size();
            break;
        }
        final byte[] array = new byte[size];
        for (int k = 0; k < vector.size(); ++k) {
            array[k] = vector.elementAt(k);
        }
        return array;
    }
    
    /**
     * Starts trial mode once: only a stored serial of 0 is set to 1. Then a Bane entry is added
     * and trialMode is set. A failed load leaves the fresh state object in use, and a failed save
     * is ignored.
     */
    private void startTrial() {
        CertifyState load = null;
        try {
            load = new CertifyState(this, false);
            load = load.load();
        }
        catch (CertifyException ex) {}
        if (load.serial == 0) {
            load.serial = 1;
            try {
                load.save();
                Bane.getInstance().addEntry(Certify.strings[13], "", "", "", "", "", "", "", "", "", "", true);
                Certify.trialMode = true;
            }
            catch (CertifyException ex2) {}
        }
    }
    
    protected String getDataDir() {
        return Certify.dataDir;
    }
    
    protected boolean isProvisional() throws CertifyException {
        // Types 1 and 2 are provisional and type 3 is not. An unknown type throws from
        // getCertType.
        if (this.getCertType() < 3) {
            return true;
        }
        return false;
    }
    
    /**
     * Replaces the file named by strings[25] with the given bytes encrypted by crypt.
     */
    protected void saveEncrypted(final byte[] bytes) throws Exception {
        final File file = new File(Certify.dataDir + Certify.strings[25]);
        if (file.exists()) {
            file.delete();
        }
        final byte[] crypt = this.crypt(false, bytes);
        Util.toString(crypt);
        Util.saveToFile(crypt, Certify.dataDir + Certify.strings[25]);
    }
    
    /**
     * Writes the file only when it is missing, so an existing file keeps whatever key
     * saveEncrypted last wrote.
     */
    protected void ensureFileSaved() throws Exception {
        if (!new File(Certify.dataDir + Certify.strings[25]).exists()) {
            final byte[] crypt = this.crypt(false, this.loadKeyBytes());
            Util.toString(crypt);
            Util.saveToFile(crypt, Certify.dataDir + Certify.strings[25]);
        }
    }
    
    /**
     * Checks that the install certificate verifies under the ItemKind key, and maps each failure
     * kind to its own code, 127 to 130.
     */
    protected void verifyWithKey() throws CertifyException {
        try {
            this.certificate.verify(new DSAPublicKey(Certify.ItemKind));
        }
        catch (CertificateException ex) {
            throw new CertifyException(1, 127, Certify.strings[66]);
        }
        catch (InvalidKeyException ex2) {
            throw new CertifyException(1, 128, Certify.strings[66]);
        }
        catch (SignatureException ex3) {
            throw new CertifyException(1, 129, Certify.strings[66]);
        }
        catch (NoSuchAlgorithmException ex4) {
            throw new CertifyException(2, 130, Certify.strings[51]);
        }
        catch (NoSuchProviderException ex5) {
            throw new CertifyException(3, 130, Certify.strings[47]);
        }
    }
    
    /**
     * Password-based encryption or decryption of the whole array in one call. The key and
     * parameters come only from rootCert and the string table, so the same instance decrypts what
     * it encrypted. Failures map to codes 131 to 137.
     */
    byte[] crypt(final boolean decrypt, final byte[] array) throws CertifyException {
        Cipher instance = null;
        try {
            instance = Cipher.getInstance(Certify.strings[53], Certify.strings[15]);
        }
        catch (NoSuchProviderException ex) {
            throw new CertifyException(3, 131, Certify.strings[47]);
        }
        catch (NoSuchAlgorithmException ex2) {
            throw new CertifyException(3, 132, Certify.strings[51]);
        }
        catch (NoSuchPaddingException ex3) {
            throw new CertifyException(3, 133, Certify.strings[51]);
        }
        IaikPBEParameterSpec pbeParameterSpec = null;
        // The 8-byte salt repeats byte 3 of rootCert's fingerprint, and the iteration count is 5.
        final byte[] array2 = new byte[8];
        final byte[] fingerprint = Certify.rootCert.getFingerprint();
        for (int i = 0; i < array2.length; ++i) {
            array2[i] = fingerprint[3];
        }
        pbeParameterSpec = new IaikPBEParameterSpec(array2, 5);
        final Name name = (Name)Certify.rootCert.getIssuerDN();
        // The password is built from two string-table entries around the common name of rootCert's
        // issuer.
        final String string = Certify.strings[45] + (String)name.getRDNValue(ObjectID.commonName) + Certify.strings[48];
        final PBEKey key = new PBEKey(string);
        try {
            // The values 2 and 1 are Cipher.DECRYPT_MODE and Cipher.ENCRYPT_MODE.
            if (decrypt) {
                instance.init(2, key, pbeParameterSpec);
            }
            else {
                instance.init(1, key, pbeParameterSpec);
            }
            return instance.doFinal(array);
        }
        catch (IllegalBlockSizeException ex4) {
            throw new CertifyException(3, 134, Certify.strings[52]);
        }
        catch (BadPaddingException ex5) {
            throw new CertifyException(3, 135, Certify.strings[50]);
        }
        catch (InvalidAlgorithmParameterException ex6) {
            throw new CertifyException(3, 136, Certify.strings[49]);
        }
        catch (InvalidKeyException ex7) {
            throw new CertifyException(3, 137, Certify.strings[46]);
        }
    }
    
    /**
     * The four stream factories pass 1 for read or 2 for write, with true for the Plain variants
     * and false for the Secure ones, together with the file's absolute path.
     */
    public CertifyFileStreams openPlainRead(final File file) throws CertifyException {
        return new CertifyFileStreams(this, 1, true, file.getAbsolutePath());
    }
    
    public CertifyFileStreams openPlainWrite(final File file) throws CertifyException {
        return new CertifyFileStreams(this, 2, true, file.getAbsolutePath());
    }
    
    public CertifyFileStreams openSecureRead(final File file) throws CertifyException {
        return new CertifyFileStreams(this, 1, false, file.getAbsolutePath());
    }
    
    public CertifyFileStreams openSecureWrite(final File file) throws CertifyException {
        return new CertifyFileStreams(this, 2, false, file.getAbsolutePath());
    }
    
    /**
     * Type-1 certificate: issued under authorityCert, signed with the SpecFour key, and valid for
     * 25 years from n.
     */
    private X509Certificate createCertificate(final long n, final KeyPair keyPair) throws CertifyException {
        try {
            return this.buildCertificate(n, 788940000000L, keyPair, Certify.authorityCert, new DSAPrivateKey(Certify.SpecFour), Certify.strings[41], Certify.strings[84]);
        }
        catch (InvalidKeyException ex) {
            throw new CertifyException(3, 148, Certify.strings[49]);
        }
    }
    
    /**
     * Type-2 certificate signed with the SpecTwo key under intermediateCert. longTerm gives 25
     * years, otherwise two months, and upgraded switches the common name to strings[76] only on
     * the long term.
     */
    private X509Certificate createSignedCertificate(final long n, final KeyPair keyPair, final boolean longTerm, final boolean upgraded) throws CertifyException {
        try {
            if (longTerm) {
                return this.buildCertificate(n, 788940000000L, keyPair, Certify.intermediateCert, new DSAPrivateKey(Certify.SpecTwo), upgraded ? Certify.strings[76] : Certify.strings[27], Certify.strings[75]);
            }
            return this.buildCertificate(n, 5259600000L, keyPair, Certify.intermediateCert, new DSAPrivateKey(Certify.SpecTwo), Certify.strings[27], Certify.strings[75]);
        }
        catch (InvalidKeyException ex) {
            throw new CertifyException(3, 149, Certify.strings[49]);
        }
    }
    
    /**
     * Type-3 certificate, which isServiceCert recognises: issued under ownerCert, signed with the
     * SpecFive key, and valid for 25 years.
     */
    private X509Certificate createServiceCertificate(final long n, final KeyPair keyPair) throws CertifyException {
        try {
            return this.buildCertificate(n, 788940000000L, keyPair, Certify.ownerCert, new DSAPrivateKey(Certify.SpecFive), Certify.strings[42], Certify.strings[83]);
        }
        catch (InvalidKeyException ex) {
            throw new CertifyException(3, 150, Certify.strings[49]);
        }
    }
    
    /**
     * Builds a certificate for keyPair's public key, valid from n to n + value milliseconds,
     * signed with signerKey using DSA with SHA-1. Failures while adding the key or signing are
     * reported, and the certificate is still returned.
     */
    private X509Certificate buildCertificate(final long n, final long value, final KeyPair keyPair, final X509Certificate x509Certificate, final DSAPrivateKey signerKey, final String commonName, final String str) throws CertifyException {
        final X509Certificate x509Certificate2 = new X509Certificate();
        final AlgorithmID dsaWithSHA1 = AlgorithmID.dsaWithSHA1;
        // Like writeCertificate, this copies the issuer's own issuer name rather than its subject
        // name.
        x509Certificate2.setIssuerDN(x509Certificate.getIssuerDN());
        final Name subjectDN = new Name();
        subjectDN.addRDN(ObjectID.commonName, commonName);
        subjectDN.addRDN(ObjectID.friendlyName, str);
        x509Certificate2.setSubjectDN(subjectDN);
        TimeZone.getDefault();
        x509Certificate2.setValidNotBefore(new Date(n));
        x509Certificate2.setValidNotAfter(new Date(n + value));
        // Every certificate built here has serial 2; reissueCertificate later replaces it with the
        // fingerprint.
        x509Certificate2.setSerialNumber(BigInteger.valueOf(2L));
        final BasicConstraints basicConstraints = new BasicConstraints();
        basicConstraints.setCa(false);
        basicConstraints.setPathLenConstraint(0);
        basicConstraints.setCritical(true);
        try {
            x509Certificate2.addExtension(basicConstraints);
        }
        catch (X509ExtensionException ex) {
            throw new CertifyException(5, 151, Certify.strings[51]);
        }
        final KeyUsage keyUsage = new KeyUsage(13);
        keyUsage.setCritical(true);
        try {
            x509Certificate2.addExtension(keyUsage);
        }
        catch (X509ExtensionException ex2) {
            throw new CertifyException(5, 152, Certify.strings[51]);
        }
        try {
            final SubjectKeyIdentifier ski = new SubjectKeyIdentifier(keyPair.getPublic());
            x509Certificate2.addExtension(basicConstraints);
            x509Certificate2.addExtension(ski);
            x509Certificate2.addExtension(keyUsage);
            x509Certificate2.setPublicKey(keyPair.getPublic());
        }
        catch (Exception ex3) {
            new CertifyError(Certify.strings[89] + ex3.getMessage());
        }
        try {
            x509Certificate2.sign(dsaWithSHA1, signerKey);
        }
        catch (Exception ex4) {
            new CertifyError(Certify.strings[88] + ex4.getMessage());
        }
        return x509Certificate2;
    }
    
    // Regroups the digits in pairs before parsing them as hex.
    byte[] toHexBytes(String s) {
        // Cuts each segment before a separator into two-character chunks. An odd trailing digit in
        // such a segment is dropped, so ABC yields AB. The final segment is chunked the same way
        // but keeps its last one or two characters, so ABCDE yields AB, CD and E. The joined text
        // is then converted with Util.toByteArray.
        final int guard = CertifyException.guard;
        int indexOf = s.indexOf("");
        String string = "";
        String head;
        while (true) {
            if (indexOf > 0) {
                head = s.substring(0, indexOf);
                if (guard != 0) {
                    break;
                }
                String part = head;
                while (part.length() > 1) {
                    string = string + part.substring(0, 2) + "";
                    part = part.substring(2);
                }
                s = s.substring(indexOf + 1);
                indexOf = s.indexOf("");
                continue;
            }
            head = s;
            break;
        }
        String rest = head;
        while (true) {
            if (rest.length() > 2) {
                string = string + rest.substring(0, 2) + "";
                rest = rest.substring(2);
                if (guard != 0) {
                    break;
                }
                continue;
            }
            string = string + rest;
            break;
        }
        return Util.toByteArray(string);
    }
    
    /**
     * True when the bytes are a valid signature by the ItemKind key over this certificate's
     * fingerprint. Setup failures are reported and return false, and a malformed signature also
     * returns false.
     */
    boolean verifySignature(final byte[] bytes) {
        Signature instance = null;
        try {
            instance = Signature.getInstance(Certify.strings[9]);
        }
        catch (NoSuchAlgorithmException ex) {
            new CertifyError(Certify.strings[77] + ex.getMessage());
            return false;
        }
        try {
            instance.initVerify(new DSAPublicKey(Certify.ItemKind));
        }
        catch (InvalidKeyException ex2) {
            new CertifyError(Certify.strings[78] + ex2.getMessage());
            return false;
        }
        try {
            instance.update(this.getFingerprint());
        }
        catch (SignatureException ex3) {
            new CertifyError(Certify.strings[79] + ex3.getMessage());
            return false;
        }
        try {
            return instance.verify(bytes);
        }
        catch (SignatureException ex4) {
            return false;
        }
    }
    
    /**
     * Checks a signature over FormItem made with the install certificate's key. It returns 1 for a
     * direct match, 2 when the match needs the byte swaps below, and 0 otherwise. A result of 2
     * leaves the swaps in the caller's array.
     */
    int checkSignature(final byte[] bytes) {
        boolean swapped = false;
        Signature instance = null;
        try {
            instance = Signature.getInstance(Certify.strings[9]);
        }
        catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
            return 0;
        }
        try {
            instance.initVerify(this.certificate.getPublicKey());
        }
        catch (InvalidKeyException ex2) {
            ex2.printStackTrace();
            return 0;
        }
        try {
            instance.update(Certify.FormItem);
        }
        catch (SignatureException ex3) {
            ex3.printStackTrace();
            return 0;
        }
        boolean verify;
        try {
            verify = instance.verify(bytes);
        }
        catch (SignatureException ex4) {
            verify = false;
        }
        // The swaps read indices up to 33, so an input shorter than 34 bytes that fails the first
        // check throws ArrayIndexOutOfBoundsException.
        final byte[] backup = new byte[bytes.length];
        if (!verify) {
            // Retry with a few byte pairs swapped; the original bytes are restored on failure.
            System.arraycopy(bytes, 0, backup, 0, bytes.length);
            byte b2 = bytes[5];
            bytes[5] = bytes[17];
            bytes[17] = b2;
            b2 = bytes[11];
            bytes[11] = bytes[13];
            bytes[13] = b2;
            b2 = bytes[26];
            bytes[26] = bytes[33];
            bytes[33] = b2;
            swapped = this.verifyFingerprint(bytes);
            verify = swapped;
        }
        // On failure the backup is copied back, so the caller's array is unchanged when 0 is
        // returned.
        if (!verify) {
            System.arraycopy(backup, 0, bytes, 0, bytes.length);
            return 0;
        }
        if (!swapped) {
            return 1;
        }
        return 2;
    }
    
    /**
     * Checks the swapped bytes with the same key and data as the direct check in checkSignature,
     * and returns false for any failure.
     */
    private boolean verifyFingerprint(final byte[] bytes) {
        Signature instance = null;
        try {
            instance = Signature.getInstance(Certify.strings[9]);
        }
        catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
            return false;
        }
        try {
            instance.initVerify(this.certificate.getPublicKey());
        }
        catch (InvalidKeyException ex2) {
            ex2.printStackTrace();
            return false;
        }
        try {
            instance.update(Certify.FormItem);
        }
        catch (SignatureException ex3) {
            ex3.printStackTrace();
            return false;
        }
        try {
            return instance.verify(bytes);
        }
        catch (SignatureException ex4) {
            return false;
        }
    }
    
    /**
     * Checks a signature over FormItem with the key of the previous certificate, kept in the file
     * named by strings[14] by the renew methods. If that file cannot be read or the check fails,
     * it tries the current certificate's key.
     */
    boolean verifyWithStoredCert(final byte[] bytes) {
        Signature instance = null;
        try {
            instance = Signature.getInstance(Certify.strings[9]);
        }
        catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
            return false;
        }
        final File file = new File(Certify.dataDir + Certify.strings[14]);
        X509Certificate x509Certificate = null;
        boolean b = false;
        try {
            final ObjectInputStream objectInputStream = new ObjectInputStream(new FileInputStream(file));
            x509Certificate = new X509Certificate(objectInputStream);
            objectInputStream.close();
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
            b = true;
        }
        boolean verify = false;
        if (!b) {
            try {
                instance.initVerify(x509Certificate.getPublicKey());
            }
            catch (InvalidKeyException ex3) {
                ex3.printStackTrace();
                return false;
            }
            try {
                instance.update(Certify.FormItem);
            }
            catch (SignatureException ex4) {
                ex4.printStackTrace();
                return false;
            }
            try {
                verify = instance.verify(bytes);
            }
            catch (SignatureException ex5) {
                ex5.printStackTrace();
                return false;
            }
        }
        // This fallback also runs when the previous certificate file could not be read.
        if (!verify) {
            try {
                instance.initVerify(this.certificate.getPublicKey());
            }
            catch (InvalidKeyException ex6) {
                ex6.printStackTrace();
                return false;
            }
            try {
                instance.update(Certify.FormItem);
            }
            catch (SignatureException ex7) {
                ex7.printStackTrace();
                return false;
            }
            try {
                verify = instance.verify(bytes);
            }
            catch (SignatureException ex8) {
                ex8.printStackTrace();
                return false;
            }
        }
        return verify;
    }
    
    public void showLicenseDialog() {
        new LicenseDialog(this);
    }
    
    public void showInfoDialog() {
        new InfoDialog(this);
    }
    
    /**
     * Classifies the validity span, allowing one second either way. A span between 5,259,599,000
     * and 5,259,601,000 ms is short, one between 788,939,999,000 and 788,940,001,000 ms is long,
     * and anything else throws code 160.
     */
    boolean isShortTerm() throws CertifyException {
        final long time = this.certificate.getNotBefore().getTime();
        final long n = this.certificate.getNotAfter().getTime() - time;
        if (n < 5259601000L && n > 5259599000L) {
            return true;
        }
        if (n < 788940001000L && n > 788939999000L) {
            return false;
        }
        throw new CertifyException(1, 160, Certify.strings[82]);
    }
    
    /**
     * Extends the current certificate to 25 years from its start and re-signs it with the SpecTwo
     * key. The old file is kept under the strings[74] name, and the Bane and Profiler state
     * captured first is restored at the end.
     */
    void reissueCertificate(final int serial) throws CertifyException {
        final Vector vector = this.collectState();
        final long n = this.certificate.getNotBefore().getTime() + 788940000000L;
        // The serial is the fingerprint taken before the certificate is changed and re-signed.
        final BigInteger serialNumber = new BigInteger(this.certificate.getFingerprint());
        this.certificate.setValidNotAfter(new Date(n));
        this.certificate.setSerialNumber(serialNumber);
        final Name subjectDN = new Name();
        // A serial above 1 selects the strings[76] name, and 1 or below the plain type-2 name.
        subjectDN.addRDN(ObjectID.commonName, (serial > 1) ? Certify.strings[76] : Certify.strings[27]);
        subjectDN.addRDN(ObjectID.friendlyName, Certify.strings[75]);
        this.certificate.setSubjectDN(subjectDN);
        final AlgorithmID dsaWithSHA1 = AlgorithmID.dsaWithSHA1;
        try {
            this.certificate.sign(dsaWithSHA1, new DSAPrivateKey(Certify.SpecTwo));
        }
        catch (CertificateException ex) {
            ex.printStackTrace();
            new CertifyError(Certify.strings[73] + ex.getMessage());
        }
        catch (InvalidKeyException ex2) {
            ex2.printStackTrace();
            new CertifyError(Certify.strings[73] + ex2.getMessage());
        }
        catch (NoSuchAlgorithmException ex3) {
            ex3.printStackTrace();
            new CertifyError(Certify.strings[73] + ex3.getMessage());
        }
        // The current file is renamed to the backup name before the re-signed certificate is
        // written under the original name.
        final File file = new File(Certify.dataDir + Certify.strings[16]);
        new File(file.getAbsolutePath()).renameTo(new File(Certify.dataDir + Certify.strings[74]));
        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(new FileOutputStream(file));
        }
        catch (FileNotFoundException ex4) {
            ex4.printStackTrace();
            new CertifyError(Certify.strings[73] + ex4.getMessage());
        }
        catch (IOException ex5) {
            ex5.printStackTrace();
            new CertifyError(Certify.strings[73] + ex5.getMessage());
        }
        try {
            this.certificate.writeTo(objectOutputStream);
        }
        catch (IOException ex6) {
            ex6.printStackTrace();
            new CertifyError(Certify.strings[73] + ex6.getMessage());
        }
        try {
            objectOutputStream.close();
        }
        catch (IOException ex7) {
            ex7.printStackTrace();
            new CertifyError(Certify.strings[73] + ex7.getMessage());
        }
        this.restoreState(vector);
    }
    
    /**
     * Maps the common-name prefix to a type: 1 for the authority prefix, 2 for the intermediate
     * prefix and 3 for the owner prefix, tested in that order. Any other name throws code 159.
     */
    int getCertType() throws CertifyException {
        final String rdn = ((Name)this.certificate.getSubjectDN()).getRDN(ObjectID.commonName);
        if (rdn.startsWith(Certify.strings[41])) {
            return 1;
        }
        if (rdn.startsWith(Certify.strings[27])) {
            return 2;
        }
        if (rdn.startsWith(Certify.strings[42])) {
            return 3;
        }
        throw new CertifyException(1, 159, Certify.strings[40]);
    }
    
    /**
     * Snapshot used across certificate changes: a two-element Vector of the Bane entries table and
     * a Vector of Profiler.Pro objects loaded from the profile files. restoreState reads it back
     * in the same order.
     */
    private Vector collectState() throws CertifyException {
        final File file = new File(Certify.dataDir);
        final Vector<Object> vector = new Vector<Object>();
        final File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (int i = 0; i < listFiles.length; ++i) {
                final File file2 = listFiles[i];
                if (file2.isFile()) {
                    final String name = file2.getName();
                    if (name.endsWith(Certify.strings[44]) || name.endsWith(Certify.strings[43])) {
                        vector.addElement(name);
                    }
                }
            }
        }
        vector.trimToSize();
        final int size = vector.size();
        final Vector vector2 = new Vector(size);
        Profiler profiler = null;
        // During migration, fresh Profiler and Bane objects are used instead of the shared
        // instances.
        if (this.migrating) {
            profiler = new Profiler(this);
        }
        else {
            profiler = Profiler.getInstance();
        }
        for (int j = 0; j < size; ++j) {
            vector2.addElement(profiler.load(Certify.dataDir + (String)vector.elementAt(j), (short)2));
        }
        final Vector vector3 = new Vector(2);
        Bane bane = null;
        if (this.migrating) {
            bane = new Bane(this);
        }
        else {
            bane = Bane.getInstance();
        }
        vector3.addElement(bane.getEntries());
        vector3.addElement(vector2);
        return vector3;
    }
    
    /**
     * Writes back a collectState snapshot: element 0 becomes the Bane entries, and each profile in
     * element 1 is saved under its own key.
     */
    private void restoreState(final Vector vector) throws CertifyException {
        Bane bane = null;
        if (this.migrating) {
            bane = new Bane(this);
        }
        else {
            bane = Bane.getInstance();
        }
        bane.setEntries((Hashtable)vector.elementAt(0));
        final Vector vector2 = (Vector)vector.elementAt(1);
        Profiler profiler = null;
        if (this.migrating) {
            profiler = new Profiler(this);
        }
        else {
            profiler = Profiler.getInstance();
        }
        for (int i = 0; i < vector2.size(); ++i) {
            profiler.save((Profiler.Pro)vector2.elementAt(i), Certify.dataDir, (short)2, ((Profiler.Pro)vector2.elementAt(i)).key);
        }
    }
    
    /**
     * Replaces the certificate with a new two-month type-2 one and a new key. The old key moves to
     * data and the old certificate to the strings[14] file, where replaceCertificate can restore
     * them. The state, Bane and Profiler data and the encrypted key file are then updated.
     */
    public void renewShortTerm() throws CertifyException {
        final Vector vector = this.collectState();
        KeyPair generateKeyPair = null;
        try {
            final DSAKeyPairGenerator dsaKeyPairGenerator = (DSAKeyPairGenerator)KeyPairGenerator.getInstance(Certify.strings[9], Certify.strings[15]);
            dsaKeyPairGenerator.initialize(2048);
            generateKeyPair = dsaKeyPairGenerator.generateKeyPair();
        }
        catch (Exception ex) {
            new CertifyError(Certify.strings[73] + ex.getMessage());
        }
        final long time = new Date().getTime();
        final CertifyState load = new CertifyState(this, false).load();
        load.created = time;
        // The previous key is kept in data before the new one replaces signature.
        load.data = load.signature;
        load.signature = ((DSAPrivateKey)generateKeyPair.getPrivate()).getEncoded();
        load.valid = true;
        // lastCheck is set to the end of the two-month term, so rotateCertificate replaces the
        // certificate once the current time passes it.
        load.lastCheck = time + 5259600000L;
        load.lastUpdate = time;
        load.retries = 1;
        // The state file is moved to the backup name and recreated. If that fails, the backup is
        // renamed back and code 156 is thrown.
        final File file = new File(Certify.dataDir + Certify.strings[21]);
        final File file2 = new File(Certify.dataDir + Certify.strings[18]);
        file.renameTo(file2);
        final File file3 = new File(Certify.dataDir + Certify.strings[21]);
        file3.delete();
        try {
            if (!file3.createNewFile()) {
                new CertifyError(Certify.strings[86]);
                file2.renameTo(file3);
                throw new CertifyException(2, 156, Certify.strings[20]);
            }
        }
        catch (IOException ex2) {
            file2.renameTo(file3);
            throw new CertifyException(2, 156, Certify.strings[20]);
        }
        load.save();
        this.certificate = this.createSignedCertificate(time, generateKeyPair, false, false);
        // The current certificate is moved to the strings[14] name, which verifyWithStoredCert
        // reads and replaceCertificate restores.
        final File file4 = new File(Certify.dataDir + Certify.strings[14]);
        new File(Certify.dataDir + Certify.strings[16]).renameTo(file4);
        final File file5 = new File(Certify.dataDir + Certify.strings[16]);
        try {
            final ObjectOutputStream objectOutputStream = new ObjectOutputStream(new FileOutputStream(file5));
            this.certificate.writeTo(objectOutputStream);
            objectOutputStream.close();
        }
        catch (Exception ex3) {
            // If writing the new certificate fails, both renames are undone and the method returns
            // without restoring state or touching the key file.
            file4.renameTo(file5);
            file2.renameTo(file3);
            new CertifyError(Certify.strings[87] + ex3.getMessage());
            return;
        }
        // The state backup is deleted only after the new certificate file has been written.
        file2.delete();
        this.restoreState(vector);
        try {
            // Only the short-term renewal rewrites the encrypted key file here.
            this.saveEncrypted(((DSAPrivateKey)generateKeyPair.getPrivate()).getEncoded());
        }
        catch (Exception ex4) {
            new CertifyError(Certify.strings[85] + ex4.getMessage());
        }
        try {
            // The license certificate is reissued so its serial matches the new certificate's
            // fingerprint.
            this.restoreFromBackup();
        }
        catch (CertifyException ex5) {
            ex5.printStackTrace();
            new CertifyError(Certify.strings[24] + ex5.getMessage());
        }
        this.provisional = this.isProvisional();
    }
    
    /**
     * Same sequence as renewShortTerm, but it issues a 25-year service certificate, which is type
     * 3 and so no longer provisional. valid is set to false and the encrypted key file is not
     * rewritten.
     */
    public void renewLongTerm() throws CertifyException {
        final Vector vector = this.collectState();
        KeyPair generateKeyPair = null;
        try {
            final DSAKeyPairGenerator dsaKeyPairGenerator = (DSAKeyPairGenerator)KeyPairGenerator.getInstance(Certify.strings[9], Certify.strings[15]);
            dsaKeyPairGenerator.initialize(2048);
            generateKeyPair = dsaKeyPairGenerator.generateKeyPair();
        }
        catch (Exception ex) {
            new CertifyError(Certify.strings[23] + ex.getMessage());
        }
        final long time = new Date().getTime();
        final CertifyState load = new CertifyState(this, false).load();
        load.created = time;
        load.data = load.signature;
        load.signature = ((DSAPrivateKey)generateKeyPair.getPrivate()).getEncoded();
        load.valid = false;
        load.lastCheck = time + 788940000000L;
        load.lastUpdate = time;
        load.retries = 1;
        final File file = new File(Certify.dataDir + Certify.strings[21]);
        final File file2 = new File(Certify.dataDir + Certify.strings[18]);
        file.renameTo(file2);
        final File file3 = new File(Certify.dataDir + Certify.strings[21]);
        file3.delete();
        try {
            if (!file3.createNewFile()) {
                new CertifyError(Certify.strings[81]);
                file2.renameTo(file3);
                throw new CertifyException(2, 156, Certify.strings[20]);
            }
        }
        catch (IOException ex2) {
            file2.renameTo(file3);
            throw new CertifyException(2, 156, Certify.strings[20]);
        }
        load.save();
        this.certificate = this.createServiceCertificate(time, generateKeyPair);
        final File file4 = new File(Certify.dataDir + Certify.strings[14]);
        new File(Certify.dataDir + Certify.strings[16]).renameTo(file4);
        final File file5 = new File(Certify.dataDir + Certify.strings[16]);
        try {
            final ObjectOutputStream objectOutputStream = new ObjectOutputStream(new FileOutputStream(file5));
            this.certificate.writeTo(objectOutputStream);
            objectOutputStream.close();
        }
        catch (Exception ex3) {
            file4.renameTo(file5);
            file2.renameTo(file3);
            new CertifyError(Certify.strings[80] + ex3.getMessage());
            return;
        }
        file2.delete();
        this.restoreState(vector);
        try {
            this.restoreFromBackup();
        }
        catch (CertifyException ex4) {
            ex4.printStackTrace();
            new CertifyError(Certify.strings[24] + ex4.getMessage());
        }
        this.provisional = this.isProvisional();
    }
    
    /**
     * Same sequence again, issuing a type-1 authority certificate. Unlike the other renew methods
     * it keeps created and data as they were, and it moves the old certificate to the strings[22]
     * name instead of strings[14].
     */
    private void renewWithBackup() throws CertifyException {
        final Vector vector = this.collectState();
        KeyPair generateKeyPair = null;
        try {
            final DSAKeyPairGenerator dsaKeyPairGenerator = (DSAKeyPairGenerator)KeyPairGenerator.getInstance(Certify.strings[9], Certify.strings[15]);
            dsaKeyPairGenerator.initialize(2048);
            generateKeyPair = dsaKeyPairGenerator.generateKeyPair();
        }
        catch (Exception ex) {
            new CertifyError(Certify.strings[23] + ex.getMessage());
        }
        final long time = new Date().getTime();
        final CertifyState load = new CertifyState(this, false).load();
        load.signature = ((DSAPrivateKey)generateKeyPair.getPrivate()).getEncoded();
        load.valid = false;
        load.lastCheck = time + 788940000000L;
        load.lastUpdate = time;
        load.retries = 1;
        final File file = new File(Certify.dataDir + Certify.strings[21]);
        final File file2 = new File(Certify.dataDir + Certify.strings[18]);
        file.renameTo(file2);
        final File file3 = new File(Certify.dataDir + Certify.strings[21]);
        file3.delete();
        try {
            if (!file3.createNewFile()) {
                new CertifyError(Certify.strings[17]);
                file2.renameTo(file3);
                throw new CertifyException(2, 156, Certify.strings[20]);
            }
        }
        catch (IOException ex2) {
            file2.renameTo(file3);
            throw new CertifyException(2, 156, Certify.strings[20]);
        }
        load.save();
        this.certificate = this.createCertificate(time, generateKeyPair);
        final File file4 = new File(Certify.dataDir + Certify.strings[22]);
        new File(Certify.dataDir + Certify.strings[16]).renameTo(file4);
        final File file5 = new File(Certify.dataDir + Certify.strings[16]);
        try {
            final ObjectOutputStream objectOutputStream = new ObjectOutputStream(new FileOutputStream(file5));
            this.certificate.writeTo(objectOutputStream);
            objectOutputStream.close();
        }
        catch (Exception ex3) {
            file4.renameTo(file5);
            file2.renameTo(file3);
            new CertifyError(Certify.strings[19] + ex3.getMessage());
            return;
        }
        file2.delete();
        this.restoreState(vector);
        try {
            this.restoreFromBackup();
        }
        catch (CertifyException ex4) {
            ex4.printStackTrace();
            new CertifyError(Certify.strings[24] + ex4.getMessage());
        }
        this.provisional = this.isProvisional();
    }
    
    /**
     * Translates the text and pads both ends by half of the space left within width n. For
     * example, n 20 and a 7-character translation give 6.
     */
    private String formatCentered(final String s, final int n) {
        final String translate = this.translate(s);
        final int n2 = (n - translate.length()) / 2;
        return StringUtils.padEnd(StringUtils.padStart(translate, ' ', n2), ' ', n2);
    }
    
    /**
     * Falls back to the untranslated text when I18n fails.
     */
    private String translate(final String s) {
        try {
            return I18n.getInstance().translate(s, "");
        }
        catch (Exception ex) {
            return s;
        }
    }
    
    /**
     * These three checks read the Debug counters and are false when there is no snapshot: counter
     * 0 above zero, counter 1 above zero, and counter 0 equal to Integer.MAX_VALUE.
     */
    public boolean hasRemainingUses() {
        return this.debugState != null && this.debugState[0] > 0;
    }
    
    public boolean hasExtraUses() {
        return this.debugState != null && this.debugState[1] > 0;
    }
    
    public boolean isUnlimitedUses() {
        return this.debugState != null && this.debugState[0] == Integer.MAX_VALUE;
    }
    
    /**
     * True for a long-term type-2 certificate or when uses remain. Any exception, such as an
     * unknown type or span, gives false.
     */
    public boolean needsRenewal() {
        try {
            return (this.getCertType() == 2 && !this.isShortTerm()) || this.hasRemainingUses();
        }
        catch (Exception ex) {
            return false;
        }
    }
    
    /**
     * Stops the renew task only when an instance exists with a task, and ignores failures from
     * closing Debug.
     */
    public static void shutdown() {
        if (Certify.instance != null && Certify.instance.checker != null) {
            Certify.instance.checker.stop();
        }
        try {
            Debug.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Standalone entry point. It sets standalone before getInstance so that no service directories
     * are created and the fixed counters are used.
     */
    public static void main(final String[] array) {
        try {
            Certify certify = null;
            Certify.standalone = true;
            // The system property replaces the userHome value set by the static initializer, and
            // it must be set before the directories are prepared.
            Certify.userHome = System.getProperties().getProperty(Certify.strings[2]);
            // If the file named by strings[0] exists, the program returns without doing anything.
            if (new File(Certify.strings[0]).exists()) {
                return;
            }
            I18n.getInstance().load("", new String[] { Certify.userHome + Certify.strings[1] }, "");
            certify = getInstance();
            Bane.getInstance();
            // Only a run that created the install certificate opens the license dialog.
            if (Certify.firstRun) {
                certify.showLicenseDialog();
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    /**
     * The static helpers from here on let other classes in the package reach private state and
     * methods of an instance.
     */
    static String getDataPath() {
        return Certify.dataDir;
    }
    
    static X509Certificate getRootCert() {
        return Certify.rootCert;
    }
    
    static int getMode(final Certify certify) {
        return certify.mode;
    }
    
    static X509Certificate getCertificate(final Certify certify) {
        return certify.certificate;
    }
    
    static String formatCenteredOf(final Certify certify, final String s, final int n) {
        return certify.formatCentered(s, n);
    }
    
    static String translateOf(final Certify certify, final String s) {
        return certify.translate(s);
    }
    
    static JFrame getHelpFrame(final Certify certify) {
        return certify.helpFrame;
    }
    
    static JFrame setHelpFrame(final Certify certify, final JFrame helpFrame) {
        return certify.helpFrame = helpFrame;
    }
    
    static JFrame getPrimaryFrame(final Certify certify) {
        return certify.primaryFrame;
    }
    
    static JFrame setPrimaryFrame(final Certify certify, final JFrame primaryFrame) {
        return certify.primaryFrame = primaryFrame;
    }
    
    static void renewFallbackOf(final Certify certify) throws CertifyException {
        certify.renewWithBackup();
    }
    
    static boolean loadStateOf(final Certify certify) throws CertifyException {
        return certify.loadState();
    }
    
    static void startTrialOf(final Certify certify) {
        certify.startTrial();
    }
    
    static boolean reloadStateOf(final Certify certify) throws CertifyException {
        return certify.reloadState();
    }
    
    static X509Certificate getServiceCert() {
        return Certify.ownerCert;
    }
    
    static int getLicenseLevel() {
        return Certify.level;
    }
    
    // Single-character entries get an extra XOR on their only character.
    private static char[] decodeChars(final String s) {
        // Arrays of two or more characters, and empty ones, are returned unchanged for
        // decodeString.
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            if (charArray.length != 0) {
                charArray[0] ^= 0x32;
                return charArray;
            }
        }
        return charArray;
    }
    
    // Reverses the XOR masking applied to the string table.
    private static String decodeString(final char[] array) {
        // Each character is XORed with a key chosen by its position modulo 5, from 13, 41, 85, 76
        // and 50. For example, index 7 gives 7 mod 5 = 2, so key 85 is used.
        int i = 0;
        while (i < array.length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 13;
                    break;
                case 1:
                    key = 41;
                    break;
                case 2:
                    key = 85;
                    break;
                case 3:
                    key = 76;
                    break;
                default:
                    key = 50;
                    break;
            }
            array[i] = (char)(array[i] ^ key);
            ++i;
        }
        // The decoded text is interned, so equal entries share one String instance.
        return new String(array).intern();
    }
    
    static {
        // This default userHome is used when the class runs inside the service; main replaces it
        // in standalone runs.
        Certify.userHome = decodeString(decodeChars(""));
        Certify.instance = null;
        emptyBytes = new byte[0];
        Certify.trialMode = false;
        Certify.standalone = false;
        Certify.firstRun = false;
    }
}
