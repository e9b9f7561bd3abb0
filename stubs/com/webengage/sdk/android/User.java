// Stand-in for the WebEngage SDK's User (not served by any registry): holds the logged-in id and
// the last profile set, so a test can read them.
package com.webengage.sdk.android;

public class User {
    private String userId;
    private UserProfile profile;

    public void login(String id) {
        userId = id;
    }

    public void logout() {
        userId = null;
        profile = null;
    }

    public void setUserProfile(UserProfile userProfile) {
        profile = userProfile;
    }

    public String getUserId() {
        return userId;
    }

    public UserProfile getUserProfile() {
        return profile;
    }
}
