/*
 * Two-step PIN setup screen. The first four digits are held in firstPin, and the user is asked to
 * repeat them. A matching second entry stores the PIN, turns fingerprint unlock on, notifies the
 * server and closes the screen. A mismatch shows an error, clears firstPin and starts over from
 * the first entry.
 */
package tj.itservice.banking.access;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import tj.itservice.banking.DebugLog;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.tawhidbank.R;

public class RegisterPin extends AppCompatActivity {


	/**
	 * Reads currentPin, which NumberClick has already reset after four digits, so the dots show
	 * empty after each full entry.
	 */
	public void refreshDots() {
		String dots = "";
		String emptyDots = "";
		for (int i = 4; i > currentPin.length(); i--)
			emptyDots = emptyDots + "○ ";
		for (int i = 0; i < currentPin.length(); i++)
			dots = dots + "● ";
		dots = dots + emptyDots;
		dotsView.setText(dots.trim());
	}

	@Override
	@SuppressLint("MissingInflatedId")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pincode_register);
		ITSCore.init(this);
		pinLayout = (LinearLayout) findViewById(R.id.pinLayout);
		// Any exception during view setup is swallowed, so a missing view leaves the matching
		// field null.
		try {
			messageView = (TextView) findViewById(R.id.result);
			prepareView(messageView);
			messageView.setText(ITSCore.getText2(245));
			dotsView = (TextView) findViewById(R.id.zeros);
			dotsView.setText("○ ○ ○ ○");
			pinLayout.setVisibility(View.GONE);
			headerLayout = (LinearLayout) findViewById(R.id.headerLayout);
			headerLayout.setBackgroundColor(getResources().getColor(R.color.primary));
		} catch (Exception e) {
		}
	}

	/**
	 * Set once when the class loads, from whatever ITSCore.accessManager holds at that moment.
	 */
	public static SettingsDatabase settingsStore = ITSCore.accessManager;

	LinearLayout headerLayout;
	LinearLayout pinLayout;
	TextView dotsView;
	TextView messageView;

	String firstPin = "";
	String currentPin = "";
	ArrayList<ImageView> dotImages = new ArrayList<ImageView>();

	public void prepareView(TextView resultView){
	}

	public void NumberClick(View v) {
		String key = "";
		if (v instanceof ImageView)
			key = "<";
		else
			key = ((Button) v).getText().toString();
		if (key.equals("<")) {
			// Backspace on an empty entry returns early, without a redraw.
			if (!currentPin.equals(""))
				currentPin = currentPin.substring(0, currentPin.length() - 1);
			else
				return;
		} else
			currentPin += key;
		if (currentPin.length() == 4) {
			// The first full entry only moves to the confirm step and shows prompt 246.
			if (firstPin.equals("")) {
				firstPin = currentPin;
				messageView.setText(ITSCore.getText2(246));
			} else if (firstPin.equals(currentPin)) {
				ITSCore.accessManager.saveSetting("pin", currentPin);
				// Enabling fingerprint here is what lets PincodeActivity start a scan on its next
				// launch.
				ITSCore.accessManager.saveSetting("fingerprint_enable", "1");

				// Sends change_SMS_Notification with true and "Pin_Code". The response is only
				// logged, and the screen closes without waiting for it.
				new CallSoap("change_SMS_Notification", true, "Pin_Code", new SoapListener() {
					@Override
					public void onFinished(String[] Response) {
						DebugLog.logError(Response[0]+": "+Response[1]);
					}
				});
				finish();
			} else {
				// A mismatch clears firstPin, so the user has to enter both PINs again.
				firstPin = "";
				messageView.setText(ITSCore.getText2(247) + "\n " + ITSCore.getText2(245));
				Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
				TextView view = (TextView) findViewById(R.id.zeros);
				view.startAnimation(shake);
			}
			currentPin = "";
		}
		refreshDots();
	}
}
