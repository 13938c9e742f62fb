/*
 * Ad listener for UFOActivity. Closing the ad finishes the activity, and a successful load fills
 * the ad card's views and registers the card.
 */
package com.leo.iswipe.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.leo.imageloader.core.ImageSize;
import com.leo.iswipe.R;
import com.leo.iswipe.ad.AdCampaign;
import com.leo.iswipe.ad.AdEventListener;
import com.leo.iswipe.util.DensityUtils;
import com.leo.iswipe.util.Logger;

final class UFOAdLoadListener implements AdEventListener {
    final UFOActivity activity;

    UFOAdLoadListener(UFOActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        activity.finish();
    }

    @Override
    public final void onAdLoaded(int i, AdCampaign adCampaign) {
        // Only code 0 with a non-null campaign counts as a load. Any other result leaves adLoaded
        // unchanged; UFOCountdownTimer reads adLoaded to decide between the theme and the no-data
        // screen.
        if (i == 0 && adCampaign != null) {
            activity.adLoaded = true;
            Logger.logError("poha", "ad loaded!");
            // The icon is requested at 48x48 dp and the background at 302x158 dp, each converted
            // to pixels with DensityUtils.dpToPx before loading.
            activity.loadImage(adCampaign.getIconUrl(), new ImageSize(DensityUtils.dpToPx(activity, 48.0f), DensityUtils.dpToPx(activity, 48.0f)), (ImageView) activity.adView.findViewById(R.id.iv_ufo_ad_icon));
            activity.loadImage(adCampaign.getBackgroundUrl(), new ImageSize(DensityUtils.dpToPx(activity, 302.0f), DensityUtils.dpToPx(activity, 158.0f)), (ImageView) activity.adView.findViewById(R.id.iv_appbg_ufo));
            ((TextView) activity.adView.findViewById(R.id.tv_appname_ufo)).setText(adCampaign.getTitle());
            ((TextView) activity.adView.findViewById(R.id.tv_appdesc_ufo)).setText(adCampaign.getDescription());
            ((TextView) activity.adView.findViewById(R.id.btn_ufo_dialog_install)).setText(adCampaign.getButtonText());
            // The card is registered only after its images are requested and its texts are set.
            activity.adHelper.registerAdView("<AD_UNIT_ID_1>", activity.adView);
        }
    }
}
