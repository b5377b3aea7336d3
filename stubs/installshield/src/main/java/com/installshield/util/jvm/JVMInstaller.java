// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): JVMResolution.build
// puts this class into the installer by name; JVMService does the installing here.
package com.installshield.util.jvm;

public class JVMInstaller {
}
