package com.installshield.product.actions;

import com.installshield.product.Locatable;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.util.FileUtils;
import com.installshield.util.jvm.JVMFile;
import com.installshield.wizard.service.OperationKey;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardLog;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.jvm.JVMService;
import com.installshield.wizard.service.system.SystemUtilService;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The <code>JVMResolution</code> product action class attempts to resolve a JVM
 * to the given JVM-ID at installation. If a previously installed JVM is to be
 * used and still exists, it is associated directly. If not, it performs the
 * following steps in the order given by the platform's resolution property:
 * <pre>
 *    (1) Searches for an existing JVM using the platform's JVM files.
 *
 *    (2) Uses the current JVM, copying it to the installation location if it is temporary.
 *
 *    (3) Attempts to install the bundled JVM.
 * </pre>
 */
public class JVMResolution
extends ProductAction
implements Locatable {

	/**
	 * At install time, first try the current JVM, then search, then install the bundled JVM.
	 */
	public static final int CURRENT_SEARCH_INSTALL = 1;

	/**
	 * At install time, first search, then try the current JVM, then install the bundled JVM.
	 */
	public static final int SEARCH_CURRENT_INSTALL = 2;
	
	public static final String UNSPECIFIED = "unspecified";
	public static final String YES = "$L(com.installshield.wizard.i18n.WizardResources, yes)";
	public static final String NO = "$L(com.installshield.wizard.i18n.WizardResources, no)";
	public static final String CANCEL = "$L(com.installshield.wizard.i18n.WizardResources, cancel)";
	
	/**
	 * Estimates in the units used for progress. They are averaged by getEstimatedTimeToInstall and
	 * also cap the progress reported while polling.
	 */
	private static final int EST_COPY_TIME = 10;
	private static final int EST_INSTALL_TIME = 20;
	private static final int EST_SEARCH_TIME = 40;
	
   private String jvmId = "jvm";
   private String installLocation = "_jvm";
   private String replaceJVMResponse = UNSPECIFIED;
   private boolean useInstalledJVM = true;
   
   // attributes required at installation
   private String installedDirectory = null;
   
   
public void build(ProductBuilderSupport aBuilder) {
	try {
        aBuilder.putRequiredService( "jvmService");
        aBuilder.putRequiredService( "fileService");
		aBuilder.putRequiredService( "systemUtilService");
		
        // The class objects are cached in static fields so each lookup runs once. A missing class
        // raises NoClassDefFoundError, which is an Error and is not caught by the catch below.
        aBuilder.putClass((jvmInstallerClass == null ? (jvmInstallerClass = classForName("com.installshield.util.jvm.JVMInstaller")) : jvmInstallerClass).getName());
        aBuilder.putClass((jvmResolutionExtraClass == null ? (jvmResolutionExtraClass = classForName("com.installshield.product.actions.JVMResolutionExtra")) : jvmResolutionExtraClass).getName());
		
        boolean foundExtra = false;

    	// put the resources--note that the extra has the JVMFile and JVMFile[].
    	// we put the resources and then replace them with strings 
    	// referencing those resources.
    	Dictionary platformExtras = (Dictionary)getExtendedProperties();
    	Enumeration iter = platformExtras.keys();
    	while ( iter.hasMoreElements() ) {
    		String platformId = (String)iter.nextElement();
    		Object element = platformExtras.get(platformId);
    		
    		// Entries that are not JVMResolutionExtra are ignored.
    		if ( element instanceof JVMResolutionExtra ) {
    			JVMResolutionExtra extra = (JVMResolutionExtra)platformExtras.get(platformId);
    		
	    		// put the resources for each JVMFile, and set the 
	    		// resource name on the extra custom code.
	    		JVMFile[] jvmFiles = extra.getJVMFileSources();
	    		String[] jvmResourceNames = new String[ jvmFiles.length ];
	    		for ( int i = 0; i < jvmFiles.length; i++ ) {
	    			JVMFile jvmFile = jvmFiles[i];
	    			// Resource names take the form beanId/platformId/fileName, e.g. bean "res1",
	    			// platform "p1", file "a.jvm" gives "res1/p1/a.jvm", so equal file names on
	    			// different platforms do not collide.
	    			jvmResourceNames[i] = createJVMResourceName( platformId, jvmFile.getName() );
	    			aBuilder.putResource( jvmFile.getInputStream(), jvmResourceNames[i] );
					
					// exclude the resource from the uninstaller's media
					if ( jvmResourceNames[i] != null && !jvmResourceNames[i].equals( "" ) ) {
						aBuilder.excludeUninstallerResource( jvmResourceNames[i] );
					}
	    		}
	    		
	    		// replace the files with resources in the extra
	    		extra.setJVMFileResources( jvmResourceNames );
    		
	    		// put and set the resource for the bundled JVM.
	    		String bundledJVMSrc = extra.getBundledJVMSource();
				if ( bundledJVMSrc != null && bundledJVMSrc.length() > 0 ) {
					String bundledJVMResourceName = createJVMResourceName( platformId, FileUtils.getName( bundledJVMSrc ));
					// The extra is given the resource name, not the source path. Installation
					// looks the bundled JVM up by this name.
					extra.setBundledJVMResource(bundledJVMResourceName);
					aBuilder.putResource( bundledJVMSrc, bundledJVMResourceName );
					
					// exclude the resource from the uninstaller's media
					if ( bundledJVMResourceName != null && !bundledJVMResourceName.equals( "" ) ) {
						aBuilder.excludeUninstallerResource( bundledJVMResourceName );
					}
				}
				// Set for any extra, even one with no JVM files and no bundled JVM.
				foundExtra = true;
        	}
    	}
    	
		if (isActive() && !foundExtra)
			aBuilder.logEvent(this, "err", 
				"No platform specific JVM resolution properties included -- will not resolve at runtime");
    }
    catch (Exception ex) {
		// Build errors are logged, not rethrown, so the build continues without this action's
		// resources.
		aBuilder.logEvent(this, "err", ex);
    }
}


/**
 * A hook for disabling the action.  Returns true if the JVM may be put into
 * the target directory.
 */
protected boolean checkTarget( String target, ProductActionSupport support ) {
	// unless the target directory is empty, we do not want to replace a JVM unless the user wants it
	try {
		FileService fs = (FileService)getService( "fileService" );
		// A null or empty listing counts as an empty target, which may be used without asking.
		String [] dirlist = fs.getDirectoryList( target, 2 );
		if ( dirlist != null && dirlist.length > 0 ) {
			// False when the prompt declines or the operation was canceled while prompting.
			return (promptToInstall( target, support ) && !support.getOperationState().isCanceled());
		}
	} catch ( ServiceException se ) {
		logEvent( this, "err", "Cannot verify that JVM target \"" + target
			+ "\" is empty -- JVM will not be installed" );
		// If the target cannot be listed, the JVM is never placed there.
		return false;
	}
	return true;
}


	static Class jvmInstallerClass;
	static Class jvmResolutionExtraClass;

	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
   
   private String createJVMResourceName( String platformId, String name ) {
   		return getBeanId() + "/" + platformId + "/" + name;
   }
   

public int getEstimatedTimeToInstall() {
	
	try {
		int estimatedTimeToInstall = 0;
		int iterations = 0;
		JVMService jvmService = (JVMService)getService( "jvmService" );

		String platformId = jvmService.getPlatformId();
		
		// get the extra for THIS platform only
		JVMResolutionExtra currentExtra = getExtra( platformId );
		// No extra for this platform means no resolution work, so the estimate is 0.
		if( currentExtra == null ) return 0;
		
		
		// The result is the average of the enabled steps, not their sum. Current temporary JVM
		// (10), bundled JVM (20) and search files (40) give 70 / 3 = 23 with integer division. A
		// non-temporary current JVM adds 0 but still counts as a step, so with search it gives 40
		// / 2 = 20.
		if( currentExtra.getUseCurrentJVM() ) {
			estimatedTimeToInstall += (jvmService.isCurrentJVMTemporary()?EST_COPY_TIME:0);
			++iterations;
		}
		
		if ( currentExtra.getBundledJVMResource() != null && currentExtra.getBundledJVMResource().trim().length() > 0 ) {
			estimatedTimeToInstall += EST_INSTALL_TIME;
			++iterations;
		}

		if ( currentExtra.getJVMFileResources().length > 0 ) {
			estimatedTimeToInstall += EST_SEARCH_TIME;
			++iterations;
		}
		
		if ( iterations <= 0 ) return 0;
		else return estimatedTimeToInstall / iterations;
		
		
	} catch ( ServiceException se ) {
		logEvent( this, "err", se );
	}
	
	return 0;
}


private JVMResolutionExtra getExtra(String platformId) {
	// get the extra for THIS platform only
	Dictionary platformExtras = (Dictionary)getExtendedProperties();
	if(platformExtras != null) {
		Enumeration iter = platformExtras.keys();
		while(iter.hasMoreElements()) {
			String platformKey = (String)iter.nextElement();
			Object o = platformExtras.get(platformKey);
			if ( o != null && o instanceof JVMResolutionExtra ) {
				// Matches on the extra's own platform id, not on the dictionary key. The first
				// match in enumeration order wins.
				if(platformId.equals(((JVMResolutionExtra)o).getPlatformId())) {
					return (JVMResolutionExtra)platformExtras.get(platformKey);
				}
			}
		}
	}
	
	return null;
}

private Enumeration getExtras() {
	Vector v = new Vector();

	Dictionary platformExtras = (Dictionary)getExtendedProperties();
	Enumeration iter = platformExtras.keys();
	while(iter.hasMoreElements()) {
		String platformKey = (String)iter.nextElement();
		Object o = platformExtras.get(platformKey);
		if ( o != null && o instanceof JVMResolutionExtra )
			v.addElement( (JVMResolutionExtra)platformExtras.get(platformKey));
	}

	return v.elements();
}


public String getInstallLocation() {
    return installLocation;
}
public String getInstalledDirectory() {
    return installedDirectory;
}
public String getJVMId() {
    return jvmId;
}
public String getReplaceJVMResponse() {
	return replaceJVMResponse;
}
public boolean getUseInstalledJVM() {
    return useInstalledJVM;
}

public void install(ProductActionSupport support) throws ProductException {

	// Computed first because it is the total against which all progress in this action is
	// reported.
	int timeToInstall = getEstimatedTimeToInstall();

	// Reset so the counter read after resolution holds only this action's progress.
	support.getOperationState().resetUpdateCounter();
	
	// does the JVM resolve set up successfully
	boolean success = false;

	try {
		JVMService jvmService = (JVMService) getService( "jvmService" );

	 	// Reuse a JVM recorded by an earlier resolution without searching, provided its "jvm" file
	 	// still exists.
	 	if ( getUseInstalledJVM() && getInstalledDirectory() != null ) {
			FileService fs = (FileService) getService( "fileService" );
			String exec = FileUtils.createFileName( getInstalledDirectory(), "jvm" );
	 		if ( fs.fileExists( exec ) ) {
		        logDebugEvent("resolved to " + exec);
				jvmService.associateJVM(getJVMId(), exec);
				success = true;
			}
		}

		if ( !success ) {
			String platformId = jvmService.getPlatformId();
			JVMResolutionExtra extra = getExtra( platformId );
        
			// fail if no JVM resolution information was defined for this platform
			if(extra != null) {
				int resolutionSearchOrder = extra.getJVMResolution();
			
				// try the resolution steps in the order defined for this platform
				if ( resolutionSearchOrder == CURRENT_SEARCH_INSTALL ) {
					// || short-circuits, so later steps run only when earlier ones return false.
					// Each step also returns false once the operation is canceled.
					success = useCurrentJVM(extra, jvmService, support, timeToInstall)
						|| searchForJVM(extra, jvmService, support, timeToInstall)
						|| installJVM(extra, jvmService, support, timeToInstall);
				} else if ( resolutionSearchOrder == SEARCH_CURRENT_INSTALL ) {
					success = searchForJVM(extra, jvmService, support, timeToInstall)
						|| useCurrentJVM(extra, jvmService, support, timeToInstall)
						|| installJVM(extra, jvmService, support, timeToInstall);
				} else {
					// This ProductException is not caught by the ServiceException handler, so the
					// final progress update is skipped.
					throw new ProductException( 601,
						"Unknown JVMResolution property " + extra.getJVMResolution() + " -- unable to resolve JVM" );
					}
			} else {
				// Only a warning here, but success stays false, so the exception below is still
				// thrown.
				logEvent(this, "wrn",
					"Cannot find JVM resolution information for platform key \"" + platformId
					+ "\" -- unable to resolve JVM");
			}
        }
	}
	catch (ServiceException se) {
		logEvent(this, "err", se.toString());
	}
		
	// update completeness of this action to 100 percent
	long secsSpentInstalling = timeToInstall;
	// Remaining time is the estimate minus what the steps already reported. It is negative if they
	// reported more than the estimate.
	long secsLeftToInstall = timeToInstall - support.getOperationState().getUpdateCounter();
	support.getOperationState().updatePercentComplete( secsSpentInstalling, secsLeftToInstall, timeToInstall );
	
	if ( !success ) {
		throw new ProductException( 601,
			"Failed to resolve JVM" );
	}
}


protected boolean installJVM( JVMResolutionExtra extra, JVMService jvmService, ProductActionSupport support, int timeToInstall ) {
	OperationKey key = null;
	
	if ( support.getOperationState().isCanceled() ) return false;

	if(extra.getBundledJVMResource() == null || extra.getBundledJVMResource().trim().length() == 0) return false;
	
	logDebugEvent( "installing the bundled JVM" );

	try {
		String target = getProductTree().getInstallLocation(this);
		
		// only override installed JVMs if the user responded "yes" to the check
		if ( !checkTarget( target, support ) ) return false;
		
		// The install runs asynchronously. The key is polled below until the operation ends or the
		// timeout passes.
		key=jvmService.installJVM( jvmId, extra.getBundledJVMResource(), extra.getBundledJVMArguments(), target);
		
		// getTimeout is in seconds. With a timeout of 0 the loop still waits once before timing
		// out.
		long timeout = extra.getTimeout() * 1000; // convert to milli-sec
		long end = System.currentTimeMillis() + timeout;
		int iteration = 0;
		boolean timedOut = false;
		while( !timedOut && !jvmService.isOperationEnded(key)) {
			// wait requires holding the key's monitor. A notify on the key ends the one-second
			// wait early.
			synchronized(key) {
				try { 
					key.wait(1000); // check once a second
					// Adds 10 per second until EST_INSTALL_TIME is reached (two ticks here), so
					// polled progress matches the estimate.
					if ( iteration < EST_INSTALL_TIME ) {
						int increment = 10;
						support.getOperationState().updatePercentComplete( timeToInstall, increment, timeToInstall );
						iteration += increment;
					}
					timedOut = System.currentTimeMillis() >= end;
				}
				catch(InterruptedException e) { 
					logEvent( this, "wrn", "JVM install operation timed out after " + (timeout/1000) + " seconds" );
				}
			}
		}
	
		if ( timedOut ) {
			logEvent( this, "err", "JVM resolution timed out" );
		}
	
		// A finished operation is not enough. The service must also hold a JVM file for jvmId.
		boolean success = !timedOut && jvmService.getJVMFile(jvmId) != null;
		
		// if successful, note this dir for final install and later uninstall
		if( success ) {
			// Recorded so a later install can reuse this directory and uninstall can delete it.
			setInstalledDirectory(target);
		}

		return success;
	} catch(ServiceException se) {
		logEvent(this, "wrn", "Install current JVM failed: " + se.getMessage());
	}
	
	return false;
}


private void logDebugEvent( String message ) {
	logEvent( this, WizardLog.subclassEvent( "dbg", "jvm" ), message );
}


/*
 * This methods returns true if the target directory should have an installed JVM replaced.
 * Subclasses may override this method to provide a prompt of some kind.
 */
protected boolean promptToInstall( String target, ProductActionSupport support ) {
	// the default implementation of this method does not prompt
	return true;
}


protected boolean searchForJVM( JVMResolutionExtra extra, JVMService jvmService, ProductActionSupport support, int timeToInstall ) {
	OperationKey key = null;
	
	logDebugEvent( "searching for a JVM" );
	
	if ( support.getOperationState().isCanceled() ) return false;
	
	// Without JVM file resources there is nothing to search for.
	if ( extra.getJVMFileResources().length == 0 ) return false;

	try {
		key=jvmService.findJVM(jvmId, extra.getJVMFileResources());
		
		long timeout = extra.getTimeout() * 1000; // convert to milli-sec
		long end = System.currentTimeMillis() + timeout;
		int iteration = 0;
		boolean timedOut = false;
		while(!timedOut && !jvmService.isOperationEnded(key)) {
			synchronized(key) {
				try { 
					key.wait(1000); // check once a second
					// Four ticks of 10 reach EST_SEARCH_TIME, matching the search estimate.
					if ( iteration < EST_SEARCH_TIME ) {
						int increment = 10;
						support.getOperationState().updatePercentComplete( timeToInstall, increment, timeToInstall );
						iteration += increment;
					}
					timedOut = System.currentTimeMillis() >= end;
				}
				catch(InterruptedException e) { 
					logEvent( this, "wrn", "JVM search operation timed out after " + (timeout/1000) + " seconds" );
				}
			}
		}
	
		if ( timedOut ) {
			logEvent( this, "err", "JVM resolution timed out" );
		}
	
		// Logged whether or not the search timed out or found a JVM.
		logDebugEvent( "resolved to JVM file: " + jvmService.getJVMFile(jvmId)
			+ " with JVM_HOME = " + jvmService.getJVMHome( jvmId ) );
		return !timedOut && jvmService.getJVMFile(jvmId) != null;
	} catch(ServiceException e) {
		logEvent(this, "wrn", "an error occurred while searching for JVM: " + e);
	}
	
	return false;
}


public void setInstallLocation(String installLocation) {
    this.installLocation = installLocation;
}
public void setInstalledDirectory(String installedDirectory) {
    this.installedDirectory = installedDirectory;
}
public void setJVMId(String jvmId) {
    this.jvmId = jvmId;
}
public void setReplaceJVMResponse(String response) {
	replaceJVMResponse = response;
}
public void setUseInstalledJVM(boolean useInstalledJVM) {
    this.useInstalledJVM = useInstalledJVM;
}



/**
 * Schedules the previously installed JVM directory for deletion on exit.
 * @param support ProductActionSupport
 * @exception ProductException
 */
public void uninstall( ProductActionSupport support ) throws ProductException {

	// Only a directory this action filled is deleted. A JVM associated in place is left alone.
	if ( getInstalledDirectory() != null ) {
		try {
	        SystemUtilService systemUtilService = (SystemUtilService)getService("systemUtilService");
			systemUtilService.deleteDirectoryOnExit( getInstalledDirectory(), true );
		} catch ( Exception e ) {
			throw new ProductException( e );
		}
	}	
}


protected boolean useCurrentJVM( JVMResolutionExtra extra, JVMService jvmService, ProductActionSupport support, int timeToInstall ) {
	
	if ( support.getOperationState().isCanceled() ) return false;
	
	if(!extra.getUseCurrentJVM())
		return false;

	logDebugEvent( "attempting to use the current JVM" );
	
	boolean success = false;
	
	try {
		// With no current JVM defined, the next resolution step is tried.
		if ( !jvmService.isCurrentJVMDefined() ) return false;
		
		// if the current JVM is temporary, we will copy it.
		if ( jvmService.isCurrentJVMTemporary() ) {
			String target = getProductTree().getInstallLocation(this);
			// A temporary JVM is copied only when the target may receive it. Otherwise this step
			// fails.
			if ( checkTarget( target, support )) {
				logDebugEvent( "copying the current JVM" );
				jvmService.copyCurrentJVM(jvmId, target);

				// a temporary JVM and we copy it into the installation location
				setInstalledDirectory(target);
				
				// for a copied JVM increase progress only a little
				support.getOperationState().updatePercentComplete( timeToInstall, EST_COPY_TIME, timeToInstall );
				
				success = true;
			} else {
				success = false;
			}
		
		// if the current JVM is not temporary, then we simply associate it with this desc.
		} else {
			logDebugEvent( "resolved to the current jvm file: " + jvmService.getJVMFile(jvmId)
				+ " with JVM_HOME = " + jvmService.getJVMHome( jvmId ) );
			// A non-temporary JVM is used where it is. The installed directory is not set, so
			// uninstall does not delete it.
			jvmService.associateCurrentJVM( jvmId );
			return true;
		}

	} catch(ServiceException se) {
		// A failed copy leaves the installed directory unchanged and makes this step return false.
		logEvent(this, "wrn", "An error occurred attempting to copy the current JVM: " + se);
	}
	
	return success;
}


}
