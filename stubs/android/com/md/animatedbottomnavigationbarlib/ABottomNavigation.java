// Stand-in for the animated bottom navigation library, which is not served to this build: a bar of
// items (id, icon, title) that marks the selected one and hands a tapped item to the click listener,
// with only the members MainActivity and activity_main.xml use.
package com.md.animatedbottomnavigationbarlib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ABottomNavigation extends LinearLayout {
    private static final int SELECTED_COLOR = Color.parseColor("#C2185B");
    private static final int IDLE_COLOR = Color.parseColor("#9E9E9E");

    public static class Model {
        private final int id;
        private final int icon;
        private final String title;

        public Model(int id, int icon, String title) {
            this.id = id;
            this.icon = icon;
            this.title = title;
        }

        public int getId() {
            return id;
        }
    }

    private final ArrayList<Model> models = new ArrayList<>();
    private final ArrayList<View> itemViews = new ArrayList<>();
    private int selectedId = -1;
    private Function1<? super Model, Unit> onClickMenuListener;

    public ABottomNavigation(Context context) {
        this(context, null);
    }

    public ABottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void add(Model model) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(model.icon);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        item.addView(icon, new LayoutParams(size, size));
        TextView title = new TextView(getContext());
        title.setText(model.title);
        title.setTextSize(12);
        item.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        item.setOnClickListener(v -> {
            show(model.id, true);
            if (onClickMenuListener != null) {
                onClickMenuListener.invoke(model);
            }
        });
        models.add(model);
        itemViews.add(item);
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        mark(models.size() - 1, false);
    }

    /** Marks the item with this id as selected; an id added later is marked when it arrives. */
    public void show(int id, boolean enableAnimation) {
        selectedId = id;
        for (int i = 0; i < models.size(); i++) {
            mark(i, enableAnimation);
        }
    }

    public void setOnClickMenuListener(Function1<? super Model, Unit> listener) {
        this.onClickMenuListener = listener;
    }

    private void mark(int index, boolean animate) {
        LinearLayout item = (LinearLayout) itemViews.get(index);
        boolean selected = models.get(index).id == selectedId;
        int color = selected ? SELECTED_COLOR : IDLE_COLOR;
        ImageView icon = (ImageView) item.getChildAt(0);
        TextView title = (TextView) item.getChildAt(1);
        icon.setColorFilter(color);
        title.setTextColor(color);
        float lift = selected ? -4 * getResources().getDisplayMetrics().density : 0f;
        if (animate) {
            icon.animate().translationY(lift).setDuration(150).start();
        } else {
            icon.setTranslationY(lift);
        }
    }
}
