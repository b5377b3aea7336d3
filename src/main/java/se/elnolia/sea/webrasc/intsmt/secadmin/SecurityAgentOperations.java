/*
 * Lists the operations a security agent offers: two right checks returning boolean, getMyID
 * returning a String, and all the rest returning an int, covering users, profiles, file import and
 * export, audit records and active sessions. Results beyond that return value come back through
 * Holder arguments that the caller creates and reads after the call. SecurityAgent_Tie forwards
 * each of these calls to an implementation.
 */
package se.elnolia.sea.webrasc.intsmt.secadmin;

import org.omg.CORBA.BooleanHolder;

import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHolder;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;

public interface SecurityAgentOperations {
	/* operations  */
	public boolean hasRight(int[] rights);

	public boolean hasOneRight(int[] right1, int[] right2);

	public int getUserList(UserSeqHolder userList);

	public int getProfileList(byte profType, ProfileSeqHolder profList);

	public int getProfileNames(byte profType, StrSeqHolder profList);

	public int getUser(String userName, UserRecHolder user);

	public int getProfile(String profName, ProfileRecHolder profile);

	public int getMyRights(LongSeqSeqHolder myRights);

	public int importMaster(String filePath);

	public int importUser(String filePath, boolean overwrite);

	public int newUser(UserRec user, String password);

	public int modUser(UserRec user);

	public int delUser(String userName);

	public int modProfile(String profileName, int[][] userlevel, int[] userType);

	public int delProfile(String profilName);

	public int saveProfile(String filePath, String profileName,
			String signature, boolean overwrite);

	public int exportProfile(String filePath, String profileName,
			String signature, boolean overwrite);

	public int getAuditHead();

	public int getAuditHeadFilter(String filter);

	public int getAuditNext(AuditRecHolder record);

	/**
	 * more is a BooleanHolder so that a boolean can come back alongside the int result and the
	 * slice filled into the AuditSeqHolder.
	 */
	public int getAuditNextSeq(AuditSeqHolder slice, int count, BooleanHolder more);

	public int getAuditNextSeqRepeat(AuditSeqHolder slice, int count, BooleanHolder more);

	/**
	 * Here count comes after more, unlike the other audit slice calls, which take count before
	 * more.
	 */
	public int getAuditSequence(AuditSeqHolder slices, AuditSearchRec filter,
			BooleanHolder more, int count);

	public int getAuditPrevious(AuditSeqHolder slice, int count, BooleanHolder more);

	public int deleteAuditTrail(AuditSeqHolder mac);

	public int getActiveUsers(ActUserSeqHolder activeUsers);

	public int forceLogout(String[] sessionIds);

	public String getMyID();

}
