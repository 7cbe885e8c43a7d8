package veldenix

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.selravik.tortalio.ksa.view.veldeNix.view.CodeSearchFragment
import com.selravik.tortalio.ksa.view.veldeNix.view.NumberSearchFragment
import com.selravik.tortalio.ksa.view.veldeNix.view.ProductSearchFragment

/**
 * The camera search's three pages, in the order of the capture screen's tabs: visual product
 * search, code (barcode or QR code) and article number.
 */
class ScanPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> ProductSearchFragment.newInstance()
        1 -> CodeSearchFragment.newInstance()
        else -> NumberSearchFragment.newInstance()
    }
}
