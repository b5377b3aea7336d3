// Stand-in for IAIK-JCE's iaik.asn1.structures.AlgorithmID (the library is not served by any
// registry): the signature algorithms that certificates are signed with, by their JCA names.
// dsaWithSHA and dsaWithSHA1 both sign DSA with SHA-1, the only DSA-with-SHA the JCA offers.
package iaik.asn1.structures;

public class AlgorithmID {

    public static final AlgorithmID dsaWithSHA1          = new AlgorithmID("SHA1withDSA");
    public static final AlgorithmID dsaWithSHA           = new AlgorithmID("SHA1withDSA");
    public static final AlgorithmID md5WithRSAEncryption = new AlgorithmID("MD5withRSA");
    public static final AlgorithmID sha256WithRSAEncryption = new AlgorithmID("SHA256withRSA");

    private final String jcaName;

    private AlgorithmID(String jcaName) {
        this.jcaName = jcaName;
    }

    /** The JCA name of the signature algorithm. */
    public String getImplementationName() {
        return jcaName;
    }

    public String toString() {
        return jcaName;
    }
}
