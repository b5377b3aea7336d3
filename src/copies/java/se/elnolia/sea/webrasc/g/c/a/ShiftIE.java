/*
 * Splits one octet into four fields, then passes a locking flag and the code set value to k before
 * returning the field array.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class ShiftIE extends LapdIE
{
   public ShiftIE(LapdFrame frame)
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
      boolean locking = false;

      int od = this.g;
      int next = b(od);
         
      a(ShiftIE$Field.a, od, next, 128, 10, list);
      a(ShiftIE$Field.b, od, next, 112, list);

      // locking becomes true only when the bit-4 field (mask 8) gives zero; a set bit leaves it at
      // false.
      if (a(ShiftIE$Field.c, od, next, 8, list).i() == 0)
      {
         locking = true;
      }

      int codeSet = a(ShiftIE$Field.d, od, next, 7, list).i();
      // k.a runs only on a fresh parse, because the early return of a non-null i skips it.
      k.a(locking, codeSet);

      return this.c(list);

   }
   
}
