/*
 * Holds a command whose text form is the command upper-cased.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

public class TraceCMD {
  private String cmd;

  public TraceCMD(String command) {
    cmd = command;
  }
  
  public String toString(){
    return (cmd.toUpperCase());
  }
}
