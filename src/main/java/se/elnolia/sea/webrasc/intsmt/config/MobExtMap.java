package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.portable.IDLEntity;

/**
 * <p>
 * Pair of two strings stored as key and value.
 */

public final class MobExtMap implements IDLEntity
{
    public String key = null;

    public String value = null;

    public MobExtMap()
    {
    }

    public MobExtMap(String key, String value)
    {
	this.key = key;
	this.value = value;
    }
}
