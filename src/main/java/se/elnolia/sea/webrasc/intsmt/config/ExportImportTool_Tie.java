/*
 * Bridges the skeleton _ExportImportToolImplBase to an ExportImportToolOperations implementation.
 * Each call is forwarded with its arguments unchanged, and the delegate's result is returned as
 * is. The tie never reads or writes the holders itself and catches nothing, so delegate exceptions
 * propagate to the caller.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public class ExportImportTool_Tie extends _ExportImportToolImplBase
{

  /**
   * Set only by the one-argument constructor; it is private and has no setter, so it stays fixed
   * for the tie's lifetime.
   */
  private  ExportImportToolOperations _delegate;

  /**
   * Leaves _delegate null; every forwarded call on such an instance throws NullPointerException.
   */
  public ExportImportTool_Tie() 
  {
	  super();
  }

  /**
   * Runs the superclass no-argument constructor implicitly, then stores the delegate.
   */
  public ExportImportTool_Tie(ExportImportToolOperations delegate)
  {
    this._delegate = delegate;
  }

  public int export (se.elnolia.sea.webrasc.intsmt.config.AttVal[] inParameters, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.export (inParameters, error);
  } // export

  /**
   * simulation is passed through as a string without being checked.
   */
  public int importFile (String fileName, String simulation, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.importFile (fileName, simulation, error);
  } // importFile

  public int getStatus (se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.getStatus (error);
  } // getStatus

  /**
   * The delegate writes output lists such as this one, getAllFNS and getAllCAS into the holder.
   */
  public int getListOfImportFiles (se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder outParam, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.getListOfImportFiles (outParam, error);
  } // getListOfImportFiles

  /**
   * Shares its name and signature with EuroIntro's getLogs, but forwards to this tool's own
   * delegate.
   */
  public int getLogs (org.omg.CORBA.StringHolder buff_dat, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.getLogs (buff_dat, error);
  } // getLogs

  public int saveLogs (se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.saveLogs (error);
  } // saveLogs

  public int getAllFNS (se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder outParameters, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.getAllFNS (outParameters, error);
  } // getAllFNS

  public int getAllCAS (se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder outParameters, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.getAllCAS (outParameters, error);
  } // getAllCAS

  /**
   * The ManagedObjectOperations calls follow, forwarded in the same way as the tool-specific ones.
   */
  public int getAttribute (String name, se.elnolia.sea.webrasc.intsmt.config.AttValHolder attValue, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.getAttribute (name, attValue, error);
  } // getAttribute

  public int getAttributes (String[] inPar, se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder outPar, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.getAttributes (inPar, outPar, error);
  } // getAttributes

  public int getAllAttributes (se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder outPar, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.getAllAttributes (outPar, error);
  } // getAllAttributes

  public int setAttribute (se.elnolia.sea.webrasc.intsmt.config.AttVal attValue, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.setAttribute (attValue, error);
  } // setAttribute

  /**
   * Errors for a multi-attribute set come back as an ErrorInfoSeqHolder rather than a single
   * ErrorInfoHolder.
   */
  public int setAttributes (se.elnolia.sea.webrasc.intsmt.config.AttVal[] attValues, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder errors)
  {
    return _delegate.setAttributes (attValues, errors);
  } // setAttributes

  /**
   * The filter array and progress indicator reach the delegate as given, without copying or
   * checks.
   */
  public int dump (String fn, boolean append, String[] filter, se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator progress)
  {
    return _delegate.dump (fn, append, filter, progress);
  } // dump

  public boolean canModify ()
  {
    return _delegate.canModify ();
  } // canModify

} // class ExportImportTool_Tie
