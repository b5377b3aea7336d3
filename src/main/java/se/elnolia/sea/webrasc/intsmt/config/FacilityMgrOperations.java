package se.elnolia.sea.webrasc.intsmt.config;

/**
 * Facility manager management.
 */
public interface FacilityMgrOperations extends ManagedObjectOperations {
	/**
	 * Copies attributes for the object with the given unique id.
	 */
	int copyAttributes(String cUniqueID, String[] aAttributeName, String[] aAttributeValue, String[] aAttributeObjectType, ErrorInfoSeqHolder aErrorInfos);

	/**
	 * Lists all route directory numbers.
	 */
	int listRoute(FacilityDirInfoSeqHolder directoryInfos, ErrorInfoHolder aErrorInfo);

	/**
	 * Lists all mailbox directory numbers.
	 */
	int listMailbox(FacilityDirInfoSeqHolder directorityInfos, ErrorInfoHolder aErrorInfo);

	/**
	 * Lists all alarm group directory numbers.
	 */
	int listAlarmGroup(FacilityDirInfoSeqHolder directoryInfos, ErrorInfoHolder aErrorInfo);

	/**
	 * Lists all individual mailbox directory numbers.
	 */
	int listIndividualMailbox(FacilityDirInfoSeqHolder directoryInfos, ErrorInfoHolder aErrorInfo);

	/**
	 * Lists all PBX group directory numbers.
	 */
	int listPBXGroup(FacilityDirInfoSeqHolder directorityInfos, ErrorInfoHolder aErrorInfo);

	/**
	 * Lists all ACD group directory numbers.
	 */
	int listACDGroup(FacilityDirInfoSeqHolder directoryInfos, ErrorInfoHolder aErrorInfo);

	/**
	 * Lists all private net router directory numbers.
	 */
	int listPrivateNetRouter(FacilityDirInfoSeqHolder directorityInfos, ErrorInfoHolder aErrorInfo);

	/**
	 * Lists all automated attendant group directory numbers.
	 */
	int listAutomatedAttendantGroup(FacilityDirInfoSeqHolder directoryInfos, ErrorInfoHolder aErrorInfo);

	/**
	 * Lists all CTI automated attendant directory numbers.
	 */
	int listCTIAutomatedAttendant(FacilityDirInfoSeqHolder directoryInfos, ErrorInfoHolder aErrorInfo);

	/**
	 * Lists all DISA with password directory numbers.
	 */
	int listDISAwithPassword(FacilityDirInfoSeqHolder directoryInfos, ErrorInfoHolder aErrorInfo);

	/**
	 * Lists all voice answer reference numbers.
	 */
	int listVoiceAnswerReference(FacilityDirInfoSeqHolder directoryInfos, ErrorInfoHolder aErrorInfo);

	/**
	 * Lists all music on hold directory numbers.
	 */
	int listMusicOnHold(FacilityDirInfoSeqHolder directoryInfos, ErrorInfoHolder aErrorInfo);

	/**
	 * Lists all background music directory numbers.
	 */
	int listBackgroundMusic(FacilityDirInfoSeqHolder directoryInfos, ErrorInfoHolder aErrorInfo);

	/**
	 * Lists all group call pickup directory numbers.
	 */
	int listGroupCallPickup(FacilityDirInfoSeqHolder directoryInfos, ErrorInfoHolder aErrorInfo);

	/**
	 * Lists all own location codes.
	 */
	int listOwnLocationCode(FacilityDirInfoSeqHolder directoryInfos, ErrorInfoHolder aErrorInfo);

	/**
	 * Lists all standard calling number directory numbers.
	 */
	int listCallNumStandard(FacilityDirInfoSeqHolder directoryInfos, ErrorInfoHolder aErrorInfo);

	/**
	 * Lists all alternative calling number directory numbers.
	 */
	int listCallNumAlternative(FacilityDirInfoSeqHolder directoryInfos, ErrorInfoHolder aErrorInfo);

	/**
	 * Lists all meet me calling number directory numbers.
	 */
	int listCallNumMeetMe(FacilityDirInfoSeqHolder directoryInfos, ErrorInfoHolder aErrorInfo);

	/**
	 * Lists all voice memory card controls.
	 */
	int listVoiceMemoryCardControl(FacilityCardInfoSeqHolder cardInfos, ErrorInfoHolder aErrorInfo);

	/**
	 * Lists all IO ports.
	 */
	int listIOPort(FacilityCardInfoSeqHolder cardInfos, ErrorInfoHolder aErrorInfo);

	/**
	 * Lists all mobile access directory numbers.
	 */
	int listMobileAccess(FacilityDirInfoSeqHolder directorityInfos, ErrorInfoHolder aErrorInfo);

	/**
	 * Deletes a route.
	 */
	int deleteRoute(String recordID, ErrorInfoHolder aErrorInfo);

	/**
	 * Creates a route.
	 */
	int createRoute(String recordID, ErrorInfoHolder aErrorInfo);

	/**
	 * Deletes a mailbox.
	 */
	int deleteMailbox(String recordID, ErrorInfoHolder aErrorInfo);

	/**
	 * Creates a mailbox.
	 */
	int createMailbox(int directoryNumber, String startSlot, ErrorInfoHolder aErrorInfo);

	/**
	 * Deletes an alarm group.
	 */
	int deleteAlarmGroup(String recordID, ErrorInfoHolder aErrorInfo);

	/**
	 * Creates an alarm group.
	 */
	int createAlarmGroup(int directoryNumber, String aConnectedPort, ErrorInfoHolder aErrorInfo);

	/**
	 * Deletes an individual mailbox.
	 */
	int deleteIndividualMailbox(String cUniqueID, ErrorInfoHolder aErrorInfo);

	/**
	 * Creates an individual mailbox.
	 */
	int createIndividualMailbox(String cUniqueID, ErrorInfoHolder aErrorInfo);

	/**
	 * Deletes an own location code.
	 */
	int deleteOwnLocationCode(String cUniqueID, ErrorInfoHolder aErrorInfo);

	/**
	 * Creates an own location code.
	 */
	int createOwnLocationCode(String cUniqueID, ErrorInfoHolder aErrorInfo);

	/**
	 * Deletes a PBX group.
	 */
	int deletePBXGroup(String cUniqueID, ErrorInfoHolder aErrorInfo);

	/**
	 * Creates a PBX group.
	 */
	int createPBXGroup(String cUniqueID, ErrorInfoHolder aErrorInfo);

	/**
	 * Deletes an ACD group.
	 */
	int deleteACDGroup(String cUniqueID, ErrorInfoHolder aErrorInfo);

	/**
	 * Creates an ACD group.
	 */
	int createACDGroup(String cUniqueID, ErrorInfoHolder aErrorInfo);

	/**
	 * Deletes a private net router.
	 */
	int deletePrivateNetRouter(String cUniqueID, ErrorInfoHolder aErrorInfo);

	/**
	 * Creates a private net router.
	 */
	int createPrivateNetRouter(String cUniqueID, ErrorInfoHolder aErrorInfo);

	/**
	 * Deletes an automated attendant group.
	 */
	int deleteAutomatedAttendantGroup(String cUniqueID, ErrorInfoHolder aErrorInfo);

	/**
	 * Creates an automated attendant group.
	 */
	int createAutomatedAttendantGroup(String cUniqueID, ErrorInfoHolder aErrorInfo);

	/**
	 * Deletes a CTI automated attendant.
	 */
	int deleteCTIAutomatedAttendant(String cUniqueID, ErrorInfoHolder aErrorInfo);

	/**
	 * Creates a CTI automated attendant.
	 */
	int createCTIAutomatedAttendant(String cUniqueID, ErrorInfoHolder aErrorInfo);

	/**
	 * Deletes a DISA with password directory number.
	 */
	int deleteDISAwithPassword(String cUniqueID, ErrorInfoHolder aErrorInfo);

	/**
	 * Creates a DISA with password directory number.
	 */
	int createDISAwithPassword(String cUniqueID, ErrorInfoHolder aErrorInfo);

	/**
	 * Deletes a music on hold.
	 */
	int deleteMusicOnHold(String cUniqueID, ErrorInfoHolder aErrorInfo);

	/**
	 * Creates a music on hold.
	 */
	int createMusicOnHold(String cUniqueID, ErrorInfoHolder aErrorInfo);

	/**
	 * Creates a music on hold at the given slot.
	 */
	int createMusicOnHoldAt(int slot, String aconnectedChannelSlot, ErrorInfoHolder aErrorInfo);

	/**
	 * Deletes a background music.
	 */
	int deleteBackgroundMusic(String cUniqueID, ErrorInfoHolder aErrorInfo);

	/**
	 * Creates a background music.
	 */
	int createBackgroundMusic(String cUniqueID, ErrorInfoHolder aErrorInfo);

	/**
	 * Deletes a group call pickup directory number.
	 */
	int deleteGroupCallPickup(String cUniqueID, ErrorInfoHolder aErrorInfo);

	/**
	 * Creates a group call pickup directory number.
	 */
	int createGroupCallPickup(String cUniqueID, ErrorInfoHolder aErrorInfo);

	/**
	 * Deletes a standard calling number.
	 */
	int deleteCallNumStandard(String cUniqueID, ErrorInfoHolder aErrorInfo);

	/**
	 * Creates a standard calling number.
	 */
	int createCallNumStandard(String cUniqueID, ErrorInfoHolder aErrorInfo);

	/**
	 * Deletes an alternative calling number.
	 */
	int deleteCallNumAlternative(String cUniqueID, ErrorInfoHolder aErrorInfo);

	/**
	 * Creates an alternative calling number.
	 */
	int createCallNumAlternative(String cUniqueID, ErrorInfoHolder aErrorInfo);

	/**
	 * Deletes a meet me calling number.
	 */
	int deleteCallNumMeetMe(String cUniqueID, ErrorInfoHolder aErrorInfo);

	/**
	 * Creates a meet me calling number.
	 */
	int createCallNumMeetMe(String cUniqueID, ErrorInfoHolder aErrorInfo);

	/**
	 * Deletes a voice answer reference number.
	 */
	int deleteVoiceAnswerReference(String cUniqueID, ErrorInfoHolder aErrorInfo);

	/**
	 * Creates a voice answer reference number.
	 */
	int createVoiceAnswerReference(String cUniqueID, ErrorInfoHolder aErrorInfo);

	/**
	 * Gets the attributes of an extension group.
	 */
	int getExtensionGroupInfo(String includeAllowedValues, AttValSeqHolder attValSeq);

	/**
	 * Deletes a mobile access record.
	 */
	int deleteMobileAccess(String systemSim, ErrorInfoHolder aErrorInfo);

	/**
	 * Creates a mobile access record.
	 */
	int createMobileAccess(String systemSim, ErrorInfoHolder aErrorInfo);
}
