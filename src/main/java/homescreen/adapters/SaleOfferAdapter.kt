/*
 * Supplies rows to a list-style view through ArrayAdapter, inflating each row with data binding.
 * getView reuses recycled rows by keeping a SaleOfferViewHolder in the row's tag. It then rebinds
 * the listener, the home component and the child at that position, and picks the Arabic or English
 * title. getItem and getCount read the same childList given to the ArrayAdapter constructor.
 */
package homescreen.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.databinding.HomeComponentBinding4 as HomeComponentBinding
import app.homescreen.listener.HomeScreenClickListener
import com.selravik.homescreen.ChildComponent
import com.selravik.homescreen.HomeScreenComponent
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.R

/**
 * The type Sale offer adapter.
 */
internal class SaleOfferAdapter : ArrayAdapter<ChildComponent> {

    /**
     * Use this variable to hold the value of fragment manager activity.
     */
    private val activity: FragmentActivity

    /** Use this variable to hold the click of homescreen listener click state.  */
    private val clickListener: HomeScreenClickListener

    /** in this to hold the list of child component.  */
    private val childList: List<ChildComponent>

    /** in this to hold the value of home screen component.  */
    private val homeScreenComponent: HomeScreenComponent

    constructor(
        mContext: FragmentActivity,
        childList: List<ChildComponent>,
        newHomeScreenClickListener: HomeScreenClickListener,
        homeScreenComponent: HomeScreenComponent
    ) : super(mContext, R.layout.sale_offer_item, childList) {
        activity = mContext
        this.childList = childList
        clickListener = newHomeScreenClickListener
        this.homeScreenComponent = homeScreenComponent
    }


    private class SaleOfferViewHolder internal constructor(val binding: HomeComponentBinding) {
        var view: View = binding.root
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: SaleOfferViewHolder
        // A null convertView means no recycled row is available, so a new binding is inflated and
        // its holder stored as the root's tag for reuse.
        if (convertView == null) {
            /* Inflate the item layout through data binding */
            val binding: HomeComponentBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.sale_offer_item,
                parent,
                false
            )
            holder = SaleOfferViewHolder(binding)
            holder.view = binding.root
            holder.view.tag = holder
        } else {
            // The cast assumes every recycled row came from this adapter, so its tag holds a
            // SaleOfferViewHolder.
            holder = convertView.tag as SaleOfferViewHolder
        }
        val component = childList[position]
        // Setting the lifecycle owner lets LiveData in the layout's binding expressions update
        // with the activity's lifecycle.
        holder.binding.lifecycleOwner = activity
        holder.binding.setClickListener(clickListener)
        holder.binding.setHomeComponent(homeScreenComponent)
        holder.binding.setChildComponent(component)

        // Every call rewrites the title, so a recycled row never keeps the previous item's text.
        if (UiUtil.isLanguageRTLSupported()) {
            holder.binding.titleText.text = component.titleAr
        } else {
            holder.binding.titleText.text = component.titleEn
        }
        return holder.view
    }

    override fun getItem(position: Int): ChildComponent? {
        return childList[position]
    }

    override fun getCount(): Int {
        return childList.size
    }
}
