/*
 * Gives callers a chat web service through its interface, so screens do not build the handler
 * themselves.
 */
package com.evbevel.armycalling.service;

import com.evbevel.armycalling.SqlHandler;

/**
 * Hands the screens their web service: NWebServiceHandler, which falls back to PWebServiceHandler
 * itself where it needs to.
 */
public class ServiceFactory {

	public IChatWebService getChatWebService(SqlHandler sqlHandler, String token) {
		// Builds a new handler on each call, with the given database handler and token; nothing is
		// cached.
		return new NWebServiceHandler(sqlHandler, token);
	}
}
