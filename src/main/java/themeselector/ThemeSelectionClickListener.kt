package themeselector

import android.content.Context
import android.view.View
import app.support.Theme

/**
 * A tap on a saved theme: writes it to the "photo_keyboard" keys that the keyboard (key_bg_custom,
 * text_color) and the theme editor read, stores its row as "theme_pos" and ticks that row.
 */
class ThemeSelectionClickListener(
    val holder: ThemeAdapter.ThemeViewHolder,
    val adapter: ThemeAdapter,
    val theme: Theme,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val editor = adapter.context.getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE).edit()
        editor.putInt("key_bg_custom", theme.keyBg)
        editor.putInt("text_color", theme.textColor)
        // An applied picture theme's key images and backgrounds would cover the chosen ones.
        editor.putString("keybgdrawable", null)
        editor.putString("smallshiftbuttonicon", null)
        editor.putString("bigshiftbuttonicon", null)
        editor.putString("donebuttonicon", null)
        editor.putString("deletebuttonicon", null)
        editor.putString("themebackgroundapi", null)
        editor.putString("bluredapithemebg", null)
        editor.putInt("bg_color", theme.bgColor)
        editor.putInt("theme_bg", theme.themeBg)
        editor.putString("bg_uri", theme.bgUri)
        editor.putInt("custom_text_color", theme.textColor)
        editor.putInt("custom_key_bg", theme.keyBg)
        editor.putInt("dark_bg_transparancy", theme.darkBgTransparancy)
        editor.putInt("theme_pos", position)
        editor.commit()
        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
    }
}
