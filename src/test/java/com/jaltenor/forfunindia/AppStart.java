/*
 * Runs the whole app under Robolectric's native graphics and reports what its home screen shows.
 * It launches through AppTestBase, lets the feed settle, and then prints each laid-out page's
 * description, sound and share count. It also prints the state of the shared player and renders
 * the window into a PNG file.
 */
package com.jaltenor.forfunindia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dueeeke.videoplayer.player.VideoView;
import com.jaltenor.forfunindia.Home.NewVideoAdapter;
import com.jaltenor.forfunindia.Main_Menu.MainMenuActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a phone does (not a test: the README's start command runs it): the API server
 * stand-in, SplashActivity, MainMenuActivity and its feed. It prints what the home screen shows
 * and writes a screenshot to target/screenshot.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainMenuActivity activity = launchAndPlay();
        // Gives posted work one more second of looper time after the first video starts, so the
        // pages show their final text.
        advance(1000);

        System.out.println("== Home screen: " + pager(activity).getAdapter().getItemCount() + " videos");
        for (int position = 0; position < pager(activity).getAdapter().getItemCount(); position++) {
            NewVideoAdapter.ViewHolder page = page(activity, position);
            // Only pages the RecyclerView has laid out have a holder, so positions further off are
            // skipped.
            if (page == null) continue;
            View description = page.itemView.findViewById(R.id.descriptionTV);
            // playingPage returns a holder instance, so an identity comparison marks the page on
            // screen.
            System.out.println("Page " + position + (page == playingPage(activity) ? " (on screen)" : ""));
            System.out.println("  description: " + (description.getVisibility() == View.VISIBLE ? text(page, R.id.descriptionTV) : "(hidden)"));
            System.out.println("  sound:       " + text(page, R.id.soundNameTV));
            System.out.println("  shares:      " + text(page, R.id.shareCountTv));
        }
        // The playing page's container holds the player as its first child, which is the test that
        // playingPage itself uses.
        VideoView<?> player = (VideoView<?>) playingPage(activity).mPlayerContainer.getChildAt(0);
        System.out.println("Player: " + (player.isPlaying() ? "playing " : "paused ") + player.getUrl()
                + " at " + player.getCurrentPosition() + " ms of " + player.getDuration() + " ms");

        View screen = activity.getWindow().getDecorView();
        // Sized from the decor view as it is laid out. With native graphics mode, draw fills the
        // bitmap with real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target folder does not exist, so it must exist before the
        // run.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
