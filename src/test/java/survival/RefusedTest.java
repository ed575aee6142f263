package survival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static survival.BoardTest.key;
import static survival.BoardTest.waitFor;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class RefusedTest {
	
	@Test
	public void joiningWithNoHostKeepsTheGameGoing() throws Exception {
		System.setProperty("survival.server", "localhost");
		List<Throwable> escaped = new CopyOnWriteArrayList<>();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> escaped.add(e));
		Board board = new Board(300, 300);
		key(board, KeyEvent.VK_C, true);
		waitFor(() -> board.client != null);
		int x = board.character.getCharP().x;
		key(board, KeyEvent.VK_D, true);
		waitFor(() -> board.character.getCharP().x >= x + 20);
		assertEquals(new ArrayList<Throwable>(), escaped);
		assertNull(board.client.getParty());
	}
}
