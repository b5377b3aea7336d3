/*
 * Runs a daily loop on its own thread that calls the shared Certify object's refreshLevels until
 * stop clears running, Certify.standalone is set, or an exception arrives while abortOnError is
 * set.
 */
package se.elnolia.sea.webrasc.certificate;

/**
 *  Refreshes the certify levels every 24 hours in a background thread.
 */
class CertifyRefresher implements Runnable
{
    private final Certify certify;
    boolean running;
    Thread worker;
    
    private CertifyRefresher (Certify c)
    {
        certify = c;
        running = true;
        worker = null;
    }
    
    public void run ()
    {
        while (running && !Certify.standalone) {
            try {
                // When stop interrupts this sleep, the catch swallows it and the loop check then
                // sees running false.
                Thread.sleep (1000L * 60 * 60 * 24);  // sleep 24 hours
                certify.refreshLevels ();
            } catch (Exception e) {
                if (CertifyException.abortOnError) {
                    break;
                }
            }
        }
    }
    
    public void start ()
    {
        running = true;
        worker = new Thread (this);
        worker.start ();
    }
    
    public void stop ()
    {
        running = false;
        worker.interrupt ();
    }
    
}
