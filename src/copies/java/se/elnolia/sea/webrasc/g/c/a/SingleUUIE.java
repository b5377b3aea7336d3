/*
 * Splits one octet at offset g into three fields with masks 128, 112 and 15, which together cover
 * all eight bits without overlap.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class SingleUUIE extends LapdUUIE
{
   public SingleUUIE(LapdFrame frame)
   {
      super(frame);
   }

   @Override
   public DataField[] a()
   {
      // A non-null i is returned directly, skipping the parse.
      if (this.i != null)
      {
         return this.i; /* Previously parsed */
      }

      ArrayList<DataField> list = new ArrayList<DataField>();

      int od = this.g;
      int next = b(od);
      a(SingleUUIE$Field.a, od, next, 128, 10, list);
      a(SingleUUIE$Field.b, od, next, 112, list);
      a(SingleUUIE$Field.c, od, next, 15, list);

      return this.c(list);
   }
   
}
