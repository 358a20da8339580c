package common;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Holds no state, so one shared instance serves every task. It ignores the result it is given.
 */
public final class EmptyResult implements OnCompleteListener<Void> {
    public static final EmptyResult INSTANCE = new EmptyResult();

    @Override
    public final void onComplete(Task<Void> task) {
    }
}
