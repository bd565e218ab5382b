/*
 * Tracks the current activity for ITSCore and locks the app after time in the background. Whenever
 * an activity pauses, a countdown timer starts adding one to the static inactivitySeconds each
 * second. When an activity resumes, the count is compared with the stored timeout, the timer is
 * cancelled and the count is reset. A count of 349 or more relaunches the whole app. A count at or
 * above the timeout opens PincodeActivity if a PIN is set and the resumed screen is not an entry
 * screen.
 */
package tj.itservice.banking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import tj.itservice.banking.access.PincodeActivity;
import tj.itservice.banking.beforelogin.PublicMain;
import tj.itservice.banking.login.RecoveryActivity;
import tj.itservice.banking.login.Register;

public class mbApplication extends Application {
	/**
	 * Holds only the most recently started timer, which is the one cancelled on resume.
	 */
	CountDownTimer inactivityTimer;
	int timeoutSeconds;
	public static int inactivitySeconds;

	public int getTimeoutSeconds() {
		// Timeout in seconds from key "second" of the "main" preferences, 180 when unset.
		return getSharedPreferences("main", MODE_PRIVATE).getInt("second", 180);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);}
	/**
	 * Relaunches the package's launcher activity in a cleared task from the current activity, then
	 * ends the process so all in-memory state starts fresh.
	 */
	public void restartApp() {
		Intent intent = ITSCore.getActivity().getBaseContext().getPackageManager()
				.getLaunchIntentForPackage(
						ITSCore.getActivity().getApplicationContext().getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		ITSCore.getActivity().startActivity(intent);
		System.exit(0);
	}
	public void startInactivityTimer() {
		// counts the seconds the app spends in the background
		inactivityTimer = new CountDownTimer(500000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

				inactivitySeconds ++;

            }
            @Override
            public void onFinish() {

            }
        }; inactivityTimer.start();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				// Each newly created activity replaces the process-wide crash handler, so the
				// handler holds the latest one.
				Thread.setDefaultUncaughtExceptionHandler(new tj.itservice.banking.service.CrashHandler(activity));
				// Deep-link and notification routing activities are not recorded, so ITSCore keeps
				// the screen behind them.
				if (activity.getClass() != DeepLinkActivity.class && activity.getClass() != NotifyDirectionActivity.class) ITSCore.setActivity(activity);
			}
			@Override
			public void onActivityDestroyed(Activity activity) {
			}
			@Override
			public void onActivityPaused(Activity activity) {
				startInactivityTimer();
			}
			@Override
			public void onActivityResumed(Activity activity) {
				if (activity.getClass() != DeepLinkActivity.class && activity.getClass() != NotifyDirectionActivity.class) ITSCore.setActivity(activity);

				try {
					timeoutSeconds = getTimeoutSeconds();
					Log.e("#secInFor Resumed",String.valueOf(inactivitySeconds));
					try {
						// Example: with the default 180, a 200-second absence asks for the PIN,
						// while 349 seconds or more restarts the app instead.
						if(inactivitySeconds>=349){
							restartApp();
						}
						else if (inactivitySeconds >= timeoutSeconds) {
							if (ITSCore.accessManager.hasSetting("pin")) {
								// Login, recovery, registration and PIN screens are skipped so the
								// PIN screen is not stacked on top of them.
								if (activity.getClass() != PublicMain.class
										&& activity.getClass() != Splash.class
										&& activity.getClass() != PincodeActivity.class
										&& activity.getClass() != RecoveryActivity.class
										&& activity.getClass() != Register.class
										&& activity.getClass() != DeepLinkActivity.class) {
									Intent intent = new Intent(ITSCore.getActivity(), PincodeActivity.class);
									// Started from the application context, which requires a
									// new-task flag.
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(intent);
								}
							}

						}
					} catch (Exception e) {
						e.printStackTrace();
						DebugLog.logError("exception 60 sec blocked function");
					}
					if (inactivityTimer != null) {
						inactivityTimer.cancel();
					}
				}catch (Exception e){
					// Any failure outside the inner checks, such as reading preferences, falls
					// back to a full restart.
					restartApp();
				}
				// Reset on every resume, so each background period is counted from zero.
				inactivitySeconds = 0;
				DebugLog.logError(activity.getComponentName().getClassName());
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
			}
			@Override
			public void onActivityStarted(Activity activity) {
			}
			@Override
			public void onActivityStopped(Activity activity) {
			}
		});
	}

}
