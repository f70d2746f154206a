package com.belbefen.megamixx.databinding

import android.view.View
import androidx.databinding.ViewDataBinding

/**
 * What data binding generates for a layout without variables: nothing to observe or rebind.
 * The bindings in this package stand for the classes the data binding compiler would write.
 */
abstract class LayoutBinding(root: View) : ViewDataBinding(null, root, 0) {
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}
