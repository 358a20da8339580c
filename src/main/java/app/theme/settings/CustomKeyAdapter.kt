/*
 * Fills list rows for a demo keyboard: each row shows one string from items as a title over a key
 * image, and both the image and the title colour are read from the "photo_keyboard" preferences on
 * every getView call. A stored value of 0 counts as unset and falls back to key_b1 and white. Rows
 * reuse the recycled view when one is given and take their position as both item id and view id.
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

class CustomKeyAdapter(
    private var context: Context,
    private var items: ArrayList<String>?
    ) : BaseAdapter() {
    companion object {
        /**
         * Zero is the default for getInt and also the "not set" marker, so a stored 0 is treated
         * the same as a missing key.
         */
        const val DEFAULT_VALUE = 0
    }

    lateinit var preferences: SharedPreferences
    lateinit var holder : CustomViewHolder

    override fun getCount(): Int {
        // items must be non-null before the list asks for a count, or the !! throws.
        return items!!.size
    }

    override fun getItem(p0: Int): Any {
        return items!![p0]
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
        // A new holder replaces the field on each call, so the field only refers to the most
        // recent row.
        holder = CustomViewHolder()
        holder.title = view.findViewById<TextView>(R.id.tv_title)
        holder.keyBackground = view.findViewById(R.id.iv_key_bg)
        // Resource id 0 clears any background, leaving only the image set below.
        holder.keyBackground!!.setBackgroundResource(DEFAULT_VALUE)
        // Example: with custom_key_bg missing, getInt returns 0 and key_b1 is shown. Any other
        // stored int is used directly as a drawable resource id.
        if (preferences.getInt("custom_key_bg",DEFAULT_VALUE) == DEFAULT_VALUE) {
            holder.keyBackground!!.setImageResource(R.drawable.key_b1)
        } else {
            holder.keyBackground!!.setImageResource(preferences.getInt("custom_key_bg",DEFAULT_VALUE))
        }
        // The stored value is a colour int. Because 0 means unset, a fully transparent black
        // colour can never be chosen and white is used instead.
        if (preferences.getInt("custom_text_color",DEFAULT_VALUE) == DEFAULT_VALUE) {
            holder.title!!.setTextColor(Color.WHITE)
        } else {
            holder.title!!.setTextColor(preferences.getInt("custom_text_color",DEFAULT_VALUE))
        }
        holder.title!!.text = items!![p0]
        view.id = p0
        // One listener object, which does nothing, is shared by all rows.
        view.setOnClickListener(NoopClickListener.instance)
        return view
    }

    class CustomViewHolder {
        var title: TextView? = null
        var keyBackground: ImageView? = null
    }
}
