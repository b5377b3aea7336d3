/*
 * Combines the operations in FacilityMgrOperations with ManagedObject into one CORBA interface
 * type.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public interface FacilityMgr
extends
    se.elnolia.sea.webrasc.intsmt.config.FacilityMgrOperations,
    se.elnolia.sea.webrasc.intsmt.config.ManagedObject,
    org.omg.CORBA.portable.IDLEntity
{
} 
//FacilityMgr
