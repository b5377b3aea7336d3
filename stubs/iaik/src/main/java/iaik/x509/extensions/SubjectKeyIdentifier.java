// Stand-in for IAIK-JCE's iaik.x509.extensions.SubjectKeyIdentifier (the library is not served by
// any registry): the identifier of the certified key, the SHA-1 of its key bits (RFC 5280).
package iaik.x509.extensions;

import iaik.x509.V3Extension;

import java.security.PublicKey;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.bc.BcX509ExtensionUtils;

public class SubjectKeyIdentifier extends V3Extension {

    private final org.bouncycastle.asn1.x509.SubjectKeyIdentifier identifier;

    public SubjectKeyIdentifier(PublicKey key) {
        identifier = new BcX509ExtensionUtils().createSubjectKeyIdentifier(
            SubjectPublicKeyInfo.getInstance(key.getEncoded()));
    }

    public ASN1ObjectIdentifier getObjectID() {
        return Extension.subjectKeyIdentifier;
    }

    public ASN1Encodable toASN1Object() {
        return identifier;
    }
}
