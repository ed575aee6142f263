/*
 * A Swing panel runs the game loop on a 5 ms timer. On each tick it starts or stops a host or a
 * joining connection when the input toggles change. It then moves the local character by the input
 * deltas, turns it toward the mouse and repaints. Painting draws the connected player in red and
 * the local character in cyan. Key presses and releases are forwarded to the same input object
 * that listens to the mouse.
 */
package survival;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.Random;

import javax.swing.JPanel;
import javax.swing.Timer;

/*
	Board and commands
*/
public class Board extends JPanel implements ActionListener {
	int Width;
	int Height;
	Random rand = new Random();
	Character character;
	Input input;
	Server server;
	Client client;
	
	private boolean serverOn;
	private boolean clientOn;

	private Timer timer;
	
	public Board(int screenWidth, int screenHeight) {
		
		// With the 300 by 300 window this gives 286 by 265, which places the character near the
		// middle.
		Width = screenWidth-14;
		Height = screenHeight-35;
		input = new Input();
		this.addMouseMotionListener(input);
		this.addMouseListener(input);
		addKeyListener(new TAdapter());
		setBackground(Color.DARK_GRAY);
		setFocusable(true);
		character  = new Character(Width,Height);
		// The timer calls actionPerformed on the event thread every 5 ms, so movement speed
		// depends on this period.
		timer = new Timer(5, this);
		timer.start();
	}
	
	
	//Paint method overide
	@Override
	public void paint(Graphics g){
    	super.paint(g);
    	Graphics2D g2d = (Graphics2D)g;
    	
    	// The other player stays null until a connection is made, so it is drawn only once one
    	// exists.
    	if(input.isServer() && server != null && server.getParty()!=null) {
    		g2d.setColor(Color.RED);
    		g2d.fill(server.getParty().getHitbox());
    	}
    	if(input.isClient() && client != null && client.getParty()!=null) {
    		g2d.setColor(Color.RED);
    		g2d.fill(client.getParty().getHitbox());
    	}

    	g2d.setColor(Color.CYAN);
    	g2d.fill(character.getHitbox());
    	
     	Toolkit.getDefaultToolkit().sync(); 
	     g.dispose();
	}
	
	//Action method overide
	@Override
	public void actionPerformed(ActionEvent e) {
		
		// The flag is compared with its value from the previous tick, so a server is opened or
		// closed only when the toggle flips. If opening fails, server stays null and serverOn
		// still turns true, so nothing is retried until the toggle is switched off and on.
		if(input.isServer() != serverOn) {
			if(input.isServer()) {
				try {
					server = new Server(1500,character);
				}catch (IOException ex) {
					ex.printStackTrace();
				}
			}else if(server != null) {
				server.close();
				server = null;
			}
		}
		if(input.isClient() != clientOn) {
			if(input.isClient())
				client = new Client(character);
			else {
				client.close();
				client = null;
			}
		}
		
		// The character moves before it is turned, so PoW measures the mouse angle from the new
		// position.
		character.updateChar(input.getDx(),input.getDy());
		character.PoW(input.getMousePos());
		
		repaint();
		
		// The flags are saved last, so the next tick can detect a change.
		serverOn= input.isServer();
		clientOn = input.isClient();
	}
	
	//KeyListner Adapter
	private class TAdapter extends KeyAdapter {

        @Override
        public void keyPressed(KeyEvent e) {
        	input.keyPressed(e);
        }

        @Override
    	public void keyReleased(KeyEvent e) {
        	input.keyReleased(e);
        }
    }
}
