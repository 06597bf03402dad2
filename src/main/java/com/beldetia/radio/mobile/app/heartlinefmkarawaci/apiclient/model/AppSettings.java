/*
 * Holds the app settings parsed from the API: a set of feature flags and the URLs for the tutor
 * page, stream and membership page. AuthenticationUtils reads the flags through SettingUtil, and
 * ActivityWebViewPayment opens the membership URL.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model;

/**
 * The settings the API gives this app: which features are on, and the URLs they use.
 */
public class AppSettings {
    /**
     * The initializer makes every flag false when the answer has no features object.
     */
    private Features features = new Features();
    private String tutorUrl;
    /**
     * Null when the answer leaves it out.
     */
    private String streamUrl;
    private String membershipUrl;

    public Features getFeatures() {
        return features;
    }

    public String getTutorUrl() {
        return tutorUrl;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getMembershipUrl() {
        return membershipUrl;
    }

    /**
     * Each flag is false unless the settings answer sets it true.
     */
    public static class Features {
        private boolean showWorkspaceDrawer;
        private boolean showNotificationDrawer;
        private boolean paymentEnable;
        private boolean preferenceEnable;
        private boolean referralEnable;
        private boolean enableTheme;
        private boolean enableTutorMenu;
        private boolean showSwitchAccount;

        public boolean isShowWorkspaceDrawer() {
            return showWorkspaceDrawer;
        }

        public boolean isShowNotificationDrawer() {
            return showNotificationDrawer;
        }

        public boolean isPaymentEnable() {
            return paymentEnable;
        }

        public boolean isPreferenceEnable() {
            return preferenceEnable;
        }

        public boolean isReferralEnable() {
            return referralEnable;
        }

        public boolean isEnableTheme() {
            return enableTheme;
        }

        public boolean isEnableTutorMenu() {
            return enableTutorMenu;
        }

        public boolean isShowSwitchAccount() {
            return showSwitchAccount;
        }
    }
}
