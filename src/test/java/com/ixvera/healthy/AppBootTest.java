/*
 * Checks that Robolectric builds the manifest's application class, MyApplication, and that booting
 * sets its static application reference to that same instance and creates its preference provider.
 */
package com.ixvera.healthy;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.ixvera.healthy.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppBootTest {

    @Test
    public void applicationBootsFromTheManifest() {
        Object app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertSame(app, MyApplication.application);
        assertNotNull(MyApplication.mPreferenceProvider);
    }
}
