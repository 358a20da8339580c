/*
 * Shows language names in item_language rows, each with a text, an icon and a more-languages
 * layout. Binding sets only the text; the icon view is not changed here. A tap on the llmorelang
 * layout, not on the whole row, goes to LanguageIconClickListener, which passes the row's string
 * and its ImageView to onItemClick.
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

public final class LanguageIconAdapter extends RecyclerView.Adapter {
    public final List<String> items;
    public final Function2<String, ImageView, Unit> onItemClick;

    public LanguageIconAdapter(List<String> items, Function2<? super String, ? super ImageView, Unit> onItemClick) {
        super();
        // Unlike KeyboardLanguageAdapter, this rejects a null list at construction rather than at
        // the first count or bind.
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.onItemClick = (Function2<String, ImageView, Unit>) onItemClick;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LanguageIconViewHolder holder = (LanguageIconViewHolder) viewHolder;
        String item = this.items.get(position);
        // A null element at this position throws here, before the text is set.
        Intrinsics.checkNotNullParameter(item, "item");
        holder.languageText.setText(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.item_language, parent, false);
        Intrinsics.checkNotNull(view);

        return new LanguageIconViewHolder(view);
    }


    /**
     * Non-static so the constructor can pass LanguageIconAdapter.this to the click listener.
     */
    public final class LanguageIconViewHolder extends RecyclerView.ViewHolder {
        public ImageView languageIcon;
        public final TextView languageText;

        public LanguageIconViewHolder(View view) {
            super(view);
            // Each of the four findViewById results is checked, so the inflated layout must
            // contain every id, or this constructor throws.
            View textView = view.findViewById(R.id.languageTextView);
            Intrinsics.checkNotNullExpressionValue(textView, "findViewById(...)");
            languageText = (TextView) textView;
            View translateView = view.findViewById(R.id.langtextranslate);
            Intrinsics.checkNotNullExpressionValue(translateView, "findViewById(...)");
            TextView translateText = (TextView) translateView;
            View moreLangView = view.findViewById(R.id.llmorelang);
            Intrinsics.checkNotNullExpressionValue(moreLangView, "findViewById(...)");
            // The LinearLayout cast throws ClassCastException if llmorelang is another view type,
            // although the variable keeps only the View type.
            View moreLangLayout = (LinearLayout) moreLangView;
            View iconView = view.findViewById(R.id.languageIcon);
            Intrinsics.checkNotNullExpressionValue(iconView, "findViewById(...)");
            languageIcon = (ImageView) iconView;

            // The listener receives both this holder and the adapter, so it can read the bound
            // position and the current list when the tap happens.
            moreLangLayout.setOnClickListener(new LanguageIconClickListener(this, LanguageIconAdapter.this));
        }
    }
}
