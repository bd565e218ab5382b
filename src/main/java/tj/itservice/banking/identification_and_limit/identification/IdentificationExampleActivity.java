/*
 * Shows sample pictures of an identity document in one of four slots, chosen by the "whichExample"
 * extra. For the first two slots, a "type" extra picks between two picture variants. onCreate
 * binds the views in initViews before showExample runs, because showExample only sets visibility
 * and text on those fields. For each known key, exactly one text/image pair ends up visible and
 * the other three are set GONE. The toolbar's up arrow acts as back.
 */
package tj.itservice.banking.identification_and_limit.identification;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

public class IdentificationExampleActivity extends AppCompatActivity {

    /**
     * Four text/image pairs, one per example slot, bound in initViews. showExample leaves only one
     * pair visible at a time.
     */
    TextView firstText;
    TextView secondText;
    TextView thirdText;
    TextView fourthText;
    ImageView firstImage;
    ImageView secondImage;
    ImageView thirdImage;
    ImageView fourthImage;
    /**
     * Maps the key to a slot. For example, ("secondExample", 1) shows the second pair with
     * identification_back_1996 and hides the rest, while ("secondExample", 0) shows the first pair
     * with identification_back_2014 instead. An unknown key matches no case and leaves every view
     * as the layout set it.
     */
    private void showExample(String whichExample, int type) {
        switch (whichExample){
            case "firstExample":
                // Type 1 uses the second pair. Any other type, including the default 0 from
                // onCreate, uses the first pair.
                if(type == 1){
                    secondText.setVisibility(View.VISIBLE);
                    secondText.setText(ITSCore.getText2(409));
                    secondImage.setVisibility(View.VISIBLE);
                    secondImage.setImageResource(R.drawable.identification_front_1996);
                    firstText.setVisibility(View.GONE);
                    firstImage.setVisibility(View.GONE);
                    thirdImage.setVisibility(View.GONE);
                    thirdText.setVisibility(View.GONE);
                }else {
                    firstText.setVisibility(View.VISIBLE);
                    firstText.setText(ITSCore.getText2(408));
                    firstImage.setVisibility(View.VISIBLE);
                    firstImage.setImageResource(R.drawable.identification_front_2014);
                    secondText.setVisibility(View.GONE);
                    secondImage.setVisibility(View.GONE);
                    thirdImage.setVisibility(View.GONE);
                    thirdText.setVisibility(View.GONE);
                }
                // The fourth pair is hidden in both branches, so it is done once after the if.
                fourthText.setVisibility(View.GONE);
                fourthImage.setVisibility(View.GONE);
                break;
            case "secondExample":
                if(type == 1){
                    secondText.setVisibility(View.VISIBLE);
                    secondText.setText(ITSCore.getText2(406));
                    secondImage.setVisibility(View.VISIBLE);
                    secondImage.setImageResource(R.drawable.identification_back_1996);
                    firstText.setVisibility(View.GONE);
                    firstImage.setVisibility(View.GONE);
                    thirdImage.setVisibility(View.GONE);
                    thirdText.setVisibility(View.GONE);
                }else {
                    firstText.setVisibility(View.VISIBLE);
                    firstText.setText(ITSCore.getText2(404));
                    firstImage.setVisibility(View.VISIBLE);
                    firstImage.setImageResource(R.drawable.identification_back_2014);
                    secondText.setVisibility(View.GONE);
                    secondImage.setVisibility(View.GONE);
                    thirdImage.setVisibility(View.GONE);
                    thirdText.setVisibility(View.GONE);
                }
                fourthText.setVisibility(View.GONE);
                fourthImage.setVisibility(View.GONE);
                break;
            // The third and fourth slots ignore type. Their captions are set once in initViews,
            // and no image is set here, so their pictures are whatever the layout gives those
            // views.
            case "thirdExample":
                secondText.setVisibility(View.GONE);
                secondImage.setVisibility(View.GONE);
                firstText.setVisibility(View.GONE);
                firstImage.setVisibility(View.GONE);
                fourthText.setVisibility(View.GONE);
                fourthImage.setVisibility(View.GONE);
                thirdText.setVisibility(View.VISIBLE);
                thirdImage.setVisibility(View.VISIBLE);
                break;
            case "fourthExample":
                firstText.setVisibility(View.GONE);
                firstImage.setVisibility(View.GONE);
                secondText.setVisibility(View.GONE);
                secondImage.setVisibility(View.GONE);
                thirdText.setVisibility(View.GONE);
                thirdImage.setVisibility(View.GONE);
                fourthText.setVisibility(View.VISIBLE);
                fourthImage.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identification_example);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
            ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(ITSCore.getText2(412));
        }
        // whichExample is read before initViews but used only after the views are bound.
        String whichExample = getIntent().getStringExtra("whichExample");
        initViews();
        // A missing "type" extra falls back to 0, which selects the 2014 drawables for the first
        // two examples.
        showExample(whichExample, getIntent().getIntExtra("type", 0));
    }
    /**
     * Must run before showExample, whose field accesses would otherwise hit unbound views.
     * Captions for the third and fourth slots are fixed here, while the first two get theirs in
     * showExample according to type.
     */
    public void initViews(){
        firstText = findViewById(R.id.tvFirstExample);
        secondText = findViewById(R.id.tvSecondExample);
        thirdText = findViewById(R.id.tvThirdExample); thirdText.setText(ITSCore.getText2(411));
        firstImage = findViewById(R.id.ivFirstExample);
        secondImage = findViewById(R.id.ivSecondExample);
        thirdImage = findViewById(R.id.ivThirdExample);
        fourthText = findViewById(R.id.tvFourthExample); fourthText.setText("Фото ИНН");
        fourthImage = findViewById(R.id.ivFourthExample);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
