/*
 * Describes one help archive: a zip file tagged by system, release, subject and language, where
 * each tag has a raw value and a display (_vw) value. The raw values drive the is* matching and
 * the URL paths, and the display values fill the HTML cells. Entry lookups need ids and content,
 * which the second constructor sets at once; after the first constructor the caller must supply
 * them through setIDS and setContent and then call setFullCreated. Each read reopens the zip at
 * file_name, finds the entry through content, copies its bytes and closes the zip again.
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
	private String         sys;
	private String    sys_vw;
	private String         release;
	private String    release_vw;
	private String         subject;
	private String    subject_vw;
	private String         lang;
	private String    lang_vw;
	private String         file_name;
	/**
	 * Maps a help ID to a text whose part before the first comma is an entry name in content.
	 */
	private Properties     ids;
	/**
	 * Maps entry names to ZipEntry objects of the zip at file_name; the getFileWith methods cast
	 * each value to ZipEntry.
	 */
	private Hashtable      content;
	/**
	 * True once ids and content are present, so isFullCreated tells callers whether they still
	 * have to load them.
	 */
	private boolean        full_created;
	private boolean        default_vw;



/**
 * Leaves ids and content null and full_created false, so setIDS and setContent must run before any
 * getFileWith call.
 */
public 	ZIPElement(String sys, String sys_vw, String release, String release_vw,
							String subject, String subject_vw, String lang, String lang_vw,
							String file_name,boolean default_vw)
	throws Exception
	{
		this.lang = lang;
		this.lang_vw = lang_vw;
		this.release = release;
		this.release_vw = release_vw;
		this.subject = subject;
		this.subject_vw = subject_vw;
		this.sys = sys;
		this.sys_vw=sys_vw;
		this.file_name = file_name;
		this.default_vw=default_vw;
		this.full_created=false;
	}
/**
 * Marks the element as fully created because ids and content arrive here; default_vw keeps its
 * default of false.
 */
public 	ZIPElement(String sys, String sys_vw, String release, String release_vw,
							String subject,String subject_vw,  String lang,	String lang_vw,
							String file_name, Properties ids,  Hashtable content)
	throws Exception
	{
		this.lang = lang;
		this.lang_vw = lang_vw;
		this.release = release;
		this.release_vw = release_vw;
		this.subject = subject;
		this.subject_vw = subject_vw;
		this.sys = sys;
		this.sys_vw=sys_vw;
		this.file_name = file_name;
		this.ids = ids;
		this.content = content;
		this.full_created=true;
	}

public boolean isFullCreated(){
	return this.full_created;
}
	public void setIDS(Properties ids){
		this.ids=ids;
		return;
	}
	public void setContent(Hashtable cont){
		this.content=cont;
		return;
	}
	/**
	 * Only sets the flag; it does not check that ids or content were given.
	 */
	public void setFullCreated(){
		this.full_created=true;
		return;
	}
	public void setSystem(String value)
	{
		sys = value;
	}
	public void setSystemVw(String value)
	{
		sys_vw = value;
	}
	public void setSubject(String value)
	{
		subject = value;
	}
	public void setSubjectVw(String value)
	{
		subject_vw = value;
	}
	public void setRelease(String value)
	{
		release = value;
	}
	public void setReleaseVw(String value)
	{
		release_vw = value;
	}
	public void setLanguage(String value)
	{
		lang = value;
	}
	public void setLanguageVw(String value)
	{
		lang_vw = value;
	}
	public void setFIle(String value)
	{
		file_name = value;
	}

	public String getSystem(){
	   return this.sys;
	}
	public String getSystemVW(){
	   return this.sys_vw;
	}
	public String getSubject(){
		return this.subject;
	}
   public String getSubjectVW(){
   	return this.subject_vw;
   }
public String getLanguage(){
	return this.lang;
}
public String getLanguageVW(){
	return this.lang_vw;
}
public String getRelease(){
	return this.release;
}
public String getReleaseVW(){
	return this.release_vw;
}
public String getFilePath(){
	return this.file_name;
}
/**
 * Only the stored value is lowercased, so the argument must already be lowercase: a stored "EN"
 * matches "en" but not "EN".
 */
public boolean isLanguage(String lan){
	if(lang.toLowerCase().equals(lan))
		return true;
	return false;
}
public boolean isDefault(){
	return this.default_vw;
}

public boolean isRelease(String rel){
	if(release.toLowerCase().equals(rel))
		return true;
	return false;
}

public boolean isSubject(String subj){
	if(subject.toLowerCase().equals(subj))
		return true;
	return false;
}

public boolean isSystem(String syst){
	if(sys.toLowerCase().equals(syst))
		return true;
	return false;
}
	private String getFileName(String id)
	{
		// Example: a property value "intro.htm,Start" yields "intro.htm"; an unknown ID, or a
		// value with no comma, yields null.
		String str = ids.getProperty(id);
		if (str == null)
			return null;
		int index = str.indexOf(',');
		if (index < 0)
			return null;
		return str.substring(0, index);
	}
	public byte[] getFileWithID(String file_id){
		String name=getFileName(file_id);
		// An unresolved ID returns null before the zip is opened.
		if(name==null)
			return null;
		byte[] buf=null;
		try
		{
			// The zip is opened again on every call and is closed in the finally block, even when
			// reading fails.
			ZipFile zf = new ZipFile(file_name);
			try {
			// The entry comes from the content map, not from the zip itself, so a name that is
			// missing from content leaves buf null.
			ZipEntry zentry = (ZipEntry)content.get(name);
			if (zentry != null){
				InputStream in = zf.getInputStream(zentry);
				int nLength = (int)zentry.getSize();
				buf = new byte[nLength];
				int nRead = 0, nCount = 0;
				// read may return fewer bytes than asked for, so nCount moves forward and nLength
				// shrinks until it reaches zero or the stream ends; for example, a 1000-byte entry
				// read as 600 and then 400 fills the buffer in two passes.
				for( ; nLength > 0 && (nRead = in.read(buf, nCount, nLength)) != -1;
											 nCount += nRead, nLength -= nRead);
				in.close();
			}
			} finally {
				zf.close();
			}
		return buf;
		}
		catch (IOException ex)
		{
			// An I/O failure gives the same null result as a missing entry.
			return null;
		}
	}
	/**
	 * Works like getFileWithID but takes the entry name directly instead of resolving an ID.
	 */
	public byte[] getFileWithName(String name){
		byte[] buf=null;
		try
		{
			ZipFile zf = new ZipFile(file_name);
			try {
			ZipEntry zentry = (ZipEntry)content.get(name);
			if (zentry != null){
				InputStream in = zf.getInputStream(zentry);
				int nLength = (int)zentry.getSize();
				buf = new byte[nLength];
				int nRead = 0, nCount = 0;
				for( ; nLength > 0 && (nRead = in.read(buf, nCount, nLength)) != -1;
											 nCount += nRead, nLength -= nRead);
				in.close();
			}
			} finally {
				zf.close();
			}
		return buf;
		}
		catch (IOException ex)
		{
			return null;
		}
	}


public String toString(){
	return (new String("System="+sys +
				            " RELEASE="+release +
				            " SUBJECT="+subject +
				            " LANGUAGE="+lang +
				            " ZIP_FILE_NAME="+file_name));
}

/**
 * Builds one table row with the display values in the cells; when linked is set, the subject cell
 * is wrapped in a link built from the raw values, e.g. ext "/help/" with system s, release r,
 * subject t and language l gives "/help/s/r/t/l/ID_INDEX".
 */
public String toHTML(boolean linked,String ext){
	StringBuffer file_=new StringBuffer();

	if(linked){
		file_.append("<A HREF=\"");
		file_.append(ext+sys+"/");
		file_.append(release+"/");
		file_.append(subject+"/");
		file_.append(lang+"/ID_INDEX\">");
	}
	return new String("<TR>\n<TD NOWRAP WIDTH=\"12%\">"+sys_vw+"</TD>\n"+
									  "<TD NOWRAP WIDTH=\"7%\">"+release_vw+"</TD>\n"+
									  "<TD NOWRAP WIDTH=\"29%\">"+file_+subject_vw+(linked ? "</A>" : "")+"</TD>\n"+
									  "<TD NOWRAP>"+lang_vw+"</TD>\n"+
									  "</TR>");
	}
/**
 * Gives the same path as toHTML's link when linked is set, and the zip file path when it is not.
 */
public String getHTMLLink(boolean linked,String ext){
	StringBuffer file_=new StringBuffer();

	if(linked){
		file_.append(ext+sys+"/");
		file_.append(release+"/");
		file_.append(subject+"/");
		file_.append(lang+"/ID_INDEX");
	}
	else{
		file_=new StringBuffer(file_name);
	}
	return(file_.toString());
	}
/**
 * When linked, gives a quoted, dash-joined string with a trailing comma; unlike the link paths it
 * uses subject_vw. When unlinked, it gives 'notdefined' in single quotes with no comma.
 */
public String getHTMLIDs(boolean linked,String ext){
	StringBuffer file_=new StringBuffer();

	if(linked){
		file_.append("\""+ext+sys+"-");
		file_.append(release+"-");
		file_.append(subject_vw+"-");
		file_.append(lang+"\",");
	}
	else{
		file_.append("'notdefined'");
	}
	return(file_.toString());
	}

}
