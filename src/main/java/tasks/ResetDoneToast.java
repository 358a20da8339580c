package tasks;

import android.widget.Toast;

import app.fragment.ThemesFragment;

import com.dalmero.redheartkeyboard.heartkeyboard.R;

/**
 * Posted by ResetClickListener shortly after the reset: tells the user the keyboard look is back
 * to its default.
 */
public final class ResetDoneToast implements Runnable {
    public final ThemesFragment fragment;
    public final int kind;

    public ResetDoneToast(ThemesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Toast.makeText(this.fragment.requireContext(), R.string.reset_done, Toast.LENGTH_SHORT).show();
    }
}
