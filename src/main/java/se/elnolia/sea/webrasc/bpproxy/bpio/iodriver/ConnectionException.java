package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.io.DataOutputStream;

import se.elnolia.sea.OAMException;

/**
 * Carries a numeric error code with its message and can write itself onto the driver socket. Codes
 * are grouped by hundreds from 10000 to 10999, and the order of declaration does not follow
 * numeric order.
 */
public class ConnectionException extends OAMException 
{
	/**
	 * Leading byte of the frame that write2socket writes. It differs from
	 * CtrlMessage.CONTROL_MESSAGE (0x77), so a reader can tell the two frames apart.
	 */
	static public final byte CONNECTION_EXCEPTION_MESSAGE 		= 17;
	
	//	Error modes returned from DRV
	static public final short ERRORINFO_COMM_BASE				= 10000;	//	MCP...
	static public final short MCP_TIMEOUT						= 10001;
	static public final short UNKNOWN_MCP_MESSAGE				= 10002;

	static public final short MODEM_TIMEOUT					= 10400;		//	TIMEOUT
	static public final short MODEM_INITSTRING_UNDEFINED		= 10401;	//	No modeminit defined
	static public final short MODEM_IN_USE						= 10402;	//	Line is occupied
	static public final short MODEM_ANSWER_ERROR				= 10403;	//	No connect
	
	static public final short TIMEOUT_MODEM_NOT_FOUND			= 10404;

	static public final short CALLBACK_REQUIRED					= 10450;
	static public final short PASSWORD_PORT_LOCKED				= 10451;
	static public final short ILLEGAL_CONNECT_PROC				= 10452;
	static public final short PASSWORD_ERROR					= 10453;
	/**
	 * This code sits in the 109xx group, not next to the password codes it is declared with, so
	 * check both places before reusing a number.
	 */
	static public final short INVALID_PASSWORD					= 10989;

	static public final short AGENT_COMMON						= 10100;	//	AGENT_ERROR

	static public final short CONNECT_UNSUPPORTED_TYPE			= 10500;	//	IOE_ERRINTCODE
	static public final short CONNECT_NOT_CREATED				= 10501;	//	IOE_ERRINTCODE

	static public final short CONNECT_CANCELLED				= 10505;
	static public final short PROTOCOL_CONFUSION1				= 10506;	//	AGENT_PROTOCOL
	static public final short PROTOCOL_CONFUSION_BMS			= 10507;

	static public final short CH_NOT_CREATED					= 10701;		//	CH_ERROR
	static public final short CH_REQUEST						= 10702;	//	CH_ERROR
	static public final short CH_INIT							= 10703;	//	CH_ERROR
	static public final short REQUEST_ACCESS_LEVEL				= 10704;	//	CH_ERROR
	static public final short CH_READ							= 10705;	//	CH_ERROR
	static public final short CH_WRITE							= 10706;	//	CH_ERROR
	static public final short CH_UNKNOWN_MESSAGE				= 10707;	//	CH_ERROR
	static public final short CH_TIMEOUT						= 10708;	//	CH_ERROR
	static public final short IPU_PROTOCOL_TIMEOUT				= 10709;	//	CH_ERROR

	static public final short IPU_CONNECT_PARAM					= 10800;	//	IPU_ERROR
	static public final short IPU_CONNECT_TIMEOUT				= 10801;	//	IPU_ERROR
	static public final short IPU_TIMEOUT						= 10802;	//	IPU_ERROR
	static public final short IPU_UNKNOW_MESSAGE_INTERN			= 10803;	//	IPU_ERROR
	static public final short IPU_INIT_PROB						= 10804;	//	IPU_ERROR
	static public final short IPU_SYSTEM_NOT_FOUND				= 10805;	//	IPU_ERROR
	static public final short IPU_TIMEOUT_NORESPONSE			= 10806;	//	IPU_ERROR

	/**
	 * This code belongs to the 105xx group declared above, so take it into account when adding new
	 * 105xx codes.
	 */
	static public final short AGENT_INIT_BP_CONNECTION			= 10502;

	static public final short MODEM_SAYS						= 10980;	//	MODEM_ERROR
	static public final short MODEM_NO_CARRIER					= 10981;	//	MODEM_ERROR
	static public final short MODEM_BUSY						= 10982;	//	MODEM_ERROR
	static public final short MODEM_NO_DIALTON					= 10983;	//	MODEM_ERROR
	static public final short MODEM_NO_ANSWER					= 10984;	//	MODEM_ERROR

	static public final short AGENT_HOST_NOT_FOUND				= 10985;	//	AGENT_ERROR
	static public final short AGENT_HOST_NO_CONNECTION			= 10986;	//	AGENT_ERROR
	static public final short NO_ACCESS_MODE					= 10987;

	static public final short INTERNAL_INIT_CONNECTION			= 10988;
	static public final short MCP_INIT_ERROR					= 10990;
	static public final short MCP_INIT_TIMEOUT					= 10991;	//	10991
	static public final short CH_READ_INTERRUPTED				= 10992;		//	10992
	static public final short BP_CONNECT_TIMEOUT					 = 10993;	//	10993
	static public final short CANNOT_CREATE_CONNECTION			= 10994;
	static public final short CANNOT_OPEN_PORT					= 10995;
	static public final short PORT_IN_USE						= 10996;
	static public final short NO_SUCH_PORT						= 10997;
	static public final short UNSUPPORTED_COMM_OPERATION		= 10998;
	static public final short INTERNAL_CONNECTION	= 10999;
	
	//  ------------------------- CONSTRUCTORS ------------------------------
	/**
	 * Constructor that takes numeric id, message and an object as argument
	 * @param message_id the id of this error message
	 * @param message the error message
	 * @param obj the insertion object
	 */
	public ConnectionException(int message_id, String message, Object obj) {
		super(message_id, message, obj);
	}
	
	/**
	 * Constructor that takes numeric id, message and one insertion string as argument
	 * @param message_id the id of this error message
	 * @param message the error message
	 * @param arg1 first insertion string
	 */
	public ConnectionException(int message_id, String message, String arg1) {
		super(message_id, message, arg1);
	}

	/**
	 * Constructor that takes numeric id, message and two insertion strings as argument
	 * @param message_id the id of this error message
	 * @param message the error message
	 * @param arg1 first insertion string
	 * @param arg2 second insertion string
	 */
	public ConnectionException(int message_id, String message, String arg1, String arg2) {
		super(message_id, message, arg1, arg2);
	}
	
	/**
	 * Constructor
	 * @param message_id unique id of this error message
	 * @param message error message 
	 */
	public ConnectionException(int message_id, String message) {
		super(message_id, message);
	}

	//  ------------------------- METHODS -----------------------------------
	public void write2socket(DataOutputStream output) {
		// Frame layout is tag byte 17, a two-byte message length, the message bytes in the
		// platform default charset, then a four-byte id. A 5-byte message gives 1+2+5+4 = 12
		// bytes.
		try {
			output.writeByte(CONNECTION_EXCEPTION_MESSAGE);
			byte[] msg = getMessage().getBytes();
			// The length holds the encoded byte count, not the character count.
			output.writeShort((short)msg.length);
			output.write(msg);
			output.writeInt(getMessageID());
			// Blocks the calling thread for one second after each frame is written.
			Thread.sleep(1000);
		} catch(Exception exept) {
			// Any write failure is printed and swallowed, so the caller cannot tell whether the
			// frame reached the socket. An interruption restores the thread's interrupt flag.
			if (exept instanceof InterruptedException) {
				Thread.currentThread().interrupt();
			}
			System.out.println("ConnectionException: Fatal Error "+exept.getMessage());
		}
	}

}
