/*
 * Reads three consecutive octets starting at offset g into six fields. Octet 1 becomes a top bit
 * and seven low bits, octet 2 is read whole, and octet 3 becomes bit 8, bits 7-6 and bits 5-1. A
 * non-null i is returned without parsing.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class TransitCounterIE extends LapdIE
{
   public TransitCounterIE(LapdFrame frame)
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
      a(TransitCounterIE$Field.a, od, next, 128, 10, list);
      a(TransitCounterIE$Field.b, od, next, 127, list);
      /* 
       * Octet 2 
       */
      od++;
      next = b(od);
      a(TransitCounterIE$Field.c, od, next, 255, 20, list);
         
      /* 
       * Octet 3 
       */
      od++;
      next = b(od);
      a(TransitCounterIE$Field.d, od, next, 128, 30, list);
      // 96 selects bits 7 and 6; together with 128 and 31 the three masks sum to 255.
      a(TransitCounterIE$Field.e, od, next, 96, list);
      a(TransitCounterIE$Field.f, od, next, 31, list);

      return this.c(list);
   }
   
}
