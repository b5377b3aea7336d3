// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): a failed product action.
package com.installshield.product;

public class ProductException extends Exception {
	private final int code;

	public ProductException(int code, String message) {
		super(message);
		this.code = code;
	}

	public ProductException(Exception cause) {
		super(cause);
		code = 0;
	}

	public int getCode() { return code; }
}
