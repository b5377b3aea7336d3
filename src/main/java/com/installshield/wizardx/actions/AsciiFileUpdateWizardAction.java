package com.installshield.wizardx.actions;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardException;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.system.SystemUtilService;
import com.installshield.wizardx.ascii.AsciiFileUpdateSupport;
import com.installshield.wizardx.ascii.ModifyFile;
import com.installshield.wizardx.ascii.Update;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class is a WizardAction that applies a list of updates to an ASCII file.
 *
 */

public class AsciiFileUpdateWizardAction extends WizardAction implements AsciiFileUpdateSupport {

	private String asciiFile = "";
	private String commentChars = "";
	private boolean rebootRequired = false;
	private Vector actionsList = new Vector();
	private Update[] actions = null;

	private boolean backupAsciiFile = true;
	private boolean overwriteExistingFile = false;

	/**
	 * Add an update item
	 */
	public void addAction(Update action) {
		actionsList.addElement(action);
	}

	/**
	 * Build
	 */
	public void build(WizardBuilderSupport builder) {

		try {
			builder.putPackage("com.installshield.wizardx.ascii");
			// The bean info class is looked up once and cached in a static field, so later builds
			// reuse the same Class object.
			builder.putClass(
				(beanInfoClass != null
					? beanInfoClass
					: (beanInfoClass = classForName("com.installshield.wizardx.actions.AsciiFileUpdateWizardActionBeanInfo"))).getName());
			builder.putRequiredService("fileService");
			builder.putRequiredService("systemUtilService");
		} catch (IOException e) {
			builder.logEvent(this, "err", e);
		}

		// A blank file name only logs a warning, so the build still goes on and later steps still
		// run.
		if (asciiFile == null || asciiFile.trim().length() <= 0) {
			builder.logEvent(this, "wrn", "Ascii File property is required for "+getDisplayName()+".");
		}
		
		if (actionsList.isEmpty()) {
			builder.logEvent(this, "wrn", "There must be at least one entry in the Actions list for "+getDisplayName()+".");
		}

		// Each Update checks itself against this action at build time and can report problems
		// through logEvent.
		Enumeration updates = actionsList.elements();
		while (updates.hasMoreElements()) {
			 ((Update)updates.nextElement()).verify(this);
		}
	}


	// bean info class, looked up by name on first use
	static Class beanInfoClass;
	
	/**
	 * A missing class is rethrown as NoClassDefFoundError, an Error, so the IOException handler in
	 * build does not catch it.
	 */
	static Class classForName(String name) {
		try {  return Class.forName(name); }
		catch (ClassNotFoundException e) {  throw new NoClassDefFoundError(e.getMessage()); }
	}
	

	/**
	 *  Execute. Read the file, modify the settings, and write it out again.
	 */
	public void execute(WizardBeanEvent ev) {
		try {
			ModifyFile m = new ModifyFile(this);
			m.setFile(resolveString(getAsciiFile()));
			m.setCommentChar(resolveString(getCommentChars()));
			m.setFileService((FileService) getService("fileService"));
		
			m.setOverwriteExisting(getOverwriteExistingFile());
			
			// A backup is made only when loadFile returns true and backups are enabled, and always
			// before any update changes the contents.
			if(m.loadFile() && getBackupAsciiFile())
			{
				m.backupFile();
			}

			// The non-short-circuit |= makes every update run even after an earlier one has
			// reported a change; using || would skip the rest.
			boolean changesMade = false;
			Enumeration updates = actionsList.elements();
			while (updates.hasMoreElements()) {
	
				//apply each update
				changesMade |= ((Update)updates.nextElement()).execute(m);
			}

			//log changes
			m.logChanges();

			// The file is written, and a reboot requested, only when at least one update reports a
			// change.
			if (changesMade) {
				m.writeFile();
				//if reboot is required?
				if(isRebootRequired())
				{
					//update the service with the reboot is required
					((SystemUtilService)getService("systemUtilService")).setRebootRequired(true);
				}
			}
		}
		catch (ServiceException e) {
			logEvent(this, "err", e);
		}
		catch (WizardException e) {
			logEvent(this, "err", e);
		}
	}


	/**
	 * Get the array of ascii file updates
	 * @return the actions
	 */
	public Update[] getActions() {
		// The array is rebuilt from the Vector on every call, so it reflects entries added through
		// addAction or the Vector itself.
		actions = getActionsFromList();
		return actions;
	}

	/**
	 * Retrieve the actions from the Vector of actions.
	 * @return the actions
	 */
	private Update[] getActionsFromList() {
		Update [] actionsArray = new Update[actionsList.size()];

		for (int i=0; i < actionsList.size(); i++) {
			actionsArray[i] = (Update)actionsList.elementAt(i);
		}

		return actionsArray;
	}

	/**
	 * Get the list of update requests.
	 * @return the list of update requests
	 */
	public Vector getActionsList() {
		return actionsList;
	}

	/**
	 * @return the name of the ASCII file to update.
	 */
	public String getAsciiFile() {
		return asciiFile;
	}

	public boolean getBackupAsciiFile()
	{
		return backupAsciiFile;
	}

	/**
	 * @return the comment characters.
	 */
	public String getCommentChars() {
		return commentChars;
	}

	public boolean getOverwriteExistingFile()
	{
		return overwriteExistingFile;
	}

	/**
	 * @return whether a reboot is required after the file has changed.
	 */
	public boolean isRebootRequired() {
		return rebootRequired;
	}

	/**
	 * Logs an event.
	 * @param source  the source that the event is logged for
	 * @param type  the event type
	 * @param info     if String then message, otherwise Exception or Throwable object
	 */
	public void logEvent(Object source, String type, Object info) {
		super.logEvent(source, type, info);
	}

	/**
	 * @return a resolved String.
	 * @param text a String.
	 */
	public String resolveString(String text){
		return super.resolveString(text);
	}

	/**
	 * Set the array of the ascii file updates
	 */
	public void setActions(Update[] actions) {
		//update the vector of updates
		actionsList.removeAllElements();
		// This refills the existing Vector instead of replacing it, so callers holding the result
		// of getActionsList see the new entries.
		for (int i = 0; i < actions.length; i++) {
			actionsList.addElement(actions[i]);
		}
		//update the array of updates
		this.actions = getActionsFromList();
	}

	/**
	 * Set the list of update requests.
	 * @param list the list of update requests
	 */
	public void setActionsList(Vector list) {
		// This swaps in the caller's Vector itself. The cached array stays stale until getActions
		// or setActions rebuilds it.
		actionsList = list;
	}

	/**
	 * Sets the name of the ASCII file to update.
	 */
	public void setAsciiFile(String asciiFileName) {
		// Null is rejected here, but an empty name is accepted; build only warns about a blank
		// name.
		if (asciiFileName == null)
			throw new IllegalArgumentException("asciiFileName cannot be null");
		this.asciiFile = asciiFileName;
	}

	public void setBackupAsciiFile(boolean backupAsciiFile)
	{
		this.backupAsciiFile= backupAsciiFile;
	}


	/**
	 * Sets the comment characters.
	 */
	public void setCommentChars(String commentChars) {
		if (commentChars == null)
			throw new IllegalArgumentException("commentChars cannot be null");
		this.commentChars = commentChars;
	}

	public void setOverwriteExistingFile(boolean overwriteExistingFile)
	{
		this.overwriteExistingFile = overwriteExistingFile;
	}

	/**
	 * Sets whether a reboot is required after the file has changed.
	 */
	public void setRebootRequired(boolean rebootRequired) {
		this.rebootRequired = rebootRequired;
	}


}
