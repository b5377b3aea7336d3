/*
 * Describes one help archive by system, release, subject and language, each with a matching "_vw"
 * display value, and reads entries out of the zip file named by file_name. The first constructor
 * fills everything and marks the element full; the second stores only the labels and default flag,
 * leaving ids and content null until setIDS and setContent are called. getFileWithID turns an id
 * into an entry name through ids, and getFileWithName looks the name up in content. Each read
 * opens the archive, reads the whole entry into a byte array and closes the archive again. toHTML,
 * getHTMLLink and getHTMLIDs render the labels as a table row, a path and a quoted id.
 */
package se.elnolia.sea.helpsys;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZIPElement
{
    /**
     * Maps an id to a value whose text before the first comma is the zip entry name; getFileWithID
     * needs it to be set.
     */
    private Properties ids;
    private String     file_name;
    private String     lang;
    private String     lang_vw;
    private String     release;
    private String     release_vw;
    private String     subject;
    private String     subject_vw;
    private String     sys;
    private String     sys_vw;
    /**
     * True after the first constructor or setFullCreated, false after the second constructor.
     */
    private boolean    full_created;
    private boolean    default_vw;
    /**
     * Maps zip entry names to the ZipEntry objects that are read from the archive; both
     * getFileWith methods need it to be set.
     */
    private Hashtable  content;

    public ZIPElement(String sys, String sys_vw,
                      String release, String release_vw,
                      String subject, String subject_vw,
                      String lang, String lang_vw,
                      String file_name, Properties ids,
                      Hashtable content)
      throws Exception
    {
        this.lang       = lang;
        this.lang_vw    = lang_vw;
        this.release    = release;
        this.release_vw = release_vw;
        this.subject    = subject;
        this.subject_vw = subject_vw;
        this.sys        = sys;
        this.sys_vw     = sys_vw;
        this.file_name  = file_name;
        this.ids        = ids;
        this.content    = content;
        this.full_created = true;
    }


    public ZIPElement(String sys, String sys_vw,
                      String release, String release_vw,
                      String subject, String subject_vw,
                      String lang, String lang_vw,
                      String file_name,
                      boolean default_vw)
      throws Exception
    {
        this.lang       = lang;
        this.lang_vw    = lang_vw;
        this.release    = release;
        this.release_vw = release_vw;
        this.subject    = subject;
        this.subject_vw = subject_vw;
        this.sys        = sys;
        this.sys_vw     = sys_vw;
        this.file_name  = file_name;
        this.default_vw = default_vw;
        this.full_created = false;
    }


    /**
     * Returns the text before the first comma of the id's value, for example "intro.htm,5" gives
     * "intro.htm"; an unknown id or a value with no comma gives null.
     */
    private String getFileName (String id)
    {
        String value = ids.getProperty(id);
        if (value == null) return null;

        int index = value.indexOf(',');
        if (index < 0) return null;

        return value.substring(0, index);
    }


    public String getFilePath ()
    {
        return this.file_name;
    }


    /**
     * Returns null when the id has no entry name, when content has no entry for that name, or on
     * any IOException; the archive is closed in the finally block on every path.
     */
    public byte[] getFileWithID (String file_id)
    {
        String name = this.getFileName(file_id);
        if (name == null) return null;

        byte[] buf = null;

        try
        {
            ZipFile zf = new ZipFile(file_name);
            try
            {

            ZipEntry zentry = (ZipEntry) content.get(name);
            if (zentry != null)
            {
                InputStream in = zf.getInputStream(zentry);

                // The buffer is sized from the entry's recorded size, and the loop keeps reading
                // because read may return fewer bytes than asked; with a size of 1000 and a first
                // read of 600, the next read fills offsets 600 to 999.
                int nLength = (int) zentry.getSize();
                buf = new byte[nLength];

                int nRead = 0;
                int nCount = 0;

                while (nLength > 0 && (nRead = in.read(buf, nCount, nLength)) != -1)
                {
                    nCount  += nRead;
                    nLength -= nRead;
                }

                in.close();
            }
            return buf;
            }
            finally { zf.close(); }
        }
        catch (IOException e) { return null; }
    }


    /**
     * Works like getFileWithID but takes the entry name directly, skipping the ids lookup; a name
     * missing from content gives null.
     */
    public byte[] getFileWithName (String name)
    {
        byte[] buf = null;

        try
        {
            ZipFile zf = new ZipFile(file_name);
            try
            {

            ZipEntry zentry = (ZipEntry) content.get(name);
            if (zentry != null)
            {
                InputStream in = zf.getInputStream(zentry);

                int nLength = (int) zentry.getSize();
                buf = new byte[nLength];

                int nRead = 0;
                int nCount = 0;

                while (nLength > 0 && (nRead = in.read(buf, nCount, nLength)) != -1)
                {
                    nCount  += nRead;
                    nLength -= nRead;
                }

                in.close();
            }
            return buf;
            }
            finally { zf.close(); }
        }
        catch (IOException e) { return null; }
    }



    /**
     * For linked output, builds a quoted id that ends in a comma from ext, sys, release,
     * subject_vw and lang; for example "h/", "A", "3", "Doc", "en" gives "h/A-3-Doc-en" in quotes
     * followed by a comma. Unlinked output is 'notdefined' with no comma.
     */
    public String getHTMLIDs (boolean linked, String ext)
    {
        StringBuffer file_ = new StringBuffer();
        if (linked)
        {
            file_.append("\""+ext+sys+"-");
            file_.append(release+"-");
            file_.append(subject_vw+"-");
            file_.append(lang+"\",");
        }
        else
        {
            file_.append("'notdefined'");
        }
        return file_.toString();
    }


    /**
     * Linked output is the path ext/sys/release/subject/lang/ID_INDEX, the same target toHTML
     * links to; unlinked output is the archive path itself.
     */
    public String getHTMLLink (boolean linked, String ext)
    {
        StringBuffer file_ = new StringBuffer();
        if (linked)
        {
            file_.append(ext+sys+"/");
            file_.append(release+"/");
            file_.append(subject+"/");
            file_.append(lang+"/ID_INDEX");
        }
        else
        {
            file_ = new StringBuffer(file_name);
        }
        return file_.toString();
    }


    public String getLanguage()
    {
        return lang;
    }


    public String getLanguageVW()
    {
        return lang_vw;
    }


    public String getRelease()
    {
        return release;
    }


    public String getReleaseVW()
    {
        return release_vw;
    }


    public String getSubject()
    {
        return subject;
    }


    public String getSubjectVW()
    {
        return subject_vw;
    }


    public String getSystem()
    {
        return sys;
    }


    public String getSystemVW()
    {
        return sys_vw;
    }


    public boolean isDefault()
    {
        return default_vw;
    }


    public boolean isFullCreated()
    {
        return this.full_created;
    }


    /**
     * Only the stored value is lower-cased, so the argument must already be lower case: a stored
     * "EN" matches "en" but not "EN".
     */
    public boolean isLanguage(String lan)
    {
        if (lang.toLowerCase().equals(lan)) return true;
        else return false;
    }


    /**
     * Compares the lower-cased release with rel, which must itself be lower case to match.
     */
    public boolean isRelease(String rel)
    {
        if (release.toLowerCase().equals(rel)) return true;
        else return false;
    }


    /**
     * Compares the lower-cased subject with subj, which must itself be lower case to match.
     */
    public boolean isSubject(String subj)
    {
        if (subject.toLowerCase().equals(subj)) return true;
        else return false;
    }


    /**
     * Compares the lower-cased system name with syst, which must itself be lower case to match.
     */
    public boolean isSystem(String syst)
    {
        if (sys.toLowerCase().equals(syst)) return true;
        else return false;
    }


    public void setContent (Hashtable content)
    {
        this.content = content;
    }


    /**
     * Changes the archive that later getFileWith calls open.
     */
    public void setFIle (String value)
    {
        this.file_name = value;
    }


    /**
     * Only sets the flag; it does not check that ids or content have been supplied.
     */
    public void setFullCreated ()
    {
        this.full_created = true;
    }


    public void setIDS (Properties ids)
    {
        this.ids = ids;
    }


    public void setLanguage(String value)
    {
        lang = value;
    }


    public void setLanguageVw(String value)
    {
        lang_vw = value;
    }


    public void setRelease(String value)
    {
        release = value;
    }


    public void setReleaseVw(String value)
    {
        release_vw = value;
    }


    public void setSubject(String value)
    {
        subject = value;
    }


    public void setSubjectVw(String value)
    {
        subject_vw = value;
    }


    public void setSystem(String value)
    {
        sys = value;
    }


    public void setSystemVw(String value)
    {
        sys_vw = value;
    }


    /**
     * Builds one table row from the display values; when linked, only the subject cell is wrapped
     * in an anchor, and when unlinked file_ is empty, so the cell holds only subject_vw.
     */
    public String toHTML (boolean linked, String ext)
    {
        StringBuffer file_ = new StringBuffer();
        if (linked)
        {
            file_.append("<A HREF=\"");
            file_.append(ext+sys+"/");
            file_.append(release+"/");
            file_.append(subject+"/");
            file_.append(lang+"/ID_INDEX\">");
        }
        else
        {
            file_ = new StringBuffer();
        }
        String html =
          new String(
              "<TR>\n"+
              "<TD NOWRAP WIDTH=\"12%\">"+sys_vw+"</TD>\n"+
              "<TD NOWRAP WIDTH=\"7%\">"+release_vw+"</TD>\n"+
              "<TD NOWRAP WIDTH=\"29%\">"+file_+subject_vw+(linked ? "</A>" : "")+"</TD>\n"+
              "<TD NOWRAP>"+lang_vw+"</TD>\n"+
              "</TR>"
            );
        return html;
    }


    /**
     * Uses the internal values, not the display values, and includes the archive path.
     */
    public String toString ()
    {
        return new String("System="+sys+" RELEASE="+release+" SUBJECT="+subject+" LANGUAGE="+lang+" ZIP_FILE_NAME="+file_name);
    }
}
