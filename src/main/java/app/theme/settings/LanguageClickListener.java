package app.theme.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import h5.xz;

public final class LanguageClickListener implements View.OnClickListener {
    public LanguageClickListener(LanguageAdapter2 adapter, LanguageAdapter2.LanguageViewHolder holder) {
        this.adapter=adapter;
        this.holder=holder;}
    public final LanguageAdapter2 adapter;
    public final LanguageAdapter2.LanguageViewHolder holder;
    @Override
    public final void onClick(View it) {
        LanguageAdapter2 languageAdapter = adapter;
        RecyclerView.b0_2 viewHolder = holder;
        xz.i(languageAdapter, "this$0");
        xz.i(viewHolder, "this$1");
        int position = viewHolder.h();
        // Only -1 is filtered here. Any other position goes to items.get with no check against
        // items.size(), unlike in LanguageIconClickListener.
        if (position != -1) {
            languageAdapter.onItemClick.k(languageAdapter.items.get(position));
        }
    }

}
