/*
 * Defines the primitive type codes 0x0 through 0xF as int constants and maps a code back to its
 * constant name for log text. getString switches on the code: each code from 0x1 to 0xF returns
 * its own name, and any other value, 0x0 included, falls to the default branch and returns the
 * invalid name with the raw code attached.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ipudriver;

public class IOU_PRIMITIVE_TYPE {
  /**
   * Has no case of its own in getString, so 0 comes out through the default branch as
   * IOU_PRIM_TYPE_NOTVALID[0].
   */
  public final static int                IOU_PRIM_TYPE_NOTVALID      = 0x0;
  public final static int                IOU_PRIM_CONNECT_REQUEST    = 0x1;
  public final static int                IOU_PRIM_CONNECT_ACK        = 0x2;
  public final static int                IOU_PRIM_CONNECT_NAK        = 0x3;
  public final static int                IOU_PRIM_CLIENT_DATA        = 0x4;
  public final static int                IOU_PRIM_SERVER_DATA        = 0x5;
  public final static int                IOU_PRIM_DATA_NAK           = 0x6;
  public final static int                IOU_PRIM_DATA_ACK           = 0x7;
  public final static int                IOU_PRIM_COUNTER_RESET      = 0x8;
  public final static int                IOU_PRIM_CLOSE_REQUEST      = 0x9;
  public final static int                IOU_PRIM_CLOSE_ACK          = 0xA;
  public final static int                IOU_PRIM_CLOSE_NAK          = 0xB;
  public final static int                IOU_PRIM_WARNING            = 0xC;
  public final static int                IOU_PRIM_DEBUG_INFO         = 0xD;
  public final static int                IOU_PRIM_DEBUG_MESSAGE      = 0xE;
  /**
   * Has a case in getString and returns its own name, not the invalid form.
   */
  public final static int                IOU_PRIM_TYPE_LAST          = 0xF;

  public final static String getString(int i) {
    // The initial value is always overwritten, since every path through the switch, default
    // included, assigns str before the return.
    String str = new String("");
    switch(i) {
      case IOU_PRIM_CONNECT_REQUEST:
        str = "IOU_PRIM_CONNECT_REQUEST";
        break;
      case IOU_PRIM_CONNECT_ACK:
        str = "IOU_PRIM_CONNECT_ACK";
        break;
      case IOU_PRIM_CONNECT_NAK:
        str = "IOU_PRIM_CONNECT_NAK";
        break;
      case IOU_PRIM_CLIENT_DATA:
        str = "IOU_PRIM_CLIENT_DATA";
        break;
      case IOU_PRIM_SERVER_DATA:
        str = "IOU_PRIM_SERVER_DATA";
        break;
      case IOU_PRIM_DATA_NAK:
        str = "IOU_PRIM_DATA_NAK";
        break;
      case IOU_PRIM_DATA_ACK:
        str = "IOU_PRIM_DATA_ACK";
        break;
      case IOU_PRIM_COUNTER_RESET:
        str = "IOU_PRIM_COUNTER_RESET";
        break;
      case IOU_PRIM_CLOSE_REQUEST:
        str = "IOU_PRIM_CLOSE_REQUEST";
        break;
      case IOU_PRIM_CLOSE_ACK:
        str = "IOU_PRIM_CLOSE_ACK";
        break;
      case IOU_PRIM_CLOSE_NAK:
        str = "IOU_PRIM_CLOSE_NAK";
        break;
      case IOU_PRIM_WARNING:
        str = "IOU_PRIM_WARNING";
        break;
      case IOU_PRIM_DEBUG_INFO:
        str = "IOU_PRIM_DEBUG_INFO";
        break;
      case IOU_PRIM_DEBUG_MESSAGE:
        str = "IOU_PRIM_DEBUG_MESSAGE";
        break;
      case IOU_PRIM_TYPE_LAST:
        str = "IOU_PRIM_TYPE_LAST";
        break;
      // Appends the raw code in brackets in decimal so an unknown value stays visible:
      // getString(16) returns IOU_PRIM_TYPE_NOTVALID[16] and getString(-1) returns
      // IOU_PRIM_TYPE_NOTVALID[-1].
      default:
        str = "IOU_PRIM_TYPE_NOTVALID";
        str += "["+i+"]";
        break;
    }
    return str;
  }
}
