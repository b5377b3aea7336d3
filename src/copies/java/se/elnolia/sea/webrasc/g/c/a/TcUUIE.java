/*
 * Reads three octets from offset g into five fields. Before each later octet it advances od by one
 * and recomputes next. A non-null i skips all of this.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class TcUUIE extends LapdUUIE
{
   public TcUUIE(LapdFrame frame)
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
      a(TcUUIE$Field.a, od, next, 128, 10, list);
      a(TcUUIE$Field.b, od, next, 127, list);

/* 
 * Octet 2
 */
      od++;
      next = b(od);
      // Octet 2 is read whole with mask 255.
      a(TcUUIE$Field.c, od, next, 255, 20, list);
/* 
 * Octet 3
 */
      od++;
      next = b(od);
      // 224 selects bits 8-6 and 31 selects bits 5-1 of octet 3, and the two add up to 255.
      a(TcUUIE$Field.d, od, next, 224, 30, list);
      a(TcUUIE$Field.e, od, next, 31, list);

      return this.c(list);
   }
   
}
