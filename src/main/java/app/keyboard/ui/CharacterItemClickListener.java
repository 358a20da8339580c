/*
 * Item-click handler for a list of strings: the clicked row's position indexes into the items
 * array, and that string is committed to the service's current input connection.
 */
package app.keyboard.ui;

import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.AdapterView;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Service.CustomKeyboardService;

import kotlin.jvm.internal.Intrinsics;

public final class CharacterItemClickListener implements AdapterView.OnItemClickListener {

    public final CustomKeyboardService service;
    public final String[] items;

    public CharacterItemClickListener(CustomKeyboardService service, String[] items) {
        this.service = service;
        this.items = items;
    }

    @Override
    public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        final CustomKeyboardService service = this.service;
        final String[] items = this.items;
        Intrinsics.checkNotNullParameter(service, "this$0");
        Intrinsics.checkNotNullParameter(items, "$arr");
        final InputConnection inputConnection = service.inputConnection;
        Intrinsics.checkNotNull(inputConnection);
        // items must line up with the list's rows, and a position past the array end throws.
        // Cursor position 1 puts the cursor right after the text, so position 2 inserts items[2]
        // with the cursor following it.
        inputConnection.commitText(items[position], 1);
    }
}
