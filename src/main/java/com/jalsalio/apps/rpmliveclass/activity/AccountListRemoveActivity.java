/*
 * Lists the stored accounts and removes one after a confirmation dialog, deleting both its account
 * row and its year rows. The next step depends on what is left. With no accounts, the app is reset
 * as on logout and sent to login. If the removed account was current, the first remaining account
 * becomes current and home reopens. Otherwise the list is just rebuilt. mContacts is reloaded with
 * each rebuild, so dialog positions stay in step with the rows.
 */
package com.jalsalio.apps.rpmliveclass.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jalsalio.apps.rpmliveclass.R;
import com.jalsalio.apps.rpmliveclass.adapter.AccountRemoveListAdapter;
import com.jalsalio.apps.rpmliveclass.common.Common;
import com.jalsalio.apps.rpmliveclass.common.Datastorage;
import com.jalsalio.apps.rpmliveclass.constants.Constants;
import com.jalsalio.apps.rpmliveclass.database.DatabaseHandler;
import com.jalsalio.apps.rpmliveclass.model.Contact;

import java.util.List;

/**
 * The stored accounts; a confirmed tap removes that account. Removing the last one logs out, and
 * removing the current one makes the first remaining account current.
 */
public class AccountListRemoveActivity extends ScreenActivity {
    private List<Contact> mContacts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            initList("Remove Account");
            db = new DatabaseHandler(this);
            loadAccounts();
            // The dialog text and the Remove action both index mContacts with the tapped position.
            mListView.setOnItemClickListener((parent, view, position, id) ->
                    new MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                            .setTitle("Remove Account")
                            .setMessage("Do you want to remove " + accountNames(mContacts)[position] + "?")
                            .setPositiveButton("Remove", (dialog, which) -> removeAccount(mContacts.get(position)))
                            .setNeutralButton("Cancel", null)
                            .show());
        } catch (Exception e) {
            Constants.writelog("AccountListRemoveActivity", "onCreate:" + e.getMessage());
        }
    }

    /**
     * Reads the accounts fresh and rebuilds the adapter from them; the two must happen together or
     * taps would index a stale list.
     */
    private void loadAccounts() {
        mContacts = db.getAllContacts();
        showList(new AccountRemoveListAdapter(this, accountNames(mContacts)));
    }

    private void removeAccount(Contact contact) {
        try {
            // Checked before the deletes by comparing both ids as strings with the stored current
            // account; e.g. student 12 at school 3 counts as current only if the preferences hold
            // "12" and "3".
            boolean wasCurrent = String.valueOf(contact.getStudentId()).equals(Datastorage.GetStudentId(this))
                    && String.valueOf(contact.getSchoolId()).equals(Datastorage.GetSchoolId(this));
            db.deleteContact(contact.getStudentId(), contact.getSchoolId());
            db.DeleteStudentYear(contact.getStudentId(), contact.getSchoolId());
            Common.showToast(this, "Account removed.");
            // The count is taken after the deletes, so removing the only account lands in this
            // branch.
            if (db.getContactsCount() == 0) {
                // As logout: database and both preference stores cleared, login in a new task.
                db.ClearAllRecords("0");
                Common.ClearSharedPreferences(this);
                Datastorage.ClearSharedPreferences(this);
                Intent intent = new Intent(this, LoginNewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("IsFromHome", "IsFromHome");
                startActivity(intent);
                finish();
                onClickAnimation();
            } else if (wasCurrent) {
                // The count was just above zero, so get(0) has an account to return.
                setCurrentAccount(db.getAllContacts().get(0));
                openHome();
            } else {
                // Removing an account that is not current leaves the current one untouched and
                // only refreshes the rows.
                loadAccounts();
            }
        } catch (Exception e) {
            Constants.writelog("AccountListRemoveActivity", "removeAccount:" + e.getMessage());
        }
    }
}
