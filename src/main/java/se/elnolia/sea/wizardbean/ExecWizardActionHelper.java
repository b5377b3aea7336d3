package se.elnolia.sea.wizardbean;

import com.installshield.wizard.RunnableWizardBeanState;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizardx.actions.ExecWizardAction;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 
 * This component specifies an action that runs a native application
 * installed on the target system. The action can pass arguments to
 * the application and can wait for completion before returning.
 * 
 */
public class ExecWizardActionHelper extends ExecWizardAction implements Runnable {
	/**
	 * This is stored but never launched. The program and its parameters come from arguments, whose
	 * first entry is the executable.
	 */
	private String command;
	private String[] arguments = new String[0];
	private String stdoutDestination;
	private String stderrDestination;
	private boolean waitForCompletion = true;
	private String description;
	/**
	 * Written by whichever thread runs executeProcess.
	 */
	private transient volatile int returnValue;
	private transient volatile int status = 0;
	
	/**
	 * Constructor for this class.
	 */
	public ExecWizardActionHelper() {
	}
	
	/* implementation of WizardBean.build()
	 */
	public void build(WizardBuilderSupport support) {
	}
	
	/* implementation of WizardBean.execute()
	 */
	public void execute(WizardBeanEvent event) {
		RunnableWizardBeanState wbi = getState();
		wbi.setTitle("Exec Action");
		// An empty or null description is replaced by a single space before it is shown.
		if(description == null || description.equals("")) description = " ";
		wbi.setStatusDescription(description);
		// Reset so that status reads 0 until the new process has started.
		status = 0;
		if (waitForCompletion == false) {
			// When not waiting, the process runs on a low-priority thread and execute returns at
			// once. status and returnValue change later.
			Thread t = new Thread(this);
			t.setPriority(Thread.MIN_PRIORITY);
			t.start();
		} else {
			executeProcess();
		}
	}
	
	/* Runs the process given by the resolved <tt>arguments</tt> property.
	 * This is the actual implementation of the bean.
	 */
	private void executeProcess() {
		try {
			for (int j = 0; j < arguments.length; j++) {
				// Resolved in place, so a second execute resolves the already-resolved strings
				// again.
				arguments[j] = resolveString(arguments[j]);
			}
			Process process = Runtime.getRuntime().exec(arguments);
			// status is 1 while the process runs and 2 once its exit code is stored.
			status = 1;
			// Output is copied while the process runs (it waits when the pipe is full), stderr
			// on its own thread and stdout on this one.
			final InputStream errorStream = process.getErrorStream();
			Thread errorThread = new Thread(new Runnable() {
				public void run() {
					processErrorData(errorStream);
				}
			});
			errorThread.start();
			processOutputData(process.getInputStream());
			errorThread.join();
			process.waitFor();
			returnValue = process.exitValue();
			status = 2;
		} catch (Exception exception) {
			// A failure is logged and status keeps the value it had reached, for example 1 if
			// waitFor was interrupted.
			logEvent(this, "err", exception);
		}
	}
	
	/**
	 * Get the arguments to the command. These arguments are resolved
	 * using the wizard expression support, so it is possible for the
	 * <tt>arguments</tt> property to contain wizard expressions.
	 * @return args the arguments to the command
	 */
	public String[] getArguments() {
		return arguments;
	}
	
	/**
	 * Get the command property.
	 * @return command the command property
	 */
	public String getCommand() {
		return command;
	}
	
	/* implementation of RunnableWizardBean.getDescription()
	 */
	public String getDescription() {
	    return description;
	}
	
	/**
	 * Get the return value of the command.
	 * @return value the return value of the last invocation
	 */
	public int getReturnValue() {
		return returnValue;
	}
	
	/**
	 * Get the status of the command that is currently executing
	 * (if any). The value can be one of:<p>
	 * <table>
	 * <tr><td width="200"><tt>0</tt></td><td>no command is currently executing</td></tr>
	 * <tr><td><tt>1</tt></td><td>a command has been started but has not yet completed</td></tr>
	 * <tr><td><tt>2</tt></td><td>the last command execution has already completed</td></tr>
	 * </table><p>
	 * This property is never serialized.
	 * @return state the status of the command
	 */
	public int getStatus() {
		return status;
	}
	
	/**
	 * Get the location to which stderr of the command should be directed.
	 * This string will be resolved using the wizard expression support.
	 * @return dest the location to which command output should be directed
	 */
	public String getStderrDestination() {
		return stderrDestination;
	}
	
	/**
	 * Get the location to which stdout of the command should be directed.
	 * This string will be resolved using the wizard expression support.
	 * @return dest the location to which command output should be directed
	 */
	public String getStdoutDestination() {
		return stdoutDestination;
	}
	
	/**
	 * Get whether to wait for completion of the command before returning.
	 * @return waitForCompletion
	 */
	public boolean isWaitForCompletion() {
		return waitForCompletion;
	}
	
	/* Directs the error stream of the command
	 */
	protected void processErrorData(InputStream stream) {
		writeData(stream,resolveString(stderrDestination));
	}
	
	/* Directs the data in the given stream to the output location specified
	 * by the bean properties
	 */
	protected void processOutputData(InputStream stream) {
		writeData(stream,resolveString(stdoutDestination));
	}
	
	/* Invokes <tt>executeProcess</tt> in its own thread
	 */
	public void run() {
		executeProcess();
	}
	
	/**
	 * Set the arguments to the command. 
	 * @param args the arguments to the command
	 */
	public void setArguments(String [] args) {
		arguments = args;
	}
	
	/**
	 * Set the command property.
	 * @param cmd the command property
	 */
	public void setCommand(String cmd) {
		command = cmd;
	}
	
	/* implementation of RunnableWizardBean.setDescription()
	 */
	public void setDescription(String description) {                                
	    this.description = description;
	}
	
	/**
	 * Set the location to which stderr of the command should be directed.
	 * This string will be resolved using the wizard expression support.
	 * @param dest the location to which command error should be directed
	 */
	public void setStderrDestination(String dest) {
		stderrDestination = dest;
	}
	
	/**
	 * Set the location to which stdout of the command should be directed.
	 * This string will be resolved using the wizard expression support.
	 * @param dest the location to which command output should be directed
	 */
	public void setStdoutDestination(String dest) {
		stdoutDestination = dest;
	}
	
	/**
	 * Set whether to wait for completion of the command before returning.
	 * @param wait whether to wait for completion of the command
	 */
	public void setWaitForCompletion(boolean wait) {
		waitForCompletion = wait;
	}
	
	private void writeData(InputStream stdout, String destination)
	{
		try {
			// A null or empty destination means the stream is not written anywhere.
			if (destination != null && destination.length() > 0) {
				// Missing directories of the path are created.
				int index = destination.lastIndexOf(File.separator);
				
				if (index != -1) {
					File d = new File(destination.substring(0, index+1));
					
					if (d.isDirectory() == false) {
						d.mkdirs();
					}
				}
				// The destination file is overwritten, not appended to, on each run.
				BufferedWriter out = new BufferedWriter(new FileWriter(new File(destination)));
				BufferedReader reader = new BufferedReader(new InputStreamReader(stdout));
				try {
					try {
						String st;
						while ((st = reader.readLine()) != null)
						{
							// Lines are rewritten with the platform line separator, whatever separator the
							// process used.
							out.write(st, 0, st.length());
							out.newLine();
						}
					} finally {
						out.close();
					}
				} finally {
					reader.close();
					stdout.close();
				}
				
			} else {
				// The stream is read and discarded so that the process does not block on it.
				byte[] buffer = new byte[8192];
				while (stdout.read(buffer) != -1) {
				}
				stdout.close();
			}
		} catch(Exception ex) {
			logEvent(this, "err", ex);
		}
	}
}
