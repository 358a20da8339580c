/*
 * Checks the preference helper's string round trip on the Robolectric application: a key never
 * written reads back as the literal four-letter text "null", and after a put the same key returns
 * exactly the stored value.
 */
package app.support;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesHelperTest {
    @Test
    public void unwrittenKeyReadsAsTheTextNullAndAWrittenKeyAsItsValue() {
        PreferencesHelper helper = new PreferencesHelper(RuntimeEnvironment.getApplication());
        assertEquals("null", helper.getPreferenceString("keyiconbg"));
        helper.putPreferenceString("keyiconbg", "#ff0000");
        assertEquals("#ff0000", helper.getPreferenceString("keyiconbg"));
    }
}
