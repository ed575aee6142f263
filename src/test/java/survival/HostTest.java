package survival;

import static org.junit.Assert.assertEquals;
import static survival.BoardTest.key;
import static survival.BoardTest.waitFor;
import static survival.BoardTest.walk;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;

import org.junit.Test;

public class HostTest {
	
	//Joins the board's host as a peer that stands at (x,y)
	static void join(Board board, int x, int y, boolean silentFirst) throws Exception {
		// The board hosts on port 1500.
		try(Socket peer = new Socket("localhost", 1500)) {
			peer.setSoTimeout(10000);
			DataOutputStream os = new DataOutputStream(peer.getOutputStream());
			DataInputStream is = new DataInputStream(peer.getInputStream());
			// The host walks after the peer connects but before the peer sends, so the game must
			// not block waiting for it.
			if(silentFirst)
				walk(board, KeyEvent.VK_S, new Point(0, board.character.getCharP().y + 10));
			// The peer sends x then y as ints. The host answers with its own position in the same
			// form and then moves its party to (x,y).
			os.writeInt(x);
			os.writeInt(y);
			os.flush();
			assertEquals(board.character.getCharP(), new Point(is.readInt(), is.readInt()));
			waitFor(() -> board.server.getParty().getHitbox().getLocation().equals(new Point(x, y)));
		}
	}
	
	@Test(timeout = 30000)
	public void exchangesPositionsWithAJoiner() throws Exception {
		Board board = new Board(300, 300);
		key(board, KeyEvent.VK_H, true);
		waitFor(() -> board.server != null);
		//The game goes on while the host waits, and positions past 255 go whole
		walk(board, KeyEvent.VK_D, new Point(256, 0));
		join(board, 40, 200, true);
		//A new joiner is served once the last one has left
		join(board, 60, 100, false);
		//Stopping frees the port for hosting again
		key(board, KeyEvent.VK_H, true);
		waitFor(() -> board.server == null);
		key(board, KeyEvent.VK_H, true);
		waitFor(() -> board.server != null);
		join(board, 80, 20, false);
	}
}
