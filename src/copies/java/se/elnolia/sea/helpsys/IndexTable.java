/*
 * Builds a text index of help ZIP archives found under a root folder, then reads that index back
 * into ZIPElement objects. createIndexTable opens a UTF-8 index file and a log file in the shared
 * fields out_file and helplog, then traverse walks the folder tree recursively. For each .zip
 * holding both properties.ini and table.ids at its top level, the properties are loaded with the
 * local UTF-8 parser load/loadConvert, and generate_index_tab_entry writes one "@" block per
 * entry. parseIndexTable later reads those blocks, rejects repeated identifying keys, and stores
 * complete ones in full_zip_element, which getAllZipElements exposes. main and doIt run both steps
 * in that order.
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

/**
 * This class parse all ZIP element, and generates inex table file. 
 * 
 */


public class IndexTable {
	/**
	 * Matched against ZIP entry names exactly, so it is found only at the top level of an archive,
	 * not inside a folder.
	 */
	public static final String ZIP_PROPERTYS_FILE = "properties.ini";
	/**
	 * An archive is indexed only when this entry also exists at its top level.
	 */
	public static final String HELP_IDSTABLE_FILE = "table.ids";
	public static final String HELP_LOG_FILE = "helplog.txt";

	/**
	 * These four keys and DEFAULT_KEY are read with an entry suffix appended (SYSTEM, SYSTEM1,
	 * SYSTEM2, ...) but always written to the index without one.
	 */
	public static final String LANGUAGE_KEY = "LANGUAGE";
	public static final String RELEASE_KEY = "RELEASE";
	public static final String SUBJECT_KEY = "SUBJECT";
	public static final String SYSTEM_KEY = "SYSTEM";
	public static final String DEFAULT_KEY = "DEFAULT";
	
	/**
	 * Read from properties.ini under these names, but written to and parsed from the index as
	 * SYSTEM_VW, SUBJECT_VW, RELEASE_VW and LANGUAGE_VW.
	 */
	public static final String LANGUAGEV_KEY = "LANGUAGEV";
	public static final String RELEASEV_KEY = "RELEASEV";
	public static final String SUBJECTV_KEY = "SUBJECTV";
	public static final String SYSTEMV_KEY = "SYSTEMV";

	/**
	 * Filled only by parseIndexTable, keyed by system, release, subject and language concatenated;
	 * it is never cleared, so repeated parses add to or replace earlier elements.
	 */
	private Hashtable full_zip_element = new Hashtable(); //it's a hashtable including the info of all the zip files

	/**
	 * Opened by createIndexTable; generate_index_tab_entry writes to it without a null check, so
	 * traverse must only run while it is open.
	 */
	private BufferedWriter out_file;

	/**
	 * Left unset when the log file cannot be created; generate_index_tab_entry skips logging while
	 * it is null.
	 */
	private BufferedWriter helplog;
	
// 	constructor
	public IndexTable(String help_root) throws Exception {
		
	}

	/**
	 * Returns true when s ends in an odd number of backslashes, meaning the last one escapes the
	 * line break; "a\" counts 1 and continues, while "a\\" counts 2 and does not, since the pair
	 * is an escaped backslash.
	 */
	private boolean continueLine(String s) {
        int i = 0;
        // Counts backslashes backwards from the end, stopping at the first other character or at
        // the start of the string.
        for(int j = s.length() - 1; j >= 0 && s.charAt(j--) == '\\'; i++);
        return i % 2 == 1;
    }

//  create index table file
	public void createIndexTable(String file_name, String str_root) throws Exception {
			// The index file is written as UTF-8, while the log uses the platform default encoding
			// through FileWriter.
			try {
				System.out.println("INDEX TABLE FILE:"+str_root+"/"+file_name);
				System.out.println("HELP LOG FILE   :"+str_root+"/"+HELP_LOG_FILE);
				
				// A log file that cannot be opened is ignored so indexing still runs.
				try{
					helplog = new BufferedWriter(new FileWriter(str_root+"/"+HELP_LOG_FILE));
				} catch (Exception e) {
				    
				}
				
				out_file = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(str_root+"/"+file_name),"UTF8"));
				// str_root is passed as the path string, so every FILE= line records the archive
				// path prefixed by the root, e.g. resources/help/sub/a.zip.
				traverse(new File(str_root),str_root);
			}catch (Exception ex) {
				throw ex;
			} finally {
				// The nested finally closes the log even when closing the index file throws;
				// closing also flushes the buffered entries.
				try {
					if (out_file != null) out_file.close();
				} finally {
					if (helplog != null) helplog.close();
				}
			}
	}
	
	/**
	 * Same two-step run as main with the default root and index name and no argument handling;
	 * exceptions are only printed.
	 */
	public static void doIt(){
		try {
			
			String hpath = "resources/help";
			String hfile = "IndexTable.txt";
			
			String str_root = hpath;
            String file_name = hfile;
		    IndexTable cont = new IndexTable(str_root);
		    //************generate indextable************
		    cont.createIndexTable(file_name, str_root);
			
		    //************parse indextable file**********
			System.out.println("------------------------ PARSING - CHECK ------------------------");
		    cont.parseIndexTable(file_name, str_root);
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	
//	generate one entry in the index table based on its properties.ini file
	private void generate_index_tab_entry(int index, String zip_file,Properties zip_properties, String ext) {
		
		// Each property is read with ext appended, so ext "2" reads SYSTEM2, SUBJECT2, ...,
		// DEFAULT2, while ext "" reads the plain keys.
		String syst, subject, release, lang, language_vw, release_vw, subject_vw, sys_vw, default_vw;
		syst = zip_properties.getProperty(SYSTEM_KEY+ext);
		subject = zip_properties.getProperty(SUBJECT_KEY+ext);
		release = zip_properties.getProperty(RELEASE_KEY+ext);
		lang = zip_properties.getProperty(LANGUAGE_KEY+ext);
		language_vw = zip_properties.getProperty(LANGUAGEV_KEY+ext);
		release_vw = zip_properties.getProperty(RELEASEV_KEY+ext);
		subject_vw = zip_properties.getProperty(SUBJECTV_KEY+ext);
		sys_vw = zip_properties.getProperty(SYSTEMV_KEY+ext);
		default_vw = zip_properties.getProperty(DEFAULT_KEY+ext);
		
		StringBuffer help_log_str = new StringBuffer();
		
		// Missing or empty identifying fields become the literal ERROR and display fields become
		// EMPTY, so the block is still written and later parses as a complete element; each gap is
		// noted for the log.
		if (syst==null || syst.equals("")) {
		    syst = "ERROR";
		    help_log_str.append(SYSTEM_KEY+ext+": NOT DEFINED!\r\n");
		}
		if (subject==null || subject.equals("")) {
		    subject = "ERROR";
		    // Only a missing subject is echoed to the console at once; the other gaps reach the
		    // console through the log text printed below.
		    System.out.println(SUBJECT_KEY+ext+": NOT DEFINED!");
		    help_log_str.append(SUBJECT_KEY+ext+": NOT DEFINED!\r\n");
		}
		if (release==null || release.equals("")) {
		    release = "ERROR";
		    help_log_str.append(RELEASE_KEY+ext+": NOT DEFINED!\r\n");
		}
		if (lang==null || lang.equals("")) {
		    lang = "ERROR";
		    help_log_str.append(LANGUAGE_KEY+ext+": NOT DEFINED!\r\n");
		}
		if (language_vw==null||language_vw.equals("")) {
		    language_vw = "EMPTY";
		    help_log_str.append("LANGUAGE_VW"+ext+": NOT DEFINED!\r\n");
		}
		if (release_vw==null || release_vw.equals("")) {
		    release_vw = "EMPTY";
		    help_log_str.append("RELEASE_VW"+ext+": NOT DEFINED!\r\n");
		}
		if (subject_vw==null || subject_vw.equals("")) {
		    subject_vw = "EMPTY";
		    help_log_str.append("SUBJECT_VW"+ext+": NOT DEFINED!\r\n");
		}
		if (sys_vw==null || sys_vw.equals("")) {
		    sys_vw = "EMPTY";
		    help_log_str.append("SYSTEM_VW"+ext+": NOT DEFINED!\r\n");
		}
		
		// Builds one block: an "@" line that tells parseIndexTable a new element starts, FILE=, an
		// optional DEFAULT=, then the eight fields and a blank line.
		StringBuffer sb = new StringBuffer();
		sb.append("@\r\n");
		sb.append("FILE="+zip_file+"\r\n");
		// DEFAULT= is written whenever the key exists, even with an empty value; parseIndexTable
		// needs a token after '=' before it marks the element as default.
		if (default_vw!=null){
		    sb.append("DEFAULT="+default_vw+"\r\n");
		}
		// Clearing ext makes every written key unsuffixed, the only form parseIndexTable
		// recognizes.
		ext="";
		sb.append(SYSTEM_KEY+ext+"="+syst+"\r\n");
		sb.append(SUBJECT_KEY+ext+"="+subject+"\r\n");
		sb.append(RELEASE_KEY+ext+"="+release+"\r\n");
		// The space after '=' is harmless because parseIndexTable splits on both spaces and '='.
		sb.append(LANGUAGE_KEY+ext+"= "+lang+"\r\n");
		
		sb.append("SYSTEM_VW"+ext+"="+sys_vw+"\r\n");
		sb.append("SUBJECT_VW"+ext+"="+subject_vw+"\r\n");
		sb.append("RELEASE_VW"+ext+"="+release_vw+"\r\n");
		sb.append("LANGUAGE_VW"+ext+"= "+language_vw+"\r\n");
		sb.append("\r\n");
	    
		
		// index is the archive's position in its folder listing, not a running count, so numbers
		// repeat across folders and skip non-ZIP files.
		System.out.println(index+zip_file);
		System.out.println(help_log_str);
		
		try {

			if (helplog != null) {
				helplog.write(index+". "+zip_file+"\r\n");
				helplog.write(help_log_str.toString());
			}
		    // The extra line break leaves two blank lines between blocks; parseIndexTable ignores
		    // lines with no tokens.
		    out_file.write(sb.toString()+"\r\n");
		    
		}catch (IOException e) {
		    System.out.println("ERROR = ???");
		    // A write failure is wrapped unchecked so it escapes traverse and aborts
		    // createIndexTable, whose finally still closes both writers.
		    throw new RuntimeException("Cannot write index entry for "+zip_file, e);
		}
	}
	
	/**
	 * Returns the live table itself, which stays empty until parseIndexTable has run.
	 */
	public Hashtable getAllZipElements() {
		return full_zip_element;
	}
	
	//get one file inside zip file
	public Properties getInitFile(String zipFile, Hashtable items, String name) {
		byte[] buf = null;
		try {
			// The archive is reopened for each lookup; items must map names of this same archive,
			// as built by getZIPTableOfContent.
			ZipFile zf = new ZipFile(zipFile);
			try {
			ZipEntry zentry = (ZipEntry) items.get(name);
			// A missing entry gives null, and so does any IOException, including one from opening
			// the archive; callers treat both as absent.
			if (zentry != null) {
				InputStream in = zf.getInputStream(zentry);
				try {
					Properties p = new Properties();
					load(in, p);
					return p;
				} finally {
					in.close();
				}
			} else {
				return null;
			}
			} finally {
				// Inner and outer finally blocks close the entry stream and the archive on every
				// return path.
				zf.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
	
		//get tableofcontent in zip file
	public static Hashtable getZIPTableOfContent(String zipFile) {
		// Maps each entry's full path name to its ZipEntry; folder paths stay in the name, so
		// "doc/properties.ini" is not found under "properties.ini".
		Hashtable items = new Hashtable();
		try {
			ZipFile zf = new ZipFile(zipFile);
			try {
			for (Enumeration entries = zf.entries(); entries.hasMoreElements();) {
				ZipEntry zentry = (ZipEntry) entries.nextElement();
				items.put(zentry.getName(), zentry);
			}
			} finally {
				zf.close();
			}
				return items;
			} catch (IOException e) {
				// A file that cannot be opened as a ZIP gives null, which makes traverse skip it.
				return null;
			}
	}//getZIPTableOfContent	
	
	//converts properties to the "HashTable" style
		public synchronized void load(InputStream in, Properties p) throws IOException {
	        // Reads UTF-8, whereas Properties.load on a stream reads ISO-8859-1; the reader is not
	        // closed here, getInitFile closes the underlying stream.
	        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF8"));
	        // The outer loop never reaches its own condition: every path either returns at end of
	        // input or continues the inner loop.
	        do
	        {           
	            String s;
	            do
	            {
	                s = reader.readLine();
	                if(s == null)
	                {
	                    return;
	                }
	                if(s.length() <= 0)
	                {
	                    continue;
	                }
	                char c = s.charAt(0);
	                // Only a '#' or '!' in the very first column marks a comment, and comment
	                // lines are never joined with following lines; after leading whitespace these
	                // characters start a key.
	                if(c != '#' && c != '!')
	                {
	                    String prefix;
	                    String continuation;
	                    // join lines ending in an odd number of backslashes with the next line
	                    for(; continueLine(s); s = new String(new StringBuffer(String.valueOf(prefix)).append(continuation).toString()))
	                    {
	                        // At end of input the continuation is empty, so a final trailing
	                        // backslash is simply dropped.
	                        continuation = reader.readLine();
	                        if(continuation == null)
	                        {
	                            continuation = new String("");
	                        }
	                        // Removes the escaping backslash and strips the next line's leading
	                        // whitespace before joining, so "A=one \" followed by "   two" gives
	                        // "A=one two".
	                        prefix = s.substring(0, s.length() - 1);
	                        int k = 0;
	                        for(k = 0; k < continuation.length() && " \t\r\n\f".indexOf(continuation.charAt(k)) != -1; k++);
	                        continuation = continuation.substring(k, continuation.length());
	                    }

	                    int end = s.length();
	                    int start;
	                    // Skips leading whitespace; a line of only whitespace is ignored.
	                    for(start = 0; start < end && " \t\r\n\f".indexOf(s.charAt(start)) != -1; start++);
	                    if(start == end)
	                    {
	                        continue;
	                    }
	                    int sep;
	                    // The key ends at the first unescaped '=', ':' or whitespace; a backslash
	                    // skips the character after it, so "a\=b=c" yields key "a\=b", later
	                    // converted to "a=b", and value "c".
	                    for(sep = start; sep < end; sep++)
	                    {
	                        char ch = s.charAt(sep);
	                        if(ch == '\\')
	                        {
	                            sep++;
	                        } else if("=: \t\r\n\f".indexOf(ch) != -1)
	                        {
	                            break;
	                        }
	                    }

	                    int valueStart;
	                    // Skips whitespace, then at most one '=' or ':', then whitespace again, so
	                    // "SYSTEM = Foo" and "SYSTEM:Foo" both give "Foo"; trailing whitespace in
	                    // the value is kept.
	                    for(valueStart = sep; valueStart < end && " \t\r\n\f".indexOf(s.charAt(valueStart)) != -1; valueStart++);
	                    if(valueStart < end && "=:".indexOf(s.charAt(valueStart)) != -1)
	                    {
	                        valueStart++;
	                    }
	                    for(; valueStart < end && " \t\r\n\f".indexOf(s.charAt(valueStart)) != -1; valueStart++);
	                    String key = s.substring(start, sep);
	                    // A key with no separator gets an empty value.
	                    String value = sep >= end ? "" :  s.substring(valueStart, end);
	                    key = loadConvert(key);
	                    value = loadConvert(value);
	                    // A repeated key replaces the earlier value, so the last occurrence wins.
	                    p.put(key, value);
	                }
	            }
	            while(true);
	        }
	        while(true);
		}//load
		
		private String loadConvert(String s)
	    {
	        int i = s.length();
	        StringBuffer result = new StringBuffer(i);
	        for(int j = 0; j < i;)
	        {
	            char c = s.charAt(j++);
	            if(c != '\\')
	            {
	                result.append(c);
	                continue;
	            }
	            c = s.charAt(j++);
	            if(c == 'u')
	            {
	                int k = 0;
	                for(int l = 0; l < 4; l++)
	                {
	                    c = s.charAt(j++);
	                    switch(c)
	                    {
	                    case 48: // '0'
	                    case 49: // '1'
	                    case 50: // '2'
	                    case 51: // '3'
	                    case 52: // '4'
	                    case 53: // '5'
	                    case 54: // '6'
	                    case 55: // '7'
	                    case 56: // '8'
	                    case 57: // '9'
	                        // A digit's value is c minus '0'; the letter cases below subtract 'A'
	                        // or 'a' and add 10.
	                        k = (k << 4) + (int)c - 48;
	                        break;

	                    case 65: // 'A'
	                    case 66: // 'B'
	                    case 67: // 'C'
	                    case 68: // 'D'
	                    case 69: // 'E'
	                    case 70: // 'F'
	                        k = ((k << 4) + 10 + (int)c) - 65;
	                        break;

	                    case 97: // 'a'
	                    case 98: // 'b'
	                    case 99: // 'c'
	                    case 100: // 'd'
	                    case 101: // 'e'
	                    case 102: // 'f'
	                        k = ((k << 4) + 10 + (int)c) - 97;
	                        break;

	                    default:
	                        throw new IllegalArgumentException("Malformed \\uxxxx encoding.");
	                    }
	                }

	                result.append((char)k);
	                continue;
	            }
	            if(c == 't')
	            {
	                c = '\t';
	            } else
	            if(c == 'r')
	            {
	                c = '\r';
	            } else
	            if(c == 'n')
	            {
	                c = '\n';
	            } else
	            if(c == 'f')
	            {
	                c = '\f';
	            }
	            // Escapes other than t, r, n and f pass through as the escaped character.
	            result.append(c);
	        }

	        return result.toString();
	    }//loadconvert
	
	/**
	 * Optional arguments are the help root and then the index file name; the index is written
	 * first and then parsed back as a check, with exceptions printed rather than rethrown.
	 */
	public static void main(String [ ] args) {
		IndexTable cont;
		try {
			
			String hpath = "resources/help";
			String hfile = "IndexTable.txt";
			if(args!=null){
			    if(args.length>0){
			        hpath=args[0];
			    }
			    if(args.length>1){
			        hfile=args[1];
			    }
			}
			
			String str_root = hpath;
            String file_name = hfile;
		    cont = new IndexTable(str_root);
		    //************generate indextable************
		    cont.createIndexTable(file_name, str_root);
			
		    //************parse indextable file**********
			System.out.println("------------------------ PARSING - CHECK ------------------------");
		    cont.parseIndexTable(file_name, str_root);
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}//main

//	parse index table file
	public boolean parseIndexTable(String file_name, String str_root) throws Exception {

			// Returns false when the file cannot be read or a block repeats FILE, SYSTEM, SUBJECT,
			// RELEASE or LANGUAGE, and true otherwise; elements stored before a failure stay in
			// full_zip_element.
			BufferedReader in = null;
			try {
				in = new BufferedReader(new InputStreamReader(new FileInputStream(str_root+"/"+file_name),"UTF8"));
				String str_line;
			    String token = "";

			    boolean bSystem=false,bSubject=false,bRelease=false,bLanguage=false,bFile=false; 
			    boolean bSystemVw=false,bSubjectVw=false,bReleaseVw=false,bLanguageVw=false; 
			    boolean bDefault=false;
			    String strSystem="",strSubject="",strRelease="",strLanguage="",strFile="";
			    String strSystemVw="",strSubjectVw="",strDefault="",strReleaseVw="",strLanguageVw="",strFileVw="";
			   
			    while ((str_line = in.readLine()) != null) {
			        // '=', ',' and whitespace all split tokens, so single-word fields keep only
			        // their first word: "SYSTEM=My Sys" gives "My".
			        StringTokenizer st = new StringTokenizer(str_line, " ,=\r\n\t");
			        
			        if (st.hasMoreTokens()) {
			            token = st.nextToken();
			            
			            // An "@" line starts a new block by clearing the per-block flags and
			            // values.
			            if (token.startsWith("@")) {
			                bFile=false;bSystem=false;bSubject=false;bRelease=false;bLanguage=false; 
						    bSystemVw=false;bSubjectVw=false;bReleaseVw=false;bLanguageVw=false; 
						    bDefault=false;
			                strSystem="";strSubject="";strRelease="";strLanguage="";strFile="";
						    strSystemVw="";strSubjectVw="";strReleaseVw="";strLanguageVw="";strFileVw="";
			            }
			            if (!bFile && token.equals("FILE") && st.hasMoreTokens()) {
			                // FILE is taken as all text after the first '=', trimmed, so paths
			                // with spaces or commas survive tokenizing.
			                strFile = str_line.substring(str_line.indexOf("=")+1).trim();
			                bFile=true;
			            }
			            else if (bFile && token.equals("FILE")) {
			                System.out.println("ERROR: Cannot parse "+ZIPContainer.STR_INDEX_TABLE_FILE+" file!");
			                return false;
			            }
					    
				    // The first SYSTEM line of a block is kept; a second one fails the whole
				    // parse, as for the other identifying keys.
				    if (!bSystem && token.equals("SYSTEM") && st.hasMoreTokens()) {
					   strSystem = st.nextToken().trim();
					   bSystem = true;
				    }
				    else if (bSystem && token.equals("SYSTEM")) {
					    System.out.println("ERROR: Cannot parse "+ZIPContainer.STR_INDEX_TABLE_FILE+" file!");
				       return false;
				    }
					    
				    if (!bSubject && token.equals("SUBJECT") && st.hasMoreTokens()) {
					   strSubject = st.nextToken().trim();
					   bSubject = true;
				    }
				    else if (bSubject && token.equals("SUBJECT")) {
					    System.out.println("ERROR: Cannot parse "+ZIPContainer.STR_INDEX_TABLE_FILE+" file!");
				       return false;
				    }
					    
				    if (!bRelease && token.equals("RELEASE") && st.hasMoreTokens()) {
					   strRelease = st.nextToken().trim();
					   bRelease = true;
				    }
				    else if (bRelease && token.equals("RELEASE")) {
					    System.out.println("ERROR: Cannot parse "+ZIPContainer.STR_INDEX_TABLE_FILE+" file!");
				       return false;
				    }
					    
				    if (!bLanguage && token.equals("LANGUAGE") && st.hasMoreTokens()) {
					   strLanguage = st.nextToken().trim();
					   bLanguage = true;
				    }
				    else if (bLanguage && token.equals("LANGUAGE")) {
					    System.out.println("ERROR: Cannot parse "+ZIPContainer.STR_INDEX_TABLE_FILE+" file!");
				       return false;
				    }
				    
				    // Display fields take all remaining tokens; a repeated display line in the
				    // same block is ignored rather than rejected.
				    if (!bSystemVw && token.equals("SYSTEM_VW") && st.hasMoreTokens()) {
				        while(st.hasMoreTokens()){
				   	        // Words are joined with single spaces, so a value "a b" stays "a b".
				   	        strSystemVw = (strSystemVw+" "+st.nextToken()).trim();
				        }
				        bSystemVw = true;
				    }
					    
				    if (!bSubjectVw && token.equals("SUBJECT_VW") && st.hasMoreTokens()) {
				        while(st.hasMoreTokens()){
				   	        // Here each token is followed by a space, so "Help Topics" becomes
				   	        // "Help Topics " with a trailing space, unlike the other display
				   	        // fields.
				   	        strSubjectVw =strSubjectVw+st.nextToken()+" ";
				        }
				        bSubjectVw = true;
				    }
					    
				    if (!bReleaseVw && token.equals("RELEASE_VW") && st.hasMoreTokens()) {
				        while(st.hasMoreTokens()){
				   	        strReleaseVw = (strReleaseVw+" "+st.nextToken()).trim();
				        }
				        bReleaseVw = true;
				    }
				    
				    if (!bLanguageVw && token.equals("LANGUAGE_VW") && st.hasMoreTokens()) {
				        while(st.hasMoreTokens()){
				   	        strLanguageVw = (strLanguageVw+" "+st.nextToken()).trim();
				        }
				        bLanguageVw = true;
				    }
			            
				    // ZIPElement receives only the flag, and it counts only when DEFAULT precedes
				    // the line that completes the block, which is where generate_index_tab_entry
				    // writes it.
				    if (!bDefault && token.equals("DEFAULT") && st.hasMoreTokens()) {
					   strDefault = st.nextToken().trim();
					   bDefault = true;
				    }
				    
				    // Checked after every line, so the element is stored as soon as the last
				    // required field arrives (LANGUAGE_VW in generated files); ERROR values count
				    // as filled, and a block missing any field is dropped silently.
				    if (!strSystem.equals("") && !strSubject.equals("") && !strRelease.equals("") && !strLanguage.equals("") && !strFile.equals("") && bSystemVw && bSubjectVw && bReleaseVw && bLanguageVw) {
				          ZIPElement elem = new ZIPElement(strSystem, strSystemVw, strRelease, strReleaseVw, strSubject, strSubjectVw, strLanguage, strLanguageVw, strFile, bDefault);
					   
					   // The key has no separators: SYSTEM "A", RELEASE "1", SUBJECT "B", LANGUAGE
					   // "en" give "A1Ben", and a later block with the same four values replaces
					   // the earlier element.
					   String ht_key = strSystem+strRelease+strSubject+strLanguage;
					   full_zip_element.put(ht_key, elem);
				    }      
				}//	has more tokens   
			    }//	while ; has more lines;
				in.close();
			} catch (IOException e) {
				// A missing index file also lands here as an IOException.
				return false;
			} finally {
				if (in != null) in.close();
			}
			
			return true;
		}// parse indextable file
	
//	this method traverse the help folder
	public void traverse (File f, String path) {
		
	    String fileName="";
	    
		// Recurses through f, keeping path in step with the File so each FILE value is the root
		// string plus the relative path; children are visited in File.list order, and a non-folder
		// f does nothing.
		if (f.isDirectory()) {
			String[] children = f.list();
			for (int i=0; i<children.length; i++) {
				File file = new File(f, children[i]);
				if (!file.isDirectory()) {
					String zip_file = path+"/"+children[i];
					// The .zip suffix is checked case-insensitively.
					if (zip_file.toLowerCase().endsWith(".zip")) {
					
						fileName = path+"/"+children[i];
				        //**************************index table***************************
		    	    	Hashtable content = getZIPTableOfContent(fileName);
		    	        //************************** ZIP properties.ini file***************
			    		if (content!=null){
			    		    Properties zip_properties = getInitFile(fileName, content, ZIP_PROPERTYS_FILE);
			    		    Properties ids = getInitFile(fileName, content, HELP_IDSTABLE_FILE);
			    		    int entries_has;
			    		    // Both properties.ini and table.ids must be present and readable,
			    		    // otherwise the archive is skipped without a log entry; table.ids is
			    		    // only checked for presence here.
			    		    if (zip_properties!=null && ids!=null) {
				                //**********generate index table entries**********************	    
        	    
				                String entries_has_zip = zip_properties.getProperty("ENTRIES");
				            
			                    
			                    // With no ENTRIES key, one entry is written from the unsuffixed
			                    // keys.
			                    if (entries_has_zip == null) {
			                        entries_has = 0; 
						            generate_index_tab_entry(i, zip_file, zip_properties, "");
			                    }
			                    else {
			                        try {
			                            // ENTRIES=N writes N entries with suffixes 1..N, so
			                            // ENTRIES=2 reads SYSTEM1 and then SYSTEM2; zero or a
			                            // negative number writes none.
			                            entries_has = Integer.parseInt(entries_has_zip);
			                            for(int j=1;j<=entries_has;j++) {
			                                generate_index_tab_entry(i, zip_file, zip_properties, String.valueOf(j));
			                            }
			                        }catch(NumberFormatException e){
			                            // A non-numeric ENTRIES falls back to one entry with
			                            // suffix 1.
			                            System.out.println("ERROR: 'ENTRIES' VALUE NOT VALID !!!");
			                            entries_has =1;
			                            generate_index_tab_entry(i, zip_file, zip_properties, "1");
						            }
		            		    }
				            }
				        }// of if content !=null
					}// zip file
				} //if not directory
				else {
					// Subfolders recurse with their name appended to path.
					traverse(file,path+"/"+children[i]);
				}
			}
		}
	}//traverse

}//end of IndexTable.java
