package sqlite;

import android.database.sqlite.SQLiteDatabase;

/** The open SQLite database a Database works on. */
public final class DatabaseHandle {
    public final SQLiteDatabase database;

    public DatabaseHandle(SQLiteDatabase database) {
        this.database = database;
    }
}
