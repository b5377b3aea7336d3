/*
 * Declares the operations on the extension manager. These cover listing extensions by kind,
 * assigning and copying extension settings to target numbers, handling MaSl entries per port,
 * swapping two extensions, a DCM export, and queries for which kinds of extension exist. Every
 * operation except the has* queries returns an int and passes its results and errors back through
 * holder parameters.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.StringHolder;

import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;

public interface ExtensionMgrOperations
  extends ManagedObjectOperations
{
  /**
   * The list methods share the customFirst, includePooled and includeVme flags and fill info with
   * ExtInfo entries. A single ErrorInfoHolder returns one error.
   */
  int listExtensions(boolean customFirst, boolean includePooled,
                             boolean includeVme, ExtInfoSeqHolder info, ErrorInfoHolder error);
  int listAnalogExt(boolean customFirst, boolean includePooled,
                            boolean includeVme, ExtInfoSeqHolder info, ErrorInfoHolder error);
  public abstract int listCordlessExt(boolean customFirst,
                                      boolean includePooled, boolean includeVme,
                                      ExtInfoSeqHolder info, ErrorInfoHolder error);
  int listDigitalExt(boolean customFirst, boolean includePooled,
                             boolean includeVme, ExtInfoSeqHolder info, ErrorInfoHolder error);
  int listIPExt(boolean customFirst, boolean includePooled,
                        boolean includeVme, ExtInfoSeqHolder info, ErrorInfoHolder error);
  /**
   * Unlike the other list methods, which fix the kind in their name, this one takes an extType
   * byte to select it.
   */
  int listSpecialExt(byte extType, boolean customFirst,
                             boolean includePooled, boolean includeVme,
                             ExtInfoSeqHolder info, ErrorInfoHolder error);
  /**
   * Methods that act on several items report errors through an ErrorInfoSeqHolder, which holds a
   * sequence rather than a single entry.
   */
  int assignExt(ExtInfo[] list, ErrorInfoSeqHolder error);
  /**
   * Of the copy methods, only this one takes an archived array alongside the source.
   */
  int copyExt(ExtInfo source, String[] targets,
                      ExtInfo[] archived, ErrorInfoSeqHolder error);
  /**
   * Each of these takes one template ExtInfo and the target numbers it is copied to.
   */
  int copyAllExt(ExtInfo tmpl, String[] targets, ErrorInfoSeqHolder error);
  int copyAnalogExt(ExtInfo tmpl, String[] targets, ErrorInfoSeqHolder error);
  int copyDigitalExt(ExtInfo tmpl, String[] targets, ErrorInfoSeqHolder error);
  public abstract int copyCordlessExt(ExtInfo tmpl,
                                      String[] targets, ErrorInfoSeqHolder error);
  int copyIPExt(ExtInfo tmpl, String[] targets, ErrorInfoSeqHolder error);
  int copyMobileExt(ExtInfo tmpl, String[] targets, ErrorInfoSeqHolder error);
  int copyCardExt(ExtInfo tmpl, String[] targets, ErrorInfoSeqHolder error);
  /**
   * Both methods work on the given port. listMaSlOf also takes a nums array that the others lack.
   */
  int listMaSl(int port, MaSlInfoSeqHolder list, ErrorInfoHolder error);
  int listMaSlOf(int port, MaSlInfoSeqHolder list, String[] nums,
                         ErrorInfoHolder error);
  int assignMaSl(int port, MaSlInfo[] list, ErrorInfoSeqHolder error);
  int swapExtensions(String first, String second, ErrorInfoSeqHolder error);
  /**
   * Reports its error as a plain StringHolder instead of an ErrorInfo holder.
   */
  int getDCMExport(String[] names, StrSeqHolder info, StringHolder error);
  /**
   * These queries take no arguments and have no error holder; their answer is only the boolean.
   */
  boolean hasExtensions();
  boolean hasAnalogExt();
  boolean hasDigitalExt();
  public abstract boolean hasCordlessExt();
  public abstract boolean hasIPExt();
  public abstract boolean hasMobileExt();
  boolean hasVirtualExt();
  // mobile extension mapping commands
  int listMobileExtMap(boolean currValOnly, MobExtMapSeqHolder list,
                              ErrorInfoSeqHolder error);
  int assignMobileExtMap(MobExtMap[] list, ErrorInfoSeqHolder error);
}
