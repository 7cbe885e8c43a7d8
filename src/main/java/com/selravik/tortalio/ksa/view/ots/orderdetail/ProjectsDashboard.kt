package com.selravik.tortalio.ksa.view.ots.orderdetail

import android.content.Context
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ksa.helper.KsaAppHelper.LaunchFragmentData
import com.selravik.ksa.tortalio.R
import com.selravik.tortalio.IkeaApplication

/**
 * The projects dashboard's shared state, kept by the host activity: which fragment to show, the
 * toolbar's tab style and content, the current project and its data, and the login state.
 */
class ProjectsDashboardViewModel : ViewModel() {
    private val launchFragmentEvent = MutableLiveData<LaunchFragmentData?>()

    /** The fragments the dashboard asks its host to show. */
    fun setLaunchFragmentEvent(): LiveData<LaunchFragmentData?> = launchFragmentEvent

    val showTabStyleEvent = MutableLiveData<Boolean>()
    val showTabContentEvent = MutableLiveData<Boolean>()
    val eventSetCurrentProjectId = MutableLiveData<String>()
    val projectUiData = MutableLiveData<ProjectUiData?>()
    val isLoggedIn = MutableLiveData<Boolean?>()
}

/** What the dashboard shows of one project. */
class ProjectUiData(val projectId: String, val name: String)

/** The project the dashboard's screens work on. */
class ProjectViewModel : ViewModel() {
    val currentProjectId = MutableLiveData<String>()
    val projectUiData = MutableLiveData<ProjectUiData>()

    fun setCurrentProjectId(projectId: String) {
        currentProjectId.value = projectId
    }

    fun setProjectUiData(data: ProjectUiData) {
        projectUiData.value = data
    }
}

/** Both view models are the host activity's, shared by the dashboard's screens. */
internal val OrderDetailFragment.baseViewModel: ProjectsDashboardViewModel
    get() = ViewModelProvider(requireActivity())[ProjectsDashboardViewModel::class.java]

internal val OrderDetailFragment.baseProjectViewModel: ProjectViewModel
    get() = ViewModelProvider(requireActivity())[ProjectViewModel::class.java]

/** The dashboard's views in the fragment's view, looked up when read. */
internal val OrderDetailFragment.binding: DashboardViews get() = DashboardViews(requireView())
internal val OrderDetailFragment.mBinding: DashboardViews get() = binding

class DashboardViews(root: View) {
    /** The container the launched fragments go in. */
    val layoutFragment: View = root.findViewById(R.id.layout_fragment)
    val toolBar: Toolbar = root.findViewById(R.id.tool_bar)
    val toolbarTitleTv: View = root.findViewById(R.id.toolbar_title_tv)
    val toolbarTab: View = root.findViewById(R.id.toolbar_tab)
}

/** In tab style the toolbar sits flat on the tabs below it; otherwise it casts its shadow. */
internal fun Toolbar.setTabStyle(tabStyle: Boolean) {
    elevation = if (tabStyle) 0f else resources.getDimension(R.dimen.toolbar_elevation)
}

/** The running app as the dashboard reads it: its feature switches. */
class BaseApp private constructor(private val context: Context) {
    /** The 3D projects tab, switched by the app's bool resource env_three_d_project_feature. */
    val isEnvThreeDProjectFeatureEnabled: Boolean
        get() = context.resources.getBoolean(R.bool.env_three_d_project_feature)

    companion object {
        /** Null before the application is created. */
        @JvmStatic
        fun getAppContext(): BaseApp? = IkeaApplication.getInstance()?.let { BaseApp(it) }
    }
}

/** The app's stored settings: the application's default shared preferences. */
class DataManager private constructor(private val context: Context) {
    fun putIntoSharedPref(key: String, value: Boolean) {
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            .edit().putBoolean(key, value).apply()
    }

    companion object {
        @JvmStatic
        fun getInstance(): DataManager = DataManager(IkeaApplication.getInstance())
    }
}

/** Keys of the stored settings. */
object PreferenceConstants {
    const val PROJECT_USER_LOGGED_IN = "project_user_logged_in"
}
