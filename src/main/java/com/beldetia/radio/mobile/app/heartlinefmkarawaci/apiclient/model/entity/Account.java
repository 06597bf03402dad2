/*
 * Holds an account as the API returns it: names, texts, a cover image, its type and an attached
 * feed. All fields are null when the answer leaves them out.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.entity;

public class Account {
    private String id;
    private String username;
    private String firstName;
    private String lastName;
    private String description;
    private String about;
    private String coverImageMedium;
    private AccountType accountType;
    private Feed feed;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Joins the two names with a space even when one is missing: "Ana" with null gives "Ana null".
     */
    public String getFullName() {
        return firstName + " " + lastName;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The link to the page that describes the account.
     */
    public String getAbout() {
        return about;
    }

    public String getCoverImageMedium() {
        return coverImageMedium;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public Feed getFeed() {
        return feed;
    }

    /**
     * Util.getShareReason matches this value to choose the account share text.
     */
    public String getContentTypeString() {
        return "account";
    }

    public static class AccountType {
        private String name;

        public String getName() {
            return name;
        }
    }
}
