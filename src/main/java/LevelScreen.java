/*
 * Runs the playing level. A thread started from showNotify repeats cycleRound, updateGame and
 * paintFrame, sleeping 50 ms after each pass, until stopped or hidden is set. cycleRound uses a
 * tick counter to place the flower at a random spot and aim the rabbit at it, while the player
 * drags the tortoise to reach it first. updateGame counts a win or a loss for each touch and ends
 * the game at ten of either, and taps switch screens through game.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class LevelScreen extends GameCanvas implements Runnable
{
	private Display display;

	/**
	 * Written from event callbacks and read by the loop thread, so they are volatile; if either is
	 * true, run's loop stops.
	 */
	private volatile boolean stopped;
	private volatile boolean hidden;
	private boolean paused = false;
	boolean lost;
	boolean updating, moveReady;
	
	private final Random random;
	
	private Image background;
	private Image winImage;
	private Image gameOverImage;
	private Sprite[] flowerSprites = new Sprite[4];
	private Sprite[] tortoiseSprites = new Sprite[4];
	private Sprite[] rabbitSprites = new Sprite[4];
	private Sprite[] rabbitSadSprites = new Sprite[4];
	private Sprite[] tortoiseFaceSprites = new Sprite[2];
	
	/**
	 * Frame counter for cycleRound; it rises by one each loop pass and goes back to 0 once it
	 * passes 120.
	 */
	int tick = 0;
	
	int targetX, targetY;
	/**
	 * Per-frame step that is subtracted from the rabbit's position; aimRabbit sets it.
	 */
	int velocityX, velocityY;
	int travelX = 0, travelY=  0;
	int pointerX, pointerY;
	int releaseX, releaseY;
	/**
	 * Rounds won and lost; when either reaches 10 the game ends.
	 */
	int wins = 0;
	int losses = 0;
	Thread gameThread;
	boolean rabbitMoving;
	private boolean won;
	boolean tortoiseHit, rabbitHit;
	TheHareAndTortoise game;

	protected LevelScreen(Display display, TheHareAndTortoise game)
	{
		super(true);
		this.display = display;
		this.game = game;
		this.setFullScreenMode(true);
		this.random = new Random();
	}

	protected void showNotify()
	{
		// Load the images
		try
		{
			background = Image.createImage("/medium-n.jpg");
			winImage = Image.createImage("/level-co.jpg");
			gameOverImage = Image.createImage("/gameover.jpg");
			
			// The first flower spot is x 10 to 189 and y 10 to 279; cycleRound picks later spots
			// from slightly smaller ranges.
			targetX = random.nextInt(180) + 10;
			targetY = random.nextInt(270) + 10;
			for(int i = 0; i < 4; i++)
			{
				// Each flower uses 40x41 frames cut from one strip; updateGame steps visible
				// flowers up to frame 3.
				flowerSprites[i] = new Sprite(Image.createImage("/flower-sprite-n.png"), 40, 41);
				flowerSprites[i].setPosition(targetX, targetY);
				flowerSprites[i].setVisible(false);
			}
			tortoiseSprites[0] = new Sprite(Image.createImage("/User-torts.png"));
			tortoiseSprites[0].setPosition(160, 100);
			
			tortoiseFaceSprites[0] = new Sprite(Image.createImage("/User-torts-face2.png"));
			tortoiseFaceSprites[0].setVisible(false);
			
			
			rabbitSprites[0] = new Sprite(Image.createImage("/rabbit-smily.png"));
			rabbitSprites[0].setPosition(0, 0);
			rabbitSprites[0].setVisible(false);

			rabbitSadSprites[0] = new Sprite(Image.createImage("/rabbit1.png"));
			rabbitSadSprites[0].setPosition(0, 0);
			rabbitSadSprites[0].setVisible(true);
			
			
		}
		catch (IOException ioe)
		{
			System.err.println ("Failed loading images!");
		}

		// Ready to run
		this.stopped = false;
		// Every showNotify starts a new loop thread; after a hide, hidden keeps it from running
		// until a tap.
		this.gameThread = new Thread (this);
		this.gameThread.start ();
		
		game.playSound(1);
	}

	protected void hideNotify()
	{
		this.paused = true;
		this.hidden = true;
		if (this.hidden)
		{this.stopped = true;
		System.out.println("hide notify press mai");
	    }
		// After a lost game, hiding drops the images and replaces the sprite arrays with empty
		// ones, so a later showNotify loads everything again.
		if(background != null && lost){
			background = null;
			winImage = null;
			gameOverImage = null;
			for(int i = 0; i < 4; i++)
			{
				flowerSprites[i] = null;
			}
			tortoiseSprites = new Sprite[4];
			rabbitSprites = new Sprite[4];
			rabbitSadSprites = new Sprite[4];
			tortoiseFaceSprites = new Sprite[2];
		}
	}

	public void show()
	{
		this.display.setCurrent(this);
	}

	public void run()
	{
		Graphics graphics = this.getGraphics();

		// Game loop
		while (!this.stopped && !this.hidden)
		{
			// Each pass advances the round timer, then moves and scores, then draws the frame.
			this.cycleRound();
			this.updateGame();
			this.paintFrame (graphics);

			try
			{

				Thread.sleep (50L);
			}
			catch (InterruptedException ie) {}
		}
	}
	
	protected void pointerDragged(int x, int y) {
        super.pointerDragged(x, y);
        pointerX = x;
        pointerY = y;
        // Only drags strictly inside x 1 to 199 and y 1 to 339 move the tortoise and its face;
        // drags outside are still recorded.
        if(x > 0 && x < 200 && y > 0 && y <340){
        tortoiseSprites[0].setPosition(pointerX, pointerY);
        tortoiseFaceSprites[0].setPosition(pointerX, pointerY);
        }
    }
	
	protected void pointerReleased(int x, int y) {
        super.pointerReleased(x, y);
		releaseX = x;
		releaseY = y;
	}
	
	protected void pointerPressed(int x, int y) {
        System.out.println(x+","+y);
        // A tap after hideNotify clears hidden and calls showNotify, which reloads the images and
        // starts a new loop thread.
        if(hidden){
			hidden = false;
			showNotify();
		}
        // The box at the lower right, x 182 to 240 and y 376 to 400, quits to the menu.
        if (x>=182 && x<=240 && y>= 376 && y<= 400)
        {
            game.releaseScreens();
            endGame();
            game.showMenu();
        }
        // Once a game has ended, any tap moves on: to the level screen after a loss, or to the
        // exit screen after a win.
        if(lost){
        	game.showLevel();
        }
        if(won){
        	game.showExit();
        }
	}
	
	public void updateGame()
	{
	    updating = true;
		if(rabbitMoving){
			// Subtracting moves the rabbit toward its target, because aimRabbit stores the current
			// position minus the target, divided by 15.
			rabbitSprites[0].setPosition(rabbitSprites[0].getX() - velocityX, rabbitSprites[0].getY() - velocityY);
		}
		
		travelX += velocityX;
		travelY += velocityY;
		
		// This is a pixel-level test. MIDP collidesWith ignores invisible sprites, so hiding the
		// flower right after a hit makes later checks false and each round is counted once.
		if(rabbitSprites[0].collidesWith(flowerSprites[0], true)){
			rabbitHit = true;
			if(rabbitHit){
			losses++;
			rabbitHit=false;
			rabbitMoving = false;
			}
			tortoiseFaceSprites[0].setVisible(false);
			flowerSprites[0].setVisible(false);
			rabbitSadSprites[0].setPosition(rabbitSprites[0].getX(), rabbitSprites[0].getY());
		}
		
		// When the tortoise reaches the flower first, it scores a win and the sad rabbit is shown
		// where the rabbit stands.
		if(tortoiseSprites[0].collidesWith(flowerSprites[0], true))
		{
		    flowerSprites[0].setVisible(false);
		    tortoiseFaceSprites[0].setVisible(false);
		    rabbitSprites[0].setVisible(false);
		    rabbitSadSprites[0].setPosition(rabbitSprites[0].getX(), rabbitSprites[0].getY());
		    rabbitSadSprites[0].setVisible(true);
			rabbitMoving = false;
			tortoiseHit = true;
			if(tortoiseHit){
			wins++;
			tortoiseHit=false;
			}
			flowerSprites[0].setVisible(false);
			System.out.println("true");
		}
		// This is checked every frame; endGame sets stopped, so the loop exits after this pass,
		// whose paintFrame still draws the win image.
		if(wins == 10){
		    game.releaseScreens();
		    won = true;
			endGame();
			System.out.println("win");
		}
		if(losses == 10){
			try 
	        { 
	            // The half-second pause blocks the loop thread before the loss is marked and
	            // drawn.
	            Thread.sleep(500);
	        } 
	        catch(InterruptedException e) { 
	            e.printStackTrace();
	        }
            System.out.println("game over"); 
            game.releaseScreens();
            lost = true;
			endGame();
			System.out.println("lose");
			
			
		}
		
		for(int i = 0; i < 4; i++){
			// Plays each visible flower's opening animation once and holds it at frame 3.
			if(flowerSprites[i].isVisible() && flowerSprites[i].getFrame() < 3){
				flowerSprites[i].nextFrame();
			}
		}
	}
	
	private void paintFrame (Graphics graphics)
	{
		graphics.drawImage (background, 0, 0, 0);
		graphics.setColor(225, 255, 255);
		// The win count is drawn at x 39 and the loss count at x 89, both at y 378.
		graphics.drawString(wins+"", 39, 378, 0);
		graphics.drawString(losses+"", 89, 378, 0);

		for(int i = 0; i < 4; i++)
		{
			flowerSprites[i].paint(graphics);
		}
		tortoiseFaceSprites[0].paint(graphics);
		tortoiseSprites[0].paint(graphics);
		rabbitSprites[0].paint(graphics);
		rabbitSadSprites[0].paint(graphics);
		// The end images cover the whole board and are drawn last, so they sit on top.
		if(lost){
			graphics.drawImage(gameOverImage, 0, 0, 0);
		}
		if(won){
            graphics.drawImage(winImage, 0, 0, 0);
		}
		
	    this.flushGraphics();
	}
	
	public void aimRabbit(int destX, int destY)
	{
		// The rabbit steps toward the target by a fifteenth of the distance per frame
		if(destX >= 0 && destY >= 300)
		{
		    // For example, a rabbit at x 0 with a target at 157 gets (0 - 157) / 15 = -10 after
		    // truncation, so 15 steps bring it to 150. Every branch uses the same formula, and
		    // with cycleRound's flower spots one branch always applies.
		    velocityX = (rabbitSprites[0].getX() - destX)/15;
            velocityY = (rabbitSprites[0].getY() - destY)/15;
		}
		if(destX >= 0 && destX < 240 && destY < 300 && destY >= 200)
		{
		    velocityX = (rabbitSprites[0].getX() - destX)/15;
            velocityY = (rabbitSprites[0].getY() - destY)/15;
		}
		if(destX >= 0 && destX < 240 && destY < 200 && destY >= 100)
		{
		    velocityX = (rabbitSprites[0].getX() - destX)/15;
            velocityY = (rabbitSprites[0].getY() - destY)/15;
		}
		if(destY < 100)
		{
		    velocityX = (rabbitSprites[0].getX() - destX)/15;
            velocityY = (rabbitSprites[0].getY() - destY)/15;
		}
	}
	
	   public void endGame()
	    {
	        // Stops all three sounds and sets stopped; the loop ends after its current pass, not
	        // at once.
	        game.stopSound(1);
	        game.stopSound(2);
	        game.stopSound(3);
	    	this.stopped = true;
	    }

	
	private void cycleRound (){ 
		// A new target is drawn on every tick, but it is used only when a round starts: x 10 to
		// 179, y 10 to 269.
		targetX = random.nextInt(170) + 10;
		targetY = random.nextInt(260) + 10;
		
		tick++;
		// Tick 30 hides the flower, the rabbit and the face, and shows the sad rabbit.
		if(tick == 30)
		{
			moveReady = false;
			tortoiseFaceSprites[0].setVisible(false);
			rabbitSprites[0].setVisible(false);
			rabbitSadSprites[0].setVisible(true);
			flowerSprites[0].setVisible(false);
			System.out.println(String.valueOf(flowerSprites[0].getX()) + flowerSprites[0].getY());
			
		}
		
		if(tick == 60)
		{
			// Tick 60 starts a round: the face is drawn 10 px left of the tortoise, the flower is
			// placed, sound 2 restarts and the rabbit is aimed at the flower.
			tortoiseFaceSprites[0].setVisible(true);
			tortoiseFaceSprites[0].setPosition(tortoiseSprites[0].getX() - 10, tortoiseSprites[0].getY());
			flowerSprites[0].setPosition(targetX, targetY);
			rabbitSprites[0].setVisible(true);
			rabbitSadSprites[0].setVisible(false);
			flowerSprites[0].setVisible(true);
			game.stopSound(2);
			game.playSound(2);
			rabbitMoving = true;
			System.out.println(String.valueOf(flowerSprites[0].getX()) + flowerSprites[0].getY());
			aimRabbit(flowerSprites[0].getX(), flowerSprites[0].getY());
		}
		
		if(tick == 90)
		{
			// Tick 90 hides the round again.
			flowerSprites[0].setVisible(false);
			tortoiseFaceSprites[0].setVisible(false);
			rabbitSadSprites[0].setVisible(true);
			rabbitSprites[0].setVisible(false);
			System.out.println(String.valueOf(flowerSprites[0].getX()) + flowerSprites[0].getY());
			
		}
		
		if(tick >120)
		{
			// Tick 121 resets the counter to 0 and starts a round just as tick 60 does, so rounds
			// start 61 and then 60 frames apart.
			tick = 0;
			tortoiseFaceSprites[0].setVisible(true);
			tortoiseFaceSprites[0].setPosition(tortoiseSprites[0].getX() - 10, tortoiseSprites[0].getY());
			flowerSprites[0].setPosition(targetX, targetY);
			flowerSprites[0].setVisible(true);
			rabbitSprites[0].setVisible(true);
			rabbitSadSprites[0].setVisible(false);
			game.stopSound(2);
			game.playSound(2);
			rabbitMoving = true;
			System.out.println(String.valueOf(flowerSprites[0].getX()) + flowerSprites[0].getY());
			aimRabbit(flowerSprites[0].getX(), flowerSprites[0].getY());
		}
		
		
		
		
	}
}
