package se.elnolia.sea.webrasc.smtool.forms.common;

/**
 * Where the progress page sends the browser when the task has ended with one of the given result
 * codes (any code when none are given).
 */
public class ProgressResult {
	public final int status;
	private final int[] codes;
	public final String url;

	/**
	 * @param status the status the page reports for this end
	 * @param codes the task's result codes it answers, or null for any
	 * @param url the page to go on to
	 */
	public ProgressResult(int status, int[] codes, String url) {
		this.status = status;
		this.codes = codes == null ? null : codes.clone();
		this.url = url;
	}

	public boolean matches(int code) {
		if (codes == null)
			return true;
		for (int c : codes) {
			if (c == code)
				return true;
		}
		return false;
	}
}
