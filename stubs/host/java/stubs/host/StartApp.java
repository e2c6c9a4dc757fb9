/*
 * The start command (README): the host here is Robolectric. It starts the stand-in backend, opens
 * the app from the launcher, lets the start chain run to the main menu as a user would, then
 * prints the texts on screen and saves a picture of it in target/start/main-menu.png.
 */
package stubs.host;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.prepare();
        Activity menu = Host.startToMenu();
        assertNotNull("the start chain did not reach the main menu", menu);
        Host.runUntil(() -> false, 3000);

        System.out.println("Screen: " + menu.getClass().getSimpleName());
        for (String text : Host.texts(menu))
            System.out.println("  " + text);
        File png = new File("target/start/main-menu.png");
        Host.savePng(menu, png);
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
