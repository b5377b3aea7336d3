/*
 * Declares the calls an ExportImportTool servant must implement, alongside the attribute and dump
 * calls inherited from ManagedObjectOperations. Every method returns an int and takes an
 * ErrorInfoHolder as its last parameter. Lists come back through AttValSeqHolder and log text
 * through StringHolder.
 */
package se.elnolia.sea.webrasc.intsmt.config;

/// ExportImportToolSpecific operations
public interface ExportImportToolOperations  extends se.elnolia.sea.webrasc.intsmt.config.ManagedObjectOperations
{
  int export (se.elnolia.sea.webrasc.intsmt.config.AttVal[] inParameters, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error);
  /**
   * simulation is a String, not a boolean; its accepted values are left to the implementation.
   */
  int importFile (String fileName, String simulation, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error);
  int getStatus (se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error);
  int getListOfImportFiles (se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder outParam, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error);
  int getLogs (org.omg.CORBA.StringHolder buff_dat, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error);
  int saveLogs (se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error);
  int getAllFNS (se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder outParameters, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error);
  int getAllCAS (se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder outParameters, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error);
} // interface ExportImportToolOperations
