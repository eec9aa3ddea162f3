package com.cyvato.kbreader.ui.user.rebind;

import androidx.lifecycle.ViewModel;

import com.cyvato.kbreader.widget.UnPeekLiveData;

import kotlin.Result;

/**
 * Results of binding and checking a code, each a Result; false: a new observer gets no old value.
 */
public final class RebindPhoneViewModel extends ViewModel {
    public final UnPeekLiveData<Result<Boolean>> sendCodeResult;
    public final UnPeekLiveData<Result<Boolean>> verifyCodeResult;

    public RebindPhoneViewModel() {
        Boolean bool = Boolean.FALSE;
        this.sendCodeResult = new UnPeekLiveData<>(bool);
        this.verifyCodeResult = new UnPeekLiveData<>(bool);
    }
}
