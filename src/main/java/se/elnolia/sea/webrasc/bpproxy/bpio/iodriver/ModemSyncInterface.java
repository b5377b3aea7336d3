package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

/**
 * Communication interface btw. the Drivers.
 * The modem driver verify if the connections is in transfer state,
 * if so it go in sleeping mode until transphere is completed. This 
 * proceadure is same as the hole app. ...
 * 
 *
 */
public interface ModemSyncInterface 
{
    /**
     * Lets one driver pass an exception to the other.
     */
    void throwException( Exception ex ); 
    boolean i_go_sleeping();
    void sync_trace( String msg );
}
