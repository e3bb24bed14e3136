package app.db;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sqlite.Statement;

@RunWith(RobolectricTestRunner.class)
public class SqlStatementCacheTest {
    Database db;
    SqlStatementCache cache;

    @Before
    public void setUp() {
        SQLiteDatabase sqlite = SQLiteDatabase.create(null);
        sqlite.execSQL("CREATE TABLE t (x INTEGER)");
        db = new Database(sqlite);
        db.allowMainThread = true;
        cache = new SqlStatementCache(db) {
            public String buildSql() { return "INSERT INTO t VALUES (1)"; }
        };
    }

    @Test
    public void sharedStatementGoesToOneCallerAtATime() {
        Statement shared = cache.acquireStatement();
        Statement fresh = cache.acquireStatement();
        assertNotSame(shared, fresh);
        fresh.statement.executeInsert();
        shared.statement.executeInsert();
        assertEquals(2, db.openHelper.getDatabase().database.compileStatement("SELECT COUNT(*) FROM t").simpleQueryForLong());
        // Releasing a statement it didn't share leaves the shared one taken.
        cache.releaseStatement(fresh);
        assertNotSame(shared, cache.acquireStatement());
        cache.releaseStatement(shared);
        assertSame(shared, cache.acquireStatement());
    }

    @Test(expected = IllegalStateException.class)
    public void mainThreadIsRefused() {
        db.allowMainThread = false;
        cache.acquireStatement();
    }
}
