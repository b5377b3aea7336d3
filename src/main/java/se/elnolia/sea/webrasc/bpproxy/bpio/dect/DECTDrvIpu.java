/*
 * Runs the sending side of a DECT link over an IPU connection. createConnection sets up
 * DECTIpuParam with the address and port, starts a DECTIpuInitThread and waits on a sync queue: a
 * Boolean starts run on a new thread, a ConnectionException is thrown, and Strings are printed as
 * progress. run starts the receiver, then takes framed messages from sendQueue and sends each
 * through IPUMessage, resending until the ack queue delivers an ack. While sendQueue stays empty
 * it runs ACK_F rounds instead. The connected flag ends the loop; release clears it, and
 * prepare4disconnect runs whenever run exits.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.dect;

import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ConnectionException;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Queue;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ipudriver.IPUMessage;

public class DECTDrvIpu implements Runnable {

	private Queue sendQueue;
	private boolean connected;
	private DECTIpuParam drv_param;
	/**
	 * Milliseconds to wait for each init-thread message, and also how long sendQueue may stay
	 * empty before an ACK_F round starts.
	 */
	private int mcp_timeout = 7500;
	private DECTIPUConnection main_conn;

	/**
	 * Milliseconds to wait for each single ack before resending.
	 */
	private long waitTimeout = 3000;
	/**
	 * Number of tries allowed before a missing ack ends the connection.
	 */
	public static final int X_REPEATE = 6;

	private static int debugLevel = 0;
	static {
		String dl = System.getProperty("DECTDebug");
		if (dl != null) {
			try {
				debugLevel = Integer.parseInt(dl);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 *
	 * @param sendQueue
	 *            queue of messages to send
	 * @param main_conn
	 *            owning IPU connection
	 */
	public DECTDrvIpu(Queue sendQueue, DECTIPUConnection main_conn) throws ConnectionException {
		this.sendQueue = sendQueue;
		this.main_conn = main_conn;

		this.connected = false;
		try {
			drv_param = new DECTIpuParam(main_conn);
		} catch (Exception ex) {
			throw new ConnectionException(10800,
					"IPU Connection parameters error.");
		}
	}

	public void createConnection(SerialParameters parameter) throws ConnectionException {
		if (parameter == null) {
			throw new ConnectionException(10800,
					"DrvIpu.createConnection() [parameters==null]");
		}

		try {
			// DEBUG
			parameter.printParametars();

			// ######### Start CSM Connection process...

			drv_param.setIPUAddress(parameter.getIPUAddress());

			DECTIpuInitThread init_thread = null;

			// DECT type 2 uses the DECT-specific IPU port; every other type uses the general IPU
			// port.
			if (parameter.getDectType() == 2) {
				int dect_ipu_port = parameter.getDectIPUPort();

				drv_param.setPort(dect_ipu_port);
			} else {
				drv_param.setPort(parameter.getIPUPort());
			}

			Report.trace(null, 9437184, this, "createConnection", "Connect IPU. Address = "
					+ parameter.getIPUAddress() + " Port = " + parameter.getIPUPort());

			Queue syncQueue = new Queue();

			init_thread = new DECTIpuInitThread(drv_param.getUDPSocket(), drv_param.getPort(),
					parameter.getIPUAddress(),
					syncQueue,
					drv_param);

			init_thread.start();

			// Wait for the init thread to report success, failure or progress text
			Object obj = null;
			// Each get waits up to mcp_timeout, and a String restarts that wait, so progress
			// messages can extend initialization indefinitely; 7500 ms without any message throws
			// 10801.
			do {
				obj = syncQueue.get(mcp_timeout);

				if (obj == null) {
					connected = false;
					throw new ConnectionException(10801,
							"DrvIpu.createConnection() [ IPU CONNECTION INITIALIZATION FAILD  --- TIMEOUT 1]");
				}

				if (obj instanceof Boolean) {
					// run starts on its own thread. connected only becomes true inside run, about
					// 1 s later, so createConnection returns before that happens.
					Thread thread = new Thread(this);

					thread.start();
					break;
				}

				if (obj instanceof ConnectionException) {
					connected = false;
					throw (ConnectionException) obj;
				}

				if (obj instanceof String) {
					System.out.println((String) obj);
				} else {
					System.out.println("IPUConnection: Unknown message");
					throw new ConnectionException(10803, "Unknown Message - Intern");
				}

			} while (true);

		} catch (ConnectionException ex) {
			// Every failure leaves connected false before the exception leaves createConnection.
			connected = false;
			throw ex;
		} catch (Exception exe) {
			connected = false;
			throw new ConnectionException(10804, "DrvIpu.createConnection() ["
					+ exe.toString() + "]");
		}

		System.out
				.println("=========================================================================");
		System.out
				.println("                        DECT (CSM) CONNECTION CREATED                    ");
		System.out
				.println("=========================================================================");
	}

	/**
	 * Wraps msg with the current send and receive counts, the encryption flag and the last
	 * received message. A null msg or a null wrapped result throws a plain Exception, which also
	 * clears connected.
	 */
	private void sendDECT(byte[] msg) throws Exception {

		try {
			if (msg == null) {
				System.out.println("DrvIpu:::semdDECT : NULL DECTMessage!");
				throw new Exception("DrvIpu:::sendDECT : Cann't send 0 BYTES! NULL MSG!");
			}

			byte[] b = IPUMessage.sendConnectionDatagram(drv_param.getSendCount(),
					drv_param.getReceiveCount(), msg, drv_param.getEncryptionFlag(),
					drv_param.getLastReceivedMsg());

			if (b == null) {
				System.out.println("Cannot send 0 BYTES!");
				throw new Exception("DrvIpu:::sendDECT : Cann't send 0 BYTES!");
			}

			drv_param.send(b);

		} catch (ConnectionException ex) {
			System.out.println("DrvIpu:::sendDECT : ConnectionException");
			throw ex;
		} catch (Exception ex) {
			System.out.println("DrvIpu::sendDECT : Exception");
			connected = false;
			throw ex;
		}

	}

	public void run() {

		// Start receiver
		drv_param.startReceiver();
		try {
			// The receiver gets about one second to start before the link is declared ready.
			Thread.sleep(1000);
		} catch (Exception ex) {
		}

		connected = true;
		Report.trace(null, 9437184, this, "run", "BMS IPU Connection ready.");

		System.out
				.println("=========================================================================");
		System.out
				.println("            SYSTEM READY FOR SENDING/RECEIVING DECT MESSAGES             ");
		System.out
				.println("=========================================================================");

		try {
			while (connected) {
				// Entries are the header-prefixed arrays that DECTIPUConnection.write queues. null
				// means the queue stayed empty for mcp_timeout.
				byte[] msg = (byte[]) sendQueue.get(mcp_timeout);

				if (msg == null) { // Send ACK_F

					if (debugLevel >= 3) {
						System.out.println("******* BEGIN ACKF *****");
					}

					// The ACK_F flag stays set until wait4ACKF succeeds. If a data ack is missed
					// while it is still set, the connection ends with TIMEOUT 3 instead of
					// resending.
					drv_param.setACK_F_SENT(true);
					int rep_ackf = 0;
					while (connected) {

						// Each round waits waitTimeout, then resends. With 6 rounds of 3000 ms, about
						// 18 s pass before error 10806.
						if (rep_ackf >= X_REPEATE) {
							connected = false;
							throw new ConnectionException(
									10806,
									"DrvIpu.createConnection() [IPU CONNECTION TIMEOUT]");
						}

						if (drv_param.wait4ACKF(waitTimeout)) {
							drv_param.setACK_F_SENT(false);
							break;
						}

						drv_param.send(IPUMessage.sendPrimDataAck(drv_param.getSendCount(),
								drv_param.getReceiveCount(), drv_param.getEncryptionFlag(),
								drv_param.getLastReceivedMsg(), (byte) 1));

						rep_ackf++;

						if (debugLevel >= 3) {
							System.out.println("******* ACKF ***** " + rep_ackf);
						}
					}

					if (debugLevel >= 3) {
						System.out.println("******* END ACKF *****");
					}
					continue;
				}

				// The send count is increased once per new message, so resends inside the loop
				// below carry the same count.
				drv_param.incSendCount();

				sendDECT(msg);

				int repeate_mcp = 0;

				while (connected) {

					if (repeate_mcp >= X_REPEATE) {
						connected = false;
						throw new ConnectionException(10999,
								"DrvIpu.createConnection() [ IPU CONNECTION INITIALIZATION FAILD  --- TIMEOUT 4]");
					}

					Object sync_obj = null;

					// A ConnectionException ends the thread, null means no ack within waitTimeout ms,
					// and any other object counts as the ack.
					sync_obj = drv_param.getAckQueue().get((int) waitTimeout);

					if (sync_obj instanceof ConnectionException) {
						connected = false;
						throw (ConnectionException) sync_obj;
					}

					// Counted after every wait. The message is sent once at first and again after
					// each of the first five misses; the sixth miss throws 10806. That makes 6
					// sends and about 6 × 3000 = 18 s.
					repeate_mcp++;

					if (sync_obj == null) {
						// No ACK arrived
						if (repeate_mcp >= X_REPEATE) {
							connected = false;
							throw new ConnectionException(10806,
									"DrvIpu.createConnection() [ IPU CONNECTION TIMEOUT 2]");
						}

						if (drv_param.isACK_F_SENT()) {
							connected = false;
							throw new ConnectionException(10806,
									"DrvIpu.createConnection() [ IPU CONNECTION TIMEOUT 3]");
						}

						sendDECT(msg);
					} else {
						if (repeate_mcp > X_REPEATE) {
							throw new ConnectionException(10802,
									"DrvIpu.createConnection() [ Connection TIMEOUT ]");
						}

						// Once acked, the counter is reset and the loop goes on to the next queued
						// message.
						repeate_mcp = 0;
						break;
					}
				}
			}

		} catch (Exception ex) {
			// Any failure, including the timeouts above, pauses 3 s, prints the trace and clears
			// connected; prepare4disconnect then runs as on a normal exit.
			try {
				Thread.sleep(3000);
			} catch (Exception exq) {
			}

			ex.printStackTrace();
			connected = false;
		}

		drv_param.prepare4disconnect();

		System.out.println("..........::::::: DECT IPU SEND THREAD TERMINATE :::::::..........");
	}

	/**
	 * Only clears connected. The send thread stops at its next check, which may come after its
	 * current wait of up to mcp_timeout or waitTimeout.
	 */
	public boolean release() {
		System.out.println("\n..........::::::: RELEASE DECTDrvIpu DRIVER :::::::..........");

		connected = false;

		System.out.println("END OF THE DECTDrvIpu Release! *******");
		return true;
	}

	/**
	 * Readiness is the flag kept by the owning DECTIPUConnection.
	 */
	public boolean isReadyForCommunication() {
		return main_conn.isReadyForCommunication();
	}

}
