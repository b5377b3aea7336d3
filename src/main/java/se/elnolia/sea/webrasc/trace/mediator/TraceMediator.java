package se.elnolia.sea.webrasc.trace.mediator;

import se.elnolia.sea.webrasc.g.c.DataField;
import se.elnolia.sea.webrasc.g.c.TraceDecoder;

/**
 * Base class for objects that provide a decoded representation of a
 * <code>TraceDecoder</code>.
 */
public abstract class TraceMediator {

  public static boolean enabled = false;

  /**
   * This is the decoder for which the mediator should provide a decoded
   * representation.
   */
  protected TraceDecoder decoder = null;

  /**
   * This is a textual description of the decoder for which the mediator should
   * provide a decoded representation.
   */
  protected String description = null;

  protected TraceMediator() {
  }

  /**
   * This method sets the current decoder to the specified decoder and clears
   * the description.
   * 
   * @param decoder This is a decoder.
   */
  public void setDecoder(TraceDecoder decoder) {
    this.decoder = decoder;
    this.description = null;
  }

  /**
   * Returns the decoded representation as a trace info object.
   * 
   * @return The decoded representation.
   */
  public abstract TraceInfo getInfo();

  /**
   * This method returns the textual description of the decoder for which the
   * mediator should provide a decoded representation. 
   * 
   * @return The textual description of the decoder.
   */
  public String getDescription() {
    return this.description;
  }

  /**
   * Returns the bits of the field's octet that are covered by the field's
   * mask.
   * 
   * @param aField The field to be converted to a string.
   * @return A bit string for the masked bits of the field.
   */
  public static String toBitString(DataField aField) {
    boolean t = TraceMediator.enabled;
    if (aField.getParent() != null && aField.getParent().isHidden()) {
      return unset;
    }

    int i = 0;
    int mask = aField.getMask();
    int aValue = aField.getRawValue();

    StringBuffer bitString = new StringBuffer();
    while (i < 8) {
      if (((mask >> i) & 0x01) == 1) {
        bitString.insert(0, ((aValue >> i) & 0x01));
        if (t)
          bitString.insert(0, "");
      } else {
        bitString.insert(0, "");
      }
      i++;
      if (t)
        break;
    }
    return bitString.toString();
  }

  /**
   * Formats the given value as its tens followed by a text chosen by its last
   * digit.
   *
   * @param value The value to be formatted.
   * @return The formatted value, or an empty string for values below 10.
   */
  public static String toDecimalString(int value) {

    boolean t = TraceMediator.enabled;

    String temp;

    temp = "";

    int i = value;

    if (i >= 10) {
      temp = String.valueOf(i / 10);
      switch (i % 10) {
      case 1:
        temp = temp + "";
        if (!t)
          return temp;

      case 2:
        temp = temp + "";
        if (!t)
          return temp;

      case 3:
        temp = temp + "";
        if (!t)
          return temp;

      case 4:
        temp = temp + "";
        if (!t)
          return temp;

      case 5:
        temp = temp + "";
        if (!t)
          return temp;

      case 6:
        temp = temp + "";
        break;

      default:
        break;
      }

    }
    return temp;

  }

  /**
   * Finds a field identified by the specified index in the specified array of
   * <code>DataField</code>s.
   * 
   * @param index This is the index of an <code>int</code> value.
   * @param fields An array containing <code>DataField</code>s.
   * @return A field identified by the specified index.
   */
  public static DataField findField(int index, DataField[] fields) {
    return TraceDecoder.findFieldIn(index, fields);
  }

  private static String unset;
  static {
    final char[] chars = "".toCharArray();
    final int length = chars.length;
    int index = 0;
    while (index < length) {
      int key;
      switch (index % 5) {
      case 0:
        key = 57;
        break;
      case 1:
        key = 69;
        break;
      case 2:
        key = 2;
        break;
      case 3:
        key = 35;
        break;
      default:
        key = 50;
        break;
      }
      chars[index] = (char) (chars[index] ^ key);
      index++;
    }
    unset = (new String(chars).intern());
  }

}
