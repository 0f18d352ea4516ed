/*
 * Tests the bomb key on two levels: on level 1 it fires a beam that clears enemy and boss shots
 * and kills enemies, and on level 3 it raises shields that climb to the top of the screen. Each
 * test reaches play through Phone.play(), writes GameCanvas fields by reflection to jump to a
 * situation, advances frames and reads fields and pixels back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BombTest {
    @Test
    public void bombKeyFiresTheBeamOnLevelOne() throws Exception {
        Phone phone = new Phone().play();
        // The boss of level 1, with its pattern and the formation still about.
        phone.set("bossTimer", 4);
        // The boss, pattern and formation arrays are read only after two frames have run with the
        // new bossTimer.
        phone.frames(2);
        Sprite player = phone.sprite("player");
        Sprite enemy = phone.sprites("enemies2")[0];
        Sprite shot = phone.sprites("ballSprites")[0];
        Sprite bossShot = phone.sprites("patternSprites")[0];
        Sprite[] inBeam = {enemy, shot, bossShot};
        for (int i = 0; i < inBeam.length; i++) {
            // onPlayer makes each sprite active and still (dx and dy 0); the next lines then place
            // them: the enemy at y 40, the shot at 70, the boss shot at 100.
            phone.onPlayer(inBeam[i]);
            // Beside the player's shots, inside the beam.
            inBeam[i].x = player.x + 25;
            inBeam[i].y = 40 + 30 * i;
        }
        int score = phone.num("score");
        // 53 is the MIDP key code of the 5 key; press also runs one frame.
        phone.press(53);
        assertFalse("the beam clears enemy shots", shot.active);
        Sprite boss = phone.sprite("boss");
        // Subtracting one step (dy, dx) undoes the frame's move and gives the point the shot was
        // fired from again: 52 below and 27 right of the boss.
        assertEquals("and boss shots, which the boss fires again", boss.y + 52, bossShot.y - bossShot.dy);
        assertEquals(boss.x + 27, bossShot.x - bossShot.dx);
        assertFalse("and kills enemies", enemy.active);
        assertEquals(score + 10, phone.num("score"));
        assertEquals(Phone.colour("lei2"), phone.pixel(player.x, 100));
        Sprite beam = phone.sprite("beam");
        assertEquals("the beam ends at the player's lower edge", player.y + player.frames[0][3], beam.y + beam.frames[beam.frame][3]);
        phone.frames(20);
        // Twenty frames later the request has been cleared and 2 charges remain.
        assertFalse((Boolean) phone.get("bombRequested"));
        assertEquals("one charge", 2, phone.num("bombCharges"));
    }

    @Test
    public void bombKeyRaisesTheShieldsOnLevelThree() throws Exception {
        Phone phone = new Phone().play();
        phone.set("level", 3);
        phone.press(Phone.FIRE);
        Sprite[] shields = phone.sprites("shields");
        int x = shields[1].x;
        // The shields start at 205, 15 above the 220-pixel bottom edge, and one frame moves them
        // up 15.
        assertEquals(220 - 15, shields[1].y);
        phone.frames(1);
        assertEquals("they rise", 220 - 30, shields[1].y);
        assertEquals(x, shields[1].x);
        // Twenty frames is only a cap on waiting for the shields field to become null.
        for (int i = 0; i < 20 && phone.get("shields") != null; i++) {
            phone.frames(1);
        }
        assertNull("the pass ends at the top", phone.get("shields"));
        assertFalse((Boolean) phone.get("bombRequested"));
        assertEquals("one charge", 2, phone.num("bombCharges"));
        assertTrue(shields[1].y <= 0);
    }
}
