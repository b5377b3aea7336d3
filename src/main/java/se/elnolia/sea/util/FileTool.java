package se.elnolia.sea.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
* Utility methods for handling files, inside zip-archives.
*/
public class FileTool
{

    /**
    * Method to create an InputStream from a filename.
    * @param fileName The full path and name of the file.
    * @exception FileNotFoundException if file cannot be found in zip.
    * @return An InputStream to the file.
    */
    public static InputStream getInputStream(String fileName) throws java.io.FileNotFoundException
    {
        // --- check simple case
        if (fileName.toLowerCase().indexOf(".zip")==-1)
        {
            return new FileInputStream(fileName);
        }

        // --- grab the zip-file
        int pos = fileName.toLowerCase().indexOf(".zip")+4;
        // The name is split at the first ".zip", ignoring case, and the one character after it is
        // skipped as the separator: "lib/A.ZIP/x/y.txt" gives zip "lib/A.ZIP" and entry "x/y.txt".
        // A name ending exactly in ".zip" gives an empty entry name, which no entry matches.
        // ".zip" inside a longer name also triggers the split.
        String zipName = fileName.substring(0, pos);
        String zipEntryName = fileName.substring(Math.min(pos+1, fileName.length()));

        // --- remove any leading slashes
        while ((zipEntryName.startsWith("/") || zipEntryName.startsWith("\\")))
        {
            // Only leading separators are stripped. Inner backslashes are compared as given, not
            // turned into slashes.
            zipEntryName=zipEntryName.substring(1);
        }

        System.out.println("Searching for '"+zipEntryName+"' in '"+zipName+"'");

        // --- and look for the file inside
        ZipInputStream zis = new ZipInputStream(new FileInputStream(zipName));
        // The first entry whose name matches, ignoring case, wins. The returned stream is
        // positioned at that entry, so reading yields only its data, and the caller must close it.
        ZipEntry ze;
        do
        {
            ze = null;
            try
            {
                ze = zis.getNextEntry();
            } catch( Exception exc)
            {
                try { zis.close(); } catch( Exception _exc) {}
                throw new FileNotFoundException();
            }

            if (ze==null)
            {
                try { zis.close(); } catch( Exception _exc) {}
                throw new FileNotFoundException();
            }
        } while (!ze.getName().equalsIgnoreCase(zipEntryName));

        // --- yepp, found it
        return zis;
    }

    /**
    * Method to determine is a file exists.
    * @param fileName The full path and name of the file.
    * @return True if the file exists, false if not.
    */
    public static boolean exists(String fileName)
    {
        // --- check simple case
        if (fileName.toLowerCase().indexOf(".zip")==-1)
        {
            return (new File(fileName)).exists();
        }

        // --- grab the zip-file
        int pos = fileName.toLowerCase().indexOf(".zip")+4;
        String zipName = fileName.substring(0, pos);
        String zipEntryName = fileName.substring(Math.min(pos+1, fileName.length()));

        // --- remove any leading slashes
        while ((zipEntryName.startsWith("/") || zipEntryName.startsWith("\\")))
        {
            zipEntryName=zipEntryName.substring(1);
        }

        System.out.println("Searching for '"+zipEntryName+"' in '"+zipName+"'");

        // --- and look for the file inside
        ZipInputStream zis = null;
        try
        {
            zis = new ZipInputStream(new FileInputStream(zipName));
        } catch ( Exception exc)
        {
            return false;
        }

        ZipEntry ze;
        do
        {
            ze = null;
            try
            {
                ze = zis.getNextEntry();
            } catch( Exception exc)
            {
                try { zis.close(); } catch( Exception _exc) {}
                return false; // can't find it
            }

            if (ze==null)
            {
                try { zis.close(); } catch( Exception _exc) {}
                return false; // can't find it
            }
        } while (!ze.getName().equalsIgnoreCase(zipEntryName));

        // --- yepp, found it. But there might be multiple in the zip!!
        try { zis.close(); } catch( Exception _exc) {}
        return true;
    }

    public static boolean canRead(String fileName)
    {
        // --- check simple case
        if (fileName.toLowerCase().indexOf(".zip")==-1)
        {
            return (new File(fileName)).canRead();
        }

        // --- grab the zip-file
        int pos = fileName.toLowerCase().indexOf(".zip")+4;
        String zipName = fileName.substring(0, pos);

        // --- only the zip-file itself is checked, not the entry inside it
        return (new File(zipName)).canRead();
    }

    public static String[] list(String path)
    {
        if (path.toLowerCase().indexOf(".zip")==-1)
        {
            File f = new File(path);
            if (!f.isDirectory())
            {
                // A path that is not a directory is treated as a file, and its parent directory is
                // listed instead.
                f = new File(f.getAbsoluteFile().getParent());
                if (!f.isDirectory())
                {
                    return new String[0];
                }
            }

            // Only names are returned, not full paths.
            return f.list();
        }

        ZipInputStream zis = null;
        try
        {
            // For a zip the path must name the archive itself. Entry names come back as stored,
            // including directory entries, in archive order.
            zis = new ZipInputStream(new FileInputStream(path));
        } catch (FileNotFoundException ex)
        {
            return new String[0];
        }

        Vector files = new Vector();
        while (true)
        {
            ZipEntry ze=null;
            try
            {
                ze = zis.getNextEntry();
            } catch( Exception exc)
            {
                try { zis.close(); } catch( Exception _exc) {}
                // A read error partway through returns an empty array, discarding the entries
                // already collected.
                return new String[0];
            }
            if (ze==null)
            {
                try { zis.close(); } catch( Exception _exc) {}
                return (String[])files.toArray(new String[files.size()]);
            } else
            {
                files.add(ze.getName());
            }
        }
    }
}
