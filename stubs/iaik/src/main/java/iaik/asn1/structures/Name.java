// Stand-in for IAIK-JCE's iaik.asn1.structures.Name (the library is not served by any registry):
// an X.500 distinguished name, built, read and DER-encoded through BouncyCastle.
package iaik.asn1.structures;

import iaik.asn1.ObjectID;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.Principal;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;

public class Name implements Principal {

    private X500Name name;

    /** An empty name. */
    public Name() {
        name = new X500NameBuilder(BCStyle.INSTANCE).build();
    }

    /** The name of the given DER encoding. */
    public Name(byte[] der) {
        name = X500Name.getInstance(der);
    }

    /** Appends a relative name of the given type and value. */
    public void addRDN(ObjectID type, String value) {
        X500NameBuilder builder = new X500NameBuilder(BCStyle.INSTANCE);
        RDN[] rdns = name.getRDNs();
        for (int i = 0; i < rdns.length; i++) {
            builder.addMultiValuedRDN(rdns[i].getTypesAndValues());
        }
        builder.addRDN(type.toASN1(), value);
        name = builder.build();
    }

    /** The value of the first relative name of the given type as text, or null. */
    public String getRDN(ObjectID type) {
        Object value = getRDNValue(type);
        return value == null ? null : value.toString();
    }

    /** The value of the first relative name of the given type, or null. */
    public Object getRDNValue(ObjectID type) {
        RDN[] rdns = name.getRDNs(type.toASN1());
        if (rdns.length == 0) {
            return null;
        }
        ASN1Encodable value = rdns[0].getFirst().getValue();
        return value instanceof ASN1String ? ((ASN1String) value).getString() : value.toString();
    }

    public byte[] getEncoded() {
        try {
            return name.getEncoded(ASN1Encoding.DER);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The name as BouncyCastle holds it. */
    public X500Name toX500Name() {
        return name;
    }

    public String getName() {
        return name.toString();
    }

    public boolean equals(Object o) {
        return o instanceof Name && ((Name) o).name.equals(name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return getName();
    }
}
