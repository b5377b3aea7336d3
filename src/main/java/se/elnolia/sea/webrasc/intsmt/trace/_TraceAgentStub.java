/*
 * Client-side proxy that turns each TraceAgent call into a synchronous remote CORBA request. Each
 * method takes an operation name by index from a static table and writes its in-arguments in
 * declaration order. It then invokes the request and reads back the int or boolean result,
 * followed by any out values, which it stores into the caller's holders. Every method shares one
 * error path: a server application exception is rethrown as MARSHAL, a remarshal request reissues
 * the whole call, and the reply stream is released in finally. Serialization stores only the
 * stringified object reference.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.ByteHolder;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

import se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.ByteSeqHolder;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.NodeSeqHelper;
import se.elnolia.sea.webrasc.intsmt.config.NodeSeqHolder;

/**
 * Extending ObjectImpl supplies _request, _invoke and _releaseReply, which all route through the
 * delegate, so the ORB or readObject must install a delegate before any method here is called.
 */
public class _TraceAgentStub extends ObjectImpl implements TraceAgent
{

  /**
   * Sends the int array as a CORBA long sequence and gets back a single boolean; there are no out
   * parameters, so the reply body holds only that value.
   */
  public boolean hasRight(int[] $parluser_id)
  {
    boolean $r;
    InputStream _in = null;
    try
    {
      // The second argument true asks for a reply; the operation name at index 9 must be one the
      // server expects to carry exactly one long sequence, or the server will misread the request
      // body.
      OutputStream _out = _request (_TraceAgentStub.operationNames[9], true);
      LongSeqHelper.write (_out, $parluser_id);
      // Sends the request and returns the reply stream; the call is synchronous, so the method
      // does not continue until the server answers or the ORB raises a system exception.
      _in = _invoke (_out);
      $r = _in.read_boolean ();
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      // No user exceptions are handled in this class, so any ApplicationException surfaces as
      // MARSHAL with the repository ID as its message; reassigning _in just above lets finally
      // release that exception's stream too.
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      // RemarshalException means the ORB wants the request sent again, for example after a
      // location forward; the call repeats itself with the same arguments and returns whatever the
      // retry returns.
      return hasRight ($parluser_id);
    }
    finally
    {
      // Runs after success, exception and retry alike; when the request fails before any reply
      // exists, _in is still null when it is released.
      _releaseReply (_in);
    }
  }

  /**
   * Sends two long sequences of the same type, rights first and then the user IDs; swapping the
   * two writes would still marshal cleanly but would swap their meaning at the server.
   */
  public boolean hasOneRight(int[] $parparRights, int[] $parluser_id)
  {
    boolean $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[35], true);
      LongSeqHelper.write (_out, $parparRights);
      LongSeqHelper.write (_out, $parluser_id);
      _in = _invoke (_out);
      $r = _in.read_boolean ();
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return hasOneRight ($parparRights, $parluser_id);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * The only operation here with no in-arguments, so the request is created and invoked in one
   * expression without naming the output stream.
   */
  public int getNodeList(NodeSeqHolder $parnode_list)
  {
    int $r;
    InputStream _in = null;
    try
    {
      _in = _invoke (_request (_TraceAgentStub.operationNames[7], true));
      // The reply is read in a fixed order, with the int result before the node sequence; reading
      // in any other order would misparse the stream.
      $r = _in.read_long ();
      // The caller's holder is overwritten only after the whole sequence is read; if reading
      // throws, the holder keeps its previous value.
      $parnode_list.value = NodeSeqHelper.read (_in);
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return getNodeList ($parnode_list);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * Sends a node name and reads back an int status followed by a sequence of trace card records
   * into the holder.
   */
  public int getTraceCards(String $parnode, TraceCardRecSeqHolder $parcard_list)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[26], true);
      _out.write_string ($parnode);
      _in = _invoke (_out);
      $r = _in.read_long ();
      $parcard_list.value = TraceCardRecSeqHelper.read (_in);
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return getTraceCards ($parnode, $parcard_list);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * Sends one command via TraceCommandHelper; submitTraceCmds below differs only in its table
   * index and in marshalling an array with the sequence helper.
   */
  public int submitTraceCmd(String $parnode, TraceCommand $partrace_cmd)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[40], true);
      _out.write_string ($parnode);
      TraceCommandHelper.write (_out, $partrace_cmd);
      _in = _invoke (_out);
      $r = _in.read_long ();
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return submitTraceCmd ($parnode, $partrace_cmd);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * The array goes out as a CORBA sequence, so an empty array is sent as a zero-length sequence
   * rather than omitted.
   */
  public int submitTraceCmds(String $parnode, TraceCommand[] $partrace_cmd)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[31], true);
      _out.write_string ($parnode);
      TraceCmdSeqHelper.write (_out, $partrace_cmd);
      _in = _invoke (_out);
      $r = _in.read_long ();
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return submitTraceCmds ($parnode, $partrace_cmd);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * Sends node, slot and name, then reads the status record after the int result.
   */
  public int getTraceStatus(String $parnode, byte $parslot, String $pards_name,
      StatusInfoRecHolder $parstatus)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[25], true);
      _out.write_string ($parnode);
      // A Java byte is signed, but the octet carries the same eight bits; for example, slot 200 is
      // passed as (byte) -56 and travels as 0xC8.
      _out.write_octet ($parslot);
      _out.write_string ($pards_name);
      _in = _invoke (_out);
      $r = _in.read_long ();
      $parstatus.value = StatusInfoRecHelper.read (_in);
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return getTraceStatus ($parnode, $parslot, $pards_name, $parstatus);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * Writes four in-values and reads three results in this order: int status, measuring-device
   * string, then a raw octet sequence.
   */
  public int getTraceDump(String $parnode, byte $parslot, String $pards_name,
      boolean $parinit, StringHolder $parmeas_device, ByteSeqHolder $pardata)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[21], true);
      _out.write_string ($parnode);
      _out.write_octet ($parslot);
      _out.write_string ($pards_name);
      // The boolean is written last, after the name, so the server must unmarshal the same order
      // of string, octet, string, boolean.
      _out.write_boolean ($parinit);
      _in = _invoke (_out);
      $r = _in.read_long ();
      $parmeas_device.value = _in.read_string ();
      // The byte array comes straight from the octet sequence; its length is whatever the server
      // sent, which may be zero.
      $pardata.value = ByteSeqHelper.read (_in);
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return getTraceDump ($parnode, $parslot, $pards_name, $parinit, $parmeas_device, $pardata);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * Uses the same node, slot and name layout as stopTrace and getStatus; the three differ only in
   * table index (14, 2 and 1), so a wrong index would silently run a different operation with
   * valid-looking arguments.
   */
  public int startTrace(String $parnode, byte $parslot, String $pards_name)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[14], true);
      _out.write_string ($parnode);
      _out.write_octet ($parslot);
      _out.write_string ($pards_name);
      _in = _invoke (_out);
      $r = _in.read_long ();
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return startTrace ($parnode, $parslot, $pards_name);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * Same argument layout as startTrace with index 2; only the int status is read back.
   */
  public int stopTrace(String $parnode, byte $parslot, String $pards_name)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[2], true);
      _out.write_string ($parnode);
      _out.write_octet ($parslot);
      _out.write_string ($pards_name);
      _in = _invoke (_out);
      $r = _in.read_long ();
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return stopTrace ($parnode, $parslot, $pards_name);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * The third string is sent as given; only the int result returns, with no out value.
   */
  public int getStatus(String $parnode, byte $parslot, String $parcmd)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[1], true);
      _out.write_string ($parnode);
      _out.write_octet ($parslot);
      _out.write_string ($parcmd);
      _in = _invoke (_out);
      $r = _in.read_long ();
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return getStatus ($parnode, $parslot, $parcmd);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * Sends a profile name and a string sequence; retrieveSettings below reads the same kind of
   * sequence back into a holder.
   */
  public int storeSettings(String $parprofile_name, String[] $parvalues)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[4], true);
      _out.write_string ($parprofile_name);
      StrSeqHelper.write (_out, $parvalues);
      _in = _invoke (_out);
      $r = _in.read_long ();
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return storeSettings ($parprofile_name, $parvalues);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * The values arrive as an out parameter after the int result, which replaces the holder's
   * current array.
   */
  public int retrieveSettings(String $parprofile_name, StrSeqHolder $parvalues)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[6], true);
      _out.write_string ($parprofile_name);
      _in = _invoke (_out);
      $r = _in.read_long ();
      $parvalues.value = StrSeqHelper.read (_in);
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return retrieveSettings ($parprofile_name, $parvalues);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * Reads a DECT info record after the status; getDefaultDECTCardInfo uses the identical layout
   * under index 15, and setDECTCardInfo sends the same record type outward.
   */
  public int getDECTCardInfo(String $parnode, byte $parslot, String $parboard_name,
      DectInfoRecHolder $parinfo)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[28], true);
      _out.write_string ($parnode);
      _out.write_octet ($parslot);
      _out.write_string ($parboard_name);
      _in = _invoke (_out);
      $r = _in.read_long ();
      $parinfo.value = DectInfoRecHelper.read (_in);
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return getDECTCardInfo ($parnode, $parslot, $parboard_name, $parinfo);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * The ISDN counterpart of the DECT getter, with index 27 and IsdnInfoRecHelper for the out
   * record.
   */
  public int getDISDNCardInfo(String $parnode, byte $parslot, String $parboard_name,
      IsdnInfoRecHolder $parinfo)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[27], true);
      _out.write_string ($parnode);
      _out.write_octet ($parslot);
      _out.write_string ($parboard_name);
      _in = _invoke (_out);
      $r = _in.read_long ();
      $parinfo.value = IsdnInfoRecHelper.read (_in);
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return getDISDNCardInfo ($parnode, $parslot, $parboard_name, $parinfo);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * The record is marshalled after node, slot and board name; because the record is an
   * in-argument, the reply carries only the int result.
   */
  public int setDECTCardInfo(String $parnode, byte $parslot, String $parboard_name,
      DectInfoRec $parinfo)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[22], true);
      _out.write_string ($parnode);
      _out.write_octet ($parslot);
      _out.write_string ($parboard_name);
      DectInfoRecHelper.write (_out, $parinfo);
      _in = _invoke (_out);
      $r = _in.read_long ();
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return setDECTCardInfo ($parnode, $parslot, $parboard_name, $parinfo);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * Mirrors setDECTCardInfo but writes an IsdnInfoRec under index 13.
   */
  public int setDISDNCardInfo(String $parnode, byte $parslot, String $parboard_name,
      IsdnInfoRec $parinfo)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[13], true);
      _out.write_string ($parnode);
      _out.write_octet ($parslot);
      _out.write_string ($parboard_name);
      IsdnInfoRecHelper.write (_out, $parinfo);
      _in = _invoke (_out);
      $r = _in.read_long ();
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return setDISDNCardInfo ($parnode, $parslot, $parboard_name, $parinfo);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * Same wire layout as getDECTCardInfo; only the table index decides which of the two the server
   * runs.
   */
  public int getDefaultDECTCardInfo(String $parnode, byte $parslot, String $parboard_name,
      DectInfoRecHolder $parinfo)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[15], true);
      _out.write_string ($parnode);
      _out.write_octet ($parslot);
      _out.write_string ($parboard_name);
      _in = _invoke (_out);
      $r = _in.read_long ();
      $parinfo.value = DectInfoRecHelper.read (_in);
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return getDefaultDECTCardInfo ($parnode, $parslot, $parboard_name, $parinfo);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * Same wire layout as getDISDNCardInfo under index 11, so the index alone separates the two
   * operations.
   */
  public int getDefaultDISDNCardInfo(String $parnode, byte $parslot, String $parboard_name,
      IsdnInfoRecHolder $parinfo)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[11], true);
      _out.write_string ($parnode);
      _out.write_octet ($parslot);
      _out.write_string ($parboard_name);
      _in = _invoke (_out);
      $r = _in.read_long ();
      $parinfo.value = IsdnInfoRecHelper.read (_in);
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return getDefaultDISDNCardInfo ($parnode, $parslot, $parboard_name, $parinfo);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * Identical in shape to getTraceCards (node in, status and card records out) but sent under
   * index 39.
   */
  public int getTraceTHCards(String $parnode, TraceCardRecSeqHolder $parcard_list)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[39], true);
      _out.write_string ($parnode);
      _in = _invoke (_out);
      $r = _in.read_long ();
      $parcard_list.value = TraceCardRecSeqHelper.read (_in);
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return getTraceTHCards ($parnode, $parcard_list);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * Writes six in-values in this order: node string, slot octet, then four strings; reordering the
   * four strings would not fail to marshal but would misassign them at the server.
   */
  public int readMemAndSaveIt(String $parnode, byte $parslot, String $parboardType, String $ds1,
      String $user, String $hub_sig_addr)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[44], true);
      _out.write_string ($parnode);
      _out.write_octet ($parslot);
      _out.write_string ($parboardType);
      _out.write_string ($ds1);
      _out.write_string ($user);
      _out.write_string ($hub_sig_addr);
      _in = _invoke (_out);
      $r = _in.read_long ();
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return readMemAndSaveIt ($parnode, $parslot, $parboardType, $ds1, $user, $hub_sig_addr);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * Five in-values go out; the reply carries the int result and then one string placed in the
   * log-file holder.
   */
  public int getTraces(String $parnode, byte $parslot, String $parsignalling, String $ds1_name,
      String $ind, StringHolder $parlogfile)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[32], true);
      _out.write_string ($parnode);
      _out.write_octet ($parslot);
      _out.write_string ($parsignalling);
      _out.write_string ($ds1_name);
      _out.write_string ($ind);
      _in = _invoke (_out);
      $r = _in.read_long ();
      $parlogfile.value = _in.read_string ();
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return getTraces ($parnode, $parslot, $parsignalling, $ds1_name, $ind, $parlogfile);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * Sends the node and a single type octet; only the int status returns.
   */
  public int initVMUHD(String $parnode, byte $parvmuhd_type)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[33], true);
      _out.write_string ($parnode);
      _out.write_octet ($parvmuhd_type);
      _in = _invoke (_out);
      $r = _in.read_long ();
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return initVMUHD ($parnode, $parvmuhd_type);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * The out value is a single octet in a ByteHolder, not a sequence, so at most eight bits of slot
   * information come back.
   */
  public int findVMUHD_Cards(String $parnode, ByteHolder $parslots)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[29], true);
      _out.write_string ($parnode);
      _in = _invoke (_out);
      $r = _in.read_long ();
      // Read after the int status; the byte is signed in Java, so octets above 0x7F appear
      // negative in the holder.
      $parslots.value = _in.read_octet ();
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return findVMUHD_Cards ($parnode, $parslots);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * The boolean out value follows the int status in the reply and is stored in the caller's
   * BooleanHolder.
   */
  public int hasActiveVMUHD(String $parnode, BooleanHolder $parvmuhd_is_active)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[34], true);
      _out.write_string ($parnode);
      _in = _invoke (_out);
      $r = _in.read_long ();
      $parvmuhd_is_active.value = _in.read_boolean ();
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return hasActiveVMUHD ($parnode, $parvmuhd_is_active);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * Sends node and path strings, then reads the int status and the file-name sequence into the
   * holder.
   */
  public int getTraceDirectory(String $parnode, String $parpath, StrSeqHolder $parfiles)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[10], true);
      _out.write_string ($parnode);
      _out.write_string ($parpath);
      _in = _invoke (_out);
      $r = _in.read_long ();
      $parfiles.value = StrSeqHelper.read (_in);
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return getTraceDirectory ($parnode, $parpath, $parfiles);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * Sends the node name only; the int returned is the sole result.
   */
  public int getVMUHD_Status(String $parnode)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[5], true);
      _out.write_string ($parnode);
      _in = _invoke (_out);
      $r = _in.read_long ();
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return getVMUHD_Status ($parnode);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * The boolean is written after the node string and is the only other in-argument.
   */
  public int startVMUHD_Trace(String $parnode, boolean $parcreate_filename)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[19], true);
      _out.write_string ($parnode);
      _out.write_boolean ($parcreate_filename);
      _in = _invoke (_out);
      $r = _in.read_long ();
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return startVMUHD_Trace ($parnode, $parcreate_filename);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * Same one-string request as getVMUHD_Status but under index 23.
   */
  public int stopVMUHD_Trace(String $parnode)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[23], true);
      _out.write_string ($parnode);
      _in = _invoke (_out);
      $r = _in.read_long ();
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return stopVMUHD_Trace ($parnode);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * Reads the script as a string sequence; putTraceScript below sends the same sequence shape back
   * to the server.
   */
  public int getTraceScript(String $parscript_name, StrSeqHolder $parscript)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[41], true);
      _out.write_string ($parscript_name);
      _in = _invoke (_out);
      $r = _in.read_long ();
      $parscript.value = StrSeqHelper.read (_in);
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return getTraceScript ($parscript_name, $parscript);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * The script array is marshalled after its name; an empty array is sent as a zero-length
   * sequence.
   */
  public int putTraceScript(String $parscript_name, String[] $parscript)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[43], true);
      _out.write_string ($parscript_name);
      StrSeqHelper.write (_out, $parscript);
      _in = _invoke (_out);
      $r = _in.read_long ();
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return putTraceScript ($parscript_name, $parscript);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * Sends user name and log file name, then reads the log lines as a string sequence.
   */
  public int getLog(String $parusername, String $parlog_file_name, StrSeqHolder $parlog)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[18], true);
      _out.write_string ($parusername);
      _out.write_string ($parlog_file_name);
      _in = _invoke (_out);
      $r = _in.read_long ();
      $parlog.value = StrSeqHelper.read (_in);
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return getLog ($parusername, $parlog_file_name, $parlog);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * Two out values are read after the status: first the log file name string, then the log lines;
   * this order must match the server's reply.
   */
  public int getLastLog(String $parusername, StringHolder $parlog_file_name, StrSeqHolder $parlog)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[30], true);
      _out.write_string ($parusername);
      _in = _invoke (_out);
      $r = _in.read_long ();
      $parlog_file_name.value = _in.read_string ();
      $parlog.value = StrSeqHelper.read (_in);
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return getLastLog ($parusername, $parlog_file_name, $parlog);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * The out holder uses a different naming prefix from the others but is filled the same way,
   * after the int result.
   */
  public int getLogList(String $parusername, StrSeqHolder $plog_file_list)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[45], true);
      _out.write_string ($parusername);
      _in = _invoke (_out);
      $r = _in.read_long ();
      $plog_file_list.value = StrSeqHelper.read (_in);
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return getLogList ($parusername, $plog_file_list);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * The stop message is sent as a raw octet sequence, so its bytes reach the server unchanged by
   * any character encoding.
   */
  public int defineStopMessage(String $parusername, byte[] $parstop_msg)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[0], true);
      _out.write_string ($parusername);
      ByteSeqHelper.write (_out, $parstop_msg);
      _in = _invoke (_out);
      $r = _in.read_long ();
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return defineStopMessage ($parusername, $parstop_msg);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * The out record is read with CardIndividualsHelper after the int status.
   */
  public int getInds(String $parusername, CardIndividualsHolder $pardata)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[20], true);
      _out.write_string ($parusername);
      _in = _invoke (_out);
      $r = _in.read_long ();
      $pardata.value = CardIndividualsHelper.read (_in);
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return getInds ($parusername, $pardata);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * Like findVMUHD_Cards, it returns a single octet in a ByteHolder after the status, but it sends
   * a user name under index 42.
   */
  public int getVMUHDSlot(String $parusername, ByteHolder $parslot)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[42], true);
      _out.write_string ($parusername);
      _in = _invoke (_out);
      $r = _in.read_long ();
      $parslot.value = _in.read_octet ();
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return getVMUHDSlot ($parusername, $parslot);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * Sends only the user name; the int result is the only reply value.
   */
  public int deleteAllLogs(String $parusername)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[3], true);
      _out.write_string ($parusername);
      _in = _invoke (_out);
      $r = _in.read_long ();
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return deleteAllLogs ($parusername);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * Sends a profile name under index 24; no out values.
   */
  public int restoreTraceScript(String $parprofile_name)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[24], true);
      _out.write_string ($parprofile_name);
      _in = _invoke (_out);
      $r = _in.read_long ();
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return restoreTraceScript ($parprofile_name);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * Three booleans follow the user name in declaration order, then the configuration bytes as an
   * octet sequence; the flags share a type, so a reordered write would mix them up without any
   * marshalling error.
   */
  public int startMsgTrace(String $parusername, boolean $parcircularTrc, boolean $parstrTrc,
      boolean $parmtpTrc, byte[] $parcfgFile)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[12], true);
      _out.write_string ($parusername);
      _out.write_boolean ($parcircularTrc);
      _out.write_boolean ($parstrTrc);
      _out.write_boolean ($parmtpTrc);
      ByteSeqHelper.write (_out, $parcfgFile);
      _in = _invoke (_out);
      $r = _in.read_long ();
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return startMsgTrace ($parusername, $parcircularTrc, $parstrTrc, $parmtpTrc, $parcfgFile);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * Declared void, so the reply body is never read; the request still sets the reply flag, and
   * _invoke waits for the server's answer before returning.
   */
  public void clearMsgTraceData(String $parusername)
  {
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[46], true);
      _out.write_string ($parusername);
      _in = _invoke (_out);
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      // The retry's outcome is the call's outcome; with no value to pass back, the recursive call
      // is simply made.
      clearMsgTraceData ($parusername);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * Same request shape as deleteAllLogs (one user-name string) with only an int result.
   */
  public int stopMsgTrace(String $parusername)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[36], true);
      _out.write_string ($parusername);
      _in = _invoke (_out);
      $r = _in.read_long ();
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return stopMsgTrace ($parusername);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * The mask comes back as an octet sequence after the int status.
   */
  public int getTraceMask(String $parusername, ByteSeqHolder $parmask)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[17], true);
      _out.write_string ($parusername);
      _in = _invoke (_out);
      $r = _in.read_long ();
      $parmask.value = ByteSeqHelper.read (_in);
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return getTraceMask ($parusername, $parmask);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * Unlike most operations, the result is a boolean rather than an int status.
   */
  public boolean getMsgTraceStatus(String $parusername)
  {
    boolean $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[38], true);
      _out.write_string ($parusername);
      _in = _invoke (_out);
      $r = _in.read_boolean ();
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return getMsgTraceStatus ($parusername);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * Returns the int read from the reply directly; there is no separate status value.
   */
  public int getMsgTraceLength(String $parusername)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[37], true);
      _out.write_string ($parusername);
      _in = _invoke (_out);
      $r = _in.read_long ();
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return getMsgTraceLength ($parusername);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * Reads the int result, then a sequence of message trace records via MsgTraceDataSeqHelper into
   * the holder.
   */
  public int readBuffer(String $parusername, MsgTraceDataSeqHolder $parTrcDatabuffer)
  {
    int $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[16], true);
      _out.write_string ($parusername);
      _in = _invoke (_out);
      $r = _in.read_long ();
      $parTrcDatabuffer.value = MsgTraceDataSeqHelper.read (_in);
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return readBuffer ($parusername, $parTrcDatabuffer);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * Same boolean-result shape as getMsgTraceStatus, under index 8.
   */
  public boolean haveData(String $parusername)
  {
    boolean $r;
    InputStream _in = null;
    try
    {
      OutputStream _out = _request (_TraceAgentStub.operationNames[8], true);
      _out.write_string ($parusername);
      _in = _invoke (_out);
      $r = _in.read_boolean ();
      return $r;
    }
    catch (ApplicationException _exception)
    {
      // read the exception ID which caused the ApplicationException
      _in = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      throw new org.omg.CORBA.MARSHAL (_exception_id);
    }
    catch (RemarshalException _rm)
    {
      return haveData ($parusername);
    }
    finally
    {
      _releaseReply (_in);
    }
  }

  /**
   * Repository IDs reported by _ids; built once at class load from masked character data by the
   * same helpers as operationNames.
   */
  private static String[] _type_ids =
  { decodeString (decodeChars ("")),
  };

  @Override
  public String[] _ids()
  {
    // A copy is returned, so a caller that edits the array cannot change the shared static table
    // used by later calls.
    return _TraceAgentStub._type_ids.clone ();
  }

  /**
   * Custom deserialization: reads the one UTF string written by writeObject and rebinds this stub
   * to the reference it names.
   */
  private void readObject(java.io.ObjectInputStream s) throws java.io.IOException
  {
    String str = s.readUTF ();
    String[] args = null;
    java.util.Properties props = null;
    // ORB.init with null arguments and properties gives a default ORB; string_to_object turns the
    // stored IOR back into a live reference.
    org.omg.CORBA.Object obj = org.omg.CORBA.ORB.init (args, props).string_to_object (str);
    // The cast requires the ORB to return an ObjectImpl; only its delegate is kept, so this stub
    // then sends every request through that reference.
    org.omg.CORBA.portable.Delegate delegate = ((ObjectImpl) obj)._get_delegate ();
    _set_delegate (delegate);
  } // readObject

  /**
   * Writes just the stringified reference; the order and count of writes must match readObject,
   * which reads exactly one UTF string.
   */
  private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException
  {
    String[] args = null;
    java.util.Properties props = null;
    // object_to_string needs this stub to have a delegate already, so serializing a stub that was
    // never connected to an ORB fails here.
    String str = org.omg.CORBA.ORB.init (args, props).object_to_string (this);
    s.writeUTF (str);
  } // writeObject

  /**
   * Returns the array unchanged unless the input has exactly one character; that single character
   * is also XORed with 0x69, before decodeString applies its own key to it at index 0.
   */
  private static char[] decodeChars(String str)
  {
    char[] chrs = str.toCharArray ();
    // The array comes from toCharArray, so changing it later does not alter the input string.
    if (chrs.length != 1)
      return chrs;
    // a single character gets an extra mask
    while (chrs.length == 0)
      ;
    chrs[0] ^= 0x69;
    return chrs;
  }

  /**
   * Changes the given array in place, XORing each char with a key char chosen by its position
   * modulo five, then builds a string from the result.
   */
  private static String decodeString(char[] chrs)
  {
    // every character is masked with a repeating five-character key
    int i = 0;
    while (i < chrs.length)
    {
      // The key cycles on i % 5: 0 gives 'R', 1 gives '\003', 2 gives '|', 3 gives 'E', 4 gives
      // 'i'; for example, i = 7 gives 7 % 5 = 2 and uses '|' (0x7C).
      char m = (i % 5 != 0 ? (i % 5 != 1 ? (i % 5 != 2 ? (i % 5 != 3 ? 'i' : 'E') : '|')
          : '\003') : 'R');
      chrs[i] = (char) (chrs[i] ^ m);
      i++;
    }
    // Interning makes equal results share one String instance across both static tables.
    return new String (chrs).intern ();
  }

  /**
   * Each stub method picks its remote operation by a fixed position in this array, from 0 to 46 as
   * used above, so inserting, removing or reordering entries would change which operation every
   * later index sends, with no compile-time error.
   */
  private static String[] operationNames =
  {
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
      decodeString (decodeChars ("")),
  };

}
