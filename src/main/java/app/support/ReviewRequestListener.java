package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import common.EmptyResult;

import e7.m_2;
import e7.n_2;

import h5.j0;
import h5.s80;
import h5.xz;

/**
 * ctx is cast to Activity, so this listener needs an Activity context. Any other Context throws
 * ClassCastException when the intent is built.
 */
public final class ReviewRequestListener implements e7.a_2 {
    public final j0 reviewManager;

    public final Context context;

    @Override
    public final void a(n_2 request) {
        j0 manager = this.reviewManager;
        Context ctx = this.context;
        xz.i(manager, "$reviewManager");
        xz.i(ctx, "$context");
        xz.i(request, "request");
        if (request.f()) {
            Object object = request.e();
            xz.h(object, "getResult(...)");
            ReviewInfo reviewInfo =  (ReviewInfo) object;
            Intent intent = new Intent((Activity) ctx, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.a());
            // Copies the current system UI visibility of the decor view into the launched intent.
            intent.putExtra("window_flags", ((Activity)ctx).getWindow().getDecorView().getWindowSystemUiVisibility());
            s80 holder = new s80();
            intent.putExtra("result_receiver", new c7.b_2((Handler) manager.m, holder));
            ((Activity)ctx).startActivity(intent);
            n_2 task = (n_2) holder.k;
            xz.h(task, "launchReviewFlow(...)");
            EmptyResult listener = EmptyResult.INSTANCE;
            m_2 executor = e7.e_2.a;
            task.b.a(new e7.f_2<>(executor, listener));
            task.c();
        } else {
            // On this branch only the value of d() is logged, and no dialog is started.
            Log.d("Error: ", String.valueOf(request.d()));
        }
    }

    public ReviewRequestListener(j0 reviewManager, Context context) {
        this.reviewManager = reviewManager;
        this.context = context;
    }
}
