/*
 * Lets any SecurityAgentOperations implementation act as a CORBA servant: the class extends
 * _SecurityAgentImplBase, and each operation forwards its arguments unchanged and in order to the
 * delegate and returns whatever the delegate returns. Holder arguments are handed through as the
 * same objects, so values the delegate stores in them reach the caller.
 */
package se.elnolia.sea.webrasc.intsmt.secadmin;

import org.omg.CORBA.BooleanHolder;

import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHolder;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;

public class SecurityAgent_Tie
	extends _SecurityAgentImplBase
{

	/**
	 * Leaves delegate null; only the other constructor sets it.
	 */
	public SecurityAgent_Tie()
	{
	}

	public SecurityAgent_Tie(SecurityAgentOperations delegate)
	{
		this.delegate = delegate;
	}

	/**
	 * Target of every forwarded call; this class sets it only in the one-argument constructor.
	 */
	private SecurityAgentOperations delegate;

	//========================================================================
	// Methods
	//========================================================================

	public boolean hasRight(int[] right)
	{
		return delegate.hasRight(right);
	}

	public boolean hasOneRight(int[] right1, int[] right2)
	{
		return delegate.hasOneRight(right1,right2);
	}

	public int getUserList(UserSeqHolder userList)
	{
		return delegate.getUserList(userList);
	}

	public int getProfileList(byte profType, ProfileSeqHolder profList)
	{
		return delegate.getProfileList(profType,profList);
	}

	public int getProfileNames(byte profType, StrSeqHolder profList)
	{
		return delegate.getProfileNames(profType,profList);
	}

	public int getUser(String userName, UserRecHolder user)
	{
		return delegate.getUser(userName,user);
	}

	public int getProfile(String profName, ProfileRecHolder profile)
	{
		return delegate.getProfile(profName,profile);
	}

	public int getMyRights(LongSeqSeqHolder rights)
	{
		return delegate.getMyRights(rights);
	}

	/**
	 * masterFile is passed as the interface's filePath.
	 */
	public int importMaster(String masterFile)
	{
		return delegate.importMaster(masterFile);
	}

	/**
	 * ignoreMaster is passed as the interface's second parameter, which is named overwrite there.
	 */
	public int importUser(String userFile, boolean ignoreMaster)
	{
		return delegate.importUser(userFile,ignoreMaster);
	}

	public int newUser(UserRec user, String password)
	{
		return delegate.newUser(user,password);
	}

	public int modUser(UserRec user)
	{
		return delegate.modUser(user);
	}

	/**
	 * userId is passed as the interface's userName.
	 */
	public int delUser(String userId)
	{
		return delegate.delUser(userId);
	}

	/**
	 * Arguments map by position: memberId arrives as userlevel and memberType as userType in
	 * SecurityAgentOperations.
	 */
	public int modProfile(String profId, int[][] memberId, int[] memberType)
	{
		return delegate.modProfile(profId,memberId,memberType);
	}

	public int delProfile(String profId)
	{
		return delegate.delProfile(profId);
	}

	/**
	 * Arguments map by position: profId arrives as the interface's filePath and description as its
	 * profileName.
	 */
	public int saveProfile(String profId, String description, String signature, boolean confirm)
	{
		return delegate.saveProfile(profId,description,signature,confirm);
	}

	/**
	 * This uses the same positional mapping as saveProfile: profId is the file path and
	 * description is the profile name.
	 */
	public int exportProfile(String profId, String description, String signature, boolean confirm)
	{
		return delegate.exportProfile(profId,description,signature,confirm);
	}

	public int getAuditHead()
	{
		return delegate.getAuditHead();
	}

	public int getAuditHeadFilter(String filter)
	{
		return delegate.getAuditHeadFilter(filter);
	}

	public int getAuditNext(AuditRecHolder record)
	{
		return delegate.getAuditNext(record);
	}

	public int getAuditNextSeq(AuditSeqHolder slice, int count, BooleanHolder more)
	{
		return delegate.getAuditNextSeq(slice,count,more);
	}

	public int getAuditNextSeqRepeat(AuditSeqHolder slice, int count, BooleanHolder more)
	{
		return delegate.getAuditNextSeqRepeat(slice,count,more);
	}

	/**
	 * count stays last, after more, matching the interface's order for this one call.
	 */
	public int getAuditSequence(AuditSeqHolder slices, AuditSearchRec filter, BooleanHolder more, int count)
	{
		return delegate.getAuditSequence(slices,filter,more,count);
	}

	public int getAuditPrevious(AuditSeqHolder slice, int count, BooleanHolder more)
	{
		return delegate.getAuditPrevious(slice,count,more);
	}

	public int deleteAuditTrail(AuditSeqHolder mac)
	{
		return delegate.deleteAuditTrail(mac);
	}

	public int getActiveUsers(ActUserSeqHolder activeUsers)
	{
		return delegate.getActiveUsers(activeUsers);
	}

	/**
	 * users is passed as the interface's sessionIds.
	 */
	public int forceLogout(String[] users)
	{
		return delegate.forceLogout(users);
	}

	public String getMyID()
	{
		return delegate.getMyID();
	}

}
