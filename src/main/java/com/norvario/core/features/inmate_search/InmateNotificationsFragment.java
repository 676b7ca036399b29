/*
 * Builds a registration form for notifications about one inmate and posts it to a remote
 * registration endpoint. On inflation it reads flags and the inmate from the fragment arguments
 * and chooses which input sections to show. It also loads language labels and codes from a remote
 * JSON file into a spinner, and keeps the chosen label and code in the language field. The submit
 * handler checks the PIN and each contact field whose switch is on, then shows one alert that
 * lists every problem. Only when there are no problems does it build the request parameters and
 * send them with an API key header; a 200 response pops this screen off the back stack.
 */
package com.norvario.core.features.inmate_search;

import android.os.Bundle;
import android.util.Pair;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;

import com.norvario.core.R;
import com.norvario.core.base.BaseFragment;
import com.norvario.core.base.CoordinatorActivity;
import com.norvario.core.base.OCVFragment;
import com.norvario.core.components.LoadingView;
import com.norvario.core.dialog.OCVDialog;
import com.norvario.core.models.ApprissInmateItem;
import com.norvario.core.models.InmateSearchNotification;
import com.norvario.core.models.OCVItem;
import com.norvario.core.parsers.InmateLanguageParser;
import com.norvario.core.transactions.ReturnDelegate;
import com.norvario.core.utility.OCVArgs;

import cz.msebera.android.httpclient.StatusLine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class InmateNotificationsFragment extends OCVFragment {

    //Async loading view
    LoadingView loadingView;
    /**
     * Selected language as a (label, language code) pair. It stays null until the list loads with
     * an "English" entry or the user picks an item, and submit refuses to go on while it is null.
     */
    Pair<String, String> language = null;

    @Override
    public void onViewInflated() {
        // Loading starts before the language list is requested; both the success and the error
        // callbacks of the parse call stop it.
        mAct.startLoading();
        loadingView = findViewById(R.id.inmate_loading_view);

        // If not given a value for useSMS, default to true
        boolean useSMS = arguments.get("useSMS") != null ? (Boolean) arguments.get("useSMS") : true;

        //classic - true means use pin, false otherwise
        boolean classic = arguments.get("classic") != null ? (Boolean) arguments.get("classic") : false;

        EditText email = findViewById(R.id.email_field);
        EditText phone = findViewById(R.id.phone_voice_field);
        EditText smsPhone = findViewById(R.id.phone_sms_field);
        EditText pin = findViewById(R.id.et_pin);
        EditText pinVerify = findViewById(R.id.et_pin_verify);
        LinearLayout pinFields = findViewById(R.id.registration_pin_fields);

        SwitchCompat emailSwitch = findViewById(R.id.receive_email);
        SwitchCompat phoneSwitch = findViewById(R.id.receive_phone);
        SwitchCompat smsSwitch = findViewById(R.id.receive_sms);

        // Only the SMS section's visibility changes here; the SMS switch is still read on submit.
        if(!useSMS) {
            findViewById(R.id.sms_register_container).setVisibility(View.GONE);
        }


        ApprissInmateItem inmate = (ApprissInmateItem) arguments.get("inmate");
        // The wrapper supplies the title, site, agency and inmate IDs used for the heading and for
        // the request parameters.
        OCVItem ocvItem = new OCVItem(inmate);


        if (!classic) {
            pinFields.setVisibility(View.GONE);
        }

        // One model instance is shared by every submit click, so each attempt overwrites the PIN,
        // email and phone values.
        InmateSearchNotification notificationModel = new InmateSearchNotification();

        // Each switch shows its input container only while it is checked; the validation on submit
        // reads the same switches.
        emailSwitch.setOnCheckedChangeListener((buttonView, isChecked)
                -> findViewById(R.id.email_container).setVisibility(isChecked ? View.VISIBLE : View.GONE));
        phoneSwitch.setOnCheckedChangeListener((buttonView, isChecked)
                -> findViewById(R.id.phone_container).setVisibility(isChecked ? View.VISIBLE : View.GONE));
        smsSwitch.setOnCheckedChangeListener((buttonView, isChecked)
                -> findViewById(R.id.sms_container).setVisibility(isChecked ? View.VISIBLE : View.GONE));

        ((TextView) findViewById(R.id.tv_inmate_name)).setText(ocvItem.getTitle());

        // This local spinner shadows the language field, which is why the callbacks write the
        // field through InmateNotificationsFragment.this.
        AppCompatSpinner language = findViewById(R.id.language_spinner);

        InmateLanguageParser.parse(new ReturnDelegate<Vector<Pair<String, String>>>() {
            @Override
            public void receive(Vector<Pair<String, String>> args) {
                List<String> languages = new ArrayList<>();
                // Maps each display label to its code so the selection listener can look up the
                // code from the row text. A duplicate label keeps the last code but appears twice
                // in the list.
                final Map<String, String> termMap = new HashMap<>();

                // A null result leaves the spinner empty, so language stays null and submit
                // reports the missing language.
                if (args != null) {
                    //arg firsts will be the labels, seconds will be the language codes
                    for (Pair<String, String> arg: args) {
                        termMap.put(arg.first, arg.second);
                        languages.add(arg.first );
                    }
                }


                mAct.stopLoading();

                language.setAdapter(new ArrayAdapter<String>(mAct, R.layout.spinner_item, languages));
                // English is preselected when present. The field is also set directly, so submit
                // works even if the selection listener has not fired yet.
                if (languages.contains("English")) {
                    language.setSelection(languages.indexOf("English"));
                    InmateNotificationsFragment.this.language = new Pair<>("English", termMap.get("English"));
                }
                language.setOnItemSelectedListener(
                        new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                                // The code is found by the row's displayed text, so labels must
                                // match the keys in termMap exactly.
                                String selectedItem = ((TextView) itemSelected).getText().toString();
                                InmateNotificationsFragment.this.language = new Pair<>(selectedItem, termMap.get(selectedItem));
                            }
                            public void onNothingSelected(AdapterView<?> parent) {}
                        });

            }

            @Override
            public void error(String message) {
                // On failure the spinner gets no adapter and language stays null.
                mAct.stopLoading();
            }

        }, "https://cdn.vendor.example/apps/files/language-map.json");




        this.findViewById(R.id.submit).setOnClickListener(v -> {
            mAct.startLoading();
            int[] passIn = new int[4];
            int[] passVerifyIn = new int[4];

            // Length is checked first because the loop below reads four characters by index from
            // both fields.
            if (classic && (pin.getText().length() != 4 || pinVerify.getText().length() != 4)) {
                mAct.displayToast("Must enter 4-digit PIN & Confirm");
                mAct.stopLoading();
                return;
            }

            boolean error = false;

            String errorMsg = "";
            if(classic) {
                for(int i = 0; i < passIn.length ; i++) {
                    // Subtracting '0' turns a digit character into its value, so "4071" becomes
                    // {4, 0, 7, 1}.
                    passIn[i] = pin.getText().charAt(i) - '0';
                    passVerifyIn[i] = pinVerify.getText().charAt(i) - '0';
                }

                notificationModel.setPin(passIn);
                notificationModel.setPinVerify(passVerifyIn);

                // isPinValid joins the numbers as decimal text, so {4, 0, 7, 1} gives "4071" with
                // length 4 and passes.
                if (!isPinValid(notificationModel)) {
                    pin.setBackground(this.getResources().getDrawable(R.drawable.rounded_white_red_stroke));
                    errorMsg += "Pin less than 4 characters long\n";
                    error = true;
                }

                // Arrays.equals compares element by element, so "1234" against "1243" is a
                // mismatch and outlines the verify field in red.
                if (!Arrays.equals(notificationModel.getPin(), notificationModel.getPinVerify()) || !isPinValid(notificationModel)) {
                    errorMsg += !Arrays.equals(notificationModel.getPin(), notificationModel.getPinVerify()) ? "Pins do not match\n" : "";
                    errorMsg += notificationModel.getPinVerify().length < 4 ? "Verification pin less than 4 digits long\n" : "";
                    pinVerify.setBackground(this.getResources().getDrawable(R.drawable.rounded_white_red_stroke));
                    error = true;
                }
            }
            notificationModel.setEmail(email.getText().toString().trim());
            notificationModel.setPhoneVoice(phone.getText().toString().trim());
            notificationModel.setPhoneSMS(smsPhone.getText().toString().trim());

            // When a switch is off, its field is not validated, and any earlier error label and
            // red border are cleared.
            if (emailSwitch.isChecked() && !isEmailValid(notificationModel.getEmail())) {
                errorMsg += "Invalid Email\n";
                this.findViewById(R.id.invalid_email).setVisibility(View.VISIBLE);
                this.findViewById(R.id.email_container).setBackground(this.getResources().getDrawable(R.drawable.rounded_white_red_stroke));
                error = true;
            } else {
                this.findViewById(R.id.invalid_email).setVisibility(View.GONE);
                this.findViewById(R.id.email_container).setBackground(this.getResources().getDrawable(R.drawable.rounded_white));
            }

            if (phoneSwitch.isChecked() && !isPhoneValid(notificationModel.getPhoneVoice())) {
                errorMsg += "Invalid Phone Number (Call)\n";
                this.findViewById(R.id.invalid_number).setVisibility(View.VISIBLE);
                this.findViewById(R.id.phone_container).setBackground(this.getResources().getDrawable(R.drawable.rounded_white_red_stroke));
                error = true;
            } else {
                this.findViewById(R.id.invalid_number).setVisibility(View.GONE);
                this.findViewById(R.id.phone_container).setBackground(this.getResources().getDrawable(R.drawable.rounded_white));
            }

            if (smsSwitch.isChecked() && !isPhoneValid(notificationModel.getPhoneSMS())) {
                errorMsg += "Invalid Phone Number (SMS)\n";
                this.findViewById(R.id.invalid_number_sms).setVisibility(View.VISIBLE);
                this.findViewById(R.id.sms_container).setBackground(this.getResources().getDrawable(R.drawable.rounded_white_red_stroke));
                error = true;
            } else {
                this.findViewById(R.id.invalid_number_sms).setVisibility(View.GONE);
                this.findViewById(R.id.sms_container).setBackground(this.getResources().getDrawable(R.drawable.rounded_white));
            }

            // Turning every switch off is rejected even when all fields are blank and valid.
            if (!phoneSwitch.isChecked() && !emailSwitch.isChecked() && !smsSwitch.isChecked()) {
                errorMsg += "You must select at least one notification type!\n";
                error = true;
            }

            if (this.language == null) {
                errorMsg += "You must select a language!\n";
                error = true;
            }

            // Every check runs before this point, so one alert lists all problems at once instead
            // of stopping at the first.
            if (error) {
                OCVDialog.createAlertDialog(
                        mAct,
                        "Error",
                        "One or more problems were found when attempting to submit your form. Errors: \n" + errorMsg);
                mAct.stopLoading();
                return;
            }

            // These four parameters are always sent; the optional ones below are appended only
            // when they apply.
            ArrayList<Pair<String, String>> params = new ArrayList<>(Arrays.asList(
                    new Pair<String, String>("siteId", ocvItem.getSiteID()),
                    new Pair<String, String>("agencyId", ocvItem.getAgencyID()),
                    new Pair<String, String>("offender_id", ocvItem.getInmateID()),
                    new Pair<String, String>("language_cd", this.language.second)
            ));
            // The raw PIN text is sent, not the int array from the model.
            if (classic)
                params.add(new Pair("pin", pin.getText().toString()));
            // Each contact value is sent only when its switch is on. Invalid values cannot reach
            // this point because of the earlier return.
            if (smsSwitch.isChecked() && isPhoneValid(notificationModel.getPhoneSMS()))
                params.add(new Pair("sms", notificationModel.getPhoneSMS()));
            if (emailSwitch.isChecked() && isEmailValid(notificationModel.getEmail()))
                params.add(new Pair("email", notificationModel.getEmail()));
            if (phoneSwitch.isChecked() && isPhoneValid(notificationModel.getPhoneVoice()))
                params.add(new Pair("phone", notificationModel.getPhoneVoice()));
            // The stage parameter is sent only when the caller supplied apprissStage in the
            // arguments.
            if (arguments.get("apprissStage") != null)
                params.add(new Pair("stage",  (String) arguments.get("apprissStage") ));

            mAct.apiCoordinator.POST(
                    "https://api.vendor.example/prod/register",
                    new ReturnDelegate<Pair<StatusLine, String>>() {
                        @Override
                        public void receive(Pair<StatusLine, String> statusLineStringPair) {
                            // A null pair or any status other than 200 counts as failure; only
                            // success pops this screen from the back stack.
                            if (statusLineStringPair == null ||
                                    statusLineStringPair.first.getStatusCode() != 200) {
                                mAct.displayToast("An unknown error occurred, try again later.");
                            } else {
                                mAct.displayToast("Registration Success");
                                mAct.fragmentCoordinator.popBackStack();
                            }
                            // Here stopLoading is posted to the UI thread, while the error
                            // callback calls it directly.
                            mAct.runOnUiThread(() -> mAct.stopLoading());
                        }

                        @Override
                        public void error(String result) {
                            mAct.displayToast("An unknown error occurred, try again later.");
                            mAct.stopLoading();
                        }
                    },
                    new Pair<String, String>("x-api-key",  (String) arguments.get("apiKey")),
                    params
            );

        });

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setLayoutID() {
        layoutID = R.layout.inmate_search_notifications;
    }

    /**
     * Stores the OCVArgs, serialized, in the fragment's Bundle under the key "args", and attaches
     * the coordinator activity before the fragment is returned.
     */
    public static BaseFragment newInstance(CoordinatorActivity activity, OCVArgs args){
        BaseFragment fragment = new InmateNotificationsFragment();
        fragment.setCoordinatorAct(activity);
        Bundle bundle = new Bundle();
        bundle.putSerializable("args", args);
        fragment.setArguments(bundle);
        return fragment;
    }

    private boolean isEmailValid(CharSequence email) {
        // matches() requires the whole string to fit the platform email pattern, so an empty field
        // fails.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private boolean isPhoneValid(CharSequence phoneNum) {
        // The whole string must fit the platform phone pattern; an empty field fails, so an
        // enabled but blank phone field is rejected.
        return android.util.Patterns.PHONE.matcher(phoneNum).matches();
    }

    // Valid when the pin's digits joined together are 4 characters long
    private boolean isPinValid(InmateSearchNotification model) {
        StringBuilder sb = new StringBuilder();
        for(int i : model.getPin()){
            sb.append(i);
        }

        return sb.length() == 4;
    }
}
