package se.elnolia.sea.webrasc.d.b;

import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.system.IPUMO;
import se.elnolia.sea.webrasc.intsmt.config.EXGWInfo;
import se.elnolia.sea.webrasc.intsmt.config.EXGWInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.IPUMaintenanceOperations;
import se.elnolia.sea.webrasc.intsmt.config.IpeXInfo;
import se.elnolia.sea.webrasc.intsmt.config.IpeXInfoSeqHolder;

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
			exgwis.value = ((IPUMO)managedObject).getEXGWTable();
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
			ipuis.value = ((IPUMO)managedObject).getIpeXTable(describe, filterUnamed);
			return 0;
		}
		catch(Exception e)
		{
			ipuis.value = new IpeXInfo[0];
			return -1;
		}
	}
}
