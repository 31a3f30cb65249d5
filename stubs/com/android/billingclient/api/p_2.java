package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Play Billing library's Purchase (obfuscated name p_2). */
public final class p_2 {
    /** The purchase JSON as Play signed it. */
    public final String a;
    public final String b;
    public final JSONObject c;

    public p_2(String json, String signature) throws JSONException {
        a = json;
        b = signature;
        c = new JSONObject(json);
    }

    /** The product ids the purchase covers. */
    public List<String> a() {
        ArrayList<String> products = new ArrayList<>();
        JSONArray ids = c.optJSONArray("productIds");
        if (ids != null) {
            for (int n = 0; n < ids.length(); n++) {
                products.add(ids.optString(n));
            }
        } else if (c.has("productId")) {
            products.add(c.optString("productId"));
        }
        return products;
    }
}
