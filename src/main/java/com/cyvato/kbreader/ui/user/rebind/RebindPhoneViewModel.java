package com.cyvato.kbreader.ui.user.rebind;

import androidx.lifecycle.ViewModel;

import com.cyvato.kbreader.widget.UnPeekLiveData;

import n8.j_2;

/**
 * Results of sending and checking a code, each wrapped in j_2 and starting from false.
 */
public final class RebindPhoneViewModel extends ViewModel {
    public final UnPeekLiveData<j_2<Boolean>> sendCodeResult;
    public final UnPeekLiveData<j_2<Boolean>> verifyCodeResult;

    public RebindPhoneViewModel() {
        Boolean bool = Boolean.FALSE;
        this.sendCodeResult = new UnPeekLiveData<>(bool);
        this.verifyCodeResult = new UnPeekLiveData<>(bool);
    }
}
