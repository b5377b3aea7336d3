/*
 * Holds the bytes of one message, either copied from the caller's array or sharing it. It offers
 * appending, end-of-line checks, a hex and ASCII dump, and extraction of the last
 * carriage-return-terminated segment. addBytes swaps in a new array on every call, so an array
 * obtained earlier from getData does not see bytes appended later.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import se.elnolia.sea.util.HexUtils;

public class ByteArray
{
    /**
     * Every constructor assigns this; only the reference constructor can store null, and that is
     * the case the null checks below handle.
     */
    private byte[] data;


//...............................................................................................  DESCRIPTION   
// Return Length Of Message
//...............................................................................................  DESCRIPTION   
    public int 
    getLength() 
    {
        // The assert runs only with assertions enabled; otherwise a null array fails with a
        // NullPointerException on the next line.
        assert(data != null);
        return(data.length); 
    }
    
    
    
//...............................................................................................  DESCRIPTION   
// Constructor
//...............................................................................................  DESCRIPTION   
    public 
    ByteArray(byte [] array)  
    {
      // Copied so that later changes to the caller's array do not reach this message.
      data = new byte [array.length];
      System.arraycopy(array, 0, data, 0, array.length);
    }
//...............................................................................................  DESCRIPTION   
// Constructor
//...............................................................................................  DESCRIPTION   
    public 
    ByteArray(byte [] array, boolean reference)  
    {
      if (reference)
        {
          // Shares the caller's array, so writes through either reference are visible to both
          // until addBytes reallocates.
          data = array;
        }
      else
        {  
          data = new byte [array.length];
          System.arraycopy(array, 0, data, 0, array.length);
        }
    }

      
//...............................................................................................  DESCRIPTION   
// Check if message contains EOF character
//...............................................................................................  DESCRIPTION 
   public boolean
   isEofLine()  throws Exception
   {
    // Null and empty data count as not ending a line.
    if ((data == null ) || (data.length  ==  0 ))
      return (false);

    // True when the data ends in CR, or in CR LF; the length check keeps a one-byte array from
    // indexing position -1.
    return ((data[data.length - 1 ] == 0x0D )
          || (((data.length ) != 1)  && (data[ data.length - 2 ] == 0x0D ) && (data[ data.length -1  ] == 0x0A )))  ;
    
  }
    
    
    public byte[]
    getData()
    {
      return (data); 
    }
    
//...............................................................................................  DESCRIPTION  
// Add bytes to array 
//...............................................................................................  DESCRIPTION 
    public void
    addBytes(byte [] array)
    {
      // Allocates old length plus added length, then copies the old bytes followed by the new
      // ones.
      byte [] temp_ptr = data;
      data = new byte [temp_ptr.length + array.length];
      System.arraycopy(temp_ptr, 0, data, 0, temp_ptr.length);
      System.arraycopy(array, 0, data, temp_ptr.length, array.length);                  
    }
    
    
//...............................................................................................  DESCRIPTION    
// Get byte at given index
//...............................................................................................  DESCRIPTION 

    public byte 
    getByteAt(int index)  
    {
      return(data[index]);
    } 

    public byte
    getLastByte()  throws Exception
    {
       // An empty but non-null array fails with an index exception, not with this message.
       if(data!=null)
  	      return (data[data.length-1]);
 	   else
      	throw new Exception("MESSAGE DATA NULL");
    }

//...............................................................................................  DESCRIPTION   
// Format message as hex and ASCII
//...............................................................................................  DESCRIPTION 
 @Override
 public String
 toString()
 {
  if (data == null) return ("--- NULL MESSAGE ---");
  if (data.length == 0) return ("--- EMPTY MESSAGE ---");

  // A trailing CR puts the closing bracket on a new line.
  return ( ">> HEX: " + data.length + "<< [ " + HexUtils.toHex(data)  +  "]\n" +
           "ASCII: [" + new String(data) + (( data[data.length-1] == 0x0D ) ? "\n]" : "]"));
 } 
  
 public String
 getResponse()
 {
  if (data == null) return (null);

  String temp = new String(data);
   try
    {
    // Drops everything up to each CR until the only CR left is the last character: "A\rB\r"
    // becomes "B\r". A CR at position 0, or no CR at all, stops the loop and returns the text
    // unchanged.
    int kk = temp.indexOf( 0x0D );
    while ((kk > 0) && (kk != (temp.length()-1)))
      {
       temp = temp.substring(kk + 1, temp.length());
       kk = temp.indexOf(0x0D);
      }
    return(temp);
    }
  catch (Exception ex)
    {
    // Any failure is printed and the method returns null.
    System.out.println(ex.toString());
    }
  return null;
 
 } 
 
}//END: Class ByteArray
