/*
 * Sets file attributes on the ASCII file through the installer's file service, then runs the
 * parent ASCII file update on that file. A failure to get the service or set the attributes is
 * only printed, so the update still runs.
 */
package se.elnolia.sea.wizardbean;

import com.installshield.util.FileAttributes;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizardx.actions.AsciiFileUpdateWizardAction;

public class FileWriteableAction extends AsciiFileUpdateWizardAction {
	
	private String source = "";
	private String destination = "";
	private String result = null;
	private String errorMessage = null;
	
	public void setSource(String source) {
		this.source = source;
	}
	
	/**
	 * Description and destination share one field, so setDescription also changes what
	 * getDestination returns.
	 */
	public String getDescription() {
		return destination;
	}
	
	public void setDescription(String descr) {
		destination = descr;
	}
	
	public String getDestination() {
		return destination;
	}
	
	public String getResult() {
		return result;
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}
	
	public void execute(WizardBeanEvent evt) {
		FileService fileService = null;
		try {
			fileService = (FileService)getService("fileService");
			// Adjust the attributes of the ASCII file before it is updated.
			FileAttributes attr = new FileAttributes();
			attr.setAttributeState(2, true);
			attr.setAttributeState(16, true);
			attr.setAttributeState(128, true);
			fileService.setFileAttributes(resolveString(getAsciiFile()), attr);
		}catch(Exception ex)
		{
			System.out.println(ex.toString());
		}
		
		super.execute(evt);
	}
}
