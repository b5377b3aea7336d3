/*
 * Stand-in for a real PBX (no exchange can be had here): an application the stand-in IPU carries
 * over UDP (the MCP link, or the DECT controller's "CSM" link).
 */
package pbx;

import java.util.List;

/**
 * The exchange's side of one application session behind the IPU: it takes the client's data and
 * gives the data to send back, in order.
 */
interface IpuApplication
{
	/** What the application sends when the session is opened. */
	List<byte[]> start();

	/** Takes the application data of one datagram; returns the data to send back, in order. */
	List<byte[]> receive(byte[] data);

	/** True once the application has ended the session. */
	boolean ended();
}
