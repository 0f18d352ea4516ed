import java.lang.reflect.Field;
import java.lang.reflect.Method;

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

    /** One tick of the game loop each: the counter, then a paint. */
    void frames(int count) {
        for (int i = 0; i < count; i++) {
            canvas.counter++;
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

    /** One frame in which the player steers with the arrow keys to put its shots under the target. */
    void aim(Sprite target) throws Exception {
        Sprite player = sprite("player");
        int[] frame = target.frames[target.frame];
        int gap = target.x + (target.hitLeft + frame[2] - target.hitRight) / 2 - (player.x + 13);
        canvas.keyReleased(LEFT);
        canvas.keyReleased(RIGHT);
        if (gap > 4 || gap < -4) {
            canvas.keyPressed(gap > 0 ? RIGHT : LEFT);
        }
        frames(1);
    }

    /** Puts a sprite, standing still, over the player's hit box. */
    void onPlayer(Sprite sprite) throws Exception {
        Sprite player = sprite("player");
        sprite.active = true;
        sprite.x = player.x + 6;
        sprite.y = player.y + 16;
        sprite.dx = 0;
        sprite.dy = 0;
    }

    int pixel(int x, int y) {
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    /** The colour of a one-colour placeholder picture. */
    static int colour(String picture) throws Exception {
        int[] rgb = new int[1];
        Image.createImage("/" + picture + ".png").getRGB(rgb, 0, 1, 0, 0, 1, 1);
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

    void call(String name) throws Exception {
        Method method = GameCanvas.class.getDeclaredMethod(name);
        method.setAccessible(true);
        method.invoke(canvas);
    }

    private static Field field(String name) throws Exception {
        Field field = GameCanvas.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
