/*
 * A background thread, started by every constructor, puts one choice in front of the user through
 * the ProgressIndication and waits on the shared lock for up to about 50 seconds. It then reads
 * the selection. If the user picked that choice, it releases the link according to mode: it
 * re-enables the driver, closes the raw streams, or disconnects and resets the modem first. In
 * every other case it only clears the offered choices. The lock object is shared with the progress
 * indicator, so a notify on it ends the wait early.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import se.elnolia.sea.ProgressIndication;

public class KillConnection extends Thread
{
    private DrvInterface driver;
    private ProgressIndication progress;
    private Object lock;
    private Modem modem;
    private DataOutputStream outputStream;
    private DataInputStream inputStream;
    private int mode = 0;
    /**
     * Built by decode from encoded literals; index 2 is offered as the only choice, index 0 is
     * passed to getSelection, and index 1 is printed on confirmation.
     */
    private static final String[] texts = {decode(""), decode(""), decode("")};

    public KillConnection(DataInputStream inputStream, DataOutputStream outputStream, ProgressIndication progress, Object lock)
    {
        this.outputStream = outputStream;
        this.inputStream = inputStream;
        this.progress = progress;
        this.lock = lock;
        start();
        driver = null;
    }

    public KillConnection(DrvInterface driver, ProgressIndication progress, Object lock)
    {
        this.driver = driver;
        this.progress = progress;
        this.lock = lock;
        start();
    }

    public KillConnection(DrvInterface driver, ProgressIndication progress, Object lock, int mode)
    {
        this.driver = driver;
        this.progress = progress;
        this.lock = lock;
        this.mode = mode;
        start();
    }

    public KillConnection(DrvInterface driver, ProgressIndication progress, Object lock, Modem modem)
    {
        this.driver = driver;
        this.progress = progress;
        this.lock = lock;
        start();
        this.modem = modem;

    }

    public KillConnection(DrvInterface driver, ProgressIndication progress, Object lock, Modem modem, int mode)
    {
        this.driver = driver;
        this.progress = progress;
        this.lock = lock;
        this.modem = modem;
        this.mode = mode;
        start();
    }

    // Restores an encoded string literal
    private static String decode(String encoded)
    {
        // Each char is XORed with a key picked by its position modulo 5, so the five keys repeat
        // along the string; for example, index 7 gives 7 % 5 = 2 and key 47.
        char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 60;
                    break;
                case 1:
                    key = 49;
                    break;
                case 2:
                    key = 47;
                    break;
                case 3:
                    key = 27;
                    break;
                default:
                    key = 14;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        // Interned, so equal decoded texts share one String instance.
        return new String(chars).intern();
    }

    @Override
    public void run()
    {

        boolean debug = ConnectionException.verbose;


        try
        {
            progress.setLock(lock);
            String[] choice = new String[]{texts[2]};
            progress.setChoices(choice);
            progress.setState((byte) 2, 0);
            synchronized (lock)
            {
                // Waits at most 50,001 ms; a notify on the same lock from another thread ends the
                // wait sooner.
                lock.wait(50 * 1000 + 1);
            }
            String userSelection = progress.getSelection(texts[0]);
            System.out.println(userSelection);
            // Only an exact match with the single offered choice counts; a null selection,
            // including one after a timeout with no pick, falls through to clearing the choices.
            if (userSelection != null && userSelection.equals(choice[0]))
            {
                progress.setChoices(null);
                System.out.println(texts[1]);
                // When ConnectionException.verbose is false, each case runs its own block and
                // breaks, and mode 0 runs the block of modes 5 and 6. When it is true, every case
                // falls through into all the cases below it. Modes not listed do nothing.
                switch (mode)
                {
                    case 3:
                    {
                        driver.setEnabled(true);
                        if (!debug)
                            break;
                    }
                    case 0:
                    {
                    }
                    case 5:
                    case 6:
                    {
                        // With a null driver, which the stream constructor sets, the connection is
                        // ended by closing the output stream and then the input stream.
                        if (driver != null)
                        {
                            driver.setEnabled(true);
                        }
                        else
                        {
                            outputStream.close();
                            inputStream.close();
                        }
                        if (!debug)
                            break;
                    }
                    case 1:
                    {
                        // Mode 1 dereferences modem, so it needs a constructor that takes a Modem.
                        modem.disconnect();
                        modem.reset();
                        driver.setEnabled(true);
                        if (!debug)
                            break;
                    }
                    case 2:
                    {
                        driver.setEnabled(true);
                        if (!debug)
                            break;
                    }
                    case 4:
                    {
                        driver.setEnabled(true);
                    }
                }
                // After a confirmed selection the choices were already cleared above, so the
                // method returns early.
                if (!debug)
                    return;
            }
            progress.setChoices(null);
        }
        catch (Exception e)
        {
            // Any failure, including an interrupted wait, is only printed; the thread then ends.
            e.printStackTrace();
        }
    }

    public static void main(String[] args)
    {

    }

}
