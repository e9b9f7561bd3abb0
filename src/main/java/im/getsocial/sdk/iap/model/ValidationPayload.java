/*
 * An immutable bundle of purchase data, its signature, a source label and two flags. It is made
 * directly or through a mutable Builder whose setters copy the arrays passed in.
 */
package im.getsocial.sdk.iap.model;

public final class ValidationPayload {

    public final byte[] data;
    public final byte[] signature;
    public final String source;
    public final boolean verified;
    public final boolean testMode;

    /**
     * A null signature becomes an empty array and a null source becomes an empty string. Data is
     * stored as given, so it can be null when the builder's data setter was never called.
     */
    public ValidationPayload(byte[] data, byte[] signature, String source, boolean testMode, boolean verified) {
        this.data = data;
        this.signature = null == signature ? new byte[0] : signature;
        this.source = null == source ? "" : source;
        this.testMode = testMode;
        this.verified = verified;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        public byte[] data;
        public byte[] signature;
        public String source;
        public boolean testMode;
        public boolean verified;

        public final Builder data(byte[] data) {
            // Cloning means later edits to the caller's array do not reach the payload. A null
            // argument makes clone throw a NullPointerException.
            this.data = data.clone();
            return this;
        }

        public final Builder signature(byte[] signature) {
            this.signature = null == signature ? null : signature.clone();
            return this;
        }

        public final Builder source(String source) {
            this.source = source;
            return this;
        }

        public final Builder verified(boolean verified) {
            this.verified = verified;
            return this;
        }

        public final Builder testMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        /**
         * The constructor takes testMode before verified, and the arguments here follow that
         * order.
         */
        public final ValidationPayload build() {
            return new ValidationPayload(data, signature, source, testMode, verified);
        }
    }
}
