package homescreen.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NavLinkComponentBinding
import app.homescreen.listener.HomeScreenClickListener
import com.selravik.homescreen.ChildComponent
import com.selravik.homescreen.NavLink
import com.selravik.ksa.tortalio.R

/**
 * To describe the nav links of a child component as per position.
 */
internal class CampaignAdapter(
    private val context: Context?,
    private val childComponent: ChildComponent,
    compaignScreenListener: HomeScreenClickListener.CampaignClickListener
) :
    RecyclerView.Adapter<CampaignAdapter.CampaignViewHolder>() {
    private val campaignClickListener = compaignScreenListener
    /**
     * Read once at construction; later changes to childComponent.navLink are not picked up.
     */
    private val navLinks =
        childComponent.navLink

    override fun onBindViewHolder(holder: CampaignViewHolder, position: Int) {
        // Every row gets the same childComponent and listener; only the nav link varies by
        // position. navLink must be non-null here and in getItemCount.
        holder.bind(navLinks!![position], campaignClickListener,childComponent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val binding = DataBindingUtil.inflate<NavLinkComponentBinding>(
            LayoutInflater.from(context), R.layout.item_layout_compaign, parent, false
        )
        return CampaignViewHolder(binding)
    }

    override fun getItemCount(): Int = navLinks!!.size

    /**
     * Class to describe the view holder for compaign adapter
     *
     *
     */
    class CampaignViewHolder(
        /** Use this variable to hold the value of nav link component binding */
        private val binding: NavLinkComponentBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * To describe the navigation links, compaign screen listener and child components
         *
         * @param navLink         This method is used for getting all navigation link component
         * @param compaignScreenListener   Compaign screen listener
         * @param childComponent  Child component data for loaded individual items
         */
        fun bind(
            navLink: NavLink,
            compaignScreenListener: HomeScreenClickListener.CampaignClickListener,
            childComponent: ChildComponent
        ) {
            binding.setNavlink(navLink)
            binding.setCompaignClickListener(compaignScreenListener)
            binding.setChildComponent(childComponent)
            // Applies the bindings now, so a recycled row shows this nav link before layout rather
            // than one frame later.
            binding.executePendingBindings()
        }
    }
}
