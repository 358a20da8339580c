/*
 * One click listener that serves two hosts, chosen by kind. With kind 0 the host is a
 * CreateMyOwnTheme, and a click opens a dialog with a grid of key backgrounds from the activity's
 * iconResIds. In that dialog a grid tap goes to KeyBackgroundItemClickListener, ll_save gets a
 * ResetClickListener and ll_cancle dismisses the dialog. With any other kind the host is a
 * ThemesFragment, and a click opens CreateMyOwnTheme.
 */
package app.keyboard.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.GridView;

import app.fragment.ThemesFragment;
import app.theme.settings.KeyBackgroundAdapter;

import com.dalmero.redheartkeyboard.heartkeyboard.R;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.CreateMyOwnTheme;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeCreateClickListener implements View.OnClickListener {

    // 0: key background picker in CreateMyOwnTheme, anything else: themes fragment
    public final int kind;

    /**
     * The field is typed Object so that either host fits. The casts in onClick throw
     * ClassCastException if the host does not match kind.
     */
    public final Object host;
    public ThemeCreateClickListener(Object host,int kind){
        this.kind=kind;
        this.host=host;
    }



    @Override
    public final void onClick(View v)
    {
        switch (this.kind){
            case 0:
                CreateMyOwnTheme createMyOwnTheme = (CreateMyOwnTheme)this.host;
                Intrinsics.checkNotNullParameter(createMyOwnTheme, "this$0");
                Dialog dialog = new Dialog(createMyOwnTheme);
                // The feature must be requested before setContentView or Android throws, so these
                // two calls keep this order.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_for_key_selection);
                dialog.setTitle("Pick Background Image");
                // This throws ClassCastException if grid_key_bg in the layout is not a GridView.
                GridView gridView = dialog.findViewById(R.id.grid_key_bg);
                // The adapter and KeyBackgroundItemClickListener both read the same iconResIds
                // list, so a grid position maps to the same resource id in both.
                gridView.setAdapter(new KeyBackgroundAdapter(createMyOwnTheme, createMyOwnTheme.iconResIds));
                gridView.setOnItemClickListener(new KeyBackgroundItemClickListener(dialog, createMyOwnTheme));
                dialog.findViewById(R.id.ll_save).setOnClickListener(new ResetClickListener(dialog, 0));
                dialog.findViewById(R.id.ll_cancle).setOnClickListener(new DismissDialogClickListener(dialog));
                // Each click builds and shows a new dialog, so repeated clicks can open several
                // dialogs at once.
                dialog.show();
                return;
            default:
                ThemesFragment themesFragment = (ThemesFragment)this.host;
                Intrinsics.checkNotNullParameter(themesFragment, "this$0");
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the click arrives.
                themesFragment.startActivity(new Intent(themesFragment.requireContext(), CreateMyOwnTheme.class));
                return;


        }

    }

}
