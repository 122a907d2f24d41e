/*
 * Fetches the profile of the current account, using the student and school ids from Datastorage,
 * and shows each returned item as a label/value row. A reply that is not "1", or that has no list,
 * becomes an empty list so the no-data text shows.
 */
package com.jalsalio.apps.rpmliveclass.activity;

import android.os.Bundle;

import com.jalsalio.apps.rpmliveclass.BuildConfig;
import com.jalsalio.apps.rpmliveclass.adapter.AboutListAdapter;
import com.jalsalio.apps.rpmliveclass.common.Datastorage;
import com.jalsalio.apps.rpmliveclass.constants.Constants;
import com.jalsalio.apps.rpmliveclass.constants.SchoolDetails;
import com.jalsalio.apps.rpmliveclass.model.ParentsProfileListModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The current account's student profile (showparentprofile_json) as label/value rows.
 */
public class ProfileActivity extends ScreenActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the request, so mListView exists when the callback calls showList.
        initList("Profile");
        // Unset ids go out as empty strings; the request is sent anyway.
        callRetrofitServicesGetIP().GetParentsProfile(Datastorage.GetStudentId(this), Datastorage.GetSchoolId(this),
                "" + BuildConfig.VERSION_CODE, "4").enqueue(new Callback<ParentsProfileListModel>() {
            @Override
            public void onResponse(Call<ParentsProfileListModel> call, Response<ParentsProfileListModel> response) {
                try {
                    ParentsProfileListModel profile = response.body();
                    // A null body, a response other than "1" or a null list all fall back to an
                    // empty list, which showList turns into the no-data text.
                    List<ParentsProfileListModel.ProfileItem> items = profile != null && "1".equals(profile.getResponse())
                            && profile.getProfileList() != null ? profile.getProfileList() : new ArrayList<>();
                    // Two parallel arrays of equal length, so label i always pairs with value i.
                    String[] labels = new String[items.size()];
                    String[] values = new String[items.size()];
                    for (int i = 0; i < items.size(); i++) {
                        labels[i] = items.get(i).getLabel();
                        values[i] = items.get(i).getValue();
                    }
                    showList(new AboutListAdapter(ProfileActivity.this, labels, values));
                } catch (Exception e) {
                    Constants.writelog("ProfileActivity", "onResponse:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ParentsProfileListModel> call, Throwable t) {
                Constants.writelog("ProfileActivity", "onFailure:" + t.getMessage());
                // A failed call shows the no-internet notice and leaves the list unset.
                Constants.NotifyNoInternet(ProfileActivity.this);
            }
        });
    }
}
