import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts: it shows the one GameCanvas and ends the game on "exit".
 */
public class TheMIDlet extends MIDlet {
    private static TheMIDlet instance;
    private GameCanvas canvas;

    public TheMIDlet() {
        instance = this;
    }

    protected void startApp() {
        if (canvas == null) {
            canvas = new GameCanvas();
        }
        Display.getDisplay(this).setCurrent(canvas);
    }

    protected void pauseApp() {
        canvas.releaseAudio();
    }

    protected void destroyApp(boolean unconditional) {
        canvas.releaseAudio();
    }

    /** Stops the game loop, releases the audio and ends the MIDlet. */
    public static void exitApp() {
        instance.canvas.running = false;
        instance.canvas.releaseAudio();
        instance.notifyDestroyed();
    }
}
