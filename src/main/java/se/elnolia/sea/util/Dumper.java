package se.elnolia.sea.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import se.elnolia.sea.Version;

/**
 * Provides methods to dump output to an output stream.
 */
public final class Dumper
{
    /**
     * Flags are bits to OR into the config argument of addBytes. CONF_SHORTADDR is tested before
     * CONF_2BYTEADDR, so it wins when both are set.
     */
    public static final int CONF_NONE =         0x0000;        // nothing...
    public static final int CONF_LINE =         0x0001;        // a line
    public static final int CONF_ADDRESS =      0x0002;        // an address
    public static final int CONF_TEXT =         0x0004;        // en text
    public static final int CONF_HEADER =       0x0010;        // dump header
    public static final int CONF_SHORTADDR =    0x0020;        // dump address in 2-bytes size
    public static final int CONF_2BYTEADDR =    0x0040;        // dump address in 1-byte size


    // Combinations
    public static final int CONF_DEFHEADER =    CONF_HEADER | CONF_LINE;
    /**
     * Gives a header with the address column, the byte columns, the ASCII column and a dashed line
     * under it.
     */
    public static final int CONF_FULLHEADER =   CONF_HEADER | CONF_ADDRESS | CONF_TEXT | CONF_LINE;

    protected SimpleDateFormat  dateFormat;
    protected byte[]            lineSeparator;

    private OutputStream out;
    private String separator = "----------------------------------------------------------------------------";

    private void init(OutputStream stream) {
        // The "EEE" day name follows the default locale. The one instance is shared by addHeader
        // and addDate.
        dateFormat = new SimpleDateFormat("EEE, yyyy.MM.dd HH:mm:ss");

        // The separator is encoded once with the platform default charset and reused for every
        // newline.
        lineSeparator = System.getProperty( "line.separator" ).getBytes();
        out = stream;
    }

    /**
     * Most general constructor.
     * @param stream                An OutputStream object to use.
     */
    public  Dumper(OutputStream stream)
    {
        init( stream );
    }

    /**
     * Opens a file for dumping.
     * @param fileName                Absolute filename to write to.
     * @param append              <code>true</code> to append data to file if it exists, <code>false</code> to overwrite.
     * @exception FileNotFoundException If the file name do not exists.
     */
    public  Dumper(String fileName, boolean append) throws java.io.FileNotFoundException {
        // The file is opened here, so a missing parent directory or an unwritable file fails with
        // FileNotFoundException before the object exists.
        init( new FileOutputStream(fileName,append) );
    }

    /**
     * Opens a file for dumping. Defaults to appending mode.
     * @param fileName                Absolute filename to write to.
     * @exception FileNotFoundException If the file name do not exists.
     */
    public Dumper(String fileName) throws java.io.FileNotFoundException {
        this(fileName, true);
    }

    /**
     * Opens or create a file for dumping and create directories if necessary.
     * @param path                Absolute path to create if necessary.
     * @param fileName            Filename to write to.
     * @param append              <code>true</code> to append data to file if it exists, <code>false</code> to overwrite.
     * @exception FileNotFoundException If the file name do not exists.
     */
    public Dumper(String path, String fileName, boolean append) throws java.io.FileNotFoundException {
        File file = new File( path );
        try {
            if ( !file.isDirectory() ) {
                // The result of mkdirs is not checked. If the directory is still missing, the
                // FileOutputStream below throws FileNotFoundException.
                file.mkdirs();
            }
            // The separator is inserted between path and name, so path needs no trailing
            // separator.
            init( new FileOutputStream( file.getAbsolutePath() + File.separatorChar + fileName, append ) );
        } catch ( SecurityException se) {
            // ----- Tried to create a file in forbidden area
            throw se;
        }
    }

    /**
     * Opens or create a file for dumping and create directories if necessary.
     * Defaults to appending mode.
     * @param path                Absolute path to create if necessary.
     * @param fileName            Filename to write to.
     * @exception FileNotFoundException If the file name do not exists.
     */
    public Dumper(String path, String fileName) throws java.io.FileNotFoundException {
        this(path, fileName, true);
    }

    /**
     * If it comes to this, close up the file pointers. The same as <code>close()</code>.
     */
    @Override
    protected void finalize() throws Throwable {
        // This relies on close() tolerating repeated calls.
        close();
    }

    /**
     * Close up the file pointer. Does nothing if file pointer already is closed.
     */
    public void close() {
        // Errors on close are swallowed. out is cleared afterwards so a second close does nothing.
        if ( out != null ) try { out.close(); } catch(IOException e) {}
        out=null;
    }

    /**
     * Print out a newline.
     */
    public void println() {
        try {
            // Every write method takes the instance lock, so one print or println is not
            // interleaved with another thread's output on this Dumper. Chained appends lock per
            // call, so their pieces can be split. IOExceptions are dropped silently. After
            // close(), out is null and writes throw NullPointerException, which is not caught.
            synchronized (this) { out.write( lineSeparator ); }
        } catch(IOException e) {}
    }

    /**
     * Print a string to the stream.
     * @param str                A string to print.
     */
    public void print(String str) {
        // Text is encoded with the platform default charset, so the bytes written depend on the
        // running JVM.
        try { synchronized (this) { out.write( str.getBytes() ); } } catch(IOException e) {}
    }

    /**
     * Print a string with newline to the stream.
     * @param str                A string to print.
     */
    public void println(String str) {
        try {
            synchronized (this) {
                out.write( str.getBytes() );
                out.write( lineSeparator );
            }
        } catch(IOException e) {}
    }

    /**
     * Print a character to the stream.
     * @param c                A character to print.
     */
    public void print(char c) {
        try {
            // Only the low 8 bits of the char are written: 'A' (0x41) gives 0x41, and U+0141 also
            // gives 0x41.
            synchronized (this) { out.write( (byte)c ); }
        } catch(IOException e) {}
    }

    /**
     * Print a character with newline to the stream.
     * @param c                A character to print.
     */
    public void println(char c) {
        try {
            synchronized (this) {
                out.write( (byte)c );
                out.write( lineSeparator );
            }
        } catch(IOException e) {}
    }

    /**
     * Print a newline to the stream.
     */
    public Dumper newLine() {
        println();
        return this;
    }


    // ---------- align to left or right with fill_chars
    public void printT( String text, char fillchar, int max )  { print( Utils.fillUpTail(text,fillchar,max) );  }
    public void printL( String text, char fillchar, int max )  { print( Utils.fillUpLead(text,fillchar,max) );  }
    public void printlnT( String text, char fillchar, int max )  { println( Utils.fillUpTail(text,fillchar,max) );  }
    public void printlnL( String text, char fillchar, int max )  { println( Utils.fillUpLead(text,fillchar,max) );  }
    public void printT( char text, char fillchar, int max ) { print( Utils.fillUpTail(String.valueOf(text),fillchar,max) ); }
    public void printL( char text, char fillchar, int max ) { print( Utils.fillUpLead(String.valueOf(text),fillchar,max) ); }
    public void printlnT( char text, char fillchar, int max ) { println( Utils.fillUpTail(String.valueOf(text),fillchar,max) ); }
    public void printlnL( char text, char fillchar, int max ) { println( Utils.fillUpLead(String.valueOf(text),fillchar,max) ); }

    public void print( int i )                              { print( String.valueOf(i) ); }
    public void printT( int i, char fillchar, int max )     { printT( String.valueOf(i),fillchar,max ); }
    public void printL( int i, char fillchar, int max )     { printL( String.valueOf(i),fillchar,max ); }
    /**
     * Negatives come out in two's complement: -1 gives "ffffffff". Positives get no leading zeros.
     */
    public void printH( int i )                             { print( Integer.toHexString(i) ); }
    public void printH( int i, int max  )                   { print( HexUtils.getIntAsString(i,max) ); }
    public void println( int i )                                { println( Integer.toString(i) ); }
    public void printlnT( int i, char fillchar, int max )     { printlnT( Integer.toString(i),fillchar,max ); }
    public void printlnL( int i, char fillchar, int max )     { printlnL( Integer.toString(i),fillchar,max ); }
    public void printlnH( int i )                               { println( Integer.toHexString(i) ); }
    public void printlnH( int i, int max  )                     { println( HexUtils.getIntAsString(i,max) ); }
    public void print( short i )                                { print( Integer.toString( (int)i ) ); }
    /**
     * Masking prints the short unsigned: (short)-1 gives "ffff" rather than "ffffffff".
     */
    public void printH( short i )                             { print( Integer.toHexString( i & 0xffff ) ); }
    public void println( short i )                              { println( Integer.toString( (int)i ) ); }
    public void printlnH( short i )                           { println( Integer.toHexString( i & 0xffff ) ); }
    public void print( long l )                             { print( Long.toString( l, 10 ) ); }
    public void printH( long l )                            { print( Long.toHexString( l ) ); }
    public void println( long l )                               { println( Long.toString( l, 10 ) ); }
    public void printlnH( long l )                          { println( Long.toHexString( l ) ); }
    public void print( float f )                                { print( String.valueOf(f) ); }
    public void println( float f )                              { println( String.valueOf(f) ); }
    public void print( double f )                               { print( String.valueOf(f) ); }
    public void println( double f )                             { println( String.valueOf(f) ); }
    /**
     * Bytes print unsigned in decimal: (byte)0xF0 gives "240", not "-16".
     */
    public void print( byte aByte )                         { print( Integer.toString( ( (int) aByte ) & 0xff) ); }
    public void printH( byte aByte )                        { print( HexUtils.getByteAsString(aByte) ); }
    public void println( byte aByte )                       { println( Integer.toString( ( (int) aByte ) & 0xff) ); }
    public void printlnH( byte aByte )                      { println( HexUtils.getByteAsString(aByte) ); }
    public void print( byte[] aByte, int start, int len )   { print( HexUtils.getByteFieldAsString( aByte, start, len ) ); }
    public void println( byte[] aByte, int start, int len ) { println( HexUtils.getByteFieldAsString( aByte, start, len ) ); }
    public void print( boolean bool )                       { print( (bool ? "true" : "false") ); }
    /**
     * Text and newline are two separate locked writes, unlike println(String).
     */
    public void println( boolean bool )                     { print( bool ); println(); }

    // ---------- append methods, if you can remember them of course...
    public Dumper append( String str )      { print( str ); return this; }
    public Dumper appendNL( String str )    { println( str ); return this; }
    public Dumper appendT( String str, char fillchar, int max )     { printT( str,fillchar,max ); return this; }
    public Dumper appendTNL( String str, char fillchar, int max )   { printlnT( str,fillchar,max ); return this; }
    public Dumper appendL( String str, char fillchar, int max )     { printL( str,fillchar,max ); return this; }
    public Dumper appendLNL( String str, char fillchar, int max )   { printlnL( str,fillchar,max ); return this; }

    public Dumper append( char c )     { print( c ); return this; }
    public Dumper appendT( char c, char fillchar, int max )     { printT( c,fillchar,max ); return this; }
    public Dumper appendL( char c, char fillchar, int max )     { printL( c,fillchar,max ); return this; }
    public Dumper appendNL( char c )   { println( c ); return this; }
    public Dumper appendTNL( char c, char fillchar, int max )     { printlnT( c,fillchar,max ); return this; }
    public Dumper appendLNL( char c, char fillchar, int max )     { printlnL( c,fillchar,max ); return this; }

    /**
     * Each append mirrors a print method and returns this so calls can be chained.
     */
    public Dumper append( int i )                           { return append( Integer.toString(i) ); }
    public Dumper appendT( int i, char fillchar, int max )  { return appendT( Integer.toString(i), fillchar, max ); }
    public Dumper appendL( int i, char fillchar, int max )  { return appendL( Integer.toString(i), fillchar, max ); }
    public Dumper appendH( int i )                          { return append( Integer.toHexString(i) ); }
    public Dumper appendH( int i, int max )                 { return append( HexUtils.getIntAsString(i,max) ); }
    public Dumper appendNL( int i )                         { return appendNL( Integer.toString(i) ); }
    public Dumper appendTNL( int i, char fillchar, int max ){ return appendTNL( Integer.toString(i), fillchar, max ); }
    public Dumper appendLNL( int i, char fillchar, int max ){ return appendLNL( Integer.toString(i), fillchar, max ); }
    public Dumper appendNLH( int i )                        { return appendNL( Integer.toHexString(i) ); }
    public Dumper appendNLH( int i, int max )               { return appendNL( HexUtils.getIntAsString(i,max) ); }

    public Dumper append( short i )                         { return append( Integer.toString( (int)i ) ); }
    public Dumper appendH( short i )                        { return append( Integer.toHexString( i & 0xffff ) ); }
    public Dumper appendNL( short i )                       { return appendNL( Integer.toString( (int)i ) ); }
    public Dumper appendNLH( short i )                     { return appendNL( Integer.toHexString( i & 0xffff ) ); }

    public Dumper append( long l )                          { return append( Long.toString( l, 10 ) ); }
    public Dumper appendH( long l )                         { return append( Long.toHexString( l ) ); }
    public Dumper appendNL( long l )                        { return appendNL( Long.toString( l, 10 ) ); }
    public Dumper appendNLH( long l )                       { return appendNL( Long.toHexString( l ) ); }

    public Dumper append( float l )                         { return append( Float.toString( l ) ); }
    public Dumper appendNL( float l )                       { return appendNL( Float.toString( l ) ); }

    public Dumper append( double l )                        { return append( Double.toString( l ) ); }
    public Dumper appendNL( double l )                      { return appendNL( Double.toString( l ) ); }

    public Dumper append( byte aByte )                           { return append( Integer.toString( ( (int) aByte ) & 0xff) ); }
    public Dumper appendH( byte aByte )                          { return append( HexUtils.getByteAsString(aByte) ); }
    public Dumper appendNL( byte aByte )                         { return appendNL( Integer.toString( ( (int) aByte ) & 0xff) ); }
    public Dumper appendNLH( byte aByte )                        { return appendNL( HexUtils.getByteAsString(aByte) ); }
    public Dumper append( byte[] aByte, int start, int len )     { return append( HexUtils.getByteFieldAsString( aByte, start, len ) ); }
    public Dumper appendNL( byte[] aByte, int start, int len )   { return appendNL( HexUtils.getByteFieldAsString( aByte, start, len ) ); }

    public Dumper append( boolean bool )                         { print( bool ); return this; }
    public Dumper appendNL( boolean bool )                       { println( bool ); return this; }

    /**
     * Make a nice header with BMS version and some additional info
     */
    public void addHeader( String asbID, String reportName, boolean online_status )
    {
        appendNL( "BMS - Version "+Version.BMS_VERSION );
        // newLine() leaves a blank line between the report name and the SYSTEM line.
        appendNL( reportName ).newLine().append( "SYSTEM: " ).appendNL( asbID );
        append( "Listed: " ).appendNL( dateFormat.format( new Date() ) )
            .append( "Listing done " ).appendNL( (online_status ? "ONLINE." : "OFFLINE.") ).newLine();
    }

    /**
     * Add the current date string to the stream
     */
    public void addDate()
    {
        print( dateFormat.format( new Date() ) );
    }

    /**
     * Make the separator line: a line of '-' unless setSeparator gave another.
     */
    public void addLine()
    {
        println( separator );
    }

    /**
     * Sets the line that addLine writes.
     */
    public void setSeparator( String line )
    {
        separator = line;
    }

    /**
     * Make a line of the same length as 'theLine'.
     * @param theLine                The line-string
     */
    public void addLine( String theLine )
    {
        // One dash per char of theLine, so an empty string prints an empty line and null throws.
        StringBuffer sb = new StringBuffer();
        for ( int i=0; i<theLine.length(); i++ )
        {
            sb.append( "-" );
        }
        println( sb.toString() );
    }



    /**
     * A null array gives an empty list, so only the header (if asked for) and one empty row are
     * printed.
     */
    public void addBytes( int config, byte[] arr, int address) {
        ArrayList al = new ArrayList();
        if (arr != null) al.add(arr);
        addBytes(config, al, address);
    }

    /**
     * Hex dump of every element of al as one continuous run of 16-byte rows. An Integer element
     * sets the length of a placeholder block shown as "--" cells. Only the first Integer counts,
     * and later ones are ignored. An element that is neither byte[] nor Integer prints that
     * placeholder block, so an Integer must come before it; otherwise arr is null and the loop
     * throws NullPointerException.
     */
    public void addBytes( int config, ArrayList al, int address)
    {
        boolean bAddr = (config & CONF_ADDRESS)>0;
        boolean bText = (config & CONF_TEXT)>0;

        // Rows start on 16-byte boundaries: address 0x1003 gives rowaddress 0x1000.
        int rowaddress=address&0xfffffff0;

        // header
        if ((config & CONF_HEADER)>0)
        {
            if (bAddr) print(" ADDRESS  ");
            print(" x0 x1 x2 x3 x4 x5 x6 x7 x8 x9 xA xB xC xD xE xF ");
            if (bText) println("      ASCII");
            else println();

            if ((config & CONF_LINE)>0)
            {
                addLine();
            }
        }

        // pos is the negative offset of the first byte within its row (0x1000 - 0x1003 = -3). It
        // is used below to put three blank cells before that byte so the columns line up with the
        // header.
        int pos = rowaddress-address;
        StringBuffer str = new StringBuffer(80);
        StringBuffer sb  = new StringBuffer(16);

        int displaypos=0;
        byte[] dummyArray = null;
        for (int arrIndex = 0; arrIndex < al.size(); arrIndex++)
        {
            if (al.get(arrIndex) instanceof java.lang.Integer)
            {
                if (dummyArray == null)
                {
                    dummyArray=new byte[((Integer)al.get(arrIndex)).intValue()];
                }
            } else {
                byte[] arr = null;
                if (al.get(arrIndex) instanceof byte[])
                {
                    arr = (byte[])al.get(arrIndex);
                } else
                {
                    arr = dummyArray;
                }

                for ( int j=0; j<arr.length; j++ )
                {
                    // displaypos counts the cells in the current row, including the leading blank
                    // cells.
                    if (displaypos++==0) // start of a new row?
                    {
                        // The address prefix is written to the stream at once, while the cells
                        // collect in str. Both land on one line because str is printed only at row
                        // end.
                        if (bAddr)
                        {
                            if ((config & CONF_SHORTADDR)>0)
                            {
                                // The prefix is the low 16 bits at width 4 padded to 8, the low 8
                                // bits at width 2, or the full value at width 8.
                                append(' ').append(Utils.fillUpLead(HexUtils.getIntAsString(rowaddress&0xffff, 4), ' ', 8));
                            } else if ((config & CONF_2BYTEADDR)>0)
                            {
                                append(HexUtils.getIntAsString(rowaddress&0xff, 2));
                            } else {
                                append(' ').append(HexUtils.getIntAsString(rowaddress, 8));
                            }
                            str.append("  ");
                        } else {
                            str.append(' ');
                        }
                    }

                    // This only pads before the first byte. After that, pos is already
                    // non-negative and is just incremented.
                    while (pos++ <0)
                    {
                        displaypos++;
                        str.append("   ");
                        sb.append(' ');
                    }

                    if (arr == dummyArray)
                    {
                        str.append("-- ");
                        sb.append(' ');
                    } else
                    {
                        byte b = arr[j];
                        // This pads to two digits so every cell is three columns wide: 0x0A gives
                        // "0A ".
                        if ((b & 0xff) < 16)
                        {
                            str.append('0');
                        }
                        str.append(Integer.toHexString(b & 0xff).toUpperCase()).append(' ');
                        // Because the compare is signed, control bytes and all bytes 0x80-0xFF
                        // show as '.'.
                        sb.append( b<32?'.':(char)b );
                    }

                    if (displaypos == 16) // displayed 16 bytes?
                    {
                        if (bText)
                        {
                            str.append(' ').append(sb);
                        }
                        println(str.toString());
                        sb.setLength(0);
                        str.setLength(0);
                        displaypos=0;
                        // The row address keeps advancing across array boundaries, so later arrays
                        // continue the same address range.
                        rowaddress=rowaddress+16;
                    }
                }
            }
        }

        // The last partial row is padded to 16 cells so the ASCII column stays aligned. If the
        // data ended exactly at a row end, displaypos is 0, nothing is padded, and an empty row (a
        // single space with CONF_TEXT) is still printed.
        while (displaypos++ % 16 !=0)
        {
            str.append("   ");
            sb.append(' ');
        }

        if (bText)
        {
            str.append(' ').append(sb);
        }
        println(str.toString());
    }


    /**
     * Dump the bytes in 'arr' with the configuration in 'config'.
     */
    public void addBytes( int config, byte[] arr ) { addBytes( config&(~CONF_ADDRESS), arr, 0 ); }

    /**
     * Dump the bytes in 'arr' with the specified start address .
     */
    public void addBytes( byte[] arr, int address ) { addBytes( CONF_ADDRESS, arr, address ); }
    /**
     * Dump the bytes in 'arr' with no configuration flags.
     */
    public void addBytes( byte[] arr ) { addBytes( CONF_NONE, arr, 0 ); }
    /**
     * Write each string on a line of its own.
     */
    public void addStrings( String[] arr ) {
        for (int i=0; i<arr.length; i++) {
            println(arr[i]);
        }
    }
    /**
     * Method to write a formated field with names and values in two columns.
     */
    public void addStrings( String[] hdr, String arr[] ) {
        // Only pairs up to the shorter array are printed as "name : value". Extra entries in
        // either array are ignored.
        int i=0, len = Math.min(hdr.length, arr.length);
        while (i<len) {
            print( hdr[i] );
            print( " : " );
            println( arr[i] );
            i++;
        }
    }
}
