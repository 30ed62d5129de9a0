/*
 * Gives the activity wrapper's permission results callback a name in this package, adding no
 * members.
 */
package com.adobe.air;

public interface AirGDTPermissionResultsCallback extends AndroidActivityWrapper.RequestPermissionsResultCallback {
	
}
