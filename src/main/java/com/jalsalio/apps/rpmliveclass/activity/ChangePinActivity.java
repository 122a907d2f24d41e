/*
 * Lets the user set or replace the PIN kept in Datastorage, hiding the current-PIN field when none
 * is stored. savePin checks, in order, the current PIN, a non-empty new PIN and a matching
 * confirmation. It stops at the first failure with a toast.
 */
package com.jalsalio.apps.rpmliveclass.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.jalsalio.apps.rpmliveclass.R;
import com.jalsalio.apps.rpmliveclass.common.Common;
import com.jalsalio.apps.rpmliveclass.common.Datastorage;
import com.jalsalio.apps.rpmliveclass.constants.Constants;

/**
 * Sets the PIN that login sends as "pin". The current PIN is asked for only when one is set.
 */
public class ChangePinActivity extends ScreenActivity {
    private EditText mEdtCurrentPin;
    private EditText mEdtNewPin;
    private EditText mEdtConfirmPin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            initScreen(R.layout.activity_change_pin, "Change PIN");
            mEdtCurrentPin = findViewById(R.id.edtCurrentPin);
            mEdtNewPin = findViewById(R.id.edtNewPin);
            mEdtConfirmPin = findViewById(R.id.edtConfirmPin);
            // An empty stored PIN means first-time setup, so there is no current PIN to ask for.
            if (Datastorage.GetPin(this).isEmpty()) {
                mEdtCurrentPin.setVisibility(View.GONE);
            }
            findViewById(R.id.btnSavePin).setOnClickListener(v -> savePin());
        } catch (Exception e) {
            Constants.writelog("ChangePinActivity", "onCreate:" + e.getMessage());
        }
    }

    private void savePin() {
        String storedPin = Datastorage.GetPin(this);
        // Trimmed, so " 1234 " and "1234" count as the same PIN in every check and in what gets
        // stored.
        String newPin = mEdtNewPin.getText().toString().trim();
        // With no stored PIN the hidden field is never compared, so any text in it is ignored.
        if (!storedPin.isEmpty() && !storedPin.equals(mEdtCurrentPin.getText().toString().trim())) {
            Common.showToast(this, "Please enter correct current PIN.");
        } else if (newPin.isEmpty()) {
            Common.showToast(this, "Please enter new PIN.");
        } else if (!newPin.equals(mEdtConfirmPin.getText().toString().trim())) {
            Common.showToast(this, "New PIN and confirm PIN do not match.");
        } else {
            Datastorage.SetPin(this, newPin);
            Common.showToast(this, "PIN changed successfully.");
            // The screen closes only after a successful save; every failed check keeps the user
            // here.
            onBackPressed();
        }
    }
}
