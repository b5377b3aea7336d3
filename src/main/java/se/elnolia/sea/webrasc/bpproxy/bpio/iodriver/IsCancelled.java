package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

/**
 *  
 *  Interface Defines the isCancelled Methid
 *  for using by stream connection, for ex.
 *  by FTP-Connection, to detect if a comman is
 *  stoped by user.
 */
public interface IsCancelled
{

    /**
     * Method isCancelled
     *         transmit the cancel confirm
     * 
     *        the syntax of Method:
     *        boolean isCancelled();
     * 
     * @return true if the command is cancelled
     */
    public boolean isCancelled();
}
