/*
 * Client-side CORBA stub that turns each SecurityAgent call into a remote request and reads the
 * reply back into Java values. Every operation follows one pattern: take its operation name from a
 * table filled at class load, marshal the arguments in parameter order, invoke, then read the int,
 * boolean or string result first and any holder out-values after it. Application exceptions from
 * the server become MARSHAL errors carrying the exception id, remarshal requests resend the same
 * call, and the reply stream is released on every path. The operation-name and repository-id
 * tables are built once in the static initializer by passing char data through two XOR helpers, so
 * they are complete before any instance can issue a call. Java serialization stores the stub as a
 * stringified object reference and rebuilds the delegate from it.
 */
package se.elnolia.sea.webrasc.intsmt.secadmin;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;

import se.elnolia.sea.webrasc.intsmt.common.LongSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHolder;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;

/**
 * Extends ObjectImpl so the ORB delegate set on it creates, sends and releases requests; the class
 * itself supplies only the operation name, the argument order and the reply read order for each
 * method.
 */
public class _SecurityAgentStub extends ObjectImpl implements SecurityAgent {
    /**
     * Single-element table returned by _ids(); assigned in the static initializer, so the null
     * here is replaced before any instance exists.
     */
    private static String[] repositoryIds = null;

    /**
     * Indexed by the methods below; each of the 28 slots is used by exactly one operation, so an
     * index must match the name the receiver expects for that method.
     */
    private static final String[] operationNames;

    static {
        // One entry per operation; its length drives the loop below, so it must stay at 28 to fill
        // every slot of operationNames without running past its end.
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        operationNames = new String[28];
        for (int i = 0, len = encoded.length; i < len; i++) {
            // Each entry passes through decodeChars first and then decodeString, so a
            // one-character entry is XORed twice (with 0x13, then with 68 for index 0), while a
            // longer entry gets only the five-value key.
            operationNames[i] = decodeString(decodeChars(encoded[i]));
        }//for
        // The repository id uses the same two-step decoding; the array is built once here and
        // shared by all instances.
        repositoryIds = new String[]{decodeString(decodeChars(""))};
    }

    /**
     * Creates a stub with no delegate; one must be set through _set_delegate, as readObject does,
     * before any remote method runs, because _request obtains the delegate from ObjectImpl.
     */
    public _SecurityAgentStub() {
    }

    // Methods
    public boolean hasRight(final int[] funcRecord)  {
        // Declared outside the try so the finally block can release whichever reply stream was
        // obtained, including the one taken from an application exception.
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            // The true flag asks for a reply, which is needed because the boolean result must come
            // back; the operation name comes from slot 19.
            final org.omg.CORBA.portable.OutputStream _output = _request(operationNames[19], true);
            // The int array goes out as a CORBA sequence of 32-bit longs, its length first and
            // then the elements.
            LongSeqHelper.write(_output, funcRecord);
            // _invoke sends the request and returns the reply stream; a user exception from the
            // server arrives as ApplicationException and a request to resend as
            // RemarshalException, both handled below.
            _input = _invoke(_output);
            // The reply carries only the boolean, so it is the sole value read.
            final boolean _result = _input.read_boolean();
            return _result;
        } catch(final org.omg.CORBA.portable.ApplicationException _exception) {
            // Reassigned so the finally block releases the exception's stream as well.
            _input = _exception.getInputStream();
            final String _exception_id = _exception.getId();
            // No user exceptions are declared for this operation, so any application exception is
            // raised as a MARSHAL system exception whose message is the exception's repository id.
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch(final org.omg.CORBA.portable.RemarshalException _exception) {
            // RemarshalException means the ORB wants the request rebuilt and resent, so the method
            // calls itself with the same argument; each further remarshal adds one more level of
            // recursion.
            return hasRight(funcRecord);
        } finally {
            // Runs on success, failure and retry alike; on the retry path the inner call has
            // already released its own reply before this one runs.
            _releaseReply(_input);
        }
    }//hasRight

    /**
     * Sends the required rights and then the caller's rights as two separate sequences; their
     * order on the wire follows the parameter order, so swapping the writes would swap the
     * arguments the receiver sees.
     */
    public boolean hasOneRight(final int[] reqRights, final int[] myRights)  {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            final org.omg.CORBA.portable.OutputStream _output = _request(operationNames[16], true);
            LongSeqHelper.write(_output, reqRights);
            LongSeqHelper.write(_output, myRights);
            _input = _invoke(_output);
            final boolean _result = _input.read_boolean();
            return _result;
        } catch(final org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            final String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch(final org.omg.CORBA.portable.RemarshalException _exception) {
            return hasOneRight(reqRights, myRights);
        } finally {
            _releaseReply(_input);
        }
    }//hasOneRight

    /**
     * Sends no arguments; the reply holds an int status followed by the user sequence, which is
     * stored into the holder.
     */
    public int getUserList(final UserSeqHolder userSeq)  {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            final org.omg.CORBA.portable.OutputStream _output = _request(operationNames[1], true);
            _input = _invoke(_output);
            // The status is a 32-bit CORBA long and always comes first in the reply.
            final int _result = _input.read_long();
            // Read after the status because the reply lists the return value before out
            // parameters; reading in another order would misparse the stream.
            userSeq.value = UserSeqHelper.read(_input);
            return _result;
        } catch(final org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            final String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch(final org.omg.CORBA.portable.RemarshalException _exception) {
            return getUserList(userSeq);
        } finally {
            _releaseReply(_input);
        }
    }//getUserList

    /**
     * The byte selector travels as a single CORBA octet; the reply is a status int followed by the
     * profile sequence placed in profileSeq.
     */
    public int getProfileList(final byte types, final ProfileSeqHolder profileSeq)  {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            final org.omg.CORBA.portable.OutputStream _output = _request(operationNames[23], true);
            _output.write_octet(types);
            _input = _invoke(_output);
            final int _result = _input.read_long();
            // The holder is assigned only after the whole sequence decodes, so on any exception it
            // keeps its previous value.
            profileSeq.value = ProfileSeqHelper.read(_input);
            return _result;
        } catch(final org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            final String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch(final org.omg.CORBA.portable.RemarshalException _exception) {
            return getProfileList(types, profileSeq);
        } finally {
            _releaseReply(_input);
        }
    }//getProfileList

    /**
     * Same octet selector as getProfileList, but the reply carries a sequence of strings instead
     * of full profile records.
     */
    public int getProfileNames(final byte types, final StrSeqHolder names)  {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            final org.omg.CORBA.portable.OutputStream _output = _request(operationNames[10], true);
            _output.write_octet(types);
            _input = _invoke(_output);
            final int _result = _input.read_long();
            names.value = StrSeqHelper.read(_input);
            return _result;
        } catch(final org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            final String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch(final org.omg.CORBA.portable.RemarshalException _exception) {
            return getProfileNames(types, names);
        } finally {
            _releaseReply(_input);
        }
    }//getProfileNames

    /**
     * Sends the id as a CORBA string and fills userRec from the record that follows the status
     * int.
     */
    public int getUser(final java.lang.String userID, final UserRecHolder userRec)  {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            final org.omg.CORBA.portable.OutputStream _output = _request(operationNames[25], true);
            _output.write_string(userID);
            _input = _invoke(_output);
            final int _result = _input.read_long();
            userRec.value = UserRecHelper.read(_input);
            return _result;
        } catch(final org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            final String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch(final org.omg.CORBA.portable.RemarshalException _exception) {
            return getUser(userID, userRec);
        } finally {
            _releaseReply(_input);
        }
    }//getUser

    /**
     * Looks up one profile by id using slot 7; ProfileRecHelper decodes the record right after the
     * status.
     */
    public int getProfile(final java.lang.String profileID, final ProfileRecHolder profileRec)  {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            final org.omg.CORBA.portable.OutputStream _output = _request(operationNames[7], true);
            _output.write_string(profileID);
            _input = _invoke(_output);
            final int _result = _input.read_long();
            profileRec.value = ProfileRecHelper.read(_input);
            return _result;
        } catch(final org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            final String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch(final org.omg.CORBA.portable.RemarshalException _exception) {
            return getProfile(profileID, profileRec);
        } finally {
            _releaseReply(_input);
        }
    }//getProfile

    /**
     * Takes no input; the rights come back as a sequence of int sequences, one inner array per
     * entry, stored in rights.value.
     */
    public int getMyRights(final LongSeqSeqHolder rights)  {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            final org.omg.CORBA.portable.OutputStream _output = _request(operationNames[3], true);
            _input = _invoke(_output);
            final int _result = _input.read_long();
            rights.value = LongSeqSeqHelper.read(_input);
            return _result;
        } catch(final org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            final String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch(final org.omg.CORBA.portable.RemarshalException _exception) {
            return getMyRights(rights);
        } finally {
            _releaseReply(_input);
        }
    }//getMyRights

    /**
     * One string in, one int status out; no holder is filled.
     */
    public int importMaster(final java.lang.String userID)  {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            final org.omg.CORBA.portable.OutputStream _output = _request(operationNames[18], true);
            _output.write_string(userID);
            _input = _invoke(_output);
            final int _result = _input.read_long();
            return _result;
        } catch(final org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            final String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch(final org.omg.CORBA.portable.RemarshalException _exception) {
            return importMaster(userID);
        } finally {
            _releaseReply(_input);
        }
    }//importMaster

    /**
     * The boolean follows the string as one CDR boolean, matching parameter order; qualifying the
     * table with the class name here resolves to the same static field the other methods use.
     */
    public int importUser(final java.lang.String profileID, final boolean ldapMode)  {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            final org.omg.CORBA.portable.OutputStream _output = _request(_SecurityAgentStub.operationNames[22], true);
            _output.write_string(profileID);
            _output.write_boolean(ldapMode);
            _input = _invoke(_output);
            final int _result = _input.read_long();
            return _result;
        } catch(final org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            final String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch(final org.omg.CORBA.portable.RemarshalException _exception) {
            return importUser(profileID, ldapMode);
        } finally {
            _releaseReply(_input);
        }
    }//importUser

    /**
     * Marshals the whole user record through UserRecHelper before the profile id, so the record's
     * own field layout comes first on the wire.
     */
    public int newUser(final UserRec userRec, final java.lang.String profileID)  {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            final org.omg.CORBA.portable.OutputStream _output = _request(operationNames[24], true);
            UserRecHelper.write(_output, userRec);
            _output.write_string(profileID);
            _input = _invoke(_output);
            final int _result = _input.read_long();
            return _result;
        } catch(final org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            final String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch(final org.omg.CORBA.portable.RemarshalException _exception) {
            return newUser(userRec, profileID);
        } finally {
            _releaseReply(_input);
        }
    }//newUser

    /**
     * Carries only the user record; the int status is the sole reply value.
     */
    public int modUser(final UserRec userRec)  {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            final org.omg.CORBA.portable.OutputStream _output = _request(operationNames[26], true);
            UserRecHelper.write(_output, userRec);
            _input = _invoke(_output);
            final int _result = _input.read_long();
            return _result;
        } catch(final org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            final String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch(final org.omg.CORBA.portable.RemarshalException _exception) {
            return modUser(userRec);
        } finally {
            _releaseReply(_input);
        }
    }//modUser

    /**
     * Sends one user id string from slot 20 and returns the int status unchanged.
     */
    public int delUser(final java.lang.String userID)  {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            final org.omg.CORBA.portable.OutputStream _output = _request(operationNames[20], true);
            _output.write_string(userID);
            _input = _invoke(_output);
            final int _result = _input.read_long();
            return _result;
        } catch(final org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            final String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch(final org.omg.CORBA.portable.RemarshalException _exception) {
            return delUser(userID);
        } finally {
            _releaseReply(_input);
        }
    }//delUser

    /**
     * Writes the profile id, then the nested rights array as a sequence of sequences, then the
     * flat filter array, in that fixed order.
     */
    public int modProfile(final java.lang.String profileID, final int[][] rights, final int[] filters)  {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            final org.omg.CORBA.portable.OutputStream _output = _request(operationNames[0], true);
            _output.write_string(profileID);
            // Each inner array of rights is sent with its own length, so inner arrays of different
            // sizes are carried as they are.
            LongSeqSeqHelper.write(_output, rights);
            LongSeqHelper.write(_output, filters);
            _input = _invoke(_output);
            final int _result = _input.read_long();
            return _result;
        } catch(final org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            final String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch(final org.omg.CORBA.portable.RemarshalException _exception) {
            return modProfile(profileID, rights, filters);
        } finally {
            _releaseReply(_input);
        }
    }//modProfile

    /**
     * Sends one profile id string from slot 14 and returns the int status.
     */
    public int delProfile(final java.lang.String profileID)  {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            final org.omg.CORBA.portable.OutputStream _output = _request(operationNames[14], true);
            _output.write_string(profileID);
            _input = _invoke(_output);
            final int _result = _input.read_long();
            return _result;
        } catch(final org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            final String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch(final org.omg.CORBA.portable.RemarshalException _exception) {
            return delProfile(profileID);
        } finally {
            _releaseReply(_input);
        }
    }//delProfile

    /**
     * Four arguments go out in parameter order, three strings then a boolean, under the name in
     * slot 9.
     */
    public int saveProfile(final java.lang.String profileID, final java.lang.String userID, final java.lang.String userName, final boolean exist)  {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            final org.omg.CORBA.portable.OutputStream _output = _request(_SecurityAgentStub.operationNames[9], true);
            _output.write_string(profileID);
            _output.write_string(userID);
            _output.write_string(userName);
            _output.write_boolean(exist);
            _input = _invoke(_output);
            final int _result = _input.read_long();
            return _result;
        } catch(final org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            final String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch(final org.omg.CORBA.portable.RemarshalException _exception) {
            return saveProfile(profileID, userID, userName, exist);
        } finally {
            _releaseReply(_input);
        }
    }//saveProfile

    /**
     * Same wire shape as saveProfile, three strings and a boolean, but under slot 27, the last
     * entry of the table.
     */
    public int exportProfile(final java.lang.String profileID, final java.lang.String userID, final java.lang.String dirName, final boolean syncAdd)  {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            final org.omg.CORBA.portable.OutputStream _output = _request(_SecurityAgentStub.operationNames[27], true);
            _output.write_string(profileID);
            _output.write_string(userID);
            _output.write_string(dirName);
            _output.write_boolean(syncAdd);
            _input = _invoke(_output);
            final int _result = _input.read_long();
            return _result;
        } catch(final org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            final String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch(final org.omg.CORBA.portable.RemarshalException _exception) {
            return exportProfile(profileID, userID, dirName, syncAdd);
        } finally {
            _releaseReply(_input);
        }
    }//exportProfile

    /**
     * Sends a request with no body and reads a single int back.
     */
    public int getAuditHead()  {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            final org.omg.CORBA.portable.OutputStream _output = _request(operationNames[5], true);
            _input = _invoke(_output);
            final int _result = _input.read_long();
            return _result;
        } catch(final org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            final String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch(final org.omg.CORBA.portable.RemarshalException _exception) {
            return getAuditHead();
        } finally {
            _releaseReply(_input);
        }
    }//getAuditHead

    /**
     * Same reply as getAuditHead, but the request carries a user id string as its one argument.
     */
    public int getAuditHeadFilter(final java.lang.String userID)  {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            final org.omg.CORBA.portable.OutputStream _output = _request(operationNames[12], true);
            _output.write_string(userID);
            _input = _invoke(_output);
            final int _result = _input.read_long();
            return _result;
        } catch(final org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            final String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch(final org.omg.CORBA.portable.RemarshalException _exception) {
            return getAuditHeadFilter(userID);
        } finally {
            _releaseReply(_input);
        }
    }//getAuditHeadFilter

    /**
     * Reads one audit record after the status into auditRec.value.
     */
    public int getAuditNext(final AuditRecHolder auditRec)  {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            final org.omg.CORBA.portable.OutputStream _output = _request(operationNames[6], true);
            _input = _invoke(_output);
            final int _result = _input.read_long();
            auditRec.value = AuditRecHelper.read(_input);
            return _result;
        } catch(final org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            final String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch(final org.omg.CORBA.portable.RemarshalException _exception) {
            return getAuditNext(auditRec);
        } finally {
            _releaseReply(_input);
        }
    }//getAuditNext

    /**
     * maxNr is sent as a 32-bit long; the reply is read as status, then the audit sequence, then
     * the flag, and each holder is assigned only after its part decodes.
     */
    public int getAuditNextSeq(final AuditSeqHolder auditSeq, final int maxNr, final BooleanHolder more)  {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            final org.omg.CORBA.portable.OutputStream _output = _request(operationNames[2], true);
            _output.write_long(maxNr);
            _input = _invoke(_output);
            final int _result = _input.read_long();
            auditSeq.value = AuditSeqHelper.read(_input);
            // The flag is the last item in the reply, so it must be read after the sequence.
            more.value = _input.read_boolean();
            return _result;
        } catch(final org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            final String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch(final org.omg.CORBA.portable.RemarshalException _exception) {
            return getAuditNextSeq(auditSeq, maxNr, more);
        } finally {
            _releaseReply(_input);
        }
    }//getAuditNextSeq

    /**
     * Identical wire layout to getAuditNextSeq, differing only in the operation name from slot 8.
     */
    public int getAuditNextSeqRepeat(final AuditSeqHolder auditSeq, final int maxNr, final BooleanHolder more)  {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            final org.omg.CORBA.portable.OutputStream _output = _request(operationNames[8], true);
            _output.write_long(maxNr);
            _input = _invoke(_output);
            final int _result = _input.read_long();
            auditSeq.value = AuditSeqHelper.read(_input);
            more.value = _input.read_boolean();
            return _result;
        } catch(final org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            final String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch(final org.omg.CORBA.portable.RemarshalException _exception) {
            return getAuditNextSeqRepeat(auditSeq, maxNr, more);
        } finally {
            _releaseReply(_input);
        }
    }//getAuditNextSeqRepeat

    /**
     * The write order differs from the parameter list: the search record goes first and maxNr
     * second, while auditSeq and more are out-only and never written to the request.
     */
    public int getAuditSequence(final AuditSeqHolder auditSeq, final AuditSearchRec searchRec, final BooleanHolder more, final int maxNr)  {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            final org.omg.CORBA.portable.OutputStream _output = _request(operationNames[11], true);
            AuditSearchRecHelper.write(_output, searchRec);
            _output.write_long(maxNr);
            _input = _invoke(_output);
            final int _result = _input.read_long();
            auditSeq.value = AuditSeqHelper.read(_input);
            // As in the other sequence reads, the flag follows the sequence and is read last.
            more.value = _input.read_boolean();
            return _result;
        } catch(final org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            final String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch(final org.omg.CORBA.portable.RemarshalException _exception) {
            return getAuditSequence(auditSeq, searchRec, more, maxNr);
        } finally {
            _releaseReply(_input);
        }
    }//getAuditSequence

    /**
     * Same layout as getAuditNextSeq under the name in slot 21.
     */
    public int getAuditPrevious(final AuditSeqHolder auditSeq, final int maxNr, final BooleanHolder more)  {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            final org.omg.CORBA.portable.OutputStream _output = _request(operationNames[21], true);
            _output.write_long(maxNr);
            _input = _invoke(_output);
            final int _result = _input.read_long();
            auditSeq.value = AuditSeqHelper.read(_input);
            more.value = _input.read_boolean();
            return _result;
        } catch(final org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            final String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch(final org.omg.CORBA.portable.RemarshalException _exception) {
            return getAuditPrevious(auditSeq, maxNr, more);
        } finally {
            _releaseReply(_input);
        }
    }//getAuditPrevious

    /**
     * Sends nothing and returns the status plus an audit sequence placed in auditSeq.
     */
    public int deleteAuditTrail(final AuditSeqHolder auditSeq)  {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            final org.omg.CORBA.portable.OutputStream _output = _request(operationNames[17], true);
            _input = _invoke(_output);
            final int _result = _input.read_long();
            auditSeq.value = AuditSeqHelper.read(_input);
            return _result;
        } catch(final org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            final String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch(final org.omg.CORBA.portable.RemarshalException _exception) {
            return deleteAuditTrail(auditSeq);
        } finally {
            _releaseReply(_input);
        }
    }//deleteAuditTrail

    /**
     * Fills actUserSeq with the sequence decoded after the status.
     */
    public int getActiveUsers(final ActUserSeqHolder actUserSeq)  {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            final org.omg.CORBA.portable.OutputStream _output = _request(operationNames[4], true);
            _input = _invoke(_output);
            final int _result = _input.read_long();
            actUserSeq.value = ActUserSeqHelper.read(_input);
            return _result;
        } catch(final org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            final String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch(final org.omg.CORBA.portable.RemarshalException _exception) {
            return getActiveUsers(actUserSeq);
        } finally {
            _releaseReply(_input);
        }
    }//getActiveUsers

    /**
     * The string array goes out as one string sequence, its length first.
     */
    public int forceLogout(final java.lang.String[] senderIDs)  {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            final org.omg.CORBA.portable.OutputStream _output = _request(operationNames[13], true);
            StrSeqHelper.write(_output, senderIDs);
            _input = _invoke(_output);
            final int _result = _input.read_long();
            return _result;
        } catch(final org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            final String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch(final org.omg.CORBA.portable.RemarshalException _exception) {
            return forceLogout(senderIDs);
        } finally {
            _releaseReply(_input);
        }
    }//forceLogout

    /**
     * The only operation whose result is a string; nothing is sent and nothing else is read.
     */
    public java.lang.String getMyID()  {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            final org.omg.CORBA.portable.OutputStream _output = _request(operationNames[15], true);
            _input = _invoke(_output);
            final java.lang.String _result = _input.read_string();
            return _result;
        } catch(final org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            final String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch(final org.omg.CORBA.portable.RemarshalException _exception) {
            return getMyID();
        } finally {
            _releaseReply(_input);
        }
    }//getMyID

    @Override
    public String[] _ids() {
        // Returns a copy so callers cannot change the shared repository-id table that all
        // instances read.
        return repositoryIds.clone();
    }

    /**
     * Restores a serialized stub by reading the string written by writeObject, resolving it
     * through an ORB initialized with no arguments or properties, and adopting that object's
     * delegate; the resolved object must be an ObjectImpl or the cast throws ClassCastException.
     */
    private void readObject(final ObjectInputStream s) throws IOException {
        final String str = s.readUTF();
        final org.omg.CORBA.Object obj = ORB.init((String[])null, (Properties)null).string_to_object(str);
        // Only the delegate is copied; the remote identity of the restored stub comes entirely
        // from the stored string.
        _set_delegate(((ObjectImpl) obj)._get_delegate());
    }

    /**
     * Writes the reference as one modified-UTF-8 string; writeUTF throws UTFDataFormatException
     * when the encoded form exceeds 65535 bytes.
     */
    private void writeObject(final ObjectOutputStream s) throws IOException {
        final String str = ORB.init((String[])null, (Properties)null).object_to_string(this);
        s.writeUTF(str);
    }

	// Flips the first character of a single-character text; longer text is returned unchanged
	private static char[] decodeChars(String text) {
		// toCharArray returns a fresh array, so the in-place XOR below never alters the source
		// string.
		char[] chars = text.toCharArray();
		char[] current = chars;
		int length;
		char[] result;
		// The body runs once: any length other than 1 returns at once, and length 1 fails the
		// while condition, so leaving the loop means exactly one character.
		do {
			length = current.length;
			result = chars;
			if (length != 1) {
				return result;
			}
			chars = result;
			current = result;
		} while (length == 0);
		result = chars;
		// Modifies the array in place; that same array is handed to decodeString, which XORs this
		// character again with its own key for index 0.
		current[0] ^= 0x13;
		return result;
	}

	// XORs every character with a repeating five-value key and interns the result
	private static String decodeString(char[] inc) {
		// Works in place on the array passed in and interns the result, so equal names share one
		// String instance.
		int length = inc.length;
		int index = 0;
		int end = length;
		char[] buffer = inc;
		int done;
		// A one-character array starts with done at 0 and goes straight to the XOR; a longer array
		// starts with done at 1 and passes through the bound check first.
		if (length == 1) {
			done = 0;
		} else {
			done = 1;
		}
		while (true) {
			// done at 1 marks that the last step finished a character; the method returns once
			// index reaches end, so each position from 0 to length minus 1 is processed exactly
			// once.
			if (done != 0) {
				if (end <= index) {
					return new String(buffer).intern();
				}
				done = 0;
				continue;
			}
			char[] target = buffer;
			int position = index;
			while (true) {
				char c = target[position];
				int key;
				// The key cycles by position: index 0 uses 68, 1 uses 119, 2 uses 69, 3 uses 78, 4
				// uses 19, and index 7 reuses the index 2 key, 69.
				switch (index % 5) {
					case 0:
						key = 68;
						break;
					case 1:
						key = 119;
						break;
					case 2:
						key = 69;
						break;
					case 3:
						key = 78;
						break;
					default:
						key = 19;
						break;
				}
				// XOR is its own inverse, so applying the same key twice returns the original
				// character.
				target[position] = (char) (c ^ key);
				index++;
				// The inner loop is entered only when end is above zero, so it leaves after one
				// character and control goes back to the bound check.
				if (end != 0) {
					done = 1;
					break;
				}
				target = buffer;
				position = end;
			}
		}
	}
}
