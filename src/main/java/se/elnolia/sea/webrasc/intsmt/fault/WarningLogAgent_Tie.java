/*
 * Server-side CORBA tie for the warning-log agent interface. It extends the
 * _WarningLogAgentImplBase base class and implements each operation by calling the same-named
 * method on a WarningLogAgentOperations delegate with the same arguments. Control passes straight
 * through: the tie adds no checks, locking, copying, logging or exception handling. Results,
 * holder contents and any runtime exception therefore reach the caller exactly as the delegate
 * produced them. The only state is the delegate reference, which every operation reads, so it must
 * be set before the first request is served.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

import org.omg.CORBA.IntHolder;

import se.elnolia.sea.webrasc.intsmt.common.ByteSeqHolder;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHolder;
import se.elnolia.sea.webrasc.intsmt.common.ShortSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.LoadRec;

public class WarningLogAgent_Tie extends _WarningLogAgentImplBase
{

  /**
   * Target of all forwarding. Only the one-argument constructor assigns it, and nothing in this
   * class reassigns it, so a tie stays bound to one implementation for its life.
   */
  private WarningLogAgentOperations delegate;

  /**
   * Leaves delegate at null, and every operation below dereferences the field without a null
   * check.
   */
  public WarningLogAgent_Tie ( )
  {
  }

  /**
   * Binds the tie to its implementation. A null argument is accepted here and is only dereferenced
   * when the first operation is invoked.
   */
  public WarningLogAgent_Tie ( WarningLogAgentOperations delegate )
  {
    this.delegate = delegate;
  }

  /**
   * Holder-typed parameters such as a_rights are CORBA OUT or INOUT slots. The tie hands the
   * caller's holder object itself to the delegate, so whatever the delegate stores in its value
   * field is what goes back to the client.
   */
  public int getMyRights ( LongSeqSeqHolder a_rights )
  {
    return delegate.getMyRights ( a_rights );
  }//getMyRights

  /**
   * Arrays are passed by reference, so the delegate sees the same array object the tie received,
   * and the boolean answer is not combined or altered here.
   */
  public boolean hasRight ( int[] a_rights )
  {
    return delegate.hasRight ( a_rights );
  }//hasRight

  public boolean hasOneRight ( int[] a_rights1, int[] a_rights2 )
  {
    return delegate.hasOneRight ( a_rights1, a_rights2 );
  }//hasOneRight

  public int getWarnLogSize ( String sysid, int logType )
  {
    return delegate.getWarnLogSize ( sysid, logType );
  }//getWarnLogSize

  public int getWarnLogTotalSize ( String sysid, int logType )
  {
    return delegate.getWarnLogTotalSize ( sysid, logType );
  }//getWarnLogTotalSize

  public int getWarnLog ( String sysid, int recordNbr, WarnLogArrayHolder warnLogEntry, IntHolder status )
  {
    return delegate.getWarnLog ( sysid, recordNbr, warnLogEntry, status );
  }//getWarnLog

  /**
   * The per-log reads (warning, stop, error, alarm, info) share one signature and differ only in
   * which delegate method they call. The delegate fills the status holder, while the int return
   * and the warnLogEntry holder come back untouched.
   */
  public int getStopLog ( String sysid, int recordNbr, WarnLogArrayHolder warnLogEntry, IntHolder status )
  {
    return delegate.getStopLog ( sysid, recordNbr, warnLogEntry, status );
  }//getStopLog

  public int getErrorLog ( String sysid, int recordNbr, WarnLogArrayHolder warnLogEntry, IntHolder status )
  {
    return delegate.getErrorLog ( sysid, recordNbr, warnLogEntry, status );
  }//getErrorLog

  public int getAlarmLog ( String sysid, int recordNbr, WarnLogArrayHolder warnLogEntry, IntHolder status )
  {
    return delegate.getAlarmLog ( sysid, recordNbr, warnLogEntry, status );
  }//getAlarmLog

  public int getInfoLog ( String sysid, int recordNbr, WarnLogArrayHolder warnLogEntry, IntHolder status )
  {
    return delegate.getInfoLog ( sysid, recordNbr, warnLogEntry, status );
  }//getInfoLog

  /**
   * Returns nothing itself, so any outcome is reported only through the status holder the delegate
   * fills.
   */
  public void clearAndRestart ( String sysid, int restartClass, IntHolder status )
  {
    delegate.clearAndRestart ( sysid, restartClass, status );
  }//clearAndRestart

  public String getClearLogTime ( String sysid, IntHolder status )
  {
    return delegate.getClearLogTime ( sysid, status );
  }//getClearLogTime

  public void getResource ( String sysid, BPResourceHolder resource, IntHolder status )
  {
    delegate.getResource ( sysid, resource, status );
  }//getResource

  public OSResource getOSResource ( String sysid, boolean doSample, IntHolder status )
  {
    return delegate.getOSResource ( sysid, doSample, status );
  }//getOSResource

  /**
   * index and numberOfRecords are passed on as given with no range check, so any bounds are
   * whatever the delegate enforces.
   */
  public int getTraceLog ( String sysid, int index, int numberOfRecords, TraceLogEntryHolder traceLogEntries, IntHolder status )
  {
    return delegate.getTraceLog ( sysid, index, numberOfRecords, traceLogEntries, status );
  }//getTraceLog

  public void getRestartHistoryStruct ( String sysid, HistoryHolder cause, IntHolder status )
  {
    delegate.getRestartHistoryStruct ( sysid, cause, status );
  }//getRestartHistoryStruct

  public void getWarnCodeDefinition ( String sysid, WarnCodeDefArrayHolder warnStatusDefs, boolean getCodetxt, IntHolder status )
  {
    delegate.getWarnCodeDefinition ( sysid, warnStatusDefs, getCodetxt, status );
  }//getWarnCodeDefinition

  /**
   * Setter counterpart to getWarnCodeDefinition. It takes raw bytes rather than a holder, and that
   * array is passed through as the same object.
   */
  public void setWarnCodeDefinition ( String sysid, byte[] warnStatusDefs, IntHolder status )
  {
    delegate.setWarnCodeDefinition ( sysid, warnStatusDefs, status );
  }


  public void setWarnCodeDefDefault ( String sysid, IntHolder status )
  {
    delegate.setWarnCodeDefDefault ( sysid, status );
  }


  public void getWarnCodeDefDefault ( String sysid, WarnCodeDefArrayHolder warnStatusDefs, IntHolder status )
  {
    delegate.getWarnCodeDefDefault ( sysid, warnStatusDefs, status );
  }//getWarnCodeDefDefault


  public String readWarnCodeInfoText ( String sysid, int warncode, IntHolder status )
  {
    return delegate.readWarnCodeInfoText ( sysid, warncode, status );
  }//readWarnCodeInfoText

  public void defineWarnCodeInfoText ( String sysid, int warncode, String warningInfotxt, IntHolder status )
  {
    delegate.defineWarnCodeInfoText ( sysid, warncode, warningInfotxt, status );
  }//defineWarnCodeInfoText

  /**
   * The memory readers take a byte count and return data through a ShortSeqHolder. The writers
   * take a byte array and also return a boolean. Both directions are forwarded without any
   * conversion between the short and byte forms.
   */
  public void getCPUMemory ( String sysid, byte carrier, int logical, int bytes, ShortSeqHolder data, IntHolder status )
  {
    delegate.getCPUMemory ( sysid, carrier, logical, bytes, data, status );
  }

  public boolean setCPUMemory ( String sysid, byte carrier, int logical, byte[] data, IntHolder status )
  {
    return delegate.setCPUMemory ( sysid, carrier, logical, data, status );
  }

  public void getRPMemory ( String sysid, byte carrier, int logical, int bytes, ShortSeqHolder data, IntHolder status )
  {
    delegate.getRPMemory ( sysid, carrier, logical, bytes, data, status );
  }

  public boolean setRPMemory ( String sysid, byte carrier, int logical, byte[] data, IntHolder status )
  {
    return delegate.setRPMemory ( sysid, carrier, logical, data, status );
  }

  /**
   * Unlike most operations here, this one has no status holder, so the returned LoadRec is the
   * only channel back. The parentheses around the call have no effect.
   */
  public LoadRec getMemInfo ( String sysid )
  {
    return ( delegate.getMemInfo ( sysid ) );
  }

  public void rpjob ( String sysid, byte carrier, byte job, byte[] request, ByteSeqHolder response, IntHolder status )
  {
    delegate.rpjob ( sysid, carrier, job, request, response, status );
  }


  /**
   * Returns the delegate's two-dimensional array as is. No length relation between jobs and
   * arguments is checked at this layer.
   */
  public byte[][] rpjobs ( String sysid, byte carrier, byte[] jobs, byte[] arguments, IntHolder status )
  {
    return delegate.rpjobs ( sysid, carrier, jobs, arguments, status );
  }


  public byte[][] rpjobsArr ( String sysid, byte n1, byte n2, byte n3, byte n4, byte n5, IntHolder status )
  {
    return delegate.rpjobsArr ( sysid, n1, n2, n3, n4, n5, status );
  }


  public byte[] msgPassOn ( String sysid, byte net, byte dest, byte rc, byte route, byte[] data, IntHolder status )
  {
    return delegate.msgPassOn ( sysid, net, dest, rc, route, data, status );
  }


  public byte[] osRec ( String sysid, byte app, byte[] recvbuff, IntHolder status )
  {
    return delegate.osRec ( sysid, app, recvbuff, status );
  }

  public void getLinkSupervisorSt ( String sysid, int index, short[] links, LinkSupervisorStateHolder state, IntHolder status )
  {
    delegate.getLinkSupervisorSt ( sysid, index, links, state, status );
  }


  public byte[] getExtSupervisionDT ( String sysid, IntHolder status )
  {
    return delegate.getExtSupervisionDT ( sysid, status );
  }


  public void setExtSupervisionDT ( String sysid, byte first, byte second, byte third, IntHolder status )
  {
    delegate.setExtSupervisionDT ( sysid, first, second, third, status );
  }


  public byte[] getQueueDump ( String sysid, IntHolder status )
  {
    return delegate.getQueueDump ( sysid, status );
  }


  public void setQueueDump ( String sysid, byte[] data, IntHolder status )
  {
    delegate.setQueueDump ( sysid, data, status );
  }


  public ADConverterEntry[] getADConverters ( String sysid, int index, IntHolder status )
  {
    return delegate.getADConverters ( sysid, index, status );
  }


  public void setADConverters ( String sysid, ADConverterEntry[] entries, IntHolder status )
  {
    delegate.setADConverters ( sysid, entries, status );
  }


  public void clearADConverters ( String sysid, ADConverterEntry[] entries, IntHolder status )
  {
    delegate.clearADConverters ( sysid, entries, status );
  }


  /**
   * The dump operations carry no status holder, so their int return is the only outcome. It is
   * forwarded unchanged, as are target and option.
   */
  public int dumpCPUMemory ( String sysid, byte carrier, int logical, int bytes, String target, boolean option )
  {
    return delegate.dumpCPUMemory ( sysid, carrier, logical, bytes, target, option );
  }


  public int dumpRPMemory ( String sysid, byte carrier, int logical, int bytes, String target, boolean option )
  {
    return delegate.dumpRPMemory ( sysid, carrier, logical, bytes, target, option );
  }


  public int dumpWarningLogs ( String sysid, int logType, String target, boolean option )
  {
    return delegate.dumpWarningLogs ( sysid, logType, target, option );
  }


  public int dumpRestartHistory ( String sysid, String target, boolean option )
  {
    return delegate.dumpRestartHistory ( sysid, target, option );
  }


  public int dump ( String sysid, int kind, int start, int length, String target, boolean option )
  {
    return delegate.dump ( sysid, kind, start, length, target, option );
  }


  public byte[] defineCheckTime ( String sysid, byte hour, byte minute, IntHolder status )
  {
    return delegate.defineCheckTime ( sysid, hour, minute, status );
  }


  public int txMeasurement ( String sysid, int channel, boolean flag, short value, boolean option, IntHolder status )
  {
    return delegate.txMeasurement ( sysid, channel, flag, value, option, status );
  }


  public int repairEEPROM ( String sysid )
  {
    return delegate.repairEEPROM ( sysid );
  }


  public byte[] getCards ( String sysid, String filter )
  {
    return delegate.getCards ( sysid, filter );
  }


  public byte[] getInds ( String sysid, byte carrier, String filter )
  {
    return delegate.getInds ( sysid, carrier, filter );
  }


  public int getProgModel ( String sysid )
  {
    return delegate.getProgModel ( sysid );
  }


  /**
   * The closing queries take only sysid and return the delegate's answer directly, with no caching
   * between calls.
   */
  public boolean isOnline ( String sysid )
  {
    return delegate.isOnline ( sysid );
  }


  public boolean isReadOnly ( String sysid )
  {
    return delegate.isReadOnly ( sysid );
  }

}
