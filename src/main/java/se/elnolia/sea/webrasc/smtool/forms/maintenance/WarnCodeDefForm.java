package se.elnolia.sea.webrasc.smtool.forms.maintenance;

/** Holds a flag that RestartHistoryForm tests; it stays false. */
public class WarnCodeDefForm {
	public static boolean controlFlag;
}
