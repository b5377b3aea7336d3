// Stand-in for IAIK-JCE's iaik.security.dsa.DSAKeyPairGenerator (the library is not served by any
// registry): generates DSA key pairs through BouncyCastle and gives them as this package's keys.
// The stand-in provider iaik.security.provider.IAIK offers it as its DSA KeyPairGenerator.
package iaik.security.dsa;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class DSAKeyPairGenerator extends KeyPairGenerator {

    private KeyPairGenerator generator;

    public DSAKeyPairGenerator() {
        super("DSA");
    }

    public void initialize(int keySize, SecureRandom random) {
        try {
            generator = KeyPairGenerator.getInstance("DSA", new BouncyCastleProvider());
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
        generator.initialize(keySize, random);
    }

    public KeyPair generateKeyPair() {
        if (generator == null) {
            initialize(2048, new SecureRandom());
        }
        KeyPair pair = generator.generateKeyPair();
        return new KeyPair(new DSAPublicKey((java.security.interfaces.DSAPublicKey) pair.getPublic()),
                           new DSAPrivateKey((java.security.interfaces.DSAPrivateKey) pair.getPrivate()));
    }
}
