/*
 * Writes text lines to a log file that is opened once, in the constructor. The first two lines
 * written are the current date and the title. log prints and flushes each message, and echoes it
 * to standard output when stdio is set.
 */
package se.elnolia.sea.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

public class MyLog {
	protected String fname="";
	protected String title="";
	protected PrintWriter pr=null;
	protected boolean bOpen=false;
	protected boolean stdio =false;
	public MyLog(String fname, String title){
		this(fname,title,false);
	}
	public MyLog(String fname, String title,boolean stdio){
		this.fname=fname;
		this.title=title;
		this.stdio =stdio;
		open();
	}
	private void open(){
		if (pr != null)
			return;
		File file = new File(fname);
		FileWriter fw;
		try{
			fw=new FileWriter(fname);
	    	pr=new PrintWriter(fw);
			System.out.println("Log file opened: " + file.getAbsolutePath());
			bOpen=true;

			log("Log: "+new Date());
			log("Log: "+title);
		}catch(IOException e){
			// On failure bOpen stays false, so every later log call silently does nothing.
			System.out.println("Log file cannot be opened!" );
        }
	}
	public String getFname(){
		File file = new File(fname);
		return file.getAbsolutePath();
	}
	public void close(){
		if (pr != null)
			pr.close();
		bOpen=false;
	}
	public void log(String msg) {
		// Messages are also dropped after close, since close clears bOpen.
		if (!bOpen)
			return;
		pr.println(msg);
		pr.flush();
		if (stdio)
			System.out.println(msg);
	}
}
