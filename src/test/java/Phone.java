import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts TheMIDlet in MicroEmulator's headless mode, stops its game loop and drives the canvas
 * by hand: frames through paint on an off-screen image, keys through keyPressed/keyReleased.
 */
class Phone {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, HASH = 35;

    final MIDlet midlet;
    final GameCanvas canvas;
    final Image screen;

    Phone() throws Exception {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "TheMIDlet"});
        screen = Image.createImage(176, 220);
        midlet = MIDletBridge.getCurrentMIDlet();
        Display display = Display.getDisplay(midlet);
        for (int i = 0; i < 200 && !(display.getCurrent() instanceof GameCanvas); i++) {
            Thread.sleep(20);
        }
        canvas = (GameCanvas) display.getCurrent();
        canvas.running = false;
        ((Thread) get("gameThread")).join();
    }

    void frames(int count) {
        for (int i = 0; i < count; i++) {
            canvas.paint(screen.getGraphics());
        }
    }

    void press(int key) {
        canvas.keyPressed(key);
        canvas.keyReleased(key);
        frames(1);
    }

    /** From the flash screen to the main menu. */
    Phone menu() {
        frames(1);
        press(FIRE);
        press(FIRE);
        return this;
    }

    /** From the flash screen to the first frame of level 1. */
    Phone play() {
        menu().press(FIRE);
        return this;
    }

    int pixel(int x, int y) {
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    Object get(String name) throws Exception {
        return field(name).get(canvas);
    }

    int num(String name) throws Exception {
        return ((Number) get(name)).intValue();
    }

    Sprite sprite(String name) throws Exception {
        return (Sprite) get(name);
    }

    Sprite[] sprites(String name) throws Exception {
        return (Sprite[]) get(name);
    }

    void set(String name, Object value) throws Exception {
        field(name).set(canvas, value);
    }

    private static Field field(String name) throws Exception {
        Field field = GameCanvas.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
