/*
 * Shows a list of language names in a RecyclerView, with one selected_language row per string.
 * Each row's holder looks up its text, icon and container views once, when it is created. Binding
 * only writes the string into the text view. A click on the row container goes to a
 * SelectedLanguageClickListener, which is built with the holder and the outer adapter.
 */
package app.theme.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.redheartkeyboard.heartkeyboard.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SelectedLanguageAdapter extends RecyclerView.Adapter {
    public final List<String> items;
    public final Function2<String, ImageView, Unit> onItemBound;

    public SelectedLanguageAdapter(List<String> items, Function2<? super String, ? super ImageView, Unit> onItemBound) {
        Intrinsics.checkNotNullParameter(items, "items");
        // The list is kept by reference, so the row count follows whatever the caller later does
        // to it.
        this.items = items;
        // The unchecked cast narrows the wildcard types, and no null check is made, so the
        // callback may be null.
        this.onItemBound = (Function2<String, ImageView, Unit>) onItemBound;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.selected_language, parent, false);
        Intrinsics.checkNotNull(view);
        return new LanguageViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageViewHolder languageHolder = (LanguageViewHolder) holder;
        String str = this.items.get(position);
        // A null entry in the list fails here, before any text is set.
        Intrinsics.checkNotNullParameter(str, "item");
        languageHolder.languageText.setText(str);
    }

    /**
     * The holder is inner, not static, so its constructor can hand the enclosing adapter to the
     * click listener.
     */
    public final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final TextView languageText;
        public ImageView languageIcon;

        public LanguageViewHolder(View view) {
            super(view);
            View textView = view.findViewById(R.id.languageTextView);
            Intrinsics.checkNotNullExpressionValue(textView, "findViewById(...)");
            this.languageText = (TextView) textView;
            View iconView = view.findViewById(R.id.languageIcon);
            Intrinsics.checkNotNullExpressionValue(iconView, "findViewById(...)");
            this.languageIcon = (ImageView) iconView;
            View layoutView = view.findViewById(R.id.selectedlang);
            Intrinsics.checkNotNullExpressionValue(layoutView, "findViewById(...)");
            ((LinearLayout) layoutView).setOnClickListener(new SelectedLanguageClickListener(this, SelectedLanguageAdapter.this));
        }
    }
}
