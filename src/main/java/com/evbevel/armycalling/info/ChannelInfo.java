/*
 * Holds one channel value, which can be set but not read back in this class.
 */
package com.evbevel.armycalling.info;

/**
 * One chat channel row of CHANNELTABLE.
 */
public class ChannelInfo {
	private String channel;

	public void setChannel(String channel) {
		this.channel = channel;
	}
}
