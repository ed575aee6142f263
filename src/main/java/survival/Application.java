/*
 * Opens a fixed 300 by 300 window that cannot be resized and holds the game board, and the program
 * exits when the window is closed.
 */
package survival;

import javax.swing.JFrame;

public class Application extends JFrame{
	private static final long serialVersionUID = 1L;
	
	public Application() {
		int screenWidth = 300;
		int screenHeight = 300;
		// The board gets the same size as the window and derives its own smaller play area from
		// it.
		add(new Board(screenWidth,screenHeight));
		
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setSize(screenWidth,screenHeight);
		this.setLocationRelativeTo(null);
		this.setTitle("Surival");
		this.setResizable(false);
		this.setVisible(true);
	}

	public static void main(String[] args) {
		new Application();
	}

}
