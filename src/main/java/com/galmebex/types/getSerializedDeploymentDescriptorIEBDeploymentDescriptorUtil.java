/*
 * Holds a byte array payload plus an int length kept as a separate field; the constructor stores
 * the array reference itself rather than a copy.
 */
package com.galmebex.types;

public final class getSerializedDeploymentDescriptorIEBDeploymentDescriptorUtil {
    public byte[] payload;
    public int length;

    public getSerializedDeploymentDescriptorIEBDeploymentDescriptorUtil() {
    }
    public getSerializedDeploymentDescriptorIEBDeploymentDescriptorUtil(byte[] payload, int length) {
        this.payload = payload;
        this.length = length;
    }
}
