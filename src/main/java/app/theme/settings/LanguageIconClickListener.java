/*
 * Turns a tap into a call of the adapter's onItemClick with the tapped row's string and icon, both
 * looked up when the tap happens.
 */
package app.theme.settings;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageIconClickListener implements View.OnClickListener {

    public final LanguageIconAdapter.LanguageIconViewHolder holder;
    public final LanguageIconAdapter adapter;
    public LanguageIconClickListener(LanguageIconAdapter.LanguageIconViewHolder holder, LanguageIconAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        LanguageIconAdapter.LanguageIconViewHolder viewHolder = holder;
        LanguageIconAdapter iconAdapter = adapter;
        Intrinsics.checkNotNullParameter(viewHolder, "this$0");
        Intrinsics.checkNotNullParameter(iconAdapter, "this$1");
        int position = viewHolder.getBindingAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, returned when the holder has no bound item; the size
        // check skips a stale index, such as position 5 in a 5-item list.
        if (position != -1 && position < iconAdapter.items.size()) {
            iconAdapter.onItemClick.invoke(iconAdapter.items.get(position), viewHolder.languageIcon);
        }

    }

}
