// Stand-in for IAIK-JCE's iaik.security.cipher.PBEKey (the library is not served by any
// registry): a password as the key of a password-based cipher (salt and iteration count are
// given with the cipher's parameters).
package iaik.security.cipher;

import java.nio.charset.StandardCharsets;

public class PBEKey implements javax.crypto.interfaces.PBEKey {

    private final String password;

    public PBEKey(String password) {
        this.password = password;
    }

    public char[] getPassword() {
        return password.toCharArray();
    }

    public byte[] getSalt() {
        return null;
    }

    public int getIterationCount() {
        return 0;
    }

    public String getAlgorithm() {
        return "PBE";
    }

    public String getFormat() {
        return "RAW";
    }

    public byte[] getEncoded() {
        return password.getBytes(StandardCharsets.UTF_8);
    }
}
