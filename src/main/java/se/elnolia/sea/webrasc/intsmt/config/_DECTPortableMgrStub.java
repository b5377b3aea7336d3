/*
 * Client-side CORBA stub that forwards each DECTPortableMgr call to a remote object through the
 * ObjectImpl delegate. Every method follows the same pattern: open a request under a name taken
 * from operationNames, write the arguments in order, invoke, then read the return value followed
 * by any out-parameters into the caller's holders. A server-raised ApplicationException is turned
 * into a MARSHAL carrying its repository id, and a RemarshalException resends the call by
 * recursion. Java serialization stores the stub as a stringified object reference and restores it
 * by rebinding the delegate. Operation names and repository ids are built once, when the class
 * initializes, by passing literals through two XOR character transforms.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

import se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper;

/**
 * Holds no state of its own; every call goes through the delegate, which is set by the ORB or by
 * readObject.
 */
public class _DECTPortableMgrStub extends ObjectImpl implements DECTPortableMgr
{
    /**
     * Sends no arguments; the reply holds the int result and then the portable info sequence, read
     * in that order because the reply stream is positional.
     */
    public int getPortableInfo(DECTPortableInfoSeqHolder dctPortableInfoSeq)
    {
	InputStream lIn = null;
	try {
	    OutputStream outs = _request(operationNames[5], true);
	    lIn = _invoke(outs);
	    int _result = lIn.read_long();
	    dctPortableInfoSeq.value = DECTPortableInfoSeqHelper.read(lIn);
	    return _result;
	} catch(ApplicationException ex) {
	    // Assigning the exception's stream to lIn lets the finally block release it; the user
	    // exception body is never read, only its id is passed on in the MARSHAL.
	    lIn = ex.getInputStream();
	    String id = ex.getId();
	    throw new MARSHAL(id);
	} catch (RemarshalException ex) {
	    // The ORB asks for the request to be sent again, so the whole call is rebuilt with the
	    // same arguments, including a fresh request.
	    return getPortableInfo(dctPortableInfoSeq);
	} finally {
	    // Runs on success, on MARSHAL and after a recursive retry, so each reply stream obtained
	    // in this frame is released exactly once here.
	    _releaseReply(lIn);
	}
    }

    /**
     * Arguments go out in declaration order: the two booleans, then the progress indicator
     * reference; the server reads them in that same order.
     */
    public int syncNumbers(boolean firstOption, boolean secondOption, ProgressIndicator prog)
    {
	InputStream lIn = null;
	try {
	    OutputStream outs = _request(operationNames[0], true);
	    outs.write_boolean(firstOption);
	    outs.write_boolean(secondOption);
	    ProgressIndicatorHelper.write(outs, prog);
	    lIn = _invoke(outs);
	    int _result = lIn.read_long();
	    return _result;
	} catch(ApplicationException ex) {          
	    lIn = ex.getInputStream();
	    String id = ex.getId();
	    throw new MARSHAL(id);
	} catch (RemarshalException ex) {
	    return syncNumbers(firstOption,secondOption,prog);
	} finally {
	    _releaseReply(lIn);
	}
    }
    
    /**
     * The reply carries the int result, then the subscription id, then the result string; the
     * holders are filled only when the call returns normally.
     */
    public int subscribe(String cbRef, String filter, StringHolder id, StringHolder resultString) {
	InputStream lIn = null;
	try {
	    OutputStream outs = _request(operationNames[3], true);
	    outs.write_string(cbRef);
	    outs.write_string(filter);
	    lIn = _invoke(outs);
	    int _result = lIn.read_long();
	    id.value = lIn.read_string();
	    resultString.value = lIn.read_string();
	    return _result;
	} catch(ApplicationException ex) {          
	    lIn = ex.getInputStream();
	    // Named id2 because the parameter id is already in scope.
	    String id2 = ex.getId();
	    throw new MARSHAL(id2);
	} catch (RemarshalException ex) {
	    return subscribe(cbRef,filter,id,resultString);
	} finally {
	    _releaseReply(lIn);
	}
    }

    /**
     * Sends the id as a string and returns only the int result.
     */
    public int unsubscribe(String id) {
	InputStream lIn = null;
	try {
	    OutputStream outs = _request(operationNames[1], true);
	    outs.write_string(id);
	    lIn = _invoke(outs);
	    int _result = lIn.read_long();
	    return _result;
	} catch(ApplicationException ex) {          
	    lIn = ex.getInputStream();
	    String id2 = ex.getId();
	    throw new MARSHAL(id2);
	} catch (RemarshalException ex) {
	    return unsubscribe(id);
	} finally {
	    _releaseReply(lIn);
	}
    }

    /**
     * Fills both holders from the reply: one attribute value and one error info, after the int
     * result.
     */
    public int getAttribute(String id, AttValHolder attval, ErrorInfoHolder errorInfo) {
	InputStream lIn = null;
	try {
	    OutputStream outs = _request(operationNames[2], true);
	    outs.write_string(id);
	    lIn = _invoke(outs);
	    int _result = lIn.read_long();
	    attval.value = AttValHelper.read(lIn);
	    errorInfo.value = ErrorInfoHelper.read(lIn);
	    return _result;
	} catch(ApplicationException ex) {          
	    lIn = ex.getInputStream();
	    String id2 = ex.getId();
	    throw new MARSHAL(id2);
	} catch (RemarshalException ex) {
	    return getAttribute(id,attval,errorInfo);
	} finally {
	    _releaseReply(lIn);
	}
    }
    
    /**
     * The id array goes out as a string sequence, and the reply brings a sequence of attribute
     * values with a single error info.
     */
    public int getAttributes(String[] id, AttValSeqHolder attval, ErrorInfoHolder errorInfo) {
	InputStream lIn = null;
	try {
	    OutputStream outs = _request(operationNames[6], true);
	    StrSeqHelper.write(outs, id);
	    lIn = _invoke(outs);
	    int _result = lIn.read_long();
	    attval.value = AttValSeqHelper.read(lIn);
	    errorInfo.value = ErrorInfoHelper.read(lIn);
	    return _result;
	} catch(ApplicationException ex) {          
	    lIn = ex.getInputStream();
	    String id2 = ex.getId();
	    throw new MARSHAL(id2);
	} catch (RemarshalException ex) {
	    return getAttributes(id,attval,errorInfo);
	} finally {
	    _releaseReply(lIn);
	}
    }
    
    /**
     * Same reply layout as getAttributes but sends no arguments.
     */
    public int getAllAttributes(AttValSeqHolder attval, ErrorInfoHolder errorInfo) {
	InputStream lIn = null;
	try {
	    OutputStream outs = _request(operationNames[8], true);
	    lIn = _invoke(outs);
	    int _result = lIn.read_long();
	    attval.value = AttValSeqHelper.read(lIn);
	    errorInfo.value = ErrorInfoHelper.read(lIn);
	    return _result;
	} catch(ApplicationException ex) {          
	    lIn = ex.getInputStream();
	    String id = ex.getId();
	    throw new MARSHAL(id);
	} catch (RemarshalException ex) {
	    return getAllAttributes(attval,errorInfo);
	} finally {
	    _releaseReply(lIn);
	}
    }

    /**
     * Unlike setAttributes, the reply holds one error info rather than a sequence.
     */
    public int setAttribute(AttVal attval, ErrorInfoHolder errorInfo) {
	InputStream lIn = null;
	try {
	    OutputStream outs = _request(operationNames[4], true);
	    AttValHelper.write(outs, attval);
	    lIn = _invoke(outs);
	    int _result = lIn.read_long();
	    errorInfo.value = ErrorInfoHelper.read(lIn);
	    return _result;
	} catch(ApplicationException ex) {          
	    lIn = ex.getInputStream();
	    String id2 = ex.getId();
	    throw new MARSHAL(id2);
	} catch (RemarshalException ex) {
	    return setAttribute(attval,errorInfo);
	} finally {
	    _releaseReply(lIn);
	}
    }

    public int setAttributes(AttVal[] attval, ErrorInfoSeqHolder errorInfo) {
	InputStream lIn = null;
	try {
	    OutputStream outs = _request(operationNames[9], true);
	    AttValSeqHelper.write(outs, attval);
	    lIn = _invoke(outs);
	    int _result = lIn.read_long();
	    errorInfo.value = ErrorInfoSeqHelper.read(lIn);
	    return _result;
	} catch(ApplicationException ex) {          
	    lIn = ex.getInputStream();
	    String id2 = ex.getId();
	    throw new MARSHAL(id2);
	} catch (RemarshalException ex) {
	    return setAttributes(attval,errorInfo);
	} finally {
	    _releaseReply(lIn);
	}
    }

    /**
     * The only operation whose reply is a boolean rather than an int.
     */
    public boolean canModify() {
	InputStream lIn = null;
	try {
	    OutputStream outs = _request(operationNames[7], true);
	    lIn = _invoke(outs);
	    boolean _result = lIn.read_boolean();
	    return _result;
	} catch(ApplicationException ex) {          
	    lIn = ex.getInputStream();
	    String id = ex.getId();
	    throw new MARSHAL(id);
	} catch (RemarshalException ex) {
	    return canModify();
	} finally {
	    _releaseReply(lIn);
	}
    }

    /**
     * Writes file name, compress flag, profile id sequence and progress reference in that order.
     */
    public int dump(String fileName, boolean compress, String[] profileIds, ProgressIndicator prog) {
	InputStream lIn = null;
	try {
	    OutputStream outs = _request(operationNames[10], true);
	    outs.write_string(fileName);
	    outs.write_boolean(compress);
	    StrSeqHelper.write(outs, profileIds);
	    ProgressIndicatorHelper.write(outs, prog);
	    lIn = _invoke(outs);
	    int _result = lIn.read_long();
	    return _result;
	} catch(ApplicationException ex) {          
	    lIn = ex.getInputStream();
	    String id2 = ex.getId();
	    throw new MARSHAL(id2);
	} catch (RemarshalException ex) {
	    return dump(fileName,compress,profileIds,prog);
	} finally {
	    _releaseReply(lIn);
	}
    }

    // Constructor

    public _DECTPortableMgrStub() {
    }
    
    /**
     * Returns a clone so callers cannot change the shared static array.
     */
    @Override
    public String[] _ids() {
	return (String[])__ids.clone();
    }
    
    /**
     * Reads back the string written by writeObject, resolves it through an ORB created with no
     * arguments or properties, and adopts that object's delegate so this stub reaches the same
     * remote object; the cast expects the resolved object to be an ObjectImpl.
     */
    private void readObject(ObjectInputStream s) throws IOException {
	String str = s.readUTF();
	String[] args = null;
	Properties props = null;
	org.omg.CORBA.Object obj = ORB.init(args, props).string_to_object(str);
	org.omg.CORBA.portable.Delegate delegate = ((ObjectImpl)obj)._get_delegate();
	_set_delegate(delegate);
    }
    /**
     * object_to_string needs this stub to already have a delegate.
     */
    private void writeObject(ObjectOutputStream s) throws IOException {
	String[] args = null;
	Properties props = null;
	String str = 
	    ORB.init(args, props).object_to_string(this);
	s.writeUTF(str);
    }
    /**
     * Repository ids returned by _ids, built during static initialization.
     */
    private static String[] __ids =
    {fromXorChars(toXorChars("")), 
     fromXorChars(toXorChars(""))};

    // First decoding stage: a one-char string gets its char XORed
    private static char[] toXorChars(String s) {
	char cArray[] = s.toCharArray();
	// Only a one-character string is changed in this stage; longer strings come back as their
	// plain char array.
	if (cArray.length == 1) {
	    cArray[0] ^= 124;
	}
	return cArray;
    }

    // Second decoding stage: XOR every char with a five-byte rolling key
    private static String fromXorChars(char[] cArray) {
	int i = 0;
	while (i < cArray.length) {
	    // The key slot is chosen by position modulo five, so indexes 0, 5 and 10 share one
	    // constant, and index 7 uses the case 2 constant.
	    switch (i % 5) {
	    case 0:
		cArray[i] ^= 84;break;
	    case 1:
		cArray[i] ^= 105;break;
	    case 2:
		cArray[i] ^= 5;break;
	    case 3:
		cArray[i] ^= 78;break;
	    default:
		cArray[i] ^= 124 ;break;
	    }
	    i++;
	}
	// Interning lets equal decoded names share one String instance.
	return (String)(new String(cArray)).intern();
    }

    /**
     * Each stub method picks its name by a fixed index: 0 syncNumbers, 1 unsubscribe, 2
     * getAttribute, 3 subscribe, 4 setAttribute, 5 getPortableInfo, 6 getAttributes, 7 canModify,
     * 8 getAllAttributes, 9 setAttributes, 10 dump; reordering entries would send requests under
     * the wrong name.
     */
    private static final String[] operationNames = {
	fromXorChars(toXorChars("")),
	fromXorChars(toXorChars("")),
	fromXorChars(toXorChars("")),
	fromXorChars(toXorChars("")),
	fromXorChars(toXorChars("")),
	fromXorChars(toXorChars("")),
	fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
	fromXorChars(toXorChars("")),
	fromXorChars(toXorChars("")),
	fromXorChars(toXorChars(""))
    };
}
