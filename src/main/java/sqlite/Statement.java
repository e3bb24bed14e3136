/*
 * Wraps a platform SQLiteStatement so callers hold the compiled statement through this type.
 */
package sqlite;

import android.database.sqlite.SQLiteStatement;

/** A compiled SQLite statement. */
public final class Statement {
    public final SQLiteStatement statement;

    public Statement(SQLiteStatement statement) {
        this.statement = statement;
    }
}
