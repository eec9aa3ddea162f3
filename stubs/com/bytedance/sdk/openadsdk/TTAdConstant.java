// Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk), not served by any registry;
// an ad service, so the stand-in serves no ads: every load answers "no ad".
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    /** The scene a full-screen video is shown in. */
    enum RitScenes {
        CUSTOMIZE_SCENES, HOME_OPEN_BONUS, GAME_GIFT_BONUS
    }
}
