package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;

import se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper;

/**
 * CORBA client stub for the IPUMaintenance interface.
 * Each operation is marshalled to the remote object and its reply is read back.
 */
public class _IPUMaintenanceStub extends ObjectImpl implements IPUMaintenance
{

	/** Repository ids returned by {@link #_ids()}. */
	private static String[] repositoryIds = {	decodeString(toKeyChars("")),
	decodeString(toKeyChars(""))};

	// Type-specific operations

	/**
	* Remote getSipAccountTable call.
	* @return the result code sent by the server
	*
	* @param createAccount flag sent with the request.
	* @param sipAccountTable receives the returned table.
	* @param option integer argument sent with the request.
	*/
	public int getSipAccountTable (boolean createAccount, SipAccountTableSeqHolder sipAccountTable, int option)
	{
		org.omg.CORBA.portable.InputStream $in = null;
		try {
			org.omg.CORBA.portable.OutputStream $out = _request (_IPUMaintenanceStub.operationNames[7], true);
			$out.write_boolean (createAccount);
			$out.write_long (option);
			$in = _invoke ($out);
			int $result = ($in.read_long ());
			sipAccountTable.value = SipAccountTableSeqHelper.read ($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream ();
			String _id = $ex.getId ();
			throw new MARSHAL (_id);
		} catch (RemarshalException $rm) {
			return getSipAccountTable (createAccount, sipAccountTable, option);
		} finally {
			_releaseReply ($in);
		}
	} // getSipAccountTable

	/**
	* Remote getSipProviderTable call.
	* @return the result code sent by the server
	*
	* @param missingWarn flag sent with the request.
	* @param sipProviderTable receives the returned table.
	*/
	public int getSipProviderTable (boolean missingWarn, SipProviderTableSeqHolder sipProviderTable)
	{
		org.omg.CORBA.portable.InputStream $in = null;
		try {
			org.omg.CORBA.portable.OutputStream $out = _request (_IPUMaintenanceStub.operationNames[14], true);
			$out.write_boolean (missingWarn);
			$in = _invoke ($out);
			int $result = ($in.read_long ());
			sipProviderTable.value = SipProviderTableSeqHelper.read ($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream ();
			String _id = $ex.getId ();
			throw new MARSHAL (_id);
		} catch (RemarshalException $rm) {
			return getSipProviderTable (missingWarn, sipProviderTable);
		} finally {
			_releaseReply ($in);
		}
	} // getSipProviderTable

	/**
	* Remote registerSipAccount call.
	* @return the result code sent by the server
	*
	* @param newAccounts the SIP registration entries to send.
	* @param option integer argument sent with the request.
	*/
	public int registerSipAccount (SipRegTable[] newAccounts, int option)
	{
		org.omg.CORBA.portable.InputStream $in = null;
		try {
			org.omg.CORBA.portable.OutputStream $out = _request (operationNames[11], true);
			SipRegTableSeqHelper.write ($out, newAccounts);
			$out.write_long (option);
			$in = _invoke ($out);
			int $result = ($in.read_long ());
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream ();
			String _id = $ex.getId ();
			throw new MARSHAL (_id);
		} catch (RemarshalException $rm) {
			return registerSipAccount (newAccounts, option);
		} finally {
			_releaseReply ($in);
		}
	} // registerSipAccount

	/**
	* Remote getIpeXTable call.
	* @return the result code sent by the server
	*
	* @param xTermExp first flag sent with the request.
	* @param xTermImp second flag sent with the request.
	* @param xTermTable receives the returned table.
	*/
	public int getIpeXTable (boolean xTermExp, boolean xTermImp, IpeXInfoSeqHolder xTermTable)
	{
		org.omg.CORBA.portable.InputStream $in = null;
		try {
			org.omg.CORBA.portable.OutputStream $out = _request (_IPUMaintenanceStub.operationNames[13], true);
			$out.write_boolean (xTermExp);
			$out.write_boolean (xTermImp);
			$in = _invoke ($out);
			int $result = ($in.read_long ());
			xTermTable.value = IpeXInfoSeqHelper.read ($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream ();
			String _id = $ex.getId ();
			throw new MARSHAL (_id);
		} catch (RemarshalException $rm) {
			return getIpeXTable (xTermExp, xTermImp, xTermTable);
		} finally {
			_releaseReply ($in);
		}
	} // getIpeXTable

	/**
	* Remote getEXGWTable call.
	* @return the result code sent by the server
	*
	* @param exgwTable receives the returned table.
	*/
	public int getEXGWTable (EXGWInfoSeqHolder exgwTable)
	{
		org.omg.CORBA.portable.InputStream $in = null;
		try {
			org.omg.CORBA.portable.OutputStream $out = _request (operationNames[0], true);
			$in = _invoke ($out);
			int $result = ($in.read_long ());
			exgwTable.value = EXGWInfoSeqHelper.read ($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream ();
			String _id = $ex.getId ();
			throw new MARSHAL (_id);
		} catch (RemarshalException $rm) {
			return getEXGWTable (exgwTable);
		} finally {
			_releaseReply ($in);
		}
	} // getEXGWTable

	/**
	* Remote getDHCPstate call.
	* @return the result code sent by the server
	*
	* @param DHCP receives the first returned flag.
	* @param NTP receives the second returned flag.
	*/
	public int getDHCPstate (BooleanHolder DHCP, BooleanHolder NTP)
	{
		org.omg.CORBA.portable.InputStream $in = null;
		try {
			org.omg.CORBA.portable.OutputStream $out = _request (operationNames[9], true);
			$in = _invoke ($out);
			int $result = ($in.read_long ());
			DHCP.value = $in.read_boolean ();
			NTP.value = $in.read_boolean ();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream ();
			String _id = $ex.getId ();
			throw new MARSHAL (_id);
		} catch (RemarshalException $rm) {
			return getDHCPstate (DHCP, NTP);
		} finally {
			_releaseReply ($in);
		}
	} // getDHCPstate

	/**
	* Remote setDHCPstate call.
	* @return the result code sent by the server
	*
	* @param DHCP first flag sent with the request.
	* @param NTP second flag sent with the request.
	*/
	public int setDHCPstate (boolean DHCP, boolean NTP)
	{
		org.omg.CORBA.portable.InputStream $in = null;
		try {
			org.omg.CORBA.portable.OutputStream $out = _request (operationNames[5], true);
			$out.write_boolean (DHCP);
			$out.write_boolean (NTP);
			$in = _invoke ($out);
			int $result = ($in.read_long ());
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream ();
			String _id = $ex.getId ();
			throw new MARSHAL (_id);
		} catch (RemarshalException $rm) {
			return setDHCPstate (DHCP, NTP);
		} finally {
			_releaseReply ($in);
		}
	} // setDHCPstate

	/**
	* Remote setDHCPFileName call.
	* @return the result code sent by the server
	*
	* @param name the file name sent with the request.
	*/
	public int setDHCPFileName (String name)
	{
		org.omg.CORBA.portable.InputStream $in = null;
		try {
			org.omg.CORBA.portable.OutputStream $out = _request (operationNames[6], true);
			$out.write_string (name);
			$in = _invoke ($out);
			int $result = ($in.read_long ());
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream ();
			String _id = $ex.getId ();
			throw new MARSHAL (_id);
		} catch (RemarshalException $rm) {
			return setDHCPFileName (name);
		} finally {
			_releaseReply ($in);
		}
	} // setDHCPFileName

	/**
	* Remote getAttribute call.
	* @return the result code sent by the server
	*
	* @param name the name of the attribute.
	* @param attVal receives the attribute value.
	* @param errorInfo receives the error information.
	*/
	public int getAttribute (String name, AttValHolder attVal, ErrorInfoHolder errorInfo)
	{
		org.omg.CORBA.portable.InputStream $in = null;
		try {
			org.omg.CORBA.portable.OutputStream $out = _request (_IPUMaintenanceStub.operationNames[10], true);
			$out.write_string (name);
			$in = _invoke ($out);
			int $result = ($in.read_long ());
			attVal.value = AttValHelper.read ($in);
			errorInfo.value = ErrorInfoHelper.read ($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream ();
			String _id = $ex.getId ();
			throw new MARSHAL (_id);
		} catch (RemarshalException $rm) {
			return getAttribute (name, attVal, errorInfo);
		} finally {
			_releaseReply ($in);
		}
	} // getAttribute

	/**
	* Remote getAttributes call.
	* @return the result code sent by the server
	*
	* @param names the names of the attributes.
	* @param attList receives the attribute values.
	* @param errorInfo receives the error information.
	*/
	public int getAttributes (String[] names, AttValSeqHolder attList, ErrorInfoHolder errorInfo)
	{
		org.omg.CORBA.portable.InputStream $in = null;
		try {
			org.omg.CORBA.portable.OutputStream $out = _request (operationNames[12], true);
			StrSeqHelper.write ($out, names);
			$in = _invoke ($out);
			int $result = ($in.read_long ());
			attList.value = AttValSeqHelper.read ($in);
			errorInfo.value = ErrorInfoHelper.read ($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream ();
			String _id = $ex.getId ();
			throw new MARSHAL (_id);
		} catch (RemarshalException $rm) {
			return getAttributes (names, attList, errorInfo);
		} finally {
			_releaseReply ($in);
		}
	} // getAttributes

	/**
	* Remote getAllAttributes call.
	* @return the result code sent by the server
	*
	* @param attList receives the attribute values.
	* @param errorInfo receives the error information.
	*/
	public int getAllAttributes (AttValSeqHolder attList, ErrorInfoHolder errorInfo)
	{
		org.omg.CORBA.portable.InputStream $in = null;
		try {
			org.omg.CORBA.portable.OutputStream $out = _request (operationNames[3], true);
			$in = _invoke ($out);
			int $result = ($in.read_long ());
			attList.value = AttValSeqHelper.read ($in);
			errorInfo.value = ErrorInfoHelper.read ($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream ();
			String _id = $ex.getId ();
			throw new MARSHAL (_id);
		} catch (RemarshalException $rm) {
			return getAllAttributes (attList, errorInfo);
		} finally {
			_releaseReply ($in);
		}
	} // getAllAttributes

	/**
	* Remote setAttribute call.
	* @return the result code sent by the server
	*
	* @param attVal is the value of attribute to update
	* @param errorInfo receives the error information.
	*/
	public int setAttribute (AttVal attVal, ErrorInfoHolder errorInfo)
	{
		org.omg.CORBA.portable.InputStream $in = null;
		try {
			org.omg.CORBA.portable.OutputStream $out = _request (operationNames[1], true);
			AttValHelper.write ($out, attVal);
			$in = _invoke ($out);
			int $result = ($in.read_long ());
			errorInfo.value = ErrorInfoHelper.read ($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream ();
			String _id = $ex.getId ();
			throw new MARSHAL (_id);
		} catch (RemarshalException $rm) {
			return setAttribute (attVal, errorInfo);
		} finally {
			_releaseReply ($in);
		}
	} // setAttribute

	/**
	* Remote setAttributes call.
	* @return the result code sent by the server
	*
	* @param attList are the values of the attributes to update
	* @param errorInfo receives the error information.
	*/
	public int setAttributes (AttVal[] attList, ErrorInfoSeqHolder errorInfo)
	{
		org.omg.CORBA.portable.InputStream $in = null;
		try {
			org.omg.CORBA.portable.OutputStream $out = _request (operationNames[8], true);
			AttValSeqHelper.write ($out, attList);
			$in = _invoke ($out);
			int $result = ($in.read_long ());
			errorInfo.value = ErrorInfoSeqHelper.read ($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream ();
			String _id = $ex.getId ();
			throw new MARSHAL (_id);
		} catch (RemarshalException $rm) {
			return setAttributes (attList, errorInfo);
		} finally {
			_releaseReply ($in);
		}
	} // setAttributes

	/**
	* Remote dump call.
	* @return the result code sent by the server
	*
	* @param outFile file name sent with the request.
	* @param overWrite flag sent with the request.
	* @param attributes list of attribute names sent with the request.
	* @param progress progress indicator reference sent with the request.
	*/
	public int dump (String outFile, boolean overWrite, String[] attributes, ProgressIndicator progress)
	{
		org.omg.CORBA.portable.InputStream $in = null;
		try {
			org.omg.CORBA.portable.OutputStream $out = _request (_IPUMaintenanceStub.operationNames[2], true);
			$out.write_string (outFile);
			$out.write_boolean (overWrite);
			StrSeqHelper.write ($out, attributes);
			ProgressIndicatorHelper.write ($out, progress);
			$in = _invoke ($out);
			int $result = ($in.read_long ());
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream ();
			String _id = $ex.getId ();
			throw new MARSHAL (_id);
		} catch (RemarshalException $rm) {
			return dump (outFile, overWrite, attributes, progress);
		} finally {
			_releaseReply ($in);
		}
	} // dump

	/**
	* Remote canModify call.
	*
	* @return the flag sent by the server.
	*/
	public boolean canModify ()
	{
		org.omg.CORBA.portable.InputStream $in = null;
		try {
			org.omg.CORBA.portable.OutputStream $out = _request (operationNames[4], true);
			$in = _invoke ($out);
			boolean $result = ($in.read_boolean ());
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream ();
			String _id = $ex.getId ();
			throw new MARSHAL (_id);
		} catch (RemarshalException $rm) {
			return canModify ();
		} finally {
			_releaseReply ($in);
		}
	} // canModify

	private static final String[] operationNames = {
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars(""))
	};

	@Override
	public String[] _ids () {
		return (String[])repositoryIds.clone ();
	}

	private void readObject (java.io.ObjectInputStream s) throws java.io.IOException {
		String str = s.readUTF ();
		String[] args = null;
		java.util.Properties props = null;
		org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init (args, props);
		org.omg.CORBA.Object obj = orb.string_to_object (str);
		org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ();
		_set_delegate (delegate);
	}

	private void writeObject (java.io.ObjectOutputStream s) throws java.io.IOException {
		String[] args = null;
		java.util.Properties props = null;
		org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init (args, props);
		String str = orb.object_to_string (this);
		s.writeUTF (str);
	}

    // Single-character strings get an extra mask on their only character.
    private static char[] toKeyChars(String x) {
    	char buf[] = x.toCharArray();
		if (buf.length >= 2) return buf;
    	if (buf.length == 1) buf[0] ^= 0x42;
		return buf;
    }

    // Unmasks each character with a five-value rotating key.
    private static String decodeString(char[] x) {
		for (int n = 0, m = x.length; n < m; n++) {
			int key;
			switch (n % 5) {
				case 0: key = 58; break;
				case 1: key = 74; break;
				case 2: key = 106; break;
				case 3: key = 111; break;
				default: key = 66; break;
			}
			x[n] ^= key;
		}
		return new String(x).intern();
    }
}
