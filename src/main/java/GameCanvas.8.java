import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class GameCanvas extends Canvas implements Runnable {
    // 游戏画布类，负责游戏的主要逻辑和渲染
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Font.getFont(0, 0, 8) is the system face, plain style, small size.
     */
    private static final Font labelFont = Font.getFont(0, 0, 8);

    private int timer = 0;
    private Image backgroundImage2;
    private Image auxImage;
    private Image altImage;
    private Image bossImage;
    private String[] helpText;
    private byte gameState;
    private int gameTimer;
    private int menuIndex;
    private boolean painted = false;
    public Graphics graphics;
    private int frameCounter = 0;

    private Sprite cursor;
    private int[] highScores;
    private Image shipImage;
    private Image gameOverImage;
    private Sprite player;
    private boolean gameOver3 = false;
    public static final int STATE_ALIVE = 0;
    public static int pauseChoice = 0;
    private Image buttonImage;
    private Sprite[] blockers;
    private boolean bossActive = false;
    int counter = 0;
    private Sprite[] enemies2;
    private Sprite[] ballSprites;
    private Image bossSheet;
    private Image effectImage;
    private Image ballImage;
    private int lives = 3;
    private int[] bulletLimits;
    private int bossTimer;
    private Assets assets;
    private Assets audio;
    private Sprite[] enemies;
    private Sprite[] balls;
    private Sprite[] drops;
    private Sprite boss;
    private Sprite[] patternSprites;
    private int[][] patternOffsets;
    private boolean bossDefeated = false;
    private int foesDefeated = 0;
    private int explosionFrame = 0;
    private Image bigExplosionImage;
    private Sprite explosion;
    // 游戏状态管理
    private int score = 0;
    private boolean gameOver = false;
    private boolean gameReady = false;
    private Sprite[] bossPair;
    private Sprite[] bombs;
    private int hitPause = 0;
    int dropCounter = 0;
    int allHit = 0;

    /**
     * Fills patternOffsets with per-ball velocities (dx, dy) for attack types 1 to 5. The array
     * length fixes the ball count: 24, 28, 15 or 19, 11 and 11. Nothing is built while a pattern
     * exists or when there is no boss, and offsets that already exist are reused. For any other
     * type the offsets stay null, the exception from reading their length is swallowed, and
     * patternSprites stays null.
     */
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
                // Type 3 depends on side. With the boss at or right of the player, every dx lies
                // between -3 and 1. Otherwise the balls fan both ways, with dx of 0 or ±4 to ±8.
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
                    // Each ball shows frame 2 of ballImage and stays inactive until
                    // spawnPatternSprites places it.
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
                // Balls launch only once the boss's bottom edge is below y = 8, and each starts
                // centred on the boss. For example, a boss at x = 100 that is 40 px wide, with a 6
                // px ball, gives x = 100 + 20 - 3 = 117.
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
                // Pattern balls wait until dropCounter reaches the ball count. The counter goes up
                // once for each live, unhit ball visited per frame, and reaching the count latches
                // allHit to 1. With 24 live balls this happens on the 24th ball of the first pass,
                // so earlier balls in that pass stay still and undrawn for one frame. allHit stays
                // 1 until the pattern is rebuilt, even after the counter passes the count.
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

                    // Once any ball would be 80 px below the screen bottom, the whole pattern is
                    // thrown away. Sprites and offsets are nulled so initPatternOffsets can build
                    // a fresh set, spawnPattern is called, and both counters restart.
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
        if (sprites[index].active && sprites[index].collidesWith(player) && player.dead == 0 && sprites[index].state == 0) {
            player.hits++;
            sprites[index].state = 1;
        }
        // 如果玩家被击中，处理生命值减少和游戏重置
        if (player.hits >= 1) {
            player.hits = 0;
            lives--;
            player.dead = 1;
            enemies = null;
            balls = null;
            drops = null;
            hitPause = 0;
            initBullets();
            // 重置所有屏障的生命值
            for (int i = 0; i < blockers.length; i++) {
                blockers[i].hits = 0;
            }
        }
    }

    /**
     * The win sequence is also stepped by explosionFrame. The clear track plays on frames 1–13 and
     * the pass image shows below frame 40. Scores are saved once, on frame 16. The scoreboard
     * shows on frames 41–60, and frame 61 returns to gameState 1 with the menu index and frame
     * counter reset. The playing track is stopped and dropped before "/clear.mid" is loaded.
     */
    private void drawWinScreen() {
        // 绘制胜利画面
        if (gameOver) {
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
                if (shipImage == null && explosionFrame < 40) {
                    shipImage = loadImage("gamepass");
                }
                if (shipImage != null) {
                    graphics.drawImage(shipImage, (screenWidth - shipImage.getWidth()) / 2, (screenHeight - shipImage.getHeight()) / 2, 0);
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
                shipImage = null;
                clearGameState();
                explosionFrame = 0;
                painted = false;
                gameState = 1;
                menuIndex = 0;
                frameCounter = 0;
            }
        }
    }

    /**
     * Keeps a top-three table in record store "winner1" as records 1 to 3, each a 4-byte int.
     * highScores must already hold at least three entries. A new store gets three zero records,
     * and the in-memory values are then ranked as they are, without being read back.
     */
    private void saveHighScores() {
        // 保存高分记录
        try {
            RecordStore recordStore = RecordStore.openRecordStore("winner1", true);
            // 如果记录存储为空，初始化三个空记录
            if (recordStore.getNumRecords() == 0) {
                for (int i = 0; i < 3; i++) {
                    byte[] shopVal = intToBytes(0);
                    recordStore.addRecord(shopVal, 0, 4);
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
            // Any store error is only printed, and play continues.
            System.out.println("get winner");
        }
    }

    private void drawScoreboard() {
        // 绘制分数榜界面
        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        Font defaultFont = Font.getDefaultFont();
        graphics.setColor(255, 255, 255);
        // Rows are placed around the screen centre. The title sits three font heights above it,
        // and the entries sit at -1, 0 and +1 heights. Entry x comes from the width of the fixed
        // string "30关" rather than the row text, so all three rows start at the same x whatever
        // the score digits.
        graphics.drawString("积分排行榜", screenWidth / 2 - defaultFont.stringWidth("积分排行榜") / 2, screenHeight / 2 - 3 * defaultFont.getHeight(), 0);
        graphics.drawString("(1)    " + String.valueOf(highScores[0]) + " 分", screenWidth / 2 - defaultFont.stringWidth("30关") / 2 - 10, screenHeight / 2 - defaultFont.getHeight(), 0);
        graphics.drawString("(2)    " + String.valueOf(highScores[1]) + " 分", screenWidth / 2 - defaultFont.stringWidth("30关") / 2 - 10, screenHeight / 2, 0);
        graphics.drawString("(3)    " + String.valueOf(highScores[2]) + " 分", screenWidth / 2 - defaultFont.stringWidth("30关") / 2 - 10, screenHeight / 2 + defaultFont.getHeight(), 0);
    }

    /**
     * The game-over sequence advances explosionFrame by one per call. Frames 1–11 run updateBomb.
     * Frames 12–19 drop the clear track, play "/over.mid" and show the game-over image. The table
     * is saved on frame 14. Frames 20–48 show the scoreboard, and frame 49 returns to gameState 1.
     * Setting gameOver3 here stops bomb hits from costing further lives.
     */
    private void drawGameOverScreen() {
        // 绘制游戏结束画面
        if (lives < 0) {
            gameOver3 = true;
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

    /**
     * Clears only boss-phase state; score, lives and the player are kept.
     */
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
                // Bosses descend until y reaches 5, then split: the first moves left and the
                // second moves right.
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
                    // dy is forced to 9 on every frame, so bombs always fall 9 px per update.
                    bombs[j].dy = 9;
                    // 炸弹从Boss位置发射
                    if (bombs[0].y > screenHeight + 150 && bossPair[0].dead == 0) {
                        if ((j == 0 || j == 1) && bossPair[0].dead == 0) {
                            bombs[j].x = bossPair[0].x + bossPair[0].frames[bossPair[0].frame][2] / 2 - bombs[j].frames[bombs[j].frame][2] / 2;
                            bombs[j].y = bossPair[0].y + bossPair[0].frames[bossPair[0].frame][3] / 2 - bombs[j].frames[bombs[j].frame][3] / 2 + j * bombs[j].frames[bombs[j].frame][3];
                        } else if ((j == 2 || j == 3) && bossPair[0].dead == 0) {
                            bombs[j].x = bossPair[0].x + bossPair[0].frames[bossPair[0].frame][2] / 2 - bombs[j].frames[bombs[j].frame][2] / 2 - 8;
                            bombs[j].y = bossPair[0].y + bossPair[0].frames[bossPair[0].frame][3] / 2 - bombs[j].frames[bombs[j].frame][3] / 2 + (3 - j) * bombs[j].frames[bombs[j].frame][3];
                        } else if ((j == 4 || j == 5) && bossPair[0].dead == 0) {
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
                    if (bombs[6].y > screenHeight + 150 && bossPair[1].dead == 0) {
                        if ((j == 6 || j == 7) && bossPair[1].dead == 0) {
                            bombs[j].x = bossPair[1].x + bossPair[1].frames[bossPair[1].frame][2] / 2 - bombs[j].frames[bombs[j].frame][2] / 2;
                            bombs[j].y = bossPair[1].y + bossPair[1].frames[bossPair[1].frame][3] / 2 - bombs[j].frames[bombs[j].frame][3] / 2 + (7 - j) * bombs[j].frames[bombs[j].frame][3];
                        } else if ((j == 8 || j == 9) && bossPair[1].dead == 0) {
                            bombs[j].x = bossPair[1].x + bossPair[1].frames[bossPair[1].frame][2] / 2 - bombs[j].frames[bombs[j].frame][2] / 2 - 8;
                            bombs[j].y = bossPair[1].y + bossPair[1].frames[bossPair[1].frame][3] / 2 - bombs[j].frames[bombs[j].frame][3] / 2 + (9 - j) * bombs[j].frames[bombs[j].frame][3];
                        } else if ((j == 10 || j == 11) && bossPair[1].dead == 0) {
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

    /**
     * Each call advances explosionFrame. Calls 1–19 draw the big explosion over the boss. On call
     * 20 the boss is deactivated and counted, and the counter returns to 0. The level ends on the
     * third and on the fifth defeat, adding 500 points. explosionFrame is shared with the win and
     * game-over sequences.
     */
    private void onFoeDefeated(int index) {
        // 处理敌人被击败的逻辑
        explosionFrame++;
        if (explosionFrame < 20) {
            // 播放爆炸动画
            drawExplosion(index);
        } else {
            // 敌人被击败效果
            bossPair[index].hits = 0;
            bossPair[index].active = false;
            foesDefeated++;
            System.out.println("FoePlay:" + foesDefeated);
            explosionFrame = 0;
            bossDefeated = false;
            if (foesDefeated == 3 || foesDefeated == 5) {
                // 完成关卡
                bossActive = false;
                gameReady = true;
                System.out.println("PassGuan:" + gameReady);
                score += 5 * 100;
            }
        }
    }

    private void checkFoeCollision(int index) {
        // 这个方法测试Boss炸弹与玩家的碰撞。
        // 如果炸弹与玩家碰撞，玩家将死亡。
        if (player != null && bossPair != null && bombs != null && bombs[index].collidesWith(player) && player.dead == 0) {
            // Moving the bomb down to screenHeight takes it off the player, so one bomb does not
            // cost two lives.
            bombs[index].y = screenHeight;
            // Once the game-over sequence has set gameOver3, bomb hits cost no more lives.
            if (!gameOver3) {
                player.hits++;
                // 如果玩家被击中，处理生命值减少和游戏重置
                if (player.hits >= 1) {
                    lives--;
                    player.dead = 1;
                    player.hits = 0;
                    enemies = null;
                    balls = null;
                    drops = null;
                    hitPause = 0;
                    initBullets();
                    // 重置所有屏障的生命值
                    for (int i = 0; i < blockers.length; i++) {
                        blockers[i].hits = 0;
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
                // The explosion uses hits as a step count. Frames rise for five steps, then count
                // back down to 0 and wrap to 5. A frame of -1 holds the animation where it is.
                if (explosion.frame != -1) {
                    if (explosion.hits < 5) {
                        explosion.frame++;
                        explosion.hits++;
                    } else if (explosion.frame == 0) {
                        explosion.frame = 5;
                    } else {
                        explosion.frame--;
                    }
                }
                // The blast is centred on the boss using the size of its own current frame.
                explosion.x = bossPair[index].x + bossPair[index].frames[bossPair[index].frame][2] / 2 - explosion.frames[explosion.frame][2] / 2;
                explosion.y = bossPair[index].y + bossPair[index].frames[bossPair[index].frame][3] / 2 - explosion.frames[explosion.frame][3] / 2;
                explosion.draw(graphics);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The quit image holds two stacked options. pauseChoice 0 outlines the top half and 1 outlines
     * the bottom half. Two rectangles one pixel apart give a 2 px red border 41 px wide. The image
     * sits 5 px above the screen bottom.
     */
    public void drawQuitButton() {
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

    /**
     * Splits text into lines no wider than width, measuring one character at a time. A '\n' ends a
     * line and is dropped. The character that would overflow is not consumed, so it starts the
     * next line. "ab\ncd" at ample width gives ["ab", "cd"], and "ab\n" gives only ["ab"]. An
     * empty string still yields one empty line because the do-while body always runs once.
     */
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
            // count and the vector each grow by one per pass, so count equals the vector size when
            // the array is allocated.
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
