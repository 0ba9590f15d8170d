/*
 * Sends a RequestParams over OkHttp, as POST with the built body or as GET with the query URL, and
 * hands the result to a RequestCallback through enqueue, so it arrives off the calling thread.
 */
package com.simple.http.core;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpSender {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile HttpSender instance;

    public HttpSender() {

    }

    public static HttpSender getInstance() {

        if (instance == null) {

            synchronized (HttpSender.class) {

                // The second check under the lock stops two threads that both saw null from
                // creating two instances.
                if (instance == null)
                    instance = new HttpSender();
            }
        }

        return instance;
    }

    public final void send(RequestParams params, RequestCallback callback) {

        // Null params sends nothing, and the callback is never called.
        if (params != null) {

            if (params.isPost()) postRequest(params, callback);
            else getRequest(params, callback);
        }

        return;
    }

    private final void postRequest(RequestParams params, RequestCallback callback) {

        // A fresh client per request, with a 10 second connect and 20 second read timeout.
        OkHttpClient httpClient = new OkHttpClient.Builder().
                connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();

        // An empty URL sends nothing and the callback is never called.
        if (!TextUtils.isEmpty(params.getUrl())) {

            Request request = new Request.Builder().url(params.getUrl()).
                    post(params.buildBody()).build();

            httpClient.newCall(request).enqueue(callback);
        }

        return;
    }

    private final void getRequest(RequestParams params, RequestCallback callback) {

        OkHttpClient httpClient = new OkHttpClient.Builder().
                connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();

        // GET uses the URL with query parameters appended; no body is sent.
        if (!TextUtils.isEmpty(params.toFullUrl())) {

            Request request = new Request.Builder().url(params.toFullUrl()).get().build();
            httpClient.newCall(request).enqueue(callback);
        }

        return;
    }


}
