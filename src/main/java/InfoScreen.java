/*
 * Shows a title and a scrollable block of wrapped text on a fixed 240 by 400 canvas. setText
 * splits the text into the lines array, and paint draws from scrollOffset until the arrow area is
 * reached, recording where it stopped in lastVisibleLine. The key and pointer handlers move
 * scrollOffset against that record before repainting.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class InfoScreen extends Canvas {

	
	String noDataText = "No Data ";
	String  title;
	/**
	 * Only entries below lineCount are valid; growLines adds five slots when lineCount reaches the
	 * length.
	 */
	String[] lines = new String[5];

	/**
	 * lineCount and totalLines end up equal; lastVisibleLine is the index just past the last line
	 * drawn by the latest paint.
	 */
	int lineCount,scrollOffset,totalLines,lastVisibleLine;
	int screenWidth, screenHeight;
	
	int lineHeight;
	int padding = 6;

	int[] backgroundColor = new int[] { 255,255,255 };
	int[] accentColor = new int[] { 255,255,255 };
	
	
	
	Font font = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD,Font.SIZE_SMALL);
	
	
	Command leftCommand;
	Command rightCommand;
	CommandListener commandListener;
	Image background;
	Image upArrow;
	Image downArrow;
	Image backButton;
	TheHareAndTortoise game;
	
	
	
	public InfoScreen(CommandListener listener, String str,TheHareAndTortoise game) {
		this.game=game;
		title = str;
		screenWidth = 240;
		screenHeight = 400;
	
		lineHeight = font.getHeight()+padding;
		commandListener = listener;
		this.setFullScreenMode(true);
		// A failure here leaves background null, so paint fills with backgroundColor and skips the
		// back button image.
		try {
			background = Image.createImage("/info-about-screen-n.jpg");
			backButton = Image.createImage("/back.png");
		} catch (Exception e) {}
		try {
			upArrow = Image.createImage("/Up-arrow.png");
			downArrow= Image.createImage("/Down-arrow.png");
		} catch (IOException e) {}
	}

	/**
	 * No-op override: the listener given to the constructor stays the one that receives soft-key
	 * commands.
	 */
	public void setCommandListener(CommandListener listener) {}
	public void setTitle(String str) { title = str; }
	public void paint(Graphics g) {
		int y = 0;
		
		g.setFont(font);

		if(background == null) {	
			g.setColor(backgroundColor[0],backgroundColor[1],backgroundColor[2]);
			g.fillRect(0,y,screenWidth,screenHeight); }
		else {
			g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			g.drawImage(backButton, 210, 370, Graphics.TOP | Graphics.LEFT);
		}
		g.drawImage(upArrow,140, 350,0);
		g.drawImage(downArrow,40, 350,0);

			g.setColor(255,255,255);
			
		if(title != null) {
			TextRenderer.drawText(g, title,(screenWidth-font.stringWidth(title))/2, y+padding/2,Graphics.TOP | Graphics.LEFT,1);
			y += TextRenderer.getLineHeight()+padding/2;
		}

		y=y+50;
	
		
		
		
		if(lineCount != 0) {																// First, print the text
			 g.setColor(255,255,255);
			
			int i;
			// draw the visible lines, keeping the bottom area free for the arrows
			for(i=scrollOffset;i<lineCount && (y+ lineHeight) < screenHeight-60;y += lineHeight,i++) {
				System.out.println("aform"+lines[i]);
				
			if(title=="HIGH SCORE")
			{
				
				TextRenderer.drawText(g,lines[i],getWidth()/2 , y-7 ,Graphics.TOP |Graphics.HCENTER,1);
			
			}
			else
			
				TextRenderer.drawText(g,lines[i],20, y-7 ,Graphics.TOP |Graphics.LEFT,1);
				
			}						

			lastVisibleLine = i;
			
		} else {																			// draw no data if there is no text to display
		
			g.setColor(255,255,255);
			
			g.drawString(noDataText,(screenWidth-font.stringWidth(noDataText))/2-20, y+padding/2, Graphics.TOP | Graphics.LEFT);
		}

		// draw the commands
		g.setColor(0,0,0);
		if(leftCommand != null) TextRenderer.drawText(g,leftCommand.getLabel(),0,screenHeight+1,Graphics.BOTTOM | Graphics.LEFT,1);
		if(rightCommand != null) TextRenderer.drawText(g,rightCommand.getLabel(),screenWidth-TextRenderer.stringWidth(rightCommand.getLabel()),screenHeight+1,Graphics.BOTTOM | Graphics.LEFT,1);

		
	
	}
	/**
	 * A space or newline ends a word. The word starts a new line when its width exceeds
	 * screenWidth minus lineWidth minus 20, and each placed word adds its width plus 10 to
	 * lineWidth. Example: at lineWidth 200, a 30-pixel word exceeds 240-200-20 = 20 and wraps.
	 */
	public void setText(String str) {
		int i;
		
		scrollOffset = 0;
		lineCount = 0;
		lines[lineCount] = "";
		// The appended space ends the last word so the loop places it.
		char[] chars = (str+" ").toCharArray();
		String word;
		int width;

		
		int wordSize=0,lineWidth=0;
		for(i=0;i<chars.length;i++) {
			if(chars[i] == ' '||chars[i] == '\n' ) {
				word = new String(chars,i-wordSize,wordSize);
			    width = TextRenderer.stringWidth(word); 
				// wrap to a new line when the word does not fit
				if(width > screenWidth - lineWidth-20) {
					lineWidth = 0;
					lineCount++;
					// Called after each increment so index lineCount always exists in lines.
					growLines(lineCount); 
					lines[lineCount] = "";	
				}
				lines[lineCount] += word+" ";
				 width+=lineWidth;
				 lineWidth = width+10;
					  
				if(chars[i] == '\n') {
					lineWidth  = 0;
					lineCount++;
					growLines(lineCount);
					lines[lineCount] = "";

				}
				wordSize = 0;
			} 
			else
			{
				wordSize++;
			}
			
				
			
		}
		// We never added last line
		
		if(lineWidth > 0) lineCount++;
		
		// After a partly filled last line is counted, this keeps index lineCount valid.
		growLines(lineCount); 
		
		totalLines = lineCount;

		
		
		
	}

	public void growLines(int count) {
		if (count == lines.length) {
			String[] newlines = new String[lines.length+5];
			System.arraycopy(lines, 0, newlines, 0, lines.length);
			lines = null;
			lines = newlines;
			System.gc();
		}
	}
	public void pointerPressed(int pointerX,int pointerY)
	{
		System.out.println("Info X"+pointerX+"Info Y"+pointerY);
		
		if ((pointerX > 35) && (pointerX<75) && (pointerY>345) && (pointerY<393))			//scroll down
		{
			if(totalLines > lastVisibleLine) scrollOffset++;
			
		}
		else if ((pointerX > 140) && (pointerX<175) && (pointerY>345) && (pointerY<393)) 	//	scroll up
		{
			if(scrollOffset > 0) scrollOffset--;
			
		}
		// click on back key
		if ((pointerX >= 202) && (pointerX <= 240) && (pointerY >= 366))
		if ((pointerX >= 202) && (pointerX <= 240) && (pointerY <= 400))
		{
			System.out.println("pointerX"+pointerX+"pointerY"+pointerY);

			/*
			 * returns to menu on back key click
			 */
			game.releaseScreens();
			// releaseScreens first clears the cached menu, and showMenu builds and displays a menu
			// only when none is cached.
			game.showMenu();
		
			
			
		}
		
		
		repaint();
	}
	public void keyPressed(int keyCode) {
		
		if (this.getGameAction(keyCode) == DOWN) {													// Scroll bar down?
			if(totalLines > lastVisibleLine) {
				scrollOffset++;
			
				
			}
		} else if (this.getGameAction(keyCode) == UP) {											// Scroll bar up?
			if(scrollOffset > 0) {
				scrollOffset--;
				
				
			}
		} else if(keyCode == -6) {																// Click on left soft button?
			if(leftCommand != null) commandListener.commandAction(leftCommand,this);
			
		} else if(keyCode == -7) {																// Click on right soft button?
			if(rightCommand != null) commandListener.commandAction(rightCommand,this);
			
		}
		
		repaint();
	}


	public void showNotify() {
		repaint();
	}

}
