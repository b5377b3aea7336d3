/*
 * Opens an ODBFile record file by name in the default mode.
 */
package se.elnolia.sea.webrasc.logservice;

import java.io.IOException;

public class LogFile extends ODBFile
{
    public LogFile(String filename) throws IOException
    {
    	super(filename);
    }
}
