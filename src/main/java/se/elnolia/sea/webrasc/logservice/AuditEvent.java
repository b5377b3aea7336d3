package se.elnolia.sea.webrasc.logservice;

/**
 * An event for the audit trail: what happened (the message), where (the source and its id),
 * who did it (the operator) and whether it removed something.
 */
public interface AuditEvent
{
	public String getSource();

	public int getSourceId();

	public boolean isDeleted();

	public String getMessage();

	public String getOperator();
}
