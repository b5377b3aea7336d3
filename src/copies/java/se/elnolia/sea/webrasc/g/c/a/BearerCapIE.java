/*
 * Decodes a bearer capability element from a LapdFrame into a flat list of DataField entries, one
 * per bit field, by walking its octets one at a time from the start offset g. For each octet,
 * b(offset) gives the bound and a(...) pulls out the bits under a mask and adds them to the list;
 * the extra number passed with each bit-8 mask tags that octet group. Nested groups are read only
 * while Util.a on the previous group's bit-8 field returns true. The later optional groups are
 * read only while offset is still below h, and c turns the collected list into the returned array.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * Bearer capability information element.
 */
public class BearerCapIE extends LapdIE
{

    public BearerCapIE(LapdFrame frame)
    {
        super(frame);
    }

    @Override
    public DataField[] a()
    {
        // A non-null i is returned as is, without reading the frame again.
        if (i != null)
        {
            return i;
        }

        ArrayList<DataField> datafields = new ArrayList<DataField>();

        DataField df = null;
        // offset marks the octet being read; each later group adds exactly one before calling b,
        // so groups must be read in frame order.
        int offset = g,

        endoffset = b(offset);
        // Octet 1 is split into bit 8 (mask 128) and the low seven bits (mask 127), both taken
        // from the same offset.
        a(BearerCapIE$Field.a, offset, endoffset, 128, 10, datafields);

        a(BearerCapIE$Field.b, offset, endoffset, 127, datafields);

        offset += 1;

        endoffset = b(offset);
        // Mask 255 keeps the whole octet as a single field.
        a(BearerCapIE$Field.c, offset, endoffset, 255, 20, datafields);

        offset += 1;

        endoffset = b(offset);

        // Masks 128, 96 and 31 split an octet into bit 8, bits 7-6 and bits 5-1; for 0xA5 they
        // select 0x80, 0x20 and 0x05.
        a(BearerCapIE$Field.d, offset, endoffset, 128, 30, datafields);
        a(BearerCapIE$Field.e, offset, endoffset, 96, datafields);
        a(BearerCapIE$Field.f, offset, endoffset, 31, datafields);

        offset += 1;

        endoffset = b(offset);

        df = a(BearerCapIE$Field.g, offset, endoffset, 128, 40, datafields);

        // xbit decides whether the nested group below is read; each nested group overwrites it
        // with its own bit-8 field, so the frame sets the nesting depth.
        boolean xbit = Util.a(df);
        a(BearerCapIE$Field.h, offset, endoffset, 96, datafields);
        a(BearerCapIE$Field.i, offset, endoffset, 31, datafields);

        if (xbit)
        {
            offset += 1;

            endoffset = b(offset);
            df = a(BearerCapIE$Field.j, offset, endoffset, 128, 41, datafields);
            xbit = Util.a(df);
            // This octet splits into bits 7-5 (112), bits 4-3 (12) and bits 2-1 (3).
            a(BearerCapIE$Field.k, offset, endoffset, 112, datafields);
            a(BearerCapIE$Field.l, offset, endoffset, 12, datafields);
            a(BearerCapIE$Field.m, offset, endoffset, 3, datafields);

            if (xbit)
            {
                offset += 1;

                endoffset = b(offset);
                df = a(BearerCapIE$Field.n, offset, endoffset, 128, 42, datafields);
                a(BearerCapIE$Field.o, offset, endoffset, 96, datafields);
                a(BearerCapIE$Field.p, offset, endoffset, 31, datafields);

            }
        }

        // Each top-level optional group needs octets left before h; once offset equals h, this
        // group and both later ones are skipped.
        if (offset < h)
        {
            offset += 1;
            endoffset = b(offset);
            df = a(BearerCapIE$Field.q, offset, endoffset, 128, 50, datafields);
            xbit = Util.a(df);
            df = a(BearerCapIE$Field.r, offset, endoffset, 96, datafields);

            df = a(BearerCapIE$Field.s, offset, endoffset, 31, datafields);
            // v keeps the value of field s, because the octet read three levels deeper picks its
            // layout from it.
            int v = df.i();
            if (xbit)
            {
                offset += 1;
                endoffset = b(offset);
                df = a(BearerCapIE$Field.t, offset, endoffset, 128, 51, datafields);
                xbit = Util.a(df);
                df = a(BearerCapIE$Field.u, offset, endoffset, 64, datafields);
                df = a(BearerCapIE$Field.v, offset, endoffset, 32, datafields);
                a(BearerCapIE$Field.w, offset, endoffset, 31, datafields);

                if (xbit)
                {
                    offset += 1;
                    endoffset = b(offset);
                    df = a(BearerCapIE$Field.x, offset, endoffset, 128, 52, datafields);
                    xbit = Util.a(df);
                    // With v equal to 1 the octet is split into y to C under masks 96, 16, 8, 4
                    // and 2; any other v reads E to J, one bit each from bit 7 down to bit 2.
                    boolean isOK = (v == 1);

                    // the layout of this octet depends on the value read from the previous group
                    if (isOK)
                    {
                        a(BearerCapIE$Field.y, offset, endoffset, 96, datafields);
                        a(BearerCapIE$Field.z, offset, endoffset, 16, datafields);
                        a(BearerCapIE$Field.A, offset, endoffset, 8, datafields);
                        a(BearerCapIE$Field.B, offset, endoffset, 4, datafields);
                        a(BearerCapIE$Field.C, offset, endoffset, 2, datafields);

                    }
                    else
                    {
                        a(BearerCapIE$Field.E, offset, endoffset, 64, datafields);
                        a(BearerCapIE$Field.F, offset, endoffset, 32, datafields);
                        a(BearerCapIE$Field.G, offset, endoffset, 16, datafields);
                        a(BearerCapIE$Field.H, offset, endoffset, 8, datafields);
                        a(BearerCapIE$Field.I, offset, endoffset, 4, datafields);
                        a(BearerCapIE$Field.J, offset, endoffset, 2, datafields);
                    }

                    // Bit 1 is read as D in both layouts.
                    a(BearerCapIE$Field.D, offset, endoffset, 1, datafields);

                    if (xbit)
                    {
                        offset += 1;
                        endoffset = b(offset);
                        df = a(BearerCapIE$Field.K, offset, endoffset, 128, 53, datafields);
                        xbit = Util.a(df);
                        df = a(BearerCapIE$Field.L, offset, endoffset, 96, datafields);
                        // Masks 96, 24 and 7 cover bits 7-6, 5-4 and 3-1.
                        df = a(BearerCapIE$Field.M, offset, endoffset, 24, datafields);
                        df = a(BearerCapIE$Field.N, offset, endoffset, 7, datafields);
                        if (xbit)
                        {
                            offset += 1;
                            endoffset = b(offset);
                            df = a(BearerCapIE$Field.O, offset, endoffset, 128, 54, datafields);
                            df = a(BearerCapIE$Field.P, offset, endoffset, 64, datafields);
                            // Mask 63 takes bits 6-1, next to the single bit-7 field P.
                            df = a(BearerCapIE$Field.Q, offset, endoffset, 63, datafields);

                        }
                    }

                }

            }

        }

        // These last two groups depend only on the remaining length, not on any earlier bit-8
        // field.
        if (offset < h)
        {
            offset += 1;
            endoffset = b(offset);
            df = a(BearerCapIE$Field.R, offset, endoffset, 128, 60, datafields);
            df = a(BearerCapIE$Field.S, offset, endoffset, 96, datafields);
            df = a(BearerCapIE$Field.T, offset, endoffset, 31, datafields);

        }

        if (offset < h)
        {
            offset += 1;
            endoffset = b(offset);
            df = a(BearerCapIE$Field.U, offset, endoffset, 128, 70, datafields);
            df = a(BearerCapIE$Field.V, offset, endoffset, 96, datafields);
            df = a(BearerCapIE$Field.W, offset, endoffset, 31, datafields);

        }

        DataField[] result = c(datafields);

        return result;
    }
}
