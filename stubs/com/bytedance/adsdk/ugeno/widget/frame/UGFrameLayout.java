// Stand-in for the Pangle / CSJ ad SDK's template views (com.bytedance.adsdk.ugeno), not served by
// any registry: the frame layout a template widget renders into.
package com.bytedance.adsdk.ugeno.widget.frame;

import android.content.Context;
import android.widget.FrameLayout;

public class UGFrameLayout extends FrameLayout {
    public UGFrameLayout(Context context) {
        super(context);
    }
}
