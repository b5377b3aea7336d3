/*
 * Contract for a store of DBNodeObj records addressed by numeric id or by name. It covers lookup,
 * listing all nodes, removal, insert, update, delete and an existence check by id. Every method
 * can fail with DBException.
 */
package se.elnolia.sea.webrasc.b;

public interface DBNodeMgrIF  
{
	public abstract DBNodeObj   getByName(String name)
		throws DBException;

	public abstract DBNodeObj   getById(int id)
		throws DBException;

	public abstract DBNodeObj   getNode(DBNodeObj node)
		throws DBException;

	public abstract DBNodeObj   removeById(int id)
		throws DBException;

	public abstract DBNodeObj   removeByName(String name)
		throws DBException;

	public abstract DBNodeObj[] getAll()
		throws DBException;

	public abstract int insert(DBNodeObj node)
		throws DBException;

	public abstract boolean update(DBNodeObj node)
		throws DBException;

	public abstract boolean delete(DBNodeObj node)
		throws DBException;

	public abstract boolean existsById(int id)
		throws DBException;
}
