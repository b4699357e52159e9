/*
 * Configures the app at process start: it chooses a build environment, sets up app settings and
 * the database, and enables Stetho inspection in debug builds.
 */
package com.valvidor.docamera;

import android.app.Application;

import com.facebook.stetho.Stetho;
import com.valvidor.docamera.setup.AppSetup;
import com.valvidor.lib.AppSettings;
import com.valvidor.lib.BuildEnvironment;
import com.valvidor.lib.DoType;
import com.valvidor.lib.config.ApiKeys;
import com.valvidor.lib.config.ApiKeysBuilder;
import com.valvidor.lib.database.DatabaseManager;
import com.valvidor.lib.errors.DatabaseException;
import com.valvidor.lib.log.Logger;

public class CameraApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

		// Build the API key configuration
		ApiKeys apiKeys = new ApiKeysBuilder()
			.apiKey("YOUR_API_KEY")
			.apiSecret("YOUR_API_SECRET")
			.debugApiKey("YOUR_DEBUG_API_KEY")
			.debugApiSecret("YOUR_DEBUG_API_SECRET").build();

		// Logging is on only for debug and development builds.
		Logger.enabled = HockeyAppHelper.isDebugBuild() || HockeyAppHelper.isDevelopmentBuild();
		final BuildEnvironment environment;
		// Debug is checked first, so it wins if both checks were true; any other build counts as
		// release.
		if (HockeyAppHelper.isDebugBuild()) {
			environment = BuildEnvironment.DEBUG;
		} else if (HockeyAppHelper.isDevelopmentBuild()) {
			environment = BuildEnvironment.DEVELOPMENT;
		} else {
			environment = BuildEnvironment.RELEASE;
		}

		AppSettings.init(
			this,
			DoType.DO_CAMERA,
			apiKeys,
			"YOUR_GA_TRACKING_ID",
			"19",
			R.mipmap.ic_launcher,
			environment
		);

		try {
			DatabaseManager.initDatabase(this);
		} catch (DatabaseException e) {
			e.printStackTrace();
		}

		AppSetup.prepare(this);

		// Stetho's dumpapp and WebKit inspector are set up only in the DEBUG environment.
		if (environment.equals(BuildEnvironment.DEBUG)) {
			Stetho.initialize(
				Stetho.newInitializerBuilder(this)
					.enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
					.enableWebKitInspector(Stetho.defaultInspectorModulesProvider(this))
					.build()
			);
		}

	}
}
