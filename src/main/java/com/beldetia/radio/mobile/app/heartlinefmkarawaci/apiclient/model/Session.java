package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model;

/**
 * The answer to a sign-in: the token and whose session it is.
 */
public class Session {
    private String token;
    private String appUserId;
    private String accountId;

    public String getToken() {
        return token;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public String getAccountId() {
        return accountId;
    }
}
