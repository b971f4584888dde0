package app.network;

import app.state.AppState;

import j.e0;
import j.h0;
import j.i0;
import j.x;
import j.y;
import j.z;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CookieInterceptor {
    // Rebuilds the outgoing request with the session cookie header and passes it down the chain
    public static i0 intercept(z.a chain) throws IOException {
        e0 request = chain.request();
        new LinkedHashMap<>();
        y url = request.b;
        String method = request.c;
        h0 body = request.e_4;
        LinkedHashMap tags;
        if (request.f.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            Map requestTags = request.f;
            tags = new LinkedHashMap<>(requestTags);
        }
        x.a headers = request.d.f();
        String cookie = AppState.lastMessage;
        headers.a("Cookie", cookie);
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        x builtHeaders = headers.c();
        Map immutableTags = j.m0.c_2.F(tags);
        return chain.a(new e0(url, method, builtHeaders, body, immutableTags));
    }
}
