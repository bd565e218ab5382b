/*
 * Binds the account_card_add_small layout to typed fields. inflate creates the view tree and hands
 * its root to bind. bind looks up each required child by resource id and returns one holder with
 * final fields, or throws naming the first id it could not find. The root is a CardView and is
 * exposed both through getRoot and through the public card field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class AccountCardAddSmallBinding implements ViewBinding {
    @NonNull
    private final CardView rootCard;

    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView sumText;

    private AccountCardAddSmallBinding(@NonNull CardView rootCard, @NonNull CardView card,
            @NonNull ImageView logo, @NonNull TextView sumText) {
        this.rootCard = rootCard;
        this.card = card;
        this.logo = logo;
        this.sumText = sumText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static AccountCardAddSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountCardAddSmallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root rather than the parent, while the
        // parent still supplies layout params; attaching is done by hand below.
        View root = inflater.inflate(R.layout.account_card_add_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountCardAddSmallBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to report its resource name.
        int id;
        missingId: {
            // The root itself serves as the card field, so card and getRoot return the same
            // object. A layout whose root is not a CardView fails here with ClassCastException.
            CardView card = (CardView) rootView;

            id = R.id.imgLogo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.textViewSum;
            TextView sumText = ViewBindings.findChildViewById(rootView, id);
            if (sumText == null) {
                break missingId;
            }

            return new AccountCardAddSmallBinding((CardView) rootView, card, logo, sumText);
        }
        // id still holds the lookup that failed. For example, if imgLogo was found but textViewSum
        // was not, the message names textViewSum.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
