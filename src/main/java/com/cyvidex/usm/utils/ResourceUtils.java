/*
 * Resolves string resource IDs through the application instance, so callers need no Context.
 */
package com.cyvidex.usm.utils;

import com.cyvidex.usm.app.App;

public class ResourceUtils {
    
    public static String getString(int id){
        return App.instance.getResources().getString(id);
    }
}
