package nl.ixrivik.xcc.java11;

import java.util.Properties;

import nl.ixrivik.xlcorba.ClientConnector;
import nl.ixrivik.xlcorba.ClientConnectorCreator;

import org.omg.CORBA.COMM_FAILURE;

public class WebSocketClientCreator implements ClientConnectorCreator {

	String connect_url;

	@Override
	public void init (Properties props)  {
		String url = props.getProperty("nl.ixrivik.XlORB.tunnel");
		if (url == null) throw new COMM_FAILURE("No tunnel host defined");
		if (!url.startsWith("ws://") && !url.startsWith("wss://"))
			url = "wss://"+ url;
		connect_url = url + "/phonews/phonews";
	}

	@Override
	public ClientConnector createClientConnector(String domain, int port)  {
		// domain and port are ignored; every connector targets the tunnel url set in init.
		return new WebSocketClientConnector(connect_url);

	}
}
