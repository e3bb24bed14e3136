package app.db;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import sqlite.Statement;

/** SQLite compiles no statement here: the host has no native SQLite on every platform. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SqlStatementCacheTest.Compiler.class)
public class SqlStatementCacheTest {
    @Implements(SQLiteDatabase.class)
    public static class Compiler {
        @Implementation
        protected SQLiteStatement compileStatement(String sql) {
            assertEquals("DELETE FROM t", sql);
            return Shadow.newInstanceOf(SQLiteStatement.class);
        }
    }

    Database db;
    SqlStatementCache cache;

    @Before
    public void setUp() {
        db = new Database(Shadow.newInstanceOf(SQLiteDatabase.class));
        db.allowMainThread = true;
        cache = new SqlStatementCache(db) {
            public String buildSql() { return "DELETE FROM t"; }
        };
    }

    @Test
    public void sharedStatementGoesToOneCallerAtATime() {
        Statement shared = cache.acquireStatement();
        Statement fresh = cache.acquireStatement();
        assertNotSame(shared, fresh);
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
