// Stand-in for IAIK-JCE's security provider iaik.security.provider.IAIK (the library is not
// served by any registry). addAsProvider() installs BouncyCastle, which does the signatures and
// ciphers, and this provider, which offers DSA key pairs as iaik.security.dsa keys.
package iaik.security.provider;

import java.security.Provider;
import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class IAIK extends Provider {

    private static final String NAME = "IAIK";

    public IAIK() {
        super(NAME, "1.0", "DSA key pairs as iaik.security.dsa keys (stand-in)");
        put("KeyPairGenerator.DSA", "iaik.security.dsa.DSAKeyPairGenerator");
    }

    public static synchronized void addAsProvider() {
        if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
        if (Security.getProvider(NAME) == null) {
            Security.addProvider(new IAIK());
        }
    }
}
