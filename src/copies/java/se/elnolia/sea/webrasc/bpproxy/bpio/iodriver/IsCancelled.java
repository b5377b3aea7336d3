/*
 * Single-method contract for polling a cancelled flag as a boolean.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

public interface IsCancelled
{
    public boolean isCancelled();
}
