package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.dect;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Vector;

import org.omg.CORBA.StringHolder;

import se.elnolia.sea.util.Dumper;
import se.elnolia.sea.webrasc.bpproxy.a.DECTAddress;
import se.elnolia.sea.webrasc.bpproxy.a.DECTDataBase;
import se.elnolia.sea.webrasc.bpproxy.a.DECT_PPRec;
import se.elnolia.sea.webrasc.bpproxy.a.IPEIRecord;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPProxy;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory.DirectoryMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.extension.ExtensionMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.extension.ExtensionMgrMO;
import se.elnolia.sea.webrasc.bpproxy.d.AttributeUtils;
import se.elnolia.sea.webrasc.bpproxy.d.DECTUtils;
import se.elnolia.sea.webrasc.e.AttributeException;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.DECTPortableInfo;
import se.elnolia.sea.webrasc.intsmt.config.DECTPortableInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;
import se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator;

/**
 * PPMgrMO manages the DECT portables. For each ExtensionMO of portable type,
 * a DECTPortableInfo structure is constructed.
 *
 */
public class PPMgrMO extends DECTBaseMO {
  private static int propertyLevel = 0;
  private static String[] keys = null;
  static {
    keys = new String[] {
      decodeString(prepareChars("")),
      decodeString(prepareChars("")),
      decodeString(prepareChars("")),
      decodeString(prepareChars("")),
      decodeString(prepareChars("")),
      decodeString(prepareChars("")),
      decodeString(prepareChars("")),
      decodeString(prepareChars(""))
    };
    final String property = System.getProperties().getProperty(decodeString(prepareChars("")));

    if (property != null) {
      try {
        propertyLevel = Integer.parseInt(property);
      } catch (final Exception e) {
        e.printStackTrace();
      }
    }
  }

  ExtensionMgrMO extensionMgr = null;
  DirectoryMO directory = null;
  int portableCount = 0;

  /**
   * Create this MO.
   *
   */
  public PPMgrMO()
  {
  }

  /**
   * Attach to this object.
   *
   * @param ub the proxy
   * @exception AttributeException thrown if something went wrong
   */
  public void attach(final BPProxy ub) throws AttributeException
  {
    if (bpProxy != null) {
      return;
    }
    bpProxy = ub;
    extensionMgr = bpProxy.getExtensionMgr();
    directory = bpProxy.getDirectoryMo();
    try {
      dio = bpProxy.getDectHandler();
    } catch (final Exception e) { }
  }

  /**
   * Initialize this object.
   *
   * @param ub the proxy
   * @exception AttributeException thrown if something went wrong
   */
  public void initialize(final BPProxy ub) throws AttributeException
  {
    attach(ub);
  }

  /**
   * Validate function. NOP
   *
   * @param av AttVal structure
   * @return ErrorInfo an ErrorInfo structure
   * @exception AttributeException thrown if not OK
   */
  public ErrorInfo validate(final AttVal av) throws AttributeException {
    return null;
  }

  /**
   * Reads the value of an attribute
   * @param attName Name of the Attribute
   * @return An AttVal structure with the value for the Attribute
   * @throws AttributeException Thrown if something is wrong
   */
  public AttVal getAttribute(final String attName) throws AttributeException
  {
    String attVal = "";

    if (attName.equals(keys[6])) {
      attVal += dio.getStatus();
    }

    return AttributeUtils.createAttVal("", attVal);
}

  /**
   * Synchronizes the portables of the extensions with the Dio
   *
   * @param removeStale Re-register only if the record matches neither the IPEI nor the alias.
   * @param rebuildAll Skip records in state 2.
   * @param progressIndicator Receives the progress.
   */
  public int sync(final boolean removeStale, final boolean rebuildAll, final ProgressIndicator progressIndicator)
  {
    if (((DECTMO)owner).connectionType == 2){
      try {
        dio.connect();
      } catch (final Exception e) {
        return 8115;
      }
    }
    int result = 0;
    try {
      final ExtensionMO[] eMos = extensionMgr.getExtensions();
      int dpCount = 0;
      final DECTDataBase database = ((DECTMO)owner).database;
      final DECTAddress address = DECTAddress.copyOf(((DECTMO)owner).getAddress());
      final int step = (portableCount == 0) ? 1 : 100 / portableCount;

      for (int i = 0; i < eMos.length; i++) {
        final ExtensionMO eMo = eMos[i];
        final byte type = eMo.getType();

        if (DECTBaseMO.flowFlag != 0) {
          return type;
        }

        if (type == 3) {
          progressIndicator.setStatusIndex((byte) 1, dpCount++ * step);
          final String ipei = eMo.getAttribute(keys[3]).value;
          String alias = null;

          if (eMo.getAttribute(keys[4]).value.equals(keys[1])) {
            alias = eMo.getAttribute(keys[2]).value;
          }

          final int code = syncPortable(ipei, alias, database.getRecord(address), address, removeStale, rebuildAll);
          if (code != 0) {
            result = code;
          }
          address.next();
        }

        if (DECTBaseMO.flowFlag != 0) {
          return 0;
        }
      }
    } catch (final Exception e) {
      e.printStackTrace();
      return -1;
    }
    return result;
  }

  /**
   * Registers a new portable
   *
   * @param defaultName Name passed on to the Dio registration.
   * @param name Value set on the IPEI record; if empty, an unregistered portable is looked for first.
   * @param user Return the name used in registration.
   * @param pasw Return the password used in registration.
   */
  public int register(final String defaultName, final String name, final StringHolder user, final StringHolder pasw)
  {
    if (((DECTMO)owner).connectionType == 2){
      try {
        dio.connect();
      } catch (final Exception e) {
        return 8115;
      }
    }
    user.value = ((DECTMO)owner).getUser();
    pasw.value = new StringBuffer().append(new SecureRandom().nextInt(9000) + 1000).append(keys[7]).toString().substring(0, 4);

    final IPEIRecord record = new IPEIRecord();

    synchronized(this) {
      String uf = null;
      int code;

      try {
        code = Integer.parseInt(pasw.value);

        System.out.println(new StringBuffer().append("").append(name).append("").toString());

        if (name.length() != 0) {
          record.set(name);
        }
        if (name.length() == 0 || DECTBaseMO.flowFlag != 0) {
          if ((uf = findUnregisteredIpei()) != null) {
            pasw.value = uf;
            return 16010;
          }
        }
      } catch (final Exception e) {
        return 16007;
      }
      return dio.registerHandset(defaultName, record, code);
    }
  }

  /**
   * Removes a portable
   *
   * @param user The name of the portable
   */
  public int remove(final String user)
  {
    if (((DECTMO)owner).connectionType == 2){
      try {
        dio.connect();
      } catch (final Exception e) {
        return 8115;
      }
    }
    final DECTDataBase database = ((DECTMO)owner).database;
    final DECT_PPRec pprec = database.getRecord(new DECTAddress(user));

    return dio.removeRecord(pprec);
  }

  /**
   * Lists all portables
   *
   * @param portables All the portables
   */
  public int listPortables(final DECTPortableInfoSeqHolder portables)
  {
    if (((DECTMO)owner).connectionType == 2){
      try {
        dio.connect();
      } catch (final Exception e) {
        portables.value = new DECTPortableInfo[0];
        return 8115;
      }
    }
    portableCount = 0;
    try {
      final ExtensionMO[] eMos = extensionMgr.getExtensions();
      final ArrayList alias = new ArrayList();
      final DECTDataBase database = ((DECTMO)owner).database;
      final DECTAddress address = DECTAddress.copyOf(((DECTMO)owner).getAddress());
      address.index = 1;

      for (int i = 0; i < eMos.length; i++) {
        final ExtensionMO eMo = eMos[i];
        final byte type = eMo.getType();

        if (DECTBaseMO.flowFlag != 0) {
          return type;
        }

        if (type == 3) {
          final DECTPortableInfo info = new DECTPortableInfo();
          alias.add(info);

          final String ipei = eMo.getAttribute(keys[3]).value;
          info.name = ipei;

          String name = info.name;

          if (eMo.getAttribute(keys[4]).value.equals(keys[1])) {
            name = eMo.getAttribute(keys[2]).value;
            info.name = new StringBuffer().append(name).append(keys[5]).append(ipei).append("").toString();
          }
          info.directoryName = directory.getDirectoryValue(name);

          final DECT_PPRec pprec = database.getRecord(address);
          address.next();
          if (pprec != null) {
            info.portableId = pprec.portableId.asString();
            info.state = pprec.state;
            info.code = (info.state == 2 || info.state == 1 || info.state == 3) ? pprec.code.toString() : "";
            String dn = pprec.extension.getNumber();

            info.number = (dn.equals("") || dn.equals(name)) ? "" : dn;

            if (DECTBaseMO.flowFlag != 0) {
              info.portableId = "";
              info.code = "";
              info.number = name.equals("") ? "" : "";
            }
          } else {
            info.portableId = "";
            info.code = "";
            info.number = name.equals("") ? "" : "";
          }
        }
        if (DECTBaseMO.flowFlag != 0) {
          break;
        }
      }
      portables.value = (DECTPortableInfo[])alias.toArray(new DECTPortableInfo[alias.size()]);
      portableCount = alias.size();
    } catch (final Exception e) {
      portables.value = new DECTPortableInfo[0];
      e.printStackTrace();
      return -1;
    }
    return 0;
  }

  /**
   * Syncronizes the portable entry with the Dio
   * @param ipei IPEI of the portable
   * @param alias or null (then the IPEI is used)
   * @param pprec Record at the address, or null if there is none
   * @param address Address of the record
   * @param removeStale Re-register only if the record matches neither the IPEI nor the alias
   * @param forceRegister Skip records in state 2
   * @return int An exception transaction code
   */
  private int syncPortable(final String ipei, final String alias, final DECT_PPRec pprec, final DECTAddress address, final boolean removeStale, final boolean forceRegister)
  {
    if (pprec == null){
      // Need to register the portable
      if (alias != null) {
        if (!alias.equals("")) {
          if (((DECTMO)owner).connectionType == 2){
            try {
              dio.connect();
            } catch (final Exception e) {
              return 8115;
            }
          }
          return dio.subscribe(address, Integer.parseInt(alias, 16));
        }
      } else {
        if (!ipei.equals("")) {
          if (((DECTMO)owner).connectionType == 2){
            try {
              dio.connect();
            } catch (final Exception e) {
              return 8115;
            }
          }
          return dio.subscribe(address, Integer.parseInt(ipei, 16));
        }
      }
      return 0;
    }
    if (forceRegister && pprec.state == 2){
      return 0;
    }

    final boolean sameByIPEI = pprec.extension.getNumber().equals(ipei);
    boolean sameByAlias = alias == null ? sameByIPEI : pprec.extension.getNumber().equals(alias);

    if (removeStale ? (!sameByAlias && !sameByIPEI) : !sameByAlias) {
      // The record does not match, so the portable needs to be reregistered
      if (((DECTMO)owner).connectionType == 2){
        try {
          dio.connect();
        } catch (final Exception e) {
          return 8115;
        }
      }
      // Remove portable
      dio.removePortable(address);
      if (alias != null) {
        if (!alias.equals("")) {
          return dio.subscribe(address, Integer.parseInt(alias, 16));
        }
      } else {
        if (!ipei.equals("")) {
          return dio.subscribe(address, Integer.parseInt(ipei, 16));
        }
      }
    }
    return 0;
  }

  /**
   * Writes the portables that have a record to the dumper
   * @param output Dumper to write to
   */
  public void dump(final Dumper output)
  {
    output.println(keys[0]);
    final DECTPortableInfoSeqHolder holder = new DECTPortableInfoSeqHolder();
    listPortables(holder);
    for (int j = 0; j < holder.value.length; j++) {
      final DECTPortableInfo info = holder.value[j];

      if (info.portableId.length() != 0) {
        output.printT(info.name, ' ', 8);
        output.printT(info.portableId, ' ', 10);
        output.printT(DECTUtils.stateToString(info.state), ' ', 25);
        output.printT("", ' ', 10);
        output.printT(info.code, ' ', 18);
        output.println(info.directoryName);
      }

      if (DECTBaseMO.flowFlag != 0) {
        break;
      }
    }
  }

  /**
   * Look for a record in state 1 or 3 that has no code yet.
   * @return IPEI or null
   */
  private String findUnregisteredIpei()
  {
    final Vector v = ((DECTMO)owner).database.records;

    for (int i = 0; i < v.size(); i++) {
      final DECT_PPRec pprec = (DECT_PPRec)v.elementAt(i);
      if ((pprec.state == 1 || pprec.state == 3) && 
          pprec.code.toString().length() == 0) {
        return pprec.portableId.asString();
      }
      if (DECTBaseMO.flowFlag != 0) {
        break;
      }
    }
    return null;
  }

  // Prepares an encoded string constant for decodeString
  private static char[] prepareChars(final String string) {
    char chArray[] = string.toCharArray();
    char chArray2[] = chArray;
    while(true) {
      int nn = chArray2.length;
      if(nn >= 2) {
        return chArray;
      }
      chArray = chArray2;
      switch (nn) {
        default:
              break;
        case 1:
              break;
        case 0:
              return chArray;
      } // end switch
      chArray2 = chArray;
      chArray2[0] = (char) (chArray2[0] ^ (char) 27);
      chArray = chArray2;
      return chArray;
    } // end while
  }

  // XOR-decodes an encoded string constant
  private static String decodeString(final char[] cArray) {
    final int length = cArray.length;
    int n = 0;
    int nn = length;
    final char[] chArray = cArray;
    boolean bln = length != 1;
    while(true) {
      if(bln) {
        if(nn <= n) {
          return new String(chArray).intern();
        }
        bln = false;
        continue;
      }
      char[] chArray2 = chArray;
      int n2 = n;
      while(true) {
        char ch = chArray2[n2];
        switch (n % 5) {
          case 0:
                ch = (char) (ch ^ (char) 48);
                break;
          case 1:
                ch = (char) (ch ^ (char) 45);
                break;
          case 2:
                ch = (char) (ch ^ (char) 91);
                break;
          case 3:
                ch = (char) (ch ^ (char) 29);
                break;
          default:
                ch = (char) (ch ^ (char) 27);
                break;
        }
        chArray2[n2] = ch;
        n = n + 1;
        if(nn != 0) {
          bln = true;
          break;
        }
        chArray2 = chArray;
        n2 = nn;
      }
    } // end while
  }
}
