package themeselector

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.MyThemes

/**
 * Posted by MyThemes.onCreate (kind 1): reads the saved themes from the database into the
 * activity's list, shows them with a mini keyboard each, and shows the "no themes" text when there
 * are none.
 */
class ThemeLoadRunnable(val activity: MyThemes, val kind: Int) : Runnable {
    override fun run() {
        activity.themeList = activity.themesDatabase.getThemes()
        activity.themeAdapter = ThemeAdapter(activity, activity.themeList)
        activity.themeRecyclerView.layoutManager = LinearLayoutManager(activity)
        activity.themeRecyclerView.adapter = activity.themeAdapter
        activity.loadingProgressBar.visibility = View.GONE
        if (activity.themeList.isEmpty()) {
            activity.noThemesText.visibility = View.VISIBLE
        }
    }
}
