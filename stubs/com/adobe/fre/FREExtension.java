// Stand-in for the Adobe AIR runtime (the host program): the interface of an extension that AIR loads.
package com.adobe.fre;

public interface FREExtension {
    void initialize();

    FREContext createContext(String contextType);

    void dispose();
}
