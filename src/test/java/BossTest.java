/*
 * Drives the boss part of the game: the formations that lead to the level 1 boss, its band of
 * movement, its patterns and the minion waves at set hit counts, the twin bosses of levels 3 and
 * 4, the level 4 troopers and the stage-clear banner. Tests jump ahead by writing level, bossTimer
 * and foesDefeated, refill lives to 3 on most frames so a stray hit cannot end the game, and call
 * Phone.aim to keep the player's shots under a target. Hit counts are set just below a threshold
 * so a few aimed frames reach it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BossTest {
    /**
     * Looks for banner text by scanning x 40 to 135, y 110 to 124 for any pixel with all three
     * channels above 0xc0; pixel already masks to 24 bits, so rgb >> 16 is the red channel alone.
     */
    private static boolean whiteText(Phone phone) {
        for (int y = 110; y < 125; y++) {
            for (int x = 40; x < 136; x++) {
                int rgb = phone.pixel(x, y);
                if ((rgb >> 16) > 0xc0 && (rgb >> 8 & 0xff) > 0xc0 && (rgb & 0xff) > 0xc0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The end of a twin-boss level, earlier bosses counted; returns the pair once it has come down. */
    private static Sprite[] twinBossesDown(Phone phone, int level, int foesDefeated) throws Exception {
        phone.set("level", level);
        phone.set("bossTimer", 6);
        phone.set("foesDefeated", foesDefeated);
        phone.frames(1);
        Sprite[] pair = phone.sprites("bossPair");
        // One frame after the twin-boss timer is set, the pair starts 80 pixels above the top.
        assertEquals(-80, pair[0].y);
        // The pair has come down once the first boss's vertical step is 0; 150 frames is the cap.
        for (int i = 0; i < 150 && pair[0].dy != 0; i++) {
            phone.set("lives", 3);
            phone.frames(1);
        }
        return pair;
    }

    @Test
    public void formationsFollowOneAnotherUntilTheBoss() throws Exception {
        Phone phone = new Phone().play();
        // The last round of level 1.
        phone.set("bossTimer", 3);
        // Waits while the type 6 formation is on, at most 400 frames.
        for (int i = 0; i < 400 && phone.num("gameState2") == 6; i++) {
            phone.set("lives", 3);
            phone.frames(1);
        }
        assertEquals(7, phone.num("gameState2"));
        for (int i = 0; i < 400 && phone.get("boss") == null; i++) {
            phone.set("lives", 3);
            phone.frames(1);
        }
        // Reaching the boss moves bossTimer from 3 to 4.
        assertEquals(4, phone.num("bossTimer"));
        assertTrue((Boolean) phone.get("bossActive"));
        assertNotNull(phone.get("boss"));
        assertNull("no formation follows the last round", phone.get("enemies2"));
    }

    @Test
    public void levelOneBossStaysInItsBandShootsAndCanBeBeaten() throws Exception {
        Phone phone = new Phone().play();
        // After the last round of level 1.
        phone.set("bossTimer", 4);
        // Clearing the formation lets the boss fight run with no enemies left from the rounds.
        phone.set("enemies2", null);
        phone.frames(1);
        Sprite boss = phone.sprite("boss");
        boolean patterns = false;
        // Runs at least 300 frames, then keeps going up to frame 1000 until the boss has taken 50
        // hits.
        for (int i = 0; i < 300 || boss.hitCount < 50 && i < 1000; i++) {
            phone.set("lives", 3);
            phone.aim(boss);
            // The band: y from -24 to 220 / 3 + 1, which is 74 in integer arithmetic; x from -21
            // to a right limit of 177.
            assertTrue("y " + boss.y, boss.y >= -24 && boss.y <= 220 / 3 + 1);
            assertTrue("x " + boss.x, boss.x >= -21 && boss.x + 60 - 20 <= 176 + 1);
            Sprite[] shots = phone.sprites("patternSprites");
            patterns |= shots != null && shots[0].active;
        }
        assertTrue("the boss fires patterns", patterns);
        assertTrue("shots hit the boss", boss.hitCount >= 50);
        assertEquals("minions come at 50 hits", 12, phone.num("gameState2"));
        // Clearing the minions lets the next wave be seen as a fresh array.
        phone.set("enemies2", null);
        // At 249 a single hit reaches 250, the count at which the minions come again.
        boss.hitCount = 249;
        for (int i = 0; i < 300 && boss.hitCount < 250; i++) {
            phone.set("lives", 3);
            phone.aim(boss);
        }
        Sprite[] minions = phone.sprites("enemies2");
        // Slot 5 of the new wave sits six frame heights above slot 0.
        assertEquals("at 250 hits they come again, slot 5 seven rows up", -6 * minions[0].frames[0][3], minions[5].y - minions[0].y);
        // At 299 the next hits finish the boss.
        boss.hitCount = 299;
        for (int i = 0; i < 300 && !(Boolean) phone.get("stageCleared"); i++) {
            phone.set("lives", 3);
            phone.aim(boss);
        }
        assertTrue("beaten, the stage is clear", (Boolean) phone.get("stageCleared"));
        assertNull(phone.get("boss"));
    }

    @Test
    public void twinBossesComeDownSplitDropBombsAndCanBeBeaten() throws Exception {
        Phone phone = new Phone().play();
        // The end of level 3, with the bosses of levels 1 and 2 counted.
        Sprite[] pair = twinBossesDown(phone, 3, 1);
        // The descent stops with the pair at y 3 to 5, level with each other, and they then split
        // apart: dx -1 and +1.
        assertTrue("y " + pair[0].y, pair[0].y >= 3 && pair[0].y <= 5);
        assertEquals(pair[0].y, pair[1].y);
        assertEquals(-1, pair[0].dx);
        assertEquals(1, pair[1].dx);
        Sprite bomb = phone.sprites("bombs")[2];
        int x = bomb.x;
        int y = bomb.y;
        phone.frames(1);
        // In one frame a bomb moves 9 down and 1 left.
        assertEquals("bombs fall", y + 9, bomb.y);
        assertEquals(x - 1, bomb.x);

        for (int j = 0; j < 2; j++) {
            // At 499 each boss needs only the last hits; aiming goes on until it turns inactive.
            pair[j].hitCount = 499;
            for (int i = 0; i < 400 && pair[j].active; i++) {
                phone.set("lives", 3);
                phone.aim(pair[j]);
            }
            assertFalse(pair[j].active);
        }
        // foesDefeated goes from 1 to 3, one for each of the twins.
        assertEquals(3, phone.num("foesDefeated"));
        assertTrue("both beaten, the stage is clear", (Boolean) phone.get("stageCleared"));
    }

    @Test
    public void aTwinBossFallsToTheSwitchedWeaponToo() throws Exception {
        Phone phone = new Phone().play();
        Sprite[] pair = twinBossesDown(phone, 3, 1);
        // Two weapon pickups give the balls pool.
        for (int k = 0; k < 2; k++) {
            phone.onPlayer(phone.sprites("enemyBullets")[1]);
            phone.frames(1);
        }
        for (int j = 0; j < 2; j++) {
            pair[j].hitCount = 599;
            // No lives are refilled here; bombs are moved off screen instead, so the weapon stays
            // and the hits come from the balls pool.
            for (int i = 0; i < 400 && pair[j].active; i++) {
                // The bombs fall beside the screen: a lost life would take the weapon back.
                Sprite[] bombs = phone.sprites("bombs");
                for (int b = 0; b < bombs.length; b++) {
                    bombs[b].x = -100;
                }
                phone.aim(pair[j]);
            }
            assertFalse(pair[j].active);
        }
        assertNotNull("with the balls pool", phone.get("balls"));
        assertEquals(3, phone.num("foesDefeated"));
        assertTrue((Boolean) phone.get("stageCleared"));
    }

    @Test
    public void levelFourTwinBossesTakeAimedShots() throws Exception {
        Phone phone = new Phone().play();
        // The end of level 4: the boss2 sheet with insets 48 and 55 must leave a box to hit.
        Sprite boss = twinBossesDown(phone, 4, 3)[0];
        // 300 aimed frames must land at least 30 hits.
        for (int i = 0; i < 300; i++) {
            phone.set("lives", 3);
            phone.aim(boss);
        }
        assertTrue("hits " + boss.hitCount, boss.hitCount >= 30);
    }

    @Test
    public void troopersFallOnLevelFour() throws Exception {
        Phone phone = new Phone().play();
        // The twin bosses of level 3 are beaten.
        phone.set("level", 3);
        phone.set("foesDefeated", 3);
        phone.set("stageCleared", true);
        // 103 frames take the game through the level change to the level 4 troopers.
        phone.frames(103);
        assertEquals(4, phone.num("level"));
        Sprite trooper = phone.sprite("trooper");
        Sprite left = phone.sprite("leftPairTrooper");
        Sprite right = phone.sprite("rightPairTrooper");
        assertNotNull(phone.get("trooperChute"));
        int y = trooper.y;
        phone.frames(3);
        // The trooper falls 1 pixel a frame: 3 frames, 3 pixels.
        assertEquals(y + 3, trooper.y);
        // The two paired troopers stay 14 apart and level with each other.
        assertEquals(left.x + 14, right.x);
        assertEquals(left.y, right.y);
    }

    @Test
    public void stageClearShowsTheBannerAndStartsTheNextLevel() throws Exception {
        Phone phone = new Phone().play();
        // The boss of level 1 is beaten.
        phone.set("stageCleared", true);
        // At 15 frames the level is already 2 but the banner is not yet shown; it appears 5 frames
        // later and the stage ends after 81 more.
        phone.frames(15);
        assertEquals(2, phone.num("level"));
        assertFalse(whiteText(phone));
        phone.frames(5);
        assertTrue("the banner", whiteText(phone));
        phone.frames(81);
        assertFalse((Boolean) phone.get("stageCleared"));
        assertEquals("the first formation of level 2", 7, phone.num("gameState2"));
    }
}
