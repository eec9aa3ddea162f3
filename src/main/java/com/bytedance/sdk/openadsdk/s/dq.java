/*
 * Decides from an ad model's kr() value whether it is of type 15 or 16, checks that video and
 * screen share an orientation, and turns the model into a dq_2 through its builder. The checks d
 * and ox drive three things: the result of dq(j_2), the extra builder fields in s, and whether
 * dq(JSONObject, j_2) writes dynamic_join_type.
 */
package com.bytedance.sdk.openadsdk.s;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.r.cd;
import com.bytedance.sdk.openadsdk.core.r.j_2;
import com.bytedance.sdk.openadsdk.core.r.ji;
import com.bytedance.sdk.openadsdk.core.r.pa_2;
import com.bytedance.sdk.openadsdk.upie.dq_2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class dq {

  public static boolean dq(j_2 adModel) {
    return d(adModel) || ox(adModel);
  }

  private static String iw(j_2 adModel) {
    List<ji> images;
    // Null when the model or its image list is null, or the list is empty; otherwise dq() of the
    // first image.
    if (adModel != null && (images = adModel.oh()) != null && images.size() > 0) {
      ji fist = images.get(0);
      return fist.dq();
    }
    return null;
  }

  public static boolean p(j_2 adModel) {
    if (adModel == null) {
      return true;
    }
    int[] videoSize = pa_2.s(adModel);
    // A null model or a size array with fewer than two entries counts as a match.
    if (videoSize == null || videoSize.length < 2) {
      return true;
    }
    int videoWidth = videoSize[0];
    int videoHeight = videoSize[1];
    int screenWidth = pa_2.p(adModel);
    int screenHeight = pa_2.ox(adModel);
    // A square video or screen passes either test; a 1280x720 video on a 1080x1920 screen fails
    // both, giving false.
    boolean landscape = videoWidth >= videoHeight && screenWidth >= screenHeight;
    boolean portrait = videoWidth <= videoHeight && screenWidth <= screenHeight;
    return landscape || portrait;
  }

  public static dq_2 s(j_2 adModel) {
    int[] videoSize = pa_2.s(adModel);
    cd video = adModel.mn();
    String url = null;
    if (video != null) {
      url = video.dq();
    }
    // A null or empty URL becomes an empty string, and a missing size falls back to 1280 by 720.
    dq_2.dq builder =
        new dq_2.dq()
            .dq(TextUtils.isEmpty(url) ? "" : url)
            .dq(videoSize != null && videoSize.length >= 2 ? videoSize[0] : 1280)
            .d(videoSize != null && videoSize.length >= 2 ? videoSize[1] : 720);
    if (d(adModel)) {
      com.bykv.vk.openvk.component.video.api.ox.dq webView = pa_2.f(adModel);
      // Type 15 only: adds the first image, the web view's s() and pa_2.iw times 1000 as a long,
      // so 5 becomes 5000 with no int overflow.
      builder
          .ox(iw(adModel))
          .d(webView != null ? webView.s() : "")
          .dq(1000L * pa_2.iw(adModel));
    }
    return builder.dq();
  }

  public static void dq(JSONObject json, j_2 adModel) {
    if (json == null) {
      return;
    }
    if (dq(adModel)) {
      try {
        json.put("dynamic_join_type", adModel.kr());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  public static boolean d(j_2 adModel) {
    return adModel != null && adModel.kr() == 15;
  }

  public static boolean ox(j_2 adModel) {
    return adModel != null && adModel.kr() == 16;
  }
}
