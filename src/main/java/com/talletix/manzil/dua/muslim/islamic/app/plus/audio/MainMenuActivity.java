/*
 * Runs the menu screen: onCreate inflates menu_activity, sets up the banner and interstitial
 * through AdManager, and wires nine image buttons. When AdManager.interstitialLoaded is true, two
 * buttons hand navigation to an AdListener set on the interstitial, and otherwise they navigate
 * directly. The other buttons open the pager screen four, start sharing, open store pages, show
 * the exit dialog or toggle audio playback. The static instance field, set in onCreate, is the
 * Context passed to AdManager, including from listeners that run later. The back key and the exit
 * button lead to the same three-button dialog, and onDestroy releases a player still marked as
 * playing.
 */
package com.talletix.manzil.dua.muslim.islamic.app.plus.audio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

public class MainMenuActivity extends Activity {
    /**
     * Set in onCreate and used as the Context for every AdManager call in this class. Because it
     * is static, it points at the most recently created menu activity.
     */
    private static MainMenuActivity instance = null;
    ImageView mainButton, shareButton,
            rateButton, exitButton, moreButton,
            engTransButton, urduTransButton,
            benefitsButton, listenButton;

    MediaPlayer mediaPlayer;
    /**
     * Picks the listen button's branch: false creates and starts a new player, true stops and
     * releases the current one. Nothing in this class clears it when the clip finishes.
     */
    boolean playing = false;

    /**
     * method to share application
     *
     * @param appName     is the text shown before the store link
     * @param packageName is the package name of application
     * @return is the text of sharing dialog
     */
    private String shareApp(String appName, String packageName) {
        // With appName "Download and share..!", the text is a greeting line, then appName followed
        // directly by the store details address for packageName with a feature=search_result
        // parameter. There is no space between appName and the address.
        String shareText = "";
        shareText += "Assalam O Aliakum\n";
        shareText += appName + "https://play.google.com/store/apps/details?id=";
        shareText += packageName + "&feature=search_result";
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        // The chooser offers every app that accepts plain-text ACTION_SEND. The share button
        // ignores the returned text.
        startActivity(Intent.createChooser(shareIntent, "Share Using"));
        return shareText;
    }

    /**
     * method to show exit dialog
     */
    private void showExitDialog() {
        // The dialog is created before any button is set, so each button goes on the AlertDialog
        // itself, one per positive, negative and neutral slot.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog exitDialog = builder.create();
        exitDialog.setIcon(getResources().getDrawable(R.mipmap.ic_launcher));
        // Not cancelable, so neither back nor a touch outside dismisses it; only one of the three
        // buttons closes it.
        exitDialog.setCancelable(false);
        exitDialog.setTitle("Are you sure to Quit!");
        exitDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                MainMenuActivity.this.finish();
                return;
            }
        });
        exitDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                return;
            }
        });
        exitDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Rate Us", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Opens the store page for this app's own package, on the web if no app takes
                    // market: links.
                    MainMenuActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MainMenuActivity.this.getApplication().getPackageName())));
                    return;
                } catch (ActivityNotFoundException anfe) {
                    MainMenuActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + MainMenuActivity.this.getApplication().getPackageName())));
                    return;
                }
            }
        });
        exitDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly. It only opens the exit dialog, whose Yes button
        // finishes the activity.
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.menu_activity);

        // Set before the AdManager calls below, which take instance as their Context.
        instance = this;
        mainButton = findViewById(R.id.main_btn);
        engTransButton = findViewById(R.id.btn_eng_trans);
        urduTransButton = findViewById(R.id.btn_urdu_trans);
        benefitsButton = findViewById(R.id.btn_benefits);
        listenButton = findViewById(R.id.btn_listen);
        shareButton = findViewById(R.id.btn_share);
        rateButton = findViewById(R.id.btn_rate);
        exitButton = findViewById(R.id.btn_exit);
        moreButton = findViewById(R.id.btn_more);


        /********************************** Admob Code *******************************************
         *******************************************************************************************
         *******************************************************************************************
         */
        AdManager.initAds(instance, instance.getResources().getString(R.string.admob_app_id));

        // initAds has stored the preferences by this point, which showBanner below needs. The
        // interstitial is requested only when none is flagged loaded, and AdManager still
        // throttles requests to one per 2000 ms.
        if (!AdManager.interstitialLoaded) {
            AdManager.requestInterstitial(instance, instance.getResources().getString(R.string.admob_interstitial));
        }

        /* Banner */
        RelativeLayout rl = findViewById(R.id.rlAdViewBottom);
        // The Banner_TIME stamp is shared across screens, so the banner reloads here only if 2000
        // ms have passed since any screen last loaded one.
        AdManager.showBanner(instance, instance.getResources().getString(R.string.admob_banner1), rl);
        /***************************************************************************************/

        // on click main button
        mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the pager screen with no interstitial step.
                Intent intent = new Intent(MainMenuActivity.this, four.class);
                MainMenuActivity.this.startActivity(intent);
                MainMenuActivity.this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

            }
        });

        // on click eng trans button
        engTransButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the flag is set, navigation happens only inside the listener's a()
                // override, not on this tap. getInterstitial may reset the flag before the
                // listener is attached, and the listener set here takes the place of the one
                // loadInterstitial attached.
                if (AdManager.interstitialLoaded) {
                    AdManager.getInterstitial(instance).setAdListener(new AdListener() {
                        @Override
                        public void a() {
                            super.a();

                            // The next screen and the next interstitial request both wait until
                            // a() runs.
                            Intent intent = new Intent(MainMenuActivity.this, two.class);
                            MainMenuActivity.this.startActivity(intent);
                            MainMenuActivity.this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

                            //	Load Next Ad
                            AdManager.requestInterstitial(instance, instance.getResources().getString(R.string.admob_interstitial));
                        }
                    });
                } else {
                    // With no ad flagged, screen two opens at once and a new interstitial is
                    // requested for a later tap.
                    Intent intent = new Intent(MainMenuActivity.this, two.class);
                    MainMenuActivity.this.startActivity(intent);
                    MainMenuActivity.this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

                    //	Load Next Ad
                    AdManager.requestInterstitial(instance, instance.getResources().getString(R.string.admob_interstitial));
                }

            }
        });

        // on click urdu trans button
        urduTransButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Screen three opens with no interstitial step and no new request.
                Intent intent = new Intent(MainMenuActivity.this, three.class);
                MainMenuActivity.this.startActivity(intent);
                MainMenuActivity.this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

            }
        });

        // on click benefits button
        benefitsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same pattern as the English translation button, with screen one as
                // the target.
                if (AdManager.interstitialLoaded) {
                    AdManager.getInterstitial(instance).setAdListener(new AdListener() {
                        @Override
                        public void a() {
                            super.a();

                            Intent intent = new Intent(MainMenuActivity.this, one.class);
                            MainMenuActivity.this.startActivity(intent);
                            MainMenuActivity.this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

                            //	Load Next Ad
                            AdManager.requestInterstitial(instance, instance.getResources().getString(R.string.admob_interstitial));
                        }
                    });
                } else {
                    Intent intent = new Intent(MainMenuActivity.this, one.class);
                    MainMenuActivity.this.startActivity(intent);
                    MainMenuActivity.this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

                    //	Load Next Ad
                    AdManager.requestInterstitial(instance, instance.getResources().getString(R.string.admob_interstitial));
                }

            }
        });

        // on click listen button
        listenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!playing) {

                    // MediaPlayer.create returns a prepared player, so start can follow at once,
                    // and seekTo(0) plays the clip from its beginning.
                    mediaPlayer = MediaPlayer.create(MainMenuActivity.this, R.raw.manzil);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    // The icon shows listen while audio plays and listen_stop once it is stopped.
                    listenButton.setImageResource(R.drawable.listen);
                    playing = true;
                } else {
                    try {
                        // Stops and releases the player, playing or at the clip's end. A released
                        // player cannot be reused, so the next start builds a new one.
                        if (MainMenuActivity.this.mediaPlayer != null) {

                            MainMenuActivity.this.mediaPlayer.stop();
                            MainMenuActivity.this.mediaPlayer.release();

                        }
                        playing = false;
                        listenButton.setImageResource(R.drawable.listen_stop);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The flag and icon are reset even when stop or release throws, so the
                        // next tap always builds a new player.
                        playing = false;
                        listenButton.setImageResource(R.drawable.listen_stop);
                    }


                }
            }
        });

        // on click share button
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The package name from the application context becomes the id in the shared store
                // address.
                MainMenuActivity.this.shareApp("Download and share..!", MainMenuActivity.this.getApplicationContext().getPackageName());

            }
        });

        // on click rate button
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market: scheme needs an installed app that handles it. Without one,
                    // ActivityNotFoundException sends the user to the web page for the same
                    // package.
                    MainMenuActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MainMenuActivity.this.getApplication().getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    MainMenuActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + MainMenuActivity.this.getApplication().getPackageName())));
                }
                // The slide animation runs after whichever store intent was started.
                MainMenuActivity.this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

            }
        });

        // on click exit button
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the same dialog as the back key.
                MainMenuActivity.this.showExitDialog();

            }
        });
        // on click more button
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens a developer page in the store app and falls back to the same page on
                    // the web when no app handles market: links.
                    MainMenuActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=example+studio")));
                } catch (ActivityNotFoundException anfe) {
                    MainMenuActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=example+studio")));
                }
                MainMenuActivity.this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

            }
        });
    }

    @Override
    protected void onDestroy() {
        try {
            // A player that no tap has stopped yet, playing or at the clip's end, is stopped and
            // released. It is then set to null so nothing later touches it.
            if ((this.mediaPlayer != null)
                    && this.playing) {
                this.mediaPlayer.stop();
                this.mediaPlayer.release();
                this.mediaPlayer = null;

            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        // super.onDestroy runs last, after the player is released, and still runs if release
        // throws because the exception is caught.
        super.onDestroy();

    }

}
