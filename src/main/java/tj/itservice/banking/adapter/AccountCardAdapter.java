/*
 * Shows a user's accounts and cards as a RecyclerView of cards, each built from one JSONObject in
 * accounts, followed by one trailing add tile that lets the user pick a card type to add. Binding
 * reads keys such as Card_Number, Sum, Mnemonic, Font_Color and Card_Image to fill each card. Taps
 * go to detail screens, to the service payment list, or to the two listener interfaces. The
 * constructors measure the window's visible frame into the static displayFrame, which the static
 * showAddCardDialog later uses to size its dialog, so an adapter must be built before that dialog
 * is shown. Several actions share state through ITSCore.selectedAccount and AppState.currentUser.
 */
package tj.itservice.banking.adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.AccuntInfo;
import tj.itservice.banking.AddNationalCard;
import tj.itservice.banking.CardInfo;
import tj.itservice.banking.DepositInfo;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.ServicePaymentList2;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.tawhidbank.R;

public class AccountCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<JSONObject> accounts;
    Boolean isLargeLayout;
    /**
     * View type for the trailing add tile; account cards use the superclass's default type of 0,
     * so the two never collide.
     */
    private static final int VIEW_TYPE_ADD = 1;
    AddCardListener addCardListener;
    AccountActionListener actionListener;
    /**
     * Static and shared by every instance: each constructor overwrites it, so the last adapter
     * built decides the width used by showAddCardDialog.
     */
    static Rect displayFrame;

    /**
     * Implemented by the host; the fill-wallet button on each account card forwards its click
     * here.
     */
    public interface AddCardListener {
        void onFillWalletClick();
    }

    public AccountCardAdapter(Context context, ArrayList<JSONObject> accounts, Boolean isLargeLayout, AddCardListener addCardListener) {
        this.context = context;
        this.accounts = accounts;
        this.addCardListener = addCardListener;
        this.isLargeLayout = isLargeLayout;
        displayFrame = new Rect();
        ITSCore.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayFrame);
    }

    @Override
    public int getItemViewType(int position) {
        // The slot one past the last account is the add tile; with 3 accounts, positions 0 to 2
        // are cards and position 3 is the add tile.
        if (position == accounts.size()) {
            return VIEW_TYPE_ADD;
        } else
            return super.getItemViewType(position);
    }

    public class AddCardHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public AddCardHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.textViewSum);
            itemView.setOnClickListener(v -> {
                // Adding a card is allowed only when the Add_Payment_Card preference is exactly
                // "1"; otherwise a toast with text 345 is shown and no dialog opens.
                if (!ITSCore.getPreference("Add_Payment_Card").equals("1")) {
                    Toast.makeText(context, ITSCore.getText2(345), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The card types offered in the dialog are the entries of AppState.currentUser.
                showAddCardDialog(AppState.currentUser);
            });
        }
    }

    /**
     * Receives the settings and info taps; onAccountSettings gets the adapter position and the
     * account's hide and label flags as raw strings.
     */
    public interface AccountActionListener {
        void onAccountInfo(String accountNumber);

        void onAccountSettings(Integer position, String account, String hideBalance, String label, String hideOnMainScreen);
    }

    /**
     * Only this constructor sets actionListener. The settings and info buttons call it, so
     * adapters built with the other constructor leave those taps unset.
     */
    public AccountCardAdapter(Context context, ArrayList<JSONObject> accounts, Boolean isLargeLayout, AddCardListener addCardListener, AccountActionListener actionListener) {
        this.context = context;
        this.accounts = accounts;
        this.addCardListener = addCardListener;
        this.actionListener = actionListener;
        this.isLargeLayout = isLargeLayout;
        displayFrame = new Rect();
        ITSCore.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayFrame);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The add tile and the account card each come in a big and a small layout, chosen by
        // isLargeLayout, which is fixed at construction.
        if (viewType == VIEW_TYPE_ADD) {
            View view;
            if (isLargeLayout)
                view = LayoutInflater.from(this.context).inflate(R.layout.account_card_add_big, parent, false);
            else
                view = LayoutInflater.from(this.context).inflate(R.layout.account_card_add_small, parent, false);

            return new AddCardHolder(view);
        }

        View view;
        if (isLargeLayout)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_card_big, parent, false);
        else
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_card_small, parent, false);

        return new AccountCardHolder(view);
    }

    /**
     * Holds only view references; target keeps the last Glide background request so a later bind
     * of the same holder can clear it.
     */
    public static class AccountCardHolder extends RecyclerView.ViewHolder {
        TextView sumView;
        TextView typeView;
        TextView numberView;
        LinearLayout cardContentLayout;
        ImageView iconView;
        ImageView qrView;
        ImageView qrCodeButton;
        ImageView logoView;
        ImageView fillWalletButton;
        CardView cardView;
        LinearLayout cardLayout;
        CustomTarget<Bitmap> target;

        public AccountCardHolder(View itemView) {
            super(itemView);
            sumView = itemView.findViewById(R.id.textViewSum);
            typeView = itemView.findViewById(R.id.textViewTypeAccount);
            numberView = itemView.findViewById(R.id.textViewNumber);
            iconView = itemView.findViewById(R.id.infoButton);
            qrView = itemView.findViewById(R.id.paymentButton);
            qrCodeButton = itemView.findViewById(R.id.qrcodeButton);
            logoView = itemView.findViewById(R.id.imgLogo);
            cardView = itemView.findViewById(R.id.cardView);
            cardLayout = itemView.findViewById(R.id.llCard);
            fillWalletButton = itemView.findViewById(R.id.iv_fill_wallet);
            cardContentLayout = itemView.findViewById(R.id.llCardContent);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing, not even the add tile.
        if (accounts == null) return 0;
        // Both branches give size plus one: an empty list yields just the add tile at position 0,
        // and 3 accounts yield 4 items.
        if (accounts.size() == 0) {
            return 1;
        } else {
            return accounts.size() + 1;
        }
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder instanceof AccountCardHolder) {
            AccountCardHolder viewHolder = (AccountCardHolder) holder;
            try {
                // Clears the background request left from an earlier bind of this recycled holder,
                // so a slow load for another account cannot paint over this card.
                Glide.with(context).clear(viewHolder.target);
                // Only entries with a non-null Card_Image get a background: the loaded bitmap is
                // wrapped in a drawable and set on cardLayout, and when the request is cleared,
                // onLoadCleared sets the given placeholder instead.
                if (!accounts.get(position).isNull("Card_Image")) {
                    viewHolder.target = Glide.with(context)
                            .asBitmap()
                            .load(accounts.get(position).getString("Card_Image"))
                            .error(R.drawable.ic_transparent_logo)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    Drawable d = new BitmapDrawable(context.getResources(), resource);
                                    try {
                                        viewHolder.cardLayout.setBackground(d);
                                        viewHolder.cardLayout.buildDrawingCache();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                    viewHolder.cardLayout.setBackground(placeholder);
                                }
                            });
                }

                // A non-null Card_Number marks a card, which shows the number and the holder name
                // at 14sp; otherwise the entry is an account showing its number and balance at
                // 20sp.
                if (!accounts.get(position).isNull("Card_Number")) {
                    viewHolder.numberView.setText(accounts.get(position).getString("Card_Number"));
                    viewHolder.sumView.setTextSize(14);
                    viewHolder.sumView.setText(accounts.get(position).getString("Card_Holder_Name"));
                } else {
                    // Type "67" shows the user's cell phone instead of an account number, read
                    // from ITSCore.userData, whose Data field holds a JSON object encoded as a
                    // string.
                    if (accounts.get(position).getString("Type").equals("67")) {
                        JSONObject userData = new JSONObject(ITSCore.userData.getString("Data"));
                        viewHolder.numberView.setText(userData.getString("Cell_Phone"));
                    } else
                        viewHolder.numberView.setText(accounts.get(position).getString("Account"));

                    viewHolder.sumView.setTextSize(20);
                    // The balance is Sum and Mnemonic joined by a space, so "150.00" and "USD"
                    // give "150.00 USD".
                    viewHolder.sumView.setText(accounts.get(position).getString("Sum") + " " + accounts.get(position).getString("Mnemonic"));
                }

                viewHolder.typeView.setText(
                        accounts.get(position).getString("Type_Name"));

                // Font_Color must be a string that Color.parseColor accepts, such as "#FFFFFF"; an
                // invalid value throws and is caught, leaving the views' earlier colors.
                if (!accounts.get(position).isNull("Font_Color")) {
                    String fontColor = accounts.get(position).getString("Font_Color");
                    try {
                        viewHolder.typeView.setTextColor(Color.parseColor(fontColor));
                        viewHolder.numberView.setTextColor(Color.parseColor(fontColor));
                        // An isCardVisible of false hides the sum by making its text transparent,
                        // so it keeps its space in the layout; a missing key or true uses the font
                        // color.
                        if (accounts.get(position).has("isCardVisible")) {
                            boolean isDigit = accounts.get(position).getBoolean("isCardVisible");
                            if (!isDigit) {
                                viewHolder.sumView.setTextColor(Color.TRANSPARENT);
                            } else {
                                viewHolder.sumView.setTextColor(Color.parseColor(fontColor));
                            }
                        } else {
                            viewHolder.sumView.setTextColor(Color.parseColor(fontColor));
                        }

                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }

                // Only "1" shows the number; any other value hides it with GONE, and a missing key
                // throws and falls back to visible.
                try {
                    if (accounts.get(position).getString("Visible_Account_Number").equals("1"))
                        viewHolder.numberView.setVisibility(View.VISIBLE);
                    else
                        viewHolder.numberView.setVisibility(View.GONE);
                } catch (Exception ex) {
                    viewHolder.numberView.setVisibility(View.VISIBLE);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            // Each lambda captures the position at bind time, and the handlers look up accounts by
            // that index when tapped.
            viewHolder.qrView.setOnClickListener(v -> openServicePayment(position, v));
            if (actionListener != null) {
                viewHolder.qrCodeButton.setOnClickListener(v -> openAccountSettings(position, v));
                viewHolder.iconView.setOnClickListener(v -> notifyAccountChosen(position, v));
            }
            viewHolder.cardView.setOnClickListener(v -> openAccountInfo(position, v));
            // The fill-wallet button is hidden on every account card; its click would go to
            // addCardListener.
            viewHolder.fillWalletButton.setVisibility(View.GONE);
            viewHolder.fillWalletButton.setOnClickListener(this::onAddCardClick);
        } else if (holder instanceof AddCardHolder) {
            AddCardHolder viewHolder = (AddCardHolder) holder;
            // The add tile's label is text 334.
            viewHolder.titleView.setText(ITSCore.getText2(334));
        }
    }

    /**
     * Keeps the last four characters after "*** ": "1234567890123456" gives "*** 3456", while a
     * number of four or fewer characters gives an empty string.
     */
    private String maskCardNumber(String cardNumber) {
        String masked = "";
        if (cardNumber.length() > 4) {
            masked = "*** " + cardNumber.substring(cardNumber.length() - 4);
        }

        return masked;
    }

    /**
     * Picks the screen by Type: "66" opens DepositInfo, "65" opens CardInfo with the card's
     * extras, and any other type opens AccuntInfo titled with the account number. If any required
     * key is missing, the exception is caught and no screen opens.
     */
    private void openAccountDetails(Integer position) {
        try {
            String app = accounts.get(position).getString("Account");
            Intent intent = new Intent(context, AccuntInfo.class);
            intent.putExtra("title", app);
            String type = accounts.get(position).getString("Type");
            // Replacing the intent here drops the title extra set above, so DepositInfo gets no
            // title.
            if (type.equals("66"))
                intent = new Intent(context, DepositInfo.class);
            else if (type.equals("65")) {
                intent = new Intent(context, CardInfo.class);
                intent.putExtra("data", accounts.get(position).toString());
                intent.putExtra("Card_Number", accounts.get(position).getString("Card_Number"));
                intent.putExtra("Card_Valid_Month", accounts.get(position).getString("Card_Valid_Month"));
                intent.putExtra("Card_Valid_Year", accounts.get(position).getString("Card_Valid_Year"));
                intent.putExtra("title", accounts.get(position).getString("Type_Name"));
                // These card keys are optional: the first missing one skips the rest of this
                // block, but the screen still opens.
                try {
                    intent.putExtra("Card_Holder_Name", accounts.get(position).getString("Card_Holder_Name"));
                    intent.putExtra("Card_Own", accounts.get(position).getBoolean("Card_Own"));
                    intent.putExtra("Card_Is_Lock", accounts.get(position).getBoolean("Card_Is_Lock"));
                    intent.putExtra("Card_Type", accounts.get(position).getString("Card_Type"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Image, type name and color are optional as a group; a missing Card_Image also skips
            // the other two.
            try {
                intent.putExtra("Card_Image", accounts.get(position).getString("Card_Image"));
                intent.putExtra("Type_Name", accounts.get(position).getString("Type_Name"));
                intent.putExtra("Font_Color", accounts.get(position).getString("Font_Color"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // These keys are needed for every type; for a card this puts data again with the same
            // value.
            intent.putExtra("data", accounts.get(position).toString());
            intent.putExtra("sum", accounts.get(position).getString("Sum"));
            intent.putExtra("app", app);
            intent.putExtra("mnemonic", accounts.get(position).getString("Mnemonic"));
            intent.putExtra("type", accounts.get(position).getString("Type"));
            intent.putExtra("ID", "-3");
            context.startActivity(intent);
        } catch (Exception ex) {
        }
    }

    /**
     * Lists each entry in data as a row with its icon and Name, and a tap on a row hands that
     * entry to onCardTypeSelected. It relies on ITSCore.getActivity() and on displayFrame, which
     * an earlier constructor must have measured.
     */
    public static void showAddCardDialog(JSONArray data) {
        AlertDialog dialog = new AlertDialog.Builder(ITSCore.getActivity(), R.style.CustomAlertDialog).create();
        LayoutInflater examplePopup = LayoutInflater.from(ITSCore.getActivity());
        View view = examplePopup.inflate(R.layout.alert_add_card, null);
        TextView textView = view.findViewById(R.id.tvTitle);
        textView.setText(ITSCore.getText2(344));
        LinearLayout linearLayout = view.findViewById(R.id.llCardItems);

        try {
            for (int i_card = 0; i_card < data.length(); i_card++) {
                View cardView = examplePopup.inflate(R.layout.row_alert_add_card, null);
                ImageView image = cardView.findViewById(R.id.ivTypeCard);
                View separator = cardView.findViewById(R.id.separator);

                // The last row has no separator below it.
                if (i_card == data.length() - 1)
                    separator.setVisibility(View.GONE);

                // onResourceReady returns true, so the listener sets the bitmap itself, posted to the
                // main thread since submit() calls it on Glide's. A failed load falls back to a
                // generic card icon. The request targets 150x150 pixels.
                Glide.with(ITSCore.getActivity())
                        .asBitmap()
                        .load(data.getJSONObject(i_card).getString("Icon"))
                        .apply(new RequestOptions().override(150, 150))
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                image.post(() -> image.setImageBitmap(resource));
                                return true;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                image.post(() -> image.setImageDrawable(ITSCore.getActivity().getResources().getDrawable(R.drawable.ic_credit_card_black_48dp)));
                                return false;
                            }
                        }).submit();

                TextView titleView = cardView.findViewById(R.id.tvTitleCard);
                titleView.setText(data.getJSONObject(i_card).getString("Name"));
                // The lambda needs a final copy of the loop index.
                int finalI_card = i_card;
                cardView.setOnClickListener(v -> onCardTypeSelected(dialog, data, finalI_card, v));

                linearLayout.addView(cardView);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        dialog.setView(view);
        dialog.show();
        // The size is set after show(), at 80% of the measured frame width, so a 1080-pixel-wide
        // frame gives an 864-pixel dialog.
        dialog.getWindow().setLayout((int) (displayFrame.width() * 0.8f), LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Scans every entry of AppState.currentUser and returns the Name of the last one whose ID is
     * "05", or an empty string when none matches; entries that lack the keys are skipped.
     */
    public static String getServiceName() {
        String serviceName = "";
        for (int i = 0; i < AppState.currentUser.length(); i++) {
            try {
                if (AppState.currentUser.getJSONObject(i).getString("ID").equals("05")) {
                    serviceName = AppState.currentUser.getJSONObject(i).getString("Name");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return serviceName;
    }

    /**
     * The dialog is dismissed first, so it closes even when the entry's keys are missing. An entry
     * with IsWebView false opens AddNationalCard with its ID, Name, Icon and Background_Color; one
     * with IsWebView true goes to ITSCore.bindCardWithId, but only when its ID is non-empty.
     */
    private static void onCardTypeSelected(AlertDialog dialog, JSONArray data, int i_card, View v) {
        dialog.dismiss();
        try {
            String id = data.getJSONObject(i_card).getString("ID");
            if (!data.getJSONObject(i_card).getBoolean("IsWebView")) {
                Intent intent = new Intent(ITSCore.getActivity(), AddNationalCard.class);
                intent.putExtra("ID", id);
                intent.putExtra("Name", data.getJSONObject(i_card).getString("Name"));
                intent.putExtra("Icon", data.getJSONObject(i_card).getString("Icon"));
                intent.putExtra("Background_Color", data.getJSONObject(i_card).getString("Background_Color"));
                ITSCore.getActivity().startActivity(intent);
            } else {
                ProgressDialog progressDialog = new ProgressDialog(ITSCore.getActivity());
                progressDialog.setMessage(ITSCore.getText2(90));
                progressDialog.setCancelable(false);
                if (!TextUtils.isEmpty(id)) {
                    ITSCore.bindCardWithId(id);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens ServicePaymentList2 for the tapped account; if the entry has no Account key, nothing
     * opens.
     */
    private void openServicePayment(int position, View view) {
        try {
            // The chosen account is passed through ITSCore.selectedAccount, not as an intent
            // extra.
            ITSCore.selectedAccount = accounts.get(position).getString("Account");
            context.startActivity(new Intent(context, ServicePaymentList2.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to the host, so addCardListener must be non-null whenever this button can be
     * tapped.
     */
    private void onAddCardClick(View v) {
        addCardListener.onFillWalletClick();
    }

    /**
     * Passes is_Hide_Balance, Label and is_Hide_Main_Screen as raw strings; if any of them is
     * missing, the listener is not called.
     */
    private void openAccountSettings(int position, View view) {
        try {
            // ITSCore.selectedAccount is updated before the listener is called, even if a later
            // key lookup throws.
            ITSCore.selectedAccount = accounts.get(position).getString("Account");
            actionListener.onAccountSettings(position,
                    ITSCore.selectedAccount,
                    accounts.get(position).getString("is_Hide_Balance"),
                    accounts.get(position).getString("Label"),
                    accounts.get(position).getString("is_Hide_Main_Screen"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the account number to onAccountInfo.
     */
    private void notifyAccountChosen(int position, View view) {
        try {
            actionListener.onAccountInfo(accounts.get(position).getString("Account"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Card taps open the detail screen chosen by the account's type.
     */
    private void openAccountInfo(int position, View view) {
        this.openAccountDetails(position);
    }

    /**
     * Encodes data as a 600 by 600 QR code with UTF-8 text and returns null when the writer
     * rejects the input with IllegalArgumentException; a WriterException propagates to the caller.
     */
    Bitmap buildQrCode(String data) throws WriterException {
        BitMatrix result;
        try {
            Hashtable<EncodeHintType, String> hintMap = new Hashtable<EncodeHintType, String>();
            hintMap.put(EncodeHintType.CHARACTER_SET, "UTF-8");

            result = new MultiFormatWriter().encode(data,
                    BarcodeFormat.QR_CODE, 600, 600, hintMap);
        } catch (IllegalArgumentException iae) {
            return null;
        }
        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        // Fills pixels row by row at index y*w+x, so on a 600-wide matrix the module at x 5, y 2
        // lands at 1205; set modules are black and the rest white.
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = result.get(x, y)
                        ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Saves the bitmap to the media store, then opens a share chooser with the image and the
     * account number as text; when saving returns null, nothing is shared.
     */
    void shareQrCode(Bitmap bitmap, String account) {
        String path = MediaStore.Images.Media.insertImage(ITSCore.getActivity().getContentResolver(),
                bitmap,
                "IMG_" + Calendar.getInstance().getTime(), null);
        if (path == null) return;
        Uri bmpUri = Uri.parse(path);
        String[] extra = {"image/jpeg", "image/png"};
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");

        shareIntent.putExtra(Intent.EXTRA_TEXT, "Счет: " + account);
        shareIntent.putExtra(Intent.EXTRA_MIME_TYPES, extra);
        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        context.startActivity(Intent.createChooser(shareIntent, "Share QR code"));
    }
}
