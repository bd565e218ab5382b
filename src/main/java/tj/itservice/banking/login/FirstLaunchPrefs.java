/*
 * Keeps one boolean in a private preferences file that records whether the app has launched
 * before. It reads as true until setFirstTimeLaunch stores a value.
 */
package tj.itservice.banking.login;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstLaunchPrefs {

    Context context;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    int counter = 0;

    private static final String PREF_NAME = "androidhive-welcome";
    private static final String KEY_IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    public FirstLaunchPrefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREF_NAME, 0);
        editor = prefs.edit();
    }

    public boolean isFirstTimeLaunch() {
        return prefs.getBoolean(KEY_IS_FIRST_TIME_LAUNCH, true);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(KEY_IS_FIRST_TIME_LAUNCH, isFirstTime);
        // commit() writes synchronously, so a read made right after this call already sees the new
        // value.
        editor.commit();
    }
}
