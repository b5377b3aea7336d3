package se.elnolia.sea.webrasc.smtool.forms.common;

import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;

/** Lets a form change the label and the tool tip of an error's link (ErrorInfoGenerator). */
public interface LinkCustomizer {
	/** @return the label of the error's link, given its message and the label made so far */
	String customizeLabel(ErrorInfo error, String message, String label);

	/** @return the tool tip of the error's link, given its message and the tool tip made so far */
	String customizeTooltip(ErrorInfo error, String message, String tooltip);
}
