/*
 * Checks play itself: the start of level 1, moving the player within the 176 by 220 screen, shots
 * and scoring, the frame of enemy shots, the pause menu, a new game after quitting and the # sound
 * toggle. Tests reach play with Phone.play(), hold keys with keyPressed and keyReleased around
 * frames, and read GameCanvas fields by reflection.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayTest {
    @Test
    public void firstEntryStartsLevelOne() throws Exception {
        Phone phone = new Phone().play();
        // gameState 2 is play; the player starts at (88, 180) facing the first formation, type 6,
        // of 4 enemies.
        assertEquals(2, phone.num("gameState"));
        assertEquals(1, phone.num("level"));
        Sprite player = phone.sprite("player");
        assertEquals(88, player.x);
        assertEquals(180, player.y);
        assertEquals("the first formation", 6, phone.num("gameState2"));
        assertEquals(4, phone.sprites("enemies2").length);
        phone.frames(3);
        int shots = 0;
        // Within 3 frames at least one blocker is active; the test counts these as the player's
        // shots.
        Sprite[] blockers = phone.sprites("blockers");
        for (int i = 0; i < blockers.length; i++) {
            shots += blockers[i].active ? 1 : 0;
        }
        assertTrue(shots > 0);
        assertEquals(Phone.colour("i"), phone.pixel(player.x + 20, player.y + 20));
    }

    @Test
    public void keysMoveThePlayerInsideTheScreen() throws Exception {
        Phone phone = new Phone().play();
        Sprite player = phone.sprite("player");
        // 54 is the 6 key: two frames at 8 a step take x from 88 to 104, and releasing the key
        // stops the move.
        phone.canvas.keyPressed(54);
        phone.frames(2);
        assertEquals(104, player.x);
        phone.canvas.keyReleased(54);
        phone.frames(1);
        assertEquals(104, player.x);
        phone.canvas.keyPressed(Phone.RIGHT);
        phone.frames(20);
        // Twenty frames to the right end with the 32-pixel-wide player still inside the 176-pixel
        // width.
        assertTrue(player.x > 104 && player.x + 32 <= 176);
        phone.canvas.keyReleased(Phone.RIGHT);
        phone.canvas.keyPressed(Phone.UP);
        phone.frames(30);
        assertTrue(player.y < 180 && player.y >= 0);
        phone.canvas.keyReleased(Phone.UP);
        // The 4 and 8 keys are held together; releasing 8 leaves the 4 key moving x back by 8 a
        // frame.
        phone.canvas.keyPressed(52);
        phone.canvas.keyPressed(56);
        phone.frames(2);
        phone.canvas.keyReleased(56);
        int y = player.y;
        int x = player.x;
        phone.frames(1);
        assertEquals("releasing 8 stops only the vertical step", y, player.y);
        assertEquals(x - 8, player.x);
        phone.frames(30);
        assertTrue(player.x >= 0);
    }

    @Test
    public void shotsKillAnEnemyForTenPointsShownTopLeft() throws Exception {
        Phone phone = new Phone().play();
        // Waits at most 300 frames for the first kill, worth 10.
        for (int i = 0; i < 300 && phone.num("score") == 0; i++) {
            phone.frames(1);
        }
        assertEquals(10, phone.num("score"));
        assertEquals(Phone.colour("num"), phone.pixel(5, 4));
    }

    @Test
    public void killsScoreByTheFormation() throws Exception {
        Phone phone = new Phone().play();
        // Waits up to 600 frames, lives refilled, for formation type 2.
        for (int i = 0; i < 600 && phone.num("gameState2") != 2; i++) {
            phone.set("lives", 3);
            phone.frames(1);
        }
        assertEquals(2, phone.num("gameState2"));
        for (int i = 0; i < 300; i++) {
            // Only a kill by the first shot pool: the beam and the drops pool always score 10.
            boolean shots = !(Boolean) phone.get("bombRequested") && phone.get("drops") == null;
            int before = phone.num("score");
            Sprite[] formation = phone.sprites("enemies2");
            int target = 0;
            // Aims at the first active enemy among the first three slots.
            while (target < 3 && !formation[target].active) {
                target++;
            }
            phone.set("lives", 3);
            phone.aim(formation[target]);
            int gained = phone.num("score") - before;
            if (shots && gained > 0 && phone.num("gameState2") == 2) {
                // A power-up picked up at the same time adds 50.
                assertEquals("a kill in the type 2 formation", 30, gained % 50);
                return;
            }
        }
        throw new AssertionError("no kill");
    }

    @Test
    public void enemyShotsTakeTheFrameOfTheirSlot() throws Exception {
        Phone phone = new Phone().play();
        Sprite[] shots = phone.sprites("ballSprites");
        for (int i = 0; i < 200; i++) {
            phone.frames(1);
            for (int j = 0; j < shots.length; j++) {
                if (shots[j].active) {
                    // The first enemy shot seen must use frame 4.
                    assertEquals(4, shots[j].frame);
                    return;
                }
            }
        }
        throw new AssertionError("no enemy fired");
    }

    @Test
    public void softKeyPausesThenResumesOrQuits() throws Exception {
        Phone phone = new Phone().play();
        phone.frames(5);
        phone.press(Phone.SOFT_LEFT);
        assertTrue((Boolean) phone.get("pauseMenuOpen"));
        // While paused neither frameCounter nor the enemy moves, and the quit picture shows at
        // (150, 206).
        int frame = phone.num("frameCounter");
        Sprite enemy = phone.sprites("enemies2")[0];
        int y = enemy.y;
        phone.frames(5);
        assertEquals("play stands still", frame, phone.num("frameCounter"));
        assertEquals(y, enemy.y);
        assertEquals(Phone.colour("quit"), phone.pixel(150, 206));
        phone.press(Phone.DOWN);
        // pauseChoice is static: down selects 1, up returns to 0 and FIRE on 0 resumes.
        assertEquals(1, GameCanvas.pauseChoice);
        phone.press(Phone.UP);
        phone.press(Phone.FIRE);
        assertFalse((Boolean) phone.get("pauseMenuOpen"));
        phone.frames(1);
        assertTrue(enemy.y > y);

        phone.press(Phone.SOFT_LEFT);
        // The 8 key moves the pause choice to quit like down; FIRE then returns to the main menu.
        phone.press(56);
        phone.press(Phone.FIRE);
        assertEquals("quit returns to the menu", 1, phone.num("gameState"));
        assertEquals(0, phone.num("menuIndex"));
    }

    @Test
    public void aNewGameAfterQuittingStartsAfresh() throws Exception {
        Phone phone = new Phone().play();
        phone.set("bossTimer", 4);
        phone.frames(3);
        // bossTimer 4 and 3 frames bring in the boss's pattern shots.
        assertTrue(phone.get("patternSprites") != null);
        phone.set("score", 500);
        phone.press(Phone.SOFT_LEFT);
        phone.press(Phone.DOWN);
        phone.press(Phone.FIRE);
        // Quitting clears the pattern shots; FIRE on the first menu entry then starts play again
        // with the score back at 0.
        assertNull(phone.get("patternSprites"));
        phone.press(Phone.FIRE);
        assertEquals(2, phone.num("gameState"));
        assertEquals(0, phone.num("score"));
    }

    @Test
    public void hashTogglesSoundDuringPlay() throws Exception {
        Phone phone = new Phone().play();
        // Two presses leave the static soundOn true again, as other tests in the same JVM expect.
        phone.press(Phone.HASH);
        assertFalse(Assets.soundOn);
        phone.press(Phone.HASH);
        assertTrue(Assets.soundOn);
    }
}
