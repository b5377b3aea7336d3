/*
 * Reads three consecutive octets starting at offset g into five fields, and returns the array i as
 * it is when it is non-null instead of reparsing.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class RtrUUIE extends LapdUUIE
{
   public RtrUUIE(LapdFrame frame)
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
      a(RtrUUIE$Field.a, od, next, 128, 10, list);
      a(RtrUUIE$Field.b, od, next, 127, list);

/* 
 * Octet 2
 */
      od++;
      // next is recomputed from the new offset after each increment, because every field call
      // takes the current od together with its matching next.
      next = b(od);
      a(RtrUUIE$Field.c, od, next, 255, 20, list);
/* 
 * Octet 3
 */
      od++;
      next = b(od);
      // Masks 248 and 7 split octet 3 into its top five bits and its bottom three bits, together
      // 255.
      a(RtrUUIE$Field.d, od, next, 248, 30, list);
      a(RtrUUIE$Field.e, od, next, 7, list);

      return this.c(list);
   }
   
}
