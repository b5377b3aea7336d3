// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): the JVM resolution
// settings of one platform, read by JVMResolution (this project's class beside it).
package com.installshield.product.actions;

import com.installshield.util.jvm.JVMFile;

public class JVMResolutionExtra {
	private final String platformId;
	private final int jvmResolution;
	private final boolean useCurrentJVM;
	private final int timeout;
	private JVMFile[] jvmFileSources = new JVMFile[0];
	private String[] jvmFileResources = new String[0];
	private String bundledJVMSource;
	private String bundledJVMResource;

	/** jvmResolution is JVMResolution.CURRENT_SEARCH_INSTALL or SEARCH_CURRENT_INSTALL; timeout in seconds. */
	public JVMResolutionExtra(String platformId, int jvmResolution, boolean useCurrentJVM, int timeout) {
		this.platformId = platformId;
		this.jvmResolution = jvmResolution;
		this.useCurrentJVM = useCurrentJVM;
		this.timeout = timeout;
	}

	public String getPlatformId() { return platformId; }
	public int getJVMResolution() { return jvmResolution; }
	public boolean getUseCurrentJVM() { return useCurrentJVM; }
	public int getTimeout() { return timeout; }

	public JVMFile[] getJVMFileSources() { return jvmFileSources; }
	public void setJVMFileSources(JVMFile[] files) { jvmFileSources = files; }

	public String[] getJVMFileResources() { return jvmFileResources; }
	public void setJVMFileResources(String[] resources) { jvmFileResources = resources; }

	public String getBundledJVMSource() { return bundledJVMSource; }
	public void setBundledJVMSource(String file) { bundledJVMSource = file; }

	public String getBundledJVMResource() { return bundledJVMResource; }
	public void setBundledJVMResource(String resource) { bundledJVMResource = resource; }

	public String getBundledJVMArguments() { return ""; }
}
