/*
 * Client-side CORBA proxy for a remote extension-management object: each public method turns its
 * Java arguments into a request, sends it through the ORB delegate inherited from ObjectImpl, and
 * unpacks the reply into a return value and caller-supplied holder objects. Every call follows the
 * same path: _request opens a request for the operation name taken from opNames, arguments are
 * marshalled in declaration order, _invoke blocks for the reply, results are read back in the
 * order the remote side writes them, and _releaseReply returns the stream in a finally block. The
 * static ids and opNames arrays are built once at class load by the two private decoding helpers
 * at the end. A serialized instance carries only a stringified object reference, rebuilt into a
 * delegate on deserialization.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

import se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;

/**
 * Calls only work once a delegate is attached, either by the ORB when the reference is narrowed or
 * by readObject below; ObjectImpl throws BAD_OPERATION from _get_delegate when none is set.
 */
public class _ExtensionMgrStub extends ObjectImpl implements ExtensionMgr {
   /**
    * Built at class load from decode(toChars(...)), as is opNames; both arrays are shared by all
    * instances and must be fully initialized before any remote call, which static initialization
    * guarantees. This array is only ever handed out as a copy by _ids().
    */
   private static String[] ids = { decode(toChars("")),
         decode(toChars("")) };

   // Operation names passed to _request, kept in encoded form
   private static String[] opNames = { decode(toChars("")), decode(toChars("")), decode(toChars("")),
         decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
         decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
         decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
         decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
         decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
         decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
         decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
         decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
         decode(toChars("")) };

   /**
    * Sends the three flags as CORBA booleans and reads back an int result, then the extension list
    * and one ErrorInfo, storing both into the caller's holders; any previous holder values are
    * overwritten.
    */
   public int
   listExtensions( boolean getOwn,
                   boolean getInherited,
                   boolean getAll,
                   ExtInfoSeqHolder extensions,
                   ErrorInfoHolder errInfo )
   {
      InputStream _in = null;
      try {
         // The index selects which remote operation runs; every method uses a different opNames
         // slot, so reordering that array silently redirects calls to other operations. The true
         // flag marks the request as expecting a reply.
         OutputStream _out = _request( opNames[12], true );
         _out.write_boolean( getOwn );
         _out.write_boolean( getInherited );
         _out.write_boolean( getAll );
         // Blocks until the remote reply arrives; the returned stream must be read in exactly the
         // order the remote side wrote it, or every later read is misaligned.
         _in = _invoke( _out );
         // read_long reads a 32-bit CORBA long, which maps onto Java int, so the status value is
         // read first, before the out parameters.
         int _result = _in.read_long();
         extensions.value = ExtInfoSeqHelper.read( _in );
         errInfo.value = ErrorInfoHelper.read( _in );
         return _result;
      } catch( ApplicationException _ex ) {
         // Keeping the exception's stream in _in lets the finally block release it, so an error
         // reply is cleaned up just like a normal one.
         _in = _ex.getInputStream();
         String _id = _ex.getId();
         // The interface declares no user exceptions, so any application-level exception from the
         // remote side is reported as a MARSHAL system exception carrying the exception's
         // repository id.
         throw new MARSHAL( _id );
      } catch( RemarshalException _rm ) {
         // The ORB signals RemarshalException when the request must be sent again, for example
         // after a location forward; the method calls itself with the same arguments, building a
         // fresh request each time, with no retry limit.
         return listExtensions(getOwn, getInherited, getAll, extensions, errInfo );      } finally {
         // Runs on success, on MARSHAL and after a retry returns, so each reply stream is handed
         // back to the ORB exactly once per attempt.
         _releaseReply( _in );
      }
   }

   /**
    * Same wire layout as listExtensions (three booleans in, int plus extension list plus one
    * ErrorInfo out); only the operation slot, 33, differs.
    */
   public int
   listAnalogExt( boolean getOwn,
                  boolean getInherited,
                  boolean getAll,
                  ExtInfoSeqHolder extensions,
                  ErrorInfoHolder errInfo )
   {
      InputStream _in = null;
      try {
         OutputStream _out = _request( opNames[33], true );
         _out.write_boolean( getOwn );
         _out.write_boolean( getInherited );
         _out.write_boolean( getAll );
         _in = _invoke( _out );
         int _result = _in.read_long();
         extensions.value = ExtInfoSeqHelper.read( _in );
         errInfo.value = ErrorInfoHelper.read( _in );
         return _result;
      } catch( ApplicationException _ex ) {
         _in = _ex.getInputStream();
         String _id = _ex.getId();
         throw new MARSHAL( _id );
      } catch( RemarshalException _rm ) {
         return listAnalogExt(getOwn, getInherited, getAll, extensions, errInfo );      } finally {
         _releaseReply( _in );
      }
   }

   /**
    * Identical request and reply shape to listExtensions, routed to operation slot 1.
    */
   public int
   listCordlessExt( boolean getOwn,
                    boolean getInherited,
                    boolean getAll,
                    ExtInfoSeqHolder extensions,
                    ErrorInfoHolder errInfo )
   {
      InputStream _in = null;
      try {
         OutputStream _out = _request( opNames[1], true );
         _out.write_boolean( getOwn );
         _out.write_boolean( getInherited );
         _out.write_boolean( getAll );
         _in = _invoke( _out );
         int _result = _in.read_long();
         extensions.value = ExtInfoSeqHelper.read( _in );
         errInfo.value = ErrorInfoHelper.read( _in );
         return _result;
      } catch( ApplicationException _ex ) {
         _in = _ex.getInputStream();
         String _id = _ex.getId();
         throw new MARSHAL( _id );
      } catch( RemarshalException _rm ) {
         return listCordlessExt(getOwn, getInherited, getAll, extensions, errInfo );      } finally {
         _releaseReply( _in );
      }
   }

   /**
    * Identical request and reply shape to listExtensions, routed to operation slot 11.
    */
   public int
   listDigitalExt( boolean getOwn,
                   boolean getInherited,
                   boolean getAll,
                   ExtInfoSeqHolder extensions,
                   ErrorInfoHolder errInfo )
   {
      InputStream _in = null;
      try {
         OutputStream _out = _request( opNames[11], true );
         _out.write_boolean( getOwn );
         _out.write_boolean( getInherited );
         _out.write_boolean( getAll );
         _in = _invoke( _out );
         int _result = _in.read_long();
         extensions.value = ExtInfoSeqHelper.read( _in );
         errInfo.value = ErrorInfoHelper.read( _in );
         return _result;
      } catch( ApplicationException _ex ) {
         _in = _ex.getInputStream();
         String _id = _ex.getId();
         throw new MARSHAL( _id );
      } catch( RemarshalException _rm ) {
         return listDigitalExt(getOwn, getInherited, getAll, extensions, errInfo );      } finally {
         _releaseReply( _in );
      }
   }

   /**
    * Identical request and reply shape to listExtensions, routed to operation slot 14.
    */
   public int
   listIPExt( boolean getOwn,
              boolean getInherited,
              boolean getAll,
              ExtInfoSeqHolder extensions,
              ErrorInfoHolder errInfo )
   {
      InputStream _in = null;
      try {
         OutputStream _out = _request( opNames[14], true );
         _out.write_boolean( getOwn );
         _out.write_boolean( getInherited );
         _out.write_boolean( getAll );
         _in = _invoke( _out );
         int _result = _in.read_long();
         extensions.value = ExtInfoSeqHelper.read( _in );
         errInfo.value = ErrorInfoHelper.read( _in );
         return _result;
      } catch( ApplicationException _ex ) {
         _in = _ex.getInputStream();
         String _id = _ex.getId();
         throw new MARSHAL( _id );
      } catch( RemarshalException _rm ) {
         return listIPExt(getOwn, getInherited, getAll, extensions, errInfo );      } finally {
         _releaseReply( _in );
      }
   }

   /**
    * The only list call with an extra leading argument: extType goes out first as an octet, then
    * the three flags, so the remote side reads the type before the booleans.
    */
   public int
   listSpecialExt( byte extType,
                   boolean getOwn,
                   boolean getInherited,
                   boolean getAll,
                   ExtInfoSeqHolder extensions,
                   ErrorInfoHolder errInfo )
   {
      InputStream _in = null;
      try {
         OutputStream _out = _request( opNames[25], true );
         // write_octet sends the byte's eight bits unchanged, so a negative Java byte such as
         // (byte) -1 arrives as the unsigned octet 0xFF (255).
         _out.write_octet( extType );
         _out.write_boolean( getOwn );
         _out.write_boolean( getInherited );
         _out.write_boolean( getAll );
         _in = _invoke( _out );
         int _result = _in.read_long();
         extensions.value = ExtInfoSeqHelper.read( _in );
         errInfo.value = ErrorInfoHelper.read( _in );
         return _result;
      } catch( ApplicationException _ex ) {
         _in = _ex.getInputStream();
         String _id = _ex.getId();
         throw new MARSHAL( _id );
      } catch( RemarshalException _rm ) {
         return listSpecialExt(extType, getOwn, getInherited, getAll, extensions, errInfo );      } finally {
         _releaseReply( _in );
      }
   }


   /**
    * Sends the whole array as one marshalled sequence; the reply carries the int result followed
    * by a sequence of ErrorInfo rather than a single one, placed in the caller's holder.
    */
   public int
   assignExt( ExtInfo[] extensions,
              ErrorInfoSeqHolder errInfo )
   {
      InputStream _in = null;
      try {
         OutputStream _out = _request( opNames[7], true );
         ExtInfoSeqHelper.write( _out, extensions );
         _in = _invoke( _out );
         int _result = _in.read_long();
         errInfo.value = ErrorInfoSeqHelper.read( _in );
         return _result;
      } catch( ApplicationException _ex ) {
         _in = _ex.getInputStream();
         String _id = _ex.getId();
         throw new MARSHAL( _id );
      } catch( RemarshalException _rm ) {
         return assignExt(extensions, errInfo );      } finally {
         _releaseReply( _in );
      }
   }

   /**
    * Arguments are marshalled in order source, dnRange, conflictingExt; conflictingExt is input
    * only, so the caller's array is not updated from the reply, which carries just the int result
    * and an ErrorInfo sequence.
    */
   public int
   copyExt( ExtInfo source,
            String[] dnRange,
            ExtInfo[] conflictingExt,
            ErrorInfoSeqHolder errInfo )
   {
      InputStream _in = null;
      try {
         OutputStream _out = _request( opNames[13], true );
         ExtInfoHelper.write( _out, source );
         StrSeqHelper.write( _out, dnRange );
		 ExtInfoSeqHelper.write( _out, conflictingExt );
         _in = _invoke( _out );
         int _result = _in.read_long();
         errInfo.value = ErrorInfoSeqHelper.read( _in );
         return _result;
      } catch( ApplicationException _ex ) {
         _in = _ex.getInputStream();
         String _id = _ex.getId();
         throw new MARSHAL( _id );
      } catch( RemarshalException _rm ) {
         return copyExt(source, dnRange,conflictingExt, errInfo );      } finally {
         _releaseReply( _in );
      }
   }

   /**
    * Sends the source extension then the DN range as a string sequence; the reply is the int
    * result and an ErrorInfo sequence. The other copy*Ext methods below share this exact layout
    * and differ only in the operation slot.
    */
   public int
   copyAllExt( ExtInfo source,
               String[] dnRange,
               ErrorInfoSeqHolder errInfo )
   {
      InputStream _in = null;
      try {
         OutputStream _out = _request( opNames[9], true );
         ExtInfoHelper.write( _out, source );
         StrSeqHelper.write( _out, dnRange );
         _in = _invoke( _out );
         int _result = _in.read_long();
         errInfo.value = ErrorInfoSeqHelper.read( _in );
         return _result;
      } catch( ApplicationException _ex ) {
         _in = _ex.getInputStream();
         String _id = _ex.getId();
         throw new MARSHAL( _id );
      } catch( RemarshalException _rm ) {
         return copyAllExt(source, dnRange, errInfo );      } finally {
         _releaseReply( _in );
      }
   }

   /**
    * Same layout as copyAllExt, routed to operation slot 6.
    */
   public int
   copyAnalogExt( ExtInfo source,
                  String[] dnRange,
                  ErrorInfoSeqHolder errInfo )
   {
      InputStream _in = null;
      try {
         OutputStream _out = _request( opNames[6], true );
         ExtInfoHelper.write( _out, source );
         StrSeqHelper.write( _out, dnRange );
         _in = _invoke( _out );
         int _result = _in.read_long();
         errInfo.value = ErrorInfoSeqHelper.read( _in );
         return _result;
      } catch( ApplicationException _ex ) {
         _in = _ex.getInputStream();
         String _id = _ex.getId();
         throw new MARSHAL( _id );
      } catch( RemarshalException _rm ) {
         return copyAnalogExt(source, dnRange, errInfo );      } finally {
         _releaseReply( _in );
      }
   }

   /**
    * Same layout as copyAllExt, routed to operation slot 35.
    */
   public int
   copyDigitalExt( ExtInfo source,
                   String[] dnRange,
                   ErrorInfoSeqHolder errInfo )
   {
      InputStream _in = null;
      try {
         OutputStream _out = _request( opNames[35], true );
         ExtInfoHelper.write( _out, source );
         StrSeqHelper.write( _out, dnRange );
         _in = _invoke( _out );
         int _result = _in.read_long();
         errInfo.value = ErrorInfoSeqHelper.read( _in );
         return _result;
      } catch( ApplicationException _ex ) {
         _in = _ex.getInputStream();
         String _id = _ex.getId();
         throw new MARSHAL( _id );
      } catch( RemarshalException _rm ) {
         return copyDigitalExt(source, dnRange, errInfo );      } finally {
         _releaseReply( _in );
      }
   }

   /**
    * Same layout as copyAllExt, routed to operation slot 28.
    */
   public int
   copyCordlessExt( ExtInfo source,
                    String[] dnRange,
                    ErrorInfoSeqHolder errInfo )
   {
      InputStream _in = null;
      try {
         OutputStream _out = _request( opNames[28], true );
         ExtInfoHelper.write( _out, source );
         StrSeqHelper.write( _out, dnRange );
         _in = _invoke( _out );
         int _result = _in.read_long();
         errInfo.value = ErrorInfoSeqHelper.read( _in );
         return _result;
      } catch( ApplicationException _ex ) {
         _in = _ex.getInputStream();
         String _id = _ex.getId();
         throw new MARSHAL( _id );
      } catch( RemarshalException _rm ) {
         return copyCordlessExt(source, dnRange, errInfo );      } finally {
         _releaseReply( _in );
      }
   }

   /**
    * Same layout as copyAllExt, routed to operation slot 16.
    */
   public int
   copyIPExt( ExtInfo source,
              String[] dnRange,
              ErrorInfoSeqHolder errInfo )
   {
      InputStream _in = null;
      try {
         OutputStream _out = _request( opNames[16], true );
         ExtInfoHelper.write( _out, source );
         StrSeqHelper.write( _out, dnRange );
         _in = _invoke( _out );
         int _result = _in.read_long();
         errInfo.value = ErrorInfoSeqHelper.read( _in );
         return _result;
      } catch( ApplicationException _ex ) {
         _in = _ex.getInputStream();
         String _id = _ex.getId();
         throw new MARSHAL( _id );
      } catch( RemarshalException _rm ) {
         return copyIPExt(source, dnRange, errInfo );      } finally {
         _releaseReply( _in );
      }
   }

   /**
    * Same layout as copyAllExt, routed to operation slot 20.
    */
   public int
   copyMobileExt( ExtInfo source,
                  String[] dnRange,
                  ErrorInfoSeqHolder errInfo )
   {
      InputStream _in = null;
      try {
         OutputStream _out = _request( opNames[20], true );
         ExtInfoHelper.write( _out, source );
         StrSeqHelper.write( _out, dnRange );
         _in = _invoke( _out );
         int _result = _in.read_long();
         errInfo.value = ErrorInfoSeqHelper.read( _in );
         return _result;
      } catch( ApplicationException _ex ) {
         _in = _ex.getInputStream();
         String _id = _ex.getId();
         throw new MARSHAL( _id );
      } catch( RemarshalException _rm ) {
         return copyMobileExt(source, dnRange, errInfo );      } finally {
         _releaseReply( _in );
      }
   }

   /**
    * Same layout as copyAllExt, routed to operation slot 5.
    */
   public int
   copyCardExt( ExtInfo source,
                  String[] dnRange,
                  ErrorInfoSeqHolder errInfo )
   {
      InputStream _in = null;
      try {
         OutputStream _out = _request( opNames[5], true );
         ExtInfoHelper.write( _out, source );
         StrSeqHelper.write( _out, dnRange );
         _in = _invoke( _out );
         int _result = _in.read_long();
         errInfo.value = ErrorInfoSeqHelper.read( _in );
         return _result;
      } catch( ApplicationException _ex ) {
         _in = _ex.getInputStream();
         String _id = _ex.getId();
         throw new MARSHAL( _id );
      } catch( RemarshalException _rm ) {
         return copyCardExt(source, dnRange, errInfo );      } finally {
         _releaseReply( _in );
      }
   }

   /**
    * The port travels as a 32-bit CORBA long; the reply gives the int result, a MaSlInfo sequence
    * for the maSl holder and one ErrorInfo.
    */
   public int
   listMaSl( int port,
             MaSlInfoSeqHolder maSl,
             ErrorInfoHolder errInfo )
   {
      InputStream _in = null;
      try {
         OutputStream _out = _request( opNames[31], true );
         _out.write_long( port );
         _in = _invoke( _out );
         int _result = _in.read_long();
         maSl.value = MaSlInfoSeqHelper.read( _in );
         errInfo.value = ErrorInfoHelper.read( _in );
         return _result;
      } catch( ApplicationException _ex ) {
         _in = _ex.getInputStream();
         String _id = _ex.getId();
         throw new MARSHAL( _id );
      } catch( RemarshalException _rm ) {
         return listMaSl(port, maSl, errInfo );      } finally {
         _releaseReply( _in );
      }
   }

   /**
    * Although the maSl holder sits second in the Java signature, only port and users are sent, in
    * that order; the holder is filled from the reply after the int result, followed by one
    * ErrorInfo.
    */
   public int
   listMaSlOf( int port,
               MaSlInfoSeqHolder maSl,
               String[] users,
               ErrorInfoHolder errInfo )
   {
      InputStream _in = null;
      try {
         OutputStream _out = _request( opNames[19], true );
         _out.write_long( port );
         StrSeqHelper.write( _out, users );
         _in = _invoke( _out );
         int _result = _in.read_long();
         maSl.value = MaSlInfoSeqHelper.read( _in );
         errInfo.value = ErrorInfoHelper.read( _in );
         return _result;
      } catch( ApplicationException _ex ) {
         _in = _ex.getInputStream();
         String _id = _ex.getId();
         throw new MARSHAL( _id );
      } catch( RemarshalException _rm ) {
         return listMaSlOf(port, maSl, users, errInfo );      } finally {
         _releaseReply( _in );
      }
   }

   /**
    * Sends port then the MaSlInfo array as a sequence; the reply holds the int result and an
    * ErrorInfo sequence, not a single ErrorInfo as in the list calls.
    */
   public int
   assignMaSl( int port,
               MaSlInfo[] maSl,
               ErrorInfoSeqHolder errInfo )
   {
      InputStream _in = null;
      try {
         OutputStream _out = _request( opNames[32], true );
         _out.write_long( port );
         MaSlInfoSeqHelper.write( _out, maSl );
         _in = _invoke( _out );
         int _result = _in.read_long();
         errInfo.value = ErrorInfoSeqHelper.read( _in );
         return _result;
      } catch( ApplicationException _ex ) {
         _in = _ex.getInputStream();
         String _id = _ex.getId();
         throw new MARSHAL( _id );
      } catch( RemarshalException _rm ) {
         return assignMaSl(port, maSl, errInfo );      } finally {
         _releaseReply( _in );
      }
   }

   /**
    * Both strings are sent with write_string in argument order, so swapping extLine and extOper at
    * the call site swaps their meaning on the remote side.
    */
   public int
   swapExtensions( String extLine,
                   String extOper,
                   ErrorInfoSeqHolder errInfo )
   {
      InputStream _in = null;
      try {
         OutputStream _out = _request( opNames[34], true );
         _out.write_string( extLine );
         _out.write_string( extOper );
         _in = _invoke( _out );
         int _result = _in.read_long();
         errInfo.value = ErrorInfoSeqHelper.read( _in );
         return _result;
      } catch( ApplicationException _ex ) {
         _in = _ex.getInputStream();
         String _id = _ex.getId();
         throw new MARSHAL( _id );
      } catch( RemarshalException _rm ) {
         return swapExtensions(extLine, extOper, errInfo );      } finally {
         _releaseReply( _in );
      }
   }

   /**
    * Sends the name list as a string sequence; the reply is read as the int result, then a string
    * sequence into key, then a single string into content, with no error information in the reply.
    */
   public int
   getDCMExport( String[] dcmNames,
                 StrSeqHolder key,
		 StringHolder content )
   {
      InputStream _in = null;
      try {
         OutputStream _out = _request( opNames[4], true );
      StrSeqHelper.write( _out, dcmNames );
         _in = _invoke( _out );
         int _result = _in.read_long();
      key.value = StrSeqHelper.read( _in );
	  content.value = _in.read_string();
         return _result;
      } catch( ApplicationException _ex ) {
         _in = _ex.getInputStream();
         String _id = _ex.getId();
         throw new MARSHAL( _id );
      } catch( RemarshalException _rm ) {
         return getDCMExport(dcmNames, key, content );  } finally {
         _releaseReply( _in );
      }
   }

   /**
    * The request carries no arguments, and the reply is a single boolean with no status code or
    * error information; this holds for all the has* methods and canModify.
    */
   public boolean
   hasExtensions()
   {
    InputStream _in = null;
    try {
        OutputStream _out = _request(opNames[29], true);
        _in = _invoke(_out);
        boolean _result = _in.read_boolean();
        return _result;
    } catch (ApplicationException _ex) {
	  _in = _ex.getInputStream();
	  String _id = _ex.getId();
        throw new MARSHAL(_id);
    } catch (RemarshalException _rm) {
        return hasExtensions();
    } finally {
	  _releaseReply(_in);
    }
   }

   /**
    * Argument-free boolean query routed to operation slot 27.
    */
   public boolean
   hasAnalogExt()
   {
    InputStream _in = null;
    try {
        OutputStream _out = _request(opNames[27], true);
        _in = _invoke(_out);
        boolean _result = _in.read_boolean();
        return _result;
    } catch (ApplicationException _ex) {
	  _in = _ex.getInputStream();
	  String _id = _ex.getId();
        throw new MARSHAL(_id);
    } catch (RemarshalException _rm) {
        return hasAnalogExt();
    } finally {
	  _releaseReply(_in);
    }
   }

   /**
    * Argument-free boolean query routed to operation slot 15.
    */
   public boolean
   hasDigitalExt()
   {
    InputStream _in = null;
    try {
        OutputStream _out = _request(opNames[15], true);
        _in = _invoke(_out);
        boolean _result = _in.read_boolean();
        return _result;
    } catch (ApplicationException _ex) {
	  _in = _ex.getInputStream();
	  String _id = _ex.getId();
        throw new MARSHAL(_id);
    } catch (RemarshalException _rm) {
        return hasDigitalExt();
    } finally {
	  _releaseReply(_in);
    }
   }


   /**
    * Argument-free boolean query routed to operation slot 23.
    */
   public boolean
   hasCordlessExt()
   {
    InputStream _in = null;
    try {
        OutputStream _out = _request(opNames[23], true);
        _in = _invoke(_out);
        boolean _result = _in.read_boolean();
        return _result;
    } catch (ApplicationException _ex) {
	  _in = _ex.getInputStream();
	  String _id = _ex.getId();
        throw new MARSHAL(_id);
    } catch (RemarshalException _rm) {
        return hasCordlessExt();
    } finally {
	  _releaseReply(_in);
    }
   }

   /**
    * Argument-free boolean query routed to operation slot 17.
    */
   public boolean
   hasIPExt()
   {
    InputStream _in = null;
    try {
        OutputStream _out = _request(opNames[17], true);
        _in = _invoke(_out);
        boolean _result = _in.read_boolean();
        return _result;
    } catch (ApplicationException _ex) {
	  _in = _ex.getInputStream();
	  String _id = _ex.getId();
        throw new MARSHAL(_id);
    } catch (RemarshalException _rm) {
        return hasIPExt();
    } finally {
	  _releaseReply(_in);
    }
   }

   /**
    * Argument-free boolean query routed to operation slot 22.
    */
   public boolean
   hasMobileExt()
   {
    InputStream _in = null;
    try {
        OutputStream _out = _request(opNames[22], true);
        _in = _invoke(_out);
        boolean _result = _in.read_boolean();
        return _result;
    } catch (ApplicationException _ex) {
	  _in = _ex.getInputStream();
	  String _id = _ex.getId();
        throw new MARSHAL(_id);
    } catch (RemarshalException _rm) {
        return hasMobileExt();
    } finally {
	  _releaseReply(_in);
    }
   }

   /**
    * Argument-free boolean query routed to operation slot 8.
    */
   public boolean
   hasVirtualExt()
   {
    InputStream _in = null;
    try {
        OutputStream _out = _request(opNames[8], true);
        _in = _invoke(_out);
        boolean _result = _in.read_boolean();
        return _result;
    } catch (ApplicationException _ex) {
	  _in = _ex.getInputStream();
	  String _id = _ex.getId();
        throw new MARSHAL(_id);
    } catch (RemarshalException _rm) {
        return hasVirtualExt();
    } finally {
	  _releaseReply(_in);
    }
   }

   /**
    * Sends one flag; the reply is read as the int result, a MobExtMap sequence into sharedDn and
    * an ErrorInfo sequence into errInfo.
    */
   public int
   listMobileExtMap( boolean getAll,
	       	     MobExtMapSeqHolder sharedDn,
		     ErrorInfoSeqHolder errInfo)
   {
	InputStream _in = null;
	try {
		OutputStream _out = _request(opNames[30], true);
		_out.write_boolean(getAll);
		_in = _invoke(_out);
		int _result = _in.read_long();
		sharedDn.value = MobExtMapSeqHelper.read(_in);
		errInfo.value = ErrorInfoSeqHelper.read(_in);
		return _result;
	} catch (ApplicationException _ex) {
	    	_in = _ex.getInputStream();
            	String _id = _ex.getId();
            	throw new MARSHAL(_id);
    	} catch (RemarshalException _rm) {
            return listMobileExtMap(getAll, sharedDn, errInfo);
    	} finally {
		_releaseReply(_in);
	}
   }

   /**
    * Counterpart to listMobileExtMap: the map array goes out as one sequence, and the reply
    * carries the int result and an ErrorInfo sequence.
    */
   public int assignMobileExtMap( MobExtMap[] sharedDn,
		                  ErrorInfoSeqHolder errInfo )
   {
	InputStream _in = null;
	try {
		OutputStream _out = _request(opNames[10], true);
		MobExtMapSeqHelper.write( _out, sharedDn);
		_in = _invoke(_out);
		int _result = _in.read_long();
		errInfo.value = ErrorInfoSeqHelper.read( _in );
		return _result;
	} catch (ApplicationException _ex) {
	    	_in = _ex.getInputStream();
            	String _id = _ex.getId();
            	throw new MARSHAL(_id);
    	} catch (RemarshalException _rm) {
            return assignMobileExtMap( sharedDn, errInfo );
    	} finally {
		_releaseReply(_in);
	}
   }

   /**
    * Sends one DN string; the reply fills extension with a single AttVal and errInfo with one
    * ErrorInfo after the int result.
    */
   public int
   getAttribute( String dn,
                 AttValHolder extension,
                 ErrorInfoHolder errInfo )
   {
	InputStream _in = null;
        try {
            OutputStream _out = _request(opNames[18], true);
            _out.write_string(dn);
            _in = _invoke(_out);
            int _result = _in.read_long();
	    extension.value = AttValHelper.read( _in );
            errInfo.value = ErrorInfoHelper.read( _in );
            return _result;
        } catch (ApplicationException _ex) {
	    _in = _ex.getInputStream();
            String _id = _ex.getId();
            throw new MARSHAL(_id);
        } catch (RemarshalException _rm) {
            return getAttribute(dn, extension, errInfo);
        } finally {
            _releaseReply(_in);
        }
   }

   /**
    * Sends the DN range as a string sequence; although many values come back as an AttVal
    * sequence, errors are still read as a single ErrorInfo.
    */
   public int
   getAttributes( String[] dnRange,
                  AttValSeqHolder extensions,
                  ErrorInfoHolder errInfo )
   {
	InputStream _in = null;
        try {
            OutputStream _out = _request(opNames[24], true);
	    StrSeqHelper.write(_out, dnRange);
            _in = _invoke(_out);
            int _result = _in.read_long();
	    extensions.value = AttValSeqHelper.read( _in );
            errInfo.value = ErrorInfoHelper.read( _in );
            return _result;
        } catch (ApplicationException _ex) {
	    _in = _ex.getInputStream();
            String _id = _ex.getId();
            throw new MARSHAL(_id);
        } catch (RemarshalException _rm) {
            return getAttributes(dnRange, extensions, errInfo);
        } finally {
            _releaseReply(_in);
        }
   }

   /**
    * No arguments are sent; the reply layout matches getAttributes: int result, AttVal sequence,
    * one ErrorInfo.
    */
   public int
       getAllAttributes(AttValSeqHolder extensions,
              ErrorInfoHolder errInfo)
   {
	InputStream _in = null;
        try {
            OutputStream _out = _request(opNames[21], true);
            _in = _invoke(_out);
            int _result = _in.read_long();
	    extensions.value = AttValSeqHelper.read( _in );
            errInfo.value = ErrorInfoHelper.read( _in );
            return _result;
        } catch (ApplicationException _ex) {
	    _in = _ex.getInputStream();
            String _id = _ex.getId();
            throw new MARSHAL(_id);
        } catch (RemarshalException _rm) {
            return getAllAttributes(extensions, errInfo);
        } finally {
            _releaseReply(_in);
        }
    }

   /**
    * Sends one AttVal; the reply holds only the int result and one ErrorInfo.
    */
   public int
       setAttribute(AttVal extension,
		    ErrorInfoHolder errInfo)
   {
	InputStream _in = null;
        try {
            OutputStream _out = _request(opNames[0], true);
	    AttValHelper.write( _out, extension );
            _in = _invoke(_out);
            int _result = _in.read_long();
	    errInfo.value = ErrorInfoHelper.read( _in );
            return _result;
        } catch (ApplicationException _ex) {
	    _in = _ex.getInputStream();
            String _id = _ex.getId();
            throw new MARSHAL(_id);
        } catch (RemarshalException _rm) {
            return setAttribute(extension, errInfo );
        } finally {
            _releaseReply(_in);
        }
   }

   /**
    * Sends the AttVal array as one sequence; unlike setAttribute, the errors come back as an
    * ErrorInfo sequence.
    */
   public int
       setAttributes(AttVal[] extensions,
	             ErrorInfoSeqHolder errInfo)
   {
	InputStream _in = null;
        try {
            OutputStream _out = _request(opNames[3], true);
	    AttValSeqHelper.write( _out, extensions );
            _in = _invoke(_out);
            int _result = _in.read_long();
	    errInfo.value = ErrorInfoSeqHelper.read(_in);
            return _result;
        } catch (ApplicationException _ex) {
	    _in = _ex.getInputStream();
            String _id = _ex.getId();
            throw new MARSHAL(_id);
        } catch (RemarshalException _rm) {
            return setAttributes(extensions, errInfo );
        } finally {
            _releaseReply(_in);
        }
   }

    /**
     * Arguments are marshalled in order key, reverse, dnRange, progInfo, with progInfo written
     * through its helper as an ordinary argument; the reply carries only the int result and
     * nothing is written back to the caller.
     */
    public int dump(String key, boolean reverse, String[] dnRange, ProgressIndicator progInfo) {
	InputStream _in = null;
        try {
            OutputStream _out = _request(opNames[26], true);
	    _out.write_string(key);
	    _out.write_boolean(reverse);
            StrSeqHelper.write(_out, dnRange);
	    ProgressIndicatorHelper.write(_out, progInfo);
            _in = _invoke(_out);
            int _result = _in.read_long();
	    return _result;
        } catch (ApplicationException _ex) {
	    _in = _ex.getInputStream();
            String _id = _ex.getId();
            throw new MARSHAL(_id);
        } catch (RemarshalException _rm) {
            return dump(key, reverse, dnRange, progInfo );
        } finally {
            _releaseReply(_in);
        }	
    }

    /**
     * Argument-free boolean query routed to operation slot 2, with the same no-error-info reply as
     * the has* methods.
     */
    public boolean canModify() {
	InputStream _in = null;
        try {
            OutputStream _out = _request(opNames[2], true);
            _in = _invoke(_out);
            boolean _result = _in.read_boolean();
            return _result;
        } catch (ApplicationException _ex) {
	    _in = _ex.getInputStream();
            String _id = _ex.getId();
            throw new MARSHAL(_id);
        } catch (RemarshalException _rm) {
            return canModify();
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * Returns a copy so callers cannot alter the shared static array used by every instance.
     */
    public String[] _ids() {
        return (String[])ids.clone();
    }

    /**
     * Deserialization rebuilds the reference from the stringified form written by writeObject, so
     * both methods must keep using the same writeUTF/readUTF pairing.
     */
    private void readObject(java.io.ObjectInputStream is)
            throws java.io.IOException
    {
        String str = is.readUTF();
        // ORB.init with null arguments and properties creates a new ORB configured from system
        // properties; one is created on each deserialization.
        org.omg.CORBA.Object obj = org.omg.CORBA.ORB.init(
                (String[])null, (java.util.Properties)null).string_to_object( str );
        // The resolved reference is cast to ObjectImpl and its delegate adopted, so this stub then
        // sends requests through the same connection state as that reference.
        org.omg.CORBA.portable.Delegate del = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
        _set_delegate(del);
    }

    private void writeObject(java.io.ObjectOutputStream os)
            throws java.io.IOException
    {
        // Turns this stub into a stringified object reference using a freshly initialized ORB;
        // only that string is serialized, not any client-side state.
        String str = org.omg.CORBA.ORB.init((String[])null, (java.util.Properties)null).object_to_string(this);
        // writeUTF accepts at most 65535 encoded bytes, so a longer stringified reference fails
        // here with a UTFDataFormatException.
        os.writeUTF(str);
    }

    // First stage of decoding an encoded constant: a one-character value has its char XORed with 0x2d
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        char[] current = chars;
        int length;
        char[] result;
        // The loop body runs once for a one-character input: the while test length == 0 is then
        // false, so control falls through to the XOR below.
        do {
            length = current.length;
            result = chars;
            // Any input whose length is not exactly one is returned untouched, leaving all
            // transformation to decode.
            if (length != 1) {
                return result;
            }
            chars = result;
            current = result;
        } while (length == 0);
        result = chars;
        // Only index 0 is changed; toCharArray returned a fresh copy, so the string passed in
        // stays as it was.
        current[0] ^= 0x2d;
        return result;
    }

    // Second stage of decoding: XORs each char with a repeating five-value key and interns the result
    private static String decode(char[] chars) {
        int length = chars.length;
        int index = 0;
        int limit = length;
        char[] buffer = chars;
        int check;
        // check selects the next step of the loop: 1 means test whether all characters are done, 0
        // means transform the character at index. A one-character array starts at 0 so its only
        // character is transformed before the first end test.
        if (length == 1) {
            check = 0;
        } else {
            check = 1;
        }
        // Steps alternate between the end test and transforming one character, so each position is
        // XORed exactly once and the array is changed in place.
        while (true) {
            if (check != 0) {
                if (limit <= index) {
                    // Interning makes equal results share one String instance across the ids and
                    // opNames entries.
                    return new String(buffer).intern();
                }
                check = 0;
                continue;
            }
            char[] target = buffer;
            int position = index;
            while (true) {
                char c = target[position];
                int key;
                // The key depends only on the position modulo 5, so positions 0 through 6 use 39,
                // 74, 25, 16, 45, 39, 74. A one-character input is therefore XORed twice in total:
                // once in toChars and once here with the position-0 key.
                switch (index % 5) {
                    case 0:
                        key = 39;
                        break;
                    case 1:
                        key = 74;
                        break;
                    case 2:
                        key = 25;
                        break;
                    case 3:
                        key = 16;
                        break;
                    default:
                        key = 45;
                        break;
                }
                target[position] = (char) (c ^ key);
                index++;
                // After each character the inner loop breaks back to the end test, so index
                // advances by exactly one per pass.
                if (limit != 0) {
                    check = 1;
                    break;
                }
                target = buffer;
                position = limit;
            }
        }
    }
}
