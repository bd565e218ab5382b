/*
 * Wraps one SQLCipher database file, "messanger.db" at schema version 140, holding a single
 * "message" table. getInstance keeps one shared helper. open(password) must succeed before query,
 * execute, insertMessage or changePassword, since they all use the database field it sets. Reads
 * come back as String[][] grids of rows by columns.
 */
package tj.itservice.banking.newchat;

import android.content.Context;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class MessageDatabase extends SQLiteOpenHelper {
    private static MessageDatabase instance;
    SQLiteDatabase database;

    public MessageDatabase(Context context) {
        super(context, "messanger.db", null, 140);
    }

    public static synchronized MessageDatabase getInstance(Context context) {

        if (instance == null) {
            // Later calls return this same object and ignore the context they pass.
            instance = new MessageDatabase(context);
        }
        return instance;
    }

    public void closeDatabase() {
        database.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql;
        sql = "CREATE TABLE IF NOT EXISTS `message` (\n" +
                "\t`id`\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "\t`s_id`\tINTEGER,\n" +
                "\t`type`\tTEXT,\n" +
                "\t`comment`\tTEXT,\n" +
                "\t`is_my`\tINTEGER,\n" +
                "\t`status`\tINTEGER,\n" +
                "\t`id_dialog`\tINTEGER,\n" +
                "\t`date_in`\tINTEGER\n" +
                ");";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so all stored messages are lost on upgrade.
        String sql = "DROP table if exists `message`;";
        db.execSQL(sql);
        onCreate(db);
    }

    public String insertMessage(String query) {

        database.beginTransaction();
        try {
            execute(query);
            database.setTransactionSuccessful();

            // Max(id) is read inside the same transaction, so after a single-row insert it is that
            // row's id.
            String[][] table = query("select Max(id) as ID from message");

            return table[0][0];
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Exceptions while opening are discarded. The returned value is true when the database
     * opened, false when it did not.
     */
    public Boolean open(String password) {
        Boolean result = false;
        try {
            database = instance.getWritableDatabase(password);
            result = true;
        } catch (Exception ex) {
        }

        return result;
    }

    public void changePassword(String oldPass, String newPass) {
        // Quotes are doubled so the passwords stay inside the SQL string literals
        database.rawExecSQL("PRAGMA key= '" + String.valueOf(oldPass).replace("'", "''") + "';");
        database.rawExecSQL("PRAGMA rekey= '" + String.valueOf(newPass).replace("'", "''") + "';");
        // The handle is closed after rekeying, so open must be called again, now with the new
        // password, before further use.
        database.close();
    }

    public String[][] query(String query) {
        Cursor cur = database.rawQuery(query, null);
        String[][] tab = readCursor(cur);
        cur.close();
        cur.deactivate();
        return tab;
    }

    /**
     * The grid is sized from the cursor's row and column counts, so an empty result gives a
     * zero-row array. Each cell is read with getString, so SQL NULL arrives as null. A 2-row,
     * 3-column result fills table[0][0] through table[1][2]. The cursor is closed here as well.
     */
    public String[][] readCursor(Cursor cur) {
        int rowCount = cur.getCount();
        int colCount = cur.getColumnCount();
        Integer countCols;
        String[][] table = new String[rowCount][colCount];
        if (cur.moveToFirst()) {
            Integer i = 0;
            countCols = cur.getColumnCount();
            Integer j = 0;
            do {
                for (i = 0; i < countCols; i++) {
                    table[j][i] = cur.getString(i);
                }
                j++;
            } while (cur.moveToNext());
        }
        cur.close();
        cur.deactivate();
        return table;
    }

    public void execute(String query) {
        this.database.execSQL(query);
    }
}
