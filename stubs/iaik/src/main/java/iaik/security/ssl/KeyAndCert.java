// Stand-in for iSaSiLk's iaik.security.ssl.KeyAndCert (the library is not served by any
// registry): a private key with its certificate chain (own certificate first).
package iaik.security.ssl;

import iaik.x509.X509Certificate;

import java.security.PrivateKey;

public class KeyAndCert {

    private final X509Certificate[] chain;
    private final PrivateKey privateKey;

    public KeyAndCert(X509Certificate[] chain, PrivateKey privateKey) {
        this.chain = chain;
        this.privateKey = privateKey;
    }

    public PrivateKey getPrivateKey() {
        return privateKey;
    }

    public X509Certificate[] getCertificateChain() {
        return chain;
    }
}
