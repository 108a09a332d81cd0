package com.talnemex.qingshijie;

import android.app.Activity;

import com.talnemex.qingshijie.ui.GuideActivity;

import cn.bingoogolapple.bgabanner.BGABanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import shopserver.ShopServer;

/**
 * The start command (README): the app launched in its host with the shop server stand-in, run until the
 * splash screen has moved on; prints the screen on show and draws it to target/start/<screen>.png. The
 * device's storage is kept in target/device between runs. With -Dstart.guide=tap the user swipes to the
 * guide's last page and taps it. Not a test: surefire runs it only when named with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class Start {

    @Test
    public void start() throws Exception {
        File device = new File("target/device");
        ShopServer server = AppHost.startServer();
        try {
            AppHost.restoreStorage(device);
            Activity screen = AppHost.passSplash(AppHost.launch());
            if (screen instanceof GuideActivity && "tap".equals(System.getProperty("start.guide"))) {
                BGABanner banner = (BGABanner) screen.findViewById(R.id.banner);
                int last = banner.getItemCount() - 1;
                banner.setCurrentItem(last);
                AppHost.settle();
                banner.getItemView(last).performClick();
                AppHost.settle();
                screen = AppHost.follow();
            }
            System.out.println("On screen: " + (screen == null ? "nothing" : screen.getClass().getName()));
            if (screen != null) {
                File png = new File("target/start/" + screen.getClass().getSimpleName() + ".png");
                AppHost.screenshot(screen, png);
                System.out.println("Screen drawn to " + png.getPath());
            }
            AppHost.saveStorage(device);
        } finally {
            server.stop();
        }
    }
}
