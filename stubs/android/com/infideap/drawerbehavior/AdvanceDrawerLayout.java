// Stand-in for the drawer-behaviour library, which is not served to this build: a DrawerLayout that
// scales, raises and rounds its content as a drawer opens, with only the members MainActivity uses.
package com.infideap.drawerbehavior;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.HashMap;

public class AdvanceDrawerLayout extends DrawerLayout {
    /** The content's look at a fully open drawer of one side. */
    static class Setting {
        float percentage = 1f;
        float elevation;
        float radius;
        boolean custom;
    }

    final HashMap<Integer, Setting> settings = new HashMap<>();
    float contentRadius;

    private final ViewOutlineProvider roundOutline = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), contentRadius);
        }
    };

    public AdvanceDrawerLayout(Context context) {
        this(context, null);
    }

    public AdvanceDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvanceDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                updateContent(drawerView, slideOffset);
            }
        });
    }

    int absoluteGravity(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    Setting setting(int gravity) {
        int key = absoluteGravity(gravity);
        Setting setting = settings.get(key);
        if (setting == null) {
            setting = new Setting();
            settings.put(key, setting);
        }
        return setting;
    }

    /** Scales the content down to percentage at a fully open drawer; the content then shows beside it unshaded. */
    public void setViewScale(int gravity, float percentage) {
        setting(gravity).percentage = percentage;
        setStatusBarBackground((Drawable) null);
        setSystemUiVisibility(0);
        setScrimColor(Color.TRANSPARENT);
        setDrawerElevation(0f);
    }

    public void setViewElevation(int gravity, float elevation) {
        setting(gravity).elevation = elevation;
    }

    public void setRadius(int gravity, float radius) {
        setting(gravity).radius = radius;
    }

    /** Makes the content follow the drawer of this side with its settings. */
    public void useCustomBehavior(int gravity) {
        setting(gravity).custom = true;
    }

    void updateContent(View drawerView, float slideOffset) {
        int gravity = absoluteGravity(((LayoutParams) drawerView.getLayoutParams()).gravity);
        Setting setting = settings.get(gravity);
        if (setting == null || !setting.custom) {
            return;
        }
        boolean left = gravity == Gravity.LEFT;
        float scale = 1f - (1f - setting.percentage) * slideOffset;
        contentRadius = setting.radius * slideOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == drawerView || ((LayoutParams) child.getLayoutParams()).gravity != Gravity.NO_GRAVITY) {
                continue;
            }
            child.setPivotX(left ? 0f : child.getWidth());
            child.setPivotY(child.getHeight() / 2f);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationX((left ? 1f : -1f) * drawerView.getWidth() * slideOffset);
            child.setElevation(setting.elevation * slideOffset);
            child.setOutlineProvider(roundOutline);
            child.setClipToOutline(contentRadius > 0f);
            child.invalidateOutline();
        }
    }
}
