// Stand-in for IAIK-JCE's iaik.x509.X509Certificate (the library is not served by any registry):
// an X.509 certificate that can be read (DER), changed, signed and written. Building and signing
// are handed on to BouncyCastle, parsing and the signed form's accessors to the JDK's certificate.
package iaik.x509;

import iaik.asn1.structures.AlgorithmID;
import iaik.asn1.structures.Name;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.Extensions;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

public class X509Certificate extends java.security.cert.X509Certificate {

    private static final BouncyCastleProvider BC = new BouncyCastleProvider();

    private Name issuer;
    private Name subject;
    private Date notBefore;
    private Date notAfter;
    private BigInteger serialNumber;
    private PublicKey publicKey;
    private final Map<ASN1ObjectIdentifier, Extension> extensions = new LinkedHashMap<>();

    /** The signed form; null while the certificate is being built or after a change. */
    private java.security.cert.X509Certificate signed;

    /** An empty certificate, to be filled in and signed. */
    public X509Certificate() {
    }

    /** The certificate of the given DER encoding. */
    public X509Certificate(byte[] der) throws CertificateException {
        read(new ByteArrayInputStream(der));
    }

    /** Reads one DER-encoded certificate from the stream. */
    public X509Certificate(InputStream in) throws IOException, CertificateException {
        read(in);
    }

    private void read(InputStream in) throws CertificateException {
        signed = (java.security.cert.X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        issuer       = new Name(signed.getIssuerX500Principal().getEncoded());
        subject      = new Name(signed.getSubjectX500Principal().getEncoded());
        notBefore    = signed.getNotBefore();
        notAfter     = signed.getNotAfter();
        serialNumber = signed.getSerialNumber();
        publicKey    = signed.getPublicKey();
        Extensions read = org.bouncycastle.asn1.x509.Certificate.getInstance(signed.getEncoded())
            .getTBSCertificate().getExtensions();
        if (read != null) {
            ASN1ObjectIdentifier[] oids = read.getExtensionOIDs();
            for (int i = 0; i < oids.length; i++) {
                extensions.put(oids[i], read.getExtension(oids[i]));
            }
        }
    }

    private static Name toName(Principal p) {
        return p instanceof Name ? (Name) p : new Name(new X500Principal(p.getName()).getEncoded());
    }

    public void setIssuerDN(Principal issuer) {
        this.issuer = toName(issuer);
        signed = null;
    }

    public void setSubjectDN(Principal subject) {
        this.subject = toName(subject);
        signed = null;
    }

    public void setValidNotBefore(Date date) {
        notBefore = date;
        signed = null;
    }

    public void setValidNotAfter(Date date) {
        notAfter = date;
        signed = null;
    }

    public void setSerialNumber(BigInteger serialNumber) {
        this.serialNumber = serialNumber;
        signed = null;
    }

    public void setPublicKey(PublicKey publicKey) {
        this.publicKey = publicKey;
        signed = null;
    }

    /** Adds the extension, in place of one of the same type. */
    public void addExtension(V3Extension extension) throws X509ExtensionException {
        try {
            ASN1ObjectIdentifier oid = extension.getObjectID();
            extensions.put(oid, new Extension(oid, extension.isCritical(),
                extension.toASN1Object().toASN1Primitive().getEncoded(ASN1Encoding.DER)));
            signed = null;
        } catch (IOException e) {
            throw new X509ExtensionException(e.getMessage());
        }
    }

    /** Signs the certificate with the issuer's private key. */
    public void sign(AlgorithmID algorithm, PrivateKey issuerKey)
        throws CertificateException, InvalidKeyException, NoSuchAlgorithmException {
        if (issuer == null || subject == null || notBefore == null || notAfter == null
            || serialNumber == null || publicKey == null) {
            throw new CertificateException("certificate incomplete: cannot sign");
        }
        X509v3CertificateBuilder builder = new X509v3CertificateBuilder(issuer.toX500Name(), serialNumber,
            notBefore, notAfter, subject.toX500Name(), SubjectPublicKeyInfo.getInstance(publicKey.getEncoded()));
        try {
            for (Extension extension : extensions.values()) {
                builder.addExtension(extension);
            }
            byte[] der = builder.build(new JcaContentSignerBuilder(algorithm.getImplementationName())
                .setProvider(BC).build(issuerKey)).getEncoded();
            signed = (java.security.cert.X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(der));
        } catch (OperatorCreationException e) {
            throw new InvalidKeyException(e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            throw new NoSuchAlgorithmException(e.getMessage(), e);
        } catch (IOException e) {
            throw new CertificateException(e.getMessage(), e);
        }
    }

    /** Writes the DER encoding to the stream. */
    public void writeTo(OutputStream out) throws IOException {
        try {
            out.write(getEncoded());
        } catch (CertificateEncodingException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /** The SHA-1 digest of the DER encoding. */
    public byte[] getFingerprint() {
        try {
            return MessageDigest.getInstance("SHA-1").digest(getEncoded());
        } catch (NoSuchAlgorithmException | CertificateEncodingException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    private java.security.cert.X509Certificate signed() {
        if (signed == null) {
            throw new IllegalStateException("certificate not signed");
        }
        return signed;
    }

    public byte[] getEncoded() throws CertificateEncodingException {
        if (signed == null) {
            throw new CertificateEncodingException("certificate not signed");
        }
        return signed.getEncoded();
    }

    public void verify(PublicKey key) throws CertificateException, NoSuchAlgorithmException,
        InvalidKeyException, NoSuchProviderException, SignatureException {
        signed().verify(key, BC);
    }

    public void verify(PublicKey key, String sigProvider) throws CertificateException,
        NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException {
        signed().verify(key, sigProvider);
    }

    public Principal getIssuerDN() {
        return issuer;
    }

    public Principal getSubjectDN() {
        return subject;
    }

    public Date getNotBefore() {
        return notBefore;
    }

    public Date getNotAfter() {
        return notAfter;
    }

    public BigInteger getSerialNumber() {
        return serialNumber;
    }

    public PublicKey getPublicKey() {
        return publicKey;
    }

    // The rest is read from the signed form.

    public void checkValidity() throws CertificateExpiredException, CertificateNotYetValidException {
        signed().checkValidity();
    }

    public void checkValidity(Date date) throws CertificateExpiredException, CertificateNotYetValidException {
        signed().checkValidity(date);
    }

    public int getVersion() {
        return signed().getVersion();
    }

    public byte[] getTBSCertificate() throws CertificateEncodingException {
        return signed().getTBSCertificate();
    }

    public byte[] getSignature() {
        return signed().getSignature();
    }

    public String getSigAlgName() {
        return signed().getSigAlgName();
    }

    public String getSigAlgOID() {
        return signed().getSigAlgOID();
    }

    public byte[] getSigAlgParams() {
        return signed().getSigAlgParams();
    }

    public boolean[] getIssuerUniqueID() {
        return signed().getIssuerUniqueID();
    }

    public boolean[] getSubjectUniqueID() {
        return signed().getSubjectUniqueID();
    }

    public boolean[] getKeyUsage() {
        return signed().getKeyUsage();
    }

    public int getBasicConstraints() {
        return signed().getBasicConstraints();
    }

    public boolean hasUnsupportedCriticalExtension() {
        return signed().hasUnsupportedCriticalExtension();
    }

    public Set<String> getCriticalExtensionOIDs() {
        return signed().getCriticalExtensionOIDs();
    }

    public Set<String> getNonCriticalExtensionOIDs() {
        return signed().getNonCriticalExtensionOIDs();
    }

    public byte[] getExtensionValue(String oid) {
        return signed().getExtensionValue(oid);
    }

    public String toString() {
        return signed == null ? "unsigned certificate for " + subject : signed.toString();
    }
}
