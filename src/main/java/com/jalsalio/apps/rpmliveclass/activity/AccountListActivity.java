/*
 * Shows every stored account as "Name (Class)". A tap makes that account current and restarts the
 * home screen. mContacts is the same list the adapter was built from, so a tapped position indexes
 * the matching Contact.
 */
package com.jalsalio.apps.rpmliveclass.activity;

import android.os.Bundle;

import com.jalsalio.apps.rpmliveclass.adapter.AccountListAdapter;
import com.jalsalio.apps.rpmliveclass.constants.Constants;
import com.jalsalio.apps.rpmliveclass.database.DatabaseHandler;
import com.jalsalio.apps.rpmliveclass.model.Contact;

import java.util.List;

/**
 * The stored accounts; a tap makes that account the current one and opens HomeActivity again.
 */
public class AccountListActivity extends ScreenActivity {
    private List<Contact> mContacts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            initList("Set Default Account");
            db = new DatabaseHandler(this);
            mContacts = db.getAllContacts();
            showList(new AccountListAdapter(this, accountNames(mContacts)));
            mListView.setOnItemClickListener((parent, view, position, id) -> {
                // setCurrentAccount also restores the year marked current for this account, so
                // openHome must run after it.
                setCurrentAccount(mContacts.get(position));
                openHome();
            });
        } catch (Exception e) {
            Constants.writelog("AccountListActivity", "onCreate:" + e.getMessage());
        }
    }
}
