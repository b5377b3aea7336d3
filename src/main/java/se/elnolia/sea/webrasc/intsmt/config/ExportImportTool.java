package se.elnolia.sea.webrasc.intsmt.config;

/// ExportImportTool specific operations
public interface ExportImportTool extends se.elnolia.sea.webrasc.intsmt.config.ExportImportToolOperations, se.elnolia.sea.webrasc.intsmt.config.ManagedObject, org.omg.CORBA.portable.IDLEntity
{
} // interface ExportImportTool
