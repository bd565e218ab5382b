/*
 * Singleton SQLCipher helper that stores string settings as key/value rows in a single mysettings
 * table. getInstance creates the instance, and openEncrypted opens the database with a passphrase
 * into the shared database field. Every read and write uses that field, so openEncrypted must
 * succeed before any other call. saveSetting inserts or updates a row, depending on hasSetting.
 */
package tj.itservice.banking.access;

import android.content.Context;
import android.database.Cursor;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class SettingsDatabase extends SQLiteOpenHelper {

    private static SettingsDatabase instance;
    SQLiteDatabase database;

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized SettingsDatabase getInstance(Context context)
    {
        if (instance == null)
            instance = new SettingsDatabase(context);
        return instance;
    }

    public SettingsDatabase(Context context){
        // Version 7. A stored database with a lower version triggers onUpgrade.
        super(context, "base.db", null, 7);
    }
    public void closeDatabase(){ database.close();
    }

    public Boolean hasSetting(String key){
        Boolean found=false;
        // count() always returns one row, so found is true only when the key has a row.
        Cursor cursor =database.rawQuery("select count(myvalue)as cnt from mysettings where id = ?", new String[]{key});
        cursor.moveToLast();
        if (Integer.parseInt(cursor.getString(cursor.getColumnIndex("cnt")))>0)
            found=true;
        cursor.close();
        cursor.deactivate();
        return found;
    }

    public String getSetting(String key){
        String value=null;
        Cursor cursor =database.rawQuery("select myvalue from mysettings where id = ?", new String[]{key});
        // With no matching row, moveToLast fails and getString throws. The exception is caught and
        // null is returned.
        cursor.moveToLast();
        try{
            value=cursor.getString(cursor.getColumnIndex("myvalue"));
        }catch(Exception e){}
        cursor.close();
        cursor.deactivate();

        return value;
    }

    public Boolean openEncrypted(String pin){
        Boolean res = false;
        try{
            // Uses the static instance, not this, so getInstance must have run first. A wrong
            // passphrase or any other failure returns false and leaves database unchanged.
            database =instance.getWritableDatabase(pin);
            res = true;
        }catch(Exception e){
             }
        return res;
    }

    public void changeKey(String oldPassword,String password){
        database.rawExecSQL("PRAGMA key= '" + quoteLiteral(oldPassword) + "';");
        database.rawExecSQL("PRAGMA rekey= '" + quoteLiteral(password) + "';");
        database.close();
    }

    private static String quoteLiteral(String s){
        // Doubles each single quote, so O'Neil becomes O''Neil inside the SQL literal.
        return s == null ? null : s.replace("'", "''");
    }

    public void removeSetting(String setting){
        database.execSQL("delete from mysettings where id=?", new Object[]{setting});
    }
    public void saveSetting(String name, String value) {
        // The hasSetting check chooses between insert and update, since id is the primary key and
        // a second insert of the same id would fail.
        if (!hasSetting(name))
            database.execSQL("insert into mysettings(id,myvalue) values(?,?)", new Object[]{name, value});
        else
            database.execSQL("update mysettings set myvalue=? where id=?", new Object[]{value, name});
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sqlCreate = "Create table mysettings (id TEXT PRIMARY KEY,myvalue TEXT)";
        db.execSQL(sqlCreate);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and every setting in it, then recreates it empty.
        db.execSQL("DROP table if exists mysettings");
        onCreate(db);
    }
}
