package app.support;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other.MyApplication;

public final class AppStartListener implements d4.b_2 {
    /**
     * Holds no state, so one shared instance is enough.
     */
    public static final AppStartListener instance = new AppStartListener();

    @Override
    public final void a(d4.a_2 status) {
        int count = MyApplication.counter;
    }
}
