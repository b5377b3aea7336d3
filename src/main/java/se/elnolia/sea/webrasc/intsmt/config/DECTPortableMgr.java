package se.elnolia.sea.webrasc.intsmt.config;

/**
 * Configuration of the Portables
 */

public interface DECTPortableMgr extends DECTPortableMgrOperations,
        ManagedObject, org.omg.CORBA.portable.IDLEntity {
}
