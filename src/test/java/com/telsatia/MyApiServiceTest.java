/*
 * Calls the three MyApiService endpoints through the RetrofitClient singleton, against the
 * loopback backend that the base class started and wrote into ConfigConst.BASE_URL. Each call runs
 * synchronously through execute, so no looper work is needed.
 */
package com.telsatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telsatia.http.MyApiService;
import com.telsatia.http.RetrofitClient;
import com.telsatia.http.SeeViewsRewordResult;

import org.junit.Test;

/**
 * MyApiService through RetrofitClient reaches the backend that ConfigConst.BASE_URL names.
 */
public class MyApiServiceTest extends HostTestBase {

    @Test
    public void callsReachBackendThroughBaseUrl() throws Exception {
        MyApiService api = RetrofitClient.INSTANCE.getApiService();
        // A token the backend has not seen yet starts with an empty round, whose target is
        // ROUND_SECONDS.
        SeeViewsRewordResult state = api.seeViewReword("Bearer api-user").execute().body();
        assertTrue(state.isSuccess());
        assertEquals(ROUND_SECONDS, state.getData().getTotalSeeTime());
        assertEquals(0, state.getData().getAlreadySeeTime());

        // Adding a whole round's seconds earns one reward and resets the round back to 0.
        SeeViewsRewordResult added = api.addTimeBySeeView("Bearer api-user", ROUND_SECONDS).execute().body();
        assertEquals(1, added.getData().getReward());
        assertEquals(ROUND_SECONDS, added.getData().getSeeTime());
        assertEquals(0, added.getData().getAlreadySeeTime());

        assertTrue(api.getIntegral("Bearer api-user", 7, "pangle", "12.5").execute().body().isSuccess());
        // An ecpm that is not a number is refused, and so is a bearer header that carries no
        // token.
        assertFalse(api.getIntegral("Bearer api-user", 7, "pangle", "lots").execute().body().isSuccess());
        assertFalse(api.seeViewReword("Bearer ").execute().body().isSuccess());
    }
}
