/*
 * Acts as the client-side proxy for a remote trunk-configuration object, turning each TrunkMgr
 * call into a CORBA request sent through the ORB delegate inherited from ObjectImpl. Each method
 * follows the same sequence: open a request under a name taken from the static operationNames
 * table, write the in-arguments in a fixed order, invoke, then read the return value followed by
 * any out-values, which are stored into the caller's holders. Both name tables are built once at
 * class initialisation by passing each literal through decodeString and then xorChars. Java
 * serialization stores the stub as a stringified object reference and rebinds it to a delegate
 * when it is read back.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * Every remote call depends on the delegate that ObjectImpl holds, so an instance must be bound to
 * one, by the ORB or by readObject, before any method here is used.
 */
public class _TrunkMgrStub extends ObjectImpl implements TrunkMgr {
    /**
     * Sends three booleans in the order dynamicAttributes, allowed, denied. The reply carries a
     * long result, then a trunk sequence, then one ErrorInfo, which are stored in trunks and
     * einfo. Callers supply non-null holders, because both are written to on success.
     */
    public int listTrunks(boolean dynamicAttributes, boolean allowed,
            boolean denied, TrunkInfoSeqHolder trunks,
            ErrorInfoHolder einfo) {
        // Starts as null so that the finally block can always call _releaseReply, even when
        // building or sending the request throws before any reply stream exists.
        InputStream _in = null;

        try {
            org.omg.CORBA.portable.OutputStream _out = null;

            // Passing true marks the request as expecting a response, so _invoke waits for the
            // reply and returns a stream to read it from.
            _out = _request(_TrunkMgrStub.operationNames[5], true);
            _out.write_boolean(dynamicAttributes);
            _out.write_boolean(allowed);
            _out.write_boolean(denied);
            // _invoke sends the marshalled arguments and returns the reply body. It raises
            // ApplicationException when the server answers with a user exception, and
            // RemarshalException when the ORB asks for the request to be sent again.
            _in = _invoke(_out);

            // Reads must follow the server's reply layout exactly: the long result first, then the
            // out-values in declaration order. Reading them in another order would interpret the
            // bytes as the wrong types.
            int _result = _in.read_long();
            trunks.value = TrunkInfoSeqHelper.read(_in);
            einfo.value = ErrorInfoHelper.read(_in);

            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException e) {
            // Keeps the exception's stream so that finally releases it. The method declares no
            // user exceptions, so the reported one is rethrown as MARSHAL carrying its repository
            // id.
            _in = e.getInputStream();
            throw new org.omg.CORBA.MARSHAL(e.getId());
        } catch (org.omg.CORBA.portable.RemarshalException e) {
            // Retries by rebuilding and resending the whole request with the same arguments. Each
            // retry is a nested call, and nothing here limits how many times it can repeat.
            return listTrunks(dynamicAttributes, allowed, denied, trunks, einfo);
        } finally {
            // Runs on every exit path. On a retry, the nested call has already released its own
            // reply, and this call releases whatever its own attempt left in _in.
            _releaseReply(_in);
        }
    } // listTrunks()

    /**
     * Holds one remote operation name per method. Each of the 31 entries is used by exactly one
     * method through a fixed index, so reordering or removing an entry changes which remote
     * operation those methods call. The table is filled once, during static initialisation.
     */
    private static final String[] operationNames = {xorChars(decodeString("")),
            xorChars(decodeString("")), xorChars(decodeString("")), xorChars(decodeString("")),
            xorChars(decodeString("")), xorChars(decodeString("")), xorChars(decodeString("")),
            xorChars(decodeString("")), xorChars(decodeString("")),
            xorChars(decodeString("")), xorChars(decodeString("")),
            xorChars(decodeString("")), xorChars(decodeString("")),
            xorChars(decodeString("")), xorChars(decodeString("")),
            xorChars(decodeString("")), xorChars(decodeString("")),
            xorChars(decodeString("")), xorChars(decodeString("")),
            xorChars(decodeString("")), xorChars(decodeString("")),
            xorChars(decodeString("")), xorChars(decodeString("")), xorChars(decodeString("")),
            xorChars(decodeString("")), xorChars(decodeString("")), xorChars(decodeString("")),
            xorChars(decodeString("")), xorChars(decodeString("")),
            xorChars(decodeString("")), xorChars(decodeString(""))};

    /**
     * Uses the same request and reply layout as listTrunks and differs only in the operation name,
     * which is taken from index 25.
     */
    public int listAnalogTrunks(boolean dynamicAttributes, boolean allowed,
            boolean denied, TrunkInfoSeqHolder trunks,
            ErrorInfoHolder einfo) {
        InputStream _in = null;

        try {
            org.omg.CORBA.portable.OutputStream _out = null;

            _out = _request(_TrunkMgrStub.operationNames[25], true);
            _out.write_boolean(dynamicAttributes);
            _out.write_boolean(allowed);
            _out.write_boolean(denied);
            _in = _invoke(_out);

            int _result = _in.read_long();
            trunks.value = TrunkInfoSeqHelper.read(_in);
            einfo.value = ErrorInfoHelper.read(_in);

            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException e) {
            _in = e.getInputStream();
            throw new org.omg.CORBA.MARSHAL(e.getId());
        } catch (org.omg.CORBA.portable.RemarshalException e) {
            return listAnalogTrunks(dynamicAttributes, allowed, denied, trunks,
                    einfo);
        } finally {
            _releaseReply(_in);
        }
    } // listAnalogTrunks()

    /**
     * Uses the layout of listTrunks under the operation name at index 28. The three filter flags
     * go out in the same order.
     */
    public int listCasTrunks(boolean dynamicAttributes, boolean allowed,
            boolean denied, TrunkInfoSeqHolder trunks,
            ErrorInfoHolder einfo) {
        InputStream _in = null;

        try {
            org.omg.CORBA.portable.OutputStream _out = null;

            _out = _request(_TrunkMgrStub.operationNames[28], true);
            _out.write_boolean(dynamicAttributes);
            _out.write_boolean(allowed);
            _out.write_boolean(denied);
            _in = _invoke(_out);

            int _result = _in.read_long();
            trunks.value = TrunkInfoSeqHelper.read(_in);
            einfo.value = ErrorInfoHelper.read(_in);

            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException e) {
            _in = e.getInputStream();
            throw new org.omg.CORBA.MARSHAL(e.getId());
        } catch (org.omg.CORBA.portable.RemarshalException e) {
            return listCasTrunks(dynamicAttributes, allowed, denied, trunks,
                    einfo);
        } finally {
            _releaseReply(_in);
        }
    } // listCasTrunks()

    /**
     * Uses the layout of listTrunks under the operation name at index 2. The result, the trunks
     * and the single error are read in that order.
     */
    public int listIPTrunks(boolean dynamicAttributes, boolean allowed,
            boolean denied, TrunkInfoSeqHolder trunks,
            ErrorInfoHolder einfo) {
        InputStream _in = null;

        try {
            org.omg.CORBA.portable.OutputStream _out = null;

            _out = _request(_TrunkMgrStub.operationNames[2], true);
            _out.write_boolean(dynamicAttributes);
            _out.write_boolean(allowed);
            _out.write_boolean(denied);
            _in = _invoke(_out);

            int _result = _in.read_long();
            trunks.value = TrunkInfoSeqHelper.read(_in);
            einfo.value = ErrorInfoHelper.read(_in);

            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException e) {
            _in = e.getInputStream();
            throw new org.omg.CORBA.MARSHAL(e.getId());
        } catch (org.omg.CORBA.portable.RemarshalException e) {
            return listIPTrunks(dynamicAttributes, allowed, denied, trunks,
                    einfo);
        } finally {
            _releaseReply(_in);
        }
    } // listIPTrunks()

    /**
     * Uses the layout of listTrunks under the operation name at index 3.
     */
    public int listIsdnTrunks(boolean dynamicAttributes, boolean allowed,
            boolean denied, TrunkInfoSeqHolder trunks,
            ErrorInfoHolder einfo) {
        InputStream _in = null;

        try {
            org.omg.CORBA.portable.OutputStream _out = null;

            _out = _request(_TrunkMgrStub.operationNames[3], true);
            _out.write_boolean(dynamicAttributes);
            _out.write_boolean(allowed);
            _out.write_boolean(denied);
            _in = _invoke(_out);

            int _result = _in.read_long();
            trunks.value = TrunkInfoSeqHelper.read(_in);
            einfo.value = ErrorInfoHelper.read(_in);

            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException e) {
            _in = e.getInputStream();
            throw new org.omg.CORBA.MARSHAL(e.getId());
        } catch (org.omg.CORBA.portable.RemarshalException e) {
            return listIsdnTrunks(dynamicAttributes, allowed, denied, trunks,
                    einfo);
        } finally {
            _releaseReply(_in);
        }
    } // listIsdnTrunks()

    /**
     * Sends the whole trunks array as a single sequence. The reply holds a long result and a
     * sequence of errors rather than the single ErrorInfo that the list calls return.
     */
    public int assignTrunk(TrunkInfo[] trunks,
            ErrorInfoSeqHolder eseq) {
        InputStream _in = null;

        try {
            org.omg.CORBA.portable.OutputStream _out = null;

            _out = _request(_TrunkMgrStub.operationNames[7], true);
            se.elnolia.sea.webrasc.intsmt.config.TrunkInfoSeqHelper.write(_out,
                    trunks);
            _in = _invoke(_out);

            int _result = _in.read_long();
            eseq.value = ErrorInfoSeqHelper.read(_in);

            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException e) {
            _in = e.getInputStream();
            throw new org.omg.CORBA.MARSHAL(e.getId());
        } catch (org.omg.CORBA.portable.RemarshalException e) {
            return assignTrunk(trunks, eseq);
        } finally {
            _releaseReply(_in);
        }
    } // assignTrunk()

    /**
     * Writes three in-arguments in the order config, trunk names, success. success only goes out
     * in the request and is never read back from the reply, so any change the server makes to it
     * is not visible in the caller's array.
     */
    public int copyTrunk(TrunkInfo config, String[] trunks,
            TrunkInfo[] success,
            ErrorInfoSeqHolder eseq) {
        InputStream _in = null;

        try {
            org.omg.CORBA.portable.OutputStream _out = null;

            _out = _request(_TrunkMgrStub.operationNames[1], true);
            se.elnolia.sea.webrasc.intsmt.config.TrunkInfoHelper.write(_out,
                    config);
            se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.write(_out,
                    trunks);
            se.elnolia.sea.webrasc.intsmt.config.TrunkInfoSeqHelper.write(_out,
                    success);
            _in = _invoke(_out);

            int _result = _in.read_long();
            eseq.value = ErrorInfoSeqHelper.read(_in);

            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException e) {
            _in = e.getInputStream();
            throw new org.omg.CORBA.MARSHAL(e.getId());
        } catch (org.omg.CORBA.portable.RemarshalException e) {
            return copyTrunk(config, trunks, success, eseq);
        } finally {
            _releaseReply(_in);
        }
    } // copyTrunk()

    /**
     * Sends the config record followed by the attr name sequence, under index 30. The reply gives
     * a long result and an error sequence in eseq.
     */
    public int copyAllTrunk(TrunkInfo config, String[] attr,
            ErrorInfoSeqHolder eseq) {
        InputStream _in = null;

        try {
            org.omg.CORBA.portable.OutputStream _out = null;

            _out = _request(_TrunkMgrStub.operationNames[30], true);
            se.elnolia.sea.webrasc.intsmt.config.TrunkInfoHelper.write(_out,
                    config);
            se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.write(_out, attr);
            _in = _invoke(_out);

            int _result = _in.read_long();
            eseq.value = ErrorInfoSeqHelper.read(_in);

            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException e) {
            _in = e.getInputStream();
            throw new org.omg.CORBA.MARSHAL(e.getId());
        } catch (org.omg.CORBA.portable.RemarshalException e) {
            return copyAllTrunk(config, attr, eseq);
        } finally {
            _releaseReply(_in);
        }
    } // copyAllTrunk()

    /**
     * The copy methods from here through copySameIT share one layout: a TrunkInfo config, then a
     * sequence of trunk names, answered by a long result and an error sequence. This one uses
     * index 16.
     */
    public int copyAnalogTrunk(TrunkInfo config, String[] trunks,
            ErrorInfoSeqHolder eseq) {
        InputStream _in = null;

        try {
            org.omg.CORBA.portable.OutputStream _out = null;

            _out = _request(_TrunkMgrStub.operationNames[16], true);
            se.elnolia.sea.webrasc.intsmt.config.TrunkInfoHelper.write(_out,
                    config);
            se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.write(_out,
                    trunks);
            _in = _invoke(_out);

            int _result = _in.read_long();
            eseq.value = ErrorInfoSeqHelper.read(_in);

            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException e) {
            _in = e.getInputStream();
            throw new org.omg.CORBA.MARSHAL(e.getId());
        } catch (org.omg.CORBA.portable.RemarshalException e) {
            return copyAnalogTrunk(config, trunks, eseq);
        } finally {
            _releaseReply(_in);
        }
    } // copyAnalogTrunk()

    /**
     * Uses the shared copy layout under index 18.
     */
    public int copyCasTrunk(TrunkInfo config, String[] trunks,
            ErrorInfoSeqHolder eseq) {
        InputStream _in = null;

        try {
            org.omg.CORBA.portable.OutputStream _out = null;

            _out = _request(_TrunkMgrStub.operationNames[18], true);
            se.elnolia.sea.webrasc.intsmt.config.TrunkInfoHelper.write(_out,
                    config);
            se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.write(_out,
                    trunks);
            _in = _invoke(_out);

            int _result = _in.read_long();
            eseq.value = ErrorInfoSeqHelper.read(_in);

            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException e) {
            _in = e.getInputStream();
            throw new org.omg.CORBA.MARSHAL(e.getId());
        } catch (org.omg.CORBA.portable.RemarshalException e) {
            return copyCasTrunk(config, trunks, eseq);
        } finally {
            _releaseReply(_in);
        }
    } // copyCasTrunk()

    /**
     * Uses the shared copy layout under index 4.
     */
    public int copyIsdnTrunk(TrunkInfo config, String[] trunks,
            ErrorInfoSeqHolder eseq) {
        InputStream _in = null;

        try {
            org.omg.CORBA.portable.OutputStream _out = null;

            _out = _request(_TrunkMgrStub.operationNames[4], true);
            se.elnolia.sea.webrasc.intsmt.config.TrunkInfoHelper.write(_out,
                    config);
            se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.write(_out,
                    trunks);
            _in = _invoke(_out);

            int _result = _in.read_long();
            eseq.value = ErrorInfoSeqHelper.read(_in);

            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException e) {
            _in = e.getInputStream();
            throw new org.omg.CORBA.MARSHAL(e.getId());
        } catch (org.omg.CORBA.portable.RemarshalException e) {
            return copyIsdnTrunk(config, trunks, eseq);
        } finally {
            _releaseReply(_in);
        }
    } // copyIsdnTrunk()

    /**
     * Uses the shared copy layout under index 8.
     */
    public int copyIsdnBaTrunk(TrunkInfo config, String[] trunks,
            ErrorInfoSeqHolder eseq) {
        InputStream _in = null;

        try {
            org.omg.CORBA.portable.OutputStream _out = null;

            _out = _request(_TrunkMgrStub.operationNames[8], true);
            se.elnolia.sea.webrasc.intsmt.config.TrunkInfoHelper.write(_out,
                    config);
            se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.write(_out,
                    trunks);
            _in = _invoke(_out);

            int _result = _in.read_long();
            eseq.value = ErrorInfoSeqHelper.read(_in);

            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException e) {
            _in = e.getInputStream();
            throw new org.omg.CORBA.MARSHAL(e.getId());
        } catch (org.omg.CORBA.portable.RemarshalException e) {
            return copyIsdnBaTrunk(config, trunks, eseq);
        } finally {
            _releaseReply(_in);
        }
    } // copyIsdnBaTrunk()

    /**
     * Uses the shared copy layout under index 10.
     */
    public int copyIsdnPraTrunk(TrunkInfo config, String[] trunks,
            ErrorInfoSeqHolder eseq) {
        InputStream _in = null;

        try {
            org.omg.CORBA.portable.OutputStream _out = null;

            _out = _request(_TrunkMgrStub.operationNames[10], true);
            se.elnolia.sea.webrasc.intsmt.config.TrunkInfoHelper.write(_out,
                    config);
            se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.write(_out,
                    trunks);
            _in = _invoke(_out);

            int _result = _in.read_long();
            eseq.value = ErrorInfoSeqHelper.read(_in);

            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException e) {
            _in = e.getInputStream();
            throw new org.omg.CORBA.MARSHAL(e.getId());
        } catch (org.omg.CORBA.portable.RemarshalException e) {
            return copyIsdnPraTrunk(config, trunks, eseq);
        } finally {
            _releaseReply(_in);
        }
    } // copyIsdnPraTrunk()

    /**
     * Uses the shared copy layout under index 19.
     */
    public int copyIPTrunk(TrunkInfo config, String[] trunks,
            ErrorInfoSeqHolder eseq) {
        InputStream _in = null;

        try {
            org.omg.CORBA.portable.OutputStream _out = null;

            _out = _request(_TrunkMgrStub.operationNames[19], true);
            se.elnolia.sea.webrasc.intsmt.config.TrunkInfoHelper.write(_out,
                    config);
            se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.write(_out,
                    trunks);
            _in = _invoke(_out);

            int _result = _in.read_long();
            eseq.value = ErrorInfoSeqHelper.read(_in);

            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException e) {
            _in = e.getInputStream();
            throw new org.omg.CORBA.MARSHAL(e.getId());
        } catch (org.omg.CORBA.portable.RemarshalException e) {
            return copyIPTrunk(config, trunks, eseq);
        } finally {
            _releaseReply(_in);
        }
    } // copyIPTrunk()

    /**
     * Uses the shared copy layout under index 27.
     */
    public int copyCardTrunk(TrunkInfo config, String[] trunks,
            ErrorInfoSeqHolder eseq) {
        InputStream _in = null;

        try {
            org.omg.CORBA.portable.OutputStream _out = null;

            _out = _request(_TrunkMgrStub.operationNames[27], true);
            se.elnolia.sea.webrasc.intsmt.config.TrunkInfoHelper.write(_out,
                    config);
            se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.write(_out,
                    trunks);
            _in = _invoke(_out);

            int _result = _in.read_long();
            eseq.value = ErrorInfoSeqHelper.read(_in);

            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException e) {
            _in = e.getInputStream();
            throw new org.omg.CORBA.MARSHAL(e.getId());
        } catch (org.omg.CORBA.portable.RemarshalException e) {
            return copyCardTrunk(config, trunks, eseq);
        } finally {
            _releaseReply(_in);
        }
    } // copyCardTrunk()

    /**
     * Uses the shared copy layout under index 26, the last method to use it.
     */
    public int copySameIT(TrunkInfo config, String[] trunks,
            ErrorInfoSeqHolder eseq) {
        InputStream _in = null;

        try {
            org.omg.CORBA.portable.OutputStream _out = null;

            _out = _request(_TrunkMgrStub.operationNames[26], true);
            se.elnolia.sea.webrasc.intsmt.config.TrunkInfoHelper.write(_out,
                    config);
            se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.write(_out,
                    trunks);
            _in = _invoke(_out);

            int _result = _in.read_long();
            eseq.value = ErrorInfoSeqHelper.read(_in);

            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException e) {
            _in = e.getInputStream();
            throw new org.omg.CORBA.MARSHAL(e.getId());
        } catch (org.omg.CORBA.portable.RemarshalException e) {
            return copySameIT(config, trunks, eseq);
        } finally {
            _releaseReply(_in);
        }
    } // copySameIT()

    /**
     * Sends no arguments, so the request body is empty apart from its header. The reply is read
     * like that of the trunk list calls: the result, then the sequence, then one ErrorInfo.
     */
    public int listIT(TrunkInfoSeqHolder trunks,
            ErrorInfoHolder einfo) {
        InputStream _in = null;

        try {
            org.omg.CORBA.portable.OutputStream _out = null;

            _out = _request(_TrunkMgrStub.operationNames[24], true);
            _in = _invoke(_out);

            int _result = _in.read_long();
            trunks.value = TrunkInfoSeqHelper.read(_in);
            einfo.value = ErrorInfoHelper.read(_in);

            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException e) {
            _in = e.getInputStream();
            throw new org.omg.CORBA.MARSHAL(e.getId());
        } catch (org.omg.CORBA.portable.RemarshalException e) {
            return listIT(trunks, einfo);
        } finally {
            _releaseReply(_in);
        }
    } // listIT()

    /**
     * Mirrors assignTrunk, sending the it array as one TrunkInfo sequence under index 14 and
     * reading the result and an error sequence.
     */
    public int assignIT(TrunkInfo[] it,
            ErrorInfoSeqHolder eseq) {
        InputStream _in = null;

        try {
            org.omg.CORBA.portable.OutputStream _out = null;

            _out = _request(_TrunkMgrStub.operationNames[14], true);
            se.elnolia.sea.webrasc.intsmt.config.TrunkInfoSeqHelper.write(_out,
                    it);
            _in = _invoke(_out);

            int _result = _in.read_long();
            eseq.value = ErrorInfoSeqHelper.read(_in);

            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException e) {
            _in = e.getInputStream();
            throw new org.omg.CORBA.MARSHAL(e.getId());
        } catch (org.omg.CORBA.portable.RemarshalException e) {
            return assignIT(it, eseq);
        } finally {
            _releaseReply(_in);
        }
    } // assignIT()

    /**
     * The reply contains only a boolean, with no status code and no error record. A remote failure
     * therefore shows up only as a thrown system exception. The other has-methods and canModify
     * follow the same pattern.
     */
    public boolean hasTrunks() {
        InputStream _in = null;

        try {
            org.omg.CORBA.portable.OutputStream _out = null;

            _out = _request(_TrunkMgrStub.operationNames[13], true);
            _in = _invoke(_out);

            boolean _result = _in.read_boolean();

            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException e) {
            _in = e.getInputStream();
            throw new org.omg.CORBA.MARSHAL(e.getId());
        } catch (org.omg.CORBA.portable.RemarshalException e) {
            return hasTrunks();
        } finally {
            _releaseReply(_in);
        }
    } // hasTrunks()

    /**
     * Takes a boolean-only reply, under index 9.
     */
    public boolean hasIsdnTrunks() {
        InputStream _in = null;

        try {
            org.omg.CORBA.portable.OutputStream _out = null;

            _out = _request(_TrunkMgrStub.operationNames[9], true);
            _in = _invoke(_out);

            boolean _result = _in.read_boolean();

            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException e) {
            _in = e.getInputStream();
            throw new org.omg.CORBA.MARSHAL(e.getId());
        } catch (org.omg.CORBA.portable.RemarshalException e) {
            return hasIsdnTrunks();
        } finally {
            _releaseReply(_in);
        }
    } // hasIsdnTrunks()

    /**
     * Takes a boolean-only reply, under index 21.
     */
    public boolean hasAnalogTrunks() {
        InputStream _in = null;

        try {
            org.omg.CORBA.portable.OutputStream _out = null;

            _out = _request(_TrunkMgrStub.operationNames[21], true);
            _in = _invoke(_out);

            boolean _result = _in.read_boolean();

            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException e) {
            _in = e.getInputStream();
            throw new org.omg.CORBA.MARSHAL(e.getId());
        } catch (org.omg.CORBA.portable.RemarshalException e) {
            return hasAnalogTrunks();
        } finally {
            _releaseReply(_in);
        }
    } // hasAnalogTrunks()

    /**
     * Takes a boolean-only reply, under index 29.
     */
    public boolean hasCasTrunks() {
        InputStream _in = null;

        try {
            org.omg.CORBA.portable.OutputStream _out = null;

            _out = _request(_TrunkMgrStub.operationNames[29], true);
            _in = _invoke(_out);

            boolean _result = _in.read_boolean();

            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException e) {
            _in = e.getInputStream();
            throw new org.omg.CORBA.MARSHAL(e.getId());
        } catch (org.omg.CORBA.portable.RemarshalException e) {
            return hasCasTrunks();
        } finally {
            _releaseReply(_in);
        }
    } // hasCasTrunks()

    /**
     * Takes a boolean-only reply, under index 12.
     */
    public boolean hasIPTrunks() {
        InputStream _in = null;

        try {
            org.omg.CORBA.portable.OutputStream _out = null;

            _out = _request(_TrunkMgrStub.operationNames[12], true);
            _in = _invoke(_out);

            boolean _result = _in.read_boolean();

            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException e) {
            _in = e.getInputStream();
            throw new org.omg.CORBA.MARSHAL(e.getId());
        } catch (org.omg.CORBA.portable.RemarshalException e) {
            return hasIPTrunks();
        } finally {
            _releaseReply(_in);
        }
    } // hasIPTrunks()

    /**
     * Takes no arguments and reads a long result, then an X25 info sequence into x25s, then one
     * ErrorInfo into einfo.
     */
    public int listX25(
            X25InfoSeqHolder x25s,
            ErrorInfoHolder einfo) {
        InputStream _in = null;

        try {
            org.omg.CORBA.portable.OutputStream _out = null;

            _out = _request(_TrunkMgrStub.operationNames[23], true);
            _in = _invoke(_out);

            int _result = _in.read_long();
            x25s.value = X25InfoSeqHelper.read(_in);
            einfo.value = ErrorInfoHelper.read(_in);

            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException e) {
            _in = e.getInputStream();
            throw new org.omg.CORBA.MARSHAL(e.getId());
        } catch (org.omg.CORBA.portable.RemarshalException e) {
            return listX25(x25s, einfo);
        } finally {
            _releaseReply(_in);
        }
    } // listX25()

    /**
     * Writes the single attribute name as an IDL string. The reply gives the result, the matching
     * AttVal in val, and one ErrorInfo.
     */
    public int getAttribute(String name,
            AttValHolder val,
            ErrorInfoHolder einfo) {
        InputStream _in = null;

        try {
            org.omg.CORBA.portable.OutputStream _out = null;

            _out = _request(_TrunkMgrStub.operationNames[15], true);
            _out.write_string(name);
            _in = _invoke(_out);

            int _result = _in.read_long();
            val.value = AttValHelper.read(_in);
            einfo.value = ErrorInfoHelper.read(_in);

            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException e) {
            _in = e.getInputStream();
            throw new org.omg.CORBA.MARSHAL(e.getId());
        } catch (org.omg.CORBA.portable.RemarshalException e) {
            return getAttribute(name, val, einfo);
        } finally {
            _releaseReply(_in);
        }
    } // getAttribute()

    /**
     * Sends the names as one string sequence. The reply returns all the values together as one
     * AttVal sequence plus a single ErrorInfo, not one error per name.
     */
    public int getAttributes(String[] names,
            AttValSeqHolder vals,
            ErrorInfoHolder einfo) {
        InputStream _in = null;

        try {
            org.omg.CORBA.portable.OutputStream _out = null;

            _out = _request(_TrunkMgrStub.operationNames[17], true);
            se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.write(_out,
                    names);
            _in = _invoke(_out);

            int _result = _in.read_long();
            vals.value = AttValSeqHelper.read(_in);
            einfo.value = ErrorInfoHelper.read(_in);

            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException e) {
            _in = e.getInputStream();
            throw new org.omg.CORBA.MARSHAL(e.getId());
        } catch (org.omg.CORBA.portable.RemarshalException e) {
            return getAttributes(names, vals, einfo);
        } finally {
            _releaseReply(_in);
        }
    } // getAttributes()

    /**
     * Takes no arguments, under index 0, and fills allAttributes with the returned AttVal sequence
     * before reading the error record.
     */
    public int getAllAttributes(
            AttValSeqHolder allAttributes,
            ErrorInfoHolder einfo) {
        InputStream _in = null;

        try {
            org.omg.CORBA.portable.OutputStream _out = null;

            _out = _request(_TrunkMgrStub.operationNames[0], true);
            _in = _invoke(_out);

            int _result = _in.read_long();
            allAttributes.value = AttValSeqHelper.read(_in);
            einfo.value = ErrorInfoHelper.read(_in);

            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException e) {
            _in = e.getInputStream();
            throw new org.omg.CORBA.MARSHAL(e.getId());
        } catch (org.omg.CORBA.portable.RemarshalException e) {
            return getAllAttributes(allAttributes, einfo);
        } finally {
            _releaseReply(_in);
        }
    } // getAllAttributes()

    /**
     * Sends one AttVal and reads back only the long result and a single ErrorInfo. No updated
     * value is returned.
     */
    public int setAttribute(
            AttVal attr,
            ErrorInfoHolder einfo) {
        InputStream _in = null;

        try {
            org.omg.CORBA.portable.OutputStream _out = null;

            _out = _request(_TrunkMgrStub.operationNames[20], true);
            AttValHelper.write(_out, attr);
            _in = _invoke(_out);

            int _result = _in.read_long();
            einfo.value = ErrorInfoHelper.read(_in);

            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException e) {
            _in = e.getInputStream();
            throw new org.omg.CORBA.MARSHAL(e.getId());
        } catch (org.omg.CORBA.portable.RemarshalException e) {
            return setAttribute(attr, einfo);
        } finally {
            _releaseReply(_in);
        }
    } // setAttribute()

    /**
     * Despite its name, einfo is a sequence holder here. The reply carries one error list for the
     * whole batch of attributes.
     */
    public int setAttributes(AttVal[] attrs,
            ErrorInfoSeqHolder einfo) {
        InputStream _in = null;

        try {
            org.omg.CORBA.portable.OutputStream _out = null;

            _out = _request(_TrunkMgrStub.operationNames[11], true);
            se.elnolia.sea.webrasc.intsmt.config.AttValSeqHelper.write(_out,
                    attrs);
            _in = _invoke(_out);

            int _result = _in.read_long();
            einfo.value = ErrorInfoSeqHelper.read(_in);

            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException e) {
            _in = e.getInputStream();
            throw new org.omg.CORBA.MARSHAL(e.getId());
        } catch (org.omg.CORBA.portable.RemarshalException e) {
            return setAttributes(attrs, einfo);
        } finally {
            _releaseReply(_in);
        }
    } // setAttributes()

    /**
     * Writes four in-arguments in order: path, the dynamic flag, the id sequence, and then
     * progress as an object reference through its helper. The reply is only the long result, so
     * there are no holders to fill.
     */
    public int dump(String path, boolean dynamic, String[] ids,
            ProgressIndicator progress) {
        InputStream _in = null;

        try {
            org.omg.CORBA.portable.OutputStream _out = null;

            _out = _request(_TrunkMgrStub.operationNames[22], true);
            _out.write_string(path);
            _out.write_boolean(dynamic);
            se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.write(_out, ids);
            ProgressIndicatorHelper.write(_out, progress);
            _in = _invoke(_out);

            int _result = _in.read_long();

            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException e) {
            _in = e.getInputStream();
            throw new org.omg.CORBA.MARSHAL(e.getId());
        } catch (org.omg.CORBA.portable.RemarshalException e) {
            return dump(path, dynamic, ids, progress);
        } finally {
            _releaseReply(_in);
        }
    } // dump()

    /**
     * Takes a boolean-only reply, under index 6.
     */
    public boolean canModify() {
        InputStream _in = null;

        try {
            org.omg.CORBA.portable.OutputStream _out = null;

            _out = _request(_TrunkMgrStub.operationNames[6], true);
            _in = _invoke(_out);

            boolean _result = _in.read_boolean();

            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException e) {
            _in = e.getInputStream();
            throw new org.omg.CORBA.MARSHAL(e.getId());
        } catch (org.omg.CORBA.portable.RemarshalException e) {
            return canModify();
        } finally {
            _releaseReply(_in);
        }
    } // canModify()

    /**
     * Lists the two repository ids that _ids reports. They are built by the same two decoding
     * steps as the operation names.
     */
    private static String[] repositoryIds = {
            xorChars(decodeString("")),
            xorChars(decodeString(""))};

    /**
     * Returns a clone so that callers cannot change the shared static array that every instance
     * reports.
     */
    @Override
    public String[] _ids() {
        return (String[]) repositoryIds.clone();
    }

    /**
     * Rebuilds the stub from a stringified object reference written by writeObject. It takes the
     * delegate of the freshly resolved object, so this instance talks to the same remote object.
     */
    private void readObject(java.io.ObjectInputStream s) throws java.io.IOException {
        String str = s.readUTF();
        // Each call to ORB.init with these arguments creates a new ORB, which uses default
        // settings because no arguments or properties are given.
        org.omg.CORBA.Object obj = org.omg.CORBA.ORB.init((String[]) null,
                (java.util.Properties) null).string_to_object(str);
        // The cast assumes that string_to_object returns an ObjectImpl. Only its delegate is kept,
        // and the resolved object itself is discarded.
        org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
        _set_delegate(delegate);
    }

    /**
     * Stores only the stringified reference, using the ORB's object_to_string, so none of the
     * stub's Java fields are serialized. writeUTF throws UTFDataFormatException if the encoded
     * string is longer than 65535 bytes.
     */
    private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException {
        String str = org.omg.CORBA.ORB.init((String[]) null,
                (java.util.Properties) null).object_to_string(this);
        s.writeUTF(str);
    }

    // First decoding step: a single-character input has that character xored with 0x68.
    private static char[] decodeString(String input) {
        // toCharArray returns a new array, so the in-place change below leaves the input string
        // untouched.
        char[] in = input.toCharArray();
        int c = in.length;
        // Only a single-character input is changed. Inputs of any other length pass through
        // unchanged and go straight to xorChars.
        if (c == 1) {
            switch (c) {
                case 1: {
                    in[0] = (char) (in[0] ^ 0x68);
                    break;
                }
                default: {
                    while (true) {
                    }
                }
            }
        }
        return in;
    }

    // Second decoding step: xors every character with a five-byte repeating key.
    private static String xorChars(char[] s) {
        // Overwrites the array passed in and then builds the string from it. The key is chosen by
        // position modulo five: for example, index 7 gives 7 % 5 = 2, so m is 97, and indices 4
        // and 9 fall to the default, 104.
        int l = s.length;
        for (int i = 0; i < l; i++) {
            char c = s[i];
            int m;
            switch (i % 5) {
                case 0: {
                    m = 11;
                    break;
                }
                case 1: {
                    m = 37;
                    break;
                }
                case 2: {
                    m = 97;
                    break;
                }
                case 3: {
                    m = 62;
                    break;
                }
                default: {
                    m = 104;
                    break;
                }
            }
            // Every key value is below 256, so only the low eight bits of each character change.
            // Applying the same key again at the same position restores the original character.
            s[i] = (char) (c ^ m);
        }
        // intern returns the pooled instance, so every call that produces equal text returns the
        // same String object.
        return (new String(s)).intern();
    } // xorChars()
}
