/*
 * Drives a running game through a Phone harness, checking what each kind of pickup does to lives,
 * weapon pools, bomb charges and score. Each pickup puts one enemy-bullet sprite on the player and
 * advances a frame. The steps must run in order, because each pickup's assertion depends on the
 * state left by the ones before it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PowerUpTest {
    private Phone phone;

    /**
     * The kind value indexes the "enemyBullets" sprite array, and the single frame lets the game
     * react before the caller asserts.
     */
    private void pickUp(int kind) throws Exception {
        phone.onPlayer(phone.sprites("enemyBullets")[kind]);
        phone.frames(1);
    }

    @Test
    public void lifeWeaponBombChargeAndPoints() throws Exception {
        phone = new Phone().play();
        phone.set("lives", 2);
        pickUp(0);
        assertEquals("a life", 3, phone.num("lives"));
        pickUp(0);
        assertEquals("lives full: 50 points", 50, phone.num("score"));

        pickUp(1);
        assertNotNull("first switch: the drops pool", phone.get("drops"));
        assertEquals(1, phone.num("deathTimer"));
        pickUp(1);
        assertNotNull("second switch: the balls pool", phone.get("balls"));
        assertNull(phone.get("drops"));

        phone.set("bombCharges", 2);
        pickUp(2);
        assertEquals("a bomb charge takes two pickups", 2, phone.num("bombCharges"));
        pickUp(2);
        assertEquals(3, phone.num("bombCharges"));

        // The score goes from 50 to 100, so this kind is worth 50 points.
        pickUp(3);
        assertEquals(100, phone.num("score"));
    }
}
