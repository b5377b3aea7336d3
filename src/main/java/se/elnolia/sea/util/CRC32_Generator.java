package se.elnolia.sea.util;

import java.io.RandomAccessFile;

/**
 * Util class to calculate CRC-32 value of a byte array.
 */
public class CRC32_Generator
{
   /**
    * Calculate CRC-32 value for a byte array
    */
   public static int calculate(byte[] source)
   {
      int crc = -1;              /* initial contents of LFSR */
      int poly = 0x04C11DB7;     /* generator polynomial */
      int shift = 0x80000000;    /* test for bit 32 */
      int[] crcTable = new int[256];

      // Builds the reflected CRC-32 table: reverse the index byte, run eight MSB-first polynomial
      // steps, then reverse the 32-bit result. The table is rebuilt on every call.
      for (int index=0 ; index < 256 ; ++index)
      {
         // Need to flip bits on the way in
         int inByte = (((index & 0x01) << 7) |
                       ((index & 0x02) << 5) |
                       ((index & 0x04) << 3) |
                       ((index & 0x08) << 1) |
                       ((index & 0x10) >>> 1) |
                       ((index & 0x20) >>> 3) |
                       ((index & 0x40) >>> 5) |
                       ((index & 0x80) >>> 7));

         int r = inByte << 24;

         for (int i=0; i<8; i++)
         {
            if ((r & shift) != 0)
            {
               r = (r << 1) ^ poly;
            }
            else
            {
               r <<=  1;
            }
         }

         // Need to flip bits on the way out
         crcTable[index] = 0;
         for (int i=0; i<32; i++)
         {
            if ((r & (1 << i)) != 0)
            {
               crcTable[index] |= (0x80000000 >>> i);
            }
         }
      }

      // Empty input gives 0, the same as inverting the initial -1.
      if (source.length < 1)
      {
         return(0);
      }

      for (int pos=0; pos < source.length; ++pos)
      {
         // The & 0xff strips the sign extension of negative bytes so the table index stays within
         // 0..255.
         crc = crcTable[(crc ^ source[pos]) & 0xff ] ^ (crc >>> 8);
      }

      // With the -1 start, this final inversion matches standard CRC-32: "123456789" gives
      // cbf43926.
      return(~crc);
   }

   /**
    * Prints the CRC-32 value of the file given as the only argument.
    */
   public static void main(String[] args)
   {
      if (args.length != 1)
      {
         System.out.println("Useage: java se.elnolia.sea.util.CRC32_Generator filename");
         return;
      }

      try
      {
         RandomAccessFile source = new RandomAccessFile(args[0], "r");

         byte[] data = new byte[(int)source.length()];
         int read = 0;
         for (int pos=0 ; pos < data.length ; pos += read)
         {
            // read may return fewer bytes than requested, so the loop continues from pos until the
            // array is full.
            read = source.read(data, pos, data.length-pos);
            if (read == -1)
            {
               System.out.println("Unexpected end of file");
               source.close();
               return;
            }
         }
         source.close();

         // toHexString drops leading zeros, so the printed value can be shorter than eight digits.
         System.out.println("CRC32: "+Integer.toHexString(calculate(data)));
      }
      catch (Exception exc)
      {
         exc.printStackTrace();
      }
   }
}
