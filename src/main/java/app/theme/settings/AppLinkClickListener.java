package app.theme.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Handles a tap on one AppIconAdapter row by opening that row's applinks.
 */
public final class AppLinkClickListener implements View.OnClickListener {
    public final AppIconAdapter adapter;
    public final int position;

    public AppLinkClickListener(AppIconAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AppIconAdapter adapter = this.adapter;
        int i = this.position;
        // The link is read from the list at click time, using the position captured when the row
        // was bound.
        Uri uri = Uri.parse(adapter.appList.get(i).applinks);

        // Open the link in its own task without keeping it in the history
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);

        try {
            // If no activity accepts the flagged intent, this throws ActivityNotFoundException,
            // and the retry below sends the same URI without flags.
            adapter.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Retry with a plain view intent
            Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.appList.get(i).applinks));
            adapter.context.startActivity(fallbackIntent);
        }
    }
}
