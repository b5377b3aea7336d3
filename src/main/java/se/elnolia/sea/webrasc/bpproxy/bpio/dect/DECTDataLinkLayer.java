/*
 * Runs a block-based link protocol over a DECT I/O interface. Outgoing messages go out as a start
 * block, fixed-size data blocks and an end block, and each step waits for its acknowledgement.
 * Incoming bytes arrive through put, which collects them into frames, acknowledges each frame and
 * hands reassembled messages or errors to the receiver. One state field coordinates the sending
 * thread with the thread calling put: send writes a frame and waits on this object, and put
 * advances the state and calls notifyAll. Every frame ends with a 16-bit CRC, low byte first. A
 * receiver accepts a frame when the CRC computed over the whole frame, CRC bytes included, is
 * zero.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.dect;

import se.elnolia.sea.ProgressIndication;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ConnectionException;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;
import se.elnolia.sea.webrasc.bpproxy.bpio.message.DECTMessage;

/**
 * Data link layer for the connection to the remote DECT bridge.
 * Splits outgoing messages into blocks and assembles
 * incoming blocks into messages.
 */

public class DECTDataLinkLayer implements DECTMessageSender {

	/**
	 * Receives reassembled messages and ConnectionExceptions from put; send never uses it.
	 */
	private  DECTMessageReceiver connection;

	private SerialParameters parameters;

	/**
	 * Set by setState when a pending start handshake is replaced by STATE_RECEIVE; send clears it
	 * and starts over.
	 */
	private boolean sendingInterrupted = false;

	/**
	 * Implements the IO layer and interface.
	 */
	private DECTIOInterface ioInterface = null;

	/**
	 * One single byte wrapper array.
	 * It is reused so that no new arrays are created.
	 */
	private byte[] byteWrapper = new byte[1];

	/**
	 * Maximum payload size of one outgoing data block.
	 */	
	private byte messageSize = 23;

	/**
	 * Debug Printing. 
	 * Set through the system property DECTDebug.
	 */
	private static int debugLevel = 0;
	static {
		// A value that does not parse prints a stack trace and leaves the level at 0; the code
		// checks thresholds from 1 up to 7, and higher levels print more.
		String dl = System.getProperty("DECTDebug");
		if(dl != null) {
			try {
				debugLevel = Integer.parseInt(dl);
			} catch(Exception ex){
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Is the actual message assembled, based upon the fragments.
	 */
	byte[] messageBuffer = null;

	/**
	 * Buffer Pointer.
	 */
	int messagePtr;

	/**
	 * Sequence Number.
	 */
	int nextSequenceNumber = 1;

	/**
	 * Collects the bytes of one incoming frame across several put calls, and byte 0 selects the
	 * frame type. receivePtr counts the bytes held; it is reset to 0 when a frame is consumed,
	 * rejected or timed out.
	 */
	byte[] receiveBuffer = null;

	/**
	 * Holds outgoing frames in send and also the acknowledgements that put writes. The DATA ACK
	 * check reads its byte 1 as the sequence number of the last data block sent.
	 */
	byte[] sendBuffer = null;

	int receivePtr;

	/**
	 * Counts consecutive data blocks that failed the CRC check; a good data block or a new start
	 * block resets it.
	 */
	int retryCount = 0;

	/**
	 * Clears a partly received frame when the next bytes do not arrive in time; it is null until
	 * connect has opened the I/O interface.
	 */
	TimeoutThread timeoutThread = null;

	/**
	 * Upper bound for one reassembled incoming message; a data block that would go past it aborts
	 * the receive.
	 */
	private static final int MAX_MESSAGE_SIZE = 760;

	/**
	 * Size of both frame buffers; a put chunk that would push the receive buffer past 245 bytes is
	 * dropped whole.
	 */
	private static final int MAX_FRAGMENT_SIZE = 245;

	private static final int INIT_MAX_DATA_SIZE = 21;

	/**
	 * Milliseconds send waits for each acknowledgement before it checks the state anyway.
	 */
	private static final int EMERGENCY_TIMEOUT = 30000;

	/**
	 * State machine.
	 */
	private int state = 0;

	/**
	 * Has an End ACK been received?
	 */
	private boolean stateEndAckReceived = false;

	// --------------------------------------------------------------------------
	// The state machine
	// --------------------------------------------------------------------------
	private static final int STATE_READY = 0;
	/**
	 * Values in the tens belong to the sending handshake, and 100 means a message is being
	 * received. STATE_TERMINATING is final, because setState ignores every change once it is set.
	 */
	private static final int STATE_WAIT_FOR_START_ACK = 10;
	private static final int STATE_START_ACK_RECEIVED = 11;
	private static final int STATE_WAIT_FOR_END_ACK = 20;
	private static final int STATE_WAIT_FOR_DATA_ACK = 30;
	private static final int STATE_DATA_ACK_RECEIVED = 31;
	private static final int STATE_RECEIVE = 100;
	private static final int STATE_TERMINATING = 200;



	/**
	 * Senders wait here until the state returns to STATE_READY; setState notifies one waiter each
	 * time it sets that state.
	 */
	private Object sendLock = new Object();


	// --------------------------------------------------------------------------
	// Data frame constants
	// --------------------------------------------------------------------------
	private static final byte START_BLOCK = (byte) 0x8D;
	/**
	 * Byte 0 of each frame; put dispatches on it.
	 */
	private static final byte DATA_BLOCK = (byte) 0xAA;
	private static final byte END_BLOCK = (byte) 0x55;

	private static final byte START_ACK = (byte) 0xEF;
	private static final byte DATA_ACK = (byte) 0xC7;
	/**
	 * Same value as DATA_ACK, so put tells the two apart only by whether the state is
	 * STATE_WAIT_FOR_DATA_ACK.
	 */
	private static final byte END_ACK = (byte) 0xC7;
	private static final byte NEG_ACK = (byte) 0xFF;

	private static final byte DATA_OK = (byte) 0x00;
	/**
	 * Status in byte 1 of a DATA ACK; byte 2 carries the sequence number it refers to.
	 */
	private static final byte DATA_NOK = (byte) 0xFF;

	private static final byte END_OK = (byte) 0x01;



	// ---------------------------------------------------------
	// Constructors & release & connect/reconnect methods etc
	// ---------------------------------------------------------
	public DECTDataLinkLayer(SerialParameters parameters, DECTMessageReceiver connection,
			ProgressIndication pi) throws ConnectionException {
		// The constructor connects at once, so a ConnectionException from the second connect
		// attempt reaches the caller.
		this.parameters = parameters;
		this.connection = connection;
		connect(pi);
	}

	private void connect(final ProgressIndication pi) throws ConnectionException {

		// Resets the reassembly buffer, the sequence counter and both frame buffers before any I/O
		// starts.
		messageBuffer = new byte[MAX_MESSAGE_SIZE];
		messagePtr = 0;
		nextSequenceNumber = 1;

		sendBuffer = new byte[MAX_FRAGMENT_SIZE];

		receiveBuffer = new byte[MAX_FRAGMENT_SIZE];
		receivePtr = 0;

		// Type 5 selects DECTIPUConnection; any other type selects the direct serial connection.
		// In both branches any exception causes a 5-second pause, a fresh instance and one more
		// attempt, and an exception from that attempt propagates.
		if(parameters.getConnectionType() == 5) {
			try{
				ioInterface = new DECTIPUConnection(parameters, this);
				ioInterface.connect(pi);
			}catch (Exception exc){
				try{Thread.sleep(5000);}catch(InterruptedException ex){ System.out.println("Connection not created. Please wait. It is again tried.");} 
				ioInterface = new DECTIPUConnection(parameters, this);
				ioInterface.connect(pi);
			}
		}else {
			try{
				ioInterface = new DECTDirectSerialConnection(parameters, this);
				ioInterface.connect(pi);
			}catch (Exception exc){
				try{Thread.sleep(5000);}catch(InterruptedException ex){ System.out.println("Connection not created. Please wait. It is again tried.");}
				ioInterface = new DECTDirectSerialConnection(parameters, this);
				ioInterface.connect(pi);
			}

		}

		// put checks for a null timeoutThread, so bytes delivered before this point are handled
		// without timeouts.
		timeoutThread = new TimeoutThread();
		timeoutThread.start();
	}

	public void releaseDectMsgSender() throws ConnectionException{
		// Stops only the timer thread; the I/O interface stays open.
		timeoutThread.release();
	}



	/**
	 * Sends one message as a start block, data blocks and an end block, waiting for an ACK after
	 * each. It returns after the End ACK, throws ConnectionException on a missing data or end ACK,
	 * and restarts from the top whenever an incoming start block takes over the link.
	 */
	public void send(DECTMessage msg) throws ConnectionException, InterruptedException
	{
		if(debugLevel >= 3)System.out.println("DATALINK: sending " + msg);

		int crc = 0;

		while(true) //to handle potential problem of killed start blocks
		{

			long t1 = System.currentTimeMillis();
			// Waits at most once, up to 150 s, for STATE_READY; after that it goes on even if the
			// state is still busy.
			synchronized(sendLock) {
				if(getState() != STATE_READY) {
					sendLock.wait(150000);
				}
			}
			synchronized(this)
			{
				long t2 = System.currentTimeMillis();
				if((t2 - t1) > 5000)System.out.println("========= SEND DELAY ===== "+t1 + " "+ t2);
				if(debugLevel >= 1 && getState() != STATE_READY)
					System.out.println("DATALINK: ILLEGAL STATE!!!");

				// Assemble and send start block
				// -----------------------------
				if(debugLevel >= 5)System.out.println("DATALINK: Sending start block");
				assembleStartBlock(sendBuffer, msg);
				setState(STATE_WAIT_FOR_START_ACK);
				// Start block: code, fixed byte 0xFC, board, peripheral, zero byte and CRC, 7
				// bytes in all.
				ioInterface.write(sendBuffer, 0, 7);

				// sendingInterrupted is true when an incoming start block moved the state to
				// STATE_RECEIVE during this handshake, so the start block is sent again.
				if(sendingInterrupted)
				{
					System.out.println("================== INTERRUPTED BEFORE WAIT ===========");
					sendingInterrupted = false;
					continue; //start over
				}

				// wait releases this monitor so that put can handle the START ACK; it returns on
				// notifyAll or after 30 s.
				wait(EMERGENCY_TIMEOUT);
			}
			// Only a START ACK sets STATE_START_ACK_RECEIVED; any other state after the wait is
			// handled in the else branch.
			if(getState() == STATE_START_ACK_RECEIVED) {

				// Start ACK was received
				// ----------------------
				byte[] data = msg.getData();
				int block = 0;

				// Splits the data into blocks of getMessageSize() bytes, the last one shorter. For
				// example, 50 bytes with size 23 give blocks 1, 2 and 3 of 23, 23 and 4 bytes,
				// which are frames of 28, 28 and 9 bytes.
				while(block*getMessageSize() < data.length) {
					int blockLength = Math.min(getMessageSize(), data.length - block*getMessageSize());

					sendBuffer[0] = DATA_BLOCK;
					// Sequence numbers start at 1. put accepts the DATA ACK only if its byte 2
					// matches this byte.
					sendBuffer[1] = (byte)(block + 1);
					sendBuffer[2] = (byte)blockLength;
					System.arraycopy(data, block*getMessageSize(), sendBuffer, 3, blockLength);
					// CRC over code, sequence number, length and payload, stored low byte first
					// after the payload.
					crc = calculateCRC(sendBuffer, 0, 3 + blockLength);
					sendBuffer[3 + blockLength] = (byte)(crc&0xff);
					sendBuffer[4 + blockLength] = (byte)((crc>>8)&0xff);

					synchronized(this) {
						// Send Data Block
						// ---------------
						if(debugLevel >= 5)System.out.println("DATALINK: Sending data block "+block);
						setState(STATE_WAIT_FOR_DATA_ACK);
						ioInterface.write(sendBuffer, 0, 5 + blockLength);

						// Wait for Data ACK
						// -----------------
						wait(EMERGENCY_TIMEOUT);
						// A DATA_NOK, a wrong sequence number or a timeout leaves the state at
						// STATE_WAIT_FOR_DATA_ACK, so the message is abandoned here.
						if(getState() != STATE_DATA_ACK_RECEIVED) {
							if(debugLevel >= 1)System.out.println("DATALINK: ILLEGAL STATE, waiting for Data ACK! state = "+getState());
							resetState();
							throw new ConnectionException(10999, "Illegal State, STATE_DATA_ACK_RECEIVED expected");
						}
					}
					block++;
				}
				// Assemble End Block
				//-------------------
				assembleEndBlock(sendBuffer);


				// Send the End Block
				// ------------------
				synchronized(this) {
					if(debugLevel >= 5)System.out.println("DATALINK: Sending end block");
					// put runs under this same monitor, so while this thread holds it, a reply
					// from another thread is handled only once wait releases it; by then the state
					// is already STATE_WAIT_FOR_END_ACK.
					ioInterface.write(sendBuffer, 0, 4);

					// Wait for End ACK
					// ----------------
					setState(STATE_WAIT_FOR_END_ACK);
					wait(EMERGENCY_TIMEOUT);
					// Only put sets this flag, on an End ACK; it is cleared here and in
					// resetState.
					if(!stateEndAckReceived) {
						if(debugLevel >= 1)System.out.println("DATALINK: ILLEGAL STATE, waiting for End ACK!");
						resetState();
						throw new ConnectionException(10999, "Illegal State, STATE_END_ACK_RECEIVED expected");
					}

					stateEndAckReceived = false;
				}

				// Done!
				// ----
				return;

			}else{
				// STATE_READY or STATE_RECEIVE means an incoming start block took over the link,
				// so the loop goes back to waiting on sendLock. Any other state means the START
				// ACK never came.
				if(getState() != STATE_READY && getState() != STATE_RECEIVE){
					// no start ack received!
					if(debugLevel >= 1)System.out.println("DATALINK: ILLEGAL STATE, waiting for Start ACK!");
					resetState();
					throw new ConnectionException(10999, "Illegal State, STATE_READY expected");
				}else{
					System.out.println("*********************** START BLOCK HAS BEEN KILLED!");
					sendingInterrupted = false;
					continue; //start over
				}
			}
		}//while(true)
	}


	/**
	 * Wraps one byte in the shared one-byte array; the monitor keeps two threads from using that
	 * array at once.
	 */
	void put(byte data) {
		synchronized(this) {
			if(debugLevel >= 6)System.out.println(".");
			byteWrapper[0] = data;
			put(byteWrapper, 0, 1);
		}
	}

	/**
	 * Appends a chunk of received bytes to the current frame and, once the frame is complete,
	 * checks its CRC and acts on it by type. A complete frame either acknowledges received data or
	 * completes a handshake step that send is waiting for.
	 */
	void put(byte[] data, int startIndex, int dataLen) {
		synchronized(this) {

			// Any arrival cancels the pending timeout; the data block case sets it again.
			if(timeoutThread != null)timeoutThread.cancelTimeout();

			int crc = 0;

			// Do some state checking...
			// ------------------------
			switch(getState()) {

			// While send is between an ACK and its next write, incoming bytes are discarded
			// without being buffered.
			case STATE_START_ACK_RECEIVED:
			case STATE_DATA_ACK_RECEIVED:
				if(debugLevel >= 1) {
					System.out.println("DATALINK: UNEXPECTED DATA");
				}
				return;
			}

			// The whole chunk is dropped and the bytes already buffered are kept.
			if(receivePtr + dataLen > receiveBuffer.length) {
				// Received buffer overflow
				// ------------------------
				if(debugLevel >= 1)System.out.println("DATALINK: RECEIVE BUFFER OVERFLOW");
				return;
			}

			System.arraycopy(data, startIndex, receiveBuffer, receivePtr, dataLen);
			receivePtr += dataLen;

			switch(receiveBuffer[0]) {
			case START_BLOCK:
				// Start Block
				// ===========
				if(receivePtr < 7) {
					// We have not received the whole start block
					// ------------------------------------------
					return;
				}

				// A start block whose second byte is also the start code needs eight bytes; eight
				// bytes mark the block as a keep-alive, which only suppresses the CRC error
				// output.
				if((receiveBuffer[1] == START_BLOCK) && (receivePtr < 8)) {
					// We have not received the whole start block
					// ------------------------------------------
					return;
				}

				if(debugLevel > 1)System.out.println("******************* Received Start Block while in state "+getState());
				boolean isKeepAlive = (receivePtr == 8);

				receivePtr = 0;

				// CRC over the seven block bytes, CRC included; any nonzero result means
				// corruption.
				if(calculateCRC(receiveBuffer, 0, 7) != 0) {
					// CRC Error!
					// ----------
					if(debugLevel >= 1 && !isKeepAlive) {
						System.out.println("DATALINK: CRC ERROR IN START BLOCK! ");
						dump(receiveBuffer);
					}
					// Replies with a one-byte NEG_ACK and returns to STATE_READY without starting
					// a receive.
					sendBuffer[0] = NEG_ACK;
					try {
						ioInterface.write(sendBuffer, 0, 1);
					}catch(Exception exc) {
						if(debugLevel >= 1) {
							System.out.println("DATALINK: Exception while sending NEG ACK following a CRC error in a START_BLOCK");
							exc.printStackTrace();
						}
						connection.put(new ConnectionException(10999,
								"DATALINK: Exception while sending NEG ACK following a CRC error in a START_BLOCK"));

						resetState();

						return;
					}
					setState(STATE_READY);
					return;
				}

				// A START block during another operation is reported
				// as an error, unless it is a keep alive message.
				if(getState() != STATE_READY && getState() != STATE_WAIT_FOR_START_ACK) {
					// A sequence number of 1 means no data block has arrived in the current
					// receive, so the start block is treated as a keep-alive and not reported.
					if (nextSequenceNumber == 1){
						// receive a keep alive message
						if(debugLevel >= 7) System.out.println("DATALINK: Keep alive message ignored ");
					}else{
						if(debugLevel >= 5)System.out.println("DATALINK: START BLOCK received while in state "+getState());
						connection.put(new ConnectionException(10999,
								"DATALINK: START BLOCK received while in state "+getState()));
					}
				}

				// If send was waiting for its START ACK, this sets sendingInterrupted. send is not
				// notified here; when its wait ends it sees STATE_RECEIVE or STATE_READY and
				// starts over.
				setState(STATE_RECEIVE);

				nextSequenceNumber = 1;
				messagePtr = 0;
				retryCount = 0;

				// Send ACK
				// --------
				sendBuffer[0] = START_ACK;
				try {
					ioInterface.write(sendBuffer, 0, 1);
					if(debugLevel >= 5)System.out.println("DATALINK: Sending START ACK");
				}catch(Exception exc) {
					if(debugLevel >= 1) {
						System.out.println("DATALINK: Exception while sending START ACK");
						exc.printStackTrace();
					}
					connection.put(new ConnectionException(10999,
							"DATALINK: Exception while sending start ACK"));

					resetState();

					return;
				}

				// If the first data block does not start within 600 ms, the timer thread discards
				// the partial frame.
				if(timeoutThread != null)timeoutThread.setTimeout(600);  // Expecting first data block in 600 ms

				if(debugLevel >= 5)System.out.println("DATALINK: Start Block received!");
				break;

			case DATA_BLOCK:
				// Armed on every data-block chunk, so each pause between chunks may last up to 600
				// ms.
				if(timeoutThread != null)timeoutThread.setTimeout(600);  // Expecting next data block in 600 ms

				// Data Block
				// ==========
				if(receivePtr < 5) {
					// We have not received the start of the block
					// -------------------------------------------
					return;
				}

				// The length byte is unsigned, and the frame is 5 bytes longer than it; a length
				// of 23 needs 28 bytes.
				int dataLength = ((int)receiveBuffer[2])&0xff;
				if(receivePtr < 5 + dataLength) {
					// We have not received the whole block
					// ------------------------------------
					return;
				}

				int receivePtrOld = receivePtr;
				receivePtr = 0;

				// On a CRC error the block is not stored; the sender gets a NEG_ACK and
				// nextSequenceNumber stays the same.
				if(calculateCRC(receiveBuffer, 0, 5 + dataLength) != 0) {
					// CRC Error
					// ---------
					if(debugLevel >= 1) {
						System.out.println("DATALINK: CRC ERROR IN DATA BLOCK! "+receivePtrOld);
						dump(receiveBuffer);
					}

					sendBuffer[0] = NEG_ACK;
					try {
						ioInterface.write(sendBuffer, 0, 1);
					}catch(Exception exc) {
						if(debugLevel >= 1) {
							System.out.println("DATALINK: Exception while sending NEG ACK following a CRC error in a DATA_BLOCK");
							exc.printStackTrace();
						}
						connection.put(new ConnectionException(10999,
								"DATALINK: Exception while sending NEG ACK following a CRC error in a DATA_BLOCK"));

						resetState();

					}

					// The fourth consecutive bad block aborts the receive: the first failure plus
					// three retries.
					retryCount++;
					if(retryCount == 4) {
						// Too many CRC errors - abort receiving
						// --------------------------------------------------------
						if(debugLevel >= 1) {
							System.out.println("DATALINK: 3rd retry of DATA_BLOCK received with CRC error. Receiving aborted.");
						}
						connection.put(new ConnectionException(10999,
								"DATALINK: 3rd retry of DATA_BLOCK received with CRC error. Receiving aborted."));

						resetState();
					}
					return;
				}

				if(getState() != STATE_RECEIVE) {
					// We got this block without a preceding start block.
					// ---------------------------------------------
					if(debugLevel >= 1)System.out.println("DATALINK: DATA_BLOCK received while in state "+getState());
					connection.put(new ConnectionException(10999,
							"DATALINK: DATA_BLOCK received while in state "+getState()));

					resetState();

					return;
				}

				// A block out of order is not stored; the reply is DATA_NOK with the expected
				// number. If 3 is expected and block 2 arrives again, the reply names 3.
				if((receiveBuffer[1] & 0xff) != nextSequenceNumber) {
					// Unexpected sequence number
					// --------------------------
					if(debugLevel > 1)System.out.println("DATALINK: Invalid sequence number: expected "+nextSequenceNumber+", received "+((int)(receiveBuffer[1])&0xff));

					sendBuffer[0] = DATA_ACK;
					sendBuffer[1] = DATA_NOK;
					sendBuffer[2] = (byte)nextSequenceNumber;
					crc = calculateCRC(sendBuffer, 0, 3);
					sendBuffer[3] = (byte)(crc&0xff);
					sendBuffer[4] = (byte)((crc>>8)&0xff);
					try {
						ioInterface.write(sendBuffer, 0, 5);
					}catch(Exception exc) {
						if(debugLevel >= 1) {
							System.out.println("DATALINK: Exception while sending DATA ACK with DATA NOK");
							exc.printStackTrace();
						}
					}
					return;
				}

				// Messages longer than 760 bytes abort the receive and reset the state.
				if(messagePtr + dataLength > messageBuffer.length) {
					// Message buffer overflow - abort receiving
					// -----------------------------------------
					if(debugLevel >= 1)System.out.println("DATALINK: MESSAGE BUFFER OVERFLOW");
					connection.put(new ConnectionException(10999,
							"DATALINK: Message buffer overflow. Receiving aborted."));

					resetState();

					return;
				}

				// Copy data to message buffer
				// ---------------------------
				System.arraycopy(receiveBuffer, 3, messageBuffer, messagePtr, dataLength);
				messagePtr += dataLength;

				// Send DATA ACK with DATA OK
				// --------------------------
				sendBuffer[0] = DATA_ACK;
				// The DATA_OK reply echoes the sequence number just accepted.
				sendBuffer[1] = DATA_OK;
				sendBuffer[2] = (byte)nextSequenceNumber;
				crc = calculateCRC(sendBuffer, 0, 3);
				sendBuffer[3] = (byte)(crc&0xff);
				sendBuffer[4] = (byte)((crc>>8)&0xff);
				try {
					ioInterface.write(sendBuffer, 0, 5);
				}catch(Exception exc) {
					if(debugLevel >= 1) {
						System.out.println("DATALINK: Exception while sending DATA ACK");
						exc.printStackTrace();
					}
				}

				// After n good blocks this is n + 1, which the end block check relies on.
				nextSequenceNumber++;
				retryCount = 0;
				if(debugLevel >= 5)System.out.println("DATALINK: Data Block received!");

				break;

			case END_BLOCK:
				// End Block
				// =========
				if(receivePtr < 4) {
					// We have not received the end of the block
					// -----------------------------------------
					return;
				}

				receivePtr = 0;

				// A corrupt end block gets no reply and the state stays STATE_RECEIVE.
				if(calculateCRC(receiveBuffer, 0, 4) != 0) {
					// CRC Error
					// ---------
					if(debugLevel >= 1) {
						System.out.println("DATALINK: CRC ERROR IN END BLOCK!");
						dump(receiveBuffer);
					}
					return;
				}

				if(getState() != STATE_RECEIVE) {
					if(debugLevel >= 1)System.out.println("DATALINK: END_BLOCK received while in state "+getState());
					connection.put(new ConnectionException(
							10999,
					"DATALINK: END_BLOCK received while in state "+getState()));
					resetState();
					return;
				}

				// Still 1 means no data block was accepted since the start block.
				if(nextSequenceNumber == 1) {
					if(debugLevel >= 1)System.out.println("DATALINK: END_BLOCK received without preceding data block");
					connection.put(new ConnectionException(
							10999,
					"DATALINK: END_BLOCK received without preceding data block"));
					resetState();
					return;
				}

				// Assemble message
				// ----------------
				byte[] msgData = new byte[messagePtr];
				// Copies exactly the bytes received, so the message length is the sum of the block
				// lengths.
				System.arraycopy(messageBuffer, 0, msgData, 0, messagePtr);

				DECTMessage msg = new DECTMessage(msgData);

				// Deliver to EndUser connection object.
				// -------------------------------------
				connection.put(msg);

				if(debugLevel >= 3)System.out.println("DATALINK: received "+msg);

				// The END ACK is written after delivery; a failed write is only logged.
				sendBuffer[0] = END_ACK;
				try {
					ioInterface.write(sendBuffer, 0, 1);
				}catch(Exception exc) {
					if(debugLevel >= 1) {
						System.out.println("DATALINK: Exception while sending END ACK");
						exc.printStackTrace();
					}
				}

				if(debugLevel >= 5) System.out.println("DATALINK: End Block received!");

				// STATE_READY notifies sendLock, which lets a waiting sender continue.
				setState(STATE_READY);

				break;

			case DATA_ACK:
				// DATA ACK and END ACK share the same code
				// ========================================
				if(getState() == STATE_WAIT_FOR_DATA_ACK) {
					// A 5-byte ACK with a valid CRC is accepted here only if it reports DATA_OK
					// for the block just sent.
					if(receivePtr < 5) {
						// We have not received the whole DATA ACK block
						// ---------------------------------------------
						return;
					}

					// A DATA ACK frame is 5 bytes: code, status, sequence number and CRC.
					receivePtr = 0;

					if(calculateCRC(receiveBuffer, 0, 5) != 0) {
						// CRC Error
						// ---------
						if(debugLevel >= 1) {
							System.out.println("DATALINK: CRC ERROR IN DATA ACK!");
							dump(receiveBuffer);
						}
						return;
					}

					// Any other status or sequence number wakes send without the ACK state.
					if(receiveBuffer[1] != DATA_OK || receiveBuffer[2] != sendBuffer[1]) {
						notifyAll();
						return;
					}

					setState(STATE_DATA_ACK_RECEIVED);
					notifyAll();
					if(debugLevel >= 5)System.out.println("DATALINK: Data ACK received!");
					break;
				}

				// End ACK
				// =======
				receivePtr = 0;
				// In any state other than STATE_WAIT_FOR_DATA_ACK, this one byte counts as an End
				// ACK, and it is acted on only while an end block is pending.
				if(getState() != STATE_WAIT_FOR_END_ACK) {
					// bad stuff; We shoud not receive this
					// ------------------------------------
					return;
				}

				// Both the state and the flag are set, because send checks the flag and
				// STATE_READY releases waiting senders.
				setState(STATE_READY);
				stateEndAckReceived = true;

				notifyAll();

				if(debugLevel >= 5)System.out.println("DATALINK: End ACK received!");
				break;

			case START_ACK:
				// START ACK
				// =========
				receivePtr = 0;
				// A START ACK outside the start handshake is ignored.
				if(getState() != STATE_WAIT_FOR_START_ACK) {
					// There's something wrong!
					// ------------------------
					return;
				}

				setState(STATE_START_ACK_RECEIVED);
				notifyAll();
				if(debugLevel >= 5)System.out.println("DATALINK: Start ACK received!");
				break;

			// An unknown first byte resets the state, which also clears the receive buffer.
			default:
				if(debugLevel >= 1) {
					System.out.println("DATALINK: Unknown message type: "+getState());
					dump(data);
				}
				resetState();
				break;
			}
		}
	}

	/**
	 * Runs on the timer thread and discards any partly received frame; the protocol state is left
	 * unchanged.
	 */
	private void timeout() {
		if(debugLevel >= 1)System.out.println("DATALINK: Timeout!");
		receivePtr = 0;
	}



	/**
	 * 16-bit CRC, least significant bit first, with polynomial 0x8408, start value 0xFFFF and no
	 * final XOR. Because of this, feeding a frame together with its CRC bytes, low byte first,
	 * gives 0.
	 */
	private int calculateCRC(byte[] data, int offset, int length)
	{
		int nCRC = 0xFFFF;

		for(int i = 0; i < length; i++) {
			int test = data[i + offset] & 0xFF;
			nCRC ^= test;

			for(int bit = 0; bit < 8; bit++) {
				if ((nCRC & 1) > 0) nCRC = (nCRC >>> 1) ^ 0x8408;
				else nCRC = (nCRC >>> 1);
			}
		}
		return nCRC;
	}

	/**
	 * One-shot timer driven by status. setTimeout arms it, cancelTimeout disarms it, and the run
	 * loop calls timeout only if the timer is still armed when its wait ends.
	 */
	private class TimeoutThread extends Thread {

		public static final int STATUS_OK = 0;
		public static final int STATUS_START_TIMEOUT = 1;
		public static final int STATUS_WAITING_FOR_TIMEOUT = 2;

		volatile int status = STATUS_OK;

		int nextTimeout = 1000;

		boolean go = true;

		public TimeoutThread() {
		}

		/**
		 * Notifying ends a wait in progress, so the run loop starts over with the new time.
		 */
		public synchronized void setTimeout(int time) {
			nextTimeout = time;
			status = STATUS_START_TIMEOUT;
			notify();
		}

		/**
		 * Does not notify; the running wait lasts its full time and then finds the status changed,
		 * so timeout is skipped.
		 */
		public synchronized void cancelTimeout() {
			status = STATUS_OK;
		}

		/**
		 * The interrupt ends the current wait; the loop catches the exception and then sees go is
		 * false.
		 */
		public void release() {
			go = false;
			this.interrupt();
		}

		public void run() {

			try {
				while(go) {

					try {
						synchronized(this) {
							switch(status) {

							case STATUS_OK:
								wait();
								break;

							case STATUS_START_TIMEOUT:
								status = STATUS_WAITING_FOR_TIMEOUT;
								wait(nextTimeout);
								// The status changes only if setTimeout or cancelTimeout ran
								// during the wait, and either change skips the timeout.
								if(status == STATUS_WAITING_FOR_TIMEOUT) {
									timeout();
									status = STATUS_OK;
								}
								break;
							}
						}
					}catch(Exception exc) {
					}
				}
			}catch(Exception exc) {

				System.out.println("TIMEOUT THREAD IS IN TROUBLE");
				exc.printStackTrace();
			}
		}
	}

	/**
	 * Returns to STATE_READY, which releases a waiting sender, and drops any partial frame.
	 */
	private void resetState()
	{

		System.out.println("Reset State");
		setState(STATE_READY);
		stateEndAckReceived = false;
		receivePtr = 0;

	}

	int getState() {
		return state;
	}

	/**
	 * Every change passes through here under sendLock. A move from STATE_WAIT_FOR_START_ACK to
	 * STATE_RECEIVE is what marks a send as interrupted.
	 */
	void setState(int newState) {
		if(debugLevel > 5) {
			System.out.println("### State: "+state+" -> "+newState);
		}
		synchronized(sendLock) {
			if(state == STATE_WAIT_FOR_START_ACK && newState == STATE_RECEIVE) {
				sendingInterrupted = true;
			}
			if(state != STATE_TERMINATING) {
				state = newState;
			}
			if(newState == STATE_READY) {
				sendLock.notify();
			}
		}
	}

	/**
	 * Fills bytes 0 to 6; the CRC covers the first five.
	 */
	private void assembleStartBlock(byte[] sendBuffer, DECTMessage msg)
	{
		sendBuffer[0] = START_BLOCK;
		sendBuffer[1] = (byte)0xFC;
		sendBuffer[2] = msg.getBoard();
		sendBuffer[3] = msg.getPeripheral();
		sendBuffer[4] = (byte)0;
		int crc = calculateCRC(sendBuffer, 0, 5);
		sendBuffer[5] = (byte)(crc&0xff);
		sendBuffer[6] = (byte)((crc>>8)&0xff);

	}

	private void assembleEndBlock(byte[] sendBuffer)
	{
		int crc = 0;

		sendBuffer[0] = END_BLOCK;
		sendBuffer[1] = END_OK;
		crc = calculateCRC(sendBuffer, 0, 2);
		sendBuffer[2] = (byte)(crc&0xff);
		sendBuffer[3] = (byte)((crc>>8)&0xff);

	}

	/*
 * (non-Javadoc)
 * @see se.elnolia.sea.webrasc.bpproxy.bpio.dect.DECTMessageSender#isReadyForCommunication()
 */
	public boolean isReadyForCommunication() {
		// Readiness comes entirely from the I/O interface.
		return ioInterface.isReadyForCommunication();
	}


	/**
	 * Unwinds all running threads.
	 * Started up threads may otherwise block
	 * the VM from shutting down.
	 */
	public void stopAllThreads() {
		// STATE_TERMINATING freezes the state; the final notify wakes one sender that is blocked
		// on sendLock.
		setState(STATE_TERMINATING);
		if(timeoutThread != null) {
			timeoutThread.release();
		}
		ioInterface.releaseDECTConnection();
		synchronized(sendLock) {
			sendLock.notify();
		}
	}

	/**
	 * Prints each byte as two lowercase hex digits followed by a space; a byte below 0x10 gets a
	 * leading 0, so 0x0A prints as "0a ".
	 */
	public static final void dump(byte[] buffer) {

		int n = 0;

		while(n < buffer.length) {
			if((buffer[n] & 240) == 0) {
				System.out.print("0");
			}
			System.out.print(Integer.toHexString(((int)(buffer[n]))&0xff));

			System.out.print(" ");
			n++;
		}
		System.out.println();
	}

	/**
	 * Always 23 here, which limits data frames to 28 bytes.
	 */
	private byte getMessageSize() {
		return messageSize;
	}

}
