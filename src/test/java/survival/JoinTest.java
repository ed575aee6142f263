package survival;

import static org.junit.Assert.assertEquals;
import static survival.BoardTest.key;
import static survival.BoardTest.waitFor;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class JoinTest {
	
	@Test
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
				os.writeInt(40);
				os.writeInt(200);
				os.flush();
				waitFor(() -> board.client.getParty().getHitbox().getLocation().equals(new Point(40, 200)));
			}
		}
	}
}
