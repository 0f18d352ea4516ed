import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Game screen. Methods here draw through the graphics field; their Graphics parameters are not
 * used.
 */
public class GameCanvas extends Canvas implements Runnable {
    public static int screenWidth;
    public static int screenHeight;
    private static int frameTick;
    private static int lastEnemyDestroyed;
    private static int bestScore;
    private static final Font labelFont = Font.getFont(0, 0, 8);
    private static final Font smallFont = Font.getFont(0, 0, 8);
    private int menuIndex = 0;
    private Image backgroundImage;
    private Image menuImage;
    private Image titleImage;
    private Image unitSheet;
    private Image effectImage;
    private Image downArrowImage;
    private Image upArrowImage;
    private String[] helpText;
    private int helpLine;
    private boolean paused = false;
    public Graphics graphics;
    private Image bufferImage;
    private int frameCounter = 0;
    private Sprite[] menuSprites;
    private Sprite trooperChute;
    private Sprite trooper;
    private Sprite beam;
    private Sprite leftPairChute;
    private Sprite leftPairTrooper;
    private Sprite rightPairChute;
    private Sprite rightPairTrooper;
    /**
     * Troopers and trooper pairs appear only when this is 4 or 5.
     */
    private int level = 1;
    private Sprite player;
    private boolean gameOver = false;
    public static final int STATE_ALIVE = 0;
    private boolean levelStarted;
    private boolean beamActive = false;
    /**
     * Each finished beam takes one charge.
     */
    private int beamCharges = 3;
    private Sprite[] beamTargets;
    private Sprite[] bullets;
    private boolean bossActive = false;
    int trooperStep = 0;
    private Sprite[] explosions;
    private Sprite[] enemies;
    private Image bulletImage;
    private int killCount = 0;
    private Image enemyImage;
    private int[] bulletLimits;
    private Assets assets;
    private Sprite[] bombs;
    private Sprite[] stars;
    private Sprite boss;
    private Sprite[] bossShots;
    private Image beamImage;
    private boolean effectActive = false;
    private Sprite[] shields;
    private int beamTimer = 0;
    /**
     * Left edge of the trooper pair, one of six fixed columns, chosen each time the pair is
     * rebuilt.
     */
    int pairX;

    /**
     * Big-endian, four bytes: 258 gives {0, 0, 1, 2}. If the write throws, the message is printed
     * and a zero-filled 4-byte array is returned.
     */
    public byte[] intToBytes(int value) {
        byte[] bs = new byte[4];
        ByteArrayOutputStream stream = new ByteArrayOutputStream(4);
        DataOutputStream dataStream = new DataOutputStream(stream);
        try {
            dataStream.writeInt(value);
            bs = stream.toByteArray();
        } catch (Exception e) {
            System.out.println("int\u8f6c\u6362\u6210byte[]\u51fa\u9519\uff01");
        }
        return bs;
    }

    // Draws up to count lines starting at line start; returns the clamped start line.
    private int drawTextPage(String[] lines, int top, int count, int start, Font font, boolean showArrows) {
        int first = start;
        int spacing = 2;
        graphics.setFont(font);
        if (first <= 0) {
            first = 0;
        } else if (showArrows) {
            if (upArrowImage == null) {
                upArrowImage = loadImage("up");
            }
            graphics.drawImage(upArrowImage, screenWidth - 15, 40, 0);
        }
        if (first >= lines.length - 1) {
            first = lines.length - 1;
        } else if (showArrows) {
            if (downArrowImage == null) {
                downArrowImage = loadImage("down");
            }
            graphics.drawImage(downArrowImage, screenWidth - 15, screenHeight - 40, 0);
        }
        graphics.setColor(255, 255, 255);
        for (int line = 0; line < count && line + first < lines.length; line++) {
            graphics.drawString(lines[line + first], 5, top + line * (labelFont.getHeight() + spacing), 0);
        }
        return first;
    }

    /**
     * This only drops references; drawTextPage loads the arrow images again when they are next
     * needed. updateGame calls this on every frame of play, so it must stay cheap.
     */
    public void releaseMenuResources() {
        helpText = null;
        downArrowImage = null;
        upArrowImage = null;
        menuImage = null;
        titleImage = null;
        menuSprites = null;
    }

    // Main menu; the selected entry is highlighted.
    private void drawMenu(Graphics g) {
        graphics.setFont(labelFont);
        graphics.setColor(0, 0, 0);
        switch (menuIndex) {
            case 0:
                graphics.setColor(100, 255, 255);
                graphics.drawString("\u6e38 \u620f \u5f00 \u59cb", (screenWidth - labelFont.stringWidth("\u6e38\u620f\u5f00\u59cb")) / 2,
                        screenHeight / 2 - 40, 0);
                graphics.setColor(255, 255, 255);
                graphics.drawString("\u6e38 \u620f \u8bbe \u7f6e", (screenWidth - labelFont.stringWidth("\u6e38\u620f\u5f00\u59cb")) / 2,
                        screenHeight / 2 - 20, 0);
                graphics.drawString("\u6e38 \u620f \u5e2e \u52a9", (screenWidth - labelFont.stringWidth("\u6e38\u620f\u5f00\u59cb")) / 2,
                        screenHeight / 2, 0);
                graphics.drawString("\u6e38 \u620f \u6392 \u884c", (screenWidth - labelFont.stringWidth("\u6e38\u620f\u5f00\u59cb")) / 2,
                        screenHeight / 2 + 20, 0);
                graphics.drawString("\u6e38 \u620f \u9000 \u51fa", (screenWidth - labelFont.stringWidth("\u6e38\u620f\u5f00\u59cb")) / 2,
                        screenHeight / 2 + 40, 0);
                break;
            case 1:
                graphics.setColor(255, 255, 255);
                graphics.drawString("\u6e38 \u620f \u5f00 \u59cb", (screenWidth - labelFont.stringWidth("\u6e38\u620f\u5f00\u59cb")) / 2,
                        screenHeight / 2 - 40, 0);
                graphics.setColor(100, 255, 255);
                graphics.drawString("\u6e38 \u620f \u8bbe \u7f6e", (screenWidth - labelFont.stringWidth("\u6e38\u620f\u5f00\u59cb")) / 2,
                        screenHeight / 2 - 20, 0);
                graphics.setColor(255, 255, 255);
                graphics.drawString("\u6e38 \u620f \u5e2e \u52a9", (screenWidth - labelFont.stringWidth("\u6e38\u620f\u5f00\u59cb")) / 2,
                        screenHeight / 2, 0);
                graphics.drawString("\u6e38 \u620f \u6392 \u884c", (screenWidth - labelFont.stringWidth("\u6e38\u620f\u5f00\u59cb")) / 2,
                        screenHeight / 2 + 20, 0);
                graphics.drawString("\u6e38 \u620f \u9000 \u51fa", (screenWidth - labelFont.stringWidth("\u6e38\u620f\u5f00\u59cb")) / 2,
                        screenHeight / 2 + 40, 0);
                break;
            case 2:
                graphics.setColor(255, 255, 255);
                graphics.drawString("\u6e38 \u620f \u5f00 \u59cb", (screenWidth - labelFont.stringWidth("\u6e38\u620f\u5f00\u59cb")) / 2,
                        screenHeight / 2 - 40, 0);
                graphics.drawString("\u6e38 \u620f \u8bbe \u7f6e", (screenWidth - labelFont.stringWidth("\u6e38\u620f\u5f00\u59cb")) / 2,
                        screenHeight / 2 - 20, 0);
                graphics.setColor(100, 255, 255);
                graphics.drawString("\u6e38 \u620f \u5e2e \u52a9", (screenWidth - labelFont.stringWidth("\u6e38\u620f\u5f00\u59cb")) / 2,
                        screenHeight / 2, 0);
                graphics.setColor(255, 255, 255);
                graphics.drawString("\u6e38 \u620f \u6392 \u884c", (screenWidth - labelFont.stringWidth("\u6e38\u620f\u5f00\u59cb")) / 2,
                        screenHeight / 2 + 20, 0);
                graphics.drawString("\u6e38 \u620f \u9000 \u51fa", (screenWidth - labelFont.stringWidth("\u6e38\u620f\u5f00\u59cb")) / 2,
                        screenHeight / 2 + 40, 0);
                break;
            case 3:
                graphics.setColor(255, 255, 255);
                graphics.drawString("\u6e38 \u620f \u5f00 \u59cb", (screenWidth - labelFont.stringWidth("\u6e38\u620f\u5f00\u59cb")) / 2,
                        screenHeight / 2 - 40, 0);
                graphics.drawString("\u6e38 \u620f \u8bbe \u7f6e", (screenWidth - labelFont.stringWidth("\u6e38\u620f\u5f00\u59cb")) / 2,
                        screenHeight / 2 - 20, 0);
                graphics.drawString("\u6e38 \u620f \u5e2e \u52a9", (screenWidth - labelFont.stringWidth("\u6e38\u620f\u5f00\u59cb")) / 2,
                        screenHeight / 2, 0);
                graphics.setColor(100, 255, 255);
                graphics.drawString("\u6e38 \u620f \u6392 \u884c", (screenWidth - labelFont.stringWidth("\u6e38\u620f\u5f00\u59cb")) / 2,
                        screenHeight / 2 + 20, 0);
                graphics.setColor(255, 255, 255);
                graphics.drawString("\u6e38 \u620f \u9000 \u51fa", (screenWidth - labelFont.stringWidth("\u6e38\u620f\u5f00\u59cb")) / 2,
                        screenHeight / 2 + 40, 0);
                break;
            case 4:
                graphics.setColor(255, 255, 255);
                graphics.drawString("\u6e38 \u620f \u5f00 \u59cb", (screenWidth - labelFont.stringWidth("\u6e38\u620f\u5f00\u59cb")) / 2,
                        screenHeight / 2 - 40, 0);
                graphics.drawString("\u6e38 \u620f \u8bbe \u7f6e", (screenWidth - labelFont.stringWidth("\u6e38\u620f\u5f00\u59cb")) / 2,
                        screenHeight / 2 - 20, 0);
                graphics.drawString("\u6e38 \u620f \u5e2e \u52a9", (screenWidth - labelFont.stringWidth("\u6e38\u620f\u5f00\u59cb")) / 2,
                        screenHeight / 2, 0);
                graphics.drawString("\u6e38 \u620f \u6392 \u884c", (screenWidth - labelFont.stringWidth("\u6e38\u620f\u5f00\u59cb")) / 2,
                        screenHeight / 2 + 20, 0);
                graphics.setColor(100, 255, 255);
                graphics.drawString("\u6e38 \u620f \u9000 \u51fa", (screenWidth - labelFont.stringWidth("\u6e38\u620f\u5f00\u59cb")) / 2,
                        screenHeight / 2 + 40, 0);
                break;
            default:
                break;
        }
    }

    // One frame of play: all update steps run unless paused or the game is over.
    private void updateGame(Graphics g) {
        // Runs on every frame of play, so menu resources are never held during a game.
        releaseMenuResources();
        if (!paused) {
            // frameCounter also advances after game over, stopping only while paused.
            frameCounter++;
        }
        if (!paused && !gameOver) {
            // The background goes first so every sprite drawn after it stays visible.
            drawBackground();
            updatePlayer();
            updateBullets();
            updateEnemies();
            updateEnemyShots();
            updateBombs();
            updateItems();
            updateTrooper();
            // Each reset follows its update, so a sprite that left the screen this frame is
            // rebuilt and drawn before the frame ends.
            resetTrooper();
            updateTrooperPair();
            resetTrooperPair();
            updateHelicopters();
            updateExplosions();
            updateBoss();
            updateBossShots();
            // Hit checks come after all movement, so they test this frame's positions.
            checkPlayerHits();
            checkEnemyHits();
            updateScore();
            updateLevel();
            updateLives();
            updateEffects();
            updateBonus();
            updateTimers();
        }
        // The beam effect is drawn even while paused or after game over.
        if (effectActive) {
            drawBeamEffect();
        }
        if (!paused) {
            drawHud();
        }
        // The pause screen is drawn last, over the frozen frame; the HUD is left out while paused.
        if (paused) {
            drawPauseScreen();
        }
    }

    private void resetTrooper() {
        // This only fires after updateTrooper has seen the trooper below the bottom edge and
        // marked it inactive.
        if (trooper != null && trooper.y > screenHeight && !trooper.active) {
            trooper = null;
            trooperChute = null;
            // A fresh trooper is built and drawn in the same frame the old one is dropped. This is
            // a second updateTrooper call in that frame, so trooperStep advances by 2.
            updateTrooper();
        }
    }

    private void resetTrooperPair() {
        if (leftPairTrooper != null && leftPairTrooper.y > screenHeight) {
            leftPairTrooper = null;
            leftPairChute = null;
            rightPairTrooper = null;
            rightPairChute = null;
            // All four sprites are dropped together, so the next call rolls a new pairX and
            // rebuilds both troopers and both chutes. Only the left trooper's position is tested;
            // both are given speed 1 on every call.
            updateTrooperPair();
        }
    }

    // Beam above the player that clears enemies and boss shots; ends after 20 frames and uses one charge.
    private void fireBeam() {
        if (beamActive) {
            beamTimer++;
            try {
                if (beam == null) {
                    // Each row reads x, y, width, height. The beam frames sit side by side, each x
                    // being the previous x plus its width: 0 + 55 = 55, 55 + 69 = 124.
                    beam = new Sprite(beamImage, 6);
                    beam.frames[0][0] = 0;
                    beam.frames[0][1] = 0;
                    beam.frames[0][2] = 55;
                    beam.frames[0][3] = 208;
                    beam.frames[1][0] = 55;
                    beam.frames[1][1] = 0;
                    beam.frames[1][2] = 69;
                    beam.frames[1][3] = 208;
                    beam.frames[2][0] = 124;
                    beam.frames[2][1] = 0;
                    beam.frames[2][2] = 69;
                    beam.frames[2][3] = 208;
                    beam.frames[3][0] = 193;
                    beam.frames[3][1] = 0;
                    beam.frames[3][2] = 55;
                    beam.frames[3][3] = 208;
                    beam.frames[4][0] = 248;
                    beam.frames[4][1] = 0;
                    beam.frames[4][2] = 53;
                    beam.frames[4][3] = 208;
                    beam.frames[5][0] = 301;
                    beam.frames[5][1] = 0;
                    beam.frames[5][2] = 55;
                    beam.frames[5][3] = 208;
                }
            } catch (Exception e) {}
            // If building the sprite threw, nothing is drawn or cleared this call, but the timer
            // still runs and a charge is still spent when it ends.
            if (beam != null) {
                beam.frame = (beam.frame + 1) % 6;
                // Example: player.x 100 with a 20-pixel first frame gives 100 + 10 - 0 - 30 = 80,
                // since frames[5][1] is set to 0 above.
                beam.x = player.x + player.frames[0][2] / 2 - beam.frames[5][1] - 30;
                // Example: on a 208-pixel-high screen, a player at y 180 with a 20-pixel first
                // frame gives y = -8, so the 208-pixel beam frame ends at 200, the player's lower
                // edge. On a taller screen the beam ends higher than that edge by the extra
                // height.
                beam.y = -(screenHeight - player.y - player.frames[0][3]);
                beam.draw(graphics);
                if (enemies != null) {
                    for (int i = 0; i < enemies.length; i++) {
                        if (beam.collides(enemies[i]) && enemies[i].active) {
                            enemies[i].active = false;
                        }
                    }
                }
                // Boss shots are cleared only while a boss exists.
                if (boss != null && bossShots != null) {
                    for (int i = 0; i < bossShots.length; i++) {
                        if (bossShots[i].active && beam.collides(bossShots[i])) {
                            bossShots[i].active = false;
                        }
                    }
                }
            }
            // beamTimer is raised before this test, so the beam is drawn on 21 calls (timer 1 to
            // 21) before it ends. Resetting the timer and dropping the sprite means the next
            // activation starts at 0 and builds the frames again.
            if (beamTimer > 20) {
                beamActive = false;
                beamTargets = null;
                beamCharges--;
                beamTimer = 0;
                beam = null;
            }
        }
    }

    private void updateTrooper() {
        // The post-increment makes x step one pixel right per call and jump back to 0 after 199.
        // It advances on every call, on any level.
        int position = this.trooperStep++ % 200;
        if (trooperChute == null) {}
        if (trooper == null) {}
        // Troopers exist only on levels 4 and 5; on other levels nothing is built, drawn or
        // hit-tested.
        if (level == 4 || level == 5) {
            try {
                if (trooperChute == null) {
                    trooperChute = new Sprite(unitSheet, 4);
                    trooperChute.frames[0][0] = 0;
                    trooperChute.frames[0][1] = 0;
                    trooperChute.frames[0][2] = 15;
                    trooperChute.frames[0][3] = 31;
                    trooperChute.frames[1][0] = 15;
                    trooperChute.frames[1][1] = 0;
                    trooperChute.frames[1][2] = 16;
                    trooperChute.frames[1][3] = 28;
                    trooperChute.frames[2][0] = 0;
                    trooperChute.frames[2][1] = 31;
                    trooperChute.frames[2][2] = 11;
                    trooperChute.frames[2][3] = 13;
                    trooperChute.frames[3][0] = 15;
                    trooperChute.frames[3][1] = 28;
                    trooperChute.frames[3][2] = 13;
                    trooperChute.frames[3][3] = 14;
                }
                if (trooper == null) {
                    trooper = new Sprite(unitSheet, 7);
                    trooper.frames[0][0] = 32;
                    trooper.frames[0][1] = 1;
                    trooper.frames[0][2] = 15;
                    trooper.frames[0][3] = 14;
                    trooper.frames[1][0] = 48;
                    trooper.frames[1][1] = 1;
                    trooper.frames[1][2] = 16;
                    trooper.frames[1][3] = 14;
                    trooper.frames[2][0] = 48;
                    trooper.frames[2][1] = 1;
                    trooper.frames[2][2] = 16;
                    trooper.frames[2][3] = 14;
                    trooper.frames[3][0] = 48;
                    trooper.frames[3][1] = 1;
                    trooper.frames[3][2] = 16;
                    trooper.frames[3][3] = 14;
                    trooper.frames[4][0] = 32;
                    trooper.frames[4][1] = 15;
                    trooper.frames[4][2] = 15;
                    trooper.frames[4][3] = 14;
                    trooper.frames[5][0] = 48;
                    trooper.frames[5][1] = 15;
                    trooper.frames[5][2] = 15;
                    trooper.frames[5][3] = 14;
                    trooper.frames[6][0] = 32;
                    trooper.frames[6][1] = 29;
                    trooper.frames[6][2] = 15;
                    trooper.frames[6][3] = 14;
                }
            } catch (Exception e) {}
            // Frame 0 of the trooper's 7-frame cycle draws no chute; frames 1 to 6 map onto chute
            // frames 0 to 3.
            if (trooper != null) {
                trooper.frame = (trooper.frame + 1) % 7;
                trooper.x = position;
                trooper.speed = 1;
                trooper.move();
                trooper.draw(graphics);
                // The upper part is drawn 29 pixels above, its frame chosen by the trooper's frame.
                if (trooper.frame == 1 || trooper.frame == 2 || trooper.frame == 3) {
                    trooperChute.frame = 0;
                    trooperChute.x = trooper.x;
                    trooperChute.y = trooper.y - 29;
                    trooperChute.draw(graphics);
                }
                if (trooper.frame == 4) {
                    trooperChute.frame = 1;
                    trooperChute.x = trooper.x;
                    trooperChute.y = trooper.y - 29;
                    trooperChute.draw(graphics);
                }
                if (trooper.frame == 5) {
                    trooperChute.frame = 2;
                    trooperChute.x = trooper.x;
                    trooperChute.y = trooper.y - 29;
                    trooperChute.draw(graphics);
                }
                if (trooper.frame == 6) {
                    trooperChute.frame = 3;
                    trooperChute.x = trooper.x;
                    trooperChute.y = trooper.y - 29;
                    trooperChute.move();
                    trooperChute.draw(graphics);
                }
                // active is set true on every call and cleared below once the trooper passes the
                // bottom edge; resetTrooper waits for that false value.
                trooper.active = true;
                if (true != false) {
                    checkTrooperHits();
                }
                if (trooper.y > screenHeight) {
                    trooper.active = false;
                    trooperChute.active = false;
                }
            }
        }
    }

    // Two troopers side by side, starting at a random horizontal position.
    private void updateTrooperPair() {
        if (level == 4 || level == 5) {
            try {
                if (leftPairChute == null) {
                    // A start column is picked only while leftPairChute is null, so the pair keeps
                    // one column for its whole fall.
                    int choice = Math.abs(new Random().nextInt()) % 6;
                    if (choice == 0) {
                        pairX = 30;
                    }
                    if (choice == 1) {
                        pairX = 60;
                    }
                    if (choice == 2) {
                        pairX = 90;
                    }
                    if (choice == 3) {
                        pairX = 100;
                    }
                    if (choice == 4) {
                        pairX = 120;
                    }
                    if (choice == 5) {
                        pairX = 150;
                    }
                    leftPairChute = new Sprite(unitSheet, 4);
                    leftPairChute.frames[0][0] = 0;
                    leftPairChute.frames[0][1] = 0;
                    leftPairChute.frames[0][2] = 15;
                    leftPairChute.frames[0][3] = 31;
                    leftPairChute.frames[1][0] = 15;
                    leftPairChute.frames[1][1] = 0;
                    leftPairChute.frames[1][2] = 16;
                    leftPairChute.frames[1][3] = 28;
                    leftPairChute.frames[2][0] = 0;
                    leftPairChute.frames[2][1] = 31;
                    leftPairChute.frames[2][2] = 11;
                    leftPairChute.frames[2][3] = 13;
                    leftPairChute.frames[3][0] = 15;
                    leftPairChute.frames[3][1] = 28;
                    leftPairChute.frames[3][2] = 13;
                    leftPairChute.frames[3][3] = 14;
                    rightPairChute = new Sprite(unitSheet, 4);
                    rightPairChute.frames[0][0] = 0;
                    rightPairChute.frames[0][1] = 0;
                    rightPairChute.frames[0][2] = 15;
                    rightPairChute.frames[0][3] = 31;
                    rightPairChute.frames[1][0] = 15;
                    rightPairChute.frames[1][1] = 0;
                    rightPairChute.frames[1][2] = 16;
                    rightPairChute.frames[1][3] = 28;
                    rightPairChute.frames[2][0] = 0;
                    rightPairChute.frames[2][1] = 31;
                    rightPairChute.frames[2][2] = 11;
                    rightPairChute.frames[2][3] = 13;
                    rightPairChute.frames[3][0] = 15;
                    rightPairChute.frames[3][1] = 28;
                    rightPairChute.frames[3][2] = 13;
                    rightPairChute.frames[3][3] = 14;
                }
                if (leftPairTrooper == null) {
                    leftPairTrooper = new Sprite(unitSheet, 7);
                    // Both pair troopers start 60 pixels above the top edge.
                    leftPairTrooper.y = -60;
                    leftPairTrooper.frames[0][0] = 32;
                    leftPairTrooper.frames[0][1] = 1;
                    leftPairTrooper.frames[0][2] = 15;
                    leftPairTrooper.frames[0][3] = 14;
                    leftPairTrooper.frames[1][0] = 48;
                    leftPairTrooper.frames[1][1] = 1;
                    leftPairTrooper.frames[1][2] = 16;
                    leftPairTrooper.frames[1][3] = 14;
                    leftPairTrooper.frames[2][0] = 48;
                    leftPairTrooper.frames[2][1] = 1;
                    leftPairTrooper.frames[2][2] = 16;
                    leftPairTrooper.frames[2][3] = 14;
                    leftPairTrooper.frames[3][0] = 48;
                    leftPairTrooper.frames[3][1] = 1;
                    leftPairTrooper.frames[3][2] = 16;
                    leftPairTrooper.frames[3][3] = 14;
                    leftPairTrooper.frames[4][0] = 32;
                    leftPairTrooper.frames[4][1] = 15;
                    leftPairTrooper.frames[4][2] = 15;
                    leftPairTrooper.frames[4][3] = 14;
                    leftPairTrooper.frames[5][0] = 48;
                    leftPairTrooper.frames[5][1] = 15;
                    leftPairTrooper.frames[5][2] = 15;
                    leftPairTrooper.frames[5][3] = 14;
                    leftPairTrooper.frames[6][0] = 32;
                    leftPairTrooper.frames[6][1] = 29;
                    leftPairTrooper.frames[6][2] = 15;
                    leftPairTrooper.frames[6][3] = 14;
                    rightPairTrooper = new Sprite(unitSheet, 7);
                    rightPairTrooper.y = -60;
                    rightPairTrooper.frames[0][0] = 32;
                    rightPairTrooper.frames[0][1] = 1;
                    rightPairTrooper.frames[0][2] = 15;
                    rightPairTrooper.frames[0][3] = 14;
                    rightPairTrooper.frames[1][0] = 48;
                    rightPairTrooper.frames[1][1] = 1;
                    rightPairTrooper.frames[1][2] = 16;
                    rightPairTrooper.frames[1][3] = 14;
                    rightPairTrooper.frames[2][0] = 48;
                    rightPairTrooper.frames[2][1] = 1;
                    rightPairTrooper.frames[2][2] = 16;
                    rightPairTrooper.frames[2][3] = 14;
                    rightPairTrooper.frames[3][0] = 48;
                    rightPairTrooper.frames[3][1] = 1;
                    rightPairTrooper.frames[3][2] = 16;
                    rightPairTrooper.frames[3][3] = 14;
                    rightPairTrooper.frames[4][0] = 32;
                    rightPairTrooper.frames[4][1] = 15;
                    rightPairTrooper.frames[4][2] = 15;
                    rightPairTrooper.frames[4][3] = 14;
                    rightPairTrooper.frames[5][0] = 48;
                    rightPairTrooper.frames[5][1] = 15;
                    rightPairTrooper.frames[5][2] = 15;
                    rightPairTrooper.frames[5][3] = 14;
                    rightPairTrooper.frames[6][0] = 32;
                    rightPairTrooper.frames[6][1] = 29;
                    rightPairTrooper.frames[6][2] = 15;
                    rightPairTrooper.frames[6][3] = 14;
                }
            } catch (Exception e) {}
            if (leftPairTrooper != null) {
                leftPairTrooper.frame = (leftPairTrooper.frame + 1) % 7;
                leftPairTrooper.x = pairX;
                leftPairTrooper.speed = 1;
                leftPairTrooper.move();
                leftPairTrooper.draw(graphics);
                rightPairTrooper.frame = (rightPairTrooper.frame + 1) % 7;
                // The right trooper is always 14 pixels right of the left one, both taking pairX
                // afresh each call.
                rightPairTrooper.x = pairX + 14;
                rightPairTrooper.speed = 1;
                rightPairTrooper.move();
                rightPairTrooper.draw(graphics);
                if (leftPairTrooper.frame == 1 || leftPairTrooper.frame == 2 || leftPairTrooper.frame == 3) {
                    leftPairChute.frame = 0;
                    leftPairChute.x = leftPairTrooper.x;
                    leftPairChute.y = leftPairTrooper.y - 29;
                    leftPairChute.draw(graphics);
                }
                if (leftPairTrooper.frame == 4) {
                    leftPairChute.frame = 1;
                    leftPairChute.x = leftPairTrooper.x;
                    leftPairChute.y = leftPairTrooper.y - 29;
                    leftPairChute.draw(graphics);
                }
                if (leftPairTrooper.frame == 5) {
                    leftPairChute.frame = 2;
                    leftPairChute.x = leftPairTrooper.x;
                    leftPairChute.y = leftPairTrooper.y - 29;
                    leftPairChute.draw(graphics);
                }
                if (leftPairTrooper.frame == 6) {
                    leftPairChute.frame = 3;
                    leftPairChute.x = leftPairTrooper.x;
                    leftPairChute.y = leftPairTrooper.y - 29;
                    leftPairChute.move();
                    leftPairChute.draw(graphics);
                }
                leftPairTrooper.active = true;
                // Hit checks for both troopers run here, before the right trooper's bottom-edge
                // test.
                if (true != false) {
                    checkLeftPairHits();
                    checkRightPairHits();
                }
                if (leftPairTrooper.y > screenHeight) {
                    leftPairTrooper.active = false;
                    leftPairChute.active = false;
                }
                if (rightPairTrooper.frame == 1 || rightPairTrooper.frame == 2 || rightPairTrooper.frame == 3) {
                    rightPairChute.frame = 0;
                    rightPairChute.x = rightPairTrooper.x;
                    rightPairChute.y = rightPairTrooper.y - 29;
                    rightPairChute.draw(graphics);
                }
                if (rightPairTrooper.frame == 4) {
                    rightPairChute.frame = 1;
                    rightPairChute.x = rightPairTrooper.x;
                    rightPairChute.y = rightPairTrooper.y - 29;
                    rightPairChute.draw(graphics);
                }
                if (rightPairTrooper.frame == 5) {
                    rightPairChute.frame = 2;
                    rightPairChute.x = rightPairTrooper.x;
                    rightPairChute.y = rightPairTrooper.y - 29;
                    rightPairChute.draw(graphics);
                }
                if (rightPairTrooper.frame == 6) {
                    rightPairChute.frame = 3;
                    rightPairChute.x = rightPairTrooper.x;
                    rightPairChute.y = rightPairTrooper.y - 29;
                    rightPairChute.move();
                    rightPairChute.draw(graphics);
                }
                rightPairTrooper.active = true;
                if (rightPairTrooper.y > screenHeight) {
                    rightPairTrooper.active = false;
                    rightPairChute.active = false;
                }
            }
        }
    }
}
