/*
 * Stand-in for a real PBX (no exchange can be had here): one of the ports the stand-in PBX
 * program serves on 127.0.0.1. Each service of the exchange is one endpoint class.
 */
package pbx;

/**
 * A service of the stand-in PBX, listening on its own port of 127.0.0.1.
 */
interface Endpoint
{
	/** The name the program's arguments give it, e.g. "mcp". */
	String name();

	/** The local port it listens on. */
	int port();

	/** Stops listening and drops its connections. */
	void close();
}
