/*
 * Holds the image grid adapter, the selection cap and a submit-result flag so they survive
 * activity recreation; the adapter and the picker both use the same cap of 9.
 */
package com.cyvato.kbreader.ui.story;

import androidx.lifecycle.ViewModel;

import com.cyvato.kbreader.ui.adapter.GridImageSelectAdapter;
import com.cyvato.kbreader.widget.UnPeekLiveData;

public final class StoryEssayViewModel extends ViewModel {
    public final GridImageSelectAdapter adapter;
    public boolean isProcessing;
    public final int maxSelectNum;
    public final UnPeekLiveData<Boolean> submitResult;

    public StoryEssayViewModel() {
        int format = 9;
        this.maxSelectNum = format;
        this.adapter = new GridImageSelectAdapter(format);
        // Starts at false until a submit outcome is posted.
        this.submitResult = new UnPeekLiveData<>(false);
    }
}
