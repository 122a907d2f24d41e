package com.jalsalio.apps.rpmliveclass.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsalio.apps.rpmliveclass.BaseActivity;
import com.jalsalio.apps.rpmliveclass.R;
import com.jalsalio.apps.rpmliveclass.common.Common;
import com.jalsalio.apps.rpmliveclass.common.Datastorage;
import com.jalsalio.apps.rpmliveclass.constants.Constants;
import com.jalsalio.apps.rpmliveclass.constants.SchoolDetails;
import com.jalsalio.apps.rpmliveclass.model.Contact;

import java.util.List;

/**
 * What the small screens opened from the drawer and the menu share: the title with the Up arrow,
 * Back that just finishes, and the list layout (activity_list_screen) with its empty text.
 */
public class ScreenActivity extends BaseActivity {
    protected Common mCommon;
    protected ListView mListView;

    protected void initScreen(int layoutId, String title) {
        setContentView(layoutId);
        mCommon = new Common(this);
        Constants.setActionbar(getSupportActionBar(), this, this, title, "", "1");
    }

    protected void initList(String title) {
        initScreen(R.layout.activity_list_screen, title);
        mListView = findViewById(R.id.list);
        ((TextView) findViewById(R.id.nodatatxt)).setText(SchoolDetails.MsgNoDataAvailable);
    }

    /**
     * Shows the rows, or the empty text when there are none.
     */
    protected void showList(ListAdapter adapter) {
        mListView.setAdapter(adapter);
        findViewById(R.id.nodatatxt).setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The account rows as "Name (Class)".
     */
    protected static String[] accountNames(List<Contact> contacts) {
        String[] names = new String[contacts.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = contacts.get(i).getName() + " (" + contacts.get(i).getClassName() + ")";
        }
        return names;
    }

    /**
     * Makes the account current; the year chosen for it before (the one marked current) stays its year.
     */
    protected void setCurrentAccount(Contact account) {
        Datastorage.SetCurrentAccount(this, account);
        for (Contact year : db.getAllYears(account.getStudentId(), account.getSchoolId())) {
            if (year.getCurrent() == 1) {
                Datastorage.SetCurrentYearId(this, "" + year.getYearId());
            }
        }
    }

    /**
     * A blank or missing number counts as 0.
     */
    protected static int toInt(String value) {
        return value == null || value.trim().isEmpty() ? 0 : Integer.parseInt(value.trim());
    }

    /**
     * Opens a fresh HomeActivity, which reads the current account again, and closes this screen.
     */
    protected void openHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        onClickAnimation();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        hideKeyboard(this);
        finish();
        onBackClickAnimation();
    }
}
