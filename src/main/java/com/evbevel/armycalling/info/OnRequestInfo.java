/*
 * Mirrors one stored row of an agent request. SendTask fills it from the server's answer and
 * stores it. ChatActivity reads back the first row to poll the conversation and to address later
 * messages.
 */
package com.evbevel.armycalling.info;

/**
 * One chat request to an agent, as RequestDao keeps it in requestTable.
 */
public class OnRequestInfo {
	/**
	 * Taken from the message that opened the request, not from the server's answer.
	 */
	private String channelId;
	private String deptId;
	private String operatorMail;
	/**
	 * Used both as the request id and as the target id when messages are sent and when the
	 * conversation is polled.
	 */
	private String requestId;
	/**
	 * SendTask stores "1" here when it opens a request.
	 */
	private String requestStatus;
	private String username;

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getOperatorMail() {
		return operatorMail;
	}

	public void setOperatorMail(String operatorMail) {
		this.operatorMail = operatorMail;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getRequestStatus() {
		return requestStatus;
	}

	public void setRequestStatus(String requestStatus) {
		this.requestStatus = requestStatus;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
