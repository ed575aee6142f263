package survival;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.Timer;

public class Server implements ActionListener{
	
	private ServerSocket serverSocket;
	public Socket clientSocket = null;
	Socket server;
	Timer timer;
	Character character;
	DataInputStream is;
	DataOutputStream os;
	OtherChar party; 
	Thread worker;
	
	//Constructor
	public Server(int port, Character chara) throws IOException{
		character = chara;
		serverSocket = new ServerSocket(port);
		// Each tick starts at most one worker, so accept and reads never block the event thread.
		timer = new Timer(1, this);
		timer.start();
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		//Wait and exchange away from the event thread, one update at a time
		if(worker == null || !worker.isAlive()) {
			worker = new Thread(this::update);
			worker.start();
		}
	}
	
	//Method that updates charP for both the server and the client
	public void update() {
		if(clientSocket == null) {
			try { 
				//Wait for a client to connect
				System.out.println("Waiting for client");
				// Blocks the worker until a peer connects; close() ends the wait by closing
				// serverSocket.
				clientSocket = serverSocket.accept();
				is = new DataInputStream(clientSocket.getInputStream());
				os = new DataOutputStream(new BufferedOutputStream(clientSocket.getOutputStream()));
				party = new OtherChar(150,150); //Create the charp
			} catch (IOException e) {
				System.out.println(e);
			}
		}else {
			//Exchange positions with the connected client
			try {
				// Reads before writing, matching the Client, which writes its two ints first.
				party.setCharPX(is.readInt());
				party.setCharPY(is.readInt());
				os.writeInt(character.getCharP().x);
				os.writeInt(character.getCharP().y);
				os.flush();
				party.updateChar();
			} catch (IOException e) {
				e.printStackTrace();
				//Drop the lost client and wait for a new one
				try {
					clientSocket.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
				// With clientSocket null again, the next tick waits for a new peer.
				clientSocket = null;
			}
		}
	}
	
	//Stops the updates and frees the port
	public void close() {
		timer.stop();
		try {
			// Closing the listening socket first also stops a pending accept.
			serverSocket.close();
			if(clientSocket != null)
				clientSocket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public OtherChar getParty() {
		return party;
	}
}
