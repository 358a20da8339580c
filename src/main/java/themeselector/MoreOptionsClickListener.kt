package themeselector

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.support.Theme

/**
 * The row's more-options button: a small dialog whose Delete removes the saved theme from the
 * database and from the list.
 */
class MoreOptionsClickListener(val adapter: ThemeAdapter, val position: Int, val theme: Theme) :
    View.OnClickListener {
    override fun onClick(v: View) {
        adapter.moreOptionsDialog = AlertDialog.Builder(adapter.context)
            .setItems(arrayOf("Delete")) { dialog, _ ->
                adapter.themeManager.deleteTheme(theme.themeId)
                adapter.themes.remove(theme)
                // Rebinding every row renews the positions the row listeners hold.
                adapter.notifyDataSetChanged()
                dialog.dismiss()
            }
            .setNegativeButton("Cancel", null)
            .create()
        adapter.moreOptionsDialog!!.show()
    }
}
