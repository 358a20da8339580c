/*
 * Builds demo keyboard rows like the custom key list does, but it treats the "key_bg" and
 * "text_color" preferences only as on/off flags. When a flag is nonzero, the row uses the
 * background resource and colour passed to the constructor. When it is 0, the row falls back to
 * key_b1 and white. Preferences are read again on every getView call, and the item id and view id
 * equal the position.
 */
package app.theme.settings

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.dalmero.redheartkeyboard.heartkeyboard.R

class PhotoKeyboardAdapter(
    private var context: Context,
    private var items: ArrayList<String>,
    private var keyBackgroundRes: Int,
    private var textColorValue: Int
) : BaseAdapter() {
    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Reassigned on every getView call rather than once.
     */
    lateinit var preferences: SharedPreferences
    lateinit var holder : PhotoViewHolder

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(p0: Int): Any {
        return items[p0]
    }

    override fun getItemId(p0: Int): Long {
        return p0.toLong()
    }


    override fun getView(p0: Int, p1: View?, p2: ViewGroup?): View {
        preferences =
            context.getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE)
        preferences.edit()
        var view = p1
        if (view == null) {
            view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.raw_item_demo_keyboard, null)
        }
        holder = PhotoViewHolder()
        holder.title = view.findViewById(R.id.tv_title)
        holder.keyBackground = view.findViewById(R.id.iv_key_bg)
        holder.keyBackground!!.setBackgroundResource(DEFAULT_ID)

        // Example: key_bg stored as 5 selects keyBackgroundRes, whatever that id is, while 0 or a
        // missing key selects key_b1.
        if (preferences.getInt("key_bg",DEFAULT_ID) == DEFAULT_ID) {
            holder.keyBackground!!.setImageResource(R.drawable.key_b1)
        } else {
            holder.keyBackground!!.setImageResource(keyBackgroundRes)
        }
        // The stored int only picks the branch. The colour applied is always either white or
        // textColorValue.
        if (preferences.getInt("text_color",DEFAULT_ID) == DEFAULT_ID) {
            holder.title!!.setTextColor(Color.WHITE)
        } else {
            holder.title!!.setTextColor(textColorValue)
        }
        holder.title!!.text = items[p0]
        view.id = p0
        // A new empty listener is attached on each call, unlike the single shared one in the
        // custom key list.
        view.setOnClickListener{}
        return view
    }
    class PhotoViewHolder {
        var title: TextView? = null
        var keyBackground: ImageView? = null
    }
}
