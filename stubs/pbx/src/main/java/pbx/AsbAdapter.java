/*
 * Stand-in for a real PBX (no exchange can be had here): an application of the exchange that
 * serves the requests of the server's adapters (the ASB request layer) on MCP channels.
 */
package pbx;

/**
 * The exchange's side of one adapter code of the ASB request layer. A request is one message on
 * an open channel: the adapter code, the operation code (high, low), two bytes 0, the data length
 * (high, low) and the data. The answer repeats the adapter and operation codes, then the status
 * (80 served; 01 to 7F an error code) and a byte 0, then the answer's data.
 */
interface AsbAdapter
{
	/** The adapter code the adapter serves. */
	int code();

	/** Serves one request: returns the status byte followed by the answer's data, or nothing (no answer). */
	byte[] serve(int opCode, byte[] data);
}
