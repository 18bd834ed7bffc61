/*
 * Hosts the game screen and, in onCreate, registers with the WdManager singleton three reward
 * slots (params 1 to 3), six interstitial slots (params 4 to 9) and one banner. Unity then asks
 * for ads through UShowReward and UShowInterstitialAd, and each reward listener reports events
 * back through sendUnityCallBack. Reward requests pass through a confirmation dialog guarded by
 * isShowing, a flag that the dialog and the reward listener share. For params 4 and 6 to 9,
 * per-slot counters let only every second interstitial call reach the SDK.
 */
package com.selvotra.wd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.tendcloud.wd.UWD;
import com.tendcloud.wd.WdManager;
import com.tendcloud.wd.listener.WRewardListener;
import com.tendcloud.wd.util.WdLog;

public class MyActivity extends UWD {
    /**
     * Set to this in onCreate and used as the Context for dialogs, toasts and reward
     * initialisation; it is null until onCreate runs.
     */
    private Activity mActivity;
    private final static String TAG = MyActivity.class.getSimpleName();
    /**
     * Set when the reward prompt opens. It is cleared when the prompt's dismiss button is pressed,
     * when the prompt is cancelled, or when the reward listener reports close, failure or a
     * message. While it is set, further UShowReward calls are ignored.
     */
    private boolean isShowing = false;

    /**
     * The counters for params 4 and 6 to 9 switch between 0 and 1 in UShowInterstitialAd, and they
     * are only read or written inside the runnable posted to the UI thread.
     */
    private int canshow4 = 0;
    private int canshow5 = 0;
    private int canshow6 = 0;
    private int canshow7 = 0;
    private int canshow8 = 0;
    private int canshow9 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Each reward slot passes an ad id, an open id, the param that the listener echoes back to
        // Unity, and a limit of 4. The overridden UInitReward below does the work.
        UInitReward(this, "6052", "500", 1, 4);
        UInitReward(this, "6053", "501", 2, 4);
        UInitReward(this, "6054", "502", 3, 4);

        UInitInterstitialAd(this, "6055", "", 4, -1);
        UInitInterstitialAd(this, "6056", "", 5, -1);
        UInitInterstitialAd(this, "6057", "", 6, -1);
        UInitInterstitialAd(this, "6058", "", 7, -1);
        UInitInterstitialAd(this, "6059", "", 8, -1);
        UInitInterstitialAd(this, "6060", "", 9, -1);

        UInitBanner(this, "6061", "", 1, -1);

        // The Handler is created on the main thread here, so the banner is shown on that thread
        // six seconds (6 * 1000 ms) after creation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UShowBanner();
            }
        }, 6 * 1000);
    }

    @Override
    public void UShowReward(final int param) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A request that arrives while the prompt or an ad is active is dropped, not
                // queued, so that call's param is lost.
                if (!isShowing) {
                    isShowing = true;
                    //弹出确认对话框，用户确认后显示激励视频广告
                    new AlertDialog.Builder(mActivity).setTitle("获取道具")
                            .setMessage("观看广告将获得免费道具")
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Of the two buttons, only this one clears the flag. The other
                                    // leaves it set until the ad listener clears it.
                                    isShowing = false;
                                    dialogInterface.dismiss();
                                }
                            }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The dialog is closed before showReward is called, so the ad opens
                            // with no prompt on screen.
                            dialogInterface.dismiss();
                            WdManager.$().showReward(param);
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            // Back press or a touch outside the dialog goes through neither
                            // button. Without this, the flag would stay set and every later
                            // UShowReward would be ignored.
                            isShowing = false;
                        }
                    }).show();
                }
            }
        });
    }

    @Override
    public void UInitReward(Activity activity, String adId, String openId, final int param, int limit) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The listener uses mActivity, not the activity argument. onAdReady and onAdClose
                // report the captured param, while onAdShow and onAdClick report the SDK's type
                // instead.
                WdManager.$().initReward(mActivity, adId, openId, param, limit, new WRewardListener() {
                    //激励视频广告准备就绪
                    @Override
                    public void onAdReady() {
                        sendUnityCallBack("onAdReady", param + "");
                    }

                    @Override
                    public void onAdClose() {
                        isShowing = false;
                        sendUnityCallBack("onAdClose", param + "");
                    }

                    @Override
                    public void onAdShow(int type) {
                        sendUnityCallBack("onAdShow", type + "");
                    }

                    @Override
                    public void onAdFailed(String s) {
                        isShowing = false;
                        sendUnityCallBack("onAdFailed", s);
                    }

                    @Override
                    public void onAdClick(boolean success, int type) {
                        sendUnityCallBack("onAdClick", type + "");
                    }

                    @Override
                    public void onShowMsg(boolean success, int type, String msg) {
                        isShowing = false;
                        // The null check protects the String switch, which would throw
                        // NullPointerException on null. Codes other than "1", "2" and "3" show no
                        // toast but are still forwarded.
                        if (msg != null) {
                            switch (msg) {
                                case "1":// 1 广告奖励
                                    Toast.makeText(mActivity, "观看完广告可获得奖励", Toast.LENGTH_LONG).show();
                                    break;
                                case "2":// 2 广告未准备好，等会再试；
                                    Toast.makeText(mActivity, "奖励未准备好", Toast.LENGTH_LONG).show();
                                    break;
                                case "3":// 3 今天的奖励次数已到达上限，明天再来吧！
                                    Toast.makeText(mActivity, "奖励次数已达上限，明天再来吧！", Toast.LENGTH_LONG).show();
                                    break;
                            }
                        }
                        // Type and message are joined by an underscore: type 2 with msg "3" sends
                        // "2_3", and a null msg is concatenated as "null", giving "2_null".
                        sendUnityCallBack("onShowMsg", type + "_" + msg);
                    }
                });
            }
        });
    }

    @Override
    public void UShowInterstitialAd(final int param) {
        WdLog.loge("UShowInterstitialAd");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Param 5, and any value without a case, reaches the show call on every request.
                // For the listed params, calls alternate. With canshow4 at 0, the first call sets
                // it to 1 and returns. The second finds 1, resets it to 0 and shows, so calls 2,
                // 4, 6 and so on reach the SDK.
                switch (param) {
                    case 4:
                        //每调用两次才显示一次广告，第一次只计数
                        if (canshow4 < 1) {
                            canshow4++;
                            return;
                        } else {
                            canshow4 = 0;
                        }
                        break;
                    case 6:
                        //延时逻辑同上
                        if (canshow6 < 1) {
                            canshow6++;
                            return;
                        } else {
                            canshow6 = 0;
                        }
                        break;
                    case 7:
                        //延时逻辑同上
                        if (canshow7 < 1) {
                            canshow7++;
                            return;
                        } else {
                            canshow7 = 0;
                        }
                        break;
                    case 8:
                        //延时逻辑同上
                        if (canshow8 < 1) {
                            canshow8++;
                            return;
                        } else {
                            canshow8 = 0;
                        }
                        break;
                    case 9:
                        //延时逻辑同上
                        if (canshow9 < 1) {
                            canshow9++;
                            return;
                        } else {
                            canshow9 = 0;
                        }
                        break;
                }
                WdManager.$().showInterstitialAd(param);
            }
        });
    }

    /**
     * 在UI线程中弹出退出游戏的确认框。
     */
    public void Quit() {
        // runOnUiThread runs UQuitGame at once when already on the UI thread, and queues it
        // otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UQuitGame(mActivity);
            }
        });
    }
}
