/*
 * Holds one request's URL, method and body, filling a form builder and a multipart builder side by
 * side. Each parameter is routed by the method current when it is added, and the first file
 * switches the body to multipart, which already holds the earlier parameters. HttpSender then
 * reads isPost, buildBody or toFullUrl to send it.
 */
package com.simple.http.core;

import android.net.Uri;
import android.text.TextUtils;

import com.simple.http.model.FileInfo;
import com.simple.http.model.UploadItem;

import java.io.File;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestParams {

    /**
     * Null until setUrl; query parameters for GET are appended to it.
     */
    private Uri.Builder uriBuilder;

    private String url = "";

    /**
     * Tags compared with equals to keep track of the method and body kind.
     */
    private final String postType = "post", getType = "get";

    private final String formType = "form", multiType = "multi";

    private final FormBody.Builder formBuilder;

    private final MultipartBody.Builder multipartBuilder;

    /**
     * Defaults to POST with a form body.
     */
    private String method = postType, bodyType = formType;

    public RequestParams() {
        formBuilder = new FormBody.Builder();
        multipartBuilder = new MultipartBody.Builder();

        // Sets the multipart body to the form-data type.
        multipartBuilder.setType(MultipartBody.FORM);
    }

    public void setUrl(String url) {

        this.url = url;
        uriBuilder = Uri.parse(url).buildUpon();
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the form body unless a file was added, in which case it returns the multipart body.
     */
    public RequestBody buildBody() {

        RequestBody requestBody = null;

        if (formType.equals(bodyType)) {

            if (formBuilder != null)
                requestBody = formBuilder.build();
        } else if (multiType.equals(bodyType)) {

            if (multipartBuilder != null)
                requestBody = multipartBuilder.build();
        }

        return requestBody;
    }

    public void usePost() {
        method = postType;
    }

    public void useGet() {
        method = getType;
    }

    public boolean isPost() {
        return postType.equals(method);
    }

    public void addParam(String name, String value) {

        // Parameters added before useGet stay in the POST builders; only later ones go to the
        // query.
        if (postType.equals(method))
            addPostParam(name, value);
        else if (getType.equals(method))
            addGetParam(name, value);
    }

    private void addPostParam(String name, String value) {

        // Each parameter goes into both builders, so after addParam("a", "1") then addFile("f",
        // file), buildBody's multipart body holds parts a and f.
        if (formBuilder != null && !TextUtils.isEmpty(name) &&
                !TextUtils.isEmpty(value))
            formBuilder.add(name, value);

        if (multipartBuilder != null && !TextUtils.isEmpty(name) &&
                !TextUtils.isEmpty(value))
            multipartBuilder.addFormDataPart(name, value);
    }

    public void addFile(String inputName, File file) {

        // Each file is sent as application/octet-stream, with its own file name as the part's
        // filename.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        multipartBuilder.addFormDataPart(inputName, file.getName(), fileBody);

        // Once multipart, the body stays multipart; nothing switches it back.
        if (!multiType.equals(bodyType))
            bodyType = multiType;
    }

    public void addItems(List<UploadItem> items) {

        if (items != null && items.size() > 0) {

            for (UploadItem item : items) {

                FileInfo fileInfo = item.getFile();
                // Each item's part name is paired with the File inside its FileInfo.
                addFile(item.getName(), fileInfo.getFile());
            }
        }
    }

    private void addGetParam(String name, String value) {

        // Appended to the query, which for a "q" of "x" adds ?q=x to the URL, and also written as
        // a multipart part.
        uriBuilder.appendQueryParameter(name, value);
        multipartBuilder.addFormDataPart(name, value);
    }

    public String toFullUrl() {
        // The URL from setUrl plus any appended query parameters.
        return uriBuilder.toString();
    }


}
