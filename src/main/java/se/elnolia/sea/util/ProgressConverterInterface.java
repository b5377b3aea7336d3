/*
 * The conversion contract that ProgressConverter delegates to once it has been installed through
 * setProgressConverter.
 */
package se.elnolia.sea.util;

import se.elnolia.sea.ProgressIndication;
import se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator;

public interface ProgressConverterInterface {
    public ProgressIndication convert(ProgressIndicator pi);
    public ProgressIndication getProgressIndication(String id);

}
