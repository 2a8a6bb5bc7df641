/*
 * Application subclass that publishes itself through a static field, sets up the app's libraries
 * at startup, and offers helpers that build directory paths and create the folders when needed.
 * MultiDex is installed in attachBaseContext, which Android runs before onCreate. The remaining
 * setup happens in onCreate. The static context is only set in onCreate, so getContext and the
 * static getAlbumDir are usable only after that point. The instance path helpers combine a public
 * or app-specific storage directory with the app name or a fixed folder.
 */
package photograph.picture.edit;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;
import com.zero.magicshow.common.utils.MagicParams;

import java.io.File;

import org.litepal.LitePal;

import photograph.picture.edit.ad.AdConfig;
import photograph.picture.edit.util.FileUtils;
import photograph.picture.edit.util.RxHttpManager;

public class App extends Application {

    /**
     * Holds the running Application instance; it stays null until onCreate assigns it.
     */
    private static App context;


    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the library setup, so any code reached from there that calls
        // App.getContext() sees this instance instead of null.
        context = this;
        XXPermissions.setScopedStorage(true);
        initLitePal();
        initSwipeBackKit();
        RxHttpManager.init(this);
        // MagicParams gets the application as its static context.
        MagicParams.context = this;
        // The Umeng id comes from AdConfig and the channel from a string resource; only preInit is
        // called here.
        UMConfigure.preInit(this, AdConfig.UmengId, getString(R.string.channel));
    }

    private void initLitePal() {
        LitePal.initialize(this);
    }

    private void initSwipeBackKit() {
        QMUISwipeBackActivityManager.init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext, so the base context MultiDex needs is already
        // attached.
        MultiDex.install(this);
    }




    /**
     * 获取专辑文件路径
     */
    public static String getAlbumDir() {
        // Example: <filesDir>/album/, with a trailing slash. The result of mkdirs is ignored, so
        // the path is returned even if creation fails.
        String albumDir = getContext().getFilesDir() + "/album/";
        File dir = new File(albumDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return albumDir;
    }


    public String getImgPath() {
        String ALBUM_PATH;
        // Example: <Pictures>/<app_name>. The value FileUtils.createFolder returns is only printed
        // to standard output.
        ALBUM_PATH = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(ALBUM_PATH));
        return ALBUM_PATH;
    }

    public String getVideoPath() {
        String ALBUM_PATH = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(ALBUM_PATH));
        return ALBUM_PATH;
    }

    public String getDownloadPath() {
        String ALBUM_PATH = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(ALBUM_PATH));
        return ALBUM_PATH;
    }

    //0 图片  1 视频
    public String getSystemScreenshotPath(int type) {
        String ALBUM_PATH = "";
        // Only type 1 selects DCIM/Screenshots. Type 0 and any other value fall through to
        // Pictures/Screenshots.
        if (type == 1)
            ALBUM_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Screenshots";
        else
            ALBUM_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Screenshots";
        System.out.println("getSystemScreenshotPath: " + ALBUM_PATH);
        FileUtils.createFolder(ALBUM_PATH);
        return ALBUM_PATH;
    }

    public String getAudioPath() {
        return getExternalFilesDir("ringtones").getPath()+"/";
    }
}
