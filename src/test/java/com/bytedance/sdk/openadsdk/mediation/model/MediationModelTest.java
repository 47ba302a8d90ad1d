/*
 * Tests three parts of the mediation model. The first is how MediationConfig reads the exchange
 * rate from the "communal" object of a JSON config, and falls back to 1.0. The second is how
 * MediationResponse status codes map to its state predicates. The third is that AdRequestBinding
 * returns the same slot and loader it was built with.
 */
package com.bytedance.sdk.openadsdk.mediation.model;

import static org.junit.Assert.*;

import com.bytedance.sdk.openadsdk.mediation.loader.AdLoader;

import org.json.JSONObject;
import org.junit.Test;

public class MediationModelTest {

    /**
     * Parses the text with org.json first, so malformed JSON throws JSONException before
     * MediationConfig is reached.
     */
    private static double exchangeRate(String config) throws Exception {
        return MediationConfig.parse(new JSONObject(config)).getExchangeRate();
    }

    @Test
    public void configGivesTheExchangeRate() throws Exception {
        MediationConfig config = MediationConfig.parse(new JSONObject("{\"communal\":{\"usd_unit_type\":\"7.1\"},\"banner\":{}}"));
        // A delta of 0.0 demands an exact match, so "7.1" must parse to the same double as the
        // literal 7.1.
        assertEquals(7.1, config.getExchangeRate(), 0.0);
        assertNotNull(config.getBannerConfig());
    }

    @Test
    public void exchangeRateFallsBackToOne() throws Exception {
        // Zero, a non-numeric string and a "communal" value that is an array rather than an object
        // each yield 1.0.
        assertEquals(1.0, exchangeRate("{\"communal\":{\"usd_unit_type\":\"0\"}}"), 0.0);
        assertEquals(1.0, exchangeRate("{\"communal\":{\"usd_unit_type\":\"abc\"}}"), 0.0);
        assertEquals(1.0, exchangeRate("{\"communal\":[]}"), 0.0);
        // A null JSONObject gives a null config, not an exception.
        assertNull(MediationConfig.parse(null));
    }

    @Test
    public void responseStatusMovesFromLoadingToCached() {
        // The setters return the response itself, so calls chain; per these assertions status 1
        // reads as loading and 100 as cached.
        MediationResponse response = new MediationResponse().setAdUnitId("unit").setStatus(1);
        assertTrue(response.isLoading());
        assertTrue(response.setStatus(100).isCached());
        assertFalse(response.isLoading());
        // Status 4 satisfies none of the five predicates below, so an unrecognised code leaves the
        // response in no named state.
        response.setStatus(4);
        assertFalse(response.isIdle() || response.isLoading() || response.isFailed() || response.isShown() || response.isCached());
    }

    @Test
    public void bindingPairsASlotWithItsLoader() {
        AdSlotInfo slot = new AdSlotInfo();
        AdLoader loader = new AdLoader();
        AdRequestBinding binding = new AdRequestBinding(slot, loader);
        // assertSame checks identity, so the binding must hold the very objects passed in.
        assertSame(slot, binding.getAdRequest());
        assertSame(loader, binding.getAdLoader());
    }
}
