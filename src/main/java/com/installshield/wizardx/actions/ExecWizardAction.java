package com.installshield.wizardx.actions;

import com.installshield.util.FileUtils;
import com.installshield.wizard.RunnableWizardBeanState;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * <B>Exec</B> executes commands in a subprocess.
 */
public class ExecWizardAction extends WizardAction implements Runnable {

	/**
	 * status not started
	 */
	public final int NOT_STARTED = 0;
	/**
	 * status started
	 */
	public final int STARTED = 1;
	/**
	 * status finished
	 */
	public final int FINISHED = 2;

	//property fields
	private String command;
	/**
	 * With the default empty array, the command line holds only the extracted executable (args
	 * length 1).
	 */
	private String[] arguments = new String[0];
	private String stdoutDestination;
	private String stderrDestination;;
	private boolean waitForCompletion = true;
	private String description;
	//returnValue field
	private transient volatile int returnValue;
	//status field
	private transient volatile int status = NOT_STARTED;

	public void build(WizardBuilderSupport builder)
	{
		// The command must exist on the build machine. Otherwise an error is logged and nothing is
		// packaged.
		if(!(new File(command).exists()))
		{
			builder.logEvent(this, "err",
					"Executable: " + command + " does not exist.  " +
					"Unable to build" + this.getClass().getName());
			return;
		}

		try
		{
			String executableName = FileUtils.normalizeFileName(command);
			File myfile = new File(executableName);
			// This resource key must match the one getProcessRuntimeLocation reads at run time.
			// For example, bean id "exec1" and command "/opt/tool.sh" give "exec1/tool.sh" on
			// Unix.
			String resourceName = getBeanId() + File.separator + myfile.getName();

			builder.putClass(this.getClass().getName());
			builder.putResource(command,resourceName);
			builder.putRequiredService("fileService");
		}
		catch (Exception e)
		{
			builder.logEvent(this, "err",
				"Unable to build " + this.getClass().getName());
		}
	}

    /**
     * @param ev a com.installshield.wizard.WizardBeanEvent.
     */
    public void execute(WizardBeanEvent ev) {


		//set state info
		RunnableWizardBeanState state = getState();
		state.setTitle("Exec Action");
		// An empty or null description is replaced by a single space before it is shown as the
		// status text.
		if(description == null || description.equals(""))
		{
			description = " ";
		}
		state.setStatusDescription(description);
		//set status
		status = NOT_STARTED;

		// When not waiting, execute returns at once. The exit code and status must then be read
		// later through getReturnValue and getStatus.
		if(!waitForCompletion)
		{
			//execute in a separate thread and immediately return
			Thread exec = new Thread(this);
			exec.setPriority(Thread.MIN_PRIORITY);
			exec.start();
		}
		else
		{
			//execute in the same thread
			executeProcess();
		}
    }

	/**
	 * Executes the command.
	 */
	private void executeProcess()
	{
		try
		{
			// Slot 0 holds the extracted executable and each configured argument moves up one slot
			// after resolving. For example, {"-a", "$X"} gives an args array of length 3.
			String[] args = new String[arguments.length + 1];

			args[0] = getProcessRuntimeLocation();
			for (int i = 1; i < args.length; i++)
			{
				args[i] = resolveString(arguments[i - 1]);
			}

			// Passing an array gives each element to the process as its own argument, with no
			// splitting on spaces.
			Process process = Runtime.getRuntime().exec(args);

			status = STARTED;

			// stdout and stderr are copied to their destinations while the process runs (a process
			// whose output fills the pipe waits for it to be read); then the exit code is recorded
			// and status set to FINISHED.
			InputStream out = process.getInputStream();
			final InputStream err = process.getErrorStream();

			Thread errThread = new Thread(new Runnable() {
				public void run() {
					processErrorData(err);
				}
			});
			errThread.start();
			processOutputData(out);
			errThread.join();

			process.waitFor();
			returnValue = process.exitValue();

			status = FINISHED;
		}
		catch(Exception e)
		{
			logEvent(this,"err",e);
		}
	}

	/**
	 * @return the arguments property.
	 */
	public String[] getArguments() {
		return arguments;
	}

	/**
	 * @return the command property.
	 */
	public String getCommand() {
		return command;
	}

	/**
	 * @return the description property.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Extracts the bundled executable to a temporary file and makes it executable.
	 * @return the location of the extracted executable
	 * @exception ServiceException thrown if an error occurs during
	 *            an operation requested of a service.
	 */
	private String getProcessRuntimeLocation() throws ServiceException
	{
		// Each run copies the bundled resource to a new temp file and marks that file executable
		// through the file service.
		String exeName = null;

		exeName = FileUtils.normalizeFileName(command);

		File exec = new File(exeName);
		String filename = exec.getName();

		try
		{
			String resourceName = getBeanId() + File.separator + filename;
			InputStream old = getResource(resourceName);
			String name = FileUtils.getName(filename);
			String newLoc = FileUtils.createTempFile(old,name);

			FileService file = (FileService)getServices().getService("fileService");
			file.setFileExecutable(newLoc);

			return newLoc;
		}
		catch (IOException e)
		{
			// IOException from extraction is wrapped in a ServiceException so executeProcess logs
			// it like other failures.
			throw new ServiceException(315,
				"cannot extract executable " + filename + ": " + e);
		}
	}

	/**
	 * @return the returnValue property.
	 */
	public int getReturnValue() {
		return returnValue;
	}

	/**
	 * @return the status property
	 */
	public int getStatus()
	{
		return status;
	}
	/**
	 * @return the stderrDestination property.
	 */
	public String getStderrDestination() {
		return stderrDestination;
	}

	/**
	 * @return the stdoutDestination property.
	 */
	public String getStdoutDestination() {
		return stdoutDestination;
	}

	/**
	 * @return the waitForCompletion property.
	 */
	public boolean isWaitForCompletion() {
		return waitForCompletion;
	}

	/**
	 * Processes the stderr data stream.
	 * @param err inputstream from subprocess stderr.
	 */
	protected void processErrorData(InputStream err)
	{
		writeData(err,resolveString(this.stderrDestination));
	}

	/**
	 * Processes the stdout data stream.
	 * @param out inputstream from subprocess stdout.
	 */
	protected void processOutputData(InputStream out)
	{
		writeData(out,resolveString(this.stdoutDestination));
	}

	/**
	 * This method executes when running in separate thread.
	 */
	public void run()
	{
		executeProcess();
	}

	/**
	 * Sets the arguments property.
	 * @param newArguments a String[] containing arguments to pass on the command line of the <code>command</code> property.
	 */
	public void setArguments(String[] newArguments) {
		arguments = newArguments;
	}

	/**
	 * Sets the command property.
	 * @param newCommand a String containing the path and name of command to execute.
	 */
	public void setCommand(String newCommand) {
		command = newCommand;
	}

	/**
	 * Sets the description property.
	 * @param newDescription a String containing a brief explanation of this action.
	 */
	public void setDescription(String newDescription) {
		description = newDescription;
	}

	/**
	 * Sets the stderrDestination property.
	 * @param stderrDestination a String describing the file name to write the command's stderr output to.
	 */
	public void setStderrDestination(String stderrDestination) {
		this.stderrDestination = stderrDestination;
	}

	/**
	 * Sets the stdoutDestination property.
	 * @param stdoutDestination a String describing the file name to write the command's stdout output to.
	 */
	public void setStdoutDestination(String stdoutDestination) {
		this.stdoutDestination = stdoutDestination;
	}

	/**
	 * Sets the waitForCompletion property.
	 * @param waitForCompletion set to true if ExecWizardAction is to run command and pause until command has finished.
	 */
	public void setWaitForCompletion(boolean waitForCompletion) {
		this.waitForCompletion = waitForCompletion;
	}

	/**
	 * This method writes data from an inputstream into the given file.
	 * @param in input stream to write data from
	 * @param destination the file to write the data to.
	 */
	private void writeData(InputStream in,String destination)
	{
		try
		{
			if(destination != null && destination.length() > 0 )
			{
				int local = destination.lastIndexOf(File.separator);
				if(local != -1)
				{
					// The directory part keeps its trailing separator; for example, "logs/out.txt"
					// gives "logs/".
					String dirName = destination.substring(0,local+1);
					File dir = new File(dirName);
					if (!dir.isDirectory())
					{
						dir.mkdirs();
					}
				}

				BufferedWriter out = new BufferedWriter(new FileWriter(
					new File(destination)));

				BufferedReader reader = new BufferedReader(new InputStreamReader(in));

				String str;
				try
				{
					// readLine drops line terminators, and newLine writes the platform separator, so
					// the copy uses the platform's line endings.
					while ((str = reader.readLine()) != null)
					{
						out.write(str,0,str.length());
						out.newLine();
					}
				}
				finally
				{
					reader.close();
					in.close();
					out.close();
				}
			}
			else
			{
				while (in.read() != -1)
				{
				}
				in.close();
			}
		}
		catch(Exception e)
		{
			logEvent(this,"err",e);
		}
	}
}
