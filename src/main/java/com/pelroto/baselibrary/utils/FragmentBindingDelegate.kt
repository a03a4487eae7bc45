package com.pelroto.baselibrary.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Fragment 的 ViewBinding 委托：private val binding by FragmentBindingDelegate(XBinding::class.java)
 *
 * Binds the fragment's current view through the binding class's static bind(View). A new view,
 * after the fragment's view was recreated, is bound again. Reading it while the fragment has no
 * view throws IllegalStateException.
 */
class FragmentBindingDelegate<VB : ViewBinding>(private val clazz: Class<VB>) :
    ReadOnlyProperty<Fragment, VB> {

    private var binding: VB? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        val view = thisRef.requireView()
        binding?.let {
            if (it.root === view) return it
        }
        return (clazz.getMethod("bind", View::class.java).invoke(null, view) as VB).also {
            binding = it
        }
    }
}
