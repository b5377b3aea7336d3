/*
 * Defines the one-byte command and reply codes exchanged between the BMS side and a remote agent
 * over a socket, plus int codes for an unsupported-version marker and for protocol types. The
 * agent driver writes some of these bytes to start or disconnect a session and compares the first
 * byte of each agent reply against the exception and OK codes.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.agentdriver;

public class AGENT_CONST {
  // COMMANDS from BMS, sent to AGENT:
  //
  public static final byte  INITV24_MESSAGE          = (byte) 0x0B ;
    public static final byte  INITV24_1STEP_MESSAGE    = (byte) 0xAB ;
    public static final byte  INITV24_2STEP_MESSAGE    = (byte) 0xBB ;
    public static final byte  INITV24_BREAK_MESSAGE    = (byte) 0xCB ;
    public static final byte  INITV24_MODEM_NORMAL       = (byte) 0xDB;
    public static final byte  INITv24_MODEM_MANUAL_1STEP = (byte) 0x31;
    public static final byte  INITv24_MODEM_MANUAL_2STEP = (byte) 0x32;
    public static final byte  INITV24_1STEP_TRANSFER = (byte) 0x41 ; //Transfer file via phone
    public static final byte  INITV24_1STEP_CALLBACK = (byte) 0x51 ; // Transfer file via callback
  /**
   * Has the same value, 0xBB, as INITV24_2STEP_MESSAGE, so the byte alone does not tell the two
   * apart; the surrounding exchange must.
   */
  public static final byte  SYNC_OBJ_NOTIFY_MESSAGE = (byte) 0xBB ;
  public static final byte  RELEASEV24_MESSAGE       = (byte) 0x0C ;
  public static final byte  DISCONNECT_MESSAGE       = (byte) 0x0D ;
  public static final byte  SWUG_MESSAGE             = (byte) 0x1A ;

  // SERVICE MESSAGES:
  //
  public static final byte INIT_SWUG_MESSAGE         = (byte)0x1B;
  public static final byte SWUG_INIT_AGENT_MESSAGE   = (byte)0x1E;
  public static final byte SWUG_RELEASE_MESSAGE      = (byte)0x1C;
  public static final byte SWUG_DISCONNECT_MESSAGE   = (byte)0x1D;
  public static final byte SWUG_READ_MESSAGE_ONLY    = (byte)0x1F;
  public static final byte SWUG_UPGRADE_MESSAGE      = (byte)0x20;

  // DECT SUPPORT MESSAGES
  //
  public static final byte  DECT_MESSAGE             = (byte) 0x60 ;


  // RESPONSES from AGENT, sent to BMS:
  //
  public static final byte  CONNECTION_EXCEPTION_MESSAGE = (byte) 0x11 ;

  /**
   * As a Java byte this is -1, so it equals the result of readByte() but would never equal a
   * readUnsignedByte() result of 255.
   */
  public static final byte OK_B_MESSAGE             = (byte)0xFF;

  // UNSUPPORTED VERSION
  //
  public static final int	UNSUPP_VER			        =	0xFE;

  //PROTOCOLS
  //
  public static final int AGENT_CT_MCP_PROTOCOL       = 0x01;
  public static final int AGENT_CT_SWUG_PROTOCOL      = 0x02;
  public static final int AGENT_CT_UNDEF_PROTOCOL     = 0x00;

}
