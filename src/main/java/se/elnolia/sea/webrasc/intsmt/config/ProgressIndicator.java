/*
 * Joins the progress operations with the CORBA object reference type for remote calls.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public interface ProgressIndicator
  extends se.elnolia.sea.webrasc.intsmt.config.ProgressIndicatorOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
