package se.elnolia.sea.webrasc.intsmt.trace;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.ByteHolder;
import org.omg.CORBA.StringHolder;

import se.elnolia.sea.webrasc.intsmt.common.ByteSeqHolder;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.NodeSeqHolder;

/** Trace Agent interface methods.

    <p>
    This class specifies methods used to manage trace operations

*/

public interface TraceAgentOperations
{  
  /** Returns <code>TRUE</code> if the specified <code>Rights</code> out
      of the <code>Rights</code> value array. If one is missing
      <code>FALSE</code> is returned.
      @param r Rights array
      @return <code>TRUE</code> or <code>FALSE</code>
      @see #hasOneRight
  */

  boolean hasRight      (int[] r);

  /** Returns <code>TRUE</code> if any of the specified <code>Rights or Secondary Rights</code> out
      of the <code>Rights</code> value array. If one is missing
      <code>FALSE</code> is returned.
      @param r   Main rights array
      @param r2  Secondary rights array
      @return <code>TRUE</code> or <code>FALSE</code>
      @see #hasRight
  */

  boolean hasOneRight   (int[] r, int[] r2);

  /** Returns a list of the configured nodes.
      @param r see class <code>NodeSeqHolder</code>
      @return <code>OK</code> if successful, else <code>ERROR</code>.
  */

 int getNodeList      (NodeSeqHolder r);

 /**
   * Get trace cards available for node.
   * @param nodeId The node to get trace card info for.
   * @param r Return data, see class <code>TraceCardRecSeqHolder</code>.
   * @return <code>OK</code> if successful, else <code>ERROR</code>.
   */
  int getTraceCards(final java.lang.String nodeId, TraceCardRecSeqHolder r);

  /** Submits the specified trace command into the execution queue
      for processing.
      @param nodeId Node.
      @param cmd Trace command.
      @return <code>OK</code> if successful, else <code>ERROR</code>
  */

  int submitTraceCmd    (java.lang.String nodeId, TraceCommand cmd);

  /** Submits the specified trace commands into the execution queue
      for processing.
      @param nodeId Node.
      @param cmds Trace commands.
      @return <code>OK</code> if successful, else <code>ERROR</code>
  */

  int submitTraceCmds   (java.lang.String nodeId, TraceCommand[] cmds);

  /** Returns the trace status to the specified trace device.
      @param nodeId Node.
      @param devType Device type.
      @param devName Device name.
      @param r Trace status.
      @return <code>OK</code> if successful, else <code>ERROR</code>
  */

  int getTraceStatus    (java.lang.String nodeId, byte devType, java.lang.String devName,
			 StatusInfoRecHolder r);

  /** Returns the trace dump from a trace device and gives the dump name.
      @param nodeId Node.
      @param devType Device type.
      @param devName Device name.
      @param createNewDump - True = create new trace dump.
                             False = dump previous captured data.
      @param dumpName - returns the name of the dump.
      @param content - refers to a sequence of bytes that contains the content of the
                       dump.
      @return <code>OK</code> if successful, else <code>ERROR</code>
  */

  int getTraceDump      (java.lang.String nodeId, byte devType, java.lang.String devName,
	                 boolean createNewDump, StringHolder dumpName,
                         ByteSeqHolder content);



  /** Starts trace for the specified trace device.
      @param nodeId Node.
      @param devType Device type.
      @param devName Device name.
      @return <code>OK</code> if successful, else <code>ERROR</code>
  */

  int startTrace        (java.lang.String nodeId, byte devType, java.lang.String devName);

  /** Stops trace for the specified trace device.
      @param nodeId Node.
      @param devType Device type.
      @param devName Device name.
      @return <code>OK</code> if successful, else <code>ERROR</code>
  */

  int stopTrace         (java.lang.String nodeId, byte devType, java.lang.String devName);

  /** Find if a trace is in progress on a specific trace device.
      @param nodeId Node.
      @param devType Device type.
      @param devName Device name.
      @return Trace status of the device.
  */

  int getStatus         (java.lang.String nodeId, byte devType, java.lang.String devName);

  /** Stores the settings.
      @param nodeId Node.
      @param settings Settings.
      @return <code>OK</code> if successful, else <code>ERROR</code>
  */

  int    storeSettings         (java.lang.String nodeId, java.lang.String[] settings);

  /** Retrieves the settings.
      @param nodeId Node.
      @param settings Settings.
      @return <code>OK</code> if successful, else <code>ERROR</code>
  */

  int    retrieveSettings         (java.lang.String nodeId, StrSeqHolder settings);



  /** Retrieves parameter settings on a specified DECT trace card.
      @param nodeId Node.
      @param pos_type Position type.
      @param pos_fb Hardware blade.
      @param dectCard DECT card parameter settings.
      @return <code>OK</code> if successful, else <code>ERROR</code>
  */

  int getDECTCardInfo(java.lang.String nodeId, byte pos_type,
                      java.lang.String pos_fb, DectInfoRecHolder dectCard);



  /** Retrieves parameter settings on a specified DISDN trace card.
      @param nodeId Node.
      @param pos_type Position type.
      @param pos_fb Hardware blade.
      @param isdn ISDN card parameter settings.
      @return <code>OK</code> if successful, else <code>ERROR</code>
  */

  int getDISDNCardInfo(java.lang.String nodeId, byte pos_type,
                       java.lang.String pos_fb, IsdnInfoRecHolder isdn);

  /** Sets parameter settings on a specified DECT trace card.
      @param nodeId Node.
      @param pos_type Position type.
      @param pos_fb Hardware blade.
      @param dectCard DECT card parameter settings.
      @return <code>OK</code> if successful, else <code>ERROR</code>
  */

  int setDECTCardInfo(java.lang.String nodeId, byte pos_type,
                      java.lang.String pos_fb, DectInfoRec dectCard);



  /** Sets parameter settings on a specified DISDN trace card.
      @param nodeId Node.
      @param pos_type Position type.
      @param pos_fb Hardware blade.
      @param isdn ISDN card parameter settings.
      @return <code>OK</code> if successful, else <code>ERROR</code>
  */

  int setDISDNCardInfo(java.lang.String nodeId, byte pos_type,
                       java.lang.String pos_fb, IsdnInfoRec isdn);

  /** Retrieves default parameter settings for a DECT card.
      @param nodeId Node.
      @param pos_type Position type.
      @param pos_fb Hardware blade.
      @param dectCard DECT card parameter settings.
      @return <code>OK</code> if successful, else <code>ERROR</code>
  */

  int getDefaultDECTCardInfo(java.lang.String nodeId, byte pos_type,
                             java.lang.String pos_fb, DectInfoRecHolder dectCard);

  /** Retrieves default parameter settings for an DISDN card.
      @param nodeId Node.
      @param pos_type Position type.
      @param pos_fb Hardware blade.
      @param isdn ISDN card parameter settings.
      @return <code>OK</code> if successful, else <code>ERROR</code>
  */

  int getDefaultDISDNCardInfo(java.lang.String nodeId, byte pos_type,
                              java.lang.String pos_fb, IsdnInfoRecHolder isdn);

  /** Retrieves parameter settings on the trace cards.
      @param nodeId Node.
      @param r Trace card parameter settings.
      @return <code>OK</code> if successful, else <code>ERROR</code>
  */

  int getTraceTHCards(java.lang.String  nodeId, TraceCardRecSeqHolder r);

  /** Reads parameters into the settings file.
      @param nodeId Node.
      @param TC Trace type.
      @param fileName File name.
      @param settingsFile Settings file.
      @param traces Name list of all trace files.
      @param imsTraces IMS trace files.
      @return <code>OK</code> if successful, else <code>ERROR</code>
  */

  int    readMemAndSaveIt         (java.lang.String nodeId, byte TC,
                                   java.lang.String fileName,
                                   java.lang.String settingsFile,
                                   java.lang.String traces, java.lang.String imsTraces);



  /** Returns the traces from a trace device.
      @param nodeId Node.
      @param devType Device type.
      @param devName Device name.
      @param startOfTrace - start of trace.
      @param endOfTrace    - end of trace.
      @param retTraceContent - the content of the traces.
      @return <code>OK</code> if successful, else <code>ERROR</code>
  */

  int getTraces      (java.lang.String nodeId, byte devType,
      	               java.lang.String devName,
                       java.lang.String startOfTrace,
                       java.lang.String endOfTrace,
                       StringHolder retTraceContent);


  /**
    Initialize the VMUHD
    @param nodeId Node.
    @param devType Device type.
    @return <code>OK</code> if successful, else <code>ERROR</code>
  */
  int initVMUHD(java.lang.String nodeId, byte devType);

  /**
      Find if there are available trace cards for VMUHD
      @param nodeId Node.
      @param r Available trace cards.
  */
  int findVMUHD_Cards(java.lang.String nodeId, ByteHolder r);

  /**
      Check if the initialised VMUHD card is still available.
      @param nodeId Node.
      @param r Whether the card is available.
  */
  int hasActiveVMUHD(java.lang.String nodeId, BooleanHolder r);

  /**
      Return the trace directory for the specified node.
      @param nodeId Node.
      @param traceDirName Trace directory name.
      @param traceDir Available traces.
      @return <code>OK</code> if successful, else <code>ERROR</code>.
  */

  int    getTraceDirectory         (java.lang.String nodeId, java.lang.String  traceDirName,
    StrSeqHolder traceDir);

  /**
      Returns the current active VMUHD status
      @param nodeId Node.
  */
  int getVMUHD_Status(java.lang.String nodeId);

  /**
      Start VMUHD by card defined in the intialisation
      @param nodeId Node.
      @param isContinuous true = continue trace, false = new trace
      @return <code>OK</code> if successful, else <code>ERROR</code>.
  */
  int startVMUHD_Trace(java.lang.String nodeId, boolean isContinuous);

  /**
      Stop VMUHD by card defined in the intialisation
      @param nodeId Node.
      @return <code>OK</code> if successful, else <code>ERROR</code>.
  */
  int stopVMUHD_Trace(java.lang.String nodeId);

  /**
      Get trace scripts
      @param nodeId Node.
      @param traceScripts the trace scripts
      @return <code>OK</code> if successful, else <code>ERROR</code>.
  */

  int getTraceScript(java.lang.String nodeId, StrSeqHolder traceScripts);

  /**
      Put trace scripts
      @param nodeId Node.
      @param src the trace scripts
      @return <code>OK</code> if successful, else <code>ERROR</code>.
  */

  int    putTraceScript(java.lang.String nodeId, java.lang.String[] src);

  /**
      Get log
      @param nodeId Node.
      @param fileName the fully qualified filename of the log file
      @param strSeq variable containing the buffered log.
      @return <code>OK</code> if successful, else <code>ERROR</code>.
  */

  int    getLog(java.lang.String nodeId,
                java.lang.String fileName,
                StrSeqHolder strSeq);


  /**
      Get last log
      @param nodeId Node.
      @param fileName the fully qualified filename of the log file
      @param strSeq variable containing the buffered log.
      @return <code>OK</code> if successful, else <code>ERROR</code>.
  */

  int    getLastLog(java.lang.String nodeId,
                    StringHolder fileName,
                   StrSeqHolder strSeq);

  /**
      Get list of logs
      @param nodeId Node.
      @param strSeq variable containing the list of logs.
      @return <code>OK</code> if successful, else <code>ERROR</code>.
  */

  int getLogList(java.lang.String nodeId,
                  StrSeqHolder strSeq);

  /**
      Define stop message for trace
      @param nodeId Node.
      @param cond stop message
      @return <code>OK</code> if successful, else <code>ERROR</code>.
  */

  int defineStopMessage(java.lang.String nodeId, byte[] cond);

  /**
      Reads the card individuals
      @param nodeId Node.
      @param r the card individuals
  */
  int getInds(java.lang.String nodeId, CardIndividualsHolder r);

  /**
      Return slot of VMUHD device
      @param nodeId Node.
      @param sl SLOT.
      @return <code>OK</code> if successful, else <code>ERROR</code>.
  */
  int getVMUHDSlot(java.lang.String nodeId, ByteHolder sl);

  /*
    deletes all logs
    @param nodeId         Node.
    @return <code>OK</code> if successful, else <code>ERROR</code>.
  */
  int deleteAllLogs(java.lang.String nodeId);

  /*
    Restores the trace script
  */
  int restoreTraceScript(java.lang.String nodeId);

  int startMsgTrace(java.lang.String nodeId, boolean aICSBrd,
                    boolean aFreeFlow, boolean aConfigData,
                    byte[] aMask);


  void clearMsgTraceData(java.lang.String nodeId); //clearing collected data from the log


  int stopMsgTrace(java.lang.String nodeId);

  int getTraceMask(java.lang.String nodeId, ByteSeqHolder aMask);

  boolean getMsgTraceStatus(java.lang.String nodeId);

  int getMsgTraceLength(java.lang.String nodeId);

  int readBuffer(java.lang.String nodeId, MsgTraceDataSeqHolder data);

  boolean haveData(java.lang.String nodeId); //true if some data have arrived

}
