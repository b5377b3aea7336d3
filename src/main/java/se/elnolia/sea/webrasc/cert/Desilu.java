package se.elnolia.sea.webrasc.cert;

/**
 * The key material the licence check is built on: the embedded certificates (DER), the private
 * keys (PKCS#8), the root public key (X.509) and the alphabet of the licence codes.
 * This program holds none of it: every constant is empty, so no certificate or key can be read
 * from it and every licence code and trial is refused.
 */
interface Desilu {

    /** The root certificate */
    byte[] SpecOne   = {};

    /** The certificate that signs the licence certificates */
    byte[] SpecThree = {};

    /** The certificate that signs the first-run certificate */
    byte[] SpecBase  = {};

    /** The certificate that signs the service certificates */
    byte[] SpecSix   = {};

    /** The root private key */
    byte[] FormItem  = {};

    /** The root public key */
    byte[] ItemKind  = {};

    /** The private key of SpecThree */
    byte[] SpecTwo   = {};

    /** The private key of SpecBase */
    byte[] SpecFour  = {};

    /** The private key of SpecSix */
    byte[] SpecFive  = {};

    /** The characters of a licence code, each standing for five bits */
    char[] SpecSeven = {};
}
