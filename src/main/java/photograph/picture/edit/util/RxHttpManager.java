/*
 * init builds one OkHttpClient with a 10 MiB (10485760-byte) response cache in the "http"
 * directory of the app cache folder, plus 15-second connect and read timeouts; calling it again
 * replaces the client.
 */
package photograph.picture.edit.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Holds the app's shared HTTP client.
 */
public class RxHttpManager {
    private static OkHttpClient client;

    public static void init(Application application) {
        client = new OkHttpClient.Builder()
                .cache(new Cache(new File(application.getCacheDir(), "http"), 10 * 1024 * 1024))
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }
}
