/*
 * Holds a trace message string, which toString returns unchanged.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

public class TraceMsg {
  private String msg;
  public TraceMsg(String message) {
    msg = message;
  }
  
  public String toString(){
    return (msg);
  }
}
