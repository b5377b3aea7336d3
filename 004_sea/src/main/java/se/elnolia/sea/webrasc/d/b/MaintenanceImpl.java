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
    return 0;
  }

  public int pwd(byte ipeX, StringHolder path, boolean relative)
  {
    return 0;
  }

  public int cwd(byte ipeX, String path, boolean relative)
  {
    return 0;
  }

  public int mkd(byte ipeX, String path, boolean relative)
  {
    return 0;
  }

  public int rmd(byte ipeX, String path, boolean relative)
  {
    return 0;
  }

  public int getFileList(byte ipeX, StrSeqHolder fileList, boolean ext)
  {
    return 0;
  }

  public int getFile(byte ipeX, String filename)
  {
    return 0;
  }

  public int putFile(byte ipeX, String filename)
  {
    return 0;
  }

  public int deleteFile(byte ipeX, String filename)
  {
    return 0;
  }

  public int renameFile(byte ipeX, String l, String n)
  {
    return 0;
  }

  public int download(String[] addressList, String omProgramName, ProgressIndicator callback)
  {
      return ((MaintenanceMO) managedObject).download(addressList, omProgramName, callback);
  }
}
