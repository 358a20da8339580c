package app.theme.settings;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeItemClickListener implements View.OnClickListener {

    public final LanguageAdapter.LanguageViewHolder viewHolder;
    public final LanguageAdapter adapter;

    public ThemeItemClickListener(LanguageAdapter.LanguageViewHolder languageViewHolder, LanguageAdapter languageAdapter) {
        this.viewHolder = languageViewHolder;
        this.adapter = languageAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {

        LanguageAdapter.LanguageViewHolder this$0 = this.viewHolder;
        LanguageAdapter this$1 = this.adapter;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this$1, "this$1");
        int position = this$0.getBindingAdapterPosition();
        // Values of -1 or beyond the end of items are ignored, so a click during a list change
        // never reads out of range.
        if (position != -1 && position < this$1.items.size()) {
            this$1.onItemBound.invoke(this$1.items.get(position), this$0.languageIcon);
        }
    }
}
