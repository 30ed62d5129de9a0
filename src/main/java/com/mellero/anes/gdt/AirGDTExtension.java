/*
 * Adobe AIR extension entry point that supplies a new AirGDTContext whenever the runtime asks.
 */
package com.mellero.anes.gdt;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AirGDTExtension implements FREExtension {
    public static AirGDTContext context;

    @Override
    public void initialize() {
    }

    @Override
    public FREContext createContext(String contextType) {
        // Overwrites the static field, so only the latest context stays reachable through it.
        context = new AirGDTContext();
        return context;
    }

    @Override
    public void dispose() {
    }
}
