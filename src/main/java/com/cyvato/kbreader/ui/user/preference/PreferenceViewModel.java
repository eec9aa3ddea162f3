/*
 * Holds the preference screen's grid adapter and two LiveData fields that PreferenceActivity
 * observes; all of them outlive activity recreation. Construction starts a PreferenceInitializer
 * on the IO dispatcher in viewModelScope, which is cancelled when the view model is cleared.
 */
package com.cyvato.kbreader.ui.user.preference;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.cyvato.kbreader.ui.adapter.UserPreferenceAdapter;
import com.cyvato.kbreader.widget.UnPeekLiveData;

import app.model2.UserPreference;
import app.preference.PreferenceInitializer;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.List;


public final class PreferenceViewModel extends ViewModel {
    public final UnPeekLiveData<Boolean> savedEvent = new UnPeekLiveData<>(false);
    public final MutableLiveData<Boolean> loadState = new MutableLiveData<>();
    public final UserPreferenceAdapter adapter = new UserPreferenceAdapter();
    public List<UserPreference> preferences;

    public PreferenceViewModel() {
        // The activity's swipe refresh launches the same initializer again, so loading can run
        // more than once.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new PreferenceInitializer(this, null));
    }
}
