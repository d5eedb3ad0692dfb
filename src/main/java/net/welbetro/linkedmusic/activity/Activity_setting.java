/*
 * Runs the settings screen, where the user toggles sound, logs in to or out of Facebook, shares a
 * score, sends feedback mail or opens help. The sound state is a tap count in the "sound"
 * preferences, and its parity chooses the on or off images. In onResume the Facebook button takes
 * its look from the current access token. When the "sysfacebook" flag is 0, onResume also stores a
 * profile-based file name and uploads the score and level on a worker thread, which then sets the
 * flag to 1. Logout clears the saved preferences, the top-user list and the saved scores, then
 * reopens the main screen.
 */
package net.welbetro.linkedmusic.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.Arrays;

import net.welbetro.linkedmusic.Processer.Proccesser_ReadAndWriteTopUser;
import net.welbetro.linkedmusic.Processer.Proccesser_ReadAndWrite_SaveScore_XmlFrom_Sdcard;
import net.welbetro.linkedmusic.Processer.ProcesserTop;
import net.welbetro.linkedmusic.Processer.Processer_LVL;
import net.welbetro.linkedmusic.Processer.Processer_Next_Lever;
import net.welbetro.linkedmusic.R;
import net.welbetro.linkedmusic.model.SaveScore;
import net.welbetro.linkedmusic.model.TopUser;

public class Activity_setting extends Activity implements View.OnClickListener {
	ImageButton btnloginface, btnshare, btnfeedback, btnthongtin;
	LoginManager mLoginManager;
	Profile profile;
	CallbackManager mcallbackManager;
	ProfileTracker profileTracker;
	AccessToken accessToken;
	ShareDialog shareDialog;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor, editor1;
	/**
	 * stt counts sound taps, with even meaning on and odd meaning off; checklogfaece uses the same
	 * parity for the Facebook button; scoresae holds the summed score that gets uploaded.
	 */
	int stt, checklogfaece, scoresae;
	ImageView imgon, imdsound;
	SharedPreferences checkclicklogface;
	/**
	 * Owned by the logout task and kept in a field so onDestroy can dismiss it.
	 */
	ProgressDialog dialog;
	String sendlvl;

	/**
	 * Client for the App Indexing API.
	 */
	private GoogleApiClient client;
	String token = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK is initialized before the callback manager, share dialog and Profile lookups
		// below use it.
		FacebookSdk.sdkInitialize(getApplicationContext());
		mcallbackManager = CallbackManager.Factory.create();
		shareDialog = new ShareDialog(this);
		// Share results are ignored, but the callback ties the dialog to mcallbackManager, which
		// onActivityResult feeds.
		shareDialog.registerCallback(mcallbackManager,
				new FacebookCallback<Sharer.Result>() {

					@Override
					public void onSuccess(Sharer.Result result) {

					}

					@Override
					public void onCancel() {

					}

					@Override
					public void onError(FacebookException error) {

					}
				});
		setContentView(R.layout.activity_settinglayout);
		profile = Profile.getCurrentProfile();
		sharedPreferences = getSharedPreferences("sound", MODE_PRIVATE);
		// A missing key reads as 0, so a fresh install starts with sound on.
		stt = sharedPreferences.getInt("statussound", 0);

		checkclicklogface = getSharedPreferences("loginface", MODE_PRIVATE);
		editor1 = checkclicklogface.edit();
		// onResume replaces this value from the access token before any tap can read it.
		checklogfaece = checkclicklogface.getInt("logfc", 0);
		imgon = (ImageView) findViewById(R.id.imgonandoff);
		imdsound = (ImageView) findViewById(R.id.img_setting_sound);
		if (stt % 2 == 0) {
			imgon.setImageResource(R.drawable.on);
			imdsound.setImageResource(R.drawable.ic_music);
		} else {
			imgon.setImageResource(R.drawable.off);
			imdsound.setImageResource(R.drawable.ic_unmusic);
		}
		imgon.setOnClickListener(this);
		btnloginface = (ImageButton) findViewById(R.id.imbtn_setting_loginface);

		btnshare = (ImageButton) findViewById(R.id.imgbtn_setting_share);
		btnfeedback = (ImageButton) findViewById(R.id.imgbtn_setting_feedback);
		btnthongtin = (ImageButton) findViewById(R.id.imgbtn_setting_thongtin);

		btnloginface.setOnClickListener(this);
		btnshare.setOnClickListener(this);
		btnfeedback.setOnClickListener(this);
		btnthongtin.setOnClickListener(this);
		// Connected in onStart and disconnected in onStop.
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

	}

	@Override
	public void onClick(View v) {
		// Used here only for the connection check before login or logout.
		ProcesserTop prt = new ProcesserTop(this);
		switch (v.getId()) {
		case R.id.imgonandoff:
			editor = sharedPreferences.edit();
			// Example: stt 0 shows on; one tap makes it 1, shows off and stores 1; another tap
			// makes it 2 and shows on again.
			stt = stt + 1;
			if (stt % 2 == 0) {
				imgon.setImageResource(R.drawable.on);
				imdsound.setImageResource(R.drawable.ic_music);
			} else {
				imgon.setImageResource(R.drawable.off);
				imdsound.setImageResource(R.drawable.ic_unmusic);
			}
			editor.putInt("statussound", stt);
			editor.commit();
			break;
		case R.id.imbtn_setting_loginface:
			if (prt.checkConnection()) {
				// An even count means the next tap logs in, and an odd count means it logs out.
				// The count is bumped after the call, and only when a connection exists; onResume
				// sets it again from the account, so a cancelled or failed login stays logged out.
				if (checklogfaece % 2 == 0) {
					LoginFace();
				} else {
					LogoutFacebook();
				}
				checklogfaece++;
				editor1.putInt("logfc", checklogfaece);
				editor1.commit();
			} else
				Toast.makeText(this, "No Connection", Toast.LENGTH_SHORT).show();

			break;
		case R.id.imgbtn_setting_share:
			shareFace("aa");
			break;
		case R.id.imgbtn_setting_feedback:
			feedBack();
			break;
		case R.id.imgbtn_setting_thongtin:
			Intent i = new Intent(this, Activity_Help.class);
			startActivity(i);
			// This screen is finished, so leaving help does not return to it.
			finish();
			break;

		default:
			break;
		}

	}

	private void LogoutFacebook() {
		mLoginManager.getInstance().logOut();
		// The button switches back to its login look at once, before the screen is left.
		btnloginface.setBackgroundResource(R.drawable.bg_facelogin);
		// Delete record player to accout

		new deleteDataTopUser().execute();

		// Delete Save Name File
		SharedPreferences filena = getSharedPreferences("namefile",
				MODE_PRIVATE);
		SharedPreferences.Editor fileeditor = filena.edit();
		fileeditor.clear();
		fileeditor.commit();
		// Deleate Information
		SharedPreferences informationuser = getSharedPreferences(
				"information_user", MODE_PRIVATE);
		SharedPreferences.Editor inforshare = informationuser.edit();
		inforshare.clear();
		inforshare.commit();
		// Deleate DataSave in SaveScore
		Proccesser_ReadAndWrite_SaveScore_XmlFrom_Sdcard prsavescore = new Proccesser_ReadAndWrite_SaveScore_XmlFrom_Sdcard();
		ArrayList<SaveScore> arrayListsva = prsavescore
				.ReadXml_ToSDCARD_SaveScore("SaveScore.xml");
		arrayListsva.clear();
		prsavescore.writeXml_ToSDCARD_SaveScore(arrayListsva, "SaveScore.xml");
		
		Intent tolistmusic = new Intent(this, Activity_Main.class);
		// The main screen opens on tab index 3. This screen is finished before the start, so it
		// does not stay beneath it.
		tolistmusic.putExtra("currenttabs", 3);
		finish();
		startActivity(tolistmusic);
	}

	private void LoginFace() {
		// The login result comes back through onActivityResult. The flag is reset to 0 so the next
		// onResume stores the name file and uploads the score.
		mLoginManager.getInstance().logInWithPublishPermissions(this,
				Arrays.asList("publish_actions"));
		SharedPreferences s = getSharedPreferences("sysfacebook",
				MODE_PRIVATE);
		SharedPreferences.Editor ed = s.edit();
		ed.putInt("login", 0);
		ed.commit();
	}

	private void shareFace(String score) {

		Processer_Next_Lever m = new Processer_Next_Lever(this);
		// Sharing is handed to Processer_Next_Lever, using the dialog that was registered with the
		// callback manager in onCreate.
		m.ShareScoreGamer(shareDialog);

	}

	private void feedBack() {
		Intent i = new Intent(Intent.ACTION_SEND);
		// The rfc822 type asks for mail apps. The catch covers a device that has no activity for
		// this intent.
		i.setType("message/rfc822");
		i.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
		i.putExtra(Intent.EXTRA_SUBJECT, "subject of email");
		i.putExtra(Intent.EXTRA_TEXT, "body of email");
		try {
			startActivity(Intent.createChooser(i, "Send mail..."));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, "There are no email clients installed.",
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding the result lets the Facebook SDK finish the login and share flows started
		// here. Without it, their callbacks would not run.
		mcallbackManager.onActivityResult(requestCode, resultCode, data);
	}

	boolean doubleclickonback = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The key is consumed here, so no default back handling runs alongside this dialog.
			// Only the positive button leaves, and it goes to the home screen.
			new AlertDialog.Builder(this)
					.setTitle("Thoát Ứng Dụng")
					.setMessage("Bạn có muốn thoát ứng dụng")
					.setNegativeButton("Không",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							})
					.setPositiveButton("Có",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									Intent intent = new Intent(Intent.ACTION_MAIN);
									intent.addCategory(Intent.CATEGORY_HOME);
									// NEW_TASK starts the launcher as its own task, and this
									// screen is left in place rather than finished.
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(intent);
								}
							}).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onStart() {
		super.onStart();

		client.connect();
		Action.newAction(Action.TYPE_VIEW,
				"Activity_setting Page",
				Uri.parse("http://host/path"),
				Uri.parse("android-app://net.pocketmagic.android.activity/http/host/path"));
	}

	@Override
	public void onStop() {
		super.onStop();
		client.disconnect();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A logout finishes this screen while its progress dialog shows.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public AccessToken getAccessToken() {
		return this.accessToken;
	}

	@Override
	protected void onResume() {
		super.onResume();
		profile = Profile.getCurrentProfile();
		// The state comes from the current token and not from the stored tap count. No token gives
		// 0, which shows the login look; a token gives 1, which shows the logout look.
		checklogfaece = AccessToken.getCurrentAccessToken() == null ? 0 : 1;
		if (checklogfaece % 2 == 0) {
			btnloginface.setBackgroundResource(R.drawable.bg_facelogin);
		} else {
			btnloginface.setBackgroundResource(R.drawable.bg_logoutfacelogin);
		}
		SharedPreferences sysface = getSharedPreferences("sysfacebook",
				MODE_PRIVATE);
		int sysface_int = sysface.getInt("login", 0);
		// The flag is 0 after LoginFace, or when the key is missing, and means no upload has run
		// since then.
		if (sysface_int == 0) {

			SharedPreferences sessionnamefile = getSharedPreferences("namefile",
					MODE_PRIVATE);
			SharedPreferences.Editor editorsession = sessionnamefile.edit();

			if (profile != null) {
				// The name file is the Facebook profile id plus ".xml". With no profile, the
				// stored name is left unchanged.
				editorsession.putString("namefilexml", profile.getId() + ".xml");
				editorsession.commit();

			}
			SysdataTopWhenLoginfacebook();
		}

	}

	public void SysdataTopWhenLoginfacebook() {
		SharedPreferences mes = getSharedPreferences("information_user",
				MODE_PRIVATE);
		// A missing level defaults to 1.
		int lvl = mes.getInt("user_level", 1);
		profile = Profile.getCurrentProfile();
		Processer_LVL plvl = new Processer_LVL(this);
		plvl.tinhLevel();
		scoresae = plvl.getSumScore();
		sendlvl = null;

		// Level is padded to three digits and appended to the score
		if (lvl < 10) {
			// Example: a score of 1500 at level 7 gives "007" and the number 1500007. Level 42
			// gives "042", and level 120 stays "120".
			sendlvl = "00" + lvl;
		}
		if (10 <= lvl && lvl < 100) {
			sendlvl = "0" + lvl;
		}
		if (lvl >= 100) {
			sendlvl = "" + lvl;
		}
		final ProcesserTop prt = new ProcesserTop(this);
		new Proccesser_ReadAndWriteTopUser(this);
		profile = Profile.getCurrentProfile();
		if (profile == null)
			return;
		// The upload runs off the main thread. The flag is set to 1 only after sendScorestt
		// returns, so later resumes skip the upload.
		Thread th = new Thread(new Runnable() {

			@Override
			public void run() {
				String scoresend = scoresae + sendlvl;
				// The three level digits can take the number past the int range, so it is a long.
				prt.sendScorestt(Long
						.parseLong(scoresend.trim()));
				SharedPreferences s = getSharedPreferences("sysfacebook",
						MODE_PRIVATE);
				SharedPreferences.Editor ed = s.edit();
				ed.putInt("login", 1);
				ed.commit();
			}
		});
		th.start();
	}

	/**
	 * Empties the stored top-user list in the background while a progress dialog shows. It then
	 * sets the sysfacebook flag to 1, so onResume does not upload again after logout.
	 */
	class deleteDataTopUser extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(Activity_setting.this);
			dialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			ArrayList<TopUser> arryTopuser = new ArrayList<TopUser>();
			Proccesser_ReadAndWriteTopUser prwrto = new Proccesser_ReadAndWriteTopUser(
					Activity_setting.this);
			// Writing an empty list replaces any stored entries.
			prwrto.WriteListTopUerToXml(arryTopuser);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			SharedPreferences s = getSharedPreferences("sysfacebook",
					MODE_PRIVATE);
			SharedPreferences.Editor ed = s.edit();
			ed.putInt("login", 1);
			ed.commit();
			dialog.dismiss();

		}

	}

}
