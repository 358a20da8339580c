package app.theme.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.redheartkeyboard.heartkeyboard.R;

import h5.xz;

import java.util.List;

/**
 * Lists language names. Only the llmorelang part of each row reacts to clicks, and it reports the
 * name and the row's icon view.
 */
public final class LanguageIconAdapter extends RecyclerView.e_2 {
    public final List<String> items;
    public final k8.p_2<String, ImageView, c8.j_2> onItemClick;

    public LanguageIconAdapter(List<String> items, k8.p_2<? super String, ? super ImageView, c8.j_2> onItemClick) {
        super();
        xz.i(items, "items");
        this.items = items;
        // The unchecked cast holds because the only caller, LanguageIconClickListener, passes a
        // String and an ImageView.
        this.onItemClick = (k8.p_2<String, ImageView, c8.j_2>) onItemClick;
    }

    @Override
    public int d() {
        return this.items.size();
    }


    @Override
    public void i(RecyclerView.b0_2 viewHolder, int position) {
        // Only the text is bound here; languageIcon keeps whatever image the layout gives it.
        LanguageIconViewHolder holder = (LanguageIconViewHolder) viewHolder;
        String item = this.items.get(position);
        xz.i(item, "item");
        holder.languageText.setText(item);
    }

    @Override
    public RecyclerView.b0_2 j(ViewGroup parent, int viewType) {
        xz.i(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.item_language, parent, false);
        xz.f(view);

        View itemView = view;
        return new   LanguageIconViewHolder(itemView);
    }


    /**
     * Not static: each holder keeps its adapter, so the click listener can read items and
     * onItemClick.
     */
    public final class LanguageIconViewHolder extends RecyclerView.b0_2 {
        public ImageView languageIcon;
        public final TextView languageText;

        public LanguageIconViewHolder(View view) {
            super(view);
            View textView = view.findViewById(R.id.languageTextView);
            xz.h(textView, "findViewById(...)");
            languageText = (TextView) textView;
            View translateView = view.findViewById(R.id.langtextranslate);
            xz.h(translateView, "findViewById(...)");
            TextView translateText = (TextView) translateView;
            View moreLangView = view.findViewById(R.id.llmorelang);
            xz.h(moreLangView, "findViewById(...)");
            // Throws ClassCastException if llmorelang in item_language is not a LinearLayout.
            View moreLangLayout = (LinearLayout) moreLangView;
            View iconView = view.findViewById(R.id.languageIcon);
            xz.h(iconView, "findViewById(...)");
            languageIcon = (ImageView) iconView;

            // Set once per holder. The listener asks the holder for its position at click time, so
            // recycling needs no rebinding.
            moreLangLayout.setOnClickListener((View.OnClickListener)(new LanguageIconClickListener(this, (LanguageIconAdapter)LanguageIconAdapter.this)));
        }
    }
}
