package app.keyboard.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import com.dalmero.redheartkeyboard.heartkeyboard.R;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the rating dialog. Any rating below five opens an email chooser carrying the
 * app name and score; only a full five opens the app's store page.
 */
public final class RatingFeedbackClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final RatingBar ratingBar;

    public RatingFeedbackClickListener(MainActivity mainActivity, RatingBar ratingBar2) {
        this.activity = mainActivity;
        this.ratingBar = ratingBar2;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        MainActivity mainActivity = this.activity;
        RatingBar ratingBar2 = this.ratingBar;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        String string = mainActivity.getResources().getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // Only exactly 5.0 takes the store branch, so a half-star value such as 4.5 still goes to
        // email.
        if (ratingBar2.getRating() < 5.0f) {
            Intent intent2 = new Intent("android.intent.action.SEND");
            intent2.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
            intent2.putExtra("android.intent.extra.SUBJECT", new StringBuilder().append(string).append("Feedback Rating : ").append(ratingBar2.getRating()).toString());
            intent2.putExtra("android.intent.extra.TEXT", "Hi Developer,  I just rate your app " + string + ": " + ratingBar2.getRating());
            intent2.setType("message/rfc822");
            intent = Intent.createChooser(intent2, "Choose an Email client :");
        } else {
            Uri uri = Uri.parse(new StringBuilder("https://play.google.com/store/apps/details?id=").append(mainActivity.getPackageName()).toString());
            Intent intent3 = new Intent("android.intent.action.VIEW", uri);
            intent3.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            // If no activity can open the flagged store intent, the same URL is rebuilt as a plain
            // view intent without flags and started below.
            try {
                mainActivity.startActivity(intent3);
                return;
            } catch (ActivityNotFoundException e) {
                intent = new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("https://play.google.com/store/apps/details?id=").append(mainActivity.getPackageName()).toString()));
            }
        }
        mainActivity.startActivity(intent);
    }
}
