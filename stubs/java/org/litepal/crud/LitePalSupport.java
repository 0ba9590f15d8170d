// Stand-in for LitePal's LitePalSupport: a model whose fields are saved as one row of its class's SQLite table.
package org.litepal.crud;

import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;
import org.litepal.crud.async.SaveExecutor;

public class LitePalSupport {

    /**
     * The row id, 0 while the model is not stored.
     */
    private long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    /**
     * Inserts the model, or updates its row when it was saved or found before.
     */
    public boolean save() {
        synchronized (LitePal.class) {
            SQLiteDatabase db = LitePal.getDatabase();
            String table = LitePal.tableFor(db, getClass());
            if (baseObjId > 0 && db.update(table, LitePal.valuesOf(this), "id = ?",
                    new String[]{String.valueOf(baseObjId)}) > 0) {
                return true;
            }
            long id = db.insert(table, null, LitePal.valuesOf(this));
            if (id == -1) {
                return false;
            }
            baseObjId = id;
            return true;
        }
    }

    /**
     * Saves on a background thread; the listener hears the result on the main thread.
     */
    public SaveExecutor saveAsync() {
        final SaveExecutor executor = new SaveExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                executor.finish(save());
            }
        });
        return executor;
    }

    /**
     * Deletes the model's row. Returns the number of rows deleted.
     */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        synchronized (LitePal.class) {
            SQLiteDatabase db = LitePal.getDatabase();
            String table = LitePal.tableFor(db, getClass());
            int count = db.delete(table, "id = ?", new String[]{String.valueOf(baseObjId)});
            baseObjId = 0;
            return count;
        }
    }
}
