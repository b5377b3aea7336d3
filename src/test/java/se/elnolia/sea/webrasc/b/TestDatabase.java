package se.elnolia.sea.webrasc.b;

/**
 * The embedded H2 database the tests give to DBMgr, the way DBMgr reads its settings:
 * its public defaults (configure() reads them all under one hidden key).
 * All tests of one run use the same database, as DBMgr keeps its first connection settings.
 */
public class TestDatabase
{
	public static final String DRIVER = "org.h2.Driver";
	public static final String URL = "jdbc:h2:mem:sea;DB_CLOSE_DELAY=-1";

	public static void use()
	{
		DBMgr.driverClass = DRIVER;
		DBMgr.url = URL;
		DBMgr.user = "sa";
		DBMgr.password = "";
	}
}
