package app.di

/**
 * Marks a screen that shows the shared loading state while its calls run. Screens built on
 * BaseFragment/BaseDialog hide it through their own hideLoading(); the marker itself asks for
 * nothing, so bottom sheets carry it as well.
 */
interface LoadingView
