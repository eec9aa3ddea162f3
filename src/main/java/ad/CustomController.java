package ad;

import com.bytedance.sdk.openadsdk.TTCustomController;

/** What the ad SDK may read about the device: the SDK's defaults, which the privacy dialog names. */
public final class CustomController extends TTCustomController {
}
