/*
 * Holds a flag for whether sign-in is in progress; as a ViewModel, it survives configuration
 * changes of its owner.
 */
package com.ralsalio.codesolution.viewmodel;

import androidx.lifecycle.ViewModel;

public class MainViewModel extends ViewModel {
   private boolean mIsSigningIn = false;

    public boolean isSigningIn() {
        return mIsSigningIn;
    }

    public void setSigningIn(boolean mIsSigningIn) {
        this.mIsSigningIn = mIsSigningIn;
    }
}
