// Stand-in for IAIK-JCE's iaik.security.random.SeedGenerator (the library is not served by any
// registry): the kind of seed generator whose seed the default random generator starts from.
package iaik.security.random;

public abstract class SeedGenerator {

    private static Class defaultClass;

    /** Sets the seed generator class (a SeedGenerator with a public no-argument constructor). */
    public static synchronized void setDefault(Class generatorClass) {
        defaultClass = generatorClass;
    }

    /** The seed of the default seed generator, or null when none is set. */
    static synchronized byte[] getDefaultSeed() {
        if (defaultClass == null) {
            return null;
        }
        try {
            return ((SeedGenerator) defaultClass.getDeclaredConstructor().newInstance()).getSeed();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("seed generator " + defaultClass.getName() + ": " + e, e);
        }
    }

    /** The seed, or null when it has none. */
    protected abstract byte[] getSeed();
}
