/*
 * Shows one channel's action screen. A Channel read from the "EXTRA_CHANNEL" extra goes to
 * ChannelActionController, whose view is placed below the toolbar. Up and back go to
 * controller.handleBack first, and the activity closes only when that returns false. Every finish,
 * including the one after a successful request-17 result, goes through closeActivity so the close
 * transition plays.
 */
package com.valvidor.lib.dolib.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import com.valvidor.lib.ActivityUtils;
import com.valvidor.lib.dolib.ColorRes;
import com.valvidor.lib.dolib.Drawables;
import com.valvidor.lib.dolib.IdRes;
import com.valvidor.lib.dolib.LayoutIds;
import com.valvidor.lib.dolib.Navigator;
import com.valvidor.lib.dolib.controller.ChannelActionController;
import com.valvidor.lib.object.Channel;

public class ChannelActionActivity extends AppCompatActivity {

	private ChannelActionController actionController;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.configure(this);
		setContentView(LayoutIds.activity_channel_action);

		RelativeLayout rootView = (RelativeLayout) findViewById(IdRes.root);
		Toolbar toolbar = (Toolbar) findViewById(IdRes.toolbar);
		// The shadow view is stored as the toolbar's tag, because the controller receives the
		// toolbar but not the shadow.
		toolbar.setTag(findViewById(IdRes.toolbar_shadow));
		setSupportActionBar(toolbar);

		// The channel must be present: setTitle below reads channel.name.
		Channel channel = (Channel) getIntent().getSerializableExtra("EXTRA_CHANNEL");
		actionController = new ChannelActionController(this, toolbar, rootView, channel);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) actionController
				.getView().getLayoutParams();
		// The cast assumes the controller view already has RelativeLayout params. BELOW keeps it
		// from sitting under the toolbar.
		layoutParams.addRule(RelativeLayout.BELOW, IdRes.toolbar);
		actionController.getView().setLayoutParams(layoutParams);
		// Index 1 places the view right after root's first child in drawing order, rather than on
		// top of everything.
		rootView.addView(actionController.getView(), 1);

		int navigationIconColor = getResources().getColor(ColorRes.channel_action_title_color);
		Drawable drawable = ContextCompat.getDrawable(this, Drawables.ic_menu_navigation_arrow);
		// mutate() gives this drawable its own state, so the tint does not spread to other users
		// of the same icon resource.
		drawable.mutate().setColorFilter(navigationIconColor, PorterDuff.Mode.SRC_IN);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(drawable);

		toolbar.setTitleTextColor(navigationIconColor);
		setTitle(channel.name);
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// true tells the controller the press came from the up button; onBackPressed
				// passes false for the system back key.
				if (!actionController.handleBack(true)) {
					closeActivity();
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override public void onBackPressed() {
		if (!actionController.handleBack(false)) {
			closeActivity();
		}
	}

	/**
	 * Rerouting finish() makes callers such as onActivityResult also get the close transition.
	 */
	@Override public void finish() {
		closeActivity();
	}

	private void closeActivity() {
		super.finish();
		Navigator.applyCloseTransition(this);
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// This guards against a run where onCreate did not reach the controller's construction.
		if (null != actionController)
			actionController.destroy();
	}

	/**
	 * Request 17 results from a shared recipe screen are forwarded to this activity's caller with
	 * the personal recipe id, and then the activity closes. Other request codes go to super.
	 */
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 17: {
				if (resultCode == RESULT_OK && data != null) {
					String personalRecipeId = data.getStringExtra("com.valvidor.core.result.PERSONAL_RECIPE_ID");
					Intent intent = new Intent();
					intent.putExtra("com.valvidor.core.result.PERSONAL_RECIPE_ID", personalRecipeId);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
			break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
