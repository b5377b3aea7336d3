package se.elnolia.sea.webrasc.smtool.forms.connection;

/** Holds flags that SystemListForm and VersionListForm test; they stay false. */
public class ImportPswdForm {
	public static boolean flag;
	public static boolean stop;
}
