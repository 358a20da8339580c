/*
 * A KeyboardView for the keyboard service that draws themed key backgrounds, a small glyph in each
 * key's corner, language text on the space bar, a top strip with either four tappable icons or
 * three word suggestions, and accelerometer-driven floating images. onDraw rereads preferences on
 * every frame, resolves colours and decoded key images, and draws the strip and then every key.
 * Positions worked out while drawing are kept in fields, and onTouchEvent later hit-tests taps
 * against them. setInputConnection must be called before suggestions can be read or committed.
 * onSensorChanged moves the floating images and calls invalidate to redraw them.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Service

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet
import android.util.Base64
import android.view.MotionEvent
import android.view.inputmethod.InputConnection
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.dalmero.redheartkeyboard.heartkeyboard.R
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.MainActivity
import app.support.PreferencesHelper
import app.keyboard.ui.CharacterItemClickListener
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The view must be inflated with a CustomKeyboardService as its context. It also listens to sensor
 * events, so whoever registers it with the sensor manager drives the floating-image animation.
 */
@SuppressLint("WrongConstant")
class CustomViewsKeyboardview : KeyboardView, SensorEventListener {

    //     custom views that show in main keyboard
    private lateinit var customKeyboardService: CustomKeyboardService
    /**
     * Top edge of the strip icons, in view pixels. drawIconBar sets it and onTouchEvent reads it
     * for hit tests.
     */
    private var iconY = 0f
    /**
     * Size of each strip icon, set in drawIconBar to the 54 px scaled bitmap. It stays 0 until the
     * first draw.
     */
    private var buttonHeight = 0
    private var buttonWidth = 0
    /**
     * Stays 0 until drawSuggestions sets it to 65. onTouchEvent treats taps at or above this y as
     * taps on the suggestion strip.
     */
    private var topBarHeight = 0
    /**
     * Tint for the strip icons and suggestion text. onDraw sets it from the "fontcoloricon"
     * preference, falling back to black.
     */
    var iconColor: Int? = null
    private lateinit var inputConnection: InputConnection
    /**
     * Used both to draw the suggestions and, in onTouchEvent, to measure their widths. Because of
     * that, the tap areas match the drawn text exactly.
     */
    private val textPaint = Paint().apply {
        color = Color.BLACK
        textSize = 35f
    }


    /**
     * Left edges of the four strip icons, recomputed on each drawIconBar call.
     */
    private var leftIconX = 0f
    private var secondIconX = 0f
    private var thirdIconX = 0f
    private var rightIconX = 0f

    /**
     * Left edges of the three suggestion labels, recomputed on each drawSuggestions call.
     */
    private var leftLabelX = 0f
    private var middleLabelX = 0f
    private var rightLabelX = 0f

    /**
     * Recreated on every onDraw. It supplies "keyiconbg", "specialbtn" and "Dictionary".
     */
    private var themeStore: PreferencesHelper? = null

    /**
     * Key images decoded from Base64 preferences on each draw. Each is null when its preference is
     * absent.
     */
    private var keyBgDrawable: BitmapDrawable? = null
    private var specialKeyBgDrawable: BitmapDrawable? = null
    private var spaceKeyBgDrawable: BitmapDrawable? = null

    /**
     * Tint for the corner glyph on each key, taken from the "fontcolor" preference or black.
     */
    var symbolColor: Int? = null
    private var photoPrefs: SharedPreferences? = null
    /**
     * Text size in px for multi-character labels on keys that carry a single code.
     */
    private var keyLabelTextSize = 14

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
        // The cast throws ClassCastException for any other context type. The service reference is
        // needed later to toggle its panels from strip taps.
        val customKeyboardService = context as CustomKeyboardService
        this.customKeyboardService = customKeyboardService
        // The label size KeyboardView read from android:labelTextSize (its default is 14 px).
        val attrsArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.labelTextSize))
        keyLabelTextSize = attrsArray.getDimensionPixelSize(0, 14)
        attrsArray.recycle()
    }

    /**
     * A floating image. x and y are its top-left corner in view pixels, and rotationAngle is in
     * degrees about its centre. width and height drive collisions and edge clamping, but the image
     * is drawn at the drawable's intrinsic size.
     */
    data class MovableObject(
        var x: Float,
        var y: Float,
        val width: Float,
        val height: Float,
        val drawable: Drawable,
        var rotationAngle: Float
    )

    /**
     * Gates both drawing and tapping of the suggestion strip. updateSuggestions turns it on when
     * the typed word has a dictionary match.
     */
    private var suggestionBarActive = false

    /**
     * Raises the service-wide longPressed flag before KeyboardView's normal long-press handling,
     * such as a popup keyboard, runs.
     */
    override fun onLongPress(popupKey: Keyboard.Key): Boolean {
        CustomKeyboardService.longPressed = true
        return super.onLongPress(popupKey)
    }

    /**
     * Renders the drawable at its intrinsic size. Bitmap.createBitmap throws
     * IllegalArgumentException when either dimension is 0 or less, as it is for drawables with no
     * intrinsic size.
     */
    internal fun toBitmap(drawable: Drawable): Bitmap {
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * When false, the four strip icons are neither drawn nor tappable.
     */
    private var iconBarVisible = true

    /**
     * Lines of the raw dictionary resource. onDraw reloads it on each frame while the "Dictionary"
     * preference is "true".
     */
    private var dictionary: List<String> = emptyList()
    /**
     * An empty string marks an empty slot. commitSuggestion ignores such slots.
     */
    private var leftSuggestion: String = ""
    private var middleSuggestion: String = ""
    private var rightSuggestion: String = ""


    /**
     * Draws a key background from a resource id with a 20 px glyph in the top-right corner. onDraw
     * uses it when "key_bg_custom" holds a non-zero id. getDrawable throws if the id does not
     * resolve, and the caller catches that.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun drawCustomKeyBackground(
        bgResId: Int, canvas: Canvas, key: Keyboard.Key, keyIcon: Drawable
    ) {
        // Load background
        val bgDrawable = ContextCompat.getDrawable(context, bgResId)!!

        // The pressed or normal state is copied only for keys whose first code is non-zero. The
        // background itself is still drawn for every key.
        val state = key.currentDrawableState
        if (key.codes[0] != 0) {
            bgDrawable.state = state
        }
        // The background fills the key's own rectangle, in the same keyboard coordinates
        // KeyboardView uses.
        val bgX = key.x
        val bgY = key.y
        bgDrawable.setBounds(bgX, bgY, bgX + key.width, bgY + key.height)
        bgDrawable.draw(canvas)


        // Draw small icon at top-right
        val iconSize = 20
        // With a 20 px icon and a 13 px margin, a key at x 0 that is 100 px wide gets its glyph at
        // x 67 to 87, and at y 16 to 36 below the key's top.
        val iconMargin = 3 + 10
        val iconX = bgX + key.width - iconSize - iconMargin
        val iconY = bgY + 16
        canvas.save()
        canvas.translate(iconX.toFloat(), iconY.toFloat())
        keyIcon.setBounds(0, 0, iconSize, iconSize)
        keyIcon.draw(canvas)
        canvas.restore()
    }


    /**
     * Picks one of three backgrounds by the key's first code and then draws the corner glyph.
     * onDraw calls this version for user photo backgrounds.
     */
    fun drawKeyWithOverlay(
        keyBackground: Drawable,
        specialBgDrawable: Drawable,
        spaceBgDrawable: Drawable,
        canvas: Canvas,
        key: Keyboard.Key,
        keyIcon: Drawable
    ) {
        // The state carries pressed and checkable flags, so a StateListDrawable background can
        // show its pressed look.
        val state = key.currentDrawableState

        // List of special keys (non-space)
        val specialKeys = intArrayOf(
            Keyboard.KEYCODE_DELETE,
            Keyboard.KEYCODE_SHIFT,
            Keyboard.KEYCODE_DONE,
            -98, -99,
            ','.code,
            '.'.code,
            -999, '_'.code, '/'.code, '<'.code, '>'.code,
            10
        )
        // Code 32 selects the space background. Codes in the list above select the special
        // background. Every other code, letters included, uses the plain key background.
        val isSpace = key.codes[0] == 32
        val isSpecial = specialKeys.contains(key.codes[0])
        val bg: Drawable = when {
            isSpace -> spaceBgDrawable
            isSpecial -> specialBgDrawable
            else -> keyBackground
        }
        // Keys whose first code is 0 get no background, but they still get the corner glyph below.
        if (key.codes[0] != 0) {
            // 1. Draw key background
            bg.state = state
            val bgX = key.x
            val bgY = key.y
            bg.setBounds(
                bgX,
                bgY,
                bgX + key.width,
                bgY + key.height
            )
            bg.draw(canvas)
        }
        // 2. Draw small icon at top-right
        val iconSize = 25
        val iconMargin = 8
        // A 25 px glyph with an 8 px margin puts it at x 67 to 92 on a key at x 0 that is 100 px
        // wide, and 6 px below the key's top.
        val iconX = key.x + key.width - iconSize - iconMargin
        val iconY = key.y + 6
        canvas.save()
        canvas.translate(iconX.toFloat(), iconY.toFloat())
        keyIcon.setBounds(0, 0, iconSize, iconSize)
        keyIcon.draw(canvas)
        canvas.restore()
    }

    /**
     * Needs iconColor, which onDraw sets first; a null value throws here. The icon positions
     * stored here are the tap areas onTouchEvent tests, so hit testing always follows the last
     * drawn layout.
     */
    fun drawIconBar(canvas: Canvas, context: Context) {
        // When a dictionary match has hidden the icons, nothing is drawn, and the icon positions
        // from the last visible frame stay in the fields.
        if (!iconBarVisible) return
        // Draw the background bar

        val paint = Paint()
        // Painting in Color.TRANSPARENT with the default mode leaves the canvas unchanged, so the
        // strip has no background of its own.
        paint.color = Color.TRANSPARENT
        canvas.drawRect(
            0f, 0f, width.toFloat(), 60f, paint
        )
        val emojiIconRes = R.drawable.topbaremoji
        val emojiIcon = context.resources.getDrawable(emojiIconRes, null)
        val wrappedEmojiIcon: Drawable = DrawableCompat.wrap(emojiIcon)
        // All four icons get the same tint.
        val emojiIconColor: Int = iconColor!!
        DrawableCompat.setTint(wrappedEmojiIcon, emojiIconColor)

        val themeIconRes = R.drawable.themeshirt
        val themeIcon = context.resources.getDrawable(themeIconRes, null)
        val wrappedThemeIcon: Drawable = DrawableCompat.wrap(themeIcon)
        val themeIconColor: Int = iconColor!!
        DrawableCompat.setTint(wrappedThemeIcon, themeIconColor)

        val clipboardIconRes = R.drawable.clipboard
        val clipboardIcon = context.resources.getDrawable(clipboardIconRes, null)
        val wrappedClipboardIcon: Drawable = DrawableCompat.wrap(clipboardIcon)
        val clipboardIconColor: Int = iconColor!!
        DrawableCompat.setTint(wrappedClipboardIcon, clipboardIconColor)

        val settingsIconRes = R.drawable.settings
        val settingsIcon = context.resources.getDrawable(settingsIconRes, null)
        val wrappedSettingsIcon: Drawable = DrawableCompat.wrap(settingsIcon)
        val settingsIconColor: Int = iconColor!!
        DrawableCompat.setTint(wrappedSettingsIcon, settingsIconColor)

        // Convert XML icons to Bitmaps
        val emojiIconBitmap = toBitmap(wrappedEmojiIcon)
        val themeIconBitmap = toBitmap(wrappedThemeIcon)
        val clipboardIconBitmap = toBitmap(wrappedClipboardIcon)
        val settingsIconBitmap = toBitmap(wrappedSettingsIcon)
        // Resize icons to 54x54 pixels
        val iconSize = 54
        // Icons are scaled to 54 px without filtering, whatever their source size.
        val resizedEmojiIcon = Bitmap.createScaledBitmap(emojiIconBitmap, iconSize, iconSize, false)
        val resizedThemeIcon =
            Bitmap.createScaledBitmap(themeIconBitmap, iconSize, iconSize, false)
        val resizedClipboardIcon =
            Bitmap.createScaledBitmap(clipboardIconBitmap, iconSize, iconSize, false)
        val resizedSettingsIcon =
            Bitmap.createScaledBitmap(settingsIconBitmap, iconSize, iconSize, false)

        // Define positions for icons
        buttonWidth = resizedEmojiIcon.width
        buttonHeight = resizedEmojiIcon.height

        val leftMargin = 7
        val spaceBetween = 25
        // With 54 px icons, the left edges come to 10, 10 + 54 + 3 + 25 = 92, and 92 + 82 = 174.
        // The settings icon is placed at width − 57, flush right with a 3 px gap.
        leftIconX = leftMargin + 3f
        secondIconX = leftIconX + buttonWidth + 3f + spaceBetween
        thirdIconX = secondIconX + buttonWidth + 3f + spaceBetween
        rightIconX = width - buttonWidth - 3f
        // The icon's centre sits at y 40, because 30 − 27 + 10 = 13, so the icons cover y 13 to
        // 67.
        iconY = (30 - (buttonHeight / 2) + 10).toFloat()

        val iconPaint = Paint()


        // Draw the icons
        canvas.drawBitmap(resizedEmojiIcon, leftIconX, iconY, iconPaint)
        canvas.drawBitmap(resizedThemeIcon, secondIconX, iconY, iconPaint)
        canvas.drawBitmap(resizedClipboardIcon, thirdIconX, iconY, iconPaint)
        canvas.drawBitmap(resizedSettingsIcon, rightIconX, iconY, iconPaint)
    }


    /**
     * Straight-line distance between the centres of two objects. Centres at (0, 0) and (3, 4) give
     * 5.
     */
    protected fun distance(a: MovableObject, b: MovableObject): Float {
        val dx = b.x + b.width / 2 - (a.x + a.width / 2)
        val dy = b.y + b.height / 2 - (a.y + a.height / 2)
        return sqrt(dx.toDouble().pow(2.0) + dy.toDouble().pow(2.0)).toFloat()
    }

    /**
     * Returns half the direction of (dx, dy) in degrees. For example, (0, 1) gives atan2 = 90°, so
     * the result is 45.
     */
    fun angleOf(dx: Float, dy: Float): Float {
        val angle = Math.toDegrees(atan2(dy.toDouble(), dx.toDouble())).toFloat()
        return angle * 0.5f
    }

    /**
     * Read from PreferencesHelper on every draw. onDraw uses the photo-background branch only when
     * keyIconBg is non-null.
     */
    var keyIconBg: String? = ""
    var specialIconBg: String? = ""

    /**
     * The default key drawing runs first. Everything after it is painted on top: the strip, the
     * floating images, the custom key backgrounds, and then the labels or icons.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Every preference here is reread on each frame, so a theme change shows up on the next
        // invalidate without rebuilding the view.
        photoPrefs = context.getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE)
        themeStore = PreferencesHelper(context)
        keyIconBg = themeStore!!.getPreferenceString("keyiconbg")
        specialIconBg = themeStore!!.getPreferenceString("specialbtn")
        // Color.parseColor throws IllegalArgumentException for a stored string it cannot parse,
        // and that would end this draw.
        iconColor = if (!photoPrefs!!.getString(
                "fontcoloricon", ""
            ).isNullOrEmpty()
        ) Color.parseColor(
            photoPrefs!!.getString(
                "fontcoloricon", ""
            )
        ) else Color.BLACK
        // With the dictionary on, any exception in this block, including one from a not-yet-set
        // inputConnection in updateSuggestions, skips both the suggestion strip and the icon strip
        // for that frame.
        val dictionaryOn = themeStore!!.getPreferenceString("Dictionary")
        if (dictionaryOn == "true") {
            try {
                val inputStream = resources.openRawResource(R.raw.dictionary)
                val reader = BufferedReader(InputStreamReader(inputStream))
                // The reader is closed by use after every line has been read into the list.
                dictionary = reader.use { it.lineSequence().toList() }
                updateSuggestions()
                drawSuggestions(canvas)
                drawIconBar(canvas, context)
            } catch (e: Exception) {
            }
        } else {

            // With the dictionary off, the icons are forced visible again, even if an earlier
            // match had hidden them.
            iconBarVisible = true

            drawSuggestions(canvas)
            drawIconBar(canvas, context)
        }
        for (obj in movableObjects) {
            canvas.save()
            // The canvas is rotated about the object's centre, so the image spins in place.
            // restore then undoes the rotation before the next object.
            canvas.rotate(obj.rotationAngle, obj.x + obj.width / 2, obj.y + obj.height / 2)
            // The bitmap is rebuilt from the drawable on every frame for every object.
            val bitmap: Bitmap = toBitmap(obj.drawable)
            canvas.drawBitmap(bitmap, obj.x, obj.y, null as Paint?)
            canvas.restore()
        }
        // Key images are stored in preferences as Base64 text and decoded on every draw.
        // Base64.decode throws IllegalArgumentException on malformed text. If a preference is
        // absent, its drawable is dropped, so a reset brings the bundled keys back.
        val b64 = photoPrefs!!.getString("keybgdrawable", null)
        if (b64 != null) {
            val bytes = Base64.decode(b64, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            keyBgDrawable = BitmapDrawable(bitmap)
        } else {
            keyBgDrawable = null
        }
        val b64Special = photoPrefs!!.getString("specialkeybgdrawable", null)
        if (b64Special != null) {
            val bytes = Base64.decode(b64Special, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            specialKeyBgDrawable = BitmapDrawable(bitmap)
        } else {
            specialKeyBgDrawable = null
        }
        val b64Space = photoPrefs!!.getString("spacebuttondrawable", null)
        if (b64Space != null) {
            val bytes = Base64.decode(b64Space, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            spaceKeyBgDrawable = BitmapDrawable(bitmap)
        } else {
            spaceKeyBgDrawable = null
        }

        // The same colour string tints the corner glyphs here and serves as the second choice for
        // label colour further down.
        symbolColor = if (!photoPrefs!!.getString(
                "fontcolor", ""
            ).isNullOrEmpty()
        )
            Color.parseColor(
                photoPrefs!!.getString(
                    "fontcolor", ""
                )
            ) else Color.BLACK
        // keyboard is null until one is set on the view, and then no keys get custom drawing.
        val keys = keyboard?.keys
        if (keys != null) {
            for (key in keys) {
                val color = symbolColor
                // Only letter keys map to a corner glyph drawable. Every other code gets the
                // transparent drawable, so it shows no visible glyph.
                val symbolIcon = when (key.codes[0]) {
                    'q'.code -> ContextCompat.getDrawable(context, R.drawable.one)
                    'w'.code -> ContextCompat.getDrawable(context, R.drawable.two)
                    'e'.code -> ContextCompat.getDrawable(context, R.drawable.three)
                    'r'.code -> ContextCompat.getDrawable(context, R.drawable.four)
                    't'.code -> ContextCompat.getDrawable(context, R.drawable.five)
                    'y'.code -> ContextCompat.getDrawable(context, R.drawable.six)
                    'u'.code -> ContextCompat.getDrawable(context, R.drawable.seven)
                    'i'.code -> ContextCompat.getDrawable(context, R.drawable.eight)
                    'o'.code -> ContextCompat.getDrawable(context, R.drawable.nine)
                    'p'.code -> ContextCompat.getDrawable(context, R.drawable.zero)
                    'a'.code -> ContextCompat.getDrawable(context, R.drawable.attherate)
                    's'.code -> ContextCompat.getDrawable(context, R.drawable.hash)
                    'd'.code -> ContextCompat.getDrawable(context, R.drawable.euro)
                    'f'.code -> ContextCompat.getDrawable(context, R.drawable.percentage)
                    'g'.code -> ContextCompat.getDrawable(context, R.drawable.andsymbol)
                    'h'.code -> ContextCompat.getDrawable(context, R.drawable.minus)
                    'j'.code -> ContextCompat.getDrawable(context, R.drawable.plus)
                    'k'.code -> ContextCompat.getDrawable(context, R.drawable.curlopen)
                    'l'.code -> ContextCompat.getDrawable(context, R.drawable.curlclose)
                    'z'.code -> ContextCompat.getDrawable(context, R.drawable.starick)
                    'x'.code -> ContextCompat.getDrawable(context, R.drawable.doublecomma)
                    'c'.code -> ContextCompat.getDrawable(context, R.drawable.comma)
                    'v'.code -> ContextCompat.getDrawable(context, R.drawable.colon)
                    'b'.code -> ContextCompat.getDrawable(context, R.drawable.semicolon)
                    'n'.code -> ContextCompat.getDrawable(context, R.drawable.exclamationmark)
                    'm'.code -> ContextCompat.getDrawable(context, R.drawable.questionmark)
                    else -> ContextCompat.getDrawable(context, R.drawable.iv_transparent) // fallback
                }
                // The tint is applied directly to the drawable that getDrawable returned.
                if (color != null && symbolIcon != null) {
                    DrawableCompat.setTint(symbolIcon, color)
                }
                // If getDrawable returned null, the transparent drawable is used, so keyIcon is
                // never null.
                val keyIcon = symbolIcon ?: ContextCompat.getDrawable(context, R.drawable.iv_transparent)!!
                // Pressed keys first get the k02 drawable over their full rectangle, in the same
                // state-aware way as the backgrounds.
                if (key.pressed) {
                    val pressedOverlay: Drawable? = ContextCompat.getDrawable(context, R.drawable.k02)
                    val state = key.currentDrawableState
                    if (key.codes[0] != 0) {
                        pressedOverlay!!.state = state
                    }
                    val bgX = key.x
                    val bgY = key.y
                    pressedOverlay!!.setBounds(
                        bgX,
                        bgY,
                        bgX + key.width,
                        bgY + key.height
                    )
                    pressedOverlay.draw(canvas)
                }
                // The stored language name decides the space-bar text. Assigning key.label changes
                // the Key object itself, so the text stays until a later draw overwrites it.
                val selectedLanguage = photoPrefs!!.getString("keyboardlangshared", null)

                // Only space keys, with code 32, are relabelled. No stored value gives "English".
                // A listed name such as "German" gives "<   German   >". Any other value leaves
                // the label as it was.
                when (selectedLanguage) {
                    null -> if (key.codes[0] == 32) {
                        key.label = "English"
                    }

                    "English" -> if (key.codes[0] == 32) {
                        key.label = "<   English   >"
                    }

                    "Amharic" -> if (key.codes[0] == 32) {
                        key.label = "<   Amharic   >"
                    }

                    "Arabic" -> if (key.codes[0] == 32) {
                        key.label = "<   Arabic   >"
                    }

                    "Azeri" -> if (key.codes[0] == 32) {
                        key.label = "<   Azeri   >"
                    }

                    "Bengali" -> if (key.codes[0] == 32) {
                        key.label = "<   Bengali   >"
                    }

                    "Chinese" -> if (key.codes[0] == 32) {
                        key.label = "<   Chinese   >"
                    }

                    "Coptic" -> if (key.codes[0] == 32) {
                        key.label = "<   Coptic   >"
                    }

                    "Croatian" -> if (key.codes[0] == 32) {
                        key.label = "<   Croatian   >"
                    }

                    "Czech" -> if (key.codes[0] == 32) {
                        key.label = "<   Czech   >"
                    }

                    "Danish" -> if (key.codes[0] == 32) {
                        key.label = "<   Danish   >"
                    }

                    "Dhivehi" -> if (key.codes[0] == 32) {
                        key.label = "<   Dhivehi   >"
                    }

                    "Dutch" -> if (key.codes[0] == 32) {
                        key.label = "<   Dutch   >"
                    }

                    "Esperanto" -> if (key.codes[0] == 32) {
                        key.label = "<   Esperanto   >"
                    }

                    "Estonian" -> if (key.codes[0] == 32) {
                        key.label = "<   Estonian   >"
                    }

                    "Farsi" -> if (key.codes[0] == 32) {
                        key.label = "<   Farsi   >"
                    }

                    "Finnish" -> if (key.codes[0] == 32) {
                        key.label = "<   Finnish   >"
                    }

                    "Georgian" -> if (key.codes[0] == 32) {
                        key.label = "<   Georgian   >"
                    }

                    "German" -> if (key.codes[0] == 32) {
                        key.label = "<   German   >"
                    }

                    "Greek" -> if (key.codes[0] == 32) {
                        key.label = "<   Greek   >"
                    }

                    "Hausa" -> if (key.codes[0] == 32) {
                        key.label = "<   Hausa   >"
                    }

                    "Hebrew" -> if (key.codes[0] == 32) {
                        key.label = "<   Hebrew   >"
                    }

                    "Hindi" -> if (key.codes[0] == 32) {
                        key.label = "<   Hindi   >"
                    }

                    "Hungarian" -> if (key.codes[0] == 32) {
                        key.label = "<   Hungarian   >"
                    }

                    "Icelandic" -> if (key.codes[0] == 32) {
                        key.label = "<   Icelandic   >"
                    }

                    "Igbo" -> if (key.codes[0] == 32) {
                        key.label = "<   Igbo   >"
                    }

                    "Italian" -> if (key.codes[0] == 32) {
                        key.label = "<   Italian   >"
                    }

                    "Japan" -> if (key.codes[0] == 32) {
                        key.label = "<   Japan   >"
                    }

                    "Javanese" -> if (key.codes[0] == 32) {
                        key.label = "<   Javanese   >"
                    }

                    "Kazakh" -> if (key.codes[0] == 32) {
                        key.label = "<   Kazakh   >"
                    }

                    "Khmer" -> if (key.codes[0] == 32) {
                        key.label = "<   Khmer   >"
                    }

                    "Korean" -> if (key.codes[0] == 32) {
                        key.label = "<   Korean   >"
                    }

                    "Lao" -> if (key.codes[0] == 32) {
                        key.label = "<   Lao   >"
                    }

                    "Malay" -> if (key.codes[0] == 32) {
                        key.label = "<   Malay   >"
                    }

                    "Marathi" -> if (key.codes[0] == 32) {
                        key.label = "<   Marathi   >"
                    }

                    "Mongolian" -> if (key.codes[0] == 32) {
                        key.label = "<   Mongolian   >"
                    }

                    "Nepali" -> if (key.codes[0] == 32) {
                        key.label = "<   Nepali   >"
                    }

                    "Spanish" -> if (key.codes[0] == 32) {
                        key.label = "<   Spanish   >"
                    }

                    "Tamil" -> if (key.codes[0] == 32) {
                        key.label = "<   Tamil   >"
                    }

                    "Turkish" -> if (key.codes[0] == 32) {
                        key.label = "<   Turkish   >"
                    }

                    "Vietnamese" -> if (key.codes[0] == 32) {
                        key.label = "<   Vietnamese   >"
                    }

                    "Albanian" -> if (key.codes[0] == 32) {
                        key.label = "<   Albanian   >"
                    }

                    "Armenian" -> if (key.codes[0] == 32) {
                        key.label = "<   Armenian   >"
                    }

                    "Akan" -> if (key.codes[0] == 32) {
                        key.label = "<   Akan   >"
                    }

                    "Gujrati" -> if (key.codes[0] == 32) {
                        key.label = "<   Gujrati   >"
                    }


                }

                // Background precedence is: photo backgrounds when keyIconBg is non-null and a key
                // image was decoded; otherwise the resource id in key_bg_custom when it is
                // non-zero; otherwise the bundled keyicon, specialbutton and spacebutton
                // drawables. In the photo branch, a missing special or space image throws inside
                // the try, so that key gets neither a background nor an icon.
                val bg = keyBgDrawable
                // Only override keys if user has set 'keyiconbg' and custom drawable
                if (keyIconBg != null && bg != null) {
                    try {
                        val special = specialKeyBgDrawable!!
                        val space = spaceKeyBgDrawable!!
                        drawKeyWithOverlay(bg, special, space, canvas, key, keyIcon)
                    } catch (e: Exception) {

                    }
                } else {
                    // The stored int is used as a drawable resource id. Zero means no custom
                    // background was chosen.
                    if (photoPrefs!!.getInt("key_bg_custom", 0) != 0) {
                        try {
                            drawCustomKeyBackground(
                                photoPrefs!!.getInt("key_bg_custom", 0), canvas, key, keyIcon
                            )
                        } catch (e: Exception) {

                        }
                    } else {
                        // The bundled drawables: keyicon for plain keys, specialbutton for special
                        // keys and spacebutton for space. If any of them fails to load, nothing is
                        // drawn for that key's background or glyph.
                        try {
                            val keyBg: Drawable =
                                ContextCompat.getDrawable(context, R.drawable.keyicon)!!
                            val special: Drawable =
                                ContextCompat.getDrawable(context, R.drawable.specialbutton)!!
                            val space: Drawable =
                                ContextCompat.getDrawable(context, R.drawable.spacebutton)!!
                            try {
                                drawKeyWithOverlayAlt(
                                    keyBg, special, space, canvas, key, keyIcon
                                )
                            } catch (e: Exception) {

                            }
                        } catch (e: Exception) {

                        }
                    }
                }
                // The label colour is chosen by the "orientation" preference. 0 picks
                // "text_color", then the "fontcolor" string, then black. Any other value picks
                // "text_color2", then black.
                val bounds = Rect()
                val paint = Paint()
                paint.textAlign = Paint.Align.CENTER
                paint.isAntiAlias = true
                if (photoPrefs!!.getInt("orientation", 0) == 0) {
                    // A stored colour int of 0, which is fully transparent black, counts as unset
                    // and falls through to the next choice.
                    paint.color =
                        if (photoPrefs!!.getInt("text_color", 0) != 0) photoPrefs!!.getInt(
                            "text_color", 0
                        ) else if (!photoPrefs!!.getString(
                                "fontcolor", ""
                            ).isNullOrEmpty()
                        ) Color.parseColor(
                            photoPrefs!!.getString(
                                "fontcolor", ""
                            )
                        ) else resources.getColor(R.color.black)
                } else {
                    paint.color =
                        if (photoPrefs!!.getInt("text_color2", 0) != 0) photoPrefs!!.getInt(
                            "text_color2", 0
                        ) else resources.getColor(R.color.black)
                }


                if (key.label != null) {
                    val label = key.label.toString()
                    // The label "sssss" is drawn at size 0 in text_hide_color, so the key shows no
                    // text.
                    if (label == "sssss") {
                        // Hide the label
                        paint.textSize = 0f
                        paint.color = context.resources.getColor(R.color.text_hide_color)
                    } else {
                        // Multi-character labels on single-code keys reuse KeyboardView's label
                        // text size (android:labelTextSize), read in the constructor.
                        if (label.length > 1 && key.codes.size < 2) {
                            // For example, "<   English   >" on the space key, which has one code,
                            // uses the label size read in the constructor.
                            paint.textSize = keyLabelTextSize.toFloat()
                        } else {
                            // Single-character labels, and keys with several codes, use 25 sp. At
                            // a scaled density of 2.75 that is 68.75 px.
                            paint.textSize = 25f * context.resources.displayMetrics.scaledDensity
                        }
                        paint.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                    // The text height sets the baseline. On a key at y 0 that is 160 px tall, with
                    // text 40 px tall, the baseline is 80 + 20 = 100, which centres the text
                    // vertically.
                    paint.getTextBounds(key.label.toString(), 0, key.label.toString().length, bounds)
                    canvas.drawText(
                        key.label.toString(),
                        (key.x + key.width / 2).toFloat(),
                        (key.y + key.height / 2 + bounds.height() / 2).toFloat(),
                        paint
                    )
                } else if (key.icon != null) {
                    // Icon-only keys are centred at their intrinsic size. For example, a 60 px
                    // icon on a 100 px key at x 0 spans x 20 to 80.
                    key.icon.setBounds(
                        key.x + (key.width - key.icon.intrinsicWidth) / 2,
                        key.y + (key.height - key.icon.intrinsicHeight) / 2,
                        key.x + (key.width - key.icon.intrinsicWidth) / 2 + key.icon.intrinsicWidth,
                        key.y + (key.height - key.icon.intrinsicHeight) / 2 + key.icon.intrinsicHeight
                    )
                    key.icon.draw(canvas)
                }


            }
        }

    }

    /**
     * Floating images that onDraw paints and onSensorChanged moves. Collision checks compare each
     * pair by index.
     */
    private val movableObjects = ArrayList<MovableObject>()

    /**
     * Same key classification, background rules and glyph geometry as drawKeyWithOverlay. onDraw
     * calls this version with the bundled keyicon, specialbutton and spacebutton drawables.
     */
    fun drawKeyWithOverlayAlt(
        keyBackground: Drawable,
        specialBgDrawable: Drawable,
        spaceBgDrawable: Drawable,
        canvas: Canvas,
        key: Keyboard.Key,
        keyIcon: Drawable
    ) {
        val state = key.currentDrawableState

        // List of special keys (non-space)
        val specialKeys = intArrayOf(
            Keyboard.KEYCODE_DELETE,
            Keyboard.KEYCODE_SHIFT,
            Keyboard.KEYCODE_DONE,
            -98, -99,
            ','.code,
            '.'.code,
            -999, '_'.code, '/'.code, '<'.code, '>'.code,
            10
        )
        val isSpace = key.codes[0] == 32
        val isSpecial = specialKeys.contains(key.codes[0])
        val bg: Drawable = when {
            isSpace -> spaceBgDrawable
            isSpecial -> specialBgDrawable
            else -> keyBackground
        }
        if (key.codes[0] != 0) {
            // 1. Draw key background
            bg.state = state
            val bgX = key.x
            val bgY = key.y
            bg.setBounds(
                bgX,
                bgY,
                bgX + key.width,
                bgY + key.height
            )
            bg.draw(canvas)
        }
        // 2. Draw small icon at top-right
        val iconSize = 25
        val iconMargin = 8
        val iconX = key.x + key.width - iconSize - iconMargin
        val iconY = key.y + 6
        canvas.save()
        canvas.translate(iconX.toFloat(), iconY.toFloat())
        keyIcon.setBounds(0, 0, iconSize, iconSize)
        keyIcon.draw(canvas)
        canvas.restore()
    }

    /**
     * Fills the three suggestion slots from the dictionary, based on the word just before the
     * cursor. onDraw calls it before drawSuggestions. It throws if setInputConnection has not been
     * called.
     */
    fun updateSuggestions() {
        // Only the last 100 characters are read. Trimming means that after "hello " the last word
        // is still "hello", so its suggestions stay up after a space is typed.
        val textBeforeCursor = inputConnection.getTextBeforeCursor(100, 0)?.toString()?.trim() ?: ""
        // Splitting on runs of whitespace: "hello wor" gives ["hello", "wor"], so the last word is
        // "wor".
        val lastWord = textBeforeCursor.split("\\s+".toRegex()).lastOrNull()

        // With empty text the split yields one empty string, which falls to the else branch and
        // shows the icons again.
        if (!lastWord.isNullOrEmpty()) {
            // A case-insensitive prefix match in dictionary order. "wor" matches both "World" and
            // "work".
            val filtered = dictionary.filter { it.startsWith(lastWord, ignoreCase = true) }
            if (filtered.isNotEmpty()) {
                // A match hides the icon strip so the suggestions can use the top area instead.
                suggestionBarActive = true
                iconBarVisible = false
                // The first three matches, in file order, fill the left, middle and right slots.
                // Slots with no match stay empty.
                leftSuggestion = filtered.getOrElse(0) { "" }
                middleSuggestion = filtered.getOrElse(1) { "" }
                rightSuggestion = filtered.getOrElse(2) { "" }
            } else {
                leftSuggestion = ""
                // With no match, the middle slot shows the word as typed.
                middleSuggestion = lastWord
                rightSuggestion = ""
            }
        } else {
            // suggestionBarActive is not cleared here, so the strip keeps drawing, with empty
            // text.
            leftSuggestion = ""
            middleSuggestion = ""
            rightSuggestion = ""
            iconBarVisible = true
        }
    }

    /**
     * Needs iconColor to be set. The bar occupies the top 65 px, the same height onTouchEvent
     * tests. The left text starts 20 px in. The baseline is 32 + 17.5 = 49.5 with the 35 px text
     * size.
     */
    fun drawSuggestions(canvas: Canvas) {
        if (!suggestionBarActive) return
        // The same 65 px height limits suggestion taps in onTouchEvent and the top edge in
        // onSensorChanged's clamp.
        topBarHeight = 65 // Suggestion bar visible

        val paint = Paint()
        paint.color = Color.TRANSPARENT
        canvas.drawRect(0f, 0f, width.toFloat(), topBarHeight.toFloat(), paint)

        // textPaint is shared with onTouchEvent, so its colour changes here on every draw.
        textPaint.color = iconColor!!
        val textWidthMiddle = textPaint.measureText(middleSuggestion)
        leftLabelX = 20f
        // width / 2 is integer division. On a view 1080 px wide, a 100 px word starts at 540 − 50
        // = 490.
        middleLabelX = width / 2 - textWidthMiddle / 2
        // The right label ends 20 px from the right edge. On a view 1080 px wide, an 80 px word
        // starts at 980.
        rightLabelX = width - textPaint.measureText(rightSuggestion) - 20f
        val textYPosition = (topBarHeight / 2) + textPaint.textSize / 2

        canvas.drawText(leftSuggestion, leftLabelX, textYPosition, textPaint)
        canvas.drawText(middleSuggestion, middleLabelX, textYPosition, textPaint)
        canvas.drawText(rightSuggestion, rightLabelX, textYPosition, textPaint)
    }

    fun commitSuggestion(suggestion: String) {
        // An empty slot has nothing to put in the word's place.
        if (suggestion.isEmpty()) return
        // Unlike updateSuggestions, this text is not trimmed. If the cursor follows a space, the
        // word length is 0, and the suggestion is simply inserted.
        val textBeforeCursor = inputConnection.getTextBeforeCursor(100, 0)?.toString() ?: ""

        // Walk back to the start of the word before the cursor
        var startIndex = textBeforeCursor.length
        // The walk moves left over non-whitespace characters. It stops at the first whitespace or
        // at the start of the fetched text.
        while (startIndex > 0 && !Character.isWhitespace(textBeforeCursor[startIndex - 1])) {
            startIndex--
        }
        val wordLength = textBeforeCursor.length - startIndex

        // Nothing is deleted when the cursor already follows whitespace or the fetched text is
        // empty.
        if (wordLength > 0) {
            inputConnection.deleteSurroundingText(wordLength, 0)
        }
        // A newCursorPosition of 1 leaves the cursor right after the inserted text.
        inputConnection.commitText(suggestion, 1)
    }

    /**
     * Must be called before drawing with the dictionary on, and before any suggestion tap. Both
     * paths read this lateinit field.
     */
    fun setInputConnection(inputConnection: InputConnection) {
        this.inputConnection = inputConnection
    }

    /**
     * Only ACTION_DOWN is checked against the strip. Every event, including a tap that hits an
     * icon, is still passed to KeyboardView, so key handling carries on.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {

        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            val tapX = event.x
            val tapY = event.y


            // Icon tap areas come from the last drawIconBar call. Before the first draw they are
            // all 0 wide.
            if (iconBarVisible) {

                if (tapX >= leftIconX && tapX <= leftIconX + buttonWidth) {
                    if (tapY >= iconY && tapY <= iconY + buttonHeight) {
                        // The emoji icon toggles the service's emoji panel. When it opens, the
                        // panel is filled and the keyboard view is hidden. A second tap swaps them
                        // back.
                        customKeyboardService.emojiPanelShown = !customKeyboardService.emojiPanelShown
                        if (customKeyboardService.emojiPanelShown) {
                            customKeyboardService.openEmojiPanel()
                            customKeyboardService.emojiRootView!!.visibility = VISIBLE
                            customKeyboardService.keyboardView!!.visibility = GONE
                        } else {
                            customKeyboardService.emojiRootView!!.visibility = GONE
                            customKeyboardService.keyboardView!!.visibility = VISIBLE
                        }
                        return super.onTouchEvent(event)
                    }
                }

                if (tapX >= secondIconX && tapX <= secondIconX + buttonWidth) {
                    if (tapY >= iconY && tapY <= iconY + buttonHeight) {
                        // The theme and settings icons both open MainActivity. The
                        // "fragment_to_load" extra ("Themes" or "Settings") tells it which screen
                        // to show.
                        val intent = Intent(context, MainActivity::class.java)
                        intent.putExtra("fragment_to_load", "Themes")
                        // Starting an activity from a non-activity context needs
                        // FLAG_ACTIVITY_NEW_TASK. Without it, startActivity throws.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                        return super.onTouchEvent(event)
                    }
                }

                if (tapX >= thirdIconX && tapX <= thirdIconX + buttonWidth) {
                    if (tapY >= iconY && tapY <= iconY + buttonHeight) {
                        // The clipboard icon shows a fixed list of phrases. The same array goes to
                        // the adapter and to the click listener, so list positions line up.
                        val text = arrayOf(
                            "Good Night, Have a sweet dream.",
                            "Good Morning",
                            "Good Evening",
                            "Hey!Whats up bro",
                            "How are you?",
                            "I am busy",
                            "Call you later",
                            "I love You",
                            "I Miss You"
                        )
                        // A new adapter is built on every tap and stored on the service before it
                        // is attached to the list.
                        customKeyboardService.phraseAdapter = ArrayAdapter(
                            customKeyboardService.applicationContext, R.layout.text_1, text
                        )
                        customKeyboardService.phraseList!!.adapter = customKeyboardService.phraseAdapter
                        customKeyboardService.phraseList!!
                            .onItemClickListener =
                            CharacterItemClickListener(customKeyboardService, text)
                        // The phrase panel is shown, and both the emoji panel and the keyboard
                        // view are hidden.
                        customKeyboardService.phrasePanel!!.visibility = VISIBLE
                        customKeyboardService.emojiRootView!!.visibility = GONE
                        customKeyboardService.keyboardView!!.visibility = GONE
                        return super.onTouchEvent(event)
                    }
                }

                if (tapX >= rightIconX && tapX <= rightIconX + buttonWidth) {
                    if (tapY >= iconY && tapY <= iconY + buttonHeight) {
                        val intent = Intent(context, MainActivity::class.java)
                        intent.putExtra("fragment_to_load", "Settings")
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                        return super.onTouchEvent(event)
                    }
                }


            }
            // Suggestion taps are checked only when no icon was hit. Any tap from y 0 down to
            // topBarHeight counts, and it is matched against each label's horizontal span.
            if (suggestionBarActive && tapY <= topBarHeight) {
                // The widths come from the same paint that drew the labels, so each tap area
                // covers exactly the drawn text.
                val leftTextWidth = textPaint.measureText(leftSuggestion)
                val middleTextWidth = textPaint.measureText(middleSuggestion)
                val rightTextWidth = textPaint.measureText(rightSuggestion)

                // Slots are tried left to right, and only the first one that contains the tap is
                // committed. Empty slots have zero width, and commitSuggestion ignores them
                // anyway.
                when {
                    tapX >= leftLabelX && tapX <= leftLabelX + leftTextWidth -> commitSuggestion(leftSuggestion)
                    tapX >= middleLabelX && tapX <= middleLabelX + middleTextWidth -> commitSuggestion(middleSuggestion)
                    tapX >= rightLabelX && tapX <= rightLabelX + rightTextWidth -> commitSuggestion(rightSuggestion)
                }
            }

        }
        return super.onTouchEvent(event)
    }

    /**
     * Time of the last rotation step in milliseconds. It is updated once per object per sensor
     * event.
     */
    private var lastSensorTime: Long = 0
    /**
     * In m/s², the accelerometer's unit. For example, readings of (0.3, 0.6) pass the check
     * because of the y value, while (0.3, 0.4) are ignored and no redraw happens.
     */
    private val sensorThreshold = 0.5f

    /**
     * Moves every floating image with the accelerometer, clamps them inside the view below the top
     * strip, separates overlapping pairs, and then redraws. Events from other sensor types are
     * ignored.
     */
    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            val accelX = event.values[0]
            val accelY = event.values[1]

            if (abs(accelX) > sensorThreshold || abs(accelY) > sensorThreshold) {
                for ((i, obj) in movableObjects.withIndex()) {

                    // X tilt pushes images the opposite way and Y tilt the same way, by one pixel
                    // per m/s² of each event.
                    obj.x -= accelX
                    obj.y += accelY
                    // smooth rotation based on time since last frame
                    val start = obj.rotationAngle
                    // The target angle is half the direction of the tilt vector. For example, tilt
                    // (0, 2) gives 45.
                    val angle = angleOf(accelX, accelY)
                    val now = System.currentTimeMillis()
                    // Because lastSensorTime is updated inside the loop, later objects in the same
                    // event see a delta near 0 and so use t = 1.0.
                    val deltaTime = now - lastSensorTime
                    lastSensorTime = now

                    // t scales the step to a 16 ms frame. A 32 ms gap gives 0.5, and an 8 ms gap
                    // gives 2.
                    val t = if (deltaTime > 0) 16.0 / deltaTime else 1.0
                    val delta = angle - start
                    val wrappedDelta = delta - (delta - 180) / 180 * 360

                    // The angle moves one tenth of wrappedDelta, scaled by t. For example, with
                    // wrappedDelta 20 and t = 1, it turns 2° from start.
                    obj.rotationAngle = (wrappedDelta * 0.1f * t + start).toFloat()

                    // boundary clamp
                    if (obj.x < 0) obj.x = 0f
                    // The images stay fully inside the view horizontally and at the bottom.
                    if (obj.x > width - obj.width) obj.x = (width - obj.width).toFloat()
                    // The top 65 px, the suggestion strip height, stays clear of images.
                    if (obj.y < 65) obj.y = 65f
                    if (obj.y > height - obj.height) obj.y = (height - obj.height).toFloat()

                    // Each object is pushed apart from every other one. Pairs are visited from
                    // both sides, so one pair can be adjusted twice in a single event.
                    for ((j, other) in movableObjects.withIndex()) {
                        if (i == j) continue
                        // Two objects overlap when their centres are closer than half of the other
                        // object's width.
                        val minDist = other.width / 2
                        if (distance(obj, other) < minDist) {
                            val angleRad = atan2(
                                ((other.y + other.height / 2) - (obj.y + obj.height / 2)).toDouble(),
                                ((other.x + other.width / 2) - (obj.x + obj.width / 2)).toDouble()
                            )

                            // Both objects move the full overlap along the line between their
                            // centres, so the gap grows by twice the overlap. Centres at x 0 and
                            // 10 with a 40 px-wide other object give an overlap of 10, which moves
                            // them to −10 and 20.
                            val overlap = minDist - distance(obj, other)
                            obj.x -= cos(angleRad).toFloat() * overlap
                            obj.y -= sin(angleRad).toFloat() * overlap
                            other.x += cos(angleRad).toFloat() * overlap
                            other.y += overlap * sin(angleRad).toFloat()

                            // After a push, each object's angle is set from the direction pointing
                            // away from the other one. angleOf halves it.
                            obj.rotationAngle = angleOf(obj.x - other.x, obj.y - other.y)
                            other.rotationAngle = angleOf(other.x - obj.x, other.y - obj.y)
                        }
                    }
                }

                // Redraws only after a tilt that passed the threshold.
                invalidate()
            }
        }
    }

    /**
     * Accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
