// Stand-in for the Facebook SDK's callback manager, not the real library: the stand-in dialogs
// answer their callbacks at once, so no activity result is ever pending.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Always false with every argument ignored, while the SDK's manager passes a
                    // result to the callback registered for its request code and returns true when
                    // one handled it.
                    return false;
                }
            };
        }
    }
}
