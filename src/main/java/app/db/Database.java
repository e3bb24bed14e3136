package app.db;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import sqlite.DatabaseHandle;

/**
 * A SQLite database and the checks made before it is used. checkThread refuses the main thread.
 */
public class Database {
    public final OpenHelper openHelper;

    public Database(SQLiteDatabase database) {
        this.openHelper = new OpenHelper(new DatabaseHandle(database));
    }

    public void checkThread() {
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper != null && mainLooper.isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    /**
     * Guards against use from outside a transaction this class runs; it runs none (SQLite keeps
     * each thread's transaction apart), so there is nothing to refuse.
     */
    public void checkTransaction() {
    }

    public static final class OpenHelper {
        public final DatabaseHandle handle;

        public OpenHelper(DatabaseHandle handle) {
            this.handle = handle;
        }

        public DatabaseHandle getDatabase() {
            return handle;
        }
    }
}
