// Stand-in for IAIK-JCE's iaik.security.random.SecRandom (the library is not served by any
// registry): the default secure random generator, seeded from the default seed generator
// when one is set.
package iaik.security.random;

import java.security.SecureRandom;

public final class SecRandom {

    private SecRandom() {
    }

    public static SecureRandom getDefault() {
        SecureRandom random = new SecureRandom();
        byte[] seed = SeedGenerator.getDefaultSeed();
        if (seed != null) {
            random.setSeed(seed);
        }
        return random;
    }
}
