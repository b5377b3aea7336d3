/*
 * Splits one octet at offset g into its top bit and its low seven bits, and returns the array i
 * unchanged if it is non-null.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Single2IE extends LapdIE
{
   public Single2IE(LapdFrame frame)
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

      int od = this.g;
      int next = b(od);
      // 128 plus 127 covers all eight bits exactly once.
      a(Single2IE$Field.a, od, next, 128, 10, list);
      a(Single2IE$Field.b, od, next, 127, list);

      return this.c(list);
   }
   
}
