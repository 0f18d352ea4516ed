/*
 * Walks the screens before play: the flash (gameState -1), the title (0) and the main menu (1),
 * whose menuIndex picks the list (0), sound (1), help (2) or rankings (3), with selected as the
 * highlighted entry of five. Each test starts from a new Phone and moves with press, which also
 * paints one frame so the screen and fields can be read. The rankings test writes its scores into
 * the in-memory record store before opening the screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {
    @Test
    public void flashShowsForEightFramesOrUntilAKey() throws Exception {
        Phone phone = new Phone();
        // The game loop may have drawn a flash frame before the phone stopped it.
        phone.frames(7 - phone.num("gameTimer"));
        assertEquals(-1, phone.num("gameState"));
        assertEquals(0xffffff, phone.pixel(2, 2));
        phone.frames(1);
        assertEquals("title after 8 frames", 0, phone.num("gameState"));

        Phone skipped = new Phone();
        skipped.frames(1);
        // 35 is the code of the # key.
        skipped.press(Phone.HASH);
        assertEquals("any key skips the flash", 0, skipped.num("gameState"));
    }

    @Test
    public void anyKeyLeavesTheTitleForTheMenu() throws Exception {
        Phone phone = new Phone();
        phone.frames(1);
        // FIRE skips the flash to the title, whose logo is checked; the 7 key (55) then leaves the
        // title.
        phone.press(Phone.FIRE);
        assertEquals(Phone.colour("logo"), phone.pixel(88, 90));
        phone.press(55);
        assertEquals(1, phone.num("gameState"));
        assertEquals(0, phone.num("menuIndex"));
    }

    @Test
    public void menuHighlightMovesOverFiveEntriesAndWraps() throws Exception {
        Phone phone = new Phone().menu();
        // Up and left move the highlight back, down and right move it forward, wrapping at both
        // ends: 0 up to 4, 4 right to 0, 0 left twice to 3.
        phone.press(Phone.UP);
        assertEquals("up from the first entry wraps to exit", 4, phone.num("selected"));
        phone.press(Phone.DOWN);
        assertEquals(0, phone.num("selected"));
        phone.press(Phone.RIGHT);
        phone.press(Phone.DOWN);
        phone.press(Phone.DOWN);
        phone.press(Phone.DOWN);
        assertEquals(4, phone.num("selected"));
        phone.press(Phone.RIGHT);
        assertEquals("down from exit wraps to the first entry", 0, phone.num("selected"));
        phone.press(Phone.LEFT);
        phone.press(Phone.LEFT);
        assertEquals(3, phone.num("selected"));
    }

    @Test
    public void soundSettingsToggleWithUpAndDown() throws Exception {
        Phone phone = new Phone().menu();
        // Entry 1 opens the sound setting, where up turns sound off and down turns it on; FIRE
        // returns with the highlight still on entry 1.
        phone.press(Phone.DOWN);
        phone.press(Phone.FIRE);
        assertEquals(1, phone.num("menuIndex"));
        assertTrue(Assets.soundOn);
        phone.press(Phone.UP);
        assertFalse(Assets.soundOn);
        phone.press(Phone.DOWN);
        assertTrue(Assets.soundOn);
        phone.press(Phone.FIRE);
        assertEquals(0, phone.num("menuIndex"));
        assertEquals(1, phone.num("selected"));
    }

    @Test
    public void helpIsWrappedAndScrolls() throws Exception {
        Phone phone = new Phone().menu();
        phone.press(Phone.DOWN);
        phone.press(Phone.DOWN);
        phone.press(Phone.FIRE);
        assertEquals(2, phone.num("menuIndex"));
        String[] lines = (String[]) phone.get("helpText");
        // Font.getFont(0, 0, 8) is the system face, plain style, small size; each wrapped line
        // must fit in 158 pixels, 176 less 18.
        Font font = Font.getFont(0, 0, 8);
        // More than nine lines, enough that scrolling is exercised.
        assertTrue(lines.length > 9);
        for (int i = 0; i < lines.length; i++) {
            assertTrue(lines[i], font.stringWidth(lines[i]) <= 176 - 18);
        }
        // At the top only the down arrow is drawn at (163, 182); the up arrow at (163, 42) appears
        // once scrollOffset is above 0.
        assertEquals("only the down arrow at the top", Phone.colour("down"), phone.pixel(163, 182));
        assertTrue(Phone.colour("up") != phone.pixel(163, 42));
        phone.press(Phone.DOWN);
        phone.press(Phone.DOWN);
        assertEquals(2, phone.num("scrollOffset"));
        assertEquals(Phone.colour("up"), phone.pixel(163, 42));
        phone.press(Phone.UP);
        assertEquals(1, phone.num("scrollOffset"));
        phone.press(Phone.FIRE);
        assertEquals(0, phone.num("menuIndex"));
        // Leaving help drops the wrapped text.
        assertNull(phone.get("helpText"));
    }

    @Test
    public void rankingsShowTheTopThreeOfTheRecordStore() throws Exception {
        Phone phone = new Phone().menu();
        RecordStore store = RecordStore.openRecordStore("winner1", true);
        // Makes at least three 4-byte records, then writes 900, 450 and 20 into records 1 to 3
        // with the canvas's intToBytes.
        while (store.getNumRecords() < 3) {
            store.addRecord(new byte[4], 0, 4);
        }
        int[] scores = {900, 450, 20};
        for (int i = 0; i < 3; i++) {
            byte[] bytes = phone.canvas.intToBytes(scores[i]);
            store.setRecord(i + 1, bytes, 0, 4);
        }
        store.closeRecordStore();
        // Up twice from entry 0 wraps to 4 and then reaches 3, the rankings.
        phone.press(Phone.UP);
        phone.press(Phone.UP);
        phone.press(Phone.FIRE);
        assertEquals(3, phone.num("menuIndex"));
        int[] shown = (int[]) phone.get("highScores");
        assertEquals(900, shown[0]);
        assertEquals(450, shown[1]);
        assertEquals(20, shown[2]);
        phone.press(Phone.FIRE);
        assertEquals(0, phone.num("menuIndex"));
        // An open store cannot be deleted: the screen closes it after reading.
        RecordStore.deleteRecordStore("winner1");
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        // Up from entry 0 wraps to exit.
        Phone phone = new Phone().menu();
        phone.press(Phone.UP);
        // keyPressed alone, with no paint after it; the test then polls for up to 100 times 20 ms
        // until another MIDlet is current.
        phone.canvas.keyPressed(Phone.FIRE);
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == phone.midlet; i++) {
            Thread.sleep(20);
        }
        assertNotSame(phone.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
