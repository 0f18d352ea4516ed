import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {
    @Test
    public void flashThenTitleThenMenu() throws Exception {
        Phone phone = new Phone();
        // The game loop may have drawn a flash frame before the phone stopped it.
        phone.frames(7 - phone.num("gameTimer"));
        assertEquals(-1, phone.num("gameState"));
        phone.frames(1);
        assertEquals("title after 8 frames", 0, phone.num("gameState"));
        phone.press(Phone.FIRE);
        assertEquals("any key opens the menu", 1, phone.num("gameState"));
        assertEquals(0, phone.num("menuIndex"));
    }
}
