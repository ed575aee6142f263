/*
 * Drives a real Board through the key and mouse listeners it has registered, then polls the
 * character's position or animation frame to check movement, stopping, keeping within bounds and
 * facing the mouse. The static helpers key, waitFor and walk are also imported by the network
 * tests.
 */
package survival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class BoardTest {
	
	//Sends a key to the board's own key listener on the event thread
	static void key(Board board, int code, boolean pressed) throws Exception {
		// invokeAndWait runs the listeners on the event thread and blocks until they return, so
		// the key state is set before the caller starts polling.
		SwingUtilities.invokeAndWait(() -> {
			KeyEvent e = new KeyEvent(board, pressed ? KeyEvent.KEY_PRESSED : KeyEvent.KEY_RELEASED, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
			for(KeyListener l : board.getKeyListeners()) {
				if(pressed)
					l.keyPressed(e);
				else
					l.keyReleased(e);
			}
		});
	}
	
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Checks the condition every 5 ms and fails the test after 10 seconds instead of hanging.
		long end = System.currentTimeMillis() + 10000;
		while(!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
	}
	
	//Holds a key until the character has walked past the given point
	static void walk(Board board, int code, Point past) throws Exception {
		key(board, code, true);
		// Both coordinates must reach the point, so passing 0 for one axis leaves that axis always
		// satisfied; the check only fits keys that increase coordinates, D and S.
		waitFor(() -> board.character.getCharP().x >= past.x && board.character.getCharP().y >= past.y);
		key(board, code, false);
	}
	
	@Test
	public void walksWhileKeyIsHeld() throws Exception {
		Board board = new Board(300, 300);
		// Each row is key code, x sign, y sign; for W, {0, -1} turns a move of 10 pixels up into
		// (p.y - start.y) * -1 = 10.
		int[][] ways = {{KeyEvent.VK_W, 0, -1}, {KeyEvent.VK_A, -1, 0}, {KeyEvent.VK_S, 0, 1}, {KeyEvent.VK_D, 1, 0}};
		for(int[] way : ways) {
			Point start = new Point(board.character.getCharP());
			key(board, way[0], true);
			waitFor(() -> {
				Point p = board.character.getCharP();
				return (p.x - start.x) * way[1] >= 10 || (p.y - start.y) * way[2] >= 10;
			});
			key(board, way[0], false);
			Point stopped = new Point(board.character.getCharP());
			// A key with x sign 0 moves vertically, so x must stay unchanged; otherwise y must.
			assertTrue("moved along the other axis", way[1] == 0 ? stopped.x == start.x : stopped.y == start.y);
			Thread.sleep(100);
			assertEquals(stopped, board.character.getCharP());
		}
	}
	
	@Test
	public void staysInsideTheArena() throws Exception {
		Board board = new Board(300, 300);
		key(board, KeyEvent.VK_D, true);
		key(board, KeyEvent.VK_S, true);
		// With D and S both held the character is pushed into one corner, and the next 60 samples
		// must all stay within those 10-pixel ranges.
		waitFor(() -> board.character.getCharP().x >= 278 && board.character.getCharP().y >= 256);
		for(int i = 0; i < 60; i++) {
			Point p = new Point(board.character.getCharP());
			assertTrue("x " + p.x, p.x >= 278 && p.x <= 287);
			assertTrue("y " + p.y, p.y >= 256 && p.y <= 265);
			Thread.sleep(5);
		}
	}
	
	@Test
	public void facesTheMouse() throws Exception {
		Board board = new Board(300, 300);
		Point c = board.character.getCharP();
		// Each row is mouse x, mouse y and the frame expected from animationCycle(0, 0): right of
		// the character gives 6, left 9, above 3, below 0.
		int[][] sides = {{c.x + 100, c.y, 6}, {c.x - 100, c.y, 9}, {c.x, c.y - 100, 3}, {c.x, c.y + 100, 0}};
		for(int[] side : sides) {
			SwingUtilities.invokeAndWait(() -> {
				MouseEvent e = new MouseEvent(board, MouseEvent.MOUSE_MOVED, 0, 0, side[0], side[1], 0, false);
				for(MouseMotionListener l : board.getMouseMotionListeners())
					l.mouseMoved(e);
			});
			// Leaves the board time to pick up the new mouse position before the frame is read.
			Thread.sleep(50);
			int[] frame = new int[1];
			SwingUtilities.invokeAndWait(() -> frame[0] = board.character.animationCycle(0, 0));
			assertEquals(side[2], frame[0]);
		}
	}
}
