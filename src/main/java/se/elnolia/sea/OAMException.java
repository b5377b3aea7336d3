package se.elnolia.sea;

/**
 * Base of the product's checked exceptions: a message id with its message and the insertion
 * strings (or the insertion object) that go with it.
 */
public class OAMException extends Exception
{
	protected int messageId;
	protected Object detail;
	protected String[] details;
	protected Exception cause;

	public OAMException(String message) {
		this(0, message);
	}

	public OAMException(int message_id, String message) {
		super(message);
		messageId = message_id;
	}

	public OAMException(int message_id, String message, Object obj) {
		this(message_id, message);
		detail = obj;
		if (obj instanceof String[])
			details = (String[]) obj;
		else if (obj != null)
			details = new String[] { obj.toString() };
	}

	public OAMException(int message_id, String message, String arg1) {
		this(message_id, message, new String[] { arg1 });
		detail = arg1;
	}

	public OAMException(int message_id, String message, String arg1, String arg2) {
		this(message_id, message, new String[] { arg1, arg2 });
	}

	public OAMException(int message_id, String message, String[] args) {
		this(message_id, message);
		detail = args;
		details = args;
	}

	public int getMessageID() {
		return messageId;
	}

	public int getErrorCode() {
		return messageId;
	}

	/** The insertion strings, never null. */
	public String[] getArguments() {
		return details == null ? new String[0] : details;
	}

	public String[] getDetails() {
		return details;
	}

	/** The insertion object the exception was made with. */
	public Object getDetail() {
		return detail;
	}

	public Throwable getCause() {
		return cause != null ? cause : super.getCause();
	}
}
