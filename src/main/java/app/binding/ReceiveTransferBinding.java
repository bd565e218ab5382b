/*
 * Collects every named view of the activity_receive_transfer layout into final, non-null fields,
 * with a ScrollView root and a nested toolbar binding. The fields include four EditTexts, seven
 * ImageViews, six LinearLayouts, sixteen TextViews, a spinner, a card and a button. inflate
 * produces the view tree and delegates to bind. bind performs 37 id lookups in a fixed order and
 * either returns a fully populated binding or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class ReceiveTransferBinding implements ViewBinding {
  /**
   * This is the same object as scrollView, and getRoot returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The root is exposed under this field as well as through getRoot. bind obtains it by casting
   * the root, not by a child lookup.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatButton btnRequestTransfer;

  @NonNull
  public final CardView cvAccountTransfer;

  /**
   * The four EditText fields are separate views found under their own ids. The binding only holds
   * the references and reads no text from them.
   */
  @NonNull
  public final EditText eCodeTransfer;

  @NonNull
  public final EditText eReceiverNameTransfer;

  @NonNull
  public final EditText eReceiverPhoneTransfer;

  @NonNull
  public final EditText eSumTransfer;

  /**
   * Seven ImageViews follow, and ivSystemTransfer is the only one without the Arrow suffix. All of
   * them are required, so removing any one from the layout makes bind throw.
   */
  @NonNull
  public final ImageView ivCityTransferArrow;

  @NonNull
  public final ImageView ivCountryTransferArrow;

  @NonNull
  public final ImageView ivCurrencyArrow;

  @NonNull
  public final ImageView ivNationalityTransferArrow;

  @NonNull
  public final ImageView ivPurposeTransferArrow;

  @NonNull
  public final ImageView ivSystemTransfer;

  @NonNull
  public final ImageView ivSystemTransferArrow;

  /**
   * Six LinearLayout fields follow. llSystemsTransfer uses the plural while ivSystemTransfer and
   * tvSystemTransferName do not, and the field name matches R.id.llSystemsTransfer exactly.
   */
  @NonNull
  public final LinearLayout llCityTransfer;

  @NonNull
  public final LinearLayout llCountryTransfer;

  @NonNull
  public final LinearLayout llCurrencyTransfer;

  @NonNull
  public final LinearLayout llNationalityTransfer;

  @NonNull
  public final LinearLayout llPurposeTransfer;

  @NonNull
  public final LinearLayout llSystemsTransfer;

  /**
   * The spinner is found by id like the other views. The binding sets no adapter or listener on
   * it.
   */
  @NonNull
  public final Spinner spTransferAccount;

  /**
   * This field holds a binding, not a raw view: the view found under R.id.toolbar is passed to
   * ToolBarBinding.bind and this field keeps the result.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  /**
   * Sixteen TextViews run from here to the end of the field list, in alphabetical order of their
   * ids, which is also the order in which bind looks them up.
   */
  @NonNull
  public final TextView tvAccountTransferLabel;

  @NonNull
  public final TextView tvCityTransferLabel;

  @NonNull
  public final TextView tvCityTransferName;

  @NonNull
  public final TextView tvCodeTransferLabel;

  @NonNull
  public final TextView tvCountryTransferLabel;

  @NonNull
  public final TextView tvCountryTransferName;

  @NonNull
  public final TextView tvCurrencyName;

  @NonNull
  public final TextView tvNationalityTransferLabel;

  @NonNull
  public final TextView tvNationalityTransferName;

  @NonNull
  public final TextView tvPurposeTransferLabel;

  @NonNull
  public final TextView tvPurposeTransferName;

  @NonNull
  public final TextView tvReceiverNameTransferLabel;

  @NonNull
  public final TextView tvReceiverPhoneTransferLabel;

  @NonNull
  public final TextView tvSumTransferLabel;

  @NonNull
  public final TextView tvSystemTransferLabel;

  @NonNull
  public final TextView tvSystemTransferName;

  /**
   * The constructor is private, so within this class only bind creates instances, after every
   * argument has passed its null check. The parameters follow the field order.
   */
  private ReceiveTransferBinding(@NonNull ScrollView rootView, @NonNull ScrollView scrollView,
      @NonNull AppCompatButton btnRequestTransfer, @NonNull CardView cvAccountTransfer,
      @NonNull EditText eCodeTransfer, @NonNull EditText eReceiverNameTransfer,
      @NonNull EditText eReceiverPhoneTransfer, @NonNull EditText eSumTransfer,
      @NonNull ImageView ivCityTransferArrow, @NonNull ImageView ivCountryTransferArrow,
      @NonNull ImageView ivCurrencyArrow, @NonNull ImageView ivNationalityTransferArrow,
      @NonNull ImageView ivPurposeTransferArrow, @NonNull ImageView ivSystemTransfer,
      @NonNull ImageView ivSystemTransferArrow, @NonNull LinearLayout llCityTransfer,
      @NonNull LinearLayout llCountryTransfer, @NonNull LinearLayout llCurrencyTransfer,
      @NonNull LinearLayout llNationalityTransfer, @NonNull LinearLayout llPurposeTransfer,
      @NonNull LinearLayout llSystemsTransfer, @NonNull Spinner spTransferAccount,
      @NonNull ToolBarBinding toolbar, @NonNull TextView tvAccountTransferLabel,
      @NonNull TextView tvCityTransferLabel, @NonNull TextView tvCityTransferName,
      @NonNull TextView tvCodeTransferLabel, @NonNull TextView tvCountryTransferLabel,
      @NonNull TextView tvCountryTransferName, @NonNull TextView tvCurrencyName,
      @NonNull TextView tvNationalityTransferLabel, @NonNull TextView tvNationalityTransferName,
      @NonNull TextView tvPurposeTransferLabel, @NonNull TextView tvPurposeTransferName,
      @NonNull TextView tvReceiverNameTransferLabel,
      @NonNull TextView tvReceiverPhoneTransferLabel, @NonNull TextView tvSumTransferLabel,
      @NonNull TextView tvSystemTransferLabel, @NonNull TextView tvSystemTransferName) {
    // These are plain assignments with no checks, so the non-null guarantee rests entirely on
    // bind.
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.btnRequestTransfer = btnRequestTransfer;
    this.cvAccountTransfer = cvAccountTransfer;
    this.eCodeTransfer = eCodeTransfer;
    this.eReceiverNameTransfer = eReceiverNameTransfer;
    this.eReceiverPhoneTransfer = eReceiverPhoneTransfer;
    this.eSumTransfer = eSumTransfer;
    this.ivCityTransferArrow = ivCityTransferArrow;
    this.ivCountryTransferArrow = ivCountryTransferArrow;
    this.ivCurrencyArrow = ivCurrencyArrow;
    this.ivNationalityTransferArrow = ivNationalityTransferArrow;
    this.ivPurposeTransferArrow = ivPurposeTransferArrow;
    this.ivSystemTransfer = ivSystemTransfer;
    this.ivSystemTransferArrow = ivSystemTransferArrow;
    this.llCityTransfer = llCityTransfer;
    this.llCountryTransfer = llCountryTransfer;
    this.llCurrencyTransfer = llCurrencyTransfer;
    this.llNationalityTransfer = llNationalityTransfer;
    this.llPurposeTransfer = llPurposeTransfer;
    this.llSystemsTransfer = llSystemsTransfer;
    this.spTransferAccount = spTransferAccount;
    this.toolbar = toolbar;
    this.tvAccountTransferLabel = tvAccountTransferLabel;
    this.tvCityTransferLabel = tvCityTransferLabel;
    this.tvCityTransferName = tvCityTransferName;
    this.tvCodeTransferLabel = tvCodeTransferLabel;
    this.tvCountryTransferLabel = tvCountryTransferLabel;
    this.tvCountryTransferName = tvCountryTransferName;
    this.tvCurrencyName = tvCurrencyName;
    this.tvNationalityTransferLabel = tvNationalityTransferLabel;
    this.tvNationalityTransferName = tvNationalityTransferName;
    this.tvPurposeTransferLabel = tvPurposeTransferLabel;
    this.tvPurposeTransferName = tvPurposeTransferName;
    this.tvReceiverNameTransferLabel = tvReceiverNameTransferLabel;
    this.tvReceiverPhoneTransferLabel = tvReceiverPhoneTransferLabel;
    this.tvSumTransferLabel = tvSumTransferLabel;
    this.tvSystemTransferLabel = tvSystemTransferLabel;
    this.tvSystemTransferName = tvSystemTransferName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiveTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiveTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_receive_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiveTransferBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each of the lookups below can break out of this block, and the statement after it reads id
    // to name whichever lookup failed. For example, if the layout lacks eSumTransfer, the five
    // lookups before it succeed, id is set to R.id.eSumTransfer, the break fires, and none of the
    // later views are searched.
    missingId: {
      // The root itself serves as scrollView, so there is no id to check. A root that is not a
      // ScrollView throws ClassCastException here, before any lookup runs.
      ScrollView scrollView = (ScrollView) rootView;

      // Each result is typed by its assignment. A view of another class stored under one of these
      // ids fails with ClassCastException rather than with the missing-view message.
      id = R.id.btnRequestTransfer;
      AppCompatButton btnRequestTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestTransfer == null) {
        break missingId;
      }

      id = R.id.cvAccountTransfer;
      CardView cvAccountTransfer = ViewBindings.findChildViewById(rootView, id);
      if (cvAccountTransfer == null) {
        break missingId;
      }

      id = R.id.eCodeTransfer;
      EditText eCodeTransfer = ViewBindings.findChildViewById(rootView, id);
      if (eCodeTransfer == null) {
        break missingId;
      }

      id = R.id.eReceiverNameTransfer;
      EditText eReceiverNameTransfer = ViewBindings.findChildViewById(rootView, id);
      if (eReceiverNameTransfer == null) {
        break missingId;
      }

      id = R.id.eReceiverPhoneTransfer;
      EditText eReceiverPhoneTransfer = ViewBindings.findChildViewById(rootView, id);
      if (eReceiverPhoneTransfer == null) {
        break missingId;
      }

      id = R.id.eSumTransfer;
      EditText eSumTransfer = ViewBindings.findChildViewById(rootView, id);
      if (eSumTransfer == null) {
        break missingId;
      }

      // From here the order follows the field list: the ImageViews, then the LinearLayouts, the
      // spinner, the toolbar and finally the TextViews.
      id = R.id.ivCityTransferArrow;
      ImageView ivCityTransferArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCityTransferArrow == null) {
        break missingId;
      }

      id = R.id.ivCountryTransferArrow;
      ImageView ivCountryTransferArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryTransferArrow == null) {
        break missingId;
      }

      id = R.id.ivCurrencyArrow;
      ImageView ivCurrencyArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrencyArrow == null) {
        break missingId;
      }

      id = R.id.ivNationalityTransferArrow;
      ImageView ivNationalityTransferArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNationalityTransferArrow == null) {
        break missingId;
      }

      id = R.id.ivPurposeTransferArrow;
      ImageView ivPurposeTransferArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPurposeTransferArrow == null) {
        break missingId;
      }

      id = R.id.ivSystemTransfer;
      ImageView ivSystemTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemTransfer == null) {
        break missingId;
      }

      id = R.id.ivSystemTransferArrow;
      ImageView ivSystemTransferArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemTransferArrow == null) {
        break missingId;
      }

      id = R.id.llCityTransfer;
      LinearLayout llCityTransfer = ViewBindings.findChildViewById(rootView, id);
      if (llCityTransfer == null) {
        break missingId;
      }

      id = R.id.llCountryTransfer;
      LinearLayout llCountryTransfer = ViewBindings.findChildViewById(rootView, id);
      if (llCountryTransfer == null) {
        break missingId;
      }

      id = R.id.llCurrencyTransfer;
      LinearLayout llCurrencyTransfer = ViewBindings.findChildViewById(rootView, id);
      if (llCurrencyTransfer == null) {
        break missingId;
      }

      id = R.id.llNationalityTransfer;
      LinearLayout llNationalityTransfer = ViewBindings.findChildViewById(rootView, id);
      if (llNationalityTransfer == null) {
        break missingId;
      }

      id = R.id.llPurposeTransfer;
      LinearLayout llPurposeTransfer = ViewBindings.findChildViewById(rootView, id);
      if (llPurposeTransfer == null) {
        break missingId;
      }

      id = R.id.llSystemsTransfer;
      LinearLayout llSystemsTransfer = ViewBindings.findChildViewById(rootView, id);
      if (llSystemsTransfer == null) {
        break missingId;
      }

      id = R.id.spTransferAccount;
      Spinner spTransferAccount = ViewBindings.findChildViewById(rootView, id);
      if (spTransferAccount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View because it is wrapped next. The null check runs
      // before ToolBarBinding.bind, so a missing toolbar is reported here with its resource name.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception thrown by ToolBarBinding.bind propagates out of bind directly, bypassing the
      // missing-id message, and the TextView lookups below are never reached.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // Label and Name TextViews are looked up separately, so a row that has its label but lacks
      // its name view still makes bind throw.
      id = R.id.tvAccountTransferLabel;
      TextView tvAccountTransferLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTransferLabel == null) {
        break missingId;
      }

      id = R.id.tvCityTransferLabel;
      TextView tvCityTransferLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCityTransferLabel == null) {
        break missingId;
      }

      id = R.id.tvCityTransferName;
      TextView tvCityTransferName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityTransferName == null) {
        break missingId;
      }

      id = R.id.tvCodeTransferLabel;
      TextView tvCodeTransferLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTransferLabel == null) {
        break missingId;
      }

      id = R.id.tvCountryTransferLabel;
      TextView tvCountryTransferLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryTransferLabel == null) {
        break missingId;
      }

      id = R.id.tvCountryTransferName;
      TextView tvCountryTransferName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryTransferName == null) {
        break missingId;
      }

      id = R.id.tvCurrencyName;
      TextView tvCurrencyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyName == null) {
        break missingId;
      }

      id = R.id.tvNationalityTransferLabel;
      TextView tvNationalityTransferLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNationalityTransferLabel == null) {
        break missingId;
      }

      id = R.id.tvNationalityTransferName;
      TextView tvNationalityTransferName = ViewBindings.findChildViewById(rootView, id);
      if (tvNationalityTransferName == null) {
        break missingId;
      }

      id = R.id.tvPurposeTransferLabel;
      TextView tvPurposeTransferLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPurposeTransferLabel == null) {
        break missingId;
      }

      id = R.id.tvPurposeTransferName;
      TextView tvPurposeTransferName = ViewBindings.findChildViewById(rootView, id);
      if (tvPurposeTransferName == null) {
        break missingId;
      }

      id = R.id.tvReceiverNameTransferLabel;
      TextView tvReceiverNameTransferLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverNameTransferLabel == null) {
        break missingId;
      }

      id = R.id.tvReceiverPhoneTransferLabel;
      TextView tvReceiverPhoneTransferLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverPhoneTransferLabel == null) {
        break missingId;
      }

      id = R.id.tvSumTransferLabel;
      TextView tvSumTransferLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSumTransferLabel == null) {
        break missingId;
      }

      id = R.id.tvSystemTransferLabel;
      TextView tvSystemTransferLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemTransferLabel == null) {
        break missingId;
      }

      id = R.id.tvSystemTransferName;
      TextView tvSystemTransferName = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemTransferName == null) {
        break missingId;
      }

      // The arguments must match the constructor's parameter order exactly. Many neighbouring
      // parameters share a type, so a swapped pair would still compile while binding the wrong
      // view to a field. The root reaches the constructor twice, once cast here and once as
      // scrollView.
      return new ReceiveTransferBinding((ScrollView) rootView, scrollView, btnRequestTransfer,
          cvAccountTransfer, eCodeTransfer, eReceiverNameTransfer, eReceiverPhoneTransfer,
          eSumTransfer, ivCityTransferArrow, ivCountryTransferArrow, ivCurrencyArrow,
          ivNationalityTransferArrow, ivPurposeTransferArrow, ivSystemTransfer,
          ivSystemTransferArrow, llCityTransfer, llCountryTransfer, llCurrencyTransfer,
          llNationalityTransfer, llPurposeTransfer, llSystemsTransfer, spTransferAccount,
          binding_toolbar, tvAccountTransferLabel, tvCityTransferLabel, tvCityTransferName,
          tvCodeTransferLabel, tvCountryTransferLabel, tvCountryTransferName, tvCurrencyName,
          tvNationalityTransferLabel, tvNationalityTransferName, tvPurposeTransferLabel,
          tvPurposeTransferName, tvReceiverNameTransferLabel, tvReceiverPhoneTransferLabel,
          tvSumTransferLabel, tvSystemTransferLabel, tvSystemTransferName);
    }
    // getResourceName gives the full package:type/name form, so the message identifies the view
    // even though only its integer id was kept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
