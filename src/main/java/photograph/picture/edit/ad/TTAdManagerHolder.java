/*
 * Starts the ad SDK once per process and stores the user's personalized-ad choice in shared
 * preferences. init calls doInit, which runs TTAdSdk.init with a config from buildConfig only on
 * the first call; any later call just reports success to the callback. buildConfig and
 * updateNotice both encode the stored flag through getData. updateNotice saves the flag before it
 * sends it to the SDK, so a config built later reads the same value. sInit is set right after
 * TTAdSdk.init is called, without waiting for its callback.
 */
package photograph.picture.edit.ad;

import static android.content.Context.MODE_PRIVATE;

import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.json.JSONArray;
import org.json.JSONObject;

import photograph.picture.edit.App;

/**
 * 穿山甲广告
 */
public class TTAdManagerHolder {

    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(TTAdSdk.InitCallback initCallback) {
        doInit(initCallback);
    }

    private static void doInit(TTAdSdk.InitCallback initCallback) {
        if (!sInit) {
            TTAdSdk.init(App.getContext(), buildConfig(), initCallback);
            sInit = true;
        } else {
            if (initCallback != null) {
                initCallback.success();
            }
        }
    }

    private static TTAdConfig buildConfig() {
        // When AdConfig.vacation is 2 the config leaves out directDownloadNetworkType(); otherwise
        // that call is added. Both branches set the same app id, data and view options.
        if (AdConfig.vacation == 2) {
            return new TTAdConfig.Builder()
                    .appId(AdConfig.getAdAppId())
                    .data(getData(getNoticeState()))
                    .useTextureView(true)//使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                    .debug(false)
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .supportMultiProcess(false) //是否支持多进程
                    .build();
        } else {
            return new TTAdConfig.Builder()
                    .appId(AdConfig.getAdAppId())
                    .directDownloadNetworkType()
                    .data(getData(getNoticeState()))
                    .useTextureView(true)//使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .debug(false)
                    .supportMultiProcess(false) //是否支持多进程
                    .build();
        }
    }

    //开关“个性化广告推荐”
    public static void updateNotice(boolean isNotice) {
        SharedPreferences sp = App.getContext().getSharedPreferences("ADNotice", MODE_PRIVATE);
        sp.edit().putBoolean("isOpen", isNotice).apply();
        // Only the data field is sent, so the SDK gets the new personalized-ad value without a
        // full re-init.
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .data(getData(isNotice))
                .build());
    }

    //获取状态
    public static boolean getNoticeState() {
        SharedPreferences sp = App.getContext().getSharedPreferences("ADNotice", MODE_PRIVATE);
        // Defaults to true, so personalized ads stay on until updateNotice(false) has been stored.
        return sp.getBoolean("isOpen", true);
    }

    private static String getData(boolean isNotice) {
        try {
            JSONArray dataArray = new JSONArray();

            JSONObject object1 = new JSONObject();
            object1.put("name", "personal_ads_type");
            // For example, true gives [{"name":"personal_ads_type","value":"1"}] and false gives
            // the same entry with "0".
            object1.put("value", isNotice ? "1" : "0");
            dataArray.put(object1);

            return dataArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when building the JSON throws; the SDK then gets an empty data string.
        return "";
    }

}
