/* Stand-in for Fabric Transfer API's container item context: the mod only names the type (its item lookups ignore it). */
package net.fabricmc.fabric.api.transfer.v1.context;

public interface ContainerItemContext {
}
