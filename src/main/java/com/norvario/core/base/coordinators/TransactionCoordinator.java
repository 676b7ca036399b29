/*
 * Sends app actions to other apps and system services through intents: dialing, email, sharing,
 * web links, map directions, calendar inserts, SMS, adding or picking contacts, and image-picker
 * dialogs. It also keeps a small file cache of serialized objects. Contact picking takes two
 * steps: askForContact stores the delegate and starts the picker with request code CONTACT.
 * onActivityResult later reads the chosen contact's name, numbers and photo, and hands a
 * ContactItem to that stored delegate. cache and load must derive the same file name from a
 * category and key, so that load can read what cache wrote.
 */
package com.norvario.core.base.coordinators;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

import com.norvario.core.R;
import com.norvario.core.base.Coordinator;
import com.norvario.core.base.CoordinatorActivity;
import com.norvario.core.components.ImagePickerView;
import com.norvario.core.dialog.OCVDialog;
import com.norvario.core.error.OCVLog;
import com.norvario.core.models.CalendarItem;
import com.norvario.core.models.ContactEntry;
import com.norvario.core.models.ContactItem;
import com.norvario.core.models.OCVCalendarItem;
import com.norvario.core.models.OCVImage;
import com.norvario.core.transactions.ExtraLifecycleDelegate;
import com.norvario.core.transactions.ReturnDelegate;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the extra lifecycle callbacks, but only onActivityResult does any work here; the key
 * and back handlers report the event as not handled.
 */
public class TransactionCoordinator extends Coordinator implements ExtraLifecycleDelegate {
    /**
     * Each constructor call sets this, so it holds the most recently created coordinator, and it
     * is null until one is made.
     */
    public static TransactionCoordinator instance;

    public TransactionCoordinator(CoordinatorActivity mAct) {
        super(mAct);
        instance = this;
    }

    public static TransactionCoordinator getInstance() {
        return instance;
    }

    public static final int CAMERA_REQUEST = 1;
    public static final int GALLERY_REQUEST = 20;
    /**
     * Request code that onActivityResult matches to recognise the contact picker's result.
     */
    private static final int CONTACT = 22;
    private static boolean hasImagePermission;

    public void askForImageUploadTake(ReturnDelegate<OCVImage> r) {
        // Uses & rather than &&, so both permission requests are made even when the first returns
        // false; the picker dialog opens whatever the outcome.
        hasImagePermission = mAct.permissionCoordinator.requestPermission(37) & mAct.permissionCoordinator.requestPermission(59);
        OCVDialog.createDialog(mAct, "Upload an Image", new ImagePickerView(mAct, r));
    }

    /**
     * Makes the same permission requests and uses the same picker view as askForImageUploadTake;
     * only the dialog title differs.
     */
    public void askForImageTake(ReturnDelegate<OCVImage> r) {
        hasImagePermission = mAct.permissionCoordinator.requestPermission(37) & mAct.permissionCoordinator.requestPermission(59);
        OCVDialog.createDialog(mAct, "Take a picture", new ImagePickerView(mAct, r));
    }

    public OCVImage convertBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect; Base64.DEFAULT also breaks
        // the encoded text into lines.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        String enc = Base64.encodeToString(b, Base64.DEFAULT);
        // The returned image keeps both the Base64 text and the raw PNG bytes.
        return new OCVImage(enc, b);
    }

    public boolean cache(String cat, String key, Object object) {
        // Joins package name, category and key with underscores, URL-encoding the last two and
        // using the word null when either is null or empty. For example, category news and key "a
        // b" give "<package>_news_a+b".
        String f = mAct.getPackageName() + "_" + (mAct.isNullOrEmpty(cat) ? "null" : URLEncoder.encode(cat)) + "_" + (!mAct.isNullOrEmpty(key) ? URLEncoder.encode(key) : "null");
        // MODE_PRIVATE truncates any existing file of that name, so a second call with the same
        // category and key replaces the first entry.
        try (FileOutputStream fos = mAct.openFileOutput(f, Context.MODE_PRIVATE)) {
            ObjectOutputStream os = new ObjectOutputStream(fos);
            // The object and everything it references must be Serializable; otherwise writeObject
            // throws and the catch below only logs it.
            os.writeObject(object);
            os.close();
        } catch (Exception e) {
            OCVLog.d("OCV - Caching Error", "Caching error for " + cat + " " + key);
        }
        // Returns true in every case, including after a caught failure.
        return true;
    }

    public Object load(String cat, String key) {
        // Must be built exactly as in cache, or stored entries can't be found again.
        String f = mAct.getPackageName() + "_" + (mAct.isNullOrEmpty(cat) ? "null" : URLEncoder.encode(cat)) + "_" + (!mAct.isNullOrEmpty(key) ? URLEncoder.encode(key) : "null");
        Object o = null;
        try (FileInputStream fis = mAct.openFileInput(f)) {
            ObjectInputStream is = new ObjectInputStream(fis);
            o = is.readObject();
            is.close();
        } catch (Exception e) {
            OCVLog.d("OCV - Caching Error", "Couldn't read cache for " + cat + "_" + key);
        }
        // Stays null when no file exists for the pair, when the file can't be read, or when the
        // stored class can't be resolved.
        return o;
    }

    public void call(final String number) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mAct, R.style.OCVAlertDialog);
        builder.setTitle("Call " + number + "?");
        builder.setPositiveButton("Call", (dialog, which) -> {
            dialog.dismiss();
            try {
                // The call is placed only when the permission request returns true; otherwise the
                // tap just closes the dialog.
                if (mAct.permissionCoordinator.requestPermission(46)) {
                    // Drops a leading +1, then removes parentheses and hyphens but keeps spaces,
                    // so "+1(555)123-4567" becomes "5551234567".
                    String no = number.startsWith("+1") ? number.substring(2) : number;
                    no = no.replaceAll("[()-]", "");
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + no));
                    mAct.startActivity(intent);
                }
            } catch (Exception e) {
                OCVLog.d("OCV - Error", e.getMessage());
            }
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
        builder.show();
    }

    public void email(String email) {
        try {
            Uri uri = Uri.parse("mailto:" + email);
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail
            // addresses.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(uri);
            mAct.startActivity(Intent.createChooser(emailIntent, "Send Email"));
        } catch (Exception e) {
            OCVLog.d("OCV - Error", e.getMessage());
        }
    }

    public void emailMessage(String address, String subject, String message, List<String> cc, List<String> bcc) {
        try {
            String uri = "mailto:" + address;
            String s = "&subject=";
            if (subject != null) {
                // Uri.encode leaves spaces and commas as they are and percent-encodes other
                // reserved characters.
                s += Uri.encode(subject, " ,");
            }
            String b = "&body=";
            if (message != null) {
                b += Uri.encode(message, " ,");
            }
            // This part carries the "?" that opens the query, so it has to stay first when the
            // parts are joined; it is kept even when cc is null.
            String c = "?cc=";
            if (cc != null) {
                // Two or more addresses are joined with commas and the trailing comma is cut off,
                // so [b, c] gives "?cc=b,c".
                if (cc.size() >= 2) {
                    for (String a : cc) {
                        c += a + ",";
                    }
                    c = c.substring(0, c.length() - 1);
                } else {
                    c = "?cc=" + cc.get(0);
                }
            }
            String bc = "&bcc=";
            if (bcc != null) {
                if (bcc.size() >= 2) {
                    for (String b_c : bcc) {
                        bc += b_c + ",";
                    }
                    bc = bc.substring(0, bc.length() - 1);
                } else {
                    bc = "&bcc=" + bcc.get(0);
                }
            }
            // With address a, cc [b, c], no bcc, subject "Hi there" and no message, the result is
            // "mailto:a?cc=b,c&bcc=&subject=Hi there&body=".
            uri += c + bc + s + b;
            Uri uri1 = Uri.parse(uri);
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(uri1);
            mAct.startActivity(Intent.createChooser(emailIntent, "Send Email"));
        } catch (Exception e) {
            OCVLog.d("OCV - Error", e.getMessage());
        }
    }

    public void share(String body) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, body);
            // Shows a chooser so the user picks the app that receives the plain text.
            mAct.startActivity(Intent.createChooser(shareIntent, "Send Email"));
        } catch (Exception e) {
            OCVLog.d("OCV - Error", e.getMessage());
        }
    }

    public void openLink(String link) {
        try {
            if (!(link.startsWith("http://") || link.startsWith("https://"))) {
                link = "http://" + link;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            mAct.startActivity(intent);
        } catch (Exception e) {
            OCVLog.d("OCV - Error", e.getMessage());
        }
    }

    ReturnDelegate<ContactItem> contactReturnDelegate;
    ReturnDelegate<OCVImage> imageReturnDelegate;

    public void getDirections(String location) {
        try {
            // The location is URL-encoded so spaces and commas in an address survive as a single
            // destination parameter.
            Uri gmmIntentUri = Uri.parse("https://www.google.com/maps/dir/?api=1&destination=" + URLEncoder.encode(location));
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mAct.startActivity(mapIntent);
        } catch (Exception e) {
            OCVLog.d("OCV - Error", e.getMessage());
        }
    }

    public void addCalendarEvent(CalendarItem item) {
        // Opens the calendar's insert screen prefilled from the item; the user still confirms, and
        // any failure to start it is not caught here.
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setType("vnd.android.cursor.item/event")
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, item.getStartTime())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, item.getEndTime())
                .putExtra(CalendarContract.Events.TITLE, item.getTitle())
                .putExtra(CalendarContract.Events.EVENT_LOCATION, item.getAddress())
                .putExtra(CalendarContract.Events.DESCRIPTION, mAct.escapeHtml(item.getDescription()));
        mAct.startActivity(intent);
    }

    public void addCalendarEvent(OCVCalendarItem item, Boolean allDay) {
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setType("vnd.android.cursor.item/event")
                .putExtra(CalendarContract.Events.TITLE, item.getTitle())
                .putExtra(CalendarContract.Events.EVENT_LOCATION, item.getAddress())
                .putExtra(CalendarContract.Events.DESCRIPTION, mAct.escapeHtml(item.getDescription()));
        // The raw dates are multiplied by 1000, since these extras take milliseconds; so a raw
        // start of 1700000000 becomes 1700000000000. A null end falls back to the start, giving a
        // zero-length event.
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, item.getStartDateRaw() * 1000)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, (item.getEndDateRaw() != null ? item.getEndDateRaw() : item.getStartDateRaw()) * 1000);
        // Only a true flag adds the all-day extra; false leaves the calendar's default.
        if (allDay) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true);
        }
        mAct.startActivity(intent);
    }

    public void askForContact(ReturnDelegate<ContactItem> r) {
        try {
            // The delegate is kept in a field because the picked contact only arrives later
            // through onActivityResult.
            contactReturnDelegate = r;
            Intent contactPickerIntent = new Intent(Intent.ACTION_PICK);
            contactPickerIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);
            mAct.startActivityForResult(contactPickerIntent, CONTACT);
        } catch (Exception e) {
            OCVLog.d("OCV - Error", e.getMessage());
            mAct.displayToast("No app found to retrieve contacts from.");
        }
    }

    public void sendTextMessage(String body, ArrayList<String> phoneNumbers) {
        // Numbers follow the scheme prefix, which includes a space, and are joined by ", ".
        String uri = "sms: ";

        for (int i = 0; i < phoneNumbers.size(); i++) {
            // Strips parentheses, hyphens and spaces, so ["(555) 123-4567", "555-9876"] gives
            // "sms: 5551234567, 5559876".
            String s = phoneNumbers.get(i).replace("(", "").replace(")", "").replace("-", "").replace(" ", "");
            uri += s;
            if (i != phoneNumbers.size() - 1) {
                uri += ", ";
            }
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.putExtra("sms_body", body);
        mAct.startActivity(intent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onPermissions(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the contact picker's request code is handled; the result code is not read, and
        // other codes are ignored here.
        if (requestCode == CONTACT) {
            ContactItem contactItem = new ContactItem();
            String name = "";
            String imageID = "";
            List<String> numbers = new ArrayList<>();
            Cursor nameCursor = null;
            Cursor phoneCursor = null;

            try {
                Uri result = data.getData();
                // The last segment of the picked contact URI is its contact ID, which serves both
                // as the phone-query filter and to build the photo URI.
                imageID = result.getLastPathSegment();
                nameCursor = mAct.getContentResolver().query(result, null, null, null, null);

                if (nameCursor != null && nameCursor.moveToFirst()) {
                    name = nameCursor.getString(nameCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    // Queries every phone row whose CONTACT_ID matches the picked contact.
                    phoneCursor = mAct.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{imageID}, null);
                    if (phoneCursor != null) {
                        final int nameIndex = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        if (phoneCursor.moveToFirst()) {
                            String number;
                            while (!phoneCursor.isAfterLast()) {
                                number = phoneCursor.getString(nameIndex);
                                // Removes "+1" anywhere in the number as well as parentheses,
                                // hyphens and spaces, so "+1 (555) 123-4567" and "555-123-4567"
                                // both become "5551234567".
                                number = number.replace("+1", "").replace("(", "").replace(")", "").replace("-", "").replace(" ", "");
                                // The duplicate check runs on the normalized form, so numbers that
                                // differ only in formatting appear once.
                                if (!numbers.contains(number)) {
                                    numbers.add(number);
                                }
                                phoneCursor.moveToNext();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Both cursors are closed before any dialog shows; the numbers were already copied
                // into the list, so the dialog doesn't need them.
                if (nameCursor != null) {
                    nameCursor.close();
                }

                if (phoneCursor != null) {
                    phoneCursor.close();
                }

                try {
                    // With more than one number the user chooses one, and the delegate is called
                    // from the click handler; dismissing the dialog without a choice never calls
                    // it.
                    if (numbers.size() > 1) {
                        final CharSequence[] phoneNumbers = numbers.toArray(new String[numbers.size()]);
                        AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
                        builder.setTitle("Pick a Number");
                        final String finalName = name;
                        final String finalImageID = imageID;
                        builder.setItems(phoneNumbers, (dialog, which) -> {
                            String selectedNumber = phoneNumbers[which].toString();
                            selectedNumber = selectedNumber.replace("(", "").replace(")", "").replace("-", "").replace(" ", "");
                            contactItem.setName(finalName);
                            contactItem.setNumber(selectedNumber);
                            try {
                                // Loads the contact's photo through its contact URI; an
                                // IOException is logged and the image is left unset, but the
                                // delegate is still called.
                                contactItem.setImage(convertBitmap(MediaStore.Images.Media.getBitmap(mAct.getContentResolver(), Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(finalImageID)))));
                            } catch (IOException e) {
                                OCVLog.e("OCV - Error", e.getMessage());
                            }
                            contactReturnDelegate.receive(contactItem);
                        });
                        AlertDialog alert = builder.create();
                        alert.setCanceledOnTouchOutside(true);
                        alert.show();
                    } else {
                        // With no numbers, get(0) throws, the catch below logs it, and the
                        // delegate still receives an item with no name or number set.
                        String selectedNumber = numbers.get(0);
                        selectedNumber = selectedNumber.replace("(", "").replace(")", "").replace("-", "").replace(" ", "");
                        contactItem.setName(name);
                        contactItem.setNumber(selectedNumber);
                        try {
                            contactItem.setImage(convertBitmap(MediaStore.Images.Media.getBitmap(mAct.getContentResolver(), Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(imageID)))));
                        } catch (IOException e) {
                            OCVLog.e("OCV - Error", e.getMessage());
                        }
                    }
                } catch (Exception e) {
                    OCVLog.d("OCV - Error", e.getMessage());
                }
            }

            // Covers the zero- and one-number cases, where no dialog is shown and the delegate is
            // called directly here.
            if (numbers.size() <= 1) {
                contactReturnDelegate.receive(contactItem);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    public void shareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The message names the app from its app_name string resource and appends a share URL
        // ending in the API coordinator's app ID.
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                String.format("Check out the app, %s, on the Google Play Store or the App Store at %s",
                        mAct.getResources().getString(R.string.app_name),
                        "https://apps.appshare.example/share/" + mAct.apiCoordinator.getAppID()));
        sendIntent.setType("text/plain");
        mAct.startActivity(sendIntent);
    }

    public void shareContact(ContactEntry contactEntry) {
        // Only non-empty fields are added, each on its own labelled line after the heading.
        String body = "Contact Information for " + contactEntry.getTitle() + ": \n";
        if (!mAct.isNullOrEmpty(contactEntry.getPhone()))
            body += "\nMain Number: " + contactEntry.getPhone();
        if (!mAct.isNullOrEmpty(contactEntry.getSecondary()))
            body += "\nSecondary Number: " + contactEntry.getSecondary();
        if (!mAct.isNullOrEmpty(contactEntry.getEmail()))
            body += "\nEmail: " + contactEntry.getEmail();
        if (!mAct.isNullOrEmpty(contactEntry.getAddress()))
            body += "\nAddress: " + contactEntry.getAddress();
        if (!mAct.isNullOrEmpty(contactEntry.getWebsite()))
            body += "\nWebsite: " + contactEntry.getWebsite();
        // Passes a fixed opening line and the built body to the activity's own share method.
        mAct.share("Someone has sent you a contact!\n", body + "\n\n");
    }

    public void addContact(ContactEntry contactEntry) {
        Intent contactIntent = new Intent(ContactsContract.Intents.Insert.ACTION);
        contactIntent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        // The name is always set; every other field is added only when it is non-empty, so the
        // insert screen shows blanks for the rest.
        contactIntent.putExtra(ContactsContract.Intents.Insert.NAME, contactEntry.getTitle());
        if (!mAct.isNullOrEmpty(contactEntry.getJobTitle()))
            contactIntent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, contactEntry.getJobTitle());
        if (!mAct.isNullOrEmpty(contactEntry.getPhone()))
            contactIntent.putExtra(ContactsContract.Intents.Insert.PHONE, contactEntry.getPhone());
        if (!mAct.isNullOrEmpty(contactEntry.getSecondary()))
            contactIntent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, contactEntry.getSecondary());
        if (!mAct.isNullOrEmpty(contactEntry.getEmail()))
            contactIntent.putExtra(ContactsContract.Intents.Insert.EMAIL, contactEntry.getEmail());
        if (!mAct.isNullOrEmpty(contactEntry.getAddress()))
            contactIntent.putExtra(ContactsContract.Intents.Insert.POSTAL, contactEntry.getAddress());
        // Request code 1 equals CAMERA_REQUEST, and onActivityResult here ignores it, so nothing
        // in this class acts on the result of the add-contact screen.
        mAct.startActivityForResult(contactIntent, 1);
    }
}
