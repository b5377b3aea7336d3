/*
 * Sets up a TrunkTemplate with a label decoded once when the class loads and with fixed primary
 * and secondary byte arrays assigned in the constructor. The decoder XORs each character with a
 * mask that cycles through five values by position.
 */
package se.elnolia.sea.a.f;

public class SIPU_Template extends TrunkTemplate
{
    /**
     * Static, so every instance shares one decoded label reference.
     */
    static private final String key = decode("");

    public SIPU_Template()
    {
        this.label = key;
        this.primary = new byte[]{4};
        this.secondary = new byte[]{13};
    }

    // Undoes the XOR scrambling of the stored label.
    static private String decode(String text)
    {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            // The mask cycles with period five, so index 7 uses 7 % 5 = 2 and gets mask 40.
            switch (i % 5)
            {
                case 0:
                    mask = 97;
                    break;
                case 1:
                    mask = 45;
                    break;
                case 2:
                    mask = 40;
                    break;
                case 3:
                    mask = 13;
                    break;
                default:
                    mask = 108;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        // Interning lets equal decoded labels share one String instance.
        return new String(chars).intern();
    }
}
