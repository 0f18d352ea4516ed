import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Game canvas of the shooter: collisions, power-ups, bosses, boss minions and the score display
 */
public class GameCanvas extends Canvas
  implements Runnable
{
  public static int screenHeight;

  // for animation
  private static int frameTick;

  private Image backgroundImage;
  private Image altImage;

  /** Paint canvas */
  public Graphics graphics;

  private Sprite bonusSprite;
  private int level = 1;
  private Sprite player;
  private Sprite bomb;

  private Sprite[] enemyBullets;
  private boolean bombRequested = false;
  private int lives2 = 3;

  private Sprite[] shields;
  private Sprite[] blockers;

  private boolean bossActive = false;
  private Image helperImage;

  int counter = 0;

  private Sprite[] enemies2;
  private int gameState;
  private int lives = 3;
  private Image heartImage;

  private int[] bulletLimits;

  private int bossTimer;
  private int bossPhase;

  private GameMidlet midlet;

  private Sprite[] enemies;
  private Sprite[] balls;
  private Sprite[] drops;

  private Sprite boss;
  private Sprite[] bossFoes;

  private Image explosionSheet;
  private boolean bossDefeated = false;
  private int foesDefeated = 0;
  private int explosionFrame = 0;
  private Sprite explosion;

  private Image digitImage;
  private int score = 0;
  private Sprite scoreDisplay;

  private boolean gameOver = false;
  private boolean gameReady = false;

  private Sprite[] bossPair;
  private Sprite[] bombs;

  private int deathTimer = 0;

  private void checkCollisions()
  {
	  new Random();
      /**
       *<p>
       * Check the collision between the player's shots and the enemies
       *</p>
       *
       */
      if (player != null && enemies2 != null) {
			// Each active enemy is tested against every shot pool, the shields and the bonus
			// sprite; the first hit that deactivates it stops the later tests because each test
			// also requires it to be active.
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
									// x % 1 is 0 for every int, so the hit marker is drawn on
									// every hit.
									if (enemies2[i].hitCount % 1 == 0) {
										graphics.drawImage(heartImage,
												blockers[j].posX - 3,
												blockers[j].posY - 8,
												0);
									}
								}
								// In states 1 and 3 to 7 a kill is worth 10 points; states 2 and
								// 12 are handled below for 30; in any other state the hit is
								// counted but the enemy stays active.
								if (enemies2[i].hitCount >= 1
										&& (gameState == 1
												|| gameState == 3
												|| gameState == 4
												|| gameState == 5
												|| gameState == 6
												|| gameState == 7)) {
									enemies2[i].hitCount = 0;
									score = score + 10;
									drawShadow(i);
									maybeSpawnPowerUp(i);

									enemies2[i].active = false;

								}

								if (enemies2[i].hitCount >= 1
										&& (gameState == 2 || gameState == 12)) {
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
										graphics.drawImage(heartImage,
												enemies[j].posX - 3,
												enemies[j].posY - 8,
												0);
									}
								}
								if (enemies2[i].hitCount >= 1
										&& (gameState == 1
												|| gameState == 3
												|| gameState == 4
												|| gameState == 5
												|| gameState == 6
												|| gameState == 7)) {
									enemies2[i].hitCount = 0;
									enemies2[i].active = false;

									score = score + 10;
									drawShadow(i);

									maybeSpawnPowerUp(i);

								}

								if (enemies2[i].hitCount >= 1
										&& (gameState == 2 || gameState == 12)) {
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
										graphics.drawImage(heartImage,
												balls[j].posX - 3,
												balls[j].posY - 8,
												0);
									}
								}
								if (enemies2[i].hitCount >= 1
										&& (gameState == 1
												|| gameState == 3
												|| gameState == 4
												|| gameState == 5
												|| gameState == 6
												|| gameState == 7)) {
									enemies2[i].hitCount = 0;
									enemies2[i].active = false;
									score = score + 10;
									drawShadow(i);

									maybeSpawnPowerUp(i);

								}

								if (enemies2[i].hitCount >= 1
										&& (gameState == 2 || gameState == 12)) {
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
										graphics.drawImage(heartImage,
												drops[j].posX - 3,
												drops[j].posY - 8,
												0);
									}
								}
								// Hits from this pool kill and score 10 in every game state.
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
						// Requires shields to hold at least four sprites; inactive shields are
						// tested too.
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

					if (bonusSprite != null
							&& bonusSprite.collidesWith(enemies2[i])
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
			// boss.hitCount is shared by all three shot pools, but each pool has its own
			// thresholds, so the total that ends the fight depends on which pool lands the
			// deciding hit: 300 here, 500 for balls, 700 for drops.
			if (blockers != null) {
				for (int i = 0; i < blockers.length; i++) {
					if (blockers[i].active && boss.active) {
						// The hit box is reset from the level before every test, so only levels 1
						// and 2 get a fixed box.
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
							graphics.drawImage(heartImage, blockers[i].posX - 3,
									blockers[i].posY - 8, 0);
							// Equality tests fire each phase change exactly once, and only when a
							// hit from this pool lands on that exact count; a hit from another
							// pool on that count skips it.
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
								// Returning here leaves bossDefeated set, so the explosion below
								// starts on the next call.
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
							graphics.drawImage(heartImage, balls[i].posX - 3,
									balls[i].posY - 8, 0);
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
							graphics.drawImage(heartImage, drops[i].posX - 3,
									drops[i].posY - 8, 0);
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
			// Runs once per call until the boss is removed, which makes the explosion a 16-call
			// animation.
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
								// The first three steps move forward one frame; after that frames
								// step backward and wrap from 0 to 3.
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
							// posX = boss.posX + 24 - 16 = boss.posX + 8.
							explosion.posX = boss.posX
									+ boss.frames[boss.frame][2] / 2
									- explosion.frames[explosion.frame][2] / 2;

							explosion.posY = boss.posY
									+ boss.frames[boss.frame][3] / 2
									- explosion.frames[explosion.frame][3] / 2;

							explosion.paint(graphics);
							explosionFrame++;

							// After 16 calls the boss and its minions are dropped and the defeat
							// bonus of 50 is added; level 5 ends the game, levels 1 and 2 set
							// gameReady.
							if (explosionFrame > 15) {
								explosionFrame = 0;
								boss.hitCount = 0;

								explosion = null;
								explosionSheet = null;
								boss = null;

								bossDefeated = false;
								bossFoes = null;
								bossActive = false;

								if (level == 1) {
									gameReady = true;
								} else if (level == 2) {
									gameReady = true;
								} else if (level == 5) {
									gameOver = true;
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
								graphics.drawImage(heartImage, blockers[i].posX
										- 3, blockers[i].posY - 8, 0);
								// A defeat by this pool marks the minion with state 1 and does not
								// return; only marked minions reach onFoeDefeated below.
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
								graphics.drawImage(heartImage, balls[i].posX
										- 3, balls[i].posY - 8, 0);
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

								// Defeats by balls or drops set foesDefeated and return without
								// marking state, so onFoeDefeated is not called for them.
								if (bossPair[j].hitCount >= 600) {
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
								graphics.drawImage(heartImage, drops[i].posX
										- 3, drops[i].posY - 8, 0);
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
									foesDefeated = 1;
									return;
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
      // The bomb animation counts up for two steps, then runs backward and wraps from frame 0 to
      // 2; a frame of -1 means it is not drawn.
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
       bomb.posX = enemies2[i].posX+enemies2[i].frames[enemies2[i].frame][2]/2-bomb.frames[bomb.frame][2]/2;
       bomb.posY = enemies2[i].posY+enemies2[i].frames[enemies2[i].frame][3]/2-bomb.frames[bomb.frame][3]/2;
      bomb.paint(graphics);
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
  				// A power-up past the bottom edge is switched off, but it is still tested, moved
  				// and painted for this one frame.
  				if (enemyBullets[i].posY > (screenHeight + 5))
  				{
  					/** The power-up left the screen */
  					enemyBullets[i].active = false;
  				}
  				/** Apply the power-up if the player picked it up */
  				applyPowerUp(i);
  				enemyBullets[i].advance();
  				enemyBullets[i].paint(graphics);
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
  			 
    		// One chance in four of a drop. Math.abs(Integer.MIN_VALUE) stays negative, but
    		// MIN_VALUE % 4 is 0, so the result is still in 0..3.
    		if (Math.abs(random.nextInt()) % 4 == 0) 
    		{
    			/** Pick one of the four power-up kinds */
  				int index = Math.abs(random.nextInt()) % 4; 

  				// When that kind is already on screen, the drop is lost rather than moved to
  				// another slot.
  				if (!enemyBullets[index].active) 
  				{
  					 /**Set the power-up available */
  					enemyBullets[index].active = true;
  					enemyBullets[index].posX = enemies2[enemyIndex].posX + 
    				enemies2[enemyIndex].frames[enemies2[enemyIndex].frame][2] / 2; 
    				enemyBullets[index].posY = enemies2[enemyIndex].posY + 
    				enemies2[enemyIndex].frames[enemies2[enemyIndex].frame][3] / 2; 
    				enemyBullets[index].timer = 4;
  				}
  			}
  	}
  }
  
  /**
   * Kind 0 gives a life, kind 1 switches the shot pools, kind 2 gives a life on lives2, kind 3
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
  					// The first pickup builds the drops pool and clears enemies and balls; later
  					// pickups build balls and clear drops and enemies. deathTimer is never set
  					// back to 0 here.
  					if(deathTimer == 0)
  					{
	  					// Does nothing when drops already exists, so an earlier pool is reused
	  					// with its sprites' state.
	  					initEnemyGroup();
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
  						
  						initTurretGroup();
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
  				// Needs two pickups, because the counter only resets when it reaches 2.
  				if(enemyBullets[index].hitCount == 2)
  				{
  				if(lives2 < 3)
  				{
  				lives2++;
  				}
  				else if(lives2 >= 3)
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
  /**
   * Builds the pool only once; while blockers is non-null, later calls keep the existing sprites.
   */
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
  					// Each shot uses frame 1, a 6x9 region at (120, 0) of helperImage, and starts
  					// inactive until fired.
  					blockers[i] = new Sprite(helperImage, 3);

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
   
  /**
   * Same 20-sprite, 6x9 layout as the blockers pool, built only while balls is null.
   */
  private void initTurretGroup()
  {
  	if(balls == null)
  	{
  		try
  		{
  			balls = new Sprite[20];
  				
  			for(int i = 0; i < balls.length; i++)
  			{
				balls[i] = new Sprite(helperImage, 3);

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
  
  /**
   * Same 20-sprite, 6x9 layout as the blockers pool, built only while drops is null.
   */
  private void initEnemyGroup()
  {
  	if (drops == null)
  	{
  		try
  		{
  			drops = new Sprite[20];
  		
  			for (int i = 0; i < drops.length; i ++)
  			{
  				drops[i] = new Sprite(helperImage, 3); 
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
  			// Ten frames, one per digit 0 to 9, laid out left to right in digitImage; digit 1 is 6
  			// pixels wide, the others 10, and all are 12 high.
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
  		
  	// A negative score draws nothing.
  	if(scoreDisplay != null && score >= 0)
  	{	
  		// Only the last four digits are shown: 12345 gives a=2, b=3, c=4, d=5, drawn at x = 3, 15,
  		// 27 and 39.
  		int a = (score/1000)%10;
  		int b = (score/100)%10;
  		int c = (score/10)%10;
  		int d = score%10;
  		
  		// Digits are non-negative once score >= 0, so every >= 0 test holds, and each of the four
  		// positions is painted at least once.
  		if(a >= 0)
  		{
  		scoreDisplay.frame = a;
	  	scoreDisplay.posX = 3;
	  	scoreDisplay.posY = 1;
  		scoreDisplay.paint(graphics);
  		}
  			
  		if(a > 0 && b >= 0)
  		{
  		scoreDisplay.frame = b;
	  	scoreDisplay.posX = 15;
	  	scoreDisplay.posY = 1;
  		scoreDisplay.paint(graphics);
  		}
 		
 		else if(b >= 0)
		{
			scoreDisplay.frame = b;
			scoreDisplay.posX = 15;
			scoreDisplay.posY = 1;
  		scoreDisplay.paint(graphics);
  		}
  		
  		if(b > 0 && c >= 0)
  		{
  		scoreDisplay.frame = c;
	  	scoreDisplay.posX = 27;
	  	scoreDisplay.posY = 1;
  		scoreDisplay.paint(graphics);
  		}
  			
  			
  		else if(a > 0 && b == 0&& c == 0)
  		{
  		scoreDisplay.frame = c;
	  	scoreDisplay.posX = 27;
	  	scoreDisplay.posY = 1;
  		scoreDisplay.paint(graphics);
  		}
  			
  		if(c >= 0)
  		{
  		scoreDisplay.frame = c;
	  	scoreDisplay.posX = 27;
	  	scoreDisplay.posY = 1;
  		scoreDisplay.paint(graphics);
  		}
  			
  		if(c > 0 && d >= 0)
  		{
  		scoreDisplay.frame = d;
	  	scoreDisplay.posX = 39;
	  	scoreDisplay.posY = 1;
  		scoreDisplay.paint(graphics);
  		}
  			
  		else if(d >= 0)
		{
  			scoreDisplay.frame = d;
  			scoreDisplay.posX = 39;
  			scoreDisplay.posY = 1;
  		scoreDisplay.paint(graphics);
  		}
  	}

    }
  	
  private void updateStage2()
  {
  	// The stage-two effect runs only while lives2 is above zero and a bomb was requested; levels 1
  	// and 2 use the ship effect, levels 3 to 5 the shields.
  	if(lives2 > 0)
  	{
  	if(bombRequested && (level == 1 || level == 2))
  		updateShipEffect();
          else if(bombRequested && (level == 3 || level == 4 || level == 5))
  		updateShields();
  	}
  } 
 
}
