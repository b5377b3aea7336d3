/*
 * Reads script data from a zip archive laid out as program-model directories such as "12/", each
 * holding key directories such as "12/abc/" whose files are named by integer values. open sets the
 * report id and the program-model prefix, getEntries opens the archive and sorts its entries into
 * a file list and a directory list, and getScriptEntry and getScriptEntryName check the key
 * directory before reading matching files. Each step writes its outcome to the shared state code,
 * and failures also go through Report.alarm under this loader's id. Lookups succeed only after
 * open and then a successful getEntries; clear closes the archive and empties both lists.
 */
package se.elnolia.sea.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import se.elnolia.sea.report.Report;

/**
 * Status codes kept in state: negative values are errors, zero is NOTLOADED, positive values are
 * progress; checkKey relies on this split by refusing any state <= NOTLOADED other than KEYNOTFOUND.
 */
public class ScriptLoader
{
    public static final int NOTLOADED       = 0;
    public static final int FILENOTFOUND    = -1;
    public static final int SECURITYERROR   = -2;
    public static final int ZIPFORMATERROR  = -3;
    public static final int NOCORRECTZIP    = -4;
    public static final int PROGMODELNOTFOUND = -5;
    public static final int KEYNOTFOUND      = -6;
    public static final int IOERROR         = -30;

    public static final int PROGMODELFOUND = 1;
    public static final int KEYFOUND       = 2;
    public static final int LOADED         = 3; // Entry loaded, or entry name loaded
    public static final int MINORERROR     = 4;

    /**
     * Shared status code, overwritten by almost every step, so getState shows only the outcome of
     * the last operation.
     */
    private int state        = NOTLOADED;
    private String asbIDStr;
    /**
     * Program model number followed by '/', e.g. 12 gives "12/"; it prefixes every directory and
     * file name searched.
     */
    private String sProgModel;
    /**
     * The open archive, null until getEntries succeeds and again after clear; loadFile reads entry
     * data from it.
     */
    private ZipFile file;

    /**
     * Filled by getEntries in archive order, with directories going to dirList and everything else
     * here.
     */
    protected ArrayList<ZipEntry> entryList = new ArrayList<ZipEntry>();
    protected ArrayList<ZipEntry> dirList   = new ArrayList<ZipEntry>();

    /**
     * The state is set before reporting, so getState already reflects the failure when
     * Report.alarm runs.
     */
    protected synchronized void alarm(int newState, String fctStr, int severity, String messageStr)
    {
        state = newState;
        Report.alarm(asbIDStr, 101 * 65536, this, fctStr, newState, severity, messageStr);
    }

    /**
     * Linear scan for an exact name match, returning the first hit or null; zip directory names
     * end with '/', so directory lookups pass names such as "12/abc/".
     */
    protected synchronized ZipEntry findEntry(String entryName, boolean bDir)
    {
        ZipEntry zEntry = null;

        if (bDir)
        {
            synchronized(dirList)
            {
                for (int i = 0; i < dirList.size(); i++)
                {
                    zEntry = dirList.get(i);
                    if (entryName.compareTo(zEntry.getName()) == 0)
                    {
                        return zEntry;
                    }
                }
                return null;
            }
        }
        else
        {
            synchronized(entryList)
            {
                for (int i = 0; i < entryList.size(); i++)
                {
                    zEntry = entryList.get(i);
                    if (entryName.compareTo(zEntry.getName()) == 0)
                    {
                        return zEntry;
                    }
                }
                return null;
            }
        }
    }

    /**
     * The buffer is sized from the entry's recorded size, and the stream is always closed in
     * finally with close errors ignored.
     */
    protected byte[] loadFile(ZipEntry zEntry)
    {
        int nLength = (int) zEntry.getSize();
        InputStream stream = null;
        byte[] buff = null;

        try
        {
            try
            {
                stream = file.getInputStream(zEntry);
            }
            catch(ZipException ex)
            {
                alarm(ZIPFORMATERROR, "loadFile", 1, ex.toString());
                return null;
            }

            buff = new byte[nLength];
            int nRead = 0;
            int nCount = 0;
            // A single read may return fewer bytes than asked, so the loop continues until all
            // bytes arrive or the stream ends; a 100-byte entry may arrive as 60 then 40 bytes.
            while((nLength > 0) && ((nRead = stream.read(buff, nCount, nLength)) != -1))
            {
                nCount += nRead;
                nLength -= nRead;
            }
        }
        catch (IOException ex)
        {
            alarm(IOERROR, "loadFile", 1, ex.toString());
            return null;
        }

        finally
        {
            if (stream != null)
            {
                try
                {
                    stream.close();
                }
                catch (IOException ex)
                {
                }
            }
        }

        // Label this one as loaded - if we have an error it will be set by the calling function
        state = LOADED;

        return buff;
    }

    /**
     * Each list is cleared under its own lock, and a failure while closing the archive is ignored
     * so the reset always completes.
     */
    public synchronized void clear()
    {
        synchronized(entryList)
        {
            entryList.clear();
        }

        synchronized(dirList)
        {
            dirList.clear();
        }

        if (file != null)
        {
            try
            {
                file.close();
            }
            catch(IOException ex)
            {

            }
            file = null;
        }

        state = NOTLOADED;
    }

    /**
     * Closes the archive if the loader is garbage collected without clear being called.
     */
    @Override
    protected void finalize() throws Throwable
    {
        clear();
    }

    public ScriptLoader()
    {

    }

    /**
     * Only records the id and prefix; no archive is opened yet.
     */
    public ScriptLoader(String asbID, int iPM)
    {
        this();
        open(asbID, iPM);
    }
    /**
     * A constructor cannot return getEntries' result, so callers check getState for PROGMODELFOUND
     * afterwards.
     */
    public ScriptLoader(String asbID, String fileName, int iPM)
    {
        this(asbID, iPM);
        getEntries(fileName);
    }

    /**
     * clear runs first, so any archive opened by an earlier getEntries is closed before the new
     * prefix is set.
     */
    public void open(String asbID, int iPM)
    {
        clear();
        asbIDStr = asbID;
        sProgModel = Integer.toString(iPM) + '/';
        state = NOTLOADED;
    }

    /**
     * ZipException is caught before IOException because it is a subclass; any other IOException is
     * reported as FILENOTFOUND, and a SecurityException is reported with severity 2.
     */
    public synchronized boolean getEntries(String fileName)
    {
        state = NOTLOADED;

        try
        {
            file = new ZipFile(fileName);
        }
        catch(ZipException ex)
        {
            alarm(ZIPFORMATERROR, "getEntries", 1, ex.toString());
            return false;
        }
        catch(IOException ex)
        {
            alarm(FILENOTFOUND, "getEntries", 1, ex.toString());
            return false;
        }
        catch(SecurityException ex)
        {
            alarm(SECURITYERROR, "getEntries", 2, ex.toString());
            return false;
        }

        ZipEntry zEntry = null;

        for (Enumeration<? extends ZipEntry> entries = file.entries(); entries.hasMoreElements();)
        {
            zEntry = entries.nextElement();

            if (!zEntry.isDirectory())
            {
                entryList.add(zEntry);
            }
            else
            {
                dirList.add(zEntry);
            }
        }

        if (dirList.isEmpty())
        {
            alarm(NOCORRECTZIP, "getEntries", 1, "No directory entry found!");
            clear();
            return false;
        }

        // check if we have our program model directory
        if (findEntry(sProgModel, true) != null)
        {
            // The program model directory must exist as its own directory entry; PROGMODELFOUND is
            // what lets checkKey accept later lookups.
            state = PROGMODELFOUND;
            return true;
        }
        else
        {
            alarm(PROGMODELNOTFOUND, "getEntries", 1, "No program model directory entry found!");
            clear();
            return false;
        }
    }

    /**
     * Key "abc" with program model 12 requires a directory entry "12/abc/". KEYNOTFOUND is
     * negative but leaves the archive loaded, so the state check lets later calls through.
     */
    private synchronized boolean checkKey(String key)
    {
        if (state <= NOTLOADED && state != KEYNOTFOUND)
        {
            alarm(PROGMODELNOTFOUND, "checkKey", 1, "Loader not in correct state(" + state + ")!");
            return false;
        }

        if (findEntry(sProgModel + key + '/', true) == null)
        {
            state = KEYNOTFOUND;
            return false;
        }

        state = KEYFOUND;
        return true;
    }

    /**
     * Every file whose name starts with "<model>/<key>/" is loaded and stored under the decimal
     * number after its last slash, e.g. "12/abc/7" gives 7. Files that fail to load are skipped,
     * and a name that is not a decimal number throws NumberFormatException.
     */
    public synchronized ScriptList getScriptEntry(String key)
    {
        if (checkKey(key) == false)
        {
            return null;
        }
        ScriptList list = new ScriptList(key);

        synchronized(entryList)
        {
            ZipEntry zEntry;
            String prefix = sProgModel + key + '/';

            for (int i = 0; i < entryList.size(); i++)
            {
                zEntry = entryList.get(i);
                if (zEntry.getName().startsWith(prefix))
                {
                    byte[] data = loadFile(zEntry);
                    if (data != null)
                    {
                        String entryName = zEntry.getName();
                        list.addValue(Integer.parseInt(entryName.substring(entryName.lastIndexOf('/') + 1), 10), data);
                    }
                }
            }
        }
        return(list);
    }

    /**
     * Reads the file "<model>/<key>/<value>", e.g. model 12, key "abc", value 7 gives "12/abc/7",
     * and returns the text after "NAME=" up to the position Utils.getEndOfLine gives. An empty
     * string is returned for a missing key or file, a read failure, or data without that prefix,
     * the last case setting MINORERROR.
     */
    public synchronized String getScriptEntryName(String key, int value)
    {
        if (checkKey(key) == false)
        {
            return "";
        }

        ZipEntry zEntry = findEntry(sProgModel + key + '/' + value, false);
        if (zEntry == null)
        {
            return "";
        }

        synchronized(entryList)
        {
            byte[] data = loadFile(zEntry);
            // Check that data is valid (contains the right name)
            if (data == null)
            {
                return "";
            }
            // The bytes are decoded with the platform default charset.
            String str = new String(data);
            if (str.startsWith("NAME="))
            {
                state = LOADED;
                return str.substring(5, Utils.getEndOfLine(str,5));
            }
            state = MINORERROR;
            return "";
        }
    }


    public synchronized int getState()
    {
        return state;
    }

    /**
     * Returns the live list rather than a copy, so changes made by callers affect later findEntry
     * lookups.
     */
    public ArrayList<ZipEntry> getEntryList ()
    {
        return entryList;
    }

    public ArrayList<ZipEntry> getDirList ()
    {
        return dirList;
    }

    /**
     * Includes the trailing slash, e.g. "12/".
     */
    public String getProgramModel()
    {
        return sProgModel;
    }
}
