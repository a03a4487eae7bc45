/*
 * Subclasses the uCrop crop screen only to restyle its status bar once the base screen has been
 * created: a white bar with dark icons, and content fitted below it.
 */
package com.pelroto.mall.other.ucrop

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.pelroto.mall.R
import com.yalantis.ucrop.UCropActivity

class MUCropActivity : UCropActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
    }
}
