/*
 * Forwards each Trace Agent call, with its arguments and result unchanged, to the
 * TraceAgentOperations object held in the operations field, while inheriting from
 * _TraceAgentImplBase. That field is the only state, and every method reads it. Holder arguments
 * such as NodeSeqHolder or StringHolder are passed on as the same objects, so whatever the
 * delegate stores in their value field is what the caller sees afterwards. The class adds no
 * checks, no locking and no order of its own between calls. Any runtime exception thrown by the
 * delegate reaches the caller unchanged.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.ByteHolder;
import org.omg.CORBA.StringHolder;

import se.elnolia.sea.webrasc.intsmt.common.ByteSeqHolder;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.NodeSeqHolder;

/** Trace Agent interface tie object.

    <p>
    Delegates every operation of the Trace Agent interface to a
    {@link TraceAgentOperations} implementation.

*/

public class TraceAgent_Tie extends _TraceAgentImplBase
{
  /**
   * Leaves operations null, so calling any method on an instance built this way throws
   * NullPointerException.
   */
  public TraceAgent_Tie ()
  {
  }

  /**
   * The delegate is not checked here; passing null gives the same result as the no-argument
   * constructor.
   */
  public TraceAgent_Tie (TraceAgentOperations operations)
  {
    this.operations = operations;
  }

  /**
   * Set only by the constructor and never reassigned within this class, so one tie always forwards
   * to the same delegate.
   */
  private TraceAgentOperations operations;

  /**
   * The rights array is handed over as the same reference; the tie neither copies nor validates
   * it.
   */
  public boolean hasRight      (int[] r)
  {
    return operations.hasRight (r);
  }

  public boolean hasOneRight   (int[] r, int[] r2)
  {
    return operations.hasOneRight (r, r2);
  }

  /**
   * The caller's NodeSeqHolder goes straight to the delegate, which is expected to fill r.value;
   * the int status comes back as is.
   */
  public int getNodeList      (NodeSeqHolder r)
  {
    return operations.getNodeList (r);
  }

  public int getTraceCards(final java.lang.String nodeId, TraceCardRecSeqHolder r)
  {
    return operations.getTraceCards(nodeId, r);
  }

  public int submitTraceCmd    (java.lang.String nodeId, TraceCommand cmd)
  {
    return operations.submitTraceCmd (nodeId, cmd);
  }

  public int submitTraceCmds   (java.lang.String nodeId, TraceCommand[] cmds)
  {
    return operations.submitTraceCmds (nodeId, cmds);
  }

  public int getTraceStatus    (java.lang.String nodeId, byte devType, java.lang.String devName,
			        StatusInfoRecHolder r)
  {
    return operations.getTraceStatus (nodeId, devType, devName, r);
  }

  /**
   * Both dumpName and content are out holders filled by the delegate; createNewDump only selects
   * behaviour inside the delegate.
   */
  public int getTraceDump      (java.lang.String nodeId, byte devType, java.lang.String devName,
	   	                boolean createNewDump, StringHolder dumpName,
                                ByteSeqHolder content)
  {
    return operations.getTraceDump (nodeId, devType, devName, createNewDump, dumpName, content);
  }

  public int startTrace        (java.lang.String nodeId, byte devType, java.lang.String devName)
  {
    return operations.startTrace (nodeId, devType, devName);
  }

  public int stopTrace         (java.lang.String nodeId, byte devType, java.lang.String devName)
  {
    return operations.stopTrace (nodeId, devType, devName);
  }

  public int getStatus         (java.lang.String nodeId, byte devType, java.lang.String devName)
  {
    return operations.getStatus (nodeId, devType, devName);
  }

  public int    storeSettings (java.lang.String nodeId, java.lang.String[] settings) {
      return operations.storeSettings(nodeId, settings);
  }

  public int    retrieveSettings (java.lang.String nodeId, StrSeqHolder settings){
      return operations.retrieveSettings(nodeId, settings);
  }

  public int getDECTCardInfo(java.lang.String nodeId, byte pos_type,
                             java.lang.String pos_fb, DectInfoRecHolder dectCard)
  {
    return operations.getDECTCardInfo(nodeId, pos_type, pos_fb, dectCard);
  }

  /**
   * The parameter named dectCard is an IsdnInfoRecHolder here and is forwarded as the isdn
   * argument of getDISDNCardInfo.
   */
  public int getDISDNCardInfo(java.lang.String nodeId, byte pos_type,
                              java.lang.String pos_fb, IsdnInfoRecHolder dectCard)
  {
    return operations.getDISDNCardInfo(nodeId, pos_type, pos_fb, dectCard);
  }

  public int setDECTCardInfo(java.lang.String nodeId, byte pos_type,
                             java.lang.String pos_fb, DectInfoRec dectCard)
  {
    return operations.setDECTCardInfo(nodeId, pos_type, pos_fb, dectCard);
  }

  public int setDISDNCardInfo(java.lang.String nodeId, byte pos_type,
                              java.lang.String pos_fb, IsdnInfoRec isdn)
  {
    return operations.setDISDNCardInfo(nodeId, pos_type, pos_fb, isdn);
  }

  public int getDefaultDECTCardInfo(java.lang.String nodeId, byte pos_type,
                                    java.lang.String pos_fb, DectInfoRecHolder dectCard)
  {
    return operations.getDefaultDECTCardInfo(nodeId, pos_type, pos_fb, dectCard);
  }

  public int getDefaultDISDNCardInfo(java.lang.String nodeId, byte pos_type,
                                     java.lang.String pos_fb, IsdnInfoRecHolder isdn)
  {
    return operations.getDefaultDISDNCardInfo(nodeId, pos_type, pos_fb, isdn);
  }

  public int getTraceTHCards(java.lang.String  nodeId, TraceCardRecSeqHolder r)
  {
    return operations.getTraceTHCards(nodeId, r);
  }

  /**
   * All six arguments keep their order, so swapping fileName, settingsFile, traces or imsTraces in
   * a caller goes unnoticed by this method.
   */
  public int readMemAndSaveIt(java.lang.String nodeId, byte TC,
                              java.lang.String fileName,
                              java.lang.String settingsFile,
                              java.lang.String traces,
                              java.lang.String imsTraces)
  {
      return operations.readMemAndSaveIt(nodeId, TC, fileName, settingsFile, traces, imsTraces);
  }


  /**
   * startOfTrace and endOfTrace travel as plain strings; any parsing of them happens in the
   * delegate, and retTraceContent receives the text.
   */
  public int getTraces(java.lang.String nodeId, byte devType,
      	               java.lang.String devName,
                       java.lang.String startOfTrace,
                       java.lang.String endOfTrace,
                       StringHolder retTraceContent)
  {
      return operations.getTraces(nodeId, devType,
                               devName,
                               startOfTrace,
                               endOfTrace,
                               retTraceContent);
  }

  /**
   * The VMUHD methods from here on keep no state in the tie, so any required order, such as
   * initialising before starting a trace, is left to the delegate.
   */
  public int initVMUHD(java.lang.String  nodeId, byte devType)
  {
    return operations.initVMUHD(nodeId, devType);
  }

  public int findVMUHD_Cards(java.lang.String  nodeId, ByteHolder r)
  {
    return operations.findVMUHD_Cards(nodeId, r);
  }

  public int hasActiveVMUHD(java.lang.String  nodeId, BooleanHolder r)
  {
    return operations.hasActiveVMUHD(nodeId, r);
  }


  public int    getTraceDirectory         (java.lang.String nodeId, java.lang.String  traceDirName,
    StrSeqHolder traceDir)
  {
    return operations.getTraceDirectory(nodeId, traceDirName, traceDir);
  }

  public int getVMUHD_Status(java.lang.String  nodeId)
  {
    return operations.getVMUHD_Status(nodeId);
  }

  public int startVMUHD_Trace(java.lang.String  nodeId, boolean isContinuous)
  {
    return operations.startVMUHD_Trace(nodeId, isContinuous);
  }

  public int stopVMUHD_Trace(java.lang.String  nodeId)
  {
    return operations.stopVMUHD_Trace(nodeId);
  }

  public int getTraceScript(java.lang.String  nodeId, StrSeqHolder traceScripts)
  {
    return operations.getTraceScript(nodeId, traceScripts);
  }

  public int putTraceScript(java.lang.String  nodeId, java.lang.String[] src)
  {
    return operations.putTraceScript(nodeId, src);
  }

  public int getLog(java.lang.String nodeId,
                    java.lang.String fileName,
                    StrSeqHolder strSeq) {
      return operations.getLog(nodeId, fileName, strSeq);
  }

  /**
   * Unlike getLog, fileName is a StringHolder here, so the delegate can report back which log file
   * it read.
   */
  public int getLastLog(java.lang.String nodeId,
      StringHolder fileName,
      StrSeqHolder strSeq)
  {
      return operations.getLastLog(nodeId, fileName, strSeq);  
  }

  public int getLogList(java.lang.String nodeId,
                        StrSeqHolder strSeq)
  {
      return operations.getLogList(nodeId, strSeq);
  }

  public int defineStopMessage(java.lang.String nodeId,
                               byte[] cond) {
      return operations.defineStopMessage(nodeId, cond);
  }

  public int getInds(java.lang.String nodeId, CardIndividualsHolder r) {
      return operations.getInds(nodeId, r);
  }

  public int getVMUHDSlot(java.lang.String  nodeId, ByteHolder sl)
  {
    return operations.getVMUHDSlot(nodeId, sl);
  }

  public int deleteAllLogs(java.lang.String nodeId)
  {
    return operations.deleteAllLogs(nodeId);
  }

  public int restoreTraceScript (java.lang.String nodeId) {
    return operations.restoreTraceScript(nodeId);
  }

  /**
   * The mask array is shared with the delegate, so changes the caller makes to it after the call
   * may be visible to the delegate.
   */
  public int startMsgTrace(java.lang.String nodeId, boolean aICSBrd,
                           boolean aFreeFlow, boolean aConfigData,
                           byte[] aMask)
  {
    return operations.startMsgTrace(nodeId, aICSBrd, aFreeFlow, aConfigData, aMask);
  }

  /**
   * Returns nothing, so a caller learns of a failure only through an exception thrown by the
   * delegate.
   */
  public void clearMsgTraceData(java.lang.String nodeId)
  {
    operations.clearMsgTraceData(nodeId);
  }


  public int stopMsgTrace(java.lang.String nodeId)
  {
    return operations.stopMsgTrace(nodeId);
  }

  public int getTraceMask(java.lang.String nodeId, ByteSeqHolder aMask)
  {
    return operations.getTraceMask(nodeId, aMask);
  }

  public boolean getMsgTraceStatus(java.lang.String nodeId)
  {
    return operations.getMsgTraceStatus(nodeId);
  }

  public int getMsgTraceLength(java.lang.String nodeId)
  {
    return operations.getMsgTraceLength(nodeId);
  }

  /**
   * The MsgTraceDataSeqHolder is filled by the delegate, and the returned int is its status code.
   */
  public int readBuffer(java.lang.String nodeId, MsgTraceDataSeqHolder data)
  {
    return operations.readBuffer(nodeId, data);
  }

  /**
   * Passes the delegate's boolean through; the tie caches nothing, so each call asks the delegate
   * again.
   */
  public boolean haveData(java.lang.String nodeId)
  {
    return operations.haveData(nodeId);
  }

}
