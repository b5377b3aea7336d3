/*
 * Builds IDL struct values by reflection, sends them through an ORB's CDR streams and compares
 * what comes back. Each filled call uses a fresh instance, so its counter restarts. value then
 * walks public instance fields depth first and numbers every value it makes, and assertSameFields
 * walks the same field lists to name the path where a value differs.
 */
package se.elnolia.sea.webrasc.intsmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Properties;
import java.util.function.BiConsumer;
import java.util.function.Function;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/** Test support: fills IDL structs with distinct values, sends them through CDR and compares them field by field. */
public final class StructCheck
{
	/**
	 * Bumped once on every value call, arrays and structs included, so the struct itself takes 1
	 * and its first field takes 2.
	 */
	private int next;

	public static ORB orb()
	{
		Properties props = new Properties();
		props.setProperty("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
		return ORB.init(new String[0], props);
	}

	/** A struct whose every field (nested structs and sequences too) holds a value no other field holds. */
	public static <T> T filled(Class<T> type)
	{
		return type.cast(new StructCheck().value(type));
	}

	private Object value(Class<?> type)
	{
		int n = ++next;
		if (type == String.class) return "v\u00e4" + n;
		// With n = 2, an int field gets 2002 and a long field gets 20000000002, a value that does
		// not fit in 32 bits.
		if (type == int.class) return n * 1000 + n;
		if (type == short.class) return (short) (n * 100 + n);
		if (type == byte.class) return (byte) n;
		if (type == boolean.class) return n % 2 == 1;
		if (type == long.class) return n * 10000000000L + n;
		if (type.isArray()) {
			// Every array, at any depth, gets exactly two elements, each built by its own
			// recursive call.
			Object array = Array.newInstance(type.getComponentType(), 2);
			for (int i = 0; i < 2; i++)
				Array.set(array, i, value(type.getComponentType()));
			return array;
		}
		try {
			// Any type not handled above must have a public no-argument constructor; otherwise the
			// reflective failure is rethrown as an AssertionError.
			Object struct = type.getConstructor().newInstance();
			for (Field f : fields(type))
				f.set(struct, value(f.getType()));
			return struct;
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public static <T> T roundTrip(ORB orb, T value, BiConsumer<OutputStream, T> write, Function<InputStream, T> read)
	{
		OutputStream out = orb.create_output_stream();
		write.accept(out, value);
		return read.apply(out.create_input_stream());
	}

	public static void assertSameFields(Object expected, Object actual, String path)
	{
		assertNotNull(actual, path);
		Class<?> type = expected.getClass();
		if (type.isArray()) {
			assertEquals(Array.getLength(expected), Array.getLength(actual), path + ".length");
			for (int i = 0; i < Array.getLength(expected); i++)
				assertSameFields(Array.get(expected, i), Array.get(actual, i), path + "[" + i + "]");
		} else if (type == String.class || type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class) {
			// Field.get and Array.get box primitives, so leaf values arrive here as a Number,
			// Boolean or String and are compared with equals.
			assertEquals(expected, actual, path);
		} else {
			try {
				for (Field f : fields(type))
					assertSameFields(f.get(expected), f.get(actual), path + "." + f.getName());
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
	}

	private static java.util.List<Field> fields(Class<?> type)
	{
		// Only public non-static fields count, so constants are skipped. The fields come from the
		// expected value's class, so the actual value must be of that class for the pairs to line
		// up.
		java.util.List<Field> list = new java.util.ArrayList<Field>();
		for (Field f : type.getFields())
			if (!Modifier.isStatic(f.getModifiers()))
				list.add(f);
		return list;
	}
}
