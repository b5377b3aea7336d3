/*
 * Stand-in for the javax.comm API (not served by any package registry), with only the members
 * the drivers of bpio call. Port NAME is a TCP connection to 127.0.0.1 at the port given by
 * the system property javacomm.NAME.port (e.g. -Djavacomm.COM1.port=19001).
 */
package javax.comm;

import java.util.EventListener;

public interface CommPortOwnershipListener extends EventListener
{
	void ownershipChange(int type);
}
