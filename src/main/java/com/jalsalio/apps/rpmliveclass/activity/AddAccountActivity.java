package com.jalsalio.apps.rpmliveclass.activity;

/**
 * The login steps for one more number: its accounts are added to those stored, the first becomes
 * the current one, and HomeActivity opens.
 */
public class AddAccountActivity extends LoginNewActivity {
    @Override
    protected boolean isAddAccount() {
        return true;
    }
}
