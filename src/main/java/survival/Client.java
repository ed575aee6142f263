/*
 * Joins a host as the other player and swaps positions with it. The connection is made on a
 * background thread so that the event thread does not block. Once connected, a 3 ms timer starts a
 * new exchange only after the previous one has finished. Each exchange writes the local x and y,
 * then reads the host's x and y into party. This order mirrors the server, which reads first and
 * then writes.
 */
package survival;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.swing.Timer;

public class Client implements ActionListener{
	
	/**
	 * The host name comes from the survival.server system property when it is set.
	 */
	String serverName = System.getProperty("survival.server", "203.0.113.10");
	int port = 1500;
	Timer timer;
	Socket client;
	Character character;
	DataOutputStream os = null;
	DataInputStream is = null;
	OtherChar party;
	Thread worker;
	
	Client(Character chara){
		character = chara;
		// The socket is created unconnected so that close works even before the connection is
		// made.
		client = new Socket();
		//Connect away from the event thread, as the host may be slow to answer
		worker = new Thread(() -> {
			try {
				client.connect(new InetSocketAddress(serverName, port));
				os = new DataOutputStream(new BufferedOutputStream(client.getOutputStream()));
				is = new DataInputStream(client.getInputStream());
				// party is created only after connecting, so getParty returns null until then.
				party = new OtherChar(150,150);
				timer = new Timer(3, this);
				timer.start();
			}catch(IOException e) {
				e.printStackTrace();
			}
		});
		worker.start();
	}
	
	public void update() {
		try {
			// Writing before reading matches the host's read-then-write order, so if both sides
			// read first, they would block each other.
			os.writeInt(character.getCharP().x);
			os.writeInt(character.getCharP().y);
			os.flush();
			party.setCharPX(is.readInt());
			party.setCharPY(is.readInt());
			party.updateChar();
		} catch (IOException e) {
			e.printStackTrace();
			close();
		}
	}
	
	//Stops the updates and leaves the host
	public void close() {
		// The timer is still null if the connection has not finished or has failed.
		if(timer != null)
			timer.stop();
		try {
			client.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public OtherChar getParty() {
		return party;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		//Exchange away from the event thread, one update at a time
		if(!worker.isAlive()) {
			worker = new Thread(this::update);
			worker.start();
		}
		
	}
}
