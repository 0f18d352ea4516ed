import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Game screen. The update and check methods draw through the graphics field, so it must be
 * non-null before they run.
 */
public class GameCanvas extends Canvas implements Runnable {
   public static int screenWidth;
   public static int screenHeight;
   private static int frameCount;
   private static final Font SMALL_FONT = Font.getFont(0, 0, 8);
   private Image bufferImage;
   private Image backgroundImage;
   private boolean gameOver2 = false;
   public Graphics graphics;
   private GameSprite[] backgroundStars;
   private GameSprite bonus;
   private GameSprite cursor;
   private GameSprite bossSprite;
   private int level = 1;
   private GameSprite player;
   private boolean gameOver3 = false;
   public static final int STATE_ALIVE = 0;
   private int lives2 = 3;
   private GameSprite[] blockers;
   int count = 0;
   private GameSprite[] enemies2;
   private GameSprite[] ballSprites;
   private int gameState2;
   private int aliveCount = 0;
   private Image hintImage;
   private int lives = 3;
   private Image ammoIcon;
   private int[] bulletLimits;
   private int bossTimer;
   private GameAssets assets;
   private GameSprite[] enemies;
   private GameSprite[] balls;
   private GameSprite[] drops;
   private int deathTimer = 0;

   // Moves the current wave by its pattern; once every enemy has left the screen the next wave is set up.
   private void updateWave() {
      if(this.enemies2 != null) {
         int i;
         if(this.gameState2 == 2) {
            for(i = 0; i < this.enemies2.length; ++i) {
               if(this.enemies2[i].alive) {
                  this.enemies2[i].dx = -6;
                  // These checks run for every live enemy but each reads a fixed index. The four
                  // turn down in turn as they pass x 20, 60, 80 and 120, so indexes 0 to 3 must
                  // exist.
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
                  // An enemy is retired once its next y lies past the bottom edge by a full frames
                  // column 3 value, so it is off screen before being dropped.
                  if(this.enemies2[i].y + this.enemies2[i].dy >= screenHeight + this.enemies2[i].frames[this.enemies2[i].frame][3]) {
                     this.enemies2[i].alive = false;
                  }
               }

               if(!this.enemies2[i].alive) {
                  this.enemies2[i].finished = 1;
               }
            }

            // Wave 2 is fixed at exactly four enemies. A wave ends when the sum of finished flags
            // equals the array length, and finished is never cleared here, so each enemy counts
            // once.
            this.aliveCount = this.enemies2[0].finished + this.enemies2[1].finished + this.enemies2[2].finished + this.enemies2[3].finished;
            if(this.aliveCount == this.enemies2.length) {
               this.enemies2 = null;
               this.aliveCount = 0;
               // The return keeps the state 12 block from running in the same call.
               this.initObjects(3);
               return;
            }
         } else if(this.gameState2 == 3) {
            for(i = 0; i < this.enemies2.length; ++i) {
               if(this.enemies2[i].alive) {
                  this.enemies2[i].dy = 6;
                  this.enemies2[i].update();
                  this.enemies2[i].draw(this.graphics);
                  if(this.enemies2[i].y + this.enemies2[i].dy >= screenHeight + this.enemies2[i].frames[this.enemies2[i].frame][3]) {
                     this.enemies2[i].alive = false;
                  }
               }

               if(!this.enemies2[i].alive) {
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
               if(this.enemies2[i].alive) {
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
                  // The first four enemies leave to the right and are retired past screenWidth
                  // plus their frames column 2 value. The other four leave to the left and are
                  // retired as soon as x + dx reaches 0.
                  if(i < 4) {
                     if(this.enemies2[i].x + this.enemies2[i].dx >= screenWidth + this.enemies2[i].frames[this.enemies2[i].frame][2]) {
                        this.enemies2[i].alive = false;
                     }
                  } else if(i >= 4 && this.enemies2[i].x + this.enemies2[i].dx <= 0) {
                     this.enemies2[i].alive = false;
                  }
               }

               if(!this.enemies2[i].alive) {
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
               if(this.enemies2[i].alive) {
                  // Each branch writes all four enemies, but enemy i moves right after, so its dy
                  // follows its own y. dx, once set to plus or minus 6 past y 100, is never set
                  // back to 0 here.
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
                     this.enemies2[i].alive = false;
                  }
               }

               if(!this.enemies2[i].alive) {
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
               if(this.enemies2[i].alive) {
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
                     this.enemies2[i].alive = false;
                  }
               }

               if(!this.enemies2[i].alive) {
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
               if(this.enemies2[i].alive) {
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
                     this.enemies2[i].alive = false;
                  }
               }

               if(!this.enemies2[i].alive) {
                  this.enemies2[i].finished = 1;
               }
            }

            this.aliveCount = this.enemies2[0].finished + this.enemies2[1].finished + this.enemies2[2].finished + this.enemies2[3].finished + this.enemies2[4].finished + this.enemies2[5].finished + this.enemies2[6].finished + this.enemies2[7].finished + this.enemies2[8].finished + this.enemies2[9].finished + this.enemies2[10].finished + this.enemies2[11].finished;
            if(this.aliveCount == this.enemies2.length) {
               this.enemies2 = null;
               this.aliveCount = 0;
               ++this.bossTimer;
               // bossTimer counts completed passes through waves 2 to 7. While it stays below the
               // limit for the current level, the cycle restarts at wave 2; otherwise enemies2
               // stays null and no wave follows. level must be at least 1 to index bulletLimits.
               if(this.bossTimer < this.bulletLimits[this.level - 1]) {
                  this.initObjects(2);
               }

               return;
            }
         }

         // Wave 12 has no follow-up wave. When its eight enemies are done, the array is simply
         // cleared.
         if(this.gameState2 == 12) {
            for(i = 0; i < this.enemies2.length; ++i) {
               if(this.enemies2[i].alive) {
                  this.enemies2[i].dy = 6;
                  // below the top third the enemies home in on the player
                  if(this.enemies2[i].y > screenHeight / 3) {
                     // The step shrinks as the gap closes, and integer division truncates. An
                     // enemy 150 above the player gets dy 10 + 8 = 18, and a horizontal gap under
                     // 15 gives dx 0.
                     this.enemies2[i].dy = (this.player.y - this.enemies2[i].y) / 15 + 8;
                     this.enemies2[i].dx = (this.player.x - this.enemies2[i].x) / 15;
                  }

                  this.enemies2[i].update();
                  this.enemies2[i].draw(this.graphics);
                  if(this.enemies2[i].y + this.enemies2[i].dy >= screenHeight + this.enemies2[i].frames[this.enemies2[i].frame][3] || this.enemies2[i].x + this.enemies2[i].dx >= screenWidth + this.enemies2[i].frames[this.enemies2[i].frame][3]) {
                     this.enemies2[i].alive = false;
                  }
               }

               if(!this.enemies2[i].alive) {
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
      // States 0 and 12 never fire. Only an enemy fully inside the screen, whose two chosen shot
      // slots are both idle, may shoot, and the return caps this at one pair per call.
      if(this.enemies2 != null && this.ballSprites != null && (this.gameState2 == 5 || this.gameState2 == 1 || this.gameState2 == 2 || this.gameState2 == 3 || this.gameState2 == 4 || this.gameState2 == 6 || this.gameState2 == 7)) {
         for(int i = 0; i < this.enemies2.length; ++i) {
            // index falls in 0 to enemies2.length/2 - 1, and slots index+1 and index+2 are also
            // used, so ballSprites needs at least enemies2.length/2 + 2 entries. With 8 enemies,
            // index is 0 to 3 and slot 5 can be touched.
            int index = Math.abs(r.nextInt()) % (this.enemies2.length / 2);
            if(this.enemies2[i].alive && !this.ballSprites[index].alive && !this.ballSprites[index + 1].alive && this.enemies2[i].x >= 0 && this.enemies2[i].x <= screenWidth - this.enemies2[i].frames[this.enemies2[i].frame][2] && this.enemies2[i].y >= 0 && this.enemies2[i].y <= screenHeight - this.enemies2[i].frames[this.enemies2[i].frame][3]) {
               // The frame for all three slots comes from enemies2[index].state, where index is
               // the shot slot, not the firing enemy i.
               this.placeShots(index, this.enemies2[i].x + this.enemies2[i].frames[this.enemies2[i].frame][2] / 2, this.enemies2[i].y + this.enemies2[i].frames[this.enemies2[i].frame][3] / 2, this.enemies2[index].state);
               this.ballSprites[index + 1].alive = true;
               this.ballSprites[index].alive = true;
               // The aimed shot covers a fifteenth of the gap per step, so a player 150 to the
               // right gives dx 10. The other shot always gets dy 5 and dx 2.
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
         // Slot index+2 is moved and given the frame too, but it is not set alive here.
         this.ballSprites[index + 2].x = x - this.ballSprites[index + 2].frames[this.ballSprites[index + 2].frame][2] / 2;
         this.ballSprites[index + 2].y = y - this.ballSprites[index + 2].frames[this.ballSprites[index + 2].frame][3] / 2;
         this.ballSprites[index + 2].frame = state;
      }
   }

   private void updateShots() {
      if(this.ballSprites != null) {
         for(int i = 0; i < this.ballSprites.length; ++i) {
            if(this.ballSprites[i].alive) {
               ;
            }

            if(this.ballSprites[i].alive) {
               // The hit test runs before the move, so a hit is judged at the position drawn in
               // the previous frame.
               this.checkShotHit(i);
               this.ballSprites[i].update();
               this.ballSprites[i].draw(this.graphics);
               // A shot is dropped as soon as x or y leaves the range 0 to the screen size, with
               // no margin for its frame.
               if(this.ballSprites[i].x < 0 || this.ballSprites[i].x > screenWidth || this.ballSprites[i].y < 0 || this.ballSprites[i].y > screenHeight) {
                  this.ballSprites[i].alive = false;
               }
            }
         }
      }

   }

   private void checkShotHit(int i) {
      if(this.ballSprites[i].alive && this.ballSprites[i].collidesWith(this.player) && this.player.state == 0) {
         ++this.player.hits;
         this.ballSprites[i].alive = false;
      }

      // player.hits is shared with the coin, bonus and power-up checks, so this block also takes a
      // life for a hit counted by any of them. Setting player.state to 1 stops further hits from
      // counting until it is 0 again.
      if(this.player.hits >= 1) {
         this.player.hits = 0;
         --this.lives;
         this.player.state = 1;
         // Losing a life clears enemies, balls and drops, restarts deathTimer, rebuilds bullets
         // and clears every blocker's hits, so blockers must be non-null.
         this.enemies = null;
         this.balls = null;
         this.drops = null;
         this.deathTimer = 0;
         this.initBullets();

         for(int j = 0; j < this.blockers.length; ++j) {
            this.blockers[j].hits = 0;
         }
      }

   }

   private void checkEnemyHits() {
      if(this.enemies2 != null) {
         for(int i = 0; i < this.enemies2.length; ++i) {
            if(this.enemies2[i].alive && this.enemies2[i].collidesWith(this.player) && this.player.state == 0) {
               // While gameOver3 is set, touching an enemy costs no life, yet the enemy is still
               // killed and drawShadow still runs. This path neither calls initBullets nor uses
               // player.hits.
               if(!this.gameOver3) {
                  --this.lives;
                  this.enemies = null;
                  this.balls = null;
                  this.drops = null;
                  this.deathTimer = 0;

                  for(int j = 0; j < this.blockers.length; ++j) {
                     this.blockers[j].hits = 0;
                  }

                  this.player.state = 1;
               }

               this.enemies2[i].alive = false;
               this.drawShadow(i);
            }
         }
      }

   }

   private void checkCoinHit() {
      // Touching bonus does not kill it. player.state becoming 1 is what prevents a second hit on
      // later frames.
      if(this.bonus.alive && this.bonus.collidesWith(this.player) && this.player.state == 0) {
         ++this.player.hits;
      }

      if(this.player.hits >= 1) {
         this.player.hits = 0;
         --this.lives;
         this.player.state = 1;
         this.enemies = null;
         this.balls = null;
         this.drops = null;
         this.deathTimer = 0;
         this.initBullets();

         for(int i = 0; i < this.blockers.length; ++i) {
            this.blockers[i].hits = 0;
         }
      }

   }

   private void checkBonusHit() {
      if(this.cursor.alive && this.cursor.collidesWith(this.player) && this.player.state == 0) {
         ++this.player.hits;
      }

      if(this.player.hits >= 1) {
         this.player.hits = 0;
         --this.lives;
         this.player.state = 1;
         this.enemies = null;
         this.balls = null;
         this.drops = null;
         this.deathTimer = 0;
         this.initBullets();

         for(int i = 0; i < this.blockers.length; ++i) {
            this.blockers[i].hits = 0;
         }
      }

   }

   private void checkPowerUpHit() {
      if(this.bossSprite.alive && this.bossSprite.collidesWith(this.player) && this.player.state == 0) {
         ++this.player.hits;
      }

      if(this.player.hits >= 1) {
         this.player.hits = 0;
         --this.lives;
         this.player.state = 1;
         this.enemies = null;
         this.balls = null;
         this.drops = null;
         this.deathTimer = 0;
         this.initBullets();

         for(int i = 0; i < this.blockers.length; ++i) {
            this.blockers[i].hits = 0;
         }
      }

   }

   private void drawHud() {
      // If loading "life" yields null, the load is retried every frame and no life icons are
      // drawn.
      if(this.hintImage == null) {
         this.hintImage = this.loadImage("life");
      }

      if(this.hintImage != null) {
         for(int i = 0; i < this.lives; ++i) {
            // Icons run right to left, each step one pixel less than the width. With width 12 and
            // screenWidth 176, they start at x 166, 155, 144. An anchor of 0 places each by its
            // top-left corner.
            this.graphics.drawImage(this.hintImage, screenWidth - i * this.hintImage.getWidth() - 10 + i * 1, 5, 0);
         }
      }

      // The second row, at y 20, appears only when ammoIcon is non-null.
      if(this.ammoIcon != null) {
         for(int j = 0; j < this.lives2; ++j) {
            this.graphics.drawImage(this.ammoIcon, screenWidth - j * this.ammoIcon.getWidth() - 10 + j * 1, 20, 0);
         }
      }

   }

}
