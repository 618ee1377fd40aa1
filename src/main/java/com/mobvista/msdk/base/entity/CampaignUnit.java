/*
 * Builds a CampaignUnit from a server's data object. The unit holds the top-level ads plus one
 * Frame for each entry of the frames array, and each Frame holds that entry's own ads.
 */
package com.mobvista.msdk.base.entity;

import com.mobvista.msdk.out.Frame;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CampaignUnit {

    private List<JSONObject> ads;

    private List<Frame> listFrames = new ArrayList<Frame>();

    public List<JSONObject> getAds() {
        return ads;
    }

    public List<Frame> getListFrames() {
        return listFrames;
    }

    public static CampaignUnit parseCampaignUnit(JSONObject data) {
        if (data == null) {
            // A null data object yields a null unit rather than an empty one, so callers must
            // check for null.
            return null;
        }
        CampaignUnit campaignUnit = new CampaignUnit();
        campaignUnit.ads = parseAds(data);
        // A missing or non-array frames value counts as empty. Each entry must be a JSONObject, or
        // the cast throws ClassCastException.
        for (Object frame : data.optJSONArray("frames", new JSONArray())) {
            campaignUnit.listFrames.add(new Frame(parseAds((JSONObject) frame)));
        }
        return campaignUnit;
    }

    // Each ad stays the JSONObject that the server sent.
    private static List<JSONObject> parseAds(JSONObject data) {
        List<JSONObject> ads = new ArrayList<JSONObject>();
        // The same rule holds for ads: if the value is missing or not an array, the list is empty.
        for (Object ad : data.optJSONArray("ads", new JSONArray())) {
            ads.add((JSONObject) ad);
        }
        return ads;
    }
}
