package app.theme.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageClickListener implements View.OnClickListener {
    public LanguageClickListener(LanguageAdapter2 adapter, LanguageAdapter2.LanguageViewHolder holder) {
        this.adapter=adapter;
        this.holder=holder;}
    public final LanguageAdapter2 adapter;
    public final LanguageAdapter2.LanguageViewHolder holder;
    @Override
    public final void onClick(View it) {
        LanguageAdapter2 languageAdapter = adapter;
        RecyclerView.ViewHolder viewHolder = holder;
        Intrinsics.checkNotNullParameter(languageAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "this$1");
        int position = viewHolder.getBindingAdapterPosition();
        // Only -1 is filtered here. Any other position goes to items.get with no check against
        // items.size(), unlike in LanguageIconClickListener.
        if (position != -1) {
            languageAdapter.onItemClick.invoke(languageAdapter.items.get(position));
        }
    }

}
