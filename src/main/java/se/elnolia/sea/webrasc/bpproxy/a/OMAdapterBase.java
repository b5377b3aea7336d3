package se.elnolia.sea.webrasc.bpproxy.a;

import java.util.concurrent.locks.ReentrantLock;

import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Channel;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ConnectionException;

/**
 * The base of the adapters that put requests to the PBX on an MCP channel of the node's
 * connection (the ASB request layer): a request is built in channelInfo, sent, and its answer
 * received (see ChannelInfo and AdapterAnswer for the layouts). The answer's status byte has bit
 * 7 set when the request was served; its low bits then tell the state of a read in parts (0: the
 * last part, 1: more follow, 2: none (more) there, 4: the data changed, read again from the
 * start). A status without bit 7 is the PBX's error code. One request runs at a time
 * (enter/exit); the channel is seized at the first request.
 */
public abstract class OMAdapterBase {
	protected final AdapterHandler handler;
	protected final ChannelInfo channelInfo;
	private final ReentrantLock lock = new ReentrantLock();

	protected OMAdapterBase(AdapterHandler handler) {
		this(handler, null, 1);
	}

	/**
	 * @param channel the channel to use, or null to seize one at the first request
	 * @param maxChannels the number of channels the adapter may hold; it holds one
	 */
	protected OMAdapterBase(AdapterHandler handler, Channel channel, int maxChannels) {
		this.handler = handler;
		this.channelInfo = new ChannelInfo(channel);
	}

	protected void enter() {
		lock.lock();
	}

	protected void exit() {
		lock.unlock();
	}

	/** Seizes the adapter's channel if it has none yet. */
	protected void acquireChannel() throws AdapterException {
		if (channelInfo.channel == null) {
			channelInfo.channel = handler.createChannel();
		}
	}

	/** Sends the request built in channelInfo. */
	protected void send() throws AdapterException {
		acquireChannel();
		try {
			channelInfo.channel.write(channelInfo.getRequest());
		} catch (ConnectionException e) {
			throw new AdapterException(handler.getName(), this, e.getMessage(), e.getMessageID(), null);
		}
	}

	/** The next answer on the channel, which must be the answer to opCode of the request's adapter. */
	protected byte[] receive(short opCode) throws AdapterException {
		byte[] answer;
		try {
			answer = channelInfo.channel.read(Channel.LOCAL_TIMEOUT);
		} catch (ConnectionException e) {
			throw new AdapterException(handler.getName(), this, e.getMessage(), e.getMessageID(), null);
		}
		byte[] request = channelInfo.getBuffer();
		if (answer == null || answer.length < AdapterAnswer.OFFSET || answer[0] != request[0]
				|| answer[1] != (byte) (opCode >> 8) || answer[2] != (byte) opCode) {
			throw new AdapterException(handler.getName(), this, "unexpected answer",
					AdapterException.UNEXPECTED_ANSWER, answer == null ? null : "" + answer.length);
		}
		return answer;
	}

	/** The state of a served request (the status's low bits); a PBX error throws its code. */
	protected byte checkStatus(int status) throws AdapterException {
		if ((status & 0x80) == 0) {
			throw new AdapterException(handler.getName(), this, "error status", status & 0xFF, null);
		}
		return (byte) (status & 0x7F);
	}

	/** checkStatus of the answer's status byte. */
	protected byte checkAnswer(byte[] answer) throws AdapterException {
		return checkStatus(answer[AdapterAnswer.STATUS]);
	}

	/** Gives the channel back to the PBX; the next request seizes a new one. */
	public void release() {
		enter();
		try {
			if (channelInfo.channel != null) {
				channelInfo.channel.disconnect();
				channelInfo.channel = null;
			}
		} finally {
			exit();
		}
	}
}
