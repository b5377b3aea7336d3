/*
 * Holds a flag and byte data for an owning session; only this class can construct it.
 */
package se.elnolia.sea.webrasc.bpproxy.session;

class PayloadBuffer
{
    boolean flag;
    byte[] data;
    final private ProxySession owner;

    private PayloadBuffer(ProxySession pProxySession) {
        owner = pProxySession;
    }
}
