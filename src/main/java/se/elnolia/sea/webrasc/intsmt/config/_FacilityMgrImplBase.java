/*
 * Receives remote calls for a facility manager on the server side and turns each one into a call
 * on an abstract operation. The ORB hands _invoke an operation name and an argument stream. The
 * name is looked up in a static table to get an index, and the matching case reads the arguments,
 * calls the operation a subclass supplies, and writes the reply. The table keys and the repository
 * ids are built when the class loads, by running literals through the two character-xor helpers at
 * the bottom, so those helpers must work before any request is dispatched. Every operation except
 * canModify replies with an int status first and then its out-parameters, which pass through
 * holder objects created new for each call.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import java.util.Hashtable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

import se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper;

/**
 * Abstract because every operation called from _invoke comes from FacilityMgr and has to be
 * written by a subclass. ObjectImpl supplies the object-reference plumbing, and InvokeHandler is
 * the interface through which a CORBA ORB passes incoming requests to _invoke.
 */
public abstract class _FacilityMgrImplBase extends ObjectImpl implements FacilityMgr, InvokeHandler {

   /**
    * Maps an operation name to the int case label used in _invoke. It is filled once in the static
    * block below and is only read after that, by the get in _invoke. Values are boxed Integers, so
    * _invoke has to cast and unbox them.
    */
   private static Hashtable operationIndex = new Hashtable();
   static {
      // Each key is built by running a literal through toScrambledChars and then
      // fromScrambledChars. Each value must equal a case label in the switch, so renumbering an
      // entry means changing its case too. Hashtable.put replaces the value of a key that is
      // already present, so keys must be distinct or the earlier index can no longer be reached.
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(0));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(1));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(2));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(3));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(4));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(5));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(6));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(7));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(8));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(9));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(10));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(11));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(12));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(13));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(14));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(15));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(16));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(17));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(18));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(19));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(20));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(21));
      // From index 22 on, the entries address operations that change state, mostly delete and
      // create pairs keyed by a directory number, as the matching switch cases show.
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(22));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(23));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(24));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(25));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(26));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(27));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(28));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(29));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(30));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(31));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(32));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(33));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(34));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(35));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(36));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(37));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(38));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(39));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(40));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(41));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(42));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(43));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(44));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(45));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(46));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(47));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(48));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(49));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(50));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(51));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(52));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(53));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(54));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(55));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(56));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(57));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(58));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(59));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(60));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(61));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(62));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(63));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(64));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(65));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(66));
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(67));
      // The highest index is 68, which matches the last case label. With 69 puts for indices 0
      // through 68, every index the table can hold has a case in the switch.
      operationIndex.put(fromScrambledChars(toScrambledChars("")), new Integer(68));
   }

   /**
    * Repository ids reported by _ids, built with the same two-step helper chain as the operation
    * names. Static initializers run in the order they appear in the source, and both this array
    * and the table are ready before any instance method can run.
    */
   private static String[] repositoryIds = {
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars(""))
   };

   /**
    * Dispatches one request. An unknown name throws before anything is read from the stream. For a
    * known name, the arguments are read in their declared order, the abstract operation runs, then
    * the reply is created and the result and out-values are written in a fixed order. The ORB
    * sends whatever stream this returns.
    */
   public OutputStream _invoke(
      String _method,
      InputStream in,
      ResponseHandler rh
   ) {
      // Every path through the switch either assigns this from rh.createReply() or throws, so a
      // null is never returned.
      OutputStream out = null;
      // Hashtable.get matches on String equality, so the name must equal a table key exactly. A
      // null name would make Hashtable throw NullPointerException instead of the BAD_OPERATION
      // below.
      java.lang.Integer __method = (java.lang.Integer) operationIndex.get(_method);
      // The minor code is 0 and the status is COMPLETED_MAYBE. This happens before any argument is
      // read or any operation runs.
      if (__method == null)
         throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);

      // Each case below follows the same order: read arguments, create holders, call, createReply,
      // write the result, write the holders. The stream carries no field names, so reading and
      // writing must stay in exactly the order the client uses.
      switch (__method.intValue()) {
         // Reads one string and then three string sequences, in that order. Swapping any two reads
         // would misread the rest of the stream.
         case 0: {  // copyAttributes
            String $rasc_name = (String) in.read_string();
            String[] $as_strings = (String[]) StrSeqHelper.read(in);
            String[] $reasons = (String[]) StrSeqHelper.read(in);
            String[] $most_recent_to_oldest = (String[]) StrSeqHelper.read(in);
            // The holder starts with no value, and the operation is expected to put its per-item
            // error list into it. That list is written after the status.
            ErrorInfoSeqHolder $errors = (ErrorInfoSeqHolder) (new ErrorInfoSeqHolder());
            // This initial zero is always overwritten by the call on the next line and is never
            // sent as it is.
            int $result = (int) 0;
            $result = copyAttributes(
               $rasc_name,
               $as_strings,
               $reasons,
               $most_recent_to_oldest,
               $errors
            );
            // The reply is only created after the operation returns normally. If the operation
            // throws, no reply is built here and the exception goes up to the ORB.
            out = rh.createReply();
            // write_long sends a 32-bit CORBA long, so any Java int status fits without being cut
            // short.
            out.write_long($result);
            // Out-parameters follow the status in the order the operation declares them. Here
            // there is a single sequence of errors.
            ErrorInfoSeqHelper.write(out, $errors.value);
            break;
         }

         // Cases 1 through 21 read no arguments. Each one fills a holder with a sequence of
         // entries plus one error holder, and the reply is the status, then the sequence, then the
         // error.
         case 1: {  // listRoute
            FacilityDirInfoSeqHolder $routeInfo = (FacilityDirInfoSeqHolder) (new FacilityDirInfoSeqHolder());
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            // The holders are passed by reference, so the implementation reports results through
            // their value fields instead of the return value, which carries only the status.
            $result = listRoute($routeInfo, $error);
            out = rh.createReply();
            out.write_long($result);
            // The sequence is written before the error. A client reading the error first would
            // misinterpret the bytes.
            FacilityDirInfoSeqHelper.write(out, $routeInfo.value);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 2: {  // listMailbox
            FacilityDirInfoSeqHolder $mailboxInfo = (FacilityDirInfoSeqHolder) (new FacilityDirInfoSeqHolder());
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = listMailbox($mailboxInfo, $error);
            out = rh.createReply();
            out.write_long($result);
            FacilityDirInfoSeqHelper.write(out, $mailboxInfo.value);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 3: {  // listAlarmGroup
            FacilityDirInfoSeqHolder $alarmGroupInfo = (FacilityDirInfoSeqHolder) (new FacilityDirInfoSeqHolder());
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = listAlarmGroup($alarmGroupInfo, $error);
            out = rh.createReply();
            out.write_long($result);
            FacilityDirInfoSeqHelper.write(out, $alarmGroupInfo.value);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         // Has the same shape as the other list cases. Only the operation called differs, so the
         // reply layout stays identical.
         case 4: {  // listIndividualMailbox
            FacilityDirInfoSeqHolder $indiMailboxInfo = (FacilityDirInfoSeqHolder) (new FacilityDirInfoSeqHolder());
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = listIndividualMailbox($indiMailboxInfo, $error);
            out = rh.createReply();
            out.write_long($result);
            FacilityDirInfoSeqHelper.write(out, $indiMailboxInfo.value);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 5: {  // listPBXGroup
            FacilityDirInfoSeqHolder $groupInfo = (FacilityDirInfoSeqHolder) (new FacilityDirInfoSeqHolder());
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = listPBXGroup($groupInfo, $error);
            out = rh.createReply();
            out.write_long($result);
            FacilityDirInfoSeqHelper.write(out, $groupInfo.value);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 6: {  // listACDGroup
            FacilityDirInfoSeqHolder $acdGroupInfo = (FacilityDirInfoSeqHolder) (new FacilityDirInfoSeqHolder());
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = listACDGroup($acdGroupInfo, $error);
            out = rh.createReply();
            out.write_long($result);
            FacilityDirInfoSeqHelper.write(out, $acdGroupInfo.value);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         // Again a directory-info sequence and an error. The wire layout is the same as cases 1 to
         // 18.
         case 7: {  // listPrivateNetRouter
            FacilityDirInfoSeqHolder $priPubRouteInfo = (FacilityDirInfoSeqHolder) (new FacilityDirInfoSeqHolder());
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = listPrivateNetRouter($priPubRouteInfo, $error);
            out = rh.createReply();
            out.write_long($result);
            FacilityDirInfoSeqHelper.write(out, $priPubRouteInfo.value);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 8: {  // listAutomatedAttendantGroup
            FacilityDirInfoSeqHolder $autoAttGroupInfo = (FacilityDirInfoSeqHolder) (new FacilityDirInfoSeqHolder());
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = listAutomatedAttendantGroup($autoAttGroupInfo, $error);
            out = rh.createReply();
            out.write_long($result);
            FacilityDirInfoSeqHelper.write(out, $autoAttGroupInfo.value);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 9: {  // listCTIAutomatedAttendant
            FacilityDirInfoSeqHolder $ctiAutoAttInfo = (FacilityDirInfoSeqHolder) (new FacilityDirInfoSeqHolder());
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = listCTIAutomatedAttendant($ctiAutoAttInfo, $error);
            out = rh.createReply();
            out.write_long($result);
            FacilityDirInfoSeqHelper.write(out, $ctiAutoAttInfo.value);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         // Uses the same FacilityDirInfoSeq holder and helper as the neighbouring list cases.
         case 10: {  // listDISAwithPassword
            FacilityDirInfoSeqHolder $disaPasswdInfo = (FacilityDirInfoSeqHolder) (new FacilityDirInfoSeqHolder());
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = listDISAwithPassword($disaPasswdInfo, $error);
            out = rh.createReply();
            out.write_long($result);
            FacilityDirInfoSeqHelper.write(out, $disaPasswdInfo.value);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 11: {  // listVoiceAnswerReference
            FacilityDirInfoSeqHolder $voiceRefInfo = (FacilityDirInfoSeqHolder) (new FacilityDirInfoSeqHolder());
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = listVoiceAnswerReference($voiceRefInfo, $error);
            out = rh.createReply();
            out.write_long($result);
            FacilityDirInfoSeqHelper.write(out, $voiceRefInfo.value);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 12: {  // listMusicOnHold
            FacilityDirInfoSeqHolder $moh = (FacilityDirInfoSeqHolder) (new FacilityDirInfoSeqHolder());
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = listMusicOnHold($moh, $error);
            out = rh.createReply();
            out.write_long($result);
            FacilityDirInfoSeqHelper.write(out, $moh.value);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         // The same three-part reply: status, directory-info sequence, error.
         case 13: {  // listBackgroundMusic
            FacilityDirInfoSeqHolder $bgmInfo = (FacilityDirInfoSeqHolder) (new FacilityDirInfoSeqHolder());
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = listBackgroundMusic($bgmInfo, $error);
            out = rh.createReply();
            out.write_long($result);
            FacilityDirInfoSeqHelper.write(out, $bgmInfo.value);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 14: {  // listGroupCallPickup
            FacilityDirInfoSeqHolder $groupCallPickupInfo = (FacilityDirInfoSeqHolder) (new FacilityDirInfoSeqHolder());
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = listGroupCallPickup($groupCallPickupInfo, $error);
            out = rh.createReply();
            out.write_long($result);
            FacilityDirInfoSeqHelper.write(out, $groupCallPickupInfo.value);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 15: {  // listOwnLocationCode
            FacilityDirInfoSeqHolder $ownLocCode = (FacilityDirInfoSeqHolder) (new FacilityDirInfoSeqHolder());
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = listOwnLocationCode($ownLocCode, $error);
            out = rh.createReply();
            out.write_long($result);
            FacilityDirInfoSeqHelper.write(out, $ownLocCode.value);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         // Cases 16 to 18 are listed next to each other and share the same reply shape.
         case 16: {  // listCallNumStandard
            FacilityDirInfoSeqHolder $callNumStandardInfo = (FacilityDirInfoSeqHolder) (new FacilityDirInfoSeqHolder());
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = listCallNumStandard($callNumStandardInfo, $error);
            out = rh.createReply();
            out.write_long($result);
            FacilityDirInfoSeqHelper.write(out, $callNumStandardInfo.value);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 17: {  // listCallNumAlternative
            FacilityDirInfoSeqHolder $callNumAlternativeInfo = (FacilityDirInfoSeqHolder) (new FacilityDirInfoSeqHolder());
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = listCallNumAlternative($callNumAlternativeInfo, $error);
            out = rh.createReply();
            out.write_long($result);
            FacilityDirInfoSeqHelper.write(out, $callNumAlternativeInfo.value);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 18: {  // listCallNumMeetMe
            FacilityDirInfoSeqHolder $callNumMeetMeInfo = (FacilityDirInfoSeqHolder) (new FacilityDirInfoSeqHolder());
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = listCallNumMeetMe($callNumMeetMeInfo, $error);
            out = rh.createReply();
            out.write_long($result);
            FacilityDirInfoSeqHelper.write(out, $callNumMeetMeInfo.value);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         // Unlike the directory list cases, this one fills a FacilityCardInfoSeq, so its reply is
         // written with the card-info helper instead.
         case 19: {  // listVoiceMemoryCardControl
            FacilityCardInfoSeqHolder $vmiInfo = (FacilityCardInfoSeqHolder) (new FacilityCardInfoSeqHolder());
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = listVoiceMemoryCardControl($vmiInfo, $error);
            out = rh.createReply();
            out.write_long($result);
            FacilityCardInfoSeqHelper.write(out, $vmiInfo.value);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         // Also uses the card-info sequence type, the same as case 19.
         case 20: {  // listIOPort
            FacilityCardInfoSeqHolder $ioPortInfo = (FacilityCardInfoSeqHolder) (new FacilityCardInfoSeqHolder());
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = listIOPort($ioPortInfo, $error);
            out = rh.createReply();
            out.write_long($result);
            FacilityCardInfoSeqHelper.write(out, $ioPortInfo.value);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         // Back to a directory-info sequence. Its matching delete and create operations sit at
         // indices 60 and 61, not next to it.
         case 21: {  // listMobileAccess
            FacilityDirInfoSeqHolder $mobileAccessInfo = (FacilityDirInfoSeqHolder) (new FacilityDirInfoSeqHolder());
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = listMobileAccess($mobileAccessInfo, $error);
            out = rh.createReply();
            out.write_long($result);
            FacilityDirInfoSeqHelper.write(out, $mobileAccessInfo.value);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         // Each delete and create case reads a single directory-number string. The reply holds
         // only the status and one error, with no data sequence.
         case 22: {  // deleteRoute
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            // The string goes to the operation exactly as it was read. No checks are made here, so
            // any validation of the directory number is up to the implementation.
            $result = deleteRoute($dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         // Mirrors case 22: one string in, status and error out.
         case 23: {  // createRoute
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = createRoute($dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 24: {  // deleteMailbox
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = deleteMailbox($dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         // Reads an int configuration value before the directory number. The client must write
         // them in that same order.
         case 25: {  // createMailbox
            // read_long takes a 32-bit CORBA long, which maps directly to a Java int.
            int $config = (int) in.read_long();
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = createMailbox($config, $dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 26: {  // deleteAlarmGroup
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = deleteAlarmGroup($dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         // Same two-argument layout as case 25: int first, then string.
         case 27: {  // createAlarmGroup
            int $config = (int) in.read_long();
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = createAlarmGroup($config, $dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 28: {  // deleteIndividualMailbox
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = deleteIndividualMailbox($dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         // Same as the other one-string create cases. Its paired delete is index 28.
         case 29: {  // createIndividualMailbox
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = createIndividualMailbox($dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 30: {  // deleteOwnLocationCode
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = deleteOwnLocationCode($dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 31: {  // createOwnLocationCode
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = createOwnLocationCode($dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         // Delete and create for the same facility sit at consecutive indices, with the delete
         // first.
         case 32: {  // deletePBXGroup
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = deletePBXGroup($dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 33: {  // createPBXGroup
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = createPBXGroup($dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 34: {  // deleteACDGroup
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = deleteACDGroup($dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 35: {  // createACDGroup
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = createACDGroup($dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 36: {  // deletePrivateNetRouter
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = deletePrivateNetRouter($dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 37: {  // createPrivateNetRouter
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = createPrivateNetRouter($dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         // Same single-string request and status-plus-error reply as the other delete cases.
         case 38: {  // deleteAutomatedAttendantGroup
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = deleteAutomatedAttendantGroup($dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 39: {  // createAutomatedAttendantGroup
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = createAutomatedAttendantGroup($dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 40: {  // deleteCTIAutomatedAttendant
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = deleteCTIAutomatedAttendant($dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 41: {  // createCTIAutomatedAttendant
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = createCTIAutomatedAttendant($dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 42: {  // deleteDISAwithPassword
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = deleteDISAwithPassword($dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 43: {  // createDISAwithPassword
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = createDISAwithPassword($dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         // The music-on-hold operations come as a delete, a create, and the create variant at
         // index 46.
         case 44: {  // deleteMusicOnHold
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = deleteMusicOnHold($dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 45: {  // createMusicOnHold
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = createMusicOnHold($dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         // The only music-on-hold variant with a leading int. It is read before the directory
         // number, which matches the order of the call's parameters.
         case 46: {  // createMusicOnHoldAt
            int $moh = (int) in.read_long();
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = createMusicOnHoldAt($moh, $dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 47: {  // deleteBackgroundMusic
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = deleteBackgroundMusic($dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 48: {  // createBackgroundMusic
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = createBackgroundMusic($dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 49: {  // deleteGroupCallPickup
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = deleteGroupCallPickup($dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 50: {  // createGroupCallPickup
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = createGroupCallPickup($dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         // The parameter is named differently from dirNum, but the wire layout is the same single
         // string as the other delete cases.
         case 51: {  // deleteCallNumStandard
            String $dirNumber = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = deleteCallNumStandard($dirNumber, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 52: {  // createCallNumStandard
            String $dirNumber = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = createCallNumStandard($dirNumber, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 53: {  // deleteCallNumAlternative
            String $dirNumber = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = deleteCallNumAlternative($dirNumber, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 54: {  // createCallNumAlternative
            String $dirNumber = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = createCallNumAlternative($dirNumber, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 55: {  // deleteCallNumMeetMe
            String $dirNumber = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = deleteCallNumMeetMe($dirNumber, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 56: {  // createCallNumMeetMe
            String $dirNumber = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = createCallNumMeetMe($dirNumber, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         // Voice-answer-reference delete and create close the run of paired operations that starts
         // at index 22.
         case 57: {  // deleteVoiceAnswerReference
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = deleteVoiceAnswerReference($dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 58: {  // createVoiceAnswerReference
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = createVoiceAnswerReference($dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         // Reads an extension directory number. There is no error holder, so the reply is just the
         // status followed by the attribute-value sequence.
         case 59: {  // getExtensionGroupInfo
            String $extensionDN = (String) in.read_string();
            AttValSeqHolder $seq = (AttValSeqHolder) (new AttValSeqHolder());
            int $result = (int) 0;
            $result = getExtensionGroupInfo($extensionDN, $seq);
            out = rh.createReply();
            out.write_long($result);
            AttValSeqHelper.write(out, $seq.value);
            break;
         }

         // Mobile-access delete and create come after case 59 in the numbering, separate from
         // their list operation at index 21.
         case 60: {  // deleteMobileAccess
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = deleteMobileAccess($dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         case 61: {  // createMobileAccess
            String $dirNum = (String) in.read_string();
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = createMobileAccess($dirNum, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         // Reads one key and fills a single attribute-value holder and an error holder. Both are
         // written after the status, value first.
         case 62: {  // getAttribute
            String $key = (String) in.read_string();
            AttValHolder $attval = (AttValHolder) (new AttValHolder());
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = getAttribute($key, $attval, $error);
            out = rh.createReply();
            out.write_long($result);
            AttValHelper.write(out, $attval.value);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         // Reads a whole sequence of keys in one go. The result comes back as an attribute-value
         // sequence plus a single error, not one error per key.
         case 63: {  // getAttributes
            String[] $keys = (String[]) StrSeqHelper.read(in);
            AttValSeqHolder $seq = (AttValSeqHolder) (new AttValSeqHolder());
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = getAttributes($keys, $seq, $error);
            out = rh.createReply();
            out.write_long($result);
            AttValSeqHelper.write(out, $seq.value);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         // Takes no arguments and returns every attribute in one sequence plus one error.
         case 64: {  // getAllAttributes
            AttValSeqHolder $seq = (AttValSeqHolder) (new AttValSeqHolder());
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = getAllAttributes($seq, $error);
            out = rh.createReply();
            out.write_long($result);
            AttValSeqHelper.write(out, $seq.value);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         // Reads a complete AttVal struct with its helper. The reply carries only the status and a
         // single error.
         case 65: {  // setAttribute
            AttVal $av = (AttVal) AttValHelper.read(in);
            ErrorInfoHolder $error = (ErrorInfoHolder) (new ErrorInfoHolder());
            int $result = (int) 0;
            $result = setAttribute($av, $error);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoHelper.write(out, $error.value);
            break;
         }

         // Sets many values in one call. Errors come back as a sequence through
         // ErrorInfoSeqHolder, not as a single error.
         case 66: {  // setAttributes
            AttVal[] $v = (AttVal[]) AttValSeqHelper.read(in);
            ErrorInfoSeqHolder $errors = (ErrorInfoSeqHolder) (new ErrorInfoSeqHolder());
            int $result = (int) 0;
            $result = setAttributes($v, $errors);
            out = rh.createReply();
            out.write_long($result);
            ErrorInfoSeqHelper.write(out, $errors.value);
            break;
         }

         // Reads a string, a boolean, a string sequence and a ProgressIndicator, in that order.
         // The reply carries only the status and no out-parameters.
         case 67: {  // dump
            String $dir = (String) in.read_string();
            boolean $recurse = (boolean) in.read_boolean();
            String[] $range = (String[]) StrSeqHelper.read(in);
            // The helper reads a remote object reference from the stream, not a value, so the
            // operation receives a reference to an object on the client's side.
            ProgressIndicator $pi = (ProgressIndicator) ProgressIndicatorHelper.read(in);
            int $result = (int) 0;
            $result = dump($dir, $recurse, $range, $pi);
            out = rh.createReply();
            out.write_long($result);
            break;
         }

         // Reads no arguments. This is the only case that replies with a boolean instead of an int
         // status, so a client must read it with read_boolean.
         case 68: {  // canModify
            boolean $result = (boolean) false;
            $result = canModify();
            out = rh.createReply();
            out.write_boolean($result);
            break;
         }

         // Reached only if the table held an index with no case. With indices 0 to 68 all covered,
         // that needs a table entry added without a matching case.
         default:
            throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
      }

      // The stream returned here already holds the status and out-values. The ORB sends it as the
      // reply.
      return out;
   } // _invoke

   // Type-specific CORBA::Object operations
   @Override
   public String[] _ids() {
      // Returns a copy of the array, so a caller that changes the returned array cannot change the
      // ids shared by all instances.
      return (String[]) repositoryIds.clone();
   }

   // First decoding step: a single-character string gets its character xored with 0x56
   private static char[] toScrambledChars(String str) {
      // toCharArray gives a new array, so the xor below never touches the literal it was called
      // with.
      char[] chars = str.toCharArray();
      int len = chars.length;
      // Only arrays shorter than two characters are changed. Any longer string passes through
      // unchanged and only gets the position-based step that follows.
      if (len < 2) {
         int i = 0;
         do {
            if (i >= len)
               break;
            // XOR with 0x56 can be undone by XORing again with 0x56. For example, 'a' (0x61)
            // becomes 0x37.
            chars[i] = (char) (chars[i] ^ 0x56);
            i++;
         } while (true);
      }
      // Returns the same array it changed. That array then goes to fromScrambledChars, which
      // changes it again in place.
      return chars;
   }

   // Second decoding step: xors every character with a key chosen by its position modulo 5
   private static String fromScrambledChars(char[] chars) {
      // The loop changes every character in turn. The key for each one depends only on its
      // position, not on the characters around it.
      int len = chars.length;
      int i = 0;
      // data points to the caller's array, so the changes land in that array and are visible
      // through chars when the String is built.
      char[] data = chars;
      do {
         if (i >= len)
            break;
         int idx = i;
         char c = data[idx];
         // The position modulo 5 selects one of five keys, so the key sequence repeats every five
         // characters. For example, position 7 gives 2.
         int m = i % 5;
         // The nested conditionals map m to a key: 0 gives 0x34, 1 gives 0x10, 2 gives 0x44, 3
         // gives 0x74, and 4 gives 0x56. The inline comments sit in nesting order, not in order of
         // m.
         int mask =
            m != 0 ? m != 1 ? m != 2 ? m != 3 ? 
                     0x56 :    // 86;
                     0x74 :    // 116;
                     0x44 :    // 68;
                     0x10 :    // 16;
                     0x34 ; // 52;
         // XORing with the chosen key. For example, 'a' (0x61) at position 0 becomes 0x61 ^ 0x34 =
         // 0x55.
         data[idx] = (char) (c ^ mask);
         i++;
      } while (true);
      // The String constructor copies the finished array, and intern() returns the shared pooled
      // copy. Equal results therefore point to the same String object.
      return new String(chars).intern();
   }
}
