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
        val myThemes = activity
        myThemes.themeList = myThemes.themesDatabase.getThemes()
        myThemes.themeAdapter = ThemeAdapter(myThemes, myThemes.themeList)
        myThemes.themeRecyclerView.layoutManager = LinearLayoutManager(myThemes)
        myThemes.themeRecyclerView.adapter = myThemes.themeAdapter
        myThemes.loadingProgressBar.visibility = View.GONE
        if (myThemes.themeList.isEmpty()) {
            myThemes.noThemesText.visibility = View.VISIBLE
        }
    }
}
