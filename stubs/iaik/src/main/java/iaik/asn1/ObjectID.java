// Stand-in for IAIK-JCE's iaik.asn1.ObjectID (the library is not served by any registry):
// the attribute types the licence check and the keystore generator name, as ASN.1 object ids.
package iaik.asn1;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public class ObjectID {

    public static final ObjectID commonName         = new ObjectID("2.5.4.3");
    public static final ObjectID locality           = new ObjectID("2.5.4.7");
    public static final ObjectID organization       = new ObjectID("2.5.4.10");
    public static final ObjectID organizationalUnit = new ObjectID("2.5.4.11");
    /** PKCS#9 friendlyName */
    public static final ObjectID friendlyName       = new ObjectID("1.2.840.113549.1.9.20");

    private final ASN1ObjectIdentifier oid;

    private ObjectID(String id) {
        oid = new ASN1ObjectIdentifier(id);
    }

    /** The id as BouncyCastle holds it. */
    public ASN1ObjectIdentifier toASN1() {
        return oid;
    }

    public String toString() {
        return oid.getId();
    }
}
