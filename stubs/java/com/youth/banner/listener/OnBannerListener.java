// Stand-in for Banner 1.4 (com.youth.banner): a click on the banner's page at the given position.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
