import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HitTest {
    @Test
    public void anEnemyShotCostsALifeAndThePlayerComesBack() throws Exception {
        Phone phone = new Phone().play();
        Sprite player = phone.sprite("player");
        phone.onPlayer(phone.sprites("ballSprites")[0]);
        phone.frames(1);
        assertEquals(2, phone.num("lives"));
        assertEquals(1, player.state);
        phone.frames(10);
        assertEquals("back in play", 0, player.state);
        assertEquals(2, phone.num("lives"));
        phone.frames(1);
        assertEquals(Phone.colour("life"), phone.pixel(166 - 11 + 3, 8));
    }

    /** Every kind of hit takes one life and ends a weapon switch (deathTimer back to 0). */
    @Test
    public void eachKindOfHitCostsOneLife() throws Exception {
        String[] kinds = {"ballSprites", "enemies2", "patternSprites", "bombs"};
        for (int k = 0; k < kinds.length; k++) {
            Phone phone = new Phone().play();
            if (k == 2) {
                // The boss of level 1 and its first pattern.
                phone.set("bossTimer", 4);
                phone.set("enemies2", null);
            }
            if (k == 3) {
                // The twin bosses of level 3 and their bombs.
                phone.set("level", 3);
                phone.set("bossTimer", 6);
            }
            phone.frames(2);
            phone.set("deathTimer", 1);
            Sprite foe = phone.sprites(kinds[k])[0];
            phone.onPlayer(foe);
            if (k == 1) {
                // Below y 80 the formation steps 6 right before the hit test.
                foe.x -= 10;
            }
            phone.frames(1);
            assertEquals(kinds[k], 2, phone.num("lives"));
            assertEquals(kinds[k], 1, phone.sprite("player").state);
            assertEquals(kinds[k], 0, phone.num("deathTimer"));
        }
    }
}
