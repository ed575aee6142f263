package survival;

import static org.junit.Assert.assertEquals;
import static survival.BoardTest.key;
import static survival.BoardTest.waitFor;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;

import org.junit.Test;

public class HostTest {
	
	@Test
	public void exchangesPositionsWithAJoiner() throws Exception {
		Board board = new Board(300, 300);
		key(board, KeyEvent.VK_H, true);
		waitFor(() -> board.server != null);
		try(Socket peer = new Socket("localhost", 1500)) {
			peer.setSoTimeout(10000);
			DataOutputStream os = new DataOutputStream(peer.getOutputStream());
			DataInputStream is = new DataInputStream(peer.getInputStream());
			os.writeInt(40);
			os.writeInt(200);
			os.flush();
			assertEquals(board.character.getCharP(), new Point(is.readInt(), is.readInt()));
			waitFor(() -> board.server.getParty().getHitbox().getLocation().equals(new Point(40, 200)));
		}
	}
}
