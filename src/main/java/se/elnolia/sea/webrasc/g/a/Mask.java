package se.elnolia.sea.webrasc.g.a;

/**
 * Marker for the classes that cut octets into masked bit groups (Util, TraceDecoder).
 */
public interface Mask
{
}
