/*
 * Stand-in for the AdSage ad SDK's banner listener (the SDK is not in this repository).
 * Only the callbacks SingActivity implements. The stand-in banner never calls them: it fetches no ads.
 */
package appfactory.cn.adplatform;

public interface AdSageListener {
    void onReceiveAd();

    void onFailedReceiveAd();

    void onReceiveFullScreenAd();

    void onFailedReceiveFullScreenAd();

    void onCloseFullAd();
}
