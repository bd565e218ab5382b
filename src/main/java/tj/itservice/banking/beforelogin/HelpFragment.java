/*
 * Builds a help screen with four parts: a call button that lists phone numbers and opens the
 * dialer, a messengers button whose dialog links to each messenger, an optional chat support
 * button, and a call-center schedule line above a plain list of phone numbers. Labels come from
 * ITSCore.getText2 by numeric key. Phone and messenger data come from the ITSCore database as JSON
 * arrays. onCreateView measures the visible window into the static displayFrame, and both dialogs
 * read it to set their width, so the view must be created before either dialog opens.
 */
package tj.itservice.banking.beforelogin;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import org.json.JSONArray;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.newchat.MainChat;
import tj.itservice.tawhidbank.R;

public class HelpFragment extends Fragment {
    /**
     * Used when the fragment is restored. PublicMain's help tab, the one restored, has no chat
     * support button.
     */
    public HelpFragment(){
        this(false);
    }

    /**
     * Only onCreateView reads chatSupportVisible. True makes the chat button visible, and false
     * leaves it with whatever visibility the layout gives it.
     */
    public HelpFragment(boolean chatSupportVisible){
        this.chatVisible = chatSupportVisible;
    }
    View rootView;
    /**
     * Static so that showMessengersDialog, which has no instance, can size its dialog; it holds
     * the frame measured by the most recent onCreateView of any instance.
     */
    static Rect displayFrame;
    boolean chatVisible;
    /**
     * Starts BankConnectActivity with the text for key 264 as its title extra; the view argument
     * is not read.
     */
    private void openConnectScreen(View view) {
        Intent intent = new Intent(this.getActivity(), BankConnectActivity.class);
        intent.putExtra("title", ITSCore.getText2(264));
        startActivity(intent);
    }
    /**
     * Reads the messengers entry as a JSON array of objects with Icon, Messenger and URL keys, and
     * adds one row per entry to a vertical layout that becomes the dialog body. Unparsable JSON or
     * a missing key throws before the dialog is shown, and the outer catch only prints it, so no
     * dialog appears.
     */
    public static void showMessengersDialog(){
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(ITSCore.getActivity(), R.style.CustomAlertDialog);
            builder.setTitle(ITSCore.getText2(270));
            String contacts = ITSCore.getDatabase().get("messengers");
            JSONArray respBody = new JSONArray(contacts);
            LinearLayout linearLayout = new LinearLayout(ITSCore.getActivity());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < respBody.length(); i++) {
                String icoImg = respBody.getJSONObject(i).getString("Icon");
                String title = respBody.getJSONObject(i).getString("Messenger");
                // Each iteration's url is captured by its own click listener below, so every row
                // opens its own entry's link.
                String url = respBody.getJSONObject(i).getString("URL").trim();
                View row = ITSCore.getActivity().getLayoutInflater().inflate(R.layout.row_messenger, null);
                TextView tvTitle = row.findViewById(R.id.tvTitle);
                tvTitle.setText(title);
                ImageView iv = row.findViewById(R.id.ivLogo);
                Glide.with(ITSCore.getActivity())
                        .load(icoImg)
                        .into(iv);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // ACTION_VIEW lets the system choose an app for the link; if
                            // startActivity throws, the error is only printed and the dialog stays
                            // open.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            ITSCore.getActivity().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                linearLayout.addView(row);
            }
            builder.setView(linearLayout);
            Dialog dialog = builder.create();
            dialog.show();
            // The width is 80% of the measured frame, so a 1080-pixel frame gives 864 pixels, and
            // the height wraps the rows.
            dialog.getWindow().setLayout((int) ((float)displayFrame.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
            } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    Button chatSupportButton;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_help, container, false);
        // The frame is measured again each time the view is created, which updates the static
        // field shared by both dialogs.
        displayFrame = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayFrame);

        final View call = rootView.findViewById(R.id.call);
        Button btn = ((Button) call);
        btn.setText(ITSCore.getText2(269));
        Drawable img = getResources().getDrawable(R.drawable.ic_phone);
        img.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
        // setCompoundDrawables draws only within bounds that are already set, so the icon's
        // minimum size is assigned here; SRC_IN above turns every opaque pixel white.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        btn.setCompoundDrawables(img, null, null, null);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
                    builder.setTitle(ITSCore.getText2(269));
                    // The same phones array also fills the tels text below. The numbers are copied
                    // by index, so the position picked in the dialog maps straight back to its
                    // number.
                    JSONArray phones = ITSCore.getDatabase().getObject("phones", JSONArray.class);
                    final String[] phoneItems = new String[phones.length()];
                    for (int i = 0; i < phones.length(); i++) {
                        phoneItems[i] = phones.getString(i);
                    }
                    builder.setItems(phoneItems, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The "which" argument contains the position of the selected item.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneItems[which]));
                            // ACTION_DIAL opens the dialer with the number filled in; the user
                            // still places the call.
                            startActivity(intent);
                        }
                    });
                    Dialog dialog = builder.create();
                    dialog.show();
                    dialog.getWindow().setLayout((int)((float)displayFrame.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        chatSupportButton = rootView.findViewById(R.id.btnChatSupport);
        chatSupportButton.setText(ITSCore.getText2(449));
        chatSupportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ITSCore.getActivity(), MainChat.class));
            }
        });
        // There is no else, so when chatVisible is false the button keeps the layout's visibility.
        if (chatVisible)
            chatSupportButton.setVisibility(View.VISIBLE);
        Button faq = rootView.findViewById(R.id.btnFAQ);
        faq.setText(ITSCore.getText2(745));
        faq.setVisibility(View.GONE);
        faq.setOnClickListener(view -> openConnectScreen(view));
        TextView timeWork = ((TextView) rootView
                .findViewById(R.id.tvDescriptionTimeWork));
        try {
            // The shown text is the label, then " : ", then the schedule. The line is hidden both
            // when the preference is null and when reading it throws.
            if (ITSCore.getPreference("CallCenterSchedule") != null) {
                timeWork.setText(ITSCore.getText2(416) + " : "
                        + ITSCore.getPreference("CallCenterSchedule"));
            } else {
                timeWork.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            timeWork.setVisibility(View.GONE);
        }
        final View sms = rootView.findViewById(R.id.sms);
        btn = ((Button) sms);
        btn.setText(ITSCore.getText2(540));
        Drawable img1 = getResources().getDrawable(R.drawable.ic_comment);
        img1.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
        img1.setBounds(0, 0, img1.getMinimumWidth(), img1.getMinimumHeight());
        btn.setCompoundDrawables(img1, null, null, null);
        sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the static dialog, which builds its views from ITSCore's activity rather
                // than from this fragment.
                showMessengersDialog();
            }
        });
        ((TextView) rootView.findViewById(R.id.help_desc))
                .setText(ITSCore.getText2(271));

        TextView tels = (TextView) rootView.findViewById(R.id.tels);
        try {

            JSONArray phones = ITSCore.getDatabase().getObject("phones", JSONArray.class);
            // Joins the numbers with a newline between entries and none after the last, so entries
            // A and B give two lines and an empty array gives an empty string. If reading fails,
            // the text view keeps its layout text.
            String outPhones = "";
            for (int i = 0; i < phones.length(); i++) {
                outPhones = outPhones + phones.getString(i);
                if (i != phones.length()-1)
                    outPhones = outPhones + "\n";
            }
            tels.setText(outPhones);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }
}
