/*
 * Dispatches incoming CORBA requests for the script engine interface to Java methods that a
 * subclass implements. A static table built once at class load maps operation names to integer
 * codes. _invoke looks up the name and switches on the code. Each case unmarshals the in-arguments
 * from the request stream, allocates holders for out-arguments and calls the matching method. It
 * then marshals the int or boolean result, followed by the out-values, into a reply made by the
 * ResponseHandler. _ids hands out a copy of the two repository ids, and the two private XOR
 * helpers produce both the table keys and those ids during static initialization, before any
 * request is served.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import java.util.Hashtable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

import se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;

/**
 * It extends ObjectImpl and implements InvokeHandler so the ORB can route requests to _invoke,
 * while every ScriptEngine operation is left for a concrete subclass to implement.
 */
public abstract class _ScriptEngineImplBase extends ObjectImpl implements ScriptEngine, InvokeHandler {
   /**
    * Shared by all instances and not changed after the static block. It is a raw Hashtable, so
    * _invoke must cast its values back to Integer. It is declared above the static block, and Java
    * runs static initializers in textual order, so the table exists before the block fills it.
    */
   private static java.util.Hashtable operationCodes = new java.util.Hashtable();
   static {
      // The codes 0 to 26 stored here must line up with the case labels in _invoke. A code with no
      // matching case falls to the default BAD_OPERATION, and renumbering here without changing
      // the switch would call the wrong method.
      operationCodes.put(fromXorChars(toXorChars("")), new Integer(0));
      operationCodes.put(fromXorChars(toXorChars("")), new Integer(1));
      operationCodes.put(fromXorChars(toXorChars("")), new Integer(2));
      operationCodes.put(fromXorChars(toXorChars("")), new Integer(3));
      operationCodes.put(fromXorChars(toXorChars("")), new Integer(4));
      operationCodes.put(fromXorChars(toXorChars("")), new Integer(5));
      operationCodes.put(fromXorChars(toXorChars("")), new Integer(6));
      operationCodes.put(fromXorChars(toXorChars("")), new Integer(7));
      operationCodes.put(fromXorChars(toXorChars("")), new Integer(8));
      operationCodes.put(fromXorChars(toXorChars("")), new Integer(9));
      operationCodes.put(fromXorChars(toXorChars("")), new Integer(10));
      operationCodes.put(fromXorChars(toXorChars("")), new Integer(11));
      operationCodes.put(fromXorChars(toXorChars("")), new Integer(12));
      operationCodes.put(fromXorChars(toXorChars("")), new Integer(13));
      operationCodes.put(fromXorChars(toXorChars("")), new Integer(14));
      operationCodes.put(fromXorChars(toXorChars("")), new Integer(15));
      operationCodes.put(fromXorChars(toXorChars("")), new Integer(16));
      operationCodes.put(fromXorChars(toXorChars("")), new Integer(17));
      operationCodes.put(fromXorChars(toXorChars("")), new Integer(18));
      operationCodes.put(fromXorChars(toXorChars("")), new Integer(19));
      operationCodes.put(fromXorChars(toXorChars("")), new Integer(20));
      operationCodes.put(fromXorChars(toXorChars("")), new Integer(21));
      operationCodes.put(fromXorChars(toXorChars("")), new Integer(22));
      operationCodes.put(fromXorChars(toXorChars("")), new Integer(23));
      operationCodes.put(fromXorChars(toXorChars("")), new Integer(24));
      operationCodes.put(fromXorChars(toXorChars("")), new Integer(25));
      operationCodes.put(fromXorChars(toXorChars("")), new Integer(26));
   }
   /**
    * Built after operationCodes with the same helpers, so both are ready before the first request;
    * _ids returns copies of it.
    */
   private static String[] repositoryIds = new String[] {
      fromXorChars(toXorChars("")),
      fromXorChars(toXorChars(""))
   };

   @Override
   public OutputStream _invoke(String method, InputStream in, ResponseHandler rh) {
      int opCode;
      {
         // An unknown name yields null and is rejected before any argument is read, as
         // BAD_OPERATION with minor code 0 and status COMPLETED_MAYBE.
         Integer x = (Integer) operationCodes.get(method);
         if (x == null) throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
         opCode = x.intValue();
      }

      // Every case follows one pattern. It reads the in-arguments, creates empty holders for the
      // out-arguments, calls the subclass method and only then calls createReply. The return value
      // is always written first, followed by the out-values in parameter order.
      switch (opCode) {
         case 0: {  //loadScript
            String arg0_ = in.read_string();
            ErrorInfoHolder arg1_ = new ErrorInfoHolder();
            int _out_result = loadScript(arg0_, arg1_);
            OutputStream _out = rh.createReply();
            _out.write_long(_out_result);
            ErrorInfoHelper.write(_out, arg1_.value);
            return _out;
         }

         case 1: {  //run
            ErrorInfoHolder arg0_ = new ErrorInfoHolder();
            int _out_result = run(arg0_);
            OutputStream _out = rh.createReply();
            _out.write_long(_out_result);
            ErrorInfoHelper.write(_out, arg0_.value);
            return _out;
         }

         case 2: {  //cancel
            ErrorInfoHolder arg0_ = new ErrorInfoHolder();
            int _out_result = cancel(arg0_);
            OutputStream _out = rh.createReply();
            _out.write_long(_out_result);
            ErrorInfoHelper.write(_out, arg0_.value);
            return _out;
         }

         case 3: {  //continue
            ErrorInfoHolder arg0_ = new ErrorInfoHolder();
            // The operation is named continue, which is a Java keyword and cannot be a method
            // name, so it is routed to _continue.
            int _out_result = _continue(arg0_);
            OutputStream _out = rh.createReply();
            _out.write_long(_out_result);
            ErrorInfoHelper.write(_out, arg0_.value);
            return _out;
         }

         case 4: {  //getStatus
            ErrorInfoHolder arg0_ = new ErrorInfoHolder();
            int _out_result = getStatus(arg0_);
            OutputStream _out = rh.createReply();
            _out.write_long(_out_result);
            ErrorInfoHelper.write(_out, arg0_.value);
            return _out;
         }

         case 5: {  //getError
            // getError returns its errors through a sequence holder and writes them with
            // ErrorInfoSeqHelper, unlike the single ErrorInfo used by most operations.
            ErrorInfoSeqHolder arg0_ = new ErrorInfoSeqHolder();
            int _out_result = getError(arg0_);
            OutputStream _out = rh.createReply();
            _out.write_long(_out_result);
            ErrorInfoSeqHelper.write(_out, arg0_.value);
            return _out;
         }

         case 6: {  //getParameters
            AttValSeqHolder arg0_ = new AttValSeqHolder();
            ErrorInfoHolder arg1_ = new ErrorInfoHolder();
            int _out_result = getParameters(arg0_, arg1_);
            OutputStream _out = rh.createReply();
            _out.write_long(_out_result);
            AttValSeqHelper.write(_out, arg0_.value);
            ErrorInfoHelper.write(_out, arg1_.value);
            return _out;
         }

         case 7: {  //setParameters
            // The whole AttVal sequence is read before the call. The reply carries only the result
            // code and the error info, with no parameters echoed back.
            AttVal[] arg0_ = AttValSeqHelper.read(in);
            ErrorInfoHolder arg1_ = new ErrorInfoHolder();
            int _out_result = setParameters(arg0_, arg1_);
            OutputStream _out = rh.createReply();
            _out.write_long(_out_result);
            ErrorInfoHelper.write(_out, arg1_.value);
            return _out;
         }

         case 8: {  //getListOfDefaultScripts
            AttValSeqHolder arg0_ = new AttValSeqHolder();
            ErrorInfoHolder arg1_ = new ErrorInfoHolder();
            int _out_result = getListOfDefaultScripts(arg0_, arg1_);
            OutputStream _out = rh.createReply();
            _out.write_long(_out_result);
            AttValSeqHelper.write(_out, arg0_.value);
            ErrorInfoHelper.write(_out, arg1_.value);
            return _out;
         }

         case 9: {  //getListOfUserScripts
            AttValSeqHolder arg0_ = new AttValSeqHolder();
            ErrorInfoHolder arg1_ = new ErrorInfoHolder();
            int _out_result = getListOfUserScripts(arg0_, arg1_);
            OutputStream _out = rh.createReply();
            _out.write_long(_out_result);
            AttValSeqHelper.write(_out, arg0_.value);
            ErrorInfoHelper.write(_out, arg1_.value);
            return _out;
         }

         case 10: {  //getListOfTemplates
            // Two in-arguments, a string and then a boolean, come before the out-holders;
            // getListOfSubTemplates below uses the same layout.
            String arg0_ = in.read_string();
            boolean arg1_ = in.read_boolean();
            AttValSeqHolder arg2_ = new AttValSeqHolder();
            ErrorInfoHolder arg3_ = new ErrorInfoHolder();
            int _out_result = getListOfTemplates(arg0_, arg1_, arg2_, arg3_);
            OutputStream _out = rh.createReply();
            _out.write_long(_out_result);
            AttValSeqHelper.write(_out, arg2_.value);
            ErrorInfoHelper.write(_out, arg3_.value);
            return _out;
         }

         case 11: {  //getListOfSubTemplates
            String arg0_ = in.read_string();
            boolean arg1_ = in.read_boolean();
            AttValSeqHolder arg2_ = new AttValSeqHolder();
            ErrorInfoHolder arg3_ = new ErrorInfoHolder();
            int _out_result = getListOfSubTemplates(arg0_, arg1_, arg2_, arg3_);
            OutputStream _out = rh.createReply();
            _out.write_long(_out_result);
            AttValSeqHelper.write(_out, arg2_.value);
            ErrorInfoHelper.write(_out, arg3_.value);
            return _out;
         }

         case 12: {  //viewScript
            String arg0_ = in.read_string();
            // The script text comes back through a CORBA StringHolder and is written with
            // write_string between the result code and the error info.
            StringHolder arg1_ = new StringHolder();
            ErrorInfoHolder arg2_ = new ErrorInfoHolder();
            int _out_result = viewScript(arg0_, arg1_, arg2_);
            OutputStream _out = rh.createReply();
            _out.write_long(_out_result);
            _out.write_string(arg1_.value);
            ErrorInfoHelper.write(_out, arg2_.value);
            return _out;
         }

         case 13: {  //getLogs
            StrSeqHolder arg0_ = new StrSeqHolder();
            ErrorInfoHolder arg1_ = new ErrorInfoHolder();
            int _out_result = getLogs(arg0_, arg1_);
            OutputStream _out = rh.createReply();
            _out.write_long(_out_result);
            StrSeqHelper.write(_out, arg0_.value);
            ErrorInfoHelper.write(_out, arg1_.value);
            return _out;
         }

         case 14: {  //clear
            // clear takes no arguments and has no out-parameters, so the reply is just the int
            // result.
            int _out_result = clear();
            OutputStream _out = rh.createReply();
            _out.write_long(_out_result);
            return _out;
         }

         case 15: {  //analyzeHardware
            // There are two separate string-sequence out-parameters, and they are written in the
            // same order they are passed to analyzeHardware.
            StrSeqHolder arg0_ = new StrSeqHolder();
            StrSeqHolder arg1_ = new StrSeqHolder();
            ErrorInfoHolder arg2_ = new ErrorInfoHolder();
            int _out_result = analyzeHardware(arg0_, arg1_, arg2_);
            OutputStream _out = rh.createReply();
            _out.write_long(_out_result);
            StrSeqHelper.write(_out, arg0_.value);
            StrSeqHelper.write(_out, arg1_.value);
            ErrorInfoHelper.write(_out, arg2_.value);
            return _out;
         }

         case 16: {  //createTemplate
            // The first argument travels as a CORBA octet, read as a Java byte, and is followed by
            // three strings; errors come back as a sequence.
            byte arg0_ = in.read_octet();
            String arg1_ = in.read_string();
            String arg2_ = in.read_string();
            String arg3_ = in.read_string();
            ErrorInfoSeqHolder arg4_ = new ErrorInfoSeqHolder();
            int _out_result = createTemplate(arg0_, arg1_, arg2_, arg3_, arg4_);
            OutputStream _out = rh.createReply();
            _out.write_long(_out_result);
            ErrorInfoSeqHelper.write(_out, arg4_.value);
            return _out;
         }

         case 17: {  //applyTemplate
            byte arg0_ = in.read_octet();
            String arg1_ = in.read_string();
            String arg2_ = in.read_string();
            ErrorInfoSeqHolder arg3_ = new ErrorInfoSeqHolder();
            int _out_result = applyTemplate(arg0_, arg1_, arg2_, arg3_);
            OutputStream _out = rh.createReply();
            _out.write_long(_out_result);
            ErrorInfoSeqHelper.write(_out, arg3_.value);
            return _out;
         }

         case 18: {  //getSessionName
            StringHolder arg0_ = new StringHolder();
            ErrorInfoHolder arg1_ = new ErrorInfoHolder();
            int _out_result = getSessionName(arg0_, arg1_);
            OutputStream _out = rh.createReply();
            _out.write_long(_out_result);
            _out.write_string(arg0_.value);
            ErrorInfoHelper.write(_out, arg1_.value);
            return _out;
         }

         case 19: {  //add2Session
            // Four in-arguments are read in order: two strings, an AttVal sequence and a boolean.
            // Swapping any two reads would misparse the rest of the stream.
            String arg0_ = in.read_string();
            String arg1_ = in.read_string();
            AttVal[] arg2_ = AttValSeqHelper.read(in);
            boolean arg3_ = in.read_boolean();
            ErrorInfoHolder arg4_ = new ErrorInfoHolder();
            int _out_result = add2Session(arg0_, arg1_, arg2_, arg3_, arg4_);
            OutputStream _out = rh.createReply();
            _out.write_long(_out_result);
            ErrorInfoHelper.write(_out, arg4_.value);
            return _out;
         }

         case 20: {  //getAttribute
            String arg0_ = in.read_string();
            AttValHolder arg1_ = new AttValHolder();
            ErrorInfoHolder arg2_ = new ErrorInfoHolder();
            int _out_result = getAttribute(arg0_, arg1_, arg2_);
            OutputStream _out = rh.createReply();
            _out.write_long(_out_result);
            AttValHelper.write(_out, arg1_.value);
            ErrorInfoHelper.write(_out, arg2_.value);
            return _out;
         }

         case 21: {  //getAttributes
            String[] arg0_ = StrSeqHelper.read(in);
            AttValSeqHolder arg1_ = new AttValSeqHolder();
            ErrorInfoHolder arg2_ = new ErrorInfoHolder();
            int _out_result = getAttributes(arg0_, arg1_, arg2_);
            OutputStream _out = rh.createReply();
            _out.write_long(_out_result);
            AttValSeqHelper.write(_out, arg1_.value);
            ErrorInfoHelper.write(_out, arg2_.value);
            return _out;
         }

         case 22: {  //getAllAttributes
            AttValSeqHolder arg0_ = new AttValSeqHolder();
            ErrorInfoHolder arg1_ = new ErrorInfoHolder();
            int _out_result = getAllAttributes(arg0_, arg1_);
            OutputStream _out = rh.createReply();
            _out.write_long(_out_result);
            AttValSeqHelper.write(_out, arg0_.value);
            ErrorInfoHelper.write(_out, arg1_.value);
            return _out;
         }

         case 23: {  //setAttribute
            // setAttribute reads a single AttVal and returns one ErrorInfo, whereas setAttributes
            // below reads a sequence and returns a sequence of errors.
            AttVal arg0_ = AttValHelper.read(in);
            ErrorInfoHolder arg1_ = new ErrorInfoHolder();
            int _out_result = setAttribute(arg0_, arg1_);
            OutputStream _out = rh.createReply();
            _out.write_long(_out_result);
            ErrorInfoHelper.write(_out, arg1_.value);
            return _out;
         }

         case 24: {  //setAttributes
            AttVal[] arg0_ = AttValSeqHelper.read(in);
            ErrorInfoSeqHolder arg1_ = new ErrorInfoSeqHolder();
            int _out_result = setAttributes(arg0_, arg1_);
            OutputStream _out = rh.createReply();
            _out.write_long(_out_result);
            ErrorInfoSeqHelper.write(_out, arg1_.value);
            return _out;
         }

         case 25: {  //dump
            String arg0_ = in.read_string();
            boolean arg1_ = in.read_boolean();
            String[] arg2_ = StrSeqHelper.read(in);
            // dump also receives a ProgressIndicator object reference read from the stream; its
            // reply holds only the int result.
            ProgressIndicator arg3_ = ProgressIndicatorHelper.read(in);
            int _out_result = dump(arg0_, arg1_, arg2_, arg3_);
            OutputStream _out = rh.createReply();
            _out.write_long(_out_result);
            return _out;
         }

         case 26: {  //canModify
            // canModify is the only operation here whose result is a boolean, so it is written
            // with write_boolean rather than write_long.
            boolean _out_result = canModify();
            OutputStream _out = rh.createReply();
            _out.write_boolean(_out_result);
            return _out;
         }

         // Reached only if operationCodes holds a code with no case label; it throws the same
         // BAD_OPERATION as an unknown name.
         default:
            throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
      }
   }

   @Override
   public String[] _ids() {
      // A copy is returned, so a caller that changes an element does not alter the static array
      // seen by every instance; the String elements themselves are shared.
      return ((String[]) repositoryIds.clone());
   }


   // Single-character strings get their first char XORed with 0xc; longer ones are left as is.
   private static char[] toXorChars(String s) {
      // toCharArray returns a fresh array, so the XOR below changes only this copy.
      char chars[] = s.toCharArray();
      // Only a length of exactly one is altered, and every other length passes through unchanged.
      // Because fromXorChars then XORs index 0 with 99, a one-char input ends up XORed with 12 ^
      // 99 = 111 overall.
      if (chars.length == 1)
         chars[0] ^= 0xc;
      return chars;
   }

   // XORs every char with a key that cycles through five values, then interns the result.
   private static String fromXorChars(char chars[]) {
      for (int i = 0; i < chars.length; i++) {
         int key;
         // The key depends only on position modulo 5. Index 0 uses 99, index 7 gives 7 % 5 = 2 and
         // uses 60, and index 9 gives 4 and uses 12. Applying the same keys twice restores the
         // input, because XOR is its own inverse.
         switch (i % 5) {
            case 0:
               key = 99;
               break;
            case 1:
               key = 110;
               break;
            case 2:
               key = 60;
               break;
            case 3:
               key = 115;
               break;
            default:
               key = 12;
               break;
         }
         // The array is changed in place; here it is always the copy made by toXorChars.
         chars[i] ^= key;
      }
      // intern returns the JVM's pooled String instance for this value, so the table keys and ids
      // refer to canonical copies.
      return new String(chars).intern();
   }

} // class _ScriptEngineImplBase
