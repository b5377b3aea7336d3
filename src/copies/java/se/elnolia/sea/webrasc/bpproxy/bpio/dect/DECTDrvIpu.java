package se.elnolia.sea.webrasc.bpproxy.bpio.dect;

import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ConnectionException;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Queue;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ipu.IPUMessage;

/**
 * The thread that handle the communication with the DECT Base Station.
 */
public class DECTDrvIpu implements Runnable {

	/**
	 * The queue for all data receive by serial port and sent to DECTDrvIpu.
	 */
	private Queue messageQueue;
	/**
	 * The connection to receive and send data.
	 */
	private DECTIPUConnection connection;

	/**
	 * Flag that indicates if this thread is running or not.
	 */
	private boolean running;

	/**
	 * Timeout for message receiving.
	 */
	private int pollTimeout = 7500;
	/**
	 * IPU parameter.
	 */
	private DECTIpuParam ipuParam;
	/**
	 * Timeout for waiting on the base station.
	 */
	private long waitTimeout = 3000;

	public static final int maxAttempts = 6;
	private static int logLevel = 0;

	private static final String[] messages = {
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode("")
			};

	static {
		String s = System.getProperties().getProperty(decode(""));
		if (s != null) {
			try {
				logLevel = Integer.parseInt(s);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Constructor. Create connection with the specified queue (queue to receive all incoming data) and the IPU connection.
	 * 
	 * @param queue
	 * @param connection
	 * @throws ConnectionException
	 */
	public DECTDrvIpu(Queue queue, DECTIPUConnection connection) throws ConnectionException {
		this.messageQueue = queue;
		this.connection = connection;
		this.running = false;
		try {
			this.ipuParam = new DECTIpuParam(connection);

		} catch (Exception e) {
			ConnectionException ce = new ConnectionException(10800, messages[8]);
			throw ce;
		}
	}

	/**
	 * Initialize and start the listener. If something fail a ConnectionException will be throws.
	 * 
	 * @param parameters
	 * @throws ConnectionException
	 */

	public void start2(SerialParameters parameters) throws ConnectionException {
		if (parameters == null) {
			throw new ConnectionException(10800, messages[18]);
		}
		try {
			parameters.validate();
			ipuParam.setBaudRate(parameters.getBaudRate());
			if (parameters.getConnectionType() == 2) {
				ipuParam.setIpuAddress(parameters.getIpuAddress());
			} else {
				ipuParam.setCheckLrcOnly(parameters.getCheckLrcOnly());
			}
			Report.log(null, 9437184, this, messages[11], messages[13] + parameters.getBaudRate() + messages[15] + parameters.getCheckLrcOnly());
			Queue queue = new Queue();
			DECTIpuInitThread init = new DECTIpuInitThread(ipuParam.getConnection(), ipuParam.getReceiveQueue(),
					parameters.getBaudRate(), queue, ipuParam);
			init.start();
			for (;;) {
				Object o = queue.get(7500);
				if (o == null) {
					o = new ConnectionException(10801, messages[17]);
				}
				if (o instanceof Boolean) {
					break;
				} else if (o instanceof ConnectionException) {
					running = false;
					throw (ConnectionException) o;
				} else if (o instanceof String) {
					String s = (String) o;
					System.out.println(s);
				} else {
					System.out.println(messages[9]);
					throw new ConnectionException(10803, messages[12]);
				}
			}
			new Thread(this).start();
		} catch (ConnectionException e) {
			running = false;
			throw e;
		} catch (Exception e) {
			running = false;
			throw new ConnectionException(10804, messages[14] + e.toString() + "");
		}
		System.out.println(messages[10]);
		System.out.println(messages[16]);
		System.out.println(messages[10]);
	}

	/**
	 * Send the frame to the base station.
	 * 
	 * @param msg
	 *            message
	 * @throws Exception
	 */
	private void sendFrame(byte[] msg) throws Exception {
		try {
			if (msg != null) {
				byte[] ipuDLLM = IPUMessage
						.createDataFrame(ipuParam.getIpuAddress(), ipuParam.getLinkAddress(), msg, ipuParam.getSendSequence(), ipuParam.getReceiveSequence());
				if (ipuDLLM != null) {
					ipuParam.write(ipuDLLM);
				} else {
					System.out.println(messages[5]);
					throw new Exception(messages[4]);
				}
			} else {
				System.out.println(messages[3]);
				throw new Exception(messages[2]);
			}
		} catch (ConnectionException e) {
			System.out.println(messages[6]);
			throw e;
		} catch (Exception e) {
			System.out.println(messages[7]);
			this.running = false;
			throw e;
		}
	}

	/**
	 * A function to listen for Messages from the HW abd the instance of the quue handle data to and from the HW.
	 * 
	 * If something happen that make HW to fail the ConnectionException will be throws.
	 */
	public void run(){

		ipuParam.open();
		try {
			Thread.sleep(1000);
		} catch (Exception e) {
		}
		this.running = true;
		Report.log(null, 9437184, this, messages[19], messages[25]);
		System.out.println(messages[10]);
		System.out.println(messages[21]);
		System.out.println(messages[10]);
		try {
			while (running) {
				byte[] msg = (byte[]) messageQueue.get(pollTimeout);
				if (msg == null) {
					// Nothing to send: poll the base station until the link is up again
					if (logLevel >= 3) {
						System.out.println(messages[22]);
					}
					ipuParam.setLinkDown(true); // down
					int attempts = 0;
					while (running) {
						if (attempts >= maxAttempts) {
							running = false;
							throw new ConnectionException(10806, messages[26]);
						}
						if (ipuParam.waitForLinkUp(waitTimeout)) {
							ipuParam.setLinkDown(false);
							break;
						}
						ipuParam.write(IPUMessage.createControlFrame(ipuParam.getIpuAddress(), ipuParam.getLinkAddress(), ipuParam.getSendSequence(),
								ipuParam.getReceiveSequence(), (byte) 1));
						attempts++;
						if (logLevel >= 3) {
							System.out.println(messages[27] + attempts);
						}
					}
					if (logLevel >= 3) {
						System.out.println(messages[30]);
					}
				} else {
					ipuParam.clearResponses();
					sendFrame(msg);
					int attempts = 0;
					while (running) {
						if (attempts >= maxAttempts) {
							running = false;
							throw new ConnectionException(10999, messages[28]);
						}
						Object response = ipuParam.getResponseQueue().get((int) waitTimeout);
						if (response instanceof ConnectionException) {
							running = false;
							throw (ConnectionException) response;
						}
						attempts++;
						if (response == null) {
							// No answer: resend the frame unless the limit is reached
							if (attempts >= maxAttempts) {
								running = false;
								throw new ConnectionException(10806, messages[20]);
							}
							if (ipuParam.isLinkLost()) {
								running = false;
								throw new ConnectionException(10806, messages[24]);
							}
							sendFrame(msg);
						} else {
							if (attempts > maxAttempts) {
								throw new ConnectionException(10802, messages[29]);
							}
							attempts = 0;
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			try {
				Thread.sleep(3000);
			} catch (Exception e1) {
			}
			e.printStackTrace();
			running = false;
		}
		ipuParam.close();
		System.out.println(messages[23]);
	}

	/**
	 * Method for stopping the thread in a gentle way.
	 * 
	 * @return true
	 */
	public boolean stop() {
		System.out.println(messages[1]);
		running = false;
		System.out.println(messages[0]);
		return true;
	}

	/**
	 * Method for checking if the connection still is active.
	 * 
	 * @return boolean
	 */
	public boolean isConnected() {
		return connection.isConnected();
	}

	private static String decode(String s) {
		return decodeString(decodeChars(s));
	}

	private static char[] decodeChars(String s) {
		char[] string = s.toCharArray();
		if (string.length < 2 && string.length > 0) {
			string[0] = (char) (string[0] ^ 0x23);
		}
		return string;
	}

	private static String decodeString(char[] s) {
		for (int i = 0; i < s.length; i++) {
			int n;
			switch (i % 5) {
			case 0:
				n = 2;
				break;

			case 1:
				n = 18;
				break;

			case 2:
				n = 52;
				break;

			case 3:
				n = 35;
				break;

			default:
				n = 35;
				break;
			}
			s[i] = (char) (s[i] ^ n);
		}
		return new String(s).intern();
	}

}
