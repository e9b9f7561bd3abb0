/*
 * Each request's header is chosen from the Retrofit service method that built it, so the API
 * declarations decide which token goes out, not the code making the call.
 */
package app.config.interceptor;

import java.io.IOException;
import java.lang.reflect.Method;

import app.banking.PrefsManager;
import app.network.api.AuthHeaderRequired;
import com.telnonex.network.AuthHeaders;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Invocation;

/**
 * Module object of the network bindings. interceptRequest adds the token that a Retrofit
 * method's AuthHeaderRequired annotation asks for; requests without it go out unchanged.
 */
public final class AuthHeaderInterceptor {

    public static Response interceptRequest(AuthHeaderInterceptor module, PrefsManager prefsManager, Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Retrofit tags each request it builds with an Invocation that names the service method;
        // other requests carry no such tag.
        Invocation invocation = request.tag(Invocation.class);
        Method method = invocation != null ? invocation.method() : null;
        AuthHeaderRequired required = method != null ? method.getAnnotation(AuthHeaderRequired.class) : null;
        if (required == null) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder();
        // One header kind has its own header and key; every other kind gets the HEADER_MGXO pair.
        if (required.authHeader() == AuthHeaders.TELNONEX) {
            // OkHttp's header() replaces any value the request already had under that name.
            builder.header(HeaderConstants.HEADER_TELNONEX, prefsManager.getString(HeaderConstants.PREF_TELNONEX_TOKEN, ""));
        } else {
            builder.header(HeaderConstants.HEADER_MGXO, prefsManager.getString(HeaderConstants.PREF_MGXO_TOKEN, ""));
        }
        return chain.proceed(builder.build());
    }
}
