import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas that drives play; level is 1-based and indexes bulletLimits as level - 1, so it must stay
 * between 1 and bulletLimits.length.
 */
public class GameCanvas extends Canvas implements Runnable {
   public static int screenWidth;
   public static int screenHeight;
   private static int frameCounter2;
   private static final Font smallFont = Font.getFont(0, 0, 8);
   private static final Font labelFont = Font.getFont(0, 0, 8);
   private int timer = 0;
   private Image backgroundImage2;
   private Image auxImage;
   private Image altImage;
   public Graphics graphics;
   private Sprite cursor;
   private int level = 1;
   private boolean bombRequested = false;
   /**
    * Shield passes left; each pass that reaches the top of the screen uses one, starting from 3.
    */
   private int lives2 = 3;
   private Image leiPicImage;
   private Sprite[] shields;
   private boolean bossActive = false;
   int counter = 0;
   private Sprite[] enemies2;
   private Sprite[] ballSprites;
   private Image bossSheet;
   private Image effectImage;
   private Image ballImage;
   private int[] bulletLimits;
   private int bossTimer;
   private Assets assets;
   private Assets audio;
   private Sprite[] balls;
   private Sprite boss;
   private Sprite[] patternSprites;
   private int[][] patternOffsets;
   private Image explosionSheet;
   private boolean bossDefeated = false;
   private int foesDefeated = 0;
   private int explosionFrame = 0;
   private Sprite explosion;
   private boolean gameOver = false;
   private boolean gameReady = false;
   private Sprite[] bossPair;
   private Sprite[] bombs;

   /**
    * Runs one shield pass while bombRequested is set. The pass clears pattern shots, single-boss
    * balls and twin-boss bombs, and damages the twin bosses. It ends only when shields[0] reaches
    * y 0, which also clears bombRequested.
    */
   private void updateShields() {
      if (bombRequested) {
         // The shield image is loaded once and kept for later passes.
         if (leiPicImage == null) {
            leiPicImage = loadImage("piclei");
         }
         try {
            // Shields are built only at the start of a pass and only while passes remain. If
            // construction throws, shields stays null and the block below is skipped for this
            // frame.
            if (shields == null && lives2 > 0) {
               shields = new Sprite[4];
               int i;
               for (i = 0; i < 4; ++i) {
                  shields[i] = new Sprite(leiPicImage, 2);
               }
               for (i = 0; i < 4; ++i) {
                  // Four shields spread evenly across the width; with screenWidth 240 their x
                  // values are -7, 53, 113 and 173.
                  shields[i].x = i * screenWidth / 4 - 7;
                  shields[i].y = screenHeight;
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         if (lives2 > 0 && shields != null) {
            int i;
            for (i = 0; i < 4; ++i) {
               // The step is set again every frame, so whatever the sprite did to dx elsewhere is
               // overridden during a pass.
               shields[i].dx = -15;
               // Alternates frames 0 and 1 each tick.
               shields[i].frame = (shields[i].frame + 1) % 2;
               shields[i].update();
               shields[i].draw(graphics);
            }
            int j;
            if (ballSprites != null) {
               for (i = 0; i < 4; ++i) {
                  for (j = 0; j < ballSprites.length; ++j) {
                     // Balls the shields touch are only marked dead; nothing else here removes
                     // them.
                     if (shields[i].collidesWith(ballSprites[j]) && ballSprites[j].alive) {
                        ballSprites[j].alive = false;
                     }
                  }
               }
            }
            Sprite target;
            if (boss != null && patternSprites != null) {
               for (i = 0; i < 4; ++i) {
                  for (j = 0; j < patternSprites.length; ++j) {
                     target = patternSprites[j];
                     if (target.alive && shields[i].collidesWith(target)) {
                        target.alive = false;
                     }
                  }
               }
            }
            // Only used in the twin-boss stages, where bossPair and bombs both exist.
            if (bossPair != null && bombs != null) {
               for (i = 0; i < 4; ++i) {
                  for (j = 0; j < bombs.length; ++j) {
                     target = bombs[j];
                     if (target.alive && shields[i].collidesWith(target)) {
                        // One hit sends all twelve bombs to 5 px below the screen at once. The
                        // indexes assume bombs has exactly 12 entries, which is the only size
                        // created.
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
                     if (target.alive && shields[i].collidesWith(target)) {
                        // Adds 5 per shield per overlapping frame, so a single shield needs 100
                        // overlapping frames to reach 500. Two shields touching reach it in 50
                        // frames.
                        target.health += 5;
                        if (target.health >= 500) {
                           bossDefeated = true;
                           target.state = 1;
                        }
                     }
                  }
               }
            }
            // The pass ends by position, not by time. Setting shields to null lets the next
            // request build a fresh set.
            if (shields[0].y <= 0) {
               bombRequested = false;
               shields = null;
               --lives2;
            }
         }
      }

   }

   /**
    * Per-frame stage logic: starts and moves the boss for the current level, and builds the twin
    * bosses and their bombs. Once gameReady is set, it also plays the stage-clear sequence and
    * advances the level.
    */
   private void updateStage() {
      int offset;
      // Exact equality, so bossActive turns on only on the frame where bossTimer hits the limit.
      // It then stays on until the clear sequence resets it.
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
         // Gives -1, 0 or 1, used as a random drift each time the boss bounces off a limit.
         offset = Math.abs(new Random().nextInt()) % 3 - 1;
         if (boss.y <= -23) {
            boss.dx = 1;
            boss.dy = offset;
         }
         // dx is flipped at the vertical limits (y -23 and a third of the screen height) and dy at
         // the horizontal ones.
         if (boss.y + boss.dx >= screenHeight / 3) {
            boss.dx = -1;
            boss.dy = offset;
         }
         // Keeps the boss from standing still when both steps come out 0.
         if (boss.dx == 0 && boss.dy == 0) {
            boss.dy = 1;
         }
         // Column 2 of frames is used as the frame width and column 3 as the height, here and in
         // the bomb layout. The boss may overhang each side by 20 px.
         if (boss.x + boss.frames[boss.frame][2] - 20 >= screenWidth) {
            boss.dy = -1;
            boss.dx = offset;
         }
         if (boss.x <= -20) {
            boss.dy = 1;
            boss.dx = offset;
         }
         boss.update();
         boss.draw(graphics);
         boss.draw(graphics);
      }
      // Level 5 reuses this boss once foesDefeated is 7, and reuses the twin bosses below when it
      // is 5.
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
            boss.dx = 1;
            boss.dy = offset;
         }
         if (boss.y + boss.dx >= screenHeight / 3) {
            boss.dx = -1;
            boss.dy = offset;
         }
         if (boss.dx == 0 && boss.dy == 0) {
            boss.dy = 1;
         }
         if (boss.x + boss.frames[boss.frame][2] - 20 >= screenWidth) {
            boss.dy = -1;
            boss.dx = offset;
         }
         if (boss.x <= -20) {
            boss.dy = 1;
            boss.dx = offset;
         }
         boss.update();
         boss.draw(graphics);
         boss.draw(graphics);
      }
      if (bossActive && level == 3 || bossActive && level == 5 && foesDefeated == 5) {
         // These are cleared every frame of the twin-boss stages. The single-boss collision checks
         // then find boss null and are skipped.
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
               // One boss starts centred on the left edge and the other on the right edge, both 80
               // px above the top.
               bossPair[0].x = -auxImage.getWidth() / 2;
               bossPair[0].y = -80;
               bossPair[0].dx = 1;
               bossPair[0].frame = 0;
               bossPair[1] = new Sprite(auxImage, 1);
               bossPair[1].x = screenWidth - auxImage.getWidth() / 2;
               bossPair[1].y = -80;
               bossPair[1].dx = 1;
               bossPair[1].frame = 0;
            }
            if (bombs == null) {
               bombs = new Sprite[12];

               // two bombs per lane: centre, left and right of each boss
               for (int i = 0; i < bombs.length; ++i) {
                  // Needs ballImage, which only spawnPattern loads.
                  bombs[i] = new Sprite(ballImage, 5);
                  bombs[i].frame = 1;
                  bombs[i].dx = 9;
                  if (i == 0 || i == 1) {
                     bombs[i].x = bossPair[0].x + bossPair[0].frames[bossPair[0].frame][2] / 2 - bombs[i].frames[bombs[i].frame][2] / 2;
                     // Each pair is stacked: the first bomb sits one bomb height below the second.
                     // With a 6 px bomb, bomb 0 is 6 px lower than bomb 1. Bombs 2–5 and 8–11 also
                     // drift sideways, -1 on the left and +1 on the right.
                     bombs[i].y = bossPair[0].y + bossPair[0].frames[bossPair[0].frame][3] / 2 - bombs[i].frames[bombs[i].frame][3] / 2 + (1 - i) * bombs[i].frames[bombs[i].frame][3];
                  } else if (i != 2 && i != 3) {
                     if (i != 4 && i != 5) {
                        if (i != 6 && i != 7) {
                           if (i != 8 && i != 9) {
                              if (i == 10 || i == 11) {
                                 bombs[i].x = bossPair[1].x + bossPair[1].frames[bossPair[0].frame][2] / 2 - bombs[i].frames[bombs[i].frame][2] / 2 + 8;
                                 bombs[i].y = bossPair[1].y + bossPair[1].frames[bossPair[0].frame][3] / 2 - bombs[i].frames[bombs[i].frame][3] / 2 + (11 - i) * bombs[i].frames[bombs[i].frame][3];
                                 bombs[i].dy = 1;
                              }
                           } else {
                              bombs[i].x = bossPair[1].x + bossPair[1].frames[bossPair[0].frame][2] / 2 - bombs[i].frames[bombs[i].frame][2] / 2 - 8;
                              bombs[i].y = bossPair[1].y + bossPair[1].frames[bossPair[0].frame][3] / 2 - bombs[i].frames[bombs[i].frame][3] / 2 + (9 - i) * bombs[i].frames[bombs[i].frame][3];
                              bombs[i].dy = -1;
                           }
                        } else {
                           bombs[i].x = bossPair[1].x + bossPair[1].frames[bossPair[1].frame][2] / 2 - bombs[i].frames[bombs[i].frame][2] / 2;
                           bombs[i].y = bossPair[1].y + bossPair[1].frames[bossPair[0].frame][3] / 2 - bombs[i].frames[bombs[i].frame][3] / 2 + (7 - i) * bombs[i].frames[bombs[i].frame][3];
                        }
                     } else {
                        bombs[i].x = bossPair[0].x + bossPair[0].frames[bossPair[0].frame][2] / 2 - bombs[i].frames[bombs[i].frame][2] / 2 + 8;
                        bombs[i].y = bossPair[0].y + bossPair[0].frames[bossPair[0].frame][3] / 2 - bombs[i].frames[bombs[i].frame][3] / 2 + (5 - i) * bombs[i].frames[bombs[i].frame][3];
                        bombs[i].dy = 1;
                     }
                  } else {
                     bombs[i].x = bossPair[0].x + bossPair[0].frames[bossPair[0].frame][2] / 2 - bombs[i].frames[bombs[i].frame][2] / 2 - 8;
                     bombs[i].y = bossPair[0].y + bossPair[0].frames[bossPair[0].frame][3] / 2 - bombs[i].frames[bombs[i].frame][3] / 2 + (3 - i) * bombs[i].frames[bombs[i].frame][3];
                     bombs[i].dy = -1;
                  }
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      // Same layout as levels 3 and 5, but with the second boss sheet. auxImage, bossPair and
      // bombs are reused if already set, so the sheet is loaded only when auxImage is still null.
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
               bossPair[0].dx = 1;
               bossPair[0].frame = 0;
               bossPair[1] = new Sprite(auxImage, 1);
               bossPair[1].x = screenWidth - auxImage.getWidth() / 2;
               bossPair[1].y = -80;
               bossPair[1].dx = 1;
               bossPair[1].frame = 0;
            }

            if (bombs == null) {
               bombs = new Sprite[12];

               // two bombs per lane: centre, left and right of each boss
               for (int i = 0; i < bombs.length; ++i) {
                  bombs[i] = new Sprite(ballImage, 5);
                  bombs[i].frame = 1;
                  bombs[i].dx = 9;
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
                                 bombs[i].dy = 1;
                              }
                           } else {
                              bombs[i].x = bossPair[1].x + bossPair[1].frames[bossPair[0].frame][2] / 2 - bombs[i].frames[bombs[i].frame][2] / 2 - 8;
                              bombs[i].y = bossPair[1].y + bossPair[1].frames[bossPair[0].frame][3] / 2 - bombs[i].frames[bombs[i].frame][3] / 2 + (9 - i) * bombs[i].frames[bombs[i].frame][3];
                              bombs[i].dy = -1;
                           }
                        } else {
                           bombs[i].x = bossPair[1].x + bossPair[1].frames[bossPair[1].frame][2] / 2 - bombs[i].frames[bombs[i].frame][2] / 2;
                           bombs[i].y = bossPair[1].y + bossPair[1].frames[bossPair[0].frame][3] / 2 - bombs[i].frames[bombs[i].frame][3] / 2 + (7 - i) * bombs[i].frames[bombs[i].frame][3];
                        }
                     } else {
                        bombs[i].x = bossPair[0].x + bossPair[0].frames[bossPair[0].frame][2] / 2 - bombs[i].frames[bombs[i].frame][2] / 2 + 8;
                        bombs[i].y = bossPair[0].y + bossPair[0].frames[bossPair[0].frame][3] / 2 - bombs[i].frames[bombs[i].frame][3] / 2 + (5 - i) * bombs[i].frames[bombs[i].frame][3];
                        bombs[i].dy = 1;
                     }
                  } else {
                     bombs[i].x = bossPair[0].x + bossPair[0].frames[bossPair[0].frame][2] / 2 - bombs[i].frames[bombs[i].frame][2] / 2 - 8;
                     bombs[i].y = bossPair[0].y + bossPair[0].frames[bossPair[0].frame][3] / 2 - bombs[i].frames[bombs[i].frame][3] / 2 + (3 - i) * bombs[i].frames[bombs[i].frame][3];
                     bombs[i].dy = -1;
                  }
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }


      if(gameReady)
    	  System.out.println("passguan");
      // Stage-clear sequence, counted in frames by explosionFrame.
      if (gameReady) {
    	  System.out.println(level);
    	  // Called on every frame of the sequence, not just once.
    	  resetGame();
    	  if (assets != null) {
    	     assets = null;
    	  }

    	  graphics.setFont(smallFont);
    	  graphics.setColor(255, 255, 255);
    	  ++explosionFrame;
    	  // The level steps only on frame 1. Checking levels 3 and 4 before levels 1 and 2 keeps a
    	  // level-2 clear from stepping twice in one frame.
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

    	  // play() is called on each of frames 3 to 11.
    	  if (audio != null && explosionFrame >= 3 && explosionFrame < 12) {
    	     audio.play();
    	  }
    	 
    	  if (explosionFrame > 15 && explosionFrame < 50) {
    	     graphics.setColor(255, 255, 255);
    	     
    	     graphics.setFont(labelFont);
    	     // level was already advanced, so level 2 shows the banner for the first stage
    	     // cleared. The text is centred across the screen.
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
    	  // After frame 100, boss and clear state are reset and resources reloaded for the new
    	  // level.
    	  if (explosionFrame > 100) {
    	     explosionFrame = 0;
    	     gameOver = false;
    	     gameReady = false;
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

   /**
    * Prepares boss shots for the current level: level 1 rolls 0–2, levels 2 and 5 roll 0–5, and
    * levels 3 and 4 do nothing.
    */
   private void spawnPattern() {
      // Also serves as the bomb image for the twin-boss stages.
      if (ballImage == null) {
         ballImage = loadImage("ball");
      }

      try {
         Random random = new Random();
         switch(level) {
         case 1:
            switch(Math.abs(random.nextInt()) % 3) {
            case 0:
               // Builds the ring only once per boss. Later rolls of 0 leave the existing sprites
               // alone.
               if (patternSprites == null && boss != null) {
                  if (patternOffsets == null) {
                     // Twelve step vectors around a ring of radius about 8; for example 7² + 4² =
                     // 65, close to 8² = 64.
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

                  // One shot per offset entry, so the two arrays must stay the same length.
                  patternSprites = new Sprite[patternOffsets.length];

                  for(int i = 0; i < patternSprites.length; ++i) {
                     patternSprites[i] = new Sprite(ballImage, 5);
                     // Even shots use frame 1 and odd shots frame 2.
                     if (i % 2 == 0) {
                        patternSprites[i].frame = 1;
                     } else {
                        patternSprites[i].frame = 2;
                     }

                     // Shots start dead and are not drawn or hit until something marks them alive.
                     patternSprites[i].alive = false;
                  }
               }
               break;
            case 1:
               this.initPatternOffsets(1);
               break;
            case 2:
               this.initPatternOffsets(2);
            }
         // Level 1 falls through into this case. The level check below keeps it from rolling a
         // second time.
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

                        patternSprites[i].alive = false;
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
}
