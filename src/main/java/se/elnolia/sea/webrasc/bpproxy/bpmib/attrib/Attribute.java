package se.elnolia.sea.webrasc.bpproxy.bpmib.attrib;

import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPMO;
import se.elnolia.sea.webrasc.e.AttributeException;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;

/**
 * An attribute of a managed object: its name, label and owner, the check of a new value
 * (validate gives the ErrorInfo of a bad value, null for a good one) and the access to its value.
 * The node's attributes are copies (copy) of the model's (AttributeFactory).
 */
public abstract class Attribute {
	/** Tested by the attributes' loops; always 0. */
	public static int flag;

	/** The mask under which the attributes report. */
	static final int REPORT_MASK = 5242880;

	protected String name;
	protected String label;
	protected BPMO owner;

	protected Attribute() {
	}

	protected Attribute(String name, String label) {
		this.name = name;
		this.label = label;
	}

	public String getName() {
		return name;
	}

	public String getLabel() {
		return label;
	}

	public BPMO getOwner() {
		return owner;
	}

	public void setOwner(BPMO owner) {
		this.owner = owner;
	}

	public abstract ErrorInfo validate(AttVal value);

	public abstract Attribute copy();

	/** The value with no data (its display flags and width). */
	public abstract AttVal getEmptyValue() throws AttributeException;

	/** The value as the PBX holds it. */
	public abstract AttVal readValue() throws AttributeException;

	/** Gives the PBX the new value. */
	public abstract void writeValue(String value) throws AttributeException;

	public AttVal getValue() throws AttributeException {
		return readValue();
	}

	public void setValue(String value) throws AttributeException {
		writeValue(value);
	}

	/** Reports an error of this attribute. */
	protected void logError(Exception e, String message) {
		Report.log(owner == null ? null : owner.getMoName(), REPORT_MASK, this, message, 0, 1, name + " " + e);
	}

	/** Reports the error and throws it as an AttributeException. */
	protected void handleError(Exception e, String message, String detail) throws AttributeException {
		logError(e, message);
		throw new AttributeException(AttributeException.ERROR_2, message, detail, e);
	}

	/**
	 * Reports an exception of the node's MO code and throws it on as an AttributeException.
	 * @param source the node
	 * @param function where it happened
	 */
	public static void handleException(Exception e, String source, String function) throws AttributeException {
		Report.log(source, REPORT_MASK, Attribute.class, function, 0, 1, "" + e);
		if (e instanceof AttributeException) {
			throw (AttributeException) e;
		}
		throw new AttributeException(AttributeException.ERROR_2, function, "" + e, e);
	}
}
