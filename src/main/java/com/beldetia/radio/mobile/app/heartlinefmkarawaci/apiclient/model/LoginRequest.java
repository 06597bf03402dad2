/*
 * Holds the sign-in name and password; there are no getters, so only serialization reads them.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model;

public class LoginRequest {
    private final String username;
    private final String password;

    public LoginRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
