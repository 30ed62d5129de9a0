/*
 * Gives the activity wrapper's key event callback a name in this package, adding no members.
 */
package com.adobe.air;

public interface AirGDTKeyDownCallback extends AndroidActivityWrapper.KeyEventCallback {
	
}
