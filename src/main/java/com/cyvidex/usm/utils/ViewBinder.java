/*
 * Applies common view updates from any thread: text, colours, visibility, images, click listeners
 * and adapter data. Most setters follow one pattern. They return on a null view, apply the change
 * at once when called on the main thread, and otherwise post the same change to a main-looper
 * Handler, so off-thread callers see it only later. The plural variants loop over varargs and
 * delegate to the single-view method. parseInt and parseLong turn text into numbers, with 0 as the
 * fallback.
 */
package com.cyvidex.usm.utils;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvidex.usm.app.App;

import java.util.List;

public class ViewBinder {
	
	/**
	 * One Handler bound to the main looper is shared by every method and carries off-thread
	 * updates to the UI thread. Posted Runnables keep their view referenced until they run.
	 */
	private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Compares the calling thread's looper with the main one. A background thread without a looper
     * gets null here, so it counts as off the main thread.
     */
    private static boolean isMainThread(){
        return Looper.myLooper() == Looper.getMainLooper();
    }
	
	/********************************** TextView ****************************************/
	
	public static void text(final TextView textView, final String text) {
        if(textView == null){
            return ;
        }
        if (isMainThread()) {
            // Null or empty text clears the view rather than leaving its old content.
            if(!TextUtils.isEmpty(text)) {
                textView.setText(text);
            }else{
                textView.setText("");
            }
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
                    if(!TextUtils.isEmpty(text)) {
                        textView.setText(text);
                    }else{
                        textView.setText("");
                    }
				}
			});
		}
	}
	
	public static void textColor(final TextView textView, final int colorRes) {
        if(textView == null){
            return ;
        }
        if (isMainThread()) {
            // colorRes is a colour resource ID resolved through the application resources, not a
            // packed ARGB value.
            textView.setTextColor(App.instance.getResources().getColor(colorRes));
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					textView.setTextColor(App.instance.getResources().getColor(colorRes));
				}
			});
		}
	}
	
	public static void textSize(final TextView textView, final int textSize) {
        if(textView == null){
            return ;
        }
        if (isMainThread()) {
            // When TextView.setTextSize gets a single number, it treats the value as scaled
            // pixels.
            textView.setTextSize(textSize);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					textView.setTextSize(textSize);
				}
			});
		}
	}
	
	public static void clearText(final TextView tv){
        if(tv == null){
            return ;
        }
        if (isMainThread()) {
            tv.setText("");
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					tv.setText("");
				}
			});
		}
	}
	
	public static void hint(final TextView tv, final String hintText){
        if(tv == null){
            return ;
        }
		// An empty hint returns early and leaves any existing hint in place, unlike text, which
		// clears the view.
		if(TextUtils.isEmpty(hintText)) {
			return ;
		}
        if (isMainThread()) {
            tv.setHint(hintText);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					tv.setHint(hintText);
				}
			});
		}
	}
	
	public static void color(final TextView textView, final int colorRes) {
        if(textView == null){
            return ;
        }
        if (isMainThread()) {
            textView.setTextColor(App.instance.getResources().getColor(colorRes));
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					textView.setTextColor(App.instance.getResources().getColor(colorRes));
				}
			});
		}
	}
	
	public static void typeface(final TextView textView, String assetPath) {
        if(textView == null){
            return ;
        }
		if(TextUtils.isEmpty(assetPath)) {
			return ;
		}
        // The Typeface is built from assets on the calling thread before any posting. Each call
        // builds a fresh one, so typefaces loads the same font file once per view.
        final Typeface typeface = Typeface.createFromAsset(App.instance.getAssets(), assetPath);
        if (isMainThread()) {
            textView.setTypeface(typeface);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					textView.setTypeface(typeface);
				}
			});
		}
	}
	
	public static void typefaces(String assetPath, TextView... views) {
		if(views != null && views.length > 0) {
			for(TextView tv : views) {
				typeface(tv, assetPath);
			}
		}
	}

    public static void inputType(final TextView tv, final int inputType) {
        if(tv == null){
            return ;
        }
        if (isMainThread()) {
            tv.setInputType(inputType);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    tv.setInputType(inputType);
                }
            });
        }
    }
	
	/**************************************************************************************/
	
	
	
	/********************************** View ****************************************/
	
	public static void setOnClickListener(View view, View.OnClickListener listener) {
		if(view == null) {
			return ;
		}
		// A null listener is skipped, so this helper cannot remove an existing listener.
		if(listener == null) {
			return ;
		}
		view.setOnClickListener(listener);
	}
	
	public static void setOnClickListeners(View.OnClickListener listener, View... views) {
		if(views != null && views.length > 0) {
			for(View view : views) {
				setOnClickListener(view, listener);
			}
		}
	}
	
	public static<T> T getView(View view, int id) {
		if(view != null) {
			// The cast is unchecked, so a mismatched T surfaces as a ClassCastException where the
			// caller assigns the result. A null view or a missing id gives null.
			return (T) view.findViewById(id);
		}
		return null;
	}
	
	public static void visiable(final View view){
        if(view == null){
            return ;
        }
        if (isMainThread()) {
			view.setVisibility(View.VISIBLE);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					view.setVisibility(View.VISIBLE);
				}
			});
		}
	}
	
	/**
	 * Null entries inside the array are skipped by visiable's own null check.
	 */
	public static void visiables(View... views){
		if(views != null && views.length > 0) {
			for(View view : views) {
				visiable(view);
			}
		}
	}
	
	/**
	 * INVISIBLE hides the view but keeps its layout space.
	 */
	public static void invisiable(final View view){
        if(view == null){
            return ;
        }
        if (isMainThread()) {
            view.setVisibility(View.INVISIBLE);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					view.setVisibility(View.INVISIBLE);
				}
			});
		}
	}
	
	public static void invisiables(View... views){
		if(views != null && views.length > 0) {
			for(View view : views) {
				invisiable(view);
			}
		}
	}
	
	/**
	 * GONE also removes the view from layout, which frees its space.
	 */
	public static void gone(final View view){
        if(view == null){
            return ;
        }
        if (isMainThread()) {
			view.setVisibility(View.GONE);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					view.setVisibility(View.GONE);
				}
			});
		}
	}
	
	public static void gones(View... views){
		if(views != null && views.length > 0) {
			for(View view : views) {
				gone(view);
			}
		}
	}
	
	public static void image(final ImageView imageView, final Object resource){
        if(imageView == null){
            return ;
        }
        if(resource == null){
            return ;
        }
		if (isMainThread()) {
			// Only Integer resource IDs, Drawable, Bitmap and Uri are recognised, and any other
			// type is silently ignored. The checks are separate ifs, but these types don't
			// overlap, so at most one applies.
			if(resource instanceof Integer) {
				imageView.setImageResource((Integer)resource);
			}
			if(resource instanceof Drawable) {
				imageView.setImageDrawable((Drawable)resource);
			}
			if(resource instanceof Bitmap) {
				imageView.setImageBitmap((Bitmap)resource);
			}
			if(resource instanceof Uri) {
				imageView.setImageURI((Uri)resource);
			}
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if(resource instanceof Integer) {
						imageView.setImageResource((Integer)resource);
					}
					if(resource instanceof Drawable) {
						imageView.setImageDrawable((Drawable)resource);
					}
					if(resource instanceof Bitmap) {
						imageView.setImageBitmap((Bitmap)resource);
					}
					if(resource instanceof Uri) {
						imageView.setImageURI((Uri)resource);
					}
				}
			});
		}
	}
	
	public static void background(final View view, final int resId) {
		if(view == null) {
			return;
		}
        if (isMainThread()) {
            view.setBackgroundResource(resId);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					view.setBackgroundResource(resId);
				}
			});
		}
	}
	
	/**
	 * A null drawable is passed through and removes the background.
	 */
	public static void background(final View view, final Drawable drawable) {
		if(view == null) {
			return;
		}
        if (isMainThread()) {
            view.setBackground(drawable);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					view.setBackground(drawable);
				}
			});
		}
	}

	public static void startRefresh(final SwipeRefreshLayout swipeRefreshLayout){
	    if(swipeRefreshLayout == null){
	        return ;
        }
        // Unlike the other setters, the refresh state always goes through the layout's own post,
        // even on the main thread. It therefore applies on a later pass of that view's queue, not
        // immediately.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    public static void stopRefresh(final SwipeRefreshLayout swipeRefreshLayout){
	    if(swipeRefreshLayout == null){
	        return ;
        }
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public static<T> void setNewDatas(final BaseQuickAdapter adapter, final List<T> datas) {
        if (adapter == null) {
            return;
        }
        // A null list returns early, so the adapter keeps its current data rather than being
        // emptied.
        if (datas == null) {
            return;
        }
        if (isMainThread()) {
            adapter.setNewData(datas);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    adapter.setNewData(datas);
                }
            });
        }
    }
	
	/**************************************************************************************/

	public static int parseInt(String text) {
	    // Text accepted by FormatUtil.isFloat is parsed as a float and cast, which truncates
	    // toward zero: "3.9" gives 3 and "-2.7" gives -2. Values beyond int range clamp to
	    // Integer.MAX_VALUE or MIN_VALUE. Large integers lose precision through float, so 16777217
	    // becomes 16777216. Anything else yields 0.
	    if(!TextUtils.isEmpty(text) && FormatUtil.isFloat(text)) {
	        return (int) Float.parseFloat(text);
        }
	    return 0;
    }

    public static long parseLong(String text) {
        // Unlike parseInt, this method has no emptiness check, so handling of null and empty text
        // rests on FormatUtil.isLong. Rejected text yields 0.
        if(FormatUtil.isLong(text)) {
            return Long.parseLong(text);
        }
        return 0;
    }
}
