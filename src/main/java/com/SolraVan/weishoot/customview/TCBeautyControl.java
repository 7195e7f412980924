package com.SolraVan.weishoot.customview;

import com.tencent.rtmp.TXLivePusher;

/**
 * 推流美颜：面板上的改动直接设置到 TXLivePusher
 */
public class TCBeautyControl extends TCBeautyDialogFragment {
    private TXLivePusher mLivePusher;

    public TCBeautyControl() {
    }

    public TCBeautyControl(TXLivePusher livePusher) {
        this.mLivePusher = livePusher;
    }

    @Override
    protected void onParamsChanged(BeautyParams params) {
        if (mLivePusher == null) {
            return;
        }
        mLivePusher.setBeautyFilter(params.mBeautyStyle, params.mBeautyProgress, params.mWhiteProgress, params.mRuddyProgress);
        mLivePusher.setFaceSlimLevel(params.mFaceLiftProgress);
        mLivePusher.setEyeScaleLevel(params.mBigEyeProgress);
    }
}
