/*
 * Stand-in for com.youth.banner.listener.OnBannerListener (banner library not served here).
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
