/*
 * Lets a class that only implements DECTBaseMgrOperations serve requests through the
 * _DECTBaseMgrImplBase skeleton. Every method forwards its arguments unchanged to the stored
 * delegate and returns the delegate's result. Holder arguments are filled by the delegate, not
 * here. Only the one-argument constructor sets the delegate.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public class DECTBaseMgr_Tie extends se.elnolia.sea.webrasc.intsmt.config._DECTBaseMgrImplBase
{
  /**
   * Target of every forwarded call. It stays null after the no-argument constructor, and any call
   * made then throws NullPointerException.
   */
  private se.elnolia.sea.webrasc.intsmt.config.DECTBaseMgrOperations _object;

  // Construktorer
  public DECTBaseMgr_Tie ()
  {
  } // ctor
  /**
   * Stores the delegate by reference, so the caller and this tie share the same object.
   */
  public DECTBaseMgr_Tie (se.elnolia.sea.webrasc.intsmt.config.DECTBaseMgrOperations delegate)
  {
    this._object = delegate;
  } // ctor

  // Metoder som omdirigeras
  public int getBaseInfo (se.elnolia.sea.webrasc.intsmt.config.DECTBaseInfoSeqHolder baseInfoSeq)
  {
    return _object.getBaseInfo (baseInfoSeq);
  } // getBaseInfo

  public int add (String baseName, String description, String specifyConfig)
  {
    return _object.add (baseName, description, specifyConfig);
  } // add

  public int modify (String baseName, String description, String specifyConfig, se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator progress)
  {
    return _object.modify (baseName, description, specifyConfig, progress);
  } // modify

  public int delete (String wantToDeleteBaseName, se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator progress)
  {
    return _object.delete (wantToDeleteBaseName, progress);
  } // delete

  public int download (String baseName, String swPackage, se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator progress)
  {
    return _object.download (baseName, swPackage, progress);
  } // download

  public int reset (String baseName, se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator progress)
  {
    return _object.reset (baseName, progress);
  } // reset

  public int getCLUAddressList (se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder cluAddressList)
  {
    return _object.getCLUAddressList (cluAddressList);
  } // getCLUAddressList

  /**
   * The attribute, dump and canModify methods come from ManagedObjectOperations, which
   * DECTBaseMgrOperations extends. They are forwarded the same way as the base-manager calls.
   */
  public int getAttribute (String attRef, se.elnolia.sea.webrasc.intsmt.config.AttValHolder attVal, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _object.getAttribute (attRef, attVal, error);
  } // getAttribute

  public int getAttributes (String[] attRefTable, se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder attValTable, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _object.getAttributes (attRefTable, attValTable, error);
  } // getAttributes

  public int getAllAttributes (se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder attValTable, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _object.getAllAttributes (attValTable, error);
  } // getAllAttributes

  public int setAttribute (se.elnolia.sea.webrasc.intsmt.config.AttVal attVal, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _object.setAttribute (attVal, error);
  } // setAttribute

  public int setAttributes (se.elnolia.sea.webrasc.intsmt.config.AttVal[] attValTable, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder error)
  {
    return _object.setAttributes (attValTable, error);
  } // setAttributes

  /**
   * The dump array is passed by reference, so any change the delegate makes to its entries is seen
   * by the caller.
   */
  public int dump (String dumpId, boolean return_dump, String[] dump, se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator progress)
  {
    return _object.dump (dumpId, return_dump, dump, progress);
  } // dump

  /**
   * The only forwarded call that returns a boolean rather than an int.
   */
  public boolean canModify ()
  {
    return _object.canModify ();
  } // canModify

} // class DECTBaseMgr_Tie
