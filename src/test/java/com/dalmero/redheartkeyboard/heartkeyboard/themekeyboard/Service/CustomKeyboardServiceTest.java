/*
 * Drives CustomKeyboardService end to end. open builds a focused EditText, starts the service on
 * its input connection and attaches the input view under the field. Each test then presses keys
 * with tap, press and touch and checks the field's text, the panels shown and the activities
 * started. Keys are found by their primary code in the key view's current layout. Touches are
 * converted from key-view to window coordinates and dispatched on the root view. What the key view
 * draws is read by drawing it into Frame, a Canvas that records texts, bitmaps, rect fills and 54
 * px top-bar icons, while settings come from SharedPreferences written before open or between
 * frames.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dalmero.redheartkeyboard.heartkeyboard.R;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.LanguageActivity;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.MainActivity;

/**
 * The keyboard as the system runs it: the service is created, started on a real text field's input
 * connection, its input view shown under the field, and its keys and panels touched as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomKeyboardServiceTest {
    /**
     * Set by each open call. A test that opens twice works on the second field and service from
     * then on.
     */
    private EditText field;
    private EditorInfo info;
    private View input;
    private CustomKeyboardService service;
    private CustomViewsKeyboardview keys;

    @Test
    public void typesWithShiftForOneLetterAndCapsLockUntilShiftAgainAndDeletes() {
        open(InputType.TYPE_CLASS_TEXT, 0);
        tap('q');
        // A single shift capitalises only the next letter: W comes out upper case and e lower
        // case.
        tap(Keyboard.KEYCODE_SHIFT);
        assertEquals("W", String.valueOf(key('w').label));
        tap('w');
        tap('e');
        // Two shifts in a row lock capitals, so r, t and the Y label stay upper case until the
        // third shift.
        tap(Keyboard.KEYCODE_SHIFT);
        tap(Keyboard.KEYCODE_SHIFT);
        tap('r');
        tap('t');
        assertEquals("Y", String.valueOf(key('y').label));
        tap(Keyboard.KEYCODE_SHIFT);
        tap(' ');
        tap('y');
        assertEquals("qWeRT y", text());
        // Delete removes one character, the trailing y.
        tap(Keyboard.KEYCODE_DELETE);
        assertEquals("qWeRT ", text());
    }

    @Test
    public void enterShowsAndPerformsTheFieldsActionOrTypesANewLine() {
        open(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_SEND);
        // The enter key, code 10, shows the field's action name as its label.
        assertEquals("Send", String.valueOf(key(10).label));
        int[] action = {0};
        // Records the action id the keyboard sends. Returning true marks it handled.
        field.setOnEditorActionListener((v, id, event) -> {
            action[0] = id;
            return true;
        });
        tap('a');
        tap(10);
        assertEquals(EditorInfo.IME_ACTION_SEND, action[0]);
        // Performing the action types nothing, so the field keeps only a.
        assertEquals("a", text());

        // A fresh open on a multi-line field: enter then has no label and types a newline, even
        // with IME_ACTION_SEND set.
        open(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, EditorInfo.IME_ACTION_SEND);
        assertNull(key(10).label);
        tap('a');
        tap(10);
        assertEquals("a\n", text());
    }

    @Test
    public void numbersKeyTypesSymbolsAndAbcReturnsToTheLetters() {
        open(InputType.TYPE_CLASS_TEXT, 0);
        // After code -99 the layout has no q key. Code -999 brings the letters back, and
        // toLowerCase keeps the final check independent of letter case.
        tap(-99);
        assertNull(key('q'));
        tap('1');
        tap('€');
        tap(-999);
        tap('q');
        assertEquals("1€q", text().toLowerCase());
    }

    @Test
    public void longPressTypesTheCornerSymbolAndTheNextTapTheLetter() {
        open(InputType.TYPE_CLASS_TEXT, 0);
        // Held for 1000 ms, a key types its corner symbol instead of its letter and shows that
        // symbol in long_press_preview. A following tap types the letter normally, and q held
        // gives 1.
        press('a', 1000);
        assertEquals("@", text());
        assertEquals("@", ((TextView) input.findViewById(R.id.long_press_preview)).getText().toString());
        tap('a');
        press('q', 1000);
        assertEquals("@a1", text());
    }

    @Test
    public void spaceOpensTheLanguagePanelOrTheStripThatSwitchesTheLanguage() {
        open(InputType.TYPE_CLASS_TEXT, 0);
        // With one chosen language, a long space press opens second_panel. Its languages button
        // starts LanguageActivity and returns to the keys.
        chooseLanguages("[\"English\"]");
        press(' ', 1000);
        View panel = input.findViewById(R.id.second_panel);
        assertTrue(panel.isShown());
        click(input.findViewById(R.id.second_languages));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(panel.isShown());
        assertTrue(keys.isShown());

        // With two languages, the long press shows the language_panel strip in place of the keys
        // instead.
        chooseLanguages("[\"English\",\"Hindi\"]");
        press(' ', 1000);
        View strip = input.findViewById(R.id.language_panel);
        assertTrue(strip.isShown() && !keys.isShown());
        click(input.findViewById(R.id.language_back));
        assertTrue(keys.isShown() && !strip.isShown());
        press(' ', 1000);
        RecyclerView list = input.findViewById(R.id.languagerecyclerkeyboard);
        // Rows follow the stored list order, so Hindi is child 1.
        View hindi = list.getChildAt(1);
        assertEquals("Hindi", ((TextView) hindi.findViewById(R.id.languageTextView)).getText().toString());
        // Picking Hindi stores it as keyboardlangshared and closes the strip, and the key view
        // then draws the name between arrows. Switching types nothing into the field.
        click(hindi);
        assertEquals("Hindi", prefs("photo_keyboard").getString("keyboardlangshared", null));
        assertTrue(keys.isShown() && !strip.isShown());
        assertNotNull(frame().text("<   Hindi   >"));
        assertEquals("", text());
    }

    @Test
    public void emojiPanelTypesEmojiThatTheRecentTabShowsLatestFirstAndOpensWith() {
        open(InputType.TYPE_CLASS_TEXT, 0);
        tap(-98);
        View panel = input.findViewById(R.id.emoji_panel);
        assertTrue(panel.isShown() && !keys.isShown());
        RecyclerView grid = input.findViewById(R.id.emoji_recycler);
        // Children 2, 0 and 2 type the emoji shown there. The recent tab then holds two entries,
        // with the repeated emoji listed once and the latest first.
        click(grid.getChildAt(2));
        click(grid.getChildAt(0));
        click(grid.getChildAt(2));
        assertEquals("😄😀😄", text());
        click(input.findViewById(R.id.recent));
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("😄", ((TextView) grid.getChildAt(0)).getText().toString());
        assertEquals("😀", ((TextView) grid.getChildAt(1)).getText().toString());
        // emoji_delete removes the whole last emoji, both UTF-16 units of its surrogate pair.
        click(input.findViewById(R.id.emoji_delete));
        assertEquals("😄😀", text());
        click(input.findViewById(R.id.emoji_abc));
        assertTrue(keys.isShown() && !panel.isShown());
        // Reopening the panel shows the recent tab's two items again.
        tap(-98);
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void clipboardIconOpensQuickPhrasesThatTypeAndClose() {
        open(InputType.TYPE_CLASS_TEXT, 0);
        // Top-bar icon 2 opens the quick-phrase panel, and list item 1 types its phrase.
        touchTopBar(frame().icons.get(2));
        View panel = input.findViewById(R.id.phrase_panel);
        assertTrue(panel.isShown() && !keys.isShown());
        ListView list = input.findViewById(R.id.phrase_list);
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("Good Morning", text());
        click(input.findViewById(R.id.phrase_close));
        assertTrue(keys.isShown() && !panel.isShown());
    }

    @Test
    public void dictionaryOffersWordsForTheTypedStartAndATapReplacesIt() {
        // Suggestions appear only with the Dictionary setting true.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("Dictionary", "true").commit();
        open(InputType.TYPE_CLASS_TEXT, 0);
        tap('h');
        tap('e');
        tap('l');
        Frame frame = frame();
        // After hel is typed, the strip draws help and held in place of the top-bar icons.
        float[] help = frame.text("help");
        assertNotNull(frame.text("held"));
        assertTrue(frame.icons.isEmpty());
        // drawText's y is the baseline, so a point 5 px above it and 2 px right of the word's
        // start lands on the word. The tap replaces hel with help.
        touch(help[0] + 2, help[1] - 5, 10);
        assertEquals("help", text());

        tap(' ');
        tap('q');
        tap('x');
        // For qx the strip still draws the typed word itself.
        float[] typed = frame().text("qx");
        assertNotNull(typed);
        // Neither the touch at x 20 nor the one on qx changes the text, which stays help qx.
        touch(20, typed[1] - 5, 10);
        touch(typed[0] + 2, typed[1] - 5, 10);
        assertEquals("help qx", text());
    }

    @Test
    public void topBarShirtAndGearOpenThemesAndSettings() {
        open(InputType.TYPE_CLASS_TEXT, 0);
        // The top-bar icons in drawing order: 0 opens emoji, 1 themes, 2 quick phrases, 3
        // settings.
        List<float[]> icons = frame().icons;
        assertEquals(4, icons.size());
        touchTopBar(icons.get(1));
        assertOpened("Themes");
        touchTopBar(icons.get(3));
        assertOpened("Settings");
        touchTopBar(icons.get(0));
        assertTrue(input.findViewById(R.id.emoji_panel).isShown() && !keys.isShown());
    }

    @Test
    public void themeKeyImagesColoursAndBackgroundsComeFromTheStoredKeys() throws Exception {
        // Each stored PNG has its own width so frame.images can count where it is drawn. The
        // widths are 7 for letter keys, 6 special keys, 5 space, 4 done, 3 delete, 2 small shift,
        // 11 big shift, 9 keyboard background and 8 the blurred panel background.
        prefs("photo_keyboard").edit().putString("keybgdrawable", png(7, 5)).putString("specialkeybgdrawable", png(6, 5))
                .putString("spacebuttondrawable", png(5, 5)).putString("fontcolor", "#123456")
                .putString("themebackgroundapi", png(9, 4)).putString("bluredapithemebg", png(8, 3))
                .putString("donebuttonicon", png(4, 4)).putString("deletebuttonicon", png(3, 3))
                .putString("smallshiftbuttonicon", png(2, 2)).putString("bigshiftbuttonicon", png(11, 2)).commit();
        open(InputType.TYPE_CLASS_TEXT, 0);
        Frame frame = frame();
        // The 26 letter keys use the width-7 image, seven other keys the special image, and space,
        // done, delete and small shift one image each.
        assertEquals(26, frame.images(7));
        assertEquals(7, frame.images(6));
        assertEquals(1, frame.images(5));
        // fontcolor #123456 is drawn as opaque 0xFF123456.
        assertEquals(0xFF123456, frame.colourOf("q"));
        assertEquals(1, frame.images(4));
        assertEquals(1, frame.images(3));
        assertEquals(1, frame.images(2));
        // With shift on, the small shift icon gives way to the big one.
        tap(Keyboard.KEYCODE_SHIFT);
        frame = frame();
        assertEquals(0, frame.images(2));
        assertEquals(1, frame.images(11));
        assertEquals(9, ((BitmapDrawable) input.getBackground()).getBitmap().getWidth());
        // The second panel takes the blurred background, not the plain one.
        press(' ', 1000);
        View panel = input.findViewById(R.id.second_panel);
        assertEquals(8, ((BitmapDrawable) panel.getBackground()).getBitmap().getWidth());
    }

    @Test
    public void removedKeyImagesGiveWayToTheBundledKeysAndASavedThemesKeyAndTextColour() throws Exception {
        prefs("photo_keyboard").edit().putString("keybgdrawable", png(7, 5)).putString("specialkeybgdrawable", png(6, 5))
                .putString("spacebuttondrawable", png(5, 5)).putString("fontcolor", "#123456").commit();
        open(InputType.TYPE_CLASS_TEXT, 0);
        assertEquals(26, frame().images(7));
        // Clearing the images after open takes effect on the next frame without reopening, since
        // drawing reads the stored values again.
        prefs("photo_keyboard").edit().putString("keybgdrawable", null).putString("specialkeybgdrawable", null)
                .putString("spacebuttondrawable", null).commit();
        Frame frame = frame();
        assertEquals(0, frame.images(7));
        // Without images, q gets a 0xFFF5F5F5 fill over its exact bounds, while fontcolor still
        // colours the text.
        assertEquals(0xFFF5F5F5, frame.fillOn(key('q')));
        assertEquals(0xFF123456, frame.colourOf("q"));

        // A saved theme's key_bg_custom and text_color then apply to every key, counted by the
        // blue mipmap's decoded width. They take precedence over fontcolor.
        prefs("photo_keyboard").edit().putInt("key_bg_custom", R.mipmap.blue).putInt("text_color", 0xFF00FF00).commit();
        frame = frame();
        int blue = BitmapFactory.decodeResource(service.getResources(), R.mipmap.blue).getWidth();
        assertEquals(keys.getKeyboard().getKeys().size(), frame.images(blue));
        assertEquals(0xFF00FF00, frame.colourOf("q"));
    }

    @Test
    public void keysAndEveryEmojiTabVibrateUnlessVibrationIsSwitchedOff() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("Vibrationuserfalse", "false").putString("Sounduserfalse", "true").commit();
        open(InputType.TYPE_CLASS_TEXT, 0);
        Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
        tap('q');
        tap(-98);
        // Each tab is opened and its first emoji typed. The loop checks that every tab types
        // something and that none of them vibrates.
        for (int tab : new int[] {R.id.smilies, R.id.flower, R.id.crown, R.id.car, R.id.shape, R.id.objects, R.id.symbols,
                R.id.flag, R.id.recent}) {
            int typed = text().length();
            click(input.findViewById(tab));
            click(((RecyclerView) input.findViewById(R.id.emoji_recycler)).getChildAt(0));
            assertTrue(text().length() > typed);
        }
        assertEquals(0, shadowOf(vibrator).getMilliseconds());

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .remove("Vibrationuserfalse").commit();
        // Removing the switch takes effect once input restarts. emoji_abc then leaves the emoji
        // panel, which is still open.
        service.onStartInputView(info, false);
        click(input.findViewById(R.id.emoji_abc));
        tap('q');
        // The vibrator reports 40 after the key tap and 80 after the emoji tap.
        assertEquals(40, shadowOf(vibrator).getMilliseconds());
        tap(-98);
        click(input.findViewById(R.id.car));
        click(((RecyclerView) input.findViewById(R.id.emoji_recycler)).getChildAt(0));
        assertEquals(80, shadowOf(vibrator).getMilliseconds());
    }

    /** Focuses a new field of this kind and starts the keyboard on it as the system does. */
    private void open(int inputType, int imeOptions) {
        // windowFocusChanged(true) gives the activity window focus, so the field can hold focus as
        // on a real screen.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        field = new EditText(activity);
        field.setInputType(inputType);
        field.setImeOptions(imeOptions);
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(field);
        activity.setContentView(screen);
        field.requestFocus();
        service = Robolectric.buildService(CustomKeyboardService.class).create().get();
        info = new EditorInfo();
        ((InputMethod) service.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        input = service.onCreateInputView();
        // The input view is attached under the field so it is measured and laid out and touches
        // reach it through the window.
        screen.addView(input);
        service.onStartInputView(info, false);
        keys = service.keyboardView;
        // Lets the first layout and posted work run before any key is touched.
        idle(100);
    }

    private String text() {
        return field.getText().toString();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static android.content.SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static void chooseLanguages(String json) {
        prefs("keyboardslang").edit().putString("secondList", json).commit();
    }

    private static void click(View view) {
        view.performClick();
        idle(100);
    }

    private Keyboard.Key key(int code) {
        // Searches the layout currently shown and returns null when no key has this primary code,
        // which the numbers test relies on.
        for (Keyboard.Key key : keys.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                return key;
            }
        }
        return null;
    }

    private void tap(int code) {
        // A 10 ms press is a plain tap, while press with 1000 ms is a long press.
        press(code, 10);
    }

    private void press(int code, long millis) {
        Keyboard.Key key = key(code);
        // Touches the key's centre in key-view coordinates.
        touch(key.x + key.width / 2f, key.y + key.height / 2f, millis);
    }

    private void touchTopBar(float[] icon) {
        // Adding 27, half of the 54 px icon, touches the icon's centre.
        touch(icon[0] + 27, icon[1] + 27, 10);
    }

    /** A finger on the screen at this point of the key view, held for millis. */
    private void touch(float x, float y, long millis) {
        int[] at = new int[2];
        // Key coordinates are offset by the key view's position in the window. The events go to
        // the root view so they are routed through the hierarchy like real touches.
        keys.getLocationInWindow(at);
        View window = keys.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x + at[0], y + at[1], 0));
        // The held time runs on the looper between down and up, so long-press callbacks fire when
        // the hold is long enough.
        idle(millis);
        // UP takes the current uptime, so its event time shows how long the finger was held.
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                x + at[0], y + at[1], 0));
        idle(100);
    }

    private void assertOpened(String fragment) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(fragment, started.getStringExtra("fragment_to_load"));
        // Starting an activity from the service needs FLAG_ACTIVITY_NEW_TASK, because a service
        // has no activity task.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** A width x height PNG in Base64, as the theme targets store key images. */
    private static String png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An empty, transparent ARGB image; only its size matters to the assertions.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB), "png", out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    private Frame frame() {
        Frame frame = new Frame();
        // Frame records the overridden draw calls made during this draw pass.
        keys.draw(frame);
        return frame;
    }

    /** One frame of the key view: the texts, images, fills and 54 px top-bar icons it draws. */
    private static final class Frame extends Canvas {
        /**
         * Each text entry holds the text, its x and baseline y, and the paint colour.
         */
        final List<Object[]> texts = new ArrayList<>();
        final List<Bitmap> images = new ArrayList<>();
        final List<Object[]> fills = new ArrayList<>();
        final List<float[]> icons = new ArrayList<>();

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(new Object[] {text, new float[] {x, y}, paint.getColor()});
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
            images.add(bitmap);
        }

        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            // Only 54 x 54 bitmaps drawn at a point count as top-bar icons, stored by their
            // top-left corner. They are also kept in images.
            if (bitmap.getWidth() == 54 && bitmap.getHeight() == 54) {
                icons.add(new float[] {left, top});
            }
            images.add(bitmap);
        }

        @Override
        public void drawRect(RectF rect, Paint paint) {
            // Rounded to whole pixels so fillOn can compare the fill with a key's integer bounds.
            fills.add(new Object[] {new Rect(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right),
                    Math.round(rect.bottom)), paint.getColor()});
        }

        float[] text(String text) {
            for (Object[] drawn : texts) {
                // Returns the position of the first drawing of exactly this text.
                if (drawn[0].equals(text)) {
                    return (float[]) drawn[1];
                }
            }
            return null;
        }

        int colourOf(String text) {
            for (Object[] drawn : texts) {
                if (drawn[0].equals(text)) {
                    return (int) drawn[2];
                }
            }
            // Fails the test if the text was never drawn, rather than returning a colour.
            throw new AssertionError(text + " not drawn");
        }

        /** The key images of this width drawn (the stored PNGs differ in width). */
        int images(int width) {
            // Counts bitmaps of this width drawn by either drawBitmap overload, including the
            // top-bar icons.
            return (int) images.stream().filter(image -> image.getWidth() == width).count();
        }

        int fillOn(Keyboard.Key key) {
            for (Object[] drawn : fills) {
                // Matches only a fill that covers exactly the key's rectangle.
                if (drawn[0].equals(bounds(key))) {
                    return (int) drawn[1];
                }
            }
            throw new AssertionError("no fill on the key");
        }

        private static Rect bounds(Keyboard.Key key) {
            return new Rect(key.x, key.y, key.x + key.width, key.y + key.height);
        }
    }
}
