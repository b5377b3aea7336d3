package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import se.elnolia.sea.ProgressIndication;

/**
 * Class monitor the connection.
 * It represent a UserInterface with a Timer
 *  with CANCEL Button. If the user presses CANCEL
 *   before the time runs out, the driver
 *   of the connection is released.
 */
public class KillConnection extends Thread
{

    /**
     * output stream
     */
    private DataOutputStream output;

    /**
     * input stream
     */
    private DataInputStream input;

    /**
     * field for reference the "Progress Bar" during the INIT process
     */
    private ProgressIndication pi;

    /**
     * object to synchronize thred
     */
    private Object sync_obj;

    /**
     * Driver
     */
    private DrvInterface driver;

    /**
     * class for modem initialisation
     */
    private Modem modem;

    /**
     * Type of connection
     */
    private int connection_type = 0;

    /**
     * Constructor 
     * @param input InputStream
     * @param output OutputStream
     * @param pi  ProgressInicator
     * @param sync_obj Object
     */
    public KillConnection(DataInputStream input, DataOutputStream output, ProgressIndication pi, Object sync_obj)
    {
        this.output = output;
        this.input = input;
        this.pi = pi;
        this.sync_obj = sync_obj;
        // start thread
        this.start();
        driver = null;
    }

    /**
     * Constructor 
     * @param driver Driver
     * @param pi  ProgressInicator
     * @param sync_obj Object
     */
    public KillConnection(DrvInterface driver, ProgressIndication pi, Object sync_obj)
    {
        this.driver = driver;
        this.pi = pi;
        this.sync_obj = sync_obj;
        // start thread
        this.start();
    }

    /**
     * Constructor 
     * @param driver Driver
     * @param pi  ProgressInicator
     * @param sync_obj Object
     * @param type connection type  
     */
    public KillConnection(DrvInterface driver, ProgressIndication pi, Object sync_obj, int type)
    {
        this.driver = driver;
        this.pi = pi;
        this.sync_obj = sync_obj;
        this.connection_type = type;
        // start thread
        this.start();
    }

    /**
     * Constructor 
     * @param driver Driver
     * @param pi  ProgressInicator
     * @param sync_obj Object
     * @param modem modem
     */
    public KillConnection(DrvInterface driver, ProgressIndication pi, Object sync_obj, Modem modem)
    {
        this.driver = driver;
        this.pi = pi;
        this.sync_obj = sync_obj;
        this.modem = modem;
        // start thread
        this.start();
    }

    /**
     * Constructor 
     * @param driver Driver
     * @param pi  ProgressInicator
     * @param sync_obj Object
     * @param modem modem
     * @param type connection type  
     */
    public KillConnection(DrvInterface driver, ProgressIndication pi, Object sync_obj, Modem modem, int type)
    {
        this.driver = driver;
        this.pi = pi;
        this.sync_obj = sync_obj;
        this.modem = modem;
        this.connection_type = type;
        // start thread
        this.start();
    }

    /**
     * run method
     */
    @Override
    public void run()
    {
        try {
            pi.setNotifier(sync_obj);
            pi.makeButtons(new String[] { "CANCEL" });
            pi.setStatus((byte) 2, 0);
            // wait for the user or the time out
            long stop_time = 50001L;
            synchronized (sync_obj)
            {
                sync_obj.wait(stop_time);
            }

            String btn = pi.getValue("buttonname");
            System.out.println(btn);
            if (btn != null && btn.equals("CANCEL"))
            {
                pi.makeButtons(null);
                System.out.println("----- INTERRUPTED BY USER -----");
                switch (connection_type)
                {
                //------------------------------------
                case 0:
                case 5:
                case 6:
                    if (driver != null)
                    {
                        driver.release(true);
                    }
                    else
                    {
                        output.close();
                        input.close();
                    }
                    break;
                    //------------------------------------
                case 1:
                    modem.escape();
                    modem.cancel();
                    driver.release(true);
                    break;
                    //------------------------------------
                case 2:
                    driver.release(true);
                    break;
                    //------------------------------------
                case 3:
                    driver.release(true);
                    break;
                    //------------------------------------
                case 4:
                    driver.release(true);
                    break;
                default:
                    break;
                }
            }
            else
            {
                pi.makeButtons(null);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * unused main methode 
     * @param arg unused
     */
    public static void main(String[] arg)
    {
    }
}
