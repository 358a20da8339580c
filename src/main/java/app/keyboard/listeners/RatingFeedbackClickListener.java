/*
 * Runs when the rating dialog's submit view is clicked and chooses between two intents based on
 * the bar's value. Below 5 stars it builds an email whose subject and body carry the app name and
 * rating, and opens it through a chooser. At 5 it opens the store page for the activity's package
 * name, with an unflagged view intent as the fallback.
 */
package app.keyboard.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import com.dalmero.redheartkeyboard.heartkeyboard.R;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RatingFeedbackClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final RatingBar ratingBar;

    public RatingFeedbackClickListener(MainActivity activity, RatingBar ratingBar) {
        this.activity = activity;
        this.ratingBar = ratingBar;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        MainActivity activity = this.activity;
        RatingBar ratingBar = this.ratingBar;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String appName = activity.getResources().getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(appName, "getString(...)");
        // Any value under 5, including 4.5, takes the email path; only 5.0 goes to the store.
        if (ratingBar.getRating() < 5.0f) {
            Intent mailIntent = new Intent("android.intent.action.SEND");
            mailIntent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
            mailIntent.putExtra("android.intent.extra.SUBJECT", new StringBuilder().append(appName).append("Feedback Rating : ").append(ratingBar.getRating()).toString());
            mailIntent.putExtra("android.intent.extra.TEXT", "Hi Developer,  I just rate your app " + appName + ": " + ratingBar.getRating());
            // The message/rfc822 type asks for email handlers, and the chooser lets the user pick
            // one.
            mailIntent.setType("message/rfc822");
            intent = Intent.createChooser(mailIntent, "Choose an Email client :");
        } else {
            Uri uri = Uri.parse(new StringBuilder("https://play.google.com/store/apps/details?id=").append(activity.getPackageName()).toString());
            Intent storeIntent = new Intent("android.intent.action.VIEW", uri);
            // NO_HISTORY keeps the store screen out of history once left; NEW_DOCUMENT with
            // MULTIPLE_TASK opens it as a separate task.
            storeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                activity.startActivity(storeIntent);
                return;
            } catch (ActivityNotFoundException e) {
                // If no activity handles the flagged intent, a view intent for the same page is
                // built without flags and started by the last line, outside the try.
                intent = new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("https://play.google.com/store/apps/details?id=").append(activity.getPackageName()).toString()));
            }
        }
        // Reached by the email path and by the fallback; a store launch that succeeds has already
        // returned.
        activity.startActivity(intent);
    }
}
