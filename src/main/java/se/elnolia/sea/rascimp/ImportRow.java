package se.elnolia.sea.rascimp;

import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import se.elnolia.sea.webrasc.intsmt.config.NodeCustRec;
import se.elnolia.sea.webrasc.intsmt.config.NodeSerialRec;

/**
 * A node row of the source database: the node's name, type (program model), serial record and
 * customer record. Each value is read from the column that the settings name for it
 * (loadSettings): rascimp.name, rascimp.type, rascimp.serial.FIELD and rascimp.customer.FIELD,
 * FIELD a field of NodeSerialRec or NodeCustRec. A value with no column, or whose column is
 * NULL, is empty ("", 0, false); the customer record is null when none of its columns holds one.
 */
public final class ImportRow {

    private static final String PREFIX = "rascimp.";

    /** The column of each setting. */
    private static Properties columns = new Properties();

    public String name;
    public int type;
    public NodeSerialRec serial = new NodeSerialRec();
    public NodeCustRec customer = new NodeCustRec();

    public ImportRow(ResultSet rs) throws SQLException {
        name = (String) empty(read(rs, "name", String.class), String.class);
        type = (Integer) empty(read(rs, "type", int.class), int.class);
        fill(rs, "serial.", serial);
        if (!fill(rs, "customer.", customer)) {
            customer = null;
        }
    }

    /**
     * Takes the column mapping from the system properties, where RascImport has loaded its
     * settings file: each property whose name begins with rascimp.
     */
    public static void loadSettings() {
        Properties mapping = new Properties();

        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith(PREFIX)) {
                mapping.setProperty(key, System.getProperty(key));
            }
        }
        columns = mapping;
    }

    /** Sets the record's fields from their columns; true if a column held a value. */
    private static boolean fill(ResultSet rs, String prefix, Object record) throws SQLException {
        boolean found = false;
        Field[] fields = record.getClass().getFields();

        for (int i = 0; i < fields.length; i++) {
            Object value = read(rs, prefix + fields[i].getName(), fields[i].getType());

            found |= value != null;
            try {
                fields[i].set(record, empty(value, fields[i].getType()));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return found;
    }

    /** The value of the setting's column, null where there is none. */
    private static Object read(ResultSet rs, String key, Class type) throws SQLException {
        String column = columns.getProperty(PREFIX + key);

        if (column == null) {
            return null;
        }
        Object value = (type == String.class) ? (Object) rs.getString(column)
            : (type == boolean.class) ? (Object) rs.getBoolean(column) : (Object) rs.getInt(column);
        return rs.wasNull() ? null : value;
    }

    private static Object empty(Object value, Class type) {
        if (value != null) {
            return value;
        }
        return (type == String.class) ? "" : (type == boolean.class) ? (Object) Boolean.FALSE : (Object) 0;
    }
}
