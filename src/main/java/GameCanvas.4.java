import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

/**
 * MIDP canvas. initObjects builds the enemies2 formations from typey, level, bossTimer and
 * bossPhase.
 */
public class GameCanvas extends Canvas implements Runnable {

    /**
     * Public and static. initObjects reads it when it places the right-hand column of type 7.
     */
    public static int screenWidth;

    private Image backgroundImage;
    private Image backgroundImage2;

    /**
     * Starts at 1. Only 1 to 5 select an effect image in initObjects.
     */
    private int level = 1;

    /**
     * null means no formation exists, and initObjects fills it only while it is null. Its length
     * is 4 for types 2, 5 and 6, 8 for types 3, 4 and 12, and 12 for type 7.
     */
    private Sprite[] enemies2;
    private Image effectImage;

    /**
     * Set by initObjects to the typey of the formation it last started to build.
     */
    private int gameState2;
    /**
     * initObjects maps its values 0 to 5 onto frames[0] entries in three groups. Other values
     * select nothing.
     */
    private int bossTimer;
    /**
     * Read by initObjects only for type 12, where 0 and 3 pick the same entry.
     */
    private int bossPhase;

    private Sprite[] enemies;

    // Creates the enemies2 formation for the given type, only if none exists yet
    private void initObjects(int typey) {
        try {
            if (typey == 2) {
                System.out.println("2222222222222222222");
                // An existing formation is never replaced. A call with a different typey while
                // enemies2 is non-null changes nothing, not even gameState2. A typey other than 2
                // to 7 or 12 also changes nothing.
                if (enemies2 == null) {

                    // gameState2 takes the type before any sprite exists, so it holds this typey
                    // even if construction fails further down.
                    gameState2 = 2;
                    // The effect image is chosen by level only while none is loaded: levels 1, 3
                    // and 5 use "f3", levels 2 and 4 use "f2". Once loaded, it is kept, so a later
                    // formation on a different level reuses the first image until effectImage is
                    // cleared. Any other level leaves effectImage null, and null is what the
                    // Sprite constructor then receives.
                    if ((level == 1 || level == 3 || level == 5) && effectImage == null) {
                        effectImage = loadImage("f3");
                    }
                    if ((level == 2 || level == 4) && effectImage == null) {
                        effectImage = loadImage("f2");
                    }
                    enemies2 = new Sprite[4];
                    enemies2[0] = new Sprite(effectImage, 3);
                    // Type 2 is one row of four at y = 30, with x running from 176 to 266 in steps
                    // of 30.
                    enemies2[0].currentX = 176;
                    enemies2[0].currentY = 30;
                    // Only the first two sprites of this formation get frameSequence 4, and the
                    // other two get 3. Types 3, 4, 5 and 6 follow the same split, with slots 0 and
                    // 1 at 4. Types 7 and 12 give every sprite 4.
                    enemies2[0].frameSequence = 4;
                    // frames[0] is chosen by bossTimer in three disjoint groups, {2}, {0, 3, 4}
                    // and {1, 5}, so at most one block runs. In type 2 they give first values 23,
                    // 0 and 50. The 0 entry also uses 22 instead of 27 as its third value. A
                    // bossTimer outside 0 to 5 matches no group and leaves frames[0] as
                    // constructed.
                    if (bossTimer == 2) {
                        enemies2[0].frames[0][0] = 23;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 27;
                        enemies2[0].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[0].frames[0][0] = 0;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 22;
                        enemies2[0].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[0].frames[0][0] = 50;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 27;
                        enemies2[0].frames[0][3] = 28;
                    }
                    enemies2[1] = new Sprite(effectImage, 3);
                    enemies2[1].currentX = 206;
                    enemies2[1].currentY = 30;

                    if (bossTimer == 2) {
                        enemies2[1].frames[0][0] = 23;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 27;
                        enemies2[1].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[1].frames[0][0] = 0;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 22;
                        enemies2[1].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[1].frames[0][0] = 50;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 27;
                        enemies2[1].frames[0][3] = 28;
                    }
                    enemies2[1].frameSequence = 4;
                    enemies2[2] = new Sprite(effectImage, 3);
                    enemies2[2].currentX = 236;
                    enemies2[2].currentY = 30;

                    enemies2[2].frameSequence = 3;
                    if (bossTimer == 2) {
                        enemies2[2].frames[0][0] = 23;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 27;
                        enemies2[2].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[2].frames[0][0] = 0;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 22;
                        enemies2[2].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[2].frames[0][0] = 50;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 27;
                        enemies2[2].frames[0][3] = 28;
                    }

                    enemies2[3] = new Sprite(effectImage, 3);
                    enemies2[3].currentX = 266;
                    enemies2[3].currentY = 30;

                    enemies2[3].frameSequence = 3;
                    if (bossTimer == 2) {

                        enemies2[3].frames[0][0] = 23;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 27;
                        enemies2[3].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[3].frames[0][0] = 0;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 22;
                        enemies2[3].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[3].frames[0][0] = 50;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 27;
                        enemies2[3].frames[0][3] = 28;
                    }

                }

            } else if (typey == 3) {
                System.out.println("3333333");
                if (enemies2 == null) {

                    gameState2 = 3;
                    if ((level == 1 || level == 3 || level == 5) && effectImage == null) {
                        effectImage = loadImage("f3");
                    }
                    if ((level == 2 || level == 4) && effectImage == null) {
                        effectImage = loadImage("f2");
                    }
                    enemies2 = new Sprite[8];
                    enemies2[0] = new Sprite(effectImage, 3);
                    // Type 3 is eight sprites in three rows: one at (77, 0), then three at y = -30
                    // with x 48, 76 and 104, then four at y = -60 with x 35, 63, 91 and 119. The
                    // lower rows step by 28.
                    enemies2[0].currentX = 77;
                    enemies2[0].currentY = 0;
                    enemies2[0].frameSequence = 4;
                    // Same three bossTimer groups as type 2, rotated: {0, 3, 4} gets 23, {1, 5}
                    // gets the 0/22 entry and {2} gets 50. Type 6 uses this same mapping.
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[0].frames[0][0] = 23;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 27;
                        enemies2[0].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[0].frames[0][0] = 0;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 22;
                        enemies2[0].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[0].frames[0][0] = 50;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 27;
                        enemies2[0].frames[0][3] = 28;
                    }
                    enemies2[1] = new Sprite(effectImage, 3);
                    enemies2[1].currentX = 48;
                    enemies2[1].currentY = -30;
                    enemies2[1].frameSequence = 4;
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[1].frames[0][0] = 23;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 27;
                        enemies2[1].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[1].frames[0][0] = 0;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 22;
                        enemies2[1].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[1].frames[0][0] = 50;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 27;
                        enemies2[1].frames[0][3] = 28;
                    }
                    enemies2[2] = new Sprite(effectImage, 3);
                    enemies2[2].currentX = 76;
                    enemies2[2].currentY = -30;

                    enemies2[2].frameSequence = 3;
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[2].frames[0][0] = 23;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 27;
                        enemies2[2].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[2].frames[0][0] = 0;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 22;
                        enemies2[2].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[2].frames[0][0] = 50;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 27;
                        enemies2[2].frames[0][3] = 28;
                    }

                    enemies2[3] = new Sprite(effectImage, 3);
                    enemies2[3].currentX = 104;
                    enemies2[3].currentY = -30;

                    enemies2[3].frameSequence = 3;
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[3].frames[0][0] = 23;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 27;
                        enemies2[3].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[3].frames[0][0] = 0;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 22;
                        enemies2[3].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[3].frames[0][0] = 50;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 27;
                        enemies2[3].frames[0][3] = 28;
                    }
                    enemies2[4] = new Sprite(effectImage, 3);
                    enemies2[4].currentX = 35;
                    enemies2[4].currentY = -60;

                    enemies2[4].frameSequence = 3;
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[4].frames[0][0] = 23;
                        enemies2[4].frames[0][1] = 0;
                        enemies2[4].frames[0][2] = 27;
                        enemies2[4].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[4].frames[0][0] = 0;
                        enemies2[4].frames[0][1] = 0;
                        enemies2[4].frames[0][2] = 22;
                        enemies2[4].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[4].frames[0][0] = 50;
                        enemies2[4].frames[0][1] = 0;
                        enemies2[4].frames[0][2] = 27;
                        enemies2[4].frames[0][3] = 28;
                    }
                    enemies2[5] = new Sprite(effectImage, 3);
                    enemies2[5].currentX = 63;
                    enemies2[5].currentY = -60;

                    enemies2[5].frameSequence = 3;
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[5].frames[0][0] = 23;
                        enemies2[5].frames[0][1] = 0;
                        enemies2[5].frames[0][2] = 27;
                        enemies2[5].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[5].frames[0][0] = 0;
                        enemies2[5].frames[0][1] = 0;
                        enemies2[5].frames[0][2] = 22;
                        enemies2[5].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[5].frames[0][0] = 50;
                        enemies2[5].frames[0][1] = 0;
                        enemies2[5].frames[0][2] = 27;
                        enemies2[5].frames[0][3] = 28;
                    }
                    enemies2[6] = new Sprite(effectImage, 3);
                    enemies2[6].currentX = 91;
                    enemies2[6].currentY = -60;
                    enemies2[6].frameSequence = 3;
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[6].frames[0][0] = 23;
                        enemies2[6].frames[0][1] = 0;
                        enemies2[6].frames[0][2] = 27;
                        enemies2[6].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[6].frames[0][0] = 0;
                        enemies2[6].frames[0][1] = 0;
                        enemies2[6].frames[0][2] = 22;
                        enemies2[6].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[6].frames[0][0] = 50;
                        enemies2[6].frames[0][1] = 0;
                        enemies2[6].frames[0][2] = 27;
                        enemies2[6].frames[0][3] = 28;
                    }

                    enemies2[7] = new Sprite(effectImage, 3);
                    enemies2[7].currentX = 119;
                    enemies2[7].currentY = -60;

                    enemies2[7].frameSequence = 3;
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[7].frames[0][0] = 23;
                        enemies2[7].frames[0][1] = 0;
                        enemies2[7].frames[0][2] = 27;
                        enemies2[7].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[7].frames[0][0] = 0;
                        enemies2[7].frames[0][1] = 0;
                        enemies2[7].frames[0][2] = 22;
                        enemies2[7].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[7].frames[0][0] = 50;
                        enemies2[7].frames[0][1] = 0;
                        enemies2[7].frames[0][2] = 27;
                        enemies2[7].frames[0][3] = 28;
                    }

                }
            } else if (typey == 4) {
                if (enemies2 == null) {

                    gameState2 = 4;
                    if ((level == 1 || level == 3 || level == 5) && effectImage == null) {
                        effectImage = loadImage("f3");
                    }
                    if ((level == 2 || level == 4) && effectImage == null) {
                        effectImage = loadImage("f2");
                    }
                    enemies2 = new Sprite[8];
                    enemies2[0] = new Sprite(effectImage, 3);
                    // Rotated once more: {1, 5} gets 23, {2} gets the 0/22 entry and {0, 3, 4}
                    // gets 50. Type 7 uses this mapping, and types 2 and 5 share the first one.
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[0].frames[0][0] = 23;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 27;
                        enemies2[0].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[0].frames[0][0] = 0;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 22;
                        enemies2[0].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[0].frames[0][0] = 50;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 27;
                        enemies2[0].frames[0][3] = 28;
                    }
                    // Type 4 is two rows of four. At y = 30 the x values are 0, -40, -80 and -120,
                    // so only slot 0 starts at or right of x = 0. At y = 60 the x values run from
                    // 176 to 296 in steps of 40.
                    enemies2[0].currentX = 0;
                    enemies2[0].currentY = 30;
                    enemies2[0].frameSequence = 4;
                    enemies2[1] = new Sprite(effectImage, 3);
                    enemies2[1].currentX = -40;
                    enemies2[1].currentY = 30;

                    enemies2[1].frameSequence = 4;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[1].frames[0][0] = 23;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 27;
                        enemies2[1].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[1].frames[0][0] = 0;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 22;
                        enemies2[1].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[1].frames[0][0] = 50;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 27;
                        enemies2[1].frames[0][3] = 28;
                    }
                    enemies2[2] = new Sprite(effectImage, 3);
                    enemies2[2].currentX = -80;
                    enemies2[2].currentY = 30;

                    enemies2[2].frameSequence = 3;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[2].frames[0][0] = 23;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 27;
                        enemies2[2].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[2].frames[0][0] = 0;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 22;
                        enemies2[2].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[2].frames[0][0] = 50;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 27;
                        enemies2[2].frames[0][3] = 28;
                    }

                    enemies2[3] = new Sprite(effectImage, 3);
                    enemies2[3].currentX = -120;
                    enemies2[3].currentY = 30;

                    enemies2[3].frameSequence = 3;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[3].frames[0][0] = 23;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 27;
                        enemies2[3].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[3].frames[0][0] = 0;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 22;
                        enemies2[3].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[3].frames[0][0] = 50;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 27;
                        enemies2[3].frames[0][3] = 28;
                    }
                    enemies2[4] = new Sprite(effectImage, 3);
                    enemies2[4].currentX = 176;
                    enemies2[4].currentY = 60;

                    enemies2[4].frameSequence = 3;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[4].frames[0][0] = 23;
                        enemies2[4].frames[0][1] = 0;
                        enemies2[4].frames[0][2] = 27;
                        enemies2[4].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[4].frames[0][0] = 0;
                        enemies2[4].frames[0][1] = 0;
                        enemies2[4].frames[0][2] = 22;
                        enemies2[4].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[4].frames[0][0] = 50;
                        enemies2[4].frames[0][1] = 0;
                        enemies2[4].frames[0][2] = 27;
                        enemies2[4].frames[0][3] = 28;
                    }
                    enemies2[5] = new Sprite(effectImage, 3);
                    enemies2[5].currentX = 216;
                    enemies2[5].currentY = 60;

                    enemies2[5].frameSequence = 3;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[5].frames[0][0] = 23;
                        enemies2[5].frames[0][1] = 0;
                        enemies2[5].frames[0][2] = 27;
                        enemies2[5].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[5].frames[0][0] = 0;
                        enemies2[5].frames[0][1] = 0;
                        enemies2[5].frames[0][2] = 22;
                        enemies2[5].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[5].frames[0][0] = 50;
                        enemies2[5].frames[0][1] = 0;
                        enemies2[5].frames[0][2] = 27;
                        enemies2[5].frames[0][3] = 28;
                    }
                    enemies2[6] = new Sprite(effectImage, 3);
                    enemies2[6].currentX = 256;
                    enemies2[6].currentY = 60;
                    enemies2[6].frameSequence = 3;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[6].frames[0][0] = 23;
                        enemies2[6].frames[0][1] = 0;
                        enemies2[6].frames[0][2] = 27;
                        enemies2[6].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[6].frames[0][0] = 0;
                        enemies2[6].frames[0][1] = 0;
                        enemies2[6].frames[0][2] = 22;
                        enemies2[6].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[6].frames[0][0] = 50;
                        enemies2[6].frames[0][1] = 0;
                        enemies2[6].frames[0][2] = 27;
                        enemies2[6].frames[0][3] = 28;
                    }

                    enemies2[7] = new Sprite(effectImage, 3);
                    enemies2[7].currentX = 296;
                    enemies2[7].currentY = 60;

                    enemies2[7].frameSequence = 3;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[7].frames[0][0] = 23;
                        enemies2[7].frames[0][1] = 0;
                        enemies2[7].frames[0][2] = 27;
                        enemies2[7].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[7].frames[0][0] = 0;
                        enemies2[7].frames[0][1] = 0;
                        enemies2[7].frames[0][2] = 22;
                        enemies2[7].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[7].frames[0][0] = 50;
                        enemies2[7].frames[0][1] = 0;
                        enemies2[7].frames[0][2] = 27;
                        enemies2[7].frames[0][3] = 28;

                    }

                }

            } else if (typey == 5) {
                if (enemies2 == null) {

                    gameState2 = 5;
                    if ((level == 1 || level == 3 || level == 5) && effectImage == null) {
                        effectImage = loadImage("f3");
                    }
                    if ((level == 2 || level == 4) && effectImage == null) {
                        effectImage = loadImage("f2");
                    }
                    enemies2 = new Sprite[4];
                    enemies2[0] = new Sprite(effectImage, 3);
                    // Type 5 is one row of four at y = 0 with x 35, 63, 91 and 119, the same x
                    // values as the y = -60 row of type 3.
                    enemies2[0].currentX = 35;
                    enemies2[0].currentY = 0;
                    enemies2[0].frameSequence = 4;
                    // Type 5 uses the same bossTimer mapping as type 2.
                    if (bossTimer == 2) {
                        enemies2[0].frames[0][0] = 23;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 27;
                        enemies2[0].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[0].frames[0][0] = 0;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 22;
                        enemies2[0].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[0].frames[0][0] = 50;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 27;
                        enemies2[0].frames[0][3] = 28;
                    }
                    enemies2[1] = new Sprite(effectImage, 3);
                    enemies2[1].currentX = 63;
                    enemies2[1].currentY = 0;
                    enemies2[1].frameSequence = 4;
                    if (bossTimer == 2) {
                        enemies2[1].frames[0][0] = 23;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 27;
                        enemies2[1].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[1].frames[0][0] = 0;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 22;
                        enemies2[1].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[1].frames[0][0] = 50;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 27;
                        enemies2[1].frames[0][3] = 28;
                    }
                    enemies2[2] = new Sprite(effectImage, 3);
                    enemies2[2].currentX = 91;
                    enemies2[2].currentY = 0;
                    enemies2[2].frameSequence = 3;
                    if (bossTimer == 2) {
                        enemies2[2].frames[0][0] = 23;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 27;
                        enemies2[2].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[2].frames[0][0] = 0;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 22;
                        enemies2[2].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[2].frames[0][0] = 50;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 27;
                        enemies2[2].frames[0][3] = 28;
                    }

                    enemies2[3] = new Sprite(effectImage, 3);
                    enemies2[3].currentX = 119;
                    enemies2[3].currentY = 0;
                    enemies2[3].frameSequence = 3;
                    if (bossTimer == 2) {
                        enemies2[3].frames[0][0] = 23;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 27;
                        enemies2[3].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[3].frames[0][0] = 0;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 22;
                        enemies2[3].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[3].frames[0][0] = 50;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 27;
                        enemies2[3].frames[0][3] = 28;
                    }

                }
            } else if (typey == 6) {
                if (enemies2 == null) {

                    gameState2 = 6;
                    if ((level == 1 || level == 3 || level == 5) && effectImage == null) {
                        effectImage = loadImage("f3");
                    }
                    if ((level == 2 || level == 4) && effectImage == null) {
                        effectImage = loadImage("f2");
                    }
                    enemies2 = new Sprite[4];
                    enemies2[0] = new Sprite(effectImage, 3);
                    // Type 6 reuses type 5's x values but starts all four sprites 400 above y = 0.
                    enemies2[0].currentX = 35;
                    enemies2[0].currentY = -400;
                    enemies2[0].frameSequence = 4;
                    // Type 6 uses type 3's bossTimer mapping.
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[0].frames[0][0] = 23;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 27;
                        enemies2[0].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[0].frames[0][0] = 0;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 22;
                        enemies2[0].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[0].frames[0][0] = 50;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 27;
                        enemies2[0].frames[0][3] = 28;
                    }
                    enemies2[1] = new Sprite(effectImage, 3);
                    enemies2[1].currentX = 63;
                    enemies2[1].currentY = -400;
                    enemies2[1].frameSequence = 4;
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[1].frames[0][0] = 23;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 27;
                        enemies2[1].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[1].frames[0][0] = 0;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 22;
                        enemies2[1].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[1].frames[0][0] = 50;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 27;
                        enemies2[1].frames[0][3] = 28;
                    }
                    enemies2[2] = new Sprite(effectImage, 3);
                    enemies2[2].currentX = 91;
                    enemies2[2].currentY = -400;

                    enemies2[2].frameSequence = 3;
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[2].frames[0][0] = 23;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 27;
                        enemies2[2].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[2].frames[0][0] = 0;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 22;
                        enemies2[2].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[2].frames[0][0] = 50;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 27;
                        enemies2[2].frames[0][3] = 28;
                    }

                    enemies2[3] = new Sprite(effectImage, 3);
                    enemies2[3].currentX = 119;
                    enemies2[3].currentY = -400;

                    enemies2[3].frameSequence = 3;
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[3].frames[0][0] = 23;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 27;
                        enemies2[3].frames[0][3] = 28;
                    }
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[3].frames[0][0] = 0;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 22;
                        enemies2[3].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[3].frames[0][0] = 50;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 27;
                        enemies2[3].frames[0][3] = 28;
                    }

                }
            } else if (typey == 7) {
                if (enemies2 == null) {

                    gameState2 = 7;
                    if ((level == 1 || level == 3 || level == 5) && effectImage == null) {
                        effectImage = loadImage("f3");
                    }
                    if ((level == 2 || level == 4) && effectImage == null) {
                        effectImage = loadImage("f2");
                    }
                    enemies2 = new Sprite[12];
                    enemies2[0] = new Sprite(effectImage, 3);
                    // Type 7 is two columns of six. One sits at x = 30 and the other at x =
                    // screenWidth - 50, each with y from -10 down to -160 in steps of 30.
                    enemies2[0].currentX = 30;
                    enemies2[0].currentY = -10;
                    enemies2[0].frameSequence = 4;
                    // Type 7 uses type 4's bossTimer mapping.
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[0].frames[0][0] = 23;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 27;
                        enemies2[0].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[0].frames[0][0] = 0;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 22;
                        enemies2[0].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[0].frames[0][0] = 50;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 27;
                        enemies2[0].frames[0][3] = 28;
                    }
                    enemies2[1] = new Sprite(effectImage, 3);
                    enemies2[1].currentX = 30;
                    enemies2[1].currentY = -40;
                    enemies2[1].frameSequence = 4;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[1].frames[0][0] = 23;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 27;
                        enemies2[1].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[1].frames[0][0] = 0;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 22;
                        enemies2[1].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[1].frames[0][0] = 50;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 27;
                        enemies2[1].frames[0][3] = 28;
                    }
                    enemies2[2] = new Sprite(effectImage, 3);
                    enemies2[2].currentX = 30;
                    enemies2[2].currentY = -70;

                    enemies2[2].frameSequence = 4;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[2].frames[0][0] = 23;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 27;
                        enemies2[2].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[2].frames[0][0] = 0;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 22;
                        enemies2[2].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[2].frames[0][0] = 50;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 27;
                        enemies2[2].frames[0][3] = 28;
                    }

                    enemies2[3] = new Sprite(effectImage, 3);
                    enemies2[3].currentX = 30;
                    enemies2[3].currentY = -100;

                    enemies2[3].frameSequence = 4;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[3].frames[0][0] = 23;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 27;
                        enemies2[3].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[3].frames[0][0] = 0;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 22;
                        enemies2[3].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[3].frames[0][0] = 50;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 27;
                        enemies2[3].frames[0][3] = 28;
                    }
                    enemies2[4] = new Sprite(effectImage, 3);
                    enemies2[4].currentX = 30;
                    enemies2[4].currentY = -130;

                    enemies2[4].frameSequence = 4;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[4].frames[0][0] = 23;
                        enemies2[4].frames[0][1] = 0;
                        enemies2[4].frames[0][2] = 27;
                        enemies2[4].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[4].frames[0][0] = 0;
                        enemies2[4].frames[0][1] = 0;
                        enemies2[4].frames[0][2] = 22;
                        enemies2[4].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[4].frames[0][0] = 50;
                        enemies2[4].frames[0][1] = 0;
                        enemies2[4].frames[0][2] = 27;
                        enemies2[4].frames[0][3] = 28;
                    }
                    enemies2[5] = new Sprite(effectImage, 3);
                    enemies2[5].currentX = 30;
                    enemies2[5].currentY = -160;

                    enemies2[5].frameSequence = 4;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[5].frames[0][0] = 23;
                        enemies2[5].frames[0][1] = 0;
                        enemies2[5].frames[0][2] = 27;
                        enemies2[5].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[5].frames[0][0] = 0;
                        enemies2[5].frames[0][1] = 0;
                        enemies2[5].frames[0][2] = 22;
                        enemies2[5].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[5].frames[0][0] = 50;
                        enemies2[5].frames[0][1] = 0;
                        enemies2[5].frames[0][2] = 27;
                        enemies2[5].frames[0][3] = 28;
                    }
                    enemies2[6] = new Sprite(effectImage, 3);
                    // screenWidth is read once, at creation, and this column does not follow later
                    // changes to it. With screenWidth 240 the column sits at x = 190; if
                    // screenWidth is still 0 it sits at x = -50.
                    enemies2[6].currentX = screenWidth - 50;
                    enemies2[6].currentY = -10;
                    enemies2[6].frameSequence = 4;

                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[6].frames[0][0] = 23;
                        enemies2[6].frames[0][1] = 0;
                        enemies2[6].frames[0][2] = 27;
                        enemies2[6].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[6].frames[0][0] = 0;
                        enemies2[6].frames[0][1] = 0;
                        enemies2[6].frames[0][2] = 22;
                        enemies2[6].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[6].frames[0][0] = 50;
                        enemies2[6].frames[0][1] = 0;
                        enemies2[6].frames[0][2] = 27;
                        enemies2[6].frames[0][3] = 28;
                    }

                    enemies2[7] = new Sprite(effectImage, 3);
                    enemies2[7].currentX = screenWidth - 50;
                    enemies2[7].currentY = -40;

                    enemies2[7].frameSequence = 4;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[7].frames[0][0] = 23;
                        enemies2[7].frames[0][1] = 0;
                        enemies2[7].frames[0][2] = 27;
                        enemies2[7].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[7].frames[0][0] = 0;
                        enemies2[7].frames[0][1] = 0;
                        enemies2[7].frames[0][2] = 22;
                        enemies2[7].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[7].frames[0][0] = 50;
                        enemies2[7].frames[0][1] = 0;
                        enemies2[7].frames[0][2] = 27;
                        enemies2[7].frames[0][3] = 28;
                    }
                    enemies2[8] = new Sprite(effectImage, 3);
                    enemies2[8].currentX = screenWidth - 50;
                    enemies2[8].currentY = -70;

                    enemies2[8].frameSequence = 4;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[8].frames[0][0] = 23;
                        enemies2[8].frames[0][1] = 0;
                        enemies2[8].frames[0][2] = 27;
                        enemies2[8].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[8].frames[0][0] = 0;
                        enemies2[8].frames[0][1] = 0;
                        enemies2[8].frames[0][2] = 22;
                        enemies2[8].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[8].frames[0][0] = 50;
                        enemies2[8].frames[0][1] = 0;
                        enemies2[8].frames[0][2] = 27;
                        enemies2[8].frames[0][3] = 28;
                    }

                    enemies2[9] = new Sprite(effectImage, 3);
                    enemies2[9].currentX = screenWidth - 50;
                    enemies2[9].currentY = -100;

                    enemies2[9].frameSequence = 4;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[9].frames[0][0] = 23;
                        enemies2[9].frames[0][1] = 0;
                        enemies2[9].frames[0][2] = 27;
                        enemies2[9].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[9].frames[0][0] = 0;
                        enemies2[9].frames[0][1] = 0;
                        enemies2[9].frames[0][2] = 22;
                        enemies2[9].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[9].frames[0][0] = 50;
                        enemies2[9].frames[0][1] = 0;
                        enemies2[9].frames[0][2] = 27;
                        enemies2[9].frames[0][3] = 28;
                    }

                    enemies2[10] = new Sprite(effectImage, 3);
                    enemies2[10].currentX = screenWidth - 50;
                    enemies2[10].currentY = -130;

                    enemies2[10].frameSequence = 4;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[10].frames[0][0] = 23;
                        enemies2[10].frames[0][1] = 0;
                        enemies2[10].frames[0][2] = 27;
                        enemies2[10].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[10].frames[0][0] = 0;
                        enemies2[10].frames[0][1] = 0;
                        enemies2[10].frames[0][2] = 22;
                        enemies2[10].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[10].frames[0][0] = 50;
                        enemies2[10].frames[0][1] = 0;
                        enemies2[10].frames[0][2] = 27;
                        enemies2[10].frames[0][3] = 28;
                    }

                    enemies2[11] = new Sprite(effectImage, 3);
                    enemies2[11].currentX = screenWidth - 50;
                    enemies2[11].currentY = -160;

                    enemies2[11].frameSequence = 4;
                    if (bossTimer == 1 || bossTimer == 5) {
                        enemies2[11].frames[0][0] = 23;
                        enemies2[11].frames[0][1] = 0;
                        enemies2[11].frames[0][2] = 27;
                        enemies2[11].frames[0][3] = 28;
                    }
                    if (bossTimer == 2) {
                        enemies2[11].frames[0][0] = 0;
                        enemies2[11].frames[0][1] = 0;
                        enemies2[11].frames[0][2] = 22;
                        enemies2[11].frames[0][3] = 28;
                    }
                    if (bossTimer == 3 || bossTimer == 4 || bossTimer == 0) {
                        enemies2[11].frames[0][0] = 50;
                        enemies2[11].frames[0][1] = 0;
                        enemies2[11].frames[0][2] = 27;
                        enemies2[11].frames[0][3] = 28;
                    }

                }
            } else if (typey == 12) {
                if (enemies2 == null) {

                    gameState2 = 12;
                    if ((level == 1 || level == 3 || level == 5) && effectImage == null) {
                        effectImage = loadImage("f3");
                    }
                    if ((level == 2 || level == 4) && effectImage == null) {
                        effectImage = loadImage("f2");
                    }
                    enemies2 = new Sprite[8];
                    enemies2[0] = new Sprite(effectImage, 3);
                    // Type 12 positions are read from frames[0] before the bossPhase blocks below
                    // overwrite it. They therefore depend on the values the Sprite constructor
                    // left there, not on the 27 and 28 assigned afterwards. Moving the overwrite
                    // above these two lines would move every sprite in this formation.
                    enemies2[0].currentX = enemies2[0].frames[0][2];
                    enemies2[0].currentY = -enemies2[0].frames[0][3];
                    enemies2[0].frameSequence = 4;
                    // Unlike the other types, type 12 mixes bossPhase and bossTimer, so more than
                    // one of these three blocks can match. They run in order and the last match
                    // wins. Example: bossPhase 2 with bossTimer 4 first sets 0, 0, 22, 28, which
                    // the third block then replaces with 50, 0, 27, 28. bossTimer 5 with bossPhase
                    // 3 ends on 50 as well. If none match (bossPhase 4 with bossTimer 1, say),
                    // frames[0] keeps its constructor values.
                    if (bossPhase == 1 || bossTimer == 5) {
                        enemies2[0].frames[0][0] = 23;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 27;
                        enemies2[0].frames[0][3] = 28;
                    }
                    if (bossPhase == 2) {
                        enemies2[0].frames[0][0] = 0;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 22;
                        enemies2[0].frames[0][3] = 28;
                    }
                    // bossPhase 0 lands here too, so a zero phase gets the same 50, 0, 27, 28
                    // entry as phase 3.
                    if (bossPhase == 3 || bossTimer == 4 || bossTimer == 0 || bossPhase == 0) {
                        enemies2[0].frames[0][0] = 50;
                        enemies2[0].frames[0][1] = 0;
                        enemies2[0].frames[0][2] = 27;
                        enemies2[0].frames[0][3] = 28;
                    }

                    enemies2[1] = new Sprite(effectImage, 3);
                    // Offsets are whole multiples of the constructor's frames[0][2] and
                    // frames[0][3]. Calling them w and h, sprite 0 starts at (w, -h) and this one
                    // at (2w, -2h).
                    enemies2[1].currentX = 2 * enemies2[1].frames[0][2];
                    enemies2[1].currentY = -2 * enemies2[1].frames[0][3];

                    enemies2[1].frameSequence = 4;
                    if (bossPhase == 1 || bossTimer == 5) {
                        enemies2[1].frames[0][0] = 23;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 27;
                        enemies2[1].frames[0][3] = 28;
                    }
                    if (bossPhase == 2) {
                        enemies2[1].frames[0][0] = 0;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 22;
                        enemies2[1].frames[0][3] = 28;
                    }
                    if (bossPhase == 3 || bossTimer == 4 || bossTimer == 0 || bossPhase == 0) {
                        enemies2[1].frames[0][0] = 50;
                        enemies2[1].frames[0][1] = 0;
                        enemies2[1].frames[0][2] = 27;
                        enemies2[1].frames[0][3] = 28;
                    }

                    enemies2[2] = new Sprite(effectImage, 3);
                    enemies2[2].currentX = 3 * enemies2[2].frames[0][2];
                    enemies2[2].currentY = -enemies2[2].frames[0][3];

                    enemies2[2].frameSequence = 4;
                    if (bossPhase == 1 || bossTimer == 5) {
                        enemies2[2].frames[0][0] = 23;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 27;
                        enemies2[2].frames[0][3] = 28;
                    }
                    if (bossPhase == 2) {
                        enemies2[2].frames[0][0] = 0;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 22;
                        enemies2[2].frames[0][3] = 28;
                    }
                    if (bossPhase == 3 || bossTimer == 4 || bossTimer == 0 || bossPhase == 0) {
                        enemies2[2].frames[0][0] = 50;
                        enemies2[2].frames[0][1] = 0;
                        enemies2[2].frames[0][2] = 27;
                        enemies2[2].frames[0][3] = 28;
                    }
                    enemies2[3] = new Sprite(effectImage, 3);
                    enemies2[3].currentX = 4 * enemies2[3].frames[0][2];
                    enemies2[3].currentY = -enemies2[3].frames[0][3];

                    enemies2[3].frameSequence = 4;
                    if (bossPhase == 1 || bossTimer == 5) {
                        enemies2[3].frames[0][0] = 23;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 27;
                        enemies2[3].frames[0][3] = 28;
                    }
                    if (bossPhase == 2) {
                        enemies2[3].frames[0][0] = 0;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 22;
                        enemies2[3].frames[0][3] = 28;
                    }
                    if (bossPhase == 3 || bossTimer == 4 || bossTimer == 0 || bossPhase == 0) {
                        enemies2[3].frames[0][0] = 50;
                        enemies2[3].frames[0][1] = 0;
                        enemies2[3].frames[0][2] = 27;
                        enemies2[3].frames[0][3] = 28;
                    }

                    enemies2[4] = new Sprite(effectImage, 3);
                    enemies2[4].currentX = 5 * enemies2[4].frames[0][2];
                    enemies2[4].currentY = -2 * enemies2[4].frames[0][3];

                    enemies2[4].frameSequence = 4;
                    if (bossPhase == 1 || bossTimer == 5) {
                        enemies2[4].frames[0][0] = 23;
                        enemies2[4].frames[0][1] = 0;
                        enemies2[4].frames[0][2] = 27;
                        enemies2[4].frames[0][3] = 28;
                    }
                    if (bossPhase == 2) {
                        enemies2[4].frames[0][0] = 0;
                        enemies2[4].frames[0][1] = 0;
                        enemies2[4].frames[0][2] = 22;
                        enemies2[4].frames[0][3] = 28;
                    }
                    if (bossPhase == 3 || bossTimer == 4 || bossTimer == 0 || bossPhase == 0) {
                        enemies2[4].frames[0][0] = 50;
                        enemies2[4].frames[0][1] = 0;
                        enemies2[4].frames[0][2] = 27;
                        enemies2[4].frames[0][3] = 28;

                    }
                    enemies2[5] = new Sprite(effectImage, 3);
                    enemies2[5].currentX = 3 * enemies2[5].frames[0][2];
                    enemies2[5].currentY = -7 * enemies2[5].frames[0][2];

                    enemies2[5].frameSequence = 4;
                    if (bossPhase == 1 || bossTimer == 5) {
                        enemies2[5].frames[0][0] = 23;
                        enemies2[5].frames[0][1] = 0;
                        enemies2[5].frames[0][2] = 27;
                        enemies2[5].frames[0][3] = 28;
                    }
                    if (bossPhase == 2) {
                        enemies2[5].frames[0][0] = 0;
                        enemies2[5].frames[0][1] = 0;
                        enemies2[5].frames[0][2] = 22;
                        enemies2[5].frames[0][3] = 28;
                    }
                    if (bossPhase == 3 || bossTimer == 4 || bossTimer == 0 || bossPhase == 0) {
                        enemies2[5].frames[0][0] = 50;
                        enemies2[5].frames[0][1] = 0;
                        enemies2[5].frames[0][2] = 27;
                        enemies2[5].frames[0][3] = 28;
                    }

                    enemies2[6] = new Sprite(effectImage, 3);
                    // Slots 6 and 7 start at (w + 10, -3h) and (2w - 10, -3h), that is, 10 in from
                    // the x of slots 0 and 1.
                    enemies2[6].currentX = enemies2[6].frames[0][2] + 10;
                    enemies2[6].currentY = -3 * enemies2[6].frames[0][3];

                    enemies2[6].frameSequence = 4;
                    if (bossPhase == 1 || bossTimer == 5) {
                        enemies2[6].frames[0][0] = 23;
                        enemies2[6].frames[0][1] = 0;
                        enemies2[6].frames[0][2] = 27;
                        enemies2[6].frames[0][3] = 28;
                    }
                    if (bossPhase == 2) {
                        enemies2[6].frames[0][0] = 0;
                        enemies2[6].frames[0][1] = 0;
                        enemies2[6].frames[0][2] = 22;
                        enemies2[6].frames[0][3] = 28;
                    }
                    if (bossPhase == 3 || bossTimer == 4 || bossTimer == 0 || bossPhase == 0) {
                        enemies2[6].frames[0][0] = 50;
                        enemies2[6].frames[0][1] = 0;
                        enemies2[6].frames[0][2] = 27;
                        enemies2[6].frames[0][3] = 28;
                    }

                    enemies2[7] = new Sprite(effectImage, 3);
                    enemies2[7].currentX = 2 * enemies2[7].frames[0][2] - 10;
                    enemies2[7].currentY = -3 * enemies2[7].frames[0][3];

                    enemies2[7].frameSequence = 4;
                    if (bossPhase == 1 || bossTimer == 5) {
                        enemies2[7].frames[0][0] = 23;
                        enemies2[7].frames[0][1] = 0;
                        enemies2[7].frames[0][2] = 27;
                        enemies2[7].frames[0][3] = 28;
                    }
                    if (bossPhase == 2) {
                        enemies2[7].frames[0][0] = 0;
                        enemies2[7].frames[0][1] = 0;
                        enemies2[7].frames[0][2] = 22;
                        enemies2[7].frames[0][3] = 28;
                    }
                    if (bossPhase == 3 || bossTimer == 4 || bossTimer == 0 || bossPhase == 0) {
                        enemies2[7].frames[0][0] = 50;
                        enemies2[7].frames[0][1] = 0;
                        enemies2[7].frames[0][2] = 27;
                        enemies2[7].frames[0][3] = 28;

                    }

                }
            }
        } catch (Exception exc) {
            // Any exception thrown while building, for example by loadImage or the Sprite
            // constructor, is only printed here. enemies2 is assigned the new array before its
            // slots are filled. A failure part way therefore leaves enemies2 non-null, with null
            // entries from the failing slot on. Because the null check guards every type, later
            // calls will not rebuild it until enemies2 is set back to null.
            exc.printStackTrace();
        }
    }
}
