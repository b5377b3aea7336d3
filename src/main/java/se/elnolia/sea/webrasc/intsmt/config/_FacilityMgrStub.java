/*
 * Client-side CORBA proxy for the FacilityMgr interface: each remote operation method builds a
 * request named by an entry of _operationNames, writes its in-arguments in a fixed order, sends it
 * with _invoke and unmarshals the reply. The reply is read strictly in wire order: the return
 * value first, then each out value into its holder. Each such method turns a server user exception
 * into a MARSHAL carrying only the exception id, and repeats itself when the ORB asks for a
 * resend. Each then releases its reply stream in a finally block. The operation names and
 * repository ids are built at class load by two private static char-mangling helpers. Java
 * serialization stores the stub as a stringified object reference.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

import se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper;

/**
 * Holds no instance fields of its own; the only per-instance state is the delegate inherited from
 * ObjectImpl, set either by the ORB when the stub is created or by readObject, and every operation
 * routes through it via _request, _invoke and _releaseReply.
 */
public class _FacilityMgrStub extends ObjectImpl implements FacilityMgr
{
    
    /**
     * Sends newSystemAddress, then the attributes, directories and options string sequences in
     * that order. The reply carries the int result followed by a whole sequence of error entries,
     * unlike most operations here which return one error entry. The sequence lands in error.value,
     * so the caller must pass a non-null holder or the assignment fails after the remote call has
     * already run.
     */
    public int copyAttributes(String newSystemAddress, java.lang.String[] attributes, java.lang.String[] directories, java.lang.String[] options, ErrorInfoSeqHolder error) {
        // Starts as null so the finally block can hand back whatever reply stream was obtained,
        // including none when _request or _invoke throws before a reply exists.
        InputStream _input = null;
        try
        {
            // The name sent is _operationNames[39], since _operation_copyAttributes is 39; the
            // true flag marks the request as expecting a reply, so _invoke waits for one instead
            // of sending one-way.
            OutputStream _output = this._request(_operationNames[_operation_copyAttributes], true);
            // Arguments must go out in exactly the order the server reads them; swapping any two
            // of these writes would shift every later field on the wire and corrupt the decoding
            // of all of them.
            _output.write_string(newSystemAddress);
            StrSeqHelper.write(_output, attributes);
            StrSeqHelper.write(_output, directories);
            StrSeqHelper.write(_output, options);
            // Sends the request and blocks for the reply, returning a stream positioned at the
            // return value; it throws ApplicationException for a user exception raised by the
            // server and RemarshalException when the ORB wants the request sent again.
            _input = this._invoke(_output);
            // read_long reads a 32-bit CORBA long, which maps to Java int; the return value
            // precedes all out values in the reply, so it must be read first.
            int _result = _input.read_long();
            // Filled only after the return value decoded; if this read throws, error.value keeps
            // whatever the caller put there.
            error.value = ErrorInfoSeqHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            // Pointing _input at the exception's reply stream lets the finally block release that
            // stream as well.
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            // The user exception body is never unmarshalled; callers see only a MARSHAL system
            // exception whose message is the exception's repository id, so any data the server
            // attached to the exception is dropped.
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            // Retries by calling itself with the same arguments, so a fresh request stream is
            // built from scratch; each retry adds one stack frame, and the retry's own finally
            // releases the retry's reply.
            return copyAttributes(newSystemAddress, attributes, directories, options, error);
        }
        finally
        {
            // Runs on success, on the rethrown MARSHAL and after a retry returns; in the retry
            // case _input is still null here because _invoke threw before assigning it.
            this._releaseReply(_input);
        }
    }
    
    /**
     * Sends only the operation name (index 24) with no arguments. The reply holds the int result,
     * then a directory-info sequence stored in dirs, then one error entry stored in error, read in
     * that order. Both holders must be non-null.
     */
    public int listRoute(FacilityDirInfoSeqHolder dirs, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_listRoute], true);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            // Must be read before the error entry because the server writes out values in
            // declaration order; reading error first would decode directory data as error data.
            dirs.value = FacilityDirInfoSeqHelper.read(_input);
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return listRoute(dirs, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Same wire shape as listRoute, no arguments and a reply of int, directory sequence, single
     * error, but the name comes from index 42, so only the operation name differs on the wire.
     */
    public int listMailbox(FacilityDirInfoSeqHolder dirs, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_listMailbox], true);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            dirs.value = FacilityDirInfoSeqHelper.read(_input);
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return listMailbox(dirs, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Argument-free listing call sent under the name at index 11; the reply fills dirs with a
     * directory-info sequence and error with one entry after the int result.
     */
    public int listAlarmGroup(FacilityDirInfoSeqHolder dirs, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_listAlarmGroup], true);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            dirs.value = FacilityDirInfoSeqHelper.read(_input);
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return listAlarmGroup(dirs, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Listing call under the name at index 61; no arguments are written, and dirs and error are
     * filled from the reply only after its int result is read.
     */
    public int listIndividualMailbox(FacilityDirInfoSeqHolder dirs, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_listIndividualMailbox], true);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            dirs.value = FacilityDirInfoSeqHelper.read(_input);
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return listIndividualMailbox(dirs, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Sends the index-46 operation name with an empty argument list; the reply's int result is
     * returned after dirs and error have been set from the two values that follow it.
     */
    public int listPBXGroup(FacilityDirInfoSeqHolder dirs, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_listPBXGroup], true);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            dirs.value = FacilityDirInfoSeqHelper.read(_input);
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return listPBXGroup(dirs, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Uses the name at index 15; apart from the name the request and reply layout match every
     * other directory listing here: nothing sent, then int, directory sequence and one error back.
     */
    public int listACDGroup(FacilityDirInfoSeqHolder dirs, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_listACDGroup], true);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            dirs.value = FacilityDirInfoSeqHelper.read(_input);
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return listACDGroup(dirs, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Directory listing sent under index 60; a retry after RemarshalException reuses the same
     * holders, so they are written at most once, by whichever attempt succeeds.
     */
    public int listPrivateNetRouter(FacilityDirInfoSeqHolder dirs, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_listPrivateNetRouter], true);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            dirs.value = FacilityDirInfoSeqHelper.read(_input);
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return listPrivateNetRouter(dirs, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Argument-free call under the index-35 name; dirs receives the decoded directory-info
     * sequence and error the single error entry.
     */
    public int listAutomatedAttendantGroup(FacilityDirInfoSeqHolder dirs, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_listAutomatedAttendantGroup], true);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            dirs.value = FacilityDirInfoSeqHelper.read(_input);
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return listAutomatedAttendantGroup(dirs, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Sends the name at index 16 and no arguments; the reply is read as int result, directory-info
     * sequence for dirs, then one error for error.
     */
    public int listCTIAutomatedAttendant(FacilityDirInfoSeqHolder dirs, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_listCTIAutomatedAttendant], true);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            dirs.value = FacilityDirInfoSeqHelper.read(_input);
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return listCTIAutomatedAttendant(dirs, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Listing call under index 52; as with the other listings, a server user exception surfaces as
     * MARSHAL and leaves both holders untouched.
     */
    public int listDISAwithPassword(FacilityDirInfoSeqHolder dirs, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_listDISAwithPassword], true);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            dirs.value = FacilityDirInfoSeqHelper.read(_input);
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return listDISAwithPassword(dirs, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Uses the name at index 8; no arguments go out, and the reply's three values fill the return,
     * dirs and error in that order.
     */
    public int listVoiceAnswerReference(FacilityDirInfoSeqHolder dirs, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_listVoiceAnswerReference], true);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            dirs.value = FacilityDirInfoSeqHelper.read(_input);
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return listVoiceAnswerReference(dirs, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Directory listing sent under the name at index 68, the last slot of _operationNames; the
     * reply layout is int, directory-info sequence, single error.
     */
    public int listMusicOnHold(FacilityDirInfoSeqHolder dirs, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_listMusicOnHold], true);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            dirs.value = FacilityDirInfoSeqHelper.read(_input);
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return listMusicOnHold(dirs, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Argument-free request under index 41; dirs and error are set from the reply only once the
     * int result has been read.
     */
    public int listBackgroundMusic(FacilityDirInfoSeqHolder dirs, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_listBackgroundMusic], true);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            dirs.value = FacilityDirInfoSeqHelper.read(_input);
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return listBackgroundMusic(dirs, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Sends the index-6 name with no arguments and reads back the int result, a directory-info
     * sequence and one error entry.
     */
    public int listGroupCallPickup(FacilityDirInfoSeqHolder dirs, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_listGroupCallPickup], true);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            dirs.value = FacilityDirInfoSeqHelper.read(_input);
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return listGroupCallPickup(dirs, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Listing call under the name at index 1; identical reply layout to the other directory
     * listings, so the same directory-sequence helper decodes it.
     */
    public int listOwnLocationCode(FacilityDirInfoSeqHolder dirs, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_listOwnLocationCode], true);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            dirs.value = FacilityDirInfoSeqHelper.read(_input);
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return listOwnLocationCode(dirs, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Uses index 38 for the operation name; nothing is marshalled besides the name, and the reply
     * fills dirs and error after the int result.
     */
    public int listCallNumStandard(FacilityDirInfoSeqHolder dirs, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_listCallNumStandard], true);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            dirs.value = FacilityDirInfoSeqHelper.read(_input);
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return listCallNumStandard(dirs, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Argument-free call under index 64; dirs gets the directory-info sequence and error the one
     * error entry that follow the int result.
     */
    public int listCallNumAlternative(FacilityDirInfoSeqHolder dirs, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_listCallNumAlternative], true);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            dirs.value = FacilityDirInfoSeqHelper.read(_input);
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return listCallNumAlternative(dirs, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Sends the name at index 14; the reply is decoded in order as int, directory-info sequence,
     * single error.
     */
    public int listCallNumMeetMe(FacilityDirInfoSeqHolder dirs, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_listCallNumMeetMe], true);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            dirs.value = FacilityDirInfoSeqHelper.read(_input);
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return listCallNumMeetMe(dirs, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Unlike the directory listings, the reply's second value is a card-info sequence, decoded
     * with FacilityCardInfoSeqHelper into cards; the name comes from index 25 and no arguments are
     * sent.
     */
    public int listVoiceMemoryCardControl(FacilityCardInfoSeqHolder cards, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_listVoiceMemoryCardControl], true);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            // The card-info sequence sits between the result and the error entry on the wire, so
            // it has to be consumed before ErrorInfoHelper reads.
            cards.value = FacilityCardInfoSeqHelper.read(_input);
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return listVoiceMemoryCardControl(cards, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Card listing under the name at index 13; same layout as listVoiceMemoryCardControl: int
     * result, card-info sequence into cards, one error into error.
     */
    public int listIOPort(FacilityCardInfoSeqHolder cards, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_listIOPort], true);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            cards.value = FacilityCardInfoSeqHelper.read(_input);
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return listIOPort(cards, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Directory listing under index 30; the reply returns an int, fills dirs with a directory-info
     * sequence and error with one entry.
     */
    public int listMobileAccess(FacilityDirInfoSeqHolder dirs, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_listMobileAccess], true);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            dirs.value = FacilityDirInfoSeqHelper.read(_input);
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return listMobileAccess(dirs, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Sends flowView as one CORBA string under the index-43 name and reads back only the int
     * result and one error entry; no other out value exists.
     */
    public int deleteRoute(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_deleteRoute], true);
            // The single in-argument; the server reads exactly one string after the operation
            // name, so any added argument must be written here in the matching position.
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return deleteRoute(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Create counterpart of deleteRoute with the same wire layout, one string out, int and one
     * error back, sent under index 29.
     */
    public int createRoute(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_createRoute], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return createRoute(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Sends mailboxName as the sole string argument under index 48; the reply is the int result
     * followed by one error entry.
     */
    public int deleteMailbox(String mailboxName, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_deleteMailbox], true);
            _output.write_string(mailboxName);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return deleteMailbox(mailboxName, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Writes extenNum as a 32-bit long before flowView; both are sent under the index-28 name and
     * the reply carries the int result and one error.
     */
    public int createMailbox(int extenNum, String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_createMailbox], true);
            // extenNum precedes the string on the wire; reversing these two writes would make the
            // server read string length bytes as the number.
            _output.write_long(extenNum);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return createMailbox(extenNum, flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Sends flowView as one string under index 40; the int result and one error entry come back.
     */
    public int deleteAlarmGroup(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_deleteAlarmGroup], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return deleteAlarmGroup(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Writes listNum as a 32-bit long, then listName as a string, under the index-27 name; the
     * reply has the int result and one error entry.
     */
    public int createAlarmGroup(int listNum, String listName, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_createAlarmGroup], true);
            _output.write_long(listNum);
            _output.write_string(listName);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return createAlarmGroup(listNum, listName, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Delete call under index 37 with flowView as its only argument; result and error are read
     * from the reply in that order.
     */
    public int deleteIndividualMailbox(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_deleteIndividualMailbox], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return deleteIndividualMailbox(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Create call under index 55 carrying flowView as one string; the reply holds an int and one
     * error entry.
     */
    public int createIndividualMailbox(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_createIndividualMailbox], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return createIndividualMailbox(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Sends flowView under the name at index 51; error.value is set from the single error entry
     * that follows the int result.
     */
    public int deleteOwnLocationCode(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_deleteOwnLocationCode], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return deleteOwnLocationCode(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Create call under index 50; one string out, then int result and one error back.
     */
    public int createOwnLocationCode(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_createOwnLocationCode], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return createOwnLocationCode(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Delete call sent under index 59 with flowView as its sole string argument; returns the int
     * read first from the reply.
     */
    public int deletePBXGroup(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_deletePBXGroup], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return deletePBXGroup(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Create call under index 12; flowView goes out as one string, and error.value is filled from
     * the reply after the int result.
     */
    public int createPBXGroup(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_createPBXGroup], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return createPBXGroup(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Delete call under index 4, the lowest index among the delete operations after
     * deleteCTIAutomatedAttendant at 0; one string out, int and one error back.
     */
    public int deleteACDGroup(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_deleteACDGroup], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return deleteACDGroup(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Create call under index 53 with flowView as its only argument; the reply is int result then
     * one error entry.
     */
    public int createACDGroup(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_createACDGroup], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return createACDGroup(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Delete call under index 23; flowView is written as one string and the reply decoded as int
     * result plus one error entry.
     */
    public int deletePrivateNetRouter(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_deletePrivateNetRouter], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return deletePrivateNetRouter(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Create call under index 63; same single-string request and int-plus-error reply as its
     * delete counterpart.
     */
    public int createPrivateNetRouter(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_createPrivateNetRouter], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return createPrivateNetRouter(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Delete call under index 31 carrying flowView; a RemarshalException resends the same string
     * by recursion.
     */
    public int deleteAutomatedAttendantGroup(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_deleteAutomatedAttendantGroup], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return deleteAutomatedAttendantGroup(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Create call under index 22; flowView is the only argument and one error entry follows the
     * int result.
     */
    public int createAutomatedAttendantGroup(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_createAutomatedAttendantGroup], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return createAutomatedAttendantGroup(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Delete call sent under _operationNames[0], the first entry; flowView is its single string
     * argument and the reply is int plus one error.
     */
    public int deleteCTIAutomatedAttendant(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_deleteCTIAutomatedAttendant], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return deleteCTIAutomatedAttendant(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Create call under index 36 with flowView as one string; error.value is set only once the int
     * result has been read.
     */
    public int createCTIAutomatedAttendant(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_createCTIAutomatedAttendant], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return createCTIAutomatedAttendant(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Delete call under index 67; one string out, int result and one error entry back.
     */
    public int deleteDISAwithPassword(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_deleteDISAwithPassword], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return deleteDISAwithPassword(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Create call under index 56 carrying flowView; the reply layout matches the other
     * single-string create calls.
     */
    public int createDISAwithPassword(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_createDISAwithPassword], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return createDISAwithPassword(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Delete call under index 34; flowView is written as one string and the reply gives the int
     * result and one error entry.
     */
    public int deleteMusicOnHold(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_deleteMusicOnHold], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return deleteMusicOnHold(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Create call under index 5 taking only flowView; contrast createMusicOnHoldAt, which also
     * sends a port number under a separate operation name.
     */
    public int createMusicOnHold(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_createMusicOnHold], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return createMusicOnHold(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Writes portNumber as a 32-bit long, then flowView as a string, under the index-26 name, so
     * it is a distinct operation from createMusicOnHold rather than an overload on the wire.
     */
    public int createMusicOnHoldAt(int portNumber, String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_createMusicOnHoldAt], true);
            _output.write_long(portNumber);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return createMusicOnHoldAt(portNumber, flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Delete call under index 20 with flowView as its only argument; returns the int result and
     * fills error with one entry.
     */
    public int deleteBackgroundMusic(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_deleteBackgroundMusic], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return deleteBackgroundMusic(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Create call under index 19; flowView goes out as one string, and int plus one error come
     * back.
     */
    public int createBackgroundMusic(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_createBackgroundMusic], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return createBackgroundMusic(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Delete call under index 10; same single-string request and int-plus-error reply as the other
     * delete calls.
     */
    public int deleteGroupCallPickup(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_deleteGroupCallPickup], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return deleteGroupCallPickup(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Create call under index 9 carrying flowView; error.value is filled from the entry after the
     * int result.
     */
    public int createGroupCallPickup(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_createGroupCallPickup], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return createGroupCallPickup(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Delete call under index 58; flowView is the sole in-argument and one error entry follows the
     * int result.
     */
    public int deleteCallNumStandard(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_deleteCallNumStandard], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return deleteCallNumStandard(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Create call under index 32 with flowView written as one string; the reply is int result then
     * one error.
     */
    public int createCallNumStandard(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_createCallNumStandard], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return createCallNumStandard(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Delete call under index 45; one string out, int and one error entry back.
     */
    public int deleteCallNumAlternative(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_deleteCallNumAlternative], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return deleteCallNumAlternative(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Create call under index 18 carrying flowView; a server user exception surfaces as MARSHAL
     * and leaves error unchanged.
     */
    public int createCallNumAlternative(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_createCallNumAlternative], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return createCallNumAlternative(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Delete call under index 33 with flowView as its single argument; the reply gives int result
     * and one error entry.
     */
    public int deleteCallNumMeetMe(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_deleteCallNumMeetMe], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return deleteCallNumMeetMe(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Create call under index 65; flowView goes out as one string, and the int result and one
     * error entry are read back.
     */
    public int createCallNumMeetMe(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_createCallNumMeetMe], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return createCallNumMeetMe(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Delete call under index 54; same single-string request and int-plus-error reply as the other
     * delete calls.
     */
    public int deleteVoiceAnswerReference(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_deleteVoiceAnswerReference], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return deleteVoiceAnswerReference(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Create call under index 66 with flowView as its only argument; the int result and one error
     * entry come back.
     */
    public int createVoiceAnswerReference(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_createVoiceAnswerReference], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return createVoiceAnswerReference(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Sends extenNumber as a string under index 49; the reply holds the int result and an
     * attribute-value sequence for rowInfo, with no error entry, so the int result is this
     * operation's only status value.
     */
    public int getExtensionGroupInfo(String extenNumber, AttValSeqHolder rowInfo) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_getExtensionGroupInfo], true);
            _output.write_string(extenNumber);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            rowInfo.value = AttValSeqHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return getExtensionGroupInfo(extenNumber, rowInfo);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Delete call under index 21 with flowView as one string; returns the int result and fills
     * error with one entry.
     */
    public int deleteMobileAccess(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_deleteMobileAccess], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return deleteMobileAccess(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Create call under index 44; flowView is the only argument, and the reply is int result plus
     * one error entry.
     */
    public int createMobileAccess(String flowView, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_createMobileAccess], true);
            _output.write_string(flowView);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return createMobileAccess(flowView, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Sends name as one string under index 62; the reply carries the int result, a single
     * attribute-value record decoded into rowInfo, then one error entry.
     */
    public int getAttribute(String name, AttValHolder rowInfo, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_getAttribute], true);
            _output.write_string(name);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            // A single record read with AttValHelper, not a sequence; it precedes the error entry
            // on the wire, so these two reads cannot be swapped.
            rowInfo.value = AttValHelper.read(_input);
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return getAttribute(name, rowInfo, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Writes attrNames as a string sequence under index 3; the reply gives the int result, an
     * attribute-value sequence for rowInfo and one error entry covering the whole request.
     */
    public int getAttributes(java.lang.String[] attrNames, AttValSeqHolder rowInfo, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_getAttributes], true);
            StrSeqHelper.write(_output, attrNames);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            rowInfo.value = AttValSeqHelper.read(_input);
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return getAttributes(attrNames, rowInfo, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Sends no arguments under index 7; the reply layout matches getAttributes: int result,
     * attribute-value sequence into rowInfo, one error entry.
     */
    public int getAllAttributes(AttValSeqHolder rowInfo, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_getAllAttributes], true);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            rowInfo.value = AttValSeqHelper.read(_input);
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return getAllAttributes(rowInfo, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Marshals one attribute-value record with AttValHelper under index 57; the reply is only the
     * int result and one error entry.
     */
    public int setAttribute(AttVal rowInfo, ErrorInfoHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_setAttribute], true);
            AttValHelper.write(_output, rowInfo);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return setAttribute(rowInfo, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Writes the attrs array as an attribute-value sequence under index 17; the reply carries the
     * int result and a sequence of error entries rather than one, decoded with ErrorInfoSeqHelper
     * into error.
     */
    public int setAttributes(AttVal[] attrs, ErrorInfoSeqHolder error) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_setAttributes], true);
            AttValSeqHelper.write(_output, attrs);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            error.value = ErrorInfoSeqHelper.read(_input);
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return setAttributes(attrs, error);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Sends directory, sendTrunkData, the attributes string sequence and progressIndicator, in
     * that order, under index 2; the reply holds only the int result, with no error holder to
     * fill.
     */
    public int dump(String directory, boolean sendTrunkData, java.lang.String[] attributes, ProgressIndicator progressIndicator) {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_dump], true);
            _output.write_string(directory);
            // write_boolean emits one octet; its place between the string and the sequence is
            // fixed by the server's read order.
            _output.write_boolean(sendTrunkData);
            StrSeqHelper.write(_output, attributes);
            // Marshalled with its own helper as the last argument; nothing after it is written, so
            // the request ends here.
            ProgressIndicatorHelper.write(_output, progressIndicator);
            _input = this._invoke(_output);
            int _result = _input.read_long();
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return dump(directory, sendTrunkData, attributes, progressIndicator);
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Sends no arguments under index 47 and reads a single CORBA boolean as the whole reply, with
     * no int status or error entry.
     */
    public boolean canModify() {
        InputStream _input = null;
        try
        {
            OutputStream _output = this._request(_operationNames[_operation_canModify], true);
            _input = this._invoke(_output);
            boolean _result = _input.read_boolean();
            return _result;
        }
        catch(ApplicationException _exception)
        {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new MARSHAL(_exception_id);
        }
        catch(RemarshalException _exception)
        {
            return canModify();
        }
        finally
        {
            this._releaseReply(_input);
        }
    }
    
    /**
     * Each constant is a position in _operationNames, and the stub sends _operationNames[constant]
     * as the operation name. The 69 values are distinct and cover 0 through 68, matching the 69
     * entries of the array. So a constant and the array order must change together; for example
     * deleteCTIAutomatedAttendant uses 0 and therefore the first entry.
     */
    private static final int _operation_copyAttributes = 39;
    private static final int _operation_listRoute = 24;
    private static final int _operation_listMailbox = 42;
    private static final int _operation_listAlarmGroup = 11;
    private static final int _operation_listIndividualMailbox = 61;
    private static final int _operation_listPBXGroup = 46;
    private static final int _operation_listACDGroup = 15;
    private static final int _operation_listPrivateNetRouter = 60;
    private static final int _operation_listAutomatedAttendantGroup = 35;
    private static final int _operation_listCTIAutomatedAttendant = 16;
    private static final int _operation_listDISAwithPassword = 52;
    private static final int _operation_listVoiceAnswerReference = 8;
    private static final int _operation_listMusicOnHold = 68;
    private static final int _operation_listBackgroundMusic = 41;
    private static final int _operation_listGroupCallPickup = 6;
    private static final int _operation_listOwnLocationCode = 1;
    private static final int _operation_listCallNumStandard = 38;
    private static final int _operation_listCallNumAlternative = 64;
    private static final int _operation_listCallNumMeetMe = 14;
    private static final int _operation_listVoiceMemoryCardControl = 25;
    private static final int _operation_listIOPort = 13;
    private static final int _operation_listMobileAccess = 30;
    private static final int _operation_deleteRoute = 43;
    private static final int _operation_createRoute = 29;
    private static final int _operation_deleteMailbox = 48;
    private static final int _operation_createMailbox = 28;
    private static final int _operation_deleteAlarmGroup = 40;
    private static final int _operation_createAlarmGroup = 27;
    private static final int _operation_deleteIndividualMailbox = 37;
    private static final int _operation_createIndividualMailbox = 55;
    private static final int _operation_deleteOwnLocationCode = 51;
    private static final int _operation_createOwnLocationCode = 50;
    private static final int _operation_deletePBXGroup = 59;
    private static final int _operation_createPBXGroup = 12;
    private static final int _operation_deleteACDGroup = 4;
    private static final int _operation_createACDGroup = 53;
    private static final int _operation_deletePrivateNetRouter = 23;
    private static final int _operation_createPrivateNetRouter = 63;
    private static final int _operation_deleteAutomatedAttendantGroup = 31;
    private static final int _operation_createAutomatedAttendantGroup = 22;
    private static final int _operation_deleteCTIAutomatedAttendant = 0;
    private static final int _operation_createCTIAutomatedAttendant = 36;
    private static final int _operation_deleteDISAwithPassword = 67;
    private static final int _operation_createDISAwithPassword = 56;
    private static final int _operation_deleteMusicOnHold = 34;
    private static final int _operation_createMusicOnHold = 5;
    private static final int _operation_createMusicOnHoldAt = 26;
    private static final int _operation_deleteBackgroundMusic = 20;
    private static final int _operation_createBackgroundMusic = 19;
    private static final int _operation_deleteGroupCallPickup = 10;
    private static final int _operation_createGroupCallPickup = 9;
    private static final int _operation_deleteCallNumStandard = 58;
    private static final int _operation_createCallNumStandard = 32;
    private static final int _operation_deleteCallNumAlternative = 45;
    private static final int _operation_createCallNumAlternative = 18;
    private static final int _operation_deleteCallNumMeetMe = 33;
    private static final int _operation_createCallNumMeetMe = 65;
    private static final int _operation_deleteVoiceAnswerReference = 54;
    private static final int _operation_createVoiceAnswerReference = 66;
    private static final int _operation_getExtensionGroupInfo = 49;
    private static final int _operation_deleteMobileAccess = 21;
    private static final int _operation_createMobileAccess = 44;
    private static final int _operation_getAttribute = 62;
    private static final int _operation_getAttributes = 3;
    private static final int _operation_getAllAttributes = 7;
    private static final int _operation_setAttribute = 57;
    private static final int _operation_setAttributes = 17;
    private static final int _operation_dump = 2;
    private static final int _operation_canModify = 47;
    /**
     * Two entries, each built at class load by passing a literal through decryptString and then
     * decryptChars; static initialisers may call the helpers declared further down because those
     * helpers read no static fields.
     */
    private static String[] repositoryIds = {decryptChars(decryptString("")), decryptChars(decryptString(""))};
    /**
     * Built the same way as repositoryIds, one entry per operation; entries are matched by
     * position, not by name, against the _operation_ constants above.
     */
    private static final String[] _operationNames = {
        decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")),
        decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")),
        decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")),
        decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")),
        decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")),
        decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")),
        decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString("")), decryptChars(decryptString(""))};
    
    /**
     * Overrides the abstract ObjectImpl method that reports the repository ids this stub supports.
     */
    @Override
    public String[] _ids() {
        // Returns a copy so a caller that writes into the returned array cannot change the static
        // array used by later calls; the copy is shallow, which is enough since String is
        // immutable.
        return (String[])_FacilityMgrStub.repositoryIds.clone();
    }
    
    /**
     * Restores the stub from the single UTF string written by writeObject: that string is turned
     * back into an object reference by a newly initialised ORB, and this stub adopts the
     * reference's delegate.
     */
    private void readObject(ObjectInputStream s) throws IOException {
        String str = s.readUTF();
        String[] args = null;
        Properties props = null;
        // ORB.init with a String array and Properties creates a new ORB instance on each call
        // rather than returning the shared singleton, so every deserialized stub gets its own ORB.
        ORB orb = ORB.init(args, props);
        org.omg.CORBA.Object obj = orb.string_to_object(str);
        // The cast assumes the ORB returns an ObjectImpl; any other reference type makes this
        // throw ClassCastException, aborting deserialization.
        org.omg.CORBA.portable.Delegate delegate = 
            ((ObjectImpl)obj)._get_delegate();
        // After this the stub routes _request and _invoke through the same delegate as the decoded
        // reference; without it every operation would fail for lack of a delegate.
        _set_delegate(delegate);
    }
    
    /**
     * Writes nothing but the stub's stringified object reference; no other fields are serialized,
     * which is what readObject expects.
     */
    private void writeObject(ObjectOutputStream s) throws IOException {
        String[] args = null;
        Properties props = null;
        ORB orb = ORB.init(args, props);
        String str = orb.object_to_string(this);
        // writeUTF limits the modified-UTF-8 encoded form to 65535 bytes and throws
        // UTFDataFormatException for a longer reference string.
        s.writeUTF(str);
    }
    
	// First step of undoing the XOR string obfuscation: single-character strings get their only char flipped.
	private static char[] decryptString(String str) 
	{
		// toCharArray returns a new array, so the in-place changes below never touch the literal
		// passed in.
		char[] chars = str.toCharArray();
		int size = chars.length;

		// Only a one-character input is altered here; an input of any other length comes back with
		// its characters unchanged, e.g. three chars in give the same three chars out, and only
		// decryptChars then transforms them.
		if (size == 1)
		{
			chars[0] ^=  111;
		}

		return chars;
	}

	// Second step: XORs each char with a five-value rolling key and interns the result.
	private static String decryptChars(char[] chars) 
	{
		// Works in place on the caller's array; for a one-character input coming from
		// decryptString, index 0 is XORed here a second time, with a different key from the one
		// applied there.
		int size = chars.length;
		int i;
		for (i = 0; size > i; ++i)
		{
			// The key depends only on the position modulo 5, so it repeats every five characters;
			// e.g. index 7 gives 7 % 5 = 2 and uses the case 2 key, while indices 4 and 9 both
			// fall through to default.
			switch (i % 5)
			{
				case 0: chars[i] = (char) (chars[i] ^ 103); break;
				case 1: chars[i] = (char) (chars[i] ^ 92); break;
				case 2: chars[i] = (char) (chars[i] ^ 95); break;
				case 3: chars[i] = (char) (chars[i] ^ 90); break;
				// Covers remainder 4, the only value the switch above leaves, since i % 5 is never
				// negative for the non-negative loop index.
				default: chars[i] = (char) (chars[i] ^ 111);
			}
		}
		// The String constructor copies the array, so the returned string does not share storage
		// with chars.
		String returnString = new String(chars);
		// Returns the canonical pooled instance, so equal results built at class load share one
		// String object.
		returnString = returnString.intern();
		return returnString;
	}
}
