package com.evbevel.armycalling.info;

/**
 * The user's chat settings as IChatWebService passes them; no setting is read or written yet.
 */
public class UserSetting {
}
