package se.elnolia.sea.webrasc.logservice;

import java.io.Serializable;

/**
 * An event as the event log keeps it: written to the audit trail and stored in log files.
 */
public class WinEventObject implements AuditEvent, Serializable
{
	private String source;
	private int sourceId;
	private boolean deleted;
	private String message;
	private String operator;

	public WinEventObject(String source, int sourceId, boolean deleted, String message, String operator)
	{
		this.source = source;
		this.sourceId = sourceId;
		this.deleted = deleted;
		this.message = message;
		this.operator = operator;
	}

	public String getSource()
	{
		return source;
	}

	public int getSourceId()
	{
		return sourceId;
	}

	public boolean isDeleted()
	{
		return deleted;
	}

	public String getMessage()
	{
		return message;
	}

	public String getOperator()
	{
		return operator;
	}
}
