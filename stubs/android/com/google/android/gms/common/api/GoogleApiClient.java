// Stand-in for Google Play services' API client, not the real library: connecting only logs.
package com.google.android.gms.common.api;

import android.content.Context;
import android.util.Log;

public final class GoogleApiClient {
    public void connect() {
        Log.i("GoogleApiClient", "connect (stand-in)");
    }

    public void disconnect() {
        Log.i("GoogleApiClient", "disconnect (stand-in)");
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder addApi(Object api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
