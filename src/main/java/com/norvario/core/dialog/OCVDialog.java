/*
 * Builds and shows the app's modal dialogs: list pickers, social media share lists, forms for
 * contacts, checklist items, vendors and tracked assets, wrappers around caller-built views,
 * bottom sheets and simple alerts. Most factories create a Dialog, store it in the static
 * currentDialog field, push it onto the static dialogs stack and then show it. The static
 * dismiss() closes currentDialog, pops the stack and makes the new top current. Form dialogs
 * update a model object as the user types and pass it to a ReturnDelegate when Save is pressed.
 * The AlertDialog helpers never touch the stack, so dismiss() and dismissAll() cannot close them.
 */
package com.norvario.core.dialog;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norvario.core.R;
import com.norvario.core.base.CoordinatorActivity;
import com.norvario.core.base.QuickTextWatcher;
import com.norvario.core.base.recycler.BaseAdapter;
import com.norvario.core.features.asset_tracker.AssetTrackerAppDatabase;
import com.norvario.core.features.page.PageFragment;
import com.norvario.core.features.vendor_scanner.VendorItem;
import com.norvario.core.features.webview.WebviewFragment;
import com.norvario.core.manifest.ManifestActivity;
import com.norvario.core.models.AssetTracker;
import com.norvario.core.models.EmergencyChecklistItem;
import com.norvario.core.models.InfoItem;
import com.norvario.core.models.OCVImage;
import com.norvario.core.models.OCVItem;
import com.norvario.core.models.SocialMediaItem;
import com.norvario.core.models.enums.InfoType;
import com.norvario.core.parsers.SocialMediaParser;
import com.norvario.core.transactions.Delegate;
import com.norvario.core.transactions.ReturnDelegate;
import com.norvario.core.transactions.SocialMediaDelegate;
import com.norvario.core.utility.OCVArgs;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;

/**
 * Instances exist only for the list-style dialog. Each constructor builds and shows the dialog at
 * once through initDialog, and the instance keeps the activity, arguments and item list that the
 * adapter and the social media callback read later. All other members are static: the shared
 * dialog stack and every other factory method.
 */
public class OCVDialog {

  private static final Boolean pinActive = false;
  private final CoordinatorActivity activity;
  /**
   * Holds each dialog pushed by these factories, oldest at the bottom; dismiss() pops the top so
   * the one below becomes currentDialog again. The field is public and static, so every caller in
   * the process shares this one stack.
   */
  public static final Stack<Dialog> dialogs = new Stack<Dialog>();
  private final OCVArgs args;
  /**
   * The dialog that dismiss() closes next. Each factory that pushes onto dialogs also assigns this
   * field, so it normally equals the top of the stack.
   */
  public static Dialog currentDialog;
  /**
   * Rows for the list dialog. It is null when the caller passed no items, which makes initDialog
   * load social media rows from the "feed" value in args and fill this vector when they arrive.
   */
  private Vector<DialogItem> items;

  /**
   * Builds the list dialog with row icons shown. A null array leaves items null, which selects the
   * social media loading path in initDialog.
   */
  private OCVDialog (final CoordinatorActivity activity, final OCVArgs args, DialogItem[] items) {
    if (items != null) this.items = new Vector<>(Arrays.asList(items));
    this.activity = activity;
    this.args = args;

    initDialog(true);
  }

  /**
   * Same as the constructor above, but the caller can hide row icons. When showImages is false the
   * dialog_item_no_images layout is used and icon binding is skipped entirely.
   */
  private OCVDialog (final CoordinatorActivity activity, final OCVArgs args, DialogItem[] items, Boolean showImages) {
    if (items != null) this.items = new Vector<>(Arrays.asList(items));
    this.activity = activity;
    this.args = args;

    initDialog(showImages);
  }

  /**
   * Passing no items makes initDialog fetch rows through SocialMediaParser, using the "feed" value
   * from args. With null args the dialog only hides its loading view and shows an empty list.
   */
  public static OCVDialog createSocialMediaDialog (final CoordinatorActivity activity, final OCVArgs args) {
    return new OCVDialog(activity, args, null);
  }

  /*
   * Dismisses the current dialog and pops the top
   * of the dialog stack.
   */
  public static void dismissCurrentDialog () {
    currentDialog.dismiss();
    currentDialog = dialogs.pop();
  }

  /**
   * Varargs form. The returned OCVDialog already has its dialog on screen, because initDialog ends
   * with show().
   */
  public static OCVDialog createDialog (final CoordinatorActivity activity, final OCVArgs args, DialogItem... items) {
    return (new OCVDialog(activity, args, items));
  }

  public static OCVDialog createDialog (final CoordinatorActivity activity, final OCVArgs args, Boolean showImages, DialogItem... items) {
    return (new OCVDialog(activity, args, items, showImages));
  }

  /**
   * Full-screen image viewer. Glide loads the string fileName into the image view, and the close
   * control pops this dialog off the shared stack.
   */
  public static void createImageDialog (final CoordinatorActivity activity, String fileName) {
    Dialog dialog = new Dialog(activity, R.style.OCVDefaultDialog);
    currentDialog = dialog;
    dialogs.push(dialog);
    dialog.setContentView(R.layout.dialog_layout_image);
    // Paints the root view with the activity's nav bar color.
    activity.updateBGToColor(dialog.findViewById(R.id.dialog_root), activity.getNavBarColor());

    ImageView image = dialog.findViewById(R.id.dialog_image);
    Glide.with(activity).load(fileName).into(image);

    TextView overlayClose = (TextView) dialog.findViewById(R.id.dialog_close);
    overlayClose.setOnClickListener(view -> {
      OCVDialog.dismiss();
    });

    dialog.show();
  }

  /**
   * Asks whether to leave the current screen. It first dismisses whatever dialog is current, so
   * this confirmation takes that dialog's place on the stack. Example: with stack [A], A is
   * dismissed and popped, currentDialog becomes null, and then this dialog is pushed, giving [C].
   */
  public static void createConfirmExitDialog (final CoordinatorActivity activity, final ReturnDelegate<Boolean> delegate) {
    Dialog dialog = new Dialog(activity, R.style.OCVDefaultDialog);

    dismiss();

    currentDialog = dialog;
    dialogs.push(dialog);

    dialog.setContentView(R.layout.narcan_confirm_back);
    // A transparent window background lets the layout's own shape show through.
    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    Button cancel = dialog.findViewById(R.id.narcan_popup_cancel);
    Button back = dialog.findViewById(R.id.narcan_popup_back);

    cancel.setOnClickListener((View v) -> {
      OCVDialog.dismiss();
    });

    // The delegate learns the choice first. setSilenceBack(false) runs before onBackPressed, so
    // the back press it triggers runs with silencing off. The dialog is popped last. The cast
    // means activity must be a ManifestActivity, or a ClassCastException is thrown.
    back.setOnClickListener((View v) -> {
      delegate.receive(true);
      ((ManifestActivity)activity).setSilenceBack(false);
      activity.onBackPressed();
      OCVDialog.dismiss();
    });

    dialog.show();
  }

  /**
   * Clear-all confirmation. It dismisses the current dialog before pushing itself. On Yes it pops
   * itself before calling the delegate, so the delegate runs against a stack that no longer holds
   * this dialog.
   */
  public static void createConfirmClearAllDialog (final CoordinatorActivity activity, final ReturnDelegate<Boolean> delegate) {
    Dialog dialog = new Dialog(activity, R.style.OCVDefaultDialog);

    dismiss();

    currentDialog = dialog;
    dialogs.push(dialog);

    dialog.setContentView(R.layout.confirm_clear_all);
    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    Button cancel = dialog.findViewById(R.id.confirm_clear_all_cancel);
    Button confirm = dialog.findViewById(R.id.confirm_clear_all_yes);

    cancel.setOnClickListener((View v) -> {
      OCVDialog.dismiss();
    });

    confirm.setOnClickListener((View v) -> {
      OCVDialog.dismiss();
      delegate.receive(true);
    });

    dialog.show();
  }

  /**
   * Same flow as the clear-all confirmation, using the confirm_clear_checks layout. Its buttons
   * reuse the confirm_clear_all ids, so that layout must declare those ids.
   */
  public static void createConfirmClearAllChecksDialog (final CoordinatorActivity activity, final ReturnDelegate<Boolean> delegate) {
    Dialog dialog = new Dialog(activity, R.style.OCVDefaultDialog);

    dismiss();

    currentDialog = dialog;
    dialogs.push(dialog);

    dialog.setContentView(R.layout.confirm_clear_checks);
    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    Button cancel = dialog.findViewById(R.id.confirm_clear_all_cancel);
    Button confirm = dialog.findViewById(R.id.confirm_clear_all_yes);

    cancel.setOnClickListener((View v) -> {
      OCVDialog.dismiss();
    });

    confirm.setOnClickListener((View v) -> {
      OCVDialog.dismiss();
      delegate.receive(true);
    });

    dialog.show();
  }

  /**
   * Delete confirmation. Unlike the two clear dialogs, Yes calls the delegate before popping, so
   * this dialog is still currentDialog while the delegate runs.
   */
  public static void createConfirmDeleteDialog (final CoordinatorActivity activity, final ReturnDelegate<Boolean> delegate) {
    Dialog dialog = new Dialog(activity, R.style.OCVDefaultDialog);

    dismiss();

    currentDialog = dialog;
    dialogs.push(dialog);

    dialog.setContentView(R.layout.confirm_delete);
    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    Button cancel = dialog.findViewById(R.id.confirm_clear_all_cancel);
    Button confirm = dialog.findViewById(R.id.confirm_clear_all_yes);

    cancel.setOnClickListener((View v) -> {
      OCVDialog.dismiss();
    });

    confirm.setOnClickListener((View v) -> {
      delegate.receive(true);
      OCVDialog.dismiss();
    });

    dialog.show();
  }

  /**
   * Lets the user pick which info category to create. Unlike the confirm dialogs, it does not
   * dismiss the current dialog first, so it stacks above it.
   */
  public static void createInitialInfoContactDialog (final CoordinatorActivity activity, final ReturnDelegate<InfoType> delegate) {
    Dialog dialog = new Dialog(activity, R.style.OCVDefaultDialog);

    currentDialog = dialog;
    dialogs.push(dialog);

    dialog.setContentView(R.layout.emergency_info_status_dialog);

    TextView create = dialog.findViewById(R.id.dialog_create);
    TextView cancel = dialog.findViewById(R.id.dialog_cancel);

    // A one-element array lets the spinner listener and the Create lambda share a mutable choice.
    // It stays null until onItemSelected runs, and in that case Create passes null to the
    // delegate.
    final InfoType[] statusChosen = new InfoType[1];

    Spinner spinner = dialog.findViewById(R.id.status_type_spinner);
    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
        activity,
        R.array.status_types,
        R.layout.spinner_item
    );

    if (spinner != null) {
      spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
          // Maps the visible label to an InfoType. The labels come from R.array.status_types, and
          // any label not listed in these cases falls back to FAMILY. Changing the array's strings
          // without updating these cases therefore yields FAMILY.
          if (v instanceof TextView) {
            String selectedTypeAsString = ((TextView) v).getText().toString();
            InfoType selectedType = InfoType.FAMILY;
            switch (selectedTypeAsString) {
              case "Family":
                selectedType = InfoType.FAMILY;
                break;
              case "Medical":
                selectedType = InfoType.MEDICAL;
                break;
              case "Out of Town":
                selectedType = InfoType.OUT_OF_TOWN;
                break;
              case "Insurance":
                selectedType = InfoType.INSURANCE;
                break;
              case "Important Numbers":
                selectedType = InfoType.IMPORTANT_NUMBERS;
                break;
              case "Locations":
                selectedType = InfoType.LOCATIONS;
                break;
            }
            statusChosen[0] = selectedType;
          }
        }
        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
      });
      spinner.setAdapter(adapter);
    }

    // Pops this dialog before calling back, so any dialog the delegate opens lands on a stack that
    // no longer holds this one.
    create.setOnClickListener(view -> {
      OCVDialog.dismiss();
      delegate.receive(statusChosen[0]);
    });

    cancel.setOnClickListener(view -> {
      OCVDialog.dismiss();
    });

    dialog.show();
  }

  /**
   * Form for one contact or info entry of the given type. The layout, the set of inputs, the
   * spinner's choices and the fixed heading all depend on type. Edits are written into a fresh
   * InfoItem as the user types, and Save passes that item to delegate. The dialog is pushed onto
   * the stack and also returned to the caller.
   */
  public static Dialog createInfoContactItemDialog (final CoordinatorActivity activity, final ReturnDelegate<InfoItem> delegate, InfoType type, InfoItem... infoItems) {
    Dialog dialog = new Dialog(activity, R.style.OCVDefaultDialog);
    currentDialog = dialog;
    dialogs.push(dialog);
    dialog.setContentView(R.layout.dialog_layout_myinfo);
    activity.updateBGToColor(dialog.findViewById(R.id.dialog_root), activity.getNavBarColor());

    TextView title = (TextView) dialog.findViewById(R.id.dialog_title);

    // Picks the form layout for the type. The value -1 remains only for a type with no case here,
    // and inflating -1 would throw Resources.NotFoundException.
    int layoutId = -1;
    switch (type) {
      case OUT_OF_TOWN:
        layoutId = R.layout.info_out_of_town_setup_view;
        break;
      case MEDICAL:
        layoutId = R.layout.info_medical_setup_view;
        break;
      case LOCATIONS:
        layoutId = R.layout.info_location_setup_view;
        break;
      case FAMILY:
        layoutId = R.layout.info_family_setup_view;
        break;
      case INSURANCE:
        layoutId = R.layout.info_insurance_setup_view;
        break;
      case IMPORTANT_NUMBERS:
        layoutId = R.layout.info_important_numbers_setup_view;
        break;
    }

    RelativeLayout container = new RelativeLayout(activity, null, R.style.OCVMain);
    container.setLayoutParams(new RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ));

    // With attachToRoot true, inflate returns the container itself, so the findViewById calls
    // below find the inflated inputs through it.
    View layout = LayoutInflater.from(activity).inflate(layoutId, container, true);

    ScrollView listContainer = dialog.findViewById(R.id.dialog_view_container);
    listContainer.addView(container);

    // Working copy for the form. When existing items are passed, only infoItems[0] is copied in
    // and any later entries are ignored. The object handed to delegate is this new InfoItem, not
    // infoItems[0].
    final InfoItem item = new InfoItem();
    item.setItemType(type);
    if (infoItems != null && infoItems.length > 0) {
      item.copy(infoItems[0]);
      // The switch below replaces this text with a fixed heading for each type it handles.
      title.setText(item.getTitle());
    }

    View imageUploadContainer = dialog.findViewById(R.id.dialog_upload);
    ImageView imageView = dialog.findViewById(R.id.dialog_image_upload);
    Button imageButton = dialog.findViewById(R.id.dialog_image_button);

    // Each input stays null unless the current type's layout has it. Every later step checks for
    // null, so each type pre-fills and watches only its own inputs.
    EditText name = null;
    EditText address = null;
    EditText description = null;
    EditText medInfo = null;
    EditText phone = null;
    EditText homePhone = null;
    EditText birthday = null;
    EditText email = null;
    EditText policy = null;

    Spinner typeSpinner = null;
    ArrayAdapter<CharSequence> adapter = null;

    switch (type) {
      case FAMILY:
        name = layout.findViewById(R.id.family_name_input);
        address = layout.findViewById(R.id.family_address_input);
        medInfo = layout.findViewById(R.id.family_medical_info_input);
        phone = layout.findViewById(R.id.family_phone_input);
        birthday = layout.findViewById(R.id.family_birthday_input);
        typeSpinner = layout.findViewById(R.id.family_type_spinner);
        adapter = ArrayAdapter.createFromResource(
            activity,
            R.array.family_types,
            R.layout.spinner_item
        );

        title.setText("Family Contact Entry");
        break;
      case MEDICAL:
        name = layout.findViewById(R.id.medical_name_input);
        description = layout.findViewById(R.id.medical_description_input);
        phone = layout.findViewById(R.id.medical_phone_input);
        typeSpinner = layout.findViewById(R.id.medical_type_spinner);
        adapter = ArrayAdapter.createFromResource(
            activity,
            R.array.medical_types,
            R.layout.spinner_item
        );

        title.setText("Medical Contact Entry");
        break;
      case INSURANCE:
        name = layout.findViewById(R.id.insurance_name_input);
        phone = layout.findViewById(R.id.insurance_phone_input);
        policy = layout.findViewById(R.id.insurance_policy_input);
        typeSpinner = layout.findViewById(R.id.insurance_type_spinner);
        adapter = ArrayAdapter.createFromResource(
            activity,
            R.array.insurance_types,
            R.layout.spinner_item
        );

        title.setText("Insurance Info Entry");
        break;
      case OUT_OF_TOWN:
        name = layout.findViewById(R.id.out_of_town_name_input);
        phone = layout.findViewById(R.id.out_of_town_phone_input);
        homePhone = layout.findViewById(R.id.out_of_town_home_phone_input);
        email = layout.findViewById(R.id.out_of_town_email_input);

        title.setText("Out of Town Contact Entry");
        break;
      case LOCATIONS:
        description = layout.findViewById(R.id.location_description_input);
        typeSpinner = layout.findViewById(R.id.location_type_spinner);
        adapter = ArrayAdapter.createFromResource(
            activity,
            R.array.location_types,
            R.layout.spinner_item
        );

        title.setText("Locations Entry");
        break;
      case IMPORTANT_NUMBERS:
        description = layout.findViewById(R.id.important_numbers_description_input);
        name = layout.findViewById(R.id.important_numbers_name_input);
        phone = layout.findViewById(R.id.important_numbers_phone_input);
        typeSpinner = layout.findViewById(R.id.important_numbers_type_spinner);
        adapter = ArrayAdapter.createFromResource(
            activity,
            R.array.important_number_types,
            R.layout.spinner_item
        );

        // Important numbers take no image, so the upload area is hidden for that type.
        imageUploadContainer.setVisibility(View.GONE);
        title.setText("Important Number Entry");
        break;
    }

    // Pre-fills the inputs from the copied item. These setText calls run before the text watchers
    // are added below, so they do not write back into item.
    if (item.getTitle() != null && name != null) name.setText(item.getTitle());
    if (item.getAddress() != null && address != null) address.setText(item.getAddress());
    if (item.getMedInfo() != null && medInfo != null) medInfo.setText(item.getMedInfo());
    if (item.getPhone() != null && phone != null) phone.setText(item.getPhone());
    if (item.getBirthday() != null && birthday != null) birthday.setText(item.getBirthday());
    if (item.getHomePhone() != null && homePhone != null) homePhone.setText(item.getHomePhone());
    if (item.getPolicyNo() != null && policy != null) policy.setText(item.getPolicyNo());
    if (item.getEmail() != null && email != null) email.setText(item.getEmail());
    // Reloads a previously chosen image by handing its file path straight to Glide.
    if (item.getImage() != null && imageView != null) {
      Glide.with(activity).load(item.getImage().getFilePath()).into(imageView);
    }

    TextView dialogSave = (TextView) dialog.findViewById(R.id.dialog_save);
    ImageView dialogClose = (ImageView) dialog.findViewById(R.id.dialog_close);

    // Watchers copy each edit into item as it happens, so Save never has to read the views back.
    if (name != null) {
      name.addTextChangedListener(new QuickTextWatcher() {
        @Override
        public void onTextUpdated(String text) {
          item.setTitle(text);
        }
      });
    }

    if (address != null) {
      address.addTextChangedListener(new QuickTextWatcher() {
        @Override
        public void onTextUpdated(String text) {
          item.setAddress(text);
        }
      });
    }

    if (description != null) {
      description.addTextChangedListener(new QuickTextWatcher() {
        @Override
        public void onTextUpdated(String text) {
          item.setDescription(text);
        }
      });
    }

    if (birthday != null) {
      birthday.addTextChangedListener(new QuickTextWatcher() {
        @Override
        public void onTextUpdated(String text) {
          item.setBirthday(text);
        }
      });
    }

    if (medInfo != null) {
      medInfo.addTextChangedListener(new QuickTextWatcher() {
        @Override
        public void onTextUpdated(String text) {
          item.setMedInfo(text);
        }
      });
    }

    if (phone != null) {
      phone.addTextChangedListener(new QuickTextWatcher() {
        @Override
        public void onTextUpdated(String text) {
          item.setPhone(text);
        }
      });
    }

    if (homePhone != null) {
      homePhone.addTextChangedListener(new QuickTextWatcher() {
        @Override
        public void onTextUpdated(String text) {
          item.setHomePhone(text);
        }
      });
    }

    if (policy != null) {
      policy.addTextChangedListener(new QuickTextWatcher() {
        @Override
        public void onTextUpdated(String text) {
          item.setPolicyNo(text);
        }
      });
    }

    if (email != null) {
      email.addTextChangedListener(new QuickTextWatcher() {
        @Override
        public void onTextUpdated(String text) {
          item.setEmail(text);
        }
      });
    }

    // An image picked through the activity's transaction coordinator is stored on item and shown
    // at once. A picker error is ignored, and the previous image stays.
    if (imageButton != null) {
      imageButton.setOnClickListener((View v) -> {
        activity.transactionCoordinator.askForImageUploadTake(new ReturnDelegate<OCVImage>() {
          @Override
          public void receive(OCVImage image) {
            item.setImage(image);
            Glide.with(activity).load(image.getFilePath()).into(imageView);
          }

          @Override
          public void error(String error) { }
        });
      });
    }

    // The selected spinner label is written into item as its type string.
    if (typeSpinner != null) {
      typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
          if (v instanceof TextView) {
            item.setType(((TextView) v).getText().toString());
          }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
      });
      typeSpinner.setAdapter(adapter);
      // Restores a saved type by exact string match against the adapter's entries. If nothing
      // matches, setSelection is never called. If several entries match, the last one wins.
      if (item.getType() != null && adapter != null) {
        for (int i = 0; i < adapter.getCount(); i++) {
          if (adapter.getItem(i).equals(item.getType())) {
            typeSpinner.setSelection(i);
          }
        }
      }
    }

    // On a light nav bar, the save and close controls are forced to black so they stay readable.
    if (activity.isLightColor(activity.getNavBarColor())) {
      activity.overrideTextAndImageColors(dialogClose, Color.BLACK);
      activity.overrideTextAndImageColors(dialogSave, Color.BLACK);
    }

    // Pops this dialog first, then delivers item with whatever the watchers have recorded so far.
    dialogSave.setOnClickListener(view -> {
      OCVDialog.dismiss();
      delegate.receive(item);
    });

    dialogClose.setOnClickListener(view -> {
      OCVDialog.dismiss();
    });

    dialog.show();

    return dialog;
  }

  /**
   * Section picker for a new checklist item. It reuses the status dialog layout with its title and
   * subtitle replaced. sectionTitles supplies both the spinner rows and, by position, the string
   * sent to delegate.
   */
  public static void createInitialInfoChecklistDialog (final CoordinatorActivity activity, final Vector<String> sectionTitles, final ReturnDelegate<String> delegate) {
    Dialog dialog = new Dialog(activity, R.style.OCVDefaultDialog);

    currentDialog = dialog;
    dialogs.push(dialog);

    dialog.setContentView(R.layout.emergency_info_status_dialog);

    TextView title = dialog.findViewById(R.id.dialog_title);
    TextView subtitle = dialog.findViewById(R.id.dialog_subtitle);
    TextView create = dialog.findViewById(R.id.dialog_create);
    TextView cancel = dialog.findViewById(R.id.dialog_cancel);

    title.setText("Create New Checklist Item");
    subtitle.setText("What section would you like to create a \nnew checklist item for?");

    final String[] sectionTitle = new String[1];

    Spinner spinner = dialog.findViewById(R.id.status_type_spinner);
    ArrayAdapter<String> adapter = new ArrayAdapter<>(
        activity,
        R.layout.spinner_item,
        sectionTitles
    );

    if (spinner != null) {
      spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
          // Reads by position from the same vector given to the adapter, so row i maps to index i.
          // sectionTitles must not change while the dialog is open.
          sectionTitle[0] = sectionTitles.get(position);
        }
        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
      });
      spinner.setAdapter(adapter);
    }

    // Passes null if no selection event has arrived yet.
    create.setOnClickListener(view -> {
      OCVDialog.dismiss();
      delegate.receive(sectionTitle[0]);
    });

    cancel.setOnClickListener(view -> {
      OCVDialog.dismiss();
    });

    dialog.show();
  }

  /**
   * Form for a custom checklist item. Title and description are gathered into a scratch OCVItem
   * and turned into a new EmergencyChecklistItem only when Save is pressed. The dialog is also
   * returned to the caller.
   */
  public static Dialog createInfoChecklistItemDialog (final CoordinatorActivity activity, final ReturnDelegate<EmergencyChecklistItem> delegate) {
    Dialog dialog = new Dialog(activity, R.style.OCVDefaultDialog);
    currentDialog = dialog;
    dialogs.push(dialog);
    dialog.setContentView(R.layout.dialog_layout_myinfo);
    activity.updateBGToColor(dialog.findViewById(R.id.dialog_root), activity.getNavBarColor());

    TextView title = (TextView) dialog.findViewById(R.id.dialog_title);

    int layoutId = R.layout.info_add_custom_checklist;

    RelativeLayout container = new RelativeLayout(activity, null, R.style.OCVMain);
    container.setLayoutParams(new RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ));

    View layout = LayoutInflater.from(activity).inflate(layoutId, container, true);

    ScrollView listContainer = dialog.findViewById(R.id.dialog_view_container);
    listContainer.addView(container);

    EditText name = layout.findViewById(R.id.add_custom_title);
    EditText description = layout.findViewById(R.id.add_custom_description);

    final OCVItem tempItem = new OCVItem();

    title.setText("Create Checklist Item");

    TextView dialogSave = (TextView) dialog.findViewById(R.id.dialog_save);
    ImageView dialogClose = (ImageView) dialog.findViewById(R.id.dialog_close);

    // Watchers are added only when both inputs exist in the layout. Otherwise the saved item
    // carries the scratch OCVItem's initial title and description.
    if (name != null && description != null) {
      name.addTextChangedListener(new QuickTextWatcher() {
        @Override
        public void onTextUpdated(String text) {
          tempItem.setTitle(text);
        }
      });

      if (description != null) {
        description.addTextChangedListener(new QuickTextWatcher() {
          @Override
          public void onTextUpdated(String text) {
            tempItem.setDescription(text);
          }
        });
      }
    }

    if (activity.isLightColor(activity.getNavBarColor())) {
      activity.overrideTextAndImageColors(dialogClose, Color.BLACK);
      activity.overrideTextAndImageColors(dialogSave, Color.BLACK);
    }

    dialogSave.setOnClickListener(view -> {
      OCVDialog.dismiss();

      // Each Save builds a new EmergencyChecklistItem from the values typed so far.
      EmergencyChecklistItem item = new EmergencyChecklistItem(tempItem.getTitle(), tempItem.getDescription());

      delegate.receive(item);
    });

    dialogClose.setOnClickListener(view -> {
      OCVDialog.dismiss();
    });

    dialog.show();

    return dialog;
  }

  /**
   * Builds the list dialog. An argument "subtype" equal to "1" selects a bottom sheet with its own
   * layout; otherwise a styled Dialog is used. Rows come from items. When items is null and args
   * exist, rows come from SocialMediaParser using the "feed" value, and the list is rebuilt when
   * the parse returns.
   */
  private void initDialog (final Boolean showImages) {
    // equals compares against the String "1", so an Integer 1 stored under "subtype" does not
    // select a bottom sheet.
    boolean isBottomSheet = this.args != null && this.args.getArguments().containsKey("subtype") && this.args.getArguments().get("subtype").equals("1");
    final Dialog dialog = isBottomSheet
        ? new BottomSheetDialog(activity)
        : new Dialog(activity, R.style.OCVDefaultDialog);

    currentDialog = dialog;
    dialogs.push(dialog);

    dialog.setContentView(isBottomSheet
        ? R.layout.bottom_sheet_dialog
        : R.layout.dialog_layout
    );
    activity.updateBGToColor(dialog.findViewById(R.id.dialog_root), activity.getNavBarColor());

    TextView title = (TextView) dialog.findViewById(R.id.dialog_title);
    ImageView icon = (ImageView) dialog.findViewById(R.id.dialog_icon);

    // Title text uses the nav bar text color to match the background painted just above.
    title.setTextColor(activity.getNavBarTextColor());

    TypedValue value = new TypedValue();
    int[] textSizeAttr = new int[] { android.R.attr.foreground };
    TypedArray ta = activity.obtainStyledAttributes(value.data, textSizeAttr);
    // Tint for the share icon, taken from the styled foreground attribute, with white when no
    // color is found.
    int primaryColor = ta.getColor(0, Color.WHITE);
    if (icon != null) {
      // The share icon appears only on a bottom sheet whose args carry a feed. Every other case
      // hides the icon view.
      if (isBottomSheet && this.args.getArguments().get("feed") != null) {
        icon.setImageDrawable(
            MaterialDrawableBuilder
                .with(activity)
                .setIcon(MaterialDrawableBuilder.IconValue.SHARE_VARIANT)
                .setColor(primaryColor)
                .build()
        );
      } else {
        icon.setVisibility(View.GONE);
      }
    }

    if (isBottomSheet) {
      // Once the sheet is shown, its peek height is set to the sheet's full height so it does not
      // open partly collapsed. The coordinator's parent is then asked to lay out again so the new
      // height applies.
      dialog.setOnShowListener(dialogInterface -> {
        BottomSheetDialog d = (BottomSheetDialog) dialogInterface;

        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        CoordinatorLayout coordinator = (CoordinatorLayout) bottomSheet.getParent();
        BottomSheetBehavior.from(bottomSheet).setPeekHeight(bottomSheet.getHeight());
        coordinator.getParent().requestLayout();
      });
    }

    // The title changes only when args carry a "title" key, and the cast requires that value to be
    // a String.
    if (this.args != null && this.args.getArguments().containsKey("title")) {
      title.setText((String) this.args.getArguments().get("title"));
    }

    RecyclerView list = dialog.findViewById(R.id.dialog_list);

    // The row layout is chosen by showImages; the social media path below picks its own layout.
    int resId = showImages ? R.layout.dialog_item : R.layout.dialog_item_no_images;

    new BaseAdapter<DialogViewHolder, DialogItem>(activity, list, items, resId) {
      @Override
      protected DialogViewHolder instantiateViewHolder(ViewGroup parent, int viewType) {
        return new DialogViewHolder(getView(parent));
      }

      @Override
      public void onBind (final DialogViewHolder holder, final DialogItem item, int position) {
        holder.text.setText(item.getText());

        if (showImages) {
          // A resource id of -1 means none was given, so a prebuilt Drawable is used instead. With
          // neither, the icon is made INVISIBLE, so it keeps its space in the row.
          if (item.getResId() != -1) {
            holder.icon.setImageDrawable(activity.getResources().getDrawable(item.getResId()));
          } else if (item.getIcon() != null){
            holder.icon.setImageDrawable(item.getIcon());
          } else {
            holder.icon.setVisibility(View.INVISIBLE);
          }
        }

        // Runs the row's action, then closes this dialog.
        holder.itemView.setOnClickListener(view -> {
          item.getDelegate().execute();
          dialog.dismiss();
        });
      }
    };

    if (items == null) {
      if (this.args != null) {
        // Copied into a final local so the anonymous parser callback can read it.
        final boolean finalIsBottomSheet = isBottomSheet;
        SocialMediaParser.parse(new ReturnDelegate<Vector<SocialMediaItem>>() {
          @Override
          public void receive(Vector<SocialMediaItem> result) {
            // A new vector is created even for a null result, so items is no longer null after any
            // response.
            items = new Vector<DialogItem>();

            if (result == null) {
              // A null result is routed through error(), which shows the message as a toast and
              // pops the dialog.
              this.error("No Social Media were found, try again later");
              return;
            }

            for (SocialMediaItem item : result) {
              Drawable icon_drawable = null;
              MaterialDrawableBuilder.IconValue type = null;
              // Type strings are matched case-sensitively. Two types use bundled drawables, and
              // the rest use a Material icon tinted black. An unknown type leaves both null, so
              // onBind hides that row's icon.
              switch (item.getType()) {
                case "neighbors": icon_drawable = activity.getDrawable(R.drawable.neighbors); break;
                case "nextdoor": icon_drawable = activity.getDrawable(R.drawable.nextdoor); break;
                case "facebook": type = MaterialDrawableBuilder.IconValue.FACEBOOK; break;
                case "instagram": type = MaterialDrawableBuilder.IconValue.INSTAGRAM; break;
                case "twitter": type = MaterialDrawableBuilder.IconValue.TWITTER; break;
                case "snapchat": type = MaterialDrawableBuilder.IconValue.SNAPCHAT; break;
                case "youtube": type = MaterialDrawableBuilder.IconValue.YOUTUBE; break;
                case "pinterest": type = MaterialDrawableBuilder.IconValue.PINTEREST; break;
                case "vimeo": type = MaterialDrawableBuilder.IconValue.VIMEO; break;
                case "linkedIn": type = MaterialDrawableBuilder.IconValue.LINKEDIN; break;
                case "googlePlus": type = MaterialDrawableBuilder.IconValue.GOOGLE_PLUS; break;
                case "website": type = MaterialDrawableBuilder.IconValue.WEB; break;
                case "periscope": type = MaterialDrawableBuilder.IconValue.PERISCOPE; break;
                case "flickr": type = MaterialDrawableBuilder.IconValue.IMAGE_ALBUM; break;
                case "share": type = MaterialDrawableBuilder.IconValue.SHARE_VARIANT; break;
                case "phone": type = MaterialDrawableBuilder.IconValue.PHONE; break;
                case "text": type = MaterialDrawableBuilder.IconValue.TEXTBOX; break;
                case "email": type = MaterialDrawableBuilder.IconValue.EMAIL; break;
                case "contacts": type = MaterialDrawableBuilder.IconValue.CONTACTS; break;
              }

              if (type != null) {
                icon_drawable = MaterialDrawableBuilder
                    .with(activity)
                    .setIcon(type)
                    .setColor(Color.BLACK)
                    .build();
              }

              // A missing message becomes an empty string before it reaches SocialMediaDelegate.
              String message = item.getMessage() != null ? item.getMessage() : "";

              items.add(new DialogItem(item.getTitle(), new SocialMediaDelegate(activity, item.getType(), item.getTitle(), item.getId(), message), icon_drawable));
            }

            // With exactly one entry, the choice is skipped: the dialog is popped and that entry's
            // action runs at once. The adapter below is still built for the dismissed dialog.
            if (items.size() == 1) {
              OCVDialog.dismiss();
              items.get(0).getDelegate().execute();
            }

            // Bottom sheets use the smaller list_bar_sm row; the regular dialog uses dialog_item.
            // Here icons are bound whatever showImages was.
            new BaseAdapter<DialogViewHolder, DialogItem>(
                activity,
                list,
                items,
                finalIsBottomSheet ? R.layout.list_bar_sm : R.layout.dialog_item
            ) {
              @Override
              protected DialogViewHolder instantiateViewHolder(ViewGroup parent, int viewType) {
                return new DialogViewHolder(getView(parent));
              }

              @Override
              public void onBind(final DialogViewHolder holder, final DialogItem item, int position) {
                holder.text.setText(item.getText());

                if (item.getResId() != -1) {
                  holder.icon.setImageDrawable(activity.getResources().getDrawable(item.getResId()));
                } else if (item.getIcon() != null) {
                  holder.icon.setImageDrawable(item.getIcon());
                } else {
                  holder.icon.setVisibility(View.INVISIBLE);
                }

                holder.itemView.setOnClickListener(view -> {
                  item.getDelegate().execute();
                  dialog.dismiss();
                });

                // Each bind forces the sheet fully expanded, so the newly filled list is not cut
                // off at the peek height set earlier.
                if (finalIsBottomSheet) {
                  BottomSheetBehavior.from((FrameLayout)((BottomSheetDialog)dialog).findViewById(R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
                }
              }
            };

            // Hides the loading view only after the rows are bound. The error path leaves the
            // loading view in place and closes the dialog instead.
            dialog.findViewById(R.id.dialog_loading).setVisibility(View.GONE);
          }

          @Override
          public void error(String reason) {
            activity.displayToast(reason);
            OCVDialog.dismiss();
          }
        }, (String)this.args.getArguments().get("feed"));
      } else {
        // No items and no args means there is nothing to load, so the loading view is hidden and
        // the list stays empty.
        dialog.findViewById(R.id.dialog_loading).setVisibility(View.GONE);
      }
    }

    ImageView close = (ImageView) dialog.findViewById(R.id.dialog_close);
    // On a light nav bar the close icon is drawn black. Closing goes through dismiss(), so the
    // stack is popped.
    if (activity.isLightColor(activity.getNavBarColor())) {
      activity.overrideTextAndImageColors(close, Color.BLACK);
    }
    close.setOnClickListener(view -> {
      OCVDialog.dismiss();
    });

    dialog.show();
  }

  /**
   * Wraps a caller-built view in the standard titled dialog. removeAllViews first clears whatever
   * the layout placed in the container, so view becomes its only child. The close control also
   * resets the activity's wizard-showing flag before popping.
   */
  public static void createDialog (final CoordinatorActivity activity, String title, final View view) {
    Dialog dialog = new Dialog(activity, R.style.OCVDefaultDialog);

    currentDialog = dialog;
    dialogs.push(dialog);

    dialog.setContentView(R.layout.dialog_layout_view);
    activity.updateBGToAppColor(dialog.findViewById(R.id.dialog_root));

    LinearLayout listContainer = dialog.findViewById(R.id.dialog_view_container);
    listContainer.removeAllViews();
    listContainer.addView(view);

    TextView titleView = (TextView) dialog.findViewById(R.id.dialog_title);
    titleView.setText(title);
    titleView.setTextColor(activity.getNavBarTextColor());

    TextView close = (TextView) dialog.findViewById(R.id.dialog_close);
    close.setOnClickListener(sentView -> {
      activity.setWizardShowing(false);
      OCVDialog.dismiss();
    });

    dialog.show();
  }

  /**
   * Same as the previous overload, but the caller supplies the background and title colors as
   * color ints instead of the app and nav bar colors.
   */
  public static void createDialog (final CoordinatorActivity activity, String title, final View view, int rootHex, int titleHex) {
    Dialog dialog = new Dialog(activity, R.style.OCVDefaultDialog);

    currentDialog = dialog;
    dialogs.push(dialog);

    dialog.setContentView(R.layout.dialog_layout_view);
    dialog.findViewById(R.id.dialog_root).setBackgroundColor(rootHex);

    LinearLayout listContainer = dialog.findViewById(R.id.dialog_view_container);
    listContainer.removeAllViews();
    listContainer.addView(view);

    TextView titleView = (TextView) dialog.findViewById(R.id.dialog_title);
    titleView.setText(title);
    titleView.setTextColor(titleHex);

    TextView close = (TextView) dialog.findViewById(R.id.dialog_close);
    close.setOnClickListener(sentView -> {
      activity.setWizardShowing(false);
      OCVDialog.dismiss();
    });

    dialog.show();
  }

  /**
   * Weather variant. view is inserted as child index 3 of the root LinearLayout, so the layout's
   * root must already have at least three children, or addView throws IndexOutOfBoundsException.
   */
  public static void createDialogWeather (final CoordinatorActivity activity, String title, View view) {
    Dialog dialog = new Dialog(activity, R.style.OCVDefaultDialog);
    currentDialog = dialog;
    dialogs.push(dialog);

    dialog.setContentView(R.layout.dialog_layout_weather);
    activity.updateBGToAppColor(dialog.findViewById(R.id.dialog_root));

    LinearLayout root = (LinearLayout) dialog.findViewById(R.id.dialog_root);
    root.addView(view, 3, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    ));

    TextView titleView = (TextView) dialog.findViewById(R.id.dialog_title);
    titleView.setText(title);
    titleView.setTextColor(activity.getNavBarTextColor());

    TextView close = (TextView) dialog.findViewById(R.id.dialog_close);
    close.setOnClickListener(sentView -> {
      activity.setWizardShowing(false);
      OCVDialog.dismiss();
    });

    dialog.show();
  }

  /**
   * Like the plain wrapper, but closing sends true to delegate before popping. The container is
   * not cleared first, so view is added after anything the layout already holds there.
   */
  public static void createDialog (final CoordinatorActivity activity, String title, View view, final ReturnDelegate<Boolean> delegate) {
    Dialog dialog = new Dialog(activity, R.style.OCVDefaultDialog);
    currentDialog = dialog;
    dialogs.push(dialog);

    dialog.setContentView(R.layout.dialog_layout_view);
    activity.updateBGToAppColor(dialog.findViewById(R.id.dialog_root));

    LinearLayout root = (LinearLayout) dialog.findViewById(R.id.dialog_view_container);
    root.addView(view);

    TextView titleView = (TextView) dialog.findViewById(R.id.dialog_title);
    titleView.setText(title);
    titleView.setTextColor(activity.getNavBarTextColor());

    TextView close = (TextView) dialog.findViewById(R.id.dialog_close);
    close.setOnClickListener(sentView -> {
      activity.setWizardShowing(false);
      delegate.receive(true);
      OCVDialog.dismiss();
    });

    dialog.show();
  }

  /**
   * Shows view once at its natural size, then pins that size. After show, the posted task reads
   * view's measured height and re-adds view with that fixed height, so later content changes no
   * longer resize the dialog.
   */
  public static void createDialogFixedHeight (final CoordinatorActivity activity, String title, final View view) {
    Dialog dialog = new Dialog(activity, R.style.OCVDefaultDialog);

    currentDialog = dialog;
    dialogs.push(dialog);

    dialog.setContentView(R.layout.dialog_layout_view);
    activity.updateBGToAppColor(dialog.findViewById(R.id.dialog_root));

    LinearLayout listContainer = dialog.findViewById(R.id.dialog_view_container);
    listContainer.removeAllViews();
    listContainer.addView(view);

    TextView titleView = (TextView) dialog.findViewById(R.id.dialog_title);
    titleView.setText(title);
    titleView.setTextColor(activity.getNavBarTextColor());

    TextView close = (TextView) dialog.findViewById(R.id.dialog_close);
    close.setOnClickListener(sentView -> {
      activity.setWizardShowing(false);
      OCVDialog.dismiss();
    });

    dialog.show();

    // Posted to the container's message queue, so it runs after the current work, by which time
    // view has gone through measurement.
    listContainer.post(() -> {
      int height = view.getMeasuredHeight();
      listContainer.removeAllViews();
      listContainer.addView(view, new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          height
      ));
    });
  }

  /**
   * Create or edit form for a vendor. It is built on createDialog and then reads the save and
   * close controls from currentDialog, which relies on createDialog having just pushed this
   * dialog. When isNew is false, selectedVendor itself is changed on Save.
   */
  public static void createVendorDialog (final ReturnDelegate<VendorItem> vendorDelegate, final CoordinatorActivity mAct, VendorItem selectedVendor, final boolean isNew) {
    VendorItem vendorItem = isNew ? new VendorItem() : selectedVendor;
    View manualEntryScannerView = LayoutInflater.from(mAct).inflate(R.layout.vendor_scanner_manual_entry, null);
    createDialog(mAct, isNew ? "Create Item" : "Edit Item", manualEntryScannerView);
    AppCompatTextView dialogSave = currentDialog.findViewById(R.id.dialog_save);
    // Save is made visible for this form, since the plain wrapper has no save action of its own.
    dialogSave.setVisibility(View.VISIBLE);
    AppCompatTextView dialogClose = currentDialog.findViewById(R.id.dialog_close);

    EditText nameEditText = manualEntryScannerView.findViewById(R.id.name_edit_text);
    EditText titleEditText = manualEntryScannerView.findViewById(R.id.title_edit_text);
    EditText addressEditText = manualEntryScannerView.findViewById(R.id.address_edit_text);
    EditText phoneEditText = manualEntryScannerView.findViewById(R.id.phone_edit_text);
    EditText emailEditText = manualEntryScannerView.findViewById(R.id.email_edit_text);

    vendorItem.getName();
    nameEditText.setText(vendorItem.getName());
    if(vendorItem.getTitle() != null){
      titleEditText.setText(vendorItem.getTitle());
    }
    if(vendorItem.getAddress() != null){
      addressEditText.setText(vendorItem.getAddress());
    }
    if(vendorItem.getPhone() != null){
      phoneEditText.setText(vendorItem.getPhone());
    }
    if(vendorItem.getEmail() != null){
      emailEditText.setText(vendorItem.getEmail());
    }

    dialogSave.setOnClickListener(view -> {
      // An empty name shows a toast and keeps the dialog open; nothing is written to vendorItem.
      if(nameEditText.getText() == null || nameEditText.getText().toString().equals("")){
        mAct.displayToast("Name is a required field");
      } else {
        // All five fields are trimmed and written, so clearing an optional field stores an empty
        // string rather than keeping the old value.
        vendorItem.setName(nameEditText.getText().toString().trim());
        vendorItem.setTitle(titleEditText.getText().toString().trim());
        vendorItem.setAddress(addressEditText.getText().toString().trim());
        vendorItem.setPhone(phoneEditText.getText().toString().trim());
        vendorItem.setEmail(emailEditText.getText().toString().trim());

        // The delegate receives the item before the dialog is popped.
        vendorDelegate.receive(vendorItem);
        OCVDialog.dismiss();
      }
    });

    dialogClose.setOnClickListener( view -> {
      OCVDialog.dismiss();
    });
  }

  /**
   * Notes editor built on the fixed-height wrapper, so the note box keeps its first measured size.
   * selectedVendor must be non-null. Save writes the trimmed note into it and returns that same
   * object.
   */
  public static void createVendorNoteDialog (final ReturnDelegate<VendorItem> vendorDelegate, final CoordinatorActivity mAct, VendorItem selectedVendor) {
    View manualEntryScannerView = LayoutInflater.from(mAct).inflate(R.layout.vendor_scanner_note_entry, null);
    createDialogFixedHeight(mAct, "Notes", manualEntryScannerView);
    AppCompatTextView dialogSave = currentDialog.findViewById(R.id.dialog_save);
    dialogSave.setVisibility(View.VISIBLE);
    AppCompatTextView dialogClose = currentDialog.findViewById(R.id.dialog_close);

    EditText notesEditText = manualEntryScannerView.findViewById(R.id.note_edit_text);

    if(selectedVendor.getNotes() != null){
      notesEditText.setText(selectedVendor.getNotes());
    }

    dialogSave.setOnClickListener(view -> {
      selectedVendor.setNotes(notesEditText.getText().toString().trim());

      vendorDelegate.receive(selectedVendor);
      OCVDialog.dismiss();
    });

    dialogClose.setOnClickListener(view -> {
      OCVDialog.dismiss();
    });
  }

  /**
   * Offers two choices inside the standard wrapper dialog. Each card pops the dialog and opens a
   * new fragment through the activity's fragment coordinator.
   */
  public static void createOffenderOverlayDialog (String locationAlertsUrl, final CoordinatorActivity mAct) {
    View offenderOverlayView = LayoutInflater.from(mAct).inflate(R.layout.dialog_layout_offender_overlay, null);
    createDialog(mAct, "OffenderWatch", offenderOverlayView);

    CardView locationCard = (CardView) currentDialog.findViewById(R.id.location_offender_alerts);
    CardView offenderCard = (CardView) currentDialog.findViewById(R.id.offender_feed_button);

    // Opens a page fragment for a fixed feed and passes the activity's manifest along. The cast
    // requires mAct to be a ManifestActivity.
    offenderCard.setOnClickListener(innerView -> {
      OCVDialog.dismiss();

      String feedUrl = "https://cdn.example/apps/app000000/public/page_offenderWatchSafetyApp.json";

      OCVArgs arguments = new OCVArgs(
        Pair.create("title", "OffenderWatch Safety App"),
        Pair.create("feed", feedUrl),
        Pair.create("manifest", ((ManifestActivity)mAct).getManifest())
      );

      mAct.fragmentCoordinator.newFragment(PageFragment.newInstance(arguments, mAct));
    });

    // Opens the caller's locationAlertsUrl in a web view fragment.
    locationCard.setOnClickListener(innerView -> {
      OCVDialog.dismiss();

      OCVArgs webArgs = new OCVArgs(
        Pair.create("title", "Location Based Alerts"),
        Pair.create("link", locationAlertsUrl)
      );

      mAct.fragmentCoordinator.newFragment(WebviewFragment.newInstance(webArgs, mAct));
    });
  }

  /**
   * Add or edit form for one tracked asset. On Save the form values are copied onto the asset, the
   * row is inserted or updated in db, and existingAssets is reloaded from the table. For a new
   * asset, the recycler's adapter is refreshed as well. existingAssets is the caller's own list
   * and is changed in place.
   */
  public static void createAssetDialog (final CoordinatorActivity mAct, List<AssetTracker> existingAssets, final RecyclerView assetRecycler, final AssetTrackerAppDatabase db, final TextView assetEmpty, AssetTracker existingAsset, final boolean isNew) {
    final AssetTracker newAsset;
    final List<AssetTracker> dbAssets;
    if (isNew) {
      newAsset = new AssetTracker();
    } else {
      newAsset = existingAsset;
    }
    dbAssets = existingAssets;

    View addAssetView = LayoutInflater.from(mAct).inflate(R.layout.asset_tracker_edit_item, null);

    // The heading reads "Edit Item" for both new and existing assets.
    createDialog(mAct, "Edit Item", addAssetView);

    AppCompatTextView dialogSave = currentDialog.findViewById(R.id.dialog_save);
    dialogSave.setVisibility(View.VISIBLE);

    AppCompatTextView dialogClose = currentDialog.findViewById(R.id.dialog_close);
    EditText etItem = addAssetView.findViewById(R.id.et_item);
    EditText etRoom = addAssetView.findViewById(R.id.et_room);
    EditText etDescription = addAssetView.findViewById(R.id.et_description);
    EditText etPurchaseAmount = addAssetView.findViewById(R.id.et_purchase_amount);
    TextView etPurchaseDate = addAssetView.findViewById(R.id.et_purchase_date);
    EditText etSerialNumber = addAssetView.findViewById(R.id.et_serial_number);
    //image components
    ImageView v1, v2, v3;
    TextView t1, t2, t3;
    v1 = addAssetView.findViewById(R.id.imageview_one);
    v2 = addAssetView.findViewById(R.id.imageview_two);
    v3 = addAssetView.findViewById(R.id.imageview_three);
    t1 = addAssetView.findViewById(R.id.tv_image_one);
    t2 = addAssetView.findViewById(R.id.tv_image_two);
    t3 = addAssetView.findViewById(R.id.tv_image_three);

    if (newAsset.getItemName() != null) {
      etItem.setText(newAsset.getItemName());
    }
    if (newAsset.getRoomName() != null) {
      etRoom.setText(newAsset.getRoomName());
    }
    if (newAsset.getItemDescription() != null) {
      etDescription.setText(newAsset.getItemDescription());
    }
    if (newAsset.getItemAmount() != null) {
      // Formats with two decimals and an English locale, so 12.5 shows as "12.50" with a dot
      // separator on any device locale.
      etPurchaseAmount.setText(String.format(Locale.ENGLISH, "%.2f", newAsset.getItemAmount()));
    }
    if (newAsset.getDate() != null) {
      // Displays the full month name, the day without padding, and the year.
      DateFormat df = new SimpleDateFormat("MMMM d, y", Locale.ENGLISH);
      String reportDate = df.format(newAsset.getDate());
      etPurchaseDate.setText(reportDate);
    }
    if (newAsset.getSerialNumber() != null) {
      etSerialNumber.setText(newAsset.getSerialNumber());
    }
    if (!mAct.isNullOrEmpty(newAsset.getImageOneFilePath())) {
      Glide.with(mAct).load(newAsset.getImageOneFilePath()).into(v1);
    }
    if (!mAct.isNullOrEmpty(newAsset.getImageTwoFilePath())) {
      Glide.with(mAct).load(newAsset.getImageTwoFilePath()).into(v2);
    }
    if (!mAct.isNullOrEmpty(newAsset.getImageThreeFilePath())) {
      Glide.with(mAct).load(newAsset.getImageThreeFilePath()).into(v3);
    }

    etPurchaseDate.setOnClickListener( view -> {
      // The field is cleared as soon as the picker opens. If no date is chosen, the field stays
      // blank while the asset keeps its earlier date.
      etPurchaseDate.setText("");
      DatePickerDialog calendarView = DatePickerDialog.newInstance(
          (view1, year, monthOfYear, dayOfMonth) -> {
            // monthOfYear from the picker is zero-based, so it is shifted by one for LocalDate:
            // index 0 becomes month 1 and index 11 becomes month 12.
            LocalDate selectedDate = LocalDate.of(year, (monthOfYear + 1), dayOfMonth);
            newAsset.setLocalDate(selectedDate);
            etPurchaseDate.setText(selectedDate.format(DateTimeFormatter.ofPattern("MMMM d, y")));
          }
      );
      calendarView.setStyle(R.style.OCVDefaultDialog,0);
      calendarView.show(mAct.getSupportFragmentManager(), "date");
    });

    // Each of the three image slots stores the picked image's URI as a string in its own path
    // field and shows it in the matching view. Picker errors are ignored.
    t1.setOnClickListener( view -> {
      mAct.transactionCoordinator.askForImageUploadTake(new ReturnDelegate<OCVImage>() {
        @Override
        public void receive(OCVImage image) {
          Uri uri = image.getFilePath();
          newAsset.setImageOneFilePath(uri.toString());
          Glide.with(mAct).load(uri).into(v1);
        }

        @Override
        public void error(String error) { }
      });
    });

    t2.setOnClickListener( view -> {
      mAct.transactionCoordinator.askForImageUploadTake(new ReturnDelegate<OCVImage>() {
        @Override
        public void receive(OCVImage image) {
          Uri uri = image.getFilePath();
          newAsset.setImageTwoFilePath(uri.toString());
          Glide.with(mAct).load(uri).into(v2);
        }

        @Override
        public void error(String error) { }
      });
    });

    t3.setOnClickListener( view -> {
      mAct.transactionCoordinator.askForImageUploadTake(new ReturnDelegate<OCVImage>() {
        @Override
        public void receive(OCVImage image) {
          Uri uri = image.getFilePath();
          newAsset.setImageThreeFilePath(uri.toString());
          Glide.with(mAct).load(uri).into(v3);
        }

        @Override
        public void error(String error) { }
      });
    });

    SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM d, yyyy", Locale.ENGLISH);
    dialogSave.setOnClickListener(view -> {

      // Only non-blank trimmed input overwrites a field, so clearing a field in the form keeps the
      // asset's previous value.
      if (!etItem.getText().toString().trim().isEmpty()) {
        newAsset.setItemName(etItem.getText().toString().trim());
      }
      if (!etRoom.getText().toString().trim().isEmpty()) {
        newAsset.setRoomName(etRoom.getText().toString().trim());
      }
      if (!etDescription.getText().toString().trim().isEmpty()) {
        newAsset.setItemDescription(etDescription.getText().toString().trim());
      }
      if (!etPurchaseAmount.getText().toString().trim().isEmpty()) {
        // Text that is not a valid double makes parseDouble throw NumberFormatException inside
        // this click handler.
        newAsset.setItemAmount(Double.parseDouble(etPurchaseAmount.getText().toString().trim()));
      }
      if (!etSerialNumber.getText().toString().trim().isEmpty()) {
        newAsset.setSerialNumber(etSerialNumber.getText().toString().trim());
      }
      if (newAsset.getImageOneFilePath() != null) {
        newAsset.setImageOneFilePath(newAsset.getImageOneFilePath());
      }
      if (newAsset.getImageTwoFilePath() != null) {
        newAsset.setImageTwoFilePath(newAsset.getImageTwoFilePath());
      }
      if (newAsset.getImageThreeFilePath() != null) {
        newAsset.setImageThreeFilePath(newAsset.getImageThreeFilePath());
      }

      // A new asset is added to the local list at once and then inserted into db. When that
      // finishes, the whole table is read back into dbAssets. After that, a copy of the list goes
      // to the recycler's adapter, which is shown, with the empty label hidden, when rows exist.
      if (isNew) {
        dbAssets.add(newAsset);
        mAct.networkCoordinator.runAsync(null, () -> {
          db.assetTrackerDAO().insert(newAsset);
        },() -> {
          mAct.networkCoordinator.runAsync(null, () -> {
            dbAssets.clear();
            dbAssets.addAll(db.assetTrackerDAO().getAll());
          },() -> {
            BaseAdapter assetTrackerAdapter = (BaseAdapter) assetRecycler.getAdapter();
            // Hands the adapter a new Vector rather than dbAssets itself.
            assetTrackerAdapter.setItems(new Vector<>(dbAssets));
            if (!dbAssets.isEmpty()) {
              assetRecycler.setVisibility(View.VISIBLE);
              assetEmpty.setVisibility(View.GONE);
            }
          });
        });
      } else {
        // An existing asset is updated in db and dbAssets is reloaded, with no adapter update in
        // this branch.
        mAct.networkCoordinator.runAsync(null, () -> {
          db.assetTrackerDAO().update(newAsset);
        },() -> {
          mAct.networkCoordinator.runAsync(null, () -> {
            dbAssets.clear();
            dbAssets.addAll(db.assetTrackerDAO().getAll());
          },() -> {
          });
        });
      }

      // The dialog is popped at once, while the database work continues after it closes.
      OCVDialog.dismiss();
    });

    dialogClose.setOnClickListener(view -> {
      OCVDialog.dismiss();
    });
  }

  /**
   * Bottom sheet wrapper around a caller-built view, using the nav bar colors and an optional
   * header icon; a null icon hides the icon view. The close control calls dismiss on this sheet
   * directly rather than through OCVDialog.dismiss().
   */
  public static void createBottomDialog (final CoordinatorActivity activity, final String title, final View view, final Drawable icon) {
    BottomSheetDialog dialog = new BottomSheetDialog(activity);
    currentDialog = dialog;
    dialogs.push(dialog);
    dialog.setContentView(R.layout.bottom_sheet_root);

    ViewGroup listContainer = dialog.findViewById(R.id.dialog_view_container);
    listContainer.addView(view);

    dialog.findViewById(R.id.dialog_root).setBackgroundColor(activity.getNavBarColor());

    TextView titleView = (TextView) dialog.findViewById(R.id.dialog_title);
    titleView.setText(title);
    titleView.setTextColor(activity.getNavBarTextColor());

    if (icon != null) {
      ((ImageView) dialog.findViewById(R.id.dialog_icon)).setImageDrawable(icon);
    } else {
      dialog.findViewById(R.id.dialog_icon).setVisibility(View.GONE);
    }

    dialog.findViewById(R.id.dialog_close).setOnClickListener(sentView -> {
      dialog.dismiss();
    });

    // Sets the same full-height peek as the list dialog's bottom sheet, so the sheet opens fully
    // shown.
    dialog.setOnShowListener(dialogInterface -> {
      BottomSheetDialog d = (BottomSheetDialog) dialogInterface;

      FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
      CoordinatorLayout coordinator = (CoordinatorLayout) bottomSheet.getParent();
      BottomSheetBehavior.from(bottomSheet).setPeekHeight(bottomSheet.getHeight());
      coordinator.getParent().requestLayout();
    });

    dialog.show();
  }

  /**
   * Same as the overload above, with caller-supplied background and title colors as color ints.
   */
  public static void createBottomDialog (final CoordinatorActivity activity, final String title, final View view, final Drawable icon, int rootHex, int titleHex) {
    BottomSheetDialog dialog = new BottomSheetDialog(activity);
    currentDialog = dialog;
    dialogs.push(dialog);
    dialog.setContentView(R.layout.bottom_sheet_root);

    ViewGroup listContainer = dialog.findViewById(R.id.dialog_view_container);
    listContainer.addView(view);

    dialog.findViewById(R.id.dialog_root).setBackgroundColor(rootHex);

    TextView titleView = (TextView) dialog.findViewById(R.id.dialog_title);
    titleView.setText(title);
    titleView.setTextColor(titleHex);

    if (icon != null) {
      ((ImageView) dialog.findViewById(R.id.dialog_icon)).setImageDrawable(icon);
    } else {
      dialog.findViewById(R.id.dialog_icon).setVisibility(View.GONE);
    }

    dialog.findViewById(R.id.dialog_close).setOnClickListener(sentView -> {
      dialog.dismiss();
    });

    dialog.setOnShowListener(dialogInterface -> {
      BottomSheetDialog d = (BottomSheetDialog) dialogInterface;

      FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
      CoordinatorLayout coordinator = (CoordinatorLayout) bottomSheet.getParent();
      BottomSheetBehavior.from(bottomSheet).setPeekHeight(bottomSheet.getHeight());
      coordinator.getParent().requestLayout();
    });

    dialog.show();
  }

  /**
   * Two-button alert titled "Alert"; it forwards to the titled overload.
   */
  public static void createAlertDialog (final CoordinatorActivity activity, final String message, final String buttonText, final String secondButtonText, final Delegate delegate) {
    createAlertDialog("Alert", activity, message, buttonText, secondButtonText, delegate);
  }

  /**
   * Standard AlertDialog with a positive and a negative button. It is not pushed onto the dialog
   * stack, so dismiss() and dismissAll() cannot close it. The positive button runs delegate, or
   * just cancels when delegate is null. The message is left out when it is null or empty.
   */
  public static void createAlertDialog (String title, final CoordinatorActivity activity, final String message, final String buttonText, final String secondButtonText, final Delegate delegate) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.OCVAlertDialog);
    builder.setView(R.layout.alert_dialog);
    builder.setTitle(title);
    if (!activity.isNullOrEmpty(message)) {
      builder.setMessage(message);
    }

    builder.setPositiveButton(buttonText, (d, i) -> {
      if (delegate != null) {
        delegate.execute();
      } else {
        d.cancel();
      }
    });

    builder.setNegativeButton(secondButtonText, (d, i) -> {
      d.cancel();
    });

    AlertDialog dialog = builder.create();

    // Skipped while the activity is finishing. runOnUiThread lets callers on background threads
    // use this method.
    if (!activity.isFinishing()) {
      activity.runOnUiThread(dialog::show);
    }
  }

  /**
   * Blocking notice: setCancelable(false) means back presses and outside taps do nothing, so the
   * close control is the only way out. Closing pops the dialog, pops the fragment back stack, then
   * runs delegate, which must be non-null.
   */
  public static void createInactiveFormDialog (final CoordinatorActivity activity, String title, View view, final Delegate delegate) {
    Dialog dialog = new Dialog(activity, R.style.OCVAlertDialog);

    currentDialog = dialog;
    dialogs.push(dialog);

    dialog.setContentView(R.layout.inactive_form_alert_dialog);

    TextView titleView = (TextView) dialog.findViewById(R.id.dialog_title);
    titleView.setText(title);

    dialog.setCancelable(false);

    TextView close = (TextView) dialog.findViewById(R.id.dialog_close);
    close.setOnClickListener(sentView -> {
      activity.setWizardShowing(false);
      OCVDialog.dismiss();
      activity.fragmentCoordinator.popBackStack();
      delegate.execute();
    });

    dialog.show();
  }

  /**
   * Single-button alert titled "Alert"; pressing OK dismisses it.
   */
  public static void createAlertDialog (final CoordinatorActivity activity, final String message) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.OCVAlertDialog);
    builder.setView(R.layout.alert_dialog);

    builder.setTitle("Alert");
    builder.setMessage(message);
    builder.setPositiveButton("OK", (d, i) -> d.dismiss());

    AlertDialog dialog = builder.create();

    if (!activity.isFinishing()) {
      activity.runOnUiThread(dialog::show);
    }
  }

  /**
   * length true adds an OK button. With false there is no button, and back or outside taps cannot
   * close the dialog, so the caller must dismiss the returned AlertDialog itself.
   */
  public static AlertDialog createAlertDialog (final CoordinatorActivity activity, final String message, boolean length) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.OCVAlertDialog);
    builder.setView(R.layout.alert_dialog);

    builder.setTitle("Alert");
    builder.setMessage(message);
    if (length) {
      builder.setPositiveButton("OK", (d, i) -> d.dismiss());
    } else {
      builder.setCancelable(false);
    }

    AlertDialog dialog = builder.create();

    if (!activity.isFinishing()) {
      activity.runOnUiThread(dialog::show);
    }

    return dialog;
  }

  /**
   * Titled alert with an OK button, built through the overload below with length set to true.
   */
  public static void createAlertDialog (final CoordinatorActivity activity, final String title, final String message) {
    createAlertDialog(activity, title, message, true);
  }

  /**
   * Same as the untitled length overload, with a caller-supplied title.
   */
  public static AlertDialog createAlertDialog (final CoordinatorActivity activity, final String title, final String message, boolean length) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.OCVAlertDialog);
    builder.setView(R.layout.alert_dialog);

    builder.setTitle(title);
    builder.setMessage(message);
    if (length) {
      builder.setPositiveButton("OK", (d, i) -> d.dismiss());
    } else {
      builder.setCancelable(false);
    }

    AlertDialog dialog = builder.create();

    if (!activity.isFinishing()) {
      activity.runOnUiThread(dialog::show);
    }

    return dialog;
  }

  /**
   * Non-cancelable alert whose OK button dismisses it and then runs delegate, which must be
   * non-null.
   */
  public static void createAlertDialog (final CoordinatorActivity activity, final String title, final Delegate delegate) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.OCVAlertDialog);
    builder.setView(R.layout.alert_dialog);

    builder.setTitle(title);
    builder.setCancelable(false);
    builder.setPositiveButton("OK", (d, i) -> {
      d.dismiss();
      delegate.execute();
    });

    AlertDialog dialog = builder.create();

    if (!activity.isFinishing()) {
      activity.runOnUiThread(dialog::show);
    }
  }

  /**
   * Closes currentDialog, pops the top of the stack, then makes the new top current, or null when
   * the stack is empty. Example: with stack [A, B] and B current, B is dismissed and popped and A
   * becomes current. A second call dismisses A and leaves the stack empty and currentDialog null.
   * With currentDialog null, the call does nothing.
   */
  public static void dismiss () {
    if (OCVDialog.currentDialog != null) {
      OCVDialog.currentDialog.dismiss();

      /*
       * If we've dismissed and there still exists a dialog
       * then set that one to currently shown.
       */
      if (!OCVDialog.dialogs.isEmpty()) {
        OCVDialog.dialogs.pop();
        if (!OCVDialog.dialogs.isEmpty()) {
          OCVDialog.currentDialog = OCVDialog.dialogs.peek();
        } else {
          OCVDialog.currentDialog = null;
        }
      }
    }
  }

  /**
   * Dismisses currentDialog and empties the stack. Other stacked dialogs are popped without
   * dismiss being called on them, and currentDialog keeps its reference.
   */
  public static void dismissAll () {
    if (OCVDialog.currentDialog != null) {
      OCVDialog.currentDialog.dismiss();
    }

    while (!OCVDialog.dialogs.isEmpty()) {
      OCVDialog.dialogs.pop();
    }
  }
}
