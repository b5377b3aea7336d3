package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * The first three ids reuse VariableIE$Field's, so the shared leading fields keep the same ids.
 * Each remaining id comes from its own Util.nextCount() call, made in declaration order.
 */
public class NetFacIE$Field {

  public static final int EXTENSION_1;
  public static final int IDENTIFIER;
  public static final int LENGTH;
  public static final int NETWORK_ID_LENGTH;
  public static final int EXTENSION_3_1;
  public static final int NETWORK_ID_TYPE;
  public static final int NETWORK_ID_PLAN;
  public static final int EXTENSION_3_2;
  public static final int NETWORK_ID;
  public static final int FACILITY_SPECIFICATION;


  static {
    EXTENSION_1 = VariableIE$Field.EXTENSION_1;
    IDENTIFIER = VariableIE$Field.IDENTIFIER;
    LENGTH = VariableIE$Field.LENGTH;
    NETWORK_ID_LENGTH = Util.nextCount();
    EXTENSION_3_1 = Util.nextCount();
    NETWORK_ID_TYPE = Util.nextCount();
    NETWORK_ID_PLAN = Util.nextCount();
    EXTENSION_3_2 = Util.nextCount();
    NETWORK_ID = Util.nextCount();
    FACILITY_SPECIFICATION = Util.nextCount();
  }
}
