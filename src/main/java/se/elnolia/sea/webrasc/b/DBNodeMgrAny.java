/*
 * Node manager whose insert, update, delete, deleteById, existsByName and findByName each throw
 * DBNotSupportedException (code 2) instead of touching storage. Any other behaviour is left to
 * DBNodeMgr.
 */
package se.elnolia.sea.webrasc.b;

public class DBNodeMgrAny extends DBNodeMgr
{
	public int insert(DBNodeObj node)
		throws DBException
	{
		throw new DBNotSupportedException();
	}
	
	public boolean update(DBNodeObj node)
		throws DBException
	{
		throw new DBNotSupportedException();
	}
	
	public boolean delete(DBNodeObj node)
		throws DBException
	{
		throw new DBNotSupportedException();
	}
	
	public boolean deleteById(int id)
		throws DBException
	{
		throw new DBNotSupportedException();
	}
	
	public boolean existsByName(String name)
		throws DBException
	{
		throw new DBNotSupportedException();
	}

	protected DBNodeObj findByName(String name)
		throws DBException
	{
		throw new DBNotSupportedException();
	}
}
