/*
 * Loads a key/value text file, in a format close to Java properties, into this Hashtable. load
 * turns each logical line into a trimmed key and value and hands them to add. add stores keys
 * beginning with 0x as Integer keys when they decode, and as strings otherwise. The int overloads
 * of get and getString box their argument, so they reach those decoded hex keys.
 */
package se.elnolia.sea.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Hashtable;

public class Configuration extends Hashtable
{

    static final private String keyValueSeparators = "=: \t\r\n\f";
    static final private String strictKeyValueSeparators = "=:";
    static final private String specialSaveChars = "=: \t\n\r\f#!";
    static final private String whiteSpaceChars = " \t\n\r\f";

    /**
     * Strips leading and trailing characters found in whiteSpaceChars. An all-whitespace string
     * comes back empty, because endIndex stops at startIndex - 1.
     */
    private String trim(String text)
    {
        int startIndex = 0;
        int endIndex;
        for (startIndex = 0; startIndex< text.length()
                && whiteSpaceChars.indexOf(text.charAt(startIndex)) != -1; startIndex++)
        {
        }

        for (endIndex = text.length() - 1; endIndex > startIndex
                && whiteSpaceChars.indexOf(text.charAt(endIndex)) != -1; endIndex--)
        {
        }
        return text.substring(startIndex, endIndex + 1);
    }


    private void add(String key, String value)
    {
        // Example: the key 0x1A decodes to Integer 26, so get(26) finds it, while 0xZZ fails to
        // decode and is kept as a string key.
        if(key.startsWith("0x"))
        {
            try
            {
                Integer i = Integer.decode(key);
                put(i, value);
            }
            catch(NumberFormatException ex)
            {
                put(key, value);
            }
        }
        else
        {
            put(key, value);
        }
    }

    public void load( File file ) throws IOException
    {
        // RandomAccessFile.readLine turns each byte into one char, so the file is read as
        // single-byte text. The finally block closes the file on every path and ignores close
        // errors.
        RandomAccessFile in = new RandomAccessFile(file, "r");
        try
        {
            if(in.length() == 0)
            {
                return;
            }
            while(true)
            {
                String line = in.readLine();
                char c;

                if(line == null)
                    return;
                if(line.length() > 0)
                {
                    c = line.charAt(0);
                    // Only a # or ! in the first column marks a comment; after leading whitespace
                    // the same character is parsed as part of a key.
                    if(c == '#' || c == '!')
                    {
                        continue;
                    }

                    String nextLine;
                    // A trailing backslash joins the next line with its leading whitespace
                    // removed. At end of file an empty line is joined, which ends the loop.
                    while(line.length() > 0 && line.charAt(line.length() - 1) == '\\')
                    {
                        nextLine = in.readLine();
                        if(nextLine == null)
                        {
                            nextLine = new String("");
                        }
                        int startIndex = 0;
                        for(startIndex = 0; startIndex<nextLine.length()
                                && whiteSpaceChars.indexOf(nextLine.charAt(startIndex)) != -1; startIndex++)
                        {
                        }
                        nextLine = nextLine.substring(startIndex, nextLine.length());
                        line = new String(line.substring(0, line.length() - 1) + nextLine);
                    }
                    int len = line.length();
                    int startIndex;
                    for(startIndex = 0; startIndex < len; startIndex++)
                    {
                        if(whiteSpaceChars.indexOf(line.charAt(startIndex)) == -1)
                        {
                            break;
                        }
                    }
                    if(startIndex == len)
                    {
                        continue;
                    }

                    int separatorIndex;
                    // The key ends at the first unescaped separator. A backslash skips the
                    // following character, which stays in the key as written, so the line a\:b=c
                    // gives key a\:b and value c.
                    for(separatorIndex = startIndex; separatorIndex < len; separatorIndex++)
                    {
                        c = line.charAt(separatorIndex);
                        if(c == '\\')
                        {
                            separatorIndex++;
                        }
                        else if(keyValueSeparators.indexOf(c) != -1)
                        {
                            break;
                        }
                    }
                    String key = trim(line.substring(startIndex, separatorIndex));
                    // Exactly one separator character is skipped and the rest is trimmed; a line
                    // with no separator gets an empty value.
                    String value = (separatorIndex < len) ?
                        trim(line.substring(separatorIndex + 1, len)) :"";
                    add(key, value);
                }
            }
        }
        finally
        {
            try
            {
                in.close();
            }
            catch(IOException ex)
            {
            }
        }
    }

    public Object get(String key)
    {
        return super.get((Object)key);
    }

    public Object get(int key)
    {
        Integer i = new Integer(key);
        return super.get(i);
    }

    public String getString(int key)
    {
        Integer i = new Integer(key);
        Object obj = super.get(i);
        if(obj != null && obj instanceof String)
        {
            return (String)obj;
        }
        return "";
    }
}
