/*
 * A Queue carrying a go flag that running and holding set and isRunning reports; connect and
 * disconnect do nothing.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

public class TraceQueue extends Queue {

    private boolean connected;
    private boolean go = true;

    public TraceQueue() {
        connected = true;
    }

    public void running(){
        go = true;
    }

    public void holding(){
        go = false;
    }
    
    public boolean isRunning(){
        return(this.go);
    }

    public void connect(){
    }

    public void disconnect() {
    }

}
