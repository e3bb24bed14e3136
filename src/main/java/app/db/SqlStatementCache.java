/*
 * Lazily compiles one shared SQL statement from the subclass's buildSql and lends it to one caller
 * at a time. Ownership is claimed through the inUse flag. A caller who finds it taken gets a
 * freshly compiled statement instead. releaseStatement frees the flag only when handed the shared
 * statement, so extra statements never unlock it.
 */
package app.db;

import java.util.concurrent.atomic.AtomicBoolean;

import sqlite.DatabaseHandle;
import sqlite.Statement;

 public abstract class SqlStatementCache {
   public final Database database;
   public final AtomicBoolean inUse = new AtomicBoolean(false);
   public volatile Statement statement;
 
   public SqlStatementCache(Database database) {
     this.database = database;
   }
 
   public abstract String buildSql();
 
   public final Statement acquireStatement() {
     database.checkThread();
     // The compare-and-set lets exactly one caller at a time claim the shared statement; it stays
     // claimed until releaseStatement is passed that same object.
     if (inUse.compareAndSet(false, true)) {
       // Compiled on the first successful claim only, then reused by each later claim.
       if (statement == null) {
         String sql = buildSql();
         Database db = database;
         db.checkThread();
         db.checkTransaction();
         statement = new Statement(((DatabaseHandle) db.openHelper.getDatabase()).database.compileStatement(sql));
       }
       return statement;
     } else {
       // the shared statement is taken, so compile a fresh one
       String sql = buildSql();
       Database db = database;
       db.checkThread();
       db.checkTransaction();
       return new Statement(((DatabaseHandle) db.openHelper.getDatabase()).database.compileStatement(sql));
     }
   }
 
   public final void releaseStatement(Statement stmt) {
     // Identity comparison: releasing a fresh statement from the else branch leaves the flag
     // untouched.
     if (stmt == statement) {
       inUse.set(false);
     }
   }
 }
