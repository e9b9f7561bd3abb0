// Stand-in for the error of the GetSocial server's "Hades" RPC client (not served by any registry): the server's
// error code (an ErrorCode value) and message.
package im.getsocial.sdk.internal.api.hades;

public class HadesException extends Exception {
    public final int code;

    public HadesException(int code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        return "HadesException{code=" + code + ", message=" + getMessage() + "}";
    }
}
