/*
 * Forwards a tap on a language row to the adapter's onItemClick with the name at the holder's
 * current position, so one listener created per holder stays correct as rows are recycled.
 */
package app.theme.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardLanguageClickListener implements View.OnClickListener {
    public KeyboardLanguageClickListener(KeyboardLanguageAdapter adapter, KeyboardLanguageAdapter.LanguageViewHolder holder) {
        this.adapter=adapter;
        this.holder=holder;}
    public final KeyboardLanguageAdapter adapter;
    public final KeyboardLanguageAdapter.LanguageViewHolder holder;
    @Override
    public final void onClick(View it) {
        KeyboardLanguageAdapter languageAdapter = adapter;
        RecyclerView.ViewHolder viewHolder = holder;
        Intrinsics.checkNotNullParameter(languageAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "this$1");
        // Read at click time, not at bind time; RecyclerView returns -1 (NO_POSITION) while the
        // holder is unbound or its adapter change is pending.
        int position = viewHolder.getBindingAdapterPosition();
        // Only -1 is filtered here. Any other position goes to items.get with no check against
        // items.size(), unlike in LanguageIconClickListener.
        if (position != -1) {
            languageAdapter.onItemClick.invoke(languageAdapter.items.get(position));
        }
    }

}
