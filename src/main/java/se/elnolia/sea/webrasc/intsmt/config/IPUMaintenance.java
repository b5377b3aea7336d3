/*
 * Combines the maintenance operations with ManagedObject into one CORBA interface typed for IDL.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.portable.IDLEntity;

public interface IPUMaintenance extends 
      IPUMaintenanceOperations, 
      ManagedObject,
      IDLEntity
{
} //End of 'IPUMaintenance' interface
