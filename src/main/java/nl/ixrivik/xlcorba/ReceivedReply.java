/*
 * Bundles the message header, reply header and input stream of one received reply so they can be
 * passed on together.
 */
package nl.ixrivik.xlcorba;

class ReceivedReply {
	public MessageHeader messageHeader;
	public ReplyHeader replyHeader;
	public XlInputStream inputStream;

	public ReceivedReply(MessageHeader messageHeader, ReplyHeader replyHeader, XlInputStream inputStream) {
		this.messageHeader = messageHeader;
		this.replyHeader = replyHeader;
		this.inputStream = inputStream;
	}
}
