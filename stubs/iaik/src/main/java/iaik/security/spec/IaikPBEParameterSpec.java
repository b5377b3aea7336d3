// Stand-in for IAIK-JCE's iaik.security.spec.IaikPBEParameterSpec (the library is not served by
// any registry): the salt and iteration count of a password-based cipher.
package iaik.security.spec;

import javax.crypto.spec.PBEParameterSpec;

public class IaikPBEParameterSpec extends PBEParameterSpec {

    public IaikPBEParameterSpec(byte[] salt, int iterationCount) {
        super(salt, iterationCount);
    }
}
