package se.elnolia.sea.webrasc.smtool.forms.common;

/** The states of BaseForm.render while it looks for placeholders in a template. */
public enum FormItem {
	eSearchStartMark, eSearchMark, eReplace, eSearchEndMark
}
