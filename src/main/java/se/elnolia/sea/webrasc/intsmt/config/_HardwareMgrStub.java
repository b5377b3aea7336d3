/*
 * Client-side proxy for HardwareMgr. Each method gets a request stream from the delegate with
 * _request, passing an operation name from operationNames and asking for a response. It writes the
 * in-parameters in declared order, sends the request with _invoke, then reads the int or boolean
 * result and fills each out-parameter Holder in the order the server wrote them. An
 * ApplicationException becomes MARSHAL carrying the exception's id, a RemarshalException makes the
 * method call itself again with the same arguments, and the reply stream is handed to
 * _releaseReply in finally. Serialization stores the stub as a stringified object reference and
 * rebuilds its delegate through an ORB when read back.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public class _HardwareMgrStub extends org.omg.CORBA.portable.ObjectImpl implements se.elnolia.sea.webrasc.intsmt.config.HardwareMgr {

  /**
   * The repository ids are decoded once at class initialization with this class's own decoding
   * helpers.
   */
  private static String[] __ids = { decodeString(toXorChars("")),
      decodeString(toXorChars("")) };

  /**
   * Sends no in-parameters; the remote list fills the holder, replacing whatever value it held
   * before.
   */
  public int listCards(se.elnolia.sea.webrasc.intsmt.config.CardInfoSeqHolder cards) {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = null;
      // The index 13 refers to this class's operationNames table, not the server's switch numbers;
      // true asks the ORB to wait for a reply, and with no arguments the request is built and sent
      // in one expression.
      $in = _invoke($out = _request(operationNames[13], true));
      // The int result is read before the sequence because the server writes it first; swapping
      // these reads would misread the reply.
      int $result = $in.read_long();
      cards.value = se.elnolia.sea.webrasc.intsmt.config.CardInfoSeqHelper.read($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      // $in is reassigned to the exception's stream so that the finally block releases that stream
      // as well.
      $in = $ex.getInputStream();
      String $id = $ex.getId();
      // No user exceptions are declared for this operation, so any application exception is
      // reported as MARSHAL carrying its repository id, and this path never returns normally.
      throw new org.omg.CORBA.MARSHAL($id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // The ORB asks for the request to be sent again; the recursive call builds a new request
      // with the same arguments, and this attempt's finally still runs.
      return listCards(cards);
    } finally {
      // This runs on every path, including when $in is still null because _request or _invoke
      // threw before any reply arrived.
      _releaseReply($in);
    }
  } // listCards

  public int shutdownCard(byte[] cardInd, byte shutdownType, boolean cardIsPrimary,
      se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder errors) {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = null;
      // Arguments are written in order as byte sequence, octet, then boolean, which is the order
      // the skeleton reads them.
      $out = _request(operationNames[4], true);
      se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.write($out, cardInd);
      $out.write_octet(shutdownType);
      $out.write_boolean(cardIsPrimary);
      $in = _invoke($out);
      int $result = $in.read_long();
      // The errors come back as a sequence, one ErrorInfo per entry, and replace the holder's
      // previous value.
      errors.value = se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHelper.read($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream();
      String $id = $ex.getId();
      throw new org.omg.CORBA.MARSHAL($id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return shutdownCard(cardInd, shutdownType, cardIsPrimary, errors);
    } finally {
      _releaseReply($in);
    }
  } // shutdownCard

  public int activateCard(byte[] cardInd, boolean cardIsPrimary, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder errors) {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = null;
      // Same layout as shutdownCard without the shutdown type: byte sequence, then boolean.
      $out = _request(operationNames[3], true);
      se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.write($out, cardInd);
      $out.write_boolean(cardIsPrimary);
      $in = _invoke($out);
      int $result = $in.read_long();
      errors.value = se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHelper.read($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream();
      String $id = $ex.getId();
      throw new org.omg.CORBA.MARSHAL($id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return activateCard(cardInd, cardIsPrimary, errors);
    } finally {
      _releaseReply($in);
    }
  } // activateCard

  public int searchNewCards() {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = null;
      // There are no arguments, and the reply carries only the int result.
      $in = _invoke($out = _request(operationNames[9], true));
      int $result = $in.read_long();
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream();
      String $id = $ex.getId();
      throw new org.omg.CORBA.MARSHAL($id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return searchNewCards();
    } finally {
      _releaseReply($in);
    }
  } // searchNewCards

  public int refresh() {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = null;
      // Same shape as searchNewCards: an empty request and an int reply.
      $in = _invoke($out = _request(operationNames[11], true));
      int $result = $in.read_long();
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream();
      String $id = $ex.getId();
      throw new org.omg.CORBA.MARSHAL($id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return refresh();
    } finally {
      _releaseReply($in);
    }
  } // refresh

  public int listIPUs(se.elnolia.sea.webrasc.intsmt.config.FacilityCardInfoSeqHolder cards,
      se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errors) {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = null;
      // The reply is read as result, then the card sequence, then one error record, which is the
      // server's write order.
      $in = _invoke($out = _request(operationNames[8], true));
      int $result = $in.read_long();
      cards.value = se.elnolia.sea.webrasc.intsmt.config.FacilityCardInfoSeqHelper.read($in);
      errors.value = se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHelper.read($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream();
      String $id = $ex.getId();
      throw new org.omg.CORBA.MARSHAL($id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return listIPUs(cards, errors);
    } finally {
      _releaseReply($in);
    }
  } // listIPUs

  public int listSIPUs(se.elnolia.sea.webrasc.intsmt.config.FacilityCardInfoSeqHolder ipus,
      se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errors) {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = null;
      // Same reply layout as listIPUs; the sequence is stored in the ipus holder.
      $in = _invoke($out = _request(operationNames[5], true));
      int $result = $in.read_long();
      ipus.value = se.elnolia.sea.webrasc.intsmt.config.FacilityCardInfoSeqHelper.read($in);
      errors.value = se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHelper.read($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream();
      String $id = $ex.getId();
      throw new org.omg.CORBA.MARSHAL($id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return listSIPUs(ipus, errors);
    } finally {
      _releaseReply($in);
    }
  } // listSIPUs

  public int getAttribute(java.lang.String attribName, se.elnolia.sea.webrasc.intsmt.config.AttValHolder attVal,
      se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errors) {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = null;
      // The attribute name is the only argument, and the single value and the error record are
      // read back after the result.
      $out = _request(operationNames[1], true);
      $out.write_string(attribName);
      $in = _invoke($out);
      int $result = $in.read_long();
      attVal.value = se.elnolia.sea.webrasc.intsmt.config.AttValHelper.read($in);
      errors.value = se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHelper.read($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream();
      String $id = $ex.getId();
      throw new org.omg.CORBA.MARSHAL($id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getAttribute(attribName, attVal, errors);
    } finally {
      _releaseReply($in);
    }
  } // getAttribute

  public int getAttributes(java.lang.String[] attribNames, se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder attVal,
      se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errors) {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = null;
      // The names go out as one string sequence; values return as one sequence and errors as a
      // single record.
      $out = _request(operationNames[10], true);
      se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.write($out, attribNames);
      $in = _invoke($out);
      int $result = $in.read_long();
      attVal.value = se.elnolia.sea.webrasc.intsmt.config.AttValSeqHelper.read($in);
      errors.value = se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHelper.read($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream();
      String $id = $ex.getId();
      throw new org.omg.CORBA.MARSHAL($id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getAttributes(attribNames, attVal, errors);
    } finally {
      _releaseReply($in);
    }
  } // getAttributes

  public int getAllAttributes(se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder attValSeq,
      se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errors) {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = null;
      // There are no arguments, and every attribute comes back in one sequence followed by one
      // error record.
      $in = _invoke($out = _request(operationNames[12], true));
      int $result = $in.read_long();
      attValSeq.value = se.elnolia.sea.webrasc.intsmt.config.AttValSeqHelper.read($in);
      errors.value = se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHelper.read($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream();
      String $id = $ex.getId();
      throw new org.omg.CORBA.MARSHAL($id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getAllAttributes(attValSeq, errors);
    } finally {
      _releaseReply($in);
    }
  } // getAllAttributes

  public int setAttribute(se.elnolia.sea.webrasc.intsmt.config.AttVal attVal,
      se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errors) {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = null;
      // One attribute-value record is written through its helper, and only the result and an error
      // record come back.
      $out = _request(operationNames[2], true);
      se.elnolia.sea.webrasc.intsmt.config.AttValHelper.write($out, attVal);
      $in = _invoke($out);
      int $result = $in.read_long();
      errors.value = se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHelper.read($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream();
      String $id = $ex.getId();
      throw new org.omg.CORBA.MARSHAL($id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return setAttribute(attVal, errors);
    } finally {
      _releaseReply($in);
    }
  } // setAttribute

  public int setAttributes(se.elnolia.sea.webrasc.intsmt.config.AttVal[] attVal,
      se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder errors) {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = null;
      // A whole sequence of records is written; unlike setAttribute, the errors return as a
      // sequence.
      $out = _request(operationNames[7], true);
      se.elnolia.sea.webrasc.intsmt.config.AttValSeqHelper.write($out, attVal);
      $in = _invoke($out);
      int $result = $in.read_long();
      errors.value = se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHelper.read($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream();
      String $id = $ex.getId();
      throw new org.omg.CORBA.MARSHAL($id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return setAttributes(attVal, errors);
    } finally {
      _releaseReply($in);
    }
  } // setAttributes

  public int dump(java.lang.String filePath, boolean binary, java.lang.String[] cardInd,
      se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator progIndic) {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = null;
      // Writes path, binary flag and card strings, then the progress indicator last; the reply
      // carries only the int result.
      $out = _request(operationNames[0], true);
      $out.write_string(filePath);
      $out.write_boolean(binary);
      se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.write($out, cardInd);
      se.elnolia.sea.webrasc.intsmt.config.ProgressIndicatorHelper.write($out, progIndic);
      $in = _invoke($out);
      int $result = $in.read_long();
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream();
      String $id = $ex.getId();
      throw new org.omg.CORBA.MARSHAL($id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return dump(filePath, binary, cardInd, progIndic);
    } finally {
      _releaseReply($in);
    }
  } // dump

  /**
   * The reply is read with read_boolean, matching the skeleton's write_boolean for this operation.
   */
  public boolean canModify() {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = null;
      $in = _invoke($out = _request(operationNames[6], true));
      boolean $result = $in.read_boolean();
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream();
      String $id = $ex.getId();
      throw new org.omg.CORBA.MARSHAL($id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return canModify();
    } finally {
      _releaseReply($in);
    }
  } // canModify

  // Type-specific CORBA::Object operations
  @Override
  public String[] _ids() {
    // A copy is returned so callers cannot change the shared static array.
    return __ids.clone();
  }

  /**
   * Reads back the string that writeObject stored, turns it into an object reference, and adopts
   * that reference's delegate, so the restored stub forwards calls to the same remote object.
   */
  private void readObject(java.io.ObjectInputStream s) throws java.io.IOException {
    String str = s.readUTF();
    String[] args = null;
    java.util.Properties props = null;
    // ORB.init is called with null arguments and properties on each deserialization; the cast
    // below requires string_to_object to return an ObjectImpl.
    org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(args, props);
    org.omg.CORBA.Object obj = orb.string_to_object(str);
    org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
    _set_delegate(delegate);
  }

  /**
   * Stores the stub as the ORB's stringified form of this reference, which readObject turns back
   * into a delegate.
   */
  private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException {
    String[] args = null;
    java.util.Properties props = null;
    org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(args, props);
    String str = orb.object_to_string(this);
    s.writeUTF(str);
  }

  // First decoding step: a one-character string has its character xored.
  private static char[] toXorChars(String s) {
    // Only a single character is changed, here xored with 1, for example 'A' (65) becomes '@'
    // (64); empty arrays and longer arrays pass through unchanged.
    char[] chars = s.toCharArray();
    if (chars.length >= 2) return chars;
    else if (chars.length == 0)
        return chars;
    else {
      chars[0] ^= 1;
      return chars;
    }
  }

  // Second decoding step: xors every character with a key cycling by position.
  private static String decodeString(char[] src) {
    // The key cycles every five positions through 45, 73, 109, 63 and 1, so index 5 uses 5 % 5 = 0
    // and is xored with 45; the array is changed in place.
    for (int i=0, l=src.length;i<l;i++) {
      switch (i%5) {
        case 0: { src[i]^=45;break;  }
        case 1: { src[i]^=73;break;  }
        case 2: { src[i]^=109;break;  }
        case 3: { src[i]^=63;break;  }
        default:  {src[i]^=1;break;  }
      }
    }
    return new String(src).intern();
  }

  /**
   * Each stub method uses a fixed index into this table, for example listCards uses 13 and dump
   * uses 0, so reordering entries changes which operation a method requests; the table is filled
   * during class initialization, before any stub method can run.
   */
  private static String[] operationNames = {
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars(""))
  };

} // class _HardwareMgrStub
