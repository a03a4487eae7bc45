package com.pelroto.mall.notice

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.pelroto.mall.MallTestSupport
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Helpers of the message, push and location tests. */
abstract class NoticeSupport : MallTestSupport() {

    /**
     * Taps the shown text [text] as a finger does: the click goes to the nearest clickable view
     * holding it (a list row, a tab).
     */
    fun tap(text: String) {
        var view: View? = rootViews().reversed().firstNotNullOfOrNull { findText(it, text) }
            ?: throw AssertionError("no \"$text\" on screen: ${screenTexts()}")
        while (view != null && !view.isClickable) view = view.parent as? View
        (view ?: throw AssertionError("\"$text\" is in nothing clickable")).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The intent [from] started last, checked to open [target]. */
    fun started(from: Activity, target: Class<out Activity>): Intent {
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing started from ${from.javaClass.simpleName}")
        assertEquals(target.name, intent.component?.className)
        return intent
    }

    /** The app's screens started and not yet looked at (the location permission request is the system's). */
    fun screensStarted(): List<String> =
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.mapNotNull { it.component?.className }.toList()
}
