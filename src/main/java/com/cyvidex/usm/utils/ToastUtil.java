/*
 * Shows toasts from any thread, posting to the main looper when needed. It keeps one shared Toast,
 * so each new message cancels the previous one instead of queuing behind it.
 */
package com.cyvidex.usm.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.cyvidex.usm.app.App;

public class ToastUtil {

	private static Toast toast;
	private static Handler mHandler = new Handler(Looper.getMainLooper());

	public static void showToast(final String text) {
		showToast(text, Toast.LENGTH_SHORT);
	}

	public static void showToast(final String text, final int duration) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			show(text, duration);
		} else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					show(text, duration);
				}
			});
		}
	}

	private static void show(String text, int duration) {
		// Null or empty text is ignored, which leaves any current toast on screen.
		if(TextUtils.isEmpty(text)) {
			return ;
		}
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(App.instance, text, duration);
		toast.show();
	}
	
}
