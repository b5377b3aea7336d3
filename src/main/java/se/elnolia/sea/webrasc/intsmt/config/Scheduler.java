/*
 * Remote Scheduler reference type, combining scheduler operations with CORBA object identity.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public interface Scheduler extends se.elnolia.sea.webrasc.intsmt.config.SchedulerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity { 
}
