/*
 * Joins the report operations, ManagedObject and IDLEntity into one CORBA interface type.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public interface ReportInterface extends ReportInterfaceOperations, ManagedObject, org.omg.CORBA.portable.IDLEntity
{
}
