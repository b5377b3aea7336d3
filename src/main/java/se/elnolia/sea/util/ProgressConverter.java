/*
 * A lazily created singleton that forwards both conversion calls to a static
 * ProgressConverterInterface. setProgressConverter must be called first; otherwise the forwarded
 * calls dereference a null converter.
 */
package se.elnolia.sea.util;

import se.elnolia.sea.ProgressIndication;
import se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator;

public class ProgressConverter implements ProgressConverterInterface {
	static ProgressConverterInterface converter = null;
	static ProgressConverter instance = null;
	
	public static void setProgressConverter(ProgressConverterInterface pif){
		converter = pif;
	}

	public ProgressIndication convert(ProgressIndicator pi){
		return converter.convert(pi);
	}


	public ProgressIndication getProgressIndication(String id){
		return converter.getProgressIndication(id);
	}

	public static ProgressConverter getInstance(){
		// Unsynchronized, so two threads racing here can each construct an instance.
		if (instance == null)
			instance = new ProgressConverter();
		
		return instance;
	}
}
