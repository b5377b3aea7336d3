package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

/**
 * Interface used from BP employers to IOdrivers.
 * Implements message tracer so the employer can trace the message produced
 * by IOdriver.
 */

public interface TraceMsgInterface {
  /**
   * The two tracer methods below switch tracing of driver messages on and off.
   */
  public void write(TraceMsg msg) throws Exception;
  public void message_tracer_ON();
  public void message_tracer_OFF();
}
