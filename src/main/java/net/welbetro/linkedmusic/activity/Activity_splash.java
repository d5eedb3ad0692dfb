/*
 * Shows the splash layout without a title bar, then after half a second opens the main screen and
 * closes itself.
 */
package net.welbetro.linkedmusic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import net.welbetro.linkedmusic.R;

public class Activity_splash extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.t_splash);

		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// The wait runs on a worker thread. If the thread is interrupted, the main
					// screen is never opened.
					Thread.sleep(500);
					Intent i = new Intent(Activity_splash.this,
							Activity_Main.class);
					startActivity(i);
					finish();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
