/*
 * Acts as the host on port 1500 and checks what the board does after C is pressed. It reads the
 * board's position as two ints, answers with two ints that must become the party's hitbox
 * location, and checks that pressing C again closes the connection. It then checks that the
 * exchange stops when the host closes a second connection.
 */
package survival;

import static org.junit.Assert.assertEquals;
import static survival.BoardTest.key;
import static survival.BoardTest.waitFor;
import static survival.BoardTest.walk;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class JoinTest {
	
	@Test(timeout = 30000)
	public void exchangesPositionsWithTheHost() throws Exception {
		System.setProperty("survival.server", "localhost");
		try(ServerSocket host = new ServerSocket(1500)) {
			host.setSoTimeout(10000);
			Board board = new Board(300, 300);
			key(board, KeyEvent.VK_C, true);
			try(Socket peer = host.accept()) {
				peer.setSoTimeout(10000);
				DataOutputStream os = new DataOutputStream(peer.getOutputStream());
				DataInputStream is = new DataInputStream(peer.getInputStream());
				assertEquals(board.character.getCharP(), new Point(is.readInt(), is.readInt()));
				//The game goes on while the host is slow to answer
				walk(board, KeyEvent.VK_D, new Point(board.character.getCharP().x + 10, 0));
				os.writeInt(40);
				os.writeInt(200);
				os.flush();
				waitFor(() -> board.client.getParty().getHitbox().getLocation().equals(new Point(40, 200)));
				//Leaving closes the connection
				key(board, KeyEvent.VK_C, true);
				while(is.read() != -1);
			}
			//Joined again, the game stops exchanging once the host leaves
			key(board, KeyEvent.VK_C, true);
			// Accepting and closing at once makes the host leave straight after the board joins.
			host.accept().close();
			// A non-null timer shows the exchange had started, and a stopped timer shows it ended.
			waitFor(() -> board.client.timer != null && !board.client.timer.isRunning());
		}
	}
}
