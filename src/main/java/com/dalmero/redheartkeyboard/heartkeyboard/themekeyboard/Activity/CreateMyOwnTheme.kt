/*
 * Lets the user compose a custom keyboard theme against a live preview. The preview is built from
 * four key grids, seven key images, three key labels and a layered background. Choices live in the
 * "photo_keyboard" SharedPreferences file, and applyStoredTheme repaints the whole preview from
 * it. onCreate fills the preset lists, inflates a thumbnail strip, binds views and adapters, and
 * hands this activity to click listeners; it then repaints and registers the 16:9 crop launcher,
 * whose results go to ImagePickResultCallback. onActivityResult and the companion's permission
 * dialog are further entry points that end in a repaint or a listener call.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import app.keyboard.listeners.BackgroundColorClickListener
import app.keyboard.listeners.ImagePickResultCallback
import app.keyboard.listeners.PermissionClickListener
import app.keyboard.listeners.PermissionOkListener
import app.keyboard.listeners.SaveThemeClickListener
import app.keyboard.listeners.TextColorClickListener
import app.keyboard.listeners.ThemeCreateClickListener
import app.keyboard.listeners.ThemeItemClickListener
import app.support.ThemesDatabase
import app.theme.settings.CustomKeyAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dalmero.redheartkeyboard.heartkeyboard.R
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

class CreateMyOwnTheme : AppCompatActivity() {
    lateinit var bgColorLayout: LinearLayout
    lateinit var keyIconLayout: LinearLayout
    lateinit var keyColorLayout: LinearLayout
    lateinit var changeImageCard: CardView
    lateinit var customizeBgImage: ImageView
    lateinit var darkBgImage: ImageView
    @JvmField var defaultTextColor: Int = Color.YELLOW
    lateinit var fontColorImage: ImageView
    lateinit var keyboardBgImage: ImageView
    lateinit var keyImage1: ImageView
    lateinit var keyImage2: ImageView
    lateinit var keyImage3: ImageView
    lateinit var keyImage4: ImageView
    lateinit var keyImage5: ImageView
    lateinit var keyImage6: ImageView
    lateinit var keyImage7: ImageView
    lateinit var inflater: LayoutInflater
    /**
     * The launcher's input is typed Any? and createIntent never reads it, so launching with null
     * or any other value opens the same crop screen.
     */
    lateinit var cropActivityResultLauncher: ActivityResultLauncher<Any?>
    /**
     * Holds mipmap ids in the order added in onCreate, so a position in the list always maps to
     * the same icon.
     */
    lateinit var iconResIds: java.util.ArrayList<Int>
    lateinit var keyColorShown: ImageView
    lateinit var numKeyAdapter: CustomKeyAdapter
    lateinit var qwertyKeyAdapter: CustomKeyAdapter
    lateinit var asdfKeyAdapter: CustomKeyAdapter
    lateinit var zxcKeyAdapter: CustomKeyAdapter
    lateinit var numGrid: GridView
    lateinit var qwertyGrid: GridView
    lateinit var asdfGrid: GridView
    lateinit var zxcGrid: GridView
    lateinit var prefs: SharedPreferences
    /**
     * One editor is taken once in onCreate and reused; puts made through it reach prefs only when
     * commit is called, as onActivityResult does.
     */
    lateinit var prefsEditor: SharedPreferences.Editor
    /**
     * Built when the activity object is constructed, so it already exists when onCreate passes it
     * to registerForActivityResult.
     */
    val imageCropContract = object : ActivityResultContract<Any?, CropImageView.CropResult>() {
        override fun createIntent(
            context: Context,
            input: Any?
        ): Intent {
            val options = CropImageOptions()
            // With the ratio fixed, the crop box keeps width:height at 16:9; for example, a box
            // 1600 px wide is always 900 px tall.
            options.aspectRatioX = 16
            options.aspectRatioY = 9
            options.fixAspectRatio = true
            options.imageSourceIncludeGallery = true
            // No source uri is given, so the crop screen first lets the user pick an image; the
            // options travel with the null uri in one contract input.
            return CropImageContract().createIntent(
                context,
                CropImageContractOptions(null as Uri?, options)
            )
        }

        override fun parseResult(
            resultCode: Int,
            intent: Intent?
        ): CropImageView.CropResult {
            // The result is unsuccessful when there is no result intent, for example when the
            // crop screen is left without a result; its uriContent is then null.
            return CropImageContract().parseResult(resultCode, intent)
        }
    }

    lateinit var keyLabel1: TextView
    lateinit var keyLabel2: TextView
    lateinit var keyLabel3: TextView
    lateinit var themesDatabase: ThemesDatabase
    /**
     * These lists are declared nullable but start as empty lists; onCreate clears each one before
     * adding, so refilling never duplicates labels.
     */
    var asdfKeys: java.util.ArrayList<String>? = java.util.ArrayList<String>()
    var numKeys: java.util.ArrayList<String>? = java.util.ArrayList<String>()
    var qwertyKeys: java.util.ArrayList<String>? = java.util.ArrayList<String>()
    @JvmField var themeResIds: java.util.ArrayList<Int>? = java.util.ArrayList<Int>()
    var zxcKeys: java.util.ArrayList<String>? = java.util.ArrayList<String>()
    /**
     * Repaints the preview from prefs in three parts: label color, key images, then background.
     * Every part is reset before it is set, so nothing from an earlier call can show through. It
     * needs all the views and adapters from onCreate to be assigned first.
     */
    fun applyStoredTheme() {
        // A stored 0 counts as "no custom color", so a fully transparent color can never be kept.
        // It falls back to opaque white.
        if (prefs.getInt("custom_text_color", 0) == 0) {
            keyLabel1.setTextColor(Color.WHITE)
            keyLabel2.setTextColor(Color.WHITE)
            keyLabel3.setTextColor(Color.WHITE)
        } else {
            keyLabel1.setTextColor(prefs.getInt("custom_text_color", 0))
            keyLabel2.setTextColor(prefs.getInt("custom_text_color", 0))
            keyLabel3.setTextColor(prefs.getInt("custom_text_color", 0))
        }

        // Clearing the key backgrounds leaves the image resource set below as the only drawable
        // that shapes each key.
        keyImage1.setBackgroundResource(0)
        keyImage2.setBackgroundResource(0)
        keyImage3.setBackgroundResource(0)
        keyImage4.setBackgroundResource(0)
        keyImage5.setBackgroundResource(0)
        keyImage6.setBackgroundResource(0)
        keyImage7.setBackgroundResource(0)
        // custom_key_bg holds a drawable id; 0 means nothing was chosen, and key_b1 is used for
        // all seven keys.
        if (prefs.getInt("custom_key_bg", 0) == 0) {
            keyImage1.setImageResource(R.drawable.key_b1)
            keyImage2.setImageResource(R.drawable.key_b1)
            keyImage3.setImageResource(R.drawable.key_b1)
            keyImage4.setImageResource(R.drawable.key_b1)
            keyImage5.setImageResource(R.drawable.key_b1)
            keyImage6.setImageResource(R.drawable.key_b1)
            keyImage7.setImageResource(R.drawable.key_b1)
        } else {
            keyImage1.setImageResource(prefs.getInt("custom_key_bg", 0))
            keyImage2.setImageResource(prefs.getInt("custom_key_bg", 0))
            keyImage3.setImageResource(prefs.getInt("custom_key_bg", 0))
            keyImage4.setImageResource(prefs.getInt("custom_key_bg", 0))
            keyImage5.setImageResource(prefs.getInt("custom_key_bg", 0))
            keyImage6.setImageResource(prefs.getInt("custom_key_bg", 0))
            keyImage7.setImageResource(prefs.getInt("custom_key_bg", 0))
        }
        // Background precedence is a nonzero theme_bg first, then a nonzero bg_color, then the
        // default when bg_uri is "", and finally the stored uri. Example: with theme_bg 0 and
        // bg_color 0xFFFF0000, the red fill wins and bg_uri is ignored.
        val bgUri = prefs.getString("bg_uri", "")
        val themeBg = prefs.getInt("theme_bg", 0)
        val bgColor = prefs.getInt("bg_color", 0)
        // Both background views lose any image and background resource first, so the chosen branch
        // is the only layer shown.
        keyboardBgImage.setImageResource(0)
        keyboardBgImage.setBackgroundResource(0)
        customizeBgImage.setImageResource(0)
        customizeBgImage.setBackgroundResource(0)
        // In the preset branch the theme drawable is passed only as Glide's placeholder, while the
        // request itself still loads whatever bg_uri holds into both views.
        if (themeBg > 0) {
            Glide.with(this@CreateMyOwnTheme).load(
                Uri.parse(
                    bgUri
                )
            ).placeholder(themeBg).diskCacheStrategy(
                DiskCacheStrategy.ALL
            ).into(keyboardBgImage)
            Glide.with(this@CreateMyOwnTheme).load(
                Uri.parse(
                    bgUri
                )
            ).placeholder(themeBg).diskCacheStrategy(
                DiskCacheStrategy.ALL
            ).into(customizeBgImage)
            keyboardBgImage.invalidate()
        } else if (bgColor != 0) {
            keyboardBgImage.setBackgroundColor(bgColor)
        } else if (bgUri == "") {
            keyboardBgImage.setBackgroundResource(R.drawable.customtheme_yellowemoji)
        } else {
            // A stored image uri is shown with the default theme as placeholder
            keyboardBgImage.setImageResource(0)
            keyboardBgImage.setBackgroundResource(0)
            Glide.with(this@CreateMyOwnTheme).load(
                Uri.parse(
                    bgUri
                )
            ).placeholder(R.drawable.customtheme_yellowemoji).diskCacheStrategy(
                DiskCacheStrategy.ALL
            ).into(keyboardBgImage)
            Glide.with(this@CreateMyOwnTheme).load(
                Uri.parse(
                    bgUri
                )
            ).placeholder(R.drawable.customtheme_yellowemoji).diskCacheStrategy(
                DiskCacheStrategy.ALL
            ).into(customizeBgImage)
            keyboardBgImage.invalidate()
        }
        // The grids are told to rebind their key cells from the adapters' lists after the colors
        // and images have changed.
        numKeyAdapter.notifyDataSetChanged()
        qwertyKeyAdapter.notifyDataSetChanged()
        asdfKeyAdapter.notifyDataSetChanged()
        zxcKeyAdapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only request code 2 with result Activity.RESULT_OK is handled. Zeroing theme_bg and
        // bg_color makes applyStoredTheme fall through to the bg_uri branch instead of an earlier
        // preset or color.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // The returned intent data is only logged. The background shown afterwards comes from
            // whatever bg_uri holds, since this method never writes it.
            Log.d("sjksdshskdshdk", "initalize_setting_resources: if 2" + intent!!.data)
            this.prefsEditor.putInt("theme_bg", 0)
            this.prefsEditor.putInt("bg_color", 0)
            // commit updates prefs before applyStoredTheme runs on the next line, so the repaint
            // sees theme_bg and bg_color as 0.
            this.prefsEditor.commit()
            applyStoredTheme()
        }
    }

    /**
     * The order matters. Lists are filled and views and adapters are bound before
     * applyStoredTheme, because reading an unassigned lateinit field throws. The crop launcher is
     * registered inside onCreate, as the result API requires registration before the activity
     * starts.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_create_my_own_theme)
        themesDatabase = ThemesDatabase(this)
        // Every key read here (custom_text_color, custom_key_bg, bg_uri, theme_bg, bg_color,
        // dark_bg_transparancy) lives in this "photo_keyboard" file, so other writers must use the
        // same name.
        prefs = getSharedPreferences("photo_keyboard", MODE_PRIVATE)
        prefsEditor = prefs.edit()
        inflater = LayoutInflater.from(this)
        iconResIds = ArrayList<Int>()
        iconResIds.clear()

        iconResIds.add(R.mipmap.blue)
        iconResIds.add(R.mipmap.pinksimple)
        iconResIds.add(R.mipmap.heart)
        iconResIds.add(R.mipmap.pink_kitten)
        iconResIds.add(R.mipmap.pinkheart)
        iconResIds.add(R.mipmap.blue_tiger)
        iconResIds.add(R.mipmap.skin_butonp)

        iconResIds.add(R.mipmap.purple)
        iconResIds.add(R.mipmap.keyin_three)
        iconResIds.add(R.mipmap.ki_seven)
        iconResIds.add(R.mipmap.ki_six)
        iconResIds.add(R.mipmap.kin_eight)
        iconResIds.add(R.mipmap.kicon_nine)
        iconResIds.add(R.mipmap.kicpn_ten)
        iconResIds.add(R.mipmap.kin_four)
        iconResIds.add(R.mipmap.kion_one)
        iconResIds.add(R.mipmap.kion_five)
        iconResIds.add(R.mipmap.kicon_two)


        // The order here fixes each preset's index, for example index 3 is customtheme_heart and
        // index 15 is customtheme_yellowemoji.
        themeResIds!!.clear()
        themeResIds!!.add(R.drawable.customtheme_ball)
        themeResIds!!.add(R.drawable.customtheme_persincat)
        themeResIds!!.add(R.drawable.customtheme_whitelion)
        themeResIds!!.add(R.drawable.customtheme_heart)
        themeResIds!!.add(R.drawable.customtheme_fish)


        themeResIds!!.add(R.drawable.customtheme_kalian)
        themeResIds!!.add(R.drawable.customtheme_light)

        themeResIds!!.add(R.drawable.customtheme_mithoooo)
        themeResIds!!.add(R.drawable.customtheme_fruits)
        themeResIds!!.add(R.drawable.customtheme_purplerose)
        themeResIds!!.add(R.drawable.customtheme_rainbow)
        themeResIds!!.add(R.drawable.customtheme_rosses)
        themeResIds!!.add(R.drawable.customtheme_skeletontheme)
        themeResIds!!.add(R.drawable.customtheme_smoke)

        themeResIds!!.add(R.drawable.customtheme_stone)
        themeResIds!!.add(R.drawable.customtheme_yellowemoji)
        themeResIds!!.add(R.drawable.customtheme_natursone)
        themeResIds!!.add(R.drawable.customtheme_multiherat)
        themeResIds!!.add(R.drawable.customtheme_wedsds)
        themeResIds!!.add(R.drawable.customtheme_multipleemoji)

        val themeStrip = findViewById<ViewGroup>(R.id.ll_horizontal_view)
        // One thumbnail is inflated per preset, so the strip holds as many items as themeResIds,
        // 20 here.
        val size = themeResIds!!.size

        var i = 0
        while (i < size) {
            val thumbnailView: View = inflater.inflate(
                R.layout.raw_item_hv_theme,
                null
            )
            val imageView = thumbnailView.findViewById<ImageView>(R.id.hor_image_item)
            // The image view's id is set to its index in themeResIds, so a thumbnail with id 3
            // shows customtheme_heart.
            imageView.id = i
            imageView.setImageResource(themeResIds!![i].toInt())
            imageView.visibility = View.VISIBLE

            // Every thumbnail gets its own listener, built with this activity and 0.
            imageView.setOnClickListener(ThemeItemClickListener(this@CreateMyOwnTheme, 0))
            themeStrip.addView(thumbnailView)
            i++
        }


        numGrid = findViewById(R.id.grid_num)
        qwertyGrid = findViewById(R.id.grid_qwer)
        asdfGrid = findViewById(R.id.grid_asdf)
        zxcGrid = findViewById(R.id.grid_zxc)


        keyImage1 = findViewById(R.id.iv_k1)
        val saveButton = findViewById<Button>(R.id.btnSaveCustom)
        saveButton.setOnClickListener(SaveThemeClickListener(this@CreateMyOwnTheme))
        keyImage2 = findViewById(R.id.iv_k2)
        keyImage3 = findViewById(R.id.iv_k3)
        keyImage4 = findViewById(R.id.iv_k4)
        keyImage5 = findViewById(R.id.iv_k5)
        keyImage6 = findViewById(R.id.iv_k6)
        keyImage7 = findViewById(R.id.iv_k7)
        keyLabel1 = findViewById(R.id.tv_k1)
        keyLabel2 = findViewById(R.id.tv_k2)
        keyLabel3 = findViewById(R.id.tv_k3)
        keyColorShown = findViewById(R.id.keycolorshown)
        fontColorImage = findViewById(R.id.fntcolor)
        // The swatch mirrors bg_color with the same rule as the preview: a stored 0 shows white,
        // and any other value is shown as is.
        if (prefs.getInt("bg_color", 0) == 0) {
            keyColorShown.setBackgroundColor(Color.WHITE)
        } else {
            keyColorShown.setBackgroundColor(prefs.getInt("bg_color", 0))
        }
        // The font color swatch follows custom_text_color with the same 0-means-white fallback as
        // the key labels.
        if (prefs.getInt("custom_text_color", 0) == 0) {
            fontColorImage.setBackgroundColor(Color.WHITE)
        } else {
            fontColorImage.setBackgroundColor(prefs.getInt("custom_text_color", 0))
        }


        keyboardBgImage = findViewById(R.id.iv_kbd_bg)

        customizeBgImage = findViewById(R.id.customizebg)
        darkBgImage = findViewById(R.id.iv_kbd_dark_bg)

        // The four label lists form the preview rows: 10 digits, then 10, 9 and 7 letters in
        // keyboard order.
        numKeys!!.clear()
        numKeys!!.add("1")
        numKeys!!.add("2")
        numKeys!!.add("3")
        numKeys!!.add("4")
        numKeys!!.add("5")
        numKeys!!.add("6")
        numKeys!!.add("7")
        numKeys!!.add("8")
        numKeys!!.add("9")
        numKeys!!.add("0")


        qwertyKeys!!.clear()
        qwertyKeys!!.add("q")
        qwertyKeys!!.add("w")
        qwertyKeys!!.add("e")
        qwertyKeys!!.add("r")
        qwertyKeys!!.add("t")
        qwertyKeys!!.add("y")
        qwertyKeys!!.add("u")
        qwertyKeys!!.add("i")
        qwertyKeys!!.add("o")
        qwertyKeys!!.add("p")

        asdfKeys!!.clear()
        asdfKeys!!.add("a")
        asdfKeys!!.add("s")
        asdfKeys!!.add("d")
        asdfKeys!!.add("f")
        asdfKeys!!.add("g")
        asdfKeys!!.add("h")
        asdfKeys!!.add("j")
        asdfKeys!!.add("k")
        asdfKeys!!.add("l")

        zxcKeys!!.clear()
        zxcKeys!!.add("z")
        zxcKeys!!.add("x")
        zxcKeys!!.add("c")
        zxcKeys!!.add("v")
        zxcKeys!!.add("b")
        zxcKeys!!.add("n")
        zxcKeys!!.add("m")

        // Each adapter gets this activity and its list object; applyStoredTheme later calls
        // notifyDataSetChanged on each one.
        numKeyAdapter = CustomKeyAdapter(
            this@CreateMyOwnTheme,
            numKeys
        )

        numGrid.setAdapter(numKeyAdapter)

        qwertyKeyAdapter = CustomKeyAdapter(
            this@CreateMyOwnTheme,
            qwertyKeys
        )
        qwertyGrid.setAdapter(qwertyKeyAdapter)

        asdfKeyAdapter = CustomKeyAdapter(
            this@CreateMyOwnTheme,
            asdfKeys
        )
        asdfGrid.setAdapter(asdfKeyAdapter)

        zxcKeyAdapter = CustomKeyAdapter(
            this@CreateMyOwnTheme,
            zxcKeys
        )
        zxcGrid.setAdapter(zxcKeyAdapter)


        bgColorLayout = findViewById(R.id.iv_bg_color)
        keyIconLayout = findViewById(R.id.iv_key_icon)
        keyColorLayout = findViewById(R.id.iv_key_color)
        changeImageCard = findViewById(R.id.iv_change_image)
        // dark_bg_transparancy is divided by 100 to give a view alpha; for example, a stored 40
        // gives 0.4, and the default 0 makes the dark layer fully transparent.
        darkBgImage.setAlpha(prefs.getInt("dark_bg_transparancy", 0) / 100.0f)
        bgColorLayout.setOnClickListener(
            BackgroundColorClickListener(this@CreateMyOwnTheme)
        )
        keyColorLayout.setOnClickListener(
            TextColorClickListener(this@CreateMyOwnTheme)
        )
        // The key icon and change image buttons both get a listener built with this activity and
        // 0, as the theme thumbnails do.
        keyIconLayout.setOnClickListener(
            ThemeCreateClickListener(this@CreateMyOwnTheme, 0)
        )
        changeImageCard.setOnClickListener(
            PermissionClickListener(this@CreateMyOwnTheme, 0)
        )
        // Runs only after every view, swatch and adapter above is assigned, so the first screen
        // already shows the stored choices.
        applyStoredTheme()
        // Registers the crop-image contract with the activity result registry
        cropActivityResultLauncher = registerForActivityResult(
            imageCropContract,
            ImagePickResultCallback(this)
        )
    }

    companion object {
        @JvmStatic
        fun showStoragePermissionDialog(activity: CreateMyOwnTheme, context: Context) {
            AlertDialog.Builder(context)
                .setTitle("Storage Permission Needed")
                .setMessage("This app needs the Storage permission, please accept to use Camera and Gallery functionality")
                .setCancelable(true).setPositiveButton("OK",
                    PermissionOkListener(activity)
                )
                .show()
        }
    }
}
