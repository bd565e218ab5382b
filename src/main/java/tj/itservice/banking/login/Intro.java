/*
 * Shows the intro slides stored in SnappyDB under "intro" as a JSON array of objects with Title,
 * Description and Img. The slides feed a ViewPager through SlideAdapter, and a dot row marks the
 * current page. The page listener rebuilds the dots and, on the last slide, changes the next
 * button's label and hides skip. Skip, or next on the last slide, opens Register and closes this
 * screen.
 */
package tj.itservice.banking.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.snappydb.SnappydbException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

public class Intro extends AppCompatActivity {
    private ViewPager viewPager;
    private SlideAdapter pagerAdapter;
    private LinearLayout dotsLayout;
    private TextView dots[];
    private Button skipButton, nextButton;
    /**
     * One row per slide: [0] title, [1] description, [2] image source passed to Glide.
     */
    private String[][] slides;

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateDots(position);

            if (position == slides.length - 1) {
                nextButton.setText(ITSCore.getText2(223));
                skipButton.setVisibility(View.GONE);
            } else {
                nextButton.setText(" \u276F ");
                skipButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void updateDots(int pos){
        // Rebuilds every dot on each call instead of recolouring the old ones, and makes the one
        // at pos white. With zero slides, no dot is added and the index is never touched.
        dots = new TextView[slides.length];

        dotsLayout.removeAllViews();

        for(int i = 0; i < dots.length; i++){
            dots[i] = new TextView(this);
            dots[i].setGravity(Gravity.CENTER_VERTICAL);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(Color.parseColor("#FF686868"));

            dotsLayout.addView(dots[i]);
        }

        if (dots.length > 0){
            dots[pos].setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    private void setTransparentStatusBar(){
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }


    private int relativeItemIndex(int offset){
        return viewPager.getCurrentItem() + offset;
    }

    /**
     * Finishing here means back from Register does not return to the intro.
     */
    private void openRegistration(){
        startActivity(new Intent(Intro.this, Register.class));
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window w = getWindow();
        // Lets content be drawn under the status bar, which setTransparentStatusBar then makes
        // see-through.
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setContentView(R.layout.intro);
        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        skipButton = findViewById(R.id.btn_skip);
        nextButton = findViewById(R.id.btn_next);

        skipButton.setText(ITSCore.getText2(222));


        try {
            JSONArray introArray = ITSCore.getDatabase().getObject("intro", JSONArray.class);

            slides = new String[introArray.length()][3];

            for(int i = 0; i < introArray.length(); i++){
                JSONObject object = introArray.getJSONObject(i);
                slides[i][0] = object.getString("Title");
                slides[i][1] = object.getString("Description");
                slides[i][2] = object.getString("Img");
            }


        } catch (JSONException | SnappydbException e) {
            e.printStackTrace();
            // A failed database read leaves slides empty rather than null, so getCount and the
            // next button still work and show no pages.
            if (slides == null) {
                slides = new String[0][3];
            }
        }

        // Draws the dots for the first page before the adapter is set, because the listener fires
        // only on later page changes.
        updateDots(0);

        setTransparentStatusBar();
        pagerAdapter = new SlideAdapter();
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(pageChangeListener);

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRegistration();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with 3 slides and page 2 showing, next is 3, which is not less than 3,
                // so registration opens.
                int next = relativeItemIndex(1);

                if (next < slides.length){
                    viewPager.setCurrentItem(next);
                }else {
                    openRegistration();
                }
            }
        });

    }

    public class SlideAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        @Override
        public int getCount() {
            return slides.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is the inflated view itself, as returned by instantiateItem.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.intro_slide, container,false);

            TextView title = view.findViewById(R.id.titleSlide);
            TextView description = view.findViewById(R.id.description);
            ImageView img = view.findViewById(R.id.imageview);

            title.setText(slides[position][0]);

            description.setText(slides[position][1]);

            // Any exception while starting the image load is ignored, so the slide still shows its
            // title and description.
            try{
                Glide.with(getApplicationContext()).load(slides[position][2]).into(img);
            }catch (Exception e){}

            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View)object;
            // Pages removed by the pager are detached from the container, which keeps only the
            // views it still needs.
            container.removeView(view);
        }
    }
}
