/*
 * Builds the first home-screen section from a manifest feed. build paints the section background,
 * asks getMenu for a menu view chosen by the manifest's menu type, and lays a white loading
 * overlay on top that fades after two seconds. getMenu is a dispatcher that turns a list of
 * feature ids into one of several views: a digest view, an icon grid, a rounded, card or bar list,
 * or a tabbed pager whose pages call getMenu again with a per-tab MenuObject. Grid rows size
 * themselves after their first layout pass through buildRow and calculateRowHeight, which read the
 * measured size of the section stored by build. The builder keeps mutable state across these calls
 * (columns, items, hasMultiMenu and cached measurements), so build must run before any grid row is
 * laid out.
 */
package com.norvario.core.manifest.builders;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.tabs.TabLayout;
import com.norvario.core.R;
import com.norvario.core.base.CoordinatorActivity;
import com.norvario.core.components.CircleView;
import com.norvario.core.components.DigestView;
import com.norvario.core.components.ListBar;
import com.norvario.core.components.RoundedView;
import com.norvario.core.components.Slider;
import com.norvario.core.error.OCVLog;
import com.norvario.core.manifest.ManifestActivity;
import com.norvario.core.manifest.runners.ManifestActionRunner;
import com.norvario.core.manifest.runners.ManifestResourceRunner;
import com.norvario.core.models.FeatureObject;
import com.norvario.core.models.MainManifestFeed;
import com.norvario.core.models.MenuObject;
import com.norvario.core.models.MultiMenuObject;
import com.norvario.core.transactions.Delegate;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds state shared by build, getMenu and the row-sizing callbacks; nothing is reset between
 * calls, so values from an earlier menu carry into later ones.
 */
public class SectionOneBuilder {
    /**
     * Item-count threshold: with more than this many items, calculateRowHeight divides the section
     * height by 3.25 instead of by 3.
     */
    static final int MAX_ITEMS = 9;

    /**
     * Section container passed to build; buildRow reads its measured size, so grid rows in every
     * tab are sized against the whole section, not against their own page.
     */
    FrameLayout section1;

    /**
     * Column count for the grid in progress; getMenu overwrites it at the start of each call from
     * the manifest or the MenuObject, and each row copies it into its weight sum when created.
     */
    int columns;

    /**
     * Set once a top-level multi-menu is built and never cleared; from then on buildRow subtracts
     * multiMenuHeight from the section height to leave room for the tab strip.
     */
    boolean hasMultiMenu = false;

    /**
     * Tab strip height in pixels, set by build and used both as the TabLayout height and as the
     * amount buildRow subtracts, so the two stay equal.
     */
    int multiMenuHeight = 0;

    /**
     * Number of rows calculateRowHeight first tries to fit into the section when no row count is
     * configured.
     */
    final int rows = 3;

    /**
     * Cached on the first buildRow call while it is still zero; later rows reuse the cached value
     * instead of measuring again.
     */
    int measuredWidth = 0;

    /**
     * Usable section height cached by the first buildRow call; every later row height in this
     * builder is derived from this one value.
     */
    int measuredHeight = 0;

    /**
     * Running total, in milliseconds, of the time spent inside buildRow, logged after each row.
     */
    long totalTime = 0;

    /**
     * Feature ids to render; build fills it from the manifest, and the grid branch of getMenu
     * replaces it with a MenuObject's list, so it holds whichever list was assigned last.
     */
    List<String> items;

    /**
     * columns starts at 3, but getMenu replaces it before any row uses it.
     */
    public SectionOneBuilder() {
        columns = 3;
    }

    /**
     * Adds the background, the menu and the overlay to currentView in that order, so later
     * children draw above earlier ones; only the menu view is returned.
     */
    public View build(final CoordinatorActivity mAct, FrameLayout currentView, final MainManifestFeed manifest) {
        // Must be set before getMenu runs, because a multi-menu uses it for the tab strip height.
        multiMenuHeight = mAct.getDP(40);

        String menuType = manifest.getMenuType();

        // Stored for buildRow, which later reads this view's measured size.
        section1 = currentView;
        items = manifest.getBuild().getOne();

        // Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException for
        // any other text.
        if(!mAct.isNullOrEmpty(manifest.getBackgroundHex())) {
            section1.setBackgroundColor(Color.parseColor(manifest.getBackgroundHex()));
        }

        // The image view is added before the menu, so it sits underneath it as a full-size
        // backdrop.
        if(!mAct.isNullOrEmpty(manifest.getBackgroundImageLink())) {
            ImageView backgroundImageView = new ImageView(mAct);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            backgroundImageView.setLayoutParams(params);

            section1.addView(backgroundImageView);

            // Target.SIZE_ORIGINAL asks Glide to decode the image at its own size instead of at
            // the view's size.
            Glide.with(mAct).load(manifest.getBackgroundImageLink()).apply(new RequestOptions().override(Target.SIZE_ORIGINAL)).into(backgroundImageView);

            if(!mAct.isNullOrEmpty(manifest.getBackgroundImageAlpha())) {
                // The alpha string is parsed as a float, so "0.5" gives half opacity and
                // non-numeric text throws NumberFormatException.
                backgroundImageView.setAlpha(Float.valueOf(manifest.getBackgroundImageAlpha()));
            }

            // Matching is case-insensitive through the English locale. A value other than the
            // three listed leaves the scale type as it was, while a null or empty value sets
            // FIT_CENTER.
            if(!mAct.isNullOrEmpty(manifest.getAndroidBGScaleType())) {
                switch(manifest.getAndroidBGScaleType().toLowerCase(Locale.ENGLISH)) {
                    case "center_crop":
                        backgroundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        break;
                    case "fit_center":
                        backgroundImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        break;

                    case "fit_xy":
                        backgroundImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        break;
                }
            }
            else {
                backgroundImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }

        // Top-level call: a null MenuObject makes getMenu read columns, colors and items from the
        // manifest itself.
        View menu = getMenu(mAct, manifest, menuType, null);
        currentView.addView(menu);

        // Full-size white overlay, added after the menu so it covers it; the 100dp padding on each
        // side shrinks the spinner inside it.
        final ProgressBar progress = new ProgressBar(mAct);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        progress.setLayoutParams(progressParams);
        progress.setPadding(mAct.getDP(100), mAct.getDP(100), mAct.getDP(100), mAct.getDP(100));
        progress.setBackgroundColor(Color.WHITE);

        // The no-argument Handler posts to the current thread's looper. After 2000 ms the overlay
        // is animated to alpha 0, but it stays attached as a child of currentView.
        new Handler().postDelayed(() -> progress.animate().alpha(0.0f).start(), 2000);

        currentView.addView(progress);

        return menu;
    }

    /**
     * Returns the view for one menu type, or null for a type not listed. menuType must not be
     * null, because a switch on a null String throws NullPointerException. A non-null menuObject
     * means the view is a tab of a multi-menu, and that object then supplies the items, colors and
     * column count in place of the manifest.
     */
    public View getMenu(final CoordinatorActivity mAct, final MainManifestFeed manifest, String menuType, final MenuObject menuObject) {
        // Integer.parseInt throws on non-numeric column amounts; when a MenuObject is given, its
        // value replaces the manifest's.
        columns = Integer.parseInt(manifest.getMenuColumnAmount());
        if (menuObject != null) {
            columns = Integer.parseInt(menuObject.getMenuColumnAmount());
        }

        LinearLayout currentRow;
        switch (menuType) {
            // Digest type: items are not used. The view is tagged "digest" plus the secondary id,
            // or just "digest" when the id is null, so it can be found by tag.
            case "3": {
                String cellType = "normal";
                if(manifest.getDigestCellType() != null) {
                    cellType = manifest.getDigestCellType();
                }
                if(menuObject == null) {
                    String secondaryEID = manifest.getSecondaryEID();

                    DigestView digestView = new DigestView(mAct, "expanded", cellType, "#FFFFFF", "1.0", "#000000", "#000000", "", secondaryEID, null);
                    digestView.setTag("digest" + (manifest.getSecondaryEID() != null ? manifest.getSecondaryEID() : ""));
                    return digestView;

                }
                else {
                    // The tab variant takes its ids and form settings from the MenuObject, and
                    // passes the separator color where the top-level case passes "#000000".
                    String digestSecondaryEID = menuObject.getDigestSecondaryEID();

                    String spinnerHex = menuObject.getSeparatorHex();

                    DigestView digestView = new DigestView(mAct, "expanded", cellType, "#FFFFFF", "1.0", "#000000", spinnerHex, "", digestSecondaryEID, null);
                    digestView.setFormDetailID(menuObject.getFormDetailID());
                    digestView.setFormAnalyticsID(menuObject.getFormAnalyticsID());
                    digestView.setFormAutofillFieldID(menuObject.getFormAutofillFieldID());
                    // Search is enabled only when the value is exactly "yes"; any other text,
                    // including "Yes", disables it.
                    digestView.setSearchEnabled(menuObject.getShowSearch().equals("yes"));
                    digestView.setTag("digest" + (menuObject.getDigestSecondaryEID() != null ? menuObject.getDigestSecondaryEID() : ""));
                    return digestView;
                }
            }
            // Grid types: items are laid out columns-per-row inside a vertical list in a
            // ScrollView. Each row starts with wrap_content height and gets its final height from
            // buildRow after its first layout pass.
            case "2":
            case "1":
            case "9": {
                if (menuObject != null) {
                    // Replaces the shared items field, so a later call with a null menuObject sees
                    // this list instead of the manifest's.
                    items = menuObject.getItems();
                }
                ScrollView scrollView = new ScrollView(mAct);

                final LinearLayout listLayout = new LinearLayout(mAct);
                listLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                listLayout.setOrientation(LinearLayout.VERTICAL);

                LinearLayout finalCurrentRow = new LinearLayout(mAct);
                finalCurrentRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));

                finalCurrentRow.setGravity(Gravity.CENTER);
                finalCurrentRow.setOrientation(LinearLayout.HORIZONTAL);
                // The listener removes itself first, so buildRow runs once per row. By the time a
                // row gets a global layout callback, the section holding it has been measured.
                finalCurrentRow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        finalCurrentRow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        buildRow(finalCurrentRow, mAct, manifest, menuObject);
                    }

                });
                // With a weight sum equal to columns, and each cell at weight 1 with zero width, a
                // cell always takes 1/columns of the row width, even in a short last row, and
                // gravity CENTER centers the cells. For 3 columns and a last row with one item,
                // that cell is one third wide and sits in the middle.
                finalCurrentRow.setWeightSum(columns);
                scrollView.addView(listLayout);
                currentRow = finalCurrentRow;

                scrollView.setScrollbarFadingEnabled(false);
                scrollView.setScrollBarFadeDuration(0);

                // counter is the 1-based slot in the current row. Skipped ids are counted too, so
                // a missing feature uses a slot without drawing a cell. With 3 columns and ids a,
                // missing, b, c, row one holds a and b centered, and row two holds c.
                int counter = 0;

                for (String feature_video : items) {
                    counter++;

                    // A full row is attached only when the next item arrives, which is why the
                    // last row is attached after the loop.
                    if (counter > columns) {
                        listLayout.addView(currentRow);

                        final LinearLayout newRow = new LinearLayout(mAct);
                        newRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));

                        newRow.setOrientation(LinearLayout.HORIZONTAL);
                        newRow.setWeightSum(columns);
                        newRow.setGravity(Gravity.CENTER);
                        newRow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                newRow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                buildRow(newRow, mAct, manifest, menuObject);
                            }

                        });
                        currentRow = newRow;
                        // The item that triggered the new row takes its first slot.
                        counter = 1;
                    }
                    final FeatureObject featureObject;

                    // An empty id is a placeholder: a black CircleView with a no-op delegate that
                    // fills one grid slot.
                    if (feature_video.equals("")) {

                        Delegate delegate = () -> {

                        };
                        CircleView circleView = new CircleView(mAct, "", "#ff000000", "#ff000000", "", delegate, false, false, "#ff000000");
                        circleView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                        currentRow.addView(circleView);

                    } else {
                        // Ids not found in the features map draw nothing but still use up their
                        // slot.
                        featureObject = manifest.getFeatures().get(feature_video);
                        if (featureObject != null && counter <= columns) {

                            String textHex;
                            String iconHex;
                            String backgroundHex;

                            // Each color falls back from the feature's own value to the
                            // MenuObject's and then to the manifest's. The MenuObject value is
                            // used even when it is null.
                            if (featureObject != null && featureObject.getTextHex() != null) {
                                textHex = featureObject.getTextHex();
                            } else if (menuObject != null) {
                                textHex = menuObject.getTextHex();
                            } else {
                                textHex = manifest.getButtonTextHex();
                            }

                            if (featureObject != null && featureObject.getIconHex() != null) {
                                iconHex = featureObject.getIconHex();
                            } else if (menuObject != null) {
                                iconHex = menuObject.getButtonHex();
                            } else {
                                iconHex = manifest.getButtonHex();
                            }

                            if (featureObject != null && featureObject.getBackgroundHex() != null) {
                                backgroundHex = featureObject.getBackgroundHex();
                            } else if(menuObject != null) {
                                backgroundHex = menuObject.getFillHex();
                            }
                            else {
                                backgroundHex = manifest.getFillHex();
                            }

                            final View view;
                            // A non-empty image URL takes precedence; otherwise the icon comes
                            // from the resource runner using the feature's image name. The two
                            // boolean arguments are true for type "1" or "9", and for "9" only,
                            // respectively.
                            if (!mAct.isNullOrEmpty(featureObject.getImageURL())) {

                                // On tap, mAct is cast to ManifestActivity, so any other activity
                                // makes the tap throw ClassCastException. The toolbar flag is set
                                // before the feature runs.
                                Delegate delegate = () -> {
                                    ((ManifestActivity) mAct).setWidgetDoNotHideToolbar(true);
                                    ManifestActionRunner.Companion.getInstance(mAct).runFeature(manifest, featureObject);
                                };

                                view = new CircleView(mAct, featureObject.getTitle(), iconHex, textHex, featureObject.getImageURL(), delegate, (menuType.equals("1") || menuType.equals("9")), menuType.equals("9"), backgroundHex);

                            } else {

                                Delegate delegate = () -> {
                                    ((ManifestActivity) mAct).setWidgetDoNotHideToolbar(true);
                                    ManifestActionRunner.Companion.getInstance(mAct).runFeature(manifest, featureObject);
                                };

                                view = new CircleView(mAct, featureObject.getTitle(), iconHex, textHex, ManifestResourceRunner.Companion.getInstance(mAct).getMenuIcon(featureObject.getImage()), delegate, (menuType.equals("1") || menuType.equals("9")), menuType.equals("9"), backgroundHex);
                            }
                            // Zero width with weight 1 gives the cell an equal share of the row's
                            // weight sum and the row's full height.
                            view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                            currentRow.addView(view);
                        }
                    }
                }

                // Adds the last, possibly partial row; with no items, this is the empty first row.
                listLayout.addView(currentRow);
                return scrollView;
            }
            // Multi-menu: only the top-level call builds tabs. With a MenuObject there is no
            // return or break, so a tab of type "4" falls through into the "6" list below, and
            // tabs never nest another pager.
            case "4": {
                if (menuObject == null) {
                    MultiMenuObject multiMenuObject = manifest.getMultiMenu();
                    // Set before building, so grid rows inside the tabs subtract the tab strip
                    // height.
                    hasMultiMenu = true;
                    return buildMultiMenu(mAct, multiMenuObject, manifest);
                }
            }
            // Rounded-button list: each feature becomes a full-width RoundedView, and features of
            // type "60" become centered bold headings instead.
            case "6": {
                ScrollView scrollView = new ScrollView(mAct);

                final LinearLayout listLayout = new LinearLayout(mAct);
                listLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                listLayout.setOrientation(LinearLayout.VERTICAL);

                scrollView.addView(listLayout);
                scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                LayoutInflater.from(mAct);

                scrollView.setScrollbarFadingEnabled(false);
                scrollView.setScrollBarFadeDuration(0);

                // Uses the MenuObject's items when one is given, otherwise the shared items field.
                for (String feature_video : menuObject != null ? menuObject.getItems() : items) {
                    FeatureObject featureObject = manifest.getFeatures().get(feature_video);
                    if (featureObject != null && featureObject.getType().equals("60")) {
                        TextView titleView = new TextView(mAct);
                        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // These margins are raw pixels, not dp, so the heading spacing varies with
                        // screen density.
                        titleParams.setMargins(25, 60, 0, 15);
                        titleView.setLayoutParams(titleParams);
                        titleView.setText(featureObject.getTitle());
                        titleView.setGravity(Gravity.CENTER);
                        titleView.setTextSize(18);
                        titleView.setTypeface(Typeface.DEFAULT_BOLD);
                        listLayout.addView(titleView);
                    } else if (featureObject != null) {

                        // The MenuObject's button color applies unless it is empty, in which case
                        // the manifest's is used; it reaches buildRoundedView as its iconHex
                        // argument.
                        String buttonHex = (menuObject != null && !menuObject.getButtonHex().equals("") ? menuObject.getButtonHex() : manifest.getButtonHex());
                        RoundedView roundedView = buildRoundedView(mAct, featureObject, manifest, menuType, menuObject != null ? menuObject.getTextHex() : manifest.getButtonTextHex(), buttonHex
                        );
                        roundedView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        listLayout.addView(roundedView);
                    }
                }

                return scrollView;
            }
            // Card list: "14" and "shadowList" draw raised cards, while the other two types draw
            // flat cards with a fixed translucent fill. Features of type "60" become plain
            // centered headings instead of cards.
            case "transparentList":
            case "shadowList":
            case "15":
            case "14": {
                final ScrollView scrollView = new ScrollView(mAct);
                scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                final LinearLayout listLayout = new LinearLayout(mAct);
                listLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listLayout.setPadding(0,0,0,mAct.getDP(20));
                listLayout.setClipToPadding(false);

                listLayout.setOrientation(LinearLayout.VERTICAL);

                scrollView.addView(listLayout);

                for (String feature_id : menuObject != null ? menuObject.getItems() : items) {
                    FeatureObject featureObject = manifest.getFeatures().get(feature_id);
                    // Unknown ids are skipped and leave no gap.
                    if (featureObject == null) continue;

                    if (featureObject == null || !featureObject.getType().equals("60")) {
                        CardView cardView = new CardView(mAct);
                        cardView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        cardView.setRadius(mAct.getDP(14));
                        // Elevation is nonzero only for the two shadowed types; all others get 0.
                        cardView.setCardElevation(mAct.getDP(menuType.equals("14") || menuType.equals("shadowList") ? mAct.getDP(3) : 0));
                        // The MenuObject's button color is used only for a shadowed type that has
                        // a MenuObject; a top-level shadowed list gets the translucent fill as
                        // well.
                        cardView.setCardBackgroundColor(Color.parseColor((menuType.equals("14") || menuType.equals("shadowList")) && menuObject != null ? menuObject.getButtonHex() : "#22ffffff"));
                        // The ripple drawable set as foreground gives touch feedback drawn over
                        // the card's content.
                        cardView.setForeground(mAct.getDrawable(R.drawable.ripple_bg));

                        cardView.setOnClickListener(view -> {
                            ((ManifestActivity) mAct).setWidgetDoNotHideToolbar(true);
                            ManifestActionRunner.Companion.getInstance(mAct).runFeature(manifest, featureObject);
                        });

                        ConstraintLayout layout = new ConstraintLayout(mAct);
                        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                        TextView textView = new TextView(mAct);
                        // Generated ids are needed so the ConstraintSet below can address these
                        // views.
                        textView.setId(View.generateViewId());
                        int padding = mAct.getDP(14);
                        textView.setTypeface(Typeface.DEFAULT_BOLD);
                        textView.setGravity(Gravity.CENTER);
                        textView.setPadding(padding, padding, padding, padding);
                        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        textView.setText(featureObject.getTitle());
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                        // The text color is the MenuObject's when it is non-empty, otherwise the
                        // manifest's button text color.
                        textView.setTextColor(Color.parseColor(menuObject != null && !mAct.isNullOrEmpty(menuObject.getTextHex()) ? menuObject.getTextHex() : manifest.getButtonTextHex()));

                        // Compat padding reserves space inside the card for its shadow.
                        cardView.setUseCompatPadding(true);

                        ImageView imageView = new ImageView(mAct);
                        imageView.setId(View.generateViewId());
                        int widthHeight = mAct.getDP(40);
                        imageView.setLayoutParams(new ConstraintLayout.LayoutParams(widthHeight, widthHeight));
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                        //set imageview left margin
                        ViewGroup.MarginLayoutParams marginLayoutParams = ((ViewGroup.MarginLayoutParams) imageView.getLayoutParams());
                        // The cast works because ConstraintLayout.LayoutParams extends
                        // MarginLayoutParams, and the margin is changed in place on the params
                        // already set.
                        marginLayoutParams.leftMargin = mAct.getDP(5);

                        // The URL takes precedence. A named resource icon is tinted with SRC_ATOP,
                        // which recolors its visible pixels; with neither, the image stays empty.
                        if (!mAct.isNullOrEmpty(featureObject.getImageURL())) {
                            Glide.with(mAct).load(featureObject.getImageURL()).into(imageView);
                        } else if(!mAct.isNullOrEmpty(featureObject.getImage())) {
                            imageView.setImageDrawable(ManifestResourceRunner.Companion.getInstance(mAct).getMenuIcon(featureObject.getImage()));

                            // With a MenuObject, the tint is the feature's text color if set, else
                            // the menu's text color; without one, it is the manifest's button
                            // color.
                            imageView.setColorFilter(Color.parseColor(menuObject != null ? (!mAct.isNullOrEmpty(featureObject.getTextHex()) ? featureObject.getTextHex() : menuObject.getTextHex()) : manifest.getButtonHex()), PorterDuff.Mode.SRC_ATOP);
                        }

                        cardView.addView(layout);

                        layout.addView(textView);
                        layout.addView(imageView);

                        // Both views must already be children when clone runs. The image is pinned
                        // to the start and to both top and bottom, which centers it vertically in
                        // the card; the text view gets no constraints.
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(layout);
                        constraintSet.connect(imageView.getId(), ConstraintSet.START, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.START);
                        constraintSet.connect(imageView.getId(), ConstraintSet.TOP, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.TOP);
                        constraintSet.connect(imageView.getId(), ConstraintSet.BOTTOM, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.BOTTOM);
                        constraintSet.applyTo(layout);

                        listLayout.addView(cardView);
                    } else {
                        TextView titleView = new TextView(mAct);
                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params2.setMargins(25, 60, 0, 15);
                        titleView.setLayoutParams(params2);
                        titleView.setText(featureObject.getTitle());
                        titleView.setGravity(Gravity.CENTER);
                        titleView.setTextSize(20);

                        listLayout.addView(titleView);
                    }
                }
                return scrollView;
            }
            // Bar list: each feature becomes a ListBar whose icon comes from a URL, then a
            // resource name, then nothing, in that order of preference. Only entries without any
            // icon add a separator view below them.
            case "0": {
                final ScrollView scrollView = new ScrollView(mAct);
                scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                final LinearLayout listLayout = new LinearLayout(mAct);
                listLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                listLayout.setOrientation(LinearLayout.VERTICAL);

                scrollView.addView(listLayout);

                scrollView.setScrollbarFadingEnabled(false);
                scrollView.setScrollBarFadeDuration(0);

                for (String feature_id : menuObject != null ? menuObject.getItems() : items) {
                    FeatureObject featureObject = manifest.getFeatures().get(feature_id);
                    if (featureObject == null) continue;

                    if (!mAct.isNullOrEmpty(featureObject.getImageURL())) {

                        String textHex;
                        String iconHex;

                        // With a MenuObject, the icon takes the same color as the text: the
                        // feature's text color if set, else the menu's.
                        if(menuObject != null) {
                            textHex = !mAct.isNullOrEmpty(featureObject.getTextHex()) ? featureObject.getTextHex() : menuObject.getTextHex();
                            iconHex = !mAct.isNullOrEmpty(featureObject.getTextHex()) ? featureObject.getTextHex() : menuObject.getTextHex();
                        }
                        else {
                            textHex = manifest.getButtonTextHex();
                            iconHex = manifest.getButtonHex();
                        }

                        Delegate delegate = () -> {
                            ((ManifestActivity) mAct).setWidgetDoNotHideToolbar(true);
                            ManifestActionRunner.Companion.getInstance(mAct).runFeature(manifest, featureObject);
                        };

                        ListBar listBar = new ListBar(mAct, featureObject.getTitle(), featureObject.getImageURL(), textHex, iconHex, delegate, manifest.getListMenuShowIndicator());

                        listLayout.addView(listBar);
                    } else if(!mAct.isNullOrEmpty(featureObject.getImage())){
                        String textHex;
                        String iconHex;

                        if(menuObject != null) {
                            textHex = !mAct.isNullOrEmpty(featureObject.getTextHex()) ? featureObject.getTextHex() : menuObject.getTextHex();
                            iconHex = !mAct.isNullOrEmpty(featureObject.getTextHex()) ? featureObject.getTextHex() : menuObject.getTextHex();
                        }
                        else {
                            textHex = manifest.getButtonTextHex();
                            iconHex = manifest.getButtonHex();
                        }

                        Drawable drawable = ManifestResourceRunner.Companion.getInstance(mAct).getMenuIcon(featureObject.getImage());

                        Delegate delegate = () -> {
                            ((ManifestActivity) mAct).setWidgetDoNotHideToolbar(true);
                            ManifestActionRunner.Companion.getInstance(mAct).runFeature(manifest, featureObject);
                        };

                        ListBar listBar = new ListBar(mAct, featureObject.getTitle(), drawable, textHex, iconHex, delegate, manifest.getListMenuShowIndicator());

                        listLayout.addView(listBar);
                    }
                    else {
                        // Separator placed after a heading (5dp) or after an icon-less bar (2dp).
                        View v = new View(mAct);

                        if (featureObject.getType().equals("60")) {
                            TextView titleView = new TextView(mAct);
                            // Leading newlines and spaces push the heading text down and inward
                            // without using layout margins.
                            titleView.setText("\n\n  " + featureObject.getTitle());
                            titleView.setTextSize(20);
                            titleView.setTypeface(Typeface.DEFAULT_BOLD);
                            listLayout.addView(titleView);

                            int separatorHeight = mAct.getDP(5);

                            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, separatorHeight));
                        } else {

                            String textHex;
                            String iconHex;

                            if(menuObject != null) {
                                textHex = !mAct.isNullOrEmpty(featureObject.getTextHex()) ? featureObject.getTextHex() : menuObject.getTextHex();
                                iconHex = !mAct.isNullOrEmpty(featureObject.getTextHex()) ? featureObject.getTextHex() : menuObject.getTextHex();
                            }
                            else {
                                textHex = manifest.getButtonTextHex();
                                iconHex = manifest.getButtonHex();
                            }

                            Delegate delegate = () -> {
                                ((ManifestActivity) mAct).setWidgetDoNotHideToolbar(true);
                                ManifestActionRunner.Companion.getInstance(mAct).runFeature(manifest, featureObject);
                            };

                            ListBar listBar = new ListBar(mAct, featureObject.getTitle(), textHex, iconHex, delegate, manifest.getListMenuShowIndicator());

                            listLayout.addView(listBar);

                            int separatorHeight = mAct.getDP(2);

                            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, separatorHeight));
                        }
                        // The separator color is the manifest's type-0 separator color, or the
                        // primary color when that one is empty.
                        if(!mAct.isNullOrEmpty(manifest.getType0SeparatorHex())) {
                            v.setBackgroundColor(Color.parseColor(manifest.getType0SeparatorHex()));
                        }
                        else {
                            v.setBackgroundColor(Color.parseColor(manifest.getPrimaryHex()));
                        }
                        listLayout.addView(v);
                    }
                }

                return scrollView;
            }
        }
        // Menu types not listed above give null.
        return null;
    }

    /**
     * True only for a numeric row height above zero. "fit", null or a missing MenuObject give
     * false, and other non-numeric text makes parseInt throw.
     */
    private boolean hasRowHeight(MenuObject menuObject) {
        return menuObject != null && menuObject.getRowHeight() != null && !menuObject.getRowHeight().equals("fit") && Integer.parseInt(menuObject.getRowHeight()) > 0;
    }

    /**
     * Called once per grid row from its layout listener. It fixes the shared section measurements
     * on first use, then sets the row's height to calculateRowHeight's result; setLayoutParams
     * then triggers a new layout with that height.
     */
    private void buildRow(final LinearLayout finalCurrentRow, CoordinatorActivity mAct, MainManifestFeed manifest, MenuObject menuObject) {
        long s = System.currentTimeMillis();

        // The section height, minus the tab strip when a multi-menu exists: for example, a
        // 1800-pixel section with multiMenuHeight 120 gives 1680.
        int height = hasMultiMenu ? section1.getMeasuredHeight() - multiMenuHeight : section1.getMeasuredHeight();
        // Cached only while it is zero, so the first row to lay out fixes the height for every row
        // this builder sizes.
        if (measuredHeight == 0) {
            measuredHeight = height;
        }
        if (measuredWidth == 0) {
            measuredWidth = section1.getMeasuredWidth();
        }

        int widthHeight = calculateRowHeight(mAct, manifest, menuObject);

        LinearLayout.LayoutParams newParams = (LinearLayout.LayoutParams) finalCurrentRow.getLayoutParams();
        newParams.height = widthHeight;

        finalCurrentRow.setLayoutParams(newParams);

        long e = System.currentTimeMillis();

        // Elapsed time accumulates across all rows and all menus built by this instance.
        totalTime += e - s;

        OCVLog.d("OCV - Information", String.valueOf(totalTime));

    }

    /**
     * Returns a row height in pixels from the cached section height. A configured rows-to-show
     * count divides the height directly; otherwise three rows are tried first, then divisors of
     * 2.25 and 1.25, with 90dp as the floor in the fallback branches only.
     */
    private int calculateRowHeight(CoordinatorActivity mAct, MainManifestFeed manifest, MenuObject menuObject) {
        // Counts the MenuObject's items for a tab, and the manifest's first-section list
        // otherwise.
        boolean moreThanNineItems = (menuObject != null ? menuObject.getItems().size() : manifest.getBuild().getOne().size()) > MAX_ITEMS;

        int minHeight = mAct.getDP(90);

        if (manifest.getNumberRowsToShow() != null && !manifest.getNumberRowsToShow().equals("")) {

            // For a 1500-pixel section and "2.5" rows, 1500 / 2.5 = 600. A value of "0" divides by
            // zero in floating point, and the int cast then gives Integer.MAX_VALUE, or 0 when the
            // height is also 0. Non-numeric text throws.
            int height = (int)(measuredHeight / Double.parseDouble(manifest.getNumberRowsToShow()));

            // A fixed row height overrides the division, so a row height of 100 gives getDP(150).
            // The 90dp floor does not apply in this branch.
            if(hasRowHeight(menuObject)) {
                height = mAct.getDP(Integer.parseInt(menuObject.getRowHeight()) + 50);
            }

            return height;
        } else {

            int height;

            // This is integer division. If minHeight is 270 pixels, a 1500-pixel section gives 500
            // per row, or (int)(1500 / 3.25) = 461 with more than nine items.
            if (measuredHeight / rows >= minHeight) {
                height = measuredHeight / rows;
                if (moreThanNineItems) {
                    height = ((int) (measuredHeight / 3.25));
                }

                if(hasRowHeight(menuObject)) {
                    height = mAct.getDP(Integer.parseInt(menuObject.getRowHeight()) + 50);
                }

                return height;
            } else if (measuredHeight / 2.25 > minHeight){
                height = (int) (measuredHeight / 2.25);
            }
            else {
                // For small sections, if minHeight is 270, 500 pixels gives 500 / 1.25 = 400,
                // above the floor; 300 pixels gives 240, so the floor of 270 is returned instead.
                height = (int) (measuredHeight / 1.25);
            }

            if (height > minHeight) {
                return height;
            }
        }

        // Reached only from the 1.25 branch when its result is at or below the floor, which
        // includes an unmeasured height of 0.
        return minHeight;
    }

    /**
     * Builds a tab strip above a ViewPager, and the adapter builds each page through
     * buildMenuForPosition. With a null MultiMenuObject, the strip and pager are returned empty,
     * with no adapter.
     */
    private View buildMultiMenu(final CoordinatorActivity mAct, final MultiMenuObject multiMenuObject, final MainManifestFeed manifest) {
        LinearLayout linearLayout = new LinearLayout(mAct);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        ViewPager viewPager = new ViewPager(mAct);
        // Inflating with a null parent drops the layout root's params, so explicit params are set
        // next.
        TabLayout tabLayout = (TabLayout) LayoutInflater.from(mAct).inflate(R.layout.tab_layout, null, false);

        tabLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, multiMenuHeight));

        linearLayout.addView(tabLayout);
        linearLayout.addView(viewPager);

        if(multiMenuObject != null) {
            // Unselected tab text uses the text color and the selected tab uses the selector
            // color, which also colors the indicator.
            tabLayout.setTabTextColors(Color.parseColor(multiMenuObject.getControllerTextHex()), Color.parseColor(multiMenuObject.getControllerSelectorHex()));
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(multiMenuObject.getControllerSelectorHex()));
            tabLayout.setBackground(new ColorDrawable(Color.parseColor(multiMenuObject.getControllerBackgroundHex())));

            // Five or more tabs scroll sideways instead of being squeezed into the width.
            if (multiMenuObject.getMenus().size() > 4) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }

            // The tag lets other code find this pager with a lookup by tag.
            viewPager.setTag("multiMenu");
            viewPager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return multiMenuObject.getMenus().size();
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    // Each page is a FrameLayout holding that tab's background and menu.
                    // destroyItem removes the same object, and isViewFromObject matches by
                    // identity.
                    FrameLayout layout = buildMenuForPosition(mAct, multiMenuObject, manifest, position);
                    container.addView(layout);
                    return layout;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    container.removeView((View) object);
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return view == object;
                }

                @Nullable
                @Override
                public CharSequence getPageTitle(int position) {
                    return multiMenuObject.getMenus().get(position).getTitle();
                }
            });

            // Keeps every page alive once it has been created, so switching tabs does not rebuild
            // grid rows or sliders. ViewPager raises limits below 1 to 1, which covers the
            // single-tab case.
            viewPager.setOffscreenPageLimit(multiMenuObject.getMenus().size() - 1);

            // Called after the adapter is set, so the tabs are created from getPageTitle.
            tabLayout.setupWithViewPager(viewPager);
        }

        return linearLayout;
    }

    /**
     * Stacks the tab's background color, background image, optional slider and menu in a
     * FrameLayout, with later children drawn on top. The menu comes from a recursive getMenu call
     * that uses the tab's own type and MenuObject.
     */
    private FrameLayout buildMenuForPosition(CoordinatorActivity mAct, MultiMenuObject multiMenuObject, final MainManifestFeed manifest, int position) {
        FrameLayout backgroundLayout = new FrameLayout(mAct);

        ImageView imageView = new ImageView(mAct);

        // A null or malformed color is ignored, and the page then has no background color.
        try {
            backgroundLayout.setBackgroundColor(Color.parseColor(multiMenuObject.getMenus().get(position).getBackgroundHex()));
        }
        catch(Exception e) {

        }
        Glide.with(mAct).load(multiMenuObject.getMenus().get(position).getBackgroundImageLink()).into(imageView);

        // The scale type comes from the manifest, so every tab uses the same mode as the main
        // background.
        if(!mAct.isNullOrEmpty(manifest.getAndroidBGScaleType())) {
            switch(manifest.getAndroidBGScaleType().toLowerCase(Locale.ENGLISH)) {
                case "center_crop":
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case "fit_center":
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    break;

                case "fit_xy":
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    break;
            }
        }
        else {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        // A null or non-numeric alpha is ignored, leaving the default full opacity.
        try {
            imageView.setAlpha(Float.valueOf(multiMenuObject.getMenus().get(position).getBackgroundImageAlpha()));
        }
        catch(Exception e) {

        }
        backgroundLayout.addView(imageView);

        if (multiMenuObject.getMenus().get(position).getBackgroundSlider() != null && multiMenuObject.getMenus().get(position).getBackgroundSlider().getImages() != null && !multiMenuObject.getMenus().get(position).getBackgroundSlider().getImages().isEmpty()) {
            // The delay is given in seconds and converted to milliseconds, so "5" becomes 5000.
            // Unlike the alpha above, a bad delay or slider alpha throws here.
            Slider slider = new Slider(mAct, new ArrayList<>(multiMenuObject.getMenus().get(position).getBackgroundSlider().getImages()), ImageView.ScaleType.FIT_CENTER, (Integer.parseInt(multiMenuObject.getMenus().get(position).getBackgroundSlider().getDelay()) * 1000));
            slider.setAlpha(Float.parseFloat(multiMenuObject.getMenus().get(position).getBackgroundSlider().getAlpha()));

            backgroundLayout.addView(slider);
        }

        // The MenuObject is non-null here, so a tab of type "4" falls through to the rounded list,
        // and its colors and items come from the tab.
        View view = getMenu(mAct, manifest, multiMenuObject.getMenus().get(position).getType(), multiMenuObject.getMenus().get(position));
        backgroundLayout.addView(view);

        return backgroundLayout;
    }

    /**
     * Picks the icon source for a RoundedView: a named resource icon if one is present, otherwise
     * the image URL. The feature's own text color takes precedence over the textHex argument, and
     * iconHex is passed through unchanged.
     */
    private RoundedView buildRoundedView(final CoordinatorActivity mAct, final FeatureObject featureObject, final MainManifestFeed manifest, String menuType, String textHex, String iconHex) {

        if (!mAct.isNullOrEmpty(featureObject.getImage())) {
            return new RoundedView(mAct, featureObject.getTitle(), iconHex, mAct.isNullOrEmpty(featureObject.getTextHex()) ? textHex : featureObject.getTextHex(), menuType, ManifestResourceRunner.Companion.getInstance(mAct).getMenuIcon(featureObject.getImage()), () -> {
                ((ManifestActivity) mAct).setWidgetDoNotHideToolbar(true);
                ManifestActionRunner.Companion.getInstance(mAct).runFeature(manifest, featureObject);
            });
        } else {
            return new RoundedView(mAct, featureObject.getTitle(), iconHex, mAct.isNullOrEmpty(featureObject.getTextHex()) ? textHex : featureObject.getTextHex(), menuType, featureObject.getImageURL(), () -> {
                ((ManifestActivity) mAct).setWidgetDoNotHideToolbar(true);
                ManifestActionRunner.Companion.getInstance(mAct).runFeature(manifest, featureObject);
            });
        }
    }
}
