/*
 * Fills the shared list screen with four fixed About rows, pairing each label with the value at
 * the same position.
 */
package com.jalsalio.apps.rpmliveclass.activity;

import android.os.Bundle;

import com.jalsalio.apps.rpmliveclass.BuildConfig;
import com.jalsalio.apps.rpmliveclass.R;
import com.jalsalio.apps.rpmliveclass.adapter.AboutListAdapter;
import com.jalsalio.apps.rpmliveclass.constants.SchoolDetails;

/**
 * The app's name and version, the school and who made the app, as label/value rows.
 */
public class AboutActivity extends ScreenActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initList("About");
        // Both arrays must keep the same length and order, since label i is shown beside value i,
        // e.g. "Version" beside BuildConfig.VERSION_NAME.
        showList(new AboutListAdapter(this,
                new String[]{"App Name", "Version", "School", "Developed By"},
                new String[]{getString(R.string.app_name), BuildConfig.VERSION_NAME, SchoolDetails.SchoolName, SchoolDetails.DevelopedbyMac}));
    }
}
