/*
 * Joins the trace agent operations with CORBA object and IDL entity typing, and defines int and
 * short kind constants.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

public interface TraceAgent
	extends TraceAgentOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity 
{
	public static final int FIRST_KIND=0;

	public static final int SECOND_KIND=1;

	public static final int THIRD_KIND=2;

	public static final int FOURTH_KIND=3;

	public static final int FIFTH_KIND=4;

	/**
	 * The short kinds run from 2 down to 0, the reverse of the int kinds.
	 */
	public static final short FIRST_SHORT_KIND=2;

	public static final short SECOND_SHORT_KIND=1;

	public static final short THIRD_SHORT_KIND=0;

}
