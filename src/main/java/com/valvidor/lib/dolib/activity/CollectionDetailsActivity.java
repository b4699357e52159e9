/*
 * The "com.valvidor.lib.collection.TYPE" string is parsed into a CollectionFeature. createHeader
 * turns it into a header view, which the adapter shows as row 0, and populateRecipes converts the
 * collection's recipes into rows below it. The fade is computed in updateHeaderFade.
 * CollectionScrollListener calls it on every scroll, and HeaderScrollRunnable calls it once after
 * setup. HeroImagePreDrawListener loads the hero image once its width is known. If parsing fails,
 * only the title and a toast are set, with no adapter, listener or header.
 */
package com.valvidor.lib.dolib.activity;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valvidor.lib.ActivityUtils;
import com.valvidor.lib.controller.decoration.RecipeItemDecoration;
import com.valvidor.lib.dolib.ColorRes;
import com.valvidor.lib.dolib.Drawables;
import com.valvidor.lib.dolib.IdRes;
import com.valvidor.lib.dolib.LayoutIds;
import com.valvidor.lib.dolib.Navigator;
import com.valvidor.lib.dolib.StringRes;
import com.valvidor.lib.dolib.adapter.BrowseRecipeAdapter;
import com.valvidor.lib.object.CollectionFeature;
import com.valvidor.lib.object.CollectionSharedRecipe;
import com.valvidor.lib.object.SharedRecipe;
import com.valvidor.lib.views.ViewDrawableUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one collection's recipes below a header. The toolbar, status bar and hero image fade as
 * the list scrolls. The collection arrives as a Gson string under "com.valvidor.lib.collection.TYPE".
 */
public class CollectionDetailsActivity extends AppCompatActivity {

	/**
	 * Built at field initialisation and holding this activity. It is attached to the list only
	 * after a successful parse.
	 */
	private final RecyclerView.OnScrollListener scrollListener =
			new CollectionScrollListener(this);

	private ViewGroup appBarLayout;

	private TextView descriptionView;
	private Toolbar toolbar;
	private Drawable navIcon;
	private BrowseRecipeAdapter adapter;
	private List<SharedRecipe> recipes;
	private RecyclerView recyclerView;

	private ArgbEvaluator colorEvaluator;
	private int collectionColor;
	private int defaultColor;
	/**
	 * Package-private so HeroImagePreDrawListener can size and fill it. It is set in createHeader.
	 */
	ImageView heroImage;

	@Override public void onCreate(Bundle savedInstanceState) {
		ActivityUtils.configure(this);
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_collection_details);

		colorEvaluator = new ArgbEvaluator();
		defaultColor = getResources().getColor(ColorRes.ifttt_black);

		appBarLayout = (ViewGroup) findViewById(IdRes.do_collection_detail_toolbar_layout);
		toolbar = (Toolbar) findViewById(IdRes.do_collection_detail_toolbar);
		setSupportActionBar(toolbar);

		navIcon = ContextCompat.getDrawable(this, Drawables.ic_menu_navigation_arrow);

		recyclerView = (RecyclerView) findViewById(IdRes.do_collection_detail_recycler);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addItemDecoration(new RecipeItemDecoration(true));

		Bundle bundle = getIntent().getExtras();
		// A missing bundle and a missing key both throw. Any caller must supply the extra.
		if (bundle == null || bundle.getString("com.valvidor.lib.collection.TYPE") == null) {
			throw new IllegalStateException("Need to pass the collection name and color code.");
		}

		CollectionFeature feature =
				CollectionFeature.parseGsonString(getIntent().getExtras().getString("com.valvidor.lib.collection.TYPE"));

		// On this path descriptionView and heroImage stay null. That is fine only because nothing
		// here schedules updateHeaderFade.
		if (null == feature) {
			collectionColor = defaultColor;
			getSupportActionBar().setTitle(StringRes.collection);
			Toast.makeText(this, StringRes.error_parsing_collection, Toast.LENGTH_SHORT).show();
			return;
		}

		// An empty color falls back to defaultColor. Otherwise the parsed brand color is darkened.
		// collectionColor is the status bar color while the header is fully visible (alpha 0).
		collectionColor = TextUtils.isEmpty(feature.backgroundColor) ? defaultColor :
				ViewDrawableUtils.darkenColor(ActivityUtils.parseBrandColor(feature.backgroundColor, this));
		getSupportActionBar().setTitle(feature.title);

		View headerView = createHeader(feature);
		recipes = new ArrayList<>();
		adapter = new BrowseRecipeAdapter(this, recipes, headerView);
		recyclerView.setAdapter(adapter);
		recyclerView.setOnScrollListener(scrollListener);

		// Posting defers the first fade update to a later turn of the UI thread, after the views
		// set up here can be laid out, so the header starts styled before any scroll.
		recyclerView.post(new HeaderScrollRunnable(this));
		populateRecipes(feature);
	}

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

	/**
	 * Computes alpha from 0 (toolbar clear over the hero) to 1 (opaque) and applies it to the
	 * toolbar, app bar children and status bar. It reads descriptionView and heroImage, so it is
	 * reached only after createHeader. For example, with an app bar height of 150, a description
	 * top of 550 and a header top of -100, totalHeaderHeight is 400 and alpha is 100/400 = 0.25.
	 * The hero then moves by 100/1.3 ≈ 77 px.
	 */
	final void updateHeaderFade() {
		float alpha;
		// Don't compute any fractions if the list is not scrolled to the top.
		if (recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)) > 0) {
			alpha = 1;
		} else if (!recyclerView.canScrollVertically(1)) {
			// If the recycler view can no longer scroll down, then the toolbar should be fully opaque.
			alpha = 1;
		} else {
			int toolbarHeight = appBarLayout.getHeight();
			View headerView = recyclerView.getChildAt(0);

			// The 'upper bound' scroll amount the list must be scrolled for our fractions to
			// be between 0 and 1.
			float totalHeaderHeight = descriptionView.getTop() - toolbarHeight;
			if (totalHeaderHeight <= 0) {
				// No scroll amount at all.
				alpha = 0f;
			} else {
				float currentHeaderScroll = headerView.getTop();
				if (currentHeaderScroll >= 0) {
					// Still haven't started scrolling
					alpha = 0f;
				} else if (-currentHeaderScroll >= totalHeaderHeight) {
					// Exceeds the total scroll amount of the view, so just clamp to 1
					alpha = 1;
				} else {
					// Fraction of the header's visibility.
					alpha = -currentHeaderScroll / totalHeaderHeight;
				}

				// Make the hero image scroll up slower than the header.
				heroImage.setTranslationY(-currentHeaderScroll / 1.3f);
			}
		}

		// gray runs from 255 at alpha 0 to 0 at alpha 1. At alpha 0.25, gray is (int)(0.75*255) =
		// 191, and the title's alpha channel is (int)(0.25*255) = 63, so the title fades in as it
		// darkens.
		int gray = (int) ((1 - alpha) * 255);
		int navIconTint = Color.rgb(gray, gray, gray);
		int toolbarTitleColor = Color.argb((int) (alpha * 0xff), gray, gray, gray);
		toolbar.setTitleTextColor(toolbarTitleColor);
		// MULTIPLY scales the icon's own colors by the gray, darkening it as the toolbar becomes
		// opaque.
		navIcon.setColorFilter(navIconTint, PorterDuff.Mode.MULTIPLY);
		toolbar.setNavigationIcon(navIcon);

		for (int i = 0; i < appBarLayout.getChildCount(); ++i) {
			View childView = appBarLayout.getChildAt(i);
			// Only the toolbar's background fades, so its title and icon keep the colors set
			// above. Other app bar children fade as whole views.
			if (childView instanceof Toolbar) {
				childView.getBackground().setAlpha((int) (alpha * 255));
			} else {
				childView.setAlpha(alpha);
			}
		}

		// Window.setStatusBarColor exists only from API 21 onward.
		if (ActivityUtils.isLollipop()) {
			Window window = getWindow();
			// The evaluator blends linearly: alpha 0 gives collectionColor and alpha 1 gives
			// defaultColor.
			Integer statusBarColor = (Integer) colorEvaluator.evaluate(alpha,
					collectionColor, defaultColor);
			window.setStatusBarColor(statusBarColor);
		}
	}

	private View createHeader(CollectionFeature collection) {
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflating against recyclerView without attaching gives the header list layout params.
		// BrowseRecipeAdapter receives the view and places it as row 0.
		View headerView = inflater.inflate(
				LayoutIds.view_do_collection_details_header, recyclerView, false);
		heroImage = (ImageView) headerView.findViewById(IdRes.do_collection_detail_header_collection_hero);
		// The width is 0 before layout, so image loading waits for the pre-draw pass.
		heroImage.getViewTreeObserver().addOnPreDrawListener(
				new HeroImagePreDrawListener(this, collection));

		descriptionView = (TextView) headerView.findViewById(IdRes.do_collection_detail_header_description);
		descriptionView.setText(collection.text);
		return headerView;
	}

	/**
	 * Copies each listed field from CollectionSharedRecipe into a SharedRecipe, with featured
	 * mapped to isFeatured. Fields not copied keep SharedRecipe's defaults.
	 */
	private void populateRecipes(CollectionFeature collection) {
		List<SharedRecipe> convertedRecipeList = new ArrayList<SharedRecipe>();

		for (CollectionSharedRecipe recipe : collection.sharedRecipes) {
			SharedRecipe convertedRecipe = new SharedRecipe();

			convertedRecipe.id = recipe.id;
			convertedRecipe.isTombstoned = recipe.isTombstoned;
			convertedRecipe.triggerChannelId = recipe.triggerChannelId;
			convertedRecipe.triggerVerbiage = recipe.triggerVerbiage;
			convertedRecipe.actionChannelId = recipe.actionChannelId;
			convertedRecipe.actionVerbiage = recipe.actionVerbiage;
			convertedRecipe.createdAt = recipe.createdAt;
			convertedRecipe.updatedAt = recipe.updatedAt;
			convertedRecipe.favorited = recipe.favorited;
			convertedRecipe.isFeatured = recipe.featured;
			convertedRecipe.username = recipe.username;
			convertedRecipe.name = recipe.name;
			convertedRecipe.used = recipe.used;
			convertedRecipe.userId = recipe.userId;
			convertedRecipe.favoritedByCurrentUser = recipe.favoritedByCurrentUser;

			convertedRecipeList.add(convertedRecipe);
		}

		// The adapter holds this same list, so it is refilled in place rather than replaced. The
		// recipes sit below the header row, from row 1.
		this.recipes.clear();
		this.recipes.addAll(convertedRecipeList);
		this.adapter.notifyItemRangeInserted(1, convertedRecipeList.size());
	}

	/**
	 * The up button closes the activity, yet the item still goes to super, and super's return
	 * value is passed back.
	 */
	@Override public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			closeActivity();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Rerouting finish() also gives result-driven closes, such as request 17 in onActivityResult,
	 * the close transition.
	 */
	@Override public void finish() {
		closeActivity();
	}

	private void closeActivity() {
		super.finish();
		Navigator.applyCloseTransition(this);
	}
}
