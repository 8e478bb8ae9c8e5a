/* Stand-in for Fabric Transfer API's transfer variant: an immutable resource, blank for none. */
package net.fabricmc.fabric.api.transfer.v1.storage;

public interface TransferVariant<O> {
    boolean isBlank();
}
