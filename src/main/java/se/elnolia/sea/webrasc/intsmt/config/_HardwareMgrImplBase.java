/*
 * Server-side dispatch for the HardwareMgr interface. The ORB passes each incoming operation name
 * to _invoke, which looks up a case number in operationIndex and reads the in-parameters from the
 * request stream in declared order. It then calls the abstract interface method that a subclass
 * implements, and writes the int or boolean result followed by any out-parameters into a reply
 * obtained from the ResponseHandler. The name table and the repository id list are built during
 * class initialization through the two private decoding helpers at the end of the class.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public abstract class _HardwareMgrImplBase extends org.omg.CORBA.portable.ObjectImpl
    implements se.elnolia.sea.webrasc.intsmt.config.HardwareMgr, org.omg.CORBA.portable.InvokeHandler {

  /**
   * Maps an operation name to its case label in _invoke's switch; it is filled once in the static
   * block and only read afterwards, and Hashtable's synchronized methods let concurrent requests
   * share it.
   */
  private static java.util.Hashtable operationIndex = new java.util.Hashtable();
  static {
    // The numbers 0 to 13 must match the case labels in _invoke; if two decoded names were equal,
    // the later put would overwrite the earlier number.
    operationIndex.put(decodeString(toXorChars("")), new java.lang.Integer(0));
    operationIndex.put(decodeString(toXorChars("")), new java.lang.Integer(1));
    operationIndex.put(decodeString(toXorChars("")), new java.lang.Integer(2));
    operationIndex.put(decodeString(toXorChars("")), new java.lang.Integer(3));
    operationIndex.put(decodeString(toXorChars("")), new java.lang.Integer(4));
    operationIndex.put(decodeString(toXorChars("")), new java.lang.Integer(5));
    operationIndex.put(decodeString(toXorChars("")), new java.lang.Integer(6));
    operationIndex.put(decodeString(toXorChars("")), new java.lang.Integer(7));
    operationIndex.put(decodeString(toXorChars("")), new java.lang.Integer(8));
    operationIndex.put(decodeString(toXorChars("")), new java.lang.Integer(9));
    operationIndex.put(decodeString(toXorChars("")), new java.lang.Integer(10));
    operationIndex.put(decodeString(toXorChars("")), new java.lang.Integer(11));
    operationIndex.put(decodeString(toXorChars("")), new java.lang.Integer(12));
    operationIndex.put(decodeString(toXorChars("")), new java.lang.Integer(13));
  }

  public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream in,
      org.omg.CORBA.portable.ResponseHandler rh) {
    org.omg.CORBA.portable.OutputStream out = null;
    // A name that is not in the table yields null, which the next check handles.
    java.lang.Integer __method = (java.lang.Integer)operationIndex.get(opName);

    // Unknown names are rejected with BAD_OPERATION before any parameter is read, and
    // COMPLETED_MAYBE leaves the caller unsure whether anything ran.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue()) {
    // Out-parameters are passed as fresh Holder objects that the implementation fills; the reply
    // carries the return value first, then each holder's value in declared order, the order the
    // client stub reads them.
    case 0:
    {
      se.elnolia.sea.webrasc.intsmt.config.CardInfoSeqHolder cards = new se.elnolia.sea.webrasc.intsmt.config.CardInfoSeqHolder();
      int _result = 0;
      _result = this.listCards(cards);
      // The reply is created only after the implementation returns, so an exception thrown by the
      // method leaves no half-written reply.
      out = rh.createReply();
      out.write_long(_result);
      se.elnolia.sea.webrasc.intsmt.config.CardInfoSeqHelper.write(out, cards.value);
      break;
    }

    case 1:
    {
      // In-parameters must be read in exactly the order the client wrote them: byte sequence, then
      // octet, then boolean; any other order misaligns the stream.
      byte cardInd[] = se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.read(in);
      byte shutdownType = in.read_octet();
      boolean cardIsPrimary = in.read_boolean();
      se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder errors = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder();
      int _result = 0;
      _result = this.shutdownCard(cardInd, shutdownType, cardIsPrimary, errors);
      out = rh.createReply();
      out.write_long(_result);
      se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHelper.write(out, errors.value);
      break;
    }

    case 2:
    {
      byte cardInd[] = se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.read(in);
      boolean cardIsPrimary = in.read_boolean();
      se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder errors = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder();
      int _result = 0;
      _result = this.activateCard(cardInd, cardIsPrimary, errors);
      out = rh.createReply();
      out.write_long(_result);
      se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHelper.write(out, errors.value);
      break;
    }

    // Cases 3 and 4 take no arguments, and their reply holds only the int result.
    case 3:
    {
      int _result = 0;
      _result = this.searchNewCards();
      out = rh.createReply();
      out.write_long(_result);
      break;
    }

    case 4:
    {
      int _result = 0;
      _result = this.refresh();
      out = rh.createReply();
      out.write_long(_result);
      break;
    }

    case 5:
    {
      // The reply order is result, then the card sequence, then a single error record rather than
      // a sequence.
      se.elnolia.sea.webrasc.intsmt.config.FacilityCardInfoSeqHolder cards = new se.elnolia.sea.webrasc.intsmt.config.FacilityCardInfoSeqHolder();
      se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errors = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder();
      int _result = 0;
      _result = this.listIPUs(cards, errors);
      out = rh.createReply();
      out.write_long(_result);
      se.elnolia.sea.webrasc.intsmt.config.FacilityCardInfoSeqHelper.write(out, cards.value);
      se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHelper.write(out, errors.value);
      break;
    }

    case 6:
    {
      se.elnolia.sea.webrasc.intsmt.config.FacilityCardInfoSeqHolder ipus = new se.elnolia.sea.webrasc.intsmt.config.FacilityCardInfoSeqHolder();
      se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errors = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder();
      int _result = 0;
      _result = this.listSIPUs(ipus, errors);
      out = rh.createReply();
      out.write_long(_result);
      se.elnolia.sea.webrasc.intsmt.config.FacilityCardInfoSeqHelper.write(out, ipus.value);
      se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHelper.write(out, errors.value);
      break;
    }

    case 7:
    {
      // The attribute name is the only in-parameter; the value and the error come back through
      // holders.
      java.lang.String attribName = in.read_string();
      se.elnolia.sea.webrasc.intsmt.config.AttValHolder attVal = new se.elnolia.sea.webrasc.intsmt.config.AttValHolder();
      se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errors = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder();
      int _result = 0;
      _result = this.getAttribute(attribName, attVal, errors);
      out = rh.createReply();
      out.write_long(_result);
      se.elnolia.sea.webrasc.intsmt.config.AttValHelper.write(out, attVal.value);
      se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHelper.write(out, errors.value);
      break;
    }

    case 8:
    {
      // A string sequence of names is read; values return as one sequence and errors as a single
      // record.
      java.lang.String attribNames[] = se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.read(in);
      se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder attVal = new se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder();
      se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errors = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder();
      int _result = 0;
      _result = this.getAttributes(attribNames, attVal, errors);
      out = rh.createReply();
      out.write_long(_result);
      se.elnolia.sea.webrasc.intsmt.config.AttValSeqHelper.write(out, attVal.value);
      se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHelper.write(out, errors.value);
      break;
    }

    case 9:
    {
      se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder attValSeq = new se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder();
      se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errors = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder();
      int _result = 0;
      _result = this.getAllAttributes(attValSeq, errors);
      out = rh.createReply();
      out.write_long(_result);
      se.elnolia.sea.webrasc.intsmt.config.AttValSeqHelper.write(out, attValSeq.value);
      se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHelper.write(out, errors.value);
      break;
    }

    case 10:
    {
      // One attribute-value record is read through its helper; only the result and the error are
      // written back.
      se.elnolia.sea.webrasc.intsmt.config.AttVal attVal = se.elnolia.sea.webrasc.intsmt.config.AttValHelper.read(in);
      se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errors = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder();
      int _result = 0;
      _result = this.setAttribute(attVal, errors);
      out = rh.createReply();
      out.write_long(_result);
      se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHelper.write(out, errors.value);
      break;
    }

    case 11:
    {
      // Unlike setAttribute, this case returns errors as a sequence.
      se.elnolia.sea.webrasc.intsmt.config.AttVal attVal[] = se.elnolia.sea.webrasc.intsmt.config.AttValSeqHelper
          .read(in);
      se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder errors = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder();
      int _result = 0;
      _result = this.setAttributes(attVal, errors);
      out = rh.createReply();
      out.write_long(_result);
      se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHelper.write(out, errors.value);
      break;
    }

    case 12:
    {
      // Read order is path, binary flag, card string sequence, then the progress indicator last,
      // matching the write order in the client stub.
      java.lang.String filePath = in.read_string();
      boolean binary = in.read_boolean();
      java.lang.String cardInd[] = se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.read(in);
      se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator progIndic = se.elnolia.sea.webrasc.intsmt.config.ProgressIndicatorHelper
          .read(in);
      int _result = 0;
      _result = this.dump(filePath, binary, cardInd, progIndic);
      out = rh.createReply();
      out.write_long(_result);
      break;
    }

    case 13:
    {
      // This is the only operation with a boolean result, so the reply uses write_boolean and the
      // client must use read_boolean.
      boolean _result = false;
      _result = this.canModify();
      out = rh.createReply();
      out.write_boolean(_result);
      break;
    }

    // This is reached only if the table holds a number with no case label; every number stored
    // above has one.
    default:
      throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    } // switch

    return out;
  } // _invoke

  // Type-specific CORBA::Object operations
  private static String[] __ids = { decodeString(toXorChars("")),
      decodeString(toXorChars("")) };

  /**
   * Returns this type's repository ids, built from the static __ids array.
   */
  @Override
  public String[] _ids() {
    // A clone is returned so callers cannot replace entries in the shared static array.
    return __ids.clone();
  }

  // First decoding step: a one-character string has its character xored.
  private static char[] toXorChars(String s) {
    // Empty arrays and arrays of two or more characters pass through unchanged; only a single
    // character is changed, for example 'A' (65) ^ 123 = 58, which is ':'.
    char[] chars = s.toCharArray();
    if (chars.length >= 2) return chars;
    else if (chars.length == 0)
        return chars;
    else {
      chars[0] ^= 123;
      return chars;
    }
  }

  // Second decoding step: xors every character with a key cycling by position.
  private static String decodeString(char[] src) {
    // The key repeats every five positions, so index 7 uses 7 % 5 = 2 and is xored with 107; src
    // is changed in place, which works because toXorChars returns a fresh array.
    for (int i=0, l=src.length;i<l;i++) {
      switch (i%5) {
        case 0: { src[i]^=22;break;  }
        case 1: { src[i]^=58;break;  }
        case 2: { src[i]^=107;break;  }
        case 3: { src[i]^=75;break;  }
        default:  {src[i]^=123;break;  }
      }
    }
    // Interning makes equal decoded names share one String instance.
    return new String(src).intern();
  }

} // class _HardwareMgrImplBase
