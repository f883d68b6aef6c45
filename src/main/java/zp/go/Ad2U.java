/*
 * Reads ad settings from the manifest meta-data, starts the Xiaomi mediation SDK and drives
 * banner, full-screen interstitial and reward video ads from static fields. init must run first,
 * with an Activity as the context: it fills the id, layout and timing fields, creates the shared
 * interstitial loader and, one second later, calls addBanner, which calls addScreen to schedule
 * interstitials. Interstitial loads go through createInterstitialAD and FullScreenLoadListener,
 * which shows each ad as soon as it loads; closing it starts the delayed chain in the helper
 * classes. Reward video and exit interstitial requests are limited by flags that a 60-second timer
 * sets back to true.
 */
package zp.go;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.io.InputStream;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Ad2U {

    /**
     * Assigned from createInterstitialAD, which returns adInterstitial as it is at call time: the
     * ad from an earlier successful load, or null before any load has finished.
     */
    static MMFullScreenInterstitialAd interstitialAd;
    /**
     * Set by FullScreenLoadListener on each successful load.
     */
    static MMFullScreenInterstitialAd adInterstitial;
    public static MMRewardVideoAd rewardVideoAd;
    private static Object appid;
    private static Object bannerAdId;
    static Object videoAdId;
    private static Object screenAdId;
    /**
     * Fourth '-' field of dir; addScreen returns when it is zero or less, and popWidow returns
     * when it is zero.
     */
    private static int isShowList ;
    /**
     * Third '-' field of dir; addScreen waits 5000 * time ms before the first interstitial.
     */
    private static int time ;
    /**
     * Text before the '-' in the "scale" meta-data, parsed as a float in loadBannerAd.
     */
    private static Object scaleX;
    private static Object scaleY;
    static FrameLayout bannerContainer;

    static MMBannerAd adBanner;
    public static MMAdRewardVideo mAdRewardVideo;
    public static boolean isFirstShow = false;
    private static boolean isLandscape=false; 
	static String dir;
	static Context context;
	static Timer timer;
	static Timer timer2;
	static boolean isTop=true;
	static boolean replyFresh=false;
	/**
	 * Cleared by addVideo and set back to true by the timer thread every 60000 ms.
	 */
	public static boolean isVideoShowTime = true;
	/**
	 * Makes sure addTimerSchedule creates only one timer.
	 */
	static boolean isFirstVideo=true;
	public static boolean isVideoShowTime2 = true;
	static boolean isFirstVideo2=true;
	public static boolean isShowAd2=true;
	public static boolean isShowAd=true;
	static int isShowFull;



	/**
	 * The context is cast to Activity here and later, so it must be an Activity; if the package
	 * lookup fails, packageInfo stays null and the meta-data reads below throw.
	 */
	public static void init(Context _context) {

		// 获取AndroidManifest的配置数据
		PackageManager packageManager = _context.getPackageManager();
		PackageInfo packageInfo = null;
		context = _context;
		try {
			packageInfo = packageManager.getPackageInfo(_context.getPackageName(),
					PackageManager.GET_META_DATA | PackageManager.GET_CONFIGURATIONS);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The first character of the "miid" value is dropped, e.g. "X123" becomes "123".
		appid = packageInfo.applicationInfo.metaData.get("miid").toString().substring(1);

		// Holds the banner id and the interstitial id separated by '@', e.g. "b1@s1" gives
		// bannerAdId "b1" and screenAdId "s1"; a value without '@' throws at the screenAdId split.
		String adIds=packageInfo.applicationInfo.metaData.get("ids").toString();

		packageInfo.applicationInfo.metaData.get("floatmi").toString();

		videoAdId= packageInfo.applicationInfo.metaData.get("").toString().substring(1);
		bannerAdId=adIds.split("@")[0];
		screenAdId=adIds.split("@")[1];


		Object _dir = packageInfo.applicationInfo.metaData.get("dir");

		Object _scale = packageInfo.applicationInfo.metaData.get("scale");

		// dir has four '-' fields: banner vertical place, horizontal place, delay multiplier and
		// list flag; e.g. "1-2-3-1" puts the banner bottom right, sets time to 3 (first
		// interstitial after 15000 ms) and isShowList to 1.
		dir=_dir.toString();
		time=Integer.parseInt(dir.split("-")[2]);
		isShowList=Integer.parseInt(dir.split("-")[3]);
		Activity activity = (Activity) context;

		// For example a scale of "0.8-0.9" gives scaleX "0.8" and scaleY "0.9".
		scaleX=_scale.toString().split("-")[0];
		scaleY=_scale.toString().split("-")[1];

		Object appName =packageInfo.applicationInfo.metaData.get("appName");

		initSDK(_context,appid.toString(),appName.toString());
		// Orientation is read only once here, and every later interstitial load uses this
		// isLandscape value.
		Configuration mConfiguration = activity.getResources().getConfiguration(); //获取设置的配置信息
		int ori = mConfiguration.orientation; //获取屏幕方向
		if (ori == Configuration.ORIENTATION_LANDSCAPE) {
			isLandscape=true;
		} else {
			isLandscape=false;
		}
		// The single shared loader used by createInterstitialAD is created here, so interstitial
		// loads need init to have run.
		mAdFullScreenInterstitial = new MMAdFullScreenInterstitial(activity.getApplication(), screenAdId.toString());
		mAdFullScreenInterstitial.onCreate();
		// The banner is added on the main looper 1000 ms after init.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Handler handler=new Handler(_context.getMainLooper());
				handler.postDelayed(new Runnable() {
					@Override
					public void run(){
						addBanner(appid.toString(),bannerAdId.toString());
					}
				},1000);

			}
		});



	}

	/**
	 * Calls AdNet.isAdScreenNeedClose, then starts the SDK with the application context; success
	 * is only logged and failure is ignored, so later ad loads do not wait on the result.
	 */
	public static void initSDK(Context context, String appId,String appName) {
		String TAG="SdkInit";
		AdNet.isAdScreenNeedClose();
		MiMoNewSdk.init(context.getApplicationContext(), appId,appName,
				new MIMOAdSdkConfig.Builder()
						.setDebug(false)
						.setStaging(false)
						.build(),
				new IMediationConfigInitListener() {
					@Override
					public void onSuccess() {
						MLog.d(TAG, "mediation config init success");
					}

					@Override
					public void onFailed(int code) {
					}
				});
	}

	/**
	 * Places the container from the first two dir fields, starts the banner load into it, adds it
	 * to the activity and then schedules interstitials through addScreen.
	 */
	public static void addBanner(String appId,String _bannerAdId) {

		Activity activity = (Activity) context;

		Point outSize = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(outSize);

		bannerContainer = new FrameLayout(context);
		LinearLayout line = new LinearLayout(activity);

		ViewGroup.LayoutParams _linLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
		);

		line.setLayoutParams(_linLayoutParams);


		FrameLayout.LayoutParams _layoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
		);
		String up="0",down="0";
		// If dir lacks a second field, the split throws and up is reset to "0" while down stays
		// "0", which gives a top-left banner.
		try{
			up=dir.split("-")[0];
			down=dir.split("-")[1];

		}catch (Exception e){
			up="0";
		}
		// up "1" gives BOTTOM, anything else TOP; down "1" adds CENTER_HORIZONTAL and "2" adds
		// RIGHT, e.g. "1-1" gives BOTTOM|CENTER_HORIZONTAL.
		_layoutParams.gravity= Gravity.TOP;
		if (up.equals("0")){
			isTop=true;
		}

		if (up.equals("1")){
			_layoutParams.gravity= Gravity.BOTTOM;
			isTop=false;
		}

		if (down.equals("1")){
			_layoutParams.gravity = _layoutParams.gravity | Gravity.CENTER_HORIZONTAL;
		}
		else if(down.equals("2")){
			_layoutParams.gravity = _layoutParams.gravity | Gravity.RIGHT;
		}
		try {
			InputStream is = activity.getAssets().open("a.png");
			Bitmap mBitmap = BitmapFactory.decodeStream(is);
			is.close();
			Drawable drawable = new BitmapDrawable(mBitmap);
			drawable.setAlpha(20);

		} catch (Exception e) {

		}

		// A failure while creating or loading the banner is only printed, and the empty container
		// is still added below.
		try{

			MMAdBanner mAdBanner = new MMAdBanner(context, _bannerAdId);
			mAdBanner.onCreate();
			//渲染广告
			loadBannerAd(mAdBanner,bannerContainer);
			bannerContainer.requestLayout();
		}catch (Exception e){
			e.printStackTrace();
		}


		activity.addContentView(bannerContainer , _layoutParams);
		addScreen(appId,screenAdId.toString());
	}


	/**
	 * Applies the configured scale, clears the container and requests a banner that the SDK
	 * renders into it through setBannerContainer.
	 */
	public static void loadBannerAd(MMAdBanner mAdBanner, final ViewGroup mContainer) {

		mContainer.setScaleX(Float.parseFloat(scaleX.toString()));
		mContainer.setScaleY(Float.parseFloat(scaleY.toString()));
		mContainer.requestLayout();
		//广告请求入参
		mContainer.removeAllViews();
		MMAdConfig adConfig = new MMAdConfig();
		adConfig.supportDeeplink = true;
		adConfig.imageWidth = 640;
		adConfig.imageHeight = 320;
		adConfig.viewWidth = 600;
		adConfig.viewHeight = 90;
		adConfig.setBannerContainer(mContainer);
		adConfig.setBannerActivity((Activity) context);


		mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
			@Override
			public void onBannerAdLoaded(List<MMBannerAd> adList) { // 返回监听，成功返回广告集合
				// When the list is null or empty, adBanner keeps its earlier value, which is null
				// before the first load.
				if (adList != null && adList.size() > 0) {
					adBanner = adList.get(0);
				}
				adBanner.show(new MMBannerAd.AdBannerActionListener() {
					@Override
					public void onAdShow() {
						// Marks in AdExt that a banner has been shown.
						AdExt.isAdReady=true;
					}

					@Override
					public void onAdClicked() {

					}

					@Override
					public void onAdDismissed() {
						// A Handler built with no looper uses the current thread's looper; 50000
						// ms after a dismiss, a fresh MMAdBanner reloads into the same container.
						Handler handler=new Handler();
						handler.postDelayed(new Runnable() {
							@Override
							public void run(){
								MMAdBanner mAdBanner = new MMAdBanner(context, bannerAdId.toString());
								mAdBanner.onCreate();
								loadBannerAd(mAdBanner,bannerContainer);

							}
						},50000);
					}

					@Override
					public void onAdRenderFail(int errorCode, String errorMsg) {

					}
				});


			}

			// Errors are not retried, so after a failed load the only path to a new banner is a
			// later dismiss.
			@Override
			public void onBannerAdLoadError(MMAdError adError) { // 返回监听，失败返回信息
				// 请求失败，可根据adError信息自行处理逻辑

			}
		});
    }

    /**
     * The first call creates timer2, which sets isVideoShowTime2 true every 60000 ms, starting
     * 60000 ms later; later calls do nothing.
     */
    public static void addTimerSchedule2(){
		if(isFirstVideo2){
			isFirstVideo2 =false;
			timer2=new Timer();
			timer2.schedule(new TimerTask() {
				@Override
				public void run() {
					Handler mainHandler = new Handler(context.getMainLooper());
					mainHandler.post(new Runnable() {
						@Override
						public void run() {

						}
					});
					// The flag is written from the timer's background thread, not the main thread.
					isVideoShowTime2 =true;
				}
			}, 60000, 60000);
		}

    }
	/**
	 * Same scheme as addTimerSchedule2, for isVideoShowTime.
	 */
	public static void addTimerSchedule(){
		if(isFirstVideo){
			isFirstVideo=false;
			timer=new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					Handler mainHandler = new Handler(context.getMainLooper());
					mainHandler.post(new Runnable() {
						@Override
						public void run() {

						}
					});
					isVideoShowTime=true;
				}
			}, 60000, 60000);
		}

	}

	/**
	 * Lets callers on any thread run addVideo on the main looper.
	 */
	public static void addVideoSafe() {
		Handler mainHandler = new Handler(context.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				addVideo();
			}
		});
	}


	/**
	 * Example: a first call at t=0 loads a video and starts the timer, a call at t=30 s is refused
	 * with a toast and isShowAd=false, and the flag is true again at t=60 s.
	 */
	public static void addVideo() {
		if(!isVideoShowTime){
			isShowAd=false;
			Toast toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
			toast.show();
			return;
		}
		isVideoShowTime=false;

		Activity activity = (Activity) context;
		// A new reward loader is created on each allowed call.
		mAdRewardVideo = new MMAdRewardVideo(activity, videoAdId.toString());
		mAdRewardVideo.onCreate();

		MMAdConfig adConfig = new MMAdConfig();
		adConfig.supportDeeplink = true;
		adConfig.imageWidth = 1080;
		adConfig.imageHeight = 1920;
		adConfig.viewWidth = 1080;
		adConfig.viewHeight = 1920;
		adConfig.rewardName = "";
		adConfig.userId = "test1234";
		adConfig.setRewardVideoActivity(activity);

		mAdRewardVideo.load(adConfig, new RewardLoadListener(activity));

		addTimerSchedule();

	}

    public static void showBannerLayout(FrameLayout.LayoutParams params){

    }

	/**
	 * Same rate limit as addVideo, using isVideoShowTime2; interstitialAd receives the ad from the
	 * previous load, not the one requested here.
	 */
	public static void addScreeenExit(Context _context) {
		Activity activity = (Activity) _context;

		if(isVideoShowTime2){
			isVideoShowTime2=false;
			interstitialAd=createInterstitialAD(activity,screenAdId.toString());
			addTimerSchedule2();
		}else{
			isShowAd2=false;
		}


	}

    static MMAdFullScreenInterstitial mAdFullScreenInterstitial;

    /**
     * The load is asynchronous and FullScreenLoadListener shows the ad, so the returned value is
     * adInterstitial before this load ends; exceptions are printed and the field is still
     * returned.
     */
    public static MMFullScreenInterstitialAd createInterstitialAD(Activity activity, String screenId) {
        try {
            MMAdConfig adConfig = new MMAdConfig();

            adConfig.supportDeeplink = true;
            adConfig.imageWidth = 1080;
            adConfig.imageHeight = 1920;
            adConfig.viewWidth = 1080;
            adConfig.viewHeight = 1920;
            adConfig.interstitialOrientation = isLandscape? MMAdConfig.Orientation.ORIENTATION_HORIZONTAL: MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            adConfig.setInsertActivity(activity);

            mAdFullScreenInterstitial.load(adConfig, new FullScreenLoadListener(activity, screenId));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
		return adInterstitial;

	}
	static AlertDialog dialog;

	/**
	 * Schedules up to three loads on the main looper, at 5000 * time ms and then 100000 ms and
	 * 200000 ms after that; e.g. time 3 gives 15 s, 115 s and 215 s. Each load is skipped if
	 * AdNet.isClose is true at that moment, but the chain goes on.
	 */
	public static void addScreen(String appId, final String screenId) {

		final Activity activity = (Activity) context;
		if (isShowList <=0){
			return;
		}
		if(time<=0) return;
		int time1 = 5000*time;
		// The thread only posts to the main looper and then ends; the load itself runs on the main
		// thread.
		new Thread() {
			@Override
			public void run() {
				Handler handler=new Handler(activity.getMainLooper());
				handler.postDelayed(new Runnable() {
					@Override
					public void run(){
						if(!AdNet.isClose) {
							interstitialAd=createInterstitialAD(activity,screenId);
						}
						new Thread() {
							@Override
							public void run() {
								Handler handler=new Handler(activity.getMainLooper());
								handler.postDelayed(new Runnable() {
									@Override
									public void run(){
										if(!AdNet.isClose) {
											interstitialAd=createInterstitialAD(activity,screenId);
										}
										new Thread() {
											@Override
											public void run() {
												Handler handler=new Handler(activity.getMainLooper());
												handler.postDelayed(new Runnable() {
													@Override
													public void run(){
														if(!AdNet.isClose) {
															interstitialAd=createInterstitialAD(activity,screenId);
														}
													}
												},100000);
											}
										}.start();

									}
								},100000);
							}
						}.start();

					}
				},time1);

			}
		}.start();
	}

	static Object name;
	static String objName;
	static TimerTask task2;
	static TimerTask task;
	static boolean isLoad=false;
	static int nums = 3000;
	static boolean isStart=false;
	/**
	 * Every 4000 ms, starting at once, the timer posts a run delayed by 3000 ms that adds 4000 to
	 * nums and calls popWidow.
	 */
	public static void startCheck() {
		final Activity activity = (Activity) context;
		Timer mTimer = new Timer();
		mTimer.schedule((new TimerTask() {
			public void run() {
				Handler handler=new Handler(activity.getMainLooper());
				handler.postDelayed(new Runnable() {
					@Override
					public void run(){
						// nums starts at 3000, so after n runs it is 3000 + 4000n; with one
						// startCheck call, it hits 143000 on the 35th run, about 139 s after the
						// start, and goes past it after that.
						nums+=4000;
						popWidow();
					}
				},3000);
			}
		}), 0L, 4000L);
	}
	public static void popWidow() {
		if (isShowList == 0) {
			return;
		}
		// The dialog is built only when nums equals 143000 exactly and cannot be cancelled with
		// back or an outside touch.
		if(nums==143000){
			Activity activity = (Activity) context;
			dialog = new AlertDialog.Builder(activity)
					.setTitle("")
					.setMessage("")//设置内容
					.setNegativeButton("\ufffd\ufffd\ufffd\ufffd", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							dialog.dismiss();
						}
					})
					.setPositiveButton("\ufffd\ufffd", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
						}

					}).setCancelable(false).show();
		}
	}

}
