/*
 * Lists the negative acknowledgement reason codes as int constants from 0x0 to 0xA, read by
 * comparing a received value against these named fields.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ipudriver;

public class IOU_NAK_REASON {
  /**
   * Zero marks the absence of an error, while each nonzero constant names a distinct reason.
   */
  public final static int IOU_NO_ERROR         = 0x0;
  public final static int IOU_INV_APPL_TYPE    = 0x1;
  public final static int IOU_INV_KEYLOCK      = 0x2;
  public final static int IOU_REC_SEQ_ERROR    = 0x3;
  public final static int IOU_SND_SEQ_ERROR    = 0x4;
  public final static int IOU_SEQ_ERROR        = 0x5;
  public final static int IOU_INT_BUSY         = 0x6;
  public final static int IOU_STATE_ERROR      = 0x7;
  public final static int IOU_INT_BLOCKED      = 0x8;
  public final static int IOU_OUT_OF_CAP       = 0x9;
  public final static int IOU_TIMING_ERROR     = 0xA;
}
