/*
 * Shows key background choices, one row per drawable resource id in keyBgIds, each inflated from
 * raw_item_key_bg unless a recycled view is passed in. getItem returns the resource id itself,
 * while the item id and view id are the position.
 */
package app.theme.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.dalmero.redheartkeyboard.heartkeyboard.R

/**
 * Both context and keyBgIds must be non-null by the time the list calls into the adapter, or the
 * !! throws.
 */
class KeyBackgroundAdapter(private var context: Context?, private var keyBgIds: ArrayList<Int>?) : BaseAdapter() {

    lateinit var holder : KeyBgViewHolder

    override fun getCount(): Int {
        return keyBgIds!!.size
    }

    override fun getItem(p0: Int): Any {
        return keyBgIds!![p0]
    }

    override fun getItemId(p0: Int): Long {
        return p0.toLong()
    }


    override fun getView(p0: Int, p1: View?, p2: ViewGroup?): View {
        var view = p1
        if (view == null) {
            view = (context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.raw_item_key_bg, null)
        }
        holder = KeyBgViewHolder()
        holder.keyBackground = view.findViewById<ImageView>(R.id.iv_key_bg)
        holder.keyBackground!!.setImageResource(keyBgIds!![p0])
        // The view id is set to the position, so each row carries its index.
        view.id = p0
        return view
    }

    class KeyBgViewHolder {
        var keyBackground: ImageView? = null
    }
}
