/*
 * Calls certify.refresh() every 24 hours on its own thread until stopped or Certify.standalone is
 * set; start() launches the thread and stop() interrupts it.
 */
package se.elnolia.sea.webrasc.cert;

class RenewTask implements Runnable {

    final Certify certify;

    boolean running;

    Thread thread;

    RenewTask(Certify certify) {
        this.certify  = certify;
        running = true;
        thread  = null;
    }

    public void run() {
        // Read once, so later changes to the flag do not affect this run.
        int loop = CertifyException.controlFlag;
        while (running && !Certify.standalone) {
            try {
                // 86400000 ms is 24 hours; an interrupt from stop() lands here, and the loop ends
                // because running is false.
                Thread.sleep(86400000L);
                certify.refresh();
            } catch (Exception ignore) {
                // a failed refresh only ends the task when the flag is set
                if (loop != 0) {
                    break;
                }
            }
        }
    }

    public void start() {
        running = true;
        thread  = new Thread(this);
        thread.start();
    }

    public void stop() {
        running = false;
        thread.interrupt();
    }
}
