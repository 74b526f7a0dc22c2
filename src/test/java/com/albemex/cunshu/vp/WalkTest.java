/*
 * Drives one walk from the launcher through consent, login and each home tab, with Robolectric's
 * native graphics laying out real views at a fixed screen size. Screens are built with visible, so
 * each is attached to a window and measured. touch sends a down and up pair at a view's centre
 * through its root, so a tap reaches a control only if layout really places it there. shown checks
 * that a view is visible, has a size and lies within the screen, and controls applies it to every
 * clickable view of a tab page. open chains the screens by starting whatever the previous activity
 * launched.
 */
package com.albemex.cunshu.vp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ScrollView;

import com.albemex.cunshu.AppTest;
import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.checkbox.WxCheckBox;
import com.albemex.cunshu.vp.villager.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * A villager's way in from the launcher on a 360 by 740 dp phone, by touches at the controls'
 * places: each control that is touched or checked has a size, lies on the screen and takes the touch.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class WalkTest extends AppTest {

    @Test
    public void aVillagerWalksFromTheLauncherThroughEveryTab() throws Exception {
        reseed("user.json");
        Activity welcome = visible(WelcomeActivity.class, null);
        // The consent dialog is taken as the latest dialog shown, since welcome is held only as a
        // plain Activity here.
        Dialog consent = ShadowDialog.getLatestDialog();
        touch(consent.findViewById(R.id.tv_confirm));
        assertFalse(consent.isShowing());
        // As on the welcome screen, the move to the next screen waits on a delay of up to 500 ms.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        // The welcome screen opens the main screen, which in turn opens login, hence the two
        // opens.
        Activity login = open(open(welcome));
        shown(login, R.id.input_tel, R.id.input_password, R.id.password_iv, R.id.ck_protocol, R.id.tv_protocol,
                R.id.tv_privacy, R.id.btn_login, R.id.find_password, R.id.register_user);
        touch(login.findViewById(R.id.tv_protocol));
        // Robolectric gives the platform WebView no size, so the page's frame stands for it.
        View page = open(login).findViewById(R.id.webview);
        shown(page);

        TabLayout tabs = login.findViewById(R.id.login_tablayout);
        // The tab strip is the TabLayout's first child, and its second child is the second tab's
        // view, touched at its own place on screen.
        touch(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        // The looper is moved 400 ms ahead so the tab change and the page it swaps in settle
        // before the checks.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(1, tabs.getSelectedTabPosition());
        // Only the second tab shows the verification code input and its send button.
        shown(login, R.id.input_validcode, R.id.get_validcode);
        touch(((ViewGroup) tabs.getChildAt(0)).getChildAt(0));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(0, tabs.getSelectedTabPosition());
        shown(login, R.id.input_password);

        ((EditText) login.findViewById(R.id.input_tel)).setText("13800000002");
        ((EditText) login.findViewById(R.id.input_password)).setText("cunshu123");
        // The agreement box is ticked by a touch, and isCheck confirms that the touch reached the
        // custom check box.
        touch(login.findViewById(R.id.ck_protocol));
        assertTrue(((WxCheckBox) login.findViewById(R.id.ck_protocol)).isCheck());
        touch(login.findViewById(R.id.btn_login));

        // A successful password login opens the villager's HomeActivity; the cast fails if any
        // other screen opened.
        HomeActivity home = (HomeActivity) open(login);
        // The home tab shows first; each touch brings another tab's page.
        Fragment before = page(home);
        controls(before.getView());
        // The home tab is last, so the loop comes back to where it began, and each tab differs
        // from the one before it.
        int[] tabIds = {R.id.tab_village_in_out, R.id.tab_revitalization, R.id.village_circle, R.id.tab_me, R.id.tab_home};
        for (int tab : tabIds) {
            touch(home.findViewById(R.id.ll_tab).findViewById(tab));
            Fragment shown = page(home);
            // The tab's resource entry name is the message, so a failure names the tab that showed
            // no new page.
            assertNotSame(home.getResources().getResourceEntryName(tab), before, shown);
            controls(shown.getView());
            before = shown;
            if (tab == R.id.village_circle) {
                // On a first visit the circle asks which group to join, over the whole screen.
                ViewGroup content = home.findViewById(android.R.id.content);
                // The group picker is added as the last child of the content frame, over the whole
                // screen.
                View picker = content.getChildAt(content.getChildCount() - 1);
                // Cancelling closes the picker without a choice, so the walk goes on with no group
                // joined.
                touch(picker.findViewById(R.id.tv_cancel));
                assertFalse(picker.isShown());
            }
        }
    }

    /** The tab page that the home shows. */
    private static Fragment page(HomeActivity home) {
        // The shown page is the one visible fragment hosted in home_frame; hidden tab pages stay
        // in the manager but fail isVisible.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment.getId() == R.id.home_frame) return fragment;
        }
        // Reaching here means no fragment in home_frame is visible.
        throw new AssertionError("no tab page is shown");
    }

    /** Starts the screen that the activity opened last, laid out in its window. */
    private static Activity open(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class named by the last started intent is loaded by reflection, and the intent
        // itself is passed on so its extras reach the new screen.
        return visible(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    private static Activity visible(Class<? extends Activity> screen, Intent intent) {
        // setup runs create, start and resume; visible then attaches the window, so views get real
        // sizes and screen places.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
        idle();
        return activity;
    }

    /** A finger's tap at the middle of the view, given to its window as a user's would be. */
    private static void touch(View view) {
        shown(view);
        forgetTaps();
        int[] at = new int[2];
        // Both places are taken on screen and then subtracted, because the root expects touch
        // coordinates relative to itself.
        view.getLocationOnScreen(at);
        View root = view.getRootView();
        int[] rootAt = new int[2];
        root.getLocationOnScreen(rootAt);
        // For example, a 200 by 80 view at screen point (100, 300) under a root at (0, 48) is
        // tapped at x = 100 + 100 = 200 and y = 252 + 40 = 292.
        float x = at[0] - rootAt[0] + view.getWidth() / 2f, y = at[1] - rootAt[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, well under the platform's long-press timeout, so it
        // counts as a plain click.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling lets the click handlers and anything they post run before the caller checks the
        // result.
        idle();
    }

    private static void shown(Activity activity, int... ids) {
        for (int id : ids) shown(activity.findViewById(id));
    }

    /** Has a size and, unless a list or scroller moves it, lies on the screen. */
    private static void shown(View view) {
        // A view with a resource id is named by its entry name; a view without one, whose id is
        // not positive, is named by toString.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
        assertTrue(name + " is shown", view.isShown());
        assertTrue(name + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
        // A view inside a scrolling container may rightly lie partly off screen, so only its
        // visibility and size are checked.
        if (scrolled(view)) return;
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        View screen = view.getRootView();
        // The view's whole rectangle must fit inside the root's size, starting at or after (0, 0).
        assertTrue(name + " lies on the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= screen.getWidth() && at[1] + view.getHeight() <= screen.getHeight());
    }

    /** Every control under root that takes taps. */
    private static void controls(View root) {
        // A view that is not VISIBLE is skipped together with all its children, since they cannot
        // be seen either.
        if (root.getVisibility() != View.VISIBLE) return;
        // Only views with click listeners count as controls; others are passed through for their
        // children.
        if (root.hasOnClickListeners()) shown(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) controls(((ViewGroup) root).getChildAt(i));
        }
    }

    private static boolean scrolled(View view) {
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            // A ViewPager lays out the pages beside the current one off screen, so views on those
            // pages are treated like scrolled ones.
            if (parent instanceof ScrollView || parent instanceof AbsListView || parent instanceof android.support.v7.widget.RecyclerView
                    || parent instanceof android.support.v4.widget.NestedScrollView || parent instanceof android.support.v4.view.ViewPager) return true;
        }
        return false;
    }
}
