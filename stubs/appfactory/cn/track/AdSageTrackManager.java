/*
 * Stand-in for the AdSage ad SDK's usage tracker (the SDK is not in this repository).
 * It sends nothing: there is no network.
 */
package appfactory.cn.track;

import android.content.Context;

public class AdSageTrackManager {

    private static final AdSageTrackManager INSTANCE = new AdSageTrackManager();

    public static AdSageTrackManager getInstance(Context context) {
        return INSTANCE;
    }

    public void pushSystemBeginTrack(String publishId) {
    }

    public void pushSystemEndTrack(String publishId) {
    }
}
