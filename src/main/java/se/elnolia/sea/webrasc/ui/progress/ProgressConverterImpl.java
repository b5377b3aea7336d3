package se.elnolia.sea.webrasc.ui.progress;

import se.elnolia.sea.ProgressIndication;
import se.elnolia.sea.util.ProgressConverterInterface;
import se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator;

/**
 * The converter the server installs (ProgressConverter.setProgressConverter): the links and the
 * adapters report to a ProgressIndication that hands their statuses on to a ProgressIndicator, a
 * servant of this process or a client's, through its operations. The indicator has no operation
 * that asks the user: no button is offered and none is pressed; the notifier stays with the
 * indication.
 */
public class ProgressConverterImpl implements ProgressConverterInterface {

	public ProgressIndication convert(final ProgressIndicator pi) {
		return new ProgressIndication() {
			private Object notifier;

			public void setStatus(int[] status) {
				pi.setStatusArray(status);
			}

			public void setStatus(byte index, int status) {
				pi.setStatusIndex(index, status);
			}

			public synchronized void setNotifier(Object o) {
				notifier = o;
			}

			public synchronized Object getNotifier() {
				return notifier;
			}

			public String getValue(String name) {
				return null;
			}

			public void askForValues(String[] valNames) {
			}

			public void makeButtons(String[] buttons) {
			}
		};
	}

	/** No indication is kept by id: each one comes from convert. */
	public ProgressIndication getProgressIndication(String id) {
		return null;
	}
}
