/*
 * Plays a fixed list of thirty bundled songs on one screen, with a list of titles, play/pause,
 * previous/next, 10-second skips, a seek bar, repeat and shuffle toggles, and banner and
 * interstitial ads. onCreate wires every view and listener and creates a silent placeholder
 * player, so mediaPlayer holds a player before any song is picked. A title tap, Next or Before
 * calls playSong, which replaces mediaPlayer and starts changeSeekbar's once-a-second refresh, and
 * its completion handler may call playSong again. The fields mediaPlayer, positionNeeded and
 * start, together with the toggle states, are what tie list taps, buttons and completion together.
 * onStart schedules periodic interstitial display, and onDestroy tears down the player, the
 * refresh loop and the scheduler.
 */
package com.belnerel.kazemalsaher;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    ListView listView;
    TextView textView_show_song_name, textview_show_total, textView_show_time;
    /**
     * Song titles shown in the list, indexed in the same order as the raw resources chosen by the
     * switch in playSong, so one index names both a title and its audio.
     */
    String values[];
    ToggleButton toggleButtonRepeat, toggleButtonshuffle;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private int countToInter;
    private MediaPlayer mediaPlayer;
    /**
     * Set true in onStart and checked by the scheduled ad task before an interstitial is shown.
     */
    private boolean isVisible;
    /**
     * Becomes true after the first list tap; until then Next and Before do not change songs.
     */
    private boolean start;
    private View viewNeeded;
    private ListView listviewNeeded;
    /**
     * Index of the song now loaded, which Next and Before step from; playSong also writes it, so
     * auto-advance keeps it in step.
     */
    private int positionNeeded;
    private Button btnPlay, btnFor, btnBefore, btnBack, btnNext, btnShuffle, btnRepeat;
    private SeekBar seekBar;
    private Handler handler;
    /**
     * The pending seek bar tick, kept so changeSeekbar and onDestroy can cancel it before a new
     * one is posted.
     */
    private Runnable runnable;
    private ScheduledExecutorService scheduler;
    TextView tv;
    private String interAddNumber, listItemTextColor;
    /**
     * Last valid song index, 29 for the thirty titles, used as the wrap point by Next, Before and
     * auto-advance.
     */
    private int listItems;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        start = false;
        countToInter = 0;
        listItems = 29;
        listItemTextColor = "#FFFAF0";
        interAddNumber = "ca-app-pub-0000000000000000/0000000000";
        // The completion callback is empty; the banner and interstitial requests below are sent
        // without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        prepareInterAd();
        // After the user closes an interstitial, the same instance starts loading again so it has
        // content for a later show.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                MainActivity.this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        listView = findViewById(R.id.listviewID);
        textView_show_time = findViewById(R.id.textViewID_show_time);
        textview_show_total = findViewById(R.id.textView_show_total);
        textView_show_song_name = findViewById(R.id.textView_song_name_ID);
        toggleButtonRepeat = findViewById(R.id.btnRepeatID);
        toggleButtonshuffle = findViewById(R.id.btnShuffleID);
        toggleButtonRepeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Repeat and shuffle exclude each other; toggle() fires the shuffle listener,
                    // which also shows its "Shuffle Off" toast.
                    if (MainActivity.this.toggleButtonshuffle.isChecked()) {
                        MainActivity.this.toggleButtonshuffle.setBackgroundResource(R.drawable.shuffle);
                        MainActivity.this.toggleButtonshuffle.toggle();
                    }
                    MainActivity.this.toggleButtonRepeat.setBackgroundResource(R.drawable.repeat_on);
                    // Looping is set only on the current player; players that playSong creates
                    // start without looping, which is why onItemClick and onClick set it again.
                    MainActivity.this.mediaPlayer.setLooping(true);
                    Toast.makeText(MainActivity.this, "Repeat On", Toast.LENGTH_SHORT).show();
                    return;
                }
                MainActivity.this.toggleButtonRepeat.setBackgroundResource(R.drawable.repeat);
                Toast.makeText(MainActivity.this, "Repeat Off", Toast.LENGTH_SHORT).show();
                MainActivity.this.mediaPlayer.setLooping(false);
            }
        });
        // Shuffle does not touch the player here; its checked state is only read by playSong's
        // completion handler.
        this.toggleButtonshuffle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    MainActivity.this.toggleButtonshuffle.setBackgroundResource(R.drawable.shuffle_on);
                    if (MainActivity.this.toggleButtonRepeat.isChecked()) {
                        MainActivity.this.toggleButtonRepeat.setBackgroundResource(R.drawable.repeat);
                        // Unchecking repeat fires its listener, which turns looping off on the
                        // current player.
                        MainActivity.this.toggleButtonRepeat.toggle();
                    }
                    Toast.makeText(MainActivity.this, "Shuffle On", Toast.LENGTH_SHORT).show();
                    return;
                }
                MainActivity.this.toggleButtonshuffle.setBackgroundResource(R.drawable.shuffle);
                Toast.makeText(MainActivity.this, "Shuffle Off", Toast.LENGTH_SHORT).show();
            }
        });
        // Placeholder player, so Play, the skip buttons, the seek bar and the repeat toggle have a
        // player to act on before any title is tapped.
        this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.silence2_2);
        this.values = new String[]{"حبيبي", "أكرهها", "البارحة في الحلم", "المحكمة", "المستبدة", "أراضي خدودها", "دقيت باب الجار", "دلع النساء", "دلوعتي", "ضمني على صدرك", "إحساسي غريب", "عيد العشاق", "اجلس في المقهى", "إني خيرتك فاختاري", "فرشت رمل البحر", "جالسة لوحدك", "ها حبيبي", "هدد كسر حطم", "هذا اللون عليك يجنن", "كوني إمرأة", "لا تتنهد", "لو لم تكوني", "لجسمك عطر", "ما حبك بعد روح", "مالي خلق", "مو حرام", "عيوني روحي كبدي", "سألتها", "يدك التي حطت", "زور مرة"};
        // Uses the platform's activity_list_item row, whose text1 view receives each title;
        // getView below restyles every row as it is bound.
        ArrayAdapter<String> adp = new ArrayAdapter<String>(this, android.R.layout.activity_list_item, android.R.id.text1, this.values) {
            // Each row gets a fixed height of 150 px and 25 dp text in the
            // configured color. tv ends up holding the last row bound.
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = 150;
                view.setLayoutParams(params);
                MainActivity.this.tv = view.findViewById(android.R.id.text1);
                MainActivity.this.tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25.0f);
                MainActivity.this.tv.setTextColor(Color.parseColor(MainActivity.this.listItemTextColor));
                return view;
            }
        };
        this.listView.setAdapter(adp);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
                // Black labels mean playing; onClick's pause branch turns them red.
                MainActivity.this.textView_show_song_name.setTextColor(Color.parseColor("#000000"));
                MainActivity.this.textView_show_time.setTextColor(Color.parseColor("#000000"));
                MainActivity.this.textview_show_total.setTextColor(Color.parseColor("#000000"));
                MainActivity.this.playSong(position, view, MainActivity.this.listView);
                // The new player from playSong does not loop, so an active repeat is applied again
                // here.
                if (MainActivity.this.toggleButtonRepeat.isChecked()) {
                    MainActivity.this.mediaPlayer.setLooping(true);
                }
                MainActivity.this.start = true;
                MainActivity.this.positionNeeded = position;
                MainActivity.this.viewNeeded = view;
                // Kept so Next and Before can call playSong with the same view and list arguments.
                MainActivity.this.listviewNeeded = MainActivity.this.listView;
            }
        });
        this.btnPlay = findViewById(R.id.btnPlay);
        this.btnBack = findViewById(R.id.btnBack);
        this.btnFor = findViewById(R.id.btnFor);
        this.btnShuffle = findViewById(R.id.btnShuffleID);
        this.btnRepeat = findViewById(R.id.btnRepeatID);
        this.btnBefore = findViewById(R.id.btnBefore);
        this.btnNext = findViewById(R.id.btnNext);
        this.seekBar = findViewById(R.id.seekbar);
        // Created on the thread running onCreate, the main thread, so changeSeekbar's ticks run
        // where views may be touched.
        this.handler = new Handler();
        this.btnFor.setOnClickListener(this);
        this.btnBefore.setOnClickListener(this);
        this.btnNext.setOnClickListener(this);
        this.btnBack.setOnClickListener(this);
        this.btnPlay.setOnClickListener(this);
        // btnShuffle and btnRepeat are the same views as the two toggles, so their clicks reach
        // onClick's default branch; their state changes go through the checked-change listeners
        // above.
        this.btnShuffle.setOnClickListener(this);
        this.btnRepeat.setOnClickListener(this);
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Only user drags seek the player; changeSeekbar's own setProgress calls arrive with b
            // false, so the refresh loop never causes a seek.
            public void onProgressChanged(SeekBar seekBar, int p, boolean b) {
                if (b) {
                    MainActivity.this.mediaPlayer.seekTo(p);
                }
            }
        });
    }

    /**
     * Builds a fresh interstitial instance and starts its load, replacing whatever instance was
     * held; onCreate and each scheduler tick call it.
     */
    private void prepareInterAd() {
        this.mInterstitialAd = new InterstitialAd(this);
        this.mInterstitialAd.setAdUnitId(this.interAddNumber);
        this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Returns true for every item, handled or not.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.reviewID:
                Toast.makeText(this, "review ", Toast.LENGTH_SHORT).show();
                launchMarket();
                break;
            case R.id.shareAppID:
                Toast.makeText(this, "share app ", Toast.LENGTH_SHORT).show();
                shareAppMethod();
                break;
        }
        return true;
    }

    private void launchMarket() {
        // Opens this app's store page by its own package name; when no installed app handles the
        // market scheme, startActivity throws and a toast reports it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "couldn't launch the market", Toast.LENGTH_LONG).show();
        }
    }

    private void shareAppMethod() {
        // Any exception while building or starting the share chooser is ignored and nothing is
        // shown to the user.
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "My application name");
            i.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + "com.belnerel.kazemalsaher" + "\n\n");
            startActivity(Intent.createChooser(i, "choose one"));
        } catch (Exception e) {
        }
    }

    /**
     * Replaces the current player with a new one for the song at position and starts it at once.
     * It also sets the total-time label and the seek bar, and attaches completion handling that
     * can chain into the next song.
     */
    private void playSong(final int position, final View view, final ListView listView) {
        // The old player is stopped and released before a new one is created, so only one player
        // holds audio resources; a failure here is logged and the new song still loads.
        if (this.mediaPlayer != null) {
            try {
                this.mediaPlayer.stop();
                this.mediaPlayer.release();
            } catch (Exception e) {
                Log.w("Exception", e);
            }
        }
        // Positions 0 to 29 map to raw resources in the same order as values.
        switch (position) {
            case 0:
                this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cmp_7abibti);
                break;
            case 1:
                this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cmp_akrahoha);
                break;
            case 2:
                this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cmp_albare7a_bl_7olom);
                break;
            case 3:
                this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cmp_alma7kama);
                break;
            case 4:
                this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cmp_almostabedda);
                break;
            case 5:
                this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cmp_aradi_5dodha);
                break;
            case 6:
                this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cmp_da22ait_bab_lgar);
                break;
            case 7:
                this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cmp_dala3_lnesa2);
                break;
            case 8:
                this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cmp_dallo3ati);
                break;
            case 9:
                this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cmp_domni_3ala_sadrak);
                break;
            case 10:
                this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cmp_e7sasi_8arib);
                break;
            case 11:
                this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cmp_eeed_l3oshak);
                break;
            case 12:
                this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cmp_egles_fi_lmakha);
                break;
            case 13:
                this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cmp_enne_5ayartoke_fa5tari);
                break;
            case 14:
                this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cmp_farasht_raml_lba7r);
                break;
            case 15:
                this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cmp_galsa_lawa7dak);
                break;
            case 16:
                this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cmp_ha_7abibi);
                break;
            case 17:
                this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cmp_hadded_kasser_7attem);
                break;
            case 18:
                this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cmp_haza_allon_3alek_ygannen);
                break;
            case 19:
                this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cmp_kouni_emra2a);
                break;
            case 20:
                this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cmp_la_tetnahhad);
                break;
            case 21:
                this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cmp_law_lam_takoni);
                break;
            case 22:
                this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cmp_legesmeke_3etron);
                break;
            case 23:
                this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cmp_ma_7ebbak_b3d_rou7);
                break;
            case 24:
                this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cmp_mali_5eleg);
                break;
            case 25:
                this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cmp_mou_7aram);
                break;
            case 26:
                this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cmp_oyoni_rou7i_kabdi);
                break;
            case 27:
                this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cmp_sa2altoha);
                break;
            case 28:
                this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cmp_yadoki_llati_7attat_3ala_katefe);
                break;
            case 29:
                this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cmp_zor_marra);
                break;
        }
        // Writing the position here keeps Next and Before in step when playSong is reached from
        // the completion handler rather than from a button or a tap.
        this.positionNeeded = position;
        // values[position] throws for an index outside 0 to 29, which the wrap logic in onClick
        // and the completion handler keeps from happening.
        this.textView_show_song_name.setText(this.values[position]);
        this.mediaPlayer.start();
        this.btnPlay.setBackgroundResource(R.drawable.pause);
        // Duration is known at once because create() returns a prepared player.
        updatePlayerTotal(this.mediaPlayer.getDuration());
        // create() has already prepared the player, so the prepared listener below never fires.
        this.seekBar.setMax(this.mediaPlayer.getDuration());
        changeSeekbar();
        this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                MainActivity.this.seekBar.setMax(MainActivity.this.mediaPlayer.getDuration());
                MainActivity.this.mediaPlayer.start();
                MainActivity.this.changeSeekbar();
            }
        });
        // Runs when the song ends; it captures this call's position rather than reading
        // positionNeeded.
        this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                // With repeat on, looping is set and nothing else is done here.
                if (!MainActivity.this.mediaPlayer.isLooping()) {
                    if (MainActivity.this.toggleButtonshuffle.isChecked()) {
                        // With shuffle on, the next index in list order plays: position 28 gives
                        // 29, and position 29 fails the check against listItems and wraps to 0.
                        if (position < MainActivity.this.listItems) {
                            int nextSong = position + 1;
                            MainActivity.this.playSong(nextSong, listView.getChildAt(nextSong), listView);
                        } else {
                            MainActivity.this.playSong(0, listView.getChildAt(0), listView);
                        }
                    } else {
                        // With shuffle off, playback stops at the end and the button shows Play
                        // again.
                        MainActivity.this.btnPlay.setBackgroundResource(R.drawable.play);
                    }
                }
            }
        });
    }

    /**
     * Moves the seek bar and time label to the current position, then reposts itself every 1000 ms
     * while playing. Once paused or finished, the loop ends, and Play restarts it. A pending tick
     * is dropped first, so a new song or Play never runs a second loop beside the first.
     */
    private void changeSeekbar() {
        this.handler.removeCallbacks(this.runnable);
        this.seekBar.setProgress(this.mediaPlayer.getCurrentPosition());
        updatePlayer(this.mediaPlayer.getCurrentPosition());
        if (this.mediaPlayer.isPlaying()) {
            this.runnable = new Runnable() {
                public void run() {
                    MainActivity.this.changeSeekbar();
                }
            };
            this.handler.postDelayed(this.runnable, 1000);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                // Jumps 10000 ms back from the current position, for example from 25000 to 15000.
                this.mediaPlayer.seekTo(this.mediaPlayer.getCurrentPosition() - 10000);
                return;
            case R.id.btnBefore:
                // Before wraps from the first song to listItems, so 0 becomes 29, and otherwise
                // steps back one.
                if (this.start) {
                    if (this.positionNeeded == 0) {
                        this.positionNeeded = this.listItems;
                    } else {
                        this.positionNeeded--;
                    }
                    playSong(this.positionNeeded, this.viewNeeded, this.listviewNeeded);
                    this.textView_show_song_name.setTextColor(Color.parseColor("#000000"));
                    this.textView_show_time.setTextColor(Color.parseColor("#000000"));
                    this.textview_show_total.setTextColor(Color.parseColor("#000000"));
                }
                // Runs even when start is false, so repeat then applies to the placeholder player.
                if (this.toggleButtonRepeat.isChecked()) {
                    this.mediaPlayer.setLooping(true);
                }
                return;
            case R.id.btnFor:
                // Jumps 10000 ms ahead of the current position.
                this.mediaPlayer.seekTo(this.mediaPlayer.getCurrentPosition() + 10000);
                return;
            case R.id.btnNext:
                if (this.start) {
                    // Next wraps from listItems to the first song, so 29 becomes 0, and otherwise
                    // steps forward one.
                    if (this.positionNeeded == this.listItems) {
                        this.positionNeeded = 0;
                    } else {
                        this.positionNeeded++;
                    }
                    playSong(this.positionNeeded, this.viewNeeded, this.listviewNeeded);
                    this.textView_show_song_name.setTextColor(Color.parseColor("#000000"));
                    this.textView_show_time.setTextColor(Color.parseColor("#000000"));
                    this.textview_show_total.setTextColor(Color.parseColor("#000000"));
                }
                if (this.toggleButtonRepeat.isChecked()) {
                    this.mediaPlayer.setLooping(true);
                }
                return;
            case R.id.btnPlay:
                // Pausing turns the labels red; resuming turns them black again.
                if (this.mediaPlayer.isPlaying()) {
                    this.mediaPlayer.pause();
                    this.btnPlay.setBackgroundResource(R.drawable.play);
                    this.textView_show_song_name.setTextColor(Color.parseColor("#FF0000"));
                    this.textview_show_total.setTextColor(Color.parseColor("#FF0000"));
                    this.textView_show_time.setTextColor(Color.parseColor("#FF0000"));
                    return;
                }
                this.mediaPlayer.start();
                this.btnPlay.setBackgroundResource(R.drawable.pause);
                this.textView_show_song_name.setTextColor(Color.parseColor("#000000"));
                this.textView_show_time.setTextColor(Color.parseColor("#000000"));
                this.textview_show_total.setTextColor(Color.parseColor("#000000"));
                // changeSeekbar stops reposting once the player is paused, so resuming has to
                // start the loop again.
                changeSeekbar();
                return;
            default:
                return;
        }
    }

    private void updatePlayerTotal(int song_total) {
        this.textview_show_total.setText(milliSecondsToTimer(song_total));
    }

    private void updatePlayer(int song_time) {
        this.textView_show_time.setText(milliSecondsToTimer(song_time));
    }

    /**
     * Formats a millisecond count as h:m:ss, or m:ss under an hour; minutes are not zero-padded,
     * for example 65000 gives "1:05" and 3725000 gives "1:2:05".
     */
    public String milliSecondsToTimer(long milliSeconds) {
        String finalTimerString = "";
        String secondsString = "";
        // Hours come from whole 3600000 ms blocks, minutes from the remainder in 60000 ms blocks,
        // and seconds from what is left in 1000 ms blocks, so 3725000 splits into 1 h, 2 min and 5
        // s.
        int hours = (int) (milliSeconds / 3600000);
        int minutes = (int) ((milliSeconds % 3600000) / 60000);
        int seconds = (int) (((milliSeconds % 3600000) % 60000) / 1000);
        if (hours > 0) {
            finalTimerString = hours + ":";
        }
        // Only the seconds are padded to two digits.
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }
        return finalTimerString + minutes + ":" + secondsString;
    }

    protected void onStart() {
        super.onStart();
        this.isVisible = true;
        // The null check means later onStart calls on the same instance reuse the scheduler
        // instead of adding a second one.
        if (this.scheduler == null) {
            this.scheduler = Executors.newSingleThreadScheduledExecutor();
            // The first run is 60 s after onStart, then one every 120 s, on the executor's own
            // thread.
            this.scheduler.scheduleAtFixedRate(new Runnable() {
                public void run() {
                    Log.i("hello", "world");
                    // Ad calls and reads of isVisible are moved onto the UI thread.
                    MainActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            if (MainActivity.this.mInterstitialAd.isLoaded() && MainActivity.this.isVisible) {
                                // Checks the whole process's lifecycle, so the ad is held back
                                // while the app is in the background even when the loaded and
                                // visible flags pass.
                                if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                    MainActivity.this.mInterstitialAd.show();
                                } else {
                                    Log.d("AppInBackground", "App Is In Background Ad Is Not Going To Show");
                                }
                            } else {
                                Log.d("TAG", " Interstitial not loaded");
                            }
                            // The interstitial is replaced on every tick, whether or not one was
                            // shown, so the next tick checks a freshly loading instance.
                            MainActivity.this.prepareInterAd();
                        }
                    });
                }
            }, 60, 120, TimeUnit.SECONDS);
        }
    }

    protected void onDestroy() {
        // Stops and releases whatever player is current, and ends the seek bar loop and the ad
        // scheduler, when the activity goes away.
        super.onDestroy();
        this.mediaPlayer.stop();
        this.mediaPlayer.release();
        this.handler.removeCallbacks(this.runnable);
        this.scheduler.shutdown();
    }
}
