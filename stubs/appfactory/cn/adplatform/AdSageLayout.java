/*
 * Stand-in for the AdSage ad SDK's banner view (the SDK is not in this repository).
 * A plain grey strip the height of a banner; no network, no ads.
 */
package appfactory.cn.adplatform;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdSageLayout extends View {

    public AdSageLayout(Context context, String publishId) {
        super(context);
        setBackgroundColor(Color.GRAY);
        setMinimumHeight(50);
    }

    public void setAdListener(AdSageListener listener) {
    }

    public void destroy() {
    }
}
