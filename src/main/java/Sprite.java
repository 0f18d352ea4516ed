import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One picture of the game, cut from a sheet into frames, with its position, steps and hit box.
 */
public class Sprite {
    /** Each row is {x, y, width, height} of one frame inside the image. */
    public int[][] frames;
    public int frame;
    public int x;
    public int y;
    public int dx;
    public int dy;
    public int speed;
    public boolean active = true;
    /** 0 alive, 1 hit or defeated. */
    public int state;
    public int hitCount;
    public int finished;
    public int frameSequence;
    /** Insets of the hit box from the edges of the current frame. */
    public int hitLeft;
    public int hitTop;
    public int hitRight;
    public int hitBottom;
    private final Image image;

    /**
     * Cuts the image into frameCount equal frames side by side, full height. A null image throws.
     */
    public Sprite(Image image, int frameCount) {
        this.image = image;
        int width = image.getWidth() / frameCount;
        frames = new int[frameCount][4];
        for (int i = 0; i < frameCount; i++) {
            frames[i][0] = i * width;
            frames[i][1] = 0;
            frames[i][2] = width;
            frames[i][3] = image.getHeight();
        }
    }

    public void update() {
        x += dx;
        y += dy;
    }

    public void move() {
        y += speed;
    }

    /** Draws the region frames[frame] of the image with its top-left corner at (x, y). */
    public void draw(Graphics g) {
        int[] f = frames[frame];
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        g.clipRect(x, y, f[2], f[3]);
        g.drawImage(image, x - f[0], y - f[1], Graphics.TOP | Graphics.LEFT);
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    public boolean collidesWith(Sprite other) {
        int[] a = frames[frame];
        int[] b = other.frames[other.frame];
        return x + hitLeft < other.x + b[2] - other.hitRight
                && other.x + other.hitLeft < x + a[2] - hitRight
                && y + hitTop < other.y + b[3] - other.hitBottom
                && other.y + other.hitTop < y + a[3] - hitBottom;
    }
}
