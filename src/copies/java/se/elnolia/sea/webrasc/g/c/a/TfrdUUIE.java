/*
 * Cuts the octet at offset g into five fields with masks 128, 112, 8, 4 and 3, which do not
 * overlap and sum to 255.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class TfrdUUIE extends LapdUUIE
{
   public TfrdUUIE(LapdFrame frame)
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
      /* 
       * All fields are taken from the first octet
       */
      a(TfrdUUIE$Field.a, od, next, 128, 10, list);
      a(TfrdUUIE$Field.b, od, next, 112, list);
      // Bits 4 and 3 get their own single-bit masks, 8 and 4, while mask 3 covers the bottom two
      // bits.
      a(TfrdUUIE$Field.c, od, next, 8, list);
      a(TfrdUUIE$Field.d, od, next, 4, list);
      a(TfrdUUIE$Field.e, od, next, 3, list);

      return this.c(list);
   }
   
}
