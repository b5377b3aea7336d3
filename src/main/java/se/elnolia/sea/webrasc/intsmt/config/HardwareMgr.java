package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.portable.IDLEntity;

/**
 * Hardware management.
 */
public interface HardwareMgr extends HardwareMgrOperations, ManagedObject, IDLEntity {
}
