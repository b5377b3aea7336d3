package se.elnolia.sea.webrasc.smtool.forms.common;

import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;

/**
 * The list of the errors of a set of attributes: one line an error with its text, as a link to
 * the page's field of the offending attribute ("p" and the attribute's name, the error's first
 * detail) when the field is known.
 */
public class ErrorInfoGenerator {
	/** The lines made. */
	public final StringBuffer output = new StringBuffer();

	/** Lines whose links a form customizes. */
	public ErrorInfoGenerator(ErrorInfo[] errors, LinkCustomizer customizer, String locale) {
		for (ErrorInfo error : errors) {
			String message = BaseForm.formatError(error, locale, error.message);
			String field = error.details != null && error.details.length > 0 ? "p" + error.details[0] : null;
			append(field, customizer.customizeLabel(error, message, message),
					customizer.customizeTooltip(error, message, field == null ? "" : field));
		}
	}

	/**
	 * Lines whose fields are given, one an error (null: no link), with the text of the key as
	 * their tool tip.
	 */
	public ErrorInfoGenerator(ErrorInfo[] errors, String[] fieldIds, String key, String locale) {
		String tooltip = BaseForm.getTextOrDefault(key, locale, "");
		for (int i = 0; i < errors.length; i++) {
			String field = fieldIds != null && i < fieldIds.length ? fieldIds[i] : null;
			append(field, BaseForm.formatError(errors[i], locale, errors[i].message), tooltip);
		}
	}

	private void append(String field, String label, String tooltip) {
		if (field == null)
			output.append(label);
		else
			output.append("<a href=\"#").append(field).append("\" title=\"").append(tooltip).append("\">")
					.append(label).append("</a>");
		output.append("<br>\n");
	}
}
