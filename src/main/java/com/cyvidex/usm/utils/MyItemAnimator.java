package com.cyvidex.usm.utils;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * The item animator of MainActivity's lists: the default add, remove, move and change animations.
 */
public class MyItemAnimator extends DefaultItemAnimator {
}
