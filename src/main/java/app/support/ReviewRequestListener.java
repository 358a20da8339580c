package app.support;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import common.NoOpCompleteListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * ctx is cast to Activity, so this listener needs an Activity context. Any other Context throws
 * ClassCastException when the review flow is launched.
 */
public final class ReviewRequestListener implements OnCompleteListener<ReviewInfo> {
    public final ReviewManager reviewManager;

    public final Context context;

    @Override
    public final void onComplete(Task<ReviewInfo> request) {
        ReviewManager manager = this.reviewManager;
        Context ctx = this.context;
        Intrinsics.checkNotNullParameter(manager, "$reviewManager");
        Intrinsics.checkNotNullParameter(ctx, "$context");
        Intrinsics.checkNotNullParameter(request, "request");
        if (request.isSuccessful()) {
            ReviewInfo reviewInfo = request.getResult();
            Intrinsics.checkNotNullExpressionValue(reviewInfo, "getResult(...)");
            // The review flow copies the current system UI visibility of the decor view.
            Task<Void> task = manager.launchReviewFlow((Activity) ctx, reviewInfo);
            Intrinsics.checkNotNullExpressionValue(task, "launchReviewFlow(...)");
            task.addOnCompleteListener(NoOpCompleteListener.INSTANCE);
        } else {
            // On this branch only the value of getException() is logged, and no dialog is started.
            Log.d("Error: ", String.valueOf(request.getException()));
        }
    }

    public ReviewRequestListener(ReviewManager reviewManager, Context context) {
        this.reviewManager = reviewManager;
        this.context = context;
    }
}
