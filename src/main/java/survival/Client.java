package survival;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import javax.swing.Timer;

public class Client implements ActionListener{
	
	String serverName = System.getProperty("survival.server", "203.0.113.10");
	int port = 1500;
	Timer timer;
	Socket client;
	Character character;
	DataOutputStream os = null;
	DataInputStream is = null;
	OtherChar party;
	
	Client(Character chara){
		try {
			character = chara;
			client = new Socket(serverName, port);
			os = new DataOutputStream(new BufferedOutputStream(client.getOutputStream()));
			is = new DataInputStream(client.getInputStream());
			party = new OtherChar(150,150);
			timer = new Timer(3, this);
			timer.start();
		}catch(IOException e) {
			e.printStackTrace();
		}
	}
	
	public void update() {
		try {
			os.writeInt(character.getCharP().x);
			os.writeInt(character.getCharP().y);
			os.flush();
			party.setCharPX(is.readInt());
			party.setCharPY(is.readInt());
			party.updateChar();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public OtherChar getParty() {
		return party;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		update();
		
	}
}
