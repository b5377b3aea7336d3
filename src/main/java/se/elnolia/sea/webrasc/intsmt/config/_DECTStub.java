/*
 * Acts as a client-side proxy for remote DECT configuration operations, turning each interface
 * method into a request sent through the delegate inherited from ObjectImpl. Every method follows
 * one path: it takes its operation name from the static operationNames table by a fixed index and
 * writes its in-arguments in declaration order. It then invokes and waits for the reply, reads the
 * result first and any out-parameters after it, and releases the reply in a finally block. The 24
 * table entries are each used by exactly one method, so reordering the table changes which remote
 * operation a method calls. Both static tables are built at class load by passing each entry
 * through toKeyedChars and then fromKeyedChars, and serialization stores the stub as its
 * stringified object reference.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import java.util.Properties;

import org.omg.CORBA.ORB;

/**
 * All request building, invocation and reply release go through the delegate held by ObjectImpl,
 * so an instance needs a delegate, set by an ORB or by readObject, before any IDL operation is
 * called.
 */
public class _DECTStub
    extends org.omg.CORBA.portable.ObjectImpl
    implements se.elnolia.sea.webrasc.intsmt.config.DECT
{

    // Constructors

    public _DECTStub()
    {
        // Nothing is set up here; the delegate still has to be attached before the stub can send a
        // request.
        super();
    }

    // Type-specific CORBA::Object operations
    private static String[] __ids = {
        fromKeyedChars(toKeyedChars("")),
        fromKeyedChars(toKeyedChars(""))
    };

    /**
     * __ids holds two entries built at class load by the same two-step character transform as
     * operationNames; _ids reports them as the repository ids this reference supports.
     */
    @Override
    public String[] _ids()
    {
        // Cloning returns a new array, so a caller writing into the result cannot change the
        // shared static __ids seen by later calls.
        return (String[]) __ids.clone();
    }


    // IDL operations
    public int activate (se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator pi)
    {
        // _input starts null so the finally block can release whatever reply stream was obtained,
        // including one taken from an application exception.
        org.omg.CORBA.portable.InputStream _input = null;
        try
        {
            // Entry 13 names this operation; the true flag asks for a response, so _invoke waits
            // for the reply before read_long can return the int result.
            org.omg.CORBA.portable.OutputStream _output = _request( operationNames[13] , true );
            // pi is the only argument, written as an object reference by ProgressIndicatorHelper;
            // its position in the stream must match what the server reads.
            se.elnolia.sea.webrasc.intsmt.config.ProgressIndicatorHelper.write (_output,pi);
            _input = _invoke (_output);
            return  _input.read_long (  );
        }
        catch (org.omg.CORBA.portable.ApplicationException _exception)
        {
            // Keeping the exception's stream in _input lets the finally block release that reply
            // as well.
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            // A user exception raised by the server is not unmarshaled; only its repository id
            // survives, carried as the message of a MARSHAL system exception.
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        }
        catch (org.omg.CORBA.portable.RemarshalException _exception)
        {
            // A RemarshalException asks for the request to be sent again, so the method calls
            // itself with the same argument and builds a fresh request from scratch.
            return activate (pi);
        }
        finally
        {
            // Runs on success and on every exception path; if _invoke never returned, _input is
            // still null at this point.
            _releaseReply (_input);
        }
    } // activate

    public int deactivate (se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator pi)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try
        {
            // Same shape as activate but using entry 15; pi is the only argument and the int reply
            // is returned as read.
            org.omg.CORBA.portable.OutputStream _output = _request( operationNames[15] , true );
            se.elnolia.sea.webrasc.intsmt.config.ProgressIndicatorHelper.write (_output,pi);
            _input = _invoke (_output);
            return  _input.read_long (  );
        }
        catch (org.omg.CORBA.portable.ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        }
        catch (org.omg.CORBA.portable.RemarshalException _exception)
        {
            return deactivate (pi);
        }
        finally
        {
            _releaseReply (_input);
        }
    } // deactivate

    public int getConnectionType ()
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try
        {
            // Entry 21 with no arguments, so the request carries only the operation name and the
            // int reply is the whole result.
            org.omg.CORBA.portable.OutputStream _output = _request( operationNames[21] , true );
            _input = _invoke (_output);
            return  _input.read_long (  );
        }
        catch (org.omg.CORBA.portable.ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        }
        catch (org.omg.CORBA.portable.RemarshalException _exception)
        {
            return getConnectionType (  );
        }
        finally
        {
            _releaseReply (_input);
        }
    } // getConnectionType

    public int reset (se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator pi)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try
        {
            // Entry 18; pi is the only argument, marshaled the same way as in activate.
            org.omg.CORBA.portable.OutputStream _output = _request( operationNames[18] , true );
            se.elnolia.sea.webrasc.intsmt.config.ProgressIndicatorHelper.write (_output,pi);
            _input = _invoke (_output);
            return  _input.read_long (  );
        }
        catch (org.omg.CORBA.portable.ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        }
        catch (org.omg.CORBA.portable.RemarshalException _exception)
        {
            return reset (pi);
        }
        finally
        {
            _releaseReply (_input);
        }
    } // reset

    public int reinitialize ()
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try
        {
            // Entry 7 with no arguments; the reply holds just an int.
            org.omg.CORBA.portable.OutputStream _output = _request( operationNames[7] , true );
            _input = _invoke (_output);
            return  _input.read_long (  );
        }
        catch (org.omg.CORBA.portable.ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        }
        catch (org.omg.CORBA.portable.RemarshalException _exception)
        {
            return reinitialize (  );
        }
        finally
        {
            _releaseReply (_input);
        }
    } // reinitialize

    public int resetAlarm ()
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try
        {
            // Entry 9 with no arguments; the reply holds just an int.
            org.omg.CORBA.portable.OutputStream _output = _request( operationNames[9] , true );
            _input = _invoke (_output);
            return  _input.read_long (  );
        }
        catch (org.omg.CORBA.portable.ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        }
        catch (org.omg.CORBA.portable.RemarshalException _exception)
        {
            return resetAlarm (  );
        }
        finally
        {
            _releaseReply (_input);
        }
    } // resetAlarm

    public int clearServiceMessages ()
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try
        {
            // Entry 4 with no arguments; the reply holds just an int.
            org.omg.CORBA.portable.OutputStream _output = _request( operationNames[4] , true );
            _input = _invoke (_output);
            return  _input.read_long (  );
        }
        catch (org.omg.CORBA.portable.ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        }
        catch (org.omg.CORBA.portable.RemarshalException _exception)
        {
            return clearServiceMessages (  );
        }
        finally
        {
            _releaseReply (_input);
        }
    } // clearServiceMessages

    public int logPrinter ()
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try
        {
            // Entry 1 with no arguments; the reply holds just an int.
            org.omg.CORBA.portable.OutputStream _output = _request( operationNames[1] , true );
            _input = _invoke (_output);
            return  _input.read_long (  );
        }
        catch (org.omg.CORBA.portable.ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        }
        catch (org.omg.CORBA.portable.RemarshalException _exception)
        {
            return logPrinter (  );
        }
        finally
        {
            _releaseReply (_input);
        }
    } // logPrinter

    public int logReset ()
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try
        {
            // Entry 8 with no arguments; the reply holds just an int.
            org.omg.CORBA.portable.OutputStream _output = _request( operationNames[8] , true );
            _input = _invoke (_output);
            return  _input.read_long (  );
        }
        catch (org.omg.CORBA.portable.ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        }
        catch (org.omg.CORBA.portable.RemarshalException _exception)
        {
            return logReset (  );
        }
        finally
        {
            _releaseReply (_input);
        }
    } // logReset

    public int fillDataBaseWithDefaults (String slotId)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try
        {
            // Entry 20; the single argument is slotId, sent as a CORBA string.
            org.omg.CORBA.portable.OutputStream _output = _request( operationNames[20] , true );
            _output.write_string (  slotId );
            _input = _invoke (_output);
            return  _input.read_long (  );
        }
        catch (org.omg.CORBA.portable.ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        }
        catch (org.omg.CORBA.portable.RemarshalException _exception)
        {
            return fillDataBaseWithDefaults (slotId);
        }
        finally
        {
            _releaseReply (_input);
        }
    } // fillDataBaseWithDefaults

    public int configure (se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator pi)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try
        {
            // Entry 17; pi is the only argument.
            org.omg.CORBA.portable.OutputStream _output = _request( operationNames[17] , true );
            se.elnolia.sea.webrasc.intsmt.config.ProgressIndicatorHelper.write (_output,pi);
            _input = _invoke (_output);
            return  _input.read_long (  );
        }
        catch (org.omg.CORBA.portable.ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        }
        catch (org.omg.CORBA.portable.RemarshalException _exception)
        {
            return configure (pi);
        }
        finally
        {
            _releaseReply (_input);
        }
    } // configure

    public int restore (String firstBackup, se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator pi)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try
        {
            // Entry 12; the string is written before pi, and swapping the two writes would
            // misalign what the server reads.
            org.omg.CORBA.portable.OutputStream _output = _request( operationNames[12] , true );
            _output.write_string (  firstBackup );
            se.elnolia.sea.webrasc.intsmt.config.ProgressIndicatorHelper.write (_output,pi);
            _input = _invoke (_output);
            return  _input.read_long (  );
        }
        catch (org.omg.CORBA.portable.ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        }
        catch (org.omg.CORBA.portable.RemarshalException _exception)
        {
            return restore (firstBackup, pi);
        }
        finally
        {
            _releaseReply (_input);
        }
    } // restore

    public int backup (String backup)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try
        {
            // Entry 6; the parameter shares the method's name, so the retry call at the
            // RemarshalException passes the string, not the method.
            org.omg.CORBA.portable.OutputStream _output = _request( operationNames[6] , true );
            _output.write_string (  backup );
            _input = _invoke (_output);
            return  _input.read_long (  );
        }
        catch (org.omg.CORBA.portable.ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        }
        catch (org.omg.CORBA.portable.RemarshalException _exception)
        {
            return backup (backup);
        }
        finally
        {
            _releaseReply (_input);
        }
    } // backup

    public int resetBoard (String slotId, se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator pi)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try
        {
            // Entry 3; slotId goes first, then pi, the same order replaceBoard and removeBoard use
            // with their own entries.
            org.omg.CORBA.portable.OutputStream _output = _request( operationNames[3] , true );
            _output.write_string (  slotId );
            se.elnolia.sea.webrasc.intsmt.config.ProgressIndicatorHelper.write (_output,pi);
            _input = _invoke (_output);
            return  _input.read_long (  );
        }
        catch (org.omg.CORBA.portable.ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        }
        catch (org.omg.CORBA.portable.RemarshalException _exception)
        {
            return resetBoard (slotId, pi);
        }
        finally
        {
            _releaseReply (_input);
        }
    } // resetBoard

    public int replaceBoard (String slotId, se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator pi)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try
        {
            // Entry 19; slotId then pi, identical in layout to resetBoard.
            org.omg.CORBA.portable.OutputStream _output = _request( operationNames[19] , true );
            _output.write_string (  slotId );
            se.elnolia.sea.webrasc.intsmt.config.ProgressIndicatorHelper.write (_output,pi);
            _input = _invoke (_output);
            return  _input.read_long (  );
        }
        catch (org.omg.CORBA.portable.ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        }
        catch (org.omg.CORBA.portable.RemarshalException _exception)
        {
            return replaceBoard (slotId, pi);
        }
        finally
        {
            _releaseReply (_input);
        }
    } // replaceBoard

    public int removeBoard (String slotId, se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator pi)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try
        {
            // Entry 0; slotId then pi, identical in layout to resetBoard.
            org.omg.CORBA.portable.OutputStream _output = _request( operationNames[0] , true );
            _output.write_string (  slotId );
            se.elnolia.sea.webrasc.intsmt.config.ProgressIndicatorHelper.write (_output,pi);
            _input = _invoke (_output);
            return  _input.read_long (  );
        }
        catch (org.omg.CORBA.portable.ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        }
        catch (org.omg.CORBA.portable.RemarshalException _exception)
        {
            return removeBoard (slotId, pi);
        }
        finally
        {
            _releaseReply (_input);
        }
    } // removeBoard

    public int getCountryList (se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder countryCodes, se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder countryNames)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try
        {
            // Entry 2 with no in-arguments; the reply carries the int result followed by two
            // string sequences.
            org.omg.CORBA.portable.OutputStream _output = _request( operationNames[2] , true );
            _input = _invoke (_output);
            // The int result must be read first because it precedes the out-parameters in the
            // reply stream.
            int _ret = _input.read_long (  );
              // The holders are filled in reply order; if reading countryNames fails, countryCodes
              // has already been overwritten while countryNames keeps its earlier value.
              countryCodes.value = se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.read(_input);
              countryNames.value = se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.read(_input);
            return _ret;
        }
        catch (org.omg.CORBA.portable.ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        }
        catch (org.omg.CORBA.portable.RemarshalException _exception)
        {
            return getCountryList (countryCodes, countryNames);
        }
        finally
        {
            _releaseReply (_input);
        }
    } // getCountryList

    public int getAttribute (String id, se.elnolia.sea.webrasc.intsmt.config.AttValHolder attVal, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errorInfo)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try
        {
            // Entry 10; the reply carries an int result, then one AttVal, then one ErrorInfo.
            org.omg.CORBA.portable.OutputStream _output = _request( operationNames[10] , true );
            _output.write_string (  id );
            _input = _invoke (_output);
            int _ret = _input.read_long (  );
              // Both holders are overwritten after the int is read, attVal before errorInfo,
              // matching the reply layout.
              attVal.value = se.elnolia.sea.webrasc.intsmt.config.AttValHelper.read(_input);
              errorInfo.value = se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHelper.read(_input);
            return _ret;
        }
        catch (org.omg.CORBA.portable.ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        }
        catch (org.omg.CORBA.portable.RemarshalException _exception)
        {
            return getAttribute (id, attVal, errorInfo);
        }
        finally
        {
            _releaseReply (_input);
        }
    } // getAttribute

    public int getAttributes (String[] ids, se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder attVals, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errorInfo)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try
        {
            // Entry 5; the ids array goes out as one string sequence through StrSeqHelper.
            org.omg.CORBA.portable.OutputStream _output = _request( operationNames[5] , true );
            se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.write (_output, ids);
            _input = _invoke (_output);
            int _ret = _input.read_long (  );
              // A single sequence of AttVal comes back together with one ErrorInfo for the whole
              // call, not one per id.
              attVals.value = se.elnolia.sea.webrasc.intsmt.config.AttValSeqHelper.read(_input);
              errorInfo.value = se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHelper.read(_input);
            return _ret;
        }
        catch (org.omg.CORBA.portable.ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        }
        catch (org.omg.CORBA.portable.RemarshalException _exception)
        {
            return getAttributes (ids, attVals, errorInfo);
        }
        finally
        {
            _releaseReply (_input);
        }
    } // getAttributes

    public int getAllAttributes (se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder attVals, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errorInfo)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try
        {
            // Entry 14 with no in-arguments; the reply has the same layout as getAttributes.
            org.omg.CORBA.portable.OutputStream _output = _request( operationNames[14] , true );
            _input = _invoke (_output);
            int _ret = _input.read_long (  );
              attVals.value = se.elnolia.sea.webrasc.intsmt.config.AttValSeqHelper.read(_input);
              errorInfo.value = se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHelper.read(_input);
            return _ret;
        }
        catch (org.omg.CORBA.portable.ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        }
        catch (org.omg.CORBA.portable.RemarshalException _exception)
        {
            return getAllAttributes (attVals, errorInfo);
        }
        finally
        {
            _releaseReply (_input);
        }
    } // getAllAttributes

    public int setAttribute (se.elnolia.sea.webrasc.intsmt.config.AttVal attVal, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errorInfo)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try
        {
            // Entry 23, the last slot of the table; one AttVal is written by AttValHelper.
            org.omg.CORBA.portable.OutputStream _output = _request( operationNames[23] , true );
            se.elnolia.sea.webrasc.intsmt.config.AttValHelper.write (_output,attVal);
            _input = _invoke (_output);
            int _ret = _input.read_long (  );
              // Only errorInfo is an out-parameter here, so it is the single value read after the
              // int.
              errorInfo.value = se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHelper.read(_input);
            return _ret;
        }
        catch (org.omg.CORBA.portable.ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        }
        catch (org.omg.CORBA.portable.RemarshalException _exception)
        {
            return setAttribute (attVal, errorInfo);
        }
        finally
        {
            _releaseReply (_input);
        }
    } // setAttribute

    public int setAttributes (se.elnolia.sea.webrasc.intsmt.config.AttVal[] attVals, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder errorInfo)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try
        {
            // Entry 16; the whole AttVal array is written as one sequence.
            org.omg.CORBA.portable.OutputStream _output = _request( operationNames[16] , true );
            se.elnolia.sea.webrasc.intsmt.config.AttValSeqHelper.write (_output, attVals);
            _input = _invoke (_output);
            int _ret = _input.read_long (  );
              // Unlike setAttribute, the reply carries a sequence of ErrorInfo values read by
              // ErrorInfoSeqHelper.
              errorInfo.value = se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHelper.read(_input);
            return _ret;
        }
        catch (org.omg.CORBA.portable.ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        }
        catch (org.omg.CORBA.portable.RemarshalException _exception)
        {
            return setAttributes (attVals, errorInfo);
        }
        finally
        {
            _releaseReply (_input);
        }
    } // setAttributes

    public int dump (String slotId, boolean db, String[] tableList, se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator pi)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try
        {
            // Entry 11; four arguments are written in order: slotId as a string, db as a boolean,
            // tableList as a string sequence, and pi as an object reference.
            org.omg.CORBA.portable.OutputStream _output = _request( operationNames[11] , true );
            _output.write_string (  slotId );
            _output.write_boolean (  db );
            se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.write (_output, tableList);
            se.elnolia.sea.webrasc.intsmt.config.ProgressIndicatorHelper.write (_output,pi);
            _input = _invoke (_output);
            return  _input.read_long (  );
        }
        catch (org.omg.CORBA.portable.ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        }
        catch (org.omg.CORBA.portable.RemarshalException _exception)
        {
            return dump (slotId, db, tableList, pi);
        }
        finally
        {
            _releaseReply (_input);
        }
    } // dump

    public boolean canModify ()
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try
        {
            // Entry 22 with no arguments.
            org.omg.CORBA.portable.OutputStream _output = _request( operationNames[22] , true );
            _input = _invoke (_output);
            // This is the only method whose reply is a boolean, read with read_boolean instead of
            // read_long.
            return  _input.read_boolean (  );
        }
        catch (org.omg.CORBA.portable.ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        }
        catch (org.omg.CORBA.portable.RemarshalException _exception)
        {
            return canModify (  );
        }
        finally
        {
            _releaseReply (_input);
        }
    } // canModify

    // Method names
 private static String[] operationNames = {
        fromKeyedChars(toKeyedChars(""))
,fromKeyedChars(toKeyedChars(""))
,fromKeyedChars(toKeyedChars(""))
,fromKeyedChars(toKeyedChars(""))
,fromKeyedChars(toKeyedChars(""))
,fromKeyedChars(toKeyedChars(""))
,fromKeyedChars(toKeyedChars(""))
,fromKeyedChars(toKeyedChars(""))
,fromKeyedChars(toKeyedChars(""))
,fromKeyedChars(toKeyedChars(""))
,fromKeyedChars(toKeyedChars(""))
,fromKeyedChars(toKeyedChars(""))
,fromKeyedChars(toKeyedChars(""))
,fromKeyedChars(toKeyedChars(""))
,fromKeyedChars(toKeyedChars(""))
,fromKeyedChars(toKeyedChars(""))
,fromKeyedChars(toKeyedChars(""))
,fromKeyedChars(toKeyedChars(""))
,fromKeyedChars(toKeyedChars(""))
,fromKeyedChars(toKeyedChars(""))
,fromKeyedChars(toKeyedChars(""))
,fromKeyedChars(toKeyedChars(""))
,fromKeyedChars(toKeyedChars(""))
,fromKeyedChars(toKeyedChars(""))
            };

    // first step of decoding the obfuscated string constants:
    // a single character gets an extra XOR with 0x2a
    private static char[] toKeyedChars(String str) {
        // toCharArray returns a new array, so changing it in place leaves the caller's string
        // untouched.
        char[] chars = str.toCharArray();

        int length = chars.length;
        if (length<2) {
            // An empty input is returned unchanged, and fromKeyedChars then leaves it empty.
            if (length == 0) return chars;
            // Only a one-character input is changed here; because fromKeyedChars then XORs index 0
            // with 123, that character ends up XORed with 81 in total (0x2a is 42, and 42 XOR 123
            // is 81).
            chars[0] = (char)(0x2a ^ chars[0]);
            return chars;
        }
        // Inputs of two or more characters pass through untouched, leaving all the work to
        // fromKeyedChars.
        return chars;
    }
    // second step: XOR every character with a key cycling over five values
    private static String fromKeyedChars(char[] chars) {
        // Each character is XORed with a key chosen by its index modulo 5, giving the repeating
        // keys 123, 29, 33, 43, 42; for example index 7 gives 7 % 5 = 2 and key 33, and index 9
        // gives 4, which falls to the default key 42.
        int length = chars.length;
        for (int index=0; index<length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 123;
                    break;
                case 1:
                    key = 29;
                    break;
                case 2:
                    key = 33;
                    break;
                case 3:
                    key = 43;
                    break;
                default:
                    key = 42;
                    break;
            }
            // The passed array is changed in place; the only callers hand in the array fresh from
            // toKeyedChars, so no other code sees the change. Since XOR undoes itself, running the
            // same step again would restore the input.
            chars[index] = (char)(chars[index] ^ key);
        }
        // intern returns the canonical instance, so equal results share one String object.
        return new String(chars).intern();
    }

    // The stub is serialized as its stringified object reference
    private void readObject(java.io.ObjectInputStream in)
        throws java.io.IOException
      {
        // The reference is read with readUTF, mirroring the writeUTF in writeObject; the two must
        // stay in the same order and format.
        String ior = in.readUTF();
        // ORB.init with null arguments and properties builds an ORB from defaults only to turn the
        // string back into an object reference.
        org.omg.CORBA.Object obj = ORB.init((String[])null, (Properties)null).string_to_object(ior);
        // The cast expects the ORB to return an ObjectImpl; its delegate is installed here so this
        // deserialized stub sends calls the same way the parsed reference does.
        org.omg.CORBA.portable.Delegate del = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
        _set_delegate(del);
      }

    private void writeObject(java.io.ObjectOutputStream out)
        throws java.io.IOException
      {
        // A fresh ORB is initialized only to stringify this stub, which therefore needs a delegate
        // for object_to_string to describe it.
        org.omg.CORBA.ORB orb = ORB.init((String[])null, (Properties)null);
        String str = orb.object_to_string(this);
        // writeUTF caps the encoded string at 65535 bytes and throws UTFDataFormatException for a
        // longer reference.
        out.writeUTF(str);
      }
}
