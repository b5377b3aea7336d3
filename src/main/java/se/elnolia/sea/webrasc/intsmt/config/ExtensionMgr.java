package se.elnolia.sea.webrasc.intsmt.config;

//extension manager
public interface ExtensionMgr extends ExtensionMgrOperations, se.elnolia.sea.webrasc.intsmt.config.ManagedObject, org.omg.CORBA.portable.IDLEntity 
{
} // interface ExtensionMgr
