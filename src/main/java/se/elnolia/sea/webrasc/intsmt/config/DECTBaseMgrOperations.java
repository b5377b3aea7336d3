/*
 * Declares what a DECT base manager offers beyond the generic managed-object calls: listing base
 * info, adding, modifying, deleting, downloading a software package to and resetting a named base,
 * and listing CLU addresses.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public interface DECTBaseMgrOperations  extends se.elnolia.sea.webrasc.intsmt.config.ManagedObjectOperations
{
  /**
   * The base info comes back in the holder's value field, apart from the int result.
   */
  int getBaseInfo (se.elnolia.sea.webrasc.intsmt.config.DECTBaseInfoSeqHolder baseInfoSeq);
  int add (String baseName, String description, String specifyConfig);
  /**
   * Each call that may run for long takes a ProgressIndicator as its last argument.
   */
  int modify (String baseName, String description, String specifyConfig, se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator progress);
  int delete (String wantToDeleteBaseName, se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator progress);
  int download (String baseName, String swPackage, se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator progress);
  int reset (String baseName, se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator progress);
  int getCLUAddressList (se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder cluAddressList);
} // interface DECTBaseMgrOperations
