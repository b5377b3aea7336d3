/*
 * Logs object creations and deletions to created.txt and deleted.txt when enabled, and main later
 * reads both files back. main counts entries per class name and reports classes that were created
 * but never deleted, classes that were deleted but never created, and classes whose two counts
 * differ by more than one. Call use(true) and setPath before the first create or delete, because
 * the writers are opened only once, on first use.
 */
package se.elnolia.sea.util;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.StringTokenizer;
import java.util.Vector;

public class LeakFinder{
    private static String filePath = "." + File.separator;
    private static FileWriter deleteFile = null;
    private static FileWriter createFile = null;
    /**
     * Off by default, so create and delete do nothing until use(true) is called.
     */
    private static boolean enabled = false;


    public static void use(boolean b) {
        enabled = b;
    }
    /**
     * A trailing separator is added so the file names can be appended directly.
     */
    public static void setPath(String s){
        filePath = s;
        if (!filePath.endsWith(File.separator))
            filePath += File.separator;
    }
    public static void create(String className, String instanceName){
        if (!enabled)
            return;
        // The files are opened lazily on the first event, so a later setPath does not move the
        // files already being written.
        if (createFile == null)
            createFiles();
        try{
            // The line format is "class : instance"; main keeps only the text before the first
            // ':'.
            createFile.write(className + " : " + instanceName + "\r\n");
            createFile.flush();
        }catch (Exception exc){}
    }

    public static void delete(String className,String instanceName){
        if (!enabled)
            return;
        if (createFile == null)
            createFiles();
        try{
    	   // Only the class name is written, so main can match it directly against the type part
    	   // of created.txt lines.
    	   deleteFile.write(className + "\r\n");
           deleteFile.flush();
        }catch (Exception exc){}
    }
    public static void createFiles(){
        try{
		   // new FileWriter(name) overwrites any earlier file, so each run starts both logs empty.
		   deleteFile = new FileWriter(filePath + "deleted.txt");
           createFile = new FileWriter(filePath + "created.txt");
        }catch (Exception exc){
            deleteFile = null;
            createFile = null;
        }
    }


    public static void main(String args[]){
		try{
			// Accepts at most one argument, the directory holding both files; a trailing separator
			// is added as in setPath.
			if (args.length > 1){
				System.out.println("se.elnolia.sea.util.LeakFinder [filePath]");
				return;
			}
			String filePath = "." + File.separator;
			if (args.length == 1){
				filePath = args[0];
				if (!filePath.endsWith(File.separator))
					filePath += File.separator;
			}
			Vector createdClass = new Vector();
			Vector deleted = new Vector();
			FileReader createdFile = new FileReader(filePath + "created.txt");
            StringBuffer sb = new StringBuffer(100000);
			char[] tempBuf = new char[16384];
			while (createdFile.ready()){
				int len = createdFile.read(tempBuf);
				sb.append(tempBuf,0,len);
			}
			createdFile.close();
            String cstr = sb.toString();
			FileReader deletedFile = new FileReader(filePath + "deleted.txt");
            sb = new StringBuffer(100000);
            while (deletedFile.ready()){
				sb.append((char)deletedFile.read());
				int len = deletedFile.read(tempBuf);
				if (len > 0)
					sb.append(tempBuf,0,len);
			}
            String dstr = sb.toString();
			deletedFile.close();
            cstr.replace('\r',' ');
            dstr.replace('\r',' ');

            // One token per line; StringTokenizer skips empty lines, because consecutive
            // delimiters yield no token.
            StringTokenizer st=new StringTokenizer(cstr,"\n");

            int count = st.countTokens();
			System.out.println("Parsing "+count+" creations");
            // Sized to the number of lines, which the number of distinct classes can never exceed.
            // createdCount[i] belongs to createdClass element i.
            int[] createdCount = new int[count];

			// Parsing the created.txt
			for (int i=0; i<count; i++){
				String s2 = st.nextToken();
                int pos = s2.indexOf(":");
                String type = s2.substring(0,pos).trim();
                String name = s2.substring(pos+1).trim();
				// Vector.indexOf compares with equals, so identical class names share one counter
				// slot.
				pos = createdClass.indexOf(type);

                if (pos != -1)
					createdCount[pos]++;
                else {
                    createdCount[createdClass.size()]=1;
					createdClass.addElement(type);
                }
			}
			st = new StringTokenizer(dstr,"\n");
			count = st.countTokens();
			System.out.println("Parsing "+count+" deletions");
			// deletedCount[j] pairs with element j of deleted, mirroring the created counts.
			int[] deletedCount = new int[count];
			// Parsing the deleted.txt
            for (int i=0; i<count; i++){
				String s2 = st.nextToken().trim();
				int pos = deleted.indexOf(s2);
				if (pos != -1)
					deletedCount[pos]++;
                else {
                    deletedCount[deleted.size()]=1;
					deleted.addElement(s2);
                }
			}
			System.out.println();
			System.out.println();

            System.out.println("Found "+createdClass.size()+" different created instances");
            System.out.println("Found "+deleted.size()+" differen deleted instances\r\n\r\n");
			// Finding all created classes that has never been deleted!
			for (int i=0; i<createdClass.size(); i++){
                String s2 = (String)createdClass.elementAt(i);
                if (!deleted.contains(s2))
					System.out.println(s2+" has never been deleted");
            }
			System.out.println();
			System.out.println();
			// Finding all deleted classes that has never been created!
            for (int i=0; i<deleted.size(); i++){
                String s2 = (String)deleted.elementAt(i);
				if (!createdClass.contains(s2))
					System.out.println(s2+" has not been created using the factory");
            }
			System.out.println();
			System.out.println();
			// Finding all created classes that not been deleted the same number!
            for (int i=0; i<createdClass.size(); i++){
                String s2 = (String)createdClass.elementAt(i);
				int pos = deleted.indexOf(s2);
                if (pos != -1){
					int diff = createdCount[i] - deletedCount[pos];
                    // A difference of one either way is tolerated. For example, created 5 and
                    // deleted 3 gives diff 2, which is printed, while created 4 and deleted 3
                    // gives diff 1, which is not.
                    if (diff < -1 || diff > 1){
						System.out.println(s2+" has been created "+createdCount[i]+" and deleted "+deletedCount[pos]+" times");
					}
				}
			}
		}catch (Exception exc){
			System.out.println("Somethings gone wrong : "+exc);
		}
	}
}
