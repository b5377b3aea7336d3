/*
 * Groups the application type codes as plain int constants, numbered one after another from 0x1 to
 * 0xA, so code can compare a received type value against named fields instead of bare numbers.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ipudriver;

public class IOU_APPLICATION_TYPE {
  public final static int             IOU_APPL_TYPE_WILMER          = 0x1;
  public final static int             IOU_APPL_TYPE_BPINSPECT       = 0x2;
  public final static int             IOU_APPL_TYPE_RASC            = 0x3;
  public final static int             IOU_APPL_TYPE_CTI             = 0x4;
  public final static int             IOU_APPL_TYPE_OAM_SERVER      = 0x5;
  public final static int             IOU_APPL_TYPE_BUSINESSLINK    = 0x6;
  public final static int             IOU_APPL_TYPE_TRACE_VIEWER    = 0x7;
  public final static int             IOU_APPL_TYPE_INTERNAL_FUNC   = 0x8;
  public final static int             IOU_APPL_TYPE_UPGRADE_APPL    = 0x9;
  /**
   * The last code in the range is a value in its own right, not a count of the entries above it.
   */
  public final static int             IOU_APPL_TYPE_UNKNOWN         = 0xA;
}
