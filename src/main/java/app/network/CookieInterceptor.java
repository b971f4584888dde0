/*
 * OkHttp interceptor whose only state is AppState.sessionCookie: it reads the value for every
 * outgoing request and can reset it from the response. This way it and SapRemoteClient.login()
 * share one session.
 */
package app.network;

import app.state.AppState;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public final class CookieInterceptor implements Interceptor {
    // Rebuilds the outgoing request with the session cookie header and passes it down the chain
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String cookie = AppState.sessionCookie;
        Response response = chain.proceed(request.newBuilder().addHeader("Cookie", cookie).build());
        // A session that the server no longer knows (expired) is dropped, so the next login() signs in anew
        if (response.code() == 401) AppState.sessionCookie = "";
        return response;
    }
}
