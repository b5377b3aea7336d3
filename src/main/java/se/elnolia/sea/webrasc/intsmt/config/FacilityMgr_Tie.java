/*
 * Adapts a FacilityMgrOperations implementation to the _FacilityMgrImplBase servant type by
 * forwarding every call to the object held in target. Each method passes its arguments unchanged
 * and in the same order, then returns the target's int status (or boolean for canModify) as is.
 * Holder arguments are passed through, so whatever the target writes into them reaches the caller
 * directly. The only state is target, which the one-argument constructor sets; nothing here
 * validates, copies, retries or catches, so exceptions from the target propagate unchanged.
 */
package se.elnolia.sea.webrasc.intsmt.config;

/**
 * Tie class that delegates each operation to a {@link FacilityMgrOperations}
 * implementation.
 */
public class FacilityMgr_Tie extends _FacilityMgrImplBase {
	/**
	 * Every operation dereferences this reference, so it must be non-null before the first call;
	 * it is read on each call rather than cached elsewhere.
	 */
	private FacilityMgrOperations target;

	/**
	 * Leaves target null, so any operation called on an instance built this way throws
	 * NullPointerException when it dereferences target.
	 */
	public FacilityMgr_Tie() {
	}

	/**
	 * Stores the given implementation as the delegate for all operations; no null check is made
	 * here, so a null argument fails only at the first call.
	 */
	public FacilityMgr_Tie(final FacilityMgrOperations tie) {
		target = tie;
	}

	/**
	 * Arguments are forwarded by position, not by local name, so their meaning follows the
	 * interface order: unique id, attribute names, attribute values, attribute object types. The
	 * per-attribute errors land in the ErrorInfoSeqHolder the target fills.
	 */
	public int copyAttributes(final String sourceId, final String[] attributes, final String[] targetIds, final String[] attributeValues, final ErrorInfoSeqHolder results) {
		return target.copyAttributes(sourceId, attributes, targetIds, attributeValues, results);
	}

	/**
	 * The list methods all follow one pattern: the target fills the FacilityDirInfoSeqHolder with
	 * the entries and the ErrorInfoHolder with any error, and the int it returns is handed back
	 * untouched.
	 */
	public int listRoute(final FacilityDirInfoSeqHolder facilityDirInfo, final ErrorInfoHolder errorInfo) {
		return target.listRoute(facilityDirInfo, errorInfo);
	}

	public int listMailbox(final FacilityDirInfoSeqHolder facilityDirInfo, final ErrorInfoHolder errorInfo) {
		return target.listMailbox(facilityDirInfo, errorInfo);
	}

	public int listAlarmGroup(final FacilityDirInfoSeqHolder facilityDirInfo, final ErrorInfoHolder errorInfo) {
		return target.listAlarmGroup(facilityDirInfo, errorInfo);
	}

	public int listIndividualMailbox(final FacilityDirInfoSeqHolder facilityDirInfo, final ErrorInfoHolder errorInfo) {
		return target.listIndividualMailbox(facilityDirInfo, errorInfo);
	}

	public int listPBXGroup(final FacilityDirInfoSeqHolder facilityDirInfo, final ErrorInfoHolder errorInfo) {
		return target.listPBXGroup(facilityDirInfo, errorInfo);
	}

	public int listACDGroup(final FacilityDirInfoSeqHolder facilityDirInfo, final ErrorInfoHolder errorInfo) {
		return target.listACDGroup(facilityDirInfo, errorInfo);
	}

	public int listPrivateNetRouter(final FacilityDirInfoSeqHolder facilityDirInfo, final ErrorInfoHolder errorInfo) {
		return target.listPrivateNetRouter(facilityDirInfo, errorInfo);
	}

	public int listAutomatedAttendantGroup(final FacilityDirInfoSeqHolder facilityDirInfo, final ErrorInfoHolder errorInfo) {
		return target.listAutomatedAttendantGroup(facilityDirInfo, errorInfo);
	}

	public int listCTIAutomatedAttendant(final FacilityDirInfoSeqHolder facilityDirInfo, final ErrorInfoHolder errorInfo) {
		return target.listCTIAutomatedAttendant(facilityDirInfo, errorInfo);
	}

	public int listDISAwithPassword(final FacilityDirInfoSeqHolder facilityDirInfo, final ErrorInfoHolder errorInfo) {
		return target.listDISAwithPassword(facilityDirInfo, errorInfo);
	}

	public int listVoiceAnswerReference(final FacilityDirInfoSeqHolder facilityDirInfo, final ErrorInfoHolder errorInfo) {
		return target.listVoiceAnswerReference(facilityDirInfo, errorInfo);
	}

	public int listMusicOnHold(final FacilityDirInfoSeqHolder facilityDirInfo, final ErrorInfoHolder errorInfo) {
		return target.listMusicOnHold(facilityDirInfo, errorInfo);
	}

	public int listBackgroundMusic(final FacilityDirInfoSeqHolder facilityDirInfo, final ErrorInfoHolder errorInfo) {
		return target.listBackgroundMusic(facilityDirInfo, errorInfo);
	}

	public int listGroupCallPickup(final FacilityDirInfoSeqHolder facilityDirInfo, final ErrorInfoHolder errorInfo) {
		return target.listGroupCallPickup(facilityDirInfo, errorInfo);
	}

	public int listOwnLocationCode(final FacilityDirInfoSeqHolder facilityDirInfo, final ErrorInfoHolder errorInfo) {
		return target.listOwnLocationCode(facilityDirInfo, errorInfo);
	}

	public int listCallNumStandard(final FacilityDirInfoSeqHolder facilityDirInfo, final ErrorInfoHolder errorInfo) {
		return target.listCallNumStandard(facilityDirInfo, errorInfo);
	}

	public int listCallNumAlternative(final FacilityDirInfoSeqHolder facilityDirInfo, final ErrorInfoHolder errorInfo) {
		return target.listCallNumAlternative(facilityDirInfo, errorInfo);
	}

	public int listCallNumMeetMe(final FacilityDirInfoSeqHolder facilityDirInfo, final ErrorInfoHolder errorInfo) {
		return target.listCallNumMeetMe(facilityDirInfo, errorInfo);
	}

	/**
	 * Unlike the directory-number lists, this and listIOPort fill a FacilityCardInfoSeqHolder, so
	 * callers must supply that holder type.
	 */
	public int listVoiceMemoryCardControl(final FacilityCardInfoSeqHolder facilityCardInfo, final ErrorInfoHolder errorInfo) {
		return target.listVoiceMemoryCardControl(facilityCardInfo, errorInfo);
	}

	public int listIOPort(final FacilityCardInfoSeqHolder facilityCardInfo, final ErrorInfoHolder errorInfo) {
		return target.listIOPort(facilityCardInfo, errorInfo);
	}

	public int listMobileAccess(final FacilityDirInfoSeqHolder facilityDirInfo, final ErrorInfoHolder errorInfo) {
		return target.listMobileAccess(facilityDirInfo, errorInfo);
	}

	/**
	 * Each create and delete method with a single String forwards that string as the interface's
	 * identifier, whether the interface names it a record id or a unique id. The local name does
	 * not change what is passed.
	 */
	public int deleteRoute(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.deleteRoute(systemSim, errorInfo);
	}

	public int createRoute(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.createRoute(systemSim, errorInfo);
	}

	public int deleteMailbox(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.deleteMailbox(systemSim, errorInfo);
	}

	/**
	 * The int is the interface's directory number and the String its start slot; they are
	 * forwarded in that order.
	 */
	public int createMailbox(final int systemSim, final String systemSimId, final ErrorInfoHolder errorInfo) {
		return target.createMailbox(systemSim, systemSimId, errorInfo);
	}

	public int deleteAlarmGroup(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.deleteAlarmGroup(systemSim, errorInfo);
	}

	/**
	 * Same int-then-String shape as createMailbox; the interface reads the int as a directory
	 * number and the String as a connected port.
	 */
	public int createAlarmGroup(final int systemSim, final String systemSimId, final ErrorInfoHolder errorInfo) {
		return target.createAlarmGroup(systemSim, systemSimId, errorInfo);
	}

	public int deleteIndividualMailbox(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.deleteIndividualMailbox(systemSim, errorInfo);
	}

	public int createIndividualMailbox(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.createIndividualMailbox(systemSim, errorInfo);
	}

	public int deleteOwnLocationCode(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.deleteOwnLocationCode(systemSim, errorInfo);
	}

	public int createOwnLocationCode(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.createOwnLocationCode(systemSim, errorInfo);
	}

	public int deletePBXGroup(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.deletePBXGroup(systemSim, errorInfo);
	}

	public int createPBXGroup(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.createPBXGroup(systemSim, errorInfo);
	}

	public int deleteACDGroup(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.deleteACDGroup(systemSim, errorInfo);
	}

	public int createACDGroup(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.createACDGroup(systemSim, errorInfo);
	}

	public int deletePrivateNetRouter(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.deletePrivateNetRouter(systemSim, errorInfo);
	}

	public int createPrivateNetRouter(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.createPrivateNetRouter(systemSim, errorInfo);
	}

	public int deleteAutomatedAttendantGroup(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.deleteAutomatedAttendantGroup(systemSim, errorInfo);
	}

	public int createAutomatedAttendantGroup(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.createAutomatedAttendantGroup(systemSim, errorInfo);
	}

	public int deleteCTIAutomatedAttendant(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.deleteCTIAutomatedAttendant(systemSim, errorInfo);
	}

	public int createCTIAutomatedAttendant(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.createCTIAutomatedAttendant(systemSim, errorInfo);
	}

	public int deleteDISAwithPassword(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.deleteDISAwithPassword(systemSim, errorInfo);
	}

	public int createDISAwithPassword(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.createDISAwithPassword(systemSim, errorInfo);
	}

	public int deleteMusicOnHold(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.deleteMusicOnHold(systemSim, errorInfo);
	}

	public int createMusicOnHold(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.createMusicOnHold(systemSim, errorInfo);
	}

	/**
	 * Creates at a given slot rather than by identifier: the int is the slot and the String the
	 * connected channel slot, forwarded in that order.
	 */
	public int createMusicOnHoldAt(final int systemSim, final String systemSimId, final ErrorInfoHolder errorInfo) {
		return target.createMusicOnHoldAt(systemSim, systemSimId, errorInfo);
	}

	public int deleteBackgroundMusic(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.deleteBackgroundMusic(systemSim, errorInfo);
	}

	public int createBackgroundMusic(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.createBackgroundMusic(systemSim, errorInfo);
	}

	public int deleteGroupCallPickup(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.deleteGroupCallPickup(systemSim, errorInfo);
	}

	public int createGroupCallPickup(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.createGroupCallPickup(systemSim, errorInfo);
	}

	public int deleteCallNumStandard(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.deleteCallNumStandard(systemSim, errorInfo);
	}

	public int createCallNumStandard(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.createCallNumStandard(systemSim, errorInfo);
	}

	public int deleteCallNumAlternative(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.deleteCallNumAlternative(systemSim, errorInfo);
	}

	public int createCallNumAlternative(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.createCallNumAlternative(systemSim, errorInfo);
	}

	public int deleteCallNumMeetMe(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.deleteCallNumMeetMe(systemSim, errorInfo);
	}

	public int createCallNumMeetMe(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.createCallNumMeetMe(systemSim, errorInfo);
	}

	public int deleteVoiceAnswerReference(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.deleteVoiceAnswerReference(systemSim, errorInfo);
	}

	public int createVoiceAnswerReference(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.createVoiceAnswerReference(systemSim, errorInfo);
	}

	/**
	 * The only FacilityMgrOperations operation here without an ErrorInfoHolder, so the returned
	 * int is the sole failure signal to the caller.
	 */
	public int getExtensionGroupInfo(final String includeAllowedValues, final AttValSeqHolder attValSeq) {
		return target.getExtensionGroupInfo(includeAllowedValues, attValSeq);
	}

	public int deleteMobileAccess(final String systemSim, final ErrorInfoHolder errorInfo) {
		return target.deleteMobileAccess(systemSim, errorInfo);
	}

	/**
	 * The parameter is named differently from deleteMobileAccess, but it fills the same position
	 * in the interface, which it names systemSim.
	 */
	public int createMobileAccess(final String systemDn, final ErrorInfoHolder errorInfo) {
		return target.createMobileAccess(systemDn, errorInfo);
	}

	/**
	 * This and the methods below are not declared in FacilityMgrOperations' own body; target
	 * resolves them through the ManagedObjectOperations supertype it extends, and they are
	 * forwarded the same way.
	 */
	public int getAttribute(final String includeAllowedValues, final AttValHolder attVal, final ErrorInfoHolder errorInfo) {
		return target.getAttribute(includeAllowedValues, attVal, errorInfo);
	}

	public int getAttributes(final String[] includeAllowedValues, final AttValSeqHolder attVal, final ErrorInfoHolder errorInfo) {
		return target.getAttributes(includeAllowedValues, attVal, errorInfo);
	}

	public int getAllAttributes(final AttValSeqHolder attVal, final ErrorInfoHolder errorInfo) {
		return target.getAllAttributes(attVal, errorInfo);
	}

	public int setAttribute(final AttVal attVal, final ErrorInfoHolder errorInfo) {
		return target.setAttribute(attVal, errorInfo);
	}

	/**
	 * Takes an array of AttVal and reports through an ErrorInfoSeqHolder, so one error entry can
	 * come back per attribute instead of a single ErrorInfoHolder.
	 */
	public int setAttributes(final AttVal[] attributes, final ErrorInfoSeqHolder errorInfo) {
		return target.setAttributes(attributes, errorInfo);
	}

	/**
	 * Forwards the url, the flag for removing empty objects, the class list and the progress
	 * callback unchanged; any progress reporting happens inside the target.
	 */
	public int dump(final String url, final boolean deleteEmptyObjects, final String[] allClasses, final ProgressIndicator progress) {
		return target.dump(url, deleteEmptyObjects, allClasses, progress);
	}

	/**
	 * Returns the target's answer directly; the tie keeps no flag of its own.
	 */
	public boolean canModify() {
		return target.canModify();
	}
}
