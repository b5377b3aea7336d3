/*
 * Server-side dispatch base for the TrunkMgr CORBA interface. The ORB hands each incoming request
 * to _invoke, which turns the operation name into a case number through a static table and reads
 * the in-parameters from the request stream. It then calls the matching abstract TrunkMgr method
 * that a subclass supplies, and writes the int or boolean result, followed by any out-parameters,
 * into a reply made by the response handler. Operation names and repository ids are built at class
 * load by passing string literals through xorChars and then reconstitute. The table and the id
 * list are filled once, before any instance exists, and are only read afterwards.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper;

/**
 * Stays abstract because it takes on the InvokeHandler role but leaves every TrunkMgr operation to
 * a subclass, while ObjectImpl supplies the object reference behaviour through its delegate.
 */
public abstract class _TrunkMgrImplBase extends org.omg.CORBA.portable.ObjectImpl implements se.elnolia.sea.webrasc.intsmt.config.TrunkMgr, org.omg.CORBA.portable.InvokeHandler
{



  /**
   * Keys are operation names as they arrive in $method; values are the case numbers 0 to 30 of the
   * switch in _invoke. The table uses raw types, so the cast in _invoke is unchecked and relies on
   * every value put here being an Integer.
   */
  private static java.util.Hashtable operationCodes = new java.util.Hashtable();
  /**
   * Runs once when the class loads, after operationCodes has been created, because that field's
   * initializer comes first in the text; reading the field above its declaration would not
   * compile. Each name must be distinct, since a repeated key would replace the earlier entry and
   * leave that case unreachable.
   */
  static
  {
    operationCodes.put(reconstitute(xorChars("")), new Integer(0));
    operationCodes.put(reconstitute(xorChars("")), new Integer(1));
    operationCodes.put(reconstitute(xorChars("")), new Integer(2));
    operationCodes.put(reconstitute(xorChars("")), new Integer(3));
    operationCodes.put(reconstitute(xorChars("")), new Integer(4));
    operationCodes.put(reconstitute(xorChars("")), new Integer(5));
    operationCodes.put(reconstitute(xorChars("")), new Integer(6));
    operationCodes.put(reconstitute(xorChars("")), new Integer(7));
    operationCodes.put(reconstitute(xorChars("")), new Integer(8));
    operationCodes.put(reconstitute(xorChars("")), new Integer(9));
    operationCodes.put(reconstitute(xorChars("")), new Integer(10));
    operationCodes.put(reconstitute(xorChars("")), new Integer(11));
    operationCodes.put(reconstitute(xorChars("")), new Integer(12));
    operationCodes.put(reconstitute(xorChars("")), new Integer(13));
    operationCodes.put(reconstitute(xorChars("")), new Integer(14));
    operationCodes.put(reconstitute(xorChars("")), new Integer(15));
    operationCodes.put(reconstitute(xorChars("")), new Integer(16));
    operationCodes.put(reconstitute(xorChars("")), new Integer(17));
    operationCodes.put(reconstitute(xorChars("")), new Integer(18));
    operationCodes.put(reconstitute(xorChars("")), new Integer(19));
    operationCodes.put(reconstitute(xorChars("")), new Integer(20));
    operationCodes.put(reconstitute(xorChars("")), new Integer(21));
    operationCodes.put(reconstitute(xorChars("")), new Integer(22));
    operationCodes.put(reconstitute(xorChars("")), new Integer(23));
    operationCodes.put(reconstitute(xorChars("")), new Integer(24));
    operationCodes.put(reconstitute(xorChars("")), new Integer(25));
    operationCodes.put(reconstitute(xorChars("")), new Integer(26));
    operationCodes.put(reconstitute(xorChars("")), new Integer(27));
    operationCodes.put(reconstitute(xorChars("")), new Integer(28));
    operationCodes.put(reconstitute(xorChars("")), new Integer(29));
    operationCodes.put(reconstitute(xorChars("")), new Integer(30));
  }


  /**
   * Repository ids reported by _ids, which ObjectImpl consults when the ORB asks whether this
   * object supports a given interface.
   */
  private final static String[] _ids_list = 
  {
    reconstitute(xorChars("")),
    reconstitute(xorChars(""))
  };



  /**
   * Holds no per-instance state; everything the skeleton needs for dispatch is static.
   */
  public _TrunkMgrImplBase ()
  {
  }



  /**
   * The in stream is positioned at the first argument of the named operation, and $rh creates the
   * reply stream that is returned. There is no try or catch here, so any exception thrown by an
   * implementation method passes straight back to the ORB.
   */
  public org.omg.CORBA.portable.OutputStream _invoke(String $method, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer) operationCodes.get ($method);
    // COMPLETED_MAYBE tells the caller the server cannot promise that nothing happened, even
    // though no implementation method was reached for an unknown name.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       // Cases 0 to 4 share one shape: three booleans are read in the order the client wrote them,
       // then fresh holders collect the trunk list and the single error record that the
       // implementation fills in. The reply order of result, list and error must match the order
       // in which the client stub reads them.
       case 0:
       {
         boolean ignorFax = in.read_boolean ();
         boolean ignorModem = in.read_boolean ();
         boolean stat = in.read_boolean ();
         TrunkInfoSeqHolder infos = new TrunkInfoSeqHolder ();
         ErrorInfoHolder errInf = new ErrorInfoHolder ();
         int $result = (int)0;
         $result = this.listTrunks (ignorFax, ignorModem, stat, infos, errInf);
         // The reply is created only after the implementation returns, so an exception from it
         // leaves no half-written reply behind.
         out = $rh.createReply();
         out.write_long ($result);
         // The helpers write whatever the implementation left in each holder's value field; the
         // holders start unset, so the implementation is expected to assign both.
         TrunkInfoSeqHelper.write (out,infos.value);
         ErrorInfoHelper.write (out,errInf.value);
         break;
       }

       case 1:
       {
         boolean ignorFax = in.read_boolean ();
         boolean ignorModem = in.read_boolean ();
         boolean stat = in.read_boolean ();
         TrunkInfoSeqHolder infos = new TrunkInfoSeqHolder ();
         ErrorInfoHolder errInf = new ErrorInfoHolder ();
         int $result = (int)0;
         $result = this.listAnalogTrunks (ignorFax, ignorModem, stat, infos, errInf);
         out = $rh.createReply();
         out.write_long ($result);
         TrunkInfoSeqHelper.write (out,infos.value);
         ErrorInfoHelper.write (out,errInf.value);
         break;
       }

       case 2:
       {
         boolean ignorFax = in.read_boolean ();
         boolean ignorModem = in.read_boolean ();
         boolean stat = in.read_boolean ();
         TrunkInfoSeqHolder infos = new TrunkInfoSeqHolder ();
         ErrorInfoHolder errInf = new ErrorInfoHolder ();
         int $result = (int)0;
         $result = this.listCasTrunks (ignorFax, ignorModem, stat, infos, errInf);
         out = $rh.createReply();
         out.write_long ($result);
         TrunkInfoSeqHelper.write (out,infos.value);
         ErrorInfoHelper.write (out,errInf.value);
         break;
       }

       case 3:
       {
         boolean ignorFax = in.read_boolean ();
         boolean ignorModem = in.read_boolean ();
         boolean stat = in.read_boolean ();
         TrunkInfoSeqHolder infos = new TrunkInfoSeqHolder ();
         ErrorInfoHolder errInf = new ErrorInfoHolder ();
         int $result = (int)0;
         $result = this.listIPTrunks (ignorFax, ignorModem, stat, infos, errInf);
         out = $rh.createReply();
         out.write_long ($result);
         TrunkInfoSeqHelper.write (out,infos.value);
         ErrorInfoHelper.write (out,errInf.value);
         break;
       }

       case 4:
       {
         boolean ignorFax = in.read_boolean ();
         boolean ignorModem = in.read_boolean ();
         boolean stat = in.read_boolean ();
         TrunkInfoSeqHolder infos = new TrunkInfoSeqHolder ();
         ErrorInfoHolder errInf = new ErrorInfoHolder ();
         int $result = (int)0;
         $result = this.listIsdnTrunks (ignorFax, ignorModem, stat, infos, errInf);
         out = $rh.createReply();
         out.write_long ($result);
         TrunkInfoSeqHelper.write (out,infos.value);
         ErrorInfoHelper.write (out,errInf.value);
         break;
       }

       // Errors come back as a sequence here, unlike the single ErrorInfo returned by the list
       // operations.
       case 5:
       {
         TrunkInfo add[] = TrunkInfoSeqHelper.read (in);
         ErrorInfoSeqHolder errInf = new ErrorInfoSeqHolder ();
         int $result = (int)0;
         $result = this.assignTrunk (add, errInf);
         out = $rh.createReply();
         out.write_long ($result);
         ErrorInfoSeqHelper.write (out,errInf.value);
         break;
       }

       // Three in-parameters are read in a fixed order: a single trunk record, a string sequence
       // and a trunk sequence; reordering these reads would shift every later field on the wire.
       case 6:
       {
         TrunkInfo org = TrunkInfoHelper.read (in);
         String rec[] = StrSeqHelper.read (in);
         TrunkInfo add[] = TrunkInfoSeqHelper.read (in);
         ErrorInfoSeqHolder errInf = new ErrorInfoSeqHolder ();
         int $result = (int)0;
         $result = this.copyTrunk (org, rec, add, errInf);
         out = $rh.createReply();
         out.write_long ($result);
         ErrorInfoSeqHelper.write (out,errInf.value);
         break;
       }

       // Cases 7 to 15 are identical in shape, differing only in the implementation method called.
       // When adding a copy variant, its case number must match the number given to its name in
       // the static table.
       case 7:
       {
         TrunkInfo org = TrunkInfoHelper.read (in);
         String rec[] = StrSeqHelper.read (in);
         ErrorInfoSeqHolder errInf = new ErrorInfoSeqHolder ();
         int $result = (int)0;
         $result = this.copyAllTrunk (org, rec, errInf);
         out = $rh.createReply();
         out.write_long ($result);
         ErrorInfoSeqHelper.write (out,errInf.value);
         break;
       }

       case 8:
       {
         TrunkInfo org = TrunkInfoHelper.read (in);
         String rec[] = StrSeqHelper.read (in);
         ErrorInfoSeqHolder errInf = new ErrorInfoSeqHolder ();
         int $result = (int)0;
         $result = this.copyAnalogTrunk (org, rec, errInf);
         out = $rh.createReply();
         out.write_long ($result);
         ErrorInfoSeqHelper.write (out,errInf.value);
         break;
       }

       case 9:
       {
         TrunkInfo org = TrunkInfoHelper.read (in);
         String rec[] = StrSeqHelper.read (in);
         ErrorInfoSeqHolder errInf = new ErrorInfoSeqHolder ();
         int $result = (int)0;
         $result = this.copyCasTrunk (org, rec, errInf);
         out = $rh.createReply();
         out.write_long ($result);
         ErrorInfoSeqHelper.write (out,errInf.value);
         break;
       }

       case 10:
       {
         TrunkInfo org = TrunkInfoHelper.read (in);
         String rec[] = StrSeqHelper.read (in);
         ErrorInfoSeqHolder errInf = new ErrorInfoSeqHolder ();
         int $result = (int)0;
         $result = this.copyIsdnTrunk (org, rec, errInf);
         out = $rh.createReply();
         out.write_long ($result);
         ErrorInfoSeqHelper.write (out,errInf.value);
         break;
       }

       case 11:
       {
         TrunkInfo org = TrunkInfoHelper.read (in);
         String rec[] = StrSeqHelper.read (in);
         ErrorInfoSeqHolder errInf = new ErrorInfoSeqHolder ();
         int $result = (int)0;
         $result = this.copyIsdnBaTrunk (org, rec, errInf);
         out = $rh.createReply();
         out.write_long ($result);
         ErrorInfoSeqHelper.write (out,errInf.value);
         break;
       }

       case 12:
       {
         TrunkInfo org = TrunkInfoHelper.read (in);
         String rec[] = StrSeqHelper.read (in);
         ErrorInfoSeqHolder errInf = new ErrorInfoSeqHolder ();
         int $result = (int)0;
         $result = this.copyIsdnPraTrunk (org, rec, errInf);
         out = $rh.createReply();
         out.write_long ($result);
         ErrorInfoSeqHelper.write (out,errInf.value);
         break;
       }

       case 13:
       {
         TrunkInfo org = TrunkInfoHelper.read (in);
         String rec[] = StrSeqHelper.read (in);
         ErrorInfoSeqHolder errInf = new ErrorInfoSeqHolder ();
         int $result = (int)0;
         $result = this.copyIPTrunk (org, rec, errInf);
         out = $rh.createReply();
         out.write_long ($result);
         ErrorInfoSeqHelper.write (out,errInf.value);
         break;
       }

       case 14:
       {
         TrunkInfo org = TrunkInfoHelper.read (in);
         String rec[] = StrSeqHelper.read (in);
         ErrorInfoSeqHolder errInf = new ErrorInfoSeqHolder ();
         int $result = (int)0;
         $result = this.copyCardTrunk (org, rec, errInf);
         out = $rh.createReply();
         out.write_long ($result);
         ErrorInfoSeqHelper.write (out,errInf.value);
         break;
       }

       case 15:
       {
         TrunkInfo org = TrunkInfoHelper.read (in);
         String rec[] = StrSeqHelper.read (in);
         ErrorInfoSeqHolder errInf = new ErrorInfoSeqHolder ();
         int $result = (int)0;
         $result = this.copySameIT (org, rec, errInf);
         out = $rh.createReply();
         out.write_long ($result);
         ErrorInfoSeqHelper.write (out,errInf.value);
         break;
       }

       // Takes no arguments, so the request stream is never read.
       case 16:
       {
         TrunkInfoSeqHolder infos = new TrunkInfoSeqHolder ();
         ErrorInfoHolder errInf = new ErrorInfoHolder ();
         int $result = (int)0;
         $result = this.listIT (infos, errInf);
         out = $rh.createReply();
         out.write_long ($result);
         TrunkInfoSeqHelper.write (out,infos.value);
         ErrorInfoHelper.write (out,errInf.value);
         break;
       }

       // Mirrors case 5: a trunk sequence in, and a sequence of errors plus the int result out.
       case 17:
       {
         TrunkInfo add[] = TrunkInfoSeqHelper.read (in);
         ErrorInfoSeqHolder errInf = new ErrorInfoSeqHolder ();
         int $result = (int)0;
         $result = this.assignIT (add, errInf);
         out = $rh.createReply();
         out.write_long ($result);
         ErrorInfoSeqHelper.write (out,errInf.value);
         break;
       }

       // Cases 18 to 22 and 30 take no arguments, and their reply holds only a boolean written
       // with write_boolean, with no error record.
       case 18:
       {
         boolean $result = false;
         $result = this.hasTrunks ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 19:
       {
         boolean $result = false;
         $result = this.hasIsdnTrunks ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 20:
       {
         boolean $result = false;
         $result = this.hasAnalogTrunks ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 21:
       {
         boolean $result = false;
         $result = this.hasCasTrunks ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 22:
       {
         boolean $result = false;
         $result = this.hasIPTrunks ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // Same reply layout as case 16, but the list is written with X25InfoSeqHelper instead of
       // the trunk helper.
       case 23:
       {
         X25InfoSeqHolder infos = new X25InfoSeqHolder ();
         ErrorInfoHolder errInf = new ErrorInfoHolder ();
         int $result = (int)0;
         $result = this.listX25 (infos, errInf);
         out = $rh.createReply();
         out.write_long ($result);
         X25InfoSeqHelper.write (out,infos.value);
         ErrorInfoHelper.write (out,errInf.value);
         break;
       }

       case 24:
       {
         // A single node name goes in; one attribute value and one error record come back after
         // the int result.
         String node = in.read_string ();
         AttValHolder rec = new AttValHolder ();
         ErrorInfoHolder errInf = new ErrorInfoHolder ();
         int $result = (int)0;
         $result = this.getAttribute (node, rec, errInf);
         out = $rh.createReply();
         out.write_long ($result);
         AttValHelper.write (out,rec.value);
         ErrorInfoHelper.write (out,errInf.value);
         break;
       }

       case 25:
       {
         // The sequence form of case 24: many node names in, an attribute sequence and still a
         // single error record out.
         String nodes[] = StrSeqHelper.read (in);
         AttValSeqHolder infos = new AttValSeqHolder ();
         ErrorInfoHolder errInf = new ErrorInfoHolder ();
         int $result = (int)0;
         $result = this.getAttributes (nodes, infos, errInf);
         out = $rh.createReply();
         out.write_long ($result);
         AttValSeqHelper.write (out,infos.value);
         ErrorInfoHelper.write (out,errInf.value);
         break;
       }

       case 26:
       {
         AttValSeqHolder infos = new AttValSeqHolder ();
         ErrorInfoHolder errInf = new ErrorInfoHolder ();
         int $result = (int)0;
         $result = this.getAllAttributes (infos, errInf);
         out = $rh.createReply();
         out.write_long ($result);
         AttValSeqHelper.write (out,infos.value);
         ErrorInfoHelper.write (out,errInf.value);
         break;
       }

       case 27:
       {
         // Only the error record travels back; the attribute written is not echoed in the reply.
         AttVal rec = AttValHelper.read (in);
         ErrorInfoHolder errInf = new ErrorInfoHolder ();
         int $result = (int)0;
         $result = this.setAttribute (rec, errInf);
         out = $rh.createReply();
         out.write_long ($result);
         ErrorInfoHelper.write (out,errInf.value);
         break;
       }

       case 28:
       {
         // The batch form of case 27, where errors come back as a sequence rather than a single
         // record.
         AttVal infos[] = AttValSeqHelper.read (in);
         ErrorInfoSeqHolder errInf = new ErrorInfoSeqHolder ();
         int $result = (int)0;
         $result = this.setAttributes (infos, errInf);
         out = $rh.createReply();
         out.write_long ($result);
         ErrorInfoSeqHelper.write (out,errInf.value);
         break;
       }

       case 29:
       {
         // Four in-parameters are read in this order: directory, binary flag, mask strings and a
         // ProgressIndicator reference, which is passed to the implementation as read. The reply
         // carries only the int result.
         String dir = in.read_string ();
         boolean binary = in.read_boolean ();
         String masks[] = StrSeqHelper.read (in);
         ProgressIndicator pi = ProgressIndicatorHelper.read (in);
         int $result = (int)0;
         $result = this.dump (dir, binary, masks, pi);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 30:
       {
         boolean $result = false;
         $result = this.canModify ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // Reached for any number in the table that has no case above, and answered the same way as
       // an unknown name.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
     }

     // Every case that breaks out of the switch has set out, and all other paths throw, so the
     // returned stream is always a created reply.
     return out;
   } // _invoke





  public String[] _ids ()
  {
    // Returns a copy so a caller cannot change the shared static array; the String elements
    // themselves are immutable.
    return (String[]) _ids_list.clone ();
  }




  /**
   * Builds a fresh character array from the literal; only a one-character input is altered.
   */
  private static char[] xorChars(String input)
  {
    char[] output = input.toCharArray();

    // Inputs of any length other than one, including zero, come back as an unchanged character
    // array.
    if(output.length != 1) return output;

    // a one-character input has its first character masked
    while(output.length == 0)
    {
    }

    // XOR with 21 flips the same bits each time it is applied, so a second application would
    // restore the character.
    output[0] ^= 21;

    return output;
  }

  /**
   * XORs each character with a key chosen by its position, then interns the result.
   */
  private static String reconstitute(char[] input)
  {
    for(int i=0;i<input.length;i++)
    {
        // This starting value never survives, because i%5 is always between 0 and 4 and each of
        // those values has a case below.
        int mask = 21;

        // The key pattern repeats every five characters; for example, indexes 0 and 5 both use
        // 110, and index 7 gives 7%5 = 2, which uses 123.
        switch(i%5)
        {
            case 0: mask = 110;  break;
            case 1: mask = 77;   break;
            case 2: mask = 123;  break;
            case 3: mask = 55;   break;
            case 4: mask = 21;   break;
        }

        // The argument array is changed in place, which causes no sharing problem here because
        // xorChars always hands over an array newly made by toCharArray.
        input[i] ^= mask;
    }

    // Interning means equal names built here share one String instance, although Hashtable lookups
    // in _invoke compare keys with equals and do not depend on that.
    return new String(input).intern();
  }





}
