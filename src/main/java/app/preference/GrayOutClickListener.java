/*
 * Handles a click on the second tab in the user preference header: it grays the second icon with
 * the given filter, clears the filter on the first icon, and loads the second preference group
 * into the view model's adapter. The adapter and preference list belong to the view model and are
 * shared with the activity. isFirstTab records which group the adapter now shows.
 */
package app.preference;

import android.graphics.ColorMatrixColorFilter;
import android.view.View;

import app.model2.UserPreference;

import kotlin.collections.CollectionsKt;

import com.cyvato.kbreader.databinding.HeaderUserPreferenceBinding;
import com.cyvato.kbreader.ui.adapter.UserPreferenceAdapter;
import com.cyvato.kbreader.ui.user.preference.PreferenceActivity;
import com.cyvato.kbreader.ui.user.preference.PreferenceViewModel;

import java.util.List;

public final class GrayOutClickListener implements View.OnClickListener {
    public final HeaderUserPreferenceBinding binding;
    public final ColorMatrixColorFilter grayFilter;
    public final PreferenceActivity activity;

    public GrayOutClickListener(HeaderUserPreferenceBinding headerUserPreferenceBinding, ColorMatrixColorFilter colorMatrixColorFilter, PreferenceActivity preferenceActivity) {
        this.binding = headerUserPreferenceBinding;
        this.grayFilter = colorMatrixColorFilter;
        this.activity = preferenceActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HeaderUserPreferenceBinding binding = this.binding;
        ColorMatrixColorFilter grayFilter = this.grayFilter;
        PreferenceActivity activity = this.activity;
        binding.secondIcon.setColorFilter(grayFilter);
        binding.firstIcon.setColorFilter(null);
        PreferenceViewModel viewModel = activity.getViewModel();
        List<UserPreference> list = viewModel.preferences;
        // While preferences have not loaded yet, only the icons change; the adapter and isFirstTab
        // stay as they were.
        if (list != null) {
            UserPreferenceAdapter userPreferenceAdapter = viewModel.adapter;
            // Show the second preference group
            UserPreference userPreference = (UserPreference) CollectionsKt.getOrNull(list, 1);
            userPreferenceAdapter.setList(userPreference != null ? userPreference.list : null);
            userPreferenceAdapter.isFirstTab = false;
        }
    }
}
