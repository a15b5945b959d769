/*
 * Public class with no fields, methods or superclass other than Object.
 */
package com.evbevel.armycalling;

public class GCMIntentService {
}
