/*
 * Shows a scrollable grid of keyboard themes, each row a small keyboard preview built from a
 * Theme's background, key background and text colour. onCreateViewHolder inflates a row and
 * resolves its views once, and onBindViewHolder fills that row from themes[position] every time it
 * is shown or recycled. Binding reads "theme_pos" from the "photo_keyboard" preferences to decide
 * which row is marked as selected, and writes that row's key background back as "key_bg". Clicks
 * on a row or its options icon go to listener objects that receive this adapter, the bound theme
 * and its position.
 */
package themeselector

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.support.Theme
import app.support.PreferencesHelper
import app.support.ThemesDatabase
import app.theme.settings.PhotoKeyboardAdapter
import com.bumptech.glide.Glide
import com.dalmero.redheartkeyboard.heartkeyboard.R
import java.util.ArrayList

class ThemeAdapter(var context: Context, var themes: ArrayList<Theme>) :
    RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder>() {

    /**
     * Stays -1 until a bind finds the row whose position equals the stored "theme_pos"; it then
     * keeps the last such position, because nothing here sets it back.
     */
    var selectedPosition = -1
    var moreOptionsDialog: androidx.appcompat.app.AlertDialog? = null
    /**
     * Assigned only in onCreateViewHolder, so reading it before the first row is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var themeManager: ThemesDatabase
    /**
     * The preferences, editor and helper are all reassigned on every bind, so they must not be
     * used before the first bind.
     */
    lateinit var preferences: SharedPreferences
    lateinit var themeHelper: PreferencesHelper

    lateinit var editor: SharedPreferences.Editor

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_custom, parent, false)
        // A new ThemesDatabase is built for every view holder created, and each one replaces the
        // one held before.
        themeManager = ThemesDatabase(parent.context)
        return ThemeViewHolder(view)
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        preferences =
            context.getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE)
        editor = preferences.edit()
        themeHelper = PreferencesHelper(context.applicationContext)
        val theme = themes[position]
        // The row view's id is set to the position it was bound at, so it changes whenever a
        // recycled row is bound again.
        holder.itemView.id = position
        // "theme_pos" defaults to 0, so with nothing stored the first row is shown as selected.
        // "key_bg" is stored from the selected row only, so it stays the selected theme's.
        if (preferences.getInt("theme_pos", 0) == position) {
            // commit() writes synchronously, so "key_bg" is already stored when this row finishes
            // binding.
            editor.putInt("key_bg", theme.keyBg)
            editor.commit()
            holder.selectedIcon.visibility = View.VISIBLE
            selectedPosition = position
        } else {
            holder.selectedIcon.visibility = View.GONE
        }
        // Holders are recycled, so both the image and the background are cleared first; otherwise
        // a previous theme's picture could show under or over this one.
        holder.keyboardBg.setImageResource(0)
        holder.keyboardBg.setBackgroundResource(0)
        // The sources are checked in order: a background resource, then a colour, then a URI. A
        // theme with themeBg 0, a nonzero bgColor and a set bgUri is shown with the colour, and
        // its URI is ignored.
        if (theme.themeBg != 0) {
            holder.keyboardBg.setBackgroundResource(theme.themeBg)
            holder.keyboardBg.invalidate()
        } else if (theme.bgColor != 0) {
            holder.keyboardBg.setBackgroundColor(theme.bgColor)
        } else if (theme.bgUri
                .equals("")
        ) {
            // An empty bgUri with no resource and no colour falls back to the default drawable.
            holder.keyboardBg.setBackgroundResource(R.drawable.customtheme_yellowemoji)
        } else {
            holder.keyboardBg.setImageResource(0)
            holder.keyboardBg.setBackgroundResource(0)
            // Glide loads the picture from the URI and shows the default drawable as a placeholder
            // while it loads.
            Glide.with(context)
                .load(Uri.parse(theme.bgUri))
                .placeholder(R.drawable.customtheme_yellowemoji)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.keyboardBg)
            Glide.with(context)
                .load(Uri.parse(theme.bgUri))
                .placeholder(R.drawable.customtheme_yellowemoji)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.keyboardBg)
            holder.keyboardBg.invalidate()
        }

        // Each list is cleared before it is refilled; without this, a reused holder would add
        // another copy of the keys on every bind.
        holder.numberKeys.clear()
        holder.numberKeys.add("1")
        holder.numberKeys.add("2")
        holder.numberKeys.add("3")
        holder.numberKeys.add("4")
        holder.numberKeys.add("5")
        holder.numberKeys.add("6")
        holder.numberKeys.add("7")
        holder.numberKeys.add("8")
        holder.numberKeys.add("9")
        holder.numberKeys.add("0")
        holder.qwertyKeys.clear()
        holder.qwertyKeys.add("q")
        holder.qwertyKeys.add("w")
        holder.qwertyKeys.add("e")
        holder.qwertyKeys.add("r")
        holder.qwertyKeys.add("t")
        holder.qwertyKeys.add("y")
        holder.qwertyKeys.add("u")
        holder.qwertyKeys.add("i")
        holder.qwertyKeys.add("o")
        holder.qwertyKeys.add("p")
        holder.asdfKeys.clear()
        holder.asdfKeys.add("a")
        holder.asdfKeys.add("s")
        holder.asdfKeys.add("d")
        holder.asdfKeys.add("f")
        holder.asdfKeys.add("g")
        holder.asdfKeys.add("h")
        holder.asdfKeys.add("j")
        holder.asdfKeys.add("k")
        holder.asdfKeys.add("l")
        holder.zxcvKeys.clear()
        holder.zxcvKeys.add("z")
        holder.zxcvKeys.add("x")
        holder.zxcvKeys.add("c")
        holder.zxcvKeys.add("v")
        holder.zxcvKeys.add("b")
        holder.zxcvKeys.add("n")
        holder.zxcvKeys.add("m")
        // The listener captures this bind's position and theme, not values read at click time.
        holder.moreOptions.setOnClickListener(MoreOptionsClickListener(this, position, theme))
        // A textColor of 0 is treated as unset, and -1 is passed to PhotoKeyboardAdapter in its
        // place.
        if (theme.textColor == 0) {
            holder.gridNumbers.adapter = PhotoKeyboardAdapter(context, holder.numberKeys, theme.keyBg, -1)
            holder.gridQwerty.adapter = PhotoKeyboardAdapter(context, holder.qwertyKeys, theme.keyBg, -1)
            holder.gridAsdf.adapter = PhotoKeyboardAdapter(context, holder.asdfKeys, theme.keyBg, -1)
            holder.gridZxc.adapter = PhotoKeyboardAdapter(context, holder.zxcvKeys, theme.keyBg, -1)
        } else {
            holder.gridNumbers.adapter = PhotoKeyboardAdapter(context, holder.numberKeys, theme.keyBg, theme.textColor)
            holder.gridQwerty.adapter = PhotoKeyboardAdapter(context, holder.qwertyKeys, theme.keyBg, theme.textColor)
            holder.gridAsdf.adapter = PhotoKeyboardAdapter(context, holder.asdfKeys, theme.keyBg, theme.textColor)
            holder.gridZxc.adapter = PhotoKeyboardAdapter(context, holder.zxcvKeys, theme.keyBg, theme.textColor)
        }
        holder.themeSelection.setOnClickListener(ThemeSelectionClickListener(holder, this, theme, position))
    }

    /**
     * Declared inner so a holder belongs to one adapter instance; its views are looked up once,
     * when the holder is created.
     */
    inner class ThemeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var gridNumbers: GridView = itemView.findViewById(R.id.grid_num)
        var selectedIcon: ImageView = itemView.findViewById(R.id.iv_theme_selected)
        var gridQwerty: GridView = itemView.findViewById(R.id.grid_qwer)
        var gridAsdf: GridView = itemView.findViewById(R.id.grid_asdf)
        var gridZxc: GridView = itemView.findViewById(R.id.grid_zxc)

        init {
            // Preview key views are looked up but not kept
            val k1: ImageView = itemView.findViewById(R.id.iv_k1)
            val k2: ImageView = itemView.findViewById(R.id.iv_k2)
            val k3: ImageView = itemView.findViewById(R.id.iv_k3)
            val k4: ImageView = itemView.findViewById(R.id.iv_k4)
            val k5: ImageView = itemView.findViewById(R.id.iv_k5)
            val k6: ImageView = itemView.findViewById(R.id.iv_k6)
            val k7: ImageView = itemView.findViewById(R.id.iv_k7)
            val k8: TextView = itemView.findViewById(R.id.tv_k1)
            val k9: TextView = itemView.findViewById(R.id.tv_k2)
            val k10: TextView = itemView.findViewById(R.id.tv_k3)
        }

        var keyboardBg: ImageView = itemView.findViewById(R.id.iv_kbd_bg)

        init {
            val keyboardDarkBg: ImageView = itemView.findViewById(R.id.iv_kbd_dark_bg)
        }

        var moreOptions: ImageView = itemView.findViewById(R.id.more_options)
        var themeSelection: RelativeLayout = itemView.findViewById(R.id.themeselection)
        /**
         * These per-holder lists hold the key labels of the four preview grids and are rebuilt on
         * each bind.
         */
        var numberKeys: ArrayList<String> = ArrayList<String>()
        var qwertyKeys: ArrayList<String> = ArrayList<String>()
        var asdfKeys: ArrayList<String> = ArrayList<String>()
        var zxcvKeys: ArrayList<String> = ArrayList<String>()
    }

    /**
     * The count is read from themes each time it is asked for, so it follows any change to that
     * list.
     */
    override fun getItemCount(): Int = themes.size
}
