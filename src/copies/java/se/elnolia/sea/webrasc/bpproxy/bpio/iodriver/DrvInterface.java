/*
 * Contract for a serial-port driver that is opened with SerialParameters, enabled or reset,
 * queried for readiness and closed, exposing its javax.comm port.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import javax.comm.SerialPort;

public interface DrvInterface
{
    public void open(SerialParameters serialParameters) throws Exception;

    public void close() throws Exception;

    public boolean isOpen();

    SerialPort getSerialPort();

    public boolean setEnabled(boolean enabled) throws ConnectionException;

    public void reset();

    public boolean isReady();
}
