/*
 * Decodes an element octet by octet into DataField entries, returning the cached i instead when it
 * is already set. The first three octets are always read. A fourth is read only when Util.a
 * accepts the value read from the third, and a last one only while pos is below h. The field ids
 * of the later octets depend on the operation code and the component type.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;

public class AsfUUIE extends LapdUUIE {

	public AsfUUIE( LapdFrame f ) {
		super( f );
	}
	
	@Override
	public DataField[] a() {
		if( i != null ) {
			return i;
		}
		ArrayList<DataField> data = new ArrayList<>();
		int pos = g;
		int len = b( pos );
		a( AsfUUIE$Field.a, pos, len, 128, 10, data );
		a( AsfUUIE$Field.b, pos, len, 127, data );
		pos++;
		len = b( pos );
		a( AsfUUIE$Field.c, pos, len, 255, 20, data );
		pos++;
		len = b( pos );
		boolean hasOpName = Util.a( a( AsfUUIE$Field.d, pos, len, 128, 30, data ) );
		int opCode = a( AsfUUIE$Field.e, pos, len, 127, data ).i();
		// compType stays -1 when the fourth octet is absent, so no component-type test in the
		// last-octet switch can match.
		int compType = -1;
		int len2;
		if( hasOpName ) {
			pos++;
			len2 = b( pos );
			a( AsfUUIE$Field.f, pos, len2, 128, 31, data );
			// field id of the component type depends on the operation code
			int id = AsfUUIE$Field.g;
			// An operation code not listed here keeps AsfUUIE$Field.g.
			switch( opCode ) {
			case 0x0a:
				id = AsfUUIE$Field.m;
				break;
			case 0x0c:
				id = AsfUUIE$Field.n;
				break;
			case 0x0e:
				id = AsfUUIE$Field.o;
				break;
			case 0x0f:
				id = AsfUUIE$Field.p;
				break;
			case 0x03:
				id = AsfUUIE$Field.j;
				break;
			case 0x04:
				id = AsfUUIE$Field.k;
				break;
			case 0x07:
				id = AsfUUIE$Field.l;
				break;
			case 0x01:
				id = AsfUUIE$Field.i;
				break;
			case 0x00:
				id = AsfUUIE$Field.h;
				break;
			}
			compType = a( id, pos, len2, 127, data ).i();
		}
		if( pos < h ) {
			pos++;
			len2 = b( pos );
			// field id of the last octet depends on operation code and component type
			int id = AsfUUIE$Field.q;
			// For example, opCode 0x0f with compType 3 picks AsfUUIE$Field.x, opCode 0x03 with
			// compType 2 keeps q, and 0x0a picks u for any compType.
			switch( opCode ) {
			case 0x03:
				if( compType == 1 ) {
					id = AsfUUIE$Field.r;
				}
				break;
			case 0x0a:
				id = AsfUUIE$Field.u;
				break;
			case 0x0c:
				if( compType == 0 || compType == 1 ) {
					id = AsfUUIE$Field.s;
				} else if( compType == 3 || compType == 4 ) {
					id = AsfUUIE$Field.t;
				}
				break;
			case 0x0e:
				if( compType == 2 ) {
					id = AsfUUIE$Field.v;
				}
				break;
			case 0x0f:
				if( compType == 0 ) {
					id = AsfUUIE$Field.w;
				} else if( compType == 3 ) {
					id = AsfUUIE$Field.x;
				} else if( compType == 2 ) {
					id = AsfUUIE$Field.y;
				}
				break;
			}
			a( id, pos, len2, 255, data );
		}
		return c( data );
	}
	
}
