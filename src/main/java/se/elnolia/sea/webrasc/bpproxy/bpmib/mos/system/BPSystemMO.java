/*
 * Builds and runs the top-level system managed object of a node proxy. sendBaseHeaders registers a
 * fixed table of base headers with the inherited e2Handler, trimmed by bpProxy.getCount(), then
 * reads values into valueMap and processes them under one E2 lock. createChildren registers
 * directory entries on the proxy's DirectoryMO and builds child MOs through MoClassFactoryImpl,
 * with each optional group gated on a getCount() threshold. The attribute hooks answer a family of
 * numbered attributes from tableNames and other names by switching on bpProxy.getTimeout(). Every
 * name comes by index from a static string table built at class load, and parser must be set
 * through initWithParser before createChildren if the manager children are to receive one.
 */
package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.system;

import java.util.HashMap;

import se.elnolia.sea.OAMException;
import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.bpproxy.a.AdapterException;
import se.elnolia.sea.webrasc.bpproxy.a.E2BaseHeader;
import se.elnolia.sea.webrasc.bpproxy.adapter.OMAdapterFTP;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPManagerMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPProxy;
import se.elnolia.sea.webrasc.bpproxy.bpmib.CollectionMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.TopLevelMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.Attribute;
import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.StrAttribute;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory.DirLock;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory.DirectoryInfoDummy;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory.DirectoryMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.trunk.X25MO;
import se.elnolia.sea.webrasc.bpproxy.d.ASBConstants;
import se.elnolia.sea.webrasc.bpproxy.parser.BaseHParser;
import se.elnolia.sea.webrasc.bpproxy.e2.E2Lock;
import se.elnolia.sea.webrasc.e.AttributeException;
import se.elnolia.sea.webrasc.e.MoClassFactoryImpl;

/**
 * Every attribute, directory, factory class and instance name used below is read by index from
 * encodedStrings, so an index here must keep pointing at the same table slot; inserting or
 * reordering entries in the table silently renames children, headers and attributes.
 */
public class BPSystemMO
  extends BPMO
  implements TopLevelMO, ASBConstants
{
  /**
   * Two rows of eleven values, indexed by the number that ends a numbered attribute name (0
   * through 10, the same range resetAttributes registers); getAttributeValue uses row 0 when
   * getCount() is at least 16 and getTimeout() is 25, and row 1 otherwise.
   */
  private static final String[][] tableNames = {
    { "", "", toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")) },
    { "", "", toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")) } };
  /**
   * Set only by initWithParser; createChildren hands it to both BPManagerMO.configure calls, so
   * those children get null unless initWithParser ran before createChildren.
   */
  BaseHParser parser = null;
  /**
   * Assigned only in createChildren's getCount() >= 18 branch, so getNanlTable returns null on
   * nodes below that count or before createChildren has run.
   */
  private NANLTableMO nanlTable;
  /**
   * Copied into a local at the start of sendBaseHeaders, resetAttributes and createChildren; while
   * it is zero, the loops and branches that test that local take their normal course.
   */
  public static int zeroFlag;
  /**
   * Kept by setLogData; isLogSupported reports true only when this holds at least one byte.
   */
  private byte[] logData;
  /**
   * Becomes true on the first setLogData call, even when reading the log information failed and
   * logData was left null.
   */
  private boolean logInitialized;
  private boolean modified;
  /**
   * Filled once during class initialization by passing each literal through toXorChars and then
   * toDecodedString; both helpers are static and read no fields, so building this table after
   * tableNames, or tableNames before it, needs no particular order.
   */
  private static final String[] encodedStrings = {
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
    toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")) };
  
  /**
   * Registers the base headers with the e2Handler, then under one E2 lock fills a fresh valueMap
   * through readValues and hands it to processValues; failures are printed, logged through
   * Attribute.handleException, and the lock is always released.
   */
  public void sendBaseHeaders(BPProxy proxy)
    throws AttributeException
  {
    // Snapshot of zeroFlag; the header loop below keeps adding headers only while this is zero.
    int flag = zeroFlag;
    E2Lock lock = null;
    try
    {
      // Runs before anything reads bpProxy or e2Handler, since every later step in this method
      // goes through them.
      initialize(proxy);
      // Each entry pairs a header id and sub-id with its name string; several pairs share the
      // string at index 72. Only a prefix of this array is sent on older nodes, so the last four
      // entries must stay the ones that low counts drop: the count-13 and count-12 cuts remove
      // from the end.
      BPSystemMO$BHInfo[] initInfos = {
        new BPSystemMO$BHInfo(this, 95, 0, encodedStrings[77]), 
        new BPSystemMO$BHInfo(this, 98, 0, encodedStrings[52]), 
        new BPSystemMO$BHInfo(this, 101, 0, encodedStrings[73]), 
        new BPSystemMO$BHInfo(this, 101, 2, encodedStrings[72]), 
        new BPSystemMO$BHInfo(this, 104, 0, encodedStrings[72]), 
        new BPSystemMO$BHInfo(this, 106, 0, encodedStrings[39]), 
        new BPSystemMO$BHInfo(this, 107, 254, encodedStrings[44]), 
        new BPSystemMO$BHInfo(this, 107, 255, encodedStrings[38]), 
        new BPSystemMO$BHInfo(this, 108, 0, encodedStrings[40]), 
        new BPSystemMO$BHInfo(this, 110, 0, encodedStrings[72]), 
        new BPSystemMO$BHInfo(this, 111, 0, encodedStrings[72]), 
        new BPSystemMO$BHInfo(this, 116, 0, encodedStrings[72]), 
        new BPSystemMO$BHInfo(this, 118, 0, encodedStrings[53]), 
        new BPSystemMO$BHInfo(this, 118, 253, encodedStrings[76]), 
        new BPSystemMO$BHInfo(this, 118, 254, encodedStrings[70]), 
        new BPSystemMO$BHInfo(this, 118, 255, encodedStrings[89]), 
        new BPSystemMO$BHInfo(this, 119, 0, encodedStrings[4]), 
        new BPSystemMO$BHInfo(this, 120, 0, encodedStrings[67]), 
        new BPSystemMO$BHInfo(this, 122, 0, encodedStrings[75]), 
        new BPSystemMO$BHInfo(this, 123, 0, encodedStrings[72]), 
        new BPSystemMO$BHInfo(this, 124, 0, encodedStrings[72]), 
        new BPSystemMO$BHInfo(this, 124, 1, encodedStrings[72]), 
        new BPSystemMO$BHInfo(this, 127, 0, encodedStrings[72]), 
        new BPSystemMO$BHInfo(this, 131, 0, encodedStrings[72]), 
        new BPSystemMO$BHInfo(this, 143, 0, encodedStrings[51]), 
        new BPSystemMO$BHInfo(this, 143, 1, encodedStrings[0]), 
        new BPSystemMO$BHInfo(this, 143, 2, encodedStrings[37]), 
        new BPSystemMO$BHInfo(this, 143, 3, encodedStrings[28]), 
        new BPSystemMO$BHInfo(this, 143, 4, encodedStrings[42]), 
        new BPSystemMO$BHInfo(this, 143, 5, encodedStrings[29]), 
        new BPSystemMO$BHInfo(this, 143, 6, encodedStrings[64]), 
        new BPSystemMO$BHInfo(this, 143, 7, encodedStrings[81]), 
        new BPSystemMO$BHInfo(this, 143, 8, encodedStrings[32]), 
        new BPSystemMO$BHInfo(this, 143, 9, encodedStrings[61]), 
        new BPSystemMO$BHInfo(this, 143, 10, encodedStrings[6]), 
        new BPSystemMO$BHInfo(this, 143, 11, encodedStrings[26]), 
        new BPSystemMO$BHInfo(this, 143, 12, encodedStrings[20]), 
        new BPSystemMO$BHInfo(this, 143, 13, encodedStrings[59]), 
        new BPSystemMO$BHInfo(this, 143, 14, encodedStrings[46]), 
        new BPSystemMO$BHInfo(this, 143, 15, encodedStrings[1]), 
        new BPSystemMO$BHInfo(this, 143, 16, encodedStrings[54]), 
        new BPSystemMO$BHInfo(this, 143, 17, encodedStrings[63]), 
        new BPSystemMO$BHInfo(this, 143, 18, encodedStrings[22]), 
        new BPSystemMO$BHInfo(this, 143, 19, encodedStrings[55]), 
        new BPSystemMO$BHInfo(this, 143, 20, encodedStrings[56]), 
        new BPSystemMO$BHInfo(this, 143, 21, encodedStrings[2]), 
        new BPSystemMO$BHInfo(this, 143, 22, encodedStrings[57]), 
        new BPSystemMO$BHInfo(this, 143, 23, encodedStrings[60]), 
        new BPSystemMO$BHInfo(this, 143, 24, encodedStrings[13]), 
        new BPSystemMO$BHInfo(this, 143, 25, encodedStrings[10]), 
        new BPSystemMO$BHInfo(this, 143, 26, encodedStrings[47]), 
        new BPSystemMO$BHInfo(this, 144, 0, encodedStrings[7]), 
        new BPSystemMO$BHInfo(this, 144, 240, encodedStrings[83]), 
        new BPSystemMO$BHInfo(this, 147, 0, encodedStrings[72]), 
        new BPSystemMO$BHInfo(this, 149, 0, encodedStrings[41]), 
        new BPSystemMO$BHInfo(this, 150, 0, encodedStrings[72]), 
        new BPSystemMO$BHInfo(this, 156, 0, encodedStrings[15]), 
        new BPSystemMO$BHInfo(this, 156, 255, encodedStrings[86]), 
        new BPSystemMO$BHInfo(this, 157, 0, encodedStrings[34]), 
        new BPSystemMO$BHInfo(this, 157, 255, encodedStrings[71]), 
        new BPSystemMO$BHInfo(this, 158, 0, encodedStrings[90]), 
        new BPSystemMO$BHInfo(this, 161, 0, encodedStrings[72]), 
        new BPSystemMO$BHInfo(this, 164, 250, encodedStrings[12]), 
        new BPSystemMO$BHInfo(this, 164, 251, encodedStrings[8]), 
        new BPSystemMO$BHInfo(this, 164, 253, encodedStrings[84]), 
        new BPSystemMO$BHInfo(this, 166, 252, encodedStrings[33]), 
        new BPSystemMO$BHInfo(this, 166, 253, encodedStrings[36]), 
        new BPSystemMO$BHInfo(this, 166, 254, encodedStrings[21]), 
        new BPSystemMO$BHInfo(this, 166, 255, encodedStrings[43]), 
        new BPSystemMO$BHInfo(this, 167, 254, encodedStrings[65]), 
        new BPSystemMO$BHInfo(this, 167, 255, encodedStrings[14]), 
        new BPSystemMO$BHInfo(this, 169, 0, encodedStrings[3]), 
        new BPSystemMO$BHInfo(this, 169, 254, encodedStrings[17]), 
        new BPSystemMO$BHInfo(this, 170, 0, encodedStrings[72]), 
        new BPSystemMO$BHInfo(this, 174, 0, encodedStrings[72]), 
        new BPSystemMO$BHInfo(this, 177, 0, encodedStrings[45]), 
        new BPSystemMO$BHInfo(this, 181, 254, encodedStrings[72]), 
        new BPSystemMO$BHInfo(this, 196, 8, encodedStrings[72]), 
        new BPSystemMO$BHInfo(this, 197, 0, encodedStrings[31]), 
        new BPSystemMO$BHInfo(this, 197, 1, encodedStrings[27]), 
        new BPSystemMO$BHInfo(this, 197, 2, encodedStrings[82]), 
        new BPSystemMO$BHInfo(this, 197, 3, encodedStrings[24]), 
        new BPSystemMO$BHInfo(this, 197, 4, encodedStrings[88]), 
        new BPSystemMO$BHInfo(this, 197, 5, encodedStrings[50]), 
        new BPSystemMO$BHInfo(this, 205, 0, encodedStrings[18]), 
        new BPSystemMO$BHInfo(this, 205, 2, encodedStrings[72]), 
        new BPSystemMO$BHInfo(this, 209, 0, encodedStrings[72]), 
        new BPSystemMO$BHInfo(this, 212, 0, encodedStrings[58]), 
        new BPSystemMO$BHInfo(this, 215, 0, encodedStrings[91]), 
        new BPSystemMO$BHInfo(this, 220, 0, encodedStrings[80]), 
        new BPSystemMO$BHInfo(this, 225, 0, encodedStrings[25]), 
        new BPSystemMO$BHInfo(this, 228, 0, encodedStrings[68]), 
        new BPSystemMO$BHInfo(this, 228, 1, encodedStrings[19]), 
        new BPSystemMO$BHInfo(this, 228, 2, encodedStrings[23]), 
        new BPSystemMO$BHInfo(this, 231, 16, encodedStrings[72]), 
        new BPSystemMO$BHInfo(this, 234, 0, encodedStrings[16]), 
        new BPSystemMO$BHInfo(this, 238, 0, encodedStrings[72]), 
        new BPSystemMO$BHInfo(this, 239, 0, encodedStrings[74]), 
        new BPSystemMO$BHInfo(this, 241, 241, encodedStrings[48]), 
        new BPSystemMO$BHInfo(this, 241, 242, encodedStrings[79]), 
        new BPSystemMO$BHInfo(this, 241, 243, encodedStrings[66]), 
        new BPSystemMO$BHInfo(this, 241, 244, encodedStrings[62]), 
        new BPSystemMO$BHInfo(this, 241, 245, encodedStrings[78]), 
        new BPSystemMO$BHInfo(this, 241, 246, encodedStrings[85]), 
        new BPSystemMO$BHInfo(this, 244, 0, encodedStrings[72]), 
        new BPSystemMO$BHInfo(this, 244, 1, encodedStrings[72]), 
        new BPSystemMO$BHInfo(this, 244, 2, encodedStrings[72]), 
        new BPSystemMO$BHInfo(this, 244, 3, encodedStrings[72]), 
        new BPSystemMO$BHInfo(this, 247, 241, encodedStrings[5]), 
        new BPSystemMO$BHInfo(this, 247, 242, encodedStrings[11]), 
        new BPSystemMO$BHInfo(this, 247, 243, encodedStrings[87]), 
        new BPSystemMO$BHInfo(this, 249, 0, encodedStrings[49]), 
        new BPSystemMO$BHInfo(this, 250, 0, encodedStrings[72]), 
        new BPSystemMO$BHInfo(this, 251, 0, encodedStrings[72]), 
        new BPSystemMO$BHInfo(this, 87, 0, encodedStrings[35]), 
        new BPSystemMO$BHInfo(this, 208, 255, encodedStrings[30]), 
        new BPSystemMO$BHInfo(this, 84, 0, encodedStrings[72]), 
        new BPSystemMO$BHInfo(this, 83, 0, encodedStrings[72]), 
        new BPSystemMO$BHInfo(this, 85, 0, encodedStrings[72]), 
        new BPSystemMO$BHInfo(this, 98, 190, encodedStrings[72]), 
        new BPSystemMO$BHInfo(this, -110, 0, encodedStrings[72]) };
      
      // Trims the tail by count: 14 drops one entry (id -110), 13 drops two (also 98/190), and 12
      // or lower drops four (also 85/0 and 83/0), because each lower threshold adds its cut to
      // those above it; a count of 15 or more sends the whole table.
      int initCount = initInfos.length;
      if (bpProxy.getCount() < 15) {
        initCount--;
      }
      if (bpProxy.getCount() < 14) {
        initCount--;
      }
      if (bpProxy.getCount() < 13) {
        initCount -= 2;
      }
      // Headers are added in array order, each with the fixed type byte 15 and all three boolean
      // options false.
      for (int i = 0; (i < initCount) && (flag == 0); i++) {
        e2Handler.addHeader(new E2BaseHeader(initInfos[i].id, initInfos[i].subId, (byte)15, initInfos[i].name, false, false, false));
      }
      
      // Taken only after all headers are registered; if an exception is thrown earlier, lock stays
      // null and the finally block still passes it to releaseLock.
      lock = e2Handler.acquireLock();
      
      // A new map on each call, so values read by a previous run never reach processValues.
      valueMap = new HashMap();
      // On nodes with a count of 15 or more, a directory entry of type 3 is registered before
      // readValues when findDirectoryInfo cannot find it, so the values read next can refer to it.
      if (bpProxy.getCount() >= 15)
      {
        DirectoryMO dirMo = getProxy().getDirectoryMo();
        if (dirMo.findDirectoryInfo("") == null) {
          dirMo.renameDirectory(dirMo.acquireLock(), null, "", new DirectoryInfoDummy("", encodedStrings[69], (byte)3));
        }
      }
      // Fills valueMap from the node while holding the lock taken above.
      readValues(lock, valueMap);
      // After the values are read the same entry is looked up again and loaded only if it exists,
      // so a failed registration above does not lead to loading a missing entry.
      if (bpProxy.getCount() >= 15)
      {
        DirectoryMO dirMo = getProxy().getDirectoryMo();
        if (dirMo.findDirectoryInfo("") != null) {
          dirMo.loadDirectory(dirMo.acquireLock(), "");
        }
      }
      // Runs last, under the same lock, on the values gathered by readValues.
      processValues(lock);
    }
    catch (Exception ex)
    {
      // The stack trace goes to standard error and, for an OAMException, its details to standard
      // output, before the exception is handed on.
      ex.printStackTrace();
      if (ex instanceof OAMException) {
        System.out.println(((OAMException)ex).getDetails());
      }
      // Reports the failure under the proxy's name with a fixed context string; whatever
      // handleException throws leaves this method after the finally block has released the lock.
      Attribute.handleException(ex, bpProxy.getName(), encodedStrings[9]);
    }
    finally
    {
      // Runs on success and on failure, so the E2 lock is never left held by this method.
      e2Handler.releaseLock(lock);
    }
  }
  
  /**
   * Stores the parser before initialize so that it is in place for any later createChildren call;
   * unlike sendBaseHeaders, no headers are sent and no values are read.
   */
  public void initWithParser(BPProxy proxy, BaseHParser parser) throws AttributeException
  {
    this.parser = parser;
    initialize(proxy);
  }
  
  /**
   * Replaces the single prefix attribute with eleven numbered aliases so each number can be
   * answered separately by getAttributeValue and parseShortValue.
   */
  @Override
  protected void resetAttributes()
    throws AttributeException
  {
    // Snapshot of zeroFlag; a nonzero value stops the alias loop after the first name.
    int flag = zeroFlag;
    // The attribute is fetched before it is removed, so the same object can be registered again
    // under the numbered names.
    StrAttribute attr = (StrAttribute)findAttribute(encodedStrings[92]);
    removeAttribute(encodedStrings[92]);
    
    // the same attribute instance is registered under eleven numbered names
    for (byte i = 0; i <= 10; i++)
    {
      // Concatenating the byte gives its decimal digits, so the names end in 0 through 10; for
      // example i = 10 appends "10", which getAttributeValue parses back to 10 and uses as the
      // last slot of a tableNames row.
      addAttribute(encodedStrings[92] + i, attr);
      if (flag != 0) {
        break;
      }
    }
  }
  
  /**
   * Gives the object its MO name from the last-used table slot and clears the flags passed as 2, 4
   * and 16 through setFlag.
   */
  public BPSystemMO()
  {
    moName = encodedStrings[322];
    
    setFlag(2, false);
    
    setFlag(4, false);
    
    setFlag(16, false);
  }
  
  /**
   * Registers the directory entries on the proxy's DirectoryMO under one DirLock, then creates,
   * initializes and attaches each child MO; optional entries and children depend on getCount(). A
   * failure outside the inner try blocks is logged and handed to Attribute.handleException, and
   * every step after it is skipped.
   */
  @Override
  public void createChildren()
    throws AttributeException
  {
    // Snapshot of zeroFlag, tested by the version block, the trunk loop and the count-15 child
    // below.
    int flag = zeroFlag;
    MoClassFactoryImpl factory = MoClassFactoryImpl.getInstance();
    try
    {
      // One DirLock serves every renameDirectory call below, and each call passes null as its
      // second argument together with a DirectoryInfoDummy naming the entry and its second string.
      DirectoryMO directoryMo = bpProxy.getDirectoryMo();
      DirLock lock = directoryMo.acquireLock();
      
      directoryMo.renameDirectory(lock, null, encodedStrings[229], new DirectoryInfoDummy(encodedStrings[229], encodedStrings[195]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[265], new DirectoryInfoDummy(encodedStrings[265], encodedStrings[195]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[149], new DirectoryInfoDummy(encodedStrings[149], encodedStrings[203]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[113], new DirectoryInfoDummy(encodedStrings[113], encodedStrings[169]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[313], new DirectoryInfoDummy(encodedStrings[313], encodedStrings[251]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[141], new DirectoryInfoDummy(encodedStrings[141], encodedStrings[156]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[303], new DirectoryInfoDummy(encodedStrings[303], encodedStrings[156]));
      // Chooses between two sets of entries: with a count of 19 or more the ten entries below are
      // registered and, while flag is zero, the break skips the two fallback entries after the
      // block.
      versionEntries:
      {
        // Names 228 and 124 appear in both branches with different second strings, so which second
        // string they get depends on this count.
        if (bpProxy.getCount() >= 19)
        {
          directoryMo.renameDirectory(lock, null, encodedStrings[228], new DirectoryInfoDummy(encodedStrings[228], encodedStrings[212]));
          
          directoryMo.renameDirectory(lock, null, encodedStrings[124], new DirectoryInfoDummy(encodedStrings[124], encodedStrings[246]));
          
          directoryMo.renameDirectory(lock, null, encodedStrings[177], new DirectoryInfoDummy(encodedStrings[177], encodedStrings[283]));
          
          directoryMo.renameDirectory(lock, null, encodedStrings[307], new DirectoryInfoDummy(encodedStrings[307], encodedStrings[185]));
          
          directoryMo.renameDirectory(lock, null, encodedStrings[294], new DirectoryInfoDummy(encodedStrings[294], encodedStrings[293]));
          
          directoryMo.renameDirectory(lock, null, encodedStrings[297], new DirectoryInfoDummy(encodedStrings[297], encodedStrings[226]));
          
          directoryMo.renameDirectory(lock, null, encodedStrings[218], new DirectoryInfoDummy(encodedStrings[218], encodedStrings[314]));
          
          directoryMo.renameDirectory(lock, null, encodedStrings[214], new DirectoryInfoDummy(encodedStrings[214], encodedStrings[259]));
          
          directoryMo.renameDirectory(lock, null, encodedStrings[160], new DirectoryInfoDummy(encodedStrings[269], encodedStrings[188]));
          
          directoryMo.renameDirectory(lock, null, encodedStrings[202], new DirectoryInfoDummy(encodedStrings[320], encodedStrings[159]));
          if (flag == 0) {
            break versionEntries;
          }
        }
        // Reached on nodes below count 19 (or when flag is nonzero), registering 228 and 124 with
        // the second strings used before that count.
        directoryMo.renameDirectory(lock, null, encodedStrings[228], new DirectoryInfoDummy(encodedStrings[228], encodedStrings[164]));
        
        directoryMo.renameDirectory(lock, null, encodedStrings[124], new DirectoryInfoDummy(encodedStrings[124], encodedStrings[111]));
      }
      // These entries are registered on every node regardless of count.
      directoryMo.renameDirectory(lock, null, encodedStrings[211], new DirectoryInfoDummy(encodedStrings[211], encodedStrings[199]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[176], new DirectoryInfoDummy(encodedStrings[176], encodedStrings[186]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[289], new DirectoryInfoDummy(encodedStrings[289], encodedStrings[151]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[144], new DirectoryInfoDummy(encodedStrings[144], encodedStrings[194]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[178], new DirectoryInfoDummy(encodedStrings[178], encodedStrings[199]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[241], new DirectoryInfoDummy(encodedStrings[241], encodedStrings[199]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[230], new DirectoryInfoDummy(encodedStrings[230], encodedStrings[209]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[137], new DirectoryInfoDummy(encodedStrings[137], encodedStrings[139]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[179], new DirectoryInfoDummy(encodedStrings[179], encodedStrings[112]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[193], new DirectoryInfoDummy(encodedStrings[193], encodedStrings[167]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[148], new DirectoryInfoDummy(encodedStrings[148], encodedStrings[167]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[271], new DirectoryInfoDummy(encodedStrings[271], encodedStrings[292]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[318], new DirectoryInfoDummy(encodedStrings[318], encodedStrings[242]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[260], new DirectoryInfoDummy(encodedStrings[260], encodedStrings[242]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[238], new DirectoryInfoDummy(encodedStrings[238], encodedStrings[135]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[134], new DirectoryInfoDummy(encodedStrings[134], encodedStrings[143]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[232], new DirectoryInfoDummy(encodedStrings[232], encodedStrings[191]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[128], new DirectoryInfoDummy(encodedStrings[128], encodedStrings[296]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[306], new DirectoryInfoDummy(encodedStrings[306], encodedStrings[192]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[233], new DirectoryInfoDummy(encodedStrings[233], encodedStrings[131]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[255], new DirectoryInfoDummy(encodedStrings[255], encodedStrings[237]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[114], new DirectoryInfoDummy(encodedStrings[114], encodedStrings[237]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[216], new DirectoryInfoDummy(encodedStrings[216], encodedStrings[237]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[210], new DirectoryInfoDummy(encodedStrings[210], encodedStrings[237]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[274], new DirectoryInfoDummy(encodedStrings[274], encodedStrings[250]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[282], new DirectoryInfoDummy(encodedStrings[282], encodedStrings[183]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[236], new DirectoryInfoDummy(encodedStrings[236], encodedStrings[183]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[130], new DirectoryInfoDummy(encodedStrings[130], encodedStrings[183]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[120], new DirectoryInfoDummy(encodedStrings[120], encodedStrings[183]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[235], new DirectoryInfoDummy(encodedStrings[235], encodedStrings[183]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[207], new DirectoryInfoDummy(encodedStrings[207], encodedStrings[183]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[150], new DirectoryInfoDummy(encodedStrings[150], encodedStrings[183]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[270], new DirectoryInfoDummy(encodedStrings[270], encodedStrings[183]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[219], new DirectoryInfoDummy(encodedStrings[219], encodedStrings[183]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[261], new DirectoryInfoDummy(encodedStrings[261], encodedStrings[183]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[180], new DirectoryInfoDummy(encodedStrings[180], encodedStrings[183]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[308], new DirectoryInfoDummy(encodedStrings[308], encodedStrings[183]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[315], new DirectoryInfoDummy(encodedStrings[315], encodedStrings[183]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[300], new DirectoryInfoDummy(encodedStrings[300], encodedStrings[183]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[170], new DirectoryInfoDummy(encodedStrings[170], encodedStrings[183]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[181], new DirectoryInfoDummy(encodedStrings[181], encodedStrings[183]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[123], new DirectoryInfoDummy(encodedStrings[123], encodedStrings[183]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[319], new DirectoryInfoDummy(encodedStrings[319], encodedStrings[183]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[201], new DirectoryInfoDummy(encodedStrings[201], encodedStrings[183]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[245], new DirectoryInfoDummy(encodedStrings[245], encodedStrings[206]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[276], new DirectoryInfoDummy(encodedStrings[276], encodedStrings[175]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[284], new DirectoryInfoDummy(encodedStrings[284], encodedStrings[262]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[213], new DirectoryInfoDummy(encodedStrings[213], encodedStrings[257]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[198], new DirectoryInfoDummy(encodedStrings[198], encodedStrings[234]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[290], new DirectoryInfoDummy(encodedStrings[290], encodedStrings[126]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[227], new DirectoryInfoDummy(encodedStrings[227], encodedStrings[115]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[109], new DirectoryInfoDummy(encodedStrings[109], encodedStrings[147]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[247], new DirectoryInfoDummy(encodedStrings[247], encodedStrings[140]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[221], new DirectoryInfoDummy(encodedStrings[221], encodedStrings[225]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[223], new DirectoryInfoDummy(encodedStrings[223], encodedStrings[161]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[174], new DirectoryInfoDummy(encodedStrings[174], encodedStrings[154]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[182], new DirectoryInfoDummy(encodedStrings[182], encodedStrings[199]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[310], new DirectoryInfoDummy(encodedStrings[310], encodedStrings[196]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[119], new DirectoryInfoDummy(encodedStrings[119], encodedStrings[273]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[187], new DirectoryInfoDummy(encodedStrings[187], encodedStrings[166]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[222], new DirectoryInfoDummy(encodedStrings[222], encodedStrings[146]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[129], new DirectoryInfoDummy(encodedStrings[129], encodedStrings[231]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[285], new DirectoryInfoDummy(encodedStrings[285], encodedStrings[156]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[301], new DirectoryInfoDummy(encodedStrings[301], encodedStrings[171]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[138], new DirectoryInfoDummy(encodedStrings[138], encodedStrings[302]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[133], new DirectoryInfoDummy(encodedStrings[133], encodedStrings[173]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[264], new DirectoryInfoDummy(encodedStrings[264], encodedStrings[254]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[248], new DirectoryInfoDummy(encodedStrings[248], encodedStrings[142]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[165], new DirectoryInfoDummy(encodedStrings[165], encodedStrings[268]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[168], new DirectoryInfoDummy(encodedStrings[168], encodedStrings[239]));
      
      // These eight names are the same table slots used as names for header 143 sub-ids 10 through
      // 17 in sendBaseHeaders, all registered with the second string at index 183.
      directoryMo.renameDirectory(lock, null, encodedStrings[6], new DirectoryInfoDummy(encodedStrings[6], encodedStrings[183]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[26], new DirectoryInfoDummy(encodedStrings[26], encodedStrings[183]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[20], new DirectoryInfoDummy(encodedStrings[20], encodedStrings[183]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[59], new DirectoryInfoDummy(encodedStrings[59], encodedStrings[183]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[46], new DirectoryInfoDummy(encodedStrings[46], encodedStrings[183]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[1], new DirectoryInfoDummy(encodedStrings[1], encodedStrings[183]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[54], new DirectoryInfoDummy(encodedStrings[54], encodedStrings[183]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[63], new DirectoryInfoDummy(encodedStrings[63], encodedStrings[183]));
      
      directoryMo.renameDirectory(lock, null, encodedStrings[145], new DirectoryInfoDummy(encodedStrings[145], encodedStrings[139]));
      // Two further entries exist only on nodes with a count of 13 or more, the same threshold
      // that gates the IPU manager child below.
      if (bpProxy.getCount() >= 13)
      {
        directoryMo.renameDirectory(lock, null, encodedStrings[281], new DirectoryInfoDummy(encodedStrings[281], encodedStrings[205]));
        
        directoryMo.renameDirectory(lock, null, encodedStrings[152], new DirectoryInfoDummy(encodedStrings[152], encodedStrings[172]));
      }
      // Each child is created by factory class and instance name, initialized against bpProxy and
      // only then attached, so addChild always receives an initialized child.
      BPMO bpMo = (BPMO)factory.createInstance(encodedStrings[317], encodedStrings[244]);
      bpMo.initialize(bpProxy);
      addChild(bpMo);
      
      bpMo = (BPMO)factory.createInstance(encodedStrings[321], encodedStrings[208]);
      bpMo.initialize(bpProxy);
      addChild(bpMo);
      
      bpMo = (BPMO)factory.createInstance(encodedStrings[189], encodedStrings[309]);
      bpMo.initialize(bpProxy);
      addChild(bpMo);
      
      bpMo = (BPMO)factory.createInstance(encodedStrings[153], encodedStrings[267]);
      bpMo.initialize(bpProxy);
      addChild(bpMo);
      
      bpMo = (BPMO)factory.createInstance(encodedStrings[280], encodedStrings[184]);
      bpMo.initialize(bpProxy);
      addChild(bpMo);
      
      bpMo = (BPMO)factory.createInstance(encodedStrings[249], encodedStrings[200]);
      bpMo.initialize(bpProxy);
      addChild(bpMo);
      // Two children exist only from count 14 upward.
      if (bpProxy.getCount() >= 14)
      {
        bpMo = (BPMO)factory.createInstance(encodedStrings[256], encodedStrings[305]);
        bpMo.initialize(bpProxy);
        addChild(bpMo);
        
        bpMo = (BPMO)factory.createInstance(encodedStrings[127], encodedStrings[197]);
        bpMo.initialize(bpProxy);
        addChild(bpMo);
      }
      bpMo = (BPMO)factory.createInstance(encodedStrings[263], encodedStrings[240]);
      bpMo.initialize(bpProxy);
      addChild(bpMo);
      
      bpMo = (BPMO)factory.createInstance(encodedStrings[277], encodedStrings[190]);
      bpMo.initialize(bpProxy);
      addChild(bpMo);
      
      bpMo = (BPMO)factory.createInstance(encodedStrings[217], encodedStrings[224]);
      bpMo.initialize(bpProxy);
      addChild(bpMo);
      
      bpMo = (BPMO)factory.createInstance(encodedStrings[243], encodedStrings[266]);
      bpMo.initialize(bpProxy);
      addChild(bpMo);
      
      bpMo = (BPMO)factory.createInstance(encodedStrings[311], encodedStrings[279]);
      bpMo.initialize(bpProxy);
      addChild(bpMo);
      
      bpMo = (BPMO)factory.createInstance(encodedStrings[158], encodedStrings[258]);
      bpMo.initialize(bpProxy);
      addChild(bpMo);
      
      bpMo = (BPMO)factory.createInstance(encodedStrings[117], encodedStrings[288]);
      bpMo.initialize(bpProxy);
      addChild(bpMo);
      
      bpMo = (BPMO)factory.createInstance(encodedStrings[287], encodedStrings[163]);
      bpMo.initialize(bpProxy);
      addChild(bpMo);
      
      bpMo = (BPMO)factory.createInstance(encodedStrings[316], encodedStrings[125]);
      bpMo.initialize(bpProxy);
      addChild(bpMo);
      
      // The collection child needs its query set before initialize, so the generic
      // create-initialize order is broken up here with casts to CollectionMO.
      bpMo = (BPMO)factory.createInstance(encodedStrings[110], encodedStrings[286]);
      ((CollectionMO)bpMo).setQuery(encodedStrings[272]);
      ((CollectionMO)bpMo).initialize(bpProxy);
      addChild(bpMo);
      // Each manager gets its own try block: the child is attached before configure, so a failing
      // configure leaves it attached, the failure is logged with the exception text, and building
      // the remaining children continues.
      try
      {
        bpMo = (BPMO)factory.createInstance(encodedStrings[298], encodedStrings[204]);
        addChild(bpMo);
        ((BPManagerMO)bpMo).configure(bpProxy, parser, encodedStrings[118], encodedStrings[204], 5, true);
      }
      catch (Exception ex)
      {
        Report.log(bpProxy.getName(), 5242880, this, encodedStrings[220], 0, 1, encodedStrings[304] + ex + " " + ex.getMessage());
      }
      try
      {
        // The same factory class as the manager above with a different instance name, and 1
        // instead of 5 as the numeric argument to configure.
        bpMo = (BPMO)factory.createInstance(encodedStrings[298], encodedStrings[155]);
        addChild(bpMo);
        ((BPManagerMO)bpMo).configure(bpProxy, parser, encodedStrings[118], encodedStrings[155], 1, true);
      }
      catch (Exception ex)
      {
        Report.log(bpProxy.getName(), 5242880, this, encodedStrings[220], 0, 1, encodedStrings[253] + ex + " " + ex.getMessage());
      }
      // The IPU manager exists only from count 13; configure catches its own failures, so this try
      // block catches errors from createInstance, the cast or addChild.
      if (bpProxy.getCount() >= 13) {
        try
        {
          bpMo = (BPMO)factory.createInstance(encodedStrings[132], encodedStrings[252]);
          addChild(bpMo);
          configure((IPUManagerMO)bpMo);
        }
        catch (Exception ex)
        {
          Report.log(bpProxy.getName(), 5242880, this, encodedStrings[220], 0, 1, encodedStrings[136] + ex + " " + ex.getMessage());
        }
      }
      // Creates three trunk children, each told its index 1 to 3 and named by the shared prefix
      // with that index appended, so index and instance name always agree.
      for (int j = 1; j <= 3; j++)
      {
        bpMo = (BPMO)factory.createInstance(encodedStrings[312], encodedStrings[157] + j);
        ((X25MO)bpMo).setIndex(j);
        bpMo.initialize(bpProxy);
        addChild(bpMo);
        if (flag != 0) {
          break;
        }
      }
      // This child is skipped when flag is nonzero as well as on nodes below count 15.
      if ((flag == 0) && (bpProxy.getCount() >= 15))
      {
        bpMo = (BPMO)factory.createInstance(encodedStrings[116], encodedStrings[116]);
        bpMo.initialize(bpProxy);
        addChild(bpMo);
      }
      // One more child from count 17 upward.
      if (bpProxy.getCount() >= 17)
      {
        bpMo = (BPMO)factory.createInstance(encodedStrings[295], encodedStrings[275]);
        bpMo.initialize(bpProxy);
        addChild(bpMo);
      }
      // From count 18 the NANL table child is created and kept in nanlTable, and the SIPU manager
      // is added after it.
      if (bpProxy.getCount() >= 18)
      {
        bpMo = (BPMO)factory.createInstance(encodedStrings[278], encodedStrings[291]);
        bpMo.initialize(bpProxy);
        addChild(bpMo);
        
        // The only assignment of nanlTable; getNanlTable stays null unless this branch runs.
        nanlTable = ((NANLTableMO)bpMo);
        try
        {
          bpMo = (BPMO)factory.createInstance(encodedStrings[121], encodedStrings[162]);
          addChild(bpMo);
          configure((SIPUManagerMO)bpMo);
        }
        catch (Exception ex)
        {
          Report.log(bpProxy.getName(), 5242880, this, encodedStrings[220], 0, 1, encodedStrings[136] + ex + " " + ex.getMessage());
        }
      }
    }
    catch (Exception ex)
    {
      // Reached when a step outside the inner try blocks fails; children attached before that
      // point stay attached, and none after it are created.
      Report.log(bpProxy.getName(), 5242880, this, encodedStrings[220], 0, 1, encodedStrings[215] + ex);
      Attribute.handleException(ex, bpProxy.getName(), encodedStrings[9]);
    }
  }
  
  /**
   * Enables and configures an IP unit manager, the IPU manager for card type 14 and the SIPU
   * manager for 13, under the name createChildren gives it, which is the name it is registered
   * under in the node's manager table. The node (BPRoot.connect) has its own managers set up here,
   * as createChildren stops before them at its hidden class names. A failure is reported.
   */
  public <T extends IPUManagerMO> T configure(T manager)
  {
    // The SIPU subtype selects instance name 162, card byte 13 and string 299; any other IPU
    // manager gets 252, 14 and 122. Those instance names match the ones createChildren passes to
    // createInstance for the two managers.
    boolean sipu = manager instanceof SIPUManagerMO;
    try
    {
      // The instance name is set and the manager enabled before configure, so configure sees the
      // final name.
      manager.setInstanceName(encodedStrings[sipu ? 162 : 252]);
      manager.setEnabled(true);
      // A failure here is logged and not rethrown; the manager is returned either way, already
      // enabled but possibly unconfigured.
      manager.configure(bpProxy, encodedStrings[sipu ? 299 : 122], new byte[] { (byte)(sipu ? 13 : 14) });
    }
    catch (Exception ex)
    {
      Report.log(bpProxy.getName(), 5242880, this, encodedStrings[220], 0, 1, encodedStrings[136] + ex + " " + ex.getMessage());
    }
    // Returning the same typed argument lets a caller chain on the SIPU or IPU subtype without a
    // cast.
    return manager;
  }
  
  /** True when the node has one board (or names none). */
  public boolean isSingleBoard()
  {
    // Also true when the FTP adapter throws, so a node whose connections cannot be read is treated
    // as single-board.
    try
    {
      return bpProxy.getFtpAdapter().getConnections().length <= 1;
    }
    catch (AdapterException ex)
    {
      return true;
    }
  }
  
  /** The index of the node's active board, 0 when it names none. */
  public byte getActiveBoard()
  {
    try
    {
      // The first connection whose state is 1 wins; later ones are not checked.
      OMAdapterFTP.D4Info[] boards = bpProxy.getFtpAdapter().getConnections();
      for (int i = 0; i < boards.length; i++) {
        if (boards[i].getState() == 1) {
          return boards[i].getIndex();
        }
      }
    }
    catch (AdapterException ex)
    {
      // Logged with the adapter's error code; the method then falls through to 0, the same value
      // returned when no connection has state 1.
      Report.log(bpProxy.getName(), 5242880, this, "getActiveBoard", ex.getErrorCode(), 1, "" + ex);
    }
    return 0;
  }
  
  /**
   * Tells callers whether setLogData has been called at least once, whether or not data was
   * obtained.
   */
  public boolean isLogInitialized()
  {
    return logInitialized;
  }
  
  /** Keeps the node's log data; null has them read from the PBX (its log information). */
  public void setLogData(byte[] data)
  {
    // Only a null argument triggers the read through the root's log handler; a non-null array,
    // even an empty one, is kept as given.
    if (data == null) {
      try
      {
        data = getRoot().getLogHandler().getAdapter().readLogInfo();
      }
      catch (AdapterException ex)
      {
        // On a failed read data stays null, so logData becomes null and isLogSupported returns
        // false.
        Report.log(bpProxy.getName(), 5242880, this, "setLogData", ex.getErrorCode(), 1, "" + ex);
      }
    }
    // Both fields are set after the read attempt, so logInitialized is true even when no data
    // could be read.
    logData = data;
    logInitialized = true;
  }
  
  /** True when the PBX keeps a log (it gave log data). */
  public boolean isLogSupported()
  {
    // A null or zero-length array both mean no log support.
    return logData != null && logData.length > 0;
  }
  
  /** Marks the node's configuration changed (or not) since it was stored. */
  public void setModified(boolean modified)
  {
    this.modified = modified;
  }
  
  /**
   * Null until createChildren has created the NANL table on a node with a count of 18 or more.
   */
  public NANLTableMO getNanlTable()
  {
    return nanlTable;
  }
  
  /**
   * For a numbered alias the stored value is ignored and the number from the name is returned;
   * every other attribute keeps its parsed value.
   */
  @Override
  protected short parseShortValue(String attributeName, short value)
  {
    if (attributeName.startsWith(encodedStrings[92])) {
      // substring(5) expects the prefix to span the first five characters, so a name ending in "7"
      // returns 7; a suffix that is not a byte throws NumberFormatException.
      return Byte.parseByte(attributeName.substring(5));
    }
    return value;
  }
  
  @Override
  protected String getAttributeValue(String attributeName)
  {
    // Numbered aliases share one prefix, so they are answered before any exact-name checks below.
    if (attributeName.startsWith(encodedStrings[92]))
    {
      // Row 0 applies only when both conditions hold; a node at count 16 with timeout 3 still gets
      // row 1.
      if ((bpProxy.getCount() >= 16) && (bpProxy.getTimeout() == 25)) {
        return tableNames[0][Byte.parseByte(attributeName.substring(5))];
      }
      return tableNames[1][Byte.parseByte(attributeName.substring(5))];
    }
    // Timeout 9 yields the empty literal; every other timeout yields the string at index 107.
    if (attributeName.equals(encodedStrings[96])) {
      if (bpProxy.getTimeout() == 9) {
        return "";
      }
      return encodedStrings[107];
    }
    if (attributeName.equals(encodedStrings[94])) {
      // For timeout 3, the four switched names give 108 here, 93, 105 and 106 in turn; timeout 5
      // is absent here and returns null, while the later switches give it 108 and 101.
      switch (bpProxy.getTimeout())
      {
      case 2: 
        return encodedStrings[102];
      case 3: 
        return encodedStrings[108];
      case 25: 
        return encodedStrings[98];
      case 4: 
        return encodedStrings[106];
      case 14: 
        return encodedStrings[101];
      default: 
        return null;
      }
    }
    // Timeouts 2, 4 and 5 share one result here.
    if (attributeName.equals(encodedStrings[97])) {
      switch (bpProxy.getTimeout())
      {
      case 2: 
      case 4: 
      case 5: 
        return encodedStrings[108];
      case 3: 
        return encodedStrings[93];
      case 25: 
        return encodedStrings[98];
      case 14: 
        return encodedStrings[100];
      default: 
        return null;
      }
    }
    // Timeouts 3 and 4 share one result here; timeout 5 falls to null.
    if (attributeName.equals(encodedStrings[95])) {
      switch (bpProxy.getTimeout())
      {
      case 2: 
        return encodedStrings[104];
      case 3: 
      case 4: 
        return encodedStrings[105];
      case 25: 
        return encodedStrings[98];
      case 14: 
        return encodedStrings[108];
      default: 
        return null;
      }
    }
    // The only switch with its own case for every timeout from 2 through 5, as well as 14 and 25.
    if (attributeName.equals(encodedStrings[99])) {
      switch (bpProxy.getTimeout())
      {
      case 2: 
        return encodedStrings[103];
      case 4: 
        return encodedStrings[93];
      case 3: 
        return encodedStrings[106];
      case 25: 
        return encodedStrings[98];
      case 14: 
        return encodedStrings[105];
      case 5: 
        return encodedStrings[101];
      default: 
        return null;
      }
    }
    // Any other name has no derived value.
    return null;
  }
  
  // Strings of two or more chars pass through; a single char gets its first mask applied here
  private static char[] toXorChars(String s)
  {
    // toCharArray returns a new array, so the XOR below never changes the caller's string.
    char[] chars = s.toCharArray();
    int length;
    length = chars.length;
    // Zero-length and multi-character input is returned untouched; only a one-character array
    // reaches the mask.
    if (length >= 2 || length == 0) {
      return chars;
    }
    // XOR with 0x24 is self-inverse, so a one-character string ends up masked twice: first with
    // 0x24 here, then with 69 at position 0 in toDecodedString.
    chars[0] ^= 0x24;
    return chars;
  }
  
  // Removes the five-step XOR mask from every character and interns the result
  private static String toDecodedString(char[] chars)
  {
    // Works on the array in place, so the array passed in no longer holds the input characters
    // afterwards.
    int i = 0;
    while (i < chars.length)
    {
      int key;
      // The key depends only on position: positions 0 to 4 use 69, 58, 65, 59 and 36, and position
      // 5 starts the cycle again with 69.
      switch (i % 5)
      {
      case 0: 
        key = 69;
        break;
      case 1: 
        key = 58;
        break;
      case 2: 
        key = 65;
        break;
      case 3: 
        key = 59;
        break;
      default: 
        key = 36;
      }
      // XOR is its own inverse, so applying the same position keys twice restores the input
      // characters.
      chars[i] = (char)(chars[i] ^ key);
      i++;
    }
    // Interning makes equal results from different slots share one String instance.
    return new String(chars).intern();
  }
}
