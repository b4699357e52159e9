/*
 * Robolectric tests for the recipe overlay that the menu key opens over CameraActivity. They cover
 * card order, tapping a card to move the pager, the settings item and back, swipe-to-delete, drag
 * reordering, a failed sort, the recommendation banner, and an OverlayDialog shown again while
 * fading out. Before each test, openOverlay signs in with three recipes, waits for three pager
 * pages, presses menu, idles and keeps the overlay's RecyclerView in list. The helpers map a card
 * number to a view holder by counting only rows whose controller is an OverlayCardController. They
 * also build touch events by hand and advance the main looper's clock through idle.
 */
package com.valvidor.docamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valvidor.docamera.device.ShadowCameraDevice;
import com.valvidor.docamera.device.ShadowGlSurface;
import com.valvidor.lib.controller.OverlayDialog;
import com.valvidor.lib.database.PersonalRecipes;
import com.valvidor.lib.database.SortOrder;
import com.valvidor.lib.dolib.DoPrefs;
import com.valvidor.lib.dolib.IdRes;
import com.valvidor.lib.dolib.Navigator;
import com.valvidor.lib.dolib.adapter.PersonalRecipeAdapter;
import com.valvidor.lib.dolib.adapter.PersonalRecipeViewHolder;
import com.valvidor.lib.dolib.controller.OverlayCardController;
import com.valvidor.lib.dolib.view.recipe.RecipeDoCardView;
import com.valvidor.lib.object.PersonalRecipe;
import com.valvidor.standin.Backend;
import com.valvidor.testing.Backends;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowCameraDevice.class, ShadowGlSurface.class}, qualifiers = "w400dp-h1400dp")
public class RecipeOverlayTest {

	private Backend backend;
	// Set before every test by openOverlay.
	private CameraActivity activity;
	// The overlay's list, looked up once the menu key has opened it.
	private RecyclerView list;

	@Before
	public void openOverlay() throws Exception {
		backend = CameraScreens.signedInWithRecipes("Post to the blog", "Mail it home", "Save to the album");
		activity = CameraScreens.launch().get();
		// The pager gets one page per recipe, so three pages show that the recipes have loaded.
		Backends.await(() -> activity.pagerController.adapter.getCount() == 3);
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		// 1.5 seconds lets the overlay's opening finish before any view is read.
		idle(1500);
		list = (RecyclerView) activity.findViewById(IdRes.do_recipe_overlay_list);
	}

	@After
	public void stopBackend() {
		CameraScreens.close();
	}

	@Test
	public void menuShowsTheRecipesInSortOrderAndPickingTheThirdMovesThePager() {
		assertTrue(activity.recipeController.isShown());
		// The cards must show the recipes in the same descending sort order as the local database.
		assertEquals(sortedNames(), shownNames());
		// After the first layout each name's view is as tall as its text needs at its width.
		for (int i = 0; i < 3; i++) {
			TextView name = ((RecipeDoCardView) card(i).contentView).getNameView();
			int height = name.getHeight();
			// Remeasuring at the same width, with unbounded height, gives the height the text
			// needs. The laid-out height must be at least that, so no name is cut off.
			name.measure(View.MeasureSpec.makeMeasureSpec(name.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			assertTrue(height + " < " + name.getMeasuredHeight(), height >= name.getMeasuredHeight());
		}

		// card(2) is the third recipe card, so the pager should move to position 2 once the
		// overlay has hidden.
		tap(card(2));
		idle(3000);

		assertFalse(activity.recipeController.isShown());
		assertEquals(2, activity.pagerController.getCurrentPosition());
	}

	@Test
	public void backDismissesAndTheSettingsItemOpensSettings() {
		((Toolbar) activity.findViewById(IdRes.do_overlay_toolbar)).getMenu().performIdentifierAction(1, 0);
		assertEquals(CameraSettingsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		activity.onBackPressed();
		idle(1500);
		assertFalse(activity.recipeController.isShown());
	}

	@Test
	public void aConfirmedSwipeDeleteTombstonesTheRecipeOnTheBackend() throws Exception {
		PersonalRecipeViewHolder holder = card(0);
		String name = ((RecipeDoCardView) holder.contentView).getCardName();
		// The shown order matches the database order, so the first sorted recipe's id belongs to
		// card 0.
		String id = PersonalRecipes.getAllSorted(SortOrder.DESC).asList().get(0).id;
		swipeLeft(holder.contentView);
		// The swipe reveals the holder's background. Clicking it brings up a confirmation dialog,
		// whose positive button confirms the delete.
		holder.dummyBackground.performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// The delete reaches the backend as a tombstone flag on the personal recipe, not as a
		// removal.
		Backends.await(() -> backend.personalRecipe(CameraScreens.USER, id).get("is_tombstoned").getAsBoolean());
		idle(1000);
		assertFalse(shownNames().contains(name));
		// One of three cards is gone, leaving two.
		assertEquals(2, shownNames().size());
	}

	@Test
	public void dragFromFirstToThirdStoresTheOrderOnTheBackendAndInTheDatabase() throws Exception {
		List<String> ids = sortedIds();
		drag(card(0), card(2));

		// Dragging the first card onto the third moves it to the end. For ids [A, B, C] the new
		// order is [B, C, A].
		List<String> expected = Arrays.asList(ids.get(1), ids.get(2), ids.get(0));
		Backends.await(() -> sortedIds().equals(expected));
		for (int i = 0; i < 3; i++) {
			// The backend's sort values must match the new positions 0, 1 and 2.
			assertEquals(i, backend.personalRecipe(CameraScreens.USER, expected.get(i)).get("sort").getAsInt());
		}
	}

	@Test
	public void aReorderableListMovesTheFirstRowOntoTheSecond() {
		// A reorderable list has no rows above its recipes, so row 0 is the first recipe.
		List<PersonalRecipe> recipes = PersonalRecipes.getAllSorted(SortOrder.DESC).asList();
		// The adapter is built with nulls for the other arguments and the last flag set to true.
		PersonalRecipeAdapter adapter = new PersonalRecipeAdapter(null, new ArrayList<PersonalRecipe>(recipes), null, null, true);
		adapter.moveItem(0, 1);
		// moveItem(0, 1) swaps the first two rows: [A, B, C] becomes [B, A, C].
		assertEquals(Arrays.asList(recipes.get(1), recipes.get(0), recipes.get(2)), adapter.getRecipes());
	}

	@Test
	public void aFailedSortRestoresTheShownOrderWithTheToast() throws Exception {
		// The sort endpoint answers 500, so the reorder fails on the backend.
		backend.fail("/api/v2/personal_recipes/sort", 500);
		List<String> names = shownNames();
		drag(card(0), card(2));

		Backends.await(() -> ShadowToast.getLatestToast() != null);
		assertEquals(activity.getString(R.string.error_sorting_recipes), ShadowToast.getTextOfLatestToast());
		idle(1000);
		// Both the shown cards and the database must be back in the order from before the drag.
		assertEquals(names, shownNames());
		assertEquals(names, sortedNames());
	}

	@Test
	public void theBannerWrapsItsStoredIndexAndOpensTheRecommendedRecipe() throws Exception {
		backend.addSharedRecipe("s1", "Post the photo", "camera", "action1", activity.getPackageName());
		backend.addSharedRecipe("s2", "Mail the photo", "camera", "action2", activity.getPackageName());
		// The stored index is set before the overlay reopens so the banner reads it on the next
		// open.
		DoPrefs.setRecipeIndex(activity, 3);
		// Back closes the overlay and menu reopens it, so it is built again with the two new
		// shared recipes and the stored index.
		activity.onBackPressed();
		idle(1500);
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		idle(1500);

		View banner = activity.recipeController.getView().findViewById(IdRes.overlay_recommendation_banner_recipe_container);
		RecipeDoCardView card = (RecipeDoCardView) banner.findViewById(IdRes.overlay_recommendation_banner_recipe_card);
		// The recommended recipes arrive from the backend on its own thread.
		Backends.await(() -> card.getCardName() != null && !card.getCardName().isEmpty());
		// With two recommended recipes, the stored index 3 is expected to wrap to the second one,
		// s2.
		assertEquals("Mail the photo", card.getCardName());
		banner.performClick();
		android.content.Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.valvidor.lib.activity.WebSharedRecipeActivity", opened.getComponent().getClassName());
		// Clicking the banner opens WebSharedRecipeActivity for s2.
		assertEquals("s2", opened.getStringExtra(Navigator.EXTRA_SHARED_RECIPE_ID));
	}

	@Test
	public void aDialogShownAgainDuringItsFadeOutStaysShown() {
		FrameLayout container = new FrameLayout(activity);
		OverlayDialog dialog = new OverlayDialog(activity, container, new View(activity), false);
		dialog.show();
		idle(500);
		// Hide starts a fade-out, and show is called again before it ends.
		dialog.hide();
		dialog.show();
		idle(1000);
		// Once the fade time has passed the dialog's view is still attached, and only once, so the
		// fade did not remove it and the second show did not add a copy.
		assertEquals(1, container.getChildCount());
	}

	private List<String> sortedIds() {
		List<String> ids = new ArrayList<String>();
		// Ids in the database's descending sort order, which the overlay is expected to show.
		for (PersonalRecipe recipe : PersonalRecipes.getAllSorted(SortOrder.DESC)) {
			ids.add(recipe.id);
		}
		return ids;
	}

	private List<String> sortedNames() {
		List<String> names = new ArrayList<String>();
		for (PersonalRecipe recipe : PersonalRecipes.getAllSorted(SortOrder.DESC)) {
			names.add(recipe.name);
		}
		return names;
	}

	/** The names on the overlay's recipe cards, top to bottom. */
	private List<String> shownNames() {
		List<String> names = new ArrayList<String>();
		// Only rows laid out as children are read. Rows with another kind of controller are
		// skipped, so the names are recipe cards only.
		for (int i = 0; i < list.getChildCount(); i++) {
			PersonalRecipeViewHolder holder = (PersonalRecipeViewHolder) list.getChildViewHolder(list.getChildAt(i));
			if (holder.controller instanceof OverlayCardController) {
				names.add(((RecipeDoCardView) holder.contentView).getCardName());
			}
		}
		return names;
	}

	/** The holder of the n-th recipe card. */
	private PersonalRecipeViewHolder card(int n) {
		for (int i = 0; i < list.getChildCount(); i++) {
			PersonalRecipeViewHolder holder = (PersonalRecipeViewHolder) list.getChildViewHolder(list.getChildAt(i));
			// The post-decrement counts down one per recipe card. For card(2) the first two cards
			// take n from 2 to 1 and from 1 to 0, and the third is returned because n is 0 when
			// tested.
			if (holder.controller instanceof OverlayCardController && n-- == 0) {
				return holder;
			}
		}
		throw new AssertionError("no card " + n);
	}

	/** A tap on the card's name (its icon opens the recipe for editing). */
	private static void tap(PersonalRecipeViewHolder holder) {
		View card = holder.contentView;
		// The touch lands at 80% of the card's width and half its height.
		float x = card.getWidth() * 0.8f;
		float y = card.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		// The down and the up come 50 ms apart at the same point, so the card sees a tap and not a
		// long press or a drag.
		card.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		card.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** The finger drags the card's name most of the way to the left. */
	private static void swipeLeft(View card) {
		float y = card.getHeight() / 2f;
		// The finger starts at 90% of the card's width.
		float startX = card.getWidth() * 0.9f;
		long down = SystemClock.uptimeMillis();
		card.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, startX, y, 0));
		// Ten moves of 8% of the width each bring the finger from 90% to 10% of the width.
		for (int step = 1; step <= 10; step++) {
			card.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE,
					startX - card.getWidth() * 0.08f * step, y, 0));
		}
		// The finger lifts at 90% - 80% = 10% of the width, where the last move ended.
		card.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP,
				startX - card.getWidth() * 0.8f, y, 0));
		// Half a second lets the swipe settle before the holder's background is clicked.
		idle(500);
	}

	/**
	 * A long press on the source card, then the finger moves down onto the target card and lifts.
	 */
	private void drag(PersonalRecipeViewHolder source, PersonalRecipeViewHolder target) {
		// Coordinates are taken from the item views' positions in the list, because the events go
		// to the list itself.
		float x = source.itemView.getLeft() + source.itemView.getWidth() * 0.8f;
		float fromY = source.itemView.getTop() + source.itemView.getHeight() / 2f;
		// The drop point is 10 px below the target's centre.
		float toY = target.itemView.getTop() + target.itemView.getHeight() / 2f + 10;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
		// One second of main-looper time passes with the finger down, long enough to start a drag.
		idle(1000);
		long t = SystemClock.uptimeMillis();
		// Twenty moves, 20 ms apart, step linearly from the source's centre to the drop point.
		// Idling after each move lets the list run its drag handling on the main looper.
		for (int step = 1; step <= 20; step++) {
			list.dispatchTouchEvent(MotionEvent.obtain(down, t + step * 20, MotionEvent.ACTION_MOVE, x,
					fromY + (toY - fromY) * step / 20, 0));
			idle(20);
		}
		// The up comes at t + 500 ms, after the last move at t + 400 ms.
		list.dispatchTouchEvent(MotionEvent.obtain(down, t + 500, MotionEvent.ACTION_UP, x, toY, 0));
		idle(1000);
	}

	private static void idle(long millis) {
		// Advances the main looper's clock by the given time and runs every task that falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
