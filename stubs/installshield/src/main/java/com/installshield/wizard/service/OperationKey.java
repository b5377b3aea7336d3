// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): the handle of a service
// operation that runs on; callers wait on it.
package com.installshield.wizard.service;

public class OperationKey {
}
