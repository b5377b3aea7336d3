// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): a message the wizard
// puts before the user.
package com.installshield.util;

public class UserInputRequest {
	private final String title;
	private final String message;

	public UserInputRequest(String title, String message) {
		this.title = title;
		this.message = message;
	}

	public String getTitle() { return title; }
	public String getMessage() { return message; }
}
