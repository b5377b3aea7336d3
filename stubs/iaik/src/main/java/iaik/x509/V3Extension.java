// Stand-in for IAIK-JCE's iaik.x509.V3Extension (the library is not served by any registry):
// the base of the X.509 v3 extensions a certificate is given; each one gives its id and value.
package iaik.x509;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public abstract class V3Extension {

    private boolean critical;

    public void setCritical(boolean critical) {
        this.critical = critical;
    }

    public boolean isCritical() {
        return critical;
    }

    /** The extension's object id. */
    public abstract ASN1ObjectIdentifier getObjectID();

    /** The extension's value. */
    public abstract ASN1Encodable toASN1Object();
}
