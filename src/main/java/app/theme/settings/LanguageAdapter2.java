package app.theme.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.redheartkeyboard.heartkeyboard.R;

import h5.xz;

import java.util.List;

/**
 * Plain list of language names. A tap anywhere on a row passes that row's name to onItemClick.
 */
public final class LanguageAdapter2 extends RecyclerView.e_2 {
    public final List<String> items;
    public final k8.l_2<String, c8.j_2> onItemClick;

    public LanguageAdapter2(List<String> list, k8.l_2<? super String, c8.j_2> onItemClick1) {
        // list is stored as given with no check, so a null list fails at the first d() or i()
        // call.
        this.items = list;
        this.onItemClick = (k8.l_2<String, c8.j_2>) onItemClick1;
    }

    @Override
    public int d() {
        return this.items.size();
    }

    @Override
    public void i(RecyclerView.b0_2 viewHolder, int position) {
        LanguageViewHolder holder = (LanguageViewHolder)viewHolder;
        String item = this.items.get(position);
        xz.i(item, "item");
        holder.languageText.setText(item);
    }

    @Override
    public RecyclerView.b0_2 j(ViewGroup parent, int viewType) {
        xz.i(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.itemlangkeyboard, parent, false);
        xz.f(view);

        View itemView = view;
        return new   LanguageViewHolder(itemView);
    }

    public final class LanguageViewHolder extends RecyclerView.b0_2 {
        public final TextView languageText;

        public LanguageViewHolder(View view) {
            super(view);
            View textView = view.findViewById(R.id.languageTextView);
            xz.h(textView, "findViewById(...)");
            this.languageText = (TextView)textView;
            // Set once per holder on the whole row view. The listener asks the holder for its
            // position when clicked, so recycled holders need no rebinding.
            view.setOnClickListener((View.OnClickListener)(new LanguageClickListener(LanguageAdapter2.this,this)));
        }
    }
}
