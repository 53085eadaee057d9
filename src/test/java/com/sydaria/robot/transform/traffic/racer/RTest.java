/*
 * Robolectric tests that check the generated R class against the merged manifest and packaged
 * resources. They cover the app's package, label, icon and Play services meta-data; that every R
 * id resolves back to its own type and entry name; that ad attributes parse through their
 * styleable; and that Theme_IAPTheme disables the action bar.
 */
package com.sydaria.robot.transform.traffic.racer;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.*;
import android.content.res.*;
import android.view.ContextThemeWrapper;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appStartsFromItsManifest() throws Exception {
        PackageManager pm = app.getPackageManager();
        ApplicationInfo info = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        assertEquals(R.class.getPackageName(), info.packageName);
        assertEquals("Program", info.loadLabel(pm));
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(12451000, info.metaData.getInt("com.google.android.gms.version"));
    }

    @Test
    public void everyIdNamesItsOwnResource() throws Exception {
        Resources r = app.getResources();
        for (Class<?> type : R.class.getClasses()) {
            // R.styleable holds int arrays and attribute indexes rather than resource ids, so
            // looking those up as ids would fail.
            for (Field f : type == R.styleable.class ? new Field[0] : type.getFields()) {
                assertEquals(type.getSimpleName(), r.getResourceTypeName(f.getInt(null)));
                // Entry names may contain dots, while the field names use underscores; for
                // example, style Theme.IAPTheme becomes field Theme_IAPTheme.
                assertEquals(f.getName(), r.getResourceEntryName(f.getInt(null)).replace('.', '_'));
            }
        }
        // The app_name string fills the format placeholder in the Play services message.
        assertEquals("Program is having trouble with Google Play services. Please try again.",
                app.getString(R.string.common_google_play_services_unknown_issue, app.getString(R.string.app_name)));
    }

    @Test
    public void adViewReadsItsAttributes() {
        TypedArray a = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adSize, "BANNER").addAttribute(R.attr.adUnitId, "unit").build(), R.styleable.AdsAttrs);
        assertEquals("BANNER", a.getString(R.styleable.AdsAttrs_adSize));
        assertEquals("unit", a.getString(R.styleable.AdsAttrs_adUnitId));
        // Only two attributes were set, so adSizes stays absent.
        assertFalse(a.hasValue(R.styleable.AdsAttrs_adSizes));
    }

    @Test
    public void iapThemeInheritsFromAndroidTheme() {
        // The default of true means this passes only if the theme resolves windowActionBar to
        // false.
        assertFalse(new ContextThemeWrapper(app, R.style.Theme_IAPTheme)
                .obtainStyledAttributes(new int[] {android.R.attr.windowActionBar}).getBoolean(0, true));
    }
}
