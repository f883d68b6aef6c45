// Stand-in for Xiaomi's ad mediation SDK (not served by any registry here): the reward a watched video grants.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
