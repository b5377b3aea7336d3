/*
 * Answers IPU maintenance queries for one unit, the IPUMO held as managedObject. Gateway and IpeX
 * tables come straight from the IPUMO. SIP account, provider and registration calls go through the
 * root's hardware handler, keyed by the unit's record number. Each of the four table queries
 * catches exceptions, leaves an empty array in its holder and returns -1, and returns 0 on
 * success; registerSipAccount instead passes on the handler's own result.
 */
package se.elnolia.sea.webrasc.d.b;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.NO_IMPLEMENT;

import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.system.IPUMO;
import se.elnolia.sea.webrasc.intsmt.config.EXGWInfo;
import se.elnolia.sea.webrasc.intsmt.config.EXGWInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.IPUMaintenanceOperations;
import se.elnolia.sea.webrasc.intsmt.config.IpeXInfo;
import se.elnolia.sea.webrasc.intsmt.config.IpeXInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.SipAccountTable;
import se.elnolia.sea.webrasc.intsmt.config.SipAccountTableSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.SipProviderTable;
import se.elnolia.sea.webrasc.intsmt.config.SipProviderTableSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.SipRegTable;

public class IPUMaintenanceImpl extends ManagedObjectImpl implements IPUMaintenanceOperations
{
	public IPUMaintenanceImpl(IPUMO ipu, boolean flag)
	{
		super(ipu, flag);
	}
	
	public int getEXGWTable(EXGWInfoSeqHolder exgwis)
	{
		try
		{
			exgwis.value = ((IPUMO)managedObject).getExgwInfos();
			return 0;
		}
		catch(Exception e)
		{
			exgwis.value = new EXGWInfo[0];
			return -1;
		}
	}

	public int getIpeXTable(boolean describe, boolean filterUnamed,
			IpeXInfoSeqHolder ipuis)
	{
		try
		{
			ipuis.value = ((IPUMO)managedObject).getIpeInfos(describe, filterUnamed);
			return 0;
		}
		catch(Exception e)
		{
			ipuis.value = new IpeXInfo[0];
			return -1;
		}
	}

	/** The unit's SIP accounts, read from it in the order facTable names (all of them). */
	public int getSipAccountTable(boolean getAll, SipAccountTableSeqHolder rec, int facTable)
	{
		// This cast sits outside the try, as in the two methods below, so a managedObject that is
		// not an IPUMO throws ClassCastException to the caller instead of returning -1.
		IPUMO ipu = (IPUMO) managedObject;
		try
		{
			// facTable is narrowed to byte, so only its low 8 bits reach the handler: 300 becomes
			// 44.
			rec.value = ipu.getRoot().getHwHandler().getSipAccounts(ipu.getRecordNumber(), (byte) facTable);
			return 0;
		}
		catch (Exception e)
		{
			rec.value = new SipAccountTable[0];
			return -1;
		}
	}

	/** The unit's SIP providers, read from it (all of them). */
	public int getSipProviderTable(boolean getAll, SipProviderTableSeqHolder rec)
	{
		IPUMO ipu = (IPUMO) managedObject;
		try
		{
			rec.value = ipu.getRoot().getHwHandler().getSipProviders(ipu.getRecordNumber());
			return 0;
		}
		catch (Exception e)
		{
			rec.value = new SipProviderTable[0];
			return -1;
		}
	}

	/** Registers the SIP accounts on the unit (the scheme facTable names): the unit's result, -1 on failure. */
	public int registerSipAccount(SipRegTable[] rec, int facTable)
	{
		IPUMO ipu = (IPUMO) managedObject;
		try
		{
			// facTable is narrowed the same way. An exception from the handler becomes -1, which
			// looks the same to callers as a -1 the handler returns itself.
			return ipu.getRoot().getHwHandler().registerSip(ipu.getRecordNumber(), rec, (byte) facTable);
		}
		catch (Exception e)
		{
			return -1;
		}
	}

	// Operations that nothing in the project calls.

	public int getDHCPstate(BooleanHolder state, BooleanHolder profile) { throw new NO_IMPLEMENT(); }

	public int setDHCPstate(boolean active, boolean autoSet) { throw new NO_IMPLEMENT(); }

	public int setDHCPFileName(String DHCPFileName) { throw new NO_IMPLEMENT(); }
}
