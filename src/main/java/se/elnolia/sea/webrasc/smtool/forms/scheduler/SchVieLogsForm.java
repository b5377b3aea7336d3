package se.elnolia.sea.webrasc.smtool.forms.scheduler;

/** Holds a flag that SchedulerForm tests; it stays false. */
public class SchVieLogsForm {
	public static boolean isTightSpace;
}
