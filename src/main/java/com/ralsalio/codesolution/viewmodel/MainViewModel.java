package com.ralsalio.codesolution.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Holds the signing-in flag so it survives activity recreation on configuration changes.
 */
public class MainViewModel extends ViewModel {
   private boolean mIsSigningIg = false;

    public boolean ismIsSigningIg() {
        return mIsSigningIg;
    }

    public void setmIsSigningIg(boolean mIsSigningIg) {
        this.mIsSigningIg = mIsSigningIg;
    }
}
