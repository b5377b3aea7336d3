/*
 * Gives a CORBA object reference type carrying every AccessMgrOperations call.
 */
package se.elnolia.sea.webrasc.intsmt.access;

public interface AccessMgr extends AccessMgrOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface AccessMgr
