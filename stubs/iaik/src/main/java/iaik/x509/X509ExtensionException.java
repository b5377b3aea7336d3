// Stand-in for IAIK-JCE's iaik.x509.X509ExtensionException (the library is not served by any
// registry): an extension could not be added to a certificate.
package iaik.x509;

public class X509ExtensionException extends Exception {

    public X509ExtensionException(String message) {
        super(message);
    }
}
