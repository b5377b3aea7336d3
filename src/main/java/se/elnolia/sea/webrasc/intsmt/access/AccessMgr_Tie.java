/*
 * Serves AccessMgr requests by forwarding each call, with its arguments unchanged, to an
 * AccessMgrOperations delegate and returning the delegate's result. The logic can therefore live
 * in any AccessMgrOperations implementation, not only in a subclass of _AccessMgrImplBase. Holder
 * arguments pass through as the same objects, so whatever the delegate stores in them reaches the
 * caller.
 */
package se.elnolia.sea.webrasc.intsmt.access;

import se.elnolia.sea.webrasc.intsmt.common.LongSeqHolder;

public class AccessMgr_Tie extends _AccessMgrImplBase {
	// Constructors
	public AccessMgr_Tie() {
	}

	public AccessMgr_Tie(AccessMgrOperations delegate) {
		_delegate = delegate;
	}

	// Operations
	public int shutdown(String master_key) {
		return _delegate.shutdown(master_key);
	}

	/**
	 * The three holders are handed over as they are, so the session, agent and status values the
	 * delegate stores in them are what the caller sees.
	 */
	public int login(String user, String passwd, org.omg.CORBA.StringHolder SessionId,
			AgentHolder theAgentHolder, org.omg.CORBA.StringHolder statusMsg) {
		return _delegate.login(user, passwd, SessionId, theAgentHolder,
				statusMsg);
	}

	public int loginAgain(String Credentials,
			org.omg.CORBA.StringHolder SessionId, AgentHolder theAgentHolder,
			org.omg.CORBA.StringHolder statusMsg) {
		return _delegate.loginAgain(Credentials, SessionId, theAgentHolder,
				statusMsg);
	}

	public int logout(String obj_ref) {
		return _delegate.logout(obj_ref);
	}

	public int getAgent(String obj_ref, AgentHolder theAgentHolder) {
		return _delegate.getAgent(obj_ref, theAgentHolder);
	}

	public int getTimeoutInterval() {
		return _delegate.getTimeoutInterval();
	}

	public boolean isSingleUser() {
		return _delegate.isSingleUser();
	}

	public String getVersion() {
		return _delegate.getVersion();
	}

	public String getInstID() {
		return _delegate.getInstID();
	}

	public String[] getLicenseInfo() {
		return _delegate.getLicenseInfo();
	}

	public boolean isMaster() {
		return _delegate.isMaster();
	}

	public void getReportFiles(org.omg.CORBA.StringHolder matchText,
			org.omg.CORBA.StringHolder matchOutput) {
		_delegate.getReportFiles(matchText, matchOutput);
	}

	public int getReportSetup(LongSeqHolder throttledAgents, LongSeqHolder modes) {
		return _delegate.getReportSetup(throttledAgents, modes);
	}

	public int setReportSetup(int[] throttledAgents, int[] modes) {
		return _delegate.setReportSetup(throttledAgents, modes);
	}

	// Data Members
	private AccessMgrOperations _delegate;
} // class AccessMgr_Tie
