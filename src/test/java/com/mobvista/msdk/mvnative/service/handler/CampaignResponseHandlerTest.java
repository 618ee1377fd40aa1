/*
 * Tests CampaignResponseHandler through its callbacks. Each callback appends its argument to
 * calls, and the assertions compare calls' string form. onRequestTimeCost is the exception: it
 * stores its value in timeCost. reply clears calls, sets the response type, and passes a parsed
 * reply to onSuccess with null headers.
 */
package com.mobvista.msdk.mvnative.service.handler;

import static com.mobvista.msdk.mvnative.service.handler.CampaignResponseHandler.*;
import static org.junit.Assert.*;

import com.mobvista.msdk.base.entity.CampaignUnit;
import com.mobvista.msdk.out.Frame;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.Test;

public class CampaignResponseHandlerTest {

    /**
     * This string completes a reply after its status. Top-level ads hold id 1 and the single
     * frame's ads hold id 2, so the output shows which list arrived.
     */
    private static final String DATA = ",data:{ads:[{id:1}],frames:[{ads:[{id:2}]}]}}";

    private final List<Object> calls = new ArrayList<Object>();

    /**
     * Stays -1 until onRequestTimeCost is called.
     */
    private long timeCost = -1;

    private final CampaignResponseHandler handler = new CampaignResponseHandler() {
        public void onAdsLoaded(Header[] headers, CampaignUnit campaignUnit) {
            calls.add(campaignUnit.getAds());
        }

        public void onFramesLoaded(List<Frame> frames) {
            calls.add(frames.get(0).getAds());
        }

        public void onError(int status, String msg) {
            calls.add(status + " " + msg);
        }

        public void onRequestTimeCost(long time) {
            timeCost = time;
        }
    };

    private String reply(int responseType, String json) {
        calls.clear();
        handler.setResponseType(responseType);
        handler.onSuccess(null, new JSONObject(json));
        return calls.toString();
    }

    @Test
    public void adsReply() {
        assertEquals("[[{\"id\":1}]]", reply(RESPONSE_ADS, "{status:1" + DATA));
        // With status 1 but no top-level ads, the test expects onError with the status and msg.
        assertEquals("[1 none]", reply(RESPONSE_ADS, "{status:1,msg:none,data:{frames:[{}]}}"));
        assertEquals("[1 ]", reply(RESPONSE_ADS, "{status:1}"));
        assertEquals("[0 bad]", reply(RESPONSE_ADS, "{status:0,msg:bad" + DATA));
        // Response type 2 is expected to produce no callback at all.
        assertEquals("[]", reply(2, "{status:1" + DATA));
    }

    @Test
    public void framesReply() {
        assertEquals("[[{\"id\":2}]]", reply(RESPONSE_FRAME, "{status:1" + DATA));
        assertEquals("[1 none]", reply(RESPONSE_FRAME, "{status:1,msg:none,data:{ads:[{}]}}"));
        assertEquals("[3 bad]", reply(RESPONSE_FRAME, "{status:3,msg:bad" + DATA));
    }

    @Test
    public void failedRequest() {
        handler.onFailed(404);
        handler.onFailed(499);
        handler.onFailed(-1);
        // calls is never cleared in this test, so all three errors accumulate. A code without a
        // reason phrase becomes "Error N".
        assertEquals("[404 Not Found, 499 Error 499, -1 Error -1]", calls.toString());
    }

    @Test
    public void requestTime() throws InterruptedException {
        handler.onStart();
        Thread.sleep(20);
        reply(RESPONSE_ADS, "{status:0}");
        // The status-0 reply is expected to leave the time unreported. The successful reply must
        // report at least the 20 ms slept since onStart.
        assertEquals(-1, timeCost);
        reply(RESPONSE_ADS, "{status:1" + DATA);
        assertTrue(timeCost >= 20 && timeCost < 60000);
    }
}
