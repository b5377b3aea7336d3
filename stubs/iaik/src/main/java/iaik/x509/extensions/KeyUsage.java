// Stand-in for IAIK-JCE's iaik.x509.extensions.KeyUsage (the library is not served by any
// registry): the uses of the certified key; bit n of the value is bit n of the X.509 KeyUsage
// (1 digitalSignature, 2 nonRepudiation, 4 keyEncipherment, 8 dataEncipherment, ...).
package iaik.x509.extensions;

import iaik.x509.V3Extension;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.Extension;

public class KeyUsage extends V3Extension {

    private final int usage;

    public KeyUsage(int usage) {
        this.usage = usage;
    }

    public ASN1ObjectIdentifier getObjectID() {
        return Extension.keyUsage;
    }

    public ASN1Encodable toASN1Object() {
        // BouncyCastle numbers the bits of the first byte from its high end, decipherOnly is bit 15
        int bits = 0;
        for (int n = 0; n < 9; n++) {
            if ((usage & (1 << n)) != 0) {
                bits |= n < 8 ? 1 << (7 - n) : 1 << 15;
            }
        }
        return new org.bouncycastle.asn1.x509.KeyUsage(bits);
    }
}
