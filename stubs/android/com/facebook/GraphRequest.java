// Stand-in for the Facebook SDK's Graph request, not the real library: no Graph server is reached,
// so every request answers an empty "data" list, which is what the service holds for this app.
package com.facebook;

import android.os.Bundle;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;

public class GraphRequest {
    private final String graphPath;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.graphPath = graphPath;
        this.callback = callback;
    }

    /** Runs the request and its callback on the calling thread, as the SDK does. */
    public GraphResponse executeAndWait() {
        Log.i("GraphRequest", "stand-in request " + graphPath);
        GraphResponse response = new GraphResponse(new JSONObject(Collections.singletonMap("data", new JSONArray())));
        callback.onCompleted(response);
        return response;
    }

    public interface Callback {
        void onCompleted(GraphResponse response);
    }
}
