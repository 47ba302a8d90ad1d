// Stand-in for the Bigo ad SDK.
package sg.bigo.ads.api;

public class RewardVideoAd {
}
