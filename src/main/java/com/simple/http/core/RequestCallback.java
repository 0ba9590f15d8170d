/*
 * Receives OkHttp results, parses a successful JSON body into the subclass's type argument T, and
 * delivers onSuccess or onParseError on the main thread, followed by onFinish. T is read from the
 * generic superclass of the runtime class, so a subclass must name T directly, as in new
 * RequestCallback<User>() {...}. Failures call the timeout or connect hooks and onFinish on the
 * OkHttp thread.
 */
package com.simple.http.core;

import android.os.Handler;
import android.os.Looper;

import com.simple.http.util.JsonUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class RequestCallback<T> implements Callback {

    /**
     * Bound to the main looper when the callback is constructed, so it can post results there from
     * OkHttp's thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    public Class<T> dataClass;

    private Type getTypeArgument(Class<?> clazz, int index) {
        Type[] types = getTypeArguments(clazz);
        // An index out of range yields null instead of throwing.
        if (types != null && index >= 0 && types.length > index) {
            return types[index];
        } else {
            return null;
        }
    }

    private Type[] getTypeArguments(Class<?> clazz) {
        // For new RequestCallback<User>() {...} the generic superclass is RequestCallback<User>,
        // giving [User].
        return clazz != null ? ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments() : null;
    }

    @Override
    public void onFailure(Call call, IOException e) {

        // Runs on the OkHttp thread; onFinish here is not posted to the main thread, unlike the
        // response path.
        if (e instanceof SocketTimeoutException)
            onTimeout();

        if (e instanceof ConnectException)
            onConnectError();

        onFinish();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        // Reads the whole body into a string; an OkHttp body can be consumed only once.
        final String json = response.body().string();
        final Type type = getTypeArgument(getClass(), 0);

        // When T is parameterized, as List<User>, type is not a Class, so dataClass keeps its
        // earlier value and parseJson receives that.
        if (type instanceof Class)
            dataClass = (Class<T>) type;

        // An error status, such as 500, is no data even with a JSON body: it goes to onParseError.
        if (response.isSuccessful() && JsonUtils.isJson(json)) {
            final T data = parseJson(json, dataClass);

            // Already on the main thread runs the hooks directly; otherwise they are posted to it.
            if (isMainThread()) {
                onSuccess(json, data);
                onFinish();
            } else
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onSuccess(json, data);
                        onFinish();
                    }
                });

        } else {

            if (isMainThread()) {
                onParseError();
                onFinish();
            } else
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onParseError();
                        onFinish();
                    }
                });
        }

    }

    /**
     * Declares its own T, which hides the class's T; subclasses can override it to parse
     * differently.
     */
    protected <T> T parseJson(String json, Class<T> cls) {
        return JsonUtils.fromJson(json, cls);
    }

    private boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public void onFinish() {
    }

    public abstract void onSuccess(String response, T data);

    public void onTimeout() {

    }

    public void onConnectError() {

    }

    public void onParseError() {
    }
}
