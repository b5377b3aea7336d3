/*
 * Declares the trunk manager operations, on top of those inherited from ManagedObjectOperations,
 * which TrunkMgr_Tie forwards its calls to. Results come back through the Holder arguments, whose
 * value fields the implementation fills, while every method except the has ones returns an int.
 * The listing methods report through a single ErrorInfoHolder, and the assigning and copying
 * methods report through an ErrorInfoSeqHolder.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public interface TrunkMgrOperations extends ManagedObjectOperations {
  /**
   * The managed, theIntMgr and doSort flags are passed as plain values, while trunkInfos and
   * errorInfo are holders, so the list and the error come back through their value fields.
   */
  int listTrunks (boolean managed, boolean theIntMgr, boolean doSort, TrunkInfoSeqHolder trunkInfos, ErrorInfoHolder errorInfo);
  int listAnalogTrunks (boolean managed, boolean theIntMgr, boolean doSort, TrunkInfoSeqHolder trunkInfos, ErrorInfoHolder errorInfo);
  int listCasTrunks (boolean managed, boolean theIntMgr, boolean doSort, TrunkInfoSeqHolder trunkInfos, ErrorInfoHolder errorInfo);
  int listIPTrunks (boolean managed, boolean theIntMgr, boolean doSort, TrunkInfoSeqHolder trunkInfos, ErrorInfoHolder errorInfo);
  int listIsdnTrunks (boolean managed, boolean theIntMgr, boolean doSort, TrunkInfoSeqHolder trunkInfos, ErrorInfoHolder errorInfo);
  int assignTrunk (TrunkInfo[] trunkinfos, ErrorInfoSeqHolder errorInfos);
  /**
   * Unlike the other copy methods, this one takes a matchFilter array of TrunkInfo in addition to
   * the tkTmpls names.
   */
  int copyTrunk (TrunkInfo new_f, String[] tkTmpls, TrunkInfo[] matchFilter, ErrorInfoSeqHolder errorInfos);
  int copyAllTrunk (TrunkInfo new_f, String[] tkNames, ErrorInfoSeqHolder errorInfos);
  int copyAnalogTrunk (TrunkInfo new_f, String[] tkNames, ErrorInfoSeqHolder errorInfos);
  int copyCasTrunk (TrunkInfo new_f, String[] tkNames, ErrorInfoSeqHolder errorInfos);
  int copyIsdnTrunk (TrunkInfo new_f, String[] tkNames, ErrorInfoSeqHolder errorInfos);
  int copyIsdnBaTrunk (TrunkInfo new_f, String[] tkNames, ErrorInfoSeqHolder errorInfos);
  int copyIsdnPraTrunk (TrunkInfo new_f, String[] tkNames, ErrorInfoSeqHolder errorInfos);
  int copyIPTrunk (TrunkInfo new_f, String[] tkNames, ErrorInfoSeqHolder errorInfos);
  int copyCardTrunk (TrunkInfo new_f, String[] tkTmpls, ErrorInfoSeqHolder errorInfos);
  int copySameIT (TrunkInfo new_f, String[] tkTmpls, ErrorInfoSeqHolder errorInfos);
  int listIT (TrunkInfoSeqHolder trunkInfos, ErrorInfoHolder errorInfo);
  int assignIT (TrunkInfo[] trunkinfos, ErrorInfoSeqHolder errorInfos);
  /**
   * The has methods take no arguments and return a plain boolean, with no holder and no error
   * output.
   */
  boolean hasTrunks ();
  boolean hasIsdnTrunks ();
  boolean hasAnalogTrunks ();
  boolean hasCasTrunks ();
  boolean hasIPTrunks ();
  int listX25 (X25InfoSeqHolder x25Infos, ErrorInfoHolder errorInfo);
} // interface TrunkMgrOperations
