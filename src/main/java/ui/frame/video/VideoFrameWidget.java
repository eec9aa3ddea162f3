/*
 * Abstract frame-layout widget that lets the base class parse each attribute and then registers
 * five video playback event names, with their data, as events. refresh only defers to the base
 * class.
 */
package ui.frame.video;

import android.content.Context;

import com.bytedance.adsdk.ugeno.widget.frame.UGFrameLayout;

import zenvivex.UGBaseView;

public abstract class VideoFrameWidget extends UGBaseView<UGFrameLayout> {

    public VideoFrameWidget(Context context) {
        super(context);
    }


    @Override
    public void refresh() {
        super.refresh();
    }


    @Override
    public void parseAttribute(String eventType, String eventData) {
        super.parseAttribute(eventType, eventData);
        // Any other attribute name gets only the base handling.
        switch (eventType) {
            case "onVideoProgress":
            case "onVideoFinish":
            case "onVideoPlay":
            case "onVideoResume":
            case "onVideoPause":
                registerEvent(eventType, eventData);
                break;
            default:
        }
    }
}
