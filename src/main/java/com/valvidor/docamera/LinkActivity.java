/*
 * Handles docamera links without a screen of its own. A shared-recipe link opens the recipe
 * preview and, when the preview returns OK, the camera screen. A url or refresh link posts a
 * service-activated event when it carries a numeric service id. Any other link just finishes.
 */
package com.valvidor.docamera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valvidor.lib.RecipeSource;
import com.valvidor.lib.dolib.Navigator;
import com.valvidor.lib.events.BusProvider;
import com.valvidor.lib.events.ServiceActivatedEvent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Intent intent = getIntent();
		String link = intent.getDataString();

		if (link != null && link.startsWith("docamera://shared_recipe/")) {
			// Shared recipe
			String recipeId = intent.getStringExtra("recipe_id");
			// An explicit recipe_id extra takes precedence over the id that follows the link
			// prefix.
			if (recipeId == null) {
				recipeId = link.substring("docamera://shared_recipe/".length());
			}

			Navigator.openSharedRecipe(this, recipeId, RecipeSource.DEEP_LINK, 17);

		} else if (link != null && link.matches("docamera://(url|refresh).*")) {
			link = link.replaceAll("docamera://(url|refresh)", "");

			// Capture the numeric id in front of /activate_done
			Pattern pattern = Pattern.compile(".*/([0-9]+)?/activate_done?.*");
			Matcher matcher = pattern.matcher(link);

			String serviceId = null;
			while (matcher.find()) {
				serviceId = matcher.group(1);
			}

			if (serviceId != null) {
				BusProvider.getInstance().post(new ServiceActivatedEvent(serviceId, link));
			}
			finish();
		} else {
			// A link this screen does not know: it has no UI of its own.
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 17) {
			if (resultCode == RESULT_OK) {
				// Preview returned OK: open the camera screen
				startActivity(new Intent(this, CameraActivity.class));
			}

			finish();
		}
		// Super runs for every request code, including code 17 after finish has been called.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
