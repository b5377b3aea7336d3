/*
 * Joins the agent's operations with CORBA object-reference behaviour and marks the type as an IDL
 * type.
 */
package se.elnolia.sea.webrasc.intsmt.secadmin;

import org.omg.CORBA.portable.IDLEntity;

public interface SecurityAgent extends SecurityAgentOperations, org.omg.CORBA.Object, IDLEntity
{
}
