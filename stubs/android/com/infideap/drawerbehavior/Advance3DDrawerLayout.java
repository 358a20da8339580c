// Stand-in for the drawer-behaviour library, which is not served to this build: the drawer layout
// activity_main.xml names; it behaves as AdvanceDrawerLayout.
package com.infideap.drawerbehavior;

import android.content.Context;
import android.util.AttributeSet;

public class Advance3DDrawerLayout extends AdvanceDrawerLayout {
    public Advance3DDrawerLayout(Context context) {
        super(context);
    }

    public Advance3DDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Advance3DDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
