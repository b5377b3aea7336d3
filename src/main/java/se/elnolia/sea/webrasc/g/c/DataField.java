package se.elnolia.sea.webrasc.g.c;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * One bit group of one octet of a decoded frame: type id, offset in the buffer, the raw octet,
 * the mask of the group and the octet label (10 = octet 1, 31 = octet 3a, 0 = same octet as the
 * field before). A value of more than one octet is a chain of fields (getNext).
 */
public class DataField
{
    public static int debugCount = 0;

    private int type;
    private int offset;
    private int value;
    private int mask;
    private int octet;
    private DataField next;
    private DataField parent;

    public DataField(int type, int offset, int value, int mask)
    {
        this(type, offset, value, mask, 0);
    }

    public DataField(int type, int offset, int value, int mask, int octet)
    {
        this.type = type;
        this.offset = offset;
        this.value = value;
        this.mask = mask;
        this.octet = octet;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public int getOffset()
    {
        return offset;
    }

    public int getMask()
    {
        return mask;
    }

    public int getOctet()
    {
        return octet;
    }

    public int getRawValue()
    {
        return value;
    }

    // A field made for an offset outside the buffer holds the raw value -1.
    public boolean isValid()
    {
        return value != -1;
    }

    // The bits under the mask, shifted down; -1 when the field holds no value.
    public int getValue()
    {
        return isValid() ? Util.extractBits(value, mask) : -1;
    }

    public DataField getNext()
    {
        return next;
    }

    // Links the given field after this one; it belongs to the chain this field heads or is in.
    public void setNext(DataField field)
    {
        next = field;
        if(field != null)
            field.parent = parent != null ? parent : this;
    }

    public DataField getLast()
    {
        DataField field = this;
        while(field.next != null)
            field = field.next;
        return field;
    }

    // The first field of the chain this field is in, or null for a chain's first field.
    public DataField getParent()
    {
        return parent;
    }

    // A field without a value has no bits to show, nor have the fields chained after it.
    public boolean isHidden()
    {
        return !isValid();
    }
}
