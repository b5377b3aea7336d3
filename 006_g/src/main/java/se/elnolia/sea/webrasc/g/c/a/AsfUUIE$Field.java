package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Each value is set by its own Util.a() call in declaration order, so reordering the list changes
 * which value each name gets.
 */
public class AsfUUIE$Field {

	/**
	 * a, b and c reuse the VariableUUIE$Field values, so those three fields are the same in both.
	 */
	public static final int a = VariableUUIE$Field.a, 
			b = VariableUUIE$Field.b, 
			c =  VariableUUIE$Field.c, 
			d = Util.a(), 
			e = Util.a(), 
			f = Util.a(), 
			g = Util.a(), 
			h = Util.a(), 
			i = Util.a(), 
			j = Util.a(), 
			k = Util.a(), 
			l = Util.a(), 
			m = Util.a(), 
			n = Util.a(), 
			o = Util.a(), 
			p = Util.a(), 
			q = Util.a(), 
			r = Util.a(), 
			s = Util.a(), 
			t = Util.a(), 
			u = Util.a(), 
			v = Util.a(), 
			w = Util.a(), 
			x = Util.a(), 
			y = Util.a();

}
