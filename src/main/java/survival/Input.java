/*
 * Turns W, A, S and D into a movement direction on each axis, turns H and C into two on/off flags,
 * and keeps the last mouse position; all of it is read back through the getters.
 */
package survival;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/*
	Keyboard and mouse input read by the Board every tick
*/
public class Input extends MouseAdapter {
	/**
	 * Each is -1, 0 or 1, and the key pressed last on an axis wins, so holding A and then pressing
	 * D gives 1.
	 */
	private int dx;
	private int dy;
	private Point mousePos = new Point();
	
	private boolean server;
	private boolean client;
	
	public void keyPressed(KeyEvent e) {
		int key = e.getKeyCode();
		if(key == KeyEvent.VK_W)
			dy = -1;
		if(key == KeyEvent.VK_S)
			dy = 1;
		if(key == KeyEvent.VK_A)
			dx = -1;
		if(key == KeyEvent.VK_D)
			dx = 1;
		// H and C flip their flag on every press, so the flags toggle rather than follow the key
		// being held.
		if(key == KeyEvent.VK_H)
			server = !server;
		if(key == KeyEvent.VK_C)
			client = !client;
	}
	
	public void keyReleased(KeyEvent e) {
		int key = e.getKeyCode();
		// Releasing either key of an axis zeroes it, even while the opposite key is still down.
		if(key == KeyEvent.VK_W || key == KeyEvent.VK_S)
			dy = 0;
		if(key == KeyEvent.VK_A || key == KeyEvent.VK_D)
			dx = 0;
	}
	
	@Override
	public void mouseMoved(MouseEvent e) {
		mousePos = e.getPoint();
	}
	
	public int getDx() {
		return dx;
	}
	
	public int getDy() {
		return dy;
	}
	
	public Point getMousePos() {
		return mousePos;
	}
	
	public boolean isServer() {
		return server;
	}
	
	public boolean isClient() {
		return client;
	}
}
