/*
 * Loads images into ImageViews through Glide, using the application instance as context so
 * requests follow the app lifecycle rather than any screen's. load centre-crops with a placeholder
 * and a cross-fade, loadNoHolder only centre-crops, and clearCache empties only Glide's memory
 * cache.
 */
package com.cyvidex.usm.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.cyvidex.usm.R;
import com.cyvidex.usm.app.App;

public class GlideUtil {

    @SuppressLint("CheckResult")
    public static<T> void load(T model, ImageView imageView){
        RequestOptions options=new RequestOptions();
        options.centerCrop();
        options.skipMemoryCache(false);
        options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        options.placeholder(R.drawable.sic_o2o_default_pic);
        Glide.with(App.instance).load(model).transition(DrawableTransitionOptions.withCrossFade()).apply(options).into(imageView);
    }

    public static<T> void loadNoHolder(T model, ImageView imageView){
        RequestOptions options=new RequestOptions();
        // RESOURCE stores only the decoded, transformed result on disk, not the source data.
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.centerCrop();
        Glide.with(App.instance).load(model).apply(options).into(imageView);
    }

    public static void clearCache(Context context){
        // Glide requires clearMemory to run on the main thread; files in the disk cache stay.
        Glide.get(context).clearMemory();
    }
}
