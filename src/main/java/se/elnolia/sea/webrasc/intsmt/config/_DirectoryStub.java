/*
 * Client-side CORBA proxy for a remote Directory object, forwarding every interface call to the
 * server through the delegate inherited from ObjectImpl. Each operation follows one fixed
 * sequence: open a request named by an entry of _type_ids, marshal the arguments, invoke, read the
 * return code and then each out-parameter, and finally release the reply stream. The two private
 * static helpers build the operation names and repository ids once, when the class initialises.
 * Java serialization stores the stub as a stringified object reference and rebinds the delegate
 * when it is read back.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

import se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;

/**
 * Methods may run concurrently only as far as the delegate allows; the stub keeps no per-call
 * state of its own beyond locals.
 */
public class _DirectoryStub extends ObjectImpl implements Directory {
   /**
    * Operation names, built once at class load. Each of the 22 entries is used by exactly one
    * remote method, so adding or reordering an entry means updating the index in the matching
    * method.
    */
   private static final String[] _type_ids = {
      toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
      toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
      toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
      toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
      toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
      toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
      toDecodedString(toXorChars("")), toDecodedString(toXorChars("")), toDecodedString(toXorChars("")),
      toDecodedString(toXorChars(""))
   };
   /**
    * Repository ids reported by _ids(), filled by the static block at the end of the class.
    */
   private static String[] __ids;

   /**
    * Marshals the DirInfo sequence and the flag, and returns the server's int code. Per-item
    * errors come back through the holder; nothing is thrown for them.
    */
   public int assignCANNames(DirInfo[] dirInfos, boolean flag, ErrorInfoSeqHolder errors) {
      InputStream in = null;

      int result;
      try {
         // The true argument marks the request as expecting a reply; without it _invoke would
         // return no stream to read the result from.
         OutputStream out = this._request(_type_ids[10], true);
         // Arguments must be written in exactly the order and with the types the server unmarshals
         // them; swapping these two writes would corrupt the request.
         DirInfoSeqHelper.write(out, dirInfos);
         out.write_boolean(flag);
         in = this._invoke(out);
         // The return value precedes the out-parameters on the wire, so it must be read first.
         result = in.read_long();
         // The holder is filled only after the server has already run the call; a null holder here
         // fails with NullPointerException even though the remote change has happened.
         errors.value = ErrorInfoSeqHelper.read(in);
         return result;
      } catch (ApplicationException e) {
         in = e.getInputStream();
         // Any user exception from the server is reported as a CORBA MARSHAL carrying the
         // exception's repository id, since this interface method declares none.
         String id = e.getId();
         throw new MARSHAL(id);
      } catch (RemarshalException e) {
         // The ORB asks for the request to be re-sent; the method calls itself with the same
         // arguments, so the request is rebuilt and marshalled afresh.
         result = this.assignCANNames(dirInfos, flag, errors);
      } finally {
         // Runs on every path, including the normal return inside try. in is still null if
         // _request or marshalling failed, or if a retry happened.
         this._releaseReply(in);
      }

      // Reached only through the RemarshalException branch, returning the retried call's result.
      return result;
   }

   /**
    * Same exchange as assignCANNames without the flag: one DirInfo sequence out, an int code and
    * an ErrorInfo sequence back.
    */
   public int assignDirNames(DirInfo[] dirInfos, ErrorInfoSeqHolder errors) {
      InputStream in = null;

      int result;
      try {
         OutputStream out = this._request(_type_ids[2], true);
         DirInfoSeqHelper.write(out, dirInfos);
         in = this._invoke(out);
         result = in.read_long();
         errors.value = ErrorInfoSeqHelper.read(in);
         return result;
      } catch (ApplicationException e) {
         in = e.getInputStream();
         String id = e.getId();
         throw new MARSHAL(id);
      } catch (RemarshalException e) {
         result = this.assignDirNames(dirInfos, errors);
      } finally {
         this._releaseReply(in);
      }

      return result;
   }

   /**
    * Same shape as assignDirNames but sent under a different operation name, so the server handles
    * it separately.
    */
   public int assignDirNums(DirInfo[] dirInfos, ErrorInfoSeqHolder errors) {
      InputStream in = null;

      int result;
      try {
         OutputStream out = this._request(_type_ids[18], true);
         DirInfoSeqHelper.write(out, dirInfos);
         in = this._invoke(out);
         result = in.read_long();
         errors.value = ErrorInfoSeqHelper.read(in);
         return result;
      } catch (ApplicationException e) {
         in = e.getInputStream();
         String id = e.getId();
         throw new MARSHAL(id);
      } catch (RemarshalException e) {
         result = this.assignDirNums(dirInfos, errors);
      } finally {
         this._releaseReply(in);
      }

      return result;
   }

   /**
    * Sends a request with no arguments; the reply holds only a boolean.
    */
   public boolean canModify() {
      InputStream in = null;

      boolean result;
      try {
         in = this._invoke(this._request(_type_ids[21], true));
         result = in.read_boolean();
         return result;
      } catch (ApplicationException e) {
         in = e.getInputStream();
         String id = e.getId();
         throw new MARSHAL(id);
      } catch (RemarshalException e) {
         result = this.canModify();
      } finally {
         this._releaseReply(in);
      }

      return result;
   }

   /**
    * Sends two strings-related values, a string sequence and an object reference, and reads back
    * only an int code; there are no out-parameters.
    */
   public int dump(String name, boolean flag, String[] names, ProgressIndicator indicator) {
      InputStream in = null;

      int result;
      try {
         OutputStream out = this._request(_type_ids[1], true);
         out.write_string(name);
         out.write_boolean(flag);
         StrSeqHelper.write(out, names);
         // The ProgressIndicator is written as an object reference through its helper, so the
         // server may call back to it while the operation runs.
         ProgressIndicatorHelper.write(out, indicator);
         in = this._invoke(out);
         result = in.read_long();
         return result;
      } catch (ApplicationException e) {
         in = e.getInputStream();
         String id = e.getId();
         throw new MARSHAL(id);
      } catch (RemarshalException e) {
         result = this.dump(name, flag, names, indicator);
      } finally {
         this._releaseReply(in);
      }

      return result;
   }

   /**
    * No arguments are sent; the reply carries the code, an attribute sequence and one ErrorInfo,
    * read in that order.
    */
   public int getAllAttributes(AttValSeqHolder attributes, ErrorInfoHolder error) {
      InputStream in = null;

      int result;
      try {
         in = this._invoke(this._request(_type_ids[20], true));
         result = in.read_long();
         // If reading the ErrorInfo on the next line fails, this holder has already been
         // overwritten.
         attributes.value = AttValSeqHelper.read(in);
         error.value = ErrorInfoHelper.read(in);
         return result;
      } catch (ApplicationException e) {
         in = e.getInputStream();
         String id = e.getId();
         throw new MARSHAL(id);
      } catch (RemarshalException e) {
         result = this.getAllAttributes(attributes, error);
      } finally {
         this._releaseReply(in);
      }

      return result;
   }

   /**
    * Looks up one attribute by name. Holders are filled in reply order: the attribute first, then
    * the error.
    */
   public int getAttribute(String name, AttValHolder attribute, ErrorInfoHolder error) {
      InputStream in = null;

      int result;
      try {
         OutputStream out = this._request(_type_ids[8], true);
         out.write_string(name);
         in = this._invoke(out);
         result = in.read_long();
         attribute.value = AttValHelper.read(in);
         error.value = ErrorInfoHelper.read(in);
         return result;
      } catch (ApplicationException e) {
         in = e.getInputStream();
         String id = e.getId();
         throw new MARSHAL(id);
      } catch (RemarshalException e) {
         result = this.getAttribute(name, attribute, error);
      } finally {
         this._releaseReply(in);
      }

      return result;
   }

   /**
    * Batch form of getAttribute: a string sequence goes out, and one attribute sequence with a
    * single ErrorInfo comes back.
    */
   public int getAttributes(String[] names, AttValSeqHolder attributes, ErrorInfoHolder error) {
      InputStream in = null;

      int result;
      try {
         OutputStream out = this._request(_type_ids[13], true);
         StrSeqHelper.write(out, names);
         in = this._invoke(out);
         result = in.read_long();
         attributes.value = AttValSeqHelper.read(in);
         error.value = ErrorInfoHelper.read(in);
         return result;
      } catch (ApplicationException e) {
         in = e.getInputStream();
         String id = e.getId();
         throw new MARSHAL(id);
      } catch (RemarshalException e) {
         result = this.getAttributes(names, attributes, error);
      } finally {
         this._releaseReply(in);
      }

      return result;
   }

   /**
    * Sends one name and reads the code, a single DirInfo and an ErrorInfo.
    */
   public int getDirInfo(String name, DirInfoHolder dirInfo, ErrorInfoHolder error) {
      InputStream in = null;

      int result;
      try {
         OutputStream out = this._request(_type_ids[12], true);
         out.write_string(name);
         in = this._invoke(out);
         result = in.read_long();
         dirInfo.value = DirInfoHelper.read(in);
         error.value = ErrorInfoHelper.read(in);
         return result;
      } catch (ApplicationException e) {
         in = e.getInputStream();
         String id = e.getId();
         throw new MARSHAL(id);
      } catch (RemarshalException e) {
         result = this.getDirInfo(name, dirInfo, error);
      } finally {
         this._releaseReply(in);
      }

      return result;
   }

   /**
    * Returns matching entries through dirInfos and a single ErrorInfo; the int code is the return
    * value.
    */
   public int listCANNames(String name, boolean flag, String[] names, boolean secondFlag, DirInfoSeqHolder dirInfos, ErrorInfoHolder error) {
      InputStream in = null;

      int result;
      try {
         OutputStream out = this._request(_type_ids[4], true);
         // The name is sent as a wide string here and in listDirNames, whereas the With and Within
         // variants use a narrow string; the server side must expect the matching type.
         out.write_wstring(name);
         out.write_boolean(flag);
         StrSeqHelper.write(out, names);
         out.write_boolean(secondFlag);
         in = this._invoke(out);
         result = in.read_long();
         dirInfos.value = DirInfoSeqHelper.read(in);
         error.value = ErrorInfoHelper.read(in);
         return result;
      } catch (ApplicationException e) {
         in = e.getInputStream();
         String id = e.getId();
         throw new MARSHAL(id);
      } catch (RemarshalException e) {
         result = this.listCANNames(name, flag, names, secondFlag, dirInfos, error);
      } finally {
         this._releaseReply(in);
      }

      return result;
   }

   /**
    * Argument list identical to listCANNames; only the operation name and the narrow-string
    * encoding of name differ.
    */
   public int listCANNamesWith(String name, boolean flag, String[] names, boolean secondFlag, DirInfoSeqHolder dirInfos, ErrorInfoHolder error) {
      InputStream in = null;

      int result;
      try {
         OutputStream out = this._request(_type_ids[6], true);
         out.write_string(name);
         out.write_boolean(flag);
         StrSeqHelper.write(out, names);
         out.write_boolean(secondFlag);
         in = this._invoke(out);
         result = in.read_long();
         dirInfos.value = DirInfoSeqHelper.read(in);
         error.value = ErrorInfoHelper.read(in);
         return result;
      } catch (ApplicationException e) {
         in = e.getInputStream();
         String id = e.getId();
         throw new MARSHAL(id);
      } catch (RemarshalException e) {
         result = this.listCANNamesWith(name, flag, names, secondFlag, dirInfos, error);
      } finally {
         this._releaseReply(in);
      }

      return result;
   }

   /**
    * Two bounding strings are written before the flags, matching the server's parameter order.
    */
   public int listCANNamesWithin(String from, String to, boolean flag, String[] names, boolean secondFlag, DirInfoSeqHolder dirInfos, ErrorInfoHolder error) {
      InputStream in = null;

      int result;
      try {
         OutputStream out = this._request(_type_ids[15], true);
         out.write_string(from);
         out.write_string(to);
         out.write_boolean(flag);
         StrSeqHelper.write(out, names);
         out.write_boolean(secondFlag);
         in = this._invoke(out);
         result = in.read_long();
         dirInfos.value = DirInfoSeqHelper.read(in);
         error.value = ErrorInfoHelper.read(in);
         return result;
      } catch (ApplicationException e) {
         in = e.getInputStream();
         String id = e.getId();
         throw new MARSHAL(id);
      } catch (RemarshalException e) {
         result = this.listCANNamesWithin(from, to, flag, names, secondFlag, dirInfos, error);
      } finally {
         this._releaseReply(in);
      }

      return result;
   }

   /**
    * No arguments; the reply carries the code, a string sequence and an ErrorInfo.
    */
   public int listCANSeries(StrSeqHolder series, ErrorInfoHolder error) {
      InputStream in = null;

      int result;
      try {
         in = this._invoke(this._request(_type_ids[16], true));
         result = in.read_long();
         series.value = StrSeqHelper.read(in);
         error.value = ErrorInfoHelper.read(in);
         return result;
      } catch (ApplicationException e) {
         in = e.getInputStream();
         String id = e.getId();
         throw new MARSHAL(id);
      } catch (RemarshalException e) {
         result = this.listCANSeries(series, error);
      } finally {
         this._releaseReply(in);
      }

      return result;
   }

   /**
    * Besides the name and two flags, an opaque byte sequence is passed through unchanged to the
    * server.
    */
   public int listDirNames(String name, boolean flag, boolean secondFlag, byte[] data, DirInfoSeqHolder dirInfos, ErrorInfoHolder error) {
      InputStream in = null;

      int result;
      try {
         OutputStream out = this._request(_type_ids[17], true);
         out.write_wstring(name);
         out.write_boolean(flag);
         out.write_boolean(secondFlag);
         // Written last; its position must match the server's parameter order.
         ByteSeqHelper.write(out, data);
         in = this._invoke(out);
         result = in.read_long();
         dirInfos.value = DirInfoSeqHelper.read(in);
         error.value = ErrorInfoHelper.read(in);
         return result;
      } catch (ApplicationException e) {
         in = e.getInputStream();
         String id = e.getId();
         throw new MARSHAL(id);
      } catch (RemarshalException e) {
         result = this.listDirNames(name, flag, secondFlag, data, dirInfos, error);
      } finally {
         this._releaseReply(in);
      }

      return result;
   }

   /**
    * Same parameters as listDirNames, with name sent as a narrow string.
    */
   public int listDirNamesWith(String name, boolean flag, boolean secondFlag, byte[] data, DirInfoSeqHolder dirInfos, ErrorInfoHolder error) {
      InputStream in = null;

      int result;
      try {
         OutputStream out = this._request(_type_ids[14], true);
         out.write_string(name);
         out.write_boolean(flag);
         out.write_boolean(secondFlag);
         ByteSeqHelper.write(out, data);
         in = this._invoke(out);
         result = in.read_long();
         dirInfos.value = DirInfoSeqHelper.read(in);
         error.value = ErrorInfoHelper.read(in);
         return result;
      } catch (ApplicationException e) {
         in = e.getInputStream();
         String id = e.getId();
         throw new MARSHAL(id);
      } catch (RemarshalException e) {
         result = this.listDirNamesWith(name, flag, secondFlag, data, dirInfos, error);
      } finally {
         this._releaseReply(in);
      }

      return result;
   }

   /**
    * Range form: from and to are written first, then both flags and the byte sequence.
    */
   public int listDirNamesWithin(String from, String to, boolean flag, boolean secondFlag, byte[] data, DirInfoSeqHolder dirInfos, ErrorInfoHolder error) {
      InputStream in = null;

      int result;
      try {
         OutputStream out = this._request(_type_ids[3], true);
         out.write_string(from);
         out.write_string(to);
         out.write_boolean(flag);
         out.write_boolean(secondFlag);
         ByteSeqHelper.write(out, data);
         in = this._invoke(out);
         result = in.read_long();
         dirInfos.value = DirInfoSeqHelper.read(in);
         error.value = ErrorInfoHelper.read(in);
         return result;
      } catch (ApplicationException e) {
         in = e.getInputStream();
         String id = e.getId();
         throw new MARSHAL(id);
      } catch (RemarshalException e) {
         result = this.listDirNamesWithin(from, to, flag, secondFlag, data, dirInfos, error);
      } finally {
         this._releaseReply(in);
      }

      return result;
   }

   /**
    * Takes one flag, unlike listDirNamesWith, which takes two; the wire layout is name, flag,
    * bytes.
    */
   public int listDirNumsWith(String name, boolean flag, byte[] data, DirInfoSeqHolder dirInfos, ErrorInfoHolder error) {
      InputStream in = null;

      int result;
      try {
         OutputStream out = this._request(_type_ids[5], true);
         out.write_string(name);
         out.write_boolean(flag);
         ByteSeqHelper.write(out, data);
         in = this._invoke(out);
         result = in.read_long();
         dirInfos.value = DirInfoSeqHelper.read(in);
         error.value = ErrorInfoHelper.read(in);
         return result;
      } catch (ApplicationException e) {
         in = e.getInputStream();
         String id = e.getId();
         throw new MARSHAL(id);
      } catch (RemarshalException e) {
         result = this.listDirNumsWith(name, flag, data, dirInfos, error);
      } finally {
         this._releaseReply(in);
      }

      return result;
   }

   /**
    * Range form of listDirNumsWith, with two strings before the flag and bytes.
    */
   public int listDirNumsWithin(String from, String to, boolean flag, byte[] data, DirInfoSeqHolder dirInfos, ErrorInfoHolder error) {
      InputStream in = null;

      int result;
      try {
         OutputStream out = this._request(_type_ids[19], true);
         out.write_string(from);
         out.write_string(to);
         out.write_boolean(flag);
         ByteSeqHelper.write(out, data);
         in = this._invoke(out);
         result = in.read_long();
         dirInfos.value = DirInfoSeqHelper.read(in);
         error.value = ErrorInfoHelper.read(in);
         return result;
      } catch (ApplicationException e) {
         in = e.getInputStream();
         String id = e.getId();
         throw new MARSHAL(id);
      } catch (RemarshalException e) {
         result = this.listDirNumsWithin(from, to, flag, data, dirInfos, error);
      } finally {
         this._releaseReply(in);
      }

      return result;
   }

   /**
    * Sends one name and reads back a DirRange sequence and an ErrorInfo.
    */
   public int listFreeDirNumRanges(String name, DirRangeSeqHolder ranges, ErrorInfoHolder error) {
      InputStream in = null;

      int result;
      try {
         OutputStream out = this._request(_type_ids[7], true);
         out.write_string(name);
         in = this._invoke(out);
         result = in.read_long();
         ranges.value = DirRangeSeqHelper.read(in);
         error.value = ErrorInfoHelper.read(in);
         return result;
      } catch (ApplicationException e) {
         in = e.getInputStream();
         String id = e.getId();
         throw new MARSHAL(id);
      } catch (RemarshalException e) {
         result = this.listFreeDirNumRanges(name, ranges, error);
      } finally {
         this._releaseReply(in);
      }

      return result;
   }

   /**
    * Wire layout is identical to listFreeDirNumRanges; only the operation name selects the server
    * behaviour.
    */
   public int listFreeDirNumSeries(String name, DirRangeSeqHolder ranges, ErrorInfoHolder error) {
      InputStream in = null;

      int result;
      try {
         OutputStream out = this._request(_type_ids[0], true);
         out.write_string(name);
         in = this._invoke(out);
         result = in.read_long();
         ranges.value = DirRangeSeqHelper.read(in);
         error.value = ErrorInfoHelper.read(in);
         return result;
      } catch (ApplicationException e) {
         in = e.getInputStream();
         String id = e.getId();
         throw new MARSHAL(id);
      } catch (RemarshalException e) {
         result = this.listFreeDirNumSeries(name, ranges, error);
      } finally {
         this._releaseReply(in);
      }

      return result;
   }

   /**
    * Writes a single AttVal and reads only the code and an ErrorInfo.
    */
   public int setAttribute(AttVal attribute, ErrorInfoHolder error) {
      InputStream in = null;

      int result;
      try {
         OutputStream out = this._request(_type_ids[9], true);
         AttValHelper.write(out, attribute);
         in = this._invoke(out);
         result = in.read_long();
         error.value = ErrorInfoHelper.read(in);
         return result;
      } catch (ApplicationException e) {
         in = e.getInputStream();
         String id = e.getId();
         throw new MARSHAL(id);
      } catch (RemarshalException e) {
         result = this.setAttribute(attribute, error);
      } finally {
         this._releaseReply(in);
      }

      return result;
   }

   /**
    * Batch write: one error entry per item comes back in a sequence rather than a single
    * ErrorInfo.
    */
   public int setAttributes(AttVal[] attributes, ErrorInfoSeqHolder errors) {
      InputStream in = null;

      int result;
      try {
         OutputStream out = this._request(_type_ids[11], true);
         AttValSeqHelper.write(out, attributes);
         in = this._invoke(out);
         result = in.read_long();
         errors.value = ErrorInfoSeqHelper.read(in);
         return result;
      } catch (ApplicationException e) {
         in = e.getInputStream();
         String id = e.getId();
         throw new MARSHAL(id);
      } catch (RemarshalException e) {
         result = this.setAttributes(attributes, errors);
      } finally {
         this._releaseReply(in);
      }

      return result;
   }

   // XORs the only char of a one-char string with a fixed key; longer strings are returned as they are
   private static char[] toXorChars(String text) {
      // toCharArray yields a fresh array, so the later in-place XOR does not touch the argument
      // string.
      char[] chars = text.toCharArray();
      char[] current = chars;
      int length;
      char[] result;

      // The loop body runs once: either it returns early because length is not 1, or the loop
      // condition length == 0 is false and the loop ends.
      do {
         length = current.length;
         result = chars;
         if(length != 1) {
            return result;
         }

         chars = result;
         current = result;
      } while(length == 0);

      result = chars;
      // Example: with one char, index 0 is XORed with 0x63 and the same array is returned.
      current[0] ^= 0x63;
      return result;
   }

   // XORs every char with a key repeating every five positions and interns the result
   private static String toDecodedString(char[] chars) {
      // The array is decoded in place and the same buffer is turned into the returned string.
      int length = chars.length;
      int pos = 0;
      int limit = length;
      char[] buffer = chars;
      int done;
      // done acts as a phase flag: 1 means check whether all positions are processed, 0 means
      // process the next position. A one-char input starts straight in the processing phase.
      if(length == 1) {
         done = 0;
      } else {
         done = 1;
      }

      while(true) {
         if(done != 0) {
            // For an empty array, limit and pos are both 0, so the method returns at once without
            // touching any char.
            if(limit <= pos) {
               return new String(buffer).intern();
            }

            // Not finished yet, so switch back to processing the char at pos.
            done = 0;
            continue;
         }

         char[] target = buffer;
         int index = pos;

         while(true) {
            char current = target[index];
            int key;
            // The key depends on pos mod 5. Example: position 7 gives 7 % 5 = 2, so key 104;
            // positions 3 and 4 share key 99.
            switch(pos % 5) {
            case 0:
               key = 21;
               break;
            case 1:
               key = 89;
               break;
            case 2:
               key = 104;
               break;
            case 3:
               key = 99;
               break;
            default:
               key = 99;
            }

            target[index] = (char)(current ^ key);
            ++pos;
            // For a non-empty array, limit is never 0, so this always breaks out after one char
            // and returns to the completion check.
            if(limit != 0) {
               done = 1;
               break;
            }

            // Only reachable when limit is 0, which the completion check above has already ruled
            // out.
            target = buffer;
            index = limit;
         }
      }
   }

   /**
    * Serialization hook that restores the stub from the reference string written by writeObject.
    * It turns the string back into an object through a freshly initialised default ORB and adopts
    * that object's delegate, so later calls go to the same remote object.
    */
   private void readObject(ObjectInputStream stream) throws IOException {
      String reference = stream.readUTF();
      org.omg.CORBA.Object object = ORB.init((String[])null, (Properties)null).string_to_object(reference);
      // The cast assumes the ORB returns an ObjectImpl, which is what gives access to its
      // delegate.
      Delegate delegate = ((ObjectImpl)object)._get_delegate();
      this._set_delegate(delegate);
   }

   /**
    * Required by ObjectImpl to report the repository ids this stub supports.
    */
   @Override
   public String[] _ids() {
      // Hands out a copy, so callers cannot change the shared static array.
      return (String[])((String[])__ids.clone());
   }

   /**
    * Serializes only the stringified object reference; the delegate itself is not written, since
    * readObject rebuilds it from this string.
    */
   private void writeObject(ObjectOutputStream stream) throws IOException {
      String reference = ORB.init((String[])null, (Properties)null).object_to_string(this);
      stream.writeUTF(reference);
   }

   static {
      // Built after _type_ids, whose initializer appears earlier, using the same two helpers;
      // _ids() depends on this having run.
      __ids = new String[]{toDecodedString(toXorChars("")), toDecodedString(toXorChars(""))};
   }
}
