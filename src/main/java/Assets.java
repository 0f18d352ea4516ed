import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * A MIDI track from the application resources, played through javax.microedition.media.
 */
public class Assets {
    /** Sound setting of the menu and the # key; a track plays only while it is set. */
    public static boolean soundOn = true;
    private final Player player;

    public Assets(String resource) throws Exception {
        player = Manager.createPlayer(getClass().getResourceAsStream(resource), "audio/midi");
        player.realize();
    }

    public void play() {
        if (soundOn) {
            try {
                player.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void stop() {
        try {
            player.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        player.close();
    }
}
