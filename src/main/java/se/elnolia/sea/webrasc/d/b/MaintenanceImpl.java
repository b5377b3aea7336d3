/*
 * Maps file-system style maintenance commands, each addressed by an ipeX byte, onto MaintenanceMO
 * calls: pwd, cwd, mkd, rmd, file listing, get, put, delete and rename. It also offers a
 * multi-address program download. Each method forwards and returns the managed object's status
 * code.
 */
package se.elnolia.sea.webrasc.d.b;

import org.omg.CORBA.StringHolder;

import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.system.MaintenanceMO;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.MaintenanceMOOperations;
import se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator;

public class MaintenanceImpl extends ManagedObjectImpl implements MaintenanceMOOperations
{
  public MaintenanceImpl(MaintenanceMO m, boolean flag)
  {
    super(m, flag);
  }

  public int getBoardList(StrSeqHolder l)
  {
    return ((MaintenanceMO) managedObject).fetchNames(l);
  }

  public int pwd(byte ipeX, StringHolder path, boolean relative)
  {
    return ((MaintenanceMO) managedObject).getPath(ipeX, path, relative);
  }

  public int cwd(byte ipeX, String path, boolean relative)
  {
    return ((MaintenanceMO) managedObject).changeDirectory(ipeX, path, relative);
  }

  public int mkd(byte ipeX, String path, boolean relative)
  {
    return ((MaintenanceMO) managedObject).createDirectory(ipeX, path, relative);
  }

  public int rmd(byte ipeX, String path, boolean relative)
  {
    // rmd forwards to removeFile rather than to a directory-specific call.
    return ((MaintenanceMO) managedObject).removeFile(ipeX, path, relative);
  }

  public int getFileList(byte ipeX, StrSeqHolder fileList, boolean ext)
  {
    // A fresh StrSeqHolder takes listDirectory's second output, which is dropped; only fileList
    // reaches the caller.
    return ((MaintenanceMO) managedObject).listDirectory(ipeX, fileList, new StrSeqHolder(), ext);
  }

  public int getFile(byte ipeX, String filename)
  {
    return ((MaintenanceMO) managedObject).downloadFile(ipeX, filename);
  }

  public int putFile(byte ipeX, String filename)
  {
    // The same name serves as both name arguments of uploadFile.
    return ((MaintenanceMO) managedObject).uploadFile(ipeX, filename, filename);
  }

  public int deleteFile(byte ipeX, String filename)
  {
    // deleteFile always gets false as its third argument.
    return ((MaintenanceMO) managedObject).deleteFile(ipeX, filename, false);
  }

  public int renameFile(byte ipeX, String l, String n)
  {
    return ((MaintenanceMO) managedObject).renameFile(ipeX, l, n);
  }

  public int download(String[] addressList, String omProgramName, ProgressIndicator callback)
  {
      // download maps to uploadFiles, handing over the address list, the program name and the
      // callback.
      return ((MaintenanceMO) managedObject).uploadFiles(addressList, omProgramName, callback);
  }
}
