// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): a failed service call.
package com.installshield.wizard.service;

public class ServiceException extends Exception {
	public ServiceException(int code, String message) {
		super(message + " (" + code + ")");
	}
}
