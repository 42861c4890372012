/*
 * Robolectric tests for the song-list player screen: each test drives the real activity through
 * clicks, list picks, menu items and lifecycle calls, then checks the media player, labels, button
 * art, toasts and started intents. Time is advanced by idling the paused main looper, which also
 * moves simulated playback. Private fields are read by reflection, so they are re-read whenever
 * the activity may have swapped them. Setup fixes every clip's duration before the activity is
 * built, and teardown skips the lifecycle steps when a test has already destroyed the activity.
 */
package com.belnerel.kazemalsaher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.time.Duration;
import java.util.concurrent.ScheduledExecutorService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Every clip reports 125000 ms, which is 2 minutes 5 seconds, hence the "2:05" total label.
     */
    private static final int DURATION = 125000;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        // Must be set before the activity is built so that any clip it prepares gets this
        // duration; the second argument is a zero preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // setup() runs create, start and resume, so the list, ads and player exist before any test
        // body.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void close() {
        // One test destroys the activity itself; this guard keeps teardown from driving a
        // destroyed activity through pause and stop again.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        // Runs anything the teardown posted to the main looper, about one second's worth of tasks.
        idle(1000);
    }

    private void idle(long millis) {
        // Advances the paused main looper's clock and runs every task due within that window; the
        // simulated playback position and completion move with the same clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private MediaPlayer player() {
        // Read on each call rather than cached, so a test always sees whichever player instance
        // the field holds at that moment.
        return ReflectionHelpers.getField(activity, "mediaPlayer");
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        // idle(0) runs the work the click posted without moving time forward.
        idle(0);
    }

    private void pick(int position) {
        ListView list = view(R.id.listviewID);
        // The position also serves as the row id; for a row not laid out, getChildAt returns null
        // and that null is passed on.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private int art(int id) {
        // Gives the drawable resource the background came from, which tells play from pause and on
        // from off art.
        return shadowOf(view(id).getBackground()).getCreatedFromResId();
    }

    private void assertLabels(int colour) {
        for (int id : new int[]{R.id.textView_song_name_ID, R.id.textViewID_show_time, R.id.textView_show_total}) {
            assertEquals(colour, ((TextView) view(id)).getCurrentTextColor());
        }
    }

    private void assertPlaying(int rawId, String title) {
        assertEquals(rawId, shadowOf(player()).getSourceResId());
        assertTrue(player().isPlaying());
        assertEquals(title, ((TextView) view(R.id.textView_song_name_ID)).getText().toString());
    }

    private Menu menu() {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void launchShowsTitlesControlsAndAds() {
        ListView list = view(R.id.listviewID);
        // Thirty titles, so positions run from 0 to 29.
        assertEquals(30, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(150, row.getLayoutParams().height);
        assertEquals(Color.parseColor("#FFFAF0"), ((TextView) row.findViewById(android.R.id.text1)).getCurrentTextColor());
        assertNotNull(activity.getSupportActionBar());
        assertTrue(MobileAds.isInitialized());
        // The banner shows this text only after an ad has been requested.
        assertEquals("Ad", ((AdView) view(R.id.adView)).getText().toString());
    }

    @Test
    public void pickingATitlePlaysItsOwnClip() {
        pick(22);
        assertPlaying(R.raw.cmp_legesmeke_3etron, "لجسمك عطر");
        // 125000 ms is 125 s, which is 2 minutes and 5 seconds.
        assertEquals("2:05", ((TextView) view(R.id.textView_show_total)).getText().toString());
        assertEquals(R.drawable.pause, art(R.id.btnPlay));
        assertLabels(Color.BLACK);
        pick(21);
        assertPlaying(R.raw.cmp_law_lam_takoni, "لو لم تكوني");
    }

    @Test
    public void playStartsTheSilentClipThenPausesWithRedLabels() {
        // Pressing play before any title is picked starts the silent clip with an empty title.
        click(R.id.btnPlay);
        assertPlaying(R.raw.silence2_2, "");
        assertEquals(R.drawable.pause, art(R.id.btnPlay));
        assertLabels(Color.BLACK);
        // After 2100 ms of playback, the elapsed label truncates to whole seconds and reads
        // "0:02".
        idle(2100);
        assertEquals("0:02", ((TextView) view(R.id.textViewID_show_time)).getText().toString());
        click(R.id.btnPlay);
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.play, art(R.id.btnPlay));
        assertLabels(Color.RED);
    }

    @Test
    public void backAndForSeekTenSeconds() {
        pick(0);
        click(R.id.btnFor);
        // The baseline is taken after one forward step, so it is at least 10000 and the back step
        // never has to go below zero.
        int at = player().getCurrentPosition();
        click(R.id.btnFor);
        assertEquals(at + 10000, player().getCurrentPosition());
        click(R.id.btnBack);
        assertEquals(at, player().getCurrentPosition());
    }

    @Test
    public void beforeAndNextWrapAndKeepRepeat() {
        click(R.id.btnRepeatID);
        click(R.id.btnNext);
        assertEquals(R.raw.silence2_2, shadowOf(player()).getSourceResId());
        assertTrue(player().isLooping());
        pick(0);
        assertTrue(player().isLooping());
        // Stepping back from position 0 wraps to the last title, and the step forward after it
        // wraps to the first.
        click(R.id.btnBefore);
        assertPlaying(R.raw.cmp_zor_marra, "زور مرة");
        assertTrue(player().isLooping());
        click(R.id.btnNext);
        assertPlaying(R.raw.cmp_7abibti, "حبيبي");
        assertTrue(player().isLooping());
    }

    @Test
    public void repeatAndShuffleSwitchEachOtherOff() {
        click(R.id.btnRepeatID);
        assertEquals(R.drawable.repeat_on, art(R.id.btnRepeatID));
        assertEquals("Repeat On", ShadowToast.getTextOfLatestToast());
        assertTrue(player().isLooping());
        // Turning shuffle on switches repeat art and looping off; turning repeat on later resets
        // the shuffle art.
        click(R.id.btnShuffleID);
        assertEquals(R.drawable.shuffle_on, art(R.id.btnShuffleID));
        assertEquals(R.drawable.repeat, art(R.id.btnRepeatID));
        assertEquals("Shuffle On", ShadowToast.getTextOfLatestToast());
        assertFalse(player().isLooping());
        click(R.id.btnRepeatID);
        assertEquals(R.drawable.shuffle, art(R.id.btnShuffleID));
        assertEquals("Repeat On", ShadowToast.getTextOfLatestToast());
        click(R.id.btnRepeatID);
        assertEquals("Repeat Off", ShadowToast.getTextOfLatestToast());
        click(R.id.btnShuffleID);
        click(R.id.btnShuffleID);
        assertEquals("Shuffle Off", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void songEndRepeatsShufflesOnOrStops() {
        pick(3);
        click(R.id.btnRepeatID);
        // Idling one second past the end lets the clip complete; with repeat on the same clip is
        // still playing.
        idle(DURATION + 1000);
        assertPlaying(R.raw.cmp_alma7kama, "المحكمة");
        click(R.id.btnShuffleID);
        pick(29);
        idle(DURATION + 1000);
        assertPlaying(R.raw.cmp_7abibti, "حبيبي");
        click(R.id.btnNext);
        assertPlaying(R.raw.cmp_akrahoha, "أكرهها");
        // This click turns shuffle off again, so no mode is on and the end of the clip stops
        // playback.
        click(R.id.btnShuffleID);
        idle(DURATION + 1000);
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.play, art(R.id.btnPlay));
    }

    @Test
    public void seekBarTakesTheDurationAndSeeksOnDrag() {
        pick(0);
        SeekBar seekBar = view(R.id.seekbar);
        assertEquals(DURATION, seekBar.getMax());
        idle(1000);
        // After one second the timer has moved the bar's progress to at least the elapsed time.
        assertTrue(seekBar.getProgress() >= 1000);
        // With fromUser true the listener seeks the player; the programmatic setProgress below
        // passes false and must leave the position alone.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 30000, true);
        idle(0);
        assertEquals(30000, player().getCurrentPosition());
        seekBar.setProgress(60000);
        idle(0);
        assertEquals(30000, player().getCurrentPosition());
        assertEquals("1:05", activity.milliSecondsToTimer(65000));
        // 3733000 ms is 1 hour, 2 minutes and 13 seconds; with hours shown the minutes are not
        // padded, while 65000 gives padded seconds "1:05".
        assertEquals("1:2:13", activity.milliSecondsToTimer(3733000));
    }

    @Test
    public void reviewOpensTheStoreOrSaysItCannot() {
        activity.onOptionsItemSelected(menu().findItem(R.id.reviewID));
        assertEquals("market://details?id=com.belnerel.kazemalsaher",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // From now on startActivity throws when no activity resolves the intent, so the second
        // attempt reaches the fallback toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.onOptionsItemSelected(menu().findItem(R.id.reviewID));
        assertEquals("couldn't launch the market", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAppOffersTheStoreLink() {
        activity.onOptionsItemSelected(menu().findItem(R.id.shareAppID));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("choose one", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The chooser carries the plain-text send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.belnerel.kazemalsaher"));
    }

    @Test
    public void interstitialShowsOnTheFirstTickAndAFreshOneLoads() throws InterruptedException {
        InterstitialAd first = ReflectionHelpers.getField(activity, "mInterstitialAd");
        // The ad timer runs on a real scheduler thread, so the test waits in real time for up to
        // 75 s, running what that thread posts to the main looper after each sleep.
        long end = System.currentTimeMillis() + 75000;
        while (first.getTimesShown() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(250);
            idle(0);
        }
        assertEquals(1, first.getTimesShown());
        // show() clears the loaded flag before calling onAdClosed, so true here means the close
        // callback requested a new load on the shown ad.
        assertTrue(first.isLoaded());
        InterstitialAd fresh = ReflectionHelpers.getField(activity, "mInterstitialAd");
        assertNotSame(first, fresh);
        assertTrue(fresh.isLoaded());
    }

    @Test
    public void destroyReleasesThePlayerAndStopsTheAdTimer() {
        pick(0);
        // Captured before the next click so the test can check that destroy removed this posted
        // tick from the handler.
        Runnable firstTick = ReflectionHelpers.getField(activity, "runnable");
        click(R.id.btnNext);
        // Kept in a local so its state can be checked after destroy, whatever the field holds
        // then.
        MediaPlayer player = player();
        controller.pause().stop().destroy();
        assertFalse(((Handler) ReflectionHelpers.getField(activity, "handler")).hasCallbacks(firstTick));
        // The END state means release() was called on the player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(((ScheduledExecutorService) ReflectionHelpers.getField(activity, "scheduler")).isShutdown());
    }
}
