/*
 * A soft keyboard that inflates its layout once, then on every start of input reloads the sound,
 * vibration, key preview, theme background and shift icon settings from the "photo_keyboard"
 * preferences and rebuilds the letters keyboard. The key view reports presses through onPress and
 * onKey, and onKey routes each key code: letters are committed through inputConnection, shift
 * cycles through isShifted and isLocked, and negative codes open the emoji panel, the symbols
 * keyboard or the "ABC" action. updateShiftKey is the one place that turns the shift flags into
 * key labels and the shift icon, so every path that changes the flags or the keyboard calls it.
 * Many methods dereference keyboardView, preferencesHelper and the panels with !!, so they rely on
 * onCreate and onCreateInputView having run first.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Service

import android.content.Context
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.inputmethodservice.InputMethodService
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.util.Base64
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragment.RetryClickListener
import app.keyboard.listeners.ActionClickListener
import app.keyboard.listeners.InputPickerRecentTabClickListener
import app.keyboard.listeners.ThemeNavClickListener
import app.keyboard.ui.BackFromLanguagePanelListener
import app.keyboard.ui.CarTabClickListener
import app.keyboard.ui.ClosePanelsListener
import app.keyboard.ui.CrownTabClickListener
import app.keyboard.ui.FlagTabClickListener
import app.keyboard.ui.FlowerTabClickListener
import app.keyboard.ui.KeyPressRunnable
import app.keyboard.ui.ObjectsTabClickListener
import app.keyboard.ui.ReturnToKeyboardListener
import app.keyboard.ui.SecondPanelCloseListener
import app.keyboard.ui.ShapeTabClickListener
import app.keyboard.ui.SymbolsTabClickListener
import app.support.PhotoKeyboard
import app.support.PreferencesHelper
import app.theme.settings.EmojiAdapter
import app.theme.settings.KeyboardLanguageAdapter
import com.dalmero.redheartkeyboard.heartkeyboard.R
import com.google.gson.Gson

/**
 * The input method. Its input view (layout/keyboard) holds the key view, which draws the themed
 * keys, the icon bar and the suggestions, and the panels that replace it: emoji, quick phrases,
 * the keyboard languages and the one-language panel. Java callers read the fields directly.
 */
class CustomKeyboardService : InputMethodService(), KeyboardView.OnKeyboardActionListener {

    /**
     * Static, so KeyPressRunnable and the key view can read and write it without holding this
     * service.
     */
    companion object {
        /** Set by a long press on a key; KeyPressRunnable then types the key's corner symbol. */
        @JvmField
        var longPressed = false
    }

    /**
     * Refreshed in both onStartInput and onStartInputView because each editor brings its own
     * connection; while null, the ?. commits below do nothing.
     */
    @JvmField var inputConnection: InputConnection? = null
    var editorInfo: EditorInfo? = null
    /**
     * Created in onCreate; the !! uses below assume it already exists.
     */
    @JvmField var preferencesHelper: PreferencesHelper? = null
    /** The editor of "photo_keyboard". */
    var prefsEditor: SharedPreferences.Editor? = null
    @JvmField var vibrator: Vibrator? = null
    @JvmField var audioManager: AudioManager? = null
    /**
     * Recomputed on each onStartInputView; EmojiAdapter gets copies of these values, so an adapter
     * built earlier keeps the old settings until showSmilies builds a new one.
     */
    @JvmField var soundEnabled = false
    @JvmField var vibrationEnabled = false
    /**
     * Combined from two settings in onStartInputView and applied to the key view on each press in
     * onPress.
     */
    private var keyPreview = false
    /**
     * Main-thread handler; a posted long-press runnable runs after onKey has returned.
     */
    private val handler = Handler(Looper.getMainLooper())

    // The keyboards and the shift state.
    var photoKeyboard: PhotoKeyboard? = null
    /**
     * The keyboard on screen, letters or symbols; photoKeyboard stays the letters keyboard from
     * the last refresh.
     */
    var currentKeyboard: PhotoKeyboard? = null
    var currentLanguage: String? = null
    /**
     * Shift states: both false means lower case; isShifted alone shifts one character; isLocked is
     * caps lock, reached through isShifted, so isShifted stays true while locked.
     */
    var isShifted = false
    var isLocked = false
    /** The theme's shift icon while shift is off; null without a theme icon. */
    var smallShiftIcon: Drawable? = null
    /**
     * Shown while shifted or locked; null without a stored theme icon, and then the plain
     * smallshift drawable is used.
     */
    private var bigShiftIcon: Drawable? = null

    // The views of the input view.
    /** The input view; its background is the theme's keyboard background. */
    var photoLayout: View? = null
    @JvmField var keyboardView: CustomViewsKeyboardview? = null
    /** Holds the emoji panel's content (emojiRootView). */
    @JvmField var emojiPanel: View? = null
    @JvmField var emojiRootView: View? = null
    @JvmField var emojiRecyclerView: RecyclerView? = null
    @JvmField var emojiAdapter: EmojiAdapter? = null
    @JvmField var phrasePanel: View? = null
    var phraseList: ListView? = null
    var phraseAdapter: ArrayAdapter<String>? = null
    @JvmField var languageContainer: View? = null
    @JvmField var languageRecyclerView: RecyclerView? = null
    @JvmField var languageAdapter: KeyboardLanguageAdapter? = null
    @JvmField var secondaryPanel: View? = null
    @JvmField var backButton: View? = null
    @JvmField var previewView: TextView? = null
    /** The theme background of the panels. */
    @JvmField var selectedBackground: Drawable? = null

    /** The emoji panel shows; setting it shows or hides the panel. */
    var emojiPanelShown: Boolean
        get() = emojiPanel?.visibility == View.VISIBLE && emojiRootView?.visibility == View.VISIBLE
        set(value) {
            // Both views change together, because the getter reports the panel as shown only when
            // both are visible.
            val visibility = if (value) View.VISIBLE else View.GONE
            emojiPanel?.visibility = visibility
            emojiRootView?.visibility = visibility
        }

    override fun onCreate() {
        super.onCreate()
        preferencesHelper = PreferencesHelper(this)
        // One editor made at service start; nothing in this class commits it.
        prefsEditor = getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE).edit()
        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    override fun onCreateInputView(): View {
        // The key view casts its context to this service, so the layout is inflated with it.
        val root = LayoutInflater.from(this).cloneInContext(this).inflate(R.layout.keyboard, null)
        photoLayout = root
        keyboardView = root.findViewById(R.id.keyboard_view)
        emojiPanel = root.findViewById(R.id.emoji_panel)
        emojiRootView = root.findViewById(R.id.emoji_content)
        emojiRecyclerView = root.findViewById(R.id.emoji_recycler)
        phrasePanel = root.findViewById(R.id.phrase_panel)
        phraseList = root.findViewById(R.id.phrase_list)
        languageContainer = root.findViewById(R.id.language_panel)
        secondaryPanel = root.findViewById(R.id.second_panel)
        backButton = root.findViewById(R.id.second_languages)
        previewView = root.findViewById(R.id.long_press_preview)
        // From here on, the key view's presses reach onPress and onKey below.
        keyboardView!!.setOnKeyboardActionListener(this)
        // Each panel button's listener receives this service, so it can change the service's
        // fields and views.
        root.findViewById<View>(R.id.emoji_abc).setOnClickListener(ThemeNavClickListener(this, 1))
        root.findViewById<View>(R.id.emoji_delete).setOnClickListener(RetryClickListener(this, 1))
        root.findViewById<View>(R.id.phrase_close).setOnClickListener(ClosePanelsListener(this))
        root.findViewById<View>(R.id.language_back).setOnClickListener(BackFromLanguagePanelListener(this))
        root.findViewById<View>(R.id.second_close).setOnClickListener(ReturnToKeyboardListener(this))
        secondaryPanel!!.setOnClickListener(SecondPanelCloseListener(this))
        return root
    }

    override fun onStartInput(attribute: EditorInfo?, restarting: Boolean) {
        super.onStartInput(attribute, restarting)
        editorInfo = attribute
        // currentInputConnection may be null when no editor is bound.
        inputConnection = currentInputConnection
    }

    override fun onStartInputView(info: EditorInfo?, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        editorInfo = info
        inputConnection = currentInputConnection
        // The key view is given a connection only when one exists.
        inputConnection?.let { keyboardView!!.setInputConnection(it) }
        // Key sound and vibration follow the Settings tab's switches: only a stored "false" turns one off.
        soundEnabled = !preferencesHelper!!.getPreferenceString("Sounduserfalse").equals("false", true)
        // The check ignores case and accepts a missing value: a stored "False" turns vibration
        // off, while null or any other text leaves it on.
        vibrationEnabled = !preferencesHelper!!.getPreferenceString("Vibrationuserfalse").equals("false", true)
        val prefs = getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE)
        // Preview needs the helper's "Key Preview" to equal "true" exactly and the stored boolean,
        // which defaults to true when never saved.
        keyPreview = preferencesHelper!!.getPreferenceString("Key Preview") == "true" &&
            prefs.getBoolean("keypreviewboolean", true)
        // Without stored theme images, the keyboard and the panels share the same custom photo,
        // picture or colour.
        photoLayout?.background = themeBackground(prefs, "themebackgroundapi")
        selectedBackground = themeBackground(prefs, "bluredapithemebg")
        // Null until a theme target has stored the icon; updateShiftKey then falls back to the
        // smallshift drawable.
        smallShiftIcon = storedImage(prefs, "smallshiftbuttonicon")
        bigShiftIcon = storedImage(prefs, "bigshiftbuttonicon")
        // Runs on every start of the input view, so a newly chosen language appears and the shift
        // state is applied again.
        refreshKeyboard()
    }

    /** A Base64 PNG the theme targets stored under key, or null. */
    private fun storedImage(prefs: SharedPreferences, key: String): Drawable? {
        // A missing key yields null, so callers fall back to their defaults.
        val b64 = prefs.getString(key, null) ?: return null
        // Reverses the Base64.DEFAULT encoding the theme targets use when they store the PNG
        // bytes.
        val bytes = Base64.decode(b64, Base64.DEFAULT)
        return BitmapDrawable(resources, BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
    }

    /** The applied theme's image, else the custom theme's photo, picture or colour. */
    private fun themeBackground(prefs: SharedPreferences, key: String): Drawable {
        // An image stored under key takes priority over every custom setting below.
        storedImage(prefs, key)?.let { return it }
        // An empty default string means no photo has been chosen.
        val uri = prefs.getString("bg_uri", "")
        if (!uri.isNullOrEmpty()) {
            try {
                // If opening or decoding the URI throws, the trace is printed and the picture or
                // colour below is used instead.
                contentResolver.openInputStream(Uri.parse(uri))!!.use {
                    return BitmapDrawable(resources, BitmapFactory.decodeStream(it))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // 0 means no picture resource has been stored.
        val themeBg = prefs.getInt("theme_bg", 0)
        if (themeBg != 0) return ContextCompat.getDrawable(this, themeBg)!!
        val color = prefs.getInt("bg_color", 0)
        // A stored colour of 0 is treated as unset, so the primary_light colour is used instead.
        return ColorDrawable(if (color != 0) color else ContextCompat.getColor(this, R.color.primary_light))
    }

    /** Rebuilds the letters keyboard, so the space bar shows the language in keyboardlangshared. */
    fun refreshKeyboard() {
        currentLanguage = getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE)
            .getString("keyboardlangshared", null)
        // A new keyboard on each refresh also replaces a symbols keyboard that was showing.
        photoKeyboard = PhotoKeyboard(this, R.xml.qwerty)
        showKeyboard(photoKeyboard!!)
    }

    private fun showKeyboard(keyboard: PhotoKeyboard) {
        currentKeyboard = keyboard
        keyboardView!!.keyboard = keyboard
        // Without editor info the options are 0, meaning no editor action.
        keyboard.updateActionKey(resources, editorInfo?.imeOptions ?: 0)
        // A new keyboard starts unshifted, so the service's shift flags must be applied to it
        // again.
        updateShiftKey()
    }

    /** Shows the shift state on the letters and the shift key, then redraws. */
    private fun updateShiftKey() {
        val keyboard = currentKeyboard ?: return
        // One-shot shift and caps lock look the same on the keys.
        val shifted = isShifted || isLocked
        keyboard.isShifted = shifted
        for (key in keyboard.keys) {
            val label = key.label?.toString()
            // Only single-letter labels change case: "a" becomes "A" when shifted, while labels
            // such as "?123" or digits stay as they are.
            if (label != null && label.length == 1 && Character.isLetter(label[0])) {
                key.label = if (shifted) label.uppercase() else label.lowercase()
            }
        }
        // Theme icons are used when stored, otherwise the default drawable in both states.
        keyboard.shiftKey?.icon = (if (shifted) bigShiftIcon else smallShiftIcon)
            ?: ContextCompat.getDrawable(this, R.drawable.smallshift)
        // Labels and the icon change in place, so the key view must redraw every key to show them.
        keyboardView?.invalidateAllKeys()
    }

    /** "keyboardslang"/"secondList": the keyboard languages chosen in LanguageActivity. */
    fun getLanguages(): List<String> {
        val json = getSharedPreferences("keyboardslang", Context.MODE_PRIVATE).getString("secondList", null)
        // When nothing is saved, json is null, Gson returns null and the list comes back empty.
        return Gson().fromJson<ArrayList<String>>(json, StringListTypeToken().type) ?: ArrayList()
    }

    /** Key feedback: the click for the key code and a short vibration, as the settings say. */
    fun playKeyFeedback(code: Int) {
        // Key codes pick the sound: 32 space, 10 return, the delete code, and the standard click
        // for everything else.
        if (soundEnabled) {
            audioManager!!.playSoundEffect(
                when (code) {
                    32 -> AudioManager.FX_KEYPRESS_SPACEBAR
                    10 -> AudioManager.FX_KEYPRESS_RETURN
                    Keyboard.KEYCODE_DELETE -> AudioManager.FX_KEYPRESS_DELETE
                    else -> AudioManager.FX_KEYPRESS_STANDARD
                }, 1.0f
            )
        }
        if (vibrationEnabled) {
            // A 40 ms pulse per key.
            vibrator!!.vibrate(40)
        }
    }

    /** Deletes before the cursor (the delete key and the emoji panel's delete button). */
    fun handleClick() {
        // Sends a DEL key down and up to the current editor, so the editor itself decides what to
        // remove.
        sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL)
    }

    /** Fills the emoji panel: wires the tabs and opens the recent tab, or smilies when it is empty. */
    fun openEmojiPanel() {
        emojiPanel!!.visibility = View.VISIBLE
        val tabBar = emojiRootView!!.findViewById<LinearLayout>(R.id.emoji_tabs)
        // Eight emoji per row.
        emojiRecyclerView!!.layoutManager = GridLayoutManager(this, 8)
        val recent = InputPickerRecentTabClickListener(this, tabBar, 1)
        val smilies = emojiList(R.array.emoji_smilies)
        tabBar.findViewById<View>(R.id.recent).setOnClickListener(recent)
        tabBar.findViewById<View>(R.id.smilies).setOnClickListener { showSmilies(tabBar, smilies) }
        tabBar.findViewById<View>(R.id.flower).setOnClickListener(FlowerTabClickListener(this, tabBar, emojiList(R.array.emoji_flower)))
        tabBar.findViewById<View>(R.id.crown).setOnClickListener(CrownTabClickListener(this, tabBar, emojiList(R.array.emoji_crown)))
        tabBar.findViewById<View>(R.id.car).setOnClickListener(CarTabClickListener(this, tabBar, emojiList(R.array.emoji_car)))
        tabBar.findViewById<View>(R.id.shape).setOnClickListener(ShapeTabClickListener(this, tabBar, emojiList(R.array.emoji_shape)))
        tabBar.findViewById<View>(R.id.objects).setOnClickListener(ObjectsTabClickListener(this, tabBar, emojiList(R.array.emoji_objects)))
        tabBar.findViewById<View>(R.id.symbols).setOnClickListener(SymbolsTabClickListener(this, tabBar, emojiList(R.array.emoji_symbols)))
        tabBar.findViewById<View>(R.id.flag).setOnClickListener(FlagTabClickListener(this, tabBar, emojiList(R.array.emoji_flag)))
        // A null recent array counts as 0, so the panel opens on smilies until at least one recent
        // emoji is saved.
        if ((preferencesHelper!!.getEmojiArray()?.length() ?: 0) > 0) recent.onClick(tabBar) else showSmilies(tabBar, smilies)
    }

    private fun emojiList(arrayId: Int): ArrayList<String> = resources.getStringArray(arrayId).toCollection(ArrayList())

    /** The smilies tab, as the other tabs' listeners do it. */
    private fun showSmilies(tabBar: LinearLayout, smilies: ArrayList<String>) {
        // 48 matches none of the special codes, so this plays the standard key click.
        playKeyFeedback(48)
        for (id in intArrayOf(R.id.recent, R.id.smilies, R.id.flower, R.id.crown, R.id.shape, R.id.car, R.id.objects, R.id.symbols, R.id.flag)) {
            // The smilies tab turns white and every other tab grey.
            val color = Color.parseColor(if (id == R.id.smilies) "#FFFFFF" else "#aaaaaa")
            tabBar.findViewById<ImageView>(id).setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
        }
        // The adapter gets the connection and settings as they are now; a later change needs a new
        // adapter.
        emojiAdapter = EmojiAdapter(applicationContext, smilies, inputConnection, soundEnabled, vibrationEnabled, vibrator, audioManager)
        emojiRecyclerView!!.adapter = emojiAdapter
    }

    override fun onPress(primaryCode: Int) {
        // A new press ends the last long press; CustomViewsKeyboardview sets the flag again.
        longPressed = false
        // Codes of 32 and below, such as space, enter and the negative action codes, show no
        // preview.
        keyboardView?.isPreviewEnabled = keyPreview && primaryCode > 32
        // The "ABC" key's feedback comes from ActionClickListener.
        if (primaryCode != -999) playKeyFeedback(primaryCode)
    }

    override fun onRelease(primaryCode: Int) {}

    override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
        // Only space and the lower-case letter codes 97 to 122 have long-press actions; the early
        // return skips the shift reset and the redraw.
        if (longPressed && (primaryCode == 32 || primaryCode in 97..122)) {
            // Long press: the letter's corner symbol, or the languages on space.
            handler.post(KeyPressRunnable(this, primaryCode))
            return
        }
        when (primaryCode) {
            // Code 0 types nothing.
            0 -> {}
            // Each shift press moves one step: off to shifted, shifted to locked, locked back to
            // off.
            Keyboard.KEYCODE_SHIFT -> {
                if (isLocked) {
                    isLocked = false
                    isShifted = false
                } else if (isShifted) {
                    isLocked = true
                } else {
                    isShifted = true
                }
                updateShiftKey()
            }
            Keyboard.KEYCODE_DELETE -> handleClick()
            // Hides the keyboard window.
            Keyboard.KEYCODE_DONE -> requestHideSelf(0)
            -98 -> {
                // The emoji panel replaces the keys until a panel button brings the keys back.
                emojiPanelShown = true
                openEmojiPanel()
                keyboardView!!.visibility = View.GONE
            }
            -99 -> showKeyboard(PhotoKeyboard(this, R.xml.symbols))
            -999 -> {
                ActionClickListener(this, 3).onClick(keyboardView)
                // The action may swap the keyboard or change the flags, so the shift state is
                // applied again afterwards.
                updateShiftKey()
            }
            10 -> {
                val options = editorInfo?.imeOptions ?: 0
                val action = options and EditorInfo.IME_MASK_ACTION
                // For example, a search field whose action is IME_ACTION_SEARCH runs that action,
                // while a field with IME_FLAG_NO_ENTER_ACTION or no action gets a newline.
                if (action > EditorInfo.IME_ACTION_NONE && options and EditorInfo.IME_FLAG_NO_ENTER_ACTION == 0) {
                    inputConnection?.performEditorAction(action)
                } else {
                    sendKeyChar('\n')
                }
            }
            else -> {
                // The code is taken as a character, so 97 types "a", or "A" while shifted or
                // locked.
                var text = primaryCode.toChar().toString()
                if (isShifted || isLocked) text = text.uppercase()
                inputConnection?.commitText(text, 1)
                // A one-shot shift ends after one character; caps lock stays on.
                if (isShifted && !isLocked) {
                    isShifted = false
                    updateShiftKey()
                }
            }
        }
        // Redraws the suggestion bar for the new text.
        keyboardView?.invalidateAllKeys()
    }

    override fun onText(text: CharSequence?) {
        // Commits multi-character key output as one piece of text.
        inputConnection?.commitText(text, 1)
    }

    /**
     * Swipe gestures on the key view do nothing.
     */
    override fun swipeLeft() {}

    override fun swipeRight() {}

    override fun swipeDown() {}

    override fun swipeUp() {}
}
