/*
 * Resolves the clicked row's current adapter position and passes that item, plus the row's icon
 * view, to the adapter's onItemBound callback.
 */
package app.theme.settings;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedLanguageClickListener implements View.OnClickListener {

    public final SelectedLanguageAdapter.LanguageViewHolder viewHolder;
    public final SelectedLanguageAdapter adapter;

    public SelectedLanguageClickListener(SelectedLanguageAdapter.LanguageViewHolder languageViewHolder, SelectedLanguageAdapter languageAdapter) {
        this.viewHolder = languageViewHolder;
        this.adapter = languageAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {

        SelectedLanguageAdapter.LanguageViewHolder holder = this.viewHolder;
        SelectedLanguageAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "this$1");
        // The position is read at click time, so rows that have moved report their current slot;
        // -1 means no bound position, and the size check drops positions past the list end.
        int position = holder.getBindingAdapterPosition();
        if (position != -1 && position < adapter.items.size()) {
            adapter.onItemBound.invoke(adapter.items.get(position), holder.languageIcon);
        }
    }
}
