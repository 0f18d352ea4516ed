/*
 * Checks the two ends of a game: losing the last life shows the game-over picture, then the
 * scoreboard, saves the score and returns to the menu; beating the last boss shows the win
 * picture, then the scoreboard, and saves the score too. Each step is timed in frames.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class EndTest {
    private static int best(Phone phone) throws Exception {
        // Opening with create set to true means the read works even before anything was saved;
        // record 1 holds the best score, decoded by the canvas's own bytesToInt.
        RecordStore store = RecordStore.openRecordStore("winner1", true);
        return phone.canvas.bytesToInt(store.getRecord(1));
    }

    @Test
    public void losingTheLastLifeEndsTheGame() throws Exception {
        Phone phone = new Phone().play();
        // With lives at 0, the one hit below takes them to -1.
        phone.set("lives", 0);
        phone.set("score", 3300);
        phone.onPlayer(phone.sprites("ballSprites")[0]);
        phone.frames(13);
        assertEquals(-1, phone.num("lives"));
        assertEquals(Phone.colour("gameover"), phone.pixel(88, 110));
        phone.frames(10);
        // A black pixel in the corner marks the scoreboard screen.
        assertEquals("the scoreboard", 0, phone.pixel(2, 2));
        assertEquals(3300, best(phone));
        phone.frames(26);
        assertEquals("back to the menu", 1, phone.num("gameState"));
        assertEquals(0, phone.num("menuIndex"));
    }

    @Test
    public void beatingTheLastBossWinsTheGame() throws Exception {
        Phone phone = new Phone().play();
        // Level 5 after its twin bosses: the last boss comes.
        phone.set("level", 5);
        // foesDefeated 7 with bossTimer 6 on level 5 makes the next frame bring the last boss.
        phone.set("foesDefeated", 7);
        phone.set("bossTimer", 6);
        phone.set("enemies2", null);
        phone.set("score", 4400);
        phone.frames(1);
        Sprite boss = phone.sprite("boss");
        boss.hitCount = 299;
        for (int i = 0; i < 300 && !(Boolean) phone.get("gameWon"); i++) {
            phone.set("lives", 3);
            phone.aim(boss);
        }
        assertTrue((Boolean) phone.get("gameWon"));
        phone.frames(10);
        assertEquals(Phone.colour("gamepass"), phone.pixel(88, 110));
        phone.frames(40);
        assertEquals("the scoreboard", 0, phone.pixel(2, 2));
        // 4450 is 50 more than the 4400 written before the fight.
        assertEquals(4450, best(phone));
        phone.frames(20);
        assertEquals("back to the menu", 1, phone.num("gameState"));
    }
}
