// Stand-in for the Facebook SDK's Graph request, not the real library: no Graph server is reached,
// so every request answers an empty "data" list, which is what the service holds for this app.
package com.facebook;

import android.os.Bundle;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.FutureTask;

public class GraphRequest {
    private final String graphPath;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public FutureTask<GraphResponse> executeAsync() {
        FutureTask<GraphResponse> task = new FutureTask<>(() -> {
            Log.i("GraphRequest", "stand-in request " + graphPath);
            GraphResponse response = new GraphResponse(empty());
            callback.onCompleted(response);
            return response;
        });
        new Thread(task).start();
        return task;
    }

    private static JSONObject empty() throws JSONException {
        return new JSONObject().put("data", new JSONArray());
    }

    public interface Callback {
        void onCompleted(GraphResponse response);
    }
}
