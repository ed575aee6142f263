package survival;

import java.awt.Point;
import java.awt.Rectangle;

/*
	Character and its functions
*/
public class Character{
	//xy position of the character
	private Point charP;
	private Rectangle hitbox;
	private Rectangle space;
	
	//Animation variables
	private int animationFrame;
	private int animationTick;
	private int animationThreshold; //Basically the maximum number of tiks for a frame
	private int direction; //used to select the animation cicle
	private int directionBase; //defines the first frame of the animation
	private int attackCooldownCounter;
	
	//Character statistics
	private int hp = 100;
	private int streght = 50;
	private int cdAttacked = 105;
	
	
	
	//Constructor that defines the beging position based on the center of the game screen
	public Character(int screenWidth, int screenHeight) {
		animationThreshold = 25;
		directionBase = 0;
		direction = 0;
		animationFrame = 0;
		animationTick = 0;
		charP = new Point(screenWidth/2-8,screenHeight/2-8);
		hitbox = new Rectangle(charP.x,charP.y,16,16);
		space = new Rectangle(-8,-8,310,288);
	}
	
	
	
	/**
	 * Clamping happens only once the hitbox has left space, so the character can briefly stand
	 * outside it, e.g. x=-8 or up to 286, before being snapped into 0..278 and 0..256.
	 */
	public void move(int dx, int dy) {
		if(space.contains(hitbox)) {
			charP.x+=dx;
			charP.y+=dy;
			hitbox = new Rectangle(charP.x,charP.y,16,16);
		}else {
			if(charP.x<0)
				charP.x=0;
			if(charP.y<0)
				charP.y=0;
			if(charP.x>278)
				charP.x=278;
			if(charP.y>256)
				charP.y=256;
			hitbox = new Rectangle(charP.x,charP.y,16,16);
		}
	}
	
	public void attacked(int dmg) {
		hp-=dmg;
		attackCooldownCounter=0;
	}
	
	//Method to update the animation frame that defines wich img frame will be drawn
	public int animationCycle(int dx, int dy) {
		// A frame lasts 25 ticks: frame 1 starts after tick 26, frame 2 after tick 51, since the
		// threshold grows by 25 each time.
		animationTick++;
			if(animationTick>animationThreshold){
				animationFrame++;
				animationThreshold+=25;
			}
			// Reaching direction*3 restarts the cycle at directionBase for the current facing.
			if(animationFrame==direction*3) {
				animationThreshold=25;
				animationFrame=directionBase;
				animationTick=0;
			}
			// Standing still always shows the first frame of the facing.
			if(dx==0&&dy==0) {
				animationThreshold=25;
				animationFrame=directionBase;
				animationTick=0;
			}
			return animationFrame;
	}
	
	public void PoW(Point mousePos) {
		// Ties go to the vertical branch. It measures from the top-left corner of the character,
		// not its centre.
		if (Math.abs(mousePos.getX()-charP.getX())>Math.abs((mousePos.getY()-charP.getY()))){ 	
			if (mousePos.getX()-charP.getX()>0) {
				direction=3;
				directionBase=6;
			}else{
				direction=4;
				directionBase=9;
			}
		}else {	
			// Screen y grows downward, so a positive difference means the mouse is below.
			if (mousePos.getY()-charP.getY()>0) {
				direction=1;
				directionBase=0;
			}else{
				direction=2;
				directionBase=3;
			}
		}
	}
	
	public void updateChar(int dx, int dy) {
		  animationCycle(dx,dy);
		  move(dx,dy);
		  
	}

	//Get Attacked CoolDown
	public boolean getAttackedCD() {
		// True once more than 105 checks have passed since the last attack; every false result
		// counts one check.
		if(attackCooldownCounter>cdAttacked)
			return true;
		else 
			attackCooldownCounter++;
			return false;
	}
	
	/**
	 * Returns the live point, so changes through it move the character without updating the
	 * hitbox.
	 */
	public Point getCharP() {
		return charP;
	}
	
	public void setCharPX(int x) {
		charP.x =x;
	}
	
	public void setCharPY(int y) {
		charP.y =y;
	}
	
	public int getStreght() {
		return streght;
	}
	
	public Rectangle getHitbox() {
		return hitbox;
	}
}
