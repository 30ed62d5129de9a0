/*
 * Forwards the native call as command "setBannerPosition" to AirGDTExtension.context.execCommand
 * with the same context and arguments, returning its result unchanged.
 */
package com.mellero.anes.gdt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.mellero.anes.gdt.AirGDTExtension;

public class SetBannerPositionFunction implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        return AirGDTExtension.context.execCommand("setBannerPosition", context, args);
    }

}
