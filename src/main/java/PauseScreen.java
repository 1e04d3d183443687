/*
 * Runs a timed race in which a flower appears at a random spot, a rabbit slides toward it, and the
 * player drags the tortoise to reach it first. showNotify loads the images and starts a thread.
 * That thread's run loop calls runCycle for timing, update for movement, collisions and scoring,
 * and render for drawing, then sleeps 40 ms. The stopped and paused flags, set by hideNotify,
 * endGame or the touch handlers on the UI thread, end that loop. Ten rabbit hits lose and ten
 * tortoise hits win, after which the next tap moves on through the game object.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class PauseScreen extends GameCanvas implements Runnable {

    private Display display;
    /**
     * Written by UI-thread callbacks and read by the game thread on each loop pass, so both flags
     * are volatile; either one ends run.
     */
    private volatile boolean stopped;
    private Random random;
    private Image background;
    private Image winImage;
    private Image gameOverImage;
    /**
     * All four flower sprites are painted and animated, but the timing in runCycle positions and
     * shows only flowers[0].
     */
    private Sprite[] flowers = new Sprite[4];
    private Sprite[] userTortoises = new Sprite[4];
    private Sprite[] rabbitSmiley = new Sprite[4];
    private Sprite[] rabbit = new Sprite[4];
    private Sprite[] tortoiseFace = new Sprite[2];
    private boolean hidden = false;
    private volatile boolean paused;
    /**
     * runCycle rerolls these every frame, so a spawn uses whatever values that same frame drew.
     */
    int flowerX;
    int flowerY;
    int dragX, dragY;
    int releaseX, releaseY;
    int wins = 0, losses = 0;
    Thread thread;
    boolean tortoiseCollided, rabbitCollided, ready;
    /**
     * Frame counter for the spawn schedule in runCycle; it counts up to 121 and then wraps to 0.
     */
    int tick = 0;
    /**
     * Per-frame rabbit step set by aimRabbit; update subtracts it from the rabbit's position.
     */
    int velocityX, velocityY, distanceX = 0, distanceY = 0;
    boolean rabbitMoving, updated, lost;
    TheHareAndTortoise game;
    private boolean won;

    protected PauseScreen(Display display, TheHareAndTortoise game) {
        // Passing true suppresses GameCanvas key events, so input arrives only through the pointer
        // handlers.
        super(true);

        this.display = display;
        this.game = game;

        this.setFullScreenMode(true);
        random = new Random();

    }

    protected void showNotify() {
        // Make sure gfx resources is loaded

        try {
            background = Image.createImage("/hard-n.jpg");
            winImage = Image.createImage("/level-co.jpg");
            gameOverImage = Image.createImage("/gameover.jpg");
            // Initial flower spot, with x in 10..189 and y in 10..279.
            flowerX = random.nextInt(180) + 10;
            flowerY = random.nextInt(270) + 10;
            for (int i = 0; i < 4; i++) {
                flowers[i] = new Sprite(Image.createImage("/flower-sprite-n.png"), 40, 41);
                flowers[i].setPosition(flowerX, flowerY);
                flowers[i].setVisible(false);
            }

            userTortoises[0] = new Sprite(Image.createImage("/User-torts.png"));
            userTortoises[0].setPosition(160, 100);

            tortoiseFace[0] = new Sprite(Image.createImage("/User-torts-face2.png"));
            tortoiseFace[0].setVisible(false);

            rabbitSmiley[0] = new Sprite(Image.createImage("/rabbit-smily.png"));
            rabbitSmiley[0].setPosition(0, 0);
            rabbitSmiley[0].setVisible(false);

            rabbit[0] = new Sprite(Image.createImage("/rabbit1.png"));
            rabbit[0].setPosition(0, 0);
            rabbit[0].setVisible(true);
        } catch (IOException e) {
            System.err.println("Failed loading images!");

        }


        // Each showing starts a fresh game thread; clearing stopped first lets its loop run.
        stopped = false;
        thread = new Thread(this);
        thread.start();


        game.playSound(1);

    }

    /**
     * Setting paused and stopped makes the run loop exit after its current pass. Images and
     * sprites are dropped only after a loss, and a tap that resumes calls showNotify, which
     * reloads them either way.
     */
    protected void hideNotify() {
        hidden = true;
        paused = true;
        if (paused) {
            stopped = true;
            System.out.println("hide notify press mai");

        }

        if (background != null) {
            if (lost) {
                background = null;
                winImage = null;
                gameOverImage = null;

                for (int i = 0; i < 4; i++) {
                    flowers[i] = null;
                }

                userTortoises = new Sprite[4];
                rabbitSmiley = new Sprite[4];
                rabbit = new Sprite[4];
                tortoiseFace = new Sprite[2];
            }
        }
    }

    public void show() {
        this.display.setCurrent(this);
    }

    public void run() {
        Graphics g = this.getGraphics();
        // Each pass runs timing, then movement and scoring, then drawing; the 40 ms sleep gives
        // about 25 frames per second when the work is short.
        while (!stopped && !paused) {
            runCycle();
            this.update();
            this.render(g);
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
            }
        }
    }

    protected void pointerDragged(int x, int y) {
        super.pointerDragged(x, y);
        dragX = x;
        dragY = y;
        if (dragX > 0 && dragX < 200 && dragY > 0 && dragY < 340) {
            userTortoises[0].setPosition(dragX, dragY);
            tortoiseFace[0].setPosition(dragX, dragY);
        }

    }

    protected void pointerReleased(int x, int y) {
        super.pointerReleased(x, y);
        releaseX = x;
        releaseY = y;
    }

    protected void pointerPressed(int x, int y) {
        System.out.println(x + "," + y);

        // A tap on a paused screen restarts it through showNotify, which reloads every image and
        // starts a new thread.
        if (paused) {
            paused = false;
            showNotify();

        }
        // Taps with x in 182..240 and y in 376..400 quit to the menu after stopping all sounds and
        // the loop.
        if (x >= 182 && x <= 240 && y >= 376) {
            if (x >= 182 && x <= 240 && y <= 400) {
                game.releaseScreens();
                endGame();
                game.showMenu();
            }

        }
        // Once the game has ended, any tap moves on: to the pause screen after a loss, or to the
        // menu after a win.
        if (lost) {
            game.showPause();
        }
        if (won) {
            game.showMenu();
        }

    }

    public void update() {
        updated = true;
        // The rabbit moves only between a spawn and a capture, so it stays where it stopped, and
        // the next aim starts from there.
        if (rabbitMoving) {
            rabbitSmiley[0].setPosition(rabbitSmiley[0].getX() - velocityX, rabbitSmiley[0].getY() - velocityY);
        }

        distanceX = distanceX + velocityX;
        distanceY = distanceY + velocityY;
        // These are pixel-level checks. Sprite.collidesWith reports false when either sprite is
        // hidden, so hiding the flower on a hit counts each flower at most once.
        if (rabbitSmiley[0].collidesWith(flowers[0], true)) { //the rabbit reached the flower
            rabbitCollided = true;
            if (rabbitCollided) {
                losses++;
                rabbitCollided = false;
                rabbitMoving = false;

            }
            tortoiseFace[0].setVisible(false);
            flowers[0].setVisible(false);
            // The still rabbit sprite is moved to where the moving one reached the flower.
            rabbit[0].setPosition(rabbitSmiley[0].getX(), rabbitSmiley[0].getY());

        }
        if (userTortoises[0].collidesWith(flowers[0], true)) { //the tortoise reached the flower
            flowers[0].setVisible(false);

            tortoiseFace[0].setVisible(false);
            rabbitSmiley[0].setVisible(false);
            rabbit[0].setPosition(rabbitSmiley[0].getX(), rabbitSmiley[0].getY());
            rabbit[0].setVisible(true);
            rabbitMoving = false;

            tortoiseCollided = true;
            if (tortoiseCollided) {
                wins++;
                tortoiseCollided = false;
            }
            flowers[0].setVisible(false);
            System.out.println("true");
        }

        // Equality is enough because endGame stops the loop in the same pass that reaches ten.
        if (wins == 10) {
            game.releaseScreens();
            won = true;
            endGame();

            System.out.println("win");
        }
        if (losses == 10) {
            // The half-second sleep runs on the game thread and holds the last frame before the
            // loss is flagged.
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            System.out.println("game over");

            game.releaseScreens();
            lost = true;
            endGame();

            System.out.println("lose");

        }

        // Visible flowers step through frames 0 to 3 once and then hold the last frame.
        for (int i = 0; i < 4; i++) {

            if (flowers[i].isVisible()) { //advance the animation of visible flowers

                if (flowers[i].getFrame() < 3) {
                    flowers[i].nextFrame();
                }

            }
        }
    }

    private void render(Graphics g) {
        // Drawing order sets the layering: background, scores, flowers, tortoise face, tortoise,
        // rabbits, then the full-screen win or game-over image on top.
        g.drawImage(background, 0, 0, 0);
        g.setColor(225, 255, 255);
        g.drawString("" + wins, 39, 378, 0);
        g.drawString("" + losses, 89, 378, 0);

        for (int j = 0; j < 4; j++) {
            flowers[j].paint(g);

        }
        tortoiseFace[0].paint(g);
        userTortoises[0].paint(g);
        rabbitSmiley[0].paint(g);
        rabbit[0].paint(g);
        if (lost) {
            g.drawImage(gameOverImage, 0, 0, 0);
        }
        if (won) {
            g.drawImage(winImage, 0, 0, 0);
        }
        // Nothing drawn to the off-screen buffer appears until flushGraphics copies it to the
        // display.
        flushGraphics();
    }

    //aiming logic for the rabbit
    public void aimRabbit(int x, int y) {
        // All four ranges apply the same formula, and a target that fits none keeps the last
        // velocity; spawned flowers lie in x 10..179 and y 10..269, which always fit. For example,
        // a rabbit at (0,0) and a flower at (150,90) give a velocity of (-10,-6). Because update
        // subtracts this velocity, the rabbit moves 10 right and 6 down per frame and arrives in
        // 15 frames. Integer division truncates, so offsets not divisible by 15 stop a few pixels
        // short.
        if (x >= 0 && y >= 300) {
            velocityX = (rabbitSmiley[0].getX() - x) / 15;
            velocityY = (rabbitSmiley[0].getY() - y) / 15;
        }
        if (x >= 0 && x < 240 && y < 300 && y >= 200) {
            velocityX = (rabbitSmiley[0].getX() - x) / 15;
            velocityY = (rabbitSmiley[0].getY() - y) / 15;
        }

        if (x >= 0 && x < 240 && y < 200 && y >= 100) {
            velocityX = (rabbitSmiley[0].getX() - x) / 15;
            velocityY = (rabbitSmiley[0].getY() - y) / 15;
        }
        if (y < 100) {
            velocityX = (rabbitSmiley[0].getX() - x) / 15;
            velocityY = (rabbitSmiley[0].getY() - y) / 15;
        }


    }

    /**
     * Stops all three sounds and signals the loop to exit; the thread ends after its current pass.
     */
    public void endGame() {
        game.stopSound(1);
        game.stopSound(2);
        game.stopSound(3);
        stopped = true;
    }

    /**
     * Flowers spawn at tick 60 and when tick passes 120, and are hidden at ticks 30 and 90. At 40
     * ms per frame, this means a flower appears about every 2.4 seconds and stays about 1.2
     * seconds unless reached.
     */
    private void runCycle() {
        //runs the game logic


        flowerX = random.nextInt(170) + 10;
        // The new values are used only by a spawn later in this same call.
        flowerY = random.nextInt(260) + 10;

        tick++;

        //game logic -- to keep timings
        if (tick == 30) {
            ready = false;
            tortoiseFace[0].setVisible(false);

            rabbitSmiley[0].setVisible(false);
            rabbit[0].setVisible(true);
            flowers[0].setVisible(false);


            System.out.println(flowers[0].getX() + "" + flowers[0].getY());
        }
        // A spawn shows the flower, swaps the still rabbit for the moving one, restarts sound 2
        // and aims the rabbit at the new flower.
        if (tick == 60) {
            tortoiseFace[0].setVisible(true);
            tortoiseFace[0].setPosition(userTortoises[0].getX() - 10, userTortoises[0].getY());
            flowers[0].setPosition(flowerX, flowerY);
            rabbitSmiley[0].setVisible(true);
            rabbit[0].setVisible(false);
            flowers[0].setVisible(true);

            game.stopSound(2);

            game.playSound(2);
            rabbitMoving = true;
            System.out.println(flowers[0].getX() + "" + flowers[0].getY());
            aimRabbit(flowers[0].getX(), flowers[0].getY());
        }
        if (tick == 90) {
            flowers[0].setVisible(false);
            tortoiseFace[0].setVisible(false);
            rabbit[0].setVisible(true);
            rabbitSmiley[0].setVisible(false);
            System.out.println(flowers[0].getX() + "" + flowers[0].getY());
        }
        // Same spawn as at tick 60; resetting tick here makes the schedule repeat.
        if (tick > 120) {
            tick = 0;
            tortoiseFace[0].setVisible(true);

            tortoiseFace[0].setPosition(userTortoises[0].getX() - 10, userTortoises[0].getY());
            flowers[0].setPosition(flowerX, flowerY);
            flowers[0].setVisible(true);
            rabbitSmiley[0].setVisible(true);
            rabbit[0].setVisible(false);
            game.stopSound(2);
            game.playSound(2);
            rabbitMoving = true;
            System.out.println(flowers[0].getX() + "" + flowers[0].getY());
            aimRabbit(flowers[0].getX(), flowers[0].getY());
        }



    }
}
