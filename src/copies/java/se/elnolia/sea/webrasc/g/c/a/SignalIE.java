/*
 * Reads three consecutive octets from offset g. Octet 1 is split into a top bit and seven low
 * bits, and octets 2 and 3 are each read as one whole-octet field. A non-null i is returned
 * without parsing.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class SignalIE extends LapdIE
{
   public SignalIE(LapdFrame frame)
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
      a(SignalIE$Field.a, od, next, 128, 10, list);
      a(SignalIE$Field.b, od, next, 127, list);
      /* 
       * Octet 2
       */
      od++;
      next = b(od);
      a(SignalIE$Field.c, od, next, 255, 20, list);
         
      /* 
       * Octet 3
       */
      od++;
      next = b(od);
      // Octet 3 uses mask 255 like octet 2, so none of its bits are split off.
      a(SignalIE$Field.d, od, next, 255, 30, list);

      return this.c(list);
   }  
}
