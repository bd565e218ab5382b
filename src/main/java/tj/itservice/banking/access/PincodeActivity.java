/*
 * Lock screen that unlocks the app with a four-digit PIN or a fingerprint. Keypad buttons call
 * NumberClick, which builds enteredPin and compares it with the stored "pin" setting once four
 * digits are in. A fingerprint scan runs through FingerprintAuthCallback, which reports back
 * through showResult and onSuccess. Both unlock paths call processDeepLink before finish, so a
 * payment stored from a deep link opens right after unlocking. Too many wrong PINs, or pressing
 * back twice within two seconds, restarts the task at Splash.
 */
package tj.itservice.banking.access;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.DashboardFragment;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.Splash;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.banking.utils.JsonTreeFlattener;
import tj.itservice.tawhidbank.R;

public class PincodeActivity extends AppCompatActivity implements PinResultListener {


	// Opens the payment stored from a deep link, then clears the stored deep link data
	public static void processDeepLink(){
		SharedPreferences uiSettings = ITSCore.getActivity().getSharedPreferences("main", Context.MODE_PRIVATE);
		// The payment is looked up in the service tree only when an ID was stored. A JSONException
		// is printed and the keys are still removed below, so a bad link is not retried.
		if(uiSettings.contains("deepLinkPaymentID")) {
			try {
				JSONArray services = new JSONArray(AppState.paymentServicesJson);
				String deepLinkPaymentID = uiSettings.getString("deepLinkPaymentID", "");
				String deepLinkApplicationID = uiSettings.getString("deepLinkApplicationID", "");
				String deepLinkSum = uiSettings.getString("deepLinkSum", "");
				JSONObject paymentInfo = new JsonTreeFlattener(ITSCore.getActivity(), services).findById(deepLinkPaymentID);
				// Copies the link's application ID and amount into the found service object before
				// the payment form opens.
				paymentInfo.put("Prefix", deepLinkApplicationID);
				paymentInfo.put("Sum_Default", deepLinkSum);
				DashboardFragment.openPaymentForm(paymentInfo);
			}catch(JSONException e) {
				e.printStackTrace();
			}
		}
		// Runs whether or not a link was present, so a stored link is used at most once.
		SharedPreferences.Editor editor = ITSCore.getActivity().getSharedPreferences("main", Context.MODE_PRIVATE).edit();
		editor.remove("deepLinkPaymentID");
		editor.remove("deepLinkApplicationID");
		editor.remove("deepLinkSum");
		editor.apply();
	}
	public void shakeView(TextView view) {
		Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
		view.startAnimation(shake);
	}

	/**
	 * Builds filled dots for the digits entered and hollow dots for the rest, out of four. For
	 * example, with 1 digit the text is "● ○ ○ ○".
	 */
	public void refreshDots() {
		String dots = "";
		String emptyDots = "";
		for (int i = 4; i > enteredPin.length(); i--)
			emptyDots = emptyDots + "○ ";
		for (int i = 0; i < enteredPin.length(); i++)
			dots = dots + "● ";
		dots = dots + emptyDots;
		dotsView.setText(dots.trim());
	}

	@Override
	@SuppressLint("MissingInflatedId")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pincode_act);
		ITSCore.init(this);
		pinLayout = (LinearLayout) findViewById(R.id.pinLayout);
		dotsView = (TextView) findViewById(R.id.zeros);
		dotsView.setText("○ ○ ○ ○");
		pinLayout.setVisibility(View.GONE);
		TextView resultView = (TextView) findViewById(R.id.result);
		prepareView(resultView);
		resultView.setText(ITSCore.getText2(249));

		createTimer();

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
			return;
		// The fingerprint scan only starts when the stored setting is "1". RegisterPin writes that
		// value when a PIN is saved.
		if (ITSCore.accessManager.getSetting("fingerprint_enable").equals("1"))
			startFingerprint();
	}

	// Timer that moves a filled dot along the four dots
	public void createTimer(){
		// Ticks every 100 ms for 30 s and moves the filled dot one place per tick, wrapping from
		// index 3 back to 0. onFinish does nothing.
		dotTimer = new CountDownTimer(30000, 100){
			@Override
			public void onTick(long millisUntilFinished){
				String dots = "";
				for (int i=0;i<4;i++){
					dots += (dotIndex == i)?"● " : "○ ";
				}
				if (dotIndex == 3)
					dotIndex = 0;
				else
					dotIndex++;
				dotsView.setText(dots.trim());
			}

			@Override
			public void onFinish(){

			}
		};
	}
	@RequiresApi(api = Build.VERSION_CODES.M)
	public void startFingerprint() {
		FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
		if (canUseFingerprint(fingerprintManager)){
			  ImageView icon = (ImageView) findViewById(tj.itservice.tawhidbank.R.id.icon);
			  icon.setImageResource(R.drawable.ic_action_fingerprint);
			  FingerprintAuthCallback fingerprintCallback = new FingerprintAuthCallback(this);
			  fingerprintCallback.startAuthentication(fingerprintManager, null);
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.M)
	private boolean canUseFingerprint(FingerprintManager fingerprintManager) {
		try {
			KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
			if (!fingerprintManager.isHardwareDetected())
				return false;
			else if (androidx.core.content.ContextCompat.checkSelfPermission(this,
					Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
				// Asks for the permission (request code 1) but still returns false, so the scan
				// does not start on this call.
				androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.USE_FINGERPRINT}, 1);
				return false;
			} else if (!fingerprintManager.hasEnrolledFingerprints())
				return false;
			else if (!keyguardManager.isKeyguardSecure())
				return false;
			else {
				return true;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// A second back press within 2000 ms of the first restarts the task at Splash.
			// Otherwise the first press only shows text 13 and arms exitPending, which the delayed
			// runnable clears.
			if (exitPending) {
				Intent intent = new Intent(getApplicationContext(), Splash.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				finish();
			} else {
				exitPending = true;
				Toast.makeText(PincodeActivity.this, ITSCore.getText2(13), Toast.LENGTH_SHORT).show();
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						exitPending = false;
					}
				}, 2000);
			}
			// Consuming the back key here means the default back handling does not run for this
			// key.
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	LinearLayout pinLayout;
	TextView dotsView;
	CountDownTimer dotTimer;

	String enteredPin = "";
	int failedAttempts = 0;
	/**
	 * Limits how many wrong PINs show a remaining-attempts toast before the lock sends the user to
	 * Splash.
	 */
	int maxAttempts = 4;
	ArrayList<ImageView> dotImages = new ArrayList<ImageView>();
	int dotIndex = 0;
	Boolean locked = false;
	boolean exitPending = false;
	public void prepareView(TextView resultView){
	}

	public void NumberClick(View v) {
		// While locked is true, every keypad press is ignored.
		if (locked)
			return;
		String key = "";
		// The ImageView on the keypad acts as backspace. Every other view is treated as a Button
		// whose label is the digit.
		if (v instanceof ImageView)
			key = "<";
		else
		key = ((Button) v).getText().toString();
		if (key.equals("<")) {
			if (!enteredPin.equals("")) {
				enteredPin = enteredPin.substring(0, enteredPin.length() - 1);
				refreshDots();
			}
		} else {
			enteredPin += key;
			refreshDots();
			if (enteredPin.length() == 4) {
				if (ITSCore.accessManager.getSetting("pin").equals(enteredPin)) {
					failedAttempts = 0;
					processDeepLink();
					finish();
				} else {
					// The check runs before the counter is incremented. With maxAttempts 4, wrong
					// PINs 1 to 4 show remaining counts of 4, 3, 2 and 1, and the fifth goes to
					// Splash.
					if (failedAttempts < maxAttempts) {
						Toast.makeText(this, ITSCore.getText2(475) + " " + Math.abs(maxAttempts - failedAttempts), Toast.LENGTH_SHORT).show();
					} else {
						Intent intent = new Intent(getApplicationContext(), Splash.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
						finish();
					}
					failedAttempts++;
					TextView res = (TextView) findViewById(R.id.result);
					res.setText(ITSCore.getText2(247));
					shakeView(dotsView);
				}
				// Clears the entry after every four-digit attempt, whether it matched or not.
				enteredPin = "";
			}
		}
	}
	@Override
	public void showResult(String message) {
		TextView res = (TextView) findViewById(R.id.result);
		res.setText(message);
		shakeView(res);
	}
	@Override
	public void onSuccess() {
		processDeepLink();
		finish();
	}

	@Override
	public void onBackPressed() {
		AppState.backPressed = true;
		super.onBackPressed();
	}}
