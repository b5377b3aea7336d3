/*
 * Holds a text message and gives it back unchanged from toString.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

public class TraceMsg {
    
    private String text;
    
    
    public TraceMsg(String aText) {
        text = aText;
    }

    
    @Override
    public String toString() {
        return text;
    }
    
}
