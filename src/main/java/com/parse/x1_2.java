/*
 * Bridges the HttpRequest and HttpResponse types onto OkHttp. g turns a request into an OkHttp
 * Request with i, runs it synchronously on the client field d, and converts the reply with j. The
 * client is built once in the constructor from timeoutMs in milliseconds and shared by every call.
 * The inner b_2 wraps an HttpBody as an OkHttp RequestBody and passes length, content type and
 * writing through to it.
 */
package com.parse;

import android.net.SSLSessionCache;

import http.HttpBody;
import http.HttpRequest;
import http.HttpResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;

class x1_2
        extends i1_2<Request, Response> {
    private OkHttpClient d;

    private static class b_2 extends RequestBody {
        private HttpBody a;

        public b_2(HttpBody content) {
            super();
            this.a = content;
        }

        @Override
        public long contentLength() throws IOException {
            return a.getContentLength();
        }

        @Override
        public MediaType contentType() {
            // A missing content type becomes a null MediaType instead of being parsed.
            if (a.getContentType() == null)
                return null;
            return MediaType.d(a.getContentType());
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            a.writeTo(sink.c0());
        }
    }

    public x1_2(int timeoutMs, SSLSessionCache mSessionCache) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.d(timeoutMs, TimeUnit.MILLISECONDS);
        builder.k(timeoutMs, TimeUnit.MILLISECONDS);
        builder.g(false);

        d = builder.b();
    }

    @Override
    HttpResponse g(
            HttpRequest request) throws IOException {
        Request okHttpRequest = i(request);
        Response response = d.newCall(okHttpRequest).execute();
        return j(response);
    }

    Request i(HttpRequest request) throws IOException {
        Request.Builder requestBuilder = new Request.Builder();

        HttpRequest.Method method = request.getMethod();
        // GET and DELETE are set here, while POST and PUT get their body in the second switch
        // below; any other method throws IllegalStateException before the URL is set.
        switch (method) {
            case GET:
                requestBuilder.e();
                break;
            case DELETE:
                requestBuilder.c();
                break;
            case POST:
            case PUT:
                break;
            default:
                throw new IllegalStateException("Unsupported http method " + method.toString());
        }

        requestBuilder.m(request.getUrl());

        Headers.Builder headersBuilder = new Headers.Builder();

        // Headers come from a map, so each name is added once.
        for (Map.Entry<String, String> entry : request.getAllHeaders().entrySet()) {
            headersBuilder.a(entry.getKey(), entry.getValue());
        }
        requestBuilder.headers(headersBuilder.e());

        HttpBody body = request.getBody();
        b_2 requestBody =
                body instanceof i0_2 ? new b_2(body) : null;

        switch (method) {
            case POST:
                requestBuilder.j(requestBody);
                break;
            case PUT:
                requestBuilder.k(requestBody);
                break;
        }

        return requestBuilder.b();
    }

    HttpResponse j(
            Response response) throws IOException {
        // The status, body stream, size and reason phrase are copied first, and the long content
        // length is narrowed to int.
        HttpResponse.Builder builder = new HttpResponse.Builder()
                .setStatusCode(response.d())
                .setContent(response.a().byteStream())
                .setTotalSize((int) response.a().contentLength())
                .setReasonPhrase(response.q());

        // Insert headers
        Map<String, String> headers = new HashMap<>();
        // Each header name becomes one HashMap key holding the single value returned for it.
        for (String name : response.m().f()) {
            headers.put(name, response.j(name));
        }

        builder.setHeaders(headers);

        // Stays null when the response has no body or the body reports no type.
        String contentType = null;
        ResponseBody body = response.a();
        if (body != null && body.contentType() != null) {
            contentType = body.contentType().toString();
        }
        builder.setContentType(contentType);

        return builder.build();
    }
}
