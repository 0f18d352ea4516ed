import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas implements Runnable {
	public static int screenWidth;
	public static int screenHeight;
	private static int endTick;
	private static int frameCounter2;
	private Image backgroundImage;
	private Image backgroundImage2;
	private Image altImage;
	private int playerSpeed;
	public Graphics graphics;
	private Sprite[] backgroundSprites;
	private Sprite[] backgroundStars;
	private Sprite[] particles;
	private int level = 1;         //游戏关卡[第几层]
	private Image playerImage;
	private Sprite player;
	private int playerDirection = 1;
	private Image bombImage;
	private Sprite bomb;
	private Image bossImage2;
	private Sprite[] enemyBullets;
	private int phaseCounter = 0;
	private boolean isReady;
	private boolean bombRequested = false;
	private int lives2 = 3;
	private Image leiPicImage;
	private Sprite[] blockers;
	private boolean bombRequested2 = false;
	private Image helperImage;
	int counter = 0; //定义计时器为0
	int counter2 = 3;// 定义每第3个计时器球发出
	private Sprite[] ballSprites;
	private int aliveCount = 0;
	private Image ballImage;
	private Image ammoIcon;
	private Image heartImage;
	private int[] bulletLimits;
	private Sprite[] enemies;
	private Sprite[] balls;
	private Sprite[] drops;
	private Image lei2Image;
	private Image digitImage;
	private int stopCounter = 0;
	private Sprite[] bullet2Sprites;

	/**
	 * Images and sprites are each built only while their field is null, so repeated calls reuse
	 * them. The level block below is not guarded and runs on every call.
	 */
	public void loadResources() {
	    // ================= Images =================
	    if (leiPicImage == null) leiPicImage = loadImage("piclei");
	    if (lei2Image == null) lei2Image = loadImage("lei2");
	    if (digitImage == null) digitImage = loadImage("num");
	    if (ammoIcon == null) ammoIcon = loadImage("lei");
	    if (bombImage == null) bombImage = loadImage("zha");
	    if (heartImage == null) heartImage = loadImage("pic");
	    if (ballImage == null) ballImage = loadImage("ball");
	    if (bossImage2 == null) bossImage2 = loadImage("food");
	    if (playerImage == null) playerImage = loadImage("i");
	    if (helperImage == null) helperImage = loadImage("iball1");
	    // ================= Blockers =================
	    try {
	        if (blockers == null) {
	            blockers = new Sprite[5];

	            for (int i = 0; i < blockers.length; i++) {
	                blockers[i] = new Sprite(helperImage, 3);

	                // Blockers draw with frame 1, whose source rectangle is set below. They stay
	                // inactive until updateSprites launches them.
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
	                // Stacks the three tiles one image height apart, starting one height above the
	                // top. For a 160-pixel image, y is -160, 0 and 160.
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
	            // The player starts 40 pixels above the bottom edge, so screenHeight must be set
	            // before the first call.
	            player.y = screenHeight - 40;
	            player.pace = 2;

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

	            if (backgroundImage2 == null) {
	                backgroundImage2 = loadImage("huo");
	            }

	            initObjects(7);
	        }

	        if (level==5) {

	            if (backgroundImage2 == null) {
	                backgroundImage2 = loadImage("huo");
	            }

	            initObjects(7);
	        }

	        // ================= Ball Sprites =================
	        if (ballSprites == null) {
	            ballSprites = new Sprite[16];

	            // Every ball starts inactive on frame 2.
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

	            // The four bullets share one image and differ only in frame 0's source rectangle
	            // (x, y, width, height).
	            enemyBullets[0] = new Sprite(bossImage2, 5);
	            enemyBullets[0].frames[0][0] = 0;
	            enemyBullets[0].frames[0][1] = 0;
	            enemyBullets[0].frames[0][2] = 15;
	            enemyBullets[0].frames[0][3] = 13;
	            enemyBullets[0].active = false;

	            enemyBullets[1] = new Sprite(bossImage2, 5);
	            enemyBullets[1].frames[0][0] = 15;
	            enemyBullets[1].frames[0][1] = 0;
	            enemyBullets[1].frames[0][2] = 15;
	            enemyBullets[1].frames[0][3] = 14;
	            enemyBullets[1].active = false;

	            enemyBullets[2] = new Sprite(bossImage2, 5);
	            enemyBullets[2].frames[0][0] = 30;
	            enemyBullets[2].frames[0][1] = 0;
	            enemyBullets[2].frames[0][2] = 16;
	            enemyBullets[2].frames[0][3] = 16;
	            enemyBullets[2].active = false;

	            enemyBullets[3] = new Sprite(bossImage2, 5);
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
            // that velocity before step(), not clamped, so the player can stop short of the edge.
            if (player.state == 0) {

                // The frame alternates 0, 1 each tick only while playerDirection is 1, and the
                // level phase sets it to -1.
                if (playerDirection == 1) {
                    player.frame = (player.frame + 1) % 2;
                }

                // Bound vertical
                if (player.y + player.vy <= screenHeight / 100)
                    player.vy = 0;

                // The top limit is screenHeight / 100, which is 3 for a 320-pixel screen. The
                // bottom and right edges keep a 5-pixel margin.
                if (player.y + player.frames[player.frame][3] + player.vy >= screenHeight - 5)
                    player.vy = 0;

                // Bound horizontal
                if (player.x + player.vx <= 0)
                    player.vx = 0;

                if (player.x + player.frames[player.frame][2] + player.vx >= screenWidth - 5)
                    player.vx = 0;
            }

            player.step();
            player.draw(graphics);
        }
	}

	private void updateSprites() {
	    /* =========================================
	       BLOCKER
	       ========================================= */
	    if (player != null && blockers != null) {
	        //spawn blocker
	        for (int i = 0; i < blockers.length; i++) {
	            // At most one blocker is launched per call, and only on ticks where counter is a
	            // multiple of counter2 (every 3rd with 3). A counter2 of 0 would throw
	            // ArithmeticException.
	            if (!blockers[i].active && isReady && blockers[i].cycles == 0) {
	                if (counter % counter2 == 0) {
	                    blockers[i].x = player.x + 10;
	                    blockers[i].y = player.y + 15;
	                    // The upward speed is the sprite's height plus 5. For the 9-pixel frame
	                    // set in loadResources, vy is -14.
	                    blockers[i].vy = -blockers[i].frames[blockers[i].frame][3] - 5;
	                    blockers[i].active = true;
	                    break;
	                }
	            }
	        }
	        for (int i = 0; i < blockers.length; i++) {
	            if (blockers[i].active) {
	                blockers[i].step();
	                blockers[i].draw(graphics);

	                // The off-screen test runs after drawing, so a sprite is drawn once more on
	                // the tick it leaves.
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
	            if (!enemies[i].active && isReady && enemies[i].cycles == 0) {
	                if (counter % counter2 == 0) {
	                    // Centres the enemy on the player's frame. For example, a player width of
	                    // 30 and an enemy width of 10 give x = player.x + 10.
	                    enemies[i].x = player.x + player.frames[player.frame][2] / 2 - enemies[i].frames[enemies[i].frame][2] / 2;
	                    enemies[i].y = player.y + player.frames[player.frame][3] / 2 - enemies[i].frames[enemies[i].frame][3] / 2;
	                    enemies[i].vy = -enemies[i].frames[enemies[i].frame][3] - 5;
	                    enemies[i].active = true;
	                    break;
	                }
	            }
	        }

	        //loop enemies
	        for (int i = 0; i < enemies.length; i++) {
	            if (enemies[i].active) {
	                enemies[i].step();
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
	            // Groups start every 7 slots, and at most one group is launched per call: the
	            // first one whose lead ball is inactive. A launch writes slots i to i+3, so balls
	            // must be long enough for that.
	            if (!balls[i].active && isReady) {

	                // The x offsets from the player's centre are -10, 0, +10 and +10, and all four
	                // balls use the lead ball's frame size.
	                balls[i].x = player.x + player.frames[player.frame][2] / 2 -
	                             balls[i].frames[balls[i].frame][2] / 2 - 10;

	                balls[i].y = player.y - balls[i].frames[balls[i].frame][3] / 2;
	                balls[i].active = true;
	                balls[i].vy = -15;

	                balls[i + 1].x = player.x + player.frames[player.frame][2] / 2 -
	                                 balls[i].frames[balls[i].frame][2] / 2;
	                balls[i + 1].y = player.y - balls[i].frames[balls[i].frame][3] / 2;
	                balls[i + 1].active = true;
	                balls[i + 1].vy = -15;

	                balls[i + 2].x = player.x + player.frames[player.frame][2] / 2 -
	                                 balls[i].frames[balls[i].frame][2] / 2 + 10;
	                balls[i + 2].y = player.y - balls[i].frames[balls[i].frame][3] / 2;
	                balls[i + 2].active = true;
	                balls[i + 2].vy = -15;

	                balls[i + 3].x = player.x + player.frames[player.frame][2] / 2 -
	                                 balls[i].frames[balls[i].frame][2] / 2 + 10;
	                balls[i + 3].y = player.y - balls[i].frames[balls[i].frame][3] / 2;
	                balls[i + 3].active = true;
	                balls[i + 3].vy = -15;
	                break;
	            }
	        }

	        //loop balls
	        for (int i = 0; i < balls.length; i++) {
	            if (balls[i].active) {
	                balls[i].step();
	                balls[i].draw(graphics);

	                // out of canvas
	                if (balls[i].x < 0 || balls[i].x > screenWidth ||
	                    balls[i].y < 0 || balls[i].y > screenHeight) {

	                    balls[i].active = false;
	                    // When a ball leaves the screen it clears itself and the next three slots,
	                    // so every index that can leave needs three slots after it in balls, or
	                    // the access throws.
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
	            // Drops launch in pairs, with groups starting every 7 slots. At most one pair is
	            // launched per call, at offsets -10 and 0 from the player's centre.
	            if (!drops[i].active && isReady) {

	                drops[i].x = player.x + player.frames[player.frame][2] / 2 -
	                             drops[i].frames[drops[i].frame][2] / 2 - 10;

	                drops[i].y = player.y - drops[i].frames[drops[i].frame][3] / 2;
	                drops[i].active = true;
	                drops[i].vy = -15;

	                drops[i + 1].x = player.x + player.frames[player.frame][2] / 2 -
	                                 drops[i].frames[drops[i].frame][2] / 2;
	                drops[i + 1].y = player.y - drops[i].frames[drops[i].frame][3] / 2;
	                drops[i + 1].active = true;
	                drops[i + 1].vy = -15;
	                break;
	            }
	        }

	        //loop drops
	        for (int i = 0; i < drops.length; i++) {
	            if (drops[i].active) {
	                drops[i].step();
	                drops[i].draw(graphics);

	                // Out of canvas
	                if (drops[i].x < 0 || drops[i].x > screenWidth ||
	                    drops[i].y < 0 || drops[i].y > screenHeight) {

	                    drops[i].active = false;
	                    // A leaving drop also clears the next slot, so every index that can leave
	                    // needs one slot after it.
	                    drops[i + 1].active = false;
	                }
	            }
	        }
	    }
	}

	
	private void updateLevelPhase() {
	    if (player != null) {
	        if (player.state == 1) {
	            // Counts the ticks spent in state 1. A playerDirection of -1 stops updatePlayer
	            // from toggling the frame.
	            phaseCounter++;
	            playerDirection = -1;
	            // For the first five ticks of state 1, the bomb animates over the player and all
	            // spawning stops.
	            if (phaseCounter < 6) {
	                updateBomb();
	                isReady = false;
	            }
	        }
	        // While phaseCounter is 6 or 7, the player is put back at the bottom edge every tick
	        // and given vy -20. The frame also flips each tick.
	        if (phaseCounter >= 6 && phaseCounter < 8) {
	            playerDirection = -1;
	            player.frame = (player.frame + 1) % 2;
	            player.x = (screenWidth - player.frames[player.frame][3]) / 2;
	            player.y = screenHeight;
	            player.vx = 0;
	            player.vy = -1 * 20;
	        } else if (phaseCounter >= 7 && phaseCounter < 10) {
	            if (player.state == 1) {
	                // The player keeps rising until its bottom edge is no lower than screenHeight
	                // - 5. Then it stops and spawning resumes.
	                if (player.y + player.frames[player.frame][3] > screenHeight - 5) {
	                } else {
	                    player.vy = 0;
	                    isReady = true;
	                }
	            }
	        }
	        // At 9 the sequence ends and spawning resumes. lives2 gains one but is capped at 4, so
	        // 3 becomes 4 and 4 stays 4. The counter returns to 0 for the next time state is 1.
	        if (phaseCounter >= 9) { 
	            if (player.state == 1) {
	                isReady = true;
	                player.vy = 0;
	                playerDirection = 1;
	                phaseCounter = 0;
	                player.state = 0;
	                if (lives2 < 4) {
	                    lives2 = lives2 + 1;
	                }
	                if (lives2 >= 4) {
	                    lives2 = 4;
	                }
	                bombRequested = true; 
	            }
	        }
	    }
	}
	private void updateBomb() {
	    // A frame of -1 switches the bomb off, so nothing is moved or drawn.
	    if (bomb.frame == -1) {
	        return;
	    }
	    // The first two calls step the frame forward. After that it counts down and wraps from 0
	    // to 2, so starting at 0 the frames are 1, 2, 1, 0, 2, 1, 0.
	    if (bomb.cycles < 2) {
	        bomb.frame++;
	        bomb.cycles++;
	    } else {
	        if (bomb.frame == 0) {
	            bomb.frame = 2;
	        } else {
	            bomb.frame--;
	        }
	    }
	    // Centres the bomb on the player's current frame. bomb must be non-null here, because a
	    // failure to build it in loadResources is swallowed.
	    bomb.x = player.x + player.frames[player.frame][2] / 2 - bomb.frames[bomb.frame][2] / 2;
	    bomb.y = player.y + player.frames[player.frame][3] / 2 - bomb.frames[bomb.frame][3] / 2;
	    bomb.draw(graphics);
	} 
}
