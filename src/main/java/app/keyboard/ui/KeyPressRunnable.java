/*
 * Deferred action for a held key. When run, it checks the service's static longPressed flag and
 * does nothing unless it is set. Codes 97 through 122 each map to one fixed string that is
 * committed to the editor and echoed in previewView. Code 32 instead swaps the keyboard for a
 * horizontal language chooser when more than one language exists, and otherwise for secondaryPanel
 * with a back listener. The views, the input connection and the language list are all read from
 * the shared service when run executes, not when the object is built.
 */
package app.keyboard.ui;

import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.redheartkeyboard.heartkeyboard.R;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Service.CustomKeyboardService;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Service.LanguageSelectedCallback;

import kotlin.jvm.internal.Intrinsics;

import app.keyboard.listeners.WallpaperLanguageClickListener;

import app.theme.settings.KeyboardLanguageAdapter;

public final class KeyPressRunnable implements Runnable {

    /**
     * Service whose views, connection and language list are read and rewritten each time run
     * executes.
     */
    public final CustomKeyboardService service;
    /**
     * Fixed at construction and used to pick a case in run; any code other than 97 through 122 and
     * 32 has no effect.
     */
    public final int keyCode;

    /**
     * Neither argument is checked here; a null service fails only once run executes.
     */
    public KeyPressRunnable(CustomKeyboardService service, int keyCode) {
        this.service = service;
        this.keyCode = keyCode;
    }

    @Override
    public final void run() {
        final CustomKeyboardService service = this.service;
        final int keyCode = this.keyCode;
        // Throws if service is null, before longPressed is even read.
        Intrinsics.checkNotNullParameter(service, "this$0");
        // When longPressed is false, every code is ignored, including 32.
        if (CustomKeyboardService.longPressed) {
            // Each of the 26 codes from 97 to 122 has exactly one case; any other code, 32
            // included, skips the switch and goes on to the panel checks below.
            switch (keyCode) {
                // Every case commits first and then updates previewView, so a null previewView
                // throws only after the text has already reached the editor.
                case 122:
                    // If the service has no current connection the check throws here and nothing
                    // is committed or previewed.
                    final InputConnection inputConnection = service.inputConnection;
                    Intrinsics.checkNotNull(inputConnection);
                    // A newCursorPosition of 1 leaves the cursor just after the inserted text, so
                    // successive long presses append in order.
                    inputConnection.commitText("*", 1);
                    final TextView previewView = service.previewView;
                    Intrinsics.checkNotNull(previewView);
                    previewView.setText("*");
                    break;
                // This string is two apostrophes, so one press inserts two characters and
                // previewView shows both.
                case 120:
                    final InputConnection inputConnection2 = service.inputConnection;
                    Intrinsics.checkNotNull(inputConnection2);
                    inputConnection2.commitText("''", 1);
                    final TextView previewView2 = service.previewView;
                    Intrinsics.checkNotNull(previewView2);
                    previewView2.setText("''");
                    break;
                // The digit strings are spread over the range: 0 through 9 come from codes 112,
                // 113, 119, 101, 114, 116, 121, 117, 105 and 111 in that order.
                case 119:
                    final InputConnection inputConnection3 = service.inputConnection;
                    Intrinsics.checkNotNull(inputConnection3);
                    inputConnection3.commitText("2", 1);
                    final TextView previewView3 = service.previewView;
                    Intrinsics.checkNotNull(previewView3);
                    previewView3.setText("2");
                    break;
                case 118:
                    final InputConnection inputConnection4 = service.inputConnection;
                    Intrinsics.checkNotNull(inputConnection4);
                    inputConnection4.commitText(":", 1);
                    final TextView previewView4 = service.previewView;
                    Intrinsics.checkNotNull(previewView4);
                    previewView4.setText(":");
                    break;
                case 121:
                    final InputConnection inputConnection5 = service.inputConnection;
                    Intrinsics.checkNotNull(inputConnection5);
                    inputConnection5.commitText("6", 1);
                    final TextView previewView5 = service.previewView;
                    Intrinsics.checkNotNull(previewView5);
                    previewView5.setText("6");
                    break;
                // Worked example: a KeyPressRunnable built with code 97 commits @ and shows @ if
                // longPressed is set when it runs, and does nothing if the flag has been cleared
                // by then.
                case 97:
                    final InputConnection inputConnection6 = service.inputConnection;
                    Intrinsics.checkNotNull(inputConnection6);
                    inputConnection6.commitText("@", 1);
                    final TextView previewView6 = service.previewView;
                    Intrinsics.checkNotNull(previewView6);
                    previewView6.setText("@");
                    break;
                // Codes 97, 98 and 99 give @, ; and ' at the low end of the range.
                case 98:
                    final InputConnection inputConnection7 = service.inputConnection;
                    Intrinsics.checkNotNull(inputConnection7);
                    inputConnection7.commitText(";", 1);
                    final TextView previewView7 = service.previewView;
                    Intrinsics.checkNotNull(previewView7);
                    previewView7.setText(";");
                    break;
                case 99:
                    final InputConnection inputConnection8 = service.inputConnection;
                    Intrinsics.checkNotNull(inputConnection8);
                    inputConnection8.commitText("'", 1);
                    final TextView previewView8 = service.previewView;
                    Intrinsics.checkNotNull(previewView8);
                    previewView8.setText("'");
                    break;
                // The escaped literal is committed and previewed as the same single character.
                case 100:
                    final InputConnection inputConnection9 = service.inputConnection;
                    Intrinsics.checkNotNull(inputConnection9);
                    inputConnection9.commitText("\u20ac", 1);
                    final TextView previewView9 = service.previewView;
                    Intrinsics.checkNotNull(previewView9);
                    previewView9.setText("\u20ac");
                    break;
                case 101:
                    final InputConnection inputConnection10 = service.inputConnection;
                    Intrinsics.checkNotNull(inputConnection10);
                    inputConnection10.commitText("3", 1);
                    final TextView previewView10 = service.previewView;
                    Intrinsics.checkNotNull(previewView10);
                    previewView10.setText("3");
                    break;
                // Codes 102 through 110 give %, &, -, 8, +, (, ), ? and !, with 8 at 105 the only
                // digit among them.
                case 102:
                    final InputConnection inputConnection11 = service.inputConnection;
                    Intrinsics.checkNotNull(inputConnection11);
                    inputConnection11.commitText("%", 1);
                    final TextView previewView11 = service.previewView;
                    Intrinsics.checkNotNull(previewView11);
                    previewView11.setText("%");
                    break;
                case 103:
                    final InputConnection inputConnection12 = service.inputConnection;
                    Intrinsics.checkNotNull(inputConnection12);
                    inputConnection12.commitText("&", 1);
                    final TextView previewView12 = service.previewView;
                    Intrinsics.checkNotNull(previewView12);
                    previewView12.setText("&");
                    break;
                case 104:
                    final InputConnection inputConnection13 = service.inputConnection;
                    Intrinsics.checkNotNull(inputConnection13);
                    inputConnection13.commitText("-", 1);
                    final TextView previewView13 = service.previewView;
                    Intrinsics.checkNotNull(previewView13);
                    previewView13.setText("-");
                    break;
                case 105:
                    final InputConnection inputConnection14 = service.inputConnection;
                    Intrinsics.checkNotNull(inputConnection14);
                    inputConnection14.commitText("8", 1);
                    final TextView previewView14 = service.previewView;
                    Intrinsics.checkNotNull(previewView14);
                    previewView14.setText("8");
                    break;
                case 106:
                    final InputConnection inputConnection15 = service.inputConnection;
                    Intrinsics.checkNotNull(inputConnection15);
                    inputConnection15.commitText("+", 1);
                    final TextView previewView15 = service.previewView;
                    Intrinsics.checkNotNull(previewView15);
                    previewView15.setText("+");
                    break;
                case 107:
                    final InputConnection inputConnection16 = service.inputConnection;
                    Intrinsics.checkNotNull(inputConnection16);
                    inputConnection16.commitText("(", 1);
                    final TextView previewView16 = service.previewView;
                    Intrinsics.checkNotNull(previewView16);
                    previewView16.setText("(");
                    break;
                case 108:
                    final InputConnection inputConnection17 = service.inputConnection;
                    Intrinsics.checkNotNull(inputConnection17);
                    inputConnection17.commitText(")", 1);
                    final TextView previewView17 = service.previewView;
                    Intrinsics.checkNotNull(previewView17);
                    previewView17.setText(")");
                    break;
                case 109:
                    final InputConnection inputConnection18 = service.inputConnection;
                    Intrinsics.checkNotNull(inputConnection18);
                    inputConnection18.commitText("?", 1);
                    final TextView previewView18 = service.previewView;
                    Intrinsics.checkNotNull(previewView18);
                    previewView18.setText("?");
                    break;
                case 110:
                    final InputConnection inputConnection19 = service.inputConnection;
                    Intrinsics.checkNotNull(inputConnection19);
                    inputConnection19.commitText("!", 1);
                    final TextView previewView19 = service.previewView;
                    Intrinsics.checkNotNull(previewView19);
                    previewView19.setText("!");
                    break;
                // Codes 111 through 117 are mostly digits, with # at 115 the only symbol.
                case 111:
                    final InputConnection inputConnection20 = service.inputConnection;
                    Intrinsics.checkNotNull(inputConnection20);
                    inputConnection20.commitText("9", 1);
                    final TextView previewView20 = service.previewView;
                    Intrinsics.checkNotNull(previewView20);
                    previewView20.setText("9");
                    break;
                case 112:
                    final InputConnection inputConnection21 = service.inputConnection;
                    Intrinsics.checkNotNull(inputConnection21);
                    inputConnection21.commitText("0", 1);
                    final TextView previewView21 = service.previewView;
                    Intrinsics.checkNotNull(previewView21);
                    previewView21.setText("0");
                    break;
                case 113:
                    final InputConnection inputConnection22 = service.inputConnection;
                    Intrinsics.checkNotNull(inputConnection22);
                    inputConnection22.commitText("1", 1);
                    final TextView previewView22 = service.previewView;
                    Intrinsics.checkNotNull(previewView22);
                    previewView22.setText("1");
                    break;
                case 114:
                    final InputConnection inputConnection23 = service.inputConnection;
                    Intrinsics.checkNotNull(inputConnection23);
                    inputConnection23.commitText("4", 1);
                    final TextView previewView23 = service.previewView;
                    Intrinsics.checkNotNull(previewView23);
                    previewView23.setText("4");
                    break;
                case 115:
                    final InputConnection inputConnection24 = service.inputConnection;
                    Intrinsics.checkNotNull(inputConnection24);
                    inputConnection24.commitText("#", 1);
                    final TextView previewView24 = service.previewView;
                    Intrinsics.checkNotNull(previewView24);
                    previewView24.setText("#");
                    break;
                case 116:
                    final InputConnection inputConnection25 = service.inputConnection;
                    Intrinsics.checkNotNull(inputConnection25);
                    inputConnection25.commitText("5", 1);
                    final TextView previewView25 = service.previewView;
                    Intrinsics.checkNotNull(previewView25);
                    previewView25.setText("5");
                    break;
                case 117:
                    final InputConnection inputConnection26 = service.inputConnection;
                    Intrinsics.checkNotNull(inputConnection26);
                    inputConnection26.commitText("7", 1);
                    final TextView previewView26 = service.previewView;
                    Intrinsics.checkNotNull(previewView26);
                    previewView26.setText("7");
                    break;
            }
            // This runs after the switch for every long-pressed code, so getLanguages must return
            // a list even when no panel opens. More than one entry picks the language list; zero
            // or one picks secondaryPanel. Example: two languages with code 32 open the list, one
            // language with code 32 opens secondaryPanel.
            if (service.getLanguages().size() > 1) {
                if (keyCode == 32) {
                    final View languageContainer = service.languageContainer;
                    Intrinsics.checkNotNull(languageContainer);
                    // The selected background is applied before the container is shown, so it
                    // appears already highlighted.
                    languageContainer.setBackgroundDrawable(service.selectedBackground);
                    final View languageContainer2 = service.languageContainer;
                    Intrinsics.checkNotNull(languageContainer2);
                    // Only the list shows until a back action restores the keyboard.
                    languageContainer2.setVisibility(View.VISIBLE);
                    // If keyboardView is null this throws with the container already visible,
                    // leaving both views shown.
                    final View keyboardView = service.keyboardView;
                    Intrinsics.checkNotNull(keyboardView);
                    // GONE removes the keyboard from layout entirely instead of only hiding it.
                    keyboardView.setVisibility(View.GONE);
                    final View languageContainer3 = service.languageContainer;
                    Intrinsics.checkNotNull(languageContainer3);
                    // The recycler is looked up inside languageContainer on every run and stored
                    // on the service, so after each run the field points at the list in the
                    // current container.
                    service.languageRecyclerView = languageContainer3.findViewById(R.id.languagerecyclerkeyboard);
                    // A new adapter and a new LanguageSelectedCallback bound to the service are
                    // built each time, from the language list as it stands at run time.
                    service.languageAdapter = new KeyboardLanguageAdapter(service.getLanguages(), new LanguageSelectedCallback(service));
                    final RecyclerView languageRecyclerView = service.languageRecyclerView;
                    Intrinsics.checkNotNull(languageRecyclerView);
                    // Horizontal orientation with reverseLayout false lays the languages out from
                    // the start edge in list order.
                    languageRecyclerView.setLayoutManager(new LinearLayoutManager(service, LinearLayoutManager.HORIZONTAL, false));
                    final RecyclerView languageRecyclerView2 = service.languageRecyclerView;
                    Intrinsics.checkNotNull(languageRecyclerView2);
                    // This replaces any adapter left on the list from an earlier run.
                    languageRecyclerView2.setAdapter(service.languageAdapter);
                }
            }
            else if (keyCode == 32) {
                // Reached with zero or one language; languageContainer is not touched here, so
                // whatever state it had stays as it was.
                final View secondaryPanel = service.secondaryPanel;
                Intrinsics.checkNotNull(secondaryPanel);
                // The highlight is set before the panel is shown, as in the language branch.
                secondaryPanel.setBackground(service.selectedBackground);
                final View secondaryPanel2 = service.secondaryPanel;
                Intrinsics.checkNotNull(secondaryPanel2);
                secondaryPanel2.setVisibility(View.VISIBLE);
                final View keyboardView2 = service.keyboardView;
                Intrinsics.checkNotNull(keyboardView2);
                keyboardView2.setVisibility(View.GONE);
                // backButton is checked only after the view swap, so a null button throws with the
                // panel already showing and the keyboard hidden.
                final View backButton = service.backButton;
                Intrinsics.checkNotNull(backButton);
                // A new listener object is attached on every run; setOnClickListener keeps only
                // the latest, so repeated long presses do not stack handlers.
                backButton.setOnClickListener(new WallpaperLanguageClickListener(service, 1));
            }
        }
    }
}
