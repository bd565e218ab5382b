/*
 * Full-screen greeting screen: it hides the host activity's toolbar and status bar, decodes a
 * Base64 background image, and shows a phrase looked up by id with "#name" replaced by the
 * client's first name. The title panel and background get entrance animations attached when the
 * view is built. Taps on the background go to the BackgroundClickListener passed in by the
 * creator, and when the fragment stops it hides itself.
 */
package tj.itservice.banking.greeting;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

public class GreetingFragment extends Fragment {

    LinearLayout titleLayout;
    TextView phraseView;
    TextView extraView;
    ImageView backgroundView;
    Animation textAnimation;
    Animation zoomAnimation;
    int phraseId;
    String imageBase64;
    BackgroundClickListener clickListener;

    public GreetingFragment() {
    }

    /**
     * These values are not saved to a Bundle, so an instance built through the no-argument
     * constructor has no image, phrase id 0 and no listener.
     */
    public GreetingFragment(String imageBase64, int id, BackgroundClickListener backgroundClickListener) {
        this.imageBase64 = imageBase64;
        this.phraseId = id;
        this.clickListener = backgroundClickListener;
    }

    @Nullable
    public static Bitmap decodeBase64Bitmap(String imageString) {
        // Any failure while decoding yields null; BitmapFactory also returns null for bytes that
        // are not an image, and setImageBitmap(null) leaves the background empty.
        try {
            byte [] encodeByte = Base64.decode(imageString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    private void onBackgroundClicked(View v) {
        if (clickListener != null) {
            clickListener.onBackgroundClick();
        }
    }

    /**
     * ITSCore.userData holds a "Data" string that is itself JSON; First_Name is read from it. With
     * no user data or bad JSON the result is "", so "#name" is replaced by nothing.
     */
    @SuppressLint("SetTextI18n")
    public String getFirstName() {
        JSONObject data;
        String res = "";
        try {
            if (ITSCore.userData != null) {
                data = new JSONObject(ITSCore.userData.getString("Data"));
                res = data.getString("First_Name");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar and fullscreen flag are set on the host activity, and this class never
        // restores them.
        ITSCore.getActivity().findViewById(R.id.toolbar).setVisibility(View.GONE);
        // Убираем статус бар
        ITSCore.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_greeting, container, false);
        // Находим лайаут с "плашкой" приветствия
        titleLayout = (LinearLayout) v.findViewById(R.id.llGreetingTitle);
        // Находим TextView с текстом приветствия
        phraseView = (TextView) v.findViewById(R.id.tvGreetingPhrase);
        phraseView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // Находим TextView с дополнительным текстом
        extraView = (TextView) v.findViewById(R.id.tvGreetingExtra);
        // Находим ImageView с картинкой-фоном
        backgroundView = (ImageView) v.findViewById(R.id.ivGreetingBackground);

        // Подготавливаем анимации к запуску
        textAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.greeting_text_anim);
        zoomAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in);
        // setAnimation only schedules the animations; they run when the views are first drawn.
        titleLayout.setAnimation(textAnimation);
        backgroundView.setAnimation(zoomAnimation);

        extraView.setText(ITSCore.getText2(423));

        // Декодируем картинку из строки Base64
        Bitmap greetingImage = decodeBase64Bitmap(imageBase64);
        backgroundView.setImageBitmap(greetingImage);
        // Берём текст приветствия по id
        String phrase = ITSCore.getText2(phraseId);
        // Вписываем в текст имя клиента по тегу #name
        phrase = phrase.replace("#name", getFirstName());
        phraseView.setText(phrase);

        return v;
    }

    @Override
    public void onResume() {
        // The click handler is attached on every resume, after onCreateView has set
        // backgroundView.
        super.onResume();
        // Коллбек при клике на фоновое изображение
        backgroundView.setOnClickListener(this::onBackgroundClicked);
    }

    @Override
    public void onStop() {
        super.onStop();
        // commitAllowingStateLoss is used because onStop can run after the activity state is
        // saved, when a plain commit would throw; the fragment stays hidden afterwards.
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            fragmentManager.beginTransaction().hide(this).commitAllowingStateLoss();
        }
    }

    /**
     * Implemented by the creator to react when the background image is tapped.
     */
    public interface BackgroundClickListener {
        void onBackgroundClick();
    }
}
