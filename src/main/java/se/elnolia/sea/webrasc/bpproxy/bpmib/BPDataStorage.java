package se.elnolia.sea.webrasc.bpproxy.bpmib;

import java.util.Hashtable;

/**
 * This class implements a Storage 
 * which implements a holder of data for BPProxy instance
 */
public class BPDataStorage {

	Hashtable<String, Object> entries;

	public BPDataStorage () {
		entries = new Hashtable<String, Object>();
	}

	public Object get( String key ) {
		return entries.get( key );
	}

	public void put( String key, Object value ) {
		entries.put( key, value );
	}

	public Object remove( String key ) {
		return entries.remove( key );
	}
	
	public boolean containsKey( String key ) {
		return entries.containsKey( key );
	}
}
