/*
 * Lists the stored academic years of the account held in Datastorage, with the current one marked.
 * A tap records the chosen year both in the database and in the preferences, then reloads the home
 * screen. The list and the click handler share mYears, so a row position indexes its year
 * directly.
 */
package com.jalsalio.apps.rpmliveclass.activity;

import android.os.Bundle;

import com.jalsalio.apps.rpmliveclass.adapter.AccountListAdapter;
import com.jalsalio.apps.rpmliveclass.common.Common;
import com.jalsalio.apps.rpmliveclass.common.Datastorage;
import com.jalsalio.apps.rpmliveclass.constants.Constants;
import com.jalsalio.apps.rpmliveclass.database.DatabaseHandler;
import com.jalsalio.apps.rpmliveclass.model.Contact;

import java.util.List;

/**
 * The current account's stored academic years (those GetAllAcademicYear adds); a tap makes that
 * year the current one and opens a fresh HomeActivity, which reads that year.
 */
public class AcademicYearActivity extends ScreenActivity {
    private List<Contact> mYears;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            initList("Academic Year");
            db = new DatabaseHandler(this);
            // Datastorage keeps ids as strings; toInt turns an unset "" into 0, so with no current
            // account both ids are queried as 0.
            final int studentId = toInt(Datastorage.GetStudentId(this));
            final int schoolId = toInt(Datastorage.GetSchoolId(this));
            mYears = db.getAllYears(studentId, schoolId);
            String[] names = new String[mYears.size()];
            for (int i = 0; i < names.length; i++) {
                // For example, a year named "Y1" whose current flag is 1 shows as "Y1 (Current)";
                // any other flag value shows the bare name.
                names[i] = mYears.get(i).getYearName() + (mYears.get(i).getCurrent() == 1 ? " (Current)" : "");
            }
            showList(new AccountListAdapter(this, names));
            mListView.setOnItemClickListener((parent, view, position, id) -> {
                Contact year = mYears.get(position);
                // setCurrentAccount later picks the year whose getCurrent() is 1 from getAllYears,
                // so the database must be updated as well as the preference.
                db.setCurrentYear(studentId, schoolId, year.getYearId());
                Datastorage.SetCurrentYearId(this, "" + year.getYearId());
                Common.showToast(this, "Academic year " + year.getYearName() + " is set.");
                openHome();
            });
        } catch (Exception e) {
            // Any failure, such as a non-numeric stored id in toInt, is only logged and leaves the
            // list unfilled.
            Constants.writelog("AcademicYearActivity", "onCreate:" + e.getMessage());
        }
    }
}
