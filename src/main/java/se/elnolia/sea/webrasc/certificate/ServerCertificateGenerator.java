package se.elnolia.sea.webrasc.certificate;

import iaik.asn1.ObjectID;
import iaik.asn1.structures.AlgorithmID;
import iaik.asn1.structures.Name;
import iaik.security.random.MetaSeedGenerator;
import iaik.security.random.SecRandom;
import iaik.security.random.SeedGenerator;
import iaik.security.ssl.KeyAndCert;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.security.interfaces.DSAPrivateKey;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;

public class ServerCertificateGenerator {
    
    /*
     * Generates a keystore holding a self-signed root certificate and
     * further certificates signed by that root.
     */
    static final int SLOT_0 = 0;

    static final int SLOT_1 = 1;

    static final int SLOT_2 = 2;

    static final int SLOT_3 = 3;

    static final String[] aliases = new String[]{
        decryptString (decryptChars ("")),
        decryptString (decryptChars ("")),
        decryptString (decryptChars ("")),
        decryptString (decryptChars ("")),
    };

    static final String rootAlias = decryptString(decryptChars(""));

    /* name of the generated keystore */
   static final String keyStoreFileName = decryptString(decryptChars(""));

    /** store the certificates and private keys */
    KeyStore keyStore;

    public static String hostName = null;

    /* the encoded base DN of the generated certificates */
    byte[] encodedName;

    private char[] password = strings[16].toCharArray();

    static Class seedGeneratorClass;

    private static String[] strings = new String[]{
        decryptString (decryptChars ("")),
        decryptString (decryptChars ("")),
        decryptString (decryptChars ("")),
        decryptString (decryptChars ("")),
        decryptString (decryptChars ("")),
        decryptString (decryptChars ("")),
        decryptString (decryptChars ("")),
        decryptString (decryptChars ("")),
        decryptString (decryptChars ("")),
        decryptString (decryptChars ("")),
        decryptString (decryptChars ("")),
        decryptString (decryptChars ("")),
        decryptString (decryptChars ("")),
        decryptString (decryptChars ("")),
        decryptString (decryptChars ("")),
        decryptString (decryptChars ("")),
        decryptString (decryptChars ("")),
        decryptString (decryptChars ("")),
        decryptString (decryptChars ("")),
    };

    /**
     * Generates a key pair for the given algorithm and key length.
     */
    public static KeyPair generateKeyPair(String orgName, String signatureAlgorithm, int length) {

        KeyPair keyPair = null;
        KeyPairGenerator generator;

        try {
            generator = KeyPairGenerator.getInstance(signatureAlgorithm, strings[17]);
            generator.initialize(length, SecRandom.getDefault());
            keyPair = generator.generateKeyPair();
        } catch (NoSuchProviderException np) {
            np.printStackTrace();
            throw new RuntimeException(strings[18]);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return keyPair;
    }


    /**
     * Creates a certificate for the given key pair, signed by the given CA.
     *
     * @param ca  the issuing CA, or null for a self-signed certificate
     * @param orgUnit  the organizational unit name
     * @param commonName  the common name
     * @param keys  the key pair of the new certificate
     */
    public KeyAndCert createCertificate(KeyAndCert ca, String commonName, String orgUnit, KeyPair keys) {

        try {
            X509Certificate[] caChain; // certificate chain
            PrivateKey caKey; // private key

            if (ca == null) { // we have no CA
                caKey = keys.getPrivate();
                caChain = null;
            } else {
                caKey = ca.getPrivateKey();
                caChain = ca.getCertificateChain();
            }

            Name dn = new Name(this.encodedName);
            if (commonName != null) {
                dn.addRDN(ObjectID.commonName, commonName);
            }
            if (orgUnit != null) {
                dn.addRDN(ObjectID.organizationalUnit, orgUnit);
            }

            // set some certificate attributes
            iaik.x509.X509Certificate tempX509 = new iaik.x509.X509Certificate();

            tempX509.setSerialNumber(new BigInteger(20, new Random()));
            tempX509.setSubjectDN(dn);
            tempX509.setPublicKey(keys.getPublic());
            if (caChain != null) { // use CA as issuer
                tempX509.setIssuerDN(caChain[0].getSubjectDN());
            } else { // we have no CA, so use our own DN
                tempX509.setIssuerDN(dn);
            }

            // set validity information
            GregorianCalendar validFrom = new GregorianCalendar();

            // validity starts one day in the past
            validFrom.add(Calendar.DAY_OF_MONTH, -1);
            tempX509.setValidNotBefore(validFrom.getTime());

            // certificate will expire after 3 years
            validFrom.add(Calendar.YEAR, 3);
            tempX509.setValidNotAfter(validFrom.getTime());

            // sign the certificate
            AlgorithmID signAlgo;
            if (caKey instanceof DSAPrivateKey) {
                signAlgo = AlgorithmID.dsaWithSHA;
            } else {
                signAlgo = AlgorithmID.sha256WithRSAEncryption;
            }

            tempX509.sign(signAlgo, caKey);
            iaik.x509.X509Certificate[] newChain; // certificate chain
            if (caChain == null) {
                newChain = new iaik.x509.X509Certificate[1];
                newChain[0] = tempX509;
            } else { //  append new certificate to chain
                int oldChainLength = caChain.length;
                newChain = new iaik.x509.X509Certificate[oldChainLength + 1];
                newChain[0] = tempX509;
                System.arraycopy(caChain, 0, newChain, 1, oldChainLength);
            }
            KeyAndCert keyAndCert2 = new KeyAndCert(newChain, keys.getPrivate());
            return keyAndCert2;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /** Creates an empty KeyStore.
     */
    private void initKeyStore() {
        try {
            this.keyStore = KeyStore.getInstance(strings[0]);
            this.keyStore.load(null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Write the keystore to disk.
     * @param keyStoreDir the keystore destination dir.
     */
    private void saveKeyStore(String keyStoreDir) {
        try {
            File keyStoreFile = new File(keyStoreDir, keyStoreFileName);
            FileOutputStream keyOut = new FileOutputStream(keyStoreFile);
            this.keyStore.store(keyOut, password);
            keyOut.flush();
            keyOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Store Key(pair) and certificate chain in a KeyStore.
     */
    private void storeKeyEntry(KeyAndCert keyAndCert, String alias) throws KeyStoreException {

        // skip missing entries
        if (keyAndCert == null) {
            return;
        }

        // get the private key from the given keystore entry
        PrivateKey privateKey = keyAndCert.getPrivateKey();
        char[] keyPass = strings[16].toCharArray();
        this.keyStore.setKeyEntry(alias, privateKey, keyPass, keyAndCert.getCertificateChain());
    }

    /** Creates the needed certificates and keys
     */
    private void createCertificates() {
        KeyPair rsaKeys;
        KeyPair dsaKeys;
        KeyPair rsaKeysSign;
        KeyPair rsaKeysServer;

        KeyAndCert rsaRoot;

        KeyAndCert server;

        KeyAndCert applet;

        KeyAndCert ldap;

        KeyAndCert soap;

        // resolve the local host name
        if (hostName == null || hostName.equals("")) {
            try {
                InetAddress host = InetAddress.getLocalHost();
                hostName = host.getHostName();
                host = InetAddress.getByName(host.getHostAddress());
                hostName = host.getHostName();
            } catch (UnknownHostException ex) {
            }
        }

        rsaKeys = generateKeyPair(strings[3], strings[5], 2048);

        rsaKeysServer = generateKeyPair(strings[2], strings[5], 2048);
        rsaKeysSign = generateKeyPair(strings[11], strings[9], 2048);
        dsaKeys = generateKeyPair(strings[12], strings[8], 2048);

        // base DN with a random hexadecimal suffix
        Name dn = new Name();
        BigInteger numba = BigInteger.valueOf (SecRandom.getDefault().nextInt() & 0x7FFFFF);
        String code = numba.toString(16).toUpperCase();
        dn.addRDN(ObjectID.locality, strings[10]);
        dn.addRDN(ObjectID.organization, strings[14]);
        dn.addRDN(ObjectID.organization, strings[7] + code);


        this.encodedName = dn.getEncoded();

        // create a root certificate
        rsaRoot = this.createCertificate(null, // no CA for root 
                strings[3], // CA name
                null, // no orgUnit
                rsaKeys);

        // create a server certificate
        server = this.createCertificate(rsaRoot, hostName, strings[13], rsaKeysServer);

        // create further certificates signed by the root
        applet = this.createCertificate(rsaRoot, hostName, strings[6], rsaKeysSign);

        ldap = this.createCertificate(rsaRoot, hostName, strings[1], dsaKeys);

        soap = this.createCertificate(rsaRoot, hostName, strings[4], dsaKeys);


        try {

            this.storeKeyEntry(rsaRoot, this.rootAlias);

            this.storeKeyEntry(server, this.aliases[1]);

            this.storeKeyEntry(applet, this.aliases[0]);

            this.storeKeyEntry(ldap, this.aliases[3]);

            this.storeKeyEntry(soap, this.aliases[2]);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /** Creates the keystore file with the generated keys and certificates,
     * unless it already exists.
     * @param keyStoreDir the keystore destination dir.
     */
    public static void generate(String keyStoreDir) {

        // check if the keystore already exist
        File keyStoreFile = new File (keyStoreDir, ServerCertificateGenerator.keyStoreFileName);
        if (keyStoreFile.exists ()) {
            return;
        }

        Random rand = new SecureRandom();
        byte[] bytes = new byte[20];
        rand.nextBytes(bytes);
        MetaSeedGenerator.setSeed(bytes);
        SeedGenerator.setDefault(ServerCertificateGenerator.seedGeneratorClass == null ?
                (ServerCertificateGenerator.seedGeneratorClass = loadClass(strings[15])) :
                    ServerCertificateGenerator.seedGeneratorClass);

        ServerCertificateGenerator generator = new ServerCertificateGenerator ();
        generator.initKeyStore();
        generator.createCertificates();
        generator.saveKeyStore(keyStoreDir);
    }

    static Class loadClass (final String name)
    {
        try {
            return Class.forName (name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError (e.getMessage());
        }
    }

    
    private static char [] decryptChars (final String str)
    {
        if (str.length () >= 2) {
            return str.toCharArray ();
        }

        /* single-character strings carry an extra mask */
        final char [] ch = str.toCharArray ();
        if (ch.length == 0) {
            return ch;
        }
        ch [0] ^= '9';
        return ch;
    }
    

    private static String decryptString (final char [] ch)
    {
        int i, n;
        char ch2;
        i = 0;
        n = ch.length;
        if (n > 0) {
            do {
               ch2 = ch [i];
               ch2 ^= 
                       (i % 5 == 0) ? '%' :
                       (i % 5 == 1) ? '}' :
                       (i % 5 == 2) ? ':' :
                       (i % 5 == 3) ? 'T' : '9';
               ch [i] = ch2;
            } while (++i < n);
        }
        return new String (ch).intern ();
    }
}
