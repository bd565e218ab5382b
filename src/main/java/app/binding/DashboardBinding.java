/*
 * Wraps the dashboard layout's inflated view tree in one object that holds a typed, non-null
 * reference to each required view. Callers either inflate the layout through one of the inflate
 * overloads, which hand the new root to bind, or pass an existing root straight to bind. bind
 * looks up the required ids below the root in a fixed order and builds the binding only if every
 * one is found. The first absent id aborts with an exception that names it. The root is itself a
 * SwipeRefreshLayout and also serves as the refreshLayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import tj.itservice.banking.NonScrollListView;
import tj.itservice.banking.dragGrid.DynamicGridView;

/**
 * Instances come only from bind, because the constructor is private, so every public field is set
 * once and is non-null from then on.
 */
public final class DashboardBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root object that it also passes as
   * refreshLayout.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Found under the id but_autopay; templatesButton below is found under but_templates.
   */
  @NonNull
  public final CardView autoPayButton;

  @NonNull
  public final CardView templatesButton;

  /**
   * The four cards autoPayNewCard, currencyNewCard, qrCodeNewCard and templateNewCard come from
   * the cv-prefixed ids; their icons and labels come from the matching iv- and tv-prefixed ids.
   */
  @NonNull
  public final CardView autoPayNewCard;

  @NonNull
  public final CardView currencyNewCard;

  @NonNull
  public final CardView qrCodeNewCard;

  @NonNull
  public final CardView templateNewCard;

  /**
   * Typed as the project's DynamicGridView, so the view with id gv_favorites must be that class or
   * a subclass for bind to succeed.
   */
  @NonNull
  public final DynamicGridView favoritesGrid;

  @NonNull
  public final ImageView imageItem1;

  @NonNull
  public final ImageView imageItem2;

  /**
   * Found under the id indicator; as with favoritesGrid, the layout must declare this exact view
   * class or a subclass.
   */
  @NonNull
  public final ScrollingPagerIndicator pagerIndicator;

  @NonNull
  public final ImageView autoPayNewIcon;

  @NonNull
  public final ImageView currencyNewIcon;

  @NonNull
  public final ImageView qrCodeNewIcon;

  @NonNull
  public final ImageView templateNewIcon;

  /**
   * Found under the id lastoper; it is a separate view from lastOperationRow, which comes from
   * rlLastOperation.
   */
  @NonNull
  public final CardView lastOperationCard;

  /**
   * list1 and list3 are found under list_1 and list_3 and use the project's NonScrollListView
   * type.
   */
  @NonNull
  public final NonScrollListView list1;

  @NonNull
  public final NonScrollListView list3;

  /**
   * Found under ll_main; newLayout and oldLayout below come from llNew and llOld.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout newLayout;

  @NonNull
  public final LinearLayout oldLayout;

  /**
   * Found under the id more; moreLabel further down is a different TextView found under tvMore.
   */
  @NonNull
  public final TextView moreText;

  @NonNull
  public final ImageView more02Icon;

  @NonNull
  public final CardView more1Card;

  @NonNull
  public final TextView more3Text;

  @NonNull
  public final RelativeLayout lastOperationRow;

  /**
   * row02, row1 and row3 come from row_02, row_1 and row_3, and the matching more_ and title_text_
   * ids supply the views near them.
   */
  @NonNull
  public final RelativeLayout row02;

  @NonNull
  public final RelativeLayout row1;

  @NonNull
  public final RelativeLayout row3;

  /**
   * The four RecyclerView fields come from rv_accounts, rv_banner, rvDescriptionPossibility and
   * rv_extra_favorite; bind only finds them and sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView accountsRecycler;

  @NonNull
  public final RecyclerView bannerRecycler;

  @NonNull
  public final RecyclerView descriptionRecycler;

  @NonNull
  public final RecyclerView extraFavoriteRecycler;

  /**
   * Not looked up by id: bind casts the root into this field, because the child lookup never
   * matches the root view itself.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * text1 and text2 are found under ids with the same names.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView titleText02;

  @NonNull
  public final TextView titleText1;

  @NonNull
  public final TextView titleText3;

  /**
   * The label fields from here on each come from a tv-prefixed id, such as tv_all_fav_label for
   * allFavLabel and tv_banner_label for bannerLabel.
   */
  @NonNull
  public final TextView allFavLabel;

  @NonNull
  public final TextView allPaymentsLabel;

  @NonNull
  public final TextView autoPayNewLabel;

  @NonNull
  public final TextView bannerLabel;

  @NonNull
  public final TextView currencyNewLabel;

  @NonNull
  public final TextView favLabel;

  @NonNull
  public final TextView moreLabel;

  @NonNull
  public final TextView qrCodeNewLabel;

  @NonNull
  public final TextView templateNewLabel;

  private DashboardBinding(@NonNull SwipeRefreshLayout rootView, @NonNull CardView autoPayButton,
      @NonNull CardView templatesButton, @NonNull CardView autoPayNewCard,
      @NonNull CardView currencyNewCard, @NonNull CardView qrCodeNewCard,
      @NonNull CardView templateNewCard, @NonNull DynamicGridView favoritesGrid,
      @NonNull ImageView imageItem1, @NonNull ImageView imageItem2,
      @NonNull ScrollingPagerIndicator pagerIndicator, @NonNull ImageView autoPayNewIcon,
      @NonNull ImageView currencyNewIcon, @NonNull ImageView qrCodeNewIcon,
      @NonNull ImageView templateNewIcon, @NonNull CardView lastOperationCard,
      @NonNull NonScrollListView list1, @NonNull NonScrollListView list3,
      @NonNull LinearLayout mainLayout, @NonNull LinearLayout newLayout,
      @NonNull LinearLayout oldLayout, @NonNull TextView moreText, @NonNull ImageView more02Icon,
      @NonNull CardView more1Card, @NonNull TextView more3Text,
      @NonNull RelativeLayout lastOperationRow, @NonNull RelativeLayout row02,
      @NonNull RelativeLayout row1, @NonNull RelativeLayout row3,
      @NonNull RecyclerView accountsRecycler, @NonNull RecyclerView bannerRecycler,
      @NonNull RecyclerView descriptionRecycler, @NonNull RecyclerView extraFavoriteRecycler,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView titleText02, @NonNull TextView titleText1,
      @NonNull TextView titleText3, @NonNull TextView allFavLabel,
      @NonNull TextView allPaymentsLabel, @NonNull TextView autoPayNewLabel,
      @NonNull TextView bannerLabel, @NonNull TextView currencyNewLabel,
      @NonNull TextView favLabel, @NonNull TextView moreLabel,
      @NonNull TextView qrCodeNewLabel, @NonNull TextView templateNewLabel) {
    // rootView and refreshLayout receive the same object from bind, so either one can drive the
    // swipe-to-refresh root.
    this.rootView = rootView;
    this.autoPayButton = autoPayButton;
    this.templatesButton = templatesButton;
    this.autoPayNewCard = autoPayNewCard;
    this.currencyNewCard = currencyNewCard;
    this.qrCodeNewCard = qrCodeNewCard;
    this.templateNewCard = templateNewCard;
    this.favoritesGrid = favoritesGrid;
    this.imageItem1 = imageItem1;
    this.imageItem2 = imageItem2;
    this.pagerIndicator = pagerIndicator;
    this.autoPayNewIcon = autoPayNewIcon;
    this.currencyNewIcon = currencyNewIcon;
    this.qrCodeNewIcon = qrCodeNewIcon;
    this.templateNewIcon = templateNewIcon;
    this.lastOperationCard = lastOperationCard;
    this.list1 = list1;
    this.list3 = list3;
    this.mainLayout = mainLayout;
    this.newLayout = newLayout;
    this.oldLayout = oldLayout;
    this.moreText = moreText;
    this.more02Icon = more02Icon;
    this.more1Card = more1Card;
    this.more3Text = more3Text;
    this.lastOperationRow = lastOperationRow;
    this.row02 = row02;
    this.row1 = row1;
    this.row3 = row3;
    this.accountsRecycler = accountsRecycler;
    this.bannerRecycler = bannerRecycler;
    this.descriptionRecycler = descriptionRecycler;
    this.extraFavoriteRecycler = extraFavoriteRecycler;
    this.refreshLayout = refreshLayout;
    this.text1 = text1;
    this.text2 = text2;
    this.titleText02 = titleText02;
    this.titleText1 = titleText1;
    this.titleText3 = titleText3;
    this.allFavLabel = allFavLabel;
    this.allPaymentsLabel = allPaymentsLabel;
    this.autoPayNewLabel = autoPayNewLabel;
    this.bannerLabel = bannerLabel;
    this.currencyNewLabel = currencyNewLabel;
    this.favLabel = favLabel;
    this.moreLabel = moreLabel;
    this.qrCodeNewLabel = qrCodeNewLabel;
    this.templateNewLabel = templateNewLabel;
  }

  /**
   * Narrows the ViewBinding return type to SwipeRefreshLayout, so callers can use its refresh
   * methods without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the returned root is detached and the caller must add
   * it to a hierarchy.
   */
  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root instead
    // of parent, and that root is what bind needs. parent is still passed so that its layout
    // params are generated for the root.
    View root = inflater.inflate(tj.itservice.tawhidbank.R.layout.fragment_dashboard, parent, false);
    // Adding the view by hand here gives the same hierarchy as attachToRoot true, while root keeps
    // pointing at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated instance of this layout. rootView must be a SwipeRefreshLayout,
   * or the casts below throw ClassCastException.
   */
  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block and reassigned before each lookup, so after a break it
    // still holds the id whose lookup failed.
    int id;
    // Every break jumps past the return to the error path below; the block itself can only end by
    // returning the binding.
    missingId: {
      id = tj.itservice.tawhidbank.R.id.but_autopay;
      // findChildViewById searches the root's descendants, not the root, and returns null when
      // none has the id. The generic result is cast to the declared type at this assignment.
      CardView autoPayButton = ViewBindings.findChildViewById(rootView, id);
      if (autoPayButton == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.but_templates;
      CardView templatesButton = ViewBindings.findChildViewById(rootView, id);
      if (templatesButton == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.cvAutoPayNew;
      CardView autoPayNewCard = ViewBindings.findChildViewById(rootView, id);
      if (autoPayNewCard == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.cvCurrencyNew;
      CardView currencyNewCard = ViewBindings.findChildViewById(rootView, id);
      if (currencyNewCard == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.cvQrCodeNew;
      CardView qrCodeNewCard = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeNewCard == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.cvTemplateNew;
      CardView templateNewCard = ViewBindings.findChildViewById(rootView, id);
      if (templateNewCard == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.gv_favorites;
      // The assignment casts the found view to DynamicGridView, so a view of another class under
      // gv_favorites raises ClassCastException here rather than the missing-id error.
      DynamicGridView favoritesGrid = ViewBindings.findChildViewById(rootView, id);
      if (favoritesGrid == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.image_item1;
      ImageView imageItem1 = ViewBindings.findChildViewById(rootView, id);
      if (imageItem1 == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.image_item2;
      ImageView imageItem2 = ViewBindings.findChildViewById(rootView, id);
      if (imageItem2 == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.indicator;
      ScrollingPagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.ivAutoPayNew;
      ImageView autoPayNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (autoPayNewIcon == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.ivCurrencyNew;
      ImageView currencyNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (currencyNewIcon == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.ivQrCodeNew;
      ImageView qrCodeNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeNewIcon == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.ivTemplateNew;
      ImageView templateNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (templateNewIcon == null) {
        break missingId;
      }

      // Lookups run in field order, so when several ids are absent only the first one is reported.
      // For example, with both lastoper and list_3 absent, id is R.id.lastoper when the block is
      // left, and the message names lastoper.
      id = tj.itservice.tawhidbank.R.id.lastoper;
      CardView lastOperationCard = ViewBindings.findChildViewById(rootView, id);
      if (lastOperationCard == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.list_1;
      NonScrollListView list1 = ViewBindings.findChildViewById(rootView, id);
      if (list1 == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.list_3;
      NonScrollListView list3 = ViewBindings.findChildViewById(rootView, id);
      if (list3 == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.ll_main;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.llNew;
      LinearLayout newLayout = ViewBindings.findChildViewById(rootView, id);
      if (newLayout == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.llOld;
      LinearLayout oldLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldLayout == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.more;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.more_02;
      ImageView more02Icon = ViewBindings.findChildViewById(rootView, id);
      if (more02Icon == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.more_1;
      CardView more1Card = ViewBindings.findChildViewById(rootView, id);
      if (more1Card == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.more_3;
      TextView more3Text = ViewBindings.findChildViewById(rootView, id);
      if (more3Text == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.rlLastOperation;
      RelativeLayout lastOperationRow = ViewBindings.findChildViewById(rootView, id);
      if (lastOperationRow == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.row_02;
      RelativeLayout row02 = ViewBindings.findChildViewById(rootView, id);
      if (row02 == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.row_1;
      RelativeLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.row_3;
      RelativeLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.rv_accounts;
      RecyclerView accountsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (accountsRecycler == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.rv_banner;
      RecyclerView bannerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bannerRecycler == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.rvDescriptionPossibility;
      RecyclerView descriptionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (descriptionRecycler == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.rv_extra_favorite;
      RecyclerView extraFavoriteRecycler = ViewBindings.findChildViewById(rootView, id);
      if (extraFavoriteRecycler == null) {
        break missingId;
      }

      // The root fills the refreshLayout slot directly. No null check is needed because rootView
      // is non-null, but the cast throws if the layout's root is another type.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = tj.itservice.tawhidbank.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.title_text_02;
      TextView titleText02 = ViewBindings.findChildViewById(rootView, id);
      if (titleText02 == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.title_text_1;
      TextView titleText1 = ViewBindings.findChildViewById(rootView, id);
      if (titleText1 == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.title_text_3;
      TextView titleText3 = ViewBindings.findChildViewById(rootView, id);
      if (titleText3 == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.tv_all_fav_label;
      TextView allFavLabel = ViewBindings.findChildViewById(rootView, id);
      if (allFavLabel == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.tv_all_payments;
      TextView allPaymentsLabel = ViewBindings.findChildViewById(rootView, id);
      if (allPaymentsLabel == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.tvAutoPayNew;
      TextView autoPayNewLabel = ViewBindings.findChildViewById(rootView, id);
      if (autoPayNewLabel == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.tv_banner_label;
      TextView bannerLabel = ViewBindings.findChildViewById(rootView, id);
      if (bannerLabel == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.tvCurrencyNew;
      TextView currencyNewLabel = ViewBindings.findChildViewById(rootView, id);
      if (currencyNewLabel == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.tv_fav_label;
      TextView favLabel = ViewBindings.findChildViewById(rootView, id);
      if (favLabel == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.tvMore;
      TextView moreLabel = ViewBindings.findChildViewById(rootView, id);
      if (moreLabel == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.tvQrCodeNew;
      TextView qrCodeNewLabel = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeNewLabel == null) {
        break missingId;
      }

      id = tj.itservice.tawhidbank.R.id.tvTemplateNew;
      TextView templateNewLabel = ViewBindings.findChildViewById(rootView, id);
      if (templateNewLabel == null) {
        break missingId;
      }

      // Passes the cast root twice, once as rootView and once as refreshLayout, so both fields
      // refer to the same view.
      return new DashboardBinding((SwipeRefreshLayout) rootView, autoPayButton, templatesButton,
          autoPayNewCard, currencyNewCard, qrCodeNewCard, templateNewCard, favoritesGrid,
          imageItem1, imageItem2, pagerIndicator, autoPayNewIcon, currencyNewIcon, qrCodeNewIcon,
          templateNewIcon, lastOperationCard, list1, list3, mainLayout, newLayout, oldLayout,
          moreText, more02Icon, more1Card, more3Text, lastOperationRow, row02, row1, row3,
          accountsRecycler, bannerRecycler, descriptionRecycler, extraFavoriteRecycler,
          refreshLayout, text1, text2, titleText02, titleText1, titleText3, allFavLabel,
          allPaymentsLabel, autoPayNewLabel, bannerLabel, currencyNewLabel, favLabel, moreLabel,
          qrCodeNewLabel, templateNewLabel);
    }
    // getResourceName turns the failing int id into its full resource name, so the message names
    // the view rather than a number; it throws Resources.NotFoundException if the id cannot be
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so that a layout without a required view fails at bind time
    // instead of leaving a field null. For example, if row_02 is absent, id equals R.id.row_02 at
    // the break, and the message ends with that entry's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
