/*
 * Persists the language picked in the dialog and applies it as the base context's locale. It then
 * restarts the activity so its views are rebuilt in that language.
 */
package app.keyboard.listeners

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.MainActivity
import java.util.Locale

class LanguageDialogListener(val activity: MainActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val editor = activity.getSharedPreferences(activity.prefsName, Context.MODE_PRIVATE).edit()
        editor.putString("languageCode", activity.languageCode)
        editor.putString("languageName", activity.languageName)
        editor.putInt("checkedItem", activity.checkedItem)
        // apply writes the preferences asynchronously, so the saved values may not be on disk yet
        // when the activity restarts.
        editor.apply()
        // "TW" stands for Traditional Chinese, which is a region of Chinese, not a language code.
        val locale = if (activity.languageCode == "TW") Locale("zh", "TW") else Locale(activity.languageCode)
        val config: Configuration = activity.baseContext.resources.configuration
        config.locale = locale
        activity.baseContext.resources
            .updateConfiguration(config, activity.baseContext.resources.displayMetrics)
        // The intent is taken before finish so the relaunch reuses the same intent.
        val intent = activity.intent
        activity.finish()
        activity.startActivity(intent)
    }
}
