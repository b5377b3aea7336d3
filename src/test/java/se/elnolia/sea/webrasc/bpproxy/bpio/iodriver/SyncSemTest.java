/*
 * Checks that a V given before P is kept, so P returns at once instead of blocking past the
 * five-second limit.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;

import org.junit.jupiter.api.Test;

class SyncSemTest {

	@Test
	void aSignalGivenBeforeTheWaitReleasesIt() {
		SyncSem sem = new SyncSem();
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
			sem.V();
			sem.P();
		});
	}
}
