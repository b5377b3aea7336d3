package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class TransNetSelIE extends LapdIE
{
   public TransNetSelIE(LapdFrame frame)
   {
      super(frame);
   }

   @Override
   public DataField[] a()
   {
      // A stored i is returned unchanged; the octets are read only while i is null.
      if (this.i != null)
      {
         return this.i; /* Previously parsed */
      }

      ArrayList<DataField> list = new ArrayList<DataField>();
      ArrayList<DataField> octList = new ArrayList<DataField>();

      int od = this.g;
      int next = b(od);
/* 
 * Octet 1 
 */
      a(TransNetSelIE$Field.a, od, next, 128, 10, list);
      a(TransNetSelIE$Field.b, od, next, 127, list);

/* 
 * Octet 2 
 */
      od++;
      next = b(od);
      a(TransNetSelIE$Field.c, od, next, 255, 20, list);

/* 
 * Octet 3
 */
      od++;
      next = b(od);
      a(TransNetSelIE$Field.d, od, next, 128, 30, list);
      a(TransNetSelIE$Field.e, od, next, 112, list);
      // Masks 128, 112 and 15 split octet 3 into bit 8, bits 7-5 and bits 4-1.
      a(TransNetSelIE$Field.f, od, next, 15, list);

/* 
 * Octet 4 and the remaining octets up to the end of the IE
 */
      od++;
      next = b(od);
      a(TransNetSelIE$Field.g, od, next, 128, 40, list);
      // Only this first h field is added to list; later h fields go into octList alone.
      list.add(a(TransNetSelIE$Field.h, od, next, 127, octList));

      // Each further octet is added to octList under the same field
      while (od < h)
      {
         // od grows before each read, so the last octet read is at h; if od already equals h, none
         // is added.
         od++;
         next = b(od);
         a(TransNetSelIE$Field.h, od, next, 127, octList);
      }

      // octList is handed to b only after the loop has added every remaining octet.
      b(octList);

      return this.c(list);
   }  
}
