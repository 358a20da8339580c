package app.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.reload.Reloadable
import app.theme.settings.MainPagerAdapter
import com.dalmero.redheartkeyboard.heartkeyboard.R
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.MainActivity

/**
 * The Themes tab: the five theme lists side by side in a ViewPager2. It registers with
 * MainActivity, whose reload pass gives the pager fresh lists.
 */
class ThemeFragment : Fragment(), Reloadable {

    lateinit var viewPager: ViewPager2

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? MainActivity)?.reloadables?.add(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_theme, container, false)
        viewPager = view.findViewById(R.id.themeviewpager)
        viewPager.adapter = MainPagerAdapter(childFragmentManager, lifecycle)
        return view
    }

    override fun reload() {
        // A new adapter drops the old pages, so each list loads again when it is shown.
        viewPager.adapter = MainPagerAdapter(childFragmentManager, lifecycle)
    }
}
