/*
 * Builds a text index of help ZIP archives under a root directory and then reads it back as a
 * check. createIndexTable opens the UTF-8 index file and an optional log file, then traverse walks
 * the directory tree recursively. Each .zip holding both properties.ini and table.ids has
 * properties.ini loaded by the class's own UTF-8 loader, and generate_index_tab_entry writes one
 * "@"-headed block per entry. parseIndexTable reads such a file and stores one ZIPElement per
 * complete block in full_zip_element. out_file and helplog are shared, so generation only works
 * while createIndexTable has them open.
 */
package se.elnolia.sea.helpsys;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class IndexTable {
	// CONSTANTS
	public static final String ZIP_PROPERTYS_FILE = "properties.ini";
	public static final String HELP_IDSTABLE_FILE = "table.ids";
	public static final String HELP_LOG_FILE = "helplog.txt";

	public static final String LANGUAGE_KEY = "LANGUAGE";
	public static final String RELEASE_KEY = "RELEASE";
	public static final String SUBJECT_KEY = "SUBJECT";
	public static final String SYSTEM_KEY = "SYSTEM";

	public static final String DEFAULT_KEY = "DEFAULT";

	public static final String LANGUAGEV_KEY = "LANGUAGEV";
	public static final String RELEASEV_KEY = "RELEASEV";
	public static final String SUBJECTV_KEY = "SUBJECTV";
	public static final String SYSTEMV_KEY = "SYSTEMV";


	// PRIVATE VARIABLES
	// all available ZIP elements
	private Hashtable full_zip_element = new Hashtable();

	/**
	 * Opened and closed by createIndexTable; generate_index_tab_entry writes to it without a null
	 * check.
	 */
	private BufferedWriter out_file;
	/**
	 * Stays null if the log file cannot be opened, and writes to it are then skipped.
	 */
	private BufferedWriter helplog;


	// Reads properties from a UTF-8 encoded stream into the given Properties
	public synchronized void load(InputStream inStream, Properties props) throws IOException
	{
	    // Follows the Properties line format, but decodes UTF-8, where
	    // Properties.load(InputStream) reads ISO 8859-1. The stream is left open for the caller to
	    // close.
	    BufferedReader in = new BufferedReader(new InputStreamReader(inStream, "UTF8"));
		String line;
		while ((line = in.readLine()) != null)
		{
			if (line.length() > 0)
			{
				char firstChar = line.charAt(0);
				// Only a # or ! in the very first column makes a comment; " #x" is parsed as a
				// key.
				if ((firstChar != '#') && (firstChar != '!'))
				{
					// Drops the trailing backslash, strips leading whitespace from the next line
					// and joins them, so "a=b\" followed by "   c" gives "a=bc". At end of input
					// an empty line is joined.
					while (continueLine(line))
					{
						String nextLine = in.readLine();
						if (nextLine == null)
							nextLine = new String("");
						String loppedLine = line.substring(0, line.length()-1);
						// Advance beyond whitespace on new line
						int startIndex = 0;
						for(startIndex=0;
							startIndex<nextLine.length(); startIndex++)
							if (" \t\r\n\f".indexOf(nextLine.charAt(startIndex)) == -1)
								break;
						nextLine = nextLine.substring(startIndex, nextLine.length());
						line = new String(loppedLine+nextLine);
					}

					// Find start of key

					int len = line.length();
					int keyStart;
					for(keyStart=0; keyStart<len; keyStart++)
						if(" \t\r\n\f".indexOf(line.charAt(keyStart)) == -1)
							break;

					// Blank lines are ignored
					if(keyStart == len) continue;

					// Find separation between key and value
					int separatorIndex;
					// A backslash skips the following character, so "a\=b=c" splits after "a\=b",
					// and loadConvert then turns that key into "a=b".
					for(separatorIndex=keyStart; separatorIndex<len; separatorIndex++)
					{
						char currentChar = line.charAt(separatorIndex);
						if (currentChar == '\\') separatorIndex++;
						else if("=: \t\r\n\f".indexOf(currentChar) != -1) break;
					}

					// Skip over whitespace after key if any
					int valueIndex;
					// Whitespace, then at most one '=' or ':', then more whitespace is skipped, so
					// "key = value", "key:value" and "key value" all give key "key", value
					// "value".
					for (valueIndex=separatorIndex; valueIndex<len; valueIndex++)
						if (" \t\r\n\f".indexOf(line.charAt(valueIndex)) == -1) break;

					// Skip over one non whitespace key value separators if any
					if (valueIndex < len)
						if ("=:".indexOf(line.charAt(valueIndex)) != -1)
							valueIndex++;

					// Skip over white space after other separators if any
					while (valueIndex < len)
					{
						if (" \t\r\n\f".indexOf(line.charAt(valueIndex)) == -1) break;
						valueIndex++;
					}

					String key = line.substring(keyStart, separatorIndex);
					// A line holding only a key gets the empty string as its value.
					String value = (separatorIndex < len) ? line.substring(valueIndex, len) : "";

					// Convert then store key and value
					key = loadConvert(key);
					value = loadConvert(value);
					// A repeated key replaces the earlier value.
					props.put(key, value);
				}
			}
		}
	}

	 /*
	  * Returns true if the given line is a line that must be appended to the next line
	  */
	private boolean continueLine (String line)
	{
		// Counts trailing backslashes. An odd count means the last one escapes the line end, while
		// "a\\" (two) is a literal backslash and does not continue.
		int slashCount = 0;
		int index = line.length() - 1;
		while((index >= 0) && (line.charAt(index--) == '\\'))
			slashCount++;
		return (slashCount % 2 == 1);
	}

	/*
	 *  Converts encoded &#92;uxxxx to unicode chars
	 *  and changes special saved chars to their original forms
	 */
	private String loadConvert (String theString)
	{
		char aChar;
		int len = theString.length();
		StringBuffer outBuffer = new StringBuffer(len);

		for(int x=0; x<len; )
		{
			aChar = theString.charAt(x++);
			if (aChar == '\\')
			{
				aChar = theString.charAt(x++);
				if(aChar == 'u')
				{
					// Read the xxxx
					int value=0;
					for (int i=0; i<4; i++)
					{
						aChar = theString.charAt(x++);
						switch (aChar)
						{
						  case '0': case '1': case '2': case '3': case '4':
						  case '5': case '6': case '7': case '8': case '9':
							 value = (value << 4) + aChar - '0';
							 break;
						  case 'a': case 'b': case 'c':
						  case 'd': case 'e': case 'f':
							 value = (value << 4) + 10 + aChar - 'a';
							 break;
						  case 'A': case 'B': case 'C':
						  case 'D': case 'E': case 'F':
							 value = (value << 4) + 10 + aChar - 'A';
							 break;
						  default:
								throw new IllegalArgumentException("Malformed \\uxxxx encoding.");
				 		}
					}
					outBuffer.append((char)value);
				}
				else
				{
					// Any escaped character other than t, r, n or f is kept as itself, so "\:"
					// gives ":" and "\\" gives "\".
					if (aChar == 't') aChar = '\t';
					else if (aChar == 'r') aChar = '\r';
					else if (aChar == 'n') aChar = '\n';
					else if (aChar == 'f') aChar = '\f';
					outBuffer.append(aChar);
				}
			}
			else
				outBuffer.append(aChar);
		}
		return outBuffer.toString();
	}



	/**
	 * help_root is ignored; each method gets its paths as arguments.
	 */
	public IndexTable(String help_root) throws Exception
	{
	}

	/**
	 * Returns the live table this instance fills, so it is empty until parseIndexTable has run.
	 */
	public Hashtable getAllZipElements()
	{
		return full_zip_element;
	}


	/**
	 * path must name the same directory as f, since it is used to build the file names handed to
	 * ZipFile and written to the index. Directory entries are handled in f.list() order.
	 */
	public void traverse(File f, String path)
	{
	  if (!f.isDirectory())
	  {
		return;
	  }
	  String[] s = f.list();
	  for (int i=0;i<s.length;i++)
	  {
		File newObj = new File(f, s[i]);
		if (!newObj.isDirectory()) // This is a file
		{
				String zip_file = path + "/" + s[i];
				// The extension test ignores case, so ".ZIP" also matches.
				if (zip_file.toLowerCase().endsWith(".zip"))
				{
					// This is a zip file
					String fileName = path + "/" + s[i];

					// An archive that cannot be opened is skipped silently.
					Hashtable contents = getZIPTableOfContent(fileName);
					if (contents == null)
					{
						continue;
					}

					// get properties
					Properties zip_properties = getInitFile(fileName, contents, ZIP_PROPERTYS_FILE);

					// get table.ids file
					Properties tableIds = getInitFile(fileName, contents, HELP_IDSTABLE_FILE);

					// check all files
					if ((zip_properties != null) && (tableIds != null))
					  {
						// Without ENTRIES, one entry is written from unsuffixed keys such as
						// SYSTEM. ENTRIES=2 writes two entries, read from SYSTEM1… and SYSTEM2….
						// Zero or a negative count writes none. A non-numeric value prints an
						// error and writes one entry with suffix "1". The index passed on is the
						// position within this directory, not a running count.
						String entriesValue = zip_properties.getProperty("ENTRIES");
						int entryCount = 0;

						if(entriesValue == null)
							{
								entryCount = 0;
								generate_index_tab_entry(i, zip_file, zip_properties, "");
							}
						else
							{
								try
							{
							entryCount = Integer.parseInt(entriesValue);
							for (int entry = 1; entry <= entryCount; entry++)
							{
								generate_index_tab_entry(i, zip_file, zip_properties, String.valueOf(entry));
							}
							}
								catch (NumberFormatException ex)
							{
								System.out.println("ERROR: 'ENTRIES' VALUE NOT VALID !!!");
								entryCount = 1;
								generate_index_tab_entry(i, zip_file, zip_properties, "1");
							}
							}
					}
				}
		}
		else
		{
		  // Recursion extends path by the subdirectory name, so nested archives are written as
		  // root/sub/x.zip.
		  traverse(newObj, path + "/" + s[i]);
		}
	  }
	}


	/**
	 * Get the ZIP table of contents
	 */
	public static Hashtable getZIPTableOfContent(String zipFile)
	{
		// Maps each entry name to its ZipEntry and closes the archive; getInitFile reopens it to
		// read an entry. An IOException, including ZipException for a broken archive, gives null.
		Hashtable items = new Hashtable();
		try
		{
			ZipFile zf = new ZipFile(zipFile);
			for (Enumeration entries = zf.entries(); entries.hasMoreElements();)
			{
				ZipEntry zentry = (ZipEntry)entries.nextElement();
				items.put(zentry.getName(), zentry);
			}
			zf.close();

			return items;
		}
		catch(IOException e)
		{
			return null;
		}
	}

	/**
	 * Helper function to load a properties file from a zip file
	 */
	public Properties getInitFile(String zipFile, Hashtable items, String name)
	{
		byte[] buf = null;
		ZipFile zf = null;

		try
		{
			zf = new ZipFile(zipFile);
			// The lookup uses the exact entry name, so the file must sit at the archive root with
			// exactly that name and case.
			ZipEntry zentry = (ZipEntry)items.get(name);
			if (zentry == null)
			{
				return null; // File not found
			}

			InputStream stream = zf.getInputStream(zentry);
			Properties props = new Properties();
			// Any parse failure other than IOException passes to the caller; the finally block
			// still closes the archive, including after the early null return.
			this.load(stream, props);
			stream.close();
			return props;
		}
		catch (IOException ex)
		{
			return null;
		}
		finally
		{
			if (zf != null)
			{
				try { zf.close(); } catch (IOException e) { }
			}
		}
	}


	// Parse index file back to elements
	public boolean parseIndexTable(String file_name, String str_root) throws Exception
	{
		 // Each block starts at a line whose first token begins with "@", which clears all
		 // collected values. FILE takes the whole text after the first '=', trimmed, while SYSTEM,
		 // SUBJECT, RELEASE and LANGUAGE take only the next token. A second FILE, SYSTEM, SUBJECT,
		 // RELEASE or LANGUAGE in one block makes the method return false. A repeated _VW or
		 // DEFAULT line is ignored, and the first one is kept.
		 BufferedReader reader = null;
		 try
		 {
		   // open the stream of the index file
		   reader = new BufferedReader(new InputStreamReader(new FileInputStream(str_root + "/" + file_name), "UTF8"));

		   String str_line;		  // one string line of the file
		   StringTokenizer st;	  // string tokenizer for string processing
		   String token = "";            // one token of the StringTokenizer
		   boolean bSystem = false;
		   boolean bSubject = false;
		   boolean bRelease = false;
		   boolean bLanguage = false;
		   boolean bFile = false;

		   boolean bSystemVw = false;
		   boolean bSubjectVw = false;
		   boolean bReleaseVw = false;
		   boolean bLanguageVw = false;

		   boolean bDefault = false;

		   String strSystem="";
		   String strSubject="";
		   String strRelease="";
		   String strLanguage="";
		   String strFile="";
		   String strSystemVw="";
		   String strSubjectVw="";
		   String strDefault="";
		   String strReleaseVw="";
		   String strLanguageVw="";
		   String strFileVw="";

		   // read all element blocks
		   while ((str_line = reader.readLine()) != null)
		   {
			 // Space, comma and '=' are all delimiters, so "LANGUAGE= de" and "LANGUAGE=de" both
			 // yield the tokens LANGUAGE and de.
			 st = new StringTokenizer(str_line, " ,=\r\n\t");
			 if (st.hasMoreTokens() == true)  // check if there are any tokens
			 {
			   token = st.nextToken();        // take the first token
			   if (token.startsWith("@"))
			   {
				   bFile = bSystem = bSubject = bRelease = bLanguage = false;
				   bSystemVw = bSubjectVw = bReleaseVw = bLanguageVw = false;
				   bDefault = false;
				   strSystem = strSubject = strRelease = strLanguage = strFile = "";
				   strSystemVw = strSubjectVw = strReleaseVw = strLanguageVw = strFileVw = "";
			   }
			   if ((bFile == false) && (token.equals("FILE") == true) && (st.hasMoreTokens() == true))
			   {
					strFile = str_line.substring(str_line.indexOf('=')+1).trim();
					bFile = true;
			   }
			   else if ((bFile == true) && (token.equals("FILE")))
			   {
				   System.out.println("ERROR: Cannot parse " + ZIPContainer.STR_INDEX_TABLE_FILE + " file!");
				   return false;
			   }
			   if ((bSystem == false) && (token.equals("SYSTEM") == true) && (st.hasMoreTokens() == true))
			   {
			   	    strSystem = st.nextToken().trim();
			   	    bSystem = true;
			   }
			   else if ((bSystem == true) && (token.equals("SYSTEM")))
			   {
				   System.out.println("ERROR: Cannot parse " + ZIPContainer.STR_INDEX_TABLE_FILE + " file!");
				   return false;
			   }
			   if ((bSubject == false) && (token.equals("SUBJECT") == true) && (st.hasMoreTokens() == true))
			   {
				    strSubject = st.nextToken().trim();
				    bSubject = true;
			   }
			   else if ((bSubject == true) && (token.equals("SUBJECT")))
			   {
				   System.out.println("ERROR: Cannot parse " + ZIPContainer.STR_INDEX_TABLE_FILE + " file!");
				   return false;
			   }
			   if ((bRelease == false) && (token.equals("RELEASE") == true) && (st.hasMoreTokens() == true))
			   {
			        strRelease = st.nextToken().trim();
					bRelease = true;
			   }
			   else if ((bRelease == true) && (token.equals("RELEASE")))
			   {
				   System.out.println("ERROR: Cannot parse " + ZIPContainer.STR_INDEX_TABLE_FILE + " file!");
				   return false;
			   }
			   if ((bLanguage == false) && (token.equals("LANGUAGE") == true) && (st.hasMoreTokens() == true))
			   {
					strLanguage = st.nextToken().trim();
					bLanguage = true;
			   }
			   else if ((bLanguage == true) && (token.equals("LANGUAGE")))
			   {
				   System.out.println("ERROR: Cannot parse " + ZIPContainer.STR_INDEX_TABLE_FILE + " file!");
				   return false;
			   }

			   if (bSystemVw == false)
			   {
				   if ((token.equals("SYSTEM_VW") == true) && (st.hasMoreTokens() == true))
				   {
						while (st.hasMoreTokens() == true)
						{
							// All remaining tokens are joined with single spaces, so
							// "SYSTEM_VW=Help, main" gives "Help main".
							strSystemVw = (strSystemVw+" "+st.nextToken()).trim();
						}
						bSystemVw = true;
				   }
			   }
			   if (bSubjectVw == false)
			   {
				   if ((token.equals("SUBJECT_VW") == true) && (st.hasMoreTokens() == true))
				   {
						while (st.hasMoreTokens() == true)
						{
							// The other _VW keys join their words with single spaces, while
							// SUBJECT_VW adds one trailing space. For example
							// "SUBJECT_VW=User Guide" gives "User Guide ".
							strSubjectVw = strSubjectVw + st.nextToken() + " ";
						}
						bSubjectVw = true;
				   }
			   }
			   if (bReleaseVw == false)
			   {
				   if ((token.equals("RELEASE_VW") == true) && (st.hasMoreTokens() == true))
				   {
						while (st.hasMoreTokens() == true)
						{
							strReleaseVw = (strReleaseVw+" "+st.nextToken()).trim();
						}
						bReleaseVw = true;
				   }
			   }
			   if (bLanguageVw == false)
			   {
				   if ((token.equals("LANGUAGE_VW") == true) && (st.hasMoreTokens() == true))
				   {
						while (st.hasMoreTokens() == true)
						{
							strLanguageVw = (strLanguageVw+" "+st.nextToken()).trim();
						}
						bLanguageVw = true;
				   }
			   }

			   if (bDefault == false)
			   {
				   if ((token.equals(DEFAULT_KEY) == true) && (st.hasMoreTokens() == true))
				   {
				   	    strDefault = st.nextToken().trim();
				   	    bDefault = true;
				   }
			   }


			   // The check runs after every line, so once a block is complete each further line of
			   // it puts a new element under the same key. The last one stays, with the DEFAULT
			   // flag as seen up to that line.
			   if ((strSystem.equals("") == false) && (strSubject.equals("") == false) && (strRelease.equals("") == false) && (strLanguage.equals("") == false) && (strFile.equals("") == false) && bSystemVw && bSubjectVw && bReleaseVw && bLanguageVw)
			   {
				   // create a new ZIPelement
				   ZIPElement elem = new ZIPElement(strSystem,strSystemVw,strRelease,strReleaseVw,strSubject,strSubjectVw,strLanguage,strLanguageVw,strFile,bDefault);
				   // For example SYSTEM=HS, RELEASE=3, SUBJECT=UG and LANGUAGE=en give the key
				   // "HS3UGen".
				   String ht_key = strSystem + strRelease + strSubject + strLanguage;
					full_zip_element.put(ht_key, elem);
			   }
			 }
		   }
		   reader.close(); // close the files
		 } // try
		 catch (IOException io_ex) {
		   // A missing index file is a FileNotFoundException and also returns false here.
		   return false;
		 } // catch
		 finally {
		   if (reader != null)
		     try { reader.close(); } catch (IOException close_ex) { }
		 }

		 return true;
	} // parseIndexTable


	/**
	 * The log is opened on a best-effort basis with FileWriter's default charset, while the index
	 * is written as UTF-8. The finally block closes both, flushing their buffers, even when
	 * traverse throws.
	 */
	public void createIndexTable(String file_name, String str_root) throws Exception {
	 try {
	   System.out.println("INDEX TABLE FILE:" + str_root + "/" + file_name);
	   System.out.println("HELP LOG FILE   :" + str_root + "/" + HELP_LOG_FILE);
	   try
		{
	   	  helplog = new BufferedWriter(new FileWriter(str_root + "/" + HELP_LOG_FILE));
		}
	   catch (Exception ex1)
		{
		}
	    out_file = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(str_root + "/" + file_name), "UTF8"));
	    // The index file lies under the scanned root, but it is only read back as an archive if
	    // its name ends in .zip.
	    traverse(new File(str_root), str_root);
	 } // try
	 catch (Exception ex) {
	  throw ex;
	 } // catch
	 finally {
	  if (out_file != null) out_file.close();
	  if (helplog != null) helplog.close();
	 }
	} // createIndexTable


	/**
	 * Uses fixed paths relative to the working directory. The parse result is ignored, and
	 * exceptions are only printed.
	 */
	public static void doIt()
	{
		try
		{
			String hpath = "resources/help";
			String hfile = "IndexTable.txt";
			String str_root = hpath;
			String file_name = hfile;

			IndexTable cont = new IndexTable(str_root);
			cont.createIndexTable(file_name, str_root);

			System.out.println("------------------------ PARSING - CHECK ------------------------");

			cont.parseIndexTable(file_name, str_root);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Reads nine keys, each with the suffix ext. An empty or missing name becomes "ERROR" and an
	 * empty or missing _VW value becomes "EMPTY", and each one is logged. A missing LANGUAGEV2,
	 * for instance, is logged as "LANGUAGE_VW2: NOT DEFINED!".
	 */
	private void generate_index_tab_entry(int index, String zip_file, Properties zip_properties, String ext)
	{

		String syst 		= zip_properties.getProperty(SYSTEM_KEY + ext);
		String subject 		= zip_properties.getProperty(SUBJECT_KEY + ext);
		String release  	= zip_properties.getProperty(RELEASE_KEY + ext);
		String lang     	= zip_properties.getProperty(LANGUAGE_KEY + ext);

		String language_vw  	= zip_properties.getProperty(LANGUAGEV_KEY + ext);
		String release_vw	= zip_properties.getProperty(RELEASEV_KEY + ext);
		String subject_vw	= zip_properties.getProperty(SUBJECTV_KEY + ext);
		String sys_vw		= zip_properties.getProperty(SYSTEMV_KEY + ext);

		String default_vw	= zip_properties.getProperty(DEFAULT_KEY + ext);

		StringBuffer help_log_str = new StringBuffer();

		if ((syst == null) || (syst.equals("")))
		{
			syst = "ERROR";
			help_log_str.append(SYSTEM_KEY + ext + ": NOT DEFINED!\r\n");
		}
		if ((subject == null) || (subject.equals("")))
		{
			subject = "ERROR";
			System.out.println(SUBJECT_KEY + ext + ": NOT DEFINED!");
			help_log_str.append(SUBJECT_KEY + ext + ": NOT DEFINED!\r\n");
		}
		if ((release == null) || (release.equals("")))
		{
			release = "ERROR";
			help_log_str.append(RELEASE_KEY + ext + ": NOT DEFINED!\r\n");
		}
		if ((lang == null) || (lang.equals("")))
		{
			lang = "ERROR";
			help_log_str.append(LANGUAGE_KEY + ext + ": NOT DEFINED!\r\n");
		}

		if ((language_vw == null) || (language_vw.equals("")))
		{
			language_vw = "EMPTY";
			help_log_str.append(LANGUAGE_KEY + "_VW" + ext + ": NOT DEFINED!\r\n");
		}
		if ((release_vw == null) || (release_vw.equals("")))
		{
			release_vw = "EMPTY";
			help_log_str.append(RELEASE_KEY + "_VW" + ext + ": NOT DEFINED!\r\n");
		}
		if ((subject_vw == null) || (subject_vw.equals("")))
		{
			subject_vw = "EMPTY";
			help_log_str.append(SUBJECT_KEY + "_VW" + ext + ": NOT DEFINED!\r\n");
		}
		if ((sys_vw == null) || (sys_vw.equals("")))
		{
			sys_vw = "EMPTY";
			help_log_str.append(SYSTEM_KEY + "_VW" + ext + ": NOT DEFINED!\r\n");
		}

		StringBuffer sb = new StringBuffer();
		sb.append("@\r\n");
		sb.append("FILE=" + zip_file + "\r\n");

		// DEFAULT is written as found, even when empty, and comes before the name lines so that
		// parseIndexTable sees it first.
		if (default_vw != null)
				sb.append(DEFAULT_KEY + "=" + default_vw + "\r\n");

		// Keys are written without the suffix because parseIndexTable only recognises the plain
		// names. Entry 2 reads SYSTEM2 but writes SYSTEM=….
		ext = ""; // reset !!!

		sb.append(SYSTEM_KEY + ext + "=" + syst + "\r\n");
		sb.append(SUBJECT_KEY + ext + "=" + subject + "\r\n");
		sb.append(RELEASE_KEY + ext + "=" + release + "\r\n");
		// The space after "=" does no harm, since the parser's tokenizer drops it.
		sb.append(LANGUAGE_KEY + ext + "= " + lang + "\r\n");
		sb.append(SYSTEM_KEY + "_VW" + ext + "=" + sys_vw + "\r\n");
		sb.append(SUBJECT_KEY + "_VW" + ext + "=" + subject_vw + "\r\n");
		sb.append(RELEASE_KEY + "_VW" + ext + "=" + release_vw + "\r\n");
		sb.append(LANGUAGE_KEY + "_VW" + ext + "= " + language_vw + "\r\n");

		sb.append("\r\n");

		System.out.println(index + zip_file);
		System.out.println(help_log_str);

		try
		{
			if (helplog != null)
			{
				helplog.write(index + ". "+ zip_file + "\r\n");
				helplog.write(help_log_str.toString());
			}
			// Each block ends with two blank lines. A write failure becomes a RuntimeException,
			// which ends traverse and createIndexTable.
			out_file.write(sb.toString() + "\r\n");
		}
		catch (IOException ioex)
		{
			System.out.println("ERROR = ???");
			throw new RuntimeException("Cannot write index entry for "+zip_file, ioex);
		}
	}

	/**
	 * An optional first argument replaces the root directory and a second replaces the index file
	 * name; the parse result is ignored.
	 */
	public static void main(String[] args)
	{
		try
		{
			String hpath = "resources/help";
			String hfile = "IndexTable.txt";

			if (args != null)
			{
				if (args.length > 0)
					hpath = args[0];
				if (args.length > 1)
					hfile = args[1];
			}

			String str_root = hpath;
			String file_name = hfile;

			IndexTable cont = new IndexTable(str_root);
			cont.createIndexTable(file_name, str_root);

			System.out.println("------------------------ PARSING - CHECK ------------------------");

			cont.parseIndexTable(file_name, str_root);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}


} // class IndexTable
