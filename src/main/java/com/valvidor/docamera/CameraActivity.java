/*
 * Runs the main camera screen. It hosts a photo pager and a recipe overlay in one container, and
 * routes key presses, back presses, shared images and activity results to them. It also reacts to
 * posts on the event bus. Both controllers are created only once the user is signed in, either in
 * onCreate or after the login screen returns, so several paths check them for null first. Each
 * resume chooses between a new session with a full sync and a lighter sync, based on the stored
 * time of the previous resume. Signing out recreates the activity, which sends it back through
 * login.
 */
package com.valvidor.docamera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.valvidor.docamera.capture.BitmapUtils;
import com.valvidor.docamera.capture.CameraHelper;
import com.valvidor.docamera.controllers.CameraPagerController;
import com.valvidor.docamera.controllers.CameraPagerRecipeController;
import com.valvidor.docamera.setup.AppSetup;
import com.valvidor.lib.ActivityUtils;
import com.valvidor.lib.AppPreferences;
import com.valvidor.lib.AppSettings;
import com.valvidor.lib.AppState;
import com.valvidor.lib.SyncResult;
import com.valvidor.lib.account.AccountSync;
import com.valvidor.lib.analytics.EventTracker;
import com.valvidor.lib.api.SharedRecipeApi;
import com.valvidor.lib.database.PersonalRecipes;
import com.valvidor.lib.database.SharedRecipeCache;
import com.valvidor.lib.dolib.Navigator;
import com.valvidor.lib.dolib.controller.RecipeOverlay;
import com.valvidor.lib.events.BusProvider;
import com.valvidor.lib.events.RecipeSentEvent;
import com.valvidor.lib.events.RefreshPersonalRecipesEvent;
import com.valvidor.lib.events.SignedOutEvent;
import com.valvidor.lib.events.SyncFinishedEvent;
import com.valvidor.lib.settings.PackageUtils;
import com.valvidor.lib.settings.SettingsStore;
import com.valvidor.lib.sync.SyncManager;
import com.valvidor.lib.sync.SyncNotifications;
import com.squareup.otto.Subscribe;

import java.util.Date;

public class CameraActivity extends AppCompatActivity {

	/**
	 * Null until initControllers runs; CameraPagerListener, PagerChangeListener and
	 * RecipeControllerCallbacks read it through this package-private field.
	 */
	CameraPagerController pagerController;

	/**
	 * Assigned only in initControllers together with pagerController, so the two are null or set
	 * together.
	 */
	RecipeOverlay recipeController;

	private AppSettings session;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The fullscreen flag is applied to the window before super.onCreate and setContentView
		// run.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setAttributes(lp);

		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so the @Subscribe methods below receive
		// posts for the activity's whole life, including before sign-in.
		BusProvider.getInstance().register(this);

		// A launch carrying this extra clears the notification for a failed sync.
		if (getIntent().hasExtra("com.valvidor.lib.CLEAR_FAILED_NOTIFICATION")) {
			SyncNotifications.clearFailed(this);
		}

		ActivityUtils.configure(this);

		setContentView(R.layout.activity_camera);
		session = AppSettings.getInstance(this);

		// While signed out, the controllers stay null and any shared image in the launching intent
		// is not handled here.
		if (!session.isLoggedIn()) {
			// Request code 1 is handled in onActivityResult
			Navigator.startLogin(this, 1);
		} else {
			initControllers();
			HockeyAppHelper.registerForUpdates(this);
			CameraHelper.scanMedia(this);

			handleIntent(getIntent());

			AppSetup.prepare(this);
			SettingsStore.fetchSetting(this, "android_do_sounds");
			SettingsStore.fetchSetting(this, "android_do_promo_footer");
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Stored first so that later getIntent calls see the newest intent rather than the one
		// that created the activity.
		setIntent(intent);
		handleIntent(intent);
	}

	/**
	 * Returns true only when a shared image was decoded, whether or not it was queued. A launch
	 * from recents replays the old intent, so those launches are ignored to avoid importing the
	 * same image again.
	 */
	private boolean handleIntent(Intent intent) {
		int flags = intent.getFlags();
		if ((flags & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
			// Activity was launched from history
			return false;
		}

		String action = intent.getAction();
		String type = intent.getType();

		if (Intent.ACTION_SEND.equals(action) && type != null && type.startsWith("image/")) {
			Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
			String filePath = BitmapUtils.getFilePathFromUri(this, uri);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decoded as a mutable bitmap; an unreadable path or undecodable file yields null, and
			// showDecodeError then closes the screen.
			options.inMutable = true;
			Bitmap sharedPhoto = BitmapFactory.decodeFile(filePath, options);
			if (sharedPhoto != null) {
				// Any open pager overlay is dismissed first. The photo is kept only when at least
				// one personal recipe exists; otherwise it is dropped with a message.
				pagerController.dismissOverlay();
				if (PersonalRecipes.getAll().size() > 0) {
					pagerController.setPendingPhoto(sharedPhoto, filePath);
				} else {
					Toast.makeText(this, R.string.error_share_no_recipes, Toast.LENGTH_LONG).show();
				}
				return true;
			} else {
				showDecodeError();
			}
		}
		return false;
	}

	private void showDecodeError() {
		Toast.makeText(this, R.string.error_decoding_photo, Toast.LENGTH_SHORT).show();
		// Finishing closes the screen, since a share that could not be read leaves nothing to
		// show.
		finish();
	}

	private void hideSystemUi() {
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
	}

	@Override
	protected void onResume() {

		hideSystemUi();

		// The controllers are null while the login screen is up, so camera work is skipped then.
		if (pagerController != null) {
			pagerController.loadLastPhoto();
			pagerController.resumeCamera();
			pagerController.attachPreview();
			// The indicator is scheduled to hide only when the recipe overlay is closed and the
			// hint has not been dismissed.
			if (!recipeController.isShown() && !AppPreferences.isHintDismissed(this)) {
				pagerController.scheduleHideIndicator();
			}
		}

		Long prevResumeTime = AppPreferences.getLastResumeTime(this);
		Long currTime = (new Date()).getTime();
		// Example: a previous resume 700000 ms ago exceeds 600000, so a new session id, a full
		// sync, start events and the account and shared-recipe fetches follow; 300000 ms ago only
		// syncs what is missing. A stored time of zero also takes the lighter path.
		if (prevResumeTime > 0 && currTime - prevResumeTime > 10 * 60 * 1000) {
			// More than ten minutes since the last resume: start a new session
			AppPreferences.setSessionId(this, EventTracker.generateUuid());

			SyncManager.getInstance(this).syncAll();

			EventTracker.getInstance(this).trackEvent("app_started");
			EventTracker.getInstance(this).trackEvent("active_user");

			AccountSync.getInstance(this).fetchUser();
			AccountSync.getInstance(this).fetchServices();
			SharedRecipeCache.fetchSharedRecipes(
				this,
				PackageUtils.getInstalledPackages(getPackageManager()),
				new SharedRecipeApi(this),
				null,
				true
			);
		} else {
			SyncManager.getInstance(this).syncMissing(this);
		}
		// Saved after the comparison, so the next resume measures its gap from now.
		AppPreferences.setLastResumeTime(this, (new Date()).getTime());
		AppState.getInstance().setInForeground(true);

		HockeyAppHelper.initCrashReporting(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		// The camera and preview are released on pause and reacquired in onResume.
		if (pagerController != null) {
			pagerController.pauseCamera();
			pagerController.releasePreview();
		}
		AppState.getInstance().setInForeground(false);
		super.onPause();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 1 is the login screen started from onCreate.
		switch (requestCode) {
			case 1:
				// On a successful sign-in this creates the controllers and fetches the user,
				// services and shared recipes; a failure or a still signed-out session closes the
				// screen.
				if (resultCode == RESULT_OK && session != null && session.isLoggedIn()) {
					initControllers();
					AccountSync.getInstance(this).fetchUser();
					AccountSync.getInstance(this).fetchServices();
					SharedRecipeCache.fetchSharedRecipes(
						this,
						PackageUtils.getInstalledPackages(getPackageManager()),
						new SharedRecipeApi(this),
						null,
						true
					);
					AppSetup.prepare(this);
				} else {
					finish();
				}
				break;
			// Codes 2 and 3 share one path: with RESULT_OK, the overlay and the pager reload.
			case 2:
			case 3:
				if (resultCode == RESULT_OK) {
					if (recipeController != null) {
						final boolean personalRecipeChanged = data != null && data.getBooleanExtra("com.valvidor.core.result.PERSONAL_RECIPE_CHANGED", false);

						// The overlay is hidden only when it is open and the personal recipe was
						// not changed; recipes reload in every case.
						if (recipeController.isShown() && !personalRecipeChanged) {
							recipeController.hide(false, false);
							pagerController.scheduleHideIndicator();
						}
						recipeController.reloadRecipes();
					}

					if (pagerController != null) {
						pagerController.onResumeView();
					}
				} else {
					super.onActivityResult(requestCode, resultCode, data);
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		// Volume keys act as the capture button only when that setting is on and none of the
		// recipe overlay, a running capture or a pager overlay is active; the menu key toggles the
		// recipe overlay.
		if (AppPreferences.isVolumeButtonsEnabled(this) &&
			!recipeController.isShown() &&
			!pagerController.isProcessing() &&
			!pagerController.hasOverlay() &&
			event.getAction() == KeyEvent.ACTION_DOWN &&
			(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
			pagerController.tapDoButton();
			consumed = true;
		} else {
			switch (keyCode) {
				case KeyEvent.KEYCODE_MENU:
					if (!recipeController.isShown()) {
						recipeController.showAnimated(true);
					} else {
						recipeController.dismiss();
					}
					consumed = true;
					break;
			}
		}

		if (consumed) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onBackPressed() {
		// Back is consumed in this order: close the recipe overlay, else cancel a running capture,
		// else dismiss a pager overlay. The default back runs only when none of these applies.
		if ((recipeController != null) &&
			(recipeController.isShown())) {
			recipeController.dismiss();
		} else if ((pagerController == null || !pagerController.cancelCapture(true)) &&
			(pagerController == null || !pagerController.dismissOverlay())) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Captured data is cleared after super.onDestroy, guarded because the controllers may
		// never have been created.
		if (pagerController != null) {
			pagerController.clearCapture();
		}
		BusProvider.getInstance().unregister(this);
	}

	private void initControllers() {
		pagerController = new CameraPagerController(this, CameraPagerRecipeController.class, new CameraPagerListener(this));
		recipeController = new RecipeOverlay(this, 2, new RecipeControllerCallbacks(this));
		recipeController.setOverlayListener(new PagerChangeListener(this));

		FrameLayout container = (FrameLayout) findViewById(R.id.camera_pager_container);
		// The overlay view is added after the pager view, so the FrameLayout draws it on top.
		container.addView(pagerController.getView());
		container.addView(recipeController.getView());
	}

	@Subscribe
	public void onSyncFinish(SyncFinishedEvent event) {
		// Posts that arrive while finishing, or that carry the channel-icon-cache-missing result,
		// are ignored.
		if (!isFinishing() && !SyncResult.CHANNEL_ICON_CACHE_MISSING.equals(event.getResult())) {
			if (recipeController != null) {
				recipeController.reloadRecipes();
			}

			if (pagerController != null) {
				pagerController.onResumeView();
			}
		}
	}

	@Subscribe
	public void onRecipeSent(RecipeSentEvent event) {
		if (pagerController != null) {
			// The sent recipe goes into history before onRecipeSent runs.
			pagerController.getHistory().add(event.getRecipe());
			pagerController.onRecipeSent();
		}
	}

	@Subscribe
	public void onRefreshPersonalRecipes(RefreshPersonalRecipesEvent event) {
		// Null until signed in, as in the other subscribers.
		if (pagerController != null) {
			pagerController.onResumeView();
			recipeController.reloadRecipes();
		}
	}

	@Subscribe
	public void onSignedOut(SignedOutEvent event) {
		// Recreating runs onCreate again, which finds the user signed out and opens login.
		recreate();
	}
}
