/*
 * Presses C when no host will answer, first with nothing listening on port 1500 and then with a
 * listener whose queue is full, and checks that the character still walks.
 */
package survival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static survival.BoardTest.key;
import static survival.BoardTest.waitFor;
import static survival.BoardTest.walk;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class RefusedTest {
	
	@Test(timeout = 30000)
	public void joiningWithNoHostKeepsTheGameGoing() throws Exception {
		System.setProperty("survival.server", "localhost");
		List<Throwable> escaped = new CopyOnWriteArrayList<>();
		// Any exception that escapes a thread is collected, so the test can require the list to be
		// empty.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> escaped.add(e));
		Board board = new Board(300, 300);
		key(board, KeyEvent.VK_C, true);
		waitFor(() -> board.client != null);
		walk(board, KeyEvent.VK_D, new Point(board.character.getCharP().x + 20, 0));
		assertEquals(new ArrayList<Throwable>(), escaped);
		// With no host answering, no party position was ever received.
		assertNull(board.client.getParty());
	}
	
	@Test(timeout = 30000)
	public void joiningAHostThatDoesNotAnswerKeepsTheGameGoing() throws Exception {
		System.setProperty("survival.server", "localhost");
		//A host whose queue of one is full lets no more connections through
		try(ServerSocket host = new ServerSocket(1500, 1); Socket a = new Socket("localhost", 1500); Socket b = new Socket("localhost", 1500)) {
			Board board = new Board(300, 300);
			key(board, KeyEvent.VK_C, true);
			waitFor(() -> board.client != null);
			// The test passes only if the walk finishes within waitFor's 10 seconds while that
			// attempt is still pending.
			walk(board, KeyEvent.VK_D, new Point(board.character.getCharP().x + 20, 0));
		}
	}
}
