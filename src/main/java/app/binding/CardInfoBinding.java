/*
 * Holds typed references to the views of the card info layout so callers can reach them without
 * repeated lookups. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated tree to bind. Both paths end in bind, which looks up each view by id,
 * builds a nested ToolBarBinding for the toolbar subtree, and only then creates the instance. Once
 * it is built, every public field is final and points into the single view tree returned by
 * getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.NonScrollListView;
import tj.itservice.tawhidbank.R;

public final class CardInfoBinding implements ViewBinding {
  /**
   * Outermost view of the inflated tree. It is private and exposed through getRoot, and it is the
   * same object as rootLayout.
   */
  @NonNull
  private final SwipeRefreshLayout root;

  @NonNull
  public final AppCompatButton btnRequestBalance;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clCardInfo;

  @NonNull
  public final LinearLayout fill;

  @NonNull
  public final ImageView ivFill;

  @NonNull
  public final NonScrollListView list1;

  @NonNull
  public final LinearLayout payment;

  @NonNull
  public final LinearLayout qrcode;

  @NonNull
  public final ScrollView svCardInfo;

  /**
   * Holds the same instance as root. bind casts it from the view it is given instead of looking it
   * up by id.
   */
  @NonNull
  public final SwipeRefreshLayout rootLayout;

  @NonNull
  public final TextView textfill;

  @NonNull
  public final TextView textpay;

  @NonNull
  public final TextView textqr;

  @NonNull
  public final TextView textvip;

  @NonNull
  public final TextView titleText1;

  /**
   * A nested binding for the toolbar subtree rather than a plain view, so the toolbar's own
   * children are reached through ToolBarBinding's fields.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvCardHolderName;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvCardSum;

  @NonNull
  public final TextView tvValid;

  @NonNull
  public final ViewFlipper vf;

  @NonNull
  public final LinearLayout vipiska;

  /**
   * Private, so instances come only from bind, which has already checked that each view was found;
   * this is what lets every field carry NonNull.
   */
  private CardInfoBinding(@NonNull SwipeRefreshLayout root,
      @NonNull AppCompatButton btnRequestBalance, @NonNull CardView cardView,
      @NonNull ConstraintLayout clCardInfo, @NonNull LinearLayout fill, @NonNull ImageView ivFill,
      @NonNull NonScrollListView list1, @NonNull LinearLayout payment, @NonNull LinearLayout qrcode,
      @NonNull ScrollView svCardInfo, @NonNull SwipeRefreshLayout rootLayout,
      @NonNull TextView textfill, @NonNull TextView textpay, @NonNull TextView textqr,
      @NonNull TextView textvip, @NonNull TextView titleText1, @NonNull ToolBarBinding toolbar,
      @NonNull TextView tvCardHolderName, @NonNull TextView tvCardNumber,
      @NonNull TextView tvCardSum, @NonNull TextView tvValid, @NonNull ViewFlipper vf,
      @NonNull LinearLayout vipiska) {
    this.root = root;
    this.btnRequestBalance = btnRequestBalance;
    this.cardView = cardView;
    this.clCardInfo = clCardInfo;
    this.fill = fill;
    this.ivFill = ivFill;
    this.list1 = list1;
    this.payment = payment;
    this.qrcode = qrcode;
    this.svCardInfo = svCardInfo;
    this.rootLayout = rootLayout;
    this.textfill = textfill;
    this.textpay = textpay;
    this.textqr = textqr;
    this.textvip = textvip;
    this.titleText1 = titleText1;
    this.toolbar = toolbar;
    this.tvCardHolderName = tvCardHolderName;
    this.tvCardNumber = tvCardNumber;
    this.tvCardSum = tvCardSum;
    this.tvValid = tvValid;
    this.vf = vf;
    this.vipiska = vipiska;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static CardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached; the
    // caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so it uses parent only to build layout params.
    // The addView below does the attaching, which lets bind run on the same root in both cases.
    View root = inflater.inflate(R.layout.activity_card_info, parent, false);
    // Passing true here requires a non-null parent, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardInfoBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup returns null the break leaves id holding
    // that view's id. For example, if cardView is absent, id equals R.id.cardView, control jumps
    // past the block, and the exception names that resource. Only the first absent view in this
    // order is reported.
    int id;
    missingId: {
      id = R.id.btnRequestBalance;
      // findChildViewById searches the children of rootView and not rootView itself, which is why
      // the root is taken by a cast further down rather than by id.
      AppCompatButton btnRequestBalance = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestBalance == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clCardInfo;
      ConstraintLayout clCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (clCardInfo == null) {
        break missingId;
      }

      id = R.id.fill;
      LinearLayout fill = ViewBindings.findChildViewById(rootView, id);
      if (fill == null) {
        break missingId;
      }

      id = R.id.iv_fill;
      ImageView ivFill = ViewBindings.findChildViewById(rootView, id);
      if (ivFill == null) {
        break missingId;
      }

      id = R.id.list_1;
      NonScrollListView list1 = ViewBindings.findChildViewById(rootView, id);
      if (list1 == null) {
        break missingId;
      }

      id = R.id.payment;
      LinearLayout payment = ViewBindings.findChildViewById(rootView, id);
      if (payment == null) {
        break missingId;
      }

      id = R.id.qrcode;
      LinearLayout qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }

      id = R.id.svCardInfo;
      ScrollView svCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (svCardInfo == null) {
        break missingId;
      }

      // The root serves as this field. The cast throws ClassCastException if the tree's top view
      // is not a SwipeRefreshLayout, and that happens before any later lookup runs.
      SwipeRefreshLayout rootLayout = (SwipeRefreshLayout) rootView;

      id = R.id.textfill;
      TextView textfill = ViewBindings.findChildViewById(rootView, id);
      if (textfill == null) {
        break missingId;
      }

      id = R.id.textpay;
      TextView textpay = ViewBindings.findChildViewById(rootView, id);
      if (textpay == null) {
        break missingId;
      }

      id = R.id.textqr;
      TextView textqr = ViewBindings.findChildViewById(rootView, id);
      if (textqr == null) {
        break missingId;
      }

      id = R.id.textvip;
      TextView textvip = ViewBindings.findChildViewById(rootView, id);
      if (textvip == null) {
        break missingId;
      }

      id = R.id.title_text_1;
      TextView titleText1 = ViewBindings.findChildViewById(rootView, id);
      if (titleText1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar id marks an included subtree. Its view is handed to ToolBarBinding.bind, which
      // can throw for its own missing children before this binding is built.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tvCardHolderName;
      TextView tvCardHolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardHolderName == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tvCardSum;
      TextView tvCardSum = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSum == null) {
        break missingId;
      }

      id = R.id.tvValid;
      TextView tvValid = ViewBindings.findChildViewById(rootView, id);
      if (tvValid == null) {
        break missingId;
      }

      id = R.id.vf;
      ViewFlipper vf = ViewBindings.findChildViewById(rootView, id);
      if (vf == null) {
        break missingId;
      }

      id = R.id.vipiska;
      LinearLayout vipiska = ViewBindings.findChildViewById(rootView, id);
      if (vipiska == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. rootView is cast again for root, so root and
      // rootLayout end up referring to one object.
      return new CardInfoBinding((SwipeRefreshLayout) rootView, btnRequestBalance, cardView,
          clCardInfo, fill, ivFill, list1, payment, qrcode, svCardInfo,
          rootLayout, textfill, textpay, textqr, textvip, titleText1,
          binding_toolbar, tvCardHolderName, tvCardNumber, tvCardSum, tvValid, vf, vipiska);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The
    // missing view is reported as a NullPointerException, not as a checked exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
