/*
 * Declares the calls an access manager offers: shutdown, login and relogin, logout, agent lookup,
 * server facts and report setup. Data that does not fit the return value comes back through holder
 * arguments, as login fills a session string, an Agent and a status text. Most calls return an int
 * whose meaning the implementation defines.
 */
package se.elnolia.sea.webrasc.intsmt.access;

import se.elnolia.sea.webrasc.intsmt.common.LongSeqHolder;

public interface AccessMgrOperations {
	int shutdown(String master_key);

	int login(String user, String passwd, org.omg.CORBA.StringHolder SessionId,
			AgentHolder theAgentHolder, org.omg.CORBA.StringHolder statusMsg);

	int loginAgain(String Credentials,
			org.omg.CORBA.StringHolder SessionId, AgentHolder theAgentHolder,
			org.omg.CORBA.StringHolder statusMsg);

	int logout(String obj_ref);

	int getAgent(String obj_ref, AgentHolder theAgentHolder);

	int getTimeoutInterval();

	boolean isSingleUser();

	String getVersion();

	String getInstID();

	String[] getLicenseInfo();

	boolean isMaster();

	void getReportFiles(org.omg.CORBA.StringHolder matchText,
			org.omg.CORBA.StringHolder matchOutput);

	/**
	 * The two int sequences come back in separate holders, and setReportSetup takes the same pair
	 * as plain arrays.
	 */
	int getReportSetup(LongSeqHolder throttledAgents, LongSeqHolder modes);

	int setReportSetup(int[] throttledAgents, int[] modes);
} // interface AccessMgrOperations
