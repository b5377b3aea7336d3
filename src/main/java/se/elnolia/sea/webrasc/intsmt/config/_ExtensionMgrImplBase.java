/*
 * Dispatches incoming CORBA requests for the ExtensionMgr interface to abstract methods that a
 * concrete subclass supplies. The ORB hands _invoke an operation name, which is mapped through a
 * static table built at class load to an integer code. The switch on that code then reads the
 * in-parameters from the request stream, creates holders for the out-parameters, calls the
 * matching interface method, and writes the return value followed by the out-parameters into a
 * reply stream. _ids returns a copy of a second static array of repository ids. Both the table
 * keys and the ids are built from character arrays passed through a pair of XOR helpers during
 * static initialisation.
 */
package se.elnolia.sea.webrasc.intsmt.config;

/**
 * Declared abstract because every ExtensionMgr method called from _invoke is left to a subclass.
 * Extending ObjectImpl and implementing InvokeHandler is what lets an ORB route requests for this
 * servant into _invoke.
 */
public abstract class _ExtensionMgrImplBase extends org.omg.CORBA.portable.ObjectImpl implements se.elnolia.sea.webrasc.intsmt.config.ExtensionMgr, org.omg.CORBA.portable.InvokeHandler
{
	
	/**
	 * Maps an operation name String to an Integer code, and is shared by every instance. This
	 * declaration must stay above the static block that calls constructor0. Static initialisers
	 * run in textual order, so moving it below would make the puts hit a null table.
	 */
	private static java.util.Hashtable operationCodes = new java.util.Hashtable();

	/**
	 * Fills the table with 36 entries whose codes run from 0 to 35, one for each case label in
	 * _invoke. A code added here needs a matching case there, or the request falls to the default
	 * branch. Each key passes through toXorChars and then fromXorChars. If two keys came out
	 * equal, Hashtable.put would replace the earlier entry, and only the later code would remain
	 * reachable.
	 */
	private static void constructor0( )
	{
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 0) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 1) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 2) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 3) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 4) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 5) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 6) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 7) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 8) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 9) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 10) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 11) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 12) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 13) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 14) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 15) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 16) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 17) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 18) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 19) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 20) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 21) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 22) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 23) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 24) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 25) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 26) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 27) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 28) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 29) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 30) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 31) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 32) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 33) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 34) );
		operationCodes.put(fromXorChars( toXorChars("")),
		                   new Integer( 35) );
	}

	static {
		// Runs once, when the class is initialised and before any instance can receive a request,
		// so the table is complete by the time _invoke first reads it.
		constructor0();
	}

	/**
	 * Holds the repository ids reported by _ids. It has no initialiser of its own and gets its
	 * array from constructor1 in the following static block.
	 */
	private static String[] repositoryIds;

	private static void constructor1( )
	{
		// Builds exactly two ids, which _ids returns in this order, from the same decode pair used
		// for the operation names.
		repositoryIds = new String[] { fromXorChars( toXorChars("")), fromXorChars( toXorChars("")) };
	}

	static {
		constructor1();
	}



	/* This is the method that gets invoked by the ORB on receipt of
	   an invocation */
	public org.omg.CORBA.portable.OutputStream _invoke(String opName,
	                                                   org.omg.CORBA.portable.InputStream
		in,
	                                                   org.omg.CORBA.portable.ResponseHandler
		rh)
	{
		Object ret = null;
		// Finds the code by String.equals on the requested name, so the match is exact and
		// case-sensitive.
		Integer opCode = (Integer)operationCodes.get(opName);
		// An unknown name throws BAD_OPERATION with minor code 0 and COMPLETED_MAYBE before
		// anything is read from the request stream.
		if( opCode == null )
			throw new org.omg.CORBA.BAD_OPERATION(
				0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		org.omg.CORBA.portable.OutputStream os;
		// Every case follows the same sequence: read the in-parameters in declaration order, call
		// the implementation, then call createReply and write the result and out-parameters.
		// Nothing catches exceptions here, so an exception from an implementation method leaves
		// _invoke before createReply and reaches the ORB with no reply built.
		switch( opCode.intValue() ) {

			case 0:
				{
					// The three flags are read in the exact order the caller wrote them. Swapping
					// any two reads would silently exchange their values, because a CDR boolean
					// carries no name.
					boolean byAttributes = ((boolean)in.read_boolean());
					boolean fullInfo = ((boolean)in.read_boolean());
					boolean dependants = ((boolean)in.read_boolean());

					// The holders start out empty, and the implementation is expected to set their
					// value fields; whatever value they hold afterwards is marshalled as is.
					se.elnolia.sea.webrasc.intsmt.config.ExtInfoSeqHolder results = new se.elnolia.sea.webrasc.intsmt.config.ExtInfoSeqHolder();
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder();
					int __result = (int)0;
					__result = this.listExtensions(byAttributes, fullInfo, dependants, results, error);
					os = rh.createReply();
					// The int result is written as a CORBA long (32 bits) first, then the result
					// sequence, then the error. A client must read the reply in that same order.
					os.write_long(__result);
					se.elnolia.sea.webrasc.intsmt.config.ExtInfoSeqHelper.write(os, results.value);
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHelper.write(os, error.value);
				}
				break;

			// Same layout as case 0, differing only in which list method is called; cases 2 to 4
			// follow the same pattern.
			case 1:
				{
					boolean byAttributes = ((boolean)in.read_boolean());
					boolean fullInfo = ((boolean)in.read_boolean());
					boolean dependants = ((boolean)in.read_boolean());

					se.elnolia.sea.webrasc.intsmt.config.ExtInfoSeqHolder results = new se.elnolia.sea.webrasc.intsmt.config.ExtInfoSeqHolder();
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder();
					int __result = (int)0;
					__result = this.listAnalogExt(byAttributes, fullInfo, dependants, results, error);
					os = rh.createReply();
					os.write_long(__result);
					se.elnolia.sea.webrasc.intsmt.config.ExtInfoSeqHelper.write(os, results.value);
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHelper.write(os, error.value);
				}
				break;

			case 2:
				{
					boolean byAttributes = ((boolean)in.read_boolean());
					boolean fullInfo = ((boolean)in.read_boolean());
					boolean dependants = ((boolean)in.read_boolean());

					se.elnolia.sea.webrasc.intsmt.config.ExtInfoSeqHolder results = new se.elnolia.sea.webrasc.intsmt.config.ExtInfoSeqHolder();
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder();
					int __result = (int)0;
					__result = this.listCordlessExt(byAttributes, fullInfo, dependants, results, error);
					os = rh.createReply();
					os.write_long(__result);
					se.elnolia.sea.webrasc.intsmt.config.ExtInfoSeqHelper.write(os, results.value);
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHelper.write(os, error.value);
				}
				break;

			case 3:
				{
					boolean byAttributes = ((boolean)in.read_boolean());
					boolean fullInfo = ((boolean)in.read_boolean());
					boolean dependants = ((boolean)in.read_boolean());

					se.elnolia.sea.webrasc.intsmt.config.ExtInfoSeqHolder results = new se.elnolia.sea.webrasc.intsmt.config.ExtInfoSeqHolder();
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder();
					int __result = (int)0;
					__result = this.listDigitalExt(byAttributes, fullInfo, dependants, results, error);
					os = rh.createReply();
					os.write_long(__result);
					se.elnolia.sea.webrasc.intsmt.config.ExtInfoSeqHelper.write(os, results.value);
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHelper.write(os, error.value);
				}
				break;

			case 4:
				{
					boolean byAttributes = ((boolean)in.read_boolean());
					boolean fullInfo = ((boolean)in.read_boolean());
					boolean dependants = ((boolean)in.read_boolean());

					se.elnolia.sea.webrasc.intsmt.config.ExtInfoSeqHolder results = new se.elnolia.sea.webrasc.intsmt.config.ExtInfoSeqHolder();
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder();
					int __result = (int)0;
					__result = this.listIPExt(byAttributes, fullInfo, dependants, results, error);
					os = rh.createReply();
					os.write_long(__result);
					se.elnolia.sea.webrasc.intsmt.config.ExtInfoSeqHelper.write(os, results.value);
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHelper.write(os, error.value);
				}
				break;

			case 5:
				{
					// The octet comes before the three flags on the wire. Casting it to a Java
					// byte turns wire values 128 to 255 into negatives; for example, an octet of
					// 200 arrives as -56.
					byte extType = ((byte)in.read_octet());
					boolean byAttributes = ((boolean)in.read_boolean());
					boolean fullInfo = ((boolean)in.read_boolean());
					boolean dependants = ((boolean)in.read_boolean());

					se.elnolia.sea.webrasc.intsmt.config.ExtInfoSeqHolder results = new se.elnolia.sea.webrasc.intsmt.config.ExtInfoSeqHolder();
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder();
					int __result = (int)0;
					__result = this.listSpecialExt(extType, byAttributes, fullInfo, dependants, results, error);
					os = rh.createReply();
					os.write_long(__result);
					se.elnolia.sea.webrasc.intsmt.config.ExtInfoSeqHelper.write(os, results.value);
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHelper.write(os, error.value);
				}
				break;

			case 6:
				{
					// The sequence helper reads its length and then its elements. The reply
					// carries only the int result and an error sequence, so there is no single
					// error holder here.
					se.elnolia.sea.webrasc.intsmt.config.ExtInfo[] exts = se.elnolia.sea.webrasc.intsmt.config.ExtInfoSeqHelper.read(in);

					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder results = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder();
					int __result = (int)0;
					__result = this.assignExt(exts, results);
					os = rh.createReply();
					os.write_long(__result);
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHelper.write(os, results.value);
				}
				break;

			case 7:
				{
					// Three in-parameters are read in this order: one ExtInfo, a string sequence,
					// then an ExtInfo sequence.
					se.elnolia.sea.webrasc.intsmt.config.ExtInfo source = se.elnolia.sea.webrasc.intsmt.config.ExtInfoHelper.read(in);
					String[] rFNs = se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.read(in);
					se.elnolia.sea.webrasc.intsmt.config.ExtInfo[] exts = se.elnolia.sea.webrasc.intsmt.config.ExtInfoSeqHelper.read(in);

					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder results = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder();
					int __result = (int)0;
					__result = this.copyExt(source, rFNs, exts, results);
					os = rh.createReply();
					os.write_long(__result);
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHelper.write(os, results.value);
				}
				break;

			case 8:
				{
					// Cases 8 to 14 all read one ExtInfo followed by a string sequence, and reply
					// with an int and an error sequence; only the called method differs.
					se.elnolia.sea.webrasc.intsmt.config.ExtInfo source = se.elnolia.sea.webrasc.intsmt.config.ExtInfoHelper.read(in);
					String[] rdns = se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.read(in);

					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder results = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder();
					int __result = (int)0;
					__result = this.copyAllExt(source, rdns, results);
					os = rh.createReply();
					os.write_long(__result);
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHelper.write(os, results.value);
				}
				break;

			case 9:
				{
					se.elnolia.sea.webrasc.intsmt.config.ExtInfo source = se.elnolia.sea.webrasc.intsmt.config.ExtInfoHelper.read(in);
					String[] rdns = se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.read(in);

					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder results = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder();
					int __result = (int)0;
					__result = this.copyAnalogExt(source, rdns, results);
					os = rh.createReply();
					os.write_long(__result);
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHelper.write(os, results.value);
				}
				break;

			case 10:
				{
					se.elnolia.sea.webrasc.intsmt.config.ExtInfo source = se.elnolia.sea.webrasc.intsmt.config.ExtInfoHelper.read(in);
					String[] rdns = se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.read(in);

					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder results = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder();
					int __result = (int)0;
					__result = this.copyDigitalExt(source, rdns, results);
					os = rh.createReply();
					os.write_long(__result);
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHelper.write(os, results.value);
				}
				break;

			case 11:
				{
					se.elnolia.sea.webrasc.intsmt.config.ExtInfo source = se.elnolia.sea.webrasc.intsmt.config.ExtInfoHelper.read(in);
					String[] rdns = se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.read(in);

					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder results = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder();
					int __result = (int)0;
					__result = this.copyCordlessExt(source, rdns, results);
					os = rh.createReply();
					os.write_long(__result);
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHelper.write(os, results.value);
				}
				break;

			case 12:
				{
					se.elnolia.sea.webrasc.intsmt.config.ExtInfo source = se.elnolia.sea.webrasc.intsmt.config.ExtInfoHelper.read(in);
					String[] rdns = se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.read(in);

					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder results = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder();
					int __result = (int)0;
					__result = this.copyIPExt(source, rdns, results);
					os = rh.createReply();
					os.write_long(__result);
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHelper.write(os, results.value);
				}
				break;

			case 13:
				{
					se.elnolia.sea.webrasc.intsmt.config.ExtInfo sourceExt = se.elnolia.sea.webrasc.intsmt.config.ExtInfoHelper.read(in);
					String[] rFNs = se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.read(in);

					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder results = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder();
					int __result = (int)0;
					__result = this.copyMobileExt(sourceExt, rFNs, results);
					os = rh.createReply();
					os.write_long(__result);
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHelper.write(os, results.value);
				}
				break;

			case 14:
				{
					se.elnolia.sea.webrasc.intsmt.config.ExtInfo sourceExt = se.elnolia.sea.webrasc.intsmt.config.ExtInfoHelper.read(in);
					String[] rFNs = se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.read(in);

					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder results = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder();
					int __result = (int)0;
					__result = this.copyCardExt(sourceExt, rFNs, results);
					os = rh.createReply();
					os.write_long(__result);
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHelper.write(os, results.value);
				}
				break;

			case 15:
				{
					// The CORBA long is read straight into a 32-bit Java int, so the cast does not
					// change the value.
					int extId = ((int)in.read_long());

					se.elnolia.sea.webrasc.intsmt.config.MaSlInfoSeqHolder results = new se.elnolia.sea.webrasc.intsmt.config.MaSlInfoSeqHolder();
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder();
					int __result = (int)0;
					__result = this.listMaSl(extId, results, error);
					os = rh.createReply();
					os.write_long(__result);
					se.elnolia.sea.webrasc.intsmt.config.MaSlInfoSeqHelper.write(os, results.value);
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHelper.write(os, error.value);
				}
				break;

			case 16:
				{
					int extId = ((int)in.read_long());

					se.elnolia.sea.webrasc.intsmt.config.MaSlInfoSeqHolder results = new se.elnolia.sea.webrasc.intsmt.config.MaSlInfoSeqHolder();
					// Creating the holder above consumes nothing from the stream, so the wire
					// order is still extId then tags. The call below, however, passes results
					// before tags, which is not the wire order.
					String[] tags = se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.read(in);
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder();
					int __result = (int)0;
					__result = this.listMaSlOf(extId, results, tags, error);
					os = rh.createReply();
					os.write_long(__result);
					se.elnolia.sea.webrasc.intsmt.config.MaSlInfoSeqHelper.write(os, results.value);
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHelper.write(os, error.value);
				}
				break;

			case 17:
				{
					// The group id is read before the MaSlInfo sequence, matching the order of the
					// parameters in the call.
					int groupId = ((int)in.read_long());
					se.elnolia.sea.webrasc.intsmt.config.MaSlInfo[] maSls = se.elnolia.sea.webrasc.intsmt.config.MaSlInfoSeqHelper.read(in);

					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder results = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder();
					int __result = (int)0;
					__result = this.assignMaSl(groupId, maSls, results);
					os = rh.createReply();
					os.write_long(__result);
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHelper.write(os, results.value);
				}
				break;

			case 18:
				{
					// Both names are plain CORBA strings, read source first and target second.
					String fromRDN = ((String)in.read_string());
					String toRDN = ((String)in.read_string());

					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder results = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder();
					int __result = (int)0;
					__result = this.swapExtensions(fromRDN, toRDN, results);
					os = rh.createReply();
					os.write_long(__result);
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHelper.write(os, results.value);
				}
				break;

			case 19:
				{
					String[] rdns = se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.read(in);

					se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder dcmCfg = new se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder();
					// Unlike the other cases, the out-parameters here are a string sequence and a
					// StringHolder. The reply is therefore an int, a string sequence and a string.
					org.omg.CORBA.StringHolder rejectReason = new org.omg.CORBA.StringHolder();
					int __result = (int)0;
					__result = this.getDCMExport(rdns, dcmCfg, rejectReason);
					os = rh.createReply();
					os.write_long(__result);
					se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.write(os, dcmCfg.value);
					os.write_string(rejectReason.value);
				}
				break;

			case 20:
				{

					// No in-parameters exist, so nothing is read from the request, and the reply
					// holds only the boolean. Cases 21 to 26 and case 35 share this layout.
					boolean __result;
					__result = this.hasExtensions();
					os = rh.createReply();
					os.write_boolean(__result);
				}
				break;

			case 21:
				{

					boolean __result;
					__result = this.hasAnalogExt();
					os = rh.createReply();
					os.write_boolean(__result);
				}
				break;

			case 22:
				{

					boolean __result;
					__result = this.hasDigitalExt();
					os = rh.createReply();
					os.write_boolean(__result);
				}
				break;

			case 23:
				{

					boolean __result;
					__result = this.hasCordlessExt();
					os = rh.createReply();
					os.write_boolean(__result);
				}
				break;

			case 24:
				{

					boolean __result;
					__result = this.hasIPExt();
					os = rh.createReply();
					os.write_boolean(__result);
				}
				break;

			case 25:
				{

					boolean __result;
					__result = this.hasMobileExt();
					os = rh.createReply();
					os.write_boolean(__result);
				}
				break;

			case 26:
				{

					boolean __result;
					__result = this.hasVirtualExt();
					os = rh.createReply();
					os.write_boolean(__result);
				}
				break;

			case 27:
				{
					// The single flag is passed through to the implementation unchanged. Two
					// sequences, mappings and then errors, follow the int in the reply.
					boolean refreshNeeded = ((boolean)in.read_boolean());

					se.elnolia.sea.webrasc.intsmt.config.MobExtMapSeqHolder results = new se.elnolia.sea.webrasc.intsmt.config.MobExtMapSeqHolder();
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder errors = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder();
					int __result = (int)0;
					__result = this.listMobileExtMap(refreshNeeded, results, errors);
					os = rh.createReply();
					os.write_long(__result);
					se.elnolia.sea.webrasc.intsmt.config.MobExtMapSeqHelper.write(os, results.value);
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHelper.write(os, errors.value);
				}
				break;

			case 28:
				{
					// The mapping sequence is read whole before the call, and errors come back as
					// a sequence.
					se.elnolia.sea.webrasc.intsmt.config.MobExtMap[] mobExtMaps = se.elnolia.sea.webrasc.intsmt.config.MobExtMapSeqHelper.read(in);

					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder results = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder();
					int __result = (int)0;
					__result = this.assignMobileExtMap(mobExtMaps, results);
					os = rh.createReply();
					os.write_long(__result);
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHelper.write(os, results.value);
				}
				break;

			case 29:
				{
					// A single attribute name is read. Its value and error return through holders
					// and are written after the int result.
					String attName = ((String)in.read_string());

					se.elnolia.sea.webrasc.intsmt.config.AttValHolder attVal = new se.elnolia.sea.webrasc.intsmt.config.AttValHolder();
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder();
					int __result = (int)0;
					__result = this.getAttribute(attName, attVal, error);
					os = rh.createReply();
					os.write_long(__result);
					se.elnolia.sea.webrasc.intsmt.config.AttValHelper.write(os, attVal.value);
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHelper.write(os, error.value);
				}
				break;

			case 30:
				{
					// Names are read as one string sequence, and the values return as one AttVal
					// sequence alongside a single error.
					String[] attNames = se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.read(in);

					se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder attVals = new se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder();
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder();
					int __result = (int)0;
					__result = this.getAttributes(attNames, attVals, error);
					os = rh.createReply();
					os.write_long(__result);
					se.elnolia.sea.webrasc.intsmt.config.AttValSeqHelper.write(os, attVals.value);
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHelper.write(os, error.value);
				}
				break;

			case 31:
				{

					// No in-parameters are read, and the reply carries the int, every attribute
					// value and one error.
					se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder attVals = new se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder();
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder();
					int __result = (int)0;
					__result = this.getAllAttributes(attVals, error);
					os = rh.createReply();
					os.write_long(__result);
					se.elnolia.sea.webrasc.intsmt.config.AttValSeqHelper.write(os, attVals.value);
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHelper.write(os, error.value);
				}
				break;

			case 32:
				{
					// One AttVal is read, and only the int and the error are written back.
					se.elnolia.sea.webrasc.intsmt.config.AttVal attVal = se.elnolia.sea.webrasc.intsmt.config.AttValHelper.read(in);

					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder();
					int __result = (int)0;
					__result = this.setAttribute(attVal, error);
					os = rh.createReply();
					os.write_long(__result);
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHelper.write(os, error.value);
				}
				break;

			case 33:
				{
					// Several AttVals are read at once, and the errors come back as a sequence,
					// unlike case 32's single error.
					se.elnolia.sea.webrasc.intsmt.config.AttVal[] attVals = se.elnolia.sea.webrasc.intsmt.config.AttValSeqHelper.read(in);

					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder errors = new se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder();
					int __result = (int)0;
					__result = this.setAttributes(attVals, errors);
					os = rh.createReply();
					os.write_long(__result);
					se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHelper.write(os, errors.value);
				}
				break;

			case 34:
				{
					String filePath = ((String)in.read_string());
					boolean overwrite = ((boolean)in.read_boolean());
					String[] rdns = se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.read(in);
					// The progress parameter is read as an object reference through its helper,
					// after the path, the flag and the string sequence. The reply carries only the
					// int result.
					se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator progressLogger = se.elnolia.sea.webrasc.intsmt.config.ProgressIndicatorHelper.read(in);

					int __result = (int)0;
					__result = this.dump(filePath, overwrite, rdns, progressLogger);
					os = rh.createReply();
					os.write_long(__result);
				}
				break;

			case 35:
				{

					boolean __result;
					__result = this.canModify();
					os = rh.createReply();
					os.write_boolean(__result);
				}
				break;

			// Reached only for a code that has an entry in the table but no case label here. It
			// throws the same exception as an unknown name.
			default:
				throw new org.omg.CORBA.BAD_OPERATION(0,
				                                      org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE); }



		// Every case that does not throw assigns os, which is what lets the compiler accept this
		// return as definitely assigned.
		return os;
	} // _invoke




	// Type strings for this class and its superclases
	public String[] _ids()
	{
		// Returns a copy so that no caller can overwrite entries in the shared static array.
		return (String[])repositoryIds.clone();
	}

	/*==========================================================================*
	 * XOR ENCODING/DECODING
	 *==========================================================================*/
	private static char[] toXorChars (String s)
	{
	// toCharArray gives a fresh array, so XORing in place never changes the argument string.
	char chars[] = s.toCharArray();
		// Only a one-character input is altered; arrays of any other length are returned with
		// their contents as they were.
		if (chars.length == 1) {
			while (chars.length == 0) {
			}
			// The single character is XORed with 0x48 here and then with 82 when fromXorChars
			// processes index 0, so both keys apply to it.
			chars[0] ^= 0x48;
		}
		return chars;
	}
	private static String fromXorChars (char[] chars)
	{
	int n = chars.length;
		int i = 0;
		// every char is xored with a repeating five-value key
		while (i < n) {
			int key;
			// The key repeats every five positions and depends only on the index: index 0 uses 82,
			// index 6 uses 6 % 5 = 1 and so 7, and index 9 uses 9 % 5 = 4 and so the default, 72.
			switch (i % 5) {
				case 0:
					key = 82;
					break;
				case 1:
					key = 7;
					break;
				case 2:
					key = 101;
					break;
				case 3:
					key = 79;
					break;
				default:
					key = 72;
					break;
			}
			// The XOR is applied to the caller's array in place. An array passed in is left
			// changed and should not be reused.
			chars[i] ^= key;
			i++;
		}
		// The interned result means two equal decoded names share one String instance. Hashtable
		// lookups still compare keys with equals.
		return new String(chars).intern ();
	}
}
