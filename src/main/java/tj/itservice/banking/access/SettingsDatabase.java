package tj.itservice.banking.access;

import android.content.Context;
import android.database.Cursor;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class SettingsDatabase extends SQLiteOpenHelper {

    private static SettingsDatabase instance;
    SQLiteDatabase database;

    public static synchronized SettingsDatabase getInstance(Context context)
    {
        if (instance == null)
            instance = new SettingsDatabase(context);
        return instance;
    }

    public SettingsDatabase(Context context){
        super(context, "base.db", null, 7);
    }
    public void closeDatabase(){ database.close();
    }

    public Boolean hasSetting(String p){
        Boolean dt=false;
        Cursor cr1 =database.rawQuery("select count(myvalue)as cnt from mysettings where id = ?", new String[]{p});
        cr1.moveToLast();
        if (Integer.parseInt(cr1.getString(cr1.getColumnIndex("cnt")))>0)
            dt=true;
        cr1.close();
        cr1.deactivate();
        return dt;
    }

    public String getSetting(String p){
        String dt=null;
        Cursor cr1 =database.rawQuery("select myvalue from mysettings where id = ?", new String[]{p});
        cr1.moveToLast();
        try{
            dt=cr1.getString(cr1.getColumnIndex("myvalue"));
        }catch(Exception e){}
        cr1.close();
        cr1.deactivate();

        return dt;
    }

    public Boolean openEncrypted(String pin){
        Boolean res = false;
        try{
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
        return s == null ? null : s.replace("'", "''");
    }

    public void removeSetting(String setting){
        database.execSQL("delete from mysettings where id=?", new Object[]{setting});
    }
    public void saveSetting(String name, String value) {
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
        db.execSQL("DROP table if exists mysettings");
        onCreate(db);
    }
}
