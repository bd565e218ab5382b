/*
 * Exits the process once the app has been out of the foreground for a set number of consecutive
 * seconds. onCreate reads the limit from the "unfocus" preference, defaulting to 6. The first
 * start command begins a loop on the calling thread's Handler that checks foreground state each
 * second. It counts idle seconds and resets the count to zero whenever the app is in front.
 */
package tj.itservice.banking.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import tj.itservice.banking.ITSCore;

public class UnfocusService extends Service {

    int timeoutSeconds;
    int idleSeconds = 0;
    boolean watchdogStarted = false;

    public UnfocusService() {

    }

    void startWatchdog() {

        Handler handler = new Handler();

        final Runnable r = new Runnable() {
            public void run() {
                // With a limit of 6, six background ticks raise idleSeconds to 6, and the seventh
                // tick calls System.exit.
                if (idleSeconds < timeoutSeconds) {
                    if (!isAppInForeground(getApplicationContext().getPackageName())) idleSeconds++;
                    else idleSeconds = 0;
                    handler.postDelayed(this, 1000);

                } else System.exit(0);
            }
        };

        handler.postDelayed(r, 0);

    }

    public boolean isAppInForeground(String packageName) {
        return MyFirebaseMessagingService.isAppInForeground(this, packageName);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        String period = ITSCore.getPreference("unfocus");
        period = period == null? "6": ITSCore.getPreference("unfocus");

        timeoutSeconds = Integer.parseInt(period);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the first start command schedules the loop; later ones leave it running.
        if (!watchdogStarted) {
            watchdogStarted = true;
            startWatchdog();
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
