/*
 * Handles uncaught exceptions by relaunching the app. When ITSCore's dictionary, access manager or
 * database is missing, restartApp relaunches the package's launch activity and exits. Otherwise
 * the "errorReceived" database flag alternates. A crash with the flag clear sets it and opens
 * Splash with the stack trace in the "crash" extra. A crash with the flag set only clears it, so
 * two crashes in a row end in a plain exit rather than a restart loop.
 */
package tj.itservice.banking.service;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.snappydb.SnappydbException;

import java.io.PrintWriter;
import java.io.StringWriter;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.Splash;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Activity activity;

    public CrashHandler(Activity activity) {
        this.activity = activity;
    }

    public static String stackTraceToString(Throwable e) {
        final StringWriter stringWriter = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(stringWriter, true);
        e.printStackTrace(printWriter);

        return stringWriter.getBuffer().toString();
    }

    /**
     * Uses the activity held by ITSCore, not the one given to the constructor, and reopens the
     * entry screen in a cleared task before the process exits.
     */
    public void restartApp() {
        Intent mStartActivity = ITSCore.getActivity().getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(ITSCore.getActivity().getApplicationContext().getPackageName());

        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        ITSCore.getActivity().startActivity(mStartActivity);

        System.exit(0);
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        try {
            if (ITSCore.dictionary == null || ITSCore.accessManager == null
                    || ITSCore.getDatabase() == null) {
                restartApp();
                return;
            }

            if (!ITSCore.getDatabase().exists("errorReceived")) {
                ITSCore.getDatabase().putBoolean("errorReceived", true);

                Intent intent = new Intent(activity, Splash.class);
                intent.putExtra("crash", stackTraceToString(e));

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);

                activity.startActivity(intent);
            } else ITSCore.getDatabase().del("errorReceived");

        } catch (SnappydbException ex) {
            ex.printStackTrace();
        }

        activity.finish();
        System.exit(0);
    }

}
