/*
 * Holds a FileDetailsRec array in a mutable Streamable so the ORB can read or write it in place,
 * and hands the encoding and the type code to FileDetailsSeqHelper.
 */
package se.elnolia.sea.webrasc.intsmt.access;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class FileDetailsSeqHolder implements Streamable{

    public FileDetailsRec value[] = null;

    public FileDetailsSeqHolder() {

    }

    public FileDetailsSeqHolder (FileDetailsRec[] initialValue) {
    	value = initialValue;
    }

    public void _read (InputStream i) {
      
    	// Replaces the reference outright, so any earlier array is dropped rather than filled.
    	value = FileDetailsSeqHelper.read(i);
    }

    public void _write (OutputStream o) {
        FileDetailsSeqHelper.write(o, value);
    }

    public TypeCode _type() {
    	return FileDetailsSeqHelper.type();
    }

}
