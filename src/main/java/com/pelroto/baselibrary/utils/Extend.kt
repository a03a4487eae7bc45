/*
 * Extension helpers for Android screens and inputs: view-binding inflation by reflection, click
 * throttling, typed activity launches, fragment show/hide and replace, window size lookup,
 * EditText filters and decimal limits, BigDecimal formatting and Gson type tokens. The click
 * helpers share two tag-backed properties per view: clickWithTrigger stores the delay, and
 * clickEnable reads it and rewrites the last click time on each tap. The Activity and Dialog
 * inflate helpers set the content view only when the lazy value is first read, so the binding must
 * be touched before its views are needed.
 */
package com.pelroto.baselibrary.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.google.gson.reflect.TypeToken
import com.pelroto.baselibrary.R
import java.lang.reflect.Type
import java.math.BigDecimal

// Inflates the binding lazily and sets its root as the activity's content view
inline fun <reified VB : ViewBinding> Activity.inflate() = lazy {
    inflateBinding<VB>(layoutInflater).apply { setContentView(root) }
}

/**
 * Dialog counterpart of the Activity helper: the layout is inflated with the dialog's own inflater
 * and becomes its content view on first access of the lazy value.
 */
inline fun <reified VB : ViewBinding> Dialog.inflate() = lazy {
    inflateBinding<VB>(layoutInflater).apply { setContentView(root) }
}

/**
 * Calls the binding class's static inflate(LayoutInflater) by reflection, so null is passed as the
 * receiver; getMethod throws NoSuchMethodException if the class has no such method.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified VB : ViewBinding> inflateBinding(layoutInflater: LayoutInflater) =
    VB::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB

/**
 * Only captures the binding class; how the fragment's binding is created and released is left to
 * FragmentBindingDelegate.
 */
inline fun <reified VB : ViewBinding> bindView() = FragmentBindingDelegate(VB::class.java)

/**
 * Stored in the view's own tag, so each view keeps a separate time; 0 when never set, so the first
 * tap on a view passes.
 */
var <T : View> T.triggerLastTime: Long
    get() = if (getTag(R.id.triggerLastTimeKey) != null) getTag(R.id.triggerLastTimeKey) as Long else 0L
    set(value) {
        setTag(R.id.triggerLastTimeKey, value)
    }

/**
 * Throttle window in milliseconds, also tag-backed; -1 when unset, so an elapsed time of zero or
 * more always passes the check.
 */
var <T : View> T.triggerDelay: Long
    get() = if (getTag(R.id.triggerDelayKey) != null) getTag(R.id.triggerDelayKey) as Long else -1L
    set(value) {
        setTag(R.id.triggerDelayKey, value)
    }

// A click counts only if the delay has passed since the previous click; the click time is recorded either way
fun <T : View> T.clickEnable(): Boolean {
    val currentClickTime = System.currentTimeMillis()
    // Example with delay 500 and a previous tap at 1000: a tap at 1400 gives 400 and is rejected,
    // a tap at 1500 gives 500 and passes.
    val enable = (currentClickTime - triggerLastTime) >= triggerDelay
    // Because rejected taps also move the time, taps at 1000, 1400 and 1800 with delay 500 are all
    // rejected after the first, since each is only 400 after the one before.
    triggerLastTime = currentClickTime
    return enable
}

/**
 * Sets the delay once, then runs block only for taps clickEnable accepts; calling it again
 * replaces both the listener and the delay.
 */
fun <T : View> T.clickWithTrigger(delay: Long = 500, block: (T) -> Unit) {
    triggerDelay = delay
    setOnClickListener {
        if (clickEnable()) {
            block(this)
        }
    }
}

/**
 * Each view gets its own tag-backed timing, so a tap on one view does not throttle the others.
 */
fun <T : View> Array<T>.clickWithTrigger(delay: Long = 500, block: (T) -> Unit) {
    forEach { view ->
        view.triggerDelay = delay
        view.setOnClickListener {
            if (view.clickEnable()) {
                block(view)
            }
        }
    }
}

/**
 * Builds an explicit intent for activity R, lets block add extras or flags, then starts it.
 */
inline fun <reified R : Activity> Activity.toActivity(block: Intent.() -> Unit) {
    Intent(this, R::class.java).apply {
        block(this)
        startActivity(this)
    }
}

/**
 * The request code goes to startActivityForResult, so the result comes back to this activity's
 * onActivityResult.
 */
inline fun <reified R : Activity> Activity.toActivity(requestCode: Int, block: Intent.() -> Unit) {
    Intent(this, R::class.java).apply {
        block(this)
        startActivityForResult(this, requestCode)
    }
}


inline fun <reified R : Activity> Activity.toActivity() {
    startActivity(Intent(this, R::class.java))
}

inline fun <reified R : Activity> Activity.toActivity(requestCode: Int) {
    startActivityForResult(Intent(this, R::class.java), requestCode)
}

/**
 * Fragment variants take requireActivity() as the intent's context, which throws
 * IllegalStateException when the fragment is not attached; starting through the fragment sends
 * results of the request-code overloads back to the fragment.
 */
inline fun <reified R : Activity> Fragment.toActivity(block: Intent.() -> Unit) {
    Intent(requireActivity(), R::class.java).apply {
        block(this)
        startActivity(this)
    }
}
inline fun <reified R : Activity> Fragment.toActivity(requestCode: Int, block: Intent.() -> Unit) {
    Intent(requireActivity(), R::class.java).apply {
        block(this)
        startActivityForResult(this, requestCode)
    }
}

inline fun <reified R : Activity> Fragment.toActivity(){
    startActivity(Intent(requireActivity(), R::class.java))
}

inline fun <reified R : Activity> Fragment.toActivity(requestCode: Int) {
    startActivityForResult(Intent(requireActivity(), R::class.java), requestCode)
}

/**
 * Shows the fragment already registered under tag and hides every other fragment in the manager,
 * one commit each; the passed fragment is added only when nothing carries the tag, so a new
 * instance for an existing tag is not used.
 */
fun FragmentActivity.addFragment(containerId: Int, fragment: Fragment, tag: String) {
    var added = false
    // An empty manager leaves added false, so the fragment is simply added.
    if (!this.supportFragmentManager.fragments.isNullOrEmpty()) {
        val mainFragment = this.supportFragmentManager.findFragmentByTag(tag)
        this.supportFragmentManager.fragments.forEach { f ->
            if (f == mainFragment) {
                added = true
                this.supportFragmentManager.beginTransaction().show(f).commit()
            } else {
                this.supportFragmentManager.beginTransaction().hide(f).commit()
            }
        }
    }

    if (!added) {
        this.supportFragmentManager.beginTransaction().add(containerId, fragment, tag).commit()
    }
}

/**
 * With no fragments yet it adds; otherwise replace removes whatever is in containerId and puts
 * fragment there, tagged with tag either way.
 */
fun FragmentActivity.replaceFragment(containerId: Int, fragment: Fragment, tag: String){
    if (this.supportFragmentManager.fragments.isNullOrEmpty()){
        this.supportFragmentManager.beginTransaction().add(containerId, fragment, tag).commit()
    } else {
        this.supportFragmentManager.beginTransaction().replace(containerId, fragment, tag).commit()
    }
}

/**
 * Same show/hide logic on childFragmentManager, for fragments nested inside this fragment.
 */
fun Fragment.addFragment(containerId: Int, fragment: Fragment, tag: String) {
    var added = false
    if (!this.childFragmentManager.fragments.isNullOrEmpty()) {
        val mainFragment = this.childFragmentManager.findFragmentByTag(tag)
        this.childFragmentManager.fragments.forEach { f ->
            if (f == mainFragment) {
                added = true
                this.childFragmentManager.beginTransaction().show(f).commit()
            } else {
                this.childFragmentManager.beginTransaction().hide(f).commit()
            }
        }
    }

    if (!added) {
        this.childFragmentManager.beginTransaction().add(containerId, fragment, tag).commit()
    }
}

fun Fragment.replaceFragment(containerId: Int, fragment: Fragment, tag: String){
    if (this.childFragmentManager.fragments.isNullOrEmpty()){
        this.childFragmentManager.beginTransaction().add(containerId, fragment, tag).commit()
    } else {
        this.childFragmentManager.beginTransaction().replace(containerId, fragment, tag).commit()
    }
}

/**
 * Does nothing when the child manager is empty or no fragment has that tag.
 */
fun Fragment.removeFragment(tag: String) {
    if (!this.childFragmentManager.fragments.isNullOrEmpty()) {
        this.childFragmentManager.findFragmentByTag(tag)?.let { fragment ->
            this.childFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }
}

/**
 * Returns a two-element array, width at index 0 and height at index 1, in pixels.
 */
fun Context.getWindowSize(): IntArray {
    val sizes = IntArray(2)
    val dm = DisplayMetrics()
    val wm = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // On API 30 and above the window's current bounds are read; older versions fall back to the
    // deprecated default display metrics.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        sizes[0] = wm.currentWindowMetrics.bounds.width()
        sizes[1] = wm.currentWindowMetrics.bounds.height()
    } else {
        @Suppress("DEPRECATION")
        wm.defaultDisplay.getMetrics(dm)
        sizes[0] = dm.widthPixels
        sizes[1] = dm.heightPixels
    }
    return sizes
}

/**
 * Appends a filter after the existing ones and returns the EditText for chaining; returning ""
 * drops input that is exactly one newline, while null keeps any other input as typed.
 */
fun <T : EditText> T.noWrap(): T {
    val preFilters = this.filters
    this.filters = arrayOfNulls<InputFilter>(preFilters.size + 1).also { filters ->
        System.arraycopy(preFilters, 0, filters, 0, preFilters.size)
        filters[preFilters.size] = InputFilter { source, _, _, _, _, _ ->
            if (source.toString().contentEquals("\n")) "" else null
        }
    }
    return this
}

/**
 * Same appending pattern; since matches needs the whole inserted text to fit the pattern, only an
 * insert made of a single matching character or surrogate pair is dropped.
 */
fun <T : EditText> T.noEmoji(): T {
    val regex =
        "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]".toRegex()
    val preFilters = this.filters
    this.filters = arrayOfNulls<InputFilter>(preFilters.size + 1).also { filters ->
        System.arraycopy(preFilters, 0, filters, 0, preFilters.size)
        filters[preFilters.size] = InputFilter { source, _, _, _, _, _ ->
            if (regex.matches(source)) "" else null
        }
    }
    return this
}

/**
 * After every change the text must parse as a number and keep at most size digits after the point;
 * editing the Editable here fires the watcher again, which rechecks the new text.
 */
fun <T: EditText> T.maxDecimalPlace(size: Int){
    this.addTextChangedListener(object : TextWatcher{
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            s?.let { editable ->
                if (editable.isNotEmpty()) {
                    try {
                        // The parse is only a check: a lone "." fails and clears the field, while
                        // ".5" parses and becomes "0.5".
                        editable.toString().toDouble()
                        val text = editable.toString()
                        val pointIndex = text.indexOf(".")
                        if (pointIndex >= 0) {
                            if (pointIndex == 0) {
                                editable.insert(0, "0")
                            } else if (((text.length - 1) - pointIndex) > size) {
                                // With size 2, "1.234" has the point at 1 and 3 decimals, so the
                                // character at index 4 is removed, giving "1.23".
                                editable.delete((pointIndex + size) + 1, (pointIndex + size) + 2)
                            }
                        }
                    } catch (e: Exception) {
                        // Any text that does not parse is cleared completely.
                        editable.delete(0, editable.length)
                    }
                }
            }
        }

    })
}



/**
 * Null or numerically zero, 0.000 included, gives "0" for scale 0 and "0.00" for any other scale;
 * otherwise, rounding down by default, 1.2399 becomes "1.23", 1.5001 becomes "1.5", and 100 prints
 * as "100" rather than exponent form.
 */
fun <T : BigDecimal?> T.toStripTrailingZerosScaleString(
    scale: Int = 2,
    roundingMode: Int = BigDecimal.ROUND_DOWN
): String {
    return if (this == null || (this.compareTo(BigDecimal.ZERO) == 0)) {
        if (scale == 0) "0" else "0.00"
    } else {
        this.setScale(scale, roundingMode).stripTrailingZeros().toPlainString()
    }
}

/**
 * Keeps the trailing zeros of the chosen scale, except in the scale 8 and scale 3 cases.
 */
fun <T : BigDecimal?> T.toScaleString(
    scale: Int = 2,
    roundingMode: Int = BigDecimal.ROUND_DOWN
): String {
    // Scale 8 rounds down to eight places and strips trailing zeros, so 0.123456789 gives
    // "0.12345678" and 2.5 gives "2.5".
    if (scale == 8){
        return if (this == null || (this.compareTo(BigDecimal.ZERO) == 0)) {
            "0.00"
        } else {
            this.setScale(8, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString()
        }
    }
    // Null or zero yields "0" only for scale 0 and "0.00" otherwise, scale 3 included.
    return if (this == null || (this.compareTo(BigDecimal.ZERO) == 0)) {
        if (scale == 0) "0" else "0.00"
    } else {
        when (scale) {
            // Three places are shown with a single trailing zero dropped
            3 -> {
                // 1.2 becomes "1.200" and then "1.20"; 1.234 stays "1.234".
                val value = this.setScale(scale, roundingMode).toPlainString()
                if (value.endsWith("0")) {
                    value.substring(0, value.length - 1)
                } else {
                    value
                }
            }
            else -> this.setScale(scale, roundingMode).toPlainString()
        }
    }
}

/**
 * The anonymous TypeToken subclass keeps T's full generic type, such as List<String>, for Gson
 * calls where a class literal would lose the type argument.
 */
inline fun <reified T> genericType(): Type = object : TypeToken<T>() {}.type
