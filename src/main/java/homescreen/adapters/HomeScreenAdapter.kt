package homescreen.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HomeScreenBinding
import app.homescreen.listener.HomeScreenClickListener
import com.selravik.homescreen.ChildComponent
import com.selravik.homescreen.HomeScreenComponent
import com.selravik.ksa.tortalio.R

/**
 * To describe the homescreen adapter where, which holds all the data of home sreen item
 *
 */
internal class HomeScreenAdapter(
    private val context: Context,
    private val homeScreenComponent: HomeScreenComponent,
    newHomeScreenClickListener: HomeScreenClickListener
) :
    RecyclerView.Adapter<HomeScreenAdapter.HomeScreenViewHolder>() {

    /** Use this variable to hold the click of homescreen listener click state */
    private val clickListener = newHomeScreenClickListener
    private val childComponentList: ArrayList<ChildComponent> = ArrayList()

    /**
     * Filtering happens once, so the list stays fixed for this adapter's lifetime.
     */
    init {
        // childComponents and each platforms list must be non-null or construction throws. The
        // match is exact and case-sensitive.
        childComponentList.addAll(homeScreenComponent.childComponents!!.filter {
            it.platforms!!.contains("Android")
        })
    }

    override fun onBindViewHolder(holder: HomeScreenViewHolder, position: Int) {
        // Positions index the filtered list, not homeScreenComponent.childComponents.
        holder.bind(childComponentList[position], clickListener, homeScreenComponent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeScreenViewHolder {
        val binding: HomeScreenBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.item_layout_home_screen, parent, false
            )
        return HomeScreenViewHolder(binding)
    }

    override fun getItemCount(): Int = childComponentList.size

    /**
     * Class to describe the view holder view where, the main inflating holder happen
     *
     *
     */
    class HomeScreenViewHolder(
        /**
         * Use this variable to hold the value of home screen view binding where, the properties will
         * inflate
         */
        private val binding: HomeScreenBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * To describe the homescreen component values, new homescreen click listener device and home
         * screen component
         *
         * @param childComponent            This method is used for getting all homescreen component
         * child wise
         * @param newHomeScreenClickListener   New homescreen click listener on the click of
         * homescreen component
         * @param homeScreenComponent       Home screen component describe the list of homescreen
         * datas
         */
        fun bind(
            childComponent: ChildComponent,
            newHomeScreenClickListener: HomeScreenClickListener,
            homeScreenComponent: HomeScreenComponent
        ) {
            binding.setChildComponent(childComponent)
            binding.setHomeComponent(homeScreenComponent)
            binding.setClickListener(newHomeScreenClickListener)
            // Forces the binding now, so a reused row never shows the previous component's data.
            binding.executePendingBindings()
        }
    }
}
