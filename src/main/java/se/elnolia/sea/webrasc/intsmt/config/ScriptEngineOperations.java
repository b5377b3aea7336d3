/*
 * Declares the script-engine operations that an implementation provides on top of
 * ManagedObjectOperations. Every method returns an int. Every method except clear also takes an
 * ErrorInfoHolder or ErrorInfoSeqHolder for error detail. Results such as script lists,
 * parameters, logs and script content come back through holder arguments rather than return
 * values.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.StringHolder;

import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;

public interface ScriptEngineOperations
	extends ManagedObjectOperations
{
	int loadScript (String scriptAndDir, ErrorInfoHolder errInfo);

	int run (ErrorInfoHolder errInfo);

	int cancel (ErrorInfoHolder errInfo);

	/**
	 * Named with a leading underscore because continue is a Java keyword, as the IDL-to-Java
	 * mapping requires for clashing names.
	 */
	int _continue (ErrorInfoHolder errInfo);

	int getStatus (ErrorInfoHolder errInfo);

	int getError (ErrorInfoSeqHolder errInfo);

	int getParameters (AttValSeqHolder params, ErrorInfoHolder errInfo);

	int setParameters (AttVal[] params, ErrorInfoHolder errInfo);

	int getListOfDefaultScripts (AttValSeqHolder scripts, ErrorInfoHolder errInfo);

	int getListOfUserScripts (AttValSeqHolder scripts, ErrorInfoHolder errInfo);

	int getListOfTemplates (String scriptName, boolean detailed, AttValSeqHolder templateList, ErrorInfoHolder errInfo);

	int getListOfSubTemplates (String topTemplate, boolean detailed, AttValSeqHolder subTemplateList, ErrorInfoHolder errInfo);

	int viewScript (String templateFileAndDir, StringHolder scriptContent, ErrorInfoHolder errInfo);

	int getLogs (StrSeqHolder logs, ErrorInfoHolder errInfo);

	/**
	 * The only operation here without an error holder, so its int result is all the caller gets
	 * back.
	 */
	int clear ();

	int analyzeHardware (StrSeqHolder hwns, StrSeqHolder hws, ErrorInfoHolder errInfo);

	int createTemplate (byte type, String id, String template, String templateXML, ErrorInfoSeqHolder errInfo);

	int applyTemplate (byte type, String id, String templateFileAndDir, ErrorInfoSeqHolder errInfo);

	int getSessionName (StringHolder session, ErrorInfoHolder errInfo);

	int add2Session (String session, String id, AttVal[] params, boolean hidden, ErrorInfoHolder errInfo);

}
