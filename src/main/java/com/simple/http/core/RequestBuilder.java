/*
 * Collects a URL and form parameters fluently, then in execute copies them into a new
 * RequestParams and passes it to the shared HttpSender.
 */
package com.simple.http.core;

import android.text.TextUtils;

import com.simple.http.model.UploadItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("all")
public class RequestBuilder {

    /**
     * Defaults to POST.
     */
    private boolean post = true;

    private Map<String, String> params = new HashMap<>();

    private Map<String, File> files = new HashMap<>();

    private List<UploadItem> items = new ArrayList<>();

    private String url = "";

    public RequestBuilder() {

    }

    public static RequestBuilder create() {
        return new RequestBuilder();
    }

    public RequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder addParam(String name, String value) {

        // Empty names or values are dropped, and repeating a name overwrites its earlier value.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value))
            params.put(name, value);

        return this;
    }

    /**
     * Each call fills and sends a RequestParams of its own. The method must be set before params
     * are copied, because RequestParams routes each param by the method current at that moment.
     */
    public void execute(RequestCallback callback) {

        RequestParams requestParams = new RequestParams();

        // An empty url leaves RequestParams' URL unset.
        if (!TextUtils.isEmpty(url))
            requestParams.setUrl(url);

        if (post)
            requestParams.usePost();
        else requestParams.useGet();

        if (params.keySet().size() > 0) {

            Set<String> keys = params.keySet();

            // HashMap iteration order is unspecified, so parameters may reach the request in a
            // different order than they were added.
            for (String key : keys) requestParams.addParam(key, params.get(key));
        }

        if (files.keySet().size() > 0) {

            Set<String> keys = files.keySet();

            for (String key : keys) {

                requestParams.addFile(key, files.get(key));
            }
        }

        if (items != null && items.size() > 0)
            requestParams.addItems(items);

        HttpSender.getInstance().send(requestParams, callback);
    }


}
