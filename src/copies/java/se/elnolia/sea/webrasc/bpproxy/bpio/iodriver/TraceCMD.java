/*
 * Holds a command string and gives it back in upper case from toString.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

public class TraceCMD {

    private String command;


    public TraceCMD(String aCommand) {
        command = aCommand;
    }

    
    @Override
    public String toString() {
        return command.toUpperCase();
    }
    
}
