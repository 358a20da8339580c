package common;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Holds no state, so one shared instance serves every task. It ignores the result it is given.
 */
public final class NoOpCompleteListener implements OnCompleteListener<Void> {
    public static final NoOpCompleteListener INSTANCE = new NoOpCompleteListener();

    @Override
    public final void onComplete(Task<Void> task) {
    }
}
