package extensions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/*
 * Inflating a layout's binding for rows that code adds to a container by hand. The callers cast
 * the result to the layout's binding class, so it is returned as ViewDataBinding; both the
 * extension form and the plain form are called.
 */

/** An inflater for this container's context; nothing is inflated yet. */
fun ViewGroup.inflate(): LayoutInflater = LayoutInflater.from(context)

@JvmName("inflaterOf")
fun inflate(viewGroup: ViewGroup): LayoutInflater = viewGroup.inflate()

/**
 * Inflates [layout] with data binding, without a parent: the caller adds the root to its container.
 */
fun LayoutInflater.infalteViewUsingDatabinding(layout: Int): ViewDataBinding =
    DataBindingUtil.inflate(this, layout, null, false)

@JvmName("inflateBinding")
fun infalteViewUsingDatabinding(inflater: LayoutInflater, layout: Int): ViewDataBinding =
    inflater.infalteViewUsingDatabinding(layout)
