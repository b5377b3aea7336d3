// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): a JVM file on the build
// machine (see JVMService for what it holds).
package com.installshield.util.jvm;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class JVMFile {
	private final File file;

	public JVMFile(File file) { this.file = file; }

	public String getName() { return file.getName(); }

	public InputStream getInputStream() throws IOException { return new FileInputStream(file); }
}
