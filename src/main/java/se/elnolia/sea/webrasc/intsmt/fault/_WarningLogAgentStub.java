/*
 * Client-side proxy that turns each call on the WarningLogAgent interface into a remote request
 * sent through the delegate inherited from ObjectImpl. Each remote method takes the same path:
 * _request opens an outbound stream for one entry of operationNames, the arguments are written in
 * declaration order, _invoke sends the request and returns the reply stream, and the results are
 * read back in a fixed order, with the return value first and then the out-holder values. An
 * ApplicationException is turned into a MARSHAL carrying only its repository id, a
 * RemarshalException repeats the whole call, and the finally block hands the reply stream back
 * with _releaseReply. The operation-name table and the type-id list are built once during static
 * initialisation by prepareChars followed by finishString. Java serialisation stores the stub as a
 * stringified object reference and rebuilds its delegate from that string.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

import se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.ByteSeqHolder;
import se.elnolia.sea.webrasc.intsmt.common.ByteSeqSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHolder;
import se.elnolia.sea.webrasc.intsmt.common.ShortSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.ShortSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.LoadRec;
import se.elnolia.sea.webrasc.intsmt.config.LoadRecHelper;

/**
 * Keeps no per-instance state of its own; the remote target is whatever delegate ObjectImpl holds,
 * and readObject is the only place in this class that installs one, so a stub needs a delegate set
 * before any remote method is called.
 */
public class _WarningLogAgentStub extends ObjectImpl
	implements WarningLogAgent
{

	/**
	 * Sends a request with no arguments. The reply holds a 32-bit int, which is returned, followed
	 * by a sequence of long sequences that is stored in the holder.
	 */
	public int getMyRights(LongSeqSeqHolder longseqseq)
	{
		InputStream inputstream = null;
		try
		{
			// The true flag asks for a two-way request, so _invoke waits for and returns a reply
			// stream; index 51 selects this operation's name, and no other method uses that index.
			OutputStream outputstream = _request(operationNames[51], true);
			inputstream = _invoke(outputstream);
			// The reads must follow the order in which the server wrote its reply. IDL long is 32
			// bits and maps to Java int, so read_long and write_long never carry a 64-bit value.
			int i = inputstream.read_long();
			longseqseq.value = LongSeqSeqHelper.read(inputstream);
			return i;
		}
		catch(ApplicationException applicationexception)
		{
			// Reassigning inputstream to the exception's stream means the finally block releases
			// that stream rather than leaving it held.
			inputstream = applicationexception.getInputStream();
			String s = applicationexception.getId();
			// The exception body is not unmarshalled: any user exception, declared or not, reaches
			// the caller only as a MARSHAL system exception whose message is the repository id.
			throw new MARSHAL(s);
		}
		catch(RemarshalException remarshalexception)
		{
			// A RemarshalException means the request has to be sent again, so the whole call is
			// repeated with the same arguments, and any retries add stack frames by recursion.
			return getMyRights(longseqseq);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}  
	
	/**
	 * Writes the given rights as one long sequence and returns the single boolean in the reply;
	 * the array is sent as it stands, so its element order is what the server sees.
	 */
	public boolean hasRight(int rights[])
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[1], true);
			LongSeqHelper.write(outputstream, rights);
			inputstream = _invoke(outputstream);
			boolean flag = inputstream.read_boolean();
			return flag;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s = applicationexception.getId();
			throw new MARSHAL(s);
		}
		catch(RemarshalException remarshalexception)
		{
			return hasRight(rights);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}
	
	/**
	 * Writes firstRights and then secondRights as two separate long sequences. Swapping the two
	 * writes would change the request even though both have the same type, because the server
	 * reads them by position.
	 */
	public boolean hasOneRight(int firstRights[], int secondRights[])
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[0], true);
			LongSeqHelper.write(outputstream, firstRights);
			LongSeqHelper.write(outputstream, secondRights);
			inputstream = _invoke(outputstream);
			boolean flag = inputstream.read_boolean();
			return flag;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s = applicationexception.getId();
			throw new MARSHAL(s);
		}
		catch(RemarshalException remarshalexception)
		{
			return hasOneRight(firstRights, secondRights);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends the string, then the int as an IDL long, and returns the one long in the reply; it has
	 * the same wire shape as getWarnLogTotalSize and differs only by using operation index 34.
	 */
	public int getWarnLogSize(String s, int i)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[34], true);
			outputstream.write_string(s);
			outputstream.write_long(i);
			inputstream = _invoke(outputstream);
			int j = inputstream.read_long();
			return j;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			return getWarnLogSize(s, i);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Same request and reply layout as getWarnLogSize but sent under operation index 27.
	 */
	public int getWarnLogTotalSize(String s, int i)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[27], true);
			outputstream.write_string(s);
			outputstream.write_long(i);
			inputstream = _invoke(outputstream);
			int j = inputstream.read_long();
			return j;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			return getWarnLogTotalSize(s, i);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends string then long. The reply is read as an int result, then a WarnLogArray stored in
	 * the first holder, then a status long stored in the IntHolder. The holders are only written
	 * after _invoke returns, so they stay unchanged if the call throws before the reply is read.
	 */
	public int getWarnLog(String s, int i, WarnLogArrayHolder warnlogarrayholder, IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[18], true);
			outputstream.write_string(s);
			outputstream.write_long(i);
			inputstream = _invoke(outputstream);
			int j = inputstream.read_long();
			warnlogarrayholder.value = WarnLogArrayHelper.read(inputstream);
			intholder.value = inputstream.read_long();
			return j;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			return getWarnLog(s, i, warnlogarrayholder, intholder);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Same layout as getWarnLog, under operation index 35: int result, warning-log array into the
	 * holder, then status into the IntHolder.
	 */
	public int getStopLog(String s, int i, WarnLogArrayHolder warnlogarrayholder, IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[35], true);
			outputstream.write_string(s);
			outputstream.write_long(i);
			inputstream = _invoke(outputstream);
			int j = inputstream.read_long();
			warnlogarrayholder.value = WarnLogArrayHelper.read(inputstream);
			intholder.value = inputstream.read_long();
			return j;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			return getStopLog(s, i, warnlogarrayholder, intholder);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Same layout as getWarnLog, under operation index 28.
	 */
	public int getErrorLog(String s, int i, WarnLogArrayHolder warnlogarrayholder, IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[28], true);
			outputstream.write_string(s);
			outputstream.write_long(i);
			inputstream = _invoke(outputstream);
			int j = inputstream.read_long();
			warnlogarrayholder.value = WarnLogArrayHelper.read(inputstream);
			intholder.value = inputstream.read_long();
			return j;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			return getErrorLog(s, i, warnlogarrayholder, intholder);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Same layout as getWarnLog, under operation index 5.
	 */
	public int getAlarmLog(String s, int i, WarnLogArrayHolder warnlogarrayholder, IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[5], true);
			outputstream.write_string(s);
			outputstream.write_long(i);
			inputstream = _invoke(outputstream);
			int j = inputstream.read_long();
			warnlogarrayholder.value = WarnLogArrayHelper.read(inputstream);
			intholder.value = inputstream.read_long();
			return j;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			return getAlarmLog(s, i, warnlogarrayholder, intholder);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Same layout as getWarnLog, under operation index 33.
	 */
	public int getInfoLog(String s, int i, WarnLogArrayHolder warnlogarrayholder, IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[33], true);
			outputstream.write_string(s);
			outputstream.write_long(i);
			inputstream = _invoke(outputstream);
			int j = inputstream.read_long();
			warnlogarrayholder.value = WarnLogArrayHelper.read(inputstream);
			intholder.value = inputstream.read_long();
			return j;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			return getInfoLog(s, i, warnlogarrayholder, intholder);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends string then long and receives only a status long, which is written to the holder
	 * because the method returns nothing.
	 */
	public void clearAndRestart(String s, int i, IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[41], true);
			outputstream.write_string(s);
			outputstream.write_long(i);
			inputstream = _invoke(outputstream);
			intholder.value = inputstream.read_long();
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			// Because the method is void, the retry is made as a plain call followed by return
			// instead of returning the result of the recursive call.
			clearAndRestart(s, i, intholder);
			return;
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends a single string. The reply is a string, which is returned, followed by a status long
	 * that goes into the holder.
	 */
	public String getClearLogTime(String s, IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[16], true);
			outputstream.write_string(s);
			inputstream = _invoke(outputstream);
			String s1 = inputstream.read_string();
			intholder.value = inputstream.read_long();
			return s1;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s2 = applicationexception.getId();
			throw new MARSHAL(s2);
		}
		catch(RemarshalException remarshalexception)
		{
			return getClearLogTime(s, intholder);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends a single string. The reply is a BPResource, unmarshalled by its helper into the
	 * holder, and then a status long.
	 */
	public void getResource(String s, BPResourceHolder bpresourceholder, IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[17], true);
			outputstream.write_string(s);
			inputstream = _invoke(outputstream);
			bpresourceholder.value = BPResourceHelper.read(inputstream);
			intholder.value = inputstream.read_long();
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			getResource(s, bpresourceholder, intholder);
			return;
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Writes the string and then the boolean. It returns the OSResource read from the reply and
	 * puts the status long that follows it into the holder.
	 */
	public OSResource getOSResource(String s, boolean flag, IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[31], true);
			outputstream.write_string(s);
			outputstream.write_boolean(flag);
			inputstream = _invoke(outputstream);
			OSResource osresource = 
					OSResourceHelper.read(inputstream);
			intholder.value = inputstream.read_long();
			return osresource;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			return getOSResource(s, flag, intholder);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends string and two longs in parameter order (i before j). The reply is read as an int
	 * result, then a TraceLogEntry into its holder, then a status long.
	 */
	public int getTraceLog(String s, int i, int j, TraceLogEntryHolder traceentryholder, IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[52], true);
			outputstream.write_string(s);
			outputstream.write_long(i);
			outputstream.write_long(j);
			inputstream = _invoke(outputstream);
			int k = inputstream.read_long();
			traceentryholder.value = TraceLogEntryHelper.read(inputstream);
			intholder.value = inputstream.read_long();
			return k;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			return getTraceLog(s, i, j, traceentryholder, intholder);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends a single string. The reply is read as a History structure into the holder and then a
	 * status long.
	 */
	public void getRestartHistoryStruct(String s, HistoryHolder historyholder, IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[12], true);
			outputstream.write_string(s);
			inputstream = _invoke(outputstream);
			historyholder.value = HistoryHelper.read(inputstream);
			intholder.value = inputstream.read_long();
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			getRestartHistoryStruct(s, historyholder, intholder);
			return;
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * The holder parameter sits between s and flag in the signature but is output only; on the
	 * wire only the string and the boolean are sent, and the holder is filled from the reply ahead
	 * of the status long.
	 */
	public void getWarnCodeDefinition(String s, WarnCodeDefArrayHolder warncodedefarrayholder, boolean flag, IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[21], true);
			outputstream.write_string(s);
			outputstream.write_boolean(flag);
			inputstream = _invoke(outputstream);
			warncodedefarrayholder.value = WarnCodeDefArrayHelper.read(inputstream);
			intholder.value = inputstream.read_long();
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			getWarnCodeDefinition(s, warncodedefarrayholder, flag, intholder);
			return;
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends the string and then the data through the same WarnCodeDefArrayHelper that
	 * getWarnCodeDefinition uses to read, so both directions share one encoding; the only reply is
	 * a status long.
	 */
	public void setWarnCodeDefinition(String s, byte data[], IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[23], true);
			outputstream.write_string(s);
			WarnCodeDefArrayHelper.write(outputstream, data);
			inputstream = _invoke(outputstream);
			intholder.value = inputstream.read_long();
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			setWarnCodeDefinition(s, data, intholder);
			return;
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends a single string and receives only a status long.
	 */
	public void setWarnCodeDefDefault(String s, IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[38], true);
			outputstream.write_string(s);
			inputstream = _invoke(outputstream);
			intholder.value = inputstream.read_long();
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			setWarnCodeDefDefault(s, intholder);
			return;
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Like getWarnCodeDefinition without the boolean: one string out, then a warning-code
	 * definition array and a status long back.
	 */
	public void getWarnCodeDefDefault(String s, WarnCodeDefArrayHolder warncodedefarrayholder, IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[8], true);
			outputstream.write_string(s);
			inputstream = _invoke(outputstream);
			warncodedefarrayholder.value = WarnCodeDefArrayHelper.read(inputstream);
			intholder.value = inputstream.read_long();
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			getWarnCodeDefDefault(s, warncodedefarrayholder, intholder);
			return;
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends string then long and returns the string from the reply; the status long that follows
	 * is stored in the holder.
	 */
	public String readWarnCodeInfoText(String s, int i, IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[9], true);
			outputstream.write_string(s);
			outputstream.write_long(i);
			inputstream = _invoke(outputstream);
			String s1 = inputstream.read_string();
			intholder.value = inputstream.read_long();
			return s1;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s2 = applicationexception.getId();
			throw new MARSHAL(s2);
		}
		catch(RemarshalException remarshalexception)
		{
			return readWarnCodeInfoText(s, i, intholder);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends string, long and a second string in parameter order; the reply is a single status
	 * long.
	 */
	public void defineWarnCodeInfoText(String s, int i, String s1, IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[50], true);
			outputstream.write_string(s);
			outputstream.write_long(i);
			outputstream.write_string(s1);
			inputstream = _invoke(outputstream);
			intholder.value = inputstream.read_long();
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s2 = applicationexception.getId();
			throw new MARSHAL(s2);
		}
		catch(RemarshalException remarshalexception)
		{
			defineWarnCodeInfoText(s, i, s1, intholder);
			return;
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends string, one octet and two longs. write_octet carries the byte's 8 bits unchanged, so
	 * (byte)-1 goes out as 0xFF. The reply fills the short-sequence holder and then the status
	 * holder.
	 */
	public void getCPUMemory(String s, byte b0, int i, int j, ShortSeqHolder shortseqholder, IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[25], true);
			outputstream.write_string(s);
			outputstream.write_octet(b0);
			outputstream.write_long(i);
			outputstream.write_long(j);
			inputstream = _invoke(outputstream);
			shortseqholder.value = ShortSeqHelper.read(inputstream);
			intholder.value = inputstream.read_long();
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			getCPUMemory(s, b0, i, j, shortseqholder, intholder);
			return;
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends string, octet, long and a byte sequence. It returns the boolean from the reply and
	 * stores the status long that follows it.
	 */
	public boolean setCPUMemory(String s, byte b0, int i, byte data[], IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[49], true);
			outputstream.write_string(s);
			outputstream.write_octet(b0);
			outputstream.write_long(i);
			ByteSeqHelper.write(outputstream, data);
			inputstream = _invoke(outputstream);
			boolean flag = inputstream.read_boolean();
			intholder.value = inputstream.read_long();
			return flag;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			return setCPUMemory(s, b0, i, data, intholder);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Same wire shape as getCPUMemory under operation index 15.
	 */
	public void getRPMemory(String s, byte b0, int i, int j, ShortSeqHolder shortseqholder, IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[15], true);
			outputstream.write_string(s);
			outputstream.write_octet(b0);
			outputstream.write_long(i);
			outputstream.write_long(j);
			inputstream = _invoke(outputstream);
			shortseqholder.value = ShortSeqHelper.read(inputstream);
			intholder.value = inputstream.read_long();
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			getRPMemory(s, b0, i, j, shortseqholder, intholder);
			return;
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Same wire shape as setCPUMemory under operation index 42: boolean returned, then status.
	 */
	public boolean setRPMemory(String s, byte b0, int i, byte data[], IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[42], true);
			outputstream.write_string(s);
			outputstream.write_octet(b0);
			outputstream.write_long(i);
			ByteSeqHelper.write(outputstream, data);
			inputstream = _invoke(outputstream);
			boolean flag = inputstream.read_boolean();
			intholder.value = inputstream.read_long();
			return flag;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			return setRPMemory(s, b0, i, data, intholder);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends one string and returns the LoadRec read from the reply; unlike most methods here there
	 * is no status holder.
	 */
	public LoadRec getMemInfo(String s)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[32], true);
			outputstream.write_string(s);
			inputstream = _invoke(outputstream);
			LoadRec loadrec = LoadRecHelper.read(inputstream);
			return loadrec;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			return getMemInfo(s);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends string, two octets and a byte sequence. The reply byte sequence goes into
	 * byteseqholder and is followed by a status long.
	 */
	public void rpjob(String s, byte b0, byte b1, byte data[], ByteSeqHolder byteseqholder, IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[14], true);
			outputstream.write_string(s);
			outputstream.write_octet(b0);
			outputstream.write_octet(b1);
			ByteSeqHelper.write(outputstream, data);
			inputstream = _invoke(outputstream);
			byteseqholder.value = ByteSeqHelper.read(inputstream);
			intholder.value = inputstream.read_long();
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			rpjob(s, b0, b1, data, byteseqholder, intholder);
			return;
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends string, one octet and two separate byte sequences (data before moreData). It returns a
	 * sequence of byte sequences, with the status in the holder.
	 */
	public byte[][] rpjobs(String s, byte b0, byte data[], byte moreData[], IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[46], true);
			outputstream.write_string(s);
			outputstream.write_octet(b0);
			ByteSeqHelper.write(outputstream, data);
			ByteSeqHelper.write(outputstream, moreData);
			inputstream = _invoke(outputstream);
			byte result[][] = ByteSeqSeqHelper.read(inputstream);
			intholder.value = inputstream.read_long();
			return result;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			return rpjobs(s, b0, data, moreData, intholder);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends the string and five octets in order b0 to b4. It returns a sequence of byte sequences
	 * and stores the trailing status long.
	 */
	public byte[][] rpjobsArr(String s, byte b0, byte b1, byte b2, byte b3, byte b4, IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[20], true);
			outputstream.write_string(s);
			outputstream.write_octet(b0);
			outputstream.write_octet(b1);
			outputstream.write_octet(b2);
			outputstream.write_octet(b3);
			outputstream.write_octet(b4);
			inputstream = _invoke(outputstream);
			byte result[][] = ByteSeqSeqHelper.read(inputstream);
			intholder.value = inputstream.read_long();
			return result;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			return rpjobsArr(s, b0, b1, b2, b3, b4, intholder);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends string, four octets and a byte sequence. It returns the byte sequence from the reply
	 * and puts the status that follows it in the holder.
	 */
	public byte[] msgPassOn(String s, byte b0, byte b1, byte b2, byte b3, byte data[], IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[2], true);
			outputstream.write_string(s);
			outputstream.write_octet(b0);
			outputstream.write_octet(b1);
			outputstream.write_octet(b2);
			outputstream.write_octet(b3);
			ByteSeqHelper.write(outputstream, data);
			inputstream = _invoke(outputstream);
			byte result[] = ByteSeqHelper.read(inputstream);
			intholder.value = inputstream.read_long();
			return result;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			return msgPassOn(s, b0, b1, b2, b3, data, intholder);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends string, one octet and a byte sequence; it returns one byte sequence plus a status
	 * long.
	 */
	public byte[] osRec(String s, byte b0, byte data[], IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[13], true);
			outputstream.write_string(s);
			outputstream.write_octet(b0);
			ByteSeqHelper.write(outputstream, data);
			inputstream = _invoke(outputstream);
			byte result[] = ByteSeqHelper.read(inputstream);
			intholder.value = inputstream.read_long();
			return result;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			return osRec(s, b0, data, intholder);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends string, a long and a short sequence. The reply fills the LinkSupervisorState holder
	 * and then the status holder.
	 */
	public void getLinkSupervisorSt(String s, int i, short values[], LinkSupervisorStateHolder linksupervisorstateholder, IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[6], true);
			outputstream.write_string(s);
			outputstream.write_long(i);
			ShortSeqHelper.write(outputstream, values);
			inputstream = _invoke(outputstream);
			linksupervisorstateholder.value = LinkSupervisorStateHelper.read(inputstream);
			intholder.value = inputstream.read_long();
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			getLinkSupervisorSt(s, i, values, linksupervisorstateholder, intholder);
			return;
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends one string and returns the reply's byte sequence, with the status long stored
	 * afterwards.
	 */
	public byte[] getExtSupervisionDT(String s, IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[48], true);
			outputstream.write_string(s);
			inputstream = _invoke(outputstream);
			byte result[] = ByteSeqHelper.read(inputstream);
			intholder.value = inputstream.read_long();
			return result;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			return getExtSupervisionDT(s, intholder);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends the string and three octets in order b0, b1, b2; the reply is a single status long.
	 */
	public void setExtSupervisionDT(String s, byte b0, byte b1, byte b2, IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[4], true);
			outputstream.write_string(s);
			outputstream.write_octet(b0);
			outputstream.write_octet(b1);
			outputstream.write_octet(b2);
			inputstream = _invoke(outputstream);
			intholder.value = inputstream.read_long();
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			setExtSupervisionDT(s, b0, b1, b2, intholder);
			return;
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends one string and returns a byte sequence, storing the status long that follows it.
	 */
	public byte[] getQueueDump(String s, IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[26], true);
			outputstream.write_string(s);
			inputstream = _invoke(outputstream);
			byte result[] = ByteSeqHelper.read(inputstream);
			intholder.value = inputstream.read_long();
			return result;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			return getQueueDump(s, intholder);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends a string and a byte sequence; the only reply is a status long.
	 */
	public void setQueueDump(String s, byte data[], IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[11], true);
			outputstream.write_string(s);
			ByteSeqHelper.write(outputstream, data);
			inputstream = _invoke(outputstream);
			intholder.value = inputstream.read_long();
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			setQueueDump(s, data, intholder);
			return;
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends string then long. It returns the ADConverterEntry array read by its helper and stores
	 * the trailing status.
	 */
	public ADConverterEntry[] getADConverters(String s, int i, IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[29], true);
			outputstream.write_string(s);
			outputstream.write_long(i);
			inputstream = _invoke(outputstream);
			ADConverterEntry entries[] = 
					ADConverterArrayHelper.read(inputstream);
			intholder.value = inputstream.read_long();
			return entries;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			return getADConverters(s, i, intholder);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends the string and the entry array through ADConverterArrayHelper; the reply is a status
	 * long.
	 */
	public void setADConverters(String s, ADConverterEntry entries[], IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[45], true);
			outputstream.write_string(s);
			ADConverterArrayHelper.write(outputstream, entries);
			inputstream = _invoke(outputstream);
			intholder.value = inputstream.read_long();
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			setADConverters(s, entries, intholder);
			return;
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Same request shape as setADConverters under operation index 40; only a status long comes
	 * back.
	 */
	public void clearADConverters(String s, ADConverterEntry entries[], IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[40], true);
			outputstream.write_string(s);
			ADConverterArrayHelper.write(outputstream, entries);
			inputstream = _invoke(outputstream);
			intholder.value = inputstream.read_long();
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			clearADConverters(s, entries, intholder);
			return;
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}
	
	/**
	 * Sends string, octet, two longs, a second string and a boolean in that order, and returns the
	 * single long in the reply; there is no status holder.
	 */
	public int dumpCPUMemory(String s, byte b0, int i, int j, String s1, boolean flag)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[30], true);
			outputstream.write_string(s);
			outputstream.write_octet(b0);
			outputstream.write_long(i);
			outputstream.write_long(j);
			outputstream.write_string(s1);
			outputstream.write_boolean(flag);
			inputstream = _invoke(outputstream);
			int k = inputstream.read_long();
			return k;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s2 = applicationexception.getId();
			throw new MARSHAL(s2);
		}
		catch(RemarshalException remarshalexception)
		{
			return dumpCPUMemory(s, b0, i, j, s1, flag);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Same wire shape as dumpCPUMemory under operation index 7.
	 */
	public int dumpRPMemory(String s, byte b0, int i, int j, String s1, boolean flag)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[7], true);
			outputstream.write_string(s);
			outputstream.write_octet(b0);
			outputstream.write_long(i);
			outputstream.write_long(j);
			outputstream.write_string(s1);
			outputstream.write_boolean(flag);
			inputstream = _invoke(outputstream);
			int k = inputstream.read_long();
			return k;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s2 = applicationexception.getId();
			throw new MARSHAL(s2);
		}
		catch(RemarshalException remarshalexception)
		{
			return dumpRPMemory(s, b0, i, j, s1, flag);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends string, long, string and boolean; the reply is one long, which is returned.
	 */
	public int dumpWarningLogs(String s, int i, String s1, boolean flag)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[47], true);
			outputstream.write_string(s);
			outputstream.write_long(i);
			outputstream.write_string(s1);
			outputstream.write_boolean(flag);
			inputstream = _invoke(outputstream);
			int j = inputstream.read_long();
			return j;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s2 = applicationexception.getId();
			throw new MARSHAL(s2);
		}
		catch(RemarshalException remarshalexception)
		{
			return dumpWarningLogs(s, i, s1, flag);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends two strings and a boolean and returns the one long in the reply.
	 */
	public int dumpRestartHistory(String s, String s1, boolean flag)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[10], true);
			outputstream.write_string(s);
			outputstream.write_string(s1);
			outputstream.write_boolean(flag);
			inputstream = _invoke(outputstream);
			int i = inputstream.read_long();
			return i;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s2 = applicationexception.getId();
			throw new MARSHAL(s2);
		}
		catch(RemarshalException remarshalexception)
		{
			return dumpRestartHistory(s, s1, flag);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends a string, three longs in order i, j, k, a second string and a boolean, and returns the
	 * reply's single long.
	 */
	public int dump(String s, int i, int j, int k, String s1, boolean flag)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[19], true);
			outputstream.write_string(s);
			outputstream.write_long(i);
			outputstream.write_long(j);
			outputstream.write_long(k);
			outputstream.write_string(s1);
			outputstream.write_boolean(flag);
			inputstream = _invoke(outputstream);
			int l = inputstream.read_long();
			return l;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s2 = applicationexception.getId();
			throw new MARSHAL(s2);
		}
		catch(RemarshalException remarshalexception)
		{
			return dump(s, i, j, k, s1, flag);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends the string and two octets. It returns a byte sequence and stores the status long that
	 * follows it.
	 */
	public byte[] defineCheckTime(String s, byte b0, byte b1, IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[39], true);
			outputstream.write_string(s);
			outputstream.write_octet(b0);
			outputstream.write_octet(b1);
			inputstream = _invoke(outputstream);
			byte result[] = ByteSeqHelper.read(inputstream);
			intholder.value = inputstream.read_long();
			return result;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			return defineCheckTime(s, b0, b1, intholder);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Writes string, long, boolean, a 16-bit IDL short and a second boolean. The reply's first
	 * long is returned and the second goes into the holder.
	 */
	public int txMeasurement(String s, int i, boolean flag, short value, boolean flag1, IntHolder intholder)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[44], true);
			outputstream.write_string(s);
			outputstream.write_long(i);
			outputstream.write_boolean(flag);
			outputstream.write_short(value);
			outputstream.write_boolean(flag1);
			inputstream = _invoke(outputstream);
			int j = inputstream.read_long();
			intholder.value = inputstream.read_long();
			return j;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			return txMeasurement(s, i, flag, value, flag1, intholder);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends one string and returns the single long in the reply.
	 */
	public int repairEEPROM(String s)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[3], true);
			outputstream.write_string(s);
			inputstream = _invoke(outputstream);
			int i = inputstream.read_long();
			return i;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			return repairEEPROM(s);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends two strings and returns the byte sequence in the reply; there is no status holder.
	 */
	public byte[] getCards(String s, String s1)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[43], true);
			outputstream.write_string(s);
			outputstream.write_string(s1);
			inputstream = _invoke(outputstream);
			byte result[] = ByteSeqHelper.read(inputstream);
			return result;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s2 = applicationexception.getId();
			throw new MARSHAL(s2);
		}
		catch(RemarshalException remarshalexception)
		{
			return getCards(s, s1);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends string, octet, string in that order and returns the reply's byte sequence.
	 */
	public byte[] getInds(String s, byte b0, String s1)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[24], true);
			outputstream.write_string(s);
			outputstream.write_octet(b0);
			outputstream.write_string(s1);
			inputstream = _invoke(outputstream);
			byte result[] = ByteSeqHelper.read(inputstream);
			return result;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s2 = applicationexception.getId();
			throw new MARSHAL(s2);
		}
		catch(RemarshalException remarshalexception)
		{
			return getInds(s, b0, s1);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends one string and returns the single long in the reply.
	 */
	public int getProgModel(String s)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[22], true);
			outputstream.write_string(s);
			inputstream = _invoke(outputstream);
			int i = inputstream.read_long();
			return i;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			return getProgModel(s);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Sends one string and returns the boolean in the reply.
	 */
	public boolean isOnline(String s)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[36], true);
			outputstream.write_string(s);
			inputstream = _invoke(outputstream);
			boolean flag = inputstream.read_boolean();
			return flag;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			return isOnline(s);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	/**
	 * Same shape as isOnline under operation index 37.
	 */
	public boolean isReadOnly(String s)
	{
		InputStream inputstream = null;
		try
		{
			OutputStream outputstream = _request(operationNames[37], true);
			outputstream.write_string(s);
			inputstream = _invoke(outputstream);
			boolean flag = inputstream.read_boolean();
			return flag;
		}
		catch(ApplicationException applicationexception)
		{
			inputstream = applicationexception.getInputStream();
			String s1 = applicationexception.getId();
			throw new MARSHAL(s1);
		}
		catch(RemarshalException remarshalexception)
		{
			return isReadOnly(s);
		}
		finally
		{
			_releaseReply(inputstream);
		}
	}

	@Override
	public String[] _ids()
	{
		// Returns a copy, so callers cannot alter the shared static ids array that every stub
		// instance reads.
		return (String[])ids.clone();
	}

	private void readObject(ObjectInputStream objectinputstream)
		throws IOException
	{
		// Reads the stringified reference that writeObject wrote; writeUTF and readUTF limit it to
		// 65535 encoded bytes.
		String s = objectinputstream.readUTF();
		// ORB.init with these arguments creates a new ORB on each call, and that ORB turns the
		// string back into an object reference.
		org.omg.CORBA.Object obj = ORB.init((String[])null, (Properties)null).string_to_object(s);
		// Casts the reference to ObjectImpl to take its delegate, so a reference that is not an
		// ObjectImpl fails with ClassCastException.
		Delegate delegate = ((ObjectImpl)obj)._get_delegate();
		// After this the deserialised stub sends its requests through the same delegate as the
		// reference built from the string.
		_set_delegate(delegate);
	}

	private void writeObject(ObjectOutputStream objectoutputstream)
		throws IOException
	{
		// Converts this stub into a stringified reference through a newly initialised ORB; only
		// that string is serialised, not any ORB state.
		String s = ORB.init((String[])null, (Properties)null).object_to_string(this);
		objectoutputstream.writeUTF(s);
	}

	// First decoding stage: only one-character strings are changed
	private static char[] prepareChars(String s)
	{
		// toCharArray gives a fresh array, so the in-place XOR done later by finishString never
		// touches the caller's string.
		char chars[] = s.toCharArray();
		// Arrays of any length other than one are returned unchanged; only a one-character input
		// gets the extra step below.
		if(chars.length != 1)
			return chars;
		while(chars.length == 0)
			;
		// For a one-character input the first character is XORed with 34 here and with 116 in
		// finishString, which comes to 86 in all because 34 XOR 116 is 86.
		chars[0] ^= 0x22;
		return chars;
	}

	// Second decoding stage: XOR every character with a five-value rotating key
	private static String finishString(char chars[])
	{
		// The key is chosen by position in a cycle of five: 116, 60, 22, 19, 34. For example,
		// position 7 gives 7 % 5 = 2 and so key 22, and position 9 uses the default branch, key
		// 34.
		int length = chars.length;
		int i = 0;
		while (i < length)
		{
			int key;
			switch(i % 5)
			{
			case 0:
				key = 116;
				break;
			case 1:
				key = 60;
				break;
			case 2:
				key = 22;
				break;
			case 3:
				key = 19;
				break;
			default:
				key = 34;
				break;
			}
			// The XOR changes the array in place, which is why callers pass a fresh array such as
			// the one from prepareChars.
			chars[i] ^= key;
			i++;
		}
		// intern returns the canonical String instance, so entries with equal contents share one
		// object.
		return (new String(chars)).intern();
	}

	/**
	 * Holds 53 entries, and each of the indices 0 to 52 is used by exactly one remote method
	 * above. Reordering or inserting entries would send every affected method under another
	 * operation's name.
	 */
	private static final String operationNames[] = {
		finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), 
		finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")),
		finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")),
		finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")),
		finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")),
		finishString(prepareChars("")), finishString(prepareChars("")), finishString(prepareChars("")) };
	/**
	 * Single-entry type-id list, filled once by the static block below and handed out only as a
	 * copy by _ids.
	 */
	private static String ids[];

	static
	{
		// Runs after operationNames has been initialised, because static initialisers run in the
		// order they appear, and it builds its one entry the same way.
		ids = (new String[] {
			finishString(prepareChars(""))
		});
	}

}
