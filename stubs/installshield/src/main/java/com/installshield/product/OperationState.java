// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): progress of a product
// operation; the counter adds up the increments reported.
package com.installshield.product;

public class OperationState {
	private long updateCounter;

	public boolean isCanceled() { return false; }

	public void resetUpdateCounter() { updateCounter = 0; }

	public long getUpdateCounter() { return updateCounter; }

	public void updatePercentComplete(long total, long increment, long ofTotal) {
		updateCounter += increment;
	}
}
