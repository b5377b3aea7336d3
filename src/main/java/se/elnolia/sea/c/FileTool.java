/*
 * Opens, tests and lists files that may live inside an archive. A name containing the marker
 * strings[0], ignoring case, is split into an archive path and an entry name, and the archive is
 * read with ZipInputStream. Other names go to the plain file system. Each archive method scans
 * entries one by one from the start and matches names ignoring case.
 */
package se.elnolia.sea.c;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileTool {
  private static final String[] strings = {
      decode(""),
      decode(""),
      decode("")
  };

  /** Undoes the XOR scrambling of the entries in the string table. */
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for ( int i = 0; i < chars.length; i++ ) {
      int key;
      switch ( i % 5 ) {
        case 0: key = 93; break;
        case 1: key = 15; break;
        case 2: key = 34; break;
        case 3: key = 71; break;
        default: key = 8; break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  public static java.io.InputStream openStream(String filename) throws java.io.FileNotFoundException {
    if ( strings[0].length() == 0 || filename.toLowerCase().indexOf(strings[0]) == -1 ) return new java.io.FileInputStream(filename);
    else {
      // The archive path is the prefix ending four characters past where the marker begins; the
      // entry name starts one character after that prefix.
      String zip = filename.substring(0, filename.toLowerCase().indexOf(strings[0])+4);
      String file = filename.substring(zip.length()+1);
      while (  file.startsWith("") || file.startsWith("") ) file = file.substring(1);
      java.util.zip.ZipEntry entry;
      // Prints a message built from the table strings, the entry name and the archive path to
      // standard output.
      System.out.println(strings[1]+file+strings[2]+zip+"");
      java.util.zip.ZipInputStream zipin = new java.util.zip.ZipInputStream(new java.io.FileInputStream(zip));
      while ( true ) {
        // A read error closes the archive and is reported as FileNotFoundException, the same as a
        // missing entry.
        try { entry = zipin.getNextEntry(); } 
        catch (Exception e) { try { zipin.close(); } catch (Exception e2) { }; throw new java.io.FileNotFoundException(); }
        if ( entry == null ) break;
        if ( entry.getName().equalsIgnoreCase(file) ) {
          // The stream is left open and positioned at the matching entry, so reads return that
          // entry's bytes; the caller must close it.
          return zipin;
        }
      }
      try { zipin.close(); } catch (Exception e2) { }; throw new java.io.FileNotFoundException();
    }
  }
 
  /**
   * For archive names this tests whether a matching entry exists; failing to open or read the
   * archive yields false instead of an exception.
   */
  public static boolean exists2(String filename) {
    if ( filename.toLowerCase().indexOf(strings[0]) == -1 ) return new File(filename).exists();
    else {
      String zip = filename.substring(0, filename.toLowerCase().indexOf(strings[0])+4);
      String file = filename.substring(zip.length()+1);
      while (  file.startsWith("") || file.startsWith("") ) file = file.substring(1);
      ZipEntry entry;
      System.out.println(strings[1]+file+strings[2]+zip+"");
      ZipInputStream zipin = null;
      try { zipin = new ZipInputStream(new FileInputStream(zip)); }
      catch ( Exception e ) { return false; };
      while ( true ) {
        try { entry = zipin.getNextEntry(); } 
        catch (Exception e) { return false; }
        if ( entry == null ) break;
        if ( entry.getName().equalsIgnoreCase(file) ) {
          try { zipin.close(); } catch (Exception e2) { }; return true;
        }
      }
      try { zipin.close(); } catch (Exception e2) { }; return false;
    }
  }
  
  public static boolean canRead2(String filename) {
    // For archive names only the archive file's readability is checked, not whether the entry
    // exists.
    if ( strings[0].length() == 0 || filename.toLowerCase().indexOf(strings[0]) == -1 ) return new File(filename).canRead();
    else {
      String zip = filename.substring(0, filename.toLowerCase().indexOf(strings[0])+4);
      return new File(zip).canRead();
    }
  }
    
  public static String[] list(String filename) {
    if ( filename.toLowerCase().indexOf(strings[0]) == -1 ) {
      File f = new File(filename);
      // A path that is not a directory is replaced by its parent; if the parent is not a directory
      // either, the result is an empty array.
      if ( ! f.isDirectory() ) {
        f = new File(f.getParent());
        if ( ! f.isDirectory() ) return new String[0];
      }
      return f.list();
    }
    else {
      ZipEntry entry;
      ZipInputStream zipin = null;
      // Here the whole name is opened as the archive, and every entry name is returned in archive
      // order; a missing archive or a read error gives an empty array.
      try { zipin = new ZipInputStream(new FileInputStream(filename)); }
      catch (FileNotFoundException e) { return new String[0]; };
      Vector<String> zipstuff = new Vector<String>();
      while ( true ) {
        try { entry = zipin.getNextEntry(); } 
        catch (Exception e) { try { zipin.close(); } catch (Exception e2) { }; return new String[0]; }
        if ( entry == null ) break;
        zipstuff.add(entry.getName());
      }
      try { zipin.close(); } catch (Exception e2) { }; 
      return zipstuff.toArray(new String[zipstuff.size()]);
    }
  }
  
}
