package tj.itservice.banking;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.snappydb.SnappydbException;

import app.binding.SplashBinding;
import tj.itservice.banking.beforelogin.PublicMain;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.login.Intro;
import tj.itservice.tawhidbank.R;

/**
 * Launcher, and the screen every restart, session error and crash returns to: opens the core,
 * brings the stored content up to date with get_Content, then goes on to the first-run slides or
 * to the public screen.
 */
public class Splash extends AppCompatActivity {

    SplashBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ITSCore.init(this);

        // CrashHandler passes the trace of the crash that brought the app back here.
        if (getIntent().hasExtra("crash"))
            Log.e("#crash", getIntent().getStringExtra("crash"));

        loadContent();
    }

    private void loadContent() {
        binding.progressBar.setVisibility(View.VISIBLE);
        new CallSoap("get_Content", this::onContentLoaded);
    }

    /**
     * "ok" goes on. -3 (this version is locked) and -4 (a newer version must be installed) stop
     * here with the server's text; -1 and -2 (server or connection error) offer another try.
     */
    private void onContentLoaded(String[] result) {
        binding.progressBar.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog)
                .setCancelable(false);
        switch (result[0]) {
            case "ok":
                openNext();
                return;
            case "-3":
                builder.setMessage(result[1])
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> finish());
                break;
            case "-4":
                builder.setMessage(result[1])
                        .setPositiveButton(R.string.update_app, (dialog, which) -> openStore());
                break;
            default:
                builder.setMessage(result[1])
                        .setPositiveButton(R.string.try_again, (dialog, which) -> loadContent());
        }
        builder.show();
    }

    private void openStore() {
        final String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
        finish();
    }

    /**
     * On the first start, with slides stored, Intro comes first; it leads to Register, whose Up
     * and Back return to PublicMain below it (where AuthFragment offers the language while
     * "isFirstTime" holds). Otherwise PublicMain.
     */
    private void openNext() {
        Intent publicMain = new Intent(this, PublicMain.class);
        try {
            if (ITSCore.getDatabase().getBoolean("isFirstTime") && ITSCore.getDatabase().exists("intro")) {
                startActivities(new Intent[]{publicMain, new Intent(this, Intro.class)});
                finish();
                return;
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        startActivity(publicMain);
        finish();
    }
}
