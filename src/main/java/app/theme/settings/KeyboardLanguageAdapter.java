/*
 * Shows language names as text rows: onCreateViewHolder inflates itemlangkeyboard, and each new
 * LanguageViewHolder attaches a KeyboardLanguageClickListener that is given this adapter and the
 * holder, while onBindViewHolder only sets the row's text from items. onItemClick is stored, but
 * binding never calls it.
 */
package app.theme.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.redheartkeyboard.heartkeyboard.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class KeyboardLanguageAdapter extends RecyclerView.Adapter {
    public final List<String> items;
    public final Function1<String, Unit> onItemClick;

    public KeyboardLanguageAdapter(List<String> list, Function1<? super String, Unit> onItemClick1) {
        // list is stored as given with no check, so a null list fails at the first getItemCount() or
        // onBindViewHolder() call.
        this.items = list;
        // The cast drops the wildcard so the field can be typed Function1<String, Unit>; it is
        // unchecked and is erased at runtime.
        this.onItemClick = (Function1<String, Unit>) onItemClick1;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LanguageViewHolder holder = (LanguageViewHolder)viewHolder;
        String item = this.items.get(position);
        // A null element at this position throws here, before setText is reached.
        Intrinsics.checkNotNullParameter(item, "item");
        holder.languageText.setText(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.itemlangkeyboard, parent, false);
        Intrinsics.checkNotNull(view);

        return new LanguageViewHolder(view);
    }

    /**
     * Non-static so the constructor can hand KeyboardLanguageAdapter.this to the listener.
     */
    public final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final TextView languageText;

        public LanguageViewHolder(View view) {
            super(view);
            View textView = view.findViewById(R.id.languageTextView);
            Intrinsics.checkNotNullExpressionValue(textView, "findViewById(...)");
            this.languageText = (TextView)textView;
            // Attached once, when the holder is created rather than on each bind, so the same
            // listener serves every item this holder is later rebound to.
            view.setOnClickListener(new KeyboardLanguageClickListener(KeyboardLanguageAdapter.this, this));
        }
    }
}
