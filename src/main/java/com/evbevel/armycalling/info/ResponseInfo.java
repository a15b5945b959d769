/*
 * Packs one service call's outcome, so callers check isSuccess and then read values by key without
 * touching the parsed answer themselves. SendTask reads the new request id, department and
 * operator address this way.
 */
package com.evbevel.armycalling.info;

import java.util.HashMap;
import java.util.Map;

/**
 * The outcome of one web service call: whether it succeeded, the server's status code and message,
 * and the values the handler read from the answer, by key.
 */
public class ResponseInfo {
	private boolean success;
	private String responseCode;
	private String responseMessage;
	/**
	 * Starts as an empty map, so a lookup before any data is set gives null, not an exception.
	 */
	private Map<String, Object> responseData = new HashMap<String, Object>();

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	/**
	 * Write-only: there is no getter in this class.
	 */
	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}

	public Map<String, Object> getResponseData() {
		return responseData;
	}

	public void setResponseData(Map<String, Object> responseData) {
		// A null map is allowed, and the lookups below treat it as empty.
		this.responseData = responseData;
	}

	/**
	 * The value kept under the key, or null when there is none or no data at all.
	 */
	public Object getResponseDataValueForKey(String key) {
		return responseData == null ? null : responseData.get(key);
	}

	/**
	 * The value kept under the key as text, or null when there is none.
	 */
	public String getStringValueForKey(String key) {
		Object value = getResponseDataValueForKey(key);
		// Non-text values are turned into text with toString, so an Integer 42 comes back as "42".
		return value == null ? null : value.toString();
	}
}
