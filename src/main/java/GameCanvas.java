import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class GameCanvas extends Canvas implements Runnable {
    public static int screenWidth;
    public static int screenHeight;
    private static int keyUpCode;
    private static int keyDownCode;
    private static int keyLeftCode;
    private static int keyRightCode;
    private static int keyFireCode;
    private static int softLeftCode;
    private static int endTick;
    private static final byte FIRST_KIND = 0;
    private static final byte SECOND_KIND = 1;
    private static final byte THIRD_KIND = 2;
    private static final byte FOURTH_KIND = 3;
    private static final byte FIFTH_KIND = 4;
    private static final Font smallFont = Font.getFont(0, 0, 8);
    private static final Font labelFont = Font.getFont(0, 0, 8);
    private int selected = 0;
    private Image backgroundImage3;
    private Image bgImage;
    private Image cachedBg;
    private Image backgroundImage;
    private Image backgroundImage2;
    private Image auxImage;
    private Image altImage;
    private Image bulletImage;
    private Image bossImage;
    private Thread gameThread;
    private boolean paused;
    private String[] helpText;
    private byte gameState;
    private int gameTimer;
    private int menuIndex;
    private int scrollOffset;
    private boolean painted = false;
    private boolean gameOver2 = false;
    public Graphics graphics;
    public boolean running = true;
    private Image bufferImage;
    private int frameCounter = 0;
    private Sprite[] backgroundSprites;
    private Sprite[] backgroundStars;
    private Sprite[] particles;
    private Sprite bossSprite;
    private Sprite bombSprite;
    private Sprite bossSprite1;
    private Sprite bonus;
    private Sprite enemyA;
    private Sprite cursor;
    private Sprite bulletSprite;
    private int[] highScores;
    private int level = 1;
    private Image hudImage;
    private Image gameOverImage;
    private Image playerImage;
    private Sprite player;
    private int playerDirection = 1;
    private Image bombImage;
    private Sprite bomb;
    private Image bossImage2;
    private Sprite[] enemyBullets;
    private boolean gameOver3 = false;
    public static final int STATE_ALIVE = 0;
    public static final int STATE_DEAD = 1;
    public static int pauseChoice = 0;
    private Image bonusImage;
    private int phaseCounter = 0;
    private boolean isReady;
    private boolean bombRequested = false;
    private int lives2 = 3;
    private Image hintImage;
    private Sprite[] shields;
    private Sprite[] blockers;
    private boolean bossActive = false;
    private Image helperImage;
    int counter = 0;
    int spawnInterval2 = 3;
    private Sprite[] enemies2;
    private Sprite[] ballSprites;
    private Image bossSheet;
    private Image effectImage;
    private int gameState2;
    private int deathTimer = 0;
    private Image ballImage;
    private Image shipImage;
    private int lives = 3;
    private Image ammoIcon;
    private Image heartImage;
    private int[] bulletLimits;
    private int bossTimer;
    private int bossPhase;
    private Assets assets;
    private Assets audio;
    private Sprite[] enemies;
    private Sprite[] balls;
    private Sprite[] drops;
    private Sprite boss;
    private Sprite[] bossParts;
    private int[][] patternOffsets;
    private Image explosionSheet;
    private boolean bossDefeated = false;
    private int foesDefeated = 0;
    private int comboCount = 0;
    private Image bgImage2;
    private Image bossImage1;
    private Sprite bonus2;
    private Image digitImage;
    private int shotCount = 0;
    private Sprite scoreDisplay;
    private boolean gameOver = false;
    private boolean gameReady = false;
    private Sprite[] bossPair;
    private Sprite[] bombs;
    private int dropCounter = 0;
    int spawnInterval;
    private int allHit = 0;
    int tickCounter = 0;
    int stageCounter = 0;

    public GameCanvas() {
        try {
            this.setFullScreenMode(true);

            // A fixed 176x220 layout; the drawing code positions everything against these values.
            // The back buffer below has the same size.
            screenWidth = 176;
            screenHeight = 220;

            // Directions and fire are resolved through Canvas game actions, so they follow the
            // device mapping. The soft key code is fixed because MIDP defines no game action for
            // it.
            keyUpCode = this.getKeyCode(1);
            keyDownCode = this.getKeyCode(6);
            keyLeftCode = this.getKeyCode(2);
            keyRightCode = this.getKeyCode(5);
            keyFireCode = this.getKeyCode(8);
            softLeftCode = -6;
            endTick = -7;
            this.bufferImage = Image.createImage(screenWidth, screenHeight);
            this.graphics = this.bufferImage.getGraphics();
            this.highScores = new int[3];
            this.highScores[0] = 0;
            this.highScores[1] = 0;
            this.highScores[2] = 0;
            this.initialize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts at state -1, the flash screen, then launches the game thread.
     */
    private void initialize() {
        gameState = -1;
        gameTimer = 0;
        menuIndex = 0;
        resetDefaults();
        startGameThread();
    }

    private void resetDefaults() {
        running = true;
        paused = false;
        this.bulletLimits = new int[5];
        this.bulletLimits[0] = 4;
        this.bulletLimits[1] = 5;
        this.bulletLimits[2] = 6;
        this.bulletLimits[3] = 6;
        this.bulletLimits[4] = 6;
        this.level = 1;
        this.lives2 = 3;
        this.gameState2 = 3;
        this.foesDefeated = 0;
        this.shotCount = 0;
        this.isReady = true;
        gameOver2 = false;
        pauseChoice = 0;
    }

    /**
     * Only one game thread is ever created; later calls do nothing while gameThread is set.
     */
    public void startGameThread() {
        if (null == this.gameThread) {
            this.gameThread = new Thread(this);
            this.gameThread.start();
        }
    }

    /**
     * Drops every per-game image and sprite so they can be collected. It also stops any playing
     * audio and turns sound back on for the next session.
     */
    public void clearGameState() {
        this.level = 1;
        this.bossTimer = 0;
        this.bulletLimits = null;
        gameOver3 = false;
        this.bossPhase = 0;
        player = null;
        this.playerImage = null;
        this.blockers = null;
        this.helperImage = null;
        this.enemies = null;
        this.balls = null;
        this.heartImage = null;
        this.enemies2 = null;
        this.ballImage = null;
        this.ballSprites = null;
        this.effectImage = null;
        this.gameOverImage = null;
        this.enemyBullets = null;
        this.bossImage2 = null;
        this.lives = 3;
        this.level = 1;
        this.shotCount = 0;
        this.digitImage = null;
        this.scoreDisplay = null;
        this.bombImage = null;
        this.bomb = null;
        gameOver3 = false;
        isReady = true;
        this.boss = null;
        this.bossSheet = null;
        this.bossParts = null;
        this.foesDefeated = 0;
        this.bossSprite = null;
        this.bombSprite = null;
        this.backgroundImage2 = null;
        this.bonus = null;
        this.enemyA = null;
        this.cursor = null;
        this.bulletSprite = null;
        this.bossPair = null;
        this.bombs = null;
        gameOver = false;
        bombRequested = false;
        this.shields = null;
        bossActive = false;
        if (audio != null) {
            audio.stop();
            audio = null;
        }
        Assets.soundOn = true;
    }

    public void releaseAudio() {
        if (audio != null) {
            audio.stop();
            audio = null;
        }
    }

    /**
     * Dispatches on gameState: -1 flash, 0 title, 1 menu, 2 play. Any other value draws nothing.
     * The paint Graphics replaces the stored one, so the draw helpers that use this.graphics draw
     * to the screen.
     */
    public void paint(Graphics graphics) {
        System.gc();
        this.graphics = graphics;
        try {
            switch (this.gameState) {
                case -1:
                    this.drawFlash(graphics);
                    break;
                case 0:
                    this.drawIntro();
                    break;
                case 1:
                    this.drawMenu(graphics);
                    break;
                case 2:
                    renderFrame(graphics);
                    break;
                default:
                    break;
            }
            // Marks the state as drawn, which lets keyPressed act on it.
            this.painted = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void drawIntro() {
        this.drawTitleScreen();
    }

    /**
     * Images are loaded lazily. A failed load leaves the field null, so the load is retried on the
     * next paint.
     */
    private void drawTitleScreen() {
        this.graphics.setColor(0, 0, 0);
        this.graphics.fillRect(0, 0, screenWidth, screenHeight);
        if (null == this.bgImage) {
            this.bgImage = this.loadImage("logo");
        }
        if (null == this.altImage) {
            this.altImage = this.loadImage("gameup");
        }
        if (null == this.backgroundImage) {
            this.backgroundImage = this.loadImage("gameback");
        }
        if (null == this.cachedBg) {
            this.cachedBg = this.loadImage("logo1");
        }

        try {
            if (backgroundStars == null) {
                // Fifteen copies of the strip image are stacked edge to edge, starting one image
                // height above the top. With a 20 px image the y values are -20, 0, 20 and so on
                // up to 260, enough to cover the 220 px screen while scrolling.
                backgroundStars = new Sprite[15];
                for (int index = 0; index < backgroundStars.length; index++) {
                    backgroundStars[index] = new Sprite(cachedBg, 1);
                    backgroundStars[index].x = 0;
                    backgroundStars[index].y = index * cachedBg.getHeight() - cachedBg.getHeight();
                }
            }

        } catch (Exception e) {
        }

        this.graphics.drawImage(this.altImage, (screenWidth - this.altImage.getWidth()) / 3,
                (screenHeight - this.altImage.getHeight()) / 2, 0);
        if (this.bgImage != null && this.cachedBg != null) {
            this.drawStars();
        }
        this.graphics.drawImage(this.backgroundImage,
                (screenWidth - this.backgroundImage.getWidth()) / 2, 0, 0);
        // The same background is drawn again at y 176 to fill the lower part of the screen.
        this.graphics.drawImage(this.backgroundImage,
                (screenWidth - this.backgroundImage.getWidth()) / 2, 176, 0);
        this.graphics.drawImage(this.bgImage, (screenWidth - this.bgImage.getWidth()) / 2,
                (screenHeight - this.bgImage.getHeight()) / 2 - 20, 0);
        this.graphics.setColor(255, 255, 255);
        this.graphics.setFont(smallFont);
        this.graphics.drawString("按任意键开始",
                (screenWidth - smallFont.stringWidth("按任意键开始")) / 2, screenHeight - 60, 0);
    }


    private void drawEffects() {
        if (this.backgroundSprites != null) {
            for (int index = 0; index < this.backgroundSprites.length; ++index) {
                this.backgroundSprites[index].dy = 2;
                // A sprite that has passed the bottom edge is moved up by three background heights
                // above the bottom, so the sprites form a repeating band.
                if (this.backgroundSprites[index].y > screenHeight) {
                    this.backgroundSprites[index].y = screenHeight
                            - this.backgroundImage.getHeight() * 3;
                }
                this.backgroundSprites[index].update();
                this.backgroundSprites[index].draw(this.graphics);
            }
        }
    }

    private void drawParticles() {
        this.graphics.fillRect(0, 0, screenWidth, screenHeight);
        if (this.particles != null) {
            for (int index = 0; index < this.particles.length; ++index) {
                // Particle frames cycle 0, 1, 2.
                this.particles[index].frame = (this.particles[index].frame + 1) % 3;
                this.particles[index].draw(this.graphics);
            }
        }
    }

    private void drawStars() {
        if (this.backgroundStars != null) {
            for (int index = 0; index < this.backgroundStars.length; ++index) {
                // wrap a star that left the bottom back above the top edge
                if (this.backgroundStars[index].y >= screenHeight) {
                    this.backgroundStars[index].y = -this.backgroundStars[index].frames[this.backgroundStars[index].frame][3];
                }
                this.backgroundStars[index].update();
                this.backgroundStars[index].draw(this.graphics);
            }
        }
    }

    public void keyPressed(int keyCode) {
        try {
            // Keys are ignored until the current state has been painted once. State changes into
            // the menu or the game clear painted, so a press cannot act on a screen the user has
            // not yet seen.
            if (this.painted) {
                System.out.println("keyCode: " + keyCode);


                switch (this.gameState) {
                    // Any key skips the flash and drops its image.
                    case -1:
                        this.gameTimer = 0;
                        this.backgroundImage3 = null;
                        this.gameState = 0;
                        break;
                    case 0:
                        this.handleLogoKey(keyCode);
                        break;
                    case 1:
                        this.handleMenuKey(keyCode);
                        break;
                    case 2:
                        handleGameKey(keyCode);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleGameKey(int keyCode) {
        //左软键
        if (keyCode == softLeftCode) {
            if ((!gameOver3) && (!gameOver2)) {
                gameOver2 = true;
                // Replace the key with a value no later check matches. The same soft-key press
                // that opens the pause menu then cannot also count as a confirm in the block
                // below.
                keyCode = 1119;
            }
        }
        if ((gameOver2) && (keyCode == softLeftCode || keyCode == keyFireCode))
        {
            // After a confirm, the key is again replaced with an unmatched value. This stops the
            // pause navigation and the fire-to-bomb check further down from also reacting to it.
            keyCode = 1118;
            // pauseChoice 0 resumes play. 1 discards the game and returns to the main menu with
            // painted cleared.
            if (pauseChoice == 0) {

                gameOver2 = false;
            } else if (pauseChoice == 1) {
                this.clearGameState();
                this.painted = false;
                this.gameState = 1;
                this.menuIndex = 0;
                this.frameCounter = 0;
            }
        }
        // While paused, up and down only move between the two pause choices, wrapping 0 to 1 and 1
        // to 0. Movement below is skipped.
        if (gameOver2) {
            // 50, 56, 52 and 54 are the MIDP key codes for the number keys 2, 8, 4 and 6. They
            // work as alternatives to the directional game actions.
            if (keyCode == keyUpCode || keyCode == 50) {
                pauseChoice--;
                if (pauseChoice < 0) {
                    pauseChoice = 1;
                }
            }
            if (keyCode == keyDownCode || keyCode == 56) {
                pauseChoice++;
                if (pauseChoice > 1) {
                    pauseChoice = 0;
                }
            }
        }
        //向左移动
        if ((!gameOver2) && (this.player != null) && (this.player.state == 0)) {
            if ((keyCode == keyLeftCode) || (keyCode == 52)) {
                this.playerDirection = 0;
                this.player.dx = -8;
                this.player.frame = ((this.player.frame + 1) % 2);
            }
            //向右移动
            if ((keyCode == keyRightCode) || (keyCode == 54)) {
                this.playerDirection = 2;
                this.player.dx = 8;
                this.player.frame = ((this.player.frame + 1) % 2);
            }
            //向上移动
            if ((keyCode == keyUpCode) || (keyCode == 50)) {
                this.playerDirection = 1;
                this.player.dy = -8;
                this.player.frame = ((this.player.frame + 1) % 2);
            }
            //向下移动
            if ((keyCode == keyDownCode) || (keyCode == 56)) {
                this.playerDirection = 1;
                this.player.dy = 8;
                this.player.frame = ((this.player.frame + 1) % 2);
            }
        }

        // 35 is the MIDP code for the # key. It toggles sound at any time during play.
        if (keyCode == 35) {
            Assets.soundOn = !Assets.soundOn;
        }
        // Number key 5 or fire only raises a request flag, and only while gameOver3 is false. The
        // bomb itself is handled elsewhere.
        if (((keyCode == 53) || (keyCode == keyFireCode)) && (!this.gameOver3)) {
            this.bombRequested = true;
        }
        if ((keyCode == 55) && (!this.gameOver3)) {

        }
    }

    /**
     * Releasing a direction key stops motion on that axis only, so holding two keys keeps diagonal
     * movement until each is released.
     */
    public void keyReleased(int keyCode) {

        if (!this.painted) {
        }
        if ((this.gameState == 2) && (this.player != null) && (this.player.state == 0)) {

            if ((keyCode != 53) && (keyCode == keyFireCode)) {

            }

            //向左移动
            if ((keyCode == keyLeftCode) || (keyCode == 52)) {
                this.playerDirection = 1;
                this.player.dx = 0;

            }
            //向右移动
            if ((keyCode == keyRightCode) || (keyCode == 54)) {
                this.playerDirection = 1;
                this.player.dx = 0;

            }
            //向上移动
            if ((keyCode == keyUpCode) || (keyCode == 50)) {
                this.playerDirection = 1;
                this.player.dy = 0;

            }
            //向下移动
            if ((keyCode == keyDownCode) || (keyCode == 56)) {
                this.playerDirection = 1;
                this.player.dy = 0;

            }
        }
    }

    /**
     * Any key leaves the title for the main menu. The logo images are released, so they reload if
     * the title is shown again.
     */
    private void handleLogoKey(int keyCode) {

        this.bgImage = null;
        this.cachedBg = null;
        this.gameState = 1;
    }

    /**
     * On the main menu (menuIndex 0), up/left and down/right step selected through 0 to 4,
     * wrapping at both ends. Inside help or rankings, up and down scroll instead. Inside sound
     * settings, either of them toggles sound.
     */
    private void handleMenuKey(int key) {

        if (key == keyUpCode) {
            if (menuIndex == 2 || menuIndex == 3) {
                scrollOffset--;
            } else if (menuIndex == 1) {
                Assets.soundOn = !Assets.soundOn;
            }
        }

        if ((key == keyRightCode || key == keyDownCode) && (menuIndex == 0)) {
            selected = (selected + 1) % 5;
        }
        if (key == keyDownCode) {
            if (menuIndex == 2 || menuIndex == 3) {
                scrollOffset++;
            } else if (menuIndex == 1) {
                Assets.soundOn = !Assets.soundOn;
            }
        }
        if ((key == keyLeftCode || key == keyUpCode) && (menuIndex == 0)) {
            selected--;
            if (selected < 0)
                selected = 4;
        }

        // Fire or left soft key acts on the selection. Item 0 starts a game; items 1 to 3 open a
        // sub-screen, and the same key closes it again; item 4 exits.
        if (key == keyFireCode || key == softLeftCode) {
            if (selected == 0) {
                // Clearing painted makes key input wait until the first game frame is drawn.
                this.painted = false;
                this.gameState = 2;
                this.clearCachedImages();
                this.resetDefaults();
                this.loadResources();
            } else if (selected == 2) {
                if (menuIndex == 0) {
                    menuIndex = 2;
                } else {
                    menuIndex = 0;
                }
                // Returning to the main menu drops the wrapped help text, so it is rebuilt on the
                // next visit.
                if (menuIndex == 0) {
                    helpText = null;
                }
                scrollOffset = 0;
            } else if (selected == 1) {
                if (menuIndex == 0) {
                    menuIndex = 1;
                } else {
                    menuIndex = 0;
                }
                scrollOffset = 0;
            } else if (selected == 3) {
                if (menuIndex == 0) {
                    menuIndex = 3;
                } else {
                    menuIndex = 0;
                }
                if (menuIndex == 0) {
                    helpText = null;
                }
                scrollOffset = 0;
            } else if (selected == 4) {
                TheMIDlet.exitApp();
            }
        }
    }

    /**
     * Game loop: one repaint per tick while not paused, forced to finish with serviceRepaints
     * before timing the frame. Clearing running ends the loop.
     */
    public void run() {
        final long time = 0;
        long lastTime = 0;
        while (running) {
            long timeBegin = System.currentTimeMillis();
            if (!paused) {
                counter++;
                this.repaint();
                this.serviceRepaints();
            }
            long timeEnd = System.currentTimeMillis();
            try {
                // keep each frame at roughly 100 ms
                Thread.sleep((100 - (timeEnd - timeBegin)) > time ? (100 - (timeEnd - timeBegin)) : time);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads "/name.png" from the application resources. Returns null if the load fails.
     */
    private Image loadImage(String name) {
        System.out.println("load image " + name + " !");
        Image image = null;
        try {
            image = Image.createImage("/" + name + ".png");
        } catch (Exception e) {
            System.out.println("load image " + name + " error !");
            return null;
        }
        return image;
    }

    /**
     * Shows the flash image centred on white for 8 ticks, about 800 ms at the loop rate. It then
     * frees the image and advances to state 0. Any key skips it.
     */
    private void drawFlash(Graphics graphics) {
        if (null == this.backgroundImage3) {
            this.backgroundImage3 = this.loadImage("flash");
        }
        this.gameTimer++;
        if (this.gameTimer >= 8) {
            this.gameTimer = 0;
            this.backgroundImage3 = null;
            this.gameState++;
        } else {
            this.graphics.setColor(255, 255, 255);
            this.graphics.fillRect(0, 0, screenWidth, screenHeight);
            graphics.drawImage(this.backgroundImage3,
                    (screenWidth - this.backgroundImage3.getWidth()) / 2,
                    (screenHeight - this.backgroundImage3.getHeight()) / 2, 0);
        }
    }

    private void drawMenu(Graphics graphics) {
        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 0, screenWidth, screenHeight);

        if (menuIndex == 0) {
            drawMainMenu(graphics);
        } else if (menuIndex == 1) {
            drawSoundSettings(graphics);
        } else if (menuIndex == 2) {
            drawHelp(graphics);
        } else if (menuIndex == 3) {
            drawRankings(graphics);
        }

    }

    private void drawHelp(Graphics graphics) {
        try {

            // The help text is wrapped only once, to the screen width less 18 px, and cached until
            // the user leaves the screen.
            if (helpText == null) {
                String info1 = "某某游戏\n";
                info1 += "示例工作室制作\n";
                info1 += "某某游戏代理发行\n";
                info1 += "\n客服电话:000-00000000\n客服电话:10000000000\n\n客服邮箱:support" +
                        "@mail.example\n";
                info1 += "[游戏名称]\n魔神空战\n";
                info1 += "[游戏介绍]\n战神修斯唯一的弟弟在一次行动中丧生，为了给弟弟报仇，2年后的今天战神开始了复仇行动。面对日益强大的敌人，" +
                        "为了保存实力，修斯不能大肆进攻，他驾驶精心装备的战机，只身潜入敌人的老巢，在枪林弹雨之后，修斯终于来到了敌人的心脏部位，在那里他要面对的将是杀死弟弟的仇人--红魔齐恩…… ";
                info1 += "\n[基本规则]\n";
                info1 += "1.通过方向键移动主人公飞行.\n2.打掉敌人飞机后主机吃到爆出的东西后会增加相应的生命值或换子弹,加雷";
                info1 += "\n[操作指南]\n1.数字键4(左):向左移动\n2.数字键6(右):向右移动\n3.数字键2(上):向上移动\n4.数字键8(下):向下移动\n5.数字键5:发雷";
                helpText = this.wrapText(info1, (screenWidth - 18), (smallFont));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.graphics.setColor(0, 0, 0);
        this.graphics.fillRect(0, 0, screenWidth, screenHeight);
        this.graphics.setFont(smallFont);
        this.graphics.setColor(100, 100, 255);

        this.graphics.drawString("帮助信息", screenWidth / 2 - smallFont.stringWidth("帮助信息") / 2, 8, 0);

        this.graphics.drawString("____________", screenWidth / 2 - smallFont.stringWidth("____________") / 2,
                13, 0);
        // The list drawer returns the offset to keep, and it is stored back for the next key
        // press.
        scrollOffset = this.drawScrollableList(helpText, 30, 9, scrollOffset,
                smallFont, true);

    }

    private void drawSoundSettings(Graphics graphics) {
        this.graphics.setColor(1, 1, 1);
        this.graphics.fillRect(0, 0, screenWidth, screenHeight);
        this.graphics.setFont(smallFont);
        this.graphics.setColor(100, 100, 255);
        this.graphics.drawString("声音设置", screenWidth / 2 - smallFont.stringWidth("帮助信息") / 2, 8, 0);
        this.graphics.drawString("____________", screenWidth / 2 - smallFont.stringWidth("____________") / 2,
                13, 0);
        if (Assets.soundOn) {
            this.graphics.setColor(255, 255, 255);
            this.graphics.drawString("打开声音", (screenWidth - smallFont.stringWidth("打开声音")) / 2,
                    screenHeight / 2 - 15, 0);
            // The asterisk marks the active choice, 8 px to the left of the option text.
            this.graphics.drawString("*", (screenWidth - smallFont.stringWidth("打开声音")) / 2 - 8, screenHeight / 2 - 13, 0);
            this.graphics.setColor(200, 200, 200);
            this.graphics.drawString("关闭声音", (screenWidth - smallFont.stringWidth("打开声音")) / 2,
                    screenHeight / 2 + 5, 0);
            this.graphics.drawString("#键开/关", (screenWidth - smallFont.stringWidth("#键开/关")) / 2,
                    (screenHeight / 2 + 25), 0);
        } else {
            this.graphics.setColor(200, 200, 200);
            this.graphics.drawString("打开声音", (screenWidth - smallFont.stringWidth("打开声音")) / 2,
                    screenHeight / 2 - 15, 0);
            this.graphics.setColor(255, 255, 255);
            this.graphics.drawString("关闭声音", (screenWidth - smallFont.stringWidth("打开声音")) / 2,
                    screenHeight / 2 + 5, 0);
            this.graphics.drawString("*", (screenWidth - smallFont.stringWidth("打开声音")) / 2 - 8, screenHeight / 2 + 7, 0);
            this.graphics.drawString("#键开/关", (screenWidth - smallFont.stringWidth("#键开/关")) / 2,
                    (screenHeight / 2 + 25), 0);
        }
    }

    private void drawRankings(Graphics graphics) {
        // Scores are re-read from the record store on every paint of this screen.
        this.loadTopScores();
        Font font = Font.getDefaultFont();
        this.graphics.setColor(255, 255, 255);
        this.graphics.drawString("积 分 排 行 榜",
                screenWidth / 2 - font.stringWidth("积 分 排 行 榜") / 2,
                screenHeight / 2 - 3 * font.getHeight(), 0);
        this.graphics.drawString("(1)" + "    " + String.valueOf(this.highScores[0]) + "  分",
                screenWidth / 2 - font.stringWidth("30秒") / 2 - 10,
                screenHeight / 2 - font.getHeight(), 0);
        this.graphics.drawString("(2)" + "    " + String.valueOf(this.highScores[1]) + "  分",
                screenWidth / 2 - font.stringWidth("30秒") / 2 - 10, (screenHeight / 2), 0);
        this.graphics.drawString("(3)" + "    " + String.valueOf(this.highScores[2]) + "  分",
                screenWidth / 2 - font.stringWidth("30秒") / 2 - 10,
                (screenHeight / 2 + font.getHeight()), 0);
    }

    private void loadTopScores() {
        try {
            // Opens the store, creating it if absent. A new store is seeded with three 4-byte zero
            // records and the shown scores stay 0. Record IDs start at 1, hence index + 1. Any
            // failure only logs, leaving the previous values.
            RecordStore recordStore = RecordStore.openRecordStore("winner1", true);
            if (recordStore.getNumRecords() == 0) {
                for (int index = 0; index < 3; index++) {
                    recordStore.addRecord(this.intToBytes(0), 0, 4);
                }
            } else {
                for (int index = 0; index < 3; index++) {
                    this.highScores[index] = this.bytesToInt(recordStore.getRecord(index + 1));
                }
            }
        } catch (Exception e) {
            System.out.println("get winner-paihang");
        }
    }

    /**
     * Returns 0 unless the array holds exactly 4 bytes. The bytes are read big-endian, so {0, 0,
     * 1, 0} gives 256.
     */
    public int bytesToInt(byte[] array) {
        int i = 0;
        if (array.length != 4)
            return 0;
        DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(array, 0, array.length));
        try {
            i = dataInputStream.readInt();
        } catch (Exception e) {
            System.out.println("int转换成byte[]出错！");
        }

        return i;
    }
}
