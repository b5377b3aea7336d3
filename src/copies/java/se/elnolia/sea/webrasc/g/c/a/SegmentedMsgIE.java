/*
 * Reads four consecutive octets from offset g into seven fields. Octets 1, 3 and 4 are each split
 * into a top bit (mask 128) and seven low bits (mask 127), while octet 2 is taken whole. A
 * non-null i is returned directly and skips the parse.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class SegmentedMsgIE extends LapdIE
{
   public SegmentedMsgIE(LapdFrame frame)
   {
      super(frame);
   }

   @Override
   public DataField[] a()
   {
      if (this.i != null)
      {
         return this.i; /* Previously parsed */
      }

      ArrayList<DataField> list = new ArrayList<DataField>();
      ArrayList<Integer> nodeLink = new ArrayList<Integer>();

      int od = this.g;
      int next = b(od);
         
      /* 
       * Octet 1
       */
      a(SegmentedMsgIE$Field.a, od, next, 128, 10, list);
      a(SegmentedMsgIE$Field.b, od, next, 127, list);
      /* 
       * Octet 2 
       */
      od++;
      next = b(od);
      // Mask 255 keeps octet 2 as one field holding all eight bits.
      a(SegmentedMsgIE$Field.c, od, next, 255, 20, list);
         
      /* 
       * Octet 3 
       */
      od++;
      next = b(od);
      a(SegmentedMsgIE$Field.d, od, next, 128, 30, list);
      a(SegmentedMsgIE$Field.e, od, next, 127, list);
 
      /* 
       * Octet 4 
       */
      od++;
      next = b(od);
      a(SegmentedMsgIE$Field.f, od, next, 128, 40, list);
      a(SegmentedMsgIE$Field.g, od, next, 127, list);

      return this.c(list);
   }
   
}
