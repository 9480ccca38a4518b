package nl.ixrivik.xcc.ui.presencelist;

import java.util.Date;

/**
 * One phone line queue of a presence list: its name, the form that shows it, the number of calls
 * waiting and since when the longest waiting call waits.
 */
public class PhoneLineQueue
{
	private String id;
	private String queueName;
	private String formId;
	private int callCount;
	private Date dateFirstCall;

	public PhoneLineQueue(String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return this.id;
	}

	public String getQueueName()
	{
		return this.queueName;
	}

	public void setQueueName(String queueName)
	{
		this.queueName = queueName;
	}

	public String getFormId()
	{
		return this.formId;
	}

	public void setFormId(String formId)
	{
		this.formId = formId;
	}

	public int getCallCount()
	{
		return this.callCount;
	}

	public void setCallCount(int callCount)
	{
		this.callCount = callCount;
	}

	/**
	 * Sets how many seconds the longest waiting call waits now.
	 */
	public void setWaitTime(int seconds)
	{
		this.dateFirstCall = new Date(System.currentTimeMillis() - seconds * 1000L);
	}

	/**
	 * When the longest waiting call came in, or null when no call waits.
	 */
	public Date getDateFirstCall()
	{
		return this.callCount > 0 ? this.dateFirstCall : null;
	}
}
