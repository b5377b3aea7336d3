/*
 * FacilityMgrImpl keeps one piece of shared state, the managedObject that its constructor hands to
 * ManagedObjectImpl. Both list methods cast it to FacilityManagerMO, take the returned array into
 * the caller's holder, and let reportSuccess produce the return code. If the call throws, the
 * holder gets an empty array and reportError turns the exception into the return code and the
 * error holder. Every other operation of FacilityMgrOperations throws NO_IMPLEMENT without
 * touching its holders.
 */
package se.elnolia.sea.webrasc.d.b;

import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.facility.FacilityManagerMO;
import se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.FacilityCardInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.FacilityDirInfo;
import se.elnolia.sea.webrasc.intsmt.config.FacilityDirInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.FacilityMgrOperations;

/**
 * The servant of the node's facilities (FacilityMgr, over FacilityManagerMO): the own location
 * code and the private network routers, which IPUForm lists; the attributes as every MO servant.
 * The operations nothing in the project calls answer NO_IMPLEMENT.
 */
public class FacilityMgrImpl extends ManagedObjectImpl implements FacilityMgrOperations {
	/**
	 * Only a FacilityManagerMO can be passed in, so the casts in the list methods below cannot
	 * fail; flag goes to ManagedObjectImpl unchanged and nothing here reads it.
	 */
	public FacilityMgrImpl(FacilityManagerMO mo, boolean flag) {
		super(mo, flag);
	}

	/**
	 * The returned array is kept as the holder's value without any filtering or sorting in this
	 * class.
	 */
	public int listOwnLocationCode(FacilityDirInfoSeqHolder directoryInfos, ErrorInfoHolder aErrorInfo) {
		try {
			directoryInfos.value = ((FacilityManagerMO) managedObject).listOwnLocationCode();
			// The return code and whatever goes into aErrorInfo on success are decided by
			// reportSuccess, not here.
			return reportSuccess(aErrorInfo);
		} catch (Exception e) {
			// The holder is set to an empty array rather than left unset, so a caller that reads
			// the list after an error finds zero entries instead of a stale or null value.
			directoryInfos.value = new FacilityDirInfo[0];
			// reportError receives the exception itself, so the error holder and the return code
			// depend on that helper.
			return reportError(e, aErrorInfo);
		}
	}

	/**
	 * Same pattern as listOwnLocationCode, with the manager's listPrivateNetRouters as the source
	 * and the same empty-array fallback on failure.
	 */
	public int listPrivateNetRouter(FacilityDirInfoSeqHolder directorityInfos, ErrorInfoHolder aErrorInfo) {
		try {
			directorityInfos.value = ((FacilityManagerMO) managedObject).listPrivateNetRouters();
			return reportSuccess(aErrorInfo);
		} catch (Exception e) {
			directorityInfos.value = new FacilityDirInfo[0];
			return reportError(e, aErrorInfo);
		}
	}

	// Nothing in the project calls these.

	public int copyAttributes(String cUniqueID, String[] aAttributeName, String[] aAttributeValue, String[] aAttributeObjectType, ErrorInfoSeqHolder aErrorInfos) {
		// NO_IMPLEMENT is an unchecked CORBA system exception, so the caller gets an exception
		// instead of an int, and aErrorInfos is never filled.
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	/**
	 * The list stubs from here on leave their holders untouched, unlike the two working list
	 * methods, which always set one.
	 */
	public int listRoute(FacilityDirInfoSeqHolder directoryInfos, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int listMailbox(FacilityDirInfoSeqHolder directorityInfos, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int listAlarmGroup(FacilityDirInfoSeqHolder directoryInfos, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int listIndividualMailbox(FacilityDirInfoSeqHolder directoryInfos, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int listPBXGroup(FacilityDirInfoSeqHolder directorityInfos, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int listACDGroup(FacilityDirInfoSeqHolder directoryInfos, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int listAutomatedAttendantGroup(FacilityDirInfoSeqHolder directoryInfos, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int listCTIAutomatedAttendant(FacilityDirInfoSeqHolder directoryInfos, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int listDISAwithPassword(FacilityDirInfoSeqHolder directoryInfos, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int listVoiceAnswerReference(FacilityDirInfoSeqHolder directoryInfos, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int listMusicOnHold(FacilityDirInfoSeqHolder directoryInfos, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int listBackgroundMusic(FacilityDirInfoSeqHolder directoryInfos, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int listGroupCallPickup(FacilityDirInfoSeqHolder directoryInfos, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int listCallNumStandard(FacilityDirInfoSeqHolder directoryInfos, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int listCallNumAlternative(FacilityDirInfoSeqHolder directoryInfos, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int listCallNumMeetMe(FacilityDirInfoSeqHolder directoryInfos, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	/**
	 * The card lists use FacilityCardInfoSeqHolder rather than the directory-info holder, but they
	 * throw in the same way.
	 */
	public int listVoiceMemoryCardControl(FacilityCardInfoSeqHolder cardInfos, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int listIOPort(FacilityCardInfoSeqHolder cardInfos, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int listMobileAccess(FacilityDirInfoSeqHolder directorityInfos, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	/**
	 * The create and delete stubs below change nothing on the manager; the exception is thrown
	 * before any argument is read.
	 */
	public int deleteRoute(String recordID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int createRoute(String recordID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int deleteMailbox(String recordID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int createMailbox(int directoryNumber, String startSlot, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int deleteAlarmGroup(String recordID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int createAlarmGroup(int directoryNumber, String aConnectedPort, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int deleteIndividualMailbox(String cUniqueID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int createIndividualMailbox(String cUniqueID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int deleteOwnLocationCode(String cUniqueID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int createOwnLocationCode(String cUniqueID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int deletePBXGroup(String cUniqueID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int createPBXGroup(String cUniqueID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int deleteACDGroup(String cUniqueID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int createACDGroup(String cUniqueID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int deletePrivateNetRouter(String cUniqueID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int createPrivateNetRouter(String cUniqueID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int deleteAutomatedAttendantGroup(String cUniqueID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int createAutomatedAttendantGroup(String cUniqueID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int deleteCTIAutomatedAttendant(String cUniqueID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int createCTIAutomatedAttendant(String cUniqueID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int deleteDISAwithPassword(String cUniqueID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int createDISAwithPassword(String cUniqueID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int deleteMusicOnHold(String cUniqueID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int createMusicOnHold(String cUniqueID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	/**
	 * Unlike the other create methods, this one takes a slot number and a channel slot instead of
	 * a unique ID, but it also throws at once.
	 */
	public int createMusicOnHoldAt(int slot, String aconnectedChannelSlot, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int deleteBackgroundMusic(String cUniqueID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int createBackgroundMusic(String cUniqueID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int deleteGroupCallPickup(String cUniqueID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int createGroupCallPickup(String cUniqueID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int deleteCallNumStandard(String cUniqueID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int createCallNumStandard(String cUniqueID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int deleteCallNumAlternative(String cUniqueID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int createCallNumAlternative(String cUniqueID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int deleteCallNumMeetMe(String cUniqueID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int createCallNumMeetMe(String cUniqueID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int deleteVoiceAnswerReference(String cUniqueID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int createVoiceAnswerReference(String cUniqueID, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	/**
	 * This one has no error holder at all, so the exception is the only failure signal a caller
	 * could see.
	 */
	public int getExtensionGroupInfo(String includeAllowedValues, AttValSeqHolder attValSeq) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int deleteMobileAccess(String systemSim, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int createMobileAccess(String systemSim, ErrorInfoHolder aErrorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}
}
