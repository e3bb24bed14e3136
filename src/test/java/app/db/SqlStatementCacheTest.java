/*
 * Tests SqlStatementCache on an in-memory SQLite table: the first acquire hands out the shared
 * statement, further acquires while it is taken get fresh ones, and only releasing the shared one
 * frees it. Calls on the main thread are refused.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.database.sqlite.SQLiteDatabase;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sqlite.Statement;

@RunWith(RobolectricTestRunner.class)
public class SqlStatementCacheTest {
    Database database;
    SqlStatementCache cache;

    @Before
    public void setUp() {
        SQLiteDatabase sqlite = SQLiteDatabase.create(null);
        sqlite.execSQL("CREATE TABLE plays (track INTEGER)");
        database = new Database(sqlite);
        // A cache whose SQL is one insert into the plays table.
        cache = new SqlStatementCache(database) {
            public String buildSql() {
                return "INSERT INTO plays VALUES (?)";
            }
        };
    }

    /** Runs the calls on a worker thread, as a caller does: the database refuses the main one. */
    static void onWorkerThread(Runnable calls) throws Exception {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            // get rethrows a failed assertion from the worker wrapped in ExecutionException, so
            // the test still fails.
            worker.submit(calls).get();
        } finally {
            // Shut down even on failure so no worker thread is left running.
            worker.shutdown();
        }
    }

    @Test
    public void sharedStatementGoesToOneCallerAtATime() throws Exception {
        onWorkerThread(() -> {
            Statement shared = cache.acquireStatement();
            Statement fresh = cache.acquireStatement();
            assertNotSame(shared, fresh);
            fresh.statement.bindLong(1, 3);
            fresh.statement.executeInsert();
            shared.statement.bindLong(1, 5);
            shared.statement.executeInsert();
            // Both statements write to the same database, so two rows result.
            assertEquals(2, database.openHelper.getDatabase().database.compileStatement("SELECT COUNT(*) FROM plays").simpleQueryForLong());
            // Releasing a statement it didn't share leaves the shared one taken.
            cache.releaseStatement(fresh);
            assertNotSame(shared, cache.acquireStatement());
            cache.releaseStatement(shared);
            assertSame(shared, cache.acquireStatement());
        });
    }

    /**
     * Run on the test's own thread, which Robolectric treats as the main thread, so acquire
     * throws.
     */
    @Test(expected = IllegalStateException.class)
    public void mainThreadIsRefused() {
        cache.acquireStatement();
    }
}
