/*
 * Checks, under Robolectric, what the main screen does with location for a logged-in user, a guest
 * and a refused permission. Before each test a GPS fix is planted as the last known location and
 * PlaceGeocoder is given one address. startAndAnswer builds MainActivity, checks that it asked for
 * fine location only, answers the request and runs the main looper. The tests then read the
 * location held by the application's AppViewModel and the user record in the server's store.
 */
package com.pelroto.mall.notice

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import org.robolectric.RuntimeEnvironment
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.LocationCityBean
import com.pelroto.mall.view.address.CityActivity
import com.pelroto.mall.view.main.MainActivity
import com.pelroto.mall.viewmodel.AppViewModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Locale

/** The location report of a logged-in main screen that may use the location. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaceGeocoder::class])
class LocationReportTest : NoticeSupport() {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read reaches the AppViewModel held for the application.
     */
    private val location get() = ViewModelProvider(MallApplication.instant)[AppViewModel::class.java].locationLiveData

    @Before
    fun placeTheDevice() {
        // The test expects the resolved place to come from PlaceGeocoder.places, not from these
        // coordinates.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 22.54; longitude = 114.06; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        PlaceGeocoder.places = listOf(Address(Locale.CHINA).apply { adminArea = "广东省"; locality = "深圳市"; subLocality = "福田区" })
    }

    /**
     * Reads the user under the store's lock and fresh on every call, so waits see later updates.
     */
    private fun user(phone: String) = server.store().let { s -> synchronized(s) { s.userByPhone(phone) } }

    /** Starts the main screen and answers its location request with [grant]. */
    private fun startAndAnswer(grant: Boolean): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val request = shadowOf(main).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions)
        // The permission is granted in the shadow before the callback runs, so a later permission
        // check by the screen agrees with the answer.
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED))
        // Idling lets work posted after the answer run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    @Test
    fun aLoggedInUserWhoAllowsLocationReportsCityProvinceAndDevice() {
        loginAs("13800000003")
        startAndAnswer(grant = true)
        assertEquals(LocationCityBean("福田区", "", "深圳市", "", "广东省", ""), location.value)
        // The city is polled until set, since the report reaches the store only after the screen
        // has started.
        waitUntil("the report") { user("13800000003").city != null }
        val user = user("13800000003")
        // The device is brand and model joined by a space; the system version is "android"
        // followed by the release, with no space.
        assertEquals(listOf("深圳市", "广东省", "${Build.BRAND} ${Build.MODEL}", "android${Build.VERSION.RELEASE}"),
            listOf(user.city, user.province, user.mobileDevices, user.systemVersion))

        // The region picker offers the located city.
        Robolectric.buildActivity(CityActivity::class.java).setup()
        // The city picker is expected to show the located city under its heading.
        waitForText("定位城市")
        waitForText("深圳市")
    }

    @Test
    fun noReportWhenNobodyIsLoggedInOrLocationIsRefused() {
        // A guest is not even asked, although the app may already use the location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val guest = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // A guest gets no permission request at all, and no location is set.
        assertNull(shadowOf(guest).lastRequestedPermission)
        assertNull(location.value)

        // Denied before the login, so the logged-in main screen starts without the permission.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        loginAs("13800000004")
        startAndAnswer(grant = false)
        assertNull(location.value)
        // The refused user has neither a location value nor a reported city.
        assertNull(user("13800000004").city)
    }
}
