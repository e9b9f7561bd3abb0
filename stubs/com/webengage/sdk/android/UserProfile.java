// Stand-in for the WebEngage SDK's UserProfile (not served by any registry): the profile fields
// the app sets, built with a Builder.
package com.webengage.sdk.android;

public class UserProfile {
    private final String firstName;
    private final String lastName;
    private final String phoneNumber;

    private UserProfile(Builder b) {
        firstName = b.firstName;
        lastName = b.lastName;
        phoneNumber = b.phoneNumber;
    }

    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }
    public String getPhoneNumber() { return phoneNumber; }

    /**
     * Only three fields can be set here; WebEngage's builder also takes email, gender, birth date
     * and other profile fields.
     */
    public static class Builder {
        private String firstName;
        private String lastName;
        private String phoneNumber;

        public Builder setFirstName(String value) { firstName = value; return this; }
        public Builder setLastName(String value) { lastName = value; return this; }
        public Builder setPhoneNumber(String value) { phoneNumber = value; return this; }

        public UserProfile build() {
            return new UserProfile(this);
        }
    }
}
