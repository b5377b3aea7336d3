/*
 * Joins DECTBaseMgrOperations and ManagedObject into one CORBA IDL type that adds no members.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public interface DECTBaseMgr extends DECTBaseMgrOperations, ManagedObject, org.omg.CORBA.portable.IDLEntity
{
} // interface DECTBaseMgr
