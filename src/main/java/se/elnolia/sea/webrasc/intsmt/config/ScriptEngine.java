/*
 * Joins the script-engine operations with ManagedObject behaviour as one CORBA object reference
 * type.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public interface ScriptEngine
	extends ScriptEngineOperations, ManagedObject, org.omg.CORBA.portable.IDLEntity
{
} // interface ScriptEngine
