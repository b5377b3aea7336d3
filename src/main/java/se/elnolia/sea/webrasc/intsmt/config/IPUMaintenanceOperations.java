package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.BooleanHolder;

/**
* This interface defines IPUMaintenance interface
*/
public interface IPUMaintenanceOperations extends ManagedObjectOperations
{
  int getSipAccountTable (boolean getAll, SipAccountTableSeqHolder rec, int facTable);//get the sip accounts
  int getSipProviderTable (boolean getAll, SipProviderTableSeqHolder rec);//get the sip providers

  //register the sip account
  int registerSipAccount (se.elnolia.sea.webrasc.intsmt.config.SipRegTable [] rec, int facTable);
    
  int getIpeXTable (boolean getall, boolean addunreg, IpeXInfoSeqHolder rec);//get the IpeX table
  int getEXGWTable (EXGWInfoSeqHolder rec);//get the EXGW table info
  int getDHCPstate (BooleanHolder state, BooleanHolder profile);//return the status of DHCP server

  int setDHCPstate (boolean active, boolean autoSet);//turn on/off the DHCP server
  int setDHCPFileName (String DHCPFileName); // Set the name of the dhcp configuration file.

}
