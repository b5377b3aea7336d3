// Stand-in for IAIK-JCE's iaik.security.dsa.DSAPrivateKey (the library is not served by any
// registry): a DSA private key read from its PKCS#8 encoding (through the JDK's key factory).
package iaik.security.dsa;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.interfaces.DSAParams;
import java.security.spec.PKCS8EncodedKeySpec;

public class DSAPrivateKey implements java.security.interfaces.DSAPrivateKey {

    private final java.security.interfaces.DSAPrivateKey key;

    public DSAPrivateKey(byte[] pkcs8) throws InvalidKeyException {
        try {
            key = (java.security.interfaces.DSAPrivateKey) KeyFactory.getInstance("DSA")
                .generatePrivate(new PKCS8EncodedKeySpec(pkcs8));
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new InvalidKeyException("not a DSA private key: " + e.getMessage(), e);
        }
    }

    DSAPrivateKey(java.security.interfaces.DSAPrivateKey key) {
        this.key = key;
    }

    public BigInteger getX() {
        return key.getX();
    }

    public DSAParams getParams() {
        return key.getParams();
    }

    public String getAlgorithm() {
        return key.getAlgorithm();
    }

    public String getFormat() {
        return key.getFormat();
    }

    public byte[] getEncoded() {
        return key.getEncoded();
    }
}
