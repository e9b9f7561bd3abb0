// Stand-in for an OkHttp interceptor of an outside library that the code names only by its
// mangled name e.p.a.a (library not identified, so not served): passes each request on unchanged.
package e.p.a;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class a implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
