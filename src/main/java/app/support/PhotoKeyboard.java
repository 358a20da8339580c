/*
 * Extends the platform Keyboard so that its enter, delete and shift keys are remembered while the
 * layout XML is parsed, and the enter and delete keys can then be restyled. The Keyboard
 * constructor calls createKeyFromXml for each key in the layout, and that method builds every key
 * as a PhotoKey and stores the matching ones in fields. updateActionKey runs after construction
 * and uses those fields. It sets the enter key's label or icon from the editor's IME action, and
 * the delete key's icon from Base64 images in the "photo_keyboard" preferences, with bundled
 * drawables as fallback.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.util.Base64;
import android.view.inputmethod.EditorInfo;

import com.dalmero.redheartkeyboard.heartkeyboard.R;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoKeyboard extends Keyboard {

    /**
     * These three fields are assigned from createKeyFromXml while the superclass constructor is
     * still running. Adding an initializer to them would reset them after super() returns.
     */
    public PhotoKey deleteKey;
    public PhotoKey shiftKey;
    public PhotoKey enterKey;
    public BitmapDrawable deleteIcon;
    public BitmapDrawable doneIcon;
    public Context context;

    public PhotoKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
        // Throws if context is null. The stored context is used only by updateActionKey to open
        // preferences.
        Intrinsics.checkNotNull(context);
        this.context = context;
    }

    /**
     * Does nothing when the layout has no key with code 10. Otherwise the layout must also contain
     * a KEYCODE_DELETE key, because deleteKey is passed to checkNotNull, which throws when it is
     * null.
     */
    public final void updateActionKey(Resources resources, int options) {
        if (this.enterKey == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        // Keeps the IME action bits and the no-enter-action flag of the editor options.
        int action = options & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        // Any value other than the actions Go, Search, Send and Next falls through to the done
        // icon.
        if (action != EditorInfo.IME_ACTION_GO) {
            // Example: options IME_ACTION_SEARCH (3) | IME_FLAG_NO_EXTRACT_UI masks to 3 and takes
            // the search branch. With IME_FLAG_NO_ENTER_ACTION also set, the masked value is 3 |
            // 0x40000000, which matches nothing, so the done icon is shown.
            if (action != EditorInfo.IME_ACTION_SEARCH) {
                if (action == EditorInfo.IME_ACTION_SEND) {
                    // For Go, Send and Next, icon and iconPreview are cleared so the key is shown
                    // by its text label.
                    Key key = this.enterKey;
                    Intrinsics.checkNotNull(key);
                    key.iconPreview = null;
                    Key key2 = this.enterKey;
                    Intrinsics.checkNotNull(key2);
                    key2.icon = null;
                    Key key3 = this.enterKey;
                    Intrinsics.checkNotNull(key3);
                    key3.label = "Send";
                } else if (action != EditorInfo.IME_ACTION_NEXT) {
                    Intrinsics.checkNotNull(prefs);
                    // A saved done icon is stored as Base64 text under "donebuttonicon". It is
                    // decoded again on every call and replaces doneIcon. Base64.decode throws
                    // IllegalArgumentException on malformed text, and that is not caught here.
                    String doneIconData = prefs.getString("donebuttonicon", null);
                    if (doneIconData != null) {
                        byte[] doneIconBytes = Base64.decode(doneIconData, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(doneIconBytes, 0, doneIconBytes.length);
                        this.doneIcon = new BitmapDrawable(bitmap);
                        Key key5 = this.enterKey;
                        Intrinsics.checkNotNull(key5);
                        key5.icon = this.doneIcon;

                    } else {
                        Key key5 = this.enterKey;
                        Intrinsics.checkNotNull(key5);
                        key5.icon = resources.getDrawable(R.drawable.donebuton);
                    }
                    // The label is cleared so the icon is drawn instead of Go, Send or Next text
                    // left on this same key by an earlier call.
                    Key key6_ = this.enterKey;
                    Intrinsics.checkNotNull(key6_);
                    key6_.label = null;
                } else {
                    Key key = this.enterKey;
                    Intrinsics.checkNotNull(key);
                    key.iconPreview = null;
                    Key key2 = this.enterKey;
                    Intrinsics.checkNotNull(key2);
                    key2.icon = null;
                    Key key3 = this.enterKey;
                    Intrinsics.checkNotNull(key3);
                    key3.label = "Next";
                }
            } else {
                Key key4 = this.enterKey;
                Intrinsics.checkNotNull(key4);
                key4.icon = resources.getDrawable(R.drawable.search);
                // As in the done branch, the label is cleared so a text label from an earlier call
                // does not cover the search icon.
                Key key6_ = this.enterKey;
                Intrinsics.checkNotNull(key6_);
                key6_.label = null;
            }
        } else {
            Key key = this.enterKey;
            Intrinsics.checkNotNull(key);
            key.iconPreview = null;
            Key key2 = this.enterKey;
            Intrinsics.checkNotNull(key2);
            key2.icon = null;
            Key key3 = this.enterKey;
            Intrinsics.checkNotNull(key3);
            key3.label = "Go";
        }
        Intrinsics.checkNotNull(prefs);
        // The delete icon is refreshed on every call whatever the action. It comes from
        // "deletebuttonicon" when saved, and otherwise from the bundled deletebuton drawable. The
        // early return only skips that fallback.
        String deleteIconData = prefs.getString("deletebuttonicon", null);
        if (deleteIconData != null) {
            byte[] deleteIconBytes = Base64.decode(deleteIconData, Base64.DEFAULT);
            Bitmap deleteBitmap = BitmapFactory.decodeByteArray(deleteIconBytes, 0, deleteIconBytes.length);
            this.deleteIcon = new BitmapDrawable(deleteBitmap);
            Key key8 = this.deleteKey;
            Intrinsics.checkNotNull(key8);
            key8.icon = this.deleteIcon;
            return;
        }
        Key key11 = this.deleteKey;
        Intrinsics.checkNotNull(key11);
        key11.icon = resources.getDrawable(R.drawable.deletebuton);

    }

    @Override
    public final Keyboard.Key createKeyFromXml(Resources resources, Keyboard.Row row, int x, int y, XmlResourceParser xmlResourceParser) {
        Intrinsics.checkNotNullParameter(resources, "res");
        Intrinsics.checkNotNullParameter(row, "parent");
        Intrinsics.checkNotNullParameter(xmlResourceParser, "parser");
        PhotoKeyboard.PhotoKey key = new PhotoKeyboard.PhotoKey(resources, row, x, y, xmlResourceParser);
        // Code 10 is the newline character, which the layout uses for the enter key.
        if (key.codes[0] == 10) {
            this.enterKey = key;
        }
        // If several keys share a code, the last one parsed wins, because each match overwrites
        // the field.
        if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
            this.deleteKey = key;
        }
        if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
            this.shiftKey = key;
        }
        return key;
    }

    /**
     * Used for every key of this keyboard. It differs from Keyboard.Key only in hit-testing the
     * cancel key.
     */
    public static final class PhotoKey extends Keyboard.Key {
        public PhotoKey(Resources resources, Keyboard.Row row, int x, int y, XmlResourceParser xmlResourceParser) {
            super(resources, row, x, y, xmlResourceParser);
        }

        @Override
        public final boolean isInside(int x, int y) {
            int adjustedY;
            // On the cancel key a touch is tested 10 pixels higher, so this key's hit area sits 10
            // pixels below its drawn bounds.
            if (this.codes[0] == Keyboard.KEYCODE_CANCEL) {
                adjustedY = y - 10;
            } else {
                adjustedY = y;
            }
            return super.isInside(x, adjustedY);
        }
    }
}
