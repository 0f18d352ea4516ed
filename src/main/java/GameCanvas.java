/*
 * Runs a vertical shooter on a fixed 176 by 220 MIDP canvas. A thread repaints about every 100 ms,
 * and both paint and keyPressed dispatch on gameState through the flash, title, menu and play
 * screens. During play, updateGame calls the moving, spawning, collision and drawing steps in a
 * fixed order. These steps share the graphics field, the player sprite and lazily built sprite
 * pools, which are switched by active flags and released by nulling. initObjects builds formations
 * that updateWave chains until bossTimer reaches the level's bulletLimits entry, and then
 * updateStage brings in a boss or twin bosses.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Game screen. Methods here draw through the graphics field; their Graphics parameters are not
 * used.
 *
 * MIDP canvas. initObjects builds the enemies2 formations from type, level, bossTimer and
 * bossPhase.
 *
 * Game screen. The update and check methods draw through the graphics field, so it must be
 * non-null before they run.
 *
 * Game canvas of the shooter: collisions, power-ups, bosses, boss minions and the score display
 *
 * Canvas that drives play; level is 1-based and indexes bulletLimits as level - 1, so it must stay
 * between 1 and bulletLimits.length.
 */
public class GameCanvas extends Canvas implements Runnable {
    // 游戏画布类，负责游戏的主要逻辑和渲染
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Static key codes that the constructor fills through getKeyCode for the up, down, left, right
     * and fire game actions. The key handlers compare raw key codes against them, and during play
     * they also accept the number keys 2, 4, 6 and 8 directly.
     */
    private static int keyUpCode;
    private static int keyDownCode;
    private static int keyLeftCode;
    private static int keyRightCode;
    private static int keyFireCode;
    private static int softLeftCode;
    private static int softRightCode;
    private static final byte FIRST_KIND = 0;
    private static final byte SECOND_KIND = 1;
    private static final byte THIRD_KIND = 2;
    private static final byte FOURTH_KIND = 3;
    private static final byte FIFTH_KIND = 4;
    private static final Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private static final Font labelFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /**
     * Index of the highlighted main-menu entry, 0 to 4, wrapping at both ends. When fire or the
     * left soft key is pressed, 0 starts play, 1 to 3 open or close the settings, help and
     * rankings pages, and 4 exits the application.
     */
    private int selected = 0;
    private Image flashImage;
    private Image logoImage;
    private Image cachedBg;
    private Image backgroundImage;
    private Image unitSheet;
    private Image auxImage;
    private Image altImage;
    private Image bulletImage;
    private Image bossImage;
    private Thread gameThread;
    /**
     * While true, the run loop keeps sleeping its 100 ms but neither counts ticks nor repaints, so
     * the whole game is frozen, including the pace of player fire.
     */
    private boolean paused;
    private String[] helpText;
    /**
     * Screen selector read by both paint and keyPressed: -1 is the flash screen, 0 the title, 1
     * the menu and 2 play. Any other value draws nothing and ignores every key.
     */
    private byte gameState;
    /**
     * Paint count on the flash screen; drawFlash moves on to the title when it reaches 8, and a
     * key press resets it and skips ahead.
     */
    private int gameTimer;
    /**
     * Which menu page drawMenu shows: 0 the main list, 1 sound settings, 2 help, 3 rankings.
     * handleMenuKey toggles between 0 and the page matching the selected entry, and up and down
     * mean something different on each page.
     */
    private int menuIndex;
    /**
     * First help line on screen. drawTextPage clamps it to the valid range and drawHelp stores the
     * clamped value back, so extra presses past either end do not build up a hidden offset.
     */
    private int scrollOffset;
    /**
     * Set at the end of every paint that completes, and keyPressed ignores keys while it is false.
     * Every switch into play or back to the menu clears it, so no key reaches the new screen
     * before that screen has been drawn once.
     */
    private boolean painted = false;
    /**
     * True while the in-game pause menu is up. updateGame then skips every play update and
     * frameCounter and draws only the pause screen. handleGameKey sends up, down, fire and the
     * left soft key to the menu instead of the player.
     */
    private boolean pauseMenuOpen = false;
  /** Paint canvas */
    public Graphics graphics;
    public boolean running = true;
    /**
     * Off-screen image the size of the fixed screen, made in the constructor. graphics first
     * points at it so drawing has a target before the first paint, but paint replaces graphics
     * with the platform's Graphics on each call.
     */
    private Image bufferImage;
    /**
     * Counts play frames while no pause menu is open; the quit, win and game-over paths set it
     * back to 0 when they return to the menu.
     */
    private int frameCounter = 0;
    /**
     * The three gameback tiles that drawBackground scrolls during play. loadResources builds them
     * once at y -h, 0 and h, where h is the image height.
     */
    private Sprite[] backgroundSprites;
    /**
     * Fifteen logo1 sprites forming the scrolling column on the title screen; drawTitleScreen
     * builds them once and drawStars moves them.
     */
    private Sprite[] backgroundStars;
    /**
     * Three gameup sprites that drawParticles redraws at x 30, y 0 on each play frame, cycling
     * their frames through 0, 1 and 2.
     */
    private Sprite[] particles;
    private Sprite bossSprite;
    private Sprite bombSprite;
    private Sprite bossSprite1;
    private Sprite bonus;
    private Sprite enemyA;
    private Sprite cursor;
    private Sprite bulletSprite;
    /**
     * The three best scores, highest first. loadTopScores fills it from records 1 to 3 of
     * "winner1", saveHighScores inserts the current score and writes it back, and both score pages
     * only read it.
     */
    private int[] highScores;
    //游戏关卡[第几层]
    /**
     * Troopers and trooper pairs appear only when this is 4 or 5.
     * Starts at 1. Only 1 to 5 select an effect image in initObjects.
     */
    private int level = 1;
    private Image hudImage;
    private Image gameOverImage;
    private Image playerImage;
    private Sprite player;
    /**
     * 1 lets updatePlayer alternate the player's two frames every tick. Sideways key presses set 0
     * or 2, which stops that cycling, and releasing any direction key restores 1. updateRespawn
     * holds it at -1 while the player is being replaced.
     */
    private int playerDirection = 1;
    private Image bombImage;
    private Sprite bomb;
    private Image powerUpImage;
    private Sprite[] enemyBullets;
    /**
     * Set once lives go below zero and not cleared until clearGameState. While it is set, the left
     * soft key no longer opens the pause menu and fire and 5 no longer request bombs. Contact with
     * formation members or twin bombs then costs no further life.
     */
    private boolean gameLost = false;
    public static final int STATE_ALIVE = 0;
    public static final int STATE_DEAD = 1;
    /**
     * Highlighted pause entry: 0 resumes play and 1 clears the session and returns to the main
     * menu. Up and down wrap between the two, and resetDefaults returns it to 0 for each new game.
     */
    public static int pauseChoice = 0;
    private Image bonusImage;
    /**
     * Ticks since the player entered state 1. updateRespawn uses it to stage the bomb animation,
     * the re-entry from the bottom and, at 9, the return to state 0, after which it is 0 again.
     */
    private int phaseCounter = 0;
    /**
     * Master switch for launching player shots in every pool; updateRespawn clears it during the
     * death animation and sets it again once the player is back.
     */
    private boolean shotsEnabled;
    /**
     * Request for the level's bomb effect, set by fire or 5 and by every respawn. While it is set
     * and charges remain, updateBombs runs the beam or the shields each frame, and that effect
     * clears the request when it finishes.
     */
    private boolean bombRequested = false;
    /**
     * Remaining bombs, shown as icons by drawHud. Each finished beam or shield pass spends one.
     * Respawns add one up to 4, while bomb power-ups add one only up to 3.
     */
    private int bombCharges = 3;
    private Image hintImage;
    /**
     * The four shields of a level 3 to 5 bomb, rising from the bottom edge; null whenever no
     * shield pass is running.
     */
    private Sprite[] shields;
    /**
     * Default player-shot pool of five sprites, each using a 6 by 9 rectangle of bulletImage.
     * updateBullets launches a blocker only while its hitCount is 0, so applyPowerUp sets every
     * hitCount to 1 to hand fire to another pool. Each life loss sets them back to 0.
     */
    private Sprite[] blockers;
    /**
     * True from the frame bossTimer reaches the level's limit until the boss fight ends;
     * updateStage combines it with level and foesDefeated to choose which boss branch runs.
     */
    private boolean bossActive = false;
    //定义计时器为0
    int counter = 0;
    int spawnInterval2 = 3;
    /**
     * The current formation. initObjects builds one only while this is null, and updateWave sets
     * it to null once every member has finished, which is what lets the next initObjects call take
     * effect.
     */
    private Sprite[] enemies2;
    /**
     * Pool of 16 enemy shots, all inactive at first. spawnEnemyShot arms them in adjacent pairs
     * and updateShots moves them and tests the player. The beam and shields switch off any shot
     * they touch.
     */
    private Sprite[] ballSprites;
    private Image bossSheet;
    private Image effectImage;
    /**
     * Set by initObjects to the type of the formation it last started to build.
     */
    private int gameState2;
    /**
     * Chooses the pool that a kind-1 power-up switches to. At 0 the power-up moves fire to drops
     * and sets this to 1; at 1 it moves fire to balls. Every life loss sets it back to 0, so the
     * next pickup starts with drops again.
     */
    private int deathTimer = 0;
    private Image ballImage;
    private Image passImage;
    /**
     * Starts at 3, and power-ups never raise it above 3. drawHud shows one icon per life. The
     * game-over sequence starts only when it falls below 0, so the player keeps playing at 0.
     */
    private int lives = 3;
    private Image ammoIcon;
    private Image hitMarkerImage;
    /**
     * How many completed cycles of the formation chain each level needs before its boss, indexed
     * by level - 1. Example: level 1 has 4, so the boss appears once the fourth type 7 wave ends.
     */
    private int[] bulletLimits;
    /**
     * Completed formation cycles in the current level, counted by updateWave and compared with
     * bulletLimits by updateStage. initObjects also reads it to pick which of three source
     * rectangles the new formation's members use.
     */
    private int bossTimer;
    /**
     * Set by the boss hit thresholds in checkCollisions and read only by initObjects type 12. Each
     * threshold calls initObjects(12) before assigning this, so a new minion wave takes its
     * rectangle from the value set at the previous threshold.
     */
    private int bossPhase;
    /**
     * Holds the game-over track created from "/over.mid". The stage-clear step and drawWinScreen
     * release it.
     */
    private Assets assets;
    /**
     * Holds the clear track created from "/clear.mid" for the stage-clear and win sequences.
     * clearGameState and releaseAudio stop it and set it to null, and the game-over sequence does
     * the same before playing its own track.
     */
    private Assets audio;
    /**
     * A player-shot pool that updateBullets paces like blockers but centres on the player; every
     * life loss and every kind-1 power-up sets it to null.
     */
    private Sprite[] enemies;
    /**
     * Player-shot pool that fires in groups of four. initBalls builds it when a kind-1 power-up
     * switches to it, and every life loss sets it to null.
     */
    private Sprite[] balls;
    /**
     * Player-shot pool that fires in pairs. initDrops builds it on the first kind-1 power-up after
     * a life loss, and it is set to null on every life loss and when balls take over.
     */
    private Sprite[] drops;
    /**
     * The single boss of levels 1, 2 and 5; updateStage builds it, checkCollisions hits it and it
     * fires the pattern shots. It is set to null after its defeat explosion, by resetGame, and
     * whenever a twin branch of updateStage runs.
     */
    private Sprite boss;
    private Sprite[] bossParts;
    /**
     * Velocity pairs, dx then dy, for each shot of the current boss pattern; its length sizes
     * patternSprites. updatePatternSprites releases both arrays together, but the stage paths
     * release only patternSprites. A non-null array is reused by the next pattern whatever pattern
     * number is drawn.
     */
    private int[][] patternOffsets;
    private Image explosionSheet;
    /**
     * Set when the boss or a twin reaches its defeat count. While it is set, checkCollisions plays
     * the boss explosion or calls onFoeDefeated for beaten twins, and each of those clears it when
     * done.
     */
    private boolean bossDefeated = false;
    /**
     * Beaten bosses, carried across levels. A single boss's defeat sets it to 1, so level 3's two
     * twins bring it to 3 and level 4's bring it to 5, each time clearing the stage. On level 5
     * the twins run while it is 5 and take it to 7, which is when the single boss appears.
     */
    private int foesDefeated = 0;
    private int comboCount = 0;
    private Image bgImage2;
    private Image bossImage1;
    private Sprite bonus2;
    private Image digitImage;
    private int shotCount = 0;
    private Sprite scoreDisplay;
    /**
     * Set when level 5's single boss finishes exploding; updateGame then stops all play updates
     * and lets drawWinScreen run until it returns to the menu.
     */
    private boolean gameWon = false;
    /**
     * Set when a boss on level 1 or 2 finishes exploding, or when the third or fifth twin falls.
     * updateStage runs the level transition on every frame while it is set and clears it at the
     * end.
     */
    private boolean stageCleared = false;
    /**
     * The twin bosses of levels 3 to 5. Each keeps its own hitCount, and state 1 marks a twin as
     * beaten and waiting for onFoeDefeated to remove it.
     */
    private Sprite[] bossPair;
    /**
     * The twins' twelve shots: 0 to 5 belong to bossPair[0] and 6 to 11 to bossPair[1], in three
     * lanes of two per twin (centre, left and right).
     */
    private Sprite[] bombs;
    /**
     * Counts the active, unhit pattern shots seen by updatePatternSprites since the pattern was
     * last replaced. When it equals the pattern length, allHit becomes 1 and the shots start
     * moving.
     */
    private int dropCounter = 0;
    int spawnInterval;
    private int allHit = 0;
    int tickCounter = 0;
    int stageCounter = 0;
  // for animation
    private static int frameTick;
    private static int lastEnemyDestroyed;
    private static int bestScore;
    private Image menuImage;
    private Image titleImage;
    private Image downArrowImage;
    private Image upArrowImage;
    private int helpLine;
    private Sprite[] menuSprites;
    private Sprite trooperChute;
    private Sprite trooper;
    private Sprite beam;
    private Sprite leftPairChute;
    private Sprite leftPairTrooper;
    private Sprite rightPairChute;
    private Sprite rightPairTrooper;
    private boolean levelStarted;
    private boolean beamActive = false;
    private int beamCharges = 3;
    private Sprite[] beamTargets;
    private Sprite[] bullets;
    int trooperStep = 0;
    private Sprite[] explosions;
    private int killCount = 0;
    private Image enemyImage;
    private Sprite[] stars;
    private Sprite[] bossShots;
    private Image beamImage;
    private boolean effectActive = false;
    private int beamTimer = 0;
    /**
     * Left x of the trooper pair, one of six fixed columns picked at random when the pair is
     * built; the right trooper always stands 14 pixels further right.
     */
    int pairX;
	private static int frameCounter2;
	private int playerSpeed;
	private Image leiPicImage;
	private boolean bombRequested2 = false;
	int shotInterval = 3;// 定义每第3个计时器球发出
	/**
	 * Sum of the current formation's finished flags, computed by updateWave; the wave ends when it
	 * equals the formation length.
	 */
	private int aliveCount = 0;
	private int stopCounter = 0;
	private Sprite[] bullet2Sprites;
   private static int frameCount;
   private static final Font SMALL_FONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
   int count = 0;
  private Sprite bonusSprite;
  private TheMIDlet midlet;
  private Sprite[] bossFoes;
    /**
     * Shared clock for several timed sequences: the boss explosion, the stage clear, the win and
     * game-over screens and the twin explosion. Each sequence resets it to 0 when it ends.
     */
    private int explosionFrame = 0;
    private Sprite explosion;
    // 游戏状态管理
    private int score = 0;
    private int timer = 0;
    private Sprite[] patternSprites;
    private Image buttonImage;
    private Image bigExplosionImage;
    private int hitPause = 0;

    /**
     * Fixes the logical screen at 176 by 220 instead of asking the device, caches the game-action
     * key codes, and treats -6 and -7 as the left and right soft keys. Any exception is only
     * printed, leaving later fields unset and the thread unstarted.
     */
    public GameCanvas() {
        try {
            this.setFullScreenMode(true);

            screenWidth = 176;
            screenHeight = 220;

            keyUpCode = this.getKeyCode(UP);
            keyDownCode = this.getKeyCode(DOWN);
            keyLeftCode = this.getKeyCode(LEFT);
            keyRightCode = this.getKeyCode(RIGHT);
            keyFireCode = this.getKeyCode(FIRE);
            softLeftCode = -6;
            softRightCode = -7;
            this.bufferImage = Image.createImage(screenWidth, screenHeight);
            this.graphics = this.bufferImage.getGraphics();
            this.highScores = new int[3];
            this.highScores[0] = 0;
            this.highScores[1] = 0;
            this.highScores[2] = 0;
            // Called last because initialize starts the thread, and its first repaint reads the
            // fields set above.
            this.initialize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the canvas on the flash screen with its timer at zero, restores the game defaults and
     * starts the frame thread.
     */
    private void initialize() {
        gameState = -1;
        gameTimer = 0;
        menuIndex = 0;
        resetDefaults();
        startGameThread();
    }

    /**
     * Restores per-game defaults before play: the bulletLimits table of 4, 5, 6, 6 and 6 cycles
     * for levels 1 to 5, level 1, three bombs, score 0, fire enabled and the pause menu closed.
     * The formation type of 3 is only a starting label, since initObjects overwrites it when it
     * builds a formation.
     */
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
        this.bombCharges = 3;
        this.gameState2 = 3;
        this.foesDefeated = 0;
        this.score = 0;
        this.shotsEnabled = true;
        pauseMenuOpen = false;
        pauseChoice = 0;
    }

    /**
     * Creates and starts the frame thread only when none exists, so repeated calls never start a
     * second loop.
     */
    public void startGameThread() {
        if (null == this.gameThread) {
            this.gameThread = new Thread(this);
            this.gameThread.start();
        }
    }

    /**
     * Drops the session back to menu defaults: level 1, three lives, score 0, boss counters at
     * zero, and the per-level sprites and images set to null so loadResources rebuilds them.
     * bulletLimits becomes null too, so resetDefaults must run before updateStage indexes it
     * again; handleMenuKey does that before loading a new game.
     */
    public void clearGameState() {
        this.level = 1;
        this.bossTimer = 0;
        this.bulletLimits = null;
        gameLost = false;
        this.bossPhase = 0;
        player = null;
        this.playerImage = null;
        this.blockers = null;
        this.bulletImage = null;
        this.enemies = null;
        this.balls = null;
        this.hitMarkerImage = null;
        this.enemies2 = null;
        this.ballImage = null;
        this.ballSprites = null;
        this.effectImage = null;
        this.gameOverImage = null;
        this.enemyBullets = null;
        this.powerUpImage = null;
        this.lives = 3;
        this.level = 1;
        this.score = 0;
        this.digitImage = null;
        this.scoreDisplay = null;
        this.bombImage = null;
        this.bomb = null;
        gameLost = false;
        shotsEnabled = true;
        this.boss = null;
        this.bossSheet = null;
        this.patternSprites = null;
        this.foesDefeated = 0;
        this.trooperChute = null;
        this.trooper = null;
        this.unitSheet = null;
        this.leftPairChute = null;
        this.leftPairTrooper = null;
        this.rightPairChute = null;
        this.rightPairTrooper = null;
        this.bossPair = null;
        this.bombs = null;
        gameWon = false;
        bombRequested = false;
        this.shields = null;
        bossActive = false;
        if (audio != null) {
            audio.stop();
            audio = null;
        }
        // Every reset switches sound back on, whatever was chosen on the settings page.
        Assets.soundOn = true;
    }

    /**
     * Stops and drops the clear track if one is held; does nothing otherwise.
     */
    public void releaseAudio() {
        if (audio != null) {
            audio.stop();
            audio = null;
        }
    }

    /**
     * Each repaint advances the current screen by one step. During play this is the whole game
     * tick, so the game runs only as fast as paints arrive. The drawing helpers rely on the
     * platform's Graphics being stored in the field here.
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
                    updateGame(graphics);
                    break;
                default:
                    break;
            }
            // Reached only when the step finished without an exception; until then keyPressed
            // drops keys.
            this.painted = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void drawIntro() {
        this.drawTitleScreen();
    }

    /**
     * Draws the title. Its four images load on first use, and a column of 15 logo1 sprites is
     * built once, each one image height below the last, starting one height above the top. The
     * layers are drawn in order: gameup, the scrolling column, two copies of gameback at y 0 and
     * 176, the logo 20 pixels above centre, and the start prompt.
     */
    private void drawTitleScreen() {
        this.graphics.setColor(0, 0, 0);
        this.graphics.fillRect(0, 0, screenWidth, screenHeight);
        if (null == this.logoImage) {
            this.logoImage = this.loadImage("logo");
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
                backgroundStars = new Sprite[15];
                for (int index = 0; index < backgroundStars.length; index++) {
                    backgroundStars[index] = new Sprite(cachedBg, 1);
                    backgroundStars[index].x = 0;
                    // Example: with a logo1 image 30 pixels tall, the sprites start at y -30, 0,
                    // 30 and so on up to 390, far past the 220-pixel screen.
                    backgroundStars[index].y = index * cachedBg.getHeight() - cachedBg.getHeight();
                }
            }

        } catch (Exception e) {
        }

        // The horizontal offset is divided by 3, not 2, so this image sits left of centre.
        // Example: a 100-pixel-wide image lands at x 25 instead of 38.
        this.graphics.drawImage(this.altImage, (screenWidth - this.altImage.getWidth()) / 3,
                (screenHeight - this.altImage.getHeight()) / 2, 0);
        if (this.logoImage != null && this.cachedBg != null) {
            this.drawStars();
        }
        this.graphics.drawImage(this.backgroundImage,
                (screenWidth - this.backgroundImage.getWidth()) / 2, 0, 0);
        this.graphics.drawImage(this.backgroundImage,
                (screenWidth - this.backgroundImage.getWidth()) / 2, 176, 0);
        this.graphics.drawImage(this.logoImage, (screenWidth - this.logoImage.getWidth()) / 2,
                (screenHeight - this.logoImage.getHeight()) / 2 - 20, 0);
        this.graphics.setColor(255, 255, 255);
        this.graphics.setFont(smallFont);
        // The prompt is centred by its own width and sits 60 pixels above the bottom edge.
        this.graphics.drawString("按任意键开始",
                (screenWidth - smallFont.stringWidth("按任意键开始")) / 2, screenHeight - 60, 0);
    }


    /**
     * Scrolls the three gameback tiles with dy 2 and draws them. A tile whose top has gone past
     * the bottom edge is placed at the screen height minus three tile heights, so the same three
     * tiles keep cycling.
     */
    private void drawBackground() {
        if (this.backgroundSprites != null) {
            for (int index = 0; index < this.backgroundSprites.length; ++index) {
                this.backgroundSprites[index].dy = 2;
                if (this.backgroundSprites[index].y > screenHeight) {
                    this.backgroundSprites[index].y = screenHeight
                            - this.backgroundImage.getHeight() * 3;
                }
                this.backgroundSprites[index].update();
                this.backgroundSprites[index].draw(this.graphics);
            }
        }
    }

    /**
     * Fills the whole screen with the current colour, then steps each of the three gameup sprites
     * through frames 0, 1 and 2 and draws it. updateGame calls it first, so this fill is what
     * erases the previous frame.
     */
    private void drawParticles() {
        this.graphics.fillRect(0, 0, screenWidth, screenHeight);
        if (this.particles != null) {
            for (int index = 0; index < this.particles.length; ++index) {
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
            if (this.painted) {
                System.out.println("keyCode: " + keyCode);


                switch (this.gameState) {
                    case -1:
                        this.gameTimer = 0;
                        this.flashImage = null;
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
            if ((!gameLost) && (!pauseMenuOpen)) {
                pauseMenuOpen = true;
                keyCode = 1119;
            }
        }
        if ((pauseMenuOpen) && (keyCode == softLeftCode || keyCode == keyFireCode))
        {
            keyCode = 1118;
            if (pauseChoice == 0) {

                pauseMenuOpen = false;
            } else if (pauseChoice == 1) {
                this.clearGameState();
                this.painted = false;
                this.gameState = 1;
                this.menuIndex = 0;
                this.frameCounter = 0;
            }
        }
        if (pauseMenuOpen) {
            // The number keys 2, 8, 4 and 6 work as alternatives to the directional game actions.
            if (keyCode == keyUpCode || keyCode == KEY_NUM2) {
                pauseChoice--;
                if (pauseChoice < 0) {
                    pauseChoice = 1;
                }
            }
            if (keyCode == keyDownCode || keyCode == KEY_NUM8) {
                pauseChoice++;
                if (pauseChoice > 1) {
                    pauseChoice = 0;
                }
            }
        }
        //向左移动
        if ((!pauseMenuOpen) && (this.player != null) && (this.player.state == 0)) {
            if ((keyCode == keyLeftCode) || (keyCode == KEY_NUM4)) {
                this.playerDirection = 0;
                this.player.dx = -8;
                this.player.frame = ((this.player.frame + 1) % 2);
            }
            //向右移动
            if ((keyCode == keyRightCode) || (keyCode == KEY_NUM6)) {
                this.playerDirection = 2;
                this.player.dx = 8;
                this.player.frame = ((this.player.frame + 1) % 2);
            }
            //向上移动
            if ((keyCode == keyUpCode) || (keyCode == KEY_NUM2)) {
                this.playerDirection = 1;
                this.player.dy = -8;
                this.player.frame = ((this.player.frame + 1) % 2);
            }
            //向下移动
            if ((keyCode == keyDownCode) || (keyCode == KEY_NUM8)) {
                this.playerDirection = 1;
                this.player.dy = 8;
                this.player.frame = ((this.player.frame + 1) % 2);
            }
        }

        // The # key toggles sound at any time during play.
        if (keyCode == KEY_POUND) {
            Assets.soundOn = !Assets.soundOn;
        }
        // Number key 5 or fire only raises a request flag, and only while gameLost is false. The
        // bomb itself is handled elsewhere.
        if (((keyCode == KEY_NUM5) || (keyCode == keyFireCode)) && (!this.gameLost)) {
            this.bombRequested = true;
        }
        if ((keyCode == KEY_NUM7) && (!this.gameLost)) {

        }
    }

    public void keyReleased(int keyCode) {

        if (!this.painted) {
        }
        if ((this.gameState == 2) && (this.player != null) && (this.player.state == 0)) {

            if ((keyCode != KEY_NUM5) && (keyCode == keyFireCode)) {

            }

            //向左移动
            if ((keyCode == keyLeftCode) || (keyCode == KEY_NUM4)) {
                this.playerDirection = 1;
                this.player.dx = 0;

            }
            //向右移动
            if ((keyCode == keyRightCode) || (keyCode == KEY_NUM6)) {
                this.playerDirection = 1;
                this.player.dx = 0;

            }
            //向上移动
            if ((keyCode == keyUpCode) || (keyCode == KEY_NUM2)) {
                this.playerDirection = 1;
                this.player.dy = 0;

            }
            //向下移动
            if ((keyCode == keyDownCode) || (keyCode == KEY_NUM8)) {
                this.playerDirection = 1;
                this.player.dy = 0;

            }
        }
    }

    private void handleLogoKey(int keyCode) {

        this.logoImage = null;
        this.cachedBg = null;
        this.gameState = 1;
    }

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

        if (key == keyFireCode || key == softLeftCode) {
            if (selected == 0) {
                this.painted = false;
                this.gameState = 2;
                this.releaseMenuResources();
                this.resetDefaults();
                this.loadResources();
            } else if (selected == 2) {
                if (menuIndex == 0) {
                    menuIndex = 2;
                } else {
                    menuIndex = 0;
                }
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

    public void run() {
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
                Thread.sleep((100 - (timeEnd - timeBegin)) > 0 ? (100 - (timeEnd - timeBegin)) : 0);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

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

    private void drawFlash(Graphics graphics) {
        if (null == this.flashImage) {
            this.flashImage = this.loadImage("flash");
        }
        this.gameTimer++;
        if (this.gameTimer >= 8) {
            this.gameTimer = 0;
            this.flashImage = null;
            this.gameState++;
        } else {
            this.graphics.setColor(255, 255, 255);
            this.graphics.fillRect(0, 0, screenWidth, screenHeight);
            graphics.drawImage(this.flashImage,
                    (screenWidth - this.flashImage.getWidth()) / 2,
                    (screenHeight - this.flashImage.getHeight()) / 2, 0);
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
        scrollOffset = this.drawTextPage(helpText, 30, 9, scrollOffset,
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
        RecordStore recordStore = null;
        try {
            // Opens the store, creating it if absent. A new store is seeded with three 4-byte zero
            // records and the shown scores stay 0. Record IDs start at 1, hence index + 1. Any
            // failure only logs, leaving the previous values. The store is closed either way.
            recordStore = RecordStore.openRecordStore("winner1", true);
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
        } finally {
            try {
                if (recordStore != null) {
                    recordStore.closeRecordStore();
                }
            } catch (Exception e) {}
        }
    }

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

    public void releaseMenuResources() {
        helpText = null;
        downArrowImage = null;
        upArrowImage = null;
        menuImage = null;
        titleImage = null;
        menuSprites = null;
    }

    // Main menu; the selected entry is highlighted.
    private void drawMainMenu(Graphics g) {
        graphics.setFont(labelFont);
        graphics.setColor(0, 0, 0);
        switch (selected) {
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
        releaseMenuResources();
        if (!pauseMenuOpen) {
            frameCounter++;
        }
        if (!pauseMenuOpen && !gameWon) {
            drawParticles();
            drawBackground();
            updatePlayer();
            updateBullets();
            updateWave();
            spawnEnemyShot();
            updateShots();
            updateBombs();
            updatePowerUps();
            updateTrooper();
            resetTrooper();
            updateTrooperPair();
            resetTrooperPair();
            drawFoes();
            updateStage();
            spawnPattern();
            spawnPatternSprites();
            updatePatternSprites();
            checkCollisions();
            checkEnemyHits();
            drawScore();
            updateRespawn();
            drawGameOverScreen();
        }
        // The win sequence is drawn while play is stopped by gameWon.
        if (gameWon) {
            drawWinScreen();
        }
        if (!pauseMenuOpen) {
            drawHud();
        }
        if (pauseMenuOpen) {
            drawPauseScreen();
        }
    }

    private void resetTrooper() {
        if (trooper != null && trooper.y > screenHeight && !trooper.active) {
            trooper = null;
            trooperChute = null;
            updateTrooper();
        }
    }

    private void resetTrooperPair() {
        if (leftPairTrooper != null && leftPairTrooper.y > screenHeight) {
            leftPairTrooper = null;
            leftPairChute = null;
            rightPairTrooper = null;
            rightPairChute = null;
            updateTrooperPair();
        }
    }

    // Beam above the player that clears enemy shots and boss shots; ends after 20 frames and uses one charge.
    private void fireBeam() {
        if (bombRequested) {
            beamTimer++;
            try {
                if (beam == null) {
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
            if (beam != null) {
                beam.frame = (beam.frame + 1) % 6;
                beam.x = player.x + player.frames[0][2] / 2 - beam.frames[5][1] - 30;
                // Example: a player at y 180 with a 20-pixel first frame gives y = -8, so the
                // 208-pixel beam frame ends at 200, the player's lower edge, on any screen.
                beam.y = -(beam.frames[5][3] - player.y - player.frames[0][3]);
                beam.draw(graphics);
                if (ballSprites != null) {
                    for (int i = 0; i < ballSprites.length; i++) {
                        if (beam.collidesWith(ballSprites[i]) && ballSprites[i].active) {
                            ballSprites[i].active = false;
                        }
                    }
                }
                if (boss != null && patternSprites != null) {
                    for (int i = 0; i < patternSprites.length; i++) {
                        if (patternSprites[i].active && beam.collidesWith(patternSprites[i])) {
                            patternSprites[i].active = false;
                        }
                    }
                }
            }
            if (beamTimer > 20) {
                bombRequested = false;
                beamTargets = null;
                bombCharges--;
                beamTimer = 0;
                beam = null;
            }
        }
    }

    private void updateTrooper() {
        int position = this.trooperStep++ % 200;
        if (trooperChute == null) {}
        if (trooper == null) {}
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

	public void loadResources() {
	    // ================= Images =================
	    if (leiPicImage == null) leiPicImage = loadImage("piclei");
	    if (beamImage == null) beamImage = loadImage("lei2");
	    if (digitImage == null) digitImage = loadImage("num");
	    if (ammoIcon == null) ammoIcon = loadImage("lei");
	    if (bombImage == null) bombImage = loadImage("zha");
	    if (hitMarkerImage == null) hitMarkerImage = loadImage("pic");
	    if (ballImage == null) ballImage = loadImage("ball");
	    if (powerUpImage == null) powerUpImage = loadImage("food");
	    if (playerImage == null) playerImage = loadImage("i");
	    if (bulletImage == null) bulletImage = loadImage("iball1");
	    // ================= Blockers =================
	    try {
	        if (blockers == null) {
	            blockers = new Sprite[5];

	            for (int i = 0; i < blockers.length; i++) {
	                blockers[i] = new Sprite(bulletImage, 3);

	                // Blockers draw with frame 1, whose source rectangle is set below. They stay
	                // inactive until updateBullets launches them.
	                blockers[i].frame = 1;

	                // Frame 1
	                blockers[i].frames[1][0] = 120; // src x
	                blockers[i].frames[1][1] = 0;   // src y
	                blockers[i].frames[1][2] = 6;   // width
	                blockers[i].frames[1][3] = 9;   // height

	                blockers[i].active = false;
	            }
	        }
	    } catch (Exception e) {}

	    // ================= Bomb =================
	    if (bomb == null) {
	        try {
	            bomb = new Sprite(bombImage, 3);
	        } catch (Exception e) {}
	    }

	    try {

	        // ================= Map =================
	        if (backgroundImage == null)
	            backgroundImage = loadImage("gameback");

	        if (altImage == null)
	            altImage = loadImage("gameup");

	        if (backgroundSprites == null) {
	            backgroundSprites = new Sprite[3];

	            for (int i = 0; i < backgroundSprites.length; i++) {
	                backgroundSprites[i] = new Sprite(backgroundImage, 1);
	                backgroundSprites[i].x = 0;
	                backgroundSprites[i].y = i * backgroundImage.getHeight()
	                        - backgroundImage.getHeight();
	            }
	        }

	        if (particles == null) {
	            particles = new Sprite[3];

	            for (int i = 0; i < particles.length; i++) {
	                particles[i] = new Sprite(altImage, 3);
	                particles[i].x = 30;
	                particles[i].y = 0;
	            }
	        }

	        // ================= Player =================
	        if (player == null) {
	            player = new Sprite(playerImage, 2);

	            player.frame = 1;
	            player.x = 88;
	            player.y = screenHeight - 40;
	            player.speed = 2;

	            player.hitLeft = 8;
	            player.hitTop = 16;
	            player.hitRight = 22;
	        }

	        // ================= Level Objects =================
	        if (level == 1) {
	            initObjects(6);
	        }

	        if (level==2){
	            initObjects(7);
	        }

	        if (level==3) {
	            initObjects(7);
	        }

	        if (level==4) {

	            if (unitSheet == null) {
	                unitSheet = loadImage("huo");
	            }

	            initObjects(7);
	        }

	        if (level==5) {

	            if (unitSheet == null) {
	                unitSheet = loadImage("huo");
	            }

	            initObjects(7);
	        }

	        // ================= Ball Sprites =================
	        if (ballSprites == null) {
	            ballSprites = new Sprite[16];

	            ballSprites[0] = new Sprite(ballImage, 5); ballSprites[0].active = false; ballSprites[0].frame = 2;
	            ballSprites[1] = new Sprite(ballImage, 5); ballSprites[1].frame = 2; ballSprites[1].active = false;
	            ballSprites[2] = new Sprite(ballImage, 5); ballSprites[2].frame = 2; ballSprites[2].active = false;
	            ballSprites[3] = new Sprite(ballImage, 5); ballSprites[3].frame = 2; ballSprites[3].active = false;
	            ballSprites[4] = new Sprite(ballImage, 5); ballSprites[4].frame = 2; ballSprites[4].active = false;
	            ballSprites[5] = new Sprite(ballImage, 5); ballSprites[5].frame = 2; ballSprites[5].active = false;
	            ballSprites[6] = new Sprite(ballImage, 5); ballSprites[6].frame = 2; ballSprites[6].active = false;
	            ballSprites[7] = new Sprite(ballImage, 5); ballSprites[7].frame = 2; ballSprites[7].active = false;
	            ballSprites[8] = new Sprite(ballImage, 5); ballSprites[8].frame = 2; ballSprites[8].active = false;
	            ballSprites[9] = new Sprite(ballImage, 5); ballSprites[9].frame = 2; ballSprites[9].active = false;
	            ballSprites[10] = new Sprite(ballImage, 5); ballSprites[10].frame = 2; ballSprites[10].active = false;
	            ballSprites[11] = new Sprite(ballImage, 5); ballSprites[11].frame = 2; ballSprites[11].active = false;
	            ballSprites[12] = new Sprite(ballImage, 5); ballSprites[12].frame = 2; ballSprites[12].active = false;
	            ballSprites[13] = new Sprite(ballImage, 5); ballSprites[13].frame = 2; ballSprites[13].active = false;
	            ballSprites[14] = new Sprite(ballImage, 5); ballSprites[14].frame = 2; ballSprites[14].active = false;
	            ballSprites[15] = new Sprite(ballImage, 5); ballSprites[15].active = false; ballSprites[15].frame = 2;
	        }

	        // ================= Enemy Bullets =================
	        if (enemyBullets == null) {
	            enemyBullets = new Sprite[4];

	            enemyBullets[0] = new Sprite(powerUpImage, 5);
	            enemyBullets[0].frames[0][0] = 0;
	            enemyBullets[0].frames[0][1] = 0;
	            enemyBullets[0].frames[0][2] = 15;
	            enemyBullets[0].frames[0][3] = 13;
	            enemyBullets[0].active = false;

	            enemyBullets[1] = new Sprite(powerUpImage, 5);
	            enemyBullets[1].frames[0][0] = 15;
	            enemyBullets[1].frames[0][1] = 0;
	            enemyBullets[1].frames[0][2] = 15;
	            enemyBullets[1].frames[0][3] = 14;
	            enemyBullets[1].active = false;

	            enemyBullets[2] = new Sprite(powerUpImage, 5);
	            enemyBullets[2].frames[0][0] = 30;
	            enemyBullets[2].frames[0][1] = 0;
	            enemyBullets[2].frames[0][2] = 16;
	            enemyBullets[2].frames[0][3] = 16;
	            enemyBullets[2].active = false;

	            enemyBullets[3] = new Sprite(powerUpImage, 5);
	            enemyBullets[3].frames[0][0] = 61;
	            enemyBullets[3].frames[0][1] = 0;
	            enemyBullets[3].frames[0][2] = 11;
	            enemyBullets[3].frames[0][3] = 16;
	            enemyBullets[3].active = false;
	        }

	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}
	
	private void updatePlayer()
	{
		if (player != null) {
            // Bounds apply only in state 0. A move that would cross an edge is dropped by zeroing
            // that velocity before update(), not clamped, so the player can stop short of the edge.
            if (player.state == 0) {

                // The frame alternates 0, 1 each tick only while playerDirection is 1, and the
                // respawn sets it to -1.
                if (playerDirection == 1) {
                    player.frame = (player.frame + 1) % 2;
                }

                // Bound vertical
                if (player.y + player.dy <= screenHeight / 100)
                    player.dy = 0;

                if (player.y + player.frames[player.frame][3] + player.dy >= screenHeight - 5)
                    player.dy = 0;

                // Bound horizontal
                if (player.x + player.dx <= 0)
                    player.dx = 0;

                if (player.x + player.frames[player.frame][2] + player.dx >= screenWidth - 5)
                    player.dx = 0;
            }

            player.update();
            player.draw(graphics);
        }
	}

	private void updateBullets() {
	    /* =========================================
	       BLOCKER
	       ========================================= */
	    if (player != null && blockers != null) {
	        //spawn blocker
	        for (int i = 0; i < blockers.length; i++) {
	            // At most one blocker is launched per call, and only on ticks where counter is a
	            // multiple of shotInterval (every 3rd with 3). A shotInterval of 0 would throw
	            // ArithmeticException.
	            if (!blockers[i].active && shotsEnabled && blockers[i].hitCount == 0) {
	                if (counter % shotInterval == 0) {
	                    blockers[i].x = player.x + 10;
	                    blockers[i].y = player.y + 15;
	                    blockers[i].dy = -blockers[i].frames[blockers[i].frame][3] - 5;
	                    blockers[i].active = true;
	                    break;
	                }
	            }
	        }
	        for (int i = 0; i < blockers.length; i++) {
	            if (blockers[i].active) {
	                blockers[i].update();
	                blockers[i].draw(graphics);

	                if (blockers[i].x < 0 || blockers[i].x > screenWidth ||
	                    blockers[i].y < 0 || blockers[i].y > screenHeight) {
	                    blockers[i].active = false;
	                }
	            }
	        }
	    }

	    /* =========================================
	       ENEMIES
	       ========================================= */
	    if (player != null && enemies != null) {
	    
	        //spawn enemies
	        for (int i = 0; i < enemies.length; i++) {
	            if (!enemies[i].active && shotsEnabled && enemies[i].hitCount == 0) {
	                if (counter % shotInterval == 0) {
	                    enemies[i].x = player.x + player.frames[player.frame][2] / 2 - enemies[i].frames[enemies[i].frame][2] / 2;
	                    enemies[i].y = player.y + player.frames[player.frame][3] / 2 - enemies[i].frames[enemies[i].frame][3] / 2;
	                    enemies[i].dy = -enemies[i].frames[enemies[i].frame][3] - 5;
	                    enemies[i].active = true;
	                    break;
	                }
	            }
	        }

	        //loop enemies
	        for (int i = 0; i < enemies.length; i++) {
	            if (enemies[i].active) {
	                enemies[i].update();
	                enemies[i].draw(graphics);

	                // out of canvas
	                if (enemies[i].x < 0 || enemies[i].x > screenWidth ||
	                    enemies[i].y < 0 || enemies[i].y > screenHeight) {
	                    enemies[i].active = false;
	                }
	            }
	        }
	    }

	    /* =========================================
	       BALLS
	       ========================================= */
	    if (player != null && balls != null) {

	        //spawn balls
	        for (int i = 0; i < balls.length - 1; i += 7) {
	            if (!balls[i].active && shotsEnabled) {

	                balls[i].x = player.x + player.frames[player.frame][2] / 2 -
	                             balls[i].frames[balls[i].frame][2] / 2 - 10;

	                balls[i].y = player.y - balls[i].frames[balls[i].frame][3] / 2;
	                balls[i].active = true;
	                balls[i].dy = -15;

	                balls[i + 1].x = player.x + player.frames[player.frame][2] / 2 -
	                                 balls[i].frames[balls[i].frame][2] / 2;
	                balls[i + 1].y = player.y - balls[i].frames[balls[i].frame][3] / 2;
	                balls[i + 1].active = true;
	                balls[i + 1].dy = -15;

	                balls[i + 2].x = player.x + player.frames[player.frame][2] / 2 -
	                                 balls[i].frames[balls[i].frame][2] / 2 + 10;
	                balls[i + 2].y = player.y - balls[i].frames[balls[i].frame][3] / 2;
	                balls[i + 2].active = true;
	                balls[i + 2].dy = -15;

	                balls[i + 3].x = player.x + player.frames[player.frame][2] / 2 -
	                                 balls[i].frames[balls[i].frame][2] / 2 + 10;
	                balls[i + 3].y = player.y - balls[i].frames[balls[i].frame][3] / 2;
	                balls[i + 3].active = true;
	                balls[i + 3].dy = -15;
	                break;
	            }
	        }

	        //loop balls
	        for (int i = 0; i < balls.length; i++) {
	            if (balls[i].active) {
	                balls[i].update();
	                balls[i].draw(graphics);

	                // out of canvas
	                if (balls[i].x < 0 || balls[i].x > screenWidth ||
	                    balls[i].y < 0 || balls[i].y > screenHeight) {

	                    balls[i].active = false;
	                    balls[i + 1].active = false;
	                    balls[i + 2].active = false;
	                    balls[i + 3].active = false;
	                }
	            }
	        }
	    }

	    /* =========================================
	       DROPS (vật rơi)
	       ========================================= */
	    if (player != null && drops != null) {

	        //spawn drops
	        for (int i = 0; i < drops.length - 1; i += 7) {
	            if (!drops[i].active && shotsEnabled) {

	                drops[i].x = player.x + player.frames[player.frame][2] / 2 -
	                             drops[i].frames[drops[i].frame][2] / 2 - 10;

	                drops[i].y = player.y - drops[i].frames[drops[i].frame][3] / 2;
	                drops[i].active = true;
	                drops[i].dy = -15;

	                drops[i + 1].x = player.x + player.frames[player.frame][2] / 2 -
	                                 drops[i].frames[drops[i].frame][2] / 2;
	                drops[i + 1].y = player.y - drops[i].frames[drops[i].frame][3] / 2;
	                drops[i + 1].active = true;
	                drops[i + 1].dy = -15;
	                break;
	            }
	        }

	        //loop drops
	        for (int i = 0; i < drops.length; i++) {
	            if (drops[i].active) {
	                drops[i].update();
	                drops[i].draw(graphics);

	                // Out of canvas
	                if (drops[i].x < 0 || drops[i].x > screenWidth ||
	                    drops[i].y < 0 || drops[i].y > screenHeight) {

	                    drops[i].active = false;
	                    drops[i + 1].active = false;
	                }
	            }
	        }
	    }
	}

	
	private void updateRespawn() {
	    if (player != null) {
	        if (player.state == 1) {
	            phaseCounter++;
	            playerDirection = -1;
	            if (phaseCounter < 6) {
	                updateBomb();
	                shotsEnabled = false;
	            }
	        }
	        if (phaseCounter >= 6 && phaseCounter < 8) {
	            playerDirection = -1;
	            player.frame = (player.frame + 1) % 2;
	            player.x = (screenWidth - player.frames[player.frame][2]) / 2;
	            player.y = screenHeight;
	            player.dx = 0;
	            player.dy = -1 * 20;
	        } else if (phaseCounter >= 7 && phaseCounter < 10) {
	            if (player.state == 1) {
	                if (player.y + player.frames[player.frame][3] > screenHeight - 5) {
	                } else {
	                    player.dy = 0;
	                    shotsEnabled = true;
	                }
	            }
	        }
	        // At 9 the sequence ends and spawning resumes. bombCharges gains one but is capped at 4, so
	        // 3 becomes 4 and 4 stays 4. The counter returns to 0 for the next time state is 1.
	        if (phaseCounter >= 9) { 
	            if (player.state == 1) {
	                shotsEnabled = true;
	                player.dy = 0;
	                playerDirection = 1;
	                phaseCounter = 0;
	                player.state = 0;
	                if (bombCharges < 4) {
	                    bombCharges = bombCharges + 1;
	                }
	                if (bombCharges >= 4) {
	                    bombCharges = 4;
	                }
	                bombRequested = true; 
	            }
	        }
	    }
	}
	private void updateBomb() {
	    if (bomb.frame == -1) {
	        return;
	    }
	    if (bomb.hitCount < 2) {
	        bomb.frame++;
	        bomb.hitCount++;
	    } else {
	        if (bomb.frame == 0) {
	            bomb.frame = 2;
	        } else {
	            bomb.frame--;
	        }
	    }
	    bomb.x = player.x + player.frames[player.frame][2] / 2 - bomb.frames[bomb.frame][2] / 2;
	    bomb.y = player.y + player.frames[player.frame][3] / 2 - bomb.frames[bomb.frame][3] / 2;
	    bomb.draw(graphics);
	}

    // Creates the enemies2 formation for the given type, only if none exists yet
    private void initObjects(int type) {
        try {
            if (type == 2) {
                System.out.println("2222222222222222222");
                // An existing formation is never replaced. A call with a different type while
                // enemies2 is non-null changes nothing, not even gameState2. A type other than 2
                // to 7 or 12 also changes nothing.
                if (enemies2 == null) {

                    // gameState2 takes the type before any sprite exists, so it holds this type
                    // even if construction fails further down.
                    gameState2 = 2;
                    if ((level == 1 || level == 3 || level == 5) && effectImage == null) {
                        effectImage = loadImage("f3");
                    }
                    if ((level == 2 || level == 4) && effectImage == null) {
                        effectImage = loadImage("f2");
                    }
                    enemies2 = new Sprite[4];
                    enemies2[0] = new Sprite(effectImage, 3);
                    enemies2[0].x = 176;
                    enemies2[0].y = 30;
                    enemies2[0].frameSequence = 4;
                    if (bossTimer == 2) {
                        enemies2[0].frames[0][0] = 23;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 27;
                        enemies2[0].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[0].frames[0][0] = 0;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 22;
                        enemies2[0].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[0].frames[0][0] = 50;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 27;
                        enemies2[0].frames[0][3] = 28;
                    }
                    enemies2[1] = new Sprite(effectImage, 3);
                    enemies2[1].x = 206;
                    enemies2[1].y = 30;

                    if (bossTimer == 2) {
                        enemies2[1].frames[0][0] = 23;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 27;
                        enemies2[1].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[1].frames[0][0] = 0;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 22;
                        enemies2[1].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[1].frames[0][0] = 50;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 27;
                        enemies2[1].frames[0][3] = 28;
                    }
                    enemies2[1].frameSequence = 4;
                    enemies2[2] = new Sprite(effectImage, 3);
                    enemies2[2].x = 236;
                    enemies2[2].y = 30;

                    enemies2[2].frameSequence = 3;
                    if (bossTimer == 2) {
                        enemies2[2].frames[0][0] = 23;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 27;
                        enemies2[2].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[2].frames[0][0] = 0;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 22;
                        enemies2[2].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[2].frames[0][0] = 50;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 27;
                        enemies2[2].frames[0][3] = 28;
                    }

                    enemies2[3] = new Sprite(effectImage, 3);
                    enemies2[3].x = 266;
                    enemies2[3].y = 30;

                    enemies2[3].frameSequence = 3;
                    if (bossTimer == 2) {

                        enemies2[3].frames[0][0] = 23;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 27;
                        enemies2[3].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[3].frames[0][0] = 0;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 22;
                        enemies2[3].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[3].frames[0][0] = 50;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 27;
                        enemies2[3].frames[0][3] = 28;
                    }

                }

            } else if (type == 3) {
                System.out.println("3333333");
                if (enemies2 == null) {

                    gameState2 = 3;
                    if ((level == 1 || level == 3 || level == 5) && effectImage == null) {
                        effectImage = loadImage("f3");
                    }
                    if ((level == 2 || level == 4) && effectImage == null) {
                        effectImage = loadImage("f2");
                    }
                    enemies2 = new Sprite[8];
                    enemies2[0] = new Sprite(effectImage, 3);
                    enemies2[0].x = 77;
                    enemies2[0].y = 0;
                    enemies2[0].frameSequence = 4;
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[0].frames[0][0] = 23;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 27;
                        enemies2[0].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[0].frames[0][0] = 0;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 22;
                        enemies2[0].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[0].frames[0][0] = 50;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 27;
                        enemies2[0].frames[0][3] = 28;
                    }
                    enemies2[1] = new Sprite(effectImage, 3);
                    enemies2[1].x = 48;
                    enemies2[1].y = -30;
                    enemies2[1].frameSequence = 4;
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[1].frames[0][0] = 23;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 27;
                        enemies2[1].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[1].frames[0][0] = 0;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 22;
                        enemies2[1].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[1].frames[0][0] = 50;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 27;
                        enemies2[1].frames[0][3] = 28;
                    }
                    enemies2[2] = new Sprite(effectImage, 3);
                    enemies2[2].x = 76;
                    enemies2[2].y = -30;

                    enemies2[2].frameSequence = 3;
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[2].frames[0][0] = 23;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 27;
                        enemies2[2].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[2].frames[0][0] = 0;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 22;
                        enemies2[2].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[2].frames[0][0] = 50;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 27;
                        enemies2[2].frames[0][3] = 28;
                    }

                    enemies2[3] = new Sprite(effectImage, 3);
                    enemies2[3].x = 104;
                    enemies2[3].y = -30;

                    enemies2[3].frameSequence = 3;
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[3].frames[0][0] = 23;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 27;
                        enemies2[3].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[3].frames[0][0] = 0;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 22;
                        enemies2[3].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[3].frames[0][0] = 50;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 27;
                        enemies2[3].frames[0][3] = 28;
                    }
                    enemies2[4] = new Sprite(effectImage, 3);
                    enemies2[4].x = 35;
                    enemies2[4].y = -60;

                    enemies2[4].frameSequence = 3;
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[4].frames[0][0] = 23;
                        enemies2[4].frames[0][1] = 0;
                        enemies2[4].frames[0][2] = 27;
                        enemies2[4].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[4].frames[0][0] = 0;
                        enemies2[4].frames[0][1] = 0;
                        enemies2[4].frames[0][2] = 22;
                        enemies2[4].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[4].frames[0][0] = 50;
                        enemies2[4].frames[0][1] = 0;
                        enemies2[4].frames[0][2] = 27;
                        enemies2[4].frames[0][3] = 28;
                    }
                    enemies2[5] = new Sprite(effectImage, 3);
                    enemies2[5].x = 63;
                    enemies2[5].y = -60;

                    enemies2[5].frameSequence = 3;
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[5].frames[0][0] = 23;
                        enemies2[5].frames[0][1] = 0;
                        enemies2[5].frames[0][2] = 27;
                        enemies2[5].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[5].frames[0][0] = 0;
                        enemies2[5].frames[0][1] = 0;
                        enemies2[5].frames[0][2] = 22;
                        enemies2[5].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[5].frames[0][0] = 50;
                        enemies2[5].frames[0][1] = 0;
                        enemies2[5].frames[0][2] = 27;
                        enemies2[5].frames[0][3] = 28;
                    }
                    enemies2[6] = new Sprite(effectImage, 3);
                    enemies2[6].x = 91;
                    enemies2[6].y = -60;
                    enemies2[6].frameSequence = 3;
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[6].frames[0][0] = 23;
                        enemies2[6].frames[0][1] = 0;
                        enemies2[6].frames[0][2] = 27;
                        enemies2[6].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[6].frames[0][0] = 0;
                        enemies2[6].frames[0][1] = 0;
                        enemies2[6].frames[0][2] = 22;
                        enemies2[6].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[6].frames[0][0] = 50;
                        enemies2[6].frames[0][1] = 0;
                        enemies2[6].frames[0][2] = 27;
                        enemies2[6].frames[0][3] = 28;
                    }

                    enemies2[7] = new Sprite(effectImage, 3);
                    enemies2[7].x = 119;
                    enemies2[7].y = -60;

                    enemies2[7].frameSequence = 3;
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[7].frames[0][0] = 23;
                        enemies2[7].frames[0][1] = 0;
                        enemies2[7].frames[0][2] = 27;
                        enemies2[7].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[7].frames[0][0] = 0;
                        enemies2[7].frames[0][1] = 0;
                        enemies2[7].frames[0][2] = 22;
                        enemies2[7].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[7].frames[0][0] = 50;
                        enemies2[7].frames[0][1] = 0;
                        enemies2[7].frames[0][2] = 27;
                        enemies2[7].frames[0][3] = 28;
                    }

                }
            } else if (type == 4) {
                if (enemies2 == null) {

                    gameState2 = 4;
                    if ((level == 1 || level == 3 || level == 5) && effectImage == null) {
                        effectImage = loadImage("f3");
                    }
                    if ((level == 2 || level == 4) && effectImage == null) {
                        effectImage = loadImage("f2");
                    }
                    enemies2 = new Sprite[8];
                    enemies2[0] = new Sprite(effectImage, 3);
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[0].frames[0][0] = 23;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 27;
                        enemies2[0].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[0].frames[0][0] = 0;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 22;
                        enemies2[0].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[0].frames[0][0] = 50;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 27;
                        enemies2[0].frames[0][3] = 28;
                    }
                    enemies2[0].x = 0;
                    enemies2[0].y = 30;
                    enemies2[0].frameSequence = 4;
                    enemies2[1] = new Sprite(effectImage, 3);
                    enemies2[1].x = -40;
                    enemies2[1].y = 30;

                    enemies2[1].frameSequence = 4;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[1].frames[0][0] = 23;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 27;
                        enemies2[1].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[1].frames[0][0] = 0;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 22;
                        enemies2[1].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[1].frames[0][0] = 50;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 27;
                        enemies2[1].frames[0][3] = 28;
                    }
                    enemies2[2] = new Sprite(effectImage, 3);
                    enemies2[2].x = -80;
                    enemies2[2].y = 30;

                    enemies2[2].frameSequence = 3;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[2].frames[0][0] = 23;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 27;
                        enemies2[2].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[2].frames[0][0] = 0;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 22;
                        enemies2[2].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[2].frames[0][0] = 50;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 27;
                        enemies2[2].frames[0][3] = 28;
                    }

                    enemies2[3] = new Sprite(effectImage, 3);
                    enemies2[3].x = -120;
                    enemies2[3].y = 30;

                    enemies2[3].frameSequence = 3;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[3].frames[0][0] = 23;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 27;
                        enemies2[3].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[3].frames[0][0] = 0;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 22;
                        enemies2[3].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[3].frames[0][0] = 50;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 27;
                        enemies2[3].frames[0][3] = 28;
                    }
                    enemies2[4] = new Sprite(effectImage, 3);
                    enemies2[4].x = 176;
                    enemies2[4].y = 60;

                    enemies2[4].frameSequence = 3;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[4].frames[0][0] = 23;
                        enemies2[4].frames[0][1] = 0;
                        enemies2[4].frames[0][2] = 27;
                        enemies2[4].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[4].frames[0][0] = 0;
                        enemies2[4].frames[0][1] = 0;
                        enemies2[4].frames[0][2] = 22;
                        enemies2[4].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[4].frames[0][0] = 50;
                        enemies2[4].frames[0][1] = 0;
                        enemies2[4].frames[0][2] = 27;
                        enemies2[4].frames[0][3] = 28;
                    }
                    enemies2[5] = new Sprite(effectImage, 3);
                    enemies2[5].x = 216;
                    enemies2[5].y = 60;

                    enemies2[5].frameSequence = 3;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[5].frames[0][0] = 23;
                        enemies2[5].frames[0][1] = 0;
                        enemies2[5].frames[0][2] = 27;
                        enemies2[5].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[5].frames[0][0] = 0;
                        enemies2[5].frames[0][1] = 0;
                        enemies2[5].frames[0][2] = 22;
                        enemies2[5].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[5].frames[0][0] = 50;
                        enemies2[5].frames[0][1] = 0;
                        enemies2[5].frames[0][2] = 27;
                        enemies2[5].frames[0][3] = 28;
                    }
                    enemies2[6] = new Sprite(effectImage, 3);
                    enemies2[6].x = 256;
                    enemies2[6].y = 60;
                    enemies2[6].frameSequence = 3;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[6].frames[0][0] = 23;
                        enemies2[6].frames[0][1] = 0;
                        enemies2[6].frames[0][2] = 27;
                        enemies2[6].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[6].frames[0][0] = 0;
                        enemies2[6].frames[0][1] = 0;
                        enemies2[6].frames[0][2] = 22;
                        enemies2[6].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[6].frames[0][0] = 50;
                        enemies2[6].frames[0][1] = 0;
                        enemies2[6].frames[0][2] = 27;
                        enemies2[6].frames[0][3] = 28;
                    }

                    enemies2[7] = new Sprite(effectImage, 3);
                    enemies2[7].x = 296;
                    enemies2[7].y = 60;

                    enemies2[7].frameSequence = 3;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[7].frames[0][0] = 23;
                        enemies2[7].frames[0][1] = 0;
                        enemies2[7].frames[0][2] = 27;
                        enemies2[7].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[7].frames[0][0] = 0;
                        enemies2[7].frames[0][1] = 0;
                        enemies2[7].frames[0][2] = 22;
                        enemies2[7].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[7].frames[0][0] = 50;
                        enemies2[7].frames[0][1] = 0;
                        enemies2[7].frames[0][2] = 27;
                        enemies2[7].frames[0][3] = 28;

                    }

                }

            } else if (type == 5) {
                if (enemies2 == null) {

                    gameState2 = 5;
                    if ((level == 1 || level == 3 || level == 5) && effectImage == null) {
                        effectImage = loadImage("f3");
                    }
                    if ((level == 2 || level == 4) && effectImage == null) {
                        effectImage = loadImage("f2");
                    }
                    enemies2 = new Sprite[4];
                    enemies2[0] = new Sprite(effectImage, 3);
                    enemies2[0].x = 35;
                    enemies2[0].y = 0;
                    enemies2[0].frameSequence = 4;
                    if (bossTimer == 2) {
                        enemies2[0].frames[0][0] = 23;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 27;
                        enemies2[0].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[0].frames[0][0] = 0;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 22;
                        enemies2[0].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[0].frames[0][0] = 50;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 27;
                        enemies2[0].frames[0][3] = 28;
                    }
                    enemies2[1] = new Sprite(effectImage, 3);
                    enemies2[1].x = 63;
                    enemies2[1].y = 0;
                    enemies2[1].frameSequence = 4;
                    if (bossTimer == 2) {
                        enemies2[1].frames[0][0] = 23;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 27;
                        enemies2[1].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[1].frames[0][0] = 0;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 22;
                        enemies2[1].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[1].frames[0][0] = 50;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 27;
                        enemies2[1].frames[0][3] = 28;
                    }
                    enemies2[2] = new Sprite(effectImage, 3);
                    enemies2[2].x = 91;
                    enemies2[2].y = 0;
                    enemies2[2].frameSequence = 3;
                    if (bossTimer == 2) {
                        enemies2[2].frames[0][0] = 23;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 27;
                        enemies2[2].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[2].frames[0][0] = 0;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 22;
                        enemies2[2].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[2].frames[0][0] = 50;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 27;
                        enemies2[2].frames[0][3] = 28;
                    }

                    enemies2[3] = new Sprite(effectImage, 3);
                    enemies2[3].x = 119;
                    enemies2[3].y = 0;
                    enemies2[3].frameSequence = 3;
                    if (bossTimer == 2) {
                        enemies2[3].frames[0][0] = 23;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 27;
                        enemies2[3].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[3].frames[0][0] = 0;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 22;
                        enemies2[3].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[3].frames[0][0] = 50;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 27;
                        enemies2[3].frames[0][3] = 28;
                    }

                }
            } else if (type == 6) {
                if (enemies2 == null) {

                    gameState2 = 6;
                    if ((level == 1 || level == 3 || level == 5) && effectImage == null) {
                        effectImage = loadImage("f3");
                    }
                    if ((level == 2 || level == 4) && effectImage == null) {
                        effectImage = loadImage("f2");
                    }
                    enemies2 = new Sprite[4];
                    enemies2[0] = new Sprite(effectImage, 3);
                    enemies2[0].x = 35;
                    enemies2[0].y = -400;
                    enemies2[0].frameSequence = 4;
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[0].frames[0][0] = 23;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 27;
                        enemies2[0].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[0].frames[0][0] = 0;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 22;
                        enemies2[0].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[0].frames[0][0] = 50;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 27;
                        enemies2[0].frames[0][3] = 28;
                    }
                    enemies2[1] = new Sprite(effectImage, 3);
                    enemies2[1].x = 63;
                    enemies2[1].y = -400;
                    enemies2[1].frameSequence = 4;
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[1].frames[0][0] = 23;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 27;
                        enemies2[1].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[1].frames[0][0] = 0;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 22;
                        enemies2[1].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[1].frames[0][0] = 50;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 27;
                        enemies2[1].frames[0][3] = 28;
                    }
                    enemies2[2] = new Sprite(effectImage, 3);
                    enemies2[2].x = 91;
                    enemies2[2].y = -400;

                    enemies2[2].frameSequence = 3;
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[2].frames[0][0] = 23;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 27;
                        enemies2[2].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[2].frames[0][0] = 0;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 22;
                        enemies2[2].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[2].frames[0][0] = 50;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 27;
                        enemies2[2].frames[0][3] = 28;
                    }

                    enemies2[3] = new Sprite(effectImage, 3);
                    enemies2[3].x = 119;
                    enemies2[3].y = -400;

                    enemies2[3].frameSequence = 3;
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[3].frames[0][0] = 23;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 27;
                        enemies2[3].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[3].frames[0][0] = 0;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 22;
                        enemies2[3].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[3].frames[0][0] = 50;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 27;
                        enemies2[3].frames[0][3] = 28;
                    }

                }
            } else if (type == 7) {
                if (enemies2 == null) {

                    gameState2 = 7;
                    if ((level == 1 || level == 3 || level == 5) && effectImage == null) {
                        effectImage = loadImage("f3");
                    }
                    if ((level == 2 || level == 4) && effectImage == null) {
                        effectImage = loadImage("f2");
                    }
                    enemies2 = new Sprite[12];
                    enemies2[0] = new Sprite(effectImage, 3);
                    enemies2[0].x = 30;
                    enemies2[0].y = -10;
                    enemies2[0].frameSequence = 4;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[0].frames[0][0] = 23;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 27;
                        enemies2[0].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[0].frames[0][0] = 0;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 22;
                        enemies2[0].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[0].frames[0][0] = 50;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 27;
                        enemies2[0].frames[0][3] = 28;
                    }
                    enemies2[1] = new Sprite(effectImage, 3);
                    enemies2[1].x = 30;
                    enemies2[1].y = -40;
                    enemies2[1].frameSequence = 4;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[1].frames[0][0] = 23;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 27;
                        enemies2[1].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[1].frames[0][0] = 0;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 22;
                        enemies2[1].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[1].frames[0][0] = 50;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 27;
                        enemies2[1].frames[0][3] = 28;
                    }
                    enemies2[2] = new Sprite(effectImage, 3);
                    enemies2[2].x = 30;
                    enemies2[2].y = -70;

                    enemies2[2].frameSequence = 4;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[2].frames[0][0] = 23;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 27;
                        enemies2[2].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[2].frames[0][0] = 0;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 22;
                        enemies2[2].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[2].frames[0][0] = 50;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 27;
                        enemies2[2].frames[0][3] = 28;
                    }

                    enemies2[3] = new Sprite(effectImage, 3);
                    enemies2[3].x = 30;
                    enemies2[3].y = -100;

                    enemies2[3].frameSequence = 4;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[3].frames[0][0] = 23;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 27;
                        enemies2[3].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[3].frames[0][0] = 0;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 22;
                        enemies2[3].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[3].frames[0][0] = 50;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 27;
                        enemies2[3].frames[0][3] = 28;
                    }
                    enemies2[4] = new Sprite(effectImage, 3);
                    enemies2[4].x = 30;
                    enemies2[4].y = -130;

                    enemies2[4].frameSequence = 4;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[4].frames[0][0] = 23;
                        enemies2[4].frames[0][1] = 0;
                        enemies2[4].frames[0][2] = 27;
                        enemies2[4].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[4].frames[0][0] = 0;
                        enemies2[4].frames[0][1] = 0;
                        enemies2[4].frames[0][2] = 22;
                        enemies2[4].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[4].frames[0][0] = 50;
                        enemies2[4].frames[0][1] = 0;
                        enemies2[4].frames[0][2] = 27;
                        enemies2[4].frames[0][3] = 28;
                    }
                    enemies2[5] = new Sprite(effectImage, 3);
                    enemies2[5].x = 30;
                    enemies2[5].y = -160;

                    enemies2[5].frameSequence = 4;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[5].frames[0][0] = 23;
                        enemies2[5].frames[0][1] = 0;
                        enemies2[5].frames[0][2] = 27;
                        enemies2[5].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[5].frames[0][0] = 0;
                        enemies2[5].frames[0][1] = 0;
                        enemies2[5].frames[0][2] = 22;
                        enemies2[5].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[5].frames[0][0] = 50;
                        enemies2[5].frames[0][1] = 0;
                        enemies2[5].frames[0][2] = 27;
                        enemies2[5].frames[0][3] = 28;
                    }
                    enemies2[6] = new Sprite(effectImage, 3);
                    enemies2[6].x = screenWidth - 50;
                    enemies2[6].y = -10;
                    enemies2[6].frameSequence = 4;

                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[6].frames[0][0] = 23;
                        enemies2[6].frames[0][1] = 0;
                        enemies2[6].frames[0][2] = 27;
                        enemies2[6].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[6].frames[0][0] = 0;
                        enemies2[6].frames[0][1] = 0;
                        enemies2[6].frames[0][2] = 22;
                        enemies2[6].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[6].frames[0][0] = 50;
                        enemies2[6].frames[0][1] = 0;
                        enemies2[6].frames[0][2] = 27;
                        enemies2[6].frames[0][3] = 28;
                    }

                    enemies2[7] = new Sprite(effectImage, 3);
                    enemies2[7].x = screenWidth - 50;
                    enemies2[7].y = -40;

                    enemies2[7].frameSequence = 4;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[7].frames[0][0] = 23;
                        enemies2[7].frames[0][1] = 0;
                        enemies2[7].frames[0][2] = 27;
                        enemies2[7].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[7].frames[0][0] = 0;
                        enemies2[7].frames[0][1] = 0;
                        enemies2[7].frames[0][2] = 22;
                        enemies2[7].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[7].frames[0][0] = 50;
                        enemies2[7].frames[0][1] = 0;
                        enemies2[7].frames[0][2] = 27;
                        enemies2[7].frames[0][3] = 28;
                    }
                    enemies2[8] = new Sprite(effectImage, 3);
                    enemies2[8].x = screenWidth - 50;
                    enemies2[8].y = -70;

                    enemies2[8].frameSequence = 4;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[8].frames[0][0] = 23;
                        enemies2[8].frames[0][1] = 0;
                        enemies2[8].frames[0][2] = 27;
                        enemies2[8].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[8].frames[0][0] = 0;
                        enemies2[8].frames[0][1] = 0;
                        enemies2[8].frames[0][2] = 22;
                        enemies2[8].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[8].frames[0][0] = 50;
                        enemies2[8].frames[0][1] = 0;
                        enemies2[8].frames[0][2] = 27;
                        enemies2[8].frames[0][3] = 28;
                    }

                    enemies2[9] = new Sprite(effectImage, 3);
                    enemies2[9].x = screenWidth - 50;
                    enemies2[9].y = -100;

                    enemies2[9].frameSequence = 4;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[9].frames[0][0] = 23;
                        enemies2[9].frames[0][1] = 0;
                        enemies2[9].frames[0][2] = 27;
                        enemies2[9].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[9].frames[0][0] = 0;
                        enemies2[9].frames[0][1] = 0;
                        enemies2[9].frames[0][2] = 22;
                        enemies2[9].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[9].frames[0][0] = 50;
                        enemies2[9].frames[0][1] = 0;
                        enemies2[9].frames[0][2] = 27;
                        enemies2[9].frames[0][3] = 28;
                    }

                    enemies2[10] = new Sprite(effectImage, 3);
                    enemies2[10].x = screenWidth - 50;
                    enemies2[10].y = -130;

                    enemies2[10].frameSequence = 4;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[10].frames[0][0] = 23;
                        enemies2[10].frames[0][1] = 0;
                        enemies2[10].frames[0][2] = 27;
                        enemies2[10].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[10].frames[0][0] = 0;
                        enemies2[10].frames[0][1] = 0;
                        enemies2[10].frames[0][2] = 22;
                        enemies2[10].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[10].frames[0][0] = 50;
                        enemies2[10].frames[0][1] = 0;
                        enemies2[10].frames[0][2] = 27;
                        enemies2[10].frames[0][3] = 28;
                    }

                    enemies2[11] = new Sprite(effectImage, 3);
                    enemies2[11].x = screenWidth - 50;
                    enemies2[11].y = -160;

                    enemies2[11].frameSequence = 4;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[11].frames[0][0] = 23;
                        enemies2[11].frames[0][1] = 0;
                        enemies2[11].frames[0][2] = 27;
                        enemies2[11].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[11].frames[0][0] = 0;
                        enemies2[11].frames[0][1] = 0;
                        enemies2[11].frames[0][2] = 22;
                        enemies2[11].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[11].frames[0][0] = 50;
                        enemies2[11].frames[0][1] = 0;
                        enemies2[11].frames[0][2] = 27;
                        enemies2[11].frames[0][3] = 28;
                    }

                }
            } else if (type == 12) {
                if (enemies2 == null) {

                    gameState2 = 12;
                    if ((level == 1 || level == 3 || level == 5) && effectImage == null) {
                        effectImage = loadImage("f3");
                    }
                    if ((level == 2 || level == 4) && effectImage == null) {
                        effectImage = loadImage("f2");
                    }
                    enemies2 = new Sprite[8];
                    enemies2[0] = new Sprite(effectImage, 3);
                    enemies2[0].x = enemies2[0].frames[0][2];
                    enemies2[0].y = -enemies2[0].frames[0][3];
                    enemies2[0].frameSequence = 4;
                    if (bossPhase == 1 || bossTimer == 5) {
                        enemies2[0].frames[0][0] = 23;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 27;
                        enemies2[0].frames[0][3] = 28;
                    }
                    if (bossPhase == 2) {
                        enemies2[0].frames[0][0] = 0;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 22;
                        enemies2[0].frames[0][3] = 28;
                    }
                    if (bossPhase == 3 || bossTimer == 4 || bossTimer == 0 || bossPhase == 0) {
                        enemies2[0].frames[0][0] = 50;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 27;
                        enemies2[0].frames[0][3] = 28;
                    }

                    enemies2[1] = new Sprite(effectImage, 3);
                    enemies2[1].x = 2 * enemies2[1].frames[0][2];
                    enemies2[1].y = -2 * enemies2[1].frames[0][3];

                    enemies2[1].frameSequence = 4;
                    if (bossPhase == 1 || bossTimer == 5) {
                        enemies2[1].frames[0][0] = 23;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 27;
                        enemies2[1].frames[0][3] = 28;
                    }
                    if (bossPhase == 2) {
                        enemies2[1].frames[0][0] = 0;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 22;
                        enemies2[1].frames[0][3] = 28;
                    }
                    if (bossPhase == 3 || bossTimer == 4 || bossTimer == 0 || bossPhase == 0) {
                        enemies2[1].frames[0][0] = 50;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 27;
                        enemies2[1].frames[0][3] = 28;
                    }

                    enemies2[2] = new Sprite(effectImage, 3);
                    enemies2[2].x = 3 * enemies2[2].frames[0][2];
                    enemies2[2].y = -enemies2[2].frames[0][3];

                    enemies2[2].frameSequence = 4;
                    if (bossPhase == 1 || bossTimer == 5) {
                        enemies2[2].frames[0][0] = 23;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 27;
                        enemies2[2].frames[0][3] = 28;
                    }
                    if (bossPhase == 2) {
                        enemies2[2].frames[0][0] = 0;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 22;
                        enemies2[2].frames[0][3] = 28;
                    }
                    if (bossPhase == 3 || bossTimer == 4 || bossTimer == 0 || bossPhase == 0) {
                        enemies2[2].frames[0][0] = 50;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 27;
                        enemies2[2].frames[0][3] = 28;
                    }
                    enemies2[3] = new Sprite(effectImage, 3);
                    enemies2[3].x = 4 * enemies2[3].frames[0][2];
                    enemies2[3].y = -enemies2[3].frames[0][3];

                    enemies2[3].frameSequence = 4;
                    if (bossPhase == 1 || bossTimer == 5) {
                        enemies2[3].frames[0][0] = 23;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 27;
                        enemies2[3].frames[0][3] = 28;
                    }
                    if (bossPhase == 2) {
                        enemies2[3].frames[0][0] = 0;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 22;
                        enemies2[3].frames[0][3] = 28;
                    }
                    if (bossPhase == 3 || bossTimer == 4 || bossTimer == 0 || bossPhase == 0) {
                        enemies2[3].frames[0][0] = 50;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 27;
                        enemies2[3].frames[0][3] = 28;
                    }

                    enemies2[4] = new Sprite(effectImage, 3);
                    enemies2[4].x = 5 * enemies2[4].frames[0][2];
                    enemies2[4].y = -2 * enemies2[4].frames[0][3];

                    enemies2[4].frameSequence = 4;
                    if (bossPhase == 1 || bossTimer == 5) {
                        enemies2[4].frames[0][0] = 23;
                        enemies2[4].frames[0][1] = 0;
                        enemies2[4].frames[0][2] = 27;
                        enemies2[4].frames[0][3] = 28;
                    }
                    if (bossPhase == 2) {
                        enemies2[4].frames[0][0] = 0;
                        enemies2[4].frames[0][1] = 0;
                        enemies2[4].frames[0][2] = 22;
                        enemies2[4].frames[0][3] = 28;
                    }
                    if (bossPhase == 3 || bossTimer == 4 || bossTimer == 0 || bossPhase == 0) {
                        enemies2[4].frames[0][0] = 50;
                        enemies2[4].frames[0][1] = 0;
                        enemies2[4].frames[0][2] = 27;
                        enemies2[4].frames[0][3] = 28;

                    }
                    enemies2[5] = new Sprite(effectImage, 3);
                    enemies2[5].x = 3 * enemies2[5].frames[0][2];
                    enemies2[5].y = -7 * enemies2[5].frames[0][3];

                    enemies2[5].frameSequence = 4;
                    if (bossPhase == 1 || bossTimer == 5) {
                        enemies2[5].frames[0][0] = 23;
                        enemies2[5].frames[0][1] = 0;
                        enemies2[5].frames[0][2] = 27;
                        enemies2[5].frames[0][3] = 28;
                    }
                    if (bossPhase == 2) {
                        enemies2[5].frames[0][0] = 0;
                        enemies2[5].frames[0][1] = 0;
                        enemies2[5].frames[0][2] = 22;
                        enemies2[5].frames[0][3] = 28;
                    }
                    if (bossPhase == 3 || bossTimer == 4 || bossTimer == 0 || bossPhase == 0) {
                        enemies2[5].frames[0][0] = 50;
                        enemies2[5].frames[0][1] = 0;
                        enemies2[5].frames[0][2] = 27;
                        enemies2[5].frames[0][3] = 28;
                    }

                    enemies2[6] = new Sprite(effectImage, 3);
                    enemies2[6].x = enemies2[6].frames[0][2] + 10;
                    enemies2[6].y = -3 * enemies2[6].frames[0][3];

                    enemies2[6].frameSequence = 4;
                    if (bossPhase == 1 || bossTimer == 5) {
                        enemies2[6].frames[0][0] = 23;
                        enemies2[6].frames[0][1] = 0;
                        enemies2[6].frames[0][2] = 27;
                        enemies2[6].frames[0][3] = 28;
                    }
                    if (bossPhase == 2) {
                        enemies2[6].frames[0][0] = 0;
                        enemies2[6].frames[0][1] = 0;
                        enemies2[6].frames[0][2] = 22;
                        enemies2[6].frames[0][3] = 28;
                    }
                    if (bossPhase == 3 || bossTimer == 4 || bossTimer == 0 || bossPhase == 0) {
                        enemies2[6].frames[0][0] = 50;
                        enemies2[6].frames[0][1] = 0;
                        enemies2[6].frames[0][2] = 27;
                        enemies2[6].frames[0][3] = 28;
                    }

                    enemies2[7] = new Sprite(effectImage, 3);
                    enemies2[7].x = 2 * enemies2[7].frames[0][2] - 10;
                    enemies2[7].y = -3 * enemies2[7].frames[0][3];

                    enemies2[7].frameSequence = 4;
                    if (bossPhase == 1 || bossTimer == 5) {
                        enemies2[7].frames[0][0] = 23;
                        enemies2[7].frames[0][1] = 0;
                        enemies2[7].frames[0][2] = 27;
                        enemies2[7].frames[0][3] = 28;
                    }
                    if (bossPhase == 2) {
                        enemies2[7].frames[0][0] = 0;
                        enemies2[7].frames[0][1] = 0;
                        enemies2[7].frames[0][2] = 22;
                        enemies2[7].frames[0][3] = 28;
                    }
                    if (bossPhase == 3 || bossTimer == 4 || bossTimer == 0 || bossPhase == 0) {
                        enemies2[7].frames[0][0] = 50;
                        enemies2[7].frames[0][1] = 0;
                        enemies2[7].frames[0][2] = 27;
                        enemies2[7].frames[0][3] = 28;

                    }

                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

   // Moves the current wave by its pattern; once every enemy has left the screen the next wave is set up.
   private void updateWave() {
      if(this.enemies2 != null) {
         int i;
         if(this.gameState2 == 2) {
            for(i = 0; i < this.enemies2.length; ++i) {
               if(this.enemies2[i].active) {
                  this.enemies2[i].dx = -6;
                  if(this.enemies2[0].x <= 20) {
                     this.enemies2[0].dx = 0;
                     this.enemies2[0].dy = 7;
                  }

                  if(this.enemies2[1].x <= 60) {
                     this.enemies2[1].dx = 0;
                     this.enemies2[1].dy = 7;
                  }

                  if(this.enemies2[2].x <= 80) {
                     this.enemies2[2].dx = 0;
                     this.enemies2[2].dy = 7;
                  }

                  if(this.enemies2[3].x <= 120) {
                     this.enemies2[3].dx = 0;
                     this.enemies2[3].dy = 7;
                  }

                  this.enemies2[i].update();
                  this.enemies2[i].draw(this.graphics);
                  if(this.enemies2[i].y + this.enemies2[i].dy >= screenHeight + this.enemies2[i].frames[this.enemies2[i].frame][3]) {
                     this.enemies2[i].active = false;
                  }
               }

               if(!this.enemies2[i].active) {
                  this.enemies2[i].finished = 1;
               }
            }

            this.aliveCount = this.enemies2[0].finished + this.enemies2[1].finished + this.enemies2[2].finished + this.enemies2[3].finished;
            if(this.aliveCount == this.enemies2.length) {
               this.enemies2 = null;
               this.aliveCount = 0;
               this.initObjects(3);
               return;
            }
         } else if(this.gameState2 == 3) {
            for(i = 0; i < this.enemies2.length; ++i) {
               if(this.enemies2[i].active) {
                  this.enemies2[i].dy = 6;
                  this.enemies2[i].update();
                  this.enemies2[i].draw(this.graphics);
                  if(this.enemies2[i].y + this.enemies2[i].dy >= screenHeight + this.enemies2[i].frames[this.enemies2[i].frame][3]) {
                     this.enemies2[i].active = false;
                  }
               }

               if(!this.enemies2[i].active) {
                  this.enemies2[i].finished = 1;
               }
            }

            this.aliveCount = this.enemies2[0].finished + this.enemies2[1].finished + this.enemies2[2].finished + this.enemies2[3].finished + this.enemies2[4].finished + this.enemies2[5].finished + this.enemies2[6].finished + this.enemies2[7].finished;
            if(this.aliveCount == this.enemies2.length) {
               this.enemies2 = null;
               this.aliveCount = 0;
               this.initObjects(4);
               return;
            }
         } else if(this.gameState2 == 4) {
            for(i = 0; i < this.enemies2.length; ++i) {
               if(this.enemies2[i].active) {
                  this.enemies2[0].dx = 6;
                  this.enemies2[1].dx = 6;
                  this.enemies2[2].dx = 6;
                  this.enemies2[3].dx = 6;
                  this.enemies2[4].dx = -6;
                  this.enemies2[5].dx = -6;
                  this.enemies2[6].dx = -6;
                  this.enemies2[7].dx = -6;
                  this.enemies2[i].update();
                  this.enemies2[i].draw(this.graphics);
                  if(i < 4) {
                     if(this.enemies2[i].x + this.enemies2[i].dx >= screenWidth + this.enemies2[i].frames[this.enemies2[i].frame][2]) {
                        this.enemies2[i].active = false;
                     }
                  } else if(i >= 4 && this.enemies2[i].x + this.enemies2[i].dx <= 0) {
                     this.enemies2[i].active = false;
                  }
               }

               if(!this.enemies2[i].active) {
                  this.enemies2[i].finished = 1;
               }
            }

            this.aliveCount = this.enemies2[0].finished + this.enemies2[1].finished + this.enemies2[2].finished + this.enemies2[3].finished + this.enemies2[4].finished + this.enemies2[5].finished + this.enemies2[6].finished + this.enemies2[7].finished;
            if(this.aliveCount == this.enemies2.length) {
               this.enemies2 = null;
               this.aliveCount = 0;
               this.initObjects(5);
               return;
            }
         } else if(this.gameState2 == 5) {
            for(i = 0; i < this.enemies2.length; ++i) {
               if(this.enemies2[i].active) {
                  if(this.enemies2[i].y <= 100) {
                     this.enemies2[0].dy = 6;
                     this.enemies2[1].dy = 6;
                     this.enemies2[2].dy = 6;
                     this.enemies2[3].dy = 6;
                  } else if(this.enemies2[i].y >= 100) {
                     this.enemies2[0].dx = 6;
                     this.enemies2[0].dy = 10;
                     this.enemies2[1].dx = -6;
                     this.enemies2[1].dy = 10;
                     this.enemies2[2].dx = 6;
                     this.enemies2[2].dy = 10;
                     this.enemies2[3].dx = -6;
                     this.enemies2[3].dy = 10;
                  }

                  this.enemies2[i].update();
                  this.enemies2[i].draw(this.graphics);
                  if(this.enemies2[i].y + this.enemies2[i].dy >= screenHeight + this.enemies2[i].frames[this.enemies2[i].frame][3]) {
                     this.enemies2[i].active = false;
                  }
               }

               if(!this.enemies2[i].active) {
                  this.enemies2[i].finished = 1;
               }
            }

            this.aliveCount = this.enemies2[0].finished + this.enemies2[1].finished + this.enemies2[2].finished + this.enemies2[3].finished;
            if(this.aliveCount == this.enemies2.length) {
               this.enemies2 = null;
               this.aliveCount = 0;
               this.initObjects(6);
               return;
            }
         } else if(this.gameState2 == 6) {
            for(i = 0; i < this.enemies2.length; ++i) {
               if(this.enemies2[i].active) {
                  if(this.enemies2[i].y <= 80) {
                     this.enemies2[0].dy = 6;
                     this.enemies2[1].dy = 6;
                     this.enemies2[2].dy = 6;
                     this.enemies2[3].dy = 6;
                  } else if(this.enemies2[i].y >= 80) {
                     this.enemies2[0].dx = 6;
                     this.enemies2[0].dy = 10;
                     this.enemies2[1].dx = 6;
                     this.enemies2[1].dy = 10;
                     this.enemies2[2].dx = -6;
                     this.enemies2[2].dy = 10;
                     this.enemies2[3].dx = -6;
                     this.enemies2[3].dy = 10;
                  }

                  this.enemies2[i].update();
                  this.enemies2[i].draw(this.graphics);
                  if(this.enemies2[i].y + this.enemies2[i].dy >= screenHeight + this.enemies2[i].frames[this.enemies2[i].frame][3]) {
                     this.enemies2[i].active = false;
                  }
               }

               if(!this.enemies2[i].active) {
                  this.enemies2[i].finished = 1;
               }
            }

            this.aliveCount = this.enemies2[0].finished + this.enemies2[1].finished + this.enemies2[2].finished + this.enemies2[3].finished;
            if(this.aliveCount == this.enemies2.length) {
               this.enemies2 = null;
               this.aliveCount = 0;
               this.initObjects(7);
               return;
            }
         } else if(this.gameState2 == 7) {
            for(i = 0; i < this.enemies2.length; ++i) {
               if(this.enemies2[i].active) {
                  this.enemies2[0].dy = 6;
                  this.enemies2[1].dy = 6;
                  this.enemies2[2].dy = 6;
                  this.enemies2[3].dy = 6;
                  this.enemies2[4].dy = 6;
                  this.enemies2[5].dy = 6;
                  this.enemies2[6].dy = 6;
                  this.enemies2[7].dy = 6;
                  this.enemies2[8].dy = 6;
                  this.enemies2[9].dy = 6;
                  this.enemies2[10].dy = 6;
                  this.enemies2[11].dy = 6;
                  this.enemies2[i].update();
                  this.enemies2[i].draw(this.graphics);
                  if(this.enemies2[i].y + this.enemies2[i].dy >= screenHeight + this.enemies2[i].frames[this.enemies2[i].frame][3] || this.enemies2[i].x + this.enemies2[i].dx >= screenWidth + this.enemies2[i].frames[this.enemies2[i].frame][3]) {
                     this.enemies2[i].active = false;
                  }
               }

               if(!this.enemies2[i].active) {
                  this.enemies2[i].finished = 1;
               }
            }

            this.aliveCount = this.enemies2[0].finished + this.enemies2[1].finished + this.enemies2[2].finished + this.enemies2[3].finished + this.enemies2[4].finished + this.enemies2[5].finished + this.enemies2[6].finished + this.enemies2[7].finished + this.enemies2[8].finished + this.enemies2[9].finished + this.enemies2[10].finished + this.enemies2[11].finished;
            if(this.aliveCount == this.enemies2.length) {
               this.enemies2 = null;
               this.aliveCount = 0;
               ++this.bossTimer;
               if(this.bossTimer < this.bulletLimits[this.level - 1]) {
                  this.initObjects(2);
               }

               return;
            }
         }

         if(this.gameState2 == 12) {
            for(i = 0; i < this.enemies2.length; ++i) {
               if(this.enemies2[i].active) {
                  this.enemies2[i].dy = 6;
                  // below the top third the enemies home in on the player
                  if(this.enemies2[i].y > screenHeight / 3) {
                     this.enemies2[i].dy = (this.player.y - this.enemies2[i].y) / 15 + 8;
                     this.enemies2[i].dx = (this.player.x - this.enemies2[i].x) / 15;
                  }

                  this.enemies2[i].update();
                  this.enemies2[i].draw(this.graphics);
                  if(this.enemies2[i].y + this.enemies2[i].dy >= screenHeight + this.enemies2[i].frames[this.enemies2[i].frame][3] || this.enemies2[i].x + this.enemies2[i].dx >= screenWidth + this.enemies2[i].frames[this.enemies2[i].frame][3]) {
                     this.enemies2[i].active = false;
                  }
               }

               if(!this.enemies2[i].active) {
                  this.enemies2[i].finished = 1;
               }
            }

            this.aliveCount = this.enemies2[0].finished + this.enemies2[1].finished + this.enemies2[2].finished + this.enemies2[3].finished + this.enemies2[4].finished + this.enemies2[5].finished + this.enemies2[6].finished + this.enemies2[7].finished;
            if(this.aliveCount == this.enemies2.length) {
               this.enemies2 = null;
               this.aliveCount = 0;
               return;
            }
         }
      }
   }

   // Lets the first fully visible enemy fire a pair of shots: one straight down, one aimed at the player.
   private void spawnEnemyShot() {
      Random r = new Random();
      if(this.enemies2 != null && this.ballSprites != null && (this.gameState2 == 5 || this.gameState2 == 1 || this.gameState2 == 2 || this.gameState2 == 3 || this.gameState2 == 4 || this.gameState2 == 6 || this.gameState2 == 7)) {
         for(int i = 0; i < this.enemies2.length; ++i) {
            int index = Math.abs(r.nextInt()) % (this.enemies2.length / 2);
            if(this.enemies2[i].active && !this.ballSprites[index].active && !this.ballSprites[index + 1].active && this.enemies2[i].x >= 0 && this.enemies2[i].x <= screenWidth - this.enemies2[i].frames[this.enemies2[i].frame][2] && this.enemies2[i].y >= 0 && this.enemies2[i].y <= screenHeight - this.enemies2[i].frames[this.enemies2[i].frame][3]) {
               // The frame for all three slots comes from enemies2[index].frameSequence, where
               // index is the shot slot, not the firing enemy i.
               this.placeShots(index, this.enemies2[i].x + this.enemies2[i].frames[this.enemies2[i].frame][2] / 2, this.enemies2[i].y + this.enemies2[i].frames[this.enemies2[i].frame][3] / 2, this.enemies2[index].frameSequence);
               this.ballSprites[index + 1].active = true;
               this.ballSprites[index].active = true;
               this.ballSprites[index + 1].dy = (this.player.y - this.enemies2[i].y) / 15;
               this.ballSprites[index + 1].dx = (this.player.x - this.enemies2[i].x) / 15;
               this.ballSprites[index].dy = 5;
               this.ballSprites[index].dx = 2;
               return;
            }
         }

         return;
      }
   }

   private void placeShots(int index, int x, int y, int state) {
      if(this.enemies2 != null && this.ballSprites != null) {
         this.ballSprites[index].x = x - this.ballSprites[index].frames[this.ballSprites[index].frame][2] / 2;
         this.ballSprites[index].y = y - this.ballSprites[index].frames[this.ballSprites[index].frame][3] / 2;
         this.ballSprites[index].frame = state;
         this.ballSprites[index + 1].x = x - this.ballSprites[index + 1].frames[this.ballSprites[index + 1].frame][2] / 2;
         this.ballSprites[index + 1].y = y - this.ballSprites[index + 1].frames[this.ballSprites[index + 1].frame][3] / 2;
         this.ballSprites[index + 1].frame = state;
         this.ballSprites[index + 2].x = x - this.ballSprites[index + 2].frames[this.ballSprites[index + 2].frame][2] / 2;
         this.ballSprites[index + 2].y = y - this.ballSprites[index + 2].frames[this.ballSprites[index + 2].frame][3] / 2;
         this.ballSprites[index + 2].frame = state;
      }
   }

   private void updateShots() {
      if(this.ballSprites != null) {
         for(int i = 0; i < this.ballSprites.length; ++i) {
            if(this.ballSprites[i].active) {
               ;
            }

            if(this.ballSprites[i].active) {
               this.checkShotHit(i);
               this.ballSprites[i].update();
               this.ballSprites[i].draw(this.graphics);
               if(this.ballSprites[i].x < 0 || this.ballSprites[i].x > screenWidth || this.ballSprites[i].y < 0 || this.ballSprites[i].y > screenHeight) {
                  this.ballSprites[i].active = false;
               }
            }
         }
      }

   }

   private void checkShotHit(int i) {
      if(this.ballSprites[i].active && this.ballSprites[i].collidesWith(this.player) && this.player.state == 0) {
         ++this.player.hitCount;
         this.ballSprites[i].active = false;
      }

      // player.hitCount is shared with the trooper checks, so this block also takes a
      // life for a hit counted by any of them. Setting player.state to 1 stops further hits from
      // counting until it is 0 again.
      if(this.player.hitCount >= 1) {
         this.player.hitCount = 0;
         --this.lives;
         this.player.state = 1;
         this.enemies = null;
         this.balls = null;
         this.drops = null;
         this.deathTimer = 0;
         this.initBullets();

         for(int j = 0; j < this.blockers.length; ++j) {
            this.blockers[j].hitCount = 0;
         }
      }

   }

   private void checkEnemyHits() {
      if(this.enemies2 != null) {
         for(int i = 0; i < this.enemies2.length; ++i) {
            if(this.enemies2[i].active && this.enemies2[i].collidesWith(this.player) && this.player.state == 0) {
               // While gameLost is set, touching an enemy costs no life, yet the enemy is still
               // killed and drawShadow still runs. This path neither calls initBullets nor uses
               // player.hitCount.
               if(!this.gameLost) {
                  --this.lives;
                  this.enemies = null;
                  this.balls = null;
                  this.drops = null;
                  this.deathTimer = 0;

                  for(int j = 0; j < this.blockers.length; ++j) {
                     this.blockers[j].hitCount = 0;
                  }

                  this.player.state = 1;
               }

               this.enemies2[i].active = false;
               this.drawShadow(i);
            }
         }
      }

   }

   private void checkTrooperHits() {
      // Touching the trooper does not kill it. player.state becoming 1 is what prevents a second hit on
      // later frames.
      if(this.trooper.active && this.trooper.collidesWith(this.player) && this.player.state == 0) {
         ++this.player.hitCount;
      }

      if(this.player.hitCount >= 1) {
         this.player.hitCount = 0;
         --this.lives;
         this.player.state = 1;
         this.enemies = null;
         this.balls = null;
         this.drops = null;
         this.deathTimer = 0;
         this.initBullets();

         for(int i = 0; i < this.blockers.length; ++i) {
            this.blockers[i].hitCount = 0;
         }
      }

   }

   private void checkLeftPairHits() {
      if(this.leftPairTrooper.active && this.leftPairTrooper.collidesWith(this.player) && this.player.state == 0) {
         ++this.player.hitCount;
      }

      if(this.player.hitCount >= 1) {
         this.player.hitCount = 0;
         --this.lives;
         this.player.state = 1;
         this.enemies = null;
         this.balls = null;
         this.drops = null;
         this.deathTimer = 0;
         this.initBullets();

         for(int i = 0; i < this.blockers.length; ++i) {
            this.blockers[i].hitCount = 0;
         }
      }

   }

   private void checkRightPairHits() {
      if(this.rightPairTrooper.active && this.rightPairTrooper.collidesWith(this.player) && this.player.state == 0) {
         ++this.player.hitCount;
      }

      if(this.player.hitCount >= 1) {
         this.player.hitCount = 0;
         --this.lives;
         this.player.state = 1;
         this.enemies = null;
         this.balls = null;
         this.drops = null;
         this.deathTimer = 0;
         this.initBullets();

         for(int i = 0; i < this.blockers.length; ++i) {
            this.blockers[i].hitCount = 0;
         }
      }

   }

   private void drawHud() {
      if(this.hintImage == null) {
         this.hintImage = this.loadImage("life");
      }

      if(this.hintImage != null) {
         for(int i = 0; i < this.lives; ++i) {
            this.graphics.drawImage(this.hintImage, screenWidth - i * this.hintImage.getWidth() - 10 + i * 1, 5, 0);
         }
      }

      if(this.ammoIcon != null) {
         for(int j = 0; j < this.bombCharges; ++j) {
            this.graphics.drawImage(this.ammoIcon, screenWidth - j * this.ammoIcon.getWidth() - 10 + j * 1, 20, 0);
         }
      }

   }

  private void checkCollisions()
  {
      /**
       *<p>
       * Check the collision between the player's shots and the enemies
       *</p>
       *
       */
      if (player != null && enemies2 != null) {
			int activeCount = 0;
			for (int i = 0; i < enemies2.length; i++) {
				if (enemies2[i].active) {
					activeCount++;
					if (blockers != null) {
						for (int j = 0; j < blockers.length; j++) {
							if (blockers[j].active && enemies2[i].active) {
								if (blockers[j].collidesWith(enemies2[i])) {
									enemies2[i].hitCount++;
									blockers[j].active = false;
									if (enemies2[i].hitCount % 1 == 0) {
										graphics.drawImage(hitMarkerImage,
												blockers[j].x - 3,
												blockers[j].y - 8,
												0);
									}
								}
								if (enemies2[i].hitCount >= 1
										&& (gameState2 == 1
												|| gameState2 == 3
												|| gameState2 == 4
												|| gameState2 == 5
												|| gameState2 == 6
												|| gameState2 == 7)) {
									enemies2[i].hitCount = 0;
									score = score + 10;
									drawShadow(i);
									maybeSpawnPowerUp(i);

									enemies2[i].active = false;

								}

								if (enemies2[i].hitCount >= 1
										&& (gameState2 == 2 || gameState2 == 12)) {
									enemies2[i].hitCount = 0;
									score = score + 30;
									drawShadow(i);
									maybeSpawnPowerUp(i);
									enemies2[i].active = false;
								}
							}
						}
					}

					if (enemies != null) {
						for (int j = 0; j < enemies.length; j++) {
							if (enemies[j].active && enemies2[i].active) {
								if (enemies[j].collidesWith(enemies2[i])) {
									enemies2[i].hitCount++;
									enemies[j].active = false;
									if (enemies2[i].hitCount % 1 == 0) {
										graphics.drawImage(hitMarkerImage,
												enemies[j].x - 3,
												enemies[j].y - 8,
												0);
									}
								}
								if (enemies2[i].hitCount >= 1
										&& (gameState2 == 1
												|| gameState2 == 3
												|| gameState2 == 4
												|| gameState2 == 5
												|| gameState2 == 6
												|| gameState2 == 7)) {
									enemies2[i].hitCount = 0;
									enemies2[i].active = false;

									score = score + 10;
									drawShadow(i);

									maybeSpawnPowerUp(i);

								}

								if (enemies2[i].hitCount >= 1
										&& (gameState2 == 2 || gameState2 == 12)) {
									enemies2[i].hitCount = 0;
									enemies2[i].active = false;
									score = score + 30;
									drawShadow(i);

									maybeSpawnPowerUp(i);

								}
							}
						}
					}
					if (balls != null) {
						for (int j = 0; j < balls.length; j++) {
							if (balls[j].active && enemies2[i].active) {
								if (balls[j].collidesWith(enemies2[i])) {
									enemies2[i].hitCount++;
									balls[j].active = false;
									if (enemies2[i].hitCount % 1 == 0) {
										graphics.drawImage(hitMarkerImage,
												balls[j].x - 3,
												balls[j].y - 8,
												0);
									}
								}
								if (enemies2[i].hitCount >= 1
										&& (gameState2 == 1
												|| gameState2 == 3
												|| gameState2 == 4
												|| gameState2 == 5
												|| gameState2 == 6
												|| gameState2 == 7)) {
									enemies2[i].hitCount = 0;
									enemies2[i].active = false;
									score = score + 10;
									drawShadow(i);

									maybeSpawnPowerUp(i);

								}

								if (enemies2[i].hitCount >= 1
										&& (gameState2 == 2 || gameState2 == 12)) {
									enemies2[i].hitCount = 0;
									enemies2[i].active = false;
									score = score + 30;
									drawShadow(i);

									maybeSpawnPowerUp(i);

								}
							}
						}
					}

					if (drops != null) {
						for (int j = 0; j < drops.length; j++) {
							if (drops[j].active && enemies2[i].active) {
								if (drops[j].collidesWith(enemies2[i])) {
									enemies2[i].hitCount++;
									drops[j].active = false;
									if (enemies2[i].hitCount % 1 == 0) {
										graphics.drawImage(hitMarkerImage,
												drops[j].x - 3,
												drops[j].y - 8,
												0);
									}
								}
								if (enemies2[i].hitCount >= 1) {
									enemies2[i].hitCount = 0;
									enemies2[i].active = false;
									score = score + 10;
									drawShadow(i);

									maybeSpawnPowerUp(i);

								}
							}
						}
					}

					if (shields != null) {
						for (int j = 0; j < 4; j++) {
							if (shields[j].collidesWith(enemies2[i])
									&& enemies2[i].active) {
								enemies2[i].active = false;
								score = score + 10;
								drawShadow(i);

								maybeSpawnPowerUp(i);

							}
						}
					}

					if (beam != null
							&& beam.collidesWith(enemies2[i])
							&& enemies2[i].active) {
						enemies2[i].active = false;
						score = score + 10;
						drawShadow(i);

						maybeSpawnPowerUp(i);

					}
				}
			}
		}

      /** Check collision between the player's shots and the boss */
      if (player != null && boss != null) {
			if (blockers != null) {
				for (int i = 0; i < blockers.length; i++) {
					if (blockers[i].active && boss.active) {
						if (level == 1) {
							boss.hitLeft = 20;
							boss.hitTop = 20;
							boss.hitRight = 20;
							boss.hitBottom = 80;

						}
						if (level == 2) {
							boss.hitLeft = 0;
							boss.hitTop = 0;
							boss.hitRight = 48;
							boss.hitBottom = 55;
						}
						if (blockers[i].collidesWith(boss)) {
							boss.hitCount++;
							blockers[i].active = false;
							graphics.drawImage(hitMarkerImage, blockers[i].x - 3,
									blockers[i].y - 8, 0);
							if (boss.hitCount == 50) {
								initObjects(12);
								bossPhase = 1;
							}

							if (boss.hitCount == 100) {
								initObjects(12);
								bossPhase = 2;
							}

							if (boss.hitCount == 200) {
								initObjects(12);
								bossPhase = 3;
							}

							if (boss.hitCount == 250) {
								initObjects(12);
								bossPhase = 1;
							}
							if (boss.hitCount >= 300) {
								bossDefeated = true;
								foesDefeated = 1;
								return;
							}

						}

					}
				}
			}

			if (balls != null) {
				for (int i = 0; i < balls.length; i++) {
					if (balls[i].active && boss.active) {
						if (level == 1) {
							boss.hitLeft = 20;
							boss.hitTop = 20;
							boss.hitRight = 20;
							boss.hitBottom = 80;
						}
						if (level == 2) {
							boss.hitLeft = 0;
							boss.hitTop = 0;
							boss.hitRight = 48;
							boss.hitBottom = 55;
						}
						if (balls[i].collidesWith(boss)) {
							boss.hitCount++;
							System.out.println("Boss" + boss.hitCount);
							balls[i].active = false;
							graphics.drawImage(hitMarkerImage, balls[i].x - 3,
									balls[i].y - 8, 0);
							if (boss.hitCount == 50) {
								initObjects(12);
								bossPhase = 1;
							}

							if (boss.hitCount == 200) {
								initObjects(12);
								bossPhase = 2;
							}

							if (boss.hitCount == 300) {
								initObjects(12);
								bossPhase = 3;
							}

							if (boss.hitCount == 450) {
								initObjects(12);
								bossPhase = 1;
							}

							if (boss.hitCount >= 500) {
								bossDefeated = true;
								foesDefeated = 1;
								return;
							}
						}
					}
				}
			}
			if (drops != null) {
				for (int i = 0; i < drops.length; i++) {
					if (drops[i].active && boss.active) {
						if (level == 1) {
							boss.hitLeft = 20;
							boss.hitTop = 20;
							boss.hitRight = 20;
							boss.hitBottom = 80;
						}
						if (level == 2) {
							boss.hitLeft = 0;
							boss.hitTop = 0;
							boss.hitRight = 48;
							boss.hitBottom = 55;
						}
						if (drops[i].collidesWith(boss)) {
							boss.hitCount++;
							System.out.println("Boss" + boss.hitCount);
							drops[i].active = false;
							graphics.drawImage(hitMarkerImage, drops[i].x - 3,
									drops[i].y - 8, 0);
							if (boss.hitCount == 200) {
								initObjects(12);
								bossPhase = 3;
							}

							if (boss.hitCount == 300) {
								initObjects(12);
								bossPhase = 1;
							}

							if (boss.hitCount == 400) {
								initObjects(12);
								bossPhase = 2;
							}
							if (boss.hitCount == 500) {
								initObjects(12);
								bossPhase = 3;
							}

							if (boss.hitCount == 600) {
								initObjects(12);
								bossPhase = 1;
							}

							if (boss.hitCount >= 700) {
								bossDefeated = true;
								foesDefeated = 1;
								return;
							}
						}

					}
				}
			}
			if (bossDefeated) {
				if (boss.active) {
					if (explosionSheet == null) {
						explosionSheet = loadImage("ex");
					}

					try {
						if (explosion == null) {
							explosion = new Sprite(explosionSheet, 4);
						}

						if (explosion != null) {
							if (explosion.frame != -1) {
								if (explosion.hitCount < 3) {
									explosion.frame = explosion.frame + 1;
									explosion.hitCount++;

								} else {
									if (explosion.frame == 0) {
										explosion.frame = 3;

									} else {
										explosion.frame = explosion.frame - 1;
									}
								}
							}
							// Centres the explosion on the boss, with column 2 as width and column
							// 3 as height: a 48-wide boss frame and a 32-wide explosion frame give
							// posX = boss.x + 24 - 16 = boss.x + 8.
							explosion.x = boss.x
									+ boss.frames[boss.frame][2] / 2
									- explosion.frames[explosion.frame][2] / 2;

							explosion.y = boss.y
									+ boss.frames[boss.frame][3] / 2
									- explosion.frames[explosion.frame][3] / 2;

							explosion.draw(graphics);
							explosionFrame++;

							// After 16 calls the boss and its minions are dropped and the defeat
							// bonus of 50 is added; level 5 ends the game, levels 1 and 2 set
							// stageCleared.
							if (explosionFrame > 15) {
								explosionFrame = 0;
								boss.hitCount = 0;

								explosion = null;
								explosionSheet = null;
								boss = null;

								bossDefeated = false;
								patternSprites = null;
								bossActive = false;

								if (level == 1) {
									stageCleared = true;
								} else if (level == 2) {
									stageCleared = true;
								} else if (level == 5) {
									gameWon = true;
								}

								bossTimer = 0;
								score = score + 50;
								return;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

      /** Check collision between the player's shots and the boss minions */

      if (player != null && bossPair != null) {
			for (int j = 0; j < bossPair.length; j++) {

				if (blockers != null) {
					for (int i = 0; i < blockers.length; i++) {
						if (blockers[i].active && bossPair[j].active) {
							if (level == 3 || level == 5) {
								bossPair[j].hitLeft = 20;
								bossPair[j].hitTop = 20;
								bossPair[j].hitRight = 20;
								bossPair[j].hitBottom = 80;
							}
							if (level == 4) {
								bossPair[j].hitLeft = 0;
								bossPair[j].hitTop = 0;
								bossPair[j].hitRight = 48;
								bossPair[j].hitBottom = 55;
							}
							if (blockers[i].collidesWith(bossPair[j])) {
								bossPair[j].hitCount++;
								System.out.println("laoTao[i]"
										+ bossPair[j].hitCount);
								blockers[i].active = false;
								graphics.drawImage(hitMarkerImage, blockers[i].x
										- 3, blockers[i].y - 8, 0);
								if (bossPair[j].hitCount >= 500) {
									bossDefeated = true;
									bossPair[j].state = 1;

								}

							}

						}
					}
				}
				if (balls != null) {
					for (int i = 0; i < balls.length; i++) {
						if (balls[i].active && bossPair[j].active) {
							if (level == 3) {
								bossPair[j].hitLeft = 20;
								bossPair[j].hitTop = 20;
								bossPair[j].hitRight = 20;
								bossPair[j].hitBottom = 80;
							}
							if (level == 4) {
								bossPair[j].hitLeft = 0;
								bossPair[j].hitTop = 0;
								bossPair[j].hitRight = 48;
								bossPair[j].hitBottom = 55;
							}
							if (balls[i].collidesWith(bossPair[j])) {
								bossPair[j].hitCount++;
								System.out.println("laoTao[i]"
										+ bossPair[j].hitCount);
								balls[i].active = false;
								graphics.drawImage(hitMarkerImage, balls[i].x
										- 3, balls[i].y - 8, 0);
								if (bossPair[j].hitCount == 50) {
									initObjects(12);
									bossPhase = 1;
								}

								if (bossPair[j].hitCount == 200) {
									initObjects(12);
									bossPhase = 2;
								}

								if (bossPair[j].hitCount == 400) {
									initObjects(12);
									bossPhase = 3;
								}

								if (bossPair[j].hitCount == 500) {
									initObjects(12);
									bossPhase = 1;
								}

								// Every pool marks the beaten minion with state 1, so it reaches
								// onFoeDefeated below.
								if (bossPair[j].hitCount >= 600) {
									bossDefeated = true;
									bossPair[j].state = 1;
								}

							}

						}
					}
				}
				if (drops != null) {
					for (int i = 0; i < drops.length; i++) {
						if (drops[i].active && bossPair[j].active) {
							if (level == 3) {
								bossPair[j].hitLeft = 20;
								bossPair[j].hitTop = 20;
								bossPair[j].hitRight = 20;
								bossPair[j].hitBottom = 80;
							}
							if (level == 4) {
								bossPair[j].hitLeft = 0;
								bossPair[j].hitTop = 0;
								bossPair[j].hitRight = 48;
								bossPair[j].hitBottom = 55;
							}
							if (drops[i].collidesWith(bossPair[j])) {
								bossPair[j].hitCount++;
								System.out.println("Boss"
										+ bossPair[j].hitCount);
								drops[i].active = false;
								graphics.drawImage(hitMarkerImage, drops[i].x
										- 3, drops[i].y - 8, 0);
								if (bossPair[j].hitCount == 100) {
									initObjects(12);
									bossPhase = 3;
								}

								if (bossPair[j].hitCount == 300) {
									initObjects(12);
									bossPhase = 1;
								}

								if (bossPair[j].hitCount == 400) {
									initObjects(12);
									bossPhase = 2;
								}
								if (bossPair[j].hitCount == 500) {
									initObjects(12);
									bossPhase = 3;
								}

								if (bossPair[j].hitCount == 600) {
									initObjects(12);
									bossPhase = 1;
								}

								if (bossPair[j].hitCount >= 700) {
									bossDefeated = true;
									bossPair[j].state = 1;
								}
							}
						}
					}
				}

				if (bossDefeated) {
					if (bossPair[j].active) {
						if (bossPair[j].state == 1) {
							onFoeDefeated(j);
						}

					}
				}

			}
		}

	}
  
  
  private void drawShadow(int i)
  {
	  /*Draw enemy explosion*/
	  if(bomb.frame != -1)
      {
      if(bomb.hitCount < 2)
      {
      bomb.frame = bomb.frame + 1;
      bomb.hitCount++;
      }
      else
      {
      if(bomb.frame == 0)
      bomb.frame = 2;
      else
      		bomb.frame = bomb.frame - 1;
      }
       bomb.x = enemies2[i].x+enemies2[i].frames[enemies2[i].frame][2]/2-bomb.frames[bomb.frame][2]/2;
       bomb.y = enemies2[i].y+enemies2[i].frames[enemies2[i].frame][3]/2-bomb.frames[bomb.frame][3]/2;
      bomb.draw(graphics);
      }
	  
  }
  
  /** Power-ups will travel downward*/
  private void updatePowerUps()
  {
	  
  if(enemyBullets != null)
  {
  		for (int i = 0; i < enemyBullets.length; i++)
  		{
  			/** If a particular power-up is active*/
  			if (enemyBullets[i].active)
  			{
  				if (enemyBullets[i].y > (screenHeight + 5))
  				{
  					/** The power-up left the screen */
  					enemyBullets[i].active = false;
  				}
  				/** Apply the power-up if the player picked it up */
  				applyPowerUp(i);
  				enemyBullets[i].move();
  				enemyBullets[i].draw(graphics);
  			}
  		}
  	}
  }
  
  /** May drop a power-up where the destroyed enemy was */
  private void maybeSpawnPowerUp(int enemyIndex)
  {
  	if(enemyBullets != null)
  	{
  			Random random = new Random();
  			 
    		if (Math.abs(random.nextInt()) % 4 == 0) 
    		{
    			/** Pick one of the four power-up kinds */
  				int index = Math.abs(random.nextInt()) % 4; 

  				if (!enemyBullets[index].active) 
  				{
  					 /**Set the power-up available */
  					enemyBullets[index].active = true;
  					enemyBullets[index].x = enemies2[enemyIndex].x + 
    				enemies2[enemyIndex].frames[enemies2[enemyIndex].frame][2] / 2; 
    				enemyBullets[index].y = enemies2[enemyIndex].y + 
    				enemies2[enemyIndex].frames[enemies2[enemyIndex].frame][3] / 2; 
    				enemyBullets[index].speed = 4;
  				}
  			}
  	}
  }
  
  /**
   * Kind 0 gives a life, kind 1 switches the shot pools, kind 2 gives a bomb charge, kind 3
   * gives 50 points. hitCount serves as a pickup counter and is reset whenever the effect applies.
   */
  private void applyPowerUp(int index)
  {
  	if(enemyBullets[index].collidesWith(player))
  	{
  		switch(index)
  		{
  			
  			case 0:
  			{
  				enemyBullets[index].active = false;
  				enemyBullets[index].hitCount++;
  				if(enemyBullets[index].hitCount == 1)
  				{
  					 /** Check the remaining lives*/
  					if(lives < 3)
  					{
  						lives++;
  					}
  					 /** Lives are full: give points instead */
  					else if(lives >= 3)
  					{
  						lives = 3;
  						score = score + 50;
  					}
  					
  					enemyBullets[index].hitCount = 0;	
  				}
  					
  				break;
  			}
  			
  			case 1:
  			{
  				enemyBullets[index].active = false;
  				enemyBullets[index].hitCount++;
  				if(enemyBullets[index].hitCount == 1)
  				{
  					if(deathTimer == 0)
  					{
	  					initDrops();
	  					for(int i = 0; i < blockers.length; i++)
	  					{
	  						blockers[i].hitCount = 1;
	  					}
		  						
	  					enemies = null;
	  					balls = null;
	  					enemyBullets[index].hitCount = 0;
	  					
	  					deathTimer = 1;
	  					
		  						
  					}
  					
  					else if(deathTimer == 1)
  					{
  						
  						initBalls();
	  					for(int i = 0; i < blockers.length; i++)
	  					{
	  						blockers[i].hitCount = 1;
	  					}
		  						
	  					drops = null;
	  					enemies = null;
	  					enemyBullets[index].hitCount = 0;
	  					
  						
  					}
  					
  				}
  				break;
  			}
  			
  			case 2:
  			{
  				enemyBullets[index].active = false;
  				enemyBullets[index].hitCount++;
  				if(enemyBullets[index].hitCount == 2)
  				{
  				if(bombCharges < 3)
  				{
  				bombCharges++;
  				}
  				else if(bombCharges >= 3)
  				{
  					score =score + 50;
  				}
  				
  				enemyBullets[index].hitCount = 0;
  				}
  				break;
  			}
  			
  			case 3:
  			{
  				enemyBullets[index].active = false;
  				enemyBullets[index].hitCount++;
  				if(enemyBullets[index].hitCount == 1)
  				{
  				
  				score = score + 50;
  				enemyBullets[index].hitCount = 0;
  				}
  				break;
  			}

  			default:
  				break;
  				
  		}
  		
  		
  	}
  }
  private void initBullets()
  {
  	if (blockers == null)
  		{
  			try
  			{
  				 /**Load the player bullets and then create an array of 20 sprites*/
  				blockers = new Sprite[20];
  			
  				for (int i = 0; i < blockers.length; i ++)
  				{
  					// Each shot uses frame 1, a 6x9 region at (120, 0) of bulletImage, and starts
  					// inactive until fired.
  					blockers[i] = new Sprite(bulletImage, 3);

  					blockers[i].frame = 1;
  					blockers[i].frames[1][0] = 120; 
  					blockers[i].frames[1][1] = 0;
  					blockers[i].frames[1][2] = 6;
  					blockers[i].frames[1][3]= 9;

  					blockers[i].active = false;
  					 
		        }
  			}
  			catch (Exception e)
  			{
  				e.printStackTrace();
  			}
  	}
  }
   
  private void initBalls()
  {
  	if(balls == null)
  	{
  		try
  		{
  			balls = new Sprite[20];
  				
  			for(int i = 0; i < balls.length; i++)
  			{
				balls[i] = new Sprite(bulletImage, 3);

  				balls[i].frame = 1;
  				balls[i].frames[1][0] = 120; 
  				balls[i].frames[1][1] = 0; 
  				balls[i].frames[1][2] = 6;
  				balls[i].frames[1][3]= 9;

 	
  				balls[i].active = false;
  					
  			}
		}
		catch(Exception e)
	    {
	    	e.printStackTrace();
	    }
	}		
  }
  
  private void initDrops()
  {
  	if (drops == null)
  	{
  		try
  		{
  			drops = new Sprite[20];
  		
  			for (int i = 0; i < drops.length; i ++)
  			{
  				drops[i] = new Sprite(bulletImage, 3); 
  				drops[i].frame = 1;
  				drops[i].frames[1][0] = 120; 
  				drops[i].frames[1][1] = 0; 
  				drops[i].frames[1][2] = 6;
  				drops[i].frames[1][3]=  9;

   				drops[i].active = false;
                }
        }
        
        catch(Exception e)
  		{
  			e.printStackTrace();
  		}	
	}
  }
  
  /** Draw current score on the screen*/ 
  private void drawScore()
  {
  if(scoreDisplay == null)
  	{
  		try
  		{
  			scoreDisplay = new Sprite(digitImage, 10);
  				
  			scoreDisplay.frames[0][0] = 0;
  			scoreDisplay.frames[0][1] = 0;
  			scoreDisplay.frames[0][2] = 10;
  			scoreDisplay.frames[0][3] = 12;
  				
			scoreDisplay.frames[1][0] = 10;
  			scoreDisplay.frames[1][1] = 0;
  			scoreDisplay.frames[1][2] = 6;
  			scoreDisplay.frames[1][3] = 12;
  				
			scoreDisplay.frames[2][0] = 16;
  			scoreDisplay.frames[2][1] = 0;
  			scoreDisplay.frames[2][2] = 10;
  			scoreDisplay.frames[2][3] = 12;
  				
			scoreDisplay.frames[3][0] = 26;
  			scoreDisplay.frames[3][1] = 0;
  			scoreDisplay.frames[3][2] = 10;
  			scoreDisplay.frames[3][3] = 12;
  				
			scoreDisplay.frames[4][0] = 36;
  			scoreDisplay.frames[4][1] = 0;
  			scoreDisplay.frames[4][2] = 10;
  			scoreDisplay.frames[4][3] = 12;
  				
			scoreDisplay.frames[5][0] = 48;
  			scoreDisplay.frames[5][1] = 0;
  			scoreDisplay.frames[5][2] = 10;
  			scoreDisplay.frames[5][3] = 12;
  				
			scoreDisplay.frames[6][0] = 58;
  			scoreDisplay.frames[6][1] = 0;
  			scoreDisplay.frames[6][2] = 10;
  			scoreDisplay.frames[6][3] = 12;
  				
			scoreDisplay.frames[7][0] = 68;
  			scoreDisplay.frames[7][1] = 0;
  			scoreDisplay.frames[7][2] = 10;
  			scoreDisplay.frames[7][3] = 12;
  				
			scoreDisplay.frames[8][0] = 78;
  			scoreDisplay.frames[8][1] = 0;
  			scoreDisplay.frames[8][2] = 10;
  			scoreDisplay.frames[8][3] = 12;
  				
			scoreDisplay.frames[9][0] = 90;
  			scoreDisplay.frames[9][1] = 0;
  			scoreDisplay.frames[9][2] = 10;
  			scoreDisplay.frames[9][3] = 12;
  				
  				 				
  		}
		catch(Exception e)
		{
  			e.printStackTrace();
	  	}
		
	}
  		
  	if(scoreDisplay != null && score >= 0)
  	{	
  		int a = (score/1000)%10;
  		int b = (score/100)%10;
  		int c = (score/10)%10;
  		int d = score%10;
  		
  		if(a >= 0)
  		{
  		scoreDisplay.frame = a;
	  	scoreDisplay.x = 3;
	  	scoreDisplay.y = 1;
  		scoreDisplay.draw(graphics);
  		}
  			
  		if(a > 0 && b >= 0)
  		{
  		scoreDisplay.frame = b;
	  	scoreDisplay.x = 15;
	  	scoreDisplay.y = 1;
  		scoreDisplay.draw(graphics);
  		}
 		
 		else if(b >= 0)
		{
			scoreDisplay.frame = b;
			scoreDisplay.x = 15;
			scoreDisplay.y = 1;
  		scoreDisplay.draw(graphics);
  		}
  		
  		if(b > 0 && c >= 0)
  		{
  		scoreDisplay.frame = c;
	  	scoreDisplay.x = 27;
	  	scoreDisplay.y = 1;
  		scoreDisplay.draw(graphics);
  		}
  			
  			
  		else if(a > 0 && b == 0&& c == 0)
  		{
  		scoreDisplay.frame = c;
	  	scoreDisplay.x = 27;
	  	scoreDisplay.y = 1;
  		scoreDisplay.draw(graphics);
  		}
  			
  		if(c >= 0)
  		{
  		scoreDisplay.frame = c;
	  	scoreDisplay.x = 27;
	  	scoreDisplay.y = 1;
  		scoreDisplay.draw(graphics);
  		}
  			
  		if(c > 0 && d >= 0)
  		{
  		scoreDisplay.frame = d;
	  	scoreDisplay.x = 39;
	  	scoreDisplay.y = 1;
  		scoreDisplay.draw(graphics);
  		}
  			
  		else if(d >= 0)
		{
  			scoreDisplay.frame = d;
  			scoreDisplay.x = 39;
  			scoreDisplay.y = 1;
  		scoreDisplay.draw(graphics);
  		}
  	}

    }
  	
  private void updateBombs()
  {
  	// The bomb runs only while bombCharges is above zero and a bomb was requested; levels 1
  	// and 2 use the beam, levels 3 to 5 the shields.
  	if(bombCharges > 0)
  	{
  	if(bombRequested && (level == 1 || level == 2))
  		fireBeam();
          else if(bombRequested && (level == 3 || level == 4 || level == 5))
  		updateShields();
  	}
  }

   private void updateShields() {
      if (bombRequested) {
         if (leiPicImage == null) {
            leiPicImage = loadImage("piclei");
         }
         try {
            if (shields == null && bombCharges > 0) {
               shields = new Sprite[4];
               int i;
               for (i = 0; i < 4; ++i) {
                  shields[i] = new Sprite(leiPicImage, 2);
               }
               for (i = 0; i < 4; ++i) {
                  shields[i].x = i * screenWidth / 4 - 7;
                  shields[i].y = screenHeight;
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         if (bombCharges > 0 && shields != null) {
            int i;
            for (i = 0; i < 4; ++i) {
               // The step is set again every frame, so whatever the sprite did to dy elsewhere is
               // overridden during a pass.
               shields[i].dy = -15;
               shields[i].frame = (shields[i].frame + 1) % 2;
               shields[i].update();
               shields[i].draw(graphics);
            }
            int j;
            if (ballSprites != null) {
               for (i = 0; i < 4; ++i) {
                  for (j = 0; j < ballSprites.length; ++j) {
                     if (shields[i].collidesWith(ballSprites[j]) && ballSprites[j].active) {
                        ballSprites[j].active = false;
                     }
                  }
               }
            }
            Sprite target;
            if (boss != null && patternSprites != null) {
               for (i = 0; i < 4; ++i) {
                  for (j = 0; j < patternSprites.length; ++j) {
                     target = patternSprites[j];
                     if (target.active && shields[i].collidesWith(target)) {
                        target.active = false;
                     }
                  }
               }
            }
            if (bossPair != null && bombs != null) {
               for (i = 0; i < 4; ++i) {
                  for (j = 0; j < bombs.length; ++j) {
                     target = bombs[j];
                     if (target.active && shields[i].collidesWith(target)) {
                        bombs[0].y = screenHeight + 5;
                        bombs[1].y = screenHeight + 5;
                        bombs[2].y = screenHeight + 5;
                        bombs[3].y = screenHeight + 5;
                        bombs[4].y = screenHeight + 5;
                        bombs[5].y = screenHeight + 5;
                        bombs[6].y = screenHeight + 5;
                        bombs[7].y = screenHeight + 5;
                        bombs[8].y = screenHeight + 5;
                        bombs[9].y = screenHeight + 5;
                        bombs[10].y = screenHeight + 5;
                        bombs[11].y = screenHeight + 5;
                     }
                  }
                  for (j = 0; j < bossPair.length; ++j) {
                     target = bossPair[j];
                     if (target.active && shields[i].collidesWith(target)) {
                        target.hitCount += 5;
                        if (target.hitCount >= 500) {
                           bossDefeated = true;
                           target.state = 1;
                        }
                     }
                  }
               }
            }
            if (shields[0].y <= 0) {
               bombRequested = false;
               shields = null;
               --bombCharges;
            }
         }
      }

   }

   /**
    * Per-frame stage logic: starts and moves the boss for the current level, and builds the twin
    * bosses and their bombs. Once stageCleared is set, it also plays the stage-clear sequence and
    * advances the level.
    */
   private void updateStage() {
      int offset;
      if (bossTimer == bulletLimits[level - 1]) {
         bossActive = true;
      }
      if (bossActive && level == 1) {
         if (bossSheet == null) {
            bossSheet = loadImage("boss1");
         }
         if (boss == null) {
            try {
               boss = new Sprite(bossSheet, 1);
            } catch (Exception e) {
            }
         }
         offset = Math.abs(new Random().nextInt()) % 3 - 1;
         if (boss.y <= -23) {
            boss.dy = 1;
            boss.dx = offset;
         }
         // dy is flipped at the vertical limits (y -23 and a third of the screen height) and dx at
         // the horizontal ones.
         if (boss.y + boss.dy >= screenHeight / 3) {
            boss.dy = -1;
            boss.dx = offset;
         }
         if (boss.dy == 0 && boss.dx == 0) {
            boss.dx = 1;
         }
         if (boss.x + boss.frames[boss.frame][2] - 20 >= screenWidth) {
            boss.dx = -1;
            boss.dy = offset;
         }
         if (boss.x <= -20) {
            boss.dx = 1;
            boss.dy = offset;
         }
         boss.update();
         boss.draw(graphics);
         boss.draw(graphics);
      }
      if (bossActive && level == 2 || bossActive && level == 5 && foesDefeated == 7) {
         if (bossSheet == null) {
            bossSheet = loadImage("boss2");
         }
         if (boss == null) {
            try {
               boss = new Sprite(bossSheet, 1);
            } catch (Exception e) {
            }
         }
         offset = Math.abs(new Random().nextInt()) % 3 - 1;
         if (boss.y <= -23) {
            boss.dy = 1;
            boss.dx = offset;
         }
         if (boss.y + boss.dy >= screenHeight / 3) {
            boss.dy = -1;
            boss.dx = offset;
         }
         if (boss.dy == 0 && boss.dx == 0) {
            boss.dx = 1;
         }
         if (boss.x + boss.frames[boss.frame][2] - 20 >= screenWidth) {
            boss.dx = -1;
            boss.dy = offset;
         }
         if (boss.x <= -20) {
            boss.dx = 1;
            boss.dy = offset;
         }
         boss.update();
         boss.draw(graphics);
         boss.draw(graphics);
      }
      if (bossActive && level == 3 || bossActive && level == 5 && foesDefeated == 5) {
         enemies2 = null;
         ballSprites = null;
         effectImage = null;
         boss = null;

         try {
            if (auxImage == null) {
               auxImage = loadImage("boss1");
            }
            if (bossPair == null) {
               bossPair = new Sprite[2];
               bossPair[0] = new Sprite(auxImage, 1);
               bossPair[0].x = -auxImage.getWidth() / 2;
               bossPair[0].y = -80;
               bossPair[0].dy = 1;
               bossPair[0].frame = 0;
               bossPair[1] = new Sprite(auxImage, 1);
               bossPair[1].x = screenWidth - auxImage.getWidth() / 2;
               bossPair[1].y = -80;
               bossPair[1].dy = 1;
               bossPair[1].frame = 0;
            }
            if (bombs == null) {
               bombs = new Sprite[12];

               // two bombs per lane: centre, left and right of each boss
               for (int i = 0; i < bombs.length; ++i) {
                  bombs[i] = new Sprite(ballImage, 5);
                  bombs[i].frame = 1;
                  bombs[i].dy = 9;
                  if (i == 0 || i == 1) {
                     bombs[i].x = bossPair[0].x + bossPair[0].frames[bossPair[0].frame][2] / 2 - bombs[i].frames[bombs[i].frame][2] / 2;
                     bombs[i].y = bossPair[0].y + bossPair[0].frames[bossPair[0].frame][3] / 2 - bombs[i].frames[bombs[i].frame][3] / 2 + (1 - i) * bombs[i].frames[bombs[i].frame][3];
                  } else if (i != 2 && i != 3) {
                     if (i != 4 && i != 5) {
                        if (i != 6 && i != 7) {
                           if (i != 8 && i != 9) {
                              if (i == 10 || i == 11) {
                                 bombs[i].x = bossPair[1].x + bossPair[1].frames[bossPair[0].frame][2] / 2 - bombs[i].frames[bombs[i].frame][2] / 2 + 8;
                                 bombs[i].y = bossPair[1].y + bossPair[1].frames[bossPair[0].frame][3] / 2 - bombs[i].frames[bombs[i].frame][3] / 2 + (11 - i) * bombs[i].frames[bombs[i].frame][3];
                                 bombs[i].dx = 1;
                              }
                           } else {
                              bombs[i].x = bossPair[1].x + bossPair[1].frames[bossPair[0].frame][2] / 2 - bombs[i].frames[bombs[i].frame][2] / 2 - 8;
                              bombs[i].y = bossPair[1].y + bossPair[1].frames[bossPair[0].frame][3] / 2 - bombs[i].frames[bombs[i].frame][3] / 2 + (9 - i) * bombs[i].frames[bombs[i].frame][3];
                              bombs[i].dx = -1;
                           }
                        } else {
                           bombs[i].x = bossPair[1].x + bossPair[1].frames[bossPair[1].frame][2] / 2 - bombs[i].frames[bombs[i].frame][2] / 2;
                           bombs[i].y = bossPair[1].y + bossPair[1].frames[bossPair[0].frame][3] / 2 - bombs[i].frames[bombs[i].frame][3] / 2 + (7 - i) * bombs[i].frames[bombs[i].frame][3];
                        }
                     } else {
                        bombs[i].x = bossPair[0].x + bossPair[0].frames[bossPair[0].frame][2] / 2 - bombs[i].frames[bombs[i].frame][2] / 2 + 8;
                        bombs[i].y = bossPair[0].y + bossPair[0].frames[bossPair[0].frame][3] / 2 - bombs[i].frames[bombs[i].frame][3] / 2 + (5 - i) * bombs[i].frames[bombs[i].frame][3];
                        bombs[i].dx = 1;
                     }
                  } else {
                     bombs[i].x = bossPair[0].x + bossPair[0].frames[bossPair[0].frame][2] / 2 - bombs[i].frames[bombs[i].frame][2] / 2 - 8;
                     bombs[i].y = bossPair[0].y + bossPair[0].frames[bossPair[0].frame][3] / 2 - bombs[i].frames[bombs[i].frame][3] / 2 + (3 - i) * bombs[i].frames[bombs[i].frame][3];
                     bombs[i].dx = -1;
                  }
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      if (bossActive && level == 4) {
         enemies2 = null;
         ballSprites = null;
         effectImage = null;
         boss = null;

         try {
            if (auxImage == null) {
               auxImage = loadImage("boss2");
            }

            if (bossPair == null) {
               bossPair = new Sprite[2];
               bossPair[0] = new Sprite(auxImage, 1);
               bossPair[0].x = -auxImage.getWidth() / 2;
               bossPair[0].y = -80;
               bossPair[0].dy = 1;
               bossPair[0].frame = 0;
               bossPair[1] = new Sprite(auxImage, 1);
               bossPair[1].x = screenWidth - auxImage.getWidth() / 2;
               bossPair[1].y = -80;
               bossPair[1].dy = 1;
               bossPair[1].frame = 0;
            }

            if (bombs == null) {
               bombs = new Sprite[12];

               // two bombs per lane: centre, left and right of each boss
               for (int i = 0; i < bombs.length; ++i) {
                  bombs[i] = new Sprite(ballImage, 5);
                  bombs[i].frame = 1;
                  bombs[i].dy = 9;
                  if (i == 0 || i == 1) {
                     bombs[i].x = bossPair[0].x + bossPair[0].frames[bossPair[0].frame][2] / 2 - bombs[i].frames[bombs[i].frame][2] / 2;
                     bombs[i].y = bossPair[0].y + bossPair[0].frames[bossPair[0].frame][3] / 2 - bombs[i].frames[bombs[i].frame][3] / 2 + (1 - i) * bombs[i].frames[bombs[i].frame][3];
                  } else if (i != 2 && i != 3) {
                     if (i != 4 && i != 5) {
                        if (i != 6 && i != 7) {
                           if (i != 8 && i != 9) {
                              if (i == 10 || i == 11) {
                                 bombs[i].x = bossPair[1].x + bossPair[1].frames[bossPair[0].frame][2] / 2 - bombs[i].frames[bombs[i].frame][2] / 2 + 8;
                                 bombs[i].y = bossPair[1].y + bossPair[1].frames[bossPair[0].frame][3] / 2 - bombs[i].frames[bombs[i].frame][3] / 2 + (11 - i) * bombs[i].frames[bombs[i].frame][3];
                                 bombs[i].dx = 1;
                              }
                           } else {
                              bombs[i].x = bossPair[1].x + bossPair[1].frames[bossPair[0].frame][2] / 2 - bombs[i].frames[bombs[i].frame][2] / 2 - 8;
                              bombs[i].y = bossPair[1].y + bossPair[1].frames[bossPair[0].frame][3] / 2 - bombs[i].frames[bombs[i].frame][3] / 2 + (9 - i) * bombs[i].frames[bombs[i].frame][3];
                              bombs[i].dx = -1;
                           }
                        } else {
                           bombs[i].x = bossPair[1].x + bossPair[1].frames[bossPair[1].frame][2] / 2 - bombs[i].frames[bombs[i].frame][2] / 2;
                           bombs[i].y = bossPair[1].y + bossPair[1].frames[bossPair[0].frame][3] / 2 - bombs[i].frames[bombs[i].frame][3] / 2 + (7 - i) * bombs[i].frames[bombs[i].frame][3];
                        }
                     } else {
                        bombs[i].x = bossPair[0].x + bossPair[0].frames[bossPair[0].frame][2] / 2 - bombs[i].frames[bombs[i].frame][2] / 2 + 8;
                        bombs[i].y = bossPair[0].y + bossPair[0].frames[bossPair[0].frame][3] / 2 - bombs[i].frames[bombs[i].frame][3] / 2 + (5 - i) * bombs[i].frames[bombs[i].frame][3];
                        bombs[i].dx = 1;
                     }
                  } else {
                     bombs[i].x = bossPair[0].x + bossPair[0].frames[bossPair[0].frame][2] / 2 - bombs[i].frames[bombs[i].frame][2] / 2 - 8;
                     bombs[i].y = bossPair[0].y + bossPair[0].frames[bossPair[0].frame][3] / 2 - bombs[i].frames[bombs[i].frame][3] / 2 + (3 - i) * bombs[i].frames[bombs[i].frame][3];
                     bombs[i].dx = -1;
                  }
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }


      if(stageCleared)
    	  System.out.println("passguan");
      if (stageCleared) {
    	  System.out.println(level);
    	  resetGame();
    	  if (assets != null) {
    	     assets = null;
    	  }

    	  graphics.setFont(smallFont);
    	  graphics.setColor(255, 255, 255);
    	  ++explosionFrame;
    	  if (explosionFrame == 1) {
    	     if (level == 3 && foesDefeated == 3 || level == 4 && foesDefeated == 5) {
    	        ++level;
    	     }

    	     if (level == 1 || level == 2) {
    	        ++level;
    	     }
    	  }
    	  try {
    	     if (audio == null) {
    	        audio = new Assets("/clear.mid");
    	     }
    	  } catch (Exception e) {
    	  }

    	  if (audio != null && explosionFrame >= 3 && explosionFrame < 12) {
    	     audio.play();
    	  }
    	 
    	  if (explosionFrame > 15 && explosionFrame < 50) {
    	     graphics.setColor(255, 255, 255);
    	     
    	     graphics.setFont(labelFont);
    	     if (level == 2) {
    	        graphics.drawString("恭喜通过第一关", (screenWidth - labelFont.stringWidth("恭喜通过第一关")) / 2, screenHeight / 2, 0);
    	     }
    	     if (level == 3) {
    	        graphics.drawString("恭喜通过第二关", (screenWidth - labelFont.stringWidth("恭喜通过第二关")) / 2, screenHeight / 2, 0);
    	     }
    	     if (level == 4) {
    	        graphics.drawString("恭喜通过第三关", (screenWidth - labelFont.stringWidth("恭喜通过第三关")) / 2, screenHeight / 2, 0);
    	     }
    	     if (level == 5) {
    	        graphics.drawString("恭喜通过第四关", (screenWidth - labelFont.stringWidth("恭喜通过第四关")) / 2, screenHeight / 2, 0);
    	     }
    	  }
    	  if (explosionFrame > 100) {
    	     explosionFrame = 0;
    	     gameWon = false;
    	     stageCleared = false;
    	     explosion = null;
    	     explosionSheet = null;
    	     boss = null;
    	     bossDefeated = false;
    	     patternSprites = null;
    	     bossActive = false;
    	     
    	     loadResources();
    	  }
      }
   }

   private void spawnPattern() {
      if (ballImage == null) {
         ballImage = loadImage("ball");
      }

      try {
         Random random = new Random();
         switch(level) {
         case 1:
            switch(Math.abs(random.nextInt()) % 3) {
            case 0:
               if (patternSprites == null && boss != null) {
                  if (patternOffsets == null) {
                     patternOffsets = new int[12][2];
                     patternOffsets[0][0] = 8;
                     patternOffsets[0][1] = 0;
                     patternOffsets[1][0] = 7;
                     patternOffsets[1][1] = 4;
                     patternOffsets[2][0] = 4;
                     patternOffsets[2][1] = 7;
                     patternOffsets[3][0] = 0;
                     patternOffsets[3][1] = 8;
                     patternOffsets[4][0] = -4;
                     patternOffsets[4][1] = 7;
                     patternOffsets[5][0] = -7;
                     patternOffsets[5][1] = 4;
                     patternOffsets[6][0] = -8;
                     patternOffsets[6][1] = 0;
                     patternOffsets[7][0] = -7;
                     patternOffsets[7][1] = -4;
                     patternOffsets[8][0] = -4;
                     patternOffsets[8][1] = -7;
                     patternOffsets[9][0] = 0;
                     patternOffsets[9][1] = -8;
                     patternOffsets[10][0] = 4;
                     patternOffsets[10][1] = -7;
                     patternOffsets[11][0] = 6;
                     patternOffsets[11][1] = -3;
                  }

                  patternSprites = new Sprite[patternOffsets.length];

                  for(int i = 0; i < patternSprites.length; ++i) {
                     patternSprites[i] = new Sprite(ballImage, 5);
                     if (i % 2 == 0) {
                        patternSprites[i].frame = 1;
                     } else {
                        patternSprites[i].frame = 2;
                     }

                     patternSprites[i].active = false;
                  }
               }
               break;
            case 1:
               this.initPatternOffsets(1);
               break;
            case 2:
               this.initPatternOffsets(2);
            }
         case 2:
         case 5:
            if (level == 2 || level == 5) {
               switch(Math.abs(random.nextInt()) % 6) {
               case 0:
                  if (patternSprites == null && boss != null) {
                     if (patternOffsets == null) {
                        patternOffsets = new int[12][2];
                        patternOffsets[0][0] = 8;
                        patternOffsets[0][1] = 0;
                        patternOffsets[1][0] = 7;
                        patternOffsets[1][1] = 4;
                        patternOffsets[2][0] = 4;
                        patternOffsets[2][1] = 7;
                        patternOffsets[3][0] = 0;
                        patternOffsets[3][1] = 8;
                        patternOffsets[4][0] = -4;
                        patternOffsets[4][1] = 7;
                        patternOffsets[5][0] = -7;
                        patternOffsets[5][1] = 4;
                        patternOffsets[6][0] = -8;
                        patternOffsets[6][1] = 0;
                        patternOffsets[7][0] = -7;
                        patternOffsets[7][1] = -4;
                        patternOffsets[8][0] = -4;
                        patternOffsets[8][1] = -7;
                        patternOffsets[9][0] = 0;
                        patternOffsets[9][1] = -8;
                        patternOffsets[10][0] = 4;
                        patternOffsets[10][1] = -7;
                        patternOffsets[11][0] = 6;
                        patternOffsets[11][1] = -3;
                     }

                     patternSprites = new Sprite[patternOffsets.length];

                     for(int i = 0; i < patternSprites.length; ++i) {
                        patternSprites[i] = new Sprite(ballImage, 5);
                        if (i % 2 == 0) {
                           patternSprites[i].frame = 1;
                        } else {
                           patternSprites[i].frame = 2;
                        }

                        patternSprites[i].active = false;
                     }
                  }
                  break;
               case 1:
                  this.initPatternOffsets(1);
                  break;
               case 2:
                  this.initPatternOffsets(2);
                  break;
               case 3:
                  this.initPatternOffsets(3);
                  break;
               case 4:
                  this.initPatternOffsets(4);
                  break;
               case 5:
                  this.initPatternOffsets(5);
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

    private void initPatternOffsets(int type) {
        // 初始化弹幕偏移量数组
        if (patternSprites == null && boss != null) {
            if (patternOffsets == null && type == 1) {
                patternOffsets = new int[24][2];
                patternOffsets[0][0] = 10;
                patternOffsets[0][1] = 0;
                patternOffsets[1][0] = 5;
                patternOffsets[1][1] = 5;
                patternOffsets[2][0] = 0;
                patternOffsets[2][1] = 10;
                patternOffsets[3][0] = -5;
                patternOffsets[3][1] = 5;
                patternOffsets[4][0] = -10;
                patternOffsets[4][1] = 7;
                patternOffsets[5][0] = -5;
                patternOffsets[5][1] = -5;
                patternOffsets[6][0] = -10;
                patternOffsets[6][1] = 0;
                patternOffsets[7][0] = 5;
                patternOffsets[7][1] = -5;
                patternOffsets[8][0] = 8;
                patternOffsets[8][1] = 0;
                patternOffsets[9][0] = 0;
                patternOffsets[9][1] = 8;
                patternOffsets[10][0] = -8;
                patternOffsets[10][1] = 0;
                patternOffsets[11][0] = 0;
                patternOffsets[11][1] = -8;
                patternOffsets[12][0] = 8;
                patternOffsets[12][1] = 0;
                patternOffsets[13][0] = 7;
                patternOffsets[13][1] = 4;
                patternOffsets[14][0] = 4;
                patternOffsets[14][1] = 7;
                patternOffsets[15][0] = 0;
                patternOffsets[15][1] = 8;
                patternOffsets[16][0] = -4;
                patternOffsets[16][1] = 7;
                patternOffsets[17][0] = -7;
                patternOffsets[17][1] = 4;
                patternOffsets[18][0] = -8;
                patternOffsets[18][1] = 0;
                patternOffsets[19][0] = -7;
                patternOffsets[19][1] = -4;
                patternOffsets[20][0] = -4;
                patternOffsets[20][1] = -7;
                patternOffsets[21][0] = 0;
                patternOffsets[21][1] = -8;
                patternOffsets[22][0] = 4;
                patternOffsets[22][1] = -7;
                patternOffsets[23][0] = 6;
                patternOffsets[23][1] = -3;
            } else if (patternOffsets == null && type == 2) {
                patternOffsets = new int[28][2];
                patternOffsets[0][0] = 5;
                patternOffsets[0][1] = 0;
                patternOffsets[1][0] = 0;
                patternOffsets[1][1] = 5;
                patternOffsets[2][0] = -5;
                patternOffsets[2][1] = 0;
                patternOffsets[3][0] = 0;
                patternOffsets[3][1] = -5;
                patternOffsets[4][0] = 7;
                patternOffsets[4][1] = 0;
                patternOffsets[5][0] = 0;
                patternOffsets[5][1] = 7;
                patternOffsets[6][0] = -7;
                patternOffsets[6][1] = 0;
                patternOffsets[7][0] = 0;
                patternOffsets[7][1] = -7;
                patternOffsets[8][0] = 9;
                patternOffsets[8][1] = 0;
                patternOffsets[9][0] = 0;
                patternOffsets[9][1] = 9;
                patternOffsets[10][0] = -9;
                patternOffsets[10][1] = 0;
                patternOffsets[11][0] = 0;
                patternOffsets[11][1] = -9;
                patternOffsets[12][0] = 11;
                patternOffsets[12][1] = 0;
                patternOffsets[13][0] = 0;
                patternOffsets[13][1] = 11;
                patternOffsets[14][0] = -11;
                patternOffsets[14][1] = 0;
                patternOffsets[15][0] = 0;
                patternOffsets[15][1] = -11;
                patternOffsets[16][0] = 8;
                patternOffsets[16][1] = 0;
                patternOffsets[17][0] = 7;
                patternOffsets[17][1] = 4;
                patternOffsets[18][0] = 4;
                patternOffsets[18][1] = 7;
                patternOffsets[19][0] = 0;
                patternOffsets[19][1] = 8;
                patternOffsets[20][0] = -4;
                patternOffsets[20][1] = 7;
                patternOffsets[21][0] = -7;
                patternOffsets[21][1] = 4;
                patternOffsets[22][0] = -8;
                patternOffsets[22][1] = 0;
                patternOffsets[23][0] = -7;
                patternOffsets[23][1] = -4;
                patternOffsets[24][0] = -4;
                patternOffsets[24][1] = -7;
                patternOffsets[25][0] = 0;
                patternOffsets[25][1] = -8;
                patternOffsets[26][0] = 4;
                patternOffsets[26][1] = -7;
                patternOffsets[27][0] = 6;
                patternOffsets[27][1] = -3;
            } else if (patternOffsets == null && type == 3) {
                if (boss.x >= player.x) {
                    // Boss在玩家右侧时的弹幕模式
                    patternOffsets = new int[15][2];
                    patternOffsets[0][0] = -1;
                    patternOffsets[0][1] = 5;
                    patternOffsets[1][0] = -1;
                    patternOffsets[1][1] = 6;
                    patternOffsets[2][0] = -1;
                    patternOffsets[2][1] = 7;
                    patternOffsets[3][0] = 0;
                    patternOffsets[3][1] = 6;
                    patternOffsets[4][0] = 0;
                    patternOffsets[4][1] = 7;
                    patternOffsets[5][0] = 0;
                    patternOffsets[5][1] = 8;
                    patternOffsets[6][0] = -2;
                    patternOffsets[6][1] = 6;
                    patternOffsets[7][0] = -2;
                    patternOffsets[7][1] = 7;
                    patternOffsets[8][0] = -2;
                    patternOffsets[8][1] = 8;
                    patternOffsets[9][0] = -3;
                    patternOffsets[9][1] = 8;
                    patternOffsets[10][0] = -3;
                    patternOffsets[10][1] = 7;
                    patternOffsets[11][0] = -3;
                    patternOffsets[11][1] = 6;
                    patternOffsets[12][0] = 1;
                    patternOffsets[12][1] = 8;
                    patternOffsets[13][0] = 1;
                    patternOffsets[13][1] = 6;
                    patternOffsets[14][0] = 1;
                    patternOffsets[14][1] = 7;
                } else if (boss.x < player.x) {
                    // Boss在玩家左侧时的弹幕模式
                    patternOffsets = new int[19][2];
                    patternOffsets[0][0] = 4;
                    patternOffsets[0][1] = 4;
                    patternOffsets[1][0] = 5;
                    patternOffsets[1][1] = 5;
                    patternOffsets[2][0] = 6;
                    patternOffsets[2][1] = 6;
                    patternOffsets[3][0] = 7;
                    patternOffsets[3][1] = 7;
                    patternOffsets[4][0] = -4;
                    patternOffsets[4][1] = 4;
                    patternOffsets[5][0] = -5;
                    patternOffsets[5][1] = 5;
                    patternOffsets[6][0] = -6;
                    patternOffsets[6][1] = 6;
                    patternOffsets[7][0] = -7;
                    patternOffsets[7][1] = 7;
                    patternOffsets[8][0] = 0;
                    patternOffsets[8][1] = 5;
                    patternOffsets[9][0] = 0;
                    patternOffsets[9][1] = 6;
                    patternOffsets[10][0] = 0;
                    patternOffsets[10][1] = 7;
                    patternOffsets[11][0] = 5;
                    patternOffsets[11][1] = 4;
                    patternOffsets[12][0] = 6;
                    patternOffsets[12][1] = 5;
                    patternOffsets[13][0] = 7;
                    patternOffsets[13][1] = 6;
                    patternOffsets[14][0] = 8;
                    patternOffsets[14][1] = 7;
                    patternOffsets[15][0] = -5;
                    patternOffsets[15][1] = 4;
                    patternOffsets[16][0] = -6;
                    patternOffsets[16][1] = 5;
                    patternOffsets[17][0] = -7;
                    patternOffsets[17][1] = 6;
                    patternOffsets[18][0] = -8;
                    patternOffsets[18][1] = 7;
                }
            } else if (patternOffsets == null && type == 4) {
                patternOffsets = new int[11][2];
                patternOffsets[0][0] = 4;
                patternOffsets[0][1] = 0;
                patternOffsets[1][0] = 4;
                patternOffsets[1][1] = 1;
                patternOffsets[2][0] = 3;
                patternOffsets[2][1] = 2;
                patternOffsets[3][0] = 2;
                patternOffsets[3][1] = 3;
                patternOffsets[4][0] = 1;
                patternOffsets[4][1] = 4;
                patternOffsets[5][0] = 0;
                patternOffsets[5][1] = 4;
                patternOffsets[6][0] = -1;
                patternOffsets[6][1] = 4;
                patternOffsets[7][0] = -2;
                patternOffsets[7][1] = 3;
                patternOffsets[8][0] = -3;
                patternOffsets[8][1] = 2;
                patternOffsets[9][0] = -4;
                patternOffsets[9][1] = 1;
                patternOffsets[10][0] = -4;
                patternOffsets[10][1] = 0;
            } else if (patternOffsets == null && type == 5) {
                patternOffsets = new int[11][2];
                patternOffsets[0][0] = 8;
                patternOffsets[0][1] = 0;
                patternOffsets[1][0] = 7;
                patternOffsets[1][1] = 4;
                patternOffsets[2][0] = 4;
                patternOffsets[2][1] = 7;
                patternOffsets[3][0] = 0;
                patternOffsets[3][1] = 8;
                patternOffsets[4][0] = -4;
                patternOffsets[4][1] = 7;
                patternOffsets[5][0] = -7;
                patternOffsets[5][1] = 4;
                patternOffsets[6][0] = -8;
                patternOffsets[6][1] = 0;
                patternOffsets[7][0] = 6;
                patternOffsets[7][1] = 6;
                patternOffsets[8][0] = 7;
                patternOffsets[8][1] = 3;
                patternOffsets[9][0] = -6;
                patternOffsets[9][1] = 6;
                patternOffsets[10][0] = -7;
                patternOffsets[10][1] = 3;
            }

            try {
                // 创建弹幕精灵数组
                patternSprites = new Sprite[patternOffsets.length];
                for (int i = 0; i < patternSprites.length; i++) {
                    patternSprites[i] = new Sprite(ballImage, 5);
                    patternSprites[i].frame = 2;
                    patternSprites[i].active = false;
                }
            } catch (Exception e) {
            }
        }
    }

    private void spawnPatternSprites() {
        // 生成弹幕精灵
        if (boss != null && patternSprites != null) {
            for (int i = 0; i < patternSprites.length; i++) {
                if (!patternSprites[i].active && boss.active && boss.y + boss.frames[boss.frame][3] > 8) {
                    // 计算精灵位置（基于Boss位置和偏移量）
                    setPatternSprite(i, boss.x + boss.frames[boss.frame][2] / 2 - patternSprites[i].frames[patternSprites[i].frame][2] / 2, boss.y + boss.frames[boss.frame][3] / 2 - patternSprites[i].frames[patternSprites[i].frame][3] / 2, patternOffsets[i][0], patternOffsets[i][1]);
                    patternSprites[i].active = true; // 激活精灵
                }
            }
        }
    }

    private void setPatternSprite(int index, int x, int y, int dx, int dy) {
        // 设置单个弹幕精灵的属性
        if (boss != null && patternSprites != null) {
            patternSprites[index].x = x;
            patternSprites[index].y = y;
            patternSprites[index].dx = dx;
            patternSprites[index].dy = dy;
        }
    }

    private void updatePatternSprites() {
        // 更新弹幕精灵位置
        if (boss != null && patternSprites != null) {
            for (int i = 0; i < patternSprites.length; i++) {
                if (patternSprites[i].active && patternSprites[i].state == 0) {
                    dropCounter++; // 掉落计数器递增
                    checkPlayerHit(patternSprites, i); // 检查玩家是否被击中

                    if (dropCounter == patternSprites.length) {
                        allHit = 1; // 计数达到精灵总数后开始移动
                    }

                    if (allHit == 1) {
                        patternSprites[i].update(); // 更新精灵位置
                        patternSprites[i].draw(graphics); // 绘制精灵
                    }

                    if (patternSprites[i].y + patternSprites[i].dy >= screenHeight + 80) {
                        // 精灵离开屏幕后，重新生成弹幕
                        patternSprites = null;
                        patternOffsets = null;
                        spawnPattern();
                        dropCounter = 0;
                        allHit = 0;
                    }
                }
            }
        }
    }

    private void checkPlayerHit(Sprite[] sprites, int index) {
        // 检查玩家是否被击中的逻辑
        if (sprites[index].active && sprites[index].collidesWith(player) && player.state == 0 && sprites[index].state == 0) {
            player.hitCount++;
            sprites[index].state = 1;
        }
        // 如果玩家被击中，处理生命值减少和游戏重置
        if (player.hitCount >= 1) {
            player.hitCount = 0;
            lives--;
            player.state = 1;
            enemies = null;
            balls = null;
            drops = null;
            deathTimer = 0;
            initBullets();
            // 重置所有屏障的生命值
            for (int i = 0; i < blockers.length; i++) {
                blockers[i].hitCount = 0;
            }
        }
    }

    private void drawWinScreen() {
        // 绘制胜利画面
        if (gameWon) {
            // 停止正在播放的音乐
            if (assets != null) {
                assets.stop();
                assets = null;
            }
            // 加载胜利音乐
            try {
                if (audio == null) {
                    audio = new Assets("/clear.mid");
                }
            } catch (Exception e) {
            }
            // 播放胜利音效
            explosionFrame++;
            if (audio != null && explosionFrame < 14) {
                audio.play();
            }
            // 绘制胜利图片
            if (explosionFrame < 40) {
                if (passImage == null && explosionFrame < 40) {
                    passImage = loadImage("gamepass");
                }
                if (passImage != null) {
                    graphics.drawImage(passImage, (screenWidth - passImage.getWidth()) / 2, (screenHeight - passImage.getHeight()) / 2, 0);
                }
            }
            // 保存高分记录
            if (explosionFrame == 16) {
                saveHighScores();
            }
            // 绘制分数榜
            if (explosionFrame > 40 && explosionFrame <= 60) {
                drawScoreboard();
            }
            // 重置游戏状态
            if (explosionFrame > 60) {
                passImage = null;
                clearGameState();
                explosionFrame = 0;
                painted = false;
                gameState = 1;
                menuIndex = 0;
                frameCounter = 0;
            }
        }
    }

    private void saveHighScores() {
        // 保存高分记录
        RecordStore recordStore = null;
        try {
            recordStore = RecordStore.openRecordStore("winner1", true);
            // 如果记录存储为空，初始化三个空记录
            if (recordStore.getNumRecords() == 0) {
                for (int i = 0; i < 3; i++) {
                    recordStore.addRecord(intToBytes(0), 0, 4);
                }
            } else {
                // 读取现有记录
                for (int i = 0; i < 3; i++) {
                    byte[] data = recordStore.getRecord(i + 1);
                    highScores[i] = bytesToInt(data);
                }
            }
            // 根据当前得分调整排行榜
            if (highScores[0] < score) {
                highScores[2] = highScores[1];
                highScores[1] = highScores[0];
                highScores[0] = score;
            } else if (highScores[1] < score) {
                highScores[2] = highScores[1];
                highScores[1] = score;
            } else if (highScores[2] < score) {
                highScores[2] = score;
            }
            // 保存更新后的排行榜
            for (int i = 0; i < 3; i++) {
                byte[] temp = intToBytes(highScores[i]);
                recordStore.setRecord(i + 1, temp, 0, 4);
            }
        } catch (Exception e) {
            System.out.println("get winner");
        } finally {
            try {
                if (recordStore != null) {
                    recordStore.closeRecordStore();
                }
            } catch (Exception e) {}
        }
    }

    private void drawScoreboard() {
        // 绘制分数榜界面
        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        Font defaultFont = Font.getDefaultFont();
        graphics.setColor(255, 255, 255);
        graphics.drawString("积分排行榜", screenWidth / 2 - defaultFont.stringWidth("积分排行榜") / 2, screenHeight / 2 - 3 * defaultFont.getHeight(), 0);
        graphics.drawString("(1)    " + String.valueOf(highScores[0]) + " 分", screenWidth / 2 - defaultFont.stringWidth("30关") / 2 - 10, screenHeight / 2 - defaultFont.getHeight(), 0);
        graphics.drawString("(2)    " + String.valueOf(highScores[1]) + " 分", screenWidth / 2 - defaultFont.stringWidth("30关") / 2 - 10, screenHeight / 2, 0);
        graphics.drawString("(3)    " + String.valueOf(highScores[2]) + " 分", screenWidth / 2 - defaultFont.stringWidth("30关") / 2 - 10, screenHeight / 2 + defaultFont.getHeight(), 0);
    }

    /**
     * The game-over sequence advances explosionFrame by one per call. Frames 1–11 run updateBomb.
     * Frames 12–19 drop the clear track, play "/over.mid" and show the game-over image. The table
     * is saved on frame 14. Frames 20–48 show the scoreboard, and frame 49 returns to gameState 1.
     * Setting gameLost here stops bomb hits from costing further lives.
     */
    private void drawGameOverScreen() {
        // 绘制游戏结束画面
        if (lives < 0) {
            gameLost = true;
            explosionFrame++;
            if (explosionFrame < 12) {
                updateBomb();
            } else if (explosionFrame >= 12 && explosionFrame < 20) {
                // 播放游戏结束音乐
                if (audio != null) {
                    audio.stop();
                    audio = null;
                }
                if (assets == null) {
                    try {
                        assets = new Assets("/over.mid");
                    } catch (Exception e) {
                    }
                }
                if (assets != null && explosionFrame < 20) {
                    assets.play();
                }
                // 绘制游戏结束图片
                if (gameOverImage == null) {
                    gameOverImage = loadImage("gameover");
                }
                if (gameOverImage != null) {
                    graphics.drawImage(gameOverImage, (screenWidth - gameOverImage.getWidth()) / 2, (screenHeight - gameOverImage.getHeight()) / 2, 0);
                }
            }
            // 保存高分记录
            if (explosionFrame == 14) {
                saveHighScores();
            } else if (explosionFrame >= 20 && explosionFrame <= 48) {
                // 绘制分数榜
                gameOverImage = null;
                drawScoreboard();
            } else if (explosionFrame > 45) {
                // 重置游戏状态
                clearGameState();
                explosionFrame = 0;
                painted = false;
                gameState = 1;
                menuIndex = 0;
                frameCounter = 0;
            }
        }
    }

    private void resetGame() {
        // 重置游戏状态
        bossActive = false;
        bombs = null;
        bossPair = null;
        enemies2 = null;
        ballSprites = null;
        auxImage = null;
        effectImage = null;
        boss = null;
        bossSheet = null;
        patternSprites = null;
        bossTimer = 0;
    }

    private void drawFoes() {
        // 绘制敌人逻辑
        if (bossPair != null && bombs != null) {
            // 更新并绘制两个Boss
            for (int i = bossPair.length - 1; i >= 0; i--) {
                if (bossPair[i].y + bossPair[i].dy >= 5) {
                    bossPair[i].dy = 0;
                    bossPair[0].dx = -1;
                    bossPair[1].dx = 1;
                }
                // Boss左右移动
                if (bossPair[i].dx + bossPair[i].x + bossPair[i].frames[bossPair[i].frame][2] >= screenWidth + bossPair[i].frames[bossPair[i].frame][2] / 2) {
                    bossPair[i].dx = -1;
                } else if (bossPair[i].dx + bossPair[i].x <= -bossPair[i].frames[bossPair[i].frame][2] / 2) {
                    bossPair[i].dx = 1;
                }
                bossPair[i].update();
                bossPair[i].draw(graphics);
            }

            if (bossPair[0] != null) {
                // 更新第一个Boss的炸弹
                for (int j = 0; j < 6; j++) {
                    bombs[j].dy = 9;
                    // 炸弹从Boss位置发射
                    if (bombs[0].y > screenHeight + 150 && bossPair[0].state == 0) {
                        if ((j == 0 || j == 1) && bossPair[0].state == 0) {
                            bombs[j].x = bossPair[0].x + bossPair[0].frames[bossPair[0].frame][2] / 2 - bombs[j].frames[bombs[j].frame][2] / 2;
                            bombs[j].y = bossPair[0].y + bossPair[0].frames[bossPair[0].frame][3] / 2 - bombs[j].frames[bombs[j].frame][3] / 2 + j * bombs[j].frames[bombs[j].frame][3];
                        } else if ((j == 2 || j == 3) && bossPair[0].state == 0) {
                            bombs[j].x = bossPair[0].x + bossPair[0].frames[bossPair[0].frame][2] / 2 - bombs[j].frames[bombs[j].frame][2] / 2 - 8;
                            bombs[j].y = bossPair[0].y + bossPair[0].frames[bossPair[0].frame][3] / 2 - bombs[j].frames[bombs[j].frame][3] / 2 + (3 - j) * bombs[j].frames[bombs[j].frame][3];
                        } else if ((j == 4 || j == 5) && bossPair[0].state == 0) {
                            bombs[j].x = bossPair[0].x + bossPair[0].frames[bossPair[0].frame][2] / 2 - bombs[j].frames[bombs[j].frame][2] / 2 + 8;
                            bombs[j].y = bossPair[0].y + bossPair[0].frames[bossPair[0].frame][3] / 2 - bombs[j].frames[bombs[j].frame][3] / 2 + (5 - j) * bombs[j].frames[bombs[j].frame][3];
                        }
                    }
                    checkFoeCollision(j);
                    bombs[j].update();
                    bombs[j].draw(graphics);
                }
            }
            if (bossPair[1] != null) {
                // 更新第二个Boss的炸弹
                for (int j = 6; j < 12; j++) {
                    bombs[j].dy = 9;
                    // 炸弹从Boss位置发射
                    if (bombs[6].y > screenHeight + 150 && bossPair[1].state == 0) {
                        if ((j == 6 || j == 7) && bossPair[1].state == 0) {
                            bombs[j].x = bossPair[1].x + bossPair[1].frames[bossPair[1].frame][2] / 2 - bombs[j].frames[bombs[j].frame][2] / 2;
                            bombs[j].y = bossPair[1].y + bossPair[1].frames[bossPair[1].frame][3] / 2 - bombs[j].frames[bombs[j].frame][3] / 2 + (7 - j) * bombs[j].frames[bombs[j].frame][3];
                        } else if ((j == 8 || j == 9) && bossPair[1].state == 0) {
                            bombs[j].x = bossPair[1].x + bossPair[1].frames[bossPair[1].frame][2] / 2 - bombs[j].frames[bombs[j].frame][2] / 2 - 8;
                            bombs[j].y = bossPair[1].y + bossPair[1].frames[bossPair[1].frame][3] / 2 - bombs[j].frames[bombs[j].frame][3] / 2 + (9 - j) * bombs[j].frames[bombs[j].frame][3];
                        } else if ((j == 10 || j == 11) && bossPair[1].state == 0) {
                            bombs[j].x = bossPair[1].x + bossPair[1].frames[bossPair[1].frame][2] / 2 - bombs[j].frames[bombs[j].frame][2] / 2 + 8;
                            bombs[j].y = bossPair[1].y + bossPair[1].frames[bossPair[1].frame][3] / 2 - bombs[j].frames[bombs[j].frame][3] / 2 + (11 - j) * bombs[j].frames[bombs[j].frame][3];
                        }
                    }
                    checkFoeCollision(j);
                    bombs[j].update();
                    bombs[j].draw(graphics);
                }
            }
        }
    }

    private void onFoeDefeated(int index) {
        // 处理敌人被击败的逻辑
        explosionFrame++;
        if (explosionFrame < 20) {
            // 播放爆炸动画
            drawExplosion(index);
        } else {
            // 敌人被击败效果
            bossPair[index].hitCount = 0;
            bossPair[index].active = false;
            foesDefeated++;
            System.out.println("FoePlay:" + foesDefeated);
            explosionFrame = 0;
            bossDefeated = false;
            if (foesDefeated == 3 || foesDefeated == 5) {
                // 完成关卡
                bossActive = false;
                stageCleared = true;
                System.out.println("PassGuan:" + stageCleared);
                score += 5 * 100;
            }
        }
    }

    private void checkFoeCollision(int index) {
        // 这个方法测试Boss炸弹与玩家的碰撞。
        // 如果炸弹与玩家碰撞，玩家将死亡。
        if (player != null && bossPair != null && bombs != null && bombs[index].collidesWith(player) && player.state == 0) {
            bombs[index].y = screenHeight;
            // Once the game-over sequence has set gameLost, bomb hits cost no more lives.
            if (!gameLost) {
                player.hitCount++;
                // 如果玩家被击中，处理生命值减少和游戏重置
                if (player.hitCount >= 1) {
                    lives--;
                    player.state = 1;
                    player.hitCount = 0;
                    enemies = null;
                    balls = null;
                    drops = null;
                    deathTimer = 0;
                    initBullets();
                    // 重置所有屏障的生命值
                    for (int i = 0; i < blockers.length; i++) {
                        blockers[i].hitCount = 0;
                    }
                }
            }
        }
    }

    private void drawExplosion(int index) {
        // 这个方法处理大型爆炸动画。
        // 它加载爆炸精灵并根据敌人的位置绘制动画。
        try {
            // 加载大型爆炸图片
            if (bigExplosionImage == null) {
                bigExplosionImage = loadImage("bigzha");
            }
            // 如果爆炸精灵为空，创建新的爆炸精灵
            if (explosion == null) {
                explosion = new Sprite(bigExplosionImage, 6);
            }
            // 更新爆炸精灵的帧和位置
            if (explosion != null) {
                if (explosion.frame != -1) {
                    if (explosion.hitCount < 5) {
                        explosion.frame++;
                        explosion.hitCount++;
                    } else if (explosion.frame == 0) {
                        explosion.frame = 5;
                    } else {
                        explosion.frame--;
                    }
                }
                explosion.x = bossPair[index].x + bossPair[index].frames[bossPair[index].frame][2] / 2 - explosion.frames[explosion.frame][2] / 2;
                explosion.y = bossPair[index].y + bossPair[index].frames[bossPair[index].frame][3] / 2 - explosion.frames[explosion.frame][3] / 2;
                explosion.draw(graphics);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void drawPauseScreen() {
        // 绘制退出按钮
        if (buttonImage == null) {
            buttonImage = loadImage("quit");
        }
        graphics.drawImage(buttonImage, screenWidth - buttonImage.getWidth(), screenHeight - buttonImage.getHeight() - 5, 0);
        if (pauseChoice == 0) {
            graphics.setColor(246, 16, 33);
            graphics.drawRect(screenWidth - buttonImage.getWidth(), screenHeight - buttonImage.getHeight() - 5, 41, buttonImage.getHeight() / 2);
            graphics.drawRect(screenWidth - buttonImage.getWidth() + 1, screenHeight - buttonImage.getHeight() + 1 - 5, 40, buttonImage.getHeight() / 2 - 1);
        } else if (pauseChoice == 1) {
            graphics.setColor(246, 16, 33);
            graphics.drawRect(screenWidth - buttonImage.getWidth(), screenHeight - buttonImage.getHeight() + buttonImage.getHeight() / 2 - 5, 41, buttonImage.getHeight() / 2);
            graphics.drawRect(screenWidth - buttonImage.getWidth() + 1, screenHeight - buttonImage.getHeight() + buttonImage.getHeight() / 2 + 1 - 5, 40, buttonImage.getHeight() / 2 - 1);
        }
    }

    public String[] wrapText(String text, int width, Font font) {
        Vector vector = new Vector<>();
        int count = 0;
        int length = text.length();
        int i = 0;
        do {
            int edge = 0;
            int newline = 0;
            int current = i;
            while (i < length) {
                if (text.charAt(i) == '\n') {
                    i++;
                    newline = 1;
                    break;
                } else {
                    edge += font.stringWidth("" + text.charAt(i));
                    if (edge > width) {
                        break;
                    }
                    i++;
                }
            }
            int counter = count + 1;
            if (newline != 0) {
                // 提交以换行符结束的行（去掉换行符）
                vector.addElement(text.substring(current, i - 1));
                count = counter;
            } else {
                // 提交按宽度截断的行
                vector.addElement(text.substring(current, i));
                count = counter;
            }
        } while (i < length);

        // 创建字符串数组
        String[] stringArray = new String[count];
        vector.copyInto(stringArray);
        return stringArray;
    }
}
