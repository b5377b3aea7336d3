/*
 * Keeps node rows (id, name, parent id) in the node table, reached through a connection taken from
 * the DBMgr singleton for each call. Every read goes through query, which maps rows to DBNodeObj
 * arrays, and every write goes through update, which returns the row count. The lookups, removals
 * and existence checks are built on getById and findByName.
 */
package se.elnolia.sea.webrasc.b;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * The nodes kept in the database: one row a node (nodeId, nodeName, parentId) in the
 * node table, read and written over the connections of the DBMgr. Database specific
 * managers extend it and replace what their database does otherwise.
 */
public abstract class DBNodeMgr implements DBNodeMgrIF
{
	/**
	 * The column order matters: query reads the columns by position, 1 as nodeId, 2 as nodeName
	 * and 3 as parentId.
	 */
	protected static final String SELECT = "SELECT nodeId, nodeName, parentId FROM node";

	public DBNodeObj getByName(String name)
		throws DBException
	{
		return findByName(name);
	}

	public DBNodeObj getById(int id)
		throws DBException
	{
		// With no row the result is null; with several rows the first one is returned.
		DBNodeObj[] nodes = query(SELECT + " WHERE nodeId = ?", Integer.valueOf(id));

		return (nodes.length > 0) ? nodes[0] : null;
	}

	public DBNodeObj getNode(DBNodeObj node)
		throws DBException
	{
		return getById(node.nodeId);
	}

	public DBNodeObj removeById(int id)
		throws DBException
	{
		// The node is read before the delete so that it can be returned; an id with no row gives
		// null and deletes nothing.
		DBNodeObj node = getById(id);

		if (node != null)
			deleteById(id);

		return node;
	}

	public DBNodeObj removeByName(String name)
		throws DBException
	{
		DBNodeObj node = findByName(name);

		if (node != null)
			delete(node);

		return node;
	}

	public DBNodeObj[] getAll()
		throws DBException
	{
		return query(SELECT + " ORDER BY nodeId", null);
	}

	// The node gets the next free id, which is returned.
	public int insert(DBNodeObj node)
		throws DBException
	{
		DBNodeObj[] nodes = getAll();

		// The next id is the highest id plus one, because getAll sorts by nodeId: ids 1, 2, 5 give
		// 6, and an empty table gives 1.
		node.nodeId = (nodes.length > 0) ? nodes[nodes.length - 1].nodeId + 1 : 1;

		update("INSERT INTO node (nodeId, nodeName, parentId) VALUES (?, ?, ?)",
			new Object[] { Integer.valueOf(node.nodeId), node.nodeName, Integer.valueOf(node.parentId) });

		return node.nodeId;
	}

	public boolean update(DBNodeObj node)
		throws DBException
	{
		return update("UPDATE node SET nodeName = ?, parentId = ? WHERE nodeId = ?",
			new Object[] { node.nodeName, Integer.valueOf(node.parentId), Integer.valueOf(node.nodeId) }) > 0;
	}

	public boolean delete(DBNodeObj node)
		throws DBException
	{
		return deleteById(node.nodeId);
	}

	public boolean deleteById(int id)
		throws DBException
	{
		return update("DELETE FROM node WHERE nodeId = ?", new Object[] { Integer.valueOf(id) }) > 0;
	}

	public boolean existsById(int id)
		throws DBException
	{
		return getById(id) != null;
	}

	public boolean existsByName(String name)
		throws DBException
	{
		return findByName(name) != null;
	}

	protected DBNodeObj findByName(String name)
		throws DBException
	{
		DBNodeObj[] nodes = query(SELECT + " WHERE nodeName = ?", name);

		return (nodes.length > 0) ? nodes[0] : null;
	}

	protected DBNodeObj[] query(String sql, Object param)
		throws DBException
	{
		Connection con = null;
		PreparedStatement st = null;
		Vector nodes = new Vector();

		try
		{
			con = DBMgr.getInstance().getConnection();
			st = con.prepareStatement(sql);

			// A null param leaves the statement unbound, as getAll needs for its query without a
			// placeholder.
			if (param != null)
				st.setObject(1, param);

			ResultSet rs = st.executeQuery();

			while (rs.next())
				nodes.addElement(new DBNodeObj(rs.getInt(1), rs.getString(2), rs.getInt(3)));

			rs.close();
		}
		catch (SQLException e)
		{
			// Every SQLException comes back as a DBErrorException, and the finally block still
			// closes the statement and the connection.
			throw new DBErrorException(e);
		}
		finally
		{
			close(con, st);
		}

		DBNodeObj[] result = new DBNodeObj[nodes.size()];
		nodes.copyInto(result);

		return result;
	}

	protected int update(String sql, Object[] params)
		throws DBException
	{
		Connection con = null;
		PreparedStatement st = null;

		try
		{
			con = DBMgr.getInstance().getConnection();
			st = con.prepareStatement(sql);

			// Parameters are bound from 1 in array order, so params must not be null and must
			// match the placeholders.
			for (int i=0; i<params.length; i++)
				st.setObject(i + 1, params[i]);

			return st.executeUpdate();
		}
		catch (SQLException e)
		{
			throw new DBErrorException(e);
		}
		finally
		{
			close(con, st);
		}
	}

	private static void close(Connection con, PreparedStatement st)
	{
		try
		{
			// The statement is closed before its connection, and a failing close is ignored so
			// that the result or the first exception gets through.
			if (st != null)
				st.close();

			if (con != null)
				con.close();
		}
		catch (SQLException e)
		{
			// Even if close() fails we can live with that
		}
	}
}
