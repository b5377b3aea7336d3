/*
 * Manages the product license as X.509 certificates and a saved state record (CertifyState) kept
 * under a per-user base directory, together with two license values read from Debug. The singleton
 * constructor parses the embedded certificates and DSA keys. It then either verifies the stored
 * license certificate, migrating older state, or on a first run generates a key pair and writes a
 * new license certificate. A separate level certificate, signed with the root key and carrying the
 * license fingerprint as serial number, records the purchased level; activation codes are
 * decrypted, checked against that fingerprint and then raise or replace the level. Renewals
 * snapshot Bane and Profiler data, swap key, state and certificate files behind renamed backups,
 * then write the snapshot back.
 */
package se.elnolia.sea.webrasc.certificate;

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
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.Hashtable;
import java.util.SimpleTimeZone;
import java.util.Vector;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.swing.JFrame;

import se.elnolia.sea.Debug;
import se.elnolia.sea.c.StringArray;
import se.elnolia.sea.c.StringUtils;
import se.elnolia.sea.filemanager.FileService;
import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.common.i18n.I18n;

/**
 * Singleton obtained through getInstance; most package classes reach its private state through the
 * static accessor methods at the end of the class.
 */
public class Certify implements Desilu {
  /**
   * License data obtained from Debug: two values, or null when not available.
   */
  private int licenseData[];
  /**
   * Refresher thread started by the constructor only when the license is not limited; shutdown
   * stops it if it exists.
   */
  private CertifyRefresher monitor;
  /**
   * Result of checkVerified: true for root-type and vendor-type license certificates, false for
   * partner-type ones; the renew methods recompute it.
   */
  private boolean verified;
  /**
   * Set while the license certificate is read: true only when its common name starts with the
   * partner prefix (strings[53]); isLicensed, isUnlimited and getStatusInfo consult it.
   */
  private boolean limited;
  /**
   * Static result of loadLevel, true only when a stored level above 1 exists and its level
   * certificate verifies against the root public key.
   */
  private static boolean activated;
  /**
   * Level last read from CertifyState; a stored level of 1 is turned into 0 with expired set, so
   * getLevel can report the expired value 2.
   */
  private static int licenseLevel;
  /**
   * Set once an existing license certificate has been read and verified during initLicense.
   */
  private static boolean loaded;
  
  /**
   * Absolute path of the home subdirectory; file names are appended by plain concatenation, so any
   * path separator has to come from the appended strings entry.
   */
  private static String baseDir;
  private static String dataDir;
  /**
   * Parent directory of baseDir; set by the static initializer and replaced by a system property
   * in main before the singleton is built.
   */
  private static String homeDir;
  /**
   * Library and temp directories are only computed outside standalone mode, so both stay null when
   * started through main.
   */
  static String libraryDir;
  static String tempDir;

  /**
   * Validity span in milliseconds of a short-term license certificate; isShortTerm classifies a
   * certificate as short term when its span is within 1000 ms of this value.
   */
  private static final long shortValidity = 5259600000L;
  /**
   * Validity span in milliseconds of long-term license certificates; renewFallbackLicense uses the
   * same value as a literal, and reissueCertificate extends notAfter to notBefore plus this span.
   */
  private static final long longValidity = 788940000000L;

  /**
   * Lazily created by getInstance; shutdown reads it to stop the refresher.
   */
  private static Certify instance;
  /**
   * Embedded certificates parsed once by loadTrustedKeys: the server, vendor and partner
   * certificates verify root-type, vendor-type and partner-type license certificates, and the root
   * certificate supplies the cipher salt and password.
   */
  private static X509Certificate rootCertificate;
  private static X509Certificate vendorCertificate;
  private static X509Certificate serverCertificate;
  private static X509Certificate partnerCertificate;
  /**
   * Current license certificate; its fingerprint is the serial number of every level certificate
   * and the data that activation signatures must cover, so replacing it ties existing level
   * certificates and codes to the old value.
   */
  private X509Certificate licenseCertificate;

  /**
   * Embedded private keys parsed by loadTrustedKeys; trialKey also supplies the fallback key
   * returned by readStoredKey when the state holds none.
   */
  private static DSAPrivateKey rootKey;
  private static DSAPrivateKey vendorKey;
  private static DSAPrivateKey trialKey;
  private static DSAPrivateKey partnerKey;

  /**
   * Key copied from the state record after a version migration.
   */
  private byte storedKey[];

  /**
   * Boolean aliases used both as return values and as the restore and additive flags passed
   * between methods.
   */
  private static final boolean ENABLED = true;
  private static final boolean DISABLED = false;

  /**
   * License type codes returned by getLicenseType, also passed as the first argument of many
   * CertifyException instances.
   */
  private static final int TYPE_ROOT = 1;
  private static final int TYPE_VENDOR = 2;
  private static final int TYPE_PARTNER = 3;

  /**
   * 1 while a version migration runs and 0 afterwards; other classes read it through
   * getVerifyStateOf.
   */
  private int verifyState;
  /**
   * When true, saveState and restoreState work on fresh Bane and Profiler objects instead of their
   * singletons, which are not used during construction.
   */
  private boolean migrating = false;
  private int pendingLevel = 0;

  private StringArray stringList;

  static final byte[] EMPTY = new byte[]{};

  /**
   * Guard flags read by the constructor: initBusy marks key and license loading in progress,
   * initStarted records that it has run.
   */
  private boolean initStarted = false;
  private boolean initBusy = false;

  // -----------------------------------------------------------------------------------
  private Certify() throws CertifyException {

    // Waits in 500 ms steps while loading is marked busy. loadTrustedKeys must run before
    // initLicense because it sets baseDir and parses the certificates that initLicense verifies
    // against.
    while (initBusy) {
      try { Thread.sleep(500L); }
      catch (Exception e) { e.printStackTrace(); }
    }
    if (!initStarted) {
      initBusy = true;
      loadTrustedKeys(); 
      initLicense(); 
    }        
    initStarted = true;
    initBusy = false;

    try {
      // checkVerified throws when the license common name has no known prefix; the error is only
      // reported, and verified then stays false.
      verified = checkVerified();
    }
    catch (Exception e) {
      new CertifyError(strings[0] + e.getMessage());
    }

    // Only root-type or vendor-type licenses whose certificate has the short validity span go
    // through checkShortLicense, which may roll the license back.
    if (verified) {
      if (isShortTerm()) {
        checkShortLicense();
      }
    }

    // Level loading runs after the short-term check so it reads the state as left by any rollback.
    Certify.activated = loadLevel();
    
    // Partner-type (limited) licenses get no refresher thread.
    if (!isLimited()) {
      this.monitor = new CertifyRefresher(this);
      this.monitor.start();
    }
    
    // The watcher is only created outside standalone mode, where Debug supplies live license data.
    if (!standalone) {
      new LicenseWatcher(this);
    }
  }

  /**
   * Two arrays count as unchanged only when both are null, or when they have equal length and
   * equal elements: [0,5] against [0,5] gives false, [0,5] against [0,6] gives true at index 1,
   * and null against [0,0] gives true. When flowFlag is set, the loop returns at the first
   * element, true only if its low bit is 1 (l1[0] = 3 gives true).
   */
  private boolean levelsChanged(int[] l1, int[] l2) {
    boolean flag = CertifyException.flowFlag;
    
    // Not changed only if both are null.
    if (l1 == null) {
      return l2 != null;
    } else if (l2 == null) {
      return true;
    }
    // Not changed only if lengths are the same.
    if (l1.length != l2.length) {
      return true;
      // Not changed unless all values are the same.
    } else {
      for (int i = 0, o = l1.length; i < o; i++) {
        if (flag) {
          return (l1[i] & 1) != 0;
        }
        if (l1[i] != l2[i]) {
          return true;
        }        
      }
    }
    return false;
  }

  /**
   * Synchronized so concurrent refreshes cannot interleave. On a change it logs, stores the new
   * values, refreshes the Bane singleton and clears statusLines so the next getStatusInfo call
   * rebuilds the text.
   */
  synchronized void refreshLevels() throws CertifyException {
    int[] newLevels = Debug.getLicenseData();
    if (levelsChanged(licenseData, newLevels)) {
      Report.log(0, null, 4259840, this, strings[60], 0, 1, strings[59]);
      licenseData = newLevels;
      Bane.getInstance().refresh();
      statusLines = null;
    }
  }

  /**
   * Get the Certify singleton object, creating it if none exists.
   *
   * @return Certify Certify singleton object
   */
  public static synchronized Certify getInstance() throws CertifyException {
    // The class-level lock makes sure only one thread runs the constructor; later calls return the
    // same object.
    if (instance == null) {
      instance = new Certify();
    }
    return instance;
  }

  private void loadTrustedKeys() throws CertifyException {

    // The IAIK provider is registered before any certificate, key or cipher is parsed, and baseDir
    // is computed here because every later file access builds on it.
    IAIK.addAsProvider();
    Certify.baseDir = computeBaseDir();
    Certify.dataDir = baseDir + strings[10];

    try {
      // Each embedded item fails with its own code: 101 to 104 for the four certificates and 105
      // to 108 for the four private keys, all under TYPE_ROOT.
      rootCertificate = new X509Certificate(Desilu.ROOT_CERTIFICATE);
    }
    catch (CertificateException e1) {
      throw new CertifyException(TYPE_ROOT, 101, strings[9]);
    }

    try {
      vendorCertificate = new X509Certificate(Desilu.VENDOR_CERTIFICATE);
    }
    catch (CertificateException e2) {
      throw new CertifyException(TYPE_ROOT, 102, strings[9]);
    }

    try {
      serverCertificate = new X509Certificate(Desilu.SERVER_CERTIFICATE);
    }
    catch (CertificateException e3) {
      throw new CertifyException(TYPE_ROOT, 103, strings[9]);
    }

    try {
      partnerCertificate = new X509Certificate(Desilu.PARTNER_CERTIFICATE);
    }
    catch (CertificateException e3) {
      throw new CertifyException(TYPE_ROOT, 104, strings[9]);
    }

    try {
      rootKey =    new DSAPrivateKey(Desilu.ROOT_KEY);
    }
    catch (InvalidKeyException ike1) {
      throw new CertifyException(TYPE_ROOT, 105, strings[9]);
    }

    try {
      vendorKey =  new DSAPrivateKey(Desilu.VENDOR_KEY);
    }
    catch (InvalidKeyException ike1) {
      throw new CertifyException(TYPE_ROOT, 106, strings[9]);
    }

    try {
      trialKey =  new DSAPrivateKey(Desilu.TRIAL_KEY);
    }
    catch (InvalidKeyException ike2) {
      throw new CertifyException(TYPE_ROOT, 107, strings[9]);
    }

    try {
      partnerKey = new DSAPrivateKey(Desilu.PARTNER_KEY);
    }
    catch (InvalidKeyException ike2) {
      throw new CertifyException(TYPE_ROOT, 108, strings[9]);
    }

  }

  /**
   * Obtains the application directory from the file service.
   *
   * @return String The application directory, or an empty string on failure.
   */
  private String getApplicationDir() {
    // Any failure, including FileService construction, is reported through CertifyError and turned
    // into an empty string instead of an exception.
    try {
      FileService fs = new FileService(strings[35]);
      return fs.getPath();
    }
    catch (Exception ex) {
      new CertifyError(strings[36]);
      return "";
    }
  }

  /**
   * Compute the application base directory.
   *
   * @return String The base directory of the application.
   */
  private String computeBaseDir() {

    System.getProperties();
    // Creates the home subdirectory and, with mkdirs, the license directory including missing
    // parents; directories that already exist are left as they are.
    File homeDirectory = new File(homeDir, strings[49]);

    if (!homeDirectory.exists()) {
      homeDirectory.mkdir();
    }

    File licenseDir =  new File(homeDir, strings[50]);
    if (!licenseDir.exists()) {
      licenseDir.mkdirs();
    }

    String homeDirPath;
    // The returned base directory is the absolute path of the same subdirectory, whether or not
    // creating it succeeded.
    File file = new File(homeDir, strings[49]);
    homeDirPath = file.getAbsolutePath() + "";

    // getApplicationDir is called once for each of the two directories, so each call creates a
    // FileService of its own.
    if (!standalone) {
      String libPath = getApplicationDir() + strings[48];
      File libDir =  new File(libPath);
      if (!libDir.exists()) {
        libDir.mkdirs();
      }
      libraryDir = libDir.getAbsolutePath() + "";
      String tempPath = getApplicationDir() + strings[51];
      File tempDirectory =  new File(tempPath);
      if (!tempDirectory.exists()) {
        tempDirectory.mkdirs();
      }
      tempDir = tempDirectory.getAbsolutePath() + "";
    }

    return homeDirPath;
  }

  // ------------------------------------------------------------------------------
  private void initLicense() throws CertifyException {

    // Standalone mode uses {0,0}, so hasTimedLicense, hasExtraLevels and isPermanentLicense return
    // false and isUnlimited returns false because element 1 is 0, not -1.
    if (standalone) {
      licenseData = new int[] {0,0};
    } else {
      licenseData = Debug.getLicenseData();
    }

    // The generator is called with baseDir before the existence test, so it runs on first and
    // later starts alike.
    File certificateFile = new File(baseDir + strings[6]);
    ServerCertificateGenerator.generate(baseDir);

    // An existing license file means a previous run; otherwise this is the first run and a new key
    // pair and license certificate are created.
    if (certificateFile.exists()) {

      ObjectInputStream in;
      int count;
      try {
        in = new ObjectInputStream(new FileInputStream(certificateFile));
        count = 0;
      }
      catch (FileNotFoundException e0) {
        throw new CertifyException(2, 109, strings[14]);
      }
      catch (StreamCorruptedException ex) {
        throw new CertifyException(2, 110, strings[15]);
      }
      catch (IOException ex) {
        throw new CertifyException(2, 111, strings[15]);
      }

      try {
        licenseCertificate = new X509Certificate(in);
        count++;
      }
      catch (IOException e2) {
        if (count >= 6) {
          throw new CertifyException(2, 112, strings[90]);
        }
      }
      catch (CertificateException e3) {
        throw new CertifyException(TYPE_ROOT, 113, strings[9]);
      }

      try {
        // The common name prefix chooses the verifying certificate: strings[47] for the server
        // certificate, strings[4] for the vendor certificate and strings[53] for the partner
        // certificate, the last marking the license limited. Any other prefix fails with code 114.
        String certificateType =
            ((Name) licenseCertificate.getSubjectDN()).getRDN(ObjectID.commonName);

        if (certificateType.startsWith(strings[47])) {
          licenseCertificate.verify(serverCertificate.getPublicKey());
          limited = false;
        }
        else if (certificateType.startsWith(strings[4])) {
          licenseCertificate.verify(vendorCertificate.getPublicKey());
          limited = false;
        }
        else if (certificateType.startsWith(strings[53])) {
          licenseCertificate.verify(partnerCertificate.getPublicKey());
          limited = true;
        }
        else {
          limited = false;
          throw new CertifyException(TYPE_ROOT, 114, strings[52]);
        }
      }
      catch (SignatureException ex) {
        throw new CertifyException(TYPE_ROOT, 115, strings[52]);
      }
      catch (Exception e) {
        e.printStackTrace();
        throw new CertifyException(9, 116, strings[88] + e.getMessage());
      }

      // A limited license outside standalone mode drops the Debug values and closes Debug, so all
      // timed and extra-level checks then return false.
      if (limited && !standalone) {
        licenseData = null;
        try { Debug.close(); } catch (Exception e) {}
      }

      // Reads the state record; a version below 3 triggers migration of the level certificate and
      // of the Bane and Profiler data.
      loaded = true;
      CertifyState certifyState = new CertifyState(this, false);

      // Migration runs with verifyState 1 and migrating set, so saveState reads through fresh Bane
      // and Profiler objects. verifyState is reset to 0 before restoreState, so the data read
      // under state 1 is written back under state 0. Version 3 is then saved so the migration runs
      // once.
      if (certifyState.version < 3) {    // Version check.
        verifyState = 1;
        migrating = true;
        try {
          migrateLevelCertificate(certifyState.level);
        }
        catch (CertifyException e) {
          e.printStackTrace();
          new CertifyError(strings[89] + e.getMessage());
        }
        // The snapshot is taken after the level certificate was rewritten; a migration error there
        // is only reported and does not stop the version update.
        Vector states = saveState();
        verifyState = 0;
        restoreState(states);
        storedKey = certifyState.key;
        certifyState.version = 3;
        certifyState.save();
        migrating = false;
      } else {
        migrating = false;
        verifyState = 0;
      }
      new CertifyState(this, false).load();

    } else {

      /**
       * If the certificate file does not exist, we are here for the first
       * time, i.e. we have to create the DSA key pair for the certificate
       * now.
       */

      firstRun = true;

      // First run: a 2048-bit key pair is generated through the provider named by strings[25]; a
      // failure is reported through CertifyError without being thrown.
      KeyPair rootKeyPair = null;
      try {
        DSAKeyPairGenerator kpg =
            (DSAKeyPairGenerator) (Object) DSAKeyPairGenerator.getInstance(
            strings[2], strings[25]);

        kpg.initialize(2048);
        rootKeyPair = kpg.generateKeyPair();
      }
      catch (Exception e2) {
        e2.printStackTrace();
        new CertifyError(strings[91] + e2.getMessage());
      }

      long currentTime = new Date().getTime();
      // A new state record starts with creation and renewal time set to now, no expiry and no
      // checks. previousKey equals key, so a rollback before any renewal restores the same key.
      CertifyState certifyState = new CertifyState(this, true);

      certifyState.creationTime = currentTime;
      certifyState.renewalTime = currentTime;
      certifyState.key = ((DSAPrivateKey) rootKeyPair.getPrivate()).getEncoded();
      certifyState.shortTerm = false;
      certifyState.expiryTime = 0L;
      certifyState.lastCheckTime = 0L;
      certifyState.checkCount = 0;
      certifyState.previousKey = certifyState.key;
      // The activation mode file must exist for readStoredKey to succeed; if it already exists, an
      // error is reported and initialisation continues.
      File licenseIdFile = new File(baseDir + strings[18]);

      try {
        if (!licenseIdFile.createNewFile()) {
          new CertifyError(strings[87]);
        } 
      }
      catch (IOException ioe) {
        ioe.printStackTrace();
        throw new CertifyException(9, 117, strings[26]);
      }

      // The state is saved before the certificate file is created and written.
      certifyState.save();
      try {
        certificateFile.createNewFile();
      } catch (IOException ex1) {
        ex1.printStackTrace();
        throw new CertifyException(TYPE_ROOT, 120,strings[26]);

      }

      // The first license is a root-type certificate with long validity signed by the trial key,
      // so getLicenseType later returns TYPE_ROOT for it.
      licenseCertificate =
          createRootCertificate(currentTime,rootKeyPair);

      // Write the certificate to the licence file

      try {
        // Write failures are only printed; the in-memory certificate is still used for the rest of
        // this run.
        ObjectOutputStream output =
            new ObjectOutputStream(new FileOutputStream(certificateFile));

        licenseCertificate.writeTo(output);
        output.close();
      }
      catch (Exception e1) {
        e1.printStackTrace();
      }
    }

    // Runs for both branches; ensureEncryptedKey writes the encrypted key file only when it is
    // missing, and errors here are reported rather than thrown.
    try {
      ensureEncryptedKey();
    }
    catch (Exception e) {
      new CertifyError(strings[92] + e.getMessage());
      e.printStackTrace();
    }

  }

  /**
   * The fingerprint is recomputed from the current licenseCertificate, so it changes whenever that
   * field is replaced or re-signed.
   */
  byte[] getLicenseFingerprint() {
    return licenseCertificate.getFingerprint();
  }

  public String getDisplayKey() {

    // Builds a short display key from the string form of the fingerprint, after the prefix
    // strings[32]. With flowFlag false each level case adds the first character once; with
    // flowFlag set, cases fall through, so licenseLevel 100 adds it four times (cases 100, 150,
    // 1000 and default).
    boolean flag = CertifyException.flowFlag;
    
    String s = Util.toString(getLicenseFingerprint());
    String displayKey = strings[32];

    switch(licenseLevel) {
      case 0:
      case 1:
      case 10:
        displayKey += s.substring(0, 1) + "";
        if (!flag){
          break;
        }
      case 50:
        displayKey += s.substring(0, 1) + "";
        if (!flag){
          break;
        }
      case 100:
        displayKey += s.substring(0, 1) + "";
        if (!flag){
          break;
        }
      case 150:
        displayKey += s.substring(0, 1) + "";
        if (!flag){
          break;
        }
      case 1000:
        displayKey += s.substring(0, 1) + "";
        if (!flag){
          break;
        }
      default:
        displayKey += s.substring(0, 1) + "";
    }

    // Characters at indices 3, 4 and 6 are taken, so the fingerprint string needs at least seven
    // characters.
    displayKey += s.substring(3, 4);

    try {
      switch (getLicenseType()) {
        case 3:
          displayKey += "";
          if (!flag){
            break;
          }
        case 2:
          if (isShortTerm()){
            displayKey += "";
            if (!flag){
              break;
            }
          }
          displayKey += "";
          if (!flag){
            break;
          }
        default:
          displayKey += "";
      }
    }
    catch (CertifyException ce) {
      displayKey += "";
    }

    displayKey += s.substring(4, 5);
    displayKey += "";
    displayKey += s.substring(6, 7);
    return displayKey;
  }

  private String[] statusLines = null;

  public synchronized String[] getStatusInfo() {

    boolean flag = CertifyException.flowFlag;
    
    if (statusLines != null) {
      return statusLines;
    } else {
      statusLines = new String[] {"", "", "", "", ""};
    }

    if (getLevel() == 10) {

      statusLines[2] = strings[83];
      if (isPermanentLicense() ) {
        statusLines[3] = strings[78];
        if (flag){
          statusLines[3] = strings[72];
        }
      }
      else {
        statusLines[3] = strings[72];
      }
    }

    // Above level 10 the heading is strings[73] for levels from 1000 on, unless flowFlag is set.
    // Otherwise it is the stored level followed by the extra level from Debug, negative values
    // shown as 0; for example stored 100 with licenseData[1] = 50 gives getLevel 150 and a heading
    // built from 100 and 50.
    if (getLevel() > 10) {
      String heading = "";
      if (getLevel() >= 1000 && !flag) {
        heading = strings[73];
      }     
      else {
        heading = licenseLevel + "";
        if (licenseData != null) {
          heading += "" + Math.max(licenseData[1], 0);
        } 
      }      
      statusLines[2] = strings[75];
      statusLines[3] = heading + strings[74];
    }

    boolean lastCertInvalid = false;
    try {
      File f = new File(baseDir + strings[13]);
      ObjectInputStream in = new ObjectInputStream(new FileInputStream(f));
      X509Certificate lastCert = new X509Certificate(in);
      Name name = (Name) lastCert.getSubjectDN();
      statusLines[4] = name.getRDN(ObjectID.commonName);
    }
    catch (Exception e) {
      lastCertInvalid = true;
    }

    // The missing level certificate text is only used when no level text was set above.
    if (lastCertInvalid && statusLines[2].equals("")) {
      statusLines[2] = strings[81];
      statusLines[3] = strings[80];
    }

    // An unreadable subject falls back to strings[76], which then takes part in the vendor prefix
    // test below.
    try {
      statusLines[0] =
          ((Name) licenseCertificate.getSubjectDN()).getRDN(ObjectID.commonName);
    }
    catch (Exception e) {
      statusLines[0] = strings[76];
    }

    // Vendor-type licenses show whether they are short term; a certificate whose span matches
    // neither validity shows strings[82].
    if (statusLines[0].startsWith(strings[4])) {
      try {
        if (isShortTerm()) {
          statusLines[1] = strings[71];
        }
      }
      catch (CertifyException ex) {
        statusLines[1] = strings[82];
      }
    }

    if (hasTimedLicense() && !isLimited()) {
      statusLines[0] = strings[4];
      if (isPermanentLicense()) {
        statusLines[1] = strings[79];
        if (flag){
          statusLines[1] = strings[77];
        }
      }
      else {
        statusLines[1] = strings[77];
      }
    }

    return statusLines;

  }

  // --------------------------------------------------------------------------------------
  private byte [] readStoredKey() throws CertifyException {

    // The activation mode file must exist, otherwise code 121 is thrown before the state is read.
    File activationModeFile = new File(baseDir + strings[18]);

    if (!activationModeFile.exists()) {
      throw new CertifyException(TYPE_ROOT, 121, strings[44]);
    }

    CertifyState certifyState = new CertifyState(this, false);

    try {
      certifyState = certifyState.load();
    }
    catch (CertifyException e) {
      // For load failure code 5001 the trial key is assigned before the exception is rethrown to
      // the caller.
      if (e.code == 5001) {
        certifyState.key = trialKey.getEncoded();
      }
      throw e;
    }

    // A state without a stored key yields the encoded trial key.
    if (certifyState.key == null) {
      certifyState.key = trialKey.getEncoded();
    }
    return certifyState.key;

  }

  // ----------------------------------------------------------------------------------
  private void checkShortLicense() throws CertifyException {

    // The short-term check needs both the activation mode file and its backup name; the file is
    // moved aside while the state is saved.
    File activationModeFile = new File(baseDir + strings[18]);
    File lastActivationModeFile = new File(baseDir + strings[22]);

    boolean checkRequired = false;
    CertifyState state = new CertifyState(this, false);
    state = state.load();

    long currentTime = new Date().getTime();
    // fourHoursPrior is lastCheckTime minus 14,400,000 ms. A rollback is required when the clock
    // is more than four hours before the last check or past expiryTime. Example: lastCheckTime
    // 100,000,000 and now 80,000,000 give 80,000,000 − 85,600,000 < 0, so the license is rolled
    // back.
    long fourHoursPrior = state.lastCheckTime - (60 * 60 * 4 * 1000);

    if (currentTime - fourHoursPrior < 0) {
      checkRequired = true;
    }
    if (currentTime > state.expiryTime) {
      checkRequired = true;
    }
    if (checkRequired) {
      rollbackLicense();
    }

    // The activation file is renamed to the backup name during save and the backup deleted
    // afterwards, so the check time and count are recorded after each start.
    activationModeFile.renameTo(lastActivationModeFile);
    state.lastCheckTime = currentTime;
    state.checkCount++;
    
    state.save();
    lastActivationModeFile.delete();
  }

  /**
   * Restores the previous license: Profiler data of every file in baseDir ending with strings[28]
   * or strings[27] and the Bane table are read first, license files and state are reset, and the
   * data is then written back through the Profiler singleton.
   */
  private void rollbackLicense() throws CertifyException {

    Bane b = new Bane(this);
    Profiler p = new Profiler(this);

    // listFiles returns null for an unreadable or missing directory; the null test then leaves the
    // list empty.
    File targetDir = new File(baseDir);
    Vector stack1 = new Vector();
    File[] targetFiles = targetDir.listFiles();
    int i;
    if (targetFiles != null) {
      for (i = 0; i < targetFiles.length; i++) {
        File f = targetFiles[i];
        if (f.isFile()) {
          String nm = f.getName();
          if (nm.endsWith(strings[28]) || nm.endsWith(strings[27])) {
            stack1.addElement(nm);
          }
        }
      }
    }
    stack1.trimToSize();
    int size = stack1.size();
    Vector pStack2 = new Vector(size);
    for (i = 0; i < size; i++) {
      pStack2.addElement(p.load(baseDir + (String) stack1.elementAt(i), (short) 2));
    }
    Hashtable bTree2 = b.exportTable();

    // The previous license file (strings[1]), kept by the renew methods, replaces the current one
    // after the current file is deleted.
    File newFile = new File(baseDir + strings[1]);
    File testFile = new File(baseDir + strings[6]);
    testFile.delete();
    newFile.renameTo(testFile);

    File keyActiveFile = new File(baseDir + strings[18]);
    File keyInactiveFile = new File(baseDir + strings[22]);
    // State is reset to long term with no expiry, zero checks and previousKey as the active key,
    // while the activation file is held under its backup name.
    CertifyState state = new CertifyState(this, false).load();
    keyActiveFile.renameTo(keyInactiveFile);

    state.shortTerm = false;
    state.expiryTime = 0L;
    state.lastCheckTime = new Date().getTime();
    state.checkCount = 0;
    state.key = state.previousKey;
    state.save();

    keyInactiveFile.delete();

    b.importTable(bTree2);
    for (i = 0; i < size; i++) {
      Profiler.getInstance().save((Profiler.Pro) pStack2.elementAt(i), baseDir, (short) 2,
          ((Profiler.Pro) pStack2.elementAt(i)).mode);
    }
  }

  // --------------------------------------------------------------------------------
  private boolean isVerified() {
    return this.verified;
  }

  public boolean isLicensed()
  {
        // True for a root-type or vendor-type license, or for a timed Debug license when the
        // installation is not limited.
        return this.isVerified() ||
               (this.hasTimedLicense() && !this.limited);
  }

  protected boolean isLimited() {
    return limited;
  }

  public boolean isUnlimited() {
    // Limited installations are never unlimited; without Debug data the answer is true, and with
    // data only licenseData[1] == -1 counts, so standalone {0,0} gives false.
    if (this.limited){
      return false;
    }
    if (this.licenseData != null) {
      return this.licenseData[1] == -1;
    }
    return true;
  }

  int getLevel() {
    // Adds the Debug extra level (negative values counted as 0) to the stored level. A zero total
    // becomes 10 for a standard license, or else 2 when expired; for example stored 0 with data
    // {0,-1} on a long-term vendor license gives 10.
    int value = licenseLevel;
    if (this.licenseData != null) {
      value += Math.max(this.licenseData[1], 0);
    }
    if ((value == 0) && isStandardLicense() ) {
      value = 10;
    }
    if ((value == 0) && expired) {
      value = 2;
    }
    return value;
  }

  protected boolean isActivated() {
    // Activated either by a verified level certificate or by a positive extra level from Debug.
    return activated || hasExtraLevels();
  }

  /**
   * Rewrites the level certificate during migration, only if loadLevel finds a valid one. The
   * level after the first six characters of the friendly name is parsed with Integer.decode, and
   * the larger of it and the passed level is kept: passed 100 and stored 150 give 150.
   */
  private void migrateLevelCertificate(int level) throws CertifyException {
    if (loadLevel()) {
      ObjectInputStream in;
      try {
        in = new ObjectInputStream(new FileInputStream(new File(baseDir +
            strings[13])));
      }
      catch (FileNotFoundException e0) {
        throw new CertifyException(2, 161, strings[14]);
      }
      catch (StreamCorruptedException ex) {
        throw new CertifyException(2, 162, strings[15]);
      }
      catch (IOException ex) {
        throw new CertifyException(2, 163, strings[15]);
      }

      X509Certificate certificate;
      try {
        certificate = new X509Certificate(in);
      }
      catch (Exception e) {
        throw new CertifyException(0, 0, e.getMessage());
      }

      // The level file is moved to the strings[70] name while the new certificate is written and
      // deleted once createCertificate returns.
      Name subject = (Name) certificate.getSubjectDN();
      String userString = (String) subject.getRDNValue(ObjectID.
                                                       friendlyName);

      int safetyLevel = Integer.decode(userString.substring(6)).intValue();
      File temp = new File(baseDir + strings[70]);
      File license = new File(baseDir + strings[13]);
      license.renameTo(temp);

      if (level > safetyLevel) {
        createCertificate(level, DISABLED);
      }
      else {
        createCertificate(safetyLevel, DISABLED);
      }

      temp.delete();
    }

  }

  /**
   * Re-signs the existing level certificate with the current license fingerprint as serial number,
   * so verifyStoredCertificate(false) keeps matching after a renewal replaced the license
   * certificate.
   */
  private void reissueLevelCertificate() throws CertifyException {
    // Only runs when activated or when Debug reports extra levels; otherwise there is no level
    // certificate to carry over.
    if (isActivated()) {

      ObjectInputStream in;
      try {
        in = new ObjectInputStream(new FileInputStream(new File(baseDir +
            strings[13])));
      }
      catch (FileNotFoundException e0) {
        throw new CertifyException(2, 161, strings[14]);
      }
      catch (StreamCorruptedException ex) {
        throw new CertifyException(2, 162, strings[15]);
      }
      catch (IOException ex) {
        throw new CertifyException(2, 163, strings[15]);
      }

      X509Certificate certificate;
      try {
        certificate = new X509Certificate(in);
      }
      catch (Exception e) {
        throw new CertifyException(0, 0, e.getMessage());
      }

      Name subject = (Name) certificate.getSubjectDN();
      String userString = (String) subject.getRDNValue(ObjectID.
                                                       friendlyName);
      int safetyLevel = Integer.decode(userString.substring(6)).intValue();
      File temp = new File(baseDir + strings[70]);
      File license = new File(baseDir + strings[13]);

      license.renameTo(temp);
      // Keeps the level from the old certificate and always writes it as a non-restore
      // certificate.
      createCertificate(safetyLevel, DISABLED);

      temp.delete();
    }
  }

  /**
   * A stored level of 0 returns false and leaves licenseLevel unchanged; level 1 is the trial
   * marker and becomes 0 with expired set. Higher levels are accepted only if the level
   * certificate verifies; write mode skips the serial comparison.
   */
  private boolean loadLevel() throws CertifyException {
    CertifyState state = new CertifyState(this, false);
    state = state.load();
    if (state.level > 0) {
      licenseLevel = state.level;
      if (licenseLevel == 1) {
        licenseLevel = 0;
        expired = true;
        return false;
      }
      return verifyStoredCertificate(true);
    } else {
      return false;
    }
  }

  /**
   * Identical to loadLevel; other classes reach it through loadLevelFallbackOf.
   */
  private boolean loadLevelFallback() throws CertifyException {
    CertifyState state = new CertifyState(this, false);
    state = state.load();
    if (state.level > 0) {
      licenseLevel = state.level;
      if (licenseLevel == 1) {
        licenseLevel = 0;
        expired = true;
        return false;
      }
      return verifyStoredCertificate(true);
    } else {
      return false;
    }
  }

  boolean applyActivationCode(String activationKey) {
    /*
     * Decrypted code: marker byte, mode byte, level byte, signature and two
     * trailing marker bytes.
     */
    boolean flag = CertifyException.flowFlag;

    // Decrypts the hex code with cipherData and accepts two frames: first byte 17 and last bytes
    // 51, 0 for a normal code, or first byte 19 and last bytes 48, 1 for a restore code. Bytes 1
    // and 2 are the operation and level, and bytes 3 to n−3 the signature.
    boolean restore = DISABLED;
    byte key[] = Util.toByteArray(activationKey);
    byte decryptedKey[] = null;

    try {
      decryptedKey = cipherData(ENABLED, key);
    }
    catch (Exception ex) {
      new CertifyError(strings[85]);
      return false;
    }

    if (decryptedKey[0] == 17 &&
        decryptedKey[decryptedKey.length - 2] == 51 &&
        decryptedKey[decryptedKey.length - 1] == 0) {
      restore = DISABLED;
    }
    else {
      if (!(decryptedKey[0] == 19 &&
            decryptedKey[decryptedKey.length - 2] == 48 &&
            decryptedKey[decryptedKey.length - 1] == 1)) {
        new CertifyError(strings[84]);
        return false;
      }
      restore = ENABLED;
    }

    byte levels[] = new byte[2];
    byte signature[] = null;

    levels[0] = decryptedKey[1];
    levels[1] = decryptedKey[2];
    // The signature is n − 5 bytes for a decrypted length n. For restore codes the last 15 bytes
    // of that span move to the front: with n = 50, bytes 33 to 47 fill signature[0..14] and bytes
    // 3 to 32 fill signature[15..44].
    signature = new byte[decryptedKey.length - 5];
    if (!restore) {
      System.arraycopy(decryptedKey, 3, signature, 0, decryptedKey.length - 5);
      if (flag) {
        System.arraycopy(decryptedKey, 3, signature, 15,
                         decryptedKey.length - 5 - 15);
        System.arraycopy(decryptedKey, decryptedKey.length - 2 - 15, signature,
                         0, 15);
      }
    }
    else {
      System.arraycopy(decryptedKey, 3, signature, 15,
                       decryptedKey.length - 5 - 15);
      System.arraycopy(decryptedKey, decryptedKey.length - 2 - 15, signature,
                       0, 15);
    }
    // The signature must cover the current license fingerprint, so a code only works for the
    // license certificate it was issued for.
    if (!verifySignature(signature)) {
      return false;
    }

    int levelValue;
    // Level byte 5, 10, 15 or 20 maps to 50, 100, 150 or 200; 25 also maps to 200; any other byte
    // rejects the code.
    switch (levels[1]) {
      case (byte) 5:
        levelValue = 50;
        if (!flag) {
          break;
        }
      case (byte) 10:
        levelValue = 100;
        if (!flag) {
          break;
        }
      case (byte) 15:
        levelValue = 150;
        if (!flag) {
          break;
        }
      case (byte) 20:
        levelValue = 200;
        if (!flag) {
          break;
        }
      case (byte) 25:
        levelValue = 200;
        if (flag) {
          return false;
        }
        break;
      default:
        return false;
    }

    // Operation 0 writes a new level certificate and replaces the stored level; operation 1
    // requires an existing level certificate bound to this fingerprint and adds to the stored
    // level. Any other operation byte is rejected.
    switch (levels[0]) {
      case (byte) 0: // Replace existing level.
        try {
          createCertificate(levelValue, restore);
        }
        catch (CertifyException ex) {
          new CertifyError(strings[86] + ex.getMessage());
          return false;
        }
        try {
          updateLevel(levelValue, DISABLED);
          activated = loadLevel();
          return true;
        }
        catch (Exception e) {
          return false;
        }
      case (byte) 1: // Add to existing level.
        try {
          if (!verifyStoredCertificate(DISABLED)) {
            return false;
          }
          updateLevel(levelValue, ENABLED);
          activated = loadLevel();
          return true;
        }
        catch (Exception e) {
          return false;
        }
      default:
        return false;
    }
  }

  /**
   * Reloads the state and sets licenseLevel from it before applying the change, then saves the
   * result.
   */
  private void updateLevel(int level, boolean additive) throws CertifyException {
    boolean flag = CertifyException.flowFlag;
    CertifyState certifyState = new CertifyState(this, false);
    certifyState = certifyState.load();
    licenseLevel = certifyState.level;
    if (additive) {
      // Additive codes do nothing, and save nothing, while the stored level is 49 or less.
      if (licenseLevel <= 49) {
        return;
      }
      if (level < 200) {
        certifyState.level += level;
      }
      // Sums above 150 are raised to 1000: 100 plus 100 gives 1000, while 50 plus 50 stays 100. A
      // level of 200 is not added, so stored 100 stays 100 but stored 200 becomes 1000.
      if (certifyState.level > 150) {
        certifyState.level = 1000;
        if (flag) {
          return;
        }
      }
    }
    else if (level < 200) {
      // A replacing code below 200 sets the level directly; 200 and above sets 1000.
      certifyState.level = level;
      if (flag) {
        certifyState.level = 1000;
      }
    }
    else {
      certifyState.level = 1000;
    }
    licenseLevel = certifyState.level;
    certifyState.save();
  }

  /**
   * Missing or unreadable level files throw codes 161 to 163, while a certificate that cannot be
   * parsed or fails root-key verification returns false.
   */
  private boolean verifyStoredCertificate(boolean writeMode) throws CertifyException {
    ObjectInputStream in;
    try {
      in = new ObjectInputStream(new FileInputStream(new File(baseDir +
        strings[13])));
    }
    catch (FileNotFoundException e0) {
      throw new CertifyException(2, 161, strings[14]);
    }
    catch (StreamCorruptedException ex) {
      throw new CertifyException(2, 162, strings[15]);
    }
    catch (IOException ex) {
      throw new CertifyException(2, 163, strings[15]);
    }

    // Load the stored certificate and verify.

    X509Certificate xtmpCertificate;
    DSAPublicKey publicKey;

    try {
      xtmpCertificate = new X509Certificate(in);
    }
    catch (Exception ex) {
      return DISABLED;
    }

    try {
      publicKey = new DSAPublicKey(Desilu.ROOT_PUBLIC_KEY);
      xtmpCertificate.verify(publicKey);
    }
    catch (Exception e) {
      return DISABLED;
    }

    // Outside write mode the serial number must equal the license fingerprint read as a signed
    // BigInteger, the same conversion createCertificate uses when writing it.
    if (!writeMode) {
      if (xtmpCertificate.getSerialNumber().compareTo(new
          BigInteger(licenseCertificate.getFingerprint())) != 0) {
        return DISABLED;
      }
    }
    return ENABLED;
  }

  /**
   * Writes the level certificate: the friendly name is strings[38] followed by the decimal level,
   * the common name depends on restore, and validity spans the whole Date range. Extension,
   * signing and write failures are reported but not thrown.
   */
  private void createCertificate(int level, boolean restore) throws
      CertifyException {

    // This local name hides the static serverCertificate field; the field is not changed here.
    X509Certificate serverCertificate = new X509Certificate();
    AlgorithmID rootSignatureAlgorithm = AlgorithmID.dsaWithSHA1;
    SimpleTimeZone gmt = new SimpleTimeZone(0, "");
    Name subjectDN;

    // Fill all relevant fields of the certificate.
    serverCertificate.setIssuerDN(rootCertificate.getIssuerDN());

    subjectDN = new Name();
    subjectDN.addRDN(ObjectID.commonName, restore ? strings[39] : strings[43] );
    subjectDN.addRDN(ObjectID.friendlyName, strings[38] + String.valueOf(level));

    serverCertificate.setSubjectDN(subjectDN);
    SimpleTimeZone.getDefault();

    serverCertificate.setValidNotBefore(new Date(Long.MIN_VALUE));
    serverCertificate.setValidNotAfter(new Date(Long.MAX_VALUE));
    // Serial number is the signed BigInteger of the license fingerprint, the value
    // verifyStoredCertificate compares in read mode.
    serverCertificate.setSerialNumber(new BigInteger(licenseCertificate.
        getFingerprint()));

    BasicConstraints bc = new BasicConstraints();
    bc.setCa(DISABLED);
    bc.setPathLenConstraint(0);
    bc.setCritical(ENABLED);
    try {
      serverCertificate.addExtension(bc);
    }
    catch (X509ExtensionException e0) {
      throw new CertifyException(5,151,strings[16]);
    }

    // Add the key usage extension.
    KeyUsage keyUsage = new KeyUsage(1);
    keyUsage.setCritical(ENABLED);
    try {
      serverCertificate.addExtension(keyUsage);
    }
    catch (X509ExtensionException e3) {
      throw new CertifyException(5,152,strings[16]);
    }

    KeyPair serverKeyPair;
    try {
      // Both the certified key and the signing key are the embedded root pair, so
      // verifyStoredCertificate can check the result with the root public key.
      serverKeyPair = new KeyPair(new DSAPublicKey(Desilu.ROOT_PUBLIC_KEY), new DSAPrivateKey(Desilu.ROOT_KEY));
    }
    catch (InvalidKeyException ike2) {
      throw new CertifyException(5,155,strings[16]);
    }

    try {
      // Add the subject key identifier.
      SubjectKeyIdentifier sKeyIdentifier =
          new SubjectKeyIdentifier(serverKeyPair.getPublic());
      serverCertificate.addExtension(bc);
      serverCertificate.addExtension(sKeyIdentifier);
      serverCertificate.addExtension(keyUsage);
      serverCertificate.setPublicKey(serverKeyPair.getPublic());
    }
    catch (Exception ex) {
      new CertifyError(strings[40] + ex.getMessage());
    }
    try {
      serverCertificate.sign(rootSignatureAlgorithm,
                             serverKeyPair.getPrivate());
    }
    catch (Exception ex) {
      new CertifyError(strings[41] + ex.getMessage());
    }

    try { // Write the certificate to the level file
      ObjectOutputStream output =
          new ObjectOutputStream(new FileOutputStream(new File(baseDir +
          strings[13])));
      serverCertificate.writeTo(output);
      output.close();
    }
    catch (Exception ex) {
      new CertifyError(strings[42] + ex.getMessage());
      ex.printStackTrace();
    }
  }

  /**
   * Converts symbol indices to bytes: for a symbol at index a of KEY_ALPHABET, a shifted by the
   * bit count is added and 5 bits are counted. While more than 8 bits are pending, the low byte is
   * emitted. Example: indices 3 then 1 give 3 + (1 << 5) = 35 with 10 bits, so byte 35 is emitted
   * and 2 bits remain.
   */
  byte[] decodeActivationKey(String key) {

    // Decodes a key of 5-bit characters into bytes.
    boolean flag = CertifyException.flowFlag;

    Vector bytes = new Vector();
    int scale = 0;
    int accumulate = 0;
    byte newChar = 0;

    int s = 0;
    // The loop runs length − 1 times, and symbols outside the alphabet are skipped without adding
    // bits.
    while (s < key.length() - 1) {
      newChar = (byte) Character.toUpperCase((char) newChar);
      if (flag) {
        return new byte[0];
      }
      int a = 0;
      while (a < Desilu.KEY_ALPHABET.length && Desilu.KEY_ALPHABET[a] != newChar) {
        a++;
      }
      if (a != Desilu.KEY_ALPHABET.length) {
        // 5 bit to 8 bit accumulator.
        accumulate += a << scale;
        scale += 5;
        while (scale > 8) {
          bytes.addElement(new Byte((byte) (accumulate & 0xFF)));
          scale -= 8;
          accumulate >>= 8;
        }
      }
      s++;
    }
    bytes.trimToSize();

    byte[] decodedBytes = new byte[bytes.size()];
    for (int i = 0; i < bytes.size(); i++) {
      decodedBytes[i] = ((Byte) bytes.elementAt(i)).byteValue();
    }

    return decodedBytes;
  }

  private String formatKeyStub(String keyStub) {
    return null;
  }

  /**
   * Assigns the trial marker level 1 only when no level is stored yet, saves it, logs the event
   * through Bane and marks the license expired.
   */
  private void activateTrial() {

    CertifyState certifyState = null;

    try {
      certifyState = new CertifyState(this, false);
      certifyState = certifyState.load();
    }
    catch (CertifyException ex) {
    }

    if (certifyState.level == 0) {
      // Only assign a trial level if no level is set yet.
      certifyState.level = 1;

      try {
        certifyState.save();
        Bane.getInstance().logEvent(strings[12], "", "", "", "",
                               "", "", "", "", "", "", ENABLED);
        expired = ENABLED;
      }
      catch (CertifyException ex) {
      }
    }
  }

  protected String getBaseDir() {
    return baseDir;
  }

  /**
   * Root and vendor types count as verified; partner type does not, and an unknown prefix throws
   * from getLicenseType.
   */
  protected boolean checkVerified() throws CertifyException {
    if (getLicenseType() < 3) {
      return ENABLED;
    }
    return DISABLED;
  }

  /**
   * Replaces the encrypted key file, encrypting with the same cipherData used for activation codes
   * in encrypt mode.
   */
  protected void writeEncryptedKey(byte[] key) throws Exception {
    File encryptedKeyFile = new File(baseDir + strings[11]);
    if (encryptedKeyFile.exists()) {
      encryptedKeyFile.delete();
    }
    byte[] encryptedKey = cipherData(DISABLED, key);
    Util.toString(encryptedKey);
    Util.saveToFile(encryptedKey, baseDir + strings[11]);
  }

  /**
   * Only creates the file when missing, so an existing encrypted key is kept; renewShortLicense
   * calls writeEncryptedKey instead to replace it.
   */
  protected void ensureEncryptedKey() throws Exception {
    File encryptedKeyFile = new File(baseDir + strings[11]);

    // to avoid re-encrypting the key
    if (!encryptedKeyFile.exists()) {
      byte plainKey[] = readStoredKey();
      byte[] encryptedKey = cipherData(DISABLED, plainKey);
      Util.toString(encryptedKey);
      Util.saveToFile(encryptedKey, baseDir + strings[11]);
    }
  }

  /**
   * Verifies the current license certificate with the embedded root public key and maps each
   * failure type to codes 127 to 130.
   */
  protected void verifyLicenseCertificate() throws CertifyException {
    try {
      licenseCertificate.verify(new DSAPublicKey(Desilu.ROOT_PUBLIC_KEY));
    }
    catch (CertificateException ex) {
      throw new CertifyException(TYPE_ROOT,127,strings[9]);
    }
    catch (InvalidKeyException ex1) {
      throw new CertifyException(TYPE_ROOT,128,strings[9]);
    }
    catch (SignatureException ex2) {
      throw new CertifyException(TYPE_ROOT,129,strings[9]);
    }
    catch (NoSuchAlgorithmException ex3) {
      throw new CertifyException(2,130,strings[16]);
    }
    catch (NoSuchProviderException ex4) {
      throw new CertifyException(3, 130, strings[17]);
    }
  }

  /**
   * mode true decrypts, false encrypts, with the cipher named by strings[64] from provider
   * strings[25]; every cipher failure becomes a CertifyException with codes 131 to 137.
   */
  byte[] cipherData(boolean mode, byte[] plainKey) throws InvalidKeyException,
      CertifyException {

    Cipher cipher = null;
    try {
      cipher = Cipher.getInstance(strings[64], strings[25]);
    }
    catch (NoSuchProviderException ex) {
      throw new CertifyException(3,131,strings[17]);
    }
    catch (NoSuchAlgorithmException ex1) {
      throw new CertifyException(3,132,strings[16]);
    }
    catch (NoSuchPaddingException ex) {
      throw new CertifyException(3,133,strings[16]);
    }

    // The salt is byte 3 of the root certificate fingerprint repeated eight times, with iteration
    // count 5, and the password wraps the root issuer common name. All inputs come from the
    // embedded root certificate, so codes encrypted on one installation decrypt on any other.
    byte[] salt = new byte[8];
    byte[] fingerprint = rootCertificate.getFingerprint();
    for (int i = 0; i < 8; i++) {
      salt[i] = fingerprint[3];
    }
    IaikPBEParameterSpec pbeParamSpec = new IaikPBEParameterSpec(salt, 5);
    Name issuer = (Name) rootCertificate.getIssuerDN();
    String subj = strings[67] + (String) issuer.getRDNValue(ObjectID.commonName) + strings[69];

    PBEKey pbeKey = new PBEKey(subj);

    try {
      if (mode) {
        cipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
        return cipher.doFinal(plainKey);
      }
      cipher.init(Cipher.ENCRYPT_MODE, pbeKey, pbeParamSpec);
      return cipher.doFinal(plainKey);
    }
    catch (IllegalBlockSizeException e) {
      throw new CertifyException(3, 134, strings[66]);
    }
    catch (BadPaddingException e1) {
      throw new CertifyException(3, 135, strings[68]);
    }
    catch (InvalidAlgorithmParameterException e2) {
      throw new CertifyException(3, 136, strings[45]);
    }
    catch (InvalidKeyException e3) {
      throw new CertifyException(3, 137, strings[65]);
    }
  }

  /**
   * Reader methods pass mode 1 and writer methods mode 2; the boolean chooses the secure or plain
   * variant of CertifyStream.
   */
  public CertifyStream openSecureReader(File file) throws CertifyException {
    return new CertifyStream(this, 1, true,
                             file.getAbsolutePath());
  }

  public CertifyStream openSecureWriter(File file) throws CertifyException {
    return new CertifyStream(this, 2, true,
                             file.getAbsolutePath());
  }

  public CertifyStream openPlainReader(File file) throws CertifyException {
    return new CertifyStream(this, 1, DISABLED,
                             file.getAbsolutePath());
  }

  public CertifyStream openPlainWriter(File file) throws CertifyException {
    return new CertifyStream(this, 2, DISABLED,
                             file.getAbsolutePath());
  }

  /**
   * Root-type license: long validity, issued under the server certificate's issuer name and signed
   * with the trial key, common name strings[47].
   */
  private X509Certificate createRootCertificate(long currentTime, KeyPair keyPair) throws CertifyException {
    try {
      return buildCertificate(currentTime, longValidity, keyPair,
      serverCertificate, new DSAPrivateKey(Desilu.TRIAL_KEY),
      strings[47], strings[46]);
    }
    catch (InvalidKeyException e) {
      throw new CertifyException(TYPE_PARTNER, 148, strings[45]);
    }
  }

  /**
   * Vendor-type license signed with the vendor key; the short-term variant uses shortValidity,
   * which isShortTerm later recognises.
   */
  private X509Certificate createVendorCertificate(long currentTime, KeyPair keyPair, boolean longTerm, boolean trial) throws CertifyException {
    try {
      if (longTerm) {
        return buildCertificate(currentTime, longValidity, keyPair,
         vendorCertificate, new DSAPrivateKey(Desilu.VENDOR_KEY), trial ?
         strings[8] : strings[4], strings[3]);
      } else {
        return buildCertificate(currentTime, shortValidity, keyPair,
         vendorCertificate, new DSAPrivateKey(Desilu.VENDOR_KEY), strings[4],
         strings[3]);
      }
    }
    catch (InvalidKeyException e) {
      throw new CertifyException(TYPE_PARTNER, 149, strings[45]);
    }
  }

  /**
   * Partner-type license with common name strings[53], so a license built here is treated as
   * limited on the next start.
   */
  private X509Certificate createPartnerCertificate(long currentTime, KeyPair keyPair) throws CertifyException {
    try {
      return buildCertificate(currentTime, longValidity, keyPair,
      partnerCertificate, new DSAPrivateKey(Desilu.PARTNER_KEY), strings[53], strings[93]);
    }
    catch (InvalidKeyException e) {
      throw new CertifyException(TYPE_PARTNER, 150, strings[45]);
    }
  }

  /**
   * The span between notBefore and notAfter is exactly valid, which isShortTerm depends on; the
   * serial number is the constant 2. Failures in key setup or signing are reported and the
   * certificate is still returned.
   */
  private X509Certificate buildCertificate(long currentTime, long valid, KeyPair keyPair,
  X509Certificate issuer, DSAPrivateKey issuerKey, String call, String alias) throws CertifyException {

    X509Certificate cert = new X509Certificate();
    AlgorithmID rootSignatureAlgorithm = AlgorithmID.dsaWithSHA1;
    SimpleTimeZone gmt = new SimpleTimeZone(0, "");
    Name subjectDN;

    // Fill all relevant fields of the certificate.
    cert.setIssuerDN(issuer.getIssuerDN());

    subjectDN = new Name();
    subjectDN.addRDN(ObjectID.commonName, call);
    subjectDN.addRDN(ObjectID.friendlyName, alias);
    cert.setSubjectDN(subjectDN);
    SimpleTimeZone.getDefault();

    cert.setValidNotBefore(new Date(currentTime));
    cert.setValidNotAfter(new Date(currentTime + valid));
    cert.setSerialNumber(BigInteger.valueOf(2L));

    BasicConstraints bc = new BasicConstraints();
    bc.setCa(DISABLED);
    bc.setPathLenConstraint(0);
    bc.setCritical(ENABLED);
    try {
      cert.addExtension(bc);
    }
    catch (X509ExtensionException imp) {
      throw new CertifyException(5,151,strings[16]);
    }

    // Add the key usage extension.
    KeyUsage keyUsage = new KeyUsage(13);
    keyUsage.setCritical(ENABLED);
    try {
      cert.addExtension(keyUsage);
    }
    catch (X509ExtensionException e3) {
      throw new CertifyException(5,152,strings[16]);
    }

    try {
      // Add the subject key identifier.
      SubjectKeyIdentifier sKeyIdentifier =
          new SubjectKeyIdentifier(keyPair.getPublic());
      cert.addExtension(bc);
      cert.addExtension(sKeyIdentifier);
      cert.addExtension(keyUsage);
      cert.setPublicKey(keyPair.getPublic());
    }
    catch (Exception ex) {
      new CertifyError(strings[57] + ex.getMessage());
    }
    try {
      cert.sign(rootSignatureAlgorithm, issuerKey);
    }
    catch (Exception ex) {
      new CertifyError(strings[58] + ex.getMessage());
    }

    return cert;
  }

  private void logKeyPairs(KeyPair rootKeyPair, KeyPair trialKeyPair) {
  }

  /**
   * Regroups the characters into pairs and converts the result with Util.toByteArray.
   */
  byte[] parseHexKey(String keyString) {
    int pos = 0;
    String keyStr = "";
    String candidate = "";

    while ( (pos = keyString.indexOf("")) > 0) {
      candidate = keyString.substring(0, pos);
      while (candidate.length() > 1) {
        keyStr = keyStr + candidate.substring(0, 2) + "";
        candidate = candidate.substring(2);
      }
      keyString = keyString.substring(pos + 1);
    }
    candidate = keyString;
    while (candidate.length() > 2) {
      keyStr = keyStr + candidate.substring(0, 2) + "";
      candidate = candidate.substring(2);
    }
    keyStr = keyStr + candidate;
    return Util.toByteArray(keyStr);
  }


  /**
   * Verifies that the given bytes are a signature, by the embedded root public key, over the
   * current license fingerprint. Setup failures report an error and return false; a verify
   * exception returns false without a report.
   */
  boolean verifySignature(byte[] fingerprint) {

    Signature signature = null;
    try {
      signature = Signature.getInstance(strings[2]);
    }
    catch (NoSuchAlgorithmException ex) {
      new CertifyError(strings[30]+ex.getMessage());
      return DISABLED;
    }
    try {
      signature.initVerify(new DSAPublicKey(Desilu.ROOT_PUBLIC_KEY));
    }
    catch (InvalidKeyException e) {
      new CertifyError(strings[29]+e.getMessage());
      return DISABLED;
    }
    try {
      signature.update(getLicenseFingerprint());
    }
    catch (SignatureException e2) {
      new CertifyError(strings[31]+e2.getMessage());
      return DISABLED;
    }

    try {
      return signature.verify(fingerprint);
    }
    catch (SignatureException sie) {
      return false;
    }
  }

  /**
   * Returns 0 on failure, 1 when the signature verifies as given, and 2 when it verifies after
   * swapping bytes 5/17, 11/13 and 26/33. The caller's array is changed in place: after result 2
   * it keeps the swapped order, after result 0 it is restored from the copy.
   */
  int verifyWithRepair(byte[] fingerprint) {

    boolean legacy = DISABLED;
    int response = 0;

    Signature signature = null;
    try {
      signature = Signature.getInstance(strings[2]);
    }
    catch (NoSuchAlgorithmException ex) {
      ex.printStackTrace();
      return 0;
    }
    try {
      signature.initVerify(licenseCertificate.getPublicKey());
    }
    catch (InvalidKeyException e) {
      e.printStackTrace();
      return 0;
    }
    try {
      signature.update(Desilu.ROOT_KEY);
    }
    catch (SignatureException e2) {
      e2.printStackTrace();
      return 0;
    }
    try {
      response = signature.verify(fingerprint) ? 1 : 0;
    }
    catch (SignatureException sie) {
      response = 0;
    }

    // The retry path needs at least 34 bytes, since index 33 is swapped.
    byte[] source = new byte[fingerprint.length];
    if (response == 0) {
      System.arraycopy(fingerprint, 0, source, 0, fingerprint.length);

      // Retry with the legacy byte order.
      byte swapByte;
      swapByte = fingerprint[5];
      fingerprint[5] = fingerprint[17];
      fingerprint[17] = swapByte;

      swapByte = fingerprint[11];
      fingerprint[11] = fingerprint[13];
      fingerprint[13] = swapByte;

      swapByte = fingerprint[26];
      fingerprint[26] = fingerprint[33];
      fingerprint[33] = swapByte;

      response = verifyPlain(fingerprint) ? 1 : 0;
      legacy = response != 0;
    }
    if (response == 0) {
      System.arraycopy(source, 0, fingerprint, 0, fingerprint.length);
      return 0;
    }
    return legacy ? 2 : 1;
  }

  /**
   * Same check as the first step of verifyWithRepair, without any byte swapping or copying.
   */
  private boolean verifyPlain(byte[] fingerprint) {

    int response = 0;

    Signature signature = null;
    try {
      signature = Signature.getInstance(strings[2]);
    }
    catch (NoSuchAlgorithmException ex) {
      ex.printStackTrace();
      return DISABLED;
    }
    try {
      signature.initVerify(licenseCertificate.getPublicKey());
    }
    catch (InvalidKeyException e) {
      e.printStackTrace();
      return DISABLED;
    }
    try {
      signature.update(Desilu.ROOT_KEY);
    }
    catch (SignatureException e2) {
      e2.printStackTrace();
      return DISABLED;
    }
    try {
      response = signature.verify(fingerprint) ? 1 : 0;
    }
    catch (SignatureException sie) {
      response = 0;
    }

    return response != 0;
  }

  /**
   * Tries the public key of the previous license file (strings[1]) first, if it can be read, and
   * the current license key only if that check returns false. An exception in either check returns
   * false at once.
   */
  boolean verifyWithFallbackKey(byte[] fingerprint) {

    Signature signature = null;
    try {
      signature = Signature.getInstance(strings[2]);
    }
    catch (NoSuchAlgorithmException ex) {
      ex.printStackTrace();
      return DISABLED;
    }
    X509Certificate oldCertificate = null;
    boolean failure = DISABLED;
    try {
      ObjectInputStream dataIn = new ObjectInputStream(new FileInputStream(new
          File(baseDir + strings[1])));
      oldCertificate = new X509Certificate(dataIn);
      dataIn.close();
    }
    catch (Exception e) {
      e.printStackTrace();
      failure = ENABLED;
    }

    // First check with old certificate.
    boolean response = false;
    if (!failure) {
      try {
        signature.initVerify(oldCertificate.getPublicKey());
      }
      catch (InvalidKeyException e) {
        e.printStackTrace();
        return DISABLED;
      }
      try {
        signature.update(Desilu.ROOT_KEY);
      }
      catch (SignatureException e2) {
        e2.printStackTrace();
        return DISABLED;
      }
      try {
        response = signature.verify(fingerprint);
      }
      catch (SignatureException sie) {
        sie.printStackTrace();
        return DISABLED;
      }
    }

    if (response == false) {
      try {
        signature.initVerify(licenseCertificate.getPublicKey());
      }
      catch (InvalidKeyException e) {
        e.printStackTrace();
        return DISABLED;
      }
      try {
        signature.update(Desilu.ROOT_KEY);
      }
      catch (SignatureException e2) {
        e2.printStackTrace();
        return DISABLED;
      }
      try {
        response = signature.verify(fingerprint);
      }
      catch (SignatureException sie) {
        sie.printStackTrace();
        return DISABLED;
      }
    }
    return response;
  }

  // -------------------------------------------------------------
  public void openMainDialog() {
    new MainDialog(this);
  }

  public void openActivationDialog() {
    new ActivationDialog(this);
  }

  // -------------------------------------------------------------
  void onStatus(String key1, String key2) {
  }

  /**
   * Classifies the license certificate by its validity span: within 1 second of shortValidity
   * gives true, within 1 second of longValidity gives false, and any other span throws code 160.
   */
  boolean isShortTerm() throws CertifyException {
    long notBefore = licenseCertificate.getNotBefore().getTime();
    long period = licenseCertificate.getNotAfter().getTime() - notBefore;
    // Include 1 second jitter tolerance.
    if (period < shortValidity + 1000 && period > shortValidity - 1000) {
      return ENABLED;
    }
    if (period < longValidity + 1000 && period > longValidity - 1000) {
      return DISABLED;
    }
    throw new CertifyException(TYPE_ROOT, 160, strings[37]);
  }

  /**
   * Turns the current license into a long-term vendor certificate in place: the serial comes from
   * the fingerprint before the change, and notAfter becomes notBefore plus longValidity, so
   * isShortTerm then returns false. The old file is renamed to strings[7] before the new one is
   * written.
   */
  void reissueCertificate(int type) throws CertifyException {

    Vector data1 = saveState();
    long currentTime = licenseCertificate.getNotBefore().getTime() +
                                                              longValidity;
    BigInteger serialNumber = new BigInteger(licenseCertificate.getFingerprint());
    licenseCertificate.setValidNotAfter(new Date(currentTime));
    licenseCertificate.setSerialNumber(serialNumber);

    Name newDN = new Name();
    // Types above 1 get common name strings[8], others the vendor prefix strings[4].
    newDN.addRDN(ObjectID.commonName, type > 1 ?
                 strings[8] : strings[4]);
    newDN.addRDN(ObjectID.friendlyName, strings[3]);

    licenseCertificate.setSubjectDN(newDN);
    AlgorithmID rootSignatureAlgorithm = AlgorithmID.dsaWithSHA1;
    try {
      licenseCertificate.sign(rootSignatureAlgorithm,
                              new DSAPrivateKey(Desilu.VENDOR_KEY));
    }
    catch (CertificateException e) {
      e.printStackTrace();
      new CertifyError(strings[5] + e.getMessage());
    }
    catch (InvalidKeyException e) {
      e.printStackTrace();
      new CertifyError(strings[5] + e.getMessage());
    }
    catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
      new CertifyError(strings[5] + e.getMessage());
    }

    File licenseFile = new File(baseDir + strings[6]);
    File licenseCopy = new File(licenseFile.getAbsolutePath());
    File backup = new File(baseDir + strings[7]);
    licenseCopy.renameTo(backup);
    ObjectOutputStream output = null;
    // Write the certificate to the new license file
    try {
      output = new ObjectOutputStream(new FileOutputStream(licenseFile));
    }
    catch (FileNotFoundException e) {
      e.printStackTrace();
      new CertifyError(strings[5] + e.getMessage());
    }
    catch (IOException ex) {
      ex.printStackTrace();
      new CertifyError(strings[5] + ex.getMessage());
    }

    try {
      licenseCertificate.writeTo(output);
    }
    catch (IOException ex1) {
      ex1.printStackTrace();
      new CertifyError(strings[5] + ex1.getMessage());
    }

    try {
      output.close();
    }
    catch (IOException ex2) {
      ex2.printStackTrace();
      new CertifyError(strings[5] + ex2.getMessage());
    }

    // Writes back the Bane and Profiler data captured before the license file changed.
    restoreState(data1);

  }

  /**
   * Prefixes are tested in a fixed order: root (strings[47]), then vendor (strings[4]), then
   * partner (strings[53]); the first match wins, and no match throws code 159.
   */
  int getLicenseType() throws CertifyException {
    int licenseType = 0;
    String className = ((Name) licenseCertificate.getSubjectDN()).getRDN(
        ObjectID.
        commonName);
    if (className.startsWith(strings[47])) {
      licenseType = TYPE_ROOT;
    } else if (className.startsWith(strings[4])) {
      licenseType = TYPE_VENDOR;
    } else if (className.startsWith(strings[53])) {
      licenseType = TYPE_PARTNER;
    } else {
      throw new CertifyException(TYPE_ROOT, 159, strings[52]);
    }
    return licenseType;
  }

  /**
   * Returns a two-element Vector: the exported Bane table at index 0 and a Vector of Profiler.Pro
   * for each file in baseDir ending with strings[28] or strings[27] at index 1. restoreState
   * expects this exact layout.
   */
  private Vector saveState() throws CertifyException {
    File targetDir = new File(baseDir);
    Vector stack1 = new Vector();
    File[] targetFiles = targetDir.listFiles();
    int i;
    if (targetFiles != null) {
      for (i = 0; i < targetFiles.length; i++) {
        File f = targetFiles[i];
        if (f.isFile()) {
          String nm = f.getName();
          if (nm.endsWith(strings[28]) || nm.endsWith(strings[27])) {
            stack1.addElement(nm);
          }
        }
      }
    }
    stack1.trimToSize();
    int size = stack1.size();
    Vector pStack2 = new Vector(size);
    Profiler p = null;
    // During migration fresh Bane and Profiler objects are used, since the singletons are not used
    // while the Certify singleton is being built.
    if (migrating) {
      p = new Profiler(this);
    } else {
      p = Profiler.getInstance();
    }
    for (i = 0; i < size; i++) {
      pStack2.addElement(p.load(baseDir + (String) stack1.elementAt(i), (short) 2));
    }
    Vector data = new Vector(2);
    Bane b = null;
    if (migrating) {
      b = new Bane(this);
    } else {
      b = Bane.getInstance();
    }
    data.addElement(b.exportTable());
    data.addElement(pStack2);
    return data;
  }

  /**
   * Imports the Bane table before saving the profiles, through the same instance choice as
   * saveState.
   */
  private void restoreState(Vector data) throws CertifyException {
    Bane b = null;
    if (migrating) {
      b = new Bane(this);
    } else {
      b = Bane.getInstance();
    }
    b.importTable((Hashtable) data.elementAt(0));
    Vector pStack_2 = (Vector) data.elementAt(1);
    Profiler p = null;
    if (migrating) {
      p = new Profiler(this);
    } else {
      p = Profiler.getInstance();
    }
    for (int pi = 0; pi < pStack_2.size(); pi++) {
      p.save((Profiler.Pro) pStack_2.elementAt(pi), baseDir, (short) 2,
          ((Profiler.Pro) pStack_2.elementAt(pi)).mode);
    }
  }

  /**
   * Order matters: snapshot, new key and state, activation file swapped behind a backup, state
   * saved, new short vendor certificate written, then snapshot, encrypted key and level
   * certificate restored. A failed file creation restores the backup and throws code 156; a failed
   * certificate write renames the files back and returns.
   */
  public void renewShortLicense() throws CertifyException {
    Vector data_ = saveState();

    KeyPair keyPair = null;
    try {
      DSAKeyPairGenerator kpg = (DSAKeyPairGenerator) (Object)
                                DSAKeyPairGenerator.getInstance(strings[2],strings[25]);
      kpg.initialize(2048);
      keyPair = kpg.generateKeyPair();
    }
    catch (Exception ex) {
      new CertifyError(strings[5] + ex.getMessage());
    }
    long currentTime = new Date().getTime();
    CertifyState certifyState =  new CertifyState(this,false).load();
    certifyState.renewalTime = currentTime;
    // previousKey keeps the replaced key so rollbackLicense can return to it after a failed
    // short-term check.
    certifyState.previousKey = certifyState.key;
    certifyState.key = ((DSAPrivateKey) keyPair.getPrivate()).getEncoded();
    certifyState.shortTerm = ENABLED;
    certifyState.expiryTime = currentTime + shortValidity;
    certifyState.lastCheckTime = currentTime;
    certifyState.checkCount = 1;

    File oldActivationModeFile = new File(baseDir + strings[18]);
    File activationModeFileBackup = new File(baseDir + strings[22]);
    oldActivationModeFile.renameTo(activationModeFileBackup);
    File activationModeFile = new File(baseDir + strings[18]);
    activationModeFile.delete();

    try {
      if (!activationModeFile.createNewFile()) {
        new CertifyError(strings[55]);
        activationModeFileBackup.renameTo(activationModeFile);
        throw new CertifyException(2, 156, strings[26]);
      }
    }
    catch (IOException ioe) {
      activationModeFileBackup.renameTo(activationModeFile);
      throw new CertifyException(2, 156, strings[26]);
    }

    certifyState.save();
    licenseCertificate = createVendorCertificate(currentTime, keyPair,
    DISABLED, DISABLED);

    // The current license file moves to strings[1], the name rollbackLicense and
    // verifyWithFallbackKey read as the previous license.
    File oldLicenseFile = new File(baseDir + strings[1]);
    new File(baseDir + strings[6]).renameTo(oldLicenseFile);

    File licenseFile = new File(baseDir + strings[6]);
    try {
      ObjectOutputStream output = new ObjectOutputStream(new FileOutputStream(
          licenseFile));
      licenseCertificate.writeTo(output);
      output.close();
    }
    catch (Exception ex1) {
      oldLicenseFile.renameTo(licenseFile);
      activationModeFileBackup.renameTo(activationModeFile);
      new CertifyError(strings[54] + ex1.getMessage());
      return;
    }

    activationModeFileBackup.delete();

    restoreState(data_);
    try {
      writeEncryptedKey( ( (DSAPrivateKey) keyPair.getPrivate()).getEncoded());
    }
    catch (Exception e) {
      new CertifyError(strings[56] + e.getMessage());
    }
    try {
      // Reissuing binds the level certificate to the new fingerprint; without it
      // verifyStoredCertificate(false) would reject the stored level.
      reissueLevelCertificate();
    }
    catch (CertifyException e) {
      e.printStackTrace();
      new CertifyError(strings[19] + e.getMessage());
    }
    verified = checkVerified();
  }

  /**
   * Same sequence as renewShortLicense, but with long expiry and a partner-type certificate, and
   * without rewriting the encrypted key file.
   */
  public void renewLongLicense() throws CertifyException {
    Vector data_ = saveState();

    KeyPair keyPair = null;
    try {
      DSAKeyPairGenerator kpg = (DSAKeyPairGenerator) (Object)
                                DSAKeyPairGenerator.getInstance(strings[2],strings[25]);
      kpg.initialize(2048);
      keyPair = kpg.generateKeyPair();
    }
    catch (Exception ex) {
      new CertifyError(strings[20] + ex.getMessage());
    }
    long currentTime = new Date().getTime();

    CertifyState certifyState =  new CertifyState(this,false).load();
    certifyState.renewalTime = currentTime;
    certifyState.previousKey = certifyState.key;
    certifyState.key = ((DSAPrivateKey) keyPair.getPrivate()).getEncoded();
    certifyState.shortTerm = DISABLED;
    certifyState.expiryTime = currentTime + longValidity;
    certifyState.lastCheckTime = currentTime;
    certifyState.checkCount = 1;

    File oldActivationModeFile = new File(baseDir + strings[18]);
    File activationModeFileBackup = new File(baseDir + strings[22]);
    oldActivationModeFile.renameTo(activationModeFileBackup);
    File activationModeFile = new File(baseDir + strings[18]);
    activationModeFile.delete();

    try {
      if (!activationModeFile.createNewFile()) {
        new CertifyError(strings[33]);
        activationModeFileBackup.renameTo(activationModeFile);
        throw new CertifyException(2, 156, strings[26]);
      }
    }
    catch (IOException ioe) {
      activationModeFileBackup.renameTo(activationModeFile);
      throw new CertifyException(2,156,strings[26]);
    }

    certifyState.save();
    licenseCertificate = createPartnerCertificate(currentTime, keyPair);

    File oldLicenseFile = new File(baseDir + strings[1]);
    new File(baseDir + strings[6]).renameTo(oldLicenseFile);

    File licenseFile = new File(baseDir + strings[6]);
    try {
      ObjectOutputStream output = new ObjectOutputStream(new FileOutputStream(
          licenseFile));
      licenseCertificate.writeTo(output);
      output.close();
    }
    catch (Exception ex1) {
      oldLicenseFile.renameTo(licenseFile);
      activationModeFileBackup.renameTo(activationModeFile);
      new CertifyError(strings[34] + ex1.getMessage());
      return;
    }

    activationModeFileBackup.delete();

    restoreState(data_);
    try {
      reissueLevelCertificate();
    }
    catch (CertifyException e) {
      e.printStackTrace();
      new CertifyError(strings[19] + e.getMessage());
    }
    verified = checkVerified();
  }

  /**
   * Like renewLongLicense but issues a root-type certificate, keeps renewalTime and previousKey,
   * and saves the old license under strings[24] instead of strings[1].
   */
  private void renewFallbackLicense() throws CertifyException {
    Vector data_ = saveState();

    KeyPair keyPair = null;
    try {
      DSAKeyPairGenerator kpg = (DSAKeyPairGenerator) (Object)
                                DSAKeyPairGenerator.getInstance(strings[2],strings[25]);
      kpg.initialize(2048);
      keyPair = kpg.generateKeyPair();
    }
    catch (Exception ex) {
      new CertifyError(strings[20] + ex.getMessage());
    }
    long currentTime = new Date().getTime();
    CertifyState certifyState = new CertifyState(this, false).load();
    certifyState.key = ((DSAPrivateKey) keyPair.getPrivate()).getEncoded();
    certifyState.shortTerm = DISABLED;
    certifyState.expiryTime = currentTime + 788940000000L;
    certifyState.lastCheckTime = currentTime;
    certifyState.checkCount = 1;
    File oldActivationModeFile = new File(baseDir + strings[18]);
    File activationModeFileBackup = new File(baseDir + strings[22]);
    oldActivationModeFile.renameTo(activationModeFileBackup);
    File activationModeFile = new File(baseDir + strings[18]);
    activationModeFile.delete();

    try {
      if (!activationModeFile.createNewFile()) {
        new CertifyError(strings[21]);
        activationModeFileBackup.renameTo(activationModeFile);
        throw new CertifyException(2, 156, strings[26]);
      }
    }
    catch (IOException ioe) {

      activationModeFileBackup.renameTo(activationModeFile);
      throw new CertifyException(2, 156, strings[26]);

    }
    certifyState.save();
    licenseCertificate = createRootCertificate(currentTime, keyPair);

    File oldLicenseFile = new File(baseDir + strings[24]);
    new File(baseDir + strings[6]).renameTo(oldLicenseFile);
    File licenseFile = new File(baseDir + strings[6]);
    try {
      ObjectOutputStream output = new ObjectOutputStream(new FileOutputStream(
          licenseFile));
      licenseCertificate.writeTo(output);
      output.close();
    }
    catch (Exception ex1) {
      oldLicenseFile.renameTo(licenseFile);
      activationModeFileBackup.renameTo(activationModeFile);
      new CertifyError(strings[23] + ex1.getMessage());
      return;
    }

    activationModeFileBackup.delete();

    restoreState(data_);
    try {
      reissueLevelCertificate();
    }
    catch (CertifyException e) {
      e.printStackTrace();
      new CertifyError(strings[19] + e.getMessage());
    }
    verified = checkVerified();
  }

  /**
   * Translates first, then pads both sides by (width − length) / 2 using integer division: width
   * 20 and a 7-character text give 6 on each side. A text longer than width gives a negative
   * count.
   */
  private String centerText(String text, int width) {
    text = translate(text);
    int pos = (width - text.length()) / 2;
    text = StringUtils.padLeft(text, ' ', pos);
    text = StringUtils.padRight(text, ' ', pos);
    return text;
  }

  /**
   * Any exception from I18n falls back to the untranslated text.
   */
  private String translate(String text) {
    String newText;
    try {
      newText = I18n.getInstance().translate(text, "");
    }
    catch (Exception e) {
      newText = text;
    }
    return newText;
  }

  /**
   * @return boolean true if the first license value is positive.
   */
  public boolean hasTimedLicense() {
    return licenseData != null && licenseData[0] > 0;
  }

  /**
   * @return boolean true if the second license value, which is added to the
   *         level, is positive.
   */
  public boolean hasExtraLevels() {
    return licenseData != null && licenseData[1] > 0;
  }

  /**
   * @return boolean true if the first license value is Integer.MAX_VALUE.
   */
  public boolean isPermanentLicense() {
    return licenseData != null && licenseData[0] == Integer.MAX_VALUE;
  }

  /**
   * Standard means a long-term vendor license or a timed Debug license; any exception, including
   * an unknown prefix, counts as not standard.
   */
  public boolean isStandardLicense() {
    try {
      return ( (getLicenseType() == 2 && !isShortTerm()) || hasTimedLicense());
    }
    catch (Exception ex) {
      return DISABLED;
    }
  }

  /**
   * Stops the refresher if one was started and closes Debug, ignoring any error from closing.
   */
  public static void shutdown() {
    if (instance != null && instance.monitor != null) {
      instance.monitor.stop();
    }
    try { Debug.close(); } catch (Exception e) {}
  }

  /**
   * Set by loadLevel for the trial marker level and by activateTrial; getLevel then reports 2 for
   * a zero level.
   */
  static boolean expired = false;
  /**
   * Set by main before the singleton is built, so the constructor skips Debug data, directory
   * setup for library and temp, and the license watcher.
   */
  static boolean standalone = false;
  /**
   * Set by initLicense when no license file existed; main opens the main dialog only in that case.
   */
  static boolean firstRun = false;

  /**
   * Built at class initialisation, each entry passed through xorChars and then decodeChars; code
   * refers to entries only by index, so the order of entries must not change.
   */
  private static String[] strings = {
      decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
      decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
      decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
      decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
      decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
      decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
      decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
      decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
      decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
      decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
      decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
      decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
      decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
      decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
      decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
      decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
      decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
      decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
      decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
      decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
      decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
      decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
      decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
      decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
      decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
      decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
      decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
      decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
      decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
      decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
      decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
      decodeChars(xorChars(""))
    };

  static {
    // Runs after strings is initialised, since static initialisers run in textual order.
    homeDir = decodeChars(xorChars(""));
  }

  /**
   * Standalone entry point: standalone and homeDir are set before getInstance so initialisation
   * uses them; it returns without doing anything when the file named by strings[63] exists, and
   * any Throwable is only printed.
   */
  public static void main(String[] args) {
    try {
      standalone = true;
      homeDir = System.getProperties().getProperty(strings[61]);
      File plainFile = new File(strings[63]);
      if (plainFile.exists()) {
        return;
      }
      I18n.getInstance().load("", new String[] {homeDir + strings[62]}, "");
      Certify certify = Certify.getInstance();
      Bane.getInstance();
      if (firstRun) {
        certify.openMainDialog();
      }
    }

    catch (Throwable ex) {
      ex.printStackTrace();
    }
  }

  static String getBaseDirectory() {
    return baseDir;
  }

  static X509Certificate getRootCertificate() {
    return rootCertificate;
  }

  /**
   * Package accessors let other classes read and set private instance state and call private
   * methods of a given instance without widening their visibility.
   */
  static int getVerifyStateOf(Certify instance) {
    return instance.verifyState;
  }

  static X509Certificate getLicenseCertOf(Certify instance) {
    return instance.licenseCertificate;
  }

  static String centerTextOf(Certify instance, String text, int width) {
    return instance.centerText(text, width);
  }

  static String translateOf(Certify instance, String text) {
    return instance.translate(text);
  }

  /**
   * Frames are only stored here; dialogs set and read them through the static accessors.
   */
  private JFrame secondaryFrame = null;

  static JFrame getSecondaryFrameOf(Certify instance) {
    return instance.secondaryFrame;
  }

  static JFrame setSecondaryFrameOf(Certify instance, JFrame frame) {
    return instance.secondaryFrame = frame;
  }

  static JFrame getPrimaryFrameOf(Certify instance) {
    return instance.primaryFrame;
  }

  private JFrame primaryFrame = null;

  static JFrame setPrimaryFrameOf(Certify instance, JFrame frame) {
    return instance.primaryFrame = frame;
  }

  static void renewFallbackOf(Certify instance) throws CertifyException {
    instance.renewFallbackLicense();
  }

  static boolean loadLevelOf(Certify instance) throws CertifyException {
    return instance.loadLevel();
  }

  static void activateTrialOf(Certify instance) {
    instance.activateTrial();
  }

  static boolean loadLevelFallbackOf(Certify instance) throws
      CertifyException {
    return instance.loadLevelFallback();
  }

  static X509Certificate getPartnerCertificate() {
    return partnerCertificate;
  }

  static int getStoredLevel() {
    return licenseLevel;
  }

  /**
   * Only inputs shorter than two characters are changed, their first character XORed with 0x3A
   * (for example 'A' = 65 becomes 123, '{'); longer inputs are returned unchanged.
   */
  private static char[] xorChars(String encodedString) {
    char[] decodedChars = encodedString.toCharArray();
    if (decodedChars.length < 2) {
      decodedChars[0] ^= 0x3A;
    }
    return decodedChars;
  }

  /**
   * XORs each character with a five-value key chosen by its position modulo 5: positions 0 to 5
   * use 48, 77, 71, 54, 58 and again 48.
   */
  private static String decodeChars(char[] plainChars) {
    int length = plainChars.length;
    int i = 0;
    do {
      int checkValue;
      switch (i % 5) {
        case 0:
          checkValue = 48;
          break;
        case 1:
          checkValue = 77;
          break;
        case 2:
          checkValue = 71;
          break;
        case 3:
          checkValue = 54;
          break;
        default:
          checkValue = 58;
          break;
      }
      plainChars[i] ^= checkValue;
      i++;
    } while (i < length);
    // Interning makes equal results share one String instance.
    return new String(plainChars).intern();
  }
}
