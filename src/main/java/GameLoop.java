/*
 * Runs one round on a full-screen game canvas: showNotify loads images, builds the sprites and
 * starts a thread whose run loop calls cycleFrames, updateGame and drawFrame with a 60 ms sleep
 * between frames. cycleFrames shows a flower at a random spot on a frame-counted schedule and aims
 * rabbitSmiley at it; updateGame steps that sprite and counts a loss when it reaches the flower,
 * or a win when the tortoise the player drags touches it first. Touch callbacks on the UI thread
 * share these flags and sprites with the game thread, and ten wins or ten losses stop the loop
 * under an overlay image.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class GameLoop extends GameCanvas implements Runnable {

    private Display display;
    /**
     * Written on the UI thread by stopGame and hideNotify and read by the game thread's loop
     * condition; volatile makes the change visible there so the loop ends after its current frame.
     */
    private volatile boolean stopRequested;
    private Random random;
    private Image background;
    private Image levelCompleteImage;
    private Image gameOverImage;
    private Sprite[]flowers = new Sprite[4];

    private Sprite[] tortoise = new Sprite[4];
    private Sprite[] rabbitSmiley = new Sprite[4];
    private Sprite[] rabbit = new Sprite[4];
    private Sprite[] tortoiseFace = new Sprite[2];
    private boolean wasHidden = false;
    private volatile boolean paused;
    int flowerX, flowerY;
    int dragX, dragY,releaseX,releaseY;
    int wins=0,losses=0;
    Thread gameThread;
    boolean caught,hit;
    boolean flowerVisible;
    /**
     * Drives the flower schedule in cycleFrames: hidden at 30, shown and aimed at 60, hidden at
     * 90, and once past 120 reset to 0 while the flower is shown again.
     */
    int frameCounter=0;
    int stepX,stepY;
    int offsetX=0,offsetY=0;
    boolean moving;
   
    boolean updated;
    boolean gameOver;
    TheHareAndTortoise app;
    private boolean won;
    
    /** Creates a new instance of GameLoop */
    protected GameLoop(Display display, TheHareAndTortoise app) {
        super(true);
        this.display = display;
        this.app = app;
        setFullScreenMode(true);
       random = new Random();

    } 

    /**
     * Runs when the canvas is shown and again from pointerPressed on resume: reloads every image,
     * places the flowers at a random start (x 10..189, y 10..279), rebuilds the sprites and starts
     * a fresh game thread.
     */
    protected void showNotify() {
        try{
            background = Image.createImage("/easy-n.jpg");
            levelCompleteImage = Image.createImage("/level-co.jpg");
            gameOverImage = Image.createImage("/gameover.jpg");
        flowerX = random.nextInt(180)+10;
        flowerY = random.nextInt(270)+10;
        for(int i=0;i<4;i++){
        // The strip is cut into 40 by 41 pixel frames, so its size must be a multiple of that or
        // the Sprite constructor throws.
        flowers[i] = new Sprite(Image.createImage("/flower-sprite-n.png"),40,41);
        flowers[i].setPosition(flowerX,flowerY);
        
        flowers[i].setVisible(false);
        }
        tortoise[0] = new Sprite(Image.createImage("/User-torts.png"));
        
        tortoise[0].setPosition(160,100);
        tortoiseFace[0] = new Sprite(Image.createImage("/User-torts-face2.png"));
        tortoiseFace[0].setVisible(false);
        rabbitSmiley[0] = new Sprite(Image.createImage("/rabbit-smily.png"));
        rabbitSmiley[0].setPosition(0,0);
        rabbitSmiley[0].setVisible(false);
        rabbit[0] = new Sprite(Image.createImage("/rabbit1.png"));
        rabbit[0].setPosition(0,0);
        rabbit[0].setVisible(true);
            
        }catch(IOException e){
            System.err.println("Failed loading images!");
        }
        // Cleared before the thread starts, since a stop requested earlier by stopGame or
        // hideNotify would otherwise end the new loop at once.
        stopRequested = false;
        gameThread = new Thread(this);
        gameThread.start();
        
        app.playSound(1);
    }

    /**
     * Sets both paused and stopRequested so the game thread leaves its loop; a later tap resumes
     * through pointerPressed, which clears paused and calls showNotify.
     */
    protected void hideNotify() {
        wasHidden = true;
        paused = true;
        
        if(paused){
            
            stopRequested = true;
            System.out.println("hide notify press mai");
        }
        
        // release some resources if the game has ended
        if (background != null && gameOver) {
            background = null;
            levelCompleteImage = null;
            gameOverImage = null;
            for(int i=0;i<4;i++){
            flowers[i] = null;
            }
            tortoise = new Sprite[4];
            rabbitSmiley = new Sprite[4];
            rabbit = new Sprite[4];
            tortoiseFace = new Sprite[2];
        }
    }   
    
    public void showScreen() {
        display.setCurrent(this);
        
    }

    

    
    /**
     * Draws into the GameCanvas off-screen buffer, which drawFrame flushes to the screen. The loop
     * condition is tested only between frames, so the frame in which updateGame sets won or
     * gameOver is still drawn with its overlay.
     */
    public void run() {
        Graphics g = getGraphics();

             
        // main loop
        while (!stopRequested&&!paused) {
            cycleFrames();
            
            // check collisions
            
            // update layers' position
           updateGame();
            
            // draw new frame
            drawFrame(g);
            
            try { Thread.sleep(60);} catch (InterruptedException ie) {}
        }
        
    }
        
    /**
     * Moves the tortoise and its face to the finger while it stays inside x 1..199 and y 1..339;
     * drags outside that box leave them where they were.
     */
    protected void pointerDragged(int x, int y) {
        super.pointerDragged(x, y);
        dragX = x;
        dragY = y;
         if(x>0&&x<200&&y>0&&y<340){
         tortoise[0].setPosition(dragX,dragY);
          tortoiseFace[0].setPosition(dragX,dragY);
         
         }
        
    }

    protected void pointerReleased(int x, int y) {
        super.pointerReleased(x, y);
        releaseX = x;
        releaseY = y;
    }
    
    /**
     * Taps are handled in order: resume a paused game, then a tap in x 182..240, y 376..400 stops
     * the game and shows the menu, then a lost game restarts via startGameLoop and a won one shows
     * help.
     */
    protected void pointerPressed(int x,int y){
        System.out.println(x+","+y);
        if(paused){
            paused = false;
            showNotify();
      
            
        }
        if(x>=182&&x<=240&&y>=376&&y<=400){
           
            app.releaseScreens();
            stopGame();
            app.showMenu();
            
        }
        if(gameOver){
          app.startGameLoop();
        }
        
        if(won){
           app.showHelp();
        }
        
    }
      
       
    
    
    public void updateGame() {
        updated = true;
        if(moving){
        rabbitSmiley[0].setPosition(rabbitSmiley[0].getX() -stepX,rabbitSmiley[0].getY() - stepY);
        }
        offsetX = offsetX+stepX;
        offsetY = offsetY+stepY;
        
         // collidesWith reports nothing while either sprite is hidden, so hiding the flower below
         // stops the same contact from counting again on the next frame.
         if(rabbitSmiley[0].collidesWith(flowers[0], true)){
            hit = true;
                   if(hit){
                       losses++;
                       hit=false;
                       moving = false;
                       
                   }
                    tortoiseFace[0].setVisible(false);
                    flowers[0].setVisible(false);
                    
                    rabbit[0].setPosition(rabbitSmiley[0].getX(), rabbitSmiley[0].getY());
                       
                    }
        // Tested after the rabbitSmiley check, so if both touch the flower in one frame it is
        // already hidden and only the loss counts.
        if(tortoise[0].collidesWith(flowers[0],true)){
            flowers[0].setVisible(false);
           
            tortoiseFace[0].setVisible(false);
            rabbitSmiley[0].setVisible(false);
            rabbit[0].setPosition(rabbitSmiley[0].getX(),rabbitSmiley[0].getY());
            rabbit[0].setVisible(true);
           
           moving = false;
           caught = true;
           if(caught){
           wins++;
           caught = false;
           }
          flowers[0].setVisible(false);
          
          System.out.println("true");
           
        }
        // Compared with ==, so each end is caught right after the tenth point; stopGame ends the
        // loop only after this frame's drawFrame shows the overlay.
        if(wins==10){
         app.releaseScreens();
         won = true;
                 stopGame();
          System.out.println("win");
        }
        
        if(losses==10){
          try{
        Thread.sleep(500);
          }catch(InterruptedException e){
            e.printStackTrace();
          }
         System.out.println("game over");
         app.releaseScreens();
         gameOver = true;
                 stopGame();
          System.out.println("lose");
        }
       
           
                     
      
        // A visible flower plays its frames forward until frame 3, where it stays.
        for (int i=0; i<4; i++)
            if(flowers[i].isVisible()&&flowers[i].getFrame()<3){
                flowers[i].nextFrame();
                
            }
      
       
           
    }
    

    private void drawFrame(Graphics g) {
        // draw background
        g.drawImage(background, 0, 0, Graphics.LEFT | Graphics.TOP);
         g.setColor(225,255,255);
        g.drawString(wins+"", 39, 378, Graphics.LEFT | Graphics.TOP);
        g.drawString(losses+"", 89, 378, Graphics.LEFT | Graphics.TOP);

        // draw sprites
        for(int i=0; i<4;i++)
        flowers[i].paint(g);
        tortoiseFace[0].paint(g);
            tortoise[0].paint(g);
            rabbitSmiley[0].paint(g);
            rabbit[0].paint(g);
            
            if(gameOver){
            g.drawImage(gameOverImage,0,0,Graphics.LEFT|Graphics.TOP);
            }
             if(won){
           g.drawImage(levelCompleteImage, 0, 0, Graphics.LEFT|Graphics.TOP);
        }
      
            
       
        // flush graphics
        flushGraphics() ;
        
    }
    
    /**
     * Sets a step meant to reach the aim point in about 15 frames: step = (current - aim) / 15
     * with integer division toward zero, and updateGame subtracts it each frame. Example: from
     * (0,0) aiming at (100,200) gives stepX -6 and stepY -13, so the sprite moves 6 right and 13
     * down per frame. Every branch uses the same formula for a band of aimY; when none matches,
     * such as a negative aimX with aimY at least 100, the previous steps stay.
     */
    public void setAim(int aimX, int aimY) {
        
        if(aimX>=0&&aimY>=300){
           
            stepX=(rabbitSmiley[0].getX()-aimX)/15;
            stepY=(rabbitSmiley[0].getY()-aimY)/15;
        }
        if(aimX>=0&&aimX<240&&aimY<300&&aimY>=200) {
           stepX = (rabbitSmiley[0].getX()-aimX)/15;
            stepY=(rabbitSmiley[0].getY()-aimY)/15;
            
           
    }
        
    
    
   
    if(aimX>=0&&aimX<240&&aimY<200&&aimY>=100) {
        stepX = (rabbitSmiley[0].getX()-aimX)/15;
            stepY=(rabbitSmiley[0].getY()-aimY)/15;
    }
     if(aimY<100){
        stepX = (rabbitSmiley[0].getX()-aimX)/15;
            stepY=(rabbitSmiley[0].getY()-aimY)/15;
    }
    
    }
    
       /**
        * Stops sounds 1 to 3 and requests the loop end; the game thread still finishes its current
        * frame.
        */
       public void stopGame() {
        // stop all sounds
        app.stopSound(1);
        app.stopSound(2);
        app.stopSound(3);
        stopRequested = true;
        // release all screens
        app.releaseScreens();
    }
       /**
        * Runs first in each frame and draws a new random spot (x 10..179, y 10..269) every time,
        * but the spot is only used when the flower is shown at 60 or on reset.
        */
       private void cycleFrames() {
       
           flowerX = random.nextInt(170)+10;
            flowerY = random.nextInt(260)+10;
              frameCounter++;
             if(frameCounter==30){
              flowerVisible=false;
              tortoiseFace[0].setVisible(false);
              rabbitSmiley[0].setVisible(false);
              rabbit[0].setVisible(true);
              flowers[0].setVisible(false);
              System.out.println(flowers[0].getX()+""+flowers[0].getY());
             }
            if(frameCounter==60){
               tortoiseFace[0].setVisible(true);
                tortoiseFace[0].setPosition(tortoise[0].getX()-10,tortoise[0].getY());
               flowers[0].setPosition(flowerX,flowerY);
               rabbitSmiley[0].setVisible(true);
            rabbit[0].setVisible(false);
            
              flowers[0].setVisible(true);
                app.stopSound(2);
                app.playSound(2);
               moving = true;
               
               
              System.out.println(flowers[0].getX()+""+flowers[0].getY());
             setAim(flowers[0].getX(),flowers[0].getY());
            
               
               
             }
             if(frameCounter==90){
              flowers[0].setVisible(false);
              tortoiseFace[0].setVisible(false);
              
              rabbit[0].setVisible(true);
              rabbitSmiley[0].setVisible(false);
              System.out.println(flowers[0].getX()+""+flowers[0].getY());
            
           
            
             
             
             
            }
            
            // The test is >, so the reset comes at 121 and the cycle is 121 frames long, with the
            // flower shown twice per cycle: here and at 60.
            if(frameCounter>120){
                frameCounter=0;
                
                tortoiseFace[0].setVisible(true);
                tortoiseFace[0].setPosition(tortoise[0].getX()-10,tortoise[0].getY());
                flowers[0].setPosition(flowerX,flowerY);
                flowers[0].setVisible(true);
                rabbitSmiley[0].setVisible(true);
            rabbit[0].setVisible(false);
                app.stopSound(2);
                app.playSound(2);
               moving = true;
              
              System.out.println(flowers[0].getX()+""+flowers[0].getY());
              setAim(flowers[0].getX(),flowers[0].getY());
             
            
            }
           
       }
 }
