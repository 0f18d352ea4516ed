/*
 * Checks game rules that need no play: the three-entry high-score table kept in the "winner1"
 * record store, text wrapping, and the four-byte integer encoding used for stored scores.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class RulesTest {
    @Test
    public void aScoreTakesItsRankAndPushesTheOthersDown() throws Exception {
        Phone phone = new Phone();
        try {
            // Deleting the store first makes the table start empty, and the catch covers the run
            // where no store exists yet.
            RecordStore.deleteRecordStore("winner1");
        } catch (Exception e) {
            // no store yet
        }
        // Each row holds the expected top three after saving the matching score. For example,
        // saving 250 over {300, 200, 0} takes rank 1, pushes 200 to rank 2 and drops the 0. A
        // final 100 is below all three, so the table stays unchanged.
        int[][] cases = {{0, 0, 0}, {200, 0, 0}, {300, 200, 0}, {300, 250, 200}, {300, 250, 210}, {300, 250, 210}};
        int[] scores = {0, 200, 300, 250, 210, 100};
        for (int i = 0; i < scores.length; i++) {
            phone.set("score", scores[i]);
            phone.call("saveHighScores");
            RecordStore store = RecordStore.openRecordStore("winner1", true);
            assertEquals(3, store.getNumRecords());
            for (int r = 0; r < 3; r++) {
                // Record ids start at 1, hence r + 1.
                assertEquals("score " + scores[i] + " rank " + r, cases[i][r], phone.canvas.bytesToInt(store.getRecord(r + 1)));
            }
            store.closeRecordStore();
        }
        phone.call("saveHighScores");
        // An open store cannot be deleted: saving closes it.
        RecordStore.deleteRecordStore("winner1");
    }

    @Test
    public void wrapTextBreaksAtNewlinesAndWidth() throws Exception {
        GameCanvas canvas = new Phone().canvas;
        Font font = Font.getFont(0, 0, 8);
        assertArrayEquals(new String[] {"ab", "cd"}, canvas.wrapText("ab\ncd", 100, font));
        // A trailing newline adds no empty last line, yet empty input still gives one empty line.
        assertArrayEquals(new String[] {"ab"}, canvas.wrapText("ab\n", 100, font));
        assertArrayEquals(new String[] {""}, canvas.wrapText("", 100, font));
        String text = "abcdefghijklmnopqrstuvwxyz";
        // The width fits exactly eight letters, so the unbroken alphabet must be split mid-word,
        // and rejoining the lines proves no character was lost or added.
        String[] lines = canvas.wrapText(text, font.stringWidth("abcdefgh"), font);
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            assertTrue(lines[i], font.stringWidth(lines[i]) <= font.stringWidth("abcdefgh"));
            joined.append(lines[i]);
        }
        assertTrue(lines.length >= 4);
        assertEquals(text, joined.toString());
    }

    @Test
    public void scoresAreStoredAsFourBigEndianBytes() throws Exception {
        GameCanvas canvas = new Phone().canvas;
        // 258 is 1 × 256 + 2, giving the big-endian bytes 0, 0, 1, 2.
        assertArrayEquals(new byte[] {0, 0, 1, 2}, canvas.intToBytes(258));
        assertEquals(256, canvas.bytesToInt(new byte[] {0, 0, 1, 0}));
        assertEquals(-5, canvas.bytesToInt(canvas.intToBytes(-5)));
        // A record that is not four bytes long decodes to 0.
        assertEquals("not four bytes", 0, canvas.bytesToInt(new byte[] {1, 2, 3}));
    }
}
