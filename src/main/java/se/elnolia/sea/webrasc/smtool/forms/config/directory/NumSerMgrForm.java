package se.elnolia.sea.webrasc.smtool.forms.config.directory;

/** Holds flags that the directory forms test; they stay false. */
public class NumSerMgrForm {
	public static boolean altPath;
	public static boolean flowFlag;
}
