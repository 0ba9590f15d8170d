// Stand-in for CrazyShadow: paints a rounded band of the shadow colour around a view's edge and can take it away again.
package com.hitomi.cslibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

/**
 * The shadow is drawn inside the view's bounds, on all four sides whatever the direction, under
 * the view's own background (or a white card when it has none) inset by the shadow radius.
 */
public class CrazyShadow {

    private final View view;
    private final Drawable originalBackground;
    private final Drawable shadowBackground;

    private CrazyShadow(View view, Drawable shadowBackground) {
        this.view = view;
        this.originalBackground = view.getBackground();
        this.shadowBackground = shadowBackground;
        view.setBackground(shadowBackground);
    }

    /**
     * Gives the view back the background it had before the shadow, unless another shadow has
     * replaced this one since.
     */
    public void remove() {
        if (view.getBackground() == shadowBackground) {
            view.setBackground(originalBackground);
        }
    }

    public static class Builder {
        private Context context;
        private int direction;
        private float shadowRadius;
        private int baseShadowColor = Color.GRAY;
        private float corner;
        private String impl;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder setShadowRadius(float shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public Builder setBaseShadowColor(int baseShadowColor) {
            this.baseShadowColor = baseShadowColor;
            return this;
        }

        public Builder setCorner(float corner) {
            this.corner = corner;
            return this;
        }

        public Builder setImpl(String impl) {
            this.impl = impl;
            return this;
        }

        public CrazyShadow action(View view) {
            GradientDrawable shadow = new GradientDrawable();
            shadow.setCornerRadius(corner + shadowRadius);
            shadow.setColor(baseShadowColor);
            Drawable card = view.getBackground();
            if (card == null) {
                GradientDrawable white = new GradientDrawable();
                white.setCornerRadius(corner);
                white.setColor(Color.WHITE);
                card = white;
            }
            LayerDrawable layers = new LayerDrawable(new Drawable[]{shadow, card});
            int inset = Math.round(shadowRadius);
            layers.setLayerInset(1, inset, inset, inset, inset);
            return new CrazyShadow(view, layers);
        }
    }
}
