// Stand-in for IAIK-JCE's iaik.security.random.MetaSeedGenerator (the library is not served by
// any registry): a seed generator that gives the seed it was handed.
package iaik.security.random;

public class MetaSeedGenerator extends SeedGenerator {

    private static byte[] seed;

    public static synchronized void setSeed(byte[] newSeed) {
        seed = newSeed.clone();
    }

    public MetaSeedGenerator() {
    }

    protected byte[] getSeed() {
        synchronized (MetaSeedGenerator.class) {
            return seed == null ? null : seed.clone();
        }
    }
}
