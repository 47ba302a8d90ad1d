// Stand-in for the Bigo ad SDK.
package sg.bigo.ads.api;

/**
 * What a load asks for. Fields left unset stay null.
 */
public class AdRequest {

    private String slotId;
    private String size;
    private Boolean mute;
    private String appName;
    private Integer appLogo;
    private String mediationInfo;

    @Override
    public String toString() {
        return "slot " + slotId + ", size " + size + ", mute " + mute + ", app name " + appName
                + ", app logo " + appLogo + ", mediation " + mediationInfo;
    }

    public static class Builder {

        private final AdRequest request = new AdRequest();

        public Builder withSlotId(String slotId) {
            request.slotId = slotId;
            return this;
        }

        public Builder withSize(int width, int height) {
            request.size = width + "x" + height;
            return this;
        }

        public Builder withMute(boolean mute) {
            request.mute = mute;
            return this;
        }

        public Builder withAppName(String appName) {
            request.appName = appName;
            return this;
        }

        public Builder withAppLogo(int appLogo) {
            request.appLogo = appLogo;
            return this;
        }

        public Builder withMediationInfo(String mediationInfo) {
            request.mediationInfo = mediationInfo;
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
