/*
 * Feeds a RecyclerView with image-only rows built from a list of AppInfo. onCreateViewHolder
 * inflates item_more_app into an AppIconHolder, and onBindViewHolder sets that row's drawable
 * resource and attaches an AppLinkClickListener that carries the bound position. The listener
 * reads the adapter's context and appList only when tapped, so the list must still hold an entry
 * at that position then.
 */
package app.theme.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import com.dalmero.redheartkeyboard.heartkeyboard.R;

import java.util.List;

/**
 * Shows one icon per AppInfo and opens its applinks on tap. The list is kept as passed in, and both
 * the item count and clicks read it directly.
 */
public final class AppIconAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public final Context context;
    public final List<AppInfo> appList;

    public AppIconAdapter(Context context, List<AppInfo> appList) {
        this.context = context;
        this.appList = appList;
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // attachToRoot is false because RecyclerView adds the row itself; passing parent only
        // supplies layout params.
        View view = inflater.inflate(R.layout.item_more_app, parent, false);
        Intrinsics.checkNotNull(view);
        return new AppIconHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.appList.size();
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {
        AppIconHolder iconHolder = (AppIconHolder) viewHolder;
        AppInfo app = this.appList.get(position);
        iconHolder.icon.setImageResource(app.appIconResId);

        // A new listener is attached on every bind, replacing the one from the holder's earlier
        // position when it is recycled.
        iconHolder.itemView.setOnClickListener(new AppLinkClickListener(this, position));
    }

    public final class AppIconHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public final ImageView icon;

        public AppIconHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.appIcon);
            // The cast throws ClassCastException if R.id.appIcon in the row layout is not an
            // ImageView.
            this.icon = (ImageView) findViewById;
        }
    }
}
