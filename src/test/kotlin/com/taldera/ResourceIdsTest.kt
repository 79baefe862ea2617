/*
 * Checks under Robolectric that the numeric ids in AppResources lead to the expected string, xml,
 * style, color and launcher icon resources. It compares resolved names, formatted text and the
 * color value.
 */
package com.taldera

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The numeric ids in AppResources resolve to the resources of those names (res/values/public.xml). */
@RunWith(RobolectricTestRunner::class)
class ResourceIdsTest {
    @Test
    fun pinnedIdsResolve() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        assertEquals("TaldeRa", app.getString(AppResources.string.app_name))
        // Formats with the argument 3, so the placeholder is checked as well as the surrounding
        // text.
        assertEquals("Total SMS: 3", app.getString(AppResources.string.backup_total_sms, 3))
        assertEquals("com.taldera:xml/file_paths", app.resources.getResourceName(AppResources.xml.file_paths))
        assertEquals("com.taldera:style/Theme.Splash", app.resources.getResourceName(AppResources.style.Theme_Splash))
        assertEquals(0xFF00695C.toInt(), app.getColor(AppResources.color.splash_background))
        assertEquals(AppResources.mipmap.ic_launcher, app.applicationInfo.icon)
    }
}
