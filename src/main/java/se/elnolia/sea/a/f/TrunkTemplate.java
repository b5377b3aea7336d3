package se.elnolia.sea.a.f;

/**
 * A template of a kind of trunk unit (IPU_Template, SIPU_Template): its label, the card types
 * that carry it (primary) and the type of the unit's own card (secondary).
 */
public abstract class TrunkTemplate
{
    protected String label;
    protected byte[] primary;
    protected byte[] secondary;

    public String getLabel()
    {
        return label;
    }

    public byte[] getSecondary()
    {
        return secondary;
    }
}
