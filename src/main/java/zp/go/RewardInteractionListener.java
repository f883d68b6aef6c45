/*
 * Handles reward video events, and only onAdReward acts. It passes GameUnity.methodName and
 * GameUnity.msgContent to the Unity object named by GameUnity.objName, then shows a long toast in
 * the listener's activity. A closed, skipped or failed video sends nothing.
 */
package zp.go;

import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import zp.GameUnity;

class RewardInteractionListener implements MMRewardVideoAd.RewardVideoAdInteractionListener {
  final RewardLoadListener loadListener;

  RewardInteractionListener(RewardLoadListener loadListener) {
    this.loadListener = loadListener;
  }

  public void onAdShown(MMRewardVideoAd adModel) {
  }

  public void onAdVideoComplete(MMRewardVideoAd adModel) {
  }

  public void onAdClicked(MMRewardVideoAd adModel) {
  }

  public void onAdVideoSkipped(MMRewardVideoAd adModel) {

  }

  public void onAdClosed(MMRewardVideoAd adModel) {
  }

  public void onAdError(MMRewardVideoAd adModel, MMAdError adError) {
  }

  /**
   * The Unity message is skipped when objName is null, but the toast is still shown.
   */
  public void onAdReward(MMRewardVideoAd adModel, MMAdReward reward) {
    if(GameUnity.objName!=null){
      UnityPlayer.UnitySendMessage(GameUnity.objName,GameUnity.methodName,GameUnity.msgContent);
    }
    Toast toast = Toast.makeText(loadListener.activity, "", Toast.LENGTH_LONG);
    toast.show();
  }
}
