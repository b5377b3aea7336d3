// Stand-in for IAIK-JCE's iaik.security.dsa.DSAPublicKey (the library is not served by any
// registry): a DSA public key read from its X.509 encoding (through the JDK's key factory).
package iaik.security.dsa;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.interfaces.DSAParams;
import java.security.spec.X509EncodedKeySpec;

public class DSAPublicKey implements java.security.interfaces.DSAPublicKey {

    private final java.security.interfaces.DSAPublicKey key;

    public DSAPublicKey(byte[] x509) throws InvalidKeyException {
        try {
            key = (java.security.interfaces.DSAPublicKey) KeyFactory.getInstance("DSA")
                .generatePublic(new X509EncodedKeySpec(x509));
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new InvalidKeyException("not a DSA public key: " + e.getMessage(), e);
        }
    }

    DSAPublicKey(java.security.interfaces.DSAPublicKey key) {
        this.key = key;
    }

    public BigInteger getY() {
        return key.getY();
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
