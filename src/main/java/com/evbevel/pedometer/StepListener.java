/*
 * Declares two no-argument callbacks, onStep and passValue, for listeners to implement.
 */
package com.evbevel.pedometer;

public interface StepListener {

	public void passValue();
    public void onStep();
}
