package se.elnolia.sea;

/**
 * Receives the progress of a connection set-up and answers the questions the drivers ask the
 * user (which button was pressed, values typed in).
 */
public interface ProgressIndication
{
	void setStatus(int[] status);

	void setStatus(byte index, int status);

	void setNotifier(Object o);

	Object getNotifier();

	String getValue(String name);

	void askForValues(String[] valNames);

	void makeButtons(String[] buttons);
}
