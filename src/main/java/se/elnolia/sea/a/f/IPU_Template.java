/*
 * Sets up a TrunkTemplate with a label decoded once when the class loads and with fixed primary
 * and secondary byte arrays assigned in the constructor. The decoder XORs each character with a
 * mask that cycles through five values by position.
 */
package se.elnolia.sea.a.f;

public class IPU_Template extends TrunkTemplate
{
    /**
     * Static, so every instance shares one decoded label reference.
     */
    static private final String key = decode("");

    public IPU_Template()
    {
        this.label = key;
        this.primary = new byte[]{11, 4};
        this.secondary = new byte[]{14};
    }

    // Undoes the XOR scrambling of the stored label.
    static private String decode(String text)
    {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            // The mask cycles with period five, so index 7 uses 7 % 5 = 2 and gets mask 49.
            switch (i % 5)
            {
                case 0:
                    mask = 103;
                    break;
                case 1:
                    mask = 33;
                    break;
                case 2:
                    mask = 49;
                    break;
                case 3:
                    mask = 110;
                    break;
                default:
                    mask = 97;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        // Interning lets equal decoded labels share one String instance.
        return new String(chars).intern();
    }
}
