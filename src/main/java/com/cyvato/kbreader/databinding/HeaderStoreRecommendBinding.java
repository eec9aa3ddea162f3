/*
 * Inflates a header whose whole layout is a single BannerViewPager and keeps that banner under two
 * field names.
 */
package com.cyvato.kbreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cyvato.kbreader.R;
import com.zhpan.bannerview.BannerViewPager;

public final class HeaderStoreRecommendBinding implements ViewBinding {
  @NonNull
  public final BannerViewPager rootView;

  @NonNull
  public final BannerViewPager bannerPrimary;

  public HeaderStoreRecommendBinding(@NonNull BannerViewPager rootView,
      @NonNull BannerViewPager bannerPrimary) {
    this.rootView = rootView;
    this.bannerPrimary = bannerPrimary;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The banner is the root itself; the parent only gives the layout params.
   */
  @NonNull
  public static HeaderStoreRecommendBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    // The cast needs the layout's top element to be a BannerViewPager; any other type throws
    // ClassCastException.
    BannerViewPager root = (BannerViewPager) inflater.inflate(R.layout.header_store_recommend, parent, false);
    // rootView and bannerPrimary are the same BannerViewPager, so either field reaches the one
    // banner.
    return new HeaderStoreRecommendBinding(root, root);
  }
}
