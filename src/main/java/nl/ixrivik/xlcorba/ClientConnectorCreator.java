/*
 * Factory that is configured once through init with properties and then produces a connector for a
 * given host and port.
 */
package nl.ixrivik.xlcorba;

import java.util.Properties;

import org.omg.CORBA.COMM_FAILURE;

public interface ClientConnectorCreator {
	public void init(Properties properties);
	public ClientConnector createClientConnector(String hostname, int port) throws COMM_FAILURE;
}
