/*
 * Gives a CORBA object reference type carrying every AgentOperations call.
 */
package se.elnolia.sea.webrasc.intsmt.access;

public interface Agent extends AgentOperations, org.omg.CORBA.Object,
		org.omg.CORBA.portable.IDLEntity
{
} // interface Agent
