/*
 * Runs a CampaignResponseHandler once from the command line. main builds an anonymous subclass
 * whose callbacks print what they get, sets the response type, and calls onStart. It then feeds
 * the handler either a failure status or a JSON object parsed from standard input.
 */
import com.mobvista.msdk.base.entity.CampaignUnit;
import com.mobvista.msdk.mvnative.service.handler.CampaignResponseHandler;
import com.mobvista.msdk.out.Frame;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;
import org.json.JSONTokener;

// The README's caller: args are ads or frames, then a failed request's HTTP status, if any.
public class Example {

    public static void main(String[] args) {
        CampaignResponseHandler handler = new CampaignResponseHandler() {
            public void onAdsLoaded(Header[] headers, CampaignUnit campaignUnit) {
                System.out.println("ads: " + campaignUnit.getAds());
            }

            public void onFramesLoaded(List<Frame> frames) {
                for (Frame frame : frames) {
                    System.out.println("frame ads: " + frame.getAds());
                }
            }

            public void onError(int status, String msg) {
                System.out.println("error " + status + ": " + msg);
            }

            public void onRequestTimeCost(long time) {
                System.out.println("request time: " + time + " ms");
            }
        };
        // args[0] must exist. Only the exact string "frames" selects frame output; any other
        // value, such as "ads", selects ads.
        handler.setResponseType("frames".equals(args[0]) ? CampaignResponseHandler.RESPONSE_FRAME : CampaignResponseHandler.RESPONSE_ADS);
        handler.onStart();
        if (args.length > 1) {
            // Integer.parseInt throws NumberFormatException if the second argument is not a whole
            // number.
            handler.onFailed(Integer.parseInt(args[1]));
        } else {
            // Headers are null here. JSONTokener reads the object from System.in, and JSONObject
            // throws JSONException if the input is not a JSON object.
            handler.onSuccess(null, new JSONObject(new JSONTokener(System.in)));
        }
    }
}
