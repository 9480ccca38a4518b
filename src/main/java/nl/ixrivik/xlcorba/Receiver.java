/*
 * Per-request mailbox that queues replies delivered for one request id. A thread can block on it
 * until a reply arrives, the receiver is activated, or the connection is aborted.
 */
package nl.ixrivik.xlcorba;

import java.util.ArrayList;

import org.omg.CORBA.COMM_FAILURE;

public class Receiver {
	// !!!! NOTE : All synchronization in this class is done on the Receiver object

	private int requestId;

	enum Status{ inactive, active, waiting, aborted };
	ArrayList<ReceivedReply> receivedReplies = new ArrayList<>();
	Status state = Status.inactive;
	
	public Receiver(int requestId) {
		this.requestId = requestId;
	}
	
	public int requestId() {
		return requestId;
	}
	
	public synchronized void prepareWaiting() {
		if (receivedReplies.isEmpty()) {
			state = Status.waiting;
		}	
	}
	
	/**
	 * Returns null in active state and throws COMM_FAILURE when aborted. Otherwise it hands out
	 * the oldest queued reply or waits; an interrupt resets the state to inactive and becomes
	 * COMM_FAILURE.
	 */
	public synchronized ReceivedReply receiveReply() {
		try {
			for (;;) {
				switch (state) {
					case active : return null;
					case aborted : throw new COMM_FAILURE("Connection aborted");
					case inactive :
					case waiting :
						if (!receivedReplies.isEmpty()) {
							state = Status.inactive;
							return receivedReplies.remove(0);
						} 
						state = Status.waiting;
						wait();
				}
			}
		} catch (InterruptedException e) 
		{
			state = Status.inactive;
			throw new COMM_FAILURE("Thread interrupted");
		}
	}

	public synchronized void deliverReply(ReceivedReply reply) {
		receivedReplies.add(reply);
		state = Status.inactive;
		notify();
	}

	/**
	 * Succeeds only in waiting state; a false result tells the caller that nothing was switched to
	 * active.
	 */
	public synchronized boolean acitivateWaitingReceiver() {
		if (state != Status.waiting)
			return false;
		state = Status.active;
		notify();
		return true;
	}

	/**
	 * Refuses when replies are already queued, so those are taken through receiveReply first.
	 */
	public synchronized boolean activate() {
		if (receivedReplies.isEmpty()) {
			state = Status.active;
			return true;
		}
		return false;
	}

	public synchronized void abort() {
		state = Status.aborted;
		notify();

	}
}
