/*
 * Creates a keystore of generated server keys and certificates, once per folder.
 * ensureCertificates returns at once if the keystore file exists. Otherwise it seeds the IAIK
 * random source, creates an empty keystore, and then setUpCertificates makes four key pairs and
 * five certificates and stores them under aliases. Finally saveKeyStore writes the file under a
 * password. All constant text (aliases, file name, keystore type, provider, password, name parts)
 * is built at class load by toMaskedChars followed by unmask. issueCertificate reads subjectDer,
 * so setUpCertificates must set that field before issuing. Most failures print a stack trace and
 * are swallowed, returning null or leaving an entry out.
 */
package se.elnolia.sea.webrasc.cert;

import iaik.asn1.ObjectID;
import iaik.asn1.structures.AlgorithmID;
import iaik.asn1.structures.Name;
import iaik.security.random.SecRandom;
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
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.security.interfaces.DSAPrivateKey;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;

public class ServerCertificateGenerator {
    /**
     * Positions in strings for the keystore type, the exception message, the provider name and the
     * password; setUpCertificates reads other positions by plain number.
     */
    static final int TYPE_INDEX = 0;
    static final int MESSAGE_INDEX = 1;
    static final int PROVIDER_INDEX = 2;
    static final int PASSWORD_INDEX = 3;

    /**
     * Four entry aliases; setUpCertificates fills them in the order 1, 0, 3, 2.
     */
    static final String certAliases[] = new String[] {
        unmask(toMaskedChars("")),
        unmask(toMaskedChars("")),
        unmask(toMaskedChars("")),
        unmask(toMaskedChars("")),
    };

    /**
     * Alias of the self-signed root entry.
     */
    static final String rootAlias                   = unmask(toMaskedChars(""));

    /**
     * Keystore file name, used both for the existence check and for writing.
     */
    static final String keystoreFile                = unmask(toMaskedChars(""));

    /**
     * Table of the remaining constant text; callers index it directly, so its order must not
     * change.
     */
    private static final String strings[] = new String[] {
        unmask(toMaskedChars("")),
        unmask(toMaskedChars("")),
        unmask(toMaskedChars("")),
        unmask(toMaskedChars("")),
        unmask(toMaskedChars("")),
        unmask(toMaskedChars("")),
        unmask(toMaskedChars("")),
        unmask(toMaskedChars("")),
        unmask(toMaskedChars("")),
        unmask(toMaskedChars("")),
        unmask(toMaskedChars("")),
        unmask(toMaskedChars("")),
        unmask(toMaskedChars("")),
        unmask(toMaskedChars("")),
        unmask(toMaskedChars("")),
        unmask(toMaskedChars("")),
        unmask(toMaskedChars("")),
        unmask(toMaskedChars("")),
    };


    /**
     * Asks the provider at strings[2] for a generator of the given type and initialises it with
     * the key length and the IAIK default SecRandom. A missing provider throws a RuntimeException
     * carrying strings[1]. An unknown algorithm prints the trace and returns null;
     * issueCertificate then fails on the null pair and returns null, and storeKeyEntry skips that
     * entry.
     */
    public static KeyPair generateKeyPair(String algorithm, String type, int keyLength) {

        try {

            KeyPairGenerator kpg = KeyPairGenerator.getInstance(type, strings[PROVIDER_INDEX]);

            kpg.initialize(keyLength, SecRandom.getDefault());

            KeyPair keyPair  = kpg.generateKeyPair();

            return keyPair;

        } catch (java.security.NoSuchProviderException e) {
            e.printStackTrace();
            throw new RuntimeException(strings[MESSAGE_INDEX]);

        } catch (java.security.NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }


    public KeyAndCert issueCertificate(KeyAndCert issuerCert, String signer,
                                       String organizationUnit,
                                       KeyPair keyPair) {

        try {


            // the certificate chain to that the certificate should be added (i.e., parent certificates)
            X509Certificate[] issuerCertChain = null;

            // the private key of the signer
            PrivateKey signerPrivateKey = null;

            // With no issuer the certificate is self-signed: the new pair's private key signs, the
            // chain stays null, the issuer DN equals the subject DN, and the result has a
            // one-element chain.
            if (issuerCert == null) {


                /*
                     Self-signed: sign with the private key of the new key pair
                 */
                signerPrivateKey = keyPair.getPrivate();
            } else {

                signerPrivateKey = issuerCert.getPrivateKey();
                issuerCertChain = issuerCert.getCertificateChain();
            }

            // create the subject DN from the common encoded name
            Name subjectDN = new Name(subjectDer);


            // Common name and unit are appended after the base RDNs decoded from subjectDer; a
            // null value adds nothing.
            if (signer != null) {
                subjectDN.addRDN(ObjectID.commonName, signer);
            }


            if (organizationUnit != null) {
                subjectDN.addRDN(ObjectID.organizationalUnit, organizationUnit);
            }


            // create a certificate object
            iaik.x509.X509Certificate cert = new iaik.x509.X509Certificate();

            // Serial from 20 random bits, so it lies in 0 to 1,048,575 and is never negative.
            cert.setSerialNumber(new BigInteger(20, new Random()));
            cert.setSubjectDN(subjectDN);

            // the public key of the certified key pair
            cert.setPublicKey(keyPair.getPublic());


            // issuer DN
            if (issuerCertChain != null) {
                // set the issuer's DN from the signer's DN
                cert.setIssuerDN(issuerCertChain[0].getSubjectDN());
            } else {
                // set issuer DN from own DN
                cert.setIssuerDN(subjectDN);
            }

            // Not-before is now minus one day, and not-after adds three years to that same point.
            // A certificate issued at noon is valid from noon the day before until noon of that
            // earlier day three years on, one day short of three full years from issue.
            GregorianCalendar gc = new GregorianCalendar();
            gc.add(Calendar.DATE, -1);
            cert.setValidNotBefore(gc.getTime());


            gc.add(Calendar.YEAR, 3); // valid for 3 years
            cert.setValidNotAfter(gc.getTime());


            // The algorithm follows the signer's key, not the new pair's: for child certificates
            // the issuer's key type decides. A DSA key gives dsaWithSHA; any other key gives
            // SHA-256 with RSA.
            AlgorithmID signAlgorithm = AlgorithmID.sha256WithRSAEncryption;
            if (signerPrivateKey instanceof DSAPrivateKey) {
                signAlgorithm = AlgorithmID.dsaWithSHA;
            }

            // Sign
            cert.sign(signAlgorithm, signerPrivateKey);

            iaik.x509.X509Certificate[] certChain;

            if (issuerCertChain == null) {

                // self-signed
                certChain = new iaik.x509.X509Certificate[] {
                    cert,
                };

            } else {


                // New certificate first, then the issuer chain. An issuer chain of length 1 gives
                // length 2, with the root at index 1.
                certChain = new iaik.x509.X509Certificate[issuerCertChain.length+1];
                certChain[0] = cert;
                System.arraycopy(issuerCertChain, 0, certChain, 1, issuerCertChain.length);

            }
            // make a KeyAndCert out of the newly issued certificate and its private key
            KeyAndCert issuedKeyAndCert = new iaik.security.ssl.KeyAndCert(certChain, keyPair.getPrivate());

            return issuedKeyAndCert;


        } catch (Exception e) {

            // Any failure in building or signing prints the trace and yields null, which
            // storeKeyEntry skips.
            e.printStackTrace();

            return null;
        }
    }


    /**
     * Created empty by createKeyStore; it stays null if that failed, and the later calls then fail
     * inside their own catch blocks.
     */
    KeyStore keyStore;

    /**
     * Encoded base DN set by setUpCertificates; each issued subject starts from it.
     */
    byte[] subjectDer;


    /**
     * Protects the stored file; storeKeyEntry uses the same text for every key entry.
     */
    private char[] password = strings[PASSWORD_INDEX].toCharArray();

    private void createKeyStore() {

        try {

            keyStore = KeyStore.getInstance(strings[TYPE_INDEX]);

            // Loading from null initialises an empty store, which setKeyEntry requires.
            keyStore.load(null, null);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void saveKeyStore(String dir) {

        try {

            File keyStoreFile = new File(dir, keystoreFile);

            FileOutputStream fos = new FileOutputStream(keyStoreFile);

            keyStore.store(fos, password);

            fos.flush();
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void storeKeyEntry(KeyAndCert keyAndCert, String alias)
        throws KeyStoreException {

        // A null entry is skipped, so a failed issue leaves its alias absent instead of stopping
        // the remaining entries.
        if (keyAndCert == null) {
            return;
        }

        PrivateKey privateKey = keyAndCert.getPrivateKey();

        keyStore.setKeyEntry(alias, privateKey,
                             strings[PASSWORD_INDEX].toCharArray(),
                             keyAndCert.getCertificateChain());

    }

    /**
     * If set non-empty beforehand, it is used as the common name unchanged; otherwise it is
     * resolved once and kept for later runs.
     */
    public static String hostName = null;

    private void setUpCertificates() {

        if ((hostName == null) || (hostName.equals(""))) {
            try {
                // Takes the local host name, then the name from a reverse lookup of its address.
                // If an UnknownHostException occurs, hostName keeps whatever was last assigned:
                // the first name, or null if getLocalHost itself failed.
                InetAddress addr = InetAddress.getLocalHost();

                // Local host name, then the name resolved back from its address
                hostName = addr.getHostName();

                InetAddress addr2 = InetAddress.getByName(addr.getHostAddress());
                hostName = addr2.getHostName();

            } catch (UnknownHostException e) {}

        }


        // Four 2048-bit pairs. The pair rt later backs two certificates.
        KeyPair remote   = generateKeyPair(strings[4], strings[7], 2048);
        KeyPair provider = generateKeyPair(strings[16], strings[7], 2048);
        KeyPair download = generateKeyPair(strings[6], strings[14], 2048);
        KeyPair rt         = generateKeyPair(strings[10], strings[17], 2048);


        Random rand = SecRandom.getDefault();
        // Masking keeps the low 23 bits, so the value lies in 0 to 8,388,607. It is rendered as
        // upper-case hex without padding: 4096 becomes "1000", 0x7fffff becomes "7FFFFF".
        int ran =  rand.nextInt() & 0x7fffff;

        Name name = new Name();

        String ran_str  = BigInteger.valueOf(ran).toString(16).toUpperCase();

        // Base name of locality, organization and a second organization with the random suffix; it
        // must be encoded into subjectDer before any issueCertificate call.
        name.addRDN(ObjectID.locality, strings[15]);
        name.addRDN(ObjectID.organization, strings[11]);
        name.addRDN(ObjectID.organization, strings[5] + ran_str);
        subjectDer = name.getEncoded();


        // The root is self-signed with no unit. The other four are signed by it, carry the host
        // name as common name and differ by unit.
        KeyAndCert clientCert   = issueCertificate(null, strings[4], null, remote);

        KeyAndCert serverCert   = issueCertificate(clientCert, hostName,
                                  strings[8], provider);
        KeyAndCert serverSlsCert = issueCertificate(clientCert, hostName,
                                  strings[9], download);
        KeyAndCert serverRtCert = issueCertificate(clientCert, hostName,
                                  strings[13], rt);
        KeyAndCert serverRt512Cert = issueCertificate(clientCert, hostName,
                                  strings[12], rt);


        try {

            //
            // store the private key entries
            //
            storeKeyEntry(clientCert, rootAlias);

            // Entries go into the store in the alias order 1, 0, 3, 2. A KeyStoreException on one
            // entry skips every store call after it.
            storeKeyEntry(serverCert, certAliases[1]);
            storeKeyEntry(serverSlsCert, certAliases[0]);
            storeKeyEntry(serverRtCert, certAliases[3]);
            storeKeyEntry(serverRt512Cert, certAliases[2]);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void ensureCertificates(String dir) {

        File keyStoreFile = new File(dir, keystoreFile);

        // An existing file is never regenerated or checked.
        if (keyStoreFile.exists()) {
            return;
        }

        // Force seed, instead of using the default one
        SecureRandom jrand = new SecureRandom();
        // The 20-byte seed comes from the JDK SecureRandom and is installed in IAIK before any
        // SecRandom.getDefault call made during generation.
        byte[] seed = new byte[20];
        jrand.nextBytes(seed);

        iaik.security.random.MetaSeedGenerator.setSeed(seed);
        iaik.security.random.SeedGenerator.setDefault(iaik.security.random.MetaSeedGenerator.class);

        ServerCertificateGenerator generator = new ServerCertificateGenerator();

        // Order is required: the store must exist before it is filled, and it must be filled
        // before it is saved.
        generator.createKeyStore();
        generator.setUpCertificates();
        generator.saveKeyStore(dir);

    }

    // First decoding step: a single-character string gets its character xor-ed
    private static char[] toMaskedChars(String s) {
        char[] chars = s.toCharArray();
        // Strings of any other length pass through unchanged.
        if (chars.length == 1) {
            chars[0] ^= 0x77;
        }
        return chars;
    }

    // Second decoding step: xor every character with a repeating five-value key
    private static String unmask(char[] chars) {
        for (int n = 0; n < chars.length; n++) {
            int key;
            // The key cycles by position modulo 5; for example, index 7 gives 7 % 5 = 2, which
            // selects 63. Applying the same xor twice restores the input.
            switch (n % 5) {
                case 0:
                    key = 56;
                    break;
                case 1:
                    key = 119;
                    break;
                case 2:
                    key = 63;
                    break;
                case 3:
                    key = 82;
                    break;
                default:
                    key = 119;
                    break;
            }
            chars[n] ^= key;
        }
        // Interning lets equal constants share one String instance.
        return new String(chars).intern();
    }

}
