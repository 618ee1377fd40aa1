/*
 * Wraps one frame's ad objects. The constructor keeps the caller's list itself, not a copy.
 */
package com.mobvista.msdk.out;

import java.util.List;

import org.json.JSONObject;

public class Frame {

    private final List<JSONObject> ads;

    public Frame(List<JSONObject> ads) {
        this.ads = ads;
    }

    public List<JSONObject> getAds() {
        return ads;
    }
}
