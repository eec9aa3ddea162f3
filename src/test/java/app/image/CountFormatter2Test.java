package app.image;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Counts under the "万" unit and cover/avatar paths resolved against the API domain, as the book
 * and user screens show them.
 */
public class CountFormatter2Test {
    @Test
    public void countsFromTenThousandShowInWanTruncated() {
        // Zero shows as an empty string, with no unit.
        assertEquals("", CountFormatter2.formatCount(0, "人"));
        assertEquals("9999字", CountFormatter2.formatCount(9999, "字"));
        // 12345 / 10000 = 1.2345, cut to two decimals: 1.23万.
        assertEquals("1.23万字", CountFormatter2.formatCount(12345, "字"));
        // truncated, not rounded up
        assertEquals("1.99万人", CountFormatter2.formatCount(19999, "人"));
    }

    @Test
    public void relativePathsGetTheDomainAndFullUrlsStay() {
        assertEquals("https://api.v3.example/covers/7.jpg", CountFormatter2.toApiUrl("/covers/7.jpg"));
        // The scheme check ignores case, so an upper-case HTTPS URL is kept as given.
        assertEquals("HTTPS://cdn.example/a.png", CountFormatter2.toAbsoluteUrl("HTTPS://cdn.example/a.png", "https://x.example"));
    }
}
