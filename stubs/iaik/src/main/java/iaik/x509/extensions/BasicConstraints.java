// Stand-in for IAIK-JCE's iaik.x509.extensions.BasicConstraints (the library is not served by any
// registry): whether the subject is a certification authority, and its path length.
package iaik.x509.extensions;

import iaik.x509.V3Extension;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.Extension;

public class BasicConstraints extends V3Extension {

    private boolean ca;
    private int pathLen = -1;

    public BasicConstraints() {
    }

    public void setCa(boolean ca) {
        this.ca = ca;
    }

    public void setPathLenConstraint(int pathLen) {
        this.pathLen = pathLen;
    }

    public ASN1ObjectIdentifier getObjectID() {
        return Extension.basicConstraints;
    }

    public ASN1Encodable toASN1Object() {
        // a path length only belongs to an authority
        if (ca && pathLen >= 0) {
            return new org.bouncycastle.asn1.x509.BasicConstraints(pathLen);
        }
        return new org.bouncycastle.asn1.x509.BasicConstraints(ca);
    }
}
