/*
 * Gives the activity wrapper's input event callback a name in this package, adding no members.
 */
package com.adobe.air;

public interface AirGDTInputCallback extends AndroidActivityWrapper.InputEventCallback {
	
}
