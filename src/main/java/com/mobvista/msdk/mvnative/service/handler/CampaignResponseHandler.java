/*
 * Turns a JSON campaign response into either an ads callback or a frames callback, chosen by the
 * response type set beforehand. onStart records the start time, and onSuccess casts the body to
 * JSONObject and dispatches it. A status of 1 with a non-empty result reports the elapsed time and
 * then delivers the result; every other case goes to onError with the response's msg. Transport
 * failures reach onError through getErrorMessage.
 */
package com.mobvista.msdk.mvnative.service.handler;

import com.mobvista.msdk.base.common.net.handler.CommonJSONObjectResponseHandler;
import com.mobvista.msdk.base.entity.CampaignUnit;
import com.mobvista.msdk.out.Frame;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public abstract class CampaignResponseHandler extends CommonJSONObjectResponseHandler {

    /**
     * Selects handleAdsResponse, and is the default because responseType starts at 0.
     */
    public static final int RESPONSE_ADS = 0;
    public static final int RESPONSE_FRAME = 1;

    /**
     * Must be set before the response arrives; a value other than the two constants makes
     * handleResponse do nothing, so no callback fires.
     */
    private int responseType;

    /**
     * Stays 0 if onStart never ran, so the reported time would be the whole current epoch
     * milliseconds.
     */
    private long requestStartTime;

    public abstract void onAdsLoaded(Header[] headers, CampaignUnit campaignUnit);
    
    public abstract void onFramesLoaded(List<Frame> frames);
    
    public abstract void onError(int status, String msg);

    // Hook for subclasses; receives the elapsed request time in milliseconds.
    public void onRequestTimeCost(long time) {

    }

    public int getResponseType() {
        return responseType;
    }

    public void setResponseType(int responseType) {
        this.responseType = responseType;
    }

    @Override
    public void onFailed(int errorCode) {
        onError(errorCode, getErrorMessage(errorCode));
    }

    @Override
    public void onStart() {
        super.onStart();
        requestStartTime = System.currentTimeMillis();
    }

    @Override
    public void onSuccess(Header[] headers, Object response) {
        handleResponse(headers, (JSONObject) response);
    }

    public void handleResponse(Header[] headers, JSONObject response){
        if(this.responseType == RESPONSE_ADS){
            handleAdsResponse(headers, response);
        }else if(this.responseType == RESPONSE_FRAME){
            handleFrameResponse(headers, response);
        }
    }

    private void handleAdsResponse(Header[] headers, JSONObject response){
        int status = response.optInt("status");
        if (1 == status) {
            // Timing is reported before parsing, so it fires even when the result is then rejected
            // as empty.
            onRequestTimeCost(System.currentTimeMillis() - requestStartTime);
            JSONObject data = response.optJSONObject("data");
            CampaignUnit campaignUnit = CampaignUnit.parseCampaignUnit(data);
            if (campaignUnit != null
                    && campaignUnit.getAds() != null
                    && campaignUnit.getAds().size() > 0) {
                onAdsLoaded(headers, campaignUnit);
            } else {
                // Status is 1 here, so onError receives 1 even though delivery failed; optString
                // supplies a default when msg is absent.
                onError(status, response.optString("msg"));
            }
        } else {
            onError(status, response.optString("msg"));
        }
    }

    /**
     * Mirrors handleAdsResponse but requires a non-empty frame list instead of ads.
     */
    private void handleFrameResponse(Header[] headers, JSONObject response){
        int status = response.optInt("status");
        if (1 == status) {
            onRequestTimeCost(System.currentTimeMillis() - requestStartTime);
            JSONObject data = response.optJSONObject("data");
            CampaignUnit campaignUnit = CampaignUnit.parseCampaignUnit(data);
            if (campaignUnit != null
                    && campaignUnit.getListFrames() != null
                    && campaignUnit.getListFrames().size() > 0) {
                onFramesLoaded(campaignUnit.getListFrames());
            } else {
                onError(status, response.optString("msg"));
            }
        } else {
            onError(status, response.optString("msg"));
        }
    }
}
