/*
 * Shows a MoPub rewarded ad for one placement. The ad unit id comes from the manager's
 * rewardPlacements map; a missing or empty id only logs an error. Otherwise it sets the showing
 * and playing flags, records rewardStartedAt, shows the loading layout, shows the ad and resets
 * the placement's rewardReadyState entry to 0.
 */
package ad.manager.tasks;

import com.calratec.sdk.utils.LogUtil;
import com.facebook.m.t.s.a;
import com.mopub.mobileads.MoPubRewardedAds;

import java.util.Map;

/**
 * 激励广告展示任务
 */
public class RewardedAdShower implements Runnable {
    public final a adManager;
    // 广告加载位置
    public final String placement;

    public RewardedAdShower(a manager, String str) {
        this.adManager = manager;
        this.placement = str;
    }

    @Override
    public void run() {
        try {
            String adUnitId = this.adManager.rewardPlacements.get(this.placement);
            if (adUnitId == null || adUnitId.isEmpty()) {
                LogUtil.logError("wrong placement " + this.placement);
                return;
            }
            // 更新状态标记并记录展示时刻
            a.setRewardShowing(this.adManager, true);
            a.setRewardPlaying(this.adManager, true);
            this.adManager.rewardStartedAt = System.currentTimeMillis();
            a.showLoadingLayout(this.adManager);
            MoPubRewardedAds.showRewardedAd(adUnitId);
            Map<String, Integer> readyState = this.adManager.rewardReadyState;
            if (readyState != null) {
                readyState.put(this.placement, 0);
            }
        } catch (Exception e) {
            // Any exception is printed and not rethrown, so run never throws to whatever executes
            // it.
            e.printStackTrace();
        }
    }
}
