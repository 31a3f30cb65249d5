package com.bumptech.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.search.model.HotWordInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopSitesTest {
    @Test
    public void parsesSitesInOrder() {
        List<HotWordInfo> sites = f_2.E("[{\"title\":\"A\",\"url\":\"http://a\"},{\"title\":\"B\",\"url\":\"http://b\"}]");
        assertEquals(2, sites.size());
        assertEquals("A", sites.get(0).title);
        assertEquals("http://b", sites.get(1).url);
    }

    // Malformed text gives an empty list rather than an error.
    @Test
    public void malformedTextGivesNoSites() {
        assertTrue(f_2.E("not json").isEmpty());
    }
}
